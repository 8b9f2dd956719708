/*
 * Loads the multi-domain auto-send flag and auto-select domain list when an instance is
 * constructed. The constructor builds in-memory defaults with autoSend true, then layers them with
 * a default properties file and a per-user file in an IhsPropertiesSet. It reads autoSend from
 * that set, then autoSelect.1, autoSelect.2 and so on into domain objects. Finally it sets a
 * static flag shared by every instance. Much of the loaded state is also printed to standard
 * output.
 */
package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.client.util.IhsPropertiesSet;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Vector;

/**
 * Manages the default MD demo settings: the auto-send flag and the list of
 * domains to be selected automatically.
 *
 * @see IhsMultiDomCmdDialog
 */

public class IhsMultiDomSettings
{

    private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
    private static final String CLASS_NAME = "IhsMDSettings";
    private static final String PROPERTY_PREFIX = "MD";

    public static final boolean DEFAULT_AUTOSEND = true;

    private static final String RASconstructor =
        CLASS_NAME + ":" + CLASS_NAME;

    private static final String AUTOSELECTKEY = "autoSelect.";
    private static final String AUTOSENDKEY = "autoSend";
    private static final String MD_PROP_EXTENSION = ".properties";
    private static final String MD_SUFFIX = "multidom";
    private static final String MD_DEFAULT = "defaultmultidom" + MD_PROP_EXTENSION;
    /**
     * Static, so once any instance's constructor finishes, getmdPropSet returns true for every
     * instance.
     */
    private static boolean mdPropSet = false;

    private boolean theFlag;
    private String username_;
    private String mdUserFile_;
    private String mdDefaultFile_;
    private IhsJavaApplicationManager javaAppManager_;
    private boolean autoSend_ = false;
    private Vector selections_ = null;

    public IhsMultiDomSettings()
    {
        boolean entry = IhsRAS.traceOn(128, 16);
        long startTime = entry ? IhsRAS.methodEntry(RASconstructor) : 0;

        // First, build the Default properties edition for this class
        javaAppManager_ = IhsJavaApplicationManager.getJavaAppManager();
        username_ = javaAppManager_.getUserName();
        // The user file name is the user name plus the suffix and extension. For example, user
        // "abc" gives "abcmultidommultidom"-free form "abcmultidom.properties".
        mdUserFile_ = username_ + MD_SUFFIX + MD_PROP_EXTENSION;

        // NOTE:: This is where you set up the defaults for THIS DEMO!!
        IhsDemoProperties mdDemoDefaults = new IhsDemoProperties();
        mdDemoDefaults.setBoolean(AUTOSENDKEY, DEFAULT_AUTOSEND);

        System.out.println( mdDemoDefaults.toString() );
        mdDemoDefaults.list(System.out);

        theFlag = mdDemoDefaults.getBoolean(AUTOSENDKEY, DEFAULT_AUTOSEND);
        // This first value comes from the in-memory defaults only. The call at the next
        // setAutoSend replaces it with the value read from the combined set.
        setAutoSend(theFlag);

        System.out.println("mdDemoDefaults(autoSend)=" + String.valueOf(theFlag));

        // the user file overrides the demo defaults and the default file
        IhsPropertiesSet mdSet = new IhsPropertiesSet(mdDemoDefaults, MD_DEFAULT, mdUserFile_);

        theFlag = mdSet.getBoolean(false, AUTOSENDKEY);
        System.out.println("mdSet(system," + AUTOSENDKEY + ")=" + String.valueOf(theFlag));

        setAutoSend(theFlag);

        mdSet.list(true);
        mdSet.list(false);

        int count = 1;
        System.out.println("Enumerating \"autoSelect\" list...");
        // Reading stops at the first missing index. If autoSelect.1 and autoSelect.3 exist but
        // autoSelect.2 does not, only autoSelect.1 is loaded.
        while( mdSet.doesKeyExist(false, AUTOSELECTKEY + String.valueOf(count) ) ) {
            System.out.println("autoSelect[" + String.valueOf(count) + "] = " +
                                mdSet.getString(false, AUTOSELECTKEY + String.valueOf(count)) );
            addAutoSelect( mdSet.getString(false, AUTOSELECTKEY + String.valueOf(count)) );
            count++;
        }

        // mark that the settings have been loaded
        setmdPropSetOn();

        if (entry) {
            IhsRAS.methodExit(RASconstructor, startTime);
        }
    }

    /**
     * Wraps the name in a domain with status 0 and a null third argument. The first call creates a
     * new list through setAutoSelect, and later calls append, keeping file order.
     */
    public final void addAutoSelect(String aSelect)
  {
     Vector domainVector = new Vector();
     IhsNetViewDomain domain = new IhsNetViewDomain(aSelect, (short) 0, null );
     domainVector.insertElementAt(domain, 0);
     if (selections_ == null)
       setAutoSelect( domainVector);
     else
       selections_.addElement(domain);
  }
    public Vector getAutoSelect()
    {
        return selections_;
    }

    public boolean getAutoSend()
    {
        return autoSend_;
    }

    public boolean getmdPropSet()
    {
        return mdPropSet;
    }

    /**
     * Replaces the list by reference, so later addAutoSelect calls append to the caller's Vector.
     */
    public final void setAutoSelect(Vector aSelect)
    {
        selections_ = aSelect;
    }

    public final void setAutoSend(boolean aSend)
    {
        autoSend_ = aSend;
    }

    private void setmdPropSetOn()
    {
        mdPropSet = true;
    }
}
