#!/usr/bin/env bash
# Compiles src/main/java with the holding folder (profile pending) and prints the compiler's errors, one line each,
# for the files whose path matches the optional pattern (grep -E). Callers at the same time share one compile:
# a caller waits for the compile under way and then reuses the next one that started after it asked.
set -uo pipefail
cd "$(dirname "$0")/.."
pattern="${1:-.}"
asked=$(date +%s.%N)
log=/tmp/pending-compile.log
exec 9>/tmp/pending-compile.lock
flock 9
started=$(cat "$log.start" 2>/dev/null || echo 0)
if awk -v a="$asked" -v s="$started" 'BEGIN { exit !(s < a) }'; then
  date +%s.%N > "$log.start"
  MAVEN_OPTS="${MAVEN_OPTS:--Xmx3g}" mvn -B -Ppending compile -Dbuild.dir=target-pending > "$log.raw" 2>&1
  grep -E '^\[ERROR\] (file:|/|e:)' "$log.raw" | sed -E 's#^\[ERROR\] (e: )?(file://)?/work/main/##' | sort -u > "$log"
  grep -qE 'BUILD SUCCESS' "$log.raw" && echo "BUILD SUCCESS" >> "$log"
fi
flock -u 9
grep -E -- "$pattern" "$log"
echo "($(wc -l < "$log") error lines in all; compile started $(date -d @"$(cut -d. -f1 "$log.start")" +%T))" >&2
