package ibm.nways.nhm.eui;

import java.io.File;
import java.io.Serializable;

/**
 * This is a simple filter class which is used to limit the files which
 * are listed to those of a given type.
 *
 * @see MyFilenameFilter
 * @see Serializable
 */
public class HtmlFilenameFilter
		implements MyFilenameFilter, Serializable {
	
	/**
	 * Accepts names ending in ".html".
	 *
	 * @param dir  Directory of the file
	 * @param name Name of the file
	 * @return     Whether the file is accepted
	 */
	public boolean accept( File dir, String name ) {
		// Case sensitive and exact, so names ending ".htm" or ".HTML" are rejected.
		return( name.endsWith( ".html" ) );
	}
	
	/**
	 * Gets the extensionLength attribute of the HtmlFilenameFilter object
	 *
	 * @return The extensionLength value
	 */
	public int getExtensionLength( ) {
		// Equals the length of ".html", so the list shows "index.html" as "index".
		return 5;
	}
}
