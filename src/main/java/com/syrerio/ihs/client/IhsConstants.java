/*
 * Holds shared constants: path, file and line separators read from the running JVM's system
 * properties when the class loads, URL prefixes, the names of contents files and build keys, and
 * numeric limits. The private constructor prevents instances.
 */
package com.syrerio.ihs.client;

/**
 * Defines various constants to be used throughout the IHS Client.
 */
public class IhsConstants
{
  private static final String COPYRIGHT  = "Licensed Materials-Property of Example Corp\n5697-ENV\n(c)Example Corp. 1997,2003\nAll rights reserved";

  public  static final String SEP_PATH     = System.getProperty("path.separator");
  public  static final String SEP_FILE     = System.getProperty("file.separator");
  /**
   * A fixed colon, not read from the system like the separators around it.
   */
  public  static final String SEP_DOS_DRIVE = ":";
  public  static final String SEP_LINE     = System.getProperty("line.separator");

  public  static final String SEP_URL      = "/";

  public  static final String URL_FILE     = "file:///";
  public  static final String URL_HTTP     = "http://";

  /**
   * The base that java.util.Date year values count from, since Date.getYear returns the year minus
   * 1900.
   */
  public  static final int    JAVA_DATE_BASE_YEAR = 1900;
  public  static final String FILE_TIMESTAMPS     = "contents.ser";
  public  static final String FILE_PROPERTIES     = "contents.properties";
  public  static final String BUILD_DATE_KEY      = "build.date";
  public  static final String BUILD_TIME_KEY      = "build.time";
  public  static final String FILE_ACCEPT_PREFIX_KEY    = "accept";

  public  final static int    MAX_THREAD_PRIORITY  = 8;
  
  public  final static int    MAX_NOTE_LENGTH  = 255;
  
  private IhsConstants() {}
}
