package com.ibm.eNetwork.ECL.config;

/** 
* A <i>ECLProtocol3270</i> holds 3270 protocol configuration properties.
*/
public abstract class ECLProtocol3270 extends ECLConfigProtocol {

}
