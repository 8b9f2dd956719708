/*
 * Interprets 5250 passthrough records arriving from the telnet layer, applies them to the PS5250
 * presentation space and its field format table, and answers the host. Incoming bytes come in
 * through receiveData, which copies them into buffer and hands them to tokenizeData. tokenizeData
 * is a state machine that rebuilds the 10-byte header and the record body in savebuff, even when
 * they are split over several calls. processPassthru then dispatches on the header opcode,
 * processCommand walks the Esc-prefixed commands, and processWriteToDisplay applies display
 * orders. Replies such as read results, AIDs, saved screens, query replies and sense codes are
 * built as byte arrays that end with the telnet end-of-record pair 0xFF 0xEF, and each is passed
 * to sendData. State that lasts between calls includes the assembler state, the pending read and
 * AID, the pending WCC2 bits and the start-of-header PF-key bytes.
 */
package com.ibm.eNetwork.ECL.tn5250;

import com.ibm.eNetwork.ECL.DataStream;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.Telnet;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.beans.HOD.event.TransportEvent;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Constructor;
import java.util.zip.Inflater;

/**
 * the class <B>DS5250</B> extends the DataStream class.
 * <p>
 * This class interprets the 5250 data streams received from the Telnet layer.
 *
 */
public class DS5250 extends DataStream
{
   static final String copyright =
      "Licensed Materials - Property of Northwind Systems\n"+
      "5648-D70\n" +
      "(C)Copyright Northwind Systems 1996, 2000 All Rights Reserved\n"+
	  "US Government Users Restricted Rights - Use, duplication\n" +
	  "or disclosure restricted by GSA ADP Schedule Contract with\n" +
      "Northwind Systems.\n\n";

   static final short dspt_rdmod    = 0x10;
   static final short dspt_rdmodalt = 0x08;

   //  Command values
   private static final short NOOP                   = 0x00;
   /**
    * Opcode values from the passthrough header, which processPassthru switches on. READIMMEDIATE
    * and READINPUTFIELDS share 0x06, and READMDTIMMALT and READMDTALT share 0x07, so each pair
    * stands for one case label and one sendAll command.
    */
   private static final short INVITE                 = 0x01;
   private static final short OUTPUTONLY             = 0x02;
   private static final short PUTINVITE              = 0x03;
   private static final short SAVESCREEN             = 0x04;
   private static final short RESTORESCREEN          = 0x05;
   private static final short READIMMEDIATE          = 0x06;
   private static final short READINPUTFIELDS        = 0x06;
   private static final short READMDTIMMALT          = 0x07;
   private static final short READMDTALT             = 0x07;
   private static final short READSCREEN             = 0x08;
   private static final short READMDTFIELDS          = 0x09;
   private static final short CANCELINVITE           = 0x0A;

   private static final short MSGLITEON              = 0x0B;
   private static final short MSGLITEOFF             = 0x0C;
   private static final short RDSCREXTATTR           = 0x0D;
   private static final short RDSCRTOPRINT           = 0x0E;
   private static final short RDSCRPRTEXT            = 0x0F;
   private static final short RDSCRGRIDLINE          = 0x10;
   private static final short RDSCRGRDEXT            = 0x11;

   private static final short SIMULATE               = 0x20;


   //  Escape Character Definitions
   private static final short Esc               = 0x04;  // (04) Escape Character

   //  WriteToDisplay Data Codes
   private static final short StartOfHeader     = 0x01;
   /**
    * Order bytes inside a WriteToDisplay body. processWriteToDisplay treats any other byte as the
    * start of a text run, and that run stops at any of these orders or at Esc.
    */
   private static final short RepeatToAddress   = 0x02;
   private static final short EraseToAddress    = 0x03;
   private static final short TransparentData   = 0x10;
   private static final short SetBufferAddress  = 0x11;
   private static final short WriteExtendedAttr = 0x12;
   private static final short WSFOrder          = 0x15;
   private static final short InsertCursor      = 0x13;
   private static final short MoveCursor        = 0x14;
   private static final short StartOfField      = 0x1D;


   //  Start-up Header Information Definitions
   protected static final short StartUpConfirmation     = 0x80;
   protected static final short TerminationRecord       = 0x40;
   private static final short StartUpRecord             = 0x20;
   protected static final short DiagnosticIncluded      = 0x10;

   //  Data Stream Parm Bit Mask
      private static final short DataStreamParms               = 0x80;
      private static final short DataStreamParmsMask           = 0x7F;

   // Data Stream FSM states
   private static final short clean                  = 0;
   private static final short headerIncomplete       = 1;
   private static final short headerComplete         = 2;
   private static final short bufferIncomplete       = 3;
   private static final short bufferComplete         = 4;
   private static final short HEADERSIZE             = 10;

   // 5250 Variables
   private static final short s5250PassSize     = 10;
   /**
    * Number of entries showData prints on each trace line.
    */
   private static final short MAXCOLS           = 80;
   private static final short ATTR_INVIS_MASK   = 0x07;


   // Character constants
   private static final short ATTR_INVIS        =  0x07;
   private static final short s5250_DEFAULT_CA  =  0x20;

   /**
    * Sent in place of null (0x00) characters in outbound field data, except in selection and
    * scroll-bar fields.
    */
   private static final short EBCSPACE          = 0x40; // EBCDIC space
   private static final short DUPCHAR           = 0x1C;
   private static final short EBCZERO           = 0xF0; // Zero
   private static final short INTENSE           = 0x01;
   private static final short UNPROTECTED       = 0x02;
   private static final short FORMATTED         = 0x04;
   private static final short NUMERIC           = 0x10;

   private static final short FirstInChain  = 0x02;
   private static final short MiddleInChain = 0x00;
   private static final short LastInChain   = 0x01;
   private static final short OnlyInChain   = 0x03;

   private static final short NoImbeddedEsc = 0x00;
   private static final short ImbeddedEsc   = 0x01;

   private static final short NoError = 0x00;
   private static final short ErrorPresent = 0x01;

   /**
    * Second byte of each Esc pair inside a record body, which processCommand switches on. The same
    * values are passed to sendAll as read commands, next to the opcode forms above.
    */
   private static final short ReadImmediate                = 0x72;
   private static final short ReadInputFields            = 0x42;
   private static final short ReadMDTFields                = 0x52;
   private   static final short ReadMDTAlternate           = (short) 0x82;
   private   static final short ReadMDTImmediateAlternate  = (short) 0x83;
   private static final short ReadScreen                    = 0x62;
   private static final short ReadScreenWithExtendedAttribute = 0x64;
   private static final short ReadScreenToPrint         = 0x66;

   private static final short Save               = 0x02;
   private   static final short Restore            = 0x12;
   private   static final short ClearFormatTable   = 0x50;
   private   static final short ClearUnit          = 0x40;
   private   static final short ClearUnitAlternate = 0x20;
   private   static final short ClearAltReset      = 0x40;
   private   static final short WriteStructuredField = (short) 0xF3;

   /**
    * The only parameter byte that processCommand accepts after ClearUnitAlternate; any other value
    * sets SC_InvalidCommand.
    */
   private static final short ClearAltRetain       = 0x00;

   private static final short Roll = 0x23;
   private static final short WriteErrorCode = 0x21;
   private static final short WriteToDisplay = 0x11;
   private static final short SavePartial = 0x03;
   private static final short RestorePartial = 0x13;
   private static final short WriteErrorCodeToWindow = 0x22;
   private static final short ReadScreenToPrintWithEA = 0x68;
   private static final int   FFWS_MAX  = 500;
   private static final short TY_FA        = (short)0xc0;
   private static final short EX2_FLDTYPE  = (short)0xe0;
   private static final short ATTR_NORM    = (short)0x20;
   /**
    * Capacity of buffer, savebuff and the save-screen reply. headerComplete clips the record
    * length to this value.
    */
   private static final short DSPTBUFFSIZE = 10000;
   private static final short EBC_SO = 0x0E;
   private static final short EBC_SI = 0x0F;
   /**
    * 80 x 24 = 1920 cells. ClearUnit returns to this size, and switches the PS to model 2,
    * whenever another size is active.
    */
   private static final int   DEFAULT_SCREEN_SIZE = 80*24;
   private static final short BIT_0_MASK = (short)0x80;
   private static final short BIT_1_MASK = (short)0x40;
   private static final short BIT_2_MASK = (short)0x20;
   private static final short BIT_3_MASK = (short)0x10;
   private static final short BIT_4_MASK = (short)0x08;
   private static final short BIT_5_MASK = (short)0x04;
   private static final short BIT_6_MASK = (short)0x02;
   private static final short BIT_7_MASK = (short)0x01;
   /**
    * processReadScreenEA writes ATTR_ESC, ECB5 and the cell's NLS byte in front of any cell whose
    * NLS byte is nonzero.
    */
   private static final short ATTR_ESC = 0x10; // Attribute escape
   private static final short ECB5 = 0x05;
   /**
    * processReadScreenEA ends each row with this value written twice.
    */
   private static final short END_OF_ROW = 0xff;
   /**
    * When a signed numeric field holds this value in its sign position, sendAll folds the sign
    * into the zone of the last digit.
    */
   private static final short EBCDIC_MINUS = 0x60;
   private static final short NULLC = 0x00; // Null character
   private static final short EBCDIC_BLANK = 0x40;

   // Grid orders
   private static final short DS_GRID_ID = 0x2f;
   /**
    * Grid orders are recognised only after an SBA to row 1, column 1 in a DBCS session. A grid
    * write carries GRID_BUF_LEN grid bytes inside a DS_GRID_DLEN-byte body, and a merge or cancel
    * is DS_GRID_CLEN bytes long.
    */
   private static final short DS_GRID_END1 = 0x20;
   private static final short DS_GRID_END2 = 0x3f;
   private static final short DS_GRID_WRT = 0x27;
   private static final short DS_GRID_MRG = 0x28;
   private static final short DS_GRID_CAN = 0x29;
   private static final short DS_GRID_FGB = 0xc6;
   private static final short DS_GRID_BGB = 0xc2;
   private static final int   DS_GRID_CLEN = 4;
   private static final int   DS_GRID_DLEN = 647;

   //Grid display attributes
   private static final short UPPER_HORIZONTAL = 0x00;
   private static final short LOWER_HORIZONTAL = 0x01;
   private static final short LEFT_VERTICAL    = 0x02;
   private static final short RIGHT_VERTICAL   = 0x03;
   private static final short PLAIN_BOX        = 0x04;
   private static final short H_RULED_BOX      = 0x05;
   private static final short V_RULED_BOX      = 0x06;
   private static final short HV_RULED_BOX     = 0x07;

   private static final short SOLID_LINE        = 0x00;
   private static final short BOLD_LINE         = 0x01;
   private static final short DOUBLE_LINE       = 0x02;
   private static final short DOTTED_LINE       = 0x03;
   private static final short DASHED_LINE       = 0x08;
   private static final short BOLD_DASHED_LINE  = 0x09;
   private static final short DOUBLE_DASHED_LINE= 0x0A;

   private static final short VERTICAL_GRID     = 0x40;
   private static final short HORIZONTAL_GRID   = 0x80;



   private static final int GRID_BUF_LEN = 640;
   private static final int GRID_CTR_LEN = 4;
   private static final int GRID_DAT_LEN = 647;


   // Sense codes
   private static final long SC_Proper                      = (long) 0x00000000L;
   /**
    * Values that sense_code takes when a record cannot be processed. tokenizeData sends any value
    * other than SC_Proper back to the host as four big-endian bytes; for example, SC_InvalidRowCol
    * 0x10050122 goes out as 10 05 01 22.
    */
   private static final long SC_InvalidCommand              = (long) 0x10030101L; // 268632321 decimal
   private static final long SC_ParameterError              = (long) 0x10030105L; // 268632325 decimal
   private static final long SC_MajorLenError               = (long) 0x10050110L; // 268763408 decimal
   private static final long SC_WSFClassType                = (long) 0x10050111L; // 268763409 decimal
   private static final long SC_WSFParm                     = (long) 0x10050112L; // 268763410 decimal
   private static final long SC_PrematureDSTerm             = (long) 0x10050121L; // 268763425 decimal
   private static final long SC_InvalidRowCol               = (long) 0x10050122L; // 268763426 decimal
   private static final long SC_RepeatAddressOverflow       = (long) 0x10050123L; // 268763427 decimal
   private static final long SC_InvalidStartFieldLength     = (long) 0x10050125L; // 268763429 decimal
   private static final long SC_InvalidStartFieldAddress    = (long) 0x10050126L; // 268763430 decimal
   private static final long SC_FieldPastDisplayEnd         = (long) 0x10050128L; // 268763432 decimal
   private static final long SC_FieldFormatTableOverflow    = (long) 0x10050129L; // 268763433 decimal
   private static final long SC_WritePastDisplayEnd         = (long) 0x1005012AL; // 268763434 decimal
   private static final long SC_InvalidStartOfHeaderLength  = (long) 0x1005012BL; // 268763435 decimal
   private static final long SC_RollError                   = (long) 0x1005012CL;
   private static final long SC_Invalid_AttributeType       = (long) 0x1005012DL;
   private static final long SC_Invalid_Attribute           = (long) 0x1005012FL;
   private static final long SC_InvalidStartFieldAttribute  = (long) 0x10050130L; // 268763440 decimal
   private static final long SC_ResequencingError           = (long) 0x103L;
   private static final long SC_InvalidSelfCheckFieldLength = (long) 0x287L;
   private static final long SC_InvalidSelfCheckFCW         = (long) 0x288L;
   private static final long SC_RA_overflow                 = (long) 0x23010510L;
   private static final long SC_InvalidStartOfFieldLength   = (long) 0x25010510L;
   private static final long SC_WRITE_PAST_END              = (long) 0x2A010510L;

   static String bufferStates[] = { "clean             ",
                                    "header incomplete ",
                                    "header complete   ",
                                    "buffer incomplete ",
                                    "buffer complete   "};

   /**
    * PF-key bit masks copied from a start-of-header order. isSOH_PF tests them and
    * clearSOHPFKeyTable zeroes them.
    */
   private byte SOH_Byte5;
   private byte SOH_Byte6;
   private byte SOH_Byte7;
   /**
    * 1-based row used as the message line by WriteErrorCode. It is reset to the PS row count on
    * construction, by ClearFormatTable and after a restore, and a start-of-header order may
    * override it.
    */
   private int  SOH_msgline_num = 24;

   static boolean sense_debug=true;


   final static short st_init = 0;
   /**
    * Read command the host is waiting on, or 0 when there is none. sendAid uses it to decide
    * whether an AID is answered, and which fields go with it.
    */
   short pending_read;
   /**
    * AID entered while no read was pending. checkPendingAid sends it once a later record arms a
    * read.
    */
   short pending_aid;
   /**
    * Control bytes of the last read command. checkPendingAid passes byte 2 to preprocessWCC2 after
    * it sends a held AID.
    */
   short lastReadCCbyte1;
   short lastReadCCbyte2;

   /**
    * WCC2 bits gathered by preprocessWCC2 over one record. processWCC2 acts on them at the end of
    * processCommand, or earlier, before a SavePartial.
    */
   short pendingCCbyte2;
   /**
    * Set when WCC1 or initKeyboard changed the keyboard in this record. preprocessWCC2 keeps the
    * unlock bit only if this is set or the keyboard is locked.
    */
   boolean kbd_state_chg;

