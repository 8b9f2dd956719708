package com.ibm.eNetwork.HODUtil.services.config.client;

/**
 * A directory implementation that reaches its data through a config server: it can be pointed
 * at another server than the default (RObject's) one.
 */
public interface DirImplRemote
{
  public void setToOtherHost(String host, int port) throws DirectoryException;
}
