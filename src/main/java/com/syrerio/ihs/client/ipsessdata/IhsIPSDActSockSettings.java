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
 *  Settings of the active sockets view.
 */
public class IhsIPSDActSockSettings extends IhsASettings {

    static private final String COPYRIGHT =
            "Licensed Materials-Property Sample Vendor\n"
                    + "5697-GEM\n"
                    + "(c)Sample Vendor 1997,2001\n"
                    + "All rights reserved";

    //**********************************************
    //	RAS Constance
    //**********************************************
    private final static String CLASS_NAME = "IhsIPSDActSockSettings";
    /**
     * Indicates interested in Generic properties.
     */
    public final static String PROPERTY_PREFIX_GEN = "G";
    /**
     * The number of history items saved.
     */
    public final static int MAX_HISTORY_ITEMS = 10;
    /**
     * The width of the application window property.
     */
    public final static String WINDOW_WIDTH = "G1";
    /**
     * The height of the application window property.
     */
    public final static String WINDOW_HEIGHT = "G2";
    /**
     * The default width of the application window.
     */
    public final static String DEFAULT_WINDOW_WIDTH = "575";
    /**
     * The default height of the application window.
     */
    public final static String DEFAULT_WINDOW_HEIGHT = "400";
    //**********************************************
    //	RAS Member Constance
    //**********************************************
    //	RAS constructors
    private static final String RASconstructor =
            CLASS_NAME + ":" + CLASS_NAME;

    private static final String RASsetWindowWidth =
            CLASS_NAME + ":setWindowWidth";
    private static final String RASsetWindowHeight =
            CLASS_NAME + ":setWindowHeight";
    private static final String RASdisplaySettingsNotebook =
            CLASS_NAME + ":displaySettingsNotebook";
    private static final String RASsaveSettings =
            CLASS_NAME + ":saveSettings";
    private static final String RASloadDefaultProperties =
            CLASS_NAME + ":loadDefaultProperties()";
    private static final String RASloadPropertiesFromFile =
            CLASS_NAME + ":loadPropertiesFromFile";
    private static final String RASwriteSettingsFile =
            CLASS_NAME + ":writeSettingsFile";
    private static final String RASwriteSystemSettingsFile =
            CLASS_NAME + ":writeSystemSettingsFile";
    private static final String RASsessionUpdate =
            CLASS_NAME + ":sessionUpdate";

    //  Use the ".ini" construct for the properties files.
    private static final String INI_EXTENSION = ".ini";
    private static final String INI_SUFFIX = "ipsdas";
    /**
     * Resolves to "defaultsipsdas.ini".
     */
    private static final String INI_DEFAULT = "defaults" + INI_SUFFIX + INI_EXTENSION;

    //	instance fields
    private IhsIPSDActSockDetailsSettings detailsSettings_;

    private String username_;
    private String iniUser_;
    private String iniDefault_;
    private IhsIPSDSettingsNotebook settingsNotebook_ = null;
    private IhsJavaApplicationManager javaAppManager_;
    private IhsIPSDSessionData sessionData_;
    private IhsFieldList displayFields_;
    private IhsSortFieldList sortFields_;
    private int windowWidth_;
    private int windowHeight_;

