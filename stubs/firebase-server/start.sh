#!/usr/bin/env bash
# Stand-in for the Firebase Realtime Database server: firebase-server on 127.0.0.1 (data in memory).
# Usage: start.sh [PORT] (default 5555); clients use http://127.0.0.1:PORT/ as the base URL.
set -euo pipefail
cd "$(dirname "$0")"
port=${1:-5555}
exec node node_modules/firebase-server/bin/firebase-server.js -p "$port" -a 127.0.0.1 -n "127.0.0.1:$port" -f data.json
