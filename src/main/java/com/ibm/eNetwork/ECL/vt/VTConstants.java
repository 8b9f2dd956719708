package com.ibm.eNetwork.ECL.vt;

/**
 * Constants used across VT.
 */
public interface VTConstants
	{
	  /**
	   * C0 control codes (0x00-0x1F), with DEL kept separately below.
	   */
	  final static short VT_NULL		= 0x00;
	  final static short VT_ENQ		= 0x05;
	  final static short VT_BEL		= 0x07;
	  final static short VT_BS		= 0x08;
	  final static short VT_HT		= 0x09;
	  final static short VT_LF		= 0x0a;
	  final static short VT_VT		= 0x0b;
	  final static short VT_FF		= 0x0c;
	  final static short VT_CR		= 0x0d;
	  final static short VT_SO		= 0x0e;
	  final static short VT_SI		= 0x0f;
	  final static short VT_XON		= 0x11;
	  final static short VT_XOFF		= 0x13;
	  final static short VT_CAN		= 0x18;
	  final static short VT_SUB		= 0x1a;
	  final static short VT_ESC		= 0x1b;

	  final static short VT_DEL		= 0x7f;

	  /**
	   * Unicode Arabic presentation-form lam-alef ligatures. They are int because values such as
	   * 0xFEF7 do not fit in a short.
	   */
	  final static int VT_LA_HAMZAH		= 0xFEF7;	//Hamzah lam-alef
	  final static int VT_LA_MADDAH		= 0xFEF5;	//maddah lam-alef
	  final static int VT_LA_ISOLATE	= 0xFEFB;	//isolated lam-alef
	  final static int VT_LA_UHAMZAH	= 0xFEF9;	//un-derhamzah lam-alef;

	  /**
	   * 8-bit C1 controls (0x80-0x9F). Each one has a 7-bit form of ESC followed by the code minus
	   * 0x40, so CSI 0x9B is also ESC '['.
	   */
	  final static short VT_IND		= 0x84;
	  final static short VT_NEL		= 0x85;
	  final static short VT_HTS		= 0x88;
	  final static short VT_RI		= 0x8d;
	  final static short VT_SS2		= 0x8e;
	  final static short VT_SS3		= 0x8f;
	  final static short VT_DCS		= 0x90;
	  final static short VT_CSI		= 0x9b;
	  final static short VT_ST		= 0x9c;

// Mode Types
	  final static int MODE_VT200		= 1;	//VT200 mode (VT200 or VT300)
	  /**
	   * Mode identifiers use this code's own numbering and are passed to isModeOn and setModeOn.
	   * They are not the parameter numbers that mode-setting sequences carry.
	   */
	  final static int MODE_VT200_7		= 2;	//VT200 7-bit mode (VT200 or VT300)
	  final static int MODE_VT200_8		= 3;	//VT200 8-bit mode (VT200 or VT300)
	  final static int MODE_VT100		= 4;	//VT100 mode
	  final static int MODE_VT52		= 5;	//VT52 mode
	  final static int MODE_KAM		= 6;	//ANSI mode
	  final static int MODE_IRM		= 7;	//ANSI mode
	  final static int MODE_SRM		= 8;	//ANSI mode
	  final static int MODE_LNM		= 9;	//ANSI mode
	  final static int MODE_DECCKM		= 10;	//DEC private mode
	  final static int MODE_DECANM		= 11;	//DEC private mode
	  final static int MODE_DECCOLM		= 12;	//DEC private mode
	  final static int MODE_DECSCLM		= 13;	//DEC private mode
	  final static int MODE_DECSCNM		= 14;	//DEC private mode
	  final static int MODE_DECOM		= 15;	//DEC private mode
	  final static int MODE_DECAWM		= 16;	//DEC private mode
	  final static int MODE_DECARM		= 17;	//DEC private mode
	  final static int MODE_DECPFF		= 18;	//DEC private mode
	  final static int MODE_DECPEX		= 19;	//DEC private mode
	  final static int MODE_DECTCEM		= 20;	//DEC private mode
	  final static int MODE_DECNRCM		= 21;	//DEC private mode
	  final static int MODE_DECKPAM		= 22;	//VT52 mode
	  final static int MODE_SSO		= 23;	//SSO mode
	  final static int MODE_AUTO_PRINT	= 24;	//Auto Print mode
	  final static int MODE_PRINT_CONTROL	= 25;	//Printer control mode
	  final static int MODE_BACKSPACE	= 26;	//DEC private mode


// Attribute types

	  final static int ATTRIB_ALL_OFF		= 0x00;
	  /**
	   * Attribute values are single bits and may be combined with OR. ALL_ON sets all eight bits,
	   * including bits that have no named attribute.
	   */
	  final static int ATTRIB_NON_ERASEABLE		= 0x01;
	  final static int ATTRIB_BOLD			= 0x02;
	  final static int ATTRIB_UNDERSCORE		= 0x04;
	  final static int ATTRIB_BLINK			= 0x08;
	  final static int ATTRIB_REVERSE_IMAGE		= 0x10;
	  final static int ATTRIB_ALL_ON		= 0xFF;

// Inverted question mark

	  final static int VT_INVERTED_QUESTION		= 0xBF;	//Inverted question mark

// Line Attribute Types

	  final static int LINEATTRIB_NORMAL		= 0x00;
	  /**
	   * Line attributes are also single bits. CHECK sets all eight.
	   */
	  final static int LINEATTRIB_DBL_WIDTH		= 0x01;
	  final static int LINEATTRIB_DBL_WIDTH_DBL_HEIGHT_TOP	= 0x02;
	  final static int LINEATTRIB_DBL_WIDTH_DBL_HEIGHT_BOT	= 0x04;
	  final static int LINEATTRIB_CHECK		= 0xFF;

// Printer status types

	  final static byte PP_STATUS_READY			= '0';
	  /**
	   * Printer statuses are ASCII digits, so they can go straight into a reply stream.
	   */
	  final static byte PP_STATUS_NOT_READY		= '1';
	  final static byte PP_STATUS_NO_PRINTER	= '3';

// Default Function Key Values

	public final static char[] F6DEFAULTRESPONSE = {0x9b, '1', '7', '~'};
	/**
	 * Each default response is the 8-bit CSI (0x9B), a two-digit code and '~'. The codes skip 22,
	 * 27 and 30, so F11 sends 23 rather than 22.
	 */
	public final static char[] F7DEFAULTRESPONSE = {0x9b, '1', '8', '~'};
	public final static char[] F8DEFAULTRESPONSE = {0x9b, '1', '9', '~'};
	public final static char[] F9DEFAULTRESPONSE = {0x9b, '2', '0', '~'};
	public final static char[] F10DEFAULTRESPONSE = {0x9b, '2', '1', '~'};
	public final static char[] F11DEFAULTRESPONSE = {0x9b, '2', '3', '~'};
	public final static char[] F12DEFAULTRESPONSE = {0x9b, '2', '4', '~'};
	public final static char[] F13DEFAULTRESPONSE = {0x9b, '2', '5', '~'};
	public final static char[] F14DEFAULTRESPONSE = {0x9b, '2', '6', '~'};
	public final static char[] F15DEFAULTRESPONSE = {0x9b, '2', '8', '~'};
	public final static char[] F16DEFAULTRESPONSE = {0x9b, '2', '9', '~'};
	public final static char[] F17DEFAULTRESPONSE = {0x9b, '3', '1', '~'};
	public final static char[] F18DEFAULTRESPONSE = {0x9b, '3', '2', '~'};
	public final static char[] F19DEFAULTRESPONSE = {0x9b, '3', '3', '~'};
	public final static char[] F20DEFAULTRESPONSE = {0x9b, '3', '4', '~'};
	}