   /**
    * True between preprocessWCC2 and processWCC2, so that a pending WCC2 is acted on only once.
    */
   boolean isPrepwcc2;
   /**
    * Set while processWriteErrorCode renders error text. processWriteToDisplay then keeps the
    * current address, skips the contention wait and moves the cursor directly on InsertCursor.
    */
   boolean isWriteErrorCode;

   /**
    * First four text bytes of the last error message. The 0xFB AID reply uses them when the PS
    * reports error code 0.
    */
   byte []errortext = new byte[4];

   /**
    * Opcode of a read-immediate that has already been answered for this record. It makes
    * processCommand's ReadImmediate case skip a second reply, and bufferComplete clears it after
    * each record.
    */
   short  read_imm;
   /**
    * Grid id of the last merge order. A grid write or a clear unit resets it to 0.
    */
   short  GridMerged;
   boolean SysError;
   /**
    * Record length taken from the header's first two bytes; it includes the 10 header bytes.
    */
   int    lastpassthrulength;
   /**
    * Number of header bytes received so far; it is 10 once the header is complete.
    */
   int    headersavelength;
   /**
    * Number of body bytes already copied into savebuff while the record is incomplete.
    */
   int    savebufflength;

   /**
    * Both addresses are 0-based cell offsets, computed as (row-1) times the column count plus
    * (col-1); row 2, column 5 on 80 columns gives 84.
    */
   int    WTD_MC_addr = -1;       // this is the address of the write to display
                                  // command cursor addressing.
                                  // A -1 value states no addressing was issued.

   int    WTD_IC_addr = -1;       // this is the address of the write to display
                                  // command insert cursor addressing.

   int    TDLength;
   /**
    * Current assembler state. It starts at st_init, which has the same value as clean.
    */
   short  state;
   /**
    * True when the body was copied into savebuff before bufferComplete, so bufferComplete must not
    * copy it again from the input.
    */
   boolean data_saved;
   boolean snaComm;
   /**
    * Error for the record in progress, SC_Proper when there is none. The tokenizing, command and
    * display loops all stop as soon as it changes.
    */
   long   sense_code;

   /**
    * Cell count of the active screen size. altScrSize and altModelNumber hold the size and model
    * that ClearUnitAlternate switches to.
    */
   int    scrsize;
   int    altScrSize;
   int    altModelNumber;
   int    model = 2;

   int    cols;
   int    rows;
   int    altcols;
   int    altrows;

   protected boolean DBCSsession = false;

   // Data Stream Buffers
   protected short[] savebuff = new short[DSPTBUFFSIZE];
   /**
    * buffer holds each chunk passed to receiveData. savebuff holds the assembled record body that
    * processPassthru and processCommand index into.
    */
   short[] buffer = new short[DSPTBUFFSIZE];

   // Transport objects
   protected Telnet tn;
   /**
    * Reached through the session; sendData uses the session's transport listener when there is
    * one.
    */
   protected ECLSession session;
    //  Used for automation key translation and decoding.
   CodePage codepage;
   /**
    * Presentation space taken from the base class. Every screen, field and keyboard change goes
    * through it.
    */
   private  PS5250  ps;
    /**
     * Field format table of ps. It is fetched again from ps after a clear, a sysreq, an error code
     * or a restore, so it matches the PS's current table.
     */
    private  FFT5250 fft;

   /**
    * Fields of the last passthrough header. Its Opcode is echoed back in the header of every read
    * reply.
    */
   protected workHeader WorkHeader;
   protected dsParms ds_parms = new dsParms();
   protected String className = this.getClass().getName();  // for tracing
   private Class    dsClass;
   /**
    * Optional extension object that load5250Extension creates by reflection on the first WSF order
    * when bENPTUI is set. It is null otherwise, and most callers check for that.
    */
   private Extension5250Interface ex5250;
   /**
    * Set only when the session asks for this mode and PkgCapability.hasSupport(70) allows it. It
    * turns on extension loading and the extra query-reply capability bytes.
    */
   boolean bENPTUI = false;

   /**
    * A SavePartial command builds its reply in saveddata and sets bSavePartial. processCommand
    * sends that reply after the rest of the record has been handled.
    */
   private boolean bSavePartial = false;
   private byte [] saveddata;
   private int     saveddatalen;
   /**
    * Set after a WSF order has been processed. processWCC2 then skips deselecting choice texts
    * once, and clears the flag.
    */
   private boolean createdENPTUI = false;
   /**
    * Set by preprocessWCC2 when WCC2 bit 0x40 is clear. processCommand then checks the cursor
    * against selection fields and clears the flag.
    */
   private boolean cursormoved = false;
   /**
    * Three AID bytes supplied by the extension for AID 0x80. While this is set, replies carry 0x80
    * followed by these three bytes instead of a single AID.
    */
   private short[] PMBInbound;
   /**
    * Bits of the second WCC byte. 0x40 set keeps the cursor where it is, 0x08 unlocks the
    * keyboard, 0x04 sounds the alarm, and 0x02 and 0x01 turn message waiting off and on; WCC2_MASK
    * 0x4F keeps exactly these five bits.
    */
   static final short WCC2_MASK =(short)0x4F;
   static final short WCC2_CUR_MOVE =(short)0x40;
   static final short WCC2_UNLOCK =(short)0x08;
   static final short WCC2_ALARM =(short)0x04;
   static final short WCC2_MW_OFF =(short)0x02;
   static final short WCC2_MW_ON =(short)0x01;

   /**
    * Returns an instance of the current <B>DS5250</B> class object.
    * <p>
    *
    * @param  session         the current session.
    * @param  eclps           the current Presentation Space.
    */
   public DS5250(ECLSession session, ECLPS eclps)
   {
      // The base class supplies ps through getPS, and that must happen before the screen size is
      // read below.
      super(session, eclps);                    // Call base class

      if (traceLevel >= 1)
         logRASObj.traceEntry(className, "DS5250", session.toString());

      ps = (PS5250)getPS();
      this.session = session;

      // Decides DBCS handling for the terminal type, the query reply and SBA grid parsing.
      codepage    = (CodePage)this.session.getCodePage();
      if (codepage.IsDBCSsession()) DBCSsession = true;
      model = eclps.GetModel();

      // When a transport listener exists, another component carries the bytes, so no telnet object
      // is made and sendData hands replies to the listener instead.
      if (this.session.tListener == null) {
        initializeTelnet(session,eclps);
        aTransport = tn;
        session.setTransport(tn);
        }
      WorkHeader = new workHeader();
      // Extension support needs both the session setting and the package capability.
      bENPTUI = this.session.isENPTUI() && PkgCapability.hasSupport(70);

      // Starting in the clean state makes the first bytes received be read as a header.
      state = st_init;
      data_saved = false;
      savebufflength = 0;
      lastpassthrulength = 0;
      headersavelength = 0;
      snaComm = false;
      sense_code = SC_Proper;                   // assume start is nice
      pending_aid = NULLC;
      // The alternate size and model start equal to the current ones, so a ClearUnitAlternate
      // issued before any change keeps the screen as it is.
      scrsize    = ps.GetSize();
      altScrSize = scrsize;
      altModelNumber = model;
      // The message line defaults to the last row of the screen.
      SOH_msgline_num = ps.GetSizeRows();  //for 3179G msg line support

      if (traceLevel >= 1)
         logRASObj.traceExit(className, "DS5250", this.toString());
   } // DS5250(session, eclps)


    /**
     * Creates the telnet object with the terminal type to announce: a DBCS type for DBCS sessions,
     * otherwise one type for model 2 and another for model 5. Any other single-byte model leaves
     * tn null.
     */
    protected void initializeTelnet(ECLSession session, ECLPS eclps)
    {
        if (DBCSsession)
            tn = new NVT5250("IBM-5555-C01", session, eclps, this);
        else {
           if (model == 2)
               tn = new NVT5250("IBM-3179-2", session, eclps, this);
           if (model == 5)
               tn = new NVT5250("IBM-3477-FC", session, eclps, this);
            }
        // use IBM-5555-C01 for DBCS session
    }

   /**
    * receiveData.
    * <p>
    * receive data callback from NVT thread.
    * <p>
    *
    * @param   data Data buffer array of <B>shorts</B>.
    * @param   start Start location in the buffer.
    * @param   stop The stop point in the buffer.
    * @return  integer Location last read.
    */
   protected int receiveData(short[] data, int start, int stop)
   {
      int i = start;
      int j = 0;
      boolean dataend = false;

      if (traceLevel >= 1)
         logRASObj.traceEntry(className, "receiveData",
                          "start="+start+" stop="+stop);

      // Copies data[start..stop) into buffer starting at index 0, so that tokenizeData always
      // begins at offset 0.
      for (; (i < stop) && !dataend; i++, j++)
          buffer[j] = data[i];

      if (j > 0)
      {
         if (traceLevel >= 3)
            showData(buffer, 0, j);
         // The assembler keeps partial header and body state between calls, so one record may
         // arrive over several receiveData calls.
         tokenizeData(buffer, 0, j);
         j = 0;
      }

      if (traceLevel >= 1)
         logRASObj.traceExit(className, "receiveData", "j="+i);
      // Returns the index just past the last element copied.
      return i;
   } // receiveData(inbuf, start, stop)


    /**
     * Runs the record assembler over data starting at i. It loops while input remains or a
     * complete record is waiting for dispatch, and stops as soon as sense_code is set. On an error
     * it sends a sense reply to the host, resets the assembler and returns orglen.
     */
    protected int tokenizeData(short[] data, int i, int len)
    {
        int j = 0, tlen = 0, orglen = len;

        if (traceLevel >= 1)
            logRASObj.traceEntry(className, "TokenizeData",
                                 "i="+i+" len="+len);

        // Reset on each call, so an earlier record's error does not block this one.
        sense_code = SC_Proper;  // change sense-code

        // The bufferComplete state needs no further input, so the loop also continues when len is
        // 0 and that state is pending.
        while ((len > 0 || state == bufferComplete) && (sense_code == SC_Proper))
        {
            if (traceLevel >= 3)
                logRASObj.traceMessage(className+".TokenizeData"+
                                       " state="+Integer.toHexString(state)+
                                       " len="+len);

            switch (state)
            {
            case clean:
                // Clears body bytes left over from the previous record before a new header is
                // read.
                for (int k = 0; k < DSPTBUFFSIZE; k++)
                    savebuff[k] = 0;

                // Header fields are read in wire order: two length bytes, two type bytes, two misc
                // flag bytes, dslength, flags1, flags2 and Opcode. Each read stops once the input
                // runs out.
                j = len;

                if (j > 0) {
                    WorkHeader.totalLengthHigh = data[i++];
                    j--; }
                if (j > 0) {
                    WorkHeader.totalLengthLow = data[i++];
                    j--; }
                if (j > 0) {
                    WorkHeader.SNAGDSType1 = data[i++];
                    j--; }
                if (j > 0) {
                    WorkHeader.SNAGDSType2 = data[i++];
                    j--; }
                if (j > 0) {
                    WorkHeader.miscFlags1  = data[i++];
                    j--; }
                if (j > 0) {
                    WorkHeader.miscFlags2  = data[i++];
                    j--; }
                if (j > 0) {
                    WorkHeader.dslength    = data[i++];
                    j--; }
                if (j > 0) {
                    WorkHeader.flags1      = data[i++];
                    j--; }
                if (j > 0) {
                    WorkHeader.flags2      = data[i++];
                    j--; }
                if (j > 0) {
                    WorkHeader.Opcode = data[i++];
                    j--; }


                // With fewer than 10 bytes, the count received is saved and assembly continues in
                // headerIncomplete. j is 0 here, so len becomes 0 and the loop ends.
                if  (len < HEADERSIZE) {
                    headersavelength = len;
                    len = j;
                    state = headerIncomplete; }
                else {
                    len -= HEADERSIZE;
                    // Big-endian length that includes the header; for example, 0x00 0x2A gives 42,
                    // which leaves 32 body bytes.
                    lastpassthrulength = ((WorkHeader.totalLengthHigh << 8) |
                                          WorkHeader.totalLengthLow);
                    if (lastpassthrulength == 4768 && WorkHeader.Opcode > 0xf) {
                       sense_code = SC_PrematureDSTerm;
                       System.out.println("DS5250 : unexpected data length & Opcode");
                    }

                    headersavelength = HEADERSIZE;

                    // A record no longer than its header has no body and goes straight to
                    // dispatch.
                    if (lastpassthrulength <= HEADERSIZE)
                        state = bufferComplete;
                    else
                        state = headerComplete;
                }
                break;

            case headerIncomplete:
                // skip the header bytes already received, read the rest
                int hdrIdx = 0;
                j = len;

                // hdrIdx counts header positions 1 to 10, and only positions past headersavelength
                // are filled. With 4 bytes already saved, positions 1 to 4 are skipped and the new
                // bytes fill positions 5 to 10.
                if (++hdrIdx > headersavelength && j > 0) {
                    WorkHeader.totalLengthHigh = data[i++];
                    j--; }
                if (++hdrIdx > headersavelength && j > 0) {
                    WorkHeader.totalLengthLow = data[i++];
                    j--; }
                if (++hdrIdx > headersavelength && j > 0) {
                    WorkHeader.SNAGDSType1 = data[i++];
                    j--; }
                if (++hdrIdx > headersavelength && j > 0) {
                    WorkHeader.SNAGDSType2 = data[i++];
                    j--; }
                if (++hdrIdx > headersavelength && j > 0) {
                    WorkHeader.miscFlags1 = data[i++];
                    j--; }
                if (++hdrIdx > headersavelength && j > 0) {
                    WorkHeader.miscFlags2 = data[i++];
                    j--; }
                if (++hdrIdx > headersavelength && j > 0) {
                    WorkHeader.dslength = data[i++];
                    j--; }
                if (++hdrIdx > headersavelength && j > 0) {
                    WorkHeader.flags1 = data[i++];
                    j--; }
                if (++hdrIdx > headersavelength && j > 0) {
                    WorkHeader.flags2 = data[i++];
                    j--; }
                if (++hdrIdx > headersavelength && j > 0) {
                    WorkHeader.Opcode = data[i++];
                    j--; }


                // Still short of 10 bytes: the bytes that came are added to the count, and the
                // state waits for more.
                if (len + headersavelength < HEADERSIZE) {
                    headersavelength+=len;
                    state = headerIncomplete;
                    len = 0; }
                else {
                    headersavelength = HEADERSIZE;
                    len = j;
		    lastpassthrulength = ((WorkHeader.totalLengthHigh << 8) |
		                          WorkHeader.totalLengthLow);

                    if (lastpassthrulength == 4768 && WorkHeader.Opcode > 0xf) {
                       sense_code = SC_PrematureDSTerm;
                       System.out.println("DS5250 : unexpected data length & Opcode");
                    }

                    if (lastpassthrulength <= HEADERSIZE)
                      state = bufferComplete;
                    else
                        state = headerComplete;
                }
                break;

            case headerComplete:
	        lastpassthrulength = ((WorkHeader.totalLengthHigh << 8) |
                              WorkHeader.totalLengthLow);
                // Clipped so that the body size expected never exceeds savebuff's capacity.
                if (lastpassthrulength > DSPTBUFFSIZE)
                   lastpassthrulength = DSPTBUFFSIZE;

                // If the body has not fully arrived, what is present is kept in savebuff and the
                // state waits in bufferIncomplete. Otherwise the body is read straight from data
                // in bufferComplete.
                if (len < (lastpassthrulength-HEADERSIZE)) {
                    if (len > DSPTBUFFSIZE)
                       len = DSPTBUFFSIZE;

                    for (j = 0; i < len + HEADERSIZE; i++, j++)
                        savebuff[j] = data[i];
                    savebufflength = len;
                    data_saved = true;
                    state = bufferIncomplete;
                    len = 0; }
                else {
                    state = bufferComplete;
                    // len now counts the bytes left after this record's body.
                    len -= (lastpassthrulength-HEADERSIZE); }
                break;

            case bufferIncomplete:
                // j is the number of body bytes still missing, based on the header length and what
                // is already saved.
                j = lastpassthrulength-HEADERSIZE-savebufflength;
                if (len >= j) {
                    int pos = savebufflength;
                    for (int n = 0; n < j; n++)
                        savebuff[pos++] = data[i++];
                    len -= j;
                    state = bufferComplete; }
                else {
                    int pos = savebufflength;
                    while (i < len)
                        savebuff[pos++] = data[i++];
                    savebufflength += len;
                    state = bufferIncomplete;
                    len = 0; }
                break;

            case bufferComplete:
                // Body size: the record length without the 10 header bytes.
                tlen = (lastpassthrulength-HEADERSIZE); //save size

                // When the body arrived in one piece, it is still in data at index i and is copied
                // now.
                if (data_saved == false)
                    for (int n = 0, m = i; n < tlen; n++, m++)
                        savebuff[n] = data[m];

                int parmOffset = 0;
                // A parameter block at the start of the body is skipped. Its first byte is its
                // length, so a 4-byte block moves parmOffset to 4 and takes 4 off tlen.
                if ((WorkHeader.flags2 & DataStreamParms) == DataStreamParms) {
                    ds_parms.ds_parm_length = savebuff[parmOffset];
                    parmOffset += ds_parms.ds_parm_length;
                    tlen -= ds_parms.ds_parm_length; }

                if (trace)
                    showData(savebuff, parmOffset, tlen);

                // Passes the end offset of the commands, the input index and the start offset of
                // the commands within savebuff.
                processPassthru(parmOffset + tlen, i, parmOffset);
                // A new record may again answer one read-immediate.
                read_imm = 0;

                data_saved = false;
                // Back to clean, so the next bytes are read as a new header.
                state = clean;
                len = 0;
                break;

            default:
                break;

            } // switch (state)
        } // while (len > 0)

        if (traceLevel >= 1)
            logRASObj.traceExit(className, "tokenizeData",
                                "return=" + (i-HEADERSIZE)+
                                "sense_code="+Integer.toHexString((int) sense_code));

        // report the sense code to the host
        if (sense_code != SC_Proper)  {
            // At trace level 1 and above, the failing record is dumped before the reply is built.
            if (traceLevel >= 1)
                showData(savebuff, 0, tlen);

            System.out.println("Sense Code detected, and sent to Host ");
            byte[] senscodebuff = new byte[20];
            i = 0;
            long tcode =0;
            // The reply is a 10-byte header with flag byte 0x80, then four sense bytes, then 0xFF
            // 0xEF. Its length field 0x000E is those 14 bytes without the end pair.
            senscodebuff[i++] = 0x00;
            senscodebuff[i++] = 0x0E;  // 14 bytes length
            senscodebuff[i++] = 0x12;
            senscodebuff[i++] = (byte) (0xA0&0x00FF);
            senscodebuff[i++] = 0; senscodebuff[i++] = 0;
            senscodebuff[i++] = 0x04;
            senscodebuff[i++] = (byte) (0x80&0x00FF);
            senscodebuff[i++] = 0x00; senscodebuff[i++] = 0x00;
            // sense code definition here *********************

            tcode = sense_code;
            // Each sense byte is taken by shifting and masking, highest byte first; for example,
            // 0x1005012A gives 0x10, 0x05, 0x01 and 0x2A.
            tcode >>= 24;
            tcode &= 0xFF;
            senscodebuff[i++] = (byte)tcode;
            System.out.println("sense code byte 1="+Integer.toHexString(senscodebuff[i-1]));

            tcode = sense_code;
            tcode >>= 16;
            tcode &= 0xFF;
            senscodebuff[i++] = (byte)tcode;
            System.out.println("sense code byte 2="+Integer.toHexString(senscodebuff[i-1]));

            tcode = sense_code;
            tcode >>= 8;
            tcode &= 0xFF;
            senscodebuff[i++] = (byte)tcode;
            System.out.println("sense code byte 3="+Integer.toHexString(senscodebuff[i-1]));

            tcode = sense_code;
            tcode &= 0xFF;
            senscodebuff[i++] = (byte)tcode;
            System.out.println("sense code byte 4="+Integer.toHexString(senscodebuff[i-1]));

            senscodebuff[i++] = (byte)0xFF;
            senscodebuff[i++] = (byte)0xEF;
            // sense code definition end    *********************

            sendData(senscodebuff, i);
            Thread.dumpStack();
            data_saved = false;
            state = clean;
            // Resetting the state and data_saved makes the next bytes received be read as a new
            // header.
            return orglen;
        }

        return i-=HEADERSIZE;

    } // tokenizeData(data, i)

