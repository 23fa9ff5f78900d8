#!/bin/bash
# Android part of the Maven build (run by exec-maven-plugin in generate-sources).
# $1: the AAR files, ':'-separated (dependency:build-classpath -DincludeTypes=aar).
# - unpacks each AAR to target/aar/NAME/ and its classes.jar into target/classes, the
#   one class path entry that both javac and surefire already have;
# - runs aapt over src/main/res plus every AAR's res/: R.java for the app and for each
#   library package (target/generated-sources/r) and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/../.."
rm -rf target/aar target/generated-sources/r
mkdir -p target/aar target/classes target/generated-sources/r
res=(-S src/main/res) pkgs=(cn.dranora.commonlibrary)
IFS=: read -ra aars <<< "$1"
for aar in "${aars[@]}"; do
  d=target/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d target/classes
  done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -J target/generated-sources/r -F target/resources.ap_
