#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar (classes into target/classes) and links the
# app's resources with theirs through Debian's aapt into target/app.ap_ and R.java files.
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-x $T/generated-sources/r
mkdir -p $T/aar-x $T/classes $T/generated-sources/r
overlays=()
packages=()
for aar in $T/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar-x/$name
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes -x 'META-INF/*'
    done
    if [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
        # aapt1 reads neither <id name=".."/> nor android:lStar
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i \
            -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
            -e '/<attr name="android:lStar"\/>/d' {} +
        overlays+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${overlays[@]}" \
    -A src/main/assets -I $FW ${extra:+--extra-packages $extra} \
    -J $T/generated-sources/r -F $T/app.ap_
# the lStar alias that androidx.core reads by reflection (aapt1 links against API 29)
for r in $(grep -rl 'ColorStateListItem_lStar' $T/generated-sources/r); do
    sed -i 's#^\(\s*\)public static final int ColorStateListItem_lStar *= *\([0-9]*\);#&\n\1public static final int ColorStateListItem_android_lStar = \2;#' "$r"
done
