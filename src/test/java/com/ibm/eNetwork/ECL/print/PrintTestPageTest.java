/*
 * Prints the host test page through a Printer on a type 1 session whose transport is a do-nothing
 * listener and whose output goes to a temporary file, then reads the file back and checks the
 * heading, the session line and the character ramp. The PDT supplies the carriage-return and
 * line-feed commands and a 40-position limit, so the file's lines end in CR LF and the ramp lines
 * are cut at 40 characters.
 */
package com.ibm.eNetwork.ECL.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.beans.HOD.event.TransportEvent;
import com.ibm.eNetwork.beans.HOD.event.TransportListener;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Test;

/** Printer.printTestPage to a file through the PDT (CR and LF commands) and STE. */
public class PrintTestPageTest {

    @Test
    public void theTestPagePrintsToTheFileWithinTheLineLength() throws Exception {
        File out = File.createTempFile("testpage", ".prn");
        out.deleteOnExit();
        Properties p = new Properties();
        p.put(ECLSession.SESSION_TYPE, "1");
        p.put(ECLSession.SESSION_HOST, "localhost");
        // Sends the printed output to the temporary file instead of a printer.
        p.put("printFileName", out.getPath());
        p.put("P_TRANSPORT", new TransportListener() {
            public void transportHandler(TransportEvent e) {}
        });
        ECLSession session = new ECLSession(p);

        PDT pdt = new PDT();
        pdt.setCmd(9, new byte[] { 0x0D });            // carriage return
        pdt.setCmd(11, new byte[] { 0x0A });           // line feed
        pdt.setIntParameter("MAXIMUM_PRINT_POSITION", 40);

        // Replaces setLUType with a no-op and fixes the print host data index at 0, for a session
        // that is never started.
        Printer printer = new Printer(session, session.GetPS(), pdt) {
            protected void setLUType() {}
            protected int getPrintHostDataIndex() { return 0; }
        };
        printer.printTestPage();

        // ISO-8859-1 maps each byte to one char, so string lengths equal byte counts, and
        // splitting on CR LF follows the two PDT commands set above.
        String[] lines = new String(Files.readAllBytes(out.toPath()), "ISO-8859-1").split("\r\n");
        assertEquals("Host print test page", lines[0]);
        assertTrue(lines[1].startsWith("Session: "));
        // The sixth line is the first ramp line: 39 characters from '!' to 'G' plus one more fill
        // exactly the 40-position maximum.
        String ramp = lines[5];
        assertEquals(40, ramp.length());
        assertEquals("!\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFG", ramp.substring(0, 39));
        assertEquals('"', lines[6].charAt(0));        // each line starts one character further
    }
}
