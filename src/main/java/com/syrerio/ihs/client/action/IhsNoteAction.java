package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.view.IhsFlagMenuScheme;
import com.syrerio.ihs.client.view.IhsFlagMenuSchemeList;
import com.syrerio.ihs.client.view.IhsViewCache;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;

/**
 * This class is used to remember what action to perform when
 * a note needs to be updated.  There is one note action for each
 * note flag menu scheme.
 *
 **/

public class IhsNoteAction {

  private static final String COPYRIGHT =
    "Licensed Materials-Property Acme Corp\n" +
    "5697-GEM\n" +
    "(c)Acme Corp 1997,2001\n" +
    "All rights reserved";

  private static final String CLASS_NAME = "IhsNoteAction";

  private final static String
    RASgetAction                    = CLASS_NAME + ":getAction",
    RASgetDefaultAction             = CLASS_NAME + ":getDefaultAction",
    RASsetAction                    = CLASS_NAME + ":setAction",
    RASgetAutomaticText             = CLASS_NAME + ":getAutomaticText",
    RASgetDefaultAutomaticText      = CLASS_NAME + ":getDefaultAutomaticText",
    RASsetAutomaticText             = CLASS_NAME + ":setAutomaticText",
    RASgetNoteText                  = CLASS_NAME + ":getNoteText",
    RASinitialize                   = CLASS_NAME + ":initialize",
    RASgetNoteAction                = CLASS_NAME + ":getNoteAction";

  public static final int UPDATE_NOTE_ACTION    = 0;
  public static final int AUTOMATIC_NOTE_ACTION = 1;
  public static final int CLEAR_NOTE_ACTION     = 2;
  public static final int IGNORE_NOTE_ACTION    = 3;

  private final static String
    RASconstructor                  = CLASS_NAME + ":IhsNoteAction",
    RASgetAction2                   = CLASS_NAME + ":getAction(actionString)",
    RASensureDefaultPropertyExists  = CLASS_NAME + ":ensureDefaultPropertyExists",
    RASsyncInitialize               = CLASS_NAME + ":syncInitialize";

  private String noteActionKey_ = "";
  private String noteTextKey_ = "";

  private static Hashtable noteActions_ = new Hashtable();

  private static boolean initialized_ = false;

  //
  // Translate between ints and action strings
  //

  private static final String
    UPDATE_NOTE_STRING    = "update",
    AUTOMATIC_NOTE_STRING = "automatic",
    CLEAR_NOTE_STRING     = "clear",
    IGNORE_NOTE_STRING    = "ignore",
    INVALID_NOTE_STRING   = "";

  private static final int INVALID_NOTE_ACTION = -1;

  private static final String DEFAULT_NOTE_ACTION_STRING = UPDATE_NOTE_STRING;
  private static final String DEFAULT_NOTE_TEXT          = "";

  /**
   * Constructor, only allowed to used internally here
   * @param settings The topology settings to use for default values
   * @param scheme The flag menu scheme that this note action is for
   **/

  private IhsNoteAction(IhsTopologySettings settings, IhsFlagMenuScheme scheme) {

    final boolean traceOn = IhsRAS.traceOn(1, 16);
    final long traceKey =
      traceOn ?
        IhsRAS.methodEntry(RASconstructor,
                           IhsRAS.toString(scheme)) : 0;

    // Each scheme gets its own pair of property keys: a fixed prefix followed by the scheme tag.
    // For example, tag "A" gives "T142A" and "T143A", so two schemes with the same tag would share
    // one setting.
    noteActionKey_ = new StringBuffer("T142")
             .append(scheme.getTag()).toString();
    noteTextKey_ = new StringBuffer("T143")
             .append(scheme.getTag()).toString();

    // Registering the defaults here guarantees that getDefaultAction and getDefaultAutomaticText
    // find a value for every scheme built by syncInitialize. getAction(String) would throw on a
    // null default.
    ensureDefaultPropertyExists(settings, noteActionKey_, DEFAULT_NOTE_ACTION_STRING);
    ensureDefaultPropertyExists(settings, noteTextKey_, DEFAULT_NOTE_TEXT);

    if (traceOn)
    {
      IhsRAS.methodExit(RASconstructor,
                        traceKey,
                        toString());
    }
  }

