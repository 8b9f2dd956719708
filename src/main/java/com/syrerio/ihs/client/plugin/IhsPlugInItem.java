package com.syrerio.ihs.client.plugin;

import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.client.util.IhsJarManager;
import com.syrerio.ihs.extern.plugin.IhsIPlugIn;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Properties;

/**
 * Wrapper object for all the data related to a single plug in.
 */
public class IhsPlugInItem
{
    /////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////  Class Constants
    /////////////////////////////////////////////////////////////////////////

    // The Copyright notice doesn't have to show up in the executable code,
    // but it's useful to have in the text when debugging IHS code.
    private final static String COPYRIGHT  ="Licensed Materials-Property Tivoli Systems\n" +
    "5697-GEM\n" +
    "(c)Tivoli Systems 1997,2001\n" +
    "All rights reserved";

    private static final String CLASS_NAME = "IhsPlugInItem";

    private static final String RASlo      = CLASS_NAME +
    ":" +
    "loadObject";

    /**
     * These suffixes are appended to the item name; for item "plugin.1" the keys are
     * "plugin.1.class" and "plugin.1.data".
     */
    private static final String CLASS      = ".class";
    private static final String DATA       = ".data";

    // The default data string given to Plug Ins
    private static final String DEFAULT_DATA = "";

    /////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////  Instance Variables
    /////////////////////////////////////////////////////////////////////////

    private String class_ = null;
    /**
     * This default is used when the ".data" key is absent, and it is what the plug in then
     * receives.
     */
    private String data_  = DEFAULT_DATA;

    // No need to save, so no serializable status.
    private IhsIPlugIn object_ = null;

    /////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////  Constructors
    /////////////////////////////////////////////////////////////////////////

    public IhsPlugInItem( IhsDemoProperties values,
        String name )
    {
        // A missing ".class" key falls back to the placeholder class name
        // "plugin.class.not.defined" rather than leaving class_ unset by the constructor.
        class_ = values.getString( name + CLASS,
            "plugin" + ".class" + ".not.defined" );
        data_ = values.getString( name + DATA,
            DEFAULT_DATA );

        boolean tracing = IhsRAS.traceOn( 256, 16 );

        if ( tracing )
        {
            IhsRAS.methodEntryExit( CLASS_NAME, toString() );
        }                       // if tracing
    }

    /////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////  Instance Methods
    /////////////////////////////////////////////////////////////////////////

    private final void cantLoad( String message, int value )
    {
        // can't start
        String errmsg = IhsMB.get().getText( "CantStartJavaApp", getClassName(), message, String.valueOf( value ) );

        // The failure is only reported on standard error and nothing is thrown; callers learn of
        // it from loadObject's return value. The number tells which step failed: 1 for
        // instantiation, 2 for the interface check.
        System.err.println( errmsg );
    }

    /**
     * Writes the entire default object in its native format to the provided
     * stream and with the specified indentation.
     *
     * @param   oStream    Writer to which to write.
     * @param   prefix  Prefix string to use for indentation.
     * @param   comment docmuentation to be written to file
     *
     * @exception   IOException  Thrown in case of an error.
     */
    public static void demoDocument( OutputStreamWriter oStream,
        String prefix,
        String comment ) throws IOException
    {
        // For prefix "plugin.X" the first line written is "#    plugin.X.class  Plug in's package
        // qualified class name (required)".
        final String name = "#    " + prefix;
        final String pre = "#" + "            ";
        final String dot = "  ";
        final String post = "#" + "  ";

        // The blank "#" framing lines are written only when a comment is given.
        if ( comment != null )
        {
            oStream.write( post + comment + "\n" );
            oStream.write( post + "\n" );
        }                       // if comment

        oStream.write( name + CLASS
                + dot + "Plug in's package qualified class name (required)\n" );

        oStream.write( name + DATA
                + dot + " Additional data for the plug in" + " (optional, \"" + DEFAULT_DATA + "\")\n" );

        if ( comment != null )
        {
            oStream.write( post + "\n" );
        }                       // if comment
    }

