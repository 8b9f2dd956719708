package com.syrerio.ihs.reuse.proxy;

/** This exception is generated when a client tries to connect to a server
 *  and a connection to a different server has already been made.
 *
 * @see IhsPartnerProxy
 */
public class IhsAlreadyConnectedEx extends IhsASerializableException
{
  private final static String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  public IhsAlreadyConnectedEx()
  {
  }

  public IhsAlreadyConnectedEx(String currHostName, String hostType, String newHostName)
  {
     // The values are stored in text1..text3 in this order, and the getters below read those same
     // slots. Swapping arguments swaps what the getters report.
     super(currHostName, hostType, newHostName);
  }


  public final String getCurrentHostName()
  {
     return getText1();
  }


  public final String getHostType()
  {
     return getText2();
  }


  public final String getNewHostName()
  {
     return getText3();
  }


  public final String toString()
  {
     return new String("IhsAlreadyConnectedEx received, current host defined as a "
        + getHostType() + ", server hostname is " + getCurrentHostName()
        + ", requested hostname is " + getNewHostName());
  }
}
