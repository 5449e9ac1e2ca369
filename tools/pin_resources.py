#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: each resource that src/main/res or the support library's AARs
define is pinned to the number that the code gives it (R$*.java and the holder classes in unnamed/).
Run from the project's root after a build has unpacked the AARs (target/aar): python3 tools/pin_resources.py"""
import glob, os, re

TYPES = {0x01: 'attr', 0x02: 'drawable', 0x03: 'mipmap', 0x04: 'layout', 0x06: 'xml', 0x07: 'raw', 0x08: 'string',
         0x09: 'array', 0x0c: 'dimen', 0x0e: 'integer', 0x0f: 'id', 0x10: 'menu'}
VALUE_TAGS = {'string': 'string', 'dimen': 'dimen', 'integer': 'integer', 'attr': 'attr', 'array': 'array',
              'string-array': 'array', 'integer-array': 'array'}

numbers = {}
for path in glob.glob('src/main/java/**/*.java', recursive=True):
    text = open(path, encoding='utf-8', errors='replace').read()
    for name, value in re.findall(r'\b([A-Za-z_]\w*)\s*=\s*(0x7[fF][0-9a-fA-F]{6}|21[0-9]{8})\s*;', text):
        number = int(value, 0)
        kind = TYPES.get((number >> 16) & 0xff)
        if kind:
            numbers.setdefault((kind, name), set()).add(number)

defined = set()
for path in glob.glob('target/aar/*/R.txt'):
    for line in open(path):
        parts = line.split()
        if len(parts) >= 3:
            defined.add((parts[1], parts[2]))
for path in glob.glob('src/main/res/*/*'):
    folder, name = path.split(os.sep)[-2:]
    kind = folder.split('-')[0]
    if kind != 'values':
        defined.add((kind, name.split('.')[0]))
        for new_id in re.findall(r'@\+id/(\w+)', open(path, encoding='utf-8', errors='replace').read()) if name.endswith('.xml') else []:
            defined.add(('id', new_id))
    elif name != 'public.xml':
        text = open(path, encoding='utf-8').read()
        for tag, name_ in re.findall(r'<(string-array|integer-array|string|dimen|integer|attr|array)\s+name="(\w+)"', text):
            defined.add((VALUE_TAGS[tag], name_))
        for kind_, name_ in re.findall(r'<item\s+type="(\w+)"\s+name="(\w+)"', text) + \
                [(k, n) for n, k in re.findall(r'<item\s+name="(\w+)"\s+type="(\w+)"', text)]:
            defined.add((kind_, name_))

rows = sorted((min(v), k) for k, v in numbers.items() if k in defined and len(v) == 1)
with open('src/main/res/values/public.xml', 'w') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by tools/pin_resources.py: numbers the code names. -->\n<resources>\n')
    for number, (kind, name) in rows:
        out.write(f'    <public type="{kind}" name="{name}" id="0x{number:08x}"/>\n')
    out.write('</resources>\n')
print(len(rows), 'pinned')
