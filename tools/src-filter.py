#!/usr/bin/env python3
"""Mirrors src/main/java into target/src-build, leaving out the files on pom.xml's exclude list
(maven-compiler-plugin <excludes>, Ant globs relative to src/main/java). Both kotlinc and javac compile
from the mirror, so that no excluded file is seen by either. Files are hard-linked (copied where that fails)."""
import os, re, shutil

SRC, OUT = 'src/main/java', 'target/src-build'

def pattern(glob):
    rx = ''
    i = 0
    while i < len(glob):
        if glob.startswith('**/', i):
            rx += '(?:.*/)?'; i += 3
        elif glob.startswith('**', i):
            rx += '.*'; i += 2
        elif glob[i] == '*':
            rx += '[^/]*'; i += 1
        else:
            rx += re.escape(glob[i]); i += 1
    return re.compile(rx + '$')

pom = open('pom.xml', encoding='utf-8').read()
block = re.search(r'<excludes>(.*?)</excludes>', pom, re.S)
excluded = [pattern(p.strip()) for p in re.findall(r'<exclude>(.*?)</exclude>', block.group(1) if block else '')]

wanted = set()
for root, _, names in os.walk(SRC):
    for name in names:
        rel = os.path.relpath(os.path.join(root, name), SRC).replace(os.sep, '/')
        if not any(p.match(rel) for p in excluded):
            wanted.add(rel)

for root, _, names in os.walk(OUT):
    for name in names:
        rel = os.path.relpath(os.path.join(root, name), OUT).replace(os.sep, '/')
        if rel not in wanted:
            os.remove(os.path.join(root, name))
for rel in wanted:
    src, dst = os.path.join(SRC, rel), os.path.join(OUT, rel)
    if os.path.exists(dst) and os.path.samefile(src, dst):
        continue
    if os.path.exists(dst):
        os.remove(dst)
    os.makedirs(os.path.dirname(dst), exist_ok=True)
    try:
        os.link(src, dst)
    except OSError:
        shutil.copy2(src, dst)
print(f'src-filter: {len(wanted)} files of {SRC} in the build')
