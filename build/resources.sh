#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml), from the project root.
#  1. Unpacks the AARs that maven-dependency-plugin copied to target/aar: their classes go to
#     target/classes (so both compilers and the tests see them), their res/ to target/aar-res.
#  2. Runs Debian's aapt on src/main/res and the AARs' res: R classes for the app, for com.cybedex
#     and for each AAR package into target/generated-sources/r, and the packaged resources
#     (target/resources.ap_) that Robolectric loads through test_config.properties.
#     The project holds some library R classes itself (androidx/fragment/R$id.java, ...): the
#     generated copies of those nested classes are dropped, and res/values/public.xml pins their ids.
#  3. Copies src/main/java to target/src, less the files that build/excluded.txt names.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# target/classes is made anew each build, so no class of a file now left out stays behind from an earlier one
rm -rf "$T/classes" "$T/aar-res" "$T/generated-sources/r" "$T/src" "$T/generated-test-resources/robolectric"
mkdir -p "$T/aar-res" "$T/aar-tmp" "$T/classes" "$T/generated-sources/r" "$T/generated-test-resources/robolectric/com/android/tools"

packages=()
res_args=(-S src/main/res)
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  tmp="$T/aar-tmp/$name"
  rm -rf "$tmp" && mkdir -p "$tmp"
  (cd "$tmp" && jar xf "$OLDPWD/$aar")
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    # META-INF goes, but for the Kotlin module files that make a package's top-level functions visible
    [ -f "$jar" ] && (cd "$T/classes" && jar xf "$OLDPWD/$jar" && { [ ! -d META-INF ] || find META-INF -type f ! -name '*.kotlin_module' -delete; })
  done
  if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
    mv "$tmp/res" "$T/aar-res/$name"
    # aapt links against API 29: resources for API 30 and later stay out
    find "$T/aar-res/$name" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
    # aapt 1 reads neither <id name=".."/>, a format on an android: attribute of a styleable, a <dimen> fraction,
    find "$T/aar-res/$name" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<id name="([^"]*)"\/>/<item type="id" name="\1"\/>/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's/<dimen name="([^"]*)">([0-9.]+%)<\/dimen>/<item name="\1" type="dimen">\2<\/item>/g' {} +
    # nor a layout's reference to an id that a later view declares
    find "$T/aar-res/$name" -path '*/layout*' -name '*.xml' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
    res_args+=(-S "$T/aar-res/$name")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
rm -rf "$T/aar-tmp"

# R classes only for the AAR packages whose code reads its R
referenced=$(grep -rhoaE '[a-z][a-z0-9_]*(/[a-z0-9_]+)+/R\$[a-z]+' "$T/classes" | sed 's/\/R\$.*//; s/\//./g' | sort -u)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -xF "$referenced" | paste -sd: -)
extra="com.cybedex${extra:+:$extra}"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"

# aapt's comments make up most of each R.java: drop them
find "$T/generated-sources/r" -name R.java -exec perl -0pi -e 's|/\*.*?\*/\s*||gs' {} +

# Drop the nested R classes that the project holds as R$<type>.java files of its own.
for own in $(cd src/main/java && find . -name 'R$*.java'); do
  own=${own#./}
  dir=$(dirname "$own")
  type=$(basename "$own" .java); type=${type#R\$}
  generated="$T/generated-sources/r/$dir/R.java"
  [ -f "$generated" ] || continue
  awk -v t="$type" '
    $0 ~ "public static final class " t " \\{" { skip = 1; next }
    skip && /^    \}/ { skip = 0; next }
    !skip' "$generated" > "$generated.tmp" && mv "$generated.tmp" "$generated"
done

cp -r src/main/java "$T/src"
# javac skips a top-level class R$id when a library's class file names R$id as R's nested class: the
# project's own R$ classes are compiled here, on their own
find src/main/java -name 'R$*.java' -print0 | xargs -0 -r javac --release 17 -d "$T/classes"
{ grep -v '^\s*\(#\|$\)' build/excluded.txt || true; } | (cd "$T/src" && xargs -r -d '\n' rm -f --)

cat > "$T/generated-test-resources/robolectric/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.cybedex.driver2
EOF
