package com.ibm.correlator.engine;

/**
 * A label the labels file does not declare, read as a set because the rule
 * uses it as one (next to a set value, or cast to it).
 */
public class ArgSetShadow extends ArgSetLabel {
}
