/*
 * Runs in two phases, each skipped when its stamp file under target/android already holds the key
 * this run computes. The first phase unpacks AARs and is keyed on the two AAR path lists. The
 * second packages resources and is keyed on that key plus fingerprints of res, assets and the
 * manifest. The first phase must run first, because it fills the aars/<name> directories whose
 * res/, R.txt and manifests the second phase reads. Each stamp is written only after its phase
 * succeeds, so a failed run repeats that phase the next time.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * Build step run by Maven in generate-sources (java tools/AndroidResources.java BASEDIR TARGET).
 * Maven cannot unpack .aar files, so this unpacks the AARs listed by maven-dependency-plugin,
 * puts their classes (classes.jar, libs/*.jar) into target/classes (test-only AARs into
 * target/test-classes), makes Debian's aapt accept their resources, runs aapt over the app's
 * res/ and theirs into target/android/resources.ap_ and compiles the R classes of the app
 * and of every library package. Work whose inputs did not change is skipped.
 */
public class AndroidResources {
    /**
     * Passed to aapt with -I so that references to framework resources resolve against it.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Left out of --extra-packages, and its R.class path is part of the up-to-date check.
     */
    static final String APP_PACKAGE = "com.zallelin.jclife";

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = Paths.get(args[1]);
        Path android = target.resolve("android"), aarDir = android.resolve("aars");
        List<Path> runtime = list(android.resolve("aars-runtime.txt"));
        List<Path> test = list(android.resolve("aars-test.txt"));
        // An AAR on both lists counts as runtime only, so its classes land in target/classes and
        // it is unpacked once.
        test.removeAll(runtime);
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");

        // The key is the string form of both lists, e.g. "[x.aar]|[]", so any change in order or
        // membership reruns unpacking.
        String unpackKey = runtime + "|" + test;
        if (!unpackKey.equals(read(android.resolve("unpacked.stamp")))) {
            unpack(runtime, aarDir, classes);
            unpack(test, aarDir, testClasses);
            Files.writeString(android.resolve("unpacked.stamp"), unpackKey);
        }

