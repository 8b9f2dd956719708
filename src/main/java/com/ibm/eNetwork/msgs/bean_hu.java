/*
 * Supplies Hungarian display texts for a set of bean properties, events and actions through the
 * standard Java ListResourceBundle mechanism. Private string constants name each key, and the
 * static contents table pairs each key with its Hungarian text, written with Unicode escapes. The
 * only method, getContents, hands that table to ListResourceBundle, which builds its own
 * key-to-value map from the rows on first lookup and answers later getString or getObject calls
 * from that map. ResourceBundle.getBundle selects a class like this by the _hu suffix, the ISO 639
 * code for Hungarian, when the requested locale's language matches. The table is built once when
 * the class initialises, and every instance shares it.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Stays public, and keeps the implicit public no-argument constructor, because
 * ResourceBundle.getBundle finds and creates it by class name through reflection. The name is the
 * base name plus an underscore and the language code, so renaming the class or moving its package
 * stops Hungarian lookups from reaching it. Lookup then falls back to the next candidate bundle,
 * typically the base bundle of the same name with no suffix. The class declares no fields besides
 * the key constants and the table, so instances carry no state of their own.
 */
public class bean_hu extends ListResourceBundle {

    /**
     *  String key definitions
     */
    private final static String KEY_SESSION_TYPE = "KEY_SESSION_TYPE";
    /**
     * Each key constant holds exactly its own field name as text. Lookups match that text, not the
     * field name, so renaming a field is harmless, but editing a literal changes the key. The
     * fields are private, so code outside this class has to pass the same literal itself, for
     * example getString("KEY_ACTION_EVT"). If a literal here drifts from what callers pass, that
     * lookup misses this bundle, and ResourceBundle.getObject moves on to any parent bundle before
     * throwing MissingResourceException. This group pairs with event-category labels in the table.
     */
    private final static String KEY_ACTION_EVT = "KEY_ACTION_EVT";
    private final static String KEY_MOUSE_EVT = "KEY_MOUSE_EVT";
    private final static String KEY_FOCUS_EVT = "KEY_FOCUS_EVT";
    private final static String KEY_OIA_EVT = "KEY_OIA_EVT";
    private final static String KEY_PS_EVT = "KEY_PS_EVT";
    private final static String KEY_GUI_EVT = "KEY_GUI_EVT";
    private final static String KEY_COMM_EVT = "KEY_COMM_EVT";
    private final static String KEY_KEY_EVT = "KEY_KEY_EVT";
    private final static String KEY_COLOR_EVT = "KEY_COLOR_EVT";
    private final static String KEY_MMOTION_EVT = "KEY_MMOTION_EVT";
    private final static String KEY_VETO_PROP_CHANGE_EVT = "KEY_VETO_PROP_CHANGE_EVT";
    private final static String KEY_PROP_CHANGE_EVT = "KEY_PROP_CHANGE_EVT";


    /**
     * Connection and session-setting keys. Several labels in the table end with a parenthetical
     * scope note, such as the BIDI code page notes on the text type and orientation entries. That
     * scope exists only in the display text; nothing in this class checks a session or code page
     * before returning the label.
     */
    private final static String KEY_SS_HOST = "KEY_SS_HOST";
    private final static String KEY_SS_PORT = "KEY_SS_PORT";
    private final static String KEY_SS_AUTO_CON = "KEY_SS_AUTO_CON";
    private final static String KEY_SS_AUTO_RECON = "KEY_SS_AUTO_RECON";
    private final static String KEY_SS_NUM_FIELD = "KEY_SS_NUM_FIELD";
    private final static String KEY_SS_TN_ENHANCED = "KEY_SS_TN_ENHANCED";
    private final static String KEY_SS_LU_NAME = "KEY_SS_LU_NAME";
    private final static String KEY_SS_CODEPAGE = "KEY_SS_CODEPAGE";
    private final static String KEY_SS_SCREEN_SIZE = "KEY_SS_SCREEN_SIZE";
    private final static String KEY_SS_HISTORY = "KEY_SS_HISTORY";
    private final static String KEY_SS_HISTORY_SIZE = "KEY_SS_HISTORY_SIZE";
    /**
     * A declaration wrapped onto two lines is still one compile-time constant String, so its value
     * is the single literal on the next line, with no concatenation.
     */
    private final static String KEY_SS_SYM_SWAP_ENABLED =
        "KEY_SS_SYM_SWAP_ENABLED";
    private final static String KEY_SS_NUM_SWAP_ENABLED =
        "KEY_SS_NUM_SWAP_ENABLED";
    private final static String KEY_SS_CURSOR_DIRECTION =
        "KEY_SS_CURSOR_DIRECTION";
    private final static String KEY_SS_TEXT_TYPE = "KEY_SS_TEXT_TYPE";
    private final static String KEY_SS_TEXT_ORIENTATION =
        "KEY_SS_TEXT_ORIENTATION";
    private final static String KEY_SS_BIDI_MODE = "KEY_SS_BIDI_MODE";
    /**
     * The paired label restricts this setting to Thai code pages in its text alone. The same holds
     * for the Arabic-only and Hebrew-only labels next to it.
     */
    private final static String KEY_SS_THAI_DISPLAY_MODE =
        "KEY_SS_THAI_DISPLAY_MODE";
    private final static String KEY_SS_NUM_SHAPE = "KEY_SS_NUM_SHAPE";
    private final static String KEY_SS_TEXT_TYPE_DISP =
        "KEY_SS_TEXT_TYPE_DISP";
    private final static String KEY_SS_NUM_SHAPE_DISP =
        "KEY_SS_NUM_SHAPE_DISP";
    /**
     * Three keys whose labels share one Hungarian prefix and differ only in their final word:
     * licence type, port and server. Keep that shared prefix consistent if the texts are
     * retranslated, so the three read as one settings group.
     */
    private final static String KEY_SS_LUM_LICENSING =
        "KEY_SS_LUM_LICENSING";
    private final static String KEY_SS_LUM_PORT = "KEY_SS_LUM_PORT";
    private final static String KEY_SS_LUM_SERVER = "KEY_SS_LUM_SERVER";
    private final static String KEY_SS_SERVICE_MGR_HOST =
        "KEY_SS_SERVICE_MGR_HOST";
    private final static String KEY_SS_CICS_SNAME = "KEY_SS_CICS_SNAME";
    private final static String KEY_SS_START_COMM = "KEY_SS_START_COMM";
    private final static String KEY_SS_STOP_COMM = "KEY_SS_STOP_COMM";
    /**
     * Keys for session identity labels. Keys are case-sensitive: KEY_SS_SESSION_TYPE here and
     * KEY_SESSION_TYPE in the event group are separate keys with different texts, one an
     * associated-session label and the other a plain session-type label.
     */
    private final static String KEY_SS_SESSION_ID = "KEY_SS_SESSION_ID";
    private final static String KEY_SS_SESSION_NAME = "KEY_SS_SESSION_NAME";
    private final static String KEY_SS_SESSION_TYPE = "KEY_SS_SESSION_TYPE";
    private final static String KEY_SS_WORKSTATION_ID =
        "KEY_SS_WORKSTATION_ID";
    /**
     * Keys for VT terminal-mode labels. Most of their texts start with the literal letters VT; the
     * answer-back entry instead names the ENQ command in its text.
     */
    private final static String KEY_SS_VT_ANS_BACK_MSG =
        "KEY_SS_VT_ANS_BACK_MSG";
    private final static String KEY_SS_VT_BS = "KEY_SS_VT_BS";
    private final static String KEY_SS_VT_AUTOWRAP = "KEY_SS_VT_AUTOWRAP";
    private final static String KEY_SS_VT_NL = "KEY_SS_VT_NL";
    private final static String KEY_SS_VT_KP_MOD = "KEY_SS_VT_KP_MOD";
    private final static String KEY_SS_VT_CUR_MOD = "KEY_SS_VT_CUR_MOD";
    private final static String KEY_SS_VT_LE = "KEY_SS_VT_LE";
    private final static String KEY_SS_VT_REVERSE_SCREEN =
        "KEY_SS_VT_REVERSE_SCREEN";
    private final static String KEY_SS_VT_TERM_TYPE = "KEY_SS_VT_TERM_TYPE";

