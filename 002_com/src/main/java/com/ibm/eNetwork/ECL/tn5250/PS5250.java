package com.ibm.eNetwork.ECL.tn5250;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;

import java.util.Hashtable;
import java.util.Vector;

/**
 *      This class contains the PS portion of the 5250 terminal emulator.
 */
public class PS5250 extends ECLPS
{
	/**
	 *	Attention ID codes.
	 */
	protected static final short AID_NONE = (short)0x60;	/* No AID generated */
	protected static final short AID_RP = (short)0x61;
	protected static final short AID_SYSREQ = (short)0x04;
	protected static final short AID_PAGEUP = (short)0xf4;
	protected static final short AID_PAGEDW = (short)0xf5;
	protected static final short AID_HOME = (short)0xf8;
	protected static final short AID_CLEAR = (short)0xbd;
	public static final short AID_ENTER = (short)0xf1;
	protected static final short AID_PA1 = (short)0x6c;
	protected static final short AID_PA2 = (short)0x6e;
	protected static final short AID_PA3 = (short)0x6b;
	protected static final short AID_PF1 = (short)0x31;
	protected static final short AID_PF2 = (short)0x32;
	protected static final short AID_PF3 = (short)0x33;
	protected static final short AID_PF4 = (short)0x34;
	protected static final short AID_PF5 = (short)0x35;
	protected static final short AID_PF6 = (short)0x36;
	protected static final short AID_PF7 = (short)0x37;
	protected static final short AID_PF8 = (short)0x38;
	protected static final short AID_PF9 = (short)0x39;
	protected static final short AID_PF10 = (short)0x3a;
	protected static final short AID_PF11 = (short)0x3b;
	protected static final short AID_PF12 = (short)0x3c;
	protected static final short AID_PF13 = (short)0xb1;
	protected static final short AID_PF14 = (short)0xb2;
	protected static final short AID_PF15 = (short)0xb3;
	protected static final short AID_PF16 = (short)0xb4;
	protected static final short AID_PF17 = (short)0xb5;
	protected static final short AID_PF18 = (short)0xb6;
	protected static final short AID_PF19 = (short)0xb7;
	protected static final short AID_PF20 = (short)0xb8;
	protected static final short AID_PF21 = (short)0xb9;
	protected static final short AID_PF22 = (short)0xba;
	protected static final short AID_PF23 = (short)0xbb;
	protected static final short AID_PF24 = (short)0xbc;
	protected static final short AID_ATTN = (short)0xf2;
	protected static final short AID_HELP = (short)0xf3;
	protected static final short AID_ERRHLP = (short)0xfb;
	protected static final short AID_TEST = (short)0x3d;
	protected static final short AID_PRINT = (short)0xf6;
	public static final short AID_PMBTWO = (short)0x80;
	private int upDBStart = -1;
	private int upDBEnd;

