package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.HOD.common.Tools;

import java.util.Properties;

/**
* Telnet option negotiation and data stream handling.
*/
public class Telnet extends Transport {

  static final String copyright =
    "Licensed Materials - Property of Example Corp\n" +
    "5648-D70\n" +
    "(C)Copyright Example Corp. 1996, 2000 All Rights Reserved\n" +
    "US Government Users Restricted Rights - Use, duplication\n" +
    "or disclosure restricted by GSA ADP Schedule Contract with\n" +
    "Example Corp.\n\n";

/** Negotiation state of each telnet option. */
    protected int[] optstate = new int[256];

/** Number of entries in telopts. */
    static final short NTELOPTS = 47;

/** Telnet option names, indexed by option code. */
  protected static String[] telopts = {
    "BINARY               ",
    "ECHO                 ",
    "RCP                  ",
    "SUPPRESS GO AHEAD    ",
    "NAME                 ",
    "STATUS               ",
    "TIMING MARK          ",
    "RCTE                 ",
    "NAOL                 ",
    "NAOP                 ",
    "NAOCRD               ",
    "NAOHTS               ",
    "NAOHTD               ",
    "NAOFFD               ",
    "NAOVTS               ",
    "NAOVTD               ",
    "NAOLFD               ",
    "EXTEND ASCII         ",
    "LOGOUT               ",
    "BYTE MACRO           ",
    "DATA ENTRY TERMINAL  ",
    "SUPDUP               ",
    "SUPDUP OUTPUT        ",
    "SEND LOCATION        ",
    "TERMINAL TYPE        ",
    "END OF RECORD        ", /* 0x19 */

    "UNSUPPORTED - 0x1A   ",
    "UNSUPPORTED - 0x1B   ",
    "UNSUPPORTED - 0x1C   ",
    "UNSUPPORTED - 0x1D   ",
    "UNSUPPORTED - 0x1E   ",
    "UNSUPPORTED - 0x1F   ",

    "UNSUPPORTED - 0x20   ", /* 0x20 */
    "UNSUPPORTED - 0x21   ",
    "UNSUPPORTED - 0x22   ",
    "UNSUPPORTED - 0x23   ",
    "UNSUPPORTED - 0x24   ",
    "UNSUPPORTED - 0x25   ",
    "UNSUPPORTED - 0x26   ",

    "NEW-ENVIRON          ", /* 0x27 */
    "TN3270-E             ", /* 0x28 */

    "UNSUPPORTED - 0x29   ",
    "UNSUPPORTED - 0x2A   ",
    "UNSUPPORTED - 0x2B   ",
    "UNSUPPORTED - 0x2C   ",
    "UNSUPPORTED - 0x2D   ",
    "STARTTLS             "
  };

    /**
     * Command names cover codes 239 to 255, that is CMD_START through CMD_START + 16.
     */
    static final short NTELCMDS = 17;
    static final short CMD_START = (short)239;

/** Telnet command names, indexed by command code - CMD_START. */
    static String[] telcmds = {
        "EOR    ",
        "SE     ",
        "NOP    ",
        "DM     ",
        "BREAK  ",
        "IP     ",
        "AO     ",
        "AYT    ",
        "EC     ",
        "EL     ",
        "GA     ",
        "SB     ",
        "WILL   ",
        "WONT   ",
        "DO     ",
        "DONT   ",
        "IAC    "
    };

    protected String terminalType;
    protected boolean printer_session;
    protected boolean badNegotiation;

    protected ECLSession session;
    protected int sessionType;

/** True once the connection-ready status has been signalled. */
    protected boolean connReadyEvt = false;

    static final short TNS_DATA =           0;
    static final short TNS_IAC =            1;
    static final short TNS_IAC_CMD =        2;
    static final short TNS_SB =             3;
    static final short TNS_SB_IAC =         4;
    static final short TNS_SB_IAC_CMD =     5;

    private int state = TNS_DATA;
    private int cmd;

    static final short STARTTLS_INIT = 0;
    static final short STARTTLS_WILL = 1;
    static final short STARTTLS_SECURE = 2;

    protected int tnNegState = STARTTLS_INIT;

    short sb_buffer[] = new short[64];
    int sb_buffer_index;

    byte[] override_ATTN;


    /**
     * Must equal the length of newEnvUserVarString, because the USERVAR match loop indexes that
     * array up to this value.
     */
    static final int MAX_ELF_USERVAR = 3;
    static final int NE_IBMELF = 0;
    static final int NE_IBMAPPLID = 1;
    static final int NE_IBMCERTIFICATE = 2;

    static final String NE_YES= "YES";
    static final int[] newEnvUserVarExpressLogon = {NE_IBMELF, NE_IBMAPPLID, NE_IBMCERTIFICATE};
    static final String[] newEnvUserVarString = {"IBMELF", "IBMAPPLID", "IBMCERTIFICATE"};

    private Properties propNewEnvVars;
    private boolean bExpressLogon  = false;
    private boolean bApplIDSent  = false;
    private boolean bCertificateSent  = false;

   public static final short FUNCTION_TRACE       = 0x0001;
   public static final short DEBUG_TRACE       = 0x0002;



/**
* Telnet constructor.
*
*  @param terminalType the terminal type
*  @param session  the current session.
*  @param aPS  the presentation space
*  @param aDS  the terminal data stream
*
*/

