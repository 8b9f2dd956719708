/*
 * Translates characters between a host code page and Unicode for one session, and answers
 * questions about that code page. A constructor settles a code page string and a session type.
 * initCodePage then builds a converter class name from both, loads it by reflection, and sets the
 * per-language flags and the valid double-byte lead and trail byte ranges. The conversion methods
 * (sb2uni, uni2sb, db2uni, uni2db and the buffer forms) apply a few fixed per-region overrides for
 * session types 1 and 2, pass everything else to the converter, and filter display results through
 * fakeDisplaySBChar or fakeDisplayDBChar. Static helpers classify Unicode characters and code page
 * numbers, and build cached maps from locale to code page key to code page. initCodePage must
 * finish before any conversion, because the conversions read the converter and the tables it
 * fills.
 */
package com.ibm.eNetwork.HOD.common;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.SessionAccessor;
import com.ibm.eNetwork.ECL.cics.CicsEpiCodepage;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

/**
 * CodePage contains routines that do translation to and from different code
 * pages. Each code page is associated with a Converter class, loaded by name,
 * that actually does the conversion between UNICODE and the host code page.
 * When a bidi display session is set, Converter3252BIDI is used.
 */
public class CodePage implements HODConstants {

	static final String copyright = 
		"Licensed Materials - Property of IBM\n"
		+ "5648-D70\n"
		+ "(C)Copyright IBM Corp. 1996, 2000 " + "All Rights Reserved\n"
		+ "US Government Users Restricted Rights - Use, duplication\n"
		+ "or disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "IBM Corp.\n\n";

	// code page, GCSGID (high, low byte), CPGID (high, low byte); a zero row ends the table
	private static final short[][] SBGIDTable = { 
		{ 37, 2, 185, 0, 0x25 },
		{ 273, 2, 185, 1, 0x11 },
		{ 274, 2, 185, 1, 0x12 },
		{ 275, 2, 185, 1, 0x13 },
		{ 277, 2, 185, 1, 0x15 },
		{ 278, 2, 185, 1, 0x16 },
		{ 280, 2, 185, 1, 0x18 },
		{ 284, 2, 185, 1, 0x1C },
		{ 285, 2, 185, 1, 0x1D },
		{ 290, 1, 76, 1, 0x22 },
		{ 297, 2, 185, 1, 0x29 },
		{ 420, 5, 181, 1, 0xA4 },
		{ 424, 5, 76, 1, 0xA8 },
		{ 500, 2, 185, 1, 0xF4 },
		{ 803, 5, 77, 3, 0x23 },
		{ 838, 2, 185, 3, 0x46 },
		{ 870, 3, 191, 3, 0x66 },
		{ 871, 2, 185, 3, 0x67 },
		{ 875, 5, 91, 3, 0x6B },
		{ 924, 5, 73, 3, 0x9C },
		{ 930, 4, 148, 1, 0x22 },
		{ 933, 4, 149, 3, 0x41 },
		{ 935, 4, 150, 3, 0x44 },
		{ 937, 4, 151, 0, 0x25 },
		{ 939, 4, 148, 4, 0x3 },
		{ 1025, 4, 126, 4, 0x1 },
		{ 1026, 4, 128, 4, 0x02 },
		{ 1047, 2, 185, 4, 0x17 },
		{ 1112, 5, 25, 4, 0x58 },
		{ 1122, 5, 27, 4, 0x62 },
		{ 1123, 5, 46, 4, 0x63 },
		{ 1137, 5, 187, 4, 0x71 },
		{ 1140, 2, 183, 4, 0x74 },
		{ 1141, 2, 183, 4, 0x75 },
		{ 1142, 2, 183, 4, 0x76 },
		{ 1143, 2, 183, 4, 0x77 },
		{ 1144, 2, 183, 4, 0x78 },
		{ 1145, 2, 183, 4, 0x79 },
		{ 1146, 2, 183, 4, 0x7A },
		{ 1147, 2, 183, 4, 0x7B },
		{ 1148, 2, 183, 4, 0x7C },
		{ 1149, 2, 183, 4, 0x7D },
		{ 1153, 5, 95, 4, 0x81 },
		{ 1154, 5, 101, 4, 0x82 },
		{ 1155, 5, 98, 4, 0x83 },
		{ 1156, 5, 113, 4, 0x84 },
		{ 1157, 5, 111, 4, 0x85 },
		{ 1158, 5, 108, 4, 0x86 },
		{ 1160, 2, 185, 4, 0x88 },
		{ 1364, 255, 255, 3, 0x41 },
		{ 1371, 255, 255, 4, 0x87 },
		{ 1388, 255, 255, 3, 0x44 },
		{ 1390, 255, 255, 1, 0x22 },
		{ 1399, 255, 255, 4, 0x03 },
		{ 0, 0, 0, 0, 0 },
	};

	/**
	 * Same five columns as SBGIDTable, for the double-byte half of mixed code pages. getDBGID
	 * returns columns 1 to 4 of the row whose first column equals icodepage. The zero row stops
	 * the scan, and a miss falls back to row 0, the 290 entry.
	 */
	private static final short[][] DBGIDTable = { 
		{ 290, 1, 114, 1, 0x2C }, 
		{ 930, 1, 114, 1, 0x2C },
		{ 933, 3, 166, 3, 0x42 },
		{ 935, 3, 169, 3, 0x45 },
		{ 937, 3, 167, 3, 0x43 },
		{ 939, 1, 114, 1, 0x2C },
		{ 1364, 255, 255, 3, 0x42 }, 
		{ 1371, 255, 255, 3, 0x43 }, 
		{ 1388, 255, 255, 3, 0x45 }, 
		{ 1390, 255, 255, 1, 0x2C },
		{ 1399, 255, 255, 1, 0x2C },
		{ 0, 0, 0, 0, 0 },
	};

	// code page, first byte minimum, first byte maximum
	private static final short[][] DBCSSectTable = { 
		{ 290, 0x41, 0x7F }, 
		{ 930, 0x41, 0x7F },
		{ 933, 0x41, 0xFE }, 
		{ 935, 0x41, 0x7F }, 
		{ 937, 0x41, 0xFE }, 
		{ 939, 0x41, 0x7F },
		{ 1364, 0x41, 0xFE }, 
		{ 1371, 0x41, 0xFE }, 
		{ 1388, 0x41, 0xFE }, 
		{ 1390, 0x41, 0xFE },
		{ 1399, 0x41, 0xFE }, 
		{ 0 },
	};

	/**
	 * Classes stored in ThaiCharType and returned by getThaiCharType. TH_OOR is never in the
	 * table; it marks characters outside U+0E00..U+0E7F. getThaiCharLevel turns TH_TON into 1,
	 * TH_AVW into 2, TH_BVW into 4 and every other class into 3.
	 */
	public static final byte TH_EMP = 0X0;// Empty
	public static final byte TH_CON = 0X1;// Consonant
	public static final byte TH_VOW = 0X2;// Vowel - attached to Consonant
	public static final byte TH_AVW = 0X3;// Above Vowel
	public static final byte TH_BVW = 0X4;// Below Vowel
	public static final byte TH_TON = 0X5;// Tone  - Above Consonant
	public static final byte TH_SYM = 0X6;// Symbol and others ...
	public static final byte TH_DIG = 0X7;// Thai Digits.
	public static final byte TH_EOF = 0X8;// EOF
	public static final byte TH_SUM = 0X9;// SARA Sumpum (sara Am)
	public static final byte TH_OOR = 0XA;// Out of range

	// character types for U+0E00 .. U+0E7F
	private static final byte[] ThaiCharType = {
		TH_EMP, TH_CON, TH_CON, TH_CON, TH_CON, TH_CON, TH_CON, TH_CON, // 0E00
		TH_CON, TH_CON, TH_CON, TH_CON, TH_CON, TH_CON, TH_CON, TH_CON, // 0E08
		TH_CON, TH_CON, TH_CON, TH_CON, TH_CON, TH_CON, TH_CON, TH_CON, // 0E10
		TH_CON, TH_CON, TH_CON, TH_CON, TH_CON, TH_CON, TH_CON, TH_CON, // 0E18
		TH_CON, TH_CON, TH_CON, TH_CON, TH_CON, TH_CON, TH_CON, TH_CON, // 0E20
		TH_CON, TH_CON, TH_CON, TH_CON, TH_CON, TH_CON, TH_CON, TH_VOW, // 0E28
		TH_VOW, TH_AVW, TH_VOW, TH_SUM, TH_AVW, TH_AVW, TH_AVW, TH_AVW, // 0E30
		TH_BVW, TH_BVW, TH_BVW, TH_EMP, TH_EMP, TH_EMP, TH_EMP, TH_SYM, // 0E38
		TH_VOW, TH_VOW, TH_VOW, TH_VOW, TH_VOW, TH_EOF, TH_VOW, TH_AVW, // 0E40
		TH_TON, TH_TON, TH_TON, TH_TON, TH_TON, TH_AVW, TH_AVW, TH_SYM, // 0E48
		TH_DIG, TH_DIG, TH_DIG, TH_DIG, TH_DIG, TH_DIG, TH_DIG, TH_DIG, // 0E50
		TH_DIG, TH_DIG, TH_SYM, TH_SYM, TH_EMP, TH_EMP, TH_EMP, TH_EMP, // 0E58
		TH_EMP, TH_EMP, TH_EMP, TH_EMP, TH_EMP, TH_EMP, TH_EMP, TH_EMP, // 0E60
		TH_EMP, TH_EMP, TH_EMP, TH_EMP, TH_EMP, TH_EMP, TH_EMP, TH_EMP, // 0E68
		TH_EMP, TH_EMP, TH_EMP, TH_EMP, TH_EMP, TH_EMP, TH_EMP, TH_EMP, // 0E70
		TH_EMP, TH_EMP, TH_EMP, TH_EMP, TH_EMP, TH_EMP, TH_EMP, TH_EMP, // 0E78
	};

	/**
	 * Classes stored in HindiCharType and returned by getHindiCharType. HI_OOR is only returned
	 * for characters outside U+0900..U+097F. getHindiCharLevel turns HI_AVW into 2, HI_BVW into 4
	 * and everything else into 3.
	 */
	public static final byte HI_CON = 0X0;//Consonant
	public static final byte HI_VOW = 0X1;//Vowels
	public static final byte HI_DAN = 0X2;//Dependant 
	public static final byte HI_OTH = 0X3;//Others
	public static final byte HI_EMP = 0X4;//Empty 
	public static final byte HI_OOR = 0X5;//Out of range
	public static final byte HI_AVW = 0X6;//Above Vowel
	public static final byte HI_BVW = 0X7;//Below Vowel
	public static final byte HI_POV = 0X8;//Post Vowel
	public static final byte HI_PRV = 0X9;//Pre Vowel

	/**
	 * HI_ZWJ and HI_ZWN lie outside U+0900..U+097F, so getHindiCharType classes them as HI_OOR.
	 * HI_NUK and HI_HAL index entries 0x3C and 0x4D, which are both HI_BVW.
	 */
	public static final char HI_NUK = (char) 0X093C;// NUKTA
	public static final char HI_HAL = (char) 0X094D;// HALANT
	public static final char HI_ZWJ = (char) 0X200D;// Zero Width Joiner
	public static final char HI_ZWN = (char) 0X200C;// Zero Width Non Joiner

	// character types for U+0900 .. U+097F
	private static final byte[] HindiCharType = {
		HI_EMP, HI_AVW, HI_AVW, HI_POV, HI_EMP, HI_VOW, HI_VOW, HI_VOW,     // 0900
		HI_VOW, HI_VOW, HI_VOW, HI_VOW, HI_VOW, HI_VOW, HI_VOW, HI_VOW,     // 0908
		HI_VOW, HI_VOW, HI_VOW, HI_VOW, HI_VOW, HI_CON, HI_CON, HI_CON,     // 0910
		HI_CON, HI_CON, HI_CON, HI_CON, HI_CON, HI_CON, HI_CON, HI_CON,     // 0918
		HI_CON, HI_CON, HI_CON, HI_CON, HI_CON, HI_CON, HI_CON, HI_CON,     // 0920
		HI_CON, HI_CON, HI_CON, HI_CON, HI_CON, HI_CON, HI_CON, HI_CON,     // 0928
		HI_CON, HI_CON, HI_CON, HI_CON, HI_CON, HI_CON, HI_CON, HI_CON,     // 0930
		HI_CON, HI_CON, HI_EMP, HI_EMP, HI_BVW, HI_OTH, HI_POV, HI_PRV,     // 0938
		HI_POV, HI_BVW, HI_BVW, HI_BVW, HI_BVW, HI_AVW, HI_AVW, HI_AVW,     // 0940
		HI_AVW, HI_POV, HI_POV, HI_POV, HI_POV, HI_BVW, HI_EMP, HI_EMP,     // 0948
		HI_OTH, HI_AVW, HI_BVW, HI_AVW, HI_AVW, HI_EMP, HI_EMP, HI_EMP,     // 0950
		HI_CON, HI_CON, HI_CON, HI_CON, HI_CON, HI_CON, HI_CON, HI_CON,     // 0958
		HI_VOW, HI_VOW, HI_BVW, HI_BVW, HI_DAN, HI_OTH, HI_OTH, HI_OTH,     // 0960
		HI_OTH, HI_OTH, HI_OTH, HI_OTH, HI_OTH, HI_OTH, HI_OTH, HI_OTH,     // 0968
		HI_OTH, HI_EMP, HI_EMP, HI_EMP, HI_EMP, HI_EMP, HI_EMP, HI_EMP,     // 0970
		HI_EMP, HI_EMP, HI_EMP, HI_EMP, HI_EMP, HI_EMP, HI_EMP, HI_EMP,     // 0978
	};

    /**
     * Session passed to the first constructor; it supplies the connection type, code pages, host,
     * port and name. CodePage(int, int) leaves it null, and logRASObj too.
     */
    private ECLSession eclsess;
     
    /**
     * Connection type that picks the converter family in initCodePage. The per-region overrides in
     * sb2uni, uni2sb, db2uni and uni2db apply only when it is 1 or 2. A local object always has 0.
     */
    private int sesstype;
    /**
     * Text form of the code page, used to build the converter name and to look up its package. It
     * can differ from icodepage: 37 is kept as "037", some type 4 pages get ISO-style names such
     * as "8859_1", and a remote query can replace it entirely. The is...CodePage tests reject the
     * ISO-style names because those names do not parse as numbers.
     */
    private String codepage;
 /**
  * Numeric code page read by the Japanese view checks, IsJapanUnicodePage, IsKorea1364, toUpper,
  * isValidChar and the GID table lookups. For type 4 it is overwritten with GetCICSGWCodePage's
  * value before codepage is settled.
  */
 private int icodepage;
	/**
	 * The language flags are set by initCodePage and only read afterwards. Each starts false and
	 * is only ever set to true, never cleared.
	 */
	private boolean bDBCSsession = false;
	/**
	 * Read only by fakeDisplaySBChar: when true, 0x0E and 0x0F are shown as '{' and '}'; otherwise
	 * they are shown as spaces. toggleSOSIDisp flips it.
	 */
	private boolean IsSOSIDisplay = false;
	/**
	 * Flipped by toggleAltView. sb2uni and uni2sb test it on every call to pick which host byte
	 * stands for U+00AF.
	 */
	private boolean IsAltView = false;
	private boolean bBIDIsession = false;
	private boolean bTHAIsession = false;
	private boolean bHindisession = false;
	private boolean bLatin1session = false;
	/**
	 * True only for pages starting with 290, 930, 939, 1390 or 1399 (matched by prefix).
	 * toggleAltView does nothing while it is false.
	 */
	private boolean IsAltViewSupported = false;
	private boolean bJapan = false;
	private boolean bTaiwan = false;
	private boolean bChina = false;
	private boolean bKorea = false;
	private boolean bHebrew = false;
	private boolean bArabic = false;
	/**
	 * Last values passed to the PC file setters below. They are kept even when no converter
	 * exists, so the getters can still report them.
	 */
	private boolean bVisualImplicit = false;
	private boolean bPCLeftToRight = false;
	private boolean bHostLeftToRight = false;
	/**
	 * Both LamAlef options start true and change only through their setters, which also forward
	 * the new value to the converter.
	 */
	private boolean bLamAlefExpand = true;
	private boolean bLamAlefCompress = true;

	/**
	 * Partner page that toggleAltView hands to the converter: 290 and 930 pair with 939, 939 with
	 * 930, 1399 with 1390, and 1390 with 1399. It stays null on pages without alternate view.
	 */
	private String altcodepage;
 /**
  * Unicode replacements that fakeDisplayDBChar applies to every converted double-byte character.
  * Built by initDispDBCS, which runs only for DBCS code pages.
  */
 private Hashtable FakeDBCSTBL;
    /**
     * Maps a Unicode character to a two-byte host code; uni2db consults it in Japanese type 1 and
     * 2 sessions. initITAIJI builds it only on pages with alternate view.
     */
    private Hashtable FakeITAIJITBL;
 /**
  * Static, so each session constructor replaces the loader for every instance. loadConverter reads
  * it for its error messages.
  */
 private static NCoDMsgLoader msgLoader;
    
