/*
 * Defines the message keys for export and import progress panels, and gives callers one shared
 * bundle object to use them with. get() builds that instance lazily and reuses it. getBundleName()
 * returns the fixed base name. Each key string matches its field name.
 */
package com.syrerio.ihs.client.nls;

public class IhsDemo extends IhsTextBundle
{
	private final static String COPYRIGHT =
			"Licensed Materials-Property Example Vendor\n" +
			"5697-GEM\n" +
			"(c)Example Vendor 1997,2001\n" +
			"All rights reserved";

	/**
	 * Fixed value that getBundleName() returns.
	 */
	private static final String bundleName_ = "IhsDemoX";


	//-----------------------------------------------------
	// PUBLIC STATIC METHODS
	//-----------------------------------------------------

	public static IhsDemo get()
	{
		// Null until the first call, which creates the shared instance.
		if (IhsDemo_ == null)
			IhsDemo_ = new IhsDemo();
		return IhsDemo_;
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

	private static IhsDemo IhsDemo_ = null;

	//-----------------------------------------------------
	//      Strings (Keys vs. Values) in this bundle
	//-----------------------------------------------------

	public final static String	Name	 = "Name";

	public final static String	Description	 = "Description";

	public final static String	Filename	 = "Filename";

	public final static String	ExportDescriptionPanel	 = "ExportDescriptionPanel";

	/**
	 * The export keys run from ExportDescriptionPanel to ElapsedTime; Cancel, Help and Finished
	 * are shared, and the import keys follow.
	 */
	public final static String	Amps	 = "Amps";

	public final static String	Exporting	 = "Exporting";

	public final static String	To	 = "To";

	public final static String	Start	 = "Start";

	public final static String	ElapsedTime	 = "ElapsedTime";

	public final static String	Cancel	 = "Cancel";

	public final static String	Help	 = "Help";

	public final static String	Finished	 = "Finished";

	/**
	 * ImportDescriptionPanel and Importing mirror the export panel keys above.
	 */
	public final static String	ImportDescriptionPanel	 = "ImportDescriptionPanel";

	public final static String	Importing	 = "Importing";

} // IhsDemo
