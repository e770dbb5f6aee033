#!/usr/bin/env python3
"""Runs compiling-files.py on REPO and writes its result into the compiler excludes of REPO/pom.xml.
Remove target/ first: classes left there from an earlier build count as compiling."""
import os, re, subprocess, sys
repo = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
subprocess.run(['mvn', '-q', '-o', '-DskipTests', 'generate-sources'], cwd=repo, check=True)
out = subprocess.run([sys.executable, os.path.join(os.path.dirname(os.path.abspath(__file__)), 'compiling-files.py'), repo], capture_output=True, text=True, check=True).stdout.split()
pom = open(os.path.join(repo, 'pom.xml')).read()
block = '<excludes>\n            <!-- Files that do not compile yet; the README says why. -->\n' + ''.join(
    f'            <exclude>{f}</exclude>\n' for f in out) + '          </excludes>'
pom = re.sub(r'<excludes>.*?</excludes>', lambda m: block, pom, flags=re.S)
open(os.path.join(repo, 'pom.xml'), 'w').write(pom)
print(f'{len(out)} files excluded', file=sys.stderr)
