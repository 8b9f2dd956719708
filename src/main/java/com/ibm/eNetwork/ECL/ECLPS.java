package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.event.ECLPSListener;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.ECL.util.SendKeyTokenizer;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.event.GUIEvent;
import com.ibm.eNetwork.beans.HOD.event.GUIListener;

import java.awt.Toolkit;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.ohio.iOhioFields;
import org.ohio.iOhioOIA;
import org.ohio.iOhioPosition;
import org.ohio.iOhioScreen;
import org.ohio.iOhioScreenListener;

// Class ECLPS
//
// This class manages a presentation space and cursor model.
//
// It keeps an internal representation of the host data stream.

public class ECLPS implements ECLConstants, iOhioScreen {

	static final String    copyright =
        "Copyright ExampleSoft Ltd. 1996. All rights reserved.\n" +
        "U.S. Government Users Restricted Rights - Use, duplication\n" +
        "or disclosure restricted by GSA ADP Schedule Contract with\n" +
        "ExampleSoft Ltd.\n" +
        "\n" +
        "";
	protected static final short DEFAULT_FA	   = (short)0x40;
	protected static final short DEFAULT_CA    = 0;
	protected static final short DEFAULT_EFA   = 0;
	protected static final short DEFAULT_CS    = 0;

	public 	   int 		currSBA; 	// Current bufferaddress.
	protected  int          saveSBA;	// Saved buffer address.
	public	   int 		cursorSBA;	// Cursor Buffer Address 
	protected  int          savecursorSBA;
	protected  int          saveHomePos;
	protected  int          prevcursorSBA;

  	protected  DataStream	aDS;	    // Reference to DataStream object.

	protected  int		Rows       = 24; // Dynamic size of PS screen 
	protected  int		Columns    = 80;
	public  int		    Size       = Rows * Columns;
	protected  int		Model      = 2;

	protected  boolean	locked     = false; // Is the keyboard locked?
	protected  boolean  locked_TWAIT = false;
	protected  boolean  locked_SYSLOCK = false;
	public	   boolean  goElsewhere = false;      // Indicate that the buffer address
												 //  has been changed.
	public     boolean  insertMode  = false;
	protected  boolean  saveinsertMode = false;
	protected  boolean  workingModifiedField = false;//If TRUE, Working on a modified fld
	protected  boolean  rejectModifiedField = false; //If TRUE, Don't add this fld data to modified fld
	protected  boolean  dataBuffered = false;
	protected  boolean  bNumField = false;

	protected  boolean  readPending = false;

	protected  boolean  sysreq_mode = false;  // SYSREQ mode

  	protected  String	keyBuffer;      // Key input buffer.

	public	   ECLSession	session; 
	public     CodePage codepage;
	protected  PSEventDispatcher dispatcher;
	private	   SendKeyTokenizer tokenizer; 	// Tokenizer for SendKeys
	private static Hashtable  keys;			// List of valid keys.
	private static Hashtable  guiEvents; // List of valid gui Events

	protected boolean NVTmode = true;

	PSDebug ps_debugger;
	 
	boolean firstLeftFieldExit = true;

	public int sessiontype;

	protected static boolean trace;
	protected	String	 className	  = this.getClass().getName();
	public		ECLLogInterface    logRASObj;

	private   boolean m_bNoClearEvent = false; // Suppress clearScreen?	

    private GUIListener guiListener; // Used for starting macros

	/* Constants */
	protected static final int SHIFT_MASK = 0x1;
	protected static final int CTRL_MASK  = 0x2;
	protected static final int META_MASK  = 0x4;

	/* Arrow keys */
	protected static final int HOME  = 1000;
	protected static final int END   = 1001;
	protected static final int PGUP  = 1002;
	protected static final int PGDN	 = 1003;
	protected static final int UP    = 1004;
	protected static final int DOWN  = 1005;
	protected static final int LEFT  = 1006;
	protected static final int RIGHT = 1007;

	/* Function keys */
	protected static final int F1  = 1008;
	protected static final int F2  = 1009;
	protected static final int F3  = 1010;
	protected static final int F4  = 1011;
	protected static final int F5  = 1012;
	protected static final int F6  = 1013;
	protected static final int F7  = 1014;
	protected static final int F8  = 1015;
	protected static final int F9  = 1016;
	protected static final int F10 = 1017;
	protected static final int F11 = 1018;
	protected static final int F12 = 1019;

	/* These constants represent characters. */
	protected static final int Backspace_Key = (int) '\u0008'; // 8
	protected static final int Tab_Key = (int) '\u0009'; // 9
	protected static final int Enter_Key = (int) '\n'; // 10
	protected static final int Esc_Key = (int) '\u001b'; // 27
	protected static final int Delete_Key  = (int) '\u007f'; // 127

	/* These constants are actions defined by the generic PS class */
	protected static final int PA1_Key = (int) '\uf8ff'; // 63743
	protected static final int PA2_Key = (int) '\uf8fe'; // 63742
	protected static final int PA3_Key = (int) '\uf8fd'; // 63741
	protected static final int Reset_Key = (int) '\uf8fc'; // 63740
	protected static final int ErEOF_Key = (int) '\uf8fb'; // 63739
	protected static final int ErInp_Key = (int) '\uf8fa'; // 63738
	protected static final int Attn_Key = (int) '\uf8f9'; // 63737
	protected static final int SysReq_Key = (int) '\uf8f8'; // 63736
	protected static final int Insert_Key = (int) '\uf8f7'; // 63735
	protected static final int Backtab_Key = (int) '\uf8f6'; // 63734
	protected static final int EndLine_Key = (int) '\uf8f4'; // 63732
	protected static final int EraseField_Key = (int) '\uf8f3'; // 63731
	protected static final int Newline_Key = (int) '\uf8f1'; // 63729
	protected static final int NextWord_Key = (int) '\uf8f0'; // 63728
	protected static final int PrevWord_Key = (int) '\uf8ef'; // 63727
	protected static final int F13 = (int) '\uf8ee'; // 63726
	protected static final int F14 = (int) '\uf8ed'; // 63725
	protected static final int F15 = (int) '\uf8ec'; // 63724
	protected static final int F16 = (int) '\uf8eb'; // 63723
	protected static final int F17 = (int) '\uf8ea'; // 63722
	protected static final int F18 = (int) '\uf8e9'; // 63721
	protected static final int F19 = (int) '\uf8e8'; // 63720
	protected static final int F20 = (int) '\uf8e7'; // 63719
	protected static final int F21 = (int) '\uf8e6'; // 63718
	protected static final int F22 = (int) '\uf8e5'; // 63717
	protected static final int F23 = (int) '\uf8e4'; // 63716
	protected static final int F24 = (int) '\uf8e3'; // 63715
	protected static final int Keypad0_Key = (int) '\uf8e2'; // 63714
	protected static final int Keypad1_Key = (int) '\uf8e1'; // 63713
	protected static final int Keypad2_Key = (int) '\uf8e0'; // 63712
	protected static final int Keypad3_Key = (int) '\uf8df'; // 63711
	protected static final int Keypad4_Key = (int) '\uf8de'; // 63710
	protected static final int Keypad5_Key = (int) '\uf8dd'; // 63709
	protected static final int Keypad6_Key = (int) '\uf8dc'; // 63708
	protected static final int Keypad7_Key = (int) '\uf8db'; // 63707
	protected static final int Keypad8_Key = (int) '\uf8da'; // 63706
	protected static final int Keypad9_Key = (int) '\uf8d9'; // 63705
	protected static final int KeypadDot_Key = (int) '\uf8d8'; // 63704
	protected static final int KeypadEnter_Key = (int) '\uf8d7'; // 63703
	protected static final int KeypadComma_Key = (int) '\uf8d6'; // 63702
	protected static final int KeypadMinus_Key = (int) '\uf8d5'; // 63701
	protected static final int CurSel_Key = (int) '\uf8d4'; // 63700
	protected static final int Dup_Key = (int) '\uf8d3'; // 63699
	protected static final int FldMark_Key = (int) '\uf8d2'; // 63698
	protected static final int FldExit_Key = (int) '\uf8d1'; // 63697
	protected static final int FldPlus_Key = (int) '\uf8d0'; // 63696
	protected static final int FldMinus_Key = (int) '\uf8cf'; // 63695
	protected static final int TestReq_Key = (int) '\uf8ce'; // 63694
	protected static final int Help_Key = (int) '\uf8cd'; // 63693
	protected static final int BeginFld_Key = (int) '\uf8cc'; // 63692
	protected static final int ScreenRev_Key = (int) '\uf8cb'; // 63691
	protected static final int LatinLayer_Key = (int) '\uf8ca'; // 63690
	protected static final int BidiLayer_Key = (int) '\uf8c9'; // 63689
	protected static final int Base_Key = (int) '\uf8c8'; // 63688
	protected static final int Close_Key = (int) '\uf8c6'; // 63686
	protected static final int FldRev_Key = (int) '\uf8c5'; // 63685
	protected static final int AutoRev_Key = (int) '\uf8c4'; // 63684
	protected static final int Push_Key = (int) '\uf8c3'; // 63683
	protected static final int EndPush_Key = (int) '\uf8c2'; // 63682
	protected static final int AutoPush_Key = (int) '\uf8c1'; // 63681
	protected static final int Csd_Key = (int) '\uf8c0'; // 63680
	protected static final int Final_Key = (int) '\uf8bf'; // 63679
	protected static final int Initial_Key = (int) '\uf8be'; // 63678
	protected static final int Middle_Key = (int) '\uf8bd'; // 63677
	protected static final int Isolated_Key = (int) '\uf8bc'; // 63676
	protected static final int FldShape_Key = (int) '\uf8bb'; // 63675
	protected static final int FldBase_Key = (int) '\uf8ba'; // 63674
	protected static final int TxtOrL2R_Key = (int) '\uf8b9'; // 63673
	protected static final int TxtOrR2L_Key = (int) '\uf8b8'; // 63672
	protected static final int TxtVisual_Key = (int) '\uf8b7'; // 63671
	protected static final int TxtLogical_Key = (int) '\uf8b6'; // 63670
	protected static final int NumNominal_Key = (int) '\uf8b5'; // 63669
	protected static final int NumNational_Key = (int) '\uf8b4'; // 63668
	protected static final int NumContext_Key = (int) '\uf8b3'; // 63667
	protected static final int DispSOSI_Key = (int) '\uf8b2'; // 63666
	protected static final int AltView_Key = (int) '\uf8b1'; // 63665
	protected static final int PrTestPage_Key = (int) '\uf8b0'; // 63664
	protected static final int CancelPJob_Key = (int) '\uf8af'; // 63663
	protected static final int FormFeed_Key = (int) '\uf8ae'; // 63662
	protected static final int RetryPrint_Key = (int) '\uf8ad'; // 63661
	protected static final int HostPrint_Key = (int) '\uf8ac'; // 63660
	protected static final int GrCursor_Key = (int) '\uf8ab'; // 63659
	protected static final int ThaiLayer_Key = (int) '\uf8aa'; // 63658
	protected static final int HindiLayer_Key = (int) '\uf8a9'; // 63657
	protected static final int NumNominalDisp_Key = (int) '\uf8a9'; // 63657
	protected static final int NumNationalDisp_Key = (int) '\uf8a8'; // 63656
	protected static final int NumContextDisp_Key = (int) '\uf8a7'; // 63655
	protected static final int CursorDirection_Key = (int) '\uf8a6'; // 63654
	protected static final int TxtVisualDisp_Key = (int) '\uf8a5'; // 63653
	protected static final int TxtLogicalDisp_Key = (int) '\uf8a4'; // 63652
	protected static final int  BIDIModeOn_Key= (int) '\uf8a3'; // 63651
	protected static final int  BIDIModeOff_Key= (int) '\uf8a2'; // 63650
	protected static final int  ToggleHeb_Key= (int) '\uf8a1'; // 63649
	protected static final int  ColumnHead_Key= (int) '\uf8a0'; // 63648
	
	protected static final int HISTORY_MAX_COLUMNS = 132;

	protected byte bEBICDIC[] = null;

	/* All DBCS stuff */ 
	protected boolean DBCSsession = false;
	protected boolean Thaisession = false;
	protected boolean Hindisession = false;
	
	public	  char[]    HostPlane;		// Host data plane
	public	  char[]    TextPlane;	    // Text plane
	public	  char[]    ColorPlane;		// Color plane
	public	  char[]    ColorAttributesPlane;		// Color Attributes plane
	public	  char[]    FieldPlane;		// Field plane  (Field Attributes)
	public	  char[]    ExfieldPlane;	// Ext Field plane (Extended Attributes)
	public	  char[]    DBCSPlane;	    // DBCS plane
	public	  char[]    NLSPlane;         // NLS plane (5250 DBCS sessions only)
	public	  char[]    GridPlane;        // Grid attributes
	public	  char[]    UpdatePlane;	    // Flags for which cells have been updated

	public    int[]  ThaiPlane;      // Thai language
	public    int[]  HindiPlane;      // Hindi language

	public int		historySize;
	public int		historyTop;
	public int		historyCurrent;
    public boolean	historybWrap;
	public int		historyViewPos;
	public char[]	historyHostPlane;
	public char[]	historyTextPlane;
	public char[]	historyColorPlane;
	public char[]	historyColorAttributesPlane;
	public char[]	historyFieldPlane;
	public char[]	historyExfieldPlane;
	public char[]	historyUpdatePlane;
	public char[]	historyDBCSPlane;
	public char[]	historyGridPlane;

    /* Types of Text to be pasted */
    protected final static int PUTDBCS = 1;		// Add a DBCS character
    protected final static int PUTSBCS = 2;     // Add a SBCS character
    protected final static int PUTSP   = 3;     // Add a space
    protected final static int PUTSI   = 4;     // Add a SI CHAR
	protected final static int PUTSO   = 5;     // Add a SO CHAR

	/* All color stuff */
	// Use this array to map color attributes from/to host
	public final static short[] colorArray =   {0x00,
										 	    0x01,
											    0x04,
											    0x05,
											    0x02,
											    0x03,
											    0x0E,
											    0x07,
										   		};

	/* Event types */
	public static final int USER_EVENTS = 0;
	public static final int HOST_EVENTS = 1;
	public static final int ALL_EVENTS = 2;

	protected int screenWidth, screenHeight, sx, sy;
	protected boolean bGraphicsCursor = false;
	protected boolean bCursorVisible = true;

	// Flag to indicate a file transfer in progress.	
	public boolean fileAttr = false;

	int retchars; // Keep track of chars while pasting				
	public static int traceLevel;

	/* Constants */
    protected final static int ATTN_VAL       = 63737;
    protected final static int BACKSP_VAL     = 8;
    protected final static int BACKTAB_VAL    = 63734;
    protected final static int CLEAR_VAL      = 27;
    protected final static int CURDOWN_VAL    = 1005;
    protected final static int CURLEFT_VAL    = 1006;
    protected final static int CURRIGHT_VAL   = 1007;
    protected final static int CURUP_VAL      = 1004;
    protected final static int DELCHAR_VAL    = 127;
    protected final static int ENTER_VAL      = 10;
    
	protected final static int FWDTAB_VAL    = '\t'; //9
	protected final static int ENDLINE_VAL   = 1001;
	
	protected final static int ERASEEOF_VAL   = 63739;
	protected final static int ERASEFLD_VAL   = 63731;
	protected final static int ERASEINPUT_VAL = 63738;
	protected final static int F1_VAL         = 1008;
	protected final static int F2_VAL         = 1009;
	protected final static int F3_VAL         = 1010;
	protected final static int F4_VAL         = 1011;
	protected final static int F5_VAL         = 1012;
	protected final static int F6_VAL         = 1013;
	protected final static int F7_VAL         = 1014;
	protected final static int F8_VAL         = 1015;
	protected final static int F9_VAL         = 1016;
	protected final static int F10_VAL        = 1017;
	protected final static int F11_VAL        = 1018;
	protected final static int F12_VAL        = 1019;
	protected final static int F13_VAL        = 63726;
	protected final static int F14_VAL        = 63725;
	protected final static int F15_VAL        = 63724;
	protected final static int F16_VAL        = 63723;
	protected final static int F17_VAL        = 63722;
	protected final static int F18_VAL        = 63721;
	protected final static int F19_VAL        = 63720;
	protected final static int F20_VAL        = 63719;
	protected final static int F21_VAL        = 63718;
	protected final static int F22_VAL        = 63717;
	protected final static int F23_VAL        = 63716;
	protected final static int F24_VAL        = 63715;
	protected final static int NEWLINE_VAL    = 63729;
	protected final static int PA1_VAL        = 63743;
	protected final static int PA2_VAL        = 63742;
	protected final static int PA3_VAL        = 63741;
	protected final static int PAGEDWN_VAL    = 1003;
	protected final static int PAGEUP_VAL     = 1002;
	protected final static int SYSREQ_VAL     = 63736;
	protected final static int WORDLFT_VAL    = 63727;
	protected final static int WORDRGT_VAL    = 63728;
	protected final static int INSERT_VAL     = 63735;  
	protected final static int HOME_VAL       = 1000;  

	protected final static int RESET_VAL   		= 63740;
    protected final static int DUP_VAL			= 63699;
    protected final static int FLDMRK_VAL		= 63698;
    protected final static int FLDEXT_VAL		= 63697;
    protected final static int FLDPLUS_VAL		= 63696;
    protected final static int FLDMINUS_VAL		= 63695; 
    protected final static int TEST_VAL 		= 63694;
    protected final static int HELP_VAL 		= 63693;
    protected final static int BEGINFLD_VAL		= 63692;
    protected final static int CRSEL_VAL 		= 63700; 
    protected final static int GRCURSOR_VAL		= 63659; 
    protected final static int KEYPAD0_VAL   	= 63714;
    protected final static int KEYPAD1_VAL		= 63713;
    protected final static int KEYPAD2_VAL		= 63712;
    protected final static int KEYPAD3_VAL		= 63711;
    protected final static int KEYPAD4_VAL	    = 63710;
    protected final static int KEYPAD5_VAL 		= 63709;
    protected final static int KEYPAD6_VAL 		= 63708;
    protected final static int KEYPAD7_VAL 		= 63707;
    protected final static int KEYPAD8_VAL		= 63706;
    protected final static int KEYPAD9_VAL		= 63705;
    protected final static int KEYPADDOT_VAL	= 63704;
    protected final static int KEYPADENTER_VAL	= 63703;
    protected final static int KEYPADCOMMA_VAL	= 63702;
    protected final static int KEYPADMINUS_VAL	= 63701;
 
