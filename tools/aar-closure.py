#!/usr/bin/env python3
"""Prints the flat <dependency> list for pom.xml: the closure of the given G:A:V roots, Gradle-like.

Maven can't resolve Android library trees itself (pinned version ranges, AAR dependencies named
without <type>aar</type>), so the pom lists every library flat, each with a *:* exclusion.
Highest requested version wins; root versions are pinned; release-train groups are aligned.
  python3 tools/aar-closure.py [--exclude G[:A]] ... G:A:V ...
"""
import re
import sys
import urllib.request
import xml.etree.ElementTree as ET

REPO = "https://repo.maven.apache.org/maven2"
TRAINS = ("androidx.lifecycle:", "androidx.media3:", "androidx.camera:camera-", "androidx.room:", "androidx.activity:",
          "androidx.fragment:", "com.squareup.okhttp3:", "com.squareup.retrofit2:", "com.github.bumptech.glide:",
          "androidx.databinding:", "androidx.arch.core:", "org.jetbrains.kotlinx:kotlinx-coroutines-")
_cache = {}


def fetch(g, a, v, ext="pom"):
    url = f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
    if url not in _cache:
        try:
            if ext == "pom":
                _cache[url] = urllib.request.urlopen(url).read()
            else:
                _cache[url] = urllib.request.urlopen(urllib.request.Request(url, method="HEAD")).status == 200
        except Exception:
            _cache[url] = None
    return _cache[url]


def key(v):
    return [(0, int(p)) if p.isdigit() else (-1, p) for p in re.split(r"[.\-]", v)]


def strip(root):
    for e in root.iter():
        e.tag = e.tag.split("}")[-1]
    return root


def pom(g, a, v):
    """(packaging, [(g, a, v)]) of one artifact, with properties from its parents."""
    props, deps, managed, packaging = {"project.version": v, "version": v}, [], {}, None
    cur = (g, a, v)
    while cur:
        data = fetch(*cur)
        if data is None:
            break
        root = strip(ET.fromstring(data))
        if packaging is None:
            packaging = root.findtext("packaging") or "jar"
        for p in root.find("properties") or []:
            props.setdefault(p.tag, (p.text or "").strip())
        for d in root.findall("./dependencyManagement/dependencies/dependency"):
            managed.setdefault((d.findtext("groupId"), d.findtext("artifactId")), d.findtext("version"))
        if cur == (g, a, v):
            deps = root.findall("./dependencies/dependency")
        par = root.find("parent")
        cur = (par.findtext("groupId"), par.findtext("artifactId"), par.findtext("version")) if par is not None else None
    sub = lambda s: re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s or "")
    out = []
    for d in deps:
        if (d.findtext("scope") or "compile") not in ("compile", "runtime") or d.findtext("optional") == "true":
            continue
        dg, da = sub(d.findtext("groupId")), sub(d.findtext("artifactId"))
        dv = sub(d.findtext("version") or managed.get((dg, da), ""))
        dv = dv.strip("[]()").split(",")[0]
        if dv:
            out.append((dg, da, dv))
    if packaging not in ("aar", "jar", "pom"):
        packaging = "aar" if fetch(g, a, v, "aar") else "jar"
    return packaging, out


def main(argv):
    excludes, roots = [], []
    while argv:
        arg = argv.pop(0)
        if arg == "--exclude":
            excludes.append(argv.pop(0))
        else:
            roots.append(tuple(arg.split(":")))
    skip = lambda g, a: any(f"{g}:{a}" == x or g == x or g.startswith(x + ".") for x in excludes)
    pinned = {(g, a): v for g, a, v in roots}
    chosen = dict(pinned)
    while True:
        wanted, seen, todo, kinds = {}, set(), [(g, a) for g, a, _ in roots], {}
        while todo:
            ga = todo.pop()
            if ga in seen:
                continue
            seen.add(ga)
            kinds[ga], deps = pom(*ga, chosen[ga])
            for dg, da, dv in deps:
                if skip(dg, da):
                    continue
                wanted.setdefault((dg, da), []).append(dv)
                chosen.setdefault((dg, da), dv)
                todo.append((dg, da))
        new = {ga: pinned.get(ga) or max(vs + [chosen[ga]], key=key) for ga, vs in wanted.items()}
        new.update(pinned)
        for train in TRAINS:
            group = [ga for ga in new if f"{ga[0]}:{ga[1]}".startswith(train)]
            top = [new[ga] for ga in group if ga in pinned] or [new[ga] for ga in group]
            for ga in group:
                if top and ga not in pinned and new[ga] != max(top, key=key) and fetch(*ga, max(top, key=key)):
                    new[ga] = max(top, key=key)
        if all(new.get(ga) == chosen.get(ga) for ga in new):
            break
        chosen.update(new)
    for ga in sorted(seen):
        if kinds[ga] == "pom":
            continue
        g, a = ga
        typ = "\n      <type>aar</type>" if kinds[ga] == "aar" else ""
        print(f"    <dependency>\n      <groupId>{g}</groupId>\n      <artifactId>{a}</artifactId>\n"
              f"      <version>{chosen[ga]}</version>{typ}\n"
              f"      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>\n"
              f"    </dependency>")


main(sys.argv[1:])
