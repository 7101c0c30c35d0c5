/*
 * Prepares Android libraries for a plain Java build: it reads two path lists, unpacks each listed
 * AAR once (a .done marker lets later runs skip it), and extracts the .class files of its jars
 * into a class folder, guarded by a stamp file. Main AARs also supply resource directories and
 * manifest packages; test-only AARs supply only classes. aapt then writes R.java and resources.ap_
 * from the app's manifest and resources plus every collected res/. The app's R text is rewritten
 * and reused to build one R per library package, so unpacking and fixResource must finish before
 * aapt runs.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step (run by exec-maven-plugin in generate-sources) doing what the Android Gradle plugin
 * would: unpacks every AAR that Maven resolved (aars-main.txt, aars-test.txt), puts its classes on
 * the class path (target/classes, or target/test-classes for test-only AARs), links the app's
 * resources with the libraries' res/ through Debian's aapt into target/resources.ap_, and writes
 * R.java for the app and a small R for each library package.
 *
 * Usage: java build/PrepareAndroid.java BASEDIR BUILDDIR FRAMEWORK_RES_APK
 */
public class PrepareAndroid {
    /**
     * Must equal the package aapt writes R.java for, because main reads the app's R.java from the
     * directory derived from this name; a mismatch makes readString throw NoSuchFileException.
     */
    static final String APP_PACKAGE = "com.privadex.speedipicker";
    /** Its R.java is part of the sources, with pinned ids. */
    static final String GIVEN_R_PACKAGE = "androidx.cardview";

