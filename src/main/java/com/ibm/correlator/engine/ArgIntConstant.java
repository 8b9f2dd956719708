package com.ibm.correlator.engine;

/**
 * A int constant. The parser hands it the text of the constant as its label.
 */
public class ArgIntConstant extends Arg {

    private static final int[] CHILDREN = {};

    private String text;
    private long value;

    public int getType() {
        return INTEGER;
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
        value = Long.parseLong(text.trim());
    }

    public long getInt(EventList events) {
        return value;
    }
}
