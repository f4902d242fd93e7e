#!/usr/bin/env bash
# Android steps Maven can't do itself, run in generate-sources:
#  1. the sources in the build: src/main/java less the pom's excludes (plus its includes) into target/src-in
#  2. each AAR's classes and jars unpacked into target/classes, its res and package noted
#  3. Debian's aapt makes R for the app and every library package, and target/resources.ap_
#  4. Robolectric's test_config.properties; the native libhelp stand-in built with gcc
# Usage: build-android.sh TARGET_DIR "EXCLUDES" "INCLUDES"
set -euo pipefail
base=$(cd "$(dirname "$0")" && pwd)
target=$1; excludes=${2:-}; includes=${3:-}
app=mn/gmobile/mygmobile

# 1. sources in the build
rm -rf "$target/src-in"; mkdir -p "$target/src-in"
cp -r "$base/src/main/java/." "$target/src-in/"
( cd "$target/src-in/$app"; for p in $excludes; do rm -rf $p; done )
for p in $includes; do mkdir -p "$(dirname "$target/src-in/$app/$p")"; cp "$base/src/main/java/$app/$p" "$target/src-in/$app/$p"; done

# 2. AARs
aars="$target/aars"; unpacked="$target/aar-unpacked"; classes="$target/classes"
mkdir -p "$classes" "$unpacked"
resargs=(); pkgs=(com.mukesh)
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar); dir="$unpacked/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; (cd "$dir" && unzip -q -o "$aar")
    # Debian's aapt reads no aapt2-only forms: rewrite them in the unpacked copy.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
      find "$dir/res" -name '*.xml' -path '*/values*' -exec perl -0pi -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#$1#g' {} +
      find "$dir/res" -name '*.xml' -path '*/values*' -exec perl -0pi -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr $1#g' {} +
      find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$classes" && unzip -q -o "$jar")
  done
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && resargs+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
# Library packages the bindings name whose own R this aapt would not write otherwise.
pkgs+=(androidx.preference.ktx)

# 3. aapt
rdir="$target/generated-sources/r"; rm -rf "$rdir"; mkdir -p "$rdir"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^mn.gmobile.mygmobile$' | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
  -S "$base/src/main/res" "${resargs[@]}" --extra-packages "$extra" \
  $( [ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets" ) \
  -J "$rdir" -F "$target/resources.ap_"
# This aapt knows no res/navigation: the graphs live in res/xml, and R.navigation names the same ids.
nav=""
for f in "$base"/src/main/res/xml/*.xml; do
  [ -f "$f" ] && grep -q '<navigation' "$f" && { n=$(basename "$f" .xml); nav+="        public static final int $n = xml.$n;\n"; }
done
perl -0pi -e 's/\}\s*\z/    public static final class navigation {\n'"$nav"'    }\n}\n/' "$rdir/mn/gmobile/mygmobile/R.java"

# 4. Robolectric's resources and the native stand-in
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=mn.gmobile.mygmobile
EOF
if [ -f "$base/stubs/native/help.c" ]; then
  JAVA_HOME=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
  mkdir -p "$target/native"
  gcc -shared -fPIC -O2 -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
    -o "$target/native/libhelp.so" "$base/stubs/native/help.c"
fi
