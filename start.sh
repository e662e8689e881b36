#!/usr/bin/env bash
# The start: builds the app, then hosts LyricGeneratorActivity in Robolectric against the lyric
# service stand-in and prints the screen; lines on standard input drive it (see README).
# Usage: bash start.sh <username> <password> <time>
set -e
cd "$(dirname "$0")"
mvn -B -ntp -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
exec java -Drobolectric.usePreinstrumentedJars=false -Djava.io.tmpdir=target/tmp \
    -cp "target/test-classes:target/classes:target/androidx-monitor/classes.jar:$(cat target/classpath.txt)" \
    com.miteno.ailyric.LyricScreenStart "$@"
