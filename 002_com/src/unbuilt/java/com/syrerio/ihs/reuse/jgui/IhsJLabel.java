/*
 * Swing label subclass whose constructors each forward their arguments unchanged to the matching
 * JLabel constructor, adding no state or behavior.
 */
package com.syrerio.ihs.reuse.jgui;

import javax.swing.Icon;
import javax.swing.JLabel;

public class IhsJLabel extends JLabel {
   public IhsJLabel() {
      super();
   }
   public IhsJLabel(String text) {
      super(text);
   }
   /**
    * JLabel rejects an alignment other than its accepted horizontal SwingConstants values with an
    * IllegalArgumentException.
    */
   public IhsJLabel(String text, int alignment) {
      super(text, alignment);
   }
   public IhsJLabel(String text, Icon icon, int alignment) {
      super(text, icon, alignment);
   }
   public IhsJLabel(Icon image) {
      super(image);
   }
   public IhsJLabel(Icon image, int alignment) {
      super(image, alignment);
   }
}
