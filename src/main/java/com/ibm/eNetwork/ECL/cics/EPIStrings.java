/*
 * Turns EPI return codes, event codes and end-of-terminal reason codes into their symbolic names
 * by indexing three fixed tables; a code past a table's end, below zero, or at an empty entry gets
 * a name made of a prefix and the number.
 */
package com.ibm.eNetwork.ECL.cics;

/**
 * Names of the EPI return codes, events and end-of-terminal reasons, for the CICS session's trace
 * (CicsEpiTp). The numbers are those of ibm.cics.jgate.client.EPIRequest.
 */
public class EPIStrings
{
   /**
    * Indexed by the absolute value of the return code, so both -3 and 3 give EPI_ERR_FAILED.
    */
   private static final String[] rcNames = {
      "EPI_NORMAL", "EPI_ERR_NOT_INIT", "EPI_ERR_BAD_INDEX", "EPI_ERR_FAILED", "EPI_ERR_VERSION",
      "EPI_ERR_IS_INIT", "EPI_ERR_NO_SYSTEMS", "EPI_ERR_MORE_SYSTEMS", "EPI_ERR_MAX_TERMS",
      "EPI_ERR_SYSTEM", "EPI_ERR_TRAN_ACTIVE", "EPI_ERR_NO_DATA", "EPI_ERR_TTI_ACTIVE",
      "EPI_ERR_ATI_ACTIVE", "EPI_ERR_NO_CONVERSE", "EPI_ERR_ATI_STATE", "EPI_ERR_NO_EVENT",
      "EPI_ERR_MORE_EVENTS", "EPI_ERR_MORE_DATA", "EPI_ERR_WAIT", "EPI_ERR_SERVER_DOWN",
      "EPI_ERR_SENSE_CODE", "EPI_ERR_SECURITY", "EPI_ERR_IN_CALLBACK", "EPI_ERR_NULL_PARM" };

   private static final String[] eventNames = {
      "EPI_NOEVENT", "EPI_EVENT_SEND", "EPI_EVENT_CONVERSE", "EPI_EVENT_END_TRAN",
      "EPI_EVENT_START_ATI", "EPI_EVENT_END_TERM", "EPI_EVENT_HELP" };

   /**
    * Entry 0 is empty, so reason 0 comes back as "EPI_END_0".
    */
   private static final String[] endReasonNames = {
      "", "EPI_END_SIGNOFF", "EPI_END_SHUTDOWN", "EPI_END_OUTSERVICE", "EPI_END_UNKNOWN", "EPI_END_FAILED" };

   public static String getStringRC(int rc)
   {
      // The fallback keeps the sign: rc -30 is past the 25 names and gives "EPI_RC_-30".
      return name(rcNames, Math.abs(rc), "EPI_RC_" + rc);
   }

   public static String getStringEvent(int event)
   {
      return name(eventNames, event, "EPI_EVENT_" + event);
   }

   public static String getStringEndReason(int reason)
   {
      return name(endReasonNames, reason, "EPI_END_" + reason);
   }

   private static String name(String[] names, int i, String other)
   {
      // The bounds test also covers a negative index, including Math.abs of Integer.MIN_VALUE.
      return (i >= 0 && i < names.length && names[i].length() > 0) ? names[i] : other;
   }
}
