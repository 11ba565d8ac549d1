/*
 * Prepares Android resources and library classes for a Maven build that has no Android plugin.
 * main unpacks the listed AARs, then runs aapt twice over the app and library resources. The first
 * run only shows which resources exist. A public.xml then pins the committed R.java ids plus one
 * free type id for each uncommitted type, and the second run must reproduce every committed id or
 * the build exits with status 1. That second run's R.txt feeds the generated library R classes,
 * and its APK and the manifest go into Robolectric's test_config.properties; target and
 * frameworkRes are set first in main and read by the helpers.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by exec-maven-plugin (generate-sources): what the Android Gradle plugin would do.
 * Unpacks the AARs listed in target/aars-main.txt (classes into target/classes) and
 * target/aars-test.txt (test-only ones too), compiles the resources with
 * Debian's aapt against framework-res.apk, pins the ids of the committed R.java files, fails on a
 * mismatch, writes the library R classes and Robolectric's test_config.properties.
 *
 * Usage: java build/AndroidPrep.java TARGET_DIR FRAMEWORK_RES_APK
 */
public class AndroidPrep {
    /**
     * Written as android_custom_package in the Robolectric config.
     */
    static final String APP_PACKAGE = "com.pelnevio.eaaccess";
    /**
     * Relative paths, so the step must run from the project root; both files fill one map, and a
     * key found in both keeps the later file's value.
     */
    static final String[] COMMITTED_R = {
            "src/main/java/com/pelnevio/eaaccess/R.java",
            "src/main/java/androidx/navigation/common/R.java"};
    /**
     * Packages whose R classes are committed sources; step 5 writes no R for them, which would
     * otherwise be a second class of the same name.
     */
    static final Set<String> COMMITTED_PACKAGES = Set.of(APP_PACKAGE, "androidx.navigation.common");

    static Path target;
    static String frameworkRes;

