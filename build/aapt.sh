#!/usr/bin/env bash
# Unpacks the AAR dependencies (Maven puts none on a class path) and runs aapt once to make R for
# the app and each library package, and the resources apk that Robolectric loads.
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar" "$t/assets" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/assets" "$t/generated-sources/r" "$t/classes" "$t/test-classes"
resdirs=() packages=()
for aar in "$t"/aars/all/*.aar; do
  name=$(basename "$aar" .aar)
  out="$t/aar/$name"
  unzip -q -o "$aar" -d "$out"
  # Library classes go on the main class path; the AARs only tests bring go on the test one.
  dest="$t/test-classes"
  [ -f "$t/aars/main/$name.aar" ] && dest="$t/classes"
  for jar in "$out"/classes.jar "$out"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest" -x 'META-INF/*'
  done
  [ -f "$t/aars/main/$name.aar" ] || continue
  if [ -d "$out/res" ]; then
    # aapt 1 does not know aapt2's <id name="..."/> shorthand.
    find "$out/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    resdirs+=(-S "$out/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)
    # com.example.ivbaranov.ma keeps its R class in src/main/java.
    [ "$package" != com.example.ivbaranov.ma ] && packages+=("$package")
  fi
  [ -d "$out/assets" ] && cp -r "$out/assets/." "$t/assets/"
done
cp -r src/main/assets/. "$t/assets/"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${resdirs[@]}" -A "$t/assets" -J "$t/generated-sources/r" \
  --extra-packages "$extra" -F "$t/resources.ap_"
