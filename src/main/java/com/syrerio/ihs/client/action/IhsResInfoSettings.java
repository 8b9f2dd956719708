package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.commondefs.IhsASettings;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.client.util.IhsProperties;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Properties;

/**
 * Settings for the Resource Information window: four window geometry values, saved in a per-user
 * file and a shared default file.
 */
public class IhsResInfoSettings extends IhsASettings
{
	// Constants used in the CLASS IDenity
	private static final String COPYRIGHT = "Licensed Materials-Property of IBM\n5697-ENV\n(c)IBM Corp. 1997,2003\nAll rights reserved";
	private static final String CLASS_NAME = "IhsResInfoSettings";
	// Constants for the property data
	public static final String PROPERTY_PREFIX_GEN = "G";
	/**
	 * All four keys share the PROPERTY_PREFIX_GEN prefix. loadPropertiesFromFile uses that prefix
	 * to copy default-file values into the default cache, so new window keys need the same prefix.
	 */
	public static final String WINDOW_WIDTH = PROPERTY_PREFIX_GEN + "1";
	public static final String WINDOW_HEIGHT = PROPERTY_PREFIX_GEN + "2";
	public static final String WINDOW_UPPERLEFT_X = PROPERTY_PREFIX_GEN + "3";
	public static final String WINDOW_UPPERLEFT_Y = PROPERTY_PREFIX_GEN + "4";

	// Default Values
	public static final String DEFAULT_WINDOW_WIDTH = "0";
	/**
	 * Each default must be a decimal integer string, because the getDefault* methods pass it
	 * straight to Integer.parseInt.
	 */
	public static final String DEFAULT_WINDOW_HEIGHT = "0";
	public static final String DEFAULT_WINDOW_UPPERLEFT_X = "0";
	public static final String DEFAULT_WINDOW_UPPERLEFT_Y = "0";
	
	// Constants for the Methods
	private static final String RASconstructor = CLASS_NAME + ":" + CLASS_NAME;
	private static final String RASloadDefaultProperties = CLASS_NAME + "loadDefaultProperties()";
	private static final String RASloadPropertiesFromFile =  "loadPropertiesFromFile";
	private static final String RASwriteSettingsFile = "writeSettingsFile";
	private static final String RASwriteSystemSettingsFile = "writeSystemSettingsFile";

	private static final String INI_EXTENSION = ".ini";
	private static final String INI_SUFFIX = "ri";
	private static final String INI_DEFAULT = "defaultsri" + INI_EXTENSION;
	
	private String username_;
	private String iniUser_;
	private String iniDefault_;
	private IhsJavaApplicationManager javaAppManager_;
	private int windowWidth_;
	private int windowHeight_;
	private int windowX_;
	private int windowY_;
		
	/**
	 *	Class Constructor
	 */
    public IhsResInfoSettings()
    {
        boolean traceOn = IhsRAS.traceOn(1, 16);
        long rasToken = 0;
        if (traceOn)
            rasToken = IhsRAS.methodEntry(RASconstructor);
		
		// Get the applications manager so we can load the private file
		javaAppManager_ = IhsJavaApplicationManager.getJavaAppManager();
		
		// Create the file name - based on the user name
		username_ = javaAppManager_.getUserName();
		// The user file is named from the login name, e.g. user "admin" gives "adminri.ini".
		iniUser_ = username_ + INI_SUFFIX + INI_EXTENSION;
		
		// Lookup the name of the default file
        IhsTopologyInterface ti_ = IhsTopologyInterface.getTopologyInterface();
        IhsDemoProperties sp_ = ti_.getSchemeProperties();
        // The scheme can name a different default file. If the property is absent,
        // "defaultsri.ini" is used.
        iniDefault_ = sp_.getString("properties.resinfodata", INI_DEFAULT);           
		
		// Both file names must be set before this call. The cached ints are then parsed from the
		// loaded values, and any value that is not a decimal int makes Integer.parseInt throw
		// NumberFormatException, which fails construction.
		loadAllProperties();		
		
		// Get all window settings
		windowWidth_ = Integer.parseInt(getProperty(WINDOW_WIDTH));     
		windowHeight_ = Integer.parseInt(getProperty(WINDOW_HEIGHT));     
		windowX_ = Integer.parseInt(getProperty(WINDOW_UPPERLEFT_X));     
		windowY_ = Integer.parseInt(getProperty(WINDOW_UPPERLEFT_Y));     
		     			
		if (traceOn)
			IhsRAS.methodExit(RASconstructor, rasToken);		
    }

