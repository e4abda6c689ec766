#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: every resource that src/main/res defines and that the
first commit's R files (com/minovex/game/mobile/R$id.java, R$color.java, com/drarania/grt/R$*.java,
...) give a number for is pinned to that number, so aapt's R keeps the given values.
Run by hand after adding resources: python3 tools/pin-res.py"""
import os
import re
import sys

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
JAVA = os.path.join(BASE, 'src/main/java')
RES = os.path.join(BASE, 'src/main/res')
R_FILES = ['com/minovex/game/mobile/R$id.java', 'com/minovex/game/mobile/R$color.java',
           'com/drarania/grt/R$id.java', 'com/drarania/grt/R$layout.java',
           'com/minovex/abtest/R.java', 'androidx/cardview/R.java', 'com/yandex/div/states/R$string.java']
FIELD = re.compile(r'public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);')


def given():
    numbers = {}
    for rel in R_FILES:
        text = open(os.path.join(JAVA, rel), encoding='utf-8').read()
        m = re.search(r'R\$(\w+)\.java$', rel)
        kind = m.group(1) if m else None
        # nested "class attr {" blocks in R.java, or the whole file for R$type.java
        blocks = [(kind, text)] if kind else re.findall(r'class (\w+) \{(.*?)\n    \}', text, re.S)
        for t, body in blocks:
            for name, value in FIELD.findall(body):
                numbers[(t, name)] = int(value, 0)
    return numbers


def defined():
    found, value_ids = set(), set()
    for folder in sorted(os.listdir(RES)):
        path = os.path.join(RES, folder)
        t = folder.split('-')[0]
        for f in sorted(os.listdir(path)):
            full = os.path.join(path, f)
            text = open(full, encoding='utf-8', errors='replace').read() if f.endswith('.xml') else ''
            if t == 'values':
                if f == 'public.xml':
                    continue
                for tag, name in re.findall(r'<(\w[\w-]*)\s+name="([^"]+)"', text):
                    if tag == 'item':
                        continue
                    tag = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(tag, tag)
                    found.add((tag, name))
                for ty, name in re.findall(r'<item\s+type="(\w+)"\s+name="([^"]+)"', text) + \
                        [(b, a) for a, b in re.findall(r'<item\s+name="([^"]+)"\s+type="(\w+)"', text)]:
                    found.add((ty, name))
                    if ty == 'id':
                        value_ids.add(name)
            else:
                found.add((t, f.split('.')[0]))
            for name in re.findall(r'@\+id/(\w+)', text):
                found.add(('id', name))
    return found, value_ids


def main():
    numbers = given()
    lines = []
    found, value_ids = defined()
    for t, name in sorted(found):
        if (t, name) in numbers:
            if t == 'id' and name not in value_ids:
                # aapt v1 pins an id only where a values file defines it
                lines.append('    <item type="id" name="%s" />' % name)
            lines.append('    <public type="%s" name="%s" id="0x%08x" />' % (t, name, numbers[(t, name)]))
    out = os.path.join(RES, 'values/public.xml')
    with open(out, 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- written by tools/pin-res.py -->\n<resources>\n')
        f.write('\n'.join(lines) + ('\n' if lines else '') + '</resources>\n')
    print('%d resources pinned' % len(lines), file=sys.stderr)


main()
