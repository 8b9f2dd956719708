/*
 * Carries a pushed change to one client-side view model and applies it on the receiving client:
 * added, deleted and updated displayables, a replacement model, or monitor counts. The sender
 * fills the fields through the constructors and setters. writeObject and readObject move them
 * across the stream in one fixed order. On the receiving side, processNotif finds the cached view
 * model, waits for the model and its view to appear, then closes the model, updates its monitor
 * counts or merges the lists into it. Deleted aggregate resources then invalidate the cached view
 * models they initiated, and status updates change no view.
 */
package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.action.IhsDefaultAction;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.client.view.IhsDisplayableList;
import com.syrerio.ihs.client.view.IhsFreeText;
import com.syrerio.ihs.client.view.IhsIDisplayable;
import com.syrerio.ihs.client.view.IhsLink;
import com.syrerio.ihs.client.view.IhsMonitorCount;
import com.syrerio.ihs.client.view.IhsMonitorCountList;
import com.syrerio.ihs.client.view.IhsNode;
import com.syrerio.ihs.client.view.IhsTackPoint;
import com.syrerio.ihs.client.view.IhsViewCache;
import com.syrerio.ihs.client.view.IhsViewModel;
import com.syrerio.ihs.client.view.IhsViewModelList;
import com.syrerio.ihs.reuse.proxy.IhsANotification;
import com.syrerio.ihs.reuse.proxy.IhsASerializableException;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsPerfTimer;
import com.syrerio.ihs.reuse.ras.IhsPerformance;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsBinarySemaphore;

import java.io.IOException;

/**
                    This class contains an update to a ViewModel (or all of its data).
 * <P>
 * When changes are made to a view (i.e., topology), it must push these
 * changes to the clients.  Furthermore, changes to resource status
 * and monitor counts need to be sent as well.  This data is encapsulated
 * into one object by this class.  There are different types of updates
 * that this class denotes: VIEW_UPDATE is an update to the actual contents
 * of the ViewModel, STATUS_UPDATE is an update containing only status
 * information for resources in the ViewModel, and MONITOR_COUNT_UPDATE
 * contains updated monitor counts.
 **/
public class IhsViewUpdateNotif extends IhsANotification {
    private static final String COPYRIGHT = "Licensed Materials-Property Sample Vendor\n" +
                                            "5697-GEM\n" +
                                            "(c)Sample Vendor 1997,2001\n" +
                                            "All rights reserved";

    private static final String CLASS_NAME = "IhsViewUpdateNotif";

    /**
     * Value to denote that the contents of a ViewModel are being updated. 
     */
    public static final int VIEW_UPDATE = 0;

    /**
     * Value to denote that resource(s) status in a ViewModel are being
     * updated. 
     */
    public static final int STATUS_UPDATE = 1;

    /**
     * Value to denote that monitor count(s) in a ViewModel are being
     * updated. 
     */
    public static final int MONITOR_COUNT_UPDATE = 2;

    private static final String RASprocessNotif = "IhsViewUpdateNotif:processNotif";


    /**
     * Key of the target view in the view cache; it comes from the model or string constructor, or
     * from the stream.
     */
    private String viewId_ = null;
    /**
     * Replacement model handed to updateView; a previous view id other than "-1" on it redirects
     * the cache lookup in processNotif.
     */
    private IhsViewModel updVM_ = null;
    /**
     * Holds one of the three type constants; any other stored value is treated by processNotif as
     * a view update.
     */
    private int type_ = VIEW_UPDATE;
    /**
     * The three displayable lists may each be null; the parent-id pass, the deletion pass and
     * toString then skip them, and updateView receives them as they are.
     */
    private IhsDisplayableList addList_ = null;
    private IhsDisplayableList delList_ = null;
    private IhsDisplayableList updList_ = null;
    /**
     * Read only for MONITOR_COUNT_UPDATE, both to update the view and to build the failure detail
     * text.
     */
    private IhsMonitorCountList monitorCountList_ = null;
    //
    // When set, processNotif may swap updList_ and delList_ before
    // applying the update to the view.
    //
    private boolean toggle_ = false;

  /**
   * Leaves every field at its default so readObject or the setters can fill it; viewId_ stays null
   * until then.
   */
  public IhsViewUpdateNotif() {
    super();
  }

