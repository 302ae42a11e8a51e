#!/bin/bash
# Builds the SDK's resources with Debian's aapt (v1; apt-get install aapt android-framework-res):
# src/main/res merged over the libraries' res/ folders (rewritten for aapt v1 by
# aapt1-sanitize-res.py) -> resources.ap_, an R.java for com.obvora and for every library package,
# and the test_config.properties through which Robolectric loads them.
# usage: aapt-build.sh AARS_DIR PROJECT_DIR TARGET_DIR   (run by android-libs/pom.xml)
set -euo pipefail
aars=$1; project=$2; tgt=$3
here=$(cd "$(dirname "$0")" && pwd)
fw=/usr/share/android-framework-res/framework-res.apk
gen=$tgt/generated-sources/r
out=$tgt/aapt
rm -rf "$gen" "$out"; mkdir -p "$gen" "$out/assets" "$tgt/classes/com/android/tools"
# 1. the libraries' res folders (only AARs that have a non-empty res/), rewritten for aapt v1
libres=()
for d in "$aars"/*/res; do [ -n "$(ls -A "$d" 2>/dev/null)" ] && libres+=("$d"); done
python3 "$here/aapt1-sanitize-res.py" "$here/framework-res-29-attrs.txt" "$out/libres" "${libres[@]}" >&2
# 2. every library package that has resources (AndroidManifest.xml package attribute), ':'-joined
pkgs=$(for d in "${libres[@]}"; do m=$(dirname "$d")/AndroidManifest.xml
  sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1; done | sort -u | grep -vx com.obvora | paste -sd: -)
# 3. the manifest as a host app merges it: ${applicationId} becomes the host's id; the host gives
#    its label, version and (for the runs' stand-in server on 127.0.0.1) cleartext traffic
sed -e 's/\${applicationId}/com.obvora.host/g' \
    -e 's#<manifest #<manifest android:versionName="1.0" #' \
    -e 's#<application>#<application android:label="Host" android:usesCleartextTraffic="true">#' \
    "$project/src/main/AndroidManifest.xml" > "$out/AndroidManifest.xml"
# 4. aapt: the project's res first (it overrides the libraries)
args=(-S "$project/src/main/res")
for d in "$out"/libres/*; do args+=(-S "$d"); done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$out/AndroidManifest.xml" -I "$fw" "${args[@]}" \
  -J "$gen" --extra-packages "$pkgs" -F "$out/resources.ap_"
# 5. styleable entries for android: attrs that the rewrite had to drop (android:lStar)
python3 "$here/fix-r.py" "$aars" "$gen"
# 6. Robolectric's build-system file (org.robolectric.internal.DefaultManifestFactory reads these)
cat > "$tgt/classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$out/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$out/assets
android_custom_package=com.obvora
P