    protected final static int DSPSOSI_VAL      = 63666;
    protected final static int ALTVIEW_VAL      = 63665;
    protected final static int PRTESTPAGE_VAL   = 63664;
    protected final static int CANCELPJOB_VAL   = 63663;
    protected final static int FORMFEED_VAL     = 63662;
    protected final static int RETRYPRINT_VAL   = 63661;
    protected final static int HOSTPRINT_VAL    = 63660;
    
    protected final static int SCREENREV_VAL    = 63691;
    protected final static int LATINL_VAL       = 63690;
    protected final static int BIDIL_VAL        = 63689;
    protected final static int BASE_VAL         = 63688;
    protected final static int CLOSE_VAL        = 63686;
    protected final static int FLDREV_VAL       = 63685;
    protected final static int AUTOREV_VAL      = 63684;
    protected final static int PUSH_VAL         = 63683;
    protected final static int ENDPUSH_VAL      = 63682;
    protected final static int AUTOPUSH_VAL     = 63681;
    protected final static int CSD_VAL          = 63680;
    protected final static int FINAL_VAL        = 63679;
    protected final static int INITIAL_VAL      = 63678;
    protected final static int MIDDLE_VAL       = 63677;
    protected final static int ISOLATED_VAL     = 63676;
    protected final static int FLDSHAPE_VAL     = 63675;
    protected final static int FLDBASE_VAL      = 63674;
    protected final static int TXTORL2R_VAL     = 63673;
    protected final static int TXTORR2L_VAL     = 63672;
    protected final static int TXTTYPEV_VAL     = 63671;
    protected final static int TXTTYPEL_VAL     = 63670;
    protected final static int NUMNOMINAL_VAL   = 63669;
    protected final static int NUMNATIONAL_VAL  = 63668;
    protected final static int NUMCONTEXT_VAL   = 63667;
    protected final static int NOMINAL_DISP_VAL = 63657;
    protected final static int NATIONAL_DISP_VAL = 63656;
    protected final static int CONTEXT_DISP_VAL = 63655;
    protected final static int CURSOR_DIRECTION_VAL = 63654;
    protected final static int VISUAL_DISP_VAL  = 63653;
    protected final static int LOGICAL_DISP_VAL = 63652;
    protected final static int BIDI_MODE_ON_VAL = 63651;
    protected final static int BIDI_MODE_OFF_VAL = 63650;
    protected final static int TOGGLEHEB_VAL    = 63649;
    protected final static int COLUMNHEAD_VAL   = 63648;
    protected final static int THAIL_VAL        = 63658;
    protected final static int HINDIL_VAL       = 63657;

	protected void sessionReset(){}

    class InternalPSNotify implements ECLPSNotify {  // Watches the PS for the Wait methods

		class OIANotify implements ECLOIANotify {

			public void NotifyEvent(ECLOIA oia,int statusBitIndex,int priority,String presentation)
			{
				synchronized (myPS) {
					checkIt();
				}
			}
			public void NotifyStop(ECLOIA source, int code) { }
			public void NotifyError(ECLOIA ecloia, ECLErr err) {
				err.printStackTrace();
			}
		}

        private final int WAIT_FOR_DESC            = 1;
        private final int WAIT_FOR_ATTRIB          = 2;
        private final int WAIT_FOR_STRING          = 3;
        private final int WAIT_FOR_STRING_INRECT   = 4;
        private final int WAIT_FOR_CURSOR          = 5;

        private ECLPS myPS;
        private ECLScreenDesc myScreenDesc;
        private String myStr;
        private char   myAttrib;
        private int    myPlane;
        private int    myCurRow;
        private int    myCurCol;
        private int    waitForWhat;
        private int    mySRow;
        private int    mySCol;
        private int    myERow;
        private int    myECol;
        private boolean myCaseSense;
        private boolean myWaitFor;

        public boolean waitCondMet = false;
        public boolean waitPSActive = false;
		private OIANotify oianotify;


      public InternalPSNotify(ECLPS aPS, ECLScreenDesc desc, boolean wait) {
         myPS = aPS;
         myScreenDesc = desc;
         myWaitFor = wait;
         waitForWhat = WAIT_FOR_DESC;
		 oianotify = new OIANotify();
		 myPS.session.GetOIA().RegisterOIAEvent(oianotify);
      }

      public InternalPSNotify(ECLPS aPS, int row, int col, char attrib, int plane, boolean wait) {
         myPS = aPS;
         mySRow = row;
         mySCol = col;
         myAttrib = attrib;
         myPlane = plane;
         myWaitFor = wait;
         waitForWhat = WAIT_FOR_ATTRIB;
      }

      public InternalPSNotify(ECLPS aPS, String str, int srow, int scol, int erow, int ecol, boolean casesense, boolean wait) {
         myPS = aPS;
         myStr = str;
         mySRow = srow;
         mySCol = scol;
         myERow = erow;
         myECol = ecol;
         myCaseSense = casesense;
         myWaitFor = wait;
         waitForWhat = WAIT_FOR_STRING_INRECT;
      }

      public InternalPSNotify(ECLPS aPS, String str, int srow, int scol, boolean casesense, boolean wait) {
         myPS = aPS;
         myStr = str;
         mySRow = srow;
         mySCol = scol;
         myCaseSense = casesense;
         myWaitFor = wait;
         waitForWhat = WAIT_FOR_STRING;
      }

      public InternalPSNotify(ECLPS aPS, int row, int col, boolean wait) {
         myPS = aPS;
         myCurRow = row;
         myCurCol = col;
         myWaitFor = wait;
         waitForWhat = WAIT_FOR_CURSOR;
      }

      public synchronized void checkIt() {

      	  try {
      	  	 switch(waitForWhat) {

      	  	 	case WAIT_FOR_DESC:
					if ((myWaitFor && ECLScreenReco.IsMatch(myPS, myScreenDesc)) ||
       				    (!myWaitFor && !ECLScreenReco.IsMatch(myPS, myScreenDesc))) {
						waitCondMet = true;
						waitPSActive = false;
						myPS.session.GetOIA().UnregisterOIAEvent(oianotify);
					}
				  	break;
      	  	 	case WAIT_FOR_ATTRIB:
      	  	 	   char temp[] = new char[1];

      	  	 	   myPS.GetScreen(temp, 1, mySRow, mySCol, 1, myPlane);

      	  	 	   if ((myWaitFor && temp[0] == myAttrib) ||
      	  	 	       (!myWaitFor && temp[0] != myAttrib)) {
      	  	 	   	   waitCondMet = true;
      	  	 	   	   waitPSActive = false;
      	  	 	   }
      	  	 	   break;

      	  	 	case WAIT_FOR_STRING:
				   boolean compareVal = ECLScreenReco.compareTextAt(myPS, myStr, mySRow, mySCol, myCaseSense);
				   if ((myWaitFor && compareVal) || (!myWaitFor && !compareVal)) {
					   waitCondMet = true;
					   waitPSActive = false;
				   }
				   break;

				case WAIT_FOR_STRING_INRECT:
				   boolean compareVal2 = ECLScreenReco.compareTextInRect(myPS, myStr, mySRow, mySCol, myERow, myECol, myCaseSense);
				   if ((myWaitFor && compareVal2) || (!myWaitFor && !compareVal2)) {
					   waitCondMet = true;
					   waitPSActive = false;
				   }
				   break;

				case WAIT_FOR_CURSOR:
				   if(myWaitFor && myCurRow == myPS.GetCursorRow() && myCurCol == myPS.GetCursorCol()) {
					   waitCondMet = true;
					   waitPSActive = false;

				   } else if(!myWaitFor && (myCurRow != myPS.GetCursorRow() || myCurCol != myPS.GetCursorCol())) {
					   waitCondMet = true;
					   waitPSActive = false;

				   }
				   break;
      	  	 }
      	  	    			
		  } catch (Exception ex) {
         	ex.printStackTrace();
		  }
      }

      public void NotifyEvent (ECLPS eventPS) {
         if (eventPS != myPS) return;
         if(!waitCondMet)
      	 	checkIt();
      }

      public void NotifyStop (ECLPS eventPS, int reason) {
         if (eventPS != myPS) return;
      }
      
      public void NotifyError(ECLPS source, ECLErr err) {
      	if (source != myPS) return;
         err.printStackTrace();
         waitPSActive = false;
      }

   }

	protected ECLPS(ECLSession session) {
		int ST = session.GetConnType();
		sessiontype = ST;
		init_RAS(session);
		if (traceLevel >= 2) {
			logRASObj.traceEntry(className,"ECLPS",session.toString());
		}

		this.session = session; // Remember associated session.

		// Create a new event dispatcher for the PS plane's listeners
		dispatcher = new PSEventDispatcher(this, "ECLPSEvent", this.session);

		// Create the tokenizer that will be used for processing
		// strings that have function keys embedded in them.
		tokenizer = new SendKeyTokenizer ();

		// Setup the key table if it does not yet exist.
		if ( keys==null )
		{
			InitializeHashTable ();
		}

		session.setPS(this); // let the session know who it's PS is

		codepage = this.session.getCodePage();  // Get PS's codepage

		setSize(session.getModel());

		String Data = new String("");

		if (ST != 2) readPending = true;

		if (codepage.IsDBCSsession()) DBCSsession = true;

		if (codepage.IsTHAIsession()) Thaisession = true;

		if (codepage.isHindisession()) Hindisession = true;

		init(); // internalize state and initialize buffers, etc.
		if (session.showPSDebugger() ) {
			session.ShowPSDebugger(true);
		}
		if (traceLevel >= 2) {
			logRASObj.traceExit(className,"ECLPS",toString());
		}
	}

	protected void init() {
		if (trace)
		logRASObj.traceEntry(className, "init", ""); // entry trace

		HostPlane    			= new char[Size]; // Initialize planes.
		TextPlane  				= new char[Size];
	    ColorPlane 				= new char[Size];
		ColorAttributesPlane 	= new char[Size];
   		FieldPlane 				= new char[Size];
		ExfieldPlane 			= new char[Size];
		UpdatePlane 			= new char[Size];
		if ( DBCSsession )
		{
			DBCSPlane 			= new char[Size];
 			GridPlane 			= new char[Size];
			if (sessiontype == 2)
				NLSPlane = new char[Size];
			else
				NLSPlane = null;
		}
		else
		{
			DBCSPlane 			= null;
			GridPlane 			= null;
			NLSPlane            = null;
		}

		if( Thaisession ) {
			ThaiPlane = new int[Size];
		}
		
		if( Hindisession ) {
			HindiPlane = new int[Size];
		}


		for (int i = 0; i < Size; i++) {
			HostPlane[i]   			= '\0'; // clear planes
			TextPlane [i]  			= '\0';
			ColorPlane[i]  			= '\0';
			ColorAttributesPlane[i] = '\0';
			FieldPlane[i]  			= '\0';
			ExfieldPlane[i] 		= '\0';
			UpdatePlane[i] 			= '\0';
			if ( DBCSsession )
			{
				DBCSPlane[i] 	= '\0';
				GridPlane[i] 	= '\0';
				if (sessiontype == 2)
					NLSPlane[i] = '\0';
			}
			if( Thaisession ) {
				ThaiPlane[i] = ((i % GetCols()) + 1);
			}
			if( Hindisession ) {
				HindiPlane[i] = ((i % GetCols()) + 1);
			}
		}

		if (trace)
			logRASObj.traceExit(className, "init", "");
	}

	protected void terminate() {
		return;
	}

	protected String handleTabs(String aBuffer, String option) {
		if (option == null) {
			return aBuffer;
		}
		String newBuffer = "";
		if (option.equals("2")) {
			String tabSpaces = session.getProperties().getProperty("pasteTabSpaces");
			int numSpaces = Integer.parseInt(tabSpaces);
			int strLen = aBuffer.length();
			char ch;
			for (int i = 0; i < strLen; i++) {
				ch = aBuffer.charAt(i);
				if (ch == '\t') {  // tab char
					for (int j = 0; j < numSpaces; j++)
						newBuffer = newBuffer + " ";
				} else
					newBuffer = newBuffer + ch;
			}
		} else if (option.equals("1")) {
			String tabbedString = "";
			char ch;
			int spaceCount = 0;
			String tabColumns = session.getProperties().getProperty("pasteTabColumns");
			int tabStops = Integer.parseInt(tabColumns);
			int strLen = aBuffer.length();
			for (int i = 0; i < strLen; i++) {
				ch = aBuffer.charAt(i);
				spaceCount++;
				if (ch == '\t') {  // tab char
					while (spaceCount < (tabStops + 1)) {
						tabbedString = tabbedString + " ";
						spaceCount++;
					}
					spaceCount = 0;
				} else if (ch == '\n') {
					tabbedString = tabbedString + ch;
					spaceCount = 0;
				} else {
					tabbedString = tabbedString + ch;
					if (spaceCount == tabStops) {
						// look ahead to see if a tab is proceeding the
						// printable char.  If yes, dont reset spaceCount.
						if (i + 1 < strLen) {
							if (aBuffer.charAt(i + 1) != '\t')
								spaceCount = 0;
						}
					}
				}
			}
			newBuffer = tabbedString;
		} else {
			newBuffer = aBuffer;
		}
		return newBuffer;
	}

	public int pasteLineWrap(String buffer, int row, int col, int numRows, int numCols) {

		if (trace)
			logRASObj.traceEntry(className, "ECLPS.pasteLineWrap", buffer + ", " + row + ", " + col + ", " + numRows + ", " + numCols);

		retchars = 0;
		try {
			Boolean kickOffTabProcessing = Boolean.valueOf("pasteTabOptions");
			String inCaps = buffer;
			buffer = (String) handleTabs (inCaps, (String) session.getProperties().getProperty("pasteTabOptions"));
			int bufLen = buffer.length();
			int sIndex = 0;
			if (sessiontype == 3) {
				for (int i = row; i <=  GetSizeRows(); i++) {
					int ret = pasteRect(buffer.substring(sIndex, buffer.length()), i, col, numRows, numCols);
					retchars += ret;
					buffer = buffer.substring(ret, buffer.length());
					sIndex = 0;
					if (retchars == bufLen) break;
				}
			} else {
				// Other session types paste line by line instead of
				// as a rectangular block
				int charsPerLine = 0;
				StringTokenizer st = new StringTokenizer(buffer, "\n");
				boolean cleanUpLineBuf = false;
				int charsWrite = 0;
				while (st.hasMoreTokens() && !cleanUpLineBuf) {
					buffer = st.nextToken();
					charsPerLine = buffer.length();
					while (true) {
						if (row > GetSizeRows()) {
							cleanUpLineBuf = true;
							break;
						}
						int ret = pasteRect(buffer.substring(sIndex, buffer.length()), row, col, numRows, numCols);
						retchars += ret;
						charsWrite += ret;
						try {
							buffer = buffer.substring(ret, buffer.length());
						} catch(Exception ex) {
							// ignore, the line has been pasted completely
						}
						sIndex = 0;
						if (charsWrite == charsPerLine) break;
						row++;
					}
					row++;
					charsWrite = 0;
				}
			}
		} catch (ECLErr ee) {
			ee.printStackTrace();
		}

		if (trace)
			logRASObj.traceExit(className, "ECLPS.pasteLineWrap", "ret = " + retchars);

		return retchars;
	}

	public ECLSession GetParent() {
		// Return the session for which this is the PS
		if (trace) {
			logRASObj.traceEntry(className, "GetParent", "");
			logRASObj.traceExit(className, "GetParent", "");
		}
		return session;
	}

	public DataStream GetDS() {
		// Return the DataStream object used by this ECLPS object
		if (traceLevel >= 2) {
			logRASObj.traceEntry(className, "GetDS", "");
			logRASObj.traceExit(className, "GetDS", aDS.toString());
		}
		return aDS;
	}

	public synchronized int GetSize() {
		// Return the current size of the PS (total size, rows * cols)
		if (trace) {
			logRASObj.traceEntry(className, "GetSize", "");
			logRASObj.traceExit(className, "GetSize", String.valueOf(Size));
		}
		return Size;
	}

	public synchronized int GetSizeRows() {
		// Returns the dimension of the PS in rows
		if (trace) {
			logRASObj.traceEntry(className, "GetSizeRows", "");
			logRASObj.traceExit(className, "GetSizeRows", String.valueOf(Rows));
		}
		return Rows;
	}

	public synchronized int GetRows(){
	 return GetSizeRows();
	}

	public synchronized int GetSizeCols() {
		// Returns the dimension of the PS in columns
		if (trace) {
			logRASObj.traceEntry(className, "GetSizeCols", "");
			logRASObj.traceExit(className, "GetSizeCols", String.valueOf(Columns));
		}
		return Columns;
	}

	public synchronized int GetCols(){
	 return GetSizeCols();
	}

	public synchronized int GetCursorPos() {
		// Returns the current cursor position in linear form
		if (trace) {
			logRASObj.traceEntry(className, "GetCursorPos", "");
			logRASObj.traceExit(className, "GetCursorPos", String.valueOf(cursorSBA + 1));
		}
		return cursorSBA + 1;	// row major order
	}

	public synchronized int GetCursorRow() {
		// Returns the current cursor position row number
		if (trace) {
			logRASObj.traceEntry(className, "GetCursorRow", "");
			logRASObj.traceExit(className, "GetCursorRow", String.valueOf((cursorSBA / Columns) + 1));
		}
		return (cursorSBA / Columns) + 1;
	}