   /**
    * Dispatches one complete record on the header opcode. savebuff[i..tlen) holds the body.
    * Commands are processed by processCommand, while NOOP, CANCELINVITE and the message-light
    * opcodes are handled here. Unknown opcodes set SC_InvalidCommand, which tokenizeData reports
    * to the host.
    */
   protected void processPassthru(int tlen, int current, int i)
   {
      switch (WorkHeader.Opcode)
      {
      case NOOP:
         if (traceLevel >= 3)
             logRASObj.traceMessage(className+".tokenizeData : case NOOP");
         break;

      case INVITE:
      case PUTINVITE:
         if (traceLevel >= 3)
             logRASObj.traceMessage(className+".tokenizeData : case INVITE/PUTINVITE");

         // Bit 0x10 of flags1 asks for a read-modified reply, and bit 0x08 then picks the
         // alternate form; otherwise input fields are read. For example, flags1 0x18 gives
         // READMDTALT, and 0x00 gives READINPUTFIELDS.
         if ((WorkHeader.flags1 & 0x10) != 0) {
            if ((WorkHeader.flags1 & 0x08) != 0)
               pending_read = READMDTALT;
            else
               pending_read = READMDTFIELDS;
         }
         else
            pending_read = READINPUTFIELDS;

         tlen += processCommand(savebuff, (i), (tlen));
         break;


      case OUTPUTONLY:
         if (traceLevel >= 3)
             logRASObj.traceMessage(className+".tokenizeData : case OUTPUTONLY");

         // Skips ahead to the first Esc, because processCommand requires each command to start
         // with one.
         while (savebuff[i] != Esc)
             i++;

         tlen += processCommand(savebuff, (i), (tlen));
         break;

      case SAVESCREEN:
              if (traceLevel >= 3)
                 logRASObj.traceMessage(className+".tokenizeData : case SAVESCREEN");

              // A body that opens with Esc Save and is at least 4 long saves the screen directly;
              // any other body is processed as commands.
              if (tlen >= 4 && savebuff[i] == Esc && savebuff[i+1] == Save)
                 processSaveScreen();
              else
                 tlen += processCommand(savebuff, (i), (tlen));
              break;

       case RESTORESCREEN:
          if (traceLevel >= 3)
             logRASObj.traceMessage(className+".tokenizeData : case RESTORESCREEN");

          while (savebuff[i] != Esc)
             i++;

          tlen += processCommand(savebuff, i, tlen);
          break;

      case READIMMEDIATE:
      case READIMMEDIATE+1:
         if (traceLevel >= 3)
             logRASObj.traceMessage(className+".tokenizeData : case READIMMEDIATE");

         // Recording the opcode makes an Esc ReadImmediate command later in the same body skip a
         // second reply.
         read_imm = WorkHeader.Opcode;

         // Answered at once, with the opcode as the read command. 0x06 equals READINPUTFIELDS, so
         // input fields are sent; 0x07 equals READMDTALT, so modified fields are sent.
         sendAll((short)0, 0, read_imm);

         tlen += processCommand(savebuff, (i), (tlen));
         break;

      case READSCREEN:
      case RDSCREXTATTR:
      case RDSCRTOPRINT:
      case RDSCRPRTEXT:
      case RDSCRGRIDLINE:
      case RDSCRGRDEXT:
         if (traceLevel >= 3)
             logRASObj.traceMessage(className+".tokenizeData : case READSCREEN");

         // Read-screen opcodes run commands only when a body is present.
         if (tlen != 0)
             tlen += processCommand(savebuff, (i), (tlen));
         break;

      case READMDTFIELDS:
         if (traceLevel >= 3)
             logRASObj.traceMessage(className+".tokenizeData : case READMDTFIELDS");

         pending_read = READMDTFIELDS;
         tlen += processCommand(savebuff, (i), (tlen));
         break;

      case CANCELINVITE:
         if (traceLevel >= 3)
             logRASObj.traceMessage(className+".tokenizeData : case CANCELINVITE");

         // Drops any pending read, so a later AID is held rather than answered.
         pending_read = 0;
         ps.setReadPend(false);

         //  send NULL start of header
         //
         byte[] startofheader = new byte[20];
         // The reply is a 10-byte header (length 0x000A) followed only by the 0xFF 0xEF end pair.
         int k = 0;
         startofheader[k++] = 0; startofheader[k++] = 0x0A;
         //  Then Data Stream header
         startofheader[k++] = 0x12;
         startofheader[k++] = (byte) (0xA0&0x00FF);
         startofheader[k++] = 0x00;
         startofheader[k++] = 0x00;
         //  Then passthrough header
         startofheader[k++] = 0x04;
         startofheader[k++] = 0x00;
         startofheader[k++] = 0x00;
         startofheader[k++] = 0x0A;
         startofheader[k++] = (byte) 0xFF;
         startofheader[k++] = (byte) 0xEF;
         sendData(startofheader, k);
         break;

      case MSGLITEON:
         if (traceLevel >= 3)
             logRASObj.traceMessage(className+".tokenizeData : case MSGLITEON");

         // The message-light opcodes set the OIA message-waiting indicator directly, without any
         // WCC.
         session.GetOIA().setMsgWaiting(true);
         break;

      case MSGLITEOFF:
         if (traceLevel >= 3)
             logRASObj.traceMessage(className+".tokenizeData : case MSGLITEOFF");

         session.GetOIA().setMsgWaiting(false);
         break;

      default:
         if (traceLevel >= 3)
             logRASObj.traceMessage(className+".tokenizeData : default !!! error");

         // tokenizeData sees this sense code and sends it back to the host.
         sense_code = SC_InvalidCommand;
         break;
      }
   }