	/**
	 * Taken from the runtime class, so a subclass traces and logs under its own name.
	 */
	private String classname = this.getClass().getName();
	/**
	 * Log created by init_RAS in the session constructor. initCodePage traces to it when
	 * traceLevel is 1 or more, and loadConverter logs load failures to it.
	 */
	public ECLLogInterface logRASObj;
	/**
	 * Inclusive first-byte and second-byte ranges for host double-byte characters, copied from the
	 * region constants below in initCodePage. Pages with no DBCS region keep 0 for all four
	 * bounds, so IsDBCSEBCDIC1stChar and IsDBCSEBCDIC2ndChar then accept only byte 0x00.
	 */
	private short ebcdic1stmin, ebcdic1stmax;
	private short ebcdic2ndmin, ebcdic2ndmax;
	/* japan dbcs related code points range */
	protected static final short EBCDICJA1STMIN = 0x41;
	protected static final short EBCDICJA1STMAX = 0x7F;
	/**
	 * Wider first-byte limit, used only when the code page starts with 1390 or 1399; other
	 * Japanese pages stop at 0x7F.
	 */
	protected static final short EBCDICJA1STMAX_EX = 0xFE; 
	protected static final short EBCDICJA2NDMIN = 0x41;
	protected static final short EBCDICJA2NDMAX = 0xFE;
	/* taiwan dbcs related code points range */
	protected static final short EBCDICTW1STMIN = 0x41;
	/**
	 * Taiwan range: first byte 0x41..0xE2, second byte 0x41..0xFD. It is set for pages starting
	 * with 937, 950, 948 or 964, and for exactly "1371".
	 */
	protected static final short EBCDICTW1STMAX = 0xE2;
	protected static final short EBCDICTW2NDMIN = 0x41;
	protected static final short EBCDICTW2NDMAX = 0xFD;
	/* Korea dbcs related code point range*/
	protected static final short EBCDICKO1STMIN = 0x41;
	/**
	 * Korea range: first byte 0x41..0xDD, second byte 0x41..0xFE. It is set for pages starting
	 * with 933 or 949, and for exactly "1364".
	 */
	protected static final short EBCDICKO1STMAX = 0xDD;
	protected static final short EBCDICKO2NDMIN = 0x41;
	protected static final short EBCDICKO2NDMAX = 0xFE;
	/* PRC dbcs related code point range */
	protected static final short EBCDICZH1STMIN = 0x41;
	protected static final short EBCDICZH1STMAX = 0x7F;
	/**
	 * Used as the first-byte maximum only for pages starting with 1388; 935 and 1381 stop at 0x7F.
	 */
	protected static final short EBCDICZH1STMAX_EX = 0xFE;
	protected static final short EBCDICZH2NDMIN = 0x41;
	protected static final short EBCDICZH2NDMAX = 0xFE;

	/**
	 * Returns the converter subpackage from codePackage, or null for names it lacks, such as "037"
	 * or "1140". On null, initCodePage leaves the subpackage out, so type 0 with "1140" loads
	 * HOD.converters.ConverterFT1140.
	 */
	public static String getCodepagePackage(String codepage) {
		return (String) codePackage.get(codepage);
	}
	/**
	 * Constructor for CodePage Work with eclSession and extract all needed
	 * environment variable
	 */
	public CodePage(ECLSession eclsess, boolean local) {
		// Stored first because init_RAS reads the session's name to label the log, and every step
		// below queries the session.
		this.eclsess = eclsess;
		msgLoader = new NCoDMsgLoader(SessionAccessor.getCodeBase(eclsess), "hod");
		init_RAS();

		// A local object always uses type 0, whatever the session's own connection type.
		// initCodePage treats type 0 like types 5 and 6 when naming the converter.
		if (local)
			sesstype = 0;
		else
			sesstype = this.eclsess.GetConnType();
		icodepage = this.eclsess.GetCodePage();
		// 37 is written as "037" so it matches the "037" exclusion in initCodePage; other numbers
		// are written plainly.
		if (icodepage == 37)
			codepage = "037";
		else
			codepage = new Integer(icodepage).toString();
		// Type 4 replaces icodepage with GetCICSGWCodePage's value. A value of 37 or 0 sends a
		// remote query to the session's host and port, and the answer becomes codepage; other
		// values are named below.
		if (sesstype == 4) {
			icodepage = this.eclsess.GetCICSGWCodePage();

			if (icodepage == 37 || icodepage == 0) {
				getCicsCodePage();
			} else {
				// Five values get ISO-style names; for example, 819 becomes "8859_1". Any other
				// value, such as 850, is used as plain text.
				if (icodepage == 915)
					codepage = "8859_5";
				else if (icodepage == 813)
					codepage = "8859_7";
				else if (icodepage == 819)
					codepage = "8859_1";
				else if (icodepage == 912)
					codepage = "8859_2";
				else if (icodepage == 920)
					codepage = "8859_9";
				else
					codepage = new Integer(icodepage).toString();
			}
		}

		initCodePage();
	}

	/**
	 * Alternative Constructor for CodePage Work with codepage and session type
	 * passed in parameter
	 */
	public CodePage(int cp, int sesstype) {
		// Works from the number and type alone. eclsess, logRASObj and icodepage keep their
		// defaults, so methods that read icodepage see 0 for objects made this way.
		this.sesstype = sesstype;

		if (cp == 37)
			codepage = "037";
		else
			codepage = new Integer(cp).toString();

		initCodePage();
	}

	/**
	 * Asks the CICS gateway for its code page.
	 */
	private void getCicsCodePage() {
		// Only codepage changes; icodepage keeps the 37 or 0 that triggered the query.
		codepage = new CicsEpiCodepage(eclsess.GetHost(), eclsess.GetPort()).getCicsCodepage();
	}

	/**
	 * Runs in a fixed order: bidi flag, converter name, converter load, DBCS region and byte
	 * ranges with their substitution tables, Arabic or Hebrew subtype, then the Thai, Hindi and
	 * Latin-1 flags. The bidi flag must come first because the converter name depends on it, and
	 * the region flags must be set before initDispDBCS.
	 */
	public void initCodePage() {
		if (traceLevel >= 1)
			logRASObj.traceEntry(classname, "initCodePage", "");
		if (traceLevel >= 1) {
			logRASObj.traceMessage("Sess Type : " + sesstype);
			logRASObj.traceMessage("Code Page : " + codepage);
		}
		if (isBIDICodePage(codepage))
			bBIDIsession = true;
		// find the converter
		StringBuffer converterName = new StringBuffer("com.ibm.eNetwork.");
		try {
			Thread.sleep(0L);
		} catch (Exception e) {
		}
		// Only type 3 pages other than 1100, and type 0, 5 or 6 pages other than 037, use the
		// HOD.converters tree with an optional subpackage. Types 1, 2 and 4 always use HOD.common,
		// and so does type 3 with "1100", which becomes HOD.common.ConverterVT1100.
		if (((sesstype == 3)&& !codepage.equals("1100")) || (needFTTable(sesstype) && !codepage.equals("037"))) {
			converterName.append("HOD.converters.");
			String cp = getCodepagePackage(codepage);
			if (cp != null)
				converterName.append(cp + ".");
			converterName.append("Converter");
		} else {
			converterName.append("HOD.common.Converter");
		}

		// Types 1 and 2 share the 3252 converter, with the BIDI variant only for type 2 on a bidi
		// page. Types 0, 5 and 6 get FT plus the page, except type 5 on a bidi page: type 5 with
		// "420" gives HOD.converters.ar.ConverterBIDIPrinter420. A type outside 0..6 gets no
		// suffix at all.
		if (sesstype == 1 || sesstype == 2)
			if (bBIDIsession && (sesstype == 2))
				converterName.append("3252BIDI");
			else
				converterName.append("3252");
		else if (sesstype == 3)
			converterName.append("VT" + codepage);
		else if (needFTTable(sesstype))
			if (sesstype == 5 && isBIDICodePage(codepage))
				converterName.append("BIDIPrinter" + codepage);

			else
				converterName.append("FT" + codepage);
		else if (sesstype == 4)
			converterName.append("CicsGW");

		if (traceLevel >= 1)
			logRASObj.traceMessage("ConverterName  : " + converterName);
		// loadConverter logs class-loading failures and returns null, so converter can be null
		// after this step. Only a NullPointerException escaping loadConverter is printed and
		// rethrown.
		try {
			converter = loadConverter(converterName);
		} catch (NullPointerException e) {
			System.out.println("Error: Cannot load converter: " + converterName);
			throw e;
		}
		// check if dbcs code page
		if (isDBCSCodePage(codepage)) {

			bDBCSsession = true;

			// Prefix tests use three characters for 290, 930 and 939 and four for 1390 and 1399.
			// The length guard stops substring(0, 4) from throwing on a three-character name.
			if (((codepage.substring(0, 3).compareTo("290") == 0) 
					|| (codepage.substring(0, 3).compareTo("930") == 0))
					|| ((codepage.substring(0, 3).compareTo("939") == 0) 
							|| ((codepage.length() >= 4) && ((codepage.substring(0, 4).compareTo("1390") == 0) 
									|| (codepage.substring(0, 4).compareTo("1399") == 0)))))
			{
				IsAltViewSupported = true;

				if ((codepage.substring(0, 3).compareTo("290") == 0) || (codepage.substring(0, 3).compareTo("930") == 0))
					altcodepage = "939";
				else if (codepage.substring(0, 3).compareTo("939") == 0)
					altcodepage = "930";
				else if ((codepage.length() >= 4) && (codepage.substring(0, 4).compareTo("1399") == 0))
					altcodepage = "1390";
				else
					altcodepage = "1399";
				// Only these five pages build FakeITAIJITBL, so uni2db's ITAIJI lookup depends on
				// alternate-view support.
				initITAIJI();
			}
			try {
				Thread.sleep(0L);
			} catch (Exception e) {
			}

			// Every entry of DBCSCodePages falls into exactly one branch. Japan takes 290, 930,
			// 939, 1390, 1399 and 942; Taiwan takes 937, 950, 948, 964 and 1371; China takes 935,
			// 1388 and 1381; Korea takes 933, 1364 and 949.
			if (((codepage.substring(0, 3).compareTo("290") == 0) || (codepage.substring(0, 3).compareTo("930") == 0)
					|| (codepage.substring(0, 3).compareTo("939") == 0) || ((codepage.length() >= 4) 
							&& ((codepage.substring(0, 4).compareTo("1390") == 0) 
									|| (codepage.substring(0, 4).compareTo("1399") == 0)))|| (codepage.substring(0, 3).compareTo("942") == 0))) {
				bJapan = true;
				ebcdic1stmin = EBCDICJA1STMIN;
				// For example, 1399 gets first bytes 0x41..0xFE and 930 gets 0x41..0x7F; both get
				// second bytes 0x41..0xFE.
				ebcdic1stmax = ((codepage.length() >= 4) && ((codepage.substring(0, 4).compareTo("1390") == 0) 
						|| (codepage.substring(0, 4).compareTo("1399") == 0))) ? EBCDICJA1STMAX_EX : EBCDICJA1STMAX;
				ebcdic2ndmin = EBCDICJA2NDMIN;
				ebcdic2ndmax = EBCDICJA2NDMAX;
			} else if ((codepage.substring(0, 3).compareTo("937") == 0) || (codepage.substring(0, 3).compareTo("950") == 0)
					|| (codepage.substring(0, 3).compareTo("948") == 0) || (codepage.equals("1371"))|| ((codepage.substring(0, 3).compareTo("964") == 0))) {
				bTaiwan = true;
				ebcdic1stmin = EBCDICTW1STMIN;
				ebcdic1stmax = EBCDICTW1STMAX;
				ebcdic2ndmin = EBCDICTW2NDMIN;
				ebcdic2ndmax = EBCDICTW2NDMAX;
			} else if ((codepage.substring(0, 3).compareTo("935") == 0) 
					|| ((codepage.length() >= 4) && (codepage.substring(0, 4).compareTo("1388") == 0))
					|| (codepage.equals("1381"))) {
				bChina = true;
				ebcdic1stmin = EBCDICZH1STMIN;
				ebcdic1stmax = ((codepage.length() >= 4) 
						&& (codepage.substring(0, 4).compareTo("1388") == 0)) ? EBCDICZH1STMAX_EX : EBCDICZH1STMAX;
				ebcdic2ndmin = EBCDICZH2NDMIN;
				ebcdic2ndmax = EBCDICZH2NDMAX;
			} else if (((codepage.substring(0, 3).compareTo("933") == 0)) 
					|| (codepage.equals("1364")) || ((codepage.substring(0, 3).compareTo("949") == 0))) {
				bKorea = true;
				ebcdic1stmin = EBCDICKO1STMIN;
				ebcdic1stmax = EBCDICKO1STMAX;
				ebcdic2ndmin = EBCDICKO2NDMIN;
				ebcdic2ndmax = EBCDICKO2NDMAX;
			}
			// Runs after the region flags because it picks its substitution set from them.
			initDispDBCS();
		}

		// Subtype tests run only for bidi pages. Each bidi page matches exactly one of the Arabic
		// or Hebrew tests here, by three-character prefix or by exact name.
		if (bBIDIsession == true) {
			if ((codepage.substring(0, 3).compareTo("420") == 0) // Arabic code pages
					|| (codepage.substring(0, 3).compareTo("864") == 0) || (codepage.substring(0, 3).compareTo("449") == 0)|| (codepage.equals("1089")))
			{
				bArabic = true;
			}
			if ((codepage.substring(0, 3).compareTo("424") == 0) // Hebrew code pages
					|| (codepage.substring(0, 3).compareTo("803") == 0) || (codepage.substring(0, 3).compareTo("916") == 0)|| (codepage.equals("1134"))|| (codepage.equals("1349"))|| (codepage.substring(0, 3).compareTo("856") == 0))
			{
				bHebrew = true;
			}
		}

		// These flags are independent of the DBCS and bidi flags. None of the three lists overlaps
		// another, so at most one of these flags is set.
		if (isTHAICodePage(codepage))
			bTHAIsession = true;

		if (isHindiCodePage(codepage))
			bHindisession = true;

		if (isLatin1CodePage(codepage))
			bLatin1session = true;

		if (traceLevel >= 1)
			logRASObj.traceExit(classname, "initCodePage", " ");
	}

	/**
	 * Creates the converter through CachedClassLoader with the environment's applet, then calls
	 * fakeConstructor with codepage, because newInstance gives an object that has not seen the
	 * page yet. Each checked failure logs a message and the exception under its own tag suffix
	 * (:2, :3, :4) and returns null. A class that does not implement ConverterInterface fails the
	 * cast instead.
	 */
	private ConverterInterface loadConverter(StringBuffer converterName) {
		ConverterInterface conv = null;
		try {
			conv = (ConverterInterface) CachedClassLoader.newForName(
					Environment.createEnvironment().getApplet(), converterName.toString()).newInstance();
			conv.fakeConstructor(codepage);
		} catch (ClassNotFoundException ex) {
			logRASObj.logMessage(classname + ":2", 3, msgLoader.getRASMsg("HOD0001", "Converter"));
			logRASObj.logException(classname + ":2", ex);
		} catch (InstantiationException ex) {
			logRASObj.logMessage(classname + ":3", 3, msgLoader.getRASMsg("HOD0002", "Converter"));
			logRASObj.logException(classname + ":3", ex);
		} catch (IllegalAccessException ex) {
			logRASObj.logMessage(classname + ":4", 3, msgLoader.getRASMsg("HOD0003", "Converter"));
			logRASObj.logException(classname + ":4", ex);
		}
		return conv;
	}

	/**
	 * Adds one page-specific rule: U+20AC counts as double-byte only for 1364, 1371, 1390 and
	 * 1399. Every other character, and the euro sign on other pages, gets the one-argument answer.
	 */
	public static final boolean IsDBCSChar(char c, String cpage) {
            if (c == 0x20AC
                    && ("1364".equals(cpage) || "1371".equals(cpage) || "1390".equals(cpage) || "1399".equals(cpage))
                    ) {
                return true;
            }
	    return IsDBCSChar(c);
	}
	
