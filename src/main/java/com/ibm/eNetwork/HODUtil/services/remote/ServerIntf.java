package com.ibm.eNetwork.HODUtil.services.remote;

import java.lang.reflect.Method;

/**
 * The server side of the remote object protocol as Common.serverAction uses it: the objects
 * created for a connection, by remote object id, and the public methods they may be called by.
 */
public interface ServerIntf
{
  /** Whether a client may create an object of this class. */
  public boolean isClassAllowed(String className);

  /** Keeps an object created for a client; its remote object id (never 0). */
  public int putObject(Object obj);

  public Object getObject(int rid);

  public void removeObject(int rid);

  /** The public method of that name a client may call on objects of the class. */
  public Method getMethod(String className, String methodName);
}
