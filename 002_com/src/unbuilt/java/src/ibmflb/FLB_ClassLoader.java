/*
 * Defines classes from bytes read off a file path, falling back to the system loader when nothing
 * was read, then drives them by reflection. invokeMainMethod calls a public init method taking one
 * session object, and invokendMethod calls a public no-argument FLB_HODListener method.
 */
package src.ibmflb;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class FLB_ClassLoader extends ClassLoader
{
  /**
   * This runs during static initialization, before eclSessionClass has a value, so sessionClass
   * always runs here; if the session class is absent, its NoClassDefFoundError makes this loader's
   * own initialization fail.
   */
  static final Class[] MAIN_PARAMETER_TYPES = { FLB_ClassLoader.eclSessionClass == null ? (FLB_ClassLoader.eclSessionClass = sessionClass("com.ibm.eNetwork.ECL.ECLSession")) : FLB_ClassLoader.eclSessionClass };
  static final Class[] END_PARAMETER_TYPES = new Class[0];
  private FLB_NVClient theAppl;
  static Class eclSessionClass;

  public FLB_ClassLoader(FLB_NVClient paramFLB_NVClient)
  {
    this.theAppl = paramFLB_NVClient;
  }

  private byte[] loadClassData(String paramString)
    throws ClassNotFoundException
  {
    File localFile = new File(paramString);
    byte[] arrayOfByte = null;

    // File.length returns 0 for a missing file, so a missing path yields null rather than an
    // exception, and loadClass then asks the system loader for that name.
    long l = localFile.length();

    try
    {
      if (l > 0L)
      {
        arrayOfByte = new byte[(int)l];
        FileInputStream localFileInputStream = new FileInputStream(localFile);
        localFileInputStream.read(arrayOfByte);
        localFileInputStream.close();
      }

      return arrayOfByte;
    }
    catch (IOException localIOException)
    {
      throw new ClassNotFoundException(paramString);
    }
  }

  Class loadGenericClass(String paramString)
    throws ClassNotFoundException
  {
    // Strips a trailing ".class" in any letter case: for "Foo.CLASS" (length 9) the index is 3 = 9
    // - 6, giving "Foo"; the name then resolves through Class.forName, not through this loader.
    int i = paramString.toLowerCase().lastIndexOf(".class");
    if ((i != -1) && (i == paramString.length() - 6))
      paramString = paramString.substring(0, i);

    Object localObject = null;
    return Class.forName(paramString);
  }

  // Treats the name as a file path first; falls back to the system loader if no data was read.
  public synchronized Class loadClass(String paramString, boolean paramBoolean)
    throws ClassNotFoundException
  {
    byte[] arrayOfByte = loadClassData(paramString);
    Class localClass = null;

    if (arrayOfByte != null)
    {
      // A null name makes defineClass take the class name from the bytes themselves.
      localClass = defineClass(null, arrayOfByte, 0, arrayOfByte.length);

      if ((paramBoolean) && (localClass != null))
        resolveClass(localClass);
    }
    else {
      localClass = findSystemClass(paramString);
    }

    if (localClass == null) {
      throw new ClassNotFoundException(paramString);
    }

    return localClass;
  }

  public void invokeMainMethod(Class paramClass, Object[] paramArrayOfObject1, Object paramObject)
    throws InvocationTargetException, IllegalAccessException, NoSuchMethodException
  {
    Method localMethod = paramClass.getMethod("init", MAIN_PARAMETER_TYPES);
    localMethod.invoke(paramObject, paramArrayOfObject1);
  }

  public void invokendMethod(Class paramClass, Object paramObject)
    throws InvocationTargetException, IllegalAccessException, NoSuchMethodException
  {
    Method localMethod = paramClass.getMethod("FLB_HODListener", END_PARAMETER_TYPES);
    // A null argument array is accepted as no arguments for this zero-parameter method.
    localMethod.invoke(paramObject, null);
  }

  static Class sessionClass(String paramString)
  {
    try
    {
      return Class.forName(paramString);
    }
    catch (ClassNotFoundException localClassNotFoundException) {
      throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
    }
  }
}
