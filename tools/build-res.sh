#!/bin/sh
# Android resource step of the Maven build (exec-maven-plugin, phase generate-sources).
# Usage: build-res.sh <basedir> <build dir>
# Reads the AAR lists that maven-dependency-plugin:build-classpath wrote (resolution order):
#   <build>/aar-main.txt  compile/runtime AARs: classes -> <build>/classes, res/ + package -> aapt
#   <build>/aar-test.txt  all AARs: the test-only rest (androidx.test:monitor...) -> <build>/test-classes
# Writes R.java for the app and every library package (<build>/generated-sources/r), the packaged
# resources <build>/resources.ap_ and Robolectric's com/android/tools/test_config.properties.
set -eu
BASE=$1
OUT=$2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] ||
  { echo "missing aapt or framework-res: apt-get install -y aapt android-framework-res" >&2; exit 1; }

AARS=$OUT/aars
rm -rf "$AARS" "$OUT/generated-sources/r"
mkdir -p "$AARS" "$OUT/classes" "$OUT/test-classes" "$OUT/generated-sources/r"

RES_ARGS="-S $BASE/src/main/res"
PKGS=""
N=0
unpack() { # $1 list file, $2 classes dir, $3 "res" to pass res/ and package to aapt
  for aar in $(tr ':' ' ' < "$1"); do
    grep -qxF "$aar" "$AARS/seen" 2>/dev/null && continue
    echo "$aar" >> "$AARS/seen"
    N=$((N + 1))
    dir=$AARS/$N-$(basename "$aar" .aar)   # numbered: groups reuse names (runtime-1.1.1.aar)
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    rm -f "$2/META-INF/MANIFEST.MF"
    if [ "$3" = res ]; then
      [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && RES_ARGS="$RES_ARGS -S $dir/res"
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
      case ":$PKGS:" in *":$pkg:"*) ;; *) PKGS="$PKGS${PKGS:+:}$pkg" ;; esac
    fi
  done
}
unpack "$OUT/aar-main.txt" "$OUT/classes" res
unpack "$OUT/aar-test.txt" "$OUT/test-classes" nores

MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n 1)

ASSET_ARGS=""
[ -d "$BASE/src/main/assets" ] && ASSET_ARGS="-A $BASE/src/main/assets"

# First -S wins (app, then libraries in Maven resolution order); libraries are overlays.
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" $RES_ARGS $ASSET_ARGS -I "$FRAMEWORK" \
  --extra-packages "$PKGS" -J "$OUT/generated-sources/r" -F "$OUT/resources.ap_"

mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
