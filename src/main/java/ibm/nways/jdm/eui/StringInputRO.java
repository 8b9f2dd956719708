package ibm.nways.jdm.eui;

import ibm.nways.jdm.common.NotSupported;
import ibm.nways.jdm.common.OctetString;
import ibm.nways.jdm.common.SpecialValue;

import java.awt.Label;

/**
 * A read-only text value of a property section (the AWT twin of the Swing one).
 */
public class StringInputRO 
    extends Label
    implements JDMInput {

    protected boolean hasErrorValue = false;

    protected boolean ignoreValue = false;
    
    public StringInputRO() {
    }

    public StringInputRO(String text) {
        super(text);
    }

    public Object getValue() {
        return new String(getText());
    }

    public boolean ignoreValue() {
	return ignoreValue;
    }

    public boolean isValidValue () {
	if (hasErrorValue) {
	    return false;
	}
	else {
	    return true;
	}
    }

    /**
     * Setting text always clears both flags, so setValue must set hasErrorValue after calling
     * this.
     */
    public void setText(String text) {
	super.setText(text);
	hasErrorValue = false;
	ignoreValue = false;
        invalidate();
    }

    /**
     * Types not listed are shown through toString. A null value throws NullPointerException in the
     * last branch.
     */
    public void setValue(Object value) {
	hasErrorValue = false;
	ignoreValue = false;
	if (value instanceof String) {
	    setText((String) value);
	}
	else if (value instanceof OctetString) {
	    setText (((OctetString) value).toDisplayString());
	}
	else if (value instanceof Integer) {
	    setText (((Integer)value).toString());
	}
	else if (value instanceof SpecialValue){
	    setText(value.toString());
	    hasErrorValue = true;
	    if (value instanceof NotSupported) {
		ignoreValue = true;
	    }
	    else {
		ignoreValue = false;
	    }
	} else
	    setText(value.toString());
    }

    public void setValue(String s) {
	setText(s);
	hasErrorValue = false;
	ignoreValue = false;
    }

    public String toString() {
	return new String(getText());
    }
}
