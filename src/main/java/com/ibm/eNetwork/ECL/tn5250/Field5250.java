/*
 * Holds the state of one input field on a 5250 screen: where it sits in a shared host character
 * buffer, its field format word (FFW), and the flags that the constructor decodes from the field
 * control words (FCWs). Predicates test FFW bit groups to classify shift, adjust, mandatory and
 * exit behaviour, and check methods validate characters, length, fill and modulus self-check
 * digits against the buffer. Segments of a continued field copy their settings from the first
 * segment through set1stContField. ENPTUI fields hand contents and bounds queries to an extension
 * object given to setENPTUIInfo. bHost and ex5250 are transient, so after deserialization setbHost
 * and restore5250Extension must be called before any method that reads the buffer or the
 * extension.
 */
package com.ibm.eNetwork.ECL.tn5250;

import java.io.Serializable;

/**
* Field5250 is a class which stores information about 
* one field and handles commands for the field.
*/

public class Field5250 implements Serializable {
	static final String copyright =
	    "Licensed Materials - Property of Examplesoft\n5648-D70\n" +
	    "(C)Copyright Examplesoft 1996, 2000 All Rights Reserved\n" +
	    "US Government Users Restricted Rights - Use, duplication\n" +
	    "or disclosure restricted by GSA ADP Schedule Contract with\n" +
	    "Examplesoft.\n\n";
	
	  private int startPos;		// saddr of j row
	  private int endPos;		// eaddr of j row or enptui
	  private short length;		// number of chars in field

	  /**
	   * Screen buffer indexed by absolute position; startPos and endPos index directly into it, so
	   * it must cover the whole screen.
	   */
	  private transient char bHost[];

	  private boolean fieldExitReqFlag = false;
	  private short ffw;
	  private boolean Modulus10Field = false;
	  private boolean Modulus11Field = false;
	  private boolean transparentField = false;
	  /**
	   * Low byte of a resequence FCW; checkFieldValidity treats any nonzero value as resequencing
	   * being present.
	   */
	  private short nextResequence;
	  private boolean DBCSOnlyField = false;
	  private boolean DBCSPureField = false;
	  private boolean DBCSEitherField = false;
	  private boolean DBCSOpenField = false;
	  private boolean EitherFieldDBCSOn = false;
	  private boolean ContField = false;
	  private int ContFieldSegment;
	  private Field5250 ContField1st;
	  private boolean WrapField = false;
	  private boolean CursorProgField = false;
	  private boolean HiLightField = false;
	  private boolean PointerField = false;
	  private int nextField2Progress;
	  /**
	   * Highlight attribute; the constructor keeps the low five bits from the FCW and always
	   * forces bit 0x20 on.
	   */
	  private short attr4HiLight = 0x20;
	  private short orgAttr4Hi = 0x20;
	  private int orgCursorPos;
	  private boolean cursorInvisible = false;
	  private short aidForPointer;
	  /**
	   * Column count used by the row checks in checkFieldValidity; only the word-wrap branch
	   * reassigns it, so continued fields always test rows against 80.
	   */
	  private int cols = 80;
	  private boolean EnptuiSelectionField = false;
	  private boolean EnptuiScrollBarField = false;
	  /**
	   * Stays -1 until setENPTUIInfo supplies the extension's construct index.
	   */
	  private int enptuiindex = -1;
	  private transient Extension5250Interface ex5250;

