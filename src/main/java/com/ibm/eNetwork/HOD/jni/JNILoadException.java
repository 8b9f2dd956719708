package com.ibm.eNetwork.HOD.jni;

/**
 * Thrown by JNILoader when the files of a native component cannot be fetched, verified or loaded.
 */
public class JNILoadException extends Exception
{
  public JNILoadException(String msg)
  {
    super(msg);
  }
}
