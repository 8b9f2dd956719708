/*
 * Supplies the text of the trace and error messages raised by the native OS/390 ECI code and its
 * native methods, as a fixed list resource bundle. Each message is looked up by a key of the form
 * "msg" followed by a number, and its text starts with an identifier whose last letter marks it as
 * information (I) or error (E). Message texts carry numbered placeholders such as {0} and {1},
 * which whoever formats the message must fill, in order, with values such as the thread, call type
 * or return code.
 */
package ibm.cics.jgate.client;

import java.util.ListResourceBundle;

/** Messages issued by the native OS/390 ECI code and the native methods.*/

public class NativeResourceBundle extends ListResourceBundle
{
  /**
   * Public and not final, so any code can read or reassign it.
   */
  public static String CLASS_VERSION = "1.7";

  /**
   * Each row pairs a String key with its message text, and keys are case-sensitive. Keys run
   * without gaps from "msg0" to "msg100", so the key for message n is "msg" plus n: for example,
   * "msg23" maps to the CCL6822E text, whose six placeholders are, in order, the function call,
   * response, reason, both subreason fields and Cics_Rc. A key missing from this table makes a
   * bundle getString lookup fail with a MissingResourceException rather than returning null.
   */
  static final Object[][] contents =
  {
    {"msg0",   "CCL68nnI: Default message."},

    {"msg1",   "CCL6800I: Native OS/390 CcicsECI: ECI parameters on entry.  Thread = {0}, Call_Type = {1}, Extend_Mode = {2}, Luw_Token = {3}, Commarea_Length = {4}, Cics_Rc = {5}, Message_Qualifier = {6}."},

    {"msg2",   "CCL6801I: Native OS/390 CcicsECI: Performed parameter conversion.  Thread = {0}, parameter name = {1}, parameter value = {2}."},

    {"msg3",   "CCL6802I: Native OS/390 CcicsECI: Input commarea information.  Thread = {0}, commarea length = {1}, commarea address = {2}."},

    {"msg4",   "CCL6803I: Native OS/390 CcicsECI: Parameter information for DFHWBA1.  Thread = {0}, converter program name = {1}, server program name = {2}, data offset = {3}, commmarea length = {4}, commarea address = {5}."},

    {"msg5",   "CCL6804I: Native OS/390 CcicsECI: Returned commarea information.  Thread = {0}, commarea length = {1}, commarea address = {2}."},

    {"msg6",   "CCL6805I: Native OS/390 CcicsECI: ECI parameters on exit.  Thread = {0}, Call_Type = {1}, Extend_Mode = {2}, Luw_Token = {3}, Commarea_Length = {4}, Cics_Rc = {5}, Message_Qualifier = {6}."},

    {"msg7",   "CCL6806I: "},
    {"msg8",   "CCL6807I: "},
    {"msg9",   "CCL6808I: "},
    {"msg10",  "CCL6809I: "},

    {"msg11",  "CCL6810I: "},
    {"msg12",  "CCL6811I: "},
    {"msg13",  "CCL6812I: "},
    {"msg14",  "CCL6813I: "},

    {"msg15",  "CCL6814I: "},
    {"msg16",  "CCL6815I: "},
    {"msg17",  "CCL6816I: "},
    {"msg18",  "CCL6817I: "},

    {"msg19",  "CCL6818I: "},
    {"msg20",  "CCL6819I: "},

    {"msg21",  "CCL6820E: Native OS/390 CcicsECI: Error in GetStringPlatform function.  Return code = {0}, data area = {1}, length = {2}."},

    {"msg22",  "CCL6821E: Native OS/390 CcicsECI: Error in GetStringPlatformLength function.  Return code = {0}."},

    {"msg23",  "CCL6822E: Native OS/390 CcicsECI: EXCI function error.  Function Call = {0}, Response = {1}, Reason = {2}, Subreason field-1 = {3}, subreason field-2 = {4}, Cics_Rc = {5}."},

    {"msg24",  "CCL6823E: Native OS/390 CcicsECI: EXCI DPL_REQUEST specific error.  RESP value = {0}, RESP2 value = {1}, Abend Code = {2}, Cics_Rc = {3}."},

    {"msg25",  "CCL6824E: Native OS/390 CcicsECI: DFHWBA1 commarea allocation error.  Attempted to allocate length {0}, Cics_Rc = {1}."},

    {"msg26",  "CCL6825E: Native OS/390 CcicsECI: Unsupported call type.  Thread = {0}, Call_Type = {1}, Cics_Rc = {2}."},

    {"msg27",  "CCL6826E: Native OS/390 CcicsECI: Invalid commarea length.  Thread = {0}, Commarea_Length = {1}, Size of Commarea = {2}, Cics_Rc = {3}."},

    {"msg28",  "CCL6827E: Native OS/390 CcicsECI: Error message from CICS: {0}."},

    {"msg29",  "CCL6828I: "},
    {"msg30",  "CCL6829I: "},

    {"msg31",  "CCL6830I: "},
    {"msg32",  "CCL6831I: "},
    {"msg33",  "CCL6832I: "},

    {"msg34",  "CCL6833I: "},

    {"msg35",  "CCL6834I: "},
    {"msg36",  "CCL6835I: "},
    {"msg37",  "CCL6836I: "},

    {"msg38",  "CCL6837I: "},
    {"msg39",  "CCL6838I: "},

    {"msg40",  "CCL6839I: "},
    {"msg41",  "CCL6840I: "},
    {"msg42",  "CCL6841I: "},
    {"msg43",  "CCL6842I: "},
    {"msg44",  "CCL6843I: "},
    {"msg45",  "CCL6844I: "},
    {"msg46",  "CCL6845I: "},
    {"msg47",  "CCL6846I: "},
    {"msg48",  "CCL6847I: "},
    {"msg49",  "CCL6848I: "},

    {"msg50",  "CCL6849I: "},
    {"msg51",  "CCL6850I: Native method: Call_Type = {0}, Commarea_Length = {1}."},
    {"msg52",  "CCL6851I: "},
    {"msg53",  "CCL6852I: "},

    {"msg54",  "CCL6853I: "},
    {"msg55",  "CCL6854I: "},
    {"msg56",  "CCL6855I: "},
    {"msg57",  "CCL6856I: "},
    {"msg58",  "CCL6857I: "},
    {"msg59",  "CCL6858I: "},

    {"msg60",  "CCL6859I: "},
    {"msg61",  "CCL6860I: "},
    {"msg62",  "CCL6861I: "},
    {"msg63",  "CCL6862I: "},
    {"msg64",  "CCL6863I: "},

    {"msg65",  "CCL6864I: "},
    {"msg66",  "CCL6865I: "},
    {"msg67",  "CCL6866I: "},
    {"msg68",  "CCL6867I: "},
    {"msg69",  "CCL6868I: "},

    {"msg70",  "CCL6869E: "},

    {"msg71",  "CCL6870E: Native method: Error: {0}."},

    {"msg72",  "CCL6871E: Native method: unable to allocate storage for the ECI parameter block."},
    {"msg73",  "CCL6872E: Native method: Unknown Call_Type: {0}."},

    {"msg74",  "CCL6873E: "},

    {"msg75",  "CCL6874E: "},
    {"msg76",  "CCL6875E: "},
    {"msg77",  "CCL6876E: "},
    {"msg78",  "CCL6877E: "},

    {"msg79",  "CCL6878E: "},

    {"msg80",  "CCL6879E: "},
    {"msg81",  "CCL6880I: "},
    {"msg82",  "CCL6881I: "},
    {"msg83",  "CCL6882I: "},
    {"msg84",  "CCL6883I: "},

    {"msg85",  "CCL6884I: "},
    {"msg86",  "CCL6885I: "},
    {"msg87",  "CCL6886I: "},
    {"msg88",  "CCL6887I: "},
    {"msg89",  "CCL6888I: "},

    {"msg90",  "CCL6889I: "},
    {"msg91",  "CCL6890I: "},
    {"msg92",  "CCL6891I: "},
    {"msg93",  "CCL6892I: "},
    {"msg94",  "CCL6893I: "},

    {"msg95",  "CCL6894I: "},
    {"msg96",  "CCL6895I: "},
    {"msg97",  "CCL6896I: "},
    {"msg98",  "CCL6897I: "},
    {"msg99",  "CCL6898I: "},

    {"msg100", "CCL6899I: "}
  };

  /**
   * ListResourceBundle calls this to load its key/value lookup, so the rows returned here are the
   * whole message set this bundle can supply.
   */
  public Object[][] getContents()
  {
    // Returns the shared static array itself rather than a copy, so a caller that changes one of
    // its rows changes the message text for every later load of this bundle.
    return contents;
  }
}
