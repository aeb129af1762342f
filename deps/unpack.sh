#!/usr/bin/env bash
# Explodes each AAR that maven-dependency-plugin copied to target/aars: its classes (classes.jar, libs/*.jar) are merged
# into this module's classes, its res is copied to target/res/<aar> in a form aapt v1 reads, and the package of its
# manifest is listed in target/packages.txt (aapt writes an R class for each).
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf exploded res packages.txt && mkdir -p exploded res classes
for aar in aars/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -qo "$aar" -d "exploded/$name"
  for jar in "exploded/$name/classes.jar" "exploded/$name"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d classes
  done
  sed -n 's/.*package="\([^"]*\)".*/\1/p' "exploded/$name/AndroidManifest.xml" | head -1 >> packages.txt
  case "$name" in *ucrop*) continue ;; esac   # taken without its support-library dependencies: its res can't resolve
  if [ -d "exploded/$name/res" ] && [ -n "$(ls -A "exploded/$name/res")" ]; then
    cp -r "exploded/$name/res" "res/$name"
  fi
done
rm -f classes/module-info.class classes/META-INF/*.SF classes/META-INF/*.RSA classes/META-INF/*.DSA
# aapt v1 predates some of the attributes and framework resources that newer AARs use
find res -name '*.xml' -print0 | xargs -0 sed -i -E \
  -e 's|<id name="([^"]*)" */>|<item type="id" name="\1"/>|g' \
  -e '/android:lStar|android:clipToOutline|@android:color\/system_/d' \
  -e 's|@android:dimen/system_app_widget_background_radius|16dp|g' \
  -e 's|@android:dimen/system_app_widget_inner_radius|8dp|g'
