package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.BeanUtil;

import org.ohio.iOhioOIA;
import org.ohio.iOhioOIAListener;

/**
 * Represents the Operator Information Area. There are events
 * associated with status changes on the OIA. ECLOIAEvents include things such
 * as: message waiting, communications check,  input ready.
 * <P>
 * Use of the ECLOIA and similar classes is detailed in the section about
 * creation of a simple applet that uses the Client API.
 *
 * @see         com.ibm.eNetwork.ECL.ECLOIAEvent
 * @see         com.ibm.eNetwork.ECL.ECLOIANotify
 * @see         com.ibm.eNetwork.ECL.ECLPS
 * @see	        com.ibm.eNetwork.ECL.AppletViewer
 * @see         com.ibm.eNetwork.ECL.ECLSession
 * @see         com.ibm.eNetwork.ECL.EventDispatcher
 */

public class ECLOIA
   implements iOhioOIA
{
   private ECLSession session;
   protected com.ibm.eNetwork.ECL.EventDispatcher dispatcher;
   /**
    * Bit set of STATE_ flags. It is changed only by the synchronized setters below.
    */
   protected int state;
   /**
    * The value of state just before its most recent change.
    */
   protected int previousState;

   /**
    * Detail of the last change. It holds the numeric level from setDoNotEnter, or null after
    * other changes; setReadyConnect leaves it as it was.
    */
   private String stateData;
   protected String className;

   protected static boolean  registered = false;
   protected static boolean trace = false;

   protected ECLLogInterface logRASObj;

   /**
    * 0 means no tracing, 1 means entry and exit, and 2 or more also covers the state-change
    * methods.
    */
   protected static int traceLevel = 0;

   //*******************************************************
   //   Input inhibit reasons
   //*******************************************************
   public static final int INHIBIT_NOTINHIBITED = 0;
   public static final int INHIBIT_SYSTEMWAIT = 1;
   public static final int INHIBIT_COMMCHECK = 2;
   public static final int INHIBIT_PROGCHECK = 3;
   public static final int INHIBIT_MACHCHECK = 4;
   public static final int INHIBIT_OTHERINHIBIT = 5;

   //*******************************************************
   //   State flags
   //*******************************************************
   public static final int STATE_NO_CHANGE = 0;
   public static final int STATE_CONTROLLER_READY = 1;
   public static final int STATE_ONLINE = 2;
   public static final int STATE_A_ONLINE = 2;
   public static final int STATE_MY_JOB = 4;
   public static final int STATE_OP_SYS = 8;
   public static final int STATE_UNOWNED = 16;
   public static final int STATE_TIME = 32;
   public static final int STATE_SYS_LOCK = 64;
   public static final int STATE_COMM_CHECK = 128;
   public static final int STATE_PROG_CHECK = 256;
   public static final int STATE_ELSEWHERE = 512;
   public static final int STATE_FN_MINUS = 1024;
   public static final int STATE_WHAT_KEY = 2048;
   public static final int STATE_MORE_THAN = 4096;
   public static final int STATE_SYM_MINUS = 8192;
   public static final int STATE_INPUT_ERROR = 16384;
   /**
    * Mask of bits 32 through 16384 (0x7FE0): TIME, SYS_LOCK, COMM_CHECK, PROG_CHECK and the
    * keyboard error reasons.
    */
   public static final int STATE_DO_NOT_ENTER = 32736;
   /**
    * Equal to ~STATE_DO_NOT_ENTER: -32736 - 1 = -32737.
    */
   public static final int STATE_CLEAR_DO_NOT_ENTER = -32737;
   /**
    * Equal to ~(STATE_MY_JOB | STATE_OP_SYS | STATE_UNOWNED), that is, ~28 = -29, the same mask
    * setReadyConnect clears.
    */
   static final int STATE_CLEAR_CONNECTION = -29;
   public static final int STATE_INSERT = 32768;
   protected static final int STATE_UPSHIFT = 65536;
   protected static final int STATE_APL = 131072;
   public static final int STATE_GR_CURSOR = 262144;
   protected static final int STATE_CAPSLOCK = 524288;
   protected static final int STATE_NUMLOCK = 1048576;
   public static final int STATE_COMM_ERR_REM = 2097152;
   public static final int STATE_MSG_WAITING = 4194304;
   public static final int STATE_SCREEN_REVERSE = 8388608;
   public static final int STATE_LANGUAGE_LAYER = 16777216;
   public static final int STATE_CURSOR_DIRECTION = 33554432;
   public static final int STATE_AUTOREVERSE = 67108864;
   public static final int STATE_NUMFIELD = 134217728;
   public static final int STATE_AUTOPUSH = 268435456;
   public static final int STATE_AUTOSHAPE = 536870912;
   public static final int STATE_PUSH = 1073741824;
   /**
    * Several flags below share a bit value, so state cannot tell them apart. PUSH, TEXT_MODE and
    * B_ONLINE are all 2^30. CURSOR_DIRECTION, COLUMNHEAD and PRINTER_INUSE are all 2^25. Each
    * printer flag reuses one display flag's bit.
    */
   public static final int STATE_TEXT_MODE = 1073741824;
   public static final int STATE_COLUMNHEAD = 33554432;
   public static final int STATE_PRINTER_READY = 8388608;
   public static final int STATE_PRINTER_BUSY = 16777216;
   public static final int STATE_PRINTER_INUSE = 33554432;
   public static final int STATE_PRINTER_ERROR = 67108864;
   public static final int STATE_PRINTER_PAPEROUT = 134217728;
   public static final int STATE_PRINTER_TIMEDOUT = 268435456;
   public static final int STATE_PRINTER_CANCELING = 536870912;
   /**
    * Sum of the seven printer bits 2^23 through 2^29: 2^30 - 2^23 = 1065353216.
    */
   protected static final int STATE_PRINTER = 1065353216;
   public static final int STATE_B_ONLINE = 1073741824;
   /**
    * Bit 31, the sign bit. While it is set, state and GetStatusFlags() are negative, so test it
    * with a mask, never with a comparison against zero.
    */
   public static final int STATE_ENCRYPT = -2147483648;

   //*******************************************************
   //   OIA message codes
   //*******************************************************
   static final int REM_COMM = 16;
   static final int KYBD = 23;
   static final int BUG = 24;
   static final int MACH = 25;
   static final int CHK_COMM_H = 26;
   static final int REM_COMM_H = 27;
   static final int LESS_THAN = 28;
   static final int OPER_UNAUTH = 29;
   static final int INV_DEAD = 30;
   static final int PRT_BROKE = 31;
   static final int PRT_BUSY = 32;
   static final int PRT_ASSIGN = 33;
   static final int PRT_PRTING = 34;
   static final int PRT_NOTFUN = 35;
   static final int X25_REM_COMM = 36;
   static final int RTM = 37;
   static final int NUM_ONLY = 38;
   static final int HILITE_OPER = 40;
   static final int HILITE_NOPER = 41;
   static final int HILITE_HOST = 42;
   static final int COLOR_OPER = 43;
   static final int COLOR_NOPER = 44;
   static final int COLOR_HOST = 45;
   static final int DOCMODE = 46;
   static final int WORDWRAP = 47;
   static final int EXSEL = 48;
   static final int GRCR = 49;
   static final int RECORD = 50;
   static final int PLAY = 51;
   static final int PAUSE = 52;
   static final int INB_WAIT = 60;
   static final int OP_SEL = 61;
   static final int FLD_INHERIT = 62;
   static final int TRANSPARENT = 63;
   static final int OPAQUE = 64;
   static final int CHAR_PS = 65;
   static final int CHAR_DEF = 66;
   static final int TN_NVT = 67;
   static final int POWER_PAGE = 68;
   static final int NO_SESSION = 125;
   static final int LT_NAME = 126;
   static final int ID_STR = 127;
   static final int LT_ADDR = 128;
   static final int NOATTR_PROG = 601;
   static final int ORD_TABLE_PROG = 604;
   static final int NOPMSG_PROG = 606;
   static final int INV_GENERAL_QRY = 607;
   static final int CNOS_FAILURE_MCH = 610;
   static final int DDM_FAILURE_PROG = 611;
   static final int LU_INTRL_MCH = 612;
   static final int ASCN_INITRSP_MCH = 615;
   static final int RUNKNOWN_PROG = 620;
   static final int ROIA_UNKNOWN_PROG = 621;
   static final int NEW_CHAIN_PROG = 631;
   static final int NEW_CMD_PROG = 632;
   static final int NO_MORE_PROG = 633;
   static final int MOR_DATA_PROG = 634;
   static final int HIPRI_PROG = 635;
   static final int NEW_SF_PROG = 636;
   static final int SEND_PROG = 640;
   static final int MALLOC_PROG = 641;
   static final int QUEUE_PROG = 642;
   static final int NW_SAP_ERROR = 645;
   static final int NW_SPX_ERROR = 646;
   static final int NW_NO_SERVER = 647;
   static final int NW_INV_PASSWORD = 648;
   static final int NW_PARM_ERROR = 649;
   static final int NW_CS_ERROR = 650;
   static final int NT_INIT_FMI = 651;
   static final int NT_PATH_ERROR = 652;
   static final int TN_SOCKINI_INPROCESS = 656;
   static final int LANA_OFFLINE = 680;
   static final int LANA_INIT_FAILURE = 681;
   static final int LANA_OPEN_FAILURE = 682;
   static final int LANA_DHB_FAILURE = 683;
   static final int LANA_SAP_FAILURE = 684;
   static final int LANA_CONN_FAILURE = 685;
   static final int LANA_NO_GATEWAY = 686;
   static final int LANA_LINK_ERROR = 687;
   static final int LANA_DISCONNECT = 688;
   static final int LANA_XR_ERROR = 689;
   static final int CU_NOT_RESPONDING = 690;
   static final int ADAPTER_BROKEN = 691;
   static final int CU_NOT_DFT = 692;
   static final int CU_NOT_SNA = 693;
   static final int CU_NOT_NONSNA = 694;
   static final int TERMINAL_OFFLINE = 695;
   static final int SNA_LOAD_FAILED = 696;
   static final int NO_EXT_AEDV = 697;
   static final int FULL_OIA_PROG = 698;
   static final int INV_OIA_PROG = 699;
   /**
    * Several message codes below share a value with another name (680, 681, 682, 656, 646, 703,
    * 735, 753). They cannot both appear as case labels in one switch.
    */
   static final int SERVER_FAILURE = 680;
   static final int UNAUTH_ACCESS = 681;
   static final int NO_SERVER_ACTIVE = 682;
   static final int AGENT_STARTING = 656;
   static final int AGENT_FAILURE = 646;
   static final int INTERNAL_ERROR_ALLOC = 701;
   static final int CHAIN_ERR_PROG = 706;
   static final int DIRECTION_PROG = 780;
   static final int COMMAND_PROG = 750;
   static final int EDS_INV_CHARSET_PROG = 751;
   static final int ADDRESS_PROG = 752;
   static final int EXTRA_DATA_PROG = 753;
   static final int INV_GE_RA_DATA_PROG = 753;
   static final int INV_ATTR_VAL_PROG = 753;
   static final int INV_ATTR_TYPE_PROG = 753;
   static final int NOT_ENUF_DATA_PROG = 754;
   static final int CODE_INV_PROG = 755;
   static final int SF_RPNRETRY = 729;
   static final int INV_SF_TYPE = 756;
   static final int INV_LOADPS_TYPE = 757;
   static final int INV_SRM_MODE = 758;
   static final int SF_LENG_PROG = 759;
   static final int SF_RSRV_NOT_0 = 760;
   static final int SF_PID_PROG = 761;
   static final int INV_CP_PARM = 762;
   static final int INV_LOADPS_SLOT = 764;
   static final int INV_LOADPS_POINTS = 765;
   static final int INV_LOADPS_CELL_DATA = 766;
   static final int INV_CP_AMOD = 767;
   static final int INV_LOADPS_EXT = 768;
   static final int INV_LOADPS_RES = 769;
   static final int INV_SF_CMD = 771;
   static final int SC_REQUEST_ERROR = 703;
   static final int DFC_REQUEST_ERROR = 703;
   static final int NC_REQUEST_ERROR = 703;
   static final int SEQUENCE_NUMBER_ERROR = 705;
   static final int BRACKET_STATE_ERROR = 707;
   static final int DATA_TRAFFIC_ERROR = 708;
   static final int HALF_DUPLEX_ERROR = 709;
   static final int SESSION_LIMIT_ERROR = 711;
   static final int SESSION_BOUND_ERROR = 713;
   static final int NO_SESSION_ERROR = 714;
   static final int NO_LU_ERROR = 715;
   static final int BIND_LENGTH_ERROR = 716;
   static final int BIND_LEVEL_ERROR = 717;
   static final int BIND_PLU_PROTOCOL_ERROR = 718;
   static final int BIND_SLU_PROTOCOL_ERROR = 719;
   static final int BIND_PROTOCOL_ERROR = 720;
   static final int BIND_TYPE_ERROR = 723;
   static final int BIND_SCREEN_SIZE_ERROR = 724;
   static final int BIND_CRYPTO_ERROR = 725;
   static final int NEGATIVE_RESPONSE_ERROR = 726;
   static final int EXCEPTION_REQUEST_ERROR = 727;
   static final int READ_CMD_ERROR = 728;
   static final int BIND_INB_BUFFER_SIZE_ERROR = 731;
   static final int BIND_OUTB_BUFFER_SIZE_ERROR = 732;
   static final int PRSCR_RACE = 733;
   static final int INV_WCC_PRINT = 734;
   static final int INV_COMPRESSION = 735;
   static final int INV_RU_LENGTH = 735;
   static final int INV_LZ_CONTROL = 735;
   static final int INV_ALGORITHM = 735;
   static final int INV_GR_SF = 790;
   static final int INV_GDP = 791;
   static final int INV_GPP = 792;
   static final int NO_PROG_CHECK = 700;

   //*******************************************************
   //   Constants used by wait for input code:
   //*******************************************************
   static final int WAIT_FOR_INPUT = 1;
   static final int WAIT_FOR_SYS_AVAIL = 2;
   static final int WAIT_FOR_APP_AVAIL = 3;
   static final int WAIT_FOR_TRANSITION = 4;


   /**
    *  Creates the OIA implementation that matches the code page of the
    *  given session.
    */
   static ECLOIA createInstance(ECLSession session) {

     int codePageNumber;

     codePageNumber = session.GetCodePage();

     // The first matching family wins: BIDI, then Thai, then Hindi. Any other code page gets the
     // base class.
     if ( (CodePage.isBIDICodePage(String.valueOf(codePageNumber)))) {

       // bidiui cp's exist. Instantiate the BIDI version of OIA
       return (ECLOIA) BeanUtil.createInstance("com.ibm.eNetwork.ECL.bidi.ECLOIABIDI",
		 new Object[] { session },
		 new Class[] { (ecloSessionClass != null) ? ecloSessionClass : (ecloSessionClass = classForName("com.ibm.eNetwork.ECL.ECLSession")) });
     }

     else if ( (CodePage.isTHAICodePage(String.valueOf(codePageNumber)))) {

       // THAI cp's exist. Instantiate the Thai version of OIA
       return (ECLOIA) BeanUtil.createInstance("com.ibm.eNetwork.ECL.thai.ECLOIATHAI",
		 new Object[] { session },
		 new Class[] { (ecloSessionClass != null) ? ecloSessionClass : (ecloSessionClass = classForName("com.ibm.eNetwork.ECL.ECLSession")) });
     }

     else if ( (CodePage.isHindiCodePage(String.valueOf(codePageNumber)))) {

       // Hindi cp's exist. Instantiate the Hindi version of OIA
       return (ECLOIA) BeanUtil.createInstance("com.ibm.eNetwork.ECL.hindi.ECLOIAHindi",
		 new Object[] { session },
		 new Class[] { (ecloSessionClass != null) ? ecloSessionClass : (ecloSessionClass = classForName("com.ibm.eNetwork.ECL.ECLSession")) });
     }

     else {

        return new ECLOIA(session);
     }
   }

   // helper class var to speed up Class.forName() calls
   static Class ecloSessionClass;


   /*
    * Constructs a new ECLOIA for the specified session
    *
    * @param   session  The ECLSession this ECLOIA object represents.
    * @see      com.ibm.eNetwork.ECL.ECLSession
    */
   protected ECLOIA(ECLSession session)
   {
      // Initializes logRASObject for tracing
      init_RAS(session);

      this.session = session;

      className = this.getClass().getName();
      // The dispatcher is created with this object as its event source, so listeners can match the
      // source against this OIA.
      dispatcher = new com.ibm.eNetwork.ECL.EventDispatcher(this,"ECLOIAEvent",this.session);

      if ( trace )
       logRASObj.traceExit(className, "ECLOIA", toString());
   }

  //
  // Initializes the log object
  //
  private void init_RAS(ECLSession session)
  {
    logRASObj = ECLTrace.CreateLog("Host Access Class Library",
                                      ECLSession.SESSION_TRACE_OIA,
                                      session.GetName());
  }

/**
 * Tests whether the cursor position is alphanumeric.
 * <p>
 * Use this method to determine whether the current cursor position belong to an
 * alphanumeric field. In other words, this method tells you whether the cursor
 * is in an alphanumeric field.
 */
   public boolean IsAlphanumeric()
   {
      if ( trace )
         logRASObj.traceEntry(className, "IsAlphanumeric", "");

      ECLPS p = session.GetPS();
      // The cursor position is reduced by one before the field test. IsDBCS and IsNumeric use the
      // same offset, and all three have to change together.
      boolean returnVal = p.IsAlphanumericField(p.GetCursorPos()-1);

      if ( trace )
         logRASObj.traceExit(className, "IsAlphanumeric",
                                String.valueOf(returnVal));

      return returnVal;
   }

/**
 * Tests whether the character at the current cursor position is a DBCS
 * character.
 * <p>
 * Use this method to determine whether the current cursor position contains a
 * DBCS character. When the cursor is over an SBCS character (ASCII or EBCDIC),
 * this method returns <i>false</i>.
 *
 * @return <i>true</i> if the current cursor position contains a DBCS
 * character.
 */

   public boolean IsDBCS()
   {
      if ( trace )
         logRASObj.traceEntry(className, "IsDBCS", "");

      ECLPS p = session.GetPS();
      boolean returnVal = p.IsDBCSChar(p.GetCursorPos()-1);

      if ( trace )
         logRASObj.traceExit(className, "IsDBCS",
                                String.valueOf(returnVal));

      return returnVal;
   }

/**
 * Tests whether the cursor position is numeric.
 * <p>
 * Use this method to determine whether the current cursor position belong to a
 * numeric field. In other words, this method tells you whether the cursor is
 * in a numeric field.
 * <dl>
 * <dt><b>Example:</b>
 * <dd><pre>
 *   boolean bln = oia.IsNumeric();
 * </pre></dl>
 */
   public boolean IsNumeric()
   {
      if ( trace )
         logRASObj.traceEntry(className, "IsNumeric", "");

      ECLPS p = session.GetPS();
      boolean returnVal = p.IsNumericField(p.GetCursorPos()-1);

      if ( trace )
         logRASObj.traceExit(className, "IsNumeric",
                                String.valueOf(returnVal));

      return returnVal;
   }

/**
 * Checks whether insert mode is active.
 *
 * @return <i>true</i> if insert mode is active.
 */
   public boolean IsInsertMode()
   {
      if ( trace )
      {
         logRASObj.traceEntry(className, "IsInsertMode", "");
         logRASObj.traceEntry(className, "IsInsertMode",
                                String.valueOf((state & STATE_INSERT) == STATE_INSERT));
      }

      if ( (state & STATE_INSERT) != STATE_INSERT )
         return false;
      else
         return true;
   }

/**
 * Checks whether the communications error reminder is active.
 * <p>
 * Use this method to determine whether the communications error reminder is
 * active on the OIA.
 *
 * @return <i>true</i> if the communications error reminder is active.
 */
   public boolean IsCommErrorReminder()
   {
      if ( trace )
      {
         logRASObj.traceEntry(className, "IsCommErrorReminder", "");
         logRASObj.traceEntry(className, "IsCommErrorReminder",
                        String.valueOf(false));
      }

      if ( (state & STATE_COMM_ERR_REM) != STATE_COMM_ERR_REM )
         return false;
      else
         return true;
   }

/**
 * Tests whether there is a message waiting.
 *
 * @return <i>true</i> if the message waiting indicator is on.
 */
   public boolean IsMessageWaiting()
   {
      if ( trace )
      {
         logRASObj.traceEntry(className, "IsMessageWaiting", "");
         logRASObj.traceEntry(className, "IsMessageWaiting",
                        String.valueOf((state & STATE_MSG_WAITING) == STATE_MSG_WAITING));
      }

      if ( (state & STATE_MSG_WAITING) != STATE_MSG_WAITING )
         return false;
      else
         return true;
   }

/**
 * Returns the reason input is inhibited.
 * <p>
 * Use this method to determine whether input to the host is enabled. If input
 * to the host is inhibited, this method also tells you the reason for the
 * inhibition.
 * <dl>
 * <dt><b>Example:</b>
 * <dd>
 * <pre>
 * int i = oia.InputInhibited(); */
   public int InputInhibited()
   {
      int returnVal = 0;

      if ( trace )
         logRASObj.traceEntry(className, "InputInhibited", "");

      // The order sets priority when several bits are on. Time or system lock gives 1, then
      // communications check gives 2, then program check gives 3. The results match the INHIBIT_
      // constants.
      if ( (state & STATE_TIME) == STATE_TIME ||
           (state & STATE_SYS_LOCK) == STATE_SYS_LOCK )
         returnVal = 1;
      else if ((state & STATE_COMM_CHECK) == STATE_COMM_CHECK )
         returnVal = 2;
      else if ((state & STATE_PROG_CHECK) == STATE_PROG_CHECK )
         returnVal = 3;
      else if ((state & STATE_DO_NOT_ENTER) != 0)
         returnVal = 5;

      if (trace)
         logRASObj.traceExit(className,"InputInhibited", String.valueOf(returnVal));

      return returnVal;
   }

/**
 * Returns the flags that are set on the OIA.
 * <p>
 * This method returns an integer that is a collection of flags, where each
 * flag represents some information about the host.
 *
 * @see ECLOIAEvent
 * @see ECLOIANotify
 */
   public int GetStatusFlags()
   {
      // Raw flags, including the overlapping display and printer bits and the sign bit for
      // ENCRYPT.
      return state;
   }

/**
 * Waits indefinitely for input to be available on the host screen.
 * <p>
 * Use this method when the status line indicates input cannot be sent to the
 * host.
 * <dl>
 * <dt><b>Example:</b>
 * <dd>
 * <pre>
 * oia.WaitForInput();
 * oia.SetCursorPos(390);
 * oia.SendKeys("USERID");
 * oia.SendKeys("87");
 * oia.SendKeys("[enter]");</pre>
 * </dl>
 */
   public boolean WaitForInput()
   {
      if (trace)
         logRASObj.traceEntry(className, "WaitForInput", "");

      // -1 is the only value that waitOnOIA treats as no time limit.
      boolean returnVal = WaitForInput(-1);

      if (trace)
         logRASObj.traceExit(className, "WaitForInput",
                                String.valueOf(returnVal));

      return returnVal;
   }

/**
 * Waits for input to be available on the host screen.
 * <p>
 * Use this method when the status line indicates input cannot be sent to the
 * host. Returns immediately if input is not inhibited.
 * <dl>
 * <dt>Parameters:
 * <dd>nTimeout - number of milliseconds, or -1 to wait indefinitely
 * <dt><b>Example:</b>
 * <dd>
 * <pre>
 * if (oia.WaitForInput(5000))
 *    oia.SendKeys("logon[enter]");
 * </pre></dl>
 * <dl>
 * <dt><b>Return type:</b>
 * <dd>boolean (success or failure)
 * </dl>
 */
   public boolean WaitForInput(long nTimeout)
   {
      if (trace)
            logRASObj.traceEntry(className, "WaitForInput",
                                   String.valueOf(nTimeout));

      // Returns at once when input is not inhibited, without registering a listener.
      if (InputInhibited() == 0)
         return true;

      boolean returnVal = waitOnOIA(new InternalOIANotify(this, WAIT_FOR_INPUT),
                        nTimeout);
      if (trace)
              logRASObj.traceExit(className, "WaitForInput",
                                       String.valueOf(returnVal));
      return returnVal;
   }

/**
 * Waits indefinitely for the system to quit displaying <i>X</i> (wait) on the
 * OIA window.
 * <p>
 * Use this method if the OIA shows the system displaying <i>X SYSTEM</i> or a
 * similar message, and you have to wait for the system to become available.
 * <p>
 * Wait times are indefinite. If the system does not become available, the wait
 * never expires. Use the WaitForSysAvailable(long) method to specify a wait
 * time in milliseconds.
 * <dl>
 * <dt><b>Example:</b>
 * <dd>
 * <pre>
 * WaitForInput();
 * SetCursor(390);
 * SendKeys("USERID");
 * SendKeys("PASSW[enter]");
 * WaitForSysAvailable();
 * SendKeys("USERID[enter]");</pre>
 */
   public boolean  WaitForSysAvailable() {
      if ( trace )
         logRASObj.traceEntry(className, "WaitForSysAvailable","");

      boolean returnVal = WaitForSysAvailable(-1);

      if ( trace )
         logRASObj.traceExit(className, "WaitForSysAvailable",
                                String.valueOf(returnVal));

      return returnVal;
   }

/**
 * Waits for the system to quit displaying <i>X</i> (wait) on the OIA.
 * <p>
 * Use this method if the OIA shows the system displaying <i>X SYSTEM</i> or a
 * similar message, and you have to wait for the system to become available.
 * <p>
 * The timeout is given in milliseconds; -1 waits indefinitely.
 * <dl>
 * <dt><b>Example:</b>
 * <dd>
 * <pre>
 * WaitForInput();
 * SetCursor(390);
 * SendKeys("USERID");
 * SendKeys("PASSW[enter]");
 * WaitForSysAvailable(10000);
 * SendKeys("USERID[enter]");</pre>
 * </dl>
 */
   public boolean WaitForSysAvailable( long nTimeout )
   {
     if ( trace )
         logRASObj.traceEntry( className, "WaitForSysAvailable",
                                  String.valueOf(nTimeout));

      boolean returnVal = waitOnOIA(new InternalOIANotify(this,WAIT_FOR_SYS_AVAIL), nTimeout);

      if ( trace )
         logRASObj.traceExit(className, "WaitForSysAvailable",
                                String.valueOf(returnVal));

      return returnVal;
   }


/**
 * Waits indefinitely for an application to quit displaying <i>A</i> (wait) on
 * the OIA.
 * <p>
 * Use this method to wait for an application to become active if the OIA shows
 * <i>A SYSTEM</i> or a similar message.
 * <p>
 * Wait times are indefinite. If the system does not become available, the wait
 * never expires. Use WaitForAppAvailable(long) if you want to specify a wait
 * time in milliseconds.
 * <dl>
 * <dt><b>Example:</b>
 * <dd>
 * <pre>
 * WaitForInput();
 * SetCursor(390);
 * SendKeys("USERID");
 * SendKeys("PASSW[enter]");
 * WaitForAppAvailable();
 * SendKeys("USERID[enter]");</pre>
 */
   public boolean  WaitForAppAvailable() {
      if( trace )
         logRASObj.traceEntry(className, "WaitForAppAvailable","");

      boolean returnVal = WaitForAppAvailable(-1);

      if( trace )
         logRASObj.traceExit(className, "WaitForAppAvailable",
                                String.valueOf(returnVal));

      return returnVal;
   }

/**
 * Waits for an application to quit displaying <i>A</i> (wait) on the OIA.
 * <p>
 * Use this method to wait for an application to become active if the OIA shows
 * <i>A SYSTEM</i> or a similar message.
 * <p>
 * The timeout is given in milliseconds; -1 waits indefinitely.
 * <dl>
 * <dt><b>Example:</b>
 * <dd>
 * <pre>
 * WaitForInput();
 * SetCursor(390);
 * SendKeys("USERID");
 * SendKeys("PASSW[enter]");
 * WaitForAppAvailable(10000);
 * SendKeys("USERID[enter]");</pre>
 * </dl>
 */
   public boolean  WaitForAppAvailable( long nTimeout )
   {
      if( trace==true )
           logRASObj.traceEntry(className, "WaitForAppAvailable",
                                  String.valueOf(nTimeout));

      boolean returnVal = waitOnOIA( new InternalOIANotify( this,WAIT_FOR_APP_AVAIL), nTimeout);
      if( trace==true ) logRASObj.traceExit(className, "WaitForAppAvailable",
                                               String.valueOf(returnVal));

      return returnVal;
   }


/**
 * Waits indefinitely for a transition from one screen to another to be
 * complete.
 * <p>
 * Use this method to wait for the host screen image to become stable before
 * continuing a script.
 */
   public boolean WaitForTransition()
   {
      if (trace)
         logRASObj.traceEntry(className, "WaitForTransition","");
      boolean result = WaitForTransition(-1);
      if (trace)
         logRASObj.traceExit(className, "WaitForTransition",
                                String.valueOf(result));
      return result;
   }

/**
 * Waits for a transition from one screen to another to be complete.
 * <p>
 * The timeout is given in milliseconds; -1 waits indefinitely.
 */
   public boolean WaitForTransition( long nTimeout )
   {
      if( trace )
         logRASObj.traceEntry(className, "WaitForTransition",
                                    String.valueOf( nTimeout ) );

      boolean returnVal = waitOnOIA( new InternalOIANotify( this, WAIT_FOR_TRANSITION ), nTimeout);
      if( trace )
            logRASObj.traceExit( className, "WaitForTransition",
                                    String.valueOf( returnVal ) );

      return returnVal;
   }


/**
 * Associates the OIA with an event notification handler that you created to
 * process events.
 * <p>
 * This method links the OIA with the event notification handler you wrote to
 * handle an OIA event.
 */
   public void RegisterOIAEvent(ECLOIANotify notify)
   {
      // Tracing calls toString() on the handler, so a null handler throws while tracing is on.
      if (trace)
         logRASObj.traceEntry(className, "RegisterOIAEvent",notify.toString());

      dispatcher.addListener(notify);

      if (trace)
         logRASObj.traceExit(className, "RegisterOIAEvent","");
   }

/**
 * Unregisters an event notification handler from the OIA.
 * <p>
 * Use this method to unregister, or disassociate, a handler from the OIA. This
 * is typically done when the handler is no longer needed by the system.
 */
   public void UnregisterOIAEvent(ECLOIANotify notify)
   {
      if (trace)
         logRASObj.traceEntry(className, "UnregisterOIAEvent", notify.toString());

      dispatcher.removeListener(notify);

      if (trace)
         logRASObj.traceExit(className, "UnregisterOIAEvent","");
   }


   //
   // Notifies the OIA of a change in the connection status.
   //
   public synchronized void setReadyConnect(int oiaType, String level)
   {
      if (traceLevel >= 2)
         logRASObj.traceEntry(className, "setReadyConnect", String.valueOf(oiaType)+", "+level);

      int newState = 0;

      switch(oiaType)
      {
         case 1 : newState = STATE_CONTROLLER_READY;
                  break;
         case 2 : newState = STATE_ONLINE;
                  break;
         case 3 : newState = STATE_B_ONLINE;
                  break;
         case 4 : newState = STATE_MY_JOB;
                  break;
         case 5 : newState = STATE_OP_SYS;
                  break;
         case 6 : newState = STATE_UNOWNED;
                  break;
         case 69: newState = STATE_ENCRYPT;
                  break;
      }

      // Unknown oiaType values leave state unchanged and send no event. A known one always sends
      // an event, even if its bit was already set.
      if (newState != 0)
      {
         previousState = state;
         // The ownership bits (MY_JOB, OP_SYS, UNOWNED) are exclusive, so any earlier one is
         // dropped. CONTROLLER_READY, ONLINE, B_ONLINE and ENCRYPT accumulate and are never
         // cleared here. For example, 6 (ONLINE|MY_JOB) becomes 6 & ~28 = 2, then 2 | 16 = 18 for
         // type 6.
         state &= ~(STATE_MY_JOB | STATE_OP_SYS | STATE_UNOWNED);
         state |= newState;
         // The level string travels only in the event; stateData keeps the last check code.
         dispatcher.dispatchEvent(new ECLOIAEvent(this,state,newState, level));
      }

      if (traceLevel >= 2)
               logRASObj.traceExit(className, "setReadyConnect", "");

   }

   //
   // Notifies the OIA of a change in the "do not enter" status.
   //
   public synchronized void setDoNotEnter(int oiaType, int level)
   {
      if (traceLevel >= 2)
         logRASObj.traceEntry(className, "setDoNotEnter",
                              String.valueOf(oiaType)+", "+level);

      int newState = 0;

      switch (oiaType)
      {
         case 7 : newState = STATE_TIME;
                  break;
         case 8 : newState = STATE_SYS_LOCK;
                  break;
         // A communications check also raises the error reminder. Because the reminder is outside
         // the do-not-enter mask, it stays on after a later reason replaces the check, until
         // clearDoNotEnter runs.
         case 9 : newState = STATE_COMM_CHECK | STATE_COMM_ERR_REM;
                  break;
         case 10: newState = STATE_PROG_CHECK;
                  break;
         case 11: newState = STATE_WHAT_KEY;
                  break;
         case 12: newState = STATE_FN_MINUS;
                  break;
         case 13: newState = STATE_ELSEWHERE;
                  break;
         case 14: newState = STATE_MORE_THAN;
                  break;
         case 15: newState = STATE_SYM_MINUS;
                  break;
         case 55: newState = STATE_INPUT_ERROR;
                  break;
      }

      if (newState != 0)
      {
         previousState = state;
         //
         // Turn off everything except communications error reminder
         //
         state &= ~STATE_DO_NOT_ENTER;
         state |= newState;

         // The numeric level is stored as a decimal string, which getCommCheckCode,
         // getMachineCheckCode and getProgCheckCode parse back. For example, setDoNotEnter(10,
         // 123) makes getProgCheckCode() return 123, until the next change overwrites stateData.
         stateData = String.valueOf(level);
         dispatcher.dispatchEvent(new ECLOIAEvent(this,state,
                            newState, stateData));
      }

      if (traceLevel >= 2)
               logRASObj.traceExit(className, "setDoNotEnter", "");

  }

   //
   // Clears the "do not enter" status and the communications error reminder.
   //
   public synchronized void clearDoNotEnter()
   {
      if (traceLevel >= 2)
         logRASObj.traceEntry(className, "clearDoNotEnter", "");

      //
      // Turn off the "do not enter" states that are set
      //
      if ((state & ~STATE_DO_NOT_ENTER) != state)
      {
         previousState = state;
         int msk = state & STATE_DO_NOT_ENTER;
         state &= ~msk;
         stateData = null;
         dispatcher.dispatchEvent(new ECLOIAEvent(this,state,msk, stateData));
      }
      // The reminder is cleared in a second step and sends its own event only if it was set. For
      // example, state 2097282 (COMM_CHECK|COMM_ERR_REM|ONLINE) gives one event leaving 2097154,
      // then a second event leaving 2.
      setState(STATE_COMM_ERR_REM, false);

      if (traceLevel >= 2)
               logRASObj.traceExit(className, "clearDoNotEnter", "");

   }

   //
   // Notifies the OIA of a change in the message waiting status.
   //
   public synchronized void setMsgWaiting(boolean bNew)
   {
      if (traceLevel >= 2)
         logRASObj.traceEntry(className, "setMsgWaiting",String.valueOf(bNew));

      setState(STATE_MSG_WAITING, bNew);

      if (traceLevel >= 2)
               logRASObj.traceExit(className, "setMsgWaiting", "");

   }

   //
   // Notifies the OIA of a change in a keyboard mode (insert, upshift, APL,
   // caps lock, num lock, graphic cursor).
   //
   public synchronized void setMode(int mode, boolean bNew)
   {
      if (traceLevel >= 2)
         logRASObj.traceEntry(className, "setMode",String.valueOf(mode)+", "+bNew);

      switch(mode)
      {
         case 17:
            setState(STATE_UPSHIFT, bNew);
            break;
         case 18:
            setState(STATE_INSERT, bNew);
            break;
         case 19:
            setState(STATE_APL, bNew);
            break;
         case 21:
            setState(STATE_CAPSLOCK, bNew);
            break;
         case 22:
            setState(STATE_NUMLOCK, bNew);
            break;
         case 49:
            setState(STATE_GR_CURSOR, bNew);
            break;
      }

      if (traceLevel >= 2)
               logRASObj.traceExit(className, "setMode", "");

   }

   //
   // Notifies the OIA of a change of the printer status.
   //
   public synchronized void setPrinterStatus(int oiaType,
                                             int count, String chars)
   {
      if (traceLevel >= 2)
	      logRASObj.traceEntry(className, "setPrinterStatus",
                                oiaType+", "+count+" ,"+chars);
      //
      // Update the state fields
      previousState = state;
      //
      // First of all, find out type change
      //
      int msk = oiaType & STATE_PRINTER;
      // XOR against the old printer bits leaves only the bits that changed. For example, old READY
      // (8388608) and new BUSY (16777216) give 25165824, so both bits are reported as changed.
      int statEvent = msk ^ (state & STATE_PRINTER);

      //
      // Then clear all the printer status, and set the new ones;
      state &= ~STATE_PRINTER;
      // All seven printer bits are replaced by the new set. These bits share values with
      // SCREEN_REVERSE, LANGUAGE_LAYER, CURSOR_DIRECTION and the other display flags, so this also
      // rewrites those flags.
      state |= msk;

      //
      // If its a "print char" type event, construct the state data
      // field with the text.
      //
      String data = null;
      // The text is attached only when the printer is busy and not in use. In that case BUSY is
      // always reported as changed, even if it was already set.
      if ( ((state & STATE_PRINTER_BUSY) != 0) &&
           ((state & STATE_PRINTER_INUSE) == 0) )
         data = count+" "+chars;

      // Update the change status
      if (data != null)
         statEvent |= STATE_PRINTER_BUSY;

      // An event is sent on every call, even when no printer bit changed and statEvent is 0. The
      // stateData field is left as it was; the text travels only in the event.
      dispatcher.dispatchEvent(new ECLOIAEvent(this,state,
                              statEvent, data));


      if (traceLevel >= 2)
              logRASObj.traceExit(className, "setPrinterStatus", "");

  }

   //
   // Sets or clears the given state bits and dispatches an event on change.
   //
   protected final void setState(int oiaState, boolean bNew)
   {
      setState(oiaState, bNew, null);
   }

   //
   // Sets or clears the given state bits, stores the state data and
   // dispatches an event on change.
   //
   private void setState(int oiaState, boolean bNew, String data)
   {
      if (traceLevel >= 2)
         logRASObj.traceEntry(className, "setState", String.valueOf(oiaState)+", "+bNew+", "+data);

      boolean bUpdate = false;

      //
      // Check if we need to change
      //
      if (((state & oiaState) != oiaState && bNew) ||
          ((state & oiaState) == oiaState && !bNew))
         bUpdate = true;

      //
      // Update the state fields
      if (bUpdate)
      {
         previousState = state;
         if (bNew)
            state |= oiaState;
         else
            state &= ~oiaState;

         // Every change made through this path overwrites stateData, which is null from the
         // two-argument overload. This resets what the check-code getters return to 0.
         stateData = data;
         dispatcher.dispatchEvent(new ECLOIAEvent(this,state,oiaState, stateData));
      }

      if (traceLevel >= 2)
               logRASObj.traceExit(className, "setState", "");

   }

   /**
    * Sets the current trace level.
    * <p>
    * Use this method to set the current trace level specifying an integer to be
    * logged based on the data that has to be traced. A value of <i>0</i>
    * indicates that no data will be traced; <i>1</i> indicates that entry and
    * exit data will be traced, and a higher value indicates more of the
    * internal method variables will be traced. After setting this level, the
    * currently set value can be retrieved by calling the
    * {@link #getTraceLevel()} method.
    * @param   nTmpTraceLevel  int Value to use as the new trace level.
    * <P>
    * See Also:
    * <ul>
    * <li> {@link #getTraceLevel()}
    * </ul>
    **/

   public static void setTraceLevel(int nTmpTraceLevel)
   {
      traceLevel = nTmpTraceLevel;
      // Level 1 turns on entry and exit tracing in the public methods. The state-change methods
      // trace only at level 2 or above. Both settings are static and shared by every OIA.
      if (traceLevel >= 1)
         trace = true;
      else
         trace = false;

   }
   /**
    * Gets the current trace level.
    * <p>
    * Use this method to get the current trace level specifying an integer to be
    * logged based on data that has to be traced. A value of <i>0</i>
    * indicates that no data will be traced; <i>1</i> indicates that entry and
    * exit data will be traced, and a higher value indicates more of the
    * internal method variables will be traced.
    * @return   int Current trace level.
    * <P>
    * See Also:
    * <ul>
    * <li> {@link #setTraceLevel(int)}
    * </ul>
    **/

   public static int getTraceLevel()
   {
      return traceLevel;
   }


   /**
    * Gets the session object for this OIA object.
    * <p>
    * This method always returns the session object currently associated with
    * this OIA object.
    *
    * @return com.ibm.eNetwork.ECL.ECLSession The ECL session object associated
    * with this OIA.
    **/

   public ECLSession GetParent() {
      if ( trace ) {
         logRASObj.traceEntry(className, "GetParent", "");
         logRASObj.traceExit(className, "GetParent", "");
      }

      return session;
   }


   /**
    * Tests whether the cursor position is alphanumeric.
    * <p>
    * Returns <i>true</i> if the cursor position is alphanumeric.
    *
    * @return <i>true</i> if the cursor position is alphanumeric.
    * <P>
    * See Also:
    * <ul>
    * <li> {@link #isNumeric()}
    * </ul>
    **/
   public boolean isAlphanumeric()
   {
      if ( trace )
         logRASObj.traceEntry(className, "isAplhanumeric", "");

      // With tracing on, the query runs twice, so the traced value comes from a separate read from
      // the returned one. isNumeric behaves the same way.
      if ( trace )
         logRASObj.traceExit(className, "isAlphanumeric",
                                        String.valueOf(IsAlphanumeric()));

      return IsAlphanumeric();
   }

   /**
    * Gets the communication check code from the OIA.
    * <p>
    * This method returns the cause of the communication check. If there is no
    * communication check, zero is returned.
    *
    * @return   int Value of the communication check code.
    * <P>
    * See Also:
    * <ul>
    * <li> {@link #getInputInhibited()}
    * <li> {@link #getMachineCheckCode()}
    * <li> {@link #getProgCheckCode()}
    * </ul>
    **/
   public int getCommCheckCode() {
      if ( trace ) {
         logRASObj.traceEntry(className, "getCommCheckCode", "");
         logRASObj.traceExit(className, "getCommCheckCode", stateData);
      }

      // The machine check and program check getters read the same field, so it counts here only
      // while a communications check is set. Null gives 0.
      if( stateData==null || (state & STATE_COMM_CHECK) == 0 )
         return 0;

      return Integer.parseInt(stateData);
   }

   /**
    * Gets the reason for input inhibited from the OIA.
    * <p>
    * This method returns one of the following values:
    * <ul>
    * <li> <i>IOHIOOIA.OHIO_INPUT_INHIBIT_NOTINHIBITED</i> - The host screen is
    * ready for input.
    * <li> <i>IOHIOOIA.OHIO_INPUT_INHIBIT_SYSTEMWAIT</i> - The system is
    * preoccupied and is unable to accept more input at this time.
    * <li> <i>IOHIOOIA.OHIO_INPUT_INHIBIT_COMMCHECK</i> - An error has occurred
    * in the telecommunication path, either internal to the system or between
    * the system and the operator workstation.
    * <li> <i>IOHIOOIA.OHIO_INPUT_INHIBIT_PROGCHECK</i> - An exception condition
    * has occurred in which the terminal that is displaying the information is
    * unable to accept more input. This does not indicate a problem with the
    * workstation.
    * <li><i>IOHIOOIA.OHIO_INPUT_INHIBITT_OTHER</i> - The cursor is in a
    * protected field on the screen, the screen is in Menu Wait mode, the Async
    * Quiet timeout has not elapsed, the cursor field has more data than the
    * screen field, or the cursor is not for this column on the printer screen
    * when in Printer mode.
    * </ul>
    *
    * @return int Value for input inhibited.
    * <P>
    * See Also:
    * <ul>
    * <li> {@link #getCommCheckCode()}
    * <li> {@link #getMachineCheckCode()}
    * <li> {@link #getProgCheckCode()}
    * </ul>
    **/
   public int getInputInhibited()
   {
      if ( trace ) {
         logRASObj.traceEntry(className, "getInputInhibited", "");
         logRASObj.traceExit(className, "getInputInhibited",
                                        String.valueOf(InputInhibited()));
      }

      return InputInhibited();
   }

   /**
    * Gets the machine check code from the OIA.
    * <p>
    * This method returns the cause of the machine check. If there is no machine
    * check, zero is returned.
    *
    * @return   int Value of the machine check code.
    * <P>
    * See Also:
    * <ul>
    * <li> {@link #getCommCheckCode()}
    * <li> {@link #getInputInhibited()}
    * <li> {@link #getProgCheckCode()}
    * </ul>
    **/
   public int getMachineCheckCode() {
      if ( trace ) {
         logRASObj.traceEntry(className, "getMachineCheckCode", "");
         logRASObj.traceExit(className, "getMachineCheckCode", stateData);
      }

      if( stateData==null )
         return 0;

      return Integer.parseInt(stateData);
   }

   /**
    * Tests whether the cursor position is numeric.
    * <p>
    *  Returns <i>true</i> if the cursor position is numeric.
    * <dl>
    * <dt><b>Example:</b>
    * <dd>
    * <pre>
    *   if (oia.isNumeric())
    *      HLL.insertString("guest\n");
    * </pre></dl>
    * @return <i>true</i> if the cursor position is numeric.
    * <P>
    * See Also:
    * <ul>
    * <li> {@link #isAlphanumeric()}
    * </ul>
    **/
   public boolean isNumeric()
   {
      if ( trace )
         logRASObj.traceEntry(className, "isNumeric", "");

      if (trace)
         logRASObj.traceExit(className, "isNumeric",
                                String.valueOf(IsNumeric()));

      return IsNumeric();
   }

   /**
    * Gets the owner for the host program from the OIA.
    * <p>
    * This method returns one of the following values:
    * <ul>
    * <li><i>IOHIOOIA.OHIO_PROTOCOL_OWNER_NEITHER</i> -- The client is connected
    * to an unowned host.
    * <li><i>IOHIOOIA.OHIO_PROTOCOL_OWNER_A</i> -- The client is the owner of
    * the host application.
    * <li><i>IOHIOOIA.OHIO_PROTOCOL_OWNER_B</i> -- Another client is the owner
    * of the host application.
    * </ul>
    * @return int Value of the owner code.
    * <P>
    * See Also:
    * <ul>
    * <li> {@link #getInputInhibited()}
    * </ul>
    **/
   public int getOwner()
   {
      if ( trace )
         logRASObj.traceEntry(className, "getOwner", "");
      int returnVal = 0;

      // MY_JOB is tested before UNOWNED. With neither bit set, or only OP_SYS set, the result is
      // 0.
      if ( (state & STATE_MY_JOB) == STATE_MY_JOB)
            returnVal = 1;
      else if ((state & STATE_UNOWNED) == STATE_UNOWNED)
            returnVal = 3;
      if ( trace )
            logRASObj.traceExit(className, "getOwner",
                                           String.valueOf(returnVal));
      return returnVal;
   }

   /**
    * Gets the programming check code from the OIA.
    * <p>
    * This method returns the cause of the programming check. If there is no
    * programming check, zero is returned.
    *
    * @return   int Value of the programming check code.
    * <P>
    * See Also:
    * <ul>
    * <li> {@link #getCommCheckCode()}
    * <li> {@link #getInputInhibited()}
    * <li> {@link #getMachineCheckCode()}
    * </ul>
    **/
   public int getProgCheckCode()
   {
      if ( trace ) {
         logRASObj.traceEntry(className, "getProgCheckCode", "");
         logRASObj.traceExit(className, "getProgCheckCode", stateData);
      }

      if( stateData==null || (state & STATE_PROG_CHECK) == 0 )
         return 0;
      return Integer.parseInt(stateData);
   }

   // OIA listener methods; not implemented.

   /**
    * Adds an OIA listener callback for OIA events. <b>This method is not
    * implemented in this release</b>.
    *
    * @param   l Object implementing the iOhioOIAListener interface.
    * <P>
    * See Also:
    * <ul>
    * <li> {@link #removeOIAListener(iOhioOIAListener)}
    * </ul>
    **/
   public void addOIAListener(iOhioOIAListener l) {
      if ( trace )
         logRASObj.traceEntry(className, "addOIAListener", "");

      if ( trace )
         logRASObj.traceExit(className, "addOIAListener", "");
   }

   /**
    * Removes an OIA listener callback for OIA events. <b>This method is not
    * implemented in this release</b>.
    *
    * @param   l Object implementing the iOhioOIAListener interface.
    * <P>
    * See Also:
    * <ul>
    * <li> {@link #addOIAListener(iOhioOIAListener)}
    * </ul>
    **/
   public void removeOIAListener(iOhioOIAListener l) {
      if ( trace )
         logRASObj.traceEntry(className, "removeOIAListener", "");

      if ( trace )
         logRASObj.traceExit(className, "removeOIAListener", "");
   }


   /**
    * Returns the version of the OHIO API.
    *
    * @return   String The OHIO version, "OHIO 1.0"
    * <P>
    * See Also:
    * <ul>
    * <li> {@link #getVendorName()}
    * <li> {@link #getVendorProductVersion()}
    * </ul>
    **/
   public String getOhioVersion()
   {
      if ( trace )
         logRASObj.traceEntry(className, "getOhioVersion", "");
      if ( trace )
         logRASObj.traceExit(className, "getOhioVersion", "OHIO 1.0");

      return "OHIO 1.0";
   }

   /**
    * Returns the vendor name.
    *
    * @return   String Vendor name
    * <P>
    * See Also:
    * <ul>
    * <li> {@link #getOhioVersion()}
    * <li> {@link #getVendorProductVersion()}
    * </ul>
    **/
   public String getVendorName()
   {
      if ( trace )
         logRASObj.traceEntry(className, "getVendorName", "");

      if ( trace )
         logRASObj.traceExit(className, "getVendorName", "IBM");

      return "IBM";
   }

   /**
    * Returns the vendor's product version.
    * <dl>
    * <dt><b>Example:</b>
    * <dd>
    * <pre>
    * String version = oia.getVendorProductVersion();
    * System.out.println(version);</pre>
    * </dl>
    *
    * @return   String The product version, "Host On-Demand 4.0"
    * <P>
    * See Also:
    * <ul>
    * <li> {@link #getOhioVersion()}
    * <li> {@link #getVendorName()}
    * </ul>
    **/
   public String getVendorProductVersion()
   {
      if ( trace )
         logRASObj.traceEntry(className, "getVendorProductVersion", "");

      if ( trace )
         logRASObj.traceExit(className,"getVendorProductVersion",
                                       "Host On-Demand 4.0");

      return "Host On-Demand 4.0";
   }

   /**
    * Returns the OIA vendor object.
    * <p>
    * This method returns an object that represents the vendor OIA. This allows
    * automation code to access OIA functions not covered by the ECL API.
    *
    * @return   Object Vendor OIA object.
    **/
   public Object getVendorObject()
   {
      if ( trace )
         logRASObj.traceEntry(className, "getVendorObject", "");

      if ( trace )
         logRASObj.traceExit(className, "getVendorObject", String.valueOf(this));

      // The OIA itself serves as the vendor object.
      return this;
   }

   protected synchronized void wakeUp() {
      waitOIAActive = false;
   }

   /**
    * Set by waitOnOIA and cleared by wakeUp, by an error notification or by an exception. Every
    * waiting loop stops when it goes false.
    */
   boolean waitOIAActive = false;
   /**
    * Blocks the caller until the listener calls wakeUp() or the timeout runs out, and returns
    * whether the wait condition was met. The wait releases this object's monitor, so the
    * synchronized state setters can still run and dispatch events. wakeUp() only clears the flag
    * and never calls notify, so a met condition is noticed at the end of the current one-second
    * slice.
    */
   protected synchronized boolean waitOnOIA(InternalOIANotify oia, long timeout) {
      try {
         waitOIAActive = true;
         RegisterOIAEvent(oia);
         // Checks the condition once by hand right after registering. A condition that already
         // holds ends the wait at once instead of waiting for the next state change.
         oia.NotifyEvent( this, 0, 0, "" );

         if (timeout == -1)   // Wait indefiniteely
            while (waitOIAActive)
               this.wait(1000);
         else
         {
            // The timeout is split into whole seconds plus a remainder, so the flag is rechecked
            // at least once a second. For example, 2500 gives two 1000 ms waits and then one 500
            // ms wait. A timeout of 0 never waits, and the result comes only from the first check.
            // Any negative value other than -1 also skips both waits.
            long totalSec = timeout / 1000;
            long totalMilSec = timeout % 1000;

             // Sleep 1 sec each time
            for (long i = 0; i < totalSec && waitOIAActive; i++)
            {
               this.wait(1000);
            }
            if (waitOIAActive && totalMilSec > 0 )
               this.wait(totalMilSec);
         }
      } catch (Exception e) {
         // A failed wait ends the loop with the flag cleared. Control still reaches the unregister
         // below, so the listener is never left attached.
         waitOIAActive = false;
         e.printStackTrace();
      }

      // The result is read from the listener, not from the flag. The flag also goes false on an
      // error or an exception, so only waitCondMet tells success from failure.
      UnregisterOIAEvent(oia);
      // True if the wait condition was met, False if the wait
      // ended otherwise
      if (oia.waitCondMet == false)
         return false;
      else
         return true;
   }

   // used by the wait routines in the OIA
   class InternalOIANotify implements ECLOIANotify
   {
      private int myWaitType;
      private ECLOIA myOIA;
      public boolean waitCondMet = false;

      public InternalOIANotify( ECLOIA oia, int nType )
      {
         myOIA = oia;
         myWaitType = nType;
      }

      public void checkIt() {
         try {
            switch (myWaitType) {
                case WAIT_FOR_INPUT:
                case WAIT_FOR_TRANSITION:
                   boolean isReady = (myOIA.InputInhibited() == 0);

                  if ( isReady == true ) {
                     // Sets the result before waking the waiter, so the waiter reads true as soon
                     // as it leaves its loop.
                     waitCondMet=true;
                     myOIA.wakeUp();   // free the OIA to do another WaitFor() or WaitFor() call
                  }
                  break;
                case WAIT_FOR_SYS_AVAIL:
                case WAIT_FOR_APP_AVAIL:
                  if ( myOIA.InputInhibited() != INHIBIT_SYSTEMWAIT ) {
                     waitCondMet=true;
                     myOIA.wakeUp();
                  }
                  break;
                default:
                    ;
            }
         } catch (Exception e) {
               e.printStackTrace();
         }
      }

      public void NotifyEvent( ECLOIA source, int type, int state, String data )
      {
         // Events from any other OIA are ignored, so one listener instance serves only the OIA it
         // was built for.
         if( source != myOIA ) return;
         checkIt();
      }


      /**
       * A stop event does not end a wait; only wakeUp() or the timeout does.
       */
      public void NotifyStop(ECLOIA source,
                             int state)
      {
         if( source != myOIA ) return;
      }


      /**
       * An error wakes the waiter without setting waitCondMet, so the wait returns false.
       */
      public void NotifyError(ECLOIA source,
                              ECLErr error)
      {
         if( source != myOIA ) return;
         error.printStackTrace();

         myOIA.wakeUp();   // free the OIA to do another WaitFor() or WaitFor() call
      }
   }//end InternalOIANotify

   /**
    * Turns the checked ClassNotFoundException into an Error. This lets the lookup sit inside an
    * expression without a throws clause.
    */
   static Class classForName(String name) {
      try {
         return Class.forName(name);
      } catch (ClassNotFoundException ccnf) {
         throw new NoClassDefFoundError(ccnf.getMessage());
      }
   }

}
