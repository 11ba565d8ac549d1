#!/usr/bin/env bash
# Starts EA Access: the stand-in servers (stubs/), Debian's mosquitto as the MQTT broker, then the
# launcher activity under Robolectric (prints the screen's texts; saves target/home-screen.png on x86).
set -euo pipefail
cd "$(dirname "$0")"
conf=$(mktemp)
printf 'listener 1883 127.0.0.1\nallow_anonymous true\n' > "$conf"
mosquitto -c "$conf" & broker=$!
python3 stubs/servers.py & stubs=$!
trap 'kill $broker $stubs 2>/dev/null; rm -f "$conf"' EXIT
mode=LEGACY
[ "$(uname -m)" = x86_64 ] && mode=NATIVE
mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
    -Dapp.dashboard.url=http://127.0.0.1:8081/ \
    -Dapp.robotrader.url=http://127.0.0.1:8082/admin/api/ \
    -Dapp.api2trade.url=http://127.0.0.1:8083/ \
    -Dapp.news.url=http://127.0.0.1:8084/ff_calendar_thisweek.json \
    -Dapp.mqtt.uri=tcp://127.0.0.1:1883 \
    -Dapp.graphicsMode=$mode