	/**
	 *  5250 Error code return table
	 */
	protected static final short Err_5250_3 = (short)0x03;
	protected static final short Err_5250_4 = (short)0x04;
	protected static final short Err_5250_5 = (short)0x05;
	protected static final short Err_5250_6 = (short)0x06;
	protected static final short Err_5250_7 = (short)0x07;
	protected static final short Err_5250_8 = (short)0x08;
	protected static final short Err_5250_9 = (short)0x09;
	/**
	 * The numeric suffix is the hex value: Err_5250_10 is 0x10 (16), not decimal 10.
	 */
	protected static final short Err_5250_10 = (short)0x10;
	protected static final short Err_5250_11 = (short)0x11;
	protected static final short Err_5250_12 = (short)0x12;
	protected static final short Err_5250_14 = (short)0x14;
	protected static final short Err_5250_15 = (short)0x15;
	protected static final short Err_5250_16 = (short)0x16;
	protected static final short Err_5250_17 = (short)0x17;
	protected static final short Err_5250_18 = (short)0x18;
	protected static final short Err_5250_19 = (short)0x19;
	protected static final short Err_5250_20 = (short)0x20;
	protected static final short Err_5250_21 = (short)0x21;
	protected static final short Err_5250_23 = (short)0x23;
	protected static final short Err_5250_24 = (short)0x24;
	protected static final short Err_5250_26 = (short)0x26;
	protected static final short Err_5250_27 = (short)0x27;
	protected static final short Err_5250_29 = (short)0x29;
	protected static final short Err_5250_36 = (short)0x36;
	protected static final short Err_5250_37 = (short)0x37;
	protected static final short Err_5250_38 = (short)0x38;
	protected static final short Err_5250_60 = (short)0x60;
	protected static final short Err_5250_61 = (short)0x61;
	protected static final short Err_5250_62 = (short)0x62;
	protected static final short Err_5250_63 = (short)0x63;
	protected static final short Err_5250_64 = (short)0x64;
	protected static final short Err_5250_65 = (short)0x65;
	public static final short Err_5250_82 = (short)0x82;
	public static final short Err_5250_83 = (short)0x83;
	public static final short Err_5250_84 = (short)0x84;
	protected static final short Err_5250_91 = (short)0x91;
	protected static final short Err_5250_92 = (short)0x92;
  /*
   *  The following are added to this table as internal error codes
   *
   */
	protected static final short Err_5250_70 = (short)0x70;
	/**
	 * Codes 0x70 to 0x78 are set internally.
	 */
	protected static final short Err_5250_71 = (short)0x71;
	protected static final short Err_5250_72 = (short)0x72;
	protected static final short Err_5250_73 = (short)0x73;
	protected static final short Err_5250_74 = (short)0x74;
	protected static final short Err_5250_75 = (short)0x75;
	protected static final short Err_5250_76 = (short)0x76;
	protected static final short Err_5250_77 = (short)0x77;
	protected static final short Err_5250_78 = (short)0x78;
	protected boolean error_help_mode = false;
	protected boolean error_mode = false;
	protected short error_code;
	/**
	 * This is the int sign bit, so the constant is negative (Integer.MIN_VALUE).
	 */
	protected static final int KEY_ERR_MASK = 0x80000000;

	protected boolean DBCSsession = false;
	private boolean hiaid_outstanding = false;
	private boolean masterMDT = false;
	private int MsgLinePos = -1;
  /*
   * If the Message Line is True 5250, then this will contain
   * the saved display
   * index of a save screen that is used for the message line
   * of a 5250 term.
   */
	private int saveMsgLineIndex = -1;
  /*
   * initial color for row 1 col 0
   */
	private char row1col0color = 0x02;
	private char row1col0attrcolor = 0;
	private char row1col0ext = 0x08;
	/**
	 * MAXSAVE is a static constant, so it can size this array even though it is declared further
	 * down.
	 */
	private Save5250[] saveScreen = new Save5250[MAXSAVE];
	protected int homePos;

	static final short DS_GRID_ID = (short)0x2f;
	static final short DS_GRID_END1 = (short)0x20;   /* escape seq end1- contents of rst field*/
	static final short DS_GRID_END2 = (short)0x3f;   /* escape seq end2- contents of rst field*/
	static final short DS_GRID_WRT = (short)0x27;
	static final short DS_GRID_MRG = (short)0x28;
	static final short DS_GRID_CAN = (short)0x29;
	static final short DS_GRID_FGB = (short)0xc6;    /* FORE BUF metafield length, mfid, data */
	static final short DS_GRID_BGB = (short)0xc2;    /* BACK BUF metafield length, mfid, data */
	static final int DS_GRID_CLEN = 4;	/* LENGTH of escape sequence for DS_GRID_DAD		*/

