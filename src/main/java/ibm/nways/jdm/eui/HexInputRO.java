/*
 * Read-only label showing an octet string as text, with flags that mark a special value: any
 * SpecialValue sets hasErrorValue, making isValidValue false, and a NotSupported also sets
 * ignoreValue. getValue wraps the shown text in a new OctetString.
 */
package ibm.nways.jdm.eui;

import ibm.nways.jdm.JmaColors;
import ibm.nways.jdm.common.NotSupported;
import ibm.nways.jdm.common.OctetString;
import ibm.nways.jdm.common.SpecialValue;

import java.awt.Label;

public class HexInputRO extends Label implements JDMInput {

    protected boolean hasErrorValue;
    protected boolean ignoreValue;

    public HexInputRO() {
	setForeground(JmaColors.textText);
	hasErrorValue = false;
	ignoreValue = false;
    }

    public HexInputRO(String value) {
	super(value);
	setForeground(JmaColors.textText);
	hasErrorValue = false;
	ignoreValue = false;
    }

    public Object getValue() {
	return (new OctetString(getText()));
    }

    public boolean ignoreValue() {
	return ignoreValue;
    }

    public boolean isValidValue() {
	if(hasErrorValue) {
	    return false;
	}
	return true;
    }

    /**
     * Resets both flags, so setValue must set them after calling this.
     */
    public void setText(String text) {
	super.setText(text);
	setForeground(JmaColors.textText);
	hasErrorValue = false;
	ignoreValue = false;
	// Invalidates so the layout re-measures the label for the new text.
	invalidate();
    }

    /**
     * Other object types clear the flags and leave the text unchanged.
     */
    public void setValue(Object obj) {
	hasErrorValue = false;
	ignoreValue = false;
	if(obj instanceof String) {
	    String strObj = (String) obj;
	    // A String is passed through OctetString, so the shown text is that object's toString
	    // rather than the raw string.
	    setText((new OctetString(strObj )).toString());
	} else if(obj instanceof OctetString) {
	    setText(((OctetString) obj).toString());
	} else if(obj instanceof SpecialValue) {
	    // Flags are set after setText, which would otherwise clear them.
	    setText(((SpecialValue)obj).toString());
	    hasErrorValue = true;
	    if(obj instanceof NotSupported) {
		ignoreValue = true;
	    }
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
