package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.commondefs.IhsASettings;
import com.syrerio.ihs.client.commondefs.IhsFieldList;
import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.client.tinterface.IhsDetailsSettingsUpdate;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsProperties;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Properties;

/**
 * Ip Session Data settings class.
 *
 */
public class IhsIPSDSessDataSettings extends IhsASettings
{

	private static final String COPYRIGHT =
		"Licensed Materials-Property Sample Vendor\n" +
		"5697-GEM\n" +
		"(c)Sample Vendor 1997,2001\n" +
		"All rights reserved";

	///////////////////////
	//  Constants
	///////////////////////
	private static final String	CLASS_NAME = "IhsIPSDSessDataSettings";
	
	/**
	 * "G" marks general settings. loadPropertiesFromFile treats every key starting with "D" as a
	 * details setting, so none of these prefixes may start with "D".
	 */
	public static final String	PROPERTY_PREFIX_GEN = "G";
	public static final String	PROPERTY_PREFIX_EF_HOST_IP = "IP";
	public static final String	PROPERTY_PREFIX_EF_NVDOMAIN = "NVD";

	public static final int		MAX_HISTORY_ITEMS = 10;

	/**
	 * Each key is the general prefix plus a sequence number and a short name, so the width key is
	 * "G1_WIN_WIDTH".
	 */
	public static final String	WINDOW_WIDTH = PROPERTY_PREFIX_GEN + "1_WIN_WIDTH";
	public static final String	WINDOW_HEIGHT = PROPERTY_PREFIX_GEN + "2_WIN_HEIGHT";
	public static final String	WINDOW_DIVIDER = PROPERTY_PREFIX_GEN + "3_WIN_DIVIDER";
	public static final String	REFRESH_OPTION = PROPERTY_PREFIX_GEN + "4_REF_OPT";
	public static final String	REFRESH_INTERVAL = PROPERTY_PREFIX_GEN + "5_REF_INT";
	public static final String	FILTER_IPADDR = PROPERTY_PREFIX_GEN + "6_F_IPADDR";
	public static final String	FILTER_TYPE = PROPERTY_PREFIX_GEN + "7_F_TYPE";
	public static final String	FILTER_STATUS = PROPERTY_PREFIX_GEN + "8_F_STATUS";
	public static final String	FILTER_LOGICALUNIT = PROPERTY_PREFIX_GEN + "9_F_LU";
	public static final String	FILTER_APPL = PROPERTY_PREFIX_GEN + "10_F_APPL";
	public static final String	FILTER_LOGICAL = PROPERTY_PREFIX_GEN + "11_F_LOGICAL";

	public static final String REFRESH_OPTION_MANUAL = "MANUAL";
	public static final String REFRESH_OPTION_TIMED = "TIMED";

	public static final String DEFAULT_WINDOW_WIDTH = "975";
	public static final String DEFAULT_WINDOW_HEIGHT = "500";
	public static final String DEFAULT_WINDOW_DIVIDER = "100";
	public static final String DEFAULT_REFRESH_OPTION = REFRESH_OPTION_MANUAL;
	public static final String DEFAULT_REFRESH_INTERVAL = "5";
	public static final String FILTER_OPTION_OR = "OR";
	public static final String FILTER_OPTION_AND = "AND";
	public static final String DEFAULT_FILTER_LOGICAL_OPTION = FILTER_OPTION_OR;

