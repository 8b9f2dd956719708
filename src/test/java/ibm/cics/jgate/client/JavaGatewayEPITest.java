/*
 * These tests run a gateway daemon on a free loopback port before each test and close it after.
 * Each test opens a JavaGateway, or an ECL CICS class, to that daemon. The EPI tests reuse one
 * EPIRequest: each builder call (addTerminal, startTran, getEvent, sendReply, delTerminal)
 * rewrites it. flow then sends it and fills in the reply fields that the asserts read (return
 * code, termIndex, event, data, size, Transid).
 */
package ibm.cics.jgate.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.eNetwork.ECL.cics.CicsEpiCodepage;
import com.ibm.eNetwork.ECL.cics.CicsEpiListSystems;

import ibm.cics.jgate.server.GatewayDaemon;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The CICS gateway client (JavaGateway, EPIRequest, CicsCpRequest) and the ECL CICS classes
 * against the gateway daemon stand-in, started here on a free loopback port.
 */
public class JavaGatewayEPITest {
    private GatewayDaemon daemon;
    private String host;

    @Before
    public void start() throws IOException {
        // Port 0 lets the daemon bind any free port, so the tests always ask daemon.getPort()
        // rather than using a fixed number.
        daemon = new GatewayDaemon(0, InetAddress.getLoopbackAddress());
        host = InetAddress.getLoopbackAddress().getHostAddress();
        Thread t = new Thread(daemon, "gateway daemon");
        // As a daemon thread its accept loop cannot keep the JVM alive; stop closes the daemon
        // after each test.
        t.setDaemon(true);
        t.start();
    }

    @After
    public void stop() throws IOException {
        daemon.close();
    }

    private static String text(EPIRequest r) {
        // Only the first size bytes of the buffer are reply data; ISO-8859-1 maps each byte to one
        // char, so the text keeps the bytes' positions.
        return new String(r.data, 0, r.size, StandardCharsets.ISO_8859_1);
    }

    /** List systems, add a terminal, start a transaction, read its screen, reply, end. */
    @Test
    public void epiConversationOverTcp() throws Exception {
        CicsEpiListSystems list = new CicsEpiListSystems(host, daemon.getPort());
        // The list holds each system's name followed by its description, so element 0 is the name
        // and element 1 the description.
        assertEquals("CICSTEST", list.getCicsSystems().elementAt(0));
        assertEquals("CICS gateway stand-in region", list.getCicsSystems().elementAt(1));

        JavaGateway gw = new JavaGateway("tcp://" + host, daemon.getPort());
        try {
            EPIRequest req = EPIRequest.addTerminal("CICSTEST", null, "HOD");
            assertEquals(0, gw.flow(req));
            // The index addTerminal hands back identifies the terminal in every later request of
            // this conversation.
            int term = req.termIndex;
            assertEquals(24, req.numLines);
            assertEquals(80, req.numColumns);

            // the transaction named in the data, after the AID and cursor address, as CicsEpiTp starts it
            byte[] start = { 0x7D, 0x20, 0x20, 'C', 'E', 'C', 'I' };
            // With an empty transaction name the transaction comes from the data;
            // startTranWithoutData covers the name-only case.
            req.startTran(term, "", start, start.length);
            assertEquals(0, gw.flow(req));

            // The flow result of a wait is not asserted; the event field says what arrived, here a
            // converse carrying the screen.
            req.getEvent(term, EPIRequest.EPI_WAIT, 10000);
            gw.flow(req);
            assertEquals(EPIRequest.EPI_EVENT_CONVERSE, req.event);
            assertEquals((byte) 0xF5, req.data[0]);
            assertTrue(text(req), text(req).contains("TRANSACTION CECI ON SYSTEM CICSTEST"));

            byte[] in = "\u007d  hello".getBytes(StandardCharsets.ISO_8859_1);
            req.sendReply(term, in, in.length);
            assertEquals(0, gw.flow(req));
            req.getEvent(term, EPIRequest.EPI_WAIT, 10000);
            gw.flow(req);
            assertEquals(EPIRequest.EPI_EVENT_SEND, req.event);
            assertTrue(text(req), text(req).contains("YOU ENTERED: hello"));
            // After the send event, the third event ends the transaction and reports the name
            // taken from the start data.
            req.getEvent(term, EPIRequest.EPI_WAIT, 10000);
            assertEquals(0, gw.flow(req));
            assertEquals(EPIRequest.EPI_EVENT_END_TRAN, req.event);
            assertEquals("CECI", req.Transid);

            req.delTerminal(term);
            assertEquals(0, gw.flow(req));
        } finally {
            gw.close();
        }
    }

