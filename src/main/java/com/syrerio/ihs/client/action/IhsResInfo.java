package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.util.IhsNumericValue;
import com.syrerio.ihs.client.util.IhsStringValue;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsNumeric;

import java.io.IOException;
import java.util.Vector;

/**
 * Lightweight proxy object carrying resource information between the client
 * and the server.
 * 
 */
public class IhsResInfo extends IhsBaseInfo
{
    private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n" +
            "5697-GEM\n" +
            "(c)Example Corp 1997,2001\n" +
            "All rights reserved";

    /** Class name constant */
    private static final String CLASS_NAME = "IhsResInfo";

    /** Class constructor #1 static tracepoint ID */
    private static final String RASconstructor1 = CLASS_NAME + ":" + "IhsResInfo";

    /** Class method writeObject() #1 static tracepoint ID */
    private static final String RASwriteObject = CLASS_NAME + ":" + "writeObject()";

    /** Class method readObject() #1 static tracepoint ID */
    private static final String RASreadObject = CLASS_NAME + ":" + "readObject()";

    /** Class method valueOf() #1 static tracepoint ID */
    private static final String RASvalueOfID = CLASS_NAME + ":" + "valueOf(ID)";

    /** Class method valueOf() #2 static tracepoint ID */
    private static final String RASvalueOfRes = CLASS_NAME + ":" + "valueOf(AResource)";

    /** Class method listOf() #1 static tracepoint ID */
    private static final String RASlistOfID = CLASS_NAME + ":" + "listOf(ID)";

    /** Class method listOf() #2 static tracepoint ID */
    private static final String RASlistOfRes = CLASS_NAME + ":" + "listOf(resource)";

    /** Class method listOf() #3 static tracepoint ID */
    private static final String RASlistOfResList = CLASS_NAME + ":" + "listOf(resList)";

    public static final String KEY_COMMAND = "command";
    public static final String KEY_EXIT_NAME = "exitName";
    public static final String KEY_USER_DATA = "data";
    public static final String KEY_TYPE_NUMERIC = "type";
    public static final String KEY_SYSTEM_STATUS = "status";
    public static final String KEY_SYSTEM_STATUS_TS = "statusTimestamp";
    public static final String KEY_NAME = "name";
    public static final String KEY_TYPE = "typeName";
    public static final String KEY_DATA_SOURCE = "dataSource";
    public static final String KEY_COMMAND_INDICATOR = "commandIndicator";
    public static final String KEY_USER_STATUS = "userStatus";
    public static final String KEY_IBM_ID = "ibmId";
    /**
     * getIbmID reads this string key only when handled locally or in demo mode.
     */
    public static final String KEY_IBM_ID_CLIENT_ONLY = "ibmId@Client";
    public static final String KEY_RODM_ID = "rodmId";
    public static final String KEY_BUSINESS_SYSTEM = "businessSystem";
    public static final String KEY_HB_SOURCE = "hbSource";
    public static final String KEY_HB_SUB_SOURCE = "hbSubSource";
    public static final String KEY_HB_ORIGIN = "hbOrigin";
    public static final String KEY_HB_SUB_ORIGIN = "hbSubOrigin";
    public static final String KEY_HB_HOSTNAME = "hbHostname";
    public static final String KEY_DATA1 = "Data1";
    public static final String KEY_DATA2 = "Data2";
    public static final String KEY_DATA3 = "Data3";
    public static final String KEY_DATA4 = "Data4";
    public static final String KEY_HB_ES_MANAGED_NODE = "hbEsManagedNode";
    public static final String KEY_MANAGED_BY = "managedBy";
    public static final String KEY_USER_STATUS_MASK = "userStatusMask";
    public static final String KEY_USER_STATUS_VALUE = "userStatusValue";
    public static final String KEY_MONITOR_COUNT_INTERVAL = "monitorCountInterval";
    public static final String KEY_RES_REAL = "realResource";
    public static final String KEY_RES_AGG = "aggResource";
    public static final String KEY_EDIT_NAME = "isEditName";
    public static final String KEY_DISPLAY_NAME = "isDisplayName";
    public static final String KEY_SYSTEM = "systemKey";
    public static final String APPLICATION = "Applications";
    public static final String MIDDLEWARE = "Middleware";
    public static final String OPERATING_SYSTEM = "operatingSystem";
    public static final String KEY_CMD_RESPONSES = "cmdResponses";

    /**
     * IhsRODMQueryThread reads "numbOfCmdResponses", "cmdTimedOut" and "IhsiSendRC" as literal
     * strings rather than through these constants, so a change to any of these values must be made
     * there too.
     */
    public static final String KEY_NUMB_CMD_RESPONSES = "numbOfCmdResponses";

