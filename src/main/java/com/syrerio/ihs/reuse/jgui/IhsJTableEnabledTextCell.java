package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.reuse.gui.IhsIManagedComponent;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * This class is a wrapper for the JTable cell object concept. IhsJTableEnabledTextCell's will be rendered as text fields. Use the get/set functions to
 * modify the value.
 * 
 * <p>
 * 
 * @see IhsJTableEnabledTextEditor
 * @see IhsJTableEnabledTextRenderer
 */

public class IhsJTableEnabledTextCell extends IhsJTableCell implements IhsIManagedComponent {

	private final static String CLASS_NAME = "IhsJTableEnabledTextCell";
	private final static String RASgetTextTrimmed = CLASS_NAME + ":getTextTrimmed";
	private final static String RASdefaultValue = CLASS_NAME + ":defaultValue";
	private final static String RASresetValue = CLASS_NAME + ":resetValue";
	private final static String RASsetDefaultValue = CLASS_NAME + ":setDefaultValue";
	private final static String RASsetResetValue1 = CLASS_NAME + ":setResetValue(text)";
	private final static String RASsetResetValue2 = CLASS_NAME + ":setResetValue()";
	private final static String RASisChangedTrimmed = CLASS_NAME + ":isChangedTrimmed";

	/**
	 * Both prefixes are 10 characters long. getText strips ENABLED.length() characters from either
	 * one, so they must stay the same length.
	 */
	private final static String ENABLED = "enabled---";
	private final static String DISABLED = "disabled--";

	/**
	 * Build a JTable entry (object). This method is needed by routines which interface to the JTableModel.
	 * 
	 * @param enabled
	 *            indicates if the entry is enabled for editing.
	 * @param text
	 *            JTable entry as a string.
	 * @return JTable entry as a string.
	 */

	public static String buildJTableEnabledString(boolean enabled, String text) {
		// For example, true and "abc" give "enabled---abc", and false and "abc" give
		// "disabled--abc".
		return new String((enabled) ? ENABLED + text : DISABLED + text);
	}

	/**
	 * JTableCell constructor
	 * 
	 * @param enabled
	 *            indicates if the entry is enabled for editing.
	 * @param text
	 *            JTable entry as a string.
	 */

	public IhsJTableEnabledTextCell(boolean enabled, String text) {
		super("");
		// enabled_ must be assigned before any setText, because setText builds the prefix from
		// getEnabled().
		enabled_=enabled;
		super.setText(buildJTableEnabledString(enabled_, text));
		setText(text);
	} // end IhsJTableEnabledTextCell

	/**
	 * Update the value of the cell as a string.
	 * 
	 * @param text
	 *            entry value.
	 */

	public void setText(String text) {
		// The stored text always carries the 10-character prefix. Callers pass and receive the
		// text without it.
		super.setText(buildJTableEnabledString(getEnabled(), text));
	} // end setText

	/**
	 * Get the value of the cell as a string.
	 * 
	 * @return entry value.
	 */

	public String getText() {

		// ENABLED and DISABLED prefixes have the same length
		return super.getText().substring(ENABLED.length());
	} // end getText

	public boolean getEnabled() {
		return enabled_;
	}

	public void setEnabled(boolean enabled) {
		enabled_=enabled;
		// getText is read before the store is overwritten, so the old prefix is stripped and the
		// text is rebuilt with the new one.
		super.setText(buildJTableEnabledString(getEnabled(), getText()));
	}

	/**
	 * Return the trimmed (both sides) text value of the cell.
	 * 
	 * @return trimmed text value
	 */

	public String getTextTrimmed() {

		// Timing is taken only when tracing is on. The value from methodEntry is handed to
		// methodExit.
		boolean tracing = IhsRAS.traceOn(64, 2);
		long time = 0;
		if (tracing)
			time = IhsRAS.methodEntry(RASgetTextTrimmed, toString());

		// ---

		String rc = getText().trim();

		// ---

		if (tracing)
			IhsRAS.methodExit(RASgetTextTrimmed, time, IhsRAS.toString(rc));

		return (rc);
	} // end getTextTrimmed

	/**
	 * Set the view widget to the default value.
	 * 
	 */

	public void defaultValue() {

		boolean tracing = IhsRAS.traceOn(64, 2);
		long time = 0;
		if (tracing)
			time = IhsRAS.methodEntry(RASdefaultValue, toString());

		// ---

		IhsAssert.notNull(defaultText_);
		// setDefaultValue must have been called first. Otherwise the assertion fails on the null
		// default.
		setText(defaultText_);

		// ---

		if (tracing)
			IhsRAS.methodExit(RASdefaultValue, time, toString());

	} // end defaultValue

	/**
	 * Reset the view widget to the value in effect when the view was opened.
	 */

	public void resetValue() {

		boolean tracing = IhsRAS.traceOn(64, 2);
		long time = 0;
		if (tracing)
			time = IhsRAS.methodEntry(RASresetValue, toString());

		// ---

		IhsAssert.notNull(resetText_);
		// setResetValue must have been called first. Otherwise the assertion fails on the null
		// reset text.
		setText(resetText_);

		// ---

		if (tracing)
			IhsRAS.methodExit(RASresetValue, time, toString());

	} // end resetValue

	/**
	 * Set the default value for this cell (restore to factory default value). The view must provide the factory default value for the resource. This
	 * routine allows the factory value to be saved inside the cell.
	 * 
	 * @param text
	 *            default cell text.
	 */

	public void setDefaultValue(String text) {

		boolean tracing = IhsRAS.traceOn(64, 2);
		long time = 0;
		if (tracing)
			time = IhsRAS.methodEntry(RASsetDefaultValue, toString(), IhsRAS.toString(text));

		// ---

		defaultText_ = text;

		// ---

		if (tracing)
			IhsRAS.methodExit(RASsetDefaultValue, time, toString());
	} // end setDefaultValue

	/**
	 * Set the reset value for this cell.
	 * 
	 * @param text
	 *            view reset text
	 */

	public void setResetValue(String text) {

		boolean tracing = IhsRAS.traceOn(64, 2);
		long time = 0;
		if (tracing)
			time = IhsRAS.methodEntry(RASsetResetValue1, toString(), IhsRAS.toString(text));

		// ---

		resetText_ = text;

		// ---

		if (tracing)
			IhsRAS.methodExit(RASsetResetValue1, time, toString());
	} // end setResetValue

	/**
	 * Set the reset value for this cell based on the current view value.
	 */

	public void setResetValue() {

		boolean tracing = IhsRAS.traceOn(64, 2);
		long time = 0;
		if (tracing)
			time = IhsRAS.methodEntry(RASsetResetValue2);

		// ---

		setResetValue(getText());

		// ---

		if (tracing)
			IhsRAS.methodExit(RASsetResetValue2, time);
	} // end setResetValue

	/**
	 * Indicate if the JTable entry has been changed against the reset text.
	 * 
	 * @return true if the text value has changed.
	 */

	public boolean isChangedTrimmed() {

		boolean tracing = IhsRAS.traceOn(64, 2);
		long time = 0;
		if (tracing)
			time = IhsRAS.methodEntry(RASisChangedTrimmed, toString());

		// ---

		boolean rc = !resetText_.trim().equals(getText().trim());

		// ---

		if (tracing)
			IhsRAS.methodExit(RASisChangedTrimmed, time, IhsRAS.toString(rc));

		return (rc);
	} // end isChangedTrimmed

	// Data members of the class

	private String defaultText_ = null;
	private String resetText_ = null;
	private boolean enabled_ = false;

} // end IhsJTableEnabledTextCell
