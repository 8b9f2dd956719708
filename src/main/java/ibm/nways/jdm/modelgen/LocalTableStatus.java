/*
 * Keeps a table-level compound status for one scheme and decides which table rows feed into it.
 * The value of maxrows picks the mode. A positive value means negative monitoring: rows in the
 * monitor range count unless a NotTheseRows rule lists them. Zero means positive monitoring: only
 * rows listed in an OnlyTheseRows rule count. Rules, maxrows and critical rows are read from the
 * model's persistent info under schemeId-based keys and written back after each change. monitor
 * and doNotMonitor edit the rules and attach or detach row statuses, startStatus and stopStatus
 * are reference counted through useCount, and setCritical defers its work to the dispatch queue.
 */
package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.RemoteStatusImpl;
import ibm.nways.jdm.StatusImpl;
import ibm.nways.jdm.StatusType;
import ibm.nways.jdm.common.DispatchMessage;
import ibm.nways.jdm.common.ModelInfo;
import ibm.nways.jdm.common.OID;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Vector;

public class LocalTableStatus extends LocalCompoundStatus implements LocalStatus
{

    /**
     * OIDs of rows marked critical; stays null until loaded from persistent info or created by
     * setCriticalRowAction, and isCritical treats null as "none critical".
     */
    protected Vector criticalRows;
    /**
     * StatusRule objects; only the first NotTheseRows and the first OnlyTheseRows found are ever
     * edited, and every element is evaluated against a row in isMonitored; may be null when
     * nothing was stored and the instrumentation has no defaults.
     */
    protected Vector rules;
    /**
     * Greater than zero selects negative monitoring (table monitor plus exclusions); zero selects
     * positive monitoring of individually selected rows.
     */
    protected int maxrows;
    /**
     * Number of startStatus calls not yet matched by stopStatus; only the 0 to 1 and the drop to 0
     * transitions start or stop anything.
     */
    protected int useCount;
    protected String schemeId;

    private boolean debug = false;

    public LocalTableStatus(LocalModel locmod, String schemeId)
    {
	super(locmod, schemeId);

	this.schemeId = schemeId;

	// Each setting is stored under the scheme id plus a suffix, e.g. scheme id "s" gives keys
	// "s.maxrows", "s.rules" and "s.critical".
	String maxrowsKey = this.schemeId + ".maxrows";
	String rulesKey = this.schemeId + ".rules";
	String criticalRowsKey = this.schemeId + ".critical";

	// If nothing is stored, criticalRows keeps its null default.
	Vector critical = (Vector) locmod.getPersistentInfo(criticalRowsKey);

	if (critical != null)
	    criticalRows = critical;

	Integer maxrowsInt = null;
	Vector ruleSet = null;

	maxrowsInt = (Integer) locmod.getPersistentInfo(maxrowsKey);
	ruleSet = (Vector) locmod.getPersistentInfo(rulesKey);


	if(maxrowsInt != null) {
	    maxrows = maxrowsInt.intValue();
	}
	else {
	    // Use the instrumentation's default number of rows to
	    // monitor if maxrows is not in persistent storage.

	    maxrows = locmod.getInstr().getDefaultMaxRows();
	}

	if (ruleSet != null) {
	    rules = ruleSet;
	}
	else {
	    // Default rules are copied into a new Vector because the rest of the class edits rules as
	    // a Vector; with no defaults rules stays null and monitor/doNotMonitor create it on
	    // demand.
	    InstrumentationCondition[] defaultRules = locmod.getInstr().getDefaultRules();

	    if (defaultRules != null) {
		rules = new Vector();

		for (int i = 0; i < defaultRules.length; i++) {
		    rules.addElement(defaultRules[i]);
		}
	    }
	    else {
		rules = null;
	    }
	}

	// In positive mode with no selected rows (no OnlyTheseRows rule, or an empty one) there is
	// nothing to report, so the status starts as UNMANAGED.
	if (maxrows == 0) {
	    // We're doing a table with only individually selected
	    // rows; if none are selected the status is unmanaged.

	    OnlyTheseRows theOnlyRules = null;

	    for (int i = 0; rules != null && theOnlyRules == null && i < rules.size(); i++) {

		if (rules.elementAt(i) instanceof OnlyTheseRows) {
		    theOnlyRules = (OnlyTheseRows) rules.elementAt(i);
		}
	    }

	    if (theOnlyRules == null || theOnlyRules.size() == 0) {
		setStatusType(StatusType.UNMANAGED, null, true);
	    }
	}
    }