    public static final String KEY_CMD_TIMED_OUT = "cmdTimedOut";

    public static final String KEY_SERV_CMD_EXIT_RC = "IhsiSendRC";

    //////////////////////
    // Public methods //
    //////////////////////

    /**
     * Class constructor #1.
     */
    public IhsResInfo()
    {
        super();
        if (IhsRAS.traceOn(1, 16))
            IhsRAS.methodEntryExit(RASconstructor1, toString());
    } // End of IhsResInfo() constructor

    /**
     * Sets the given attribute only when a non-blank value is supplied;
     * otherwise any stored value is left untouched.
     * 
     * @return this object, for chaining
     */
    public final IhsResInfo conditionallySetString(String value, String key)
    {
        // Null, empty and whitespace-only values are skipped, so a blank never overwrites an
        // earlier value. Returning this lets valueOf chain the Data1 to Data4 calls.
        if (value != null && value.trim().length() != 0) set(key, new IhsStringValue(value));
        return this;
    } // eom - conditionallySetString()

    /**
     * Returns the IBM ID: the client-only string value when handled locally or
     * in demo mode, otherwise the numeric value as a string.
     * 
     * @return String representing the IBM ID.
     */
    public final String getIbmID()
    {
        // The ternary binds looser than ||, so local handling, demo mode or a resource without a
        // numeric ID (named resources, as IhsServer serves them) selects the client-only string
        // key. Otherwise the numeric ID is formatted, so 42 becomes "42".
        return (IhsClient.getEUClient().handleLocally()
                || IhsClient.getEUClient().inDemoMode()
                || getNumeric(IhsResInfo.KEY_IBM_ID) == DEFAULT_NUMERIC ? getString(KEY_IBM_ID_CLIENT_ONLY)
                : Integer.toString(getNumeric(IhsResInfo.KEY_IBM_ID)));

    } // eom - getIbmID()

    /** Returns resource associated with this resource information. */
    public static final IhsAResource getResource(IhsResInfo resInfo)
    {

        IhsAResource resource = null;

        // Find the resource by its ID: the client-only string ID in local or demo mode, else the
        // numeric ID (getIbmID).
        String id = resInfo.getIbmID();

        // An ID of -13 skips the view cache lookup and returns null. Otherwise the cache's result
        // for the ID is returned as it is.
        if (!id.equals("-13"))
            resource = IhsTopologyInterface.getTopologyInterface().getViewCache().getResource(id);

        return (resource);

    } // eom - getResource()

    /**
     * Get the resource type name from numeric bits that represent the type.
     * 
     * @return String that represents the resource type name
     */
    public static final String getResourceType(int numericType)
    {
        long bitmap_val = 0;
        String binary_val = null;
        long bin_val = 0;

        String type = "-?-";

        // A type of -13 returns "-?-"; any other value becomes its unsigned decimal string.
        if (numericType != -13)
        {
            if (IhsRAS.traceOn(1, 32))
            {
                System.out.println("\n ResInfo: The numeric type is : " + numericType);
            }

            bitmap_val = numericType;
            // For a negative int, Integer.toBinaryString gives the 32-bit two's complement digits,
            // and parsing them as a long reads them unsigned. Example: 5 gives "101" and then "5";
            // -1 gives thirty-two ones and then "4294967295".
            binary_val = Integer.toBinaryString((int) bitmap_val);

            //  convert the binary to actual long value
            try
            {
                bin_val = Long.parseLong(binary_val, 2);
                type = Long.toString(bin_val);

            }
            catch (Exception binex)
            {
                System.out.println(" ResInfo.getResourceType(), Exception is " + binex);
            }

        } // End if type is set... otherwise return "-?-"

        return (type);

    } // eom - getResourceType(numeric)

    /**
     * Return a string representation of the current numeric type.
     * 
     * @return String that represents the current numeric value
     */
    public static final String getResourceType(IhsResInfo resInfo)
    {
        return (getResourceType(resInfo.getNumeric(KEY_TYPE_NUMERIC)));
    }

    private final void ibmID(String value)
    {
        // The ID is always kept as a string under the client-only key; the numeric key is set only
        // when the ID parses as a number.
        setStringAndNumericValues(value, KEY_IBM_ID_CLIENT_ONLY, KEY_IBM_ID);
    } // eom - ibmID()