	///////////////////////
	//	RAS Hooks
	///////////////////////
	private static final String RASconstructor = CLASS_NAME + ":" + CLASS_NAME;
	private static final String RASsetWindowWidth = CLASS_NAME + ":setWindowWidth";
	private static final String RASsetWindowHeight = CLASS_NAME + ":setWindowHeight";
	private static final String RASsetWindowDivider = CLASS_NAME + ":setWindowDivider";
	private static final String RASsetRefreshOption = CLASS_NAME + ":setRefreshOption";
	private static final String RASsetRefreshInterval = CLASS_NAME + ":setRefreshInterval";
	private static final String RASsetFilterForIPAddr = CLASS_NAME + ":setFilterForIPAddr";
	private static final String RASsetFilterForType = CLASS_NAME + ":setFilterForType";
	private static final String RASsetFilterForStatus = CLASS_NAME + ":setFilterForStatus";
	private static final String RASsetFilterForLogicalUnit = CLASS_NAME + ":setFilterForLogicalUnit";
	private static final String RASsetFilterForAppl = CLASS_NAME + ":setFilterForAppl";
	private static final String RASsetFilterForLogicalOperator = CLASS_NAME + ":setFilterForLogicalOperator";
	private static final String RASdisplaySettingsNotebook = CLASS_NAME + ":displaySettingsNotebook";
	private static final String RASsaveSettings = CLASS_NAME + ":saveSettings";
	private static final String RASloadDefaultProperties = CLASS_NAME + ":loadDefaultProperties()";
	private static final String RASloadPropertiesFromFile = CLASS_NAME + ":loadPropertiesFromFile";
	private static final String RASwriteSettingsFile = CLASS_NAME + ":writeSettingsFile";
	private static final String RASwriteSystemSettingsFile = CLASS_NAME + ":writeSystemSettingsFile";
	private static final String RASsessionUpdate = CLASS_NAME + ":sessionUpdate";

	///////////////////////
	//	Constants
	///////////////////////
	private static final String INI_EXTENSION = ".ini";
	private static final String INI_SUFFIX = "ipsd";
	private static final String INI_DEFAULT = "defaultsipsd" + INI_EXTENSION;

	///////////////////////
	//	Members
	///////////////////////
	private String username_;
	private String iniUser_ ;
	private String iniDefault_;
	private IhsIPSDSessDataDetailsSettings detailsSettings_;
	private IhsIPSDSettingsNotebook settingsNotebook_;
	private IhsJavaApplicationManager javaAppManager_;
	private IhsIPSDSessionData sessionData_;
	private IhsFieldList displayFields_;
	private IhsSortFieldList sortFields_;

	private String refreshOption_ = "";
	private String filterForIPAddr_ = "";
	private String filterForType_ = "";
	private String filterForStatus_ = "";
	private String filterForLogicalUnit_ = "";
	private String filterForAppl_ = "";
	private String filterForLogicalOperator_ = "";

	// Actual values
	private int windowWidth_;
	private int windowHeight_;
	private int windowDivider_;
	private int refreshInterval_;

	/**
	 * Holds the names of settings changed since the last save, and is replaced after every save.
	 */
	private IhsIPSDSettingsUpdate update_;

	/**
	* Constructor.
	* Creates a new settings instance.
	*/
	public IhsIPSDSessDataSettings( IhsIPSDSessionData iSessionData)
	{
		super();

		final boolean traceOn = IhsRAS.traceOn( 16, 16);
		long startTime = 0;
		if ( traceOn)
		{
			startTime = IhsRAS.methodEntry( RASconstructor);
		} //end if

		// These fields are assigned before loading because loadDefaultProperties reads
		// sessionData_ and the file loads use iniUser_ and iniDefault_.
		sessionData_ = iSessionData;
		javaAppManager_ = IhsJavaApplicationManager.getJavaAppManager();
		username_ = javaAppManager_.getUserName();
		detailsSettings_ = new IhsIPSDSessDataDetailsSettings();
		// The user's file name is the user name followed by "ipsd.ini". For a user named "op1" it
		// is "op1ipsd.ini".
		iniUser_ = username_ + INI_SUFFIX + INI_EXTENSION;
		// The system defaults file is named by the scheme property "properties.ipsessdata". When
		// that property is absent, "defaultsipsd.ini" is used.
		iniDefault_ = IhsTopologyInterface.getTopologyInterface().getSchemeProperties().getString( "properties.ipsessdata", INI_DEFAULT);

		// Load the property file data
		loadAllProperties();

		////
		//  Set the default settings.
		////
		windowWidth_ = Integer.parseInt( getProperty( WINDOW_WIDTH));
		// Numeric settings are parsed from their stored strings. A non-numeric value in either
		// settings file makes parseInt throw NumberFormatException, and the constructor fails.
		windowHeight_ = Integer.parseInt( getProperty( WINDOW_HEIGHT));
		windowDivider_ = Integer.parseInt( getProperty( WINDOW_DIVIDER));
		refreshOption_ = getProperty( REFRESH_OPTION);
		refreshInterval_ = Integer.parseInt( getProperty( REFRESH_INTERVAL));
		filterForIPAddr_ = getProperty( FILTER_IPADDR);
		filterForType_ = getProperty( FILTER_TYPE);
		filterForStatus_ = getProperty( FILTER_STATUS);
		filterForLogicalUnit_ = getProperty( FILTER_LOGICALUNIT);
		filterForAppl_ = getProperty( FILTER_APPL);
		filterForLogicalOperator_ = getProperty( FILTER_LOGICAL);

		// The change tracker is created after the fields are read. The fields are assigned
		// directly rather than through the setters, so the loaded values are never recorded as
		// changes.
		update_ = new IhsIPSDSettingsUpdate();

		if ( traceOn)
		{
			IhsRAS.methodExit( RASconstructor, startTime);
		} //end if

	} // end constructor

