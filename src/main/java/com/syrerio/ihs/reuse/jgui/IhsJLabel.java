/*
 * Gives this package its own label type built on JLabel, adding no state or behaviour; each
 * constructor only passes its arguments to the matching JLabel constructor.
 */
package com.syrerio.ihs.reuse.jgui;

import javax.swing.Icon;
import javax.swing.JLabel;

public class IhsJLabel extends JLabel
{
   /**
    * Constructors
    */
   public IhsJLabel()
   {
     // The implicit super() call builds a label with no icon.
     return;
   }

   public IhsJLabel(Icon image)
   {
     super(image);

     return;
   }

   public IhsJLabel(Icon image, int horizontalAlignment)
   {
     super(image, horizontalAlignment);

     return;
   }

   public IhsJLabel(String text)
   {
     super (text);
   }


   public IhsJLabel(String text, Icon icon, int horizontalAlignment)
   {
    super(text, icon, horizontalAlignment);

   }

   public IhsJLabel(String text, int horizontalAlignment)
   {
    super(text, horizontalAlignment);
   }
}
