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
sed -e '/^\s*#/d' -e '/^\s*$/d' "$root/build/excluded-sources.txt" | sort > "$target/excluded.txt"
comm -23 "$target/all-sources.txt" "$target/excluded.txt" > "$target/included.txt"
(cd "$src" && tar -cf - -T "$target/included.txt") | tar -C "$target/build-src" -xf -

# 2. AARs: classes.jar onto the class path (test-only AARs onto the test class path), res/ kept for aapt.
#    The library classes are unzipped once into aar-classes; classes/ starts from a fresh copy of them on
#    every build, so no class of a file that left the build or was renamed stays behind.
mkdir -p "$target/aar-classes" "$target/test-aar-classes" "$target/aar"
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  out=$target/aar/$name
  [ -f "$out/.done-3" ] && continue
  rm -rf "$out"; mkdir -p "$out"
  unzip -q -o "$aar" 'classes.jar' 'AndroidManifest.xml' 'res/*' 'R.txt' -d "$out" 2>/dev/null || true
  dest=$target/aar-classes
  case "$name" in monitor-*) dest=$target/test-aar-classes ;; esac
  if [ -f "$out/classes.jar" ]; then unzip -q -n "$out/classes.jar" -x 'META-INF/*' -d "$dest"; fi
  # Kotlin finds a library's top-level functions through its META-INF/*.kotlin_module file.
  if [ -f "$out/classes.jar" ]; then unzip -q -n "$out/classes.jar" 'META-INF/*.kotlin_module' -d "$dest" 2>/dev/null || true; fi
  touch "$out/.done-3"
done
rm -rf "$target/classes" "$target/test-classes"
cp -al "$target/aar-classes" "$target/classes"

# 3. Resources: the app's res/ with the libraries' (made readable for aapt v1 by fix-res.py), packaged
#    by aapt into resources.ap_, with R for the app, for each package of the code that reads an R, and
#    for each library.
python3 "$root/build/fix-res.py" copy "$target/aar-res" $(ls -d "$target"/aar/*/ | grep -v '/monitor-')
libres=(); packages=$(sed -e '/^\s*#/d' -e '/^\s*$/d' "$root/build/r-packages.txt" | paste -sd:)
for dir in "$target"/aar-res/*/res; do
  libres+=(-S "$dir")
  manifest=$target/aar/$(basename "$(dirname "$dir")")/AndroidManifest.xml
  [ -f "$manifest" ] && packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)"
done
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${libres[@]}" \
  -I "$framework" -J "$target/generated-sources/r" --extra-packages "$packages" -A "$root/src/main/assets" -F "$target/resources.ap_"
android_all=$(find ~/.m2/repository/org/robolectric/android-all -name 'android-all-15-robolectric-14663667-2.jar' | head -1)
python3 "$root/build/fix-res.py" patch-r "$target/generated-sources/r" "$android_all"

# 4. Robolectric reads the packaged resources and the manifest through this file on the test class path.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.gallavex.subway
PROPS

# 5. The stub backend's TLS key, trusted by the test JVM (pom.xml: surefire's argLine).
sh "$root/stubs/server/tls.sh" "$target/stub-tls" >/dev/null 2>&1

# 6. The stand-in for the native "secrets" library (stubs/secrets): target/native/libsecrets.so, loaded with
#    -Djava.library.path=target/native and answering from -Dsecrets.file=stubs/secrets/secrets.properties.
bash "$root/stubs/secrets/build.sh" "$target/native"
