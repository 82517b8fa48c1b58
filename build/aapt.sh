#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path
# (target/classes, or target/test-classes for test AARs) and runs Debian's aapt, which makes R for
# the app's three packages and the libraries' packages, and the resource table Robolectric reads.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
fw=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
target=${1:-$root/target}
mkdir -p "$target" && cd "$target"
mkdir -p classes test-classes generated-sources/r
res_args=() pkgs=com.zenvotia.common:com.zenvotia.webview
for kind in aar test-aar; do
  [ -d "$kind" ] || continue
  out=classes; [ "$kind" = test-aar ] && out=test-classes
  for f in "$kind"/*.aar; do
    d=${f%.aar}
    if [ ! -d "$d" ]; then
      mkdir -p "$d" && unzip -qo "$f" -d "$d"
      [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/*'
      for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/*'; done
    fi
    [ "$kind" = aar ] || continue
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs="$pkgs:$p"
    [ -d "$d/res" ] && res_args+=(-S "$d/res")
  done
done
mkdir -p "$root/src/main/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors --extra-packages "$pkgs" \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  -A "$root/src/main/assets" -I "$fw" -J generated-sources/r -F resources.ap_
