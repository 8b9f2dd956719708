/*
 * Builds one shared, class-level session data record whose slots describe the columns of the
 * session data table, and answers column lookups against it. The static block fills that record
 * once, at class load, with nineteen slots. Each slot pairs an attribute name constant with an
 * IhsColumnValue holding a string column type, a localized header from the IhsSD text bundle, an
 * ascending sort order and a default width. formatBaseSlots returns the record's formatted slots.
 * getColumnName, getColumnSize and getSortOrder all go through getSlotValue and cast the slot's
 * value to IhsColumnValue. The class cannot be instantiated.
 */
package com.syrerio.ihs.client.sessdata;

import com.syrerio.ihs.client.commondefs.IhsColumnStringAttrib;
import com.syrerio.ihs.client.commondefs.IhsColumnValue;
import com.syrerio.ihs.client.commondefs.IhsSortOrder;
import com.syrerio.ihs.client.nls.IhsSD;
import com.syrerio.ihs.client.nls.IhsTextBundle;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsAttribute;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;

/**
 * The static Session Data record. This record is initialized with all the
 * Session Data attributes and default values that every Session Data Record
 * should have.
 */
public class IhsSDStaticSessDataRec
{

    //
    // Instance and class variables
    //

    private static final String  COPYRIGHT              =
                                                              "Licensed Materials-Property Acme Corp\n"
                                                                      + "5697-GEM\n(c)Acme Corp 1997,2001\n"
                                                                      + "All rights reserved";

    private static final String  CLASS_NAME             =
                                                              "IhsSDStaticSessDataRec";

    //
    // Attribute names for Session Data slots
    //
    public static final String  PRIMARY_NAME             = "Pri_Name";
    /**
     * Like PRIMARY_NAME above, these strings are the keys that the static block registers slots
     * under. Callers pass the same keys to getSlotValue, getColumnName, getColumnSize and
     * getSortOrder, so changing a value changes which slot a lookup finds.
     */
    public static final String  PRIMARY_TYPE             = "Pri_Type";
    public static final String  PRIMARY_DOMAIN           = "Pri_Domain";
    public static final String  SECONDARY_NAME           = "Sec_Name";
    public static final String  SECONDARY_TYPE           = "Sec_Type";
    public static final String  SECONDARY_DOMAIN         = "Sec_Domain";
    public static final String  START_DATE               = "Start_Date";
    public static final String  START_TIME               = "Start_Time";
    public static final String  END_DATE                 = "End_Date";
    public static final String  END_TIME                 = "End_Time";
    public static final String  SENSE_CODE               = "Sense_Code";
    public static final String  REASON_CODE              = "Reason_Code";
    public static final String  PRIMARY_TAKE_GIVE        = "Pri_Take_Give";
    public static final String  SECONDARY_TAKE_GIVE      = "Sec_Take_Give";
    public static final String  DLUS_DLUR               = "DLUS_DLUR";
    public static final String  EP_CHG                  = "Ep_Chg";
    public static final String  APPL_LU_RECOVERY        =
                                                              "Appl_Lu_Recovery";
    public static final String  XRF                     = "XRF";
    public static final String  PCID                    = "PCID";

    //
    // RAS method names
    //

    private static final String  RASformatBaseSlots     =
                                                              "IhsSDStaticSessDataRec:formatBaseSlots()";

    //
    // Static Data
    //

    private static IhsSDSessionDataRecord
                               staticSessDataRec_     =
                                                              new IhsSDSessionDataRecord(
                                                                      null,
                                                                      null);

