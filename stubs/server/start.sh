#!/bin/sh
# Starts the server stand-in (server.py) unless one already answers; see server.py.
# Usage: stubs/server/start.sh [STATE_DIR]   (default: target/server under the project root)
# Makes STATE_DIR/cert.pem + key.pem (self-signed, SANs = every host of stubs/hosts) and
# STATE_DIR/truststore.jks (password changeit) for the app's JVM; logs to STATE_DIR/server.log.
ROOT=$(cd "$(dirname "$0")/../.." && pwd)
STATE=${1:-$ROOT/target/server}
ping() { curl -s -f -m 2 -o /dev/null http://127.0.0.1/_stub/ping; }
ping && exit 0
mkdir -p "$STATE" || exit 1
SANS=$(awk '!/^#/ && NF >= 2 { for (i = 2; i <= NF; i++) printf "DNS:%s,", $i }' "$ROOT/stubs/hosts")IP:127.0.0.1
# A certificate made earlier is kept while the hosts file is unchanged, so a restart doesn't break
# the truststore of a JVM still running.
if [ ! -f "$STATE/truststore.jks" ] || [ "$ROOT/stubs/hosts" -nt "$STATE/truststore.jks" ]; then
  openssl req -x509 -newkey rsa:2048 -nodes -days 825 -subj "/CN=api.operator.example" \
    -addext "subjectAltName=$SANS" -keyout "$STATE/key.pem" -out "$STATE/cert.pem" 2>/dev/null || exit 1
  rm -f "$STATE/truststore.jks"
  keytool -importcert -noprompt -alias stand-in -file "$STATE/cert.pem" -keystore "$STATE/truststore.jks" \
    -storetype JKS -storepass changeit >/dev/null 2>&1 || exit 1
fi
nohup python3 "$ROOT/stubs/server/server.py" "$STATE" >"$STATE/server.log" 2>&1 &
PID=$!
echo $PID >"$STATE/server.pid"
END=$(($(date +%s) + 20))
while [ "$(date +%s)" -lt $END ] && kill -0 $PID 2>/dev/null; do
  ping && exit 0
  sleep 0.5
done
echo "server stand-in did not answer; see $STATE/server.log" >&2
exit 1