    public Telnet(String terminalType, ECLSession session,
                    ECLPS aPS, DataStream aDS)
    {
        super(session, aPS, aDS);

        // Zero is the refuse-all state in negotiate(), so any option that reset() does not set is
        // refused.
        for (int i=0; i<256; ++i) {
            optstate[i] = 0;
        }

        this.session = session;
        this.terminalType = terminalType;
        sessionType = this.session.GetConnType();
        init_tpN(sessionType);

        // Use Custom ATTN Key Value, if defined
      String attnStr = this.session.customATTNkeyValue();
      // A custom ATTN string that is empty or not valid hex leaves override_ATTN null, and the
      // default sequence is used.
      if (attnStr != null)
        override_ATTN = setCustomATTNkeyValue(attnStr);

        // reset() runs after sessionType is set, because it picks the NEW-ENVIRON state from it.
        reset();

    }

    /**
     * Only the options named below are reset. Every other optstate entry keeps its value across
     * reset().
     */
    public void reset() {
        state = TNS_DATA;
        // A DSVT data stream starts non-binary, with only TERMINAL TYPE, ECHO and SUPPRESS GO
        // AHEAD willing. Other streams start binary with BINARY and END OF RECORD also willing,
        // and SUPPRESS GO AHEAD uses its own 1/2/3 sequence.
        if (Tools.isInstanceOf(aDS, "com.ibm.eNetwork.ECL.DSVT")) {
            binary = false;
            printer_session = false;
            badNegotiation = false;
            connReadyEvt = false;
            optstate[24] = -1;  // TERMINAL TYPE
            optstate[1] = -1;   // ECHO
            optstate[3] = -1;   // SUPPRESS GO AHEAD
        } else {
            binary = true;
            printer_session = false;
            badNegotiation = true;
            connReadyEvt = false;
            optstate[6] = 0;    // TIMING MARK
            optstate[24] = -1;  // TERMINAL TYPE
            optstate[0] = -1;   // BINARY
            optstate[25] = -1;  // END OF RECORD
            optstate[3] = 1;    // SUPPRESS GO AHEAD
            optstate[1] = -1;   // ECHO

            // NEW-ENVIRON is willing for session types 2 and 6 and waits for the host's DO for
            // type 1. Any other type keeps its current state.
            if (sessionType == 2 || sessionType == 6) {
               optstate[39] = -1; // NEW-ENVIRON
            } else if (sessionType == 1) {
               optstate[39] = -3; // NEW-ENVIRON, waiting for do
            }

            // If the session is secure then must negotiate TLS and complete this before
            // anything else with the host
            if (session.getSSL() && session.getNegotiateTLS())
            {
               // Moving STARTTLS_WILL back to STARTTLS_INIT makes the next receive() send WILL
               // STARTTLS again.
               switch(tnNegState)
               {
                   case STARTTLS_WILL: // to handle the case where we get a do STARTTLS before sending our will
                      optstate[46]  = -3;  // STARTTLS, waiting for do
                      tnNegState = STARTTLS_INIT;
                      break;

                   case STARTTLS_INIT: // STARTTLS negotiation required but no will STARTTLS sent yet so
                      optstate[46]  = -3;  // STARTTLS, waiting for do
                      break;

                   case STARTTLS_SECURE: // STARTTLS negotiation successful; keep it only while
                                         // the socket is still connected, otherwise restart
                                         // the STARTTLS negotiation.
                      if (session.isConnected() != true) {
                         optstate[46]  = -3;  // STARTTLS, waiting for do
                         tnNegState = STARTTLS_INIT;
                      }
                      break;
               }
            }
        }
    }

    /**
     * Converts any custom ATTN key string to a byte array.
     * Expected input is a HEX character string for each code point in the ATTN key.
     *
     * @return  A byte array; null for default ATTN
     *             or error of any kind
     *
     */
    private byte[] setCustomATTNkeyValue(String s)
    {
      // if empty value, use default
      if(s.length() == 0)
        return null;

      // make even number of digits if odd number
      if (s.length() % 2 != 0)
          s = s.concat("0");

      // get string length
      int length = s.length();

      // setup array
      byte[] ATTNkeys = new byte[length/2];

      // convert the string to a byte array
      int j = 0;
      // Pairs of hex digits become bytes, so "1A2B" gives {0x1A, 0x2B}. An odd-length string gets
      // a trailing 0, so "F" becomes "F0" and gives {0xF0}. One bad pair makes the whole value
      // null.
      for (int i = 0; i < length; i += 2) {

          // convert each pair of HEX characters to a single point in the byte array
          String hexString = s.substring(i,i+2);

          try{
              Integer convert = Integer.valueOf(hexString,16);
              // Two hex digits are at most 255 and byteValue keeps the low 8 bits, so "FF" is
              // stored as (byte)-1.
              ATTNkeys[j++] = convert.byteValue();

          }catch(NumberFormatException ex)
          {
              if(Transport.trace)
              {
                  logRASObj.traceMessage("Error parsing Custom ATTN Key Value; using default value.");
                  logRASObj.traceMessage("Custom ATTN Key Value = " + s);
              }

              return null;
          }
      }

     return ATTNkeys;
    }


