#!/usr/bin/env bash
# Runs Debian's aapt once over every folder's src/main/res: writes each R.java the code imports
# (one id set) and the resource apk (with the test host's assets) that Robolectric loads, named in test_config.properties.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
root=$(dirname "$here")
# optional arguments (the example host app): <target dir> <assets dir> <class dir for test_config.properties>
target="${1:-$here/target}"
assets="${2:-$here/src/test/assets}"
classes="${3:-$target/test-classes}"
gen="$target/generated-sources/r"
mkdir -p "$gen" "$classes/com/android/tools"
manifest="$root/001_jgssp/src/main/AndroidManifest.xml"
res=()
for d in "$root"/0*/src/main/res; do [ -d "$d" ] && res+=(-S "$d"); done
# the host app's assets (its adjg_config.json)
[ -d "$assets" ] && res+=(-A "$assets")
pkgs=cn.jiguang.jgssp.adapter.baidu:cn.jiguang.jgssp.adapter.gdt:cn.jiguang.jgssp.adapter.huiying:cn.jiguang.jgssp.adapter.jiguang:cn.jiguang.jgssp.adapter.ksad:cn.jiguang.jgssp.adapter.kuaishou:cn.jiguang.jgssp.adapter.mintegral:cn.jiguang.jgssp.adapter.octopus:cn.jiguang.jgssp.adapter.tianmu:cn.jiguang.jgssp.adapter.toutiao
aapt package -f -m -J "$gen" -M "$manifest" "${res[@]}" --auto-add-overlay \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" \
    -F "$target/resources.ap_"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$manifest
android_custom_package=cn.jiguang.jgssp
PROPS
