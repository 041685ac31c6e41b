#!/usr/bin/env python3
"""Writes the app resources that the sources in build-list.txt name and that src/main/res lacks.

The project's sources ship no resources. Each `R.<type>.<name>` of the app's R class, and each numeric
resource id (2131xxxxxx, kept at its value through res/values/public.xml), gets a plain placeholder:
a string that names its own id, a solid-colour PNG, a copy of a font on this machine, and so on.
What the numeric ids stand for is not known here and is not guessed.  Hand-written resources in
src/main/res stay as they are; generated ones go to res/values/generated.xml, public.xml and files
named after the resource.  usage: tools/gen-res.py  (from the project root)"""
import hashlib, os, re, struct, zlib, shutil

SRC, RES = 'src/main/java', 'src/main/res'
# attr ids (0x7f04xxxx) are not pinned: Debian aapt aborts on a pinned attr; the code keeps their numbers as they are
TYPES = {0x06: 'color', 0x08: 'drawable', 0x09: 'font', 0x0a: 'id', 0x10: 'plurals', 0x11: 'raw', 0x12: 'string'}
FONT = '/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf'

files = [l.strip() for l in open('build-list.txt') if l.strip() and not l.startswith('#')]
named, pinned = {}, {}
for f in files:
    text = open(os.path.join(SRC, f), encoding='utf-8').read()
    own = re.search(r'^import ws\.loops\.app\.R$', text, re.M) or re.search(r'^package ws\.loops\.app\s*$', text, re.M)
    for m in re.finditer(r'(?<![\w.])(ws\.loops\.app\.)?R\.(\w+)\.(\w+)', text):
        if own or m.group(1): named.setdefault(m.group(2), set()).add(m.group(3))
    for t in re.findall(r'^import ws\.loops\.app\.R\.(\w+)$', text, re.M):  # `import ws.loops.app.R.string`, then `string.name`
        for m in re.finditer(r'(?<![\w.])' + t + r'\.(\w+)', text): named.setdefault(t, set()).add(m.group(1))
    for m in re.finditer(r'(?<![\w\-.])(213\d{7})(?!\d)', text):
        v = int(m.group(1)); t = TYPES.get((v >> 16) & 0xff)
        before = text[max(0, m.start() - 40):m.start()]
        if t and not re.search(r'(startGroup|startReplace\w*|\.e0|\.g0|sourceInformation\w*)\(\s*$', before):
            pinned[v] = t

existing = set()
for root, _, fs in os.walk(RES):
    for fn in fs:
        p = os.path.join(root, fn)
        if fn in ('generated.xml', 'public.xml'): continue
        if fn.endswith('.xml') and '/values' in root:
            for m in re.finditer(r'<(string|color|plurals|string-array|integer-array|array|dimen|item|attr|style|bool|integer)\s[^>]*name="([^"]+)"(?:[^>]*type="(\w+)")?', open(p).read()):
                t = {'string-array': 'array', 'integer-array': 'array'}.get(m.group(1), m.group(3) or m.group(1))
                existing.add((t, m.group(2)))
        else:
            existing.add((os.path.basename(root).split('-')[0], fn.split('.')[0]))

def colour(name, light=False):
    h = hashlib.md5(name.encode()).digest()
    return tuple((x // 2 + (128 if light else 40)) for x in h[:3])

def png(path, rgb, size=24):
    raw = b''.join(b'\0' + bytes(rgb) * size for _ in range(size))
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0)) + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b'')
    os.makedirs(os.path.dirname(path), exist_ok=True); open(path, 'wb').write(data)

values, public = [], []
def add(t, name, num=None):
    if num is not None: public.append(f'  <public type="{t}" name="{name}" id="0x{num:08x}"/>')
    if (t, name) in existing: return
    existing.add((t, name))
    label = str(num) if num is not None else name
    if t == 'string': values.append(f'  <string name="{name}">[{label}]</string>')
    elif t == 'plurals': values.append(f'  <plurals name="{name}"><item quantity="one">%d [{label}]</item><item quantity="other">%d [{label}]</item></plurals>')
    elif t == 'array': values.append(f'  <string-array name="{name}"><item>[{label}]</item></string-array>')
    elif t == 'color': values.append('  <color name="%s">#%02X%02X%02X</color>' % ((name,) + colour(name)))
    elif t == 'id': values.append(f'  <item type="id" name="{name}"/>')
    elif t == 'attr': values.append(f'  <attr name="{name}" format="reference|color|dimension|integer|string"/>')
    elif t == 'dimen': values.append(f'  <dimen name="{name}">8dp</dimen>')
    elif t == 'drawable': png(f'{RES}/drawable-nodpi/{name}.png', colour(name, light=True))
    elif t == 'font':
        os.makedirs(f'{RES}/font', exist_ok=True); shutil.copyfile(FONT, f'{RES}/font/{name}.ttf')
    elif t == 'raw':
        os.makedirs(f'{RES}/raw', exist_ok=True); open(f'{RES}/raw/{name}.txt', 'w').write(f'[{label}]\n')
    else: raise SystemExit(f'gen-res: no placeholder for R.{t}.{name}')

for t in sorted(named):
    for n in sorted(named[t]): add(t, n)
for v in sorted(pinned): add(pinned[v], f'{pinned[v]}_{v}', v)

os.makedirs(f'{RES}/values', exist_ok=True)
head = '<?xml version="1.0" encoding="utf-8"?>\n<!-- written by tools/gen-res.py: placeholders for the resources that the built sources name -->\n<resources>\n'
open(f'{RES}/values/generated.xml', 'w').write(head + '\n'.join(values) + '\n</resources>\n')
open(f'{RES}/values/public.xml', 'w').write(head.replace('placeholders for the resources', 'numeric ids kept at their values, for the resources') + '\n'.join(public) + '\n</resources>\n')
print(f'gen-res: {len(values)} values, {len(public)} pinned ids')