	/**
	* Display the Settings notebook.
	*/
	final public void displaySettingsNotebook()
	{
		final boolean traceOn = IhsRAS.traceOn( 16, 2);

		if ( traceOn)
		{
			IhsRAS.methodEntryExit( RASdisplaySettingsNotebook);
		}

		// One notebook is kept and reused. setNotebookClosed clears it, so the next call builds a
		// new one for sessionData_.
		if ( settingsNotebook_ == null)
		{
			settingsNotebook_ = new IhsIPSDSettingsNotebook( sessionData_);
		}

		settingsNotebook_.setVisible( true);

	} // end displaySettingsNotebook

	/**
	* Returns the Default Filter For Appl.
	*/
	final public String getDefaultFilterForAppl()
	{
		return getDefaultProperty( FILTER_APPL);

	} // end getDefaultFilterForAppl

	/**
	* Returns the Default Filter For IPAddr.
	*/
	final public String getDefaultFilterForIPAddr()
	{
		return getDefaultProperty( FILTER_IPADDR);

	} // end getDefaultFilterForIPAddr

	/**
	* Returns the Default Filter For Logical Operator.
	*/
	final public String getDefaultFilterForLogicalOperator()
	{
		return getDefaultProperty( FILTER_LOGICAL);

	} // end getDefaultFilterForLogicalOperator

	/**
	* Returns the Default Filter For Logical Unit.
	*/
	final public String getDefaultFilterForLogicalUnit()
	{
		return getDefaultProperty( FILTER_LOGICALUNIT);

	} // end getDefaultFilterForLogicalUnit

	/**
	* Returns the Default Filter For Status.
	*/
	final public String getDefaultFilterForStatus()
	{
		return getDefaultProperty( FILTER_STATUS);

	} // end getDefaultFilterForStatus

	/**
	* Returns the Default Filter For Type.
	*/
	final public String getDefaultFilterForType()
	{
		return getDefaultProperty( FILTER_TYPE);

	} // end getDefaultFilterForType

	/**
	* Returns the Default Refresh Interval.
	*/
	final public int getDefaultRefreshInterval()
	{
		// The stored default is parsed on every call, and a non-numeric value throws
		// NumberFormatException.
		return Integer.parseInt( getDefaultProperty( REFRESH_INTERVAL));

	} // end getDefaultRefreshInterval

	/**
	* Returns the Default Refresh Option.
	*/
	final public String getDefaultRefreshOption()
	{
		return getDefaultProperty( REFRESH_OPTION);

	} // end getDefaultRefreshOption

	/**
	* Returns the Default Window Divider.
	*/
	final public int getDefaultWindowDivider()
	{
		return Integer.parseInt( getDefaultProperty( WINDOW_DIVIDER));

	} // end getDefaultWindowDivider