   /**
    * Walks the Esc-command pairs in data[i..len), applying each one until the end or an error. It
    * then finishes the record: it sends a held AID, applies the pending WCC2, adjusts the cursor
    * for selection fields and sends a partial-save reply. It returns the index reached; on some
    * errors that index is moved back to the failing command.
    */
   int processCommand(short[] data, int i, int len)
   {
      short EscCode;
      short Value1;
      short tvalue;

      // WCC state for this record starts clear; each WriteToDisplay fills it.
      kbd_state_chg = false;
      pendingCCbyte2 = 0;
      isPrepwcc2 = false;

      if (traceLevel >= 1)
         logRASObj.traceEntry(className, "processCommand",
                              "start="+i +" len="+len);

      // Each pass consumes one Esc and one command byte before switching.
      while (i < len && sense_code == SC_Proper)
      {

         EscCode = (short) data[i++];
         Value1  = (short) data[i++];

         // if this is not an escape, we have a problem
         if (EscCode != Esc)
         {
            // A byte other than Esc where a command should start ends the record.
            sense_code = SC_PrematureDSTerm;
            return i;
         }

         if (traceLevel >= 3)
            logRASObj.traceMessage(className+".processCommand : EscCode  = " + String.valueOf(EscCode) +
                                   " Value    = " + String.valueOf(Value1) +
                                   " current  = " + String.valueOf(i));


         switch (Value1)
         {
         case WriteToDisplay:
             // Two WCC bytes must follow WriteToDisplay.
             if(i > len-2) {
               sense_code = SC_PrematureDSTerm;
               return i; }

             short wcc1 = data[i++];
             short wcc2 = data[i++];

             // WCC1 acts before the display data. WCC2 is only recorded after the data, together
             // with its cursor placement, and its keyboard, alarm and indicator effects wait for
             // processWCC2.
             processWCC1(wcc1);
             i = processWriteToDisplay(data, i, len);
             preprocessWCC2(wcc2);

             if (traceLevel >= 2)
                 logRASObj.traceMessage(className+".processCommand : WriteToDisplay processed");
             break;

         case ClearUnit:
              // ClearUnit always returns to the 80 x 24 size, switching the PS to model 2 when
              // another size is active.
              if(scrsize != DEFAULT_SCREEN_SIZE) {
               scrsize = DEFAULT_SCREEN_SIZE;
               ps.setSize(2); }
                processClearUnit();

                if (traceLevel >= 2)
                    logRASObj.traceMessage(className+".processCommand : ClearUnit processed");
                break;

         case ClearUnitAlternate:
             // ClearUnitAlternate takes one parameter byte. 0x00 switches to the alternate size
             // and clears; any other value is rejected and the index is moved back to Esc.
             if (i > len) {
                 // the parameter byte of the command is missing
                 return i - 2; }

             tvalue = data[i];
             switch (tvalue)
             {
             case ClearAltRetain:
                 if(scrsize != altScrSize) {
                    ps.setSize(altModelNumber);
                    scrsize = altScrSize; }
                 processClearUnit();

                 i++;
                 if (traceLevel >= 2)
                     logRASObj.traceMessage(className+".processCommand : ClearUnitAlternate processed");
                 break;

             default:
                 sense_code = SC_InvalidCommand;
                 return i - 2;
             }

             break;

       case WriteErrorCodeToWindow:
           case WriteErrorCode:
         // At least one byte of error data must follow.
         if(i >=len) {
            sense_code = SC_PrematureDSTerm;
            return i - 2; }
         i = processWriteErrorCode(data, i, len,
                        ((Value1 == WriteErrorCodeToWindow)? true:false));
         if (traceLevel >= 2)
             logRASObj.traceMessage(className+".processCommand : WriteErrorCode processed");

         break;


         case Roll:
            // Roll needs three parameter bytes: control, top line and bottom line.
            if(i + 2 >= len) {
               sense_code = SC_PrematureDSTerm;
               return i - 2; }

            i = processRoll(data, i);
            if(i == -1){
                sense_code = SC_RollError;
                return i - 3; }

            if (traceLevel >= 2)
               logRASObj.traceMessage(className+".processCommand : Roll processed");
            break;

         // Only arms the read and stores its two control bytes; sendAid sends the reply later,
         // when an AID key is pressed, using pending_read as the command.
         case ReadInputFields:
                if (i + 2 > len) {
                   sense_code = SC_PrematureDSTerm;
                   return i; }

               pending_read = (short) Value1;
               ps.setReadPend(true);
               lastReadCCbyte1 = data[i++]; // first control byte
               lastReadCCbyte2 =  data[i++]; // 2nd control byte.
               if (traceLevel >= 2)
                   logRASObj.traceMessage(className+".processCommand : ReadInputFields processed");
               break;

         case SavePartial:
            // A WCC2 still pending from an earlier write in this record takes effect before the
            // screen is captured.
            if (isPrepwcc2) processWCC2(pendingCCbyte2);
            // Builds the reply in saveddata instead of sending it. The five parameter bytes after
            // the command are skipped.
            processSaveScreen(data, i, true);
            i += 5;
            bSavePartial = true;
            break;

         //  Read Modified can have either of these bit on as options
         //
         case ReadMDTAlternate:
         case ReadMDTFields:

                if (i + 2 > len) {
                   sense_code = SC_PrematureDSTerm;
                   return i; }

                pending_read = (short) Value1;
                ps.setReadPend(true);
                lastReadCCbyte1 = data[i++]; // first control byte
                lastReadCCbyte2 =  data[i++]; // 2nd control byte.

                if (traceLevel >= 2)
                    logRASObj.traceMessage(className+".processCommand : ReadInputFields processed");
                break;

            case ReadScreen:
            case ReadScreenToPrint:
                processReadScreen(((Value1==ReadScreen)?false:true));
                if (traceLevel >= 2)
                    logRASObj.traceMessage(className+".processCommand : ReadScreen processed");
                break;

            case ReadScreenWithExtendedAttribute:
            case ReadScreenToPrintWithEA:
                processReadScreenEA(((Value1==ReadScreenWithExtendedAttribute)?false:true));
                if (traceLevel >= 2)
                    logRASObj.traceMessage(className+".processCommand : ReadScreenWithExtendedAttribute processed");
                break;

            case ClearFormatTable:
                processClearFMT();
                if (traceLevel >= 2)
                    logRASObj.traceMessage(className+".processCommand : ClearFormatTable processed");
                break;

            case Save:
                 processSaveScreen();
                if (traceLevel >= 2)
                    logRASObj.traceMessage(className+".processCommand : Save processed");
                break;

            case RestorePartial:
            {
                // the two bytes after the order carry the length of the saved data
                short len1 = data[i++];
                // Big-endian length; for example, bytes 0x01 0x2C give 300 bytes of compressed
                // image.
                len1 = (short)(len1 << 8);
                short len2 = data[i++];
                short len3 = (short)(len1|len2);

                // A zero length, as in the first RestorePartial pair that processSaveScreen
                // writes, restores nothing.
                if (len3 != 0)
                   i = processRestoreScreen(data, i, (int) len3);
                break;
            }

            case Restore:
                 // Restore followed by a zero length and a RestorePartial is the echo of a partial
                 // save: only the length is skipped, and the next pass handles the RestorePartial.
                 // Otherwise the rest of the record is taken as the compressed image.
                 ps.RestoreBeforeAutoRev();
                 // zero length followed by a partial restore: skip the length
                 if (data[i] == 0 && data[i+1] == 0 && data[i+2] == Esc && data[i+3] == RestorePartial) {
                    i += 2;
                    break;
                 }
                 i = processRestoreScreen(data, i, len-2);
                break;

            case ReadImmediate:
            case ReadMDTImmediateAlternate:
                // Replies only if processPassthru has not already answered a read-immediate for
                // this record.
                if (read_imm == 0) {
                   read_imm   = (short) Value1;
                   sendAll((short)0, 0, Value1);
                }

                if (traceLevel >= 2)
                    logRASObj.traceMessage(className+".processCommand : ReadImmediate processed");
                break;

            case WriteStructuredField:
               if (i + 4 > len) {
                  sense_code = SC_PrematureDSTerm;
                  return i; }

               int sfl = 0;
               // Big-endian structured-field length, counted from the length bytes. The index
               // moves by that amount, so 0x00 0x06 steps over six bytes.
               sfl = ((int) data[i]   << 8) |
                     ((int) data[i+1]);


               //  process sf data here
               processWSF(data, i);
               // processWSF reads from the same position, so the skip happens after it returns.
               i += sfl;

               // a structured field cancels the pending read
               pending_read = 0;
               ps.setReadPend(false);

               if (traceLevel >= 2)
                   logRASObj.traceMessage(className+".processCommand : WriteStructuredField processed");
               break;

            default:
               if (traceLevel >= 2)
                   logRASObj.traceMessage(className+".processCommand : default");
               // Unknown commands skip one more byte and parsing continues, so the next byte must
               // be Esc or the record fails.
               i++;
               break;
         }
      }
      // Runs after all commands, so an AID typed before this record can answer the read that the
      // record just armed.
      checkPendingAid();
      // WCC2 effects such as unlock, alarm and message-waiting come after every command in the
      // record.
      if (isPrepwcc2) processWCC2(pendingCCbyte2);
      // After a write that allowed cursor movement, the PS may move a cursor that lands in a
      // selection construct to its proper selection position.
      if (bENPTUI && fft != null && fft.isENPTUIConstructOnPS() && cursormoved) {
         int pos = ps.getCursorPosition();
         ps.SetCursorVisible(true);
         int newpos = ps.processENPTUISelectionCursor(pos, fft, 0);
         if (newpos != pos)
            ps.setCursorPosition(newpos);
         cursormoved = false;
      }
      // The partial-save reply goes out last, after any other replies from this record.
      if (bSavePartial) {
         sendData(saveddata, saveddatalen);
         saveddata = null;
         saveddatalen = 0;
         bSavePartial = false;
      }

      if (traceLevel >= 1)
         logRASObj.traceExit(className, "processCommand", "current="+i);

      return i;

   } // processCommand(data, len)


   /**
    * Clears the screen along with its field and mode state: sysreq, error and help modes, the
    * master MDT, extension constructs, the format table, the grid and the mouse-button
    * definitions. It then writes a normal attribute at offset 0 and puts the cursor at offset 1.
    */
   protected void processClearUnit()
   {
       ps.clearSysreqMode();
       // Fetched first, because the extension check below and processClearFMT both read it.
       fft = ps.getFieldFormatTable();
       ps.clearErrorMode();
       ps.setErrorHelpMode(false);
       ps.setMasterMDT(false);

      if (bENPTUI && ex5250 != null && fft.isENPTUIConstructOnPS())
          ex5250.removeAllENPTUIConstructs();

       // The format table is cleared before the screen, so no field definitions survive into the
       // empty screen.
       processClearFMT();
       ps.clearScreen();
       GridMerged = 0;  //Clear screen will reset the grid
       ps.resetRow1Col0Attr();
       ps.setPosition(0);
       // The attribute is written at offset 0, and the cursor is placed just after it.
       ps.writeAttribute(ATTR_NORM);
       if (ex5250 != null) {
          ex5250.clearProgrammableMouseButton();
       }

       ps.setCursorPosition(1);
   }


   /**
    * Resets the format table and everything tied to it: the keyboard, the WTD cursor addresses,
    * the insert cursor, the PF-key bits, the resequence number, the cursor-to-input flag, the
    * message line, the grid plane, cursor visibility and bidi mode. ClearUnit, ClearFormatTable
    * and every start-of-header order call it.
    */
   protected void processClearFMT()
   {
       if (fft == null) {
          fft = ps.getFieldFormatTable();
       }
         initKeyboard();
         WTD_IC_addr = WTD_MC_addr = -1;
         ps.setInsertCursor(0);
         clearSOHPFKeyTable();
         fft.clearFFT();
         fft.setResequenceNumber((short) 0);
         fft.setCursorMoveToInput(false);
         SOH_msgline_num = ps.GetSizeRows();    //MSG LINE SUPPORT
         ps.discardGridPlane();
         ps.SetCursorVisible(true);
         ps.setBidiRLTopBottom(false);
   }

   /**
    * Reads the control, top and bottom bytes and lets the PS scroll. Returns the index after them,
    * or -1 when the PS rejects the parameters.
    */
   int processRoll(short[] data, int i) {
      short control = data[i++];
      short topLine = data[i++];
      short bottomLine = data[i++];
      if (!ps.processRoll(control, topLine, bottomLine)) i = -1;
      return i;
   }

   /**
    * Shows error text on the message line, row SOH_msgline_num; for example, row 24 on 80 columns
    * gives offsets 1840 up to 1920. The window form reads 1-based start and end columns, so
    * columns 5 and 40 give offsets 1844 to 1879 and 36 bytes of data. The current address is saved
    * and restored around the write.
    */
   int processWriteErrorCode(short[] data, int i, int len, boolean toWindow) {
      int errPos = i;

      ps.clearSysreqMode();
      fft = ps.getFieldFormatTable();
      ps.setErrorMode(true);
      initKeyboard();
      // Saved so that the error text does not move the address that later orders use.
      ps.saveCurrentSBA();

      cols = (short)ps.GetCols();
      int savBegA = (SOH_msgline_num -1)*cols;
      int savEndA = savBegA + cols;
      int nBegA = savBegA;
      int nEndA = savEndA;
      int dataEnd = len;

      if (toWindow) {    // 1 byte start column, 1 byte end column
         // Columns are 1-based, hence the minus one. errPos moves along so it still points at the
         // first byte after the columns.
         nBegA = savBegA + (data[i++] -1 );
         errPos++;
         nEndA = savBegA + (data[i++] -1 );
         errPos++;
         dataEnd = i + (nEndA - nBegA + 1);
         // An insert-cursor order (0x13) ahead of the window text adds its 3 bytes to the data
         // range.
         if (data[i] == 0x13) dataEnd+=3;   //skip the IC on window
      }
      ps.saveMsgLinePosition(nBegA, nEndA, false); //open window where err text should go
      // errPos skips an optional insert-cursor order and one attribute byte in 0x20..0x3F, so
      // errortext gets the first four text bytes. If an Esc is reached instead, errortext keeps
      // its earlier value.
      if (data[errPos] == 0x13) errPos+=3;	// skip error code IC Order
      if (data[errPos] >= 0x20 && data[errPos] <= 0x3f) errPos++;	// skip the attribute
      if (data[errPos] != 0x04)	{ // not an escape
        for (int j=0; j<4; j++)
           errortext[j] = (byte) data[errPos+j];	// save text as is if possible
      }

      // The flag makes processWriteToDisplay keep the current address and place the cursor
      // directly, and is cleared right after.
      isWriteErrorCode = true;
      int rc = processWriteToDisplay(data, i, dataEnd);
      isWriteErrorCode = false;

      ps.restoreCurrentSBA();

      ps.setErrorHelpMode(false);    //turn off help error mode (to delete fields)

      // Only the window form looks for the next Esc, because its data end comes from the columns
      // rather than from the record end.
      if (!toWindow) return(rc);
      for (; rc < len; rc++)
         if (data[rc] == Esc) break;   // skip to the next command

      return rc;
   }


