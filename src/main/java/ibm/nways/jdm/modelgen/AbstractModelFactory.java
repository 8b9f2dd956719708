package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.common.SingleInstanceFactory;
import ibm.nways.jdm.common.Timeout;
import ibm.nways.jdm.snmp.SnmpMetaPDU;
import ibm.nways.jdm.snmp.SnmpPDU;
import ibm.nways.jdm.snmp.SnmpSession;
import ibm.nways.jdm.snmp.SnmpVarBind;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/* DC-BEGIN */
/**
 * AbstractModelFactory creates model component objects given a
 * LocalModel object. The procedure is:
 * <ol>
 * <li>It makes a single SNMP request for all of the OIDs returned by
 * getOidStrings().
 * <li>It processes the component metadata sequentially.
 * <li>Components that are unconditional are instantiated with the
 * same InstrumentationContext as its parent, unless the component switches
 * context, in which case the IndexContext is set to null.
 * <li>Components that have a modelNameFactory are instantiated using
 * an IModelNameFactory object which is associated with just the component
 * by name in the metadata.
 * <li>Components with other conditions are evaluated using the results
 * of the SNMP request made at the beginning of create. This is accomplished
 * by using the InstrumentationCondition object associated with the
 * component in the metadata. The OID objects for the SNMP request are
 * represented as strings in the oidStrings array, which must be synchronized
 * with the contents of the metadata array. The getOidStrings() method is
 * used to retrieve the array.
 *</ol>
 */
/* DC-END */
public abstract class AbstractModelFactory {

    /* DC-BEGIN */
    /** Create and return the array of ComponentMetadata objects.
     * Each of these encapsulates a single component of the model 
     * that is defined in the MIB.
     * @return an array of ComponentMetadata objects that defines the model
     */
    /* DC-END */
    protected abstract ComponentMetadata [] getComponentMetadata();

    /** Get a list of OIDs used in creating the model.
     * Each OID is concatenated with the instance of the index context
     * and requested from the agent. OIDs for which no value can be
     * retrieved are marked with an error condition object
     * (NotSupported, BadValue, ReadOnly or Timeout).
     *
     * @return a 2-D array of Strings, one row per component metadata entry,
     *         where each String is a numeric string representing the OID
     *         without an instance number.
     */

    protected abstract String [][] getOidStrings();




    /* DC-BEGIN */
    /**
     * create a local model object and all of its children
     * given a parent model object.
     * For each item in the ComponentMetadata objects, create
     * remote models for each of them.
     * @param modelParent a local model (generally the root model
     *        of a tree)
     * @return a local, implicatable model of the object.         
     */
    /* DC-END */
    public LocalModel create(LocalModel modelParent) {
        // Only one child is ever produced. The loop ends at the first entry that yields a model,
        // and null is returned if none does, including when the metadata is empty.
        LocalModel child = null;

        ComponentMetadata [] meta = getComponentMetadata();

        // The OIDs for every entry are fetched in one pass before any entry is evaluated, so all
        // conditions and name factories see values from the same fetch.
        Serializable [] infoFromSnmp = getSnmpData(modelParent , meta);

        String [][] oidString = getOidStrings();

        // This is the read position in infoFromSnmp. Results follow getOidStrings() row order, so
        // each conditional entry consumes exactly oidString[i].length values. Unconditional
        // entries never consume their values; that stays consistent only because creating one ends
        // the loop.
        int indexForInfo = 0;

        for (int i = 0; child == null && i < meta.length; i++) {
            if (!meta[i].createIf && meta[i].modelNameFactory == null) {
                // unconditional

                /*
                 * Make sure we don't change the context and index context if not
                 * required to do so.
                 */
                InstrumentationContext context = modelParent.context;
                IndexContext indexContext = modelParent.getIndexContext();
                // A switched context is built without parent indexes and starts with no index
                // context.
                if (meta[i].contextSwitches) {
                    context = 
                        ((ContextSwitcher) SingleInstanceFactory.getInstance(meta[i].contextSwitcherClassName))
                           .createNewContext(modelParent.context, modelParent, null);

                    indexContext = null;
                }

				child =  new LocalModel(meta[i].instrClassName , context, indexContext,modelParent.toplevel);
				
            }
            else {
                // it is conditional
                
                int length = oidString[i].length;

                Serializable [] vec = new Serializable[length];

                // Example: if this entry's row has 2 OIDs and the next conditional row has 3, this
                // entry takes values 0-1 and the next takes 2-4.
                for (int j = 0; j < length; j++) vec[j] = infoFromSnmp[indexForInfo++];
                
                boolean shouldItBeThere = false;

                String modelClassName = null;

                // A model name factory takes precedence over conditionClassName. A non-null class
                // name both makes the child present and replaces instrClassName.
                if (meta[i].modelNameFactory != null) {
                    IModelNameFactory factory = 
                        (IModelNameFactory) SingleInstanceFactory.getInstance(meta[i].modelNameFactory);

                    modelClassName = factory.getModelClassName(modelParent.context, modelParent,vec);

                    if (modelClassName != null) shouldItBeThere = true;
                }

                else {

                    InstrumentationCondition condition = 
                        (InstrumentationCondition) SingleInstanceFactory.getInstance(meta[i].conditionClassName);

                    shouldItBeThere = condition.evaluate(modelParent.context, modelParent, vec);
                }
                
                if (shouldItBeThere) {

                    InstrumentationContext context = modelParent.context;
					IndexContext indexContext = modelParent.getIndexContext();
                    
                    // Unlike the unconditional branch, the new context receives the parent's
                    // indexes, and the index context is decided by the checks below.
                    if (meta[i].contextSwitches)
                        context = 
                              ((ContextSwitcher) SingleInstanceFactory.getInstance(meta[i].contextSwitcherClassName))
                                     .createNewContext(modelParent.context, modelParent, modelParent.getIndexes());

					// Outside a nested table the child gets no index context. An index switcher
					// then receives that possibly null context.
					if (!meta[i].nestedTable) indexContext = null;
					if (meta[i].indexContextSwitches) {
						indexContext = ((IndexContextSwitcher) 
							SingleInstanceFactory.getInstance(meta[i].indexContextSwitcher))
							. createNewIndexContext(indexContext, modelParent);

					}

					if (modelClassName == null) modelClassName = meta[i].instrClassName;
                    
                    child =  new LocalModel(modelClassName, context , indexContext, modelParent.toplevel);
                } 
                
            }  
        }

        return child;
    }


