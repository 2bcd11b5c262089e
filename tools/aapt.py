#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied to target/aar: their classes go beside ours in target/classes
(those of target/aar/test in target/test-classes),
their resources are merged with src/main/res by Debian's aapt, which writes R for the app and for
each library package, and the resource APK that Robolectric loads (test_config.properties).
aapt is the old aapt1: the few aapt2-only forms in the libraries' values are rewritten first."""
import glob, os, re, shutil, subprocess, zipfile

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
T = os.path.abspath('target')
NEWER = ['lStar']
res, pkgs = [], []
for aar in sorted(glob.glob(T + '/aar/*.aar')):
    d = aar[:-4]
    shutil.rmtree(d, ignore_errors=True)
    zipfile.ZipFile(aar).extractall(d)
    if os.path.exists(d + '/classes.jar'):
        zipfile.ZipFile(d + '/classes.jar').extractall(T + '/classes')
    pkgs.append(re.search(r'package="([^"]+)"', open(d + '/AndroidManifest.xml').read()).group(1))
    if not os.path.isdir(d + '/res'):
        continue
    # Debian's framework-res.apk is API 29: resources for newer API levels are left out.
    for r in glob.glob(d + '/res/*-v3[0-9]*'):
        shutil.rmtree(r)
    files = glob.glob(d + '/res/*/*.xml')
    macros = {}
    for f in files:
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f).read()):
            macros[name] = value
    for f in files:
        s = old = open(f).read()
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', s)
        while '@macro/' in s:
            s = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], s)
        s = re.sub(r'<attr format="\w+" name="(android:\w+)"', r'<attr name="\1"', s)
        s = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', s)
        # Attributes newer than API 29 become app attributes of the same R field name.
        s = re.sub(r'<attr name="android:(%s)"\s*/>' % '|'.join(NEWER), r'<attr name="android_\1" format="float|reference|boolean|integer"/>', s)
        if '/layout' in f:
            s = s.replace('"@id/', '"@+id/')
        if s != old:
            open(f, 'w').write(s)
    res += ['-S', d + '/res']

for aar in glob.glob(T + '/aar/test/*.aar'):
    zipfile.ZipFile(zipfile.ZipFile(aar).extract('classes.jar', aar[:-4])).extractall(T + '/test-classes')
os.makedirs(T + '/generated-sources/r', exist_ok=True)
subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
                '-0', 'db', '-M', 'src/main/AndroidManifest.xml', '-S', 'src/main/res', *res, '-A', 'src/main/assets',
                '-I', '/usr/share/android-framework-res/framework-res.apk',
                '-J', T + '/generated-sources/r', '--extra-packages', ':'.join(pkgs),
                '-F', T + '/resources.ap_'], check=True)
os.makedirs(T + '/test-classes/com/android/tools', exist_ok=True)
with open(T + '/test-classes/com/android/tools/test_config.properties', 'w') as f:
    f.write(f'android_resource_apk={T}/resources.ap_\n'
            f'android_merged_manifest={os.path.abspath("src/main/AndroidManifest.xml")}\n'
            f'android_merged_assets={os.path.abspath("src/main/assets")}\n'
            'android_custom_package=fast.dic.dict\n')
