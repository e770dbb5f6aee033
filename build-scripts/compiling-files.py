#!/usr/bin/env python3
"""Finds the largest set of sources that compiles: drops files with errors until none remain.
usage: compiling-files.py REPO  -> prints the files left out (relative to src/main/java);
each one's errors go to REPO/target/compile-errors.txt. Run `mvn generate-sources` first."""
import os, re, subprocess, sys, tempfile
repo = os.path.abspath(sys.argv[1])
src = os.path.join(repo, 'src/main/java')
cpfile = os.path.join(repo, 'target/classpath.txt')
subprocess.run(['mvn', '-q', '-o', 'dependency:build-classpath', '-Dmdep.outputFile=' + cpfile,
                '-Dmdep.includeScope=test'], cwd=repo, check=True, capture_output=True)
cp = open(cpfile).read().strip() + ':' + os.path.join(repo, 'target/classes')
files = []
for d, _, fs in os.walk(src):
    files += [os.path.join(d, f) for f in fs if f.endswith('.java')]
gen = os.path.join(repo, 'target/generated-sources/r')
genfiles = []
for d, _, fs in os.walk(gen):
    genfiles += [os.path.join(d, f) for f in fs if f.endswith('.java')]
excluded = set()
out = tempfile.mkdtemp()
errs_by_file = {}
while True:
    cur = [f for f in files if f not in excluded]
    with open(out + '/args', 'w') as a:
        a.write('\n'.join(cur + genfiles))
    r = subprocess.run(['javac', '-nowarn', '-proc:none', '-Xmaxerrs', '100000', '-d', out + '/cls', '-cp', cp, '@' + out + '/args'], capture_output=True, text=True)
    bad = set()
    for m in re.finditer(r'^(/[^:\n]+\.java):(\d+): error: (.*)\n(?:.*\n){2}(?:\s*symbol:\s*(.*)\n)?', r.stderr, re.M):
        f = m.group(1)
        if f.startswith(src):
            bad.add(f)
            errs_by_file.setdefault(f, []).append(m.group(2) + ': ' + m.group(3) + ('  [' + m.group(4).strip() + ']' if m.group(4) else ''))
    if not bad:
        if r.returncode != 0:
            print(r.stderr[-3000:], file=sys.stderr)
        break
    excluded |= bad
    print(f'pass: {len(bad)} more excluded, {len(excluded)} total', file=sys.stderr)
os.makedirs(os.path.join(repo, 'target'), exist_ok=True)
with open(os.path.join(repo, 'target/compile-errors.txt'), 'w') as e:
    for f in sorted(errs_by_file):
        e.write(os.path.relpath(f, src) + '\n')
        for x in errs_by_file[f][:15]:
            e.write('    ' + x + '\n')
for f in sorted(excluded):
    print(os.path.relpath(f, src))
