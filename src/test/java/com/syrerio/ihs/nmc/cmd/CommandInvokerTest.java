package com.syrerio.ihs.nmc.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The console starts IhsCommandInvoker for a command string; the command's Java exit
 * (ExampleCommandInvokerJavaExit, named in the user's cmdinv properties) shows the tokens and the
 * final command, and its OK runs the local command.
 */
public class CommandInvokerTest {

    private ConsoleRun console;

    @Before
    public void copyInstallTree() throws Exception {
        console = new ConsoleRun();
    }

    @After
    public void removeCopy() throws Exception {
        console.remove();
    }

    @Test
    public void javaExitShowsCommandAndOkRunsIt() throws Exception {
        File marker = new File(console.install.toFile(), "marker.done");
        console.writeSetting("apmdemocmdinv.properties", "mark.1.platform=*\n"
                + "mark.1.run=touch\nmark.1.args=%dir%/%name%\n"
                + "mark.javaexit=ExampleCommandInvokerJavaExit\nname.USER=marker.done\n");

        console.drive("cmd=mark dir=" + console.install, "press=OK");

        assertEquals(console.output, 0, console.exitCode);
        assertTrue(console.output, console.output.contains("Java exit shown: mark"));
        assertTrue(console.output, console.output.contains("TEXT[marker.done]"));
        assertTrue(console.output, !console.output.contains("Couldn't load translated text"));
        assertTrue("OK ran: touch " + marker, marker.exists());
    }

    /** A variable that stands twice in a row is replaced at both places. */
    @Test
    public void repeatedVariableIsReplacedEachTime() throws Exception {
        console.writeSetting("apmdemocmdinv.properties", "mark.1.platform=*\n"
                + "mark.1.run=touch\nmark.1.args=%dir%/%n%%n%\n"
                + "mark.javaexit=ExampleCommandInvokerJavaExit\nn=x\n");

        console.drive("cmd=mark dir=" + console.install, "press=OK");

        assertEquals(console.output, 0, console.exitCode);
        assertTrue(console.output, new File(console.install.toFile(), "xx").exists());
    }

    /**
     * ExtendedExampleJavaExit: check boxes for the cb_ tokens (empty ones unchecked, off
     * in the preview); OK runs the command with the text typed into any field.
     */
    @Test
    public void extendedExitRunsTheEditedValues() throws Exception {
        console.writeSetting("apmdemocmdinv.properties", "look.1.platform=*\nlook.1.run=touch\n"
                + "look.1.args=%dir%/%Search% %dir%/%Size%%cb_Search_subdirectories%%cb_Hidden%\n"
                + "look.javaexit=ExtendedExampleJavaExit\nSearch.USER=found\nSize.USER=small\n"
                + "cb_Search_subdirectories.USER=\ncb_Hidden.USER=\n");

        console.drive("cmd=look dir=" + console.install, "exit=ExtendedExampleJavaExit", "fill.1=big", "press=OK");

        assertEquals(console.output, 0, console.exitCode);
        String dir = console.install.toString();
        assertTrue(console.output, console.output.contains("LABELAREA[touch " + dir + "/found " + dir + "/small]"));
        assertTrue("OK ran with the edited size", new File(console.install.toFile(), "big").exists());
    }

    /** Reset in ExtendedExampleJavaExit puts every field back, not only the Search field. */
    @Test
    public void extendedExitResetRestoresEveryField() throws Exception {
        console.writeSetting("apmdemocmdinv.properties", "look.1.platform=*\nlook.1.run=touch\n"
                + "look.1.args=%dir%/%Search% %dir%/%Size%\n"
                + "look.javaexit=ExtendedExampleJavaExit\nSearch.USER=found\nSize.USER=small\n");

        console.drive("cmd=look dir=" + console.install, "exit=ExtendedExampleJavaExit", "fill.1=big", "press=Reset");

        assertEquals(console.output, 0, console.exitCode);
        String afterReset = console.output.substring(console.output.indexOf("Pressing Reset"));
        assertTrue(console.output, afterReset.contains("TEXT[small]") && !afterReset.contains("TEXT[big]"));
    }

    @Test
    public void unknownCommandNameGetsItsMessage() throws Exception {
        console.drive("cmd=nosuchcmd", "title=", "settle=4000");

        assertEquals(console.output, 0, console.exitCode);
        assertTrue(console.output, console.output.matches("(?s).*MSGBOX\\[IHS1230C No command for nosuchcmd is defined for the operating system [^\\]]*\\.\\].*"));
    }
}
