/*
 * Extends the NVT3270 Telnet layer with TN3270E negotiation and framing: process_SB steps through
 * the server's subnegotiations, answering DEVICE-TYPE with the terminal type and optional LU name
 * and FUNCTIONS with the subset it supports, and sets tn3270e_enabled once a FUNCTIONS IS is sent
 * or received. Until that flag is set, sending, outbound processing and AID keys fall back to the
 * parent's plain TN3270 handling. Once it is set, each host message is parsed one byte at a time
 * by process_outbound_state into a five-byte header and a body, which goes by data type to the
 * data stream, the NVT handler, the SSCP-LU converter or the BIND parser. process_EOR then closes
 * the record and sends any response that is owed. Outbound data gets a matching header carrying
 * inbound_sequence and is framed according to current_mode, while display device names are kept
 * per host and port in a static table shared by all instances.
 */
package com.ibm.eNetwork.ECL.tn3270;

import com.ibm.eNetwork.ECL.DataStream;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.Transport;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This class implements the Telnet 3270 Extended (3270E) protocol.
 * <BR><B>Telnet subnegotiation commands:</B>
 * <UL>
 * <LI>SB TN3270E SEND DEVICE_TYPE</LI>
 * <LI>SB TN3270E DEVICE_TYPE REQUEST</LI>
 * <LI>SB TN3270E DEVICE_TYPE REJECT</LI>
 * <LI>SB TN3270E DEVICE_TYPE IS</LI>
 * <LI>SB TN3270E FUNCTIONS REQUEST</LI>
 * <LI>SB TN3270E FUNCTIONS IS</LI>
 * </UL>
 */
public class Telnet3270E extends NVT3270 {

    final static String copyright = "Licensed Materials - Property of Example Corp.\n5648-D70\n(C)Copyright Example Corp. 1998, 2000 All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication\nor disclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";

    /**
     * Telnet option number for TN3270E; process_SB matches it as the first subnegotiation byte,
     * and reset marks it in the parent's optstate table.
     */
    final static short TELOPT_TN3270E = 40;

    /**
     * Value of the parent's tnNegState that marks finished STARTTLS negotiation; both TLS checks
     * compare against it when isNegTLS is set.
     */
    final static int STARTTLS_SECURE = 2;

    // TN3270E subnegotiation commands
    protected final static short TN3270E_ASSOCIATE = 0;
    final static short TN3270E_CONNECT = 1;
    final static short TN3270E_DEVICE_TYPE = 2;
    final static short TN3270E_FUNCTIONS = 3;
    final static short TN3270E_IS = 4;
    final static short TN3270E_REASON = 5;
    final static short TN3270E_REJECT = 6;
    final static short TN3270E_REQUEST = 7;
    final static short TN3270E_SEND = 8;

    // TN3270E functions
    final static short TN3270E_BIND_IMAGE = 0;
    final static short TN3270E_DATA_STREAM_CTL = 1;
    final static short TN3270E_RESPONSES = 2;
    final static short TN3270E_SCS_CTL_CODES = 3;
    final static short TN3270E_SYSREQ = 4;

    // Reason codes
    final static short DEVICE_IN_USE = 1; // TN3270E_REASON
    final static short INV_ASSOCIATE = 2; // TN3270E_REASON
    final static short INV_DEVICE_NAME = 3; // TN3270E_REASON
    final static short INV_DEVICE_TYPE = 4; // TN3270E_REASON
    final static short TYPE_NAME_ERROR = 5; // TN3270E_REASON
    final static short UNKNOWN_ERROR = 6; // TN3270E_REASON
    final static short UNSUPPORTED_REQ = 7; // TN3270E_REASON
    final static short CONN_PARTNER = 0; // TN3270E_REASON

    // TN3270E data types
    protected final static short DATA_TYPE_3270_DATA = 0x00;
    protected final static short DATA_TYPE_SCS_DATA = 0x01;
    protected final static short DATA_TYPE_RESPONSE = 0x02;
    protected final static short DATA_TYPE_BIND_IMAGE = 0x03;
    protected final static short DATA_TYPE_UNBIND = 0x04;
    protected final static short DATA_TYPE_NVT_DATA = 0x05;
    protected final static short DATA_TYPE_REQUEST = 0x06;
    protected final static short DATA_TYPE_SSCP_LU_DATA = 0x07;
    protected final static short DATA_TYPE_END_OF_JOB = 0x08;

    // TN3270E request flags
    final static short REQUEST_FLAG_ERR_COND_CLEARED = 0x00;
    protected final static short RESPONSE_FLAG_NO_RESPONSE = 0x00;
    protected final static short RESPONSE_FLAG_ERROR_RESPONSE = 0x01;
    protected final static short RESPONSE_FLAG_ALWAYS_RESPONSE = 0x02;

    // TN3270E response flags
    protected final static short RESPONSE_FLAG_POSITIVE_RESPONSE = 0x00;
    protected final static short RESPONSE_FLAG_NEGATIVE_RESPONSE = 0x01;

    // TN3270E response data
    protected final static short RESPONSE_DATA_NO_ERROR = 0x00;
    protected final static short RESPONSE_DATA_INVALID_COMMAND = 0x00;
    protected final static short RESPONSE_DATA_INTERVENTION_REQ = 0x01;
    protected final static short RESPONSE_DATA_OPERATION_CHECK = 0x02;
    protected final static short RESPONSE_DATA_DISCONNECTED = 0x03;

    // Device names in use, keyed by host and port
    static Hashtable TerminalSessions = new Hashtable();

    /**
     * Selects printer behaviour: a different FUNCTIONS set, the BIND offset 14 check, and no entry
     * in the shared device-name table.
     */
    protected boolean printer_session;
    /**
     * Screen sizes come from BIND offsets 20 to 23, or are forced to 24 by 80 by reset and by some
     * screen size types; base_cols drives the SSCP-LU new-line padding, and base_rows times
     * base_cols bounds the cursor wrap.
     */
    protected short base_rows;
    protected short base_cols;
    protected short alternate_rows;
    protected short alternate_cols;
    /**
     * LU name from the session, or null when it is empty or a single space; when set, it is
     * appended to DEVICE-TYPE REQUEST and to the TERMINAL-TYPE reply.
     */
    protected String LUname;
    protected String device_type;
    /**
     * Name the server assigned in DEVICE-TYPE IS, or LUname in plain TN3270; while it is set on a
     * display session it is also in the shared table, and terminate removes it.
     */
    protected String device_name;
    /**
     * When true, SEND DEVICE-TYPE is answered with ASSOCIATE instead of CONNECT ahead of the LU
     * name.
     */
    protected boolean assocLU = false;
    /**
     * Set when FUNCTIONS IS is sent or received; it selects TN3270E framing over the parent's
     * plain TN3270 paths, and reset clears it.
     */
    protected boolean tn3270e_enabled;
    /**
     * Indexed by TN3270E function code 0 to 4; true for each function granted in the last
     * FUNCTIONS reply, and null after reset.
     */
    protected boolean[] functions;
    protected PS3270 ps;
    /**
     * True when the session uses SSL with TLS negotiation; then entering TN3270E before tnNegState
     * reaches STARTTLS_SECURE ends the session.
     */
    protected boolean isNegTLS;

    /**
     * Header parser state. Each STATE value names the field just read, so STATE_DATA_TYPE means
     * the next byte is the request flag, and STATE_SEQUENCE_NUM1 means the header is complete and
     * body bytes follow.
     */
    protected int current_state;

    protected final static short STATE_EOR = 0x00;
    protected final static short STATE_DATA_TYPE = 0x01;
    protected final static short STATE_REQUEST_FLAG = 0x02;
    protected final static short STATE_RESPONSE_FLAG = 0x03;
    protected final static short STATE_SEQUENCE_NUM0 = 0x04;
    protected final static short STATE_SEQUENCE_NUM1 = 0x05;

    /**
     * One of MODE_NVT, MODE_SSCP_LU or MODE_LU_LU; it picks how send frames data and how aidkey
     * treats keys.
     */
    public short current_mode;

    protected final static short MODE_NVT = 0x00;
    protected final static short MODE_SSCP_LU = 0x01;
    protected final static short MODE_LU_LU = 0x02;

    /**
     * In SSCP-LU mode, true while input is refused: Enter and other keys then get status 3, and
     * SYSREQ toggles it when no BIND is active.
     */
    protected boolean mode_SSCP_input_inhibited;

    /**
     * Header fields of the host message being parsed; sequence_number is echoed back in the
     * response.
     */
    protected short data_type;
    protected short request_flag;
    protected short response_flag;
    protected int sequence_number;

