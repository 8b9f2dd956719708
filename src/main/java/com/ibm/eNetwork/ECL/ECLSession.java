/*
 * Represents one host terminal session on top of the inherited connection. Construction builds an
 * event dispatcher, a code page object, an operator information area and a presentation space,
 * then acquires a license handle. The presentation space class is chosen from the session type and
 * code page. The presentation space and file-transfer classes are loaded by name through
 * reflection, and the configuration and transfer objects are created lazily on first access.
 * dispose stops communication, waits for the connection to reach the stopped state and releases
 * the dispatchers through the synchronized syncDispose, which a disposed flag keeps to a single
 * run. The class also holds the property keys and values callers put in the Properties given to
 * the constructor, and it implements iOhioSession by delegating to its own methods.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.config.ECLConfig;
import com.ibm.eNetwork.ECL.config.ECLProtocol3270P;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.ECL.vt.PDVT;
import com.ibm.eNetwork.ECL.vt.PSVT;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODVersionBase;
import com.ibm.eNetwork.HODUtil.services.licUseMgmt.HODLicense;
import com.ibm.eNetwork.HODUtil.services.licUseMgmt.LicenseClientMgr;

import java.awt.Frame;
import java.beans.PropertyVetoException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

import org.ohio.iOhioScreen;
import org.ohio.iOhioSession;
import org.ohio.iOhioSessionListener;

/**
 * Besides the session objects it owns, the class serves as the shared table of property names,
 * property values and defaults. Other code reads and writes these strings in the session
 * Properties, so changing a constant's text changes the key or value looked up everywhere.
 */
public class ECLSession extends ECLConnection implements iOhioSession {
    static final String copyright = "Licensed Materials - Property of IBM\n5648-D70\n" +
            "(C)Copyright IBM Corp. 1996, 2000 All Rights Reserved\n" +
            "US Government Users Restricted Rights - Use, duplication\n" +
            "or disclosure restricted by GSA ADP Schedule Contract with\n" +
            "IBM Corp.\n\n";

    /* session properties keywords */
    public static final String SESSION_NAME = "SESSION_NAME";
    /**
     * Each constant's value is the literal key stored in the session Properties. Most keys are
     * upper-case, but some, such as the code page key and the VT print keys below, are mixed-case
     * strings, so a key must be written exactly as the constant's value and not inferred from its
     * name.
     */
    public static final String SESSION_TYPE = "SESSION_TYPE";
    public static final String SESSION_HOST = "SESSION_HOST";
    public static final String SESSION_HOST_PORT = "SESSION_HOST_PORT";
    public static final String SESSION_PS_SIZE = "SESSION_PS_SIZE";
    public static final String SESSION_CODE_PAGE_KEY = "codePageKey";
    public static final String SESSION_CODE_PAGE = "SESSION_CODE_PAGE";
    public static final String SESSION_SSL = "SESSION_SSL";
    public static final String SESSION_SSL_TELNET_NEGOTIATED = "SESSION_SSL_TELNET_NEGOTIATED";
    public static final String SESSION_SSL_SERVER_AUTHENTICATION = "SESSION_SSL_SERVER_AUTHENTICATION";
    public static final String SESSION_SSL_CERTIFICATE_PROVIDED = "SESSION_SSL_CERTIFICATE_PROVIDED";
    public static final String SESSION_SSL_CERTIFICATE_PROVIDED_ADMIN = "SESSION_SSL_CERTIFICATE_PROVIDED_ADMIN";
    public static final String SESSION_SSL_CERTIFICATE_URL = "SESSION_SSL_CERTIFICATE_URL";
    public static final String SESSION_SSL_CERTIFICATE_URL_ADMIN = "SESSION_SSL_CERTIFICATE_URL_ADMIN";
    public static final String SESSION_SSL_CERTIFICATE_PASSWORD = "SESSION_SSL_CERTIFICATE_PASSWORD";
    public static final String SESSION_SSL_CERTIFICATE_REMEMBERED = "SESSION_SSL_CERTIFICATE_REMEMBERED";
    public static final String SESSION_SSL_CERTIFICATE_REMEMBERED_ADMIN = "SESSION_SSL_CERTIFICATE_REMEMBERED_ADMIN";
    public static final String SESSION_SSL_CERTIFICATE_PROMPTED = "SESSION_SSL_CERTIFICATE_PROMPTED";
    public static final String SESSION_APPLET = "SESSION_APPLET";
    public static final String SESSION_SERVICE_MGR_HOST = "SESSION_SERVICE_MGR_HOST";
    public static final String SESSION_LUM_PORT = "SESSION_LUM_PORT";
    public static final String SESSION_LUM_LICENSING = "SESSION_LUM_LICENSING";
    public static final String SESSION_LUM_SERVER = "SESSION_LUM_SERVER";
    public static final String SESSION_HISTORY = "SESSION_HISTORY";
    public static final String SESSION_HISTORY_SIZE = "SESSION_HISTORY_SIZE";

    /**
     * The print keys from here on use mixed-case key text, while the VT terminal option keys after
     * them use the upper-case SESSION_ prefix.
     */
    public static final String SESSION_VT_PRINT_DESTINATION = "printDestination";
    public static final String SESSION_VT_PRINT_FILE_NAME = "printFileName";
    public static final String SESSION_VT_PRINTER_NAME = "printerName";
    public static final String SESSION_VT_PRINT_SEPARATE_FILES = "separateFiles";
    public static final String SESSION_VT_NEW_LINE = "SESSION_VT_NEW_LINE";
    public static final String SESSION_VT_ANS_BACK_MSG = "SESSION_VT_ANS_BACK_MSG";
    public static final String SESSION_VT_BACKSPACE = "SESSION_VT_BACKSPACE";
    public static final String SESSION_VT_CURSOR = "SESSION_VT_CURSOR";
    public static final String SESSION_VT_KEYPAD = "SESSION_VT_KEYPAD";
    public static final String SESSION_VT_LOCAL_ECHO = "SESSION_VT_LOCAL_ECHO";
    public static final String SESSION_VT_AUTOWRAP = "SESSION_VT_AUTOWRAP";
    public static final String SESSION_VT_REVERSE_SCREEN = "SESSION_VT_REVERSE_SCREEN";
    public static final String SESSION_VT_TERMINAL_TYPE = "SESSION_VT_TERMINAL_TYPE";
    public static final String SESSION_CICS_SERVER_NAME = "SESSION_CICS_SERVER_NAME";
    public static final String SESSION_CICS_GW_CODE_PAGE = "SESSION_CICS_GW_CODE_PAGE";
    public static final String SESSION_AUTOCONNECT = "SESSION_AUTOCONNECT";
    public static final String SESSION_AUTORECONNECT = "SESSION_AUTORECONNECT";
    public static final String SESSION_TN_ENHANCED = "SESSION_TN_ENHANCED";
    public static final String SESSION_LU_NAME = "SESSION_LU_NAME";
    public static final String SESSION_DEVICE_NAME = "deviceName";
    public static final String SESSION_ASSOCIATED_DEVICE_NAME = "associatedDeviceName";
    public static final String SESSION_PRINT_BUFFSIZE = "printBufferSize";
    public static final String SESSION_WORKSTATION_ID = "SESSION_WORKSTATION_ID";
    public static final String SESSION_SLP_ENABLED = "SESSION_SLP_ENABLED";
    public static final String SESSION_SLP_AS400_NAME = "SESSION_SLP_AS400_NAME";
    public static final String SESSION_SLP_SCOPE = "SESSION_SLP_SCOPE";
    public static final String SESSION_SLP_THIS_SCOPE_ONLY = "SESSION_SLP_THIS_SCOPE_ONLY";
    public static final String SESSION_SLP_MAX_WAIT_TIME = "SESSION_SLP_MAX_WAIT_TIME";