    /**
     * Asks the cached remote status to delete its watchers and then drops it; any exception from
     * deleteWatchers is ignored so rs is still cleared, and the next getRemoteStatusObj builds a
     * new TableStatusImpl.
     */
    public void clearRemoteStatusObj()
    {
	synchronized(this) {
	    if (rs != null) {
		try {
		    rs.deleteWatchers();
		}
		catch (Exception e) {
		}
	    }

	    rs = null;
	}	  
	
    }


    /**
     * Excludes rows from status. Negative mode adds each row's OID to the NotTheseRows rule and
     * detaches and stops that row's status. Positive mode removes the OID from OnlyTheseRows and
     * detaches and stops the row; if the list becomes empty the status turns UNMANAGED. Rules are
     * persisted afterwards in both modes.
     */
    public void doNotMonitor(ModelInfo [] theseRows) {

	if (debug)
	    System.out.println("DONOT MONITOR IS CALLED");

        synchronized(this) {

	    if (rules == null)
		rules = new Vector();
        }

	if (maxrows > 0) {

	    // use negative monitoring

	    NotTheseRows theDontRules = null;

            // Lookup and creation of the rule happen under one lock so concurrent callers find and
            // share a single NotTheseRows entry instead of each appending one.
            synchronized(this) {
	        for (int i = 0; theDontRules == null && i < rules.size(); i++) {

	            if (rules.elementAt(i) instanceof NotTheseRows) {
	                theDontRules = (NotTheseRows) rules.elementAt(i);
	            }
	        }

	        if (theDontRules == null) {
	            theDontRules = new NotTheseRows();
		    rules.addElement(theDontRules);
	        }
	    }

	    for (int i = 0; i < theseRows.length; i++) {

	        // Rows whose OID can't be resolved are skipped, and an OID already excluded is not
	        // processed again, so a row repeated in theseRows is handled once.
	        OID rowid = locmod.getRowID(theseRows[i]);

	        if (rowid != null && !theDontRules.contains(rowid)) {
		    theDontRules.addElement(rowid);

		    // Make sure rule's effect is applied.

		    LocalModel locrow = locmod.findRow(rowid);

		    if (locrow != null) {
		        LocalStatus ls = locrow.getLocalStatus(schemeId);

		        // Remove any existing dependency just to make sure

		        StatusImpl statusImpl = (StatusImpl) ls;

		        if (statusImpl != null)
			    removeDependent(statusImpl);

		        if (ls instanceof LocalComponentStatus)
			    ((LocalComponentStatus) ls).stopStatus();
		    }
	        }
	    }
	}
	else {

	    // use positive monitoring, which is a bit more complex
	    // than negative monitoring

	    OnlyTheseRows theOnlyRules = null;

            synchronized(this) {
	        for (int i = 0; theOnlyRules == null && i < rules.size(); i++) {

	            if (rules.elementAt(i) instanceof OnlyTheseRows) {
	                theOnlyRules = (OnlyTheseRows) rules.elementAt(i);
	            }
	        }

	        if (theOnlyRules == null) {
	            theOnlyRules = new OnlyTheseRows();
		    rules.addElement(theOnlyRules);
	        }
	    }

	    for (int i = 0; i < theseRows.length; i++) {

	        LocalModel lm = locmod.getRow(theseRows[i]);
	        OID rowid = locmod.getRowID(theseRows[i]);

	        // Only rows that were actually selected are removed and stopped; unselected rows in
	        // theseRows are ignored.
	        if (rowid != null && theOnlyRules.contains(rowid)) {
	            theOnlyRules.removeElement(rowid);

		    if (lm!= null) {
			removeDependent((StatusImpl) lm.getLocalStatus(schemeId));
			lm.stopStatus();			
		    }
	        }
	    }

	    // The rule was created above if missing, so this checks whether the last selected row was
	    // just removed, e.g. a rule holding one OID becomes empty after doNotMonitor on that row.
	    if (theOnlyRules != null && theOnlyRules.size() == 0) {
	        // all rules removed

	        setStatusType(StatusType.UNMANAGED, null, true);

		try {

		    // rs is read under the lock and the remote call is made after releasing it, so this
		    // object's lock is not held across the remote call.
		    RemoteStatusImpl remot = null;

	            synchronized(this) {
			remot = rs;
		    }

		    if (remot != null)
		        remot.setStatusType(StatusType.UNMANAGED, null, true);
		}
		catch (RemoteException e) {
		    e.printStackTrace();
		}
	    }
        }

	// Saved on every call, even if no rule changed.
	String rulesKey = schemeId + ".rules";
	locmod.savePersistentInfo(rulesKey, rules);

	if (debug)
	{
		for (int i = 0; i < theseRows.length; i++)
		{
		    if (isMonitored(theseRows[i]))
			System.out.println("IS MONITOR");
		    else
			System.out.println("NOT MONITOR");
		}

		System.out.println("\n");
	}
    }


