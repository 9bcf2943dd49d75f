#!/usr/bin/env bash
# Unpacks the AARs (their classes onto the classpath: test-only ones into test classes),
# makes R and the resource apk with Debian's aapt, and tells Robolectric where they are.
# Usage: android-resources.sh <target dir>   (run from the project folder)
set -e
target="$1"
aars="$target/aar"
for a in "$aars"/*.aar; do
    d="${a%.aar}"
    rm -rf "$d"; mkdir "$d"; unzip -qo "$a" -d "$d"
    case "$(basename "$a")" in
        monitor-*|espresso-*) out="$target/test-aar-classes" ;;
        *) out="$target/classes" ;;
    esac
    mkdir -p "$out"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/*'; fi
done
res() { ls -d "$aars/$1"-[0-9]*/res | head -1; }
mkdir -p "$target/generated-sources/r" src/main/assets
aapt package -f -m --auto-add-overlay -M AndroidManifest.xml -S res \
    -S "$(res appcompat)" -S "$(res appcompat-resources)" -S "$(res core)" -S "$(res recyclerview)" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.core:androidx.recyclerview:androidx.fragment
mkdir -p "$target/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\n' \
    "$PWD/AndroidManifest.xml" "$target/resources.ap_" "$PWD/src/main/assets" \
    > "$target/test-classes/com/android/tools/test_config.properties"