	/**
	 * Range test on the Unicode value. U+20A9 and U+20AC are ruled out first because they fall
	 * inside U+1E00..U+27BF. Examples: 'A' is false, U+00A4 is true, U+00A5 is false, U+4E00 is
	 * true, and U+FF61 is false because it lies between U+FF5F and U+FFE0.
	 */
	public static final boolean IsDBCSChar(char c) {
		boolean result = false;
		if (c == 0x20A9) { // Won sign
			return false;
		}
                if (c == 0x20AC) { // Euro sign
                        return false;
                }
		if ((c >= 0x80 && c <= 0xA1) ||
		    (c == 0xA4)              ||
		    (c >= 0xA7 && c <= 0xAB) || 
		    (c >= 0xAD && c <= 0xAE) || 
		    (c >= 0xB0 && c <= 0x4FF) ||
		    (c >= 0x1100 && c <= 0x11FF) ||
		    (c >= 0x1e00 && c <= 0x27BF) ||
		    (c >= 0x3000 && c <= 0x33FF) ||
		    (c >= 0x4E00 && c <= 0x9FA5) ||
		    (c >= 0xAC00 && c <= 0xD7A3) ||
		    (c >= 0xE000 && c <= 0xF86F) ||
		    (c >= 0xF900 && c <= 0xFB4F) ||
		    (c >= 0xFE20 && c <= 0xFE6F) ||
		    (c >= 0xFF00 && c <= 0xFF5F) ||
		    (c >= 0xFFE0 && c <= 0xFFE6) ||
		    (c >= 0xFFF0 && c <= 0xFFFF)
		    ) {
			result = true;
		}
		return result;
	}

	/**
	 * Checks bs[0] and bs[1] against the region byte ranges. The pair 0x40 0x40 is accepted even
	 * though 0x40 is below every first-byte minimum. On 930 the pair 0x45 0x41 passes and 0x80
	 * 0x41 fails, since 0x80 exceeds 0x7F. Arrays shorter than two bytes throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public boolean IsDBCSEBCDICChar(byte[] bs) {
		
		boolean result = false;
		if (bs[0] == 0x40 && bs[1] == 0x40 || 
			IsDBCSEBCDIC1stChar(bs[0]) && 
			IsDBCSEBCDIC2ndChar(bs[1])) {
			result = true;
		}
		return result;
	}

	public boolean IsDBCSEBCDIC1stChar(byte b) {
		boolean result = false;
		// Masking turns the signed byte into 0..255, so 0xFE compares as 254 rather than -2.
		// IsDBCSEBCDIC2ndChar does the same.
		short s = (short) ((short) b & 0x00FF);
		if ((s >= this.ebcdic1stmin) && (s <= this.ebcdic1stmax)) {
			result = true;
		}
		return result;
	}

	public boolean IsDBCSEBCDIC2ndChar(byte b) {
		boolean result = false;
		short s = (short) ((short) b & 0x00FF);
		if ((s >= this.ebcdic2ndmin) && (s <= this.ebcdic2ndmax)) {
			result = true;
		}
		return result;
	}

	public boolean IsDBCSsession() {
		return bDBCSsession;
	}

	public boolean IsBIDIsession() {
		return bBIDIsession;
	}

	public boolean IsTHAIsession() {
		return bTHAIsession;
	}

	public boolean isHindisession() {
		return bHindisession;
	}

	public boolean IsArabic() {
		return bArabic;
	}

	public boolean IsHebrew() {
		return bHebrew;
	}
	public boolean IsJapan() {
		return bJapan;
	}

	/**
	 * Reads icodepage rather than codepage, so objects built with CodePage(int, int), where
	 * icodepage is 0, get false. IsKorea1364 below works the same way.
	 */
	public boolean IsJapanUnicodePage() {
		if (icodepage == 1390 ||icodepage == 1399 ) {
			return true;
		}
		else
			return false;
	}
	public boolean IsKorea1364() {
		if (icodepage == 1364) {
			return true;
		}
		else
			return false;
	}

	public boolean IsKorea() {
		return bKorea;
	}

	public boolean IsTaiwan() {
		return bTaiwan;
	}
	public boolean IsChina() {
		return bChina;
	}
	public boolean IsLatin1() {	
	   return bLatin1session;
	}

	/**
	 * Forwards to the converter when one is loaded and records the value either way. The
	 * orientation setters below follow the same pattern.
	 */
	public void setPCFileType(boolean bVisualImplicit) {
		if (converter != null)
			converter.setPCFileType(bVisualImplicit);
		else
			System.out.println("CodePage.setPCFileType : no converter fatal error");
		this.bVisualImplicit = bVisualImplicit;
	}
	public void setPCFileOrientation(boolean bPCLeftToRight) {
		if (converter != null)
			converter.setPCFileOrientation(bPCLeftToRight);
		else
			System.out.println("CodePage.setPCFileType : no converter fatal error");
		this.bPCLeftToRight = bPCLeftToRight;
	}
	public void setHostFileOrientation(boolean bHostLeftToRight) {
		if (converter != null)
			converter.setHostFileOrientation(bHostLeftToRight);
		else
			System.out.println("CodePage.setPCFileType : no converter fatal error");
		this.bHostLeftToRight = bHostLeftToRight;
	}
	public boolean getPCFileType() {
		return bVisualImplicit;
	}
	public boolean getPCFileOrientation() {
		return bPCLeftToRight;
	}
	public boolean getHostFileOrientation() {
		return bHostLeftToRight;
	}
	public void setLamAlefExpand(boolean bLamAlefExpand) { 
		
		 System.out.println(" in codepage SetLamAlefExpand = "+bLamAlefExpand);
		if (converter != null)
			converter.setLamAlefExpand(bLamAlefExpand);
		else
			System.out.println("CodePage.setLamAlefExpand : no converter fatal error");
		this.bLamAlefExpand = bLamAlefExpand;
	}
	public boolean getLamAlefExpand() {
		System.out.println(" in codepage getLamAlefExpand = "+bLamAlefExpand);
		return bLamAlefExpand;
	}
	public void setLamAlefCompress(boolean bLamAlefCompress) {
		if (converter != null)
			converter.setLamAlefCompress(bLamAlefCompress);
		else
			System.out.println("CodePage.setLamAlefCompress : no converter fatal error");
		this.bLamAlefCompress = bLamAlefCompress;
	}
	public boolean getLamAlefCompress() {
		return bLamAlefCompress;
	}
	/**
	 * True for tone marks, above-vowels and below-vowels. For example, U+0E48 (TH_TON) and U+0E38
	 * (TH_BVW) are true, while U+0E01 (TH_CON) and any non-Thai character (TH_OOR) are false.
	 */
	public static boolean isThaiDiacritic(char c) {
		byte t = getThaiCharType(c);

		if (t == (byte) TH_TON || t == (byte) TH_BVW || t == (byte) TH_AVW)
			return true;
		else
			return false;
	}

	/**
	 * Indexes ThaiCharType by the offset from U+0E00; the range check keeps the index within the
	 * 128 entries. For example, U+0E31 reads entry 0x31, which is TH_AVW.
	 */
	public static byte getThaiCharType(char c) { 
		if (isThaiUnicode(c))
			return ThaiCharType[c - 0x0E00];
		return (byte) TH_OOR;
	}

	/**
	 * Maps the class to a level: tone 1, above-vowel 2, below-vowel 4, and 3 for every other
	 * class, out-of-range characters included. The initial -1 is always replaced.
	 */
	public static byte getThaiCharLevel(char c) {
		byte t = -1;
		switch (getThaiCharType(c)) { 
					case TH_AVW :
						t = (byte) 2;
						break;
					case TH_BVW :
						t = (byte) 4;
						break;
					case TH_TON :
						t = (byte) 1;
						break;
					default :
						t = (byte) 3;
		
        }
		return t;
	}
	public static boolean isThaiUnicode(char c) {
		if (c >= 0x0E00 && c <= 0x0E7F) {
			return true;
		}
		return false;
	}
	/**
	 * Indexes HindiCharType by the offset from U+0900. For example, U+0915 reads entry 0x15
	 * (HI_CON) and U+093F reads entry 0x3F (HI_PRV).
	 */
	public static byte getHindiCharType(char c) {
		if (isHindiUnicode(c))
			return HindiCharType[c - 0x0900];
		return (byte) HI_OOR;
	}

	/**
	 * Like getThaiCharLevel but with no level 1: HI_AVW gives 2, HI_BVW gives 4, and everything
	 * else, HI_OOR included, gives 3.
	 */
	public static byte getHindiCharLevel(char c) {
		byte t = -1;
		switch (getHindiCharType(c)) {
					case HI_AVW :
						t = (byte) 2;
						break;
					case HI_BVW :
						t = (byte) 4;
						break;
					default :
						t = (byte) 3;
		}
		return t;
	}

	public static boolean isHindiUnicode(char c) {
		if (c >= 0x0900 && c <= 0x097f) {
			return true;
		}
		return false;
	}
	/**
	 * Converts one host byte to Unicode. In type 1 and 2 DBCS sessions a few bytes are answered
	 * directly: the byte for U+00AF, and for Taiwan also 0xB1 to U+00A3 and 0xB2 to U+00A5. Those
	 * early returns skip fakeDisplaySBChar. Every other byte goes through the converter and then
	 * that filter.
	 */
	public short sb2uni(short b) {
		if (sesstype == 1 || sesstype == 2) {
			if (bJapan) {
				// Normal view on 290, 930 or 1390, or alternate view on 939 or 1399, uses 0xA1 for
				// U+00AF; all other combinations use 0xA0. For example, 939 in normal view maps
				// 0xA0 to U+00AF and sends 0xA1 to the converter.
				if ((((icodepage == 290) || (icodepage == 930) || (icodepage == 1390)) && !IsAltView) || 
						(((icodepage == 939) || (icodepage == 1399)) && IsAltView)) {
					switch (b) {
						case (short) 0xa1 :
							return (short) 0xaf;
					}
				} else {
					switch (b) {
						case (short) 0xa0 :
							return (short) 0xaf;
					}
				}

			} else if (bTaiwan) {
				switch (b) {
					case (short) 0xa0 :
						return (short) 0xaf;

					case (short) 0xb1 :
						return (short) 0xa3;

					case (short) 0xb2 :
						return (short) 0xa5;

				}
			} else if (bKorea) {
				switch (b) {
					case (short) 0xa0 :
						return (short) 0xaf;
				}
			}
			else if (bChina) {
				 
				switch (b) {
					case (short) 0xa1 :
						return (short) 0xaf;
				}
			}
		}
		return fakeDisplaySBChar(converter.convSB2UNI(b));
	}

	/**
	 * Reverses sb2uni's overrides for types 1 and 2. U+00AF goes to 0xA0 or 0xA1 by the same page
	 * and view rule, and Taiwan also sends U+00A3 to 0xB1 and U+00A5 to 0xB2. Everything else is
	 * the converter's answer, with no display filtering on this side.
	 */
	public short uni2sb(short u) {
		if (sesstype == 1 || sesstype == 2) {
			if (bJapan) {
				if (((icodepage == 290) || (icodepage == 930) || (icodepage == 1390)) && !IsAltView || 
						((icodepage == 939) || (icodepage == 1399)) && IsAltView)

					switch (u) {
						case (short) 0xaf :
							return (short) 0xa1;

						default :
							return converter.convUNI2SB(u);
					}
				else 
					switch (u) {
						case (short) 0xaf :
							return (short) 0xa0;

						default :
							return converter.convUNI2SB(u);
					}
			} else if (bTaiwan) {
				switch (u) {
					case (short) 0xaf :
						return (short) 0xa0;
					case (short) 0xa3 :
						return (short) 0xb1;
					case (short) 0xa5 :
						return (short) 0xb2;
					default :
						return converter.convUNI2SB(u);
				}
			} else if (bKorea) {
				if (u == (short) 0xaf) {
					return (short) 0xa0;
				} else {
					return converter.convUNI2SB(u);
				}
			}
			else if (bChina) {
			 
				if (u == (short) 0xaf) {
					return (short) 0xa1;
				} else {
					return converter.convUNI2SB(u);
				}
			}
		}
		return converter.convUNI2SB(u);
	}

	/**
	 * convert Double Byte Input to Unicode output
	 */
	public short db2uni(byte[] b) {
		// In type 1 and 2 sessions of any DBCS region, a short list of byte pairs is answered
		// directly. 0x43 0xA1 gives U+FF5E in every region, three pairs apply only to Japan, and
		// 0xE2 0xD5..0xDB apply only to Taiwan. Other pairs, and all pairs in other session types,
		// go through the converter and then fakeDisplayDBChar.
		if ( sesstype == 1 || sesstype == 2 ) {
			if (bJapan || bTaiwan || bKorea || bChina ) {
				if (b[0] == 0x43 && b[1] == (byte) 0xA1) {
					return ((short) 0xFF5E); /* fullwidth tilde */
				} else if (b[0] == 0x42 && b[1] == 0x6A && bJapan == true) {
					return ((short) 0xFFE4); /* fullwidth broken bar */
				} else if (b[0] == 0x44 && b[1] == 0x6E && bJapan == true) {
					return((short)0x2116); /* numero sign */
				} else if (b[0] == 0x42 && b[1] == 0x60 && bJapan == true) {
					return ((short) 0xff0d); /* fullwidth hyphen-minus */
				} else if (b[0] == (byte) 0xe2 && b[1] == (byte) 0xd5 && bTaiwan == true) {
					return ((short) 0x7881);
				} else if (b[0] == (byte) 0xe2 && b[1] == (byte) 0xd6 && bTaiwan == true) {
					return ((short) 0x92B9);
				} else if (b[0] == (byte) 0xe2 && b[1] == (byte) 0xd7 && bTaiwan == true) {
					return ((short) 0x88CF);
				} else if (b[0] == (byte) 0xe2 && b[1] == (byte) 0xd8 && bTaiwan == true) {
					return ((short) 0x58bb);
				} else if (b[0] == (byte) 0xe2 && b[1] == (byte) 0xd9 && bTaiwan == true) {
					return ((short) 0x6052);
				} else if (b[0] == (byte) 0xe2 && b[1] == (byte) 0xda && bTaiwan == true) {
					return ((short) 0x7CA7);
				} else if (b[0] == (byte) 0xe2 && b[1] == (byte) 0xdb && bTaiwan == true) {
					return ((short) 0x5AfA);
				}
			}
		}
		return fakeDisplayDBChar(converter.convDB2UNI(b));
	}

	/**
	 * Reverses db2uni's overrides, adds U+2015 and U+2225 for Japan and U+223C for Korea, then
	 * tries FakeITAIJITBL for Japan. Each hit returns a new two-byte array with the high byte
	 * first. Anything unmatched, and every character in other session types, returns the
	 * converter's array.
	 */
	public byte[] uni2db(short u) {
		byte[] result = new byte[2];

		if (sesstype == 1 || sesstype == 2) {
			if (bJapan || bTaiwan || bKorea || bChina ) {
				if (u == (short) 0xFF5E) {
					result[0] = (byte) 0x43;
					/* fullwidth tilde */
					result[1] = (byte) 0xA1;
					return result;
				} else if (u == (short) 0xFFE4 && bJapan == true) {
					result[0] = (byte) 0x42;
					/* fullwidth broken bar */
					result[1] = (byte) 0x6A;
					return result;
				} else if (u == 0x2116 && bJapan == true) {
					result[0] = (byte) 0x44;
					/* numero sign */
					result[1] = (byte) 0X6E;
					return result;
				} else if (u == (short) 0xff0d && bJapan == true) {
					result[0] = (byte) 0x42;
					/* fullwidth hyphen-minus */
					result[1] = (byte) 0x60;
					return result;
				} else if (u == 0x2015 && bJapan == true) {
					result[0] = (byte) 0x44;
					result[1] = (byte) 0x4A;
					return result;
				} else if (u == 0x2225 && bJapan == true) {
					result[0] = (byte) 0x44;
					result[1] = (byte) 0x7C;
					return result;
				} else if (u == (short) 0x7881 && bTaiwan == true) {
					result[0] = (byte) 0xe2;
					result[1] = (byte) 0xd5;
					return result;
				} else if (u == (short) 0x92B9 && bTaiwan == true) {
					result[0] = (byte) 0xe2;
					result[1] = (byte) 0xd6;
					return result;
				} else if (u == (short) 0x88CF && bTaiwan == true) {
					result[0] = (byte) 0xe2;
					result[1] = (byte) 0xd7;
					return result;
				} else if (u == (short) 0x58bb && bTaiwan == true) {
					result[0] = (byte) 0xe2;
					result[1] = (byte) 0xd8;
					return result;
				} else if (u == (short) 0x6052 && bTaiwan == true) {
					result[0] = (byte) 0xe2;
					result[1] = (byte) 0xd9;
					return result;
				} else if (u == (short) 0x7CA7 && bTaiwan == true) {
					result[0] = (byte) 0xe2;
					result[1] = (byte) 0xda;
					return result;
				} else if (u == (short) 0x5AfA && bTaiwan == true) {
					result[0] = (byte) 0xe2;
					result[1] = (byte) 0xdb;
					return result;

				} else if (u == (short) 0x223C && bKorea == true) {
					result[0] = (byte) 0x42;
					result[1] = (byte) 0xA1;
					return result;
				} else if (bJapan) {
					// A hit packs the stored int as high byte then low byte; for example, U+5516
					// maps to 0x54D4 and is sent as 0x54 0xD4.
					Character ch = new Character((char) u);
					if (FakeITAIJITBL.containsKey(ch)) {
						short newu = (short) ((Integer) FakeITAIJITBL.get(ch)).intValue();

						result[0] = (byte) ((newu >> 8) & 0xff);
						result[1] = (byte) newu;

						return result;
					}
				}
			}
		}

		return converter.convUNI2DB(u);
	}

