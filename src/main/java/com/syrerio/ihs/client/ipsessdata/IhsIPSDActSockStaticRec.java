/*
 * Holds one shared, class-level description of the five Active Sockets table columns and answers
 * lookups on it by column key. The static initializer fills a single IhsIPSDActSockRec with one
 * slot per column, and each slot pairs a key with an IhsColumnValue carrying a string attribute, a
 * header text from the IhsIPSD bundle, ascending sort order and a default width. The getters find
 * a slot through getSlotValue and read one part of its IhsColumnValue, while formatBaseSlots hands
 * back the record's own formatted slots.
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

/**
 * Only static members are used, and the private constructor keeps callers from making instances,
 * so every caller shares the same column definitions.
 */
public class IhsIPSDActSockStaticRec
{
    private static final String COPYRIGHT = "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";

    /**
     * Prefixes each trace label below, so trace output reads as class name, a colon, then the
     * method.
     */
    private static final String CLASS_NAME = "IhsIPSDActSockStaticRec";

    /**
     * Slot keys: the colName passed to each getter must be one of these five strings, since the
     * slots are stored under exactly these names.
     */
    public final static String USER_ID           = "User_ID";
    public final static String CONNECTION_ID     = "Conn_ID";
    public final static String LOCAL_SOCKET      = "Local_Sock";
    public final static String FOREIGN_SOCKET    = "Foreign_Sock";
    public final static String STATE             = "State";

    private static final String   RASformatBaseSlots       = CLASS_NAME + ":" + "formatBaseSlots()";
    private static final String   RASgetColumnName         = CLASS_NAME + ":" + "getColumnName";
    private static final String   RASgetColumnSize         = CLASS_NAME + ":" + "getColumnSize";
    private static final String   RASgetSortOrder          = CLASS_NAME + ":" + "getSortOrder";


    // Storage for records
    private static IhsIPSDActSockRec  	staticActSockRec_ = new IhsIPSDActSockRec( null, 0, null );

    /**
     * Default widths handed to each column's IhsColumnValue; together the five columns start out
     * 88 + 92 + 130 + 130 + 73 = 513 wide.
     */
    private static final int USER_ID_DEFAULT_COLUMN_SIZE          = 88;
    private static final int CONNECTION_ID_DEFAULT_COLUMN_SIZE    = 92;
    private static final int LOCAL_SOCKET_NAME_DEFAULT_COLUMN_SIZE    = 130;
    private static final int FOREIGN_SOCKET_DEFAULT_COLUMN_SIZE   = 130;
    private static final int STATE_DEFAULT_COLUMN_SIZE            = 73;

   /**
    * Instances of the class should not be created.
    */
    private IhsIPSDActSockStaticRec()
    {
    }


   // ------------------------------------------------------------------------
   // Creation of static representation.
   // ------------------------------------------------------------------------

   static
   {
        // Produce slots for user id column.
        IhsTextBundle bundle = IhsIPSD.get();

        // Slots are added in the order user id, connection id, local socket, foreign socket,
        // state; each header is looked up in the bundle once, when the class loads.
        staticActSockRec_.addSlot( new IhsAttribute( USER_ID,
                                       new IhsColumnValue( new IhsColumnStringAttrib(),
                                                              bundle.getText("ActSockUserIdCol"),
                                                              new IhsSortOrder( IhsSortOrder.ASC ),
                                                              USER_ID_DEFAULT_COLUMN_SIZE) ) );


        // Same shape as the user id slot, differing only in key, header text and width.
        staticActSockRec_.addSlot( new IhsAttribute( CONNECTION_ID,
                                       new IhsColumnValue( new IhsColumnStringAttrib(),
                                                              bundle.getText("ActSockConnectionIdCol"),
                                                              new IhsSortOrder( IhsSortOrder.ASC ),
                                                              CONNECTION_ID_DEFAULT_COLUMN_SIZE) ) ) ;


        // The local and foreign socket columns share the widest default width, 130.
        staticActSockRec_.addSlot( new IhsAttribute( LOCAL_SOCKET,
                                       new IhsColumnValue( new IhsColumnStringAttrib(),
                                                              bundle.getText("ActSockLocalSocketCol"),
                                                              new IhsSortOrder( IhsSortOrder.ASC ),
                                                              LOCAL_SOCKET_NAME_DEFAULT_COLUMN_SIZE) ) ) ;

        staticActSockRec_.addSlot( new IhsAttribute( FOREIGN_SOCKET,
                                       new IhsColumnValue( new IhsColumnStringAttrib(),
                                                              bundle.getText("ActSockForeignSocketCol"),
                                                              new IhsSortOrder( IhsSortOrder.ASC ),
                                                              FOREIGN_SOCKET_DEFAULT_COLUMN_SIZE) ) ) ;

        // Last slot; every column, this one included, starts out sorted ascending.
        staticActSockRec_.addSlot( new IhsAttribute( STATE,
                                       new IhsColumnValue( new IhsColumnStringAttrib(),
                                                              bundle.getText("ActSockStateCol"),
                                                              new IhsSortOrder( IhsSortOrder.ASC ),
                                                              STATE_DEFAULT_COLUMN_SIZE) ) ) ;


    }


    // ------------------------------------------------------------------------
    // Public methods.
    // ------------------------------------------------------------------------

    public static Enumeration formatBaseSlots()
    {
        // Tracing is a single entry/exit record, made only when trace level 16/256 is on.
        if( IhsRAS.traceOn( 16, 256 ) )
            IhsRAS.methodEntryExit  (RASformatBaseSlots);

                // Return the formatted base attributes.
            return staticActSockRec_.formatSlots( true );
   }


    /**
     * Return the column header for the given column.
     */
    public static String getColumnName(String colName)
    {
        // Looks the slot up by key; the assert stops a key that none of the five slots holds
        // before the cast below is reached.
        IhsAttribute slot = getSlotValue( colName );
        IhsAssert.notNull( slot );

        // The cast holds for every key defined here, because each slot built in the static block
        // carries an IhsColumnValue.
        String header = ((IhsColumnValue) slot.getValue()).getColumnHeader();

        if( IhsRAS.traceOn( 16, 256 ) )
            IhsRAS.methodEntryExit  (RASgetColumnName, IhsRAS.toString(colName), IhsRAS.toString(header));

        return header;
    }


    /**
     * Return the default size of the given column.
     */
    public static int getColumnSize(String colName)
    {
        // Reads the width straight from the slot, so colName is expected to be one of the five
        // keys; for USER_ID the result is 88.
        int size = ((IhsColumnValue) getSlotValue( colName ).getValue()).getColumnSize();

        if( IhsRAS.traceOn( 16, 256 ) )
            IhsRAS.methodEntryExit  (RASgetColumnSize, IhsRAS.toString(colName), String.valueOf(size));

        return size;
    }


    /**
     * Return the slot for the given column.
     */
    public static IhsAttribute getSlotValue(String colName)
    {
        // Single lookup point that the getters share; it returns what the shared record stores
        // under colName.
        return staticActSockRec_.getSlotValue( colName );
    }


    /**
     * Return the sort order of the given column.
     */
    public static IhsSortOrder getSortOrder(String colName)
    {
        // Returns the IhsSortOrder held in the slot, which is ascending for all five columns as
        // built here.
        IhsSortOrder order = ((IhsColumnValue) getSlotValue( colName ).getValue()).getSortOrder();

        if( IhsRAS.traceOn( 16, 256 ) )
            IhsRAS.methodEntryExit  (RASgetSortOrder, IhsRAS.toString(colName), IhsRAS.toString(order));

        return order;
    }

    }
