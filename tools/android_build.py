#!/usr/bin/env python3
"""Android steps of the Maven build (no Android SDK here).

1. Unpacks each AAR copied to target/aar: its classes.jar and libs/*.jar into target/classes
   (test AARs, androidx.test.*, into target/test-classes), with support-library names in the
   class files of older AARs rewritten to AndroidX.
2. Rewrites each AAR's res/ into a form that Debian's aapt v1 links against Debian's
   framework-res.apk (API 29), then links src/main/res with them into target/resources.ap_ and
   writes R.java for the app package and an R for each library package.
3. Writes Robolectric's test_config.properties.
4. With --whole, writes target/whole-sources.txt: every source under src/main/java and stubs/
   but those that the README names under "Out of the build".

Usage: android_build.py <basedir> <maven local repository> <build directory> [--whole]
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
API = 29
APP = "com.seldatia.minegocioplus"

base = os.path.abspath(sys.argv[1])
target = os.path.abspath(sys.argv[3])
aar_dir = os.path.join(target, "aar")
work = os.path.join(target, "aar-res")


# Support-library names that older AARs (android-week-view, compact-calendar-view) still use,
# and their AndroidX names (what Jetifier does in a Gradle build).
SUPPORT = [(b"android/support/annotation/", b"androidx/annotation/"),
           (b"android/support/v4/view/animation/", b"androidx/interpolator/view/animation/"),
           (b"android/support/v4/view/GestureDetectorCompat", b"androidx/core/view/GestureDetectorCompat"),
           (b"android/support/v4/view/ViewCompat", b"androidx/core/view/ViewCompat")]


def jetify(data):
    """Rewrites the support-library names in a class file's constant pool to AndroidX."""
    out, i = [data[:10]], 10
    count = int.from_bytes(data[8:10], "big")
    k = 1
    while k < count:
        tag = data[i]
        if tag == 1:
            n = int.from_bytes(data[i + 1:i + 3], "big")
            s = data[i + 3:i + 3 + n]
            for old, new in SUPPORT:
                s = s.replace(old, new)
            out.append(bytes([1]) + len(s).to_bytes(2, "big") + s)
            i += 3 + n
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3,
                    17: 5, 18: 5, 19: 3, 20: 3}[tag]
            out.append(data[i:i + size])
            i += size
            k += 1 if tag in (5, 6) else 0
        k += 1
    return b"".join(out) + data[i:]


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                with z.open(name) as jar, zipfile.ZipFile(jar) as j:
                    for entry in j.namelist():
                        if entry.endswith("/") or entry.startswith("META-INF/") \
                                or entry.endswith("module-info.class"):
                            continue
                        data = j.read(entry)
                        if entry.endswith(".class") and b"android/support/" in data:
                            path = os.path.join(dest, entry)
                            os.makedirs(os.path.dirname(path), exist_ok=True)
                            open(path, "wb").write(jetify(data))
                        else:
                            j.extract(entry, dest)


def framework_names():
    """The public resources of the framework we link against: {(type, name)}."""
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], check=True,
                         stdout=subprocess.PIPE, text=True).stdout
    return set(re.findall(r"spec resource 0x01\w+ android:(\w+)/([\w.]+):", out))


FW = None
QUAL_API = re.compile(r"-v(\d+)$")


def known_android(kind, name):
    return (kind, name) in FW


def fix_android_refs(text):
    """Drops what names framework resources that API 29 lacks."""
    def attr_ok(m):
        return known_android("attr", m.group(1))
    # <item name="android:xxx">..</item> in styles
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                  lambda m: m.group(0) if attr_ok(m) else "", text)
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*/>',
                  lambda m: m.group(0) if attr_ok(m) else "", text)
    # <attr name="android:xxx"/> in styleables
    text = re.sub(r'\s*<attr name="android:(\w+)"\s*/>',
                  lambda m: m.group(0) if attr_ok(m) else "", text)
    # android:xxx="..." attributes in xml files
    text = re.sub(r'\s+android:(\w+)="[^"]*"',
                  lambda m: m.group(0) if attr_ok(m) else "", text)
    # references to framework resources that do not exist here
    text = re.sub(r'@android:(\w+)/([\w.]+)',
                  lambda m: m.group(0) if known_android(m.group(1), m.group(2))
                  else "@null", text)
    text = re.sub(r'\?android:(?:attr/)?(\w+)',
                  lambda m: m.group(0) if known_android("attr", m.group(1)) else "@null", text)
    return text


