#!/usr/bin/env bash
# Makes the Android side of the build that Maven alone can't:
#  1. resolves the Android libraries of tools/aars/pom.xml, installs each AAR's classes.jar in the local Maven
#     repository as that artifact's jar (the project's pom names them as plain jars), unpacks their resources;
#  2. runs Debian's aapt over src/main/res and the libraries' resources: R for the app and each library package
#     into target/generated-sources/r, and the resource package target/resources.ap_ that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
repo="${MAVEN_REPO:-$HOME/.m2/repository}"
libs=target/android-libs
framework=/usr/share/android-framework-res/framework-res.apk

if [ ! -f "$libs/.done" ] || [ tools/aars/pom.xml -nt "$libs/.done" ]; then
  rm -rf "$libs"
  mvn -q -B -f tools/aars/pom.xml dependency:copy-dependencies \
      -Dmdep.useRepositoryLayout=true -DoutputDirectory="$PWD/$libs/repo"
  find "$libs/repo" -name '*.aar' | sort | while read -r aar; do
    rel=${aar#"$libs/repo/"}
    jar="$repo/${rel%.aar}.jar"
    name=$(basename "${aar%.aar}")
    out="$libs/unpacked/$name"
    mkdir -p "$out"
    unzip -q -o "$aar" 'classes.jar' 'res/*' 'AndroidManifest.xml' -d "$out" 2>/dev/null || true
    if [ ! -f "$jar" ]; then
      mkdir -p "$(dirname "$jar")"
      if [ -f "$out/classes.jar" ]; then cp "$out/classes.jar" "$jar"; else (cd "$out" && zip -q empty.jar AndroidManifest.xml && mv empty.jar "$jar"); fi
    fi
    # aapt rejects <id name="x"/> in values: the same id as an item.
    if [ -d "$out/res" ]; then
      find "$out/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    fi
  done
  touch "$libs/.done"
fi

resdirs=(); packages=()
for dir in "$libs"/unpacked/*; do
  [ -d "$dir/res" ] || continue
  [ -n "$(ls -A "$dir/res")" ] || continue
  resdirs+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
# Made aside, then moved in place, so that a build running meanwhile sees the old R or the new one.
gen=target/generated-sources/r
tmp=$(mktemp -d target/r.XXXXXX); mkdir -p "$tmp/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -I "$framework" \
    -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
    -J "$tmp/r" --extra-packages "$extra" -F "$tmp/resources.ap_"
mkdir -p "$(dirname "$gen")"; rm -rf "$gen.old"; if [ -d "$gen" ]; then mv "$gen" "$gen.old"; fi
mv "$tmp/r" "$gen"; mv "$tmp/resources.ap_" target/resources.ap_; rm -rf "$tmp" "$gen.old"
