/*
 * Holds the column definitions for the session-data fields in one static IhsIPSDSessDataRec that
 * is filled once, when the class loads. Each definition pairs a key string with an IhsColumnValue
 * that carries a localized header, an ascending sort order and a default width. The private
 * constructor leaves only the static methods usable. getColumnName, getColumnSize and getSortOrder
 * each look a key up through getSlotValue and unwrap the IhsColumnValue stored there.
 * formatBaseSlots exposes the registered slots to the field lists that enumerate them.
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

public class IhsIPSDSessDataStaticRec
{
   private static final String COPYRIGHT = "Licensed Materials-Property Acme Corp\n" + "5697-GEM\n" + "(c)Acme Corp 1997,2001\n" + "All rights reserved";

   private static final String CLASS_NAME = "IhsIPSDSessDataStaticRec";

   //KONSTANTS
   //--------------------------------------------------------------------------------------------------------------

   public static final String SERVICE_POINT = "Serv_Pt";
   /**
    * These keys, with SERVICE_POINT just above, are the keys under which the static block
    * registers its slots, and the strings callers pass to getColumnName, getColumnSize,
    * getSortOrder and getSlotValue.
    */
   public static final String CLIENT_PORT = "Client_Port";
   public static final String CLIENT_ADDRESS = "Client_Addr";
   public static final String TYPE = "Type";
   public static final String STATUS = "Status";
   public static final String SEND = "Send";
   public static final String REC = "Rec";
   public static final String CONNECTION_ID = "Conn_ID";
   public static final String LOGICAL_UNIT_SLU = "SLU";
   public static final String APPL_PLU = "PLU";
   public static final String MVS_SOCKET = "MVS_Socket";
   public static final String SP_SYSTEM = "SP_System";
   public static final String SP_HOST_NAME = "SP_Host_Name";
   public static final String SP_IP_ADDRESS = "SP_IP_Addr";
   public static final String NETVIEW_DOMAIN = "NV_Domain";
   public static final String MVS_PROCEDURE = "MVS_Proc";

   /**
    * Trace labels of the form class:method, each used only by the method it names.
    */
   private static final String RASformatBaseSlots = CLASS_NAME + ":" + "formatBaseSlots()";

   private static final String RASgetColumnName = CLASS_NAME + ":" + "getColumnName";

   private static final String RASgetColumnSize = CLASS_NAME + ":" + "getColumnSize";

   private static final String RASgetSortOrder = CLASS_NAME + ":" + "getSortOrder";

   //--------------------------------------------------------------------------------------------------------------

   private IhsIPSDSessDataStaticRec() //nasty trick so that only static methods are accessed
   {
   }

   //--------------------------------------------------------------------------------------------------------------
   private static IhsIPSDSessDataRec staticSessDataRec_ = new IhsIPSDSessDataRec(null, null, null, null, null, null, null, 0, null);

   //--------------------------------------------------------------------------------------------------------------

   private static final int SERVICE_POINT_DEFAULT_COLUMN_SIZE = 88;
   /**
    * Widths stored in each slot's IhsColumnValue and returned unchanged by getColumnSize; for
    * example getColumnSize(SP_HOST_NAME) gives 190, the widest, and getColumnSize(TYPE) gives 65,
    * the narrowest.
    */
   private static final int CLIENT_PORT_DEFAULT_COLUMN_SIZE = 70;
   private static final int CLIENT_ADDRESS_DEFAULT_COLUMN_SIZE = 105;
   private static final int TYPE_DEFAULT_COLUMN_SIZE = 65;
   private static final int STATUS_DEFAULT_COLUMN_SIZE = 73;
   private static final int SEND_DEFAULT_COLUMN_SIZE = 70;
   private static final int REC_DEFAULT_COLUMN_SIZE = 70;
   private static final int CONNECTION_ID_DEFAULT_COLUMN_SIZE = 92;
   private static final int LOGICAL_UNIT_SLU_DEFAULT_COLUMN_SIZE = 112;
   private static final int APPL_PLU_DEFAULT_COLUMN_SIZE = 80;
   private static final int MVS_SOCKET_DEFAULT_COLUMN_SIZE = 80;
   private static final int SP_SYSTEM_DEFAULT_COLUMN_SIZE = 80;
   private static final int SP_HOST_NAME_DEFAULT_COLUMN_SIZE = 190;
   private static final int SP_IP_ADDRESS_DEFAULT_COLUMN_SIZE = 90;
   private static final int NETVIEW_DOMAIN_DEFAULT_COLUMN_SIZE = 110;
   private static final int MVS_PROCEDURE_DEFAULT_COLUMN_SIZE = 110;

   //--------------------------------------------------------------------------------------------------------------
   static
   {
      // Static initializers run in textual order, so staticSessDataRec_ is already constructed
      // when this block adds slots to it. Headers are fetched from the bundle only once, here, and
      // stored in each slot, so getColumnName returns these same strings for the rest of the run.
      IhsTextBundle bundle = IhsIPSD.get();

      // ColumnHeader is the heading userd for column determined by constant used as slot hashtable key.
      // SortOrder is the key used to eventually sort a list of obj's on this column.
      // Might want to present column with specific default size (in pixels)

      staticSessDataRec_.addSlot(
         new IhsAttribute(
            SERVICE_POINT, 
            new IhsColumnValue(
               new IhsColumnStringAttrib(), 
               bundle.getText("CoreServicePointCol"), 
               new IhsSortOrder(IhsSortOrder.ASC),
               SERVICE_POINT_DEFAULT_COLUMN_SIZE)));

      // All 16 slots in this block use IhsColumnStringAttrib and IhsSortOrder.ASC; they differ
      // only in key, header text and width.
      staticSessDataRec_.addSlot(
         new IhsAttribute(
            CLIENT_PORT, 
            new IhsColumnValue(
               new IhsColumnStringAttrib(), 
               bundle.getText("CoreClientPortCol"), 
               new IhsSortOrder(IhsSortOrder.ASC),
               CLIENT_PORT_DEFAULT_COLUMN_SIZE)));

      staticSessDataRec_.addSlot(
         new IhsAttribute(
            CLIENT_ADDRESS, 
            new IhsColumnValue(
               new IhsColumnStringAttrib(),
               bundle.getText("CoreClientAddressCol"),
               new IhsSortOrder(IhsSortOrder.ASC),
               CLIENT_ADDRESS_DEFAULT_COLUMN_SIZE)));

      staticSessDataRec_.addSlot(
         new IhsAttribute(
            TYPE, 
            new IhsColumnValue(
               new IhsColumnStringAttrib(),
               bundle.getText("CoreTypeCol"),
               new IhsSortOrder(IhsSortOrder.ASC),
               TYPE_DEFAULT_COLUMN_SIZE)));

      staticSessDataRec_.addSlot(
         new IhsAttribute(
            STATUS, 
            new IhsColumnValue(
               new IhsColumnStringAttrib(), 
               bundle.getText("CoreStatusCol"), 
               new IhsSortOrder(IhsSortOrder.ASC),
               STATUS_DEFAULT_COLUMN_SIZE)));

      staticSessDataRec_.addSlot(
         new IhsAttribute(
            SEND, 
            new IhsColumnValue(
               new IhsColumnStringAttrib(),
               bundle.getText("CoreSendCol"),
               new IhsSortOrder(IhsSortOrder.ASC),
               SEND_DEFAULT_COLUMN_SIZE)));

      staticSessDataRec_.addSlot(
         new IhsAttribute(
            REC, 
            new IhsColumnValue(
               new IhsColumnStringAttrib(),
               bundle.getText("CoreRecCol"),
               new IhsSortOrder(IhsSortOrder.ASC),
               REC_DEFAULT_COLUMN_SIZE)));


      staticSessDataRec_.addSlot(
         new IhsAttribute(
            CONNECTION_ID, 
            new IhsColumnValue(
               new IhsColumnStringAttrib(),
               bundle.getText("CoreConnectionIdCol"),
               new IhsSortOrder(IhsSortOrder.ASC),
               CONNECTION_ID_DEFAULT_COLUMN_SIZE)));

      staticSessDataRec_.addSlot(
         new IhsAttribute(
            LOGICAL_UNIT_SLU, 
            new IhsColumnValue(
               new IhsColumnStringAttrib(),
               bundle.getText("CoreLogicalUnitSluCol"),
               new IhsSortOrder(IhsSortOrder.ASC),
               LOGICAL_UNIT_SLU_DEFAULT_COLUMN_SIZE)));

      staticSessDataRec_.addSlot(
         new IhsAttribute(
            APPL_PLU, 
            new IhsColumnValue(
               new IhsColumnStringAttrib(),
               bundle.getText("CoreApplPluCol"),
               new IhsSortOrder(IhsSortOrder.ASC),
               APPL_PLU_DEFAULT_COLUMN_SIZE)));


      staticSessDataRec_.addSlot(
         new IhsAttribute(
            MVS_SOCKET, 
            new IhsColumnValue(
               new IhsColumnStringAttrib(),
               bundle.getText("CoreMvsSocketCol"),
               new IhsSortOrder(IhsSortOrder.ASC),
               MVS_SOCKET_DEFAULT_COLUMN_SIZE)));


      staticSessDataRec_.addSlot(
         new IhsAttribute(
            SP_SYSTEM, 
            new IhsColumnValue(
               new IhsColumnStringAttrib(),
               bundle.getText("CoreSpSystemCol"),
               new IhsSortOrder(IhsSortOrder.ASC),
               SP_SYSTEM_DEFAULT_COLUMN_SIZE)));

      staticSessDataRec_.addSlot(
         new IhsAttribute(
            SP_HOST_NAME, 
            new IhsColumnValue(
               new IhsColumnStringAttrib(),
               bundle.getText("CoreSpHostNameCol"),
               new IhsSortOrder(IhsSortOrder.ASC),
               SP_HOST_NAME_DEFAULT_COLUMN_SIZE)));



      staticSessDataRec_.addSlot(
         new IhsAttribute(
            SP_IP_ADDRESS, 
            new IhsColumnValue(
               new IhsColumnStringAttrib(),
               bundle.getText("CoreSpIpAddressCol"),
               new IhsSortOrder(IhsSortOrder.ASC),
               SP_IP_ADDRESS_DEFAULT_COLUMN_SIZE)));

      staticSessDataRec_.addSlot(
         new IhsAttribute(
            NETVIEW_DOMAIN, 
            new IhsColumnValue(
               new IhsColumnStringAttrib(),
               bundle.getText("CoreNetViewDomainCol"),
               new IhsSortOrder(IhsSortOrder.ASC),
               NETVIEW_DOMAIN_DEFAULT_COLUMN_SIZE)));

      staticSessDataRec_.addSlot(
         new IhsAttribute(
            MVS_PROCEDURE, 
            new IhsColumnValue(
               new IhsColumnStringAttrib(),
               bundle.getText("CoreMvsProcedureCol"),
               new IhsSortOrder(IhsSortOrder.ASC),
               MVS_PROCEDURE_DEFAULT_COLUMN_SIZE)));

      // If we add a new field we need to add it to this enumeration

   }

   //--------------------------------------------------------------------------------------------------------------

   public static Enumeration formatBaseSlots()
   {
      // The trace flag is read before delegating. IhsIPSDSessDataSortFieldList walks this
      // enumeration both to list its fields and to build its sort-order table.
      boolean doTrace = (IhsRAS.traceOn(16, 256));
      if (doTrace)
         IhsRAS.methodEntryExit(RASformatBaseSlots);
      // The true argument is passed to the shared record's formatSlots on every call.
      return staticSessDataRec_.formatSlots(true);
   }

   public static String getColumnName(String key)
   {
      String columnHeader = null;
      IhsAttribute attrib = null;

      // The trace check comes first, but the key and result are logged only after the lookup
      // succeeds.
      boolean doTrace = (IhsRAS.traceOn(16, 256));

      attrib = getSlotValue(key);
      // Unlike getColumnSize and getSortOrder, this method checks the lookup with IhsAssert before
      // dereferencing it.
      IhsAssert.notNull(attrib);

      // Each slot was registered with an IhsColumnValue, so for a registered key this cast holds
      // and the header is the bundle text fetched at class load.
      columnHeader = ((IhsColumnValue)(attrib.getValue())).getColumnHeader();

      if (doTrace)
      {
         IhsRAS.methodEntryExit(RASgetColumnName, IhsRAS.toString(key), IhsRAS.toString(columnHeader));
      }
      return columnHeader;
   }

   //--------------------------------------------------------------------------------------------------------------
   public static int getColumnSize(String key)
   {
      IhsAttribute attrib;
      int columnSize = 0;
      boolean doTrace = (IhsRAS.traceOn(16, 256));

      attrib = getSlotValue(key);

      // Returns the pixel width fixed at registration; for example getColumnSize(CLIENT_PORT)
      // gives 70.
      columnSize = (((IhsColumnValue)(attrib.getValue())).getColumnSize());

      if (doTrace)
      {
         IhsRAS.methodEntryExit(RASgetColumnSize, IhsRAS.toString(key), String.valueOf(columnSize));
      }
      return columnSize;
   }
   //--------------------------------------------------------------------------------------------------------------
   public static IhsAttribute getSlotValue(String key)
   {
      // The one lookup path that all three column getters use; it returns the whole IhsAttribute,
      // whose getValue holds the IhsColumnValue.
      return staticSessDataRec_.getSlotValue(key);
   }

   //--------------------------------------------------------------------------------------------------------------
   public static IhsSortOrder getSortOrder(String key)
   {
      IhsSortOrder order = null;
      IhsAttribute attrib = null;

      boolean doTrace = (IhsRAS.traceOn(16, 256));

      attrib = getSlotValue(key);

      // Every slot was registered with IhsSortOrder.ASC, so any registered key yields an ascending
      // order here.
      order = ((IhsColumnValue)(attrib.getValue())).getSortOrder();

      if (doTrace)
      {
         IhsRAS.methodEntryExit(RASgetSortOrder, IhsRAS.toString(key), IhsRAS.toString(order));
      }

      return order;
   }

   //--------------------------------------------------------------------------------------------------------------

}
