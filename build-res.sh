#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class path and
# links all resources with aapt2 into target/resources.ap_ and the R classes.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")" && pwd)"
aars="$target/aars"
work="$target/aar-res"
mkdir -p "$work" "$target/classes" "$target/generated-sources/r"
links=()
packages=()
for aar in "$aars"/*.aar; do
    name="$(basename "$aar" .aar)"
    dir="$work/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        if [ -f "$dir/classes.jar" ]; then
            unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
        fi
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            aapt2 compile --dir "$dir/res" -o "$dir/res.zip"
        fi
    fi
    [ -f "$dir/res.zip" ] && links+=(-R "$dir/res.zip")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt2 compile --dir "$base/src/main/res" -o "$work/app.zip"
extra="$(IFS=:; echo "${packages[*]}")"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
# The manifest's <queries> (API 30) is newer than this aapt2 knows: a warning, not an error.
aapt2 link --auto-add-overlay --warn-manifest-validation "${links[@]}" "$work/app.zip" \
    --manifest "$base/src/main/AndroidManifest.xml" \
    --stable-ids "$base/src/main/res-ids/stable-ids.txt" \
    -I /usr/share/android-framework-res/framework-res.apk "${assets[@]}" \
    --java "$target/generated-sources/r" --extra-packages "$extra" \
    -o "$target/resources.ap_"
