/*
 * Keeps one shared IhsIPSDSessDataSumRec whose seven slots describe the columns of a session-data
 * summary table, and answers static lookups about those columns by slot name. The record is
 * created with all-null values and then filled, in the order the static initializers appear, with
 * one IhsAttribute per column: a slot name, a translated header, an ascending sort order and a
 * default width. Callers pass one of the SUM_* constants to getColumnName, getColumnSize or
 * getSortOrder. Each of these fetches the slot, casts its value to IhsColumnValue and returns one
 * field, writing an entry/exit trace when tracing is on.
 */
package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.commondefs.IhsColumnStringAttrib;
import com.syrerio.ihs.client.commondefs.IhsColumnValue;
import com.syrerio.ihs.client.commondefs.IhsSortOrder;
import com.syrerio.ihs.client.nls.IhsIPSD;
import com.syrerio.ihs.client.nls.IhsTextBundle;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsAttribute;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;

public class IhsIPSDSessDataSumStaticRec {

   private static final String COPYRIGHT =
      "Licensed Materials-Property Acme Corp\n" + "5697-GEM\n" + "(c)Acme Corp 1997,2001\n"
         + "All rights reserved";

   private static final String CLASS_NAME = "IhsIPSDSessDataSumStaticRec";

   // types we can associate with the object
   public static final String SUM_SERVICE_POINT = "Sum_Service_Point";

   /**
    * Each SUM_* string is both the slot key given to addSlot and the name callers must pass to the
    * lookup methods, so the two must match exactly.
    */
   public static final String SUM_ACTIVE_SESSIONS = "Sum_Active_Sessions";

   public static final String SUM_SP_SYSTEM = "Sum_SP_System";

   public static final String SUM_SP_HOST_NAME = "Sum_SP_Host_Name";

   public static final String SUM_SP_IP_ADDRESS = "Sum_SP_IP_Address";

   public static final String SUM_NETVIEW_DOMAIN = "Sum_NetView_Domain";

   public static final String SUM_MVS_PROCEDURE = "Sum_MVS_Procedure";

   /**
    * These trace labels name the method in IhsRAS entry/exit records and are only used when
    * traceOn(16, 256) is true.
    */
   private static final String RASformatBaseSlots = CLASS_NAME + ":formatBaseSlots()";

   private static final String RASgetColumnName = CLASS_NAME + ":getColumnName";

   private static final String RASgetColumnSize = CLASS_NAME + ":getColumnSize";

   private static final String RASgetSortOrder = CLASS_NAME + ":getSortOrder";

   /**
    * This is the single record behind every accessor; no method here replaces it after class
    * loading.
    */
   private static IhsIPSDSessDataSumRec staticSessDataSumRec_;

   static {
      // Static initializers run in textual order, so this block must stay above the slot-adding
      // block, or addSlot would be called on a null record. Every constructor argument is null
      // because this class uses the record only for its slot definitions.
      staticSessDataSumRec_ = new IhsIPSDSessDataSumRec(null, null, null,
                                                        null, null, null, null);
   }

   /**
    * These widths are the last IhsColumnValue argument for each slot and are what getColumnSize
    * returns. For example, getColumnSize(SUM_SP_HOST_NAME) yields 190, the widest of the seven.
    */
   private static final int SUM_SERVICE_POINT_DEFAULT_COLUMN_SIZE = 88;

   private static final int SUM_ACTIVE_SESSIONS_DEFAULT_COLUMN_SIZE = 105;

   private static final int SUM_SP_SYSTEM_DEFAULT_COLUMN_SIZE = 80;

   private static final int SUM_SP_HOST_NAME_DEFAULT_COLUMN_SIZE = 190;

   private static final int SUM_SP_IP_ADDRESS_DEFAULT_COLUMN_SIZE = 90;

   private static final int SUM_NETVIEW_DOMAIN_DEFAULT_COLUMN_SIZE = 110;

   private static final int SUM_MVS_PROCEDURE_DEFAULT_COLUMN_SIZE = 110;

