package com.ibm.eNetwork.HODUtil.services.config.client;

/** The directory could not be made the active one. */
public class DirectoryActivationException extends DirectoryException
{
  public DirectoryActivationException()
  {
    super();
  }

  public DirectoryActivationException(String s)
  {
    super(s);
  }
}
