package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Properties;

/**
 * Describes base information contained in an object.
 */
public abstract class IhsATaggedObject
{
  //---------------------------------------------------------------------
  // COMMON (HEADER) VARIABLES
  //---------------------------------------------------------------------
  // CLASS INFORMATION
  /** Class name */
  private static final String CLASS_NAME = "IhsATaggedObject";
  /** RAS constructor */
  private static final String RAScon = CLASS_NAME;

  /** Tag for this object */
  public static final String TAG = ".tag";
  /** Is this object defined? */
  public static final String DEF_DEFINE = ".defDefine";
  /** Is this the default object? */
  public static final String IS_DEFAULT = ".isDefault";

  /**
   * These defaults are used both when reading properties and in demoDocument, so the documented
   * defaults match what is applied.
   */
  private static final boolean DEFAULT_DEFINED = true;
  private static final boolean DEFAULT_IS_DEFAULT = false;

  /** Tag for this object (unique ID) */
  private String tag_ = "**NotSet**";
  /** Is this object defined? */
  private boolean defDefine_ = DEFAULT_DEFINED;
  /** Is this the default object? */
  private boolean isDefault_ = DEFAULT_IS_DEFAULT;

  private final static String COPYRIGHT = "Licensed Materials-Property Example Vendor" + "\n" + "5697-GEM" + "\n" + "(c)Example Vendor 1997,2001" + "\n" + "All rights reserved";

  /**
   * Instantiates a new instance of this object.
   */
  protected IhsATaggedObject(IhsDemoProperties props, String prefix, String caller)
  {
    // initialize fields

    tag_ = props.getString(prefix+TAG, caller);
    // Each key is the prefix plus a suffix. For example, prefix "tagX" reads "tagX.defDefine" and
    // "tagX.isDefault", falling back to true and false.
    setDefaultDefine(props.getBoolean(prefix+DEF_DEFINE, DEFAULT_DEFINED));
    setDefaultValue(props.getBoolean(prefix+IS_DEFAULT, DEFAULT_IS_DEFAULT));

    // RAS trace
    if( IhsRAS.traceOn(256,16) )
    { IhsRAS.methodEntryExit(RAScon, toString()); }

  }
  /**
   * Writes the demo settings of this object; does nothing by default.
   */
  public void demoWrite(OutputStreamWriter writer, String prefix, String msgLine) throws java.io.IOException
  {
  }

  /**
   * Returns whether a demo file contains at least a TAG value.
   */
  public static boolean demoExists(Properties props, String prefix)
  {
    // Only the tag key decides existence. A prefix with only .defDefine or .isDefault set still
    // counts as absent.
    return props.getProperty(prefix+TAG) != null;
  }

  /**
   * Writes the documentation text for this object
   */
  public static void demoDocument(OutputStreamWriter writer, String prefix, String msgLine) throws java.io.IOException
  {
    String pre1 = "#    ";
    String pre2 = pre1+prefix;
    String pre3 = "#            ";

    String msg1 = "  ";
    String str;

    // pre1 gains one blank per prefix character, so continuation lines line up under the key
    // column. For example, "tagX" adds 4 blanks after "#    ".
    int len = prefix.length();
    for( int i=0; i<len; i++ )
    { pre1 = pre1.concat(" "); }

    // With a null msgLine no header or trailer is written, so a subclass can embed this block in
    // its own section.
    if( msgLine != null )
    {
      writer.write("#  "+msgLine+"\n");
      writer.write("#  \n");
    }
    // Tag (required)
    writer.write(pre2+TAG+msg1   +"       Reference tag (required).\n");
    str = String.valueOf(DEFAULT_DEFINED);
    writer.write(pre2+DEF_DEFINE + msg1 + " Is this item defined? (optional, "+str+").\n");
    writer.write(pre1+msg1           + "           Set to false to disable this item.\n");
    str = String.valueOf(DEFAULT_IS_DEFAULT);
    writer.write(pre2+IS_DEFAULT + msg1 + " Does this item contain default values for all other items?\n");
    writer.write(pre1+msg1           + "           (optional, "+str+").\n");
    if( msgLine != null )
    {
      writer.write("#  \n");
    }
  }

  /**
   * Returns default define setting.
   *
   * @return default define setting.                                      */
  public final boolean getDefaultDefine() { return defDefine_; }

  /**
   * Returns normalized tag of this object.
   *
   * @return tag of this object (Upper case, no leading/trailing blanks).
   */
  public final String getNormalizedTag()
  {
    return getNormalizedTag(getTag());
  }

  /**
   * Removes white space, converts to upper case and returns the
   * result.
   * @param unNormalizedTag A string to be normalized.
   * @return unNormalizedTag with no leading/trailing blanks and all upper
   * case characters.
   */
  public static String getNormalizedTag(String unNormalizedTag)
  {
    // The tag must not be null. Case folding uses the default locale, so " abc " becomes "ABC".
    return unNormalizedTag.trim().toUpperCase();
  }

  /**
   * Returns tag of this object.
   *
   * @return tag of this object.
   */
  public final String getTag()                                { return tag_;      }

  /**
   * Returns true is this is the default object (has default values
   * for all other items).
   *
   * @return default value setting.                                       */
  public final boolean isDefaultValue() { return isDefault_; }

  public static void main(String args[])
  {
    String prefix = args.length > 0 ? args[0] : "tagX";
    String msgLine = "\"Tagged Object\" Definition Values:";

    // Prints the documentation for the prefix given as the first argument, or "tagX". Any
    // exception is discarded.
    OutputStreamWriter writer = new OutputStreamWriter(System.out);
    try
    {
      IhsATaggedObject.demoDocument(writer, prefix, msgLine);
      writer.flush();
    }
    catch(Exception e)
    { }
  }

  /**
   * Resets default definition setting.
   *
   * @param bDefault default value setting.                               */
  protected final void setDefaultDefine(boolean bDefault) { defDefine_ = bDefault; }

  /**
   * Resets default value setting.
   *
   * @param bDefault default value setting.                               */
  protected final void setDefaultValue(boolean bDefault) { isDefault_ = bDefault; }

  /**
   * Generates string representation of this object.
   *
   * @return string representation of this object.                        */
  public String toString()
  {
    StringBuffer sb = new StringBuffer(100);

    sb.append(CLASS_NAME);
    sb.append("[");
    sb.append("tag='").append(getTag());
    sb.append("' dDef=").append(getDefaultDefine());
    sb.append(" isDef=").append(isDefaultValue());
    sb.append("]");

    return new String(sb);
  }

}
