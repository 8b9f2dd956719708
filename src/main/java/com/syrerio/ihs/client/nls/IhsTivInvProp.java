package com.syrerio.ihs.client.nls;

/**
 * Properties implementation of client specific panel text and message
 * text.
 * <p>
 * <a name="note"></a><b>IHS developers note:</b> This class uses
 * properties to store all of its text, but it uses the concept of
 * a bundle name to load the properties.  This makes it appear similar
 * to message catalogs in teh way it calls and loads the text for each
 * <i>bundle name</i> or <i>property set in the case of properties</i>.
 *
 * @see IhsTextBundle
 * @see IhsNLSText
 */
public class IhsTivInvProp extends IhsTextBundle
{
    /**
     * The notice is kept as a string constant so it stays in the class; nothing in this class
     * reads it.
     */
    private static final String COPYRIGHT  ="Licensed Materials-Property Tivoli Systems\n" +
    "5697-GEM\n" +
    "(c)Tivoli Systems 1997,2001\n" +
    "All rights reserved";


    /**
     * Text tag for CANNOT_FIND_PROP.
     */
    public static final String CANNOT_FIND_PROP="CANNOT_FIND_PROP";
    /**
     * Text tag for MSG.
     */
    public static final String MSG             ="MSG";
    /**
     * Text tag for NO_INV.
     */
    public static final String NO_INV           ="NO_INV";
    /**
     * Text tag for NO_INFO.
     */
    public static final String NO_INFO          ="NO_INFO";
    /**
     * Text tag for NO_HOSTNAME.
     */
    public static final String NO_HOSTNAME      ="NO_HOSTNAME";
    /**
     * Text tag for NO_HOSTNAME2.
     */
    public static final String NO_HOSTNAME2     ="NO_HOSTNAME2";
    /**
     * Text tag for TITLE.
     */
    public static final String TITLE            ="TITLE";
    /**
     * Text tag for TITLE_CHOICE.
     */
    public static final String TITLE_CHOICE     ="TITLE_CHOICE";
    /**
     * Text tag for QUERY.
     */
    public static final String QUERY            ="QUERY";
    /**
     * Text tag for ATTEMPT.
     */
    public static final String ATTEMPT          ="ATTEMPT";
    /**
     * Text tag for SERVER_DOWN.
     */
    public static final String SERVER_DOWN      ="SERVER_DOWN";
    /**
     * Text tag for COMMAND_COMPLETE.
     */
    public static final String COMMAND_COMPLETE ="COMMAND_COMPLETE";


    /**
     * Returns the singleton instance of the class.
     *
     * @return the singleton instance of the class.
     */
    public static IhsTivInvProp get()
    {
        // The instance is created on the first call and kept in a static field, so every later
        // call returns that same object; nothing here ever clears it.
        if (IhsTivInvProp_==null)
            IhsTivInvProp_=new IhsTivInvProp();

        return IhsTivInvProp_;
    }


    /**
     * Return the table from which the class is reading the text
     * strings.  This is not necessairly a table name for real.
     *
     * @return the bundle name
     *
     * @see IhsNLSText#getNLSText(String)
     * @see IhsTextBundle#getBundleName
     */
    public String getBundleName()
    {
        // Every instance reports the same constant name, so all of them load text from one
        // property set.
        return bundleName_;
    }


    //************************************************************
    // ************************************************  Variables
    //************************************************************


    private static IhsTivInvProp IhsTivInvProp_=null;

    /**
     * Per the class note, this name picks the property set the text is loaded from, even though it
     * is not a real table name. Changing it moves every tag above to a different set.
     */
    private final static String bundleName_="IhsTivInvPropX";
}
