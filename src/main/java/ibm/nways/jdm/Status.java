/*
 * Contract for a watchable status with a name, explanation, StatusType and critical flag. check()
 * returns the current type, and the three-argument setStatusType takes a flag that decides whether
 * watchers are told.
 */
package ibm.nways.jdm;

public interface Status extends Watchable {

  public abstract StatusType check();
  public abstract I18NString getExplanation();
  public abstract I18NString getName();
  public abstract StatusType getStatusType();
  public abstract boolean isCritical();
  public abstract void setCritical(boolean critical);
  public abstract void setExplanation(I18NString explanation);
  public abstract void setName(I18NString name);
  public abstract void setStatusType(StatusType statusType, I18NString explanation);
  public abstract void setStatusType(StatusType statusType, I18NString explanation, boolean notify);

}
