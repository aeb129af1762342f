#!/usr/bin/env python3
"""Resolves libs.txt like Gradle does (Gradle module metadata, android variant first, highest version wins)
into one flat list of fully versioned dependencies, each typed aar or jar with every exclusion, written to pom.xml.
Run it again after changing libs.txt: python3 deps/resolve.py"""
import json, os, re, sys, urllib.request
import xml.etree.ElementTree as ET

REPO = "https://repo.maven.apache.org/maven2/"
HERE = os.path.dirname(os.path.abspath(__file__))
CACHE = os.path.expanduser("~/.cache/widgetmemo-resolve")


def fetch(path):
    local = os.path.join(CACHE, path)
    if os.path.exists(local):
        return open(local, "rb").read() or None
    os.makedirs(os.path.dirname(local), exist_ok=True)
    try:
        data = urllib.request.urlopen(REPO + path).read()
    except Exception:
        data = b""
    open(local, "wb").write(data)
    return data or None


def vkey(v):
    parts = re.split(r"[.\-]", v)
    return [(0, int(p), "") if p.isdigit() else (-1, 0, p) for p in parts] + [(0, -1, "")]


def base(g, a, v):
    return "%s/%s/%s/%s-%s" % (g.replace(".", "/"), a, v, a, v)


def pick_variant(variants):
    def score(var):
        at = var.get("attributes", {})
        if at.get("org.gradle.category") != "library" or at.get("org.gradle.usage") != "java-runtime":
            return -1
        return {"androidJvm": 3, "jvm": 2}.get(at.get("org.jetbrains.kotlin.platform.type"), 1)
    best = max(variants, key=score)
    return best if score(best) >= 0 else None


def module_deps(g, a, v):
    """(artifact type or None, [(g, a, v)], [constraints]) of one module."""
    raw = fetch(base(g, a, v) + ".module")
    if raw:
        var = pick_variant(json.loads(raw)["variants"])
        if var is None:
            return None, [], []
        if "available-at" in var:
            at = var["available-at"]
            return None, [(at["group"], at["module"], at["version"])], []
        deps = [(d["group"], d["module"], d["version"].get("strictly") or d["version"].get("requires"))
                for d in var.get("dependencies", []) if d.get("version")
                and d.get("attributes", {}).get("org.gradle.category") != "platform"]
        cons = [(d["group"], d["module"], d["version"].get("strictly") or d["version"].get("requires"))
                for d in var.get("dependencyConstraints", []) if d.get("version")]
        files = var.get("files", [])
        kind = files[0]["url"].rsplit(".", 1)[1] if files else None
        return kind, deps, cons
    return pom_deps(g, a, v)


def pom_deps(g, a, v):
    raw = fetch(base(g, a, v) + ".pom")
    if not raw:
        sys.exit("not found: %s:%s:%s" % (g, a, v))
    ns = {"m": "http://maven.apache.org/POM/4.0.0"}
    root = ET.fromstring(re.sub(rb'xmlns="[^"]+"', b'xmlns="http://maven.apache.org/POM/4.0.0"', raw, count=1))
    props = {"project.version": v, "project.groupId": g}
    for p in root.findall("m:properties/*", ns):
        props[p.tag.split("}")[1]] = (p.text or "").strip()
    parent = root.find("m:parent", ns)
    managed = {}
    if parent is not None:
        pv = parent.find("m:version", ns).text
        props.setdefault("project.parent.version", pv)
        managed = parent_managed(parent.find("m:groupId", ns).text, parent.find("m:artifactId", ns).text, pv, props)
    sub = lambda s: re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s or "")
    kind = sub(root.findtext("m:packaging", "jar", ns))
    kind = "jar" if kind in ("bundle", "pom") else kind
    deps = []
    for d in root.findall("m:dependencies/m:dependency", ns):
        if d.findtext("m:scope", "compile", ns) not in ("compile", "runtime") or d.findtext("m:optional", "", ns) == "true":
            continue
        dg, da = sub(d.findtext("m:groupId", "", ns)), sub(d.findtext("m:artifactId", "", ns))
        dv = sub(d.findtext("m:version", "", ns)) or managed.get((dg, da))
        dv = dv.strip("[]") if dv else dv
        if dv:
            deps.append((dg, da, dv))
    return kind, deps, []


def parent_managed(g, a, v, props):
    raw = fetch(base(g, a, v) + ".pom")
    if not raw:
        return {}
    ns = {"m": "http://maven.apache.org/POM/4.0.0"}
    root = ET.fromstring(re.sub(rb'xmlns="[^"]+"', b'xmlns="http://maven.apache.org/POM/4.0.0"', raw, count=1))
    for p in root.findall("m:properties/*", ns):
        props.setdefault(p.tag.split("}")[1], (p.text or "").strip())
    sub = lambda s: re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s or "")
    return {(sub(d.findtext("m:groupId", "", ns)), sub(d.findtext("m:artifactId", "", ns))): sub(d.findtext("m:version", "", ns))
            for d in root.findall("m:dependencyManagement/m:dependencies/m:dependency", ns)}


def resolve(roots, pins, alone):
    chosen = {}
    def want(g, a, v):
        v = pins.get(g, v)
        if (g, a) not in chosen or vkey(v) > vkey(chosen[(g, a)]):
            chosen[(g, a)] = v
            return True
        return False
    for g, a, v in roots:
        want(g, a, v)
    changed = True
    while changed:
        changed, seen, kinds, stack = False, set(), {}, [(g, a) for g, a, _ in roots]
        constraints = []
        while stack:
            ga = stack.pop()
            if ga in seen:
                continue
            seen.add(ga)
            kind, deps, cons = module_deps(ga[0], ga[1], chosen[ga])
            kinds[ga] = kind
            if ga in alone:
                continue
            constraints += cons
            for g, a, v in deps:
                changed |= want(g, a, v)
                stack.append((g, a))
        for g, a, v in constraints:
            if (g, a) in seen:
                changed |= want(g, a, v)
    return [(g, a, chosen[(g, a)], kinds[(g, a)]) for g, a in sorted(seen) if kinds[(g, a)]]


def main():
    roots, pins, alone = [], {}, set()
    for line in open(os.path.join(HERE, "libs.txt")):
        line = line.strip()
        if line.startswith("="):
            g, v = line[1:].split(":")
            pins[g] = v
        elif line and not line.startswith("#"):
            roots.append(tuple(line.rstrip("!").split(":")))
            if line.endswith("!"):
                alone.add(roots[-1][:2])
    deps = resolve(roots, pins, alone)
    out = "".join("""        <dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type>%s
            <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>
""" % (d + ("<scope>provided</scope>" if d[3] == "aar" else "",)) for d in deps)
    pom = open(os.path.join(HERE, "pom.xml")).read()
    pom = re.sub(r"(<!-- resolved -->\n).*(    </dependencies>)", lambda m: m.group(1) + out + m.group(2), pom, flags=re.S)
    open(os.path.join(HERE, "pom.xml"), "w").write(pom)
    print(len(deps), "dependencies")


main()