   /**
    * Applies WriteToDisplay orders and text from data[i..len) to the PS, stopping at the next Esc,
    * at the end or on an error, and returns the index reached. Text runs are written at the
    * current address and SBA moves it. SF adds fields to the format table. IC and MC only record
    * cursor addresses, which preprocessWCC2 applies after the write.
    */
   int processWriteToDisplay(short[] data, int i, int len)
   {
      int fcwCount     = 0;
      // Field control words of the current start-of-field order.
      short []fieldinfo = new short[256];
      // Start of the next field when no SBA comes between two start-of-field orders. If the
      // address is 101 after a field of length 10 is added, the next field starts at 111.
      int nextFieldPos = 0;

      if (traceLevel >= 1)
         logRASObj.traceEntry(className, "processWriteToDisplay",
                              "start="+i+" len="+len);

      if (traceLevel >= 3)
         showData(data, i, (len));

      // Normal writes start at offset 0 and wait while the message line is occupied; error-code
      // writes keep the current address and do not wait.
      if (!isWriteErrorCode) {
         ps.setPosition(0);
         checkContention();
      }

      int current = i;
      short maxRows =(short)ps.GetRows();
      short maxCols = (short)ps.GetCols();
      // Scratch space for text runs. len entries are enough, because a run never goes past the end
      // of the input.
      short []txt = new short[len];

      while (current < len && data[current] != Esc && sense_code == SC_Proper)
      {
         switch(data[current])
         {
         case StartOfHeader:
         {
            if (current+1 > len)
            {
               sense_code = SC_PrematureDSTerm;
               return current;
            }

            short SOHLength = data[current+1];
            if (SOHLength+current+1 > len)
            {
               sense_code = SC_PrematureDSTerm;
               return current;
            }

            // SOH lengths outside 1..7 are rejected.
            if (SOHLength <= 0 || SOHLength >= 8) {
              sense_code = SC_InvalidStartOfHeaderLength;
              return current; }

            // Each start-of-header begins a new format, so the format table is cleared before the
            // header flags are applied.
            processClearFMT();

            // if right to left, set the ps rl mode
            if ((data[current+2]&0x80) == 0x80)
               ps.setBidiRLTopBottom(true);
            else
               ps.setBidiRLTopBottom(false);

            // automatic screen reverse
            if ((data[current+2]&0x20) == 0x20)
               ps.AutomaticScreenReverse();

            // cursor move to first input
            if ((data[current+2]&0x10) == 0x10)
               fft.setCursorMoveToInput(true);
            else
               fft.setCursorMoveToInput(false);

            // resequence check
            if (SOHLength > 2)
               fft.setResequenceNumber(data[current+4]);

            // get msg line position
            if (SOHLength > 3 && (data[current+5] > 0 && data[current+5] <= ps.GetSizeRows()))
               SOH_msgline_num = data[current+5];

            // get soh PF key code
            if (SOHLength > 4) {
               // These three bytes feed isSOH_PF, which decides which PF keys send only their AID.
               SOH_Byte5 = (byte)data[current+6];
               SOH_Byte6 = (byte)data[current+7];
               SOH_Byte7 = (byte)data[current+8];
            }

            // Moves past the order byte, the length byte and SOHLength bytes, stopping at len.
            if (current+SOHLength+2 > len)
               current = len;
            else
               current += SOHLength+2;  // move pointer past end of SOH
            break;
         }

         case RepeatToAddress:
         {
            int currentptr = ps.getCurrentSBA();
            // Target offset from the 1-based row and column bytes, computed before they are
            // checked.
            int rcposA = (int) (data[current+1]-1)*(int)maxCols +
                               (data[current+2]-1);

            if (current+4 > len)
            {
               sense_code = SC_PrematureDSTerm;
               return current;
            }

            // see if we have an invalid row and column
            if (data[current+2] < 1 || data[current+2] > maxCols ||
                data[current+1] < 1 || data[current+1] > maxRows)
            {
               sense_code = SC_InvalidRowCol;
               return current;
            }

            // A target before the current address is an error; the repeat does not wrap.
            if (rcposA < currentptr)
            {
               sense_code = SC_RepeatAddressOverflow;
               return current;
            }

            // The repeat includes the target cell, so going from offset 0 to row 1, column 10
            // writes 10 copies. The count is cut off at the screen end.
            int tcount = rcposA - currentptr + 1;
            if (tcount > scrsize - currentptr)
              tcount = scrsize - currentptr;

            short []temp0 = new short[tcount];
            for(int k=0; k < tcount; k++)
                temp0[k]=data[current+3];

            // writeString returns 1 when the write would go past the end of the display.
            if (ps.writeString(temp0, tcount) == 1)
            {
               sense_code = SC_WRITE_PAST_END;
               return current;
            }

            current += 4;
            break;
         }

         case EraseToAddress:
         {
            if (current+4 > len){
               sense_code = SC_PrematureDSTerm;
               return current;}

            // The length byte counts itself and the attribute-type bytes that follow, so a value
            // of 3 lists two types and eraseToAddress runs twice.
            if (current+3+data[current+3] > len){
               sense_code = SC_PrematureDSTerm;
               return current;}

            short tempRow = data[current+1];
            short tempCol = data[current+2];
            short tempL   = (short)(data[current+3] - 1);

            // see if we have an invalid row and column
            if (tempCol < 1 || tempCol > maxCols ||
                tempRow < 1 || tempRow > maxRows){
               sense_code = SC_InvalidRowCol;
               break;}

            current += 4;
            // one erase per attribute type listed after the length byte
            for (int j=0; j < tempL; j++)
            {
               short texta = data[current++];

               // Return codes 1 and 2 map to the two sense codes below; any other value continues.
               int zz = ps.eraseToAddress((tempRow-1)*maxCols+(tempCol-1),texta);
               if (zz == 1){
                  sense_code = SC_RA_overflow;
                  return current;}
               else if (zz == 2){
                  sense_code = SC_Invalid_AttributeType;
                  return current;}
            }

            break;
         }

         case TransparentData:
         {
            if (current+3 > len)
            {
               sense_code = SC_PrematureDSTerm;
               return current;
            }

            // Two-byte length; for example, 0x00 0x05 writes the next five bytes as they are, even
            // bytes that look like orders. A length larger than the screen ends this write without
            // a sense code.
            TDLength = (((int)data[current+1])<<8)|(int)data[current+2];
            if (TDLength > maxRows*maxCols)
               return current;

            if (current+3+TDLength > len)
            {
               sense_code = SC_PrematureDSTerm;
               return current;
            }

            short []temp1=new short[TDLength];
            int  templ=0;
            current   += 3;
            for(int j=0; j<TDLength; j++)
               temp1[templ++]=(short)data[current++];

            ps.writeString(temp1, templ);
            break;
         }

         case SetBufferAddress:
         {
            int sbaPos = 0;

            if (current+3 > len){
               sense_code = SC_PrematureDSTerm;
               return current;}

            // Moves past the SBA order byte to the row and column.
            current++;
            short row = data[current++];
            short col = data[current++];

            // In DBCS sessions, an SBA to row 1, column 1 may be followed by a grid order whose
            // bytes are checked one by one. gridOrder stays 0 unless every check passes.
            if (DBCSsession) {
               if (row > 0 && row <= maxRows && col > 0 && col <= maxCols) {
                  sbaPos = (row-1)*maxCols + col - 1;

                  // a grid order may follow an SBA to row 1, column 1
                  int gi = current;
                  // The grid id is read before the checks but used only once a grid order is
                  // confirmed.
                  short gridId = data[current+2];
                  short gridOrder;
                  if (row == 1 && col == 1 && current+4 <= len) {
                     if (data[gi] != DS_GRID_WRT && data[gi] != DS_GRID_MRG && data[gi] != DS_GRID_CAN)
                        gridOrder = 0;
                     else {
                        gridOrder = data[gi++];
                        if (data[gi++] != DS_GRID_ID)
                           gridOrder = 0;
                        else if (data[gi] != DS_GRID_FGB && data[gi] != DS_GRID_BGB)
                           gridOrder = 0;
                        else {
                           gi++;
                           if (data[gi] < DS_GRID_END1 || data[gi] > DS_GRID_END2)
                              gridOrder = 0;
                           else {
                              gi++;
                              if (gridOrder == DS_GRID_WRT) {
                                 // the grid write carries the full grid buffer
                                 if (len - gi < DS_GRID_DLEN
                                     || data[gi++] != 0x11
                                     || data[gi++] != 0x01
                                     || data[gi++] != 0x04
                                     || data[gi++] != DS_GRID_WRT)
                                    gridOrder = 0;
                                 else {
                                    int fidx;
                                    // All 640 grid bytes must have 01 as their top two bits, that
                                    // is (value & 0xC0) == 0x40.
                                    for (fidx = 0; fidx < GRID_BUF_LEN; fidx++)
                                       if ((data[gi++] & 0xc0) != 0x40)
                                          break;
                                    if (fidx < GRID_BUF_LEN || data[gi++] != 0xc3)
                                       gridOrder = 0;
                                    else {
                                       gi++;
                                       if (data[gi] >= DS_GRID_END1 && data[gi] <= DS_GRID_END2)
                                          gi++;
                                       else
                                          gridOrder = 0;
                                    }
                                 }
                              }
                           }
                        }
                     }
                  } else
                     gridOrder = 0;

                  switch (gridOrder) {
                  case DS_GRID_WRT:
                     GridMerged = 0;
                     // The PS gets the offset of the grid bytes and the byte after them. The whole
                     // order is 4 + 4 + 640 + 3 = 651 bytes, and current moves past all of it.
                     ps.processGridWrite(data, current+8, gridId, data[current+8+GRID_BUF_LEN+1]);
                     sbaPos += 3;
                     current += 651;
                     break;
                  case DS_GRID_MRG:
                     // Merge and cancel are 4 bytes each: order, id, plane byte and end byte.
                     GridMerged = gridId;
                     ps.processGridMerge(gridId);
                     current += 4;
                     break;
                  case DS_GRID_CAN:
                     ps.processGridCancel(gridId);
                     current += 4;
                     break;
                  default:
                     break;
                  }
               } else {
                  // Out of range in DBCS: only row 1, column 0 is accepted, and it sets position
                  // -1.
                  if (col != 0 || row != 1) {
                     sense_code = SC_InvalidRowCol;
                     return current;}
                  if (current < len || data[current] == StartOfField)
                     sbaPos = -1;
               }
            } else if (col == 0 && row == 1) {
               // row 1, column 0 is accepted ahead of a start of field
               if (current >= len && data[current] != StartOfField) {
                  sense_code = SC_InvalidRowCol;
                  return current;}
               // Position -1 is the address just before the first cell.
               sbaPos = -1;
            } else {
               // see if we have an invalid row and column
               if (col < 1 || col > maxCols || row < 1 || row > maxRows) {
                  sense_code = SC_InvalidRowCol;
                  return current;}
               // 0-based offset; for example, row 3, column 1 on 80 columns gives 160.
               sbaPos = col - 1 + (row-1)*maxCols;
            }

            ps.setPosition(sbaPos);
            // An explicit address replaces the implicit next-field position.
            nextFieldPos = 0;
            break;
         }

         case WriteExtendedAttr:
            if (current+3 > len) {
               sense_code = SC_PrematureDSTerm;
               return current;}

            // writeExtAttribute returns 0 on success; 1, 2 and 3 map to the sense codes below.
            switch (ps.writeExtAttribute(data[current+1], data[current+2])) {
            case 0:
               current += 3;
               break;
            case 1:
               sense_code = SC_Invalid_AttributeType;
               return current;
            case 2:
               sense_code = SC_Invalid_Attribute;
               return current;
            case 3:
               sense_code = SC_WRITE_PAST_END;
               return current;
            default:
               break;
            }
            break;

         case InsertCursor:
            if (current+3 > len) {
               sense_code = SC_PrematureDSTerm;
               return current;}

            if (data[current+2] < 1 || data[current+2] > maxCols ||
                data[current+1] < 1 || data[current+1] > maxRows) {
               sense_code = SC_InvalidRowCol;
               return current;}

            // An insert cursor cancels an earlier move cursor in this write. A later move cursor
            // still wins, because preprocessWCC2 prefers WTD_MC_addr whenever it is set.
            WTD_MC_addr = -1;
            WTD_IC_addr = (data[current+1]-1)*maxCols + (data[current+2]-1);
            // During an error-code write the cursor moves at once; otherwise the insert cursor is
            // only set.
            if (isWriteErrorCode)
               ps.setCursorPosition(WTD_IC_addr);
            else
               ps.setInsertCursor(data[current+1]-1, data[current+2]-1);
            current += 3;
            break;

         case MoveCursor:
            if (current+3 > len) {
               sense_code = SC_PrematureDSTerm;
               return current;}

            if (data[current+2] < 1 || data[current+2] > maxCols ||
                data[current+1] < 1 || data[current+1] > maxRows) {
               sense_code = SC_InvalidRowCol;
               return current;}

            // Only recorded here; preprocessWCC2 moves the cursor after the write.
            WTD_MC_addr = (data[current+1]-1)*maxCols + (data[current+2]-1);
            current += 3;
            break;

         case WSFOrder:
            // The extension parses the order and returns the index after it.
            current = processWSFOrder(current, data, len);
            if (sense_code != SC_Proper)
               return current;
            // Keeps processWCC2 from deselecting choice texts that this write has just created.
            createdENPTUI = true;
            break;

         case StartOfField:
         {
            short ffw = 0;
            if (current+3 > len){
               sense_code = SC_PrematureDSTerm;
               return current;}

            current++;
            // a field format word is present when the first byte is 0x40 or above
            if (data[current] >= 64) {
               // For example, bytes 0x40 0x00 give FFW 0x4000.
               ffw = (short)(data[current] << 8 | data[current+1]);
               current += 2;
               int n = 0;
               // field control words follow while the first byte is 0x80 or above
               while (data[current] >= 0x80) {
                  data[current] += 256;
                  fieldinfo[n] = (short)(data[current] << 8 | data[current+1]);
                  current += 2;
                  n++;
               }
               // Number of control words stored in fieldinfo for addFieldToFFT.
               fcwCount = n;
            }

            // Every field definition ends with one attribute byte and a two-byte length.
            short attr = data[current++];
            short fieldLength = (short)(data[current] << 8 | data[current+1]);
            current += 2;

            // A field with an FFW resets the keyboard as initKeyboard does, which also drops any
            // pending read.
            if (ffw != 0)
               initKeyboard();
            // Start-of-field orders without an SBA between them are placed one after another.
            if (nextFieldPos != 0)
               ps.setPosition(nextFieldPos);

            // addFieldToFFT returns false when it cannot add the field, which ends the write with
            // a sense code.
            if (!ps.addFieldToFFT(ffw, fieldinfo, fcwCount, attr, fieldLength)) {
               sense_code = SC_InvalidStartOfFieldLength;
               return current;
            }
            nextFieldPos = ps.getCurrentSBA() + fieldLength;
            break;
         }

         default:                       // start of display
         {
            // Collects a run of text up to the next order byte or Esc and writes it at the current
            // address.
            int n = 0;
            for (; current < len
                   && data[current] != Esc
                   && data[current] != StartOfHeader
                   && data[current] != RepeatToAddress
                   && data[current] != EraseToAddress
                   && data[current] != WriteExtendedAttr
                   && data[current] != TransparentData
                   && data[current] != SetBufferAddress
                   && data[current] != InsertCursor
                   && data[current] != MoveCursor
                   && data[current] != WSFOrder
                   && data[current] != StartOfField;
               current++)
               txt[n++] = data[current];

            if (ps.writeString(txt, n) == 1) {
               sense_code = SC_WRITE_PAST_END;
               return current;
            }
            break;
         }
         }    // switch (data[current])
      }            // while

      if (traceLevel >= 1)
         logRASObj.traceExit(className, "processWriteToDisplay", "current="+current);

      return current;
   }


   /**
    * Answers only a structured field whose bytes 2 to 4 are 0xD9, 0x70 and 0x00, by sending a
    * fixed query reply. The reply holds a header, cursor 0/0 and AID 0x88, followed by device
    * bytes that depend on DBCS mode, model and bENPTUI. Any other field is ignored without a sense
    * code.
    */
   void processWSF(short[] data, int i)
   {
      byte [] buff = new byte[85];
      int j  = 0;  //buff length
      int k = 0;
      int st = i;

      if (data[st+2] != 0xd9) return;

      switch (data[st+3]) {
        case 0x70:       //query command
	    switch(data[st+4]) {
	    case 0x00:   // query
		j=0;
		// The length 0x004A covers the reply without its end pair.
		buff[j++] = 0x00; //len 16 bits
        	buff[j++] = 0x4a; //len 16 bits
        	buff[j++] = 0x12; //dsth
        	buff[j++] = (byte) (0xa0&0x00ff); //dstl
        	buff[j++] = 0x00; //src tag
        	buff[j++] = 0x00; //src tag
        	buff[j++] = 0x04; //esc
        	buff[j++] = 0x00; //type
        	buff[j++] = (byte)0x80; //flag1
        	buff[j++] = 0x03; //flags2
        	buff[j++] = 0x00; //cursor row
        	buff[j++] = 0x00; //cursor col
        	buff[j++] = (byte)0x88; //aid
        	buff[j++] = 0x00; //reply length
        	buff[j++] = 0x3d;
        	buff[j++] = (byte)0xd9;
        	buff[j++] = 0x70;
        	buff[j++] = (byte) 0x80;
		if (DBCSsession) {
		    buff[j++] = 0x05;
		    buff[j++] = 0x00;
	        } else {
		    buff[j++] = 0x06;
		    buff[j++] = 0x00;
        	}
        	buff[j++] = 0x03;
        	buff[j++] = 0x02;

		// Seventeen zero bytes pad the reply before the device type.
		for (k=0; k<17; k++)
		   buff[j++] = 0x00;
        	buff[j++] = 0x01;

		// device type and model in EBCDIC
		if (DBCSsession) {
                   buff[j++] = (byte)0xf5;
                   buff[j++] = (byte)0xf5;
                   buff[j++] = (byte)0xf5;
                   buff[j++] = (byte)0xf5;
                   buff[j++] = (byte)0xc3;
                   buff[j++] = (byte)0xf0;
                   buff[j++] = (byte)0xf1;
	        } else {
    	            buff[j++] = (byte)0xf3;
    	            buff[j++] = (byte)0xf1;
    	            buff[j++] = (byte)0xf7;
    	            buff[j++] = (byte)0xf9;
    	            buff[j++] = (byte)0xf0;
    	            buff[j++] = (byte)0xf0;
    	            buff[j++] = (byte)0xf2;
		}

		buff[j++] = 0x01;
		buff[j++] = 0x01;
		buff[j++] = 0x00;
		buff[j++] = 0x00;
		buff[j++] = 0x00;
		buff[j++] = 0x70;
		buff[j++] = 0x12;
		buff[j++] = 0x01;
		buff[j++] = (byte)0xf4;
		buff[j++] = 0x00;
		buff[j++] = 0x00;
		buff[j++] = 0x00;
		buff[j++] = 0x7b;

                // model logic
                if (model == 2)
                   buff[j++] = 0x11;
                else
                   buff[j++] = 0x31;
                buff[j++] = 0x00;
                if (DBCSsession) buff[j++]= 0x40;
                   else buff[j++] = 0x00;
                // Sessions with extension support report two more capability bytes.
                if (bENPTUI) buff[j++]= 0x0f;
                   else buff[j++]=0x00;
                if (bENPTUI) buff[j++]=(byte)0xc8;
                   else buff[j++]= 0x00;

                for (k=0; k<9; k++)
                   buff[j++] = 0x00;
		buff[j++]=(byte) 0xFF;
		buff[j++]=(byte) 0xEF;

		// j is the reply length, including the end pair.
		sendData(buff, j);
		return;
	    }       //switch
	    break;
        default:
        	return;
      }
   }