	static final int DS_GRID_DLEN = 647;	/* LENGTH of data in escape sequence (no end1/end2)	*/
	static final short UPPER_HORIZONTAL = (short)0x00;	/* UPPER HORIZONTAL - UL to UR		*/
	static final short LOWER_HORIZONTAL = (short)0x01;	/* LOWER HORIZONTAL - LL to LR		*/
	static final short LEFT_VERTICAL = (short)0x02;	/* LEFT VERTICAL - LL to UL		*/
	static final short RIGHT_VERTICAL = (short)0x03;	/* RIGHT VERTICAL - LR to UR		*/
	static final short PLAIN_BOX = (short)0x04;
	static final short H_RULED_BOX = (short)0x05;
	static final short V_RULED_BOX = (short)0x06;
	static final short HV_RULED_BOX = (short)0x07;
	static final short SOLID_LINE = (short)0x00;	
	static final short BOLD_LINE = (short)0x01;
	static final short DOUBLE_LINE = (short)0x02;   
	static final short DOTTED_LINE = (short)0x03;   
	static final short DASHED_LINE = (short)0x08;   
	static final short BOLD_DASHED_LINE = (short)0x09; 
	static final short DOUBLE_DASHED_LINE = (short)0x0a;

	static final short VERTICAL_GRID = (short)0x40;   
	static final short HORIZONTAL_GRID = (short)0x80;  


	static final int GRID_BUF_LEN = 640;	/* LENGTH OF each GRID COLOR,ATTR, METAFIELD	*/
	static final int GRID_CTR_LEN = 4;	/* LENGTH OF GRID COLOR,ATTR, METAFIELD, CNTL DATA*/
	static final int GRID_DAT_LEN = 647;

	static final short LOWEST_ERROR = 0x100;
	static final short ROLL_DOWN = (short)0x0080;
	static final short ROLL_DIST = (short)0x001F;
	static final short EA_DSP_ATTR = (short)0x0000;
	static final short EA_ALL_ATTR = (short)0x00FF;
	static final short ECB5 = (short)0x0005;
	static final short NULENLS = (short)0x0000;
	static final short RSTENLS = (short)0x0080;
	static final short SETENLS = (short)0x0081;
	static final short HI_INTENSITY = (short)0x0002;

	static final int MAXSAVE = 10;

	private short flGridMerged;  /* flag indicating that GRID Overlays are Merged on scrn */

	private short GridColorFore;
	private short GridColorBack;
	short[] GridForeBuf = new short[GRID_BUF_LEN];
	short[] GridBackBuf = new short[GRID_BUF_LEN];
	public static final int RC_POSITION_ERROR = -1;
	public static final int RC_CURSOR_NOT_MOVED = -2;
	/**
	 * Maps keyDown key codes to AID codes. Filled once in the constructor and read by processAID.
	 */
	protected Hashtable AIDKeyTBL = new Hashtable(50);
	protected FFT5250 fft;
	protected boolean keyProcessed = false;
	protected boolean screenRLTopBottom = false;
	private boolean bENPTUI = false;
	private Extension5250Interface ex5250;

	static final int SAVE_TYPE = 1;
	static final int ERROR_TYPE = 2;
	static final int SYSREQ_TYPE = 3;

	protected String className = this.getClass().getName();
	private boolean [] PushButtonGridPlane;
	private char[] hostBuffer;
	private char[] textBuffer;
	private Vector contfld;
	private int contfldsize;
	private int theStart;
	private int theEnd;

	/**
	 *	Constructor.
	 *	@param session 5250 session
	 */
	public PS5250(ECLSession session) {
		super(session);
		if(traceLevel >= 1)
			logRASObj.traceEntry(className,"PS5250",session.toString());
		// The data stream must exist before it is handed to the session and before FFT5250 is
		// built.
		initializeDataStream(session);

		this.session.setDS(aDS);
		initAIDKeyTBL();
		if (codepage.IsDBCSsession()) {
			DBCSsession = true;
		}
		fft = new FFT5250(this);
		for (int i = 0; i < MAXSAVE; i++)
			saveScreen[i] = null;
		if(traceLevel >= 1)
			logRASObj.traceExit(className,"PS5250",this.toString());

	}

	/**
	 * Called from the constructor, so an override runs before the subclass's own field
	 * initializers.
	 */
	protected void initializeDataStream(ECLSession session)
	{
		aDS = new DS5250(session,this);
	}


	protected void sessionReset()
	{
		// Drops all saved screens. Slots are null when empty.
		for (int i = 0; i < MAXSAVE; i++)
			saveScreen[i] = null;
	}