  /**
   * Ensures that the default property exists for this key -
   * if it doesn't exist then sets it to the passed value
   * @param settings The settings to check and interrogate if necessary
   * @param key The key for which the default property must exist
   * @param value The default value to use if the default doesn't exist
   **/

  private static void ensureDefaultPropertyExists(IhsTopologySettings settings,
                                                  String key,
                                                  String value) {

    final boolean traceOn = IhsRAS.traceOn(1, 4);
    final long traceKey = traceOn ?
                            IhsRAS.methodEntry(RASensureDefaultPropertyExists,
                                               IhsRAS.toString(key),
                                               IhsRAS.toString(value)) : 0;

    // An existing default is left alone, so rebuilding the actions after a shutdown does not
    // overwrite defaults that were already registered.
    if (settings.getDefaultProperty(key) == null)
    {
      settings.setDefaultProperty(key, value);
    }

    if (traceOn)
    {
      IhsRAS.methodExit(RASensureDefaultPropertyExists,
                        traceKey);
    }
  }

  /**
   * Retrieve the action to use for update notes
   * @return The action to use for update notes
   * @see  #UPDATE_NOTE_ACTION
   * @see  #AUTOMATIC_NOTE_ACTION
   * @see  #CLEAR_NOTE_ACTION
   * @see  #IGNORE_NOTE_ACTION
   **/

  public int getAction() {
    final boolean traceOn = IhsRAS.traceOn(1, 2);
    final long traceKey = traceOn ?
                            IhsRAS.methodEntry(RASgetAction,
                                               toString()) : 0;
    // Reads the current (user) setting for this scheme, not the default. The stored string must be
    // one of the four action strings, or getAction(String) asserts.
    int result = getAction(IhsTopologyInterface.getTopologyInterface().getTopologySettings().getProperty(noteActionKey_));

    if (traceOn)
    {
      IhsRAS.methodExit(RASgetAction,
                        traceKey,
                        IhsRAS.toString(result));
    }
    return result;
  }

  /**
   * Retrieves the action from the passed action string
   * @param actionString The action string to translate into an int
   * @return The action to use for update notes
   * @see  #UPDATE_NOTE_ACTION
   * @see  #AUTOMATIC_NOTE_ACTION
   * @see  #CLEAR_NOTE_ACTION
   * @see  #IGNORE_NOTE_ACTION
   **/

  private static int getAction(String actionString) {
    final boolean traceOn = IhsRAS.traceOn(1, 4);
    final long traceKey = traceOn ?
                            IhsRAS.methodEntry(RASgetAction,
                                               IhsRAS.toString(actionString)) : 0;

    // Stays -1 if no string matches. The match is exact and case-sensitive, and a null
    // actionString throws NullPointerException on the first equals call.
    int result = INVALID_NOTE_ACTION;

    //
    // Get the right action for this note
    //

    if (actionString.equals(UPDATE_NOTE_STRING))
    {
      result = UPDATE_NOTE_ACTION;
    }
    else if (actionString.equals(AUTOMATIC_NOTE_STRING))
    {
      result = AUTOMATIC_NOTE_ACTION;
    }
    else if (actionString.equals(CLEAR_NOTE_STRING))
    {
      result = CLEAR_NOTE_ACTION;
    }
    else if (actionString.equals(IGNORE_NOTE_STRING))
    {
      result = IGNORE_NOTE_ACTION;
    }

    // Rejects any stored string other than the four known ones. If assertions are inactive, -1 is
    // returned.
    IhsAssert.isTrue(result != INVALID_NOTE_ACTION);

    if (traceOn)
    {
      IhsRAS.methodExit(RASgetAction,
                        traceKey,
                        IhsRAS.toString(result));
    }
    return result;
  }

