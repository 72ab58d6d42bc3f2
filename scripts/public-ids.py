#!/usr/bin/env python3
"""Writes a res/values/public.xml that pins the ids of the first commit's R.java files.

Usage: public-ids.py SRC_DIR APP_RES OUT_DIR [-S LIB_RES ...]; writes OUT_DIR/public.xml and
OUT_DIR/ids.xml. Only resources that the app's own resource folder holds are
pinned (aapt refuses a public entry without its resource, and does not see a library's ids there);
a style's R name A_B stands for the resource A.B. aapt 1 sees an id that only a layout declares
(@+id) too late for its public entry, so each pinned id is declared again in ids.xml. aapt numbers a type that has no public entry in
the order it meets it, which would move whole types away from the committed values: each type that
the app's folder does not pin gets one public entry, a library resource of that type, at the type's
usual number (-S LIB_RES ... name the library folders). aapt 1 insists that attr be the first type,
so attr and anim (0x7f04 and 0x7f01 in the R.java files) are left to aapt.
"""
import os, re, sys

src, res_dirs, out = sys.argv[1], [sys.argv[2]], sys.argv[3]
lib_dirs = [a for a in sys.argv[4:] if a != '-S']
TYPES = ['anim', 'animator', 'array', 'attr', 'bool', 'color', 'dimen', 'drawable', 'font', 'id', 'integer',
         'interpolator', 'layout', 'menu', 'mipmap', 'plurals', 'raw', 'string', 'style', 'transition', 'xml']
FIELD = re.compile(r'int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;')

ids = {}
for root, _, files in os.walk(src):
    if 'R.java' in files:
        kind = None
        for line in open(os.path.join(root, 'R.java'), encoding='utf-8'):
            m = re.search(r'class\s+(\w+)\s*\{', line)
            if m:
                kind = m.group(1)
                continue
            m = FIELD.search(line)
            if m and kind not in (None, 'styleable', 'R', 'attr', 'anim'):
                ids[(kind, m.group(1))] = int(m.group(2), 0)

VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'attr': 'attr',
              'bool': 'bool', 'integer': 'integer', 'string-array': 'array', 'integer-array': 'array',
              'array': 'array', 'plurals': 'plurals', 'drawable': 'drawable', 'font': 'font'}
def scan(dirs, ids_too=True):
    found = {}
    for res in dirs:
        if not os.path.isdir(res):
            continue
        for folder in os.listdir(res):
            kind = folder.split('-')[0]
            path = os.path.join(res, folder)
            for name in os.listdir(path):
                text = open(os.path.join(path, name), encoding='utf-8', errors='replace').read() if name.endswith('.xml') else ''
                if kind != 'values':
                    found[(kind, name.split('.')[0])] = name.split('.')[0]
                else:
                    for tag, rname in re.findall(r'<([\w-]+)\s+name="([^"]+)"', text):
                        if tag in VALUE_TAGS:
                            found[(VALUE_TAGS[tag], rname.replace('.', '_'))] = rname
                    for rname in re.findall(r'<item\s+type="(\w+)"\s+name="([^"]+)"', text):
                        found[(rname[0], rname[1])] = rname[1]
                if ids_too:
                    for rname in re.findall(r'@\+id/([\w.]+)', text):
                        found[('id', rname)] = rname
    return found


exists = scan(res_dirs)
public = {key: value for key, value in ids.items() if key in exists}
used = {}
for (kind, name), value in public.items():
    used.setdefault(kind, set()).add(value & 0xffff)
anchors = {}
for (kind, name), real in sorted(scan(lib_dirs, ids_too=False).items()):
    if kind in TYPES and kind not in ('attr', 'anim') and kind not in used and kind not in anchors and '.' not in real and ':' not in real:
        anchors[kind] = real
for kind, real in anchors.items():
    taken = [v & 0xffff for (k, _), v in ids.items() if k == kind]
    public[(kind, real)] = 0x7f000000 | (TYPES.index(kind) + 1) << 16 | (max(taken) + 1 if taken else 0)
    exists[(kind, real)] = real

with open(os.path.join(out, 'public.xml'), 'w') as xml:
    xml.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (kind, name), value in sorted(public.items(), key=lambda e: e[1]):
        xml.write(f'    <public type="{kind}" name="{exists[(kind, name)]}" id="0x{value:08x}"/>\n')
    xml.write('</resources>\n')
with open(os.path.join(out, 'ids.xml'), 'w') as xml:
    xml.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for kind, name in sorted(public):
        if kind == 'id':
            xml.write(f'    <item type="id" name="{exists[(kind, name)]}"/>\n')
    xml.write('</resources>\n')