    /***************************************************************************
     * Default sizes of the table columns.
     **************************************************************************/
    private static final int NAME_DEFAULT_COLUMN_SIZE      = 170;
    /**
     * Related columns share a width: both name columns use NAME_DEFAULT_COLUMN_SIZE (170), both
     * type columns use 42, both domain columns use 54, and the start and end date and time columns
     * all use DATE_DEFAULT_COLUMN_SIZE (84).
     */
    private static final int TYPE_DEFAULT_COLUMN_SIZE      = 42;
    private static final int DOMAIN_DEFAULT_COLUMN_SIZE    = 54;
    private static final int DATE_DEFAULT_COLUMN_SIZE      = 84;
    /**
     * Sense code columns are 80 wide and reason code columns 54, so getColumnSize returns
     * different widths for these two code slots.
     */
    private static final int SENSE_DEFAULT_COLUMN_SIZE     = 80;
    private static final int REASON_DEFAULT_COLUMN_SIZE    = 54;
    private static final int DLUR_DLUS_DEFAULT_COLUMN_SIZE = 80;
    private static final int EP_CHG_DEFAULT_COLUMN_SIZE    = 55;
    private static final int APPL_LU_RECOVERY_DEFAULT_COLUMN_SIZE = 110;
    /**
     * The two take/give columns are not sized alike: the primary one is 120 wide and the secondary
     * one is 135.
     */
    private static final int PRI_TAKE_GIVE_DEFAULT_COLUMN_SIZE    = 120;
    private static final int SEC_TAKE_GIVE_DEFAULT_COLUMN_SIZE    = 135;
    private static final int XRF_DEFAULT_COLUMN_SIZE   = 62;
    /**
     * At 300, PCID has the widest default of any column in this record.
     */
    private static final int PCID_DEFAULT_COLUMN_SIZE  = 300;

    /***************************************************************************
     ***************************************************************************
     ***************************************************************************
     * Static table attributes are used for the column header name presented in
     * the table interface. These can be localized. Internal table
     * attributes referenced by the programmer are found in attribute names.
     **************************************************************************/

