/*
 * Runs IhsCT2RSPUtil in a child JVM through CT2RSPDriver on a sample CDF written to a temporary
 * folder, then checks the order of the printed previews and selected sections of the RSP file it
 * writes. A second test opens the command set window and the command notebook in this JVM, presses
 * OK in each and checks that the node's comment is unchanged. Both tests are skipped unless
 * target/install/lib/ihseuc.jar exists and DISPLAY is set. The helper button finds a labelled AWT
 * button, and block cuts one top-level RSP section out of the output text.
 */
package com.syrerio.ihs.client.cmdtree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrerio.ihs.client.nls.IhsCtu;
import com.syrerio.ihs.client.nls.IhsTextBundle;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * IhsCT2RSPUtil, run from its main with the install tree's jar, reads a CDF, asks for the
 * resource managers and indicators in its prompt windows, previews each command and command set
 * (answered by CT2RSPDriver) and writes the RSP file. Needs target/install and a display (xvfb-run -a).
 */
public class IhsCT2RSPUtilTest {

    /**
     * Subset numbers 1 and 2 pick rows 0 and 1 of the driver's indicator answers. PIM.ACT.NORM is
     * in both subsets, and the escaped quotes in the last CommandString are real backslash-quote
     * pairs in the file.
     */
    private static final String CDF = "* sample\n"
            + "NLS_FileDescription \"Sample operator commands\"\n"
            + "HelpFile \"PIMHELP.HTM\"\n"
            + "NLS_BegDelimiter \"<\"\n"
            + "NLS_EndDelimiter \">\"\n"
            + "NLS_DlgInsertionChar \"?\"\n"
            + "NLS_SubSetName \"Network Control Program\"\n"
            + "SubSetNumber \"1\"\n"
            + "NLS_SubSetName \"Physical units\"\n"
            + "SubSetNumber \"2\"\n"
            + "CommandNode \"PIM\"\n"
            + "NLS_DisplayText \"Sample   commands\"\n"
            + "CommandNode \"PIM.LIST\"\n"
            + "NLS_DisplayText \"List status\"\n"
            + "HelpId PIM001\n"
            + "SubSetID \"1\"\n"
            + "CommandString \"LIST &RESOURCE.\"\n"
            + "CommandNode \"PIM.ACT\"\n"
            + "NLS_DisplayText \"Activate\"\n"
            + "CommandNode \"PIM.ACT.NORM\"\n"
            + "NLS_DisplayText \"Activate normally\"\n"
            + "WhenToPreview \"always\"\n"
            + "SubSetID \"1\"\n"
            + "SubSetID \"2\"\n"
            + "CommandString \"V NET,ACT,ID=&RESOURCE.\"\n"
            + "CommandNode \"PIM.ACT.DLG\"\n"
            + "NLS_DisplayText \"Activate with options\"\n"
            + "HelpId PIM003\n"
            + "SubSetID \"2\"\n"
            + "DialogFile \"PIMACT.DDF\"\n"
            + "CommandNode \"PIM.SAY\"\n"
            + "NLS_DisplayText \"Say hello\"\n"
            + "SubSetID \"1\"\n"
            + "CommandString \"SAY \\\"HI\\\" TO &RESOURCE.\"\n";

