package ibm.cics.jgate.server;

import ibm.cics.jgate.client.EPIRequest;
import ibm.cics.jgate.client.GatewayRequest;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.LinkedList;

/**
 * Stand-in for the gateway's server side of EPI requests (outside code, absent in this copy), run
 * by the gateway daemon stand-in (GatewayDaemon) or in-JVM by LocalJavaGateway. Behind it stands a
 * small CICS region of its own instead of a real one:
 * <ul>
 * <li>systems: system property cics.gateway.systems, "NAME=description,..." (default
 *     "CICSTEST=CICS gateway stand-in region"); an empty system name means the first;
 * <li>terminals 24x80, added and deleted by the client; each has a queue of events for GET_EVENT
 *     (EPI_WAIT waits for one);
 * <li>one transaction: START_TRAN runs the transaction named by the request (or, when that is
 *     blank, by the text after the AID and cursor address of the data) and answers with a CONVERSE
 *     screen naming it, the system and the terminal; the REPLY to it gets a SEND screen echoing the
 *     text entered, then END_TRAN naming the same transaction to start next.
 * </ul>
 * Screens are 3270 data streams (Erase/Write, WCC, SBA, SF and IC orders) with ISO-8859-1 text.
 */
public class ServerEPIRequest extends EPIRequest implements ServerGatewayRequest, DaemonRequest {

    private static final Hashtable terms = new Hashtable();
    private static int nextIndex = 0;

    private static class Event {
        int event, endReason;
        String transid, abend;
        byte[] data;
    }

    private static class Term {
        String system, netName, tran;
        boolean converse, deleted;
        int ati = EPI_ATI_ON;
        final LinkedList events = new LinkedList();
    }

    /** The region's systems, name then description. */
    static String[][] systems() {
        String spec = System.getProperty("cics.gateway.systems", "CICSTEST=CICS gateway stand-in region");
        String[] parts = spec.split(",");
        String[][] r = new String[parts.length][];
        for (int i = 0; i < parts.length; i++) {
            int eq = parts[i].indexOf('=');
            r[i] = eq < 0 ? new String[] { parts[i].trim(), "" } : new String[] { parts[i].substring(0, eq).trim(), parts[i].substring(eq + 1).trim() };
        }
        return r;
    }

    public boolean execute() throws Throwable {
        Cics_Rc = EPI_NORMAL;
        event = EPI_NOEVENT;
        switch (Call_Type) {
            case EPI_LIST_SYSTEMS: runListSystems(); break;
            case EPI_ADD_TERMINAL: runAddTerminal(); break;
            case EPI_INQUIRE_SYSTEM: { Term t = term(); if (t != null) Server = t.system; break; }
            case EPI_DEL_TERMINAL: runDelTerminal(); break;
            case EPI_START_TRAN: startTran(); break;
            case EPI_REPLY: reply(); break;
            case EPI_GET_EVENT: runGetEvent(); break;
            case EPI_ATI_STATE: { Term t = term(); if (t != null) { if (atiState != EPI_ATI_QUERY) t.ati = atiState; atiState = t.ati; } break; }
            // In this stub a sense code request only checks that the terminal index is known, and
            // the senseCode read from the request is never used. The EPI sense code call reports
            // that error in the terminal's data to the CICS region.
            case EPI_SENSE_CODE: term(); break;
            // In this stub system error details are always zero cause, zero value and an empty
            // message. The EPI's get system error call returns the cause, value and message of the
            // last error that was met.
            case EPI_GET_SYS_ERROR: cause = 0; value = 0; msg = ""; break;
            default: Cics_Rc = EPI_ERR_FAILED;
        }
        return true;
    }

