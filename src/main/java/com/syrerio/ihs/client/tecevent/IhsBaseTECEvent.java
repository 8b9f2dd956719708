/*
 * Keeps one shared event record, built at class load, whose slots define the table columns every
 * event has, and answers column queries from it. The static block adds twenty-five slots. Each is
 * an IhsColumnValue carrying a column type (string, number, or the event-specific date, severity
 * and status types), a header from the IhsTEC bundle and a sort order; four slots also get an
 * explicit width. Lookups resolve names through getSlotValue against that record. getColumnName,
 * getColumnSize and getSortOrder are the exception: they answer the class slot directly. Slot-name
 * keys and status, severity and delimiter values are also defined.
 */
package com.syrerio.ihs.client.tecevent;

import com.syrerio.ihs.client.commondefs.IhsColumnNumberAttrib;
import com.syrerio.ihs.client.commondefs.IhsColumnStringAttrib;
import com.syrerio.ihs.client.commondefs.IhsColumnValue;
import com.syrerio.ihs.client.commondefs.IhsSortOrder;
import com.syrerio.ihs.client.nls.IhsTEC;
import com.syrerio.ihs.client.nls.IhsTextBundle;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsAttribute;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;

/**
 * The static event. This record is initialized with all the
 * attributes and default values that every event record
 * should have.
 */
public class IhsBaseTECEvent
{

    //
    // Instance and class variables
    //

    private static final String COPYRIGHT =
     "Licensed Materials-Property Acme Corp\n" +
     "5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";
    private static final String CLASS_NAME = "IhsBaseTECEvent";


    //
    // Attribute names for TEC event slots
    //
        public static final String CLASS = "class";
        /**
         * Like CLASS above, these are slot-name keys. The static block registers slots under them,
         * and callers pass them to getSlotValue, isBaseSlot and the column lookups.
         */
        public static final String SERVER_HANDLE = "server_handle";
        public static final String DATE_RECEPTION = "date_reception";
        public static final String EVENT_HANDLE = "event_handle";
        public static final String SOURCE = "source";
        public static final String SUB_SOURCE = "sub_source";
        public static final String ORIGIN = "origin";
        public static final String SUB_ORIGIN = "sub_origin";
        public static final String HOSTNAME = "hostname";
        public static final String ADAPTER_HOST = "adapter_host";
        public static final String STATUS = "status";
        public static final String ADMINISTRATOR = "administrator";
        public static final String ACL = "acl";
        public static final String SEVERITY = "severity";
        public static final String DATE = "date";
        public static final String DURATION = "duration";
        public static final String MSG = "msg";
        public static final String MSG_CATALOG = "msg_catalog";
        public static final String MSG_INDEX = "msg_index";
        public static final String NUM_ACTIONS = "num_actions";
        public static final String CREDIBILITY = "credibility";
        public static final String REPEAT_COUNT = "repeat_count";
        public static final String CAUSE_DATE_RECEPTION= "cause_date_reception";
        public static final String CAUSE_EVENT_HANDLE = "cause_event_handle";
        public static final String NGMF_SEVERITY = "ngmf_severity";
        public static final String NV6K_SEVERITY = "nv6k_severity";
        public static final String RESOURCE = "resource";

    // TEC event OPEN status value
    public static final String VALUE_STATUS_OPEN = "OPEN";
    // TEC event ACK status value
    public static final String VALUE_STATUS_ACK = "ACK";
    // TEC event CLOSED status value
    public static final String VALUE_STATUS_CLOSED = "CLOSED";

    // TEC severity values
    public static final String VALUE_SEVERITY_FATAL = "FATAL";
    public static final String VALUE_SEVERITY_CRITICAL = "CRITICAL";
    public static final String VALUE_SEVERITY_SEVERE = "SEVERE";
    public static final String VALUE_SEVERITY_MINOR = "MINOR";
    public static final String VALUE_SEVERITY_WARNING = "WARNING";
    public static final String VALUE_SEVERITY_HARMLESS = "HARMLESS";
    public static final String VALUE_SEVERITY_INFORMATIONAL = "INFORMATIONAL";
    public static final String VALUE_SEVERITY_NORMAL = "NORMAL";
    public static final String VALUE_SEVERITY_UNKNOWN = "UNKNOWN";

    // TEC string delimiter (single tick)
    public static final String TEC_STRING_DELIMITER = "'";
    // TEC empty string (two ticks)
    public static final String TEC_STRING_NULL = "''";

    //
    // RAS method names
    //

    private static final String RASformatBaseSlots =
     "IhsBaseTECEvent:formatBaseSlots()";

    //
    // Static Data
    //

    private static IhsTECEvent baseEvent_ = new IhsTECEvent("Base_TEC_Event");


