package com.syrerio.ihs.client.nls;

/** Define string variables tied to strings in the property file.
  * These variables are used to indicate which string in the property file
  * to use when displaying text in the UI.
  */
  public class IhsLegend extends IhsTextBundle {
	/**
	 * Base name of the legend property file, which getBundleName returns unchanged.
	 */
	private static final String bundleName_ = "IhsLegendX";

	private static final String COPYRIGHT = "Licensed Materials-Property Example Software\n5697-GEM\n(c)Example Software 1997,2001\nAll rights reserved";

	/**
	 * Each value is the key in the property file, and the Java name is only the handle.
	 */
	public static final String LegendTitle       		 = "LegendTitle";
	public static final String DescriptionButton         = "DescriptionButton";
	public static final String Abbreviation              = "Abbreviation";
	public static final String FlaggedOnView             = "FlaggedOnView";
	public static final String OnView                    = "OnView";
	public static final String Color                     = "Color";
	public static final String ResourceType              = "ResourceType";
	public static final String Symbol                    = "Symbol";
	public static final String Icon                      = "Icon";
	public static final String IconFilename              = "IconFilename";
	public static final String HelpFilename              = "HelpFilename";
	public static final String InstanceName              = "InstanceName";
	public static final String Flags                     = "Flags";	
	/**
	 * Loading has the same key text as IhsHelp.Loading but is read from this class's file, so the
	 * two texts are set separately.
	 */
	public static final String Loading                   = "Loading";
	public static final String CountResourceTypes        = "CountResourceTypes";


	private static IhsLegend IhsLegend_ = null;

	/** Gets IhsLegend
	  * @return IhsLegend
	  */
	public static IhsLegend get() {
		if (IhsLegend_ == null)
			IhsLegend_ = new IhsLegend();
		return IhsLegend_;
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