    /**
     * Returns Window Width for Resource Information 
     */
     public final int getWindowWidth()
     {
     	return windowWidth_;
     }
     /**
     * Returns Default Window Width for Resource Information 
     */
     public final int getDefaultWindowWidth()
     {
     	// Read from the default cache on every call rather than cached. A non-integer default
     	// throws NumberFormatException.
     	return Integer.parseInt(getDefaultProperty(WINDOW_WIDTH));
     }
     
     /**
     * Sets the Window Width for Resource Information 
     * @param wd The window width.
     */
     public final void setWindowWidth(int wd)
     {
     	// The property is written only when the value changes, so the cached int and the stored
     	// string stay in step. Setting the same value again does nothing.
     	if (windowWidth_ != wd)
     	{
	        windowWidth_ = wd;
	        setProperty(WINDOW_WIDTH, Integer.toString(wd));
     	}
     }
     
     /**
     * Returns Window Height for Resource Information 
     * @return The window height.
     */
     public final int getWindowHeight()
     {
     	return windowHeight_;
     }
     /**
     * Returns Default Window Height for Resource Information 
     * @return The window height.
     */
     public final int getDefaultWindowHeight()
     {
     	return Integer.parseInt(getDefaultProperty(WINDOW_HEIGHT));
     }
     
    /**
     * Sets the Window Height for Resource Information 
     * @param ht The window height.
     */
     public final void setWindowHeight(int ht)
     {
     	if (windowHeight_ != ht)
     	{
	        windowHeight_ = ht;
	        setProperty(WINDOW_HEIGHT, Integer.toString(ht));
     	}
     }
          
     /**
     * Returns Window Starting Position (upper left corner) for Resource Information 
     * @return The window upper left corner x-ordinate.
     */
     public final int getWindowUpperLeftX()
     {
     	return windowX_;
     }
     /**
     * Returns Default Window Starting Position (upper left corner) for Resource Information 
     * @return The window upper left corner default x-ordinate.
     */
     public final int getDefaultWindowUpperLeftX()
     {
     	return Integer.parseInt(getDefaultProperty(WINDOW_UPPERLEFT_X));
     }
     
    /**
     * Sets the Window Starting Position for Resource Information
     * @param x The window upper left corner x-ordinate.
     */
     public final void setWindowUpperLeftX(int x)
     {
     	if (windowX_ != x)
     	{
	        windowX_ = x;
	        setProperty(WINDOW_UPPERLEFT_X, Integer.toString(x));
     	}
     }          

    /**
     * Returns Window Starting Position (upper left corner) for Resource Information 
     * @return The Window Starting Position (upper left corner) for Resource Information.
     */
     public final int getWindowUpperLeftY()
     {
     	return windowY_;
     }
     
     /**
     * Returns Default Window Starting Position (upper left corner) for Resource Information 
     * @return The Default Window Starting Position (upper left corner) for Resource Information.
     */
     public final int getDefaultWindowUpperLeftY()
     {
     	return Integer.parseInt(getDefaultProperty(WINDOW_UPPERLEFT_Y));
     }
     
    /**
     * Sets the Window Starting Position (upper left corner) for Resource Information
     * @param y The window upper left corner y-ordinate.
     */
     public final void setWindowUpperLeftY(int y)
     {
     	if (windowY_ != y)
     	{
	        windowY_ = y;
	        setProperty(WINDOW_UPPERLEFT_Y, Integer.toString(y));
     	}
     }          

    /** 
     * loadDefaultProperties
     * Set the default properties
     * 
     * @return IhsProperties - The default properties
     */
    public final IhsProperties loadDefaultProperties()
    {
		boolean traceOn = IhsRAS.traceOn(1, 2);
		long rasToken = 0;
		if (traceOn)
			rasToken = IhsRAS.methodEntry(RASloadDefaultProperties);
		
		// A new set on every call, holding all four geometry keys at "0".
		IhsProperties props = new IhsProperties();
		
		// Default Window Dimensions
        props.put(WINDOW_WIDTH, DEFAULT_WINDOW_WIDTH);
		props.put(WINDOW_HEIGHT, DEFAULT_WINDOW_HEIGHT);
		props.put(WINDOW_UPPERLEFT_X, DEFAULT_WINDOW_UPPERLEFT_X);
		props.put(WINDOW_UPPERLEFT_Y, DEFAULT_WINDOW_UPPERLEFT_Y);
		
		 if (traceOn)
			IhsRAS.methodExit(RASloadDefaultProperties, rasToken, IhsRAS.toString(props));		
        
        return props;
    }
    