    //
    // Default column size static values.
    //
    private static final int DATE_DEFAULT_COLUMN_SIZE = 150;
    /**
     * These widths apply only where a slot is added with an explicit size: DATE gets 150,
     * DATE_RECEPTION 120, MSG 250 and SEVERITY 120. Slots added without a width take whatever the
     * shorter IhsColumnValue constructor sets.
     */
    private static final int DATE_RECEPTION_DEFAULT_COLUMN_SIZE = 120;
    private static final int MSG_DEFAULT_COLUMN_SIZE = 250;
    private static final int SEVERITY_DEFAULT_COLUMN_SIZE = 120;
    private static final int NGMF_SEVERITY_DEFAULT_COLUMN_SIZE = 175;
    private static final int RESOURCE_DEFAULT_COLUMN_SIZE = 155;


    //
    // Static table attributes are used for the column headers.
    // These can be localized. Internal table attributes referenced
    // by the programmer are found in attribute names.
    //
    static  {
        // Static initializers run in textual order, so baseEvent_ is constructed before this block
        // fills it, and the block must stay below that declaration. All headers are fetched from
        // the bundle once, here.
        IhsTextBundle bundle = IhsTEC.get();

        // RESOURCE is added first. The remaining slots follow in alphabetical order of their
        // names, from ACL through SUB_SOURCE.
        baseEvent_.addSlot( new IhsAttribute( IhsBaseTECEvent.RESOURCE,
            new IhsColumnValue( new IhsColumnStringAttrib( ),
            bundle.getText("TEC_RESOURCE"),
            new IhsSortOrder( IhsSortOrder.ASC ) ) ) );

        baseEvent_.addSlot( new IhsAttribute( IhsBaseTECEvent.ACL,
            new IhsColumnValue( new IhsColumnStringAttrib( ),
            bundle.getText("TEC_ACL"),
            new IhsSortOrder( IhsSortOrder.ASC ) ) ) );

        baseEvent_.addSlot( new IhsAttribute( IhsBaseTECEvent.ADAPTER_HOST,
            new IhsColumnValue( new IhsColumnStringAttrib( ),
            bundle.getText("TEC_ADAPTER_HOST"),
            new IhsSortOrder( IhsSortOrder.ASC ) ) ) );

        baseEvent_.addSlot( new IhsAttribute( IhsBaseTECEvent.ADMINISTRATOR,
            new IhsColumnValue( new IhsColumnStringAttrib( ),
            bundle.getText("TEC_ADMINISTRATOR"),
            new IhsSortOrder( IhsSortOrder.ASC ) ) ) );

        // This is one of four slots sorted descending; the others are DATE, DATE_RECEPTION and
        // SEVERITY. Every other slot in the record sorts ascending.
        baseEvent_.addSlot( new IhsAttribute( IhsBaseTECEvent.CAUSE_DATE_RECEPTION,
            new IhsColumnValue( new IhsColumnNumberAttrib( ),
            bundle.getText("TEC_CAUSE_DATE_RECEPTION"),
            new IhsSortOrder( IhsSortOrder.DSC ) ) ) );

        baseEvent_.addSlot( new IhsAttribute( IhsBaseTECEvent.CAUSE_EVENT_HANDLE,
            new IhsColumnValue( new IhsColumnNumberAttrib( ),
            bundle.getText("TEC_CAUSE_EVENT_HANDLE"),
            new IhsSortOrder( IhsSortOrder.ASC ) ) ) );

        // CLASS is stored with a header from TEC_CLASS. However, getColumnName, getColumnSize and
        // getSortOrder answer for it without reading this slot.
        baseEvent_.addSlot( new IhsAttribute( IhsBaseTECEvent.CLASS,
            new IhsColumnValue( new IhsColumnStringAttrib( ),
            bundle.getText("TEC_CLASS"),
            new IhsSortOrder( IhsSortOrder.ASC ) ) ) );

        baseEvent_.addSlot( new IhsAttribute( IhsBaseTECEvent.CREDIBILITY,
            new IhsColumnValue( new IhsColumnNumberAttrib( ),
            bundle.getText("TEC_CREDIBILITY"),
            new IhsSortOrder( IhsSortOrder.ASC ) ) ) );

        // DATE uses the plain string column type, while DATE_RECEPTION below uses
        // IhsTECDateAttrib, so the two date slots are handled by different column types.
        baseEvent_.addSlot( new IhsAttribute( IhsBaseTECEvent.DATE,
            new IhsColumnValue( new IhsColumnStringAttrib( ),
            bundle.getText("TEC_DATE"),
            new IhsSortOrder( IhsSortOrder.DSC ),
            DATE_DEFAULT_COLUMN_SIZE ) ) );

        baseEvent_.addSlot( new IhsAttribute( IhsBaseTECEvent.DATE_RECEPTION,
            new IhsColumnValue( new IhsTECDateAttrib( ),
            bundle.getText("TEC_DATE_RECEPTION"),
            new IhsSortOrder( IhsSortOrder.DSC ),
            DATE_RECEPTION_DEFAULT_COLUMN_SIZE ) ) );

        baseEvent_.addSlot( new IhsAttribute( IhsBaseTECEvent.DURATION,
            new IhsColumnValue( new IhsColumnNumberAttrib( ),
            bundle.getText("TEC_DURATION"),
            new IhsSortOrder( IhsSortOrder.ASC ) ) ) );

        baseEvent_.addSlot( new IhsAttribute( IhsBaseTECEvent.EVENT_HANDLE,
            new IhsColumnValue( new IhsColumnNumberAttrib( ),
            bundle.getText("TEC_EVENT_HANDLE"),
            new IhsSortOrder( IhsSortOrder.ASC ) ) ) );

        baseEvent_.addSlot( new IhsAttribute( IhsBaseTECEvent.HOSTNAME,
            new IhsColumnValue( new IhsColumnStringAttrib( ),
            bundle.getText("TEC_HOSTNAME"),
            new IhsSortOrder( IhsSortOrder.ASC ) ) ) );

        baseEvent_.addSlot( new IhsAttribute( IhsBaseTECEvent.MSG,
            new IhsColumnValue( new IhsColumnStringAttrib( ),
            bundle.getText("TEC_MSG"),
            new IhsSortOrder( IhsSortOrder.ASC ),
            MSG_DEFAULT_COLUMN_SIZE ) ) );

        baseEvent_.addSlot( new IhsAttribute( IhsBaseTECEvent.MSG_CATALOG,
            new IhsColumnValue( new IhsColumnStringAttrib( ),
            bundle.getText("TEC_MSG_CATALOG"),
            new IhsSortOrder( IhsSortOrder.ASC ) ) ) );

        baseEvent_.addSlot( new IhsAttribute( IhsBaseTECEvent.MSG_INDEX,
            new IhsColumnValue( new IhsColumnNumberAttrib( ),
            bundle.getText("TEC_MSG_INDEX"),
            new IhsSortOrder( IhsSortOrder.ASC ) ) ) );

        baseEvent_.addSlot( new IhsAttribute( IhsBaseTECEvent.NUM_ACTIONS,
            new IhsColumnValue( new IhsColumnNumberAttrib( ),
            bundle.getText("TEC_NUM_ACTIONS"),
            new IhsSortOrder( IhsSortOrder.ASC ) ) ) );

        baseEvent_.addSlot( new IhsAttribute( IhsBaseTECEvent.ORIGIN,
            new IhsColumnValue( new IhsColumnStringAttrib( ),
            bundle.getText("TEC_ORIGIN"),
            new IhsSortOrder( IhsSortOrder.ASC ) ) ) );

        baseEvent_.addSlot( new IhsAttribute( IhsBaseTECEvent.REPEAT_COUNT,
            new IhsColumnValue( new IhsColumnNumberAttrib( ),
            bundle.getText("TEC_REPEAT_COUNT"),
            new IhsSortOrder( IhsSortOrder.ASC ) ) ) );

        baseEvent_.addSlot( new IhsAttribute( IhsBaseTECEvent.SERVER_HANDLE,
            new IhsColumnValue( new IhsColumnNumberAttrib( ),
            bundle.getText("TEC_SERVER_HANDLE"),
            new IhsSortOrder( IhsSortOrder.ASC ) ) ) );

        // Severity and status get their own attribute types instead of the string one. Severity
        // also sorts descending and has an explicit width of 120.
        baseEvent_.addSlot( new IhsAttribute( IhsBaseTECEvent.SEVERITY,
            new IhsColumnValue( new IhsTECSeverityAttrib( ),
            bundle.getText("TEC_SEVERITY"),
            new IhsSortOrder( IhsSortOrder.DSC ),
            SEVERITY_DEFAULT_COLUMN_SIZE ) ) );

        baseEvent_.addSlot( new IhsAttribute( IhsBaseTECEvent.SOURCE,
            new IhsColumnValue( new IhsColumnStringAttrib( ),
            bundle.getText("TEC_SOURCE"),
            new IhsSortOrder( IhsSortOrder.ASC ) ) ) );

        baseEvent_.addSlot( new IhsAttribute( IhsBaseTECEvent.STATUS,
            new IhsColumnValue( new IhsTECStatusAttrib( ),
            bundle.getText("TEC_STATUS"),
            new IhsSortOrder( IhsSortOrder.ASC ) ) ) );

        baseEvent_.addSlot( new IhsAttribute( IhsBaseTECEvent.SUB_ORIGIN,
            new IhsColumnValue( new IhsColumnStringAttrib( ),
            bundle.getText("TEC_SUB_ORIGIN"),
            new IhsSortOrder( IhsSortOrder.ASC ) ) ) );

        baseEvent_.addSlot( new IhsAttribute( IhsBaseTECEvent.SUB_SOURCE,
            new IhsColumnValue( new IhsColumnStringAttrib( ),
            bundle.getText("TEC_SUB_SOURCE"),
            new IhsSortOrder( IhsSortOrder.ASC ) ) ) );

    }

