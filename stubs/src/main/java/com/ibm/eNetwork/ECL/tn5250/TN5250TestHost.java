/*
 * The constructor binds a loopback socket with a backlog of one and starts a daemon thread whose
 * run loop calls serve once per accepted connection, one session at a time, until close shuts the
 * socket. Within a session, expect scans the input for a fixed byte sequence and throws at end of
 * stream. readRecord returns one record up to IAC EOR, with doubled 255 bytes written once and
 * other telnet commands dropped. The terminal type read during negotiation is kept in a volatile
 * field so other threads can read it.
 */
package com.ibm.eNetwork.ECL.tn5250;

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
 * Stand-in for a TN5250 host (a plain stand-in; the tests use it too), on a
 * loopback port, one session after another: it negotiates the terminal type,
 * EOR and BINARY, writes a sign-on screen (Clear Unit, Write To Display with two
 * input fields, Insert Cursor, Read MDT Fields) and answers an ENTER with a
 * screen showing the first field it read ("WELCOME ...", row 3).
 * Run: java -cp $CP com.ibm.eNetwork.ECL.tn5250.TN5250TestHost port
 */
class TN5250TestHost implements Runnable {

    static final Charset EBCDIC = Charset.forName("IBM037");

    private final ServerSocket server;
    volatile String terminalType;

    TN5250TestHost(int port) throws IOException {
        server = new ServerSocket(port, 1, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this, "tn5250-test-host");
        t.setDaemon(true);
        t.start();
    }

    public static void main(String[] args) throws Exception {
        TN5250TestHost host = new TN5250TestHost(Integer.parseInt(args[0]));
        System.out.println("TN5250 host stand-in on 127.0.0.1:" + host.port());
        Thread.currentThread().join();
    }

    int port() {
        return server.getLocalPort();
    }

    void close() throws IOException {
        server.close();
    }

    /** a GDS record: header with opcode 3 (put/get), the body, IAC EOR */
    private static byte[] record(byte[] body) {
        int len = body.length + 10;
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write(new byte[] { (byte) (len >> 8), (byte) len, 0x12, (byte) 0xA0, 0, 0, 4, 0, 0, 3 }, 0, 10);
        o.write(body, 0, body.length);
        o.write(255);
        o.write(239);
        return o.toByteArray();
    }

    private static byte[] signOn() {
        ByteArrayOutputStream d = new ByteArrayOutputStream();
        d.write(new byte[] { 0x04, 0x40, 0x04, 0x11, 0x00, 0x08, 0x11, 1, 2 }, 0, 9);
        byte[] t = "SIGN ON".getBytes(EBCDIC);
        d.write(t, 0, t.length);
        d.write(new byte[] { 0x11, 5, 10, 0x1D, 0x40, 0x00, 0x20, 0x00, 0x0A,
                             0x11, 6, 10, 0x1D, 0x40, 0x00, 0x20, 0x00, 0x05,
                             0x13, 5, 11, 0x04, 0x52, 0x00, 0x00 }, 0, 25);
        return record(d.toByteArray());
    }

    private static byte[] welcome(String name) {
        ByteArrayOutputStream d = new ByteArrayOutputStream();
        d.write(new byte[] { 0x04, 0x40, 0x04, 0x11, 0x00, 0x08, 0x11, 3, 1 }, 0, 9);
        byte[] t = ("WELCOME " + name).getBytes(EBCDIC);
        d.write(t, 0, t.length);
        return record(d.toByteArray());
    }

    public void run() {
        while (!server.isClosed())
            serve();
    }

    private void serve() {
        try (Socket s = server.accept()) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            out.write(new byte[] { (byte) 255, (byte) 253, 24 });                    // DO TERMINAL-TYPE
            out.flush();
            expect(in, 255, 251, 24);
            out.write(new byte[] { (byte) 255, (byte) 250, 24, 1, (byte) 255, (byte) 240 });
            out.flush();
            expect(in, 255, 250, 24, 0);
            StringBuilder tt = new StringBuilder();
            int c;
            while ((c = in.read()) != 255)
                tt.append((char) c);
            in.read();
            terminalType = tt.toString();
            out.write(new byte[] { (byte) 255, (byte) 253, 25, (byte) 255, (byte) 251, 25,
                                   (byte) 255, (byte) 253, 0, (byte) 255, (byte) 251, 0 });
            out.flush();
            Thread.sleep(200);
            out.write(signOn());
            out.flush();

            byte[] rec;
            while ((rec = readRecord(in)) != null) {
                // header(10), cursor row/col, AID, then SBA row col data ...
                if (rec.length < 13 || (rec[12] & 0xFF) != 0xF1)
                    continue;
                int end = 16;
                while (end < rec.length && rec[end] != 0x11)
                    end++;
                String name = new String(Arrays.copyOfRange(rec, 16, end), EBCDIC).trim();
                out.write(welcome(name));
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
