/*
 * Supplies English message templates for parser errors, keyed by short codes grouped by area;
 * ListResourceBundle reads the pairs through getContents, and {0}-style placeholders are
 * MessageFormat arguments, where doubled single quotes print one quote.
 */
package com.ibm.xml.nano;

import java.util.ListResourceBundle;

public class
NanoParserResources
    extends ListResourceBundle {

    /**
     * Each row is a key followed by its template, and keys must be unique within the bundle.
     */
    private static final String[][] CONTENTS = {

	// - 1xx - / Parser - 1xx
	{ "IO1", "Unable to open source URI (\"{0}\")." },

	// - 2xx - / UTF-8 - 2xx
	{ "UTF1", "End of stream before byte {0} of {1}-byte" +
		  " UTF-8 encoding." },
	{ "UTF2", "Invalid byte {0} of {1}-byte UTF-8 encoding" +
		  " (0x{2})." },

	// - 3xx - / State Machine - 3xx
	{ "SM1", "Invalid state ({0})." },
	{ "SM2", "Invalid character." +
		  " Expected ''{0}'' but found ''{1}''." },

	// - 4xx - / Well-Formed - 4xx
	{ "WF1", "Unbalanced elements." +
		  " Expected \"{0}\" but found \"{1}\"." },
	{ "WF2", "Undeclared entity ({0})." },
	{ "WF3", "Document can only contain one root element." },
	{ "WF4", "Comment must not contain \"--\"." },
	{ "WF5", "Unexpected end of file." },

	// - 5xx - / Unsupported Features - 5xx
	{ "UN1", "Feature not supported." },
    };

    protected Object[][]
    getContents()
    {
	// Hands back the shared static array itself rather than a copy.
	return CONTENTS;
    }
}