    public Vector getCriticalRows()
    {
	// Returns the live vector itself, or null if no critical rows were ever set.
	return criticalRows;
    }


    public int getMaxRows()
    {
	return maxrows;
    }


    /**
     * Creates the TableStatusImpl lazily under the lock, so callers share one instance until
     * clearRemoteStatusObj drops it.
     */
    public RemoteStatusImpl getRemoteStatusObj() throws RemoteException
    {
	RemoteStatusImpl remot = null;

        synchronized(this) {

	    if (rs == null)
		rs = new TableStatusImpl(this);
	
	    remot = rs;
	}

	return remot;
    }


    public Vector getRules()
    {
	return rules;
    }


    public boolean isCritical(ModelInfo row)
    {
	boolean iscritical = false;
	// The row is resolved to its OID through the model; an unresolvable row or a null criticalRows
	// gives false.
	OID rowid = locmod.getRowID(row);

	if (criticalRows == null)
	    return iscritical;

	if (rowid != null && criticalRows != null &&
	   criticalRows.contains(rowid))
	    iscritical = true;

	return iscritical;
    }


    public boolean isCritical(OID rowid)
    {
	boolean iscritical = false;

	if (rowid != null && criticalRows != null &&
	   criticalRows.contains(rowid))
	    iscritical = true;

	return iscritical;
    }


    /**
     * Negative mode: a row counts if its OID is not in NotTheseRows, it is within the monitor
     * range, and every rule evaluates true on it. Positive mode: it must be in OnlyTheseRows and
     * pass every rule. Example: maxrows 10 with rules [NotTheseRows{A}] makes row A false and an
     * in-range row B true, since NotTheseRows.evaluate(B) is true.
     */
    public boolean isMonitored(ModelInfo row)
    {
	boolean ismonitored = false;
	OID rowid = locmod.getRowID(row);
    
        if (rowid == null)
            return ismonitored;

	if (maxrows > 0)
	{
	    // use negative monitoring

	    NotTheseRows theDontRules = null;

	    for (int i = 0; rules != null && theDontRules == null &&
		    i < rules.size(); i++)
	    {
		if (rules.elementAt(i) instanceof NotTheseRows)
		    theDontRules = (NotTheseRows) rules.elementAt(i);
	    }

	    if (theDontRules != null && theDontRules.contains(rowid))
		ismonitored = false;
	    else {
		// Check that this row is one we keep for status and
		// not just for table refresh. If it's declared
		// monitored but isn't actually kept on status and
		// therefore owned by LocalModel, things get too
		// weird down the line!

		int row_index = locmod.rows.indexOf(rowid);

		// A null result means the row is kept only for table refresh and not for status, so it is
		// reported as not monitored.
		LocalModel northrow = locmod.getRowIfInMonitorRange(row);

		ismonitored = (northrow != null);

		if (ismonitored) {
		    if (rules != null) {

			// Evaluation stops at the first rule that returns false.
			for (int i = 0; ismonitored && i < rules.size(); i++) {
			    ismonitored = ((StatusRule) rules.elementAt(i)).evaluate(northrow);
			}
		    }
		}
	    }
	}
	else {
	    // use positive monitoring, which is a bit more complex
	    // than negative monitoring

	    OnlyTheseRows theOnlyRules = null;

	    for (int i = 0; rules != null && theOnlyRules == null &&
		    i < rules.size(); i++)
	    {
		if (rules.elementAt(i) instanceof OnlyTheseRows)
		    theOnlyRules = (OnlyTheseRows) rules.elementAt(i);
	    }

	    if (theOnlyRules != null && theOnlyRules.contains(rowid)) {
		// A row already individually selected ...

		ismonitored = true;

		if (rules != null) {

		    LocalModel locrow = locmod.getRow(row);

		    for (int i = 0; ismonitored && i < rules.size(); i++) {
		        ismonitored = ((StatusRule) rules.elementAt(i)).evaluate(locrow);
		    }
		}
	    }
	}

	return ismonitored;
    }


