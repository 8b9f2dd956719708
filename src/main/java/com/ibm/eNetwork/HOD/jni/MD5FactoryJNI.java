package com.ibm.eNetwork.HOD.jni;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Computes the MD5 sum of a downloaded file, as lower-case hex, for JNILoader's integrity check.
 */
public class MD5FactoryJNI
{
  /**
   * Reads the stream to its end and closes it. A read error gives "", which matches no
   * registered sum.
   */
  public String makeMD5(InputStream in)
  {
    try
    {
      MessageDigest md = MessageDigest.getInstance("MD5");
      byte[] buf = new byte[4096];
      int n;
      while ((n = in.read(buf)) != -1)
        md.update(buf, 0, n);

      StringBuffer hex = new StringBuffer();
      byte[] sum = md.digest();
      for (int i = 0; i < sum.length; i++)
      {
        hex.append(Character.forDigit((sum[i] >> 4) & 0xf, 16));
        hex.append(Character.forDigit(sum[i] & 0xf, 16));
      }
      return hex.toString();
    }
    catch (IOException e)
    {
      return "";
    }
    catch (NoSuchAlgorithmException e)
    {
      return "";
    }
    finally
    {
      try { in.close(); } catch (IOException e) {}
    }
  }
}
