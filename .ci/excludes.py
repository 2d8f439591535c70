#!/usr/bin/env python3
"""Finds the files that compile today and writes the rest into pom.xml's compiler excludes.

Compiles the main sources (002..006 and stubs/) with javac, drops every file that reports an
error, and compiles again until no error is left; then does the same for the tests (001)
against the main classes. The files dropped become the <excludes> and <testExcludes> of
maven-compiler-plugin, by package where a whole package (or tree) is out.
Run from the project root: python3 .ci/excludes.py   (needs the class path: it asks Maven)
"""
import os, re, subprocess, sys, tempfile, collections

MAIN_ROOTS = ["002_dalrotia/src/main/java", "003_dalrotia/src/main/java", "004_dalrotia/src/main/java",
              "005_dalrotia/src/main/java", "006_ocg/src/main/java", "stubs/src/main/java"]
TEST_ROOTS = ["001_dalrotia/src/main/java"]
ERROR = re.compile(r"^(\S+\.java):\d+: error:")


def sources(roots):
    found = {}
    for root in roots:
        for d, _, names in os.walk(root):
            for n in names:
                if n.endswith(".java"):
                    full = os.path.join(d, n)
                    found[full] = os.path.relpath(full, root).replace(os.sep, "/")
    return found


def fixpoint(files, classpath, out):
    files = set(files)
    while True:
        with tempfile.NamedTemporaryFile("w", suffix=".txt", delete=False) as f:
            f.write("\n".join(sorted(files)))
            argfile = f.name
        run = subprocess.run(["javac", "-J-Xmx12g", "-encoding", "UTF-8", "--release", "17", "-nowarn",
                              "-Xmaxerrs", "1000000", "-XDshould-stop.ifError=FLOW", "-implicit:none",
                              "-sourcepath", "", "-cp", classpath, "-d", out, "@" + argfile],
                             capture_output=True, text=True)
        os.unlink(argfile)
        bad = {m.group(1) for m in map(ERROR.match, run.stderr.splitlines()) if m}
        bad &= files
        print(f"  {len(files)} files, {len(bad)} with errors", file=sys.stderr)
        if run.returncode == 0:
            return files
        if not bad:
            sys.stderr.write(run.stderr[-5000:])
            raise SystemExit("javac failed with no file to drop")
        files -= bad


def patterns(excluded, every):
    """Collapses the excluded relative paths into package and tree patterns."""
    total, out_count = collections.Counter(), collections.Counter()
    for rel in every:
        parts = rel.split("/")[:-1]
        for i in range(len(parts) + 1):
            total["/".join(parts[:i])] += 1
    for rel in excluded:
        parts = rel.split("/")[:-1]
        for i in range(len(parts) + 1):
            out_count["/".join(parts[:i])] += 1
    result, covered = [], set()
    for rel in sorted(excluded):
        parts = rel.split("/")[:-1]
        for i in range(1, len(parts) + 1):
            d = "/".join(parts[:i])
            if total[d] == out_count[d]:
                if d not in covered:
                    covered.add(d)
                    result.append(d + "/**")
                break
        else:
            d = "/".join(parts)
            direct = [r for r in every if r.rsplit("/", 1)[0] == d]
            if all(r in excluded for r in direct) and direct:
                if d + "/*.java" not in covered:
                    covered.add(d + "/*.java")
                    result.append(d + "/*.java")
            else:
                result.append(rel)
    return sorted(set(result))


def write(pom, marker, pats, tag):
    text = open(pom).read()
    body = "".join(f"\n            <{tag}>{p}</{tag}>" for p in pats)
    text = re.sub(r"(<!-- @%s@ -->)(\s*<%s>.*?</%s>)*" % (marker, tag, tag), lambda m: m.group(1) + body,
                  text, flags=re.S)
    open(pom, "w").write(text)


def main():
    cp = subprocess.run(["mvn", "-B", "-q", "dependency:build-classpath", "-Dmdep.includeScope=test",
                         "-Dmdep.outputFile=/dev/stdout"], capture_output=True, text=True, check=True).stdout.strip()
    main_files = sources(MAIN_ROOTS)
    with tempfile.TemporaryDirectory() as out:
        print("main:", file=sys.stderr)
        ok = fixpoint(main_files, cp, out)
        excluded = {main_files[f] for f in main_files if f not in ok}
        write("pom.xml", "MAIN-EXCLUDES", patterns(excluded, set(main_files.values())), "exclude")
        test_files = sources(TEST_ROOTS)
        with tempfile.TemporaryDirectory() as tout:
            print("tests:", file=sys.stderr)
            tok = fixpoint(test_files, cp + os.pathsep + out, tout)
        texcluded = {test_files[f] for f in test_files if f not in tok}
        write("pom.xml", "TEST-EXCLUDES", patterns(texcluded, set(test_files.values())), "testExclude")
    print(f"main: {len(ok)} of {len(main_files)} compile; tests: {len(tok)} of {len(test_files)} compile")


if __name__ == "__main__":
    main()
