package com.syrerio.ihs.nmc.cmd;

/**
 * This class is a storage class for a command token: its key, its value
 * and whether it is user protected.
 *
 */
public class IhsCommandInvokerToken
{

  /**
   * Creates an IhsCommandInvokerToken object
   */
  public IhsCommandInvokerToken(String k, String v, boolean p)
  {
    // Values are stored as given. Null is not checked.
    key_ = k;
    value_ = v;
    userProtected_ = p;
  } // constructor

  /**
   * Returns the key associated to the token
   * @return the key associated to the token
   */
  public String getKey()
  {
    return key_;
  }

  /**
   * Returns the value associated to the token
   * @return the value associated to the token
   */
  public String getValue()
  {
    return value_;
  }

  /**
   * Returns whether the token is user protected
   * @return whether the token is user protected
   */

  public boolean isUserProtected()
  {
    return userProtected_;
  }

  /**
   * This returns a string that represents this object
   *
   *@return   a string that represents this object
   */
  public String toString()
  {
    // Each field starts on a new line, so the result begins with a newline.
    return
      "\nkey: " + key_ +
      "\nvalue: " + value_ +
      "\nuserProtected: " + userProtected_;

  } // method toString

  //// data members
  private String key_ = null;
  private String value_ = null;
  private boolean userProtected_ = false;

}