	/**
	 * Works only on pages with alternate view. It flips IsAltView and tells the converter to use
	 * altcodepage when the view turns on and codepage when it turns off. sb2uni and uni2sb read
	 * IsAltView on each call, so the next conversion already uses the new view.
	 */
	public void toggleAltView() {
		if (IsAltViewSupported == true) {

			IsAltView = !IsAltView;

			if (IsAltView) {
				converter.setAltViewCodePage(altcodepage);
			} else {
				converter.setAltViewCodePage(codepage);
			}
		}
	}

	public void toggleSOSIDisp() {
		IsSOSIDisplay = !IsSOSIDisplay;
	}

	/**
	 * List the PC code pages known to the converter, or null if there is no
	 * converter.
	 */
	public String[] listPCCodePage() {
		if (converter != null)
			return converter.listPCCodePage();
		else
			return null;
	}

	/**
	 * On bidi sessions whose converter is a ConverterFT, the converter first gets the session's
	 * connection type. After the page changes, a non-DBCS ConverterFT switches to pure tables when
	 * the type is 5, or when a local object's session connects as type 2.
	 */
	public void setPCCodePage(String cp) {
		if (bBIDIsession && Tools.isInstanceOf(converter, "com.ibm.eNetwork.HOD.common.ConverterFT")) {
			setSessionType();
		}

		converter.setPCCodePage(cp);

		if (!bDBCSsession	&& (sesstype == 5 ||
			   (sesstype == 0 && eclsess.GetConnType() == 2)) && Tools.isInstanceOf(converter, "com.ibm.eNetwork.HOD.common.ConverterFT"))
			convertToPureTables();
	}

	private void setSessionType() {
		((ConverterFT) converter).setSessionType(eclsess.GetConnType());
	}

	private void convertToPureTables() {
		((ConverterFT) converter).convertToPureTables();
	}

	public String getPCCodePage() {
		return converter.getPCCodePage();
	}

	/**
	 * Japanese sessions outside bidi mode get "942" without asking the converter; all others use
	 * the converter's list.
	 */
	public String getDefaultPrinterCodePage(boolean isBidi) {
		if (IsJapan() && !isBidi)
			return "942";	
		return getDefaultPrinterCodePage();
	}

	/**
	 * Returns default PC Code Page
	 * 
	 * Default Code Page is returns by the following algorithm: if no Code Page
	 * found, returns null if only ONE code page found, then that code page is
	 * default if CP850 is found, it is the default if CP858 is found, it is the
	 * default otherwise, return first found
	 */
	public String getDefaultPrinterCodePage() {
		String cpCur[] = listPCCodePage();
		if (cpCur.length == 0)
			return null;
		if (cpCur.length == 1)
			return cpCur[0];
		// With the list {437, 850, 858} the answer is 850, with {437, 858} it is 858, and with
		// {437, 852} it is 437.
		if (isValidPCCodePage("850"))
			return "850";
		if (isValidPCCodePage("858"))
			return "858";
		return cpCur[0];
	}

	/**
	 * Returns True if the parameter is a valid PC Code Page
	 */
	public boolean isValidPCCodePage(String cp) {
		// Exact string comparison, so "850" does not match "Cp850" or "0850".
		String cpCur[] = listPCCodePage();
		for (int i = 0; i < cpCur.length; i++)
			if (cpCur[i].equals(cp))
				return true;
		return false;
	}

	/**
	 * Returns the GCSGID and the CPGID of the host code page as strings.
	 */
	public String[] getHostCodePage_CharSet() {
		String[] HostCodeCS = new String[2];
		int i, j;

		// Linear scan for icodepage. The zero row stops it, which leaves i on that row when
		// nothing matches.
		for (i = 0; SBGIDTable[i][0] != 0; i++) {
			if (SBGIDTable[i][0] == icodepage)
				break;
		}

		// A miss reports the first row, code page 37, rather than the zeros of the terminator row.
		if (SBGIDTable[i][0] == (short) 0) {
			System.out.println("getHostCodePage_CharSet: GCSGID & CPGID not found");
			i = 0;
		}
		j = 0;

		// On the first pass (d = 0), columns 1 and 2 form the GCSGID; j++ then shifts the second
		// pass to columns 3 and 4 for the CPGID. Row 37 gives (2 << 8) | 185 = 697 and (0 << 8) |
		// 0x25 = 37. Row 1364 gives 65535 and (3 << 8) | 0x41 = 833.
		for (int d = 0; d < 2; d++) {
			HostCodeCS[d] = Integer.toString((SBGIDTable[i][d + j + 1] << 8) | SBGIDTable[i][d + j + 2]);
			j++;
		}

		// 37 becomes "037". 838 keeps its CPGID but reports GCSGID 1279 instead of the table's
		// 697.
		if ("37".equals(HostCodeCS[1])) {
			HostCodeCS[1] = "037";
		} else if ("838".equals(HostCodeCS[1])) {
			HostCodeCS[0] = "1279";
		}

		return HostCodeCS;
	}

	/**
	 * Converts in place over buff[offset] to buff[offset + len - 1]. Non-bidi sessions and type 5
	 * convert one byte at a time and keep only the low 8 bits of convSB2UNI's result. Casting the
	 * byte to short sign-extends it, so 0xC1 reaches the converter as -63. Bidi sessions of other
	 * types pass the whole range to the converter's own buffer method.
	 */
	public void convBuffH2P(byte[] buff, int offset, int len) {
		if (!bBIDIsession || sesstype == 5) {
			int i;
			for (i = offset; i < offset + len; i++) {
				buff[i] = (byte) converter.convSB2UNI((short) buff[i]);
			}
		} else {
			converter.convBuffH2P(buff, offset, len);
		}
	}

	/**
	 * Same scheme toward the host. Unlike convBuffH2P, a type 5 bidi session also goes to the
	 * converter's buffer method.
	 */
	public void convBuffP2H(byte[] buff, int offset, int len) {
		if (!bBIDIsession) {
			int i;
			for (i = offset; i < offset + len; i++) {
				buff[i] = (byte) converter.convUNI2SB((short) buff[i]);
			}
		} else {
			converter.convBuffP2H(buff, offset, len);
		}
	}

	/**
	 * Rewrites each host byte pair in place as the converter's Unicode value, low byte first, so
	 * U+4E00 is stored as 0x00 0x4E. It calls the converter directly, so none of db2uni's
	 * overrides or display substitutions apply. A trailing odd byte is left untouched because the
	 * loop needs i + 1 inside the range.
	 */
	public void convDBBuffH2P(byte[] buff, int offset, int len) {
		short uni;
		byte[] pint;
		int i;

		pint = new byte[2];
		for (i = offset; i + 1 < offset + len; i += 2) {
			pint[0] = buff[i];
			pint[1] = buff[i + 1];
			uni = converter.convDB2UNI(pint);
			buff[i] = (byte) (uni & 0xff);
			buff[i + 1] = (byte) (uni >>> 8);
		}
		return;
	}

	/**
	 * Reverses convDBBuffH2P: each pair is read as a little-endian Unicode value, with the low
	 * byte masked so it does not sign-extend into the high one. The converter's two bytes are
	 * written back; for example, 0x00 0x4E is read as U+4E00. uni2db's overrides are bypassed here
	 * too.
	 */
	public void convDBBuffP2H(byte[] buff, int offset, int len) {

		for (int i = offset; i + 1 < offset + len; i += 2) {

			short s = (short) ((short) ((short) buff[i + 1] << 8) | (short) (buff[i] & 0xff));
			byte[] b = converter.convUNI2DB(s);
			buff[i] = b[0];
			buff[i + 1] = b[1];
		}
		return;
	}

	/**
	 * Pure delegation to the converter, as is convBuffByte2Char below. Unlike sb2uni and db2uni,
	 * no per-region overrides or display filtering are applied.
	 */
	public byte[] convBuffChar2Byte(char[] buff, int offset, int len) {
		return converter.convBuffChar2Byte(buff, offset, len);
	}

	public char[] convBuffByte2Char(byte[] buff, int offset, int len) {
		return converter.convBuffByte2Char(buff, offset, len);
	}

	/**
	 * Get info from converter
	 */
	public ConverterInformation getConverterInformation() {
		// The cast throws ClassCastException if the loaded converter class does not implement
		// ConverterInformation.
		return (ConverterInformation) converter;
	}

	/**
	 * Returns columns 1 to 4 of the matching SBGIDTable row as bytes in table order: GCSGID high
	 * and low, then CPGID high and low. A miss falls back to row 0. For example, icodepage 1364
	 * gives 0xFF 0xFF 0x03 0x41.
	 */
	public byte[] getSBGID() {
		byte[] SBCGID = new byte[4];
		int i, j;

		for (i = 0; SBGIDTable[i][0] != 0; i++) {
			if (SBGIDTable[i][0] == icodepage)
				break;
		}

		if (SBGIDTable[i][0] == (short) 0) {
			System.out.println("GCSGID & CPGID not found");
			i = 0;
		}
		j = 0;

		for (int d = 0; d < 4; d++) {
			SBCGID[d] = (byte) (SBGIDTable[i][j + 1]);
			j++;
		}
		return SBCGID;
	}

	/**
	 * Same lookup over DBGIDTable; for example, 1399 gives 0xFF 0xFF 0x01 0x2C. Pages without a
	 * row, single-byte pages included, get the 290 row.
	 */
	public byte[] getDBGID() {
		byte[] SBCGID = new byte[4];
		int i, j;

		for (i = 0; DBGIDTable[i][0] != 0; i++) {
			if (DBGIDTable[i][0] == icodepage)
				break;
		}

		if (DBGIDTable[i][0] == (short) 0) {
			System.out.println("GCSGID & CPGID not found");
			i = 0;
		}
		j = 0;

		for (int d = 0; d < 4; d++) {
			SBCGID[d] = (byte) (DBGIDTable[i][j + 1]);
			j++;
		}
		return SBCGID;
	}

	/**
	 * Returns the first-byte minimum and maximum from DBCSSectTable; for example, 930 gives 0x41
	 * and 0x7F. The terminator row holds a single element, which is enough because only its column
	 * 0 is read. A miss falls back to row 0.
	 */
	public byte[] getDBCSSection() {

		byte[] DBCSSection = new byte[2];
		int i, j;

		for (i = 0; DBCSSectTable[i][0] != 0; i++) {
			if (DBCSSectTable[i][0] == icodepage)
				break;
		}

		if (DBCSSectTable[i][0] == (short) 0) {
			System.out.println("GCSGID & CPGID not found");
			i = 0;
		}
		j = 0;

		for (int d = 0; d < 2; d++) {
			DBCSSection[d] = (byte) (DBCSSectTable[i][j + 1]);
			j++;
		}
		return DBCSSection;
	}
	/**
	 * Makes a converted single-byte value drawable. 0x0E and 0x0F become '{' and '}' when SO/SI
	 * display is on, and spaces otherwise. 0x1F becomes a black square only in non-DBCS type 2
	 * sessions. U+00A0 and U+FFFD become spaces. The range check then turns any remaining value in
	 * 0x00..0x1F or 0x80..0x9F into a space, so an unreplaced 0x1F also ends up blank.
	 */
	public short fakeDisplaySBChar(short value) {

		switch ((char) value) {
			case 0xe :
				value = (short) (IsSOSIDisplay ? 0x7b : 0x20);
				break;
			case 0xf :
				value = (short) (IsSOSIDisplay ? 0x7d : 0x20);
				break;
			case 0x1f :
				if (sesstype == 2 && bDBCSsession==false)
					value = (short) 0x25a0; // black square
				break;

			case 0xa0 :
				value = (short) 0x20;
				break;

			case 0xfffd :
				value = (short) 0x20;
				break;

			default :
				break;
		}

		// Values from U+8000 up are negative as shorts and skip both ranges; for example, U+FF5E
		// passes through unchanged.
		if (((value >= 0) && (value < 0x20)) || ((value >= 0x80) && (value < 0xa0)))
			value = 0x20; 

		return value;
	}

	/**
	 * U+FFFD becomes a space. A single lookup in FakeDBCSTBL then swaps in the mapped character,
	 * and the replacement is not looked up again. For example, in a Korean session U+301C becomes
	 * U+223C.
	 */
	public short fakeDisplayDBChar(short value) {
		switch ((char) value) {
			case 0xfffd :
				value = (short) 0x20;
				break;
			default :
				break;
		}

		Character ch = new Character((char) value);

		if (FakeDBCSTBL.containsKey(ch)) {
			value = (short) ((Character) FakeDBCSTBL.get(ch)).charValue();
		}

		return value;
	}

	public void fakeDispChars(char[] uni, int offset) {
	}

	public void fakeDispChars(char[] uni, int offset, boolean isForHebrew) {
	}

	/**
	 * Only 290 changes anything, and only 'a'..'z'. Every other character, and every character on
	 * other pages, is returned as given.
	 */
	public char toUpper(char ch) {
		if (icodepage == 290) {
			if (ch >= 'a' && ch <= 'z')
				ch = Character.toUpperCase(ch);
		}
		return ch;
	}

