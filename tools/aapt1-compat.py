#!/usr/bin/env python3
"""Rewrites AAR res folders (written for aapt2) in place into what Debian's aapt (1, API 29) takes.

  python3 tools/aapt1-compat.py RES_DIR ...
"""
import os
import re
import shutil
import subprocess
import sys

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
public = {}
for m in re.finditer(r"spec resource 0x\w+ android:(\w+)/(\S+): flags=0x40000000", dump):
    public.setdefault(m.group(1), set()).add(m.group(2))

res_dirs = sys.argv[1:]
macros = {}
for res in res_dirs:
    for folder in os.listdir(res):
        if folder.startswith("values"):
            for f in os.listdir(os.path.join(res, folder)):
                text = open(os.path.join(res, folder, f), encoding="utf-8").read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2).strip()


def known(kind, name):
    return name in public.get(kind, ())


def rewrite(text, values):
    text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    # android: attributes, style items and styleable attrs that API 29 doesn't make public
    text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if known("attr", m.group(1)) or m.group(1) == "id"
                  else "", text)
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                  lambda m: m.group(0) if known("attr", m.group(1)) else "", text)
    text = re.sub(r'\s*<attr name="android:(\w+)"[^>]*?(/>|>.*?</attr>)',
                  lambda m: m.group(0) if known("attr", m.group(1)) else "", text, flags=re.S)
    text = re.sub(r'([?@])android:(attr|color|dimen|drawable|style|string)/(\w+)',
                  lambda m: m.group(0) if known(m.group(2), m.group(3)) else
                  ("@null" if m.group(2) != "dimen" else "0dp"), text)
    if values:
        text = re.sub(r"<macro [^>]*>[^<]*</macro>", "", text)
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<attr [^>]*name="android:[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
        text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    else:
        text = text.replace('"@id/', '"@+id/')
    return text


for res in res_dirs:
    for folder in sorted(os.listdir(res)):
        path = os.path.join(res, folder)
        api = re.search(r"-v(\d+)$", folder)
        if api and int(api.group(1)) >= 30:
            shutil.rmtree(path)
            continue
        for f in os.listdir(path):
            if not f.endswith(".xml"):
                continue
            full = os.path.join(path, f)
            old = open(full, encoding="utf-8").read()
            new = rewrite(old, folder.startswith("values"))
            if new != old:
                open(full, "w", encoding="utf-8").write(new)