	/**
	 *  Process keydown event
	 *	@param key key code
	 *	@param characterKey true if the key is a character key
	 *	@return false if the keyboard is locked
	 */
	protected boolean keyDown(int key, boolean characterKey)
	{
		DS5250 aDS = (DS5250) super.aDS;
		int row = 0, col = 0;
		// Position before any movement, compared below to decide on the input-field and
		// selection-cursor adjustments.
		int cursorStart = cursorSBA;

		if(traceLevel >= 1)
			logRASObj.traceEntry(className,"keyDown", "key=" + Integer.toHexString(key) + " characterKey=" + characterKey);

		keyProcessed = false;
		error_code = 0;
		// Fetched again on each key so that a code page change on the session takes effect.
		codepage = session.getCodePage();
		// A locked keyboard still takes SysReq, Insert, Attn and the 63666 and 63665 keys. It
		// takes Reset only in error mode. This is the only path that returns false.
		if(locked == true && !(key == 63740 && error_mode == true) && key != 63736 && key != 63735 && key != 63666 && key != 63665 && key != 63737) {
			System.out.println("PS5250: BEEP!");
			System.out.println("PS5250: Locked Keyboard");
			return false;
		}
		// In error-help mode every key is swallowed, and true is returned so the caller does not
		// treat it as a lock.
		if (error_help_mode )  {
			return true;
		}
		/* 0x400: do-not-enter status flag */
		if ((session.GetOIA().GetStatusFlags() & 0x400) == 0x400)
			session.GetOIA().clearDoNotEnter();
		// In error mode, editing keys and character keys leave the error in place and are ignored.
		// Any other key except Help clears the error first and is then processed. Help stays in
		// error mode so that processAIDCode turns it into the error-help AID.
		if (error_mode && key != 63693) {
			if (key == 8 || key == 63739 || key == 63738 || key == 63731 || key == 127 || key == 63697 || key == 63696 || key == 63695 || key == 63698 || key == 63699 || characterKey) {
			/*
			 *	Since these don't clear the error mode -
			 *	return and wait for another key.
			 */
				return true;
			}
			else {
				clearErrorMode();
			}
		}
		if (error_mode && !characterKey) {
			/*
			 *	Reset and cursor movement keys clear the error.
			 */
			if (!(key == 63693) && (key == 63740 || key == 1006 || key == 1007 || key == 1004 || key == 1005))
				clearErrorMode();	/* Clear cause of error */
		}

		try {
			// Position conversions are 1-based, so row and col come out 0-based. If a conversion
			// throws, the value stays 0.
			row = ConvertPosToRow(cursorSBA+1) - 1;
		}
		catch (Exception e) { }
		try {
			col = ConvertPosToCol(cursorSBA+1) - 1;
		}
		catch (Exception e) { }

		resetSlider();
		Field5250 field = fft.getField(cursorSBA);
		// Selection-field and window handling come before the normal key handling. If either sets
		// keyProcessed, the switch below is skipped.
		if (bENPTUI && fft.isENPTUIConstructOnPS()) {
			if (field != null && field.isENPTUISelectionField()) {
				int cursorStartInPlane = processKeysInSelectionField(key, characterKey, cursorSBA, field);
				if (cursorStartInPlane != RC_POSITION_ERROR) {
					cursorSBA = cursorStartInPlane;
					keyProcessed = true;
				}
			}
			if (fft.isENPTUIWindowOnPS() && (key == 1006 || key == 1007 || key == 1005 || key == 1004)) {
				// keyProcessed from the selection-field step is passed in, so the window move can
				// take that result into account.
				int cursorStartInPlane = processCursorMoveInWindow(key, cursorSBA, keyProcessed);
				if (cursorStartInPlane != RC_POSITION_ERROR) {
					cursorSBA = cursorStartInPlane;
					keyProcessed = true;
				}
			}
		}

		if (!keyProcessed) {
			if (characterKey) {
				if (processCharKeyStroke(key)) {
					keyProcessed = true;
				}
			}
			else {
				switch (key) {
					case 9:
						processTab();
						break;
					case 8:
						processBackspace();
						break;
					case 127:	/* delete key */
						processDeleteChar(cursorSBA, row, col);
						break;
					case 1004:
					case 1005:
					case 1006:
					case 1007:
						processCursorMove(key);
						break;
					case 1001:
						processEndField(row);
						break;
					case 10:
					case 27:
					case 1002:
					case 1003:
					case 1008:
					case 1009:
					case 1010:
					case 1011:
					case 1012:
					case 1013:
					case 1014:
					case 1015:
					case 1016:
					case 1017:
					case 1018:
					case 1019:
					case 63660:
					case 63693:
					case 63694:
					case 63715:
					case 63716:
					case 63717:
					case 63718:
					case 63719:
					case 63720:
					case 63721:
					case 63722:
					case 63723:
					case 63724:
					case 63725:
					case 63726:
					case 63737:
					case 63741:
					case 63742:
					case 63743:
						processAID(key);
						break;

					case 63740:	/* Reset   */
						processReset();
						break;

					case 63667:
					case 63668:
					case 63669:
						setNumeralShape(key);
						break;

					case 63670:
					case 63671:
						setTextType(key);
						break;

					case 63672:
					case 63673:
						setTextOrientation(key);
						break;

					case 63688:	/* Bidi keystroke */
						processBase();
						break;

					case 63689:	/* Bidi keystroke */
						switchToBidiLayer();
						break;

					case 63690:	/* Bidi keystroke */
						switchToLatinLayer();
						break;

					case 63691:	/* Bidi keystroke */
						screenReverse();
						break;

					case 63686:	/* Bidi keystroke */
						processClose();
						break;

					case 63685:	/* Bidi keystroke */
						processFieldReverse();
						break;

					case 63695:
					case 63696:
					case 63697:
						processFieldPlusMinusAndExit(key);
						break;

					case 63698:
					case 63699:
						processDupFM(key);
						break;

					case 63666:
							processDispSOSI();
							break;

					case 63665:
							processAltView();
							break;
					case 63661:
					case 63662:
					case 63663:
					case 63664:
							processHostPrintKeys(key);
							break;
					case 63729: /* Newline		*/
							processNewline(row);
							break;
					case 63738: /* Eraseinput	*/
							processEraseInput();
							break;			/* key			*/

					case 63734:	/* Backtab */
							processBacktab();
							break;

					case 63739: /* Eraseeof	*/
							processEraseEOF();
							break;			/* key			*/

					case 63731: /* Erasefld	*/
							processEraseField(row,col);
							break;			/* key			*/

					case 63735:	/* Insert key */
							insertMode = !insertMode;
							session.GetOIA().setMode(18,insertMode);	/* 18: insert mode indicator */
							break;

					case 63736:
							processSysreq();
							break;

					case 1000:
							processHome();
							break;
					default:
							notSupported();
							break;
				}
			}
		}
		// The screen event is dispatched only when keyProcessed is true. The switch itself sets it
		// only for character keys, so other handlers must set it for an event to fire.
		if (keyProcessed) {
			if (fft.isCursorMoveToInput())
				cursorSBA = fft.moveCursorToInput(key, cursorStart, cursorSBA);
			if (bENPTUI && fft.isENPTUIConstructOnPS()) {
				if (cursorStart != cursorSBA) {
					SetCursorVisible(true);
					cursorSBA = processENPTUISelectionCursor(cursorSBA, fft, key);
				}
			}
	    	dispatcher.dispatchEvent(new ECLPSEvent(this));
		}
		if(traceLevel >= 1)
			logRASObj.traceExit(className,"keyDown","keyProcessed=" + keyProcessed);
		// Returns true even if the key was not processed.
		return true;
	}