   /**
    * The top three bits of WCC1 pick the reset. 0 changes nothing. 1 to 7 drop any held AID and
    * lock the keyboard, with 2 and 3 resetting MDT flags, 4 clearing non-bypass fields, and 5 to 7
    * doing both. For example, 0x60 >> 5 = 3 resets MDT flags with false, then locks.
    */
   void processWCC1(short wcc1)   // command 1.
   {
      // Assumed true; only value 0 sets it back to false, so preprocessWCC2 knows whether the
      // keyboard state changed.
      kbd_state_chg = true;

      switch (wcc1 >> 5) {
      	case 0x0:	kbd_state_chg = false; break;
     	case 0x1:
     	   pending_aid = 0;
      		ps.lockKeyboard(8);
     		break;
     	case 0x2:
     	   pending_aid = 0;
     		ps.resetMDTFields(true);
     		ps.lockKeyboard(8);
     		break;
     	case 0x3:
   		pending_aid = 0;
     		ps.resetMDTFields(false);
     		ps.lockKeyboard(8);
     		break;
     	case 0x4:
   		pending_aid = 0;
     		ps.clearNonbypassFields(true);
     		ps.lockKeyboard(8);
     		break;
     	case 0x5:
   		pending_aid = 0;
     		ps.clearNonbypassFields(false);
     		ps.resetMDTFields(true);
     		ps.lockKeyboard(8);
		break;
        case 0x6:
            pending_aid = 0;
      	    ps.clearNonbypassFields(true);
            ps.resetMDTFields(true);
      	    ps.lockKeyboard(8);
      	    break;
      	case 0x7:
            pending_aid = 0;
      	    ps.clearNonbypassFields(false);
      	    ps.resetMDTFields(false);
      	    ps.lockKeyboard(8);
      	    break;
       	}
       }

   /***
    * preprocess WCC2
    * 1. save WCC2 info into pendingCCbyte2
    * 2. position the cursor accordingly
    ***/
   void preprocessWCC2(short WccByte2)
   {
     // Stays 0 when no cursor address is chosen; the selection-field check below still reads it.
     int pendingCAddr = 0;
     // Cursor before this write, which the selection-field check below can restore.
     int tCursorPos = ps.getCursorPosition();

     isPrepwcc2 = true;

     // set the cursor moved flag

     if ((WccByte2&WCC2_CUR_MOVE) == 0) cursormoved = true;

     // keyboard already unlocked: keep the cursor and skip the unlock
     if (!ps.isKeyboardLocked() && (kbd_state_chg != true))
         WccByte2 = (short)((WccByte2 | WCC2_CUR_MOVE)& ~WCC2_UNLOCK);

     // Bits from several writes in one record are ORed, so an unlock or alarm from any of them
     // takes effect; 0x08 followed by 0x04 gives 0x0C.
     pendingCCbyte2 |= WccByte2&WCC2_MASK; // combine two wcc bytes

     // A write that allows cursor movement clears the keep-cursor bit set by an earlier write.
     if ((WccByte2&WCC2_CUR_MOVE) == 0)
        pendingCCbyte2 &= ~WCC2_CUR_MOVE; // unset 0x40

     // When movement is allowed, the cursor goes to MC if set, otherwise to IC (bidi-adjusted in
     // bidi sessions), otherwise to the home position after the default insert cursor is reset.
     if ((pendingCCbyte2&WCC2_CUR_MOVE) == 0) {
        if (WTD_IC_addr == -1) {
           ps.setDefaultInsertCursor();
           pendingCAddr = ps.getHomePos();
        } else if (codepage.IsBIDIsession()) {
            pendingCAddr = ps.bdGetInsertCursor(WTD_IC_addr);
            ps.setInsertCursor(pendingCAddr);
        } else
            pendingCAddr = WTD_IC_addr;

        if (WTD_MC_addr != -1) {
           pendingCAddr = WTD_MC_addr;
        }
        ps.setCursorPosition(pendingCAddr);
     } else if (WTD_MC_addr != -1) {
        pendingCAddr = WTD_MC_addr;
        ps.setCursorPosition(pendingCAddr); //need addr
     }

     // cursor stays in the same selection field: keep its old position
     if (cursormoved && fft != null) {
         // If the new cursor lands in the same selection field it was already in, the earlier
         // position is kept.
         Field5250 field = fft.getField(pendingCAddr);
         if (field != null && field.isENPTUISelectionField()) {
            Field5250 fieldBeforeCMD = fft.getField(tCursorPos);
             if (field == fieldBeforeCMD)
                ps.setCursorPosition(tCursorPos);
         }
     }

     // Off without on forces the off bit and clears an on bit from an earlier write. When both are
     // set, both stay, and processWCC2 applies off and then on.
     if (((WccByte2&WCC2_MW_OFF) != 0)
             && (WccByte2&WCC2_MW_ON) == 0) {
        pendingCCbyte2|= WCC2_MW_OFF;
        pendingCCbyte2 &= ~WCC2_MW_ON;
     }
   }

   /*
    * process WCC2 proper
    * ( previous saved instance)
    */
   void processWCC2(short WccByte2)
   {
      // Unlock is skipped while the PS is in error mode, so the error stays up until it is reset.
      if (((WccByte2&WCC2_UNLOCK) != 0) && !ps.isErrorMode()) {
         ps.unlockKeyboard();
         // Choice texts are deselected on unlock, unless this record has just created extension
         // constructs.
         if (!createdENPTUI && ex5250 != null && fft.isENPTUIConstructOnPS() )
            ex5250.deselectAllChoiceTexts();
        else createdENPTUI = false;
      }

      if ((WccByte2&WCC2_MW_OFF) == WCC2_MW_OFF) {
         session.GetOIA().setMsgWaiting(false);
      }

      if ((WccByte2&WCC2_MW_ON) == WCC2_MW_ON) {
         session.GetOIA().setMsgWaiting(true);
      }

      if ((WccByte2&WCC2_ALARM) == WCC2_ALARM) {
         ps.ringBell(true);
      }
      // Marks the pending WCC2 as done, so it is not applied a second time.
      isPrepwcc2 = false;
   }

   /**
    * Resets keyboard state for a new format. In error mode a locked keyboard is unlocked and the
    * OIA input-inhibit indicator is set; outside error mode an unlocked keyboard is locked. In
    * every case insert mode is reset and the pending read and AID are dropped.
    */
   void initKeyboard()
   {
      // unknown is true only when the keyboard is not locked.
      boolean unknown = true;
      if (ps.isKeyboardLocked()) unknown = false;
      if (ps.isErrorMode()) {
         if (!unknown) {
            ps.unlockKeyboard();
            // Unlocks a second time if the keyboard is still locked after the first call.
            if (ps.isKeyboardLocked())
                ps.unlockKeyboard();
         }
         unknown = false;
        session.GetOIA().setDoNotEnter(55,0);
      }

      // keyboard was not locked and no error is shown: lock it
      if (unknown) ps.lockKeyboard(8);

      // Tells preprocessWCC2 that the keyboard state changed, so a WCC2 unlock is kept.
      kbd_state_chg = true;
      ps.resetInsertMode();
      pending_read = 0;
      pending_aid = 0;
      ps.setReadPend(false);
   }