    /* DC-BEGIN */
    /**
     * Fetch the values of all OIDs from getOidStrings() in a single request.
     * @param modelParent a local model (generally the root model of a tree)
	 * @param meta The array of ComponentMetadata definitions that specifies 
	 *        this instance creation factory.
     * @return an array of the data returned from the SNMP operation
	 *         defined by the OidStrings array. 
     */
    /* DC-END */    
    private Serializable [] getSnmpData(LocalModel modelParent,
                                                           ComponentMetadata [] meta 
                                                           ) {
        // The parent's context must be an SnmpInstrContext; any other type fails with
        // ClassCastException.
        SnmpSession session = ((SnmpInstrContext) modelParent.context).getSession();

        Hashtable oidHash = new Hashtable();
        Serializable unsupported = (Serializable) SingleInstanceFactory.getInstance("ibm.nways.jdm.common.NotSupported");
        Vector oids = new Vector();
        SnmpInstrumentation instr = (SnmpInstrumentation) modelParent.instr;

        // This decides below how a returned OID is matched to the requested one.
        boolean parentIsTable = (modelParent.getIndexContext() != null);
        
        int numOids = 0;

        SnmpPDU pdu = session.makePDU();

        pdu.operation = 1;

        // Row i of the OID strings is paired with meta[i], so both arrays must share one order,
        // and there must be at least as many metadata entries as rows.
        String oidStringVector [][] = getOidStrings();

        for (int i = 0; i < oidStringVector.length; i++) {

            for (int j = 0; j < oidStringVector[i].length; j++) {

                String s = oidStringVector[i][j];
                OID oid = new OID(s);

				// get the base index

				IndexContext indexContext = null;

				// The index context is recomputed for every OID string, so a switcher is called
				// once per string, not once per entry.
				if (meta[i].indexContextSwitches) {

					indexContext = ((IndexContextSwitcher) 
						SingleInstanceFactory.getInstance(meta[i].indexContextSwitcher))
							.createNewIndexContext(modelParent.getIndexContext(), modelParent);
				}
				else indexContext = modelParent.getIndexContext();

				// get the OID;

				int [] indexOid = null;

				if (indexContext != null) {
					// The instance suffix comes from the predecessor of the index context's OID.
					// indexOid stays null when there is no index context.
					indexOid = SnmpMetaPDU.getPreviousOID(indexContext.getOID()).value;
				}

				OID bindOID = oid.concatenate(indexOid);

                oids.addElement(bindOID);
                numOids++;
                
                pdu.addVarBind(bindOID);

                // Every requested OID starts as NotSupported, so one that no reply matches reports
                // that. Equal OIDs from different rows share one entry and get one value.
                oidHash.put(bindOID , unsupported);
            }
        }

		// array for the results, in request order

        Serializable [] realResults = new Serializable[numOids];

		// send the request, dropping failing bindings and retrying

        SnmpPDU responsePDU = session.send(pdu);

        // The SNMPv1 error-status values noSuchName (2), badValue (3), readOnly (4) and genErr (5)
        // each name one failing binding. That binding is marked and the request is resent. Any
        // other non-zero status ends the loop.
        while (responsePDU.errorStatus == 2 || 
               responsePDU.errorStatus == 3 ||
               responsePDU.errorStatus == 4 ||
               responsePDU.errorStatus == 5) {

                   
            // SNMP error indexes are 1-based.
            int index = responsePDU.errorIndex - 1;
            
            Object s =null;

			switch (responsePDU.errorStatus) {
            case 2:
            case 5:
                s = unsupported;
                break;
            case 3:
                s = SingleInstanceFactory.getInstance("ibm.nways.jdm.common.BadValue");
                break;
            case 4:
                s = SingleInstanceFactory.getInstance("ibm.nways.jdm.common.ReadOnly");
                break;

			default:
				break;
            } 

            // An error response carries the request's bindings, so this OID keys the same entry
            // that was put in above.
            oidHash.put(responsePDU.varBindAt(index).getOID(), s);
            
            // The reported error is copied into the request so that fix() can act on the binding
            // it names.
            pdu.errorStatus = responsePDU.errorStatus;
            pdu.errorIndex = responsePDU.errorIndex;

            pdu.fix();

			if (pdu.varBindListSize() > 0) {
            
				pdu.operation = 1;

				responsePDU = session.send(pdu);
            }
			else {
				// No bindings are left to ask for. Clearing the status ends the loop and goes to
				// the success branch.
				responsePDU.errorStatus = 0;
                        }
            
		}
        
        if (responsePDU.errorStatus == 0) {
			for (int i = 0; i < responsePDU.varBindListSize(); i++) {
				SnmpVarBind vb = responsePDU.varBindAt(i);
				OID oid2 = pdu.varBindAt(i).getOID();
				OID oidPos = vb.getOID();

				// Outside a table, the reply must stay within the requested OID's subtree. Inside
				// a table, the returned OID's predecessor must equal the requested OID. Bindings
				// that do not match keep their marker.
				if (((!parentIsTable && oidPos.startsWith(oid2))
						|| 
					(parentIsTable && oid2.equals(SnmpMetaPDU.getPreviousOID(oidPos))))) {
					oidHash.put(oid2, vb.getVar());
				}
			}
                }
        else {
			Object e = 
				SingleInstanceFactory.getInstance("ibm.nways.jdm.common.Timeout");
			// Any status other than 0 after the loop marks every binding still in the request as
			// Timeout.
			for (int i = 0; i < pdu.varBindListSize(); i++) 
				oidHash.put((pdu.varBindAt(i)).getOID(), e);
				}
        
				
        int size = oids.size();

		for (int i = 0; i < size; i++) {
			// Results are returned in request order, which is the getOidStrings() layout that
			// create() and shouldItBeThere() walk.
			realResults[i] = (Serializable) oidHash.get(oids.elementAt(i));
		}    
        
        return realResults;
    }


