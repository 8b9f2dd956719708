package com.ibm.eNetwork.HODUtil.services.config.client;

/** The operation is not allowed on this object (e.g. a setting the directory does not let the user change). */
public class IllegalOperationException extends DirectoryException
{
  public IllegalOperationException()
  {
    super();
  }

  public IllegalOperationException(String s)
  {
    super(s);
  }
}
