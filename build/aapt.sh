#!/usr/bin/env bash
# Links src/main/res and stubs/*/res with the res/ of every unpacked AAR (target/aar/main/*) using Debian's aapt,
# writes R.java for the app package and for every library package, a resources .ap_ for
# Robolectric, and com/android/tools/test_config.properties pointing at them.
# Args: <basedir> <build dir> <framework-res.apk> <extra packages, ':'-separated, may be empty>
set -euo pipefail
BASEDIR=$1; TARGET=$2; FRAMEWORK=$3; EXTRA=${4:-}

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
GEN=$TARGET/generated-sources/r
AP=$TARGET/resources.ap_
CFG_DIR=$TARGET/generated-test-resources/robolectric/com/android/tools
rm -rf "$GEN"; mkdir -p "$GEN" "$CFG_DIR"

command -v unzip >/dev/null || { echo "unzip not found: apt-get install unzip" >&2; exit 1; }

# unzip each AAR to target/aar/<scope>/<group.artifact-version>/ and its classes into the output dirs
unpack() { # <scope> <classes dir>
  local scope=$1 classes=$2 f d
  mkdir -p "$classes" "$TARGET/aar/$scope"
  # drop unpacked AARs that are no longer dependencies (their res/ would still be linked)
  for d in "$TARGET/aar/$scope"/*/; do
    [ -d "$d" ] || continue
    [ -e "$TARGET/aar-files/$scope/$(basename "$d").aar" ] || rm -rf "$d"
  done
  for f in "$TARGET/aar-files/$scope"/*.aar; do
    [ -e "$f" ] || continue
    # copy-dependencies can't select test-only AARs (excludeScope does not narrow includeScope=test):
    # skip the test-scope ones that are also main ones
    if [ "$scope" = test ] && [ -e "$TARGET/aar-files/main/$(basename "$f")" ]; then continue; fi
    d=$TARGET/aar/$scope/$(basename "$f" .aar)
    if [ ! -d "$d" ]; then   # the dir name carries the version: an existing dir is this very AAR
      rm -rf "$d"; unzip -q -o "$f" -d "$d"
      # AARs built by newer AGP use forms that aapt 1 rejects: <id name=".."/> (wants <item type="id">)
      # and a format= on a re-declared android: attr inside declare-styleable ("already been defined")
      if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
          -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      fi
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        if [ -e "$j" ]; then unzip -q -o "$j" -d "$classes"; fi
      done
    fi
  done
}
unpack main "$TARGET/classes"
unpack test "$TARGET/test-classes"

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }

# app resources first: the first -S wins when names clash
RES_ARGS=(-S "$BASEDIR/src/main/res")
# then the res/ of each stand-in library (stubs/<name>/res)
for d in "$BASEDIR"/stubs/*/res; do
  if [ -d "$d" ]; then RES_ARGS+=(-S "$d"); fi
done
PKGS=()
if [ -n "$EXTRA" ]; then IFS=: read -r -a PKGS <<< "$EXTRA"; fi
for aar in "$TARGET"/aar/main/*/; do
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    RES_ARGS+=(-S "$aar/res")
  fi
  # every AAR package gets an R class, whether or not the AAR has res/ (its code may still use R)
  pkg=$(tr '\n' ' ' < "$aar/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
  if [ -n "$pkg" ]; then PKGS+=("$pkg"); fi
done
EXTRA_PKGS=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

ASSET_ARGS=()
if [ -d "$BASEDIR/src/main/assets" ]; then ASSET_ARGS=(-A "$BASEDIR/src/main/assets"); fi

aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -J "$GEN" --extra-packages "$EXTRA_PKGS" \
  -F "$AP"

APP_PKG=$(tr '\n' ' ' < "$MANIFEST" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
cat > "$CFG_DIR/test_config.properties" <<CFG
android_merged_manifest=$MANIFEST
android_resource_apk=$AP
android_custom_package=$APP_PKG
CFG
echo "aapt: $(find "$GEN" -name R.java | wc -l) R.java files, $(( ${#RES_ARGS[@]} / 2 )) res dirs -> $AP"
