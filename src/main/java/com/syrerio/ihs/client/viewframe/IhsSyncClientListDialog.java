package com.syrerio.ihs.client.viewframe;

import com.welmeno.jct.JctCanvas;
import com.welmeno.jct.JctLabelArea;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.reuse.gui.IhsTabDialog;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.List;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * Lists the open views, and the notebooks holding tabbed views, that report shouldSaveBeforeClose.
 * If none do, the constructor calls syncClientViews with saveNoneAction and a null list, and the
 * dialog is never shown.
 */
public class IhsSyncClientListDialog extends IhsTabDialog implements ActionListener, ItemListener {

  /**
   * Trademark, copyright notice
   */
  private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n"
      + "5697-GEM\n"
      + "(c)Example Corp 1997,2001\n"
      + "All rights reserved";

  /**
   * Class name for RAS
   */
  private static final String CLASS_NAME = "IhsSyncClientListDialog";

  /**
   * IhsSyncClientListDialog()
   */
  private static final String RASconstructor1 = "IhsSyncClientListDialog:IhsSyncClientListDialog()";

  /**
   * actionPerformed(ActionEvent)
   */
  private static final String RASactionPerformed = "IhsSyncClientListDialog:actionPerformed(ActionEvent)";

  /**
   * itemStateChanged(evt)
   */
  private static final String RASitemStateChanged = "IhsSyncClientListDialog:itemStateChanged(evt)";

  /**
   * Serializes actionPerformed so that two button events cannot both dispose the dialog and call
   * syncClientViews at the same time.
   */
  private Object methodLock_ = new Object();

  private IhsJButton saveSelectedButton_ = new IhsJButton(IhsNLSText.getNLSText("saveSelectedButton"));

  private IhsJButton saveNoneButton_ = new IhsJButton(IhsNLSText.getNLSText("saveNoneButton"));

  private IhsJButton cancelButton_ = new IhsJButton(IhsNLSText.getNLSText("CancelButton"));

  private IhsJButton helpButton_ = new IhsJButton(IhsNLSText.getNLSText("HelpButton"));

  private IhsViewFrame viewFrame_ = null;
  private IhsOpenViewList openViewList_ = null;
  /**
   * Shows 4 visible rows and allows multiple selection. Item i here must always be the view at
   * index i of changeViewsVector_, because getSelectedViews maps list indexes straight into the
   * vector.
   */
  private List changedViewList_ = new List(4, true);
  /**
   * Kept parallel to changedViewList_. Every addElement is paired with an add to the list.
   */
  private Vector changeViewsVector_ = new Vector(5, 6);
  private boolean noViewChanged_ = true;

  /**
   * Dialog is user selective saving on exit
   * or from options menu sync client
   *
   */
  private boolean selectiveSaveOnExitDlg_ = true;

  /**
   * These match the AWT key codes for Enter (10) and Escape (27) returned by KeyEvent.getKeyCode.
   */
  private static final int ENTER = 10;
  private static final int ESCAPE = 27;
  /**
   * Codes passed to IhsViewFrame.syncClientViews to report which choice ended the dialog.
   */
  public static final int saveSelectedAction = 1357;
  public static final int saveNoneAction = 2468;
  public static final int cancelAction = 1313;

  /**
   * IhsSyncClientListDialog.RKeyAdapter
   */
  private static final String RASRKeyAdapter = "IhsSyncClientListDialog.RKeyAdapter";

  /**
   * keyPressed(KeyEvent)
   */
  private static final String RASkeyPressed = RASRKeyAdapter + ":keyPressed(KeyEvent)";

