#!/usr/bin/env bash
# Android resources without the Android SDK: unpacks the library AARs, rewrites what Debian's aapt (v1) cannot
# read, merges the manifests, builds a stub of the framework resources newer than API 29, runs aapt, writes R
# for the app and each library, and Robolectric's config. Run by Maven at generate-sources (see pom.xml).
# Argument: the android-all jar (its android/R$* constants give the framework stub its ids).
set -euo pipefail
cd "$(dirname "$0")/.."
ANDROID_ALL=${1:-}
PKG=com.lulu.in
T=target
OUT=$T/android
GEN=$T/generated-sources/aapt
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null || [ ! -f $FRAMEWORK ] || ! command -v unzip >/dev/null; then
  if [ "$(id -u)" = 0 ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip >/dev/null
  else
    echo "resources.sh: aapt, android-framework-res and unzip are needed: run 'sudo apt-get install aapt android-framework-res unzip'" >&2
    exit 1
  fi
fi
mkdir -p $OUT $GEN $T/aars

# aapt v1 rewrites of aapt2-only constructs, applied to a copy of a res folder.
rewrite() {
  local res=$1
  find "$res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
    s/<dimen name="([^"]+)">([-0-9.]+%)<\/dimen>/<item name="$1" type="dimen" format="fraction">$2<\/item>/g;
    s/<font name="([^"]+)">([^<]*)<\/font>/<item type="font" name="$1">$2<\/item>/g;
    s/<attr ([^>]*name="android:[^"]*"[^>]*)>/my $a = $1; $a =~ s{\s*format="[^"]*"}{}; "<attr $a>"/ge;'
  find "$res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's/="\@id\//="\@+id\//g'
  find "$res" -name '*.xml' -print0 | xargs -0 -r perl -0 -e '
    my (%m, %text);
    for my $f (@ARGV) { local $/; open my $h, "<", $f or die; $text{$f} = <$h>; $m{$1} = $2 while $text{$f} =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g; }
    exit unless %m;
    for my $f (@ARGV) { my $t = $text{$f};
      $t =~ s/\s*<macro name="[^"]+">[^<]*<\/macro>//g; $t =~ s/\@macro\/([A-Za-z0-9_.]+)/exists $m{$1} ? $m{$1} : "\@macro\/$1"/ge;
      if ($t ne $text{$f}) { open my $h, ">", $f or die; print $h $t; } }'
}

# 1. Library AARs, in Maven's order (a library before its dependencies).
RES_ARGS=()
LIB_MANIFESTS=()
LIB_DIRS=()
IFS=: read -r -a AARS <<<"$(cat $OUT/aars-main.txt)"
for aar in "${AARS[@]}"; do
  [ -n "$aar" ] || continue
  dir=$T/aars/$(basename "$aar" .aar)
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" 'res/*' AndroidManifest.xml R.txt -d "$dir" 2>/dev/null || true
    [ -d "$dir/res" ] && rewrite "$dir/res"
    touch "$dir/.done"
  fi
  [ -d "$dir/res" ] && RES_ARGS+=(-S "$dir/res")
  [ -f "$dir/AndroidManifest.xml" ] && LIB_MANIFESTS+=("$dir/AndroidManifest.xml")
  LIB_DIRS+=("$dir")
done

