package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.reuse.ras.IhsRAS;


/**
 * Class used to map constant numbers to text.
 */
public class IhsDuixC
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property Sample Vendor\n"
      + "5697-GEM\n"
      + "(c)Sample Vendor 1997,2001\n"
      + "All rights reserved";

   private static final String EMPTY_STRING = "";

   /* Constants for aggregate priority values */
   public static final int DUIXC_AGGPRI_NONCRIT = 0;
   /**
    * Negative values are special markers kept apart from 0 (DUIXC_AGGPRI_NONCRIT). The threshold
    * constants below reuse the same -1, -2 and -3.
    */
   public static final int DUIXC_AGGPRI_NEVER = -1;
   public static final int DUIXC_AGGPRI_USE_DRT = -2;
   public static final int DUIXC_AGGPRI_NOT_SPECIFIED = -3;

   /* Constants for threshold values */
   public static final int DUIXC_THRESHOLD_NEVER = -1;
   public static final int DUIXC_THRESHOLD_USE_DRT = -2;
   public static final int DUIXC_THRESHOLD_NOT_SPECIFIED = -3;

   /* Constants for RSM status values */
   public static final int DUIXC_RSMS_DELETED = 0;
   /**
    * States 0 to 14 are contiguous, and vtamStatusText maps each one to text. A new state needs a
    * case there, or getRSMStatusText falls through to cantMap.
    */
   public static final int DUIXC_RSMS_ACTIVE = 1;
   public static final int DUIXC_RSMS_INACTIVE = 2;
   public static final int DUIXC_RSMS_NEV_ACTIVE = 3;
   public static final int DUIXC_RSMS_PENDING = 4;
   public static final int DUIXC_RSMS_OTHER = 5;
   public static final int DUIXC_RSMS_CONN = 6;
   public static final int DUIXC_RSMS_PEND_INACT = 7;
   public static final int DUIXC_RSMS_PEND_ACT = 8;
   public static final int DUIXC_RSMS_ROUTABLE = 9;
   public static final int DUIXC_RSMS_UNKNOWN = 10;
   public static final int DUIXC_RSMS_RELEASED = 11;
   public static final int DUIXC_RSMS_RESET = 12;
   public static final int DUIXC_RSMS_ACT_SESS = 13;
   public static final int DUIXC_RSMS_DEGRADED = 14;
   /**
    * DUIXC_RSMS_TOTAL equals the number of states 0 to 14 and is not a state itself.
    * vtamStatusText has no case for it, so getRSMStatusText(15) yields "rsmStatus(15/0xf)".
    */
   public static final int DUIXC_RSMS_TOTAL = 15;

   /* OSI-specific status constants */
   public static final int DUIXC_OSI_NS_BEGIN = 0x30;
   public static final int DUIXC_OSI_NS_OPERATIVE = 0x30;
   public static final int DUIXC_OSI_NS_CONGESTED = 0x31;
   public static final int DUIXC_OSI_NS_INOPERATIVE = 0x32;
   public static final int DUIXC_OSI_NS_END = 0x32;

   /* OSI-specific state attributes constants */
   public static final int DUIXC_OSI_NOT_SET_STATE = 0xff;
   /**
    * Availability and procedural values are single bits from 0x01 to 0x80. No flag is 0, so 0
    * serves as their not-set marker.
    */
   public static final int DUIXC_OSI_NOT_SET_STATUS = 0x0000;
   public static final int DUIXC_OSI_OPER_DISABLED = 0x00;
   public static final int DUIXC_OSI_OPER_ENABLED = 0x01;
   public static final int DUIXC_OSI_USAGE_IDLE = 0x00;
   public static final int DUIXC_OSI_USAGE_ACTIVE = 0x01;
   public static final int DUIXC_OSI_USAGE_BUSY = 0x02;
   public static final int DUIXC_OSI_ADMIN_LOCKED = 0x00;
   public static final int DUIXC_OSI_ADMIN_UNLOCKED = 0x01;
   public static final int DUIXC_OSI_ADMIN_SHUTTINGDOWN = 0x02;
   /**
    * Each AVAIL value is one bit. The PROC values below reuse the same bit positions.
    */
   public static final int DUIXC_OSI_AVAIL_INTEST = 0x80;
   public static final int DUIXC_OSI_AVAIL_FAILED = 0x40;
   public static final int DUIXC_OSI_AVAIL_POWEROFF = 0x20;
   public static final int DUIXC_OSI_AVAIL_OFFLINE = 0x10;
   public static final int DUIXC_OSI_AVAIL_OFFDUTY = 0x08;
   public static final int DUIXC_OSI_AVAIL_DEPENDENCY = 0x04;
   public static final int DUIXC_OSI_AVAIL_DEGRADED = 0x02;
   public static final int DUIXC_OSI_AVAIL_NOTINSTALLED = 0x01;
   public static final int DUIXC_OSI_PROC_INITREQUIRED = 0x80;
   public static final int DUIXC_OSI_PROC_NOTINITIALIZED = 0x40;
   public static final int DUIXC_OSI_PROC_INITIALIZING = 0x20;
   public static final int DUIXC_OSI_PROC_REPORTING = 0x10;
   public static final int DUIXC_OSI_PROC_TERMINATING = 0x08;
   public static final int DUIXC_OSI_UNKNOWN_FALSE = 0x00;
   public static final int DUIXC_OSI_UNKNOWN_TRUE = 0x01;

   /* -----domain identifiers---------------------------------- */
   public static final int DUIXC_DATA_SOURCE_COLUMBIA = 0;
   public static final int DUIXC_DATA_SOURCE_GMF = 1;
   public static final int DUIXC_DATA_SOURCE_APM = 2;
   public static final int DUIXC_DATA_SOURCE_SCOPE_CK = 3;

   /* -----domain identifiers---------------------------------- */
   public static final int DUIXC_DATA_SOURCE_ALERT = 3;
   public static final int DUIXC_DATA_SOURCE_INVENTORY = 4;
   public static final int DUIXC_DATA_SOURCE_SNA_TM = 5;
   public static final int DUIXC_DATA_SOURCE_SSCP_CONVERT = 6;
   public static final int DUIXC_DATA_SOURCE_ALL = 7;

   /**
    * Reason codes run without gaps from 0 to 62. getFirstReasonCode and getLastReasonCode return
    * the two ends, so a code added after 62 needs getLastReasonCode changed too.
    */
   public static final int DUIXC_ERC_OK = 0;
   public static final int DUIXC_ERC_DISK_FULL = 1;
   public static final int DUIXC_ERC_DISK_READ_ERR = 2;
   public static final int DUIXC_ERC_DISK_WRITE_ERR = 3;
   public static final int DUIXC_ERC_OUT_OF_MEM = 4;
   public static final int DUIXC_ERC_NO_PCL_AVAIL = 5;
   public static final int DUIXC_ERC_INTERNAL_ERR = 6;
   public static final int DUIXC_ERC_CD_SNA = 7;
   public static final int DUIXC_ERC_COLUMBIA_DOWN = 8;
   public static final int DUIXC_ERC_NO_CMD_EXIT = 9;
   public static final int DUIXC_ERC_DEF_PROF_SUB = 10;
   public static final int DUIXC_ERC_INVALID_SIGNON = 11;
   public static final int DUIXC_ERC_PARTIAL_LIST = 12;
   public static final int DUIXC_ERC_NO_PROFILE = 13;
   public static final int DUIXC_ERC_PARTIAL_VIEWS = 14;
   public static final int DUIXC_ERC_VIEW_COLLISION = 15;
   public static final int DUIXC_ERC_NO_VIEW = 16;
   public static final int DUIXC_ERC_LOGON_ERROR = 17;
   public static final int DUIXC_ERC_LOGON_DOWNLEVEL = 18;
   public static final int DUIXC_ERC_VIEW_IN_USE = 19;
   public static final int DUIXC_ERC_HOST_DOWN = 20;
   public static final int DUIXC_ERC_INVALID_PCL_ID = 21;
   public static final int DUIXC_ERC_CONVERT_AV_FAILED = 22;
   public static final int DUIXC_ERC_LAYOUT_FAILED = 23;
   public static final int DUIXC_ERC_VIEW_ADMIN_UP = 24;
   public static final int DUIXC_ERC_NO_DOMAINS = 25;
   public static final int DUIXC_ERC_NO_OPER = 26;
   public static final int DUIXC_ERC_INVALID_CMD = 27;
   public static final int DUIXC_ERC_VA_ON_CLIENT = 28;
   public static final int DUIXC_ERC_SIGNON_TIMEOUT = 29;
   public static final int DUIXC_ERC_RODM_FAIL = 30;
   public static final int DUIXC_ERC_INCOMP_VIEW_DEF = 31;
   public static final int DUIXC_ERC_DEF_LAY_PRM = 32;
   public static final int DUIXC_ERC_BAD_LAY_PRM = 33;
   public static final int DUIXC_ERC_INV_RODM_CFG = 34;
   public static final int DUIXC_ERC_VIEW_TRUNC = 35;
   public static final int DUIXC_ERC_COMMAND_BUSY = 36;
   public static final int DUIXC_ERC_LINK_OVERLAY = 37;
   public static final int DUIXC_ERC_INVALID_CMD_DEF = 38;
   public static final int DUIXC_ERC_RES_NOT_DEFINED = 39;
   public static final int DUIXC_ERC_VIEW_VNG_FAIL = 40;
   public static final int DUIXC_ERC_ADMIN_EXIST = 41;
   public static final int DUIXC_ERC_NO_VIO = 42;
   public static final int DUIXC_ERC_CANT_DISCOVER = 43;
   public static final int DUIXC_ERC_VIEW_NOT_AUTH = 44;
   public static final int DUIXC_ERC_ROOT_NOT_AUTH = 45;
   public static final int DUIXC_ERC_NO_AUTH_RESOURCE = 46;
   public static final int DUIXC_ERC_SPAN_CHECK_FAILURE = 47;
   public static final int DUIXC_ERC_RES_NOT_AUTH = 48;
   public static final int DUIXC_ERC_CNMTAMEL_ERROR = 49;
   public static final int DUIXC_ERC_NO_NULL_OPID = 50;
   public static final int DUIXC_ERC_NO_NGMFCMDS = 51;
   public static final int DUIXC_ERC_NO_NGMFADMN = 52;
   public static final int DUIXC_ERC_CHECK_NETVIEW_ID = 53;
   public static final int DUIXC_ERC_NO_OPER_SILENTSPAN = 54;
   public static final int DUIXC_ERC_RES_NOT_AUTH_SILENTSPAN = 55;
   public static final int DUIXC_ERC_VIEW_LIST_NOT_AUTH = 56;
   public static final int DUIXC_ERC_VIEW_LIST_NO_OPER = 57;
   public static final int DUIXC_ERC_VIEW_LIST_FAILED_SPAN_CHECK = 58;
   public static final int DUIXC_ERC_VIEW_NOT_AUTH_SILENTSPAN = 59;
   public static final int DUIXC_ERC_VIEW_OF_VIEWS_NOT_AUTH = 60;
   public static final int DUIXC_ERC_NO_RES_OK_FOR_PROCESSING = 61;
   public static final int DUIXC_ERC_ROOT_NOT_AUTH_SILENTSPAN = 62;

   public static final String DUIXFSIG_WINDOWS = "WINDOWS";
   public static final String DUIXFSIG_AIX = "AIX";
   public static final String DUIXFSIG_SOLARIS = "SOLARIS";
   public static final String DUIXFSIG_OS2 = "OS2";

   /**
    * Fetched once when the class loads; every getText call goes through this one instance.
    */
   private static final IhsNLS nls_ = IhsNLS.get();

   /**
    * Something went wrong with mapping, build an error message that will
    * hopefully help out.
    *
    * @param   prefix  prefix for the error message.
    * @param   value   the value of the error message.
    *
    * @return  a string describing the error situation.
    */
   public static final String cantMap(String prefix, int value)
   {
      // 40 is only the starting capacity; the buffer grows when the prefix is longer.
      int size  = 40;
      StringBuffer buffer = new StringBuffer(size);
      buffer.append(prefix);
      buffer.append("(");
      // Output is prefix(decimal/0xhex). For example, cantMap("Status", 255) gives
      // "Status(255/0xff)". A negative value shows its two's complement hex, so -1 gives
      // "(-1/0xffffffff)".
      buffer.append(value);
      buffer.append("/0x");
      buffer.append(Integer.toHexString(value));
      buffer.append(")");

      return buffer.toString();
   }

   /**
    * Append the value to the provided string if trace is on.
    *
    * @param    text    The string to convert.
    * @param    value   The number associated with the string.
    *
    * @return   the String text(value/0xhex) if trace is on, else
    *           just the text string.
    */
   public static final String debug(String text, int value)
   {
      // With trace off the number is dropped entirely, so callers cannot rely on it appearing in
      // the text.
      if (IhsRAS.traceOn(1, 32))
      {
         return cantMap(text, value);
      }
      else
      {
         return text;
      }
   }

   /**
    * Convert a base status value to a string.
    *
    * @param   status  the status to map to a string.
    *
    * @return  the status's string value. (e.g. 0x0F maps to
    *          "Critical")
    */
   public static final String getBaseStatusText(int status)
   {
      String text = null;

      // Codes 0x00 to 0x18 are contiguous. Anything else, negatives included, becomes cantMap
      // text, never null. Unlike the other mappers, the number is never appended here, even with
      // trace on.
      switch (status)
      {
         case 0x00:
            text = getText("Satisfactory");
            break;
         case 0x01:
            text = getText("Normal");
            break;
         case 0x02:
            text = getText("MedSatisfactory");
            break;
         case 0x03:
            text = getText("Acknowledged");
            break;
         case 0x04:
            text = getText("Informational");
            break;
         case 0x05:
            text = getText("LowSatisfactory");
            break;
         case 0x06:
            text = getText("Intermediate");
            break;
         case 0x07:
            text = getText("Unmanaged");
            break;
         case 0x08:
            text = getText("Harmless");
            break;
         case 0x09:
            text = getText("Degraded");
            break;
         case 0x0A:
            text = getText("Marginal");
            break;
         case 0x0B:
            text = getText("Warning");
            break;
         case 0x0C:
            text = getText("LowUnsatisfactory");
            break;
         case 0x0D:
            text = getText("Minor");
            break;
         case 0x0E:
            text = getText("SeverelyDegraded");
            break;
         case 0x0F:
            text = getText("Critical");
            break;
         case 0x10:
            text = getText("Severe");
            break;
         case 0x11:
            text = getText("MedUnsatisfactory");
            break;
         case 0x12:
            text = getText("Unsatisfactory");
            break;
         case 0x13:
            text = getText("Fatal");
            break;
         case 0x14:
            text = getText("Unknown");
            break;
         case 0x15:
            text = getText("Deleted");
            break;
         case 0x16:
            text = getText("Suspended");
            break;
         case 0x17:
            text = getText("Customizing");
            break;
         case 0x18:
            text = getText("Scheduled");
            break;
         default:
            text = cantMap("Status", status);
            break;
      }

      return text;
   }

   /**
    * Find the first reason code.
    *
    * @return The value of the first reason code.
    */
   public static final int getFirstReasonCode()
   {
      return DUIXC_ERC_OK;
   }

   /**
    * Find the last reason code.
    *
    * @return The value of the last reason code.
    */
   public static final int getLastReasonCode()
   {
      // Must stay equal to the highest DUIXC_ERC_ constant.
      return DUIXC_ERC_ROOT_NOT_AUTH_SILENTSPAN;
   }

   /**
    * Convert an osiAdmin (of type DUIXC_OSI_ADMIN_???) to a string.
    *
    * @param   osiAdmin  the system object administrative setting.
    *
    * @return  the appropriate text description of the system object
    *          administrative setting.
    */
   public static final String getOSIAdministrativeText(int osiAdmin)
   {
      String text = null;

      // The not-set case (0xff) returns EMPTY_STRING with trace off and "(255/0xff)" with trace
      // on.
      switch (osiAdmin)
      {
         case DUIXC_OSI_ADMIN_LOCKED:
            // The OSI labels are literal text passed to debug, not NLS keys looked up through
            // getText.
            text = debug("Locked", osiAdmin);
            break;
         case DUIXC_OSI_ADMIN_UNLOCKED:
            text = debug("Unlocked", osiAdmin);
            break;
         case DUIXC_OSI_ADMIN_SHUTTINGDOWN:
            text = debug("Shutting Down", osiAdmin);
            break;
         case DUIXC_OSI_NOT_SET_STATE:
            text = debug(EMPTY_STRING, osiAdmin);
            break;
         default:
            text = cantMap("osiAdmin", osiAdmin);
            break;
      }

      return text;
   }

   /**
    * Convert an osiAvail (of type DUIXC_OSI_AVAIL_???) to a string.
    *
    * @param   osiAvail  the system object availability setting.
    *
    * @return  the appropriate text description of the system object
    *          availability setting.
    */
   public static final String getOSIAvailabilityText(int osiAvail)
   {
      String text = null;

      // Only a single flag matches. A combination such as FAILED plus DEGRADED (0x42) reaches
      // default and yields "osiAvail(66/0x42)".
      switch (osiAvail)
      {
         case DUIXC_OSI_AVAIL_INTEST:
            text = debug("Intest", osiAvail);
            break;
         case DUIXC_OSI_AVAIL_FAILED:
            text = debug("Failed", osiAvail);
            break;
         case DUIXC_OSI_AVAIL_POWEROFF:
            text = debug("Powered Off", osiAvail);
            break;
         case DUIXC_OSI_AVAIL_OFFLINE:
            text = debug("Offline", osiAvail);
            break;
         case DUIXC_OSI_AVAIL_OFFDUTY:
            text = debug("Off Duty", osiAvail);
            break;
         case DUIXC_OSI_AVAIL_DEPENDENCY:
            text = debug("Dependency", osiAvail);
            break;
         case DUIXC_OSI_AVAIL_DEGRADED:
            text = debug("Degraded", osiAvail);
            break;
         case DUIXC_OSI_AVAIL_NOTINSTALLED:
            text = debug("Not Installed", osiAvail);
            break;
         // Not-set is 0 here rather than 0xff; a value of 0xff falls into default.
         case DUIXC_OSI_NOT_SET_STATUS:
            text = debug(EMPTY_STRING, osiAvail);
            break;
         default:
            text = cantMap("osiAvail", osiAvail);
            break;
      }

      return text;
   }

   /**
    * Convert an osiOper (of type DUIXC_OSI_OPER_???) to a string.
    *
    * @param  osiOper  the system object operational setting.
    *
    * @return  the appropriate text description of the system object
    *          operational setting.
    */
   public static final String getOSIOperationalText(int osiOper)
   {
      String text = null;

      switch (osiOper)
      {
         case DUIXC_OSI_OPER_DISABLED:
            text = debug("Disabled", osiOper);
            break;
         case DUIXC_OSI_OPER_ENABLED:
            text = debug("Enabled", osiOper);
            break;
         // Not-set is checked against 0xff here, so 0 means DISABLED, not unset.
         case DUIXC_OSI_NOT_SET_STATE:
            text = debug(EMPTY_STRING, osiOper);
            break;
         default:
            text = cantMap("osiOper", osiOper);
            break;
      }

      return text;
   }

   /**
    * Convert an osiProc (of type DUIXC_OSI_PROC_???) to a string.
    *
    * @param  osiProc  the system object procedural setting.
    *
    * @return  the appropriate text description of the system object
    *          procedural setting.
    */
   public static final String getOSIProceduralText(int osiProc)
   {
      String text = null;

      switch (osiProc)
      {
         case DUIXC_OSI_PROC_INITREQUIRED:
            text = debug("Init Required", osiProc);
            break;
         case DUIXC_OSI_PROC_NOTINITIALIZED:
            text = debug("Not Initialized", osiProc);
            break;
         case DUIXC_OSI_PROC_INITIALIZING:
            text = debug("Initializing", osiProc);
            break;
         case DUIXC_OSI_PROC_REPORTING:
            text = debug("Reporting", osiProc);
            break;
         case DUIXC_OSI_PROC_TERMINATING:
            text = debug("Terminating", osiProc);
            break;
         case DUIXC_OSI_NOT_SET_STATUS:
            text = debug(EMPTY_STRING, osiProc);
            break;
         default:
            text = cantMap("osiProc", osiProc);
            break;
      }

      return text;
   }

   /**
    * Convert an osiStatus (of type DUIXC_OSI_NS_???) to a string.
    *
    * @param  osiStatus  the system object status.
    *
    * @return  the appropriate text description of the system object
    *          status.
    */
   public static final String getOSIStatusText(int osiStatus)
   {
      // RSM states are tried first, so only values outside 0 to 14 reach the OSI switch below.
      String text = vtamStatusText(osiStatus);

      if (text == null)
      {
         switch (osiStatus)
         {
            case DUIXC_OSI_NS_OPERATIVE:
               // The two-argument getText appends the number when trace is on.
               text = getText("Operative", osiStatus);
               break;
            case DUIXC_OSI_NS_CONGESTED:
               text = getText("Congested", osiStatus);
               break;
            case DUIXC_OSI_NS_INOPERATIVE:
               text = getText("Inoperative", osiStatus);
               break;
            default:
               text = cantMap("osiStatus", osiStatus);
               break;
         }
      }

      return text;
   }

   /**
    * Convert an osiUsage (of type DUIXC_OSI_USAGE_???) to a string.
    *
    * @param   osiUsage  the system object usage setting.
    *
    * @return  the appropriate text description of the system object
    *          usage setting.
    */
   public static final String getOSIUsageText(int osiUsage)
   {
      String text = null;

      switch (osiUsage)
      {
         case DUIXC_OSI_USAGE_IDLE:
            text = debug("Idle", osiUsage);
            break;
         case DUIXC_OSI_USAGE_ACTIVE:
            text = debug("Active", osiUsage);
            break;
         case DUIXC_OSI_USAGE_BUSY:
            text = debug("Busy", osiUsage);
            break;
         case DUIXC_OSI_NOT_SET_STATE:
            text = debug(EMPTY_STRING, osiUsage);
            break;
         default:
            text = cantMap("osiUsage", osiUsage);
            break;
      }

      return text;
   }

   /**
    * Convert an rsmStatus (of type DUIXC_RSMS_???) to a string.
    *
    * @param   rsmStatus  the remote system object status.
    *
    * @return  the appropriate text description of the remote system
    *          object status.
    */
   public static final String getRSMStatusText(int rsmStatus)
   {
      // vtamStatusText returns null for unmapped values; cantMap replaces that, so this method
      // never returns null.
      String text = vtamStatusText(rsmStatus);

      if (text == null)
      {
         text = cantMap("rsmStatus", rsmStatus);
      }

      return text;
   }

   /**
    * Get the text associated with the key.
    *
    * @param key The key to lookup the value.
    *
    * @return   the String text for the key value.
    */
   private static final String getText(String key)
   {
      // Unaffected by trace; the two-argument form appends the value.
      return nls_.getText(key);
   }

   /**
    * Get the text associated with the key, followed by the
    * value if trace is on.
    *
    * @param key The key to lookup the text value.
    * @param value The value to be associated with the key
    *              text.
    *
    * @return   the String text associated with the key value,
    *           followed by the value if trace is on.
    */
   public static final String getText(String key, int value)
   {
      return debug(nls_.getText(key), value);
   }

   /**
    * Convert a value to its associated string.
    *
    * @param value The value to return string for.
    * @return      the String associated with the value, or null if
    *              the value is not a known status.
    */
   private static final String vtamStatusText(int value)
   {
      String text = null;

      // Unmapped values return null rather than cantMap text, so getOSIStatusText can try its own
      // codes first. Case 0 is DUIXC_RSMS_DELETED.
      switch (value)
      {
         case 0:
            text = getText("Deleted", value);
            break;
         case DUIXC_RSMS_ACTIVE:
            text = getText("Active", value);
            break;
         case DUIXC_RSMS_INACTIVE:
            text = getText("Inactive", value);
            break;
         case DUIXC_RSMS_NEV_ACTIVE:
            text = getText("NeverActive", value);
            break;
         case DUIXC_RSMS_PENDING:
            text = getText("Pending", value);
            break;
         case DUIXC_RSMS_OTHER:
            text = getText("Other", value);
            break;
         case DUIXC_RSMS_CONN:
            text = getText("Connectable", value);
            break;
         case DUIXC_RSMS_PEND_INACT:
            text = getText("PendingInactive", value);
            break;
         case DUIXC_RSMS_PEND_ACT:
            text = getText("PendingActive", value);
            break;
         case DUIXC_RSMS_ROUTABLE:
            text = getText("Routable", value);
            break;
         case DUIXC_RSMS_UNKNOWN:
            text = getText("Unknown", value);
            break;
         case DUIXC_RSMS_RELEASED:
            text = getText("Released", value);
            break;
         case DUIXC_RSMS_RESET:
            text = getText("Reset", value);
            break;
         case DUIXC_RSMS_ACT_SESS:
            text = getText("ActiveWithSession", value);
            break;
         case DUIXC_RSMS_DEGRADED:
            text = getText("Degraded", value);
            break;

         // DUIXC_RSMS_TOTAL (15), negatives and all OSI codes land here.
         default:
            break;
      }

      return text;
   }
}
