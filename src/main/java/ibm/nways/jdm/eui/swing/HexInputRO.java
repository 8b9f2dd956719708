/*
 * Read-only label counterpart of the hex input that displays a value and returns its text as an
 * OctetString, flagging special values as errors and NotSupported as ignorable.
 */
package ibm.nways.jdm.eui.swing;

import ibm.nways.jdm.common.NotSupported;
import ibm.nways.jdm.common.OctetString;
import ibm.nways.jdm.common.SpecialValue;

import javax.swing.JLabel;

public class HexInputRO extends JLabel implements JDMInput {
    protected boolean hasErrorValue;
    protected boolean ignoreValue;


    public HexInputRO(){
	super();
	setForeground(JmaColors.textText);
	hasErrorValue = false;
	ignoreValue = false;
    }


    public HexInputRO(String value){
	super(value);
	setForeground(JmaColors.textText);
	hasErrorValue = false;
	ignoreValue = false;
    }


    public Object getValue() {
	return new OctetString(getText());
    }


    public boolean ignoreValue() {
        return ignoreValue;
    }


    public boolean isValidValue() {
	if ( hasErrorValue )
	    return false;
	else
	    return true;
    }


    /**
     * Every text change clears both flags, so setValue must set them after calling this, which the
     * SpecialValue branch does.
     */
    public void setText(String value) {
	super.setText(value);
	setForeground(JmaColors.textText);
	hasErrorValue = false;
	ignoreValue = false;
	invalidate();	    // marks the component for a new layout
    }


    public void setValue(Object value) {
	hasErrorValue = false;
	ignoreValue = false;
	// A String is passed through an OctetString before display, so the label shows that object's
	// toString form rather than the raw string.
	if (value instanceof String) {
	    String strValue = (String) value;
	    setText(new OctetString(strValue).toString());
	} else if (value instanceof OctetString) {
	    OctetString ocstrValue = (OctetString) value;
	    setText(ocstrValue.toString());
	} else if (value instanceof SpecialValue) {
	    setText(((SpecialValue) value).toString());
	    hasErrorValue = true;

	    if (value instanceof NotSupported)
		ignoreValue = true;
	}
    }


    public void setValue(String str) {
	setText(str);
	hasErrorValue = false;
	ignoreValue = false;
    }


    public String toString() {
	return new String(getText());
    }
}
