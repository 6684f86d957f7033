#!/usr/bin/env bash
# Run by Maven at compile, before javac: compiles the Kotlin sources (seeing the Java ones) into
# <build>/kotlin-classes, then copies them into <build>/classes for javac and the tests. The output
# directory stays off the compiler's class path: with it there, the compiler can't read the nested
# classes of the AARs unpacked into <build>/classes.
# $1: the build directory, $2: the compiler's own class path, $3: the compile class path.
set -euo pipefail
t=$1
rm -rf "$t/kotlin-classes"
# -Xskip-metadata-version-check: android-all carries Kotlin 1.9 module metadata, which 1.3 refuses.
java -cp "$2" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -nowarn \
  -jvm-target 1.8 -language-version 1.2 -api-version 1.2 -Xskip-metadata-version-check \
  -classpath "$3" -d "$t/kotlin-classes" "$t/src-main" "$t/generated-sources/r" 2>&1 \
  | sed -e '/: info: /,+2d' -e '/Kotlin Runtime library bundled/d' -e '/library has Kotlin runtime bundled/d'
cp -a "$t/kotlin-classes/." "$t/classes/"