    /**
     * Response to send for the current record; process_bind sets it negative, and process_EOR
     * resets it to positive after each record.
     */
    protected short response_status;
    protected short response_data;
    /**
     * Set when 3270, SCS or BIND data asked for an always-response; cleared once send_response is
     * called from send, sendRequest or process_EOR.
     */
    protected boolean response_pending = false;

    /**
     * Offset of the next BIND byte within the image; zeroed when a BIND header is parsed and
     * incremented by process_bind for every byte.
     */
    protected int bind_index;
    /**
     * True between a BIND and an UNBIND. A second BIND while it is true draws a negative response,
     * and SYSREQ uses it to decide whether to return to LU-LU mode.
     */
    private boolean bind_received;

    /**
     * Sequence number written into client headers; send increments it after each header.
     */
    protected int inbound_sequence;

    /**
     * Chunk size for the SSCP-LU conversion buffers in both directions.
     */
    private static final short SSCPSIZE = 0x100;

    // Subnegotiation states
    final static short SB_3270E = 2;
    /**
     * Return values of process_SB that name which TN3270E subnegotiation byte is expected next;
     * process_SB switches on them through its type argument.
     */
    final static short SB_TN3270E_SEND = 3;
    final static short SB_TN3270E_DEVICE_TYPE = 4;
    final static short SB_TN3270E_FUNCTIONS = 5;

    // Trace codes
    public static final short FUNCTION_TRACE = 0x01;
    /**
     * Trace levels passed to StatusDisplay, which is empty in this class.
     */
    public static final short DEBUG_TRACE = 0x02;

    /**
     * Class constructor.
     * @param name The name
     * @param session The session object
     * @param ps The presentation space
     * @param DS The data stream
     */
    public Telnet3270E(String name, ECLSession session, ECLPS ps, DataStream DS) {
        // The parent is built first. LUname is then normalized so that an empty or single-space
        // name counts as none, and ps is cast to PS3270, which throws ClassCastException for any
        // other presentation space.
        super(name, session, ps, DS);
        LUname = session.getLUName();
        isNegTLS = ((session.getSSL()) && (session.getNegotiateTLS()));
        if (LUname != null) {
            if (LUname.equals(" ") || LUname.equals(""))
                LUname = null;
        }
        this.ps = (PS3270)ps;
    }

    /**
     * Reset TN3270E variables.
     */
    public void reset() {
        // super.reset runs first so that the values set below override the parent's defaults,
        // returning every field here to the state of a fresh connection before any TN3270E
        // negotiation.
        super.reset();

        // init Telnet options
        optstate[TELOPT_TN3270E] = 1;

        base_rows = 24;
        base_cols = 80;
        alternate_rows = 24;
        alternate_cols = 80;

        // TN3270E Initialization
        aDS.setScrSizetoDefault(true);
        // Until FUNCTIONS completes, all I/O uses the plain TN3270 paths and the plain trace
        // prefix.
        tn3270e_enabled = false;
        tpN = "TN3270 ";
        functions = null;

        // Each connection starts in NVT mode, expecting a header data-type byte.
        current_state = STATE_EOR;
        current_mode = MODE_NVT;

        // initialize bind info
        response_status = RESPONSE_FLAG_POSITIVE_RESPONSE;
        response_data = RESPONSE_DATA_NO_ERROR;
        // BIND parsing restarts at offset 0 with no BIND active, and outbound sequence numbering
        // restarts at 0.
        bind_index = 0;
        bind_received = false;
        inbound_sequence = 0;

        mode_SSCP_input_inhibited = false;

    }

    /**
     * Terminate the connection.
     */
    public void terminate() {
        // Only display sessions are entered in the shared table, so only they are removed.
        // device_name is cleared before the parent closes the connection.
        if ((!printer_session) && (device_name != null))
            removeDeviceName(device_name, originalHost, port);

        device_name = null;
        super.terminate();
    }

    /**
     * Send the 3270 operation code (3270 data).
     * @param data The data stream
     * @param len The length of the data stream
     */
    public void send(byte[] data, int len) {
        // Flag 2 sends header and data as two writes marked as 3270 data; flag 1 would merge them
        // and mark them as SCS data.
        send(data, len, 2);
    }

    /**
     * Send the 3270 operation code (3270 data).
     * @param data The data stream
     * @param len The length of the data stream
     * @param flag The send flag
     */
    public void send(byte[] data, int len, int flag) {

        // Index 0 is reserved for the data type, which is chosen per mode below, so the header is
        // built from index 1.
        int i = 1;
        byte[] adata3;

        // Before TN3270E is enabled, any owed response goes out first and the data is sent without
        // a header.
        if (!tn3270e_enabled) {
            if (response_pending == true) {
                response_pending = false;
                send_response(response_status, response_data, sequence_number);
            }
            super.send(data, len);
        } else {

            // Seven bytes cover the worst case: data type, request flag, and two sequence bytes
            // that are each doubled when equal to 0xFF.
            adata3 = new byte[7];

            adata3[i++] = DATA_TYPE_3270_DATA; // data type
            adata3[i++] = 0; // request flag
            // A sequence byte equal to 0xFF is written twice so that Telnet does not read it as
            // IAC; for example, inbound_sequence 0x01FF gives 0x01, 0xFF, 0xFF, and i ends at 6.
            adata3[i++] = (byte)((inbound_sequence >> 8) & 0xFF); // sequence
                                                                  // number
            if (((inbound_sequence >> 8) & 0xFF) == 0xFF)
                adata3[i++] = (byte)0xFF;
            adata3[i++] = (byte)(inbound_sequence & 0xFF); // sequence number
            if ((inbound_sequence & 0xFF) == 0xFF)
                adata3[i++] = (byte)0xFF;
            // The number advances in every mode, including SSCP-LU, where SCS_process_inbound may
            // send nothing.
            inbound_sequence++;

            /* send data */
            switch (current_mode)
            {
            case MODE_LU_LU:
                // A pending response to the host's last message is sent before this reply data.
                if (response_pending == true) {
                    send_response(response_status, response_data, sequence_number);
                    response_pending = false;
                }

                adata3[0] = (byte)((flag == 1) ? DATA_TYPE_SCS_DATA :
                                 DATA_TYPE_3270_DATA);

                // flag 1: header and data go out in one piece
                if (flag == 1) {
                    // Flag 1 sends header plus data in a single write, marked as SCS data.
                    byte[] mergedata = new byte[i + len];
                    System.arraycopy(adata3, 0, mergedata, 0, i);
                    System.arraycopy(data, 0, mergedata, i, len);

                    super.send(mergedata, i + len);
                }
                else {
                    // Otherwise the header and the data are two separate writes, header first.
                    super.send(adata3, i, false);
                    super.send(data, len);
                }
                break;
            case MODE_SSCP_LU:
                /* put into CCW format */

                adata3[0] = DATA_TYPE_SSCP_LU_DATA;
                // SSCP-LU input is rebuilt from the screen buffer rather than sent as is; the
                // header is passed along so that it precedes the converted bytes.
                SCS_process_inbound(data, len, adata3, i);
                break;
            case MODE_NVT:
                /* send immediate */

                adata3[0] = DATA_TYPE_NVT_DATA;
                // NVT data is sent raw after the header and closed with Telnet IAC EOR (0xFF
                // 0xEF), which is written over the start of the header array.
                super.send(adata3, i);
                super.send(data, len);
                adata3[0] = (byte)0xFF;
                adata3[1] = (byte)0xEF;
                super.send(adata3, 2);
                break;
            }
        }
   }

