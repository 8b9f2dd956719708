package com.ibm.correlator.engine;

/**
 * A string constant. The parser hands it the text of the constant as its label.
 */
public class ArgStringConstant extends Arg {

    private static final int[] CHILDREN = {};

    private String text;
    private String value;

    public int getType() {
        return STRING;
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
        value = text;
    }

    public String getString(EventList events) {
        return value;
    }
}
