package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.CheckboxGroup;

/**
 * <p>An IhsCheckbox is a check or selection box that holds two options: 
 * checked or unchecked (true or false).</p>
 *
*/

public class IhsCheckbox
             extends      java.awt.Checkbox
             implements   IhsIManagedComponent
{
	private static final java.lang.String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
    private static final java.lang.String CLASS_NAME = "IhsCheckbox";

    private static final java.lang.String RASconstructor1    = "IhsCheckbox:IhsCheckbox()";
    private static final java.lang.String RASconstructor2    = "IhsCheckbox:IhsCheckbox(label)";
    private static final java.lang.String RASconstructor3    = "IhsCheckbox:IhsCheckbox(label, state)";
    private static final java.lang.String RASconstructor4    = "IhsCheckbox:IhsCheckbox(label, state, group)";
    private static final java.lang.String RASconstructor5    = "IhsCheckbox:IhsCheckbox(label, group, state)";
    private static final java.lang.String RASdefaultValue    = "IhsCheckbox:defaultValue";
    private static final java.lang.String RASresetValue      = "IhsCheckbox:resetValue";
    private static final java.lang.String RASsetDefaultValue = "IhsCheckbox:setDefaultValue";
    private static final java.lang.String RASsetResetValue1  = "IhsCheckbox:setResetValue(enabled, state)";
    private static final java.lang.String RASsetResetValue2  = "IhsCheckbox:setResetValue()";
    private static final java.lang.String RASstateChanged    = "IhsCheckbox:stateChanged";


	/**
	 * Two independent snapshots of the enabled and checked state: the default, from
	 * setDefaultValue, and the reset point, from setResetValue. Each has its own Set flag because
	 * false is also a valid stored value.
	 */
	private boolean fDefaultSet_ = false;
	private boolean fDefaultEnabled_ = false;
	private boolean fDefaultState_ = false;

	private boolean fResetSet_ = false;
	private boolean fResetEnabled_ = false;
	private boolean fResetState_ = false;

	/**
	 * <p>Constructs a new checkbox with a blank (empty) label.</p>
	 * 
	 * <p>This constructor also traces through RAS (Reliability, Availability, 
	 * and Serviceability).</p>
	 *
	*/
	public IhsCheckbox()
	{
        // Field initializers have already run, so toString here reports every flag as false.
        if(IhsRAS.traceOn(64, 16))
        {
        IhsRAS.methodEntryExit(RASconstructor1, toString());
        }
    }

	/**
	 * <p>Constructs a new checkbox with the given label.</p>
	 * 
	 * <p>This constructor also traces through RAS (Reliability, Availability, 
	 * and Serviceability).</p>
	 *
	 * @param label String
	*/
	public IhsCheckbox(String label)
	{
		super(label);

        if(IhsRAS.traceOn(64, 16))
        IhsRAS.methodEntryExit(RASconstructor2, toString());
    }

	/**
	 * <p>Constructs a new checkbox with the given label, set to the given 
	 * state, in the specified checkbox group.</p>
	 * 
	 * <p>This constructor also traces through RAS (Reliability, Availability, 
	 * and Serviceability).</p>
	 *
	 * @param label String
	 * @param group CheckboxGroup
	 * @param state boolean
	*/
	public IhsCheckbox(String label, CheckboxGroup group, boolean state)
	{
		// Same argument order as the matching java.awt.Checkbox constructor. It differs from the
		// (label, state, group) form only in which trace constant is recorded.
		super(label, group, state);

        if(IhsRAS.traceOn(64, 16))
        {
        IhsRAS.methodEntryExit(RASconstructor5, toString());
        }
    }

	/**
	 * <p>Constructs a new checkbox with the given label, set to the given 
	 * state.</p>
	 * 
	 * <p>This constructor also traces through RAS (Reliability, Availability, 
	 * and Serviceability).</p>
	 *
	 * @param label String
	 * @param state boolean
	*/
	public IhsCheckbox(String label, boolean state)
	{
		super(label, state);

        if(IhsRAS.traceOn(64, 16))
        {
        IhsRAS.methodEntryExit(RASconstructor3, toString());
        }
    }

	/**
	 * <p>Constructs a new checkbox with the given label, set to the given
	 * state, in the specified checkbox group.</p>
	 * 
	 * <p>This constructor also traces through RAS (Reliability, Availability, 
	 * and Serviceability).</p>
	 *
	 * @param label String
	 * @param state boolean
	 * @param group CheckboxGroup
	*/
	public IhsCheckbox(String label, boolean state, CheckboxGroup group)
	{
		super(label, state, group);

        if(IhsRAS.traceOn(64, 16))
        {
        IhsRAS.methodEntryExit(RASconstructor4, toString());
        }
    }

	/**
	 * <p>Restores the default value. Asserts that a default value was set 
	 * and then sets the enabled state and the state to the default values.</p>
	 *
	*/
	public void defaultValue()
	{
		boolean traceOn = IhsRAS.traceOn(64, 2);
		long ras_id = traceOn ? IhsRAS.methodEntry(RASdefaultValue, toString()) : 0;
		// Calling this before setDefaultValue fails the assertion rather than quietly restoring
		// disabled and unchecked. Enabled is restored before the checked state.
		IhsAssert.isTrue(fDefaultSet_);
		setEnabled(fDefaultEnabled_);
		setState(fDefaultState_);
		if(traceOn)
		{
			IhsRAS.methodExit(RASdefaultValue, ras_id, toString());
		}
	}

	/**
	 * <p>Restores the reset value. Asserts that a reset value was set 
	 * and then sets the enabled state and the state to the reset values.</p>
	 *
	*/
	public void resetValue()
	{
		boolean traceOn = IhsRAS.traceOn(64, 2);
		long ras_id = traceOn ? IhsRAS.methodEntry(RASresetValue, toString()) : 0;
		// Same rule as defaultValue, applied to the reset snapshot.
		IhsAssert.isTrue(fResetSet_);
		setEnabled(fResetEnabled_);
		setState(fResetState_);
		if(traceOn)
		{
			IhsRAS.methodExit(RASresetValue, ras_id, toString());
		}
	}

	/**
	 * <p>Sets the flag fDefaultSet_ to true and sets the default value of
	 * this checkbox.</p>
	 *
	 * @param isEnabled boolean
	 * @param isChecked boolean
	*/
	public void setDefaultValue(boolean isEnabled, boolean isChecked)
	{
		boolean traceOn = IhsRAS.traceOn(64, 2);
		long ras_id = traceOn ? IhsRAS.methodEntry(RASsetDefaultValue, toString(), IhsRAS.toString(isEnabled), IhsRAS.toString(isChecked)) : 0;

		fDefaultSet_ = true;
		fDefaultEnabled_ = isEnabled;
		fDefaultState_ = isChecked;

		if(traceOn)
		{
			IhsRAS.methodExit(RASsetDefaultValue, ras_id, toString());
		}
	}

	/**
	 * <p>Gets the checkbox state and calls setResetValue with parms of 
	 * enable and checked boolean values.</p>
	 *
	*/
	public void setResetValue()
	{
		boolean traceOn = IhsRAS.traceOn(64, 2);
		long ras_id = traceOn ? IhsRAS.methodEntry(RASsetResetValue2) : 0;

		// Captures the checkbox as it is now, so later calls to resetValue and stateChanged work
		// against this moment.
		setResetValue(isEnabled(), getState());

		if(traceOn)
		{
			IhsRAS.methodExit(RASsetResetValue2, ras_id);
		}
	}

	/**
	 * <p>Sets the flag fResetSet_ to true and stores the given values 
	 * isEnabled and isChecked as fResetEnabled_ and fResetState_</p>
	 * 
	 * <p>These values are used by resetValue to restore the checkbox.</p>
	 *
	 * @param isEnabled boolean
	 * @param isChecked boolean
	*/
	public void setResetValue(boolean isEnabled, boolean isChecked)
	{
		boolean traceOn = IhsRAS.traceOn(64, 2);
		long ras_id = traceOn ? IhsRAS.methodEntry(RASsetResetValue1, toString(), IhsRAS.toString(isEnabled), IhsRAS.toString(isChecked)) : 0;

		// May be called repeatedly; each call replaces the previous reset point.
		fResetSet_ = true;
		fResetEnabled_ = isEnabled;
		fResetState_ = isChecked;

		if(traceOn)
		{
			IhsRAS.methodExit(RASsetResetValue1, ras_id, toString());
		}
	}

	/**
	 * <p>Checks to see if the state of the checkbox has been changed away 
	 * from the state it was reset to.</p>
	 *
	 * @return boolean - true if the current state differs from the reset state
	*/
	public boolean stateChanged()
	{
		boolean traceOn = IhsRAS.traceOn(64, 2);
		long ras_id = traceOn ? IhsRAS.methodEntry(RASstateChanged, toString()) : 0;
		// Only the checked state is compared; a change to enabled alone is not reported. Before
		// any setResetValue the comparison is against false, so a checked box reports a change.
		boolean retVal = (fResetState_ != getState());
		if(traceOn)
		{
			IhsRAS.methodExit(RASstateChanged, ras_id, IhsRAS.toString(retVal));
		}
		return retVal;
	}

	/**
	 * <p>Returns a String describing this checkbox and its default and 
	 * reset values, such as for RAS (Reliability, Availability, 
	 * and Serviceability).</p>
	 *
	 * @return String
	*/

	public String toString()
	{
		// 100 is only the initial capacity; the buffer grows when the base description is longer.
		StringBuffer retVal = new StringBuffer(100);
		retVal.append(CLASS_NAME)
		.append("[base={").append(super.toString())
		.append("} dSet=").append(IhsRAS.toString(fDefaultSet_))
		.append(" dEn=").append(IhsRAS.toString(fDefaultEnabled_))
		.append(" dState=").append(IhsRAS.toString(fDefaultState_))
		.append(" rSet=").append(IhsRAS.toString(fResetSet_))
		.append(" rEn=").append(IhsRAS.toString(fResetEnabled_))
		.append(" rState=").append(IhsRAS.toString(fResetState_))
		.append("]");
		// The text holds super.toString() plus both snapshots and their Set flags, for trace
		// output.
		return (new String(retVal));
	}
}
