package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.CompStatusDefault;
import ibm.nways.jdm.CompoundStatus;
import ibm.nways.jdm.ConfigChangeEvent;
import ibm.nways.jdm.JdmServerImpl;
import ibm.nways.jdm.RemoteModel;
import ibm.nways.jdm.RemoteModelImpl;
import ibm.nways.jdm.RemoteStatusImpl;
import ibm.nways.jdm.StatusImpl;
import ibm.nways.jdm.common.AddressChangeEvent;
import ibm.nways.jdm.common.AddressChangeListener;
import ibm.nways.jdm.common.DispatchMessage;
import ibm.nways.jdm.common.DispatchQueue;
import ibm.nways.jdm.common.Disposable;
import ibm.nways.jdm.common.Mib;
import ibm.nways.jdm.common.ModelInfo;
import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.common.SingleInstanceFactory;
import ibm.nways.jdm.trap.ModelTrap;
import ibm.nways.jdm.trap.TrapHandler;
import ibm.nways.jdm.trap.TrapInfo;
import ibm.nways.jdm.trap.TrapService;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Disposable is met by dispose and reallyDispose; AddressChangeListener by ipAddressChanged, which
 * the two-name constructor registers on an SNMP session.
 */
public class LocalModel implements Disposable, AddressChangeListener{

  /**
   * Values of statusType. The context-taking constructor copies one from metadata statusSource,
   * getRow picks one for each new row, and getLocalStatus switches on it to decide which kind of
   * status object to build and whether schemeId matters.
   */
  public static final int NO_STATUS_FOR_ME           = 0;
  public static final int STATUS_ON_SCALAR_MODEL     = 1;
  public static final int STATUS_ON_ROW_OF_TABLE     = 2;
  public static final int STATUS_ON_TABLE            = 3;
  public static final int STATUS_ON_MY_COMPONENTS    = 4;
  /**
   * Set only by the private row constructor when metadata rowCompound is true; it overrides
   * whatever type getRow passed in, so such rows get a LocalComponentStatus per scheme.
   */
  public static final int ROW_HAS_COMPOUND_STATUS    = 5;

  protected InstrumentationContext context;
  protected Instrumentation instr;
  /**
   * Child row models keyed by row OID; created lazily by getRow and getRowIfInMonitorRange, or up
   * front by the context-taking constructor for STATUS_ON_TABLE. getRow and getRowIfInMonitorRange
   * read and change it under this model's monitor.
   */
  protected Mib rows;
  protected IndexContext indexContext;
  protected boolean disposed;
  /**
   * One compound status object per scheme id, filled by getLocalStatus for the compound status
   * types. getRow and getRowIfInMonitorRange cast each entry to LocalTableStatus and
   * addStatusComponent casts to LocalComponentStatus, so the entries must match this model's
   * status type.
   */
  protected Vector schemes;
  protected OID rowID;
  protected RemoteModelImpl remoteModel;
  /**
   * Static, so every LocalModel posts its start, stop, refresh, dispose, critical and
   * detector-init requests into the same queue rather than doing that work on the calling thread.
   */
  protected static DispatchQueue dispatchQueue = new DispatchQueue();
  /**
   * The two-name constructor points this at the model itself; rows take their parent's value.
   * sendConfigChange and ipAddressChanged send events through this model's remoteModel.
   */
  protected LocalModel toplevel;
  /**
   * Holds the single status object for STATUS_ON_SCALAR_MODEL and STATUS_ON_ROW_OF_TABLE; compound
   * types leave it null and keep their objects in schemes.
   */
  protected LocalStatus status;
  protected int statusType;
  /**
   * Built for table and component status types with a null mapper; getLocalStatus hands it to a
   * TableStatusNamer when naming a new table status.
   */
  protected StatusModelInfo specialSMI;
  protected Hashtable components;
  protected boolean  isRow;
  /**
   * Filled in later by ConfigDetectorInitRequest on the dispatch queue, so checkConfig can run
   * while it is still null and then simply skips change detection.
   */
  protected ConfigChangeDetector detector;
  protected ConfigChecker configChecker;
  /**
   * trapHandlers and trapRules grow together, one entry per registered trap; trapRules holds the
   * rule names that deregisterTraps passes to deleteRule.
   */
  private Vector trapHandlers;
  private Vector trapRules;
  /**
   * Taken from the static counter during field initialisation, before any constructor body runs;
   * it becomes part of every trap rule name, so rule names of different instances differ.
   */
  protected int modelID = getModelID();
  private static int nextModelID = 0;
  private LocalModel parentModel;
  /**
   * Loaded by the context-taking constructor from the metadata class name; the item names are
   * extra columns added to each request so the filter has the values it needs to judge a row.
   */
  protected LocalTableFilter localTableFilter;
  protected String[] localTableFilterItems;

  /**
   * Resolves the context by name through the server's "instrumentationFactories" service and the
   * instrumentation by name and the context's protocol; instr must be set before the config
   * checker, traps and metadata lookups below, which all read it.
   */
  public LocalModel(String instrName, String contextName) {
    parentModel       = null;
    context = ((InstrumentationContextFactory)JdmServerImpl.getSingleton().getService("instrumentationFactories")).getInstrumentationContext(contextName);
    instr = InstrumentationFactory.getInstrumentation(instrName, context.getProtocol());
    indexContext = null;
    rowID = null;
    remoteModel = null;
    toplevel = this;
    statusType = NO_STATUS_FOR_ME;
    status = null;
    specialSMI = null;
    rows = null;
    components = new Hashtable();
    isRow = false;
    detector = null;
    trapHandlers = null;
    trapHandlers = null;
    trapRules = null;

    // The checker is created first so the instrumentation can be given it; the cookie returned by
    // startConfigChecker is then stored back on the checker.
    configChecker = new ConfigChecker(this);
    Object cookie = instr.startConfigChecker(this,configChecker);
    configChecker.setCookie(cookie);
    setupTraps();

	    // The "_Class_" entry is dereferenced without a null check, so every instrumentation used
	    // here must provide it.
	    ModelclassMetadata mcm = (ModelclassMetadata)instr.metadataPool.get("_Class_");
      if (mcm.configChange != null) {
        ConfigDetectorInitRequest cdir =
            new ConfigDetectorInitRequest(mcm.configChange,this);
        LocalModel.this.dispatchQueue.post(cdir);
      }
	    // Only this constructor adds the model as an address listener on an SNMP session; dispose
	    // removes it only when the model is its own top-level.
	    if (getContext() != null) {
		    InstrumentationContext localContext = getContext();
		    if (localContext instanceof SnmpInstrContext)
		      ((SnmpInstrContext)(localContext)).getSession().addAddressChangeListener
			  (this);
	    }
  }