	  /**
	   * In each FCW the high byte selects the kind and the low byte carries a parameter; the DBCS
	   * field kind and DBCS only share the value 0x8200.
	   */
	  static final short FCW_DBCS_FIELD = (short) 0x8200;
	  static final short FCW_DBCS_ONLY = (short) 0x8200;
	  static final short FCW_DBCS_PURE = (short) 0x8220;
	  static final short FCW_DBCS_EITHER = (short) 0x8240;
	  static final short FCW_DBCS_OPEN = (short) 0x8280;
	  static final short FCW_RESEQUENCE = (short) 0x8000;
	  static final short FCW_SELF_CHECK = (short) 0xB100;
	  static final short FCW_SELF_CHECK_MODULUS_11 = (short) 0xB140;
	  static final short FCW_SELF_CHECK_MODULUS_10 = (short) 0xB1A0;
	  static final short FCW_TRANSPARENT = (short) 0x8400;
	  static final short FCW_CONTINUED_FIELD = (short) 0x8600;
	  static final short FCW_CONTINUED_1ST = (short) 0x8601;
	  static final short FCW_CONTINUED_LAST = (short) 0x8602;
	  static final short FCW_CONTINUED_MID = (short) 0x8603;
	  static final short FCW_WORDWRAP_FIELD = (short) 0x8680;
	  static final short FCW_CURPROG_FIELD = (short) 0x8800;
	  static final short FCW_HILIGHT_FIELD = (short) 0x8900;
	  static final short FCW_POINTER_FIELD = (short) 0x8A00;
	  /**
	   * Bits are numbered from the most significant end, so bit 0 is 0x8000 and bit 15 is 0x0001.
	   */
	  static final short BIT_0_MASK = (short) 0x8000;
	  static final short BIT_1_MASK = 0x4000;
	  static final short BIT_2_MASK = 0x2000;
	  static final short BIT_3_MASK = 0x1000;
	  static final short BIT_4_MASK = 0x0800;
	  static final short BIT_5_MASK = 0x0400;
	  static final short BIT_6_MASK = 0x0200;
	  static final short BIT_7_MASK = 0x0100;
	  static final short BIT_8_MASK = 0x0080;
	  static final short BIT_9_MASK = 0x0040;
	  static final short BIT_10_MASK = 0x0020;
	  static final short BIT_11_MASK = 0x0010;
	  static final short BIT_12_MASK = 0x0008;
	  static final short BIT_13_MASK = 0x0004;
	  static final short BIT_14_MASK = 0x0002;
	  static final short BIT_15_MASK = 0x0001;
	  static final short NULC = 0;
	  
	  /**
	  * Constructor for Field5250.<br>
	  * The Field5250 class stores information about one field, 
	  * such as starting and ending positions, FFW, length, etc. 
	  */
	  protected Field5250(int spos, short FFW, short[]FCW, int FCWcount,
	                      short len, char[] buf) {
	    // spos is the attribute position and data starts just after it; for example spos 159 and
	    // len 10 give startPos 160 and endPos 169, both inclusive.
	    startPos = spos + 1;
	    endPos = startPos + len - 1;
	    length = len;
	    ffw = FFW;

	    bHost = buf;

	    for (int i = 0; i < FCWcount; i++) {
	      // FCW[i] widens to int with sign extension, and the short case constants widen the same
	      // way, so masking off only the low byte makes the high byte select the case.
	      switch (FCW[i] & ~0xFF) {
	        case FCW_DBCS_FIELD:
	          switch (FCW[i]) {
	            case FCW_DBCS_ONLY:
	              DBCSOnlyField = true;
	              break;
	            case FCW_DBCS_PURE:
	              DBCSPureField = true;
	              break;
	            case FCW_DBCS_EITHER:
	              DBCSEitherField = true;
	              break;
	            case FCW_DBCS_OPEN:
	              DBCSOpenField = true;
	          }
	          break;
	        case FCW_RESEQUENCE:
	          nextResequence = (short) (FCW[i] & 0xFF);
	          break;
	        case FCW_SELF_CHECK:
	          switch (FCW[i]) {
	            case FCW_SELF_CHECK_MODULUS_11:
	              Modulus11Field = true;
	              break;
	            case FCW_SELF_CHECK_MODULUS_10:
	              Modulus10Field = true;
	          }
	          break;
	        case FCW_TRANSPARENT:
	          transparentField = true;
	          break;
	        case FCW_CONTINUED_FIELD:
	          // A low byte of 0x80 marks word wrap; any other value is kept as the segment number,
	          // and checkFieldValidity later rejects anything outside 1 to 3.
	          int line = FCW[i] & 0xFF;
	          if (line == 0x80) {
	            WrapField = true;
	          } else {
	            ContField = true;
	            ContFieldSegment = line;
	          }
	          break;
	        case FCW_CURPROG_FIELD:
	          nextField2Progress = FCW[i] & 0xFF;
	          CursorProgField = true;
	          break;
	        case FCW_HILIGHT_FIELD:
	          int val = FCW[i] & 0xFF;
	          // Only accepted when the top two bits of the low byte are clear; bit 0x20 hides the
	          // cursor, so for example 0x25 sets cursorInvisible and gives attr4HiLight 0x25.
	          if ( (val & 0xC0) == 0x0 || (val & 0xC0) == 0x20) {
	            if ( (val & 0x20) == 0x20) {
	              cursorInvisible = true;
	            }
	            attr4HiLight = (short) (val & 0x1F);
	            attr4HiLight |= 0x20;
	            HiLightField = true;
	          }
	          break;
	        case FCW_POINTER_FIELD:
	          // A pointer FCW with a zero low byte leaves the field an ordinary one.
	          if ( (FCW[i] & 0xFF) != 0) {
	            PointerField = true;
	            aidForPointer = (short) (FCW[i] & 0xFF);
	          }
	        default:

	      }
	    }
	  }

