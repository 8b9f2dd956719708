/*
 * A ListResourceBundle that serves the client's message templates from one static table. Each key
 * is "msg" followed by a number from 0 to 100, and its value is a message code plus text, where
 * {0} and {1} mark places for values supplied by whoever formats the message. CicsCpRequest loads
 * this bundle by its class name through ResourceWrapper.getBundle and holds it as its default
 * bundle for error messages. Some entries hold only a code with empty text. In "msg100" the
 * placeholder {1} comes before {0} in the sentence, so placeholders are matched by number, not by
 * where they appear.
 */
package ibm.cics.jgate.client;

import java.util.ListResourceBundle;

/**
 * Internal class only. Contains messages for use by the Gateway client
 * classes.
 */

public class CicsResourceBundle extends ListResourceBundle
{

   /** Class version */
   static public String CLASS_VERSION = "1.11";

   /** Messages */
   final static Object[][] contents = {
     { "msg0", "CCL67nnI: Default message." },
     { "msg1", "CCL6700I: CICS Request: Operating system is {0}." },
     { "msg2", "CCL6701I: CICS Request: Java Version is {0}." },
     { "msg3", "CCL6702I: CICS Request: Successfully loaded native library." },
     { "msg4", "CCL6703I: CICS Request: Load of native library failed {0}." },
     { "msg5", "CCL6704I: BMS Map Converter" },
     { "msg6", "CCL6705I: " },
     { "msg7", "CCL6706I: Classes will be created in package {0}." },
     { "msg8", "CCL6707I: ScreenHandler beans will be generated." },
     { "msg9", "CCL6708I: Use this command to generate Map classes from BMS Map files." },
     { "msg10", "CCL6709I: Arguments: <-p packagename > bmsfile1 bmsfile2 .." },
     { "msg11", "CCL6710I: Processing file {0} ..." },
     { "msg12", "CCL6711I: CICS Request: Java default codepage is {0}." },
     { "msg13", "CCL6712I: CICS Request: obtained ResourceBundle {0}." },
     { "msg14", "CCL6713I: " },
     { "msg15", "CCL6714I: CICS Request: Cics_Rc {0} not recognised." },
     { "msg16", "CCL6715I: " },
     { "msg17", "CCL6716E: CICS Request: Error in initialization. [{0}]" },
     { "msg18", "CCL6717E: CICS Request: An attempt to convert from a C byte array to a Java String failed. The codepage specified for the conversion was {0}." },
     { "msg19", "CCL6718E: CICS Request: Error. [{0}]" },
     { "msg20", "CCL6719E: CICS Request: Java default character encoding not obtained. [{0}]" },
    // begin eci entries
     { "msg21", "CCL6720I: ECIRequest: Call_Type = {0}, Server = {1}, Program = {2}, Transid = {3}, Extend_Mode = {4}, Luw_Token = {5}, Message_Qualifier = {6}, Callbackable = {7}." },
     { "msg22", "CCL6721I: ECIRequest: Call_Type = {0}, Cics_Rc = {1}, Abend_Code = {2}, Luw_Token = {3}, Message_Qualifier = {4}." },
     { "msg23", "CCL6722I: ECIRequest: Call_Type = {0}, Cics_Rc = {1}, ConnectionType = {2}, CicsClientStatus = {3}, CicsServerStatus = {4}, Luw_Token = {5}, Message_Qualifier = {6}." },
     { "msg24", "CCL6723I: ECIRequest: Call_Type = CICS_EciListSystems, maxNumServers = {0}." },
     { "msg25", "CCL6724I: ECIRequest: Call_Type = CICS_EciListSystems, Cics_Rc = {0}, numServersKnown = {1}, numServersReturned = {2}." },
     { "msg26", "CCL6725I: ECIRequest: Call_Type = CICS_EciListSystems, Cics_Rc = {0}, numServersKnown = {1}." },
     { "msg27", "CCL6726I: ECIRequest: ECI_BACKOUT request, Cics_Rc = {0}, Luw_Token = {1}." },
     { "msg28", "CCL6727I: ECIRequest: Commarea_Length = {0}." },
     { "msg29", "CCL6728I: ECIRequest: Commarea outbound length = {0}." },
     { "msg30", "CCL6729I: ECIRequest: Commarea inbound length = {0}." },
     { "msg31", "CCL6730I: ECIRequest: Commarea_Length limited to length of Commarea." },
     { "msg32", "CCL6731W: ECIRequest: This call type may return a reply intended for another Java client." },
     { "msg33", "CCL6732I: ECIRequest: The array containing the status bytes is null. The ConnectionType, CicsServerStatus and CicsClientStatus will be set to their defaults." },
     { "msg34", "CCL6733W: ECIRequest: The Commarea outbound length is greater than Commarea_Length." },
     { "msg35", "CCL6734W: ECIRequest: The Commarea inbound length is greater than Commarea_Length. " },
     { "msg36", "CCL6735I: ECIRequest: Call_Type = {0}, Server = {1}, Extend_Mode = ECI_STATE_IMMEDIATE." },
     { "msg37", "CCL6736I: " },
     { "msg38", "CCL6737I: " },
     { "msg39", "CCL6738I: " },
     { "msg40", "CCL6739I: " },
     { "msg41", "CCL6740I: " },
     { "msg42", "CCL6741I: " },
     { "msg43", "CCL6742I: " },
     { "msg44", "CCL6743I: " },
     { "msg45", "CCL6744I: " },
     { "msg46", "CCL6745I: " },
     { "msg47", "CCL6746I: " },
     { "msg48", "CCL6747I: " },
     { "msg49", "CCL6748I: " },
     { "msg50", "CCL6749I: " },
     { "msg51", "CCL6750I: EPIRequest: Call_Type = {0}." },
     { "msg52", "CCL6751I: EPIRequest: termIndex = {0}." },
     { "msg53", "CCL6752I: EPIRequest: event = {0}." },
     { "msg54", "CCL6753I: EPIRequest: Server = {0}, netName = {1}, deviceType = {2}." },
     { "msg55", "CCL6754I: EPIRequest: Transid = {0}." },
     { "msg56", "CCL6755I: EPIRequest: size field limited to data.length." },
     { "msg57", "CCL6756I: EPIRequest: Call_Type = {0}, Cics_Rc = {1}." },
     { "msg58", "CCL6757I: EPIRequest: size = {0}." },
     { "msg59", "CCL6758I: EPIRequest: Cics_Rc = {0}." },
     { "msg60", "CCL6759I: EPIRequest: maxNumServers = {0}." },
     { "msg61", "CCL6760I: EPIRequest: numServersKnown = {0}." },
     { "msg62", "CCL6761I: EPIRequest: numServersKnown = {0}, numServersReturned = {1}." },
     { "msg63", "CCL6762W: termIndex: 0xFFFF is invalid for calls that are not to a local Gateway." },
     { "msg64", "CCL6763I: " },
     { "msg65", "CCL6764I: " },
     { "msg66", "CCL6765I: " },
     { "msg67", "CCL6766I: " },
     { "msg68", "CCL6767I: " },
     { "msg69", "CCL6768I: " },
     { "msg70", "CCL6769I: " },
     { "msg71", "CCL6770E: ECIRequest: Invalid Call_Type." },
     { "msg72", "CCL6771E: ECIRequest: Commarea outbound length is negative." },
     { "msg73", "CCL6772E: ECIRequest: eci_timeout value is negative." },
     { "msg74", "CCL6773E: " },
     { "msg75", "CCL6774E: " },
     { "msg76", "CCL6775E: " },
     { "msg77", "CCL6776E: CicsCpRequest: Unable to convert the CICS code page to a Java Encoding. [{0}] " },
     { "msg78", "CCL6777E: " },
     { "msg79", "CCL6778E: " },
     { "msg80", "CCL6779E: " },
     { "msg81", "CCL6780E: EPIRequest: Invalid Call_Type." },
     { "msg82", "CCL6781E: EPIRequest: Invalid event." },
     { "msg83", "CCL6782E: EPIRequest: Invalid termIndex: 0xFFFF." },
     { "msg84", "CCL6783E: EPIRequest: termIndex {0} does not exist." },
     { "msg85", "CCL6784E: EPIRequest: termIndex {0} belongs to another connection." },
     { "msg86", "CCL6785E: EPIRequest: EPI Initialization failed. [{0}]" },
     { "msg87", "CCL6786E: " },
     { "msg88", "CCL6787E: " },
     { "msg89", "CCL6788E: " },
     { "msg90", "CCL6789E: An exception has occurred: {0}" },
     { "msg91", "CCL6790E: Too much data received from CICS." },
     { "msg92", "CCL6791E: Internal error - terminal state invalid." },
     { "msg93", "CCL6792I: Null transaction ID parameter passed to Terminal.send." },
     { "msg94", "CCL6793E: The terminal is in the wrong state for the requested action." },
     { "msg95", "CCL6794E: Cursor could not be set to row {0}, column {1} - out of range." },
     { "msg96", "CCL6795E: Unsupported datastream received from CICS - command is {0}." },
     { "msg97", "CCL6796E: " },
     { "msg98", "CCL6797E: " },
     { "msg99", "CCL6798E: Unknown attribute type {0}." },
     { "msg100", "CCL6799I: Return code {1} from {0} call." }
   };

   /**
    * Constructor
    */
   public CicsResourceBundle() 
   {
   }

   /**
    * Gets class data.
    */
   public Object[][] getContents() 
   {
      // ListResourceBundle calls this to build its key lookup, so each row must be a two-element
      // pair of a String key and a non-null value, or the lookup fails with an exception. The
      // shared static array is returned itself, not a copy, so an edit to a row here changes what
      // the bundle serves. A new message needs a new "msgN" row, because nothing else in this
      // class adds keys.
      return contents;
   }
} // end of class CicsResourceBundle
