#!/usr/bin/env bash
# The start command: builds the app, starts the stand-in server and runs the app on its host
# (Robolectric), printing each screen. Extra -D settings are handed on, e.g. -Dstart.server=false.
cd "$(dirname "$0")/.." || exit 1
exec mvn -q -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false "$@"