    /**
     * Returns a list holding a single IhsResInfo object made from the given
     * resource.
     * 
     * @param resource
     *                resource to convert
     * @return list of IhsResInfo objects
     */
    public static Vector listOf(IhsAResource resource)
    {
        boolean ras_trace_on = IhsRAS.traceOn(1, 256);
        long enter_tp = ras_trace_on ? IhsRAS.methodEntry(RASlistOfRes, IhsRAS.toString(resource)) : 0;

        //Construct the vector
        Vector vector = new Vector();
        // A null resource fails the assertion in valueOf rather than giving an empty list.
        vector.addElement(IhsResInfo.valueOf(resource));

        if (ras_trace_on)
            IhsRAS.methodExit(RASlistOfRes, enter_tp, vector.toString());

        return vector;
    }

    /**
     * Returns a list of IhsResInfo objects made from the objects specified in
     * the list
     * 
     * @param list
     * @return a list of IhsResInfo objects
     */
    public static Vector listOf(IhsResourceList list)
    {

        boolean ras_trace_on = IhsRAS.traceOn(1, 256);
        long enter_tp = ras_trace_on ? IhsRAS.methodEntry(RASlistOfResList, IhsRAS.toString(list)) : 0;
        Vector vector = new Vector();

        // Gives one entry per list element, in list order; an empty list gives an empty vector.
        for (int i = 0; i < list.size(); i++)
        {
            vector.addElement(IhsResInfo.valueOf(list.getAt(i)));
        }

        if (ras_trace_on)
            IhsRAS.methodExit(RASlistOfResList, enter_tp, vector.toString());

        return vector;
    }

    /**
     * Convert a string that contains a resource ID into a list of IHS
     * messaging (lightweight proxy) objects.
     * 
     * @return List maybe empty, never null, of IhsResInfo objects.
     * @param resourceId
     *                string containing one ID in it. Ignored if empty or null.
     */
    public static Vector listOf(String resourceId)
    {

        boolean ras_trace_on = IhsRAS.traceOn(1, 8);
        long enter_tp = ras_trace_on ? IhsRAS.methodEntry(RASlistOfID, IhsRAS.toString(resourceId)) : 0;

        // Null or blank IDs give an empty vector, never null, so valueOf's null assertion is not
        // reached from here.
        Vector valuesV = new Vector();

        // Checked all the necessary fields?
        if (resourceId != null && resourceId.trim().length() != 0)
        {

            // Construct and store the object
            IhsResInfo value = IhsResInfo.valueOf(resourceId);
            valuesV.addElement(value);
        }

        if (ras_trace_on)
            IhsRAS.methodExit(RASlistOfID, enter_tp, valuesV.toString());
        return (valuesV);

    } // eom - listOf()

    /**
     * Reads this object from the stream through the base class.
     * <p>
     * @throws IhsCouldNotDeserializeEx unable to rebuild object
     */
    public final void readObject(IhsObjInputStream ois) throws IhsCouldNotDeserializeEx, IOException
    {

        boolean ras_trace_on = IhsRAS.traceOn(1, 256);
        long enter_tp = ras_trace_on ? IhsRAS.methodEntry(RASreadObject, IhsRAS.toString(this)) : 0;

        // Only base class state is read. This class declares no instance fields, so it must stay
        // in step with writeObject, which also writes only through the base class.
        super.readObject(ois);

        if (ras_trace_on)
            IhsRAS.methodExit(RASreadObject, enter_tp);

    } // eom - readObject()

    /**
     * Stores the value under the string key and, when it parses as a number,
     * also under the numeric key.
     */
    private final void setStringAndNumericValues(String value, String stringKey, String numericKey)
    {
        set(stringKey, new IhsStringValue(value));
        // The string key is always set first. Example: "123" sets both keys, while "ABC" sets only
        // the string key and leaves any earlier value under numericKey as it was.
        try
        {
            set(numericKey, new IhsNumericValue(IhsNumeric.parse(value)));
        }
        catch (NumberFormatException ex)
        {
            if (IhsRAS.traceOn(1, 32)) System.out.println("'" + value + "' is not numeric...\n" + "Key '" + numericKey
                    + "' not set!");
        }

    } // eom - setStringAndNumericValues()

    /**
     * Returns my description string.
     */
    @Override
    public final String toString()
    {
        return (CLASS_NAME + "[" + super.toString() + "]");
    } // eom - toString()

