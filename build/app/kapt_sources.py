#!/usr/bin/env python3
"""Lays the Room sources for kapt (the kapt execution of pom.xml, phase initialize): the files of
it/jalvatia/dataaccess that sources.py would put in the build (same build list and globs) go to
<out>/kapt-src. kapt compiles every project source root besides its own sourceDirs, so <out>/src
(the whole program, laid again by sources.py in generate-sources) is removed first, and so is
kapt's earlier output, so that Room's code is only made from the dataaccess files of this build."""
import os
import shutil
import subprocess
import sys
import tempfile

root, out = sys.argv[1], sys.argv[2]
only = sys.argv[3] if len(sys.argv) > 3 else ""
package = os.path.join("it", "jalvatia", "dataaccess")

for stale in (os.path.join(out, "src"), os.path.join(out, "kapt-src"), os.path.join(out, "generated-sources", "kapt")):
    shutil.rmtree(stale, ignore_errors=True)
os.makedirs(os.path.join(out, "kapt-src"))

with tempfile.TemporaryDirectory() as laid:
    subprocess.run([sys.executable, os.path.join(os.path.dirname(os.path.abspath(__file__)), "sources.py"), root, laid, only],
                   check=True, stdout=subprocess.DEVNULL)
    if os.path.isdir(os.path.join(laid, "src", package)):
        shutil.copytree(os.path.join(laid, "src", package), os.path.join(out, "kapt-src", package))
print("room sources for kapt: %s" % ("laid" if os.path.isdir(os.path.join(out, "kapt-src", package)) else "none"))
