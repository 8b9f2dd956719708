package com.ibm.eNetwork.ECL.xfer;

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
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for a TN3270 host with its file transfer program IND$FILE (a plain
 * stand-in; the tests use it too), on a loopback port, one session after
 * another: an "IND$FILE PUT name ..." or "IND$FILE GET name ..." typed on its
 * screen starts a DFT exchange (Open, Set Cursor/Get or Insert data, Close,
 * then the FT:MSG completion message) in which the host keeps each file's
 * bytes in memory as they come, and a GET of a file it does not hold ends with
 * the host's "data set not found" message instead.
 * Run: java -cp $CP com.ibm.eNetwork.ECL.xfer.DFTTestHost port
 */
class DFTTestHost implements Runnable {

    static final Charset EBCDIC = Charset.forName("IBM037");   // as the host reads its commands
    static final int CHUNK = 1000;

    private final ServerSocket server;
    final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
    volatile String lastCommand;
    private InputStream in;
    private OutputStream out;

    DFTTestHost(int port) throws IOException {
        server = new ServerSocket(port, 1, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this, "dft-test-host");
        t.setDaemon(true);
        t.start();
    }

    public static void main(String[] args) throws Exception {
        DFTTestHost host = new DFTTestHost(Integer.parseInt(args[0]));
        System.out.println("TN3270 host stand-in with IND$FILE on 127.0.0.1:" + host.port());
        Thread.currentThread().join();
    }

    int port() {
        return server.getLocalPort();
    }

    void close() throws IOException {
        server.close();
    }

    public void run() {
        while (!server.isClosed())
            serve();
    }

    private void serve() {
        try (Socket s = server.accept()) {
            in = s.getInputStream();
            out = s.getOutputStream();
            out.write(new byte[] { (byte) 255, (byte) 253, 24 });                    // DO TERMINAL-TYPE
            out.flush();
            expect(in, 255, 251, 24);                                                // WILL TERMINAL-TYPE
            out.write(new byte[] { (byte) 255, (byte) 250, 24, 1, (byte) 255, (byte) 240 });
            out.flush();
            expect(in, 255, 250, 24, 0);                                             // SB TTYPE IS ...
            while (in.read() != 255)
                ;
            in.read();
            out.write(new byte[] { (byte) 255, (byte) 253, 25, (byte) 255, (byte) 251, 25,   // EOR
                                   (byte) 255, (byte) 253, 0, (byte) 255, (byte) 251, 0 });  // BINARY
            out.flush();
            Thread.sleep(200);
            screen();

            byte[] rec;
            while ((rec = readRecord(in)) != null) {
                int aid = rec.length > 0 ? rec[0] & 0xFF : 0;
                if (aid == 0x6D) {                                                   // CLEAR
                    screen();
                    continue;
                }
                if (aid != 0x7D || rec.length < 6)
                    continue;
                String cmd = new String(Arrays.copyOfRange(rec, 6, rec.length), EBCDIC).trim();
                lastCommand = cmd;
                String[] w = cmd.split("\\s+");
                Thread.sleep(300);
                if (w.length >= 3 && w[0].equals("IND$FILE") && w[1].equals("PUT"))
                    put(w[2]);
                else if (w.length >= 3 && w[0].equals("IND$FILE") && w[1].equals("GET"))
                    get(w[2]);
                screen();
            }
        } catch (Exception e) {
            // the session went away
        }
    }