    /**
     * Prevent instantiation of this class.
     */
    private IhsBaseTECEvent( )
    {
        super();
    }

    /**
     * Returns the number of slots in the static event model.
     *
     * @return the number of slots in the base slot data.
     */
    public static int baseSlots()
    {
        // After the static block this count is twenty-five: one slot per addSlot call, since no
        // name is added twice.
        return( baseEvent_.slots() );
    }

    /**
     * Formats all of the base slots denoting those that are required.
     *
     * @return an enumeration of the slots.
     */
    public static Enumeration formatBaseSlots()
    {
        //
        // Trace args: method name
        //
        if( IhsRAS.traceOn( 16, 256 ) ) {
            // methodEntryExit records the call as a single trace event, and only when
            // IhsRAS.traceOn reports the given setting enabled.
            IhsRAS.methodEntryExit( RASformatBaseSlots );
        }

        // The enumeration reflects the shared record built in the static block; true is passed
        // straight through to formatSlots.
        return( baseEvent_.formatSlots( true ) );
    }

    /**
     * Returns the column name for the specified slot.
     *
     * @param aSlot   The slot.
     *
     * @return the column name for slot aSlot.
     */
    public static String getColumnName( String aSlot )
    {
        IhsAttribute value = null;
        String columnName = null;

        // aSlot must be non-null, since equals is called on it. The class slot skips the record
        // lookup and reads TEC_CLASS from a freshly fetched bundle. That is the same key its
        // stored slot header was built from.
        if( aSlot.equals( IhsBaseTECEvent.CLASS ) )
        {
            IhsTextBundle bundle = IhsTEC.get();
            columnName = bundle.getText("TEC_CLASS");
        }
        else
        {
            // Any other name goes through getSlotValue and the IhsAssert.notNull check before the
            // cast. Every stored slot value is an IhsColumnValue, so the cast holds for names
            // added in the static block.
            value = getSlotValue( aSlot );
            IhsAssert.notNull( value );
            columnName = ((IhsColumnValue)value.getValue()).getColumnHeader();
        }
        return( columnName );
    }

