#!/usr/bin/env bash
# Stands in for the Android Gradle plugin in this Maven build (run by pom.xml in generate-sources):
# unpacks the AndroidX .aar files that Maven copied to target/aar, puts their classes in
# target/classes (those only the tests need, from target/aar-test, in target/test-classes), and
# has Debian's aapt make com.wk.guess.R, each library's R and the resources apk (with the assets)
# that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
rm -rf "$out/aar-unpacked" "$out/generated-sources/r"
mkdir -p "$out/aar-unpacked" "$out/generated-sources/r"
res=() pkgs=()
for aar in "$out"/aar-test/*.aar; do
  name=$(basename "$aar" .aar) classes=test-classes
  [ -f "$out/aar/$name.aar" ] && classes=classes
  dir="$out/aar-unpacked/$name"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out/$classes"; fi
  done
  [ "$classes" = classes ] || continue
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  if [ -d "$dir/res" ]; then
    # aapt v1 does not read aapt2's shorthand <id name="..."/> in values files.
    find "$dir/res" -path '*/values*' -name '*.xml' \
      -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e 's#</id>#</item>#g' {} +
    res+=(-S "$dir/res")
  fi
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
