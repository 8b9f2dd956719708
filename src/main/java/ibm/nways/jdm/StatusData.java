/*
 * Serializable snapshot of one status. It starts as StatusType.UNKNOWN, with no name or
 * explanation, and is not critical.
 */
package ibm.nways.jdm;

import java.io.Serializable;

public class StatusData implements Serializable {
  private StatusType statusType;
  private I18NString explanation;
  private I18NString name;
  private boolean critical = false;

  public StatusData () {
    statusType = StatusType.UNKNOWN;
  }

  public I18NString getExplanation() {
    return explanation;
  }

  public I18NString getName() {
    return name;
  }

  public StatusType getStatusType() {
    return statusType;
  }

  public boolean isCritical() {
    return critical;
  }

  public void setCritical(boolean critical) {
    this.critical = critical;
  }

  public void setExplanation(I18NString explanation) {
    this.explanation = explanation;
  }

  public void setName(I18NString name) {
    this.name = name;
  }

  /**
   * Type and explanation are written together under this object's lock. Code that also
   * synchronizes on it sees them as a pair, but the plain getters take no lock.
   */
  public void setStatusType(StatusType statusType, I18NString explanation) {
    synchronized (this) {
      this.statusType = statusType;
      this.explanation = explanation;
    }
  }
}
