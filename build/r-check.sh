#!/usr/bin/env bash
# usage: r-check.sh FINAL_R_TXT SRC_DIR...
# Fails, naming each one, when a compiled source uses an entry of the app's R class
# (R.type.name, or com.zenvovan.vibio.R.type.name) that no res folder defines: the committed
# R.java holds ids for resources src/main/res may not have yet, and javac inlines them.
set -euo pipefail
rtxt=$1; shift
missing=$(
  for d in "$@"; do [ -d "$d" ] && find "$d" \( -name '*.java' -o -name '*.kt' \) ! -name R.java -print0; done \
    | xargs -0 -r grep -HoE '(^|[^A-Za-z0-9_.]|com\.zenvovan\.vibio\.)R\.[a-z]+\.[A-Za-z0-9_]+' \
    | sed -E 's#^([^:]*):.*R\.([a-z]+)\.([A-Za-z0-9_]+)$#\2 \3 \1#' \
    | awk -v rtxt="$rtxt" 'BEGIN { while ((getline l < rtxt) > 0) { split(l, a, " "); have[a[2] " " a[3]] = 1 } }
        !(($1 " " $2) in have) { print "  R." $1 "." $2 "  (" $3 ")" }' | sort -u)
if [ -n "$missing" ]; then
  echo "r-check: compiled code uses R entries that src/main/res does not define:" >&2
  echo "$missing" >&2
  exit 1
fi
echo "r-check: every R entry the compiled sources use is defined"