    private void runListSystems() {
        String[][] s = systems();
        iNumOfSystems = s.length;
        int n = Math.min(s.length, maxNumServers);
        byte[] b = new byte[n * (EPI_SYSTEM_MAX + 1 + EPI_DESCRIPTION_MAX + 1)];
        int off = 0;
        for (int i = 0; i < n; i++) {
            put(b, off, s[i][0], EPI_SYSTEM_MAX);
            off += EPI_SYSTEM_MAX + 1;
            put(b, off, s[i][1], EPI_DESCRIPTION_MAX);
            off += EPI_DESCRIPTION_MAX + 1;
        }
        data = b;
        size = b.length;
        if (s.length == 0) Cics_Rc = EPI_ERR_NO_SYSTEMS;
        else if (n < s.length) Cics_Rc = EPI_ERR_MORE_SYSTEMS;
    }

    private static void put(byte[] b, int off, String s, int max) {
        for (int i = 0; i < max; i++) b[off + i] = (byte) (i < s.length() ? s.charAt(i) : ' ');
    }

    private void runAddTerminal() {
        String[][] s = systems();
        String sys = Server == null ? "" : Server.trim();
        String found = null;
        for (int i = 0; i < s.length; i++)
            if (sys.length() == 0 ? i == 0 : s[i][0].equalsIgnoreCase(sys)) found = s[i][0];
        if (found == null) { Cics_Rc = EPI_ERR_SYSTEM; return; }
        Term t = new Term();
        t.system = found;
        synchronized (terms) {
            termIndex = nextIndex++;
            t.netName = (netName == null || netName.trim().length() == 0) ? "GW" + termIndex : netName.trim();
            terms.put(new Integer(termIndex), t);
        }
        netName = t.netName;
        // In this stub every terminal is 24 by 80 with fixed capabilities, and the requested
        // deviceType is ignored. In the EPI the device type chooses the model definition of the
        // terminal that CICS installs, and these details come from that terminal.
        numLines = 24; numColumns = 80; maxData = 24 * 80 * 2;
        errLastLine = 1; errIntensify = 1; errColor = 0; errHilight = 0;
        hilight = 1; color = 1; printer = 0;
    }

    private Term term() {
        Term t = (Term) terms.get(new Integer(termIndex));
        if (t == null) Cics_Rc = EPI_ERR_BAD_INDEX;
        return t;
    }

    private void runDelTerminal() {
        Term t = term();
        if (t == null) return;
        terms.remove(new Integer(termIndex));
        synchronized (t) {
            t.deleted = true;
            Event e = new Event();
            e.event = EPI_EVENT_END_TERM;
            e.endReason = EPI_END_SIGNOFF;
            t.events.add(e);
            t.notifyAll();
        }
    }

    private void startTran() {
        Term t = term();
        if (t == null) return;
        String tran = Transid == null ? "" : Transid.trim();
        if (tran.length() == 0) tran = text(data, size).trim();
        if (tran.length() == 0) { Cics_Rc = EPI_ERR_FAILED; return; }
        if (tran.length() > EPI_TRANSID_MAX) tran = tran.substring(0, EPI_TRANSID_MAX);
        synchronized (t) {
            if (t.tran != null) { Cics_Rc = EPI_ERR_TRAN_ACTIVE; return; }
            t.tran = tran.toUpperCase();
            t.converse = true;
            queue(t, EPI_EVENT_CONVERSE, screen(new String[] {
                "TRANSACTION " + t.tran + " ON SYSTEM " + t.system,
                "TERMINAL " + t.netName,
                "ENTER TEXT:" }, true));
        }
    }

    private void reply() {
        Term t = term();
        if (t == null) return;
        synchronized (t) {
            if (t.tran == null || !t.converse) { Cics_Rc = EPI_ERR_NO_CONVERSE; return; }
            t.converse = false;
            queue(t, EPI_EVENT_SEND, screen(new String[] {
                "TRANSACTION " + t.tran + " ON SYSTEM " + t.system,
                "YOU ENTERED: " + text(data, size).trim() }, false));
            Event e = new Event();
            e.event = EPI_EVENT_END_TRAN;
            e.transid = t.tran;
            t.events.add(e);
            t.tran = null;
            t.notifyAll();
        }
    }