    /**
     * Determines if this item exists in this form in the specified property
     * set.
     *
     * @param   props   The property list to check.
     * @param   prfx    The prefix identifying this item.
     *
     * @return  true if the item exists in the provide property set, false
     *   otherwise.
     */
    public static boolean demoExists( Properties props, String prfx )
    {
        // Only the ".class" key decides whether an item exists; a ".data" key on its own does not
        // count. The manager's numbered scan stops at the first item for which this returns false.
        return props.getProperty( prfx
                + CLASS )
                != null;
    }

    /**
     * Writes the entire default object to the provided stream and
     *         with the specified indentation.
     *
     * @param   oStream    Writer to which to write.
     * @param   prefix  Prefix string to use for indentation.
     *
     * @exception   IOException  Thrown in case of an error.
     */
    public void demoWrite( OutputStreamWriter oStream, String prefix )
       throws IOException
    {
        // Writes nothing.
        return;
    }

    public String getClassName()
    {
        return class_;
    }

    public String getData()
    {
        return data_;
    }

    /**
     * Return the actual plug in object.
     *
     * @return  the object.
     */
    public IhsIPlugIn getObject()
    {
        return object_;
    }

    /**
     * Query whether the actual plug in object has been loaded yet.
     *
     * @return  true if it is loaded, false if not.
     */
    public final boolean isObjectLoaded()
    {
        // This becomes true only after a successful loadObject; a failed load leaves it false.
        return getObject() != null;
    }

    /**
     * Returns true only when the class was instantiated and implements IhsIPlugIn. On either
     * failure object_ is left unchanged and a message is printed.
     */
    public boolean loadObject()
    {
        boolean rc = false;
        IhsJarManager jarman = IhsJarManager.getSingleton();

        // 1st instantiate (load) the object.
        Object obj = jarman.getInstance( getClassName() );

        if ( null == obj )
        {
            cantLoad( IhsNLSText.getNLSText( "pluginLoadingInstantiate" ), 1 );
        }
        else
        {
            // 2nd require that it is the correct interface.
            if ( obj instanceof IhsIPlugIn )
            {
                // The object is stored before it receives its data, which is the ".data" value or
                // the empty default.
                object_ = (IhsIPlugIn) obj;

                // Pass any configuration data it to it as well.
                object_.setPlugInData( getData() );

                rc = true;
            }                   // if plugin object
            else
            {
                cantLoad( IhsNLSText.getNLSText( "pluginLoadingInterface" ), 2 );
            }
        }                       // if instantiated

        if ( IhsRAS.traceOn( 256, 2 ) )
        {
            // Load results are traced under a separate trace setting from construction.
            IhsRAS.methodEntryExit( RASlo, IhsRAS.toString( rc ), toString() );
        }                       // if tracing

        return rc;
    }

    /**
     * Creates an instance of this object from the command line and writes
     *         out the default object.
     *
     * @param args  Command-Line argument settings.
     **/
    public static void main( String args[] )
    {
        // With no argument, the documentation is written for prefix "plugin.X".
        String prfx = ( args.length > 0 )
                ? args[0]
                : "plugin.X";

        OutputStreamWriter oStream = new OutputStreamWriter( System.out );

        // Any write error is ignored, and the program then ends without reporting it.
        try
        {
            demoDocument( oStream, prfx, "\"" + "Plug In" + "\" Definition Values:" );
            oStream.flush();
        }
        catch ( Exception e )
        {
        }
    }

    /**
     * Return a String version of this object in developer readable form.
     *
     * @return  String version.
     */
    public String toString()
    {
        final int SIZE = 400;
        StringBuffer rtns = new StringBuffer( SIZE );

        rtns.append( CLASS_NAME ).
            append( "[" + "class" + "='" ).
            append( getClassName() ).
            append( "'," + "data" + "='" ).
            append( getData() ).
            append( "',object=" ).
            append( "'" ).
            append( IhsRAS.toString( getObject() ) ).
            append( "'" ).
            append( "]" );

        return new String( rtns );
    }
}
