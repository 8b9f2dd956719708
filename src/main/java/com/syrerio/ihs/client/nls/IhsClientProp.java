/*
 * Defines the message keys for the client's settings pages and gives callers one shared bundle
 * object to use them with. get() creates that object lazily and returns it on every later call.
 * getBundleName() supplies the base name of the message file. The public string constants fall
 * into groups separated by blank lines: notebook size and time zone, view and label display,
 * status alerts and colours, link colour, and web and proxy options. Each key's value matches its
 * field name.
 */
package com.syrerio.ihs.client.nls;

public class IhsClientProp extends IhsTextBundle
{
	private final static String COPYRIGHT =
			"Licensed Materials-Property Example Vendor\n" +
			"5697-GEM\n" +
			"(c)Example Vendor 1997,2001\n" +
			"All rights reserved";

	/**
	 * Constant base name that getBundleName() hands back; changing it points this bundle at a
	 * differently named message file.
	 */
	private static final String bundleName_ = "IhsClientPropX";


	//-----------------------------------------------------
	// PUBLIC STATIC METHODS
	//-----------------------------------------------------

	public static IhsClientProp get()
	{
		// Null only before the first call; from then on the same instance is returned.
		if (IhsClientProp_ == null)
			IhsClientProp_ = new IhsClientProp();
		return IhsClientProp_;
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

	private static IhsClientProp IhsClientProp_ = null;

	//-----------------------------------------------------
	//      Strings (Keys vs. Values) in this bundle
	//-----------------------------------------------------


	public static final String NotebookHeight = "NotebookHeight";
	/**
	 * NotebookWidth pairs with NotebookHeight above as the two size keys.
	 */
	public static final String NotebookWidth  = "NotebookWidth";
	public static final String TimeZone       = "TimeZone";

	public static final String AutoShow		= "AutoShow";
	public static final String ViewDisplay		 = "ViewDisplay";
	/**
	 * StatusNotif is the status counterpart of TopoNotif, which the comment below marks as
	 * topology change notification.
	 */
	public static final String StatusNotif     = "StatusNotif";
		// Topology change notification
	public static final String TopoNotif       = "TopoNotif";
	public static final String NodesAs		= "NodesAs";
	public static final String LabelsAs		= "LabelsAs";
	public static final String ResourceLabel = "ResourceLabel";
	public static final String TruncateLabels = "TruncateLabels";
	public static final String Icons			= "Icons";
	public static final String Shapes			= "Shapes";
	public static final String ShowNodeLabels	= "ShowNodeLabels";
	public static final String ShowLinkLabels	= "ShowLinkLabels";
		// values for resource labels
	public static final String Right			= "Right";
	public static final String Left			= "Left";
	public static final String None			= "None";
	public static final String Wrap			= "Wrap";
	public static final String MaxWrappedLines = "MaxWrappedLines";

	/**
	 * Always, NotSat and Never form a three-value group of their own, separate from the label
	 * values above.
	 */
	public static final String Always			= "Always";
	public static final String NotSat			= "NotSat";
	public static final String Never			= "Never";

	public static final String AutoRefresh	= "AutoRefresh";
	public static final String ViewBeep		= "ViewBeep";
	public static final String ViewOutline	= "ViewOutline";

	/**
	 * AlertSat, AlertNotSat and AlertUserStatus share the Alert prefix; the string, not the
	 * identifier, is the key.
	 */
	public static final String AlertSat         = "AlertSat";
	public static final String AlertNotSat      = "AlertNotSat";
	public static final String AlertUserStatus  = "AlertUserStatus";
	public static final String FreeTextForeground = "FreeTextForeground";

	public static final String ResourceTypesButton		= "ResourceTypesButton";
	public static final String ViewBackgroundColor		= "ViewBackgroundColor";
	public static final String ViewBackgroundPref		= "ViewBackgroundPref";
	public static final String ExpandedLabelForeground	= "ExpandedLabelForeground";
	public static final String ExpandedLabelBackground	= "ExpandedLabelBackground";

	public static final String DisplaySatStatusColor  = "DisplaySatStatusColor";
	public static final String UserStatus             = "UserStatus";
	public static final String BaseStatus             = "BaseStatus";
	public static final String OnFilter              = "OnFilter";
	public static final String StatusColor            = "StatusColor";
	/**
	 * Hide and Show are kept in the status colour group even though their strings are plain words.
	 */
	public static final String Hide  = "Hide";
	public static final String Show  = "Show";

	public static final String StatusScheme            = "StatusScheme";
	public static final String NormalLinkColor         = "NormalLinkColor";
	/**
	 * OverrideNormalLinkColor sits beside NormalLinkColor, and StatusScheme starts the same group.
	 */
	public static final String OverrideNormalLinkColor = "OverrideNormalLinkColor";

	/**
	 * The web-access keys begin here: a group key, the proxy host and port, the browser location,
	 * and the keys for opening a view.
	 */
	public static final String WWWGroup          = "WWWGroup";
	public static final String ProxyHost         = "ProxyHost";
	public static final String ProxyPort         = "ProxyPort";
	public static final String BrowserLocation   = "BrowserLocation";
	public static final String OpenView          = "OpenView";
	public static final String Topology       = "Topology";
	public static final String Details        = "Details";
	/**
	 * WebGroupBox starts the web server group, covering auto start and open, port, refresh rate,
	 * and the start, stop and log controls.
	 */
	public static final String WebGroupBox	= "WebGroupBox";
	public static final String WebAutoStart	= "WebAutoStart";
	public static final String WebAutoOpen		= "WebAutoOpen";
	public static final String WebAutoOpenNote = "WebAutoOpenNote";
	public static final String WebPortNumber	= "WebPortNumber";
	public static final String HTMLRefreshRate = "HTMLRefreshRate";
	public static final String WebStart		= "WebStart";
	public static final String WebStop			= "WebStop";
	public static final String WebLog			= "WebLog";
	/**
	 * Last key of the bundle; PressApplyBeforeStart ends the web server group.
	 */
	public static final String PressApplyBeforeStart = "PressApplyBeforeStart";

} // IhsClientProp
