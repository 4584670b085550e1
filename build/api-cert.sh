#!/usr/bin/env bash
# Makes a self-signed certificate for every host named in stubs/api-server/hosts (the API stand-in serves
# https with it) and a trust store holding it (the test JVM trusts it). Args: <basedir> <output dir>
# Also writes <output dir>/hosts: the same names on a loopback address of this checkout's own (127.0.0.2-254, from
# the checkout's path), so that test JVMs of several checkouts on one machine each reach their own stand-in.
set -euo pipefail
BASEDIR=$1; OUT=$2
HOSTS=$BASEDIR/stubs/api-server/hosts
mkdir -p "$OUT"
if [ ! -f "$OUT/hosts" ] || [ "$HOSTS" -nt "$OUT/hosts" ]; then
  N=$(( $(printf '%s' "$(cd "$BASEDIR" && pwd)" | cksum | cut -d' ' -f1) % 253 + 2 ))
  awk -v ip="127.0.0.$N" '/^#/ || $2 == "localhost" { print; next } NF > 1 { $1 = ip; print }' "$HOSTS" > "$OUT/hosts"
fi
[ -f "$OUT/server.p12" ] && [ "$OUT/server.p12" -nt "$HOSTS" ] && exit 0
rm -f "$OUT/server.p12" "$OUT/trust.p12" "$OUT/server.pem"
SAN=$(awk '!/^#/ && NF > 1 { for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i }' "$HOSTS")
keytool -genkeypair -alias api -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api-server \
  -ext "SAN=$SAN,ip:127.0.0.1" -keystore "$OUT/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null 2>&1
keytool -exportcert -alias api -keystore "$OUT/server.p12" -storepass changeit -rfc > "$OUT/server.pem" 2>/dev/null
keytool -importcert -noprompt -alias api -file "$OUT/server.pem" -keystore "$OUT/trust.p12" -storetype PKCS12 -storepass changeit >/dev/null 2>&1
