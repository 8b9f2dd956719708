package com.ibm.correlator.engine;

/**
 * A label the labels file does not declare, read as a float because the rule
 * uses it as one (next to a float value, or cast to it).
 */
public class ArgFloatShadow extends ArgFloatLabel {
}
