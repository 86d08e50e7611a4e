#!/bin/bash
# Unpacks the AARs' classes; makes R and the resources
set -e
cd target
mkdir -p r test-classes/com/android/tools
res=()
for aar in aar/*.aar; do
    d=${aar%.aar}
    unzip -qo $aar -d $d
    unzip -qo $d/classes.jar -d classes
    if [ -s $d/R.txt ]; then
        res+=(-S $d/res)
        pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    --extra-packages ${pkgs#:} -I /usr/share/android-framework-res/framework-res.apk -J r -F app.ap_
printf 'android_resource_apk=%s/app.ap_\nandroid_merged_manifest=%s/../src/main/AndroidManifest.xml\nandroid_custom_package=com.obdatia\n' \
    $PWD $PWD > test-classes/com/android/tools/test_config.properties
