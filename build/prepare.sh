#!/usr/bin/env bash
# Run by Maven at generate-sources: copies the sources that the build takes into target/src-main,
# unpacks the AARs onto the class path and makes R (and ButterKnife's R2) with Debian's aapt.
# $2: the build directory. $1: the pom's left-out list, one pattern (relative to src/main/java) a line, '#' and what follows is the reason.
set -euo pipefail
cd "$(dirname "$0")/.."
t=${2:-target}
mkdir -p $t/classes $t/aar $t/generated-sources/r

# 1. Sources: src/main/java and the Android library stand-ins in stubs/*/android, less the left-out patterns.
patterns=()
while IFS= read -r line; do
  p=$(echo "${line%%#*}" | xargs)
  [ -n "$p" ] && patterns+=("$p")
done <<< "${1:-}"
rm -rf $t/src-main && mkdir -p $t/src-main
for root in src/main/java stubs/*/android; do
  [ -d "$root" ] || continue
  (cd "$root" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||') | while read -r f; do
    for p in "${patterns[@]+"${patterns[@]}"}"; do [[ $f == $p ]] && continue 2; done
    mkdir -p "$t/src-main/$(dirname "$f")" && cp "$root/$f" "$t/src-main/$f"
  done
done

# 2. AARs: each into target/aar/<name>, its classes onto the class path (target/classes).
res=(-S src/main/res)
pkgs=app.incubator.ui.job:app.incubator.ui.user:app.incubator.ui.boot:app.incubator.skeleton:app.incubator.lib.common
pkgs=$pkgs:app.incubator.ext.share.custom:app.incubator.ext.push.evbenex:app.incubator.ext.push.jpush:com.evbenex.sdk
for aar in $t/aars/*.aar; do
  d=$t/aar/$(basename "$aar" .aar)
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d $t/classes -x "META-INF/*" 2>/dev/null || true
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -d $t/classes -x "META-INF/*" 2>/dev/null || true; done
    touch "$d/.done"
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && pkgs=$pkgs:$pkg
done

# 3. R for the app's package and, with the same values, every other package that reads one; R2 for ButterKnife.
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml "${res[@]}" \
  "${assets[@]+"${assets[@]}"}" -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" \
  -F $t/resources.ap_
for p in ui/boot ui/user; do
  sed 's/\bclass R\b/class R2/' $t/generated-sources/r/app/incubator/$p/R.java > $t/generated-sources/r/app/incubator/$p/R2.java
done