    /**
     * Needs three arguments; with fewer, args[2] throws ArrayIndexOutOfBoundsException.
     */
    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]);
        Path build = Path.of(args[1]);
        String frameworkRes = args[2];
        List<Path> mainAars = readList(build.resolve("aars-main.txt"));
        List<Path> testAars = readList(build.resolve("aars-test.txt"));
        // An AAR listed in both files is handled only as a main AAR, so its classes go to classes
        // and not test-classes; for example, main [a, b] and test [b, c] leave test [c].
        testAars.removeAll(mainAars);

        List<Path> resDirs = new ArrayList<>();
        // Duplicate packages collapse while first-seen order is kept, so each library R is written
        // once.
        Set<String> libPackages = new LinkedHashSet<>();
        for (Path aar : mainAars) {
            Path dir = unpack(aar, build.resolve("aar"));
            copyClasses(dir, build.resolve("classes"));
            Path res = dir.resolve("res");
            // A res/ holding only empty directories is not passed to aapt.
            if (Files.isDirectory(res) && hasFiles(res)) {
                resDirs.add(res);
            }
            // An AAR without a manifest or a package attribute gets no library R.
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            if (pkg != null) {
                libPackages.add(pkg);
            }
        }
        for (Path aar : testAars) {
            copyClasses(unpack(aar, build.resolve("aar")), build.resolve("test-classes"));
        }

        Path rDir = build.resolve("generated-sources/r");
        // Clearing the output first keeps R files of packages dropped since the last run from
        // being compiled.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        // -m with -J writes R.java under package directories, -F writes the packaged resources,
        // and --auto-add-overlay lets a later -S directory add resources instead of only
        // overriding existing ones.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "--max-res-version", "29",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", frameworkRes,
                "-S", base.resolve("src/main/res").toString()));
        for (Path res : resDirs) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        cmd.addAll(List.of("-J", rDir.toString(), "-F", build.resolve("resources.ap_").toString()));
        // A nonzero exit aborts the build before the app's R is rewritten or any library R is
        // written.
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        // Library R classes extend the app's nested classes, so the app's may not be final.
        Path appR = rDir.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java");
        // Only nested classes match, because the outer class is declared without "static".
        String r = Files.readString(appR).replace("public static final class ", "public static class ");
        Files.writeString(appR, r);
        List<String> nested = new ArrayList<>();
        // Collects the nested class names after the rewrite; for example, "public static class
        // string {" yields "string".
        Matcher m = Pattern.compile("public static class (\\w+) \\{").matcher(r);
        while (m.find()) {
            nested.add(m.group(1));
        }
        // The app keeps aapt's own R, and the given package's R is already in the sources, so
        // writing either again would give a duplicate class.
        libPackages.remove(APP_PACKAGE);
        libPackages.remove(GIVEN_R_PACKAGE);
        for (String pkg : libPackages) {
            // For each name collected above, the loop below writes, for example, "public static
            // final class attr extends" followed by the app's R.attr, so library code reads the
            // app's ids.
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (String n : nested) {
                sb.append("    public static final class ").append(n).append(" extends ")
                        .append(APP_PACKAGE).append(".R.").append(n).append(" {}\n");
            }
            sb.append("}\n");
            Path out = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
            // aapt created directories only for the app's package, so each library package needs
            // its own.
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.toString());
        }
    }

    /**
     * A missing file gives an empty list. Entries are split on the platform path separator, and
     * blank entries are skipped. The list is mutable because main calls removeAll on it.
     */
    static List<Path> readList(Path file) throws IOException {
        List<Path> out = new ArrayList<>();
        if (Files.exists(file)) {
            for (String p : Files.readString(file).trim().split(java.io.File.pathSeparator)) {
                if (!p.isBlank()) {
                    out.add(Path.of(p.trim()));
                }
            }
        }
        return out;
    }

    /** Unzips an AAR once, then rewrites the resources aapt1 rejects into forms with the same meaning. */
    static Path unpack(Path aar, Path into) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = into.resolve(name);
        // The marker is created only after unzipping and fixing succeed, so a run that failed
        // midway deletes and redoes the directory next time.
        Path done = into.resolve(name + ".done");
        if (Files.exists(done)) {
            return dir;
        }
        deleteTree(dir);
        unzip(Files.newInputStream(aar), dir, null);
        Path res = dir.resolve("res");
        if (Files.isDirectory(res)) {
            try (Stream<Path> files = Files.walk(res)) {
                // Every .xml under res/ is passed on; fixResource picks the rewrites by the name
                // of the file's folder.
                for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                    fixResource(f);
                }
            }
        }
        Files.createFile(done);
        return dir;
    }

    static void fixResource(Path f) throws IOException {
        String s = Files.readString(f);
        String t = s;
        // Folders are matched by prefix, so qualified folders such as values-v21 or layout-land
        // are included.
        String folder = f.getParent().getFileName().toString();
        if (folder.startsWith("values")) {
            // Only self-closing id tags with a single name attribute are rewritten.
            t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // Drops format from redeclared android: attributes, both when name comes first and
            // when format comes first.
            t = t.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                    .replaceAll("<attr format=\"[^\"]*\" (name=\"android:)", "<attr $1");
            // For example, a dimen with the value 50% becomes a dimen item with format fraction.
            t = t.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>",
                    "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        } else if (folder.startsWith("layout")) {
            // "@+id/" declares the id if no other file does, so layouts referring to ids defined
            // elsewhere still link.
            t = t.replace("\"@id/", "\"@+id/");
        }
        if (!t.equals(s)) {
            Files.writeString(f, t);
        }
    }

    /** Extracts classes.jar and libs/*.jar of an unpacked AAR into a class folder. */
    static void copyClasses(Path aarDir, Path classes) throws IOException {
        // The stamp lives in the class folder, so deleting that folder also forces extraction to
        // run again.
        Path stamp = classes.resolve(".aar-" + aarDir.getFileName());
        if (Files.exists(stamp)) {
            return;
        }
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aarDir.resolve("classes.jar"))) {
            jars.add(aarDir.resolve("classes.jar"));
        }
        Path libs = aarDir.resolve("libs");
        if (Files.isDirectory(libs)) {
            try (Stream<Path> l = Files.list(libs)) {
                l.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        for (Path jar : jars) {
            // Only .class entries are extracted; a class in a later jar replaces a same-named
            // class from an earlier one.
            unzip(Files.newInputStream(jar), classes, ".class");
        }
        // Creates the folder even when no jar held a class, so the stamp can still be written.
        Files.createDirectories(classes);
        Files.writeString(stamp, "");
    }

    static void unzip(InputStream in, Path dir, String onlySuffix) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry e;
            while ((e = zip.getNextEntry()) != null) {
                if (e.isDirectory() || (onlySuffix != null && !e.getName().endsWith(onlySuffix))) {
                    continue;
                }
                // Entries whose normalized path leaves dir, such as ../x, are skipped.
                Path out = dir.resolve(e.getName()).normalize();
                if (!out.startsWith(dir)) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                // Copies only the current entry's bytes from the zip stream.
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) {
            return null;
        }
        // The first package="..." anywhere in the manifest is taken.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest, StandardCharsets.UTF_8));
        return m.find() ? m.group(1) : null;
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            // Stops at the first regular file found.
            return s.anyMatch(Files::isRegularFile);
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) {
            return;
        }
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parents, so for dir, dir/a and dir/a/b the
            // deletes run on dir/a/b, then dir/a, then dir, and each directory is empty when it is
            // deleted.
            for (Path p : (Iterable<Path>) s.sorted((a, b) -> b.compareTo(a))::iterator) {
                Files.delete(p);
            }
        }
    }
}
