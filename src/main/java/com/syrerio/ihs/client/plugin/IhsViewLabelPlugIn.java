package com.syrerio.ihs.client.plugin;

import com.syrerio.ihs.extern.plugin.IhsIPlugIn;
import com.syrerio.ihs.extern.plugin.IhsIPlugInViewLabel;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * Plug in user that formats the descriptive label of the view currently
 * being displayed in the IHS Explorer.
 * It simply uses a single customer supplied plug-in to
 * perform whatever formatting that hook procvides.
 */

// For the Javac compiler to find the interfaces, the classes must be public
// since they're being used as a jar file.
public class IhsViewLabelPlugIn extends IhsAPlugInUser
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

    private static final String CLASS_NAME = "IhsViewLabelPlugIn";

    private static final String RAScon     = CLASS_NAME +
    ":" +
    "IhsViewLabelPlugIn";
    private static final String RASpvl     = CLASS_NAME +
    ":" +
    "processViewLabel";

    /////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////  Instance Variables
    /////////////////////////////////////////////////////////////////////////

    private IhsIPlugInViewLabel plugIn_ = null;

    /**
     * There is one shared instance, which the registry attaches to and view labelling calls.
     */
    private static IhsViewLabelPlugIn theSingleton_ = null;

    /////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////  Constructors
    /////////////////////////////////////////////////////////////////////////

    // The constructor is defined here so javadoc generates a link to its
    // description.  A constructor is normally not required. The default
    // constructor defined by the compiler will suffice.

    public IhsViewLabelPlugIn()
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
            theSingleton_ = new IhsViewLabelPlugIn();
        }

        return;
    }

    public static IhsViewLabelPlugIn getSingleton()
    {
        // The unlocked check skips synchronization once the instance exists. allocateSingleton
        // checks again under the lock, so only one instance is made.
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
        // Accepts any plug in that implements IhsIPlugInViewLabel; all other plug ins are left for
        // other users.
        return ( ( null != plugIn )
        && ( plugIn instanceof IhsIPlugInViewLabel ) );
    }

    public final String processViewLabel( String label )
    {
        boolean tracing = IhsRAS.traceOn( 2, 256 );
        long starttime = 0 ;

        if ( tracing )
        {
            starttime = IhsRAS.methodEntry( RASpvl, label, toString() );
        }                       // if tracing

        // With no plug in attached, the label is returned unchanged. Otherwise the plug in's
        // result replaces it.
        if ( isActive() )
        {
            label = plugIn_.formatViewLabel( label );
        }                       // if active

        if ( tracing )
        {
            IhsRAS.methodExit( RASpvl,
                starttime, label );
        }                       // if tracing

        return label;
    }

    protected final void setPlugIn( IhsIPlugIn plugIn )
    {
        super.setPlugIn( plugIn );
        // This runs after super.setPlugIn, so the active flag is already updated. A plug in that
        // is not an IhsIPlugInViewLabel throws ClassCastException here; attach only passes
        // accepted ones, and null clears the reference.
        plugIn_ = (IhsIPlugInViewLabel) plugIn;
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

        // Example output: "IhsViewLabelPlugIn[super=IhsAPlugInUser[active?=... plugIn=...]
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
