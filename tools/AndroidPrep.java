// Build-time step run by exec-maven-plugin in generate-sources (plain JDK 17, no other tools
// but Debian's aapt v1; same on x86_64 and aarch64):
//   java tools/AndroidPrep.java key=value ...
// 1. reads the Maven dependency list (dependency:list with absolute file names),
// 2. unpacks every AAR: classes.jar (+ libs/*.jar) into target/classes (compile/runtime AARs) or
//    target/test-classes (test-scoped AARs, e.g. androidx.test:monitor); res/, R.txt, manifest, assets
// 3. rewrites AAR res/ for aapt v1 (aapt2-only syntax: <id>, <macro>, % dimens, format on android: attrs,
//    forward @id refs),
// 4. builds a stub "android" package with the public framework ids that android-all has and Debian's
//    framework-res.apk (API 29) lacks (android:lStar, @android:color/system_*, ...),
// 5. runs aapt package -> resources.ap_ + R.txt, writes lean R.java for the app and each AAR package,
// 6. writes com/android/tools/test_config.properties for Robolectric.
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidPrep {
    /**
     * Parsed key=value options, filled once at the start of main and read by every step through
     * o().
     */
    static Map<String, String> opt = new HashMap<>();

    /**
     * Returns def only when the key was never passed; a key passed as "key=" yields the empty
     * string, not def.
     */
    static String o(String k, String def) { return opt.getOrDefault(k, def); }

    /**
     * name() gives artifact-version, which is the directory name each AAR is unpacked to under
     * work/aar.
     */
    record Dep(String group, String artifact, String type, String version, String scope, Path file) {
        String name() { return artifact + "-" + version; }
    }

    /**
     * The steps run in an order that later steps depend on. AARs are unpacked before their res/ is
     * rewritten. The rewrite comes before holder pinning, so the scan sees only aapt v1 tags. The
     * stub apk is built before aapt package lists it with -I. The R.txt that aapt writes is read
     * before any R.java is produced. The whole run is skipped when the stamp matches the
     * fingerprint.
     */
    public static void main(String[] args) throws Exception {
        // Each argument is split at its first '=', so a value may itself contain '='; a repeated
        // key keeps its last value.
        for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
        // Every path option resolves against the absolute basedir except framework, which is used
        // as given.
        Path base = Path.of(o("basedir", ".")).toAbsolutePath();
        Path work = base.resolve(o("work", "target/android"));
        Path classes = base.resolve(o("classes", "target/classes"));
        Path testClasses = base.resolve(o("testClasses", "target/test-classes"));
        Path rJava = base.resolve(o("rJava", "target/generated-sources/android-r"));
        Path manifestSrc = base.resolve(o("manifest", "src/main/AndroidManifest.xml"));
        Path appRes = base.resolve(o("res", "src/main/res"));
        Path appAssets = base.resolve(o("assets", "src/main/assets"));
        Path framework = Path.of(o("framework", "/usr/share/android-framework-res/framework-res.apk"));
        String aapt = o("aapt", "aapt");

        // --- step-by-step port: symlink only the listed sources into the dir Maven compiles
        if (opt.containsKey("select")) selectSources(base.resolve(o("sourceRoot", "src/main/java")),
                base.resolve(o("select", "")), base.resolve(o("selected", "target/selected-src")));

        // --- dependencies (classpath order, as Maven resolved them)
        Pattern line = Pattern.compile(
            "^\\s*([^:\\s]+):([^:]+):([^:]+):(?:[^:]+:)?([^:]+):(compile|provided|runtime|test|system):(.+?)(?:\\s+--\\s+module.*)?$");
        // Lines keep Maven's classpath order, and lines that don't match are skipped silently. The
        // pattern allows an optional classifier before the version and ignores a trailing "--
        // module" note. For example, "androidx.core:core:aar:1.9.0:compile:/repo/core-1.9.0.aar"
        // gives group androidx.core, type aar, version 1.9.0 and scope compile.
        List<Dep> deps = new ArrayList<>();
        for (String l : Files.readAllLines(base.resolve(o("deps", "target/android/deps.txt")))) {
            Matcher m = line.matcher(l);
            if (m.matches()) deps.add(new Dep(m.group(1), m.group(2), m.group(3), m.group(4), m.group(5), Path.of(m.group(6))));
        }
        // Only packaging type aar is unpacked and linked; plain jars stay on Maven's own
        // classpath.
        List<Dep> aars = deps.stream().filter(d -> d.type.equals("aar")).toList();
        // android-all is required: it is part of the fingerprint and the source of the framework
        // ids that makeStub reads.
        Path androidAll = deps.stream().filter(d -> d.artifact.equals("android-all")).map(Dep::file).findFirst()
            .orElseThrow(() -> new IllegalStateException("org.robolectric:android-all not in the dependency list"));

        // --- up to date?
        StringBuilder fp = new StringBuilder();
        // Each AAR adds its path, scope and byte size to the fingerprint, not its modification
        // time.
        for (Dep d : aars) fp.append(d.file).append(d.scope).append(Files.size(d.file)).append('\n');
        // The raw argument list is fingerprinted, so changing any option forces a full rerun.
        fp.append(androidAll).append(String.join(" ", args)).append('\n');
        // Each existing tree adds every walked entry (the root and directories included) with its
        // modification time. The entries are sorted so the text is stable between runs; a missing
        // path adds nothing.
        for (Path p : List.of(manifestSrc, appRes, appAssets, base.resolve(o("tool", "tools/AndroidPrep.java")), base.resolve("pom.xml")))
            if (Files.exists(p)) try (Stream<Path> s = Files.walk(p)) {
                s.sorted().forEach(f -> fp.append(f).append(f.toFile().lastModified()).append('\n'));
            }
        // Holder pins are computed before the check so that a changed holder number in the sources
        // changes the fingerprint even when res/ is untouched.
        Map<String, String> pins = opt.containsKey("holders") ? holderPins(base.resolve(o("holders", ""))) : Map.of();
        fp.append(pins).append('\n');
        Path stamp = work.resolve("stamp");
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        // A run is skipped only if the stamp text equals the fingerprint and the Robolectric
        // config still exists. Cleaning test-classes therefore forces a rerun even when work/
        // survived.
        if (Files.exists(stamp) && Files.readString(stamp).contentEquals(fp) && Files.exists(cfg)) {
            System.out.println("[android-prep] up to date");
            return;
        }
        long t0 = System.currentTimeMillis();
        // Only work/aar and the generated R sources are cleared here; app-res and assets are
        // deleted in their own steps, and the other outputs are overwritten.
        deleteTree(work.resolve("aar")); deleteTree(rJava); Files.createDirectories(work);

        // --- unpack AARs
        List<Path> libDirs = new ArrayList<>();
        // Test-scoped AARs and those named in classesOnly contribute classes only; every other AAR
        // joins libDirs and takes part in res/, assets and R generation.
        for (Dep d : aars) {
            boolean test = d.scope.equals("test");
            Path dir = work.resolve("aar").resolve(d.name());
            // The whole archive is unpacked, so classes.jar, libs/, res/, R.txt, the manifest and
            // assets are all there for the later steps.
            unzip(d.file, dir, n -> true);
            // A test-scoped AAR's classes go to test-classes, keeping them off the main compile
            // output.
            Path out = test ? testClasses : classes;
            // Jar entries are merged over whatever the output directory already holds, and a later
            // jar overwrites same-named entries. Signature files are dropped because they would no
            // longer match the merged contents.
            for (Path jar : jarsOf(dir)) unzip(jar, out, n -> !n.startsWith("META-INF/MANIFEST") && !n.equals("module-info.class")
                    && !n.matches("META-INF/.*\\.(SF|RSA|DSA)"));
            // classesOnly: AARs whose classes the code needs but whose resources clash with androidx's
            if (!test && !Arrays.asList(o("classesOnly", "").split(",")).contains(d.group + ":" + d.artifact)) libDirs.add(dir);
        }

        // --- res/ in aapt v1 syntax: a copy of the app's res/ (its own files win) and each AAR's res/
        Path appResCopy = work.resolve("app-res");
        // The copy is rebuilt every run, so toAaptV1 and pinHolderIds rewrite only the copy and
        // never the sources under src/main/res.
        deleteTree(appResCopy);
        if (Files.isDirectory(appRes)) try (Stream<Path> s = Files.walk(appRes)) {
            for (Path f : s.filter(Files::isRegularFile).toList()) {
                // Mirrors each file's path relative to appRes inside the copy.
                Path to = appResCopy.resolve(appRes.relativize(f).toString());
                Files.createDirectories(to.getParent());
                Files.copy(f, to);
            }
        }
        // The app copy comes first; it is passed to aapt as the first -S, so app resources
        // override AAR resources of the same name.
        List<Path> resDirs = new ArrayList<>(List.of(appResCopy));
        // AAR res/ directories are rewritten in place, which does not pile up across runs because
        // work/aar is deleted and unpacked again on every run that is not skipped.
        for (Path lib : libDirs) if (Files.isDirectory(lib.resolve("res"))) resDirs.add(lib.resolve("res"));
        toAaptV1(resDirs);
        // Runs after toAaptV1, so ids declared with <id> in any directory already appear as <item
        // type="id"> and count as defined.
        if (opt.containsKey("holders")) pinHolderIds(pins, resDirs, appResCopy);

        // --- manifest (inject package / uses-sdk when missing, as Gradle would from build.gradle)
        String manifest = Files.readString(manifestSrc);
        // An explicit package option overrides the manifest's own package attribute.
        String pkg = o("package", null);
        Matcher pm = Pattern.compile("<manifest\\b[^>]*\\bpackage=\"([^\"]+)\"").matcher(manifest);
        // When the manifest has no package attribute, the option value is inserted as the first
        // attribute of <manifest>.
        if (pm.find()) pkg = pkg == null ? pm.group(1) : pkg;
        else manifest = manifest.replaceFirst("<manifest\\b", "<manifest package=\"" + pkg + "\"");
        // uses-sdk is inserted right after the opening manifest tag, with defaults of min 21 and
        // target 35; a manifest that already has uses-sdk is left as it is.
        if (!manifest.contains("<uses-sdk"))
            manifest = manifest.replaceFirst("(<manifest\\b[^>]*>)", "$1\n    <uses-sdk android:minSdkVersion=\""
                    + o("minSdk", "21") + "\" android:targetSdkVersion=\"" + o("targetSdk", "35") + "\"/>");
        // Every ${applicationId} placeholder is replaced by the resolved package, in attributes
        // and text alike.
        manifest = manifest.replace("${applicationId}", pkg);
        Path manifestOut = work.resolve("AndroidManifest.xml");
        Files.writeString(manifestOut, manifest);

        // --- merged assets (app first wins)
        Path assets = work.resolve("assets"); deleteTree(assets); Files.createDirectories(assets);
        // Sources are ordered app first, then AARs in dependency order.
        List<Path> assetSrc = new ArrayList<>(List.of(appAssets));
        for (Path lib : libDirs) assetSrc.add(lib.resolve("assets"));
        for (Path a : assetSrc) if (Files.isDirectory(a)) try (Stream<Path> s = Files.walk(a)) {
            for (Path f : s.filter(Files::isRegularFile).toList()) {
                Path to = assets.resolve(a.relativize(f).toString());
                // The first copy of a relative path wins, so an AAR asset never replaces the app's
                // asset or an earlier AAR's.
                if (!Files.exists(to)) { Files.createDirectories(to.getParent()); Files.copy(f, to); }
            }
        }

        // --- stub for framework ids newer than framework-res.apk
        Path stub = work.resolve("android-stub.apk");
        // Builds the stub from the framework ids android-all has and framework-res.apk lacks; it
        // must exist before the package command below runs.
        makeStub(aapt, framework, androidAll, work.resolve("stub"), stub);

        // --- aapt package. The stub goes first: aapt v1 sizes attr lookups by the first package's type
        //     (stub attrs reach past framework-res's), and falls through to framework-res for the rest.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifestOut.toString(), "-I", stub.toString(), "-I", framework.toString(),
                "-F", work.resolve("resources.ap_").toString(), "-A", assets.toString(),
                "-J", work.resolve("aapt-r").toString(), "--output-text-symbols", work.toString()));
        // With --auto-add-overlay, later -S directories may add new resources as well as override
        // existing ones.
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }   // leftmost wins
        // aapt writes its own R.java into this directory; that output is deleted unused, while the
        // R.txt from --output-text-symbols lands in work itself.
        Files.createDirectories(work.resolve("aapt-r"));
        run(cmd);

        // --- lean R.java: app package gets everything, each AAR package only its own R.txt symbols
        List<String[]> rtxt = new ArrayList<>();
        // R.txt lines read "type class name value". For example, "int string title 0x7f110002" or
        // "int[] styleable Foo { 0x7f030001, 0x7f030002 }"; a limit of 4 keeps an array value with
        // spaces in one field.
        for (String l : Files.readAllLines(work.resolve("R.txt"))) {
            String[] p = l.split(" ", 4);
            // Lines with fewer than four fields are dropped.
            if (p.length == 4) rtxt.add(p);
        }
        // the app's R goes to the package that the code imports it from (rPackageFrom: a source whose
        // "import x.y.R as CR" names it), else to the manifest package
        String rPkg = pkg;
        if (opt.containsKey("rPackageFrom")) {
            // The first matching import in the named source decides; with no match, the manifest
            // package stays.
            Matcher rm = Pattern.compile("import\\s+([\\w.]+)\\.R\\s+as\\s+CR").matcher(Files.readString(base.resolve(o("rPackageFrom", ""))));
            if (rm.find()) rPkg = rm.group(1);
        }
        // A null filter writes every symbol, so the app's R holds the merged ids of all linked
        // resources.
        writeR(rJava, rPkg, rtxt, null);
        // A TreeMap writes packages in sorted order; AARs that share a package merge their symbol
        // sets into one R class.
        Map<String, Set<String>> libSymbols = new TreeMap<>();
        for (Path lib : libDirs) {
            Path r = lib.resolve("R.txt"), m = lib.resolve("AndroidManifest.xml");
            // An AAR is skipped if its R.txt is missing or empty or it has no manifest.
            if (!Files.exists(r) || Files.size(r) == 0 || !Files.exists(m)) continue;
            Matcher mm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(m));
            // An AAR whose package equals the app's is skipped, because writeR would overwrite the
            // full R at that same path.
            if (!mm.find() || mm.group(1).equals(pkg)) continue;
            Set<String> names = libSymbols.computeIfAbsent(mm.group(1), k -> new HashSet<>());
            // Only "class name" keys are taken from the AAR's R.txt; the values come from the
            // merged R.txt, so library R fields carry the final linked ids.
            for (String l : Files.readAllLines(r)) { String[] p = l.split(" ", 4); if (p.length >= 3) names.add(p[1] + " " + p[2]); }
        }
        for (var e : libSymbols.entrySet()) writeR(rJava, e.getKey(), rtxt, e.getValue());
        deleteTree(work.resolve("aapt-r"));

        // --- Robolectric's build-system hook
        Files.createDirectories(cfg.getParent());
        // All paths are absolute because work derives from the absolute basedir.
        Files.writeString(cfg, "android_merged_manifest=" + manifestOut + "\nandroid_merged_assets=" + assets
                + "\nandroid_resource_apk=" + work.resolve("resources.ap_") + "\nandroid_custom_package=" + pkg + "\n");
        // The stamp is written only after every step has succeeded, so a run that throws midway is
        // redone next time.
        Files.writeString(stamp, fp);
        // The +1 counts the app's own R package.
        System.out.printf("[android-prep] %d AARs (%d linked), R for %d packages, %d ms%n",
                aars.size(), libDirs.size(), libSymbols.size() + 1, System.currentTimeMillis() - t0);
    }

    /**
     * The keys are the type byte (TT in 0x7fTTEEEE) as two lowercase hex digits; a holder value
     * whose type byte is not listed here is ignored.
     */
    static final Map<String, String> HOLDER_TYPES = Map.ofEntries(Map.entry("03", "attr"), Map.entry("04", "bool"),
            Map.entry("05", "color"), Map.entry("06", "dimen"), Map.entry("07", "drawable"), Map.entry("09", "id"),
            Map.entry("0a", "integer"), Map.entry("0c", "layout"), Map.entry("0e", "mipmap"), Map.entry("0f", "plurals"),
            Map.entry("10", "raw"), Map.entry("11", "string"));

    /** The code's id holder classes (int fields of 0x7fTTEEEE) copy their numbers into the classes that read them:
     *  every holder id gets defined, and every holder resource that res/ or an AAR defines keeps the holder's number
     *  (a generated values/public_holders.xml in the app's res copy). */
    static Map<String, String> holderPins(Path sources) throws IOException {
        // A TreeMap keeps the generated XML in sorted type/name order.
        Map<String, String> pins = new TreeMap<>();   // "type/name" -> 0x7f......
        // Matches any "name = 0x7f......;" assignment, or a decimal literal of ten digits
        // beginning 213 or 214, in any .java file under the root, whatever class it sits in.
        Pattern field = Pattern.compile("\\b([A-Za-z_][A-Za-z0-9_]*)\\s*=\\s*(0x7[fF][0-9a-fA-F]{6}|21[34][0-9]{7})\\s*;");
        try (Stream<Path> s = Files.walk(sources)) {
            for (Path f : s.filter(x -> x.toString().endsWith(".java")).toList()) {
                Matcher m = field.matcher(Files.readString(f));
                while (m.find()) {
                    // For example, "title = 0x7f110002;" or "title = 2131820546;" gives v =
                    // 0x7f110002 with type byte 0x11, so the result is "string/title" pinned to
                    // "0x7f110002".
                    long v = m.group(2).startsWith("0x") ? Long.parseLong(m.group(2).substring(2), 16) : Long.parseLong(m.group(2));
                    String type = HOLDER_TYPES.get(String.format("%02x", (v >> 16) & 0xff));
                    // Decimal values above Integer.MAX_VALUE are dropped; a name seen twice keeps
                    // the value from the file walked last.
                    if (type != null && v <= Integer.MAX_VALUE) pins.put(type + "/" + m.group(1), String.format("0x%08x", v));
                }
            }
        }
        return pins;
    }

    /**
     * First collects every type/name that the rewritten res/ directories define, then writes
     * public lines for the pins.
     */
    static void pinHolderIds(Map<String, String> pins, List<Path> resDirs, Path appResCopy) throws IOException {
        Set<String> defined = new HashSet<>();
        // Named value tags; an <item> counts only through its type attribute, which may appear
        // before or after name.
        Pattern value = Pattern.compile("<(string|color|bool|integer|dimen|plurals|attr|item)\\b([^>]*?)\\bname=\"([A-Za-z0-9_.]+)\"([^>]*)>");
        Pattern itemType = Pattern.compile("\\btype=\"(\\w+)\"");
        for (Path res : resDirs) {
            if (!Files.isDirectory(res)) continue;
            try (Stream<Path> s = Files.walk(res)) {
                for (Path f : s.filter(Files::isRegularFile).toList()) {
                    // The qualifier is stripped from the directory name, so "layout-land" becomes
                    // "layout" and "values-v21" becomes "values".
                    String dir = f.getParent().getFileName().toString().replaceAll("-.*", "");
                    String n = f.getFileName().toString();
                    // File resources drop their extension, including a .9 before it, so
                    // "drawable-hdpi/ic_x.9.png" is recorded as "drawable/ic_x".
                    if (!dir.equals("values")) { defined.add(dir + "/" + n.replaceAll("(\\.9)?\\.[^.]+$", "")); continue; }
                    Matcher m = value.matcher(Files.readString(f));
                    while (m.find()) {
                        String type = m.group(1);
                        if (type.equals("item")) {
                            Matcher t = itemType.matcher(m.group(2) + m.group(4));
                            if (!t.find()) continue;
                            type = t.group(1);
                        }
                        defined.add(type + "/" + m.group(3));
                    }
                }
            }
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        int n = 0;
        for (var e : pins.entrySet()) {
            String[] tn = e.getKey().split("/", 2);
            // A holder id missing from res/ gets an <item type="id"> so that it exists; a holder
            // of any other type that nothing defines is skipped without a public line.
            if (tn[0].equals("id")) { if (!defined.contains(e.getKey())) xml.append("<item type=\"id\" name=\"").append(tn[1]).append("\"/>\n"); }
            else if (!defined.contains(e.getKey())) continue;
            xml.append("<public type=\"").append(tn[0]).append("\" name=\"").append(tn[1]).append("\" id=\"").append(e.getValue()).append("\"/>\n");
            n++;
        }
        Files.createDirectories(appResCopy.resolve("values"));
        // Overwrites any values/public_holders.xml the app's own res/ brought into the copy.
        Files.writeString(appResCopy.resolve("values/public_holders.xml"), xml.append("</resources>\n"));
        System.out.println("[android-prep] " + n + " of " + pins.size() + " holder ids pinned");
    }

    /** Rewrites aapt2-only syntax that aapt v1 rejects, in place. */
    static void toAaptV1(List<Path> resDirs) throws IOException {
        // Macros from every values directory are collected before any expansion, so a macro
        // defined in one AAR can be used from another or from the app.
        Map<String, String> macros = new HashMap<>();
        Pattern macroDef = Pattern.compile("\\s*<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);
        for (Path res : resDirs) for (Path f : xmlFiles(res, true)) {
            String s = Files.readString(f), t = s;
            Matcher m = macroDef.matcher(t);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());            // <macro> (aapt2 4.x+)
            t = macroDef.matcher(t).replaceAll("");
            // Accepts both a self-closing <id name="x"/> and the empty <id name="x"></id>.
            t = t.replaceAll("<id name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)", "<item type=\"id\" name=\"$1\"/>");  // <id>
            // Removes every format attribute from any <attr> tag that names an android: attribute.
            t = Pattern.compile("<attr\\b[^>]*name=\"android:[^>]*>").matcher(t)    // format= on android: attrs
                    .replaceAll(r -> Matcher.quoteReplacement(r.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
            // For example, <dimen name="w">30%</dimen> becomes an item of type dimen with format
            // fraction, holding 30%; a value with %p keeps its suffix.
            t = t.replaceAll("<dimen name=\"([^\"]+)\">\\s*(-?[0-9.]+%p?)\\s*</dimen>",    // <dimen>30%</dimen>
                    "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            // A file is rewritten only if something changed.
            if (!t.equals(s)) Files.writeString(f, t);
        }
        for (Path res : resDirs) for (Path f : xmlFiles(res, false)) {
            String s = Files.readString(f), t = s;
            // Up to ten passes, so macros that refer to other macros get expanded. An unknown
            // macro name is left as written, and the loop ends early once no "@macro/" remains.
            for (int i = 0; i < 10 && t.contains("@macro/"); i++)
                t = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t)
                        .replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
            // aapt v1 wants an id to exist before a layout/xml file refers to it with @id/
            if (!f.getParent().getFileName().toString().startsWith("values")) t = t.replace("=\"@id/", "=\"@+id/");
            if (!t.equals(s)) Files.writeString(f, t);
        }
    }

    /** Each non-comment line of the list is a glob relative to the source root (com/x/Foo.kt, com/x/ui/**). */
    static void selectSources(Path root, Path list, Path out) throws IOException {
        // Blank lines, and lines that hold only a comment after "#" is stripped, add no glob.
        List<PathMatcher> globs = new ArrayList<>();
        for (String l : Files.readAllLines(list)) {
            l = l.replaceAll("#.*", "").trim();
            if (!l.isEmpty()) globs.add(FileSystems.getDefault().getPathMatcher("glob:" + l));
        }
        // The output tree is rebuilt each run, so sources removed from the list disappear from it.
        deleteTree(out);
        int n = 0;
        try (Stream<Path> s = Files.walk(root)) {
            for (Path f : s.filter(Files::isRegularFile).toList()) {
                Path rel = root.relativize(f);
                // Each glob is matched against the path relative to the root, for example
                // com/x/Foo.kt.
                if (globs.stream().noneMatch(g -> g.matches(rel))) continue;
                Files.createDirectories(out.resolve(rel).getParent());
                // The links target the walked file; because the root comes from the absolute
                // basedir, the target is absolute.
                Files.createSymbolicLink(out.resolve(rel), f);
                n++;
            }
        }
        System.out.println("[android-prep] " + n + " of the sources in " + base(root) + " selected by " + base(list));
    }

    static String base(Path p) { return p.getFileName().toString(); }

    /**
     * With only set, a row is kept only if its "class name" is in the set. The fields are grouped
     * into one nested class per resource class, in sorted order.
     */
    static void writeR(Path root, String pkg, List<String[]> rtxt, Set<String> only) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String[] p : rtxt) {
            if (only != null && !only.contains(p[1] + " " + p[2])) continue;
            // For example, the row {int, string, title, 0x7f110002} becomes "public static final
            // int title = 0x7f110002;".
            types.computeIfAbsent(p[1], k -> new StringBuilder()).append("    public static final ").append(p[0]).append(' ')
                    .append(p[2]).append(" = ").append(p[0].equals("int[]") ? p[3].replace(" }", "}") : p[3]).append(";\n");
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\n@SuppressWarnings(\"all\")\npublic final class R {\n  private R() {}\n");
        types.forEach((t, body) -> sb.append("  public static final class ").append(t).append(" {\n    private ").append(t)
                .append("() {}\n").append(body).append("  }\n"));
        Path f = root.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb.append("}\n"));
    }

    /**
     * Builds a resource-only apk for package android that declares the android-all ids
     * framework-res.apk lacks. Each declared id is pinned by a public line to its android-all
     * number. main passes it to aapt as the first -I.
     */
    static void makeStub(String aapt, Path framework, Path androidAll, Path dir, Path apk) throws Exception {
        // public names framework-res.apk has (ids of its private resources may be public ids in newer SDKs)
        Set<String> have = new HashSet<>();
        Process p = new ProcessBuilder(aapt, "dump", "resources", framework.toString()).redirectErrorStream(true).start();
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]{8} android:([^:]+): flags=0x40000000");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            // Names are stored as "type/name" with '.' replaced by '_' so they match android.R
            // field names; only spec lines with the matched flags value count.
            for (String l; (l = r.readLine()) != null; ) { Matcher m = spec.matcher(l); if (m.find()) have.add(m.group(1).replace('.', '_')); }
        }
        p.waitFor();
        StringBuilder defs = new StringBuilder(), pub = new StringBuilder();
        int n = 0;
        // A null parent loader means only android-all's classes are looked up, not this tool's
        // classpath.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            for (String type : List.of("attr", "bool", "color", "dimen", "drawable", "fraction", "id", "integer", "string", "style", "array")) {
                Class<?> c;
                // A resource class that android-all lacks is skipped.
                try { c = Class.forName("android.R$" + type, false, cl); } catch (ClassNotFoundException e) { continue; }
                List<Field> fields = Arrays.stream(c.getFields())
                        .filter(f -> f.getType() == int.class && Modifier.isStatic(f.getModifiers())).toList();
                // the type byte most ids of this type share; others are staged ids (e.g. 0x01b7....) aapt v1 can't express
                Map<Integer, Long> byType = new HashMap<>();
                // Counts fields by type byte. For example, if most attr fields look like
                // 0x0101xxxx, byte 0x01 wins and attr fields with any other byte are skipped.
                for (Field f : fields) byType.merge((f.getInt(null) >> 16) & 0xff, 1L, Long::sum);
                // Evaluates to -1 when the class has no int fields, so no field can match.
                int typeByte = byType.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(-1);
                for (Field f : fields) {
                    int id = f.getInt(null);
                    // Names that framework-res already declares publicly are skipped, as are ids
                    // outside the dominant type byte.
                    if (have.contains(type + "/" + f.getName()) || ((id >> 16) & 0xff) != typeByte) continue;
                    // Style field names carry '_' where the resource name has '.', for example
                    // Theme_Material becomes Theme.Material.
                    String name = type.equals("style") ? f.getName().replace('_', '.') : f.getName();
                    defs.append(switch (type) {
                        case "attr" -> "<attr name=\"" + name + "\"/>";
                        case "bool" -> "<bool name=\"" + name + "\">false</bool>";
                        case "color", "drawable" -> "<" + type + " name=\"" + name + "\">#00000000</" + type + ">";
                        case "dimen" -> "<dimen name=\"" + name + "\">0dp</dimen>";
                        case "fraction" -> "<item type=\"fraction\" name=\"" + name + "\">0%</item>";
                        case "id" -> "<item type=\"id\" name=\"" + name + "\"/>";
                        case "integer" -> "<integer name=\"" + name + "\">0</integer>";
                        case "string" -> "<string name=\"" + name + "\">" + name + "</string>";
                        case "style" -> "<style name=\"" + name + "\" parent=\"\"/>";
                        default -> "<array name=\"" + name + "\"/>";
                    }).append('\n');
                    // Pins each stub entry to the exact id from android-all, so references resolve
                    // to the numbers the framework code uses.
                    pub.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
                    n++;
                }
            }
        }
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest package=\"android\"/>\n");
        Files.writeString(dir.resolve("res/values/stub.xml"), "<resources>\n" + defs + pub + "</resources>\n");
        run(List.of(aapt, "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(), "-S",
                dir.resolve("res").toString(), "-F", apk.toString()));
        System.out.println("[android-prep] framework stub: " + n + " ids newer than " + framework.getFileName());
    }

    /**
     * Output is filtered and collected while the process runs and printed after it exits; a
     * nonzero exit code throws with the full command.
     */
    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        List<String> out = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String l; (l = r.readLine()) != null; )
                if (!l.contains("is beyond type entryCount") && !l.contains("entry count inconsistent") && !l.isBlank()) out.add(l);
        }
        int rc = p.waitFor();
        out.forEach(l -> System.out.println("[aapt] " + l));
        if (rc != 0) throw new IllegalStateException("failed (" + rc + "): " + String.join(" ", cmd));
    }

    static List<Path> jarsOf(Path dir) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
            s.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
        return jars;
    }

    static List<Path> xmlFiles(Path res, boolean valuesOnly) throws IOException {
        if (!Files.isDirectory(res)) return List.of();
        try (Stream<Path> s = Files.walk(res)) {
            // With valuesOnly, only XML files whose parent directory starts with "values" are
            // returned; a missing res dir gives an empty list.
            return s.filter(f -> f.toString().endsWith(".xml"))
                    .filter(f -> !valuesOnly || f.getParent().getFileName().toString().startsWith("values")).toList();
        }
    }

    static void unzip(Path zip, Path to, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.isDirectory() || !keep.test(e.getName())) continue;
                // The path is normalized, and an entry that would land outside the target
                // directory is skipped.
                Path f = to.resolve(e.getName()).normalize();
                if (!f.startsWith(to)) continue;
                Files.createDirectories(f.getParent());
                // Copies the current entry's bytes only, and replaces any file already there.
                Files.copy(z, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order deletes children before their directories, so each directory is empty
            // when it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(f);
        }
    }
}