    private void runGetEvent() throws InterruptedException {
        Term t = term();
        if (t == null) return;
        Event e = null;
        synchronized (t) {
            long end = System.currentTimeMillis() + Long.getLong("cics.gateway.waitmillis", 600000L).longValue();
            while (t.events.isEmpty() && waitState == EPI_WAIT && !t.deleted && System.currentTimeMillis() < end)
                t.wait(500);
            if (!t.events.isEmpty()) e = (Event) t.events.removeFirst();
        }
        if (e == null) { Cics_Rc = waitState == EPI_WAIT ? EPI_ERR_WAIT : EPI_ERR_NO_EVENT; return; }
        event = e.event;
        endReason = e.endReason;
        Transid = e.transid;
        Abend_Code = e.abend;
        data = e.data;
        if (e.data != null) {
            size = e.data.length;
        } else {
            size = 0;
        }
        if (!t.events.isEmpty()) Cics_Rc = EPI_ERR_MORE_EVENTS;
    }

    private static void queue(Term t, int ev, byte[] screen) {
        Event e = new Event();
        e.event = ev;
        e.data = screen;
        t.events.add(e);
        t.notifyAll();
    }

    /** The text of inbound data: what follows the AID and the two cursor address bytes, orders left out. */
    private static String text(byte[] b, int n) {
        if (b == null) return "";
        n = Math.min(n, b.length);
        StringBuffer sb = new StringBuffer();
        for (int i = 3; i < n; i++) {
            int c = b[i] & 0xff;
            if (c == 0x11 && i + 2 < n) { i += 2; sb.append(' '); continue; }   // SBA and its address
            if (c >= 0x20 && c < 0x7f) sb.append((char) c);
        }
        return sb.toString();
    }

