package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.CompoundStatus;
import ibm.nways.jdm.RemoteStatusImpl;
import ibm.nways.jdm.StatusType;

import java.rmi.RemoteException;

/**
 * Compound status tied to a model and scheme that mirrors type changes to an optional remote
 * status.
 */
public class LocalCompoundStatus extends CompoundStatus {

protected transient RemoteStatusImpl rs;
protected transient LocalModel locmod;
protected String schemeId;

   public LocalCompoundStatus(LocalModel locmod,String schemeId) {
      super();
      this.locmod = locmod;
      this.schemeId = schemeId;
      this.rs = null;
   }
           
   public String getSchemeId() { return schemeId; }
   
   public synchronized void update() {

      // Make copy of old status type, call super's update,
      // and see if statustype changed

      StatusType st = getStatusType();

      super.update();

      // If the statustype has changed, propagate it to
      // the remote status object.

      if (st != getStatusType()) {
         try {
            RemoteStatusImpl r = null ;
            synchronized(this) {
               r = this.rs ;
            }
            if (r != null) 
               r.setStatusType(getStatusType(), getExplanation(), true);
         } catch (RemoteException e) {
            e.printStackTrace();
         }
      }
   }          

}