	/**
	 * Only 290 rejects characters: seven ASCII punctuation marks, among them '[', ']' and '~',
	 * plus U+00A2. Every character is valid on other pages.
	 */
	public boolean isValidChar(char ch) {
		if (icodepage == 290) {
			if (ch == 0x5b || 
			  ch == 0x5d || 
			  ch == 0x5e || 
			  ch == 0x60 || 
			  ch == 0x7b ||
			  ch == 0x7d ||
			  ch == 0x7e ||
			  ch == 0xa2)
				return false;
		}
		return true;
	}
	/**
	 * Fills FakeDBCSTBL with one set chosen by region, checked in this order: Taiwan, Korea,
	 * China, 1390/1399, then the rest. The size only sets the initial capacity. The last set
	 * serves 290, 930, 939 and 942. In that set and in the 1390/1399 set, every ideograph target
	 * is also a key of FakeITAIJITBL. So on pages with alternate view, in type 1 and 2 sessions, a
	 * character shown through db2uni is sent back by uni2db as that table's two-byte code.
	 */
	private void initDispDBCS() {
		int size;

		if (bTaiwan) {
			size = 9;
		} else if (bKorea) {
			size = 6;
		} else if (bChina) {
			size = 1;
		} else {
			size = 0x32;
		}

		FakeDBCSTBL = new Hashtable(size);

		if (bTaiwan) {
			FakeDBCSTBL.put(new Character((char) 0x02cd), new Character((char) 0xff3f));
			FakeDBCSTBL.put(new Character((char) 0x2027), new Character((char) 0x2022));
			FakeDBCSTBL.put(new Character((char) 0x2299), new Character((char) 0x2609));
			FakeDBCSTBL.put(new Character((char) 0x2574), new Character((char) 0x2581));
			FakeDBCSTBL.put(new Character((char) 0xfe32), new Character((char) 0xfe31));
			FakeDBCSTBL.put(new Character((char) 0xFE51), new Character((char) 0x3001));
			FakeDBCSTBL.put(new Character((char) 0xfe58), new Character((char) 0x2014));
			FakeDBCSTBL.put(new Character((char) 0xffe3), new Character((char) 0x2594));
			FakeDBCSTBL.put(new Character((char) 0xff5e), new Character((char) 0x223c));

		} else if (bKorea) {
			FakeDBCSTBL.put(new Character((char) 0x02dc), new Character((char) 0xff5e));
			FakeDBCSTBL.put(new Character((char) 0x2010), new Character((char) 0x2212));
			FakeDBCSTBL.put(new Character((char) 0x2014), new Character((char) 0x2015));
			FakeDBCSTBL.put(new Character((char) 0x25c9), new Character((char) 0x2299));
			FakeDBCSTBL.put(new Character((char) 0xff5e), new Character((char) 0x223c));
			FakeDBCSTBL.put(new Character((char) 0x301c), new Character((char) 0x223c));
			FakeDBCSTBL.put(new Character((char) 0x30fb), new Character((char) 0x22c5));
		}

		else if (bChina) {

			FakeDBCSTBL.put(new Character((char) 0x30fb), new Character((char) 0x22c5));
			FakeDBCSTBL.put(new Character((char) 0xf83d), new Character((char) 0xffe5));
			FakeDBCSTBL.put(new Character((char) 0xf83e), new Character((char) 0x4edd));

		} 
		else if(IsJapanUnicodePage()){
                	FakeDBCSTBL.put(new Character((char) 0xa6), new Character((char) 0xffe4));
                	FakeDBCSTBL.put(new Character((char) 0xb4), new Character((char) 0x2032));
            		FakeDBCSTBL.put(new Character((char) 0x2014), new Character((char) 0x2015));
       	        	FakeDBCSTBL.put(new Character((char) 0x2016), new Character((char) 0x2225));
                        FakeDBCSTBL.put(new Character((char) 0xf86f), new Character((char) 0x2116));
			FakeDBCSTBL.put(new Character((char) 0x87ec), new Character((char) 0x8749));
			FakeDBCSTBL.put(new Character((char) 0x9a52), new Character((char) 0x9a28));
			FakeDBCSTBL.put(new Character((char) 0x7c1e), new Character((char) 0x7baa));
			FakeDBCSTBL.put(new Character((char) 0x525d), new Character((char) 0x5265));
			FakeDBCSTBL.put(new Character((char) 0x5c5b), new Character((char) 0x5c4f));
			FakeDBCSTBL.put(new Character((char) 0x7e48), new Character((char) 0x7e66));
			FakeDBCSTBL.put(new Character((char) 0x8141), new Character((char) 0x80fc));
			FakeDBCSTBL.put(new Character((char) 0x9839), new Character((char) 0x983d));
			FakeDBCSTBL.put(new Character((char) 0x688e), new Character((char) 0x688d));
		}
		else {
			FakeDBCSTBL.put(new Character((char) 0xa6), new Character((char) 0xffe4));
			FakeDBCSTBL.put(new Character((char) 0xb4), new Character((char) 0x2032));
			FakeDBCSTBL.put(new Character((char) 0x2014), new Character((char) 0x2015));
			FakeDBCSTBL.put(new Character((char) 0x2016), new Character((char) 0x2225));
			FakeDBCSTBL.put(new Character((char) 0xf86f), new Character((char) 0x2116));

			FakeDBCSTBL.put(new Character((char) 0x555e), new Character((char) 0x5516));
			FakeDBCSTBL.put(new Character((char) 0x7130), new Character((char) 0x7114));
			FakeDBCSTBL.put(new Character((char) 0x9dd7), new Character((char) 0x9d0e));
			FakeDBCSTBL.put(new Character((char) 0x5699), new Character((char) 0x565b));
			FakeDBCSTBL.put(new Character((char) 0x4fe0), new Character((char) 0x4fa0));
			FakeDBCSTBL.put(new Character((char) 0x8ec0), new Character((char) 0x8eaf));
			FakeDBCSTBL.put(new Character((char) 0x7e6b), new Character((char) 0x7e4b));
			FakeDBCSTBL.put(new Character((char) 0x7e61), new Character((char) 0x7e4d));
			FakeDBCSTBL.put(new Character((char) 0x8523), new Character((char) 0x848b));
			FakeDBCSTBL.put(new Character((char) 0x87ec), new Character((char) 0x8749));
			FakeDBCSTBL.put(new Character((char) 0x9a52), new Character((char) 0x9a28));
			FakeDBCSTBL.put(new Character((char) 0x7c1e), new Character((char) 0x7baa));
			FakeDBCSTBL.put(new Character((char) 0x6451), new Character((char) 0x63b4));
			FakeDBCSTBL.put(new Character((char) 0x7006), new Character((char) 0x6d9c));
			FakeDBCSTBL.put(new Character((char) 0x56ca), new Character((char) 0x56a2));
			FakeDBCSTBL.put(new Character((char) 0x525d), new Character((char) 0x5265));
			FakeDBCSTBL.put(new Character((char) 0x6f51), new Character((char) 0x6e8c));
			FakeDBCSTBL.put(new Character((char) 0x91b1), new Character((char) 0x9197));
			FakeDBCSTBL.put(new Character((char) 0x9eb5), new Character((char) 0x9eba));

			FakeDBCSTBL.put(new Character((char) 0x5c5b), new Character((char) 0x5c4f));
			FakeDBCSTBL.put(new Character((char) 0x6522), new Character((char) 0x6505));

			FakeDBCSTBL.put(new Character((char) 0x7e48), new Character((char) 0x7e66));
			FakeDBCSTBL.put(new Character((char) 0x8141), new Character((char) 0x80fc));
			FakeDBCSTBL.put(new Character((char) 0x9839), new Character((char) 0x983d));
			FakeDBCSTBL.put(new Character((char) 0x91ac), new Character((char) 0x91a4));
			FakeDBCSTBL.put(new Character((char) 0x79b1), new Character((char) 0x7977));
			FakeDBCSTBL.put(new Character((char) 0x688e), new Character((char) 0x688d));
			FakeDBCSTBL.put(new Character((char) 0x9eb4), new Character((char) 0x9eb9));
			FakeDBCSTBL.put(new Character((char) 0x6414), new Character((char) 0x63bb));
			FakeDBCSTBL.put(new Character((char) 0x7626), new Character((char) 0x75e9));
					

			FakeDBCSTBL.put(new Character((char) 0x5861), new Character((char) 0x586b));
			FakeDBCSTBL.put(new Character((char) 0x985a), new Character((char) 0x985b));
			FakeDBCSTBL.put(new Character((char) 0x9830), new Character((char) 0x982c));
			FakeDBCSTBL.put(new Character((char) 0x840a), new Character((char) 0x83b1));
			FakeDBCSTBL.put(new Character((char) 0x881f), new Character((char) 0x874b));
			FakeDBCSTBL.put(new Character((char) 0x9e7c), new Character((char) 0x9e78));
			FakeDBCSTBL.put(new Character((char) 0x5c62), new Character((char) 0x5c61));
		}

	}
	/**
	 * Each value is a two-byte host code kept as an Integer, which uni2db splits into high and low
	 * bytes. All keys are distinct, so insertion order does not matter.
	 */
	private void initITAIJI() {
		FakeITAIJITBL = new Hashtable(0x28);

		FakeITAIJITBL.put(new Character((char) 0x5516), new Integer(0x54D4));
		FakeITAIJITBL.put(new Character((char) 0x7114), new Integer(0x53EE));
		FakeITAIJITBL.put(new Character((char) 0x9d0e), new Integer(0x5464));
		FakeITAIJITBL.put(new Character((char) 0x565b), new Integer(0x547D));
		FakeITAIJITBL.put(new Character((char) 0x4fa0), new Integer(0x52EC));
		FakeITAIJITBL.put(new Character((char) 0x8eaf), new Integer(0x5353));
		FakeITAIJITBL.put(new Character((char) 0x7e4b), new Integer(0x5373));
		FakeITAIJITBL.put(new Character((char) 0x7e4d), new Integer(0x52DA));
		FakeITAIJITBL.put(new Character((char) 0x848b), new Integer(0x53F8));
		FakeITAIJITBL.put(new Character((char) 0x8749), new Integer(0x53E8));
		FakeITAIJITBL.put(new Character((char) 0x9a28), new Integer(0x53DA));
		FakeITAIJITBL.put(new Character((char) 0x7baa), new Integer(0x54CA));
		FakeITAIJITBL.put(new Character((char) 0x63b4), new Integer(0x54CD));
		FakeITAIJITBL.put(new Character((char) 0x6d9c), new Integer(0x5550));
		FakeITAIJITBL.put(new Character((char) 0x56a2), new Integer(0x5190));
		FakeITAIJITBL.put(new Character((char) 0x5265), new Integer(0x5481));
		FakeITAIJITBL.put(new Character((char) 0x6e8c), new Integer(0x54FA));
		FakeITAIJITBL.put(new Character((char) 0x9197), new Integer(0x51FA));
		FakeITAIJITBL.put(new Character((char) 0x9eba), new Integer(0x555F));
		FakeITAIJITBL.put(new Character((char) 0x5c4f), new Integer(0x5443));
		FakeITAIJITBL.put(new Character((char) 0x6505), new Integer(0x5B72));
		FakeITAIJITBL.put(new Character((char) 0x7e66), new Integer(0x60F1));
		FakeITAIJITBL.put(new Character((char) 0x80fc), new Integer(0x61B0));
		FakeITAIJITBL.put(new Character((char) 0x983d), new Integer(0x66C8));
		FakeITAIJITBL.put(new Character((char) 0x91a4), new Integer(0x507F));
		FakeITAIJITBL.put(new Character((char) 0x7977), new Integer(0x5553));
		FakeITAIJITBL.put(new Character((char) 0x688d), new Integer(0x5BFE));
		FakeITAIJITBL.put(new Character((char) 0x9eb9), new Integer(0x5261));
		FakeITAIJITBL.put(new Character((char) 0x63bb), new Integer(0x54A3));
		FakeITAIJITBL.put(new Character((char) 0x75e9), new Integer(0x54A4));
		FakeITAIJITBL.put(new Character((char) 0x586b), new Integer(0x4F5E));
		FakeITAIJITBL.put(new Character((char) 0x985b), new Integer(0x55C1));
		FakeITAIJITBL.put(new Character((char) 0x982c), new Integer(0x4EB3));
		FakeITAIJITBL.put(new Character((char) 0x83b1), new Integer(0x52C9));
		FakeITAIJITBL.put(new Character((char) 0x874b), new Integer(0x52A1));
		FakeITAIJITBL.put(new Character((char) 0x9e78), new Integer(0x4C7D));
		FakeITAIJITBL.put(new Character((char) 0x5c61), new Integer(0x55C0));

	}
	/**
	 * Fixed membership test on seven code points. It does not consult the code page, so the answer
	 * is the same for every session.
	 */
	public static boolean IsSAAChar(char c) {
		if (c == 0x5C || // backslash
			c == 0x7E || // tilde
		    c == 0xA2 || // cent sign
			c == 0xA3 || // pound sign
			c == 0xA6 || // broken bar
			c == 0xAF || // macron
			c == 0xAC) { // not sign
			return true;
		}
		return false;
	}
	
	/**
	 * Both bounds are strict: U+FF61 through U+FFDE count, while U+FF60 and U+FFDF do not.
	 */
	public static boolean IsHalfwidthDBCSChar(char c) {
		char l = c;
		l = (char)(l &0xffff);
		if (l > 0xFF60 && l < 0xFFDF)
			return true;
		else 
			return false;
	}
	/**
	 * Types 0, 5 and 6 share the FT naming and the HOD.converters package rule in initCodePage;
	 * every other type gives false.
	 */
	private boolean needFTTable(int contype) {
		if (contype == 0 || 
			contype == 5 ||	
		    contype == 6 ) {
			return true;
		}
		return false;
	}

	/**
	 * Forwarded directly. Unlike the PC file setters, there is no null check and no value is
	 * cached here.
	 */
	public void setJapanJISOrder(boolean bJIS) {
		converter.setJapanJISOrder(bJIS);
	}

	public void setJapanIBMSelected(boolean bIBMSelected) {
		converter.setJapanIBMSelected(bIBMSelected);
	}
	/**
	 * Labels the log with the session name, so each session's code page log is separate; eclsess
	 * must already be set.
	 */
	private void init_RAS() {
		logRASObj = ECLTrace.CreateLog("Host On-Demand", "CodePage", "Session" + eclsess.GetName());
	}

	/**
	 * Static, so one level governs every instance; initCodePage traces only at level 1 or above.
	 */
	public static void setTraceLevel(int level) {
		traceLevel = level;
	}

	public static int getTraceLevel() {
		return traceLevel;
	}

	/**
	 * Builds the key-to-page map shared by types "1", "2", "5" and "6": a common block, then
	 * additions by type. KEY_HINDI appears only for "2". The BELARUS through UKRAINE block appears
	 * for every type except "5", five keys for every type except "6", and
	 * KEY_JAPAN_KATAKANA_EX_EURO for neither "2" nor "6". Many keys share a value; for example,
	 * KEY_US, KEY_CANADA and KEY_PORTUGAL all give "037".
	 */
	private static Properties codePagesMap32705250(String sessionType) {
		Properties cpMap3270 = new Properties();
		cpMap3270.put("KEY_ARABIC", "420");
		cpMap3270.put("KEY_AUSTRIA", "273");
		cpMap3270.put("KEY_AUSTRIA_EURO", "1141");
		cpMap3270.put("KEY_BELGIUM", "037");
		cpMap3270.put("KEY_BELGIUM_EURO", "1140");
		cpMap3270.put("KEY_BELGIUM_OLD", "274");
		cpMap3270.put("KEY_BRAZIL", "037");
		cpMap3270.put("KEY_BRAZIL_EURO", "1140");
		cpMap3270.put("KEY_BRAZIL_OLD", "275");
		cpMap3270.put("KEY_CANADA", "037");
		cpMap3270.put("KEY_CANADA_EURO", "1140");
		cpMap3270.put("KEY_DENMARK", "277");
		cpMap3270.put("KEY_DENMARK_EURO", "1142");
		cpMap3270.put("KEY_FINLAND", "278");
		cpMap3270.put("KEY_FINLAND_EURO", "1143");
		cpMap3270.put("KEY_FRANCE", "297");
		cpMap3270.put("KEY_FRANCE_EURO", "1147");
		cpMap3270.put("KEY_GERMANY", "273");
		cpMap3270.put("KEY_GERMANY_EURO", "1141");
		cpMap3270.put("KEY_HEBREW", "424");
		cpMap3270.put("KEY_ICELAND", "871");
		cpMap3270.put("KEY_ICELAND_EURO", "1149");
		cpMap3270.put("KEY_ITALY", "280");
		cpMap3270.put("KEY_ITALY_EURO", "1144");
		cpMap3270.put("KEY_JAPAN_ENGLISH_EX", "939");
		cpMap3270.put("KEY_JAPAN_KATAKANA", "930");
		cpMap3270.put("KEY_JAPAN_KATAKANA_EX", "930");
		cpMap3270.put("KEY_KOREA_EX", "933");
		cpMap3270.put("KEY_LATIN_AMERICA", "284");
		cpMap3270.put("KEY_LATIN_AMERICA_EURO", "1145");
		cpMap3270.put("KEY_MULTILINGUAL", "500");
		cpMap3270.put("KEY_MULTILINGUAL_EURO", "1148");
		cpMap3270.put("KEY_MULTILINGUAL_ISO_EURO", "924");
		cpMap3270.put("KEY_NETHERLANDS", "037");
		cpMap3270.put("KEY_NETHERLANDS_EURO", "1140");
		cpMap3270.put("KEY_NORWAY", "277");
		cpMap3270.put("KEY_NORWAY_EURO", "1142");
		cpMap3270.put("KEY_PORTUGAL", "037");
		cpMap3270.put("KEY_PORTUGAL_EURO", "1140");
		cpMap3270.put("KEY_PRC_EX_GBK", "1388");
		cpMap3270.put("KEY_ROC_EX", "937");
		cpMap3270.put("KEY_SPAIN", "284");
		cpMap3270.put("KEY_SPAIN_EURO", "1145");
		cpMap3270.put("KEY_SWEDEN", "278");
		cpMap3270.put("KEY_SWEDEN_EURO", "1143");
		cpMap3270.put("KEY_THAI", "838");
		cpMap3270.put("KEY_THAI_EURO", "1160");
		cpMap3270.put("KEY_UNITED_KINGDOM", "285");
		cpMap3270.put("KEY_UNITED_KINGDOM_EURO", "1146");
		cpMap3270.put("KEY_US", "037");
		cpMap3270.put("KEY_US_EURO", "1140");

		if (sessionType.equals("2"))
			cpMap3270.put("KEY_HINDI", "1137");
		if (!sessionType.equals("5")) { //Not 3270 printer
			cpMap3270.put("KEY_BELARUS", "1025");
			cpMap3270.put("KEY_BELARUS_EURO", "1154");
			cpMap3270.put("KEY_BOSNIA_HERZEGOVINA", "870");
			cpMap3270.put("KEY_BOSNIA_HERZEGOVINA_EURO", "1153");
			cpMap3270.put("KEY_BULGARIA", "1025");
			cpMap3270.put("KEY_BULGARIA_EURO", "1154");
			cpMap3270.put("KEY_CROATIA", "870");
			cpMap3270.put("KEY_CROATIA_EURO", "1153");
			cpMap3270.put("KEY_CZECH", "870");
			cpMap3270.put("KEY_CZECH_EURO", "1153");
			cpMap3270.put("KEY_ESTONIA", "1122");
			cpMap3270.put("KEY_ESTONIA_EURO", "1157");
			cpMap3270.put("KEY_GREECE", "875");
			cpMap3270.put("KEY_HUNGARY", "870");
			cpMap3270.put("KEY_HUNGARY_EURO", "1153");
			cpMap3270.put("KEY_LATVIA", "1112");
			cpMap3270.put("KEY_LATVIA_EURO", "1156");
			cpMap3270.put("KEY_LITHUANIA", "1112");
			cpMap3270.put("KEY_LITHUANIA_EURO", "1156");
			cpMap3270.put("KEY_MACEDONIA", "1025");
			cpMap3270.put("KEY_MACEDONIA_EURO", "1154");
			cpMap3270.put("KEY_POLAND", "870");
			cpMap3270.put("KEY_POLAND_EURO", "1153");
			cpMap3270.put("KEY_ROMANIA", "870");
			cpMap3270.put("KEY_ROMANIA_EURO", "1153");
			cpMap3270.put("KEY_RUSSIA", "1025");
			cpMap3270.put("KEY_RUSSIA_EURO", "1154");
			cpMap3270.put("KEY_SERBIA_MONTEGRO", "1025");
			cpMap3270.put("KEY_SERBIA_MONTEGRO_EURO", "1154");
			cpMap3270.put("KEY_SLOVAKIA", "870");
			cpMap3270.put("KEY_SLOVAKIA_EURO", "1153");
			cpMap3270.put("KEY_SLOVENIA", "870");
			cpMap3270.put("KEY_SLOVENIA_EURO", "1153");
			cpMap3270.put("KEY_TURKEY", "1026");
			cpMap3270.put("KEY_TURKEY_EURO", "1155");
			cpMap3270.put("KEY_UKRAINE_EURO", "1158");
			cpMap3270.put("KEY_UKRAINE", "1123");
		}
		if (!sessionType.equals("6")) { //Not 5250 printer
			cpMap3270.put("KEY_HEBREW_OLD", "803");
			cpMap3270.put("KEY_OPEN_EDITION", "1047");
			cpMap3270.put("KEY_JAPAN_ENGLISH_EX_EURO", "1399");
			cpMap3270.put("KEY_KOREA_EURO", "1364");
			cpMap3270.put("KEY_ROC_EURO", "1371");
		}
		if (!sessionType.equals("2") && !sessionType.equals("6")) { //Not 5250 or 5250 printer
			cpMap3270.put("KEY_JAPAN_KATAKANA_EX_EURO", "1390");
		}
		return cpMap3270;
	}