   /**
    * sendAll.
    * <p>
    * Send all fields function.
    * <p>
    *
    * @param  aid_key Aid key pressed.
    * @param  SBA Buffer address.
    * @param  cmd Read command.
    */
   void sendAll(short aid_key, int SBA, int cmd)
   {
      // Builds one read reply: a 10-byte header, the cursor row and column, the AID, and then
      // field data chosen by cmd.
      int i, j = 0;
      byte[] buff = new byte[4000];

      if (traceLevel >= 1)
         logRASObj.traceEntry(className, "sendAll",
                              "aid_key="+aid_key+" SBA="+SBA+" cmd="+cmd);

      int fieldlen = 0;
      short[] fieldinfo = new short[scrsize];

      j=0;                          // byte counter
      // Length bytes are filled in at the end, from j.
      buff[j++] = 0x00;		        // length byte
      buff[j++] = 0x00;		        // length byte
      buff[j++] = 0x12;		        // DSTD1
      buff[j++] = (byte)(0xa0&0x00ff);    // DSTD2
      buff[j++] = 0x00;	                // src tag
      buff[j++] = 0x00;	                // src tag
      buff[j++] = 0x04;                 // escape character
      buff[j++] = 0x00;	                // data stream type
      buff[j++] = (byte)0x80;	        // flag 1
      // Echoes the opcode of the last record received.
      buff[j++] = (byte)WorkHeader.Opcode;

      // The cursor row and column are each sent in one byte.
      buff[j++] = (byte)ps.GetCursorRow();        //cursor rr
      buff[j++] = (byte)ps.GetCursorCol();        //cursor cc

      // An extension AID takes four bytes (0x80 plus three AIDs) instead of one.
      if (PMBInbound != null) {
         buff[j++] = (byte)0x80; // 0x80 means aid is included in pseudo MB field.
         buff[j++] = (byte)PMBInbound[0];       // first aid
         buff[j++] = (byte)PMBInbound[1];       // second aid
         buff[j++] = (byte)PMBInbound[2];       // third aid
      }
      else if (cmd == ReadImmediate)
         buff[j++] = (byte)0x00;            // read immediate sends no AID
      else {
         buff[j++] = (byte)aid_key;          // aid key
      }

      switch(cmd) {
      case READINPUTFIELDS:
      case ReadInputFields:
      case ReadImmediate:
      {
          Field5250 FField = null;
          // Input fields are sent only when the master MDT is set; otherwise the reply carries
          // just the header, cursor and AID.
          if (ps.getMasterMDT()) FField = fft.firstInputField();

          for ( ; FField != null; FField = fft.nextInputField(FField.getStartPos())) {
             short[] fdata = fft.getFieldContents(FField);
             if (fdata != null) {
                int len = fdata.length;
                // Transparent fields go out byte for byte, nulls included.
                if (FField.isTransparentField()) {
                   for (i = 0; i < len; i++)
                      buff[j++] = (byte)fdata[i];
                   continue;
                }
                // The sign position is dropped. If it held a minus, the last digit's zone becomes
                // 0xD, so digits F1 F2 with sign 60 send F1 D2.
                if (FField.isSignedNumericField()) {
                   // a minus in the sign position goes into the zone of the last digit
                   if (fdata[len-1] == EBCDIC_MINUS)
                      fdata[len-2] = (short)(fdata[len-2] & 0x0f | 0xd0);
                   len--;
                }
                if (len > 0) {
                   // Translate Nulls to Spaces
                   boolean MaintainNull = false;
                   // Selection and scroll-bar fields keep their nulls.
                   if (FField.isENPTUISelectionField() || FField.isENPTUIScrollBarField())
                      MaintainNull = true;

                   for (i = 0; i < len; i++) {
                      if (fdata[i] == 0x00 && !MaintainNull) {
                         buff[j++] = (byte)EBCSPACE;
                      } else {
                         buff[j++] = (byte)fdata[i];
                      }
                   }
                }
             }
          }
          break;
      }

      case READMDTALT:
      case READMDTFIELDS:
      case ReadMDTFields:
      case ReadMDTAlternate:
      case ReadMDTImmediateAlternate:
      {
          // Reset immediate read command type
          if (cmd == READMDTIMMALT || cmd == ReadMDTImmediateAlternate)  read_imm = 0;

          // Only modified fields are sent, each with its own address.
          for (Field5250 FField = fft.firstModifiedField(); FField != null;
               FField = fft.nextModifiedField(FField.getStartPos())) {

               // Each field is preceded by an SBA with its 1-based row and column; a start offset
               // of 85 on 80 columns gives row 2, column 6.
               buff[j++] = SetBufferAddress;
               buff[j++] = (byte)(FField.getStartPos()/ps.GetCols()+1);
               buff[j++] = (byte)(FField.getStartPos()%ps.GetCols() + 1);

               short fdata[] = fft.getFieldContents(FField);
               if (fdata != null) {
                   int len = fdata.length;
                   // Transparent fields go out under a TransparentData order with a two-byte
                   // length.
                   if (FField.isTransparentField()) {
                       buff[j++] = TransparentData;
                       buff[j++] = (byte)((short)len >> 8);
                       buff[j++] = (byte)((short)len & 0xff);
                       for (i = 0; i < len; i++)
                          buff[j++] = (byte)fdata[i];
                       continue;
                   }
                   // Trim trailing Nulls
                   for (i = len-1; i >= 0 && fdata[i] == 0x00; i--)
                      len--;

                   // For plain read-modified replies, a signed numeric field with no trailing
                   // nulls has its sign folded the same way as for input fields.
                   if ((cmd == READMDTFIELDS || cmd == ReadMDTFields) &&
                       FField.isSignedNumericField() && len == fdata.length) {
                      for (i = len-1; i >= 0 && fdata[i] == 0x00; i--)
                         len--;
                      // a minus in the sign position goes into the zone of the last digit
                      if (fdata[len-1] == EBCDIC_MINUS)
                         fdata[len-2] = (short)(fdata[len-2] & 0x0f | 0xd0);
                      len--;
                   }
                   if (len > 0) {
                      boolean MaintainNull = false;
                      if (FField.isENPTUISelectionField() || FField.isENPTUIScrollBarField())
                         MaintainNull = true;

                      // The alternate and immediate-alternate forms send the bytes as stored; only
                      // plain read-modified replies turn nulls into spaces.
                      if (cmd != READMDTFIELDS && cmd != ReadMDTFields) {
                         for (i = 0; i < len; i++)
                            buff[j++] = (byte)fdata[i];
                         continue;
                      }
                      // Translate Nulls to Spaces
                      for (i = 0; i < len; i++) {
                         if (fdata[i] == 0x00 && !MaintainNull) {
                            buff[j++] = (byte)EBCSPACE;
                         } else {
                            buff[j++] = (byte)fdata[i];
                         }
                      }
                   }
               }
          }
          break;
      }

      default:
          break;
      }  // switch(cmd)

       // The length counts everything before the end pair; a reply with no fields is 13 bytes and
       // sends 0x00 0x0D.
       buff[0] = (byte)((j & 0xff00) >> 8);         // fill in length
       buff[1] = (byte)(j & 0xff);                  // fill in length
       buff[j++] = (byte)0xFF;
       buff[j++] = (byte)0xEF;
       sendData(buff, j);

      if (traceLevel >= 1)
         logRASObj.traceExit(className, "sendAll", "j="+j);
   } // sendAll(aid_key, SBA, cmd)

/**
 * sendAID.
 * <p>
 * Send AID to the pass-through server.
 * <p>
 * @param  pendaid  The last AID pressed.
 * @param  SBA      The SBA to send.
 */
 public void sendAid(short pendaid, int SBA)
 {
   int i, j = 0;
   byte[] buff = new byte[200];
   short[] fieldinfo = new short[200];

   if (traceLevel >= 1)
      logRASObj.traceEntry(className, "sendAid",
                           "aid_key="+pendaid+" SBA="+SBA);

   // AID 0x80 asks the extension for three AID bytes, and the third one then acts as the AID for
   // the rules below.
   PMBInbound = null;
   if (pendaid == 0x80 && ex5250 != null) {
      PMBInbound = ex5250.getPMBInboundData();
      if (PMBInbound != null)
         pendaid = (byte)PMBInbound[2];       // third aid
   }

   // With no read pending, an ordinary AID is held in pending_aid for checkPendingAid. 0x04, 0xFB,
   // 0xF2 and 0x3D are sent at once and are not held.
   if (pending_read == 0
         && pendaid != 0x04 && pendaid != 0xfb
         && pendaid != 0xf2 && pendaid != 0x3d) {
      pending_aid = pendaid;
   }
   // lock out other AID keys
   if (!ps.getHiaid_outstanding())
      ps.lockKeyboard(8);

   // Sends the first input field's text as data type 0x04, with trailing nulls dropped and inner
   // nulls turned into spaces, and then leaves sysreq mode.
   if (pendaid == 0x04) {   // System request
      fft = ps.getFieldFormatTable();
      Field5250 FField = fft.firstInputField();
      short[] fdata = FField.getFieldContents();
      int len = FField.getLength();

      j=0;                          // byte counter
      buff[j++] = 0x00;		    // length byte
      buff[j++] = 0x00;		    // length byte
      buff[j++] = 0x12;		    // DSTD1
      buff[j++] = (byte)(0xa0&0x00ff);    // DSTD2
      buff[j++] = 0x00;	                // src tag
      buff[j++] = 0x00;	                // src tag
      buff[j++] = 0x04;                 // escape character
      buff[j++] = 0x04;	        // data stream type
      buff[j++] = 0x00;		    // flag 1
      buff[j++] = 0x00;

      // drop the trailing nulls

      for (i = len-1; i >= 0 && fdata[i] == 0x00; i--)
         len--;

      for (i = 0; i < len; i++)
         if (fdata[i] != 0x00)
            buff[j++] = (byte)fdata[i];
         else
            buff[j++] = (byte)EBCSPACE;
      buff[0] = (byte)((j & 0xff00) >> 8);	   // fill in length
      buff[1] = (byte)(j & 0xff);		             // fill in length
      buff[j++] = (byte)0xFF;
      buff[j++] = (byte)0xEF;
      sendData(buff, j);

      System.gc();
      ps.clearSysreqMode();
      fft =	ps.getFieldFormatTable();
      // make doubly sure we get out of the current field
      ps.endOfRecord();
      return;

   } else if (pendaid == 0xfb) {
      // The error reply carries the PS error code. If that code is 0, it carries the four saved
      // error-text bytes packed as nibbles, so F1 F2 F3 F4 gives 0x12 0x34.
      byte idx = (byte)ps.getErrorCode();

      j=0;
      buff[j++] = 0x00;		        // length byte
      buff[j++] = 0x00;		        // length byte
      buff[j++] = 0x12;		        // DSTD1
      buff[j++] = (byte)(0xa0&0x00ff);    // DSTD2
      buff[j++] = 0x00;	                // src tag
      buff[j++] = 0x00;	                // src tag
      buff[j++] = 0x04;                 // escape character
      buff[j++] = 0x01;	                // data stream type
      buff[j++] = 0x00;		        // flag 1
      buff[j++] = 0x00;	                // flag 2

      if (idx != 0) {
         buff[j++] = 0x00;
         buff[j++]= (byte)idx;
      } else {
         buff[j++] = (byte)((errortext[0] << 4) + (errortext[1] & 0x0f));
         buff[j++] = (byte)((errortext[2] << 4) + (errortext[3] & 0x0f));
      }

      buff[0] = (byte)((j & 0xff00) >> 8);         // fill in length
      buff[1] = (byte)(j & 0xff);                  // fill in length
      buff[j++] = (byte)0xFF;
      buff[j++] = (byte)0xEF;
      sendData(buff, j);
   } else if (pendaid == 0x3d || pendaid == 0xf2) {
      j=0;                       	// byte counter
      buff[j++] = 0x00;		        // length byte
      buff[j++] = 0x00;		        // length byte
      buff[j++] = 0x12;		        // DSTD1
      buff[j++] = (byte)(0xa0&0x00ff);    // DSTD2
      buff[j++] = 0x00;	                // src tag
      buff[j++] = 0x00;	                // src tag
      buff[j++] = 0x04;                 // escape character
      // 0x3D and 0xF2 send a header-only record with data type 0x02 or 0x40.
      if (pendaid == 0x3d)
         buff[j++] = 0x02;	        // data stream type
      else
         buff[j++]= 0x40;	        // data stream type
      buff[j++] = 0x00;		        // flag 1
      buff[j++] = 0x00;	                // flag 2

      buff[0] = (byte)((j & 0xff00) >> 8);         // fill in length
      buff[1] = (byte)(j & 0xff);                  // fill in length
      buff[j++] = (byte)0xFF;
      buff[j++] = (byte)0xEF;
      sendData(buff, j);

   } else if (
              pendaid != 0xbd && pendaid != 0x6c && pendaid != 0x6e &&
              pendaid != 0x6B && pendaid != 0xf3 && pendaid != 0xf6 &&
              pendaid != 0xf8) {
         // AIDs listed above are sent without field data
         if ((pendaid >= 0x31 && pendaid <= 0xBC) &&
             isSOH_PF(pendaid)) {
            // A PF key switched on in the start-of-header bytes answers a pending read with its
            // AID alone, without field data.
            if (pending_read != 0 ) {

               // SOH response

                  j = 0;
                  buff[j++] = 0x00;                     // length byte
                  buff[j++] = 0x00;                     // length byte
                  buff[j++] = 0x12;                     // DSTD1
                  buff[j++] = (byte)(0xa0&0x00ff);    // DSTD2
                  buff[j++] = 0x00;                     // src tag
                  buff[j++] = 0x00;                     // src tag
                  buff[j++] = 0x04;                     // escape character
                  buff[j++] = (byte)0x0;                // data stream type
                  buff[j++] = (byte)0x80;               // flag 1
                  buff[j++] = (byte)WorkHeader.Opcode;  // Return same read as host sent

                  buff[j++] = (byte)ps.GetCursorRow();       // cursor rr
                  buff[j++] = (byte)ps.GetCursorCol();       // cursor cc

                  if (PMBInbound != null) {
                     buff[j++] = (byte)0x80; // 0x80 means aid is included in pseudo MB field.
                     buff[j++] = (byte)PMBInbound[0];     // first aid
                     buff[j++] = (byte)PMBInbound[1];     // second aid
                     buff[j++] = (byte)PMBInbound[2];     // third aid
                  }
                  else
                     buff[j++] = (byte)pendaid;              //SOH Key pressed

                  buff[0] = (byte)((j & 0xff00) >> 8);  // fill in length
                  buff[1] = (byte)(j & 0xff);           // fill in length
                  buff[j++] = (byte)0xFF;
                  buff[j++] = (byte)0xEF;
                  sendData(buff, j);
                  pending_read = 0;
                  ps.setReadPend(false);
               }
            }
         else if (pending_read != 0) {
            // Any other AID answers the pending read with the fields that read asked for, and then
            // clears it.
            sendAll(pendaid, SBA, pending_read);
            pending_read = 0;
            ps.setReadPend(false);
         }
      } else if (pending_read != 0) {
            // Send the current AID
            j = 0;
            buff[j++] = 0x00;		        // length byte
            buff[j++] = 0x00;		        // length byte
            buff[j++] = 0x12;		    // DSTD1
            buff[j++] = (byte)(0xa0&0x00ff);    // DSTD2
            buff[j++] = 0x00;	                // src tag
            buff[j++] = 0x00;	                // src tag
            buff[j++] = 0x04;                 // escape character
            buff[j++] = (byte)0x0;          	        // data stream type
            buff[j++] = (byte)0x80;		// flag 1
            buff[j++] = (byte)WorkHeader.Opcode;           // Return same read as host sent

            buff[j++] = (byte)ps.GetCursorRow();        // cursor rr
            buff[j++] = (byte)ps.GetCursorCol();        // cursor cc

            if (PMBInbound != null) {
               buff[j++] = (byte)0x80; // 0x80 means aid is included in pseudo MB field.
               buff[j++] = (byte)PMBInbound[0];     // first aid
               buff[j++] = (byte)PMBInbound[1];     // second aid
               buff[j++] = (byte)PMBInbound[2];     // third aid
            }
            else
               buff[j++] = (byte)pendaid;               //AID key pressed

            // no additional data
            buff[0] = (byte)((j & 0xff00) >> 8);	    // fill in length
            buff[1] = (byte)(j & 0xff);		    // fill in length
            buff[j++] = (byte)0xFF;
            buff[j++] = (byte)0xEF;
            sendData(buff, j);

            pending_read = 0;
            ps.setReadPend(false);
          }
     if (traceLevel >= 1)
         logRASObj.traceExit(className, "sendAid", "j="+j);
} // sendAid(aid_key, SBA)

   /**
    * processSaveScreen.
    * <p>
    * "Save Screen" function -- compressed MPS plane data.
    * <p>
    *
    */
    void processSaveScreen() {
	// The full-screen form takes no parameters and sends its reply at once.
	processSaveScreen(null, 0, false);
    }

   /**
    * Captures and compresses the screen through Save5250Net and answers with a Restore command
    * that the host can send back later. With bW2, the parameter bytes r0, c0, rs and cs at
    * indata[si], [si+1], [si+3] and [si+4] select an area when all of them are in range. The reply
    * is then kept in saveddata for processCommand to send.
    */
   void processSaveScreen(short[] indata, int si, boolean bW2)
   {
      int idx = 0;
      int updatelength = 0;
      int k=0, errors=0;
      byte[] buff = new byte[DSPTBUFFSIZE];
      Save5250Net net = null;

      // Error mode is cleared before capture.
      if (ps.isErrorMode())
          ps.clearErrorMode();

      if (bW2) {
          rows = (short)ps.GetRows();
          cols = (short)ps.GetCols();

          short r0 = indata[si];
          short c0 = indata[si+1];
          short rs = indata[si+3];
          short cs = indata[si+4];

          // All four values must be positive and below rows-2 or cols-6; otherwise the whole
          // screen is saved.
          if (r0 > 0 && r0 < (rows-2) && c0 > 0 && c0 < (cols-6) &&
              rs > 0 && rs < (rows-2) && cs > 0 && cs < (cols-6))
              net = new Save5250Net(ps, this, r0, c0, cs+6, rs);
      }
      if (net == null) net = new Save5250Net(ps, this);

      // The screen is serialized first, and the result is then compressed.
      byte [] netbuff = net.writeNetSavedScreen();
      byte [] compressednetbuff = net.compressNetBuffer(netbuff);

         buff[idx++] = 0x00;                    // number of bytes sent back
         buff[idx++] = 0x00;                    // number of bytes sent back
         buff[idx++] = 0x12;               // DSTD1
         buff[idx++] = (byte)(0xa0&0x00ff);// DSTD2
         buff[idx++] = 0x00;                                        //  Src tag
         buff[idx++] = 0x00;                                        //  Src Tag
         buff[idx++] = 0x04;                    // escape character
         buff[idx++] = 0x00;                    // data stream type
         buff[idx++] = (byte) 0x80;        // flags 1
         buff[idx++] = (byte)WorkHeader.Opcode;
         // The partial form writes an empty RestorePartial pair followed by one that carries the
         // compressed length. This matches what processCommand's Restore and RestorePartial cases
         // read back.
         if (bW2) {
            buff[idx++] = (byte)Esc;
            buff[idx++] = (byte)RestorePartial;
            buff[idx++] = 0x0;
            buff[idx++] = 0x0;
            buff[idx++] = (byte)Esc;
            buff[idx++] = (byte)RestorePartial;
            buff[idx++] = (byte)((compressednetbuff.length & 0xFF00) >> 8);
            buff[idx++] = (byte)(compressednetbuff.length & 0x00FF);
         } else {
            buff[idx++] = (byte)Esc;
            buff[idx++] = (byte)Restore;
         }

      // 0xFF bytes are doubled; the doubled bytes are not counted in the length
      while (idx < 9970 && k < compressednetbuff.length) {
          if (compressednetbuff[k] == (byte)0xff) {
             buff[idx++] = compressednetbuff[k];
             errors++;
          }
          buff[idx++] = compressednetbuff[k++];
      }

      // Doubled bytes are not counted; idx 500 with 3 doubled bytes gives a length of 497.
      updatelength = (idx-errors);
      buff[0] 	   = (byte)((updatelength & 0xff00) >> 8);
      buff[1] 	   = (byte)(updatelength & 0x00ff);
      buff[idx++] = (byte)0xFF;
      buff[idx++] = (byte)0xEF;
      if (traceLevel >= 1)
         logRASObj.traceExit(className, "process Save command ",
                "Buffersize="+idx);

      // A partial save is held back for processCommand, which sends it after the record's other
      // replies.
      if (bW2) {
         saveddata = buff;
         saveddatalen = idx;
      }
      else
         sendData(buff, idx);

   } // processSaveScreen(si, len)


   /**
    * processRestoreScreen.
    * <p>
    * "Restore Screen" function -- restore zipped screen.
    * <p>
    *
    * @param indata Data in from the host.
    * @param si Position of the bytes in the array.
    * @param length Length of the data.
    */
    int processRestoreScreen(short[] indata, int si, int length)
    {
      Save5250Net net = null;
      if (traceLevel >= 2)
        logRASObj.traceMessage(className+".processCommand : Restore processed");

      // Inflates and deserializes the image; net is null on any failure.
      net = readNetSavedScreen(length, indata, si);
      if (net != null) {
      net.restoreNetNulls(ps, this);

      // Nulls, planes and the format table are restored in that order, and fft is fetched again
      // from the PS so later orders use the restored table.
      net.restoreNetPlanes();
      ((PS5250)ps).fft = net.restoreSavedFFT(logRASObj); // set saved value to fft object
      fft = ps.getFieldFormatTable();
      }
      // The message line returns to the last row after a restore.
      int tlen = ps.GetSizeRows();
      SOH_msgline_num = tlen;  //msg line support

      // The index moves past the image whether or not the restore succeeded.
      si += length;

      if (traceLevel >= 2)
         logRASObj.traceMessage(className+".Save/Restore : Restore processed","Buffersize="+length);
      return(si);
   }



   /**
    * processReadScreen.
    * <p>
    * Read Screen function -- returns plane data.
    * <p>
    */
   void processReadScreen(boolean ReadBuffer)
   {
      int idx = 0;
      int j = 0;
      byte[] buff = new byte[4000];

      j=0;
      buff[j++] = 0x00;	                // write a buffer
      buff[j++] = 0x00;
      buff[j++] = 0x12;		        // DSTD1
      buff[j++] = (byte)(0xa0&0x00ff);    // DSTD2
      buff[j++] = 0x00;	                // src tag byte 1
      buff[j++] = 0x00;                 // src tag byte 2
      buff[j++] = 0x04;                 // esc
      buff[j++] = 0x00;                 // type
      buff[j++] = (byte)0x80;           // flags 1
      buff[j++] = (byte)WorkHeader.Opcode;

      // One byte is sent per cell, in screen order.
      short [] hostbuff = ps.getBuffer();

      for (idx = 0; idx < scrsize; idx++)
      {
         // In the read form, a cell with its high byte set is replaced by that high byte, with
         // 0x11, 0x10 and 0x07 remapped to 0x13, 0x12 and 0x08; the print form sends only the low
         // byte.
         if (!ReadBuffer &&
             (hostbuff[idx]&~0xFF) != 0) {
            hostbuff[idx]>>=8;
            if (hostbuff[idx] == 0x11) hostbuff[idx] = 0x13;
               else
            if (hostbuff[idx] == 0x10) hostbuff[idx] = 0x12;
               else
            if (hostbuff[idx] == 0x07) hostbuff[idx] = 0x08;
         }
         buff[j++] = (byte)hostbuff[idx];
      }

      // Header plus one byte per cell; 1920 cells give 1930.
      buff[0] = (byte)((j & 0xff00) >> 8);	     // return size of buffer read
      buff[1] = (byte)(j & 0x00ff);		     // return size of buffer read

      buff[j++] = (byte)0xFF;
      buff[j++] = (byte)0xEF;
      sendData(buff, j);

   } // processReadScreen(si, len)