   static {

      // get global translated text bundle
      IhsTextBundle TEXT = IhsIPSD.get();

      // Slot 0		Service_Point
      staticSessDataSumRec_
                           .addSlot(new IhsAttribute(
                                 SUM_SERVICE_POINT,
                                 new IhsColumnValue(
                                       new IhsColumnStringAttrib(),
                                       TEXT.getText("SumServicePointCol"),
                                       new IhsSortOrder(IhsSortOrder.ASC), SUM_SERVICE_POINT_DEFAULT_COLUMN_SIZE)));

      // Slot 1		Active_Sessions
      staticSessDataSumRec_
                           .addSlot(new IhsAttribute(
                                 SUM_ACTIVE_SESSIONS,
                                 new IhsColumnValue(
                                       new IhsColumnStringAttrib(),
                                       TEXT.getText("SumActiveSessionsCol"),
                                       new IhsSortOrder(IhsSortOrder.ASC), SUM_ACTIVE_SESSIONS_DEFAULT_COLUMN_SIZE)));

      // Slot 2		SP_ System
      staticSessDataSumRec_.addSlot(new IhsAttribute(
                                                     SUM_SP_SYSTEM,
                                                     new IhsColumnValue(
                                                                        new IhsColumnStringAttrib(),
                                                                        TEXT.getText("SumSpSystemCol"),
                                                                        new IhsSortOrder(
                                                                              IhsSortOrder.ASC),
                                                                        SUM_SP_SYSTEM_DEFAULT_COLUMN_SIZE)));

      // Slot 3		SP_Host_Name
      staticSessDataSumRec_
                           .addSlot(new IhsAttribute(
                                 SUM_SP_HOST_NAME,
                                 new IhsColumnValue(
                                       new IhsColumnStringAttrib(),
                                       TEXT.getText("SumSpHostNameCol"),
                                       new IhsSortOrder(IhsSortOrder.ASC), SUM_SP_HOST_NAME_DEFAULT_COLUMN_SIZE)));

      // Slot 4		SP_IP_Address
      staticSessDataSumRec_
                           .addSlot(new IhsAttribute(
                                 SUM_SP_IP_ADDRESS,
                                 new IhsColumnValue(
                                       new IhsColumnStringAttrib(),
                                       TEXT.getText("SumSpIpAddressCol"),
                                       new IhsSortOrder(IhsSortOrder.ASC), SUM_SP_IP_ADDRESS_DEFAULT_COLUMN_SIZE)));

      // Slot 5		NetView_Domain
      staticSessDataSumRec_.addSlot(new IhsAttribute(
                                                     SUM_NETVIEW_DOMAIN,
                                                     new IhsColumnValue(
                                                                        new IhsColumnStringAttrib(),
                                                                        TEXT.getText("SumNetViewDomainCol"),
                                                                        new IhsSortOrder(
                                                                              IhsSortOrder.ASC),
                                                                        SUM_NETVIEW_DOMAIN_DEFAULT_COLUMN_SIZE)));

      // Slot 6		MVS Procedure
      staticSessDataSumRec_
                           .addSlot(new IhsAttribute(
                                 SUM_MVS_PROCEDURE,
                                 new IhsColumnValue(
                                       new IhsColumnStringAttrib(),
                                       TEXT.getText("SumMvsProcedureCol"),
                                       new IhsSortOrder(IhsSortOrder.ASC), SUM_MVS_PROCEDURE_DEFAULT_COLUMN_SIZE)));

   }

   /**
    * The private constructor prevents instances; all access goes through the static methods.
    */
   private IhsIPSDSessDataSumStaticRec() {}

   /**
    * Delegates to the shared record's formatSlots(true), so the result reflects the seven slots
    * added at class load.
    */
   public static Enumeration formatBaseSlots() {

      if (IhsRAS.traceOn(16, 256))
         IhsRAS.methodEntryExit(RASformatBaseSlots);

      return staticSessDataSumRec_.formatSlots(true);
   }

   /**
    * Returns the header text that TEXT.getText resolved once at class load, so a later change of
    * bundle is not picked up here.
    */
   public static String getColumnName(String slotName) {

      IhsAttribute aValue;
      IhsColumnValue cValue;
      String strColumnName = null;

      aValue = getSlotValue(slotName);
      // The lookup result is asserted non-null before getValue is called on it, so an unknown slot
      // name is reported here rather than as a failure in the cast.
      IhsAssert.notNull(aValue);
      cValue = (IhsColumnValue) aValue.getValue();

      strColumnName = cValue.getColumnHeader();

      if (IhsRAS.traceOn(16, 256))
         IhsRAS.methodEntryExit(RASgetColumnName, IhsRAS.toString(slotName),
                                IhsRAS.toString(strColumnName));

      return strColumnName;
   }

   /**
    * Reads the width stored for the slot, for example 110 for SUM_NETVIEW_DOMAIN or
    * SUM_MVS_PROCEDURE.
    */
   public static int getColumnSize(String slotName) {

      IhsAttribute aValue;
      IhsColumnValue cValue;
      int ndx = 0;

      // we must find the slot with the matching name
      aValue = getSlotValue(slotName);

      // Unlike getColumnName, there is no notNull check on aValue before it is used. The cast
      // holds for every slot added in this class, since each value is an IhsColumnValue.
      cValue = (IhsColumnValue) aValue.getValue();
      ndx = cValue.getColumnSize();

      if (IhsRAS.traceOn(16, 256))
         IhsRAS.methodEntryExit(RASgetColumnSize, IhsRAS.toString(slotName),
                                String.valueOf(ndx));

      return ndx;
   }

   /**
    * Passes the name straight to the shared record's lookup. The other accessors depend on the
    * result carrying an IhsColumnValue.
    */
   public static IhsAttribute getSlotValue(String type) {

      return staticSessDataSumRec_.getSlotValue(type);
   }

   /**
    * All seven slots were built with new IhsSortOrder(IhsSortOrder.ASC), so every valid name
    * returns an ascending order unless the stored object is changed elsewhere.
    */
   public static IhsSortOrder getSortOrder(String slotName) {

      IhsAttribute aValue;
      IhsColumnValue cValue;
      IhsSortOrder strSortOrder = null;

      // we must find the slot with the matching name
      aValue = getSlotValue(slotName);

      // As in getColumnSize, aValue is used without a null check, and the cast relies on the slot
      // value being the IhsColumnValue set up in the static block.
      cValue = (IhsColumnValue) aValue.getValue();
      strSortOrder = cValue.getSortOrder();

      if (IhsRAS.traceOn(16, 256))
         IhsRAS.methodEntryExit(RASgetSortOrder, IhsRAS.toString(slotName),
                                IhsRAS.toString(strSortOrder));

      return strSortOrder;
   }
}