	public synchronized int GetCursorCol() {
		// Returns the current cursor position column number
		if (trace) {
			logRASObj.traceEntry(className, "GetCursorCol", "");
			logRASObj.traceExit(className, "GetCursorCol", String.valueOf((cursorSBA % Columns) + 1));
		}
		return (cursorSBA % Columns) + 1;
	}

	public synchronized void SetCursorPos(int position) throws ECLErr {
		// Sets the current cursor position to the input linear position
		if (trace)
			logRASObj.traceEntry(className, "SetCursorPos", String.valueOf(position));
		if (!((position >= 1) && (position <= Size))) { // must be within buffer
			throw new ECLErr(this.className + ":1", "ECL0010", "1", String.valueOf(position));
		} else {
			position--; 
			if ( DBCSsession && (IsDBCS2ndChar(position)))
				position--;// get positiion of the 1st half
			
			prevcursorSBA = 0;
			setCursorPosition(position);	// SBA of cursor is 0-based
	
			// Dispatch a Cursor Event
			dispatcher.dispatchCursorEvent(new ECLPSEvent(this));

			if (trace)
				logRASObj.traceExit(className, "SetCursorPos", "");
		}
	}

	public synchronized void SetCursorPos(int row, int col) throws ECLErr {
		//  Sets the current cursor position to the input row, col position
		if (trace)
			logRASObj.traceEntry(className, "SetCursorPos", String.valueOf(row) + ", " + String.valueOf(col));
		int position = ConvertRowColToPos(row, col);
		SetCursorPos(position);
		if (trace)
			logRASObj.traceExit(className, "SetCursorPos", "");
	}

    public String[] GetSendKeyMnemonics(){
        int connectionType = session.GetConnType();
        int i;
        String[] retVal = null;
      
        Vector donut = new Vector(0);

		// Mnemonics common to all session types
		for (i=0; i < mMnemonicsCommon.length; i++) { 
			donut.addElement(mMnemonicsCommon[i]);
		}
		
        switch(connectionType) {
            case 1:
                for (i=0; i < mMnemonicsCommon3270_5250_VT.length; i++) {
                    donut.addElement(mMnemonicsCommon3270_5250_VT[i]);
                }
				for (i=0; i < mMnemonicsCommon3270_5250.length; i++) {
                    donut.addElement(mMnemonicsCommon3270_5250[i]);            	
                }
            	for (i=0; i < mMnemonics3270.length; i++) {
            		donut.addElement(mMnemonics3270[i]);
            	}
            	break;
            case 2:
                for (i=0; i < mMnemonicsCommon3270_5250_VT.length; i++) {
                    donut.addElement(mMnemonicsCommon3270_5250_VT[i]);
                }
				for (i=0; i < mMnemonicsCommon3270_5250.length; i++) {
                    donut.addElement(mMnemonicsCommon3270_5250[i]);            	
                }
            	for (i=0; i < mMnemonics5250.length; i++) {
            		donut.addElement(mMnemonics5250[i]);
            	}
                break;
            case 3:
                for (i=0; i < mMnemonicsCommon3270_5250_VT.length; i++) {
                    donut.addElement(mMnemonicsCommon3270_5250_VT[i]);
                }
				for (i=0; i < mMnemonicsCommon3270_VT.length; i++) {
                    donut.addElement(mMnemonicsCommon3270_VT[i]);
                }
                break;
        }
		if (codepage.IsBIDIsession()) {
		
            switch(connectionType) {
                case 2:
                    for (i=0; i < mMnemonics5250Bidi.length; i++) {
                        donut.addElement(mMnemonics5250Bidi[i]);
                    }  
                    break;
                case 1:
                case 3:  
                    for (i=0; i < mMnemonicsCommon3270_VT_Bidi.length; i++) {
                        donut.addElement(mMnemonicsCommon3270_VT_Bidi[i]);
                    }  
                    break;                  
            }  
		}

		if (Thaisession) {
			for (i=0; i < mMnemonicsThai.length; i++) {
				donut.addElement(mMnemonicsThai[i]);
			}
		}
		if (Hindisession) {
		
			switch( connectionType )
			{
				case 2:
					for (i=0; i < mMnemonicsHindi.length; i++) {
						donut.addElement(mMnemonicsHindi[i]);
					}
					break;
				default:
					break;
			}
			
			
		}
        if (DBCSsession) {
            switch(connectionType) {
                case 2:
                case 1:
                    for (i=0; i < mMnemonics3270_5250_DBCS.length; i++) {
                        donut.addElement(mMnemonics3270_5250_DBCS[i]);
                    }
                default:
                    break;
            }
        }
        
		//change vector to array of strings
		int listSz = donut.size();
		retVal = new String[listSz];
		for (i=0; i<listSz; i++) {
			retVal[i] = (String)donut.elementAt(i);
		}					
		
		return retVal;
    }


	public synchronized void SendKeys(String keyBuffer) throws ECLErr {
		if (trace)
			logRASObj.traceEntry(className, "SendKeys", String.valueOf(keyBuffer));

		if ( !locked && (readPending || sysreq_mode || NVTmode))
		{
			if ( dataBuffered  ) // Key buffer now not empty, must concatenate
			{
				keyBuffer = this.keyBuffer + keyBuffer;
				dataBuffered = false;
				this.keyBuffer = "";
			}

		}
		// These keys discard any buffered keys
		else if ( keyBuffer.equals( "[reset]")   ||
				  keyBuffer.equals( "[sysreq]")  ||
				  keyBuffer.equals( "[help]")   ||
				  keyBuffer.equals( "[attn]")    )
		{
			this.keyBuffer = "";
			dataBuffered = false;
		}
		else if  (  keyBuffer.equals( "[altcsr]")  ||
		 			keyBuffer.equals( "[insert]")  || 
					keyBuffer.equals( "[altview]") ||
					keyBuffer.equals( "[dbcsinp]") ||
					keyBuffer.equals( "[dspsosi]") )
		{
			// These keys are processed at once, buffered keys are kept
		}
		// Keys cannot be processed now, buffer them
		else
		{
			dataBuffered = true;
			if (this.keyBuffer == null)
			{
				this.keyBuffer = keyBuffer;
			}
			else
			{
				this.keyBuffer = this.keyBuffer + keyBuffer;
			}
			return;
		}

		if (keyBuffer.length() == 1 && !keyBuffer.equals("[") && !keyBuffer.equals("]"))
		{
			// Just do a keydown
			// see if key was processed or consumed and buffer any remaining data
			if (!keyDown((int)keyBuffer.charAt(0), true))
			{
				this.keyBuffer = keyBuffer;
				dataBuffered = true;
			}
		}
		else
		{
			// Split the string into characters and [key] mnemonics
			tokenizer.setSendKeyString ( keyBuffer );
			boolean done = false;
			while ( !done )
			{
				if (tokenizer.hasMoreTokens())
				{
					String tmp = tokenizer.nextToken();
					
					if (tmp.length() == 1)
					{
						if (!keyDown((int)tmp.charAt(0), true))
						{
							this.keyBuffer = tmp; 
							this.keyBuffer += tokenizer.remainder();
							dataBuffered = true;  // buffer the unprocessed data
							done = true;
						}
					}
					// if it is a token try to map it to an integer.  if not found, error
					else if (tmp.length() > 1)
					{
						Integer iKey = (Integer)keys.get( tmp );
						if (iKey == null)
						{
							// Could be something producible by gui event ( e.g. [copy] )
							if ( guiEvents.get(tmp) != null )
							{
						throw new GUIException(this.className+":13", "ECL0012", "1",tokenizer.remainder(), tmp );
							}
							else
							{
						throw new ECLErr(this.className+":12", "ECL0012", "1",String.valueOf(keyBuffer));
							}
						}
						// see if key was processed or consumed
						if (!keyDown(iKey.intValue (), false))
						{
							this.keyBuffer = tmp; 
							this.keyBuffer += tokenizer.remainder();
							dataBuffered = true;  // buffer the unprocessed data
							done = true;
						}
		
					}

					// if keyboard is now locked, don't attemp to process remainder
					// of the keys to be sent, buffer them instead
					if ( !done && locked )
					{
						this.keyBuffer = tokenizer.remainder ();
						if (this.keyBuffer != "") {
							dataBuffered = true;
						}
						done = true;
					}
				}
				else
				{
					done = true;
				}
			}
		}

		if ( trace )
			logRASObj.traceExit(className, "SendKeys", "");
	}

	public synchronized void SendKeys(String Keys, int position) throws ECLErr {
		// Positions the cursor at the given linear position and sends the keys.
		// The string may contain mnemonics of the form "[keyname]".
		if (trace)
			logRASObj.traceEntry(className, "SendKeys", Keys + ", " + position);
		if (!((position >= 1) && (position <= Size))) { // must be within buffer
			throw new ECLErr(this.className + ":2", "ECL0010", "1", String.valueOf(position));
		} else {
			setCursorPosition(position - 1);
			SendKeys(Keys);
			if (trace)
				logRASObj.traceExit(className, "SendKeys", "");
		}
	}

	public synchronized void SendKeys(String Keys, int row, int col) throws ECLErr {
		// Positions the cursor at the given row and column and sends the keys.
		// The string may contain mnemonics of the form "[keyname]".
		if (trace)
			logRASObj.traceExit(className, "SendKeys", Keys + ", " + row + ", " + col);

		setCursorPosition(ConvertRowColToPos(row, col) - 1);
		SendKeys(Keys);
		if (trace)
			logRASObj.traceExit(className, "SendKeys", "");
	}

	public synchronized int SearchText(String text, int direction) {
		// Search the PS text plane for the input text string in the specified
		// direction, starting from the end of the PS when direction is 2 and from
		// the beginning otherwise.  Returns the position of the start of the string.
		if (trace)
			logRASObj.traceEntry(className, "SearchText", text + ", " + direction);

		int pos;
		if (direction == 2) {
			pos = SearchText(text, GetSize(), direction);
		} else {
			pos = SearchText(text, 1, direction);
		}

		if (trace)
			logRASObj.traceExit(className, "SearchText", String.valueOf(pos));
		return pos;	
	}

	public synchronized int SearchString(String text, int direction) {
		// Search the PS text plane for the input text string in the specified
		// direction, starting from the end of the PS when direction is 2 and from
		// the beginning otherwise.  Returns the position of the start of the string.
		if (trace)
			logRASObj.traceEntry(className, "SearchString", text + ", " + direction);

		int pos;
		if (direction == 2) {
			pos = SearchString(text, GetSize(), direction);
		} else {
			pos = SearchString(text, 1, direction);
		}

		if (trace)
			logRASObj.traceEntry(className, "SearchString", String.valueOf(pos));
		return pos;	
	}

	public synchronized int SearchText(String text, int row, int col, int direction)	throws ECLErr {
		// Search the PS text plane for the presence of the input text string
		// in the specified search direction starting from the input row/col location.  If the
		// text is found, then return the position of the start of that string.
		if (trace)
			logRASObj.traceEntry(className, "SearchText", text + ", " + row + ", " + col + ", " + direction);

		int linPos = ConvertRowColToPos(row, col);
		int pos = SearchText( text, linPos, direction);

		if (trace)
			logRASObj.traceExit(className, "SearchText", String.valueOf(pos));
		return pos;	
	}

	public synchronized int SearchString(String text, int row, int col, int direction) throws ECLErr {
		// Search the PS text plane for the presence of the input text string
		// in the specified search direction starting from the input row/col location.  If the
		// text is found, then return the position of the start of that string.
		if (trace)
			logRASObj.traceEntry(className, "SearchString", text + ", " + row + ", " + col + ", " + direction);

		int linPos = ConvertRowColToPos(row, col);
		int pos = SearchString( text, linPos, direction);

		if (trace)
			logRASObj.traceExit(className, "SearchText", String.valueOf(pos));
		return pos;	
	}

	public synchronized int SearchText(String text, int startPos, int direction) {
		// Search the PS text plane for the presence of the input text string
		// in the specified search direction starting from the input linear position.  If the
		// text is found, then return the position of the start of that string.
		if (trace)
			logRASObj.traceEntry(className, "SearchText", text + ", " + startPos + ", " + direction);

		int pos = searchPlane(TextPlane, text, startPos, direction, 0, false);
		if (trace)
			logRASObj.traceExit(className, "SearchText", String.valueOf(pos));
		return pos;
	}

	public synchronized int SearchString(String text, int startPos, int direction) {
		// Search the PS text plane for the presence of the input text string
		// in the specified search direction starting from the input linear position.  If the
		// text is found, then return the position of the start of that string.
		if (trace)
			logRASObj.traceEntry(className, "SearchString", text + ", " + startPos + ", " + direction);

		int pos;
		if ( DBCSsession )
		{
			// Double-width characters occupy two cells in the text plane
			int length = text.length();
			StringBuffer buffer = new StringBuffer();
			for (int i=0; i<length; i++)
			{
				buffer.append(text.charAt(i));
				if (CodePage.IsDBCSChar(text.charAt(i)))
				{
					buffer.append(text.charAt(i));
				}
			}
			String dbcsString = new String(buffer);
			pos = searchPlane(TextPlane, dbcsString, startPos, direction, 0, false);
		}
		else
			pos = searchPlane(TextPlane, text, startPos, direction, 0, false);

		if (trace)
			logRASObj.traceEntry(className, "SearchString", String.valueOf(pos));
		return pos;
	}

	/* Searches the plane for the string starting at the 1-based position pos,
		forwards when search_dir is 1 and backwards otherwise.  If max_length
		is > 0, a match must end within max_length characters of pos.  If
		ignore_case is true, case is ignored.  Returns the 1-based position of
		the match, or 0 if it is not found.
	*/
protected int searchPlane(char[] char_plane,
                            String search_string,
                            int pos,
                            int search_dir,
                            int max_length,
                            boolean ignore_case)
	{
		if (traceLevel >= 2) 
            logRASObj.traceEntry(className, "searchPlane", String.valueOf(char_plane) + ", " +
													   search_string + ", " +
													   pos + ", " +
													   search_dir + ", " +
													   max_length + ", " +
													   ignore_case);

			
		int length = char_plane.length ;
		char[] backup_plane = new char[length];
		System.arraycopy(char_plane, 0, backup_plane, 0, length);
		
		if ( max_length < 0 )
			throw new IllegalArgumentException(ECLConnection.msgLoader.getRASMsg("ECL0010", "\"length\"",String.valueOf(max_length) ));

		// Change both \0's and double-wide blanks to spaces
		// so that they can be matched by indexOf, lastIndexOf
		for (int i=0; i<length; i++)
		{
			if (backup_plane[i] == 0x00)
			{
				backup_plane[i] = (char)0x20;
			}
			else if
				( DBCSsession && (backup_plane[i] == (char) 0x3000 ||
				                  HostPlane[i] == (char)0x0E ||
				                  HostPlane[i] == (char)0x0F) )

			{
				backup_plane[i] = (char)0x20;
			}
		}
		String planeString = new String(backup_plane);

		if ( ignore_case )
			planeString = planeString.toUpperCase();

		if ( DBCSsession )
		{
			int length2 = search_string.length();
			StringBuffer buffer = new StringBuffer();
			// Change any special characters that have been passed in to spaces so that comparisons are
			// successful.
			for( int i = 0; i < length2; i++ ) {
				if ( (search_string.charAt(i) == (char) 0x3000) || (search_string.charAt(i) == (char) 0x000E) ||
					(search_string.charAt(i) == (char) 0x000F) ) {
					buffer.append (' ');
				} else {
					buffer.append (search_string.charAt(i));
				}
			}
			search_string = new String(buffer);
		}

		if ( ignore_case )
			search_string = search_string.toUpperCase();

		int foundPos;
		if ( search_dir == 1 ) // forwards
		{
			foundPos = planeString.indexOf(search_string, pos-1);
		}
		else
		{
			foundPos = planeString.lastIndexOf( search_string, (pos-1) );
		}

		// Check if the match passed max_length
		if ( max_length > 0 && foundPos != -1)
		{
			if ( (foundPos + (search_string.length() - 1)) > pos + max_length)
			{
				foundPos = -1;
			}
		}
		
		if (traceLevel >= 2)
			logRASObj.traceExit(className, "searchPlane", String.valueOf(foundPos+1));
		return foundPos+1; // boost position up one from offset
	}

public synchronized ECLPSUpdate GetScreen(int position, int length, int planemask) throws ECLErr
	{

		if (traceLevel >= 2)
			logRASObj.traceEntry(className, "GetScreen",
					String.valueOf(position) + ", " +
					String.valueOf(length) +  ", " +
					"0x" + Integer.toHexString(planemask));
	
	ECLPSUpdate retval;

		int endPos = position + length - 1; // ending position for which updates will be saved
	
		if (!((position <= GetSize()) && (position >= 1)))
		{
			throw new ECLErr (this.className + ":GetScreen():1", "ECL0010", 
					String.valueOf("'position'"), String.valueOf(position)) ;
		}
	
		if (!((endPos <= GetSize()) && (length >= 0)))
		{
			throw new ECLErr (this.className + ":GetScreen():2", "ECL0010", 
					String.valueOf("'length'"), String.valueOf(length)) ;
		}

	retval = new ECLPSUpdate(position,endPos, (short)planemask, this);   

		if (traceLevel >= 2)
			logRASObj.traceExit(className, "GetScreen", retval.toString());

	return retval;
	}

	public synchronized int GetScreen(char[] buffer, int bufferlength, int plane) throws ECLErr {
		// Retrieves what is currently displayed in the specified plane
		// The returned chars are in a 1-D array
		if (trace)
			logRASObj.traceEntry(className, "GetScreen", String.valueOf(buffer) + ", " + bufferlength + ", " + plane);

		int int_ret = 0;

		int_ret   = GetScreen(buffer, bufferlength, 1 , GetSize(), plane) ;
		//log to trace file
		if (trace)
			logRASObj.traceExit(className, "GetScreen", String.valueOf(int_ret));
	
		return int_ret ;
	}
										      
