/*
 * Defines the message keys for command-line dialogs and gives callers one shared bundle object to
 * use them with. Unlike the sibling bundles, the keys are declared before get() and
 * getBundleName(). get() builds one instance lazily and returns it afterwards. Each key string
 * matches its field name.
 */
package com.syrerio.ihs.client.nls;

public class IhsCommandLineProp extends IhsTextBundle
{
	private final static String COPYRIGHT =
			"Licensed Materials-Property Example Vendor\n" +
			"5697-GEM\n" +
			"(c)Example Vendor 1997,2001\n" +
			"All rights reserved";

	/**
	 * Fixed value that getBundleName() returns for this bundle.
	 */
	private static final String bundleName_ = "IhsCommandLinePropX";

	// Keys vs. Values
	public static final String SP_DIALOG_TITLE       = "SP_DIALOG_TITLE";
	public static final String NV_DIALOG_TITLE       = "NV_DIALOG_TITLE";
	public static final String SP_LABEL_CAPTION      = "SP_LABEL_CAPTION";
	public static final String NV_LABEL_CAPTION      = "NV_LABEL_CAPTION";
	public static final String NVDOMAIN_CAPTION      = "NVDOMAIN_CAPTION";
	public static final String SEND_BUTTON           = "SEND_BUTTON";
	public static final String SENDCLOSE_BUTTON      = "SENDCLOSE_BUTTON";
	/**
	 * RESNAME_CAPTION is the one key in this list without an underscore between its words and its
	 * role suffix.
	 */
	public static final String RESNAME_CAPTION		= "RESNAME_CAPTION";

	//-----------------------------------------------------
	// PUBLIC STATIC METHODS
	//-----------------------------------------------------

	public static IhsCommandLineProp get()
	{
		// The static field is null until this first call creates the instance; every later call
		// reuses it.
		if (IhsCommandLineProp_ == null)
			IhsCommandLineProp_ = new IhsCommandLineProp();
		return IhsCommandLineProp_;
	}

	//-----------------------------------------------------
	// PUBLIC METHODS
	//-----------------------------------------------------

	/**
	 * Returns the base name of the message file of this bundle.
	 */
	public String getBundleName()
	{
		return bundleName_;
	}

	//-----------------------------------------------------
	// PRIVATE STATIC
	//-----------------------------------------------------

	private static IhsCommandLineProp IhsCommandLineProp_ = null;

}