    /**
     * processReadScreenEA.
     * <p>
     * Read Screen Extended Attribute function.
     * <p>
     *
     */
    void processReadScreenEA(boolean ReadBuffer)
    {
        short r = (short) ps.GetRows();
        short c = (short) ps.GetCols();
        byte[] buff = new byte[4000];
        int j = 0;
        int rowMarks = 0;
        short[] hostbuff = ps.getBuffer();

        buff[j++] = 0x00;        // write a buffer
        buff[j++] = 0x00;
        buff[j++] = 0x12;                // DSTD1
        buff[j++] = (byte) (0xa0 & 0x00ff);// DSTD2
        buff[j++] = 0x00;                                        //  Src tag byte 1
        buff[j++] = 0x00;                                        //  src tag byte 2
        buff[j++] = 0x04;                // esc
        buff[j++] = (byte) 0x00;                // type
        buff[j++] = (byte) 0x80;            // flags 1
        buff[j++] = (byte) WorkHeader.Opcode;

        int idx = 0;
        // Each row is sent separately, followed by a two-byte row mark.
        for (int rows = 0; rows < r; ++rows) {
            // determine the last column
            int last;
            // Trailing cells that are 0 and have no NLS byte are dropped, so a row whose last
            // content is in column 20 sends 20 cells.
            for (last = idx + c - 1; last >= idx && hostbuff[last] == 0x00 && ps.getNLSbyte(last) == 0; last--)
                ;
            for (int i = idx; i <= last; i++) {
                short nls = ps.getNLSbyte(i);
                // An NLS byte is sent ahead of its cell as a three-byte escape.
                if (nls != 0) {
                    buff[j++] = (byte) ATTR_ESC;
                    buff[j++] = (byte) ECB5;
                    buff[j++] = (byte) nls;
                }
                if (!ReadBuffer
                        && (hostbuff[i] & ~0xFF) != 0) {
                    hostbuff[i] >>= 8;
                    if (hostbuff[i] == 0x11)
                        hostbuff[i] = 0x13;
                    else if (hostbuff[i] == 0x10)
                        hostbuff[i] = 0x12;
                    else if (hostbuff[i] == 0x07)
                        hostbuff[i] = 0x08;
                }

                buff[j++] = (byte) hostbuff[i];
            }
            buff[j++] = (byte) END_OF_ROW;
            buff[j++] = (byte) END_OF_ROW;
            rowMarks++;
            idx += c;

        }

        // each doubled 0xFF row mark counts as one byte
        int i = j - rowMarks;
        // With 24 rows of 80 cells and no NLS bytes, j is 10 + 1920 + 48 = 1978, and the length
        // sent is 1954.
        buff[0] = (byte) ((i & 0xff00) >> 8);    // return size of buffer read
        buff[1] = (byte) (i & 0x00ff);        // return size of buffer read
        buff[j++] = (byte) 0xFF;
        buff[j++] = (byte) 0xEF;

        sendData(buff, j);
    } // processReadScreenEA(si, len)


   /**
    * Logs entries from start up to index len as three lines per 80 entries: the characters through
    * the code page, with '.' for anything outside space..'|', then the high hex digits, then the
    * low ones.
    */
   protected void showData(short[] cc, int start, int len)
   {
      StringBuffer hd = new StringBuffer();
      StringBuffer hi = new StringBuffer();
      StringBuffer lo = new StringBuffer();
      int i, r;
      short ch, g, b;
      char unicode;

      logRASObj.traceMessage("-->DS5250: showData buffer length = " + len);

      for (i = start, r = start;
            i < len;
            hd.setLength(0), hi.setLength(0), lo.setLength(0), r = 0)
      {
         hd.append('<');
         for (; i < len && r < MAXCOLS; r++, i++)
         {
            ch = cc[i];
            // Negative values are read as unsigned bytes, so -63 prints as C1.
            if (ch < 0)
               ch += 256;
            unicode = (char) codepage.sb2uni(ch);
            if (unicode >= ' ' && unicode <= '|')
               hd.append(String.valueOf(unicode));
            else
               hd.append(String.valueOf('.'));
            // Hex digits 10 to 15 are printed as 'A' to 'F' by adding 55 to the digit value.
            g = (short) (ch / 16);
            b = (short) (ch % 16);
            if (g < 10)
               hi.append(String.valueOf(g));
            else
               hi.append(String.valueOf((char) (g+55)));
            if (b < 10)
               lo.append(String.valueOf(b));
            else
               lo.append(String.valueOf( (char) (b+55)));
         } //for

         hd.append('>');

         logRASObj.traceMessage(className + ".showData : -->DS5250: " + hd.toString());
         logRASObj.traceMessage(className + ".showData :    High =   " + hi.toString());
         logRASObj.traceMessage(className + ".showData :    Low  =   " + lo.toString() + "\n");

      } //for
   } // showData(data, start, end)



   //********************************************************************
   //*****  Start of header PF key section                      *********
   //********************************************************************

   protected boolean isSOH_PF(int ch)
   {

       // F1 to F8 map to SOH_Byte7 bits 0x01..0x80, F9 to F16 to SOH_Byte6, and F17 to F24 to
       // SOH_Byte5; AID 0xB3 (F15) tests SOH_Byte6 & 0x40.
       switch (ch) {
       case 0x31:   // f1
                 if ((SOH_Byte7&0x01) == 1) return true;
                 break;
       case 0x32:   // f2
                 if ((SOH_Byte7&0x02) == 2) return true;
                 break;
       case 0x33:   // f3
                 if ((SOH_Byte7&0x04) == 4) return true;
                 break;
       case 0x34:   // f4
                 if ((SOH_Byte7&0x08) == 8) return true;
                 break;
       case 0x35:   // f5
                 if ((SOH_Byte7&0x10) == 16) return true;
                 break;
       case 0x36:   // f6
                 if ((SOH_Byte7&0x20) == 32) return true;
                 break;
       case 0x37:   // f7
                 if ((SOH_Byte7&0x40) == 64) return true;
                 break;
       case 0x38:   // f8
                 if ((SOH_Byte7&0x80) == 128) return true;
                 break;
       case 0x39:   // f9
                 if ((SOH_Byte6&0x01) == 1) return true;
                 break;
       case 0x3A:   // f10
                 if ((SOH_Byte6&0x02) == 2) return true;
                 break;
       case 0x3B:   // f11
                 if ((SOH_Byte6&0x04) == 4) return true;
                 break;
       case 0x3C:   // f12
                 if ((SOH_Byte6&0x08) == 8) return true;
                 break;
       case 0xB1:   // f13
                 if ((SOH_Byte6&0x10) == 16) return true;
                 break;
       case 0xB2:   // f14
                 if ((SOH_Byte6&0x20) == 32) return true;
                 break;
       case 0xB3:   // f15
                 if ((SOH_Byte6&0x40) == 64) return true;
                 break;
       case 0xB4:   // f16
                 if ((SOH_Byte6&0x80) == 128) return true;
                 break;
       case 0xB5:   // f17
                 if ((SOH_Byte5&0x01) == 1) return true;
                 break;
       case 0xB6:   // f18
                 if ((SOH_Byte5&0x02) == 2) return true;
                 break;
       case 0xB7:   // f19
                 if ((SOH_Byte5&0x04) == 4) return true;
                 break;
       case 0xB8:   // f20
                 if ((SOH_Byte5&0x08) == 8) return true;
                 break;
       case 0xB9:   // f21
                 if ((SOH_Byte5&0x10) == 16) return true;
                 break;
       case 0xBA:   // f22
                 if ((SOH_Byte5&0x20) == 32) return true;
                 break;
       case 0xBB:   // f23
                 if ((SOH_Byte5&0x40) == 64) return true;
                 break;
       case 0xBC:   // f24
                 if ((SOH_Byte5&0x80) == 128) return true;
                 break;
       default:
                 break;
       }

       return false;
   }

   /**
    * Called from processClearFMT, so every new format starts with no PF keys marked.
    */
   protected void clearSOHPFKeyTable()
   {
      SOH_Byte5 = 0x0;
      SOH_Byte6 = 0x0;
      SOH_Byte7 = 0x0;
   }

   /**
    * Sends an AID held from before a read was armed, then runs preprocessWCC2 with byte 2 of that
    * read's control bytes, so the read's cursor and keyboard settings apply.
    */
   protected void checkPendingAid()
   {
      int currentSBA;
      if (pending_aid != 0 && pending_read != 0) {
         currentSBA = ps.getCurrentSBA();
         sendAid(pending_aid, currentSBA);
         pending_aid = 0;
         // reply with the control byte 2 of the last read
         preprocessWCC2((short) lastReadCCbyte2);
      }
   }

   /**
    * Lets other code set both values, keeping the PS read-pending flag in step with pending_read.
    */
   void setPendingReadAndAID(short pending_read, short pending_aid) {
      this.pending_read = pending_read;
      this.pending_aid = pending_aid;
      if(this.pending_read == 0)
         ps.setReadPend(false);
      else
         ps.setReadPend(true);
   }

   int getMsgLineNumber() {
     return SOH_msgline_num;
   }


   /**
    * Routes a finished reply to the session's transport listener if one exists, otherwise to the
    * telnet object. A low length byte of 0xFF, the telnet IAC value, is doubled by shifting the
    * rest of the buffer up one byte.
    */
   protected void sendData(byte[] buffer, int len) {
      // a 0xFF in the length byte is doubled
      if(buffer[1] == (byte)0xFF) {
         System.arraycopy(buffer,2,buffer,3,len-2);
         buffer[2]=(byte)0xFF;
         len++;
      }
      if (session.tListener != null){
         session.tListener.transportHandler(new TransportEvent(this,"send",buffer,len));
      } else {
         tn.send(buffer,len);
      }
   }

   /**
    * Converts savebufflength entries of indata, starting at si, to bytes, inflates them into at
    * most 40000 bytes and reads one Save5250Net object. Any exception, including a class rejected
    * by resolveClass, is printed and null is returned.
    */
   private Save5250Net readNetSavedScreen(int savebufflength, short [] indata, int si)
   {
       int NetSavedScreenSize=savebufflength;
       byte[] bbuffer = new byte[NetSavedScreenSize];
       Save5250Net net = null;

       for (int i=0,si2=si;i<NetSavedScreenSize;)
           bbuffer[i++]=(byte)indata[si2++];

       try{
           byte []decBuffer=new byte[40000];
           Inflater decompresser= new Inflater();
           decompresser.setInput(bbuffer);
           int decompressedLength=decompresser.inflate(decBuffer);
           decompresser.end();
           byte []objBuffer = new byte[decompressedLength];
           System.arraycopy(decBuffer,0,objBuffer,0,decompressedLength);
           ByteArrayInputStream bais=new ByteArrayInputStream(objBuffer);
           ObjectInputStream ois=new ObjectInputStream(bais) {
               protected Class resolveClass(ObjectStreamClass desc)
                   throws IOException, ClassNotFoundException {
                   // Every class in the stream is checked before it is loaded; a rejected name
                   // throws InvalidClassException, which ends readObject.
                   if (!isSavedScreenClass(desc.getName()))
                       throw new InvalidClassException(desc.getName(), "unexpected class in saved screen");
                   return super.resolveClass(desc);
               }
           };
           net=(Save5250Net)ois.readObject();
           ois.close();
       } catch (Exception e){
           e.printStackTrace();
           System.out.println(e);
       }
       return net;
   }


   // classes that make up a saved screen: the emulator's own, java.lang, java.util and arrays of these
   private static boolean isSavedScreenClass(String name) {
       // Array names are reduced to their element class; for example, [Ljava.util.Vector; becomes
       // java.util.Vector.
       int d = 0;
       while (d < name.length() && name.charAt(d) == '[')
           d++;
       if (d > 0) {
           // A name made only of '[' characters is rejected.
           if (d >= name.length())
               return false;
           // Arrays of primitives, such as [I, are accepted without any further check.
           if (name.charAt(d) != 'L')
               return true;   // array of a primitive type
           if (!name.endsWith(";"))
               return false;
           name = name.substring(d + 1, name.length() - 1);
       }
       return name.startsWith("com.ibm.eNetwork.")
           || name.startsWith("java.lang.")
           || name.startsWith("java.util.");
   }

   // wait while the message line is occupied
   private synchronized void checkContention() {

      if (traceLevel >= 3)
         logRASObj.traceMessage("-->DS5250: enter Contention mode");

      // Waits on this object until the message line is free. clearContention's notify wakes the
      // thread, and the loop then checks the position again; interrupts are ignored.
      while ( ps.getMsgLinePos() != -1 ) {     // msg line occupied
         try {
            wait();
         } catch (InterruptedException ie) {
         }
      }

      if (traceLevel >= 3)
         logRASObj.traceMessage("-->DS5250: exit Contention mode");

   }

   /**
    * Wakes one thread waiting in checkContention. Without this call a write would stay blocked
    * even after the message line is released.
    */
   synchronized void clearContention() {
      notify();                                                  // resume Contention case
   }

   /**
    * Creates the extension by reflection at most once, and only when bENPTUI is set, passing ps to
    * its constructor. A failure is printed and leaves ex5250 null.
    */
   private void load5250Extension() {
      if (bENPTUI && ex5250 == null) {
         try {
            Class myClass = Class.forName("com.ibm.eNetwork.ECL.tn5250.enptui.ENPTUI5250");
            Constructor myConstructor = myClass.getConstructor(new Class[] {Class.forName("com.ibm.eNetwork.ECL.tn5250.PS5250")});
            ex5250 = (Extension5250Interface) myConstructor.newInstance(new Object[] {ps});
         } catch(Exception e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * Steps past the order byte, makes sure the extension is loaded and registered with the PS, and
    * lets it parse the order.
    */
   private int processWSFOrder(int current, short[] data, int len) {
      current++;
      load5250Extension();
      ps.set5250Extension(ex5250);
      // Order length from the two bytes after the order, 0x00 0x20 giving 32. If the extension
      // throws, current moves past this length.
      int orderLen = (data[current]<<8) | data[current+1];

      try {
         ex5250.setTraceInfo(logRASObj, traceLevel);
         current = ex5250.processWSFOrder(current, data, len);
      } catch(Extension5250Exception e5250) {
         // An extension exception carries its own sense code, which ends the write; other
         // exceptions are only printed.
         sense_code = e5250.getSenseCode();
         current+=orderLen;
      } catch(Exception e) {
         current+=orderLen;
         e.printStackTrace();
      }
      return current;
   }

   Extension5250Interface get5250Extension() {
      return ex5250;
   }

   /**
    * Installs the given extension and passes it to the PS with the current trace settings.
    */
   void restore5250Extension(Extension5250Interface ex) {
      ex5250 = ex;
      ex5250.setTraceInfo(logRASObj, traceLevel);
      ps.restore5250Extension(ex5250);
   }
}
