#!/usr/bin/env bash
# Runs in generate-sources (after maven-dependency-plugin copied AARs to target/aar and
# target/aar-test). Explodes AARs, puts their classes on the classpath, filters library
# resources for API-29 aapt, generates R.java for app + every library package, packs
# target/resources.ap_ and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
BASE=$PWD
T=$BASE/target
AAPT=${AAPT:-aapt}
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res

command -v "$AAPT" >/dev/null || { echo "build-res.sh: aapt not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "build-res.sh: $FRAMEWORK missing (apt-get install android-framework-res)" >&2; exit 1; }

rm -rf "$T/aar-x" "$T/generated-sources/r" "$T/src"
mkdir -p "$T/aar-x" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools" "$BASE/src/main/assets"

# Make one library res/ dir digestible for aapt v1 against the API-29 framework.
filter_res() {
  # qualifiers -v30 and up need framework resources newer than API 29: drop those dirs
  find "$1" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
  perl -e '
    use strict; use warnings;
    my $res = shift;
    my @all = split /\n/, `find "$res" -name "*.xml"`;
    my %macro;   # aapt2-only <macro> (material 1.9): inline its value at every @macro/ use
    for my $f (grep { m{/values[^/]*/[^/]+$} } @all) {
      open my $h, "<", $f or die; local $/; my $s = <$h>;
      $macro{$1} = $2 while $s =~ m{<macro name="([^"]+)">([^<]*)</macro>}g;
    }
    for (1..5) { s{\@macro/([\w.]+)}{$macro{$1} // die "unknown macro $1"}ge for values %macro }
    for my $f (@all) {
      open my $h, "<", $f or die; my $s = do { local $/; <$h> }; close $h;
      my $o = $s;
      $s =~ s{\@macro/([\w.]+)}{$macro{$1} // die "unknown macro $1 in $f"}ge;
      if ($f =~ m{/values[^/]*/[^/]+$}) {
        $s =~ s{\s*<macro name="[^"]+">[^<]*</macro>}{}g;
        $s =~ s{<id\b([^>]*?)\s*/>}{<item type="id"$1/>}g;                 # <id name=x/> -> <item type=id>
        $s =~ s{<dimen name="([^"]+)">([^<]*%)</dimen>}{<item name="$1" type="dimen">$2</item>}g;  # fraction dimens
        $s =~ s{<item name="android:lStar">[^<]*</item>}{}g;             # API 31 attr in styles
        $s =~ s{(<attr\b[^>]*>)}{ my $t = $1;
          if ($t =~ /name="android:lStar"/) { $t = q{<attr name="android_lStar" format="float"/>} }
          elsif ($t =~ /name="android:/) { $t =~ s/\s+format="[^"]*"// }  # no format= on framework attrs
          $t }ge;
      } else {
        $s =~ s{\s+android:lStar="[^"]*"}{}g;
        $s =~ s{"\@id/}{"\@+id/}g;                                      # forward @id refs
      }
      if ($s ne $o) { open $h, ">", $f or die; print $h $s; close $h }
    }
  ' "$1"
}

# Explode one AAR into $2 and unzip its classes (incl. META-INF/*.kotlin_module, which kotlinc
# needs to see Kotlin top-level/extension functions) into the class dir $3.
explode() {
  mkdir -p "$2"
  unzip -q -o "$1" -d "$2"
  if [ -f "$2/classes.jar" ]; then unzip -q -o "$2/classes.jar" -d "$3"; fi
  for j in "$2"/libs/*.jar; do unzip -q -o "$j" -d "$3"; done
}

shopt -s nullglob
RES_ARGS=(-S "$APP_RES")   # first -S wins; libraries are overlays (--auto-add-overlay)
EXTRA_PKGS=(app.pelberia.bhandari.shiva.mahadev.ringtone.reels)  # handlers/EditControlsListener reads R from this package
for aar in "$T"/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  explode "$aar" "$d" "$T/classes"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -s "$d/R.txt" ] && [ -n "$pkg" ]; then EXTRA_PKGS+=("$pkg"); fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    filter_res "$d/res"
    RES_ARGS+=(-S "$d/res")
  fi
done
for aar in "$T"/aar-test/*.aar; do
  # test-only AARs (androidx.test:monitor via robolectric): classes only, into test-classes
  [ -e "$T/aar/$(basename "$aar")" ] || explode "$aar" "$T/aar-x/test-$(basename "$aar" .aar)" "$T/test-classes"
done

EXTRA=$(IFS=:; echo "${EXTRA_PKGS[*]}")
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" "${RES_ARGS[@]}" \
  -A "$BASE/src/main/assets" -J "$T/generated-sources/r" --extra-packages "$EXTRA" \
  --output-text-symbols "$T" \
  -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=app.pelberia.bhandari.shiva.mahadev.ringtone
PROPS
echo "build-res.sh: R for ${#EXTRA_PKGS[@]} library packages, resources at $T/resources.ap_"
