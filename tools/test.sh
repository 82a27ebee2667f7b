#!/usr/bin/env bash
# The test command: Android libraries and R (tools/android-libs.sh), then the build and its tests.
set -euo pipefail
cd "$(dirname "$0")/.."
bash tools/android-libs.sh
mvn -B test "$@"
