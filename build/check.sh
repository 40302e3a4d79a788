#!/usr/bin/env bash
# Developer check: compiles the whole tree (src/main/java without the *.N.java pieces, stubs/, R from aapt)
# with no source path and prints javac's errors; an optional grep pattern keeps only the errors of matching files.
# Needs one `mvn -q generate-sources` first (for target/aars and target/classes). Usage: bash build/check.sh [pattern]
cd "$(dirname "$0")/.."
tmp=$(mktemp -d)
res=(-S src/main/res)
for a in target/aars/*/; do [ -d "$a/res" ] && res+=(-S "$a/res"); done
pk=$(for m in target/aars/*/AndroidManifest.xml; do d=$(dirname $m); [ -d $d/res ] && sed -n 's/.*package="\([^"]*\)".*/\1/p' $m | head -1; done | paste -sd:)
mkdir -p $tmp/r $tmp/out
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" --extra-packages "com.scwang.smartrefresh.layout:$pk" \
  -I /usr/share/android-framework-res/framework-res.apk -J $tmp/r > $tmp/aapt.log 2>&1 || { echo "AAPT FAILED:"; head -20 $tmp/aapt.log; cp -r target/generated-sources/r/. $tmp/r/; }
{ find src/main/java -name '*.java' ! -name '*.[0-9].java'; [ -d stubs ] && find stubs -name '*.java'; find $tmp/r -name '*.java'; } > $tmp/files
CP="$(cat /work/cp.txt)"
javac -proc:none -nowarn -Xmaxerrs 100000 -encoding UTF-8 -d $tmp/out -cp "$CP" @$tmp/files > $tmp/errs 2>&1
if [ -n "${1:-}" ]; then grep -A2 -E "^[^ ]*($1)[^ ]*:[0-9]+: error" $tmp/errs; else cat $tmp/errs; fi
echo "TOTAL: $(grep -c ': error:' $tmp/errs) errors in the tree; matching: $(grep -cE "^[^ ]*(${1:-.})[^ ]*:[0-9]+: error" $tmp/errs)"
rm -rf $tmp
