#!/usr/bin/env bash
# Starts what the tests and the example need, when it is not running yet:
# Elasticsearch 6.8.23 on localhost:9200 and Redis on localhost:6379.
set -euo pipefail

ES_VERSION=6.8.23
SERVICES_DIR=${SPASE_SERVICES_DIR:-/tmp/spase-services}
ES_HOME=$SERVICES_DIR/elasticsearch-$ES_VERSION

mkdir -p "$SERVICES_DIR"

if ! redis-cli -p 6379 ping >/dev/null 2>&1; then
  if ! command -v redis-server >/dev/null 2>&1; then
    apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq redis-server >/dev/null
  fi
  redis-server --port 6379 --daemonize yes --dir "$SERVICES_DIR" >/dev/null
fi

if ! curl -s localhost:9200 >/dev/null 2>&1; then
  if [ ! -d "$ES_HOME" ]; then
    mvn -q -N dependency:copy -Dartifact=org.elasticsearch.distribution.integ-test-zip:elasticsearch:$ES_VERSION:zip \
      -DoutputDirectory="$SERVICES_DIR"
    unzip -q -o "$SERVICES_DIR/elasticsearch-$ES_VERSION.zip" -d "$SERVICES_DIR"
    sed -i -e '/UseAVX/d' -e 's/^-Xms.*/-Xms512m/' -e 's/^-Xmx.*/-Xmx512m/' "$ES_HOME/config/jvm.options"
  fi
  if [ "$(id -u)" = 0 ]; then
    id spase-es >/dev/null 2>&1 || useradd --system --no-create-home spase-es
    chown -R spase-es "$ES_HOME"
    RUN="runuser -u spase-es --"
  else
    RUN=""
  fi
  $RUN "$ES_HOME/bin/elasticsearch" -d -p "$ES_HOME/es.pid" -E discovery.type=single-node -E http.port=9200
  for _ in $(seq 1 90); do
    curl -s localhost:9200 >/dev/null 2>&1 && break
    sleep 2
  done
  curl -s localhost:9200 >/dev/null
fi
