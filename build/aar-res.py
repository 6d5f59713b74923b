#!/usr/bin/env python3
"""Copies each unpacked AAR's res/ into a form Debian's aapt 1 (API 29 framework) compiles.

Newer AARs use what aapt 1 predates: <id> and <macro> value tags, styleables that repeat an attr,
and framework attrs past API 29 (folders for API 30 and up are left out). Usage: aar-res.py AAR_DIR OUT_DIR
"""
import os, re, shutil, subprocess, sys

aar_dir, out_dir = sys.argv[1], sys.argv[2]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
known = set(re.findall(r"android:attr/(\w+):", dump))

def keep_dir(name):
    m = re.search(r"-v(\d+)$", name)
    if m and int(m.group(1)) > 29:
        return False
    # one language besides the default is enough here
    return not re.match(r"values-(?!zh-rCN|land|night|v\d|sw|w\d|h\d|large|small|ldrtl)", name)

def fix_values(text, macros):
    text = re.sub(r"<id name=", '<item type="id" name=', text)
    text = re.sub(r'(<dimen name="\w+">)[\d.]+%(</dimen>)', r"\g<1>8dp\2", text)  # aapt 1 has no fraction dimens
    text = re.sub(r'<attr format="\w+" name="android:', '<attr name="android:', text)
    text = re.sub(r"<macro name=\"[^\"]*\">[^<]*</macro>\s*", "", text)
    text = re.sub(r"@macro/(\w+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'\s*<attr name="android:(\w+)"\s*/>', lambda m: m.group(0) if m.group(1) in known else "", text)
    text = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>', lambda m: m.group(0) if m.group(1) in known else "", text)
    def dedupe(m):
        seen, lines = set(), []
        for line in m.group(0).split("\n"):
            a = re.search(r'<attr name="([^"]+)"\s*/>', line)
            if a and a.group(1) in seen:
                continue
            if a:
                seen.add(a.group(1))
            lines.append(line)
        return "\n".join(lines)
    return re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, text, flags=re.S)

def fix_xml(text, macros):
    text = re.sub(r"@macro/(\w+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    text = text.replace('"@id/', '"@+id/')
    return re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else "", text)

for lib in sorted(os.listdir(aar_dir)):
    res = os.path.join(aar_dir, lib, "res")
    if not os.path.isdir(res):
        continue
    macros = {}
    for root, _, files in os.walk(res):
        for f in files:
            if f.endswith(".xml") and "/values" in root:
                with open(os.path.join(root, f), encoding="utf-8") as fh:
                    macros.update(re.findall(r"<macro name=\"([^\"]*)\">([^<]*)</macro>", fh.read()))
    for d in os.listdir(res):
        if not keep_dir(d):
            continue
        dest = os.path.join(out_dir, lib, "res", d)
        os.makedirs(dest, exist_ok=True)
        for f in os.listdir(os.path.join(res, d)):
            src = os.path.join(res, d, f)
            if not f.endswith(".xml"):
                shutil.copy(src, dest)
                continue
            with open(src, encoding="utf-8") as fh:
                text = fh.read()
            text = fix_values(text, macros) if d.startswith("values") else fix_xml(text, macros)
            with open(os.path.join(dest, f), "w", encoding="utf-8") as fh:
                fh.write(text)