  /**
   * IhsSyncClientListDialog constructor
   *
   */
  public IhsSyncClientListDialog(IhsViewFrame viewFrame, boolean selectiveSaveOnExit) {
    // Initialize the dialog
    super(viewFrame, IhsNLSText.getNLSText("SyncClientListDialogTitle"), false);
    viewFrame_ = viewFrame;
    openViewList_ = viewFrame_.getViewArea().getOpenViewList();

    changedViewList_.setMultipleMode(true);

    /*
     * Collect the changed views and the changed notebooks of tabbed views,
     * listing and selecting each of them
     */
    noViewChanged_ = true;
    // pos is the list index of the next entry. Every entry is selected as it is added, so all
    // changed views start out selected.
    for (int nx = 0, pos = 0; nx < openViewList_.elementCount(); nx++) {

      // Get the view at ordinal position
      IhsAView view = openViewList_.elementAt(nx);

      // If the view was changed then it needs to be saved to be synced with client
      if (view.shouldSaveBeforeClose()) {
        noViewChanged_ = false;
        changeViewsVector_.addElement(view);
        changedViewList_.add(view.getName());
        changedViewList_.select(pos++);
      }

      // if this is a tab then check it too
      if (view.getViewManager() instanceof IhsViewPageArea) {

        // Get the view notebook that this page area is on
        IhsAView notebookView = ((IhsViewPageArea) view.getViewManager()).getViewNotebook();

        // If this notebook view was changed and has not been added yet then add it
        if ((notebookView.shouldSaveBeforeClose()) && (!changeViewsVector_.contains(notebookView))) {
          noViewChanged_ = false;
          changeViewsVector_.addElement(notebookView);
          changedViewList_.add(notebookView.getName());
          changedViewList_.select(pos++);
        }
      }
    }

    // If no view has changed then sync the client
    if (noViewChanged_) {
      // Tell the frame to sync the client with the options
      viewFrame_.syncClientViews(saveNoneAction, null);
    }
    else {
      // Set the background color for this dialog so it matches the frame
      setBackground(SystemColor.control);
      setLayout(new BorderLayout(0, 10));

      // Get the screen size so the location of the dialog can be
      // set in relation to the size of the screen
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

      Panel p1 = new Panel();
      Panel p2 = new Panel();

      // Add a warning label to the north position
      p2.setLayout(new BorderLayout());
      JctLabelArea jl = null;

      // Add the icon for message box
      JctCanvas ic = new JctCanvas(IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("mbinfo.gif"),
          new Dimension(40, 40));
      ic.setBackground(this.getBackground());
      p2.add(ic, BorderLayout.WEST);

      if (selectiveSaveOnExit)
      {
        // Label text is for selected save on exit from client
        jl = new JctLabelArea(IhsMB.get().getText("SelectiveSaveOnExit"));
        selectiveSaveOnExitDlg_ = true;
      }
      else
      {
        // Label text is for resync client through options
        jl = new JctLabelArea(IhsMB.get().getText("ReSyncClient"));
        selectiveSaveOnExitDlg_ = false;
      }

      jl.setWrap(JctLabelArea.MODE_WRAP_WORD);
      p2.add(jl, BorderLayout.CENTER);
      add(p2, BorderLayout.NORTH);

      // Add the list of changed views
      add(changedViewList_, BorderLayout.CENTER);

      // Add the 'Save selected views' pushbutton
      saveSelectedButton_.setEnabled(true);
      p1.add(saveSelectedButton_);

      // Add the 'Save no views' button
      saveNoneButton_.setEnabled(true);
      p1.add(saveNoneButton_);

      // If this is the selective save on exit, then allow the cancel button to display
      if (selectiveSaveOnExit)
      {
        // Add the cancel button
        cancelButton_.setEnabled(true);
        p1.add(cancelButton_);
      }

      // Add the help button
      helpButton_.setEnabled(true);
      p1.add(helpButton_);
      add(p1, BorderLayout.SOUTH);

      // Add the listeners for the buttons and changed view list box
      saveSelectedButton_.addActionListener(this);
      saveNoneButton_.addActionListener(this);
      cancelButton_.addActionListener(this);
      helpButton_.addActionListener(this);
      changedViewList_.addItemListener(this);

      // Creates the native peer before pack, so sizes and font metrics are available.
      addNotify();
      pack();

      // Calculate the approximate (not exact) required width based on button text
      String buttonText = saveSelectedButton_.getText() + saveNoneButton_.getText()
          + cancelButton_.getText() + helpButton_.getText();
      FontMetrics fm = getFontMetrics(getFont());

      // Use twice the width of the button text
      int widthRequired = fm.stringWidth(buttonText) * 2;

      // Limit the dialog width to the screen width
      if (widthRequired > screenSize.width)
      {
        widthRequired = screenSize.width;
      }

      setSize(widthRequired, 250);

      // Set dialog at the center of the screen
      setLocation((screenSize.width - this.getSize().width) / 2,
                  (screenSize.height - this.getSize().height) / 2);

      // Display the dialog
      setVisible(true);
      addWindowListener(new RWindowAdapter(this));
      addKeyListener(new RKeyAdapter(this));
      saveSelectedButton_.requestFocus();

      // Disable the client frame while this dialog is up
      makeModal(true);

      // A second focus request runs on the event thread after the pending show events, in case the
      // first one does not take effect.
      SwingUtilities.invokeLater(new Runnable()
      {
            public final void run()
            {
                saveSelectedButton_.requestFocus();
            }
          }
      );

    }
  }

