#!/bin/sh
# Run by pom.xml before kotlinc: puts the AARs' classes in target/aar-classes, where the compilers
# and the tests see them, and runs aapt once over the app's res/ and the AARs' res/, making the R
# classes in target/r and the resource APK that Robolectric loads.
set -e
t=target
rm -rf $t/aar-classes $t/aar-res $t/r
mkdir -p $t/aar-classes $t/r
pkgs=com.ralvovio.heystranger.core:com.ralvovio.plug
res=
for a in $t/aar/*.aar; do
  d=$t/aar-res/$(basename "$a" .aar)
  mkdir -p "$d" && unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $t/aar-classes; fi
  done
  # The old support library (28.0.0) is there for OneSignal's classes; androidx has its resources.
  case $a in *-28.0.0.aar) continue;; esac
  if [ -s "$d/R.txt" ]; then
    pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
  fi
  if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
done
# aapt1 (Android 10) can't read <id> tags, format-redeclared android: attrs or forward @id/ refs.
find $t/aar-res -path '*/res/*' -name '*.xml' -exec sed -i \
  -e 's/<id name=/<item type="id" name=/g' \
  -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
  -e 's/<attr name="\(android:[^"]*\)" format="[^"]*"/<attr name="\1"/g' \
  -e 's/"@id\//"@+id\//g' {} +
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res $res -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$pkgs" -J $t/r -F $t/resources.ap_