	public synchronized int GetString(char[] buffer, int bufferlength) throws ECLErr {
		// Retrieves the contents of the text plane starting from row 1 column 1
		// The returned chars are in a 1-D array
		if (trace)
			logRASObj.traceEntry(className, "GetString", String.valueOf(buffer) + ", " + bufferlength);

		int int_ret = 0;

		int_ret   = GetString(buffer, bufferlength, 1 , GetSize()) ;
		//log to trace file
		if (trace)
			logRASObj.traceExit(className, "GetString", String.valueOf(int_ret));

		return int_ret ;
	}

	public synchronized int GetScreen(char[] buffer, int bufferlength, int row, int col, int length, int plane) throws ECLErr {
		// Retrieves what is currently displayed in the specified plane
		// Length of the characters returned is determined by the input length
		if (trace)
			logRASObj.traceEntry(className, "GetScreen", String.valueOf(buffer) + ", " + bufferlength + ", " + 
						row + ", " + col + ", " + length + ", " + plane);

		int int_ret = 0;

		int_ret   = GetScreen(buffer, bufferlength, ConvertRowColToPos(row, col), length, plane) ;

		if (trace)
			logRASObj.traceExit(className, "GetScreen", String.valueOf(int_ret));

		return int_ret ;

	}

	public synchronized int GetString(char[] buffer, int bufferlength, int row, int col, int length) throws ECLErr {
		// Retrieves the contents of the text plane starting from the input row, col
		// up to the length limit
		if (trace)
			logRASObj.traceEntry(className, "GetString", String.valueOf(buffer) + ", " + bufferlength + ", " + row + ", " + col + ", " + length);

		int int_ret    = 0;

		int_ret   = GetString(buffer, bufferlength, ConvertRowColToPos(row, col), length) ;
		
		//log to trace file
		if (trace)
			logRASObj.traceExit(className, "GetString", String.valueOf(int_ret));

		return  int_ret;

	}

	public synchronized int GetScreen(char[] buffer, int bufferlength, int pos, int numchars, int plane) throws ECLErr {
		// Retrieves what is currently displayed in the specified plane
		// Length of the characters returned is determined by the input length
		if (trace)
			logRASObj.traceEntry(className, "GetScreen", String.valueOf(bufferlength) + ", " + pos + ", " + numchars + ", " + plane);

		int i, bufpos;

		if (buffer == null)	{ // If the character array is empty...
			throw new ECLErr (this.className + ":3", "ECL0011", String.valueOf(1));
		}
	
		if (!((pos > 0) && (pos <=Size))) { // must be within buffer
			throw new IllegalArgumentException( ECLConnection.msgLoader.getRASMsg("ECL0010", "\"position\"",String.valueOf(pos)) );
		}

		if (numchars <= 0)	{
			throw new IllegalArgumentException( ECLConnection.msgLoader.getRASMsg("ECL0010", "\"length\"", String.valueOf(numchars) ) );
		}
		if ( bufferlength <= 0 )
		{
			throw new IllegalArgumentException( ECLConnection.msgLoader.getRASMsg("ECL0010", "\"bufferLength\"", String.valueOf(bufferlength) ) );
		}

		numchars = Math.min(Math.min(Math.min(Math.min(buffer.length,  numchars),  Size), bufferlength), (Size - pos + 1));

		if (numchars != 0) {
			char[] tempArray = null;
			switch(plane) { 		// Begin the select.
				case 1:
					tempArray = TextPlane;
					break;
				case 2:
					tempArray = ColorPlane;
					break;
				case 4:
					if ( DBCSsession )
						tempArray = DBCSPlane;
					else
						numchars  = 0;  // return nothing if not DBCS session
					break;
				case 8:
					if ( DBCSsession )
						tempArray = GridPlane;
					else
						numchars  = 0;  // return nothing if not DBCS session
					break;
				case 16:
					tempArray = FieldPlane;
					break;
				case 32:
					// The extended field attributes are translated below
					break;
				case 128:
					tempArray = HostPlane;
					break;
				case 256:
					tempArray = TextPlane;
					break;
				case 512:
					tempArray = ColorAttributesPlane;
					break;
				default:
					throw new ECLErr (this.className + ":4", "ECL0010", String.valueOf("'plane'"), String.valueOf(plane));
			}

			// Get the data from the plane
			if(tempArray != null)
				System.arraycopy(tempArray, pos - 1, buffer, 0, numchars);

			// Perform any required translation/conversion
			if (plane == 1)
			{
				// Replace all null characters with spaces
				for (i=pos-1, bufpos=0; bufpos < numchars; i++, bufpos++)
				{
					if (buffer[bufpos] == '\0')
						buffer[bufpos] = ' ';
					if (DBCSsession)
					{
						if ((DBCSPlane[i] & 0x80) == 0x80)
						{  // part of a DBCS pair
							if ( sessiontype == 1 )
							{
								if (HostPlane[i] == 0x1c )
								{
									if (bufpos > 0)
										buffer[bufpos -1] = 0x00; 	// blank out the previous byte
									buffer[bufpos]    = 0x1c;
								}
								else if (HostPlane[i] == 0x1e)
								{
									if (bufpos > 0)
										buffer[bufpos -1] = 0x00; 	// blank out the previous byte
									buffer[bufpos]    = 0x1e;
								}
							}
							else if ( sessiontype == 2 )
							{
								if (HostPlane[i] == 0x1c )
								{
									if ((DBCSPlane[i] & 0x40) == 0x40)
									{
										buffer[bufpos] = 0x00;
									}
									else
									{
										buffer[bufpos] = 0x1c;
									}
								}
								else if (HostPlane[i] == 0x1e)
								{
									if ((DBCSPlane[i]&0x40)==0x40)
									{
										buffer[bufpos] = 0x00;
									}
									else
									{
										buffer[bufpos] = 0x1e;
									}
								}
							}
							if (buffer[bufpos] == ' ')
								buffer[bufpos] = 0x3000;
						}
						else if (HostPlane[i] == 0x0e)
						{  // SO character
							buffer[bufpos] = 0x0e;
						}
						else if (HostPlane[i] == 0x0f)
						{  // SI character
							buffer[bufpos] = 0x0f;
						}
						else if (HostPlane[i] == 0x1c)
						{
							buffer[bufpos] = 0x1c;
						}
						else if (HostPlane[i] == 0x1e)
						{
							buffer[bufpos] = 0x1e;
						}
					}
					else
					{
						if (HostPlane[i] == 0x1c)
							buffer[bufpos] = 0x1c;
						else if (HostPlane[i] == 0x1e)
							buffer[bufpos] = 0x1e;
					}
				}
				// Now cap off with 0x00
				numchars = Math.min(buffer.length -1, numchars);
				buffer[numchars] = 0x00;

			}
			else if (plane == 16)
			{
				if ( sessiontype == 1 )
				{
					for (i=pos-1, bufpos=0; bufpos < numchars; i++, bufpos++)
					{
						if (FieldPlane[i] != 0x00)
						{
							buffer[bufpos] = (char) (FieldPlane[i] & 0xFF);
							buffer[bufpos] |= (char) 0xC0;
						}
					}
				}
			}
			else if (plane == 256)
			{
				// Field attribute positions are shown as blanks
				for (i=pos-1, bufpos=0; bufpos < numchars; i++, bufpos++)
				{
					if (FieldPlane[i] != 0x00)
						buffer[bufpos] = ' ';
				}
			}
			else if (plane == 32)
			{
				// Map the extended field attributes to the host's bit layout
				for (i=pos-1, bufpos=0; bufpos < numchars; i++, bufpos++)
				{
					buffer[bufpos] = 0x00;
					if ( ExfieldPlane[i] != 0x00 )
					{
						if ( sessiontype == 1 )
						{
							if ((ExfieldPlane[i] & 0x80) == 0x80)
								buffer[bufpos] = 0x80;
							if ((ExfieldPlane[i] & 0x40) == 0x40)
								buffer[bufpos] |= 0x40;
							if ((ExfieldPlane[i] & 0x20) == 0x20)
								buffer[bufpos] |= 0xC0;
							if ((ExfieldPlane[i] & 0x03) == 0x03)
								buffer[bufpos] |= 0x06;
						}
						else if ( sessiontype == 2 )
						{
							if ((ExfieldPlane[i] & 0x80) == 0x80)
								buffer[bufpos] = 0x80;
							if ((ExfieldPlane[i] & 0x40) == 0x40)
								buffer[bufpos] |= 0x20;
							if ((ExfieldPlane[i] & 0x20) == 0x20)
								buffer[bufpos] |= 0x40;
							if ((ExfieldPlane[i] & 0x10) == 0x10)
								buffer[bufpos] |= 0x10;
						}
					}
				}
			}
		} // end if here

		if (traceLevel >= 2)
		{
			if ( plane == 1 )
				logRASObj.traceMessage("GetScreen(): "+String.valueOf(buffer).substring(0, numchars));

			logRASObj.traceMessage("GetScreen(): "+toHexString(buffer, 0, Math.min(buffer.length, numchars+3)));
		}

		if (trace)
			logRASObj.traceExit(className, "GetScreen", String.valueOf(numchars));
		return numchars;
	}

	String toHexString(char[] buffer, int begIndex, int endIndex)
	{
		StringBuffer tmpBuf = new StringBuffer();
		for (int i = begIndex; i < endIndex; i++)
		{
			if (buffer[i] < 0x10)
				tmpBuf.append("0x0");
			else
				tmpBuf.append("0x");
			tmpBuf.append(Integer.toHexString(buffer[i]));
			tmpBuf.append(" ");
		}
		return tmpBuf.toString();
	}

	public synchronized int GetString(char[] buffer, int bufferlength, int pos, int numchars) throws ECLErr {
		// Retrieves the contents of the text plane starting from the 
		// input position up to the length limit.
		if (trace)
			logRASObj.traceEntry(className, "GetString", String.valueOf(buffer) + ", " + bufferlength + ", " + pos + ", " + numchars);

		char[] tempbuffer;
		int  i = 0, int_ret = 0;

		if (DBCSsession)
		{
			tempbuffer = new char[buffer.length];

			// Retrieve the string.
			int_ret   = GetScreen( tempbuffer, tempbuffer.length, pos, numchars, 1 ) ;
			int j = 0;
			// Double-width characters occupy two cells, keep only one
			for (i = 0; i < int_ret; i++, j++) {
				buffer[j] = tempbuffer[i];
				if ( CodePage.IsDBCSChar ( tempbuffer[i]) ) {
					i++;
				}
			}
			buffer[Math.min(buffer.length - 1,j)] = 0x00;
			int_ret = j;
		}
		else
		{
			// Retrieve the string.
			int_ret   = GetScreen( buffer, bufferlength, pos, numchars, 1 ) ;
		}
		//log to trace file
		if (trace)
			logRASObj.traceExit(className, "GetString", String.valueOf(int_ret));

		return int_ret ;
	}

	public synchronized int GetScreenRect(char[] buffer, int bufferLength, int startPos, int endPos, int plane) throws ECLErr {
		// Retrieves what is currently displayed in the specified plane
		// The string will use the selection rectangle defined by start
		// and endPos and is returned in the input chars buffer
		if (trace)
			logRASObj.traceEntry(className, "GetScreenRect", String.valueOf(buffer) + ", " + bufferLength + ", " + startPos + ", " + endPos + ", " + plane);

		int startRow = ConvertPosToRow(startPos);
		int startCol = ConvertPosToCol(startPos);
		int endRow   = ConvertPosToRow(endPos);
		int endCol   = ConvertPosToCol(endPos);

		int retval = GetScreenRect(buffer, bufferLength, startRow, startCol, endRow, endCol, plane);
		if (trace)
			logRASObj.traceExit(className, "GetScreenRect", String.valueOf(retval));
		return retval;
	}

	public synchronized int GetScreenRect(char[] buffer, int bufferLength, int startRow, int startCol, int endRow, int endCol, int plane) throws ECLErr {
		// Retrieves what is currently displayed in the specified plane
		// The string will use the selection rectangle defined by start
		// and end Pos's and is returned in the input chars buffer
		if (trace)
			logRASObj.traceEntry(className, "GetScreenRect", String.valueOf(buffer) + ", " + bufferLength + ", " + startRow + ", " + startCol + ", " + endRow + ", " + endCol + ", " + plane);

		char[] backup = null;

		int retval = 0;
		int swap;

		if (null == buffer) {
			throw new ECLErr (this.className + ":1", "ECL0011", "\"buffer\"");
		}

		// Maybe need to swap the row,cols
		if (startRow > endRow) 
		{
			swap = startRow;
			startRow = endRow;
			endRow = swap;
		}

		if (startCol > endCol)
		{
			swap = startCol;
			startCol = endCol;
			endCol = swap;
		}

		int width = endCol - startCol + 1;
		int height = endRow - startRow + 1;
		int area = width * height;

		if (area <= bufferLength) {
			// The input buffer is big enough, process the whole selection
			int current = 0;

			backup = new char[width+1];
			for(int r = startRow; r <= endRow; r++) {
				int ret = GetScreen(backup,backup.length, r, startCol, width, plane);
				if (ret != 0) {
					System.arraycopy(backup, 0, buffer, current, width);
				}
				current += width;
			}

			retval = area;
		}

		if (trace)
			logRASObj.traceExit(className, "GetScreenRect", String.valueOf(retval));
		return retval;
	}

	protected int pasteRect(String Buffer)  throws ECLErr {
		if (trace)
			logRASObj.traceEntry(className, "SetTextRect", Buffer);

		int retval = pasteRect(Buffer, GetCursorRow(), GetCursorCol(), GetSizeRows(), GetSizeCols());

		if (trace)
			logRASObj.traceExit(className, "SetTextRect", "");
		return retval;
	}

	protected int pasteRect(String Buffer, int startPos, int endPos)  throws ECLErr {
		// Set the text string as a block into the PS planes defined by the selection
		// rectangle defined by startPos and endPos
		if (trace)
			logRASObj.traceEntry(className, "SetTextRect", Buffer + ", " + startPos + ", " + endPos);

		int startRow = ConvertPosToRow(startPos);
		int startCol = ConvertPosToCol(startPos);
		int endRow   = ConvertPosToRow(endPos);
		int endCol   = ConvertPosToCol(endPos);

		int retval = pasteRect(Buffer, startRow, startCol, endRow, endCol);

		if (trace)
			logRASObj.traceExit(className, "SetTextRect", "");
		return retval;
	}

	protected int pasteRect(String Buffer, int startRow, int startCol, int endRow, int endCol)  throws ECLErr {
		// Implemented by the session specific presentation spaces
		return -1;
	}

	protected synchronized int copyRect(char[] buffer, int startRow, int startCol, int endRow, int endCol) {
		if (trace) {
			logRASObj.traceEntry(className, "copyRect", String.valueOf(buffer) + ", " + 
		      	buffer.length + ", " + startRow + ", " + startCol + ", " +
			 	endRow + ", " + endCol);
		}
	
		if (startRow > endRow) {
			int swap = startRow;
			startRow = endRow;
			endRow = swap;
		}
	
		if (startCol > endCol) {
			int swap = startCol;
			startCol = endCol;
			endCol = swap;
		}
	
		int width = endCol - startCol + 1;
		int height = endRow - startRow + 1;
		int area = width * height;
		int j = 0;			// This keeps track of no. of chars copied
		char newPlaneChar;
		char hostChar;
	
		if (area <= buffer.length) {
			for (int r = startRow - 1; r <= endRow-1; r++) {
				for (int c = startCol - 1; c <= endCol-1; c++) {
					int sba = r * Columns + c;
					newPlaneChar = getCharFromPlane(TextPlane, historyTextPlane, sba);
					hostChar = getCharFromPlane(HostPlane, historyHostPlane, sba);
					if (sessiontype != 3) {
						if (DBCSsession) {
							switch (hostChar) {
								case '\0':
									newPlaneChar = ' ';
									break;
								case '\u000e':     // SO and SI are not copied
								case '\u000f':
									continue;
								default:
									// Skip the second half of a DBCS char and a
									// DBCS char cut off at the right border
									if (IsDBCS2ndChar(sba)
									|| (IsDBCS1stChar(sba) && (c == endCol-1))) {
										continue;
									}
									if ((ExfieldPlane[sba] & 8) != 8)
										newPlaneChar = ' ';
									break;
							}
							if (IsDBCS1stChar(sba)
							&& ((newPlaneChar == ' ') || (newPlaneChar == '\0'))) {
								newPlaneChar = '\u3000';
							}
							buffer[j++] = newPlaneChar ;
						} else {
							if (newPlaneChar == '\0')
								newPlaneChar = ' ';
							if ((ExfieldPlane[sba] & 8) != 8)
								newPlaneChar = ' ';
							buffer[j++] = newPlaneChar ;
						}
					} else {
						if (newPlaneChar == '\0')
							newPlaneChar = ' ';
						buffer[j++] = newPlaneChar ;
					}
				}
				buffer[j++] = '\n';
			}
			buffer[j] = '\0';
		}
	
		if (trace) {
			logRASObj.traceExit(className, "copyRect", String.valueOf(j));
		} 
		return j;
	}

	protected void clearRect(int startRow, int startCol, int endRow, int endCol)
	{
		//Call appropriate clear method for your PS here.
	}

	public synchronized void SetText(String Buffer) throws ECLErr {
		// Set the text string into the PS planes starting from the current cursor
		// position
		if (trace)
			logRASObj.traceEntry(className, "SetText", Buffer);

		SetText(Buffer, cursorSBA + 1);

		if (trace)
			logRASObj.traceExit(className, "SetText", "");

	}

	public synchronized void SetString(String Buffer) throws ECLErr {
		// Set the text string into the PS planes starting from the current cursor
		// position
		if (trace)
			logRASObj.traceEntry(className, "SetString", Buffer);

		SetString(Buffer, cursorSBA + 1);

		if (trace) {
			logRASObj.traceEntry(className, "SetString", "");
		}
	}