	  /**
	   * An etype of 5 marks a scroll bar and any other value a selection field; epos replaces the
	   * computed end, and the extension later serves contents and bounds.
	   */
	  public void setENPTUIInfo(int etype, int ext_idx, int epos, Extension5250Interface i) {
	    endPos = epos;
	    enptuiindex = ext_idx;
	    if (etype==5) {
	      EnptuiScrollBarField = true;
	    } else {
	      EnptuiSelectionField = true;
	    }
	    ex5250 = i;    
	  }
	  
	  /**
	   * Length rules: DBCS only or either fields need an even length of at least 4 (6 passes, 5
	   * and 2 fail), pure DBCS fields need an even length of at least 2, and self-check fields
	   * allow at most 33. Length 1 passes only for fields that are neither signed numeric nor
	   * DBCS.
	   */
	  boolean checkFieldLength() {
	    boolean retFL = false;
	    if (length > 1) {
	      if (DBCSOnlyField || DBCSEitherField) {
	        if (length >= 4 && length % 2 == 0) {
	          retFL = true;
	        }
	      }
	      else if (DBCSPureField) {
	        if (length >= 2 && length % 2 == 0) {
	          retFL = true;
	        }
	      }
	      else if (Modulus10Field || Modulus11Field) {
	        if (length <= 33) {
	          retFL = true;
	        }
	      }
	      else {
	        retFL = true;
	      }
	    }
	    else if (length == 0) {
	      retFL = false;
	    }
	    else if (!isSignedNumericField() &&
	             !(DBCSOnlyField || DBCSEitherField || DBCSPureField)) {
	      retFL = true;
	    }
	    return retFL;
	  }

	public int getStartPos() {
	  return startPos;
	}

	public int getEndPos() {
	  return endPos;
	}

	public short getLength() {
	  return length;
	}

	/**
	 * ENPTUI fields return the extension's array, or null when no extension is attached; other
	 * fields get a fresh copy of length buffer characters starting at startPos.
	 */
	public short[] getFieldContents() {
	  short[] ret = new short[length];
	  if (EnptuiSelectionField  || EnptuiScrollBarField) {
		  short[] enptuicont = null;
		  if (ex5250!= null) {
			  enptuicont = ex5250.getENPTUIFieldContents(enptuiindex);
		  }
		  return enptuicont;
	  } else {
		  for (int i = 0; i < length; i++) {
			  ret[i] = (short) bHost[startPos + i];
		  }	
		  return ret;
	  }
	}

	/**
	 * Searches backward from the field end down to min_pos and returns
	 * the position after the last character that is neither '@' nor null.
	 * DBCS only fields and either fields with DBCS on exclude their first
	 * and last positions.
	 */
	public int getEndPosition(int min_pos, int max_pos) {
		int current_pos = endPos;
		int tmp_start_pos, tmp_end_pos;

		if (isDBCSOnlyField() || (isDBCSEitherField() && isEitherFieldDBCSOn())) {
			tmp_start_pos = startPos + 1;
			tmp_end_pos = endPos - 1;
		}
		else {
			tmp_start_pos = startPos;
			tmp_end_pos = endPos;
		}

		// When the adjusted start is greater than the adjusted end, the range is treated as
		// wrapping, so a position counts as outside only if it lies strictly between them. In the
		// usual case outside means before the start or after the end, and such positions are
		// clamped.
		if (( (tmp_start_pos > tmp_end_pos) &&
					(current_pos < tmp_start_pos) && (current_pos > tmp_end_pos) ) ||
				(tmp_start_pos <= tmp_end_pos) &&
				( (current_pos < tmp_start_pos) || (current_pos > tmp_end_pos) )
			 ) {
			current_pos = tmp_end_pos;
		}
		if (( (tmp_start_pos > tmp_end_pos) &&
					(min_pos < tmp_start_pos) && (min_pos > tmp_end_pos) ) ||
				(tmp_start_pos <= tmp_end_pos) &&
				( (min_pos < tmp_start_pos) || (min_pos > tmp_end_pos) )
			 ) {
			min_pos = tmp_start_pos;

		}

		int i;

		// min_pos itself is never tested, so a field with no data returns min_pos. Example:
		// startPos 160, endPos 169, data at 160 and 161 and nulls after: the scan stops at 161 and
		// returns 162, while a filled 169 returns 169 unchanged.
		for (i = current_pos; i != min_pos; i--) {
			if (bHost[i] != '@' && bHost[i] != 0) {
				if (i != current_pos) {
					i++;
				}
				break;
			}
		}
		return i;
	}