    /**
     * These keys use mixed-case text even though the constant names are upper-case, so stored
     * properties must use the value, for example "autoSysUnlock".
     */
    public static final String SESSION_AUTO_SYS_UNLOCK = "autoSysUnlock";
    public static final String SESSION_HOST_GRAPHICS = "hostGraphics";
    public static final String SESSION_GRAPHICS_CELL_SIZE = "graphicsCellSize";
    public static final String SESSION_USE_BIND_SCREEN_SIZE = "useBindScreenSize";
    public static final String SESSION_ATTN_KEY_OVERRIDE = "attnKeyOverride";
    public static final String SESSION_TCP_NODELAY = "SESSION_TCP_NODELAY";
    public static final String SESSION_ENPTUI = "ENPTUI";
    /**
     * **************************
     * Copy / paste
     * ***************************
     */
    public static final String PASTE_FIELD_WRAP = "pasteFieldWrap";
    /**
     * Keys for copy and paste behaviour; PASTE_TAB_OPTIONS takes one of the
     * SESSION_PASTE_TAB_OPTIONS_*_STR values defined below.
     */
    public static final String PASTE_LINE_WRAP = "pasteLineWrap";
    public static final String PASTE_TO_TRIMMED_AREA = "pasteToTrimmedArea";
    public static final String PASTE_STOP_PRO_LINE = "pasteStopAtProtectedLine";
    public static final String PASTE_TAB_OPTIONS = "pasteTabOptions";
    public static final String PASTE_TAB_COLUMNS = "pasteTabColumns";
    public static final String PASTE_TAB_SPACES = "pasteTabSpaces";
    public static final String COPY_ONLY_IF_TRIMMED = "copyOnlyIfTrimmed";
    public static final String TRIM_RECT_SIZING_HANDLES = "trimRectSizingHandles";
    public static final String TRIM_RECT_REMAIN_AFTER = "trimRectRemainAfterEdit";

    /* session properties on */
    public static final String SESSION_ON = String.valueOf(true);
    /**
     * Boolean properties are stored as the strings "true" and "false" produced by String.valueOf,
     * so comparisons against them must use equals on these exact strings.
     */
    public static final String SESSION_OFF = String.valueOf(false);

    /* session type */
    public static final String SESSION_TYPE_3270_STR = "1";
    /**
     * String forms of the session type stored under SESSION_TYPE; each matches the int constant of
     * the same kind declared further down, for example "2" and SESSION_TYPE_5250 = 2.
     */
    public static final String SESSION_TYPE_5250_STR = "2";
    public static final String SESSION_TYPE_VT_STR = "3";
    public static final String SESSION_TYPE_CICS_STR = "4";
    public static final String SESSION_TYPE_3270_PRT_STR = "5";/* host print */
    public static final String SESSION_TYPE_5250_PRT_STR = "6";/* host print */

    /* paste tab options */
    public static final String SESSION_PASTE_TAB_OPTIONS_COLUMNS_STR = "1";
    /**
     * Values for the PASTE_TAB_OPTIONS key.
     */
    public static final String SESSION_PASTE_TAB_OPTIONS_SPACES_STR = "2";
    public static final String SESSION_PASTE_TAB_OPTIONS_FIELDWRAP_STR = "3";

    /* presentation space size */
    public static final String SESSION_PS_24X80_STR = "2";
    /**
     * Values for SESSION_PS_SIZE; the list starts at "2" for 24x80, which is also
     * SESSION_PS_SIZE_DEFAULT.
     */
    public static final String SESSION_PS_32X80_STR = "3";
    public static final String SESSION_PS_43X80_STR = "4";
    public static final String SESSION_PS_27X132_STR = "5";
    public static final String SESSION_PS_24X132_STR = "6";
    public static final String SESSION_PS_36X80_STR = "7";
    public static final String SESSION_PS_36X132_STR = "8";
    public static final String SESSION_PS_48X80_STR = "9";
    public static final String SESSION_PS_48X132_STR = "10";
    public static final String SESSION_PS_72X80_STR = "11";
    public static final String SESSION_PS_72X132_STR = "12";
    public static final String SESSION_PS_144X80_STR = "13";
    public static final String SESSION_PS_144X132_STR = "14";

    /**
     * Values for graphics cell size, where "0" selects automatic sizing and the others name a
     * fixed cell.
     */
    public static final String SESSION_PS_CELL_AUTO_STR = "0";
    public static final String SESSION_PS_CELL_9X12_STR = "1";
    public static final String SESSION_PS_CELL_9X16_STR = "2";
    public static final String SESSION_PS_CELL_9X21_STR = "3";
    public static final String SESSION_PS_CELL_13X22_STR = "4";
    public static final String SESSION_PS_CELL_13X29_STR = "5";

    /* 3270/5250 Code Page */
    public static final String SESSION_CODE_PAGE_US = "037";
    /**
     * Several locales share one code page value, so a stored value cannot be mapped back to a
     * single locale constant; here US, Belgium, Brazil, Canada, Netherlands and Portugal all store
     * "037".
     */
    public static final String SESSION_CODE_PAGE_BELGIUM = "037";
    public static final String SESSION_CODE_PAGE_BRAZIL = "037";
    public static final String SESSION_CODE_PAGE_CANADA = "037";
    public static final String SESSION_CODE_PAGE_NETHERLANDS = "037";
    public static final String SESSION_CODE_PAGE_PORTUGAL = "037";