  /**
   * Save, Save None and Cancel each close the dialog, re-enable the client frame and pass the
   * current selection to syncClientViews. Only the action code differs. Help leaves the dialog
   * open.
   */
  public void actionPerformed(ActionEvent evt) {

    synchronized (methodLock_) {

      final String RASlabel = RASactionPerformed;
      boolean RASmethodTrace = IhsRAS.traceOn(64, 2);
      long RAStoken = 0L;

      if (RASmethodTrace) {
        // Entry trace point
        RAStoken = IhsRAS.methodEntry(RASlabel, IhsRAS.toString(evt));
      }

      final Object eventSource = evt.getSource();

      // If the Save Selected Views button was selected
      if (eventSource == saveSelectedButton_) {
        // The dialog is now dead
        dispose();
        makeModal(false);
        viewFrame_.syncClientViews(saveSelectedAction, getSelectedViews());
      }
      else if (eventSource == saveNoneButton_) {
        // The dialog is now dead
        dispose();
        makeModal(false);
        viewFrame_.syncClientViews(saveNoneAction, getSelectedViews());
      }
      else if (eventSource == cancelButton_) {
        // The dialog is now dead
        dispose();
        makeModal(false);
        viewFrame_.syncClientViews(cancelAction, getSelectedViews());
      }
      else if (eventSource == helpButton_) {
        // The dialog is not dead, the user can still select Views
        makeModal(false);
        if (this.selectiveSaveOnExitDlg_)
          IhsClient.getEUClient().getHelp().showHelp(IhsMBHelp.class.getName(), IhsMBHelp.SelectiveSaveOnExit);
        else
          IhsClient.getEUClient().getHelp().showHelp(IhsMBHelp.class.getName(), IhsMBHelp.ReSyncClient);
        makeModal(true);
      }

      if (RASmethodTrace) {
        // Exit trace point
        IhsRAS.methodExit(RASlabel, RAStoken);
      }
    }

    // bring the view frame to the front
    if (viewFrame_ != null) {
      viewFrame_.toFront();
    }
  }

  /**
   * Fixed margins in pixels: 30 top, 15 left, 10 bottom, 15 right.
   */
  public Insets getInsets() {
    return new Insets(30, 15, 10, 15);
  }

  /**
   * Returns null rather than an empty Vector when nothing is selected. Views are returned in list
   * order.
   */
  private Vector getSelectedViews() {
    // Get an array of the selected tabs from the changed view list
    int[] selected = changedViewList_.getSelectedIndexes();
    if (selected.length == 0) {
      return null;
    }
    Vector selectedViews = new Vector(selected.length);
    for (int nx = 0; nx < selected.length; nx++) {
      selectedViews.addElement(changeViewsVector_.elementAt(selected[nx]));
    }
    return selectedViews;
  }

