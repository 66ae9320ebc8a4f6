#!/bin/bash
# Resource step of the build (run by Maven in generate-sources): unpacks the AARs, compiles the app's and the
# libraries' resources with aapt into R (target/generated-sources/r) and target/resources.ap_, puts the AARs'
# classes into target/classes, writes Robolectric's test_config.properties and the web stand-in's certificate.
set -e
base=$(cd "$(dirname "$0")/.." && pwd)
t=${1:-$base/target}
mkdir -p "$t/aars" "$t/classes" "$t/test-classes/com/android/tools"
for f in "$t"/aar-files/*.aar; do
  d=$t/aars/$(basename "$f" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && unzip -qo "$f")
    [ -f "$d/res/values/values.xml" ] && sed -i -E 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' "$d/res/values/values.xml"
    [ -f "$d/classes.jar" ] && (cd "$t/classes" && unzip -qo "$d/classes.jar" -x 'META-INF/*')
  fi
done
bash "$base/build/aapt.sh" "$t/generated-sources/r" "$t/resources.ap_" "$t/aars"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOP
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.vellarex.statusdownloader
EOP
[ -f "$base/stubs/web/make-cert.sh" ] && bash "$base/stubs/web/make-cert.sh" "$base/target"
exit 0
