#!/usr/bin/env bash
# Android resource step of the Maven build (run by maven-antrun-plugin in generate-sources). Argument: target dir.
#  0. unzip each AAR that maven-dependency-plugin copied to target/aar/<scope>/
#  1. library R.java (non-final ids, like AGP's library R)               -> target/generated-sources/r
#  2. resource APK for Robolectric = library res + res of every AAR, with R classes for
#     every AAR package (test-only; same ids as the APK)                  -> target/resources.ap_, target/generated-test-sources/r
#  3. com/android/tools/test_config.properties pointing Robolectric at that APK
set -euo pipefail
T=$1
B=$(cd "$(dirname "$0")" && pwd)
FW=/usr/share/android-framework-res/framework-res.apk   # aapt cannot read android-all; Debian's is API 29

if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$FW" ]; then
  echo "android-res.sh: apt-get install aapt android-framework-res unzip (log: $T/apt.log)" >&2
  { apt-get update && DEBIAN_FRONTEND=noninteractive apt-get install -y aapt android-framework-res unzip; } >"$T/apt.log" 2>&1 \
    || { cat "$T/apt.log" >&2; exit 1; }
fi

for aar in "$T"/aar/*/*.aar; do
  d=${aar%.aar}; [ "$d" -nt "$aar" ] && continue
  rm -rf "$d"; unzip -qo "$aar" -d "$d"
  # aapt (v1) cannot parse the aapt2 shorthand <id name="x"/>, and does not know android:lStar (API 31)
  [ -d "$d/res" ] && find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' -e '/<attr name="android:lStar" *\/>/d' {} +
done

mkdir -p "$T/generated-sources/r" "$T/generated-test-sources/r" "$T/test-classes/com/android/tools"
aapt package -f -m --non-constant-id -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" -I "$FW" \
  -J "$T/generated-sources/r"

res=(); pkgs=()
for d in "$T"/aar/*/*/; do
  [ -s "$d/R.txt" ] || continue                       # AAR without resources
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  [ -d "$d/res" ] && res+=(-S "$d/res")
done
aapt package -f -m --auto-add-overlay -M "$B/src/test/AndroidManifest.xml" -S "$B/src/main/res" "${res[@]}" -I "$FW" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$T/generated-test-sources/r" -F "$T/resources.ap_"

# Robolectric takes package name, activities and resources from this APK (binary resources mode).
echo "android_resource_apk=$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