  /**
   * This method is called when an item in the list of changed views is selected
   * @param evt The event for this action
   */
  public void itemStateChanged(ItemEvent evt) {

    final String RASlabel = RASitemStateChanged;
    boolean RASmethodTrace = IhsRAS.traceOn(64, 2);
    long RAStoken = 0L;

    if (RASmethodTrace) {
      // Entry trace point
      RAStoken = IhsRAS.methodEntry(RASlabel, IhsRAS.toString(evt));
    }

    // Enable or disable the 'Save selected' button
    if (evt.getStateChange() == ItemEvent.DESELECTED) {
      // Save Selected is disabled only when the last selection is removed. Any new selection
      // enables it again.
      if (changedViewList_.getSelectedIndexes().length == 0) {
        saveSelectedButton_.setEnabled(false);
      }
    }
    else if (evt.getStateChange() == ItemEvent.SELECTED) {
      saveSelectedButton_.setEnabled(true);
    }

    if (RASmethodTrace) {
      // Exit trace point
      IhsRAS.methodExit(RASlabel, RAStoken);
    }
  }

  /**
   * Passing true disables the client frame and false enables it. The change is made under the AWT
   * tree lock.
   */
  private void makeModal(boolean modal) {
    synchronized (this.getTreeLock()) {
      // Enable/disable the client frame
      IhsClient.getEUClient().getClientFrame().setEnabled(!modal);
    }
  }

  /**
   * Enter acts on whichever button has focus. Any other focused component, including the list and
   * Save Selected, acts as Save Selected.
   */
  static class RKeyAdapter extends KeyAdapter {

    private final IhsSyncClientListDialog dialog_;

    RKeyAdapter(IhsSyncClientListDialog dialog)
      {
        dialog_ = dialog;
      }

      /**
       * Invoked when a key has been pressed.
       */
      public void keyPressed(KeyEvent evt) {

        final String RASlabel = RASkeyPressed;
        boolean RASmethodTrace = IhsRAS.traceOn(64, 2);
        long RAStoken = 0L;

        if (RASmethodTrace) {
          // Entry trace point
          RAStoken = IhsRAS.methodEntry(RASlabel, IhsRAS.toString(evt));
        }

        if (evt.getKeyCode() == ENTER) {
          // Use the focused component to determine the action
          Component source = dialog_.getFocusedComponent();

          if (source == dialog_.saveNoneButton_) {
            dialog_.makeModal(false);
            dialog_.dispose();
            dialog_.viewFrame_.syncClientViews(saveNoneAction, dialog_.getSelectedViews());
          }
          else if (source == dialog_.cancelButton_) {
            dialog_.makeModal(false);
            dialog_.dispose();
            dialog_.viewFrame_.syncClientViews(cancelAction, dialog_.getSelectedViews());
          }
          else if (source == dialog_.helpButton_) {
            dialog_.makeModal(false);
            if (dialog_.selectiveSaveOnExitDlg_)
              IhsClient.getEUClient().getHelp().showHelp(IhsMBHelp.class.getName(), IhsMBHelp.SelectiveSaveOnExit);
            else
              IhsClient.getEUClient().getHelp().showHelp(IhsMBHelp.class.getName(), IhsMBHelp.ReSyncClient);
            dialog_.makeModal(true);
          }
          else {
            dialog_.makeModal(false);
            dialog_.dispose();
            dialog_.viewFrame_.syncClientViews(saveSelectedAction, dialog_.getSelectedViews());
          }
        }
        else if (evt.getKeyCode() == ESCAPE) {
          dialog_.makeModal(false);
          dialog_.dispose();
        }

        if (RASmethodTrace) {
          // Exit trace point
          IhsRAS.methodExit(RASlabel, RAStoken);
        }

        // bring the view frame to the front
        if (dialog_.viewFrame_ != null) {
          dialog_.viewFrame_.toFront();
        }
      }

    }
}
