#!/usr/bin/env bash
# Compiles src/main/res with Debian's aapt (there is no Android SDK here): unpacks each library AAR,
# puts its classes.jar on target/classes, gives its res/ to aapt and makes an R class for its package,
# then tells Robolectric where the compiled resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=(-S src/main/res)
pkgs=()
for aar in $t/aars/*.aar; do
  d=$t/aar/$(basename "$aar" .aar)
  mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# Robolectric's own AARs (androidx.test) are for the tests only.
for aar in $t/test-aars/*.aar; do
  unzip -p "$aar" classes.jar > $t/test.jar && unzip -qo $t/test.jar -d $t/test-classes
done
rm -f $t/test.jar
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m -M src/main/AndroidManifest.xml "${res[@]}" --auto-add-overlay \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.ixrotor.IFPanel_9
PROPS

# Key and trust store for the web service stand-in (stubs/com/example/gaif), and the names it answers for.
if [ ! -f $t/gaif-trust.p12 ]; then
  keytool -genkeypair -alias gaif -keyalg RSA -keysize 2048 -validity 3650 -dname CN=panel-vendor.example \
    -ext SAN=dns:panel-vendor.example,dns:api.example,dns:service.example \
    -keystore $t/gaif-key.p12 -storetype PKCS12 -storepass changeit -keypass changeit
  keytool -exportcert -alias gaif -keystore $t/gaif-key.p12 -storepass changeit -file $t/gaif.cer
  keytool -importcert -noprompt -alias gaif -file $t/gaif.cer -keystore $t/gaif-trust.p12 -storetype PKCS12 -storepass changeit
fi
