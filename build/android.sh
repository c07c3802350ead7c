#!/usr/bin/env bash
# Run by pom.xml: unpacks target/deps into target/classes with R classes, and the app's
# resources into target/mirerel.ap_.
set -euo pipefail
t=$PWD/target
mkdir -p "$t/classes" "$t/aar"
for f in "$t"/deps/*; do
  if [[ $f = *.aar ]]; then
    d=$t/aar/$(basename "$f" .aar)
    unzip -qo "$f" classes.jar R.txt AndroidManifest.xml -d "$d" || [ $? = 11 ]
    f=$d/classes.jar
  fi
  unzip -qo "$f" -d "$t/classes"
done
# R.txt to R.java in the AAR's package: styleables keep their values, other ids count up
# from 0x7f800000, clear of the app's own.
awk -v id=2139095040 '
function close_r() { if (f) { print "  }\n}" > f; close(f) } }
FNR == 1 {
  close_r(); m = FILENAME; sub(/R.txt$/, "AndroidManifest.xml", m)
  while ((getline l < m) > 0) if (match(l, /package="[^"]+"/)) p = substr(l, RSTART + 9, RLENGTH - 10)
  close(m); f = FILENAME; sub(/txt$/, "java", f); c = $2
  print "package " p ";\npublic final class R {\n  public static final class " c " {" > f
}
$2 != c { c = $2; print "  }\n  public static final class " c " {" > f }
$1 == "int[]" { v = $0; sub(/^[^{]*/, "", v); print "    public static int[] " $3 " = " v ";" > f; next }
{ print "    public static int " $3 " = " ($2 == "styleable" ? $4 : id++) ";" > f }
END { close_r() }' "$t"/aar/*/R.txt
javac -nowarn -d "$t/classes" "$t"/aar/*/R.java
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res \
  -I /usr/share/android-framework-res/framework-res.apk -F "$t/mirerel.ap_"
