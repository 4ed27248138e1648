#!/usr/bin/env python3
"""Recomputes build/left-out.txt: starts from an empty list, compiles, and leaves out each
first-commit file that fails, with its first error, until the rest compiles. Run from the root."""
import os, re, subprocess, sys

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
HEADER = '# First-commit files not compiled yet: path<TAB>the first compile error that holds it back\n'
KOTLIN = re.compile(r'\[ERROR\] file://' + re.escape(os.getcwd()) + r'/(?:target/sources/)?(\S+?\.kt):\d+:\d+ (.*)')
JAVA = re.compile(r'\[ERROR\] ' + re.escape(os.getcwd()) + r'/(?:target/sources/)?(\S+?\.java):\[\d+,\d+\] (.*)')

left_out = {}
open('build/left-out.txt', 'w').write(HEADER)
for round_ in range(40):
    run = subprocess.run(['mvn', '-B', 'compile'], capture_output=True, text=True)
    failing = {}
    for line in run.stdout.splitlines():
        m = KOTLIN.match(line) or JAVA.match(line)
        if m and not m.group(1).startswith('target/'):
            failing.setdefault(m.group(1), m.group(2).strip()[:200])
    print(f'round {round_}: {len(failing)} files fail', flush=True)
    if not failing:
        if run.returncode:
            sys.exit(run.stdout[-5000:])
        break
    stubs = [f for f in failing if not f.startswith('src/main/java/')]
    if stubs:
        sys.exit('files outside src/main/java fail: ' + ', '.join(stubs))
    left_out.update(failing)
    with open('build/left-out.txt', 'w') as out:
        out.write(HEADER)
        out.writelines(f'{f}\t{why}\n' for f, why in sorted(left_out.items()))
print(f'{len(left_out)} files left out')
