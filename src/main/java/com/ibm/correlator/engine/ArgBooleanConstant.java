/*
 * Holds a boolean literal from a rule: setLabel keeps the text and parses it once, and getBoolean
 * returns the stored value without looking at the event list.
 */
package com.ibm.correlator.engine;

/**
 * A boolean constant. The parser hands it the text of the constant as its label.
 */
public class ArgBooleanConstant extends Arg {

    private static final int[] CHILDREN = {};

    private String text;
    private boolean value;

    public int getType() {
        return BOOLEAN;
    }

    public int[] getChildrenType() {
        return CHILDREN;
    }

    public int getNumberOfArgs() {
        return 0;
    }

    public boolean isExtendable() {
        return false;
    }

    public boolean isConstant() {
        return true;
    }

    public String getLabel() {
        return text;
    }

    public void setLabel(String text) {
        this.text = text;
        // Boolean.valueOf ignores case and yields false for any text other than "true", so "TRUE"
        // gives true but "yes" or "1" give false instead of failing.
        value = Boolean.valueOf(text.trim()).booleanValue();
    }

    public boolean getBoolean(EventList events) {
        return value;
    }
}
