/*
 * Prepares Android resources and library classes for a plain Java build from ten path arguments.
 * main builds an aapt package command while unpacking each AAR: every AAR's res folder becomes a
 * further -S source, and its manifest package goes into --extra-packages. Test AARs only
 * contribute classes. writePublic then combines readTable's name-to-id map from R.java with a scan
 * of res to write public.xml and ids.xml into generated-res/values. The command already lists that
 * folder as a source, so writePublic must finish before aapt starts, and aapt then writes
 * resources.ap_ and the R sources under outDir.
 */
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Build step (run by pom.xml before compiling): Maven puts no AAR on a class path, and the first
 * commit has no R, so this
 * 1. unpacks each AAR of aarDir: its classes.jar (and libs/*.jar) into classesDir, its res/ kept for aapt;
 * 2. pins the ids of R.java (the first commit's id table) for every resource that res holds, in
 *    public.xml and ids.xml, so that the numeric ids used as literals in the code keep their values;
 * 3. runs Debian's aapt over the manifest, res and the AARs' res: the resource apk that Robolectric
 *    loads, and R for the app and for each AAR's package.
 * Usage: java tools/AndroidResources.java aapt frameworkRes manifest res R.java aarDir testAarDir
 *        classesDir testClassesDir outDir
 */
public class AndroidResources {

    /**
     * The arguments are read by position, so all ten must be given: aapt, framework res for -I,
     * manifest, res, R.java, aarDir, testAarDir, classesDir, testClassesDir and outDir.
     */
    public static void main(String[] args) throws Exception {
        String aapt = args[0];
        File manifest = new File(args[2]);
        File res = new File(args[3]);
        File out = new File(args[9]);
        List<String> packages = new ArrayList<String>();
        List<String> command = new ArrayList<String>();
        File generatedRes = new File(out, "generated-res");
        command.add(aapt);
        command.add("package");
        command.add("-f");
        command.add("-m");
        // Lets the AAR res folders and generated-res add resources that the app's res does not
        // define, instead of only overriding existing ones.
        command.add("--auto-add-overlay");
        command.add("-M");
        command.add(manifest.getPath());
        command.add("-I");
        command.add(args[1]);
        command.add("-S");
        command.add(res.getPath());
        command.add("-S");
        // generated-res is still empty at this point; writePublic fills it later, before aapt
        // runs.
        command.add(generatedRes.getPath());
        for (File aar : listAars(new File(args[5]))) {
            // Each AAR gets its own folder named after the file, e.g. support-v4.aar unpacks to
            // outDir/aars/support-v4.
            File dir = new File(out, "aars/" + aar.getName().replaceAll("\\.aar$", ""));
            unpackAar(aar, dir, new File(args[7]));
            File aarManifest = new File(dir, "AndroidManifest.xml");
            if (aarManifest.exists()) {
                // Takes the first package attribute of the manifest. A package already seen is
                // skipped, and an AAR without a manifest or a match adds none.
                Matcher m = Pattern.compile("package=\"([\\w.]+)\"").matcher(read(aarManifest));
                if (m.find() && !packages.contains(m.group(1))) {
                    packages.add(m.group(1));
                }
            }
            if (new File(dir, "res").isDirectory()) {
                command.add("-S");
                command.add(new File(dir, "res").getPath());
            }
        }
        // Test AARs put their classes into testClassesDir only; their res and packages never reach
        // the aapt command.
        for (File aar : listAars(new File(args[6]))) {
            unpackAar(aar, new File(out, "test-aars/" + aar.getName().replaceAll("\\.aar$", "")), new File(args[8]));
        }
        writePublic(new File(args[4]), res, new File(generatedRes, "values"));
        File rDir = new File(out, "generated-sources/r");
        rDir.mkdirs();
        command.add("--extra-packages");
        // Packages are colon-separated, as aapt expects; with no AARs this passes an empty string.
        command.add(String.join(":", packages));
        command.add("-F");
        command.add(new File(out, "resources.ap_").getPath());
        command.add("-J");
        command.add(rDir.getPath());
        // inheritIO sends aapt's output to the build log, and a non-zero exit fails the build with
        // the full command.
        Process p = new ProcessBuilder(command).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed: " + command);
        }
    }

    /**
     * A missing folder makes listFiles return null, which gives an empty list; sorting by path
     * keeps the -S order the same on every run.
     */
    static List<File> listAars(File dir) {
        List<File> aars = new ArrayList<File>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.getName().endsWith(".aar")) {
                    aars.add(f);
                }
            }
        }
        aars.sort(null);
        return aars;
    }

    /** Keeps the AAR's manifest and res/, and unpacks its jars' classes into classesDir. */
    static void unpackAar(File aar, File dir, File classesDir) throws Exception {
        try (ZipFile zip = new ZipFile(aar)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry e = entries.nextElement();
                String name = e.getName();
                // Only res/, the manifest and any .jar entry are kept, wherever the jar sits; all
                // other entries are skipped.
                if (e.isDirectory() || !(name.startsWith("res/") || name.equals("AndroidManifest.xml") || name.endsWith(".jar"))) {
                    continue;
                }
                File target = new File(dir, name);
                target.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(e)) {
                    Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                if (name.endsWith(".jar")) {
                    // The jar is first copied out, then its classes are extracted. A class that
                    // several jars share ends up as the copy from the jar processed last.
                    unzip(target, classesDir);
                }
            }
        }
    }

    static void unzip(File jar, File dest) throws Exception {
        try (ZipFile zip = new ZipFile(jar)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry e = entries.nextElement();
                if (e.isDirectory() || !e.getName().endsWith(".class")) {
                    continue;
                }
                File target = new File(dest, e.getName());
                target.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(e)) {
                    Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * A resource is pinned only if it appears both in the R.java table and in res. names keeps the
     * original dotted names, because R fields replace dots with underscores.
     */
    static void writePublic(File rJava, File resDir, File out) throws Exception {
        Map<String, Integer> table = readTable(rJava);
        Set<String> held = new TreeSet<String>();
        Map<String, String> names = new TreeMap<String, String>();
        Pattern newId = Pattern.compile("@\\+id/(\\w+)");
        // Group 1 is the tag, groups 2 and 4 are the attributes before and after name, and group 3
        // is the name itself.
        Pattern element = Pattern.compile("<(string-array|integer-array|string|color|dimen|bool|integer|array|attr|item|drawable|plurals|style)\\b([^>]*?)\\bname=\"([\\w.]+)\"([^>]*)>");
        Pattern typeAttr = Pattern.compile("\\btype=\"(\\w+)\"");
        for (File dir : resDir.listFiles()) {
            // The type is the folder name before any qualifier, e.g. drawable-hdpi gives drawable
            // and values-zh gives values.
            String type = dir.getName().split("-")[0];
            for (File f : dir.listFiles()) {
                // Files that are not XML, such as PNGs, are read as empty text, so they declare no
                // ids.
                String text = f.getName().endsWith(".xml") ? read(f) : "";
                if (type.equals("values")) {
                    Matcher m = element.matcher(text);
                    while (m.find()) {
                        String kind = m.group(1);
                        // string-array, integer-array and array all share R's array class.
                        if (kind.endsWith("array")) {
                            kind = "array";
                        } else if (kind.equals("item")) {
                            // An item counts only with a type attribute, e.g. <item type="id"
                            // name="x"/> gives id/x; typeless items, such as the ones inside a
                            // style, are skipped.
                            Matcher t = typeAttr.matcher(m.group(2) + m.group(4));
                            if (!t.find()) {
                                continue;
                            }
                            kind = t.group(1);
                        }
                        // A style named Theme.App is stored under the key style/Theme_App,
                        // matching R, while names keeps Theme.App for public.xml.
                        held.add(kind + "/" + m.group(3).replace('.', '_'));
                        names.put(kind + "/" + m.group(3).replace('.', '_'), m.group(3));
                    }
                } else {
                    // The extension and any .9 are removed, e.g. ic_launcher.9.png gives
                    // drawable/ic_launcher.
                    held.add(type + "/" + f.getName().replaceAll("(\\.9)?\\.\\w+$", ""));
                }
                // Any @+id in any XML file, layouts and values alike, declares an id.
                Matcher m = newId.matcher(text);
                while (m.find()) {
                    held.add("id/" + m.group(1));
                }
            }
        }
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // The TreeMap keeps the output sorted by key. styleable entries are never held, so none
        // are written.
        for (Map.Entry<String, Integer> e : table.entrySet()) {
            if (!held.contains(e.getKey())) {
                continue;
            }
            String[] tn = e.getKey().split("/");
            // Ids are written as eight hex digits, e.g. 2131165184 becomes 0x7f070000.
            pub.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", tn[0], names.getOrDefault(e.getKey(), tn[1]), e.getValue()));
            if (tn[0].equals("id")) {
                // Every pinned id is also declared as an id item, so it exists as a resource for
                // aapt.
                ids.append("    <item type=\"id\" name=\"").append(tn[1]).append("\"/>\n");
            }
        }
        out.mkdirs();
        Files.write(new File(out, "public.xml").toPath(), (pub + "</resources>\n").getBytes(StandardCharsets.UTF_8));
        Files.write(new File(out, "ids.xml").toPath(), (ids + "</resources>\n").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Each field is filed under the class line seen most recently; a field that comes before any
     * class line gets the prefix null/. int[] fields do not match the pattern, because int must be
     * followed by whitespace.
     */
    static Map<String, Integer> readTable(File r) throws Exception {
        Map<String, Integer> table = new TreeMap<String, Integer>();
        Pattern cls = Pattern.compile("static final class (\\w+)");
        Pattern field = Pattern.compile("int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+);");
        String type = null;
        for (String line : Files.readAllLines(r.toPath(), StandardCharsets.UTF_8)) {
            Matcher c = cls.matcher(line);
            if (c.find()) {
                type = c.group(1);
            }
            Matcher f = field.matcher(line);
            if (f.find()) {
                // Integer.decode accepts both hex and decimal literals.
                table.put(type + "/" + f.group(1), Integer.decode(f.group(2)));
            }
        }
        return table;
    }

    static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }
}