DROPPED = set()  # (styleable, android attr) pairs that API 29 lacks


def drop_new_styleable_attrs(text):
    def block(m):
        def one(a):
            if known_android("attr", a.group(1)):
                return a.group(0)
            DROPPED.add((m.group(2).replace(".", "_"), a.group(1)))
            return ""
        return m.group(1) + re.sub(r'\s*<attr name="android:(\w+)"\s*/>', one, m.group(3)) + m.group(4)
    return re.sub(r'(<declare-styleable name="([\w.]+)"[^>]*>)([\s\S]*?)(</declare-styleable>)',
                  block, text)


def rewrite_values(text, declared_ids):
    # macros: <macro name="m3_x">@style/Foo</macro> -> inline
    text = re.sub(r'\s*<macro name="[\w.]+">[^<]*</macro>', "", text)
    text = re.sub(r"\s*<overlayable[\s\S]*?</overlayable>", "", text)
    text = re.sub(r"\s*<staging-public-group[\s\S]*?</staging-public-group>", "", text)
    text = re.sub(r"\s*<staging-public-group-final[\s\S]*?</staging-public-group-final>", "", text)
    text = re.sub(r'<id name="([\w.]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    # percentage dimens
    text = re.sub(r'<dimen name="([\w.]+)">(-?[\d.]+%)</dimen>',
                  r'<item name="\1" type="fraction">\2</item>', text)
    text = re.sub(r'<item name="([\w.]+)" type="dimen"( format="float")?>(-?[\d.]+%)</item>',
                  r'<item name="\1" type="fraction">\3</item>', text)
    # format= on android: attrs inside styleables
    text = re.sub(r'<attr format="[^"]*" (name="android:\w+")', r"<attr \1", text)
    text = re.sub(r'(<attr name="android:\w+")\s+format="[^"]*"', r"\1", text)
    # duplicate attrs inside one styleable
    def dedupe(m):
        seen = set()
        def one(a):
            if a.group(1) in seen:
                return ""
            seen.add(a.group(1))
            return a.group(0)
        body = re.sub(r'\s*<attr name="([\w:]+)"(?:\s*/>|[\s\S]*?</attr>)', one, m.group(2))
        return m.group(1) + body + m.group(3)
    text = re.sub(r"(<declare-styleable[^>]*>)([\s\S]*?)(</declare-styleable>)", dedupe, text)
    return drop_new_styleable_attrs(text)


MACROS = {}


FRACTIONS = set()


def inline_macros(text):
    for _ in range(3):
        text = re.sub(r"@macro/([\w.]+)", lambda m: MACROS.get(m.group(1), m.group(0)), text)
    return re.sub(r"@dimen/([\w.]+)", lambda m: "@fraction/" + m.group(1)
                  if m.group(1) in FRACTIONS else m.group(0), text)


def rewrite_res(src, dst, ids):
    for folder in os.listdir(src):
        path = os.path.join(src, folder)
        if not os.path.isdir(path):
            continue
        quals = folder.split("-")
        api = [int(q[1:]) for q in quals if re.fullmatch(r"v\d+", q)]
        if api and api[0] > API:
            continue
        out = os.path.join(dst, folder)
        os.makedirs(out, exist_ok=True)
        for f in os.listdir(path):
            fp = os.path.join(path, f)
            if not f.endswith(".xml"):
                shutil.copy(fp, os.path.join(out, f))
                continue
            text = open(fp, encoding="utf-8").read()
            if folder.startswith("values"):
                text = rewrite_values(text, ids)
            else:
                ids.update(re.findall(r'@\+id/([\w.]+)', text))
                text = extract_inline(text, out, f)
            text = fix_android_refs(inline_macros(text))
            ids.update(re.findall(r'"@id/([\w.]+)"', text))
            open(os.path.join(out, f), "w", encoding="utf-8").write(text)


def extract_inline(text, out, f):
    """Moves each <aapt:attr name="android:x"> into a file of its own, referenced by the parent."""
    folder = os.path.basename(out)
    inner = re.compile(r'<aapt:attr name="([\w:]+)">((?:(?!<aapt:attr)[\s\S])*?)</aapt:attr>')
    tag = re.compile(r"<(/?)([A-Za-z][\w:.-]*)([^>]*?)(/?)>")
    n = 0
    while True:
        m = inner.search(text)
        if not m:
            break
        n += 1
        stack = []
        for t in tag.finditer(text, 0, m.start()):
            if t.group(1):
                stack.pop()
            elif not t.group(4):
                stack.append(t)
        parent = stack[-1]
        body = m.group(2).strip()
        body = re.sub(r"^<([A-Za-z][\w.:-]*)",
                      r'<\1 xmlns:android="http://schemas.android.com/apk/res/android"'
                      r' xmlns:app="http://schemas.android.com/apk/res-auto"', body, 1)
        root = re.match(r"<([\w.:-]+)", body).group(1)
        kind = "animator" if root in ("objectAnimator", "set", "animator", "propertyValuesHolder") \
            else "interpolator" if root.endswith("Interpolator") else "drawable"
        name = f[:-4] + "__" + str(n)
        dest = os.path.join(os.path.dirname(out), kind)
        os.makedirs(dest, exist_ok=True)
        open(os.path.join(dest, name + ".xml"), "w", encoding="utf-8").write(
            '<?xml version="1.0" encoding="utf-8"?>\n' + body)
        attr = f' {m.group(1)}="@{kind}/{name}"'
        end = parent.end() - 1
        text = text[:end] + attr + text[end:m.start()] + text[m.end():]
    return text.replace(' xmlns:aapt="http://schemas.android.com/aapt"', "")


def main():
    global FW
    os.makedirs(os.path.join(target, "empty-sourcepath"), exist_ok=True)
    classes = os.path.join(target, "classes")
    test_classes = os.path.join(target, "test-classes")
    res_dirs = []
    packages = set()
    stamp_dir = os.path.join(target, "aar-stamps")
    os.makedirs(stamp_dir, exist_ok=True)
    FW = framework_names()
    ids = set()
    aars = sorted(glob.glob(os.path.join(aar_dir, "*.aar")))
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        test = name.startswith("androidx.test.")
        stamp = os.path.join(stamp_dir, name)
        dest = test_classes if test else classes
        if not os.path.exists(stamp) or not os.path.exists(dest):
            unpack_classes(aar, dest)
            open(stamp, "w").close()
        if test:
            continue
        with zipfile.ZipFile(aar) as z:
            manifest = z.read("AndroidManifest.xml").decode("utf-8")
            packages.add(re.search(r'package="([\w.]+)"', manifest).group(1))
            names = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
            if not names:
                continue
            raw = os.path.join(work, "raw", name)
            if not os.path.isdir(raw):
                for n in names:
                    z.extract(n, raw)
        res_dirs.append(raw)
    for raw in res_dirs:
        for fp in glob.glob(os.path.join(raw, "res", "values*", "*.xml")):
            text = open(fp, encoding="utf-8").read()
            MACROS.update(re.findall(r'<macro name="([\w.]+)">([^<]*)</macro>', text))
            FRACTIONS.update(re.findall(r'<(?:dimen|item) name="([\w.]+)"[^>]*>-?[\d.]+%<', text))
    for i, raw in enumerate(res_dirs):
        out = os.path.join(work, "res", os.path.basename(raw))
        shutil.rmtree(out, ignore_errors=True)
        rewrite_res(os.path.join(raw, "res"), out, ids)
        res_dirs[i] = out
    # forward @id/ references that nothing declares with @+id
    ids_dir = os.path.join(work, "ids", "values")
    os.makedirs(ids_dir, exist_ok=True)
    for out in res_dirs:
        for fp in glob.glob(os.path.join(out, "*", "*.xml")):
            text = open(fp, encoding="utf-8").read()
            ids.update(re.findall(r'@\+?id/([\w.]+)', text))
    with open(os.path.join(ids_dir, "ids.xml"), "w") as f:
        f.write("<resources>\n" + "".join(f'  <item type="id" name="{i}"/>\n' for i in sorted(ids))
                + "</resources>\n")
    r_dir = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "--min-sdk-version", "21", "--target-sdk-version", "34",
           "-M", os.path.join(base, "src/main/AndroidManifest.xml"),
           "-S", os.path.join(base, "src/main/res")]
    for d in res_dirs + [os.path.join(work, "ids")]:
        cmd += ["-S", d]
    assets = os.path.join(base, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", FRAMEWORK, "-J", r_dir, "--custom-package", APP,
            "-F", os.path.join(target, "resources.ap_")]
    subprocess.run(cmd, check=True)
    library_r(r_dir, packages - {APP})
    test_config(test_classes)
    if "--whole" in sys.argv:
        whole_sources()


