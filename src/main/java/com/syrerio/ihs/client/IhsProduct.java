package com.syrerio.ihs.client;

import com.syrerio.ihs.client.commondefs.IhsAccelerator;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.client.util.IhsVRM;
import com.syrerio.ihs.reuse.gui.IhsActionMenuItem;
import com.syrerio.ihs.reuse.jgui.IhsJActionMenuItem;
import com.syrerio.ihs.reuse.util.IhsWordList;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;

/**
 * Static holder for product properties. It reads a base file plus an optional locale-specific
 * file, and every getter reads the properties_ that load last installed.
 */
public class IhsProduct
{
    private static final String CLASS_NAME = "IhsProduct";

    // Key for product properties as well as simple classnames for products
    public final static String NAME               = "Name_Full";
    public final static String REDUCED            = "Name_Reduced";
    public final static String ABBREV             = "Name_Abbrev";
    public final static String NUMBER             = "Number";
    public final static String COPYRIGHT_TEXT_BASE = "CopyRight_Text.";
    public final static String COLOR              = "CopyRight_Color";
    public final static String LOGO               = "CopyRight_Logo";
    public final static String ICON               = "Titlebar_Icon";
    public final static String VB_URL             = "Viewbar_URL";
    public final static String VA_IMAGE           = "Viewarea_Background";
    public final static String VRM                = "VRM";
    public final static String NULLUSER           = "Signon_Null_User";
    public final static String OVERVIEW           = "Help_Overview";
    public final static String KEY                = "Key";
    public final static String LIST_MODES         = "Enable_Modes";
    public final static String LIST_STATUS_SCHEMES= "Enable_StatusSchemes";
    public final static String ENABLE_LOC_RES     = "Enable_Locate_Resource";
    public final static String TILE_VIEWAREA_BACKGROUND = "Tile_Viewarea_Background";
    public final static String NETCONV_STATUS_FULL     = "NETCONV_Status_Full";
    public final static String NETCONV_COLOR_UNKNOWN  = "NETCONV_Color_Unknown";
    public final static String NETCONV_COLOR_STARTED    = "NETCONV_Color_Started";
    public final static String NETCONV_COLOR_STOPPED  = "NETCONV_Color_Stopped";
    public final static String NETCONV_STATUS_ENABLED  = "NETCONV_Status_Enabled";


    public final static int USE_FULL              = 1;
    public final static int USE_REDUCED           = 2;
    public final static int USE_ABBREV            = 3;

    public final static String UNDEFINED_PROPERTY = "-*?*-";

    public final static String DEFAULT_PROJECT_NAME = "default";
    public final static String DEFAULT_VIEW_DIRECTORY = "views";

    private final static String PROPERTIES_FILENAME_SUFFIX = "_";
    private final static String PROPERTIES_FILENAME_EXTN   = ".properties" ;

    /**
     * Empty until load runs, so getters return their defaults before then.
     */
    private static IhsDemoProperties properties_ = new IhsDemoProperties();
    private static IhsWordList wlModes_ = new IhsWordList("");
    private static IhsWordList wlStatusSchemes_ = new IhsWordList("");
    private static String      viewDirectory_   = null;

   /**
     * Returns the value of the specified property as a boolean.
     * The property's value must be "true" or "on" in any case  for true
     * or "false" or "off" in any case  for false.  If the property is
     * not present in the list or its value is not one of these strings, the
     * default value is returned.
     *
     * @param key property key.
     * @param defaultValue default value.
     * @return value of the specified property converted to boolean.
     *
     */
    public static final boolean  getBoolean(final String key, final boolean defaultValue)
    {
        return properties_.getBoolean(getKey(key), defaultValue);
     }

    /**
     * Returns value of property key as a Color.
     *
     * @param key property key.
     * @param defaultValue default value.
     * @return value of property key as a Color.
     */
    public static final Color getColor(final String key, final Color defaultValue)
    {
        return properties_.getColor(getKey(key), defaultValue);
    }

    /**
     * Keys pass through unchanged, and every lookup in this class goes through here.
     */
    private static final String getKey(final String baseKey)
    {
        return baseKey;
    }

