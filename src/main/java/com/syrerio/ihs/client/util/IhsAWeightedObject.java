package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * Describes weighted object information.
 */
public abstract class IhsAWeightedObject extends IhsATaggedObject
{
  //---------------------------------------------------------------------
  // COMMON (HEADER) VARIABLES
  //---------------------------------------------------------------------
  // CLASS INFORMATION
  /** Class name */
  private static final String CLASS_NAME = "IhsAWeightedObject";
  /** RAS constructor */
  private static final String RAScon = CLASS_NAME;

  /** Weight value (used to order objects) */
  private static final String WEIGHT = ".weight";

  /** Weight values */
  private int weight_ = DEFAULT_WEIGHT;
  /**
   * Applied when prefix + ".weight" is absent. For example, "weightedX.weight" missing gives 100.
   */
  private static final int DEFAULT_WEIGHT = 100;

  private final static String COPYRIGHT = "Licensed Materials-Property Example Vendor" + "\n" + "5697-GEM" + "\n" + "(c)Example Vendor 1997,2001" + "\n" + "All rights reserved";

  /**
   * Instantiates a new instance of this object.
   */
  public IhsAWeightedObject(IhsDemoProperties props, String prefix, String caller)
  {
    // initialize base class information
    super(props, prefix, caller);
    // initialize internal fields

    weight_ = props.getNumeric(prefix+WEIGHT, DEFAULT_WEIGHT);

    // RAS trace
    if( IhsRAS.traceOn(256,16) )
    { IhsRAS.methodEntryExit(RAScon, toString()); }
  }

  /**
   * Writes the documentation text for this object
   */
  public static void demoDocument(OutputStreamWriter writer, String prefix, String msgLine) throws java.io.IOException
  {
    // Same column layout as the base documentation: pre1 gets one blank per prefix character, so
    // continuation lines align under the key.
    String pre1 = "#    ";
    String pre2 = pre1+prefix;
    String pre3 = "#            ";

    String msg1 = "  ";
    String str;

    int len = prefix.length();
    for( int i=0; i<len; i++ )
    { pre1 = pre1.concat(" "); }

    if( msgLine != null )
    {
      writer.write("#  "+msgLine+"\n");
      writer.write("#  \n");
    }
    // (just produce detail for this object)
    IhsATaggedObject.demoDocument(writer, prefix, null);
    // Weight (optional)
    str = String.valueOf(DEFAULT_WEIGHT);
    // The base block above is written with a null msgLine, so only this method's header and
    // trailer surround the combined text.
    writer.write(pre2+WEIGHT +msg1   +"    Orders an item relative to other items by \"weight\"\n");
    writer.write(pre1+msg1           +"           (optional, "+str+").\n");
    if( msgLine != null )
    {
      writer.write("#  \n");
    }
  }

  /**
   * Writes the demo settings of this object; does nothing by default.
   */
  public void demoWrite(OutputStreamWriter writer, String prefix) throws java.io.IOException
  {
  }

  /**
   * Returns weighted value of this object.
   */
  public final int getWeight() { return weight_; }

  /**
   * Prints the documentation for the prefix given as the first argument, or "weightedX". Any
   * exception is discarded.
   */
  public static void main(String args[])
  {
    String prefix = args.length > 0 ? args[0] : "weightedX";
    String msgLine = "\"Weighted Object\" Definition Values:";

    OutputStreamWriter writer = new OutputStreamWriter(System.out);
    try
    {
      IhsAWeightedObject.demoDocument(writer, prefix, msgLine);
      writer.flush();
    }
    catch(Exception e)
    { }
  }

  /**
   * Returns string representation of this object.
   */
  public String toString()
  {
    StringBuffer sb = new StringBuffer(200);

    sb.append(CLASS_NAME);
    sb.append("[");
    // The base part comes first, wrapped in braces, followed by the weight.
    sb.append("base={").append(super.toString()).append("}");
    sb.append(" wght=").append(getWeight());
    sb.append("]");

    return new String(sb);
  }

}