    /**
     * An Erase/Write of the lines as protected fields, one per row from the top, keyboard
     * restored; with input, an unprotected field after the last line holds the cursor.
     */
    private static byte[] screen(String[] lines, boolean input) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(0xF5);
        b.write(0xC3);
        for (int row = 0; row < lines.length; row++) {
            int addr = row * 80;
            b.write(0x11);
            b.write(code(addr >> 6));
            b.write(code(addr & 0x3f));
            b.write(0x1D);                       // SF, protected
            b.write(0x60);
            byte[] s = lines[row].getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
            b.write(s, 0, s.length);
        }
        if (input) {
            b.write(0x1D);                       // SF, unprotected, then the cursor
            b.write(0x40);
            b.write(0x13);
        }
        return b.toByteArray();
    }

    /** The 3270 12-bit address code of six bits. */
    private static int code(int six) {
        final String t = " ABCDEFGHIJKLMNOPQRSTUVWXYZ012345";
        int[] codes = { 0x40, 0xC1, 0xC2, 0xC3, 0xC4, 0xC5, 0xC6, 0xC7, 0xC8, 0xC9, 0x4A, 0x4B, 0x4C, 0x4D, 0x4E, 0x4F,
                        0x50, 0xD1, 0xD2, 0xD3, 0xD4, 0xD5, 0xD6, 0xD7, 0xD8, 0xD9, 0x5A, 0x5B, 0x5C, 0x5D, 0x5E, 0x5F,
                        0x60, 0x61, 0xE2, 0xE3, 0xE4, 0xE5, 0xE6, 0xE7, 0xE8, 0xE9, 0x6A, 0x6B, 0x6C, 0x6D, 0x6E, 0x6F,
                        0xF0, 0xF1, 0xF2, 0xF3, 0xF4, 0xF5, 0xF6, 0xF7, 0xF8, 0xF9, 0x7A, 0x7B, 0x7C, 0x7D, 0x7E, 0x7F };
        return codes[six & 0x3f];
    }

    public void cleanupExtendedRequest() {}

    /** The request fields a client request carries (the local gateway copies them in). */
    protected void setContentsFromPartner(GatewayRequest partner) throws IOException {
        EPIRequest r = (EPIRequest) partner;
        Call_Type = r.Call_Type;
        termIndex = r.termIndex;
        Server = r.Server;
        netName = r.netName;
        deviceType = r.deviceType;
        Transid = r.Transid;
        data = r.data;
        size = r.size;
        waitState = r.waitState;
        atiState = r.atiState;
        maxNumServers = r.maxNumServers;
        senseCode = r.senseCode;
        bCallbackExists = r.isCallback();
    }

    /** Reads what EPIRequest.writeObject wrote. */
    public void readRequest(DataInputStream dis) throws IOException {
        Call_Type = dis.readInt();
        switch (Call_Type) {
            case EPI_INQUIRE_SYSTEM: case EPI_DEL_TERMINAL: case EPI_GET_SYS_ERROR:
                termIndex = dis.readInt(); break;
            case EPI_SENSE_CODE: termIndex = dis.readInt(); senseCode = dis.readInt(); break;
            case EPI_ATI_STATE: termIndex = dis.readInt(); atiState = dis.readInt(); break;
            case EPI_LIST_SYSTEMS: maxNumServers = dis.readInt(); break;
            case EPI_ADD_TERMINAL:
                Server = readPaddedString(dis, EPI_SYSTEM_MAX);
                netName = readPaddedString(dis, EPI_NETNAME_MAX);
                deviceType = readPaddedString(dis, EPI_DEVTYPE_MAX);
                break;
            case EPI_START_TRAN:
                termIndex = dis.readInt();
                Transid = readPaddedString(dis, EPI_TRANSID_MAX);
                size = dis.readInt();
                data = new byte[size];
                dis.readFully(data);
                break;
            case EPI_REPLY:
                termIndex = dis.readInt();
                size = dis.readInt();
                data = new byte[size];
                dis.readFully(data);
                break;
            case EPI_GET_EVENT:
                termIndex = dis.readInt();
                bCallbackExists = dis.readBoolean();
                waitState = dis.readInt();
                size = dis.readInt();
                break;
            default:
                throw new IOException("unknown EPI call type " + Call_Type);
        }
    }

    /** Writes the reply EPIRequest.readObject reads. */
    public void writeReply(DataOutputStream dos) throws IOException {
        dos.writeInt(Call_Type);
        dos.writeInt(Cics_Rc);
        switch (Call_Type) {
            case EPI_GET_EVENT:
                dos.writeInt(termIndex);
                dos.writeInt(event);
                switch (event) {
                    case EPI_EVENT_END_TRAN:
                        dos.writeBoolean(Transid != null);
                        if (Transid != null) dos.writeBytes(toPaddedString(Transid, EPI_TRANSID_MAX));
                        dos.writeBoolean(Abend_Code != null);
                        if (Abend_Code != null) dos.writeBytes(toPaddedString(Abend_Code, EPI_ABEND_MAX));
                        break;
                    case EPI_EVENT_HELP: case EPI_EVENT_SEND: case EPI_EVENT_CONVERSE:
                        dos.writeInt(size);
                        dos.writeInt(data == null ? 0 : data.length);
                        if (data != null) dos.write(data);
                        break;
                    case EPI_EVENT_START_ATI: dos.writeBytes(toPaddedString(Transid, EPI_TRANSID_MAX)); break;
                    case EPI_EVENT_END_TERM: dos.writeInt(endReason); break;
                    default: break;
                }
                break;
            case EPI_ADD_TERMINAL:
                dos.writeInt(termIndex);
                dos.writeBytes(toPaddedString(netName, EPI_NETNAME_MAX));
                int[] caps = { numLines, numColumns, maxData, errLastLine, errIntensify, errColor, errHilight, hilight, color, printer };
                for (int i = 0; i < caps.length; i++) dos.writeInt(caps[i]);
                break;
            case EPI_LIST_SYSTEMS:
                dos.writeInt(iNumOfSystems);
                dos.writeInt(data == null ? 0 : size);
                if (data != null) dos.write(data, 0, size);
                break;
            case EPI_INQUIRE_SYSTEM: dos.writeBytes(toPaddedString(Server, EPI_SYSTEM_MAX)); break;
            case EPI_ATI_STATE: dos.writeInt(atiState); break;
            case EPI_GET_SYS_ERROR:
                dos.writeInt(cause); dos.writeInt(value); dos.writeBytes(toPaddedString(msg, EPI_ERROR_MAX)); break;
            default: break;
        }
    }
}
