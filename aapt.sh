#!/usr/bin/env bash
# Build step run by pom.xml (generate-sources): unzips the AARs that Maven copied, puts their classes
# on the class path, compiles the app's res with every AAR's res through Debian's aapt (R for the app
# and each AAR package, constant ids) and writes the test_config.properties Robolectric reads.
set -e
T=target
rm -rf $T/aars
mkdir -p $T/aars $T/generated-sources/r $T/classes $T/test-classes/com/android/tools src/main/assets
RES=''
PKGS=''
for a in $T/aar-main/*.aar $T/aar-test/*.aar; do
  d=$T/aars/$(basename "$a" .aar)
  [ -d "$d" ] && continue
  mkdir -p "$d"
  unzip -qo "$a" -d "$d"
  out=$T/classes
  case $a in $T/aar-test/*) out=$T/test-classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$out" -x "META-INF/*" 2>/dev/null || true
  done
  [ $out = $T/classes ] || continue
  # aapt (not aapt2) knows no <id> tag in values
  [ -d "$d/res/values" ] && sed -i 's|<id name="\([^"]*\)"[^>]*/>|<item type="id" name="\1"/>|g' "$d"/res/values/*.xml
  [ -d "$d/res" ] && RES="$RES -S $d/res"
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "${PKGS#:}"
B=$(pwd)
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_custom_package=com.weltetia.thornpear\n' \
  "$B/$T/resources.ap_" "$B/src/main/AndroidManifest.xml" "$B/src/main/assets" > $T/test-classes/com/android/tools/test_config.properties
