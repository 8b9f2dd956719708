package com.ibm.eNetwork.ECL.tn3270;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * A small TN3270 host for the tests, on a loopback port: it negotiates the
 * terminal type, EOR and BINARY, writes a logon screen (a protected title and
 * one input field with the cursor) and answers an ENTER with a screen that
 * echoes the input field it read ("YOU SAID ...", row 3).
 */
class TN3270TestHost implements Runnable {

    static final Charset EBCDIC = Charset.forName("IBM037");

    private final ServerSocket server;
    volatile String terminalType;

    TN3270TestHost() throws IOException {
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this, "tn3270-test-host");
        t.setDaemon(true);
        t.start();
    }

    int port() {
        return server.getLocalPort();
    }

    void close() throws IOException {
        server.close();
    }

    public void run() {
        try (Socket s = server.accept()) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            out.write(new byte[] { (byte) 255, (byte) 253, 24 });                    // DO TERMINAL-TYPE
            out.flush();
            expect(in, 255, 251, 24);                                                // WILL TERMINAL-TYPE
            out.write(new byte[] { (byte) 255, (byte) 250, 24, 1, (byte) 255, (byte) 240 });
            out.flush();
            expect(in, 255, 250, 24, 0);                                             // SB TTYPE IS ...
            StringBuilder tt = new StringBuilder();
            int c;
            while ((c = in.read()) != 255)
                tt.append((char) c);
            in.read();
            terminalType = tt.toString();
            out.write(new byte[] { (byte) 255, (byte) 253, 25, (byte) 255, (byte) 251, 25,   // EOR
                                   (byte) 255, (byte) 253, 0, (byte) 255, (byte) 251, 0 });  // BINARY
            out.flush();
            Thread.sleep(200);

            ByteArrayOutputStream o = new ByteArrayOutputStream();
            o.write(new byte[] { (byte) 0xF5, (byte) 0xC3, 0x11, 0x40, 0x40, 0x1D, 0x60 });
            o.write("HOST READY".getBytes(EBCDIC));
            o.write(new byte[] { 0x11, (byte) 0xC1, 0x50, 0x1D, 0x40, 0x13, 0x11, (byte) 0xC1, 0x5A, 0x1D, 0x60,
                                 (byte) 255, (byte) 239 });
            out.write(o.toByteArray());
            out.flush();

            byte[] rec;
            while ((rec = readRecord(in)) != null) {
                if ((rec[0] & 0xFF) != 0x7D || rec.length < 6)
                    continue;
                // AID, cursor(2), SBA(3), field data
                String said = new String(Arrays.copyOfRange(rec, 6, rec.length), EBCDIC);
                o.reset();
                o.write(new byte[] { (byte) 0xF1, (byte) 0xC2, 0x11, (byte) 0xC2, 0x60 });   // W, SBA row 3
                o.write(("YOU SAID " + said).getBytes(EBCDIC));
                o.write(new byte[] { (byte) 255, (byte) 239 });
                out.write(o.toByteArray());
                out.flush();
            }
        } catch (Exception e) {
            // the session went away
        }
    }

    private static void expect(InputStream in, int... seq) throws IOException {
        int m = 0;
        while (m < seq.length) {
            int c = in.read();
            if (c < 0)
                throw new EOFException();
            m = (c == seq[m]) ? m + 1 : (c == seq[0] ? 1 : 0);
        }
    }

    /** one inbound record up to IAC EOR, telnet commands left out */
    private static byte[] readRecord(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0) {
            if (c != 255) {
                b.write(c);
                continue;
            }
            int d = in.read();
            if (d == 255)
                b.write(255);
            else if (d == 239)
                return b.toByteArray();
            else if (d >= 251 && d <= 254)
                in.read();
            else if (d == 250)
                while (!(in.read() == 255 && in.read() == 240))
                    ;
        }
        return null;
    }
}