    /**
     * Keys for SSL and client-certificate labels. KEY_SS_SSL_CERT_PASS maps only to the caption
     * text for a password field; the bundle stores labels and no setting values.
     */
    private final static String KEY_SS_SSL = "KEY_SS_SSL";
    private final static String KEY_SS_SSL_TN_NEGOTIATED =
        "KEY_SS_SSL_TN_NEGOTIATED";
    private final static String KEY_SS_SSL_S_AUTH = "KEY_SS_SSL_S_AUTH";
    private final static String KEY_SS_SSL_CERT_PROMPT =
        "KEY_SS_SSL_CERT_PROMPT";
    private final static String KEY_SS_SSL_CERT_PROV =
        "KEY_SS_SSL_CERT_PROV";
    private final static String KEY_SS_SSL_CERT_URL = "KEY_SS_SSL_CERT_URL";
    private final static String KEY_SS_SSL_CERT_REM = "KEY_SS_SSL_CERT_REM";
    private final static String KEY_SS_SSL_CERT_PASS =
        "KEY_SS_SSL_CERT_PASS";

    /**
     * The code page label for the CICS gateway. It is distinct from KEY_SS_CODEPAGE and from the
     * file-transfer code page keys further down, because each key maps to its own text.
     */
    private final static String KEY_SS_CICS_GWCP = "KEY_SS_CICS_GWCP";

    /**
     * Keys for screen behaviour labels. Some texts describe handling a kind of event, for example
     * screen, motion and mouse events. Others describe clipboard actions (copy, cut, paste) or
     * display switches such as the 3D screen and the block cursor.
     */
    private final static String KEY_SCREEN = "KEY_SCREEN";
    private final static String KEY_SCR_3D = "KEY_SCR_3D";
    private final static String KEY_SCR_S = "KEY_SCR_S";
    private final static String KEY_SCR_MOTION = "KEY_SCR_MOTION";
    private final static String KEY_SCR_MOUSE = "KEY_SCR_MOUSE";
    private final static String KEY_SCR_BLOCK = "KEY_SCR_BLOCK";
    private final static String KEY_SCR_COPY = "KEY_SCR_COPY";
    private final static String KEY_SCR_PASTE = "KEY_SCR_PASTE";
    private final static String KEY_SCR_CUT = "KEY_SCR_CUT";
    private final static String KEY_SCR_CENTER = "KEY_SCR_CENTER";
    private final static String KEY_SCR_SMOUSE = "KEY_SCR_SMOUSE";
    private final static String KEY_SCR_SMOTION = "KEY_SCR_SMOTION";
    private final static String KEY_SCR_LPEN = "KEY_SCR_LPEN";
    private final static String KEY_SCR_PSCREEN = "KEY_SCR_PSCREEN";
    /**
     * The label for this key tells the user that the print-screen scale is a percentage. That unit
     * appears only in the text; nothing here converts or checks the number.
     */
    private final static String KEY_SCR_PSCREEN_SCALE = "KEY_SCR_PSCREEN_SCALE";
    private final static String KEY_SCR_AUTOP = "KEY_SCR_AUTOP";
    private final static String KEY_SCR_AUTOFS = "KEY_SCR_AUTOFS";
    /**
     * The label for this key notes in its text that the option is needed to reach the Swing
     * libraries. The class itself imports and uses no Swing types.
     */
    private final static String KEY_SCR_ACCESS = "KEY_SCR_ACCESS";
    private final static String KEY_SCR_FNAME = "KEY_SCR_FNAME";
    private final static String KEY_SCR_FSTYLE = "KEY_SCR_FSTYLE";
    private final static String KEY_SCR_FSIZE = "KEY_SCR_FSIZE";
    /**
     * The label for this key is phrased as a question: whether the font size stays within the
     * screen size. It sits beside the separate auto-fit labels for font and screen size.
     */
    private final static String KEY_SCR_FSIZE_BOUND = "KEY_SCR_FSIZE_BOUND";
    private final static String KEY_SCR_OIA_VIS = "KEY_SCR_OIA_VIS";
    private final static String KEY_SCR_RULE = "KEY_SCR_RULE";
    private final static String KEY_SCR_DBCS_INP_VIS = "KEY_SCR_DBCS_INP_VIS";
    private final static String KEY_SCR_CLIPBOARD = "KEY_SCR_CLIPBOARD";
    private final static String KEY_SCR_COLOR_EVT = "KEY_SCR_COLOR_EVT";
    /**
     * This key mixes cases (KEY_boxSelected). Because lookup is an exact, case-sensitive string
     * match, a caller must use this spelling and not an all-capitals form.
     */
    private final static String KEY_boxSelected = "KEY_boxSelected";

    /**
     * Generic background and foreground colour captions, separate from the per-colour keys below.
     */
    private final static String KEY_BACKGROUND = "KEY_BACKGROUND";
    private final static String KEY_FOREGROUND = "KEY_FOREGROUND";
    /**
     * Eight background colour keys, one per named colour. Each label ends with the literal pattern
     * 0x00rrggbb, which shows the user the expected hexadecimal layout: a zero top byte, then two
     * hex digits each for red, green and blue. For example, 0x0000ff00 would be pure green in that
     * layout.
     */
    private final static String KEY_BGGN = "KEY_BGGN";
    private final static String KEY_BGBR = "KEY_BGBR";
    private final static String KEY_BGRD = "KEY_BGRD";
    private final static String KEY_BGBL = "KEY_BGBL";
    private final static String KEY_BGMG = "KEY_BGMG";
    private final static String KEY_BGCN = "KEY_BGCN";
    private final static String KEY_BGWT = "KEY_BGWT";
    private final static String KEY_BGBK = "KEY_BGBK";
    /**
     * Sixteen foreground colour keys, twice the background count. They add grey, yellow, an
     * intensive white and five light variants, each label again ending with the 0x00rrggbb hint.
     * Adding a colour means adding both a constant here and a matching row in the table; a row
     * alone still works, because lookup uses only the string.
     */
    private final static String KEY_FGGN = "KEY_FGGN";
    private final static String KEY_FGBR = "KEY_FGBR";
    private final static String KEY_FGRD = "KEY_FGRD";
    private final static String KEY_FGGY = "KEY_FGGY";
    private final static String KEY_FGBL = "KEY_FGBL";
    private final static String KEY_FGMG = "KEY_FGMG";
    private final static String KEY_FGCN = "KEY_FGCN";
    private final static String KEY_FGYW = "KEY_FGYW";
    private final static String KEY_FGWT = "KEY_FGWT";
    private final static String KEY_FGBK = "KEY_FGBK";
    /**
     * The light-colour keys that follow use suffixes as they stand; their meaning in this class
     * comes only from the paired texts.
     */
    private final static String KEY_FGHW = "KEY_FGHW";
    private final static String KEY_FGLG = "KEY_FGLG";
    private final static String KEY_FGLR = "KEY_FGLR";
    private final static String KEY_FGLB = "KEY_FGLB";
    private final static String KEY_FGLM = "KEY_FGLM";
    private final static String KEY_FGLC = "KEY_FGLC";

    /**
     * Short captions for normal, largest and smallest size choices, next to labels for button-text
     * visibility, visibility, size and an off state.
     */
    private final static String KEY_NORMAL = "KEY_NORMAL";
    private final static String KEY_MAX = "KEY_MAX";
    private final static String KEY_MIN = "KEY_MIN";
    private final static String KEY_ButtonTextVisible =
        "KEY_ButtonTextVisible";
    private final static String KEY_VISIBILITY = "KEY_VISIBILITY";
    private final static String KEY_SIZE = "KEY_SIZE";
    private final static String KEY_OFF = "KEY_OFF";
    
