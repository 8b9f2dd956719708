/*
 * Default message table for the gateway server, served through ListResourceBundle, which builds
 * its key lookup from getContents. Keys run from msg0 to msg100, plus "keys", which holds the
 * console keys that stop the gateway. Texts with {0} and {1} are patterns whose placeholders the
 * caller fills in. msg4 and msg5 carry one message split over two lines. Locale variants would be
 * subclasses named with a locale suffix, which ResourceBundle.getBundle picks before this default.
 */
package ibm.cics.jgate.server;

import java.util.ListResourceBundle;

/**
 * This class is used by the CICS Gateway for JAVA to 
 * give language specific messages to high level
 * errors in the ConnectionManager.
 * This list contains the default US English versions.
 */
public class ServerResourceBundle extends ListResourceBundle  {

    /**
     * Must stay a public static String: Version.getClassVersion finds it by the name CLASS_VERSION
     * and casts its value to String, so renaming it, hiding it or changing its type makes that
     * lookup throw.
     */
    public static String CLASS_VERSION = "1.13";   

    /* Message keys and their texts */
    final static Object[][] contents =
    new Object[][] {

      { "msg0", "CCL65XXI: Unable to find message." },

      /* CCL65xx messages used by cicsgate                       */

      { "msg1", " " },
      { "msg2", "CCL6500I: Starting the CICS Gateway for Java with default values." },
      { "msg3", "CCL6501I: Starting the CICS Gateway for Java with user specified values." },
      { "msg4", "CCL6502I: [ Initial ConnectionManagers = {0}, Maximum ConnectionManagers = {1}, " },
      { "msg5", "CCL6502I:   Initial Workers = {0}, Maximum Workers = {1}, tcp: Port = {2} ]" },
      { "msg6", "CCL6503I: Starting with tracing messages on." },
      { "msg7", "CCL6504I: Starting with debugging messages on." },
      { "msg8", "CCL6505I: Successfully created the initial ConnectionManager and Worker threads." },
      { "msg9", "CCL6506I: Client connected. [{0}] - {1}" },
      { "msg10", "CCL6507I: Client disconnected. [{0}] - {1}" },
      { "keys","Q-" }, /* note these are keyboard keys used to stop the Gateway - not NLV */
      { "msg11", "CCL6508I: Type Q or - to stop the CICS Gateway for Java." },
      { "msg12", "CCL6509I: The CICS Gateway for Java is stopping." },
      { "msg13", "CCL6510I: TCP/IP hostnames will not be shown." },
      { "msg14", "CCL6511I: ThreadManager created {0} {1}(s)." },
      { "msg15", "CCL6512I: Waiting to receive a request." },
      { "msg16", "CCL6513I: About to receive remainder of a request." },
      { "msg17", "CCL6514I: Accepting work request. [{0}] {1}" },
      { "msg18", "CCL6515I: Finished work request. [{0}]" },
      { "msg19", "CCL6516W: Outstanding work in progress. [{0}] [{1}]" },
      { "msg20", "CCL6517I: All outstanding work has been finished. [{0}]" },
      { "msg21", "CCL6518W: Unfinished extended requests were in progress. [{0}] [{1}]" },
      { "msg22", "CCL6519I: Attempts have been made to clean up all unfinished extended requests." },
      { "msg23", "CCL6520I: This is the first request of an extended request sequence. [{0}]" },
      { "msg24", "CCL6521I: This request is part of an extended request sequence. [{0}]" },
      { "msg25", "CCL6522I: This is the final request of an extended request sequence. [{0}]" },
      { "msg26", "CCL6523I: About to execute work request. [{0}]" },
      { "msg27", "CCL6524I: Successfully started handler for the {0}: protocol." },
      { "msg28", "CCL6525W: Unable to start handler for the {0}: protocol. [{1}]" },
      { "msg29", "CCL6526I: Parameters passed to {0}: protocol handler = {1}." },
      { "msg30", "CCL6527I: Using {0} class to provide security to {1}." },
      { "msg31", "CCL6528W: Outstanding work still in progress. [{0}] [{1}]" },
      { "msg32", "CCL6529W: Unable to send reply to client. [{0}]" },
      { "msg33", "CCL6530I: Disconnecting idle client. [{0}] - {1}" },
      { "msg34", "CCL6531W: Unable to disconnect idle client - work still in progress. [{0}] - {1}" },
      { "msg35", "CCL6532I: Disconnecting non-reponsive client. [{0}] - {1}" },
      { "msg36", "CCL6533W: Unable to read the Gateway.properties file. [{0}]" },

      /* spare slots */
      { "msg37", "CCL6534I: " },
      { "msg38", "CCL6535I: " },
      { "msg39", "CCL6536I: " },
      { "msg40", "CCL6537I: " },
      { "msg41", "CCL6538I: " },
      { "msg42", "CCL6539I: " },
      { "msg43", "CCL6540I: " },
      { "msg44", "CCL6541I: " },
      { "msg45", "CCL6542I: " },
      { "msg46", "CCL6543I: " },
      { "msg47", "CCL6544I: " },
      { "msg48", "CCL6545I: " },
      { "msg49", "CCL6546I: " },
      { "msg50", "CCL6547I: " },
      { "msg51", "CCL6548I: " },
      { "msg52", "CCL6549I: " },
      { "msg53", "CCL6550E: Unable to listen on requested port." },
      { "msg54", "CCL6551E: Unable to create requested ConnectionManager and Worker threads." },
      { "msg55", "CCL6552E: Error whilst accepting a connection from {0}. Connection closed. [{1}]" },
      { "msg56", "CCL6553E: Error reading request. [{0}]" },
      { "msg57", "CCL6554E: Error in native method. [{0}]" },
      { "msg58", "CCL6555E: Error writing reply. [{0}]" },
      { "msg59", "CCL6556E: Error copying request on local Gateway. [{0}]" },
      { "msg60", "CCL6557E: Error whilst executing request. [{0}]" },
      { "msg61", "CCL6558E: No protocol handlers started successfully." },
      { "msg62", "CCL6559E: Unexpected exception occurred. [{0}]" },
      { "msg63", "CCL6560E: Unable to accept request of type {0}. [{1}]" },
      { "msg64", "CCL6561E: Unable to use {0} class to provide security to {1}." },
      { "msg65", "CCL6562E: Connection to {0} rejected due to insufficient ConnectionManagers." },
      { "msg66", "CCL6563E: {0} protocol handler exited unexpectedly. [{1}]" },

      /* spare slots to 80 */
      { "msg67", "CCL6564E: " },
      { "msg68", "CCL6565E: " },
      { "msg69", "CCL6566E: " },
      { "msg70", "CCL6567E: " },
      { "msg71", "CCL6568E: " },
      { "msg72", "CCL6569E: " },
      { "msg73", "CCL6570E: " },
      { "msg74", "CCL6571E: " },
      { "msg75", "CCL6572E: " },
      { "msg76", "CCL6573E: " },
      { "msg77", "CCL6574E: " },
      { "msg78", "CCL6575E: " },
      { "msg79", "CCL6576E: " },
      { "msg80", "CCL6577E: " },

      /* This is like stdout, so it is NLV */
      { "msg81", "CICS Gateway for Java, Version 2.0.1, 83H8525." },
      { "msg82", "(C) Copyright IBM Corporation 1997. All rights reserved." },
      { "msg83", "CCL6580I: This command starts the CICS Gateway for Java." },
      { "msg84", "CCL6581I: The following command line options can be specified." },
      { "msg85", "CCL6582I:   -port=<port_number>   - TCP/IP port number for the tcp: protocol" },
      { "msg86", "CCL6583I:   -initconnect=<number> - Initial number of ConnectionManager threads" },
      { "msg87", "CCL6584I:   -maxconnect=<number>  - Maximum number of ConnectionManager threads" },
      { "msg88", "CCL6585I:   -initworker=<number>  - Initial number of Worker threads" },
      { "msg89", "CCL6586I:   -maxworker=<number>   - Maximum number of Worker threads" },
      { "msg90", "CCL6587I:   -trace                - Enable extra tracing messages" },
      { "msg91", "CCL6588I:   -time                 - Enable timing information in messages" },
      { "msg92", "CCL6589I:   -noinput              - Disable reading of input from the console" },
      { "msg93", "CCL6590I:   -nonames              - Do not display TCP/IP hostnames" },
      { "msg94", "CCL6591I: If no command line options are given then the values found in the" },
      { "msg95", "CCL6592I: Gateway.properties file will be used. If a particular value is not" },
      { "msg96", "CCL6593I: specified in the Gateway.properties file, then a default value will" },
      { "msg97", "CCL6594I: be used." },
      { "msg98", "CCL6595I: " },
      { "msg99", "CCL6596I: " },
      { "msg100", "CCL6597I: " }

    };
    
    /**
     * Returns the shared array itself, not a copy. ListResourceBundle reads it on first lookup and
     * puts each row into its map in order, so a repeated key keeps the later text. A null key or
     * value makes that load throw NullPointerException, and edits to the array after the first
     * lookup are not seen.
     */
    public Object[][] getContents() {
        return contents;
    }
    
}