	void setFFW(short f) {
	  ffw = f;
	}

	short getFFW() {
	  return ffw;
	}
	
	short getNextResequence() {
	  return nextResequence;
	}

	public void setMDT() {
	  // Bit 0x0800 of the FFW is the modified data tag that isMDTField tests.
	  ffw |= 0x0800;
	}

	void resetMDT() {
	  if (isMDTField()) {
	    ffw &= ~0x0800;
	  }
	}

	public boolean isOutOfField(int irpos) {
	  boolean retOutOfField = false;
	  if (irpos < startPos || irpos > endPos) {
	    retOutOfField = true;
	  }
	  return retOutOfField;
	}

	public boolean isByPassField() {
	  boolean retByPass = false;
	  // Bit 0x2000 marks bypass; scroll bar fields are always reported as bypass whatever their
	  // FFW holds.
	  if ( (ffw & 0x2000) == 0x2000) {
	    retByPass = true;
	  }
	  if (EnptuiScrollBarField) {
		  retByPass = true;
	  }
	  return retByPass;
	}

	boolean isDupFieldMarkEnableField() {
	  boolean retDFE = false;
	  if ( (ffw & 0x1000) == 0x1000) {
	    retDFE = true;
	  }
	  return retDFE;
	}

	public boolean isMDTField() {
	  boolean retMDT = false;
	  if ( (ffw & 0x0800) == 0x0800) {
	    retMDT = true;
	  }
	  return retMDT;
	}

	/**
	 * Bits 0x0400, 0x0200 and 0x0100 form a three-bit shift code: 000 alpha shift, 001 alpha only,
	 * 010 numeric shift, 011 numeric only, 100 kana or bidi right-to-left, 101 digits only, 110
	 * I/O, 111 signed numeric.
	 */
	boolean isAlphaShiftField() {
	  boolean retAS = false;
	  if ( (ffw & 0x0400) == 0x0000 &&
	      (ffw & 0x0200) == 0x0000 &&
	      (ffw & 0x0100) == 0x0000) {
	    retAS = true;
	  }
	  return retAS;
	}

	public boolean isAlphaOnlyField() {
	  boolean retAO = false;
	  if ( (ffw & 0x0400) == 0x0000 &&
	      (ffw & 0x0200) == 0x0000 &&
	      (ffw & 0x0100) == 0x0100) {
	    retAO = true;
	  }
	  return retAO;
	}

	boolean isNumericShiftField() {
	  boolean retNS = false;
	  if ( (ffw & 0x0400) == 0x0000 &&
	      (ffw & 0x0200) == 0x0200 &&
	      (ffw & 0x0100) == 0x0000) {
	    retNS = true;
	  }
	  return retNS;
	}

	public boolean isNumericOnlyField() {
	  boolean retNO = false;
	  if ( (ffw & 0x0400) == 0x0000 &&
	      (ffw & 0x0200) == 0x0200 &&
	      (ffw & 0x0100) == 0x0100) {
	    retNO = true;
	  }
	  return retNO;
	}

	/** always reports false; the Kana shift test result is not used */
	public boolean isKanaShiftField() {
	  boolean retKatakana = false;

	  if ( (ffw & 0x0400) == 0x0400 &&
	      (ffw & 0x0200) == 0x0000 &&
	      (ffw & 0x0100) == 0x0000) {
		retKatakana = true;
	  }
	  return false;
	}

	/**
	 * Uses the same 100 shift code that isKanaShiftField tests.
	 */
	public boolean isBidiRightToLeftField() {
	  boolean retKatakana = false;

	  if ( (ffw & 0x0400) == 0x0400 &&
	      (ffw & 0x0200) == 0x0000 &&
	      (ffw & 0x0100) == 0x0000) {
	    retKatakana = true;
	  }
	  return retKatakana;
	}