    /**
     * Keys for keypad display labels. KEY_AUTO_APPLY is declared after KEY_FONT but its table row
     * comes first. Row order does not matter, because ListResourceBundle copies the rows into a
     * hashed map keyed by string.
     */
    private final static String KEY_KEYPAD_RADIO = "KEY_KEYPAD_RADIO";
    private final static String KEY_KEYPAD_PAD = "KEY_KEYPAD_PAD";
    private final static String KEY_FONT = "KEY_FONT";
    private final static String KEY_AUTO_APPLY = "KEY_AUTO_APPLY";
    private final static String KEY_KEYPAD_LAYOUT = "KEY_KEYPAD_LAYOUT";
    /**
     * The table gives these two keys the short texts Pad 1 and Pad 2, unchanged from the key names
     * except for spacing.
     */
    private final static String KEY_KEYPAD1 = "KEY_KEYPAD1";
    private final static String KEY_KEYPAD2 = "KEY_KEYPAD2";

    /**
     * Keys for VM/CMS file-transfer labels. Each pair of put and get keys, text and binary, reads
     * as a PC-to-host or host-to-PC direction in the text, with an arrow drawn as the characters
     * -> inside the string.
     */
    private final static String KEY_VMPutText = "KEY_VMPutText";
    private final static String KEY_VMDefaultMode = "KEY_VMDefaultMode";
    private final static String KEY_VMPutBinary = "KEY_VMPutBinary";
    private final static String KEY_VMGetText = "KEY_VMGetText";
    private final static String KEY_VMGetBinary = "KEY_VMGetBinary";
    private final static String KEY_VMClear = "KEY_VMClear";

    /**
     * Keys for OS400 file-transfer labels, following the same put and get, text and binary pattern
     * as the VM group, followed by proxy-server and destination entries.
     */
    private final static String KEY_OS400PutText = "KEY_OS400PutText";
    private final static String KEY_OS400DefaultMode = "KEY_OS400DefaultMode";
    private final static String KEY_OS400PutBinary = "KEY_OS400PutBinary";
    private final static String KEY_OS400GetText = "KEY_OS400GetText";
    private final static String KEY_OS400GetBinary = "KEY_OS400GetBinary";
    /**
     * Proxy and transfer destination keys for OS400. Their texts name an address, a port, a user
     * ID and an enable switch. The bundle holds only these captions, not the values the user
     * enters.
     */
    private final static String KEY_OS400ProxyServerDstAddr = "KEY_OS400ProxyServerDstAddr";
    private final static String KEY_OS400ProxyServerDstPort = "KEY_OS400ProxyServerDstPort";
    private final static String KEY_OS400XferDstAddr = "KEY_OS400XferDstAddr";
    private final static String KEY_OS400XferUserID = "KEY_OS400XferUserID";
    private final static String KEY_OS400ProxyServerEnabled = "KEY_OS400ProxyServerEnabled";

    /**
     * Keys for MVS/TSO transfer labels, mirroring the VM group one for one, including a
     * clear-before-transfer entry.
     */
    private final static String KEY_MVSPutText = "KEY_MVSPutText";
    private final static String KEY_MVSDefaultMode = "KEY_MVSDefaultMode";
    private final static String KEY_MVSPutBinary = "KEY_MVSPutBinary";
    private final static String KEY_MVSGetText = "KEY_MVSGetText";
    private final static String KEY_MVSGetBinary = "KEY_MVSGetBinary";
    private final static String KEY_MVSClear = "KEY_MVSClear";

    /**
     * Keys for CICS transfer labels, again mirroring the VM group one for one, put and get for
     * text and binary plus default mode and clear.
     */
    private final static String KEY_CICSPutText = "KEY_CICSPutText";
    private final static String KEY_CICSDefaultMode = "KEY_CICSDefaultMode";
    private final static String KEY_CICSPutBinary = "KEY_CICSPutBinary";
    private final static String KEY_CICSGetText = "KEY_CICSGetText";
    private final static String KEY_CICSGetBinary = "KEY_CICSGetBinary";
    private final static String KEY_CICSClear = "KEY_CICSClear";

    /**
     * Keys for macro action labels. KEY_clear and KEY_pause differ only in case from KEY_CICSClear
     * and KEY_Pause, which exist elsewhere in this class. Each spelling is its own key with its
     * own text.
     */
    private final static String KEY_record = "KEY_record";
    private final static String KEY_stop = "KEY_stop";
    private final static String KEY_pause = "KEY_pause";
    private final static String KEY_play = "KEY_play";
    private final static String KEY_clear = "KEY_clear";
    private final static String KEY_getMacro = "KEY_getMacro";
    private final static String KEY_setMacro = "KEY_setMacro";
    private final static String KEY_empty = "KEY_empty";
    private final static String KEY_clone = "KEY_clone";
    private final static String KEY_recordAppend = "KEY_recordAppend";
    private final static String KEY_macpanel = "KEY_macpanel";
    /**
     * Keys that describe macro get and set variants by their stream or reader type. Their labels
     * keep the Java type names PrintWriter, BufferedReader, InputStream and, further down,
     * OutputStream untranslated inside the Hungarian text.
     */
    private final static String KEY_getMacroPrtWrt = "KEY_getMacroPrtWrt";
    private final static String KEY_setMacroBuffRdr = "KEY_setMacroBuffRdr";
    private final static String KEY_setMacroInStr = "KEY_setMacroInStr";
    private final static String KEY_setPrompts = "KEY_setPrompts";
    private final static String KEY_toString = "KEY_toString";
    private final static String KEY_setSession = "KEY_setSession";
    /**
     * Keys for macro property labels, such as runtime state, date, author, debug events and
     * description. KEY_MacState and KEY_MacMgrSTATE below carry identical Hungarian texts under
     * two separate keys.
     */
    private final static String KEY_MacState = "KEY_MacState";
    private final static String KEY_MacDate = "KEY_MacDate";
    private final static String KEY_MacAuth = "KEY_MacAuth";
    private final static String KEY_MacRuntime = "KEY_MacRuntime";
    private final static String KEY_MacDebug = "KEY_MacDebug";
    private final static String KEY_MacName = "KEY_MacName";
    private final static String KEY_MacDescr = "KEY_MacDescr";
    private final static String KEY_MacRecordUI = "KEY_MacRecordUI";
    /**
     * These two labels state that their times are in milliseconds. KEY_TimeoutValue further down
     * uses seconds, so units differ between keys and are only stated in the text.
     */
    private final static String KEY_MacPauseTime = "KEY_MacPauseTime";
    private final static String KEY_MacStandTimeout = "KEY_MacStandTimeout";
    private final static String KEY_MacInitPrompt = "KEY_MacInitPrompt";
    private final static String KEY_MacInitScreenBound = "KEY_MacInitScreenBound";
    /**
     * Keys for macro manager labels. The advanced-recording text is built in the table from two
     * literals joined with +. Both parts are constants, so the compiler folds them into one
     * String, and lookups see a single label ending with the three listed options in parentheses.
     */
    private final static String KEY_MacMgrSTATE = "KEY_MacMgrSTATE";
    private final static String KEY_MacMgrREC_ENABLED = "KEY_MacMgrREC_ENABLED";
    private final static String KEY_MacMgrADVREC_ENABLED = "KEY_MacMgrADVREC_ENABLED";
    /**
     * Keys for labels about inserting macro pieces. Some texts embed the type or event names
     * ECLScreenDesc and OIA as they are written in code.
     */
    private final static String KEY_insertScreenDesc = "KEY_insertScreenDesc";
    private final static String KEY_insertPrompt = "KEY_insertPrompt";
    private final static String KEY_insertPromptEcho = "KEY_insertPromptEcho";
    private final static String KEY_insertDataExtract = "KEY_insertDataExtract";
    private final static String KEY_insertOIAWait = "KEY_insertOIAWait";
    private final static String KEY_getMacroOutStr = "KEY_getMacroOutStr";
    private final static String KEY_getMacroArray = "KEY_getMacroArray";
    private final static String KEY_setMacroArray = "KEY_setMacroArray";

