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
 * its entries: a backslash, CR and LF are written as two-character escapes (backslash followed by
 * a backslash, r or n), so that every entry stays on one line; decode reverses them.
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
      try
      {
        f = new File(java.net.URLDecoder.decode(url.getPath().replace("+", "%2B"), "UTF-8"));
      }
      catch (IllegalArgumentException e)
      {
        f = new File(url.getPath());
      }
      catch (IOException e)
      {
        return false;
      }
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
    StringBuffer buf = new StringBuffer(s.length() + 8);
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c == '\\')
        buf.append("\\\\");
      else if (c == '\n')
        buf.append("\\n");
      else if (c == '\r')
        buf.append("\\r");
      else
        buf.append(c);
    }
    return buf.toString();
  }

  public static String decode(String s)
  {
    return decode(s, true);
  }

  /**
   * Reverses encode; with convertUnicode, backslash-u and four hex digits also become that
   * character.
   */
  public static String decode(String s, boolean convertUnicode)
  {
    if (s == null || s.indexOf('\\') < 0)
      return s;
    StringBuffer buf = new StringBuffer(s.length());
    int i = 0;
    while (i < s.length())
    {
      char c = s.charAt(i);
      char n = (i + 1 < s.length()) ? s.charAt(i + 1) : 0;
      if (c != '\\' || n == 0)
      {
        buf.append(c);
        i++;
      }
      else if (n == '\\')
      {
        buf.append('\\');
        i += 2;
      }
      else if (n == 'n')
      {
        buf.append('\n');
        i += 2;
      }
      else if (n == 'r')
      {
        buf.append('\r');
        i += 2;
      }
      else if (n == 'u' && convertUnicode && isHex(s, i + 2))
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
