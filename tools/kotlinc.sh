#!/bin/bash
# usage: kotlinc.sh TARGET_DIR SRC_DIR COMPILE_CLASSPATH HEAP
# Runs the command-line Kotlin compiler (kotlin-compiler-embeddable) with both the Compose and the Realm Kotlin
# compiler plugins: kotlin-maven-plugin 2.0.x runs the non-embeddable compiler, which cannot load Realm's plugin.
# Kotlin sources of SRC_DIR are compiled into TARGET_DIR/classes; the Java sources there are read for reference.
set -euo pipefail
T=$1; SRC=$2; CP=$3; HEAP=${4:-6g}
ls "$SRC" >/dev/null
if [ -z "$(find "$SRC" -name '*.kt' -print -quit)" ]; then echo "kotlinc: no Kotlin sources"; exit 0; fi
exec java -Xmx"$HEAP" -Xss8m -cp "$T/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -no-stdlib -no-reflect -jvm-target 17 -Xjvm-default=all-compatibility \
  -Xplugin="$T/kotlin-plugins/compose-plugin.jar" -Xplugin="$T/kotlin-plugins/realm-plugin.jar" \
  -cp "$T/classes:$CP" -d "$T/classes" "$SRC"
