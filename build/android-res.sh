#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class path), runs Debian's aapt over the app's and
# the AARs' resources, and writes R.java for the app and for each library package.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-$PWD/target}
FW=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/r
rm -rf "$T/aar-x" "$GEN"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes" "$GEN"
unpack() { # aar, classes dir
  local d=$T/aar-x/$(basename "$1" .aar)
  mkdir -p "$d" && (cd "$d" && jar xf "$1")
  local j
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$2" && jar xf "$j")
  done
  return 0
}
res=()
for aar in "$T"/aars/*.aar; do
  unpack "$aar" "$T/classes"
  d=$T/aar-x/$(basename "$aar" .aar)
  [ -d "$d/res" ] || continue
  # aapt v1 wants ids as items and no format on a framework attr in a declare-styleable.
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
  res+=(-S "$d/res")
done
for aar in "$T"/test-aars/*.aar; do [ -f "$aar" ] && unpack "$aar" "$T/test-classes"; done
rm -rf "$T/classes/META-INF/"*.SF "$T/classes/META-INF/"*.RSA

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I "$FW" -J "$GEN" --output-text-symbols "$T" -F "$T/resources.ap_"

# Each library package gets an R class with the final ids from the app's R.txt.
for d in "$T"/aar-x/*/; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && [ ! -f "$GEN/${pkg//.//}/R.java" ] || continue
  mkdir -p "$GEN/${pkg//.//}"
  awk -v pkg="$pkg" '
    NR == FNR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); final[k] = v; next }
    !(($2 " " $3) in final) { next }
    $2 != type { if (type != "") print "  }"; type = $2; print "  public static final class " type " {" }
    { t = ($1 == "int[]") ? "int[]" : "int"; v = final[$2 " " $3]
      print "    public static " t " " $3 " = " v ";" }
    BEGIN { print "package " pkg ";\npublic final class R {" }
    END { if (type != "") print "  }"; print "}" }
  ' "$T/R.txt" <(sort -k2,2 -s "$d/R.txt") > "$GEN/${pkg//.//}/R.java"
done