def android_attr_ids():
    """Ids of the framework attrs that Robolectric's android-all has (newer than API 29)."""
    jar = glob.glob(os.path.join(sys.argv[2], "org/robolectric/android-all/*/android-all-*.jar"))
    out = subprocess.run(["javap", "-constants", "-cp", sorted(jar)[-1], "android.R$attr"],
                         check=True, stdout=subprocess.PIPE, text=True).stdout
    return {n: int(v) for n, v in re.findall(r"int (\w+) = (-?\d+);", out)}


def restore_styleable_attrs(text):
    """Puts back the framework attrs that were dropped from styleables for API 29, with their
    real ids, so that library code reading R.styleable.X_android_lStar still runs."""
    if not DROPPED:
        return text
    ids = android_attr_ids()
    for styleable in sorted({s for s, _ in DROPPED}):
        added = {a: ids[a] for s, a in DROPPED if s == styleable and a in ids}
        m = re.search(r"public static final int\[\] %s = \{([^}]*)\};" % styleable, text)
        if not m or not added:
            continue
        old = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", m.group(1))]
        new = sorted(set(old) | set(added.values()))
        def renumber(f):
            return f.group(1) + str(new.index(old[int(f.group(2))])) + ";"
        end = text.find("public static final int[]", m.end())
        fields = re.sub(r"(public static final int %s_\w+ = )(\d+);" % styleable, renumber,
                        text[m.end():end])
        decl = "".join("        public static final int %s_android_%s = %d;\n" % (styleable, a, new.index(v))
                       for a, v in sorted(added.items()))
        text = (text[:m.start(1)] + " " + ", ".join("0x%08x" % v for v in new) + " };\n" + decl
                + fields[1:] + text[end:])
    return text


