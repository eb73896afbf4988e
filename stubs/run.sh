#!/bin/bash
# Starts the stand-in of the vendor's servers (stubs/CL_VendorServer.java) on 127.0.0.1:443,
# runs the command given, then stops the stand-in. Binding port 443 takes root.
# The JVM that should reach the stand-in takes -Djdk.net.hosts.file=stubs/hosts and
# -Djavax.net.ssl.trustStore=stubs/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit.
set -e
cd "$(dirname "$0")/.."
ls target/lib/json-*.jar >/dev/null 2>&1 || mvn -B -q dependency:copy-dependencies
if [ ! -f stubs/truststore.p12 ]; then
  # a self-signed certificate for every host name of stubs/hosts, made here and not committed
  san=$(awk '{ for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i }' stubs/hosts)
  rm -f stubs/keystore.p12
  keytool -genkeypair -alias vendor -keyalg RSA -keysize 2048 -validity 3650 -dname CN=vendor.example \
    -ext "SAN=$san" -keystore stubs/keystore.p12 -storetype PKCS12 -storepass changeit
  keytool -exportcert -alias vendor -keystore stubs/keystore.p12 -storepass changeit -file target/vendor.cer
  keytool -importcert -noprompt -alias vendor -file target/vendor.cer -keystore stubs/truststore.p12 \
    -storetype PKCS12 -storepass changeit
fi
java -cp "target/lib/*" stubs/CL_VendorServer.java &
server=$!
trap 'kill $server 2>/dev/null' EXIT
for i in $(seq 60); do
  (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && break
  kill -0 $server 2>/dev/null || exit 1
  sleep 0.5
done
"$@"
