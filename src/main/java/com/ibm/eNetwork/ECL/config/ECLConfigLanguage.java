package com.ibm.eNetwork.ECL.config;

/**
 * A <i>ECLConfigLanguage</i> holds language configuration properties.
 */
public abstract class ECLConfigLanguage extends ECLProperties {
}
