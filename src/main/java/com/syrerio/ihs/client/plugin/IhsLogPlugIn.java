package com.syrerio.ihs.client.plugin;

import com.syrerio.ihs.client.viewframe.IhsCommand;
import com.syrerio.ihs.client.viewframe.IhsMessage;
import com.syrerio.ihs.client.viewframe.IhsResponse;
import com.syrerio.ihs.extern.plugin.IhsIPlugIn;
import com.syrerio.ihs.extern.plugin.IhsIPlugInLog;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * Plug in user that listens to the IHS Explorer client command and
 * response flow.
 * It notifies the Log service that a new command has been added to
 * the flow.
 */

// For the Javac compiler to find the interfaces, the classes must be public
// since they're being used as a jar file.
public class IhsLogPlugIn extends IhsAPlugInUser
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

    private static final String CLASS_NAME = "IhsLogPlugIn";

    private static final String RAScon     = CLASS_NAME +
    ":" +
    "IhsLogPlugIn";
    private static final String RASpnc     = CLASS_NAME +
    ":" +
    "processNewCommand";
    private static final String RASpnr     = CLASS_NAME +
    ":" +
    "processNewResponse";
    private static final String RASpnm     = CLASS_NAME +
    ":" +
    "processNewMessage";

    /////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////  Instance Variables
    /////////////////////////////////////////////////////////////////////////

    private IhsIPlugInLog plugIn_ = null;

    /**
     * There is one shared instance, which the registry attaches to and the command flow calls.
     */
    private static IhsLogPlugIn theSingleton_ = null;

    /////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////  Constructors
    /////////////////////////////////////////////////////////////////////////

    // The constructor is defined here so javadoc generates a link to its
    // description.  A constructor is normally not required. The default
    // constructor defined by the compiler will suffice.

    public IhsLogPlugIn()
    {
        // The constructor is public, so instances other than the singleton can exist; the registry
        // only attaches the one from getSingleton().
        boolean tracing = IhsRAS.traceOn( 2, 16 );

        if ( tracing )
        {
            IhsRAS.methodEntryExit( RAScon, toString() );
        }                       // if tracing
    }

    /////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////  Class Methods
    /////////////////////////////////////////////////////////////////////////

    private static synchronized void allocateSingleton()
    {
        if ( null == theSingleton_ )
        {
            theSingleton_ = new IhsLogPlugIn();
        }

        return;
    }

    public static IhsLogPlugIn getSingleton()
    {
        // The unlocked check skips synchronization once the instance exists. allocateSingleton
        // checks again under the lock, so concurrent first calls create only one instance.
        if ( null == theSingleton_ )
        {
            allocateSingleton();
        }

        return theSingleton_;
    }

    //////////////////////////////////////////////////  Instance Methods
    /////////////////////////////////////////////////////////////////////////

    protected final boolean isDesiredPlugInClass( IhsIPlugIn plugIn )
    {
        // Accepts any plug in that implements IhsIPlugInLog; all other plug ins are left for other
        // users.
        return ( ( null != plugIn )
        && ( plugIn instanceof IhsIPlugInLog ) );
    }

    public final void processNewCommand( IhsCommand command )
    {
        boolean tracing = IhsRAS.traceOn( 2, 256 );
        long starttime = 0 ;

        if ( tracing )
        {
            // With tracing on, command must be non-null because its toString() is called here.
            starttime = IhsRAS.methodEntry( RASpnc, command.toString(), toString() );
        }                       // if tracing

        // With no log plug in attached, this method does nothing beyond tracing.
        if ( isActive() )
        {
            // plugIn_ is non-null whenever isActive() is true, because setPlugIn updates both
            // together.
            plugIn_.addingNewCommand( command );
        }                       // if active

        if ( tracing )
        {
            IhsRAS.methodExit( RASpnc, starttime, command.toString() );
        }                       // if tracing
    }

    public final void processNewMessage( IhsMessage msg )
    {
        boolean tracing = IhsRAS.traceOn( 2, 256 );
        long starttime = 0 ;

        if ( tracing )
        {
            starttime = IhsRAS.methodEntry( RASpnm, msg.toString(), toString() );
        }                       // if tracing

        if ( isActive() )
        {
            plugIn_.addingNewMessage( msg );
        }                       // if active

        if ( tracing )
        {
            IhsRAS.methodExit( RASpnm, starttime, msg.toString() );
        }                       // if tracing
    }

    public final void processNewResponse( IhsCommand command,
        IhsResponse response )
    {
        boolean tracing = IhsRAS.traceOn( 2, 256 );
        long starttime = 0 ;

        if ( tracing )
        {
            // With tracing on, both command and response must be non-null.
            starttime = IhsRAS.methodEntry( RASpnr,
                command.toString(),
                response.toString(),
                toString() );
        }                       // if tracing

        if ( isActive() )
        {
            plugIn_.addingNewResponse( command, response );
        }                       // if active

        if ( tracing )
        {
            IhsRAS.methodExit( RASpnr,
                starttime,
                response.toString() );
        }                       // if tracing
    }

    protected final void setPlugIn( IhsIPlugIn plugIn )
    {
        super.setPlugIn( plugIn );
        // This runs after super.setPlugIn, so the active flag is already updated. A plug in that
        // is not an IhsIPlugInLog throws ClassCastException here; attach only passes accepted
        // ones, and null clears the reference.
        plugIn_ = (IhsIPlugInLog) plugIn;
        return;
    }

    /**
     * Return a String version of this object in developer readable form.
     *
     * @return  String version.
     */
    public String toString()
    {
        StringBuffer rtns = new StringBuffer( 200 );

        // Example output: "IhsLogPlugIn[super=IhsAPlugInUser[active?=... plugIn=...]
        // plugIn={...}]".
        rtns.append( CLASS_NAME ).
            append( "[super=" ).
            append( super.toString() ).
            append( " plugIn={" ).
            append( IhsRAS.toString( plugIn_ ) ).
            append( "}]" );

        return new String( rtns );
    }
}
