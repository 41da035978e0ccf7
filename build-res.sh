#!/usr/bin/env bash
# Compiles src/main/res with Debian's aapt into target/insweathus.ap_, giving each resource the
# number that R.java holds. R.java stays the R class: aapt writes no R.java here.
set -euo pipefail
cd "$(dirname "$0")"
out=target/res
rm -rf "$out" && mkdir -p target && cp -r src/main/res "$out"
awk -v res="$out" '
  /static final class/ { type = $5; next }
  /public static final int [A-Za-z_0-9]+ = 0x/ {
    name = $5; id = $7; sub(/;.*/, "", id)
    if (type == "id") { ids = ids "  <item type=\"id\" name=\"" name "\"/>\n" }
    else if (type ~ /^(drawable|layout|anim|raw|menu)$/) {
      if (system("ls " res "/" type "*/" name ".* >/dev/null 2>&1") != 0) next
    } else if (system("grep -qs \"<" type " name=\\\"" name "\\\"\" " res "/values/*.xml") != 0) next
    pub = pub "  <public type=\"" type "\" name=\"" name "\" id=\"" id "\"/>\n"
  }
  END {
    printf "<resources>\n%s</resources>\n", ids > (res "/values/ids.xml")
    printf "<resources>\n%s</resources>\n", pub > (res "/values/public.xml")
  }' src/main/java/us/syrofen/insweathus/R.java
aapt package -f -M src/main/AndroidManifest.xml -S "$out" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F target/insweathus.ap_
