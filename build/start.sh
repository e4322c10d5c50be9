#!/usr/bin/env bash
# The README's start command: RabbitMQ on this machine, then the app from its launcher under
# Robolectric with the backend and WeChat stand-ins (src/test/java/com/welnoren/wawaji/StartApp.java).
set -e
cd "$(dirname "$0")/.."
if [ -f build/rabbitmq.sh ]; then bash build/rabbitmq.sh; fi
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
