package com.syrerio.ihs.reuse.proxy;

import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * A <code>IhsHost</code> object is a simple encapsulation of a host name,
 * optional port, or alternate port.
 * The main reason for the class is to have one place where the
 * host can be stored and parsed. 
 * At this time, a host specified is a host name, plus
 * an optional port.
 * This class has the job of parsing the host spec.
 * <p>
 *
 */
public class IhsHost 
{
   private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";
   private static final String CLASS_NAME = "IhsHost";
   private static final String RAScon = CLASS_NAME + ":" + CLASS_NAME;

   private int    defaultPort_    = BAD_PORT;
   private int    port_           = BAD_PORT;
   private String host_           =  "";
   private String hostSpec_       =  "";

   /**
    * Separates the host name from port #.
    */
   public static final String HOST_PORT_SEP     = ":";

   /**
    * Bad Port # identifier.
    */
   public static final int BAD_PORT             = -13;

  /**
   * Constructs a host class with the given <code>hostSpec</code>.
   * <p>
   * @param    hostSpec  host name and optional port (HOST_PORT_SEP) info
   * @param    port      if no port specified on host specification, use this
   */
   public IhsHost(String hostSpec, int port)
   {
     hostSpec_      = hostSpec;
     host_          = hostSpec;
     defaultPort_   = port;
     port_          = defaultPort_;

     //
     // Now parse the hostSpec for the host address and port
     //
     int idx = hostSpec.indexOf(HOST_PORT_SEP);
     if (idx != -1)
     {
       try
       {
         host_    = hostSpec.substring(0,idx);
         // A trailing separator, as in "node:", keeps host "node" with the default port.
         if (idx != (hostSpec.length() -1))
         {
           // Everything after the first separator must parse, so "node:abc", "node: 80" or
           // "a:b:80" all fail and land in the catch.
           port_  = Integer.parseInt(hostSpec.substring(idx+1),10);
         }
       }
       catch (NumberFormatException e)
       {
         // host_ is already cut before the separator, so after a failure the host name stays
         // usable while the port is BAD_PORT. The error is logged, not thrown.
         port_         = BAD_PORT;
         IhsRAS.error(RAScon,"Invalid port number detected in host spec: "+hostSpec);
       }
     }
     if (IhsRAS.traceOn(32, 
                        16))
       IhsRAS.methodEntryExit(RAScon,this.toString());
  }

  /**
   * Returns the default port for this host.
   * <p>
   * @return   port
   */
  public final int getDefaultPort()
  {
    return defaultPort_;
  }

  /**
   * Returns the host name parsed out of the host specification.
   * <p>
   * @return   host name
   */
  public final String getHost() 
  {
    return host_;
  }

  /**
   * The host name complete with possible port.
   * <p>
   * @return     host spec
   */
  public final String getHostSpec()
  {
    return hostSpec_;
  }

  /**
   * Returns the host port parsed from the host specification.
   * If not present, the default is returned.
   * <p>
   * @return   port
   */
  public final int getPort() 
  {
    return port_;
  }

  /**
   * Returns the values for this object.
   * <p>
   * @return   formatted object values
   */
  public final String toString()
    {
       
      StringBuffer s = new StringBuffer();

      s.append("IhsHost[");
      s.append("host='"   ).append(getHost()  ).append("', ");
      s.append("port="    ).append(IhsRAS.toString(getPort())).append(", ");  
      s.append("spec='"   ).append(getHostSpec()).append("', ");
      s.append("defPort=").append(IhsRAS.toString(getDefaultPort()));
      s.append("]");

      return s.toString();
  }

}