    static
    {

        // Static initializers run in textual order, so staticSessDataRec_ is already constructed
        // when this block adds slots to it, and the block must stay below that field's
        // declaration. Every header is read from the bundle once, here, so later lookups return
        // the text that was fetched at class load.
        IhsTextBundle sdText = IhsSD.get();

        //
        // Primary Name Column
        //
        staticSessDataRec_.addSlot(new IhsAttribute(PRIMARY_NAME,
                new IhsColumnValue(new IhsColumnStringAttrib(),
                        sdText.getText("PrimaryNameCol"),
                        new IhsSortOrder(IhsSortOrder.ASC),
                        NAME_DEFAULT_COLUMN_SIZE)));
        //
        // Primary Type Column
        //
        staticSessDataRec_.addSlot(new IhsAttribute(PRIMARY_TYPE,
                new IhsColumnValue(new IhsColumnStringAttrib(),
                        sdText.getText("PrimaryTypeCol"),
                        new IhsSortOrder(IhsSortOrder.ASC),
                        TYPE_DEFAULT_COLUMN_SIZE)));

        //
        // Primary Domain Column
        //
        staticSessDataRec_.addSlot(new IhsAttribute(PRIMARY_DOMAIN,
                new IhsColumnValue(new IhsColumnStringAttrib(),
                        sdText.getText("PrimaryDomainCol"),
                        new IhsSortOrder(IhsSortOrder.ASC),
                        DOMAIN_DEFAULT_COLUMN_SIZE)));
        //
        // Secondary Name Column
        //
        staticSessDataRec_.addSlot(new IhsAttribute(SECONDARY_NAME,
                new IhsColumnValue(new IhsColumnStringAttrib(),
                        sdText.getText("SecondaryNameCol"),
                        new IhsSortOrder(IhsSortOrder.ASC),
                        NAME_DEFAULT_COLUMN_SIZE)));
        //
        // Secondary Type Column
        //
        staticSessDataRec_.addSlot(new IhsAttribute(SECONDARY_TYPE,
                new IhsColumnValue(new IhsColumnStringAttrib(),
                        sdText.getText("SecondaryTypeCol"),
                        new IhsSortOrder(IhsSortOrder.ASC),
                        TYPE_DEFAULT_COLUMN_SIZE)));
        //
        // Secondary Domain Column
        //
        staticSessDataRec_.addSlot(new IhsAttribute(SECONDARY_DOMAIN,
                new IhsColumnValue(new IhsColumnStringAttrib(),
                        sdText.getText("SecondaryDomainCol"),
                        new IhsSortOrder(IhsSortOrder.ASC),
                        DOMAIN_DEFAULT_COLUMN_SIZE)));
        //
        // Start Date Column
        //
        staticSessDataRec_.addSlot(new IhsAttribute(START_DATE,
                new IhsColumnValue(new IhsColumnStringAttrib(),
                        sdText.getText("StartDateCol"),
                        new IhsSortOrder(IhsSortOrder.ASC),
                        DATE_DEFAULT_COLUMN_SIZE)));
        //
        // Start Time Column
        //
        staticSessDataRec_.addSlot(new IhsAttribute(START_TIME,
                new IhsColumnValue(new IhsColumnStringAttrib(),
                        sdText.getText("StartTimeCol"),
                        new IhsSortOrder(IhsSortOrder.ASC),
                        DATE_DEFAULT_COLUMN_SIZE)));

        //
        // End Date Column
        //
        staticSessDataRec_.addSlot(new IhsAttribute(END_DATE,
                new IhsColumnValue(new IhsColumnStringAttrib(),
                        sdText.getText("EndDateCol"),
                        new IhsSortOrder(IhsSortOrder.ASC),
                        DATE_DEFAULT_COLUMN_SIZE)));
        //
        // End Time Column
        //
        staticSessDataRec_.addSlot(new IhsAttribute(END_TIME,
                new IhsColumnValue(new IhsColumnStringAttrib(),
                        sdText.getText("EndTimeCol"),
                        new IhsSortOrder(IhsSortOrder.ASC),
                        DATE_DEFAULT_COLUMN_SIZE)));

        //
        // Sense Code Column
        //
        staticSessDataRec_.addSlot(new IhsAttribute(SENSE_CODE,
                new IhsColumnValue(new IhsColumnStringAttrib(),
                        sdText.getText("SenseCodeCol"),
                        new IhsSortOrder(IhsSortOrder.ASC),
                        SENSE_DEFAULT_COLUMN_SIZE)));

        //
        // Reason Code Column
        //
        staticSessDataRec_.addSlot(new IhsAttribute(REASON_CODE,
                new IhsColumnValue(new IhsColumnStringAttrib(),
                        sdText.getText("ReasonCodeCol"),
                        new IhsSortOrder(IhsSortOrder.ASC),
                        REASON_DEFAULT_COLUMN_SIZE)));

        //
        // Primary Take Give Column
        //
        staticSessDataRec_.addSlot(new IhsAttribute(PRIMARY_TAKE_GIVE,
                new IhsColumnValue(new IhsColumnStringAttrib(),
                        sdText.getText("PrimaryTakeGiveCol"),
                        new IhsSortOrder(IhsSortOrder.ASC),
                        PRI_TAKE_GIVE_DEFAULT_COLUMN_SIZE)));

        //
        // Secondary Take Give Column
        //
        staticSessDataRec_.addSlot(new IhsAttribute(SECONDARY_TAKE_GIVE,
                new IhsColumnValue(new IhsColumnStringAttrib(),
                        sdText.getText("SecondaryTakeGiveCol"),
                        new IhsSortOrder(IhsSortOrder.ASC),
                        SEC_TAKE_GIVE_DEFAULT_COLUMN_SIZE)));

        //
        // DLUS DLUR Column
        //
        staticSessDataRec_.addSlot(new IhsAttribute(DLUS_DLUR,
                new IhsColumnValue(new IhsColumnStringAttrib(),
                        sdText.getText("DlusDlurCol"),
                        new IhsSortOrder(IhsSortOrder.ASC),
                        DLUR_DLUS_DEFAULT_COLUMN_SIZE)));

        //
        // EP Chg Column
        //
        staticSessDataRec_.addSlot(new IhsAttribute(EP_CHG,
                new IhsColumnValue(new IhsColumnStringAttrib(),
                        sdText.getText("EpChgCol"),
                        new IhsSortOrder(IhsSortOrder.ASC),
                        EP_CHG_DEFAULT_COLUMN_SIZE)));

        //
        // Appl Lu Recovery Column
        //
        staticSessDataRec_.addSlot(new IhsAttribute(APPL_LU_RECOVERY,
                new IhsColumnValue(new IhsColumnStringAttrib(),
                        sdText.getText("ApplLuRecoveryCol"),
                        new IhsSortOrder(IhsSortOrder.ASC),
                        APPL_LU_RECOVERY_DEFAULT_COLUMN_SIZE)));

        //
        // XRF Column
        //
        staticSessDataRec_.addSlot(new IhsAttribute(XRF,
                new IhsColumnValue(new IhsColumnStringAttrib(),
                        sdText.getText("XrfCol"),
                        new IhsSortOrder(IhsSortOrder.ASC),
                        XRF_DEFAULT_COLUMN_SIZE)));

        //
        // PCID Column
        //
        staticSessDataRec_.addSlot(new IhsAttribute(PCID,
                new IhsColumnValue(new IhsColumnStringAttrib(),
                        sdText.getText("PcidCol"),
                        new IhsSortOrder(IhsSortOrder.ASC),
                        PCID_DEFAULT_COLUMN_SIZE)));
    }

