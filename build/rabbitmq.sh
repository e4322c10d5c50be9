#!/usr/bin/env bash
# Starts the RabbitMQ broker (Debian's rabbitmq-server) that the room's queues run on, and adds the
# vhost and the users that the client code names. Safe to run again. Run as root.
set -e
pw=${WAWAJI_MQ_PASSWORD:-nihome}   # ServerConstant.MQ_PSW (system property wawaji.mq.password)
command -v rabbitmq-server >/dev/null || { apt-get update -qq; DEBIAN_FRONTEND=noninteractive apt-get install -y -qq rabbitmq-server; }
if ! rabbitmqctl -q status >/dev/null 2>&1; then
  rabbitmq-server -detached
  for i in $(seq 60); do rabbitmqctl -q status >/dev/null 2>&1 && break; sleep 1; done
fi
rabbitmqctl -q await_startup
rabbitmqctl -q list_vhosts | grep -qx test-community || rabbitmqctl -q add_vhost test-community
for u in nihome MQ_USERNAME_PLACEHOLDER; do
  rabbitmqctl -q add_user "$u" "$pw" >/dev/null 2>&1 || rabbitmqctl -q change_password "$u" "$pw"
  rabbitmqctl -q set_permissions -p test-community "$u" '.*' '.*' '.*'
done
