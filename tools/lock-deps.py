#!/usr/bin/env python3
"""Flat, fully pinned dependency list for Android libraries under plain Maven.

Maven cannot take AndroidX/Google POMs as they are: many declare AAR dependencies without
<type>aar</type> (Maven then looks for a .jar that does not exist), AndroidX pins its own
group with exact ranges ([2.6.1] vs [2.6.2] -> "Could not resolve version conflict"), its
version alignment lives in Gradle metadata / POM <dependencyManagement> that Maven ignores,
and Maven's nearest-wins picks versions far lower than Gradle's highest-wins would.

This script uses Maven itself to read the POMs (maven-dependency-plugin:3.6.1:tree -Dverbose),
computes the closure the way Gradle would (highest requested version, plus the
<dependencyManagement> constraints of the AndroidX POMs), repeats until nothing moves, checks
every artifact resolves (flipping untyped AARs to aar; a version the repository lacks becomes
the next higher release it has), and writes <dependency> lines, each with its real type and a
wildcard exclusion (so Maven resolves nothing transitively), between the
<!-- BEGIN android-deps ... --> and <!-- END android-deps --> comments of pom.xml.

Usage: tools/lock-deps.py android-deps.txt --write pom.xml [-Dmaven.repo.local=...]
       (without --write the <dependency> lines go to stdout)
android-deps.txt lines:
    group:artifact:version[:aar]   a library the app uses (default type jar)
    force group:artifact:version   pin this version whatever is requested (warns if lower)
    drop group:artifact            leave this artifact out
"""
import os
import re
import subprocess
import sys
import tempfile

DEP_PLUGIN = 'org.apache.maven.plugins:maven-dependency-plugin:3.6.1'
WORK = tempfile.mkdtemp(prefix='lockdeps')


def vkey(v):
    m = re.match(r'^(\d+(?:\.\d+)*)(.*)$', v)
    nums = [int(x) for x in m.group(1).split('.')] if m else [0]
    nums += [0] * (4 - len(nums))
    q = m.group(2) if m else v
    return (nums, 1 if q == '' else 0, q)   # a release sorts above its -alpha/-beta/-rc


def newer(a, b):
    return vkey(a) > vkey(b)


def excl():
    return '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'


def main():
    args = sys.argv[1:]
    write = None
    if '--write' in args:
        i = args.index('--write')
        write = args[i + 1]
        del args[i:i + 2]
    spec, mvnargs = args[0], args[1:]
    wanted, force, drop, types = [], {}, set(), {}
    for line in open(spec):
        line = line.split('#')[0].strip()
        if not line:
            continue
        if line.startswith('force '):
            g, a, v = line[6:].strip().split(':')
            force[(g, a)] = v
        elif line.startswith('drop '):
            g, a = line[5:].strip().split(':')
            drop.add((g, a))
        else:
            f = line.split(':')
            wanted.append((f[0], f[1], f[2]))
            types[(f[0], f[1])] = f[3] if len(f) > 3 else 'jar'
    repo = os.path.expanduser('~/.m2/repository')
    for a in mvnargs:
        if a.startswith('-Dmaven.repo.local='):
            repo = a.split('=', 1)[1]
    pomfile = os.path.join(WORK, 'pom.xml')

    def mvn(body, *goal):
        open(pomfile, 'w').write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0'
                                 '</modelVersion><groupId>lockdeps</groupId><artifactId>lockdeps</artifactId>'
                                 '<version>1</version>' + body + '</project>')
        return subprocess.run(['mvn', '-B', '-q', '-f', pomfile] + list(goal) + mvnargs,
                              capture_output=True, text=True)

    def pom_of(g, a, v):
        return os.path.join(repo, *g.split('.'), a, v, f'{a}-{v}.pom')

    bumped = {}   # versions the repository lacks -> next higher release; recompute the closure with them
    while True:
        restart, pins, seen, rounds, live = closure(wanted, force, bumped, drop, types, mvn, pom_of, mvnargs, repo)
        if not restart:
            break
    for ga, v in sorted(force.items()):
        if ga in seen and newer(seen[ga], v):
            sys.stderr.write(f'warning: {ga[0]}:{ga[1]} forced to {v}, but {seen[ga]} is requested\n')
    lines = []
    for g, a in live:
        t = kind(types, pins, pom_of, g, a)
        lines.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{pins[(g, a)]}'
                     '</version>' + (f'<type>{t}</type>' if t != 'jar' else '') + excl() + '</dependency>')
    if write:   # replace what lies between the BEGIN/END android-deps comments of the pom
        text = open(write).read()
        b = text.index('\n', text.index('-->', text.index('<!-- BEGIN android-deps'))) + 1
        e = text.rindex('\n', 0, text.index('<!-- END android-deps')) + 1
        open(write, 'w').write(text[:b] + '\n'.join(lines) + '\n' + text[e:])
    else:
        print('\n'.join(lines))
    sys.stderr.write(f'{len(live)} artifacts, {rounds} rounds\n')


def kind(types, pins, pom_of, g, a):
    if (g, a) in types:
        return types[(g, a)]
    p = pom_of(g, a, pins[(g, a)])
    pk = re.search(r'<packaging>(\w+)</packaging>', open(p).read()) if os.path.exists(p) else None
    return 'aar' if pk and pk.group(1) == 'aar' else 'jar'