def library_r(r_dir, packages):
    path = os.path.join(r_dir, *APP.split("."), "R.java")
    text = restore_styleable_attrs(open(path).read())
    text = text.replace("public static final class", "public static class")
    open(path, "w").write(text)
    inner = re.findall(r"public static class (\w+)", text)
    for pkg in sorted(packages):
        d = os.path.join(r_dir, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        body = "".join(f"    public static final class {k} extends {APP}.R.{k} {{}}\n" for k in inner)
        open(os.path.join(d, "R.java"), "w").write(
            f"/* Generated: the library's resources, linked into the app's. */\npackage {pkg};\n\n"
            f"public final class R {{\n{body}}}\n")


def test_config(test_classes):
    d = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write(f"android_resource_apk={target}/resources.ap_\n")
        f.write(f"android_merged_manifest={base}/src/main/AndroidManifest.xml\n")
        f.write(f"android_merged_assets={base}/src/main/assets\n")
        f.write(f"android_custom_package={APP}\n")


def whole_sources():
    readme = open(os.path.join(base, "README.md"), encoding="utf-8").read()
    part = readme.split("## Out of the build", 1)[1].split("\n## ", 1)[0] if "## Out of the build" in readme else ""
    out = set(re.findall(r"`(src/main/java/[^`]+\.(?:java|kt))`", part))
    files = glob.glob(os.path.join(target, "generated-sources", "r", "**", "*.java"), recursive=True)
    for root in ("src/main/java", "stubs"):
        for p in glob.glob(os.path.join(base, root, "**", "*.java"), recursive=True):
            rel = os.path.relpath(p, base)
            if rel not in out:
                files.append(p)
    with open(os.path.join(target, "whole-sources.txt"), "w") as f:
        f.write("\n".join('"%s"' % p for p in sorted(files)) + "\n")


main()
