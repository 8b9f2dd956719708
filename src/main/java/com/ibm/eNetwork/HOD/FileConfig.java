/*
 * Stores a Config in a local file or at a URL, and passes itself to FileIOSupport, which load and
 * save call. putAsText parses text into sections and keys, and getAsText writes them back in the
 * same format.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.common.FileIOInterface;
import com.ibm.eNetwork.HOD.common.FileIOSupport;

import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * A Config kept in a file (a local profile's cfgN.cf): "[section]" lines, each followed by its
 * key=value lines, keys and values in the FileIOSupport line encoding.
 */
public class FileConfig extends Config implements FileIOInterface
{
  private static final long serialVersionUID = 1L;

  /**
   * Transient, so it is not serialized with the sections.
   */
  private transient FileIOSupport fileIOSupport;
  private String fileName;

  public FileConfig(String fileName)
  {
    this.fileName = fileName;
    fileIOSupport = new FileIOSupport(this, fileName);
  }

  public FileConfig(URL url)
  {
    // fileName stays null here, so delete returns false for a URL-backed config.
    fileIOSupport = new FileIOSupport(this, url);
  }

  /** Reads the file; false when it cannot be read. */
  public boolean load()
  {
    // Clearing first makes load replace the sections rather than add to them.
    clear();
    return fileIOSupport.load();
  }

  public boolean save()
  {
    return fileIOSupport.save();
  }

  /** Deletes the file (local files only). */
  public boolean delete()
  {
    return fileName != null && new File(fileName).delete();
  }

  public void putAsText(String text)
  {
    StringTokenizer st = new StringTokenizer(text, LINE_DELIMITER, false);
    String section = null;
    while (st.hasMoreTokens())
    {
      String line = st.nextToken();
      String t = line.trim();
      if (t.length() == 0 || t.startsWith("#"))
        continue;
      if (t.startsWith("[") && t.endsWith("]"))
      {
        // Calling get registers the section even when no keys follow, so an empty section still
        // appears in getAsText.
        section = FileIOSupport.decode(t.substring(1, t.length() - 1));
        get(section);
        continue;
      }
      // Key lines that come before any section header are dropped.
      if (section == null)
        continue;
      // The line is split at the first '=', so "a=b=c" gives key "a" and value "b=c". A line with
      // no '=' becomes a key with an empty value. Only the key is trimmed.
      int eq = line.indexOf('=');
      String key = eq < 0 ? line : line.substring(0, eq);
      String value = eq < 0 ? "" : line.substring(eq + 1);
      putProperty(section, FileIOSupport.decode(key.trim()), FileIOSupport.decode(value));
    }
  }

  public String getAsText()
  {
    StringBuffer buf = new StringBuffer();
    Enumeration sections = keys();
    while (sections.hasMoreElements())
    {
      String section = (String) sections.nextElement();
      buf.append('[').append(FileIOSupport.encode(section)).append(']').append(LINE_DELIMITER);
      Properties p = getNoCreate(section);
      Enumeration keys = p.keys();
      while (keys.hasMoreElements())
      {
        String key = (String) keys.nextElement();
        buf.append(FileIOSupport.encode(key)).append('=')
           .append(FileIOSupport.encode(p.getProperty(key))).append(LINE_DELIMITER);
      }
    }
    return buf.toString();
  }
}