        Path res = base.resolve("src/main/res"), assets = base.resolve("src/main/assets");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        String resKey = unpackKey + "|" + state(res) + "|" + state(assets) + "|" + state(manifest);
        // The R.class check reruns aapt when target/classes was emptied while the stamp survived.
        if (resKey.equals(read(android.resolve("resources.stamp")))
                && Files.exists(classes.resolve(APP_PACKAGE.replace('.', '/') + "/R.class"))) {
            System.out.println("android resources up to date");
            return;
        }
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", FRAMEWORK));
        Path gen = android.resolve("gen");
        // Emptied so that R sources for packages no longer listed are not compiled again.
        deleteTree(gen);
        Files.createDirectories(gen);
        cmd.addAll(List.of("-J", gen.toString(), "-F", android.resolve("resources.ap_").toString()));
        if (Files.isDirectory(res)) cmd.addAll(List.of("-S", res.toString()));
        Set<String> packages = new LinkedHashSet<>();
        for (Path aar : runtime) {
            Path dir = aarDir.resolve(name(aar));
            Path aarRes = dir.resolve("res");
            // Empty res folders are not passed to aapt.
            if (Files.isDirectory(aarRes) && Files.list(aarRes).findAny().isPresent()) {
                cmd.addAll(List.of("-S", aarRes.toString()));
            }
            Path rtxt = dir.resolve("R.txt");
            // Only libraries with a non-empty R.txt get an R class; the LinkedHashSet drops
            // duplicates and keeps first-seen order, e.g. "a.b" and "c.d" become "a.b:c.d".
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
                packages.add(packageOf(dir.resolve("AndroidManifest.xml")));
            }
        }
        packages.remove(APP_PACKAGE);
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        if (!packages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // Throwing here leaves resources.stamp unchanged, so the next build tries again.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        List<String> sources;
        try (Stream<Path> s = Files.walk(gen)) {
            // Walks nested package directories, picking up one R.java per package that aapt wrote.
            sources = s.filter(f -> f.toString().endsWith(".java")).map(Path::toString).collect(Collectors.toList());
        }
        Files.createDirectories(classes);
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        List<String> jargs = new ArrayList<>(List.of("-nowarn", "-encoding", "UTF-8", "-d", classes.toString()));
        jargs.addAll(sources);
        // Null streams make javac use the standard input, output and error streams; a nonzero
        // result also aborts before the stamp is written.
        if (javac.run(null, null, null, jargs.toArray(new String[0])) != 0) throw new IllegalStateException("javac R failed");
        Files.writeString(android.resolve("resources.stamp"), resKey);
        System.out.println("android resources: " + sources.size() + " R classes");
    }

    /**
     * Paths are joined by the platform path separator (':' on Unix). A missing or blank file gives
     * an empty list, which is mutable because main calls removeAll on it.
     */
    static List<Path> list(Path file) throws IOException {
        String s = read(file).trim();
        if (s.isEmpty()) return new ArrayList<>();
        return Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toCollection(ArrayList::new));
    }

    static String read(Path file) throws IOException {
        // A missing stamp reads as "", which never equals a key, since keys always contain "|".
        return Files.exists(file) ? Files.readString(file) : "";
    }

    /**
     * Assumes a four-character ".aar" suffix, e.g. "lib-1.0.aar" gives "lib-1.0".
     */
    static String name(Path aar) {
        String n = aar.getFileName().toString();
        return n.substring(0, n.length() - ".aar".length());
    }

    /** Files, sizes and times under a path: enough to see a change. */
    static String state(Path root) throws IOException {
        // "-" makes a path appearing or disappearing change the key.
        if (!Files.exists(root)) return "-";
        long count = 0, sum = 0;
        try (Stream<Path> s = Files.walk(root)) {
            for (Path f : (Iterable<Path>) s::iterator) {
                count++;
                // Each file mixes its time, size and path hash by XOR into a sum that wraps on
                // overflow; any change to one of them usually changes the result.
                sum += Files.getLastModifiedTime(f).toMillis() ^ Files.size(f) ^ f.toString().hashCode();
            }
        }
        return count + ":" + sum;
    }

    /**
     * Each AAR's directory is deleted and unpacked afresh so that no files from an earlier version
     * remain. Its classes.jar and then its libs jars, in sorted order, are extracted into the
     * shared classes directory, where later files replace earlier ones.
     */
    static void unpack(List<Path> aars, Path aarDir, Path classes) throws IOException {
        Files.createDirectories(classes);
        for (Path aar : aars) {
            Path dir = aarDir.resolve(name(aar));
            deleteTree(dir);
            unzip(aar, dir);
            // Must run before main hands these res folders to aapt.
            fix(dir);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (Stream<Path> s = Files.list(libs)) {
                    s.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(jars::add);
                }
            }
            for (Path jar : jars) unzip(jar, classes);
        }
    }

    /** The edits that Debian's aapt v1 (with API 29's framework-res) needs in some AARs' resources. */
    static void fix(Path dir) throws IOException {
        Path values = dir.resolve("res/values/values.xml");
        if (Files.exists(values)) {
            String s = Files.readString(values);
            // Rewrites <id name="x"/> as <item type="id" name="x"/>, and strips format from
            // android: attr declarations, e.g. <attr format="string|reference"
            // name="android:text"/> becomes <attr name="android:text"/>. The file is written only
            // if something changed.
            String t = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                    .replaceAll("<attr format=\"[a-z|]+\" name=\"(android:[A-Za-z]+)\"/>", "<attr name=\"$1\"/>");
            if (!t.equals(s)) Files.writeString(values, t);
        }
        for (String layout : new String[]{"material_clock_period_toggle.xml", "material_timepicker_dialog.xml"}) {
            Path f = dir.resolve("res/layout/" + layout);
            // Turns "@id/" references into "@+id/" so that those ids are declared in the layout
            // itself.
            if (Files.exists(f)) Files.writeString(f, Files.readString(f).replace("\"@id/", "\"@+id/"));
        }
    }

    static String packageOf(Path manifest) throws IOException {
        // Takes the first package attribute in the manifest text, e.g. package="a.b" gives a.b.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    static void unzip(Path zip, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = into.resolve(e.getName()).normalize();
                // Skips entries whose normalized path lands outside into, and each jar's
                // MANIFEST.MF, so that one manifest does not overwrite another in the shared
                // directory.
                if (!out.startsWith(into) || e.getName().equals("META-INF/MANIFEST.MF")) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order lists children before their parents, so each directory is empty when
            // it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
