#!/bin/sh
# Links the app's resources with those of every unpacked AAR (Debian's aapt2, against Debian's
# framework-res.apk): writes the R classes (the app's and each library's) and the resources .ap_
# that Robolectric reads. Usage: aapt.sh <root> <aars dir> <java out> <.ap_ out>
set -e
root=$1; aars=$2; gen=$3; apk=$4
flat=$(dirname "$apk")/flat
rm -rf "$flat" "$gen"; mkdir -p "$flat" "$gen"
links=""
for res in "$aars"/*/res; do
  name=$(basename "$(dirname "$res")")
  aapt2 compile --dir "$res" -o "$flat/$name.zip"
  links="$links -R $flat/$name.zip"
done
aapt2 compile --dir "$root/src/main/res" -o "$flat/app.zip"
packages=$(for d in "$aars"/*; do
  [ -s "$d/R.txt" ] && grep -o ' package="[^"]*' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2
done | paste -sd:)
# The app comes last so that its resources win.
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest "$root/src/main/AndroidManifest.xml" \
  --auto-add-overlay --non-final-ids -o "$apk" --java "$gen" --extra-packages "$packages" $links -R "$flat/app.zip"
