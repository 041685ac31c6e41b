#!/bin/bash
# Regenerates the flat dependency list in pom.xml (between the BEGIN/END generated markers) from tools/roots.txt.
set -euo pipefail
cd "$(dirname "$0")/.."
python3 tools/flatten_deps.py tools/roots.txt > target-deps.xml.tmp
python3 - <<'PY'
import re
pom = open('pom.xml').read()
deps = open('target-deps.xml.tmp').read()
pom = re.sub(r'(<!-- BEGIN generated[^\n]*\n).*?(\s*<!-- END generated -->)', lambda m: m.group(1) + deps.rstrip('\n') + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
PY
rm target-deps.xml.tmp
