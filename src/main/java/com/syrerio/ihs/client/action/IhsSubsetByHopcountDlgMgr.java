package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.help.IhsSubsetByHopDialogHelp;
import com.syrerio.ihs.client.nls.IhsSubsetbyHopProp;
import com.syrerio.ihs.client.util.IhsValidate;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.client.view.IhsViewCloseUpdate;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

/**
 * Dialog manager for the Subset By Hopcount dialog
 * <p>Displays the dialog which allows the creation of a subset of the
 * current view based on the number of hops from a given resource.
 *
 */
public class IhsSubsetByHopcountDlgMgr extends IhsDialogManager
  implements IhsIDialogInputEntryResponse, java.util.Observer
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property Tivoli Systems\n" +
    "5697-GEM\n"+
    "(c)Tivoli Systems 1997,2001\n" +
    "All rights reserved";
  /**
   * Trace prefix for this class.
   */
  private static final String CLASS_NAME = "IhsSubsetByHopcountDlgMg";

  // traces

  private static final String RASconstructor =
    CLASS_NAME + ":IhsSubsetByHopcountDlgMg";
  private static final String RASgetDialogManager =
    CLASS_NAME + ":getDialogManager";
  private static final String RASgetDialog = CLASS_NAME + ":getDialog";
  private static final String RASupdate = CLASS_NAME + ":update";
  private static final String RASuserButtonPressed =
    CLASS_NAME + ":userButtonPressed";
  private static final String RASinputEntry = CLASS_NAME + ":inputEntry";

  private IhsSubsetbyHopProp nls_ = (IhsSubsetbyHopProp)IhsSubsetbyHopProp.get();
  private IhsDialogSpin   dialog_       = null;
  private String          viewName_     = null;
  private IhsAView        id_           = null;
  private IhsISubsetDialogResponse owner_        = null;
  private String          resourceName_ = null;
  /**
   * INITIAL_VALUE is a compile-time constant, so it can be used here even though it is declared
   * below. The field then keeps the last accepted hop count as the spinner's start.
   */
  private int             initialValue_ = INITIAL_VALUE;
  /**
   * One manager per view, keyed by the view object. A second request for the same view reuses that
   * manager instead of opening another dialog.
   */
  private static Hashtable idToDialogManager_ = new Hashtable();

  private static final int MIN_HEIGHT = 160;
  private static final int MIN_WIDTH = 450;
  private static final int INITIAL_VALUE = 1;
  private static final int MINIMUM_VALUE = 1;
  /**
   * Hop counts outside 1..20 are refused both by the spinner and by the check in
   * userButtonPressed.
   */
  private static final int MAXIMUM_VALUE = 20;
  private static final int STEP_VALUE = 1;

/**
 * Constructor for this class.  Private since client only uses the factory method.
 */
private IhsSubsetByHopcountDlgMgr(IhsAView id, String resourceName,
  IhsISubsetDialogResponse owner, String viewName)
{
  super();
  boolean traceOn = IhsRAS.traceOn(1, 16);
  long entry = (traceOn) ? IhsRAS.methodEntry(RASconstructor, id.toString(),
    owner.toString(), viewName) : 0;
  setNewData(id, resourceName, owner, viewName);
  // The manager watches its view so that closing the view also closes the dialog.
  id.addObserver(this); // watch for the view closing
  if (traceOn) IhsRAS.methodExit(RASconstructor, entry, toString());
}

/**
 * Instantiates the dialog
 * @param build true=create a new instance if there is none.  false=return the current instance
 */
protected IhsDialog getDialog(boolean build)
{
  boolean traceOn = IhsRAS.traceOn(1, 2);
  long entry = (traceOn) ? IhsRAS.methodEntry(RASgetDialog,
    String.valueOf(build)) : 0;
  // The dialog is built at most once until it is cleared. Example: after the user accepted 3, the
  // next dialog starts at 3 until the view closes and the start is reset to 1.
  if (build && dialog_ == null)
  { 
    dialog_ = new IhsDialogSpin(this, initialValue_, MINIMUM_VALUE,
      MAXIMUM_VALUE, STEP_VALUE);
    dialog_.setMinPanelDimensions(MIN_HEIGHT, MIN_WIDTH);
    String title = nls_.getNLSText("DIALOG_TITLE", viewName_);
    dialog_.setTitle(title);
    String label = nls_.getNLSText("LABEL_CAPTION", resourceName_);
    dialog_.setLabel(label);
    dialog_.setHelp("com.syrerio.ihs.client.help.IhsSubsetByHopDialogHelp",
      IhsSubsetByHopDialogHelp.SubsetByHopDialog);
    int buttonIdx = dialog_.addUserButton(nls_.getText("SUBSET_BUTTON"));
    // The Subset button is the one reported back through the dialog responder.
    dialog_.syncUserButton(buttonIdx);
    dialog_.setDialogResponder(this);
    dialog_.addToClient();
    dialog_.setResizable(true);
    dialog_.pack();
  }
  if (traceOn) IhsRAS.methodExit(RASgetDialog, entry, dialog_.toString());
  return dialog_;
}