    /**
     * Returns the column size for the specified slot.
     *
     * @param aSlot   The slot.
     *
     * @return the column size
     */
    public static int getColumnSize( String aSlot )
    {
        int columnSize = 0;

        if( aSlot.equals( IhsBaseTECEvent.CLASS ) )
        {
            // For class the width is IhsColumnValue.DEFAULT_COLUMN_SIZE, whatever the stored slot
            // holds.
            columnSize = IhsColumnValue.DEFAULT_COLUMN_SIZE;
        }
        else
        {
            // There is no null check on this path, so aSlot must be a slot added in the static
            // block. Example: MSG returns 250 and DATE returns 150.
            columnSize = ((IhsColumnValue)getSlotValue( aSlot ).getValue()).getColumnSize();
        }
        return( columnSize );
    }

    /**
     * Returns the named slot from the static base event.
     *
     * @param aSlot     The name of the base slot.
     *
     * @return the base slot.
     */
    public static IhsAttribute getSlotValue( String aSlot )
    {
        return( baseEvent_.getSlotValue(aSlot) );
    }

    /**
     * Returns the preferred sort order for this slot.
     *
     * @param aSlot   The slot.
     *
     * @return the sort order for column aSlot.
     */
    public static IhsSortOrder getSortOrder( String aSlot )
    {
        IhsSortOrder sortOrder = null;

        if( aSlot.equals( IhsBaseTECEvent.CLASS ) )
        {
            // Class always sorts ascending, and a new IhsSortOrder object is built for it on each
            // call.
            sortOrder = new IhsSortOrder( IhsSortOrder.ASC );
        }
        else
        {
            // Example: SEVERITY yields the descending order it was added with, and HOSTNAME yields
            // ascending.
            sortOrder = ((IhsColumnValue)getSlotValue( aSlot ).getValue()).getSortOrder();
        }

        return( sortOrder );
    }

    /**
     * Returns true if the specified slot is part of the base static event.
     *
     * @param aSlot     The name of the base slot.
     *
     *
     * @return true if the slot is part of the base static event and false
     * if not.
     */
    public static boolean isBaseSlot( String aSlot )
    {
        // A slot counts as base exactly when the record returns a non-null value for its name.
        // This is the only method here that treats a missing slot as a normal answer instead of
        // dereferencing it.
        if( baseEvent_.getSlotValue(aSlot) != null )
        {
            return( true );
        }
        return( false );
    }

}
