#!/usr/bin/env bash
# Writes $OUT/values/public.xml, which pins the id of every entry of the committed R classes
# that some res folder defines (nothing is made up for the others: build/r-check.sh fails the
# build when compiled code uses one), $OUT/values/ids.xml, and $OUT/../app.def, the
# "type name" list of what src/main/res defines.
#
# usage: res-pins.sh OUT_DIR APP_RES_DIR LIB_RES_LIST_FILE R_JAVA...
#   R_JAVA: committed R.java files (hex or decimal ids); the first one is the app's.
set -euo pipefail
out=$1; app_res=$2; lib_res_list=$3; shift 3
mkdir -p "$out/values"
tmp=$(mktemp -d); trap 'rm -rf "$tmp"' EXIT

# ---- "type name" of everything some res folder defines --------------------
defined_in() {   # $1 = res dir
  local res=$1
  [ -d "$res" ] || return 0
  # file-based resources: res/<type>[-qualifiers]/<name>.<ext>
  find "$res" -mindepth 2 -maxdepth 2 -type f ! -path '*/values*/*' | awk -F/ '{
      d=$(NF-1); sub(/-.*/, "", d); n=$NF; sub(/\..*/, "", n); print d, n }'
  # values resources
  find "$res" -mindepth 2 -maxdepth 2 -type f -path '*/values*/*.xml' -print0 | xargs -0 -r cat \
    | tr '\n\r\t' '   ' | grep -o '<[a-zA-Z-][^>]*>' | awk '{
      tag=$0; sub(/^</, "", tag); sub(/[ \/>].*/, "", tag)
      name=""; if (match($0, / name="[^"]*"/)) name=substr($0, RSTART+7, RLENGTH-8)
      type=""; if (match($0, / type="[^"]*"/)) type=substr($0, RSTART+7, RLENGTH-8)
      if (name == "" || index(name, ":") > 0) next
      if (tag == "item") { if (type != "") print type, name; next }
      if (tag ~ /^(string|color|dimen|style|attr|bool|integer|drawable|fraction|plurals)$/) print tag, name
      else if (tag ~ /^(string-array|integer-array|array)$/) print "array", name
      else if (tag == "enum" || tag == "flag") print "id", name }'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "$res" | sed 's#@+id/#id #' || true
}
defined_in "$app_res" | sort -u > "$tmp/app.def"
cp "$tmp/app.def" "$out/../app.def"
: > "$tmp/lib.def"
while read -r d; do defined_in "$d" >> "$tmp/lib.def"; done < "$lib_res_list"
sort -u "$tmp/app.def" "$tmp/lib.def" > "$tmp/all.def"

# ---- "type field id" of the committed R classes ---------------------------
for r in "$@"; do
  awk '
    /static final class [A-Za-z_]+/ { match($0, /class [A-Za-z_]+/); cls = substr($0, RSTART+6, RLENGTH-6) }
    cls != "styleable" && /static final int [A-Za-z0-9_]+ *= *(0x)?[0-9a-fA-F]+ *;/ {
      line = $0; sub(/.*static final int /, "", line); sub(/ *;.*/, "", line)
      split(line, kv, / *= */); print cls, kv[1], kv[2] }' "$r"
done > "$tmp/pins.raw"

# ids -> hex, style fields -> real names (R turns '.' into '_')
awk -v defs="$tmp/all.def" '
  BEGIN { while ((getline l < defs) > 0) { have[l] = 1; split(l, a, " "); if (a[1] == "style") { k = a[2]; gsub(/\./, "_", k); real[k] = a[2] } } }
  function hex(v) { if (v ~ /^0x/) return tolower(v); return sprintf("0x%08x", v + 0) }
  { name = $2; if ($1 == "style" && (name in real)) name = real[name]
    if (($1 " " name) in have) print $1, name, hex($3) }' "$tmp/pins.raw" \
  | sort -u > "$tmp/pins"

# aapt1 aborts ("First type is not attr!") unless type slot 0x01 is attr or empty. The
# committed ids put attr at 0x03 (aapt2 orders types alphabetically), so every other
# type (anim, bool, integer, menu, ...) is pinned to a free slot >= 0x02 by pinning
# one of its entries; slot 0x01 stays empty.
awk -v defs="$tmp/all.def" '
  { used[$1] = 1; t = substr($3, 5, 2); taken[t] = 1 }
  END {
    while ((getline l < defs) > 0) { split(l, a, " "); if (!(a[1] in used) && !(a[1] in first)) first[a[1]] = a[2] }
    slot = 2
    n = 0; for (t in first) types[++n] = t
    for (i = 1; i <= n; i++) for (j = i + 1; j <= n; j++) if (types[j] < types[i]) { x = types[i]; types[i] = types[j]; types[j] = x }
    for (i = 1; i <= n; i++) {
      while (sprintf("%02x", slot) in taken) slot++
      printf "%s %s 0x7f%02x0000\n", types[i], first[types[i]], slot; slot++ } }' "$tmp/pins" >> "$tmp/pins"

{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<!-- generated from the committed R.java files: do not edit -->'
  echo '<resources>'
  awk '{ printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", $1, $2, $3 }' "$tmp/pins"
  echo '</resources>'
} > "$out/values/public.xml"

# aapt1 cannot resolve @id/x before the @+id/x that declares it (forward references,
# e.g. material 1.4.0 timepicker layouts): declare every @+id of every res folder up front
{ { echo "$app_res"; cat "$lib_res_list"; } | while read -r d; do [ -d "$d" ] && grep -rhoE '@\+id/[A-Za-z0-9_]+' "$d" || true; done \
    | sed 's#@+id/##'; } | sort -u \
  | awk 'BEGIN { print "<?xml version=\"1.0\" encoding=\"utf-8\"?>"; print "<resources>" }
         { printf "  <item type=\"id\" name=\"%s\"/>\n", $1 } END { print "</resources>" }' > "$out/values/ids.xml"
echo "res-pins: $(wc -l < "$tmp/pins") pin(s) -> $out/values/public.xml" >&2
