#!/bin/sh
# Fetches, builds into target/ and runs MainActivityTest under Robolectric.
set -e
T=target C=node_modules/@capacitor/android/capacitor/src/main
npm ci
mvn -q dependency:copy -Dartifact=org.apache.ivy:ivy:2.6.0 -DoutputDirectory=$T
java -jar $T/ivy-2.6.0.jar -ivy ivy.xml -retrieve "$T/lib/[artifact]-[revision].[ext]"
R= P=
for f in $T/lib/*.aar; do
  d=${f%.aar}
  unzip -qo $f -d $d
  mv $d/classes.jar $d.jar
  P=$P:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
  mkdir -p $d/res
  aapt2 compile --dir $d/res -o $d.zip
  R="$R -R $d.zip"
done
aapt2 compile --dir $C/res -o $T/capacitor.zip
aapt2 compile --dir src/main/res -o $T/app.zip
awk '/class/{t=$5} /int/{if(t=="style")gsub("_",".",$4);printf "com.rallalio.samplenotes:%s/%s = 0x%x\n",t,$4,$6}' src/main/java/com/rallalio/samplenotes/R.java >$T/ids.txt
aapt2 link -o $T/app.apk -I $T/lib/android-all-14-robolectric-10818077.jar --manifest src/main/AndroidManifest.xml \
  $R -R $T/capacitor.zip -R $T/app.zip --auto-add-overlay -A src/main/assets -A $C/assets --stable-ids $T/ids.txt \
  --java $T/gen --custom-package com.getcapacitor.android --extra-packages ${P#:}
javac -d $T/classes -cp "$T/lib/*" $(find $C/java $T/gen src -name '*.java')
mkdir -p $T/classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' $PWD/$T/app.apk $PWD/src/main/AndroidManifest.xml >$T/classes/com/android/tools/test_config.properties
java -cp "$T/classes:$T/lib/*" org.junit.runner.JUnitCore com.rallalio.samplenotes.MainActivityTest
