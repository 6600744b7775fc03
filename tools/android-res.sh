#!/bin/bash
# Unpacks the AARs (classes into target/classes, res/ patched for Debian's aapt v1), then runs aapt: R.java for the
# app and for every AAR with resources, and target/app-res.apk, the binary resources that Robolectric loads.
set -euo pipefail
APP_PKG="$1"; T=target; FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f "$FRAMEWORK" ] || {
  echo "need: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
explode_aars() {   # $1 = folder of *.aar, $2 = class output folder
  local aar d j stamp="$2/.aars-unpacked-$(basename "$1")"; mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue; d="${aar%.aar}"
    [ -d "$d" ] && [ "$d" -nt "$aar" ] && continue
    rm -rf "$d"; unzip -qo "$aar" -d "$d"; rm -f "$stamp"
    if [ -d "$d/res" ]; then   # aapt v1 reads neither <id>, format= on android: attrs, nor forward @id/ references
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name=#<item type="id" name=#g' -e 's#</id>#</item>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  done
  [ -f "$stamp" ] && return 0
  for j in "$1"/*/classes.jar "$1"/*/libs/*.jar; do   # keep META-INF: kotlinc needs *.kotlin_module
    if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi; done; touch "$stamp"
}
explode_aars $T/aars/main $T/classes
explode_aars $T/aars/test $T/classes
RES=(-S src/main/res); ASSETS=(); PKGS=()   # app res first: the first -S wins
[ -d src/main/assets ] && ASSETS+=(-A src/main/assets)
for m in $T/aars/main/*/AndroidManifest.xml; do
  d=$(dirname "$m")
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    RES+=(-S "$d/res"); PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)"); fi
  if [ -d "$d/assets" ]; then ASSETS+=(-A "$d/assets"); fi
done
# library packages whose code the app or stubs/ read R from, and that ship no resources of their own here
for p in $(cat stubs/r-packages.txt 2>/dev/null); do PKGS+=("$p"); done
rm -rf $T/r-new; mkdir -p $T/r-new $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  "${RES[@]}" "${ASSETS[@]}" --custom-package "$APP_PKG" --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -J $T/r-new -F $T/app-res.apk
(cd $T/r-new && find . -name R.java) | while read -r f; do   # copy only changed R: javac can then skip
  cmp -s "$T/r-new/$f" "$T/generated-sources/r/$f" ||
    { mkdir -p "$(dirname "$T/generated-sources/r/$f")"; cp "$T/r-new/$f" "$T/generated-sources/r/$f"; }
done