    /** The code page the gateway reports, as the CICS session's CodePage asks for it. */
    @Test
    public void codepageFromGateway() throws Exception {
        assertEquals("8859_1", new CicsEpiCodepage(host, daemon.getPort()).getCicsCodepage());
        // The property overrides the code page the gateway reports: "Cp1047" comes back as "1047".
        // It is cleared in finally so later tests see 8859_1 again.
        System.setProperty("cics.gateway.codepage", "Cp1047");
        try {
            assertEquals("1047", new CicsEpiCodepage(host, daemon.getPort()).getCicsCodepage());
        } finally {
            System.clearProperty("cics.gateway.codepage");
        }
    }

    /** No gateway listening: the code page falls back to 8859_1 and listing systems fails. */
    @Test
    public void noGateway() throws Exception {
        int port;
        // Binding and then closing the socket leaves a port that nothing listens on.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        // A missing gateway makes the code page quietly fall back, while listing systems must
        // throw IOException.
        assertEquals("8859_1", new CicsEpiCodepage(host, port).getCicsCodepage());
        try {
            new CicsEpiListSystems(host, port);
            fail("listed systems without a gateway");
        } catch (IOException expected) {
        }
    }

    /** Errors the region reports: an unknown system, a reply with no conversation, no event. */
    @Test
    public void epiErrors() throws Exception {
        JavaGateway gw = new JavaGateway(host, daemon.getPort());
        try {
            EPIRequest req = EPIRequest.addTerminal("NOSUCH", null, "HOD");
            gw.flow(req);
            // For an unknown system the error shows in Cics_Rc; the flow return value is not
            // checked.
            assertEquals(EPIRequest.EPI_ERR_SYSTEM, req.Cics_Rc);

            req = EPIRequest.addTerminal("", null, "HOD");
            // An empty system name is accepted, with return code 0.
            assertEquals(0, gw.flow(req));
            int term = req.termIndex;
            byte[] b = { 0x7D, 0x20, 0x20, 'x' };
            req.sendReply(term, b, b.length);
            // No transaction is running on the new terminal, so a reply has no conversation to go
            // to.
            assertEquals(EPIRequest.EPI_ERR_NO_CONVERSE, gw.flow(req));
            // EPI_NOWAIT with nothing queued returns at once with EPI_ERR_NO_EVENT instead of
            // waiting.
            req.getEvent(term, EPIRequest.EPI_NOWAIT, 100);
            gw.flow(req);
            assertEquals(EPIRequest.EPI_ERR_NO_EVENT, req.getCicsRc());
            req.delTerminal(term);
            gw.flow(req);
            // The index was freed by the first delete, so deleting it again gives
            // EPI_ERR_BAD_INDEX.
            req.delTerminal(term);
            gw.flow(req);
            assertEquals(EPIRequest.EPI_ERR_BAD_INDEX, req.Cics_Rc);
        } finally {
            gw.close();
        }
    }

    /** A transaction started by name alone, with no data. */
    @Test
    public void startTranWithoutData() throws Exception {
        JavaGateway gw = new JavaGateway(host, daemon.getPort());
        try {
            EPIRequest req = EPIRequest.addTerminal("", null, "HOD");
            assertEquals(0, gw.flow(req));
            // Null data with length 0, so only the name picks the transaction.
            req.startTran(req.termIndex, "CECI", null, 0);
            assertEquals(0, gw.flow(req));
            req.getEvent(req.termIndex, EPIRequest.EPI_WAIT, 10000);
            gw.flow(req);
            assertEquals(EPIRequest.EPI_EVENT_CONVERSE, req.event);
        } finally {
            gw.close();
        }
    }

    /** "local:" runs the server-side requests in this JVM through LocalJavaGateway. */
    @Test
    public void localGateway() throws Exception {
        // "local:" needs no daemon connection and port 0 is not used, yet the same CICSTEST system
        // is listed.
        JavaGateway gw = new JavaGateway("local:", 0);
        try {
            EPIRequest req = EPIRequest.listSystems(10);
            assertEquals(0, gw.flow(req));
            assertEquals("CICSTEST", req.SystemList.elementAt(0));
        } finally {
            gw.close();
        }
    }
}
