/*
 * Maps model items onto SNMP objects for one table or group: item metadata in metadataPool turns
 * into GET, GETNEXT and SET varbinds, and InstrumentationMapper objects turn the returned values
 * back into item values. Items that cannot be read or written get shared special values such as
 * NotSupported, BadValue, ReadOnly or Timeout instead of a mapped value. Rows are created,
 * deleted, walked and decoded through a trusted column whose OID suffix is the row index. Status
 * monitoring keeps pollers in the monitors table under MonitorKey; their samples return through
 * packageResults and packageTableResults and are posted as HandleRequest objects on the static
 * dispatch queue. Row changes noticed while walking are confirmed later through TimerService,
 * which calls wakeUp.
 */
package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.CompoundStatus;
import ibm.nways.jdm.StatusImpl;
import ibm.nways.jdm.common.Counter;
import ibm.nways.jdm.common.Counter64;
import ibm.nways.jdm.common.DispatchQueue;
import ibm.nways.jdm.common.FixedLengthOctetString;
import ibm.nways.jdm.common.Gauge;
import ibm.nways.jdm.common.IPAddress;
import ibm.nways.jdm.common.InstrumentationMapper;
import ibm.nways.jdm.common.ModelInfo;
import ibm.nways.jdm.common.NotSupported;
import ibm.nways.jdm.common.Null;
import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.common.OctetString;
import ibm.nways.jdm.common.Queue;
import ibm.nways.jdm.common.ReadOnly;
import ibm.nways.jdm.common.SingleInstanceFactory;
import ibm.nways.jdm.common.SpecialValue;
import ibm.nways.jdm.common.TimeTicks;
import ibm.nways.jdm.common.Timeout;
import ibm.nways.jdm.common.TimerService;
import ibm.nways.jdm.common.Wakeable;
import ibm.nways.jdm.snmp.AbstractSnmpPoller;
import ibm.nways.jdm.snmp.PollingAction;
import ibm.nways.jdm.snmp.PollingFilter;
import ibm.nways.jdm.snmp.PollingIntervalAction;
import ibm.nways.jdm.snmp.PollingPreFilter;
import ibm.nways.jdm.snmp.PseudoPoller;
import ibm.nways.jdm.snmp.ShortcutPoller;
import ibm.nways.jdm.snmp.SnmpMetaPDU;
import ibm.nways.jdm.snmp.SnmpPDU;
import ibm.nways.jdm.snmp.SnmpPoller;
import ibm.nways.jdm.snmp.SnmpSession;
import ibm.nways.jdm.snmp.SnmpVarBind;
import ibm.nways.jdm.snmp.TableHandler;
import ibm.nways.jdm.snmp.TablePoller;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Implements TableHandler and Wakeable so the table pollers created in startTableMonitor can call
 * back with row results and TimerService can call wakeUp with a scheduled row confirmation.
 */
