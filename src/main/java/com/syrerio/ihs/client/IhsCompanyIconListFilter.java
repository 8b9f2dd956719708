package com.syrerio.ihs.client;

import com.syrerio.ihs.client.download.Ihs_SFM_UniversalFilter;

import java.io.File;
import java.io.FilenameFilter;

/**
 * This class is responsible for defining all of the desired filter characteristics
 * to filter our specific files in a directory. If a file passed to it is acceptable 
 * by the filter definition it will return a true to the caller. If it does not pass
 * the filter critera, false is returned.
 * <p>
 * Delegates the basic check to Ihs_SFM_UniversalFilter
 * <p>
 * @see Ihs_SFM_UniversalFilter
 */
class IhsCompanyIconListFilter implements FilenameFilter {	
	/**
	 * The accept method determines whether this file passed
	 * in to identified as being one that the file allows to
	 * be accepted or denied.
	 */
	public final boolean accept(File aDirectory, String aFileName) {
		// Accepts what Ihs_SFM_UniversalFilter accepts, minus the exact name tconsole.xpm and any
		// name containing "_animation". For example, "x_animation.gif" is rejected. The directory
		// may be null; it is only passed through.
		return
			(universal_.accept(aDirectory, aFileName)
				&& !(aFileName.equals(DESKTOP_BITMAP))
				&& !(aFileName.indexOf(ANIMATED_ICON) != -1));
	}

	// ** PROPERTIES **
	private static final String COPYRIGHT =
		"Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
	private static final String ANIMATED_ICON = "_animation";
	private static final String DESKTOP_BITMAP = "tconsole.xpm";

	private Ihs_SFM_UniversalFilter universal_ = new Ihs_SFM_UniversalFilter();

}
