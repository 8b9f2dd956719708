/*
 * Combo box that remembers two selection indexes, a default and a reset point, and can return to
 * either. setDefaultValue and setResetValue store an index and mark it as set. defaultValue and
 * resetValue assert the matching flag and then select the stored index, so a matching set call
 * must come first. isChanged compares the current selection with the reset index, and each method
 * writes RAS entry and exit trace only when tracing is on.
 */
package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.reuse.gui.IhsIManagedComponent;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
  Choice implementation that keeps track of its reset and default values.
  User setable from the outside.

*/

public class IhsJChoice
    extends IhsJComboBox implements IhsIManagedComponent
{
//static variables
    private static final String RASconstructor = "IhsJChoice:IhsJChoice";
    private static final String RASdefaultValue = "IhsJChoice:defaultValue";
    private static final String RASresetValue = "IhsJChoice:resetValue";
    private static final String RASsetDefaultValue = "IhsJChoice:setDefaultValue";
    private static final String RASsetResetValue1 = "IhsJChoice:setResetValue(position)";
    private static final String RASsetResetValue2 = "IhsJChoice:setResetValue()";
    private static final String RASisChanged = "IhsJChoice:isChanged";

//indication settings for default and reset
    private boolean defaultSet_ = false;
    /**
     * Stays 0 until setDefaultValue stores another index, and the stored index is not checked
     * against the item count.
     */
    private int defaultPosition_ = 0;
    private boolean resetSet_ = false;
    /**
     * isChanged reads this even when resetSet_ is false, so before any reset call a selection at
     * index 0 counts as unchanged.
     */
    private int resetPosition_ = 0;

//constructor
    public IhsJChoice()
    {
        // The constructor only traces, and both flags start false, so neither defaultValue nor
        // resetValue may be called until its value has been set.
        boolean traceOn = IhsRAS.traceOn(64, 16);
        if (traceOn)
        {
            IhsRAS.methodEntryExit(RASconstructor, toString());
        }
    }

//resets to default value
    public void defaultValue()
    {
        boolean traceOn = IhsRAS.traceOn(64, 2);
        long rasCookie = 0;
        if (traceOn)
        {
            rasCookie = IhsRAS.methodEntry(RASdefaultValue, toString());
        }

        // Calling defaultValue before setDefaultValue trips this assertion, and the stored index
        // is applied only after it passes.
        IhsAssert.isTrue(defaultSet_);

        setSelectedIndex(defaultPosition_);

        if (traceOn)
        {
            IhsRAS.methodExit(RASdefaultValue, rasCookie, toString());
        }
    }

//is any selection change made since reset.
    public boolean isChanged()
    {
        boolean traceOn = IhsRAS.traceOn(64, 2);
        long rasCookie = 0;
        if (traceOn)
        {
            rasCookie = IhsRAS.methodEntry(RASisChanged, toString());
        }

        // Example: with reset index 2, picking index 3 gives true and picking 2 again gives false,
        // because only the index is compared.
        final boolean changed = getSelectedIndex() != resetPosition_ ;

        if (traceOn)
        {
            IhsRAS.methodExit(RASisChanged, rasCookie, IhsRAS.toString(changed));
        }
        return changed;
    }

//reset to reset value
    public void resetValue()
    {
        boolean traceOn = IhsRAS.traceOn(64, 2);
        long rasCookie = 0;
        if (traceOn)
        {
            rasCookie = IhsRAS.methodEntry(RASresetValue, toString());
        }

        // Needs an earlier setResetValue call of either form.
        IhsAssert.isTrue(resetSet_);

        setSelectedIndex(resetPosition_);

        if (traceOn)
        {
            IhsRAS.methodExit(RASresetValue, rasCookie, toString());
        }
    }

//set default position
    public void setDefaultValue(final int position)
    {
        boolean traceOn = IhsRAS.traceOn(64, 2);
        long rasCookie = 0;
        if (traceOn)
        {
            rasCookie = IhsRAS.methodEntry(RASsetDefaultValue, toString()
                                           , IhsRAS.toString(position));
        }

        defaultSet_ = true;
        defaultPosition_ = position;

        if (traceOn)
        {
            IhsRAS.methodExit(RASsetDefaultValue, rasCookie, toString());
        }
    }

//set reset position
    public void setResetValue()
    {
        boolean traceOn = IhsRAS.traceOn(64, 2);
        long rasCookie = 0;
        if (traceOn)
        {
            rasCookie = IhsRAS.methodEntry(RASsetResetValue2);
        }

        // Records the current selection as the reset point, so isChanged stays false until the
        // selection moves.
        setResetValue(getSelectedIndex());

        if (traceOn)
        {
            IhsRAS.methodExit(RASsetResetValue2, rasCookie);
        }
    }

//set reset position
    public void setResetValue(final int position)
    {
        boolean traceOn = IhsRAS.traceOn(64, 2);
        long rasCookie = 0;
        if (traceOn)
        {
            rasCookie = IhsRAS.methodEntry(RASsetResetValue1, toString()
                                           , IhsRAS.toString(position));
        }

        // Setting the flag is what lets resetValue's assertion pass later.
        resetSet_ = true;
        resetPosition_ = position;

        if (traceOn)
        {
            IhsRAS.methodExit(RASsetResetValue1, rasCookie, toString());
        }
    }

    /**
     * Serves as the trace argument for the other methods and lists the superclass text plus both
     * flags and both positions.
     */
    public String toString()
    {

        final StringBuffer sb = new StringBuffer(100);
        sb.append("IhsJChoice").append("[base={").append(super.toString()).append("}")
        .append(" dSet=").append(IhsRAS.toString(defaultSet_))
        .append(" dPos=").append(IhsRAS.toString(defaultPosition_))
        .append(" rSet=").append(IhsRAS.toString(resetSet_))
        .append(" rPos=").append(IhsRAS.toString(resetPosition_))
        .append("]");

        return new String(sb);
    }
}
