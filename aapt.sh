#!/usr/bin/env bash
# Run by Maven before compiling: unpacks the AARs that copy-dependencies put in target/aar, links the app's
# and their resources with Debian's aapt into target/resources.ap_, compiles R for the app and for each
# library package, and writes the test config that tells Robolectric where the manifest and resources are.
set -e
cd "$(dirname "$0")"
t=$PWD/target; res=(-S src/main/res); pkgs=()
mkdir -p $t/classes $t/test-classes/com/android/tools $t/r $t/unpacked
for aar in $t/aar/*/*.aar; do
  d=$t/unpacked/$(basename "$aar" .aar)
  out=$t/classes; case $d in *monitor*|*espresso*) out=$t/test-classes;; esac
  if [ ! -d "$d" ]; then
    unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
    if [ -d "$d/res" ]; then
      # Three forms that aapt v1 cannot read, rewritten with the same meaning.
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's/<id name=/<item type="id" name=/g;
        s/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    fi
  fi
  [ -d "$d/res" ] && [ $out = $t/classes ] && res+=(-S "$d/res") && pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A src/main/assets \
  -J $t/r -F $t/resources.ap_ --custom-package com.belravio.oxunniq.snagi
r=$t/r/com/belravio/oxunniq/snagi/R.java
if ! cmp -s $r $t/R.java.built; then
  # Each library's R extends the app's R classes, so the library code finds the same ids.
  sed -i 's/public static final class/public static class/' $r
  for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
    f=$t/r/${p//.//}/R.java; mkdir -p "$(dirname $f)"
    { echo "package $p; public final class R {"
      sed -n 's/.*public static class \([a-z_]*\) {.*/public static class \1 extends com.belravio.oxunniq.snagi.R.\1 {}/p' $r
      echo "}"; } > $f
  done
  javac -nowarn -d $t/classes $(find $t/r -name R.java)
  cp $r $t/R.java.built
fi
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.belravio.oxunniq.snagi\n' \
  "$PWD/src/main/AndroidManifest.xml" "$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
