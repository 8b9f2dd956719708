/*
 * Holds one summary row of seven string fields and exposes them as keyed slots for display,
 * sorting and formatting. The constructor stores the raw values, then builds one IhsAttribute slot
 * per field. Most values pass through the view label plug-in singleton first, while active
 * sessions and IP address are kept as given. Each slot is held twice: in an IhsAttributed for
 * lookup by key and in vector_ in the order it was added. Looking up a key with no slot gives the
 * empty string, and formatting a slot uses the column attribute that the static record holds for
 * that key.
 */
package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.commondefs.IhsColumnValue;
import com.syrerio.ihs.client.plugin.IhsViewLabelPlugIn;
import com.syrerio.ihs.client.util.IhsAttribute;
import com.syrerio.ihs.client.util.IhsAttributed;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class defines an IP Session Data summary record.
 */
class IhsIPSDSessDataSumRec
{

  private final static String COPYRIGHT =
    "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  private static final String CLASS_NAME = "IhsIPSDSessDataSumRec";

  private static final String RASconstructor = CLASS_NAME + ":" + "IhsIPSDSessDataSumRec";

  public static final String SEPARATOR = "=";

  public static final String TERMINATOR = ";";

  // indent for formatted fields
  static final String FORMAT_PREFIX = "        ";

  /**
   * Starting value of every field string and the value getSlotString returns for a key with no
   * slot.
   */
  private static final String FORMAT_NOT_FOUND = "";

  private IhsAttributed slots_ = new IhsAttributed();

  /**
   * Initial capacity 7 matches the seven slots the constructor adds; the vector keeps them in add
   * order.
   */
  Vector vector_ = new Vector(7);

  // String equivalents for slots
  private String sumServicePoint_ = FORMAT_NOT_FOUND;

  private String sumActiveSessions_ = FORMAT_NOT_FOUND;

  private String sumSpSystem_ = FORMAT_NOT_FOUND;

  private String sumSpHostName_ = FORMAT_NOT_FOUND;

  private String sumSpIpAddress_ = FORMAT_NOT_FOUND;

  private String sumNetViewDomain_ = FORMAT_NOT_FOUND;

  private String sumMvsProcedure_ = FORMAT_NOT_FOUND;

  public IhsIPSDSessDataSumRec( String aSumServicePoint, String aSumActiveSessions, String aSumSpSystem,
      String aSumSpHostName, String aSumSpIpAddress, String aSumNetViewDomain, String aSumMvsProcedure)
  {
    if(IhsRAS.traceOn(16, 272))
    {
      IhsRAS.methodEntryExit(RASconstructor, IhsRAS.toString(aSumServicePoint) + " "
          + IhsRAS.toString(aSumActiveSessions), IhsRAS.toString(aSumSpSystem) + " " + IhsRAS.toString(aSumSpHostName),
          IhsRAS.toString(aSumSpIpAddress) + " " + IhsRAS.toString(aSumNetViewDomain), IhsRAS.toString(aSumMvsProcedure));
    }
    //set data values
    sumServicePoint_ = aSumServicePoint;
    sumActiveSessions_ = aSumActiveSessions;
    sumSpSystem_ = aSumSpSystem;
    sumSpHostName_ = aSumSpHostName;
    sumSpIpAddress_ = aSumSpIpAddress;
    sumNetViewDomain_ = aSumNetViewDomain;
    sumMvsProcedure_ = aSumMvsProcedure;

    // string values for GUI
    IhsViewLabelPlugIn viewLabelPlugIn = IhsViewLabelPlugIn.getSingleton();
    // Service point, system, host name, NetView domain and MVS procedure are run through
    // processViewLabel before being stored, so slot values may differ from the raw fields.
    addSlot(new IhsAttribute("Sum_Service_Point", (viewLabelPlugIn
        .processViewLabel(sumServicePoint_))));
    addSlot(new IhsAttribute("Sum_Active_Sessions", sumActiveSessions_));
    addSlot(new IhsAttribute("Sum_SP_System", (viewLabelPlugIn.processViewLabel(sumSpSystem_))));
    addSlot(new IhsAttribute("Sum_SP_Host_Name", (viewLabelPlugIn
        .processViewLabel(sumSpHostName_))));
    addSlot(new IhsAttribute("Sum_SP_IP_Address", sumSpIpAddress_));
    addSlot(new IhsAttribute("Sum_NetView_Domain", (viewLabelPlugIn
        .processViewLabel(sumNetViewDomain_))));
    addSlot(new IhsAttribute("Sum_MVS_Procedure", (viewLabelPlugIn
        .processViewLabel(sumMvsProcedure_))));

  } // end of Constructor IhsIPSDSessDataSumRec

  public final IhsAttribute addSlot( IhsAttribute aSlot)
  {
    // Every slot goes into both containers, keeping vector_ and slots_ in step.
    vector_.addElement(aSlot);
    return slots_.add(aSlot);
  }

  /**
   * Gives an enumeration of all items in this record.
   *
   * @return java.util.Enumeration
   */
  public final Enumeration allSlots()
  {
    return slots_.allAttributes();
  }

  /**
   * Formats one record field
   *
   * @param       aField  IhsAttribute
   * @param       okToAcquire boolean
   * @param       indent boolean
   *
   * @return java.lang.String
   */
  final String formatAttribute( IhsAttribute aField, boolean okToAcquire, boolean indent)
  {
    // Example: key Sum_SP_System with value SYS1, indent true and okToAcquire false gives eight
    // spaces, then Sum_SP_System=SYS1; while okToAcquire true gives only the prefix and the key.
    String prefix = (indent == true) ? FORMAT_PREFIX : "";
    String suffix = (okToAcquire == true) ? "" : (SEPARATOR + aField.getValue() + TERMINATOR);

    return prefix + aField.getKey() + suffix;
  }

  /**
   * Formats slots for details dialog
   *
   * @param okToAcquire boolean true if formatting fields for an acquire
   *
   * @return Enumeration of formatted strings
   */
  public final Enumeration formatSlots( boolean okToAcquire)
  {
    // A new enumeration is created per call over this record and the flag; the strings it yields
    // come from IhsIPSDSessDataSumFieldsEnum.
    return new IhsIPSDSessDataSumFieldsEnum(this, okToAcquire);
  }

  public final String getFormattedSlotString( String key)
  {
    String val = getSlotString(key);
    // The raw slot string is formatted by the column attribute registered for the same key in the
    // static record.
    IhsColumnValue cv = (IhsColumnValue) IhsIPSDSessDataSumStaticRec.getSlotValue(key).getValue();;
    return cv.getAttribute().format(val);
  }


  public final String getSlotString( String key)
  {
    IhsAttribute attr = getSlotValue(key);
    // A missing key yields the empty string instead of null, so callers such as the sort
    // comparator always get a string.
    return (attr == null) ? FORMAT_NOT_FOUND : (String) attr.getValue();
  }

  /**
   * Gets the Attribute associated with a key.
   * @param key java.lang.String
   * @return com.syrerio.ihs.client.util.IhsAttribute
   */
  public final IhsAttribute getSlotValue( String key)
  {
    return slots_.find(key);
  }

} //end of class IhsIPSDSessDataSumRec