  /**
   * Retrieve the text to use for automatic update notes
   * @return The text to use for automatic update notes
   **/

  public String getAutomaticText() {
    final boolean traceOn = IhsRAS.traceOn(1, 2);
    final long traceKey = traceOn ?
                            IhsRAS.methodEntry(RASgetAutomaticText,
                                               toString()) : 0;
    String result = IhsTopologyInterface.getTopologyInterface().getTopologySettings().getProperty(noteTextKey_);

    if (traceOn)
    {
      IhsRAS.methodExit(RASgetAutomaticText,
                        traceKey,
                        IhsRAS.toString(result));
    }
    return result;
  }

  /**
   * Retrieve the default action to use for update notes
   * @return The default action to use for update notes
   * @see  #UPDATE_NOTE_ACTION
   * @see  #AUTOMATIC_NOTE_ACTION
   * @see  #CLEAR_NOTE_ACTION
   * @see  #IGNORE_NOTE_ACTION
   **/

  public int getDefaultAction() {
    final boolean traceOn = IhsRAS.traceOn(1, 2);
    final long traceKey = traceOn ?
                            IhsRAS.methodEntry(RASgetDefaultAction,
                                               toString()) : 0;

    // Never null for schemes created by syncInitialize, because the constructor registered this
    // default.
    int result = getAction(IhsTopologyInterface.getTopologyInterface().getTopologySettings().getDefaultProperty(noteActionKey_));

    if (traceOn)
    {
      IhsRAS.methodExit(RASgetDefaultAction,
                        traceKey,
                        IhsRAS.toString(result));
    }
    return result;
  }

  /**
   * Retrieve the default text to use for automatic update notes
   * @return The default text to use for automatic update notes
   **/

  public String getDefaultAutomaticText() {
    final boolean traceOn = IhsRAS.traceOn(1, 2);
    final long traceKey = traceOn ?
                            IhsRAS.methodEntry(RASgetDefaultAutomaticText,
                                               toString()) : 0;
    String result = IhsTopologyInterface.getTopologyInterface().getTopologySettings().getDefaultProperty(noteTextKey_);

    if (traceOn)
    {
      IhsRAS.methodExit(RASgetDefaultAutomaticText,
                        traceKey,
                        IhsRAS.toString(result));
    }
    return result;
  }

  /**
   * Retrieves the note action for the flagmenuscheme passed in
   * @param flagMenuScheme The flagmenuscheme for which the note
   *                       action should be retrieved for
   * @return The note action for this flagmenuscheme
   */

  public static IhsNoteAction getNoteAction(IhsFlagMenuScheme flagMenuScheme) {
    final boolean traceOn = IhsRAS.traceOn(1, 8);
    final long traceKey = traceOn ?
                            IhsRAS.methodEntry(RASgetNoteAction,
                                               IhsRAS.toString(flagMenuScheme)) : 0;
    // The table is keyed by the scheme object, so lookup relies on IhsFlagMenuScheme equality and
    // hashing. Only schemes present at initialization time have an entry, and a null scheme throws
    // NullPointerException in Hashtable.get.
    IhsNoteAction result = (IhsNoteAction)noteActions_.get(flagMenuScheme);
    IhsAssert.isTrue(result != null);

    if (traceOn)
    {
      IhsRAS.methodExit(RASgetNoteAction,
                        traceKey,
                        IhsRAS.toString(result));
    }
    return result;
  }

  /**
   * Retrieves the note text for a new note - if there is an automatic
   * note, then use this note instead (and call it as an already completed
   * callback), if there should be an empty new note, then simply return
   * an empty string (and call it as an already completed callback), if the
   * note should be ignored, report it as not completed, otherwise
   * the user should specify the new note and the dialog will appear.
   * @param owner The parent of this modal dialog
   * @param callback The callback to return when the note has been created
   * @param passthruData Data passed on to the note dialog
   */

