package com.ibm.correlator.engine;

/**
 * A label the labels file does not declare, read as a int because the rule
 * uses it as one (next to a int value, or cast to it).
 */
public class ArgIntShadow extends ArgIntLabel {
}