    /** Erase/Write with keyboard restore: a title and one input field from row 2 to the end */
    private void screen() throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write(new byte[] { (byte) 0xF5, (byte) 0xC3, 0x11, 0x40, 0x40, 0x1D, 0x60 });
        o.write("HOST READY".getBytes(EBCDIC));
        o.write(new byte[] { 0x11, (byte) 0xC1, 0x50, 0x1D, 0x40, 0x13, (byte) 255, (byte) 239 });
        out.write(o.toByteArray());
        out.flush();
    }

    private static final byte[] OPEN_DOWNLOAD = {                     // FT:DATA, host to PC
        0x00, 0x23, (byte) 0xD0, 0x00, 0x12, 0x01, 0x06, 0x01, 0x01, 0x04, 0x03, 0x0A, 0x0A, 0x00, 0x00, 0x00,
        0x00, 0x11, 0x01, 0x01, 0x00, 0x50, 0x05, 0x52, 0x03, (byte) 0xF0, 0x03, 0x09, 'F', 'T', ':', 'D',
        'A', 'T', 'A' };
    private static final byte[] OPEN_UPLOAD = {                       // FT:DATA, PC to host
        0x00, 0x23, (byte) 0xD0, 0x00, 0x12, 0x01, 0x06, 0x01, 0x01, 0x04, 0x03, 0x0A, 0x0A, 0x00, 0x01, 0x00,
        0x00, 0x00, 0x00, 0x01, 0x00, 0x50, 0x05, 0x52, 0x03, (byte) 0xF0, 0x03, 0x09, 'F', 'T', ':', 'D',
        'A', 'T', 'A' };
    private static final byte[] OPEN_MSG = {                          // FT:MSG
        0x00, 0x23, (byte) 0xD0, 0x00, 0x12, 0x01, 0x06, 0x01, 0x01, 0x04, 0x03, 0x0A, 0x0A, 0x00, 0x00, 0x00,
        0x00, 0x11, 0x01, 0x01, 0x00, 0x50, 0x05, 0x52, 0x03, (byte) 0xF0, 0x03, 0x09, 'F', 'T', ':', 'M',
        'S', 'G', ' ' };
    private static final byte[] SET_CURSOR = {
        0x00, 0x0F, (byte) 0xD0, 0x45, 0x11, 0x01, 0x05, 0x00, 0x06, 0x00, 0x09, 0x05, 0x01, 0x03, 0x00 };
    private static final byte[] GET = { 0x00, 0x09, (byte) 0xD0, 0x46, 0x11, 0x01, 0x04, 0x00, (byte) 0x80 };
    private static final byte[] CLOSE = { 0x00, 0x05, (byte) 0xD0, 0x41, 0x12 };

    /** PC to host: ask for data buffers until the PC reports the end of its file */
    private void put(String name) throws IOException {
        wsf(OPEN_UPLOAD);
        expectReply(0x00, 0x09);                                              // open acknowledged
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        while (true) {
            wsf(SET_CURSOR, GET);
            byte[] r = readRecord(in);
            if ((r[4] & 0xFF) == 0x46 && (r[5] & 0xFF) == 0x05) {             // data: ... 61 len(n+5) data
                int dlen = ((r[15] & 0xFF) << 8) | (r[16] & 0xFF);
                file.write(r, 17, dlen - 5);
            } else if ((r[4] & 0xFF) == 0x46 && (r[5] & 0xFF) == 0x08) {      // get past end of file
                break;
            } else {
                throw new IOException("unexpected reply to GET");
            }
        }
        wsf(CLOSE);
        expectReply(0x41, 0x09);
        files.put(name, file.toByteArray());
        message("TRANS03 File transfer complete$");
    }

    /** host to PC: the file in Insert data buffers, or the not-found message */
    private void get(String name) throws IOException {
        byte[] data = files.get(name);
        if (data == null) {
            message("TRANS17 Missing or incorrect TSO data set name: file transfer canceled$");
            return;
        }
        wsf(OPEN_DOWNLOAD);
        expectReply(0x00, 0x09);
        for (int off = 0; off < data.length; off += CHUNK) {
            insert(Arrays.copyOfRange(data, off, Math.min(data.length, off + CHUNK)));
            expectReply(0x47, 0x05);                                          // data acknowledged
        }
        wsf(CLOSE);
        expectReply(0x41, 0x09);
        message("TRANS03 File transfer complete$");
    }

    /** the FT:MSG exchange; its text goes in ASCII */
    private void message(String text) throws IOException {
        wsf(OPEN_MSG);
        expectReply(0x00, 0x09);
        insert(text.getBytes("US-ASCII"));
        expectReply(0x47, 0x05);
        wsf(CLOSE);                                                           // the PC has finished, no reply
    }

    private void insert(byte[] data) throws IOException {
        ByteArrayOutputStream sf = new ByteArrayOutputStream();
        int len = 10 + data.length;
        sf.write(new byte[] { (byte) (len >> 8), (byte) len, (byte) 0xD0, 0x47, 0x04, (byte) 0xC0, (byte) 0x80, 0x61,
                              (byte) ((data.length + 5) >> 8), (byte) (data.length + 5) });
        sf.write(data);
        wsf(sf.toByteArray());
    }

    /** a Write Structured Field record holding the given fields */
    private void wsf(byte[]... fields) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write(0xF3);
        for (byte[] f : fields)
            for (byte b : f) {
                o.write(b);
                if (b == (byte) 0xFF)
                    o.write(0xFF);
            }
        o.write(new byte[] { (byte) 255, (byte) 239 });
        out.write(o.toByteArray());
        out.flush();
    }

    /** reads the PC's next structured field reply (AID 0x88) and checks its type bytes */
    private void expectReply(int b1, int b2) throws IOException {
        byte[] r = readRecord(in);
        if (r == null || (r[0] & 0xFF) != 0x88 || (r[4] & 0xFF) != b1 || (r[5] & 0xFF) != b2)
            throw new IOException("unexpected reply " + (r == null ? "EOF" : Arrays.toString(r)));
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
