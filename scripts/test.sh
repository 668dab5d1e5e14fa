#!/usr/bin/env bash
# Builds every module and runs all tests, after starting Elasticsearch and Redis.
set -euo pipefail
cd "$(dirname "$0")/.."
scripts/services.sh
mvn -B install
