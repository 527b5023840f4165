#!/usr/bin/env python3
"""Lays the sources that are in the build into <out>/src and <out>/test-src (hard links): every file of
src/main/java and src/test/java except those that build/excluded-sources.txt names. A line there is
`<path or glob under src/main/java>  # <reason>`; blank lines and lines starting with # are skipped.
An optional third argument, a comma-separated list of globs, lays only the files it matches, whether
listed or not (to compile one area while working on it)."""
import fnmatch
import os
import shutil
import sys

root, out = sys.argv[1], sys.argv[2]
only = [p for p in (sys.argv[3] if len(sys.argv) > 3 else "").split(",") if p.strip()]
patterns = []
with open(os.path.join(root, "build", "excluded-sources.txt")) as f:
    for line in f:
        line = line.split("#", 1)[0].strip()
        if line:
            patterns.append(line)


def lay(src, dest_root):
    shutil.rmtree(dest_root, ignore_errors=True)
    kept = 0
    for dirpath, _, files in os.walk(src):
        for name in files:
            path = os.path.join(dirpath, name)
            rel = os.path.relpath(path, src)
            # fnmatch's * also matches /
            if not any(fnmatch.fnmatch(rel, p) for p in only) if only else any(fnmatch.fnmatch(rel, p) for p in patterns):
                continue
            dest = os.path.join(dest_root, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            try:
                os.link(path, dest)
            except OSError:
                shutil.copy2(path, dest)
            kept += 1
    os.makedirs(dest_root, exist_ok=True)
    return kept


print("sources in the build: %d main, %d test" % (lay(os.path.join(root, "src", "main", "java"), os.path.join(out, "src")),
                                                  lay(os.path.join(root, "src", "test", "java"), os.path.join(out, "test-src"))))
