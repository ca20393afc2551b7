#!/usr/bin/env bash
# generate-sources step: stages the sources the build compiles, unpacks the AARs Maven fetched,
# and makes R (app and libraries) and target/app-res.apk with Debian's aapt.
set -euo pipefail
base=$1; t=${2:-$base/target}; pkg=com.tyginc.ushowface
cd "$base"

# Staged compile: every file under src/main/java except those named in not-built.txt.
rm -rf "$t/staged"; mkdir -p "$t/staged"
cp -rs "$base/src/main/java/." "$t/staged/"
(cd "$t/staged" && grep -v -e '^#' -e '^$' "$base/not-built.txt" | xargs -r rm -f)
# A developer's own extra exclusions for a local build (-DnotBuiltExtra=FILE); never used by CI.
if [ -n "${3:-}" ] && [ -f "$3" ]; then (cd "$t/staged" && grep -v -e '^#' -e '^$' "$3" | xargs -r rm -f); fi

# Drop AARs a former version of pom.xml copied (copy-dependencies never deletes).
python3 - "$t/aar-files" <<'PY'
import os, re, sys
pom = open("pom.xml", encoding="utf-8").read()
keep = {f"{a}-{v}.aar" for a, v in re.findall(r"<artifactId>([^<]+)</artifactId>\s*<version>([^<]+)</version>\s*<type>aar", pom)}
for f in os.listdir(sys.argv[1]):
    if f not in keep:
        os.remove(os.path.join(sys.argv[1], f))
PY

stamp=$t/app-res.apk
if [ -f "$stamp" ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml "$t/aar-files" "$t/aar-test-files" tools -newer "$stamp" 2>/dev/null | head -1)" ]; then
  echo "aar.sh: resources up to date"; exit 0
fi

# 1. Unpack each AAR; its classes go where javac, kotlinc and the tests see them.
rm -rf "$t/aar" "$t/merged-assets"; mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/merged-assets"
for dir in aar-files aar-test-files; do
  out=$t/classes; [ $dir = aar-test-files ] && out=$t/test-classes
  for f in "$t/$dir"/*.aar; do
    [ -e "$f" ] || continue
    d=$t/aar/$(basename "$f" .aar); mkdir -p "$d"; unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out" -x "META-INF/*" 2>/dev/null || true; done
    # Kotlin finds a library's top-level functions (e.g. core-ktx's View.isVisible) through its module file.
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" 'META-INF/*.kotlin_module' -d "$out" 2>/dev/null || true; done
    [ -d "$d/assets" ] && cp -r "$d/assets/." "$t/merged-assets/"
  done
done
[ -d src/main/assets ] && cp -r src/main/assets/. "$t/merged-assets/"

# 2. AAR resources are written for aapt2: rewrite them into what aapt (1) takes.
res=(); for d in "$t"/aar/*/res; do [ -d "$d" ] && res+=("$d"); done
python3 tools/aapt1-compat.py "${res[@]}"

# 3. aapt: the app's resources first (the first -S wins), then each library's.
S=(); [ -d src/main/res ] && S+=(-S src/main/res)
for d in "${res[@]}"; do S+=(-S "$d"); done
rm -rf "$t/generated-sources/aapt" "$t/aapt-symbols"; mkdir -p "$t/generated-sources/aapt" "$t/aapt-symbols"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${S[@]}" \
  -A "$t/merged-assets" -I /usr/share/android-framework-res/framework-res.apk --custom-package $pkg \
  -J "$t/generated-sources/aapt" --output-text-symbols "$t/aapt-symbols" -F "$stamp.tmp"
mv "$stamp.tmp" "$stamp"

# 4. Each library's own R class, with the ids aapt gave.
libs=(); for d in "$t"/aar/*; do
  [ -s "$d/R.txt" ] && libs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)=$d/R.txt")
done
python3 tools/rgen.py "$t/aapt-symbols/R.txt" "$t/generated-sources/aapt" "${libs[@]}"