	/**
	* Returns the Default Window Height.
	*/
	final public int getDefaultWindowHeight()
	{
		return Integer.parseInt( getDefaultProperty( WINDOW_HEIGHT));

	} // end getDefaultWindowHeight

	/**
	* Returns the Default Window Width.
	*/
	final public int getDefaultWindowWidth()
	{
		return Integer.parseInt( getDefaultProperty( WINDOW_WIDTH));

	} // end getDefaultWindowWidth

	/**
	* Returns the Details Settings.
	*/
	final public IhsIPSDSessDataDetailsSettings getDetailsSettings()
	{
		return detailsSettings_;

	} // end getDetailsSettings

	/**
	* Returns the Options For appl.
	*/
	final public String getFilterForAppl()
	{
		return filterForAppl_;

	} // end getFilterForAppl

	/**
	 * Returns the Options For IPAddr.
	 */
	final public String getFilterForIPAddr()
	{
		return filterForIPAddr_;

	} // end getFilterForIPAddr

	/**
	 * Returns the Filter For Logical Operator.
	 */
	final public String getFilterForLogicalOperator()
	{
		return filterForLogicalOperator_;

	} // end getFilterForLogicalOperator

	/**
	 * Returns the Filter For Logical Unit.
	 */
	final public String getFilterForLogicalUnit()
	{
		return filterForLogicalUnit_;

	} // end getFilterForLogicalUnit

	/**
	 * Returns the Filter For Status.
	 */
	final public String getFilterForStatus()
	{
		return filterForStatus_;

	} // end getFilterForStatus

	/**
	 * Returns the Filter For Type.
	 */
	final public String getFilterForType()
	{
		return filterForType_;

	} // end getFilterForType

	/**
	 * Returns the Refresh Interval.
	 */
	final public int getRefreshInterval()
	{
		return refreshInterval_;

	} // end getRefreshInterval

	/**
	 * Returns the Refresh Option.
	 */
	final public String getRefreshOption()
	{
		return refreshOption_;

	} // end getRefreshOption

	/**
	 * Returns the Window Divider.
	 */
	final public int getWindowDivider()
	{
		return windowDivider_;

	} // end getWindowDivider

	/**
	 * Returns the Window Height.
	 */
	final public int getWindowHeight()
	{
		return windowHeight_;

	} // end getWindowHeight

	/**
	 * Returns the Window Width.
	 */
	final public int getWindowWidth()
	{
		return windowWidth_;

	} // end getWindowWidth

	/**
	 * Returns true if the user has Root/Administrator authority, false otherwise.
	 */
	final public boolean hasAdministratorAccess()
	{
		// Authority is decided by the application manager and is not stored here.
		return javaAppManager_.hasAdministratorAccess();

	} // end hasAdministratorAccess

	/**
	 * Builds the built-in default properties.
	 * @return the default properties
	 */
	final public IhsProperties loadDefaultProperties()
	{
		IhsProperties defaultProperties;

		final boolean traceOn = IhsRAS.traceOn( 16, 2);
		long startTime = 0;
		if ( traceOn)
		{
			startTime = IhsRAS.methodEntry( RASloadDefaultProperties);
		} //end if

		// new property set
		defaultProperties = new IhsProperties();

		// set the default properties
		defaultProperties.put( WINDOW_WIDTH, DEFAULT_WINDOW_WIDTH);
		defaultProperties.put( WINDOW_HEIGHT, DEFAULT_WINDOW_HEIGHT);
		defaultProperties.put( WINDOW_DIVIDER, DEFAULT_WINDOW_DIVIDER);
		// This uses REFRESH_OPTION_MANUAL directly, so changing DEFAULT_REFRESH_OPTION alone does
		// not change this built-in default.
		defaultProperties.put( REFRESH_OPTION, REFRESH_OPTION_MANUAL);
		defaultProperties.put( REFRESH_INTERVAL, DEFAULT_REFRESH_INTERVAL);

		// The match-all default must use the syntax the session data filters with: ".*" when it
		// uses regular expressions, "*" otherwise.
		if ( sessionData_.isRegEx() )
		{
			defaultProperties.put( FILTER_IPADDR, ".*");
			defaultProperties.put( FILTER_TYPE, ".*");
			defaultProperties.put( FILTER_STATUS, ".*");
			defaultProperties.put( FILTER_LOGICALUNIT, ".*");
			defaultProperties.put( FILTER_APPL, ".*");
		}
		else
		{
			defaultProperties.put( FILTER_IPADDR, "*");
			defaultProperties.put( FILTER_TYPE, "*");
			defaultProperties.put( FILTER_STATUS, "*");
			defaultProperties.put( FILTER_LOGICALUNIT, "*");
			defaultProperties.put( FILTER_APPL, "*");
		}

		defaultProperties.put( FILTER_LOGICAL, DEFAULT_FILTER_LOGICAL_OPTION);

		if ( traceOn)
		{
			IhsRAS.methodExit( RASloadDefaultProperties, startTime, IhsRAS.toString( defaultProperties));
		} // end if

		// return the default properties
		return defaultProperties;

	} // end loadDefaultProperties