    /**
     * Send the aidkey.
     * @param key The aid key value
     * @return The aid key status code (0 when the key is rejected)
     */
    public int aidkey(short key) {
        // Status stays 1 for keys fully handled here (Clear in SSCP-LU, SYSREQ, and Attention in
        // LU-LU). It is 2 for Enter when SSCP-LU input is allowed, 3 when SSCP-LU input is
        // refused, and 0 for Enter, Clear and other keys outside SSCP-LU. Without TN3270E, the
        // parent decides.
        int status = 1;

        StatusDisplay(FUNCTION_TRACE, "aidkey Entry");

        if (tn3270e_enabled) {
            switch (key) {
            case 125: // enter
                StatusDisplay(DEBUG_TRACE, "Telnet.AID_ENTER");
                // In SSCP-LU mode, Enter is refused with status 3 while input is inhibited, with
                // the keyboard and OIA updated as for other refused keys.
                if (current_mode == MODE_SSCP_LU) {
                    // if cursor not positioned in input field
                    if (mode_SSCP_input_inhibited)  {
                        ps.unlockKeyboard(8);
                        ps.unlockKeyboard(7);
                        ps.goElsewhere = true;
                        oia.setDoNotEnter(12,0);
                        status = 3;
                    }
                    else
                        status = 2;
                } else
                    status = 0;
                break;
            case 109: // clear
                StatusDisplay(DEBUG_TRACE, "Telnet.AID_CLEAR");
                // Clear in SSCP-LU mode is handled locally by homing the cursor and unlocking the
                // keyboard; nothing is sent.
                if (current_mode == MODE_SSCP_LU) {
                    CursorPos = 0x00;
                    aDS.unlock_pending = true;
                    ps.unlockKeyboard(8);
                    aDS.endOfRecord();
                } else
                    status = 0;
                break;
            case 240 : { // system request
                byte[] availdata = new byte[2];
                int i = 0 ;
                // SYSREQ sends the two-byte Telnet command 0xFF 0xF5, clears the screen and
                // unlocks the keyboard, then switches modes.
                availdata[i++] = (byte)0xFF;
                availdata[i++] = (byte)0xF5;
                super.send( availdata, i );
                aPS.clearScreen();
                aDS.unlock_pending = true;
                ps.unlockKeyboard(8);
                aDS.endOfRecord();
                CursorPos = 0;
                // From any other mode, SYSREQ enters SSCP-LU. From SSCP-LU it returns to LU-LU
                // only while a BIND is active; otherwise each press toggles
                // mode_SSCP_input_inhibited.
                if (current_mode != MODE_SSCP_LU) {
                    current_mode = MODE_SSCP_LU;
                    oia.setReadyConnect(5,"p");
                }
                else if (bind_received) {
                    current_mode = MODE_LU_LU;
                    oia.setReadyConnect(4,"*");
                }
                else {
                    if (mode_SSCP_input_inhibited == false) {
                        ps.unlockKeyboard(8);
                        oia.setReadyConnect(5,"?");
                        mode_SSCP_input_inhibited = true;
                    }
                    else {
                        ps.unlockKeyboard(8);
                        mode_SSCP_input_inhibited = false;
                        oia.setReadyConnect(5,"p");
                    }
                }
                break;
              }
            case 255: // attention
                StatusDisplay(DEBUG_TRACE, "Telnet.AID_ATTN");
                // Attention is sent as Telnet 0xFF 0xF4 only in LU-LU mode; in other modes it
                // falls through to the default case.
                if (current_mode == MODE_LU_LU) {
                    byte[] availdata = new byte[2];
                    int i = 0;
                    availdata[i++] = (byte)0xFF;
                    availdata[i++] = (byte)0xF4;
                    super.send(availdata, i);
                    aDS.endOfRecord();
                    break;
                }
                // otherwise handled like any other key
            default:
                // Any other key in SSCP-LU mode is refused with status 3.
                if (current_mode == MODE_SSCP_LU) {
                    ps.unlockKeyboard(8);
                    ps.unlockKeyboard(7);
                    ps.goElsewhere = true;
                    oia.setDoNotEnter(12,0);
                    status = 3;
                } else
                    status = 0;
                break;
            }
        } else {
            StatusDisplay(FUNCTION_TRACE, "aidkey Exit");
            status = super.aidkey(key);
        }

        return status;
    }

    /**
     * Set the response status.
     * @param status The response status
     * @param data The response data
     */
    public void setResponse(short status, short data) {
        // The stored values are used by the next send_response, and process_EOR resets them after
        // every record.
        response_status = status;
        response_data = data;
    }

    /**
     * Send the request.
     * @param requestCode The request code
     */
    public void sendRequest(int requestCode) {
        // Nine bytes hold the worst case: data type, request code, response flag, two sequence
        // bytes that may each be doubled, and IAC EOR. The request code sits where other headers
        // carry the request flag.
        byte[] msg = new byte[9];
        int i = 0;
        msg[i++] = DATA_TYPE_REQUEST; // data type
        msg[i++] = (byte)requestCode; // request code
        msg[i++] = 0; // response flag
        msg[i++] = (byte)((inbound_sequence >> 8) & 0xFF); // sequence number
        if (((inbound_sequence >> 8) & 0xFF) == 0xFF)
            msg[i++] = (byte)0xFF;
        msg[i++] = (byte)(inbound_sequence & 0xFF); // sequence number
        if ((inbound_sequence & 0xFF) == 0xFF)
            msg[i++] = (byte)0xFF;
        msg[i++] = (byte)0xFF;
        msg[i++] = (byte)0xEF;

        // In LU-LU mode, an owed response goes out before the request.
        switch (current_mode) {
        case MODE_LU_LU:
            if (response_pending == true) {
                send_response(response_status, response_data, sequence_number);
                response_pending = false;
            }
            break;
        }
        super.send(msg, i);
    }

    /**
     * Process the outbound data, which could be a 3270 data stream or a command.
     * @param a_code The code string
     * @param start The start offset within the code string
     * @param finish The end offset within the code string
     */
    protected void process_outbound(short[] a_code, int start, int finish) {
        int i;
        boolean done;

        StatusDisplay(FUNCTION_TRACE, "process_outbound Entry");

        // For session types 1 and 5, the keyboard is locked whenever host data arrives, before any
        // TN3270E check.
        if ((sessionType == 1) ||
                (sessionType == 5))
            aPS.lockKeyboard(7);

        if (!tn3270e_enabled) {
            StatusDisplay(DEBUG_TRACE, "!tn3270e_enabled");

            // If TLS was required but did not finish, data arriving in plain TN3270 ends the
            // session with a restartable error instead of being processed.
            if (isNegTLS && tnNegState != STARTTLS_SECURE) {
                // TLS negotiation did not complete
                isRestartable = true;
                oia.setDoNotEnter(9, 664);
                session.SetCommError(new ECLErr("Telnet3270E(1)","ECL0037",originalHost + ":" + Integer.toString(port)));
                terminate();
            }
            else {
                super.process_outbound(a_code, start, finish);
            }
            return;
        }
        // The first data after TN3270E negotiation reports the connection ready; connReadyEvt
        // keeps this from repeating.
        if (!connReadyEvt) {
            session.SetCommStatus(5, true);
            connReadyEvt = true;
        }

        // Bytes go to the header state machine one at a time. Once a body handler consumes the
        // rest of the range, done stops the loop, whereas BIND and other bodies are consumed byte
        // by byte.
        for (i = start, done = false; (i < finish) && !done; i++) {
            done = process_outbound_state(a_code, i, finish);
        }
    }

