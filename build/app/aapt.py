#!/usr/bin/env python3
"""Resource step (generate-sources): links src/main/res and every library's res/ with Debian's aapt into
target/resources.ap_, writes R.java for the app, the extra packages the code imports R from and every
library package (same ids), and tells Robolectric where the resources are (test_config.properties).
aapt 1 can't read the SDK 35 jar's framework resources, so it links against those of android-all 14
(framework ids don't change), and it rejects some aapt2 forms in newer libraries' res/, which a copy
of each gets rewritten from (../shared BUILD-NOTES)."""
import os
import re
import shutil
import subprocess
import sys
import zipfile

root, target, android14 = sys.argv[1], sys.argv[2], sys.argv[3]
libs = os.path.join(root, "build", "libs", "target", "aar")
work = os.path.join(target, "aapt")
os.makedirs(work, exist_ok=True)
# The project's own extra R packages: code in these packages reads R without importing it, or imports it.
EXTRA = ["com.webfacile.volantinofacile", "com.melretec.location", "com.melretec.resources", "com.melretec.coreui",
         "com.facebook"]  # first-commit bindings read com.facebook.R ids

framework = os.path.join(work, "android-14.apk")
if not os.path.exists(framework):
    with zipfile.ZipFile(android14) as src, zipfile.ZipFile(framework + ".tmp", "w") as out:
        for info in src.infolist():
            n = info.filename
            if n in ("AndroidManifest.xml", "resources.arsc") or n.startswith("res/"):
                out.writestr(info, src.read(n), compress_type=zipfile.ZIP_STORED if n == "resources.arsc" else zipfile.ZIP_DEFLATED)
    os.rename(framework + ".tmp", framework)

MACRO = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')


def rewrite_library(res_in, res_out):
    macros = {}
    files = []
    for dirpath, _, names in os.walk(res_in):
        for name in names:
            files.append(os.path.join(dirpath, name))
    for path in files:
        if path.endswith(".xml") and "/values" in path:
            with open(path, encoding="utf-8") as f:
                for m in MACRO.finditer(f.read()):
                    macros[m.group(1)] = m.group(2)
    for path in files:
        dest = os.path.join(res_out, os.path.relpath(path, res_in))
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        if not path.endswith(".xml"):
            shutil.copyfile(path, dest)
            continue
        with open(path, encoding="utf-8") as f:
            text = f.read()
        folder = os.path.basename(os.path.dirname(path))
        if folder.startswith("values"):
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
            text = MACRO.sub("", text)
            text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
            text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", text)
            text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                          r'<item format="fraction" name="\1" type="dimen">\2</item>', text)
        elif folder.startswith("layout"):
            text = text.replace('"@id/', '"@+id/')
        for name, value in macros.items():
            text = text.replace("@macro/" + name, value)
        with open(dest, "w", encoding="utf-8") as f:
            f.write(text)


packages = []
res_dirs = []
for name in sorted(os.listdir(libs)):
    lib = os.path.join(libs, name)
    with open(os.path.join(lib, "AndroidManifest.xml"), encoding="utf-8") as f:
        packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
    res = os.path.join(lib, "res")
    if os.path.isdir(res) and os.listdir(res):
        out = os.path.join(work, "libres", name)
        if not os.path.exists(out + ".done"):
            shutil.rmtree(out, ignore_errors=True)
            rewrite_library(res, out)
            open(out + ".done", "w").close()
        res_dirs.append(out)

gen = os.path.join(target, "generated-sources", "r")
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
apk = os.path.join(target, "resources.ap_")
manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-J", gen, "-M", manifest,
       "-I", framework, "-F", apk, "-S", os.path.join(root, "src", "main", "res")]
for d in res_dirs:
    cmd += ["-S", d]
assets = os.path.join(root, "src", "main", "assets")
if os.path.isdir(assets):
    cmd += ["-A", assets]
extra = sorted(set(packages + EXTRA) - {"it.jalvatia.android"})
cmd += ["--extra-packages", ":".join(extra)]
subprocess.run(cmd, check=True)

# The second program (it.evsaria.android): its own manifest, and a resource package of its own linked from
# the same inputs plus src/evsaria/res, so the libraries' R classes hold for both. Its own resources (new names)
# are pinned (public.xml) after the last id of their type, which keeps every other id as in the app's package
# but those of the drawables aapt makes from inline (aapt:attr) ones, which follow (Material's animations, which
# the second program shows none of); only its R joins the sources.
evsaria = os.path.join(root, "src", "evsaria")
res2 = os.path.join(work, "evsaria-res")
shutil.rmtree(res2, ignore_errors=True)
shutil.copytree(os.path.join(evsaria, "res"), res2)
last = {}
with open(os.path.join(gen, "it", "jalvatia", "android", "R.java"), encoding="utf-8") as f:
    kind = None
    for line in f:
        m = re.match(r"\s*public static final class (\w+)", line)
        kind = m.group(1) if m else kind
        m = re.match(r"\s*public static final int (\w+)=0x(\w+);", line)
        if m:
            last[kind] = max(last.get(kind, 0), int(m.group(2), 16))
own = []
for folder in sorted(os.listdir(res2)):
    for name in sorted(os.listdir(os.path.join(res2, folder))):
        if folder.startswith("values"):
            with open(os.path.join(res2, folder, name), encoding="utf-8") as f:
                own += re.findall(r'<(\w+) name="([^"]+)"', f.read())
        else:
            own.append((folder.split("-")[0], name.split(".")[0]))
with open(os.path.join(res2, "values", "public.xml"), "w", encoding="utf-8") as f:
    f.write("<resources>\n")
    for kind, name in own:
        last[kind] += 1
        f.write('    <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, last[kind]))
    f.write("</resources>\n")
gen2 = os.path.join(work, "evsaria-r")
shutil.rmtree(gen2, ignore_errors=True)
os.makedirs(gen2)
cmd2 = cmd[:cmd.index("--extra-packages")]
cmd2[cmd2.index("-J") + 1], cmd2[cmd2.index("-M") + 1], cmd2[cmd2.index("-F") + 1] = \
    gen2, os.path.join(evsaria, "AndroidManifest.xml"), os.path.join(target, "evsaria.ap_")
first = cmd2.index("-S")
subprocess.run(cmd2[:first] + ["-S", res2] + cmd2[first:], check=True)
shutil.copytree(os.path.join(gen2, "it", "evsaria"), os.path.join(gen, "it", "evsaria"))

config = os.path.join(target, "classes", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=it.jalvatia.android\n"
            % (manifest, apk) + ("android_merged_assets=%s\n" % assets if os.path.isdir(assets) else ""))
with open(os.path.join(config, "evsaria_test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=it.evsaria.android\n"
            % (os.path.join(evsaria, "AndroidManifest.xml"), os.path.join(target, "evsaria.ap_")))