	/**
	 * Load the appropriate property file.
	 * @param defaultProperties properties if a user's properties do not exist
	 * @param useDefaults true if you want to reload the defaults properties
	 * @return the properties that are stored in a file if one exists
	 */
	final public IhsProperties loadPropertiesFromFile( IhsProperties defaultProperties, boolean useDefaults) throws Exception
	{
		String file = null;
		IhsProperties properties = null;				

		final boolean traceOn = IhsRAS.traceOn( 16, 2);
		long startTime = 0;
		if ( traceOn)
		{
			startTime = IhsRAS.methodEntry( RASloadPropertiesFromFile, IhsRAS.toString( defaultProperties));
		} //end if

		try
		{
			if ( useDefaults)
			{
				// System Defaults
				file = new String( iniDefault_);
				// System defaults start from an empty set with no fallback, so only keys present
				// in the system file are returned.
				properties = new IhsProperties();
			} //end if
			else
			{
				// User's defaults
				file = new String( iniUser_);
				// The user's file is layered over defaultProperties, so a key missing from that
				// file falls back to the built-in value.
				properties = new IhsProperties( defaultProperties);
			} //end else
			
			// Load properties from the file
			Properties fileProperties = javaAppManager_.loadPropertiesFromFile( file);

			String key = null;
			String value = null;			

			for ( Enumeration en = fileProperties.propertyNames(); en.hasMoreElements(); )
			{
				// Keys are routed by prefix. Any key starting with "D" goes only to the details
				// settings and never reaches the returned properties, so no key of this class may
				// begin with "D".
				key = ( String)en.nextElement();
				value = ( String)fileProperties.getProperty( key);

				// Details settings properties start with "D"
				if ( key.startsWith( "D"))
				{
					detailsSettings_.setProperty( key, value);

					if ( useDefaults)
					{
						// When reading the system file, a details key sets both the current value
						// and the default to the file's value.
						detailsSettings_.setDefaultProperty( key, value);
					} //end if
				} //end if
				else
				{
					properties.put( key, value);

					// Only "G" keys become this object's defaults. Keys with the "IP" or "NVD"
					// prefixes read from the system file are copied into the result but get no
					// default.
					if ( key.startsWith( PROPERTY_PREFIX_GEN) && useDefaults)
					{
						setDefaultProperty( key, value);
					} //end if
				} //end else
			} //end for
		} // end try
		catch (Exception e)
		{
			// The exception is rethrown unchanged, and the trace exit below is then skipped.
			throw e;
		} // end catch

		if ( traceOn)
		{
			IhsRAS.methodExit( RASloadPropertiesFromFile, startTime, IhsRAS.toString( file), IhsRAS.toString( properties));
		} // end if

		return properties;

	} // end loadPropertiesFromFile

