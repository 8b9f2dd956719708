/*
 * Builds a text field whose document checks each insertion against a pattern, either a length cap
 * or a given regular expression, and drops text that fails; every constructor also enables copy
 * and paste, and paste runs only while the field is editable.
 */
package com.syrerio.ihs.reuse.jgui;

import javax.swing.JTextField;

public class IhsJRestrictedTextField extends JTextField
{
  public IhsJRestrictedTextField(int maxLength)
  {
      this(null,maxLength);
      IhsLookAndFeel.enableCopyAndPaste(this);
  }
    
  public IhsJRestrictedTextField(String defaultValue, int maxLength)
  {
      // maxLength sets both the document's length cap and the visible column count.
      super(new IhsJRestrictedDocument(maxLength),defaultValue,maxLength);
      IhsLookAndFeel.enableCopyAndPaste(this);
  }
  
  public IhsJRestrictedTextField(String defaultValue, String regex, int maxLength)
  {
      // Here maxLength only sizes the columns; the regex alone decides what text is accepted.
      super(new IhsJRestrictedDocument(regex),defaultValue,maxLength);
      IhsLookAndFeel.enableCopyAndPaste(this);
  }
  
  public void paste()
  {
      if (isEditable())
      {
          super.paste();
      }
  }
  
  // regular expressions for the common kinds of restricted input
  public static String regexRODMObjName = "[a-zA-Z0-9]([^ \\\\!`',{}\\^~[\\]\\|\"]|){253}";
  public static String regexRODMViewName = "[a-zA-Z0-9]([^ \\\\!`',{}\\^~[\\]\\|\"]|){31}";
  public static String regexNoSpace = "([^ ]|)";
  public static String regexNoQuotes = "([^'\"]|)";
  public static String regex1to100 = "(100|([1-9][0-9])|([0-9]|))";
  public static String regexStatusThreshold = "(-1|-2|-|0|[1-9]([0-9]|){4})";
  public static String regexNoFunnyStuff = "([^\"'`\\\\]|)";
  public static String regexNoFunnyStuffOrSpaces = "([^ \"'`\\\\]|)";
}