	/**
	 *  Process 5250 aid keystroke.This routine takes the key input by the
	 *  user and converts it into the correct aid code to pass to the host
	 *  for processing.
	 *	@param key Key code
	 */
	protected void processAID(int key)
	{
		if(traceLevel >= 1)
			logRASObj.traceEntry(className, "processAID", "key=" + Integer.toHexString(key));

		// The key must be in AIDKeyTBL. A missing key makes get return null, and the cast and
		// intValue then throw NullPointerException. Every key that keyDown routes here, plus the
		// help key used by setErrorCode, is in the table.
		short keycode = (short)((Integer)AIDKeyTBL.get(new Integer(key))).intValue();
		processAIDCode(keycode);
		if(traceLevel >= 1)
			logRASObj.traceExit(className, "processAID","aidcode=" + Integer.toHexString(keycode));
	}

	/**
	 *  Process 5250 aid code.
	 *	@param keycode Aid code
	 */
	public void processAIDCode(short keycode)
	{
		DS5250 aDS = (DS5250) super.aDS;

		// This runs before the error-help-mode check, so Enter in SysReq mode is judged as SysReq
		// by every later step.
		if (sysreq_mode && keycode == AID_ENTER ) {
			/*
			 *	If currently in SysReq mode, change the
			 *	aid key to SysReq key so that the code
			 *	works for when the user presses the
			 *	enter key during SysReq mode.
			 */
			keycode = AID_SYSREQ;
		}

		if (error_help_mode)
			return;

		if ((keycode == AID_HELP) && error_mode) {
			keycode = AID_ERRHLP;
			/*
			 *	Clear the error mode on the
			 *	screen if performing error help.
			 */

			clearErrorMode();
		}
		// While SysReq mode is on, only SysReq and error-help get through. Any other AID raises
		// error 6 and is not sent.
		if (sysreq_mode && keycode != AID_SYSREQ
					&& keycode != AID_ERRHLP) {
			/*
			 *      Set error 6 and return without the
			 *      processing this key stroke.
			 */
			setErrorCode(Err_5250_6);
			return;
		}

		if (keycode == AID_SYSREQ
			|| keycode == AID_ATTN
			|| keycode == AID_ERRHLP) {
			/*
			 *	Set the pending attention flag.
			 */
			if (keycode == AID_ERRHLP)
				error_help_mode = true;
			// Stays true only while sendAid runs and is cleared right after, unless sendAid
			// throws.
			hiaid_outstanding = true;
		} else {
			/* Prevent send unnecesary aid in below undesireable conditions */
			if (keycode!= AID_TEST &&
			    keycode!= AID_HOME &&
			    keycode!= AID_HELP &&
			    keycode != AID_CLEAR ) {
				Field5250 field = fft.getField(cursorSBA);
				if ( field != null) {
					if (!field.checkMandatoryFillField(
							cursorSBA)) {
						// Set before setErrorCode, so the error-help AID is sent with the field
						// start as its cursor position.
						cursorSBA = field.getStartPos();
						setErrorCode(Err_5250_14);
						return;
					}
					if ((field.isSignedNumericField() ||
					    field.isRightAdjustZeroFillField() ||
					    field.isRightAdjustBlankFillField()) &&
					    field.isMDTField() &&
					    !field.isFieldExitReqFlag() &&
					    !field.isAutoEnterField()) {
						setErrorCode(Err_5250_20);
						return;
					}
					else if (!field.checkModulusField( TextPlane ) ) {
						setErrorCode(Err_5250_15);
						// Set after setErrorCode, so the error-help AID carries the original
						// cursor position and the cursor moves to the field start afterwards.
						cursorSBA = field.getStartPos();
						return;
					}
				}
				/*
				 *	Perform mandatory enter field processing.
				 *
				 *	If not all of the mandatory fields have
				 *	been entered then indicate an error and
				 *	return without processing the
				 *	key stroke.
				 */
				if (!(performMandatoryEnterFieldCheck()) && !(aDS.isSOH_PF(keycode))) {
					setErrorCode(Err_5250_7);
					return;
				}
			}
		}

		aDS.sendAid(keycode, cursorSBA);

		hiaid_outstanding = false;
		resetMarkerBox();
	}

