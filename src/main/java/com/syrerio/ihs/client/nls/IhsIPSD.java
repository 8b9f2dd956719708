/*
 * Defines keys for a larger set of UI strings, each constant's value spelling out its own field
 * name, and gives out one shared instance through get. getBundleName returns IhsIPSDX. As a
 * result, key text that also appears in another class of this package, such as NextRefresh or
 * RetrieveTime in IhsEV, is paired here with a different bundle name. Apart from that single
 * instance, the class declares no state.
 */
package com.syrerio.ihs.client.nls;

/** Define string variables tied to strings in the property file.
  * These variables are used to indicate which string in the property file
  * to use when displaying text in the UI.
  */
  public class IhsIPSD extends IhsTextBundle {
	/**
	 * Read only by getBundleName; it is what separates these keys from keys with the same text
	 * declared under other bundle names.
	 */
	private static final String bundleName_ = "IhsIPSDX";

	private static final String COPYRIGHT = "Licensed Materials-Property Example Software\n5697-GEM\n(c)Example Software 1997,2001\nAll rights reserved";

	/**
	 * The tabs and spaces before the = only align the columns; each value is still an exact copy
	 * of the field name, with no padding inside the quotes.
	 */
	public static final String ServicePointsTitle		= "ServicePointsTitle";
	public static final String IpSessionDataTitle       = "IpSessionDataTitle";
	public static final String FromNetViewDomain		= "FromNetViewDomain";
	public static final String ActiveSocketsTitle       = "ActiveSocketsTitle";
	public static final String PropertiesTitle          = "PropertiesTitle";
	public static final String SessDataDetailsDlgTitle	= "SessDataDetailsDlgTitle";
	public static final String IpSessionMenu			= "IpSessionMenu";
	public static final String ViewActiveSessionDetailsMenu	= "ViewActiveSessionDetailsMenu";
	public static final String RefreshNowMenu           = "RefreshNowMenu";
	public static final String RefreshIpSessionDataMenu	= "RefreshIpSessionDataMenu";
	public static final String SelectAllServicePointsMenu   = "SelectAllServicePointsMenu";
	public static final String SelectAllActiveSessionsMenu  = "SelectAllActiveSessionsMenu";
	public static final String IpCommandsMenu           = "IpCommandsMenu";
	public static final String OpingMenu				= "OpingMenu";
	public static final String OpingDotDotDotMenu       = "OpingDotDotDotMenu";
	public static final String OtracertMenu				= "OtracertMenu";
	public static final String OnetstatMenu				= "OnetstatMenu";
	public static final String DropMenu					= "DropMenu";
	public static final String ArpCacheMenu				= "ArpCacheMenu";
	public static final String DisplayConnMenu			= "DisplayConnMenu";
	public static final String DevicesMenu				= "DevicesMenu";
	public static final String GatewaysMenu				= "GatewaysMenu";
	/**
	 * D_NET_IPADDRMenu keeps its underscores and uppercase letters in the key text; the trailing
	 * space after the semicolon is outside the string and has no effect.
	 */
	public static final String D_NET_IPADDRMenu			= "D_NET_IPADDRMenu"; 
	public static final String MibBrowserMenu			= "MibBrowserMenu";
	public static final String ActiveSocketsMenu		= "ActiveSocketsMenu";
	public static final String SnaCommandsMenu			= "SnaCommandsMenu";
	public static final String DisplayLuMenu			= "DisplayLuMenu";
	public static final String DisplayApplMenu			= "DisplayApplMenu";
	public static final String SnaSessionDataForLuMenu	= "SnaSessionDataForLuMenu";
	/**
	 * There is no space before the = here, but the key is the same kind of plain literal as the
	 * others.
	 */
	public static final String SnaSessionDataForApplMenu= "SnaSessionDataForApplMenu";
	public static final String ClientAddressMenu		= "ClientAddressMenu";
	public static final String LogicalUnitMenu			= "LogicalUnitMenu";
	public static final String ApplMenu					= "ApplMenu";
	public static final String SpIpAddressMenu			= "SpIpAddressMenu";
	public static final String SpHostNameMenu			= "SpHostNameMenu";
	public static final String NetViewDomainMenu		= "NetViewDomainMenu";
	public static final String IpSessionDataPropertiesMenu  = "IpSessionDataPropertiesMenu";
	public static final String SocketMenu				= "SocketMenu";
	public static final String QuiesceMenu				= "QuiesceMenu";
	public static final String ResumeMenu				= "ResumeMenu";
	public static final String SpHostNameEntryFieldLabel= "SpHostNameEntryFieldLabel";
	public static final String SpSelectServicePtsLeadin	= "SpSelectServicePtsLeadin";
	public static final String SpNvDomEntryFieldLabel   = "SpNvDomEntryFieldLabel";
	public static final String SumNumbActiveLeadin		= "SumNumbActiveLeadin";
	public static final String CoreActiveIpSessionsLeadin= "CoreActiveIpSessionsLeadin";
	/**
	 * Column keys come in groups by prefix: Sp, Sum, Core and ActSock. SpSystemCol and
	 * SumSpSystemCol are different keys, so each group needs its own entries.
	 */
	public static final String SpServicePointCol		= "SpServicePointCol";
	public static final String SpSystemCol				= "SpSystemCol";
	public static final String SpHostNameCol			= "SpHostNameCol";
	public static final String SpIpAddressCol			= "SpIpAddressCol";
	public static final String SpNetViewDomainCol		= "SpNetViewDomainCol";
	public static final String SpMvsProcedureCol		= "SpMvsProcedureCol";
	public static final String SumServicePointCol		= "SumServicePointCol";
	public static final String SumActiveSessionsCol		= "SumActiveSessionsCol";
	public static final String SumSpSystemCol			= "SumSpSystemCol";
	public static final String SumSpHostNameCol			= "SumSpHostNameCol";
	public static final String SumSpIpAddressCol		= "SumSpIpAddressCol";
	public static final String SumNetViewDomainCol		= "SumNetViewDomainCol";
	public static final String SumMvsProcedureCol		= "SumMvsProcedureCol";
	/**
	 * The Core group is the longest run of column keys. CoreSpSystemCol, CoreSpHostNameCol and
	 * CoreSpIpAddressCol repeat names from the Sp group with the Core prefix added, yet they
	 * remain separate keys.
	 */
	public static final String CoreServicePointCol		= "CoreServicePointCol";
	public static final String CoreClientPortCol		= "CoreClientPortCol";
	public static final String CoreClientAddressCol		= "CoreClientAddressCol";
	public static final String CoreTypeCol				= "CoreTypeCol";
	public static final String CoreStatusCol			= "CoreStatusCol";
	public static final String CoreSendCol				= "CoreSendCol";
	public static final String CoreRecCol				= "CoreRecCol";
	public static final String CoreConnectionIdCol		= "CoreConnectionIdCol";
	public static final String CoreLogicalUnitSluCol	= "CoreLogicalUnitSluCol";
	public static final String CoreApplPluCol			= "CoreApplPluCol";
	public static final String CoreMvsSocketCol			= "CoreMvsSocketCol";
	public static final String CoreSpSystemCol			= "CoreSpSystemCol";
	public static final String CoreSpHostNameCol		= "CoreSpHostNameCol";
	public static final String CoreSpIpAddressCol		= "CoreSpIpAddressCol";
	public static final String CoreNetViewDomainCol		= "CoreNetViewDomainCol";
	public static final String CoreMvsProcedureCol		= "CoreMvsProcedureCol";
	public static final String ActSockUserIdCol			= "ActSockUserIdCol";
	public static final String ActSockConnectionIdCol	= "ActSockConnectionIdCol";
	public static final String ActSockLocalSocketCol	= "ActSockLocalSocketCol";
	public static final String ActSockForeignSocketCol	= "ActSockForeignSocketCol";
	public static final String ActSockStateCol			= "ActSockStateCol";
	/**
	 * The first key uses SessionData, while the next four use SessData; each key must be written
	 * exactly as declared to match.
	 */
	public static final String RetrievingSessionDataRecords = "RetrievingSessionDataRecords";
	public static final String FilteringSessDataRecords     = "FilteringSessDataRecords";
	public static final String SortingSessDataRecords       = "SortingSessDataRecords";
	public static final String AddingSessDataRecords        = "AddingSessDataRecords";
	public static final String RefreshingSessDataRecords    = "RefreshingSessDataRecords";
	/**
	 * The ServPts keys and the ActSock keys three lines below come only in Retrieving, Sorting and
	 * Adding forms; this class has no Filtering or Refreshing key for either group.
	 */
	public static final String RetrievingServPtsRecords		= "RetrievingServPtsRecords";
	public static final String SortingServPtsRecords        = "SortingServPtsRecords";
	public static final String AddingServPtsRecords			= "AddingServPtsRecords";
	public static final String RetrievingActSockRecords     = "RetrievingActSockRecords";
	public static final String SortingActSockRecords        = "SortingActSockRecords";
	public static final String AddingActSockRecords			= "AddingActSockRecords";
	/**
	 * NextRefresh and RetrieveTime hold the same text as the keys of the same name in IhsEV; the
	 * two classes report different bundle names, IhsIPSDX and IhsEVX.
	 */
	public static final String NextRefresh              = "NextRefresh";
	public static final String SuspendRefresh           = "SuspendRefresh";
	public static final String RetrieveTime             = "RetrieveTime";
	public static final String NumRecsSelected			= "NumRecsSelected";
	/**
	 * The dialog-tab keys end in Tab. RefreshSessDataRecords after them is a separate key from
	 * both RefreshingSessDataRecords and RefreshIpSessionDataMenu above.
	 */
	public static final String SessDataSettingsDlgTitle	= "SessDataSettingsDlgTitle";
	public static final String SessDataDisplayFieldsTab	= "SessDataDisplayFieldsTab";
	public static final String ActSockDisplayFieldsTab	= "ActSockDisplayFieldsTab";
	public static final String SessDataSortFieldsTab	= "SessDataSortFieldsTab";
	public static final String ActSockSortFieldsTab     = "ActSockSortFieldsTab";
	public static final String SessDataFilterTab		= "SessDataFilterTab";
	public static final String SessDataRefreshTab		= "SessDataRefreshTab";
	public static final String RefreshSessDataRecords	= "RefreshSessDataRecords";
	public static final String FilterLeadin				= "FilterLeadin";
	public static final String FilterLogicalOperatorLeadin   = "FilterLogicalOperatorLeadin";
	/**
	 * FilterOr and FilterAnd are display-text keys only; nothing in this class combines filters.
	 */
	public static final String FilterOr					= "FilterOr";
	public static final String FilterAnd				= "FilterAnd";

	/**
	 * Stays null until get first runs, then holds the one instance.
	 */
	private static IhsIPSD IhsIPSD_ = null;

	/** Gets IhsIPSD
	  * @return IhsIPSD
	  */
	public static IhsIPSD get() {
		// On the first call this creates and stores the instance; every later call returns that
		// stored object.
		if (IhsIPSD_ == null)
			IhsIPSD_ = new IhsIPSD();
		return IhsIPSD_;
	}

	/**
	 * Returns a string describing the bundle associated with this class.
	 * 
	 * @return String the property file to get at the strings
	 */
	public String getBundleName() {
		// Returns the fixed IhsIPSDX constant, the same value on every call.
		return bundleName_;
	}
}