    /**
     * A fresh folder for each test is the child's working directory, so the relative names PIM.CDF
     * and PIM.RSP resolve inside it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void cdfBecomesRsp() throws Exception {
        File jar = new File("target/install/lib/ihseuc.jar");
        // Assume marks the test as skipped, not failed, when the install tree or the display is
        // absent.
        Assume.assumeTrue("install tree built", jar.isFile());
        Assume.assumeTrue("display available", System.getenv("DISPLAY") != null);
        Path dir = tmp.getRoot().toPath();
        // The CDF is written and read back as ISO-8859-1, so each character maps to one byte both
        // ways.
        Files.write(dir.resolve("PIM.CDF"), CDF.getBytes(StandardCharsets.ISO_8859_1));
        // The location of the compiled test classes is added to the child's class path so that it
        // can load CT2RSPDriver next to the install jar.
        String tests = new File(CT2RSPDriver.class.getProtectionDomain().getCodeSource().getLocation().toURI())
                .getPath();
        // Stderr is merged into out.txt, so a stack trace printed by the driver becomes part of
        // the failure message.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                jar.getAbsolutePath() + File.pathSeparator + tests, CT2RSPDriver.class.getName(), "PIM.CDF", "PIM.RSP")
                .directory(dir.toFile()).redirectErrorStream(true).redirectOutput(dir.resolve("out.txt").toFile())
                .start();
        // The 90 second wait is longer than the driver's 60 second loop, so a converter that never
        // finishes ends with the driver's exit 3 rather than a timeout.
        assertTrue("converter ended", p.waitFor(90, TimeUnit.SECONDS));
        String out = new String(Files.readAllBytes(dir.resolve("out.txt")), StandardCharsets.ISO_8859_1);
        // The driver's own calls to exit use 3 and 4, so a value of 0 means the converter ended
        // the JVM after writing the file.
        assertEquals(out, 0, p.exitValue());
        // Previews come in the order the RSP is written, each with the CDF's help library.
        assertTrue(out, out.contains("preview PIM.LIST PIMHELP\npreview PIM.ACT.NORM PIMHELP\n"
                + "preview PIM.ACT.DLG PIMHELP\npreview PIM.ACT PIMHELP\npreview PIM.SAY PIMHELP\n"
                + "preview PIM PIMHELP\n"));
        String rsp = new String(Files.readAllBytes(dir.resolve("PIM.RSP")), StandardCharsets.ISO_8859_1);

        // PIM.LIST: one page per manager, indicators from subset 1, &RESOURCE. replaced.
        String list = block(rsp, "COMMAND = (\n     NAME = PIM.LIST\n");
        assertTrue(list, list.contains("HTML_HELP_ANCHOR = PIM001\n     HTML_HELP_FILE = PIMHELP.HTM\n"));
        // NCPMGR is the second manager typed in the first window, so it becomes page 2. Subset 1's
        // second answer "2,3" is split into VALUE.0 = 2 and VALUE.1 = 3, and &RESOURCE. becomes
        // %OBJECTID%.
        assertTrue(list, list.contains("MANAGER_NAME = NCPMGR\n        PAGE_ID = 2\n        INDICATOR_LIST = (\n"
                + "           VALUE.0 = 2\n           VALUE.1 = 3\n        )\n"
                + "        COMMAND_STRING = NETVASIS LIST %OBJECTID%\n        EXIT_NAME = IHSXTHCE\n"));
        // Two subsets: their indicators join, a range is expanded.
        String norm = block(rsp, "COMMAND = (\n     NAME = PIM.ACT.NORM\n");
        assertTrue(norm, norm.contains("VERIFY = YES"));
        // Page 1 joins subset 1's "1" with subset 2's "4-6", which is expanded to give 1, 4, 5, 6.
        assertTrue(norm, norm.contains("PAGE_ID = 1\n        INDICATOR_LIST = (\n           VALUE.0 = 1\n"
                + "           VALUE.1 = 4\n           VALUE.2 = 5\n           VALUE.3 = 6\n        )\n"));
        // A dialog file goes to the DDF exit.
        assertTrue(rsp.contains("COMMAND_STRING = <>? PIMACT.DDF PIMHELP.HTM PREFIX=NETVASIS\n"
                + "        EXIT_NAME = IHSMDDDF\n"));
        // An escaped quote loses its backslash; the comment typed in the preview is kept.
        String say = block(rsp, "COMMAND = (\n     NAME = PIM.SAY\n");
        // "greets" is the comment the driver types into the PIM.SAY preview.
        assertTrue(say, say.contains("COMMENT = greets\n"));
        assertTrue(say, say.contains("COMMAND_STRING = NETVASIS SAY \"HI\" TO %OBJECTID%\n"));
        // The sets list their children in CDF order; the first node is the profile's menu.
        assertTrue(block(rsp, "COMMAND_SET = (\n     NAME = PIM.ACT\n").contains(
                "MENU = (\n        COMMAND_NAME = PIM.ACT.NORM\n        COMMAND_NAME = PIM.ACT.DLG\n     )"));
        String pim = block(rsp, "COMMAND_SET = (\n     NAME = PIM\n");
        // The three spaces in "Sample   commands" are expected to collapse to one in the menu
        // string.
        assertTrue(pim, pim.contains("MENU_STRING = ~Sample commands\n"));
        assertTrue(pim, pim.contains("COMMAND_NAME = PIM.LIST\n        COMMAND_SET_NAME = PIM.ACT\n"
                + "        COMMAND_NAME = PIM.SAY\n"));
        // The profile is the file's last section, and its menu holds only the CDF's first node,
        // PIM.
        assertTrue(rsp.endsWith("PROFILE = (\n     NAME = < default >\n     COMMENT = \n     MENU = (\n"
                + "       COMMAND_SET_NAME = PIM\n     )\n)\n"));
    }

    /** The command set window and the command notebook open with the node's comment, and OK keeps it. */
    @Test
    public void commandWindowsKeepTheComment() throws Exception {
        File jar = new File("target/install/lib/ihseuc.jar");
        Assume.assumeTrue("install tree built", jar.isFile());
        Assume.assumeTrue("display available", System.getenv("DISPLAY") != null);
        // the texts, from the install tree as IhsCT2RSPUtil.run loads them
        System.setProperty("java.class.path", jar.getAbsolutePath() + File.pathSeparator
                + System.getProperty("java.class.path"));
        IhsTextBundle.jarSelector();
        IhsRSPCommandNode set = new IhsRSPCommandNode("PIM.CDF");
        set.setComment("network control");
        pressOK(new IhsRSPUtilCmdset(set, new IhsCT2RSPUtil()));
        assertEquals("network control", set.getComment());
        IhsRSPCommandNode command = new IhsRSPCommandNode("PIM.SAY");
        command.setComment("says hello");
        pressOK(new IhsRSPUtilCmdNB(command, new IhsCT2RSPUtil()));
        assertEquals("says hello", command.getComment());
    }

    /**
     * invokeAndWait returns only after the action handler has run, so the comment can be checked
     * right away. The finally block disposes the window even when the button is missing or the
     * handler throws.
     */
    private static void pressOK(Frame window) throws Exception {
        try {
            Button ok = button(window, IhsCtu.get().getText("OKButton"));
            EventQueue.invokeAndWait(() -> ok.dispatchEvent(
                    new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, ok.getActionCommand())));
        } finally {
            window.dispose();
        }
    }

    /**
     * Searches depth first and returns the first button with that exact label, or null when no
     * component matches.
     */
    private static Button button(Container c, String label) {
        for (Component k : c.getComponents()) {
            Button b = k instanceof Button && label.equals(((Button) k).getLabel()) ? (Button) k
                    : k instanceof Container ? button((Container) k, label) : null;
            if (b != null) return b;
        }
        return null;
    }

    /**
     * Returns the text from start up to, but not including, the first "\n)\n" after it, which
     * closes a top-level section. The assertion stops the test with a named message when the start
     * text is absent.
     */
    private static String block(String rsp, String start) {
        int at = rsp.indexOf(start);
        assertTrue("no " + start, at >= 0);
        return rsp.substring(at, rsp.indexOf("\n)\n", at));
    }
}
