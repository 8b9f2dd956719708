package com.ibm.eNetwork.ECL.config;

/**
* A <i>ECLConfigTransport</i> holds transport configuration properties.
*/
public abstract class ECLConfigTransport extends ECLProperties {
}