  public void getNoteText(Object owner, IhsINoteDialogOwner callback, String passthruData) {
    final boolean traceOn = IhsRAS.traceOn(1, 2);
    final long traceKey = traceOn ?
                            IhsRAS.methodEntry(RASgetNoteText,
                                               toString(),
                                               IhsRAS.toString(owner),
                                               IhsRAS.toString(callback),
                                               IhsRAS.toString(passthruData)) : 0;

    // Automatic, clear and ignore call the callback synchronously, before this method returns.
    // Only the update action defers completion to the dialog.
    int action = getAction();
    String string = "";
    boolean status = false;
    if (action == AUTOMATIC_NOTE_ACTION)
    {
      status = true;
      string = getAutomaticText();

      callback.noteOperationCompleted(status, string);
    }
    else if (action == CLEAR_NOTE_ACTION)
    {
      // Clear reports success with an empty note, so the caller stores an empty note.
      status = true;
      string = "";

      callback.noteOperationCompleted(status, string);
    }
    else if (action == IGNORE_NOTE_ACTION)
    {
      // Ignore is the only branch that reports failure. The empty string is passed only to satisfy
      // the callback signature.
      status = false;
      string = "";

      callback.noteOperationCompleted(status, string);
    }
    else
    {
      // Reached for UPDATE_NOTE_ACTION, since getAction asserts on anything outside the four known
      // values. The callback is then invoked by the dialog manager, not here.
      IhsNoteDialogManager.getSingleton().displayDialog(owner, callback, passthruData);
    }

    if (traceOn)
    {
      IhsRAS.methodExit(RASgetNoteText,
                        traceKey);
    }
  }

  /**
   * Initializes the notes action manager for each flagmenuscheme.
   */

  public static void initialize(IhsTopologySettings settings) {
    final boolean traceOn = IhsRAS.traceOn(1, 8);
    final long traceKey = traceOn ?
                            IhsRAS.methodEntry(RASinitialize,
                                               IhsRAS.toString(initialized_)) : 0;

    // Unlocked fast path. syncInitialize re-checks the flag under the class lock, so two
    // concurrent first calls build the table only once.
    if (initialized_ == false)
    {
      syncInitialize(settings);
    }

    if (traceOn)
    {
      IhsRAS.methodExit(RASinitialize,
                        traceKey);
    }
  }

  /**
   * Sets the action to use for update requests
   * @param action The action to use for update requests
   * @see  #UPDATE_NOTE_ACTION
   * @see  #AUTOMATIC_NOTE_ACTION
   * @see  #CLEAR_NOTE_ACTION
   * @see  #IGNORE_NOTE_ACTION
   **/

  public void setAction(int action)
  {
    final boolean traceOn = IhsRAS.traceOn(1, 2);
    final long traceKey = traceOn ?
                            IhsRAS.methodEntry(RASsetAction,
                                               toString(),
                                               IhsRAS.toString(action)) : 0;

    // Checked by reference below. This works because actionString is either this constant or one
    // of the four action strings.
    String actionString = INVALID_NOTE_STRING;
    if (action == UPDATE_NOTE_ACTION)
    {
      actionString = UPDATE_NOTE_STRING;
    }
    else if (action == AUTOMATIC_NOTE_ACTION)
    {
      actionString = AUTOMATIC_NOTE_STRING;
    }
    else if (action == CLEAR_NOTE_ACTION)
    {
      actionString = CLEAR_NOTE_STRING;
    }
    else if (action == IGNORE_NOTE_ACTION)
    {
      actionString = IGNORE_NOTE_STRING;
    }

    IhsAssert.isTrue(actionString != INVALID_NOTE_STRING);

    IhsTopologyInterface.getTopologyInterface().getTopologySettings().setProperty(noteActionKey_, actionString);

    if (traceOn)
    {
      IhsRAS.methodExit(RASsetAction,
                        traceKey,
                        toString());
    }
  }