	public synchronized void SetText(String Buffer, int linPos) throws ECLErr {
		// Set the text string into the PS planes starting from the input
		// linear position
		if (trace)
			logRASObj.traceEntry(className, "SetText", Buffer + ", " + linPos);

		if (!((linPos <= Size) && (linPos >= 1))) {
			throw new ECLErr (this.className + ":6", "ECL0010", "1", String.valueOf(linPos));
		} else {
			int dbcs         = 0;
			int row          = ConvertPosToRow(linPos);
			int col          = ConvertPosToCol(linPos);
			int asciiPart    = Math.min(Columns - col + 1, Buffer.length());
			int endCol       = col + Buffer.length() - 1;		
			int i            = 0;
			int width        = Buffer.length();
			if ( DBCSsession ) {
				StringBuffer buffer = new StringBuffer();
				int bufferLength    = Buffer.length();
				for (i=0; i < bufferLength; i++) {
					buffer.append(Buffer.charAt(i));
					if ( CodePage.IsDBCSChar( Buffer.charAt(i)) ) {
						i++;	// skip the second half of the double-width char
					}
					if ( i <= asciiPart )
						dbcs++;
				}
				setTextDBCS(new String(buffer), (linPos-1));	// Copy the string into planes
			} else {
				pasteRect(Buffer, row, col, row, endCol);
				i = Buffer.length() - asciiPart;
				if (i > 0) {	// Remaining characters need to go onto next line
					int endSBA = Math.min(linPos + width, Size);
					int lastRow = ConvertPosToRow(endSBA);
					int startRow = Math.min(row + 1, Rows);
					int endRow = lastRow - 1;
					if (linPos + width > Size) endRow = lastRow;
					Buffer = Buffer.substring(asciiPart);
					for (; (startRow <= endRow) && (startRow <= Rows); startRow++) {
						int sliceLength = Columns;
						pasteRect(Buffer.substring(0, sliceLength), startRow, 1, endRow, Columns);
						Buffer = Buffer.substring(sliceLength);
						i = Buffer.length();
					}
					if ((i = Buffer.length()) > 0) {
						if (startRow <= Rows) {
							pasteRect(Buffer, lastRow, 1, lastRow, Buffer.length());
						}
					}
				}
			}
			if ((session.GetOIA().GetStatusFlags() & 0x200) == 0x200)
				session.GetOIA().clearDoNotEnter();

			dispatcher.dispatchEvent(new ECLPSEvent(this));
			if (trace)
				logRASObj.traceExit(className, "SetText", "");
		}
	}

	protected void setTextDBCS(String Buffer, int SBA){ } // Implemented by DBCS capable PS'

	public synchronized void SetString(String Buffer, int linPos) throws ECLErr {
		if (trace) {
			logRASObj.traceEntry(className, "SetString", Buffer + ", " + linPos);
		}
		if (DBCSsession) {
			int length = Buffer.length();
			StringBuffer buffer = new StringBuffer();
			for (int i=0; i < length; i++) {
				buffer.append(Buffer.charAt(i));
				if (CodePage.IsDBCSChar( Buffer.charAt(i) )) {
					buffer.append(Buffer.charAt(i));
				}
			}
			String dbcsString = new String(buffer);
			SetText(dbcsString, linPos);
		} else {
			SetText(Buffer, linPos);
		}
		if (trace) {
			logRASObj.traceExit(className, "SetString", "");
		}
	}

	public synchronized void SetText(String Buffer, int row, int col) throws ECLErr {
		// Set the text string into the PS planes starting from the input
		// row, col position
		if (trace)
			logRASObj.traceEntry(className, "SetText", Buffer + ", " + row + ", " + col);

		int linPos = ConvertRowColToPos(row, col);
		SetText(Buffer, linPos);
		if (trace)
			logRASObj.traceExit(className, "SetText", "");
	}

	public synchronized void SetString(String Buffer, int row, int col) throws ECLErr {
		// Set the text string into the PS planes starting from the input
		// row, col position
		if (trace) {
			logRASObj.traceEntry(className, "SetString", Buffer + ", " + row + ", " + col);
		}

		int linPos = ConvertRowColToPos(row, col);
		SetString(Buffer, linPos);

		if (trace) {
			logRASObj.traceExit(className, "SetString", "");
		}
	}

	public synchronized int ConvertPosToRow(int linPos) throws ECLErr {
		if (trace)
			logRASObj.traceEntry(className, "ConvertPosToRow", String.valueOf(linPos));

		int rownum = 0;
		if (!((linPos >= 1) && (linPos <= Size))) { // must be within the PS buffer
			throw new ECLErr (this.className + ":7", "ECL0010", "1", String.valueOf(linPos));
		} else {
        	rownum = ((linPos - 1) / Columns) + 1;
			if (trace)
				logRASObj.traceExit(className, "ConvertPosToRow", String.valueOf(rownum));
	
		}
		return rownum;
	}

	public synchronized int ConvertPosToCol(int linPos) throws ECLErr {
		if (trace)
			logRASObj.traceEntry(className, "ConvertPosToCol", String.valueOf(linPos));

		int colnum = 0;
		if (!((linPos >= 1) && (linPos <= Size))) { // must be within the buffer
			throw new ECLErr (this.className + ":8", "ECL0010", "1", String.valueOf(linPos));
		} else {
        	colnum = ((linPos - 1) % Columns) + 1;
			if (trace)
				logRASObj.traceExit(className, "ConvertPosToCol", String.valueOf(colnum));
		}
		return colnum;
	}

	public synchronized int ConvertRowColToPos(int row, int col) throws ECLErr {
		if (trace)
			logRASObj.traceEntry(className, "ConvertRowColToPos", String.valueOf(row) + ", " + col);

		int linPos = 0;
		if (!((row >= 1) && (row <= GetSizeRows()))) { // must be within the display area 
			throw new ECLErr (this.className + ":9", "ECL0010", String.valueOf("\"row\""), String.valueOf(row));
		} else if (!((col >= 1) && (col <= GetSizeCols()))) { // must be within display
			throw new ECLErr (this.className + ":10", "ECL0010", String.valueOf("\"col\""), String.valueOf(col));
		} else {
			linPos = rowColToPos(row, col);
			linPos = linPos + 1;
			if (trace)
			  logRASObj.traceExit(className, "ConvertRowColToPos", String.valueOf(linPos));
	
		}
		return linPos;
	}

	protected int rowColToPos(int row, int col) { // Convert row, col to linear position
		if (traceLevel >= 3) {
			logRASObj.traceEntry(className, "rowColToPos", row + ", " + col);
			logRASObj.traceExit(className, "rowColToPos", String.valueOf((Columns * (row - 1)) + col - 1));
		}
		return (Columns * (row - 1)) + col - 1;
	}
	
void StartMacro(String macro) throws ECLErr {
	if (trace)
		logRASObj.traceEntry(className, "StartMacro", macro);

	if (guiListener == null) {
		throw new ECLErr(className + ":01", "ECL0001", "\"macro\"",macro);
	}

	if ((macro == "") || macro == null) {
		throw new ECLErr(className + ":10", "ECL0010", "\"macro\"",macro);
	}

	int retval = 0;

	try {
		guiListener.GUIEvent(new GUIEvent(this, "[startmacro]", macro, true));
	} catch (Exception ex) {
		throw new ECLErr(className + ":10", "ECL0010", "\"macro\"",macro);
	}

	if (trace) {
		logRASObj.traceExit(className, "StartMacro", String.valueOf(retval));
	}
}

public void RegisterPSEvent(ECLPSNotify listener) throws ECLErr {
	// Register the input ECLPSNotify event listener to be notified of changes
	// to the PS
	if (trace)
		logRASObj.traceEntry(className, "RegisterPSEvent", listener.toString());

	if (listener != null)
	{
	 	dispatcher.addListener (listener);
		if (trace)	
			logRASObj.traceExit(className, "RegisterPSEvent", "");
	}
	else
	{
		throw new ECLErr (this.className + ":11", "ECL0011", "1"); //"listener"
	}

}

public void RegisterPSEvent(ECLPSListener listener) {
	// Register the input event listener to be notified of changes
	// to the PS
	RegisterPSEvent (listener, ALL_EVENTS);
}

public void RegisterPSEvent(ECLPSListener listener, int eventlist) {
	// Register the input event listener to be notified of changes
	// to the PS
	if (trace)
		logRASObj.traceEntry(className,"RegisterPSEvent", listener.toString());

	if (listener != null)
	{
		dispatcher.addListener (listener, eventlist);
		if (trace)						
			logRASObj.traceExit(className,"RegisterPSEvent", "");
	}
	else
	{
		throw new IllegalArgumentException( ECLConnection.msgLoader.getRASMsg("ECL0011", "\"listener\"" ) );
	}

}

public void UnregisterPSEvent(ECLPSNotify listener) {
	//Disconnects the input listener from the delivery of events from the PS
	if (trace)
		logRASObj.traceEntry(className,"UnregisterPSEvent", listener.toString());

	if (listener != null) dispatcher.removeListener (listener);

	if (trace)							
		logRASObj.traceExit(className,"UnregisterPSEvent", "");
	}

public void UnregisterPSEvent(ECLPSListener listener) {
	// Disconnects the input listener from the delivery of the PSEvent
    
    if (listener != null ) dispatcher.removeListener(listener, ALL_EVENTS);
}

public void UnregisterPSEvent(ECLPSListener listener, int eventlist) {
	// Disconnects the input listener from the delivery of the PSEvent
	if (trace)
		logRASObj.traceEntry(className,"UnregisterPSEvent", listener.toString());
	if (listener != null) dispatcher.removeListener(listener, eventlist);
	
	if (trace)							
		logRASObj.traceExit(className,"UnregisterPSEvent", "");
	}
void addGUIListener(GUIListener listener)
{
	guiListener = listener;
}

void removeGUIListener()
{
	guiListener = null;
}	

public boolean WaitForAttrib(int row, int col, char attrib, int planemask) throws ECLErr, InterruptedException {
	// Wait (blocks the thread) for the attribute input to exist at the row/col position
	// on the input plane.

	if (trace)
		logRASObj.traceEntry(className, "WaitForAttrib", String.valueOf(row) + ", " + String.valueOf(col) + ", " + String.valueOf(attrib) + ", " + String.valueOf(planemask));

	boolean retval = this.WaitForAttrib(row, col, attrib, planemask, -1, true);

	if (trace)
		logRASObj.traceExit(className, "WaitForAttrib", String.valueOf(retval));

	return retval;  	
}

public boolean WaitForAttrib(int row, int col, char attrib, int planemask, long timeOut, boolean waitOIA) throws ECLErr, InterruptedException {
	// Wait (blocks the thread) for the attribute input to exist at the row/col position
	// on the input plane.

	boolean retval = true;

	if (trace)
		logRASObj.traceEntry(className, "WaitForAttrib", String.valueOf(row) + ", " + String.valueOf(col) + ", " + String.valueOf(attrib) + ", " + String.valueOf(planemask) + ", " + String.valueOf(timeOut) + ", " + String.valueOf(waitOIA));

	try {
      	char temp[] = new char[1];
		GetScreen(temp, 1, row, col, 1, planemask);
		if (temp[0] == attrib) {
			return true;
		}
	} catch (ECLErr mse) {
		throw mse;
	}

	retval = waitOnPS(new InternalPSNotify(this, row, col, attrib, planemask, true), timeOut, waitOIA);

	if (trace)
		logRASObj.traceExit(className, "WaitForAttrib", String.valueOf(retval));

	return retval;  	
}

public boolean WaitForCursor(int row, int col) throws InterruptedException {
	// Wait (blocks the thread) for the cursor to be positioned at the input position

	if (trace)
		logRASObj.traceEntry(className, "WaitForCursor", String.valueOf(row) + ", " + String.valueOf(col));

	boolean retval = WaitForCursor(row, col, -1, true);

	if (trace)
		logRASObj.traceExit(className, "WaitForCursor", String.valueOf(retval));
	return retval;  	
}

public boolean WaitForCursor(int row, int col, long timeOut, boolean waitOIA) throws InterruptedException {
	// Wait (blocks the thread) for the cursor to be positioned at the input position

	boolean retval = false;

	if (trace)
		logRASObj.traceEntry(className, "WaitForCursor", String.valueOf(row) + ", " + String.valueOf(col) + ", " + String.valueOf(timeOut) + ", " + String.valueOf(waitOIA));

	try {

		// The time spent waiting for the cursor is taken off the OIA wait
		long timePassed = 0;

		if (timeOut == -1) { // infinite timeout
			while (true) {
				if ((row == GetCursorRow()) && (col == GetCursorCol())) {
					retval = true;
					break;
				}
				Thread.sleep(200);
			}	
		} else {
			while (timePassed < timeOut) {
				if ((row == GetCursorRow()) && (col == GetCursorCol())) {
					retval = true;
					break;
				}
				Thread.sleep(200);
				timePassed += 200;
			}
		}

		if (waitOIA) {
			if (retval == true) {
				if (timeOut != -1) {
					timeOut -= timePassed;
					if (timeOut < 1) {
						timeOut = 0;
					}
				}
				retval = waitOnOIA(this, timeOut);
			}
		}
	}	catch (InterruptedException ex){
		throw ex;
	}
	if (trace)
		logRASObj.traceExit(className, "WaitForCursor", String.valueOf(retval));
	return retval;
}

public boolean WaitForScreen(ECLScreenDesc desc) throws ECLErr, InterruptedException {
	if (trace)
		logRASObj.traceEntry(className, "WaitForScreen", desc.toString());

	boolean retval = this.WaitForScreen(desc, -1);

	if (trace)
		logRASObj.traceExit(className, "WaitForScreen", String.valueOf(retval));

	return retval;  	
}

public boolean WaitForScreen(ECLScreenDesc desc, long timeOut) throws ECLErr, InterruptedException {
	// Wait (blocks the thread) for the screen description to match

	boolean retval = false;

	ECLOIA temp = session.GetOIA();

	if (trace)
		logRASObj.traceEntry(className, "WaitForScreen", desc.toString() + ", " + String.valueOf(timeOut));

	if (ECLScreenReco.IsMatch(this, desc)) {
		// Check for OIA condition matching
		if (desc.useOIAInhibitStatus) {
			if (!temp.WaitForInput(timeOut)) {
				return false;
			}
		}
		retval = true;
  	}

	if (!retval) {
		retval = waitOnPS(new InternalPSNotify(this, desc, true), timeOut, false);


		// Check for OIA condition matching
		if (retval && desc.useOIAInhibitStatus) {
			retval = temp.WaitForInput(timeOut);
		}
	}

	if (trace)
		logRASObj.traceExit(className, "WaitForScreen", String.valueOf(retval));

	return retval;	
}

public boolean WaitForString(String text) throws InterruptedException {
	// Wait (blocks the thread) for the string input to exist in the text plane

	if (trace) {
		logRASObj.traceEntry(className, "WaitForString", text);
	}

	boolean retval = this.WaitForStringInRect(text, 1, 1, GetSizeRows(), GetSizeCols(), -1, true, true);

	if (trace) {
		logRASObj.traceExit(className, "WaitForString", String.valueOf(retval));
	}

	return retval;  	
}

public boolean WaitForString(String text, int row, int col) throws InterruptedException{
	// Wait (blocks the thread) for the string input to exist in the
	// text plane at the input row, col position

	if (trace) {
		logRASObj.traceEntry(className, "WaitForString", text + ", " + String.valueOf(row) + ", " + String.valueOf(col));
	}

	boolean retval = this.WaitForString(text, row, col, -1, true, true);

	if (trace) {
		logRASObj.traceExit(className, "WaitForString", String.valueOf(retval));
	}
	return retval;  	
}

public boolean WaitForString(String text, int row, int col, long timeOut, boolean waitOIA, boolean sensitive) throws InterruptedException {
	// Wait (blocks the thread) for the string input to exist in the
	// text plane at the input row, col position

	boolean retval = false;

	if (trace) {
		logRASObj.traceEntry(className, "WaitForString", text + ", " + String.valueOf(row) + ", " + String.valueOf(col) + 
							 ", " + String.valueOf(waitOIA) + ", " + String.valueOf(sensitive));
	}

	if (ECLScreenReco.compareTextAt(this, text, row, col, sensitive)) {	
		retval = true;
	}

	if (!retval) {
		retval = waitOnPS(new InternalPSNotify(this, text, row, col, sensitive, true), timeOut, waitOIA);
	}

	if (trace) {
		logRASObj.traceExit(className, "WaitForString", String.valueOf(retval));
	}
	return retval; 
}

public boolean WaitForStringInRect(String text, int startRow, int startCol, int endRow, int endCol) throws InterruptedException {
	// Wait (blocks the thread) for the string input to exist in the
	// text plane at the input rectangle.

	if (trace)
		logRASObj.traceEntry(className, "WaitForStringInRect", text + ", " + String.valueOf(startRow) + ", " + String.valueOf(startCol)
								+ ", " + String.valueOf(endRow) + ", " + String.valueOf(endCol));

	boolean retval = WaitForStringInRect(text, startRow, startCol, endRow, endCol, -1, true, true);

	if (trace)
		logRASObj.traceExit(className, "WaitForStringInRect", String.valueOf(retval));
	return retval;  	
}

public boolean WaitForStringInRect(String text, int startRow, int startCol, int endRow, int endCol, long timeOut, boolean waitOIA, boolean sensitive) throws InterruptedException {
	// Waits for the string to match in the defined rectangle
	// If it doesn't match in the timelimit, a false is returned

	boolean retval = false;

	if (trace)
		logRASObj.traceEntry(className, "WaitForStringInRect", text + ", " + String.valueOf(startRow) + ", " + String.valueOf(startCol)
								+ ", " + String.valueOf(endRow) + ", " + String.valueOf(endCol) + ", " + String.valueOf(timeOut)
								+ ", " + String.valueOf(waitOIA) + ", " + String.valueOf(sensitive));

	if (ECLScreenReco.compareTextInRect(this, text, startRow, startCol, endRow, endCol, sensitive)) {
		retval = true;
	}

	if (!retval) {
		retval = waitOnPS(new InternalPSNotify(this, text, startRow, startCol, endRow, endCol, sensitive, true), timeOut, waitOIA);
	}

	if (trace)
		logRASObj.traceExit(className, "WaitForStringInRect", String.valueOf(retval));
	return retval; 
}

public boolean WaitWhileAttrib(int row, int col, char attrib, int planemask) throws ECLErr, InterruptedException {
	// Wait (blocks the thread) while the attribute input exists at the row/col position
	// on the input plane.

	if (trace)
		logRASObj.traceEntry(className, "WaitWhileAttrib", String.valueOf(row) + ", " + String.valueOf(col) + ", " + String.valueOf(attrib) + ", " + String.valueOf(planemask));

	boolean retval = this.WaitWhileAttrib(row, col, attrib, planemask, -1, true);

	if (trace)
		logRASObj.traceExit(className, "WaitWhileAttrib", String.valueOf(retval));
	return retval;  	
}

public boolean WaitWhileAttrib(int row, int col, char attrib, int planemask, long timeOut, boolean waitOIA) throws ECLErr, InterruptedException {
	boolean retval = false;

	if (trace)
		logRASObj.traceEntry(className, "WaitWhileAttrib", String.valueOf(row) + ", " + String.valueOf(col) + ", " + String.valueOf(attrib) + ", " + String.valueOf(planemask) + ", " + String.valueOf(timeOut) + ", " + String.valueOf(waitOIA));

	/* Wait (blocks the thread) while the attribute input exists at the row/col position
	   on the input plane. */

      	char temp[] = new char[1];

		GetScreen(temp, 1, row, col, 1, planemask);
		if (temp[0] != attrib) {
			retval = true;
		}

		if (!retval) {
			retval = waitOnPS(new InternalPSNotify(this, row, col, attrib, planemask, false), timeOut, waitOIA);
		}

		if (trace)
			logRASObj.traceExit(className, "WaitWhileAttrib", String.valueOf(retval));
	return retval;  	
}

public boolean WaitWhileCursor(int row, int col) throws InterruptedException {
	// Wait (blocks the thread) while the cursor is positioned at the input position

	if (trace)
		logRASObj.traceEntry(className, "WaitWhileCursor", String.valueOf(row) + ", " + String.valueOf(col));

	boolean retval = WaitWhileCursor(row, col, -1, true);

	if (trace)
		logRASObj.traceExit(className, "WaitWhileCursor", String.valueOf(retval));
	return retval;  	
}

public boolean WaitWhileCursor(int row, int col, long timeOut, boolean waitOIA) throws InterruptedException {
	boolean retval = false;

	if (trace)
		logRASObj.traceEntry(className, "WaitWhileCursor", String.valueOf(row) + ", " + String.valueOf(col) + ", " + String.valueOf(timeOut) + ", " + String.valueOf(waitOIA));

	// Wait (blocks the thread) while the cursor is positioned at the input position

	long timePassed = 0;

	// The time spent waiting for the cursor is taken off the OIA wait

	if (timeOut != -1) {
		while (timePassed < timeOut) {
			if ((row != GetCursorRow()) || (col != GetCursorCol())) {
				retval = true;
				break;
			}
			Thread.sleep(200);
			timePassed += 200;
		}
	} else {
		while ((row == GetCursorRow()) && (col == GetCursorCol())) {
			Thread.sleep(200);
		}
		retval = true;
	}

	if (waitOIA) {	// see if we should also wait for input to be uninhibited
		if (retval == true) {
			if (timeOut != -1) {
				timeOut -= timePassed;
				if (timeOut < 0){
					timeOut = 0;
				}
			}
			retval = waitOnOIA(this, timeOut);
		}
	}

	if (trace)
		logRASObj.traceExit(className, "WaitWhileCursor", String.valueOf(retval));
	return retval;
}

public boolean WaitWhileScreen(ECLScreenDesc desc) throws ECLErr, InterruptedException {
	if (trace) 
    	logRASObj.traceEntry(className, "WaitWhileScreen", desc.toString());

	boolean retval = this.WaitWhileScreen(desc, -1);

	if (trace)
		logRASObj.traceExit(className, "WaitWhileScreen", String.valueOf(retval));
	return retval;  	
}

public boolean WaitWhileScreen(ECLScreenDesc desc, long timeOut) throws ECLErr, InterruptedException {
	boolean retval = false;
	ECLOIA temp = session.GetOIA();

	if (trace)
		logRASObj.traceEntry(className, "WaitWhileScreen", desc.toString() + ", " + String.valueOf(timeOut));

	if (!ECLScreenReco.IsMatch(this, desc)) {
		// Check for OIA condition matching
		if (desc.useOIAInhibitStatus) {
			if (!temp.WaitForInput(timeOut)) {
				return false;
			}
		}
		retval = true;
  	}

	if (!retval) {
		retval = waitOnPS(new InternalPSNotify(this, desc, false), timeOut, false);

		if (retval && desc.useOIAInhibitStatus) {
			retval = temp.WaitForInput(timeOut);
		}
	}

	if (trace)
		logRASObj.traceExit(className, "WaitWhileScreen", String.valueOf(retval));
	return retval;  	
}

public boolean WaitWhileString(String text) throws InterruptedException {
	if (trace)
		logRASObj.traceEntry(className, "WaitWhileString", text);

	boolean retval = WaitWhileStringInRect(text, 1, 1, GetSizeRows(), GetSizeCols(), -1, true, true);

	if (trace)
		logRASObj.traceExit(className, "WaitWhileString", String.valueOf(retval));

	return retval;  	
}

public boolean WaitWhileString(String text, int row, int col) throws InterruptedException {
	if (trace)
		logRASObj.traceEntry(className, "WaitWhileString", text + ", " + String.valueOf(row) + ", " + String.valueOf(col));

	boolean retval = this.WaitWhileString(text, row, col, -1, true, true);

	if (trace)
		logRASObj.traceExit(className, "WaitWhileString", String.valueOf(retval));
	return retval;  	
}

public boolean WaitWhileString(String text, int row, int col, long timeOut, boolean waitOIA, boolean sensitive) throws InterruptedException {
	boolean retval = false;

	if (trace)
		logRASObj.traceEntry(className, "WaitWhileString", text + ", " + String.valueOf(row) + ", " + String.valueOf(col) + ", " + String.valueOf(timeOut) + ", " + String.valueOf(waitOIA) + ", " + String.valueOf(sensitive));

	if (!ECLScreenReco.compareTextAt(this, text, row, col, sensitive)) {	
		retval = true;
	}

	if (!retval) {
		retval = waitOnPS(new InternalPSNotify(this, text, row, col, sensitive, false), timeOut, waitOIA);
	}

	if (trace)
		logRASObj.traceExit(className, "WaitWhileString", String.valueOf(retval));
	return retval; 
}

public boolean WaitWhileStringInRect(String text, int startRow, int startCol, int endRow, int endCol) throws InterruptedException {
	if (trace)
		logRASObj.traceEntry(className, "WaitWhileStringInRect", text + ", " + String.valueOf(startRow) + ", " + String.valueOf(startCol) + ", " + String.valueOf(endRow) + ", " + String.valueOf(endCol));

	boolean retval = WaitWhileStringInRect(text, startRow, startCol, endRow, endCol, -1, true, true);

	if (trace)
		logRASObj.traceExit(className, "WaitWhileString", String.valueOf(retval));
	return retval;  	
}

public boolean WaitWhileStringInRect(String text, int startRow, int startCol, int endRow, int endCol, long timeOut, boolean waitOIA, boolean sensitive) throws InterruptedException {
	boolean retval = false;

	if (trace)
		logRASObj.traceEntry(className, "WaitWhileStringInRect", text + ", " + String.valueOf(startRow) + ", " + String.valueOf(startCol)
								+ ", " + String.valueOf(endRow) + ", " + String.valueOf(endCol));

	if (!ECLScreenReco.compareTextInRect(this, text, startRow, startCol, endRow, endCol, sensitive)) {
		retval = true;
	}

	if (!retval) {
		retval = waitOnPS(new InternalPSNotify(this, text, startRow, startCol, endRow, endCol, sensitive, false), timeOut, waitOIA);
	}

	if (trace)
		logRASObj.traceExit(className, "WaitWhileString", String.valueOf(retval));
	return retval; 
}