    public void sendString(String data) {
        // Each char keeps only its low 8 bits.
        byte[] text = new byte[data.length()];
        for (int i = 0; i < data.length(); ++i) {
            text[i] = (byte)data.charAt(i);
        }

        send(text, data.length());
    }

/**
*  Sends the Attention Key.
*
*  Returns int, 0 if aid key not ATTN, 1 otherwise.
*
*  @param  aid  key to process
*
*  @return  int     returns 0 if aid key not ATTN
*                           or 1 otherwise.
*/
    public int aidkey(short aid) {
        // Aid 255 is ATTN. Any other aid sends nothing and returns 0.
        if (aid == 255) { // if Attention
            // if ATTN not overriden use default
            if (override_ATTN == null)
            {
                byte[] ATTN = new byte[5];
                // By the telcmds table, the last four bytes are IAC EOR and IAC BREAK: 0xEF and
                // 0xF3 less CMD_START give entries 0 and 4.
                ATTN[0] = (byte)0x6C;
                ATTN[1] = (byte)0xFF;
                ATTN[2] = (byte)0xEF;
                ATTN[3] = (byte)0xFF;
                ATTN[4] = (byte)0xF3;
                // Both ATTN forms go through superSend, so they are dropped while TLS is being
                // negotiated.
                superSend(ATTN, ATTN.length);
            }
            else
                superSend(override_ATTN, override_ATTN.length);

            return 1;
        } else {
            return 0;
        }
    }

/**
*  Receive_data processes the incoming data from the host.
*
*  @param  readBuf  data stream from host.
*  @param  readBufLen  length of data stream.
*/

