// Android build step for a plain-Maven Android app (no Android SDK, no Gradle). Maven runs it
// (maven-antrun-plugin <exec>) as a single-file Java program, ${java.home}/bin/java tools/AndroidRes.java,
// after maven-dependency-plugin has copied the AAR files to target/aar-files and target/aar-test-files.
// Needs Debian's aapt and framework-res.apk: apt-get install aapt android-framework-res
//
//   main <basedir> <app package> [extra.package ...]     (phase generate-sources)
//     1. unpacks each AAR into target/aar/<group>.<artifact>-<version>/, and its classes.jar and
//        libs/*.jar into target/classes (META-INF/services merged, *.kotlin_module kept)
//     2. rewrites the aapt2-only resource syntax of the AARs (-> target/aar/*/res-aapt1) and of
//        src/main/res (-> target/res-aapt1) so that Debian's aapt (v1, Android 10) takes it:
//          <id name="x"/>                       -> <item type="id" name="x"/>
//          <macro name="m">v</macro>, @macro/m  -> v inlined, <macro> removed
//          <dimen>30%</dimen>                   -> <item type="dimen" format="fraction">
//          duplicate <attr> in a declare-styleable dropped; format= removed from android:* attrs there
//          @id/x used before its @+id/x in a layout -> @+id/x
//          folders with a -v30 or newer qualifier dropped (framework-res.apk is API 29)
//          style items, attributes and values naming framework resources API 29 lacks
//          (android:lStar, @android:color/system_accent1_0, ...) dropped; such an attr inside a
//          declare-styleable becomes a never-set local attr, and R.styleable.X_android_lStar is
//          added as an alias of its index, so library code reading it keeps working
//     3. aapt package: app res first, then every AAR's res; the AARs' assets and the app's merged in
//        target/assets -> target/resources.ap_, and R.java for the app package and the extra
//        packages (target/generated-sources/r); then for every AAR package with resources a small
//        R.java (androidx.appcompat.R, ...) holding the symbols of its R.txt with the app's values
//        (target/generated-sources/r-libs); symbols of an R.txt that this build lacks are set to 0
//        and listed in target/r-libs-missing.txt
//     4. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
//   test <basedir>                                       (phase generate-test-sources)
//     test-only AARs (androidx.test:monitor, ...): classes into target/test-classes
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Prepares resources and library classes for a Maven Android build that has only aapt v1 and an
 * API 29 framework-res.apk. main drives the steps in order: unpackAll extracts AARs and their
 * jars, frameworkResources lists what the framework defines, collectMacros and sanitize rewrite
 * every res tree into aapt v1 form, and one aapt package run produces resources.ap_ and R.java.
 * aliasMissingStyleableAttrs then patches those R.java files, and writeLibraryR builds each
 * library's R from the app R parsed by readR. The framework name set feeds every rewrite check,
 * and the static MISSING set collects zero-valued library symbols until main writes them out.
 */
public class AndroidRes {
    /**
     * The ANDROID_FRAMEWORK_RES environment variable overrides the default path; main refuses to
     * start if that file is absent.
     */
    static final String FRAMEWORK = System.getenv().getOrDefault("ANDROID_FRAMEWORK_RES",
            "/usr/share/android-framework-res/framework-res.apk");
    /**
     * Resource folders qualified -vNN with NN above this are dropped, because aapt compiles
     * against this framework level and cannot resolve their newer attributes.
     */
    static final int FRAMEWORK_API = 29;          // Debian's framework-res.apk is Android 10
    /**
     * Fully qualified library R fields (pkg.R.type.name) that got 0 or {} in writeLibraryR; a
     * TreeSet keeps r-libs-missing.txt sorted and free of duplicates.
     */
    static final Set<String> MISSING = new TreeSet<>();
    /**
     * Appended to a renamed styleable attr, e.g. android:lStar becomes
     * lStar_missingInFrameworkRes; aliasMissingStyleableAttrs finds fields by this suffix.
     */
    static final String MISSING_SUFFIX = "_missingInFrameworkRes";
    /**
     * Anchored to the end of the folder name, so values-v31 and values-night-v31 match with 31,
     * while values-v21-land does not match.
     */
    static final Pattern QUALIFIER_API = Pattern.compile("-v(\\d+)$");
    static final Pattern FRAMEWORK_REF = Pattern.compile("[@?]\\*?android:(?:([a-z]+)/)?([A-Za-z0-9_.]+)");

