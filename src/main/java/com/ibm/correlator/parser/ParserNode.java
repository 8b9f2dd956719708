package com.ibm.correlator.parser;

/**
 * A node of the expression tree the parser builds: a label, a constant, an
 * operator or a function. The factory hands out the nodes; the parser links
 * them with addNodeAsChild, checking each child against getChildrenType().
 * Types are the codes 100 (boolean), 101 (int), 102 (float), 103 (string)
 * and 104 (set).
 */
public interface ParserNode {

    /** Appends a child (an argument) to this node. */
    void addNodeAsChild(ParserNode n);

    /**
     * The types of the children. For an extendable node the last type
     * applies to every further child.
     */
    int[] getChildrenType();

    int getFirstCharPos();

    int getLastCharPos();

    /** The label name, or the text of a constant. */
    String getLabel();

    /** The number of children the node takes (its least number if extendable). */
    int getNumberOfArgs();

    /** The type of the value of this node. */
    int getType();

    /** True if the node takes any number of children of its last child type. */
    boolean isExtendable();

    void setFirstCharPos(int pos);

    /** Sets which event of the event list a label reads. */
    void setIndex(int idx);

    /** Sets the label name, or the text of a constant. */
    void setLabel(String label);

    void setLastCharPos(int pos);
}