	/**
	 * Returns one cached map per type string, built on first request. Callers get the shared
	 * Properties object, so a change made by one caller is seen by later ones. Unknown types get a
	 * new empty map on each call.
	 */
	public static Properties codePagesMap(String sessionType) {
		try {
			Thread.sleep(0L);
		} catch (Exception e) {
		}
		if (sessionType.equals("1")) { // 3270
			if (cpMap3270 == null)
				cpMap3270 = codePagesMap32705250(sessionType);
			return cpMap3270;
		} else if (sessionType.equals("2")) { // 5250
			if (cpMap5250 == null)
				cpMap5250 = codePagesMap32705250(sessionType);
			return cpMap5250;
		} else if (sessionType.equals("5")) { // 3270 Printer
			if (cpMap3270Prt == null)
				cpMap3270Prt = codePagesMap32705250(sessionType);
			return cpMap3270Prt;
		} else if (sessionType.equals("6")) { // 5250 Printer
			if (cpMap5250Prt == null)
				cpMap5250Prt = codePagesMap32705250(sessionType);
			return cpMap5250Prt;
		} else if (sessionType.equals("3")) { // VT
			if (cpMapVT == null) {
				cpMapVT = new Properties();
				cpMapVT.put("KEY_GERMAN", "1011");
				cpMapVT.put("KEY_ITALIAN", "1012");
				cpMapVT.put("KEY_FRENCH/CANADIAN", "1020");
				cpMapVT.put("KEY_SWISS", "1021");
				cpMapVT.put("KEY_SPANISH", "1023");
				cpMapVT.put("KEY_US", "1100");
				cpMapVT.put("KEY_DEC_MULT", "1100");
				cpMapVT.put("KEY_BRITISH", "1101");
				cpMapVT.put("KEY_DUTCH", "1102");
				cpMapVT.put("KEY_FINNISH", "1103");
				cpMapVT.put("KEY_FRENCH", "1104");
				cpMapVT.put("KEY_NORWEGIAN/DANISH", "1105");
				cpMapVT.put("KEY_SWEDISH", "1106");
				cpMapVT.put("KEY_THAI", "874");
				cpMapVT.put("KEY_HEBREW_VT_7BIT", "1134");
				cpMapVT.put("KEY_HEBREW_VT", "916");
				cpMapVT.put("KEY_HEBREW_VT_DEC", "1349");
				cpMapVT.put("KEY_ASMO_449", "449");
				cpMapVT.put("KEY_ARABIC_ISO", "1089");
			}
			return cpMapVT;
		} else if (sessionType.equals("4")) { // CICS Gateway
			if (cpMapCICS == null) {
				cpMapCICS = new Properties();
				cpMapCICS.put("KEY_AUTO_DETECT", "000");
				cpMapCICS.put("KEY_LATIN_1_437", "437");
				cpMapCICS.put("KEY_ISO_GREEK", "813");
				cpMapCICS.put("KEY_ISO_LATIN_1", "819");
				cpMapCICS.put("KEY_LATIN_1", "850");
				cpMapCICS.put("KEY_LATIN_2", "852");
				cpMapCICS.put("KEY_CYRILLIC_855", "855");
				cpMapCICS.put("KEY_LATIN_5", "857");
				cpMapCICS.put("KEY_CYRILLIC", "866");
				cpMapCICS.put("KEY_GREEK", "869");
				cpMapCICS.put("KEY_ISO_LATIN_2", "912");
				cpMapCICS.put("KEY_ISO_CYRILLIC", "915");
				cpMapCICS.put("KEY_ISO_LATIN_5", "920");
				cpMapCICS.put("KEY_ISO_ARABIC", "1089");
				cpMapCICS.put("KEY_ISO_HEBREW", "916");
				cpMapCICS.put("KEY_HEBREW_856", "856");
				cpMapCICS.put("KEY_ARABIC_864", "864");
				cpMapCICS.put("KEY_THAI", "874");
			}
			return cpMapCICS;
		}
		return new Properties();
	}

	/**
	 * Two lookups: locale to key, then key to page in codePagesMap. For example, type "1" under
	 * de_DE gives KEY_GERMANY_EURO and then "1141", and type "6" under ru_RU gives KEY_RUSSIA and
	 * then "1025". A key missing from that type's map gives null.
	 */
	public static String getLocaleBasedCodePage(String sessionType) {
		Object localeSupportedCP = null;
		String localeBasedLanguageKey = getLocaleBasedCodePageKey(sessionType);

		return codePagesMap(sessionType).getProperty(localeBasedLanguageKey);
	}

	//Determine locale at startup
	public static String getLocaleBasedCodePageKey(String sessionType) {
		// Builds "language_country" from the current locale and looks it up in the type's table;
		// "1" and "2" share one table, while "5", "6" and "3" each have their own. Misses fall
		// back to KEY_US, or to KEY_DEC_MULT for "3". "4" always gets KEY_AUTO_DETECT, and any
		// other type gets null. For example, fr_CA on type "1" misses and yields KEY_US.
		Locale localeItem = HODLocaleInfo.getCurrentLocale();
		String localeBasedLanguageKey = null;

		try {
			Thread.sleep(0L);
		} catch (Exception e) {
		}

		if (sessionType.equals("1") || sessionType.equals("2")) { // 3270 & 5250 
			localeBasedLanguageKey =
				get3270LocaleMap().getProperty(localeItem.getLanguage() + "_" + localeItem.getCountry());
			if (localeBasedLanguageKey == null) // default to US
				localeBasedLanguageKey = "KEY_US"; // default to US
		}

		if (sessionType.equals("5")) { //3270Prt
			localeBasedLanguageKey =
				get3270PrtLocaleMap().getProperty(localeItem.getLanguage() + "_" + localeItem.getCountry());
			if (localeBasedLanguageKey == null) // default to US
				localeBasedLanguageKey = "KEY_US"; // default to US			
		}

		if (sessionType.equals("6")) { //5250Prt
			localeBasedLanguageKey =
				get5250PrtLocaleMap().getProperty(localeItem.getLanguage() + "_" + localeItem.getCountry());
			if (localeBasedLanguageKey == null) // default to US
				localeBasedLanguageKey = "KEY_US"; // default to US			
		}

		if (sessionType.equals("3")) { // VT
			localeBasedLanguageKey =
				getVTLocaleMap().getProperty(localeItem.getLanguage() + "_" + localeItem.getCountry());
			if (localeBasedLanguageKey == null)
				localeBasedLanguageKey = "KEY_DEC_MULT";
			// default to KEY_DEC_MULT
		}

		if (sessionType.equals("4")) { // CICS Gateway
			localeBasedLanguageKey = "KEY_AUTO_DETECT";
		}

		return localeBasedLanguageKey;
	}

	/**
	 * Display table shared by types 1 and 2. It mostly picks the _EURO keys, while the printer
	 * tables map the same locales to the plain keys.
	 */
	static Properties get3270LocaleMap() {
		if (localeMap3270 == null) {
			localeMap3270 = new Properties();
			localeMap3270.put("en_US", "KEY_US");
			localeMap3270.put("nl_BE", "KEY_BELGIUM_EURO");
			localeMap3270.put("pt_BR", "KEY_BRAZIL");
			localeMap3270.put("en_CA", "KEY_CANADA");
			localeMap3270.put("nl_NL", "KEY_NETHERLANDS_EURO");
			localeMap3270.put("pt_PT", "KEY_PORTUGAL_EURO");
			localeMap3270.put("de_DE", "KEY_GERMANY_EURO");
			localeMap3270.put("de_AT", "KEY_AUSTRIA_EURO");
			localeMap3270.put("da_DK", "KEY_DENMARK_EURO");
			localeMap3270.put("no_NO", "KEY_NORWAY_EURO");
			localeMap3270.put("fi_FI", "KEY_FINLAND_EURO");
			localeMap3270.put("sv_SE", "KEY_SWEDEN_EURO");
			localeMap3270.put("sv_SW", "KEY_SWEDEN_EURO");
			localeMap3270.put("it_IT", "KEY_ITALY_EURO");
			localeMap3270.put("es_ES", "KEY_SPAIN_EURO");
			localeMap3270.put("en_GB", "KEY_UNITED_KINGDOM_EURO");
			localeMap3270.put("fr_FR", "KEY_FRANCE_EURO");
			localeMap3270.put("is_IS", "KEY_ICELAND");
			localeMap3270.put("ar_AA", "KEY_ARABIC");
			localeMap3270.put("he_IL", "KEY_HEBREW");
			localeMap3270.put("hr_HR", "KEY_CROATIA_EURO");
			localeMap3270.put("cs_CZ", "KEY_CZECH_EURO");
			localeMap3270.put("hu_HU", "KEY_HUNGARY_EURO");
			localeMap3270.put("pl_PL", "KEY_POLAND_EURO");
			localeMap3270.put("ro_RO", "KEY_ROMANIA_EURO");
			localeMap3270.put("sk_SK", "KEY_SLOVAKIA_EURO");
			localeMap3270.put("sl_SI", "KEY_SLOVENIA_EURO");
			localeMap3270.put("el_GR", "KEY_GREECE");
			localeMap3270.put("ko_KR", "KEY_KOREA_EX");
			localeMap3270.put("zh_CN", "KEY_PRC_EX_GBK");
			localeMap3270.put("zh_TW", "KEY_ROC_EX");
			localeMap3270.put("ja_JP", "KEY_JAPAN_ENGLISH_EX");
			localeMap3270.put("be_BY", "KEY_BELARUS_EURO");
			localeMap3270.put("bg_BG", "KEY_BULGARIA_EURO");
			localeMap3270.put("mk_MK", "KEY_MACEDONIA_EURO");
			localeMap3270.put("ru_RU", "KEY_RUSSIA_EURO");
			localeMap3270.put("sr_SP", "KEY_SERBIA_MONTEGRO_EURO");
			localeMap3270.put("tr_TR", "KEY_TURKEY_EURO");
			localeMap3270.put("lv_LV", "KEY_LATVIA_EURO");
			localeMap3270.put("lt_LT", "KEY_LITHUANIA_EURO");
			localeMap3270.put("et_EE", "KEY_ESTONIA_EURO");
			localeMap3270.put("uk_UA", "KEY_UKRAINE_EURO");
			localeMap3270.put("th_TH", "KEY_THAI_EURO");
		}
		return localeMap3270;
	}

	/**
	 * Type 5 table. It has no entries for locales such as hr_HR, ru_RU or tr_TR, whose keys
	 * codePagesMap32705250 leaves out of the type 5 map, so those locales fall back to KEY_US.
	 */
	static Properties get3270PrtLocaleMap() {
		if (localeMap3270Prt == null) {
			localeMap3270Prt = new Properties();
			localeMap3270Prt.put("en_US", "KEY_US");
			localeMap3270Prt.put("nl_BE", "KEY_BELGIUM");
			localeMap3270Prt.put("pt_BR", "KEY_BRAZIL");
			localeMap3270Prt.put("en_CA", "KEY_CANADA");
			localeMap3270Prt.put("nl_NL", "KEY_NETHERLANDS");
			localeMap3270Prt.put("pt_PT", "KEY_PORTUGAL");
			localeMap3270Prt.put("de_DE", "KEY_GERMANY");
			localeMap3270Prt.put("de_AT", "KEY_AUSTRIA");
			localeMap3270Prt.put("da_DK", "KEY_DENMARK");
			localeMap3270Prt.put("no_NO", "KEY_NORWAY");
			localeMap3270Prt.put("fi_FI", "KEY_FINLAND");
			localeMap3270Prt.put("sv_SE", "KEY_SWEDEN");
			localeMap3270Prt.put("sv_SW", "KEY_SWEDEN");
			localeMap3270Prt.put("it_IT", "KEY_ITALY");
			localeMap3270Prt.put("es_ES", "KEY_SPAIN");
			localeMap3270Prt.put("en_GB", "KEY_UNITED_KINGDOM");
			localeMap3270Prt.put("fr_FR", "KEY_FRANCE");
			localeMap3270Prt.put("is_IS", "KEY_ICELAND");
			localeMap3270Prt.put("ar_AA", "KEY_ARABIC");
			localeMap3270Prt.put("he_IL", "KEY_HEBREW");
			localeMap3270Prt.put("ko_KR", "KEY_KOREA_EX");
			localeMap3270Prt.put("zh_CN", "KEY_PRC_EX_GBK");
			localeMap3270Prt.put("zh_TW", "KEY_ROC_EX");
			localeMap3270Prt.put("ja_JP", "KEY_JAPAN_ENGLISH_EX");
			localeMap3270Prt.put("th_TH", "KEY_THAI");
		}
		return localeMap3270Prt;
	}

	/**
	 * Type 6 table. Unlike the type 5 table, it maps those locales, to keys that exist in the type
	 * 6 map.
	 */
	static Properties get5250PrtLocaleMap() {
		if (localeMap5250Prt == null) {
			localeMap5250Prt = new Properties();
			localeMap5250Prt.put("en_US", "KEY_US");
			localeMap5250Prt.put("nl_BE", "KEY_BELGIUM");
			localeMap5250Prt.put("pt_BR", "KEY_BRAZIL");
			localeMap5250Prt.put("en_CA", "KEY_CANADA");
			localeMap5250Prt.put("nl_NL", "KEY_NETHERLANDS");
			localeMap5250Prt.put("pt_PT", "KEY_PORTUGAL");
			localeMap5250Prt.put("de_DE", "KEY_GERMANY");
			localeMap5250Prt.put("de_AT", "KEY_AUSTRIA");
			localeMap5250Prt.put("da_DK", "KEY_DENMARK");
			localeMap5250Prt.put("no_NO", "KEY_NORWAY");
			localeMap5250Prt.put("fi_FI", "KEY_FINLAND");
			localeMap5250Prt.put("sv_SE", "KEY_SWEDEN");
			localeMap5250Prt.put("sv_SW", "KEY_SWEDEN");
			localeMap5250Prt.put("it_IT", "KEY_ITALY");
			localeMap5250Prt.put("es_ES", "KEY_SPAIN");
			localeMap5250Prt.put("en_GB", "KEY_UNITED_KINGDOM");
			localeMap5250Prt.put("fr_FR", "KEY_FRANCE");
			localeMap5250Prt.put("is_IS", "KEY_ICELAND");
			localeMap5250Prt.put("ar_AA", "KEY_ARABIC");
			localeMap5250Prt.put("he_IL", "KEY_HEBREW");
			localeMap5250Prt.put("hr_HR", "KEY_CROATIA");
			localeMap5250Prt.put("cs_CZ", "KEY_CZECH");
			localeMap5250Prt.put("hu_HU", "KEY_HUNGARY");
			localeMap5250Prt.put("pl_PL", "KEY_POLAND");
			localeMap5250Prt.put("ro_RO", "KEY_ROMANIA");
			localeMap5250Prt.put("sk_SK", "KEY_SLOVAKIA");
			localeMap5250Prt.put("sl_SI", "KEY_SLOVENIA");
			localeMap5250Prt.put("el_GR", "KEY_GREECE");
			localeMap5250Prt.put("ko_KR", "KEY_KOREA_EX");
			localeMap5250Prt.put("zh_CN", "KEY_PRC_EX_GBK");
			localeMap5250Prt.put("zh_TW", "KEY_ROC_EX");
			localeMap5250Prt.put("ja_JP", "KEY_JAPAN_ENGLISH_EX");
			localeMap5250Prt.put("be_BY", "KEY_BELARUS");
			localeMap5250Prt.put("bg_BG", "KEY_BULGARIA");
			localeMap5250Prt.put("mk_MK", "KEY_MACEDONIA");
			localeMap5250Prt.put("ru_RU", "KEY_RUSSIA");
			localeMap5250Prt.put("sr_SP", "KEY_SERBIA_MONTEGRO");
			localeMap5250Prt.put("tr_TR", "KEY_TURKEY");
			localeMap5250Prt.put("lv_LV", "KEY_LATVIA");
			localeMap5250Prt.put("lt_LT", "KEY_LITHUANIA");
			localeMap5250Prt.put("et_EE", "KEY_ESTONIA");
			localeMap5250Prt.put("uk_UA", "KEY_UKRAINE");
			localeMap5250Prt.put("th_TH", "KEY_THAI");
		}
		return localeMap5250Prt;
	}