    /**
     * Inverse of doNotMonitor. Negative mode removes the row OIDs from NotTheseRows and re-adds
     * and starts their statuses. Positive mode adds the OIDs to OnlyTheseRows and adds and starts
     * each row's status. Rules are persisted afterwards.
     */
    public void monitor(ModelInfo [] theseRows) {

	if (debug)
	    System.out.println("MONITOR IS CALLED");

        synchronized(this) {

	    if (rules == null)
		rules = new Vector();
        }

	if (maxrows > 0) {

	    // use negative monitoring

	    NotTheseRows theDontRules = null;

            // Same lookup-or-create under the lock as in doNotMonitor, so both methods edit the
            // same NotTheseRows entry.
            synchronized(this) {
	        for (int i = 0; theDontRules == null && i < rules.size(); i++) {

	            if (rules.elementAt(i) instanceof NotTheseRows) {
	                theDontRules = (NotTheseRows) rules.elementAt(i);
	            }
	        }

	        if (theDontRules == null) {
	            theDontRules = new NotTheseRows();
		    rules.addElement(theDontRules);
	        }
	    }

	    for (int i = 0; i < theseRows.length; i++) {

	        OID rowid = locmod.getRowID(theseRows[i]);

	        if (rowid != null && theDontRules.contains(rowid)) {
		    theDontRules.removeElement(rowid);

		    // Make sure rule's effect is applied.

		    LocalModel locrow = locmod.findRow(rowid);

		    if (locrow != null) {
		        LocalStatus ls = locrow.getLocalStatus(schemeId);

		        // Add the row's status as a dependent again

		        StatusImpl statusImpl = (StatusImpl) ls;

		        if (statusImpl != null)
			    addDependent(statusImpl);

		        if (ls instanceof LocalComponentStatus)
			    ((LocalComponentStatus) ls).startStatus();
		    }
	        }
	    }
	}
	else {

	    // use positive monitoring, which is a bit more complex
	    // than negative monitoring

	    OnlyTheseRows theOnlyRules = null;

            synchronized(this) {
	        for (int i = 0; theOnlyRules == null && i < rules.size(); i++) {

	            if (rules.elementAt(i) instanceof OnlyTheseRows) {
	                theOnlyRules = (OnlyTheseRows) rules.elementAt(i);
	            }
	        }

	        if (theOnlyRules == null) {
	            theOnlyRules = new OnlyTheseRows();
		    rules.addElement(theOnlyRules);
	        }
	    }

	    for (int i = 0; i < theseRows.length; i++) {

	        LocalModel lm = locmod.getRow(theseRows[i]);
	        OID rowid = locmod.getRowID(theseRows[i]);

	        // Only newly selected OIDs are added and started, so repeating monitor on a selected
	        // row adds no second dependent.
	        if (rowid != null && !theOnlyRules.contains(rowid)) {
	            theOnlyRules.addElement(rowid);

	            if (lm != null)
		    {
		        LocalStatus ls = lm.getLocalStatus(schemeId);

		        addDependent((StatusImpl)ls);
		        ls.startStatus();
		    }
	        }
	    }
	}

	String rulesKey = schemeId + ".rules";
	locmod.savePersistentInfo(rulesKey, rules);

	if (debug)
	{
		for (int i = 0; i < theseRows.length; i++)
		{
		    if (isMonitored(theseRows[i]))
			System.out.println("IS MONITOR");
		    else
			System.out.println("NOT MONITOR");
		}

		System.out.println("\n");
	}
    }


