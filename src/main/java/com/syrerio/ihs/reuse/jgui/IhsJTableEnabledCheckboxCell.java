/*
 * Holds a table cell's checkbox as two flags, enabled and state, and mirrors them into the
 * inherited cell text. The text is one of four fixed strings that buildJTableCheckboxString builds
 * and setText parses back. It also keeps a default pair and a reset pair. setDefaultValue and
 * setResetValue record these pairs, and defaultValue and resetValue restore them, asserting the
 * pair was recorded first. stateChanged compares the current state with the reset state.
 */
package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.reuse.gui.IhsIManagedComponent;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * 
 * The cell text encodes the enabled and state flags as built by
 * buildJTableCheckboxString.
 * 
 * Note: The setText for JTableEnabledCheckbox requires a format which is as follows:
 * 
 *  newBNTable.setText("enabled true");
 *
 */

public class IhsJTableEnabledCheckboxCell extends IhsJTableCell implements IhsIManagedComponent {
    private static final String CLASS_NAME = "IhsJTableEnabledCheckboxCell";

    private static final String RASdefaultValue = CLASS_NAME + ":defaultValue";
    private static final String RASresetValue = CLASS_NAME + ":resetValue";
    private static final String RASsetDefaultValue = CLASS_NAME + ":setDefaultValue";
    private static final String RASsetResetValue1 = CLASS_NAME + ":setResetValue(enabled, state)";
    private static final String RASsetResetValue2 = CLASS_NAME + ":setResetValue()";
    private static final String RASstateChanged = CLASS_NAME + ":stateChanged";

    private static final String ENABLED_TRUE_CON = "enabled true";
    private static final String ENABLED_FALSE_CON = "enabled false";
    private static final String DISABLED_TRUE_CON = "disabled true";
    private static final String DISABLED_FALSE_CON = "disabled false";
 