  /**
   * Sets the automatic text to use for notes
   * @param newText What text to use for automatic notes
   **/

  public void setAutomaticText(String newText)
  {
    final boolean traceOn = IhsRAS.traceOn(1, 2);
    final long traceKey = traceOn ?
                            IhsRAS.methodEntry(RASsetAutomaticText,
                                               toString(),
                                               IhsRAS.toString(newText)) : 0;

    // Null text and text of 0xff (255) characters or more are rejected.
    // IhsNoteActionView.validateFields checks against the same 0xff limit before this is called.
    IhsAssert.isTrue(newText != null && newText.length() < 0xff);

    IhsTopologyInterface.getTopologyInterface().getTopologySettings().setProperty(noteTextKey_, newText);

    if (traceOn)
    {
      IhsRAS.methodExit(RASsetAutomaticText,
                        traceKey,
                        toString());
    }
  }

  /**
   * Initializes the current class in a synchronized manner to
   * prevent concurrent initializations
   */

  private synchronized static void syncInitialize(IhsTopologySettings settings) {
    final boolean traceOn = IhsRAS.traceOn(1, 4);
    final long traceKey = traceOn ?
                            IhsRAS.methodEntry(RASsyncInitialize,
                                               IhsRAS.toString(initialized_)) : 0;

    if (initialized_ == false)
    {
      // A fresh table replaces the old one, so reinitializing after a shutdown drops actions for
      // schemes that are no longer in the list.
      noteActions_ = new Hashtable();

      IhsFlagMenuSchemeList list = IhsViewCache.getViewCache().getFlagMenuSchemeList();

      //
      // Also make sure that the suspended flag menu has a note
      // scheme associated with it -
      //
      list.add(IhsListSuspendedResourceFrame.getFlagMenuScheme());

      //
      // Initialize the action manager for each type of flag menu scheme
      //
      Enumeration e = list.elements();
      while (e.hasMoreElements())
      {
        IhsFlagMenuScheme flagMenuScheme = (IhsFlagMenuScheme)e.nextElement();
        noteActions_.put(flagMenuScheme, new IhsNoteAction(settings, flagMenuScheme));
      }
      // Set before the observer is added. A shutdown update therefore always finds the flag true
      // and clears it.
      initialized_ = true;

      IhsClient.getEUClient().addObserver(new Observer(){
        public void update(Observable ob, Object o2)
        {
          //
          // Only interested if this is a shutdown update
          //
          if (o2 instanceof IhsShutdownUpdate)
          {
            // Clearing the flag only forces the next initialize call to rebuild. Until then the
            // existing table stays in place and getNoteAction keeps returning the old actions.
            initialized_ = false;
            ob.deleteObserver(this);
          }
        }
      });
    }

    if (traceOn)
    {
      IhsRAS.methodExit(RASsyncInitialize,
                        traceKey,
                        IhsRAS.toString(initialized_));
    }
  }

  /**
   * Returns a non-translatable string for this object, for debugging only
   * @return A non-translateable string representing this object
   */

  public String toString() {
    // Reads live settings, so even trace output requires the topology interface to be available.
    IhsTopologySettings topologySettings = IhsTopologyInterface.getTopologyInterface().getTopologySettings();

    StringBuffer result = new StringBuffer(200);
    result.append(CLASS_NAME)
          .append("[")
          .append("actionK=").append(IhsRAS.toString(noteActionKey_))
          .append(" noteK=").append(IhsRAS.toString(noteTextKey_))
          .append(" action=").append(IhsRAS.toString(topologySettings.getProperty(noteActionKey_)))
          .append(" note=\"").append(IhsRAS.toString(topologySettings.getProperty(noteTextKey_))).append("\"")
          .append(" actionD=").append(IhsRAS.toString(topologySettings.getDefaultProperty(noteActionKey_)))
          .append(" noteD=\"").append(IhsRAS.toString(topologySettings.getDefaultProperty(noteTextKey_))).append("\"")
          .append("]");
    return new String(result);
  }
}
