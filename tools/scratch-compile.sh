#!/bin/bash
# usage (from the repo, after a build): bash tools/scratch-compile.sh PATH... (paths under src/main/java)
# Compiles the given Kotlin files together (they may name each other) against the built target/classes, without touching the
# build, and prints kotlinc's errors and a count per file. .java files among them are read for reference, not checked.
# Used to bring in files that join the build together (tools/start-loop.txt).
set -u
D=$(mktemp -d); mkdir -p $D/src $D/out
for f in "$@"; do mkdir -p $D/src/$(dirname $f); cp src/main/java/$f $D/src/$f; done
[ -f target/dep-cp.txt ] || mvn -B -o -q dependency:build-classpath -Dmdep.outputFile=target/dep-cp.txt -Dmdep.excludeTypes=aar \
  -Dmdep.includeScope=compile >/dev/null 2>&1
nice java -Xmx3g -Xss8m -cp "target/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 \
  -Xjvm-default=all-compatibility -Xplugin=target/kotlin-plugins/compose-plugin.jar -Xplugin=target/kotlin-plugins/realm-plugin.jar \
  -cp "target/classes:$(cat target/dep-cp.txt)" -d $D/out $D/src 2>&1 | grep ": error: " | sed "s|$D/src/||" > $D/errors.txt
cat $D/errors.txt
echo "== errors per file:"; cut -d: -f1 $D/errors.txt | sort | uniq -c | sort -rn
rm -rf $D
