package com.ibm.correlator.engine;

/**
 * A set constant. The parser hands it the text of the constant as its label (the members separated by blanks).
 */
public class ArgSetConstant extends Arg {

    private static final int[] CHILDREN = {};

    private String text;
    private StringSet value;

    public int getType() {
        return SET;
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
        value = new StringSet(text);
    }

    public StringSet getSet(EventList events) {
        return value;
    }
}
