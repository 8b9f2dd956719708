/*
 * Text field whose document is an IhsJRestrictedDocument, limited either by a maximum length or by
 * one of the regex patterns below, which the document checks against the whole text after each
 * edit; every constructor ends by calling IhsLookAndFeel.enableCopyAndPaste.
 */
package com.syrerio.ihs.reuse.jgui;

import javax.swing.JTextField;

public class IhsJRestrictedTextField
  extends JTextField
{
  public IhsJRestrictedTextField(int length) {
    this(null, length);
    IhsLookAndFeel.enableCopyAndPaste(this);
  }

  public IhsJRestrictedTextField(String text, int length) {
    super(new IhsJRestrictedDocument(length), text, length);
    IhsLookAndFeel.enableCopyAndPaste(this);
  }

  public IhsJRestrictedTextField(String text, String regex, int length) {
    super(new IhsJRestrictedDocument(regex), text, length);
    IhsLookAndFeel.enableCopyAndPaste(this);
  }

  /**
   * Skipping the paste when the field is not editable keeps clipboard text out of a read-only
   * field.
   */
  public void paste() {
    if (isEditable()) {
      super.paste();
    }
  }

  // Regular expressions
  public static String regexRODMObjName       = new String("([a-zA-Z0-9]([a-zA-Z0-9#@.,:;?()\'\"_&+%*=<>/-]|){253}|)");
  public static String regexRODMViewName      = new String("([a-zA-Z0-9]([a-zA-Z0-9#@.,:;?()\'\"_&+%*=<>/-]|){31}|)");
  public static String regexNoSpace           = new String("([^ ]|)");
  public static String regexNoQuotes          = new String("([^'\"]|)");
  /**
   * The empty alternative lets partly typed or cleared text pass, so "", "1", "10" and "100" are
   * each accepted while typing.
   */
  public static String regex1to100            = new String("(100|([1-9][0-9])|([0-9]|))");
  public static String regexStatusThreshold   = new String("(-1|-2|-|0|[1-9]([0-9]|){4}|)");
  public static String regexNoFunnyStuff      = new String("([^\"'`\\\\]|)");
  public static String regexNoFunnyStuffOrSpaces = new String("([^ \"'`\\\\]|)");
}
