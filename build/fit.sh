#!/bin/bash
# Moves to build/left-out.txt every file that does not compile yet, repeating until the rest compiles.
# usage: bash build/fit.sh [build-dir]   (only adds lines; run from the project root)
BD=${1:-/tmp/fit-build}
for i in $(seq 1 40); do
  mvn -q -B -o compile -Dbuild.dir="$BD" > "$BD.log" 2>&1 && { echo "fit: compiles after $i rounds"; exit 0; }
  bad=$(grep -E '^\[ERROR\] (file://)?/' "$BD.log" | sed -E 's#^\[ERROR\] (file://)?##; s#:[0-9]+:[0-9]+.*##; s#:\[[0-9]+,[0-9]+\].*##' \
        | sed -E "s#^$BD/app-src/##; s#^$PWD/src/main/java/##" | grep -vE '^/' | sort -u)
  [ -z "$bad" ] && { echo "fit: failure without file errors, see $BD.log"; exit 1; }
  echo "round $i: $(echo "$bad" | wc -l) files out"
  echo "$bad" | sed 's/$/  # does not compile yet/' >> build/left-out.txt
done
