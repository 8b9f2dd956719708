package com.ibm.eNetwork.ECL.config;

/** 
* A <i>ECLConfigProtocol</i> holds protocol configuration properties.
*/
public abstract class ECLConfigProtocol extends ECLProperties {
}