    /**
     * More shared values follow: Germany and Austria both store "273", Denmark and Norway "277",
     * Finland and Sweden "278", Spain and Latin America "284".
     */
    public static final String SESSION_CODE_PAGE_GERMANY = "273";
    public static final String SESSION_CODE_PAGE_AUSTRIA = "273";
    public static final String SESSION_CODE_PAGE_BELGIUM_OLD = "274";
    public static final String SESSION_CODE_PAGE_BRAZIL_OLD = "275";
    public static final String SESSION_CODE_PAGE_DENMARK = "277";
    public static final String SESSION_CODE_PAGE_NORWAY = "277";
    public static final String SESSION_CODE_PAGE_FINLAND = "278";
    public static final String SESSION_CODE_PAGE_SWEDEN = "278";
    public static final String SESSION_CODE_PAGE_ITALY = "280";
    public static final String SESSION_CODE_PAGE_SPAIN = "284";
    public static final String SESSION_CODE_PAGE_LATIN_AMERICA = "284";
    public static final String SESSION_CODE_PAGE_UNITED_KINGDOM = "285";
    public static final String SESSION_CODE_PAGE_FRANCE = "297";

    public static final String SESSION_CODE_PAGE_MULTILINGUAL = "500";

    /**
     * Eight Central European locales all map to "870".
     */
    public static final String SESSION_CODE_PAGE_ROMANIA = "870";
    public static final String SESSION_CODE_PAGE_BOSNIA_HERZEGOVINA = "870";
    public static final String SESSION_CODE_PAGE_CROATIA = "870";
    public static final String SESSION_CODE_PAGE_CZECH = "870";
    public static final String SESSION_CODE_PAGE_HUNGARY = "870";
    public static final String SESSION_CODE_PAGE_POLAND = "870";
    public static final String SESSION_CODE_PAGE_SLOVAKIA = "870";
    public static final String SESSION_CODE_PAGE_SLOVENIA = "870";
    public static final String SESSION_CODE_PAGE_ICELAND = "871";
    public static final String SESSION_CODE_PAGE_GREECE = "875";

    public static final String SESSION_CODE_PAGE_JAPAN_KATAKANA_NEX = "290"; /* Katakana NEX : Non Extended SBCS Latin, plus sequences for Roman/Japanese shift characters */
    public static final String SESSION_CODE_PAGE_JAPAN_KATAKANA = "930";  /* Katakana DBCS */
    public static final String SESSION_CODE_PAGE_KOREA = "933";
    public static final String SESSION_CODE_PAGE_PRC = "935";
    public static final String SESSION_CODE_PAGE_ROC = "937";
    public static final String SESSION_CODE_PAGE_JAPAN_ENGLISH = "939";

    /* Cyrillic */
    public static final String SESSION_CODE_PAGE_RUSSIA = "1025";
    /**
     * Russia and the other Cyrillic locales listed here all store "1025".
     */
    public static final String SESSION_CODE_PAGE_BELARUS = "1025";
    public static final String SESSION_CODE_PAGE_BULGARIA = "1025";
    public static final String SESSION_CODE_PAGE_MACEDONIA = "1025";
    public static final String SESSION_CODE_PAGE_SERBIA_MONTEGRO = "1025";

    public static final String SESSION_CODE_PAGE_TURKEY = "1026";

    public static final String SESSION_CODE_PAGE_OPEN_EDITION = "1047";

    /* Baltic */
    public static final String SESSION_CODE_PAGE_LATVIA = "1112";
    public static final String SESSION_CODE_PAGE_LITHUANIA = "1112";
    public static final String SESSION_CODE_PAGE_ESTONIA = "1122";
    public static final String SESSION_CODE_PAGE_UKRAINE = "1123";
    public static final String SESSION_CODE_PAGE_ARABIC = "420";
    public static final String SESSION_CODE_PAGE_ISRAEL_NEW = "424";
    public static final String SESSION_CODE_PAGE_ISRAEL_OLD = "803";

    public static final String SESSION_CODE_PAGE_THAI = "838";

    public static final String SESSION_CODE_PAGE_HINDI = "1137";  /* Host Hindi support */

    /* VT Code Page */
    public static final String SESSION_VT_CODE_PAGE_MULTI = "1100";
    /**
     * VT code pages are a separate value set from the 3270/5250 ones; MULTI and USA both store
     * "1100", which is also the VT default.
     */
    public static final String SESSION_VT_CODE_PAGE_USA = "1100";
    public static final String SESSION_VT_CODE_PAGE_BRI = "1101";
    public static final String SESSION_VT_CODE_PAGE_DUT = "1102";
    public static final String SESSION_VT_CODE_PAGE_FIN = "1103";
    public static final String SESSION_VT_CODE_PAGE_FRE = "1104";
    /**
     * Canadian French VT
     */
    public static final String SESSION_VT_CODE_PAGE_CAN = "1020";
    /**
     * German VT
     */
    public static final String SESSION_VT_CODE_PAGE_GER = "1011";
    /**
     * Italian VT
     */
    public static final String SESSION_VT_CODE_PAGE_ITA = "1012";
    public static final String SESSION_VT_CODE_PAGE_NOR = "1105";
    /**
     * Spanish VT
     */
    public static final String SESSION_VT_CODE_PAGE_SPA = "1023";
    public static final String SESSION_VT_CODE_PAGE_SWE = "1106";
    /**
     * Swiss German VT
     */
    public static final String SESSION_VT_CODE_PAGE_SWI = "1021";
    /**
     * Thai VT
     */
    public static final String SESSION_VT_CODE_PAGE_THA = "874";

    /**
     * Hebrew for automatic detection
     */
    public static final String SESSION_VT_CODE_PAGE_HEBREW = "916";
    /**
     * 7 bit Hebrew VT
     */
    public static final String SESSION_VT_CODE_PAGE_HEB7BIT = "1134";
    /**
     * 8 bit Hebrew VT
     */
    public static final String SESSION_VT_CODE_PAGE_HEB8BIT = "1349";
    /**
     * Arabic ASMO-449
     */
    public static final String SESSION_VT_CODE_PAGE_ASMO_449 = "449";
    /**
     * Arabic ISO VT
     */
    public static final String SESSION_VT_CODE_PAGE_ARABIC_ISO = "1089";


    /* CICS Gateway Code Page */
    public static final String SESSION_CICS_CODE_PAGE_AUTO_DETECT = "000";
    /**
     * Gateway code pages for CICS sessions; "000" is used as the auto-detect value and is the CICS
     * default. Some values coincide with VT ones, for example "916" equals
     * SESSION_VT_CODE_PAGE_HEBREW and "874" equals SESSION_VT_CODE_PAGE_THA.
     */
    public static final String SESSION_CICS_CODE_PAGE_CYRILLIC_855 = "855";
    public static final String SESSION_CICS_CODE_PAGE_CYRILLIC_866 = "866";
    public static final String SESSION_CICS_CODE_PAGE_ISO_CYRILLIC = "915";
    public static final String SESSION_CICS_CODE_PAGE_GREEK = "869";
    public static final String SESSION_CICS_CODE_PAGE_ISO_GREEK = "813";
    public static final String SESSION_CICS_CODE_PAGE_LATIN1_437 = "437";
    public static final String SESSION_CICS_CODE_PAGE_ISO_LATIN1 = "819";
    public static final String SESSION_CICS_CODE_PAGE_LATIN1_850 = "850";
    public static final String SESSION_CICS_CODE_PAGE_LATIN2 = "852";
    public static final String SESSION_CICS_CODE_PAGE_ISO_LATIN2 = "912";
    public static final String SESSION_CICS_CODE_PAGE_LATIN5 = "857";
    public static final String SESSION_CICS_CODE_PAGE_ISO_LATIN5 = "920";
    public static final String SESSION_CICS_CODE_PAGE_ISO_HEBREW = "916";
    public static final String SESSION_CICS_CODE_PAGE_ISO_ARABIC = "1089";
    public static final String SESSION_CICS_CODE_PAGE_ARABIC_864 = "864";
    public static final String SESSION_CICS_CODE_PAGE_HEBREW_856 = "856";
    public static final String SESSION_CICS_CODE_PAGE_THAI = "874";

/*New Code Page*/

