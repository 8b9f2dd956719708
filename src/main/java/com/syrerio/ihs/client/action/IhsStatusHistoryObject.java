package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.tinterface.IhsDuixC;
import com.syrerio.ihs.client.tinterface.IhsTopologyColor;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.view.IhsViewCache;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

/**
 * This class defines a status history variable object dispatched to the Java applet.
 */

public class IhsStatusHistoryObject implements IhsISerializable
{
  /**
   * Read-only licence text; nothing in this class uses it.
   */
  private static final String COPYRIGHT =
    "Licensed Materials-Property Tivoli Systems\n"+
    "5697-GEM\n"+
    "(c)Tivoli Systems 1997,2001\n"+
    "All rights reserved";
  private static final String CLASS_NAME = "IhsStatusHistoryObject";
  private static final String DEF_VALUE = "";

  // Traces
  private static final String RAScon = CLASS_NAME + ":IhsStatusHistoryObject";
  /**
   * Trace names; readObject and writeObject each check tracing once, so the entry and exit records
   * always pair up.
   */
  private static final String RASwriteObj = CLASS_NAME + ":writeObject";
  private static final String RASreadObj = CLASS_NAME + ":readObject";

  // resource status data   
  private String resourceName_;
  private String domainName_;
  private String reportingAgent_;
  private String type_;

  // resource status data   
  private byte OSI_info_flags_;
  private byte OSI_oper_status_;
  private byte OSI_usage_status_;
  private byte OSI_admin_status_;
  private byte OSI_avail_status_;
  private byte OSI_proc_status_;
  private short nativeStatus_;
  // the resource's (display) status of a record made from its resource information; DEFAULT_NUMERIC: none
  private int status_ = IhsResInfo.DEFAULT_NUMERIC;

