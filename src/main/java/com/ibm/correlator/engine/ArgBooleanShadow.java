package com.ibm.correlator.engine;

/**
 * A label the labels file does not declare, read as a boolean because the rule
 * uses it as one (next to a boolean value, or cast to it).
 */
public class ArgBooleanShadow extends ArgBooleanLabel {
}
