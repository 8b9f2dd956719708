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
public class GifFilenameFilter
		implements MyFilenameFilter, Serializable {
	
	/**
	 * Accepts names ending in ".gif".
	 *
	 * @param dir  Directory of the file
	 * @param name Name of the file
	 * @return     Whether the file is accepted
	 */
	public boolean accept( File dir, String name ) {
		// Only the name is tested and dir is ignored. The match is case sensitive, so "a.GIF" is
		// rejected.
		return( name.endsWith( ".gif" ) );
	}
	
	/**
	 * Gets the extensionLength attribute of the GifFilenameFilter object
	 *
	 * @return The extensionLength value
	 */
	public int getExtensionLength( ) {
		return 4;
	}
}
