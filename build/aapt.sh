#!/usr/bin/env bash
# aapt1 step of the Maven build (run by maven-antrun-plugin in generate-sources):
#  * packages src/main/res + every unpacked AAR's res into target/resources.ap_
#  * checks the committed R classes against aapt's ids, and that every R entry the compiled
#    sources use is defined (build/r-check.sh)
#  * writes R.java for every library package that has resources (a package whose R.java is
#    committed keeps it)
#  * writes Robolectric's com/android/tools/test_config.properties
set -euo pipefail
: "${BASEDIR:?}" "${BUILD_DIR:?}" "${SRC_DIR:?}" "${STUBS_DIR:?}" "${R_GEN_DIR:?}" "${APP_PACKAGE:?}" "${FRAMEWORK_RES:?}" "${TEST_OUT:?}"
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES: apt-get install android-framework-res" >&2; exit 1; }

manifest=$BASEDIR/src/main/AndroidManifest.xml
app_res=$BASEDIR/src/main/res
assets=$BASEDIR/src/main/assets
pins=$BUILD_DIR/generated-res/pins
apk=$BUILD_DIR/resources.ap_

rm -rf "$R_GEN_DIR" "$pins" "$BUILD_DIR/aapt-r"; mkdir -p "$R_GEN_DIR" "$pins" "$BUILD_DIR/empty-assets" "$BUILD_DIR/aapt-r"
[ -d "$assets" ] || assets=$BUILD_DIR/empty-assets

# library res folders (deterministic order: the order Maven unpacked them is not)
: > "$BUILD_DIR/lib-res.txt"
for d in "$BUILD_DIR"/aars/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then echo "$d/res" >> "$BUILD_DIR/lib-res.txt"; fi
done

# aapt1 cannot read two aapt2-era idioms found in AAR values: normalise the unpacked copies
#  <id name="x"/>                       -> <item type="id" name="x"/>   (savedstate, lifecycle 2.3)
#  <attr format="f" name="android:x"/>  -> <attr name="android:x"/>     (constraintlayout 2.0.x)
while read -r d; do
  find "$d" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
done < "$BUILD_DIR/lib-res.txt"

# committed R classes (app first) -> public.xml
mapfile -t committed_r < <(cd "$SRC_DIR" && find . -name R.java | sed 's|^\./||' | sort)
r_files=()
app_r=${APP_PACKAGE//.//}/R.java
[ -f "$SRC_DIR/$app_r" ] && r_files+=("$SRC_DIR/$app_r")
for f in "${committed_r[@]}"; do [ "$f" = "$app_r" ] || r_files+=("$SRC_DIR/$f"); done
bash "$BASEDIR/build/res-pins.sh" "$pins" "$app_res" "$BUILD_DIR/lib-res.txt" "${r_files[@]}"

res_args=()
[ -d "$app_res" ] && res_args+=(-S "$app_res")          # first -S wins in aapt1
while read -r d; do res_args+=(-S "$d"); done < "$BUILD_DIR/lib-res.txt"
res_args+=(-S "$pins")                                    # pins + ids

"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -I "$FRAMEWORK_RES" -A "$assets" "${res_args[@]}" \
  -J "$BUILD_DIR/aapt-r" --output-text-symbols "$BUILD_DIR" -F "$apk"
# ($BUILD_DIR/aapt-r gets aapt's own app R.java: unused, the committed one is the app's R)

# every committed R entry that a res folder defines must hold exactly the id aapt gave
# (R.txt uses the R field names); what no res folder defines is not in R.txt
for f in "${committed_r[@]}"; do
  awk -v rfile="$f" '
    NR == FNR { if ($1 == "int") id[$2 " " $3] = tolower($4); next }
    /static final class [A-Za-z_]+/ { match($0, /class [A-Za-z_]+/); cls = substr($0, RSTART+6, RLENGTH-6) }
    cls != "styleable" && /static final int [A-Za-z0-9_]+ *= *(0x)?[0-9a-fA-F]+ *;/ {
      l = $0; sub(/.*static final int /, "", l); sub(/ *;.*/, "", l); split(l, kv, / *= */)
      v = kv[2]; if (v !~ /^0x/) v = sprintf("0x%08x", v + 0); v = tolower(v)
      if (!((cls " " kv[1]) in id)) next
      n++
      if (id[cls " " kv[1]] != v) { bad++; printf "id mismatch %s: R.%s.%s = %s, apk has %s\n", rfile, cls, kv[1], v, id[cls " " kv[1]] } }
    END { printf "pin check %s: %d ids, %d mismatch(es)\n", rfile, n, bad; exit bad > 0 }' "$BUILD_DIR/R.txt" "$SRC_DIR/$f"
done
bash "$BASEDIR/build/r-check.sh" "$BUILD_DIR/R.txt" "$SRC_DIR" "$STUBS_DIR"

# R.java of each library package: its own R.txt symbols with the final ids (like AGP);
# a package whose R.java is committed (androidx.cardview) keeps the committed one
libs=0
for d in "$BUILD_DIR"/aars/*/; do
  d=${d%/}
  [ -s "$d/R.txt" ] || continue
  pkg=$(grep -o ' package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ "$pkg" = "$APP_PACKAGE" ] && continue
  [ -f "$SRC_DIR/${pkg//.//}/R.java" ] && continue
  bash "$BASEDIR/build/lib-r.sh" "$BUILD_DIR/R.txt" "$R_GEN_DIR" "$pkg" "$d/R.txt"; libs=$((libs+1))
done
extra="$libs library R classes"

mkdir -p "$TEST_OUT/com/android/tools"
cat > "$TEST_OUT/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$apk
android_merged_manifest=$manifest
android_merged_assets=$assets
android_custom_package=$APP_PACKAGE
EOF
echo "aapt: $apk ($(wc -l < "$BUILD_DIR/lib-res.txt") library res dirs, R for: $extra)"
