/*
 * Runs one modeless dialog in which the user picks two or more open views and a delay, then starts
 * a background thread that brings each chosen view to the front in turn. getSingleton first stores
 * the parent frame, view area and open-view list in static fields, which the dialog and its
 * CycleViewer thread both read; it builds the dialog once and only repopulates the list on later
 * calls. Start checks the interval, keeps only the selected views that are still open, replaces
 * any running viewer and saves the settings to a per-user properties file. stopCycling or
 * destroySingleton ends the thread, and destroySingleton also runs when the client reports a
 * shutdown.
 */
package com.syrerio.ihs.client.viewframe;

import com.welmeno.jct.JctMsgBoxActionEvent;
import com.welmeno.jct.JctMsgBoxActionListener;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsCycleViews;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.tinterface.IhsServerEx;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.client.util.IhsDesktop;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.client.util.IhsMessageBoxWithHelp;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.reuse.gui.IhsSpinButtonText;
import com.syrerio.ihs.reuse.gui.IhsTabButton;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsNumeric;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * IhsCycleViewsDialog
 */
public class IhsCycleViewsDialog extends Dialog
  implements Observer, JctMsgBoxActionListener
{
  private  static final String  CLASS_NAME     = "IhsCycleViewsDialog";
  private  static final String RASconstructor = CLASS_NAME + ":" + CLASS_NAME;
  /**
   * Static trace switch, OR-ed with an IhsRAS.traceOn check at each traced entry point.
   */
  private  static       boolean       OV_RAS;
  private  static final String RASupdate       = CLASS_NAME + ":update";
  private  static final int     NUM_OF_COLUMN  = 1;

  /**
   * Static state shared by every caller and by the CycleViewer thread; getSingleton must set these
   * before the constructor runs, because the constructor uses ourView_ as owner and populateList
   * reads openViewsList_.
   */
  private static IhsCycleViewsDialog theCycleViewsDialog_ = null;
  private static Frame               ourView_             = null;
  private static IhsOpenViewList     openViewsList_       = null;
  private static IhsViewArea         viewArea_            = null;

  private final static IhsNLS                NLS_    = IhsNLS.get();
  private final static IhsCycleViews         cvNLS_  = IhsCycleViews.get();

//      DEFAULT             Initial default      value of customizable parameter
//      MINIMAL             Minimal              value of customizable parameter
//      MAXIMUM             Maximum              value of customizable parameter

  private final static int     DEF_INTERVAL        = 10;    //  10 seconds
  private final static int     MIN_INTERVAL        = IhsNumeric.parse(cvNLS_.getText("MIN_INTERVAL"),5);
  private final static int     MAX_INTERVAL        = IhsNumeric.parse(cvNLS_.getText("MAX_INTERVAL"),60);
  private final static boolean DEF_CYCLE_EMPTY_VIEWS = true;
  private final static boolean DEF_SHOW_DIALOG       = true;

//      DEFAULT             Initial default      value of customizable parameter
                                                  //default is 10 seconds

//      MIN_INTERVAL        Minimum              interval value cycle command will accept
                                                  //falls back to 5 seconds

//      MAX_INTERVAL        Maximum              interval value cycle command will accept
                                                  //falls back to 60 seconds

//      DEF_CYCLE_EMPTY_VIEWS  Initial default      value of show empty views parameter -- true means YES

//      DEF_SHOW_DIALOG     Initial default      value of show dialog     parameter -- true means YES

  private final static String  KEY_INTERVAL           = "interval";
  /**
   * Property keys in the settings file; the same keys are read in createLayout and
   * showDialogWhenCyclingStopped and written on Start.
   */
  private final static String  KEY_CYCLE_EMPTY_VIEWS  = "cycleEmptyViews";
  private final static String  KEY_SHOW_DIALOG        = "showDialog";

  /**
   * Loaded in loadSettings, which must run before createLayout reads the saved values.
   */
  private IhsDemoProperties settings_ = null;

  /**
   * Item i of this list always shows element i of snapshotViewList_, because populateList rebuilds
   * both together; getSelectedViews relies on this to map a selected index back to a view.
   */
  private List         chooseViewsList_ = new List();
  private Vector       snapshotViewList_;

  /**
   * Views of the last started cycle; populateList reselects them when it rebuilds the list, and
   * the running thread removes closed views from this same Vector.
   */
  private Vector       selectedViewList_ = new Vector();
  /**
   * The running viewer thread, or null; it is replaced in startCycling and cleared through
   * dropCyclingThread.
   */
  private CycleViewer  cycleViewer_      = null;

  private IhsTabButton cancelButton_;
  private IhsTabButton helpButton_;
  private IhsTabButton startButton_;
  private IhsTabButton selectAllButton_;
  private IhsTabButton deselectAllButton_;
  private IhsTabButton defaultButton_;
  private IhsSpinButtonText sbInterval_;
  private Checkbox     cycleEmptyViewBox_;
  private Checkbox     showDialogBox_;


  private final static String        CN_CV    = CLASS_NAME + ".CycleViewer";
  private final static String CV_CON   = CN_CV + "." + CN_CV;
  private final static String CV_RUN   = CN_CV + ".run";


  /**
   * IhsCycleViewsDialog
   */
  private IhsCycleViewsDialog()
  {
    // false makes the dialog modeless, so the views stay usable while it is open.
    super( ourView_, cvNLS_.getText("TITLE_START"),false );

    cancelButton_       =  new IhsTabButton(NLS_.getText("CancelButton"));
    helpButton_         =  new IhsTabButton(NLS_.getText("HelpButton"));
    startButton_        =  new IhsTabButton(NLS_.getText("StartButton"));
    selectAllButton_    =  new IhsTabButton(NLS_.getText("SelectAllButton"));
    deselectAllButton_  =  new IhsTabButton(NLS_.getText("DeselectAllButton"));
    defaultButton_      =  new IhsTabButton(NLS_.getText("DefaultButton"));
    cycleEmptyViewBox_  =  new Checkbox(cvNLS_.getText("EMPTY_VIEWS"),DEF_CYCLE_EMPTY_VIEWS);
    showDialogBox_      =  new Checkbox(cvNLS_.getText("SHOW_DIALOG"),DEF_SHOW_DIALOG);

    // Must come before createLayout, which builds the spin button and checkboxes from settings_.
    loadSettings();

    IhsDesktop.center(this,cvNLS_,"LOW_RES_DESKTOP_WIDTH","LOW_RES_DESKTOP_HEIGHT","HIGH_RES_DESKTOP_WIDTH","HIGH_RES_DESKTOP_HEIGHT");

    // Registers for client notifications so update can tear the singleton down on shutdown.
    IhsClient.getEUClient().addObserver(this);

    // Fills the list before the layout is built; createLayout then leaves Start disabled until a
    // selection change re-enables it.
    createViewGrid();

    createLayout();

    /*
        Closing the window cancels this dialog
     */

    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent evnt)
      {
        cancelDialog();
      }
    });

    startButton_.addActionListener(new ActionListener()
    { public void actionPerformed(ActionEvent evnt)
      { if ( checkValidInterval() && startCycling() )
        {
          try {
            // If the save fails, an error box is shown but the dialog still closes and the cycle
            // keeps running.
            settings_.setDecimal(KEY_INTERVAL, sbInterval_.getInt()).setBoolean(KEY_CYCLE_EMPTY_VIEWS, cycleEmptyViewBox_.getState()).setBoolean(KEY_SHOW_DIALOG, showDialogBox_.getState()).save("\"Cycle Views\" Settings");
          }
          catch (Exception ex) {
            IhsMessageBox.exOkMessage(ex, "Save \"Cycle Views\" Settings", true);
          }
          dispose();
        } else {
          IhsDesktop.beep();
          // Rebuilding drops views closed since the list was filled; e.g. if one of two selected
          // views was closed, getSelectedViews returns one view, startCycling returns false and
          // the list is shown without it.
          populateList();
        }
      }
    });

  // selectAllButton_

    selectAllButton_.addActionListener(new ActionListener()
    { public void actionPerformed(ActionEvent evnt)
      {
        selectAllViews();
      }
    });

  // deselectAllButton_

    deselectAllButton_.addActionListener(new ActionListener()
    { public void actionPerformed(ActionEvent evnt)
      {
        deselectAllViews();
      }
    });

  // defaultButton_

    defaultButton_.addActionListener(new ActionListener()
    { public void actionPerformed(ActionEvent evnt)
      { sbInterval_.defaultValue();
        cycleEmptyViewBox_.setState(DEF_CYCLE_EMPTY_VIEWS);
        showDialogBox_    .setState(DEF_SHOW_DIALOG);
      }
    });

  // cancelButton_

    cancelButton_.addActionListener(new ActionListener()
    { public void actionPerformed(ActionEvent evnt)
      {
        cancelDialog();
      }
    });

  // helpButton_

    helpButton_.addActionListener(new ActionListener()
    { public void actionPerformed(ActionEvent evnt)
      {
        IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.CycleViews);
      }
    });

  // chooseViewsList_

    chooseViewsList_.addItemListener(new ItemListener()
    { public void itemStateChanged(ItemEvent evnt)
      {
        enableStartButton();
      }
    });

  // one key listener shared by all components of this dialog

    KeyAdapter ultimateKeyLisl = new KeyAdapter()
    { public void keyPressed(KeyEvent evnt)
      {
        // Escape in any component this listener is attached to closes the dialog.
        if (evnt.getKeyCode() == KeyEvent.VK_ESCAPE)
          cancelDialog();
      }
    };

    startButton_.      addKeyListener(ultimateKeyLisl);
    selectAllButton_.  addKeyListener(ultimateKeyLisl);
    deselectAllButton_.addKeyListener(ultimateKeyLisl);
    defaultButton_.    addKeyListener(ultimateKeyLisl);
    cancelButton_.     addKeyListener(ultimateKeyLisl);
    helpButton_.       addKeyListener(ultimateKeyLisl);

    // sbInterval_ is created in createLayout, so this must run after it.
    sbInterval_.getTextField().
                       addKeyListener(ultimateKeyLisl);
    cycleEmptyViewBox_.addKeyListener(ultimateKeyLisl);
    showDialogBox_.    addKeyListener(ultimateKeyLisl);
    chooseViewsList_.  addKeyListener(ultimateKeyLisl);

    return;
  }


  /*

   cancelDialog

   */

  final void cancelDialog()
  {
    // Hides and disposes only; a running cycle thread and the singleton are left in place, so
    // displayDialog can show the dialog again.
    setVisible(false);
    dispose();
  }


  /*

  checkValidInterval - If the interval is out of range a message is shown and false is returned

   */

  private boolean checkValidInterval()
  {
    int interval = 0;
    boolean valid = true;

    // The text field is editable, so typed values can lie outside the spin range; with bounds 5
    // and 60, 3 and 61 are rejected while 5 and 60 pass.
    if ((sbInterval_.getInt() < MIN_INTERVAL) || (sbInterval_.getInt() > MAX_INTERVAL))
    {
      IhsMessageBoxData mbd = new IhsMessageBoxData();
      // Setting this dialog as listener makes jctMsgBoxAction run when the box is closed, matched
      // by the id "CycleViewInterval".
      mbd.setListener(this).setId("CycleViewInterval").setText(IhsMB.get().getText("CycleViewInterval", sbInterval_.getText())).setModal(true).setButtons(3);
      // The dialog stays disabled until jctMsgBoxAction re-enables it for this message id.
      theCycleViewsDialog_.setEnabled(false);
      IhsMessageBox.okMessage(IhsClient.getEUClient().getClientFrame(), mbd);
      valid = false;
    }
    return valid;
  }

  /*

   createLayout - Used to layout othe different componenets on the dialog

   */

  private void createLayout()
  {
    Panel controlPanel = new Panel();
    Panel cycleControlPanel = new Panel();
    Panel mainPanel = new Panel();

    // Starts at the saved interval, or DEF_INTERVAL when none is saved; the maximum is passed
    // before the minimum.
    sbInterval_ = new IhsSpinButtonText(settings_.getNumeric(KEY_INTERVAL, DEF_INTERVAL), MAX_INTERVAL, MIN_INTERVAL, 1);
    sbInterval_.setDefault(DEF_INTERVAL);
    sbInterval_.getTextField().setEditable(true);

    cycleEmptyViewBox_.setState(settings_.getBoolean(KEY_CYCLE_EMPTY_VIEWS, DEF_CYCLE_EMPTY_VIEWS));
    showDialogBox_.setState(settings_.getBoolean(KEY_SHOW_DIALOG, DEF_SHOW_DIALOG));

    cycleControlPanel.setLayout(new GridLayout(0, 1));

    Panel sub1 = new Panel();
    sub1.setLayout(new FlowLayout(FlowLayout.LEFT));
    sub1.add(new Label(cvNLS_.getText("DELAY_INTERVAL")));
    sub1.add(sbInterval_);
    cycleControlPanel.add(sub1);
    Panel sub2 = new Panel();
    sub2.setLayout(new FlowLayout(FlowLayout.LEFT));
    sub2.add(cycleEmptyViewBox_);
    sub2.add(showDialogBox_);
    cycleControlPanel.add(sub2);

    controlPanel.add(startButton_);
    controlPanel.add(selectAllButton_);
    controlPanel.add(deselectAllButton_);
    controlPanel.add(defaultButton_);
    controlPanel.add(cancelButton_);
    controlPanel.add(helpButton_);

    // Each component gets gridx 0 with a relative gridy, so the cycle controls stack above the
    // button row and stretch to the full width.
    mainPanel.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    setLayout(new BorderLayout());
    gbc.fill = GridBagConstraints.BOTH;
    gbc.gridx = 0;
    gbc.weightx = 1.0;
    mainPanel.add(cycleControlPanel, gbc);
    mainPanel.add(controlPanel, gbc);
    setLayout(new BorderLayout());
    add(new Label(cvNLS_.getText("SELECT_INSTRUCTIONS")), BorderLayout.NORTH);
    add(chooseViewsList_, BorderLayout.CENTER);
    add(mainPanel, BorderLayout.SOUTH);

    pack();

    // Start begins disabled; enableStartButton turns it on once enough views are selected.
    startButton_.setEnabled(false);
  }


  /*

  createViewGrid -  create the viewgrid

   */

  private void createViewGrid()
  {
    // Multiple mode lets several views be chosen for one cycle.
    chooseViewsList_.setMultipleMode(true);
    populateList();
  }


  /*

  deselectAllViews - Deselect all views

   */

  private final void deselectAllViews()
  {
    int numItems = chooseViewsList_.getItemCount();
    for (int i=0; i < numItems; ++i)
    { if (chooseViewsList_.isIndexSelected(i))
      { chooseViewsList_.deselect(i);
      }
    }
    // No item is selected after the loop, so Start is disabled without counting.
    startButton_.setEnabled(false);
  }

  /*

   destroySingleton

   */

  public final static synchronized void destroySingleton()
  {

    // Closes the dialog and stops the thread before clearing the statics, so the next getSingleton
    // builds a new dialog for its frame.
    if ( isSingletonCreated() ) {
      theCycleViewsDialog_.cancelDialog();
      theCycleViewsDialog_.stopCyclingThread();
    }
    theCycleViewsDialog_ = null;
    ourView_             = null;
    viewArea_            = null;
    openViewsList_       = null;
  }


  /*

  displayDialog - Show the cycle dialog box

   */

  public final void displayDialog(boolean today)
  {

    //   today: true  --> restart
    //        : false --> start

    setTitle( cvNLS_.getText(today ? "TITLE_RESTART" : "TITLE_START") );

    // Refreshes against the views open now before showing.
    populateList(); setVisible(true);
  }


  /*

  dropCyclingThread

   */

  final synchronized void dropCyclingThread(CycleViewer viewer)
  {

    // Clears the field only if it still holds this viewer, so a finishing old thread cannot null
    // out a newer one set by startCycling; synchronized against concurrent callers.
    if ( cycleViewer_ == viewer ) cycleViewer_ = null;
  }


  /*

  enableStartButton -  overloaded
   */

  private final          void  enableStartButton()
  {

    enableStartButton( chooseViewsList_.getSelectedIndexes().length );
  }

  private final          void  enableStartButton(int numSelected)
  {

    // Cycling needs at least two views: 1 selected disables Start, 2 enable it, matching the size
    // > 1 test in startCycling and CycleViewer.run.
    startButton_.setEnabled(numSelected >= 2);
  }


  /*

  getSelectedViews

   */

  private final Vector getSelectedViews()
  {

    Vector theVector = new Vector();

    // Indexes refer to snapshotViewList_; views closed since the snapshot are skipped, so the
    // result can be shorter than the selection.
    int[] selectedIndices = chooseViewsList_.getSelectedIndexes();

    for (int i=0; i<selectedIndices.length; i++)
    { int viewIndex = selectedIndices[i];
      IhsAView view = (IhsAView)snapshotViewList_.elementAt(viewIndex);
      if ( isViewStillOpen(view) ) {
        theVector.addElement( view );
      }
    }
    return theVector;
  }


  /*

  getSingleton

   */

  public static synchronized IhsCycleViewsDialog getSingleton(Frame ivb)
  {
    // Set first because the constructor passes ourView_ as its owner frame.
    ourView_ = ivb;

    // With a notebook the view area of its current page is used; without one, the client frame's
    // view area is used.
    // The frame is an AWT view frame or a Swing tear-away frame.
    IhsViewNotebook ivn = (ourView_ instanceof IhsJBaseFrame) ? ((IhsJBaseFrame) ourView_).getViewNotebook()
                                                              : ((IhsBaseFrame) ourView_).getViewNotebook();
    // With no notebook the client frame's view area and open-view list are used; otherwise those
    // of the notebook's current page.
    if ( ivn == null ) {
      viewArea_      = ((IhsViewFrame) IhsClient.getEUClient().getClientFrame()).getViewArea();
      openViewsList_ = ((IhsViewFrame) IhsClient.getEUClient().getClientFrame()).getViewArea().getOpenViewList();
    } else {
      viewArea_      = ivn.getCurrentViewPageArea().getViewFrame().getViewArea();
      openViewsList_ = ivn.getCurrentViewPageArea().getOpenViewList();
    }

    // The dialog is created only when a view area was found, so this can return null if no dialog
    // exists yet; an existing dialog is just repopulated.
    if ( !isSingletonCreated() && viewArea_ != null )
      theCycleViewsDialog_ = new IhsCycleViewsDialog();
    else if ( isSingletonCreated() )
      theCycleViewsDialog_.populateList();

    return theCycleViewsDialog_;
  }


  /*

  isRunning

   */

  public final boolean                 isRunning()
  {

    // True only while a viewer thread exists and is still alive.
    return cycleViewer_ == null ? false : cycleViewer_.isAlive();
  }


  /*

  isSingletonCreated

   */

  public final static synchronized boolean isSingletonCreated()
  {

    return theCycleViewsDialog_ != null;
  }


  /*

  isViewStillOpen

   */

  static final           boolean isViewStillOpen(IhsAView view)
  {

    // search returns -1 when the view is not in the open list; this is static so the viewer thread
    // can call it.
    if ( openViewsList_.search(view) == -1 )
      return false;
    else {
      return true;
    }
  }

  public void jctMsgBoxAction(JctMsgBoxActionEvent jctMsgBoxActionEvent)
  {
    // Only the interval message re-enables and refocuses the dialog that checkValidInterval
    // disabled.
    if ( ((IhsMessageBoxWithHelp)jctMsgBoxActionEvent.getSource()).getMBData().idEquals("CycleViewInterval") )
    {
      theCycleViewsDialog_.setEnabled(true);
      theCycleViewsDialog_.requestFocus();
    }
  }

  /*

  loadSettings

   */

  private final void loadSettings()
  {
    // The properties file for this instance of the dialog

    //    The name of the properties file should be of the form

    //                [userId]_CycleViews.properties
     String propertiesName = IhsClient.getEUClient().getUserName() + "_CycleViews.properties";
     // If loading throws IhsServerEx the error is ignored, and later reads fall back to their
     // defaults.
     settings_ = new IhsDemoProperties(propertiesName);
     try
       { settings_.load();
       } catch (IhsServerEx ex) {
     }

  }


  /*

  populateList

   */

  private final void populateList()
  {

    // Clears the list and takes a fresh snapshot so list positions and snapshot positions match.
    chooseViewsList_.removeAll();

    IhsAView view = null;
    snapshotViewList_ = snapshotOpenViewList();

    int size = snapshotViewList_.size();

    for (int i=0; i<size; i++) {
      view = (IhsAView)snapshotViewList_.elementAt(i);
      chooseViewsList_.add(view.getName());
      // Reselects views that were part of the last started cycle.
      if ( selectedViewList_.contains(view) ) {
        chooseViewsList_.select(i);
      }
    }
    // The rebuild may change the selection, so Start is re-evaluated.
    enableStartButton();
  }


  /*

  selectAllViews

   */

  private final void selectAllViews()
  {

    // Selecting every item then re-evaluating means a single open view still leaves Start
    // disabled.
    deselectAllViews();

    int numItems = chooseViewsList_.getItemCount();

    for (int i=0; i<numItems; ++i) {
      chooseViewsList_.select(i);
    }
    enableStartButton();
  }


  /*

  showDialogWhenCyclingStopped

   */

  public final        boolean  showDialogWhenCyclingStopped()
  {

    // Reads the saved setting, not the current checkbox, so it reflects the last successful Start
    // or the default.
    return settings_.getBoolean(KEY_SHOW_DIALOG, DEF_SHOW_DIALOG);
  }


  /*

   snapshotOpenViewList

   */

  private final Vector snapshotOpenViewList()
  {
    Vector openViews = new Vector();
    IhsAView view = null;

    // Copies under the list's lock so the dialog works on a fixed copy while views open and close.
    synchronized( openViewsList_ )
    { int numOpen = openViewsList_.elementCount();
      for (int i=0; i<numOpen; i++)
      { openViews.addElement(openViewsList_.elementAt(i));
      }
    }

    return openViews;
  }


  /*

  startCycling

   */

  private final boolean startCycling() {

    boolean bContinue = true;
    Vector cycleViews = getSelectedViews();
    // bContinue becomes true only if more than one selected view is still open.
    if ( (bContinue = cycleViews.size() > 1) ) {
      selectedViewList_ = cycleViews;
      // Stops any earlier viewer first, so at most one thread cycles through this dialog at a
      // time.
      stopCyclingThread();
      // The thread gets the same Vector as selectedViewList_, so views it removes as closed vanish
      // from the dialog's selection too.
      cycleViewer_ = new CycleViewer
                             ( this,
                               selectedViewList_,
                               sbInterval_.getInt(),
                               cycleEmptyViewBox_.getState());


      IhsClient.getEUClient().setCyclingViewList( selectedViewList_ );
      cycleViewer_.start();

      /*
       * The cycling list is stored in the client. Once cycling has started,
       * clear the snapshot list.
       */

      snapshotViewList_ = null;

    }
    return bContinue;
  }


  /*

  stopCycling

   */

  public final void stopCycling()
  {

    // Stops the thread, then rebuilds the list so the views that were cycling show as selected,
    // then clears the client's cycling list.
    stopCyclingThread();

    populateList();

    IhsClient.getEUClient().setCyclingViewList( null );
  }


  /*

  stopCyclingThread

   */

  private final void stopCyclingThread()
  {

    // Works on a local copy of the field, which dropCyclingThread may clear; the reference is
    // dropped even if the thread had already ended.
    CycleViewer viewer = cycleViewer_;
    if (viewer != null && viewer.isAlive())
      {
      viewer.destroy();
      }

    dropCyclingThread(viewer);
  }


  /*

  update

   */

  public final void update(Observable o, Object arg)
  { boolean OV_RAS = IhsCycleViewsDialog.OV_RAS || IhsRAS.traceOn(2, 1024); long lTime = (OV_RAS ? IhsRAS.methodEntry(RASupdate, IhsRAS.toString(o), IhsRAS.toString(arg)) : 0);
    // Only a shutdown update has an effect; it destroys the singleton.
    if (arg instanceof IhsShutdownUpdate) { destroySingleton(); }

    if (OV_RAS) IhsRAS.methodExit(RASupdate, lTime);
  }


  /**
   * Thread that shows each view of its list for the set interval, looping until stopped or until
   * fewer than two views remain.
   */
  private static class CycleViewer extends Thread
  {
    private final IhsCycleViewsDialog owner;

    private        Vector              cycleViewList_;
    /**
     * Counters of passes, views shown and views lost; they are only reported by toString.
     */
    private        int          cCycles_;
    private        int          cViews_;
    private        int          cLost_;

    private        int          interval_;
    private        boolean      cycleEmptyViews_;

    /**
     * volatile so the loop sees the false written by destroy from another thread.
     */
    private volatile boolean    bKeepLooping_;


    CycleViewer (IhsCycleViewsDialog _owner,  Vector _cycleViewList_,
                                              int _interval_, boolean _cycleEmptyViews_)
    {
      owner = _owner;
      this.cCycles_          = 0;
      this.cViews_           = 0;
      this.cLost_            = 0;
      this.bKeepLooping_     = true;
      this.cycleViewList_    = _cycleViewList_;
      this.interval_         = _interval_;
      this.cycleEmptyViews_  = _cycleEmptyViews_;

      if ( IhsCycleViewsDialog.OV_RAS || IhsRAS.traceOn(1024, 16) ) IhsRAS.methodEntryExit(CV_CON, this.toString());
    }


    /**
     * synchronized because notify needs the monitor; notify wakes the wait in run so the thread
     * stops without sitting out the interval.
     */
    public final synchronized void destroy()
    { this.bKeepLooping_ = false;
      notify();
    }


    public                void run()
    { boolean OV_RAS = IhsCycleViewsDialog.OV_RAS || IhsRAS.traceOn(1024, 32); long lTime = (OV_RAS ? IhsRAS.methodEntry(CV_RUN, this.toString()) : 0);

      IhsViewNotebook   viewNotebook;

      IhsAView          view          = null;

      // Each outer pass counts as one cycle; the thread ends once closes leave only one view.
      while ( cycleViewList_.size() > 1 && bKeepLooping_ ) {
        ++cCycles_;
        for (int i=0; i<cycleViewList_.size() && bKeepLooping_; i++) {
          view  = (IhsAView)cycleViewList_.elementAt(i);
          // A closed view is removed and the pass restarts from index 0; e.g. with A, B, C and B
          // closed, B is removed at i=1 and the next pass starts at A.
          if ( !isViewStillOpen(view) ) {
            cycleViewList_.removeElementAt(i);
            ++cLost_;
            break;
          } else
            if ( (view.getNumberOfResources()>=1)||cycleEmptyViews_ )
            { viewArea_.viewSelected(view);
              viewNotebook = ((IhsViewPageArea)view.getViewManager()).getViewNotebook();
              if ( viewNotebook.isTearAway() ) {
                viewNotebook.getTearAwayFrame().toFront();
              } else {
                viewArea_.getViewFrame().toFront();
              }
              ++cViews_;
              try
              { synchronized (this) { wait(interval_*1000); }

              } catch (InterruptedException ex) {
                // An interrupt is only logged, and the loop carries on.
                IhsRAS.error(CV_RUN, IhsRAS.toString(0));
              }
            }
        }
      }
      // Clears the owner's reference to this thread, unless a newer viewer already replaced it.
      owner.dropCyclingThread(this);
      if (OV_RAS) IhsRAS.methodExit(CV_RUN, lTime, this.toString());
    }

    public final String toString() {
      StringBuffer buff = new StringBuffer(200);

      buff.append(CN_CV);
      buff.append("[interval="); buff.append( interval_           );
      buff.append(" empty?=");   buff.append( cycleEmptyViews_    );
      buff.append(" cycles=");   buff.append( cCycles_            );
      buff.append(" views=");    buff.append( cViews_             );
      buff.append(" lost=");     buff.append( cLost_              );
      buff.append(" nViews=");   buff.append( cycleViewList_.size());
      buff.append(" bKeepLooping_="); buff.append( bKeepLooping_     );
      buff.append("]");

      return buff.toString();
    }

  }
}