	public boolean isDigitsOnlyField() {
	  boolean retDigits = false;

	  if ( (ffw & 0x0400) == 0x0400 &&
	      (ffw & 0x0200) == 0x0000 &&
	      (ffw & 0x0100) == 0x0100) {
	    retDigits = true;
	  }
	  return retDigits;
	}

	public boolean isIOFieldField() {
	  boolean retIO = false;
	  if ( (ffw & 0x0400) == 0x0400 &&
	      (ffw & 0x0200) == 0x0200 &&
	      (ffw & 0x0100) == 0x0000) {
	    retIO = true;
	  }
	  return retIO;
	}

	public boolean isSignedNumericField() {
	  boolean retSN = false;
	  if ( (ffw & 0x0400) == 0x0400 &&
	      (ffw & 0x0200) == 0x0200 &&
	      (ffw & 0x0100) == 0x0100) {
	    retSN = true;
	  }
	  return retSN;
	}

	public boolean isAutoEnterField() {
	  boolean retAutoEnter = false;
	  if ( (ffw & 0x0080) == 0x0080) {
	    retAutoEnter = true;
	  }
	  return retAutoEnter;
	}

	public boolean isFieldExitRequiredField() {
	  boolean retExitReq = false;
	  if ( (ffw & 0x0040) == 0x0040) {
	    retExitReq = true;
	  }
	  return retExitReq;
	}

	/**
	 * Field exit is required by the explicit 0x0040 bit, by either right-adjust mode, or by signed
	 * numeric shift.
	 */
	public boolean isFieldExitRequired() {
	  boolean retExitReq = false;
	  if (isFieldExitRequiredField() ||
	      isRightAdjustBlankFillField() ||
	      isRightAdjustZeroFillField() ||
	      isSignedNumericField()) {
	    retExitReq = true;
	  }
	  return retExitReq;
	}

	public boolean isMonocaseField() {
	  boolean retMonoCase = false;
	  if ( (ffw & 0x0020) == 0x0020) {
	    retMonoCase = true;
	  }
	  return retMonoCase;
	}

	public boolean isMandatoryEntryField() {
	  boolean retMandatory = false;
	  if ( (ffw & 0x0008) == 0x0008) {
	    retMandatory = true;
	  }
	  return retMandatory;
	}

	/**
	 * Bits 0x0004, 0x0002 and 0x0001 form the adjust code: 101 right adjust zero fill, 110 right
	 * adjust blank fill, 111 mandatory fill.
	 */
	public boolean isRightAdjustZeroFillField() {
	  boolean retRAZ = false;
	  if ( (ffw & 0x0004) == 0x0004 &&
	      (ffw & 0x0002) == 0x0000 &&
	      (ffw & 0x0001) == 0x0001) {
	    retRAZ = true;
	  }
	  return retRAZ;
	}

	public boolean isRightAdjustBlankFillField() {
	  boolean retRAB = false;
	  if ( (ffw & 0x0004) == 0x0004 &&
	      (ffw & 0x0002) == 0x0002 &&
	      (ffw & 0x0001) == 0x0000) {
	    retRAB = true;
	  }
	  return retRAB;
	}

	boolean isMandatoryFillField() {
	  boolean retMandFill = false;
	  if ( (ffw & 0x0004) == 0x0004 &&
	      (ffw & 0x0002) == 0x0002 &&
	      (ffw & 0x0001) == 0x0001) {
	    retMandFill = true;
	  }
	  return retMandFill;
	}

	public boolean isDBCSOnlyField() {
	  return DBCSOnlyField;
	}

	public boolean isDBCSEitherField() {
	  return DBCSEitherField;
	}

	void setEitherFieldDBCSOn(boolean D) {
	  EitherFieldDBCSOn = D;
	}

	public boolean isDBCSOpenField() {
	  return DBCSOpenField;
	}

	public boolean isDBCSPureField() {
	  return DBCSPureField;
	}

	public boolean isEitherFieldDBCSOn() {
	  return EitherFieldDBCSOn;
	}

	boolean isTransparentField() {
	  return transparentField;
	}

	/** check if the field is mandatory and is full of characters */
	public boolean checkMandatoryFillField(int pos) {
	  return checkMandatoryFillField(pos, false);
	}