    public static final String SESSION_CODE_PAGE_MULTILINGUAL_ISO_EURO = "924";

    /**
     * Euro variants parallel the older table, again with several locales sharing one value, for
     * example all six "037" locales map to "1140".
     */
    public static final String SESSION_CODE_PAGE_US_EURO = "1140"; /*with €*/
    public static final String SESSION_CODE_PAGE_BELGIUM_EURO = "1140";
    public static final String SESSION_CODE_PAGE_BRAZIL_EURO = "1140";
    public static final String SESSION_CODE_PAGE_CANADA_EURO = "1140";
    public static final String SESSION_CODE_PAGE_NETHERLANDS_EURO = "1140";
    public static final String SESSION_CODE_PAGE_PORTUGAL_EURO = "1140";


    public static final String SESSION_CODE_PAGE_GERMANY_EURO = "1141"; /*with €*/
    public static final String SESSION_CODE_PAGE_AUSTRIA_EURO = "1141";
    public static final String SESSION_CODE_PAGE_DENMARK_EURO = "1142"; /*with €*/
    public static final String SESSION_CODE_PAGE_NORWAY_EURO = "1142";
    public static final String SESSION_CODE_PAGE_FINLAND_EURO = "1143"; /*with €*/
    public static final String SESSION_CODE_PAGE_SWEDEN_EURO = "1143";
    public static final String SESSION_CODE_PAGE_ITALY_EURO = "1144";    /* with €*/
    public static final String SESSION_CODE_PAGE_SPAIN_EURO = "1145";    /* with €*/
    public static final String SESSION_CODE_PAGE_LATIN_AMERICA_EURO = "1145";
    public static final String SESSION_CODE_PAGE_UNITED_KINGDOM_EURO = "1146"; /* with €*/
    public static final String SESSION_CODE_PAGE_FRANCE_EURO = "1147";    /*with €*/

    public static final String SESSION_CODE_PAGE_MULTILINGUAL_EURO = "1148";    /* with €*/

    public static final String SESSION_CODE_PAGE_ICELAND_EURO = "1149"; /* with €*/

    public static final String SESSION_CODE_PAGE_ROMANIA_EURO = "1153"; /* with €*/
    public static final String SESSION_CODE_PAGE_BOSNIA_HERZEGOVINA_EURO = "1153";
    public static final String SESSION_CODE_PAGE_CROATIA_EURO = "1153";
    public static final String SESSION_CODE_PAGE_CZECH_EURO = "1153";
    public static final String SESSION_CODE_PAGE_HUNGARY_EURO = "1153";
    public static final String SESSION_CODE_PAGE_POLAND_EURO = "1153";
    public static final String SESSION_CODE_PAGE_SLOVAKIA_EURO = "1153";
    public static final String SESSION_CODE_PAGE_SLOVENIA_EURO = "1153";

    public static final String SESSION_CODE_PAGE_RUSSIA_EURO = "1154"; /* with €*/
    public static final String SESSION_CODE_PAGE_BELARUS_EURO = "1154";
    public static final String SESSION_CODE_PAGE_BULGARIA_EURO = "1154";
    public static final String SESSION_CODE_PAGE_MACEDONIA_EURO = "1154";
    public static final String SESSION_CODE_PAGE_SERBIA_MONTEGRO_EURO = "1154";

    public static final String SESSION_CODE_PAGE_TURKEY_EURO = "1155"; /* with €*/

    /* Baltic */
    public static final String SESSION_CODE_PAGE_LATVIA_EURO = "1156"; /* with €*/
    public static final String SESSION_CODE_PAGE_LITHUANIA_EURO = "1156";
    public static final String SESSION_CODE_PAGE_ESTONIA_EURO = "1157"; /* with €*/
    public static final String SESSION_CODE_PAGE_UKRAINE_EURO = "1158"; /* with €*/

    public static final String SESSION_CODE_PAGE_THAI_EURO = "1160"; /* with €*/

    public static final String SESSION_CODE_PAGE_KOREA_EURO = "1364"; /* with €*/
    public static final String SESSION_CODE_PAGE_ROC_EURO = "1371"; /* with €*/
    public static final String SESSION_CODE_PAGE_PRC_GBK = "1388"; /*GBK*/
    public static final String SESSION_CODE_PAGE_JAPAN_KATAKANA_EURO = "1390"; /* with €*/
    public static final String SESSION_CODE_PAGE_JAPAN_ENGLISH_EURO = "1399"; /* with €*/

    /* values for newline property */
    public static final String SESSION_VT_NEW_LINE_CRLF = SESSION_OFF;
    /**
     * The VT option values reuse SESSION_ON and SESSION_OFF, so NEW_LINE_CR is stored as "true"
     * and NEW_LINE_CRLF as "false"; the same true/false mapping applies to the backspace, cursor,
     * keypad, echo, autowrap and screen options below.
     */
    public static final String SESSION_VT_NEW_LINE_CR = SESSION_ON;

    /* for VT back space property */
    public static final String SESSION_VT_BACKSPACE_NORM = SESSION_OFF;
    public static final String SESSION_VT_BACKSPACE_DELETE = SESSION_ON;

    /* for VT cursor key mode property */
    public static final String SESSION_VT_CURSOR_NORM = SESSION_OFF;
    public static final String SESSION_VT_CURSOR_APPL = SESSION_ON;

    /* for VT keypad mode property */
    public static final String SESSION_VT_KEYPAD_NORM = SESSION_OFF;
    public static final String SESSION_VT_KEYPAD_APPL = SESSION_ON;

    /* for VT local echo property */
    public static final String SESSION_VT_LOCAL_ECHO_OFF = SESSION_OFF;
    public static final String SESSION_VT_LOCAL_ECHO_ON = SESSION_ON;

    /* for VT autowrap property */
    public static final String SESSION_VT_AUTOWRAP_OFF = SESSION_OFF;
    public static final String SESSION_VT_AUTOWRAP_ON = SESSION_ON;

