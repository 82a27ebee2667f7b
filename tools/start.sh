#!/usr/bin/env bash
# The start: boots the app from its launcher activity under Robolectric against the stand-in servers on this
# machine, prints the screen reached and writes its screenshot to target/start.png.
#   bash tools/start.sh                          a fresh install
#   bash tools/start.sh EMAIL PASSWORD           signs in with that account (the stand-in's seed accounts are
#                                                member1@example.test / password1 ... member8@example.test / password8)
set -euo pipefail
cd "$(dirname "$0")/.."
bash tools/android-libs.sh
[ -d stubs/server/node_modules ] || npm ci --prefix stubs/server --no-audit --no-fund
mvn -q -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
    -Dstart.email="${1:-}" -Dstart.password="${2:-}" 2>&1 | grep -E '^(Screen reached|Screenshot)|ERROR|FAIL' || true
