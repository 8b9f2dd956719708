package com.ibm.correlator.parser;

/**
 * A rule as the parser fills it in from
 * <code>(id [{event ...}] ruletype [header args] (expression) ...)</code>.
 */
public interface ParserRule {

    /** True if the rule takes an event list and header arguments. */
    boolean isExtendable();

    /** The number of expressions (in parentheses) the rule takes. */
    int numberOfArgs();

    /** The number of header arguments the rule takes. */
    int numberOfHeaderArgs();

    void setArgs(ParserNode[] args);

    void setCloneability(boolean c);

    void setEventTypes(String[] eventTypes);

    void setHeaderArg(int i, boolean b) throws ParseException;

    void setHeaderArg(int i, int n) throws ParseException;

    void setHeaderArg(int i, String s) throws ParseException;

    void setId(String id);

    /** The types of the header arguments, as node type codes. */
    int[] typeOfHeaderArgs();
}