  /**
   * Used for models that share an existing context and top-level model; components stays null
   * until getComponents creates it, and no config checker is started.
   */
  public LocalModel(String instrName, InstrumentationContext incomingContext, IndexContext ic, LocalModel toplevel) {
    parentModel       = null;
    context = incomingContext;
    instr = InstrumentationFactory.getInstrumentation(instrName, context.getProtocol());
    indexContext = ic;
    rowID = null;
    remoteModel = null;
    this.toplevel = toplevel;
    status = null;
    components = null;
    isRow = false;
    detector = null;
    configChecker = null;
    trapHandlers = null;
    trapRules = null;

    ModelclassMetadata mcm = (ModelclassMetadata)instr.metadataPool.get("_Class_");

    // Let's see if we have to set up a local table filter
    try {

      if (mcm.tableFilterClass != null) {

        localTableFilter = (LocalTableFilter) (Class.forName(mcm.tableFilterClass)).newInstance();
        localTableFilter.init(this);
        localTableFilterItems = mcm.tableFilterItems;

      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    // setupTraps and the checks below read statusType, so it must be set from metadata first.
    statusType = mcm.statusSource;
    setupTraps();

    if (statusType == STATUS_ON_TABLE
        ||
        statusType == STATUS_ON_MY_COMPONENTS
       )
    {
      specialSMI = new StatusModelInfo(this,null,false);
    }
    // Table-status models create rows at once so later row lookups find an existing Mib.
    if (statusType == STATUS_ON_TABLE) {
      rows = new Mib();
    }
      if (mcm.configChange != null) {
        ConfigDetectorInitRequest cdir =
            new ConfigDetectorInitRequest(mcm.configChange,this);
        LocalModel.this.dispatchQueue.post(cdir);
      }

  }

  /**
   * Row models share the parent's context and instrumentation, inherit its top-level model and are
   * marked isRow, which makes getNextInfo return null and changes which infos and components are
   * listed.
   */
  private LocalModel(LocalModel parent, IndexContext ic, int statusType) {
    parentModel = parent;
    context = parent.getContext();
    instr = parent.getInstr();
    indexContext = ic;
    rowID = null;
    remoteModel = null;
    toplevel = parent.getTopLevel();
    this.statusType = statusType;
    status = null;
    components = null;
    isRow = true;
    detector = null;
    configChecker = null;
    trapHandlers = null;
    trapRules = null;
    ModelclassMetadata mcm =
      (ModelclassMetadata)instr.metadataPool.get("_Class_");
    if (mcm.configChange != null) {
      ConfigDetectorInitRequest cdir =
          new ConfigDetectorInitRequest(mcm.configChange,this);
      LocalModel.this.dispatchQueue.post(cdir);
    }
    if (mcm.rowCompound) {
      this.statusType = ROW_HAS_COMPOUND_STATUS;
    }
  }

  /**
   * Passes the component id to every scheme; all entries must be LocalComponentStatus or the cast
   * fails.
   */
  public void addStatusComponent(String componentId) {
    Vector localSchemes = getSchemes();
    for (int i = 0; i < localSchemes.size(); i++) {
      LocalComponentStatus lcs = (LocalComponentStatus) localSchemes.elementAt(i);
      lcs.addComponent(componentId);
    }

  }

  protected void adjustNumberOfStatusRows(LocalTableStatus lts, int dir, int newMax) {
    instr.adjustNumberOfStatusRows(lts,this,dir,newMax);
  }

  /**
   * Components check their own configuration before this model asks its detector, so a component's
   * change is reported before the model's own.
   */
  public void checkConfig() {

    // Let each component check its own configuration first, then ask
    // the detector whether this model's configuration changed.
    Hashtable compsCopy = null;
    // Only the reference to the table is read under the lock; the loop runs outside it, so a
    // component's checkConfig never holds this model's monitor.
    synchronized(this) {
      compsCopy = components;
    }
    if (compsCopy != null) {
      for (Enumeration compEnum = compsCopy.elements();
           compEnum.hasMoreElements(); ) {
        LocalComponent lc =(LocalComponent) compEnum.nextElement();
        lc.checkConfig();
      }
    }
    
    // An exception from the detector is dropped and no ConfigChangeEvent is sent for that pass.
    if (detector != null) {
      boolean changed = false;
      try {
        changed = detector.configChanged(this);
        if (changed) {
          sendConfigChange(this,null);
        }
      }
      catch (Exception e) {
	// We don't know what to do with this
	// exception.
      }
    }
  }

  /**
   * Copies the scheme's monitored and critical verdicts onto the info's flags; when the scheme has
   * no status object the flags are left as they were.
   */
  private void checkForStatus(ModelInfo info, String schemeId) {
    LocalTableStatus lts = (LocalTableStatus) getLocalStatus(schemeId);
    if (lts == null) return;
    if (lts.isMonitored(info)) {
      info.flagAsMonitored();
    }
    else {
      info.flagAsNotMonitored();
    }
    if (lts.isCritical(info)) {
      info.flagAsCritical();
    }
    else {
      info.flagAsNotCritical();
    }
  }

  /**
   * Same as the single-info form, applied to each ModelInfo in the vector.
   */
  private void checkForStatus(Vector rows, String schemeId) {
    LocalTableStatus lts = (LocalTableStatus) getLocalStatus(schemeId);
    if (lts == null) return;
    for (int c = 0; c < rows.size(); c++) {
      ModelInfo row = (ModelInfo) rows.elementAt(c);
      if (lts.isMonitored(row)) {
        row.flagAsMonitored();
      }
      else {
        row.flagAsNotMonitored();
      }
      if (lts.isCritical(row)) {
        row.flagAsCritical();
      }
      else {
        row.flagAsNotCritical();
      }
    }
  }

  /**
   * When metadata does not allow creation, a CreateResponse with fixed code 6 is returned and the
   * instrumentation is not called; an exception yields null.
   */
  public CreateResponse createNewRow(ModelInfo newColumns) {

    CreateResponse response = null;

    try {
      ModelclassMetadata mcm =
        (ModelclassMetadata)instr.metadataPool.get("_Class_");
      if (!mcm.createDelete) {
        response = new CreateResponse(6,newColumns);
      }
      else {
        response = instr.createNewRow(newColumns,this,context);
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    return response;
  }

  /**
   * Acts only for STATUS_ON_SCALAR_MODEL, and relies on status already having been built by
   * getLocalStatus; the info's flag mirrors the value given to the status object.
   */
  protected void criticalStatusScalarAction(ModelInfo info, boolean isCritical) {
    if (statusType == STATUS_ON_SCALAR_MODEL) {
      ((StatusModelInfo)status).setCriticalScalar(info,isCritical);
      if (isCritical == true) {
        info.flagAsCritical();
      }
      else {
        info.flagAsNotCritical();
      }
    }
  }

  /**
   * Same pattern as createNewRow: fixed code 6 when metadata forbids deletion, null after an
   * exception.
   */
  public DeleteResponse deleteExistingRow(ModelInfo row) {

    DeleteResponse response = null;

    try {
      ModelclassMetadata mcm =
        (ModelclassMetadata)instr.metadataPool.get("_Class_");
      if (!mcm.createDelete) {
        response = new DeleteResponse(6);
      }
      else {
        response = instr.deleteExistingRow(row,this,context);
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return response;
  }

  /**
   * Does nothing when no rules were registered; a failing deleteRule is printed and the remaining
   * rules are still deleted.
   */
  private void deregisterTraps() {
    TrapService ts = null;
    if (trapRules != null) {
      ts = (TrapService) ibm.nways.jdm.JdmServerImpl.getSingleton().
              getService("TrapService");
      if (ts == null) {
        System.out.println("Unable to find local trap service in LocalModel; traps not deregistered");
        return;
      }
      for (Enumeration e = trapRules.elements(); e.hasMoreElements();) {
        String rule = (String) e.nextElement();
        System.out.println("Deregistering trap: " + rule +
                           " because local model is deleted");
        try {
          ts.deleteRule(rule);
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    }
  }

  /**
   * The disposed flag, set under the lock, makes any later dispose or reallyDispose return at
   * once; the actual teardown is done by the DisposeRequest on the dispatch queue, here with
   * false.
   */
  public void dispose() {
    try {
      synchronized(this) {
        if (disposed) return;
        disposed = true;
        DisposeRequest d = new DisposeRequest(this,false);
        LocalModel.this.dispatchQueue.post(d);
        if (getTopLevel() == this) {
          if(getContext() != null) {
            InstrumentationContext localContext = getContext();

            if (localContext instanceof SnmpInstrContext)
              ((SnmpInstrContext)localContext).getSession().removeAddressChangeListener
                (this);

          }
        }
        deregisterTraps();
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Delegates to the instrumentation with this model's index OID (null for an unindexed model);
   * any exception gives false.
   */
  public boolean evaluate(String request) {
    boolean ok = false;
    try {
      ok = instr.evaluate(request,getIndexOID(),context,this);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return ok;
  }

  /**
   * Only SNMP instrumentation supports this; for any other kind, and after an exception, 0 is
   * returned.
   */
  public int evaluate2(String request) {
    int result = 0;
    try {
      if (instr instanceof SnmpInstrumentation) {
        result = ((SnmpInstrumentation)instr).evaluate2(request,getIndexOID(),context,this);
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Adds any missing filter columns to info in place; if one was missing, the row is fetched again
   * through the "_Empty" info, whose getInfo returns null when the local filter rejects it.
   * Returns whether the row passes. Expects localTableFilterItems to be non-null, which getRow
   * checks before calling.
   */
  public boolean filterRogueModelInfo(ModelInfo info) {
    boolean fixIt = false;

    for (int i = 0; i < localTableFilterItems.length; i++) {
      if (info.get(localTableFilterItems[i]) == null) {
        fixIt = true;
        info.add(localTableFilterItems[i]);
      }
    }

    ModelInfo filterInfo = null;
    if (fixIt == true) {
      filterInfo = getInfo("_Empty","default",info);
    }
    else
      filterInfo = info;


    if (filterInfo == null) {
      return false;
    }
    else
      return true;
  }

  /**
   * Drops references and empties the scheme list and component table when the object is collected.
   */
  protected void finalize() throws Throwable {
    context = null;
    rows = null;
    indexContext = null;
    if (schemes != null)
      schemes.removeAllElements();
    schemes = null;
    rowID = null;
    remoteModel = null;
    toplevel = null;
    status = null;
    specialSMI = null;
    if (components != null)
      components.clear();
    components = null;
  }

  /**
   * Looks up an existing row model only; unlike getRow it never creates one and returns null when
   * rows has not been created.
   */
  public LocalModel findRow(OID oid) {
    LocalModel row = null;
    if (rows != null) {
      Mib rows1 = rows;
      row = (LocalModel) rows1.getObject(oid);
    }
    return row;
  }

  /**
   * Creates the LocalComponent for an id on first request under this model's lock and caches it.
   * An id with no "_COMPONENT." metadata, or one whose row-or-table applicability does not match
   * this model, throws InvalidComponentException. Messages drop the "SnmpInstr" suffix:
   * "x.DevSnmpInstr" has length 14, the suffix 9, so substring(0,5) gives "x.Dev".
   */
  public LocalModel getComponent(String id) {
    Hashtable localComponents = getComponents();
    LocalComponent rc = null;
    synchronized(this) {
      rc = (LocalComponent) localComponents.get(id);
      if (rc == null) {
	ComponentMetadata cmd =
	  (ComponentMetadata) instr.metadataPool.get("_COMPONENT." + id);
	if (cmd == null) {
	  String instrClass = instr.getClass().getName();
	  if (instrClass.endsWith("SnmpInstr")) {
	    int end = instrClass.length();
	    int begin = end - (new String("SnmpInstr")).length();
	    instrClass = instrClass.substring(0,begin);
	  }
	  String error = "No COMPONENT \"" + id + "\" for CLASS " + instrClass;
	  InvalidComponentException ex = new InvalidComponentException(error);
	  throw ex;
	}
	ModelclassMetadata mcm = (ModelclassMetadata)instr.metadataPool.get("_Class_");
	// Applicability is checked only for table classes: a row-only component asked of the table, or
	// a table component asked of a row, is rejected; for scalar classes any component is accepted.
	if (mcm.isVector) {
	  if (cmd.appliesToRows) {
	    if (!isRow)   {
	      String instrClass = instr.getClass().getName();
	      if (instrClass.endsWith("SnmpInstr")) {
		int end = instrClass.length();
		int begin = end - (new String("SnmpInstr")).length();
		instrClass = instrClass.substring(0,begin);
	      }
	      String error = "COMPONENT \"" + id + "\" for CLASS " + instrClass + " applies to rows of a table, "
		+ "not the table itself";
	      InvalidComponentException ex = new InvalidComponentException(error);
	      throw ex;
	    }
	  }
	  else if (isRow) {
	    String instrClass = instr.getClass().getName();
	    if (instrClass.endsWith("SnmpInstr")) {
	      int end = instrClass.length();
	      int begin = end - (new String("SnmpInstr")).length();
	      instrClass = instrClass.substring(0,begin);
	    }
	    String error = "COMPONENT \"" + id + "\" for CLASS " + instrClass + " applies to the table itself, "
	      + "not its rows";
	    InvalidComponentException ex = new InvalidComponentException(error);
	    ex.printStackTrace();
	    throw ex;
	  }
	}
	rc = new LocalComponent(cmd,this);
	localComponents.put(id,rc);
      }
      // The "default" status is requested only for its side effect of building the component
      // model's status object before the caller uses it.
      LocalModel row = rc.getModel();
      if (row != null) {
	row.getLocalStatus("default");
      }
      return row;
    }
  }

  /**
   * Strips the 11-character "_COMPONENT." prefix. A row lists components that apply to rows; a
   * non-row lists those that do not, or every component when its class is not a table.
   */
  public Vector getComponentNames() {
    ModelclassMetadata mcm =
			      (ModelclassMetadata)instr.metadataPool.get("_Class_");
	  Vector cn = new Vector();
	  for (Enumeration keys = instr.metadataPool.keys(); keys.hasMoreElements(); ) {
	    String key = (String)(keys.nextElement());
	    if (key.startsWith("_COMPONENT.")) {
	      ComponentMetadata cmd =
		(ComponentMetadata)instr.metadataPool.get(key);
	      String name = key.substring(11);
	      if (isRow && cmd.appliesToRows) {
		cn.addElement(name);
	      }
	      else if (!isRow &&
		       (!cmd.appliesToRows || !mcm.isVector)) {
		cn.addElement(name);
	      }
	    }
	  }
	  return cn;
  }

  /**
   * Created lazily under the lock because only the two-name constructor sets components;
   * getComponent and removeComponent rely on it existing.
   */
  public Hashtable getComponents() {
    synchronized(this) {
      if (components == null) {
        components = new Hashtable();
      }
    }
    return components;
  }

  public InstrumentationContext getContext() {
    return context;
  }

  public IndexContext getIndexContext() {
    return indexContext;
  }

  /**
   * Null when there is no index context, as for a model built by the two-name constructor.
   */
  public OID getIndexOID() {
    OID oid = null;
    if (indexContext != null) {
      oid = indexContext.getOID();
    }
    return oid;
  }

  public Serializable[] getIndexes() {
    Serializable[] indexes = null;
    if (indexContext != null) {
      indexes = indexContext.getValues();
    }
    return indexes;
  }

  /**
   * Fetches every item of the info using this model's own indexes, then feeds the status items
   * into the single status object for scalar and row-of-table types. An unknown id throws
   * InvalidInfoException from getInfoMetadata.
   */
  public ModelInfo getInfo(String id) {
    ModelInfo info = new ModelInfo();
    InfoMetadata imd = getInfoMetadata(id);
    for (int i = 0; i < imd.itemIds.length; i++) {
      info.add(imd.itemIds[i]);
    }
    instr.get(info,this,getIndexes(),context);
    if (imd.statusItemIds != null) {
      if ((statusType == STATUS_ON_SCALAR_MODEL) ||
      (statusType == STATUS_ON_ROW_OF_TABLE)) {
        updateStatus(imd,info);
      }
    }
    return info;
  }

  /**
   * Reads one row identified by the index columns present in index; filter columns are added so
   * the local filter can judge it, and null is returned when that filter rejects the row.
   */
  public ModelInfo getInfo(String id, String schemeId, ModelInfo index) {
    InfoMetadata imd = getInfoMetadata(id);
    ModelInfo info = new ModelInfo();
    String[] indexNames = instr.getIndexNames();
    if (indexNames != null) {
      for (int i = 0; i < indexNames.length; i++) {
	if (index.get(indexNames[i]) != null) {
	  info.add(indexNames[i],index.get(indexNames[i]));
	}
      }
    }
    for (int i = 0; i < imd.itemIds.length; i++) {
      info.add(imd.itemIds[i]);
    }
    if (localTableFilterItems != null) {
      for (int i = 0; i < localTableFilterItems.length; i++) {
        if (info.get(localTableFilterItems[i]) == null) {
          info.add(localTableFilterItems[i]);
        }
      }
    }
    // The indexes come from the assembled request, not from this model's index context, so a table
    // model can read any of its rows.
    Serializable[] indexes = instr.getIndexFromInfo(info);
    instr.get(info,this,indexes,context);

    if (localTableFilter != null) 
    {
      if (localTableFilter.pass(info,this) == false)
        return null;
    }

    // Scalar and table types send the info through updateStatus as a one-row vector when it has
    // status items, which may create the row model; otherwise only the flags are set. Row-of-table
    // models feed their own status.
    if ((statusType == STATUS_ON_SCALAR_MODEL) ||
    (statusType == STATUS_ON_TABLE)) {
      if (imd.statusItemIds != null) {
        Vector rows = new Vector();
        rows.addElement(info);
        updateStatus(imd,rows,schemeId);
      }
      else {
        checkForStatus(info,schemeId);
      }
    }
    else if (statusType == STATUS_ON_ROW_OF_TABLE) {
      if (imd.statusItemIds != null) {
        updateStatus(imd,info);
      }
    }
    return info;
  }

  /**
   * InvalidInfoException is thrown without a throws clause, so it is unchecked and reaches callers
   * of getInfo, getNextInfo and setInfo directly.
   */
  private InfoMetadata getInfoMetadata(String id) {
    InfoMetadata imd =
      (InfoMetadata) instr.metadataPool.get("_INFO." + id);
    if (imd == null) {
      String instrClass = instr.getClass().getName();
      if (instrClass.endsWith("SnmpInstr")) {
	int end = instrClass.length();
	int begin = end - (new String("SnmpInstr")).length();
	instrClass = instrClass.substring(0,begin);
      }
      String error = "No INFO \"" + id + "\" for CLASS " + instrClass;
      InvalidInfoException ex = new InvalidInfoException(error);
      throw ex;
    }
    return imd;
  }

  /**
   * Strips the 6-character "_INFO." prefix and hides "_Empty"; rows list table infos and non-rows
   * list scalar ones.
   */
  public Vector getInfoNames() {
    Vector in = new Vector();
    ModelclassMetadata mcm =
      (ModelclassMetadata)instr.metadataPool.get("_Class_");
    for (Enumeration keys = instr.metadataPool.keys(); keys.hasMoreElements(); ) {
      String key = (String)(keys.nextElement());
      if (key.startsWith("_INFO.")) {
        InfoMetadata imd =
          (InfoMetadata)instr.metadataPool.get(key);
        String name = key.substring(6);
	if (!name.equals("_Empty")) {
	  if (isRow && imd.isVector) {
	    in.addElement(name);
	  }
	  else if (!isRow && !imd.isVector) {
	    in.addElement(name);
	  }
	}
      }
    }
    return in;
  }

  public Instrumentation getInstr() {
    return instr;
  }

  public String getInstrType() {
    return instr.getClass().getName();
  }

  /**
   * Built lazily under the lock. NO_STATUS_FOR_ME returns null, and the scalar and row types build
   * one StatusModelInfo and ignore schemeId. The compound types search schemes for a matching id
   * and append a new object when none matches, so two calls with "default" return the same object
   * and a call with another id adds a second scheme.
   */
  public LocalStatus getLocalStatus(String schemeId) {

    LocalStatus rc = null;
    synchronized(this) {
      if ((status != null) || (statusType == NO_STATUS_FOR_ME)) {
        rc = status;
      }
      else {
        String mapper = instr.getStatusMapperClassName();
        switch (statusType) {
        case STATUS_ON_SCALAR_MODEL:
        case STATUS_ON_ROW_OF_TABLE: {
          StatusMapper sm =
          (StatusMapper)SingleInstanceFactory.getInstance(mapper);
          // The mapper class name comes from the instrumentation and a single shared instance per
          // name is used.
          status = new StatusModelInfo(this,sm,instr.sendStatusSpecialValues());
          rc = status;
          ((StatusImpl)status).setName(sm.nameThatObject((StatusModelInfo) status));
          break;
        }
        case STATUS_ON_TABLE:
        case STATUS_ON_MY_COMPONENTS: {
          getSchemes();
          // The search calls equals on schemeId, so compound types need a non-null id;
          // updateStatus passes null only for the single-status types.
          for (int i = 0; (rc == null) && (i < schemes.size()); i++) {
            LocalCompoundStatus lcs  =
            (LocalCompoundStatus)schemes.elementAt(i);
            if (schemeId.equals(lcs.getSchemeId())) {
              rc = (LocalStatus) lcs;
            }
          }
          if (rc == null) {
            if (statusType == STATUS_ON_TABLE) {
              rc = new LocalTableStatus(this,schemeId);
            }
            else {
              rc = new LocalComponentStatus(this,schemeId);
            }
            ((CompoundStatus)rc).setManager(new CompStatusDefault());
            // The table status gets a name only when the mapper also implements TableStatusNamer.
            Object o =
            SingleInstanceFactory.getInstance(mapper);
            if ((o instanceof TableStatusNamer)) {
              TableStatusNamer tsn = (TableStatusNamer) o;
              ((StatusImpl)rc).setName(tsn.nameThatTableObject(specialSMI));
            }
            schemes.addElement(rc);
          }
          break;
        }
        // The row's compound status is named by the mapper through a StatusModelInfo built only
        // for naming and not stored.
        case ROW_HAS_COMPOUND_STATUS: {
          getSchemes();
          for (int i = 0; (rc == null) && (i < schemes.size()); i++) {
            LocalCompoundStatus lcs  =
            (LocalCompoundStatus)schemes.elementAt(i);
            if (schemeId.equals(lcs.getSchemeId())) {
              rc = (LocalStatus) lcs;
            }
          }
          if (rc == null) {
            rc = new LocalComponentStatus(this,schemeId);
            ((CompoundStatus)rc).setManager(new CompStatusDefault());
            StatusMapper sm =
            (StatusMapper)SingleInstanceFactory.getInstance(mapper);
            StatusModelInfo smi =
            new StatusModelInfo(this,sm,instr.sendStatusSpecialValues());
            ((StatusImpl)rc).setName(sm.nameThatObject(smi));
            schemes.addElement(rc);
          }
          break;
        }
        default:
          System.out.println("* * * Serious internal error ... not handling status type " + statusType);
          break;
        }
      }
    }

    return rc;
  }

  /**
   * Static and synchronized, so models built on different threads never get the same id.
   */
  protected synchronized static int getModelID() {
    int id = nextModelID;

    nextModelID ++;

    return id;
  }

  public ModelInfo getNextInfo(String id, String schemeId, ModelInfo index) {
    return getNextInfo(id, schemeId, index, null);
  }

  public Vector  getNextInfo(String id, String schemeId, ModelInfo index, int rowsPerRequest) {
    return getNextInfo(id, schemeId, index, rowsPerRequest, null);
  }

  /**
   * Fetches rows one after another, each starting from the last row returned. It stops at the end
   * of the table, on a row flagged with a timeout (which is still included) or after
   * rowsPerRequest calls; 0 means no limit. With rowsPerRequest 2, got becomes 1 then 2 and the
   * loop ends with at most two rows.
   */
  public Vector getNextInfo(String id, String schemeId, ModelInfo index, int rowsPerRequest, TableFilter tableFilter) {
    InfoMetadata imd = getInfoMetadata(id);
    boolean dontLimit = (rowsPerRequest == 0);
    Vector info = new Vector();
    int got = 0;
    ModelInfo temp = index;

    do {
      temp = getNextInfo(id, schemeId, temp, tableFilter);
      got++;
      if (temp != null) {
	info.addElement(temp);
      }
    } while ((temp != null) &&
             !temp.timeoutDetected &&
             (dontLimit || (got < rowsPerRequest)));

    return info;
  }

  /**
   * Row models return null at once. With no index given, the request starts from the index context
   * values; when those supply every index column (allIndex), an exact get replaces the walk.
   */
  public ModelInfo getNextInfo(String id, String schemeId, ModelInfo index, TableFilter tableFilter) {
    if (isRow) {
      return null;
    }
    InfoMetadata imd = getInfoMetadata(id);
    boolean gotIt = false;
    ModelInfo info = null;
    ModelInfo temp = new ModelInfo();
    boolean allIndex = false;

    if (index == null) {
      if (indexContext != null) {
        Serializable[] iv = indexContext.getValues();
        String[] in = instr.getIndexNames();
        // Assumes the context holds no more values than there are index names; the first values
        // pair with the first names.
        for (int i = 0; i < iv.length; i++) {
          temp.add(in[i],iv[i]);
        }
        if (iv.length == in.length) {
          allIndex = true;
        }
      }
    }
    else {
      String[] indexNames = instr.getIndexNames();
      if (indexNames != null) {
	for (int i = 0; i < indexNames.length; i++) {
	  if (index.get(indexNames[i]) != null) {
	    temp.add(indexNames[i],index.get(indexNames[i]));
	  }
	}
      }
    }

    for (int i = 0; i < imd.itemIds.length; i++) {
      temp.add(imd.itemIds[i]);
    }
    if (localTableFilterItems != null) {
      for (int i = 0; i < localTableFilterItems.length; i++) {
        if (temp.get(localTableFilterItems[i]) == null) {
          temp.add(localTableFilterItems[i]);
        }
      }
    }
    // Walks with getNext until a row is found, the table ends, or the row's OID leaves this
    // model's index-OID prefix. A row rejected by the local filter becomes the starting point of
    // the next getNext, so filtered rows are skipped rather than ending the walk.
    if (!allIndex) {
      while (!gotIt) {
        info = instr.getNext(temp,this,context,tableFilter);
        if (info == null) {
          return info;
        }
        if (getIndexOID() != null) {
          OID rowID = getRowID(info);
          if ((rowID == null) || !rowID.startsWith(getIndexOID())) {
            return null;
          }
        }

        if (localTableFilter != null) {
          gotIt = localTableFilter.pass (info, this);
        }

        if (!gotIt && (localTableFilter != null)) {
          // Filtered out; continue from this row.
          temp = info;
          info = null;
        }
        else {
          gotIt = true;
        }
      }
    }
    else {
      // Exact read of the single row the index context names; the caller's table filter and then
      // the local filter may reject it, which returns null.
      instr.get(temp,this,indexContext.getValues(),context);

      if (tableFilter != null) {
	if (!tableFilter.pass(temp))
	  temp = null;
      }

      if ((temp != null) && (localTableFilter != null)) {
        if (localTableFilter.pass (temp, this) == false)
          temp = null;
      }
      info = temp;
      if (info == null) {
        return null;
      }
    }
    if ((statusType == STATUS_ON_SCALAR_MODEL) ||
    (statusType == STATUS_ON_TABLE)) {
      if (imd.statusItemIds != null) {
        Vector rows = new Vector();
        rows.addElement(info);
        updateStatus(imd,rows,schemeId);
      }
      else {
        checkForStatus(info,schemeId);
      }
    }
    else if (statusType == STATUS_ON_ROW_OF_TABLE) {
      if (imd.statusItemIds != null) {
        updateStatus(imd,info);
      }
    }
    return info;
  }

  public LocalModel getParentModel() {
    return this.parentModel;
  }

  /**
   * Key example: for class "x.model.DevSnmpInstr" and key "k", token "model" is skipped and
   * "DevSnmpInstr" loses its suffix, giving "x.Dev.k".
   */
  public Serializable getPersistentInfo(String key) {
      // Prefix the key with the instrumentation class name, leaving out
      // the ibm, nways and model packages and the SnmpInstr suffix.

      String clsName = instr.getClass().getName();
      String newName = "";
      boolean firstSubstring = true;
      StringTokenizer strTokens = new StringTokenizer(clsName,".");
      int ntokens = strTokens.countTokens();

      for (int p=0; p < ntokens; p++)
      {
         String temp = strTokens.nextToken();
         boolean doAppend = true;

	 if (temp.equals("ibm")) {
            doAppend = false;
         }

	 if (temp.equals("nways")) {
            doAppend = false;
         }

	 if (temp.equals("model")) {
            doAppend = false;
         }

         if (doAppend == true) {
	    if (temp.endsWith("SnmpInstr")) {
	       int end = temp.length();
	       int begin = end - (new String("SnmpInstr")).length();
               temp = temp.substring(0,begin);
	    }
            if (!firstSubstring)
               {newName = newName + ".";}
            firstSubstring = false;
            newName = newName + temp;
         }
      }

      // The separating dot is added only when some token was kept; otherwise the key is used
      // unchanged.
      if (!firstSubstring)
         {newName = newName + ".";}
      key = newName + key;

      return this.context.getPersistentInfo(key);
   }

  /**
   * One remote wrapper per model, created on first call under the lock and reused after that.
   */
  public RemoteModel getRemoteModel() throws RemoteException {
    RemoteModelImpl rc = null;
    synchronized(this) {
      if (remoteModel == null) {
        remoteModel = new GenModelImpl(this);
      }
      rc = remoteModel;
    }
    return rc;
  }

  /**
   * Null when this model has no status for the scheme.
   */
  public RemoteStatusImpl getRemoteStatusObj(String schemeId) throws RemoteException {
    RemoteStatusImpl rc = null;
    LocalStatus ls = getLocalStatus(schemeId);
    if (ls != null) {
      rc = ls.getRemoteStatusObj();
    }
    return rc;
  }

  /**
   * rowsPerRequest 0 removes the limit, so this walks from index to the end of the table.
   */
  public Vector getRestOfInfo(String id, String schemeId, ModelInfo index, TableFilter tf) {
    return getNextInfo(id, schemeId, index, 0, tf);
  }

  /**
   * Null when the row OID cannot be derived; with filter items, the row must first pass
   * filterRogueModelInfo, which may add columns to info.
   */
  public LocalModel getRow(ModelInfo info) {
    OID rowID = getRowID(info);
    if (rowID == null) {
      return null;
    }
    if (localTableFilterItems != null) {
        if (filterRogueModelInfo(info) == false)
          return null;
    }
    return getRow(rowID,instr.getIndexFromInfo(info));
  }

  /**
   * Finds or creates the row model under the lock; a new row of a table-status model gets
   * STATUS_ON_ROW_OF_TABLE, others get none. For a new row under table status, each scheme then
   * decides from its row limit and rules whether the row's status becomes one of its dependents.
   */
  public LocalModel getRow(OID rowID, Serializable[] indexes) {
    LocalModel row = null;
    boolean newRow = false;
    if (rowID == null) {
      return null;
    }
    if (rowID != null) {
      synchronized(this) {
        if (rows == null) {
          rows = new Mib();
        }
        row = (LocalModel) rows.getObject(rowID);
        if (row == null) {
          int rowStatusType = NO_STATUS_FOR_ME;
          if ((statusType == STATUS_ON_TABLE)) {
            rowStatusType = STATUS_ON_ROW_OF_TABLE;
          }
	  new IndexContext(indexes,rowID);
          row = new LocalModel(this,new IndexContext(indexes,rowID),rowStatusType);
          newRow = true;
	  rows.setObject(rowID,row);
        }
      }
      if (newRow) {
        if (statusType == STATUS_ON_TABLE) {

	  Vector schemes = getSchemes();
	  for (int i = 0; i < schemes.size(); i++) {

	    LocalTableStatus localStatus =
	           (LocalTableStatus) schemes.elementAt(i);

            // Counts and positions are read together under the lock. Example: localMax 3, the new
            // row makes 4 rows and sits at position 1: 1 < 3, so it joins, and outID, the row now
            // at position 3, has its status stopped. At position 3 nothing happens; with localMax
            // 0 neither branch runs.
            int localMax = localStatus.getMaxRows();
            int rowCount;
            int rowPos;
            OID outID = null;
            synchronized(this) {
              rowCount = rows.size();
              rowPos = rows.indexOf(rowID);
              if (rowCount > localMax) outID = rows.getOidAt(localMax);
            }

            if (rowCount <= localMax)
	    {

	    Vector rules = localStatus.getRules();
            boolean evalOk = true;
            if (rules != null) {

	     // Every rule must accept the row; evaluation stops at the first one that returns false.
	     for (int qq = 0; evalOk && (qq < rules.size()); qq++) {

	       StatusRule rule = (StatusRule) rules.elementAt(qq);

	       evalOk = rule.evaluate(row);

	     }
	    }
            if (evalOk) {
              // Creates the row's status for the same scheme; rows with compound status get a
              // LocalComponentStatus, which must be started explicitly.
              LocalStatus rs = row.getLocalStatus(localStatus.getSchemeId());
              localStatus.addDependent((ibm.nways.jdm.StatusImpl)rs);
              if (rs instanceof LocalComponentStatus) {
                 ((LocalStatus)rs).startStatus();
              }
            }
	    }
	      else if (((localMax != 0) &&
		      (rowPos < localMax)))
	      {

	      Vector rules = localStatus.getRules();
	      boolean evalOk = true;
	      if (rules != null) {
	        for (int qq = 0; evalOk && (qq < rules.size()); qq++) {
	          StatusRule rule = (StatusRule) rules.elementAt(qq);
	          evalOk = rule.evaluate(row);
                }
              }

              if (evalOk) {
		LocalStatus rs = row.getLocalStatus(localStatus.getSchemeId());
		localStatus.addDependent((ibm.nways.jdm.StatusImpl)rs);
		if (rs instanceof LocalComponentStatus) {
		  ((LocalStatus)rs).startStatus();
                }
              }

	      if (!(rowCount < (localMax + 1))) {
		// The table is over its limit: stop status for the row
		// that was pushed out of the monitored range.
		instr.stopStatusForRow(outID,localStatus,this,true);
              }
            }
          }
        }
      }
    }
    return row;
  }

  /**
   * Computed from the indexes once and cached under the lock.
   */
  public OID getRowID() {
    synchronized(this) {
      if (rowID == null) {
        rowID = instr.getRowID(getIndexes());
      }
    }
    return rowID;
  }

  /**
   * Any failure to derive the OID is printed and yields null.
   */
  public OID getRowID(ModelInfo info) {
    OID rowID = null;
  	try {
  	  rowID = instr.getRowID(info);
  	}
  	catch (Exception e) {
  	  e.printStackTrace();
  	}
    return rowID;
  }

  /**
   * For table classes, walks every row with the "_Empty" info and "default" scheme and returns
   * each row OID as a string; scalar classes give null.
   */
  public Vector getRowIDs() {
    ModelclassMetadata mcm =
        (ModelclassMetadata)instr.metadataPool.get("_Class_");
    if (mcm.isVector) {
      Vector rowIds = new Vector();
      Vector info = getRestOfInfo("_Empty","default",null,null);
      if (info == null) {
          return null;
      }
      for (int i = 0; i < info.size(); i++) {
        OID rowID = getRowID((ModelInfo) info.elementAt(i));
        if (rowID != null) {
          rowIds.addElement(rowID.toString());
        }
      }
      return rowIds;
    }
    else {
      return null;
    }
  }

  /**
   * Creates the row model only when the row falls inside the largest row limit of any scheme, or a
   * scheme without a limit monitors it. Null for a null info, an underivable OID, or an OID
   * outside this model's index prefix.
   */
  public LocalModel getRowIfInMonitorRange(ModelInfo info) {

    if (info == null) {
      return null;
    }

    LocalModel row = null;

    int oozColumnSize = 0;
    boolean overRide = false;
    int dummyValue = -1;

    OID rowID = getRowID(info);

    if (rowID == null) {
      return null;
    }

    if (getIndexOID() != null) {
      if (!rowID.startsWith(getIndexOID())) {
	  return null;
      }
    }

    Vector  localSchemes;
    LocalTableStatus localStatus;
    int rsize;

    synchronized(this) {
    if (rows == null) {
       rows = new Mib();
    }

    dummyValue = rows.indexOf(rowID);

    // A placeholder is inserted to learn where the row would sit and removed again before the lock
    // is released, so no other thread sees it.
    if (dummyValue == -1) {  // Row isn't there -- make space.
      rows.setObject(rowID,this);
      dummyValue = rows.indexOf(rowID);
      rows.deleteObject(rowID); // Removing the dummy object before releasing the lock.
    }
  }


    localSchemes = getSchemes();


    // Find the largest monitor size; schemes without a limit decide
    // by whether they monitor this row.
    for (int i = 0; i < localSchemes.size(); i++) {
	  localStatus = (LocalTableStatus) localSchemes.elementAt(i);
	  rsize = localStatus.getMaxRows();
	  // A limit of 0 is never larger than the starting value 0, so unlimited schemes always reach
	  // the branch below; when several exist, the last one decides overRide.
	  if (rsize > oozColumnSize) {
	    oozColumnSize = rsize;

	  }
	  else if (rsize == 0) {
	    overRide = localStatus.isMonitored(info);
    	  }
         }
    // Example: limits 5 and 10 and a position of 7 give 7 < 10, so the row model is created.
    if ((overRide) || (dummyValue < oozColumnSize)) {
      row = getRow(info);
    }

    return row;
  }

  public Vector getSchemes() {
    synchronized(this) {
      if (schemes == null) {
        schemes = new Vector();
      }
    }
    return schemes;
  }

  public LocalModel getTopLevel() {
    return toplevel;
  }

  /**
   * Re-sends the event with this model as source through the top-level remote model; if that
   * remote model has not been created, the resulting exception is printed and nothing is sent.
   */
  public void ipAddressChanged(AddressChangeEvent e) {
	// Send an AddressChangeEvent upstream through the top-level model.

	if(getTopLevel() != null)
	{
		try {
			getTopLevel().remoteModel.sendEvent(new AddressChangeEvent(this,e.getOldAddress(),e.getNewAddress()));
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
  }

    /**
     * Passes false as the last argument to the instrumentation; exceptions are printed, not
     * thrown.
     */
    public void packageResults(LocalModel row, Object[] indexes, Object[] results, long startTime) {
      try {
        instr.packageResults(row,indexes,results,startTime,false);
      }
      catch (Exception e) {
        e.printStackTrace();
      }

    }

    public void packageTableResults(Vector indexes, Vector results, Vector rowIDs, long startTime) {
      try {
        instr.packageTableResults(this,indexes,results,rowIDs,startTime);
      }
      catch (Exception e) {
        e.printStackTrace();
      }

    }

  /**
   * Same guard as dispose but posts the request with true and leaves the address listener
   * registered.
   */
  public void reallyDispose() {
    try {
      synchronized(this) {
        if (disposed) {
          return;
        }
        disposed = true;
        DisposeRequest d = new DisposeRequest(this,true);
        LocalModel.this.dispatchQueue.post(d);
        deregisterTraps();
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Only posts the request; the refresh runs later on the dispatch queue, after this returns.
   */
  public void refreshStatus() {
    try {
      RefreshMonitorRequest rmr = new RefreshMonitorRequest(this);
      LocalModel.this.dispatchQueue.post(rmr);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void refreshStatusTable() {
      try {
          RefreshTableMonitorRequest rtmr = new RefreshTableMonitorRequest(this);
          LocalModel.this.dispatchQueue.post(rtmr);
      }
      catch (Exception e) {
          e.printStackTrace();
      }
  }

  /**
   * Uses the same rule format as setupTraps with the backup address; rule numbers continue from
   * trapRules.size(), so the names follow those from setupTraps. Needs trapRules to have been
   * created by setupTraps; a failure for one trap is printed and the rest still register.
   */
  public void registerForTrapsWithBackupIpAddress(String backupIPAddr)
  {
    // Adds a trap rule like the ones from setupTraps, but for the
    // backup IP address.
    
    Vector modelTraps = (Vector)instr.metadataPool.get("_Traps_");
    if (modelTraps == null) {
      return;
    }

    TrapService ts = (TrapService) ibm.nways.jdm.JdmServerImpl.
        getSingleton().
        getService("TrapService");

    if (ts == null) {
      return;
    }
    TrapHandler handler = null;
    TrapInfo backupmti = null;
    String rule = null;

    for (Enumeration modelEnum = modelTraps.elements();
         modelEnum.hasMoreElements(); ) {
      try {
        ModelTrap mt = (ModelTrap) modelEnum.nextElement();

        handler = (TrapHandler) Class.forName(mt.handler).newInstance();

	backupmti = new TrapInfo(this);

	StringBuffer nameChunk1 = new StringBuffer(100);

	nameChunk1.append("LocalModel_").append(backupIPAddr).append("_").append(getInstrType()).append("_").append(trapRules.size()).append("_").append(modelID);

	rule = "(" + nameChunk1.toString() + " match " + "(&enterprise == \"" + mt.enterprise + "\" && &agentAddr == \"" + backupIPAddr + "\"";


	if (mt.generic >= 0) {
	  rule += " && &genericTrap == " + mt.generic;
        }

	if (mt.specific >= 0) {
	  rule += " && &specificTrap == " + mt.specific;
        }

        rule += "))";

	ts.addOrReplaceRule(rule,handler,backupmti);

        trapHandlers.addElement(handler);
        trapRules.addElement(nameChunk1.toString());

      }
      catch (Exception e) {
        e.printStackTrace ();
      }
    }

  }

  /**
   * Removes the component by value through the table's values view, since the caller holds the
   * component, not its id.
   */
  protected void removeComponent(LocalComponent lc) {
    if (components.contains(lc)) {
      components.values().remove(lc);
    }
  }

  public void removeStatusComponent(String componentId) {
    Vector localSchemes = getSchemes();
    for (int i = 0; i < localSchemes.size(); i++) {
        LocalComponentStatus lcs = (LocalComponentStatus) localSchemes.elementAt(i);
        lcs.removeComponent(componentId);
    }
  }

  /**
   * Builds the same prefixed key as getPersistentInfo, so a value saved here is found there.
   */
  public void savePersistentInfo(String key, Serializable obj) {
      // Prefix the key with the instrumentation class name, leaving out
      // the ibm, nways and model packages and the SnmpInstr suffix.

      String clsName = instr.getClass().getName();
      String newName = "";
      boolean firstSubstring = true;
      StringTokenizer strTokens = new StringTokenizer(clsName,".");
      int ntokens = strTokens.countTokens();

      for (int p=0; p < ntokens; p++)
      {
         String temp = strTokens.nextToken();
         boolean doAppend = true;

	 if (temp.equals("ibm")) {
            doAppend = false;
         }

	 if (temp.equals("nways")) {
            doAppend = false;

         }
	 if (temp.equals("model")) {
            doAppend = false;

         }


         if (doAppend == true) {
            if (temp.endsWith("SnmpInstr")) {
            int begin,end;
            end = temp.length();
            begin = end - (new String("SnmpInstr")).length();
            temp = temp.substring(0,begin);
            }
            if (!firstSubstring)
               {newName = newName + ".";}
            firstSubstring = false;
            newName = newName + temp;
         }
      }

      if (!firstSubstring)
         {newName = newName + ".";}
      key = newName + key;

      this.context.savePersistentInfo(key,obj);
   }

  /**
   * Sends through the given model's top-level, and only once that top-level has a remote model;
   * failures are ignored.
   */
  protected void sendConfigChange(LocalModel model, String id) {
	// Send a ConfigChangeEvent upstream through the top-level model.
    LocalModel topModel = model.toplevel;
	if (topModel.remoteModel != null) {
	  try {
	    topModel.remoteModel.sendEvent(
                new ConfigChangeEvent(topModel.remoteModel,null));
	  }
	  catch (Exception e) {
	  }
	}
  }

  /**
   * Posts the change so it is applied on the dispatch queue after this returns.
   */
  public void setCriticalStatusForScalar(ModelInfo info, boolean isCrit) {
    try {
      CriticalStatusScalarRequest cssr = new CriticalStatusScalarRequest(this,info,isCrit);
      LocalModel.this.dispatchQueue.post(cssr);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Uses indexes from info when present, otherwise this model's own; the info id is still checked,
   * so an unknown id throws before anything is written.
   */
  public ModelInfo setInfo(String id, ModelInfo info) {
    InfoMetadata imd = getInfoMetadata(id);
    Serializable[] indexes = instr.getIndexFromInfo(info);
    if (indexes == null) {
      indexes = getIndexes();
    }
    instr.set(info,this,indexes,context);
    return info;
  }

  /**
   * Writes all rows in one call with this model's indexes and returns the last row; an empty
   * vector makes lastElement throw before any write.
   */
  public ModelInfo setInfo(String id, Vector rows) {
    InfoMetadata imd = getInfoMetadata(id);
    ModelInfo info = (ModelInfo) rows.lastElement();
    instr.set(rows,this,getIndexes(),context);
    return info;
  }

  /**
   * Registers one trap-service rule per "_Traps_" entry. Example: address A, type T, model id 7,
   * enterprise E, generic 2, specific -1 gives "(LocalModel_A_T_0_7 match (&enterprise == "E" &&
   * &agentAddr == "A" && &genericTrap == 2))"; a negative generic or specific value leaves that
   * test out. The number after T is trapRules.size(), so rules count 0, 1, 2.
   */
  public void setupTraps()
  {
    String ipAddress = "<unknown>";
    TrapInfo    mti = null;
    StringBuffer nameChunk1 = null;
    String rule = null;
    TrapHandler handler = null;

    Vector modelTraps = (Vector)instr.metadataPool.get("_Traps_");
    if (modelTraps == null) {
      return;
    }

    InstrumentationContext localContext = getContext();
    // Non-SNMP contexts keep the placeholder address in their rules.
    if (localContext instanceof SnmpInstrContext) {
      ipAddress =
          ((SnmpInstrContext) localContext).getSession().getPrimaryIpAddress();
    }


    // Created before the trap service lookup, so whenever "_Traps_" exists the vectors exist
    // afterwards, even if the service is missing.
    trapHandlers = new Vector();
    trapRules = new Vector();
    TrapService ts = (TrapService) ibm.nways.jdm.JdmServerImpl.
        getSingleton().
        getService("TrapService");

    if (ts == null) {
      System.out.println("Unable to local trap service in local model; no trap processing enabled");
      return;
    }

    for (Enumeration modelEnum = modelTraps.elements();
         modelEnum.hasMoreElements(); ) {
      try {
        ModelTrap mt = (ModelTrap) modelEnum.nextElement();
        handler = (TrapHandler) Class.forName(mt.handler).newInstance();

	mti = new TrapInfo(this);
	nameChunk1 = new StringBuffer(100);
	nameChunk1.append("LocalModel_").append(ipAddress).append("_").append(getInstrType()).append("_").append(trapRules.size()).append("_").append(modelID);
	rule = "(" + nameChunk1.toString() + " match " + "(&enterprise == \"" + mt.enterprise + "\" && &agentAddr == \"" + ipAddress + "\"";

	if (mt.generic >= 0) {
	  rule += " && &genericTrap == " + mt.generic;
        }

	if (mt.specific >= 0) {
	  rule += " && &specificTrap == " + mt.specific;
        }

        rule += "))";

	System.out.println("Registering local model to receive trap: " + rule);
	ts.addOrReplaceRule(rule,handler,mti);

        trapHandlers.addElement(handler);
        trapRules.addElement(nameChunk1.toString());

      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }

  }

  public void startStatus() {
    try {
      StartMonitorRequest smr = new StartMonitorRequest(this);
      LocalModel.this.dispatchQueue.post(smr);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Runs directly on the caller's thread, unlike startStatus; exceptions are printed.
   */
  public void startStatusForRow(OID logicalRowID, CompoundStatus which, boolean defaultNameHook) {

    try
    {
      instr.startStatusForRow(logicalRowID,which,this,defaultNameHook);
    }

    catch (Exception e)
    {
      e.printStackTrace();
    }

  }

  public void startStatusTable() {
    try {
        StartTableMonitorRequest stmr = new StartTableMonitorRequest(this);
        LocalModel.this.dispatchQueue.post(stmr);
    }
    catch (Exception e) {
        e.printStackTrace();
    }
  }

  public void stopStatus() {
    try {
      StopMonitorRequest smr = new StopMonitorRequest(this);
      LocalModel.this.dispatchQueue.post(smr);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void stopStatusForRow(OID logicalRowID, CompoundStatus which, boolean defaultNameHook) {
    try {
      instr.stopStatusForRow(logicalRowID,which,this,defaultNameHook);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
    
  public void stopStatusTable() {
    try {
        StopTableMonitorRequest stmr = new StopTableMonitorRequest(this);
        dispatchQueue.post(stmr);
    }
    catch (Exception e) {
        e.printStackTrace();
    }
  }

  /**
   * Gathers the status item values in statusItemIds order and adds them to the single status
   * object, attaching this model to it first if it has none.
   */
  private void updateStatus(InfoMetadata imd, ModelInfo info) {
    Serializable[] newValues = new Serializable[imd.statusItemIds.length];
    for (int i = 0; i < newValues.length; i++) {
      newValues[i] = info.get(imd.statusItemIds[i]);
    }
    StatusModelInfo status = (StatusModelInfo) getLocalStatus(null);
    if (status.getLocalModel() == null) {
      status.setLocalModel(this);
    }
    status.add(imd.statusItemIds,newValues);
  }

  /**
   * For each row, resolves the row model only if it lies in the monitor range (which may create
   * it) and feeds row-of-table models their own status. Monitored flags are set only for rows in
   * range; critical flags for every row. The scheme's status must exist, as lts is used without a
   * check.
   */
  private void updateStatus(InfoMetadata imd, Vector rows, String schemeId) {
    LocalTableStatus lts = (LocalTableStatus) getLocalStatus(schemeId);
    for (int c = 0; c < rows.size(); c++) {
      ModelInfo row = (ModelInfo) rows.elementAt(c);
      LocalModel rowObj = getRowIfInMonitorRange(row);
      if (rowObj != null) {
        if (rowObj.statusType == STATUS_ON_ROW_OF_TABLE) {
          rowObj.updateStatus(imd,row);
        }
        if (lts.isMonitored(row)) {
          row.flagAsMonitored();
        }
        else {
          row.flagAsNotMonitored();
        }
      }
      if (lts.isCritical(row)) {
        row.flagAsCritical();
      }
      else {
        row.flagAsNotCritical();
      }
    }
  }

  /**
   * Inner class, so dispatch writes the detector field of the model that posted it; the class is
   * loaded by name, and any failure leaves detector null, which checkConfig skips.
   */
  class ConfigDetectorInitRequest implements DispatchMessage {
        String configDetector = null;
        LocalModel locmod = null;

        public ConfigDetectorInitRequest(String cd, LocalModel lm) {
          configDetector = cd;
          locmod = lm;
        }

        public void dispatch() {
          try {
            Class c = Class.forName(configDetector);
            detector = (ConfigChangeDetector) c.newInstance();
            detector.init(locmod);
          }
          catch (Exception e) {
            e.printStackTrace();
            detector = null;
          }
        }

        public int getPriority() {
          return 3;
        }
   }

}
