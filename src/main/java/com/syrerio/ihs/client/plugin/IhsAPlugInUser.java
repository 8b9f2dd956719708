package com.syrerio.ihs.client.plugin;

import com.syrerio.ihs.extern.plugin.IhsIPlugIn;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;

/**
 * IHS Explorer plug in users must subclass this abstract class.
 * It provides common plug in management services for all plug in users.
 */
public abstract class IhsAPlugInUser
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

    private static final String CLASS_NAME = "IhsAPlugInUser";

    /**
     * Trace tags have the form "class:method", for example "IhsAPlugInUser:attachCustomerPlugIn".
     */
    private static final String RAScon     = CLASS_NAME +
    ":" +
    "IhsAPlugInUser";
    private static final String RASapi     = CLASS_NAME +
    ":" +
    "attachCustomerPlugIn";
    private static final String RASdpi     = CLASS_NAME +
    ":" +
    "detachCustomerPlugIn";

    /////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////  Instance Variables
    /////////////////////////////////////////////////////////////////////////

    private boolean active_ = false;

    private IhsIPlugIn plugIn_ = null;

    /////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////  Constructors
    /////////////////////////////////////////////////////////////////////////

    protected IhsAPlugInUser()
    {
        boolean tracing = IhsRAS.traceOn( 2, 16 );

        if ( tracing )
        {
            // When a subclass is being built, this toString() call runs the subclass override
            // before the subclass's own fields are initialized, so overrides must cope with unset
            // fields.
            IhsRAS.methodEntryExit( RAScon, toString() );
        }                       // if tracing
    }

    /////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////  Instance Methods
    /////////////////////////////////////////////////////////////////////////

    public final void attachCustomerPlugIn()
    {
        boolean tracing = IhsRAS.traceOn( 2, 2 );
        long starttime = 0 ;

        if ( tracing )
        {
            starttime = IhsRAS.methodEntry( RASapi, toString() );
        }                       // if tracing

        // The old plug in is dropped first, so when no match is found the user ends up inactive
        // rather than holding a stale plug in.
        detachCustomerPlugIn();

        // Only the first loaded plug in that the subclass accepts is attached; later matches are
        // ignored, and items whose object is null are skipped.
        boolean found = false;

        // Loop through each PlugIn in the Manager.
        for ( Enumeration i =
            IhsPlugInManager.getSingleton().getPlugIns();
            !found
            && i
            .hasMoreElements(); )
        {
            // Get the actual object if one exists.
            IhsIPlugIn plugIn =
                ( (IhsPlugInItem)i
                .nextElement() ).getObject();

            if ( plugIn != null )
            {
                if ( isDesiredPlugInClass( plugIn ) )
                {
                    // This goes through the overridable setter so that subclasses record their
                    // typed reference as well as the active flag.
                    setPlugIn( plugIn );
                    found = true;
                }               // if desired one
            }                   // if not null
        }                       // for each loaded plugin

        if ( tracing )
        {
            IhsRAS.methodExit( RASapi,
                starttime,
                toString() );
        }                       // if tracing
    }

    public final void detachCustomerPlugIn()
    {
        boolean tracing = IhsRAS.traceOn( 2, 2 );
        long starttime = 0 ;

        if ( tracing )
        {
            starttime = IhsRAS.methodEntry( RASdpi, toString() );
        }                       // if tracing

        // Clearing through setPlugIn keeps active_ false and lets subclasses null their typed
        // reference too.
        setPlugIn( null );

        if ( tracing )
        {
            IhsRAS.methodExit( RASdpi,
                starttime,
                toString() );
        }                       // if tracing
    }

    public IhsIPlugIn getPlugIn()
    {
        return plugIn_;
    }

    /**
     * Determines whether or not a Customer Plug In has been attached.
     *
     * @return  true if a Plug In has been attached, false otherwise.
     */
    public final boolean isActive()
    {
        // This is true exactly when the last setPlugIn call received a non-null plug in.
        return active_;
    }

    /**
     * attachCustomerPlugIn only passes non-null plug ins. Return true for the single kind of plug
     * in this user drives.
     */
    protected abstract boolean isDesiredPlugInClass( IhsIPlugIn plugIn );

    // Controls access to the active_ variable.
    private final void setActive( boolean active )
    {
        active_ = active;
    }

    /**
     * Overrides must call super so that isActive() and getPlugIn() stay consistent with the
     * subclass's own reference.
     */
    protected void setPlugIn( IhsIPlugIn plugIn )
    {
        plugIn_ = plugIn;

        // active_ always follows plugIn_: non-null means active, null means inactive.
        setActive( null != plugIn );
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

        rtns.append( CLASS_NAME ).
            append( "[active?=" ).
            append( IhsRAS.toString( isActive() ) ).
            append( " plugIn=" ).
            append( IhsRAS.toString( getPlugIn() ) ).
            append( "]" );

        return new String( rtns );
    }
}