    /* DC-BEGIN */
    /**
     * Determine whether to add the element to the model.
     *
     * @param modelParent The parent model.
     *
     * @return 1 if the element should be added, 2 if a condition failed
     *         while an SNMP timeout occurred, 0 otherwise
     */
    /* DC-END */
    public int shouldItBeThere(LocalModel modelParent) {

        // The loop stops at the first non-zero result. It returns 1 for an unconditional or
        // satisfied entry, and 2 for a failed entry whose values include a Timeout. Later entries
        // are not examined.
        int shouldItBeThere = 0; // No opinion

		ComponentMetadata [] meta = getComponentMetadata();

		Serializable [] infoFromSnmp = getSnmpData(modelParent , meta);

		String [][] oidString = getOidStrings();

		int indexForInfo = 0;
        
        for (int i = 0; shouldItBeThere == 0 && i < meta.length; i++) {
            if (!meta[i].createIf && meta[i].modelNameFactory == null) {
               // unconditional
               shouldItBeThere = 1;
            }
			else {
				// it is conditional

				int length = oidString[i].length;

				Serializable [] vec = new Serializable[length];

				boolean snmpError = false;

				for (int j = 0; j < length; j++) {
					vec[j] = infoFromSnmp[indexForInfo++];
					// Only Timeout markers count. A failed check with only NotSupported, BadValue
					// or ReadOnly values leaves 0 and moves on to the next entry.
					if (vec[j] instanceof Timeout) snmpError = true;
				}

				if (meta[i].modelNameFactory != null) {
					IModelNameFactory factory = 
						(IModelNameFactory) SingleInstanceFactory.getInstance(meta[i].modelNameFactory);

					if (null != factory.getModelClassName(modelParent.context, modelParent,vec))
						shouldItBeThere = 1;
					else if (snmpError) shouldItBeThere = 2;
				}

				else {

					InstrumentationCondition condition = 
						(InstrumentationCondition) 
							SingleInstanceFactory.getInstance(meta[i].conditionClassName);

					if (condition.evaluate(modelParent.context, modelParent, vec))
						shouldItBeThere = 1;
					else
						if (snmpError) shouldItBeThere =  2;
				}
			}
		}
		
        return shouldItBeThere;

    }

}
