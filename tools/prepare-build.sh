#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, phase generate-sources), after the AARs are copied
# into target/aar-files. It does what Android's Gradle build would do for this Maven build:
#  1. unpacks each AAR into target/aar/<name>/ and puts its classes where javac, kotlinc and
#     Surefire see them (target/classes);
#  2. rewrites the few AAR resource forms that Debian's aapt (API 29) cannot read;
#  3. compiles src/main/res with the AARs' resources: R.java with final ids for com.taltevo.android,
#     the same ids for the accesscontrol and aclink module Rs and each library's R, and the resource table;
#  4. writes Robolectric's test_config.properties, pointing at that table and the manifest;
#  5. links target/src-main from src/main/java, less the files on pom.xml's exclusion list.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target="$root/target"
aar="$target/aar"
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$target/classes"
for file in "$target"/aar-files/*.aar; do
    dir="$aar/$(basename "$file" .aar)"
    if [ ! -d "$dir" ] || [ "$file" -nt "$dir" ]; then
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -qo "$file" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
    fi
done
for jar in "$aar"/*/classes.jar "$aar"/*/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
done

find "$aar" -path '*/res/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"[[:space:]]*/>#<attr name="\1"/>#g' \
    -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g'
find "$aar" -path '*/res/layout*/*.xml' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'

res_args=(-S "$root/src/main/res")
packages=(com.taltevo.android.vendor.modual.accesscontrol com.taltevo.android.vendor.module.aclink)
for dir in "$aar"/*/; do
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -f "$dir/AndroidManifest.xml" ]; then
        packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1))
    fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" -I "$framework" "${res_args[@]}" \
    -J "$target/generated-sources/r" --extra-packages "$extra" \
    -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.taltevo.android
PROPS

rm -rf "$target/src-main"
cp -rs "$root/src/main/java" "$target/src-main"
for file in ${BUILD_EXCLUDED:-}; do
    if [ ! -e "$target/src-main/$file" ]; then
        echo "prepare-build: excluded file not found: $file" >&2
        exit 1
    fi
    rm "$target/src-main/$file"
done
