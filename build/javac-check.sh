#!/usr/bin/env bash
# Development aid: compiles the Java sources alone (no Kotlin) to list javac's errors while the
# Kotlin files do not compile yet. Errors about Kotlin-declared classes are expected noise.
# Usage: build/javac-check.sh BUILD_DIR   (after `mvn -Dbuild.dir=BUILD_DIR generate-sources`)
set -u
cd "$(dirname "$0")/.."
B=${1:-target}
[ -f "$B/cp.txt" ] || mvn -q -B -Dbuild.dir="$B" dependency:build-classpath -Dmdep.outputFile="$B/cp.txt" >/dev/null
mkdir -p "$B/javac-check"
find src/main/java stubs "$B/generated-sources/r" -name '*.java' 2>/dev/null > "$B/javac-files.txt"
javac -proc:none -nowarn -Xmaxerrs 100000 -d "$B/javac-check" -cp "$B/classes:$(cat "$B/cp.txt")" @"$B/javac-files.txt" 2>&1
