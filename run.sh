#!/usr/bin/env bash
# Usage: bash run.sh test   installs what is missing, starts the servers, builds and runs the tests
#        bash run.sh start  the same set-up, then starts the app's launcher under Robolectric
# Servers: MariaDB (the app's MySQL table, src/main/sql/schema.sql) and the local Firebase server
# (stubs/firebase-server, stopped again on exit). Run as root on Debian (apt-get, service).
set -euo pipefail
cd "$(dirname "$0")"

if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ] || ! command -v mariadb >/dev/null; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y --no-install-recommends aapt android-framework-res mariadb-server mariadb-client
fi

mariadb-admin ping --silent >/dev/null 2>&1 || service mariadb start
for _ in $(seq 60); do mariadb-admin ping --silent >/dev/null 2>&1 && break; sleep 1; done
# database, user and password as in src/main/res/values/strings.xml
mariadb -e "CREATE DATABASE IF NOT EXISTS scannerrio;
  CREATE USER IF NOT EXISTS 'scannerrio'@'%' IDENTIFIED BY 'scannerrio';
  GRANT ALL ON scannerrio.* TO 'scannerrio'@'%';"
mariadb --protocol=TCP -h 127.0.0.1 -u scannerrio -pscannerrio scannerrio < src/main/sql/schema.sql

[ -d stubs/firebase-server/node_modules ] || (cd stubs/firebase-server && npm ci --no-audit --no-fund)
mkdir -p target
bash stubs/firebase-server/start.sh 5555 > target/firebase-server.log 2>&1 &
firebase_server=$!
trap 'kill $firebase_server 2>/dev/null || true' EXIT
for _ in $(seq 50); do grep -q Listening target/firebase-server.log && break; sleep 0.2; done

case "${1:-test}" in
  test) mvn -B test ;;
  start) mvn -B -q test -Dtest=StartApp ;;
  *) echo "usage: bash run.sh test|start" >&2; exit 2 ;;
esac
