#!/usr/bin/env bash
# Run by pom.xml in generate-sources: puts the classes of the AARs that Maven copied into the
# class output folders, and makes R and the resource apk with Debian's aapt.
# Usage: android-build.sh AAR_FOLDER FRAMEWORK_RES_APK
set -e
aars=$1

unpack() { # folder of AARs, class output folder
  mkdir -p "$2"
  # reverse order puts androidx before com.android.support, so the support copies of shared names win
  for aar in $(ls "$1"/*.aar 2>/dev/null | sort -r); do
    d=${aar%.aar}; rm -rf "$d"; unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$2"
    done
  done
  true
}
unpack "$aars/main" target/classes
unpack "$aars/test" target/test-classes

res=() # AndroidX res need no merging: their support twins hold the same resources
for d in "$aars"/main/*/res; do
  case $d in */androidx.*) ;; *) [ -n "$(ls -A "$d")" ] && res+=(-S "$d");; esac
done
mkdir -p target/generated-sources/r
# the app's res first: the first -S wins
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I "$2" -J target/generated-sources/r -F target/resources.ap_ \
  --extra-packages android.support.v7.appcompat:android.support.design:android.support.compat:android.support.transition:android.support.v7.recyclerview:android.support.v7.cardview:android.support.coordinatorlayout:com.google.android.gms.common:com.google.android.gms.base:androidx.core:androidx.coordinatorlayout
