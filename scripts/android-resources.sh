#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that dependency:copy put in
# target/aars, puts their classes on the compile class path (target/classes), mends their
# resources for Debian's aapt 1, pins the ids of the first commit's R.java files in a generated
# public.xml, links everything with aapt into target/resources.ap_ and R.java files, and writes
# the test_config.properties through which Robolectric finds the linked resources.
set -euo pipefail
base=$(cd "$1" && pwd)
out=$base/target
app_pkg=buildings.minecraft.pe.free
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework is missing: apt-get install android-framework-res" >&2; exit 1; }

# Classes left in target/classes by an earlier build would satisfy references to files that are
# now excluded: the folder starts anew with the AARs' classes alone.
rm -rf "$out/classes" "$out/kotlin-classes" "$out/test-classes"
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/r" "$out/generated-res/values" "$out/test-classes/com/android/tools"
res_args=() packages=()
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$out/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e '/<attr name="android:lStar"\/>/d' \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#"@id/#"@+id/#g'
      find "$dir/res" -path '*layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -E '/barrierMargin/d'
    fi
    touch "$dir/.done"
  fi
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -x 'META-INF/MANIFEST.MF' -d "$out/classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

# The first commit's R.java files hold the ids that the code was built with: pin each one whose
# resource exists, so that aapt gives it the same value.
python3 "$base/scripts/public-ids.py" "$base/src/main/java" "$base/src/main/res" "$out/generated-res/values" "${res_args[@]}"

extra=mini.tools.minecraftbuildings:mini.moon.ads:mini.moon.analytics:mini.moon.common:mini.moon.core:mini.moon.iapv4:mini.moon.recommendation
for p in "${packages[@]}"; do extra="$extra:$p"; done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$out/generated-sources/r" && mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" -S "$out/generated-res" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "$extra"

# The android:lStar attribute that was taken out above is read by androidx.core's code through
# R.styleable.ColorStateListItem_android_lStar: it names the app-namespace lStar instead.
find "$out/generated-sources/r" -name R.java -print0 | xargs -0 -r sed -i -E \
  's/^( *)public static final int ColorStateListItem_lStar ?= ?([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/'

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=$app_pkg
PROPS