    /**
     * Unlike stopStatus, this ignores the reference count: it zeroes useCount, clears the manager
     * and stops either the table monitor or each selected row's status, however many starts were
     * outstanding.
     */
    public void reallyStopStatus()
    {
        synchronized(this) {
	    useCount = 0;
        }
        setManager(null);

	if (maxrows > 0) {
	    locmod.instr.stopTableMonitor(locmod, locmod.getIndexes(),locmod.context);
	}
	else if (rules != null) {

	    // must turn off the monitoring of selected rows

	    OnlyTheseRows theOnlyRules = null;

	    for (int i = 0; theOnlyRules == null && i < rules.size(); i++)
	    {
		if (rules.elementAt(i) instanceof OnlyTheseRows)
		    theOnlyRules = (OnlyTheseRows) rules.elementAt(i);
	    }

	    if (theOnlyRules != null)
	        for (int i = 0; i < theOnlyRules.size(); i++) {
		    locmod.stopStatusForRow((OID)theOnlyRules.elementAt(i),
			this, true);
	        }
	}
    }


    /**
     * Negative mode refreshes the whole table through the model; positive mode refreshes each
     * dependent row status one by one.
     */
    public void refreshStatus() {

	if (maxrows > 0) {

	    locmod.refreshStatusTable();
	}
	else {

	    // Refresh each dependent row status individually

	    Vector deps = getDependents();

	    for (int i = 0; i < deps.size(); i++) {
		((LocalStatus) deps.elementAt(i)).refreshStatus();
	    }
	}
    }


    /**
     * Records or clears the critical flag for one row, but only when both the row model and its
     * status for this scheme exist; other rows are left out of criticalRows. Assumes criticalRows
     * has already been created by setCriticalRowAction.
     */
    private void setCritical(ModelInfo row, boolean iscritical)
    {
	LocalModel locrow = locmod.getRow(row);
	OID rowid = locmod.getRowID(row);

	if (locrow != null && rowid != null)
	{
	    StatusImpl locstatus = (StatusImpl) locrow.getLocalStatus(
		schemeId);

	    if (locstatus != null)
	    {
	        synchronized(this) {

	            if (iscritical)
	            {
		        if (!criticalRows.contains(rowid))
			    criticalRows.addElement(rowid);
	            }
	            else
	            {
		        if (criticalRows.contains(rowid))
			    criticalRows.removeElement(rowid);
	            }
	        }

	        // Following call takes the lock on the StatusImpl
	        // object, so it is made outside the LocalTableStatus
	        // lock to avoid a deadlock between threads taking
	        // these in opposite order.

	        locstatus.setCritical(iscritical);
	    }
	}
    }


    /**
     * Doesn't change any state directly: it posts a MarkCriticalRowRequest, and the critical rows
     * change only when the queue dispatches it. A failure to post is printed and otherwise
     * dropped.
     */
    public void setCritical(ModelInfo [] rows, boolean iscritical)
    {
	if (debug)
	    System.out.println("SET CRITICAL " + iscritical);

	MarkCriticalRowRequest mcRow = new MarkCriticalRowRequest(rows, iscritical);

	try
        {
	    LocalModel.dispatchQueue.post(mcRow);
	}
        catch (Exception e)
        {
	    e.printStackTrace();
	}
    }


    /**
     * Creates criticalRows on first use, applies the flag to each row, then persists the whole
     * vector; with rows null nothing is applied or saved.
     */
    private void setCriticalRowAction(ModelInfo [] rows, boolean iscritical)
    {
        if (criticalRows == null) {

            synchronized(this) {
	        criticalRows = new Vector();
            }
        }

	if (rows != null)
	{
	    for (int i = 0; i < rows.length; i++)
	    {
		setCritical(rows[i], iscritical);
	    }

	    String criticalRowsKey = this.schemeId + ".critical";
	    locmod.savePersistentInfo(criticalRowsKey, criticalRows);
	}
    }


    /**
     * Persists the new limit and lets the model adjust its status rows. A change from non-zero to
     * zero makes the status UNMANAGED. All rules are then replaced by an empty Vector and saved,
     * even if the value is unchanged. Example: 10 to 0 leaves no selected rows, so nothing is
     * monitored until monitor adds some.
     */
    public void setMaxRows(int maxrows)
    {
	String maxrowsKey = this.schemeId + ".maxrows";
	locmod.savePersistentInfo(maxrowsKey, new Integer(maxrows));

	int oldmaxrows = this.maxrows;
	this.maxrows = maxrows;

	locmod.adjustNumberOfStatusRows(this, oldmaxrows, maxrows);

	if (maxrows == 0 && oldmaxrows != 0) {

	    // Have changed to this status being unmanaged, so set
	    // status unmanaged now

	    setStatusType(StatusType.UNMANAGED, null, true);

	    try {

		RemoteStatusImpl remot = null;

	        synchronized(this) {
			remot = rs;
		}

		if (remot != null)
		    remot.setStatusType(StatusType.UNMANAGED, null, true);
	    }
	    catch (RemoteException e) {
		e.printStackTrace();
	    }
	}

	rules = new Vector();

	String rulesKey = this.schemeId + ".rules";
	locmod.savePersistentInfo(rulesKey, rules);

	return;
    }