  private int resourceId_;
  // resource status time.
  private IhsDate time_;

/** 
 * Constructor
 */
public IhsStatusHistoryObject()
{
  // Every field keeps its Java default until readObject runs, so time_ stays null until then.
  super();
  if (IhsRAS.traceOn(1, 16)) {
    IhsRAS.methodEntryExit(RAScon, IhsRAS.toString(this));
  }
}

/**
 * The status record the local-mode server answers for a selected resource: its status and the
 * time of that status. The OSI states are not set.
 */
IhsStatusHistoryObject(IhsResInfo resInfo)
{
  this();
  resourceId_ = resInfo.getNumeric(IhsResInfo.KEY_IBM_ID);
  resourceName_ = resInfo.getString(IhsResInfo.KEY_NAME);
  domainName_ = "";
  reportingAgent_ = "";
  status_ = resInfo.getNumeric(IhsResInfo.KEY_SYSTEM_STATUS);
  type_ = resInfo.getString(IhsResInfo.KEY_TYPE);
  OSI_oper_status_ = OSI_usage_status_ = OSI_admin_status_ = (byte)IhsDuixC.DUIXC_OSI_NOT_SET_STATE;
  OSI_avail_status_ = OSI_proc_status_ = (byte)IhsDuixC.DUIXC_OSI_NOT_SET_STATUS;
  time_ = IhsDate.getDate(resInfo.getString(IhsResInfo.KEY_SYSTEM_STATUS_TS));
}

/** 
 * Gets the status administrative text.
 */
public final String getAdminStat()
{
  // The status bytes are turned into display text here, each getter asking IhsDuixC for its own
  // kind of text.
  return IhsDuixC.getOSIAdministrativeText(OSI_admin_status_ & 0xff);
}

/** 
 * Gets the status reporting agent.
 */
public final String getAgent()
{
  return reportingAgent_;
}

/** 
 * Gets the status availability text.
 */
public final String getAvailStat()
{
  return IhsDuixC.getOSIAvailabilityText(OSI_avail_status_ & 0xff);
}

/** 
 * Gets the status date.
 */
public final String getDate()
{
  // Gives month/day/year joined by slashes. Calling this before readObject has set time_ throws
  // NullPointerException.
  return (new StringBuffer(String.valueOf(time_.getMonthString()))).append("/")
    .append(time_.getDayString()).append("/").append(time_.getYearString()).
      toString();
}

/** 
 * Gets the status domain.
 */
public final String getDomain()
{
  return domainName_;
}

/** 
 * Gets the status native status.
 */
public final String getNativeStatus()
{
  // The resource's status reads as the properties notebook shows it; a native status goes
  // through the same OSI status text lookup as the other fields.
  if (status_ != IhsResInfo.DEFAULT_NUMERIC)
    return ((IhsTopologyColor) IhsTopologyInterface.getTopologyInterface().getTopologySettings()
      .getMappedPropertyObject(status_)).getStatusText();
  return IhsDuixC.getOSIStatusText(nativeStatus_);
}

/** 
 * Gets the status flags.
 */
public final String getOSIFlags()
{
  // Always returns DEF_VALUE; the OSI_info_flags_ byte is stored but never turned into text here.
  return DEF_VALUE;
}

/** 
 * Gets the status operational text.
 */
public final String getOperStat()
{
  return IhsDuixC.getOSIOperationalText(OSI_oper_status_ & 0xff);
}

/** 
 * Gets the status procedural text.
 */
public final String getProcStat()
{
  return IhsDuixC.getOSIProceduralText(OSI_proc_status_ & 0xff);
}

/** 
 * Gets the status object name.
 */
public final String getResource()
{
  return resourceName_;
}

/** 
 * Gets the status object type.
 */
public final String getResourceType()
{
  // Depends on the view cache holding a resource type for type_; the description comes from that
  // entry.
  return IhsViewCache.getViewCache().getResourceType(type_).getDescription();
}

/** 
 * Gets the status time.
 */
public final String getTime()
{
  // Gives hours:minutes:seconds and needs time_ to be set, as getDate does.
  return (new StringBuffer(String.valueOf(time_.getHoursString())).append(":")
    .append(time_.getMinutesString()).append(":")
      .append(time_.getSecondsString())).toString();
}

/** 
 * Gets the status usage text.
 */
public final String getUsageStat()
{
  return IhsDuixC.getOSIUsageText(OSI_usage_status_ & 0xff);
}

/** 
 * Deserialize on client
 * @param inputStream IhsObjInputStream
 * @exception IhsCouldNotDeserializeEx 
 * @exception IOException 
 */
public final void readObject(IhsObjInputStream inputStream)
  throws IhsCouldNotDeserializeEx, IOException
{
  boolean traceOn = IhsRAS.traceOn(512, 2);
  long entry = (traceOn) ? IhsRAS.methodEntry(RASreadObj,
    IhsRAS.toString(inputStream)) : 0;

  // Fields are read in the same order writeObject writes them. Every field read after a change in
  // that order would come from the wrong bytes, so both methods must change together.
  resourceId_ = inputStream.readInt();
  resourceName_ = inputStream.readEmptyString();
  domainName_ = inputStream.readEmptyString();
  reportingAgent_ = inputStream.readEmptyString();
  nativeStatus_ = inputStream.readShort();
  type_ = inputStream.readEmptyString();
  OSI_info_flags_  = inputStream.readByte();
  OSI_oper_status_  = inputStream.readByte();
  OSI_usage_status_ = inputStream.readByte();
  OSI_admin_status_  = inputStream.readByte();
  OSI_avail_status_  = inputStream.readByte();
  OSI_proc_status_ = inputStream.readByte();
  time_ = (IhsDate)inputStream.readAnObject();
  status_ = inputStream.readInt();
 
  if (traceOn) IhsRAS.methodExit(RASreadObj, entry);
}

/** 
 * Returns a string representation of the object.
 */
public final String toString()
{
  StringBuffer sb = new StringBuffer();
  sb.append("IhsStatusHistoryObject").append("[super=").
  append(super.toString()).
  append("]");
  return new String(sb);
}

/** 
 * Translate.
 */
public final void translate()
{
}

/** 
 * Serialize 
 * @param outputStream IhsObjOutputStream
 * @exception IhsCouldNotSerializeEx 
 * @exception IOException 
 */
public final void writeObject(IhsObjOutputStream outputStream)
  throws IhsCouldNotSerializeEx, IOException
{
  boolean traceOn = IhsRAS.traceOn(512, 2);
  long entry = (traceOn) ? IhsRAS.methodEntry(RASwriteObj,
    IhsRAS.toString(outputStream)) : 0;

  // serialize the object
  outputStream.writeInt(resourceId_);
  // Each string written here is read back with readEmptyString in readObject.
  outputStream.writeString(resourceName_);
  outputStream.writeString(domainName_);
  outputStream.writeString(reportingAgent_);
  outputStream.writeShort(nativeStatus_);
  outputStream.writeString(type_);
  outputStream.writeByte(OSI_info_flags_);
  outputStream.writeByte(OSI_oper_status_);
  outputStream.writeByte(OSI_usage_status_);
  outputStream.writeByte(OSI_admin_status_);
  outputStream.writeByte(OSI_avail_status_);
  outputStream.writeByte(OSI_proc_status_);
  outputStream.writeAnObject(time_);
  outputStream.writeInt(status_);

  if (traceOn) IhsRAS.methodExit(RASwriteObj, entry);
}
}
