package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.RemoteStatusImpl;
import ibm.nways.jdm.StatusImpl;
import ibm.nways.jdm.StatusType;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 * Aggregates the statuses of monitored components for one scheme. The component list is persisted
 * under "<schemeId>.components".
 */
public class LocalComponentStatus extends LocalCompoundStatus implements LocalStatus {

protected java.util.Vector components;
protected String schemeId;
protected int useCount;

public LocalComponentStatus(LocalModel locm, String schemeId){

   super(locm, schemeId);

   this.schemeId = schemeId;

   String savedComponents = schemeId + ".components";

   components = null;

   java.io.Serializable sa = locmod.getPersistentInfo(savedComponents);

   // A saved list takes precedence over the instrumentation defaults.
   if (sa != null) components = (java.util.Vector)sa;
   else 
      components = locmod.getInstr().getDefaultMonitoredComponents();


   // An empty list marks the status unmanaged right away; a null list does not.
   if ((components != null) && (components.size()==0)) {
      this.setStatusType(StatusType.UNMANAGED, null, true);
   }

}

/**
Add a component to be monitored by the status server
*/
public void addComponent(String component)  {
   // Check if monitoring first, if not do nothing

   boolean amIMonitoring = false;

   // Only the use count is read under the lock; the component work happens outside it.
   synchronized(this) {
      amIMonitoring = (useCount>0);
   }

   if (amIMonitoring) 
     {
        LocalModel locm;

        locm = locmod.getComponent(component);
        if (locm!=null) {
           StatusImpl stat = (StatusImpl)locm.getLocalStatus(schemeId); 
           addDependent(stat);
           ((LocalStatus)stat).startStatus();
        }
     }

}


/**
get rid of the reference to the remote status object for the component status
and all of the status objects under it in the tree.
*/

public void clearRemoteStatusObj() {

   synchronized(this) {
      try {
         if (rs!=null)  {
            rs.deleteWatchers();
         }
      } catch (Exception e) {
         // ignore
      } finally {
         // The reference is dropped even when deleting the watchers throws.
         rs=null;
      }
   }

}

/**
Delete the component from the components being managed/monitored by the status server
@param component name of component to be deleted
@exception RemoteException if anything goes wrong
*/
public void doNotMonitor(String component) throws RemoteException {

   // Does nothing for a component not in the list. The shortened list is saved before the
   // component's status is detached.
   if (components.contains(component)) {

      components.removeElement(component);

      String savedComponents = schemeId + ".components";

      locmod.savePersistentInfo(savedComponents, components);

      LocalModel lm = locmod.getComponent(component);
      if (lm!=null) {

         LocalStatus stat = lm.getLocalStatus(schemeId); 
         // just remove it; only a dependent was started here
         if (stat!=null && getDependents().contains(stat)) {
            removeDependent((StatusImpl)stat);
            stat.stopStatus();
         }
      }
      
      // With no components left, the status is explicitly set to unmanaged.

      if (components.size()==0) {
         // Both the local and the remote status become unmanaged.
         this.setStatusType(StatusType.UNMANAGED, null, true);
         try {
            RemoteStatusImpl r = null ;
            synchronized(this) {
               r = this.rs ;
            }
            if (r != null )
               r.setStatusType(StatusType.UNMANAGED, null, true);
         } catch (RemoteException e) {
            e.printStackTrace();
         }
      }

      
   }
}

/**
* @return The list of components being managed as a vector
*/

public Vector getComponents() { return components; }

/**
Gets the corresponding remote status object if one exists or creates and returns a new remote object
@return a remote component status object
@exception RemoteException if anything goes wrong
*/
public RemoteStatusImpl getRemoteStatusObj() throws RemoteException {
   synchronized(this) {
      // Created once and reused until clearRemoteStatusObj drops it.
      if(rs == null) {
         rs = new ComponentStatusImpl(this);
      }
      return rs;
   }
}

public boolean isMonitored(String component) throws RemoteException { return components.contains(component); };

public void monitor(String component) throws RemoteException  {

   // Already listed components are ignored, so the list never holds duplicates.
   if (!components.contains(component)) {

      components.addElement(component);

      String savedComponents = schemeId + ".components";

      locmod.savePersistentInfo(savedComponents, components);

      boolean amIMonitoring = false;
      synchronized(this) {
         amIMonitoring = (useCount>0);
      }

      LocalModel locm;
      locm = locmod.getComponent(component);
      if (amIMonitoring && locm!=null) {
         LocalStatus stat = locm.getLocalStatus(schemeId); 
         if (stat!=null) {
            addDependent((StatusImpl)stat);
            stat.startStatus() ;
         }
      }
   }

}

/**
 * Forces the use count to zero whatever the nesting and stops every dependent completely. Dropping
 * the model makes later starts skip component lookups.
 */
public void reallyStopStatus() {

   synchronized(this) {
      useCount = 0;
   }


   setManager(null);

   StatusImpl stat;

   // propagate to our dependents

   Vector v = this.getDependents();
   // This loop relies on removeDependent shrinking the vector; otherwise it never ends.
   while (v.size()>0)  {

      stat = (StatusImpl)v.elementAt(0);

      removeDependent(stat);
      ((LocalStatus)stat).reallyStopStatus();

   }

   locmod = null;

}
/**
Refresh the local status object
 */

public void refreshStatus() {
   // components take care of this themselves
   Vector v=this.getDependents();
   for (int i=0; i<v.size(); i++) {
      StatusImpl stat = (StatusImpl) v.elementAt(i);
      ((LocalStatus)stat).refreshStatus();
   }
}

public void removeComponent(String component)  {
   // Check if monitoring first, if not do nothing

   boolean amIMonitoring = false;

   synchronized (this) {
      amIMonitoring = (useCount > 0);
   }

   if (amIMonitoring) 
     {
        LocalModel locm;

        locm = locmod.getComponent(component);
        if (locm!=null) {
           StatusImpl stat = (StatusImpl)locm.getLocalStatus(schemeId);

           // removes it from dependents
           removeDependent(stat);
           ((LocalStatus)stat).stopStatus();
        }
     }

}

/**
 * Reference counted: only the start that takes the count from 0 to 1 attaches the component
 * statuses.
 */
public void startStatus() {

   boolean doIt = false;
   
   synchronized(this) {
      useCount++;
      if (useCount==1) {
         doIt = true;
      }
   }
   
   if (doIt) {

      for (int index=0;index<components.size();index++)
       {
         String componentName = (String)components.elementAt(index);
         try {

            LocalModel lm = null;

            if (locmod != null) {
               lm =  locmod.getComponent(componentName);
            }

            if (lm!=null) {

               StatusImpl stat = (StatusImpl)lm.getLocalStatus(schemeId); 

               if (stat!=null) {
                  // the component's status is added as a dependent of this one

                  addDependent(stat);
                  ((LocalStatus)stat).startStatus();
               } else {
                  StringBuffer sb = new StringBuffer();
                  sb.append("\n\n* * * A null component status was found for ");
                  sb.append(lm.getInstr().getClass().getName());
                  sb.append(" in class ");
                  sb.append(locmod.getInstr().getClass().getName());
                  System.out.println(sb.toString());
               }
               
            }
         } catch (java.lang.NullPointerException e) {
            // The model is disposed and dropped, so the remaining components are skipped because
            // locmod is null.
            e.printStackTrace();
            // dispose of the model and keep going
            synchronized(this) {
               if(locmod != null) {
                  locmod.dispose();
               }
               locmod = null;
            }
         }

      } // for
   } // doIt
}

/**
 * Dependents are detached only when the count reaches zero. Extra stops leave the count at zero
 * rather than negative.
 */
public void stopStatus() {

   boolean doIt = false;
   
   synchronized(this) {
      useCount--;
      if (useCount<=0) {
         doIt = true;
         useCount=0;
      }
   }
   
   if(doIt) {

      StatusImpl stat;

      Vector v = this.getDependents();
      while (v.size()>0)  {

         stat = (StatusImpl)v.elementAt(0);

         // removes from dependents
         removeDependent(stat);
         ((LocalStatus)stat).stopStatus();
      }

   } // doIt
 }

}