	/**
	 * setEnabled always writes the text. setState writes it only on a change, so with state false
	 * the text comes from setEnabled alone.
	 */
	public IhsJTableEnabledCheckboxCell(boolean enabled, boolean state) {
		super("");
		setEnabled(enabled);
		setState(state);
	}
	/**
	 * Maps the two flags to one of the four constant strings. For example, enabled false and state
	 * true gives "disabled true".
	 */
	public static String buildJTableCheckboxString(boolean enabled, boolean state) {
		String ret;
		if (enabled) {
			if (state) {
				ret = new String(ENABLED_TRUE_CON);
			} else {
				ret = new String(ENABLED_FALSE_CON);
			}
		} else {
			if (state) {
				ret = new String(DISABLED_TRUE_CON);
			} else {
				ret = new String(DISABLED_FALSE_CON);
			}
		}
		return ret;
	}
	/**
	 * Any string other than the four constants leaves both flags and the text as they are. A null
	 * text throws NullPointerException from equals.
	 */
	public void setText(String text) {
		if (text.equals(ENABLED_TRUE_CON)) {
			setEnabled(true);
			setState(true);
		} else if (text.equals(ENABLED_FALSE_CON)) {
			setEnabled(true);
			setState(false);
		} else if (text.equals(DISABLED_TRUE_CON)) {
			setEnabled(false);
			setState(true);
		} else if (text.equals(DISABLED_FALSE_CON)) {
			setEnabled(false);
			setState(false);
		}
		// Text not recognized, do not set anything
	}
	/**
	 * Returns an empty string whatever the flags are, so callers cannot read the encoded flags
	 * back through getText.
	 */
	public String getText() {
		return new String("");
	}
	public boolean getEnabled() {
		return enabled_;
	}
	public boolean getState() {
		return state_;
	}
	/**
	 * Rebuilds the inherited text on every call, even when the flag is unchanged.
	 */
	public void setEnabled(boolean enabled) {
		enabled_ = enabled;
		super.setText(buildJTableCheckboxString(getEnabled(), getState()));
	}
	public void setState(boolean state) {
		// only update the text if the state really changed
		if (state_ != state) {
			state_ = state;
			super.setText(buildJTableCheckboxString(getEnabled(), getState()));
		}
	}
	/**
	 * Asserts that setDefaultValue has been called. Until then the default flags are both false.
	 */
	public void defaultValue() {
		boolean traceOn = IhsRAS.traceOn(64, 2);
		long trackId = 0L;
		if (traceOn) {
			trackId = IhsRAS.methodEntry(RASdefaultValue, this.toString());
		}

		IhsAssert.isTrue(defaultSet_);
		setEnabled(defaultEnabled_);
		setState(defaultState_);

		if (traceOn) {
			IhsRAS.methodExit(RASdefaultValue, trackId, this.toString());
		}
	}
	/**
	 * Asserts that a reset value was recorded by either setResetValue overload.
	 */
	public void resetValue() {
		boolean traceOn = IhsRAS.traceOn(64, 2);
		long trackId = 0L;
		if (traceOn) {
			trackId = IhsRAS.methodEntry(RASresetValue, this.toString());
		}

		IhsAssert.isTrue(resetSet_);
		setEnabled(resetEnabled_);
		setState(resetState_);

		if (traceOn) {
			IhsRAS.methodExit(RASresetValue, trackId, this.toString());
		}
	}
	public void setDefaultValue(boolean enabled, boolean state) {
		// The RAS entry and exit calls run only when tracing is on. The trackId returned on entry
		// pairs the exit record with it.
		boolean traceOn = IhsRAS.traceOn(64, 2);
		long trackId = 0L;
		if (traceOn) {
			trackId = IhsRAS.methodEntry(RASsetDefaultValue, this.toString(), IhsRAS.toString(enabled), IhsRAS.toString(state));
		}

		defaultSet_ = true;
		defaultEnabled_ = enabled;
		defaultState_ = state;

		if (traceOn) {
			IhsRAS.methodExit(RASsetDefaultValue, trackId, this.toString());
		}
	}
	public void setResetValue(boolean enabled, boolean state) {
		boolean traceOn = IhsRAS.traceOn(64, 2);
		long trackId = 0L;
		if (traceOn) {
			trackId = IhsRAS.methodEntry(RASsetResetValue1, this.toString(), IhsRAS.toString(enabled), IhsRAS.toString(state));
		}

		resetSet_ = true;
		resetEnabled_ = enabled;
		resetState_ = state;

		if (traceOn) {
			IhsRAS.methodExit(RASsetResetValue1, trackId, this.toString());
		}
	}
	/**
	 * Captures the current enabled and state flags as the reset pair, so a later stateChanged
	 * measures edits made after this point.
	 */
	public void setResetValue() {
		boolean traceOn = IhsRAS.traceOn(64, 2);
		long trackId = 0L;
		if (traceOn) {
			trackId = IhsRAS.methodEntry(RASsetResetValue2);
		}

		setResetValue(getEnabled(), getState());

		if (traceOn) {
			IhsRAS.methodExit(RASsetResetValue2, trackId);
		}
	}
	// this method returns true if the state of the checkbox differs
	// from the reset value.
	public boolean stateChanged() {
		boolean traceOn = IhsRAS.traceOn(64, 2);
		long trackId = 0L;
		if (traceOn) {
			trackId = IhsRAS.methodEntry(RASstateChanged, this.toString());
		}

		boolean result = (resetState_ != getState());

		if (traceOn) {
			IhsRAS.methodExit(RASstateChanged, trackId, IhsRAS.toString(result));
		}
		return result;
	}

	private boolean enabled_ = false;
	private boolean state_ = false;
	/**
	 * defaultSet_ and resetSet_ record whether the matching pair was ever set. Only the asserts in
	 * defaultValue and resetValue read them.
	 */
	private boolean defaultSet_ = false;
	private boolean defaultEnabled_ = false;
	private boolean defaultState_ = false;
	private boolean resetSet_ = false;
	private boolean resetEnabled_ = false;
	private boolean resetState_ = false;
}
