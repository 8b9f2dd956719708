/*
 * Runs IhsHttpParse.main on a small link file and checks the .rsp file it writes next to it, at
 * the same path with .rsp appended.
 */
package com.syrerio.ihs.nmc.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** IhsHttpParse turns a link file into the .rsp command definitions the console reads. */
public class IhsHttpParseTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void linkFileBecomesRspCommands() throws Exception {
        File links = tmp.newFile("links.txt");
        // The fields are colon-separated: the third becomes NAME, the fourth MENU_STRING and the
        // fifth the url; a colon inside a URL is escaped as "\:" and comes out as a plain colon.
        Files.write(links.toPath(), ("# links\n"
                + "x:x:HOME:Product home page:http\\://localhost/index.html:_blank\n"
                + "x:x:DOCS:Documentation:doc.html:main\n").getBytes(StandardCharsets.ISO_8859_1));

        IhsHttpParse.main(new String[] { links.getPath() });

        String rsp = new String(Files.readAllBytes(new File(links.getPath() + ".rsp").toPath()),
                StandardCharsets.ISO_8859_1);
        // The generated lines end in CRLF, and the menu string is followed by a space.
        assertTrue(rsp.contains("   NAME = HOME\r\n   MENU_STRING = Product home page \r\n"));
        assertTrue(rsp.contains("COMMAND_STRING = com.syrerio.ihs.nmc.cmd.IhsCommandInvoker browser"
                + " url=\"http://localhost/index.html\"\r\n      EXIT_NAME = IHSXTJAM"));
        assertTrue(rsp.contains("url=\"doc.html\""));
        // Splitting yields one more piece than there are matches, so 3 pieces mean exactly 2
        // commands, one for each link line; the "#" line yields none.
        assertEquals("two commands", 2, rsp.split("COMMAND = \\(").length - 1);
        assertTrue(rsp.contains("PROFILE = ("));
        assertFalse(rsp.contains("links"));
    }
}