	/**
	 * Saves the settings, including the Details settings.
	 */
	final public void saveSettings()
	{
		final boolean traceOn = IhsRAS.traceOn( 16, 2);
		long startTime = 0;
		if ( traceOn)
		{
			startTime = IhsRAS.methodEntry( RASsaveSettings);
		} // end if

		IhsDetailsSettingsUpdate updates;
		Enumeration enumeration;
		String propertyName;
		IhsIPSDSettingsUpdate settingsUpdate = null;

		//-------------------------------------------------------
		// Collect the changed Details settings
		//-------------------------------------------------------
		updates = detailsSettings_.getUpdates();

		if ( updates.isPropertyChanged())
		{

			// Names changed in the details settings are merged into update_, so a single update
			// reports both sets of changes.
			for ( enumeration = updates.getAllPropertiesChanged(); enumeration.hasMoreElements(); )
			{
				propertyName = ( String)enumeration.nextElement();
				update_.setPropertyChanged( propertyName );
			} // end for
		} // end if

		// The details settings are saved before the combined update is handed to the base class.
		detailsSettings_.saveSettings( false);
		//-------------------------------------------------------

		if ( update_.isPropertyChanged())
		{
			// With no recorded change, null is passed, so the base class receives no update
			// object.
			settingsUpdate = update_;
		} // end if

		super.saveSettings( settingsUpdate);

		// A fresh tracker after each save means later changes are counted from the saved state.
		update_ = new IhsIPSDSettingsUpdate();

		if ( traceOn)
		{
			IhsRAS.methodExit( RASsaveSettings, startTime);
		} // end if

	} // end saveSettings

	/**
	 * Session data update.
	 */
	public synchronized final void sessionUpdate( boolean needToUpdateUI_)
	{
		final boolean traceOn = IhsRAS.traceOn( 16, 2);

		if ( traceOn)
		{
			IhsRAS.methodEntryExit( RASsessionUpdate, IhsRAS.toString( needToUpdateUI_));
		} //end if

		// Updates are forwarded only while a notebook is open. With none open, the call does
		// nothing beyond tracing.
		if ( settingsNotebook_ != null)
		{
			settingsNotebook_.sessionUpdate( needToUpdateUI_);
		} //end if

	} // end sessionUpdate

	/**
	 * Set the appl filter.
	 * @param filterForAppl the appl filter
	 */
	final public void setFilterForAppl( String filterForAppl)
	{
		final boolean traceOn = IhsRAS.traceOn( 16, 2);

		if ( traceOn)
		{
			IhsRAS.methodEntryExit( RASsetFilterForAppl, IhsRAS.toString( filterForAppl_), IhsRAS.toString( filterForAppl));
		} // end if

		// Only a real change writes the property and marks it in update_. Passing the current
		// value again leaves the pending update untouched. The other filter setters follow the
		// same rule.
		if ( !filterForAppl_.equals( filterForAppl))
		{
			filterForAppl_ = filterForAppl;
			setProperty( FILTER_APPL, filterForAppl);
			update_.setPropertyChanged( FILTER_APPL);
		} // end if

	} // end setFilterForAppl

	/**
	 * Set the IPAddress filter.
	 * @param filterForIPAddr the IPAddress filter
	 */
	final public void setFilterForIPAddr( String  filterForIPAddr)
	{
		final boolean traceOn = IhsRAS.traceOn( 16, 2);

		if ( traceOn)
		{
			IhsRAS.methodEntryExit( RASsetFilterForIPAddr, IhsRAS.toString( filterForIPAddr_), IhsRAS.toString( filterForIPAddr));
		} // end if

		if ( !filterForIPAddr_.equals( filterForIPAddr))
		{
			filterForIPAddr_ = filterForIPAddr;
			setProperty( FILTER_IPADDR, filterForIPAddr);
			update_.setPropertyChanged( FILTER_IPADDR);
		} // end if

	} // end setFilterForIPAddr