    /**
     * Process the outbound data state.
     * @param a_code The code string
     * @param index The current offset within the code string
     * @param finish The end offset within the code string
     * @return true when the rest of the message has been consumed
     */
    protected boolean process_outbound_state(short[] a_code, int index,
                                             int finish) {
        boolean msgDone = false;
        // Only the low eight bits of each element are used.
        short code = (short)(a_code[index] & 0xFF);

        StatusDisplay(DEBUG_TRACE, "current_state: " +
                        Integer.toHexString(current_state) + ", c: " +
                        Integer.toHexString(code));

        switch (current_state) {

        // The first five states collect the header. For example, bytes 00 00 02 00 05 give
        // data_type 3270 data, request_flag 0, response_flag always-response and sequence_number
        // 5.
        case STATE_EOR:
            data_type = code;
            current_state = STATE_DATA_TYPE;
            break;
        case STATE_DATA_TYPE:
            request_flag = code;
            current_state = STATE_REQUEST_FLAG;
            break;
        case STATE_REQUEST_FLAG:
            response_flag = code;
            current_state = STATE_RESPONSE_FLAG;
            break;
        case STATE_RESPONSE_FLAG:
            sequence_number = code;
            current_state = STATE_SEQUENCE_NUM0;
            break;
        // The second sequence byte completes the header, so mode changes happen here before any
        // body byte is seen.
        case STATE_SEQUENCE_NUM0:
            sequence_number = (sequence_number << 8) + code;
            current_state = STATE_SEQUENCE_NUM1;

            switch (data_type) {
            case DATA_TYPE_3270_DATA:
                oia.setReadyConnect(4, "*");
                // 3270 and SCS data put the session in LU-LU mode and, if an always-response was
                // asked for, owe a response at EOR.
                current_mode = ProcessChangeMode(current_mode, MODE_LU_LU);

                if (response_flag == RESPONSE_FLAG_ALWAYS_RESPONSE)
                    response_pending = true;
                break;
            case DATA_TYPE_SCS_DATA:

                current_mode = ProcessChangeMode(current_mode, MODE_LU_LU);

                if (response_flag == RESPONSE_FLAG_ALWAYS_RESPONSE)
                    response_pending = true;
                break;
            case DATA_TYPE_BIND_IMAGE:
                // A new BIND image starts at offset 0 for process_bind.
                bind_index = 0;
                break;
            case DATA_TYPE_UNBIND:
                oia.setReadyConnect(5,"?");
                // When finish is below 6, a buffer starting at index 0 ends with this header, so
                // the unbind is processed now with reason 0x01; otherwise the next byte triggers
                // it.
                if (finish < 6)
                    process_unbind((short)0x01); // check if more data
                break;
            case DATA_TYPE_NVT_DATA:
                current_mode = ProcessChangeMode(current_mode, MODE_NVT);
                // NVT data switches the presentation space and prepares the NVT handler before the
                // body arrives.
                NVT_initialize_outbound();
                break;
            case DATA_TYPE_REQUEST:
                break;
            case DATA_TYPE_SSCP_LU_DATA:
                oia.setReadyConnect(5,"p");
                current_mode = ProcessChangeMode(current_mode, MODE_SSCP_LU);
                // SSCP-LU data allows input again and feeds the cursor sequence to the data stream
                // before the body.
                mode_SSCP_input_inhibited = false;
                SCS_initialize_outbound();
                break;
            case DATA_TYPE_END_OF_JOB:
                break;
            default:
                break;
            }
            break;
        case STATE_SEQUENCE_NUM1:

            switch (data_type) {
            case DATA_TYPE_3270_DATA:
                StatusDisplay(DEBUG_TRACE, "DATA_TYPE_3270_DATA");

                // 3270 and SCS bodies, from this byte to finish, go to the data stream in one
                // call, which ends the loop.
                aDS.receive(a_code,index,finish);
                msgDone = true;
                break;
            case DATA_TYPE_SCS_DATA:
                StatusDisplay(DEBUG_TRACE, "DATA_TYPE_SCS_DATA");

                aDS.receive(a_code,index,finish);
                msgDone = true;
                break;
            case DATA_TYPE_RESPONSE:
                StatusDisplay(DEBUG_TRACE, "DATA_TYPE_RESPONSE");
                break;
            case DATA_TYPE_BIND_IMAGE:
                StatusDisplay(DEBUG_TRACE, "DATA_TYPE_BIND_IMAGE");

                // While no BIND is active, which holds only for the first byte of a new BIND
                // because process_bind then sets bind_received, the session switches to LU-LU,
                // clears the screen and homes the cursor. Every byte then goes to process_bind.
                if (bind_received == false) {
                    oia.setReadyConnect(4,"*");
                    current_mode = ProcessChangeMode(current_mode, MODE_LU_LU);
                    aPS.clearScreen();
                    CursorPos = 0;
                    if (response_flag == RESPONSE_FLAG_ALWAYS_RESPONSE)
                        response_pending = true;
                }
                process_bind(code);
                break;
            case DATA_TYPE_UNBIND:
                StatusDisplay(DEBUG_TRACE, "DATA_TYPE_UNBIND");

                oia.setReadyConnect(5,"?");
                // The byte after the UNBIND header is passed as the reason.
                process_unbind(code);
                break;
            case DATA_TYPE_NVT_DATA:
                StatusDisplay(DEBUG_TRACE, "DATA_TYPE_NVT_DATA");

                NVT_process_outbound(a_code, index, finish);
                msgDone = true;
                break;
            case DATA_TYPE_REQUEST:
                StatusDisplay(DEBUG_TRACE, "DATA_TYPE_REQUEST");
                break;
            case DATA_TYPE_SSCP_LU_DATA:
                StatusDisplay(DEBUG_TRACE, "DATA_TYPE_SSCP_LU_DATA");

                // Before the SSCP-LU body is converted, the data stream's default-size flag, which
                // reset sets true, is turned off.
                aDS.setScrSizetoDefault(false);
                SCS_process_outbound(a_code, index, finish);
                msgDone = true;
                break;
            case DATA_TYPE_END_OF_JOB:
                break;
            default:
                break;
            }
            break;
        }
        return msgDone;
    }

    /**
     * Called when an EOR is received, this method will process the outbound
     * command.
     * @param unlockRequested Whether or not the system should unlock the
     * keyboard
     */
    protected void process_EOR(boolean unlockRequested) {
        // Only an UNBIND record skips the data-stream reset, unlock and response handling below,
        // returning right after ending the presentation-space record.
        switch (current_state) {
        case STATE_SEQUENCE_NUM1:

            switch (data_type) {
            case DATA_TYPE_3270_DATA:
                break;
            case DATA_TYPE_SCS_DATA:
                break;
            case DATA_TYPE_RESPONSE:
                break;
            case DATA_TYPE_BIND_IMAGE:
                break;
            case DATA_TYPE_UNBIND:
                aPS.endOfRecord();
                current_state = STATE_EOR;
                return;
            case DATA_TYPE_NVT_DATA:
                // NVT and SSCP-LU bodies have their handlers closed before the data stream is
                // reset.
                NVT_terminate_outbound();
                break;
            case DATA_TYPE_REQUEST:
                break;
            case DATA_TYPE_SSCP_LU_DATA:
                SCS_terminate_outbound();
                break;
            case DATA_TYPE_END_OF_JOB:
                break;
            default:
                break;
            }
            break;
        }

        // The data stream and presentation space are reset and ended for every other record type,
        // including records that ended before the header was complete.
        aDS.setToInitState();
        aPS.endOfRecord();

        // An unlock is flagged only if none is pending already, so the trace line appears once.
        if (unlockRequested) {
            if (!aDS.unlockPending()) {
                aDS.unlock_pending = true;
                if (Transport.trace) {
                    logRASObj.traceMessage("-->" + tpN + ": EOR keyboard unlock performed.");
                }
            }
        }
        aDS.endOfRecord();

        // A response goes out when one is owed, or when the host asked for error-only responses
        // and this record produced a negative status, for example response_flag 1 after a refused
        // BIND.
        if ((response_pending == true) ||
            ((response_flag == RESPONSE_FLAG_ERROR_RESPONSE) &&
             (response_status == RESPONSE_FLAG_NEGATIVE_RESPONSE))) {
          send_response(response_status, response_data, sequence_number);
          response_pending = false;
        }
        // Status and data are reset for the next record; RESPONSE_DATA_INVALID_COMMAND and
        // RESPONSE_DATA_NO_ERROR are both 0.
        response_status = RESPONSE_FLAG_POSITIVE_RESPONSE;
        response_data = RESPONSE_DATA_INVALID_COMMAND;

        // The next byte is read as a header data type.
        current_state = STATE_EOR;
    }

    /**
     * Process Change Mode.
     * @return the new mode.
     */
    private short ProcessChangeMode(short current_mode, short new_mode) {
        // Only the presentation space's NVT flag and the cursor change here; the caller stores the
        // returned mode. Entering SSCP-LU from NVT or LU-LU homes the cursor, while staying in
        // SSCP-LU keeps it.
        switch (new_mode) {
        case MODE_NVT:
            switch (current_mode) {
            case MODE_LU_LU:
            case MODE_SSCP_LU:
                ((PSNVT3270)aPS).setNVTmode(true);
                break;
            }
            break;
        case MODE_LU_LU:
            switch (current_mode) {
            case MODE_NVT:
                ((PSNVT3270)aPS).setNVTmode(false);
                break;
            case MODE_SSCP_LU:
                break;
            }
            break;
        case MODE_SSCP_LU:
            switch (current_mode) {
            case MODE_NVT:
                ((PSNVT3270)aPS).setNVTmode(false);
                break;
            case MODE_LU_LU:
                break;
            default:
                // already in SSCP-LU mode, the cursor stays
                return new_mode;
            }
            // Reached only from NVT or LU-LU, because the default case has already returned.
            CursorPos = 0;
            break;
        }
        return new_mode;
    }

