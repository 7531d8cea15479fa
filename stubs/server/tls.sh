#!/bin/sh
# Stand-in TLS for the stub backend (the real servers' certificates can't be had here): makes
# <outdir>/keystore.p12 (password changeit) with one self-signed key whose SAN lists every host in
# ./hosts. The stub server serves it and the test JVM trusts it (javax.net.ssl.trustStore).
set -e
out="${1:?usage: tls.sh <outdir>}"
[ -f "$out/keystore.p12" ] && exit 0
mkdir -p "$out"
san=$(grep -v '^#' "$(dirname "$0")/hosts" | awk '{for (i = 2; i <= NF; i++) printf "%sDNS:%s", (n++ ? "," : ""), $i}')
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stub backend" \
  -ext "SAN=$san,IP:127.0.0.1" -keystore "$out/keystore.p12" -storetype PKCS12 \
  -storepass changeit -keypass changeit