    /**
     * Helper method to convert a AResource into an IhsResInfo object (the
     * proxy object used to travel to the server where the work is done).
     * 
     * @param aRes
     *                An AResource with data to chomp on
     * @return New instance of IhsResInfo.
     */
    public static IhsResInfo valueOf(IhsAResource aRes)
    {

        boolean ras_trace_on = IhsRAS.traceOn(1, 8);
        long enter_tp = ras_trace_on ? IhsRAS.methodEntry(RASvalueOfRes, IhsRAS.toString(aRes)) : 0;

        // Make sure we have a real object to work with
        IhsAssert.notNull(aRes, CLASS_NAME + ":valueOf(AResource): resource object wasn't specified...");

        // ibmID stores the string ID under the client-only key and, when it is numeric, under the
        // numeric key too. Data1 to Data4 and the RODM ID are stored only when non-blank, so an
        // absent key stands for a blank value.
        IhsResInfo self = new IhsResInfo(); // New instance of 'this' class

        // Set the resource information
        self.ibmID(aRes.getResourceId());
        self.set(KEY_NAME, new IhsStringValue(aRes.getName())); // Resource Name

        // Resource type name and resource type bitset value
        self.setStringAndNumericValues(aRes.getResourceTypeInstanceName(), KEY_TYPE, KEY_TYPE_NUMERIC);

        self.set(KEY_USER_STATUS, new IhsNumericValue((int) aRes.getUserStatus()));
        self.set(KEY_SYSTEM_STATUS, new IhsNumericValue(aRes.getBaseStatus()));

        // Store a parseable string version of the status time
        self.set(KEY_SYSTEM_STATUS_TS, new IhsStringValue(IhsDate.serverFormat(aRes.getSystemStatusDate())));

        // Conditionally set Data1 thru Data4 and the RODM ID, leaving blank values unset
        self.conditionallySetString(aRes.getData1(), KEY_DATA1).conditionallySetString(aRes.getData2(), KEY_DATA2).conditionallySetString(
                aRes.getData3(), KEY_DATA3).conditionallySetString(aRes.getData4(), KEY_DATA4)
                .conditionallySetString(aRes.getRodmId(), KEY_RODM_ID);

        if (ras_trace_on)
            IhsRAS.methodExit(RASvalueOfRes, enter_tp, self.toString());

        return (self);

    } // eom - valueOf(aRes)

    /**
     * Helper method to convert a resource ID into an IhsResInfo object
     * (the proxy object used to travel to the server where the work is done).
     * 
     * @param aResourceID
     *                String resource identifier to chomp on
     * @return IhsResInfo instance with the aResourceID field set.
     */
    public static final IhsResInfo valueOf(String aResourceID)
    {

        boolean ras_trace_on = IhsRAS.traceOn(1, 8);
        long enter_tp = ras_trace_on ? IhsRAS.methodEntry(RASvalueOfID, IhsRAS.toString(aResourceID)) : 0;

        IhsResInfo thisObj = null; // New instance of 'this' class

        // Make sure we have a real object ID to work with
        IhsAssert.notNull(aResourceID, CLASS_NAME + ":valueOf(ID): resource ID wasn't specified...");

        // See if there is view interface that can give us data to use
        IhsTopologyInterface topologyInterface = IhsTopologyInterface.getTopologyInterface();
        // On a cache hit, the data is taken from the view resource, including that resource's own
        // ID; the given ID is used only on a miss.
        IhsAResource aRes = topologyInterface.getViewCache().getResource(aResourceID);

        // If the 'aRes' isn't found then create one anyway
        // with the ID as the name.
        if (aRes != null) // If found a view resource then convert it
            thisObj = valueOf(aRes);
        else
            // otherwise we got yer basic proxy...
            thisObj = new IhsResInfo();

        // Set the minimum information for the lightweight proxy
        if (aRes == null)
        {
            // On a cache miss the ID doubles as the name, and the numeric ID key is set only when
            // the ID parses as a number. An empty string passes the null assertion and is stored
            // as it is.
            thisObj.ibmID(aResourceID);
            thisObj.set(KEY_NAME, new IhsStringValue(aResourceID));
            // Address => name for lack of one.
        }

        if (ras_trace_on)
            IhsRAS.methodExit(RASvalueOfID, enter_tp, thisObj.toString());

        return (thisObj);

    } // eom - valueOf(String)

    /**
     * Writes this object to the stream through the base class.
     * <p>
     */
    public final void writeObject(IhsObjOutputStream oos) throws IhsCouldNotSerializeEx, IOException
    {

        boolean ras_trace_on = IhsRAS.traceOn(1, 256);
        long enter_tp = ras_trace_on ? IhsRAS.methodEntry(RASwriteObject, IhsRAS.toString(this)) : 0;

        // Writes base class state only, matching readObject.
        super.writeObject(oos);

        if (ras_trace_on)
            IhsRAS.methodExit(RASwriteObject, enter_tp);

    } // eom - writeObject()

} // eoc - IhsResInfo