	/**
	 *  Return hiaid_outstanding
	 *	@return hiaid_outstanding
	 */
	protected boolean getHiaid_outstanding() { return(hiaid_outstanding); }

	/**
	 *  Set the 5250 error code.
	 *	@param code  Error code
	 */
	public void setErrorCode(short code)
	{
		DS5250 aDS = (DS5250) super.aDS;

		error_code = code;
		error_mode = true;
		/* send the help key, which becomes the error help AID in error mode */
		processAID(63693);
		// error_code holds the code only while the nested error-help AID is processed and sent, so
		// getErrorCode sees it only inside that call. For example, setErrorCode(Err_5250_6) leaves
		// error_code at 0x06 during the send, then 0.
		error_code = 0;
	}

	/**
	 *	get the error code.
	 */
	short getErrorCode()
	{
		return error_code;
	}

	private void initAIDKeyTBL() {
		AIDKeyTBL.put(new Integer(1008), new Integer(AID_PF1));
		AIDKeyTBL.put(new Integer(1009), new Integer(AID_PF2));
		AIDKeyTBL.put(new Integer(1010), new Integer(AID_PF3));
		AIDKeyTBL.put(new Integer(1011), new Integer(AID_PF4));
		AIDKeyTBL.put(new Integer(1012), new Integer(AID_PF5));
		AIDKeyTBL.put(new Integer(1013), new Integer(AID_PF6));
		AIDKeyTBL.put(new Integer(1014), new Integer(AID_PF7));
		AIDKeyTBL.put(new Integer(1015), new Integer(AID_PF8));
		AIDKeyTBL.put(new Integer(1016), new Integer(AID_PF9));
		AIDKeyTBL.put(new Integer(1017), new Integer(AID_PF10));
		AIDKeyTBL.put(new Integer(1018), new Integer(AID_PF11));
		AIDKeyTBL.put(new Integer(1019), new Integer(AID_PF12));
		// PF13 to PF24 come from descending key codes: 63726 is PF13 and 63715 is PF24.
		AIDKeyTBL.put(new Integer(63726), new Integer(AID_PF13));
		AIDKeyTBL.put(new Integer(63725), new Integer(AID_PF14));
		AIDKeyTBL.put(new Integer(63724), new Integer(AID_PF15));
		AIDKeyTBL.put(new Integer(63723), new Integer(AID_PF16));
		AIDKeyTBL.put(new Integer(63722), new Integer(AID_PF17));
		AIDKeyTBL.put(new Integer(63721), new Integer(AID_PF18));
		AIDKeyTBL.put(new Integer(63720), new Integer(AID_PF19));
		AIDKeyTBL.put(new Integer(63719), new Integer(AID_PF20));
		AIDKeyTBL.put(new Integer(63718), new Integer(AID_PF21));
		AIDKeyTBL.put(new Integer(63717), new Integer(AID_PF22));
		AIDKeyTBL.put(new Integer(63716), new Integer(AID_PF23));
		AIDKeyTBL.put(new Integer(63715), new Integer(AID_PF24));

		// PA1 to PA3 also descend: 63743 is PA1 and 63741 is PA3.
		AIDKeyTBL.put(new Integer(63743), new Integer(AID_PA1));
		AIDKeyTBL.put(new Integer(63742), new Integer(AID_PA2));
		AIDKeyTBL.put(new Integer(63741), new Integer(AID_PA3));

		AIDKeyTBL.put(new Integer(1002), new Integer(AID_PAGEUP));
		AIDKeyTBL.put(new Integer(1003), new Integer(AID_PAGEDW));

		AIDKeyTBL.put(new Integer(10), new Integer(AID_ENTER));
		AIDKeyTBL.put(new Integer(27), new Integer(AID_CLEAR));

		AIDKeyTBL.put(new Integer(63737), new Integer(AID_ATTN));
		// SysReq and Home are in the table but are sent to processSysreq and processHome in
		// keyDown, so they reach this table only through other callers.
		AIDKeyTBL.put(new Integer(63736), new Integer(AID_SYSREQ));
		AIDKeyTBL.put(new Integer(63694), new Integer(AID_TEST));
		AIDKeyTBL.put(new Integer(63693), new Integer(AID_HELP));
		AIDKeyTBL.put(new Integer(1000), new Integer(AID_HOME));
		AIDKeyTBL.put(new Integer(63660), new Integer(AID_PRINT));
	}

}
