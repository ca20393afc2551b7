#!/usr/bin/env python3
"""Writes each library's R class from aapt's R.txt of the whole app.

  python3 tools/rgen.py APP_R.txt OUT_DIR package=lib/R.txt ...
Only the library's own symbols, with the ids aapt gave them (0 where aapt has none, e.g. a
resource only in a dropped -v30+ folder). Styleables are rebuilt from the library's attrs,
sorted by id; android attrs keep the id the library's R.txt gives.
"""
import os
import re
import sys

LINE = re.compile(r"int(\[\])? (\w+) (\w+) (.*)")


def read(path):
    plain, arrays = {}, {}
    for ln in open(path, encoding="utf-8"):
        m = LINE.match(ln.strip())
        if not m:
            continue
        arr, kind, name, value = m.groups()
        if arr:
            arrays[name] = [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", value)]
        else:
            plain[(kind, name)] = int(value, 0)
    return plain, arrays


app, _ = read(sys.argv[1])
out_dir = sys.argv[2]
for arg in sys.argv[3:]:
    pkg, path = arg.split("=", 1)
    plain, arrays = read(path)
    classes = {}
    for (kind, name), _ in plain.items():
        if kind != "styleable":
            classes.setdefault(kind, []).append(f"public static final int {name} = {app.get((kind, name), 0):#x};")
    names = sorted(arrays, key=len, reverse=True)
    members = {s: [] for s in arrays}
    for (kind, name), index in plain.items():
        if kind == "styleable":
            owner = next((s for s in names if name.startswith(s + "_")), None)
            if owner is not None and index < len(arrays[owner]):
                attr = name[len(owner) + 1:]
                lib_id = arrays[owner][index]
                real = lib_id if attr.startswith("android_") else app.get(("attr", attr), 0)
                members[owner].append((real, name))
    for s, attrs in members.items():
        attrs.sort()
        classes.setdefault("styleable", []).append(
            f"public static final int[] {s} = {{ {', '.join(f'{a:#x}' for a, _ in attrs)} }};")
        for i, (_, name) in enumerate(attrs):
            classes["styleable"].append(f"public static final int {name} = {i};")
    d = os.path.join(out_dir, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w", encoding="utf-8") as f:
        f.write(f"package {pkg};\n\npublic final class R {{\n")
        for kind, lines in sorted(classes.items()):
            f.write(f"  public static final class {kind} {{\n" + "".join(f"    {x}\n" for x in lines) + "  }\n")
        f.write("}\n")