    /* for VT background color (screen reversed) */
    public static final String SESSION_VT_SCREEN_REVERSED = SESSION_ON;
    public static final String SESSION_VT_SCREEN_NORMAL = SESSION_OFF;

    /* for VT Terminal Type */
    public static final String SESSION_VT_TERMINAL_TYPE_VT220_7 = "1";
    /**
     * Terminal type values for SESSION_VT_TERMINAL_TYPE; "1" (VT220 7-bit) is the default.
     */
    public static final String SESSION_VT_TERMINAL_TYPE_VT220_8 = "2";
    public static final String SESSION_VT_TERMINAL_TYPE_VT100 = "3";
    public static final String SESSION_VT_TERMINAL_TYPE_VT52 = "4";

    /* for HISTORY SESSION */
    public static final String SESSION_HISTORY_OFF = SESSION_OFF;
    /**
     * The history flag reuses the boolean strings, and the history sizes below are stored as
     * decimal text, with "64" as the default.
     */
    public static final String SESSION_HISTORY_ON = SESSION_ON;

    /* for HISTORY SIZE */
    public static final String SESSION_HISTORY_SIZE_16 = "16";
    public static final String SESSION_HISTORY_SIZE_32 = "32";
    public static final String SESSION_HISTORY_SIZE_64 = "64";
    public static final String SESSION_HISTORY_SIZE_128 = "128";
    public static final String SESSION_HISTORY_SIZE_256 = "256";
    public static final String SESSION_HISTORY_SIZE_512 = "512";

    /* for trace property */
    public static final String SESSION_TRACE = "SESSION_TRACE";
    /**
     * Trace keys are copied from ECLTrace at class load into public non-final fields, so they can
     * be reassigned at runtime and would then differ from the ECLTrace values.
     */
    public static String SESSION_TRACE_SESSION = ECLTrace.SESSION_TRACE_SESSION;
    public static String SESSION_TRACE_PS = ECLTrace.SESSION_TRACE_PS;
    public static String SESSION_TRACE_FIELD = ECLTrace.SESSION_TRACE_FIELD;
    public static String SESSION_TRACE_FIELDLIST = ECLTrace.SESSION_TRACE_FIELDLIST;
    public static String SESSION_TRACE_OIA = ECLTrace.SESSION_TRACE_OIA;
    public static String SESSION_TRACE_ERR = ECLTrace.SESSION_TRACE_ERR;
    public static String SESSION_TRACE_XFER = ECLTrace.SESSION_TRACE_XFER;
    public static String SESSION_TRACE_DS = ECLTrace.SESSION_TRACE_DS;
    public static String SESSION_TRACE_TRANSPORT = ECLTrace.SESSION_TRACE_TRANSPORT;
    public static String SESSION_TRACE_OIA_EVENT = ECLTrace.SESSION_TRACE_OIA_EVENT;
    public static String SESSION_TRACE_PS_EVENT = ECLTrace.SESSION_TRACE_PS_EVENT;
    public static String SESSION_TRACE_COMM_EVENT = ECLTrace.SESSION_TRACE_COMM_EVENT;
    public static String SESSION_TRACE_SCREENRECO_EVENT = ECLTrace.SESSION_TRACE_SCREENRECO_EVENT;
    public static String SESSION_TRACE_SCREENRECODBG_EVENT = ECLTrace.SESSION_TRACE_SCREENRECODBG_EVENT;
    public static String SESSION_TRACE_SD = ECLTrace.SESSION_TRACE_SD;
    public static String SESSION_TRACE_SCRN_RECO = ECLTrace.SESSION_TRACE_SCRN_RECO;
    public static String SESSION_TRACE_PRINTER = ECLTrace.SESSION_TRACE_PRINTER;

    /* for showing PS Debugger property */
    public static String SESSION_PS_DEBUGGER = "PSDebugger";


    /**
     * ****************************************************************************************
     * DEFAULT VALUE
     * ****************************************************************************************
     */

    public static final String SESSION_TYPE_DEFAULT = SESSION_TYPE_3270_STR;
    /**
     * Defaults for the keys above, expressed in terms of the value constants where one exists, so
     * changing a value constant also changes the default that refers to it.
     */
    public static final String SESSION_3270_HOST_PORT_DEFAULT = "23";
    public static final String SESSION_5250_HOST_PORT_DEFAULT = "23";
    public static final String SESSION_PS_SIZE_DEFAULT = SESSION_PS_24X80_STR;
    public static final String SESSION_CODE_PAGE_KEY_DEFAULT = "";
    public static final String SESSION_CODE_PAGE_DEFAULT = SESSION_CODE_PAGE_US;
    public static final String SESSION_TN_ENHANCED_DEFAULT = SESSION_OFF;
    public static final String SESSION_LU_NAME_DEFAULT = "";
    public static final String SESSION_SSL_DEFAULT = SESSION_OFF;
    public static final String SESSION_SSL_TELNET_NEGOTIATED_DEFAULT = SESSION_OFF;
    public static final String SESSION_SSL_SERVER_AUTHENTICATION_DEFAULT = SESSION_OFF;
    public static final String SESSION_SSL_CERTIFICATE_PROVIDED_DEFAULT = SESSION_OFF;
    public static final String SESSION_SSL_CERTIFICATE_URL_DEFAULT = "";
    public static final String SESSION_SSL_CERTIFICATE_PASSWORD_DEFAULT = "";
    public static final String SESSION_SSL_CERTIFICATE_REMEMBERED_DEFAULT = SESSION_ON;
    public static final String SESSION_SSL_CERTIFICATE_PROMPTED_DEFAULT = SESSION_OFF;
    /**
     * The VT defaults resolve to strings: new line "true" (CR), backspace, cursor and keypad
     * "false" (normal), echo and autowrap "false".
     */
    public static final String SESSION_VT_NEW_LINE_DEFAULT = SESSION_VT_NEW_LINE_CR;
    public static final String SESSION_VT_BACKSPACE_DEFAULT = SESSION_VT_BACKSPACE_NORM;
    public static final String SESSION_VT_CURSOR_DEFAULT = SESSION_VT_CURSOR_NORM;
    public static final String SESSION_VT_KEYPAD_DEFAULT = SESSION_VT_KEYPAD_NORM;
    public static final String SESSION_VT_LOCAL_ECHO_DEFAULT = SESSION_VT_LOCAL_ECHO_OFF;
    public static final String SESSION_VT_AUTOWRAP_DEFAULT = SESSION_VT_AUTOWRAP_OFF;
    public static final String SESSION_VT_ANS_BACK_MSG_DEFAULT = "";
    public static final String SESSION_VT_TERMINAL_TYPE_DEFAULT = SESSION_VT_TERMINAL_TYPE_VT220_7;
    public static final String SESSION_VT_CODE_PAGE_DEFAULT = SESSION_VT_CODE_PAGE_USA;
    public static final String SESSION_VT_HOST_PORT_DEFAULT = "23";
    public static final String SESSION_HISTORY_DEFAULT = SESSION_HISTORY_ON;
    public static final String SESSION_HISTORY_SIZE_DEFAULT = SESSION_HISTORY_SIZE_64;
    /**
     * The CICS default port differs from the "23" used for 3270, 5250 and VT sessions.
     */
    public static final String SESSION_CICS_HOST_PORT_DEFAULT = "2006";
    public static final String SESSION_CICS_CODE_PAGE_DEFAULT = SESSION_CICS_CODE_PAGE_AUTO_DETECT;
    public static final String SESSION_AUTOCONNECT_DEFAULT = SESSION_OFF;
    public static final String SESSION_AUTORECONNECT_DEFAULT = SESSION_OFF;
    public static final String SESSION_PRINT_BUFFSIZE_DEFAULT = "1920";
    public static final String SESSION_SLP_ENABLED_DEFAULT = SESSION_OFF;
    public static final String SESSION_SLP_AS400_NAME_DEFAULT = "";
    public static final String SESSION_SLP_SCOPE_DEFAULT = "";
    public static final String SESSION_SLP_THIS_SCOPE_ONLY_DEFAULT = SESSION_OFF;
    public static final String SESSION_SLP_MAX_WAIT_TIME_DEFAULT = "200";

