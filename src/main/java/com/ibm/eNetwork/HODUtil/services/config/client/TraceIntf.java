package com.ibm.eNetwork.HODUtil.services.config.client;

/** A trace sink at the logging server that ClientConfigTrace also writes to (setServerTrace). */
public interface TraceIntf
{
  public void logMessage(String classAndMethodName, String message);

  public void logException(String classAndMethodName, Throwable e);
}
