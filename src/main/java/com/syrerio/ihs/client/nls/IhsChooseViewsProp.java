/*
 * Defines the message keys for a dialog that chooses views, and gives callers one shared bundle
 * object to use them with. get() makes the instance on its first call and returns that same object
 * afterwards. getBundleName() reports the fixed base name of this bundle's message file. Each
 * key's string matches its field name, so the string, not the identifier, is what must agree with
 * the message file.
 */
package com.syrerio.ihs.client.nls;

public class IhsChooseViewsProp extends IhsTextBundle
{
	private final static String COPYRIGHT =
			"Licensed Materials-Property Example Vendor\n" +
			"5697-GEM\n" +
			"(c)Example Vendor 1997,2001\n" +
			"All rights reserved";

	/**
	 * Returned unchanged by getBundleName(); the trailing X keeps it distinct from the class name.
	 */
	private static final String bundleName_ = "IhsChooseViewsPropX";


	//-----------------------------------------------------
	// PUBLIC STATIC METHODS
	//-----------------------------------------------------

	public static IhsChooseViewsProp get()
	{
		// The cached field starts null, so only the first call constructs; later calls return the
		// object built then.
		if (IhsChooseViewsProp_ == null)
			IhsChooseViewsProp_ = new IhsChooseViewsProp();
		return IhsChooseViewsProp_;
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

	private static IhsChooseViewsProp IhsChooseViewsProp_ = null;

	//-----------------------------------------------------
	//      Strings (Keys vs. Values) in this bundle
	//-----------------------------------------------------

	public static final String ChooseViewsDialogTitle = "ChooseViewsDialogTitle";

	public static final String ChooseViewsInLibmoList = "ChooseViewsInLibmoList";

	public static final String DISTINCT_VIEW_NAME     = "DISTINCT_VIEW_NAME";
	/**
	 * The desktop keys come as low- and high-resolution pairs, each with a height and a width key.
	 */
	public static final String LOW_RES_DESKTOP_HEIGHT = "LOW_RES_DESKTOP_HEIGHT";
	public static final String LOW_RES_DESKTOP_WIDTH  = "LOW_RES_DESKTOP_WIDTH";
	public static final String HIGH_RES_DESKTOP_HEIGHT= "HIGH_RES_DESKTOP_HEIGHT";
	public static final String HIGH_RES_DESKTOP_WIDTH = "HIGH_RES_DESKTOP_WIDTH";

} // IhsChooseViewsProp
