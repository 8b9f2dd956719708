/*
 * Runs each build tool as a separate Java process in a fresh temporary folder and checks its exit
 * code and the files it leaves there. run and runCp build the java command from the test's own
 * class path and make every entry absolute. They send the tool's standard output and standard
 * error to "<tool>.out" in that folder, so a test can read its messages, and they wait up to 60 s
 * for the tool to end. write and read use ISO-8859-1 both ways, so text written as input comes
 * back unchanged. Each test is skipped, not failed, when DISPLAY is unset.
 */
package com.syrerio.ihs.client.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The build tools buildNLSText, substituteDocSymbols, buildIndex and rename, each run as its
 * own program (they are applets, so they need a display: run under xvfb-run -a).
 */
public class ToolsTest {

    /**
     * TemporaryFolder gives each test a new empty root and deletes it afterwards, so files left by
     * one test never reach another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void needsDisplay() {
        // A failed assumption marks the test as skipped, so a machine without an X display reports
        // no failure for tools that cannot start there.
        Assume.assumeTrue("display available", System.getenv("DISPLAY") != null);
    }

    @Test
    public void buildNLSTextWritesKeyClass() throws Exception {
        // The input uses "key value" lines; the generated class is expected as Text.java while
        // bundleName_ keeps the full name TextX, and the comment line must leave no trace.
        File dir = tmp.getRoot();
        write(new File(dir, "TextX.properties"), "# comment\nhello Hello {0}\nbye Good bye\n");
        assertEquals(0, run(dir, "buildNLSText", "TextX.properties"));
        String java = read(new File(dir, "Text.java"));
        assertTrue(java.contains("public class Text extends IhsTextBundle"));
        assertTrue(java.contains("public static final String hello = \"hello\";"));
        assertTrue(java.contains("public static final String bye = \"bye\";"));
        assertTrue(java.contains("bundleName_ = \"TextX\""));
        assertFalse(java.contains("comment"));
    }

    @Test
    public void buildNLSTextReadsKeyValueBundlesAndSlashPaths() throws Exception {
        // The same tool must also accept "key=value" and "key = value" lines, an input path
        // written with forward slashes, and -targetpath naming an output folder relative to the
        // working directory.
        File dir = tmp.getRoot();
        tmp.newFolder("sub");
        tmp.newFolder("out");
        write(new File(dir, "sub/TextX.properties"), "# comment\nGreeting=Hello\nBye = Good bye {0}\n");
        assertEquals(0, run(dir, "buildNLSText", "-targetpath", "out", "sub/TextX.properties"));
        String java = read(new File(dir, "out/Text.java"));
        assertTrue(java, java.contains("public class Text extends IhsTextBundle"));
        assertTrue(java, java.contains("public static final String Greeting = \"Greeting\";"));
        assertTrue(java, java.contains("public static final String Bye = \"Bye\";"));
    }

    @Test
    public void substituteDocSymbolsStopsWhenTheSubstitutionsFileIsMissing() throws Exception {
        // Exit code 1 and a message in the .out log are expected; the check for "Exception" makes
        // sure the missing file is reported as a message, not as a stack trace.
        File dir = tmp.getRoot();
        File in = tmp.newFolder("in");
        assertEquals(1, run(dir, "substituteDocSymbols", "-substitutions", "missing.txt", in.getPath()));
        String out = read(new File(dir, "substituteDocSymbols.out"));
        assertTrue(out, out.contains("Problem opening the substitution file"));
        assertFalse(out, out.contains("Exception"));
    }

    @Test
    public void substituteDocSymbolsReplacesSymbolsAnyCase() throws Exception {
        // Each symbol line maps a name such as "&ver;" to the rest of the line; page.htm writes
        // "&VER;" in upper case and must still get 2.2, and notes.txt must not be copied to the
        // output folder.
        File dir = tmp.getRoot();
        write(new File(dir, "symbols.txt"), "&prod; Network Management Console\n&ver; 2.2\n");
        File in = tmp.newFolder("in");
        File out = tmp.newFolder("out");
        write(new File(in, "page.htm"), "<p>&prod; version &VER; help</p>\n");
        write(new File(in, "notes.txt"), "&prod;\n");
        assertEquals(0, run(dir, "substituteDocSymbols", "-substitutions", "symbols.txt",
                "-targetpath", out.getPath(), in.getPath()));
        assertEquals("<p>Network Management Console version 2.2 help</p>\n", read(new File(out, "page.htm")));
        assertFalse("only .htm files", new File(out, "notes.txt").exists());
    }

    @Test
    public void substituteDocSymbolsReplacesAdjacentSymbols() throws Exception {
        // With no -targetpath the page is rewritten in place, and two symbols with nothing between
        // them must both be replaced: "&ver;&ver;" becomes "2.22.2".
        File dir = tmp.getRoot();
        write(new File(dir, "symbols.txt"), "&ver; 2.2\n");
        File in = tmp.newFolder("in");
        write(new File(in, "page.htm"), "<p>&ver;&ver;</p>\n");
        assertEquals(0, run(dir, "substituteDocSymbols", "-substitutions", "symbols.txt", in.getPath()));
        assertEquals("<p>2.22.2</p>\n", read(new File(in, "page.htm")));
    }

    @Test
    public void buildIndexWritesTabbedIndex() throws Exception {
        // buildIndex reads its settings as the bundle IhsIdx, which it finds because runCp puts
        // the temporary folder first on the class path; anchors whose names start with the
        // SearchString IX become index entries.
        File dir = tmp.getRoot();
        write(new File(dir, "IhsIdx.properties"), "Title=Test index\nCharset=iso-8859-1\nSearchString=IX\n"
                + "BuildTabs=true\nCodepage=850\nOutputFilename=index_ix.html\n");
        File html = tmp.newFolder("html");
        File out = tmp.newFolder("idx");
        write(new File(html, "one.htm"), "<a name=\"IXbeta topic\">b</a> <a name=\"IXAlpha\">a</a>\n");
        write(new File(html, "two.htm"), "<a name=\"IXCharlie\">c</a>\n");
        assertEquals(0, runCp(dir, dir.getPath(), "buildIndex", "-properties", "IhsIdx",
                "-targetpath", out.getPath(), html.getPath()));
        String index = read(new File(out, "index_ix.html"));
        assertTrue(index.contains("<a href=\"#Thumb-a\">A</a>"));
        // A tab appears only for a letter that has entries: A has Alpha, and no entry starts with
        // D.
        assertFalse("no tab without entries", index.contains("#Thumb-d"));
        // Entries are expected in order with case ignored: Alpha, then "beta topic", then Charlie,
        // even across two files; a > 0 also proves that Alpha is present.
        int a = index.indexOf("one.htm#IXAlpha");
        int b = index.indexOf("one.htm#IXbeta topic");
        int c = index.indexOf("two.htm#IXCharlie");
        assertTrue("sorted entries", a > 0 && a < b && b < c);
    }

    @Test
    public void renameSubstitutesInFileNames() throws Exception {
        // Every occurrence of "old" in a file name is replaced, so x_old_old.txt becomes
        // x_new_new.txt, and names without it, such as keep.txt, stay as they are.
        File dir = tmp.getRoot();
        write(new File(dir, "old_a.txt"), "");
        write(new File(dir, "x_old_old.txt"), "");
        write(new File(dir, "keep.txt"), "");
        assertEquals(0, run(dir, "rename", "old", "new"));
        assertTrue(new File(dir, "new_a.txt").exists());
        assertTrue(new File(dir, "x_new_new.txt").exists());
        assertTrue(new File(dir, "keep.txt").exists());
        assertFalse(new File(dir, "old_a.txt").exists());
    }

    @Test
    public void renameKeepsAFileOfTheNewName() throws Exception {
        // When the new name is taken already, neither file changes: new_a.txt still holds "new"
        // and old_a.txt still exists.
        File dir = tmp.getRoot();
        write(new File(dir, "old_a.txt"), "old");
        write(new File(dir, "new_a.txt"), "new");
        assertEquals(0, run(dir, "rename", "old", "new"));
        assertEquals("new", read(new File(dir, "new_a.txt")));
        assertEquals("old", read(new File(dir, "old_a.txt")));
    }

    private static int run(File dir, String tool, String... args) throws Exception {
        return runCp(dir, null, tool, args);
    }

    /**
     * The child process runs with dir as its working directory, so relative class-path entries are
     * made absolute first, or they would resolve against the temporary folder; extraCp goes in
     * front so it is searched before the test's classes.
     */
    private static int runCp(File dir, String extraCp, String tool, String... args) throws Exception {
        List<String> cmd = new ArrayList<>();
        cmd.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        cmd.add("-cp");
        StringBuilder cp = new StringBuilder();
        for (String e : System.getProperty("java.class.path").split(File.pathSeparator)) {
            cp.append(cp.length() == 0 ? "" : File.pathSeparator).append(new File(e).getAbsolutePath());
        }
        cmd.add(extraCp == null ? cp.toString() : extraCp + File.pathSeparator + cp);
        cmd.add("com.syrerio.ihs.client.tools." + tool);
        cmd.addAll(Arrays.asList(args));
        // Standard error is merged into the output file, so one log holds all the tool's messages,
        // and output that goes to a file cannot block the child on a full pipe.
        Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true)
                .redirectOutput(new File(dir, tool + ".out")).start();
        // If the tool is still running after 60 s the assertion fails first, because exitValue
        // would throw on a process that has not ended.
        assertTrue(tool + " ended", p.waitFor(60, TimeUnit.SECONDS));
        return p.exitValue();
    }

    private static void write(File f, String s) throws IOException {
        // ISO-8859-1 turns each character below 256 into one byte and back, so read returns
        // exactly what write wrote.
        Files.write(f.toPath(), s.getBytes(StandardCharsets.ISO_8859_1));
    }

    private static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1);
    }
}
