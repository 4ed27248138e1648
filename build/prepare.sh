#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied
# into target/aar-files, puts their classes in target/classes, links src/main/res with their res/
# through Debian's aapt (R.java for the app and each AAR, and the resources APK Robolectric loads,
# with the assets of src/main/assets),
# writes Robolectric's test_config.properties and lays out the compiled sources: src/main/java and
# stubs/java, less the files named in build/left-out.txt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# target/classes is laid anew each build, so no class of an earlier compile hides a failing file.
rm -rf "$T/aar" "$T/sources" "$T/classes"
mkdir -p "$T/aar" "$T/classes" "$T/sources" "$T/test-classes/com/android/tools"

res_args=() packages=()
for f in "$T"/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  dir="$T/aar/$name"
  unzip -q -o "$f" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$T/classes"; fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # Debian's aapt reads older resource files: three text fixes make these AARs link.
    find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -pi \
      -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;' \
      -e 's/<attr format="[^"]*" (name="android:)/<attr $1/g; s/(<attr name="android:[^"]*") format="[^"]*"/$1/g' {} +
    # adyen-3ds2's DividerView redeclares material's divider attributes in other formats: it uses material's.
    if [ "$name" = adyen-3ds2 ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -pi \
        -e 's/<attr format="[^"]*" (name="divider(Color|Thickness)"\/>)/<attr $1/g' {} +
    fi
    # Newer AARs (core 1.6+, material 1.8+) also need: their Android 11+ folders (-v30 and up:
    # dynamic colours and such, which name framework resources API 29 lacks) dropped, so the base
    # ones serve; android:lStar (API 31) dropped from their styleables (its R field is put back
    # below); <macro> values written in place of each @macro/ reference; percent dimens as fractions,
    # bare-number dimens as float items.
    find "$dir/res" -mindepth 1 -maxdepth 1 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +
    find "$dir/res" -name '*.xml' -print0 | perl -e '
      our (%macro, %pct); my @files = split /\0/, do { local $/; <STDIN> }; my %text;
      for my $f (@files) { open my $h, "<", $f or die; local $/; $text{$f} = <$h>;
        $macro{$1} = $2 while $text{$f} =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g;
        $pct{$1} = 1 while $text{$f} =~ /<dimen name="([^"]+)">[\d.]+%<\/dimen>/g; }
      for (1..5) { s/\@macro\/([\w.]+)/$macro{$1}/g for values %macro }
      for my $f (@files) { my $t = $text{$f}; my $o = $t;
        $t =~ s/[ \t]*<macro name="[^"]+">[^<]*<\/macro>\n?//g;
        $t =~ s/\@macro\/([\w.]+)/$macro{$1}/g;
        $t =~ s/[ \t]*<attr name="android:lStar"\/>\n?//g;
        $t =~ s/<dimen name="([^"]+)">([\d.]+%)<\/dimen>/<fraction name="$1">$2<\/fraction>/g;
        $t =~ s/<dimen name="([^"]+)">([\d.]+)<\/dimen>/<item type="dimen" format="float" name="$1">$2<\/item>/g;
        $t =~ s/\@dimen\/([\w.]+)/($pct{$1} ? "\@fraction\/" : "\@dimen\/") . $1/ge;
        if ($t ne $o) { open my $h, ">", $f or die; print $h $t; close $h } }'
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$FRAMEWORK" --extra-packages "$extra" -A src/main/assets \
  -J "$T/sources" -F "$T/resources.ap_"
# core's code reads R.styleable.ColorStateListItem_android_lStar: it names the app lStar's index.
find "$T/sources" -name R.java -exec perl -pi -e \
  's/^(\s*public static final int ColorStateListItem_)lStar( = \d+;)$/$1lStar$2\n$1android_lStar$2/' {} +

# Robolectric's androidx.test:monitor comes as an AAR: its classes.jar goes on the test class path.
rm -rf "$T/test-aar"; unzip -q -o "$T"/test-aar-files/monitor.aar classes.jar -d "$T/test-aar"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.app.tgtg
PROPS

# The compiled sources: every file under src/main/java and stubs/java but those left out.
left_out=$(mktemp)
awk -F'\t' '!/^#/ && NF {print $1}' build/left-out.txt | sort > "$left_out"
for root in src/main/java stubs/java; do
  [ -d "$root" ] || continue
  find "$root" -type f \( -name '*.kt' -o -name '*.java' \) | sort | comm -23 - "$left_out" |
  while IFS= read -r f; do
    mkdir -p "$T/sources/$(dirname "$f")"
    ln -s "$PWD/$f" "$T/sources/$f"
  done
done
rm -f "$left_out"
