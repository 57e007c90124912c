#!/usr/bin/env bash
# Turns the AARs that Maven copied to <build>/aars into what kotlinc, javac and Robolectric read:
# each AAR's classes into <build>/classes, all resources through Debian's aapt into the R classes
# (gg.elvenix and one per library package) and the resource APK named in test_config.properties.
set -euo pipefail
T=$1
P=$(cd "$(dirname "$0")/.." && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
A=$T/aar; GEN=$T/generated-sources/r; OUT=$T/android; CLS=$T/classes
mkdir -p "$A" "$GEN" "$OUT" "$CLS"

for aar in "$T"/aars/*.aar; do
  d=$A/$(basename "$aar" .aar)
  [ -d "$d" ] && [ "$d" -nt "$aar" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$CLS" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
  done
  if [ -d "$d/res" ]; then
    # aapt 1 reads neither <id/> in values files, a format on an android: attr, nor forward @id/ refs
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]+)"[[:space:]]*></id>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]+")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr[[:space:]]+format="[^"]*"[[:space:]]+(name="android:[^"]+")#<attr \1#g' {} +
    find "$d/res" \( -path '*/layout*' -o -path '*/xml*' -o -path '*/menu*' \) -name '*.xml' \
      -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
  touch "$d"
done

res=(-S "$P/src/main/res")
for d in "$A"/*/; do [ -d "$d/res" ] && res+=(-S "$d/res"); done
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$P/src/main/AndroidManifest.xml" "${res[@]}" \
  -I "$FW" -J "$GEN" --output-text-symbols "$OUT" -F "$OUT/resources.ap_"

# The code names R.navigation.main_navigation; aapt 1 has no navigation folder, so the graph
# lives in res/xml and R.navigation holds the same id.
nav=$(awk '$2 == "xml" && $3 == "main_navigation" { print $4 }' "$OUT/R.txt")
if [ -n "$nav" ]; then
  sed -i '$d' "$GEN/gg/elvenix/R.java"
  printf '    public static final class navigation {\n        public static final int main_navigation=%s;\n    }\n}\n' "$nav" >> "$GEN/gg/elvenix/R.java"
fi

# One R per library package, with the names of its R.txt and the ids of the app's table.
for d in "$A"/*/; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && [ "$pkg" != gg.elvenix ] || continue
  f=$GEN/${pkg//.//}/R.java
  mkdir -p "$(dirname "$f")"
  awk -v pkg="$pkg" '
    NR == FNR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); app[k] = v; arr[k] = ($1 == "int[]"); next }
    { k = $2 " " $3; if ((k in app) && !(k in seen)) { seen[k] = 1; t = $2; n[t]++
        body[t] = body[t] "        public static final " (arr[k] ? "int[] " $3 " = new int[]" : "int " $3 " = ") app[k] ";\n" } }
    END { print "package " pkg ";\n\npublic final class R {"
          for (t in n) { print "    public static final class " t " {"; printf "%s", body[t]; print "    }" }
          print "}" }' "$OUT/R.txt" "$d/R.txt" > "$f"
done

mkdir -p "$T/generated-test-resources/com/android/tools"
cat > "$T/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$P/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=gg.elvenix
PROPS
