package com.syrerio.ihs.client.nls;

/** Strings for help system
  */
public class IhsHelp extends IhsTextBundle {
	/**
	 * Base name of the help property file, which getBundleName returns.
	 */
	private static final String bundleName_ = "IhsHelpX";

	private static final String COPYRIGHT =
		"Licensed Materials-Property Example Software\n5697-GEM\n(c)Example Software 1997,2001\nAll rights reserved";
	/**
	 * Filename, Encoding and Codepage are keys in the same file as the button and title texts
	 * below.
	 */
	public static final String Filename = "Filename";
	public static final String Encoding = "Encoding";
	public static final String Codepage = "Codepage";
	public static final String InitialTitle = "InitialTitle";
	public static final String Title = "Title";
	public static final String Previous = "Previous";
	public static final String Next = "Next";
	public static final String Reload = "Reload";
	public static final String Print = "Print";
	public static final String Find = "Find";
	public static final String FindNext = "FindNext";
	public static final String Loading = "Loading";
	public static final String IndexOfTasks = "IndexOfTasks";
	public static final String Index = "Index";
	

	private static IhsHelp IhsHelp_ = null;

	/** Gets IhsHelp
	  * @return IhsHelp
	  */
	public static IhsHelp get() {
		if (IhsHelp_ == null)
			IhsHelp_ = new IhsHelp();
		return IhsHelp_;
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
