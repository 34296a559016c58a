#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar, puts their classes on the class paths
# (target/classes for the app, target/test-classes for the tests), links the app's res with every
# library's res through Debian's aapt into R.java files and target/resources.ap_, and writes the
# test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
P=$PWD
T=$P/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install -y aapt" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK is missing: apt-get install -y android-framework-res" >&2; exit 1; }

res_args=()
pkgs=()
rm -rf "$T/aar/x"; mkdir -p "$T/aar/x"
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r"
for scope in main test; do
  out=$T/classes
  [ $scope = test ] && out=$T/test-classes
  for aar in "$T/aar/$scope"/*.aar; do
    [ -f "$aar" ] || continue
    d=$T/aar/x/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qq -o "$j" -d "$out" -x 'META-INF/*.kotlin_module' 2>/dev/null || true
    done
    [ $scope = main ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
    # What aapt v1 rejects in library res: the <id> values tag, android: attrs given a format
    # again, and forward @id/ references in layouts.
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id( [^>]*)/>#<item type="id"\1/>#g' \
      -e 's#<id( [^>]*)>[[:space:]]*</id>#<item type="id"\1/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  done
done

assets_args=()
[ -d src/main/assets ] && assets_args=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets_args[@]}" \
  -I "$FRAMEWORK" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -n1)
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$P/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$P/src/main/assets
android_custom_package=$app_pkg
PROPS
