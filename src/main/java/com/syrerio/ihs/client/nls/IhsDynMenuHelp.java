/*
 * Defines the header and footer keys for menu and popup help text, and gives callers one shared
 * bundle object to use them with. get() creates the instance lazily and reuses it. getBundleName()
 * returns the fixed base name. Each key string matches its field name.
 */
package com.syrerio.ihs.client.nls;

public class IhsDynMenuHelp extends IhsTextBundle
{
	private final static String COPYRIGHT =
			"Licensed Materials-Property Example Vendor\n" +
			"5697-GEM\n" +
			"(c)Example Vendor 1997,2001\n" +
			"All rights reserved";

	/**
	 * Constant base name that getBundleName() hands back.
	 */
	private static final String bundleName_ = "IhsDynMenuHelpX";


	//-----------------------------------------------------
	// PUBLIC STATIC METHODS
	//-----------------------------------------------------

	public static IhsDynMenuHelp get()
	{
		// Only the first call constructs; later calls return the same object.
		if (IhsDynMenuHelp_ == null)
			IhsDynMenuHelp_ = new IhsDynMenuHelp();
		return IhsDynMenuHelp_;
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

	private static IhsDynMenuHelp IhsDynMenuHelp_ = null;

	//-----------------------------------------------------
	//      Strings (Keys vs. Values) in this bundle
	//-----------------------------------------------------

	public final static String	MenusHelpHeader	 = "MenusHelpHeader";

	public final static String	MenusHelpFooter	 = "MenusHelpFooter";

	/**
	 * The popup keys mirror the menu pair above, with one header key and one footer key.
	 */
	public final static String	PopupHelpHeader	 = "PopupHelpHeader";

	public final static String	PopupHelpFooter	 = "PopupHelpFooter";

} // IhsDynMenuHelp
