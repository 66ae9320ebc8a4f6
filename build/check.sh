#!/bin/bash
# Developer check, safe to run concurrently: regenerates R from src/main/res and compiles src/main/java, stubs/java
# and R with javac into a private temp dir. Prints the error log path. Needs target/ from a Maven build.
base=$(cd "$(dirname "$0")/.." && pwd)
w=$(mktemp -d /tmp/check.XXXXXX)
cp=$(cat "$base/target/cp.txt"):$(ls "$base"/target/aars/*/classes.jar "$base"/target/aars/*/libs/*.jar 2>/dev/null | tr '\n' ':')
if ! bash "$base/build/aapt.sh" "$w/r" "$w/res.ap_" > "$w/aapt.log" 2>&1; then
  echo "aapt FAILED (errors in $w/aapt.log); compiling with the last good R (target/generated-sources/r)"
  rdir=$base/target/generated-sources/r
else rdir=$w/r; fi
find "$base/src/main/java" "$base/stubs/java" "$rdir" -name '*.java' 2>/dev/null > "$w/files"
javac -nowarn -Xmaxerrs 100000 -encoding UTF-8 --release 17 -proc:none -cp "$cp" -d "$w/out" @"$w/files" > "$w/errors.log" 2>&1
echo "errors: $(grep -c ': error:' "$w/errors.log") -> $w/errors.log"
echo "by file: grep ': error:' $w/errors.log | cut -d: -f1 | sort | uniq -c | sort -rn"
