#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (their classes into target/classes, or
# target/test-classes for test-only ones) and runs Debian's aapt over the app's and the
# libraries' resources: R classes into target/generated-sources/r, the resource table and
# assets into target/resources.ap_ for Robolectric.
set -e
cd "$(dirname "$0")"
top=$PWD/target
rm -rf "$top/aar-x" "$top/generated-sources/r"
mkdir -p "$top/aar-x" "$top/classes" "$top/test-classes" "$top/generated-sources/r"
resources=()
packages=()
for aar in "$top"/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$top/aar-x/$name
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    out=$top/test-classes
    [ -f "$top/aar/main/$name.aar" ] && out=$top/classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$out" && jar xf "$jar")
    done
    if [ "$out" = "$top/classes" ] && [ -d "$dir/res" ]; then
        # Debian's aapt knows no AAPT2 <id name="..."/> tag.
        find "$dir/res" -name '*.xml' -path '*values*' \
            -exec sed -i 's|<id name="\([^"]*\)"[^/]*/>|<item type="id" name="\1"/>|g' {} +
        resources+=(-S "$dir/res")
        if [ -s "$dir/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${resources[@]}" \
    -A src/main/assets \
    --extra-packages "$extra" \
    -J "$top/generated-sources/r" \
    -F "$top/resources.ap_"
