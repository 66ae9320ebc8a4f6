#!/bin/bash
# aapt over the app's resources and each unpacked AAR's: build/aapt.sh <R source dir> <resource apk> [<unpacked AARs dir>]
set -e
base=$(cd "$(dirname "$0")/.." && pwd)
args=() pkgs=()
for d in "${3:-$base/target/aars}"/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  args+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
mkdir -p "$1"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$1" -F "$2"
