package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Vector;

/**
 * One loaded jar: its name, its class names and the class loader that defines them.
 */
public class IhsJarInfo
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Corp\n" +
    "5697-GEM\n" +
    "(c)Example Corp 1997,2001\n" +
    "All rights reserved";

  private static final String CLASS_NAME = "IhsJarInfo";
  private static final String RASgi      = CLASS_NAME + ":getInstance";

  private String jarName_;
  private ClassLoader loader_;
  private Vector classNames_;

  public IhsJarInfo(String jarName, ClassLoader loader, Vector classNames)
  {
    jarName_ = jarName;
    loader_ = loader;
    classNames_ = classNames;
  }

  /** @return the jar's file name as it was loaded. */
  public String getJarName()
  {
    return jarName_;
  }

  /** @return the number of classes in the jar. */
  public int getCount()
  {
    return classNames_.size();
  }

  /** @return true when the jar holds the class. */
  public boolean hasClass(String className)
  {
    return classNames_.contains(className);
  }

  /**
   * Instantiate a class of this jar with its no-argument constructor.
   * @return the new object, or null when the jar holds no such class or it can't be instantiated.
   */
  public Object getInstance(String className)
  {
    if (!hasClass(className))
      return null;

    try
    {
      return loader_.loadClass(className).getDeclaredConstructor().newInstance();
    }
    catch (Throwable t)
    {
      IhsRAS.error(RASgi, className, jarName_, t.toString());
      return null;
    }
  }
}