    /**
     * Initializes SCS outbound mode.
     */
    protected void SCS_initialize_outbound() {
        StatusDisplay(FUNCTION_TRACE, "SCS_initialize_outbound Entry");

        // A fixed five-element 3270 sequence, whose last two elements are the high and low bytes
        // of CursorPos, is fed to the data stream so that SSCP-LU text starts at the current
        // cursor.
        int i = 0;
        short[] temp = new short[5];
        temp[i++] = 0xF1;
        temp[i++] = 0x02;
        temp[i++] = 0x11;
        temp[i++] = (short)((CursorPos >> 8) & 0xFF); // address
        temp[i++] = (short)(CursorPos & 0xFF);
        aDS.receive(temp,0,i);

        StatusDisplay(FUNCTION_TRACE, "SCS_initialize_outbound Exit");
    }

    /**
     * Process outbound SCS mode.
     * @param r_code The code string
     * @param start The start offset within the code string
     * @param finish The end offset within the code string
     */
    protected void SCS_process_outbound(short[] r_code, int start, int finish) {
        StatusDisplay(FUNCTION_TRACE, "SCS_process_outbound Entry");

        // Host SSCP-LU bytes are translated into screen bytes in chunks of SSCPSIZE. Each chunk
        // goes to the data stream when it fills or the input ends, and CursorPos counts every
        // position written.
        int i = start;
        int k = 0;
        int l = 0; // set while a new line is padded up to the end of the row
        short[] newdata = new short[SSCPSIZE];

        while (i != finish) {
            for (k = 0; ((i < finish) && (k < newdata.length)); ) {
                // Bytes 0x40 through 0xFE pass through unchanged.
                if ((r_code[i] > 0x3F) && (r_code[i] < 0xFF)) {
                    newdata[k++] = r_code[i++];
                    CursorPos++;
                } else {
                    switch (r_code[i]) {
                    // 0x00 becomes 0x40 and takes up a position.
                    case 0x00:
                        newdata[k++] = 0x40;
                        CursorPos++;
                        i++;
                        break;

                    // 0x08 is kept but does not advance CursorPos.
                    case 0x08:
                        newdata[k++] = 0x08;
                        i++;
                        break;

                    // 0x15 is not consumed until the row is padded. Each pass writes one 0x00 and
                    // sets l, and the byte is consumed once CursorPos reaches a multiple of
                    // base_cols with l set. With base_cols 80 and CursorPos 5 that is 75 nulls; at
                    // CursorPos 80 with l clear, it pads a whole row up to 160.
                    case 0x15:
                        // new line: fill with nulls until the row is complete
                        if (((CursorPos % base_cols) == 0) && (l == 1)) {
                            i++;
                            l = 0;
                        } else {
                            newdata[k++] = 0x00;
                            CursorPos++;
                            l = 1;
                        }
                        break;

                    // 0x1E becomes 0x5E, and any other control value becomes 0x5C.
                    case 0x1E:
                        newdata[k++] = 0x5E;
                        CursorPos++;
                        i++;
                        break;

                    default:
                        newdata[k++] = 0x5C;
                        CursorPos++;
                        i++;
                        break;
                    }
                }
            }

            // k may be below SSCPSIZE on the last pass.
            aDS.receive(newdata,0,k);
        }

        StatusDisplay(FUNCTION_TRACE, "SCS_process_outbound Exit");
    }

    /**
     * The outbound SCS terminated.
     */
    protected void SCS_terminate_outbound() {
        StatusDisplay(FUNCTION_TRACE, "SCS_terminate_outbound Entry");

        int i = 0;
        short[] temp = new short[1];
        // A one-element closing sequence, 0x13, is fed to the data stream.
        temp[i++] = 0x13;
        aDS.receive(temp,0,i);

        // CursorPos wraps into the base screen; with 24 by 80, a position of 2000 becomes 80.
        CursorPos %= (base_rows * base_cols);

        StatusDisplay(FUNCTION_TRACE, "SCS_terminate_outbound Exit");
    }

    /**
     * Process the inbound SCS data.
     */
    protected void SCS_process_inbound(byte[] a_data3, int len, byte[] header_data,
                                       int headerLen) {
        int i;
        int j;
        int k;
        int l;
        int cursor;
        // Room for the header, SSCPSIZE data bytes and the two-byte IAC EOR trailer.
        byte[] newdata = new byte[SSCPSIZE + headerLen + 2];

        for (i = 0; i < headerLen; i++) {
            newdata[i] = header_data[i];
        }
        // l counts the bytes to send and k is the write index; both start after the copied header
        // and stay equal.
        l = headerLen;
        k = i;

        // a_data3[0] is skipped, and the low six bits of bytes 1 and 2 form the cursor address;
        // for example, bytes 0xC1 0x50 give (1 << 6) | 16 = 80.
        i = 1;
        // decode cursor address
        cursor = ((a_data3[i++] & 0x3F) << 6) | (a_data3[i++] & 0x3F);

        // Input bytes are skipped until CursorPos non-backspace bytes have been passed, so the
        // copy starts where SSCP-LU output left the cursor.
        for (j = 0; j < CursorPos; i++) {
            if (i >= len)
                break;
            if (a_data3[i] != 0x08)
                j++; // backspaces are not counted
        }

        // If the input runs out before that point, nothing is sent and CursorPos is unchanged.
        if (j == CursorPos) {
            while ((i < len) && (l < SSCPSIZE + headerLen)) {
                // Copying stops at 0xFF, at len, or once SSCPSIZE bytes have been copied; 0x00
                // bytes are dropped.
                if (a_data3[i] == (byte)0xFF)
                    break;
                if (a_data3[i] == 0x00) {
                    i++;
                } else {
                    newdata[k++] = a_data3[i++];
                    l++;
                }
            }

            newdata[k++] = (byte)0xFF; // end of data flag
            newdata[k++] = (byte)0xEF; // end of data flag
            l += 2;

            // The cursor address from the input becomes the new CursorPos.
            CursorPos = cursor;

            super.send(newdata, l);
        }
    }

    /**
     * Process the bind.
     * @param base_rows The current byte of the BIND image
     */
    protected void process_bind(short base_rows) {
        // Called once per BIND byte, with the parameter base_rows holding the byte value rather
        // than the field; bind_index gives its offset and is incremented at the end for every
        // byte. A failure sets a negative response for process_EOR and drops the session to
        // SSCP-LU mode.
        switch (bind_index) {
        case 0: // first byte of the BIND image
            // A BIND that arrives while one is already active is refused.
            if (bind_received == true) {
                response_status = RESPONSE_FLAG_NEGATIVE_RESPONSE;
                response_data = RESPONSE_DATA_INVALID_COMMAND;
                current_mode = MODE_SSCP_LU; // change to SSCP-LU mode
                oia.setReadyConnect(5,"p");
            }
            bind_received = true;
            break;
        case 14:
            // At offset 14, a value of 2 is refused for printer sessions.
            if ((base_rows == 2) && (printer_session == true)) {
                response_status = RESPONSE_FLAG_NEGATIVE_RESPONSE;
                response_data = RESPONSE_DATA_INVALID_COMMAND;
                current_mode = MODE_SSCP_LU; // change to SSCP-LU mode
                oia.setReadyConnect(5,"p");
            }
            break;
        case 20: // default rows
            // Offsets 20 to 23 store the BIND's base and alternate rows and columns; offset 24 may
            // override them.
            this.base_rows = base_rows;

            break;
        case 21: // default columns
            base_cols = base_rows;

            break;
        case 22: // alternate rows
            alternate_rows = base_rows;
            break;
        case 23: // alternate columns
            alternate_cols = base_rows;
            break;
        case 24: // screen size type

            // The low seven bits of offset 24 pick the size. 0x00 and 0x02 force 24 by 80 for both
            // sizes, 0x03 forces a 24 by 80 base and keeps the stored alternate, 0x7E copies base
            // into alternate, 0x7F uses all four stored values, and anything else is refused.
            switch (base_rows & 0x7F) {
            case 0x00:
            case 0x02:
                this.base_rows = 24;
                base_cols = 80;
                alternate_rows = 24;
                alternate_cols = 80;
                // The data stream is resized only when the session opts into BIND screen sizes,
                // and a false result refuses the BIND.
                if (session.useBindScreenSize()) {
                    boolean bindSizeSet = ((DS3270)aDS).setScreenToBindSize(0, this.base_rows,
                                                    base_cols,alternate_rows,alternate_cols);
                    if (bindSizeSet == false) {
                        response_status = RESPONSE_FLAG_NEGATIVE_RESPONSE;
                        response_data = RESPONSE_DATA_INVALID_COMMAND;
                        current_mode = MODE_SSCP_LU;
                        oia.setReadyConnect(5,"p");
                    }

                    if (Transport.trace && bindSizeSet)
                      logRASObj.traceMessage("---" + tpN + ": Using Bind Screen size type x00 and x02.");
                }
                break;
            case 0x03:
                this.base_rows = 24;
                base_cols = 80;
                if (session.useBindScreenSize()) {
                    // Types other than 0x00 and 0x02 pass the type value itself, and 0x03 and 0x7E
                    // pass zero alternate sizes.
                    boolean bindSizeSet = ((DS3270)aDS).setScreenToBindSize(base_rows & 0x7F,this.base_rows,base_cols,0,0);
                    if (bindSizeSet == false) {
                        response_status = RESPONSE_FLAG_NEGATIVE_RESPONSE;
                        response_data = RESPONSE_DATA_INVALID_COMMAND;
                        current_mode = MODE_SSCP_LU;
                        oia.setReadyConnect(5,"p");
                    }

                    if (Transport.trace && bindSizeSet)
                      logRASObj.traceMessage("---" + tpN + ": Using Bind Screen size type x03.");
                }
                break;
            case 0x7E:
                alternate_rows = this.base_rows;
                alternate_cols = base_cols;
                if (session.useBindScreenSize()) {
                    boolean bindSizeSet = ((DS3270)aDS).setScreenToBindSize(base_rows & 0x7F,this.base_rows,base_cols,0,0);
                    if (bindSizeSet == false) {
                        response_status = RESPONSE_FLAG_NEGATIVE_RESPONSE;
                        response_data = RESPONSE_DATA_INVALID_COMMAND;
                        current_mode = MODE_SSCP_LU;
                        oia.setReadyConnect(5,"p");
                    }

                    if (Transport.trace && bindSizeSet)
                      logRASObj.traceMessage("---TN3270: Using Bind Screen size type x7E.");
                }
                break;
            case 0x7F:
                if (session.useBindScreenSize()) {
                    boolean bindSizeSet = ((DS3270)aDS).setScreenToBindSize(base_rows & 0x7F,this.base_rows,base_cols,alternate_rows,alternate_cols);
                    if (bindSizeSet == false) {
                        response_status = RESPONSE_FLAG_NEGATIVE_RESPONSE;
                        response_data = RESPONSE_DATA_INVALID_COMMAND;
                        current_mode = MODE_SSCP_LU;
                        oia.setReadyConnect(5,"p");
                    }

                    if (Transport.trace && bindSizeSet)
                      logRASObj.traceMessage("---" + tpN + ": Using Bind Screen size type x7f.");
                }

                break;

            default:
                {
                    response_status = RESPONSE_FLAG_NEGATIVE_RESPONSE;
                    response_data = RESPONSE_DATA_INVALID_COMMAND;
                    current_mode = MODE_SSCP_LU;
                    oia.setReadyConnect(5,"p");
                }
                break;
            }
        }

        // Incremented after every byte, so bytes past offset 24 are ignored.
        bind_index++;

    }

