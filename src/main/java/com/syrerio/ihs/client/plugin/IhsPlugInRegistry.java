package com.syrerio.ihs.client.plugin;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * Keeps the plug in users and attaches or detaches their customer
 * plug ins on load and on client shutdown.
 */
public class IhsPlugInRegistry implements Observer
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

    private static final String CLASS_NAME = "IhsPlugInRegistry";

    private static final String RAScon     = CLASS_NAME +
    ":" +
    "IhsPlugInRegistry";
    private static final String RASload    = CLASS_NAME +
    ":" +
    "load";
    private static final String RASunload  = CLASS_NAME +
    ":" +
    "unload";
    private static final String RASupdate  = CLASS_NAME +
    ":" +
    "update";

    private static IhsPlugInRegistry theSingleton_ = null;

    /**
     * This static list holds the plug in users the registry attaches and detaches.
     */
    private static Vector plugIns_ = new Vector();

    /**
     * The users are created when this class initializes. Their order is fixed (view label first,
     * then log), and attach and detach follow that order.
     */
    static
    {
        plugIns_.addElement( IhsViewLabelPlugIn.getSingleton() );
        plugIns_.addElement( IhsLogPlugIn      .getSingleton() );
    }

    private IhsPlugInRegistry()
    {
        boolean tracing = IhsRAS.traceOn( 2, 16 );

        if ( tracing )
        {
            IhsRAS.methodEntryExit( RAScon, toString() );
        }                       // if tracing
    }

    private static synchronized void allocateSingleton()
    {
        if ( null == theSingleton_ )
        {
            theSingleton_ = new IhsPlugInRegistry();
        }

        return;
    }

    public static IhsPlugInRegistry getSingleton()
    {
        if ( null == theSingleton_ )
        {
            allocateSingleton();
        }

        return theSingleton_;
    }

    public final void load()
    {
        boolean tracing = IhsRAS.traceOn( 2, 2 );
        long starttime = 0;

        if ( tracing )
        {
            starttime = IhsRAS.methodEntry( RASload, toString() );
        }                       // if tracing

        // The manager reloads first, so each user picks from the current list.
        IhsPlugInManager manager = IhsPlugInManager.getSingleton();

        manager.load();

        // Each user attaches the first loaded plug in it accepts, and independently of the others;
        // one plug in may serve more than one user.
        for ( Enumeration i = plugIns_.elements(); i.hasMoreElements(); )
        {
            ( (IhsAPlugInUser)i.nextElement() ).attachCustomerPlugIn();
        }

        // Listen for client shutdown (logoff) messages so we can flush
        // our list of plugins and detach them from our plugin users
        IhsClient client = IhsClient.getEUClient();

        // Each load() call registers this registry as an observer of the client.
        client.addObserver( this );

        if ( tracing )
        {
            IhsRAS.methodExit( RASload, starttime, toString() );
        }                       // if tracing

        return;
    }

    public String toString()
    {
        StringBuffer rtns = new StringBuffer(100);

        rtns
            .append(CLASS_NAME)
            .append("[plugIns=")
            .append(plugIns_.size())
            .append("]");

        return new String(rtns);
    }

    private final void unload()
    {
        boolean tracing = IhsRAS.traceOn( 2, 4 );
        long starttime = 0 ;

        if ( tracing )
        {
            starttime = IhsRAS.methodEntry( RASunload,
                    toString());
        }                       // if tracing

        // Remove all plugins from our plugin users
        IhsPlugInManager manager  = IhsPlugInManager.getSingleton();
        IhsAPlugInUser   plugUser;

        // Users are detached before the manager drops its list, so no user keeps a plug in the
        // manager no longer lists.
        for ( Enumeration i = plugIns_.elements(); i.hasMoreElements(); )
        {
            plugUser = (IhsAPlugInUser) i.nextElement();
            plugUser.detachCustomerPlugIn();
        }

        // Make sure ALL plugins managed by IhsPlugInManager are released.
        manager.unload();

        if ( tracing )
        {
            IhsRAS.methodExit( RASunload, starttime, toString() );
        }                       // if tracing

        return;
    }

    public void update( Observable o, Object msg )
    {
        boolean tracing = IhsRAS.traceOn( 2, 2 );
        long starttime = 0 ;

        if ( tracing )
        {
            starttime = IhsRAS.methodEntry( RASupdate,
                IhsRAS.toString( o ),
                IhsRAS.toString( msg ),
                toString() );
        }                       // if tracing

        // Only shutdown updates unload; all other updates are traced and otherwise ignored.
        if ( msg instanceof IhsShutdownUpdate )
        {
          unload();
        }                       // if we care

        if ( tracing )
        {
            IhsRAS.methodExit( RASupdate, starttime, toString() );
        }                       // if tracing
    }
}
