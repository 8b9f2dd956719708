/*
 * Declares string keys, each equal to its own field name, and supplies one shared instance through
 * get. That instance's getBundleName reports IhsFindResourcePropX. A caller hands one of these
 * constants over as the key, and the instance supplies the bundle name those keys belong to.
 */
package com.syrerio.ihs.client.nls;

public class IhsFindResourceProp extends IhsTextBundle {
	/**
	 * Read only by getBundleName; every key in this class is tied to this one name.
	 */
	private static final String bundleName_ = "IhsFindResourcePropX";

	private static final String COPYRIGHT = "Licensed Materials-Property Example Software\n5697-GEM\n(c)Example Software 1997,2001\nAll rights reserved";
	
	/**
	 * The value equals the field name, as with each key below. DIALOG_TITLE and DIALOG_TITLE_ADV
	 * are separate keys, so each needs its own string entry.
	 */
	public static final String DIALOG_TITLE = "DIALOG_TITLE";
	public static final String DIALOG_TITLE_ADV = "DIALOG_TITLE_ADV";	
	public static final String LABEL_CAPTION = "LABEL_CAPTION";
	public static final String LABEL_CAPTION_ADV = "LABEL_CAPTION_ADV";		
	public static final String LABEL_DUP_CAPTION = "LABEL_DUP_CAPTION";	
	public static final String FIND = "FIND";	
	public static final String FIND_ALL = "FIND_ALL";	
	public static final String PREVIOUS = "PREVIOUS";	
	public static final String NEXT = "NEXT";		
	public static final String NEW_SEARCH = "NEW_SEARCH";	
	public static final String NAME_LABEL = "NAME_LABEL";	
	public static final String TYPE_LABEL = "TYPE_LABEL";	
	public static final String DATA1_LABEL = "DATA1_LABEL";	
	public static final String DATA2_LABEL = "DATA2_LABEL";	
	public static final String DATA3_LABEL = "DATA3_LABEL";	
	public static final String DATA4_LABEL = "DATA4_LABEL";	
	public static final String SEARCH_NODES = "SEARCH_NODES";	
	public static final String SEARCH_LINKS = "SEARCH_LINKS";	
	public static final String CASE_SENSITIVE = "CASE_SENSITIVE";
	public static final String SEARCH_STAT_LABEL = "SEARCH_STAT_LABEL";
	public static final String MINUTES = "MINUTES";		
	public static final String RESOURCE_COUNT = "RESOURCE_COUNT";		
	public static final String DEFAULT = "DEFAULT";		
	public static final String DIALOG_REGULAR = "DIALOG_REGULAR";		
	public static final String DIALOG_DOS = "DIALOG_DOS";		
	/**
	 * DEFAULT_MINUTES, MAX_HISTORY and the two keys ending in _DEFAULT are plain key strings like
	 * the rest; nothing in this class gives them numeric or default values.
	 */
	public static final String DEFAULT_MINUTES = "DEFAULT_MINUTES";				
	public static final String MAX_HISTORY = "MAX_HISTORY";				
	public static final String DOS_DEFAULT = "DOS_DEFAULT";				
	public static final String REGULAR_DEFAULT = "REGULAR_DEFAULT";				
	
	private static IhsFindResourceProp IhsFindResourceProp_ = null;

	/** Gets IhsFindResourceProp
	  * @return IhsFindResourceProp
	  */
	public static IhsFindResourceProp get() {
		// Builds the instance only while the field is still null, so repeated calls return the
		// same object.
		if (IhsFindResourceProp_ == null)
			IhsFindResourceProp_ = new IhsFindResourceProp();
		return IhsFindResourceProp_;
	}

	/**
	 * Returns a string describing the bundle associated with this class.
	 * 
	 * @return String the property file to get at the strings
	 */
	public String getBundleName() {
		return bundleName_;
	}
}
