package com.syrerio.ihs.client.plugin;

import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Provides services for managing the installation and access to
 * plug in modules of the IHS Explorer.
 */
public class IhsPlugInManager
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

    private static final String CLASS_NAME = "IhsPlugInManager";

    private static final String RAScon     = CLASS_NAME +
    ":" +
    "IhsPlugInManager";
    private static final String SETTINGS   = "plugins.properties";
    /**
     * Items are named "plugin.1", "plugin.2" and so on, and their keys look like "plugin.1.class".
     */
    private static final String PREFIX     = "plugin.";

    private static final String RASload = CLASS_NAME + ":" + "load";


    /////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////  Instance Variables
    /////////////////////////////////////////////////////////////////////////

    private Vector plugIns_ = new Vector();

    /**
     * Singleton instance of this class.
     */
    private static IhsPlugInManager theSingleton_ = null;

    /////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////  Constructors
    /////////////////////////////////////////////////////////////////////////

    private IhsPlugInManager()
    {
        boolean tracing = IhsRAS.traceOn( 2, 16 );

        if ( tracing )
        {
            IhsRAS.methodEntryExit( RAScon, toString() );
        }                       // if tracing
    }

    /////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////  Class Methods
    /////////////////////////////////////////////////////////////////////////

    /**
     * Creates the one singleton instance of this class.
     */
    private static synchronized void allocateSingleton()
    {
        if ( null == theSingleton_ )
        {
            theSingleton_ = new IhsPlugInManager();
        }

        return;
    }

    //////////////////////////////////////////////////  Instance Methods
    /////////////////////////////////////////////////////////////////////////

    public Enumeration getPlugIns()
    {
        // load() and unload() replace the vector rather than clear it, so an enumeration taken
        // earlier keeps walking the old list.
        return plugIns_.elements();
    }

    /**
     * Returns the singleton instance of this class.
     *
     * @return  the singleton instance of this class.
     */
    public static IhsPlugInManager getSingleton()
    {
        if ( null == theSingleton_ )
        {
            allocateSingleton();
        }

        return theSingleton_;
    }

    /**
     * Synchronized with unload(), so a rebuild never interleaves with a clear.
     */
    public synchronized final void load()
    {
        boolean tracing = IhsRAS.traceOn( 256, 2 );

        boolean ehandler = IhsRAS.traceOn( 256, 32 );
        long starttime = 0;

        if ( tracing )
        {
            starttime = IhsRAS.methodEntry( RASload, toString() );
        }                       // if tracing

        // The list is emptied before loading, so calling load() twice does not duplicate items.
        unload();               // before loading, to make sure starting with clean list
        try
        {
            IhsDemoProperties values = new IhsDemoProperties( SETTINGS );

            values.load();

            // A gap in the numbering ends the scan. With plugin.1 and plugin.3 defined, only
            // plugin.1 is read.
            IhsPlugInItem plugIn;

            // Items are numbered from 1 until the first missing one.
            for ( int i = 1; IhsPlugInItem.demoExists( values,
                PREFIX + i ); i++ )
            {
                plugIn = new IhsPlugInItem( values, PREFIX + i );

                // A failed load drops only that item; the scan goes on, so plugin.2 is still tried
                // after plugin.1 fails.
                if ( plugIn.loadObject() )
                {
                    plugIns_.addElement( plugIn );
                }               //  if load object
            }
        }

        catch ( Exception e )
        {
            // Any exception, such as one from reading the settings file, ends the scan. Items
            // added before it stay in the list, and the exception is printed only when this trace
            // setting is on.
            if ( ehandler )
            {
                System.out.println( e );
            }
        }

        if ( tracing )
        {
            IhsRAS.methodExit( RASload, starttime, toString() );
        }                       // if tracing

        return;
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
            append( "[plugIns=" ).
            append( plugIns_.size() ).
            append( " super={" ).
            append( super.toString() ).
            append( "}]" );

        return new String( rtns );
    }

    public synchronized final void unload()
    {
        // A fresh vector replaces the old one, so enumerations already handed out are not
        // affected.
        plugIns_ = new Vector();
        return;
    }
}
