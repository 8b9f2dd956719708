/*
 * Provides the Gateway client message texts to Java's standard resource-bundle lookup.
 * ListResourceBundle calls getContents, reads each row as a key and its text, and answers
 * getString or getObject by key. Keys run from msg0 to msg100 with msg56 absent, and each text
 * starts with a CCL66 number and a severity letter. The numbers match the key up to msg55
 * (CCL6655E). From msg57 on they are one lower, so msg57 is CCL6656E and msg100 is CCL6699I. The
 * wording is concentrated in msg1, msg2 and the error block from msg50 to msg72.
 */
package ibm.cics.jgate.client;

import java.util.ListResourceBundle;

/**
 * As a ListResourceBundle it can be loaded with ResourceBundle.getBundle using this class name.
 * For a key it does not hold, such as msg56, getString looks in any parent bundle and otherwise
 * throws MissingResourceException.
 */
public class ClientResourceBundle extends ListResourceBundle {
    /**
     * Version tag, public, static and not final; it carries the same "1.11" as the other two
     * bundles.
     */
    public static String CLASS_VERSION = "1.11";

    /**
     * Contents of the resource bundle.
     */
    static final Object[][] contents =
        {{"msg0", "CCL66XXI: Unable to find message."},
            {"msg1", "CCL6601I: Request specific trace: {0}."},
            {"msg2", "CCL6602I: GatewayRequest type = {0}, "
                + "flow version = {1}, "
                + "flow type = {2}, "
                + "Gateway return code = {3}, "
                + "length of data following the header = {4}."},
            {"msg3", "CCL6603I:"},

            {"msg4", "CCL6604I: "},
            {"msg5", "CCL6605I: "},
            {"msg6", "CCL6606I: "},
            {"msg7", "CCL6607I: "},
            {"msg8", "CCL6608I: "},
            {"msg9", "CCL6609I: "},
            {"msg10", "CCL6610I: "},

            {"msg11", "CCL6611I: "},
            {"msg12", "CCL6612I: "},
            {"msg13", "CCL6613I: "},
            {"msg14", "CCL6614I: "},
            {"msg15", "CCL6615I: "},

            {"msg16", "CCL6616I: "},
            {"msg17", "CCL6617I: "},
            {"msg18", "CCL6618I: "},
            {"msg19", "CCL6619I: "},
            {"msg20", "CCL6620I: "},
            {"msg21", "CCL6621I: "},
            {"msg22", "CCL6622I: "},
            {"msg23", "CCL6623I: "},
            {"msg24", "CCL6624I: "},

            {"msg25", "CCL6625I: "},
            {"msg26", "CCL6626I: "},

            {"msg27", "CCL6627I: "},
            {"msg28", "CCL6628I: "},
            {"msg29", "CCL6629I: "},
            {"msg30", "CCL6630I: "},
            {"msg31", "CCL6631I: "},
            {"msg32", "CCL6632I: "},


            {"msg33", "CCL6633I: "},
            {"msg34", "CCL6634I: "},
            {"msg35", "CCL6635I: "},
            {"msg36", "CCL6636I: "},
            {"msg37", "CCL6637I: "},
            {"msg38", "CCL6638I: "},
            {"msg39", "CCL6639I: "},
            {"msg40", "CCL6640I: "},
            {"msg41", "CCL6641I: "},
            {"msg42", "CCL6642I: "},
            {"msg43", "CCL6643I: "},
            {"msg44", "CCL6644I: "},
            {"msg45", "CCL6645I: "},
            {"msg46", "CCL6646I: "},

            {"msg47", "CCL6647I: "},
            {"msg48", "CCL6648I: "},
            {"msg49", "CCL6649I: "},

            // Gateway connection errors
            {"msg50", "CCL6650E: Unable to connect to the Gateway."},

            {"msg51",
                "CCL6651E: Unable to connect to the Gateway. [address = {0}, port = {1}] [{2}]"},
            {"msg52",
                "CCL6652E: Unable to start the Gateway listener."},
            {"msg53", "CCL6653E: Unable to flow request to the Gateway; "
                + "this JavaGateway instance has been closed."},
            {"msg54", "CCL6654E: Error occurred whilst closing the Gateway. [{0}]"},
            {"msg55", "CCL6655E: Error reading reply. [{0}]"},
            // there is no msg56 entry
            {"msg57", "CCL6656E: Flow did not contain the correct eyecatcher."
                + " Fatal Error."},
            {"msg58", "CCL6657E: Invalid CICS Gateway for Java address specified."},
            {"msg59", "CCL6658E: Local Gateway support has been terminated."},

            {"msg60", "CCL6659E: In use Local Gateways currently exist."},

            {"msg61", "CCL6660E: Error copying reply. [{0}]"},

            {"msg62", "CCL6661E: Cannot change JavaGateway properties "
                + "when the JavaGateway instance is open."},

            {"msg63", "CCL6662E: This JavaGateway instance is already open."},

            {"msg64", "CCL6663E: Cannot open a JavaGateway instance "
                + "when no protocol has been specified."},

            {"msg65", "CCL6664E: Unable to load relevant class "
                + "to support the {0} protocol"},

            {"msg66", "CCL6665E: This JavaGateway instance has been closed."},

            {"msg67", "CCL6666E: Unable to flow request to the Gateway. [{0}]"},
            {"msg68", "CCL6667E: Error writing request. [{0}]"},
            {"msg69", "CCL6668E: Initial handshake flow failed. [{0}]"},
            {"msg70", "CCL6669E: Cannot open JavaGateway. "
                + "Must specify both client-side and server-side security classes."},
            {"msg71", "CCL6670E: Exception occurred in the Gateway. [{0}]"},
            {"msg72", "CCL6671E: This JavaGateway instance has yet to be opened."},
            {"msg73", "CCL6672E: "},
            {"msg74", "CCL6673I: "},
            {"msg75", "CCL6674I: "},
            {"msg76", "CCL6675I: "},
            {"msg77", "CCL6676I: "},
            {"msg78", "CCL6677I: "},

            {"msg79", "CCL6678I: "},
            {"msg80", "CCL6679I: "},

            {"msg81", "CCL6680I: "},
            {"msg82", "CCL6681I: "},
            {"msg83", "CCL6682I: "},


            {"msg84", "CCL6683I: "},
            {"msg85", "CCL6684I: "},
            {"msg86", "CCL6685I: "},
            {"msg87", "CCL6686I: "},
            {"msg88", "CCL6687I: "},


            {"msg89", "CCL6688I: "},
            {"msg90", "CCL6689I: "},
            {"msg91", "CCL6690I: "},
            {"msg92", "CCL6691I: "},

            {"msg93", "CCL6692I: "},
            {"msg94", "CCL6693I: "},
            {"msg95", "CCL6694I: "},
            {"msg96", "CCL6695I: "},
            {"msg97", "CCL6696I: "},

            {"msg98", "CCL6697I: "},

            {"msg99", "CCL6698I: "},

            {"msg100", "CCL6699I:"}};

    /**
     * ListResourceBundle calls this when it first looks up a key or lists its keys, and builds its
     * own key map from the rows. A change to the array made after that first use is therefore not
     * seen through getString on the same bundle instance.
     */
    public Object[][] getContents() {
        // Returns the shared static array, not a copy, so every instance of this class reads the
        // same rows.
        return contents;
    }
}
