/*
 * Caches the rows of a table model that fetches them one at a time through getRow, each call given
 * the previous row to yield the next. data holds the cached ModelInfo rows and valid a parallel
 * Boolean per row; elementAt fills data forward on demand, refetches rows that invalidate marked
 * stale, and sets bottomKnown when the source returns null or a timed-out row. setTopRow can
 * anchor row 0 at a given row through getSpecificRow instead of the start. Subclasses supply the
 * fetch methods and the array forms of setCritical and setMonitoring, to which the int forms
 * forward after flagging cached rows.
 */
package ibm.nways.jdm.eui.swing;

import ibm.nways.jdm.common.ModelInfo;

import java.io.Serializable;
import java.util.Vector;

public abstract class Table implements EditableTableDataModel {

    protected Vector listeners = new Vector();
    protected Vector data = new Vector();
    /**
     * Must stay the same length as data; each add, set and remove here touches both vectors
     * together.
     */
    protected Vector valid = new Vector();
    /**
     * True means row 0 is the first row from getRow(null); false means row 0 came from
     * getSpecificRow(topInfo).
     */
    protected boolean startAtTop = true;
    protected boolean bottomKnown = false;
    protected ModelInfo topInfo = null;
    private boolean debug = false;

    public synchronized void addElement(Object obj) {
        data.addElement(obj);
        valid.addElement((Object) new Boolean(true));
    }

    public Object elementAt (int index) {
        if (debug) System.out.println("elementAt() called for row "+index);
        if (debug) System.out.println("size of data vector is now "+data.size());

        if (debug) System.out.println("Index=" + index + " Size=" + data.size());
        ModelInfo nextRow = null;
        ModelInfo retrieved = null;

        // A negative index is clamped, so it reads row 0.
        if (index < 0) {
            index = 0;
        }

        // Already cached?
	if (index < data.size()) {
            retrieved = (ModelInfo)data.elementAt(index);
            if (debug) System.out.println("Row "+index+" is valid = "+valid.elementAt(index));
            if (!((Boolean)valid.elementAt(index)).booleanValue()) {
                if (debug) System.out.println("Recovering invalidated entry at index "+index);
                if (debug) System.out.println("Retrieving row "+index+" from server");
                if (debug) System.out.println("Input to server: "+retrieved);

                // A stale row 0 is refetched by passing its own cached value to getSpecificRow
                // when anchored, or from the start otherwise; any other stale row is refetched
                // from whatever is cached one row above, valid or not.
                if (index == 0 && topInfo != null) {
                    retrieved = getSpecificRow(retrieved);
                }
                else if (index == 0) {
                    retrieved = getRow(null);
                }
                else {
                    retrieved = getRow((ModelInfo) data.elementAt(index-1));
                }

                if (debug) System.out.println("Response from server: "+retrieved);

                // A null refetch means the row no longer exists, so it and every row after it are
                // dropped and null is returned.
                if (retrieved == null) {
		    if (debug) System.out.println("*** Removing entries "+index+" to "+data.size()+" in the data vector");
		    // Removing from the end keeps lower indexes in place; with 5 rows and index 2 it
		    // removes 4, 3 and 2, leaving 2 rows.
		    for (int c=data.size()-1; c>=index; c--) {
			data.removeElementAt(c);
			if (c < valid.size()) {
			    valid.removeElementAt(c);
			}
		    }
                    bottomKnown = false;
                }
                else {
		    if (debug) System.out.println("*** Replaced element at "+index+" in vector");
		    setElementAt(retrieved, index);
                }
            }
        }
        // Not cached yet: fetch rows from the server until index is reached.
        else {

            // If the model is already known to be at the bottom then don't
            // bother trying to retrieve more data.
            if (!bottomKnown) {
                // Fetching resumes after the last cached row, or from the start when the cache is
                // empty.
                if (data.size() == 0) {
                    nextRow = null;
                }
                else {
                    nextRow = (ModelInfo) data.elementAt(data.size()-1);
                }
                // With 3 rows cached and index 5, this fetches rows 3, 4 and 5 in turn, each
                // getRow given the row just fetched.
                while (index >= data.size()) {

                    if (debug) System.out.println("Retrieving row "+data.size()+" from server");
                    if (debug) System.out.println("Input to server: "+nextRow);

                    nextRow = getRow(nextRow);
                   

                    if (nextRow == null) {
                        if (debug) System.out.println("Setting bottomKnown to true ...");
                        bottomKnown = true;
                        break;
                    }
		    
                    // A timed-out row is still cached and returned, but is treated as the last row
                    // so fetching stops.
                    if (nextRow.timeoutDetected) {
			if (debug) System.out.println("Response from server: "+nextRow);
			data.addElement((Object) nextRow);
			valid.addElement((Object) new Boolean(true));
                        if (debug) System.out.println("Setting bottomKnown to true ...");
                        bottomKnown = true;
                        break;
                    }

                    if (debug) System.out.println("Response from server: "+nextRow);
                    data.addElement((Object) nextRow);
                    valid.addElement((Object) new Boolean(true));
                }
            }

            // This is the last row fetched, so a request beyond the end yields null, or the
            // timed-out row if fetching stopped on one; when bottomKnown was already set nothing
            // is fetched and null is returned.
            retrieved = nextRow;
        }

        if (debug) System.out.println("elementAt() returns "+retrieved);
        return retrieved;
    }