    /**
     * ****************************************************************************************
     */

    public final static int SESSION_TYPE_3270 = 1;
    /**
     * Integer session types compared against GetConnType in loadPS, GetXfer and
     * sendNewEnvironmentVariables; they mirror the SESSION_TYPE_*_STR strings.
     */
    public final static int SESSION_TYPE_5250 = 2;
    public final static int SESSION_TYPE_VT = 3;
    public final static int SESSION_TYPE_CICS = 4;
    public final static int SESSION_TYPE_3270_PRT = 5;/* host print */
    public final static int SESSION_TYPE_5250_PRT = 6;/* host print */

    /**
     * **************************************************
     */

    private ECLPS ps;
    /**
     * ps and oia are created once in sessinit. The presentation space can also be swapped through
     * setPS.
     */
    private ECLOIA oia;
    private ECLXfer xfer;
    /**
     * Built on the first GetConfig or SetConfig call from the session properties, then kept and
     * merged into by SetConfig.
     */
    private ECLConfig config;
    private CodePage codepage; /* code page and extra session properties */
    /**
     * Debugger window created by ShowPSDebugger when first shown; it is disposed during
     * syncDispose.
     */
    private Frame psDebugger;
    private boolean disposed; /* to ensure we clean up only once */
    /**
     * Runtime class name, so trace entries from subclasses report the subclass rather than
     * ECLSession.
     */
    protected String className = this.getClass().getName();
    public static final String ECL_RAS_FUNC_NAME = "Host Access Class Library";

    // HOD license object
    private HODLicense myHODLicense;

    static final short LEFT = 1;
    static final short RIGHT = 2;
    static final short MIDDLE = 3;

    static {
        // Runs once when the class is loaded, before any session exists.
        HODVersionBase.systemOutECLVersion();
    }

    /**
     * The superclass constructor stores the properties first, because sessinit reads the
     * connection type and properties through inherited methods.
     */
    public ECLSession(Properties CProp) throws ECLErr {
        super(CProp);
        sessinit();
    }

    /**
     * Release all system resources for the session
     *
     * @param none
     * @return none
     * @notes . stop communication
     * . free PS/OIA/CM/Xfer listeners
     */
    public void dispose() {
        // The license is released before communication stops; nulling it keeps a repeated dispose,
        // such as the one from finalize, from terminating it twice.
        if (null != myHODLicense) {
            myHODLicense.terminate(true);
            myHODLicense = null;
        }
        // connect state 3: communication still starting
        if ((IsCommStarted()) || (connectState == 3)) {
            // Stops the link both when communication is already started and while it is still
            // starting (state 3), so a half-open connection is also shut down.
            StopCommunication();
        }

        // We already know from above that we don't want to autoReconnect
        autoReconnect = false;

        // Polls once per second up to ten times for state 2; if that never arrives, the state is
        // forced to 2 so the cleanup below still runs. With a stuck connection this call blocks
        // for about ten seconds.
        if (connectState != 0) {
            // Wait for up to 10 seconds for the connection to reach state 2 (stopped)
            for (int i = 0; (i < 10) && (connectState != 2); i++) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                // On the last pass, i == 9, a trace message records that disposal continues
                // without the stopped state.
                if (i == 9) {
                    logRASObj.traceMessage("Connection not coming down, attempting to dispose anyway...");
                }
            }
            connectState = 2;
        }

