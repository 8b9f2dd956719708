package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.I18NString;
import ibm.nways.jdm.RemoteStatusImpl;
import ibm.nways.jdm.StatusImpl;
import ibm.nways.jdm.StatusType;
import ibm.nways.jdm.common.ModelInfo;
import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.common.SpecialValue;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Vector;

/**
Local status backed by a ModelInfo object, with a corresponding remote status
*/

public class StatusModelInfo extends StatusImpl
  implements Serializable, LocalStatus
{
    /**
        The actual management information that resides in this status type. This implementation
    uses a ModelInfo object to hold this information.
*/
    private transient 
    ModelInfo info;

    /**
    Scalar items deemed critical - used by local status only.
*/
    private Vector criticalScalars;

    /**
    Reference to local model (instrumented class that is handling this status)
*/
    private transient LocalModel locmod;

    /**
    The rules for determing status are included in the status mapper
*/
    private transient StatusMapper mapper;

    /**
    The corresponding remote status implementation
*/
    private transient GeneratedRemoteStatusImpl rs;
    
    /**
     * Count of startStatus calls not yet matched by stopStatus. Monitoring starts when it goes
     * from 0 to 1 and stops when it falls to 0. For example, start, start, stop leaves 1 and
     * monitoring keeps running; the next stop drops it to 0 and stops it.
     */
    private transient int useCount;
    
    /**
     * When false, a SpecialValue added to this status makes the status UNKNOWN and the mapper is
     * not asked.
     */
    private transient boolean sendSpecialValues;
 
/**
    Constructs a StatusModelInfo
*/
    public StatusModelInfo(LocalModel locmod, StatusMapper mapper,boolean sendSpecialValues)
    {
        super();
        this.locmod = locmod;
        this.mapper = mapper;
        this.info = new ModelInfo();
        this.rs = null;
        this.sendSpecialValues = sendSpecialValues;
}

/**
    Adds an item to this status object. This operation causes the status value to be
    calculated and triggers notifications to watchers. If the status is critical, the status
    type is set to critical. When no longer critical, the type is adjusted based on
    the other items in the status object.
*/
    public synchronized void add(String tag, Serializable val)
    {
        // Make a copy of the old status information (probably only the current
        // status type and explanation really need to be saved for later
        // comparison.

        StatusModelInfo oldInfo = new StatusModelInfo(this.locmod,this.mapper,this.sendSpecialValues);
        // Snapshot of the items as they were before the new value is added, so the mapper can
        // compare old and new.
        Enumeration en = this.info.getItemIds();
        while (en.hasMoreElements()) {
            String key = (String) en.nextElement();
            Serializable o = this.info.get(key);
            oldInfo.info.add(key, o);
        }

        // Add the new model information
        this.info.add(tag, val);
    
        // Captured before the recalculation so setRemoteStatus can tell whether anything changed.
        StatusType oldStatusType = this.getStatusType();
    
        I18NString oldExplanation = this.getExplanation();
        
        boolean oldCritical = this.isCritical();
        
        // A SpecialValue that is not to be passed on gives UNKNOWN with a null explanation.
        if((val instanceof SpecialValue)&&(this.sendSpecialValues != true)){
          this.setStatusType(StatusType.UNKNOWN,null);
        } else {
        // Evaluate/recalculate the status
           try{
               // Exceptions from the mapper are printed and swallowed. The status stays wherever
               // the mapper left it, and the criticality check and remote update still run.
               this.mapper.calculateStatus(this, oldInfo);
           }catch(Exception e){
               e.printStackTrace();
           }
       }
        // See if criticality changed
        this.checkCritical();

        // Change the status on the corresponding remote status and let all
        // the observers know
        setRemoteStatus(oldStatusType, oldExplanation, oldCritical);
    }

/**
    Adds an items to this status object. This operation causes the status value to be
    calculated and triggers notifications to watchers. If the status is critical, the status
    type is set to critical. When no longer critical, the type is adjusted based on
    the other items in the status object.
*/
    public synchronized void add(String[] tags, Serializable[] vals)
    {
        // Make a copy of the old status information (probably only the current
        // status type and explanation really need to be saved for later
        // comparison.

        boolean err = false;
        StatusModelInfo oldInfo = new StatusModelInfo(this.locmod,this.mapper,this.sendSpecialValues);
        Enumeration en = this.info.getItemIds();
        while (en.hasMoreElements()) {
            String key = (String) en.nextElement();
            Serializable o = this.info.get(key);
            oldInfo.info.add(key, o);
        }

        // Add the new model information
        for (int i = 0; i < tags.length; i++) {
            // vals must be at least as long as tags; values beyond tags.length are ignored. A
            // shorter vals array throws after the earlier items are already stored.
            this.info.add(tags[i], vals[i]);
            // A single SpecialValue in the batch is enough to make the whole status UNKNOWN.
            if(vals[i] instanceof SpecialValue){
                err = true;
            }
        }
        
        StatusType oldStatusType = this.getStatusType();
    
        I18NString oldExplanation = this.getExplanation();

        boolean oldCritical = this.isCritical();

        if((err)&&(this.sendSpecialValues != true)){
          this.setStatusType(StatusType.UNKNOWN,null);
        } else {
        // Evaluate/recalculate the status
           try{
               this.mapper.calculateStatus(this, oldInfo);
           }catch(Exception e){
               e.printStackTrace();
           }
       }
        // See if criticality changed
        this.checkCritical();

        // Change the status on the corresponding remote status and let all
        // the observers know
        setRemoteStatus(oldStatusType, oldExplanation, oldCritical);
}

/**
    See if current criticality setting has changed and make necessary
    adjustments if so.
*/
    private void checkCritical()
    {
        // Check if the criticality changed - most of the time it won't
        boolean newCritical = false;
        // Without a local model, for example after reallyStopStatus, criticality is left as it is.
        if(this.locmod == null)
          return;
        // statusType 1: scalar status, 2: table row status
        if (this.locmod.statusType == 1) {
            newCritical = this.isCriticalScalar();
            if (this.isCritical() != newCritical) {
                this.setCritical(newCritical);
                // Only when an item turns critical does MARGINAL escalate to CRITICAL. Other types
                // keep their value.
                if (this.isCritical()) {
                    StatusType stype = this.getStatusType();
                    if ((stype == StatusType.CRITICAL) || (stype == StatusType.MARGINAL))
                        this.setStatusType(StatusType.CRITICAL,this.getExplanation());
                }
            }
        } else if (this.locmod.statusType == 2){
            // A row's criticality follows the parent table status's critical rows. The status type
            // is not escalated.
            newCritical = this.isRowCritical();
            if (this.isCritical() != newCritical) {
                this.setCritical(newCritical);
        }
    }
}
/**
    Clears the remote status object. This should be called, with the status, when the
    model is no longer being monitored.
*/
    public void clearRemoteStatusObj()
    {
        synchronized (this) {
            if (this.rs != null) {
                // Failures while removing watchers are ignored so the reference is dropped
                // regardless.
                try {this.rs.deleteWatchers();}catch(Exception e){}
            }
            this.rs = null;
        }
}
/**
    Returns the object stored in this status for the specified tag.

	The object uses ModelInfo objects internally to keep the objects stored in the status
*/
    public synchronized Serializable get(String tag)
    {
        return this.info.get(tag);
}

/**
    Returns the index of the critical scalar entry matching the given information, or -1
*/
    private int getCriticalScalarIndex(ModelInfo newInfo)
    {
        int ret = -1;
        if(newInfo == null)
          return ret;
        newInfo.getItemIds();
        // criticalScalars must be non-null here; callers load or create it first.
        for (int i = 0; i < this.criticalScalars.size(); i++) {
            // The first match wins. setCriticalScalar never adds a second entry that matches the
            // same info.
            CriticalStatusScalarItem crit = (CriticalStatusScalarItem) this.criticalScalars.elementAt(i);
            if (crit.contains(newInfo)) {
                ret = i;
                break;
            }
        }
        return ret;
}

    private Vector getCriticalScalars()
    {
        if (this.criticalScalars == null) {
            // Loaded lazily from the key that setCriticalScalar saves to. If nothing is stored,
            // the field stays null and the next call tries again.
            Serializable ps = this.locmod.getPersistentInfo("default.scalars");
            if (ps != null) {
                this.criticalScalars = (Vector) ps;
            }
        }
        return this.criticalScalars;
    }

/**
    Returns the scalar index tables associated with this status - may be null
*/
    public Serializable[] getIndexes()
    {
        if(this.locmod == null)
          return null;
        return this.locmod.getIndexes();
}

/**
    Returns the description tags from this status
*/
    public Enumeration getItemIds()
    {
        return this.info.getItemIds();
}

/**
    Returns the local model this status is associated with.
*/
    public LocalModel getLocalModel()
    {
          return this.locmod;
    }

/**
    Returns the remote object associated with this local status.
*/
    public RemoteStatusImpl getRemoteStatusObj() throws RemoteException
    {
        RemoteStatusImpl rs = null;

        synchronized (this) {
            // Created on first request and reused until clearRemoteStatusObj. If construction
            // throws RemoteException, the field stays null.
            if (this.rs == null) {
                this.rs = new GeneratedRemoteStatusImpl(this);
            }
            rs = this.rs;
        }

        return rs;
}
    /**
    See if this status is critical due to a critical scalar matching of the
    currently monitored instance against a list of critical instances
*/
    private boolean isCriticalScalar()
    {
        boolean ret = false;
        if (this.locmod.statusType == 1) {
            Vector cs = this.getCriticalScalars();
            if((cs != null) && (this.info != null)){   // Information needed to make this determination
                if (this.getCriticalScalarIndex(this.info) >= 0) {
                    ret = true; // Critical scalar
                }
            }
        }
        return ret;
}

    /**
    See if this status is critical because its row is among the parent
    table status's critical rows
*/
    private boolean isRowCritical()
    {
        OID rowOID = null; 
        boolean ret = false;
        // Assumes a parent model whose status is registered as "default" and is a
        // LocalTableStatus.
        LocalModel parent = locmod.getParentModel();
        LocalTableStatus tableStatus = (LocalTableStatus) parent.getLocalStatus("default");
        if (tableStatus != null){
            Vector criticalRows = tableStatus.getCriticalRows();

            if (criticalRows == null)
              return ret;
            // Rows are matched by index OID. A row without one is never critical.
            rowOID = locmod.getIndexOID();
            if((rowOID != null) && (criticalRows.contains(rowOID))){
              ret = true; // Critical row
            }
        }
        return ret;
  }
 
/**
    Forces the status monitoring to cease - overrides users count of monitor/stop
    messages
*/
    public void reallyStopStatus()
    {
        synchronized (this) {
            // The count is reset so a later startStatus begins monitoring afresh.
            this.useCount = 0;
            if(this.locmod != null){
                this.locmod.instr.stopMonitor(locmod, locmod.getIndexes(),locmod.context);
                // With locmod null, startStatus, refreshStatus and checkCritical do nothing until
                // setLocalModel is called.
                this.locmod = null; // Force JDM to leave management for this object
            }
        }
    }

/**
    Request an immediate refresh of the status
*/
    public void refreshStatus()
    {
        if(this.locmod != null)
          this.locmod.refreshStatus();
}

/**
        Sets/clears the object in this status with the specified tag. This may be used
        in two different scenarios: from the instrumentation to establish the management
    information being monitored by the status or, from the device panel applet 
        to indicate this scalar instance is critical.
*/
    public void setCriticalScalar(ModelInfo newInfo, boolean setCritical)
    {

        // Applies to scalar status only; for row status the call has no effect.
        if (this.locmod.statusType == 1) {
            // Everyone who asks must have one even if they stay empty
            if ((this.criticalScalars == null) && (this.getCriticalScalars() == null)) {
                this.criticalScalars = new Vector();
            }
            if(newInfo != null){
                synchronized (this) {
                    int removeIndex = this.getCriticalScalarIndex(newInfo);
                    if (setCritical && (removeIndex < 0)) {
                        CriticalStatusScalarItem cr = new CriticalStatusScalarItem(newInfo);
                        this.criticalScalars.addElement(cr);
                    } else if ( (setCritical == false) && (removeIndex >= 0)) {
                        this.criticalScalars.removeElementAt(removeIndex);
                    }
                }
                // Saved whenever newInfo is given, even if the list did not change.
                this.locmod.savePersistentInfo("default.scalars", this.criticalScalars);
            }
            // Set criticality of the object
            this.setCritical(setCritical);
        }
}

/**
    Sets local model
*/
    public void setLocalModel(LocalModel localmodel)
    {
        this.locmod = localmodel;
    }

/**
    Sets the status type for the specified object be it local or remote
*/
    private void setRemoteStatus(StatusType oldStatusType, I18NString oldExplanation, boolean oldCritical)
    {
        RemoteStatusImpl rs = null;

        synchronized (this) {
            try {
                // Creates the remote status if none exists yet, so every add leaves one in place.
                rs = this.getRemoteStatusObj();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // If any of these things changed then update the status
        if ((oldStatusType != this.getStatusType()) || !I18NString.equal(oldExplanation, this.getExplanation()) || (this.isCritical() != oldCritical)) {
            // The remote side is updated only when the type, the explanation or the criticality
            // changed. If the remote object could not be created, the update is skipped.
            if (rs != null) {
                try {
                    rs.setStatusType(this.getStatusType(), this.getExplanation(),true);
                    // Criticality is pushed only when it actually changed.
                    if(this.isCritical() != oldCritical){
                        rs.setCritical(this.isCritical());
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
}

/**
    Starts the instrumentation-provided monitoring of this object. This request does nothing if
        monitoring is already taking place.
*/
    public void startStatus()
    {
        if(this.locmod == null)
          return;

        boolean shouldStartMoitor = false;
        synchronized (this) {
            // Only the first start reaches the model; later ones just count.
            this.useCount++;
            if(this.useCount == 1){
                shouldStartMoitor = true;
            }
        }
        if(shouldStartMoitor == true)
            this.locmod.startStatus();
    }

/**
    Instructs the instrumentation to stop monitoring this object. This is requested when
    there are no more remote process active that are using the status.
*/
    public void stopStatus()
    {
        boolean shouldStopMonitor = false;
        synchronized (this) {
            this.useCount--;
            // The count is clamped at 0 so extra stops do not need matching extra starts. Each
            // stop at or below 0 is still passed to the model.
            if(this.useCount <= 0){
                shouldStopMonitor = true;
                this.useCount = 0;
            }
        }
        if((shouldStopMonitor == true)&&(this.locmod != null))
          this.locmod.stopStatus();
    }
}
