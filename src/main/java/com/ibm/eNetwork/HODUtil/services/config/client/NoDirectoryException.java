package com.ibm.eNetwork.HODUtil.services.config.client;

/** No active directory is set up for the object (it was not read from or added to a Directory). */
public class NoDirectoryException extends DirectoryException
{
  public NoDirectoryException()
  {
    super();
  }

  public NoDirectoryException(String s)
  {
    super(s);
  }
}