    public void receive(byte[] readBuf, int readBufLen) {

        int outbound_index = 0;
        int c;
        // Each input byte adds at most one value here, so readBufLen is always enough room.
        short[] outbound = new short[readBufLen];

        session.GetOIA();

        if (trace)
            logRASObj.traceMessage("Receive_data count is " +
                               readBufLen +
                               ", " + tpN +
                               "::receive_data()");

    // process STARTTLS before any other choice
    if (session.getSSL() && session.getNegotiateTLS() && (tnNegState == STARTTLS_INIT))
    {
       // WILL STARTTLS goes out on the first read while tnNegState is STARTTLS_INIT, before any
       // byte of that read is parsed. It therefore comes before every other reply.
       sendCmd((short)251, 46); // WILL STARTTLS
       tnNegState = STARTTLS_WILL;
    }

        // Loop through each character in the buffer and process.
        // If the character is in the outbound text stream, save it in
        // the outbound buffer and process below after parsing the telnet
        // stream.
        //
        for (int buffer_index=0; buffer_index < readBufLen; buffer_index++) {

            // Masking turns the signed byte into 0 to 255, so (byte)0xFF gives 255 instead of -1.
            // The IAC tests and the optstate indexing depend on this.
            c = (int)readBuf[buffer_index] & 0x00ff;

            // state, cmd and the SB buffer are fields, so a command or subnegotiation split across
            // two reads carries on where the last call stopped.
            switch(state) {
            case TNS_DATA:
                if (c == 255) { // IAC
                    state = TNS_IAC;
                    break;
                }
                outbound[outbound_index++] = (short)c;
                break;

            case TNS_IAC:
                // IAC IAC is an escaped data byte 255.
                if (c == 255) { // IAC
                    outbound[outbound_index++] = (short)c;
                    state = TNS_DATA;
                    break;
                }

                // Data gathered so far is handed on before the command runs, which keeps data and
                // commands in their received order.
                if (outbound_index != 0) {
                    process_outbound(outbound, 0, outbound_index);
                    outbound_index = 0;
                }

                switch (c) {
                case 245: // AO
                    Process_AO();
                    state = TNS_DATA;
                    break;

                case 239: // EOR
                    if (trace)
                        logRASObj.traceMessage("--->" + tpN +
                        ": EOR command detected at position      " + buffer_index);
                    // The keyboard is unlocked only when EOR is the last byte of this read. An EOR
                    // followed by more data in the same read leaves it locked.
                    process_EOR(buffer_index == readBufLen - 1);
                    state = TNS_DATA;
                    break;

                case 240: // SE
                case 241: // NOP
                    state = TNS_DATA;
                    break;

                case 250: // SB
                    state = TNS_SB;
                    sb_buffer_index = 0;
                    break;

                default:
                    cmd = c;
                    state = TNS_IAC_CMD;
                    break;
                }
                break;

            case TNS_IAC_CMD:
                negotiate(cmd, c);
                state = TNS_DATA;
                break;

            case TNS_SB:
                if (c == 255) { // IAC
                    state = TNS_SB_IAC;
                    break;
                }

                // Subnegotiation bytes past the 64th are dropped, so decode_SB sees only the first
                // 64.
                if (sb_buffer_index < sb_buffer.length)
                    sb_buffer[sb_buffer_index++] = (short)c;
                break;

            case TNS_SB_IAC:
                switch (c) {
                // Inside SB, IAC SB, IAC EOR and IAC NOP are ignored and parsing stays in the
                // subnegotiation.
                case 250: // SB
                case 239: // EOR
                case 241: // NOP
                    state = TNS_SB;
                    break;

                // A command found inside SB is negotiated on its next byte, and parsing then
                // returns to SB.
                case 253: // DO
                case 254: // DONT
                    cmd = c;
                    state = TNS_SB_IAC_CMD;
                    break;

                case 255: // IAC
                    if (sb_buffer_index < sb_buffer.length)
                        sb_buffer[sb_buffer_index++] = (short)c;
                    state = TNS_SB;
                    break;

                case 240: // SE
                    // An empty IAC SB IAC SE is ignored.
                    if (sb_buffer_index != 0) {
                        decode_SB(sb_buffer, sb_buffer_index);
                        sb_buffer_index = 0;
                    }
                    state = TNS_DATA;
                    break;

                // IAC AO leaves the subnegotiation without decoding it. The next SB resets the
                // index.
                case 245: // AO
                    Process_AO();
                    state = TNS_DATA;
                    break;

                default:
                    cmd = c;
                    state = TNS_SB_IAC_CMD;
                    break;
                }
                break;

            case TNS_SB_IAC_CMD:
                negotiate(cmd, c);
                state = TNS_SB;
                break;
            }
        }

        // done parsing telnet header, if outbound data stream found, send it.
        //
        if (state == TNS_DATA || state == TNS_IAC) {
            // Only TNS_DATA and TNS_IAC can hold pending data, because leaving TNS_IAC for any
            // command flushes it first. A trailing IAC stays in the state field for the next read.
            if (outbound_index != 0) {
                process_outbound(outbound, 0, outbound_index);
                outbound_index = 0;
            }
        }
    }


/**
*  Process outbound data stream.
*  Signals the connection as ready before passing the data stream on.
*
*  @param   outbound  header of outbound data.
*  @param   index  index of outbound data stream.
*  @param   outboundlen  length of outbound data stream.
*
*/
    protected void process_outbound(short[] outbound, int index,
                                    int outboundlen ) {

        StatusDisplay(FUNCTION_TRACE,"process_outbound Entry");

        // The first data from the host marks the connection ready, once per reset().
        if (connReadyEvt != true) {
            setReadyConnect();
            connReadyEvt = true;
        }

        // Session type 1 locks the keyboard before each block of host data is passed on.
        if (sessionType == 1)
            aPS.lockKeyboard(7);
        aDS.receive(outbound, index, outboundlen);

        StatusDisplay(FUNCTION_TRACE,"process_outbound Exit");

    }

/**
 *  End Of Record (EOR) command processing for Telnet.
 *
 * @param   unlockKeyboard flag to unlock keyboard
 */
    protected void process_EOR(boolean unlockKeyboard) {

        aDS.setToInitState();
        aPS.endOfRecord();

        // An unlock is flagged only when the EOR ended the read and none is already pending. It is
        // flagged before aDS.endOfRecord() runs.
        if ((unlockKeyboard == true) && (aDS.unlockPending() == false)) {
            aDS.unlock_pending = true;
            if (trace)
                logRASObj.traceMessage("-->" + tpN +
                ": EOR keyboard unlock performed.");
        }

        aDS.endOfRecord();
    }

/**
 *  Abort Output command processing for Telnet.
 */
    protected void Process_AO() {}

/**
 *
 *  Decode the telnet header information.
 *
 *
 *  @param   buf  address of received buffer to process.
 *  @param   count  length of received buffer.
 *
 */
    private void decode_SB(short[] buf, int count) {

        short state = 0;

        // Example: IAC SB 24 1 IAC SE leaves buf = {24, 1} and count 2. Byte 0 selects state 1,
        // and byte 1 calls Process_SB_TERMINAL_TYPE_SEND with indx 1 and length 1. The 0 returned
        // then ends the loop, so only the first two bytes are walked here and handlers read the
        // rest from buf.
        for (int i = 0; i < count; ++i) {
            state = process_SB(state, buf, i, count);
            if (state == 0)
                break;
        }
    }

    protected short process_SB(short state, short[] buf, int indx, int length) {

        short opt = (short)buf[indx];

        switch(state) {
        case 0:
            switch(opt) {
            case 24: // TERMINAL TYPE
                return 1;

            case 39: // NEW-ENVIRON
                return 9;

            case 46: // STARTTLS
               // Any STARTTLS subnegotiation starts the TLS handshake, whatever its second byte,
               // and decoding stops after it.
               Process_SB_STARTTLS_FOLLOWS();
               break;

           default:
               return 0;
            }
            break;

        case 1:
            switch(opt) {
            case 0: // IS
                // indx points at the IS or SEND byte and the length counts from that byte, so
                // handlers find their data from indx + 1.
                Process_SB_TERMINAL_TYPE_IS(buf, indx, length - indx);
                break;
            case 1: // SEND
                Process_SB_TERMINAL_TYPE_SEND(buf, indx, length - indx);
                break;
            }
            break;

        case 9:
            switch(opt) {
            case 0: // IS
                Process_SB_NEW_ENVIRONMENT_IS(buf, indx, length - indx);
                break;
            case 1: // SEND
                Process_SB_NEW_ENVIRONMENT_SEND(buf, indx, length - indx);
                break;
            }
            break;
        }
        return 0;
    }

/**
*
* sends response if asked for terminal type.
*/
    protected void Process_SB_TERMINAL_TYPE_SEND(short[] buf, int indx, int length)
    {
        // IAC SB TERMINAL_TYPE_IS <tty> IAC SE
        byte[] result = new byte[terminalType.length() + 6 ];
        // The reply is 4 header bytes, the name, then IAC SE, hence length + 6. For example, a
        // 9-character type gives a 15-byte reply. Each char keeps only its low 8 bits.
        int index = 0;

        if (trace)
            logRASObj.traceMessage("<--" + tpN + ": Response      IAC SB TERMINAL_TYPE IS " + terminalType +
                        " IAC SE " );

        result[index++] = (byte)0xFF; // IAC
        result[index++] = (byte)0xFA; // SB
        result[index++] = (byte)24;   // TERMINAL TYPE
        result[index++] = (byte)0;    // IS

        for (int i = 0; i < terminalType.length(); ++i) {
            result[index++] = (byte)terminalType.charAt(i);
        }
        result[index++] = (byte)0xFF; // IAC
        result[index++] = (byte)0xF0; // SE
        superSend(result, index);
    }

/**
*
* Host reported terminal type; no action by default.
*/
    protected void Process_SB_TERMINAL_TYPE_IS(short[] buf, int indx, int length) {}

