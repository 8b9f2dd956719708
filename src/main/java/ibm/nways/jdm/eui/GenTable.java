package ibm.nways.jdm.eui;

import ibm.nways.jdm.common.ModelInfo;
import ibm.nways.jdm.modelgen.TableStatus;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.Vector;

/**
 * Basically a storage container for a bunch of ModelInfos with the
 * method to go and get more of them given an index.<br>
 */
public class GenTable extends Table {
	protected TableDescriptor tableDesc = null;
	protected GenDestinationPropBook parentBook = null;

/**
 * GenTable constructor comment.
 */

public GenTable(GenDestinationPropBook book, TableDescriptor td) {
	super();
	tableDesc = td;
	parentBook = book;
}
/**
 *   Tells me if the associated table is being monitored on the agent.
 *   Returns true on monitored, false on not monitored.<br>
 *
 *   @return Boolean indicating whether or not table is monitored.<br>
 */

public boolean getMonitoring() {
	boolean output = false;

	// Check for reasons to don't monitor
	try {
		// A table counts as monitored only when table status exists and its maximum row count is
		// nonzero. A RemoteException reads as not monitored.
		if (parentBook.getTableStatus() != null && (parentBook.getTableStatus().getMaxRows()) != 0) output = true;
	}
	catch (RemoteException re) {
System.out.println(re);
re.printStackTrace();
	}

	return(output);
}
/**
 * 
 * @return java.lang.String
 * @param key java.lang.String
 */
private String getNLSString(String key) {
	return(GenDestinationPropBook.getNLSString(key));
}


/**
 *   This method is responsible for obtaining the ModelInfo record following
 *   the given index values for all model objects which this
 *   table represents.  Based on a ModelInfo object which contains the 
 *   index values.<br>
 *
 *   @param index Index values to use to obtain records with.<br>
 *   @return The ModelInfo record.<br>
 *
 */