	/**
	 * Set option of filter for logicalOperator
	 * @param filterForLogicalOperator the type of filter
	 */
	final public void setFilterForLogicalOperator( String  filterForLogicalOperator)
	{
		final boolean traceOn = IhsRAS.traceOn( 16, 2);

		if ( traceOn)
		{
			IhsRAS.methodEntryExit( RASsetFilterForLogicalOperator, IhsRAS.toString( filterForLogicalOperator_), IhsRAS.toString( filterForLogicalOperator));
		} // end if

		if ( !filterForLogicalOperator_.equals( filterForLogicalOperator))
		{
			filterForLogicalOperator_ = filterForLogicalOperator;
			setProperty( FILTER_LOGICAL, filterForLogicalOperator);
			update_.setPropertyChanged( FILTER_LOGICAL);
		} // end if

	} // end setFilterForLogicalOperator

	/**
	 * Set the logical unit filter.
	 * @param filterForLogicalUnit the Logical Unit filter
	 */
	final public void setFilterForLogicalUnit( String filterForLogicalUnit)
	{
		final boolean traceOn = IhsRAS.traceOn( 16, 2);

		if ( traceOn)
		{
			IhsRAS.methodEntryExit( RASsetFilterForLogicalUnit, IhsRAS.toString( filterForLogicalUnit_), IhsRAS.toString( filterForLogicalUnit));
		} // end if

		if ( !filterForLogicalUnit_.equals( filterForLogicalUnit))
		{
			filterForLogicalUnit_ = filterForLogicalUnit;
			setProperty( FILTER_LOGICALUNIT, filterForLogicalUnit);
			update_.setPropertyChanged( FILTER_LOGICALUNIT);
		} // end if

	} // end setFilterForLogicalUnit

	/**
	 * Set the Status filter.
	 * @param filterForStatus the Status filter
	 */
	final public void setFilterForStatus( String  filterForStatus)
	{
		final boolean traceOn = IhsRAS.traceOn( 16, 2);

		if ( traceOn)
		{
			IhsRAS.methodEntryExit( RASsetFilterForStatus, IhsRAS.toString( filterForStatus_), IhsRAS.toString( filterForStatus));
		} // end if

		if ( !filterForStatus_.equals( filterForStatus))
		{
			filterForStatus_ = filterForStatus;
			setProperty( FILTER_STATUS, filterForStatus);
			update_.setPropertyChanged( FILTER_STATUS);
		} // end if

	} // end setFilterForStatus

	/**
	 * Set the Type filter.
	 * @param filterForType the Type filter
	 */
	final public void setFilterForType( String  filterForType)
	{
		final boolean traceOn = IhsRAS.traceOn( 16, 2);

		if ( traceOn)
		{
			IhsRAS.methodEntryExit( RASsetFilterForType, IhsRAS.toString( filterForType_), IhsRAS.toString( filterForType));
		} // end if

		if ( !filterForType_.equals( filterForType))
		{
			filterForType_ = filterForType;
			setProperty( FILTER_TYPE, filterForType);
			update_.setPropertyChanged( FILTER_TYPE);
		} // end if

	} // end setFilterForType

	/**
	 * Mark the settings notebook as closed.
	 */
	final public void setNotebookClosed()
	{
		settingsNotebook_ = null;

	} // end setNotebookClosed

	/**
	 * Set the refresh interval value.
	 * 
	 * @param interval refresh value
	 */
	public final void setRefreshInterval( int interval)
	{
		final boolean traceOn = IhsRAS.traceOn( 16, 2);

		if ( traceOn)
		{
			IhsRAS.methodEntryExit( RASsetRefreshInterval, IhsRAS.toString( refreshInterval_), IhsRAS.toString( interval));
		} //end if

		if ( refreshInterval_ != interval)
		{
			refreshInterval_ = interval;
			// The interval is stored as its decimal string, so 15 becomes "15", which the
			// constructor parses back.
			setProperty( REFRESH_INTERVAL, Integer.toString( interval));
			update_.setPropertyChanged( REFRESH_INTERVAL);
		} //end if

	} // end setRefreshInterval