    /**
     * FOLLOWS is sent here only if negotiate() has not already sent it on DO STARTTLS.
     */
    protected void Process_SB_STARTTLS_FOLLOWS() {
        // Send IAC SB STARTTLS FOLLOWS if not already sent do not resend
       if (!negotiatingTLS)
           sendFollows();

       // start SSL handshake over the telnet channel
       if (trace)
           logRASObj.traceMessage("<--" + tpN + ": Process_SB_STARTTLS_FOLLOWS()" + tpN +
                        "Start SSL to secure the Telnet Socket" );

       // tnNegState must be STARTTLS_SECURE before reset() runs. reset() then keeps optstate[46]
       // while connected instead of arming STARTTLS again. On a nonzero return nothing here
       // changes.
       if (super.secureSocket() == 0)
       {
          tnNegState = STARTTLS_SECURE;
          // reset the telnet option state to initial state based on secure socket working
          reset();
       }
    }

    protected void sendFollows() {

         if (trace)
            logRASObj.traceMessage("<--" + tpN +
            ": Response      IAC SB STARTTLS FOLLOWS IAC SE ");

       // reply IAC,SB,STARTTLS,FOLLOWS,IAC,SE
       int index = 0;
       // The message must be sent before negotiatingTLS is set, because superSend drops everything
       // once it is true. After that, negotiation replies, subnegotiation replies and ATTN are all
       // dropped for as long as it stays true.
       byte[] result = new byte[6];

       result[index++] = (byte)0xFF; // IAC
       result[index++] = (byte)0xFA; // SB
       result[index++] = (byte)46;   // STARTTLS
       result[index++] = (byte)1;    // FOLLOWS
       result[index++] = (byte)0xFF; // IAC
       result[index++] = (byte)0xF0; // SE

       // send STARTTLS FOLLOWS telnet flow to host
       superSend(result, index);

       // indicate that STARTTLS negotiation is in progress so as to block any outbound
       // data from PS or other telnet negotiations

       negotiatingTLS = true;

       if (trace)
          logRASObj.traceMessage("---" + tpN +
                 ": Telnet.sendFollows() Do not respond to any more telnet flows until session is secure");
}


/**
*
* sends response if asked for new environment.
*
*  @param   buf  address of received buffer to process.
*  @param   indx  index into buffer of current anticipated header.
*  @param   length  of received buffer.
*/

