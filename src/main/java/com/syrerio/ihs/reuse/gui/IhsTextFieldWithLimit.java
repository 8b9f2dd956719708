package com.syrerio.ihs.reuse.gui;

import java.awt.Component;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 *
 * This class defines methods to support a TextField with maximum
 * of number of characters.
 */


public class IhsTextFieldWithLimit extends TextField implements KeyListener
{

   private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\nAll rights reserved";
   private static final String CLASS_NAME = "IhsTextFieldWithLimit";

   /**
    * Enforced only on typed keys. setText and other ways of setting text are not limited.
    */
   private int maxLength;

  /**
   * Instantiate a text field.
   *
   * @param columns the number of columns (typically characters) that the
   *        text field must be wide.
   * @param maxLength the maximum number of characters allowed in the field.
   */

   public IhsTextFieldWithLimit(int columns, int maxLength)
   {
     this("", columns, maxLength);
   }


  /**
   * Instantiate a text field.
   *
   * @param text the default text in the field.
   * @param columns the number of columns (typically characters) that the
   *        text field must be wide.
   * @param maxLength the maximum number of characters allowed in the field.
   */


   public IhsTextFieldWithLimit(String text, int columns, int maxLength)
   {
     super(text, columns);
     this.maxLength = maxLength;
     this.addKeyListener(this);
   }

  /**
   * Handler for key pressed.
   *
   * @param e Event.
   */


   public void keyPressed(KeyEvent e)
   {
       return;
   }

  /**
   * Handler for key up.
   *
   * @param e Event.
   */



   public void keyReleased(KeyEvent e)
   {
     return;
   }

  /**
   * Handler for key typed.
   *
   * @param e Event.
   */



   public void keyTyped(KeyEvent e)
   {
     char c = e.getKeyChar();

     // Below the limit every key passes. At or over it, only editing keys and typing over a
     // selection get through. With maxLength 5 and text "abcde", typing 'f' beeps and is dropped.
     if( this.getText().length() < maxLength)
     {
        return;
     }

     // Okay for TextField to do handle these on its own
     if( c == KeyEvent.VK_BACK_SPACE ||
         c == KeyEvent.VK_DELETE     ||
         c == KeyEvent.VK_ENTER      ||
         c == KeyEvent.VK_TAB        ||
         e.isActionKey() )
     {
         return;
     }

     // Typing replaces selected text, so let it through
     if( (this.getSelectedText()).length() > 0 )
     {
       return;
     }

     (((Component)e.getSource()).getToolkit()).beep();
     // Consuming the event stops the TextField from inserting the character.
     e.consume();
     return;
   }


}
