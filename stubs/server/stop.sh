#!/bin/sh
# Stops the server stand-in started by start.sh. Usage: stubs/server/stop.sh [STATE_DIR]
ROOT=$(cd "$(dirname "$0")/../.." && pwd)
PIDFILE=${1:-$ROOT/target/server}/server.pid
[ -f "$PIDFILE" ] || { echo "no $PIDFILE" >&2; exit 0; }
kill "$(cat "$PIDFILE")" 2>/dev/null
rm -f "$PIDFILE"