  /**
   * Takes the view id from the given model, so the model must not be null; local processing is
   * switched off as in the string constructor.
   */
  public IhsViewUpdateNotif(IhsViewModel updVM) {
      super();
      updVM_ = updVM;
      viewId_ = updVM_.getViewId();
      enableLocalProcessing(false);
  }
  /**
   * Used when only the id is known; the lists, model and type are then supplied through the
   * setters.
   */
  public IhsViewUpdateNotif(String viewId) {
    super();
    viewId_ = viewId;
    enableLocalProcessing(false);
  }
public IhsDisplayableList getAddedDisplayables() {
    return addList_;
}
public IhsDisplayableList getDeletedDisplayables() {
    return delList_;
}
public String getId() {
    return viewId_;
}
public IhsMonitorCountList getMonitorCountList() {
    return monitorCountList_;
}
public int getType() {
    return type_;
}
public IhsDisplayableList getUpdatedDisplayables() {
    return updList_;
}
public IhsViewModel getViewModel() {
    return updVM_;
}
/**
 * Performs a drill-down on each added resource of this notification and
 * marks the resulting views as preloaded.
 */
private void preloadViews(IhsViewModel basevm) {
  int    count;

  // A null added list counts as empty, so the loop below does nothing.
  if ( addList_ != null )
    count = addList_.size();
  else
    count = 0;

  IhsDefaultAction drillDown = new IhsDefaultAction();
  IhsTopologyInterface ti = IhsTopologyInterface.getTopologyInterface();
  IhsActionResponse ar = null;
  IhsViewModel relatedViewModel;
  IhsViewModelList viewList;

  // Every drill-down runs in the client's current mode.
  drillDown.setMode(IhsClient.getEUClient().getCurrentMode());

  Thread thread = Thread.currentThread();
  int prevPriority = thread.getPriority();
  // Raises this thread's priority to MAX_PRIORITY - 2, which is 8 in the standard range, while the
  // drill-downs run; the saved priority is put back after the loop.
  thread.setPriority(Thread.MAX_PRIORITY - 2);

  // for each new resource added, go out and perform a drilldown action on it
  for ( int i = 0; i < count; i ++ ) {
    IhsIDisplayable displayable = addList_.getDisplayable(i);

    // Entries that are not IhsAResource are skipped.
    if ( displayable != null && displayable instanceof IhsAResource ) {
      IhsAResource res = (IhsAResource) displayable;

      String parentId = res.getParentResourceId();

      if ( parentId == null || parentId.equals("") ) {
        // Top-level resources are not preloaded
      } else {
        try {
          // One drill-down per added resource that has a parent; each view model in the response
          // is marked preloaded, which makes processNotif skip the wait for a view and mark that
          // model complete after its update.
          ar = ti.executeAction(res.getResourceId(), drillDown);

          if ( ar != null && ar.getViewModelList() != null ) {
            viewList = ar.getViewModelList();

            int siz = viewList.size();

            for ( int j = 0; j < siz; j++ ) {
              relatedViewModel = (IhsViewModel) viewList.getAt(j);
              relatedViewModel.setPreloaded(true);
            }
          }
        } catch ( IhsASerializableException ex ) {
          // We're just doing preloading, we don't care if it fails
          System.out.println("preloadViews exc: " + ex.toString());
        }
      }
    }
  }

  thread.setPriority(prevPriority);
}
/**
                    Channel a notice of a changed view. 
 */
public void processNotif() {
  // traceOn(128, 2) gates entry and exit tracing, and traceOn(128, 32) gates the console lines
  // about deleted aggregates.
  boolean  tr = IhsRAS.traceOn(128, 2);
  boolean  trAgg = IhsRAS.traceOn(128, 32);
  long     entryTime = 0;

  if ( tr )   // if tracing for this set
    entryTime = IhsRAS.methodEntry(RASprocessNotif, toString());

  IhsTopologyInterface ti = IhsTopologyInterface.getTopologyInterface();
  IhsViewCache vc = ti.getViewCache();

  // Status updates skip everything inside this block, so for them only the statistics printing and
  // tracing at the end run.
  if ( type_ != STATUS_UPDATE ) {
    if ( IhsRAS.getPerformActive() )
      IhsPerfTimer.getTimer().startTiming(5, "Topo update, viewid=" + viewId_);

    IhsViewModel vm;

    try {
      // Any exception here ends processing after a message box; for a view update the cached
      // view's current action response is first closed with updateClose(false, false).
      generateException();
    } catch ( IhsASerializableException ex ) {
      if ( type_ == VIEW_UPDATE ) {
        // close the current actionResponse on the views
        vm = vc.getViewModel(viewId_);

        if ( vm != null )
          vm.updateClose(false, false);
      }
      // For a monitor count update failing with code 44, the detail covers at most the first four
      // monitor counts, each naming the monitor, its arguments and the resource name from the
      // cache, or the raw resource id when the cache lacks it; with two counts, detail[2] and
      // detail[3] stay empty strings.
      if ( type_ == MONITOR_COUNT_UPDATE &&
         IhsServerEx.isException(ex, 44 ) ) {
        IhsMonitorCountList mcl = getMonitorCountList();
        int count = 4;
        String[] detail = new String[count];

        for(int i = 0; i < count; i++) {
          if(i >= mcl.size()) {
            detail[i] = "";
          } else {
            IhsMonitorCount mc = mcl.get(i);

            String resourceId = mc.getResourceId();

            IhsTopologyInterface topos = IhsTopologyInterface.getTopologyInterface();
            IhsViewCache vcache = topos.getViewCache();
            IhsAResource res = vcache.getResource(resourceId);

            if(res == null)
              resourceId = mc.getResourceId();
            else
              resourceId = res.getName();

            String tmp = IhsNLSText.getNLSText("MonQueryFailedDetail", mc.getName(), mc.getArgs(), resourceId);
            detail[i] = tmp;
          }
        }

        // Replace the monitor query failed exception with one carrying
        // detailed information concerning which monitors failed.
        ex = new IhsServerEx(44,
                             detail[0], detail[1],
                             detail[2], detail[3]);
      }
      String methodNameFullPath = RASprocessNotif;

      IhsMessageBox.exOkMessage(ex, methodNameFullPath, true);
      return;
    }

    // A nonzero reason code is only reported; unlike an exception, it does not stop the update.
    int rc = getReasonCode();
    if(rc != 0) {
      String methodNameFullPath = RASprocessNotif;

      IhsMessageBox.rcOkMessage(rc, methodNameFullPath, true);
    }

    // Get the view with this viewId
    String theViewId = viewId_;
    // The first lookup, including the previous-id check, runs under the cache semaphore.
    IhsBinarySemaphore sem = vc.getSemaphore();

    sem.acquire();
    // With a previous id "A" on the replacement model, the cache is searched for "A" rather than
    // viewId_.
    if ( updVM_ != null && ( !updVM_.getPrevViewId().equals("-1") ) )
      theViewId = updVM_.getPrevViewId();

    vm = vc.getViewModel(theViewId);
    sem.release();

    // If the model is not cached yet, the cache is polled again; when the limit is reached the
    // error is logged, vm stays null and the no-view branch below runs. The trace records how many
    // tries were made.
    if ( vm == null ) {
      boolean couldFindView = false;
      int     cnt = 0;
      int     maxViewWaitCount = 20;    // 10 seconds (500 ms * 20)

      while ( couldFindView == false ) {
        cnt ++;
        vm = vc.getViewModel(theViewId);

        if ( vm != null )
          couldFindView = true;
        else {
          try {
            Thread.sleep(500);   // sleep for 500 milliseconds
          } catch (Exception e) {
            IhsRAS.error("IhsViewUpdateNotif:processNotif()",
                "Exception during sleep (" + e.toString() + ")");
          }
        }

        if ( cnt >= maxViewWaitCount ) {
          IhsRAS.error("IhsViewUpdateNotif:processNotif()", "Received update against an unknown view (" + viewId_ + ")");
          break;
        }
      }

      IhsRAS.trace("IhsViewUpdateNotif:processNotif()", "Received update before view", String.valueOf(cnt));
    }

    boolean couldFindComp = false;
    int     cnt = 0;
    int     maxCompWaitCount = 20;    // 10 seconds (500 ms * 20)

    // The wait for an observer runs only for a model not marked to close on update, with no
    // observers yet and not preloaded; it polls countObservers the same way and goes on after the
    // limit whether or not one appeared.
    if ( vm != null &&
       vm.getMarkedForCloseOnUpdate() == false &&
       vm.countObservers() == 0 &&
      !vm.isPreloaded() ) {
      while ( couldFindComp == false ) {
        cnt ++;

        if ( vm.countObservers() > 0 )
          couldFindComp = true;
        else {
          try {
            Thread.sleep(500);   // sleep for 500 milliseconds
          } catch (Exception e) {
            IhsRAS.error("IhsViewUpdateNotif:processNotif()",
                "Exception during sleep (" + e.toString() + ")");
          }
        }

        if ( cnt >= maxCompWaitCount ) {
          IhsRAS.error("IhsViewUpdateNotif:processNotif()",
              "Received update against a ViewModel that doesn't have a View (" +
              viewId_ + ")");
          break;
        }
      }
    }

    if ( vm != null ) {
      IhsClient client = IhsClient.getEUClient();

      // When the client handles requests locally, administrator access is off during the update
      // and restored to the original value afterwards.
      if ( client.handleLocally() )
        client.setAdministratorAccess(false);

      // A model marked for close on update is closed instead of updated, whatever the type.
      if ( vm.getMarkedForCloseOnUpdate() )
        vm.close();
      else if ( type_ == MONITOR_COUNT_UPDATE )
        vm.updateMonitorCounts(monitorCountList_,true);
      else {
        // Only the first entry of each list is checked. For example, if the first updated node's
        // display id is already in the view's resource list, the update and delete lists trade
        // places. The swap is made in the fields, so the deletion pass and toString see the
        // swapped lists.
        boolean toggle = false;

        if(toggle_ == true) {
            //
            // Swap the lists if the first updated resource is already
            // in the view, or the first deleted resource is not.
            //
            if( (updList_ != null )  && ( updList_.size() > 0 )) {
                IhsIDisplayable updId = updList_.getDisplayable(0);
                if ( vm.getResourceList().findDisplayResource(updId.getDisplayId()) != null ) {
                	toggle = true;
                }
            }
            if( (delList_ != null )  && ( delList_.size() > 0 ) ) {
                IhsIDisplayable delId = delList_.getDisplayable(0);

                if ( vm.getResourceList().findDisplayResource(delId.getDisplayId()) == null )
                	toggle = true;
            }

            if( (toggle_ == true) && (toggle == true) ) {
                //
                // toggle the updated topology with
                // the deleted topology.
                //
                IhsDisplayableList tmp = updList_;
                updList_ = delList_;
                delList_ = tmp;
                tmp = null;
            }
        }
        // Set the parent ID on each added resource
        if ( addList_ != null ) {
          // Added and updated resources whose parent id is null or empty take the view's initiator
          // resource id, which is asserted non-null; resources that already have a parent keep it.
          String parentId = vm.getInitiatorResourceId();

          IhsAssert.notNull(parentId);
          for ( int i = 0; i < addList_.size(); i++ ) {

            IhsIDisplayable res = addList_.getDisplayable(i);

            if ( res instanceof IhsAResource &&
                ( ( (IhsAResource) res ).getParentResourceId() == null ||
                  ( (IhsAResource) res ).getParentResourceId().equals("")) )
              ( (IhsAResource) res ).setParentResourceId(parentId);
          }
        }

        // Set the parent ID on each updated resource
        if ( updList_ != null ) {
          String parentId = vm.getInitiatorResourceId();

          IhsAssert.notNull(parentId);
          for ( int i = 0; i < updList_.size(); i++ ) {

            IhsIDisplayable res = updList_.getDisplayable(i);

            if ( res instanceof IhsAResource &&
                ( ( (IhsAResource) res ).getParentResourceId() == null ||
                  ( (IhsAResource) res ).getParentResourceId().equals("")) )
              ( (IhsAResource) res ).setParentResourceId(parentId);
          }
        }
        // The lists reach the model only after the parent ids are filled in.
        vm.updateView(updVM_, addList_, delList_, updList_, true);

        // For a preloaded model, the background image, when named, is fetched through the cache
        // under "backgrounds", and the model is then marked complete.
        if ( vm.isPreloaded() ) {
          if ( vm.getBackgroundName() != null && !vm.getBackgroundName().equals("") )
            // Load the background image of the preloaded view
            vc.getImage(vm.getBackgroundName(), "backgrounds");

          vm.setComplete(true);
        }
      }
      if ( client.handleLocally() )
        client.setAdministratorAccess(client.getOrigAdministratorAccess());
    } else
        IhsRAS.error("IhsViewUpdateNotif:processNotif()", "Couldn't find a view for this update", viewId_);

    // Runs whether or not a view was found. Each deleted aggregate resource invalidates every
    // cached view model whose initiator resource id equals its resource id; for example, deleting
    // aggregate "R1" invalidates each cached model initiated from "R1". Other entries are ignored.
    if ( delList_ != null ) {

      // See if any of our resources should be marked invalid
      IhsViewModelList vmList = vc.getViewModelList();
      // Matches are collected first and invalidated only after all deleted entries have been
      // scanned.
      IhsViewModelList invalidVMList = new IhsViewModelList();

      for ( int i = 0; i < delList_.size(); i++ ) {
        if ( delList_.getDisplayable(i) instanceof IhsAResource ) {
          IhsAResource delRes;

          delRes = (IhsAResource) delList_.getDisplayable(i);
          if ( delRes.isAggregate() ) {
            if ( trAgg == true )
              System.out.println("Aggregate resource deleted:  name= " +
                  delRes.getName() + " ,id= " + delRes.getResourceId());
                for ( int j = 0; j < vmList.size(); j++ ) {
                  IhsViewModel tmpVM = vmList.getAt(j);

                  if ( tmpVM.getInitiatorResourceId().
                      equals(delRes.getResourceId()) ) {
                    if ( trAgg == true )
                      System.out.println(" Adding invalid VM ");
                    invalidVMList.add(tmpVM);
                  }
                }
              }
            }
          }

          // Now, mark the appropriate view as invalid
          for ( int i = 0; i < invalidVMList.size(); i++ )
            invalidVMList.getAt(i).updateInvalidView();
        }
        // Closes the timer 5 period opened at the top of this block.
        if ( IhsRAS.getPerformActive() )
          IhsPerfTimer.getTimer().endTiming(5, null);
      }
    // Also runs for status updates.
    if ( IhsRAS.getPerformActive() )
      IhsPerformance.printStatistics();

    if ( tr == true )   // if tracing for this set
      IhsRAS.methodExit(RASprocessNotif, entryTime);
}
/**
 * Restores the fields in the same order writeObject writes them, after the base class state;
 * toggle_ is not in the stream, so it keeps the value this instance already holds.
 */
public void readObject(IhsObjInputStream in)
  throws IhsCouldNotDeserializeEx, IOException {
  boolean tr = IhsRAS.traceOn(128, 2);
  long    entryTime = 0;

  if ( tr )
    entryTime = IhsRAS.methodEntry("IhsViewUpdateNotif:readObject", toString());

  // Timed under timer 7 only while performance recording is active; the end entry records the view
  // id.
  if ( IhsRAS.getPerformActive() )
    IhsPerfTimer.getTimer().startTiming(7, "Deserializing IhsViewUpdateNotif");
  super.readObject(in);
  viewId_ = in.readString();
  updVM_ = (IhsViewModel) in.readAnObject();
  type_ = in.readInt();
  addList_ = (IhsDisplayableList) in.readAnObject();
  delList_ = (IhsDisplayableList) in.readAnObject();
  updList_ = (IhsDisplayableList) in.readAnObject();
  monitorCountList_ = (IhsMonitorCountList) in.readAnObject();

  if ( IhsRAS.getPerformActive() )
    IhsPerfTimer.getTimer().endTiming(7, ",viewId=" + viewId_);

  if ( tr == true )
    IhsRAS.methodExit("IhsViewUpdateNotif:readObject", entryTime, toString());
}
public void setAddedDisplayables(IhsDisplayableList adList) {
    addList_ = adList;
}
public void setDeletedDisplayables(IhsDisplayableList delList) {
    delList_ = delList;
}
public void setMonitorCountList(IhsMonitorCountList mcList) {
    monitorCountList_ = mcList;
}
/**
 * Must be set before processNotif for the list swap to happen; since it is not serialized, it only
 * affects the instance it is set on.
 */
public void setToggleState(boolean toggle) {
	toggle_ = toggle;
}
/**
 * No range check: any int is stored.
 */
public void setType(int type) {
    type_ = type;
}
public void setUpdatedDisplayables(IhsDisplayableList upList) {
    updList_ = upList;
}
/**
 * Builds a one-line summary of the type and per-list counts of nodes, links, tack points and free
 * text; other displayable kinds are not counted, and null lists count zero. For example, two added
 * nodes and one added link give an=2,al=1 with zeros elsewhere. Traced entry to processNotif,
 * readObject and writeObject calls this, so every list is walked then.
 */
public String toString() {
    IhsIDisplayable tmpID = null;
    //
    // Count for each list the icon types it contains.
    //
    int ADD = 1;
    int addAN = 0;
    int addAL = 0;
    int addAT = 0;
    int addAF = 0;
    int delDN = 0;
    int delDL = 0;
    int delDT = 0;
    int delDF = 0;
    int updUN = 0;
    int updUL = 0;
    int updUT = 0;
    int updUF = 0;

    if( addList_ != null ) {
      for( int r = 0; r < addList_.size(); r++ ){
          tmpID = addList_.getDisplayable(r);
          if     ( tmpID instanceof IhsNode ) {
            addAN++;
          } else if( tmpID instanceof IhsLink) {
            addAL++;
          } else if( tmpID instanceof IhsTackPoint) {
            addAT++;
          } else if( tmpID instanceof IhsFreeText) {
            addAF++;
          }
      }
    }

    if( delList_ != null ) {
      for( int r = 0; r < delList_.size(); r++ ){
          tmpID = delList_.getDisplayable(r);
          if     ( tmpID instanceof IhsNode ) {
            delDN++;
          } else if( tmpID instanceof IhsLink) {
            delDL++;
          } else if( tmpID instanceof IhsTackPoint) {
            delDT++;
          } else if( tmpID instanceof IhsFreeText) {
            delDF++;
          }
      }
    }

    if( updList_ != null ) {
      for( int r = 0; r < updList_.size(); r++ ){
          tmpID = updList_.getDisplayable(r);
          if     ( tmpID instanceof IhsNode ) {
            updUN++;
          } else if( tmpID instanceof IhsLink) {
            updUL++;
          } else if( tmpID instanceof IhsTackPoint) {
            updUT++;
          } else if( tmpID instanceof IhsFreeText) {
            updUF++;
          }
      }
    }
    // Any type value other than STATUS_UPDATE and MONITOR_COUNT_UPDATE is shown as View.
    String typeStr =  "View";

    if ( type_ == STATUS_UPDATE )
      typeStr = "Status";
        else if ( type_ == MONITOR_COUNT_UPDATE )
        typeStr = "MonitorCount";
    return "IhsViewUpdateNotif" +
           ",type=" + typeStr +
           " for " +  viewId_ + ":" +
           "an=" + addAN + "," +
           "al=" + addAL + "," +
           "at=" + addAT + "," +
           "af=" + addAF + "," +
           "dn=" + delDN + "," +
           "dl=" + delDL + "," +
           "dt=" + delDT + "," +
           "df=" + delDF + "," +
           "un=" + updUN + "," +
           "ul=" + updUL + "," +
           "ut=" + updUT + "," +
           "uf=" + updUF;
}
/**
 * Writes the base class state, then the view id, model, type, the three lists and the monitor
 * count list; readObject relies on this order, so both methods must change together.
 */
public void writeObject(IhsObjOutputStream out)
  throws IhsCouldNotSerializeEx, IOException {

  boolean tr = IhsRAS.traceOn(128, 2);
  long    entryTime = 0;

  if ( tr )
    entryTime = IhsRAS.methodEntry("IhsViewUpdateNotif:writeObject", toString());

  super.writeObject(out);
  out.writeString(viewId_);
  out.writeAnObject(updVM_);
  out.writeInt(type_);
  out.writeAnObject(addList_);
  out.writeAnObject(delList_);
  out.writeAnObject(updList_);
  out.writeAnObject(monitorCountList_);

  if ( tr == true )
    IhsRAS.methodExit("IhsViewUpdateNotif:writeObject", entryTime);
}
}
