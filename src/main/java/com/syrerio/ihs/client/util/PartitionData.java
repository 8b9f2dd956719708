package com.syrerio.ihs.client.util;

/** Holds the information about a partition layout.
  */

class PartitionData
{
  private static final String COPYRIGHT= "Licensed Materials-Property of Example Corp\n5697-B83\n(C)Copyright Example Corp 1997\n(C)Copyright Sample Systems,an Example Co 1997\nAll rights reserved\nUS Government Users Restricted Rights-Use,duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp";


  /**
   * Public and assigned directly by callers. Both fields stay 0 until set.
   */
  public int lastS1;

  public int firstS3;

  /**
    * A string representation of this object.
    * @return A String representation of this object.
    */
  final public String
  toString
    ()
  { return
      "Partition data: lastS1="
        + lastS1
        + "  firstS3="
        + firstS3;
  } //eof: toString

} //eof class
