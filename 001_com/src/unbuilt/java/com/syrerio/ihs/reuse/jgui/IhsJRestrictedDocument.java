package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.util.IhsRegularExpression;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document that accepts an insertion only if the whole text it would produce matches regex_;
 * removals are not checked.
 */
public class IhsJRestrictedDocument extends PlainDocument
{
    private static final String copyright =
          "Licensed Materials-Property Example Vendor\n"
        + "5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";

    private static final String CLASS_NAME = "IhsJRestrictedDocument";

    private int    		maxLength_ = 256;
    private String 		regex_ = "(.|){256}";
    
    public IhsJRestrictedDocument(int maxLength)
    {
        maxLength_ = maxLength;
        new Integer(maxLength_);
        // Each repetition matches one character or none, so the text may be up to maxLength
        // characters, e.g. 5 gives "(.|){5}".
        regex_ = "(.|){" + maxLength_ + "}";
    }
    
    public IhsJRestrictedDocument(String regex)
    {
        regex_ = regex;
    }
     
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException 
    { 
        // The candidate text is built in a scratch document so this one stays unchanged when the
        // insert is rejected.
        AbstractDocument tempDoc = new PlainDocument();

        // copy the text the document already holds into the temp doc
        tempDoc.insertString(0, super.getText(0, super.getLength()), a);

        // and put in the new string where it goes
        tempDoc.insertString(offs, str, a);
        
        // now pull out the entire string value from this temp doc
        String newString = tempDoc.getText(0, tempDoc.getLength());
        
        // take this new string and put it up against the regular expression class
        IhsRegularExpression regex = new IhsRegularExpression();
        regex.setPattern(regex_);
        boolean matches = regex.doesStringMatchPattern(newString, false);
                
        // if it matches, we should allow this typing to continue
        if (matches)
        {
            // Input that does not match is dropped without notice.
            super.insertString(offs, str, a);
        }
    }
}
