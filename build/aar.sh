#!/usr/bin/env bash
# Run by pom.xml: unpacks the AARs that Maven copied into $1 and puts their classes into $2; with
# "aapt", also makes R and target/resources.ap_ from the app's and the AARs' resources.
set -eu
aars=$1 classes=$2
res=() packages=()
for aar in "$aars"/*/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -x 'META-INF/*' -d "$classes"; fi
  done
  if [ -d "$dir/res" ]; then
    # aapt 1 takes no <id name="x"/> shorthand
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's/<id \(name="[^"]*"\) *\/>/<item type="id" \1\/>/g' {} +
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
[ "${3:-}" = aapt ] || exit 0
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