    /**
     * Process the unbind data string.
     * @param reason The reason code for the unbind
     */
    protected void process_unbind(short reason) {
        // The reason is not used. Every UNBIND drops the active BIND, clears the screen, unlocks
        // the keyboard and homes the cursor, leaving current_mode as it is.
        bind_received = false;
        aPS.clearScreen();
        aDS.unlock_pending = true;
        aDS.endOfRecord();
        CursorPos = 0;
    }

    /**
     * Send the response string.
     */
    protected void send_response(short response_status, short response_data,
                                 int seq) {
        byte[] msg = new byte[10];
        int i = 0;

        // The header has data type RESPONSE (0x02) with 0x00 in the request-flag slot. It is
        // followed by the status, the sequence number with 0xFF bytes doubled, one response data
        // byte and IAC EOR, and ten bytes fit the case where both sequence bytes are 0xFF.
        msg[i++] = (byte)0x02;
        msg[i++] = (byte)0x00; // respond to what data type
        msg[i++] = (byte)response_status; // positive/negative response flag
        msg[i++] = (byte)((seq >> 8) & 0xFF); // sequence number
        if (((seq >> 8) & 0xFF) == 0xFF)
            msg[i++] = (byte)0xFF; // sequence number
        msg[i++] = (byte)(seq & 0xFF); // sequence number
        if ((seq & 0xFF) == 0xFF)
            msg[i++] = (byte)0xFF; // sequence number
        msg[i++] = (byte)response_data;

        msg[i++] = (byte)0xFF; // end of data flag
        msg[i++] = (byte)0xEF; // end of data flag
        super.send(msg, i);
    }

    /**
     * Process the subnegotiation parameters for TN3270E.
     * @param type The subnegotiation data type
     * @param a_code The code string
     * @param start The start offset within the code string
     * @param finish The end offset within the code string
     * @return The value
     */
    protected short process_SB(short type, short[] a_code, int start, int finish) {
        // Returns the next subnegotiation state for the byte at start. TELOPT_TN3270E leads to
        // SB_3270E, where SEND, DEVICE_TYPE or FUNCTIONS select a sub-state, and the byte after
        // that dispatches to a handler. Handlers get finish - start, the remaining length, and the
        // parent's process_SB runs afterwards too; unmatched bytes go only to the parent.
        short c = a_code[start];

        switch (type) {
        case 0 : // Subnegotiation
            switch (c) {
            case TELOPT_TN3270E :
                StatusDisplay(DEBUG_TRACE, "TELOPT_TN3270E");
                return SB_3270E;
            default :
                return super.process_SB(type, a_code, start, finish);
            }
        case SB_3270E :
            switch (c) {
            case TN3270E_SEND :
                return SB_TN3270E_SEND;
            case TN3270E_DEVICE_TYPE :
                return SB_TN3270E_DEVICE_TYPE;
            case TN3270E_FUNCTIONS :
                return SB_TN3270E_FUNCTIONS;
            default :
                return super.process_SB(type, a_code, start, finish);
            }
        case SB_TN3270E_SEND :
            switch (c) {
            case TN3270E_DEVICE_TYPE :
                // After the handler, the case continues into default, so the parent sees the byte
                // as well.
                Process_SB_TN3270E_SEND_DEVICE_TYPE(a_code, start, finish - start);
            default :
                return super.process_SB(type, a_code, start, finish);
            }
        case SB_TN3270E_DEVICE_TYPE :
            switch (c) {
            case TN3270E_IS :
                Process_SB_TN3270E_DEVICE_TYPE_IS(a_code, start, finish - start);
                return super.process_SB(type, a_code, start, finish);
            case TN3270E_REJECT :
                Process_SB_TN3270E_DEVICE_TYPE_REJECT(a_code, start, finish - start);
            default :
                return super.process_SB(type, a_code, start, finish);
            }
        case SB_TN3270E_FUNCTIONS :
            switch (c) {
            case TN3270E_REQUEST :
                Process_SB_TN3270E_FUNCTIONS_REQUEST(a_code, start, finish - start);
                return super.process_SB(type, a_code, start, finish);
            case TN3270E_IS :
                Process_SB_TN3270E_FUNCTIONS_IS(a_code, start, finish - start);
            default :
                return super.process_SB(type, a_code, start, finish);
            }
        default :
            return super.process_SB(type, a_code, start, finish);
        }
    }

    /**
     * Send the device type (SB TN3270E SEND DEVICE-TYPE).
     * @param a_code The code string
     * @param start The start offset within the code string
     * @param finish The length of the data
     */
    protected void Process_SB_TN3270E_SEND_DEVICE_TYPE(short[] a_code, int start,
            int finish) {

        // Replies with CONNECT unless assocLU selects ASSOCIATE; that byte is only written when
        // LUname is set.
        StatusDisplay(FUNCTION_TRACE, "Process_SB_TN3270E_SEND_DEVICE_TYPE Entry");

        if (!assocLU)
            Send_Device_type_Request(TN3270E_CONNECT);
        else
            Send_Device_type_Request(TN3270E_ASSOCIATE);

        StatusDisplay(FUNCTION_TRACE, "Process_SB_TN3270E_SEND_DEVICE_TYPE Exit");
   }

