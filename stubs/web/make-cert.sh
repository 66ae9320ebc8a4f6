#!/usr/bin/env bash
# Stand-in certificate for the web stand-in (webstandin.WebStandIn): makes, when missing,
# <targetdir>/webstandin/server.p12 (RSA 2048, CN=webstandin, SAN = every host below),
# trust.p12 holding its certificate, and the hosts file (jdk.net.hosts.file) mapping the hosts
# to 127.0.0.1. Password of both stores: changeit. Usage: make-cert.sh <targetdir>
set -euo pipefail

target="${1:?usage: make-cert.sh <targetdir>}"
dir="$target/webstandin"
pass=changeit
mkdir -p "$dir"

# Every host the code names (src/main/java), the page hosts of the sites it downloads from,
# and media.example for the content's media files.
hosts=(
  backend.example
  api.example
  appsite.example
  developer.example
  media.example
  www.instagram.com
  i.instagram.com
  instagram.com
  api.twitter.com
  twitter.com
  www.twitter.com
  mobile.twitter.com
  www.facebook.com
  m.facebook.com
  web.facebook.com
  facebook.com
  fb.watch
  www.roposo.com
  roposo.com
  mojapp.in
  www.mojapp.in
  mxtakatak.com
  www.mxtakatak.com
  share.myjosh.in
  myjosh.in
  www.youtube.com
  play.google.com
)

san="dns:localhost,ip:127.0.0.1"
for h in "${hosts[@]}"; do san="$san,dns:$h"; done

# Remake the key when it is missing or was made for another host list.
if [ ! -f "$dir/server.p12" ] || [ "$(cat "$dir/san.txt" 2>/dev/null)" != "$san" ]; then
  rm -f "$dir/server.p12" "$dir/trust.p12" "$dir/server.crt"
  keytool -genkeypair -alias webstandin -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=webstandin" -ext "SAN=$san" \
    -storetype PKCS12 -keystore "$dir/server.p12" -storepass "$pass" -keypass "$pass" >/dev/null 2>&1
  printf '%s' "$san" > "$dir/san.txt"
fi

if [ ! -f "$dir/trust.p12" ]; then
  keytool -exportcert -rfc -alias webstandin -keystore "$dir/server.p12" -storepass "$pass" \
    -file "$dir/server.crt" >/dev/null 2>&1
  keytool -importcert -noprompt -alias webstandin -file "$dir/server.crt" \
    -storetype PKCS12 -keystore "$dir/trust.p12" -storepass "$pass" >/dev/null 2>&1
fi

{
  echo "127.0.0.1 localhost"
  for h in "${hosts[@]}"; do echo "127.0.0.1 $h"; done
} > "$dir/hosts.tmp"
mv "$dir/hosts.tmp" "$dir/hosts"