        // Final release is delegated so that the one-time guard and the locking live in a single
        // place.
        syncDispose();
    }

    /* cleans up once; later calls do nothing */
    synchronized void syncDispose() {
        // The flag makes a second call, for example from finalize after an explicit dispose, do
        // nothing, and synchronization stops two threads from releasing the dispatchers at once.
        if (!disposed) {
            // The OIA, PS and session comm-event dispatchers are released first, then the
            // debugger, the presentation space's aDS dispatcher and the transfer object.
            oia.dispatcher.dispose();
            ps.dispatcher.dispose();
            dispatcher.dispose();

            if (psDebugger != null) {
                psDebugger.dispose();
            }
            /* this one is a different event dispatcher */
            ps.aDS.dispose();

            // Transfer is created only on demand by GetXfer for 3270/5250 sessions, so it is often
            // still null here.
            if (xfer != null) {
                callXferDispose();
            }
            // Set only after every release step, so an exception part-way leaves the flag false
            // and a later call repeats the cleanup.
            disposed = true;
        }
    }

    private void callXferDispose() {
        xfer.dispose();
    }

    protected void finalize() throws Throwable {
        // Garbage collection funnels into the same dispose path; the license null check and the
        // disposed flag keep a second run harmless.
        dispose();
    } /* finalize */

    protected void sessionReset() {
        // Resetting the session means resetting the presentation space alone.
        ps.sessionReset();
    }

    /**
     * Create session's objects(PS/OIA etc)
     *
     * @param none
     * @return none
     */
    protected void sessinit() {
        // Entry and exit tracing brackets only the dispatcher, code page, OIA and PS creation; the
        // license step that follows is outside the traced region.
        if (trace)
            logRASObj.traceEntry(className, "sessinit", "");

        // Cleared on every initialisation so syncDispose will release the newly created objects.
        disposed = false;

        /* event dispatcher object */
        dispatcher = new EventDispatcher(this, "ECLCommEvent",
                this);

        /* create code page and session properties object */
        codepage = new com.ibm.eNetwork.HOD.common.CodePage(this, false);

        /* create OIA and presentation space */
        oia = ECLOIA.createInstance(this);
        // The code page must already exist, because loadPS asks it whether the session is BIDI,
        // Thai or Hindi to pick the presentation space class.
        ps = loadPS();

        if (trace)
            logRASObj.traceExit(className, "sessinit", "");

        /* Initialize the HOD license manager */
        if (null == myHODLicense) {
            // Created only when no license is held yet, using the session properties and a fresh
            // environment object.
            myHODLicense =
                    LicenseClientMgr.createLicense().instance(
                            Environment.createEnvironment(), getProperties(), true);
        }
    }

    /**
     * Accessor to PS object
     *
     * @param none
     * @return ECLPS
     */
    public ECLPS GetPS() {
        // Tracing only happens when the inherited trace flag is set; the exit record carries the
        // PS object's text.
        if (trace) {
            logRASObj.traceEntry(className, "GetPS", "");
            logRASObj.traceExit(className, "GetPS", ps.toString());
        }
        return ps;
    }

    /**
     * Returns the operator information area created in sessinit; the session keeps the same OIA
     * object for its whole life.
     */
    public ECLOIA GetOIA() {
        if (trace) {
            logRASObj.traceEntry(className, "GetOIA", "");
            logRASObj.traceExit(className, "GetOIA", oia.toString());
        }
        return oia;
    }

    public ECLConfig GetConfig() {

        // Lazy build: the properties are migrated into a 3270 protocol object, which seeds the
        // configuration the first time it is needed.
        if (config == null) {
            ECLProtocol3270P aPr = new ECLProtocol3270P();
            aPr.migrate(properties);
            config = new ECLConfig(aPr);
        }

        // The caller receives the result of clone() rather than the stored configuration;
        // SetConfig is the route for changing the stored one.
        return (ECLConfig) config.clone();
    }

    public void SetConfig(ECLConfig config) throws ECLErr {
        try {
            // Ensures the stored configuration exists; the clone GetConfig returns is discarded
            // because only the side effect is needed.
            if (this.config == null)
                GetConfig();
            // Merges the given settings into the stored configuration instead of replacing it.
            this.config.add(config);
        } catch (PropertyVetoException e) {
            e.printStackTrace();
            // A vetoed property change is printed and rethrown as ECLErr with message id ECL0001.
            throw new ECLErr("ECLSession.SetConfig()", "ECL0001");
        }
    }

    public ECLXfer GetXfer() {

        // Transfer support is built only for 3270 and 5250 sessions and only once; for VT, CICS
        // and printer sessions this returns null.
        if (((GetConnType() == SESSION_TYPE_3270) || (GetConnType() == SESSION_TYPE_5250)) &&
                (xfer == null))
            xfer = loadXfer();

        if (trace) {
            logRASObj.traceEntry(className, "GetXfer", "");
            logRASObj.traceExit(className, "GetXfer", String.valueOf(xfer));
        }
        // May be null when the session type has no transfer support or loadXfer could not create
        // the object.
        return xfer;
    }

    public CodePage getCodePage() {
        if (trace) {
            logRASObj.traceEntry(className, "getCodePage", "");
            logRASObj.traceExit(className, "getCodePage", codepage.toString());
        }
        // Returns the code page object made in sessinit, which also carries extra session
        // properties.
        return codepage;
    }

    protected void setPS(ECLPS ps) {
        if (trace) {
            logRASObj.traceEntry(className, "setPS", ps.toString());
            logRASObj.traceExit(className, "setPS", "");
        }
        // Replaces the presentation space without disposing the old one; syncDispose later
        // releases dispatchers only on the one set here.
        this.ps = ps;
    }

    protected ECLPS loadPS() {

        // Stays null if the class cannot be found or constructed, and that null is what loadPS
        // returns.
        ECLPS psObj = null;

        // The class name is built by appending a package and class to this prefix. For example, a
        // 5250 session whose code page is Hindi but neither BIDI nor Thai yields
        // com.ibm.eNetwork.ECL.tn5250.hindi.PS5250Hindi, and a plain 3270 session yields
        // com.ibm.eNetwork.ECL.tn3270.PSNVT3270.
        StringBuffer classname = new StringBuffer("com.ibm.eNetwork.ECL.");

        /* determine which PS to instantiate */
        int sessionType = GetConnType();

        // BIDI is checked before Thai, so a code page reporting both gets the BIDI class.
        if (sessionType == SESSION_TYPE_3270) {
            classname.append("tn3270.");

            if (codepage.IsBIDIsession()) {
                classname.append("bidi.PS3270BIDI");
            } else if (codepage.IsTHAIsession()) {
                classname.append("thai.PS3270THAI");
            } else {
                classname.append("PSNVT3270");
            }
        } else if (sessionType == SESSION_TYPE_3270_PRT) {
            // Printer sessions use a fixed class with no code page variants.
            classname.append("tn3270p.PSNVT3270P");
        }

        // CICS sessions use the 3270 presentation space classes but PS3270 rather than PSNVT3270;
        // the full package is written out because no tn3270 prefix was appended for this type.
        if (sessionType == SESSION_TYPE_CICS) {
            if (codepage.IsBIDIsession()) {
                classname.append("tn3270.bidi.PS3270BIDI");
            } else if (codepage.IsTHAIsession()) {
                classname.append("tn3270.thai.PS3270THAI");
            } else {
                classname.append("tn3270.PS3270");
            }
        } else if (sessionType == SESSION_TYPE_5250) {
            // 5250 is the only type with a Hindi variant, checked after BIDI and Thai.
            classname.append("tn5250.");

            if (codepage.IsBIDIsession()) {
                classname.append("bidi.PS5250BIDI");
            } else if (codepage.IsTHAIsession()) {
                classname.append("thai.PS5250THAI");
            } else if (codepage.isHindisession()) {
                classname.append("hindi.PS5250Hindi");
            } else { /* normal mode */
                classname.append("PSNVT5250");
            }
        } else if (sessionType == SESSION_TYPE_5250_PRT) {
            classname.append("tn5250p.PSNVT5250P");
        } else if (sessionType == SESSION_TYPE_VT) {
            // For VT sessions the order is reversed, so Thai wins over BIDI.
            if (codepage.IsTHAIsession()) {
                classname.append("vt.thai.PSVTTHAI");
            } else if (codepage.IsBIDIsession()) {
                classname.append("vt.bidi.PSVTBIDI");
            } else {
                classname.append("vt.PSVT");
            }
        }

        // With a session type that matches no branch, the name stays the bare prefix,
        // Class.forName fails, and a null presentation space is returned.
        Class psClass = null;
        Constructor[] psConstructor = null;
        try {
            psClass = Class.forName(classname.toString());
            Object[] initArg = new Object[1];
            initArg[0] = this;
            // The first public constructor is invoked with the session as its only argument, so
            // each loadable class needs a public constructor taking the session.
            psConstructor = psClass.getConstructors();


            try {
                // Reflection failures are printed with their stack trace and swallowed, leaving
                // psObj null instead of throwing to the caller.
                psObj = (ECLPS) psConstructor[0].newInstance(initArg);
            } catch (java.lang.IllegalAccessException e) {
                System.out.println("fatal error in loadPS 1 : psConstructor[0].newInstance(initArg)");
                e.printStackTrace();
            } catch (InstantiationException e) {
                System.out.println("fatal error in loadPS 2 : psConstructor[0].newInstance(initArg)");
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                System.out.println("fatal error in loadPS 3 : psConstructor[0].newInstance(initArg)");
                e.printStackTrace();
            }
        } catch (ClassNotFoundException e) {
            // A missing class is reported the same way and also leaves psObj null.
            System.out.println("fatal error in loadPS : Class.forName(classname.toString())");
            e.printStackTrace();
        }/* end of class creation */

        // When the inherited tListener is set, the new presentation space is switched out of NVT
        // mode before being returned.
        if (tListener != null && psObj != null)
            psObj.setNVTmode(false);
        return psObj;
    }  /* end of loadPS() */

    public ECLXfer loadXfer() {
        ECLXfer xferObj = null;
        Constructor[] xferConstructor;
        Class xferClass = null;
        // The transfer constructor takes a boxed Boolean as its second argument, which is set true
        // only for BIDI code pages.
        Boolean xferBidi = new Boolean(false);

        StringBuffer classname = new StringBuffer("com.ibm.eNetwork.ECL.ECLXfer");

        if (codepage.IsBIDIsession()) xferBidi = new Boolean(true);

        try {
            xferClass = Class.forName(classname.toString());
            // Arguments are passed in constructor order: the session, then the BIDI flag.
            Object[] initArg = new Object[2];
            initArg[0] = this;
            initArg[1] = xferBidi;
            xferConstructor = xferClass.getConstructors();

            try {
                // As in loadPS, the first public constructor is used. Failures print a one-line
                // message without a stack trace and leave the result null.
                xferObj = (ECLXfer) xferConstructor[0].newInstance(initArg);
            } catch (java.lang.IllegalAccessException e) {
                System.out.println("Fatal error in loadXfer 1 : xferConstructor[0].newInstance(initArg)");
            } catch (InstantiationException e) {
                System.out.println("Fatal error in loadXfer 2 : xferConstructor[0].newInstance(initArg)");
            } catch (InvocationTargetException e) {
                System.out.println("Fatal error in loadXfer 3 : xferConstructor[0].newInstance(initArg)");
            }

        }/* end of ECLXfer class creation try block */
        catch (ClassNotFoundException e) {
            System.out.println("Fatal error in loadXfer : Class.forName(classname.toString())");
        } /* end of ECLXfer class creation catch block */
        // Null here leads GetXfer to try loading again on its next call, since it only loads when
        // xfer is null.
        return xferObj;
    } /* end of loadXfer() */

    public PDVT getVTPrintObject() {
        // Presumes a VT presentation space; when ps is not a PSVT the cast throws
        // ClassCastException.
        PSVT aPS = (PSVT) ps;
        return aPS.getPD();
    }

    boolean showPSDebugger() {
        // Only the key's presence counts, so any stored value, even "false", enables the debugger.
        return properties.containsKey(SESSION_PS_DEBUGGER);
    }

    public void ShowPSDebugger(boolean show) {

        // A live debugger is just shown or hidden. Otherwise a new one is created only when show
        // is true, so hiding with no live debugger does nothing.
        if ((psDebugger != null) && (!((PSDebug) psDebugger).isDead())) {
            psDebugger.setVisible(show);
        } else if (show)
            psDebugger = new PSDebug(this, 1);
    }  // end ShowPSDebugger


    public void sendNewEnvironmentVariables(Properties p) throws ECLErr {
        // Only 3270 sessions can send new environment variables; other types record error ECL0042
        // on the session instead of throwing it.
        if (GetConnType() == SESSION_TYPE_3270) {
            NVT temp = (NVT) getTransport();
            // The transport must exist and report express logon. Otherwise error ECL0041 is
            // recorded with "host:port" from the transport, or an empty string when there is no
            // transport.
            if ((temp != null) && temp.isExpressLogon())
                temp.sendNewEnvironmentVariables(p);
            else {
                // report the error on the session
                String hostInfo = (temp != null) ? temp.originalHost + ":" + Integer.toString(temp.port) : "";
                // SetCommError reports the problem as a session communication error rather than
                // throwing it to the caller.
                SetCommError(new ECLErr("ECLSession", "ECL0041", hostInfo));
            }
        } else {
            // report the error on the session
            SetCommError(new ECLErr("ECLSession", "ECL0042"));
        }
    }

    /******** Implementation of iOhioSession **********/
    /***** DO NOT CHANGE the name of the following methods *******/

    /**
     * Get the configuration information about this session.
     */
    public String getConfigurationResource() {
        // iOhioSession methods from here on map onto the native session API; this one returns an
        // empty string, with no resource to report.
        return "";
    }

    /**
     * Get the connection state of this session.
     */
    public boolean isConnected() {
        // Connection state is the inherited communication-started flag, so a link still in the
        // starting state counts as not connected.
        return IsCommStarted();
    }

    /**
     * Get the name of this session.
     */
    public String getSessionName() {
        // Returns the name from the inherited GetName.
        return GetName();
    }

    /**
     * Get the session type of this session.
     */
    public int getSessionType() {
        // Returns the integer type from GetConnType, matching the SESSION_TYPE_* int constants.
        return GetConnType();
    }

    /**
     * Get the iOhioScreen object.
     */
    public iOhioScreen getScreen() {
        // The presentation space doubles as the iOhioScreen, so the same object serves both APIs.
        return GetPS();
    }

    /**
     * Connect.
     */
    public void connect() {
        // Connect and disconnect map directly onto the inherited start and stop of communication.
        StartCommunication();
    }

    /**
     * Disconnect.
     */
    public void disconnect() {
        // Disconnect only stops communication; dispose is still needed to release the dispatchers.
        StopCommunication();
    }

    /**
     * Add the session listener.
     */
    public void addSessionListener(iOhioSessionListener listener) {
    }

    /**
     * Remove the session listener.
     */
    public void removeSessionListener(iOhioSessionListener listener) {
    }

    /**
     * Get the OHIO specification version this session object supports.
     */
    public String getOhioVersion() {
        // The version, vendor name and product version are fixed literals, not read from
        // properties.
        return "OHIO 00.05";
    }

    /**
     * Get the vendor name of this session.
     */
    public String getVendorName() {
        return "IBM";
    }

    /**
     * Get the vendor product version of this session.
     */
    public String getVendorProductVersion() {
        return "Host On-Demand 4.0";
    }

    /**
     * Get the vendor's object.
     */
    public Object getVendorObject() {
        // The vendor object is the session itself, so callers can cast it back to ECLSession to
        // reach the native methods.
        return this;
    }
} /* ECLSession */
