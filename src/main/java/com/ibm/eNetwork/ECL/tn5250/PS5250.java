package com.ibm.eNetwork.ECL.tn5250;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;

import java.util.Hashtable;
import java.util.Vector;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.HOD.common.CodePage;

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


    protected boolean processCharKeyStroke(int keyCode)
    {
        int endPos, count;
        Field5250 field;
        int charErrorCode = -2147483643;
        int savePos;
        boolean retcode;
        boolean movedToNext;
        
        savePos = cursorSBA;

        retcode = true;

        movedToNext = false;

        field = fft.getField(cursorSBA);
        // Without a field, charErrorCode keeps its initial value, and that value is reported as
        // the error code below.
        if (field == null)
        {
            retcode = false;
        }
        else
        {
            endPos=field.getEndPos();

            if(field.isSignedNumericField())
              endPos--;
            else if(field.isContField())
            {
              // a continued field ends with the last segment of its chain
              endPos = ((Field5250) fft.getContFieldChain(field).lastElement()).getEndPos();
            }

            if (DBCSsession)
            {
                // In a DBCS session, a typed blank may be converted to a double byte blank
                // depending on the field.
                if(keyCode == 32)
                    keyCode = convertSBCSCharToDBCS(field, cursorSBA, keyCode);
            }

            if (insertMode)
            {
                if ((cursorSBA==endPos) && field.isFieldExitRequired() && field.isFieldExitReqFlag())
                {
                    // emit an error code
                    setErrorCode((short) 24);
                }
                else
                {
                    charErrorCode = insertChar(field, (char)keyCode);
                    if (charErrorCode >= 0)
                    {
                        for (count=charErrorCode; count>0; count--)
                        {
                            // Auto-enter sends the AID as soon as the cursor reaches the end, and
                            // returns before the mandatory fill check and word wrap below.
                            if ((cursorSBA == endPos) && field.isAutoEnterField() && !field.isFieldExitRequired())
                            {
                                processAID(10);
                                return (true);
                            }
                            else
                            {
                                if ((field.isContField()) && (cursorSBA == field.getEndPos()))
                                {
                                    // In a continued field, stepping past the end of one segment
                                    // jumps to the start of the next segment instead of the next
                                    // cell.
                                    cursorSBA = fft.getNextContFieldSegment(field).getStartPos();
                                }
                                else
                                    cursorSBA++;
                            }
                        }
                    }
                    else
                       retcode = false;
                }
            }
            else
            {
                if ((cursorSBA==endPos) && field.isFieldExitRequired() && field.isFieldExitReqFlag())
                {
                    // emit an error code
                    setErrorCode((short) 24);
                }
                else
                {
                    charErrorCode = inputChar(field,(char)keyCode);
                    if (charErrorCode >= 0)
                    {
                        for (count=charErrorCode; count>0; count--)
                        {
                            if ((cursorSBA == endPos) && field.isAutoEnterField() && !field.isFieldExitRequired())
                            {
                                processAID(10);
                                return (true);
                            }
                            else if ((cursorSBA == endPos) && field.isFieldExitRequired())
                            {
                                if ((cursorSBA == endPos) && field.isFieldExitRequired())
                                    field.setFieldExitReqFlag(true);
                            }
                            else
                            {
                                // Leaving the field from its end goes to the next input field,
                                // starting the search from the first segment of a continued chain.
                                // movedToNext then suppresses word wrap.
                                if (cursorSBA == endPos)
                                {
                                    if(field.isContField())
                                    {
                                      cursorSBA = field.get1stContField().getStartPos();
                                    }

                                    cursorSBA = fft.nextNonByPassInputFieldPos(cursorSBA);

                                    movedToNext = true;
                                }
                                else
                                {
                                    if((field.isContField()) && (cursorSBA == field.getEndPos()))
                                    {
                                      cursorSBA = fft.getNextContFieldSegment(field).getStartPos();
                                    }
                                    else
                                      cursorSBA++;
                                }
                            }
                        }
                    }
                    else
                       retcode = false;
                }
            }
        }

        if (retcode) {
            // A mandatory fill or modulus failure moves the cursor back to the field start and
            // sets the error code. Word wrap only runs when the cursor stays in the field.
            if(!moveCursorWithMandFillCheck(savePos, cursorSBA, true))
              {
                retcode = false;
              }
            else
              {
                if(field.isWordWrapField() && !movedToNext)
                  {
                    retcode = true;
                    if(insertMode) { }
                    
                    processWordWrap(field, savePos, false, true);
                    processTranslate();
                  }
              }
        }
        else {
            setErrorCode((short) charErrorCode);
        }

        return retcode;
    }


    void setInsertCursor(int Pos)
    { homePos = Pos; }

    protected void setDefaultInsertCursor()
    {
        int i;

        // The home position is the start of the first non-bypass field, or 0 when every field is
        // bypass.
        for(i=0; i<fft.size(); i++) {
            Field5250 temp_fp = (Field5250)fft.elementAt(i);
            if (temp_fp != null) {
                if (!temp_fp.isByPassField()) {
                    homePos = temp_fp.getStartPos();
                    return;
                }
            }
        }
        homePos = 0;
    }


    int getHomePos()
    {
        Field5250 field;

        // In DBCS sessions, home is recomputed from the cursor's field, using the first segment of
        // a continued chain. Otherwise the stored value is returned.
        if (DBCSsession)
        {
            field = fft.getField(this.cursorSBA);
            if (field != null)
            {
                if (field.isContField())
                    homePos = field.get1stContField().getStartPos();
                else
                    homePos = field.getStartPos();
            }
        }
        return(homePos);
    }

    void resetInsertMode()
    {
        insertMode = false;
        session.GetOIA().setMode(18, insertMode);
    }

    boolean getInsertMode()
    { return insertMode; }


    void setErrorMode(boolean on)
    { error_mode = on; }

    public
    boolean isErrorMode()
    { return error_mode; }

    void setSysreqMode(boolean on)
    { sysreq_mode = on; }

    protected void setErrorHelpMode(boolean on)
    { error_help_mode = on; }

    public
    boolean isErrorHelpMode()
    { return error_help_mode; }

    protected boolean isSysreqMode()
    { return sysreq_mode; }

    void clearSysreqMode()
    {
        // The message line is restored only on a real transition out of the mode.
        if (sysreq_mode) {
            sysreq_mode = false;
            restoreMsgLinePosition(true);
        }
    }

    public void clearErrorMode()
    {
        if (error_mode) {
            error_mode = false;
            restoreMsgLinePosition(false);
            session.GetOIA().clearDoNotEnter();
        }
    }


    public int getCursorPosition()
    {
        return cursorSBA;
    }

    void saveCurrentSBA()
    {
        saveSBA = currSBA;
    }

    void restoreCurrentSBA()
    {
        currSBA = saveSBA;
    }


    protected int pasteRect(String inputString, int startRow, int startCol, int endRow, int endCol) throws ECLErr
    {
      if (trace)
        logRASObj.traceEntry(className, "PS5250.pasteRect", inputString+", "+startRow+", "+startCol+", "+endRow+", "+endCol);

      Field5250 field;
      int sourceIndex = 0;
      // zero based row and column of the current line
      int row = startRow - 1;
      int col = startCol - 1;
      int failedCharCount = 0;
      char inputChar = 0x0;
      int inputCnt = 0;
      int inputStrLen = inputString.length();
      boolean maxLenReached = false;

      boolean pasteFieldWrap = Boolean.valueOf(session.getProperties().getProperty("pasteFieldWrap")).booleanValue();

      boolean pasteStopAtProtectedLine = Boolean.valueOf(session.getProperties().getProperty("pasteStopAtProtectedLine")).booleanValue();

      boolean pasteToTrimmedArea = Boolean.valueOf(session.getProperties().getProperty("pasteToTrimmedArea")).booleanValue();

      boolean pasteLineWrap = Boolean.valueOf(session.getProperties().getProperty("pasteLineWrap")).booleanValue();

      String PasteTabOption = session.getProperties().getProperty("pasteTabOptions");

      inputString = super.handleTabs(inputString, PasteTabOption);

      // Rows and columns are 1-based on entry. Example: with 80 columns, row 2 col 5 gives
      // position 84.
      int startPos = row*Columns + col;
      // Starting on the second half of a double byte character would split it, so the start moves
      // one cell right.
      if(IsDBCS2ndChar(startPos))
        startPos += 1;

      int endPos = (endRow-1)*Columns + (endCol-1);
      int skipCharCnt = 0;
      int sumOfSkipCnts = 0;

      while ((sourceIndex < inputString.length()) && (!maxLenReached) && startPos <= endPos)
      {
        // Padding blanks inserted by field wrap are not input characters, so their total is
        // subtracted from the returned count.
        sumOfSkipCnts += skipCharCnt;
        skipCharCnt = 0;

        field = fft.getField(startPos);

        if (field == null)
        {
          if( !(("3".equals(PasteTabOption)) || (pasteFieldWrap)) )
          {
            inputChar = inputString.charAt(sourceIndex++);
            inputCnt++;
          }

          ++startPos;

          // a new line in the input continues on the next row
          if (inputChar == '\n')
          {
            if(sourceIndex >= inputString.length())
              break;

            row++;
            startPos = (row * Columns) + col;
            if(IsDBCS2ndChar(startPos))
              ++startPos;
          }

          // Passing the right edge of the rectangle moves to the start column of the next row and
          // drops the rest of the current input line. This assumes a single input line is meant
          // for each row.
          if( startPos > row*Columns + endCol - 1)
          {
            row++;
            startPos = (row * Columns) + col;

            if(IsDBCS2ndChar(startPos))
              ++startPos;

            sourceIndex = inputString.indexOf('\n',sourceIndex) + 1;
            if(sourceIndex<=0)
              sourceIndex = inputString.length();
          }
          continue;
        }

        // in a field.
        String tempString;

        if(pasteFieldWrap)
        {
          int charsWritten;

          if (startPos > field.getStartPos())
            charsWritten = field.getEndPos() - startPos + 1;
          else
            charsWritten = field.getLength();

          tempString = inputString.substring(sourceIndex);
          if(charsWritten <= tempString.length())
          {
            if( (sourceIndex + charsWritten) >= inputString.length() )
            {
              tempString = inputString.substring(sourceIndex);
            }
            else
            {
              tempString = inputString.substring(sourceIndex, sourceIndex + charsWritten);

              // Cut the text at the last blank and pad it with blanks instead.
              if ((tempString).lastIndexOf(' ') > 0)
              {
                // The paste trims the trailing partial word and pads with as many blanks, so the
                // word starts in the next field. Example: room 8, input "abc defgh" gives slice
                // "abc defg"; "defg" is cut (skipCharCnt 4), padded to "abc     ", and the input
                // becomes "abc     defgh".
                for (int mv = tempString.length() - 1; mv > 0; mv--) {
                  if (tempString.charAt(mv) != ' ') {

                    if (mv < tempString.length())
                    {
                      tempString = tempString.substring(0, mv);
                    }
                    skipCharCnt ++;
                  }
                  else
                    break;
                }

                int savechar = tempString.length();

                for (int mv = 0; mv < skipCharCnt ; mv++) {
                        tempString += " ";

                }

                String resultString = "";

                if (sourceIndex > 0)
                  resultString = inputString.substring(0, sourceIndex) + tempString +
                                inputString.substring(sourceIndex + savechar);
                else
                  resultString = tempString + inputString.substring(sourceIndex + savechar);

                inputString = resultString;
              }
            }
          }
        }
        else
          tempString = inputString;

        int fieldPastePos = startPos;
        int charsInField = 0;

        while (!field.isOutOfField(startPos) && sourceIndex < inputString.length() &&
          charsInField < tempString.length())
        {
            inputChar = inputString.charAt(sourceIndex);
            inputCnt++;
            if (("3".equals(PasteTabOption)) && inputChar == '\t')
            {
              // a tab moves to the next input field, but only on the same line
              int sz = ConvertPosToRow(startPos + 1);
              startPos = fft.nextNonByPassInputFieldPos(startPos - 1, false);
              if (startPos == -1)
                break;

              if(field.isOutOfField(startPos))
                field = fft.getField(startPos);

              try {
                row = ConvertPosToRow(startPos+1);
                col = ConvertPosToCol(startPos+1);
              } catch (Exception e)
              {e.printStackTrace();}

              if(row != sz)
              {
                maxLenReached = true;
                break;
              }
              else if (sourceIndex + 1 < inputString.length())
              {
                inputChar = inputString.charAt(++sourceIndex);
                inputCnt++;
              }
              else
                break;
            }

            if (inputChar == '\n')
            {
              if(sourceIndex<inputString.length())
              {
                row++;

                startPos = (row * Columns) + col;

                if(IsDBCS2ndChar(startPos))
                  ++startPos;
                sourceIndex++;
                charsInField++;
              }
              break;
            }

            // inputChar writes at cursorSBA, so the cursor is pointed at the paste position and
            // then restored.
            int savePos = cursorSBA;
            cursorSBA = startPos;
            int posErrCode = inputChar(field, inputChar);
            cursorSBA = savePos;

            if (posErrCode < 0)
            {
                failedCharCount++;
                startPos++;

                // When a rejected character lands before the second half of a double byte cell,
                // that half is skipped too. A following single byte input character is also
                // dropped, keeping input and screen aligned.
                if(IsDBCS2ndChar(startPos))
                {
                  if(sourceIndex + 1 < inputString.length())
                  {
                    inputChar = inputString.charAt(sourceIndex + 1);
                    if (inputChar != '\n')
                      if (!CodePage.IsDBCSChar(inputChar))
                      {
                        ++sourceIndex;
                        charsInField++;
                      }
                  }

                  ++startPos;
                }
                // With line wrap, rejected characters are not counted as pasted.
                if(pasteLineWrap)
                  inputCnt--;

            }
            else
            {
                startPos += posErrCode;
                sourceIndex++;
                charsInField++;
            }

            if ( startPos > row*Columns + endCol - 1)
            {
              row++;
              startPos = (row * Columns) + col;

              if (IsDBCS2ndChar(startPos))
                ++startPos;

              sourceIndex = inputString.indexOf('\n',sourceIndex) + 1;
              if(sourceIndex<=0)
                sourceIndex = inputString.length();
              break;
            }
        }

        // processed one input field, check the field before leaving it.
        if(!moveCursorWithMandFillCheck(fieldPastePos, startPos, false))
        {
          failedCharCount++;
          cursorSBA = field.getStartPos();
          break;
        }
        if(field.isWordWrapField())
        {
          processWordWrap(field, field.getStartPos(), true, false);
          processTranslate();
        }
      }

      // drop everything notification.
      dispatcher.dispatchEvent(new ECLPSEvent(this));

      if (trace)
        logRASObj.traceExit(className, "PS5250.pasteRect", "");

       // With any of these options, or once past the last screen position, the count of characters
       // actually consumed is returned; otherwise the full original input length is returned. Both
       // exclude padding blanks.
       if(pasteStopAtProtectedLine || pasteToTrimmedArea || pasteLineWrap || startPos > (GetSizeRows()-1)*Columns + GetSizeCols() - 1)
         return (inputCnt - sumOfSkipCnts);
       else
         return (inputStrLen - sumOfSkipCnts);
  }


    protected void clearRect(int startRow, int startCol, int endRow, int endCol)
    {
      if (trace)
        logRASObj.traceEntry(className, "PS5250.clearRect", "");

      Field5250 field = null;
      int toClearFFTPos = (startRow-1)*Columns + startCol-1;
      field = fft.getField(toClearFFTPos);

      for (int row=startRow-1; row<=endRow-1; row++)
      {
        for (int col=startCol-1; col<=endCol-1; col++)
        {
          if (field == null)
            field = fft.getField(row*Columns + col + 1);
          else
          {
            int savePos=toClearFFTPos;
            toClearFFTPos=row*Columns + col;
            // Leaving a field triggers its mandatory fill and modulus check. A failure aborts the
            // clear with the cursor at that field start.
            if (field.isOutOfField(toClearFFTPos))
            {
              if (!moveCursorWithMandFillCheck(savePos,toClearFFTPos, false))
              {
                cursorSBA = field.getStartPos();
                setErrorCode((short) 20);
                return;
              }
              field = fft.getField(toClearFFTPos+1);
              if (field == null) continue;
            }
            if (!field.isByPassField())
            {
              // Numeric fields are cleared to nulls and other fields to blanks.
              int fillChar = (field.isDigitsOnlyField() || field.isSignedNumericField()) ? 0 : 32;

              char sourceChar = TextPlane[toClearFFTPos];
              char sourceField = HostPlane[toClearFFTPos];

              // Cells whose host byte is one of these values are left unchanged.
              switch (sourceField)
              {
                case 0x0e:
                case 0x0f:
                case '@':
                case 0:
                  continue;
                default:
                  if (CodePage.IsDBCSChar(sourceChar))
                  {
                    // a double byte character cut by the rectangle edge is left alone
                    if(IsDBCS2ndChar(toClearFFTPos))
                    {
                        if(col == startCol-1)
                            continue;
                    }
                    else
                        if (col == endCol-1)
                            continue;

                    int savePos1 = cursorSBA;
                    cursorSBA=toClearFFTPos;
                    inputChar(field, (char) 0x3000);
                    cursorSBA=savePos1;
                  }
                  else
                  {
                    int savePos1 = cursorSBA;
                    cursorSBA=toClearFFTPos;
                    inputChar(field, (char) fillChar);
                    cursorSBA=savePos1;
                  }
                  break;
              }
            }
          }
        }
      }

      // drop everything notification.
      dispatcher.dispatchEvent(new ECLPSEvent(this));

      if (trace)
        logRASObj.traceExit(className, "PS5250.clearRect", "");

  }

    protected void setTextDBCS (String inputString,
                                 int startPos)
    {
        Field5250 field = null;
        int sourceIndex = 0;
        int posErrCode = 0;
        int toRightFFTPos =  startPos;
        char inputChar = 0x0;

        if(IsDBCS2ndChar(toRightFFTPos))
            ++toRightFFTPos;


        while (sourceIndex < inputString.length())
        {


            field = fft.getField(toRightFFTPos);

            // Each input character falling outside a field is consumed and advances one cell.
            if (field == null)
            {
                ++sourceIndex;
                ++toRightFFTPos;
                continue;
            }

            int savePos = toRightFFTPos;

            while (!field.isOutOfField(toRightFFTPos) && sourceIndex < inputString.length())
            {
                inputChar = inputString.charAt(sourceIndex++);


                int savePos1 = cursorSBA;
                cursorSBA=toRightFFTPos;
                posErrCode = inputChar(field, inputChar);
                cursorSBA=savePos1;

                // A rejected double byte character still advances two cells.
                if (posErrCode < 0)
                {
                    toRightFFTPos++;
                    if (CodePage.IsDBCSChar(inputChar))
                        ++toRightFFTPos;
                }
                else
                    toRightFFTPos+=posErrCode;

            }

            field = null;
        }




    }


  /**
   * This function is the driver for moving the cursor from the current cursor position
   * to a new postion.  When the cursor leaves a field, it checks the mandatory fill
   * and the modulus of that field.
   * @param startCursorSBA start SBA of cursor prior to moving
   * @param endCursorSBA end SBA of cursor
   * @param updCursorSBA whether the cursor and the error code are to be updated
   */
  public boolean moveCursorWithMandFillCheck(int startCursorSBA, int endCursorSBA, boolean updCursorSBA) {
    Field5250 field = fft.getField(startCursorSBA);
    // No check is done when starting outside a field or staying in the same field. Mandatory fill
    // is checked before modulus, and error codes are set only when updCursorSBA is true.
    if ((field == null) || (field == fft.getField(endCursorSBA))) {
      if (updCursorSBA)
        cursorSBA = endCursorSBA;
      return (true);
    }
    if (!field.checkMandatoryFillField(startCursorSBA)) {
      if (updCursorSBA) {
        cursorSBA = field.getStartPos();
        setErrorCode((short) 20);
      }
      return(false);
    }
    if (!field.checkModulusField(TextPlane)) {
      if (updCursorSBA) {
        setErrorCode((short) 21);
        cursorSBA = field.getStartPos();
      }
      return(false);
    }
    if (updCursorSBA)
      cursorSBA = endCursorSBA;
    return(true);
  }

  void setInsertCursor(int row, int col)
  {
    homePos = (( row * Columns) + col);
  }


    protected void performRightAdjustFill(int currentSBA)
    {
      // currentSBA must lie in a field, because the field is used without a null check.
      Field5250 field = fft.getField(currentSBA);

      int fillerChar = 0, charsToBlank;

      int startPos = field.getStartPos();
      int endPos = field.getEndPos();

      // The last cell of a signed numeric field is left out of the shift. A right-adjust zero fill
      // still overrides the blank filler.
      if(field.isSignedNumericField())
        {
          fillerChar = 32;
          endPos--;
        }

      if(field.isRightAdjustBlankFillField())
        fillerChar = 32;
      else if (field.isRightAdjustZeroFillField())
        fillerChar = 48;

      if (fillerChar == 0)
        return;

      if (DBCSsession)
      {
        if (field.isDBCSOpenField())
          return;

        // 12288 is the ideographic space U+3000. In DBCS-only fields and DBCS-on either fields,
        // the first and last cells are kept out of the shift.
        if (field.isDBCSPureField())
        {
          fillerChar = 12288;
        }else if (field.isDBCSOnlyField() ||
            (field.isDBCSEitherField() && field.isEitherFieldDBCSOn())
        )
        {
          fillerChar  = 12288;
          startPos++;
          endPos--;
        }


      }

      // count the empty positions at the end of the field
      charsToBlank = 0;
      // Scans from the end back to startPos and stops at the first non-null cell. Example: a
      // 10-cell field holding "123" has 7 empty cells; after the shift it holds 7 fillers followed
      // by "123".
      for(int iPos = endPos; iPos != startPos -1; iPos--)
      {
        if(TextPlane[iPos] != 0)
          break;
        else
          charsToBlank++;
      }

      if(charsToBlank == 0)
        return;

      // Shifts the field content right by the number of trailing empty cells, walking from the end
      // so no cell is overwritten before it is copied.
      for(int sourceRepeat = charsToBlank, iDestPos = endPos;
           iDestPos - sourceRepeat >= startPos;
           iDestPos--)
      {
          TextPlane[iDestPos] = TextPlane[iDestPos - sourceRepeat];
          HostPlane[iDestPos] = HostPlane[iDestPos - sourceRepeat];
          UpdatePlane[iDestPos] = 1;
          if(DBCSsession)
            DBCSPlane[iDestPos] = DBCSPlane[iDestPos - sourceRepeat];
      }


      int DestPos = startPos;
      if (fillerChar != 12288)
      {
        while(charsToBlank > 0)
        {
          putSBChar(DestPos, (char)fillerChar);

          DestPos++;
          charsToBlank--;
        }
      }
      else while(charsToBlank > 0)
      {
        putDBChar(DestPos, (char)fillerChar);
        DestPos += 2;
        charsToBlank -= 2;
      }

      return;

    }

    /**
   * Place the grid element in the appropriate buffer.
   *
   * @param source data array for grid
   * @param Position index into source
   * @param Buffer_id Buffer ID (either foreground or background)
   * @param Count not used
   */
  void processGridWrite(short source[], int Position, int Buffer_id, short Count)
  {
    int current = Position;
      if(traceLevel >= 2)
    logRASObj.traceEntry(className, "processGridWrite", "current=" + current + " iBufferID=" + Buffer_id);
    int i;

      // Any Buffer_id other than 198 is treated as the background buffer. source must hold 640
      // entries from Position on.
      if (Buffer_id == 198)  //GRID_COLOR_FORE
      {
          // Rewriting the buffer that is currently merged clears the flag, so a later cancel does
          // not re-merge it.
          if (flGridMerged == 198)  // GRID_COLOR_FORE
          {
              flGridMerged = 0; // turn off so we can update buffer
          }

          for (i = 0; i < 640; i++, current++ )
          {
              GridForeBuf[i] = source[current];
          }
      }
      else   // Background Buffer
      {
          if (flGridMerged == 194)   // GRID_COLOR_BACK
          {
              flGridMerged = 0; // turn off so we can update buffer
          }

          for (i = 0; i < 640; i++, current++)
          {
              GridBackBuf[i] = source[current];
          }
      }
      if(traceLevel >= 2)
    logRASObj.traceExit(className, "processGridWrite", " ");
  }


  /**
   * Merge the specified buffer into the live data area for the grid.
   * @param Buffer_id (Buffer ID (either foreground or background))
   */
  void processGridMerge(short Buffer_id)
  {
    if(traceLevel >= 2)
      logRASObj.traceEntry(className, "processGridMerge", "iBuffer_id=" + Buffer_id);
    // Remembers which buffer is live, so a cancel can refresh the display.
    flGridMerged = Buffer_id;

      if (Buffer_id == 198)  // GRID_COLOR_FORE
      {
          mergeGrid(GridForeBuf);
      }
      else
      {
          mergeGrid(GridBackBuf);      // GRID_COLOR_BACK
      }
      if(traceLevel >= 2)
    logRASObj.traceExit(className, "processGridMerge", " ");
  }


  /**
   * Discard the grid buffer specified by the operation.
   * @param Buffer_id (Buffer ID (either foreground or background))
   */
  void processGridCancel(int Buffer_id)
  {
    if(traceLevel >= 2)
      logRASObj.traceEntry(className, "processGridCancel", "iBufferID=" + Buffer_id);
    int i;
      if (Buffer_id == 198)  // GRID_COLOR_FORE
      {
          for(i=0;i< 640; i++)
              GridForeBuf[i]= 0;
      }
      else
      {
          for(i=0;i< 640; i++)
              GridBackBuf[i]= 0;
      }

      // Re-merges whichever buffer was last merged. If that buffer is the one just cleared, the
      // live grid is cleared as well.
      if(flGridMerged != 0  )
          processGridMerge(flGridMerged);   // if a grid has already been merged, then
                                             // update the live display.  otherwise exit.

      flGridMerged=0;
      if(traceLevel >= 2)
    logRASObj.traceExit(className, "processGridCancel", " ");
  }

  /**
   * Uncompress the data and merge with the current live buffer.
   * @param Buffer (The grid buffer to use as the data in)
   */
  void mergeGrid(short[] Buffer)
  {
    int i;
    int o_pos;
    for(i = 0, o_pos = 0; i < 640; i++)
    {
        UpdatePlane[o_pos] = 1;
        // Each grid entry expands into three consecutive cells, so 640 entries cover 1920 cells.
        // Example: the entry 0x000F sets the second cell to 0x0C and the third to 0x0C.
        GridPlane[o_pos] = (char)((Buffer[i] & 0x0020) >> 3);
        GridPlane[o_pos++] |= (char)((Buffer[i] & 0x0010) >> 1);

        UpdatePlane[o_pos] = 1;
        GridPlane[o_pos] = (char)((Buffer[i] & 0x0008) >> 1);
        GridPlane[o_pos++] |= (char)((Buffer[i] & 0x0004) << 1);

        UpdatePlane[o_pos] = 1;
        GridPlane[o_pos] = (char)((Buffer[i] & 0x0002) << 1);
        GridPlane[o_pos++] |= (char)((Buffer[i] & 0x0001) << 3);
    }
  }


        /**
         * get NLS attribute for the character in the position 
         */
        short getNLSbyte(int position) {
                // Outside a DBCS session there is no NLS data, so 0 is returned.
                if (!DBCSsession)
                        return 0x0000;
                else
                        return (short) NLSPlane[position];
        }


        /**
	 * Write 5250 attribute
	 * @param attr- an attribute
         */
	void writeAttribute(short attr) {        
		// Advances the SBA by one with no bound check.
		if (traceLevel >= 2)
			logRASObj.traceEntry(className, "writeAttribute", "0x"+Integer.toHexString(attr));		
		setAttributeToPlanes(attr, currSBA);
		currSBA++;
		if (traceLevel >= 2)
			logRASObj.traceExit(className, "writeAttribute", "");
	}


        int writeExtAttribute(int attrType, int attrValue) {
                if (traceLevel >= 1) 
		        logRASObj.traceEntry(className, "writeExtAttribute", "currSBA="+currSBA+" attr_type="+Integer.toHexString(attrType)+" attr="+Integer.toHexString(attrValue));		

		int rc = 0;

                // Return codes: 1 for an unsupported type or a non-DBCS session, 2 for a bad
                // value, 3 when the SBA is off screen. The SBA is never advanced.
                if (attrValue >= 0x100)
                   return 2;

		if (currSBA >= Size) 
			return 3;

                switch(attrType) {
                     case 5:
                        if(!DBCSsession)
                             return 1;
                        else {
                             switch (attrValue) {
                                case 0x00:
                                     NLSPlane[currSBA] = 0;
                                     break;
                                case 0x80:
                                     NLSPlane[currSBA] = 0x0080;
                                     break;
                                case 0x81:
                                     NLSPlane[currSBA] = 0x0081;
                                     break;
                                default: 
                                     return 2;
                                 }

                                // An NLS change can alter the rest of the screen, so every cell
                                // from the SBA to the end is repainted.
                                trackDBCSUpdatePos(currSBA, Size - currSBA);
                                for(int i = currSBA; i<Size; i++)
                                    UpdatePlane[i] = 1;  // Update everything on screen
                             }
                             break;
                     default: return 1;
                }
                if (traceLevel >= 1) 
		        logRASObj.traceExit(className, "writeExtAttribute", "rc="+Integer.toHexString(rc));
                return rc;
        }

	/**
	 * Sets an attribute character to the parameter planes
	 * @param attr- an attribute to set
         * @param sba - screen position to set the attribute, -1 for the
         * defaults of position 0
         */
	 public void setAttributeToPlanes(short attr, int sba) {        
		
		char fieldPlaneValue = (char) 0;
		int colorPlaneValue = 0;
		int colorAP = 0;
                char tracePlaneValue = (char)(0xe0);
				
		boolean row1Col0Flag = false;
		// -1 keeps the attribute as the default for position 0
		if (sba == -1) {
			row1Col0Flag = true;
			sba = 0;
		}
		if (traceLevel >= 3)
			logRASObj.traceEntry(className, "setAttributeToPlanes", String.valueOf(attr));
		// Attribute bit 0x02 sets bit 0x10 of the field flags. The non-display cases below clear
		// 0x10 and 0x40 again.
		if( (attr & 0x02) == 0x02 )
			tracePlaneValue |= (char)(0x10); 
 
		// Values outside 0x20..0x3F match no case, so the extended, color and color attribute
		// planes get 0.
		switch (attr) {
			case 0x20:
				colorPlaneValue = 2;
				colorAP = 0;
				fieldPlaneValue = (char) 0x08;
				break;
			case 0x21:
				colorPlaneValue = 2;
				colorAP = 0;
				fieldPlaneValue = (char) 0x88;
				break;
			case 0x22:
				colorPlaneValue = 7;
				colorAP = 1;
				fieldPlaneValue = (char) 0x08;
				break;
			case 0x23:
				colorPlaneValue = 7;
				colorAP = 1;
				fieldPlaneValue = (char) 0x88;
				break;
			case 0x24:
				colorPlaneValue = 2;
				colorAP = 0;
				fieldPlaneValue = (char) 0x28;
				break;
			case 0x25:
				colorPlaneValue = 2;
				colorAP = 0;
				fieldPlaneValue = (char) 0xa8;
				break;
			case 0x26:
				colorPlaneValue = 7;
				colorAP = 1;
				fieldPlaneValue = (char) 0x28;
				break;
			case 0x27:
			case 0x2f:
				colorPlaneValue = 2;
				colorAP = 0;
				fieldPlaneValue = (char) 0x00;
				tracePlaneValue &= (char) ~0x50;  // non-display
				break;
			case 0x28:
			case 0x2a:
				colorPlaneValue = 4;
				colorAP = 2;
				fieldPlaneValue = (char) 0x08;
				if (attr == 0x2a)
					fieldPlaneValue |= 0x40;
				break;
			case 0x29:
			case 0x2b:
				colorPlaneValue = 4;
				colorAP = 2;
				fieldPlaneValue = (char) 0x88;
				if (attr == 0x2b)
					fieldPlaneValue |= 0x40;
				break;
			case 0x2c:
			case 0x2e:
				colorPlaneValue = 4;
				colorAP = 2;
				fieldPlaneValue = (char) 0x28;
				if (attr == 0x2e)
					fieldPlaneValue |= 0x40;
				break;
			case 0x2d:
				colorPlaneValue = 4;
				colorAP = 2;
				fieldPlaneValue = (char) 0xa8;
				break;
			case 0x30:
				colorPlaneValue = 3;
				colorAP = 3;
				fieldPlaneValue = (char) 0x18;
				break;
			case 0x31:
				colorPlaneValue = 3;
				colorAP = 3;
				fieldPlaneValue = (char) 0x98;
				break;
			case 0x32:
				colorPlaneValue = 6;
				colorAP = 4;
				fieldPlaneValue = (char) 0x18;
				break;
			case 0x33:
				colorPlaneValue = 6;
				colorAP = 4;
				fieldPlaneValue = (char) 0x98;
				break;
			case 0x34:
				colorPlaneValue = 3;
				colorAP = 3;
				fieldPlaneValue = (char) 0x38;
				break;
			case 0x35:
				colorPlaneValue = 3;
				colorAP = 3;
				fieldPlaneValue = (char) 0xb8;
				break;
			case 0x36:
				colorPlaneValue = 6;
				colorAP = 4;
				fieldPlaneValue = (char) 0x38;
				break;
			case 0x37:
			case 0x3f:
				colorPlaneValue = 2;
				colorAP = 0;
				fieldPlaneValue = (char) 0x10;
				tracePlaneValue &= (char) ~0x50;  // non-display
				break;
			case 0x38:
				colorPlaneValue = 5;
				colorAP = 5;
				fieldPlaneValue = (char) 0x08;
				break;
			case 0x39:
				colorPlaneValue = 5;
				colorAP = 5;
				fieldPlaneValue = (char) 0x88;
				break;
			case 0x3a:
				colorPlaneValue = 1;
				colorAP = 6;
				fieldPlaneValue = (char) 0x08;
				break;
			case 0x3b:
				colorPlaneValue = 1;
				colorAP = 6;
				fieldPlaneValue = (char) 0x88;
				break;
			case 0x3c:
				colorPlaneValue = 5;
				colorAP = 5;
				fieldPlaneValue = (char) 0x28;
				break;
			case 0x3d:
				colorPlaneValue = 5;
				colorAP = 5;
				fieldPlaneValue = (char) 0xa8;
				break;
			case 0x3e:
				colorPlaneValue = 1;
				colorAP = 6;
				fieldPlaneValue = (char) 0x28;
				break;
		}
		
		// a DBCS character is overwritten: repaint the whole screen
		if (DBCSsession && DBCSPlane[sba] != 0x00) {		   
		  UpdatePlane[0] = 1;
                  UpdatePlane[Size - 1] = 1;    
                  trackDBCSUpdatePos(0, Size-1);
		}
		
		if (!row1Col0Flag) {
			HostPlane[sba]  = (char) attr;
			TextPlane[sba]  = ' ';  // clear out character in this pos.
			
			// When the cell already held field flags without bit 0x20, this attribute does not get
			// 0x20 either.
			if ((FieldPlane[sba] & 0x20) != 0x20 &&
							        (FieldPlane[sba] != 0x00))
			     tracePlaneValue &= (char)~0x20;

			// Only the low nibble of the old field flags survives; the upper bits come from this
			// attribute.
			FieldPlane[sba] &= 0xf;
			FieldPlane[sba] |= tracePlaneValue;
		} else {
			// For sba -1 the host, text and field planes are left alone. The extended and color
			// planes at position 0 are still written.
			row1col0ext		= fieldPlaneValue;
			row1col0color		= (char)colorPlaneValue;
			row1col0attrcolor	= (char)colorAP;
		}
		ExfieldPlane[sba] = fieldPlaneValue;
		ColorPlane[sba] = (char)colorPlaneValue;
		ColorAttributesPlane[sba] = (char)colorAP;
		
		UpdatePlane[sba]		= 1;

		// an attribute in a DBCS field takes no DBCS plane data
		if( DBCSsession && (FieldPlane[sba]&0x20) == 0x20 )
			DBCSPlane[sba] =0;

		if (traceLevel >= 3) {
			logRASObj.traceMessage("setAttributeToPlanes exit  ************************ ");
			logRASObj.traceMessage("current SBA     -> " + sba);
			logRASObj.traceMessage("fieldAttribute  -> " + Integer.toHexString(tracePlaneValue));
			logRASObj.traceMessage("fieldPlaneValue -> " + Integer.toHexString(fieldPlaneValue));
			logRASObj.traceMessage("colorPlaneValue -> " + Integer.toHexString(colorPlaneValue));
		}
		if (traceLevel >= 3)
			logRASObj.traceExit(className, "setAttributeToPlanes", "");
       	}       	            	

	/**
	 * Make all the characters in the field to have the same attribute 
	 * as the field attribute
	 */
	public void propagateAttribute() {
		int fieldSBA = 0;
		int nextFieldSBA = 0;
		// The loop ends because the last field sets nextFieldSBA to Size, and getFieldIndex
		// returns -1 for Size.
		for (int i = 0; ((fieldSBA = getFieldIndex(i)) != -1); i = nextFieldSBA) {	
			nextFieldSBA = getFieldIndex(fieldSBA + 1);
			// Field's end is the position before next field or Size
			if (nextFieldSBA == -1)
				nextFieldSBA = Size;
			if (traceLevel >= 3)
				logRASObj.traceMessage(className + "." + "progagateAttributeOnPlanes " + " --- Field:  Start is " + 
							     fieldSBA + ", End is " + (nextFieldSBA - 1));

			// An attribute directly followed by the next attribute has no content cells to fill.
			if (fieldSBA < nextFieldSBA - 1) {			
				for (int j = fieldSBA + 1; (j <= nextFieldSBA - 1); j++) {					
					char ef_tempchgbit = ExfieldPlane[j];
					
					ExfieldPlane[j] = ExfieldPlane[fieldSBA];				// Assign the extended attributes
					ColorPlane[j] = ColorPlane[fieldSBA];    				// Set the color
					ColorAttributesPlane[j] = ColorAttributesPlane[fieldSBA];    		// and color attribute
					
					// keep the marks of characters written with a high byte
					if (((ef_tempchgbit & (1)) == 1) &&
			    			((UpdatePlane[j] & 0x200) == 0x200))
						ExfieldPlane[j] |= 1;
					if(((ef_tempchgbit & 32) == 32) &&
			    			((UpdatePlane[j] & 0x200) == 0x200))	
						ExfieldPlane[j] |= 0x20;			
					
					if( ef_tempchgbit != ExfieldPlane[j] )
						UpdatePlane[j]  |= 1; 	// Mark for repaint
					if ((GridPlane != null) && (GridPlane[j] != '\0')) // Is there a grid character?
						UpdatePlane[j]  |= 1; 	// Mark for repaint
				}
			}
		}
        }

        public int writeString(short s[], int new_size) {
 		int rc = 0;

        if (traceLevel >= 2)
            logRASObj.traceEntry(className, "writeString", s + ", " + new_size);

		StringBuffer traceStr = new StringBuffer();
		if (traceLevel >= 3) {
			logRASObj.traceMessage(className + ".writeString(): Write character string for len = "	+ new_size + " at " + currSBA);
			int myi =0;
			int myLine = 0;
			while (myi<new_size)
			{
			   // trace up to 80 characters per line
			   traceStr.append('<');
				for (; myi<new_size && myLine<80; myLine++, myi++)
				{
					if ((int)(s[myi]) >= 0x20 && (int)(s[myi]) <= 0x7C)
						traceStr.append(String.valueOf((char)(s[myi])));
					else
						traceStr.append(String.valueOf('.'));
				}
				traceStr.append('>');
				logRASObj.traceMessage("-->PS5250: "+traceStr.toString());
				traceStr.setLength(0);
				myLine = 0; // start a new line
			}
		} 

		rc = addChar(currSBA, s, new_size);

		// wrap around so the SBA stays on the screen
		currSBA = (currSBA + new_size) % (Rows * Columns);

        if (traceLevel >= 2)
            logRASObj.traceExit(className, "writeString", String.valueOf(rc));
		return rc;
	}

	public void  endOfRecord() {

    	if (traceLevel >= 2)
	    	logRASObj.traceEntry(className, "endOfRecord", "");

        // Translation must finish before the base class handles the end of record.
        processTranslate();

        super.endOfRecord();

    	if (traceLevel >= 2)
	    	logRASObj.traceExit(className, "endOfRecord", "");

	}
	
	/*
	 * line_selector: bit 0x80 is the direction, the low 5 bits the
	 * number of lines to roll.
	 */
        boolean processRoll (short line_selector, short start_row, short end_row) {

            	boolean rc=true;
		short direction = (short)(line_selector & 0x80);
        	short lines_to_roll = (short)(line_selector & (short)0x1f);
                int columns = (int)Columns;
		// Rejects row 0, end beyond the screen, an empty range, and more lines than fit between
		// the rows. lines_to_roll is at most 31.
		if (end_row >= (short)0x100)
                        return(false);
                else if (start_row == (short)0 || end_row > (short)Rows || end_row <= start_row || lines_to_roll > (short)(end_row - start_row))
                return(false);

		if (lines_to_roll > 0) {
                        short start_pos_to = (short)((start_row-1)*columns);
                        short start_pos_from = (short)((start_row+lines_to_roll-1)*columns);

	    	  	if (direction == (short)0x80) {			                // Roll down
                        	short startPos = start_pos_to;
				short endPos = start_pos_from;
				short moveFrom = startPos;
				short length = (short)(((end_row-start_row+1)-lines_to_roll)*columns);
	
				// Roll down copies from the last cell backwards because source and target overlap.
				// For example, rows 2..5, one line, 80 columns: cells 80..319 move to 160..399,
				// and copying forwards would overwrite cells before they are read.
				for (int movePos = endPos+length-1, moveOldPos = moveFrom+length-1; moveOldPos >= startPos; movePos--, moveOldPos--) {
                			HostPlane[movePos] = HostPlane[moveOldPos];
                			TextPlane[movePos] = TextPlane[moveOldPos];
					ColorPlane[movePos] = ColorPlane[moveOldPos];
					ColorAttributesPlane[movePos] = ColorAttributesPlane[moveOldPos];			
					FieldPlane[movePos] = FieldPlane[moveOldPos];
					ExfieldPlane[movePos] = ExfieldPlane[moveOldPos];
					UpdatePlane[movePos] = 1;

					if (DBCSsession) {
					DBCSPlane[movePos] = DBCSPlane[moveOldPos];
					NLSPlane[movePos] = NLSPlane[moveOldPos];
					}
                        	
				}
			} else {						// Roll up - direction = 0
				short len = (short) ((end_row - start_row + 1 - lines_to_roll) * columns);
                        	// Roll up copies forwards for the same overlap reason. With rows 2..5,
                        	// one line and 80 columns, cells 160..399 move to 80..319. The rows
                        	// left behind keep their old content.
                        	for (int pos_to = start_pos_to, pos_from = start_pos_from; pos_to < start_pos_to + len; pos_to++, pos_from++) {
					HostPlane[pos_to] = HostPlane[pos_from];
					TextPlane[pos_to] = TextPlane[pos_from];
					ColorPlane[pos_to] = ColorPlane[pos_from];
					ColorAttributesPlane[pos_to] = ColorAttributesPlane[pos_from];			
					FieldPlane[pos_to] = FieldPlane[pos_from];
					ExfieldPlane[pos_to] = ExfieldPlane[pos_from];

				  UpdatePlane[pos_to] = 1;

					if (DBCSsession) {
					DBCSPlane[pos_to] = DBCSPlane[pos_from];
					NLSPlane[pos_to] = NLSPlane[pos_from];
					}
					
			        }
                	}
		}
		// Always true once validation passes, including a roll of 0 lines.
		return(rc);
	}

        int eraseToAddress(int new_size, short fillchar) {
        	int rc = 0;
        	if (new_size < currSBA || new_size >= Size)
			return 1;
		else {
			switch(fillchar) {
				case 0 :
				case 255 :
					for (int i = currSBA; i <= new_size; i++) {
						HostPlane[i]  = (char)0x00;		//  \0
						TextPlane[i]  = (char)0x00;		//  \0
						FieldPlane[i] = (char)0x00;		//  \0	// Set fields.
						ExfieldPlane[i] = (char)0x00;
						ColorPlane[i] = (char)0x00;
						ColorAttributesPlane[i] = (char)0x00;
						UpdatePlane[i] = 1;
					}
					if(fillchar == 0 || !DBCSsession) break;
							
				case 5 :  // Erase the DBCS constraint
					if(!DBCSsession)
						rc = 2;
					else
						for(int i = currSBA; i<= new_size; i++) {
							NLSPlane[i] = 0x0000;
							UpdatePlane[i] = 1; }
					break;
						
        			default :
					rc = 2;
                	}
		}
                if (rc == 0)
                	currSBA = new_size + 1;
		return rc;
	}
	

	void resetMDTFields(boolean nondupl_flag) {
        	Field5250 f = null;
               
		if (fft.isEmpty()) 
			return ;
			
		masterMDT = false;
			
		for (int i = 0; i < fft.size(); i++) {
			f = (Field5250)fft.elementAt(i);
			
			if (nondupl_flag == false || (nondupl_flag == true && f.isByPassField() == false)) {
				// The field attribute sits one cell before the field's start; a field starting at
				// 0 uses cell 0.
				int start_pos = (int)f.getStartPos();
				if(start_pos != 0)
				start_pos--;
			  if ((FieldPlane[start_pos] & (char)(1)) == (char)(1)) {
					FieldPlane[start_pos] &= (char)(~(1));  	// Clear the MDT bit
					f.resetMDT();								// and the field's MDT
					}
			}
			// masterMDT is rebuilt from every field, including bypass fields skipped when
			// nondupl_flag is set. An empty table leaves it unchanged.
			if (f.isMDTField())  
					masterMDT = true;
		}
	}

        void clearNonbypassFields(boolean modified_only) {
	
		final boolean MDT_ONLY=true;
        	Field5250 f = null;
               
		if (fft.isEmpty()) 
			return ;
			
		for (int i = 0; i < fft.size(); i++) {
			f = (Field5250)fft.elementAt(i);
			// This reduces to: clear every field, or only fields with MDT set when modified_only
			// is true.
			if ((modified_only == MDT_ONLY && modified_only && f.isMDTField()) 	||
			     modified_only == false) {
			
			     	// eraseField walks the later segments itself, so only the first segment is
			     	// passed.
			     	if (f.isContField() == false || f == f.get1stContField()) {  // Clear field only for the first segment of a cont field
					if (!f.isENPTUISelectionField()&& !f.isENPTUIScrollBarField())
						eraseField(f);
				}
			}
		}
	}

	/**
	 * Erase field on both planes;
	 * @param f - field to erase
	 */
	public boolean eraseField(Field5250 f) {
		int startPos       = f.getStartPos();
        	int endPos         = f.getEndPos();
		boolean nls = true, dbcsFlag = true;
	    
		if( f.isByPassField() ) 
			return(false);
		if(f.isDBCSOnlyField() ) {
		   nls = false;
		   dbcsFlag = false;
		}
		else if( f.isDBCSEitherField() ) {
		   if( f.isEitherFieldDBCSOn() ) {
		      nls = false;
		      dbcsFlag = false;
		   }
		}
		else if( f.isDBCSPureField() ) 
		   dbcsFlag = false;


		int endTemp = endPos+1;
		// For DBCS-only fields, and either-fields with DBCS on, the first and last cell of each
		// segment are kept.
		for (int i = startPos + (nls? 0 : 1); i < endTemp - (nls ? 0 : 1); i++) {
		        TextPlane[i] = (char)0x00;
  		        HostPlane[i] = (char)0x00;
                        FieldPlane[i] = (char)0x00;			// Set fields back to null
	  		UpdatePlane[i] = 1;
			if( dbcsFlag && DBCSsession )
	                    DBCSPlane[i] = (char)0x0000;
		}

		if (f.isContField()) {
			Field5250 cp = f;
				
			while (cp != null) {
                    		cp = fft.getNextContFieldSegment(cp);
				if (cp != null) {
                        		int start_pos = cp.getStartPos();
                        		int end_pos = cp.getEndPos();
					// Later segments clear text and host data only. Their FieldPlane is kept.
					for (int i = start_pos + (nls? 0 : 1); i <= end_pos - (nls ? 0 : 1); i++) {
                        			TextPlane[i] = (char)0x00;
						HostPlane[i] = (char)0x00;
					  UpdatePlane[i] = 1;

					  if( dbcsFlag && DBCSsession )
					    DBCSPlane[i] = (char)0x0000;
                        		}
				}
			}
		}

		// Erasing counts as a change, so the field is marked modified. Bypass fields returned
		// false above without this.
		setMDT(f);
            	
		return(true);
	}


	/**
	 * Return false and move the cursor to the failing position if a
	 * mandatory enter field check fails, true otherwise
	 */
	protected boolean performMandatoryEnterFieldCheck() {
		int found_sba = 0;
		 
		// A nonzero result is the SBA where the cursor goes.
		if ((found_sba = fft.checkMandatoryFieldCheck()) != 0) {
			cursorSBA = found_sba;
      			keyProcessed = true; 
			return(false);
		}
		return(true);	
		
	}

	void setMasterMDT(boolean mdt) {
		masterMDT = mdt;
	}

	boolean getMasterMDT() {
		return masterMDT;
	}


   public int getCurrentSBA()
   {
      return currSBA;
   }

   public void setCurrentSBA(int sba)
   {
      setPosition(sba);
   }

	/**
	 * Get index of the next field attribute
	 * starting from the parameter
	 * @param position - the starting index
	 */	
	private int getFieldIndex(int position) {
		int sbaIndex = -1;

		if ( (position < 0) || (position >= Size) ) 
			return(sbaIndex);

		// position 0 without a field attribute counts as a field start
		if( (position != 0 || FieldPlane[0] != 0) ) {
			for (int i = position; i < Size; i++) 
				if ((FieldPlane[i] != (char)0x00) && HostPlane[i] >= ' ' && HostPlane[i] <= '?') {
					sbaIndex=i;
					break;
				}
		}
		else
			sbaIndex = 0;

        	return sbaIndex;
	}

	/**
	 * Add characters at a screen position on every plane
	 * @param position - screen position to set the first character
	 * @param chr - the characters
	 * @param len - a number of characters
	 */
	public int addChar(int position, short chr[], int len) {

		int i = 0;
		boolean dbcs_state_change = false;

                if (traceLevel >= 2)
                    logRASObj.traceEntry(className, "addChar", String.valueOf(position)+ ", " + String.valueOf(chr) + ", "+ len);

		// position may equal Size only with len 0. len must fit both the screen and chr.
		if (position < 0 || position > Size || len < 0 || len > Size - position || len > chr.length)
			return 1;

		// mark the written range for repaint
		 if( DBCSsession )
		      trackDBCSUpdatePos(position, len);

		for( int index = 0; index < len; index++ ) {

			if (DBCSsession ) {
				// shift out or shift in
				if((chr[index] == 0x0E) || (chr[index] == 0x0F))  {
					dbcs_state_change = true;
					Field5250 f = fft.getField(position + index);
					if (f != null)
					   if (f.getStartPos() == position + index)
  					      if (f.isDBCSEitherField())
					         f.setEitherFieldDBCSOn(true);
				}

				// Check for DBCS field
				if (DBCSPlane[position + index] != 0x00) 
					dbcs_state_change = true;
				
				// Check for DBCS field
				if (FieldPlane[position + index] != 0x00) 
					dbcs_state_change = true;
			}

			
			if( (chr[index] >= 0x20) && ((int)(chr[index]) <= 0x3f)) { //is a attribute

                        	// don't overwrite the border attributes of ENPTUI windows
                        	if (!bENPTUI || (bENPTUI && !isPositionAtBorderAttributes(position+index)))
                        		setAttributeToPlanes(chr[index], position + index);         // set field attribute to the parameter planes
				// The caller's array is changed here: the attribute byte becomes a blank, so the
				// TextPlane loop below translates it as a space and never as the attribute value.
				chr[index] = 0x20;
				continue;
			}

			// set it to all planes
			HostPlane[position + index] = (char) chr[index];
			FieldPlane[position + index] = (char)0x00;
			// set it to the update plane and exfield plane
			if ( (chr[index] & 0xFF00) == 0 ) {	
				ExfieldPlane[position + index] = 0x00;
				UpdatePlane[position + index] 		= 1;
			} else {
				ExfieldPlane[position + index] = 0x01;  // Double byte
				UpdatePlane[position + index] 		= 0x201;
			}
		} // end for loop


		// Only SBCS sessions fill TextPlane here. 0x1C and 0x1E are shown as '*' and ';' instead
		// of being translated through the codepage.
		if( !DBCSsession )
			for (i = 0; i < len; i++)
				if (chr[i] == 0x1C)
					TextPlane[position + i] = '*';
				else if (chr[i] == 0x1E)
					TextPlane[position + i] = ';';
				else
					TextPlane[position + i] = (char) codepage.sb2uni((short) (chr[i] & 0x00ff));
		else
			if( dbcs_state_change ) trackDBCSUpdatePos(0, Size-1);
		
		// repaint the whole screen
		if (DBCSsession && dbcs_state_change) {
		  UpdatePlane[0] = 1;
                  UpdatePlane[Size - 1] = 1;
		}

		// Position 0 without its own attribute takes the defaults kept by
		// setAttributeToPlanes(attr, -1).
		if (position == 0 && FieldPlane[position] == (char)0x00) {	// Col. 0, Row 0 no field attr.
			ColorPlane[position] = row1col0color;
			ColorAttributesPlane[position] = row1col0attrcolor;
			ExfieldPlane[position] = row1col0ext;
		}

		if (traceLevel >= 2)
                	logRASObj.traceExit(className, "addChar", String.valueOf(0));

		// Once the range checks pass, the result is always 0.
		return 0;
	}



	// This routine inputs a new char into the field.  Returns the number of
	// positions the cursor is to be advanced, or a negative error code.
	protected int inputChar(Field5250 field, char newChar) {
	
		int				fieldStartPos = field.getStartPos();
		int				fieldEndPos = field.getEndPos();
		int				cursorAdv = 0;	// cursor advance num pos
		int				editErrCode = 0;
		boolean			dbcsChar;
		Field5250		nextField;
		int 			endAdjust = 0;
		int				cursorEndPos = 0;
	
		if(traceLevel >=2)
			logRASObj.traceEntry(className,"InputChar","newChar="+newChar);
	
		// check to see if it's a DBCS char
		dbcsChar = CodePage.IsDBCSChar(newChar);
	
		if(DBCSsession) {
			// first - check for valid DBCS char
			if((editErrCode = checkDBCSField(field, fieldStartPos, fieldEndPos, dbcsChar)) != 0)
				return editErrCode;

			// performs the lower-to-upper for DBCS if needed
			if (!codepage.isValidChar(newChar)) {
				// An invalid char returns 0, not a negative code, so callers see no advance and no
				// error code from this method.
				setErrorCode((short) 39);
				return 0;
			}
		
			newChar = codepage.toUpper(newChar);
		}
	
		// check the field type for incompatible SBC data
		if((editErrCode = checkSBCSField(field, newChar)) != 0)
			return editErrCode;

	
		// Convert to upperCase if monocase field and SBC data
		if(field.isMonocaseField() && (!dbcsChar))
				newChar = Character.toUpperCase(newChar);


		if(!DBCSsession) {
			putSBChar(cursorSBA, newChar);
			cursorAdv = 1;


		} else if(dbcsChar) {
			// end position of the last segment of a continued field
			if(field.isContField())
				cursorEndPos = ((Field5250)(fft.getContFieldChain(field)).lastElement()).getEndPos();

			// determine if its a DBCS pure field
			if(field.isDBCSPureField()) {
				if(IsDBCSChar(cursorSBA)) {  ////////////////// DBCS
					putDBChar(cursorSBA, newChar);
					cursorAdv = 2;
				}
			} else {
			
				// go through all possible scenarios for DBCS
			
				if(IsSBCSChar(cursorSBA)) {  ////////////////// SBCS
				
					if(IsSBCSChar(cursorSBA + 1)) {  /////////////// SBCS SBCS
					
						if(IsSBCSChar(cursorSBA + 2)) {  //////////////////  SBCS SBCS SBCS
						
							if(IsSBCSChar(cursorSBA + 3)) { //////////// SBCS SBCS SBCS SBCS
								// The DBCS char takes two positions between a new SO and SI: SO at
								// cursor, char at +1 and +2, SI at +3. The advance of 3 leaves the
								// cursor on the SI so the next DBCS char can extend the run.
								putSO(cursorSBA);
								putDBChar(cursorSBA + 1, newChar);
								putSI(cursorSBA + 3);
								cursorAdv = 3;
							
							} else if(IsSOChar(cursorSBA + 3)) {  ////////////////// SBCS SBCS SBCS SO
								if(IsSIChar(cursorSBA + 4)) {  //////////////// SBCS SBCS SBCS SO SI
									putSO(cursorSBA);
									putDBChar(cursorSBA + 1, newChar);
									putSI(cursorSBA + 3);
									putSBChar(cursorSBA + 4, ' ');
									cursorAdv = 3;

								} else if(IsDBC00(field, cursorSBA + 4)) {  //////// SBCS SBCS SBCS SO NULL
									putSO(cursorSBA);
									putDBChar(cursorSBA + 1, newChar);
									putSI(cursorSBA + 3);
									putSBChar(cursorSBA + 4, ' ');
									putSO(cursorSBA + 5);
								
									cursorAdv = 3;
								}
							
							} else if((fieldEndPos + 1) == (cursorSBA + 3)) { 
								// end of this segment: continue in the next segment of the chain
								if(cursorEndPos <= fieldEndPos)
									return -2147483643;

								nextField = fft.getNextContFieldSegment(field);
							
								// set the cursor position for the next field
								cursorSBA = nextField.getStartPos();

								// The returned advance is relative to the new cursorSBA in the
								// next segment, and may be a negative error code, which then skips
								// setMDT below.
								cursorAdv = inputChar(nextField, newChar);
							}	
						} else if(IsSOChar(cursorSBA + 2)) {  ////////////////// SBCS SBCS SO
							putSO(cursorSBA);
							putDBChar(cursorSBA + 1, newChar);
							cursorAdv = 3;

						} else if((fieldEndPos + 1) == (cursorSBA + 2)) {  
							// end of this segment: continue in the next segment of the chain
							if(cursorEndPos <= fieldEndPos)
								return -2147483643;
							
							nextField = fft.getNextContFieldSegment(field);
							
							// set the cursor position for the next field
							cursorSBA = nextField.getStartPos();

							cursorAdv = inputChar(nextField, newChar);
						}
					
					} else if(IsSOChar(cursorSBA + 1)) {  ////////////////// SBCS SO
					
						if(IsSIChar(cursorSBA + 2)) { //////////// SBCS SO SI
							if(IsSBCSChar(cursorSBA + 3)) { ///////////// SBCS SO SI SBCS
								putSO(cursorSBA);
								putDBChar(cursorSBA + 1, newChar);
								putSI(cursorSBA + 3);
								cursorAdv = 3; 

							} else if(IsSOChar(cursorSBA + 3)) {  ////////// SBCS SO SI SO
								if(IsSIChar(cursorSBA + 4)) {
									putSO(cursorSBA);
									putDBChar(cursorSBA + 1, newChar);
									putSI(cursorSBA + 3);
									putSBChar(cursorSBA + 4, ' ');
									cursorAdv = 3; 
							 
								} else if(IsDBC00(field, cursorSBA + 4)) {
									putSO(cursorSBA);
									putDBChar(cursorSBA + 1, newChar);
									putSI(cursorSBA + 3);
									putSBChar(cursorSBA + 4, ' ');
									putSO(cursorSBA + 5);
									cursorAdv = 3; 
								}
					 		} else if((fieldEndPos + 1) == (cursorSBA + 3)) {
								// end of this segment: continue in the next segment of the chain
								if(cursorEndPos <= fieldEndPos)
									return -2147483643;
							
								nextField = fft.getNextContFieldSegment(field);
								
								// set the cursor position for the next field
								cursorSBA = nextField.getStartPos();

								cursorAdv = inputChar(nextField, newChar);
							}	
						} else if(IsDBC00(field, cursorSBA + 2)) { //////////// SBCS SO NULL
						
							if(IsSIChar(cursorSBA + 4)) {
								putSO(cursorSBA);
								putDBChar(cursorSBA + 1, newChar);
								putSI(cursorSBA + 3);
								putSBChar(cursorSBA + 4, ' ');
								cursorAdv = 3; 
						 
							} else if(IsDBC00(field, cursorSBA + 4)) {
								putSO(cursorSBA);
								putDBChar(cursorSBA + 1, newChar);
								putSI(cursorSBA + 3);
								putSBChar(cursorSBA + 4, ' ');
								putSO(cursorSBA + 5);
								cursorAdv = 3; 	
							}
						}	
					} else if((fieldEndPos + 1) == (cursorSBA + 1)) {
						/////////////////// SBCS  END
						// end of this segment: continue in the next segment of the chain
						if(cursorEndPos <= fieldEndPos)
							return -2147483643;

						nextField = fft.getNextContFieldSegment(field);
							
						// set the cursor position for the next field
						cursorSBA = nextField.getStartPos();

						cursorAdv = inputChar(nextField, newChar);
					}				
				} else if(IsSOChar(cursorSBA)) { ////////////// SO
	
					if(IsSIChar(cursorSBA + 1)) {  /////////////////// SO SI
					
						if(IsSBCSChar(cursorSBA + 2)) {  /////////////// SO SI SBCS
						
							if(IsSBCSChar(cursorSBA + 3)) {  ////////////////// SO SI SBCS SBCS
								putSO(cursorSBA);
								putDBChar(cursorSBA + 1, newChar);
								putSI(cursorSBA + 3);							
								cursorAdv = 3;
						
							} else if(IsSOChar(cursorSBA + 3)) {  ////////////// SO SI SBCS SO
								if(IsSIChar(cursorSBA + 4)) {
									putSO(cursorSBA);
									putDBChar(cursorSBA + 1, newChar);
									putSI(cursorSBA + 3);
									putSBChar(cursorSBA + 4, ' ');
									cursorAdv = 3;
								
								} else if(IsDBC00(field, cursorSBA + 4)) {
									putSO(cursorSBA);
									putDBChar(cursorSBA + 1, newChar);
									putSI(cursorSBA + 3);
									putSBChar(cursorSBA + 4, ' ');
									putSO(cursorSBA + 5);
									cursorAdv = 3; 
								}
					 		} else if((fieldEndPos + 1) == (cursorSBA + 3)) {
								// end of this segment: continue in the next segment of the chain
								if(cursorEndPos <= fieldEndPos)
									return -2147483643;
							
								nextField = fft.getNextContFieldSegment(field);
									
								// set the cursor position for the next field
								cursorSBA = nextField.getStartPos();

								cursorAdv = inputChar(nextField, newChar);
							}	
						} else if(IsSOChar(cursorSBA + 2)) { ///////////// SO SI SO
							putSO(cursorSBA);
							putDBChar(cursorSBA + 1, newChar);	// put DBCS char start at 1st open space
							cursorAdv = 3; 

						} else if((fieldEndPos + 1) == (cursorSBA + 2)) {
							// end of this segment: continue in the next segment of the chain
							if(cursorEndPos <= fieldEndPos)
								return -2147483643;
						
							nextField = fft.getNextContFieldSegment(field);
								
							// set the cursor position for the next field
							cursorSBA = nextField.getStartPos();

							cursorAdv = inputChar(nextField, newChar);
						}	
					} else if(IsDBC00(field, cursorSBA + 1)) { //////////////// SO NULL
						putSO(cursorSBA);
						putDBChar(cursorSBA + 1, newChar);
						cursorAdv = 3; 	
					}
					
				} else if(IsSIChar(cursorSBA)) {   ///////////// SI
				
					if(IsSBCSChar(cursorSBA + 1)) {  /////////////// SI SBCS
					
						if(IsSBCSChar(cursorSBA + 2)) {   ////////////// SI SBCS SBCS
							putDBChar(cursorSBA, newChar);	
							putSI(cursorSBA + 2);	
							cursorAdv = 2;
						
						} else if(IsSOChar(cursorSBA + 2)) {   ////////////// SI SBCS SO
							if(IsSIChar(cursorSBA + 3)) {   ////////////// SI SBCS SO SI
								putDBChar(cursorSBA, newChar);	 
								putSI(cursorSBA + 2);	
								putSBChar(cursorSBA + 3, ' ');
								cursorAdv = 2;
							
							} else if(IsDBC00(field, cursorSBA + 3)) {   ////////////// SI SBCS SO NULL
								putDBChar(cursorSBA, newChar);	
								putSI(cursorSBA + 2);	
								putSBChar(cursorSBA + 3, ' ');
								putSO(cursorSBA + 4);
								cursorAdv = 2;
							}
					 	} else if((fieldEndPos + 1) == (cursorSBA + 2)) {
							// end of this segment: continue in the next segment of the chain
							if (cursorEndPos <= fieldEndPos)
								return -2147483643;
							
							nextField = fft.getNextContFieldSegment(field);
								
							// set the cursor position for the next field
							cursorSBA = nextField.getStartPos();
						
							cursorAdv = inputChar(nextField, newChar);
						}	

					} else if(IsSOChar(cursorSBA + 1)) {   ////////////// SI SO
						putDBChar(cursorSBA, newChar);	// put DBCS char start at 1st open space
						cursorAdv = 2;
				
					} else if((fieldEndPos + 1) == (cursorSBA + 1)) {
						/////////////////// SI  END	
						// end of this segment: continue in the next segment of the chain
						if(cursorEndPos <= fieldEndPos)
							return -2147483643;
						
						nextField = fft.getNextContFieldSegment(field);
							
						// set the cursor position for the next field
						cursorSBA = nextField.getStartPos();
					
						cursorAdv = inputChar(nextField, newChar);
					}	
				} else if(IsDBC00(field, cursorSBA)) {  /////////// NULL (open space)
					putDBChar(cursorSBA, newChar);
					cursorAdv = 2;
				}	
			}
		
		} else {
	
			if(IsSBCSChar(cursorSBA)) {  ////////////////// SBCS
				putSBChar(cursorSBA, newChar);
				cursorAdv = 1;
		
			} else if(IsSOChar(cursorSBA)) {  ////////////////// SO
				if(IsSIChar(cursorSBA + 1)) { //////////// SO SI
					putSBChar(cursorSBA, newChar);
					putSBChar(cursorSBA + 1, ' ');
					cursorAdv = 1;
				
				} else if(IsDBC00(field, cursorSBA + 1)) {  ///////////// SO NULL 
					putSBChar(cursorSBA, newChar);
					putSBChar(cursorSBA + 1,' ');	
					putSO(cursorSBA + 2);
					cursorAdv = 1;
				}
			} else if(IsSIChar(cursorSBA)) {  /////////////// SI
			
				if(IsSBCSChar(cursorSBA + 1)) {  //////////////// SI SBCS
					// With the cursor on an SI, the SI stays at the cursor and the char goes after
					// it, so the advance is 2.
					putSI(cursorSBA);
					putSBChar(cursorSBA + 1, newChar);
					cursorAdv = 2;
				
				} else if(IsSOChar(cursorSBA + 1)) {  ////////////// SI SO
					if(IsSIChar(cursorSBA + 2)) {  //////////// SI SO SI
						putSI(cursorSBA);
						putSBChar(cursorSBA + 1, newChar);
						putSBChar(cursorSBA + 2, ' ');
						cursorAdv = 2;
					
					} else if(IsDBC00(field, cursorSBA + 2)) { /////////////// SI SO NULL
						putSI(cursorSBA);
						putSBChar(cursorSBA + 1, newChar);
						putSBChar(cursorSBA + 2, ' ');
						putSO(cursorSBA + 3);
						cursorAdv = 2;
					}
				} else if((fieldEndPos + 1) == (cursorSBA + 1)) { /////////////// SI  END
					// end of this segment: continue in the next segment of the chain
					if (cursorEndPos <= fieldEndPos)
						return -2147483547;
				
					nextField = fft.getNextContFieldSegment(field);							
					// set the cursor position for the next field
					cursorSBA = nextField.getStartPos();
								
					cursorAdv = inputChar(nextField, newChar);
				}	

			} else if(IsDBC00(field, cursorSBA)) {  //////////////// NULL
		
				if(IsSIChar(cursorSBA + 2)) { //////////// NULL SI
					// A DBCS null spans two positions, so the SI closes the DBCS run at the cursor
					// and the SBCS char fills the second half; a second null after it becomes a
					// blank plus a new SO.
					putSI(cursorSBA);
					putSBChar(cursorSBA + 1, newChar);
					putSBChar(cursorSBA + 2, ' ');
					cursorAdv = 2;
				
				} else if(IsDBC00(field, cursorSBA + 2)) {   ///////////// NULL NULL
					putSI(cursorSBA);
					putSBChar(cursorSBA + 1,newChar);
					putSBChar(cursorSBA + 2,' ');
					putSO(cursorSBA + 3);
					cursorAdv = 2;
				}
			} else if(FieldPlane[cursorSBA]!='\0') {  ////////////// ALL other
				// all normal cases ... in a field
				putSBChar(cursorSBA, newChar);
				cursorAdv = 1;
			}
		}
	
		// A result of 0 (no pattern matched, or an invalid char) writes nothing and leaves the
		// modified flag alone.
		if(cursorAdv > 0)  // must have entered a field
			setMDT(field);
	
		// skip a trailing SI that sits just before a field attribute
		if(cursorAdv > 0) {
			// Reads the plane after the writes above, so the SI just written can be skipped when a
			// field attribute follows it; for the continued field case cursorSBA already points
			// into the next segment.
			if(IsSIChar(cursorSBA + cursorAdv) && (IsFA(cursorSBA + cursorAdv + 1))) {
				cursorAdv = cursorAdv + 1;
			}
		}
	
		// adjust the advance cursor
		if(cursorAdv > 0)
			cursorAdv += endAdjust;
	
		if(traceLevel >=2)
			logRASObj.traceExit(className,"InputChar","cursorAdv="+Integer.toHexString(cursorAdv));
		return cursorAdv;
	}



	// This routine inserts a new char into the field.  Returns the number of
	// positions the cursor is to be advanced, or a negative error code.
	protected int insertChar(Field5250 field, char newChar) {
		int				cursorAdv = -2147483630;// cursor advance num pos
		int				editErrCode = 0, 
					fieldStartPos = 0,
					fieldEndPos = 0,
					i;
		boolean			dbcsChar;
  	    int[]			list = new int[2];
		short[]			saved;
		int 			endAdjust = 0;
		Vector			contChainChars = null;
		
		if(traceLevel >=2)
			logRASObj.traceEntry(className,"InsertChar","newChar="+newChar);
	
		// check to see if it's a DBCS char
		dbcsChar = CodePage.IsDBCSChar(newChar);
		fieldStartPos = field.getStartPos();
		fieldEndPos = field.getEndPos();
		
		if(DBCSsession) {
			// first - check for valid DBCS char
			if((editErrCode = checkDBCSField(field, fieldStartPos, fieldEndPos, dbcsChar)) != 0)
				return editErrCode;

			// performs the lower-to-upper for DBCS if needed
			if (!codepage.isValidChar(newChar)) {
				setErrorCode((short) 39);
				return 0;
			}
			
			newChar = codepage.toUpper(newChar);
		}

		// check the field type for incompatible SBC data
		if((editErrCode = checkSBCSField(field, newChar)) != 0)
			return editErrCode;

		
		// Adjust fieldEndPos if this field is a signed numeric one, so that the
		// check for room is done properly.
		if(field.isSignedNumericField()) 
			fieldEndPos--;
	
		// Convert to upperCase if monocase field
		if(field.isMonocaseField())
				newChar = Character.toUpperCase(newChar);
	
		// list[0] is the amount the cursor will be advanced, list[1] the room
		// needed for the insert; the rest are the characters to put:
		// 1 = DBCS char, 2 = SBCS char, 3 = blank, 4 = SI, 5 = SO
		if(!DBCSsession) {
			list = new int[] {1, 1, 2};

		} else {

			// These fields end with an SI, so the last position is kept out of the room check.
			if(field.isDBCSOnlyField() || ((field.isDBCSEitherField()) && (field.isEitherFieldDBCSOn())))
				fieldEndPos--;
						
			if(dbcsChar) {
				// determine if its a DBCS pure field
				if(field.isDBCSPureField()) {
					/////////////////// DBCS  
					if(IsDBCSChar(cursorSBA)) { 
						list = new int[] {2, 2, 1};
					}
				} else if(IsSBCSChar(cursorSBA)) {  /////////// SBCS
					list = new int[] {3, 4, 5, 1, 4};
				} else if(IsSOChar(cursorSBA)) {  /////////// SO
					list = new int[] {3, 2, 5, 1};
				} else if(IsSIChar(cursorSBA)) {  /////////// SI
					list = new int[] {2, 2, 1};
				} else if(IsDBC00(field, cursorSBA)) {  /////////// NULL
					list = new int[] {2, 2, 1};
				}
			} else if(IsSBCSChar(cursorSBA)) {  /////////// SBCS
				list = new int[] {1, 1, 2};
			} else if(IsSOChar(cursorSBA)) {  /////////// SO
				list = new int[] {1, 1, 2};
			} else if(IsSIChar(cursorSBA)) {  /////////// SI
				list = new int[] {2, 1, 4, 2};
			} else if(IsDBC00(field, cursorSBA)) {  /////////// NULL
				list = new int[] {2, 3, 4, 2, 5};
			}
		}

		// If no case matched, list keeps its initial zeros and the insert is refused.
		if(list[0]<=0) // if no room left/cant insert
			return -2147483630;
		
		cursorAdv= list[0];

		// save the host chars of every segment of an open DBCS continued
		// field so the edit can be undone
		if(DBCSsession) {
			if(field.isContField() && field.isDBCSOpenField()) {
				contChainChars = new Vector(20);
				Vector allFields = fft.getContFieldChain(field);
				
				for(i = 0; i < allFields.size(); i++) {
					Field5250 thisField = (Field5250)allFields.elementAt(i);
					saved = new short[thisField.getLength()];

					int thisStartPos = thisField.getStartPos();
					for(int k = 0; k < saved.length; k++) {
						saved[k] = (short)(HostPlane[thisStartPos + k]);
					}	
					contChainChars.addElement(saved);
				}
			}	
		}

		// reserve enough room for the insert
		if(!reserveRoomForInsert(field, fieldEndPos, list[1], cursorSBA))
			return -2147483630;
		
		i = cursorSBA;
		// start at the list position.
		for(int j = 2; j < list.length; j++) {
			switch(list[j]) {
				// A DBCS char fills two positions, hence the second increment.
				case 1: putDBChar(i++, newChar);
				        i++;
						break;
				case 2: putSBChar(i++, newChar);
						break;
				case 3: putSBChar(i++, ' ');
						break;
				case 4: putSI(i++);
						break;
				case 5: putSO(i++);
						break;
			}
		}


		// undo the edit if the open DBCS continued field can't take it
		if(DBCSsession) {
	
			if(field.isContField() && field.isDBCSOpenField()) {
				if(!processCharWithDBCSOpenContField(field)) {
					// throw out edit
					Vector allFields = getFieldFormatTable().getContFieldChain(field);
					
					for(i = 0; i < allFields.size(); i++) {
						Field5250 thisField = (Field5250)allFields.elementAt(i);
						int fieldFullLength = thisField.getLength();
						saved = (short[])contChainChars.elementAt(i);
						addChar(thisField.getStartPos(), saved, fieldFullLength);
					}
					
					// The host plane was restored directly, so the text plane is refreshed from
					// it.
					processTranslate();		
					// can't insert
					return -2147483630;
				}
			}
		}
	
		setMDT(field);

		// skip a trailing SI that sits just before a field attribute
		if(cursorAdv > 0) {
			if(IsSIChar(cursorSBA + cursorAdv) && (IsFA(cursorSBA + cursorAdv + 1))) {
				cursorAdv = cursorAdv + 1;
			}
		}
	
		// adjust the advance cursor
		cursorAdv += endAdjust;

		if(traceLevel >=2)
			logRASObj.traceExit(className,"InputChar","cursorAdv="+Integer.toHexString(cursorAdv));

		return cursorAdv;
	}




	private int				checkDBCSField(Field5250 field, int fieldStartPos, int fieldEndPos, boolean dbcsChar) {
		int		i, editErrCode = 0;
		
		// first - check for valid DBCS char
		if(field.isDBCSOnlyField() || field.isDBCSPureField()  ) {
			if(!dbcsChar)
				return -2147483552;
							
		} else if(field.isDBCSOpenField())
			; // no check for open fields
	
		else if(field.isDBCSEitherField()) {
			if(field.isEitherFieldDBCSOn()) {
				if(!dbcsChar) {
					// valid only if the current cursor is in the DBCS field's first position
					if(cursorSBA == fieldStartPos + 1) {
						// clear the field to nulls
						for(i = fieldStartPos;i != fieldEndPos + 1;i++) {
							putSBChar(i, '\0');
						}
						cursorSBA = fieldStartPos;
				
						// switch the either field to SBCS
						field.setEitherFieldDBCSOn(false);
						setMDT(field);
						return editErrCode;
					} else
						return -2147483552;
				}
			} else {
				if(dbcsChar) {
					// fill the field with SO, DBCS nulls and SI
					if(cursorSBA == fieldStartPos) {
						putSO(fieldStartPos);
						// The loop steps two positions at a time and stops only on equality, so
						// the field must have an even length (start 10, end 15 gives nulls at 11
						// and 13 and SI at 15); any other length walks past fieldEndPos.
						for(i = fieldStartPos + 1;i != fieldEndPos;i += 2) {
							putDBChar(i, '\0');
						}
						putSI(fieldEndPos);
						cursorSBA = fieldStartPos;
				
						// switch the either field to DBCS
						field.setEitherFieldDBCSOn(true);
						setMDT(field);
						return editErrCode;
					} else
						return -2147483551;
				}
			}
		} else if(dbcsChar)
			return -2147483551;	// DBCS character not allowed
	
		return editErrCode;
	}

	
	
	protected int			checkSBCSField(Field5250 field,char newChar) {

		// The checks are ordered, and only the first matching field type applies.
		if(field.isByPassField())	// data cannot be modified
			return -2147483643; 
		
		else if(field.isAlphaOnlyField()) {
			if(!field.checkAlphaOnlyChar(newChar))
				return -2147483640;
		
		} else if(field.isIOFieldField())	// Cannot type in I/O fields
			return -2147483644; 
		
		else if(field.isKanaShiftField()) {
			if(!field.checkKanaShiftChar(newChar))
				return -2147483643;
		
		} else if(field.isDigitsOnlyField()) {
			if(!field.checkDigitsOnlyChar(newChar))
				return -2147483612;
			
		} else if(field.isNumericOnlyField()) {
			if(!field.checkNumericOnlyChar(newChar))
				return -2147483639;
		
		} else if(field.isSignedNumericField()) {
			int fieldEndPos = field.getEndPos();
			
			// only digits allowed
			if(!Character.isDigit(newChar) && newChar != '\0')
				return -2147483632;
								
			// no data allowed in the sign position
			if((cursorSBA == fieldEndPos) && (newChar != '\0'))
				return -2147483631;
		
			// Only reached with '\0' at the sign position; in insert mode an existing sign leaves
			// no room, and the same code as insertChar's no-room result is returned.
			if((cursorSBA == fieldEndPos) && ((TextPlane[cursorSBA] == '+') || (TextPlane[cursorSBA] == '-')) && insertMode ) 
				return -2147483630;
		}
		
		return 0;
	}

  /**
   * Writes one character at pos and marks the cell for repaint. In a DBCS session a double-byte
   * character also fills pos+1, so pos+1 must lie inside the buffer.
   */
  protected void putSBChar(int pos, char ch)
  {
    boolean advancePos = false;

    TextPlane[pos] = ch;

    UpdatePlane[pos] = 1;
    if (DBCSsession)
      DBCSPlane[pos] = 0;

    if (ch == 0)
      HostPlane[pos] = 0;
    else
    {
      if (DBCSsession)
      {
        if (ch == 0x000E)
        {
          HostPlane[pos] = ch;
          TextPlane[pos] = (char)codepage.sb2uni((short)ch);
        }
        else if (ch == 0x000F)
        {
          HostPlane[pos] = ch;
          TextPlane[pos] = (char)codepage.sb2uni((short)ch);
        }
        else if (ch == 0x001C)
        {
          HostPlane[pos] = ch;
          TextPlane[pos] = '*';
        }
        else if (ch == 0x001E)
        {
          HostPlane[pos] = ch;
          TextPlane[pos] = ';';
        }
        else if (CodePage.IsDBCSChar(ch))
        {
          if (ch == 0x271C)
          {
            // These two are stored as the host 0x1C or 0x1E pair, and the text uses the full-width
            // form of the '*' or ';' shown for the single-byte codes.
            HostPlane[pos] = 0x001C;
            HostPlane[pos+1] = 0x001C;
            TextPlane[pos] = (char)0xFF0A;
            TextPlane[pos+1] = (char)0xFF0A;
          }
          else if (ch == 0x271E)
          {
            HostPlane[pos] = 0x001E;
            HostPlane[pos+1] = 0x001E;
            TextPlane[pos] = (char)0xFF1B;
            TextPlane[pos+1] = (char)0xFF1B;
          }
          else
          {
            byte[] db = new byte[2];
            byte[] udb = codepage.uni2db((short)ch);   //to bank 0 host 
            HostPlane[pos] = (char)(udb[0] & 0x00FF);
            // TextPlane[pos] already holds ch from the first assignment, so both halves carry the
            // same Unicode character.
            TextPlane[pos+1] = ch;
            HostPlane[pos+1] = (char)(udb[1] & 0x00FF);
          }

          UpdatePlane[pos+1] = 1;
          advancePos = true;
        }
        else
          HostPlane[pos] = (char)codepage.uni2sb((short)ch);
      }
      else
        HostPlane[pos] = (char)codepage.uni2sb((short)ch);
    }

    // A character written over a field attribute cell removes that attribute. Attributes are then
    // propagated again, and the first and last cells are flagged so the whole screen repaints.
    if (FieldPlane[pos] != 0)
    {
      FieldPlane[pos] = 0;
      if (advancePos)
      {
        if (FieldPlane[pos+1] != 0)
          FieldPlane[pos+1] = 0;
      }

      propagateAttribute();     

      UpdatePlane[0] = 1;
      UpdatePlane[GetSize()-1] = 1;
    }

    if (traceLevel >= 3)
    {
      int p = pos;
      logRASObj.traceMessage("putSBChar KeyIn POS=>" + p + " T1=" + Integer.toHexString((int)(TextPlane[p]))
      + " H1=" + Integer.toHexString((int)(HostPlane[p])));
    }
  }

  protected void putDBChar(int pos, char ch)
  {
    putSBChar(pos, ch);
    // This must follow putSBChar, which clears DBCSPlane[pos]. C0 marks the first half and 80 the
    // second.
    DBCSPlane[pos] = (char)0x00C0;
    if (ch == 0)
      putSBChar(pos + 1, ch);
    DBCSPlane[pos+1] = (char)0x0080;

    if (traceLevel >= 3)
    {
      int p = pos;
      logRASObj.traceMessage("putDBChar KeyIn POS=>" + p + " T1=" + Integer.toHexString((int)(TextPlane[p]))
      + " T2=" + Integer.toHexString((int)(TextPlane[p+1])) + " H1=" + Integer.toHexString((int)(HostPlane[p]))
      + " H2=" + Integer.toHexString((int)(HostPlane[p+1])) + " H+=" + Integer.toHexString((int)(HostPlane[p+2])) 
      + " D1=" + Integer.toHexString((int)(DBCSPlane[p])) + " D2=" + Integer.toHexString((int)(DBCSPlane[p+1])));
    }
  }

  protected void putSO(int pos)
  {
    putSBChar(pos, (char)0x000E);
    // SO is marked 0x20 and SI 0x10; IsInDBCSSubfield scans for exactly these marks.
    DBCSPlane[pos] = (char)0x0020;
  }

  protected void putSI(int pos)
  {
    putSBChar(pos, (char)0x000F);
    DBCSPlane[pos] = (char)0x0010;
  }

  private boolean IsDBC00(Field5250 field, int pos)
  {
    if (IsInDBCSSubfield(field, pos))  
      if (IsDBCSChar(pos))
        return true;
    return false;
  }

  private boolean IsInDBCSSubfield(Field5250 field, int pos)
  {
    if (!DBCSsession)
      return false;
    if (IsSOChar(pos))
      return false;
    if (IsSIChar(pos))
      return false;
    
    int endPos = field.getEndPos();

    // scan forward to the field end: an SO mark means outside, an SI mark means inside
    for (int i = pos; i <= endPos; i++)
    {
      if (DBCSPlane[i] == 0x20)
      {
        return false;
      }
      else if (DBCSPlane[i] == 0x10)
        return true;
    }
    return false;
  }
  
  public void setMDT(Field5250 field)
  {
    masterMDT = true;    // master MDT

    // at master MDT
    int pos = field.getStartPos();

    // Bit 1 of the attribute cell before the field is the MDT bit. A field starting at 0 has no
    // attribute cell, so only the field object is marked.
    if (pos != 0)
    {
      pos--;
      if (!field.isMDTField())
      {
        FieldPlane[pos] |= 1; // hard code to set MDT
        field.setMDT();
      }
    }
    else
      field.setMDT();

    if (field.isFieldExitRequired())
    {
      boolean fieldExitReqFlag = field.isFieldExitReqFlag();
      if (fieldExitReqFlag == true)
        field.setFieldExitReqFlag(false); // reset FER flag
    }
    
    // if this field is a cont field, set the MDTs on the
    // entire cont field chain.
    if (field.isContField()) 
    {
      Vector fields = fft.getContFieldChain(field);
      Field5250 f;
      for (int i = 0; i < fields.size(); i++)
      {
        f = (Field5250)fields.elementAt(i);
        if (f != field)
        {
          f.setMDT();
          // Only the first segment of the chain gets its attribute cell marked; the other segments
          // are marked on the field object only.
          if (i == 0)
          {
            FieldPlane[f.getStartPos()-1] |= 1;
          }
        }
      }
    }
    else
      return;
  }
  
  protected short[] getBuffer()
  {
    if (traceLevel >= 2)
      logRASObj.traceEntry(className,"getBuffer","");
    short rc[] = new short[Size];

    for (int i = 0; i < Size; i++)
    {
      rc[i] = (short)HostPlane[i];
    }
    if (traceLevel >= 2)
      logRASObj.traceExit(className,"getBuffer", String.valueOf(rc));
    return rc;
  }
  
  boolean addFieldToFFT(short FFW, short FWC[], int nFWC, 
    short DFA, short lastContField)
  {
    Field5250 field = null;
    boolean rc = false;

    if (traceLevel >= 1)
    {
      String parms = "FFW=" + Integer.toHexString(FFW) + " numOfFWCs=" + nFWC + " attr=" + Integer.toHexString(DFA);
      logRASObj.traceEntry(className,"addFieldToFFT", parms);
    }

    field = fft.addFieldToFFT(currSBA, FFW, FWC, nFWC, lastContField);
    if (field != null)
    {
      setAttributeToPlanes(DFA, currSBA);   //DFA at currSBA

      // currSBA is -1 when the field starts at position 0 with no attribute cell in the buffer.
      if (currSBA != -1)        // not at very beginning
      {
        // Moves FFW bits 8 to 10 into attribute bits 1 to 3. For example, FFW 0x4000 shifted gives
        // 0x80, and masking leaves 0, so no bits are added.
        short fc = (short)((field.getFFW() >> 7) & 0x000E);
        
        FieldPlane[currSBA] |= (char)fc;	// turn on BYPASS or INPUT
      	// Bit 0x20 is cleared for every field and set back below only for bypass fields.
      	FieldPlane[currSBA] &= (char)0x00DF; // erase space bit, only if not at home position
  				                                 // to prevent field conflict
                                         
    
        if (field.isMDTField())
        {
          if (field.isFieldExitRequired())
            field.setFieldExitReqFlag(true);

          setMasterMDT(true);
          FieldPlane[currSBA] |= 1; // hard code
        }
  
        if (field.isByPassField())
          FieldPlane[currSBA] |= 0x0020;
      }
      else
      {
        if (IsFA(currSBA+1))
          FieldPlane[0] = 0;
      }

      if (DBCSsession)  // If DBCS session
      {
        int sp = field.getStartPos();
        int ep = field.getEndPos();

        if (field.isDBCSOnlyField()) //DBCS-Only -> SO  [ .... ] SI 
        {
          if (currSBA != -1)
            DBCSPlane[currSBA] |= 0x0008; // FA with SOSI
          // The SO and SI take the first and last cells, so only the cells between them are split
          // into DBCS halves.
          putSO(sp);
          putSI(ep);
          sp++;
          ep--;
          setDBCS12(sp, ep);
        }
        else if (field.isDBCSPureField()) //Pure-DBCS 
        {
          if (currSBA != -1)
            DBCSPlane[currSBA] |= 0x0009; // FA with SOSI &Pure-DBCS
          NLSPlane[sp] = (char)0x0081;  //Dual FA
          NLSPlane[ep] = (char)0x0080;
          setDBCS12(sp, ep);
        }
        else if (field.isDBCSEitherField()) //DBCS-Either
        {
          if (currSBA != -1)
            DBCSPlane[currSBA] |= 0x0010; // FA with Either mode
        }
        else if (field.isDBCSOpenField()) //DBCS-Open
        {
          if (currSBA != -1)
            DBCSPlane[currSBA] |= 0x0018; // FA with Open mode
        }
      }

      // currSBA becomes the field start. The cell just past the field gets a default 0x20
      // attribute unless it lies beyond the buffer or on a border attribute. For example, with
      // currSBA 79 and length 10 it is cell 90.
      currSBA++;
      int endAttrPos = currSBA + field.getLength();
      if (endAttrPos < Size && !isPositionAtBorderAttributes(endAttrPos))
        setAttributeToPlanes((short)0x0020, endAttrPos);

      rc = true;
    }
    if (traceLevel >= 1)
      logRASObj.traceEntry(className,"addFieldToFFT", "rc=" + rc);
    return rc;
  }

  /**
   * Marks cells sp..ep as alternating first (C0) and second (80) halves. With an odd count the
   * last cell is set to 0x08 instead. For example, sp=5 and ep=9 gives C0,80,C0,80 and then 08 at
   * 9.
   */
  void setDBCS12(int sp, int ep)
  {
    int i;
    boolean toggle = true;

    for (i = sp; i <= ep; i++) 
    {
      if (toggle)
      {
        DBCSPlane[i] = 0x00C0;
        toggle = false;
      }
      else 
      {
        DBCSPlane[i] = 0x0080;
        toggle = true;
      }
    }
    if (!toggle)
    {
      DBCSPlane[i - 1] = 0x0008;
    }
  }

  public FFT5250 getFieldFormatTable()
  {
    return fft;
  }
  
  //
  // Save/restore
  //
  int saveCurrentScreen(short pendingRead, short pendingAID)
  {
    return(saveScreenInfo(pendingRead, pendingAID, 1));
  }

  void saveMsgLinePosition(int start, int end, boolean singleFFTLine)
  {
    // reset the entire line to blanks on entry
    MsgLinePos = start;
    // currSBA is moved to the message line before saving, so the next addFieldToFFT places its
    // field there.
    currSBA = MsgLinePos;
    int tmpSBA = currSBA;

    // The message line is saved before it is blanked. Type 3 also saves the FFT and starts an
    // empty one, while type 2 keeps the current FFT.
    saveMsgLineIndex = saveScreenInfo((short)0, (short)0, 
      (singleFFTLine ? 3 : 2));

    int i;
    for (i = tmpSBA; i < end; i++)
    {
      HostPlane[i] = 0;
      TextPlane[i] = 0;
      FieldPlane[i] = 0;
      ExfieldPlane[i] = 0;
      ColorPlane[i] = 0;
      ColorAttributesPlane[i] = 0;
      UpdatePlane[i] = 1;
      if (DBCSsession)
      {
        DBCSPlane[i] = 0;
        NLSPlane[i] = 0;
      }
      if (GridPlane != null) 
        GridPlane[i] = 0;
    }
  }
  
  int saveScreenInfo(short pendingRead, short pendingAID, int type)
  {
    int index = 0;
    if (traceLevel >= 1)
    {
      String parms = "type =" + type;
      logRASObj.traceEntry(className,"saveScreenInfo", parms);
    }

    while (index < 10 && saveScreen[index] != null)
      index++;

    if (index < 10)
    {
      // types 1 and 3 also save the FFT and the cursor/keyboard state
      if (type == 1 || type == 3)
      {
        saveScreen[index] = new Save5250(this, fft, cursorSBA, homePos, 
          insertMode, isKeyboardLocked(), 
          pendingRead, pendingAID);
        fft = new FFT5250(this);
      }
      else
        saveScreen[index] = new Save5250(this, homePos, MsgLinePos, Columns);
    }
    else
      index = -1;
      
    if (traceLevel >= 1)
      logRASObj.traceExit(className,"saveScreenInfo", "index=" + index + " " + (index != -1 ? saveScreen[index].toString() : ""));
    
    return(index);
  }

  void restoreSavedScreen(int index)
  {
    restoreScreenInfo(index, 1);
  }

  void restoreMsgLinePosition(boolean singleFFTLine)
  {

    if (MsgLinePos != -1)
    {
      restoreScreenInfo(saveMsgLineIndex, 
        (singleFFTLine ? 3 : 2));
        
      // Both markers are reset together, so a second call does nothing until another save happens.
      MsgLinePos = -1;
      saveMsgLineIndex = -1;

      ((DS5250)(aDS)).clearContention();
    }
  }

  void restoreScreenInfo(int index, int type)
  {
    int start = 0;
    int end = Size;
    DS5250 ds = (DS5250)aDS;

    if (traceLevel >= 1)
    {
      String parms = "index=" + index + " type =" + type;
      logRASObj.traceEntry(className,"restoreScreenInfo", parms);
    }

    if (index < 10 && index != -1)
    {
      if (type == 2)
      {
        start = MsgLinePos;
        end = Columns;    // short line
      }
      saveScreen[index].restoreSavedPlanes(this, start, end);        
      homePos = saveScreen[index].restoreSavedHomePos();
      if (type == 1 || type == 3)
      {
        fft = saveScreen[index].restoreSavedFFT(); 
        cursorSBA = saveScreen[index].restoreSavedCursorSBA(); 
        insertMode = (boolean)saveScreen[index].restoreSavedInsertMode();
        boolean keyboardLocked = (boolean)(saveScreen[index]).restoreSavedKeyboardLocked();
        if (keyboardLocked)
          lockKeyboard(8);
        else
          unlockKeyboard();
        session.GetOIA().setMode(18, insertMode);

        if (type == 1)
        {
          short aid = saveScreen[index].restoreSavedPendingAID();
          short sc = saveScreen[index].restoreSavedPendingRead();
          ds.setPendingReadAndAID(sc, aid);
        }
      }
      // The slot is freed after a restore, so each index can be restored only once.
      saveScreen[index] = null;
      System.gc();
    }
    else
      System.out.println("restoreMsgLinePosition : fatal error");

    if (traceLevel >= 1)
      logRASObj.traceExit(className,"restoreScreenInfo", " ");
  }
  
  int getMsgLinePos()
  {
    return(MsgLinePos);
  }

  public int processCursorMoveEx(int key)
  {
     processCursorMove(key);
     return (cursorSBA);
  }
    
  protected void processCursorMove(int key)
  {
    int oldcursorSBA = cursorSBA;
    Field5250 f = fft.getField(cursorSBA);
    // Cursor left with the field-exit-required flag set only clears the flag, and the cursor stays
    // where it is.
    if (key == 1006 && // cursor left
      f != null && f.isFieldExitReqFlag())
    {
      f.setFieldExitReqFlag(false);
      return;
    }
    Field5250 hiLightField = fft.getActiveHiLightField();

    // When the highlighted field hides the cursor, left and right jump two cells past the field
    // edge and wrap around the buffer ends. Up and down move one row from the saved position, not
    // from cursorSBA.
    if (hiLightField != null && hiLightField.isCursorInvisibleForHiLight())
    {
      if (key == 1006) // cursor left
      {
        cursorSBA = hiLightField.getStartPos()-2;
        if (cursorSBA < 0)
         cursorSBA = Size-1+cursorSBA;
      }
      else if (key == 1007) // cursor right
      {
        cursorSBA = hiLightField.getEndPos()+2;
        if (cursorSBA > Size-1)
          cursorSBA = cursorSBA-(Size-1);
      }
      else
      {
        // restore the cursor position saved for the highlighted field
        int cPos = hiLightField.restoreCursorPosForHiLight();
        if (key == 1004) // cursor up
          cPos = cPos-Columns;
        else
          cPos = cPos+Columns;

        cursorSBA = cPos;
      }

      keyProcessed = true;           
      return;
    }

    if (moveCursor(key) == true)
    {
      if (moveCursorWithMandFillCheck(oldcursorSBA, cursorSBA, true))
        keyProcessed = true;
    }        
  }

  public int processTabEx()
  {
     processTab();
     return (cursorSBA);
  }
    
  protected void processTab()
  {
    int oldcursorSBA = cursorSBA;
    int cursor = cursorSBA;
    int pos = fft.nextNonByPassInputFieldPos(cursor);

    if (pos != -1)
      cursorSBA = pos;

    // In _ConstructOnPS mode, consider the one line selection field as one position 
    Field5250 selField = fft.getField(cursorSBA);
    if (selField != null && selField.isENPTUISelectionField() && ex5250 != null) //is One line selection field
    {
      cursorSBA = ex5250.tabToChoiceText(selField,cursorSBA);
    }
    moveCursorWithMandFillCheck(oldcursorSBA, cursorSBA, true);
    keyProcessed = true;
  }
  
  protected void processBackspace()
  {
    int tmpCursorSBA = cursorSBA;
    int eventRow = 0;
    int eventCol = 0;
    boolean errorFlag = false;

    if (tmpCursorSBA > 0)
    {
      if (DBCSsession)
      {
        // In a DBCS session the cursor steps back over a whole unit: one cell between adjacent
        // SO/SI marks, two cells over a double-byte character, and two cells over SO-X-SI. Any
        // other SO/SI case raises error 101.
        if (IsSOSIChar(tmpCursorSBA) && IsSOSIChar(tmpCursorSBA-1))
          tmpCursorSBA--;
        else if (IsDBCSChar(tmpCursorSBA-1))
          tmpCursorSBA -= 2; 
        else if (IsSOSIChar(tmpCursorSBA-1))
         // only valid case is SO-X-SI
        {
          if (tmpCursorSBA - 1 > 0 && IsSOSIChar(tmpCursorSBA - 2))
            tmpCursorSBA -= 2;
          else
          {
            setErrorCode((short)101);
            errorFlag = true;
          }
        }
        else
          tmpCursorSBA--;   // 1-byte character backspace over
      }
      else
        tmpCursorSBA--;   // 1-byte character backspace over
    }
    else
    {
      // Backspace at position 0 raises error 5 and leaves the cursor unchanged.
      setErrorCode((short)5);
      errorFlag = true;
    }

    if (errorFlag == false)
    {
      Field5250 curr = fft.getField(cursorSBA);
    
      // At the start of a continued field, backspace moves to the end of the previous segment of
      // the chain.
      if (curr != null && curr.isContField() && curr.getStartPos() == 
        cursorSBA)
      {
        // at the start of the field, backspace into the previous cont.
        // field segment.
        Field5250 prevf = fft.getPreviousContFieldSegment(curr);
        if (prevf != null)
          tmpCursorSBA = prevf.getEndPos();
      }

      // If the conversion fails, row and column stay 0.
      try { eventRow = ConvertPosToRow(tmpCursorSBA + 1); } catch(Exception ignore) {};
      try { eventCol = ConvertPosToCol(tmpCursorSBA + 1); } catch(Exception ignore) {};
      if (processDeleteChar(tmpCursorSBA, eventRow, eventCol))
      {
        cursorSBA = tmpCursorSBA;
        keyProcessed = true;
      }
    }
  }
  
  protected void processSysreq()
  {
    short[] FWC = new short[1];
    FWC[0] = 0;

    if (sysreq_mode == false)
    {
      short attr = (short)0x0030;
      sysreq_mode = true;
      saveCurrentSBA();
      // The message line number is 1-based. For example, line 24 with 80 columns gives position
      // 1840.
      int pos = ((((DS5250)(aDS)).getMsgLineNumber() - 1) * Columns);

      saveMsgLinePosition(pos, pos+Columns, true); // save msg line info and FFT

      // Sysreq puts one input field on the message line, after it has been saved together with its
      // FFT as type 3.
      addFieldToFFT((short)0x4000, FWC, 0, attr, (short)(Columns-2));

      propagateAttribute();

      unlockKeyboard();
      int cur = fft.nextNonByPassInputFieldPos(0);
      homePos = cursorSBA = cur;
      // Only homePos takes the new field start; the cursor goes back to where it was before
      // sysreq.
      restoreCurrentSBA();  // restore cursorSBA since home pos is separate
      keyProcessed = true;
    }
  }
  
  protected void processHome()
  {
    int oldcursorSBA = cursorSBA;
    // Pressing Home when already at home sends the AID instead of moving the cursor.
    if (cursorSBA == getHomePos())
    {
      processAID(1000);
    }
    else
    {
      cursorSBA = getHomePos();
      
      if (DBCSsession)
      {
        // The cursor is never left on an SO mark; it moves onto the first DBCS cell.
        if(IsSOChar(cursorSBA))
          cursorSBA++;
      }
      
      moveCursorWithMandFillCheck(oldcursorSBA, cursorSBA, true);
      keyProcessed = true;
    }
  }
  
  protected void processEraseInput()
  {
    clearNonbypassFields(true);

    if (bENPTUI && fft.isENPTUIConstructOnPS() &&
			ex5250 != null)	//Check whether the ENPTUI is enabled and finish the reset.
    {
    	this.ex5250.processEraseInputKey(this,this.cursorSBA);	//Finish the cursor moving and reset the selection field to default
    }

    cursorSBA = getHomePos();

    if (DBCSsession)
    {
      if (IsSOChar(cursorSBA))
        cursorSBA++;
    }
    keyProcessed = true;
  }

  public int  processBacktabEx()
  {
     processBacktab();
     return (cursorSBA);
  }
  
  protected void processBacktab()
  {
    int oldcursorSBA = cursorSBA;
    int cursor = cursorSBA;
    int pos;

    if (DBCSsession)
    {
      // Stepping off an SO first makes the search start before the DBCS subfield.
      if(IsSOChar(cursor))
        cursor--;
    }

    pos = fft.previousNonByPassInputFieldPos(cursor);

    if (pos != -1)
      cursorSBA = pos;

    // In _ConstructOnPS mode, consider the one line selection field as one position 
    Field5250 selField = fft.getField(cursorSBA);
    if (selField != null && selField.isENPTUISelectionField() && ex5250 != null) //is One line selection field
    {
      cursorSBA = ex5250.backtabToChoiceText(selField,cursorSBA);
    }
      
    moveCursorWithMandFillCheck(oldcursorSBA, cursorSBA, true);
    keyProcessed = true;
  }
  
  protected void processNewline(int row)
  {
    Field5250 curr = null;
    // The search starts at the first cell of the next row. For example, row 2 with 80 columns
    // starts at 240.
    int pos = (row + 1) * Columns;

    int oldcursorSBA = cursorSBA;

    while (true)
    {
      if (IsDBCS2ndChar(pos) || IsSOChar(pos))
        pos++;
      // At the end position of a field ending in SI or a DBCS character,
      // move on to the next input field instead.
      curr = fft.getField(pos);
      // Bypass cells and a field's last cell when it holds SI or a DBCS character are skipped in
      // favour of the next input field.
      if (curr == null || curr.isByPassField() || 
        ((pos == curr.getEndPos()) && (IsSIChar(pos) || IsDBCSChar(pos))))
      {
        pos = fft.nextNonByPassInputFieldPos(pos, true);
      }
      else
        break;

      // If no input field follows, the cursor does not move.
      if (pos < 0) // no other possible line position next than current
      {
        pos = cursorSBA;
        break;
      }
    }
    cursorSBA = pos;

    // In _ConstructOnPS mode, consider the one line selection field as one position 
    Field5250 selField = fft.getField(cursorSBA);
    if (selField != null && selField.isENPTUISelectionField() && ex5250 != null) //is One line selection field
    {
      cursorSBA = ex5250.newlineToChoiceText(selField,cursorSBA);
    }
    moveCursorWithMandFillCheck(oldcursorSBA, cursorSBA, true);
    keyProcessed = true;
  }

  protected void processReset()
  {
    super.reset();
    clearErrorMode();
    clearSysreqMode();
    System.gc();

    keyProcessed = true;
  }

	protected void processDupFM(int lastKey)
	{
		int pos = cursorSBA;

		Field5250 fd5250 = fft.getField(cursorSBA);
		int fieldStartPos = cursorSBA;
		if (fd5250 != null)
		{
			// processing FM on either DBCS or SBCS field.
			int sPos = fd5250.getStartPos();
			int ePos = fd5250.getEndPos();
			if (fd5250.isDBCSOpenField())
			{
				fieldStartPos = sPos;
				if (IsSOChar(sPos))
					sPos++;
			}

			if (!fd5250.isDupFieldMarkEnableField())
			{
				setErrorCode((short) 25);
				return;
			}

			// DBCS open field, but the cursor is not at the first
			// position
			if ((fd5250.isDBCSOpenField()) && (cursorSBA != sPos))
			{
				setErrorCode((short) 25);
				return;
			}

			boolean failed = false;
			if ((fd5250.isDBCSOnlyField())
				|| (fd5250.isDBCSPureField())
				|| (fd5250.isEitherFieldDBCSOn()))
			{
				// DBCS field
				int dataChar = 0x271c;
				int advance = 0;
				if (lastKey == 0xf8d2)
				{
					// Direct DBCS FM
					dataChar = 0x271e;
					advance = inputChar(fd5250, (char) dataChar);
					cursorSBA = cursorSBA + advance;
					if (cursorSBA > ePos)
					{
						failed = true;
					}
				}
				else // DBCS & continued Field (auto repeat)
				{
					if (fd5250.isContField())
					{
						Vector contFieldSegments =
							fft.getContFieldChain(fd5250);
						int fieldPos =
							contFieldSegments.indexOf(fd5250);
						Field5250 currentFld5250 = fd5250;
						while (true)
						{
							if (!currentFld5250.isOutOfField(cursorSBA))
							{
								advance =
									inputChar(fd5250, (char) dataChar);
								cursorSBA = cursorSBA + advance;
							} else // find next field segment
							{

								fieldPos++;
								if (fieldPos != contFieldSegments.size())
								{

									currentFld5250 =
										(
											Field5250) contFieldSegments
											.elementAt(
											fieldPos);

								} else
								{
									break;
								}
							}

						}

					} else
					{
						while (!fd5250.isOutOfField(cursorSBA))
						{
							advance =
								inputChar(fd5250, (char) dataChar);
							cursorSBA = cursorSBA + advance;
						}
					}

					failed = true;

				}

			} // end DBCS handling
			else
				// SBCS only field
				{
				if (lastKey == 0xf8d2)
				{
					// Direct SBCS FM
					putSBChar(fieldStartPos, (char) 0x1e);

					cursorSBA++;
					if (cursorSBA > ePos)
					{
						failed = true;
					}
				} else // regular DupField mark for SBCS field
					{
					if (fd5250.isContField())
					{
						int _sPos = fieldStartPos;
						int _ePos = fd5250.getEndPos();
						Vector _cField =
							fft.getContFieldChain(fd5250);
						int fieldPos = _cField.indexOf(fd5250);
						while (true)
						{
							for (int i = _sPos;
								i < _ePos + 1;
								i++)
							{
								putSBChar(i, (char) 0x1c);
							}
							fieldPos++;
							if (fieldPos == _cField.size())
							{
								break;
							}
							Field5250 segment =
								(
									Field5250) _cField.elementAt(
									fieldPos);
							_sPos = segment.getStartPos();
							_ePos = segment.getEndPos();

						}

					} else
					{
						while (!fd5250.isOutOfField(fieldStartPos))
						{
							putSBChar(fieldStartPos, (char) 0x1c);
							fieldStartPos++;
						}
					}

					failed = true;
				}

			} // SBCS handling

			setMDT(fd5250);

			if (failed)
			{
				cursorSBA = fft.nextNonByPassInputFieldPos(cursorSBA);
			}

			if (!moveCursorWithMandFillCheck(pos, cursorSBA, true))
			{
				if (fd5250.isAutoEnterField())
				{
					processAID(0x0a);

				}

			}

			keyProcessed = true;

		} else
		{
			setErrorCode((short) 5);
		}

	} // processDupFM

	/**
	 * Handles the Field+, Field- and Field Exit keys.
	 */

	protected void processFieldPlusMinusAndExit(int lastKey)
	{
		Field5250 field = fft.getField(cursorSBA);

		boolean failed = false;

		if (field == null)
		{
			failed = true;
			setErrorCode((short) 5);

		} else
		{ // Mandatory entry field with cursor SBA is at the beginning

			if ((field.isMandatoryEntryField()
				&& cursorSBA == field.getStartPos())
				||
			// Mandatory entry field - Field has not been modified.
			(field.isMandatoryEntryField() && !field.isMDTField()))
			{
				failed = true;
				setErrorCode((short) 33);
			} else
			{
				if (!field.checkMandatoryFillField(cursorSBA, true))
				{
					cursorSBA = field.getStartPos();
					if (DBCSsession)
					{
						// put first DBCS position
						if (DBCSPlane[cursorSBA] == ' ')
						{
							cursorSBA++;
						}
					}
					failed = true;
					setErrorCode((short) 20);

				} else
				{
					// Field- key on a field that is not numeric,
					// or on a continued field.
					if ((lastKey == 0xf8cf)
						&& ((!field.isSignedNumericField()
							&& !field.isNumericOnlyField())
							|| field.isContField()))
					{
						failed = true;
						setErrorCode((short) 22);
					}

				}
			}

			if (!failed)
			{
				int endPos = field.getEndPos();

				if (!eraseToEOF(cursorSBA) && !field.isFieldExitReqFlag())
				{

					failed = true;
					setErrorCode((short) 5);

				} else
				{

					if (!field.isFieldExitReqFlag())
					{
						performRightAdjustFill(cursorSBA);

						if (field.isFieldExitRequired())
						{
							field.setFieldExitReqFlag(true);
						}
					}

					if (field.isSignedNumericField()
						&& lastKey == 0xf8cf)
					{
						putSBChar(endPos, '-');
					} else if (
						field.isNumericOnlyField()
							&& lastKey == 0xf8cf)
					{
						int ttt = (short) HostPlane[endPos] & 0x0f;
						if (Character
							.isDigit(TextPlane[endPos]))
						{
							ttt |= 0xd0;
							short sb = (short) ttt;
							TextPlane[endPos] = (char) codepage.sb2uni(sb);
							HostPlane[endPos] = (char) sb;
							UpdatePlane[endPos] = 0x01;

						} else
						{
							failed = true;
							setErrorCode((short) 38);
						}

					}

				}

				if (!failed)
				{
					// AUTOENTER field code
					if (field.isAutoEnterField())
					{
						processAID(0x0A);

					} else
					{

						// Cursor position is unaffected if it's
						// the last posible cursor position already.
						int pos = cursorSBA;
						int tempPos = fft.nextNonByPassInputFieldPos(pos);
						if (tempPos != -1)
						{
							cursorSBA = tempPos;
						}

					}

				}

			}

		}

		if (!failed)
		{
			keyProcessed = true;
		}

	} // end of field+/-AndExit

	protected boolean processDeleteChar(int pos, int col, int row)
	{
		// error reason used when no field is found at the position
		int errorReason = 0x80000005;
		Field5250 fld5250 = fft.getField(pos);

		if (fld5250 != null)
		{

			int failReason = 0;
			int charIncrement = 0;
			// whether the DBCS plane is shifted along with the text
			boolean isDBCSInField = true;
			int sPos = fld5250.getStartPos();
			int ePos = fld5250.getEndPos();

			if (fld5250.isByPassField())
			{
				failReason = 0x80000005;
			} else if (DBCSsession)
			{
				if (fld5250.isDBCSOnlyField())
				{
					sPos++;
					ePos--;
					isDBCSInField = false;
				} else if (fld5250.isDBCSEitherField())
				{
					if (fld5250.isEitherFieldDBCSOn())
					{
						sPos++;
						ePos--;
						isDBCSInField = false;
					}
				} else if (fld5250.isDBCSPureField())
				{
					isDBCSInField = false;
				}

				if ((pos < sPos) || (pos > ePos))
				{
					failReason = 0x80000065;
				} else if (DBCSPlane[pos] == ' ')
				{
					// Just DB char existed
					if (DBCSPlane[pos + 1] == 0x10)
						charIncrement = 2;
				} else if (DBCSPlane[pos] == 0x10)
				{
					// Just DB char existed

					if (DBCSPlane[pos + 1] == ' ')
						charIncrement = 2;
				} else
				{
					if ((DBCSPlane[pos]) > 0)
					{
						charIncrement = 2;

					} else
					{
						charIncrement = 1;
					}
				}
			} else
			{
				charIncrement = 1;
				isDBCSInField = false;
			}

			if (charIncrement == 0)
			{
				failReason = 0x80000065;
			}

			if (failReason == 0)
			{

				if (!fld5250.isContField())
				{
					for (int i = pos; i != ePos; i++)
					{
						TextPlane[i] = TextPlane[i + charIncrement];
						HostPlane[i] = HostPlane[i + charIncrement];
						UpdatePlane[i] = 0x01;

						if (isDBCSInField)
						{
							DBCSPlane[i] = DBCSPlane[i + charIncrement];
						}
					}

					for (int i = 0; i < charIncrement; i++)
					{
						TextPlane[ePos - i] = 0x00;
						HostPlane[ePos - i] = 0x00;
						UpdatePlane[ePos - i] = 0x01;

						if (isDBCSInField)
						{
							DBCSPlane[ePos - i] = 0x00;
						}
					}
				} else
				{
					deleteCharInContField(
									fld5250,
									pos,
									ePos,
									charIncrement,
									isDBCSInField);

				}
				setMDT(fld5250);
				keyProcessed = true;
				errorReason = 0;

			} else
			{
				errorReason = failReason;
			}

		}

		// Word-wrap fields are rewrapped after a deletion.
		if (DBCSsession
			&& (fld5250 != null)
			&& (fld5250.isContField())
			&& (fld5250.isDBCSOpenField()))
			processCharWithDBCSOpenContField(fld5250);

		if (errorReason != 0)
		{
			setErrorCode((short) errorReason);
		} else if (fld5250.isWordWrapField())
		{
			processWordWrap(fld5250, pos, true, false);
			processTranslate();
		}

		if (errorReason == 0)
		{
			return true;
		}
		return false;

	}

	protected void processEraseEOF()
	{
		Field5250 field;
		field = fft.getField(cursorSBA);
		boolean failed = false;

		if (field == null)
		{
			failed = true;

		} else
		{
			if (!eraseToEOF(cursorSBA))
			{
				failed = true;
			}

		}

		if (failed)
		{
			setErrorCode((short) 5);
			return;

		}

		keyProcessed = true;

	}

	protected boolean eraseToEOF(int pos)
	{
		Field5250 field = fft.getField(pos);
		field.getStartPos();
		int ePos = field.getEndPos();

		boolean result = true;
		// whether the DBCS plane is cleared too
		boolean isDBCSInField = true;
		boolean isSIHere = false;
		int finalAdjustForDBCS = 0;

		// Check if we should process at all
		if (field.isByPassField())
		{
			result = false;

		} else
		{

			if (DBCSsession)
			{
				if ((field.isDBCSOnlyField()))
				{
					finalAdjustForDBCS = 1;
					isDBCSInField = false;
				} else if ((field.isDBCSEitherField()))
				{
					if (field.isEitherFieldDBCSOn())
					{
						finalAdjustForDBCS = 1;
						isDBCSInField = false;
					}
				} else if (field.isDBCSPureField())
				{
					isDBCSInField = false;

				}
			} else
			{
				isDBCSInField = false;
			}

			int finalPosition = ePos + 1 - finalAdjustForDBCS;
			int bufferIndex = pos;

			if (isDBCSInField)
			{
				// Check SI but only if DBCS exists
				if (IsSIChar(pos)
					|| IsInDBCSSubfield(field, pos))
				{
					isSIHere = true;
				}
			}

			while (bufferIndex != finalPosition)
			{
				TextPlane[bufferIndex] = 0x00;
				HostPlane[bufferIndex] = 0x00;
				UpdatePlane[bufferIndex] = 0x01;
				if (isDBCSInField)
				{
					DBCSPlane[bufferIndex] = 0x00;

				}
				bufferIndex++;
			}

			if (field.isContField())
			{
				Field5250 currentFld5250 = field;
				Field5250 next5250 = null;
				int x = 0;
				int y = 0;
				do
				{
					next5250 =
						fft.getNextContFieldSegment(
							currentFld5250);
					if (next5250 != null)
					{
						currentFld5250 = next5250;
						x = currentFld5250.getStartPos();
						y = currentFld5250.getEndPos();
						for (int i = x + finalAdjustForDBCS;
							i <= y - finalAdjustForDBCS;
							i++)
						{
							TextPlane[i] = 0x00;
							HostPlane[i] = 0x00;
							UpdatePlane[i] = 0x01;
							if (isDBCSInField)
								DBCSPlane[i] = 0x00;
						}
					}
				} while (next5250 != null);

			}

			if (isSIHere)
			{
				putSI(pos);

			}
			setMDT(field);

		}

		return result;

	}

	protected void processEraseField(int row, int col)
	{
		int pos = row * Columns + col;
		boolean failed = false;

		Field5250 field = fft.getField(pos);
		if (field == null)
		{
			failed = true;

		} else
		{
			if (!eraseField(field))
			{

				failed = true;

			}
		}

		if (failed)
		{
			setErrorCode((short) 5);
		}

		keyProcessed = true;

	}

	protected void processEndField(int row)
	{
		int endpos;
		Field5250 fld5250 = fft.getField(cursorSBA);

		if ((fld5250 == null)
			|| (cursorSBA == 0
				&& IsSIChar(cursorSBA)
				&& (fld5250.isDBCSOnlyField()
					|| fld5250.isDBCSEitherField())))
		{
			// The cursor is not at any field or 
			// is at the very begining, the SI char position
			// next field needed
			int intPos = fft.nextNonByPassInputFieldPos(cursorSBA);
			if (intPos < 0)
				return;
			fld5250 = fft.getField(intPos);
			int nrow = (int) intPos / Columns;
			if (fld5250.isContField())
			{
				endpos = fft.getEndPositionOfContField(
								nrow * Columns,
								fld5250);

			} else
			{
				endpos =
					fld5250.getEndPosition(
									nrow * Columns,
									nrow * Columns
										+ Columns
										- 1);
			}
		} else if (fld5250.isContField())
		{
			endpos =
				fft.getEndPositionOfContField(row * Columns, fld5250);

		} else
		{
			endpos =
				fld5250.getEndPosition(
								row * Columns,
								row * Columns + Columns - 1);
		}

		// we can have a position avaialbe, get 
		// the last valid postion
		if (DBCSsession)
		{
			if ((IsSIChar(endpos)
				&& endpos != fld5250.getEndPos())
				&& (endpos % Columns != Columns - 1))
			{
				// When the position next to SI is not an end of field,
				// it is safe to move the cursor to there.
				endpos++;
			} else if (IsDBCS2ndChar(endpos))
			{
				endpos--;
			}
		}

		cursorSBA = endpos;
		keyProcessed = true;

	}

	protected void processTranslate()
	{
		if (DBCSsession)
		{
			translatePlane(upDBStart, upDBEnd);
			upDBStart = -1;
			upDBEnd = 0;
		}
		propagateAttribute();
	}

	/**
	 * Translate plane for DBCS and 5250
	 */
	protected void translatePlane(int sPos, int ePos)
	{
		// inside a DBCS field
		boolean isDBCSMode = false;
		// after an SO character
		boolean isShiftedOut = false;
		// the next DBCS byte is the first byte of a pair
		boolean is1stByte = false;
		// a first byte was left over at the end of a DBCS field
		boolean isSIField = false;
		byte[] word = new byte[2];

		if (traceLevel >= 1)
			logRASObj.traceEntry(
							className,
							"translatePlane",
							"start=" + Integer.toHexString(sPos) + " end=" + Integer.toHexString(ePos));

		if (sPos == -1)
		{
			return;

		} else if (sPos > ePos)
		{
			return;
		}
		int i;
		for (i = sPos; i < ePos; i++)
		{
			// Entering DBCS mode
			if (NLSPlane[i] == 0x81)
			{
				if (!isShiftedOut && !isDBCSMode)
				{
					is1stByte = true;
				}
				isDBCSMode = true;

			} else if (NLSPlane[i] == 0x80)
			{ // end of field.
				isDBCSMode = false;
				if ((DBCSPlane[i - 1]) == 0xc0)
				{
					isDBCSMode = true; //To process current position with
					// DBCS mode
					isSIField = true;
				}
			}

			int ch = FieldPlane[i];
			if (ch != 0)
			{
				if (!is1stByte
					&& (isDBCSMode || isShiftedOut))
				{

					TextPlane[i - 1] =
						(char) codepage.sb2uni(
							(short) word[0]);

					DBCSPlane[i - 1] = 0x08;
				}
				isShiftedOut = false;
				is1stByte = true;

				continue;
			}

			switch (HostPlane[i])
			{

				case 0x0e : //SO : Shift Out

					if (!is1stByte
						&& (isDBCSMode || isShiftedOut))
					{
						short iT = (short) word[0];
						iT &= 0xff;
						TextPlane[i - 1] =
							(char) codepage.sb2uni(iT);

						DBCSPlane[i - 1] = 0x08;

					}
					is1stByte = true;
					isShiftedOut = true;
					TextPlane[i] =
						(char) codepage.sb2uni((short) 0x0e);

					DBCSPlane[i] = (char) 0x20;
					break;
				case 0x0f : //SI

					if (!is1stByte
						&& (isDBCSMode || isShiftedOut))
					{
						short iT = (short) word[0];
						iT &= 0xff;
						TextPlane[i - 1] =
							(char) codepage.sb2uni(iT);
						DBCSPlane[i - 1] = 0x08;

					}
					is1stByte = true;
					isShiftedOut = false;

					TextPlane[i] =
						(char) codepage.sb2uni((short) 0x0f);
					DBCSPlane[i] = (char) 0x10;

					break;
				default : // all others chars
					// 1st Byte of DBCS
					if (is1stByte && (isDBCSMode || isShiftedOut))
					{
						is1stByte = false;
						word[0] = (byte) HostPlane[i];
						DBCSPlane[i] = 0x40 | 0x80;

					} else
					{
						if (!is1stByte
							&& (isDBCSMode || isShiftedOut))
						{
							// 2nd Byte of DBCS
							is1stByte = true;
							word[1] = (byte) HostPlane[i];
							if ((word[0] == (byte) 0x1c)
								&& (word[1] == (byte) 0x1c))
							{
								TextPlane[i - 1] = 0xff0a;
								TextPlane[i] = (char) TextPlane[i - 1];

							} else if (
								(word[0] == (byte) 0x1e)
									&& (word[1] == (byte) 0x1e))
							{
								// Direct field mark character
								TextPlane[i - 1] = 0xff1b;
								TextPlane[i] = (char) TextPlane[i - 1];
						} else
							{
								TextPlane[i - 1] =
									(char) codepage.db2uni(
										word);
								TextPlane[i] =
									(char) TextPlane[i - 1];
							}
							DBCSPlane[i] = 0x80;

						} else
						{ // SBCS Field input

							// Dup and direct field mark characters
							if (HostPlane[i]
								== (char) 0x1c)
							{
								TextPlane[i] = '*';
							} else if (
								HostPlane[i]
									== (char) 0x1e)
							{
								TextPlane[i] = ';';
							} else
							{
								TextPlane[i] =
									(char) codepage.sb2uni(
										(short) (HostPlane[i]
											& 0x00ff));
							}
							DBCSPlane[i] = 0x00;

						}
					}
					break;
			} //end of switch

			if (isSIField)
			{
				isSIField = false;
				isDBCSMode = false;
			}

		} // endof for
		if (traceLevel >= 1)
			logRASObj.traceExit(className, "translatePlane", " ");
	}

	/**
	 * Handles the tracking of the DBCS screen update area
	 */
	private void trackDBCSUpdatePos(int x, int y)
	{
		// save the start position of change
		if (upDBStart == -1)
		{
			// saving the smallest start position
			// of the updated area
			upDBStart = x;
		} else if (upDBStart > x)
		{
			// tracking the smallest start position of
			// the current screen update area
			upDBStart = x;
		}

		if (upDBEnd < x + y)
		{
			// keep track of the update area
			upDBEnd = x + y;
		}
	}

	protected void setBidiRLTopBottom(boolean flag)
	{
		screenRLTopBottom = flag;
	}

	protected void processBase()
	{

	}

	protected void processFieldReverse()
	{

	}

	// Returns the insert cursor position unchanged.
	public int bdGetInsertCursor(int position)
	{
		return position;
	}

	protected void processClose()
	{
	}

	protected void processDispSOSI()
	{
		if (!DBCSsession)
			return;
		super.processDispSOSI();
		translatePlane(0, Size);

		keyProcessed = true;
	}

	protected void processAltView()
	{
		if (!DBCSsession)
			return;

		super.processAltView();

		// Translate the whole plane after the view change.
		translatePlane(0, Size);

		keyProcessed = true;
	}

	protected void resetRow1Col0Attr()
	{
		row1col0color = '\u0002';

		row1col0attrcolor = 0x00;

		row1col0ext = '\b';
	}

	public void setCursorPosition(int newCursorPos)
	{
		if (DBCSsession == true)
		{
			// When the pos is SOSI for DBCS or Either field
			// Skip one position.
			Field5250 field5250 = fft.getField(newCursorPos);
			if ((field5250 != null)
				&& ((field5250.isDBCSOnlyField())
					|| ((field5250.isDBCSEitherField())
						&& field5250.isEitherFieldDBCSOn())))
			{
				if (IsSOChar(newCursorPos))
				{
					newCursorPos += 1;
				}
			}
		}

		super.setCursorPosition(newCursorPos);
	}

	static void out(String s)
	{
		System.out.println(s);
	}

	protected void setHiaid_outstanding(boolean newState)
	{
		hiaid_outstanding = newState;
	}

	protected boolean getErrorHelpMode()
	{
		return error_help_mode;
	}

	protected boolean IsNumericField(int _pos)
	{
		int pos = getFA(_pos);

		boolean CorrectField = true;
		// numericShift, numericOnly, signed numeric,
		// numericShift & Auto-Enter Field
		if (!((pos & 0xe) == 0x4
			|| (pos & 0xe) == 0x6
			|| (pos & 0xe) == 0xa
			|| (pos & 0xe) == 0xe))
			CorrectField = false;
		return CorrectField;

	}

	protected boolean IsAlphanumericField(int _pos)
	{
		int pos = getFA(_pos);

		boolean CorrectField = true;
		if (!((pos & 0xe) == 0x0))
			CorrectField = false;
		return CorrectField;
	}

	protected void processHostPrintKeys(int lastKey)
	{

	}

	/**
	 * Convert Single Byte only for 
	 * DBCSOnlyField, DBCSEitherFiled with 
	 * DBCS, and DBCSPureField
	 */
	private int convertSBCSCharToDBCS(
					Field5250 field5250,
					int pos,
					int ch)
	{
		boolean isDBCSInField = false;

		if ((field5250.isDBCSOnlyField())
			|| (field5250.isEitherFieldDBCSOn())
			|| (field5250.isDBCSPureField()))
		{
			isDBCSInField = true;
		} else if (
			field5250.isDBCSOpenField()
				&& (IsInDBCSSubfield(field5250, pos)))
		{
			isDBCSInField = true;
		}

		if (isDBCSInField && (ch == 0x20)) //space
			ch = 0x3000; // ideographic space
		return ch;
	}

	void set5250Extension(Extension5250Interface ex5250)
	{
		this.ex5250 = ex5250;
		fft.set5250Extension(ex5250);
		//Extension5250 State ON
		bENPTUI = true;
	}

	void restore5250Extension(Extension5250Interface ex5250)
	{
		this.ex5250 = ex5250;
		bENPTUI = true;

		fft.restore5250Extension(ex5250);

		this.ex5250.restorePS(this);

		this.ex5250.clearProgrammableMouseButton();

	}

	/*
	 * Internal method to make room for characters when row is full
	 */
	private boolean reserveRoomForInsert(Field5250 fld, int cursorStart, int insertLength, int endPtr) {
		int blankCount = 0;
		int i;

		if( fld.isContField() )
			return reserveRoomForContField( fld, cursorStart, insertLength, endPtr );

		if( endPtr == fld.getEndPos() )	// no more place for inserting after cursor position.
			return false;

		// Counts blanks from cursorStart back to endPtr and stops at the first non-blank; the
		// insert fits only if at least insertLength blanks are found.
		for( i = cursorStart; i != (endPtr - 1); i-- ) {
			if( TextPlane[i] == 0 || TextPlane[i] == 0x20 || TextPlane[i] == 0x3000 ) {
				if (DBCSsession) {
					// In a DBCS session a blank is counted only when its DBCSPlane value is
					// neither 0x20 nor 0x10; otherwise the scan stops.
					if (DBCSPlane[i] != 0x20 && DBCSPlane[i] != 0x10)
					{
						blankCount++;
					}
					else
						break;
				}
				else
					blankCount++;
			}
			else
				break;
		}

		if( blankCount < insertLength)
			return false;

		int j = endPtr - 1;
		// Copies from the high end downward so each source is read before it is overwritten. With
		// cursorStart 79, endPtr 70 and insertLength 2, positions 72 to 79 take 70 to 77, and 70
		// and 71 keep their old content.
		for( i = cursorStart; (i - insertLength) > j; i--) {
			TextPlane[i] = TextPlane[i - insertLength];
			HostPlane[i] = HostPlane[i - insertLength];
			ColorPlane[i] = ColorPlane[i - insertLength];
			ColorAttributesPlane[i] = ColorAttributesPlane[i - insertLength];
			UpdatePlane[i] = 1;
			if (DBCSsession)
				DBCSPlane[i] = DBCSPlane[i - insertLength];
		}

		return true;
	}

	/*
	 * For a continued field, shift characters to the right across the segments
	 * of the field's chain.
	 */
	private boolean reserveRoomForContField( Field5250 fld, int cursorStart, int insertLen, int endPtr ) {
		int currElement;
		int blankCount = 0;
		int cposstart;
		int cposend;
		int i;
		int j;
		boolean found = false;

		fld.isWordWrapField();

		Vector v = fft.getContFieldChain( fld );

		if (endPtr == ((Field5250)v.lastElement()).getEndPos())
	    	return false;

		// count the blanks at the end of the chain, back to endPtr
		boolean blankflag = false;
		// Scans the chain from the end of the last segment backward. It stops at the first
		// non-blank or on reaching endPtr.
		for( i = v.size(); i != 0; i-- ) {
		   	fld = (Field5250) v.elementAt( i - 1 );
	    	cposstart = fld.getStartPos();
	    	cposend = fld.getEndPos();

			// The first and last positions of a DBCS segment are left out of the scan.
			if( DBCSsession && ((fld.isDBCSEitherField() && fld.isEitherFieldDBCSOn()) || fld.isDBCSOnlyField())) {
				cposstart++;
				cposend--;
			}

			for(j = cposend;  j != (cposstart - 1); j-- ) {
				if( TextPlane[j] == 0 || TextPlane[j] == 0x20 || TextPlane[j] == 0x3000) {
					blankCount++;

					if ( j == endPtr) {
						found = true;
						break;
					}
				}
				else {
					blankflag = true;
					break;
				}
			}

			if ( found || blankflag)
				break;
		}

		if( blankCount < insertLen)
			return false;

		found = false;
		int shiftNum = insertLen;

		for( i = v.size(); i != 0; i-- ) {
		   	fld = (Field5250) v.elementAt( i - 1 );
	    	cposstart = fld.getStartPos();
	    	cposend = fld.getEndPos();

			if( DBCSsession && ((fld.isDBCSEitherField() && fld.isEitherFieldDBCSOn()) || fld.isDBCSOnlyField())) {
				cposstart++;
				cposend--;
			}

			// Shifts each segment right by shiftNum, last segment first, and stops once a source
			// position would fall before endPtr.
			for( j = cposend; (j - shiftNum) > (cposstart - 1); j-- ) {
    			if( (j - shiftNum) < endPtr ) {
    				found = true;
    				break;
    			}
				TextPlane[j] = TextPlane[j - shiftNum];
				HostPlane[j] = HostPlane[j - shiftNum];
				ColorPlane[j] = ColorPlane[j - shiftNum];
				ColorAttributesPlane[j] = ColorAttributesPlane[j - shiftNum];
				UpdatePlane[j] = 1;
				if (DBCSsession)
					DBCSPlane[j] = DBCSPlane[j - shiftNum];
			}

		    if ( found )
				return true;

			// carry the last characters of the previous segment to the start of this one
			if ( i > 1 && fft.getField(endPtr) != fld) {
		   		Field5250 fld2 =  (Field5250) v.elementAt( i - 2 );
	    		currElement = fld2.getEndPos();

				if( DBCSsession && ((fld.isDBCSEitherField() && fld.isEitherFieldDBCSOn()) || fld.isDBCSOnlyField()))
					currElement--;
				for(j = 0; j < insertLen; j++) {
					// With insertLen 2 and currElement 159, position 158 goes to cposstart and 159
					// goes to cposstart + 1.
					TextPlane[cposstart + j] = TextPlane[currElement - (insertLen - (j + 1))];
					HostPlane[cposstart + j] = HostPlane[currElement - (insertLen - (j + 1))];
					ColorPlane[cposstart + j] = ColorPlane[currElement - (insertLen - (j + 1))];
					ColorAttributesPlane[cposstart + j] = ColorAttributesPlane[currElement - (insertLen - (j + 1))];
					UpdatePlane[cposstart + j] = 1;
					if (DBCSsession)
						DBCSPlane[cposstart + j] = DBCSPlane[currElement - (insertLen - (j + 1))];
				}
   			}
		}
		return true;
	}

	/*
	 * Delete characters from a continued field. Shift everything after cpos left
	 * by dncount positions, pulling characters from the following segments, and
	 * zero fill the end of the last segment.
	 */
	private void deleteCharInContField(Field5250 fld, int cpos, int cposend, int dncount, boolean is_daynew) {
		int i, j;
		int size1;

		Vector v = fft.getContFieldChain(fld);

		i = v.indexOf(fld);
		size1 = v.size();

		while (true) {
			if( DBCSsession && ((fld.isDBCSEitherField() && fld.isEitherFieldDBCSOn()) || fld.isDBCSOnlyField())) {
				cposend--;
			}

			// Shifts this segment left by dncount. Its last dncount positions are then refilled
			// from the next segment or zeroed.
			for( j = cpos; j != cposend; j++) {
				TextPlane[j] = TextPlane[j + dncount];
				HostPlane[j] = HostPlane[j + dncount];
				ColorPlane[j] = ColorPlane[j + dncount];
				ColorAttributesPlane[j] = ColorAttributesPlane[j + dncount];
				UpdatePlane[j] = 1;
				if (is_daynew)
					DBCSPlane[j] = DBCSPlane[j + dncount];
			}

    		// In the last segment the final dncount positions are cleared; with dncount 2 and
    		// cposend 239 these are 238 and 239.
    		if( ++i == size1 ) {
    			for(j = 0; j < dncount; j++) {
    				TextPlane[cposend - j] = 0;
    				HostPlane[cposend - j] = 0;
    				UpdatePlane[cposend - j] = 1;
    				if (is_daynew)
    					DBCSPlane[cposend - j] = 0;
    			}
				break;
   			}

			int cposend2 = cposend;  // save current cposend

    		fld = (Field5250) v.elementAt( i );
    		cpos = fld.getStartPos();
    		cposend = fld.getEndPos();

			// The first position of a DBCS segment is not pulled.
			if (DBCSsession && ((fld.isDBCSEitherField() && fld.isEitherFieldDBCSOn()) || fld.isDBCSOnlyField()))
				cpos++;

			// Pull the first dncount characters of the next segment onto the end of this one
			for(j = 0; j < dncount; j++) {
				// With dncount 2, cposend2 79 and cpos 160, position 160 goes to 78 and 161 goes
				// to 79.
				TextPlane[cposend2 - (dncount - (j + 1))] = TextPlane[cpos + j];
				HostPlane[cposend2 - (dncount - (j + 1))] = HostPlane[cpos + j];
				ColorPlane[cposend2 - (dncount - (j + 1))] = ColorPlane[cpos + j];
				ColorAttributesPlane[cposend2 - (dncount - (j + 1))] = ColorAttributesPlane[cpos + j];
				UpdatePlane[cposend2 - (dncount - (j + 1))] = 1;
				if (DBCSsession)
					DBCSPlane[cposend2 - (dncount - (j + 1))] = DBCSPlane[cpos + j];
			}
    	}
	}

	// cursorIndex[0]: cursor offset within its word, cursorIndex[1]: index of that word
	private int [] cursorIndex = new int [2];

	/*
	 * Process a word wrapped field
	 * Call this routine after an update or deletion has been performed
	 */
	public void processWordWrap( Field5250 fld, int cpos, boolean erasePreviousWord, boolean isCursorPresent ) {
		// createWordList reads contfld for a continued field, so the chain must be cached first.
		if( fld.isContField() ) {
			contfld = fft.getContFieldChain( fld );
			contfldsize = contfld.size();
		}

		if (DBCSsession) {
			if (fld.isDBCSEitherField() || fld.isDBCSOnlyField() || fld.isDBCSPureField()) {
				return;
			}
		}

		Vector wordVect = createWordList( fld, cpos, erasePreviousWord, isCursorPresent );
		if (wordVect.size() > 0) {
			// The first pass only checks that the words fit; the second pass writes them.
			boolean cursorUpdate = false;
			// The first pass only measures. The field is erased from theStart and rewritten only
			// when every word fits, so a failed wrap leaves the field as it was.
			if( checkAllWordsFit( fld, wordVect, false, cursorUpdate ) ) {
				eraseToEOF( theStart );
				checkAllWordsFit( fld, wordVect, true, isCursorPresent);	// writeFlag
			}
		}
   	}

	/*
	 * Return a list of words that need to be fit into the rows.
	 * Each word is an array of host characters; a word cut at a line end
	 * carries a trailing 0x40.
	 */
	private Vector createWordList( Field5250 fld, int cpos, boolean erasePreviousWord, boolean isCursorPresent ) {
		Vector wordVect = new Vector(50);

		boolean contFieldFlag = fld.isContField();

		Field5250 f = fld;
		if( contFieldFlag )
			f = fld.get1stContField();

		short[] word = null;		// word cut at a line end, joined with the next word
		int count = 0;			// length of the word being collected
		int wordEnd = 0;		// position after the last word added
		int lastWordLen = 0;	// length of the last word added
		boolean cursorFound = false;

		// theStart and theEnd are set here and read by checkAllWordsFit, so this method must run
		// before it.
		theEnd = fld.getEndPos();
		if ( contFieldFlag )
			theEnd = ((Field5250)contfld.lastElement()).getEndPos();

		int fldStart = fld.getStartPos();

		if ( contFieldFlag )
			fldStart = fld.get1stContField().getStartPos();

		theStart = fldStart;

		int cpostmp = fldStart;
		int cposend = getLineEnd( f, theStart );
		boolean old_daynew = false;		// inside an SO/SI run

		while (cpostmp <= theEnd) {
			// SO starts a DBCS run, and any single byte characters collected so far become their
			// own word.
			if (DBCSsession && HostPlane[cpostmp] == 0x0E) {
				old_daynew = true;
				// SO ends the single byte word collected so far
				if (count > 0) {
					int prevLen = 0;
					if (word != null)
						prevLen = word.length - 1;
					short[] ss1 = new short[count + prevLen];
					if (DBCSsession && HostPlane[cpostmp] == 0x0F) {
						ss1 = new short[count + prevLen + 1];
						ss1[count + prevLen] = 0x0F;
					}
					if (word != null) {
						for (int k = 0; k < prevLen; k++)
							ss1[k] = word[k];
						word = null;
					}
					for (int k = 0; k < count; k++)
						ss1[k + prevLen] = (short) HostPlane[fldStart + k];
					wordVect.addElement(ss1);
					lastWordLen = count;
					wordEnd = cpostmp;
					fldStart = cpostmp;
					count = 0;
				}
			}

			// Outside an SO/SI run, 0x0 and 0x40 end a word; inside one, only SI does, and SI is
			// kept in the word and counted in its length.
			if ((!DBCSsession && (HostPlane[cpostmp] == 0x0 || HostPlane[cpostmp] == 0x40))
					|| (DBCSsession && old_daynew && HostPlane[cpostmp] == 0x0F)
					|| (DBCSsession && !old_daynew && (HostPlane[cpostmp] == 0x0 || HostPlane[cpostmp] == 0x40))) {
				int spaceCount = 0;
				if (HostPlane[cpostmp] == 0x40)
					spaceCount = 1;
				// prevLen drops the trailing 0x40 of a word cut at the previous line end, so "AB"
				// ending one line and "CD" starting the next join into one word ABCD.
				if (count > 0) {
					int prevLen = 0;
					if (word != null)
						prevLen = word.length - 1;
					short[] ss1 = new short[count + prevLen];
					if (DBCSsession && HostPlane[cpostmp] == 0x0F) {
						ss1 = new short[count + prevLen + 1];
						ss1[count + prevLen] = 0x0F;
					}
					if (word != null) {
						for (int k = 0; k < prevLen; k++)
							ss1[k] = word[k];
						word = null;
					}
					for (int k = 0; k < count; k++)
						ss1[k + prevLen] = (short) HostPlane[fldStart + k];
					if (DBCSsession && HostPlane[cpostmp] == 0x0F)
						count++;
					wordVect.addElement(ss1);
					lastWordLen = count;
					wordEnd = cpostmp;
				}
				else if (word != null) {
					wordVect.addElement(word);
					word = null;
				}
				// A 0x40 separator becomes a one-element word so spacing is kept; a 0x0 separator
				// adds nothing.
				if (spaceCount > 0) {
					short[] ss1 = new short[spaceCount];
					for (int k = 0; k < spaceCount; k++)
						ss1[k] = 0x40;
					wordVect.addElement(ss1);
					lastWordLen = spaceCount;
					wordEnd = cpostmp + 1;
				}
				fldStart = cpostmp + 1;
				count = 0;
				old_daynew = false;
			}
			else
				count++;

			// At a line end the unfinished word gets a trailing 0x40. With erasePreviousWord it is
			// held in word and joined with the start of the next line; otherwise it is added on
			// its own.
			if ( cpostmp == cposend ) {
				// Handle end of line
				if (count > 0) {
					word = new short[count+1];
					for(int k = 0; k < count; k++) {
						word[k] = (short)HostPlane[fldStart + k];
					}
					word[count] = 0x40;	// @
					if ( !erasePreviousWord ) {
						wordVect.addElement(word);
						word = null;
						lastWordLen = count;
						wordEnd = cpostmp + 1;
					}
					count = 0;
				}

				if( cpostmp != theEnd ) {
					if( contFieldFlag ) {
						f = fft.getNextContFieldSegment(f);
						fldStart = f.getStartPos();
						cposend = f.getEndPos();
					}
					else {				// !contFieldFlag
						int fldEnd2 = fld.getEndPos();
						fldStart = cpostmp + 1;
						// With Columns 80 and cpostmp 79, the next line runs from 80 to 159 unless
						// the field ends sooner.
						cposend = (((int)(fldStart / Columns)) + 1) * Columns - 1;
						// The field may end before the end of the row
						if ( cposend >= fldEnd2)
							cposend = fldEnd2;
					}
					cpostmp = fldStart;		 // move cpostmp to next start point
				}
				else
					cpostmp++;
			}
			else
				cpostmp++;

			// locate the word holding the cursor
			if (lastWordLen != 0 && isCursorPresent && !cursorFound && cpos < wordEnd) {
				int diff = wordEnd - cpos;
				cursorIndex[0] = lastWordLen - diff + 1;
				if (DBCSsession && HostPlane[cpos] == 0x0E)
					cursorIndex[0]++;
				if (DBCSsession && HostPlane[cpos] == 0x0F)
					cursorIndex[0]++;
				cursorIndex[1] = wordVect.size() - 1;
				cursorFound = true;
			}
		}

		if (!DBCSsession)
			return wordVect;

		// DBCS: drop empty SO/SI pairs and join adjacent DBCS words
		Vector nsVect = new Vector(50);

		for (int i=0; i < wordVect.size(); i++) {
			short[] ss1 = (short[]) wordVect.elementAt(i);

			// An SO directly followed by SI holds no characters and is dropped.
			if (ss1.length >= 2 && ss1[0] == 0x0E && ss1[1] == 0x0F) {
				if( cursorIndex[1] == i )
					cursorIndex[1]--;
			}
			else if( ss1[0] == 0x0E && ss1[ss1.length - 1] == 0x0F ) {
				if( nsVect.size() > 0 ) {
					short[] ss2 = (short[]) nsVect.lastElement(); // temp example: SO AB SI SO CD SI  -> now we get ss1= SO CD SI and ss2= SO AB SI, here we changed to ss3= SO AB CD SI

					if( ss2[0] == 0x0E && ss2[ss2.length - 1] == 0x0F ) {
						if( cursorIndex[1] == i && cursorFound ) {
							cursorIndex[1]--;
							cursorIndex[0] += ss2.length;
						}

						short[] ss3 = new short[ss2.length + ss1.length - 2]; // length = previous word and current word connected length
						int j;
						for( j = 0; j < ss2.length - 1; j++)
							ss3[j] = ss2[j];
						for( j = 1; j < ss1.length; j++)
							ss3[j + ss2.length - 2] = ss1[j];
						nsVect.setElementAt(ss3, nsVect.size() - 1);
					}
					else
						nsVect.addElement(ss1);
				}
				else
					nsVect.addElement(ss1);
			}
			else if (ss1[0] != 0x0E && ss1[ss1.length - 1] == 0x0F ) {
				if( nsVect.size() > 0 ) {
					short[] ss2 = (short[]) nsVect.lastElement(); // SO CD ... + current word ends with SI

					if( ss2[0] == 0x0E && ss2[ss2.length - 1] != 0x0F ) {
						short[] ss3 = new short[ss2.length + ss1.length - 1];
						if( cursorIndex[1] == i ) {
							cursorIndex[1]--;
							cursorIndex[0] += ss2.length;
						}
						int j;
						for( j = 0; j < ss2.length - 1; j++) // drop the last element of the previous word
							ss3[j] = ss2[j];
						for( j = 0; j < ss1.length; j++)
							ss3[j + ss2.length - 1] = ss1[j];
						nsVect.setElementAt(ss3, nsVect.size() - 1);
					}
				}
			}
			// remove the trailing @ of a word cut at a line end
			else if (ss1[0] != 0x0E && ss1[0] != 0x40 && ss1[ss1.length - 1] == 0x40) {
				short[] ss2 = new short[ss1.length - 1];
				for(int j = 0; j < ss1.length -1; j++) // remove @
					ss2[j] = ss1[j];
				nsVect.addElement(ss2);
			}
			else
				nsVect.addElement(ss1);
		}

		return nsVect;
	}

	/**
	 * For a non-continued field this is the last position of pos's row, capped at the field end;
	 * with Columns 80 and pos 85 it is 159. A continued segment ends at its own end.
	 */
	private int getLineEnd(Field5250 fld, int pos) {

		int fldEnd2 = fld.getEndPos();
		if (!fld.isContField()) {
			int cposend = (((int)(pos / Columns)) + 1) * Columns - 1;

			// The field may end before the end of the row
			if ( cposend < fldEnd2)
				return cposend;
		}

		return fldEnd2;
	}

	/*
	 * Place the word list into the field rows, writing only when writeFlag is set.
	 * Returns whether the words fit.
	 */
	private boolean checkAllWordsFit( Field5250 fld, Vector wordVect, boolean writeFlag, boolean cursorUpdate ) {
		boolean endofmessage = true;
		short[] word;
		int index = 0;
		int cpos = theStart;
		int savecpos = cpos;
		int cposend;

		int wordlen;
		boolean contFieldFlag = fld.isContField();

		Field5250 f = fld;
		if( contFieldFlag )
			f = fld.get1stContField();

		cposend = getLineEnd(f, cpos);

		while ( cpos <= theEnd )
		{
			word = (short[]) wordVect.elementAt(index);

			wordlen = word.length;

			// A word must end before cposend, so a word that would reach the last position of the
			// line moves to the next line.
			if( cpos + wordlen > cposend ) // word is longer than the room left on this line
			{

				if (DBCSsession) {
					if (word[0] == 0x0E) {
						// split the DBCS word over the lines, closing each piece with SI
						for (int wi=1; wi < word.length - 1; wi++ ) {
								// first look at how many characters can be fit
								int bslen = cposend - cpos + 1;
								int needlen =0;		// how many need be fit
								if (bslen > word.length - wi + 1)
									bslen = word.length - wi + 1;

								short[] bs = new short[bslen];
								for (int i =1; i< bs.length-1; i++) {
									if (wi >= word.length -1) {
										bs[i] = 0x0F;
										break;
									}
									else {
										bs[i] = word[wi+needlen];
										needlen++;
									}
								}
								wi += needlen -1;
								bs[0] = 0x0E;
								// A DBCS piece is SO, character pairs and SI, so its length must
								// be even. On an odd length SI moves back one position, the last
								// position is zeroed, and wi steps back so the displaced character
								// is placed again.
								if (bs.length%2 ==0) { 	// the length needs to be even
									bs[bs.length -1] = 0x0F;
								}
								else {		// odd length: SI one position earlier, last position zero
									bs[bs.length -2] = 0x0F;
									bs[bs.length -1] = 0;
									wi--;
								}
								if (writeFlag) {
									addChar( cpos, bs, bs.length);
									if (cursorUpdate) {
										if (index == cursorIndex[1])
											cursorSBA = cpos+bs.length-1;		//update the cursor here;
									}
								}

								if (wi == word.length -2) {		//if it's the end of word, just finished
									savecpos = cpos;
									cpos +=bs.length;
									index++;
									if ( cpos <= theEnd && index <= wordVect.size() ) {
										endofmessage = true;
										break;
									}
									endofmessage = false;
									break;
								}

								savecpos = cpos;
								cpos = getNextLinePosition(f, savecpos);
								if( contFieldFlag )
								{
									f = fft.getNextContFieldSegment( f );
								}

								endofmessage = false;

								if( cpos == 0 )
									break;

								cposend = getLineEnd(f, cpos);		//calculate the cposend for next different fields.
						}
					}
					else {
						// The next line is taken from savecpos, the start of the last placed word.
						// A cpos of 0 means no next segment, and the words do not fit.
						cpos = getNextLinePosition(f, savecpos);
						if( contFieldFlag )
						{
							f = fft.getNextContFieldSegment( f );
						}

						endofmessage = false;

						if( cpos == 0 )
							return endofmessage;

						cposend = getLineEnd(f, cpos);
					}

				}//end of DBCSsession
				else {		// in non DBCS session
					cpos = getNextLinePosition(f, savecpos);
					if( contFieldFlag ) {
						f = fft.getNextContFieldSegment( f );
					}
					endofmessage = false;
					if( cpos == 0 ) {
						return endofmessage;
					}
					cposend = getLineEnd(f, cpos);
				}
			}
			else { // Current word fits on the current line

				if( writeFlag ) {
					addChar( cpos, word, word.length);
					if( cursorUpdate ) {
						// don't update cursorSBA if cursor is not in this word.
						if( index == cursorIndex[1] ) {
							cursorSBA = cpos + cursorIndex[0];
						}
					}
				}

				savecpos = cpos;
				cpos += wordlen;
				index++;
				if( cpos <= theEnd && index <= wordVect.size() )
					endofmessage = true;
				else
					endofmessage = false;

			}	// end else (word fit)

			// Stops after the last word; the loop condition stops it past theEnd.
			if ( index == wordVect.size() )
				break;

		} // end for while
		return endofmessage;
	}

	/**
	 * Returns 0 when a continued field has no next segment. Otherwise it is the start of the next
	 * row, so currval 85 with Columns 80 gives 160.
	 */
	private int getNextLinePosition(Field5250 fld, int currval) {
		int retval = 0;
		if ( fld.isContField() ) {
			Field5250 next = fft.getNextContFieldSegment( fld );
			if( next != null )
				retval = next.getStartPos();
		}
		else {
			retval = (((int)(currval / Columns)) + 1) * Columns;
		}
		return retval;
	}

	public int processENPTUISelectionCursor(int selValue, FFT5250 fft, int cpos) {
		Field5250 f = fft.getField(selValue);
		int keyResult = processSelectionCursorInHiLightField(selValue, fft, f);

		// The parameter fft, not the field of that name, is passed on.
		if( ex5250 != null )
			keyResult = ex5250.processENPTUISelectionCursor(keyResult, fft, cpos);
		return keyResult;
	}
   
   /*-----------------------------------------------------------*/
   private int processSelectionCursorInHiLightField(int cursorPosOnhl,
        FFT5250 fft,
        Field5250 iField5250)
   {
        Field5250 hlField = null;
        Field5250 crField = null;

        hlField = fft.getActiveHiLightField();

        // With no field given, the field at the cell before the cursor is tried, then the one
        // after; a neighbour is adopted only if it is a highlight field that hides the cursor.
        if (iField5250 == null)
        {
           if (cursorPosOnhl > 0)
               crField = fft.getField(cursorPosOnhl - 1);

           if (crField == null)
               crField = fft.getField(cursorPosOnhl + 1);

           if ((crField != null) && (crField.isHiLightField() == true))
           {
               if ((crField.isCursorInvisibleForHiLight() == true))
                   iField5250 = crField;
           }
        }

        if ((iField5250 != null) && (iField5250.isHiLightField() == true))
        {
           // Re-entering the already active field does nothing, so the attribute saved when it
           // became active is kept.
           if ((hlField == null) || (hlField != iField5250))
           {
                boolean back;
                back = true;

                // The old field is restored before the new one saves its attribute.
                if (hlField != null)
                    restoreAttributesForHiLight(fft, hlField);

                Vector   contihlhlField = null;
                // A continued field is handled from the first field of its chain, so the whole
                // chain is highlighted together.
                if (iField5250.isContField() == true)
                {
                    iField5250 = iField5250.get1stContField();
                    contihlhlField = fft.getContFieldChain(iField5250);
                    int len = contihlhlField.size();
                }

                crField = iField5250;
                fft.setActiveHiLightField(crField);

                // The original attribute is saved before being overwritten so
                // restoreAttributesForHiLight can put it back. start must not be negative, so the
                // field cannot begin at position 0.
                int start = iField5250.getStartPos() - 1;
                iField5250.saveAttributeForHiLight((short) HostPlane[start]);
                setAttributeToPlanes(iField5250.getAttributeForHiLight(), start);

                if (iField5250.isContField() == true)
                {
                    int j = 1;
                    // Index 0 is the first field, already done above. Each later field saves its
                    // own attribute but shows the first field's highlight attribute.
                    while (j < contihlhlField.size())
                    {
                        Field5250 contFld = null;
                        contFld = (Field5250) contihlhlField.elementAt(j);
                        // The attribute sits in the position just before the field start.
                        start = contFld.getStartPos() - 1;

                        contFld.saveAttributeForHiLight((short) HostPlane[start]);
                        setAttributeToPlanes(crField.getAttributeForHiLight(), start);
                        j++;
                    }
                }

                if (crField.isCursorInvisibleForHiLight() == true)
                {
                    SetCursorVisible(false);

                    // The cursor position is saved before being replaced by the field start.
                    crField.saveCursorPosForHiLight(cursorPosOnhl);
                    cursorPosOnhl = crField.getStartPos();
                }
                propagateAttribute();
            }
        }
        else
        {
           // Leaving all highlight fields clears the active one.
           if (hlField != null)
           {
               /* Restore the field's original Attribute. */

                restoreAttributesForHiLight(fft, hlField);
                fft.setActiveHiLightField(null);
                propagateAttribute();
            }
        }
        return cursorPosOnhl;
   }

   /*-----------------------------------------------------------*/
   private void restoreAttributesForHiLight(FFT5250 fft, Field5250 iField5250)
   {
        // Undoes the highlight for one field and, if continued, for the rest of its chain from
        // index 1. It does not clear the active field in fft; callers do that.
        int start;

        start = iField5250.getStartPos() - 1;

        setAttributeToPlanes(iField5250.restoreAttributeForHiLight(), start);

        if (iField5250.isContField() == false)
            return;

        Vector   contChainField = fft.getContFieldChain(iField5250);
        int j = 1;
        while (j < contChainField.size())
        {
            Field5250 contFld = null;
            contFld = (Field5250) contChainField.elementAt(j);

            // The attribute sits in the position just before the field start.
            start = contFld.getStartPos() - 1;
            setAttributeToPlanes(contFld.restoreAttributeForHiLight(), start);
            j++;
        }
   }
   
   /*-----------------------------------------------------------*/
   public void resetSlider()
   {
      if (ex5250 != null)
         ex5250.resetSlider();
   }
        
   /*-----------------------------------------------------------*/
   public boolean programmableMouseButtonExists()
   {
      boolean aPBExists = false;
      if (ex5250 != null)
         aPBExists = ex5250.programmableMouseButtonExists();
      return aPBExists;
   }

   /*-----------------------------------------------------------*/
   public void resetMarkerBox()
   {
      if (ex5250 != null)
         ex5250.resetMarkerBox();
   }

   /*-----------------------------------------------------------*/
   public void sendQueuedProgrammableMouseAID()
   {
      if (ex5250 != null)
         ex5250.sendQueuedProgrammableMouseAID();
   }

   /*-----------------------------------------------------------*/
   public boolean processMouseClicked(int aRow,
                                      int aCol,
                                      int aModifiers,
                                      int aClickCount)
                                      throws ECLErr
   {
      boolean returnCode = false;
      if (ex5250 != null)
         returnCode = ex5250.processMouseClicked(aRow, aCol,
                                                 aModifiers, aClickCount);
      return returnCode;
   }

   /*-----------------------------------------------------------*/
   public boolean processMousePressed(int aRow,
                                      int aCol,
                                      int aModifiers)
                                      throws ECLErr
   {
      boolean returnCode = false;
      if (ex5250 != null)
         returnCode = ex5250.processMousePressed(aRow, aCol, aModifiers);
      return returnCode;
   }

   /*-----------------------------------------------------------*/
   public boolean processMouseDragged(int aRow,
                                      int aCol,
                                      int aModifiers,
                                      boolean aFirstDragEvent,
                                      boolean aWithinDragBox)
                                      throws ECLErr
   {
      boolean returnCode = false;
      if (ex5250 != null)
         returnCode = ex5250.processMouseDragged(aRow, aCol, aModifiers,
                                                 aFirstDragEvent, aWithinDragBox);
      return returnCode;
   }

   /*-----------------------------------------------------------*/
   public boolean processMouseReleased(int aRow,
                                       int aCol,
                                       int aModifiers)
                                       throws ECLErr
   {
      boolean returnCode = false;
      if (ex5250 != null)
         returnCode = ex5250.processMouseReleased(aRow, aCol, aModifiers);
      return returnCode;
   }
   
   /*-----------------------------------------------------------*/
   private int processKeysInSelectionField(int tempPosi,
                                           boolean isOverwriteModeNow,
                                           int       theInsChar,
                                           Field5250 iField5250)
   {
      // Without an extension the character passes through unchanged.
      int returnCode = theInsChar;
      if (ex5250 != null)
         returnCode = ex5250.processKeysInSelectionField(tempPosi,
                                                         isOverwriteModeNow,
                                                         theInsChar,
                                                         iField5250);
      return returnCode;
   }

   /*-----------------------------------------------------------*/
   private int processCursorMoveInWindow(int aRow,
                                         int aCol,
                                         boolean query)
   {
      // Without an extension the column alone is returned, not a full position.
      int tempPosi = aCol;
      if (ex5250 != null)
         tempPosi = ex5250.processCursorMoveInWindow(aRow, aCol, query, this);
      return tempPosi;
   }
   
	public boolean isPositionAtBorderAttributes(int aPosition)
	{
		// fft must be set before this is called.
		return fft.isPositionAtBorderAttributes(aPosition);
	}

	/*-----------------------------------------------------------*/
	public void	discardGridPlane()
	{
		// Fresh zeroed planes drop every grid line and push-button mark at once; UpdatePlane is
		// not touched, so nothing is marked for redraw here.
		GridPlane	= new char[Size];
		PushButtonGridPlane = new boolean[Size];	 

	}

	/*-----------------------------------------------------------*/
	public void	setGridLine(short theChar, int thePosition)
	{
		if (GridPlane == null)
			GridPlane	= new char[Size];
			
		/* If the position is marked as a push button line and the grid plane
		is already non-zero here, this setGrid is not for a push button, so
		the push button grid line indication at this position is removed.
		*/
		if (PushButtonGridPlane != null && PushButtonGridPlane[thePosition] &&
			GridPlane != null && GridPlane[thePosition] != 0x00)
			PushButtonGridPlane[thePosition] = false;
		
		// thePosition must be within 0 to Size - 1, and UpdatePlane must already exist.
		GridPlane[thePosition]	= (char)theChar;

		// Bit 0x01 is set on this cell and on the cell one row up, so both are redrawn; with 80
		// columns, position 165 also marks 85. Row 0 has no cell above.
		UpdatePlane[thePosition] =	(char)(UpdatePlane[thePosition] | 0x01);
		if (thePosition >= Columns)
			UpdatePlane[thePosition-Columns] =	(char)(UpdatePlane[thePosition-Columns] | 0x01);
	}

	/*-----------------------------------------------------------*/
	public void	setPushButtonGridLine(short theChar, int thePosition)
	{
		// A cell is flagged only when it had no grid char before. GridPlane is allocated and
		// written only after that test; writing first would make every cell look already set.
		if (PushButtonGridPlane == null)
			PushButtonGridPlane = new boolean[Size];
			
		/* If we know that the Grid position was not set or there was no previous Grid line
		   at this position then we can mark this position to be a push button line.
		*/
		if (GridPlane == null || GridPlane[thePosition] == 0x00)
			PushButtonGridPlane[thePosition] = true;
		
		if (GridPlane == null)
			GridPlane	= new char[Size];
	
		GridPlane[thePosition]	= (char)theChar;

		UpdatePlane[thePosition] =	(char)(UpdatePlane[thePosition] | 0x01);
		if (thePosition >= Columns)
			UpdatePlane[thePosition-Columns] =	(char)(UpdatePlane[thePosition-Columns] | 0x01);
	}

	/*-----------------------------------------------------------*/
	public void	clearGridLines(int thePosition, int theWidth, int theHeight)
	{
		/* Check if Grid has been initialized for this session.
		   If not return.
		*/
		if (GridPlane == null)
			return;
			
		// Clears a rectangle theWidth cells wide and theHeight rows tall whose top-left cell is
		// thePosition. With 80 columns, position 10, width 3 and height 2 clear 10 to 12 and 90 to
		// 92. Nothing checks bounds: the rectangle must lie within Size, and a width past the row
		// end runs into the next row.
		for (int i=0; i < theHeight; i++)
		{
			for (int j=0; j < theWidth; j++)
			{
				int	pos	= thePosition + (i * Columns) + j;
				GridPlane[pos]	= 0x00;
				/* Also clear the push button grid position.
				*/
				if (PushButtonGridPlane!=null)
					PushButtonGridPlane[pos] = false;
				UpdatePlane[pos] =	(char)(UpdatePlane[pos] | 0x01);
			}
		}
	}

	/*-----------------------------------------------------------*/
	public void	clearPushButtonGridLines(int thePosition, int theWidth, int theHeight)
	{
		/* Check if Grid has been initialized for this session.
		   If not return.
		*/
		if (PushButtonGridPlane == null)
			return;
			
		// Only cells flagged as push-button lines are cleared, so ordinary grid lines inside the
		// rectangle stay. Any flagged cell has a GridPlane, since every place here that creates
		// PushButtonGridPlane also makes GridPlane exist.
		for (int i=0; i < theHeight; i++)
			{
				for (int j=0; j < theWidth; j++)
				{
					int	pos	= thePosition + (i * Columns) + j;
					/* if this position in the push button grid plane is set then we need to
					   clear the grid line too and reset the push button grid line position
					   to false.
					*/
					if (PushButtonGridPlane[pos])
					{   
						GridPlane[pos] = 0x00;
						PushButtonGridPlane[pos] = false;
						UpdatePlane[pos] =	(char)(UpdatePlane[pos] | 0x01);
					}
				}
			}
	}

	/*-----------------------------------------------------------*/
	public void	setUnderline(int aPos)
	{
		// Bit 0x0020 is added to the extended attribute, but the update mark is assigned outright,
		// replacing any other pending bits in that cell.
		ExfieldPlane[aPos]	=	(char)(ExfieldPlane[aPos] | 0x0020);
		UpdatePlane[aPos] = (char)(0x0201);
	}

	/*-----------------------------------------------------------*/
	public void unlockKeyboard()
	{
		super.unlockKeyboard();
		// Runs after the superclass unlock, so a queued programmable mouse AID goes out only once
		// the keyboard is unlocked.
		sendQueuedProgrammableMouseAID();
	}
        
        public boolean isMenuBarLineDrawn(int pos)
        {
            // Only bits 8 to 15 of the cell are compared; the low byte is ignored.
            boolean result = false;
            
            //check to see if menu bar line exists in HostPlane at pos
            if ((HostPlane[pos] & 0x0000FF00) == 0x00001100)
            {
                //if the menu bar line exists then return true, else return false
                result = true;
            }
            
            return result;
            
        }
	
	/*-----------------------------------------------------------*/
   /*returns the attribute(FCW) of the field in which pos is present.*/
   /*----------------------------------------------------------------*/
   public short getFieldAttributeAt(int pos)
   {
      // Returned as is when pos is out of range or no field mark is found.
      short attr = 0x0020;
      int bFCW = -1;

      if(pos < 0 || pos >= Size)
         return attr;
      // Position 0 with no field mark reads the attribute at cell 0 directly.
      if(pos == 0 && FieldPlane[pos] == 0)
      {
         bFCW = 0;
      }
      else
      {
         // Scans backwards from pos inclusive to the nearest nonzero FieldPlane cell; the
         // HostPlane value there is returned as the field attribute.
         for(int i = pos;i < Size && i >= 0;i--)
         {
            if(FieldPlane[i] != 0)
            {
               bFCW = i;
               break;
            }
         }
      }

      if(bFCW != -1)
         attr = (short)HostPlane[bFCW];

      return attr;
   }	
	/*-----------------------------------------------------------*/
	/* Returns TRUE if the ENPTUIConstruct flag is set on Primary 
	   Screen. FALSE otherwise 			     */
	/*-----------------------------------------------------------*/
	protected boolean GetGraphicsOnPS()
	{
		return fft.isENPTUIConstructOnPS();
	}

	/*-----------------------------------------------------------*/
	/* Overrides Super Class 					     */
	/*-----------------------------------------------------------*/
	protected boolean mouseClicked(int xPos,
					int yPos,
					int modifiers,
					int clickCount)
					throws ECLErr
	{
		/* If tracing is on. Trace Entry of this routine with parms. */
		if (traceLevel >= 1)
		{
			logRASObj.traceEntry(className, 
				"mouseClicked", 
				"xPos=" + Integer.toHexString(xPos) + 
				" yPos=" + Integer.toHexString(yPos) + 
				" Modifiers=" + Integer.toHexString(modifiers) + 
				" Click Count=" + Integer.toHexString(clickCount));
		}
						
		// Pixel coordinates become row and column here. An ECLPSEvent is dispatched only when the
		// extension reports true, so without an extension no event is ever sent.
		boolean	returnCode	=	processMouseClicked( getRow(yPos), getColumn(xPos) , 
									modifiers, clickCount);
		if (returnCode)
			dispatcher.dispatchEvent(new ECLPSEvent(this));
		/* If tracing is on. Trace Exit of this routine with parms. */
		if (traceLevel >= 1)
		{
			logRASObj.traceExit(className, 
				"mouseClicked", 
				"returnCode=" + returnCode);
		}
					
		return returnCode;
	}

	/*-----------------------------------------------------------*/
	/* Returns TRUE if an EHLLAPI Event is posted to notify the	
	   the class to refresh display.				
	   Returns FALSE if no Host EHLLAPI Event posted.		     */
	/*-----------------------------------------------------------*/
	protected boolean mousePressed(int xPos, int yPos, int modifiers )
					throws ECLErr
	{	
		/* If tracing is on. Trace Entry of this routine with parms. */
		if (traceLevel >= 1)
		{
			logRASObj.traceEntry(className, 
				"mousePressed", 
				"xPos=" + Integer.toHexString(xPos) + 
				" yPos=" + Integer.toHexString(yPos) + 
				" Modifiers=" + Integer.toHexString(modifiers));
		}
					
		// Same pattern as mouseClicked: an event is dispatched only on a true result.
		boolean	returnCode	=	processMousePressed( getRow(yPos), getColumn(xPos), modifiers);
		if (returnCode)
			dispatcher.dispatchEvent(new ECLPSEvent(this));
		/* If tracing is on. Trace Exit of this routine with parms. */
		if (traceLevel >= 1)
		{
			logRASObj.traceExit(className, 
				"mousePressed", 
				"returnCode=" + returnCode);
		}
					
		return returnCode;
	}


	/*-----------------------------------------------------------*/
	/* Returns TRUE if an EHLLAPI Event is posted to notify the	
	   the class to refresh display.				
	   Returns FALSE if no Host EHLLAPI Event posted.		     */
	/*-----------------------------------------------------------*/
	protected boolean mouseDragged(int xPos, int yPos, int modifiers, boolean firstDragEvent, boolean withinDragBox)
					throws ECLErr
	{
		/* If tracing is on. Trace Entry of this routine with parms. */
		if (traceLevel >= 1)
		{
			logRASObj.traceEntry(className, 
				"mouseDragged", 
				"xPos=" + Integer.toHexString(xPos) + 
				" yPos=" + Integer.toHexString(yPos) + 
				" Modifiers=" + Integer.toHexString(modifiers) + 
				" First Drag Event=" + firstDragEvent +
				" Within Drag box=" + withinDragBox);
		}
					
  		// Same pattern as mouseClicked; the drag flags are passed through untouched.
  		boolean	returnCode	=	processMouseDragged( getRow(yPos), getColumn(xPos), 
										modifiers, firstDragEvent, withinDragBox) ;
                if (returnCode)
                        dispatcher.dispatchEvent(new ECLPSEvent(this));
                /* If tracing is on. Trace Exit of this routine with parms. */
		if (traceLevel >= 1)
		{
			logRASObj.traceExit(className, 
				"mouseDragged", 
				"returnCode=" + returnCode);
		}
					
		return returnCode;
	}


	/*-----------------------------------------------------------*/
	/* Returns TRUE if an EHLLAPI Event is posted to notify the	
	   the class to refresh display.				
	   Returns FALSE if no Host EHLLAPI Event posted.		     */
	/*-----------------------------------------------------------*/
	protected boolean mouseReleased(int xPos, int yPos, int modifiers )
					throws ECLErr
	{
		/* If tracing is on. Trace Entry of this routine with parms. */
		if (traceLevel >= 1)
		{
			logRASObj.traceEntry(className, 
				"mouseReleased", 
				"xPos=" + Integer.toHexString(xPos) + 
				" yPos=" + Integer.toHexString(yPos) + 
				" Modifiers=" + Integer.toHexString(modifiers));
		}
					
		// Same pattern as mouseClicked: an event is dispatched only on a true result.
		boolean	returnCode	=	processMouseReleased( getRow(yPos), getColumn(xPos) , modifiers);
		if (returnCode)
			dispatcher.dispatchEvent(new ECLPSEvent(this));
		/* If tracing is on. Trace Exit of this routine with parms. */
		if (traceLevel >= 1)
		{
			logRASObj.traceExit(className, 
				"mouseReleased", 
				"returnCode=" + returnCode);
		}
					
		return returnCode;
	}
        
    /*-------------------------------------------------------------------*/
    /* Function processCharWithDBCSOpenContField:                          */
    /*                                                                   */
    /* This function is an extension of processCharWithDBCSOpenField     */
    /* with knowledge of Continuous Fields                               */
    /*                                                                   */
    /* Input:                                                            */
    /*  1. Field5250		field at currentWordstartPos        */
    /*                                                                   */
    /* Returns: TRUE -- success for containing the chain of fields       */
    /*         FALSE -- otherwise                                        */
    /*-------------------------------------------------------------------*/
    private boolean processCharWithDBCSOpenContField(Field5250 oField)
    {
        // Reflows the text of the whole continued-field chain of oField: collects it, compacts it
        // with mergeDBCSString, and writes it back only if it fits. Returns false and leaves the
        // screen unchanged when it does not. For fields of lengths 5 and 3 the buffer holds 8
        // cells.
        int currentWordLen = 0;
        FFT5250 tmpFFT = getFieldFormatTable();
        short currentWordBuffer[] = null;
        int currentWordBufferPos = 0;
        Vector contChainFields = tmpFFT.getContFieldChain(oField);
        int i = 0;
        for (i = 0; i < contChainFields.size(); i++)
        {
            Field5250 aField = (Field5250) contChainFields.elementAt(i);
            currentWordLen += aField.getLength();
        }

        currentWordBuffer = new short[currentWordLen];
        int firstPos = 0;
        currentWordBufferPos = 0;
        for (i = 0; i < contChainFields.size(); i++)
        {
            Field5250 aField = (Field5250) contChainFields.elementAt(i);
            int len = aField.getLength();
            int sPos = aField.getStartPos();
            for (int j = 0; j < len; j++)
                currentWordBuffer[currentWordBufferPos + j] = (short) HostPlane[sPos + j];

            currentWordBufferPos += len;
        }
        mergeDBCSString(currentWordBuffer);

        int currentWordBuffer2Len = 0;
        // Trailing nulls are not counted, so text shortened by the merge is tested at its real
        // length.
        int tmpPos = currentWordBuffer.length - 1;
        while (tmpPos >= 0)
        {
            if (currentWordBuffer[tmpPos] != 0)
                break;
            tmpPos--;
        }
        currentWordBuffer2Len = tmpPos + 1;
        short currentWordBuffer2[] = null;

        // Check whether the merged text, without trailing nulls, fits in the
        // chain of fields; if it does, clear the chain and write it back.
        int contLength = 0;
        Field5250 firstOField = (Field5250) contChainFields.elementAt(0);
        firstPos = firstOField.getStartPos();
        // Dry run first; eraseToEOF runs only after the fit is known, so a failed fit never clears
        // the fields.
        if (checkWordsFitDBCSOpenContField(firstOField,
                                           currentWordBuffer,
                                           currentWordBuffer2Len,
                                           false))
        {
            eraseToEOF(firstPos);
            checkWordsFitDBCSOpenContField(oField,
                                           currentWordBuffer,
                                           currentWordBuffer2Len,
                                           true);
            return true;
        }
        else
            return false;
    }


    /*---------------merge String for DBCS--------------------      */
    void mergeDBCSString(short[] aBuffer)
    {
        // Compacts the buffer in place: each SI immediately followed by SO is removed, and each
        // run of nulls that does not reach the end is removed, with nulls filling the tail. Passes
        // repeat until one finds nothing to remove; the length never changes. For [A, 0, 0, B] the
        // two nulls go and the buffer becomes [A, B, 0, 0]; the next pass finds only trailing
        // nulls and stops.
        int inputLen = aBuffer.length;
        boolean flag2 = true;
        int breakP1 = 0, breakP2 = 0;
        while (flag2)
        {
            flag2 = false;
            breakP1 = -1;
            breakP2 = -1;

            for (int i = 0; i < inputLen; i++)
            {
                short toProcess = aBuffer[i];
                if (toProcess == 0x0f)
                {
                    if (i + 1 < inputLen && aBuffer[i + 1] == 0x0e)
                    {
                        breakP1 = i;
                        breakP2 = i + 1;
                        flag2 = true;
                        break; //goes to merge-string()
                    }
                }
                if (toProcess == 0x00)
                {
                    breakP1 = i;    //suppress blanks

                    while (i < inputLen && aBuffer[i] == 0x00)
                        breakP2 = i++;
                    // A run reaching the last cell is trailing padding, which is kept, so the
                    // marks are cleared and this pass does not force another round.
                    if (breakP2 != inputLen - 1)
                    {
                        flag2 = true;
                        break; //goes to merge-string()
                    }
                    else
                    {
                        breakP1 = -1;
                        breakP2 = -1;
                    }
                }
            }

            // Both marks stay -1 unless a pair or an interior null run was found.
            if (breakP1 <= breakP2 && breakP1 != -1 && breakP2 != -1)
            {
                int delta = breakP2 - breakP1 + 1;
                // Shifts the rest of the buffer left by delta cells over the removed span.
                for (int k = breakP1; k < inputLen - delta; k++)
                {
                    aBuffer[k] = aBuffer[k + delta];
                }

                // The freed tail is padded with nulls so the buffer keeps its length.
                for (int k = 0; k < delta; k++)
                {
                    aBuffer[inputLen - 1 - k] = 0x00;
                }
            }
        }
    }

    /*-------------------------------------------------------------------*/
    /* Function checkWordsFitDBCSOpenContField:                           */
    /*                                                                   */
    /* This function is an extension of checkWordsFitDBCSOpenField       */
    /* with knowledge of Continuous Fields                               */
    /* Input:                                                            */
    /*  field                   - field at currentWordstartPos           */
    /*  currentWord             - the word to be checked                 */
    /*  currentWordLen          - length of the currentWord plus trailing*/
    /*                              blanks as necessary                  */
    /*  doTrace                 - when true, the chars are also written  */
    /*                              into the fields                      */
    /*                                                                   */
    /*-------------------------------------------------------------------*/
    private boolean checkWordsFitDBCSOpenContField(Field5250 oField,
                                               short[] currentWord,
                                               int currentWordLen,
                                               boolean doTrace)
    {
        // Lays the word out over the continued-field chain of oField, splitting DBCS runs at field
        // boundaries with SI at the end of one field and SO at the start of the next. Returns
        // false at once, writing nothing, when the chain's total length is shorter than
        // currentWordLen.
        int i = 0, j = 0;
        int k = 0;
        int currentWordPos = 0;
        int contLength = 0;
        int sPos = 0;
        int len = 0;
        Vector cFields = fft.getContFieldChain(oField);
        for (i = 0; i < cFields.size(); i++)
        {
            Field5250 aField = (Field5250) cFields.elementAt(i);
            contLength += aField.getLength();
        }

        // if the contLength is larger or equal than the currenWordLen we can
        // try to see if we really fit the whole word.
        if (contLength >= currentWordLen)
        {
            currentWordPos = 0;
            boolean addSO = false;
            for (i = 0; i < cFields.size(); i++)
            {
                Field5250 aField = (Field5250) cFields.elementAt(i);
                len = aField.getLength();
                // Each field takes at most its own length; the last field may take fewer.
                if (currentWordLen > len)
                    sPos = len;
                else
                    sPos = currentWordLen;

                short currentWordSubBuffer[] = new short[sPos];
                int currentWordSubBufferPos = 0;

                boolean needSO = false;
                k = 0;
                int regToSend = sPos;

                // A DBCS run was cut at the end of the previous field, so this field must start
                // with SO. If the rest of the word fills the field, the SO takes one content cell;
                // otherwise the buffer grows by one and regToSend counts the SO.
                if (addSO)
                {
                    needSO = true;
                    addSO = false;
                    if (currentWordLen >= len)
                        sPos -= 1;
                    else
                    {
                        currentWordSubBuffer = new short[sPos + 1]; // add SO
                        regToSend += 1;
                    }
                    currentWordSubBuffer[0] = 0x0e; // add SO
                    currentWordSubBufferPos += 1;
                }

                for (j = 0; j < sPos; j++)
                {
                    // if current char is SO
                    if (currentWord[currentWordPos + j] == 0x0e)
                    {
                        needSO = true;
                        // An SO within the last three cells of the field leaves no room for a DBCS
                        // char and its closing SI, so the field ends just before it and the SO is
                        // taken up by the next field.
                        if (sPos - j <= 3)
                        {
                            sPos = j;
                            break; //for (j=0; j...)
                        }
                        else
                        {
                            currentWordSubBuffer[j + currentWordSubBufferPos] = currentWord[currentWordPos + j];
                        }
                    }
                    // if current char is SI
                    else if (currentWord[currentWordPos + j] == 0x0f)
                    {
                        needSO = false;
                        addSO = false;
                        currentWordSubBuffer[j + currentWordSubBufferPos] = currentWord[currentWordPos + j];
                    }
                    else    // if current char is not SO or SI
                        if (needSO)
                        {
                            // k toggles per DBCS byte; at the second byte of a
                            // DBCS char, close with SI if the field ends before
                            // the next char fits.
                            k = (k == 0 ? 1 : 0);

                            currentWordSubBuffer[j + currentWordSubBufferPos] = currentWord[currentWordPos + j];
                            if (k == 0)
                            {
                                // Three cells are left after the second byte of a DBCS char and
                                // more DBCS follows, so SI and a null pad fill them and only the
                                // cells through this char are consumed. For a field of length 6
                                // with j = 3, sPos becomes 4, cells 4 and 5 get SI and null, and
                                // the next field reopens with SO.
                                if (sPos - j == 3)
                                {
                                    if (currentWord[currentWordPos + j + 1] != 0x0f)    // not 0x0
                                    {
                                        currentWordSubBuffer[j + 1 + currentWordSubBufferPos] = 0x0f;
                                        currentWordSubBuffer[j + 2 + currentWordSubBufferPos] = 0x00;
                                        sPos -= 2;
                                        addSO = true;
                                        break; //for (j=0;j<...)
                                    }
                                }
                                else if (sPos - j == 2)
                                {
                                    // Two cells are left, so SI takes the last one and sPos
                                    // becomes j + 1.
                                    if (currentWord[currentWordPos + j + 1] != 0x0f)
                                    {
                                        currentWordSubBuffer[j + 1 + currentWordSubBufferPos] = 0x0f;
                                        sPos -= 1;
                                        addSO = true;
                                        break; //for (j=0;j<...)
                                    }
                                }
                            }
                        }
                        else
                            currentWordSubBuffer[j + currentWordSubBufferPos] = currentWord[currentWordPos + j];

                }
                // Remaining length and position advance by the cells actually consumed, not by
                // regToSend, which also counts an inserted SO.
                currentWordLen -= sPos;
                currentWordPos += sPos;
                // With doTrace false this is a dry run: nothing is written, only the fit is
                // tested.
                if (doTrace)
                {
                    addChar(aField.getStartPos(), currentWordSubBuffer, regToSend);
                    processTranslate();
                }

            }

            // True only when every cell of the word found a place in the chain.
            if (currentWordLen > 0)
                return false;
            else
                return true;
        }

        else
            return false;
    }

	/*-----------------------------------------------------------*/
	/*
		Adjusts the SO and SI positions with one of the intermediate
		DBCS cell that might have got overidden with a MBCS character.
	*/
	/*-----------------------------------------------------------*/
	public void adjustSOSI(int	aStart, int	aLength)
	{
		// A zero length has no last cell, so nothing is adjusted. The SI side is fixed at the
		// first cell and the SO side at the last.
		if (aLength == 0) return;
		adjustSI(aStart);
		adjustSO(aStart + aLength - 1);
	}
	
	/*-----------------------------------------------------------*/
	/*
		Adjusts the SO position with one of the intermediate
		DBCS cell that might have got overidden with a MBCS character.
	*/
	/*-----------------------------------------------------------*/
	private void adjustSO(int	aStart)
	{
		// Cells 0x00 and 0x10 need nothing. In a DBCS session the scan back stops at an SO;
		// meeting NLSPlane 0x81 first selects the NLSPlane path. Reads up to aStart + 2, so the
		// caller keeps that within Size.
		boolean	rightSO	=	false;
		
		if (DBCSPlane[aStart] == 0x00 || DBCSPlane[aStart] == 0x10 )
			return;
			
		if (DBCSsession)
		{
			for	(int i=aStart; i >= 0; i--)
			{
				if (DBCSPlane[i] == 0x0e)	break;
				if (NLSPlane[i] == 0x81)	
				{
					rightSO	=	true;
					break;
				}
			}
		}
		
		if (rightSO)
		{
			if (DBCSPlane[aStart] == 0xC0)	//DBCS Continue
			{
				if (NLSPlane[aStart+2] != 0x80)
					NLSPlane[aStart+2]	=	(char)0x81;
				else
					NLSPlane[aStart+2]	=	0x00;

				putSBChar(aStart+1, (char)0x20);
			}
			else
			{
				if (NLSPlane[aStart+1] != 0x80)
					NLSPlane[aStart+1]	=	(char)0x81;
				else
					NLSPlane[aStart+1]	=	0x00;

				NLSPlane[aStart]	=	0x00;
			}
		}
		else
		{
			// Without the 0x81 marker a new SO is written after the cell, one cell further when
			// the next cell is a DBCS continuation, which is blanked first.
			if (DBCSPlane[aStart+1] == 0x10)	//DBCS Continue
				putSBChar(aStart+1, (char)0x20);
			else if (DBCSPlane[aStart+1] == 0xC0)	//DBCS Continue
			{
				putSBChar(aStart+1, (char)0x20);
				putSO(aStart+2);
			}
			else
				putSO(aStart+1);
		}
	}
	
	/*-----------------------------------------------------------*/
	/*
		Adjusts the SI position with one of the intermediate
		DBCS cell that might have got overidden with a MBCS character.
	*/
	/*-----------------------------------------------------------*/
	private void adjustSI(int	aStart)
	{
		// Mirror of adjustSO looking backwards: cells 0x00 and 0x20 need nothing, and the scan
		// stops at a 0x20 cell. Reads down to aStart - 2, so aStart must be at least 2 on the
		// paths that use it.
		boolean	rightSO	=	false;
		
		if (DBCSPlane[aStart] == 0x00 || DBCSPlane[aStart] == 0x20 )
			return;
			
		if (DBCSsession)
		{
			for	(int i=aStart; i >= 0; i--)
			{
				if (DBCSPlane[i] == 0x20)	break;
				if (NLSPlane[i] == 0x81)	
				{
					rightSO	=	true;
					break;
				}
			}
		}
		
		if (rightSO)
		{
			if (DBCSPlane[aStart] == 0xC0)	//DBCS Continue
			{
				if (NLSPlane[aStart] != 0x81)
					NLSPlane[aStart]	=	(char)0x80;
				else
					NLSPlane[aStart]	=	0x00;
			}
			else
			{
				if (NLSPlane[aStart-1] != 0x81)
				{
					putSBChar(aStart-1, (char)0x20);
					NLSPlane[aStart-1]	=	(char)0x80;
				}
				else
					putSBChar(aStart-1, (char)0x20);

				NLSPlane[aStart]	=	0x00;
			}
		}
		else
		{
			// Without the 0x81 marker an SI is placed before the cell, one cell further back after
			// blanking when the preceding cell is neither SBCS nor a DBCS continuation.
			if (DBCSPlane[aStart-1] == 0x20)	//SBCS
				putSBChar(aStart-1, (char)0x20);
			else if (DBCSPlane[aStart-1] == 0xC0)	//DBCS Continue
				putSI(aStart-1);
			else
			{
				putSBChar(aStart-1, (char)0x20);
				putSI(aStart-2);
			}
		}
	}

	/*-----------------------------------------------------------*/
	//	No-op for 5250 sessions.
	/*-----------------------------------------------------------*/
	public void AutomaticScreenReverse()
	{
	}
	/*-----------------------------------------------------------*/
	//	No-op for 5250 sessions.
	/*-----------------------------------------------------------*/
	public void RestoreBeforeAutoRev()
	{
	}
}