/** Synchronized Factory method
 * <br>
 * @param id the view
 * @param resourceName the resource name
 * @param owner reference to the calling object
 * @param viewName the view name
 * @return IhsDialogManager object or derived type
 */
public static synchronized IhsDialogManager getDialogManager(IhsAView id,
  String resourceName, IhsISubsetDialogResponse owner, String viewName)
{      
  boolean traceOn = IhsRAS.traceOn(1, 2);
  long entry = (traceOn) ? IhsRAS.methodEntry(RASgetDialogManager, 
    id.toString(), owner.toString(), viewName) : 0;
  IhsSubsetByHopcountDlgMgr obj;
  // Because this method locks the class, two callers cannot both create a manager for the same
  // view. An existing manager only gets its resource, owner and name replaced.
  if (idToDialogManager_.containsKey(id))
  {
    obj = (IhsSubsetByHopcountDlgMgr)idToDialogManager_.get(id);
    obj.setNewData(id, resourceName, owner, viewName);
  }
  else
  {
    obj = new IhsSubsetByHopcountDlgMgr(id, resourceName, owner, viewName);
    idToDialogManager_.put(id, obj);
  }
  if (traceOn) IhsRAS.methodExit(RASgetDialogManager, entry);
  return obj;
}

/** After return from the popup, take action based on 
 * 'pressed' button
 *
 * @param ev the action event (button pressed)
 */
public void inputEntry(ActionEvent ev)
{
  boolean traceOn = IhsRAS.traceOn(1, 2);
  long entry = (traceOn) ? IhsRAS.methodEntry(RASinputEntry) : 0;
  userButtonPressed(ev);
  if (traceOn) IhsRAS.methodExit(RASinputEntry, entry);
}

/**
 * Reset the base dialog reference for next or similar invocation
 */
public synchronized void resetDialog()
{
  // The next getDialog(true) then builds a new dialog.
  dialog_ = null;
}

/** Save ancillary data related to the user selected object (id)
 *
 * @param id the view which was selected (perform) to the action
 * @param resourceName the resource name upon which the action was performed
 * @param owner the calling class reference
 * @param viewName the view name
 */
private void setNewData(IhsAView id, String resourceName,
  IhsISubsetDialogResponse owner, String viewName)
{
  id_ = id;
  resourceName_ = resourceName;
  owner_ = owner;
  viewName_ = viewName;
}

/**
 * Returns a string representation of this class.
 * @return String of printable information
 */
public String toString()
{
  StringBuffer sb = new StringBuffer(200);
  sb.append(CLASS_NAME).
     append(" Dialog=").
     append((dialog_ == null) ? IhsRAS.toString(dialog_) : 
      dialog_.getClass().getName()).
     append("]");
  return new String(sb);
}

/** Implement java.util.Observer so when the view closes, we do the
 * same for this dialog
 *
 * @param obs the observable (source) generating the notification
 * @param obj the embedded object associated with the notification
 */
synchronized public void update(java.util.Observable obs, Object obj)
{
  boolean traceOn = IhsRAS.traceOn(1, 2);
  long entry = (traceOn) ? IhsRAS.methodEntry(RASupdate,
        IhsRAS.toString(obj)) : 0;

  // verify input
  if (obj instanceof IhsViewCloseUpdate)
  {
    // When the view closes, the start value goes back to 1 before the dialog is closed.
    initialValue_ = INITIAL_VALUE;
    closeDialog();
    idToDialogManager_.remove(id_);
    obs.deleteObserver(this);
  }
  if (traceOn) IhsRAS.methodExit(RASupdate, entry);
}

/**
 * Capture results of dialog interaction
 * @param actionEvent the action event of the specific user button pressed
 */
public void userButtonPressed(ActionEvent actionEvent)
{
  String button = actionEvent.getActionCommand();
  boolean done = false;
  boolean traceOn = IhsRAS.traceOn(1, 2);
  long entry = (traceOn) ? IhsRAS.methodEntry(RASuserButtonPressed,
          button) : 0;
  // text field notifications are not button presses
  if (!button.equals("IhsActiveTextField.Text.Set") &&
      !button.equals("IhsActiveTextField.Text.Empty"))
  {
    int hopcount = dialog_.getInput();
    if (IhsValidate.validateNumericFieldInRange(dialog_,
      nls_.getNLSText("DIALOG_TITLE", viewName_), String.valueOf(hopcount),
        MINIMUM_VALUE, MAXIMUM_VALUE))
    {
      // The owner only receives a hop count that passed the range check; it is then kept as the
      // start value for the next dialog.
      owner_.operationData(hopcount);
      done = true;
      initialValue_ = hopcount;
    }
    // If OK button and not valid entry, leave the popup so
    // correction can be made
    if (done == true)
    {
      // A valid entry closes and forgets the dialog. An invalid one leaves it open so the value
      // can be corrected.
      dialog_.dispose();
      dialog_ = null;
    }
  }
  if (traceOn) IhsRAS.methodExit(RASuserButtonPressed, entry, toString());
}
}