	/* check if the field is mandatory and is full of characters */
	public boolean checkMandatoryFillField(int fieldTab_pos, boolean do_fillTab_pos) {
	  // with do_fillTab_pos set, a field starting at fieldTab_pos is not checked
	  boolean retMandFull = true;

	  // Fails only for a mandatory fill field that has been modified yet still holds a null; an
	  // unmodified field passes even when empty.
	  if (isMandatoryFillField()
	      && isMDTField()
	      && ( (startPos != fieldTab_pos && do_fillTab_pos)
	          || (!do_fillTab_pos))
	      && !isFieldFull()) {
	    retMandFull = false;
	  }

	  return retMandFull;
	}

	/**
	 * Full means no null character between startPos and endPos. A signed numeric field skips its
	 * last, sign position, so a length 5 signed field is full when its first four positions are
	 * non-null.
	 */
	boolean isFieldFull() {

	  int fillpos = startPos;
	  int fillend = endPos; 
	  if (isSignedNumericField()) { 
	    fillend--; 
	  } 
	  int i = 0; 

	  for (i = fillpos; i <= fillend; i++) { 
	    if (bHost[i] == 0) { 
	      break; 
	    } 
	  } 

	  if (i > fillend) {
	    return true; 
	  } 
	  else { 
	    return false; 
	  } 
	}

	public boolean isFieldExitReqFlag() {
	  return fieldExitReqFlag;
	}

	/**
	 * Accepts upper and lower case letters plus space, comma, hyphen and period;
	 * checkNumericOnlyChar accepts digits, the same punctuation and '+'.
	 */
	public boolean checkAlphaOnlyChar(char achar) {
	  boolean retAC = true;
	  if (! (Character.isUpperCase(achar))
	      && ! (Character.isLowerCase(achar))
	      && achar != ' '
	      && achar != ','
	      && achar != '-'
	      && achar != '.') {
	    retAC = false;
	  }

	  return retAC;
	}

	public boolean checkNumericOnlyChar(char achar) {
	  boolean retNC = true;
	  if (! (Character.isDigit(achar))
	      && achar != ' '
	      && achar != ','
	      && achar != '-'
	      && achar != '.'
	      && achar != '+') {
	    retNC = false;
	  }

	  return retNC;
	}

	public boolean checkKanaShiftChar(char achar) {
	  boolean retKC = true;
	  return retKC;
	}

	/**
	 * The null character passes so that empty positions are not rejected.
	 */
	public boolean checkDigitsOnlyChar(char achar) {
	  boolean retDgChar = true;
	  if (!Character.isDigit(achar) && achar != 0) {
	    retDgChar = false;
	  }

	  return retDgChar;
	}

	public boolean checkBidiChar(char bch) {
		boolean rtnval = true;

		//we are not checking for some characters like parenthesis and some special chars
		if (!((bch >= 0x621 && bch <= 0x652) || //Arabic letters
		      (bch >= 0xFE70 && bch <= 0xFEFC) || //Arabic presentation forms
		      (bch == 0x60C) ||
		      (bch >= 0x5D0 && bch <= 0x5EA))) { //Hebrew letters
			rtnval = false;
		}

		return rtnval;
	}

	/**
	 * Accepts only the Arabic-Indic digits U+0660 through U+0669.
	 */
	public boolean checkArabicNum(char bch) {
		boolean rtnval = true;
		if (! (bch >= 0x660 && bch <= 0x669)) {
			rtnval = false;
		}
		return rtnval;
	}

	/* check the self-check field(modulus 10 or 11)*/
	public boolean checkModulusField(char[] buff) {
	  boolean retMod = true;

	  if (!Modulus10Field && !Modulus11Field) {
	    retMod = true;
	  }
	  else {
	    int field_len = length;
	    if (isSignedNumericField()) { 
	      field_len--; 
	    } 

	    int startpos = startPos; 
	    // The last position before any sign holds the check digit and the positions before it are the digits
	    // checked. A field of length 1, or 2 if signed numeric, has no digits to check and always
	    // passes.
	    char chk_digit = buff[startpos + field_len - 1]; //char for self-check 
	    char tmp_digit; 
	    int check_pos = field_len; 
	    if (check_pos > 1) { 

	      // Only the low four bits give the digit value, so '7' (0x37) yields 7; values above 9
	      // count as 0.
	      tmp_digit = (char)(chk_digit & (char)0x0f); 
	      if (tmp_digit > 9) { 
	        tmp_digit = (char)0; 
	      } 

	      check_pos--; 
	      // check_pos now counts the digits that come before the check digit.
	      boolean sfchk = modulusCheck(buff, check_pos, tmp_digit); 
	      if (!sfchk) { 
	        retMod = false; 
	      } 
	    } 
	  } 
	  return retMod; 
	}

