#!/bin/bash
# usage: android-res.sh TARGET_DIR GEN_DIR   (run from the project dir)
# 1. unzips every AAR that dependency:copy-dependencies put in TARGET/aar-files; AAR classes go to TARGET/classes
# 2. Debian's aapt links app + AAR res against Debian's framework-res.apk
#    -> GEN/ws/loops/app/R.java, TARGET/R.txt (final ids), TARGET/resources.ap_ (for Robolectric)
# 3. tools/lib-r.py: GEN/<aar package>/R.java for every AAR with an R.txt
set -euo pipefail
T=$1; GEN=$2
mkdir -p "$T/classes" "$GEN"
for d in "$T"/aar/*/; do   # an AAR left from an earlier dependency version: drop it (run `mvn clean` for its classes)
  [ -d "$d" ] && [ ! -f "$T/aar-files/$(basename "$d").aar" ] && rm -rf "$d" "$T/res-v1/$(basename "$d")"
done
for f in "$T"/aar-files/*.aar; do
  d="$T/aar/$(basename "$f" .aar)"
  [ -d "$d" ] && continue
  mkdir -p "$d"; unzip -q -o "$f" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml R.txt -d "$d" 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -x 'META-INF/MANIFEST.MF' -d "$T/classes" || [ $? = 11 ]; fi  # keep META-INF/*.kotlin_module: kotlinc needs them for top-level functions
  done
done
# Debian's aapt (v1), links against Debian's framework-res.apk (API 29); AAR res rewritten for it first
python3 tools/v1-res-compat.py "$T/aar" "$T/res-v1"
sargs=(); for d in "$T"/res-v1/*/; do sargs+=(-S "$d"); done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${sargs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --custom-package ws.loops.app -J "$GEN" --output-text-symbols "$T" -F "$T/resources.ap_"
# 3. a small R.java per AAR package (only its own symbols, final ids)
python3 tools/lib-r.py "$T/R.txt" "$T/aar" "$GEN"
