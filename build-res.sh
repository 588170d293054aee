#!/bin/sh
# Makes R.java and target/resources.ap_ with Debian's aapt from src/main/res and the AARs' res.
# Called by the pom in generate-sources, from the project's root; $1 is framework-res.apk.
set -e
out=target/aars
res=""
pkgs=""
for aar in "$out"/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
        # aapt 10 doesn't know the newer <id name="x"/> tag
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
        res="$res -S $dir/res"
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && pkgs="$pkgs${pkgs:+:}$pkg"
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay --non-constant-id \
    -M src/main/AndroidManifest.xml -S src/main/res $res \
    --extra-packages "$pkgs" -I "$1" \
    -J target/generated-sources/r -F target/resources.ap_