    public static void main(String[] args) throws Exception {
        // args[0] is the mode, args[1] the project base directory; test mode only unpacks test
        // AARs, so it needs neither aapt nor framework-res.apk.
        String mode = args[0];
        Path base = Paths.get(args[1]).toAbsolutePath().normalize();
        Path target = base.resolve("target");
        if (mode.equals("test")) {
            unpackAll(target.resolve("aar-test-files"), target.resolve("aar-test"), target.resolve("test-classes"));
            return;
        }
        // args[2] is the app package; any later arguments are extra packages that also get an
        // R.java.
        String appPackage = args[2];
        if (!Files.isRegularFile(Paths.get(FRAMEWORK)) || !onPath("aapt")) {
            throw new IllegalStateException("needs Debian's aapt and " + FRAMEWORK
                    + " (apt-get install aapt android-framework-res)");
        }
        // The returned list holds every AAR folder in sorted file-name order, including ones
        // skipped as already unpacked, so their res and R.txt are still used below.
        List<Path> aars = unpackAll(target.resolve("aar-files"), target.resolve("aar"), target.resolve("classes"));

        Set<String> framework = frameworkResources();
        Map<String, String> macros = new HashMap<>();
        // Macros from all AARs are collected before the app's, and a later put with the same name
        // replaces the earlier, so an app macro overrides a library one.
        for (Path aar : aars) collectMacros(aar.resolve("res"), macros);
        // A TreeSet sorts the extra packages and collapses repeats before they are joined for
        // --extra-packages.
        TreeSet<String> packages = new TreeSet<>(Arrays.asList(args).subList(3, args.length));
        Map<String, List<Path>> libraryRTxt = new TreeMap<>();   // AAR package -> its R.txt files
        // the app's own res gets the same rewrite (it was written for aapt2 too: -v31 folders, ...)
        Path appRes = target.resolve("res-aapt1");
        // The app's rewritten res is rebuilt on every run, unlike the AAR copies below, which are
        // cached.
        deleteTree(appRes);
        Files.createDirectories(appRes);
        collectMacros(base.resolve("src/main/res"), macros);
        if (Files.isDirectory(base.resolve("src/main/res"))) sanitize(base.resolve("src/main/res"), appRes, macros, framework);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-S", appRes.toString()));
        for (Path aar : aars) {
            Path res = aar.resolve("res");
            if (Files.isDirectory(res)) {
                Path fixed = aar.resolve("res-aapt1");
                // An existing res-aapt1 counts as done; it is written under a .tmp name and moved
                // only when complete, so an interrupted rewrite leaves only the .tmp folder, which
                // the next run deletes.
                if (!Files.isDirectory(fixed)) {
                    Path tmp = aar.resolve("res-aapt1.tmp");
                    deleteTree(tmp);
                    Files.createDirectories(tmp);
                    sanitize(res, tmp, macros, framework);
                    Files.move(tmp, fixed);
                }
                cmd.add("-S");
                cmd.add(fixed.toString());
            }
            Path rtxt = aar.resolve("R.txt");
            // Empty R.txt files are skipped; AARs whose manifests declare the same package pool
            // their R.txt files under one key.
            if (Files.isRegularFile(rtxt) && Files.size(rtxt) > 0) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                        .matcher(Files.readString(aar.resolve("AndroidManifest.xml")));
                if (m.find()) libraryRTxt.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(rtxt);
            }
        }
        // assets: the AARs' (e.g. fonts, json) merged under the app's own, which win
        Path assets = target.resolve("assets");
        deleteTree(assets);
        List<Path> assetDirs = new ArrayList<>();
        // AAR asset folders come first and the app's last; with REPLACE_EXISTING a later copy
        // overwrites an earlier one, so between two AARs the one later in sort order wins.
        for (Path aar : aars) assetDirs.add(aar.resolve("assets"));
        assetDirs.add(base.resolve("src/main/assets"));
        for (Path dir : assetDirs) {
            if (!Files.isDirectory(dir)) continue;
            for (Path f : xmlAndOtherFiles(dir)) {
                Path to = assets.resolve(dir.relativize(f).toString());
                Files.createDirectories(to.getParent());
                Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        Path gen = target.resolve("generated-sources/r");
        deleteTree(gen);
        Files.createDirectories(gen);
        // The app package gets R.java through -J anyway, so it is removed here to keep it out of
        // --extra-packages and out of the library R loop below.
        packages.remove(appPackage);
        cmd.addAll(List.of("-J", gen.toString(), "-F", target.resolve("resources.ap_").toString()));
        if (!packages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
        // Must run before readR so that a library R.txt field such as styleable X_android_lStar
        // finds its aliased value in the app R instead of being set to 0.
        aliasMissingStyleableAttrs(gen);
        Path libGen = target.resolve("generated-sources/r-libs");
        deleteTree(libGen);
        int missing = 0;
        Map<String, Map<String, String>> appR = readR(gen.resolve(appPackage.replace('.', '/') + "/R.java"));
        for (Map.Entry<String, List<Path>> lib : libraryRTxt.entrySet()) {
            // Packages already generated by aapt are skipped, since a second R.java for them would
            // clash in the generated sources.
            if (lib.getKey().equals(appPackage) || packages.contains(lib.getKey())) continue;
            missing += writeLibraryR(lib.getKey(), lib.getValue(), appR, libGen);
        }

        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // These keys tell Robolectric where the manifest, the packaged resources and the R package
        // are.
        Files.writeString(cfg, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + appPackage + "\n");
        // Written even when empty, so the file never keeps entries from an earlier run.
        Files.write(target.resolve("r-libs-missing.txt"), MISSING);
        System.out.println("AndroidRes: " + aars.size() + " AARs; R.java for " + appPackage + " " + packages
                + " and " + libraryRTxt.size() + " library packages"
                + (missing > 0 ? " (" + missing + " library R fields absent from this build's resources, set to 0, see target/r-libs-missing.txt)" : ""));
    }

    // ---- AAR unpacking ---------------------------------------------------------------------

    static List<Path> unpackAll(Path files, Path out, Path classes) throws IOException {
        List<Path> dirs = new ArrayList<>();
        // No AAR folder means nothing to unpack; an empty list is returned and the classes folder
        // is not created.
        if (!Files.isDirectory(files)) return dirs;
        List<Path> aarFiles;
        try (Stream<Path> s = Files.list(files)) {
            aarFiles = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        Files.createDirectories(classes);
        for (Path aar : aarFiles) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = out.resolve(name);
            Path stamp = dir.resolve(".unpacked");
            dirs.add(dir);
            // Skips an AAR only when its stamp is at least as new as the .aar and its marker sits
            // in the classes folder, so a cleaned classes folder forces its jars to be copied
            // again even though the res folder is current.
            if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0
                    && Files.exists(classes.resolve(".aar-" + name))) {
                continue;
            }
            deleteTree(dir);
            // A null classesDir extracts the whole AAR as is, with no service merging or signature
            // skipping.
            unzip(aar, dir, null);
            List<Path> jars = new ArrayList<>();
            if (Files.isRegularFile(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (Stream<Path> s = Files.list(libs)) {
                    s.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(jars::add);
                }
            }
            // All jars of all AARs are extracted into one shared classes folder, so a later jar
            // overwrites same-named class files of an earlier one.
            for (Path jar : jars) unzip(jar, classes, classes);
            // The stamp is written only after every jar was extracted, so a failure part way
            // leaves the AAR to be redone next run.
            Files.writeString(stamp, "");
            Files.writeString(classes.resolve(".aar-" + name), "");
        }
        return dirs;
    }

    /** Unzips; with classesDir set, skips MANIFEST.MF and signatures and appends META-INF/services. */
    static void unzip(Path zip, Path dest, Path classesDir) throws IOException {
        try (ZipFile zf = new ZipFile(zip.toFile())) {
            for (ZipEntry e : Collections.list(zf.entries())) {
                String n = e.getName();
                Path to = dest.resolve(n).normalize();
                // An entry whose normalized path leads outside dest, as with ../ in its name, is
                // not written.
                if (!to.startsWith(dest)) continue;
                if (e.isDirectory()) { Files.createDirectories(to); continue; }
                boolean service = false;
                if (classesDir != null) {
                    String u = n.toUpperCase(Locale.ROOT);
                    // Manifests and signature files are kept out of the shared classes folder,
                    // where one jar's signature would sit beside classes from many jars.
                    if (u.equals("META-INF/MANIFEST.MF") || u.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
                    // A services file that already exists came from another jar; the new content
                    // is appended after a newline so providers of both jars stay listed.
                    service = n.startsWith("META-INF/services/") && Files.exists(to);
                }
                Files.createDirectories(to.getParent());
                try (InputStream in = zf.getInputStream(e)) {
                    if (service) {
                        Files.write(to, ("\n" + new String(in.readAllBytes(), StandardCharsets.UTF_8))
                                .getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
                    } else {
                        Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }

    // ---- resources: aapt2 syntax -> aapt (v1) ---------------------------------------------

    static Set<String> frameworkResources() throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Set<String> names = new HashSet<>();
        // A dump line such as "spec resource 0x01060000 android:color/white:" yields color/white,
        // the type/name form that knownFramework and the rewrite checks look up.
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+/[A-Za-z0-9_.]+):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                Matcher m = spec.matcher(line);
                if (m.find()) names.add(m.group(1));
            }
        }
        p.waitFor();
        // A real framework has far more than a thousand resources, so a smaller set means aapt
        // failed or read the wrong file, and the build stops rather than dropping nearly
        // everything as unknown.
        if (names.size() < 1000) throw new IllegalStateException("could not list " + FRAMEWORK);
        return names;
    }

    static boolean knownFramework(String ref, Set<String> framework) {
        Matcher m = FRAMEWORK_REF.matcher(ref);
        while (m.find()) {
            // A ref without a type, as ?android:textColorPrimary, names an attribute, so it is
            // looked up as attr/textColorPrimary.
            String type = m.group(1) == null ? "attr" : m.group(1);
            if (!framework.contains(type + "/" + m.group(2))) return false;
        }
        // Text with no framework reference at all, including an empty string, counts as known, so
        // plain values are never dropped.
        return true;
    }

    static void collectMacros(Path res, Map<String, String> macros) throws Exception {
        if (!Files.isDirectory(res)) return;
        for (Path f : xmlFiles(res)) {
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            String text = Files.readString(f);
            // The plain text check avoids a DOM parse of value files that define no macro.
            if (!text.contains("<macro")) continue;
            Document d = parse(f);
            NodeList l = d.getElementsByTagName("macro");
            for (int i = 0; i < l.getLength(); i++) {
                Element e = (Element) l.item(i);
                macros.put(e.getAttribute("name"), e.getTextContent().trim());
            }
        }
    }

    static String expandMacros(String s, Map<String, String> macros) {
        // Each round replaces one level, so a macro whose value is @macro/b is resolved in the
        // next round; ten rounds bound chains and cycles, and an undefined name is left as
        // written.
        for (int i = 0; i < 10 && s.contains("@macro/"); i++) {
            Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String v = macros.get(m.group(1));
                // quoteReplacement keeps $ and \ in macro values from being read as group
                // references.
                m.appendReplacement(sb, Matcher.quoteReplacement(v == null ? m.group() : v));
            }
            m.appendTail(sb);
            s = sb.toString();
        }
        return s;
    }

    static void sanitize(Path res, Path out, Map<String, String> macros, Set<String> framework) throws Exception {
        for (Path f : xmlAndOtherFiles(res)) {
            Path rel = res.relativize(f);
            // The first path element is the resource folder, e.g. values-v31 or layout; a file
            // lying directly in res gets an empty folder that never matches the API pattern.
            String folder = rel.getNameCount() > 1 ? rel.getName(0).toString() : "";
            Matcher q = QUALIFIER_API.matcher(folder);
            if (q.find() && Integer.parseInt(q.group(1)) > FRAMEWORK_API) continue;
            Path to = out.resolve(rel);
            Files.createDirectories(to.getParent());
            // Non-XML resources such as images and fonts are copied unchanged; the output folder
            // is new, so plain copy meets no existing file.
            if (!f.toString().endsWith(".xml")) {
                Files.copy(f, to);
                continue;
            }
            String text = Files.readString(f);
            // Expanding on the raw text replaces macro uses in both attribute values and element
            // text before parsing.
            if (text.contains("@macro/")) text = expandMacros(text, macros);
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newDefaultInstance();
            dbf.setNamespaceAware(true);
            Document d = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
            // Value files are rewritten element by element; all other XML, such as layouts and
            // drawables, is pruned attribute by attribute.
            if (folder.startsWith("values")) fixValues(d, framework);
            else fixXmlFile(d.getDocumentElement(), framework);
            write(d, to);
        }
    }

    static void fixValues(Document d, Set<String> framework) {
        Element root = d.getDocumentElement();
        // children returns a snapshot list, so removing or replacing elements inside the loop does
        // not skip their siblings.
        for (Element e : children(root)) {
            switch (e.getTagName()) {
                case "macro":
                    root.removeChild(e);
                    continue;
                case "id": {               // aapt2 shorthand
                    Element item = d.createElement("item");
                    item.setAttribute("type", "id");
                    item.setAttribute("name", e.getAttribute("name"));
                    root.replaceChild(item, e);
                    continue;
                }
                case "declare-styleable": {
                    Set<String> seen = new HashSet<>();
                    for (Element a : children(e)) {
                        String n = a.getAttribute("name");
                        // The first declaration of an attr name is kept and later repeats are
                        // removed.
                        if (!seen.add(n)) {
                            e.removeChild(a);
                        } else if (n.startsWith("android:") && framework.contains("attr/" + n.substring(8))) {
                            a.removeAttribute("format");   // aapt: "Attribute android:x has already been defined"
                        } else if (n.startsWith("android:") && !framework.contains("attr/" + n.substring(8))) {
                            // keep the styleable index the library code reads (R.styleable.X_android_lStar):
                            // a never-set local attr stands in, aliased in R.java after aapt
                            a.setAttribute("name", n.substring(8) + MISSING_SUFFIX);
                            a.setAttribute("format", "reference|string|color|boolean|integer|float|dimension|fraction");
                        }
                    }
                    continue;
                }
                case "style":
                    for (Element item : children(e)) {
                        String n = item.getAttribute("name");
                        // An item is dropped if its name is a framework attr this framework lacks
                        // or its value refers to an unknown framework resource, e.g.
                        // @android:color/system_accent1_0.
                        if ((n.startsWith("android:") && !framework.contains("attr/" + n.substring(8)))
                                || !knownFramework(item.getTextContent(), framework)) {
                            e.removeChild(item);
                        }
                    }
                    // A parent such as Theme.AppCompat has no android: reference and is kept; only
                    // a parent naming an unknown framework style is removed.
                    if (!knownFramework(e.getAttribute("parent"), framework)) e.removeAttribute("parent");
                    continue;
                case "dimen":
                    // Matches values such as 30%, -12.5% or 50%p; ordinary dimensions like 16dp
                    // stay untouched.
                    if (e.getTextContent().trim().matches("-?[0-9.]+%p?")) {   // aapt2 allows fractions
                        Element item = d.createElement("item");
                        item.setAttribute("type", "dimen");
                        item.setAttribute("format", "fraction");
                        item.setAttribute("name", e.getAttribute("name"));
                        item.setTextContent(e.getTextContent().trim());
                        root.replaceChild(item, e);
                    }
                    continue;
                default:
                    // Any other value element, such as a color or string, is removed whole when
                    // its text names a framework resource this framework lacks.
                    if (!knownFramework(e.getTextContent(), framework)) root.removeChild(e);
            }
        }
    }

    /** Layouts, drawables, colors ...: drop attributes naming or referencing unknown framework resources. */
    static void fixXmlFile(Element e, Set<String> framework) {
        NamedNodeMap attrs = e.getAttributes();
        // Walks backwards because removing an attribute shrinks the map and shifts the later
        // indexes.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            // Only attributes in the android namespace are checked by name; app: and tools:
            // attributes are checked only for the resources they reference.
            boolean unknownName = "http://schemas.android.com/apk/res/android".equals(a.getNamespaceURI())
                    && !framework.contains("attr/" + a.getLocalName());
            if (unknownName || !knownFramework(a.getValue(), framework)) {
                e.removeAttributeNode(a);
            } else if (a.getValue().startsWith("@id/")) {
                a.setValue("@+id/" + a.getValue().substring(4));   // aapt2 allows forward @id references
            }
        }
        // Recurses through the whole element tree, so nested views and drawable items are pruned
        // too.
        for (Element c : children(e)) fixXmlFile(c, framework);
    }

    /** type -> (name -> value) of an aapt-generated R.java. */
    static Map<String, Map<String, String>> readR(Path r) throws IOException {
        String src = Files.readString(r);
        Map<String, Map<String, String>> out = new HashMap<>();
        // The first alternative opens a type class; the second captures a field's name and value
        // text, e.g. abc_fade_in and 0x7f010000, or an int[] body such as { 0x7f040001, 0x7f040002
        // } up to the semicolon.
        Matcher m = Pattern.compile("public static final class (\\w+) \\{|public static (?:final )?int(\\[\\])? (\\w+)\\s*=\\s*([^;]+);").matcher(src);
        Map<String, String> cur = null;
        while (m.find()) {
            // Each field goes into the most recently opened class; fields before any class are
            // ignored.
            if (m.group(1) != null) cur = out.computeIfAbsent(m.group(1), k -> new HashMap<>());
            else if (cur != null) cur.put(m.group(3), m.group(4).trim());
        }
        return out;
    }

    /** <pkg>.R with just the symbols of the library's R.txt, valued as in the app's R. */
    static int writeLibraryR(String pkg, List<Path> rtxts, Map<String, Map<String, String>> appR, Path gen)
            throws IOException {
        Map<String, Map<String, Boolean>> fields = new TreeMap<>();   // type -> name -> isArray
        for (Path rtxt : rtxts) {
            for (String line : Files.readAllLines(rtxt)) {
                // An R.txt line reads like "int anim abc_fade_in 0x7f010000": kind, type, name and
                // the library's own value, which is not used; int[] styleable lines carry extra
                // tokens that are ignored.
                String[] t = line.trim().split("\\s+");
                if (t.length < 3) continue;
                // Symbols repeated across R.txt files of one package collapse into one field;
                // TreeMaps keep the written order stable.
                fields.computeIfAbsent(t[1], k -> new TreeMap<>()).put(t[2], t[0].equals("int[]"));
            }
        }
        int missing = 0;
        StringBuilder sb = new StringBuilder("/* generated by tools/AndroidRes.java from R.txt */\npackage ")
                .append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, Map<String, Boolean>> type : fields.entrySet()) {
            sb.append("    public static final class ").append(type.getKey()).append(" {\n");
            Map<String, String> values = appR.getOrDefault(type.getKey(), Map.of());
            for (Map.Entry<String, Boolean> f : type.getValue().entrySet()) {
                String v = values.get(f.getKey());
                if (v == null) {
                    missing++;
                    // A symbol absent from the app R still gets a field, 0 for int and {} for
                    // int[], so library code referring to it compiles.
                    v = f.getValue() ? "{}" : "0";
                    MISSING.add(pkg + ".R." + type.getKey() + "." + f.getKey());
                }
                sb.append("        public static final int").append(f.getValue() ? "[] " : " ")
                        .append(f.getKey()).append(" = ").append(v).append(";\n");
            }
            sb.append("    }\n");
        }
        sb.append("}\n");
        // The R class lands at its package path under gen, e.g. androidx.appcompat becomes
        // androidx/appcompat/R.java.
        Path out = gen.resolve(pkg.replace('.', '/') + "/R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.toString());
        return missing;
    }

    /** R.styleable.X_lStar_missingInFrameworkRes -> also R.styleable.X_android_lStar, in every R.java. */
    static void aliasMissingStyleableAttrs(Path gen) throws IOException {
        // For ColorStateListItem_lStar_missingInFrameworkRes = 3, group 2 is ColorStateListItem,
        // group 3 is lStar and group 4 the index 3; the final modifier is copied only if present.
        Pattern f = Pattern.compile("public static (final )?int (\\w+)_(\\w+?)" + MISSING_SUFFIX + "\\s*=\\s*(\\w+);");
        for (Path r : xmlAndOtherFiles(gen)) {
            if (!r.getFileName().toString().equals("R.java")) continue;
            String src = Files.readString(r);
            Matcher m = f.matcher(src);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String fin = m.group(1) == null ? "" : m.group(1);
                // The original field is kept and followed by the alias
                // ColorStateListItem_android_lStar with the same index, so both names resolve.
                m.appendReplacement(sb, Matcher.quoteReplacement(m.group() + "\n        public static " + fin
                        + "int " + m.group(2) + "_android_" + m.group(3) + " = " + m.group(4) + ";"));
            }
            m.appendTail(sb);
            // Every R.java under gen is rewritten, the app's and the extra packages' alike, even
            // when nothing matched.
            Files.writeString(r, sb.toString());
        }
    }

    // ---- helpers ---------------------------------------------------------------------------

    static List<Element> children(Element e) {
        List<Element> out = new ArrayList<>();
        // Text, comment and other non-element nodes are skipped; the copy into a list is what lets
        // callers change the tree while looping.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) out.add((Element) n);
        }
        return out;
    }

    static Document parse(Path f) throws Exception {
        DocumentBuilderFactory f2 = DocumentBuilderFactory.newDefaultInstance();
        // Namespace awareness is needed so attributes report their namespace URI and local name,
        // which fixXmlFile checks.
        f2.setNamespaceAware(true);
        return f2.newDocumentBuilder().parse(f.toFile());
    }

    static void write(Document d, Path to) throws Exception {
        Transformer t = TransformerFactory.newDefaultInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        t.transform(new DOMSource(d), new StreamResult(to.toFile()));
    }

    static List<Path> xmlFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            // Sorting the walk gives a fixed file order, so output and later overrides do not
            // depend on file system order.
            return s.filter(f -> f.toString().endsWith(".xml") && Files.isRegularFile(f)).sorted()
                    .collect(Collectors.toList());
        }
    }

    static List<Path> xmlAndOtherFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts every entry before its parent folder, so folders are empty by the
            // time they are deleted.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }

    static boolean onPath(String exe) {
        // Looks for an executable file named exe in each PATH folder; a missing PATH variable is
        // treated as empty.
        for (String d : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator)) {
            if (Files.isExecutable(Paths.get(d, exe))) return true;
        }
        return false;
    }
}
