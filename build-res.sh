#!/bin/bash
# Called by Maven (antrun, generate-sources) after dependency:copy-dependencies put every AAR in target/aar.
# 1) unpacks each AAR, merges its classes.jar (+ libs/*.jar) into target/classes for javac and tests;
# 2) makes the AAR res sources acceptable to aapt1; 3) links app + library res with aapt1 into
# target/resources.ap_ and generates R.java for every library package (the app's R and two library R
# classes are hand-kept).
set -euo pipefail
cd "$(dirname "$0")"
T=target; rm -rf $T/aars $T/gen; mkdir -p $T/aars $T/gen $T/classes
res=(); pkgs=()
for a in $T/aar/*.aar; do
  d=$T/aars/$(basename "$a" .aar); unzip -q -o "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes; done
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # androidx.cardview and play core-common keep their hand-kept R classes in src/main/java
  [ -s "$d/R.txt" ] && [ "$p" != androidx.cardview ] && [ "$p" != com.google.android.play.corecommon ] && pkgs+=("$p")
  [ -d "$d/res" ] || continue
  # aapt1 lacks aapt2 conveniences: <id name=".."/>, re-typed android: attrs, forward @id/ references
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  res+=(-S "$d/res")
done
# first -S wins on duplicates, so the app's res comes first
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J $T/gen -F $T/resources.ap_ --output-text-symbols $T
mv $T/gen/galvoria/simplemmo/R.java $T/aapt-app-R.java.txt   # hand-kept src/main/java/galvoria/simplemmo/R.java is used