    /**
     * Reference-counted start: two calls leave useCount at 2 but only the first starts the table
     * status (negative mode) or each selected row (positive mode).
     */
    public void startStatus()
    {

	boolean dostart = false;

        synchronized(this) {

	    useCount++;

	    if (useCount == 1)
	        dostart = true;
        }
	
	if (dostart)
	{
	    if (maxrows > 0) {
		locmod.startStatusTable();
	    }
	    else if (rules != null) {

		// Must start status for rows which are subject to
		// monitoring as a result of rules, and which are not
		// included in the general table status. There may not
		// be any, which is OK.

		OnlyTheseRows theOnlyRules = null;

		// Set once at least one selected row is started; if none are, the status goes straight to
		// UNMANAGED locally and on the remote object.
		boolean gotRule = false;

		for (int i = 0; theOnlyRules == null && i < rules.size(); i++) {

		    if (rules.elementAt(i) instanceof OnlyTheseRows) {

		        theOnlyRules = (OnlyTheseRows) rules.elementAt(i);
		    }
		}

		if (theOnlyRules != null) {
	            for (int i = 0; i < theOnlyRules.size(); i++) {
			locmod.startStatusForRow((OID)theOnlyRules.elementAt(i),
			    this, true);
			gotRule = true;
		    }
		}

		if (!gotRule) {
		    setStatusType(StatusType.UNMANAGED, null, true);

		    // Might as well optimise and not bother with
		    // intermediate Status Type UNKNOWN.

		    RemoteStatusImpl remot = null;

	            synchronized(this) {
			remot = rs;
		    }

		    try {
		        if (remot != null)
			    remot.setStatusType(StatusType.UNMANAGED, null, true);
		    }
		    catch (RemoteException e) {
			e.printStackTrace();
		    }
		}
	    }
	}
    }


    /**
     * Reference-counted stop. The count is clamped at zero, so an extra call with useCount 0 goes
     * to -1, is reset to 0, and still performs the stop.
     */
    public void stopStatus()
    {
	boolean dostop = false;

        synchronized(this) {

	    useCount--;

	    if (useCount <= 0)
	    {
	        dostop = true;
	        useCount = 0;
	    }
        }
	
	if (dostop)
	{
	    if (maxrows > 0) {
	        locmod.stopStatusTable();
	    }
	    else if (rules != null) {

		// Must stop status for rows which are subject to
		// monitoring as a result of rules, and which are not
		// included in the general table status. There may not
		// be any, which is OK.

		OnlyTheseRows theOnlyRules = null;

		for (int i = 0; theOnlyRules == null && i < rules.size(); i++) {

		    if (rules.elementAt(i) instanceof OnlyTheseRows) {

		        theOnlyRules = (OnlyTheseRows) rules.elementAt(i);

	                for (int j = 0; j < theOnlyRules.size(); j++) {
		            locmod.stopStatusForRow((OID)theOnlyRules.elementAt(j),
				this, true);
	                }

		        // Only the first OnlyTheseRows rule is processed.
		        break;
		    }
		}
	    }
	}
    }

    /**
     * Dispatch message carrying the rows and the flag; dispatch runs setCriticalRowAction on the
     * enclosing LocalTableStatus at priority 5.
     */
    class MarkCriticalRowRequest implements DispatchMessage
    {
	ModelInfo [] rowInfos;
	boolean state;

	public MarkCriticalRowRequest(ModelInfo [] rowInfos, boolean state)
	{
		this.rowInfos = rowInfos;
		this.state = state;
	}

	public void dispatch()
	{
		LocalTableStatus.this.setCriticalRowAction(rowInfos, state);
	}

	public int getPriority()
	{
		return 5;
	}
    }

}
