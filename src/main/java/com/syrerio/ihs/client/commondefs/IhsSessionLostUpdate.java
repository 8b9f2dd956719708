package com.syrerio.ihs.client.commondefs;

/**
 * Observer update reporting that the session to a partner host was lost.
 */
public class IhsSessionLostUpdate extends IhsAObserverUpdate
{
  private static final String   COPYRIGHT =
    "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  private String                partnerHostName_ = null;
  /**
   * Both values are stored as given, and null is accepted.
   */
  private Exception             except_ = null;

  /**
   * @param partnerHostName the partner host name.
   * @param except the exception that caused the loss.
   *
   */
  public IhsSessionLostUpdate(
    String partnerHostName, Exception except )
  {
    partnerHostName_ = partnerHostName;
    except_ = except;
  }

  /**
   * @return the except.
   *
   */
  public Exception getException()
  {
    return except_;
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
    // A null host name or a null exception prints as "null" in this
    // method.
    String str =
      "IhsSessionLostUpdate"
      + ": "
      + "hostName="
      + partnerHostName_
      + ","
      + "exc="
      + except_;

    return str;
  }
}