	/**
	 * Every key here exists in cpMapVT. The two Swiss locales share KEY_SWISS, and no_NO and da_DK
	 * share one key.
	 */
	static Properties getVTLocaleMap() {
		if (localeMapVT == null) {
			localeMapVT = new Properties();
			localeMapVT.put("en_US", "KEY_DEC_MULT");
			localeMapVT.put("en_GB", "KEY_BRITISH");
			localeMapVT.put("fi_FI", "KEY_FINNISH");
			localeMapVT.put("fr_FR", "KEY_FRENCH");
			localeMapVT.put("fr_CA", "KEY_FRENCH/CANADIAN");
			localeMapVT.put("de_DE", "KEY_GERMAN");
			localeMapVT.put("it_IT", "KEY_ITALIAN");
			localeMapVT.put("nl_NL", "KEY_DUTCH");
			localeMapVT.put("no_NO", "KEY_NORWEGIAN/DANISH");
			localeMapVT.put("da_DK", "KEY_NORWEGIAN/DANISH");
			localeMapVT.put("es_ES", "KEY_SPANISH");
			localeMapVT.put("sv_SE", "KEY_SWEDISH");
			localeMapVT.put("sv_SW", "KEY_SWEDISH");
			localeMapVT.put("de_CH", "KEY_SWISS");
			localeMapVT.put("fr_CH", "KEY_SWISS");
			localeMapVT.put("th_TH", "KEY_THAI");

		}
		return localeMapVT;
	}

	/**
	 * These tests parse cp as a decimal number and scan the matching list. "037" matches 37, while
	 * "8859_1" or "Cp930" never match.
	 */
	public static boolean isBIDICodePage(String cp) {
		return checkCodePages(BIDICodePages, cp);
	}

	public static boolean isDBCSCodePage(String cp) {
		return checkCodePages(DBCSCodePages, cp);
	}

	public static boolean isJAPANCodePage(String cp) {
		return checkCodePages(JAPANCodePages, cp);
	}

	public static boolean isKOREACodePage(String cp) {
		return checkCodePages(KOREACodePages, cp);
	}

	public static boolean isCHINACodePage(String cp) {
		return checkCodePages(CHINACodePages, cp);
	}

	public static boolean isTAIWANCodePage(String cp) {
		return checkCodePages(TAIWANCodePages, cp);
	}

	public static boolean isHEBREWCodePage(String cp) {
		return checkCodePages(HebrewCodePages, cp);
	}

	public static boolean isARABICCodePage(String cp) {
		return checkCodePages(ArabicCodePages, cp);
	}

	public static boolean isTHAICodePage(String cp) {
		return checkCodePages(ThaiCodePages, cp);
	}

	public static boolean isHindiCodePage(String cp) {
		return checkCodePages(HindiCodePage, cp);
	}

	public static boolean isEUROCodePage(String cp) {
		return checkCodePages(EUROCodePages, cp);
	}

	public static boolean isLatin1CodePage(String cp) {
		return checkCodePages(Latin1CodePages, cp);
	}

	// non-numeric code page names never match
	private static boolean checkCodePages(int[] codePages, String cp) {
		// A null list or null name yields false instead of throwing.
		if (codePages != null && cp != null) {
			try {
				return checkCodePages(codePages, Integer.valueOf(cp).intValue());
			} catch (NumberFormatException e) {
				return false;
			}
		}
		return false;
	}