    abstract public boolean getMonitoring();

    public ModelInfo getRow(ModelInfo previousRow) {
	//Should be overridden
	System.out.println("Warning: Default Table::getRow() called ..."); 
	return null;
    }

    public int getRowCount() {
        return data.size();
    }

    public ModelInfo getSpecificRow(ModelInfo index) {
	//Should be overridden
        System.out.println("Warning: Default Table::getSpecificRow() called ...");
        return null;
    }

    /**
     * column is used as a String key into the row; a row that cannot be obtained gives null.
     */
    public Object getValueAt (Object column, int row) throws ArrayIndexOutOfBoundsException {
        if (debug) System.out.println("getValueAt() invoked: row="+row+" column="+column);

        ModelInfo helloRow = null;

        helloRow = (ModelInfo)elementAt(row);

        Serializable so = null;

        if (helloRow != null) {
            so = (Serializable) helloRow.get((String)column);
        }

        if (debug) System.out.println("getValueAt() returns "+so);
        return (Object) so;
    }

    synchronized public void insertElementAt (Object obj, int index) {
        
    }

    /**
     * Marks every cached row stale without dropping it, so each is refetched the next time
     * elementAt reaches it, and clears bottomKnown so fetching past the end is tried again.
     */
    public void invalidate() {
	for (int c=0; c<valid.size(); c++) {
	    valid.setElementAt(new Boolean(false), c);
	}
	bottomKnown = false;
    }

    abstract public boolean isCritical (int row);

    public boolean isMonitored(int row) {
	boolean monitored = false;

	ModelInfo info = (ModelInfo)elementAt(row);

	if (info!=null) {
	    monitored = info.isBeingMonitored();
	}

	return monitored;
    }

    public boolean knownBottom() {
        return bottomKnown;
    }

    public boolean knownTop() {
        return startAtTop;
    }

    public synchronized void removeAllElements() {
        data.removeAllElements();
        valid.removeAllElements();
	bottomKnown = false;
    }

    public synchronized boolean removeElement (Object obj) {
        return true;
    }

    synchronized public void removeElementAt (int index) {
        
    }

