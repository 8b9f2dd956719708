package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.util.IhsRegularExpression;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Every insert or remove is tried first on a scratch copy of the text. The edit is applied only if
 * the whole resulting text matches regex_; otherwise it is dropped silently with no exception.
 */
public class IhsJRestrictedDocument
  extends PlainDocument
{
  private final static String COPYRIGHT = "Licensed Materials-Property of Example Corp\n5697-ENV\n(c)Example Corp. 1997,2002\nAll rights reserved";
  private final static String CLASS_NAME = "IhsJRestrictedDocument";

  private int maxLength_ = 256;
  /**
   * Each of the repetitions matches one character or nothing, so text of 0 to 256 characters fits.
   */
  private String regex_  = new String("(.|){256}");

  /**
   * Create a document that accepts at most the given number of characters.
   *
   * @param maxLength the max length of the document
   */

  public IhsJRestrictedDocument(int maxLength) {
    maxLength_ = maxLength;
    Integer iml = new Integer(maxLength);
    regex_ = new StringBuffer("(.|){").append(maxLength_).append("}").toString();
  }

  /**
   * With a caller's pattern maxLength_ stays 256, and only the pattern limits the text.
   */
  public IhsJRestrictedDocument(String regex) {
        regex_  = regex;
  }

  /**
   * Override certain methods to intercept them for validation.
   */
  public void insertString(int offset, String text, AttributeSet attributes)
            throws BadLocationException {

       // create a dummy document in memory to see what's the new document
       // would be.
       PlainDocument localDoc = new PlainDocument();
       // The current text is copied first so the offset means the same in the scratch document. A
       // bad offset throws there, before this document changes.
       localDoc.insertString(0,super.getText(0, super.getLength()),attributes);

       // insert the new string into the dummy document.
       localDoc.insertString(offset,text,attributes);

       // get the dummy document's string.
       String candidate = localDoc.getText(0, localDoc.getLength());

       // create a regex object to check the string against our expected format.
       IhsRegularExpression exp = new IhsRegularExpression();
       exp.setPattern(regex_);

       // if a match happens, insert the string into our document.
       if(exp.doesStringMatchPattern(candidate,false)) {
         super.insertString(offset, text, attributes);
       }
  }

  /**
   * Validate the removal in the same way as performed in insertion.
   */
  public void remove(int offset, int len) throws BadLocationException {

       // create a dummy document in memory to see what's the new document
       // would be.
       PlainDocument localDoc = new PlainDocument();
       // A removal carries no attributes, so null is enough for the copy.
       localDoc.insertString(0,super.getText(0, super.getLength()),null);

       // remove the requested string from the dummy document.
       localDoc.remove(offset,len);

       // get the dummy document's string.
       String candidate = localDoc.getText(0, localDoc.getLength());

       // create a regex object to check the string against our expected format.
       IhsRegularExpression exp = new IhsRegularExpression();
       exp.setPattern(regex_);

       // if a match happens, remove the string from our document.
       if(exp.doesStringMatchPattern(candidate,false)) {
         super.remove(offset, len);
       }
  }
}
