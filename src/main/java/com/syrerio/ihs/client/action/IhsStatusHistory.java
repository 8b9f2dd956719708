/*
 * Runs the status history window as an application that the Java application manager tracks. The
 * constructor observes that manager, builds the dialog, and registers this object as the window,
 * item and action listener for the dialog's menus. setInitialValues fills the resource list, and
 * run or startup then shows the dialog, requests the histories, applies the initial sort and sizes
 * the views. A sort menu selection becomes a column sort through handleSort, while a display menu
 * selection rebuilds the columns. Closing the window or a shutdown update from the manager leads
 * to shutdown, which tells this object's own observers, leaves the manager and drops the shared
 * fields.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.util.IhsObservable;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.reuse.gui.IhsCheckboxMenuItem;
import com.syrerio.ihs.reuse.gui.IhsMenu;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Menu;
import java.awt.MenuComponent;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

public class IhsStatusHistory
  extends WindowAdapter
  implements IhsIJavaApplication, ItemListener, ActionListener
{

  private static final String COPYRIGHT =
    "Licensed Materials-Property Acme Corp\n" +
      "5697-GEM\n" +
      "(c)Acme Corp 1997,2001\n" +
      "All rights reserved";

  private static final String  CLASS_NAME           = "IhsStatusHistory";
  private static final String  RASconstructor       = CLASS_NAME + ":IhsStatusHistory()";
  private static final String  RASsetInitialValues  = CLASS_NAME + ":setInitialValues";
  private static final String  RASsetInitialValues2 = CLASS_NAME + ":setInitialValues2";
  private static final String  RASrun               = CLASS_NAME + ":run";
  private static final String  RASstartup           = CLASS_NAME + ":startup";
  private static final String  RASwindowClosing     = CLASS_NAME + ":windowClosing";
  private static final String  RASactionPerformed   = CLASS_NAME + ":actionPerformed";
  private static final String  RASItemStateChanged  = CLASS_NAME + ":ItemStateChanged";
  private static final String  RAShandleSort        = CLASS_NAME + ":handleSort";
  private static final String  RASupdate            = CLASS_NAME + ":update";
  private static final String  RASshutdown          = CLASS_NAME + ":shutdown()";
  private static final String  RAScloseApp          = CLASS_NAME + ":closeApp()";


  /**
   * Only stored and returned by setThread and getThread, and cleared by closeApp; nothing in this
   * class starts it.
   */
  private                 Thread          thread_ = null ;
  private          IhsStatusHistoryDlg    dlgObject;
  private IhsJavaApplicationManager appMgr_ = null ;
  /**
   * Holds this application's own observers; every Observable-style method below delegates to it,
   * so those methods throw NullPointerException once closeApp has set it to null.
   */
  private IhsObservable             observable_ = null ;

                  /**
                   * These values are positions of items within the sort menu, matched against the
                   * index that itemStateChanged counts, so the order of items in that menu decides
                   * which column each item sorts.
                   */
                  private final int MENUITEM0 = 0 ;
                  private final int MENUITEM1 = 1 ;
                  private final int MENUITEM2 = 2 ;
                  private final int MENUITEM3 = 3 ;
                  private final int MENUITEM4 = 4 ;
                  private final int MENUITEM5 = 5 ;
                  private final int MENUITEM6 = 6 ;
                  private final int MENUITEM7 = 7 ;
  /**
   * Starts empty, is replaced whole by either setInitialValues overload, and is set to null by
   * closeApp.
   */
  private Vector resInfoList_ = new Vector();

  public
  IhsStatusHistory()
    {
      if (IhsRAS.traceOn(1, 16))
        IhsRAS.methodEntryExit(RASconstructor);


      // Joining the manager's observers is what lets update receive the shutdown broadcast;
      // closeApp removes this object again.
      IhsJavaApplicationManager.getJavaAppManager().addObserver(this);
      observable_ = new IhsObservable();

      //Call the Dialog Object
      dlgObject = new IhsStatusHistoryDlg(this);

      // Routes a window close to windowClosing, which shuts the application down.
      dlgObject.getStatusDlg().addWindowListener(this);

      // Each sort item goes to itemStateChanged, where its position in its parent menu picks the
      // column.
      dlgObject.getSortTimeItem().addItemListener(this);
      dlgObject.getSortNativeItem().addItemListener(this);
      dlgObject.getSortAdminItem().addItemListener(this);
      dlgObject.getSortOperItem().addItemListener(this);
      dlgObject.getSortUsageItem().addItemListener(this);
      dlgObject.getSortResNameItem().addItemListener(this);
      dlgObject.getSortResTypeItem().addItemListener(this);
      dlgObject.getSortAgentItem().addItemListener(this);

      // Exit is handled in actionPerformed by closing the dialog.
      dlgObject.getExitItem().addActionListener(this);

      // The display items share itemStateChanged with the sort items; that method tells them apart
      // by their parent menu.
      dlgObject.getResourceTextMenuItem().addItemListener(this);
      dlgObject.getDateMenuItem().addItemListener(this);
      dlgObject.getOSIStateMenuItem().addItemListener(this);

      dlgObject.getDomainMenuItem().addItemListener(this);
    }


  public
  void
  actionPerformed( ActionEvent event)
    {
                  long elapsed = 0 ; // time in millisiconds
      if ( IhsRAS.traceOn(1, 4))
        elapsed = IhsRAS.methodEntry(RASactionPerformed );

      //Handle File menu items
     MenuItem m = (MenuItem)event.getSource();

      if( m.equals(dlgObject.getExitItem() ) )
      {
        dlgObject.close();
      }
      else if( m.equals(dlgObject.getHelpMenu() ) )
         dlgObject.helpOnThisWindow();
    } //actionPerformed


    // Intentionally empty
  public void handleNotify(Object a)
  {
  } // handleNotify

  public final void addObserver(Observer observer)
  {
    observable_.addObserver(observer);
  } //addObserver


  public final void clearChanged()
  {
    observable_.clearChanged();
  } //clearChanged


  /**
   * Leaves the manager first so no later broadcast reaches this object, then drops the observable,
   * the list and the thread reference.
   */
  private void closeApp()
  {
    final boolean TRACE = IhsRAS.traceOn (
      1, 4 );
    long  elapsed = 0; // time in millisiconds
    if ( TRACE)
    {
        elapsed = IhsRAS.methodEntry(RAScloseApp);
    }

    IhsJavaApplicationManager.getJavaAppManager().deleteObserver(this);

    observable_ = null;
    resInfoList_ = null;
    thread_ = null;


    if ( TRACE)
    {
        IhsRAS.methodExit(RAScloseApp, elapsed );
    }
  } //closeApp

  public final int countObservers()
  {
    return observable_.countObservers();
  } //countObservers


  public final void deleteObserver(Observer observer)
  {
    observable_.deleteObserver(observer);
  } //deleteObserver


  public final void deleteObservers()
  {
    observable_.deleteObservers();
  } //deleteObservers

  public
    Vector
    getResInfoList()
  {
      return resInfoList_;
  }

  public
    Thread
    getThread()
  {
      return thread_;
  } //getThread

  /**
   * Maps a sort menu position to a dialog column index: for example, position 0 (time) sorts
   * column 7 and position 5 (resource name) sorts column 0. A value outside 0 to 7 matches no
   * case, so nothing is sorted, but the dialog is still repainted.
   */
  public void handleSort(int value)
  {
                 long elapsed = 0 ;
     boolean TRACE = IhsRAS.traceOn(1, 2 );
     if ( TRACE)
        elapsed = IhsRAS.methodEntry(RAShandleSort );

       switch (value)
       {
         case MENUITEM0: // sort time
               dlgObject.sortColumns(7);
                  break;
         case MENUITEM1: // sort native
               dlgObject.sortColumns(1);
                  break;
          case MENUITEM2: // sort Admin
                dlgObject.sortColumns(2);
                  break;
          case MENUITEM3: // sort Oper
                dlgObject.sortColumns(3);
                  break;
          case MENUITEM4: // sort usage
                 dlgObject.sortColumns(4);
                  break;
         case MENUITEM5: // sort resource name
                 dlgObject.sortColumns(0);
                 break;
         case MENUITEM6: // sort resource type
                 dlgObject.sortColumns(10);
                 break;
         case MENUITEM7: // sort Agent ID
                 dlgObject.sortColumns(8);
                  break;

       } // end switch

     // refresh the dialog status data after sort has
     // been applied.
     dlgObject.getStatusDlg().repaint();

     if ( TRACE)
         IhsRAS.methodExit(RAShandleSort, elapsed);
  }
  public final boolean hasChanged()
  {
    return observable_.hasChanged();
  } //hasChanged


  public
    void
    itemStateChanged( ItemEvent event )
  {
      final boolean TRACE = IhsRAS.traceOn ( 1, 4 );
       long   elapsed = 0; // time in millisiconds
      if ( TRACE)
          elapsed = IhsRAS.methodEntry(RASItemStateChanged );

     int i =0;
     // The source's parent decides the branch: a menu other than the display menu is treated as
     // the sort menu, and the display menu causes the columns to be rebuilt and both the dialog
     // and the view container to be repainted.
     IhsMenu m = (IhsMenu)((MenuComponent)event.getSource()).getParent();

      // if one of the sort by pull down items was selected
     if ( !m.equals(dlgObject.getDisplayMenu()))
      {                 // items of the sort by pull down
          //  uncheck all other items in the sort menu and sort by the selected one
                        while( m.getItemCount() > i )
                        {
                // Every item other than the source is unchecked, which requires every item in the
                // sort menu to be an IhsCheckboxMenuItem or the cast fails. For example, choosing
                // the item at index 2 unchecks indexes 0, 1 and 3 onward, and handleSort(2) sorts
                // column 2.
                if (!m.getItem(i).equals(event.getSource()))
                 {
                    ((IhsCheckboxMenuItem)m.getItem(i)).setState(false);
                  }
          else
          {
              // The state change is not checked, so unchecking the current sort item also sorts by
              // it again.
              handleSort(i);
          }
          i++;
        } // end while
     } // if one of the sort by pulldown items were selected
     else
     {                    // rebuild the table columns with
          // view selected
          dlgObject.rebuildColumns();


        // refresh the dialog after the table columns
      // have been re-created

      dlgObject.getStatusDlg().repaint();

            // fix viewcontainer after the view menu actions
      dlgObject.getViewContainer().repaint();

     } // end else display view was selected

      if ( TRACE)
          IhsRAS.methodExit(RASItemStateChanged, elapsed);

  }
  public final void notifyObservers()
  {
    observable_.notifyObservers();
  } //notifyObservers


  public final void notifyObservers(Object object)
  {
    observable_.notifyObservers(object);
  } //notifyObservers

  /**
   * Delegates to startup, so calling run on any thread shows the dialog on that thread.
   */
  public
    void
    run()
  {
       startup();
  } //run

  public final void setChanged()
  {
    observable_.setChanged();
  } //setChanged


  public void
    setInitialValues(
        IhsAAction action,
        IhsAJavaApplInitialData reply,
        IhsResourceList nadlist)
  {
      final boolean TRACE = IhsRAS.traceOn ( 1, 2 );
       long   elapsed = 0; // time in millisiconds
      if ( TRACE)
          elapsed = IhsRAS.methodEntry(RASsetInitialValues );

        // Only the resource list is used; the action and the reply are ignored.
        resInfoList_ = IhsResInfo.listOf( nadlist );

      if ( TRACE)
          IhsRAS.methodExit(RASsetInitialValues, elapsed);

  } //setInitialValues

  public void
    setInitialValues(
        IhsAJavaApplInitialData reply,
        IhsCmdParameters parms)
  {
      final boolean TRACE = IhsRAS.traceOn ( 1, 2 );
       long   elapsed = 0; // time in millisiconds
      if ( TRACE)
          elapsed = IhsRAS.methodEntry(RASsetInitialValues2 );

        // Takes the list from the command parameters; the reply is ignored.
        resInfoList_ = parms.getResInfoList();

      if ( TRACE)
          IhsRAS.methodExit(RASsetInitialValues2, elapsed);

  } //setInitialValues2

  public
    void
    setThread( Thread th )
  {
      thread_ = th;
  } //setThread


  /**
   * The order matters: observers are notified with the same message while observable_ still
   * exists, then the manager drops this application, and only then does closeApp set observable_
   * to null. After that, a second call fails at setChanged.
   */
  public final void shutdown( IhsShutdownUpdate byeByeMsg )
  {
    final boolean TRACE = IhsRAS.traceOn (
      16, 2 );
    long  elapsed = 0; // time in millisiconds
    if ( TRACE)
    {
          elapsed = IhsRAS.methodEntry( RASshutdown, IhsRAS.toString( byeByeMsg ));
    }

    setChanged();
    notifyObservers( byeByeMsg );
    IhsJavaApplicationManager.getJavaAppManager().removeJavaApplication( this );
    closeApp();

    if ( TRACE)
    {
          IhsRAS.methodExit( RASshutdown, elapsed );
    }
  } //shutdown


  public
    void
    startup()
  {
      final boolean TRACE = IhsRAS.traceOn ( 1, 2 );
       long   elapsed = 0; // time in millisiconds
      if ( TRACE)
          elapsed = IhsRAS.methodEntry(RASstartup );

        // The dialog is shown before the histories are requested, and the initial sort and the
        // view refresh run after the request.
        dlgObject.getStatusDlg().show();

          // request status history for each resource in the list
        dlgObject.requestStatusHistory();

          // apply initial sort
        dlgObject.initialSort();

          // sizes table views correctly
        dlgObject.getViewContainer().refresh();

      if ( TRACE)
          IhsRAS.methodExit(RASstartup, elapsed);

  } //startup


  /**
   * Only an IhsShutdownUpdate has an effect here; any other object from the manager is traced and
   * ignored.
   */
  public final void update(Observable observable, Object object)
  {
    final boolean TRACE = IhsRAS.traceOn (
      16, 2 );
    long  elapsed = 0; // time in millisiconds
    if ( TRACE)
    {
          elapsed = IhsRAS.methodEntry (
            RASupdate, IhsRAS.toString( observable ), IhsRAS.toString( object ));
    }

    if ( object instanceof IhsShutdownUpdate)
    {
      if( IhsRAS.traceOn( 16, 32 ))
       {
               IhsRAS.trace (
            RASupdate, "Received a shutdown update...");
       }
      shutdown((IhsShutdownUpdate)object);
    }

    if ( TRACE)
    {
          IhsRAS.methodExit( RASupdate, elapsed );
    }
  } //update


  /**
   * A fresh IhsShutdownUpdate is created, so this object's own observers receive a shutdown even
   * when the manager did not send one.
   */
  public void windowClosing(WindowEvent event)
  {
         long  elapsed = 0 ; // time in millisiconds
      final boolean TRACE = IhsRAS.traceOn ( 1, 4 );
     if ( TRACE)
        elapsed = IhsRAS.methodEntry (RASwindowClosing );

     shutdown(new IhsShutdownUpdate());

     if ( TRACE)
         IhsRAS.methodExit(RASwindowClosing, elapsed );

  } //windowClosing

}
