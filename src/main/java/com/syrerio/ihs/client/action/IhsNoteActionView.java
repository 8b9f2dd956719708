package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsValidate;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Frame;

/**
 * This class is the view class used to retrieve input from the user
 * and send it to the manager
 *
 **/

public class IhsNoteActionView {

  private static final String COPYRIGHT =
    "Licensed Materials-Property Acme Corp\n" +
    "5697-GEM\n" +
    "(c)Acme Corp 1997,2001\n" +
    "All rights reserved";

  private static final String CLASS_NAME = "IhsNoteActionView";

  private IhsNoteAction noteAction_;

  private String noteChoice_ = new String("");
  private String noteText_ = new String("");

  /**
   * Loaded once per class. translateChoice compares against these exact instances by reference, so
   * noteChoice_ must hold one of them. A different string with the same text would not match.
   */
  private static String UPDATE_CHOICE     = IhsNLSText.getNLSText("UpdateNote");
  private static String AUTOMATIC_CHOICE  = IhsNLSText.getNLSText("AutomaticNote");
  private static String CLEAR_CHOICE      = IhsNLSText.getNLSText("ClearNote");
  private static String IGNORE_CHOICE     = IhsNLSText.getNLSText("IgnoreNote");

  private final static String
    RASconstructor              = CLASS_NAME + ":IhsNoteActionView",
    RASresetFields              = CLASS_NAME + ":resetFields",
    RASvalidateFields           = CLASS_NAME + ":validateFields",
    RASprocessUserChanges       = CLASS_NAME + ":processUserChanges",
    RAStranslateAction          = CLASS_NAME + ":translateAction",
    RAStranslateChoice          = CLASS_NAME + ":translateChoice";

  public IhsNoteActionView(IhsNoteAction noteAction) {
    final boolean traceOn = IhsRAS.traceOn(1, 16);
    final long traceKey = traceOn ?
                            IhsRAS.methodEntry(RASconstructor,
                                               IhsRAS.toString(noteAction)) : 0;
    noteAction_ = noteAction;

    // Fields start from the current settings. Nothing is written back until processUserChanges.
    noteChoice_ = translateAction(noteAction_.getAction());
    noteText_ = noteAction_.getAutomaticText();

    if (traceOn)
    {
      IhsRAS.methodExit(RASconstructor,
                        traceKey,
                        toString());
    }
  }

  /**
   * Retrieves the note choice status.  This will be one of
   * UPDATE_CHOICE, AUTOMATIC_CHOICE, CLEAR_CHOICE and IGNORE_CHOICE
   * from the localized translated text.
   * @return The note choice.
   *
   * @see  #UPDATE_CHOICE
   * @see  #AUTOMATIC_CHOICE
   * @see  #CLEAR_CHOICE
   * @see  #IGNORE_CHOICE
   **/

  public String getNoteChoice() {
    return noteChoice_;
  }

  /**
   * Retrieves the note text
   * @return The note text
   **/

  public String getNoteText() {
    return noteText_;
  }

  /**
   * Process any user changes
   * @return true if there are changes to the manager based on the user's
   *         selection.
   **/

  public boolean processUserChanges() {
    final boolean traceOn = IhsRAS.traceOn(1, 2);
    final long traceKey = traceOn ?
                            IhsRAS.methodEntry(RASprocessUserChanges,
                                               toString()) : 0;

    boolean changed = false;

    // In this class noteChoice_ is only assigned by translateAction, so it is always one of the
    // four choice instances that translateChoice recognises.
    int choice = translateChoice(noteChoice_);
    if (choice != noteAction_.getAction())
    {
      // Writes only values that differ from the stored ones. The action is written before the
      // text.
      noteAction_.setAction(choice);
      changed = true;
    }

    // setAutomaticText asserts a length below 0xff, so validateFields should pass before this
    // runs.
    if (noteText_.equals(noteAction_.getAutomaticText()) == false) {
      noteAction_.setAutomaticText(noteText_);
      changed = true;
    }

    if (traceOn)
    {
      IhsRAS.methodExit(RASprocessUserChanges,
                        traceKey,
                        toString(),
                        IhsRAS.toString(changed));
    }
    return changed;
  }

  /**
   * Reset all fields to their default value
   **/

  public void resetFields() {
    final boolean traceOn = IhsRAS.traceOn(1, 2);
    final long traceKey = traceOn ?
                            IhsRAS.methodEntry(RASresetFields,
                                               toString()) : 0;

    // Resets only the view fields to the registered defaults. The settings stay unchanged until
    // processUserChanges.
    noteChoice_ = translateAction(noteAction_.getDefaultAction());
    noteText_ = noteAction_.getDefaultAutomaticText();

    if (traceOn)
    {
      IhsRAS.methodExit(RASresetFields,
                        traceKey,
                        toString());
    }
  }