    /**
	 * Load the properties from the file
	 * This method will try to load the properties from a file.
	 * It will take the IhsProperties that was passed in and append the properties
	 * from the file.  If there should be duplicates, the data from the file 
	 * will replace the property that was passed in.
	 *
	 * @param props	IhsProperties - A set of properties 
	 * @param useDefaults -boolean -  indicates whether we are using defaults
	 * 
	 * @return IhsProperties - A set of IhsProperty Objects
	 *
	 */
   public final IhsProperties loadPropertiesFromFile(IhsProperties props, boolean useDefaults) throws Exception
   { 
		// With useDefaults, the default file is read into an empty set and the passed props are
		// ignored. Otherwise the user file is laid over props, and file values win on duplicate
		// keys. For example, props G1=0 with G1=640 in the file gives G1=640.
		boolean traceOn = IhsRAS.traceOn(1, 2);
		long rasToken = 0;
		if (traceOn)
			rasToken = IhsRAS.methodEntry(RASloadPropertiesFromFile, IhsRAS.toString(props));

		String filename = null;   		
		IhsProperties newProps = null;
		try
		{
   			if (useDefaults)
   			{
   				// Load the Default File
   				filename = new String(iniDefault_);
   				newProps = new IhsProperties();
   			}
   			else
   			{
		   		// Get the name of the file
		   		filename = new String(iniUser_);
		   		newProps = new IhsProperties(props);
		   	}

			// A failure to read either file propagates to the caller as an exception.
			Properties lProps = javaAppManager_.loadPropertiesFromFile(filename);

			String key, value;

			// Save them in the object
			for (Enumeration e = lProps.propertyNames(); e.hasMoreElements();)
			{
				key = (String) e.nextElement();
				value = lProps.getProperty(key);
				newProps.put(key, value);
				
				// If this is a general window property, we will update the cache to the
				// Values for the default
				if (key.startsWith(PROPERTY_PREFIX_GEN) && useDefaults)
					setDefaultProperty(key, value);
					
			}

		}
		catch (Exception e)
		{
			// Rethrown unchanged. On failure, the trace exit below is skipped.
			throw e;
		}
		
		if (traceOn)
			IhsRAS.methodExit(RASloadPropertiesFromFile, rasToken, IhsRAS.toString(filename), IhsRAS.toString(newProps));		
		
		return newProps;
	}
	
   /**
	 * Write a writes settings file - replaces previous
	 * This Method should write a cache of the properties object to the desired file
	 * 
	 * @param props - IhsProperties - A Property list to be added
	 */
	public final void writeSettingsFile(IhsProperties props)
	{
		boolean traceOn = IhsRAS.traceOn(1, 2);
		long rasToken = 0;
		if (traceOn)
			rasToken = IhsRAS.methodEntry(RASwriteSettingsFile, IhsRAS.toString(props));

		// Writes only the per-user file named from the login name.
		String filename = new String(iniUser_);
		javaAppManager_.savePropertiesToFile(filename, props);
		
		if (traceOn)
			IhsRAS.methodExit(RASwriteSettingsFile, rasToken);		
	}
	
   /**
	 * Write a writes settings file - replaces previous
	 * This Method should write a cache of the properties object to the desired file
	 * 
	 * @param props - IhsProperties - A Property list to be added
	 */
	public final void writeSystemSettingsFile(IhsProperties props)
	{
		boolean traceOn = IhsRAS.traceOn(1, 2);
		long rasToken = 0;
		if (traceOn)
			rasToken = IhsRAS.methodEntry(RASwriteSystemSettingsFile, IhsRAS.toString(props));

		// Writes the shared default file, not the user's own file.
		javaAppManager_.savePropertiesToFile(iniDefault_, props);
		
		if (traceOn)
			IhsRAS.methodExit(RASwriteSystemSettingsFile, rasToken);		
	}
}