    //	convenience instance(s) avoids creation/recreation based
    //		on changes to settings
    private IhsIPSDSettingsUpdate update_;

/**
 * IhsIPSDActSockSettings constructor.
 * @param aSessionData the session data.
 */
public IhsIPSDActSockSettings(IhsIPSDSessionData aSessionData)
{
boolean		bTrace;				//	flag used to control RAS activity
long		lEntryTime = 0;		//	used when calculating elapsed time

    //	setup RAS environment
	bTrace = IhsRAS.traceOn( 16, 16 );
	if ( bTrace )
	{
		lEntryTime	=	IhsRAS.methodEntry(RASconstructor);
	}

	this.sessionData_	=	aSessionData;

	javaAppManager_	=	IhsJavaApplicationManager.getJavaAppManager();
	username_		=	 javaAppManager_.getUserName();

	detailsSettings_	=	new IhsIPSDActSockDetailsSettings();

	//  Use the ".ini" construct for the properties files.
	iniUser_	=	username_ +	INI_SUFFIX +	INI_EXTENSION;
	// A scheme property can name another defaults file, and INI_DEFAULT is used when it is absent.
	// The user file is the user name plus "ipsdas.ini", e.g. "user1ipsdas.ini".
	// loadPropertiesFromFile reads both names, so they are set before loadAllProperties.
	iniDefault_	=	IhsTopologyInterface.getTopologyInterface().getSchemeProperties().getString("properties.ipsessdataactsock", INI_DEFAULT);

	//	load the property files for these values
	loadAllProperties();

	// Integer.parseInt throws NumberFormatException if the loaded value is missing or not a whole
	// number, which fails construction.
	windowWidth_ 	=	Integer.parseInt(getProperty(WINDOW_WIDTH));
	windowHeight_	=	Integer.parseInt(getProperty(WINDOW_HEIGHT));

	//	create convenience object
	update_ = new IhsIPSDSettingsUpdate();

	if ( bTrace )
	{
		IhsRAS.methodExit(RASconstructor, lEntryTime);
	}
}

/**
 * Shows the settings notebook, creating it if needed.
 */
public final void displaySettingsNotebook()
{
boolean		bTrace;				//	flag used to control RAS activity

    //	setup RAS environment
	bTrace = IhsRAS.traceOn( 16, 2 );
	//
	//	create and arrange the notebook only
	//		once per session
	//
	if ( settingsNotebook_	== null )
	{
		//	create notebook instance
		settingsNotebook_ =	new IhsIPSDSettingsNotebook( sessionData_ );
	}
	// The notebook is built on the first call and reused after that. Once setNotebookClosed clears
	// it, the next call builds a new one.
	settingsNotebook_.setVisible( true );

	if ( bTrace )
	{
		IhsRAS.methodEntryExit(RASdisplaySettingsNotebook);
	}
}


public final int getDefaultWindowHeight() {
	// Reads the default rather than the current value. A non-numeric default makes parseInt throw.
	return( Integer.parseInt(getDefaultProperty(WINDOW_HEIGHT)) );
}


public final int getDefaultWindowWidth()
{
	return( Integer.parseInt(getDefaultProperty(WINDOW_WIDTH)) );
}

/**
	* @return the details settings
	*/
public final IhsIPSDActSockDetailsSettings getDetailsSettings()
{
	return( detailsSettings_ );
}

/**
	* @return int
	*/
public final int getWindowHeight()
{
	return windowHeight_;
}
/**
	* @return int
	*/
public final int getWindowWidth()
{
	return windowWidth_;
}
/**
	* Method to determine whether the person executing currently has administrator
	* authorization.
	*/
public final boolean hasAdministratorAccess()
{
	return( javaAppManager_.hasAdministratorAccess() );
}

//  Loads the hardcoded default property values.
public final IhsProperties loadDefaultProperties()
{
	IhsProperties properties;
	boolean		bTrace;				//	flag used to control RAS activity
	long		lEntryTime = 0;		//	used when calculating elapsed time

	//	setup RAS environment
	bTrace = IhsRAS.traceOn( 16, 2 );
	if	(	bTrace	)
	{
		lEntryTime	=	IhsRAS.methodEntry	( RASloadDefaultProperties	);
	}

	// Only the window size has a hardcoded default here: 575 wide by 400 high.
	properties	=	new IhsProperties();

	properties.put(WINDOW_WIDTH, DEFAULT_WINDOW_WIDTH);
	properties.put(WINDOW_HEIGHT, DEFAULT_WINDOW_HEIGHT);

	if	(	bTrace	)
	{
		IhsRAS.methodExit(RASloadDefaultProperties, lEntryTime, IhsRAS.toString(properties) );
	}

	return(properties);
}

/**
 * Loads the default or the user properties file.
 *
 * @param aProperties	The properties the user properties are based on.
 * @param aDefaults	true if loading the default values
 */
public final IhsProperties loadPropertiesFromFile	(
	 	IhsProperties	aProperties,
		boolean			aDefaults)
throws Exception
{
IhsProperties	properties;					//	properties object to be returned.
Properties		propertiesJava;				//	Java's properties object
Object			objectInputStream	=	null;		//	object input  stream
Object			objectOutputStream	=	null;		//	object output  stream
Enumeration		enumPropKeys;				//	used to cycle thru java properties keys
String			sPropKey;					//	Java properties key
String			sPropValue;				//	Java properties value
boolean			bTrace;						//	flag used to control RAS activity
long			lEntryTime = 0;					//	used when calculating elapsed time
String			sFilename;					//	name of file loaded

	//	setup RAS environment
	bTrace = IhsRAS.traceOn( 16, 2 );
	if	(	bTrace	)
	{
		lEntryTime	=	IhsRAS.methodEntry	(
			RASloadPropertiesFromFile,
			IhsRAS.toString(aProperties),
			String.valueOf(aDefaults));
	}

	try
	{
		//
		//	determine which properties file being loaded
		//		and setup properties object accordingly
		//
		if(	aDefaults	)
		{
			// The defaults file starts from empty properties, while the user file starts from
			// aProperties.
			sFilename	=	new String	( iniDefault_ );
			properties = new IhsProperties();
		}
		else
		{
			sFilename	=	new String	( iniUser_ );
			properties = new IhsProperties(aProperties);
		}
		propertiesJava	=	javaAppManager_.loadPropertiesFromFile(sFilename);

		objectInputStream	=	null;

		//	cycle thru keys of java properties instance
		enumPropKeys=propertiesJava.propertyNames();
		while(enumPropKeys.hasMoreElements())
		{
			//	get next key and associated header value
			sPropKey	=	(String)enumPropKeys.nextElement();
			// Keys starting with "D" go only to the details settings and never into the returned
			// properties.
			sPropValue	=	propertiesJava.getProperty(sPropKey);

			//
			//	load all properties into details object
			//			but only save defaults as received
			//
			if ( sPropKey.startsWith( "D" ) )
			{
				//	save in details accordingly
				detailsSettings_.setProperty(sPropKey, sPropValue);
				// Only the defaults file sets details defaults. The user file changes current
				// values only.
				if ( aDefaults )
				{
					//	save as is as default value
					detailsSettings_.setDefaultProperty(sPropKey, sPropValue);
				}
				continue;
			}
			//
			//	save in properties accordingly
			//
			properties.put(sPropKey, sPropValue);
			//
			//	if a General property && it's
			//		of a default type, then also save
			//		in the data retrieved from the
			//		"defaults" properties file
			//
			if( sPropKey.startsWith( PROPERTY_PREFIX_GEN ) )
			{
				// Keys starting with "G" from the defaults file are also recorded as defaults,
				// which getDefaultWindowWidth and getDefaultWindowHeight read.
				if ( aDefaults )
				{
					//	set default property
					setDefaultProperty(sPropKey, sPropValue);
				}
			}
		}
	}
	catch(Exception e)
	{
		// Rethrown unchanged, and the trace exit below is then not written.
		throw e;
	}

	if	(	bTrace	)
	{
		IhsRAS.methodExit	(
			RASloadPropertiesFromFile,
			lEntryTime,
			IhsRAS.toString(sFilename),
			IhsRAS.toString(properties) );
	}

	return(properties);
}

/**
	* Saves the current settings.
	*/
public final void saveSettings()
{
	IhsDetailsSettingsUpdate	detailsUpdate;
	IhsIPSDSettingsUpdate		update	=	null;
	boolean		bTrace;				//	flag used to control RAS activity
	long		lEntryTime = 0;		//	used when calculating elapsed time

	//	setup RAS environment
	bTrace = IhsRAS.traceOn( 16, 2 );
	if	(	bTrace	)
	{
		lEntryTime	=	IhsRAS.methodEntry	( RASsaveSettings	);
	}

	//
	//	get any changes to details object and add to current
	//		update object as property changes
	//
	detailsUpdate = detailsSettings_.getUpdates();
	// Details changes are merged into update_ so the superclass hears of them even when no general
	// setting changed.
	if(detailsUpdate.isPropertyChanged())
	{
		Enumeration	enumPropChanged;

		enumPropChanged=detailsUpdate.getAllPropertiesChanged();
		//
		//	add change to this update object
		//
		while(enumPropChanged.hasMoreElements())
		{
			//
			//	set property as changed
			//
			update_.setPropertyChanged
			((String)enumPropChanged.nextElement());
		}
	}
	//
	// tell details object to save it's settings
	//
	detailsSettings_.saveSettings(false);
	//
	//	now see what has changed in this object and
	//		pass update case to superclass if any properties
	//		have been saved
	//
	if(update_.isPropertyChanged())
	{
		// update stays null when nothing changed, and the superclass then receives null.
		update=update_;
	}
	//
	//	tell superclass that it's time to save ourselves
	//
	super.saveSettings(update);

	// A fresh update object after each save keeps changes from being reported again on the next
	// save.
	update_=new IhsIPSDSettingsUpdate();
	if	(	bTrace	)
	{
		IhsRAS.methodExit	(
			RASsaveSettings,
			lEntryTime	) ;
	}


}

/**
	*	Passes the session state on to the settings notebook, if one is open.
	*/
public final synchronized void sessionUpdate(boolean bSessionActive)
{
	boolean		bTrace;				//	flag used to control RAS activity

	//	setup RAS environment
	bTrace = IhsRAS.traceOn( 16, 2 );
	//
	//	will only be null if notebook not
	//		yet been activated
	//
	if( settingsNotebook_	!=	null	)
	{
		// Null until displaySettingsNotebook first runs or after setNotebookClosed. In that case
		// the session state is not passed anywhere.
		settingsNotebook_.sessionUpdate(bSessionActive);
	}

	if	(	bTrace	)
	{
		IhsRAS.methodEntryExit(RASsessionUpdate, String.valueOf(bSessionActive));
	}
}
/**
	* Marks the settings notebook as closed.
	*/
public final void setNotebookClosed()
{
	// The next displaySettingsNotebook call builds a new notebook.
	settingsNotebook_ =	null;
}

/**
	* @param windowHeight int
	*/
public final void setWindowHeight(int windowHeight)
{
	boolean		bTrace;				//	flag used to control RAS activity

	//	setup RAS environment
	bTrace = IhsRAS.traceOn( 16, 2 );

	if	(	bTrace	)
	{
		IhsRAS.methodEntryExit	(
			RASsetWindowHeight,
			IhsRAS.toString(windowHeight),
			IhsRAS.toString(windowHeight_));
	}

	// The property is set only on a real change, so resizing to the same value makes no
	// setProperty call.
	if( 	windowHeight_ !=	windowHeight)
	{
		windowHeight_	=	windowHeight;

		setProperty	( WINDOW_HEIGHT, Integer.toString(windowHeight) );
	}
}
/**
	* @param windowWidth int
	*/
public final void setWindowWidth(int windowWidth)
{
	boolean		bTrace;				//	flag used to control RAS activity

	//	setup RAS environment
	bTrace = IhsRAS.traceOn( 16, 2 );

	if	(	bTrace	)
	{
		IhsRAS.methodEntryExit	(
			RASsetWindowWidth,
			IhsRAS.toString(windowWidth),
			IhsRAS.toString(windowWidth_));
	}

	if(	windowWidth_ !=	windowWidth)
	{
		windowWidth_ =	windowWidth;
		setProperty	( WINDOW_WIDTH, Integer.toString	(windowWidth) );
	}
}


/**
	* Writes the Product settings to disk.  Allows user to save settings as
	* other than the defaults.
 */
public final void writeSettingsFile(IhsProperties properties) {
	boolean		bTrace;				//	flag used to control RAS activity
	long		lEntryTime = 0;

	bTrace = IhsRAS.traceOn( 16, 2 );
	if	(	bTrace	)
	{
		lEntryTime	=	IhsRAS.methodEntry	(
			RASwriteSettingsFile,
			IhsRAS.toString(properties));
	}

	//	details writes it's settings to disk
	detailsSettings_.writeSettingsFile(properties);

	// Details are written first, then the general properties go to the per-user file.
	javaAppManager_.savePropertiesToFile(new String(iniUser_), properties);

	if	(	bTrace	)
	{
		IhsRAS.methodExit (
			RASwriteSettingsFile,
			lEntryTime );
	}


}


/**
	* Writes the Product settings to the default settings file.
 */
public final void writeSystemSettingsFile(IhsProperties properties) {
	boolean		bTrace;				//	flag used to control RAS activity
	long		lEntryTime = 0;

	bTrace = IhsRAS.traceOn( 16, 2 );
	if	(	bTrace	)
	{
		lEntryTime	=	IhsRAS.methodEntry	(
			RASwriteSystemSettingsFile,
			IhsRAS.toString(properties));
	}

	//	details writes it's settings to disk
	detailsSettings_.writeSettingsFile(properties);
	// Same as writeSettingsFile, but writes to the defaults file name, the one
	// loadPropertiesFromFile reads when aDefaults is true.
	javaAppManager_.savePropertiesToFile(iniDefault_, properties);

	if	(	bTrace	)
	{
		IhsRAS.methodExit (
			RASwriteSystemSettingsFile,
			lEntryTime );
	}


}
}