	public ECLFieldList GetFieldList() throws ECLErr {
		return GetFieldList (1) ;
	}

	public ECLFieldList GetFieldList(int mask) throws ECLErr {
		// Returns an ECLFieldList object containing the fields matching the
		// input mask
		if (trace)
			logRASObj.traceEntry(className, "GetFieldList", "0x" + Integer.toHexString(mask));

		if ( (mask== 0) || (mask > 0x13f)  )
			throw new ECLErr(this.className+":0", "ECL0010", "1", String.valueOf(mask)) ;

		ECLFieldList retVal;

		retVal = new ECLFieldList(mask, session,0); 

		if (trace)
			logRASObj.traceExit(className, "GetFieldList", retVal.toString());

		return retVal;
	}

	protected ECLFieldList GetFieldList(int mask, int empty) throws ECLErr {
		// Returns an ECLFieldList object containing the fields matching the
		// input mask
	
		if (trace)
			logRASObj.traceEntry(className, "GetFieldList", "0x" + Integer.toHexString(mask) +" , filter = " + String.valueOf(empty));

		if ( (mask== 0) || (mask > 0x13f)  )
			throw new ECLErr(this.className+":0", "ECL0010", "1", String.valueOf(mask)) ;
	
		ECLFieldList retVal;
	
		retVal = new ECLFieldList(mask, session, empty);
	
		if (trace)
			logRASObj.traceExit(className, "GetFieldList", retVal.toString());
	
		return retVal;
	}

	public void setPosition(int newPosition) {
		// Set Buffered Address (call by DataStream)
		//
		// Note: should not be concerned about bounds.
		if (traceLevel >= 2) {
			logRASObj.traceEntry(className, "setPosition", String.valueOf(newPosition));
		}  

		currSBA = newPosition;

		if (traceLevel >= 2) {
			logRASObj.traceExit(className, "setPosition", "");
		}
	}

	public void setSize(int nrows, int ncols) {
		// note that this lets the PS set its size
		Rows    = nrows;
		Columns = ncols;
		Size    = Rows * Columns;
	}

	public void setSize(int model) {
		// Sets the rows and columns for a terminal model
		if (traceLevel >= 2) {
			logRASObj.traceEntry(className, "setSize", String.valueOf(model));
		}

		switch (model) {
			case 2:
				Rows = 24;
				Columns = 80;
				break;
			case 3:
				Rows = 32;
				Columns = 80;
				break;
			case 4:
				Rows = 43;
				Columns = 80;
				break;
			case 5:
				Rows = 27;
				Columns = 132;
				break;
			case 6:
				Rows = 24;
				Columns = 132;
				break;
			case 7:
				Rows = 36;
				Columns = 80;
				break;
			case 8:
				Rows = 36;
				Columns = 132;
				break;
			case 9:
				Rows = 48;
				Columns = 80;
				break;
			case 10:
				Rows = 48;
				Columns = 132;
				break;
			case 11:
				Rows = 72;
				Columns = 80;
				break;
			case 12:
				Rows = 72;
				Columns = 132;
				break;
			case 13:
				Rows = 144;
				Columns = 80;
				break;
			case 14:
				Rows = 144;
				Columns = 132;
				break;
		}

		Size = Rows * Columns;
		Model = model;

		if (traceLevel >= 2) {
			logRASObj.traceExit(className, "setSize", "");
		}
	}

	public void setCursor() {
		// Set Cursor position (call by DataStream, Keyboard)
		// note that this always copies currSBA into cursorSBA
		if (traceLevel >= 2) {
			logRASObj.traceEntry(className, "setCursor", "");
		}

		// Has to point to first half of DBCS char
		if ( DBCSsession && (currSBA > 0) )
		{
			if (IsDBCS2ndChar(currSBA) )
			{
				currSBA--;
			}
		}
		cursorSBA = currSBA;
		prevcursorSBA = 0;
		
		if (traceLevel >= 2) {
			logRASObj.traceExit(className, "setCursor", String.valueOf(cursorSBA));
		}
	}

	public synchronized void clearScreen() {
		// Clear the screen, clear all planes
		// also set each cell of the update plane to be updated
		if (traceLevel >= 2) {
			logRASObj.traceEntry(className, "clearScreen", "");
		}
	
		for (int i = 0; i < Size; i++) {
			HostPlane   [i] = '\0';
			TextPlane [i] = '\0';
			ColorPlane[i]  = '\0';
			ColorAttributesPlane[i] = '\0';
			FieldPlane[i] = '\0';
			ExfieldPlane[i] = '\0';
			UpdatePlane[i]  = (char) (0x01);
			if (DBCSsession) {
				DBCSPlane[i] = '\0';
				GridPlane[i] = '\0';
				if (sessiontype == 2 )
				{
					NLSPlane[i] = '\0';
				}
			} else {
				GridPlane = null;
			}
			if( Thaisession ) {
				ThaiPlane[i] = ((i % GetCols()) + 1);
			}
			if( Hindisession ) {
				HindiPlane[i] = ((i % GetCols()) + 1);
			}
		}
	
		currSBA = 0;
		setCursor();     
	
		if (traceLevel >= 2) {
			logRASObj.traceExit(className, "clearScreen", "");
		}
	}

	public void ringBell(boolean shouldBeep) {
		// Ring the bell
		if (traceLevel >= 2) { 
			logRASObj.traceEntry(className, "ringBell", String.valueOf(shouldBeep));
			logRASObj.traceEntry(className, "ringBell", "");
		} 
	
		if (shouldBeep) {
		  Toolkit.getDefaultToolkit().beep();
		}
	
		return;
	}

	protected void errorBeep() {
		if (traceLevel >= 2) {
			logRASObj.traceEntry(className, "errorBeep", "");
		}
	
	session.GetOIA().setDoNotEnter(13, 0);
	
		goElsewhere = true;
	
		if (traceLevel >= 2) {
			logRASObj.traceExit(className, "errorBeep", "");
		}
	}

	protected void notSupported() {
		// This protected method can be used for functions that are not yet
		// implemented or are outside of the scope of operation of the particular PS
		// implementation
		if (traceLevel >= 2) {
			logRASObj.traceEntry(className, "notSupported", "");
		}
		goElsewhere = true;
		session.GetOIA().setDoNotEnter(12, 0);
	
		if (traceLevel >= 2) {
			logRASObj.traceExit(className, "notSupported", "");
		}
	
	}

	public void lockKeyboard(int reason)
	{
		if (traceLevel >= 2)
		{
			logRASObj.traceEntry(className,"lockKeyboard","0x"+Integer.toHexString(reason));
		}
	
		locked = true;
	
		if (!locked_TWAIT) // If the TWAIT dot status is not yet set...
			session.GetOIA().setDoNotEnter(reason, 0);        	
	
		if (traceLevel >= 2)
		{
			logRASObj.traceExit(className,"lockKeyboard","");
		}
	
	
	}

	public void unlockKeyboard() {
		if (traceLevel >= 2) {
			logRASObj.traceEntry(className, "unlockKeyboard", "");
		}
	
		locked = false;
	
		session.GetOIA().clearDoNotEnter();
	
		if ( dataBuffered  )
		{
			// Send the buffered keys
			try
			{
                SendKeys("");
			}
			catch (ECLErr ete)
			{
			}
		}
	
		if (traceLevel >= 2) {
			logRASObj.traceExit(className, "unlockKeyboard", "");
		}
	}

	public boolean isKeyboardLocked() {
		// returns whether the keyboard is locked or not
		if (traceLevel >= 2) {
			logRASObj.traceEntry(className, "unlockKeyboard", "");
			logRASObj.traceExit(className, "unlockKeyboard", String.valueOf(locked));
		}
		return locked;
	}   

	protected void reset()
	{
		insertMode = false;
		session.GetOIA().setMode(18, insertMode);

		if (!isKeyboardLocked())
		{
			return;
		} 

		if (dataBuffered)
		{
			dataBuffered = false;
			this.keyBuffer = "";
		}
	    unlockKeyboard();
	}

	public void endOfRecord(){
		if (traceLevel >= 2) {
			logRASObj.traceEntry(className, "endOfRecord", "");
		}
    	dispatcher.dispatchEvent(new ECLPSEvent(this, 1));         
		if (traceLevel >= 2) {
			logRASObj.traceExit(className, "endOfRecord", "");
		}
	}

	protected short[] getBuffer(){
	   short ret[] = new short[1];
	   return ret;
	}

	// Translate a character to a key down action
	protected boolean keyDown(int keyval, boolean ctrlKey) {

		return false;	// not processed
	}

	protected void setToNull(int startBAddr, int oneafterBAddr)	{
		// set the internal data planes and fields to null
		for (int SBA = startBAddr; SBA <= oneafterBAddr; SBA++)
		{
			TextPlane[SBA]  = '\0';
			HostPlane[SBA]  = '\0';
			UpdatePlane[SBA]   = (char) 0x01;
			FieldPlane[SBA]    = '\0';
			if (sessiontype != 2) 
			{
				ColorPlane[SBA]  = '\0';
				ColorAttributesPlane[SBA] = '\0';
				ExfieldPlane[SBA]  = '\0';
			}
			if (DBCSsession)
			{
				DBCSPlane[SBA] = '\0';
				if (sessiontype == 2 )
				{
					NLSPlane[SBA] = '\0';
				}
			}
			if (GridPlane != null) GridPlane[SBA] = '\0';

		}
	}

	public int GetModel(){
		// returns the terminal model for this presentation space
		if (traceLevel >= 2) {
			logRASObj.traceEntry(className, "GetModel", "");
			logRASObj.traceExit(className, "GetModel", String.valueOf(Model));
		}
		return Model;
	} 


