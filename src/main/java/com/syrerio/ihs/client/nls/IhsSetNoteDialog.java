package com.syrerio.ihs.client.nls;

/**
 * NLS bundle for the set note dialog.
 */

public class IhsSetNoteDialog extends IhsTextBundle {
  private static final String COPYRIGHT =
    "Licensed Materials-Property Sample Vendor\n" +
    "5697-GEM\n" +
    "(c)Sample Vendor 1997,2001\n" +
    "All rights reserved";

  /**
   * Returns singleton instance of this class.
   */

  public static IhsSetNoteDialog get() {
    // Created on first call. The constructor reads the properties right away, so the NLS jar must
    // already be selected. Otherwise the bundle stays unset and the first text lookup ends the
    // program.
    if (IhsSetNoteDialog_ == null) {
      IhsSetNoteDialog_ = new IhsSetNoteDialog();
    }
    return IhsSetNoteDialog_;
  }

  /**
  * Returns name of the properties file to use.
  */

  public String getBundleName()
  {
    return bundleName_;
  }

  /* Keys for the IhsSetNoteDialogX.properties file */

  public static final String SetNoteTitle = "SetNoteTitle";
  public static final String EnterNote = "EnterNote";
  public static final String LeaveNote = "LeaveNote";
  public static final String SetNote = "SetNote";
  public static final String IgnoreNote = "IgnoreNote";

  private static IhsSetNoteDialog IhsSetNoteDialog_ = null;
  /**
   * Base name only. IhsTextBundle appends the locale suffixes and ".properties", e.g.
   * IhsSetNoteDialogX_fr_FR.properties.
   */
  private static final String bundleName_ = "IhsSetNoteDialogX";
}
