package com.ibm.eNetwork.ECL.ssl;

import com.ibm.eNetwork.ECL.ECLSSLIntf;
import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.Frame;

/**

* Interface containing one method to be implemented by a class that derives user information needed for the ECL SSL call
* to access the given configuration.

**/
public interface ECLSSLReqPKCS12Intf
  {
     /**
      * Implementations receive the SSL interface the gathered information is for, the environment,
      * and a parent frame.
      */
     public boolean reqPKCS12(ECLSSLIntf sSocket, Environment emgmt, Frame parent);
  }