	protected boolean moveCursor(int keyVal) {
		// Moves the cursor for the arrow keys

		if (traceLevel >= 2) {
			logRASObj.traceEntry(className, "moveCursor", String.valueOf(keyVal));
		}

		boolean retval = true;

		if (DBCSsession) { // Take into account DBCS chars
			switch (keyVal) {
				case UP:      
					if (prevcursorSBA != 0) {
						if ( cursorSBA != prevcursorSBA) {
							cursorSBA = prevcursorSBA;	
						}
					}
			    	if (cursorSBA > (Columns-1)) { // not on first row
			    		cursorSBA = cursorSBA - Columns;
					} else {
			    		cursorSBA = ((Rows-1) * Columns) +
									(cursorSBA % Columns);	
					}
					if (IsDBCS2ndChar(cursorSBA) )			// 2nd byte pos check
					{
						prevcursorSBA = cursorSBA;
						cursorSBA--;  // back up by one
					} else {
						prevcursorSBA = 0;
					}
					break;
				case DOWN:
					if (prevcursorSBA != 0) {
						if ( cursorSBA != prevcursorSBA) {
							cursorSBA = prevcursorSBA;
						}
					}					
					if( cursorSBA < ((Rows-1) * Columns) ) { // not on last row
					    cursorSBA = cursorSBA + Columns;   // can mv down
					} else {
					    cursorSBA = cursorSBA % Columns;
					}
					if (IsDBCS2ndChar(cursorSBA) ) {			// 2nd byte pos check
						prevcursorSBA = cursorSBA;
						cursorSBA--;		// back up by one
					} else {
						prevcursorSBA = 0;		                     
					}
			    	break;
				case RIGHT:
				    if ( IsDBCSChar(cursorSBA) ) {            // if we're on a DBCS char
				       if (cursorSBA < (Size - 1) ) {
						   cursorSBA = (cursorSBA + 2) % Size; // move right past trailer
						} else {
						   cursorSBA = 1;	         // wrap
						}
					} else {
						  if (cursorSBA < (Size - 1)) { // not on last char
						       cursorSBA = cursorSBA + 1;
						  } else {
						       cursorSBA = 0;		    // wrap
						  }
					}
					prevcursorSBA = 0;
			    	break;  
				case LEFT:
				     if (cursorSBA > 0) {		   // not on 1st char	     
				        if ( IsDBCSChar(cursorSBA - 1) ) { // back up out of DBCS
				           cursorSBA = ((cursorSBA - 2 + Size) % Size);
						} else {					            // SBCS move left
					       cursorSBA--;
						}
					} else {
					  if (IsDBCSChar(Size - 1)) {  // wrap & check for DBCS trailer
					       cursorSBA = ((cursorSBA - 2 + Size) % Size);
					    } else {
					       cursorSBA = (Rows*Columns-1);  // wrap
					    }
					}
					prevcursorSBA = 0;
					break;
				default:
			    	break;
		    }
		} else {		// handle SBCS chars
			switch (keyVal) {
				case UP:                  // CURSOR UP
				    if( cursorSBA > (Columns-1) ) { // not on first row
				        cursorSBA = cursorSBA - Columns;
				    } else {
				        cursorSBA = ((Rows-1) * Columns) +
				                    (cursorSBA % Columns);
                    }
			    	break;
				case DOWN:
				    if( cursorSBA < ((Rows-1) * Columns) ) { // not on last row
				        cursorSBA = cursorSBA + Columns; // can mv down
				    } else {
				        cursorSBA = cursorSBA % Columns;
				     }
				     break;
				case RIGHT:
				    if (cursorSBA < (Rows*Columns - 1)) { // not on last char
				        cursorSBA = cursorSBA + 1;
				    } else {
				        cursorSBA = 0;		    // wrap
				    }
				    break;
				case LEFT:
				    if (cursorSBA > 0) {		   // not on 1st char
				        cursorSBA = cursorSBA - 1;
				    } else {
				        cursorSBA = (Rows*Columns - 1); // wrap
				    }
				    break;
					default: 
						break;
				}
			}
	
		if (traceLevel >= 2) {
			logRASObj.traceExit(className, "moveCursor", String.valueOf(retval));
		}
		return retval;
	} 

	protected void setCursorPosition(int value) {
		// Programmer Callable method for positioning the cursor
		if (traceLevel >= 2) {
			logRASObj.traceEntry(className, "setCursorPos", String.valueOf(value));
		}

		if (value < 0)
			cursorSBA = (Size - 1); // wrap
		else if (value >= Size)
			cursorSBA = 0;       // wrap
		else
			cursorSBA = value;

		if (traceLevel >= 2) {
			logRASObj.traceExit(className, "setCursorPos", "");
		}
		return;
	}

	private void InitializeHashTable() {
		if (traceLevel >= 2) {
			logRASObj.traceEntry(className, "InitializeHashTable", "");
		}
	
	int length = keyData.length;
    keys = new Hashtable(2 * length + 1);
	for(int i = 0; i < length; ++i)
	    keys.put(keyData[i], new Integer(keyValue[i]));
	guiEvents = new Hashtable(25);
	Object o = new Object();
	guiEvents.put("[altcsr]",o);
	guiEvents.put("[copy]",o);
	guiEvents.put("[cut]",o);
	guiEvents.put("[jump]",o);
	guiEvents.put("[unmark]",o);
	guiEvents.put("[markup]",o);
	guiEvents.put("[markdown]",o);
	guiEvents.put("[markleft]",o);
	guiEvents.put("[markright]",o);
	guiEvents.put("[moveup]",o);
	guiEvents.put("[movedown]",o);
	guiEvents.put("[moveleft]",o);
	guiEvents.put("[moveright]",o);
	guiEvents.put("[paste]",o);
	guiEvents.put("[rule]",o);
	guiEvents.put("[print]",o);
	guiEvents.put("[dbcsinp]",o);

		if (traceLevel >= 2) {
			logRASObj.traceExit(className, "InitializeHashTable", "");
		}
	}
 
	public CodePage getCodePage()
	{	
		if (traceLevel >= 2) {
			logRASObj.traceEntry(className, "getCodePage", "");
			logRASObj.traceEntry(className, "getCodePage", codepage.toString());
		}	
		return codepage;
	}

	private void init_RAS(ECLSession session)
	{
		logRASObj = ECLTrace.CreateLog("Host Access Class Library",
											ECLSession.SESSION_TRACE_PS,
											session.GetName());
	}


 	public static void setTraceLevel(int level) {
        traceLevel = level;
		ECLPS.trace=(traceLevel >= 1);
    }
    
	public static int getTraceLevel() {
		 return traceLevel;
	}    

	//******************************************************************************
	//***************  5250 Specific Methods ***************************************
	//******************************************************************************
	/**
	 * Sets whether numeric field check is used when positioning the cursor.
	 * Not supported by this presentation space.
	 * <p>
	 * @param enable  whether numeric field check is used
	*/
	public void SetNumFieldCheckMode (boolean enable) { }

	/**
	 * This method checks whether the position specified is a numeric field.
	 * <p>
	 * @param pos  Linear position.
	 * @return  always <CODE>false</CODE> in this presentation space.
	*/
	protected boolean IsNumericField (int pos) { return false; }

	/**
	 * This method checks whether the position specified is a alphanumeric field.
	 * <p>
	 * @param pos  Linear position.
	 * @return  always <CODE>true</CODE> in this presentation space.
	*/
	protected boolean IsAlphanumericField(int pos) { return true; }

	//******************************************************************************
	//******************** DBCS specific methods ***********************************
	//******************************************************************************
	protected boolean IsDBCSChar(int SBA)
	{
		if (! DBCSsession)	return (false);
		
		char dbcsChar = (char) (DBCSPlane[SBA % Size] & 0xc0);
		if ( (dbcsChar != '\u00c0') &&
			 (dbcsChar != '\u0080')){
	 		return (false);
	 	} else {
	 		return (true);
	 	}	
	} 

	protected boolean IsDBCS1stChar(int SBA)
	{
		if (!DBCSsession) return (false);
		char dbcsChar = (char) (DBCSPlane[SBA % Size] & 0xc0);
		if ( dbcsChar != '\u00c0' ) {
	 		return (false);
	 	}
	 	else{
	 		return (true);
	 	}	
	}  

	protected boolean IsDBCS2ndChar(int SBA)
	{
		if (!DBCSsession) return (false);
		char mask = (char) (DBCSPlane[SBA % Size] & 0xc0);
		if ( mask == '\u0080' ) {	
			return (true);
		}
		return (false);
	} 

    protected boolean IsSOSIChar( int SBA )
    {
		if ( (IsSOChar(SBA)) || (IsSIChar(SBA)) )
		{
			return( true );
		}
		return( false );
	}

    public boolean IsSOChar( int SBA ) {
  		if ( HostPlane[SBA % Size] != '\u000e' )
  		{
  			return( false );
  		}
	  	return( true );
  	}
  		
	protected boolean IsSIChar( int SBA )
	{
 	  	if ( HostPlane[SBA % Size] != '\u000f' )
	  	{
	  		return( false );
  		}
	  	return( true );
	} 

  	public boolean IsFA(int sba)
	{
		if (FieldPlane[sba % Size] == '\0') { // not an FA
			return (false);
		} else {
			return (true);
		}
	}

	protected boolean IsSBCSChar(int SBA) {
		if (IsFA(SBA) || IsDBCSChar(SBA) || IsSIChar(SBA) || IsSOChar(SBA)) {
			return (false);
		} else {  // Is an SBCS character
			return (true);
		}
	}

	protected boolean IsDBCSfield() {
		return (false);
	}  

	protected boolean IsInDBCSSubfield(int pos)
	{
		return(false);
	}

/* ///////////// *
 * for VT PS *
 * ////////////*/ 
 	public void setNVTmode(boolean flag)
 	{  
 		NVTmode = flag;  	
 	}

	/**
	 * Performs a screen reverse on visual BIDI terminals.
	 * Not supported by this presentation space.
	 */
	protected void screenReverse() { }
	
	/**
	 * Applies the column head settings on visual BIDI terminals.
	 * Not supported by this presentation space.
	 */	
	 protected void applyColumnHead() { }
   
	/**
	 * Checks whether the screen is reversed.
	 * @return always <code>false</code> in this presentation space.
	 */
	public boolean isScreenReversed(){
		return(false);
	}

	/**
	 * Checks whether the screen is right-to-left.
	 * @return always <code>false</code> in this presentation space.
	 */
	public boolean isRTLScreen(){
		return(false);
	}

	/**
	 * Switches to the Latin layer. Not supported by this presentation space.
	 */	
	public void switchToLatinLayer( ) { }

	/**
	 * Switches to the BIDI layer. Not supported by this presentation space.
	 */	
	public void switchToBidiLayer( ) { }

	/**
	 * Checks whether the current layer is an NLS layer.
	 * @return always <code>false</code> in this presentation space.
	 */	
	protected boolean isNLSLayer() { return false; }
	
	/**
	 * Processes a text orientation key during sendkeys()
	 */
	protected void setTextOrientation( int value ) {
		System.out.println("Text Orientaion key = "+value);
	}

	/**
	 * Processes a text type key during sendkeys()
	 */	
	protected void setTextType( int value ) {
		System.out.println("Text Type key = "+value);
	}

	/**
	 * Processes a numeral shape key during sendkeys()
	 */	
	protected void setNumeralShape( int value ) {
		System.out.println("NumeralShape key = "+value);
	}			

	/**
	 * This method causes the PS to process a DISPLAY SO/SI CHARACTER 
	 * request.  This is provided since it can be called from within 
	 * PS methods as well as by use of SendKeys("[dspsosi]").
	 */
	protected void processDispSOSI() {
		if (DBCSsession) {
			codepage.toggleSOSIDisp();
			fillUpdatePlane();
		}
	}

	/**
	 * This method causes the PS to process a ALT VIEW 
	 * request.  This is provided since it can be called from within 
	 * PS methods as well as by use of SendKeys("[altview]").
	 */
	protected void processAltView() {
		if (DBCSsession) {
			codepage.toggleAltView();
			fillUpdatePlane();
		}
	}

	/**
	 * Checks whether the PS is in a visual text mode.
	 * @return always <code>false</code> in this presentation space.
	 */
	public boolean isVisualTextMode() { return false; }

	public ECLPSBIDIServices GetPSBIDIServices() { return null; }
	public PSVTBIDIServices GetPSVTBIDIServices() { return null; }
	public ECLPSTHAIServices GetPSTHAIServices() { return null; }
	protected void switchToThaiLayer()	{ }
	public ECLPSHindiServices GetPSHindiServices() { return null; }
	public ECLPSGraphicsServices GetPSGraphicsServices() { return null; }
	protected void mousePressed(char[] event) { return; }
	protected void fillUpdatePlane() {
		for ( int i = 0; i < Size; i++ ) {
			UpdatePlane[i] = 0x01;
		}
	}

	public void setReadPend(boolean state) {
		readPending = state;
		if (dataBuffered && readPending) {
			try	{
				SendKeys("");
			} catch (ECLErr ete) { }
		}
	}

	// Waits until input is no longer inhibited
	private boolean waitOnOIA(ECLPS waitPS, long timeOut) {

		ECLOIA tempOIA = waitPS.session.GetOIA();
		boolean retval = false;

		if (tempOIA.InputInhibited() == 0) {
  			retval = true;   // already uninhibited
		} else {
			if(timeOut == -1) {
				retval = tempOIA.WaitForInput();
			} else {
				retval = tempOIA.WaitForInput(timeOut);
			}
		}
		return retval;
	}

	private synchronized boolean waitOnPS(InternalPSNotify myNotify, long timeOut, boolean waitIn) throws InterruptedException {

		final int TIME_INC = 200;
	   	boolean retval = false;

		// Wait (blocks the thread) until the notifier's condition is met

		  myNotify.waitPSActive = true;

		  try {
			this.RegisterPSEvent(myNotify);
			myNotify.NotifyEvent(this);
		  } catch (ECLErr e) {
			e.printStackTrace();
			myNotify.waitPSActive = false;
		  }

		  try
	  	  {
		      if (timeOut == -1) { // infinite timeout
			    while(myNotify.waitPSActive == true) wait(TIME_INC*5);

			  } else { // some timeout

				long timeInc  = timeOut/1000;
				long timeRem  = timeOut%1000;

				for ( long timePassed = 0; timePassed < timeInc; timePassed++ )
				{
					if (myNotify.waitPSActive == false) break;
					wait(1000);
				}

				if ( myNotify.waitPSActive == true && timeRem > 0 )
				{
					wait(timeRem);
				}
			}
		  } catch (InterruptedException ie) {
			myNotify.waitPSActive = false;
			this.UnregisterPSEvent(myNotify);
			throw ie;
		  }

		  this.UnregisterPSEvent(myNotify);

		  if (myNotify.waitCondMet == false)
		  {
			  retval = false;
		  }
		  else
		  {
			  if (waitIn == true) {
 		  		  if (timeOut != -1) {
					  timeOut -= 100;
					  if (timeOut < 0) timeOut = 0;
				  }
				  
				  boolean waitRC = waitOnOIA(this, timeOut);
				  retval = waitRC;
			 } else {
				 retval = true;
			}
		  }
		  myNotify.waitPSActive = false;
		  return retval;
	}
	
	protected int getFA(int pos) {
		// Search backwards, wrapping at the start of the PS, for a field attribute
		for (int i=pos; i>=0; i--) {
			if (FieldPlane[i] != 0) {
				return FieldPlane[i];
			}
		}
		for (int i=Size-1; i>pos; i--) {
			if (FieldPlane[i] != 0) {
				return FieldPlane[i];
			}
		}
		return 0xC0;
	}

	
	protected void setCharacterSize(int x, int y) {
		screenWidth = x * Columns;
		screenHeight = y * Rows;
		sx = x;
		sy = y;
	}

	protected void setGraphicsCursor(boolean state, int cColor) {
		
	}

	protected int getColumn(int x) {
		return (x/sx + 1);
	}
	
	protected int getRow(int y) {
		return (y/sy + 1);
	}
	
	public int getSessionType()
	{
		return (sessiontype);
	} 

	//***************** iOhio Methods ****************

    public iOhioPosition getCursor()
    {
	  	if (trace) {                                                      
	  		logRASObj.traceEntry(className,"getCursor","");
	   		logRASObj.traceExit(className,"getCursor","");
	  	}                                                                 
	  	return (new iOhioPosition(GetCursorRow(), GetCursorCol()));
    }
	
    public void setCursor(iOhioPosition where)
    {
	  	if (trace) {                                                      
	  		logRASObj.traceEntry(className,"setCursor","");
	   	}
		try {   
			SetCursorPos(where.getRow(), where.getColumn());      		
		} catch (ECLErr e) {            		
		 	logRASObj.logException(className+".setCursor()",e);    		
		}    		
	  	if (trace) {                                                          	
	  		logRASObj.traceExit(className,"setCursor","");                    
	  	}                                                                     	 			
	}
	
	public iOhioOIA getOIA()
	{	
	  	if (trace) {                                            	 
	  		logRASObj.traceEntry(className,"getOIA","");				    
	   		logRASObj.traceExit(className,"getOIA","");	 	 
	  	}
	  	return (session.GetOIA());
	}
	

	public iOhioFields getFields()
	{
		ECLFieldList fields = null;
		if (trace) {
	  		logRASObj.traceEntry(className,"getFields","");
	  	}
    	
		try {
			fields = GetFieldList(319,1);  // get all fields
		} catch (ECLErr e) {
		 	logRASObj.logException(className+".getFields()",e);
		}
		if (trace) {
	  		logRASObj.traceExit(className,"getFields","");
	  	}
		return (fields);
	}
	
	public int getRows()
	{
		if (trace) {
	  		logRASObj.traceEntry(className,"getRows","");
	   		logRASObj.traceExit(className,"getRows",String.valueOf(Rows));
	  	}
		return( Rows );
	}
	
