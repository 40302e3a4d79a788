#!/usr/bin/env python3
"""Developer tool: finds the largest set of first-commit source files that compiles on its own (no source path),
by dropping files with errors until javac is clean, and writes the rest into pom.xml's NOT-BUILT-YET excludes.
Needs `mvn -q generate-sources` first. Usage: python3 build/closure.py [--write]"""
import os, re, subprocess, sys, tempfile, glob
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
cp = open('/work/cp.txt').read().strip()
src = sorted(glob.glob('src/main/java/**/*.java', recursive=True))
stubs = sorted(glob.glob('stubs/**/*.java', recursive=True))
rgen = sorted(glob.glob('target/generated-sources/r/**/*.java', recursive=True))
piece = re.compile(r'\.\d+\.java$')
inc = [f for f in src if not piece.search(f)]
err_re = re.compile(r'^(\S+\.java):\d+: error')
tmp = tempfile.mkdtemp()
while True:
    lst = os.path.join(tmp, 'files')
    open(lst, 'w').write('\n'.join(inc + stubs + rgen))
    r = subprocess.run(['javac', '-proc:none', '-nowarn', '-Xmaxerrs', '100000', '-encoding', 'UTF-8',
                        '-d', os.path.join(tmp, 'out'), '-cp', cp, '@' + lst], capture_output=True, text=True)
    bad = {m.group(1) for m in map(err_re.match, r.stdout.splitlines() + r.stderr.splitlines()) if m}
    if not bad:
        break
    stub_bad = [b for b in bad if b.startswith('stubs/') or b.startswith('target/')]
    if stub_bad:
        print('errors outside src/main/java:', *sorted(stub_bad)[:20], sep='\n  ')
        sys.exit(1)
    print(len(bad), "files with errors:", " ".join(sorted(os.path.basename(b) for b in bad))[:300], file=sys.stderr)
    inc = [f for f in inc if f not in bad]
out = [f for f in src if f not in inc]
print(f'{len(inc)} of {len(src)} first-commit files build; {len(out)} left out')
if '--write' in sys.argv:
    p = open('pom.xml').read()
    rel = [f[len('src/main/java/'):] for f in out]
    body = ''.join(f'            <exclude>{f}</exclude>\n' for f in rel)
    p = re.sub(r'(<!-- NOT-BUILT-YET:[^\n]*\n)(?:\s*<exclude>[^<]*</exclude>\n)*', lambda m: m.group(1) + body, p)
    open('pom.xml', 'w').write(p)
