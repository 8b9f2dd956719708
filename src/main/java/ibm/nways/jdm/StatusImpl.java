/*
 * Watchable Status that keeps its name, explanation, type and critical flag in an internal
 * StatusData, which getStatusData hands out whole. Watchers receive this object as the argument
 * when setStatusType changes the type or explanation, or when setCritical changes the flag.
 */
package ibm.nways.jdm;

import java.io.Serializable;

public class StatusImpl extends WatchableImpl implements Status, Serializable {

  private StatusType statusType;
  private I18NString explanation;
  private I18NString name;
  private StatusData statusData;
  private boolean critical = false;


  public StatusImpl () {
    super();
    statusData = new StatusData();
  }
  
  /**
   * Only reports the stored type; no probing happens here.
   */
  public StatusType check() {
    return statusData.getStatusType();
  }
  
  public I18NString getExplanation() {
    return statusData.getExplanation();  
  }
  
  public I18NString getName() {
    return statusData.getName();  
  }
  
  public StatusData getStatusData() {
    return statusData;
  }
  
  public StatusType getStatusType() {
    return statusData.getStatusType();
  }

  public boolean isCritical() {
    return critical;
  }

  public void setCritical(boolean critical) {
    // Locks the StatusData, not this object, and compares against its flag, so setting the same
    // value notifies nobody.
    synchronized (statusData) {
      if (statusData.isCritical() != critical) {
        this.critical = critical;

      // Record the critical flag in the StatusData object
      statusData.setCritical(critical);
      setChanged();
      notifyWatchers(this);

      }
    }
  }

  public void setExplanation(I18NString explain) {
    statusData.setExplanation(explain);
  }
  
  public void setName(I18NString name) {
    statusData.setName(name);
  }
  
  public void setStatusType(StatusType status, I18NString explain) {
    setStatusType(status, explain, true);
  }
  
  public void setStatusType(StatusType status, 
			    I18NString explain, 
			    boolean doNotify) {
    StatusType oldStatus;
    I18NString oldExplain;
    // Old values are read and new ones written under the lock; watchers are notified after it is
    // released.
    synchronized (this) {
      oldStatus = statusData.getStatusType();
      oldExplain = statusData.getExplanation();
      
      // Setting status in StatusData object for type and explanation
	
      statusData.setStatusType(status, explain);
      // With no watchers the new values are kept but nothing is notified, whatever doNotify says.
      if (countWatchers() == 0) {
	return;
      }

    }
    // Types compare by reference and explanations through I18NString.equal. For example, an
    // UNKNOWN-to-UNKNOWN call with an equal explanation stays silent.
    if (doNotify && ((oldStatus != status) || (!I18NString.equal(oldExplain, explain)))) {
      setChanged();
      notifyWatchers(this);
    }
  }
}