    // Special menu item - disable Locate Resource for Solaris Management Server
    public final static IhsJActionMenuItem getLocateResourceJMenuItem()
    {
        IhsJActionMenuItem locateResource = null;
        // Needs a sign-on response. The platform name is compared case-insensitively.
        boolean solaris = IhsTopologyInterface.getTopologyInterface().getSignonResponse().getServerPlatform().equalsIgnoreCase("SOLARIS");
        // An absent Enable_Locate_Resource property counts as false, which hides the item.
        boolean locateResourceEnabled = getBoolean(IhsProduct.ENABLE_LOC_RES, false);
        if (!solaris && locateResourceEnabled) // Disable Locate Resource for Solaris and if disabled in product
        {
            locateResource = new IhsJActionMenuItem(
                                               IhsNLSText.getNLSText("LocateResourceMenu"),
                                               30,
                                               "com.syrerio.ihs.client.help.IhsEUCHelp",
                                               IhsEUCHelp.HelpOnLocateResource);
        }
        // Null means no menu item, so callers must handle null.
        return locateResource;
    }

    // Special menu item - disable Locate Resource for Solaris Management Server
    public final static IhsActionMenuItem getLocateResourceMenuItem()
    {
        IhsActionMenuItem locateResource = null;
        boolean solaris = IhsTopologyInterface.getTopologyInterface().getSignonResponse().getServerPlatform().equalsIgnoreCase("SOLARIS");
        boolean locateResourceEnabled = getBoolean(IhsProduct.ENABLE_LOC_RES, false);
        if (!solaris && locateResourceEnabled) // Disable Locate Resource for Solaris and if disabled in product
        {
            locateResource = new IhsActionMenuItem(
                                               IhsNLSText.getNLSText("LocateResourceMenu"),
                                               30,
                                               "com.syrerio.ihs.client.help.IhsEUCHelp",
                                               IhsEUCHelp.HelpOnLocateResource);
            // Only the AWT variant gets a keyboard shortcut.
            locateResource.setShortcut(IhsAccelerator.getShortcut(IhsAccelerator.LOCATE_RESOURCE));
        }
        return locateResource;
    }

    public final static IhsWordList getModes()
    {
        return wlModes_;
    }

    /**
     * Returns the current product name.
     *
     * @return name of the current product/customer.
     */
    public static String getProduct()
    {
        return(IhsProduct.getProperty(KEY));
     }

    /**
     * Returns the value of the specified product property.
     *
     * @return a value for product property.
     */
    public static final String getProperty(final String key)
    {
        return getProperty(key, UNDEFINED_PROPERTY);
    }

    /**
     * Returns the value of the specified product property. If no value has been set then the
     * default value is returned.
     * @param key a <code>String</code> property key.
     * @param defaultValue a <code>String</code> default value.
     * @return a <code>String</code> value for key.
     */
    public static final String getProperty(final String key, final String defaultValue)
    {
        return properties_.getString(getKey(key), defaultValue);
    }


    /**
     * Returns an enumeration of all of the available property names.
     *
     */
    public static final Enumeration getPropertyNames()
    {
        return properties_.propertyNames();
     }

    /**
     * Returns the RODM Collection Manager menu item, or null for a Solaris
     * server or when disabled in the product.
     */
    public final static IhsActionMenuItem getRCMMenuItem()
    {
        IhsActionMenuItem rcm = null;
        boolean solaris = IhsTopologyInterface.getTopologyInterface().getSignonResponse().getServerPlatform().equalsIgnoreCase("SOLARIS");
        // RCM is gated by the same Enable_Locate_Resource property as Locate Resource.
        boolean rcmEnabled = getBoolean(IhsProduct.ENABLE_LOC_RES, false);
        if (!solaris && rcmEnabled) // Disable RCM for Solaris and if disabled in product
        {
            rcm = new IhsActionMenuItem(
                                               IhsNLSText.getNLSText("RODMCollectionManagerMenu"),
                                               113,
                                               "com.syrerio.ihs.client.help.IhsEUCHelp",
                                               IhsEUCHelp.HelpOnRODMCollectionManager);
        }
        return rcm;
    }


     public final static IhsWordList getStatusSchemes()
     {
        return wlStatusSchemes_;
     }