    /**
     * Keys for trace labels, plus a key whose text describes stopping the bean.
     */
    private final static String KEY_TRACE_HANDLER = "KEY_TRACE_HANDLER";
    private final static String KEY_TRACE_EVT = "KEY_TRACE_EVT";
    private final static String KEY_TRACE_LEVEL = "KEY_TRACE_LEVEL";
    private final static String KEY_DISPOSE = "KEY_DISPOSE";

    /**
     * Keys for key-event and KeyRemap labels. KeyRemap, keyPressed, keyReleased and keyTyped stay
     * untranslated inside the texts.
     */
    private final static String KEY_SEND_KEY_EVT = "KEY_SEND_KEY_EVT";
    private final static String KEY_RESET = "KEY_RESET";
    private final static String KEY_KEY_PRESSED = "KEY_KEY_PRESSED";
    private final static String KEY_KEY_RELEASED = "KEY_KEY_RELEASED";
    private final static String KEY_KEY_TYPED = "KEY_KEY_TYPED";
    private final static String KEY_SENDKEYS = "KEY_SENDKEYS";
	/**
	 * These two declarations are indented with tabs rather than spaces; whitespace has no effect
	 * on the constants or the lookup.
	 */
	private final static String KEY_CANCEL = "KEY_CANCEL";
	private final static String KEY_APPLY = "KEY_APPLY";
	

    /**
     * Keys for labels about handling focus, PS, OIA, communication, GUI and property-change
     * events. They are distinct from the short event-category keys at the top of the class.
     */
    private final static String KEY_FOCUS = "KEY_FOCUS";
    private final static String KEY_PSEVENTS = "KEY_PSEVENTS";
    private final static String KEY_OIAEVENTS = "KEY_OIAEVENTS";
    private final static String KEY_COMMEVENT = "KEY_COMMEVENT";
    private final static String KEY_GUIEVENTS = "KEY_GUIEVENTS";
    private final static String KEY_PROPERTY_CHANGE = "KEY_PROPERTY_CHANGE";
	
	/**
	 * KEY_CODE_PAGE and KEY_CodePage differ only in case and are two separate keys. The first
	 * describes the associated session's code page, the second the host code page used in file
	 * transfer.
	 */
	private final static String KEY_CODE_PAGE = "KEY_CODE_PAGE";
	private final static String KEY_HostType = "KEY_HostType";
	private final static String KEY_CodePage = "KEY_CodePage";
	private final static String KEY_PCCodePage = "KEY_PCCodePage";
	/**
	 * The timeout label is in seconds, while the pause label on the next key is in milliseconds. A
	 * caller or translator who merges them would mislabel one unit.
	 */
	private final static String KEY_TimeoutValue = "KEY_TimeoutValue";
	private final static String KEY_Pause = "KEY_Pause";
	/**
	 * The paired texts mark these orientation and file-type defaults as applying only to BIDI code
	 * pages. The restriction lives in the wording alone.
	 */
	private final static String KEY_HostFileOrientation = "KEY_HostFileOrientation";
	private final static String KEY_PCFileOrientation = "KEY_PCFileOrientation";
	private final static String KEY_PCFileType = "KEY_PCFileType";
	/**
	 * The texts for these two keys mark them as Arabic-code-page-only defaults for expansion and
	 * compression. They are labels, with no behaviour of their own.
	 */
	private final static String KEY_LamAlefExpansion = "KEY_LamAlefExpansion";
	private final static String KEY_LamAlefCompression = "KEY_LamAlefCompression";


	/**
	 * Keys for cut, copy and paste option labels. Their table rows appear in a different order
	 * from these declarations, for example the tab-options key before the word-wrap key, which is
	 * harmless because rows are looked up by string rather than by position.
	 */
	private final static String KEY_CCP_COPY_ONLY_IF_TRIMMED = "KEY_CCP_COPY_ONLY_IF_TRIMMED";
	private final static String KEY_CCP_PASTE_FIELD_WRAP = "KEY_CCP_PASTE_FIELD_WRAP";
	private final static String KEY_CCP_PASTE_TO_TRIMMED_AREA = "KEY_CCP_PASTE_TO_TRIMMED_AREA";
	private final static String KEY_CCP_PASTE_WORD_LINE_WRAP = "KEY_CCP_PASTE_WORD_LINE_WRAP";
	private final static String KEY_CCP_PASTE_STOP_PRO_LINE = "KEY_CCP_PASTE_STOP_PRO_LINE";
	/**
	 * Tab-handling labels for paste. The two texts for KEY_CCP_PASTE_TAB_SPACES and
	 * KEY_CCP_PASTE_TAB_OPTIONS_SPACE contain a literal letter n standing for a count in the
	 * wording. No formatting step replaces it, since getContents returns the raw strings.
	 */
	private final static String KEY_CCP_PASTE_TAB_OPTIONS = "KEY_CCP_PASTE_TAB_OPTIONS";
	private final static String KEY_CCP_PASTE_TAB_COLUMNS = "KEY_CCP_PASTE_TAB_COLUMNS";
	private final static String KEY_CCP_PASTE_TAB_SPACES = "KEY_CCP_PASTE_TAB_SPACES";
	private final static String KEY_CCP_TRIM_RECT_REMAIN_AFTER = "KEY_CCP_TRIM_RECT_REMAIN_AFTER";
	private final static String KEY_CCP_TRIM_RECT_SIZING_HANDLES = "KEY_CCP_TRIM_RECT_SIZING_HANDLES";
	/**
	 * Three labels, one for each choice that the tab-options label above names: fill spaces up to
	 * the next column, jump to the next field, or insert n spaces.
	 */
	private final static String KEY_CCP_PASTE_TAB_OPTIONS_COLUMN = "KEY_CCP_PASTE_TAB_OPTIONS_COLUMN";
	private final static String KEY_CCP_PASTE_TAB_OPTIONS_FIELD = "KEY_CCP_PASTE_TAB_OPTIONS_FIELD";
	private final static String KEY_CCP_PASTE_TAB_OPTIONS_SPACE = "KEY_CCP_PASTE_TAB_OPTIONS_SPACE";



