/*
 * Holds a float literal: setLabel keeps the text and parses it once, and getFloat returns that
 * stored value whatever event list it is given.
 */
package com.ibm.correlator.engine;

/**
 * A float constant. The parser hands it the text of the constant as its label.
 */
public class ArgFloatConstant extends Arg {

    private static final int[] CHILDREN = {};

    private String text;
    private float value;

    public int getType() {
        return FLOAT;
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
        // Blanks around the number are trimmed first; text that is not a number makes
        // Float.parseFloat throw NumberFormatException after text has already been replaced.
        value = Float.parseFloat(text.trim());
    }

    public float getFloat(EventList events) {
        return value;
    }
}
