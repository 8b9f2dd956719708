/*
 * Declares the keys for one set of display strings and hands out a single shared instance of the
 * class. Each public constant holds text identical to its own field name, so a caller passes a
 * constant such as EventMenu wherever a string key is wanted. getBundleName reports IhsEVX as the
 * bundle these keys belong to. get builds the instance on its first call and returns that same
 * object on every later call, and the class declares no other state.
 */
package com.syrerio.ihs.client.nls;

/** Define string variables tied to strings in the property file.
  * These variables are used to indicate which string in the property file
  * to use when displaying text in the UI.
  */
public class IhsEV extends IhsTextBundle {
	/**
	 * Read only by getBundleName, so this is the one place that names the bundle for every key
	 * declared in this class.
	 */
	private static final String bundleName_ = "IhsEVX";

	private static final String COPYRIGHT =
		"Licensed Materials-Property Example Software\n5697-GEM\n(c)Example Software 1997,2001\nAll rights reserved";

	/**
	 * Each key's value repeats its field name letter for letter. A new key should follow the same
	 * pattern so the identifier and the key text never drift apart.
	 */
	public static final String EventViewerTitle = "EventViewerTitle";
	public static final String EventMenu = "EventMenu";
	public static final String AckMenu = "AckMenu";
	public static final String EVSettingsMenu = "EVSettingsMenu";
	public static final String RefreshEventsMenu = "RefreshEventsMenu";
	public static final String ShowFiltersMenu = "ShowFiltersMenu";
	public static final String ViewMsgMenu = "ViewMsgMenu";
	public static final String ViewActionStatusMenu = "ViewActionStatusMenu";
	public static final String ViewMsgDetailsMenu = "ViewMsgDetailsMenu";
	public static final String ViewExplanationMenu = "ViewExplanationMenu";
	public static final String RetrievingEvents = "RetrievingEvents";
	public static final String FilteringEvents = "FilteringEvents";
	public static final String SortingEvents = "SortingEvents";
	public static final String AddingEvents = "AddingEvents";
	public static final String RefreshingEvents = "RefreshingEvents";
	public static final String AccessingTEC = "AccessingTEC";
	public static final String AccessingNPDA = "AccessingNPDA";
	public static final String NextRefresh = "NextRefresh";
	public static final String RetrieveTime = "RetrieveTime";
	public static final String NumEventsSelected = "NumEventsSelected";
	public static final String MessageDetailsDlgTitle = "MessageDetailsDlgTitle";
	public static final String ActionStatusDlgTitle = "ActionStatusDlgTitle";
	public static final String ExplanationDlgTitle = "ExplanationDlgTitle";
	/**
	 * The declaration wraps onto a second line only for width; the key is still a single literal
	 * equal to the field name.
	 */
	public static final String EventViewerSettingsDlgTitle =
		"EventViewerSettingsDlgTitle";
	public static final String SeverityColorTitle = "SeverityColorTitle";
	public static final String GeometricColor = "GeometricColor";
	public static final String SeverityColor = "SeverityColor";
	public static final String AllColumnsColor = "AllColumnsColor";
	public static final String FiltersTab = "FiltersTab";
	public static final String RefreshEvents = "RefreshEvents";
	public static final String TimeLimits = "TimeLimits";
	public static final String SearchSpan = "SearchSpan";
	public static final String OpenClosedEvents = "OpenClosedEvents";
	public static final String EventExpiration = "EventExpiration";
	public static final String OpenEvents = "OpenEvents";
	public static final String ClosedEvents = "ClosedEvents";
        
        public static final String EV_TLP_ME = "EV_TLP_ME";
        public static final String EV_TLP_MR = "EV_TLP_MR";
        public static final String EV_TLP_LR = "EV_TLP_LR";
	
    public static final String MessageFieldsDlgTitle       = "MessageFieldsDlgTitle";

	/**
	 * Starts null and is filled by the first call to get; it is the only instance get ever hands
	 * out.
	 */
	private static IhsEV IhsEV_ = null;

	/** Gets IhsEV
	  * @return IhsEV
	  */
	public static IhsEV get() {
		// On the first call the field is null, so a new IhsEV is built and stored; every later
		// call skips this and returns the stored object.
		if (IhsEV_ == null)
			IhsEV_ = new IhsEV();
		return IhsEV_;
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
