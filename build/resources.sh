#!/usr/bin/env bash
# Puts each unpacked AAR's classes on the class path and runs Debian's aapt over the app's and the AARs' resources:
# R.java for com.garneza.ani and every library package, the resource apk and the config Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-$PWD/target}
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res=(-S src/main/res)
pkgs=(com.scwang.smartrefresh.layout)
for f in $T/aars/*.aar; do
  a=${f%.aar}/
  [ -d "$a" ] || unzip -qo "$f" -d "$a"
done
for a in $T/aars/*/; do
  [ -f "$a/classes.jar" ] && unzip -qo "$a/classes.jar" -d $T/classes
  for j in "$a"libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  [ -d "$a/res" ] && [ -n "$(ls -A "$a/res")" ] && res+=(-S "$a/res")
  if [ -f "$a/AndroidManifest.xml" ] && [ -d "$a/res" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$a/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.garneza.ani
PROPS
