#!/usr/bin/env bash
# Makes a self-signed certificate for every host named in stubs/api-server/hosts (the API stand-in serves
# https with it) and a trust store holding it (the test JVM trusts it). Args: <basedir> <output dir>
set -euo pipefail
BASEDIR=$1; OUT=$2
HOSTS=$BASEDIR/stubs/api-server/hosts
mkdir -p "$OUT"
[ -f "$OUT/server.p12" ] && [ "$OUT/server.p12" -nt "$HOSTS" ] && exit 0
rm -f "$OUT/server.p12" "$OUT/trust.p12" "$OUT/server.pem"
SAN=$(awk '!/^#/ && NF > 1 { for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i }' "$HOSTS")
keytool -genkeypair -alias api -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api-server \
  -ext "SAN=$SAN,ip:127.0.0.1" -keystore "$OUT/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null 2>&1
keytool -exportcert -alias api -keystore "$OUT/server.p12" -storepass changeit -rfc > "$OUT/server.pem" 2>/dev/null
keytool -importcert -noprompt -alias api -file "$OUT/server.pem" -keystore "$OUT/trust.p12" -storetype PKCS12 -storepass changeit >/dev/null 2>&1