 public ModelInfo getRow(ModelInfo index)
{
	// Fetches the row after the given index from every model info key and merges the results. A
	// RemoteException stops the fetch.
	String[] tableModelInfoKeys = tableDesc.getTableModelInfoKeys();
	String[] indexes = tableDesc.getTableIndexKeys();

	ModelInfo indexMI = null;
	ModelInfo sourceMI = null;
	ModelInfo mi = null;
	Enumeration sourceKeys; 

	// Exception handling code in here.  A RemoteException ends the fetch and
	// whatever was gathered so far is returned.
	try {
		while (true) {
			mi = null;

			// Must handle special case for null index, not sure of source data yet
			if (index != null) {
				// Only the index keys are copied, so the request carries the index values and not
				// the row's other attributes.
				indexMI = new ModelInfo();	
				for (int i = 0; i < indexes.length; i++) { 
					Serializable temp = index.get(indexes[i]); 
					if (temp != null) {
						indexMI.add(indexes[i], temp);
					} 
					else {
						// A missing index value is only allowed for an index that is not supported
						String missedAccessKey = ((new StringBuffer(String.valueOf(tableDesc.getModelName())).append(".").append(indexes[i])).append(".access")).toString();
						// The key has the form model name, index name, ".access". Its default
						// "null" means an index without a "not-supported" override throws a
						// RuntimeException, which is not caught here.
						String whatToDo = parentBook.getOverride (missedAccessKey, "null");
						if (whatToDo.equals("not-supported") != true) {
							throw new RuntimeException("NullIndexException:  index " + indexes[i] + " is null"); 
						}
					}
				}
			}
			else {
				indexMI = null;
			}
	
			parentBook.displayMsg(getNLSString("startRow"));

			// Go through each element of the array of model names defined in
			// the table.  We must look at each of these names for this call to return fully
			if (tableModelInfoKeys != null) {
				// Without a current model there is nothing to fetch
				if (parentBook.getCurrentModel() != null) { 
					for (int i = 0; i < tableModelInfoKeys.length; i++) {  
						// Each key is fetched separately into one merged row. A later source
						// overwrites equal attribute ids, and the monitoring and critical flags
						// end up as the last source reports them.
						if ((sourceMI = parentBook.getCurrentModel().getNextInfo(tableModelInfoKeys[i], "default", indexMI)) != null) {
							// The first one we come across will setup our return table.  Any subsequent tables
							// just add in their attributes
							if (mi == null) mi = new ModelInfo();
	
							// Copy the monitoring flags so that other pieces of code like
							// validRow may easily retrieve this information.
							if (sourceMI.isBeingMonitored() == true) {
								mi.flagAsMonitored();	
							}
							else if (sourceMI.isBeingMonitored() == false) {
								mi.flagAsNotMonitored();	
							}
	
							if (sourceMI.isCritical() == true) {
								mi.flagAsCritical();
							}
							else if (sourceMI.isCritical() == false) {
								mi.flagAsNotCritical();
							}
	
							sourceKeys = sourceMI.getItemIds();
							while (sourceKeys.hasMoreElements()) {
								String key = (String)(sourceKeys.nextElement());
								// Do the copy
								mi.add (key, sourceMI.get(key));	
							}
						}
					}
				} 
			}

			// This message does not reflect the times when pulling data is errored out.  Gets lost in
			// Exception handling!
			parentBook.displayMsg(getNLSString("endRow"));

			// Stop at the end of the table or at a valid row, otherwise go on with the next row
			if ((mi == null) || (validRow(mi) == true)) break;	
			// If validRow rejects a row, that row becomes the next index, so the loop walks
			// forward until an accepted row or the end of the table.
			index = mi;	
		}
		
	} catch ( RemoteException e) { 
		System.out.println( e );	
		e.printStackTrace(); 
	}

	// After a RemoteException this holds whatever was merged before the failure, or null.
	return( mi );
}
/**
 *  Fetches the row matching the given index values.  If that row is not
 *  valid, the following rows are fetched through getRow.<br>
 *
 */

public ModelInfo getSpecificRow(ModelInfo index)
{
	String[] tableModelInfoKeys = tableDesc.getTableModelInfoKeys();
	String[] indexes = tableDesc.getTableIndexKeys();

	ModelInfo indexMI = null;
	ModelInfo sourceMI = null;
	ModelInfo mi = null;
	Enumeration sourceKeys; 

	// Extract the index values to be used
	if (index != null) {
		indexMI = new ModelInfo();	
		for (int i = 0; i < indexes.length; i++) { 
			Serializable temp = index.get(indexes[i]); 
			if (temp != null) {
				indexMI.add(indexes[i], temp);
			} 
			else {
				// A missing index value is only allowed for an index that is not supported
				String missedAccessKey = ((new StringBuffer(String.valueOf(tableDesc.getModelName())).append(".").append(indexes[i])).append(".access")).toString();
				String whatToDo = parentBook.getOverride (missedAccessKey, "null");
				if (whatToDo.equals("not-supported") != true) {
					throw new RuntimeException("NullIndexException:  index " + indexes[i] + " is null"); 
				}
			}
		}
	}

	// Exception handling code in here, starting with the fetches

	try {
		parentBook.displayMsg(getNLSString("startRow"));

		// Go through each element of the array of model names defined in
		// the table.  We must look at each of these names for this call to return fully
		if (tableModelInfoKeys != null) {
			// Without a current model there is nothing to fetch
			if (parentBook.getCurrentModel() != null) { 
				for (int i = 0; i < tableModelInfoKeys.length; i++) {  
					// getInfo fetches the row matching the index itself, where getRow asks for the
					// following row.
					if ((sourceMI = parentBook.getCurrentModel().getInfo(tableModelInfoKeys[i], "default", indexMI)) != null) {
						// The first one we come across will setup our return table.  Any subsequent tables
						// just add in their attributes
						if (mi == null) mi = new ModelInfo();

						// Copy the monitoring flags so that other pieces of code like
						// validRow may easily retrieve this information.
						if (sourceMI.isBeingMonitored() == true) {
							mi.flagAsMonitored();	
						}
						else if (sourceMI.isBeingMonitored() == false) {
							mi.flagAsNotMonitored();	
						}

						if (sourceMI.isCritical() == true) {
							mi.flagAsCritical();
						}
						else if (sourceMI.isCritical() == false) {
							mi.flagAsNotCritical();
						}

						sourceKeys = sourceMI.getItemIds();
						while (sourceKeys.hasMoreElements()) {
							String key = (String)(sourceKeys.nextElement());
							// Do the copy
							mi.add (key, sourceMI.get(key));	
						}
					}
				}
			} 
		}

		// This message does not reflect the times when pulling data is errored out.  Gets lost in
		// Exception handling!
		parentBook.displayMsg(getNLSString("endRow"));

		// An invalid row defers the processing to getRow
		if ((mi != null) && (validRow(mi) == false)) {
			// A rejected row is used as the index for getRow, which returns the next accepted row
			// or null.
			mi = getRow(mi);
		}
		
	} catch ( RemoteException e) { 
		System.out.println( e );	
		e.printStackTrace(); 
	}

	return( mi );
}
/**
 *   This method returns a boolean which reflects whether we are
 *   marked as critically monitored or not (make that special monitored).<br>
 *
 *   @param index The row in which we are interested.<br>
 *   @return The boolean specifying criticality.<br>
 */

public boolean isCritical(int index) {

	int i = 0;

	// Go get the row
	ModelInfo row = (ModelInfo)elementAt(index);

	return(row.isCritical());
}
/**
 *   Allow one to set the critical monitoring flag for those channels
 *   which support it.<br>
 *
 *   @param rows Array of rows to be have their criticality set, null for all rows.<br>
 *   @param setting Whether to set or reset the critical bit.<br>
 */

public void setCritical (ModelInfo[] rows, boolean setting) {
	try {
		TableStatus status = parentBook.getTableStatus();
		if (status != null) {
			if (rows == null) { 
				// We are setting all possible data in this agent.
				Vector allRows = new Vector();
				ModelInfo row = null;
				// Starting from a null index, rows are fetched one by one until getRow returns
				// null. Every step is a remote fetch, so cost grows with the table size.
				while((row = getRow(row)) != null) {
					allRows.addElement(row);
				}
		
				// Convert to an array
				ModelInfo[] converted = new ModelInfo[allRows.size()];
				for (int i = 0; i < allRows.size(); i++) {
					converted[i] = (ModelInfo)(allRows.elementAt(i));
				}
		
				// Set the criticality of all rows
				status.setCritical(converted, setting);
			}
			else {
				status.setCritical (rows, setting);
			}
		}
	} 
	catch ( RemoteException e) { 
		System.out.println( e );	
		e.printStackTrace(); 
	}
}
/**
 *   Set the monitoring status of the table.  Given rows are monitored or
 *   no longer monitored; without rows, the table's maximum number of
 *   monitored rows is set to all or none.<br>
 *
 *   @param rows Array of rows to have their monitoring set, or null.<br>
 *   @param setting Whether to start or stop monitoring.<br>
 */

public void setMonitoring (ModelInfo[] rows, boolean setting) {
	try {
		if (parentBook.getTableStatus() != null) {
			if (rows != null) {
				if (setting == true) {
					parentBook.getTableStatus().monitor(rows);
				} 
				else {
					parentBook.getTableStatus().doNotMonitor(rows);
				}
			} 
			else {
				if (setting == true) {
					// Integer.MAX_VALUE allows any number of monitored rows. Zero turns monitoring
					// off, and getMonitoring then reports false.
					parentBook.getTableStatus().setMaxRows(Integer.MAX_VALUE);
				} 
				else {
					parentBook.getTableStatus().setMaxRows(0);
				}
			}
		}
	} 
	catch ( RemoteException e) { 
		System.out.println( e );	
		e.printStackTrace(); 
	}
}

/**
 *   This method will be responsible for setting all data currently in the model
 *   for the row pointed to by the panels index.<br>
 *
 *   NOTE!  We don't do the propogation of error in here.  The API user must
 *   make sure they are not issuing a commit or table action when the
 *   hasErrors flag is set!!!!!!
 *
 *   @return   The current row, updated with the data returned by the sets.<br>
 *
 */

public ModelInfo setRow () {
	Object trash = null;
	// The row to send is chosen by the book's current table index.
	ModelInfo currentRow = (ModelInfo)elementAt( parentBook.getTableIndex());

	String[] tableModelInfoKeys = tableDesc.getTableModelInfoKeys();
	String[] indexes = tableDesc.getTableIndexKeys();

	ModelInfo mi= null;
	int i;

	// There is no need to touch the actual remote model unless we have someting to apply!
	if (tableModelInfoKeys != null && indexes != null && parentBook.getCurrentModel() != null && currentRow != null) {

		// Tell the world what we are about to do
		parentBook.displayMsg(getNLSString("startSendMsg"));

		// A RemoteException ends the sets; the end message is still shown.
		try {
			// We should have one ModelInfo for each entry in our array
			// of table model info's, go through each element of the array 
			// of model names defined in the table.
			for (i = 0; i < tableModelInfoKeys.length; i++) { 
	
			   	mi = parentBook.getModelInfoForKey(tableModelInfoKeys[i]);

				// An empty ModelInfo has no edited values for this key, so no set is sent for it.
				if (mi != null && mi.size() > 0) {

					// Go through each index and add it to our ModelInfo table
					for (int j = 0; j < indexes.length; j++) {
						Serializable temp = currentRow.get(indexes[j]); 
						if (temp != null) {
							// The current row's index values are added so the set addresses this
							// row.
							mi.add(indexes[j], temp);
						} 
						else {
							// A missing index value is only allowed for an index that is not supported
							String missedAccessKey = ((new StringBuffer(String.valueOf(tableDesc.getModelName())).append(".").append(indexes[j])).append(".access")).toString();
							String whatToDo = parentBook.getOverride (missedAccessKey, "null");
							if (whatToDo.equals("not-supported") != true) {
								throw new RuntimeException("NullIndexException:  index " + indexes[j] + " is null"); 
							}
						}
					}

					// Now do the table set and get the resulting info
					ModelInfo sourceMI = null; 
					// Values returned by the set are copied into the held row, so the table
					// reflects what the agent now reports.
					if ((sourceMI = parentBook.getCurrentModel().setInfo(tableModelInfoKeys[i], mi)) != null) {
						// Go through the sourceMI and grab all the data and put it in the current row
						Enumeration sourceKeys = sourceMI.getItemIds();
						while (sourceKeys.hasMoreElements()) {
							String key = (String)(sourceKeys.nextElement());
							// Do the copy
							currentRow.add (key, sourceMI.get(key));	
						}
					}
				}
			}
		} catch ( RemoteException e) { 
			System.out.println( e );	
			e.printStackTrace(); 
		}

		// All done with operation, let's tell them
		parentBook.displayMsg(getNLSString("endSendMsg"));
	}
	return(currentRow);
}

/**
 *   This method translates an enum value of a column into its display
 *   string, falling back to the number itself.
 *
 *   @return java.lang.String
 *   @param enumId java.lang.String
 *   @param value int
 */

public String translateEnum(String enumId, int value) {
	 // Default in case we don't find anything
	String enumString = String.valueOf(value);

	// Substring which we use to go after initialzation keys
	String symEnum = null;

	// Handle into table enum array which gives us the translation
	TableEnumDescriptor[] tableEnums = null;
	
	if ((tableEnums = tableDesc.getEnumDescriptors()) != null) {
		// Loop through the table enums in an attempt to find out
		// the table enum corresponding to this guy
		for (int i = 0; i < tableEnums.length; i++) {
			// Check for the right guy
			if (enumId == null ? tableEnums[i].getId() == null : enumId.equals(tableEnums[i].getId())) {
				// Route to the enums of interest for conversion
				int[] nums = tableEnums[i].getNumericValues();
				String[] syms = tableEnums[i].getSymbolicValues();

				// Go through numbers to see if we have the target value
				// in the array.  If we do, get it's corresponding symbolic value
				for (int j = 0; j < nums.length; j++) {
					// The loop does not stop at a match, so if a number occurs twice the last
					// symbolic value wins.
					if (nums[j] == value) symEnum = syms[j];
				}
				break;
			}
		}
	}

	// Convert the value to an initialization key, if we find it in the 
	// strings file
	if (symEnum != null) {
		try {
			// A symbol missing from the enum strings keeps the numeric fallback; value 3 stays
			// "3".
			enumString = parentBook.getEnumStrings().getString (symEnum); 
		} catch (MissingResourceException mre) { } // Nothing really
	}

	return (enumString);
}
/**
 *   Tells whether a fetched row is valid.  Every row is currently accepted.
 *
 *   @param row The row in which we are interested.<br>
 *   @return Boolean indicating whether the row is valid or not.<br>
 */

public boolean validRow( ModelInfo row) {
	// Every row is accepted, so getRow's loop ends after the first fetch and getSpecificRow never
	// defers to getRow.
	return(true);
}
}
