#!/usr/bin/env bash
# Builds the stand-in native "secrets" library (see secrets.c) as <out dir>/libsecrets.so.
# Usage: build.sh <out dir>
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
out=$1
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$out"
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -o "$out/libsecrets.so" "$here/secrets.c"
