#!/bin/bash
# Build-time Android glue for the Maven build (no Android SDK):
#  1. copy src/main/java, less the files named in build/left-out.txt, to target/app-src;
#  2. unpack each AAR copied by maven-dependency-plugin (target/aar/{main,test}/*.aar) and unzip its
#     classes.jar (+ libs/*.jar) into target/classes (main AARs) or target/test-classes (test AARs);
#  3. compile app + AAR resources with aapt2 (Debian package 'aapt') against framework-res.apk
#     (Debian package 'android-framework-res', API 29) into target/android-resources/resources.ap_,
#     generating R.java for the app package, app.ui and every AAR package;
#  4. write com/android/tools/test_config.properties, through which Robolectric finds the
#     resource APK.
# usage: android-res.sh <basedir> <build-dir> <framework-res.apk> <app-package>
set -euo pipefail
BASE=$1; T=$2; FRAMEWORK=$3; APP_PKG=$4
GEN=$T/generated-sources/r
OUT=$T/android-resources
X=$T/aar-x
SRC=$T/app-src
CFG=$T/generated-test-resources/robolectric/com/android/tools
rm -rf "$GEN" "$OUT" "$X" "$SRC"; mkdir -p "$GEN" "$OUT/flat" "$CFG" "$T/classes" "$T/test-classes" "$SRC"

(cd "$BASE/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' \
  | { grep -vxF -f <(sed -e 's/[[:space:]]*#.*//' -e '/^$/d' "$BASE/build/left-out.txt") || true; } \
  | xargs -r cp --parents -t "$SRC")

for scope in main test; do
  dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
  for aar in "$T"/aar/$scope/*.aar; do
    [ -f "$aar" ] || continue
    x=$X/$scope/$(basename "$aar" .aar); mkdir -p "$x"
    unzip -q -o "$aar" -d "$x"
    for j in "$x"/classes.jar "$x"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qq -o "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? -eq 11 ]; fi
    done
  done
done

# framework-res.apk is API 29 and Debian's aapt2 is Android 10's:
#  - drop AAR resource dirs qualified -v30 and up (Material's dynamic colours reference API 31
#    framework colours); at sdk=35 the unqualified resources are used instead
#  - attributes newer than API 29 become local attributes with the same R field name
#  - <macro> resources (Material >= 1.6) are inlined, as this aapt2 does not know them
find "$X/main" -type d -regex '.*/res/[a-z0-9-]*-v3[0-9][a-z0-9-]*' -prune -exec rm -rf {} +
for a in lStar; do
  grep -rl "android:$a" "$X/main" --include='*.xml' 2>/dev/null | xargs -r sed -i \
    -e "s#<attr name=\"android:$a\"/>#<attr name=\"android_$a\" format=\"float\"/>#g"
done
python3 "$BASE/build/expand-macros.py" "$X"/main/*/res 2>/dev/null || true

OVERLAYS=(); PKGS=(app.ui)
for d in "$X"/main/*/; do
  n=$(basename "$d")
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2 || true)
  [ -n "$pkg" ] && PKGS+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f | head -1)" ]; then
    aapt2 compile --dir "$d/res" -o "$OUT/flat/$n.zip"
    OVERLAYS+=(-R "$OUT/flat/$n.zip")
  fi
done
aapt2 compile --dir "$BASE/src/main/res" -o "$OUT/flat/app.zip"
EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -vx "$APP_PKG" | sort -u | paste -sd: -)
aapt2 link -o "$OUT/resources.ap_" -I "$FRAMEWORK" --manifest "$BASE/src/main/AndroidManifest.xml" \
  --auto-add-overlay "${OVERLAYS[@]}" -R "$OUT/flat/app.zip" --stable-ids "$BASE/build/stable-ids.txt" \
  $([ -d "$BASE/src/main/assets" ] && echo -A "$BASE/src/main/assets") \
  --java "$GEN" --extra-packages "$EXTRA" --min-sdk-version 24 --target-sdk-version 34

cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-res: $(find "$SRC" -type f | wc -l) sources, $(find "$GEN" -name R.java | wc -l) R.java, $(( ${#OVERLAYS[@]} / 2 )) AAR res dirs"