	/**
	 * Walks the digits right to left from startPos + check_pos - 1. Modulus 10 weights alternate
	 * 2, 1 from the right, and a doubled digit above 4 loses 9 so that only the digit sum of the
	 * product counts (7 * 2 = 14 becomes 5). Modulus 11 weights cycle 2 to 7 from the right.
	 * Examples: with modulus 10, digits 12 sum to 2*2 + 1 = 5 and need check digit 5; with modulus
	 * 11, digits 12 sum to 2*2 + 1*3 = 7 and need check digit 4.
	 */
	boolean modulusCheck(char[] buff, int check_pos, char chkChar) {
	  boolean retSFChk = true; //set condition: valid
	  int retSFCode = 0; //self-check code
	  int retChar = 0;
	  char tmp_digit;
	  int wait_digit = 1; //multiplier value
	  int mod_num = 11;
	  char tchar = (char) 0;

	  if (Modulus10Field) {
	    mod_num = 10;
	  }
	  tchar = (char) chkChar;

	  while (check_pos !=0) {
	    int peek = startPos + check_pos - 1;
	    // tchar ORs together every digit and the check digit, so its low nibble is zero only when
	    // every position's low nibble is zero.
	    tchar |= buff[peek];
	    tmp_digit = (char) (buff[peek] & 0x0f);
	    if (tmp_digit > 9) {
	      tmp_digit = (char) 0;
	    }

	    if (Modulus10Field) {
	      if (wait_digit == 1) {
	        wait_digit = 2;
	        if (tmp_digit > 4) {
	          retSFCode -= 9;
	        }
	      }
	      else {
	        wait_digit = 1;
	      }
	    }
	    else { //modulus 11
	      if (wait_digit == 7) {
	        wait_digit = 2;
	      }
	      else {
	        wait_digit++;
	      }
	    }

	    retSFCode += (wait_digit * tmp_digit);

	    check_pos--;
	  }

	  if ( (tchar & 0x0f) == 0) { //all digits zero: nothing to check
	    return retSFChk;
	  }

	  retChar = retSFCode % mod_num;

	  // A zero remainder requires a zero check digit; otherwise the remainder and the check digit
	  // must add up to the modulus.
	  if (retChar == 0) {
	    if (chkChar != (char) 0) {
	      retSFChk = false;
	    }
	  }
	  else if (retChar + chkChar != mod_num) {
	    retSFChk = false;
	  }

	  return retSFChk;
	}

	void setbHost(char [] bH) {
	  bHost = bH;
	}

	public void setFieldExitReqFlag(boolean FER) {
	  fieldExitReqFlag = FER;
	}
	
	/**
	 * Besides validating, this may clear WrapField or HiLightField and may reset cols, so it
	 * changes how the field behaves afterwards.
	 */
	boolean checkFieldValidity() {
	  boolean retFieldValidity = true;
      if (ContField == true) {
        // Only segment values 1 to 3 (first, last, middle) are valid.
        if (ContFieldSegment < 1 || ContFieldSegment > 3) {
          retFieldValidity = false;
        }
        else if (isMandatoryFillField()
                 || Modulus10Field
                 || Modulus11Field
                 || isSignedNumericField()
                 || isRightAdjustBlankFillField()
                 || isRightAdjustZeroFillField()
                 || nextResequence != 0) {
          retFieldValidity = false;
        }
        else if ( (startPos / cols) < (endPos / cols)) {
          retFieldValidity = false;
        }
      }
      else if (WrapField == true) {
        if (isMandatoryFillField()
            || Modulus10Field
            || Modulus11Field
            || isSignedNumericField()
            || isRightAdjustBlankFillField()
            || isRightAdjustZeroFillField()
            || isIOFieldField()
            || isNumericOnlyField()
            || isDigitsOnlyField()
            || isDupFieldMarkEnableField()
            ) {
          retFieldValidity = false;
        }
        else {

	      // A buffer of exactly 24 * 80 positions means an 80-column screen; any other size is
	      // taken as 132 columns.
	      if (bHost.length == 24 * 80) {
	        cols = 80;
	      }
	      else {
	        cols = 132;
	      }

          // Word wrap is dropped when the field fits on its row; for example startPos 170 with
          // length 60 gives 10 + 60 = 70, which is within 80.
          if ( (startPos % cols) + length <= cols) {
            WrapField = false;
          }
        }
      }
      else if (HiLightField == true) {
        // Highlighting is dropped for a hidden cursor on a non-I/O field, for a bypass field, or
        // for a field starting at position 0; this branch never fails validity.
        if ( ( (cursorInvisible == true) && !isIOFieldField()) ||
            isByPassField() ||
            startPos == 0
           ) {
          HiLightField = false;
        }
      }
	  return retFieldValidity;
	}

