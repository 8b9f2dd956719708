/*
 * Holds one translation entry: name, type, aggregate type, description, class name, compare name,
 * control flag and index, plus vectors of command indicators and MyName inserts. It has plain
 * getters and setters and a dump that writes the fields to the RAS trace.
 */
package com.syrerio.ihs.client.rcm;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Vector;

/**
  * <b>IhsRCMBVTranslation handles storing for information in the </b><br>
  * <b>following format</b><br>
  *   [ <indicators> 'name: <name> type: <number> description: <description> class: <ihsClass> [myname insert]* ] <br>
  */
public class IhsRCMBVTranslation
{
  private static final String CLASS_NAME = "IhsRCMBVTranslation";
  private static final String RASrcmBVTranslation = CLASS_NAME + ":" + CLASS_NAME;
  private static final String RASdump = CLASS_NAME + ":dump()";

  private String name_;
  private String type_;
  private String aggCType_;
  private String description_;
  private String className_;
  /**
   * Defaults to "MyName" in the constructor and changes only through setCompareName.
   */
  private String compareName_;
  /**
   * Both vectors start empty and are shared by reference. The getters return the stored Vector
   * itself and the setters store the caller's, so anything added through addCommandIndicator or
   * addMyNameInsert is seen by whoever holds that Vector.
   */
  private Vector commandIndicators_;
  private Vector myNameInserts_;
  private boolean isControl_;
  private int index_;

  /**
   * Every string field starts as "" except compareName_.
   */
  public IhsRCMBVTranslation()
  {
    this("", "", "", "");
  }

  public IhsRCMBVTranslation(String name, String type, String aggCType, String description)
  {
    commandIndicators_ = new Vector();
    myNameInserts_ = new Vector();

    name_ = name;
    type_ = type;
    aggCType_ = aggCType;
    description_ = description;
    className_ = "";
    compareName_ = "MyName";
  }

  public void addCommandIndicator(String indicator)
  {
    commandIndicators_.addElement(indicator);
  }

  public void addMyNameInsert(String insert)
  {
    myNameInserts_.addElement(insert);
  }

  /**
   * Only the entry and exit records depend on the trace-level check; the field lines go to
   * IhsRAS.trace on every call. Command indicators and the compare name are not written.
   */
  public void dump()
  {
    final String methodName = RASdump;
    boolean tracing = IhsRAS.traceOn(32768, 2);
    long token = 0;
    if( tracing )
    {
      token = IhsRAS.methodEntry(methodName);
    }

    IhsRAS.trace(methodName, new StringBuffer().append("Name: ").append(name_).toString());
    IhsRAS.trace(methodName, new StringBuffer().append("Type: ").append(type_).toString());
    IhsRAS.trace(methodName, new StringBuffer().append("AggCType: ").append(aggCType_).toString());
    IhsRAS.trace(methodName, new StringBuffer().append("Description: ").append(description_).toString());
    IhsRAS.trace(methodName, new StringBuffer().append("Class Name: ").append(className_).toString());
    IhsRAS.trace(methodName, "MyName Inserts:");
    for( int i = 0; i < myNameInserts_.size(); i++ )
      IhsRAS.trace(methodName, new StringBuffer().append("  ").append((String) myNameInserts_.elementAt(
              i)).toString());
    IhsRAS.trace(methodName, new StringBuffer().append("isControl: ").append(isControl_).toString());
    IhsRAS.trace(methodName, new StringBuffer().append("index: ").append(index_).toString());

    if( tracing )
    {
      IhsRAS.methodExit(methodName, token);
    }
  }

  public String getAggCType()
  {
    return aggCType_;
  }

  public String getClassName()
  {
    return className_;
  }

  public Vector getCommandIndicators()
  {
    return commandIndicators_;
  }

  public String getCompareName()
  {
    return compareName_;
  }

  public boolean getControl()
  {
    return isControl_;
  }

  public String getDescription()
  {
    return description_;
  }

  public Vector getMyNameInserts()
  {
    return myNameInserts_;
  }

  public String getName()
  {
    return name_;
  }

  public String getType()
  {
    return type_;
  }

  public void setAggCType(String aggCType)
  {
    aggCType_ = aggCType;
  }

  public void setClassName(String className)
  {
    className_ = className;
  }

  /**
   * Replaces the list; if a null Vector is stored here, a later addCommandIndicator throws
   * NullPointerException.
   */
  public void setCommandIndicators(Vector commandIndicators)
  {
    commandIndicators_ = commandIndicators;
  }

  public void setCompareName(String compareName)
  {
    compareName_ = compareName;
  }

  public void setControl(boolean flag)
  {
    isControl_ = flag;
  }

  public void setDescription(String description)
  {
    description_ = description;
  }

  public void setMyNameInserts(Vector myNameInserts)
  {
    myNameInserts_ = myNameInserts;
  }

  public void setName(String name)
  {
    name_ = name;
  }

  public void setType(String type)
  {
    type_ = type;
  }

}
