/*
 * Menu item whose enabled state depends on whether an integer falls within a closed range. The
 * lower bound is fixed at 1 and the upper bound comes from the constructor. conditionallyEnable
 * passes the result of wouldEnable to setEnabled. The two-argument constructor delegates to the
 * html one with a null html string.
 */
package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
   Menu item which can be conditionally enabled or disabled based
   on some value.
*/

public class IhsJConstrainedMenuItem extends IhsJMenuItem
{
//static variables
    private static final String RASconst1 = "IhsJConstrainedMenuItem:IhsJConstrainedMenuItem";
    private static final String RASconst2 = "IhsJConstrainedMenuItem:IhsJConstrainedMenuItem(html)";
    private static final String RASconst3 = "IhsJConstrainedMenuItem:IhsJConstrainedMenuItem(group,key)";

//constraint mechanism
    private int minConstraintValue_ = 1;
    /**
     * Because this default sits below the lower bound of 1, no value could pass wouldEnable. Each
     * constructor overwrites it, the two-argument one through delegation.
     */
    private int maxConstraintValue_ = 0;      //default will disable forever

//constructor
    public IhsJConstrainedMenuItem(final String label, final int maxConstraintValue)
    {
        // When tracing is on, the html constructor's trace is written before this one, because the
        // trace comes after the delegation.
        this(label, null, maxConstraintValue);

        boolean traceOn = IhsRAS.traceOn(64, 16);
        if (traceOn)
        {
            IhsRAS.methodEntryExit(RASconst1, IhsRAS.toString(label)
                                   , IhsRAS.toString(maxConstraintValue));
        }
    }

//html constructor
    public IhsJConstrainedMenuItem(final String label, final String html, final int maxConstraintValue)
    {
        super(label, html);

        maxConstraintValue_ = maxConstraintValue;

        boolean traceOn = IhsRAS.traceOn(64, 16);
        if (traceOn)
        {
            IhsRAS.methodEntryExit(RASconst2, IhsRAS.toString(label)
                                   , IhsRAS.toString(html)
                                   , IhsRAS.toString(maxConstraintValue));
        }
    }

//constructor
    public IhsJConstrainedMenuItem(final String label, final String helpGroup, final String helpKey, final int maxConstraintValue)
    {
        super(label, helpGroup, helpKey);

        maxConstraintValue_ = maxConstraintValue;

        boolean traceOn = IhsRAS.traceOn(64, 16);
        if (traceOn)
        {
            IhsRAS.methodEntryExit(RASconst3, IhsRAS.toString(label)
                                   , IhsRAS.toString(helpGroup)
                                   , IhsRAS.toString(helpKey)
                                   , IhsRAS.toString(maxConstraintValue));
        }
    }

//sets enabled from value
    public void conditionallyEnable(final int value)
    {
        setEnabled(wouldEnable(value));
    }

//test value against constraints
    public boolean wouldEnable(final int value)
    {
        // Example: with a max of 3, the values 1, 2 and 3 enable the item and 0 or 4 disable it. A
        // max below 1 never enables it.
        return (value >= minConstraintValue_
                && value <= maxConstraintValue_ );
    }

}
