#!/usr/bin/env bash
# Starts Elasticsearch and Redis when they are not running, builds the modules and runs the example
# on port 8080.
set -euo pipefail
cd "$(dirname "$0")/.."
scripts/services.sh
mvn -q -B install -DskipTests
exec java --add-opens java.base/java.lang=ALL-UNNAMED --add-opens java.base/java.io=ALL-UNNAMED \
  -jar example/target/spase-example.jar "$@"