    protected void Process_SB_NEW_ENVIRONMENT_SEND(short[] buf, int indx, int length)
    {
        if (trace)
            logRASObj.traceMessage("<--" + tpN +
            ": Response      IAC SB NEW-ENVIRON IS ... IAC SE" );

                /*
             * If we get SB NEW_ENVIRONMENT_SEND with no VALUES get defaults.
             * VAR     := 0
             * VALUE   := 1
             * USERVAR := 3
             *  IAC SE
             */

        byte[] result = new byte[1030 + length * envVarsLength()];
                int j = 0;

        result[j++] = (byte)0xFF; // IAC
        result[j++] = (byte)0xFA; // SB
        result[j++] = (byte)39;   // NEW-ENVIRON
        result[j++] = (byte)0;    // IS

        // Example: IAC SB 39 1 3 IAC SE gives buf = {39, 1, 3}, indx 1, length 2. The lone USERVAR
        // produces IAC SB 39 0, then 3 IBMELF 1 YES, then 3 IBMAPPLID 1 and 3 IBMCERTIFICATE 1,
        // each followed by its property value if one exists, and finally IAC SE.
        int[] intSend = newEnvUserVarExpressLogon;
        int intSendLength = intSend.length;

        boolean bMatchVar;

        // The loop starts after the SEND byte at buf[indx]. Each name runs up to the next VAR (0),
        // VALUE (1), USERVAR (3) or 0xFF.
        for (int i = indx+1; i < indx+length;i++)
        {
            switch ((int)buf[i])
            {
                case 0x00:        /* VAR */
                    result[j++] = 0;
                    ++i;
                    // A VAR with no name is answered with the bare VAR byte. A named VAR is echoed
                    // with its name and no VALUE.
                    if (i >= indx+length ||
                        buf[i] == 0 ||
                        buf[i] == 3 ||
                                buf[i] == 0xff)
                                        --i;
                    else
                    {
                        while (i < indx+length &&
                               buf[i] != 0 &&
                               buf[i] != 1 &&
                               buf[i] != 3 &&
                               buf[i] != 0xff)
                            result[j++] = (byte)buf[i++];
                        --i;
                    }
                    break;

                case 0x03:        /* USERVAR */
                    bMatchVar = false;

                      ++i;

                    // An empty USERVAR request gets all three user variables, in
                    // newEnvUserVarExpressLogon order.
                    if (i >= indx+length ||
                            buf[i] == 0 ||
                            buf[i] == 3 ||
                                    buf[i] == 0xff)
                        {
                            /* send our defaults */

                            for (int k = 0 ; k < intSendLength; k++)
                                j = insertVariable(intSend[k], result, j);
                        }
                    else
                    {
                        /* See if USERVAR matches one of our defined values */

                        int iIndex, jIndex, kIndex, varLen;

                        // Names are compared as a prefix of the following bytes, over the length
                        // of our name only.
                        for (iIndex = 0; iIndex < MAX_ELF_USERVAR; iIndex++)
                        {
                            varLen = newEnvUserVarString[iIndex].length();
                            byte[] theUserVar = newEnvUserVarString[iIndex].getBytes();
                            bMatchVar = true;

                            for (jIndex = 0;jIndex < varLen;jIndex++)
                            {
                                if (i+jIndex >= indx+length ||
                                    theUserVar[jIndex] != buf[i+jIndex])
                                {
                                    bMatchVar = false;
                                    break;
                                }
                            }

                                        /* See if this is one we support, otherwise, go to the next one */
                            if (bMatchVar)
                            {
                               bMatchVar = false;
                                for (kIndex = 0;kIndex < intSendLength; kIndex++)
                                {
                                    if (intSend[kIndex] == iIndex )
                                    {
                                        j = insertVariable(iIndex, result, j);
                                        bMatchVar = true;
                                                              // i moves to the last byte of the matched name, so
                                                              // the loop's i++ steps past it.
                                                              i = i+varLen-1;
                                        break;
                                    }
                                }
                                break;  // since match found get out of loop
                            }
                        }

                        // An unknown USERVAR is echoed back with its name and no value.
                        if ( ! bMatchVar )  // send back USERVAR user requested
                        {
                            result[j++] =  (byte)3;
                            while (i < indx+length &&
                                   buf[i] != 0 &&
                                   buf[i] != 1 &&
                                   buf[i] !=   3 &&
                                   buf[i] != 0xff)
                            result[j++] =  (byte)buf[i++];
                            --i;
                            break;
                        }
                        else
                            break;
                    }
                default:
                    break;
            }
        }

        result[j++] = (byte)0xFF; // IAC
        result[j++] = (byte)0xF0; // SE
        superSend(result, j);
    }

/**
*  Handles a received NEW-ENVIRON IS subnegotiation; only traced.
*  @param   buf  address of received buffer to process.
*  @param   indx  index into buffer of current anticipated header.
*  @param   length  of received buffer.
*
*/

    protected void Process_SB_NEW_ENVIRONMENT_IS(short[] buf, int indx, int length)
    {
        if (trace)
            logRASObj.traceMessage("-->" + tpN +

            ": Response      IAC SB NEW-ENVIRON IS ... IAC SE Received" );

    }

    private int envVarsLength()
    {
        // Upper bound on the bytes written by inserting all three user variables once.
        int n = 3 * 2 + NE_YES.length();
        for (int k = 0; k < newEnvUserVarString.length; k++)
            n += newEnvUserVarString[k].length();
        if (propNewEnvVars != null) {
            String s = propNewEnvVars.getProperty( "Application_ID" );
            if (s != null)
                n += s.length();
            s = propNewEnvVars.getProperty( "Certificate" );
            if (s != null)
                n += s.length();
        }
        return n;
    }

    private int insertVariable( int value, byte[] result, int j)
    {
        // Writes USERVAR, the name, VALUE and then the value. When the value is unknown, the entry
        // ends right after VALUE.
        result[j++] = (byte)3;

        for (int k = 0;k < newEnvUserVarString[value].length();k++)
            result[j++] = (byte)newEnvUserVarString[value].charAt(k);

        result[j++] = (byte)01;

        switch (value)
        {
        case NE_IBMELF:

            for (int k = 0;k < NE_YES.length();k++)
                result[j++] = (byte)NE_YES.charAt(k);

            // Asking for IBMELF, alone or in an empty USERVAR request, is what turns on
            // isExpressLogon().
            bExpressLogon = true;
                        break;

    case NE_IBMAPPLID:
                    // propNewEnvVars is null until sendNewEnvironmentVariables() has run, so
                    // replies sent before then carry empty IBMAPPLID and IBMCERTIFICATE values.
                    if (propNewEnvVars != null) {
                        String appID = propNewEnvVars.getProperty( "Application_ID" );
                        // An empty Application_ID is left out, while an empty Certificate is still
                        // written and marked as sent.
                        if ( (appID != null) && (appID.length() > 0) ) {

                            for (int k = 0;k < appID.length();k++)
                                result[j++] = (byte)appID.charAt(k);

                            bApplIDSent = true;
                        } else
                            if (trace)
                                logRASObj.traceMessage("Telnet.insertVariable(): Invalid Application_ID value." );
                    }
                        break;

    case NE_IBMCERTIFICATE:
                    if (propNewEnvVars != null) {
                        String cert = propNewEnvVars.getProperty( "Certificate" );
                        if ( cert != null )
                        {
                            for (int k = 0;k < cert.length();k++)
                                result[j++] = (byte)cert.charAt(k);

                            bCertificateSent = true;
                        }
                    }
            break;
    }
        return (j);
    }

/**
*  Indicate whether or not Express Logon has been activated.
*
* @return bExpressLogon.
*
*/

