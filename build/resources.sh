#!/usr/bin/env bash
# Unzips the AARs onto the class path and makes R with Debian's aapt. $1: the extra R packages.
set -e
for scope in compile runtime provided test; do for f in target/aar-files/$scope/*.aar; do [ -e "$f" ] || continue
  d=target/aar/$scope/$(basename "$f" .aar); mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  dest=target/classes; [ $scope = test ] && dest=target/test-classes; mkdir -p $dest
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -d $dest; done; done; done
S=(); for r in target/aar/compile/*/res target/aar/runtime/*/res; do [ -d "$r" ] && S+=(-S "$r"); done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" $( [ -d src/main/assets ] && echo -A src/main/assets) \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  --extra-packages "$1" -F target/resources.ap_
# The given com.welnoren.wawaji.Manifest is the one compiled.
find target/generated-sources/r -name Manifest.java -delete
