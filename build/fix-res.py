#!/usr/bin/env python3
"""Build step: copies the resources of the library AARs into a form that Debian's aapt (v1, with the
Android 10 framework-res.apk) reads, and afterwards adds the framework attributes newer than Android 10
to the generated R classes.

  fix-res.py copy <out dir> <aar dir>...   write <out dir>/<aar name>/res
  fix-res.py patch-r <gen dir> <android-all jar>

Changes made to the copies: resource folders for API 30+ are left out (their attributes are not in the
Android 10 framework); <id name=".."/> becomes <item type="id" name=".."/>; <macro> values are put in
place of their @macro/ references; every @+id/ of a layout is also declared in a values file; an attribute declared twice in one declare-styleable is kept once, a framework attribute without a
format; a percentage dimen is written as an item with the fraction format;
framework attributes aapt does not know (android:lStar) are taken out of the styleables and put back
into R by patch-r with their real ids, so the library classes find the fields they read.
"""
import os, re, shutil, subprocess, sys, zipfile

NEWER_FRAMEWORK_ATTRS = ["lStar"]
VERSION = re.compile(r"-v(\d+)(?:-|$)")

def copy(out, aars):
    macros = {}
    files = []
    for aar in aars:
        res = os.path.join(aar, "res")
        if not os.path.isdir(res) or not any(os.scandir(res)):
            continue
        dest = os.path.join(out, os.path.basename(aar.rstrip("/")), "res")
        shutil.rmtree(dest, ignore_errors=True)
        for d in sorted(os.listdir(res)):
            m = VERSION.search(d)
            if m and int(m.group(1)) >= 30:
                continue
            os.makedirs(os.path.join(dest, d), exist_ok=True)
            for f in os.listdir(os.path.join(res, d)):
                s, t = os.path.join(res, d, f), os.path.join(dest, d, f)
                if f.endswith(".xml"):
                    text = open(s, encoding="utf-8").read()
                    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                        macros[name] = value.strip()
                    files.append((t, text))
                else:
                    shutil.copyfile(s, t)
    ids = set()
    for t, text in files:
        ids.update(re.findall(r"@\+id/([A-Za-z0-9_]+)", text))
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        for _ in range(5):
            text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
        text = re.sub(r"<id (name=\"[^\"]+\")\s*/>", r'<item type="id" \1/>', text)
        for attr in NEWER_FRAMEWORK_ATTRS:
            text = re.sub(r'\s*<attr name="android:%s"\s*/>' % attr, "", text)
        text = re.sub(r'(<attr )format="[^"]*" (name="android:)', r"\1\2", text)
        text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
        text = re.sub(r"<declare-styleable[^>]*>.*?</declare-styleable>", dedupe, text, flags=re.S)
        open(t, "w", encoding="utf-8").write(text)
    # ids that layouts name before the view that declares them (aapt v1 reads a layout top-down)
    os.makedirs(os.path.join(out, "_ids", "res", "values"), exist_ok=True)
    with open(os.path.join(out, "_ids", "res", "values", "ids.xml"), "w") as f:
        f.write("<resources>\n%s</resources>\n" % "".join('    <item type="id" name="%s"/>\n' % i for i in sorted(ids)))

def dedupe(m):
    seen, lines = set(), []
    for line in m.group(0).split("\n"):
        a = re.match(r'\s*<attr\b[^>]*\bname="([^"]+)"[^>]*/>\s*$', line)
        if a and a.group(1) in seen:
            continue
        if a:
            seen.add(a.group(1))
        lines.append(line)
    return "\n".join(lines)

# R.styleable entries that held the attributes taken out above.
STYLEABLE_ATTRS = {"ColorStateListItem": ["lStar"]}

def patch_r(gen, android_all):
    out = subprocess.run(["javap", "-constants", "-cp", android_all, "android.R$attr"],
                         capture_output=True, text=True, check=True).stdout
    ids = {a: int(re.search(r"int %s = (\d+);" % a, out).group(1)) for a in NEWER_FRAMEWORK_ATTRS}
    for dirpath, _, names in os.walk(gen):
        if "R.java" not in names:
            continue
        path = os.path.join(dirpath, "R.java")
        text = open(path, encoding="utf-8").read()
        for styleable, attrs in STYLEABLE_ATTRS.items():
            for attr in attrs:
                field = "%s_android_%s" % (styleable, attr)
                m = re.search(r"(public static (?:final )?int\[\] %s = \{)([^}]*)(\};)" % styleable, text)
                if not m or field in text:
                    continue
                values = [int(v, 0) for v in re.findall(r"0x[0-9a-fA-F]+", m.group(2))]
                pos = sum(1 for v in values if v < ids[attr])
                values.insert(pos, ids[attr])
                text = text[:m.start()] + m.group(1) + ", ".join("0x%08x" % v for v in values) + m.group(3) + text[m.end():]
                text = re.sub(r"(public static (?:final )?int %s_\w+ = )(\d+);" % styleable,
                              lambda f: f.group(1) + str(int(f.group(2)) + (int(f.group(2)) >= pos)) + ";", text)
                text = text.replace(m.group(1), "public static final int %s = %d;\n        %s" % (field, pos, m.group(1)), 1)
        open(path, "w", encoding="utf-8").write(text)

if __name__ == "__main__":
    if sys.argv[1] == "copy":
        copy(sys.argv[2], sys.argv[3:])
    else:
        patch_r(sys.argv[2], sys.argv[3])
