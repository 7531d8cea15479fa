#!/usr/bin/env bash
# Build step run by Maven (generate-sources): copies the sources that are in the build,
# puts the classes of each AAR on the class path, and packages the resources with aapt.
# Usage: prepare.sh <target dir> <framework-res.apk>
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=$1
framework=$2
src=$root/src/main/java

# 1. Sources in the build: everything under src/main/java but the files listed in build/excluded-sources.txt.
rm -rf "$target/build-src"
mkdir -p "$target/build-src"
(cd "$src" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) > "$target/all-sources.txt"
grep -v '^\s*#' "$root/build/excluded-sources.txt" | sed '/^\s*$/d' | sort > "$target/excluded.txt"
comm -23 "$target/all-sources.txt" "$target/excluded.txt" > "$target/included.txt"
(cd "$src" && tar -cf - -T "$target/included.txt") | tar -C "$target/build-src" -xf -

# 2. AARs: classes.jar onto the class path (test-only AARs onto the test class path), res/ kept for aapt.
mkdir -p "$target/classes" "$target/test-aar-classes" "$target/aar"
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  out=$target/aar/$name
  [ -f "$out/.done" ] && continue
  rm -rf "$out"; mkdir -p "$out"
  unzip -q -o "$aar" 'classes.jar' 'AndroidManifest.xml' 'res/*' 'R.txt' -d "$out" 2>/dev/null || true
  dest=$target/classes
  case "$name" in monitor-*) dest=$target/test-aar-classes ;; esac
  if [ -f "$out/classes.jar" ]; then unzip -q -n "$out/classes.jar" -x 'META-INF/*' -d "$dest"; fi
  touch "$out/.done"
done
