/*
 * connect() joins a type 1 session to a DFTTestHost on loopback, waits for its HOST READY screen
 * and a ready keyboard, and disconnect() stops both. The transfer tests send files with ECLXfer,
 * check what the host stored in host.files and the command in host.lastCommand, then receive the
 * files again and compare them with the originals. The last three tests call XferBIDI and
 * XferFileInputStream directly and do not use the host.
 */
package com.ibm.eNetwork.ECL.xfer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.ECLXfer;
import com.ibm.eNetwork.ECL.event.ECLXferEvent;
import com.ibm.eNetwork.ECL.event.ECLXferListener;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * ECLXfer over a 3270 session (session.GetXfer(), XferWork, Xfer3270 DFT)
 * against the loopback host with its IND$FILE stand-in.
 */
public class XferTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private DFTTestHost host;
    private ECLSession session;

    @Before
    public void connect() throws Exception {
        host = new DFTTestHost(0);
        Properties p = new Properties();
        p.put(ECLSession.SESSION_TYPE, "1");
        p.put(ECLSession.SESSION_HOST, "127.0.0.1");
        p.put(ECLSession.SESSION_HOST_PORT, String.valueOf(host.port()));
        session = new ECLSession(p);
        session.StartCommunication();
        assertTrue(session.GetPS().WaitForString("HOST READY", 1, 2, 10000, true, true));
        // Waits until the keyboard accepts input, so the first transfer does not start against a
        // locked screen.
        assertTrue(session.GetOIA().WaitForInput(10000));
    }

    @After
    public void disconnect() throws Exception {
        session.StopCommunication();
        host.close();
    }

    @Test
    public void textAndBinaryFilesComeBackAsTheyWereSent() throws Exception {
        ECLXfer xfer = session.GetXfer();
        xfer.SetTimeout(20);
        xfer.SetCodePage("285");            // the transfer's host code page (037 has no FT table here)
        final Vector<ECLXferEvent> events = new Vector<ECLXferEvent>();
        // Every event is kept; the final assertions need the last one to be END and to refer to
        // this xfer.
        xfer.RegisterXferEvent(new ECLXferListener() {
            public void XferNotifyEvent(ECLXferEvent e) {
                events.add(e);
            }
        });

        // text: PC line ends become CR LF record ends on the way up and come back as line ends
        StringBuilder sb = new StringBuilder();
        // Sixty lines of printable ASCII, each ended by a bare line feed.
        for (int i = 0; i < 60; i++)
            sb.append("Line ").append(i).append(": The quick brown fox, 1+1=2 (ok)!\n");
        File text = tmp.newFile("text.txt");
        Files.write(text.toPath(), sb.toString().getBytes("US-ASCII"));
        // The option string ASCII CRLF is passed into the host command, as lastCommand shows.
        xfer.SendFile(text.getPath(), "TEXT.DATA", "ASCII CRLF");
        byte[] onHost = host.files.get("TEXT.DATA");
        assertEquals("IND$FILE PUT TEXT.DATA ASCII CRLF", host.lastCommand);
        // a 3270 host's transfer program takes ASCII text in CR LF records and converts it itself
        assertEquals(sb.toString().replace("\n", "\r\n"), new String(onHost, "US-ASCII"));
        File textBack = new File(tmp.getRoot(), "text.back");
        xfer.ReceiveFile(textBack.getPath(), "TEXT.DATA", "ASCII CRLF");
        // On receive the CR LF record ends turn back into single line feeds, so the file equals
        // the original text.
        assertEquals(sb.toString(), new String(Files.readAllBytes(textBack.toPath()), "US-ASCII"));

        // binary: every byte value, 0xFF included, unchanged both ways and over several buffers
        byte[] bin = new byte[5000];
        // i * 7 cast to a byte runs through all 256 values every 256 bytes because 7 is odd; index
        // 37 gives 259, stored as 3.
        for (int i = 0; i < bin.length; i++)
            bin[i] = (byte) (i * 7);
        File binary = tmp.newFile("data.bin");
        Files.write(binary.toPath(), bin);
        // An empty option string sends the file as binary, and the host must then hold exactly the
        // same bytes.
        xfer.SendFile(binary.getPath(), "BIN.DATA", "");
        assertArrayEquals(bin, host.files.get("BIN.DATA"));
        File binBack = new File(tmp.getRoot(), "data.back");
        xfer.ReceiveFile(binBack.getPath(), "BIN.DATA", "");
        assertArrayEquals(bin, Files.readAllBytes(binBack.toPath()));

        assertFalse(events.isEmpty());
        assertTrue(events.lastElement().GetECLXfer() == xfer);
        assertEquals(ECLXferEvent.END, events.lastElement().GetType());
    }

    @Test
    public void aCrLfTextFileComesBackAsItWasSent() throws Exception {
        ECLXfer xfer = session.GetXfer();
        xfer.SetTimeout(20);
        xfer.SetCodePage("285");
        // Lines already ended by CR LF, one of them empty, must survive the round trip with no
        // line end doubled or lost.
        byte[] text = "one\r\ntwo\r\n\r\nend\r\n".getBytes("US-ASCII");
        File crlf = tmp.newFile("crlf.txt");
        Files.write(crlf.toPath(), text);
        xfer.SendFile(crlf.getPath(), "CRLF.DATA", "ASCII CRLF");
        File back = new File(tmp.getRoot(), "crlf.back");
        xfer.ReceiveFile(back.getPath(), "CRLF.DATA", "ASCII CRLF");
        assertEquals(new String(text, "US-ASCII"), new String(Files.readAllBytes(back.toPath()), "US-ASCII"));
    }

    @Test
    public void aMissingHostFileEndsWithTheHostsMessage() throws Exception {
        ECLXfer xfer = session.GetXfer();
        xfer.SetTimeout(20);
        xfer.SetCodePage("285");
        File target = new File(tmp.getRoot(), "never.txt");
        try {
            // The host has no such file, so ReceiveFile must throw an ECLErr whose message carries
            // the host's TRANS17 text.
            xfer.ReceiveFile(target.getPath(), "NO.SUCH.FILE", "ASCII CRLF");
            fail("no error for a missing host file");
        } catch (ECLErr e) {
            assertTrue(e.GetMsgText(), e.GetMsgText().contains("TRANS17"));
        }
        // A failed receive leaves no local file behind.
        assertFalse(target.exists());
    }

    @Test
    public void eachLamAlefExpandsToItsOwnAlef() {
        // Three different inputs give three different results, so no two share one mapping.
        assertEquals(199, XferBIDI.MappLamAlef((char) 157));
        assertEquals(195, XferBIDI.MappLamAlef((char) 153));
        assertEquals(194, XferBIDI.MappLamAlef((char) 250));
    }

    @Test
    public void aDelimitedReadEndsWithMinusOne() throws Exception {
        File f = tmp.newFile("rec.txt");
        Files.write(f.toPath(), "ab\n".getBytes("US-ASCII"));
        // Records end at '\n'; the first read returns the two bytes ab without the delimiter and
        // the next reaches end of file.
        XferFileInputStream in = new XferFileInputStream(f.getPath(), new byte[] { '\n' });
        byte[] buf = new byte[80];
        assertEquals(2, in.read(buf, 0, 80));
        assertEquals(-1, in.read(buf, 0, 80));
        in.close();
    }

    @Test
    public void aLamAlefExpansionKeepsAFileOnAnotherVolume() throws Exception {
        // the work file is written in the current folder, so a file in /dev/shm is on another volume
        File f = File.createTempFile("bidi", ".txt", new File("/dev/shm"));
        f.deleteOnExit();
        Files.write(f.toPath(), "abc".getBytes("US-ASCII"));
        // "abc" has nothing to expand, so the file must still exist at its path with its 3 bytes.
        XferBIDI.Expand(f.getPath(), "1256");
        assertEquals(3, Files.size(f.toPath()));
    }
}