	/**
	 * Linear scan; list order only affects speed.
	 */
	private static boolean checkCodePages(int[] codePages, int cp) {
		for (int i = 0; i < codePages.length; i++) {
			if (codePages[i] == cp) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the text form, which can differ from icodepage: "037" for 37, or for type 4 an
	 * ISO-style name or a remote query's answer.
	 */
	public String getCodePage() {
		return codepage;
	}

	/**
	 * Per-type caches filled on first use by codePagesMap; they stay null until then.
	 */
	static Properties cpMap3270 = null;
	static Properties cpMap5250 = null;
	static Properties cpMap3270Prt = null;
	static Properties cpMap5250Prt = null;
	static Properties cpMapCICS = null;
	static Properties cpMapVT = null;

	/**
	 * Caches filled on first use by the matching get...LocaleMap method.
	 */
	static Properties localeMap3270 = null;
	static Properties localeMap3270Prt = null;
	static Properties localeMap5250Prt = null;
	static Properties localeMapVT = null;

	/**
	 * Converter subpackage for each code page name, read by getCodepagePackage. Keys include plain
	 * numbers, ISO-style names, "Cp"-prefixed names and printer converter names. initCodePage
	 * looks up the codepage string itself.
	 */
	private static Hashtable codePackage = new Hashtable(0x80);
	static {
		codePackage.put("1011" , "onea" );
		codePackage.put("1012" , "onea" );
		codePackage.put("1020" , "onea" );
		codePackage.put("1021" , "onea" );
		codePackage.put("1023" , "onea" );
		codePackage.put("1025" , "ru" );
		codePackage.put("1026" , "tr" );
		codePackage.put("1102" , "oneb" );
		codePackage.put("1103" , "oneb" );
		codePackage.put("1104" , "onea" );
		codePackage.put("1105" , "oneb" );
		codePackage.put("1106" , "oneb" );
		codePackage.put("1112" , "ru" );
		codePackage.put("1122" , "ru" );
		codePackage.put("1123" , "ru" );
		codePackage.put("1137" , "hi" );

		codePackage.put("1141" , "onea" );
		codePackage.put("1142" , "oneb" );
		codePackage.put("1143" , "oneb" );
		codePackage.put("1144" , "onea" );
		codePackage.put("1145" , "onea" );
		codePackage.put("1147" , "onea" );
		codePackage.put("1149" , "oneb" );
		codePackage.put("1153" , "ce" );
		codePackage.put("1154" , "ru" );
		codePackage.put("1155" , "tr" );
		codePackage.put("1156" , "ru" );
		codePackage.put("1157" , "ru" );
		codePackage.put("1158" , "ru" );
		codePackage.put("1160" , "th" );
		codePackage.put("1364" , "ko" );
		codePackage.put("1371" , "zh_TW" );
		codePackage.put("1388" , "zh" );
		codePackage.put("1390" , "ja" );
		codePackage.put("1399" , "ja" );
		codePackage.put("273" , "onea" );
		codePackage.put("274" , "onea" );
		codePackage.put("275" , "onea" );
		codePackage.put("277" , "oneb" );
		codePackage.put("278" , "oneb" );
		codePackage.put("280" , "onea" );
		codePackage.put("284" , "onea" );
		codePackage.put("297" , "onea" );
		codePackage.put("420" , "ar" );
		codePackage.put("424" , "he" );
		codePackage.put("803" , "he" );

		codePackage.put("916" , "he" );
		codePackage.put("1134" , "he" );
		codePackage.put("1349" , "he" );
		codePackage.put("449" , "ar" );
		codePackage.put("1089" , "ar" );

		codePackage.put("838" , "th" );
		codePackage.put("870" , "ce" );
		codePackage.put("871" , "oneb" );
		codePackage.put("874" , "th" );
		codePackage.put("875" , "gr" );
		codePackage.put("8859_2" , "ce" );
		codePackage.put("8859_5" , "ru" );
		codePackage.put("8859_6" , "ar" );
		codePackage.put("8859_7" , "gr" );
		codePackage.put("8859_8" , "he" );
		codePackage.put("8859_9" , "tr" );

		codePackage.put("290" , "ja" );
		codePackage.put("930" , "ja" );
		codePackage.put("933" , "ko" );
		codePackage.put("935" , "zh" );
		codePackage.put("937" , "zh_TW" );
		codePackage.put("939" , "ja" );

		codePackage.put("Cp1025" , "ru" );
		codePackage.put("Cp1026" , "tr" );
		codePackage.put("Cp1112" , "ru" );
		codePackage.put("Cp1122" , "ru" );
		codePackage.put("Cp1123" , "ru" );
		codePackage.put("Cp1137" , "hi" );
		codePackage.put("Cp1141" , "onea" );
		codePackage.put("Cp1142" , "oneb" );
		codePackage.put("Cp1143" , "oneb" );
		codePackage.put("Cp1144" , "onea" );
		codePackage.put("Cp1145" , "onea" );
		codePackage.put("Cp1147" , "onea" );
		codePackage.put("Cp1149" , "oneb" );
		codePackage.put("Cp1153" , "ce" );
		codePackage.put("Cp1154" , "ru" );
		codePackage.put("Cp1155" , "tr" );
		codePackage.put("Cp1156" , "ru" );
		codePackage.put("Cp1157" , "ru" );
		codePackage.put("Cp1158" , "ru" );
		codePackage.put("Cp1160" , "th" );
		codePackage.put("Cp1255" , "he" );
		codePackage.put("Cp1256" , "ar" );
		codePackage.put("Cp1364" , "ko" );
		codePackage.put("Cp1371" , "zh_TW" );
		codePackage.put("Cp1381" , "zh" );
		codePackage.put("Cp1388" , "zh" );
		codePackage.put("Cp1390" , "ja" );
		codePackage.put("Cp1399" , "ja" );
		codePackage.put("Cp273" , "onea" );
		codePackage.put("Cp274" , "onea" );
		codePackage.put("Cp275" , "onea" );
		codePackage.put("Cp277" , "oneb" );
		codePackage.put("Cp278" , "oneb" );
		codePackage.put("Cp280" , "onea" );
		codePackage.put("Cp284" , "onea" );
		codePackage.put("Cp297" , "onea" );
		codePackage.put("Cp420" , "ar" );
		codePackage.put("Cp424" , "he" );
		codePackage.put("Cp803" , "he" );
		codePackage.put("Cp838" , "th" );
		codePackage.put("Cp852" , "ce" );
		codePackage.put("Cp855" , "ru" );
		codePackage.put("Cp856" , "he" );
		codePackage.put("Cp857" , "tr" );
		codePackage.put("Cp862" , "he" );
		codePackage.put("Cp864" , "ar" );
		codePackage.put("Cp866" , "ru" );
		codePackage.put("Cp869" , "gr" );
		codePackage.put("Cp870" , "ce" );
		codePackage.put("Cp871" , "oneb" );
		codePackage.put("Cp874" , "th" );
		codePackage.put("Cp875" , "gr" );
		codePackage.put("Cp290" , "ja" );
		codePackage.put("Cp930" , "ja" );
		codePackage.put("Cp933" , "ko" );
		codePackage.put("Cp935" , "zh" );
		codePackage.put("Cp937" , "zh_TW" );
		codePackage.put("Cp939" , "ja" );
		codePackage.put("Cp942" , "ja" );
		codePackage.put("Cp948" , "zh_TW" );
		codePackage.put("Cp949" , "ko" );
		codePackage.put("Cp950" , "zh_TW" );
		codePackage.put("Cp964" , "zh_TW" );
		codePackage.put("EUC" , "zh_TW" );

		codePackage.put("PrtConverterBIG5550" , "zh_TW" );
		codePackage.put("PrtConverterCNS" , "zh_TW" );
		codePackage.put("PrtConverterJIS" , "ja" );
		codePackage.put("PrtConverterKS25550" , "ko" );
		codePackage.put("PrtConverterTCA" , "zh_TW" );
	}

	/**
	 * Set by initCodePage from loadConverter, which yields null when the class cannot be loaded or
	 * created.
	 */
	private ConverterInterface converter;
	/**
	 * Static trace level read by initCodePage; 0 disables its tracing.
	 */
	private static int traceLevel = 0;
	/**
	 * Public table of 256 entries, one per byte value, so an index taken from a byte must be
	 * masked with 0xFF first.
	 */
	public static final short ebc2ge[] = {
		(short) 0x0000, (short) 0x0001, (short) 0x0002, (short) 0x0003, 
		(short) 0x00FF, (short) 0x0009, (short) 0x00FF, (short) 0x007F,
		(short) 0x00FF, (short) 0x00FF, (short) 0x00FF, (short) 0x000B, 
		(short) 0x000C, (short) 0x000D, (short) 0x000E, (short) 0x000F,

		(short) 0x0010, (short) 0x0011, (short) 0x0012, (short) 0x0013, 
		(short) 0x00FF, (short) 0x00FF, (short) 0x0008, (short) 0x00FF,
		(short) 0x0018, (short) 0x0019, (short) 0x00FF, (short) 0x00FF, 
		(short) 0x001C, (short) 0x001D, (short) 0x001E, (short) 0x001F,

		(short) 0x00FF, (short) 0x00FF, (short) 0x00FF, (short) 0x00FF, 
		(short) 0x00FF, (short) 0x000A, (short) 0x0017, (short) 0x001B,
		(short) 0x00FF, (short) 0x00FF, (short) 0x00FF, (short) 0x00FF, 
		(short) 0x00FF, (short) 0x0005, (short) 0x0006, (short) 0x0007,

		(short) 0x00FF, (short) 0x00FF, (short) 0x0016, (short) 0x00FF, 
		(short) 0x00FF, (short) 0x00FF, (short) 0x00FF, (short) 0x0004,
		(short) 0x00FF, (short) 0x00FF, (short) 0x00FF, (short) 0x00FF, 
		(short) 0x0014, (short) 0x0015, (short) 0x00FF, (short) 0x001A,

		(short) 0x0020, (short) 0x0041, (short) 0x0042, (short) 0x0043, 
		(short) 0x0044, (short) 0x0045, (short) 0x0046, (short) 0x0047,
		(short) 0x0048, (short) 0x0049, (short) 0x0020, (short) 0x0020, 
		(short) 0x0020, (short) 0x0020, (short) 0x0020, (short) 0x0020,

		(short) 0x0020, (short) 0x004A, (short) 0x004B, (short) 0x004C, 
		(short) 0x004D, (short) 0x004E, (short) 0x004F, (short) 0x0050,
		(short) 0x0051, (short) 0x0052, (short) 0x0020, (short) 0x0020, 
		(short) 0x0020, (short) 0x0020, (short) 0x0020, (short) 0x0020,

		(short) 0x0020, (short) 0x0020, (short) 0x0053, (short) 0x0054, 
		(short) 0x0055, (short) 0x0056, (short) 0x0057, (short) 0x0058,
		(short) 0x0059, (short) 0x005A, (short) 0x0020, (short) 0x0020, 
		(short) 0x0020, (short) 0x0020, (short) 0x0020, (short) 0x0020,

		(short) 0x0023, (short) 0x005E, (short) 0x00A8, (short) 0x0023, 
		(short) 0x006C, (short) 0x0065, (short) 0x002B, (short) 0x002B,
		(short) 0x0076, (short) 0x0020, (short) 0x0020, (short) 0x0020, 
		(short) 0x0020, (short) 0x0020, (short) 0x0020, (short) 0x0020,

		(short) 0x007E, (short) 0x0023, (short) 0x003D, (short) 0x007C, 
		(short) 0x007C, (short) 0x007C, (short) 0x0020, (short) 0x0020,
		(short) 0x0020, (short) 0x0020, (short) 0x005E, (short) 0x0076, 
		(short) 0x003C, (short) 0x005B, (short) 0x005D, (short) 0x003E,

		(short) 0x0023, (short) 0x0023, (short) 0x0023, (short) 0x0023, 
		(short) 0x0023, (short) 0x0023, (short) 0x0020, (short) 0x0020,
		(short) 0x0020, (short) 0x0020, (short) 0x003E, (short) 0x003C, 
		(short) 0x00A4, (short) 0x006F, (short) 0x00B1, (short) 0x003E,

		(short) 0x00AF, (short) 0x00B0, (short) 0x002D, (short) 0x00B7, 
		(short) 0x006E, (short) 0x0020, (short) 0x0020, (short) 0x0020,
		(short) 0x0020, (short) 0x0020, (short) 0x006E, (short) 0x0075, 
		(short) 0x005F, (short) 0x005B, (short) 0x003E, (short) 0x00BA,

		(short) 0x0061, (short) 0x0065, (short) 0x006C, (short) 0x0070, 
		(short) 0x0077, (short) 0x0020, (short) 0x00D7, (short) 0x005C,
		(short) 0x00F7, (short) 0x0020, (short) 0x0076, (short) 0x005E, 
		(short) 0x00AF, (short) 0x005D, (short) 0x00F7, (short) 0x007C,

		(short) 0x007B, (short) 0x0028, (short) 0x002B, (short) 0x0023, 
		(short) 0x002A, (short) 0x002A, (short) 0x00B7, (short) 0x00B7,
		(short) 0x00A7, (short) 0x0020, (short) 0x005E, (short) 0x0076, 
		(short) 0x0023, (short) 0x0024, (short) 0x0023, (short) 0x00D8,

		(short) 0x007D, (short) 0x0029, (short) 0x002D, (short) 0x002B, 
		(short) 0x002A, (short) 0x002A, (short) 0x00B7, (short) 0x00B7,
		(short) 0x00B6, (short) 0x0020, (short) 0x003D, (short) 0x0021, 
		(short) 0x0076, (short) 0x005E, (short) 0x0023, (short) 0x00A9,

		(short) 0x003D, (short) 0x00B9, (short) 0x00B2, (short) 0x00B3, 
		(short) 0x0020, (short) 0x0020, (short) 0x0020, (short) 0x0020,
		(short) 0x0020, (short) 0x0020, (short) 0x002B, (short) 0x002B, 
		(short) 0x00A8, (short) 0x0065, (short) 0x0023, (short) 0x00D8,

		(short) 0x0030, (short) 0x0031, (short) 0x0032, (short) 0x0033, 
		(short) 0x0034, (short) 0x0035, (short) 0x0036, (short) 0x0037,
		(short) 0x0038, (short) 0x0039, (short) 0x0020, (short) 0x0076, 
		(short) 0x005E, (short) 0x0023, (short) 0x00D8, (short) 0x0020,
	};
	/**
	 * Same 256-entry layout as ebc2ge. Several entries exceed 0xFF, so its values must be treated
	 * as full chars rather than bytes.
	 */
	public static final short ebc2geuni[] = {
		(short) 0x0000, (short) 0x0001, (short) 0x0002, (short) 0x0003, 
		(short) 0x00FF, (short) 0x0009, (short) 0x00FF, (short) 0x007F,
		(short) 0x00FF, (short) 0x00FF, (short) 0x00FF, (short) 0x000B, 
		(short) 0x000C, (short) 0x000D, (short) 0x000E, (short) 0x000F,

		(short) 0x0010, (short) 0x0011, (short) 0x0012, (short) 0x0013, 
		(short) 0x00FF, (short) 0x00FF, (short) 0x0008, (short) 0x00FF,
		(short) 0x0018, (short) 0x0019, (short) 0x00FF, (short) 0x00FF, 
		(short) 0x001C, (short) 0x001D, (short) 0x001E, (short) 0x001F,

		(short) 0x00FF, (short) 0x00FF, (short) 0x00FF, (short) 0x00FF, 
		(short) 0x00FF, (short) 0x000A, (short) 0x0017, (short) 0x001B,
		(short) 0x00FF, (short) 0x00FF, (short) 0x00FF, (short) 0x00FF, 
		(short) 0x00FF, (short) 0x0005, (short) 0x0006, (short) 0x0007,

		(short) 0x00FF, (short) 0x00FF, (short) 0x0016, (short) 0x00FF, 
		(short) 0x00FF, (short) 0x00FF, (short) 0x00FF, (short) 0x0004,
		(short) 0x00FF, (short) 0x00FF, (short) 0x00FF, (short) 0x00FF, 
		(short) 0x0014, (short) 0x0015, (short) 0x00FF, (short) 0x001A,

		(short) 0x0020, (short) 0x0041, (short) 0x0042, (short) 0x0043, 
		(short) 0x0044, (short) 0x0045, (short) 0x0046, (short) 0x0047,
		(short) 0x0048, (short) 0x0049, (short) 0x0020, (short) 0x0020, 
		(short) 0x0020, (short) 0x0020, (short) 0x0020, (short) 0x0020,

		(short) 0x0020, (short) 0x004A, (short) 0x004B, (short) 0x004C, 
		(short) 0x004D, (short) 0x004E, (short) 0x004F, (short) 0x0050,
		(short) 0x0051, (short) 0x0052, (short) 0x0020, (short) 0x0020, 
		(short) 0x0020, (short) 0x0020, (short) 0x0020, (short) 0x0020,

		(short) 0x0020, (short) 0x0020, (short) 0x0053, (short) 0x0054, 
		(short) 0x0055, (short) 0x0056, (short) 0x0057, (short) 0x0058,
		(short) 0x0059, (short) 0x005A, (short) 0x0020, (short) 0x0020, 
		(short) 0x0020, (short) 0x0020, (short) 0x0020, (short) 0x0020,

		(short) 0x25CA, (short) 0x005E, (short) 0x00A8, (short) 0x25D8, 
		(short) 0x03B9, (short) 0x03B5, (short) 0x251C, (short) 0x2524,
		(short) 0x0076, (short) 0x0020, (short) 0x0020, (short) 0x0020, 
		(short) 0x0020, (short) 0x0020, (short) 0x0020, (short) 0x0020,

		(short) 0x007E, (short) 0x2551, (short) 0x2550, (short) 0x2502, 
		(short) 0x2502, (short) 0x2502, (short) 0x0020, (short) 0x0020,
		(short) 0x0020, (short) 0x0020, (short) 0x2191, (short) 0x2193, 
		(short) 0x2264, (short) 0x005B, (short) 0x005D, (short) 0x2192,

		(short) 0x007F, (short) 0x258C, (short) 0x2590, (short) 0x2580, 
		(short) 0x2584, (short) 0x25A0, (short) 0x0020, (short) 0x0020,
		(short) 0x0020, (short) 0x0020, (short) 0x003E, (short) 0x003C, 
		(short) 0x00A4, (short) 0x006F, (short) 0x00B1, (short) 0x2190,

		(short) 0x00AF, (short) 0x00B0, (short) 0x2500, (short) 0x25CF, 
		(short) 0x006E, (short) 0x0020, (short) 0x0020, (short) 0x0020,
		(short) 0x0020, (short) 0x0020, (short) 0x006E, (short) 0x0075,
		(short) 0x2534, (short) 0x005B, (short) 0x2265, (short) 0x00BA,

		(short) 0x03B1, (short) 0x03B5, (short) 0x03B9, (short) 0x03C1,
		(short) 0x03C9, (short) 0x0020, (short) 0x00D7, (short) 0x005C,
		(short) 0x00F7, (short) 0x0020, (short) 0x25BC, (short) 0x25B2,
		(short) 0x252C, (short) 0x005D, (short) 0x2260, (short) 0x2502,

		(short) 0x007B, (short) 0x0028, (short) 0x002B, (short) 0x25A0, 
		(short) 0x2514, (short) 0x250C, (short) 0x251C, (short) 0x2534,
		(short) 0x00A7, (short) 0x0020, (short) 0x02C6, (short) 0x02C7, 
		(short) 0x007F, (short) 0x03A6, (short) 0x007F, (short) 0x00D8, 

		(short) 0x007D, (short) 0x0029, (short) 0x002D, (short) 0x253C, 
		(short) 0x2518, (short) 0x2510, (short) 0x2524, (short) 0x252C,
		(short) 0x00B6, (short) 0x0020, (short) 0x2021, (short) 0x0021, 
		(short) 0x25BC, (short) 0x25B2, (short) 0x007F, (short) 0x043F, 

		(short) 0x2261, (short) 0x00B9, (short) 0x00B2, (short) 0x00B3, 
		(short) 0x0020, (short) 0x0020, (short) 0x0020, (short) 0x0020,
		(short) 0x0020, (short) 0x0020, (short) 0x2020, (short) 0x2020, 
		(short) 0x00A8, (short) 0x03B8, (short) 0x2588, (short) 0x03A6, 

		(short) 0x0030, (short) 0x0031, (short) 0x0032, (short) 0x0033, 
		(short) 0x0034, (short) 0x0035, (short) 0x0036, (short) 0x0037, 
		(short) 0x0038, (short) 0x0039, (short) 0x0020, (short) 0x25BC, 
		(short) 0x25B2, (short) 0x2588, (short) 0x25A0, (short) 0x0020, 
	};

	/**
	 * Another public 256-entry table indexed by a value from 0x00 to 0xFF; each of its entries
	 * fits in one byte.
	 */
	public static final short ge2ebc[] = {
		(short) 0x0000, (short) 0x0001, (short) 0x0002, (short) 0x0003, 
		(short) 0x0037, (short) 0x002D, (short) 0x002E, (short) 0x002F,
		(short) 0x0016, (short) 0x0005, (short) 0x0025, (short) 0x000B, 
		(short) 0x000C, (short) 0x000D, (short) 0x000E, (short) 0x000F,

		(short) 0x0010, (short) 0x0011, (short) 0x0012, (short) 0x0013, 
		(short) 0x003C, (short) 0x003D, (short) 0x0032, (short) 0x0026, 
		(short) 0x0018, (short) 0x0019, (short) 0x003F, (short) 0x0027,
		(short) 0x001C, (short) 0x001D, (short) 0x001E, (short) 0x001F,

		(short) 0x0040, (short) 0x004F, (short) 0x007F, (short) 0x007B, 
		(short) 0x005B, (short) 0x006C, (short) 0x0050, (short) 0x007D,
		(short) 0x004D, (short) 0x005D, (short) 0x005C, (short) 0x004E, 
		(short) 0x006B, (short) 0x00A2, (short) 0x004B, (short) 0x0061,

		(short) 0x00F0, (short) 0x00F1, (short) 0x00F2, (short) 0x00F3, 
		(short) 0x00F4, (short) 0x00F5, (short) 0x00F6, (short) 0x00F7, 
		(short) 0x00F8, (short) 0x00F9, (short) 0x007A, (short) 0x005E,
		(short) 0x004C, (short) 0x007E, (short) 0x006E, (short) 0x006F,

		(short) 0x007C, (short) 0x00C1, (short) 0x00C2, (short) 0x00C3, 
		(short) 0x00C4, (short) 0x00C5, (short) 0x00C6, (short) 0x00C7,
		(short) 0x00C8, (short) 0x00C9, (short) 0x00D1, (short) 0x00D2, 
		(short) 0x00D3, (short) 0x00D4, (short) 0x00D5, (short) 0x00D6,

		(short) 0x00D7, (short) 0x00D8, (short) 0x00D9, (short) 0x00E2, 
		(short) 0x00E3, (short) 0x00E4, (short) 0x00E5, (short) 0x00E6,
		(short) 0x00E7, (short) 0x00E8, (short) 0x00E9, (short) 0x004A, 
		(short) 0x00E0, (short) 0x005A, (short) 0x005F, (short) 0x006D,

		(short) 0x0079, (short) 0x0081, (short) 0x0082, (short) 0x0083, 
		(short) 0x0084, (short) 0x0085, (short) 0x0086, (short) 0x0087,
		(short) 0x0088, (short) 0x0089, (short) 0x0091, (short) 0x0092,
		(short) 0x0093, (short) 0x0094, (short) 0x0095, (short) 0x0096, 

		(short) 0x0097, (short) 0x0098, (short) 0x0099, (short) 0x00A2,
		(short) 0x00A3, (short) 0x00A4, (short) 0x00A5, (short) 0x00A6, 
		(short) 0x00A7, (short) 0x00A8, (short) 0x00A9, (short) 0x00C0,
		(short) 0x004F, (short) 0x00D0, (short) 0x00A1, (short) 0x0007, 

		(short) 0x0068, (short) 0x00DC, (short) 0x0051, (short) 0x0042,
		(short) 0x0043, (short) 0x0044, (short) 0x0047, (short) 0x0048, 
		(short) 0x0052, (short) 0x0053, (short) 0x0054, (short) 0x0057, 
		(short) 0x0056, (short) 0x0058, (short) 0x0063, (short) 0x0067,

		(short) 0x0071, (short) 0x009C, (short) 0x009E, (short) 0x00CB, 
		(short) 0x00CC, (short) 0x00CD, (short) 0x00DB, (short) 0x00DD,
		(short) 0x00DF, (short) 0x00EC, (short) 0x00FC, (short) 0x0070,
		(short) 0x00B1, (short) 0x0080, (short) 0x00BF, (short) 0x00FF,

		(short) 0x0045, (short) 0x0055, (short) 0x00CE, (short) 0x00DE, 
		(short) 0x0049, (short) 0x0069, (short) 0x009A, (short) 0x009B,
		(short) 0x00AB, (short) 0x00AF, (short) 0x00BA, (short) 0x00B8, 
		(short) 0x00B7, (short) 0x00AA, (short) 0x008A, (short) 0x008B,

		(short) 0x00FF, (short) 0x00FF, (short) 0x00FF, (short) 0x00FF, 
		(short) 0x00FF, (short) 0x0065, (short) 0x0062, (short) 0x0064,
		(short) 0x00B4, (short) 0x00FF, (short) 0x00FF, (short) 0x00FF, 
		(short) 0x00FF, (short) 0x00B0, (short) 0x00B2, (short) 0x00FF,

		(short) 0x00FF, (short) 0x00FF, (short) 0x00FF, (short) 0x00FF, 
		(short) 0x00FF, (short) 0x00FF, (short) 0x0046, (short) 0x0066,
		(short) 0x00FF, (short) 0x00FF, (short) 0x00FF, (short) 0x00FF,
		(short) 0x00FF, (short) 0x00FF, (short) 0x00FF, (short) 0x009F,

		(short) 0x008C, (short) 0x00AC, (short) 0x0072, (short) 0x0073, 
		(short) 0x0074, (short) 0x00FF, (short) 0x0075, (short) 0x0076,
		(short) 0x0077, (short) 0x00FF, (short) 0x00FF, (short) 0x00FF, 
		(short) 0x00FF, (short) 0x006A, (short) 0x0078, (short) 0x00FF,

		(short) 0x00EE, (short) 0x0059, (short) 0x00EB, (short) 0x00ED,
		(short) 0x00CF, (short) 0x00EF, (short) 0x00A0, (short) 0x008E, 
		(short) 0x00AE, (short) 0x00FE, (short) 0x00FB, (short) 0x00FD, 
		(short) 0x008D, (short) 0x00AD, (short) 0x00BC, (short) 0x00BE,

		(short) 0x00CA, (short) 0x008F, (short) 0x00FF, (short) 0x00B9,
		(short) 0x00B6, (short) 0x00B5, (short) 0x00E1, (short) 0x009D, 
		(short) 0x0090, (short) 0x00BD, (short) 0x00B3, (short) 0x00DA,
		(short) 0x00FA, (short) 0x00EA, (short) 0x00FF, (short) 0x0041,
	};

	/**
	 * Exactly the union of ArabicCodePages and HebrewCodePages, so every bidi page sets one of
	 * bArabic or bHebrew in initCodePage.
	 */
	public static final int BIDICodePages[] = {
		420, 424, 803, 864, 1089, 916, 1134, 1349, 449, 856
	};

	/**
	 * Also holds 942, 948, 949, 950, 964 and 1381, which none of the region lists below contains.
	 * initCodePage still assigns each of them a region by prefix, so isJAPANCodePage("942") is
	 * false even though bJapan is set for 942.
	 */
	public static final int DBCSCodePages[] = {
		290, 930, 939, 933, 937, 935, 942, 949, 950, 948, 964, 1364, 1371, 1381, 1388, 1390, 1399
	}; //All DBCS language code pages

	public static final int JAPANCodePages[] = {
		290, 930, 939, 1390, 1399
	};

	public static final int KOREACodePages[] = {
		933, 1364
	};

	public static final int CHINACodePages[] = {
		935, 1388
	};

	public static final int TAIWANCodePages[] = {
		937, 1371
	};
	public static final int HebrewCodePages[] = {
		424, 803, 916, 1134, 1349, 856
	};
	public static final int ArabicCodePages[] = {
		420, 864, 449, 1089
	};

	public static final int ThaiCodePages[] = {
		838, 874, 1160
	};

	public static final int HindiCodePage[] = { 1137 };

	/**
	 * Read by isEUROCodePage. It includes the DBCS pages 1364, 1371, 1390 and 1399 and the bidi
	 * pages 420, 424 and 803.
	 */
	public static final int EUROCodePages[] = {
		420,
		424,
		803,
		875,
		924,
		1140,
		1141,
		1142,
		1143,
		1144,
		1145,
		1146,
		1147,
		1148,
		1149,
		1153,
		1154,
		1155,
		1156,
		1157,
		1158,
		1160,
		1364,
		1371,
		1390,
		1399,
	};

	/**
	 * Read by isLatin1CodePage. 37 is stored as a number, so the "037" text form still matches
	 * after parsing.
	 */
	public static final int Latin1CodePages[] = {
		37,
		273,
		274,
		275,
		277,
		278,
		280,
		284,
		285,
		297,
		500,
		871,
		1047,
		924,
		1140,
		1141,
		1142,
		1143,
		1144,
		1145,
		1146,
		1147,
		1148,
		1149,
	};

} //CodePage