# 2. App resources: aapt v1 has no navigation type, so graphs become xml resources.
rm -rf $OUT/res-app; mkdir -p $OUT/res-app
cp -r src/main/res/. $OUT/res-app/
if [ -d $OUT/res-app/navigation ]; then
  mkdir -p $OUT/res-app/xml; mv $OUT/res-app/navigation/* $OUT/res-app/xml/; rmdir $OUT/res-app/navigation
fi
find $OUT/res-app -name '*.xml' -print0 | xargs -0 -r perl -pi -e 's/\@navigation\//\@xml\//g'
rewrite $OUT/res-app

# 3. Manifest.
java build/ManifestMerger.java src/main/AndroidManifest.xml $OUT/AndroidManifest.xml $PKG "${LIB_MANIFESTS[@]}"

# 4. Stub of the public framework resources that API 29's framework-res lacks, with their real ids.
STUB=$OUT/framework-stub.apk
if [ ! -f $STUB ] && [ -f "$ANDROID_ALL" ]; then
  S=$OUT/stub; rm -rf $S; mkdir -p $S/res/values $S/classes
  unzip -qo "$ANDROID_ALL" 'android/R$*.class' -d $S/classes
  aapt dump resources $FRAMEWORK | sed -nE 's/.*spec resource 0x[0-9a-f]+ android:\^?([a-z]+)[-a-z]*\/([^:]+):.*/\1 \2/p' | sort -u >$S/have.txt
  for c in $S/classes/android/R\$*.class; do
    type=${c##*R\$}; type=${type%.class}
    javap -constants -cp $S/classes "android.R\$$type" | sed -nE "s/.*public static final int ([A-Za-z0-9_]+) = (-?[0-9]+);/$type \1 \2/p"
  done | awk '{print $1"/"$2, $3}' | sort >$S/all.txt
  awk '{print $1"/"$2}' $S/have.txt | sort >$S/have-keys.txt
  join -v1 $S/all.txt $S/have-keys.txt >$S/missing.txt
  {
    echo '<?xml version="1.0" encoding="utf-8"?><resources>'
    while read -r key id; do
      type=${key%%/*}; name=${key#*/}
      hex=$(printf '0x%08x' $((id & 0xffffffff)))
      case $type in
        attr) echo "<attr name=\"$name\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>" ;;
        color) echo "<color name=\"$name\">#ff000000</color>" ;;
        string) echo "<string name=\"$name\">$name</string>" ;;
        dimen) echo "<dimen name=\"$name\">0dp</dimen>" ;;
        id) echo "<item type=\"id\" name=\"$name\"/>" ;;
        integer) echo "<integer name=\"$name\">0</integer>" ;;
        bool) echo "<bool name=\"$name\">false</bool>" ;;
        style) echo "<style name=\"$name\"/>" ;;
        drawable) echo "<drawable name=\"$name\">#00000000</drawable>" ;;
        *) continue ;;
      esac
      echo "<public type=\"$type\" name=\"$name\" id=\"$hex\"/>"
    done <$S/missing.txt
    echo '</resources>'
  } >$S/res/values/public.xml
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' >$S/AndroidManifest.xml
  aapt package -f -x -M $S/AndroidManifest.xml -S $S/res -I $FRAMEWORK -F $STUB 2>&1 \
    | { grep -vE 'entry count inconsistent|beyond type entryCount|is larger than entry count|Package not found for resource|^\s*$' || true; } >&2
fi
STUB_ARGS=(); [ -f $STUB ] && STUB_ARGS=(-I $STUB)

# 5. aapt: resources.ap_, the app's R.java and R.txt.
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
rm -rf $GEN; mkdir -p $GEN
set +e
aapt package -f -m --auto-add-overlay -M $OUT/AndroidManifest.xml -S $OUT/res-app "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I $FRAMEWORK "${STUB_ARGS[@]}" -J $GEN --output-text-symbols $OUT -F $OUT/resources.ap_ 2>$OUT/aapt.log
status=$?
set -e
{ grep -vE 'entry count inconsistent|beyond type entryCount|is larger than entry count|Package not found for resource|has no default translation|^\s*$' $OUT/aapt.log || true; } >&2
[ $status = 0 ] || { echo "resources.sh: aapt failed" >&2; exit $status; }

# The navigation type that aapt v1 lacks: R.navigation holds the ids of the graphs staged as xml.
APP_R=$GEN/${PKG//.//}/R.java
if [ -d src/main/res/navigation ]; then
  nav=$(for g in src/main/res/navigation/*.xml; do
          n=$(basename "$g" .xml)
          awk -v n="$n" '$2 == "xml" && $3 == n {print "        public static final int " n " = " $4 ";"}' $OUT/R.txt
        done)
  perl -0pi -e 's/\}\s*\z/    public static final class navigation {\n'"${nav//$'\n'/\\n}"'\n    }\n}\n/' $APP_R
fi

# 6. Library R classes: each library's own symbols (its R.txt) with the final ids.
declare -A LIBS=()
for dir in "${LIB_DIRS[@]}"; do
  [ -s "$dir/R.txt" ] && [ -f "$dir/AndroidManifest.xml" ] || continue
  pkg=$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && [ "$pkg" != "$PKG" ] && LIBS[$pkg]="${LIBS[$pkg]:-} $dir/R.txt"
done
for pkg in "${!LIBS[@]}"; do
  mkdir -p "$GEN/${pkg//.//}"
  # shellcheck disable=SC2086
  sort -u ${LIBS[$pkg]} | awk -v pkg="$pkg" '
    FNR == NR { key = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); have[key] = v; next }
    { key = $2 " " $3; val = (key in have) ? have[key] : ($1 == "int[]" ? "{ }" : "0"); byType[$2] = byType[$2] "        public static final " $1 " " $3 " = " val ";\n" }
    END {
      print "package " pkg ";\n\npublic final class R {"
      for (t in byType) print "    public static final class " t " {\n" byType[t] "    }"
      print "}"
    }' $OUT/R.txt - >"$GEN/${pkg//.//}/R.java"
done

# 7. Robolectric's config.
mkdir -p $T/test-classes/com/android/tools
cat >$T/test-classes/com/android/tools/test_config.properties <<EOF2
android_merged_manifest=$PWD/$OUT/AndroidManifest.xml
android_resource_apk=$PWD/$OUT/resources.ap_
android_custom_package=$PKG
EOF2
echo "[resources] ${#LIB_DIRS[@]} AARs, ${#LIBS[@]} library R classes, $(grep -c . $OUT/R.txt) app symbols"