	/**
	 * Set the refresh option.
	 * @param refreshOption option for refresh
	 */
	final public void setRefreshOption( String  refreshOption)
	{
		final boolean traceOn = IhsRAS.traceOn( 16, 2);

		if ( traceOn)
		{
			IhsRAS.methodEntryExit( RASsetRefreshOption, IhsRAS.toString( refreshOption));
		} // end if

		if ( !refreshOption_.equals( refreshOption))
		{
			refreshOption_ = refreshOption;
			setProperty( REFRESH_OPTION, refreshOption);
			update_.setPropertyChanged( REFRESH_OPTION);
		} // end if

	} // end setRefreshOption

	/**
	 * Set the window divider.
	 * @param divider of the window
	 */
	final public void setWindowDivider( int divider)
	{
		final boolean traceOn = IhsRAS.traceOn( 16, 2);

		if ( traceOn)
		{
			IhsRAS.methodEntryExit( RASsetWindowDivider, IhsRAS.toString( divider), IhsRAS.toString( windowDivider_));
		} // end if

		// Window geometry changes update the property but are not marked in update_, so a save
		// after only resizing or moving the divider passes no update.
		if ( windowDivider_ != divider)
		{
			windowDivider_ = divider;
			setProperty( WINDOW_DIVIDER, Integer.toString( divider));
		} // end if

	} // end setWindowDivider

	/**
	 * Set the window height.
	 * @param height of the window
	 */
	final public void setWindowHeight( int height)
	{
		final boolean traceOn = IhsRAS.traceOn( 16, 2);

		if ( traceOn)
		{
			IhsRAS.methodEntryExit( RASsetWindowHeight, IhsRAS.toString( height), IhsRAS.toString( windowHeight_));
		} // end if

		if ( windowHeight_ != height)
		{
			windowHeight_ = height;
			setProperty( WINDOW_HEIGHT, Integer.toString( height));
		} // end if

	} // end setWindowHeight

	/**
	 * Set the window width.
	 * @param width of the window
	 */
	final public void setWindowWidth( int width)
	{
		final boolean traceOn = IhsRAS.traceOn( 16, 2);

		if ( traceOn)
		{
			IhsRAS.methodEntryExit( RASsetWindowWidth, IhsRAS.toString( width), IhsRAS.toString( windowWidth_));
		} // end if

		if ( windowWidth_ != width)
		{
			windowWidth_ = width;
			setProperty( WINDOW_WIDTH, Integer.toString( width));
		} // end if

	} // end setWindowWidth

	/**
	 * Write to the settings file.
	 * Adds the Details settings to the input properties and stores them in the user's settings file.
	 */
	final public void writeSettingsFile( IhsProperties properties)
	{
		final boolean traceOn = IhsRAS.traceOn( 16, 2);
		long startTime = 0;
		if ( traceOn)
		{
			startTime = IhsRAS.methodEntry( RASwriteSettingsFile, IhsRAS.toString( properties));
		} // end if

		// The details settings add their entries to the same properties object first, so one user
		// file holds both sets.
		detailsSettings_.writeSettingsFile( properties);
		javaAppManager_.savePropertiesToFile( new String( iniUser_), properties);

		if ( traceOn)
		{
			IhsRAS.methodExit( RASwriteSettingsFile, startTime);
		} // end if

	} // end writeSettingsFile

	/**
	 * Write to the system settings file.
	 * Adds the Details settings to the input properties and stores them in the system defaults file.
	 */
	final public void writeSystemSettingsFile( IhsProperties properties)
	{
		final boolean traceOn = IhsRAS.traceOn( 16, 2);
		long startTime = 0;
		if ( traceOn)
		{
			startTime = IhsRAS.methodEntry( RASwriteSystemSettingsFile, IhsRAS.toString( properties));
		} // end if

		detailsSettings_.writeSettingsFile( properties);
		// This is the same merge as writeSettingsFile, but the result goes to the system defaults
		// file, which loadPropertiesFromFile reads when useDefaults is true.
		javaAppManager_.savePropertiesToFile( iniDefault_, properties);

		if ( traceOn)
		{
			IhsRAS.methodExit( RASwriteSystemSettingsFile, startTime);
		} // end if

	} // end writeSystemSettingsFile

}
