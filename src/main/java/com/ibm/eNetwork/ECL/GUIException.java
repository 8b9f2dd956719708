package com.ibm.eNetwork.ECL;

/**
 * Thrown by ECLPS.SendKeys when the key text holds a token the screen (not the host) must act
 * on, such as [copy]: it carries that token and the text after it, which is still to be sent.
 */
public class GUIException extends ECLErr
{
  private String remainder;
  private String token;

  public GUIException(String location, String msgNum, String inserts, String remainder, String token)
  {
    super(location, msgNum, inserts);
    this.remainder = remainder;
    this.token = token;
  }

  public String GetToken()
  {
    return token;
  }

  public String GetTokenRemainder()
  {
    return remainder;
  }
}