    /**
     * Overrides the protected abstract method of ListResourceBundle and widens it to public, which
     * Java allows. ListResourceBundle calls it when it first needs a lookup and copies the rows
     * into its own map, so later getString calls do not walk the array again. A key missing from
     * the rows makes the lookup return null here, and ResourceBundle then tries the parent bundle
     * before throwing MissingResourceException.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array itself, so every instance hands back the same object.
        return contents;
    }

    private final static Object[][] contents =
    {
            {KEY_SESSION_TYPE, "A t\u00e1rs\u00edtott szekci\u00f3 t\u00edpusa"},
            {KEY_ACTION_EVT, "Tev\u00e9kenys\u00e9g esem\u00e9ny"},
            {KEY_MOUSE_EVT, "Eg\u00e9r"},
            {KEY_FOCUS_EVT, "F\u00f3kusz"},
            {KEY_OIA_EVT, "Infoter\u00fclet"},
            {KEY_PS_EVT, "Megjelen\u00edt\u00e9si ter\u00fclet"},
            {KEY_GUI_EVT, "GUI"},
            {KEY_COMM_EVT, "Kommunik\u00e1ci\u00f3"},
            {KEY_KEY_EVT, "Billenty\u0171"},
            {KEY_COLOR_EVT, "Sz\u00ednek \u00e1tdefini\u00e1l\u00e1sa"},
            {KEY_MMOTION_EVT, "Eg\u00e9rmozg\u00e1s"},
            {KEY_VETO_PROP_CHANGE_EVT, "Fel\u00fclb\u00edr\u00e1lhat\u00f3 tulajdons\u00e1gv\u00e1ltoz\u00e1s"},
            {KEY_PROP_CHANGE_EVT, "Tulajdons\u00e1gv\u00e1ltoz\u00e1s"},

            {KEY_SS_HOST, "Gazdag\u00e9p neve"},
            {KEY_SS_PORT, "Gazdag\u00e9p portja"},
            {KEY_SS_AUTO_CON, "Automatikus kapcsol\u00f3d\u00e1s enged\u00e9lyez\u00e9se"},
            {KEY_SS_AUTO_RECON, "Automatikus \u00fajrakapcsol\u00f3d\u00e1s enged\u00e9lyez\u00e9se"},
            {KEY_SS_NUM_FIELD, "Sz\u00e1mmez\u0151-z\u00e1rol\u00e1s enged\u00e9lyez\u00e9se"},
            {KEY_SS_TN_ENHANCED,"B\u0151v\u00edtett Telnet t\u00e1mogat\u00e1s enged\u00e9lyez\u00e9se"},
            {KEY_SS_LU_NAME, "LU vagy k\u00e9szlet neve"},
            {KEY_SS_CODEPAGE, "K\u00f3dlap"},
            {KEY_SS_SCREEN_SIZE, "K\u00e9perny\u0151sorok \u00e9s oszlopok sz\u00e1ma"},
            {KEY_SS_HISTORY, "T\u00f6rt\u00e9netablak m\u00f3d"},
            {KEY_SS_HISTORY_SIZE, "T\u00f6rt\u00e9netablak m\u00e9ret\u00e9nek be\u00e1ll\u00edt\u00e1sa"},
            {KEY_SS_SYM_SWAP_ENABLED, "Szimmetrikus csere enged\u00e9lyezett (Csak arab 3270 szekci\u00f3k)"},
            {KEY_SS_NUM_SWAP_ENABLED, "Numerikus csere enged\u00e9lyezett (Csak arab 3270 szekci\u00f3k)"},
            {KEY_SS_CURSOR_DIRECTION, "Kurzor ir\u00e1ny (Csak h\u00e9ber k\u00f3dlapok)"},
            {KEY_SS_TEXT_TYPE, "Sz\u00f6veg t\u00edpusa (csak BIDI k\u00f3dlapok)"},
            {KEY_SS_TEXT_ORIENTATION, "Sz\u00f6veg t\u00e1jol\u00e1sa (csak BIDI k\u00f3dlapok)"},
            {KEY_SS_BIDI_MODE, "BIDI m\u00f3d (Csak arab k\u00f3dlapok)"},
            {KEY_SS_THAI_DISPLAY_MODE, "Thai megjelen\u00edt\u00e9si m\u00f3d (Csak thai k\u00f3dlapok)"},
            {KEY_SS_NUM_SHAPE, "Sz\u00e1malak (csak BIDI k\u00f3dlapok)"},
            {KEY_SS_TEXT_TYPE_DISP, "Sz\u00f6vegt\u00edpus megjelen\u00edt\u00e9se (Csak h\u00e9ber k\u00f3dlapok)"},
            {KEY_SS_NUM_SHAPE_DISP, "Sz\u00e1mjegy alak megjelen\u00edt\u00e9se (Csak arab k\u00f3dlapok)"},
            {KEY_SS_LUM_LICENSING, "Licenchaszn\u00e1lat kezel\u00e9si licenct\u00edpus"},
            {KEY_SS_LUM_PORT, "Licenchaszn\u00e1lat kezel\u00e9si port"},
            {KEY_SS_LUM_SERVER, "Licenchaszn\u00e1lat kezel\u00e9si kiszolg\u00e1l\u00f3"},
            {KEY_SS_SERVICE_MGR_HOST, "Szolg\u00e1ltat\u00e1skezel\u0151 gazdag\u00e9p"},
            {KEY_SS_CICS_SNAME, "CICS \u00e1tj\u00e1r\u00f3"},
            {KEY_SS_START_COMM, "Kommunik\u00e1ci\u00f3 ind\u00edt\u00e1sa a gazdag\u00e9ppel"},
            {KEY_SS_STOP_COMM, "Kommunik\u00e1ci\u00f3 le\u00e1ll\u00edt\u00e1sa a gazdag\u00e9ppel"},

            {KEY_SS_SESSION_ID, "Szekci\u00f3azonos\u00edt\u00f3"},
            {KEY_SS_SESSION_NAME, "Szekci\u00f3 neve"},
            {KEY_SS_SESSION_TYPE, "Szekci\u00f3 t\u00edpusa"},
            {KEY_SS_WORKSTATION_ID, "Munka\u00e1llom\u00e1s-azonos\u00edt\u00f3"},
            {KEY_SS_VT_ANS_BACK_MSG,"ENQ parancs v\u00e1lasz\u00fczenet"},
            {KEY_SS_VT_BS, "VT visszat\u00f6rl\u00e9s \u00fczemm\u00f3d"},
            {KEY_SS_VT_AUTOWRAP, "VT automatikus t\u00f6rdel\u00e9s enged\u00e9lyez\u00e9se"},
            {KEY_SS_VT_NL, "VT \u00faj-sor \u00fczemm\u00f3d"},
            {KEY_SS_VT_KP_MOD, "VT gyorsgomb \u00fczemm\u00f3d"},
            {KEY_SS_VT_CUR_MOD, "VT kurzor \u00fczemm\u00f3d"},
            {KEY_SS_VT_LE, "VT helyi visszhang enged\u00e9lyez\u00e9se"},
            {KEY_SS_VT_REVERSE_SCREEN, "VT ford\u00edtott k\u00e9perny\u0151m\u00f3d be\u00e1ll\u00edt\u00e1sa"},
            {KEY_SS_VT_TERM_TYPE, "VT termin\u00e1l t\u00edpusa"},
            {KEY_SS_SSL, "SSL titkos\u00edt\u00e1s enged\u00e9lyez\u00e9se"},
            {KEY_SS_SSL_TN_NEGOTIATED, "Telnet \u00e1ltal egyeztetett SSL biztons\u00e1g enged\u00e9lyez\u00e9se"},
            {KEY_SS_SSL_S_AUTH, "SSL kiszolg\u00e1l\u00f3 hiteles\u00edt\u00e9s enged\u00e9lyez\u00e9se"},
            {KEY_SS_SSL_CERT_PROMPT, "Igazol\u00e1s k\u00e9r\u00e9se a felhaszn\u00e1l\u00f3t\u00f3l megt\u00f6rt\u00e9nt"},
            {KEY_SS_SSL_CERT_PROV, "K\u00e9r\u00e9s eset\u00e9n elk\u00fcldend\u0151 igazol\u00e1s"},
            {KEY_SS_SSL_CERT_URL, "\u00dcgyf\u00e9ligazol\u00e1s URL"},
            {KEY_SS_SSL_CERT_REM, "Igazol\u00e1s jelszav\u00e1nak megjegyz\u00e9se"},
            {KEY_SS_SSL_CERT_PASS, "\u00dcgyf\u00e9ligazol\u00e1s jelszava"},
            {KEY_SS_CICS_GWCP, "CICS \u00e1tj\u00e1r\u00f3 k\u00f3dlapja"},

            {KEY_SCREEN, "K\u00e9perny\u0151esem\u00e9nyek kezel\u00e9se"},
            {KEY_SCR_3D, "3D k\u00e9perny\u0151 enged\u00e9lyez\u00e9se"},
            {KEY_SCR_S, "K\u00e9perny\u0151"},
            {KEY_SCR_MOTION, "K\u00e9perny\u0151-mozg\u00e1si esem\u00e9nyek kezel\u00e9se"},
            {KEY_SCR_MOUSE, "K\u00e9perny\u0151-eg\u00e9r esem\u00e9nyek kezel\u00e9se"},
            {KEY_SCR_BLOCK, "Blokk-kurzor enged\u00e9lyez\u00e9se"},
            {KEY_SCR_COPY, "A kijel\u00f6lt sz\u00f6vegr\u00e9sz m\u00e1sol\u00e1sa a v\u00e1g\u00f3lapra"},
            {KEY_SCR_PASTE, "A v\u00e1g\u00f3lap tartalm\u00e1nak beilleszt\u00e9se a kurzorpoz\u00edci\u00f3t\u00f3l"},
            {KEY_SCR_CUT, "A kijel\u00f6lt sz\u00f6vegr\u00e9sz kiv\u00e1g\u00e1sa a v\u00e1g\u00f3lapra"},
            {KEY_SCR_CENTER, "Sz\u00f6veg k\u00f6z\u00e9pre igaz\u00edt\u00e1sa a k\u00e9perny\u0151n"},
            {KEY_SCR_SMOUSE, "Eg\u00e9rmutat\u00f3 mozg\u00e1sa"},
            {KEY_SCR_SMOTION, "K\u00e9perny\u0151v\u00e1ltoz\u00e1s"},
            {KEY_SCR_LPEN, "F\u00e9nyceruza \u00fczemm\u00f3d enged\u00e9lyez\u00e9se"},
            {KEY_SCR_PSCREEN, "Az aktu\u00e1lis k\u00e9perny\u0151 nyomtat\u00e1sa"},
			{KEY_SCR_PSCREEN_SCALE, "K\u00e9perny\u0151nyomtat\u00e1s m\u00e9retez\u00e9ssel (sz\u00e1zal\u00e9k)"},
            {KEY_SCR_AUTOP, "Bet\u0171m\u00e9rethez illeszti a k\u00e9perny\u0151m\u00e9retet"},
            {KEY_SCR_AUTOFS, "A k\u00e9perny\u0151m\u00e9rethez illeszked\u0151 bet\u0171m\u00e9ret automatikus be\u00e1ll\u00edt\u00e1sa"},
            {KEY_SCR_ACCESS, "Hozz\u00e1f\u00e9rhet\u0151s\u00e9g enged\u00e9lyez\u00e9se (sz\u00fcks\u00e9ges a Swing k\u00f6nyvt\u00e1rak el\u00e9r\u00e9s\u00e9hez)"},
            {KEY_SCR_FNAME, "Bet\u0171k\u00e9szlet neve"},
            {KEY_SCR_FSTYLE, "Bet\u0171st\u00edlus"},
            {KEY_SCR_FSIZE, "Bet\u0171m\u00e9ret"},
            {KEY_SCR_FSIZE_BOUND, "A bet\u0171m\u00e9ret a k\u00e9perny\u0151m\u00e9reten bel\u00fcl marad-e"},
            {KEY_SCR_OIA_VIS, "Kezel\u0151i inform\u00e1ci\u00f3s ter\u00fclet enged\u00e9lyez\u00e9se"},
            {KEY_SCR_RULE, "Vonalz\u00f3 enged\u00e9lyez\u00e9se"},
            {KEY_SCR_DBCS_INP_VIS, "DBCS bevitel enged\u00e9lyez\u00e9se"},
            {KEY_SCR_CLIPBOARD, "V\u00e1g\u00f3lap t\u00e1mogat\u00e1s"},
            {KEY_SCR_COLOR_EVT, "Sz\u00edn\u00e1tdefini\u00e1l\u00e1si esem\u00e9nyek kezel\u00e9se"},
            {KEY_boxSelected, "A kijel\u00f6l\u0151n\u00e9gyzet esem\u00e9nyeinek kezel\u00e9se"},


            {KEY_BACKGROUND,"H\u00e1tt\u00e9rsz\u00edn"},
            {KEY_FOREGROUND,"El\u0151t\u00e9rsz\u00edn"},
            {KEY_BGGN,"H\u00e1tt\u00e9r z\u00f6ld (0x00rrggbb)"},
            {KEY_BGBR,"H\u00e1tt\u00e9r barna (0x00rrggbb)"},
            {KEY_BGRD,"H\u00e1tt\u00e9r v\u00f6r\u00f6s (0x00rrggbb)"},
            {KEY_BGBL,"H\u00e1tt\u00e9r k\u00e9k (0x00rrggbb)"},
            {KEY_BGMG,"H\u00e1tt\u00e9r lila (0x00rrggbb)"},
            {KEY_BGCN,"H\u00e1tt\u00e9r ci\u00e1n (0x00rrggbb)"},
            {KEY_BGWT,"H\u00e1tt\u00e9r feh\u00e9r (0x00rrggbb)"},
            {KEY_BGBK,"H\u00e1tt\u00e9r fekete (0x00rrggbb)"},
            {KEY_FGGN,"El\u0151t\u00e9r z\u00f6ld (0x00rrggbb)"},
            {KEY_FGBR,"El\u0151t\u00e9r barna (0x00rrggbb)"},
            {KEY_FGRD,"El\u0151t\u00e9r v\u00f6r\u00f6s (0x00rrggbb)"},
            {KEY_FGGY,"El\u0151t\u00e9r sz\u00fcrke (0x00rrggbb)"},
            {KEY_FGBL,"El\u0151t\u00e9r k\u00e9k (0x00rrggbb)"},
            {KEY_FGMG,"El\u0151t\u00e9r lila (0x00rrggbb)"},
            {KEY_FGCN,"El\u0151t\u00e9r ci\u00e1n (0x00rrggbb)"},
            {KEY_FGYW,"El\u0151t\u00e9r s\u00e1rga (0x00rrggbb)"},
            {KEY_FGWT,"El\u0151t\u00e9r feh\u00e9r (0x00rrggbb)"},
            {KEY_FGBK,"El\u0151t\u00e9r fekete (0x00rrggbb)"},
            {KEY_FGHW,"El\u0151t\u00e9r intenz\u00edv feh\u00e9r (0x00rrggbb)"},
            {KEY_FGLG,"El\u0151t\u00e9r vil\u00e1gosz\u00f6ld (0x00rrggbb)"},
            {KEY_FGLR,"El\u0151t\u00e9r vil\u00e1gosv\u00f6r\u00f6s (0x00rrggbb)"},
            {KEY_FGLB,"El\u0151t\u00e9r vil\u00e1gosk\u00e9k (0x00rrggbb)"},
            {KEY_FGLM,"El\u0151t\u00e9r vil\u00e1goslila (0x00rrggbb)"},
            {KEY_FGLC,"El\u0151t\u00e9r vil\u00e1gosci\u00e1n (0x00rrggbb)"},

            {KEY_NORMAL,"Norm\u00e1l"},
            {KEY_MAX,"Legnagyobb"},
            {KEY_MIN,"Legkisebb"},
            {KEY_ButtonTextVisible,"Nyom\u00f3gombok sz\u00f6veg\u00e9nek megjelen\u00edt\u00e9se"},
            {KEY_VISIBILITY,"L\u00e1that\u00f3s\u00e1g"},
            {KEY_SIZE,"M\u00e9ret"},
            {KEY_OFF,"Ki"},

            {KEY_KEYPAD_RADIO,"V\u00e1laszt\u00f3gombok megjelen\u00edt\u00e9se"},
            {KEY_KEYPAD_PAD,"Megjelen\u00edtett billenty\u0171zet"},
			{KEY_AUTO_APPLY,"Automatikus alkalmaz\u00e1s "},
            {KEY_FONT,"Bet\u0171k\u00e9szlet"},
            {KEY_KEYPAD_LAYOUT,"Billenty\u0171t\u00f6mb elrendez\u00e9se"},
            {KEY_KEYPAD1,"Pad 1"},
            {KEY_KEYPAD2,"Pad 2"},

            {KEY_VMPutText,"VM/CMS PC -> gazdag\u00e9p sz\u00f6veges be\u00e1ll\u00edt\u00e1sok"},
            {KEY_VMDefaultMode,"VM/CMS alap\u00e9rtelmezett \u00e1tviteli m\u00f3d"},
            {KEY_VMPutBinary,"VM/CMS PC -> gazdag\u00e9p bin\u00e1ris be\u00e1ll\u00edt\u00e1sok"},
            {KEY_VMGetText,"VM/CMS gazdag\u00e9p -> PC sz\u00f6veges be\u00e1ll\u00edt\u00e1sok"},
            {KEY_VMGetBinary,"VM/CMS gazdag\u00e9p -> PC bin\u00e1ris be\u00e1ll\u00edt\u00e1sok"},
            {KEY_VMClear,"VM/CMS t\u00f6rl\u00e9s \u00e1tvitel el\u0151tt"},

            {KEY_OS400PutText,"OS400 PC -> gazdag\u00e9p sz\u00f6veges be\u00e1ll\u00edt\u00e1sok"},
            {KEY_OS400DefaultMode,"OS400 alap\u00e9rtelmezett \u00e1tviteli m\u00f3d"},
            {KEY_OS400PutBinary,"OS400 PC -> gazdag\u00e9p bin\u00e1ris be\u00e1ll\u00edt\u00e1sok"},
            {KEY_OS400GetText,"OS400 gazdag\u00e9p -> PC sz\u00f6veges be\u00e1ll\u00edt\u00e1sok"},
            {KEY_OS400GetBinary,"OS400 gazdag\u00e9p -> PC bin\u00e1ris be\u00e1ll\u00edt\u00e1sok"},
            {KEY_OS400ProxyServerDstAddr,"OS400 Proxy kiszolg\u00e1l\u00f3 c\u00e9lc\u00edme"},
            {KEY_OS400ProxyServerDstPort,"OS400 Proxy kiszolg\u00e1l\u00f3 c\u00e9lportja"},
            {KEY_OS400XferDstAddr,"OS400 F\u00e1jl\u00e1tvitel c\u00e9lc\u00edme"},
            {KEY_OS400XferUserID,"OS400 alap\u00e9rtelmezett f\u00e1jl\u00e1tviteli felhaszn\u00e1l\u00f3i azonos\u00edt\u00f3"},
            {KEY_OS400ProxyServerEnabled,"OS400 Proxy kiszolg\u00e1l\u00f3 enged\u00e9lyez\u00e9se"},

            {KEY_MVSPutText,"MVS/TSO PC -> gazdag\u00e9p sz\u00f6veges be\u00e1ll\u00edt\u00e1sok"},
            {KEY_MVSDefaultMode,"MVS/TSO alap\u00e9rtelmezett \u00e1tviteli m\u00f3d"},
            {KEY_MVSPutBinary,"MVS/TSO PC -> gazdag\u00e9p bin\u00e1ris be\u00e1ll\u00edt\u00e1sok"},
            {KEY_MVSGetText,"MVS/TSO gazdag\u00e9p -> PC sz\u00f6veges be\u00e1ll\u00edt\u00e1sok"},
            {KEY_MVSGetBinary,"MVS/TSO gazdag\u00e9p -> PC bin\u00e1ris be\u00e1ll\u00edt\u00e1sok"},
            {KEY_MVSClear,"MVS/TSO t\u00f6rl\u00e9s \u00e1tvitel el\u0151tt"},

            {KEY_CICSPutText, "CICS PC -> gazdag\u00e9p sz\u00f6veges be\u00e1ll\u00edt\u00e1sok"},
            {KEY_CICSDefaultMode, "CICS alap\u00e9rtelmezett \u00e1tviteli m\u00f3d"},
            {KEY_CICSPutBinary, "CICS PC -> gazdag\u00e9p bin\u00e1ris be\u00e1ll\u00edt\u00e1sok"},
            {KEY_CICSGetText, "CICS gazdag\u00e9p -> PC sz\u00f6veges be\u00e1ll\u00edt\u00e1sok"},
            {KEY_CICSGetBinary, "CICS gazdag\u00e9p -> PC bin\u00e1ris be\u00e1ll\u00edt\u00e1sok"},
            {KEY_CICSClear,"CICS t\u00f6rl\u00e9s \u00e1tvitel el\u0151tt"},

            {KEY_record,"\u00daj makr\u00f3 r\u00f6gz\u00edt\u00e9se"},
            {KEY_stop,"Aktu\u00e1lis makr\u00f3 r\u00f6gz\u00edt\u00e9s/lej\u00e1tsz\u00e1s le\u00e1ll\u00edt\u00e1sa"},
            {KEY_pause,"Aktu\u00e1lis makr\u00f3 r\u00f6gz\u00edt\u00e9s/lej\u00e1tsz\u00e1s felf\u00fcggeszt\u00e9se"},
            {KEY_play,"Aktu\u00e1lis makr\u00f3 futtat\u00e1sa"},
            {KEY_clear,"Aktu\u00e1lis makr\u00f3 t\u00f6rl\u00e9se"},
            {KEY_getMacro, "Aktu\u00e1lis makr\u00f3 bek\u00e9r\u00e9se String haszn\u00e1lat\u00e1val"},
            {KEY_setMacro, "Aktu\u00e1lis makr\u00f3 be\u00e1ll\u00edt\u00e1sa String haszn\u00e1lat\u00e1val"},
            {KEY_empty, "A makr\u00f3 \u00fcres"},
            {KEY_clone, "Az aktu\u00e1lis makr\u00f3 objektum \u00faj p\u00e9ld\u00e1ny\u00e1nak visszaad\u00e1sa"},
            {KEY_recordAppend, "\u00daj makr\u00f3 r\u00f6gz\u00edt\u00e9se vagy hozz\u00e1f\u0171z\u00e9s egy megl\u00e9v\u0151 makr\u00f3hoz"},
            {KEY_macpanel, "Makr\u00f3 panelek"},
            {KEY_getMacroPrtWrt,"Aktu\u00e1lis makr\u00f3 bek\u00e9r\u00e9se PrintWriter haszn\u00e1lat\u00e1val"},
            {KEY_setMacroBuffRdr,"Aktu\u00e1lis makr\u00f3 be\u00e1ll\u00edt\u00e1sa BufferedReader haszn\u00e1lat\u00e1val"},
            {KEY_setMacroInStr,"Aktu\u00e1lis makr\u00f3 be\u00e1ll\u00edt\u00e1sa InputStream haszn\u00e1lat\u00e1val"},
            {KEY_setPrompts,"MacroPromptEvent kezel\u00e9se ut\u00e1n a k\u00e9rd\u00e9sfeltev\u00e9s \u00e9rt\u00e9k\u00e9t visszaadja a makr\u00f3nak"},
            {KEY_toString,"A makr\u00f3 objektum visszaad\u00e1sa karakterl\u00e1nck\u00e9nt"},
            {KEY_setSession,"A Szekci\u00f3 vagy Termin\u00e1l komponens be\u00e1ll\u00edt\u00e1sa a makr\u00f3hoz"},

            {KEY_MacState,"Fut\u00e1sidej\u0171 \u00e1llapot"},
            {KEY_MacDate,"Makr\u00f3 d\u00e1tuma"},
            {KEY_MacAuth,"Makr\u00f3 szerz\u0151je"},
            {KEY_MacRuntime,"Makr\u00f3 fut\u00e1sidej\u0171 esem\u00e9nyei"},
            {KEY_MacDebug,"Makr\u00f3 hibakeres\u00e9si esem\u00e9nyei"},
            {KEY_MacName,"Makr\u00f3 neve"},
            {KEY_MacDescr,"Makr\u00f3 le\u00edr\u00e1sa"},
            {KEY_MacRecordUI,"Felhaszn\u00e1l\u00f3i fel\u00fclet esem\u00e9nyek r\u00f6gz\u00edt\u00e9se"},
            {KEY_MacPauseTime,"Sz\u00fcnet ideje a szabv\u00e1nyos vagy intelligens v\u00e1rakoz\u00e1s ut\u00e1n (ezredm\u00e1sodperc)"},
            {KEY_MacStandTimeout,"Szabv\u00e1nyos v\u00e1rakoz\u00e1s ideje (ezredm\u00e1sodperc)"},
            {KEY_MacInitPrompt,"\u00d6sszes k\u00e9rd\u00e9sfeltev\u00e9s a makr\u00f3 ind\u00edt\u00e1sakor"},
            {KEY_MacInitScreenBound,"Megjegyz\u00e9ssel ell\u00e1tott k\u00e9perny\u0151 v\u00e1rakoz\u00e1s automatikus beilleszt\u00e9se"},

            {KEY_MacMgrSTATE,"Fut\u00e1sidej\u0171 \u00e1llapot"},
            {KEY_MacMgrREC_ENABLED,"Enged\u00e9lyezett \u00e1llapot r\u00f6gz\u00edt\u00e9se"},
            {KEY_MacMgrADVREC_ENABLED,"Tov\u00e1bbi r\u00f6gz\u00edt\u00e9si be\u00e1ll\u00edt\u00e1sok (K\u00e9rd\u00e9sfeltev\u00e9s, " +
                                                                                          "Intelligens v\u00e1rakoz\u00e1s, Kivonat)"},

            {KEY_insertScreenDesc, "ECLScreenDesc sorozat beilleszt\u00e9se a makr\u00f3ba"},
            {KEY_insertPrompt, "K\u00e9rd\u00e9sfeltev\u00e9s-sorozat beilleszt\u00e9se a makr\u00f3ba"},
            {KEY_insertPromptEcho, "K\u00e9rd\u00e9sfeltev\u00e9s-sorozat beilleszt\u00e9se a makr\u00f3ba visszhanggal"},
            {KEY_insertDataExtract, "Adatkivonat-sorozat beilleszt\u00e9se a makr\u00f3ba"},
            {KEY_insertOIAWait, "OIA v\u00e1rakoz\u00e1si sorozat beilleszt\u00e9se a makr\u00f3ba"},
            {KEY_getMacroOutStr,"Aktu\u00e1lis makr\u00f3 bek\u00e9r\u00e9se OutputStream haszn\u00e1lat\u00e1val"},
            {KEY_getMacroArray, "Aktu\u00e1lis makr\u00f3 bek\u00e9r\u00e9se String t\u00f6mb haszn\u00e1lat\u00e1val"},
            {KEY_setMacroArray, "Aktu\u00e1lis makr\u00f3 be\u00e1ll\u00edt\u00e1sa String t\u00f6mb haszn\u00e1lat\u00e1val"},

            {KEY_TRACE_HANDLER,"Nyomk\u00f6vet\u00e9si esem\u00e9nyek kezel\u00e9se"},
            {KEY_TRACE_EVT,"Nyomk\u00f6vet\u00e9s"},
            {KEY_TRACE_LEVEL,"Nyomk\u00f6vet\u00e9si szint"},
            {KEY_DISPOSE,"Bean meg\u00e1ll\u00edt\u00e1sa"},


            {KEY_SEND_KEY_EVT,"Billenty\u0171le\u00fct\u00e9sek k\u00fcld\u00e9se"},
            {KEY_RESET,"KeyRemap vissza\u00e1ll\u00edt\u00e1sa az alap\u00e9rtelmezett inform\u00e1ci\u00f3kra"},
            {KEY_KEY_PRESSED,"keyPressed esem\u00e9nyek kezel\u00e9se"},
            {KEY_KEY_RELEASED,"keyReleased esem\u00e9nyek kezel\u00e9se"},
            {KEY_KEY_TYPED,"keyTyped esem\u00e9nyek kezel\u00e9se"},
            {KEY_SENDKEYS,"Billenty\u0171k\u00fcld\u00e9si esem\u00e9nyek kezel\u00e9se"},
            {KEY_CANCEL,"KeyRemap v\u00e1ltoz\u00e1sok visszavon\u00e1sa"},
            {KEY_APPLY,"KeyRemap v\u00e1ltoz\u00e1sok alkalmaz\u00e1sa"},

            {KEY_FOCUS,"F\u00f3kusz \u00e1tir\u00e1ny\u00edt\u00e1sa a bean-re"},
            {KEY_PSEVENTS,"PS esem\u00e9nyek kezel\u00e9se"},
            {KEY_OIAEVENTS,"OIA esem\u00e9nyek kezel\u00e9se"},
            {KEY_COMMEVENT,"Kommunik\u00e1ci\u00f3s esem\u00e9nyek kezel\u00e9se"},
            {KEY_GUIEVENTS,"GUI esem\u00e9nyek kezel\u00e9se"},
            {KEY_PROPERTY_CHANGE,"Tulajdons\u00e1g-v\u00e1ltoztat\u00e1si esem\u00e9nyek kezel\u00e9se"},

			{KEY_CODE_PAGE, "A t\u00e1rs\u00edtott szekci\u00f3 k\u00f3dlapja"},
			{KEY_HostType, "Gazdag\u00e9p t\u00edpusa" },
			{KEY_CodePage, "A f\u00e1jl\u00e1tviteln\u00e9l haszn\u00e1lt gazdag\u00e9p k\u00f3dlap" },
			{KEY_PCCodePage, "A f\u00e1jl\u00e1tviteln\u00e9l haszn\u00e1lt PC k\u00f3dlap"},
			{KEY_TimeoutValue, "A gazdag\u00e9p-feladatok id\u0151korl\u00e1t \u00e9rt\u00e9ke (m\u00e1sodpercekben)"},
			{KEY_Pause, "\u00c1tvitelek k\u00f6z\u00f6tti sz\u00fcnet ideje (ezredm\u00e1sodpercekben)"},
			{KEY_HostFileOrientation, "Alap\u00e9rtelmezett gazdag\u00e9p f\u00e1jl t\u00e1jol\u00e1s (csak BIDI k\u00f3dlapok)"},
			{KEY_PCFileOrientation, "Alap\u00e9rtelmezett PC f\u00e1jl t\u00e1jol\u00e1s (csak BIDI k\u00f3dlapok)"},
			{KEY_PCFileType, "Alap\u00e9rtelmezett PC f\u00e1jlt\u00edpus (csak BIDI k\u00f3dlapok)"},
			{KEY_LamAlefExpansion, "Alap\u00e9rtelmezett Lam Alef b\u0151v\u00edt\u00e9s (csak arab k\u00f3dlapok)"},
			{KEY_LamAlefCompression, "Alap\u00e9rtelmezett Lam Alef t\u00f6m\u00f6r\u00edt\u00e9s (csak arab k\u00f3dlapok)"},

			{KEY_CCP_COPY_ONLY_IF_TRIMMED, "Kiv\u00e1g\u00e1s/M\u00e1sol\u00e1s csak akkor, ha van kijel\u00f6l\u0151 t\u00e9glalap"},
			{KEY_CCP_PASTE_FIELD_WRAP, "Beilleszt\u00e9s mez\u0151 \u00e1tdob\u00e1ssal"},
			{KEY_CCP_PASTE_TO_TRIMMED_AREA, "Beilleszt\u00e9s a kijel\u00f6lt ter\u00fcletre"},
			{KEY_CCP_PASTE_TAB_OPTIONS, "Beilleszt\u00e9s tabul\u00e1tor karakter feldolgoz\u00e1si m\u00f3d"},
			{KEY_CCP_PASTE_WORD_LINE_WRAP, "Beilleszt\u00e9s sz\u00f3/sort\u00f6r\u00e9ssel"},
			{KEY_CCP_PASTE_STOP_PRO_LINE, "Beilleszt\u00e9s le\u00e1ll\u00edt\u00e1sa v\u00e9dett sorn\u00e1l"},
			{KEY_CCP_TRIM_RECT_REMAIN_AFTER, "Kijel\u00f6l\u0151 t\u00e9glalap megmarad a kiv\u00e1g\u00e1s/m\u00e1sol\u00e1s/beilleszt\u00e9s ut\u00e1n"},
			{KEY_CCP_TRIM_RECT_SIZING_HANDLES, "Kijel\u00f6l\u0151 t\u00e9glalap \u00e1tm\u00e9retez\u0151 kerettel rendelkezik"},
			{KEY_CCP_PASTE_TAB_COLUMNS, "Beillesztett tabul\u00e1tor karakterek oszloponk\u00e9nt"},
			{KEY_CCP_PASTE_TAB_SPACES, "Beilleszt\u00e9s a tabul\u00e1tor n sz\u00f3k\u00f6zre cser\u00e9li"},
			{KEY_CCP_PASTE_TAB_OPTIONS_COLUMN, "Tabul\u00e1tor sz\u00f3k\u00f6z\u00f6ket \u00edr a k\u00f6vetkez\u0151 oszlopig"},
			{KEY_CCP_PASTE_TAB_OPTIONS_FIELD, "Tabul\u00e1tor a k\u00f6vetkez\u0151 mez\u0151re ugrik"},
			{KEY_CCP_PASTE_TAB_OPTIONS_SPACE, "Tabul\u00e1tor n sz\u00f3k\u00f6zt sz\u00far be"},
    };
}