    /**
     * Process the device type reject.
     * @param a_code The code string
     * @param start The start offset within the code string
     * @param finish The length of the data
     */
    protected void Process_SB_TN3270E_DEVICE_TYPE_REJECT(short[] a_code, int start,
            int finish) {

        // The reason code at a_code[4] decides the outcome. CONN_PARTNER resends the request as
        // ASSOCIATE, DEVICE_IN_USE and INV_DEVICE_NAME mark the session restartable, and every
        // other code marks it not restartable. A zero length returns before anything is set.
        StatusDisplay(FUNCTION_TRACE, "Process_SB_TN3270E_DEVICE_TYPE_REJECT Entry");

       int len = terminalType.length();
       if (finish == 0)
          return;

       switch (a_code[4]) {
       case CONN_PARTNER:
          if (Transport.trace) {
              logRASObj.traceMessage("<--" + tpN + ": Response      IAC SB TN3270E DEVICE_TYPE REQUEST ");
          }
          Send_Device_type_Request(TN3270E_ASSOCIATE);
          isRestartable = false;
          break;
       case DEVICE_IN_USE:
          endingOIA = 654;
          isRestartable = true;
          if (Transport.trace) {
            logRASObj.traceMessage("---" + tpN + ": The requested LU name is already associated with another Telnet session.");
          }
          break;
       case INV_DEVICE_NAME:
          endingOIA = 654;
          isRestartable = true;
          if (Transport.trace) {
            logRASObj.traceMessage("---" + tpN + ": The specified LU name is not known to the server.");
          }
          break;
       case INV_DEVICE_TYPE:
          endingOIA = 654;
          isRestartable = false;
          if (Transport.trace) {
            logRASObj.traceMessage("---" + tpN + ": The server does not support the requested LU type.");
          }
          break;
       case TYPE_NAME_ERROR:
          endingOIA = 654;
          isRestartable = false;
          if (Transport.trace) {
            logRASObj.traceMessage("---" + tpN + ": The requested LU name is not compatible with the requested LU type.");
          }
          break;
       case UNSUPPORTED_REQ:
          endingOIA = 654;
          isRestartable = false;
          if (Transport.trace) {
            logRASObj.traceMessage("---" + tpN + ": The server is unable to process this type of request.");
          }
          break;
       default:
          endingOIA = 654;
          isRestartable = false;
          if (Transport.trace) {
            logRASObj.traceMessage("---" + tpN + ": An unknown error occurs during DEVICE_TYPE negotiation.");
          }
          break;
       }
       // The OIA do-not-enter indicator is set for every code, including CONN_PARTNER, which keeps
       // the previous endingOIA.
       oia.setDoNotEnter(9, endingOIA);

       StatusDisplay(FUNCTION_TRACE, "Process_SB_TN3270E_DEVICE_TYPE_REJECT Exit");
    }

    /**
     * Process the device type is.
     * @param a_code The code string
     * @param start The start offset within the code string
     * @param finish The length of the data
     */
    private void Process_SB_TN3270E_DEVICE_TYPE_IS(short[] a_code, int start,
            int finish) {

        StatusDisplay(FUNCTION_TRACE, "Process_SB_TN3270E_DEVICE_TYPE_IS Entry");

        // The bytes after the IS byte become a string, one char per byte.
        StringBuffer buffer = new StringBuffer();
        int id = start + 1;

        for (int i = 1; i < finish; i++) {
            buffer.append((char)a_code[id++]);
        }
        String recv_dev_type = new String(buffer);

        int loc;
        // The CONNECT byte (1) separates the type from the device name; for example, the text T,
        // 0x01, LU1 gives device_type T and device_name LU1. With no separator the whole text is
        // the type, a leading separator keeps the old device_type, and a trailing one leaves no
        // name.
        loc = recv_dev_type.indexOf(TN3270E_CONNECT);

        if (loc == -1)
            device_type = recv_dev_type;
        else {
            if (loc != 0)
                device_type = recv_dev_type.substring(0, loc);

            if (loc != (recv_dev_type.length() - 1)) {

                // A received name is reported to the session, and display sessions record it for
                // this host and port until terminate removes it.
                device_name = recv_dev_type.substring(loc + 1);
                session.SetDeviceName(device_name);
                session.SetCommStatus(6, true);

                if (!printer_session)
                    addDeviceName(device_name, originalHost, port);
            }
        }

        // The FUNCTIONS REQUEST needs at most eleven bytes (IAC SB, option, FUNCTIONS, REQUEST,
        // four function codes, IAC SE), so the terminalType length only adds spare room.
        byte[] availdata3 = new byte[terminalType.length() + 11];
        if (Transport.trace) {
            logRASObj.traceMessage("<--" + tpN + ": Response      IAC SB TN3270E FUNCTIONS REQUEST ");
        }
        int i = 0;
        availdata3[i++] = (byte)0xFF;
        availdata3[i++] = (byte)0xFA;
        availdata3[i++] = (byte)TELOPT_TN3270E;
        availdata3[i++] = (byte)TN3270E_FUNCTIONS;
        availdata3[i++] = (byte)TN3270E_REQUEST;
        // Printers ask for BIND_IMAGE, DATA_STREAM_CTL, RESPONSES and SCS_CTL_CODES; displays ask
        // for BIND_IMAGE, RESPONSES and SYSREQ.
        if (printer_session) {
          availdata3[i++] = (byte)TN3270E_BIND_IMAGE;
          availdata3[i++] = (byte)TN3270E_DATA_STREAM_CTL;
          availdata3[i++] = (byte)TN3270E_RESPONSES;
          availdata3[i++] = (byte)TN3270E_SCS_CTL_CODES;
        } else {
          availdata3[i++] = (byte)TN3270E_BIND_IMAGE;
          availdata3[i++] = (byte)TN3270E_RESPONSES;
          availdata3[i++] = (byte)TN3270E_SYSREQ;
        }

        availdata3[i++] = (byte)0xFF;
        availdata3[i++] = (byte)0xF0;
        super.send(availdata3, i);

        StatusDisplay(FUNCTION_TRACE, "Process_SB_TN3270E_DEVICE_TYPE_IS Exit");
   }

    private void Process_SB_TN3270E_FUNCTIONS_REQUEST(short[] a_code, int start,
            int finish) {

        StatusDisplay(FUNCTION_TRACE, "Process_SB_TN3270E_FUNCTIONS_REQUEST Entry");

        // The server's list is marked in function_requests, ignoring codes outside 0 to 4, and
        // functions is replaced by a fresh array that holds only what this reply grants.
        boolean[] function_requests = new boolean[5];
        functions = new boolean[5];

        int i = 0;
        int k = 0;
        int id = start + 1;

        for (k = 1; k <= finish - 1; k++) {
           if ((a_code[id] >= 0) && (a_code[id] <= 4))
              function_requests[a_code[id]] = true;
           id++;
        }

        byte[] availdata3 = new byte[terminalType.length() + 11];

        if (Transport.trace) {
               logRASObj.traceMessage("<--" + tpN + ": Response      IAC SB TN3270E FUNCTIONS REQUEST ");
        }
        i = 0;
        availdata3[i++] = (byte)0xFF;
        availdata3[i++] = (byte)0xFA;
        availdata3[i++] = (byte)TELOPT_TN3270E;
        availdata3[i++] = (byte)TN3270E_FUNCTIONS;

        // A printer answers with REQUEST if SYSREQ was asked for; otherwise it agrees with IS and
        // enables TN3270E. In both cases it lists those requested functions that are among its
        // four.
        if (printer_session) {
          if (function_requests[TN3270E_SYSREQ]) {
            availdata3[i++] = (byte)TN3270E_REQUEST; // return another
                                                     // TN3270E_FUNCTIONS
                                                     // TN3270E_REQUEST
          } else {
            availdata3[i++] = (byte)TN3270E_IS;
            tn3270e_enabled = true;
            TN3270E_partner = true;
            if (sessionType == 5)
              tpN = "TN3270E";
          }

          if (function_requests[TN3270E_BIND_IMAGE]) {
            availdata3[i++] = (byte)TN3270E_BIND_IMAGE;
            functions[TN3270E_BIND_IMAGE] = true;
          }
          if (function_requests[TN3270E_DATA_STREAM_CTL]) {
            availdata3[i++] = (byte)TN3270E_DATA_STREAM_CTL;
            functions[TN3270E_DATA_STREAM_CTL] = true;
          }
          if (function_requests[TN3270E_RESPONSES]) {
            availdata3[i++] = (byte)TN3270E_RESPONSES;
            functions[TN3270E_RESPONSES] = true;
          }
          if (function_requests[TN3270E_SCS_CTL_CODES]) {
            availdata3[i++] = (byte)TN3270E_SCS_CTL_CODES;
            functions[TN3270E_SCS_CTL_CODES] = true;
          }
        } else { //host
          // A display answers with REQUEST if DATA_STREAM_CTL or SCS_CTL_CODES was asked for, and
          // otherwise agrees with IS; for example, a request of 0, 2 and 4 gets IS 0 2 4 and
          // enables TN3270E.
          if (function_requests[TN3270E_DATA_STREAM_CTL] ||
              function_requests[TN3270E_SCS_CTL_CODES]) {
            availdata3[i++] = (byte)TN3270E_REQUEST;
          } else {
            availdata3[i++] = (byte)TN3270E_IS;
            tn3270e_enabled = true;
            TN3270E_partner = true;
            tpN = "TN3270E";
          }
          if (function_requests[TN3270E_BIND_IMAGE]) {
            availdata3[i++] = (byte)TN3270E_BIND_IMAGE;
            functions[TN3270E_BIND_IMAGE] = true;
          }
          if (function_requests[TN3270E_RESPONSES]) {
            availdata3[i++] = (byte)TN3270E_RESPONSES;
            functions[TN3270E_RESPONSES] = true;
          }
          if (function_requests[TN3270E_SYSREQ]) {
            availdata3[i++] = (byte)TN3270E_SYSREQ;
            functions[TN3270E_SYSREQ] = true;
          }
        } //end of host

        availdata3[i++] = (byte)0xFF; // end of data flag
        availdata3[i++] = (byte)0xF0;
        super.send(availdata3, i);

        StatusDisplay(FUNCTION_TRACE, "Process_SB_TN3270E_FUNCTIONS_REQUEST Exit");
    }