public class SnmpInstrumentation extends Instrumentation
                                 implements TableHandler, Wakeable {
    /**
     * Results of evaluate2: TRUE when the item's condition passed, FALSE when it failed, TIMEDOUT
     * when no usable response came back and the condition was never run.
     */
    public static final int EVALUATE_FALSE = 0;
    public static final int EVALUATE_TRUE = 1;
    public static final int EVALUATE_TIMEDOUT = 2;
    /**
     * Static, so every instance posts its HandleRequest and RemoveDepRequest objects onto this one
     * queue.
     */
    protected static DispatchQueue dispatchQueue = new DispatchQueue();

    /** An item asked for without a value: ModelInfo.add(id) leaves it null; a Null value counts too. */
    private static boolean unset(Object value) {
        // get() only requests items that are unset, so an item that already holds any other value,
        // including a special value such as Timeout, is left as it is.
        return value == null || value instanceof Null;
    }
    /**
     * Static lock for startMonitor, so two concurrent calls for the same key cannot both find it
     * missing from monitors and each register a poller.
     */
    private static Object startMonitorLock = new Object();

    /**
     * Reconciles a table status with a new row count. Dropping to zero releases the table monitor
     * once per watcher and detaches every dependent; growing starts status for rows numRowsBefore
     * to numRows-1 that pass every StatusRule; shrinking stops status for rows numRows to
     * numRowsBefore-1, and the poller's row limit is then reset. Starting from zero clears the
     * status rules and restarts the status table before rows are added.
     */
    public void adjustNumberOfStatusRows(LocalTableStatus status,
                                         LocalModel model,
                                         int numRowsBefore,
                                         int numRows) {
        Vector rows, dependents;
        LocalModel row;
        StatusImpl dep;
        AbstractSnmpPoller poller;
        // Null when no monitor in the monitors table belongs to this exact model.
        MonitorKey key = findStatusMonitor(model);

        // With rows before but no monitor there is nothing to adjust; the branch taken from zero
        // rows does not use the key or poller, so it still runs when no monitor exists.
        if (numRowsBefore > 0 && key == null) return;
 
        rows = status.getRules();

        // Stays one when the remote watcher count cannot be read, so at least one release of the
        // table monitor is made.
        int numWatchers = 1;
        try {
            numWatchers = status.getRemoteStatusObj().countWatchers();
        }
        catch (RemoteException e) {
            // keep the default of one watcher
        }

        if (numRowsBefore != 0) {
            // Fetched only to reset its row limit after rows are added or removed.
            poller = (AbstractSnmpPoller)monitors.get(key);
            if (numRows == 0) { 
                //  turn off status for this model, once for each watcher
                for (int i = 0; i < numWatchers; i++) {
                    // Each call goes to stopTableMonitor(MonitorKey, ...), which lowers the
                    // poller's use count and removes it from the session only when the count
                    // reaches zero; with a use count of 3 and 3 watchers, the third call removes
                    // it.
                    stopTableMonitor(key, model.context);
                }

                // get rid of dependency on all rows in the table
                // (removeDependent shrinks the list)
                dependents = status.getDependents();
                // The index is never advanced, so each pass takes the current first element and
                // the loop ends only because removeDependent shortens the vector.
                for (int i = 0; i < dependents.size(); ) {
                    dep = (StatusImpl)dependents.elementAt(i); 
                    synchronized (dep) {
                        status.removeDependent(dep);
                    }
                    // Component statuses are also stopped after being detached, as
                    // stopStatusForRow does for single rows.
                    if (dep instanceof LocalComponentStatus) {
                        ((LocalStatus)dep).stopStatus();
                    }
                }

                NotTheseRows ntr = null;
                if (rows != null) {
                    for (int k = 0; 
                                ntr == null && k < rows.size(); 
                                    k++) {
                        if (rows.elementAt(k) instanceof NotTheseRows) {
                            ntr = (NotTheseRows)rows.elementAt(k);
                        }
                    }
                }

                // Returns before the row-limit update below, since the table monitor has already
                // been released.
                return;
            }
            else if (numRowsBefore < numRows) { 
                //  add rows to status
                for (int i = numRowsBefore; 
                         i < model.rows.size() && i < numRows; 
                             i++) {
                    // Starts true, so a table with no rules, or an empty rule list, accepts every
                    // row.
                    boolean ok = true;
                    row = (LocalModel)model.rows.getValueAt(i);
                    if (rows != null) {
                        for (int k = 0; 
                                     ok && k < rows.size(); 
                                         k++) {
                            // The loop stops at the first rule that rejects the row; a row is
                            // added only when all rules accept it.
                            ok = ((StatusRule)rows.elementAt(k)).evaluate
                                (row);
                        }
                    }
                    if (ok) {
                        // startImmediate is false, so only the row's status for this scheme is
                        // made a dependent and started, not the whole row.
                        startStatusForRow
                            (model.rows.getOidAt(i), status, model, false);
                    }
                }

            }
            else {  // numRowsBefore >= numRows
                // Stops rows at positions numRows to numRowsBefore-1, for example positions 3 and
                // 4 when shrinking from 5 rows to 3; the size bound skips positions the model no
                // longer holds.
                for (int i = numRows; 
                         i < model.rows.size() && i < numRowsBefore; 
                             i++) {
                    stopStatusForRow
                        (model.rows.getOidAt(i), status, model, false);
                }
            }            

            // update maxRows in model monitor 

            // get maximum rows over all status schemes
            Vector schemes = model.getSchemes();
            // Largest getMaxRows over all the model's status schemes; for schemes asking 10 and 25
            // rows, max becomes 25.
            int max = 0;
            int m;
            for (int i = 0; i < schemes.size(); i++) {
                m = ((LocalTableStatus)schemes.elementAt(i)).getMaxRows();
                if (m > max) {
                    max = m;
                }
            }
            // A maximum of 0 means no scheme wants any rows, so the table monitor is released
            // instead of resized.
            if (max > 0) {
                // A ShortcutPoller wraps a TablePoller, so the limit is set on that inner poller.
                if (poller instanceof TablePoller) { 
                    ((TablePoller)poller).setMaxRows(max);
                }
                else if (poller instanceof ShortcutPoller) { 
                    ((ShortcutPoller)poller).getTablePoller().setMaxRows(max);
                }
                else {
                    System.err.println("Unrecognized poller in " +
                        "SnmpInstrumentation.adjustNumberOfRows: " +
                            poller.getClass().getName());
                }
            }
            else {
                // no local rows left to be displayed
                stopTableMonitor(key, model.context);
            }
        }
        else { //  numRowsBefore == 0
            // Coming from zero rows, dependencies are added only when rows appear; a new count of
            // zero changes nothing.
            if (numRows > 0) {
                // only add dependencies on rows in LocalRows
                OnlyTheseRows otr = null;

                if (rows != null) {
                    for (int k = 0; 
                                otr == null && k < rows.size(); 
                                    k++) {
                        if (rows.elementAt(k) instanceof OnlyTheseRows) {
                            otr = (OnlyTheseRows)rows.elementAt(k);
                        }
                    }
                }
                // Status is stopped for each row OID held by the first OnlyTheseRows rule before
                // the rule list is cleared below.
                if (otr != null) {
                    for (int k = 0; k < otr.size(); k++) {
                        stopStatusForRow((OID)otr.elementAt(k), status,
                            model, false); 
                    }
                }

                // clear the rules so every row is evaluated again
                if (rows != null) {
                    // The vector itself stays, so below rows is non-null but empty and the rule
                    // loop runs zero times, accepting every row.
                    rows.removeAllElements();
                }

                // Runs before any row is made a dependent in the loop below.
                model.startStatusTable();

                // add rows to new monitor as appropriate
                for (int i = numRowsBefore; 
                         i < model.rows.size() && i < numRows; 
                             i++) {
                    // numRowsBefore is 0 in this branch, so the loop covers rows 0 to numRows-1.
                    boolean ok = true;
                    row = (LocalModel)model.rows.getValueAt(i);
                    if (rows != null) {
                        for (int k = 0; 
                                     ok && k < rows.size(); 
                                         k++) {
                            ok = ((StatusRule)rows.elementAt(k)).evaluate
                                (row);
                        }
                    }

                    if (ok) {
                        startStatusForRow
                            (model.rows.getOidAt(i), status, model, false);
                    }
                }
            }
        }
    }

    /**
     * Creates a row in the agent. Index values come either from Create metadata scalars read with
     * a GET or from info; the trusted column at that index is SET to getInitialValue, the other
     * items are written with set(), and the trusted column is then SET to getReadyValue when the
     * two differ. The CreateResponse code tells which step ended the attempt; the method returns
     * null when the GET of Create scalars reports an error.
     */
    public CreateResponse createNewRow(ModelInfo info, 
                                       LocalModel model, 
                                       InstrumentationContext ctx) { 
        SnmpPDU pdu;
        SnmpPDU response;
        SnmpSession session; 
        InstrumentationMapper mapper;
        Serializable [] snmpIndexValues;
        // Holds the scalar values of one Create entry; room for up to eight.
        Serializable [] scalars = new Serializable[8];
        CreateResponse result = null;
        boolean rowAlreadyExists = false;

        // One index value is resolved for each SNMP index name, in the same order as
        // getSnmpIndexTypes.
        String [] snmpIndexNames = getSnmpIndexNames();
        snmpIndexValues = new Serializable[snmpIndexNames.length];

        session = ((SnmpInstrContext)ctx).getSession();
    
        OID ownerOID;
        int tries = 0;

        SnmpInstrMetaData curMetaData;

        boolean createColFound = false;

        do {
            for (int i = 0; i < snmpIndexNames.length; i++) {
                // An entry keyed as the index name plus ".Create" means the index value is read
                // from agent scalars rather than taken from info.
                curMetaData = (SnmpInstrMetaData)metadataPool.get
                    (snmpIndexNames[i] + ".Create");
    
                if (curMetaData != null) {
                    createColFound = true;
                    // retrieve current value
                    pdu = session.makePDU();
                    pdu.operation = 0;  // GET
                    for (int j = 0; j < curMetaData.getNumScalars(); j++) { 
                        // Scalars are addressed with the instance suffix ".0".
                        pdu.addVarBind(curMetaData.scalars[j] + ".0");
                    }
                    response = session.send(pdu); 
                    // Any error on this GET abandons the creation; result is still null at this
                    // point.
                    if (response.errorStatus != 0) {
                        return (result);
                    }

                    for (int j = 0; j < curMetaData.getNumScalars(); j++) { 
                        scalars[j] = 
                          (response.varBindAt(j)).getVar();
                    }
                    mapper = (InstrumentationMapper)curMetaData.manipulator;
                    // Without a mapper the first scalar is used as the index value; with one, all
                    // scalars of the entry are mapped together.
                    if (mapper == null) {
                        snmpIndexValues[i] = scalars[0];
                    }
                    else {
                        snmpIndexValues[i] = mapper.fromInstr(scalars);
                    }
                } else {
                    // no Create column, take the index value from the caller
                    snmpIndexValues[i] = info.get(snmpIndexNames[i]);
                }

            }
            
            // without a Create column there is nothing to retry
            if (!createColFound) { 
                // The increment below makes tries 5, so the condition tries < 4 fails and the SET
                // is sent once; with a Create column, a failing SET repeats the whole pass,
                // re-reading the Create scalars, for at most four passes.
                tries = 4;               
            }

            // Converts the index values into OID sub-identifiers, which are appended to the
            // trusted column to address the new row.
            int index[] = SnmpMetaPDU.getIndex(snmpIndexValues, 
                                               getSnmpIndexTypes(),
                                               getSnmpVarsPerIndex(), 
                                               getSnmpIndexMappers());

            ownerOID = new OID(getTrustedColumn()).concatenate(index);
    
            pdu = session.makePDU();
            pdu.operation = 3;  // SET
            // Writes getInitialValue, 5 unless overridden, into the trusted column at the new
            // index.
            pdu.addVarBind(ownerOID, new Integer(getInitialValue()));

            response = session.send(pdu);

            // Codes 100 and 102 end the attempt at once with CreateResponse 2, without retrying.
            if (response.errorStatus == 100 || 
                response.errorStatus == 102) {
                result = new CreateResponse(2, info);
                return(result);
            }

            //  other failure -- so let's try again
            rowAlreadyExists = false;
            // Any other nonzero status is taken as an index already in use and leads to another
            // pass.
            if (response.errorStatus != 0) {
                rowAlreadyExists = true;
            }
            // Counts passes; tries is 4 already when there is no Create column, so no second pass
            // can happen.
            tries++;
        }
        while (rowAlreadyExists && tries < 4);

        
        // An error here means the last SET failed; a GET of the trusted column then gives
        // CreateResponse 1 when that row is readable and 3 when it is not.
        if (response.errorStatus != 0) {
            // check whether the row exists after all
            pdu = session.makePDU();
            pdu.operation = 0;  // GET
            pdu.addVarBind(ownerOID);
            response = session.send(pdu);
            if (response.errorStatus == 0) {
                result = new CreateResponse(1, info);
            }
            else {  
                result = new CreateResponse(3, info);
            }
            return(result);
        }

        // The resolved index values go into info so set() and the caller see the index of the new
        // row.
        for (int i = 0; i < snmpIndexValues.length; i++) {
            info.add(snmpIndexNames[i], snmpIndexValues[i]);
        }

        // set the remaining items before the row is made ready
        set(info, model, snmpIndexValues, ctx);

        // set() replaces every item it could not write with a special value, so finding any
        // SpecialValue here returns code 4 before the row is made ready.
        Serializable curValue;
        for (Enumeration e = info.getItemIds(); e.hasMoreElements(); ) {
            curValue = info.get((String)e.nextElement());
            if (curValue instanceof SpecialValue) { 
                result = new CreateResponse(4, info);
                return (result);
            }
        }
    
        // With the defaults 5 and 1 this second SET is sent; when a subclass returns equal values
        // it is skipped and result stays as it was.
        if (getInitialValue() != getReadyValue()) {
            pdu = session.makePDU();
            pdu.operation = 3;  // SET
            pdu.addVarBind(ownerOID, new Integer(getReadyValue()));
    
            response = session.send(pdu);
    
            if (response.errorStatus == 0) {
                // a running status monitor means status is running
                // for the model, so fetch the new row now
                if (model.statusType == 3
                        && findStatusMonitor(model) != null ) {
                    // Reads the new row at once through a dispatched GetRowRequest so it appears
                    // in the monitored model.
                    getRowRequest(model, info);
                }
                // CreateResponse 0 is returned only after both SETs and all item writes succeeded.
                result = new CreateResponse(0, info);
            }
            else if (response.errorStatus != 100 && 
                response.errorStatus != 102) {
                // Errors other than 100 and 102 give code 5; those two give code 2, as in the
                // first SET.
                result = new CreateResponse(5, info);
            }
            else {
                result = new CreateResponse(2, info);
            }    

        }
    
        return(result);
    }
    
    /**
     * Deletes a row in the agent by SETting getDeleteValue into its trusted column. The items
     * named by getDeleteItems are read first and passed to getDeleteCondition; codes returned are
     * 2 for a special input value or a condition exception, 1 when the condition is false, 4 when
     * an index value is special, 0 on success and 5 on any other SET error.
     */
    public DeleteResponse deleteExistingRow(ModelInfo info, 
                                            LocalModel model,
                                            InstrumentationContext ctx)  {    
        String [] indexNames;
        String [] deleteItems = getDeleteItems();
        ModelInfo delInfo = null;
        Serializable [] deleteValues = null;
        InstrumentationCondition cond;
        OID ownerRowID;
        boolean condResult = true;
    
        // fetch the items the delete condition needs
        if (deleteItems != null) { 
            // Items are added without values so get() treats them as unset and reads them from the
            // agent.
            delInfo = new ModelInfo();
            deleteValues = new Serializable[deleteItems.length]; 
            for (int i = 0; i < deleteItems.length; i++) {
                delInfo.add(deleteItems[i]);
            }
    
            get(delInfo, model, model.getIndexes(), ctx);
    
            for (int i = 0; i < deleteItems.length; i++) {
                deleteValues[i] = delInfo.get(deleteItems[i]);
                // A special value among the inputs, such as Timeout or NotSupported, aborts with
                // code 2 before the condition runs.
                if (deleteValues[i] instanceof SpecialValue) {
                    return(new DeleteResponse(2));
                }
            }
        }
        
        cond = getDeleteCondition();
        // With no condition, condResult stays true and the deletion goes ahead.
        if (cond != null) {
            try {
                // The model argument is passed as null; deleteValues is null when there are no
                // delete items.
                condResult = cond.evaluate(ctx, null, deleteValues);
            }
            catch (Exception e) {
                return(new DeleteResponse(2));
            }
        }
         
        if (!condResult) {
            // bailed on condition
            return(new DeleteResponse(1));
        }
    
        SnmpPDU pdu;
        SnmpPDU response;
        SnmpSession session;
    
        // Eight slots; only the first indexNames.length are filled.
        Serializable[] indexValues = new Serializable[8];

        // build OID for trusted row 
        boolean allValid = true;
        indexNames = getSnmpIndexNames();
        for (int i = 0; i < indexNames.length; i++) {
            indexValues[i] = info.get(indexNames[i]);
            if (indexValues[i] instanceof SpecialValue) {
                allValid = false;
            }
        }
        if (!allValid) { 
            return (new DeleteResponse(4));
        }
        // Builds the row's SNMP index from info's values, as createNewRow does for a new row.
        int index[] = SnmpMetaPDU.getIndex(indexValues,
                                           getSnmpIndexTypes(),
                                           getSnmpVarsPerIndex(),
                                           getSnmpIndexMappers());
        ownerRowID =  new OID(getTrustedColumn()).concatenate(index);
   
        session = ((SnmpInstrContext)ctx).getSession();
        pdu = session.makePDU();
        pdu.operation = 3;  // SET
        // Writes getDeleteValue, 6 unless overridden, into the trusted column of the row.
        pdu.addVarBind(ownerRowID, new Integer(getDeleteValue()));
        response = session.send(pdu);

        // noSuchName (2) is accepted together with 0, so the local row is also dropped when the
        // agent reports no such object.
        if (response.errorStatus == 0 
                || response.errorStatus == 2) {
            boolean killRow = true;
            // The row ID is taken from info before anything is removed from the model.
            OID rowID = model.getRowID(info);
            // leave the row to the status monitor if one is running
            if (model.statusType == 3
                    && findStatusMonitor(model) != null ) {
                killRow = false;
            }
            // With a running status monitor and statusType 3 the local row is kept; otherwise it
            // is removed from model.rows at once.
            if (killRow) { 
                rowDeleted(model, rowID);
            }
            return(new DeleteResponse(0));
        }
        else {
            return(new DeleteResponse(5));
        }
    }
    
    /**
     * Boolean view of evaluate2: both EVALUATE_FALSE and EVALUATE_TIMEDOUT become false.
     */
    public boolean evaluate(String itemId, OID index,
                            InstrumentationContext ctx, LocalModel model) {
        boolean result;
    
        if (evaluate2(itemId, index, ctx, model) == EVALUATE_TRUE) 
            result = true;
        else 
            result = false;
    
        return(result);
    }
    
    /**
     * Reads the values a condition item needs with one GETNEXT, its vector columns at index
     * followed by its scalars, then runs the item's InstrumentationCondition on them. Errors 2 to
     * 5 record a special value for the failing varbind and resend the rest; when no good response
     * arrives, every remaining value becomes Timeout and the result is EVALUATE_TIMEDOUT without
     * evaluating the condition.
     */
    public int evaluate2(String itemId, OID index,
                         InstrumentationContext ctx,
                         LocalModel model) {
        int i;
        int j = 0, k = 0;
        SnmpInstrMetaData curMetaData;
        SnmpSession session;
        SnmpPDU pdu;
        SnmpPDU response;
        int evalResult;
        Hashtable results;
        Vector oids;
        Serializable [] values;
        boolean allPassed;
    
        session = ((SnmpInstrContext)ctx).getSession();

        // The metadata's manipulator must be an InstrumentationCondition; it is cast to one when
        // the condition is evaluated.
        curMetaData = (SnmpInstrMetaData)metadataPool.get(itemId);
        
        pdu = session.makePDU();
        results = new Hashtable();
        // Shared instance from SingleInstanceFactory, so every unsupported value in this call is
        // the same object.
        Serializable unsupportedI = (Serializable)SingleInstanceFactory.getInstance("ibm.nways.jdm.common.NotSupported");
        oids = new Vector();
        
        evalResult = EVALUATE_TRUE;
        
        pdu.operation = 1;  // GETNEXT
        
        int[] oidValue = null ; 
        if (index != null) {
            oidValue = index.value;
        }
        for (i = 0; i < curMetaData.getNumVectors(); i++) {
            // Vector OIDs get the row index appended; scalars below are sent as their bare OID.
            OID concatOID = new OID(curMetaData.vectors[i]).concatenate(oidValue);
            pdu.addVarBind(concatOID);
            
            // Each requested OID starts as NotSupported, so a varbind removed after an error, or
            // one with no matching reply, keeps that value.
            results.put(concatOID, unsupportedI);
            // Keeps the request order, which is used below to lay out the condition's input array.
            oids.addElement(concatOID);
        }
        for (i = 0; i < curMetaData.getNumScalars(); i++) {
            OID concatOID = new OID(curMetaData.scalars[i]);
            pdu.addVarBind(concatOID);

            results.put(concatOID, unsupportedI);
            oids.addElement(concatOID);
        }
        
        response = session.send(pdu);
        // Loops while the agent reports one of the errors 2 to 5: record the failing varbind, trim
        // the request and resend it.
        while (response.errorStatus == 2 || 
               response.errorStatus == 3 ||
               response.errorStatus == 4 || 
               response.errorStatus == 5) {
            Object errorEquivalent = null;
            // 2 and 5 map to NotSupported, 3 to BadValue and 4 to ReadOnly.
            switch(response.errorStatus) {
                case 2:
                case 5:
                    errorEquivalent = unsupportedI;
                    break;
                case 3:
                    errorEquivalent = SingleInstanceFactory.getInstance("ibm.nways.jdm.common.BadValue");
                    break;
                case 4:
                    errorEquivalent = SingleInstanceFactory.getInstance("ibm.nways.jdm.common.ReadOnly");
                    break;
                default:
                    break;
            }

            // errorIndex is 1-based; an errorIndex of 2 points at varBindAt(1).
            results.put((response.varBindAt(response.errorIndex - 1)).getOID(),
                        errorEquivalent);
            pdu.errorStatus = response.errorStatus;
            // The request is given the failing status and position before being trimmed, so the
            // next send omits that varbind.
            pdu.errorIndex = response.errorIndex;
            pdu.fix();
            if (pdu.varBindListSize() > 0) {
                pdu.operation = 1;  // GETNEXT
                response = session.send(pdu);
            }
            else {
                // Nothing left to ask, so the status is forced to 0 to end the loop.
                response.errorStatus = 0;
            }
        }
        // Values are taken only from a response with status 0 and operation 2.
        if (response.errorStatus == 0 && response.operation == 2) {
            // set up results table
            for (j = 0; j < pdu.varBindListSize(); j++) {
                OID oid = pdu.varBindAt(j).getOID();
                // A reply whose OID lies outside the requested one means GETNEXT moved past it;
                // that entry keeps NotSupported.
                if (response.varBindAt(j).getOID().startsWith(oid)) {
                    results.put(oid, (response.varBindAt(j)).getVar());
                }
            }
        }
        else {
            // Without a usable response every remaining varbind becomes Timeout and the condition
            // is skipped below.
            evalResult = EVALUATE_TIMEDOUT;
            
            Object curTime = SingleInstanceFactory.getInstance("ibm.nways.jdm.common.Timeout");
            for (j = 0; j < pdu.varBindListSize(); j++) {
                results.put(pdu.varBindAt(j).getOID(), curTime);
            }
        }
        
        // populate all fields with values from table
        values = new Serializable[curMetaData.getNumOids()];

        // values holds vector values first and then scalars, the same order in which oids was
        // filled.
        int cur = 0;
        k = 0;
        //for each vector
        for (i = 0; i < curMetaData.getNumVectors(); i++) {
            values[cur] = (Serializable)results.get(oids.elementAt(k++));
            cur++;
        }
        //for each scalar
        for (i = 0; i < curMetaData.getNumScalars(); i++) {
            values[cur] = (Serializable)results.get(oids.elementAt(k++));
            if (values[cur] == null) {
               values[cur] = unsupportedI;
            }
            cur++;
        }
        // The condition runs only after a usable response; a TIMEDOUT result is returned
        // unchanged.
        if (evalResult == EVALUATE_TRUE) {
            allPassed =
               ((InstrumentationCondition)curMetaData.manipulator).
                evaluate(ctx, model, values);
            if (allPassed) { 
                evalResult = EVALUATE_TRUE;
            }
            else {
                evalResult = EVALUATE_FALSE;
            }
        }

        return(evalResult);
    }

    /**
     * Decodes the SNMP index items of info from the OID of the first response varbind, which is
     * the trusted column reply.
     */
    private void extractIndex(ModelInfo info, SnmpPDU response) throws Exception {
        // error from previous get request
        if (response.errorStatus != 0)  { 
            // An error response leaves info without index values and raises nothing.
            return;
        }
        
        extractSnmpIndexFromOID(info, response.varBindAt(0).getOID());
    }

    /**
     * Decodes with the model's own index names, types and mappers rather than the SNMP ones.
     */
    protected void extractIndexFromOID(ModelInfo info, OID oid)
         throws Exception {
        extractIndexFromOID(info, oid, false);
    }

    /**
     * Decodes index values from an OID that starts with the trusted column. After that prefix,
     * each index name consumes varsPerIndex pieces, each decoded by its type code: negative codes
     * pick a kind of value and a positive code is a fixed byte count. The pieces of one name are
     * passed to its mapper, or the first piece is used when there is none. A decoding failure,
     * such as an OID too short for the types, is logged and turned into a new Exception.
     */
    private void extractIndexFromOID(ModelInfo info, OID oid, boolean forSnmp)
            throws Exception {
        Serializable [] tempIndex;
        byte [] indexBytes;
        int ix;
        byte [] curBytes;
        int itemSize;
        int [] snmpIndexTypes;
        String [] indexNames;
        int [] varsPerIndex;
        InstrumentationMapper [] mappers;

        // Skips the trusted column prefix; with a column of 11 sub-identifiers and an OID of 13,
        // sub-identifiers 11 and 12 hold the index.
        ix = new OID(getTrustedColumn()).value.length;

        if (forSnmp) {
            indexNames = getSnmpIndexNames();
            snmpIndexTypes = getSnmpIndexTypes();
            varsPerIndex = getSnmpVarsPerIndex();
            mappers = getSnmpIndexMappers();
        } else {
            indexNames = getIndexNames();
            snmpIndexTypes = getIndexTypes();
            varsPerIndex = getVarsPerIndex();
            mappers = getIndexMappers();
        }

        // Reused for each index name: slot j holds that name's j-th piece, up to eight pieces.
        tempIndex = new Serializable [8];

        // Walks the type array across all names, since it has one entry per piece; with
        // varsPerIndex {1,2}, the first name uses type 0 and the second uses types 1 and 2.
        int curIndex = 0;

        try {
            // for all the indexes...
            for (int i = 0; i < indexNames.length; i++) {
                for (int j = 0; j < varsPerIndex[i]; j++) {

                    switch (snmpIndexTypes[curIndex]) { 
                        // An implied-length string takes every remaining sub-identifier, so it can
                        // only be the last piece.
                        case -9:
                            // implied string: runs to the end of the OID
                            indexBytes = new byte[oid.value.length - ix];
    
                            for (int k = 0; k < indexBytes.length; k++) {
                                // Keeps the low 8 bits of each sub-identifier, so 300 becomes 44.
                                indexBytes[k] = (byte)(oid.value[ix] & 0xff);
                                ix++;
                            }
                            tempIndex[j] = (new OctetString(indexBytes));
                            break;
            
                        case -8:
                            // string preceded by its length
                            itemSize = oid.value[ix];
                            ix++;
                            curBytes = new byte[itemSize];
            
                            for (int k = 0; k < itemSize; k++) {
                                curBytes[k] = (byte)(oid.value[ix] & 0xff);
                                ix++;
                            }
                            tempIndex[j] = (new OctetString(curBytes));
                            break;

                        // A length-prefixed OID: the first sub-identifier gives how many follow,
                        // and those become the OID value.
                        case -7:
                        {
                            // OID preceded by its length
                            int[] curOID = new int[oid.value[ix]];
                            ix++;
                    
                            for (int k = 0; k < curOID.length; k++) {
                                curOID[k] = oid.value[ix];
                                ix++;
                            }
                            tempIndex[j] = (new OID(curOID));
                            break;
                        }

                        case -6:
                        {
                            StringBuffer curIp = new StringBuffer();
                            curIp.append((0xff & oid.value[ix]) + ".");
                            curIp.append((0xff & oid.value[ix + 1]) + ".");
                            curIp.append((0xff & oid.value[ix + 2]) + ".");
                            curIp.append(0xff & oid.value[ix + 3]);
                            tempIndex[j] = (new IPAddress(curIp.toString()));
                            ix += 4;
                            break;
                        }
            
                        case -5:
                            // Masking with ~0 keeps every bit, so the sub-identifier is passed
                            // unchanged.
                            tempIndex[j] = (new TimeTicks(oid.value[ix] & ~0));
                            ix++;
                            break;
            
                        case -4:
                            tempIndex[j] = (new Gauge(oid.value[ix] & ~0));
                            ix++;
                            break;
            
                        case -3:
                            // A 64-bit counter index is read from a single sub-identifier.
                            tempIndex[j] = (new Counter64(oid.value[ix]));
                            ix++;
                            break;
            
                        case -2:
                            tempIndex[j] = (new Counter(oid.value[ix] & ~0));
                            ix++;
                            break;
            
                        case -1:
                            // Plain integer index, one sub-identifier.
                            tempIndex[j] = (new Integer(oid.value[ix]));
                            ix++;
                            break;
            
                        default:
                            // default is a fixed length byte array
                            itemSize = snmpIndexTypes[curIndex];
                            curBytes = new byte[itemSize];
            
                            for (int k = 0; k < itemSize; k++) {
                                curBytes[k] = (byte)(oid.value[ix] & 0xff);
                                ix++;
                            }
            
                            tempIndex[j] = (new FixedLengthOctetString(curBytes));
                            break;
                    }

                    curIndex++;
                }
        
                // Without a mapper only the first piece of this name is stored; a mapper receives
                // all pieces collected for it.
                if (mappers[i] == null) {
                    info.add(indexNames[i], tempIndex[0]);
                }
                else {
                    info.add(indexNames[i], mappers[i].fromInstr(tempIndex));
                }
            }
        }
        catch (Exception e) {
            // Logs the OID, the position reached and the index names, then throws a new Exception
            // with no message, so callers only learn that decoding failed.
            e.printStackTrace();

            System.err.println
                ("OID = " + oid);

            System.err.println
                ("ix = " + ix);

            System.err.println
                ("indexes are: ");
    
            for (int i = 0; i < indexNames.length; i++) {
                System.err.println(indexNames[i]);
            }

            throw new Exception();
        }
    }

    /**
     * Decodes with the SNMP index names, types and mappers, as used for OIDs read from the agent.
     */
    protected void extractSnmpIndexFromOID(ModelInfo info, OID oid)        
         throws Exception {
        extractIndexFromOID(info, oid, true);
    }

    /**
     * Linear search of monitors for the first key whose locmod is this exact model object; the
     * key's index values are not compared, so any monitor registered for the model matches.
     * Returns null when there is none.
     */
    private MonitorKey findStatusMonitor(LocalModel model) {
        MonitorKey mk, result = null;
        Enumeration e;

        if (monitors != null && monitors.size() > 0) { 
            for (e = monitors.keys(); e.hasMoreElements(); ) { 
                mk = (MonitorKey)e.nextElement();
                if (mk.locmod == model) {
                    result = mk;
                    break;
                }
            }
        }

        return(result);
    }
 
    /**
     * Fills every unset item of info from the agent. Plain items are read at index, pointer items
     * at an index built from other items' values in info, and derived items are computed from
     * their source items once all reads are done. Passes repeat while a pointer item still waits
     * for a secondary index that a later pass may supply.
     */
    public void get(ModelInfo info, LocalModel model,
                    Serializable [] index, InstrumentationContext ctx) {
        SnmpSession session;
        SnmpPDU pdu;
        SnmpPDU response;
        // Parallel to info's item order; a slot stays null for items that are already set,
        // derived, waiting or unknown.
        CommonSnmpMetadata [] toUse = new CommonSnmpMetadata[info.size()];
        OID curOID;
        int [] oidValue;
        Hashtable results = new Hashtable();
        Vector oids;
        Vector oidsToMatch;
        Serializable unsupportedI = (Serializable)SingleInstanceFactory.getInstance("ibm.nways.jdm.common.NotSupported");
        String curItem;
        Object curValue;
    
        session = ((SnmpInstrContext)ctx).getSession();

        oidValue = null;
        if (index != null) {
            // The row index is converted once and used for every vector column.
            oidValue = SnmpMetaPDU.getIndex(index,
                                            getSnmpIndexTypes(),
                                            getSnmpVarsPerIndex(),
                                            getSnmpIndexMappers());
        }

        // Scratch space for pointer secondary indexes and derived inputs, up to eight values.
        Serializable [] tmpIndex = new Serializable[8];

        // used for DerivedItems
        Vector needToTranslate = null;
        boolean derivedFound = false;

        // set when a pointer's secondary index still has to be fetched
        boolean needToGo;

        // Each pass builds a new PDU holding only items that are still unset.
        do {
            int i = 0;
            needToGo = false;
            oids = new Vector();
            oidsToMatch = new Vector();
            Vector retryOids = null;

            pdu = session.makePDU();
            pdu.operation = 1;  // GETNEXT

            for (Enumeration e2 = info.getItemIds(); e2.hasMoreElements(); ) {
                curItem = (String)e2.nextElement();
                // Set items are skipped but i still advances, keeping toUse aligned with info's
                // item order.
                if (!unset(info.get(curItem))) {
                    i++;
                    continue;
                }
                curValue = metadataPool.get(curItem); 

                // Derived items are gathered once each and computed after all reads.
                if (curValue instanceof DerivedItemMetadata) {
                    if (needToTranslate == null) {
                        needToTranslate = new Vector();
                    }
                    if (!needToTranslate.contains(curItem)) {
                        needToTranslate.addElement(curItem);
                    }
                    derivedFound = true;
                    i++;
                    continue;
                } 

                toUse[i] = (CommonSnmpMetadata)curValue;
                if (toUse[i] != null) {
                    int [] pointerIndex;
                    if (!(toUse[i] instanceof PointerMetadata)) {
                        // Without an index no vector column is requested; only scalars are read.
                        if (index != null) { 
                            for (int k = 0; k < toUse[i].getNumVectors(); k++) {
                                curOID = new OID(toUse[i].vectors[k]).concatenate(oidValue);
                                // GETNEXT on the OID just before the instance makes the agent
                                // return the instance itself when it exists; the equality test
                                // after the send catches any other reply.
                                pdu.addVarBind(SnmpMetaPDU.getPreviousOID(curOID));
                                oids.addElement(curOID);
                                oidsToMatch.addElement(curOID);
                            }
                        }
                    }
                    else {
                        PointerMetadata pMetaData = (PointerMetadata)toUse[i];
                        boolean notFound = false;
                        boolean detectedError = false;

                        if (pMetaData instanceof FixedPointerMetadata) { 
                            // no lookup, we know index
                            pointerIndex = pMetaData.indexTypes;
                        }
                        else {
                            // make sure all secondary indexes are present
                            for (int j = 0; !notFound && j < pMetaData.indexNames.length; j++) {
                                // Secondary index values are taken from info, so those items must
                                // be part of the same request.
                                tmpIndex[j] = info.get(pMetaData.indexNames[j]);
                                if (unset(tmpIndex[j])) {
                                    notFound = true;
                                }
                                else if (tmpIndex[j] instanceof SpecialValue) {
                                    detectedError = true;
                                }
                            }
                            if (notFound) {
                                // try again once the secondary index is known
                                toUse[i] = null;
                                i++;
                                // The pointer item waits and needToGo forces another pass, in
                                // which the secondary index may have been filled.
                                needToGo = true;
                                continue;
                            }
                            if (detectedError) {
                                // A special-valued secondary index makes the pointer item
                                // NotSupported without any request.
                                info.add(curItem, unsupportedI);
                                toUse[i] = null;
                                i++;
                                continue;
                            }
                            // Secondary values are converted with the pointer's own index types,
                            // with no vars-per-index or mappers.
                            pointerIndex = SnmpMetaPDU.getIndex(tmpIndex,
                                                                pMetaData.indexTypes,
                                                                null,
                                                                null);
                        }

                        for (int k = 0; k < toUse[i].getNumVectors(); k++) {
                            curOID = new OID(toUse[i].vectors[k]).concatenate(pointerIndex);
                            pdu.addVarBind(SnmpMetaPDU.getPreviousOID(curOID));
                            oids.addElement(curOID);
                            oidsToMatch.addElement(curOID);
                        }
                    }

                    // add in scalars to the packet (if they exist)
                    int [] newVal = new int[1];
                    // Scalars are sent as the bare OID and expected back as that OID with ".0"
                    // appended, which is what concatOID holds.
                    for (int k = 0; k < toUse[i].getNumScalars(); k++) {
                        curOID = new OID(toUse[i].scalars[k]);
                        OID concatOID = curOID.concatenate(newVal);
                        pdu.addVarBind(curOID);
                        oids.addElement(concatOID);
                        oidsToMatch.addElement(concatOID);
                    }
                }
                i++;
            }

            // Nothing to send and no derived items means there is nothing left to do; with only
            // derived items, the send is skipped and derivation follows.
            if (pdu.varBindListSize() == 0 && !derivedFound) {
                return;
            }

            if (pdu.varBindListSize() > 0) {
                response = session.send(pdu);
                // Errors 2 to 5 are cleared so the reply is processed as a normal one; varbinds
                // that do not match their expected OID go to individual GETs below.
                if (response.errorStatus != 0 && 
                    (response.errorStatus == 2 || response.errorStatus == 3 ||
                     response.errorStatus == 4 || response.errorStatus == 5)) {
                    response.errorStatus = 0; 
                }

                if (response.errorStatus == 0 && response.operation == 2) {
                    for (int j = 0; j < response.varBindListSize(); j++) {
                        SnmpVarBind svb = response.varBindAt(j);
                        curOID = svb.getOID();

                        // Matched by position: the j-th reply varbind must equal the j-th expected
                        // OID.
                        if (curOID.equals((OID)oids.elementAt(j))) {
                            results.put(curOID, svb.getVar());
                        }
                        else {
                            // wrong oid returned, ask for this one alone
                            if (retryOids == null) {
                                retryOids = new Vector();
                            }
                            retryOids.addElement(oids.elementAt(j));
                        }
                    }
                } 
                else {
                    // timeout case
                    curValue = SingleInstanceFactory.getInstance("ibm.nways.jdm.common.Timeout");
                    // Callers see this flag; the row walk in getNext stops at a row that has it.
                    info.timeoutDetected = true;

                    for (int j = 0; j < pdu.varBindListSize(); j++) {
                        // Every OID of this pass gets Timeout, and no further pass or retry is
                        // made.
                        results.put((OID)oids.elementAt(j), curValue);
                        needToGo = false;
                        retryOids = null;
                    }
                }
            
                if (retryOids != null) {
                    curValue = SingleInstanceFactory.getInstance("ibm.nways.jdm.common.Timeout");
                    //send individual requests!
                    Queue q = new Queue(true);
                    int n = retryOids.size();
                    for (int j = 0; j < n; j++) {
                        SnmpPDU retry = session.makePDU();
                        retry.operation = 0;  // GET
                        retry.correlator = j;
                        retry.addVarBind((OID)retryOids.elementAt(j));
                        session.send(retry, q);
                    }
    
                    for (int j = 0; j < n; j++) {
                        SnmpPDU retry = (SnmpPDU)q.dequeue();
                        // Status 0 stores the value and 100 stores Timeout; any other error stores
                        // nothing, and that slot later becomes NotSupported.
                        if (retry.errorStatus == 0) { 
                            results.put((OID)retryOids.elementAt(retry.correlator),
                                retry.varBindAt(0).getVar());
                        }
                        else if (retry.errorStatus == 100) {         
                            results.put((OID)retryOids.elementAt(retry.correlator),
                                curValue);
                        }
                    }
                }
    
                // itemIx follows info's item order and oidIx follows oidsToMatch; both advance in
                // the order the PDU was built.
                int itemIx = 0;
                int oidIx = 0;
                // Room for up to 16 raw values per item.
                Serializable [] values = new Serializable[16];
                for (Enumeration e2 = info.getItemIds(); e2.hasMoreElements(); ) {
                    curItem = (String)e2.nextElement();
                    // The unset test skips items filled in an earlier pass whose toUse slot still
                    // holds metadata, keeping oidIx aligned with the OIDs of this pass.
                    if (toUse[itemIx] != null && unset(info.get(curItem))) {

                        // the last special value found, stored instead of
                        // the mapped value
                        Serializable specialFound = null;

                        int j = 0;
                        //for each vector
                        for (int k = 0; k < toUse[itemIx].getNumVectors(); k++) {
                            values[j] = (Serializable)results.get(oidsToMatch.elementAt(oidIx++));
                            if (values[j] == null) { 
                                values[j] = unsupportedI;
                            }
                            // If any piece is a special value the item stores that value, the last
                            // one found, instead of a mapped value.
                            if (values[j] instanceof SpecialValue) {
                                specialFound = values[j];
                            }
                            j++;
                        }
                        //for each scalar
                        for (int k = 0; k < toUse[itemIx].getNumScalars(); k++) {
                            values[j] = (Serializable)results.get(oidsToMatch.elementAt(oidIx++));
                            if (values[j] == null) {
                                values[j] = unsupportedI;
                            }
                            if (values[j] instanceof SpecialValue) {
                                specialFound = values[j];
                            }
                            j++;
                        }
        
                        // Only SnmpInstrMetaData entries are stored; other metadata types consume
                        // their OIDs but write nothing to info.
                        if (toUse[itemIx] instanceof SnmpInstrMetaData) {
                            if (specialFound == null) { 
                                info.add(curItem, 
                                    ((InstrumentationMapper)
                                     ((SnmpInstrMetaData)toUse[itemIx]).manipulator).fromInstr(values));
                            }
                            else {
                                info.add(curItem, specialFound);
                            }
                        }
                    }
                    itemIx++;
                }
            }
        }
        while (needToGo);    

        // Derivation passes repeat while any derived item has an unset source; a derived item can
        // be a source of another, so it may become computable only after an earlier one in the
        // list is filled.
        if (derivedFound) {
            // now we need to fill in any derived items in the info table
            // go repeatedly through, in case information isn't already
            // there
            boolean allFound;
            do {
                allFound = true;
                for (int i = 0; i < needToTranslate.size(); ) {
                    boolean notFound = false;
                    boolean detectedError = false;
                    DerivedItemMetadata derivedMeta = (DerivedItemMetadata)
                        metadataPool.get(needToTranslate.elementAt(i));
                    // Stops at the first unset source; a special-valued source is noted but the
                    // scan goes on.
                    for (int j = 0; !notFound && j < derivedMeta.sourceItemIds.length; j++) {
                        tmpIndex[j] = info.get(derivedMeta.sourceItemIds[j]);
                        if (unset(tmpIndex[j])) {
                            notFound = true;
                        }
                        else if (tmpIndex[j] instanceof SpecialValue) {
                            detectedError = true;
                        }
                    }
                    if (notFound) {
                        allFound = false;
                        i++;
                        continue;
                    }
                    // A special-valued source makes the item NotSupported, unless its mapper is a
                    // SpecialValueMapper, which is given the special values to map.
                    if (detectedError && !(derivedMeta.mapper instanceof SpecialValueMapper)) {
                        info.add((String)needToTranslate.elementAt(i), unsupportedI);
                        // Removing the entry instead of advancing i puts the next item at the same
                        // position.
                        needToTranslate.removeElementAt(i);
                        continue;
                    }
                    info.add((String)needToTranslate.elementAt(i), 
                        derivedMeta.mapper.fromInstr(tmpIndex));
                    needToTranslate.removeElementAt(i);
                }
            }
            while (!allFound);
        }
    }
    
    /**
     * Value written into the trusted column by deleteExistingRow; subclasses may override.
     */
    public int getDeleteValue()    { 
        return(6);
    }
    
    /**
     * The model index names, types, counts and mappers come from subclasses; these defaults return
     * null.
     */
    public InstrumentationMapper [] getIndexMappers() 
        { return(null); }

    public String [] getIndexNames() { return(null); }

    /**
     * Value written into the trusted column when createNewRow first addresses a new row.
     */
    public int getInitialValue()   { 
        return(5);
    }
    
    /**
     * Returns the single row that follows info's index, without a filter.
     */
    public ModelInfo getNext(ModelInfo info, LocalModel model, 
                             InstrumentationContext ctx) {
        return(getNext(info, model, ctx, (TableFilter)null));
    }

    public Vector getNext(ModelInfo info, 
                          LocalModel model, 
                          InstrumentationContext ctx, 
                          int numRows) {
        return(getNext(info, model, ctx, numRows, (TableFilter)null));
    }

    /**
     * Walks forward from info's index, collecting up to numRows rows, or every row when numRows is
     * 0. Each step starts from the row returned by the step before; the walk ends at the end of
     * the table or at a row marked timeoutDetected, which is still included.
     */
    public Vector getNext(ModelInfo info, 
                          LocalModel model, 
                          InstrumentationContext ctx, 
                          int numRows, 
                          TableFilter filterRow) {
        boolean doNext = true;
        // numRows 0 removes the count limit, so only the end of the table or a timeout stops the
        // loop.
        boolean findAll = (numRows == 0);
        ModelInfo nextUp;
        ModelInfo nextInfo = info;
        Vector result = new Vector();
    
        for (int i = 0; doNext && (findAll || i < numRows); i++) {
            nextUp = getNext(nextInfo, model, ctx, filterRow);
    
            if (nextUp != null) {
                result.addElement(nextUp);
                nextUp.get(getSnmpIndexNames()[0]);

                // a timeout ends the walk
                if (nextUp.timeoutDetected) {
                    doNext = false;
                }
                else {
                    nextInfo = nextUp;
                }
            }
            else {
                // end of table
                doNext = false;
            }
        }
    
        return(result);
    }
    
    /**
     * Returns the next row after info's index. One GETNEXT carries the trusted column and each
     * plain item's vector columns at the current index plus its scalars; the trusted column reply
     * locates the next row, and columns that skipped ahead are read with individual GETs. Rows
     * that are not ready, or that the filter rejects, are passed over by looping from their index.
     * Returns null at the end of the table or on errors 3 to 5, and a ModelInfo full of Timeout
     * when no response came.
     */
    public ModelInfo getNext(ModelInfo info, LocalModel model, 
                             InstrumentationContext ctx, TableFilter filterRow) {
        // one metadata entry for each item in info
        CommonSnmpMetadata [] toUse = new CommonSnmpMetadata[info.size()];
        SnmpSession session = ((SnmpInstrContext)ctx).getSession();
        int [] oidValue = null;
        Hashtable results;
        Object curValue;
        OID curOID;
        SnmpPDU pdu;
        SnmpPDU response;
        String curItem;

        getIndexFromInfo(info, getSnmpIndexNames());

        Serializable unsupportedI = (Serializable)SingleInstanceFactory.getInstance("ibm.nways.jdm.common.NotSupported");

        String [] indexNames = getSnmpIndexNames();
        Serializable [] indexValues;
        // Index values are collected only when both the SNMP index names and info exist.
        if (indexNames != null && info != null) {
            indexValues = new Serializable[indexNames.length];
            for (int i = 0; i < indexValues.length; i++) {
                indexValues[i] = info.get(indexNames[i]);
            }
        }
        else {
            indexValues = null;
        }
        if (indexValues != null) {
            oidValue = SnmpMetaPDU.getIndex(indexValues, 
                                            getSnmpIndexTypes(),
                                            getSnmpVarsPerIndex(), 
                                            getSnmpIndexMappers());
        }

        // pointer and derived items are filled in by a later get()
        boolean pointerFound = false;
        boolean derivedFound = false;

        // Repeats only when a row is skipped, with oidValue moved to that row's index.
        while (true) {
            int k = 0;
            Vector oids = new Vector();
            Vector errorIndices = null;
            Vector errorOids = null;

            pdu = session.makePDU();
            pdu.operation = 1;  // GETNEXT
    
            // Position 0 of both oids and the PDU is the trusted column; oids holds bare column
            // OIDs without the row index.
            curOID = new OID(getTrustedColumn());
            // get first object
            OID fullOID = new OID(curOID).concatenate(oidValue);
            oids.addElement(curOID);
            pdu.addVarBind(fullOID);
                
            for (Enumeration e = info.getItemIds(); e.hasMoreElements(); ) {
                curItem = (String)e.nextElement();
                curValue = metadataPool.get(curItem); 
        
                // Derived items are left for get() once the row is known.
                if (curValue instanceof DerivedItemMetadata) {
                    derivedFound = true;
                    k++;
                    continue;
                } 

                toUse[k] = (CommonSnmpMetadata)curValue;
                if (toUse[k] != null) {
                    if (!(toUse[k] instanceof PointerMetadata)) {
                        // add in vectors to the packet (if they exist)
                        for (int j = 0; j < toUse[k].getNumVectors(); j++) {
                            curOID = new OID(toUse[k].vectors[j]);
                            pdu.addVarBind(curOID.concatenate(oidValue));
                            oids.addElement(curOID);
                        }
    
                        // add in scalars to the packet (if they exist)
                        for (int j = 0; j < toUse[k].getNumScalars(); j++) {
                            curOID = new OID(toUse[k].scalars[j]);
                            pdu.addVarBind(curOID);
                            oids.addElement(curOID);
                        }
                    }
                    else {
                        // retrieved in another step, after the index is known
                        pointerFound = true;
                    }
                }
                k++;
            }
             
            response = session.send(pdu);

            // status 2 == noSuchName: drop such varbinds and remember
            // where they were
            while (pdu.get_vb_count() > 0 && 
                   response.errorStatus == 2) {
                if (errorIndices == null) {
                    errorIndices = new Vector();
                    errorOids = new Vector();
                    errorIndices.addElement(new Integer(response.errorIndex));
                    errorOids.addElement(response.varBindAt(response.errorIndex - 1).get_oid());
                } else {
                    errorIndices.insertElementAt(new Integer(response.errorIndex), 0);
                    errorOids.insertElementAt(response.varBindAt(response.errorIndex - 1).get_oid(), 0);
                }
                
                pdu.delete_vb(response.errorIndex - 1);

                if (pdu.varBindListSize() > 0) { 
                    response = session.send(pdu);
                }
                else {
                    // Every varbind was removed, so the status is cleared and the list emptied;
                    // the empty-list check below then returns null.
                    response.errorStatus = 0;
                    response.deleteVarBindList();
                }
            }

            // Errors 3 to 5 end the walk with null.
            if (response.errorStatus == 3 || 
                response.errorStatus == 4 ||
                response.errorStatus == 5) {
                return(null);
            }

            // Any other nonzero status, such as no response, gives every index and item the shared
            // Timeout and sets timeoutDetected.
            if (response.errorStatus != 0) {
                // set all indices and items to timeout
                String [] indexNames2 = getSnmpIndexNames();

                ModelInfo retInfo = new ModelInfo();
                Timeout timeoutObj = (Timeout)SingleInstanceFactory.getInstance("ibm.nways.jdm.common.Timeout");
                for (int z = 0; z < indexNames2.length; z++) {
                    retInfo.add(indexNames2[z], timeoutObj);
                }
                Enumeration itemIds = info.getItemIds();
                while (itemIds.hasMoreElements()) {
                    retInfo.add((String)itemIds.nextElement(), timeoutObj);
                }
                retInfo.timeoutDetected = true;
                return(retInfo);
            }

            if (response.varBindListSize() == 0) { 
                return(null);
            }

            OID nextOID = response.varBindAt(0).getOID();
            OID curOid = (OID)oids.elementAt(0); 
            
            // walked past the end of the table
            if (!(nextOID.startsWith(curOid))) {
                return(null);
            }

            // NotSupported varbinds are put back where they were, most recent removal first; for
            // A,B,C,D with B removed at 2 and then D at 3 of the shorter list, inserting at 2 then
            // at 1 rebuilds A,B,C,D.
            if (errorIndices != null) {
                Vector tableInfo = response.get_vblist(); 
                NotSupported notSupported = new NotSupported();
                int n = errorIndices.size();
                for (int z = 0; z < n; z++) {
                    tableInfo.insertElementAt(new SnmpVarBind((OID)errorOids.elementAt(z), notSupported),
                        ((Integer)errorIndices.elementAt(z)).intValue() - 1);
                }  
            }

            // index of the row found
            int tableOIDLength = curOid.value.length;
            int [] rowIndex = new int[nextOID.value.length - tableOIDLength];
            for (int j = 0; j < rowIndex.length; j++) {
                rowIndex[j] = nextOID.value[tableOIDLength + j];
            }

            // skip rows that are not ready yet
            if (isCreateable() && !recognizeIfNotReady()
                    && ((Integer)response.varBindAt(0).getVar()).intValue() 
                        != getReadyValue()) {
                oidValue = rowIndex;
                continue;
            }
    
            ModelInfo retInfo = new ModelInfo();
            // saves item names used for configuration
            for (Enumeration e = info.getItemIds(); e.hasMoreElements(); ) {
                retInfo.add((String)e.nextElement());
            }
                         
            try {
                // The index items come from the trusted column reply OID.
                extractIndex(retInfo, response);
            }
            catch (Exception ex) {
                System.err.println("Error retrieving model info: " +
                                   info);
                return(null);
            }
    
            results = new Hashtable();
            Vector lastHope = null;
            Vector lastHopeIndex = null;

            // Starts at 1 to skip the trusted column; a reply must equal its column plus the row
            // index, otherwise the agent jumped past this column for the row and it is read alone.
            for (int i = 1; i < response.varBindListSize(); i++) { 
                SnmpVarBind svb = response.varBindAt(i);
                curOID = svb.getOID();
                OID expectedCurOID = (OID)oids.elementAt(i);
                OID combineOID = expectedCurOID.concatenate(rowIndex);
                if (curOID.equals(combineOID)) {
                    results.put(expectedCurOID, svb.getVar());
                }
                else {
                    // the agent skipped this column, ask for it alone
                    if (lastHope == null) {
                        lastHope = new Vector();
                        lastHopeIndex = new Vector();
                    }
                    lastHope.addElement(combineOID);
                    lastHopeIndex.addElement(expectedCurOID);
                }
            }
    
            if (lastHope != null) {
                //send individual requests!
                int n = lastHope.size();
                SnmpPDU [] pdus = new SnmpPDU[n];
                for (int j = 0; j < n; j++) {
                    pdus[j] = session.makePDU();
                    pdus[j].operation = 0;  // GET
                    pdus[j].correlator = j;
                    pdus[j].addVarBind((OID)lastHope.elementAt(j));
                }
                Queue q = new Queue(true);
                // Replies come back through the queue; the correlator maps each to its column, and
                // a failed GET leaves no entry, so that column becomes NotSupported.
                session.send(pdus, q);

                for (int j = 0; j < n; j++) {
                    SnmpPDU single = (SnmpPDU)q.dequeue();
                    if (single.errorStatus == 0) { 
                        int ix2 = single.correlator;
                        SnmpVarBind svb2 = single.varBindAt(0);
                        results.put(lastHopeIndex.elementAt(ix2), svb2.getVar());
                    }
                }
            }

            // populate all fields with values from table
            int itemIx = 0;
            // Starts at 1 because oids holds the trusted column at position 0.
            int oidIx = 1;
            Serializable [] values = new Serializable[16];
            for (Enumeration e = info.getItemIds(); e.hasMoreElements(); ) {
                curItem = (String)e.nextElement();
                // Pointer items are excluded here just as they were left out of the request.
                if (toUse[itemIx] != null && !(toUse[itemIx] instanceof PointerMetadata)) {
                    Serializable specialFound = null;
                    int j = 0;
                    //for each vector
                    for (int m = 0; m < toUse[itemIx].getNumVectors(); m++) {
                        values[j] = (Serializable)results.get(oids.elementAt(oidIx++));
                        if (values[j] == null) {
                            values[j] = unsupportedI;
                        }
                        if (values[j] instanceof SpecialValue) {
                            specialFound = values[j];
                        }
                        j++;
                    }
                    //for each scalar
                    for (int m = 0; m < toUse[itemIx].getNumScalars(); m++) {
                        values[j] = (Serializable)results.get(oids.elementAt(oidIx++));
                        if (values[j] == null) {
                            values[j] = unsupportedI;
                        }
                        if (values[j] instanceof SpecialValue) {
                            specialFound = values[j];
                        }
                        j++;
                    }
                    if (toUse[itemIx] instanceof SnmpInstrMetaData) {
                        if (specialFound == null) {
                            retInfo.add(curItem,
                                ((InstrumentationMapper)
                                 ((SnmpInstrMetaData)toUse[itemIx]).manipulator).fromInstr(values));
                        }
                        else {
                            retInfo.add(curItem, specialFound);
                        }
                    }
                }
                itemIx++;
            }

            // get() fills the pointer and derived items that retInfo still holds unset.
            if (pointerFound || derivedFound) {
                get(retInfo, model, indexValues, ctx);
            }

            // rows rejected by the filter are skipped
            if (filterRow != null && !filterRow.pass(retInfo)) { 
                // A row rejected by the filter is skipped by continuing the walk from its index.
                oidValue = rowIndex;
                continue;
            }

            return(retInfo);
        }
    }
    
    /**
     * Trusted column value that marks a row as ready; used by createNewRow, getNext and
     * packageResults.
     */
    public int getReadyValue()     { 
        return(1);
    }
    
    /**
     * Both variants walk every remaining row through getNext with numRows 0.
     */
    public Vector getRestOfTable(ModelInfo info, 
                                 LocalModel model,                 
                                 InstrumentationContext ctx) { 
        return(getNext(info, model, ctx, 0, (TableFilter)null));
    }
    
    public Vector getRestOfTable(ModelInfo info, 
                                 LocalModel model,                 
                                 InstrumentationContext ctx, 
                                 TableFilter filterRow) {
        return(getNext(info, model, ctx, 0, filterRow));
    }
    
    public OID getRowID(ModelInfo info) {
        return (getRowID(info, false));
    }

    /**
     * Returns the row OID cached on info when present; otherwise builds it from info's index
     * values with the SNMP or model index settings and caches the result, which is null when there
     * are no index names or any value is null or special. A cached null is not reused, since only
     * non-null results return early.
     */
    private OID getRowID(ModelInfo info, boolean forSnmp) { 
        OID result = null;
        Serializable [] indexValues;
        // Eight slots; only the first indexNames.length are filled.
        indexValues = new Serializable[8];

        if (forSnmp) {
            result = info.getStoredSnmpRowID();
            if (result != null) {
                return(result);
            }
        } else {
            result = info.getStoredRowID();
            if (result != null) {
                return(result);
            }
        }

        boolean allValid = true;
        String [] indexNames;
        if (forSnmp) {
            indexNames = getSnmpIndexNames();
        } else {
            indexNames = getIndexNames();
        }
        if (indexNames == null || indexNames.length == 0) {
            return(null);
        }

        if (info != null) {
            for (int i = 0; i < indexNames.length; i++) {
                indexValues[i] = info.get(indexNames[i]);
                if (indexValues[i] == null || 
                    (indexValues[i] instanceof SpecialValue)) {
                    allValid = false;
                }
            }
            if (allValid) {
                if (forSnmp) {
                    result = new OID(SnmpMetaPDU.getIndex(indexValues,
                                                      getSnmpIndexTypes(),
                                                      getSnmpVarsPerIndex(),
                                                      getSnmpIndexMappers()));
                } else {
                    result = new OID(SnmpMetaPDU.getIndex(indexValues,
                                                      getIndexTypes(),
                                                      getVarsPerIndex(),
                                                      getIndexMappers()));
                }
            } else {
                result = null;
            }
        }

        if (forSnmp) {
            info.setStoredSnmpRowID(result);
        } else {
            info.setStoredRowID(result);
        }

        return (result);
    }

    /**
     * Builds the model row OID straight from the given values, with no caching.
     */
    public OID getRowID(Serializable[] indexValues) {
        return (new OID(SnmpMetaPDU.getIndex
            (indexValues, getIndexTypes(), getVarsPerIndex(), getIndexMappers())));
    }

    /**
     * The row is read by a GetRowRequest that is dispatched rather than read here.
     */
    protected void getRowRequest(LocalModel model, ModelInfo info) {
        new GetRowRequest(model, info).dispatch();
    }

    // by default the snmp index items are the model's index items
    public InstrumentationMapper [] getSnmpIndexMappers()    { 
        return(getIndexMappers());
    }
       
    public String [] getSnmpIndexNames()    { 
        return(getIndexNames());
    }
    public int [] getSnmpIndexTypes()    { 
        return(getIndexTypes());
    }

    public OID getSnmpRowID(ModelInfo info) {
        return (getRowID(info, true));
    }

    // by default the snmp status items are the model's status items
    public String [] getSnmpStatusItemIds() { 
        return(getStatusItemIds());
    }
    
    public int [] getSnmpVarsPerIndex() { 
        return(getVarsPerIndex());
    }
    
    /**
     * The trusted column's OID string; subclasses supply it, and row creation, deletion, walking
     * and index decoding all depend on it.
     */
    public String getTrustedColumn() { return(null); }

    public int [] getVarsPerIndex() { return(null); }
    
    /**
     * Wraps a poll result in a HandleRequest and posts it to the shared dispatch queue instead of
     * running the action here.
     */
    protected void handleRequest(PollingAction pa, 
                                 PollingFilter pf,
                                 PollingPreFilter prefil,
                                 LocalModel lm, 
                                 Serializable [] newValues,
                                 Serializable [] oldValues,
                                 long curTime) { 
        HandleRequest curRequest 
            = new HandleRequest(pa, pf, prefil, lm, newValues, oldValues, curTime);

        dispatchQueue.post(curRequest);
    }
    
    protected boolean isRowMultiply() { return(false); }
    
    /**
     * Runs only while a status monitor exists for the table. It compares newInfo's row against the
     * local rows, which are kept sorted: a row that sorts before the local row following oldInfo's
     * row is new, so it is fetched if in the monitor range and a ConfirmNewRow is scheduled; a row
     * that sorts after it means the local rows in between have gone, so they are removed locally
     * and a ConfirmDeletedRow is scheduled for each. An equal row changes nothing.
     */
    protected void maintainRows(ModelInfo oldInfo, ModelInfo newInfo,
                                LocalModel curTable,
                                boolean firstTime,
                                InstrumentationContext ctx) {
        // go through list of current local rows to find where newOID should go
        OID newOID, oldOID, oid;
        int j = 0, i = 0;
        int compare = 0;
        MonitorKey mk;
       
        mk = findStatusMonitor(curTable);
        if (mk != null) { 
            newOID = curTable.getRowID(newInfo);
    
            boolean done = false;
    
            if (firstTime) { 
                if (curTable.rows.size() > 0) { 
                    // On the first row, the comparison is with the first local row; an empty table
                    // gives -1, so the row counts as new.
                    compare = newOID.compareTo(curTable.rows.getOidAt(0));
                }
                else { 
                    compare = -1;
                }
            }
            else {
                oldOID = curTable.getRowID(oldInfo);
                // Position of oldInfo's row among the local rows; when it is the last one, the new
                // row belongs at the end.
                i = curTable.rows.indexOf(oldOID);
                
                if (i == curTable.rows.size()-1) {
                    // goes at the end
                    compare = -1;
                }
                else if (i >= 0) {
                    // Moves to the local row after the old one, which the new row is compared
                    // with.
                    i++;
                    compare = 
                    newOID.compareTo(curTable.rows.getOidAt(i)); 
                }
                else {
                    // previous row is not known locally
                    done = true;
                }                
            }
    
            if (!done) {
                if (compare < 0) { 
                    curTable.getRowIfInMonitorRange(newInfo);
    
                    // ensure that the change is valid in SNMP, & start
                    ConfirmNewRow cnr = new ConfirmNewRow
                        (mk.locmod, newInfo, ctx, newOID, this);
                    // Delay is the context interval plus a random 0 to 1999, for example between
                    // 30000 and 31999 for an interval of 30000.
                    TimerService.scheduleWakeUp(((SnmpInstrContext)ctx).getInterval()
                            +(int)(2000.0 * (Math.random()) ), this, cnr);
                }
                else if (compare > 0) {  
                    // delete rows that are no longer in the system
                    // (rows are sorted)
                    boolean keepKilling = true;
                    // j starts at the row after the old one, or at 0 on the first row; it is never
                    // advanced, so the loop relies on rowDeleted removing the row at j and the
                    // next row taking its place.
                    for (j = i; keepKilling && j < curTable.rows.size(); ) { 
                        oid = curTable.rows.getOidAt(j);
                        if (newOID.compareTo(oid) > 0) {
                            LocalModel lm = (LocalModel)curTable.rows.getObject(oid);
                            String [] toSourceNames = getIndexNames();
                            // The removed row's index values are copied into oldInfo so the
                            // confirmation can address it in the agent.
                            for (int z = 0; z < toSourceNames.length; z++) {
                                oldInfo.add(toSourceNames[z], 
                                        lm.getIndexes()[z]);
                            }

                            rowDeleted(mk.locmod, oid);
                            
                            ConfirmDeletedRow cdr = new ConfirmDeletedRow
                                (mk.locmod, oldInfo, ctx, oid, this);
                            TimerService.scheduleWakeUp(((SnmpInstrContext)ctx).getInterval()
                                    +(int)(2000.0 * (Math.random()) ), this, cdr);
                        }
                        else {
                            keepKilling = false;
                        }
                    }
                }
            }  
        } 
    }
   
    /**
     * Returns the new row's OID and starts reading the row through a GetRowRequest.
     */
    protected Object newRowAdded(Object arg1, ModelInfo info) {
        LocalModel model;
        OID oid;
        model = (LocalModel)arg1;
        oid = model.getRowID(info);
        getRowRequest(model, info);
        return(oid);
    }
    
    public void packageResults(LocalModel model,
                               Object [] newValues,
                               Object [] oldValues,
                               long curTime,
                               boolean rowRequest) {
        packageResults(model, newValues, oldValues, curTime, rowRequest, null);
    }
    
    /**
     * Turns one poll sample into one value per status item. The raw values are laid out item by
     * item, vectors before scalars, with the trusted column first when rowRequest is true; each
     * item's pieces are mapped, or replaced by Timeout when any piece is special. The result goes
     * to the row-multiply subclass or is posted as a HandleRequest with the action, filter and
     * prefilter of the "Status.Data" metadata.
     */
    public void packageResults(LocalModel model,
                               Object [] newValues,
                               Object [] oldValues,
                               long curTime,
                               boolean rowRequest,
                               OID rowOID) {
        SnmpPollMetadata pollMetaData;
        String [] itemIds;
        int valPos = 0;
        Serializable [] tmpNewValues;
        Serializable [] tmpOldValues;
        Serializable [] sortedNewVal, sortedOldVal;
        SnmpInstrMetaData meta;
        InstrumentationMapper tableMapper;

        pollMetaData = (SnmpPollMetadata)metadataPool.get("Status.Data");
    
        itemIds = getSnmpStatusItemIds();
    
        sortedNewVal = new Serializable[itemIds.length];
        sortedOldVal = new Serializable[itemIds.length];

        if (rowRequest) { 
            // first value is the row status column
            if (isCreateable() && !recognizeIfNotReady() 
                    && ((Integer)newValues[0]).intValue() != getReadyValue()) {
                return;
            }
            // Skips the trusted column value for every item below.
            valPos = 1;
        }
    
        // Room for 16 raw values per item, reused across items.
        tmpNewValues = new Serializable [16];
        tmpOldValues = new Serializable [16];
        for (int i = 0; i < itemIds.length; i++) {
            meta = (SnmpInstrMetaData)metadataPool.get(itemIds[i]);
            boolean timeoutDetected = false;
            boolean timeoutDetected2 = false;
    
            int z = 0;
            // valPos runs across all items; for a row sample with items of 2 and 1 OIDs, the first
            // item reads positions 1 and 2 and the second reads position 3.
            for (int v = 0; v < meta.getNumVectors(); v++) {
                tmpNewValues[z] = (Serializable)newValues[valPos];
                if (tmpNewValues[z] instanceof SpecialValue) {
                    // timeoutDetected is reset for each item, so only this item is reported as
                    // Timeout.
                    timeoutDetected = true;
                }
                tmpOldValues[z] = (Serializable)oldValues[valPos];
                if (tmpOldValues[z] instanceof SpecialValue) {
                    timeoutDetected2 = true;
                }
                z++;
                valPos++;
            }
            for (int s = 0; s < meta.getNumScalars(); s++) {
                tmpNewValues[z] = (Serializable)newValues[valPos];
                if (tmpNewValues[z] instanceof SpecialValue) {
                    timeoutDetected = true;
                }
                tmpOldValues[z] = (Serializable)oldValues[valPos];
                if (tmpOldValues[z] instanceof SpecialValue) {
                    timeoutDetected2 = true;
                }
                z++;
                valPos++;
            }
            tableMapper = (InstrumentationMapper)meta.manipulator;
    
            // Any special piece, whether Timeout, NotSupported or another, makes the whole item
            // Timeout.
            if (!timeoutDetected) {
                sortedNewVal[i] = tableMapper.fromInstr(tmpNewValues);
            } else {
                sortedNewVal[i] = (Serializable) SingleInstanceFactory.getInstance("ibm.nways.jdm.common.Timeout");
            }
    
            // no old values for newly added rows
            if (tmpOldValues[0] != null) {
                if (!timeoutDetected2) {
                    sortedOldVal[i] = tableMapper.fromInstr(tmpOldValues);
                } else {
                    sortedOldVal[i] = (Serializable) SingleInstanceFactory.getInstance("ibm.nways.jdm.common.Timeout");
                }
            }
        }
            
        if (isRowMultiply()) {
            if (this instanceof SnmpRowMultInstrumentation) {
                SnmpRowMultInstrumentation snmpMult = (SnmpRowMultInstrumentation)this;

                if (model.isRow) {
                    // A row model reports against its parent table, using the row's own ID.
                    rowOID = model.getRowID();

                    snmpMult.repackageResults(pollMetaData,
                                              model.getParentModel(),
                                              sortedNewVal, sortedOldVal,
                                              rowOID);
                }
                else {
                    // For a table model the OID passed in is used, falling back to the model's
                    // index OID.
                    if (rowOID == null) {
                        rowOID = model.getIndexOID();
                    }

                    snmpMult.repackageResults(pollMetaData, 
                                              model, 
                                              sortedNewVal, sortedOldVal, 
                                              rowOID);
                }
            }
        } 
        else {
            handleRequest(pollMetaData.action,
                          pollMetaData.filter,
                          pollMetaData.prefilter,
                          model,
                          sortedNewVal, sortedOldVal,
                          System.currentTimeMillis());
        }
    }
    
    /**
     * Delivers one sample per row OID; with row multiplication the table model and the row OID go
     * to packageResults, otherwise each OID is looked up in model.rows and rows that are not held
     * locally are skipped.
     */
    public void packageTableResults(LocalModel model,
                                    Vector tableOids,
                                    Vector tableNewValues,
                                    Vector tableOldValues,
                                    long curTime) {
        for (int i = 0; i < tableOids.size(); i++) { 
            if (isRowMultiply()) { 
                packageResults(model, (Object [])tableNewValues.elementAt(i),
                                  (Object [])tableOldValues.elementAt(i),
                                   curTime, true, 
                                   (OID)tableOids.elementAt(i));
            } 
            else {  
                LocalModel curRow = (LocalModel)
                (model.rows.getObject((OID)tableOids.elementAt(i)));
                if (curRow != null) {
                    packageResults(curRow, (Object [])tableNewValues.elementAt(i),
                                   (Object [])tableOldValues.elementAt(i),
                                   curTime, true);
                }
            }
        }
    }
    
    public boolean recognizeIfNotReady() { return(false); }

    /**
     * Reads the "Status.Data" items once through get(), using the parent model for a row, and
     * posts them with no old values, filter or prefilter; does nothing without that metadata.
     */
    public void refreshMonitor(LocalModel rowModel,
                               Serializable [] index,
                               InstrumentationContext ctx) {
        int i;
        ModelInfo info;
        SnmpPollMetadata pollMetaData;
        Serializable [] values;
    
        pollMetaData = (SnmpPollMetadata)metadataPool.get("Status.Data");
        if (pollMetaData == null) {
            return;
        }
    
        info = new ModelInfo();
        for (i = 0; i < pollMetaData.itemIDs.length; i++) {
            info.add(pollMetaData.itemIDs[i]);
        }
    
        if (rowModel.isRow) { 
            get(info, rowModel.getParentModel(), index, ctx);
        } 
        else {
            get(info, rowModel, index, ctx);
        }
    
        values = new Serializable[pollMetaData.itemIDs.length];
    
        for (i = 0; i < pollMetaData.itemIDs.length; i++) {
            values[i] = info.get(pollMetaData.itemIDs[i]);
        }
    
        handleRequest(pollMetaData.action,
                      null,
                      null, 
                      rowModel,
                      values,
                      null,
                      System.currentTimeMillis());
    }
    
    /**
     * Decodes the SNMP index from arg2, an OID that starts with the trusted column, returns the
     * model row OID and starts reading the row; returns null when decoding fails.
     */
    public Object rowAdded(Object arg1, OID arg2) {
        ModelInfo info;
        LocalModel model;
        
        info = new ModelInfo();
        model = (LocalModel)arg1;
        try {
            extractSnmpIndexFromOID(info, arg2);
        }
        catch(Exception ex) {
            System.err.println
            ("Unable to extract index from OID " + arg2);
            return(null);
        }
        
        OID oid = model.getRowID(info);
        getRowRequest(model, info);
    
        return(oid);
    }
    
    /**
     * Removes the row while holding the rows lock; for a child with statusType 2 or 5, removal of
     * its status dependencies is posted to the dispatch queue.
     */
    public void rowDeleted(Object arg1, Object arg2) { 
        LocalModel child;
        LocalModel model;
        OID oid;
    
        model = (LocalModel)arg1;
        oid = (OID)arg2;
    
        synchronized (model.rows) {
            child = (LocalModel)
                (model.rows.getObject(oid));
    
            model.rows.deleteObject(oid);
            if (child != null && (child.statusType == 2 || child.statusType == 5)) { 
                // dependencies are removed on the dispatch queue
                RemoveDepRequest curRequest = new RemoveDepRequest(model, child);
                dispatchQueue.post(curRequest);
            }
        }	
    }
    
    /**
     * Writes the items of newInfo with a single SET. Derived items are first expanded into their
     * source items, pointer items get their secondary indexes read through get(), and each item's
     * toInstr values are placed at its vector and scalar OIDs. Errors 2 to 5 store a special value
     * on the failing item and resend the rest; no response stores Timeout on every item, and an
     * error without a usable position stores AccessDenied on every item.
     */
    public void set(ModelInfo newInfo, 
                    LocalModel model, Serializable [] index, 
                    InstrumentationContext ctx) {
        String curItem;  
        Object curValue;
        int i, j, k;
        Serializable [] values;
        SnmpInstrMetaData [] curMetas;
        SnmpSession session;
        SnmpPDU pdu = null;
        SnmpPDU response;
        int [] oidValue;
        Hashtable mappings = new Hashtable();
        Serializable [] tmpIndex = new Serializable[8];
        Serializable unsupportedI = (Serializable)SingleInstanceFactory.getInstance("ibm.nways.jdm.common.NotSupported");
        ModelInfo retrieveInfo = null;
    
        // used for DerivedItems
        Vector needToTranslate = null;
    
        session = ((SnmpInstrContext)ctx).getSession();

        oidValue = null;
        if (index != null) {
            oidValue = SnmpMetaPDU.getIndex(index,
                                            getSnmpIndexTypes(),
                                            getSnmpVarsPerIndex(),
                                            getSnmpIndexMappers());
        }
    
        // go through and get derived items
        for (Enumeration e2 = newInfo.getItemIds();  e2.hasMoreElements(); ) {
            curItem = (String)e2.nextElement();
            if ((metadataPool.get(curItem)) instanceof DerivedItemMetadata) {
                if (needToTranslate == null) {
                    needToTranslate = new Vector();
                }
                needToTranslate.addElement(curItem);
            }
        }
    
        // translate derived items into their source items
        if (needToTranslate != null) { 
            // Works as a queue: a source item that is itself derived is appended and expanded
            // later, so chains of derived items resolve into plain ones.
            while (needToTranslate.size() > 0) {
                String curItemName = (String)needToTranslate.elementAt(0);
                needToTranslate.removeElementAt(0);
        
                DerivedItemMetadata derivedMeta = (DerivedItemMetadata)metadataPool.get(curItemName);
                    
                // The mapper's output has one value per source item; ReadOnly entries are skipped
                // rather than written into newInfo.
                Serializable[] deriveOutput = derivedMeta.mapper.toInstr(newInfo.get(curItemName));
        
                for (j = 0; j < derivedMeta.sourceItemIds.length; j++) {
                    // ignore ReadOnly values
                    if (!(deriveOutput[j] instanceof ReadOnly)) {
                        newInfo.add(derivedMeta.sourceItemIds[j], deriveOutput[j]);
                    }

                    if (metadataPool.get(derivedMeta.sourceItemIds[j]) instanceof DerivedItemMetadata) {
                        needToTranslate.addElement(derivedMeta.sourceItemIds[j]);
                    }
                }
            }
        }
    
        // collect the secondary indexes needed by pointer items
        for (Enumeration e2 = newInfo.getItemIds(); e2.hasMoreElements(); ) {
            curItem = (String)e2.nextElement();
            curValue = metadataPool.get(curItem); 
    
            if (curValue instanceof PointerMetadata && !(curValue instanceof FixedPointerMetadata)) { 
                PointerMetadata pointerMeta = (PointerMetadata)curValue;
    
                if (retrieveInfo == null) { 
                    retrieveInfo = new ModelInfo();
                    String [] snmpIndexNames = getSnmpIndexNames();
                    for (i = 0; i < snmpIndexNames.length; i++) {
                        // Seeded with the row's SNMP index values so get() can read the secondary
                        // index items at this row.
                        retrieveInfo.add(snmpIndexNames[i], index[i]);
                    }
                }
    
                for (j = 0; j < pointerMeta.indexNames.length; j++) { 
                    // Only names not yet present are added, unset, so get() reads them.
                    if ((retrieveInfo.get(pointerMeta.indexNames[j])) == null) { 
                        retrieveInfo.add(pointerMeta.indexNames[j]);
                    }
                }
            }
        }
    
        // Sized after the derived expansion, so source items added by it have slots.
        curMetas = new SnmpInstrMetaData [newInfo.size()];

        if (retrieveInfo != null) { 
            get(retrieveInfo, model, index, ctx);
        }
    
        k = 0;
        for (Enumeration e2 = newInfo.getItemIds(); e2.hasMoreElements(); ) {
            curItem = (String)e2.nextElement();
            Serializable curValue2 = newInfo.get(curItem);
            curValue = metadataPool.get(curItem);
    
            if (curValue instanceof DerivedItemMetadata) {
                k++;
                continue;
            }

            curMetas[k] = (SnmpInstrMetaData)curValue;
            if (curMetas[k] != null) {
                if (pdu == null) {
                    pdu = session.makePDU();
                    pdu.operation = 3;  // SET
                }
            
                // toInstr gives one raw value per OID, vectors first, then scalars, consumed
                // through cur.
                values = ((InstrumentationMapper)curMetas[k].manipulator).toInstr(curValue2);
                int cur = 0;
        
                if (!(curMetas[k] instanceof PointerMetadata)) {
                    if (index != null) {
                        //for each vector
                        for (j = 0; j < curMetas[k].getNumVectors(); j++) {
                            OID combinedOid = new OID(curMetas[k].vectors[j]).concatenate(oidValue);
                            pdu.addVarBind(combinedOid, values[cur]);
                            // mappings finds the item behind a failing varbind OID so the error
                            // can be stored on it.
                            mappings.put(combinedOid, curItem);
                            cur++;
                        }
                    }
                
                    int [] newVal = new int[1];
                    //for each scalar
                    for (j = 0; j < curMetas[k].getNumScalars(); j++) {
                        // A SET addresses scalars directly as OID.0, unlike the GETNEXT reads in
                        // get().
                        OID combinedOID = new OID(curMetas[k].scalars[j]).concatenate(newVal);
                        pdu.addVarBind(combinedOID, values[cur]);
                        mappings.put(combinedOID, curItem);
                        cur++;
                    }
                }
                else {
                    PointerMetadata pMetaData = (PointerMetadata)curMetas[k];
                    boolean notFound = false;
                    boolean detectedError = false;
                    int [] pointerIndex;
                    if (pMetaData instanceof FixedPointerMetadata) { 
                        // no lookup, we know index
                        pointerIndex = pMetaData.indexTypes;
                    }
                    else {
                        // make sure all secondary indexes are present
                        for (j = 0; !notFound && j < pMetaData.indexNames.length; j++) { 
                            tmpIndex[j] = retrieveInfo.get(pMetaData.indexNames[j]);
                            if (unset(tmpIndex[j])) { 
                                notFound = true;
                            }
                            else if (tmpIndex[j] instanceof SpecialValue) {
                                detectedError = true;
                            }
                        }
                        // An unknown or special secondary index makes the pointer item
                        // NotSupported, and it is not written.
                        if (notFound || detectedError) {
                            newInfo.add(curItem, unsupportedI);
                            k++;
                            continue;
                        }
                        pointerIndex = SnmpMetaPDU.getIndex(tmpIndex,
                                                            pMetaData.indexTypes,
                                                            null,
                                                            null);
                    }
        
                    for (j = 0; j < curMetas[k].getNumVectors(); j++) {
                        OID oid = new OID(curMetas[k].vectors[j]).concatenate(pointerIndex);
                        pdu.addVarBind(oid, values[cur]);
                        mappings.put(oid, curItem);
                        cur++;
                    }
    
                    int [] newVal = new int[1];
                    for (j = 0; j < curMetas[k].getNumScalars(); j++) { 
                        OID oid = new OID(curMetas[k].scalars[j]).concatenate(newVal);
                        pdu.addVarBind(oid, values[cur]);
                        mappings.put(oid, curItem);
                        cur++;
                    }
                }
            }
            k++;
        }

        if (pdu != null) {  
            response = session.send(pdu);
            while (response.errorStatus == 2 || 
                   response.errorStatus == 3 ||
                   response.errorStatus == 4 || 
                   response.errorStatus == 5) {
                Object errorEquivalent = null;
                switch (response.errorStatus) {
                    case 2:
                    case 5:
                        errorEquivalent = unsupportedI;
                        break;
                    case 3:
                        errorEquivalent = SingleInstanceFactory.getInstance("ibm.nways.jdm.common.BadValue");
                        break;
                    case 4:
                        errorEquivalent = SingleInstanceFactory.getInstance("ibm.nways.jdm.common.ReadOnly");
                        break;
                    default:
                        break;
                }
                // With a usable position the failing item is marked and the rest is resent; if
                // nothing remains, the status becomes 0 while errorIndex keeps its value, so the
                // AccessDenied step is not reached.
                if (response.errorIndex > 0 && response.errorIndex <= pdu.varBindListSize()) {
                    // mark the failing item, then resend the rest
                    newInfo.add((String)mappings.get(pdu.varBindAt(response.errorIndex - 1).getOID()),
                                (Serializable)errorEquivalent);
                    pdu.errorStatus = response.errorStatus; 
                    pdu.errorIndex = response.errorIndex;
                    pdu.fix();
    
                    if (pdu.get_vb_count() == 0) { 
                        response.errorStatus = 0;
                        continue;
                    }
                    pdu.operation = 3;  // SET
                    response = session.send(pdu);
                    continue;
                }
                // Without a usable position the status is cleared and errorIndex set to -1, which
                // marks every item AccessDenied below.
                response.errorStatus = 0;
                response.errorIndex = -1;
            }

            if (response.errorStatus != 0) { 
                // timeout no response error
                int cur = 0;
                // Every item that had SNMP metadata, written or not, is marked Timeout.
                newInfo.timeoutDetected = true;

                for (Enumeration e2 = newInfo.getItemIds(); e2.hasMoreElements(); ) {
                    curItem = (String)e2.nextElement();
                    if (curMetas[cur] != null) {  
                        newInfo.add(curItem, (Serializable)SingleInstanceFactory.getInstance("ibm.nways.jdm.common.Timeout"));
                    }
                    cur++;
                }
                return;
            }
            if (response.errorIndex == -1) { 
                int cur = 0;
                for (Enumeration e2 = newInfo.getItemIds(); e2.hasMoreElements(); ) {
                    curItem = (String)e2.nextElement();
                    if (curMetas[cur] != null) {  
                        newInfo.add(curItem, 
                            (Serializable)SingleInstanceFactory.getInstance("ibm.nways.jdm.common.AccessDenied"));
                    }
                    cur++;
                }
                return;
            }
        }
    } 

    /**
     * Builds one SET for a whole batch: each ModelInfo gets its own index from getIndexFromInfo,
     * or the given index when that returns null, derived expansion and pointer lookup, and its
     * varbinds are appended to the shared PDU. Results are written back only into curInfo and
     * curMetas, which after the loop refer to the last entry of the batch.
     */
    public void set(Vector batch,
                    LocalModel model, Serializable [] index,
                    InstrumentationContext ctx) {
        String curItem;
        ModelInfo curInfo = null;
        Object curValue;
        int i, j, k;
        Serializable [] values;
        SnmpInstrMetaData [] curMetas = null;
        SnmpSession session;
        SnmpPDU pdu = null;
        SnmpPDU response;
        Hashtable mappings;
        Serializable unsupportedI = (Serializable)SingleInstanceFactory.getInstance("ibm.nways.jdm.common.NotSupported");

        session = ((SnmpInstrContext)ctx).getSession();

        // all entries of the batch go into a single SET
        while (!batch.isEmpty()) {
            curInfo = (ModelInfo)batch.elementAt(0);
            // Entries are removed as they are processed, so the caller's vector is empty
            // afterwards.
            batch.removeElementAt(0);

            // A new mapping table per entry; only the last entry's mappings remain when the SET is
            // sent.
            mappings = new Hashtable();
            k = 0;

            int [] oidValue = null;
            Serializable [] indexValues = getIndexFromInfo(curInfo);
            if (indexValues == null) {
                indexValues = index;
            }
            if (indexValues != null) {
                oidValue = SnmpMetaPDU.getIndex(indexValues,
                                                getSnmpIndexTypes(),
                                                getSnmpVarsPerIndex(),
                                                getSnmpIndexMappers());
            }

            ModelInfo retrieveInfo = null;
            Serializable [] tmpIndex = new Serializable[8];

            // used for DerivedItems
            Vector needToTranslate = null;
    
            // go through and get derived items
            for (Enumeration e2 = curInfo.getItemIds();  e2.hasMoreElements(); ) {
                curItem = (String)e2.nextElement();
                if ((metadataPool.get(curItem)) instanceof DerivedItemMetadata) {
                    if (needToTranslate == null) {
                        needToTranslate = new Vector();
                    }
                    needToTranslate.addElement(curItem);
                }
            }
    
            // translate derived items into their source items
            if (needToTranslate != null) { 
                while (needToTranslate.size() > 0) {
                    String curItemName = (String)needToTranslate.elementAt(0);
                    needToTranslate.removeElementAt(0);

                    DerivedItemMetadata derivedMeta = (DerivedItemMetadata)metadataPool.get(curItemName);

                    Serializable [] deriveOutput = derivedMeta.mapper.toInstr(curInfo.get(curItemName));

                    for (j = 0; j < derivedMeta.sourceItemIds.length; j++) {
                        // ignore ReadOnly values
                        if (!(deriveOutput[j] instanceof ReadOnly)) {
                            curInfo.add(derivedMeta.sourceItemIds[j], deriveOutput[j]);
                        }

                        if (metadataPool.get(derivedMeta.sourceItemIds[j]) instanceof DerivedItemMetadata) {
                            needToTranslate.addElement(derivedMeta.sourceItemIds[j]);
                        }
                    }
                }
            }

            // collect the secondary indexes needed by pointer items
            for (Enumeration e2 = curInfo.getItemIds(); e2.hasMoreElements(); ) {
                curItem = (String)e2.nextElement();
                curValue = metadataPool.get(curItem); 
        
                if (curValue instanceof PointerMetadata && !(curValue instanceof FixedPointerMetadata)) { 
                    PointerMetadata pointerMeta = (PointerMetadata)curValue;

                    if (retrieveInfo == null) { 
                        retrieveInfo = new ModelInfo();
                        String [] snmpIndexNames = getSnmpIndexNames();
                        for (i = 0; i < snmpIndexNames.length; i++) {
                            retrieveInfo.add(snmpIndexNames[i], indexValues[i]);
                        }
                    }

                    for (j = 0; j < pointerMeta.indexNames.length; j++) { 
                        if ((retrieveInfo.get(pointerMeta.indexNames[j])) == null) { 
                            retrieveInfo.add(pointerMeta.indexNames[j]);
                        }
                    }
                }
            }

            curMetas = new SnmpInstrMetaData [curInfo.size()];

            if (retrieveInfo != null) { 
                get(retrieveInfo, model, indexValues, ctx);
            }

            for (Enumeration e2 = curInfo.getItemIds(); e2.hasMoreElements(); ) {
                curItem = (String)e2.nextElement();
                Serializable curValue2 = curInfo.get(curItem);
                curValue = metadataPool.get(curItem);

                if (curValue instanceof DerivedItemMetadata) {
                    k++;
                    continue;
                }

                curMetas[k] = (SnmpInstrMetaData)curValue;
                if (curMetas[k] != null) {
                    if (pdu == null) {
                        pdu = session.makePDU();
                        pdu.operation = 3;  // SET
                    }
        
                    values = ((InstrumentationMapper)curMetas[k].manipulator).toInstr(curValue2);
                    int cur = 0;
            
                    if (!(curMetas[k] instanceof PointerMetadata)) {
                        if (indexValues != null) {
                            //for each vector
                            for (j = 0; j < curMetas[k].getNumVectors(); j++) {
                                OID vectorOid = new OID(curMetas[k].vectors[j]).concatenate(oidValue);
                                pdu.addVarBind(vectorOid, values[cur]);
                                mappings.put(vectorOid, curItem);
                                cur++;
                            }
                        }

                        int [] newVal = new int[1];
                        //for each scalar
                        for (j = 0; j < curMetas[k].getNumScalars(); j++) {
                            OID scalarOid = new OID(curMetas[k].scalars[j]).concatenate(newVal);
                            pdu.addVarBind(scalarOid, values[cur]);
                            mappings.put(scalarOid, curItem);
                            cur++;
                        }
                    }
                    else {
                        PointerMetadata pMetaData = (PointerMetadata)curMetas[k];
                        boolean notFound = false;
                        boolean detectedError = false;
                        int [] pointerIndex;
                        if (pMetaData instanceof FixedPointerMetadata) { 
                            // no lookup, we know index
                            pointerIndex = pMetaData.indexTypes;
                        }
                        else {
                            // make sure all secondary indexes are present
                            for (j = 0; !notFound && j < pMetaData.indexNames.length; j++) { 
                                tmpIndex[j] = retrieveInfo.get(pMetaData.indexNames[j]);
                                if (unset(tmpIndex[j])) { 
                                    notFound = true;
                                }
                                else if (tmpIndex[j] instanceof SpecialValue) {
                                    detectedError = true;
                                }
                            }
                            if (notFound || detectedError) {
                                curInfo.add(curItem, unsupportedI);
                                k++;
                                continue;
                            }
                            pointerIndex = SnmpMetaPDU.getIndex(tmpIndex,
                                                                pMetaData.indexTypes,
                                                                null,
                                                                null);
                        }
        
                        for (j = 0; j < curMetas[k].getNumVectors(); j++) {
                            OID oid = new OID(curMetas[k].vectors[j]).concatenate(pointerIndex);
                            pdu.addVarBind(oid, values[cur]);
                            mappings.put(oid, curItem);
                            cur++;
                        }

                        int [] newVal = new int[1];
                        for (j = 0; j < curMetas[k].getNumScalars(); j++) { 
                            OID oid = new OID(curMetas[k].scalars[j]).concatenate(newVal);
                            pdu.addVarBind(oid, values[cur]);
                            mappings.put(oid, curItem);
                            cur++;
                        }
                    }
                }
                k++;
            }
        }

        if (curInfo != null && curMetas != null && pdu != null) {  
            response = session.send(pdu);
            // Only an error without a usable position is cleared, with errorIndex -1, which marks
            // AccessDenied; an error with a usable position keeps its status and falls into the
            // Timeout marking.
            if (response.errorStatus == 2 || 
                response.errorStatus == 3 ||
                response.errorStatus == 4 || 
                response.errorStatus == 5) {
                switch (response.errorStatus) {
                    case 2:
                    case 5:
                        break;
                    case 3:
                        SingleInstanceFactory.getInstance("ibm.nways.jdm.common.BadValue");
                        break;
                    case 4:
                        SingleInstanceFactory.getInstance("ibm.nways.jdm.common.ReadOnly");
                        break;
                    default:
                        break;
                }
                if (response.errorIndex <= 0 || response.errorIndex > pdu.varBindListSize()) {
                    response.errorStatus = 0;
                    response.errorIndex = -1;
                }
            }

            if (response.errorStatus != 0) { 
                // timeout no response error
                k = 0;
                curInfo.timeoutDetected = true;
                for (Enumeration e2 = curInfo.getItemIds(); e2.hasMoreElements(); ) {
                    curItem = (String)e2.nextElement();
                    if (curMetas[k] != null) {  
                        curInfo.add(curItem, (Serializable)SingleInstanceFactory.getInstance("ibm.nways.jdm.common.Timeout"));
                    }
                    k++;
                }
                return;
            }
            if (response.errorIndex == -1) { 
                k = 0;
                for (Enumeration e2 = curInfo.getItemIds(); e2.hasMoreElements(); ) {
                    curItem = (String)e2.nextElement();
                    if (curMetas[k] != null) {  
                        curInfo.add(curItem, 
                            (Serializable)SingleInstanceFactory.getInstance("ibm.nways.jdm.common.AccessDenied"));
                    }
                    k++;
                }
                return;
            }
        }
    }
    
    /**
     * Registers a PseudoPoller on the context's interval that drives the given
     * PollingIntervalAction; the poller is returned as the handle for stopConfigChecker, or null
     * when there is no context or session.
     */
    public Object startConfigChecker(LocalModel curModel, Object arg) {
        SnmpInstrContext ctx;
        SnmpSession session;
        PollingIntervalAction monitorAct;
        PseudoPoller monitorer;

        monitorer = null;

        ctx = (SnmpInstrContext)curModel.getContext();
        if (ctx != null) {
            session = ctx.getSession();
            if (session != null) {
                monitorAct = (PollingIntervalAction)arg;
                monitorer = new PseudoPoller(ctx.getIntervalRef(), monitorAct);

                session.add(monitorer, null);
            }
        }

        return(monitorer);
    }

    /**
     * Starts a single poller for the status items at one index. The OID strings are each item's
     * vectors with the index appended as ".a.b" and its scalars with ".0", polled by an SnmpPoller
     * with a MonitorAction and registered under MonitorKey(curTable, indexValues); a key already
     * present leaves things unchanged.
     */
    public void startMonitor(LocalModel curTable,
                             Serializable [] indexValues,
                             InstrumentationContext ctx) {
        SnmpPollMetadata pollMetaData;
        SnmpInstrMetaData curMetaData;
        String [] itemIds;
        String [] sampleOids;
        MonitorKey key;
        MonitorAction monAct;
        SnmpPoller mon;
        String th;
    
        synchronized (startMonitorLock) {
            key = new MonitorKey(curTable, indexValues);

            if ((AbstractSnmpPoller)monitors.get(key) == null) { 
                pollMetaData = (SnmpPollMetadata)metadataPool.get("Status.Data");
                itemIds = getSnmpStatusItemIds();
        
                if (itemIds == null) {
                    System.err.println("Error: could not find metadata for Status.Data");
                    return;
                } 

                // Total OID count over all status items, which sizes the OID string array.
                int length = 0;
                for (int i = 0; i < itemIds.length; i++) {
                    curMetaData = (SnmpInstrMetaData)metadataPool.get(itemIds[i]);
                    length = length + curMetaData.getNumOids();
                }
    
                sampleOids = new String[length];
                int cur = 0;
        
                th = null;
                if (indexValues != null) {
                    int [] indexes = SnmpMetaPDU.getIndex(indexValues, 
                                                          getSnmpIndexTypes(),
                                                          getSnmpVarsPerIndex(), 
                                                          getSnmpIndexMappers());
                    if (indexes != null) {
                        StringBuffer ss = new StringBuffer();
                        // Index sub-identifiers 3 and 7 become the suffix ".3.7".
                        for (int i = 0; i < indexes.length; i++) {
                            ss.append(".");
                            ss.append(indexes[i]);
                        }

                        th = ss.toString();
                    }
                }

                for (int i = 0; i < itemIds.length; i++) { 
                    curMetaData = (SnmpInstrMetaData)metadataPool.get(itemIds[i]);
                    for (int j = 0; j < curMetaData.getNumVectors(); j++) {
                        sampleOids[cur++] = curMetaData.vectors[j] + th;
                    }

                    for (int j = 0; j < curMetaData.getNumScalars(); j++) {
                        sampleOids[cur++] = curMetaData.scalars[j] + ".0";
                    }
                }

                monAct = new MonitorAction();
                mon = new SnmpPoller(((SnmpInstrContext)ctx).getIntervalRef(), 
                                     sampleOids, 
                                     pollMetaData.keepLastObservedValues, 
                                     monAct, null, null);

                // key includes the model to be signalled
                monitors.put(key, mon);
       
                ((SnmpInstrContext)ctx).getSession().add(mon, curTable);
            }
        }
    }
    
    /**
     * Makes one row's status for the scheme of curStatus a dependent of the table status. The row
     * index oid is prefixed with the trusted column so extractIndexFromOID can skip that prefix
     * and decode the model index; the row is then found with getRow and its critical flag set from
     * the table status. Decoding failures are logged and nothing changes.
     */
    public void startStatusForRow(OID oid,
                                  CompoundStatus curStatus,
                                  LocalModel curTable,
                                  boolean startImmediate) {
        OID getOID;
        ModelInfo info;
        LocalModel row;
        StatusImpl dep;
        String schemeId;
    
        // Prefixing the trusted column makes the OID the shape that extractIndexFromOID expects.
        getOID = new OID(getTrustedColumn()).concatenate(oid.value);
        info = new ModelInfo();
        try {
            extractIndexFromOID(info, getOID);
        }
        catch(Exception ex) {
            System.err.println
            ("Unable to extract index from OID " + getOID);
            return;
        }

        row = curTable.getRow(info);

        schemeId = ((LocalTableStatus)curStatus).getSchemeId();

        // Each row's status carries the critical flag the table status holds for that row OID.
        if ((((LocalTableStatus)curStatus).isCritical(oid))) {
            ((StatusImpl)row.getLocalStatus(schemeId)).setCritical(true);
        } else {
            ((StatusImpl)row.getLocalStatus(schemeId)).setCritical(false);
        }
        dep = (StatusImpl)row.getLocalStatus(schemeId);

        curStatus.addDependent(dep);

        // startImmediate starts the whole row's status; adjustNumberOfStatusRows passes false.
        if (startImmediate) { 
            row.startStatus();
        }
        
        if (dep instanceof LocalComponentStatus) {
            ((LocalStatus)dep).startStatus();
        }
    }
    
    /**
     * Shares one poller per MonitorKey through a use count. The first call builds the column list,
     * trusted column first followed by the status items' vector columns, and picks a
     * ShortcutPoller when "Status.Data" is ShortcutMetadata and a TablePoller otherwise, limited
     * to the largest getMaxRows over the model's schemes. Later calls for the same key only raise
     * the use count.
     */
    public void startTableMonitor(LocalModel curModel, Serializable[] indexValues,
                                  InstrumentationContext ctx) {    
        SnmpPollMetadata pollMetaData;
        SnmpInstrMetaData curMetaData;
        String [] itemIds;
        String [] oids;
        OID currentRow;
        String th;
        TableMonitorAction mAction;
        AbstractSnmpPoller newPoller;
        MonitorKey key2;
        key2 = new MonitorKey(curModel, indexValues);
        AbstractSnmpPoller mon = (AbstractSnmpPoller)monitors.get(key2);

        int maxRows;

        if (mon == null) { 
            pollMetaData = (SnmpPollMetadata)metadataPool.get("Status.Data");

            itemIds = getSnmpStatusItemIds();
            ModelInfo info = new ModelInfo();

            if (itemIds == null) {
                System.err.println("Error: could not find metadata for Status.Data");
                return;
            } 

            // the trusted column comes first
            int length = 1;
            for (int i = 0; i < itemIds.length; i++) {
                curMetaData = (SnmpInstrMetaData)metadataPool.get(itemIds[i]);
                length = length + curMetaData.getNumOids();
                info.add(itemIds[i]);
            }

            oids = new String[length];

            oids[0] = getTrustedColumn();
            int cur = 1;
    
            th = null;

            currentRow = curModel.getIndexOID();
            if (currentRow != null) {
                th = currentRow.toString();
            }
    
            for (int i = 0; i < itemIds.length; i++) {
                curMetaData = (SnmpInstrMetaData)metadataPool.get(itemIds[i]);
                for (int j = 0; j < curMetaData.getNumVectors(); j++) {
                    oids[cur++] = curMetaData.vectors[j];
                }

                // no support for mixing scalars and vectors at present
                for (int j = 0; j < curMetaData.getNumScalars(); j++) {
                    oids[cur++] = curMetaData.scalars[j] + ".0";
                    // Scalars are still added with ".0", but each one logs an error, since mixing
                    // them with table columns is not handled.
                    System.err.println("*** ERROR: no support for polling non-tabular objects and tabular objects at the same time");
                }
            }

            Vector schemes;
            schemes = curModel.getSchemes();
    
            // A row limit of 0 results when no scheme asks for rows or the model has none.
            int max = 0;
            int m;
            for (int i = 0; i < schemes.size(); i++) {
                m = ((LocalTableStatus)schemes.elementAt(i)).getMaxRows();
                if (m > max) {
                    max = m;
                }
            }
            maxRows = max;
    
            mAction = new TableMonitorAction();

            if (pollMetaData instanceof ShortcutMetadata) {
                newPoller = new ShortcutPoller(((SnmpInstrContext)ctx).getIntervalRef(), 
                                               ((ShortcutMetadata)pollMetaData).sampleOids,
                                               pollMetaData.keepLastObservedValues,
                                               ((ShortcutMetadata)pollMetaData).shortcutFilter,
                                               ((ShortcutMetadata)pollMetaData).shortcutPreFilter,
                                               oids,
                                               th,
                                               this,
                                               mAction,
                                               null, null, maxRows);
            }
            else {
                newPoller = new TablePoller(((SnmpInstrContext)ctx).getIntervalRef(), 
                                            oids,
                                            th, pollMetaData.keepLastObservedValues,
                                            this,
                                            mAction, null, null, maxRows);
            }
    
            // Registered in monitors before being added to the session with the model as its
            // target.
            monitors.put(key2, newPoller);
       
            ((SnmpInstrContext)ctx).getSession().add(newPoller, curModel);
        }
        else {
            if (mon instanceof TablePoller) {
                ((TablePoller)mon).bumpUseCount();
            }
            else if (mon instanceof ShortcutPoller) {
                ((ShortcutPoller)mon).getTablePoller().bumpUseCount();
            }
            else {
                System.err.println("Unrecognized poller class in " +
                                "SnmpInstrumentation.startTableMonitor: " + mon.getClass().getName());
            } 
        }
    }
    
    /**
     * Removes the PseudoPoller returned by startConfigChecker; a null handle or missing context or
     * session does nothing.
     */
    public void stopConfigChecker(LocalModel curModel, Object arg1) {
        SnmpInstrContext ctx;
        SnmpSession session;
        PseudoPoller monitor;
    
        monitor = (PseudoPoller)arg1;
    
        ctx = (SnmpInstrContext)curModel.getContext();
        if (ctx != null && monitor != null) {
            session = ctx.getSession();
            if (session != null) {
                session.remove(monitor);
            }
        }
    }
    
    /**
     * Removes the single poller for this key at once, with no use count.
     */
    public void stopMonitor(LocalModel curModel, Serializable [] indexValues, InstrumentationContext ctx) {
        SnmpPoller mon;
        MonitorKey key;
    
        key = new MonitorKey(curModel, indexValues);
        mon = (SnmpPoller)monitors.get(key);
        if (mon != null) { 
            ((SnmpInstrContext)ctx).getSession().remove(mon);

            monitors.remove(key);
        }
    }
    
    /**
     * Reverses startStatusForRow: decodes the row, detaches its status for the scheme of curStatus
     * and stops a component status; stopImmediate also stops the whole row's status.
     */
    public void stopStatusForRow(OID oid,
                                 CompoundStatus curStatus,
                                 LocalModel curTable,
                                 boolean stopImmediate) {    
        OID getOID;
        ModelInfo info;
        LocalModel row;
        StatusImpl dep;    
    
        getOID = new OID(getTrustedColumn()).concatenate(oid.value);
        info = new ModelInfo();
        try {
            extractIndexFromOID(info, getOID);
        }
        catch(Exception ex) {
            System.err.println
            ("Unable to extract index from OID " + getOID);
            return;
        }
        row = curTable.getRow(info);

        dep = (StatusImpl)row.getLocalStatus(((LocalTableStatus)curStatus).getSchemeId());

        curStatus.removeDependent(dep);    

        if (stopImmediate) { 
            row.stopStatus();
        }

        if (dep instanceof LocalComponentStatus) {
            ((LocalStatus)dep).stopStatus();
        }
    }
    
    public void stopTableMonitor(LocalModel curModel, Serializable [] indices, InstrumentationContext ctx) {
        // A full index names a single-row poller; with two SNMP index names and two values,
        // stopMonitor is used.
        if (indices != null && indices.length == getSnmpIndexNames().length) {
            // a full index names a single row monitor
            stopMonitor(curModel, indices, ctx);
        }
        else {
            stopTableMonitor(new MonitorKey(curModel, indices), ctx);
        }
    }

    /**
     * Lowers the use count of a TablePoller, or of the TablePoller inside a ShortcutPoller, and
     * removes the poller from the session and monitors only when the count reaches zero; other
     * poller types are left in place.
     */
    public void stopTableMonitor(MonitorKey key2, InstrumentationContext ctx) {
        AbstractSnmpPoller mon = 
            (AbstractSnmpPoller)monitors.get(key2);

        // remove the poller once its last user is gone
        if (mon != null &&
            ((mon instanceof TablePoller 
              && ((TablePoller)mon).decrUseCount() == 0) || 
             (mon instanceof ShortcutPoller 
              && ((ShortcutPoller)mon).getTablePoller().decrUseCount() == 0))) {
            ((SnmpInstrContext)ctx).getSession().remove(mon);
             
            monitors.remove(key2);
        }
    }
    
    /**
     * Wakeable callback with nothing to do; only wakeUp acts.
     */
    public void timeoutOccurred(Object arg1) {
    }
    
    /**
     * The argument is the ConfirmNewRow or ConfirmDeletedRow scheduled in maintainRows; process
     * carries out the delayed confirmation.
     */
    public void wakeUp(Object arg1) {
        ((ConfirmRowChange)arg1).process();
    }

}
