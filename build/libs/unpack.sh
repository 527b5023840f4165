#!/usr/bin/env bash
# Unpacks every AAR in $1/aars: classes.jar and libs/*.jar into $1/classes (this module's output, the
# app's class path), res/ and AndroidManifest.xml into $1/aar/<name>/ for aapt. Skips work already done.
set -euo pipefail
t=$1
mkdir -p "$t/classes" "$t/aar"
for f in "$t"/aars/*.aar; do
  n=$(basename "$f" .aar)
  d="$t/aar/$n"
  [ -f "$d/.done" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  unzip -q -o "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$t/classes" -x META-INF/MANIFEST.MF module-info.class >/dev/null
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$t/classes" -x META-INF/MANIFEST.MF module-info.class >/dev/null; done
  touch "$d/.done"
done
