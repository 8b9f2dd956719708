/*
 * Plays a TN3270 printer host on a loopback socket and checks that a host print session turns its
 * data stream into a text file. PrintHost accepts one connection, asks for the terminal type,
 * records what the client reports, agrees on end-of-record and binary mode, and then sends each
 * record followed by IAC EOR. The test polls the print file until the last record's text appears
 * or ten seconds pass. It then checks the negotiated terminal type and the printed text. In every
 * case it stops the session, closes the server and deletes the file.
 */
package com.ibm.eNetwork.ECL.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.tn3270p.PSNVT3270P;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Test;

/**
 * A 3270 host print session (type 5) takes a print job from a loopback TN3270
 * host that sends it as a 3287 printer's Erase/Write records, and writes it to
 * the print file through the shipped basic PDT.
 */
public class HostPrintSessionTest {

    /**
     * EBCDIC code page used to encode the text parts of each record.
     */
    static final Charset EBCDIC = Charset.forName("IBM037");

    /** negotiates a TN3270 printer and sends the given records, each ended by IAC EOR */
    static class PrintHost implements Runnable {
        final ServerSocket server;
        final byte[][] records;
        volatile String terminalType;

        /**
         * The server socket is bound before the thread starts, so its port can be read as soon as
         * the constructor returns; a backlog of 1 is enough for the single connection.
         */
        PrintHost(byte[]... records) throws IOException {
            this.records = records;
            server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
            Thread t = new Thread(this, "print-test-host");
            t.setDaemon(true);
            t.start();
        }

        public void run() {
            try (Socket s = server.accept()) {
                InputStream in = s.getInputStream();
                OutputStream out = s.getOutputStream();
                out.write(new byte[] { (byte) 255, (byte) 253, 24 });                    // DO TERMINAL-TYPE
                out.flush();
                // Waits for WILL TERMINAL-TYPE, then sends IAC SB TERMINAL-TYPE SEND IAC SE to ask
                // for the type.
                expect(in, 255, 251, 24);
                out.write(new byte[] { (byte) 255, (byte) 250, 24, 1, (byte) 255, (byte) 240 });
                out.flush();
                // The reply is IAC SB TERMINAL-TYPE IS followed by the type name. Bytes are
                // collected up to the next IAC, and the SE after it is read and dropped.
                expect(in, 255, 250, 24, 0);
                StringBuilder tt = new StringBuilder();
                int c;
                while ((c = in.read()) != 255)
                    tt.append((char) c);
                in.read();
                terminalType = tt.toString();
                out.write(new byte[] { (byte) 255, (byte) 253, 25, (byte) 255, (byte) 251, 25,   // EOR
                                       (byte) 255, (byte) 253, 0, (byte) 255, (byte) 251, 0 });  // BINARY
                out.flush();
                // The pause gives the client time to answer the option requests before any records
                // arrive.
                Thread.sleep(300);
                for (byte[] r : records) {
                    out.write(r);
                    out.write(new byte[] { (byte) 255, (byte) 239 });
                    out.flush();
                    Thread.sleep(100);
                }
                // Reading until end of stream keeps the connection open until the session closes
                // it.
                while (in.read() >= 0)
                    ;
            } catch (Exception e) {
                // the session went away
            }
        }

        /**
         * Reads until seq appears as consecutive bytes, skipping anything else. After a mismatch
         * the count restarts at 1 only if the byte equals seq[0]. For example, with seq 255 250 24
         * 0, the input 255 255 250 24 0 matches, because the second 255 restarts the count at 1.
         */
        private static void expect(InputStream in, int... seq) throws IOException {
            int m = 0;
            while (m < seq.length) {
                int c = in.read();
                if (c < 0)
                    throw new EOFException();
                m = (c == seq[m]) ? m + 1 : (c == seq[0] ? 1 : 0);
            }
        }
    }

    /**
     * One record is the command byte, a write control character, then the parts in order: Strings
     * are encoded in EBCDIC and byte arrays are copied as they are.
     */
    private static byte[] record(int cmd, Object... parts) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write(cmd);
        o.write(0x48);                                          // WCC: start printer
        for (Object p : parts) {
            if (p instanceof String)
                o.write(((String) p).getBytes(EBCDIC));
            else
                o.write((byte[]) p);
        }
        return o.toByteArray();
    }

    @Test
    public void aPrintJobFromTheHostGoesToTheFileThroughThePDT() throws Exception {
        // sba is a set-buffer-address order with its two address bytes; nl shows up in the file as
        // CR LF, as the expected text below shows.
        byte[] nl = { 0x15 }, em = { 0x19 }, sba = { 0x11, 0x40, 0x40 };
        PrintHost host = new PrintHost(
            record(0xF5, sba, "Invoice 42: total $17.50", nl, "Thank you!", nl),
            record(0xF1, "Page end", em));
        // createTempFile only reserves a unique name; deleting the file lets the poll below wait
        // for the session to create it.
        File out = File.createTempFile("hostprint", ".prn");
        out.delete();
        Properties p = new Properties();
        p.put(ECLSession.SESSION_TYPE, "5");
        p.put(ECLSession.SESSION_HOST, "127.0.0.1");
        p.put(ECLSession.SESSION_HOST_PORT, String.valueOf(host.server.getLocalPort()));
        p.put("PDTFile", "/pdfpdt/basic.hodpdt");
        p.put("printFileName", out.getPath());
        ECLSession session = new ECLSession(p);
        assertTrue(session.GetPS() instanceof PSNVT3270P);
        try {
            session.StartCommunication();
            long end = System.currentTimeMillis() + 10000;
            // ISO-8859-1 maps each byte to one char. The loop stops when the last record's text
            // appears or after ten seconds.
            while (!out.exists() || !new String(Files.readAllBytes(out.toPath()), "ISO-8859-1").contains("Page end"))
                if (System.currentTimeMillis() > end)
                    break;
                else
                    Thread.sleep(100);
            assertEquals("IBM-3287-1", host.terminalType);
            String printed = new String(Files.readAllBytes(out.toPath()), "ISO-8859-1");
            // trim ignores whitespace around the job, so only the text and its line ends are
            // compared.
            assertEquals("Invoice 42: total $17.50\r\nThank you!\r\nPage end", printed.trim());
        } finally {
            session.StopCommunication();
            host.server.close();
            out.delete();
        }
    }
}
