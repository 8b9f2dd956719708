package com.ibm.eNetwork.HOD.common;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Loads and saves a FileIOInterface from/to a file or URL (UTF-8 text), and the line encoding of
 * its entries: a backslash, control characters and characters above 0x7E are written as
 * backslash-u and four hex digits, so that every entry stays on one ASCII line; decode reverses it.
 */
public class FileIOSupport
{
  private FileIOInterface owner;
  private String fileName;
  private URL url;

  public FileIOSupport(FileIOInterface owner, String fileName)
  {
    this.owner = owner;
    this.fileName = fileName;
  }

  public FileIOSupport(FileIOInterface owner, URL url)
  {
    this.owner = owner;
    this.url = url;
  }

  /**
   * Reads the file into the owner; false when it cannot be read.
   */
  public boolean load()
  {
    InputStream in = null;
    try
    {
      in = (url != null) ? url.openStream() : new java.io.FileInputStream(fileName);
      ByteArrayOutputStream buf = new ByteArrayOutputStream();
      byte[] b = new byte[4096];
      int n;
      while ((n = in.read(b)) > 0)
        buf.write(b, 0, n);
      owner.putAsText(new String(buf.toByteArray(), "UTF-8"));
      return true;
    }
    catch (IOException e)
    {
      return false;
    }
    finally
    {
      try
      {
        if (in != null)
          in.close();
      }
      catch (IOException e)
      {
      }
    }
  }

  /**
   * Writes the owner's text to the file (a file: URL for URL targets); false when it cannot be
   * written.
   */
  public boolean save()
  {
    File f;
    if (url != null)
    {
      if (!"file".equals(url.getProtocol()))
        return false;
      f = new File(url.getPath());
    }
    else
    {
      f = new File(fileName);
    }
    OutputStream out = null;
    try
    {
      out = new FileOutputStream(f);
      out.write(owner.getAsText().getBytes("UTF-8"));
      return true;
    }
    catch (IOException e)
    {
      return false;
    }
    finally
    {
      try
      {
        if (out != null)
          out.close();
      }
      catch (IOException e)
      {
      }
    }
  }

  public static String encode(String s)
  {
    if (s == null)
      return null;
    StringBuffer buf = new StringBuffer(s.length() + 16);
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c == '\\' || c < 0x20 || c > 0x7E)
      {
        String hex = Integer.toHexString(c);
        buf.append("\\u");
        for (int k = hex.length(); k < 4; k++)
          buf.append('0');
        buf.append(hex);
      }
      else
      {
        buf.append(c);
      }
    }
    return buf.toString();
  }

  public static String decode(String s)
  {
    return decode(s, true);
  }

  /**
   * @param convertUnicode false leaves the escapes as they are
   */
  public static String decode(String s, boolean convertUnicode)
  {
    if (s == null || !convertUnicode || s.indexOf("\\u") < 0)
      return s;
    StringBuffer buf = new StringBuffer(s.length());
    int i = 0;
    while (i < s.length())
    {
      char c = s.charAt(i);
      if (c == '\\' && i + 1 < s.length() && s.charAt(i + 1) == 'u' && isHex(s, i + 2))
      {
        buf.append((char) Integer.parseInt(s.substring(i + 2, i + 6), 16));
        i += 6;
      }
      else
      {
        buf.append(c);
        i++;
      }
    }
    return buf.toString();
  }

  private static boolean isHex(String s, int from)
  {
    if (from + 4 > s.length())
      return false;
    for (int i = from; i < from + 4; i++)
      if (Character.digit(s.charAt(i), 16) < 0)
        return false;
    return true;
  }
}
