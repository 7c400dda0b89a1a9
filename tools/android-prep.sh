#!/usr/bin/env bash
# Prepares an Android build without the SDK: unpacks the AARs' classes into target/classes, runs Debian's
# aapt over the app's and the libraries' resources (R classes + target/resources.ap_ for Robolectric),
# generates the view bindings, and copies src/main/java less the files not yet built into target/app-src.
# Usage: android-prep.sh <aars.txt> <target dir> <app package> [excluded source files]
set -euo pipefail
list=$1; out=$2; pkg=$3; excluded=${4:-}
AAPT=${AAPT:-aapt}; FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$AAPT" >/dev/null && [ -f "$FRAMEWORK_RES" ] || {
  echo "need aapt + framework-res.apk: apt-get install -y aapt android-framework-res" >&2; exit 1; }
rm -rf "$out/aars" "$out/jetified" "$out/generated-sources/aapt" "$out/app-src"
mkdir -p "$out/aars" "$out/jetified" "$out/classes" "$out/generated-sources/aapt"
res=(-S src/main/res); pkgs=(); i=0
IFS=: read -r -a aars < "$list" || true
# Libraries built on the old support library are jetified first, as Android's build does (jars in target/jetifier)
jet=()
for k in "${!aars[@]}"; do
  f=${aars[$k]}
  case $f in ''|*/androidx/*|*/com/google/android/*) continue;; esac
  unzip -p "$f" classes.jar > "$out/aars/classes.jar" 2>/dev/null || continue
  grep -qa android/support/ <(unzip -p "$out/aars/classes.jar") || continue
  aars[$k]="$out/jetified/$(basename "$f")"; jet+=("$f" "${aars[$k]}")
done
rm -f "$out/aars/classes.jar"
[ ${#jet[@]} = 0 ] || java -cp "$out/jetifier/*" tools/Jetify.java "${jet[@]}"
for f in "${aars[@]}"; do
  [ -n "$f" ] || continue
  i=$((i+1)); d="$out/aars/$(printf %03d $i)-$(basename "$f" .aar)"
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out/classes"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name=#<item type="id" name=#g; s#</id>#</item>#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    rm -rf "$d"/res/*-v3[0-9]      # API 30+ qualifiers name framework res that API 29 lacks
    res+=(-S "$d/res")
  fi
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# The NineGridView R class is checked in (src/main/java/me/simple/view/R.java); the statictable package reads the app's R.
pkgs+=(com.seltetia.statictable)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
"$AAPT" package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I "$FRAMEWORK_RES" --extra-packages "$extra" -J "$out/generated-sources/aapt" -F "$out/resources.ap_"
# The app's Manifest class (its custom permission) is checked in.
rm -f "$out/generated-sources/aapt/${pkg//.//}/Manifest.java"
java tools/GenViewBinding.java src/main/res "$out/generated-sources/viewbinding" "$pkg"
cp -r src/main/java "$out/app-src"
for f in $excluded; do rm -f "$out/app-src/"$f; done