    /***************************************************************************
     * Prevent instantiation of this class.
     **************************************************************************/
    private IhsSDStaticSessDataRec()
    {

        super();

    } /* IhsSDStaticSessDataRec( ) */

    /***************************************************************************
     * Returns an enumeration of the base slots in the static session data
     * record.
     * 
     * @return an enumeration of the slots.
     **************************************************************************/
    public static Enumeration formatBaseSlots()
    {

        //
        // Trace args: method name
        //
        if (IhsRAS.traceOn(16, 256))
        {
            // methodEntryExit records the call as a single trace event, so no matching exit call
            // is needed before the return. Nothing is traced unless IhsRAS.traceOn reports the
            // given setting enabled.
            IhsRAS.methodEntryExit(RASformatBaseSlots);
        }

        // The enumeration is taken from the single shared record. Every caller therefore sees the
        // nineteen slots built in the static block, and true is passed straight through to
        // formatSlots.
        return (staticSessDataRec_.formatSlots(true));

    }

    /***************************************************************************
     * Returns the column name for the specified slot.
     * 
     * @param aSlot
     *                The slot
     * 
     * @return the column name for slot aSlot
     **************************************************************************/
    public static String getColumnName(String aSlot)
    {

        IhsAttribute attrValue = null;

        // The slot is resolved through getSlotValue, so this method uses the same name lookup as
        // the size and sort-order methods.
        attrValue = getSlotValue(aSlot);

        // getColumnName is the only lookup in this class that checks the slot with
        // IhsAssert.notNull before dereferencing it.
        IhsAssert.notNull(attrValue);

        // The cast holds for every slot the static block adds, because each slot wraps an
        // IhsColumnValue.
        IhsColumnValue value = (IhsColumnValue) attrValue.getValue();
        // Example: for PRIMARY_NAME this returns the text that was stored under the bundle key
        // PrimaryNameCol during class initialization.
        return (value.getColumnHeader());

    }

    /***************************************************************************
     * Returns the column size for the specified slot.
     * 
     * @param aSlot
     *                The slot
     * 
     * @return The column size
     **************************************************************************/
    public static int getColumnSize(String aSlot)
    {

        int size = 0;

        // aSlot must name a slot added in the static block, because the result of getSlotValue is
        // dereferenced here without a check. Example: START_TIME yields DATE_DEFAULT_COLUMN_SIZE,
        // which is 84, and PCID yields 300.
        size = (((IhsColumnValue) getSlotValue(aSlot).getValue())
                .getColumnSize());

        return (size);

    }

    /***************************************************************************
     * Returns the named slot from the static session data record.
     * 
     * @param aSlot
     *                The name of the base slot
     * 
     * @return the base slot
     **************************************************************************/
    public static IhsAttribute getSlotValue(String aSlot)
    {
        // Every public lookup in this class goes through this method, so it is the single place
        // where slot names are resolved against the shared record.
        return (staticSessDataRec_.getSlotValue(aSlot));

    }

    /***************************************************************************
     * Returns the preferred sort order for this slot.
     * 
     * @param aSlot
     *                The slot
     * 
     * @return the sort order for column aSlot
     **************************************************************************/
    public static IhsSortOrder getSortOrder(String aSlot)
    {

        IhsSortOrder sortOrder = null;

        // Every slot in this record was built with IhsSortOrder.ASC, so for any name added in the
        // static block the order returned is ascending. As in getColumnSize, aSlot must name an
        // existing slot, because the lookup result is dereferenced without a check.
        sortOrder = ((IhsColumnValue) getSlotValue(aSlot).getValue())
                .getSortOrder();

        return (sortOrder);

    }

}
