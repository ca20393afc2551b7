#!/usr/bin/env bash
# The start command: builds if needed, then runs the server stand-in and the app
# from its manifest's launcher under Robolectric, playing the device from standard input
# (tap <id or text>, type <id> <text>, back, wait <ms>, pick <file>, shot <name>, quit; see
# src/test/kotlin/start/StartApp.kt). Extra arguments go to both Maven runs (e.g. -DbuildDir=DIR).
set -e
cd "$(dirname "$0")/.."
# The build's exec step reads standard input; keep it for the device.
mvn -q test-compile "$@" </dev/null
# The host runs in Maven's JVM: open java.io as the tests' argLine does (bitmap decoding under native graphics).
export MAVEN_OPTS="${MAVEN_OPTS:-} --add-opens java.base/java.io=ALL-UNNAMED"
exec mvn -q exec:java -Dexec.mainClass=start.StartMain -Dexec.classpathScope=test \
    -Drobolectric.usePreinstrumentedJars=false "$@"