	public int getColumns()
	{
		if (trace) {
	  		logRASObj.traceEntry(className,"getColumns","");
	   		logRASObj.traceExit(className,"getColumns",String.valueOf(Columns));
	  	}
		return( Columns );
	}
	
	public String getString()
	{
		char data[] = new char[(Size+1)];
        String dataAsString = null;
        int retCode = 0;
		
		if (trace)
            logRASObj.traceEntry(className,"getString","");
		
        try {
    		retCode = GetScreen( data, Size, 1 );
		} catch (ECLErr e) {
		 	logRASObj.logException (className+".getString()", e );
		}

        if (retCode > 0) {
		    char[] t =  new char[Size];
		    System.arraycopy(data, 0, t, 0, Size);
        	dataAsString = new String(t);
        }
        
        if (trace)
            logRASObj.traceExit(className,"getString",dataAsString);

        return( dataAsString );
	}
	
	public char[] getData(iOhioPosition startPos, iOhioPosition endPos, int clip)
	{
        char data[] = null;
		
        // Map the OHIO field attribute planes to the PS planes
        if (clip == 4)
        	clip = 16;
        else if (clip == 8)
        	clip = 32;

		if( clip == 1 )
			data = new char[Size+1];
		else
			data = new char[Size];
		
		if (trace)
            logRASObj.traceEntry(className,"getData","");
		
        try {
    		GetScreenRect( data, Size, startPos.getRow(), startPos.getColumn(), endPos.getRow(), endPos.getColumn(), clip );
		} catch (ECLErr e) {
		 	logRASObj.logException (className+".getData", e );
		}

        if (trace)
            logRASObj.traceExit(className,"getData","");

		if( clip == 1 ) {
			char[] buffer = new char[Size];
		    System.arraycopy(data, 0, buffer, 0, Size);
			return( buffer );
		} else {
			return( data );
		}
		  
	}
	
	public iOhioPosition findString(String pattern, iOhioPosition startPos, int len, int direction, boolean ignoreCase)
	{
		int linPos = 0, newDirection = 0;
		iOhioPosition retVal = null;
		
		if (trace)
            logRASObj.traceEntry(className,"findString","");
		
		if (direction == 0)
			newDirection = 1;
		else if (direction == 1)
			newDirection = 2;
		else
    		throw new IllegalArgumentException( ECLConnection.msgLoader.getRASMsg("ECL0010", "OHIO_DIRECTION", String.valueOf(direction) ) );

		try {
			linPos = searchPlane( TextPlane, pattern, ConvertRowColToPos(startPos.getRow(), startPos.getColumn()), newDirection , len, ignoreCase );
		} catch (ECLErr e) {
		 	logRASObj.logException (className+".findString", e );
		}
		
		if (trace)
            logRASObj.traceExit(className,"findString","");
		
		if (linPos != 0) {
			try {
				retVal = new iOhioPosition(ConvertPosToRow(linPos), ConvertPosToCol(linPos));
			} catch (ECLErr e) {
		 		logRASObj.logException (className+".findString", e );
			} 
		}
		return( retVal );
	}
	
	public void sendKeys(String keys, iOhioPosition position)
	{
		if (trace)
			logRASObj.traceEntry(className,"sendKeys","");
		
		try {
			SendKeys( keys, position.getRow(), position.getColumn() );
		} catch (ECLErr e) {
		 	logRASObj.logException (className+".sendKeys", e );
		}
		
		if (trace)
			logRASObj.traceExit(className,"sendKeys","");
	}

	public void sendAid(int aid)
	{
		if (trace)
			logRASObj.traceEntry(className,"sendAid","");
		
		if (trace)
			logRASObj.traceExit(className,"sendAid","");
	}

	public void setString(String string, iOhioPosition position)
	{
		if (trace)
			logRASObj.traceEntry(className,"putString","");
		
		try {
			SetString( string, position.getRow(), position.getColumn() );
		} catch (ECLErr e) {
		 	logRASObj.logException (className+".putString", e );
		}
		
		if (trace)
			logRASObj.traceExit(className,"putString","");
	}
	
	public void addScreenListener(iOhioScreenListener listener)
	{
		if (trace)
			logRASObj.traceEntry(className,"addScreenListener","");
		
		if (trace)
			logRASObj.traceExit(className,"addScreenListener","");
	}
	
	public void removeScreenListener(iOhioScreenListener listener)
	{
		if (trace)
			logRASObj.traceEntry(className,"removeScreenListener","");
		
		if (trace)
			logRASObj.traceExit(className,"removeScreenListener","");
	}
	
	public String getOhioVersion()
	{
		if (trace) {
	  		logRASObj.traceEntry(className,"getOhioVersion","");
	   		logRASObj.traceExit(className,"getOhioVersion", "OHIO 1.0" );
	  	}
		return( "OHIO 1.0" );
	}
	
	public String getVendorName()
	{
		if (trace) {
	  		logRASObj.traceEntry(className,"getVendorName","");
	   		logRASObj.traceExit(className,"getVendorName", "ExampleSoft" );
	  	}
		return( "ExampleSoft" );
	}
	
	public String getVendorProductVersion()
	{
		if (trace) {
	  		logRASObj.traceEntry(className,"getVendorProductVersion","");
	   		logRASObj.traceExit(className,"getVendorProductVersion", "Host On-Demand 4.0" );
	  	}
		return( "Host On-Demand 4.0" );
	}
	
	public Object getVendorObject()
	{
		if (trace) {
	  		logRASObj.traceEntry(className,"getVendorObject","");
	   		logRASObj.traceExit(className,"getVendorObject", String.valueOf( this ));
	  	}
		return( this );
	}
	//**************** End iOhio Methods **************

    public void SetCursorVisible( boolean val ) {
        bCursorVisible = val;
    }

    public boolean GetCursorVisible() {
        return( bCursorVisible );
    }


	//******************************************************************************
	//********************* start stubs for PS servicers **************************
	//******************************************************************************

	protected boolean GetGraphicsOnPS() {
        return( false );
	}

	protected boolean programmableMouseButtonExists() {
		return( false );
	}

	protected boolean mouseClicked(int x, int y, int clickCount, int clickType) throws ECLErr {
		SetCursorPos( getRow(y), getColumn( x ) );
		return( true );
	}

	protected boolean mousePressed(int x, int y, int button) throws ECLErr {
		return( false );
	}

	protected boolean mouseDragged(int x, int y, int button, boolean doubleClick, boolean shiftDown) throws ECLErr {
		return( false );
	}

	protected boolean mouseReleased(int x, int y, int button) throws ECLErr {
		return( false );
	}
	
	// Suppression of clear screen events

	//get the 'No Clear Signal' value
	public boolean IsSuppressClearEvent()
	{
		return m_bNoClearEvent;
	}

	//set the 'No Clear Signal'
	public void SetSuppressClearEvent(boolean noClearEvent)
	{
		m_bNoClearEvent = noClearEvent;
	}

	// History buffer Methods
	public boolean isHistoryEnabled() {
		if (historySize > 0) {
			return( true );
		}
		return( false );
	}

	public int getHistoryRows() {
		int val = 0;

        if (!session.isConnected()) {	// clear history buffer after a disconnect
            clearHistoryWindow();
        }
		if (historybWrap == true)
			val = historySize / HISTORY_MAX_COLUMNS;
		else
			val = historyCurrent /  HISTORY_MAX_COLUMNS;
		return( val );
	}

	public void setHistoryViewPos(int pos) {
		historyViewPos = pos;
	}

	public int getHistoryViewPos() {
		return( historyViewPos );
	}


	public int getHistoryPosFromLogicalPos(int logicalPos) {
		int historyRet = 0;
		int historyRows = historySize / HISTORY_MAX_COLUMNS;
		int histRowPos = (historyViewPos + (logicalPos / Columns) );
		int currentRow = historyCurrent / HISTORY_MAX_COLUMNS;
		int histColPos = logicalPos - ( Columns * (logicalPos/Columns) );

		// A negative row position is up in the history
		if( histRowPos < 0 ) {
			// number of rows back from the current history position
			histRowPos = (histRowPos * -1);
			// check to see if history buffer has wrapped
			if (historybWrap) {
				if (currentRow >= histRowPos) {
					// no wrap around needed, count back from historyCurrent
					historyRet = historyCurrent - (histRowPos * HISTORY_MAX_COLUMNS) + histColPos;
				} else {
					// wrap around to the end of the history buffer
					historyRet = (historyRows * HISTORY_MAX_COLUMNS) - ((histRowPos - currentRow) * HISTORY_MAX_COLUMNS) + histColPos;
				}
			} else {
				historyRet = historyCurrent - (histRowPos * HISTORY_MAX_COLUMNS) + histColPos;
			}
		} else {
			// return a negative position in the planes to guide the calling routine
			// to the current screen planes
			historyRet = ((histRowPos * Columns) + histColPos);
			historyRet = -1 * historyRet - 1;
		}
		return( historyRet );
	}

	protected char getCharFromPlane(char[] plane, char[] historyPlane, int pos) {
		char tmpChar = 0x00;
		int realHistPos = 0;

		if ( isHistoryEnabled() && (historyViewPos < 0) ) {
			// we have history enabled and we are paging screens
			realHistPos = getHistoryPosFromLogicalPos( pos );
			// a negative value refers to the current screen planes
			if ( realHistPos >= 0 ) {
				tmpChar = historyPlane[realHistPos];
			} else {
				tmpChar = plane[ ((realHistPos + 1) * -1) ];
			}
		} else {
			tmpChar = plane[pos];
		}

		return( tmpChar );
	}

	public void clearHistoryWindow() {
		historySize = 0;
		historyTop = 0;
		historyCurrent = 0;
		historyViewPos = 0;
		historybWrap = false;
	}

	public void initHistoryWindow() {
		clearHistoryWindow();
	}

    private String[] mMnemonicsCommon = {
            "[pf1]",
            "[pf2]",
            "[pf3]",
            "[pf4]",
            "[pf5]",
            "[pf6]",
            "[pf7]",
            "[pf8]",
            "[pf9]",
            "[pf10]",
            "[pf11]",
            "[pf12]",
            "[pf13]",
            "[pf14]",
            "[pf15]",
            "[pf16]",
            "[pf17]",
            "[pf18]",
            "[pf19]",
            "[pf20]",
            "[pf21]",
            "[pf22]",
            "[pf23]",
            "[pf24]",
            "[altcsr]",
            "[backspace]",
            "[clear]",
            "[copy]",
            "[down]",
            "[left]",
            "[right]",
            "[up]",
            "[delete]",
            "[eof]",
            "[enter]",
            "[home]",
            "[insert]",
            "[jump]",
            "[markdown]",
            "[markleft]",
            "[markright]",
            "[markup]",
            "[movedown]",
            "[moveleft]",
            "[moveright]",
            "[moveup]",
            "[pagedn]",
            "[pageup]",
            "[paste]",
            "[print]",
            "[reset]",
            "[rule]",
            "[tab]",
            "[unmark]"
    };

    private String[] mMnemonicsCommon3270_5250_VT = {
            "[newline]",
            "[pa1]",
            "[pa2]",
            "[pa3]",
            "[sysreq]",
            "[backtab]",
            "[attn]",
            "[cut]",
            "[dup]",
            "[erasefld]",
            "[eraseeof]",
            "[erinp]"
    };  
    
    private String[] mMnemonicsCommon3270_5250 = {
            "[fieldmark]",
            "[field-]",
            "[field+]"
    };

    private String[] mMnemonicsCommon3270_VT = {
            "[bof]"
    };  
    
    private String[] mMnemonics3270 = {
            "[+cr]"
    };
    
    private String[] mMnemonics5250 = {
			"[fldext]",
			"[help]",
			"[printhost]",
			"[test]"
	}; 
    
 
    private String[] mMnemonicsCommon3270_VT_Bidi = {
			"[autopush]",
			"[autorev]",
			"[csd]",
			"[endpush]",
			"[fieldbase]",
			"[fieldshape]",
			"[final]",
			"[initial]",
			"[isolated]",
			"[middle]",
			"[push]",
            "[fldrev]",
            "[bidilayer]",
            "[screenrev]",
            "[latinlayer]"
    };
	
	private String[] mMnemonics3270_5250_DBCS = {
			"[altview]",
			"[dspsosi]"
	};

	private String[] mMnemonics5250Bidi = {
			"[close]",
			"[base]",
	};
			
	private String[] mMnemonicsThai = {
		"[thailayer]",
		"[latinlayer]"
	};
	
	private String[] mMnemonicsHindi = {
		"[hindilayer]",
		"[latinlayer]"
	};

    private final static String keyData[] = {
		"[attn]", "[backspace]", "[backtab]", "[clear]", "[down]", "[left]", "[right]",
		"[up]", "[delete]", "[enter]", "[tab]", "[eof]", "[eraseeof]", "[erasefld]",
		"[erinp]", "[pf1]", "[pf2]", "[pf3]", "[pf4]", "[pf5]", "[pf6]", "[pf7]", "[pf8]",
		"[pf9]", "[pf10]", "[pf11]", "[pf12]", "[pf13]", "[pf14]", "[pf15]", "[pf16]",
		"[pf17]", "[pf18]", "[pf19]", "[pf20]", "[pf21]", "[pf22]", "[pf23]", "[pf24]",
		"[newline]", "[pa1]", "[pa2]", "[pa3]", "[pagedn]", "[pageup]", "[sysreq]",
		"[wordleft]", "[wordright]", "[insert]", "[home]","[keypad0]","[keypad1]",
		"[keypad2]","[keypad3]","[keypad4]","[keypad5]","[keypad6]","[keypad7]","[keypad8]",
		"[keypad9]","[keypad.]","[keypadenter]","[keypad,]","[keypad-]", "[reset]",
		"[dup]","[fieldmark]","[fldext]","[field+]","[field-]","[test]", "[help]",
		"[bof]", "[cursel]", "[+cr]", "[dspsosi]", "[altview]", "[prtestpage]",
		"[cancelpjob]", "[formfeed]", "[retryprint]", "[printhost]",
		"[screenrev]", "[latinlayer]", "[bidilayer]", "[base]",
		"[close]", "[fldrev]", "[autorev]", "[push]", "[endpush]", "[autopush]",
		"[csd]", "[final]", "[initial]", "[middle]", "[isolated]", "[fieldshape]",
		"[fieldbase]", "[textl2r]", "[textr2l]", "[textvisual]", "[textlogical]",
		"[numnominal]", "[numnational]", "[numcontext]",
		"[textvisualdisp]", "[textlogicaldisp]", "[numnominaldisp]", "[numnationaldisp]", "[numcontextdisp]",
		"[bidimodeon]", "[bidimodeoff]", "[cursorrev]", "[toggleheb]", "[columnhead]", 
		"[thailayer]", "[hindilayer]"
    };

    private final static int keyValue[] = {
		ATTN_VAL, BACKSP_VAL, BACKTAB_VAL, CLEAR_VAL, CURDOWN_VAL, CURLEFT_VAL,
		CURRIGHT_VAL, CURUP_VAL, DELCHAR_VAL, ENTER_VAL, FWDTAB_VAL,
		ENDLINE_VAL, ERASEEOF_VAL, ERASEFLD_VAL, ERASEINPUT_VAL, F1_VAL, F2_VAL,
		F3_VAL, F4_VAL, F5_VAL, F6_VAL, F7_VAL, F8_VAL, F9_VAL, F10_VAL, F11_VAL, F12_VAL,
		F13_VAL, F14_VAL, F15_VAL, F16_VAL, F17_VAL, F18_VAL, F19_VAL, F20_VAL, F21_VAL,
		F22_VAL, F23_VAL, F24_VAL, NEWLINE_VAL, PA1_VAL, PA2_VAL, PA3_VAL, PAGEDWN_VAL,
		PAGEUP_VAL, SYSREQ_VAL, WORDLFT_VAL, WORDRGT_VAL, INSERT_VAL, HOME_VAL,
		KEYPAD0_VAL,KEYPAD1_VAL,KEYPAD2_VAL,KEYPAD3_VAL,KEYPAD4_VAL,
		KEYPAD5_VAL,KEYPAD6_VAL,KEYPAD7_VAL,KEYPAD8_VAL,KEYPAD9_VAL,
		KEYPADDOT_VAL, KEYPADENTER_VAL,KEYPADCOMMA_VAL,KEYPADMINUS_VAL,
		RESET_VAL, DUP_VAL, FLDMRK_VAL, FLDEXT_VAL, FLDPLUS_VAL, FLDMINUS_VAL,
        TEST_VAL, HELP_VAL, BEGINFLD_VAL, CRSEL_VAL, GRCURSOR_VAL,
		DSPSOSI_VAL, ALTVIEW_VAL, PRTESTPAGE_VAL, CANCELPJOB_VAL, FORMFEED_VAL,
        RETRYPRINT_VAL, HOSTPRINT_VAL, SCREENREV_VAL, LATINL_VAL, BIDIL_VAL, BASE_VAL,
        CLOSE_VAL, FLDREV_VAL, AUTOREV_VAL, PUSH_VAL, ENDPUSH_VAL, AUTOPUSH_VAL,
        CSD_VAL, FINAL_VAL, INITIAL_VAL, MIDDLE_VAL, ISOLATED_VAL, FLDSHAPE_VAL,
        FLDBASE_VAL, TXTORL2R_VAL, TXTORR2L_VAL, TXTTYPEV_VAL, TXTTYPEL_VAL,
        NUMNOMINAL_VAL, NUMNATIONAL_VAL,
        NUMCONTEXT_VAL, VISUAL_DISP_VAL, LOGICAL_DISP_VAL, NOMINAL_DISP_VAL, NATIONAL_DISP_VAL,
		CONTEXT_DISP_VAL, BIDI_MODE_ON_VAL, BIDI_MODE_OFF_VAL, CURSOR_DIRECTION_VAL, TOGGLEHEB_VAL, 
		COLUMNHEAD_VAL, THAIL_VAL, HINDIL_VAL
    };

}
