#!/usr/bin/env bash
# Prepares the app module's build:
# 1. target/sources: ../src/main/java and ../stubs, less the files in excluded.txt (those that don't compile yet).
# 2. aapt v1 makes target/resources.ap_ from ../src/main/res (and assets) and every AAR's res (deps/target/res), and an R class for
#    every library package with the same ids; the app keeps its own R.java, whose ids public.xml pins: each of its
#    constants must come out of aapt unchanged, then aapt's copy of the app's R is dropped.
# 3. target/test-config: the properties that tell Robolectric where the manifest and the resource apk are.
# It installs Debian's aapt and android-framework-res when they are missing.
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd)
root=$(dirname "$app")
target="$app/target"
deps="$root/deps/target"

if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi

rm -rf "$target/sources" "$target/generated-sources/r" "$target/test-config"
mkdir -p "$target/sources" "$target/generated-sources/r" "$target/test-config/com/android/tools"
excludes=$(sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' -e 's/^/--exclude=/' "$app/excluded.txt")
# shellcheck disable=SC2086
(cd "$root/src/main/java" && tar cf - $excludes .) | tar xf - -C "$target/sources"
[ -d "$root/stubs" ] && cp -r "$root/stubs/." "$target/sources/"

res_args=(-S "$root/src/main/res")
[ -d "$root/src/main/assets" ] && res_args+=(-A "$root/src/main/assets")
for dir in "$deps"/res/*; do res_args+=(-S "$dir"); done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(sort -u "$deps/packages.txt" | paste -sd:)" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

own="$root/src/main/java/com/jalvidor/widgettodo/R.java"
made="$target/generated-sources/r/com/jalvidor/widgettodo/R.java"
ids() { awk '/class [a-z]+ /{t=$5} /int [A-Za-z0-9_]+ *= *0x/{gsub(/[=;]/," "); print t"."$(NF-1), $NF}' "$1" | sort; }
missing=$(comm -23 <(ids "$own") <(ids "$made"))
if [ -n "$missing" ]; then echo "R.java ids that aapt did not give:"; echo "$missing"; exit 1; fi
rm "$made"

cat > "$target/test-config/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.jalvidor.widgettodo
EOF
