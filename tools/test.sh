#!/usr/bin/env bash
# The test command: Android libraries and R (tools/android-libs.sh), the stand-in servers' packages, then the build
# and its tests.
set -euo pipefail
cd "$(dirname "$0")/.."
bash tools/android-libs.sh
[ -d stubs/server/node_modules ] || npm ci --prefix stubs/server --no-audit --no-fund
mvn -B test "$@"