def closure(wanted, force, bumped, drop, types, mvn, pom_of, mvnargs, repo):
    pins = {(g, a): v for g, a, v in wanted}
    pins.update(bumped)
    pins.update(force)
    seen = {}
    for rounds in range(1, 41):
        dm = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                     f'<type>{t}</type></dependency>'
                     for (g, a), v in sorted(pins.items()) for t in ('jar', 'aar'))
        deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>'
                       f'<type>{types[(g, a)]}</type></dependency>' for g, a, v in wanted)
        tree = os.path.join(WORK, 'tree.txt')
        r = mvn(f'<dependencyManagement><dependencies>{dm}</dependencies></dependencyManagement>'
                f'<dependencies>{deps}</dependencies>',
                DEP_PLUGIN + ':tree', '-Dverbose', '-DoutputFile=' + tree)
        if r.returncode != 0:
            m = re.search(r'Could not resolve version conflict among \[(.*?)\] ->', r.stdout)
            if not m:
                sys.exit(r.stdout[-4000:] + r.stderr[-4000:])
            for chain in m.group(1).split(', '):   # conflicting exact ranges: pin the highest
                g, a, t, v = chain.split(' -> ')[-1].split(':')
                v = v.strip('[]').split(',')[-1]
                if (g, a) not in force and ((g, a) not in pins or newer(v, pins[(g, a)])):
                    pins[(g, a)] = v
            continue
        seen = {}
        for ln in open(tree):
            m = re.search(r'([\w.\-]+):([\w.\-]+):(\w+):([^:\s()]+):(compile|runtime|provided|test|system)', ln)
            if not m or m.group(1) == 'lockdeps':
                continue
            g, a, t, v, _ = m.groups()
            if (g, a) in drop:
                continue
            for rv in [v] + re.findall(r'managed from \[?([^\];)\s]+)', ln):
                rv = rv.strip('[]')
                if ',' not in rv and ((g, a) not in seen or newer(rv, seen[(g, a)])):
                    seen[(g, a)] = rv
            if t == 'aar':
                types[(g, a)] = 'aar'
        # Gradle honours the version constraints AndroidX publishes (in the POMs as
        # <dependencyManagement>, e.g. lifecycle-runtime 2.6.2 -> every lifecycle-* 2.6.2)
        for (g, a), v in list(pins.items()):
            if (g, a) not in seen or not os.path.exists(pom_of(g, a, v)):
                continue
            dmb = re.search(r'<dependencyManagement>(.*?)</dependencyManagement>', open(pom_of(g, a, v)).read(), re.S)
            for d in re.findall(r'<dependency>(.*?)</dependency>', dmb.group(1), re.S) if dmb else []:
                cg = re.search(r'<groupId>(.*?)</groupId>', d)
                ca = re.search(r'<artifactId>(.*?)</artifactId>', d)
                cv = re.search(r'<version>(.*?)</version>', d)
                if not (cg and ca and cv) or '${' in cv.group(1):
                    continue
                key, cvv = (cg.group(1), ca.group(1)), cv.group(1).strip('[]')
                if key in seen and newer(cvv, seen[key]):
                    seen[key] = cvv
        changed = False
        for ga, v in seen.items():
            if ga not in force and ga not in bumped and (ga not in pins or newer(v, pins[ga])):
                pins[ga] = v
                changed = True
        if not changed:
            break
    live = sorted(ga for ga in pins if (ga in seen or ga in types) and ga not in drop)

    def available_versions(g, a):
        mvn('', 'dependency:get', f'-Dartifact={g}:{a}:LATEST:pom', '-Dtransitive=false')
        d = os.path.join(repo, *g.split('.'), a)
        vs = []
        for f in os.listdir(d) if os.path.isdir(d) else []:
            if f.startswith('maven-metadata') and f.endswith('.xml'):
                vs += re.findall(r'<version>([^<]+)</version>', open(os.path.join(d, f)).read())
        return vs

    tried = set()
    for _ in range(30):
        deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{pins[(g, a)]}'
                       f'</version><type>{kind(types, pins, pom_of, g, a)}</type>{excl()}</dependency>' for g, a in live)
        r = mvn(f'<dependencies>{deps}</dependencies>', DEP_PLUGIN + ':resolve')
        if r.returncode == 0:
            break
        tail = r.stdout.split('could not be resolved:')[-1].split(': Could not find')[0]
        bad = [b for b in re.findall(r'([\w.\-]+):([\w.\-]+):(jar|aar):([^:\s,]+)', tail) if b[0] != 'lockdeps']
        if not bad:
            sys.exit(r.stdout[-4000:])
        for g, a, t, v in bad:
            if (g, a, t) not in tried and (g, a, 'aar' if t == 'jar' else 'jar') not in tried:
                tried.add((g, a, t))      # try the other type first
                types[(g, a)] = 'aar' if t == 'jar' else 'jar'
                continue
            higher = sorted((x for x in available_versions(g, a)
                             if newer(x, v) and not re.search(r'(?i)alpha|beta|rc|-m\d|dev', x)), key=vkey)
            if not higher:
                sys.exit(f'{g}:{a}:{v}: neither jar nor aar in the repository, nor a higher release')
            sys.stderr.write(f'warning: {g}:{a}:{v} is not in the repository; using {higher[0]}\n')
            bumped[(g, a)] = higher[0]
            types.pop((g, a), None)
            return True, pins, seen, rounds, live
    return False, pins, seen, rounds, live

main()