    private void Process_SB_TN3270E_FUNCTIONS_IS(short[] a_code, int start, int finish) {

        StatusDisplay(FUNCTION_TRACE, "Process_SB_TN3270E_FUNCTIONS_IS Entry");

        if (Transport.trace) {
            logRASObj.traceMessage("<--" + tpN + ": Response      IAC SB TN3270E FUNCTION IS ");
        }

          // As in process_outbound, if TLS was required but has not finished, the session ends
          // instead of enabling TN3270E.
          if (isNegTLS && (tnNegState != STARTTLS_SECURE)) {

            // TLS negotiation did not complete
            isRestartable = true;
            oia.setDoNotEnter(9, 664);
            session.SetCommError(new ECLErr("Telnet3270E(2)","ECL0037",originalHost + ":" + Integer.toString(port)));
            terminate();
          }
          else {

            tn3270e_enabled = true;
            TN3270E_partner = true;
            if ((sessionType == 5) ||
                (sessionType == 1))
              tpN = "TN3270E";
            // A printer becomes ready at once. A display, on its first FUNCTIONS IS only, enters
            // SSCP-LU mode with input inhibited, primes the cursor sequence and unlocks the
            // keyboard.
            if (printer_session) {
              oia.setReadyConnect(5,"p");
              aDS.unlock_pending = true;
              aDS.endOfRecord();
            }
            else {
              if (!connReadyEvt) {
                session.SetCommStatus(5, true);
                connReadyEvt = true;
                current_mode = ProcessChangeMode(current_mode, MODE_SSCP_LU);
                SCS_initialize_outbound();
                oia.setReadyConnect(6,"?");
                mode_SSCP_input_inhibited = true;

                aDS.unlock_pending = true;
                aDS.endOfRecord();
                aPS.endOfRecord();
              }
            }
          }

          StatusDisplay(FUNCTION_TRACE, "Process_SB_TN3270E_FUNCTIONS_IS Exit");
      }

    protected void Send_Device_type_Request(short req) {

        StatusDisplay(FUNCTION_TRACE, "Send_Device_type_Request Entry");

        // The length covers IAC SB, option, DEVICE_TYPE, REQUEST, the terminal type, IAC SE and
        // one connect-or-associate byte, and the LU name adds its own length. Without an LU name,
        // one byte stays unused.
        int len = terminalType.length() + 8;
        if (LUname != null)
          len += LUname.length();
        byte[] availdata3 = new byte[len];
        if (Transport.trace) {
          logRASObj.traceMessage("<--" + tpN + ": Response      IAC SB TN3270E DEVICE_TYPE REQUEST ");
        }
        int i = 0;
        availdata3[i++] = (byte)0xFF;
        availdata3[i++] = (byte)0xFA;
        availdata3[i++] = (byte)TELOPT_TN3270E;
        availdata3[i++] = (byte)TN3270E_DEVICE_TYPE;
        availdata3[i++] = (byte)TN3270E_REQUEST;
        // Each char is written as its low byte.
        for (int j = 0; j != terminalType.length(); j++) {
            availdata3[i++] = (byte)terminalType.charAt(j);
        }

        // The connect-or-associate byte and the name are sent only when an LU name exists.
        if (LUname != null) {
            availdata3[i++] = (byte)req; // connect or associate
            for (int j = 0; j != LUname.length(); j++) {
                availdata3[i++] = (byte)LUname.charAt(j);
            }
        }

        availdata3[i++] = (byte)0xFF; // end of data flag
        availdata3[i++] = (byte)0xF0;
        super.send(availdata3, i);

        StatusDisplay(FUNCTION_TRACE, "Send_Device_type_Request Exit");
    }

    protected void Process_SB_TERMINAL_TYPE_SEND(short[] a_code, int start, int finish) {
        // Without an LU name, the parent's reply is used; with one, the terminal type is sent as
        // type@name.
        if (LUname == null) {
            super.Process_SB_TERMINAL_TYPE_SEND(a_code, start, finish);
            return;
        }
        // Four leading bytes, the 0x40 separator and IAC SE make up the seven bytes added to the
        // two string lengths.
        byte[] availdata = new byte[terminalType.length() + LUname.length() + 7];

        if (Transport.trace) {
            logRASObj.traceMessage("<--" + tpN + ": Response      IAC SB TERMINAL_TYPE IS " +
                                    terminalType + "@" + LUname + " IAC SE ");
        }
        int i = 0;
        availdata[i++] = (byte)0xFF;
        availdata[i++] = (byte)0xFA;
        availdata[i++] = (byte)24; // terminal type option
        availdata[i++] = (byte)0x00;

        for (int j = 0; j != terminalType.length(); j++) {
            availdata[i++] = (byte)terminalType.charAt(j);
        }
        availdata[i++] = (byte)0x40; // "@"
        for (int j = 0; j != LUname.length(); j++) {
            availdata[i++] = (byte)LUname.charAt(j);
        }
        availdata[i++] = (byte)0xFF; // end of data flag
        availdata[i++] = (byte)0xF0;

        super.send(availdata, i);

    }
    protected void setReadyConnect() {
       // In plain TN3270 no DEVICE-TYPE IS names the device, so the configured LU name is reported
       // as the device name before the parent signals ready.
       if (!tn3270e_enabled) {
            if (LUname != null) {
                device_name = LUname;
                session.SetDeviceName(device_name);
            }
        }
        super.setReadyConnect();
    }

    /**
     * Add the device name to our list of display devices.
     * @param deviceName the device name.
     */
    private static void addDeviceName(String deviceName, String originalHost,
                                      int port) {
        // The key is the host string followed by the port number, so host h and port 23 give h23.
        // All access is synchronized on the shared table, and a repeated name is added again.
        synchronized (TerminalSessions) {

            Vector curTermName = (Vector)TerminalSessions.get(originalHost + port);

            if (curTermName == null) {
                curTermName = new Vector();
                TerminalSessions.put(originalHost + port, curTermName);
            }

            curTermName.addElement(deviceName);
        }
    }

    /**
     * Remove the device name from our list of display devices.
     * @param deviceName the device name.
     */
    private static void removeDeviceName(String deviceName,
                                         String originalHost, int port) {
        synchronized (TerminalSessions) {

            // Scans the vector for this host and port and removes entries equal to deviceName. An
            // unknown key leaves the table as it is, and the vector stays in the table even when
            // emptied.
            Vector curTermName = (Vector)TerminalSessions.get(originalHost + port);

            if (curTermName != null) {

                for (int i = 0; i < curTermName.size(); i++)
                    if (deviceName.equals(curTermName.elementAt(i)))
                        curTermName.removeElementAt(i);
            }
        }
    }

    /**
     * Get display device name for this host.
     * @return Vector of device names belonging to this host.
     */
    protected static Vector getDeviceName(String originalHost, int port) {
        synchronized(TerminalSessions) {
          // Returns a shallow copy so that callers can iterate without holding the lock, or null
          // when no name was recorded for this host and port.
          if (TerminalSessions.get(originalHost + port) == null)
              return null;
          else
              return (Vector)((Vector)TerminalSessions.get(originalHost + port)).clone();
        }
    }

    /**
     * Empty, so the trace calls throughout this class do nothing unless a subclass overrides it.
     */
    public void StatusDisplay(int type, String Status) {
    }
}
