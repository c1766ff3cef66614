#!/usr/bin/env bash
set -euo pipefail
BASE=$1; OUT=$2
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN="$OUT/generated-sources/r"
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "missing $FW: apt-get install android-framework-res" >&2; exit 1; }
res_args=(-S "$BASE/src/main/res"); pkgs=(); declare -A rtxt; MODE=${R_MODE:-rtxt}
for scope in main test; do
  classes="$OUT/classes"; [ $scope = test ] && classes="$OUT/test-classes"; mkdir -p "$classes"
  for aar in "$OUT/aar-files/$scope"/*.aar; do
    [ -f "$aar" ] || continue
    d="$OUT/aar/$scope/$(basename "$aar" .aar)"; rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      if unzip -Z1 "$j" | grep -q '^META-INF/'; then unzip -qq -o "$j" -d "$classes" -x 'META-INF/*'
      else unzip -qq -o "$j" -d "$classes"; fi
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # AAPT2-only syntax that aapt v1 rejects (see Problems)
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
        -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g' {} +
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
      res_args+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then   # the library has resource symbols -> it needs its own R class
      p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && { pkgs+=("$p"); rtxt[$p]="${rtxt[$p]:-} $d/R.txt"; }
    fi
  done
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$GEN"; mkdir -p "$GEN" "$OUT/merged"
cp "$BASE/src/main/AndroidManifest.xml" "$OUT/merged/AndroidManifest.xml"
asset_args=(); [ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets")
extra_args=(); [ "$MODE" = extra ] && extra_args=(--extra-packages "$extra")
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$OUT/merged/AndroidManifest.xml" -I "$FW" "${res_args[@]}" "${asset_args[@]}" \
  -J "$GEN" "${extra_args[@]}" --output-text-symbols "$OUT" -F "$OUT/app-res.apk"
set +x
if [ "$MODE" = rtxt ]; then
  app=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
  for p in "${!rtxt[@]}"; do
    [ "$p" = "$app" ] && continue
    dir="$GEN/${p//.//}"; mkdir -p "$dir"
    # every field aliases the app R field; symbols absent from the merged resources are dropped
    sort -u ${rtxt[$p]} | awk -v pkg="$p" -v app="$app" '
      FNR == NR { have[$2 " " $3] = 1; next }
      !(($2 " " $3) in have) { dropped++; next }
      { t=$2; if (!(t in body)) order[++n]=t
        body[t] = body[t] "    public static final " $1 " " $3 " = " app ".R." t "." $3 ";\n" }
      END { print "package " pkg ";\n\npublic final class R {"
            for (i = 1; i <= n; i++) print "  public static final class " order[i] " {\n" body[order[i]] "  }"
            print "}"
            if (dropped) printf "R %s: %d symbols not in merged resources, dropped\n", pkg, dropped > "/dev/stderr" }' \
      "$OUT/R.txt" - > "$dir/R.java"
  done
fi