    /**
     * A negative row flags every cached row, which may refetch stale ones through elementAt, then
     * calls the array form with null; a single row is forwarded as a one-element array only if it
     * did not time out.
     */
    public void setCritical (int row, boolean critical) {
	if (row < 0) {
	    for (int c=0; c<data.size(); c++) {
		ModelInfo info = (ModelInfo)elementAt(c);

		if (info!=null) {
		    if (critical) {
			info.flagAsCritical();
		    }
		    else {
			info.flagAsNotCritical();
		    }

		    data.setElementAt((Object)info, c);
		}
	    }

	    setCritical(null, critical);
	    return;
	}

	ModelInfo info = (ModelInfo)elementAt(row);

	if (info!=null) {
	    if (critical) {
		info.flagAsCritical();
	    }
	    else {
		info.flagAsNotCritical();
	    }

	    data.setElementAt((Object)info, row);

	    ModelInfo infolst[] = new ModelInfo[1];
	    infolst[0] = info;

	    if (!info.timeoutDetected) {
		setCritical (infolst, critical);
	    }
	}

    }

    abstract public void setCritical (ModelInfo criticalRows[], boolean critical);

    synchronized public void setElementAt (Object obj, int index) {
	data.setElementAt(obj, index);
	valid.setElementAt((Object) new Boolean(true), index);
	
    }

    /**
     * Follows the same pattern as setCritical: a negative row means every cached row, and
     * timed-out rows are not forwarded.
     */
    public void setMonitoring (int row, boolean monitoring) {
	if (row < 0) {
	    for (int c=0; c<data.size(); c++) {
		ModelInfo info = (ModelInfo)elementAt(c);

		if (info!=null) {
		    if (monitoring) {
			info.flagAsMonitored();
		    }
		    else {
			info.flagAsNotMonitored();
		    }

		    data.setElementAt((Object)info, c);
		}
	    }

	    setMonitoring(null, monitoring);

	    return;
	}

	ModelInfo info = (ModelInfo)elementAt(row);

	if (info!=null) {
	    if (monitoring) {
		info.flagAsMonitored();
	    }
	    else {
		info.flagAsNotMonitored();
	    }

	    data.setElementAt((Object)info, row);

	    ModelInfo infolst[] = new ModelInfo[1];
	    infolst[0] = info;

	    if (!info.timeoutDetected) {
		setMonitoring (infolst, monitoring);
	    }
	}

    }

    abstract public void setMonitoring (ModelInfo monitoredRows[], boolean monitoring);

    public ModelInfo setRow() {
	//Should be overridden
        System.out.println("Warning: Default Table::setRow() called ..."); 
	return null;
    }

    public ModelInfo setRow(ModelInfo index) {
	//Should be overridden
        System.out.println("Warning: Default Table::setRow(ModelInfo) called ..."); 
	return null;
    }

    /**
     * A null anchor clears the cache only when another anchor is in place; a non-null anchor
     * always clears it and seeds row 0 with the result of getSpecificRow, even if that is null.
     */
    public void setTopRow(ModelInfo index) {
	ModelInfo foo = null;
	if (index == null) {
	    if (!startAtTop) {
		removeAllElements();
		topInfo = index;
		startAtTop = true;
	    }
	}
	else {
	    removeAllElements();
	    topInfo = index;
	    startAtTop = false;
	    foo = getSpecificRow(index);
	    addElement((Object) foo);
	}
    }

    /**
     * Writes straight into the cached row without fetching or touching its valid flag; a row
     * beyond the cache raises ArrayIndexOutOfBoundsException, which is printed and otherwise
     * ignored.
     */
    public void setValueAt (Object obj, Object column, int row) {

	try {
	    ModelInfo info = (ModelInfo) data.elementAt(row);
	    info.add((String)column, (Serializable)obj);
	}
	catch (ArrayIndexOutOfBoundsException oobe) {
	    System.out.println(oobe);
	    oobe.printStackTrace();
	}
    }

    /**
     * Counts cached rows only, which grows as elementAt fetches further.
     */
    public int size() {
        return data.size();
    }

    public String translateEnum(String column, int index) {
	System.out.println("Warning: Table::translateEnum() called ..."); 
	return "no translation";
    }
}