  /**
   * Returns a non-translatable string for this object, for debugging only
   * @return A non-translateable string representing this object
   */

  public String toString() {
    StringBuffer result = new StringBuffer(200);
    result.append(CLASS_NAME)
          .append("[")
          .append("action=").append(IhsRAS.toString(noteAction_))
          .append(" choice=");

    // noteChoice_ can be null after translateAction meets an unknown action with assertions
    // inactive.
    if (noteChoice_ == null)
    {
      result.append("null");
    }
    else
    {
      result.append(IhsRAS.toString(noteChoice_));
    }
    result.append(" text=");
    if (noteText_ == null)
    {
      result.append("null");
    }
    else
    {
      result.append("\"").append(noteText_).append("\"");
    }
    result.append("]");
    return new String(result);
  }

  /**
   * Method to translate a given noteAction into a string
   * to display in the view.
   **/

  private String translateAction(int noteAction) {
    final boolean traceOn = IhsRAS.traceOn(1, 4);
    final long traceKey = traceOn ?
                            IhsRAS.methodEntry(RAStranslateAction,
                                               IhsRAS.toString(noteAction)) : 0;

    // Stays null for an unknown action if the assertion below does not stop execution.
    String returnChoice = null;
    if (noteAction == IhsNoteAction.UPDATE_NOTE_ACTION)
    {
      returnChoice = UPDATE_CHOICE;
    }
    else if (noteAction == IhsNoteAction.AUTOMATIC_NOTE_ACTION)
    {
      returnChoice = AUTOMATIC_CHOICE;
    }
    else if (noteAction == IhsNoteAction.CLEAR_NOTE_ACTION)
    {
      returnChoice = CLEAR_CHOICE;
    }
    else if (noteAction == IhsNoteAction.IGNORE_NOTE_ACTION)
    {
      returnChoice = IGNORE_CHOICE;
    }
    else
    {
      IhsAssert.isTrue(false);
    }

    if (traceOn)
    {
      IhsRAS.methodExit(RAStranslateAction,
                        traceKey,
                        IhsRAS.toString(returnChoice));
    }
    return returnChoice;
  }

  /**
   * Important limitation - this method assumes that the translated
   * string for the note choices will be unique.
   **/

  private int translateChoice(String noteChoice) {
    final boolean traceOn = IhsRAS.traceOn(1, 4);
    final long traceKey = traceOn ?
                            IhsRAS.methodEntry(RAStranslateChoice,
                                               IhsRAS.toString(noteChoice)) : 0;

    // Returned unchanged when no choice matches and the assertion does not stop execution.
    // setAction would then assert in turn.
    int returnAction = -1;
    // The comparison uses identity (==), not equals. It depends on the field holding the same
    // static instance, not merely equal text.
    if (noteChoice == UPDATE_CHOICE)
    {
      returnAction = IhsNoteAction.UPDATE_NOTE_ACTION;
    }
    else if (noteChoice == AUTOMATIC_CHOICE)
    {
      returnAction = IhsNoteAction.AUTOMATIC_NOTE_ACTION;
    }
    else if (noteChoice == CLEAR_CHOICE)
    {
      returnAction = IhsNoteAction.CLEAR_NOTE_ACTION;
    }
    else if (noteChoice == IGNORE_CHOICE)
    {
      returnAction = IhsNoteAction.IGNORE_NOTE_ACTION;
    }
    else
    {
      IhsAssert.isTrue(false);
    }

    if (traceOn)
    {
      IhsRAS.methodExit(RAStranslateChoice,
                        traceKey,
                        IhsRAS.toString(returnAction));
    }
    return returnAction;
  }

  /**
   * Validates that all fields on the page accept the input
   * specified in them.  Accepts the passed frame to display
   * any error message
   *
   * @param frame          The frame to use when popping up an error message
   * @param warningHeader  The warning header to display when popping up an error
   **/
  public boolean validateFields(Frame frame, String warningHeader) {
    final boolean traceOn = IhsRAS.traceOn(1, 2);
    final long traceKey = traceOn ?
                            IhsRAS.methodEntry(RASvalidateFields,
                                               toString(),
                                               IhsRAS.toString(frame),
                                               IhsRAS.toString(warningHeader)) : 0;

    // Uses the same 0xff limit that IhsNoteAction.setAutomaticText asserts, so text accepted here
    // is not rejected when saved.
    boolean status = IhsValidate.validateMaximumLength(frame,
                                                       warningHeader,
                                                       noteText_,
                                                       0xff);
    if (traceOn)
    {
      IhsRAS.methodExit(RASvalidateFields,
                        traceKey,
                        IhsRAS.toString(status));
    }
    return status;
  }
}
