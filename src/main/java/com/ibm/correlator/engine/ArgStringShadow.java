package com.ibm.correlator.engine;

/**
 * A label the labels file does not declare, read as a string because the rule
 * uses it as one (next to a string value, or cast to it).
 */
public class ArgStringShadow extends ArgStringLabel {
}
