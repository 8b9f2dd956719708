package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Class loader of one jar file. The classes the jar holds are defined from the jar first, so a class
 * of the jar (IhsJarPrimer of an NLS jar, for example) has this loader and finds the jar's resources;
 * all other classes come from the parent. loadJar lists the jar's classes and logs a class that a
 * jar the manager already holds defines too.
 */
public class IhsJarLoader extends URLClassLoader
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Corp\n" +
    "5697-GEM\n" +
    "(c)Example Corp 1997,2001\n" +
    "All rights reserved";

  private static final String CLASS_NAME = "IhsJarLoader";
  private static final String RASload    = CLASS_NAME + ":loadJar";

  private String jarName_;
  private Vector classNames_ = new Vector();

  public IhsJarLoader(String jarFileName) throws IOException
  {
    this(new File(jarFileName));
  }

  public IhsJarLoader(File jarFile) throws IOException
  {
    super(new URL[] { jarFile.toURI().toURL() }, IhsJarLoader.class.getClassLoader());
    jarName_ = jarFile.getPath();
  }

  /**
   * Read the jar's directory. Throws IOException when the file is no readable jar.
   * @return the jar's information, from which its classes are instantiated.
   */
  public IhsJarInfo loadJar() throws IOException
  {
    boolean tracing = IhsRAS.traceOn(256, 2);
    long constKey = tracing ? IhsRAS.methodEntry(RASload, jarName_) : 0L;

    JarFile jar = new JarFile(jarName_);
    try
    {
      Enumeration entries = jar.entries();
      while (entries.hasMoreElements())
      {
        String name = ((JarEntry) entries.nextElement()).getName();
        if (!name.endsWith(".class") || name.indexOf('-') >= 0)
          continue;

        String className = name.substring(0, name.length() - 6).replace('/', '.');
        classNames_.addElement(className);

        String oldJar = IhsJarManager.getSingleton().findJarWithClass(className);
        if (oldJar != null && !oldJar.equals(jarName_))
          IhsJarManager.getSingleton().logConflictingClasses(className, jarName_, oldJar);
      }
    }
    finally
    {
      jar.close();
    }

    if (tracing) { IhsRAS.methodExit(RASload, constKey, IhsRAS.toString(classNames_.size())); }
    return new IhsJarInfo(jarName_, this, classNames_);
  }

  /**
   * Classes of this jar are defined here before the parent is asked.
   */
  protected synchronized Class loadClass(String name, boolean resolve) throws ClassNotFoundException
  {
    Class c = findLoadedClass(name);
    if (c == null && classNames_.contains(name))
      c = findClass(name);
    if (c == null)
      return super.loadClass(name, resolve);
    if (resolve)
      resolveClass(c);
    return c;
  }

  /**
   * Resources of this jar are found here before the parent is asked.
   */
  public URL getResource(String name)
  {
    URL url = findResource(name);
    return (url != null) ? url : super.getResource(name);
  }
}