    public static void main(String[] args) throws Exception {
        // Made absolute so the paths written into test_config.properties do not depend on the
        // working directory.
        target = Paths.get(args[0]).toAbsolutePath();
        frameworkRes = args[1];
        List<Path> mainAars = readList(target.resolve("aars-main.txt"));
        List<Path> testAars = new ArrayList<>(readList(target.resolve("aars-test.txt")));
        Set<String> mainNames = new HashSet<>();
        for (Path p : mainAars) mainNames.add(artifactKey(p));
        // A test AAR whose artifact key matches a main one is dropped so the library is unpacked
        // once; the key ignores the version, so a different version of it is dropped too.
        testAars.removeIf(p -> mainNames.contains(artifactKey(p)));

        Path classes = Files.createDirectories(target.resolve("classes"));
        Path testClasses = Files.createDirectories(target.resolve("test-classes"));
        Path aarRes = target.resolve("aar-res");
        // Cleared first so resources of an AAR no longer listed cannot reach aapt.
        deleteTree(aarRes);
        List<Path> resDirs = new ArrayList<>();
        // Manifest package to R.txt in unpack order; a package seen twice keeps its first position
        // but the later path.
        Map<String, Path> libRTxt = new LinkedHashMap<>();
        for (Path aar : mainAars) {
            // Every main AAR writes into the same classes directory, so a class file found in two
            // AARs ends up as the later one's copy.
            Path res = unpack(aar, classes, aarRes.resolve(artifactKey(aar)), libRTxt);
            if (res != null) resDirs.add(res);
        }
        // Test-only AARs (androidx.test) go beside the others: Kotlin's test-compile leaves its own
        // output folder off its class path.
        for (Path aar : testAars) unpack(aar, classes, null, null);

        // App resources are copied so that the generated public.xml can sit beside them.
        Path appRes = target.resolve("app-res");
        deleteTree(appRes);
        // A missing src/main/res yields an empty copy rather than a failure.
        copyTree(Paths.get("src/main/res"), appRes);
        Path manifest = Paths.get("src/main/AndroidManifest.xml").toAbsolutePath();

        // 1. unpinned run: what does the table hold?
        Path probe = target.resolve("aapt-probe");
        // The probe has its own folder and APK so nothing from it is mistaken for the pinned
        // output.
        deleteTree(probe);
        Files.createDirectories(probe);
        aapt(manifest, appRes, resDirs, probe, probe.resolve("probe.ap_"));
        // Keys look like "string/app_name"; styleable entries are not in ids.
        Map<String, Long> probeTable = readRTxt(probe.resolve("R.txt")).ids;

        // 2. pin the committed ids that the table holds
        Map<String, Long> committed = new LinkedHashMap<>();
        // Negative decimal values in R.java are masked to unsigned, so they compare equal to the
        // hex ids aapt writes.
        for (String f : COMMITTED_R) readCommittedR(Paths.get(f), committed);
        // R names turn dots into underscores while public.xml needs the declared name, e.g.
        // style/Theme_Main maps back to Theme.Main.
        Map<String, String> realNames = realNames(appRes);
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        Set<Integer> usedTypes = new HashSet<>();
        Map<String, Long> pinned = new LinkedHashMap<>();
        for (Map.Entry<String, Long> e : committed.entrySet()) {
            String key = e.getKey();
            String type = key.substring(0, key.indexOf('/'));
            // anim is never pinned, and a committed entry the probe did not produce is skipped, so
            // public.xml only names resources aapt actually has.
            if (type.equals("anim") || !probeTable.containsKey(key)) continue;
            pinned.put(key, e.getValue());
            // Type byte of the id: for 0x7f0b0003, (id >> 16) & 0xff is 0x0b; recorded so no free
            // type is given that number.
            usedTypes.add((int) ((e.getValue() >> 16) & 0xff));
        }
        // types without committed ids (anim among them) get a free type id, away from 0x01
        Set<String> pinnedTypes = new HashSet<>();
        for (String k : pinned.keySet()) pinnedTypes.add(k.substring(0, k.indexOf('/')));
        Map<String, String> firstOfType = new TreeMap<>();
        for (String k : probeTable.keySet()) {
            String type = k.substring(0, k.indexOf('/'));
            // attr, styleable and every type that already has a pinned entry are left to aapt.
            if (type.equals("attr") || pinnedTypes.contains(type) || type.equals("styleable")) continue;
            // The TreeMap orders types by name and the merge keeps each type's alphabetically
            // smallest key, so the same entries are chosen on every run.
            firstOfType.merge(type, k, (a, b) -> a.compareTo(b) <= 0 ? a : b);
        }
        // Free types get numbers in type-name order from 2, skipping 1 and taken ones; with 2, 3
        // and 5 taken, color gets 0x7f040000 and dimen 0x7f060000 (entry 0 of each).
        int nextType = 2;
        for (String k : firstOfType.values()) {
            while (usedTypes.contains(nextType) || nextType == 1) nextType++;
            pinned.put(k, 0x7f000000L | ((long) nextType << 16));
            usedTypes.add(nextType);
        }
        for (Map.Entry<String, Long> e : pinned.entrySet()) {
            String key = e.getKey();
            String type = key.substring(0, key.indexOf('/'));
            // Unmapped keys use the R name as is, which is right wherever the declared name has no
            // dots.
            String name = realNames.getOrDefault(key, key.substring(key.indexOf('/') + 1));
            // aapt1 pins only ids declared in values: declare those that layouts create with @+id
            if (type.equals("id") && !realNames.containsKey(key + "#values"))
                pub.append(String.format("    <item type=\"id\" name=\"%s\"/>%n", name));
            // %08x keeps all eight hex digits, e.g. id="0x7f040000".
            pub.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, e.getValue()));
        }
        pub.append("</resources>\n");
        Files.createDirectories(appRes.resolve("values"));
        // Written into the copied tree, so src/main/res is never changed.
        Files.writeString(appRes.resolve("values/public.xml"), pub.toString());

        // 3. pinned run
        Path out = target.resolve("aapt-out");
        deleteTree(out);
        Files.createDirectories(out);
        Path apk = target.resolve("resources.ap_");
        // This APK is the one named as android_resource_apk in step 6.
        aapt(manifest, appRes, resDirs, out, apk);
        RTxt table = readRTxt(out.resolve("R.txt"));

        // 4. every committed id that the table holds must come out as committed
        List<String> mismatches = new ArrayList<>();
        // A committed id the built table lacks is not an error; anim is skipped because it was
        // never pinned.
        for (Map.Entry<String, Long> e : committed.entrySet()) {
            Long got = table.ids.get(e.getKey());
            if (got != null && !e.getKey().startsWith("anim/") && !got.equals(e.getValue()))
                mismatches.add(e.getKey() + " committed 0x" + Long.toHexString(e.getValue()) + " built 0x" + Long.toHexString(got));
        }
        if (!mismatches.isEmpty()) {
            System.err.println("Resource ids differ from the committed R.java:\n  " + String.join("\n  ", mismatches));
            // Stopping here means no library R classes or Robolectric config are written from a
            // table with wrong ids.
            System.exit(1);
        }

        // 5. library R classes, from each library's R.txt with the table's ids
        Path gen = target.resolve("generated-sources/r");
        deleteTree(gen);
        // Seeded with the committed packages so their R classes are never generated; add also
        // drops any repeated package.
        Set<String> done = new HashSet<>(COMMITTED_PACKAGES);
        for (Map.Entry<String, Path> e : libRTxt.entrySet()) {
            if (!done.add(e.getKey())) continue;
            writeLibraryR(e.getKey(), e.getValue(), table, gen);
        }

        // 6. Robolectric's configuration
        Path cfg = Files.createDirectories(testClasses.resolve("com/android/tools"));
        // Placed under test-classes/com/android/tools, where Robolectric looks for it on the test
        // class path.
        Files.writeString(cfg.resolve("test_config.properties"),
                "android_merged_manifest=" + manifest + "\n"
                        + "android_resource_apk=" + apk + "\n"
                        + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    /** group/artifact of a path in the local repository, as one folder name. */
    static String artifactKey(Path aar) {
        // For .../androidx/core/core-ktx/V/core-ktx-V.aar the version folder's parent is core-ktx
        // and its parent core, giving "core.core-ktx"; only the last group folder is used.
        Path artifactDir = aar.getParent().getParent();
        return artifactDir.getParent().getFileName() + "." + artifactDir.getFileName();
    }

    static List<Path> readList(Path file) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.exists(file)) return out;
        // Entries are split on File.pathSeparator, and anything not ending in .aar, such as plain
        // jars, is ignored; a missing list file gives an empty list.
        for (String s : Files.readString(file).trim().split(File.pathSeparator))
            if (s.endsWith(".aar")) out.add(Paths.get(s));
        return out;
    }

    /** Unpacks classes.jar and libs/*.jar into classesDir, res/ into resDir; returns the res dir. */
    static Path unpack(Path aar, Path classesDir, Path resDir, Map<String, Path> rTxts) throws IOException {
        // Returns null when resDir is null or the AAR has no res/ entries; the package is taken
        // from the AAR's AndroidManifest.xml.
        boolean hasRes = false;
        String pkg = null;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (Enumeration<? extends ZipEntry> en = zip.entries(); en.hasMoreElements(); ) {
                ZipEntry ze = en.nextElement();
                String n = ze.getName();
                if (ze.isDirectory()) continue;
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(ze))) {
                        for (ZipEntry je; (je = jar.getNextEntry()) != null; ) {
                            // Every jar carries its own manifest, and they would overwrite one
                            // another in classesDir.
                            if (je.isDirectory() || je.getName().startsWith("META-INF/MANIFEST")) continue;
                            Path dest = classesDir.resolve(je.getName());
                            Files.createDirectories(dest.getParent());
                            // Reading from the ZipInputStream copies only the current jar entry.
                            Files.copy(jar, dest, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                } else if (resDir != null && n.startsWith("res/")) {
                    Path dest = resDir.resolve(n);
                    Files.createDirectories(dest.getParent());
                    try (InputStream in = zip.getInputStream(ze)) {
                        Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                    }
                    hasRes = true;
                } else if (resDir != null && n.equals("R.txt")) {
                    Files.createDirectories(resDir);
                    try (InputStream in = zip.getInputStream(ze)) {
                        Files.copy(in, resDir.resolve("R.txt"), StandardCopyOption.REPLACE_EXISTING);
                    }
                } else if (n.equals("AndroidManifest.xml")) {
                    try (InputStream in = zip.getInputStream(ze)) {
                        // The first package attribute in the manifest text is taken; with none,
                        // the AAR's R.txt is not recorded.
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                        if (m.find()) pkg = m.group(1);
                    }
                }
            }
        }
        if (resDir == null) return null;
        // An R.txt is recorded even when the AAR has no res/ folder, but only if it is non-empty
        // and the package is known.
        if (rTxts != null && pkg != null && Files.exists(resDir.resolve("R.txt")) && Files.size(resDir.resolve("R.txt")) > 0)
            rTxts.put(pkg, resDir.resolve("R.txt"));
        if (!hasRes) return null;
        Path res = resDir.resolve("res");
        // Library resources are rewritten in place before aapt sees them.
        fixForAapt1(res);
        return res;
    }

    /** aapt2-only syntax in library resources, rewritten for aapt1. */
    static void fixForAapt1(Path res) throws IOException {
        List<Path> files;
        // Only .xml files are read; images and other files are left as they are.
        try (var s = Files.walk(res)) { files = s.filter(Files::isRegularFile).filter(p -> p.toString().endsWith(".xml")).toList(); }
        for (Path f : files) {
            String dir = f.getParent().getFileName().toString();
            String text = Files.readString(f);
            String fixed = text;
            if (dir.startsWith("values")) {
                // In values folders `<id name="x"/>` and its empty open-close form become `<item
                // type="id" name="x"/>`.
                fixed = fixed.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                fixed = fixed.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // format is dropped from references to android: attributes, in either attribute
                // order.
                fixed = fixed.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
                fixed = fixed.replaceAll("<attr format=\"[^\"]*\" (name=\"android:[^\"]+\")", "<attr $1");
                // Declarations of android:lStar are removed entirely, with their leading
                // whitespace.
                fixed = fixed.replaceAll("\\s*<attr name=\"android:lStar\"\\s*/>", "");
            } else {
                // Outside values, an "@id/x" reference becomes "@+id/x", so the file declares the
                // id itself.
                fixed = fixed.replaceAll("\"@id/", "\"@+id/");
            }
            // Files are rewritten only when a pattern changed something.
            if (!fixed.equals(text)) Files.writeString(f, fixed);
        }
    }

    static void aapt(Path manifest, Path appRes, List<Path> libRes, Path outDir, Path apk) throws Exception {
        // -m makes package folders under -J, --auto-add-overlay lets library dirs add new
        // resources, --non-constant-id makes R fields non-final, and --output-text-symbols writes
        // R.txt into outDir.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--non-constant-id", "-M", manifest.toString(), "-I", frameworkRes, "-J", outDir.toString(),
                "--output-text-symbols", outDir.toString(), "-S", appRes.toString()));
        for (Path r : libRes) { cmd.add("-S"); cmd.add(r.toString()); }
        cmd.add("-F");
        cmd.add(apk.toString());
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Output is read to its end before waitFor, so aapt cannot block on a full output pipe.
        String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(output);
            // The merged output is printed before throwing so aapt's error text reaches the build
            // log.
            throw new IllegalStateException("aapt failed");
        }
    }

    /**
     * ids holds numeric ids for int, non-styleable entries; lines keeps every raw line, arrays
     * included, for writeLibraryR.
     */
    static class RTxt {
        Map<String, Long> ids = new LinkedHashMap<>();
        Map<String, String> lines = new LinkedHashMap<>();
    }

    static RTxt readRTxt(Path f) throws IOException {
        RTxt r = new RTxt();
        for (String line : Files.readAllLines(f)) {
            // A limit of 4 keeps a styleable array's "{ a, b }" value in one part; shorter lines
            // are skipped.
            String[] parts = line.split(" ", 4);
            if (parts.length < 4) continue;
            String key = parts[1] + "/" + parts[2];
            r.lines.put(key, line);
            if (parts[0].equals("int") && !parts[1].equals("styleable"))
                r.ids.put(key, Long.decode(parts[3].trim()));
        }
        return r;
    }

    static void readCommittedR(Path f, Map<String, Long> into) throws IOException {
        String type = null;
        Pattern cls = Pattern.compile("class (\\w+) \\{");
        // int[] fields do not match, since "int" must be followed by a space.
        Pattern field = Pattern.compile("public static (?:final )?int (\\w+) = (-?\\d+);");
        for (String line : Files.readAllLines(f)) {
            Matcher c = cls.matcher(line);
            // The most recent nested class other than R is the type of the fields that follow.
            if (c.find() && !c.group(1).equals("R")) type = c.group(1);
            Matcher m = field.matcher(line);
            if (m.find() && type != null && !type.equals("styleable"))
                into.put(type + "/" + m.group(1), Long.parseLong(m.group(2)) & 0xffffffffL);
        }
    }

    /**
     * Maps the app's R names (dots as underscores) to the names its resources declare, and marks
     * the ids it declares in values ("id/x#values").
     */
    static Map<String, String> realNames(Path appRes) throws IOException {
        Map<String, String> names = new HashMap<>();
        Pattern style = Pattern.compile("<style\\s+name=\"([^\"]+)\"");
        // Matches an id item with type before name or after it.
        Pattern id = Pattern.compile("<item\\s+[^>]*type=\"id\"[^>]*name=\"([^\"]+)\"|<item\\s+[^>]*name=\"([^\"]+)\"[^>]*type=\"id\"");
        for (Path res : List.of(appRes)) {
            List<Path> files;
            // Only values* folders, where styles and id items are declared.
            try (var s = Files.walk(res)) { files = s.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml")).toList(); }
            for (Path f : files) {
                String text = Files.readString(f);
                for (Matcher m = style.matcher(text); m.find(); ) names.put("style/" + m.group(1).replace('.', '_'), m.group(1));
                for (Matcher m = id.matcher(text); m.find(); ) {
                    String n = m.group(1) != null ? m.group(1) : m.group(2);
                    // The "#values" suffix marks ids declared in values, apart from ids that
                    // layouts create.
                    names.put("id/" + n + "#values", n);
                }
            }
        }
        return names;
    }

    static void writeLibraryR(String pkg, Path rTxt, RTxt table, Path gen) throws IOException {
        Map<String, List<String>> byType = new TreeMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] parts = line.split(" ", 4);
            if (parts.length < 4) continue;
            // Each library field takes the app table's line for the same type and name, so it
            // carries the final app id; entries the table lacks are left out.
            String got = table.lines.get(parts[1] + "/" + parts[2]);
            if (got == null) continue;
            String[] g = got.split(" ", 4);
            String value = g[3].trim();
            // styleable arrays become int[] fields, and every other field a plain int.
            String decl = g[0].equals("int[]")
                    ? "public static int[] " + g[2] + " = " + value.replace("{", "{").replace("}", "}") + ";"
                    : "public static int " + g[2] + " = " + value + ";";
            byType.computeIfAbsent(g[1], k -> new ArrayList<>()).add(decl);
        }
        // Fields are not final, as with aapt's --non-constant-id output; types are written in name
        // order.
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, List<String>> e : byType.entrySet()) {
            sb.append("  public static final class ").append(e.getKey()).append(" {\n");
            for (String d : e.getValue()) sb.append("    ").append(d).append('\n');
            sb.append("  }\n");
        }
        sb.append("}\n");
        // The package name becomes the folder path, e.g. a.b gives a/b/R.java.
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb.toString());
    }

    static void copyTree(Path from, Path to) throws IOException {
        // A missing source still yields an empty destination.
        if (!Files.exists(from)) { Files.createDirectories(to); return; }
        try (var s = Files.walk(from)) {
            for (Path p : s.toList()) {
                // Files.walk lists a folder before its contents, so folders exist before their
                // files are copied.
                Path dest = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(dest);
                else Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (var s = Files.walk(p)) {
            // Reverse order puts each path's children before it, so folders are empty when
            // deleted.
            for (Path q : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(q);
        }
    }
}
