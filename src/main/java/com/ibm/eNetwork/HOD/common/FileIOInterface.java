package com.ibm.eNetwork.HOD.common;

/**
 * A collection kept in a text file by FileIOSupport: one entry per line.
 */
public interface FileIOInterface
{
  /** Ends each line; any of its characters ends a line when reading. */
  public static final String LINE_DELIMITER = "\r\n";

  /** Replaces the contents with the entries of the file text. */
  public void putAsText(String text);

  /** The file text of the contents. */
  public String getAsText();
}
