/*
 * Scrolls the pane to named HTML anchors: scrollToReference walks every A tag of an HTML document
 * and scrolls to each anchor whose name attribute equals the reference, so with duplicate names
 * the last match sets the final position; other document types are not scrolled.
 */
package com.syrerio.ihs.client.util;

import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JEditorPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

public class 
IhsJEditorPane
extends JEditorPane
{
  public void 
  scrollToReference(String reference) 
  {
    Document ret = getDocument();
  
    if (ret instanceof HTMLDocument) 
    {
      HTMLDocument d = (HTMLDocument)ret;
      HTMLDocument.Iterator anchorItr = d.getIterator(HTML.Tag.A);
      boolean valid = anchorItr.isValid(); 
      while (valid) 
      {
        AttributeSet as = anchorItr.getAttributes();
        String name = (String)as.getAttribute(HTML.Attribute.NAME);
        if (name != null && name.equals(reference)) 
        {
          int start = anchorItr.getStartOffset();
          try 
          {
            Rectangle r = modelToView(start);
            if (r!=null) 
            {
              Rectangle vis = getVisibleRect();
              r.y -= 0;
              // A rectangle as tall as the viewport can only be fully shown with its top at the
              // view's top, which puts the anchor at the top edge.
              r.height = vis.height;
              scrollRectToVisible(r);
            }
          } 
          catch (BadLocationException ble) 
          {  
            // An offset that cannot be mapped beeps instead of throwing, and the loop goes on to
            // later anchors.
            Toolkit toolkit = getToolkit();
            toolkit.beep();
          }
        }
        anchorItr.next();
        valid = anchorItr.isValid();
      }
    }
  }

};
