package com.ibm.eNetwork.HODUtil.services.config.client;

/** A directory operation failed; the message tells which. */
public class OperationFailedException extends DirectoryException
{
  public OperationFailedException()
  {
    super();
  }

  public OperationFailedException(String s)
  {
    super(s);
  }
}