	public boolean isContField() {
	  return ContField;
	}

	public boolean isWordWrapField() {
	  return WrapField;
	}

	boolean isCursorProgressField() {
	  return CursorProgField;
	}

	boolean isHiLightField() {
	  boolean retHL = false;
	  if (HiLightField == true) {
	    retHL = true;
	  }
	  else {
        // A segment that is not highlighted itself takes the answer from its first segment, and
        // the self check avoids endless recursion.
        if (ContField1st != null && ContField1st != this) {
          if (ContField1st.isHiLightField()) {
          retHL = true;
          }
        }
	  }
	  return retHL;
	}

	public boolean isPointerDeviceField() {
	  return PointerField;
	}

	boolean isCursorInvisibleForHiLight() {
	  return cursorInvisible;
	}

	/**
	 * Keeps a cursor position for later return by restoreCursorPosForHiLight;
	 * saveAttributeForHiLight and restoreAttributeForHiLight pair the same way for an attribute.
	 */
	void saveCursorPosForHiLight(int pos) {
	  orgCursorPos = pos;
	}

	int restoreCursorPosForHiLight() {
	  return orgCursorPos;
	}

	public short getAttributeForHiLight() {
	  return attr4HiLight;
	}

	public void saveAttributeForHiLight(short oldAttribute) {
	  orgAttr4Hi = oldAttribute;
	}

	public short restoreAttributeForHiLight() {
	  return orgAttr4Hi;
	}

	public short getAIDCodeForPointer() {
	  return aidForPointer;
	}

	public int getNextFieldToProgress() {
	  return nextField2Progress;
	}

	int getContFieldSegment() {
	  return ContFieldSegment;
	}

	/**
	 * Copies the first segment's FFW and flag values as they are at the time of the call; the
	 * segment number, positions, length, resequence and modulus flags stay this segment's own.
	 * Later changes to the first segment reach this one only through isHiLightField.
	 */
	void set1stContField(Field5250 f) {
	  ContField1st = f;
	  ffw = f.getFFW();
      transparentField = f.isTransparentField();
      DBCSOnlyField = f.isDBCSOnlyField();
      DBCSPureField = f.isDBCSPureField();
      DBCSEitherField = f.isDBCSEitherField();
      DBCSOpenField = f.isDBCSOpenField();
      EitherFieldDBCSOn = f.isEitherFieldDBCSOn();
      WrapField = f.isWordWrapField();
      CursorProgField = f.isCursorProgressField();
      HiLightField = f.isHiLightField();
      PointerField = f.isPointerDeviceField();
      nextField2Progress = f.getNextFieldToProgress();
      attr4HiLight = f.getAttributeForHiLight();
      orgAttr4Hi = f.restoreAttributeForHiLight();
      orgCursorPos = f.restoreCursorPosForHiLight();
      cursorInvisible = f.isCursorInvisibleForHiLight();
      aidForPointer = f.getAIDCodeForPointer();
	}

	Field5250 get1stContField() {
	  return ContField1st;
	}
	
	  public int getENPTUIConstructIndex() {
		  return enptuiindex;
	  }
	
	  public boolean isENPTUISelectionField() {
		  return EnptuiSelectionField;
	  }
	  
	  public boolean isENPTUIScrollBarField() {
		  return EnptuiScrollBarField;
	  }
	
	  /**
	   * ENPTUI fields ask the extension, and report false when none is attached; other fields use
	   * the inclusive startPos to endPos range.
	   */
	  boolean isInField(int pos) {
		  boolean foundpos = false;
		  
		  if (EnptuiScrollBarField || EnptuiSelectionField) {
			  if (ex5250 != null) {
					foundpos = ex5250.checkInBounds(enptuiindex, pos);
			  }
		  } else {
			  if ((pos >= startPos) && (pos <= endPos)) {
				  foundpos = true;
			  }
		  }

		  return foundpos;
	  }
	  
	  /**
	   * Reattaches the transient extension, which is null after deserialization.
	   */
	  void restore5250Extension(Extension5250Interface i) {
		  ex5250 = i;
	  }
}
