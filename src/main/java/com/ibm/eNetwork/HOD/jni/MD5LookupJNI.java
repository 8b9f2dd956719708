package com.ibm.eNetwork.HOD.jni;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Gives the expected MD5 sum of each file JNILoader downloads (library and wrapper classes), keyed
 * by the file's base name. The sums are read from the resource jnimd5.properties beside this
 * class, written when the native component is built (name=lower-case hex sum). A file with no
 * registered sum gets "", so it never passes the check.
 */
public class MD5LookupJNI
{
  private static final String SUMS = "jnimd5.properties";

  private Properties sums = new Properties();

  public MD5LookupJNI()
  {
    InputStream in = MD5LookupJNI.class.getResourceAsStream(SUMS);
    if (in != null)
    {
      try
      {
        sums.load(in);
      }
      catch (IOException e)
      {
        sums.clear();
      }
      finally
      {
        try { in.close(); } catch (IOException e) {}
      }
    }
  }

  public String getMD5(String fileName)
  {
    return sums.getProperty(fileName, "");
  }
}
