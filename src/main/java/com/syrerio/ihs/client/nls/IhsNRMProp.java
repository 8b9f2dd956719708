/*
 * Declares string constants whose values equal their own field names; they serve as keys into the
 * text bundle that getBundleName names. It also keeps one lazily created shared instance, reached
 * through get().
 */
package com.syrerio.ihs.client.nls;

/**
 * Text bundle keys for the NRM area.
 */

public class IhsNRMProp extends IhsTextBundle
{
  private final static String COPYRIGHT = 
  "Licensed Materials-Property of Exemplar\n" + 
  "5697-ENV\n" + 
  "(c)Exemplar Ltd. 1997,2003\n" + 
  "All rights reserved";

  /**
   * Cached instance. It stays null until the first call to get() creates it, and from then on
   * every get() returns this same object.
   */
  private static IhsNRMProp IhsNRMProp_ = null;
  public static final String QuerySetTitle = "QuerySetTitle";
  public static final String SetButton = "SetButton";
  public static final String CancelButton = "CancelButton";
  public static final String HelpButton = "HelpButton";
  public static final String Statistic = "Statistic";
  public static final String Threshold1 = "Threshold1";
  public static final String Threshold2 = "Threshold2";
  public static final String Threshold3 = "Threshold3";
  /**
   * Each value matches its field name exactly, so WRNCPU is looked up under the entry named
   * WRNCPU. Changing a value without a bundle entry of the new name breaks that lookup.
   */
  public static final String WRNCPU = "WRNCPU";
  public static final String WRNIO = "WRNIO";
  public static final String WRNMQIN = "WRNMQIN";
  public static final String WRNMQOUT = "WRNMQOUT";
  public static final String WRNSTG = "WRNSTG";
  public static final String WRNMSGCT = "WRNMSGCT";
  public static final String CPU = "CPU";
  public static final String IO = "IO";
  public static final String MQIN = "MQIN";
  public static final String MQOUT = "MQOUT";
  public static final String STG = "STG";
  public static final String MSGCT = "MSGCT";
  public static final String DescCPU = "DescCPU";
  public static final String DescIO = "DescIO";
  public static final String DescMQIN = "DescMQIN";
  public static final String DescMQOUT = "DescMQOUT";
  public static final String DescSTG = "DescSTG";
  public static final String DescMSGCT = "DescMSGCT";
  public static final String OSTMsgTitle = "OSTMsgTitle";
  public static final String SendButton = "SendButton";
  public static final String SendExitButton = "SendExitButton";
  public static final String Prompt = "Prompt";
  public static final String OST = "OST";

  public static IhsNRMProp get()
  {
    if(IhsNRMProp_ == null)
    {
      IhsNRMProp_ = new IhsNRMProp();
    }
    return IhsNRMProp_;
  }

  public String getBundleName()
  {
    return bundleName_;
  }

  /**
   * This is a compile-time constant, so getBundleName can use it even though it is declared later.
   * Every instance reports the same name.
   */
  private final static String bundleName_ = "IhsNRMPropX";
}
