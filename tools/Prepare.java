/*
 * Prepares an Android build for plain Maven in one pass over target/aars. Each AAR is unpacked,
 * its classes and bundled jars are merged into target/classes, and its res folder is compiled into
 * a zip. Its manifest package is also collected. The app's own res and assets follow, then one
 * aapt2 link call makes resources.ap_ and an R class for every collected package. R2 and the test
 * config are written only after that link, since they read or name its output.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step that Maven cannot do for an Android app: unpacks each AAR's classes into target/classes,
 * compiles and links every resource folder with aapt2 into the R classes, writes ButterKnife's R2
 * and Robolectric's test config. tools/stable-ids.txt keeps the numeric ids that the first commit's
 * code names. Run from the project's root as `java tools/Prepare.java`.
 */
public class Prepare {
    private static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    private static final String[] APP_PACKAGES = {"com.galtalio.module_make_gif", "com.zaltabex.module_user",
            "com.zenvatro.modulefreevideoedit", "com.zaltabex.libbasecoreui", "com.zaltabex.lib_pictureselect"};

    public static void main(String[] args) throws Exception {
        Path target = Paths.get("target").toAbsolutePath();
        Path classes = Files.createDirectories(target.resolve("classes"));
        Path work = Files.createDirectories(target.resolve("aar"));
        Path rDir = target.resolve("generated-sources/r");
        List<Path> aars = new ArrayList<>();
        // Files.list gives no fixed order, so sorting keeps the -R order, and with it which
        // overlay wins, the same on every run.
        try (Stream<Path> s = Files.list(target.resolve("aars"))) {
            s.sorted().forEach(aars::add);
        }
        // The old support-compat goes first, so that the androidx resources overlay it.
        aars.sort((a, b) -> Boolean.compare(!a.toString().contains("support-compat"), !b.toString().contains("support-compat")));
        // --auto-add-overlay lets a later -R add resources an earlier one lacks instead of
        // failing, and --stable-ids pins the numbers of ids listed in the file.
        List<String> link = new ArrayList<>(List.of("aapt2", "link", "-o", target.resolve("resources.ap_").toString(),
                "-I", FRAMEWORK, "--manifest", "src/main/AndroidManifest.xml", "--java", rDir.toString(),
                "--auto-add-overlay", "--stable-ids", "tools/stable-ids.txt"));
        List<String> packages = new ArrayList<>(List.of(APP_PACKAGES));
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replace(".aar", "");
            Path dir = work.resolve(name);
            Path compiled = work.resolve(name + ".zip");
            // An AAR unpacked by an earlier build is only linked again.
            boolean unpacked = Files.isDirectory(dir) && Files.exists(classes.resolve("META-INF"));
            if (!unpacked) {
                unzip(Files.newInputStream(aar), dir);
            }
            if (!unpacked && Files.exists(dir.resolve("classes.jar"))) {
                unzip(Files.newInputStream(dir.resolve("classes.jar")), classes);
            }
            if (!unpacked && Files.isDirectory(dir.resolve("libs"))) {
                try (Stream<Path> libs = Files.list(dir.resolve("libs"))) {
                    // Jars from libs are merged straight into classes, and REPLACE_EXISTING lets a
                    // later jar overwrite a class of the same name.
                    for (Path jar : (Iterable<Path>) libs::iterator) {
                        unzip(Files.newInputStream(jar), classes);
                    }
                }
            }
            // Only an AAR with at least one resource file adds an -R and its package, so an AAR
            // without resources gets no R class.
            if (hasFiles(dir.resolve("res"))) {
                link.add("-R");
                link.add(unpacked ? compiled.toString() : compile(dir.resolve("res"), compiled));
                // For a manifest with package="androidx.core", androidx.core is added and link
                // writes androidx.core.R.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find()) {
                    packages.add(m.group(1));
                }
            }
        }
        // The app's resources go after every AAR's, so they overlay any resource of the same name.
        if (hasFiles(Paths.get("src/main/res"))) {
            link.add("-R");
            link.add(compile(Paths.get("src/main/res"), work.resolve("app.zip")));
        }
        if (hasFiles(Paths.get("src/main/assets"))) {
            link.add("-A");
            link.add("src/main/assets");
        }
        link.add("--extra-packages");
        // Packages are joined with colons, e.g. "a.b:c.d", and link writes an R class for each.
        link.add(String.join(":", packages));
        run(link);

        // ButterKnife's R2: the same constant ids under another class name.
        Path r = rDir.resolve("com/zenvatro/modulefreevideoedit/R.java");
        // This reads the R.java that the link above just wrote, so it must come after run(link).
        Files.writeString(r.resolveSibling("R2.java"), Files.readString(r).replace("public final class R {", "public final class R2 {"));

        // Robolectric reads com/android/tools/test_config.properties from the test classpath to
        // find the manifest and the linked resources.
        Path config = Files.createDirectories(target.resolve("test-classes/com/android/tools")).resolve("test_config.properties");
        Files.writeString(config, "android_merged_manifest=" + Paths.get("src/main/AndroidManifest.xml").toAbsolutePath()
                + "\nandroid_resource_apk=" + target.resolve("resources.ap_") + "\n");
    }

    /**
     * A folder with only empty subfolders gives false, so aapt2 is never handed a res folder with
     * nothing to compile.
     */
    private static boolean hasFiles(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) {
            return false;
        }
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    private static String compile(Path res, Path out) throws Exception {
        run(List.of("aapt2", "compile", "--dir", res.toString(), "-o", out.toString()));
        return out.toString();
    }

    /**
     * inheritIO shows the tool's own output, and any non-zero exit stops the whole build with the
     * command in the message.
     */
    private static void run(List<String> command) throws Exception {
        Process p = new ProcessBuilder(command).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("failed: " + String.join(" ", command));
        }
    }

    private static void unzip(InputStream in, Path dir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // An entry such as "../x" resolves outside dir and fails startsWith, so it is
                // skipped. Directory entries are skipped too, since createDirectories below makes
                // each file's parent.
                Path out = dir.resolve(e.getName()).normalize();
                if (e.isDirectory() || !out.startsWith(dir)) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
