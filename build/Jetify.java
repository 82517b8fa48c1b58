/*
 * Finds AAR and jar files in each folder given on the command line and rewrites, in place, the
 * ones that reference the old support packages. usesSupportLibrary decides which files to rewrite.
 * It opens an AAR's classes.jar or reads a jar directly, and scans each entry's bytes for support
 * package names. Matching files go through one shared jetifier Processor into a temporary sibling
 * file, which then replaces the original.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Rewrites the AARs and jars in folders that still use the old support library (SmartRefreshLayout
 * 2.x, ARouter and its annotation processor are published that way) to AndroidX, in place, as the
 * Android build's jetifier does. Usage: java -cp (jetifier-processor) build/Jetify.java DIR...
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        // Built once from the default config and reused for every file in every folder.
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        for (String folder : args) {
            // listFiles returns null when the folder does not exist or is not a directory, and the
            // next line turns that into an empty loop.
            File[] files = new File(folder).listFiles((dir, name) -> name.endsWith(".aar") || name.endsWith(".jar"));
            for (File file : files == null ? new File[0] : files) {
                if (!usesSupportLibrary(file)) {
                    continue;
                }
                // The output goes to a separate file beside the input, so the input is never read
                // and written at the same time. If transform2 throws, the exception ends main and
                // the original file is left as it was.
                File out = new File(file.getPath() + ".tmp");
                processor.transform2(Collections.singleton(new FileMapping(file, out)), true, false);
                Files.move(out.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                System.out.println("jetified " + file.getName());
            }
        }
    }

    /**
     * An AAR counts as using the support library only if its classes.jar does. An AAR without a
     * classes.jar entry returns false and is skipped.
     */
    private static boolean usesSupportLibrary(File file) throws IOException {
        if (file.getName().endsWith(".jar")) {
            return jarUsesSupportLibrary(Files.readAllBytes(file.toPath()));
        }
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(file.toPath()))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.getName().equals("classes.jar")) {
                    return jarUsesSupportLibrary(readAll(zip));
                }
            }
        }
        return false;
    }

    /**
     * Returns false as soon as any entry path starts with androidx/, even if earlier entries
     * matched. Otherwise it returns true if any entry holds either the slash form (class names
     * inside bytecode) or the dot form (names in text such as XML or strings).
     */
    private static boolean jarUsesSupportLibrary(byte[] jar) throws IOException {
        boolean support = false;
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(jar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.getName().startsWith("androidx/")) {
                    return false; // an AndroidX library itself
                }
                // ISO-8859-1 maps every byte to exactly one char, so binary content never fails to
                // decode and ASCII package names inside it stay searchable.
                String text = new String(readAll(zip), StandardCharsets.ISO_8859_1);
                support |= text.contains("android/support/") || text.contains("android.support.");
            }
        }
        return support;
    }

    /**
     * On a ZipInputStream, read reports end of stream at the end of the current entry, so this
     * returns just that entry's bytes.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