    public boolean isExpressLogon()
    {
        return bExpressLogon;
    }


/**
*  Set up the new-environment variables required for an expresslogon.
*
*  @param   propNewEnvVars  hashtable of properties associated with
*           an express logon.
*
*/

    public void sendNewEnvironmentVariables(Properties propNewEnvVars)
   throws ECLErr
    {
        if (trace)
            logRASObj.traceMessage("<--" + tpN +
            ": Response      IAC SB NEW-ENVIRON INFO ... IAC SE " );

        if (propNewEnvVars == null) {
            if (trace)
                logRASObj.traceMessage("Telnet.sendNewEnvironmentVariables():  Null New-Environment properties." );
            throw new ECLErr("Telnet.sendNewEnvironmentVariables(): ", "Null New-Environment properties." );
        }

        // Stored before insertVariable runs, because insertVariable reads the field. It stays
        // stored even when the check below throws, and later SEND replies use it.
        this.propNewEnvVars = propNewEnvVars;

        byte[] result = new byte[1024 + envVarsLength()];
        int j = 0;

        result[j++] = (byte)0xFF; // IAC
        result[j++] = (byte)0xFA; // SB
        result[j++] = (byte)39;   // NEW-ENVIRON
        // INFO (2) is sent without a SEND from the host, unlike the IS (0) reply.
        result[j++] = (byte)2;    // INFO

            // Application_ID is required and Certificate is optional. Without Application_ID
            // nothing is sent and ECLErr is thrown. A present but empty Application_ID still sends
            // IBMAPPLID with no value.
            if (this.propNewEnvVars.containsKey("Application_ID"))
        {
            j = insertVariable(NE_IBMAPPLID, result, j);

            if (this.propNewEnvVars.containsKey("Certificate"))
                    j = insertVariable(NE_IBMCERTIFICATE, result, j);

            result[j++] = (byte)0xFF; // IAC
            result[j++] = (byte)0xF0; // SE
            superSend(result, j);
        }
        else
        {
            if (trace)
                logRASObj.traceMessage("Telnet.sendNewEnvironmentVariables(): Application_ID Properties not defined." );
            throw new ECLErr("Telnet.sendNewEnvironmentVariables(): ", "Application_ID Properties not defined." );
        }
    }

/**
*  Determines if negotiation of subcommands is required
*
*  @param   cmd  telnet command.
*  @param   opt  telnet option for the command to process.
*
*/
    private void negotiate(int cmd, int opt) {
        if (trace) {
            // telcmds covers only 239 to 255 and telopts only 0 to 46, so names are looked up
            // inside those ranges alone. opt can reach 255 because receive() masks each byte,
            // which also keeps optstate[opt] in bounds.
            if ((cmd >= CMD_START && cmd < CMD_START + NTELCMDS) &&
                (opt >= 0 && opt < NTELOPTS)) {
                    logRASObj.traceMessage("-->" + tpN + ": Negotiate     " +
                    "CMD = " + telcmds[cmd - CMD_START] +
                    " OPT = " + telopts[opt]);
            } else {
                logRASObj.traceMessage("-->" + tpN + ": Negotiate     " +
                    "CMD = " + String.valueOf(cmd) +
                    " OPT = " + String.valueOf(opt));
            }
        }

        // commands: 251 WILL, 252 WONT, 253 DO, 254 DONT
        switch (optstate[opt]) {
        // Option states as this switch uses them: 0 refuses every offer, -1 is willing and idle,
        // -3 waits for the host's DO, -2 has answered DO with WILL and waits for WILL, 3 has
        // answered WILL with DO and waits for DO, 9 is agreed, and -9 is off after a refusal.
        // States 1, 2 and 3 walk SUPPRESS GO AHEAD to agreement. Any other value ignores the
        // command.
        case -9:
            switch(cmd) {
            case 251:
                sendCmd((short)253, opt);
                optstate[opt] = 9;
            break;

            case 252:
            case 254:
                optstate[opt] = -1;
            break;
            }
            // falls through to the handling of state 9

        case 9:
            // State -9 also reaches this switch with the same cmd. There a WONT or DONT first sets
            // -1 and then still sends DONT or WONT back here. A WILL from -9 passes through with
            // no change.
            switch(cmd) {
            case 252:
                sendCmd((short)254, opt);
                optstate[opt] = -1;
            break;

            case 254:
                sendCmd((short)252, opt);
                optstate[opt] = -1;
            break;
            }
            break;

        case -3:
            switch (cmd) {
            case 252:
            case 254:
               // if STARTTLS option was rejected by the host, clean up and
               // end the session
               if (opt == 46 && session.getSSL() && session.getNegotiateTLS()) {
                    // A refused STARTTLS on a session that requires it ends the session rather
                    // than going on without TLS. Any other refused option just moves to -9.
                    if (oia != null) {
                       oia.setDoNotEnter(9, 664);
                    }

                    isRestartable = false;

                   session.SetCommError(new ECLErr("Telnet",
                          "ECL0037",
                          originalHost + ":" +
                          Integer.toString(port)));

                   terminate();
               }
               optstate[opt] = -9;
            break;

            // WILL STARTTLS is normally already out, because receive() sends it before parsing. It
            // is sent here only if tnNegState shows it was not. FOLLOWS goes right after, and from
            // then on superSend drops all output.
            case 253:
               if (opt == 46)
               {
                  if (tnNegState != STARTTLS_WILL) {
                     sendCmd((short)251, opt);
                     tnNegState = STARTTLS_WILL;
                  }
                  sendFollows();
               }
               else
                  sendCmd((short)251, opt);

               optstate[opt] = 9;
            break;
            }
            break;

        case -2:
            switch (cmd) {
            case 251:
                sendCmd((short)253, opt);
                optstate[opt] = 9;
            break;

            case 252:
            case 254:
                optstate[opt] = -9;
            break;
            }
            break;

        case -1:
            switch(cmd) {
            case 251:
                sendCmd((short)253, opt);
                optstate[opt] = -3;
            break;

            case 252:
            case 254:
                optstate[opt] = -9;
            break;

            case 253:
                // Session type 5 marks the connection ready on DO END OF RECORD instead of on the
                // first data. connReadyEvt keeps process_outbound from doing it a second time.
                if (sessionType == 5 && opt == 25 && !connReadyEvt) {
                    setReadyConnect();
                    oia.clearDoNotEnter();
                    connReadyEvt = true;
                }
                sendCmd((short)251, opt);
                optstate[opt] = -2;
            break;
            }
            break;

        // State 0 never changes, so an option left at 0 is refused each time the host raises it.
        case 0:
            switch(cmd) {
            case 251:
                sendCmd((short)254, opt);
            break;

            case 253:
                sendCmd((short)252, opt);
                // TN3270-E is refused with WONT, yet the host's request is still recorded in
                // TN3270E_partner.
                if (opt == 40) // TN3270-E
                    TN3270E_partner = true;
            break;
            }
            break;

        case 1:
            switch(cmd) {
            case 251:
                sendCmd((short)253, opt);
                optstate[opt] = 3;
            break;

            case 252:
                optstate[opt] = -9;
            break;

            case 253:
                sendCmd((short)251, opt);
                optstate[opt] = 2;
            break;

            case 254:
                sendCmd((short)252, opt);
                optstate[opt] = -9;
            break;
            }
            break;

        case 2:
            switch(cmd) {
            case 251:
                sendCmd((short)253, opt);
                optstate[opt] = 9;
            break;
            }
            break;

        case 3:
            switch(cmd) {
            case 252:
                sendCmd((short)254, opt);
                optstate[opt] = -9;
            break;

            case 253:
                sendCmd((short)251, opt);
                optstate[opt] = 9;
            break;

            case 254:
                sendCmd((short)252, opt);
                optstate[opt] = -9;
            break;
            }
            break;

        default:
        }
    }

/**
*  Set the connection ready status.
*
*
*/
    protected void setReadyConnect() {
        session.SetCommStatus(6, true);
        session.SetCommStatus(5, true);
        oia.setReadyConnect(4, "*");
    }

/**
*  Sends the actual command referenced by the option.
*
*  @param   cmd  telnet command.
*  @param   opt  telnet option for the command to process.
*
*/
    protected void sendCmd(short cmd, int opt) {

        // Only 3 of the 4 bytes are sent, and opt keeps its low 8 bits.
        byte[] result = new byte[4];
        int j = 0;

        result[j++] = (byte)0xFF; // IAC
        result[j++] = (byte)cmd;
        result[j++] = (byte)opt;
        if (trace)
            if ((cmd >= CMD_START && cmd < CMD_START + NTELCMDS) &&
                (opt >= 0 && opt < NTELOPTS)) {
                logRASObj.traceMessage("<--" + tpN + ": Response      " +
                "CMD = " + telcmds[cmd - CMD_START] +
                " OPT = " + telopts[opt]);
            } else {
                logRASObj.traceMessage("<--" + tpN + ": Response      " +
                "CMD = " + String.valueOf(cmd) +
                " OPT = " + String.valueOf(opt));
            }

        superSend(result, j);
    }

/**
 *   Send will send to host
 *   during a STARTTLS negotiation don't send any data
 */
    public void superSend(byte[] outbound, int passByLimit)
    {
        // Output during STARTTLS negotiation is discarded, not queued.
        if (!negotiatingTLS)
    super.send(outbound,passByLimit);
        else if (trace)
         logRASObj.traceMessage("---" + tpN +
                 ": Telnet.send Do NOT send because negotiatingTLS in progress");
    }

    public void StatusDisplay(int level, String message)
    { }

} // End of TELNET.JAVA
