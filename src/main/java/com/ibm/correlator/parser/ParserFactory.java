package com.ibm.correlator.parser;

/**
 * Supplies the parser with nodes and rules by name. Node names are
 * <code>type.function</code>, e.g. <code>int.eq</code> or
 * <code>string.length</code>; the types are boolean, int, float, string and set.
 */
public interface ParserFactory {

    /** The node of a declared label, or null if the label is unknown. */
    ParserNode getLabel(String label);

    /** The node of a label wanted as the given type, or null. */
    ParserNode getLabel(String label, String type);

    /** A new node for the name, or null if there is none. */
    ParserNode getNode(String name);

    /** A new rule of the rule type, or null if there is none. */
    ParserRule getRule(String ruleType);

    /** True if the name is a known event type. */
    boolean validEvent(String name);
}
