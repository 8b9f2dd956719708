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
public class IhsWeb extends IhsTextBundle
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
     * Text tag for Doctype.
     */
    public static final String Doctype = "Doctype";
    /**
     * Text tag for Charset.
     */
    public static final String Charset = "Charset";
    /**
     * Text tag for WebViewsTitle.
     */
    public static final String WebViewsTitle = "WebViewsTitle";
    /**
     * Text tag for NoViews.
     */
    public static final String NoViews = "NoViews";
    /**
     * Text tag for OpenViews.
     */
    public static final String OpenViews = "OpenViews";
    /**
     * Text tag for OpenButton.
     */
    public static final String OpenButton = "OpenButton";
    /**
     * Text tag for ReloadNote.
     */
    public static final String ReloadNote = "ReloadNote";
    /**
     * Text tag for th_attributes.
     */
    public static final String th_attributes = "th_attributes";
    /**
     * Text tag for InternalError.
     */
    public static final String InternalError = "InternalError";
    /**
     * Text tag for InternalError1.
     */
    public static final String InternalError1 = "InternalError1";
    /**
     * Text tag for InternalError2.
     */
    public static final String InternalError2 = "InternalError2";
    /**
     * Text tag for StopServer.
     */
    public static final String StopServer = "StopServer";


    /**
     * Returns the singleton instance of the class.
     *
     * @return the singleton instance of the class.
     */
    public static IhsWeb get()
    {
        // The instance is created on the first call and kept in a static field, so every later
        // call returns that same object; nothing here ever clears it.
        if (IhsWeb_==null)
            IhsWeb_=new IhsWeb();

        return IhsWeb_;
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


    private static IhsWeb IhsWeb_=null;

    /**
     * Per the class note, this name picks the property set the text is loaded from, even though it
     * is not a real table name. Changing it moves every tag above to a different set.
     */
    private final static String bundleName_="IhsWebX";
}
