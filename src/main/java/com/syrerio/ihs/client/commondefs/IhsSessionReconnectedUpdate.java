package com.syrerio.ihs.client.commondefs;

/**
 * Observer update reporting that the session to a partner host was reconnected.
 */
public class IhsSessionReconnectedUpdate extends IhsAObserverUpdate
{
  private static final String   COPYRIGHT =
    "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  private String                partnerHostName_ = null;

  /**
   * @param partnerHostName the partner host name.
   *
   */
  public IhsSessionReconnectedUpdate( String partnerHostName )
  {
    // Stored as given, and null is accepted.
    partnerHostName_ = partnerHostName;
  }

  /**
   * @return the partner host name.
   *
   */
  public String getPartnerHostName()
  {
    return partnerHostName_;
  }

  /**
   * @return a description of this object.
   *
   */
  public String   toString()
  {
    // A null host name prints as "null".
    String str = "IhsSessionReconnectedUpdate" + ": " + "hostName=" + partnerHostName_;

    return str;
  }
}
