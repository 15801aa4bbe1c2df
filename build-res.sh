#!/usr/bin/env bash
# Runs at generate-sources: unpacks the aar dependencies, makes R and target/resources.ap_ with aapt,
# and the stand-in server's self-signed certificate (once).
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target/classes target/generated-sources/r
res_args=() packages=()
for aar in target/aar/*.aar; do
  dir="${aar%.aar}"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && (cd "$dir" && jar xf "../$(basename "$aar")")
    [ -f "$dir/classes.jar" ] && (cd target/classes && jar xf "../aar/$(basename "$dir")/classes.jar")
  fi
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_ --extra-packages "$extra"
if [ ! -f target/stub-truststore.jks ]; then
  rm -f target/stub-server.jks target/stub.cer
  hosts=$(grep -v '^#' stubs/hosts | awk '{for (i = 2; i <= NF; i++) printf "DNS:%s,", $i}')
  keytool -genkeypair -keystore target/stub-server.jks -storepass changeit -keypass changeit -alias stub \
    -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub-server -ext "SAN=${hosts%,}" -noprompt
  keytool -exportcert -keystore target/stub-server.jks -storepass changeit -alias stub -file target/stub.cer
  keytool -importcert -keystore target/stub-truststore.jks -storepass changeit -alias stub -file target/stub.cer -noprompt
fi
