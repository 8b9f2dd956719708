package com.ibm.eNetwork.ECL.config;

import java.beans.PropertyVetoException;

/**
* A base class for ECL configuration information.
*/

public class ECLConfig {

  private ECLConfigTransport cfgTransport;
  private ECLConfigProtocol  cfgProtocol;
  private ECLConfigLanguage  cfgLanguage;

  /**
  * Creates an ECLConfig object with the specified <i>cfgTransport</i>, <i>cfgProtocol</i>, 
  * and <i>cfgLanguage</i> properties objects.
  *
  * @param cfgTransport a subclass instance of <i>ECLConfigTransport</i>.
  * @param cfgProtocol   a subclass instance of <i>ECLConfigProtocol</i>.
  * @param cfgLanguage  a subclass instance of <i>ECLConfigLanguage</i>.
  * @see ECLConfigTransport
  * @see ECLConfigProtocol
  * @see ECLConfigLanguage
  */
  public ECLConfig(ECLConfigTransport cfgTransport,
                   ECLConfigProtocol cfgProtocol,
                   ECLConfigLanguage cfgLanguage) {
      this.cfgTransport = cfgTransport;
      this.cfgProtocol  = cfgProtocol;
      this.cfgLanguage  = cfgLanguage;
  }
  
  
  /**
   * Leaves transport and language null, so GetConfigTransport and GetConfigLanguage return null
   * for an object built this way.
   */
  public ECLConfig(ECLConfigProtocol cfgProtocol) {
      this.cfgProtocol = cfgProtocol;
  }

  
  /**
  * Retrieves the <i>ECLConfigTransport</i> object that represents the
  * transport configuration properties for this connection.
  * @return the transport configuration properties
  * @see ECLConfigTransport
  */
  public ECLConfigTransport GetConfigTransport() {
      return cfgTransport;
  }
  
  /**
  * Retrieves the <i>ECLConfigProtocol</i> object that represents the 
  * protocol properties for this connection.
  * @return the protocol configuration properties
  * @see ECLConfigProtocol
  */
  public  ECLConfigProtocol GetConfigProtocol() {
      return cfgProtocol;
  }
  
  /**
  * Retrieves the <i>ECLConfigLanguage</i> object that represents the
  * language properties for this connection.
  * @return the language configuration properties
  * @see ECLConfigLanguage
  */
  public ECLConfigLanguage GetConfigLanguage() {
      return cfgLanguage;
  }

  /**
  * Adds the protocol properties of the supplied configuration to those of this one.
  * If any of the supplied properties have the same key as those of this
  * one, then its value will replace that of this one. 
  * If this object contains keys that are not present in the supplied one,
  * they will remain unchanged.
  */
  public void add(ECLConfig cfg) throws PropertyVetoException {
    // Only protocol properties are merged; transport and language are left alone on both sides. A
    // null cfg, or a null protocol on this object, throws NullPointerException.
    cfgProtocol.add(cfg.GetConfigProtocol());
  }
  
  /**
  * Creates a new configuration holding a clone of this object's protocol properties.
  */
  public Object clone() {
    // The copy holds only the protocol properties, so its transport and language are null even
    // when this object has them.
    return new ECLConfig( (ECLConfigProtocol) this.GetConfigProtocol().clone() );
  }
}