    /**
     * Returns the concatenation of the product title and the (optionally null)
     * subtitle with &quot;&nbsp;-&nbsp;&quot; separators.
     *
     * @param subtitle An optional subtitle to tack onto the end of the product
     * title.
     * @param use One of: {@link IhsProduct#USE_FULL},
     * {@link IhsProduct#USE_REDUCED}, or  {@link IhsProduct#USE_ABBREV}.
     */
    public static final String getTitle(final String subtitle, final int use)
    {
        StringBuffer title = new StringBuffer(100);

        // Any use value other than USE_REDUCED or USE_ABBREV falls back to the full name.
        String name = NAME;

        switch (use)
        {
        case USE_REDUCED :
            name = REDUCED;
            break;

        case USE_ABBREV :
            name = ABBREV;
            break;

        case USE_FULL:

        default:
            break;
        }

        // Get the product default name.

        name = getProperty(name);
        if (name != null)
            name = name.trim();
        title.append(name);

        // A null or blank subtitle adds nothing. For example, name "X" with subtitle " Map " gives
        // "X - Map".
        if (subtitle != null)
            if ((name = subtitle.trim()).length() > 0)
                title.append(" - ").append(name);

        return title.toString();
     }

    public final static IhsVRM getVRM()
    {
        String vrm = getProperty(VRM);
        // With no VRM property the internal version is used. Otherwise the one string fills both
        // arguments of IhsVRM.
        return vrm.equals(UNDEFINED_PROPERTY) ? IhsVersion.getInternal() : new IhsVRM(vrm, vrm);
    }

    public final static String getViewDirectory()
    {
        // Defaults to "views" when setViewDirectory was never called.
        if (viewDirectory_ == null) viewDirectory_ = new String(DEFAULT_VIEW_DIRECTORY);

        return viewDirectory_;
    }

    public final static boolean isCurrentProduct(String product)
    {
        // product must be non-null. Both sides are compared ignoring case, and the argument is
        // trimmed, so " abc " matches "ABC".
        return getProduct().equalsIgnoreCase(normalizedName(product));
     }

    public final static void load(File url)
    {


        try
        {
            properties_   = new IhsDemoProperties(url);
            properties_.load();

            // Look for locale-specific product properties: language and country first, then language only
            String propsDir = IhsClient.getEUClient().getLibPath() + File.separator;
            // Looks for key_language_country.properties in the lib path, then
            // key_language.properties. For example, key "abc" in locale en_US tries
            // abc_en_US.properties first and then abc_en.properties.
            File props = new File(propsDir,
                                    IhsClientArgs.key.getValue() +
                                                    PROPERTIES_FILENAME_SUFFIX +
                                                    Locale.getDefault().getLanguage() +
                                                    PROPERTIES_FILENAME_SUFFIX +
                                                    Locale.getDefault().getCountry() +
                                                    PROPERTIES_FILENAME_EXTN);
            if (!props.exists())
            {
                props = new File(propsDir,
                                IhsClientArgs.key.getValue() + PROPERTIES_FILENAME_SUFFIX
                                        + Locale.getDefault().getLanguage() +
                                        PROPERTIES_FILENAME_EXTN);
            }
            // Locate...

            if(props.exists())
            {

                // ...and load product-specific properties into base.
                Properties p = new Properties();
                FileInputStream in = new FileInputStream(props);
                try
                {
                    p.load(in);
                }
                finally
                {
                    in.close();
                }
                String keyString;
                for (Enumeration e = p.keys(); e.hasMoreElements();)
                {
                    // Locale file values replace base values key by key. Keys found only in the
                    // base file are kept.
                    properties_.remove(keyString = (String)e.nextElement());
                    properties_.put(keyString, p.get(keyString));
                    }

                }

            // The word lists are rebuilt from the newly loaded properties, replacing the empty
            // lists created at class load.
            wlModes_ = new IhsWordList(getProperty(LIST_MODES));
            wlStatusSchemes_ = new IhsWordList(getProperty(LIST_STATUS_SCHEMES));
            }
            catch(Exception e)
            {
                 // Any exception, including an unreadable base file, ends the JVM with status 1.
                 System.out.println("Unable to load product properties from " + url + "\n" + e);
                System.exit(1);
            }
    }

    public final static void main(String[] arguments)
    {
        // With a path argument the file is loaded first. Without one the empty initial set is
        // listed.
        if (arguments.length > 0)
            load(new File(arguments[0]));
        properties_.list(System.out);
        System.out.println();
     }

    public final static String normalizedName(String name)
    {
        // Throws NullPointerException for a null name.
        return name.trim().toUpperCase();
    }

    public static void setViewDirectory(String path)
    {
            // A null path throws NullPointerException here.
            viewDirectory_ = new String(path);
    }
}
