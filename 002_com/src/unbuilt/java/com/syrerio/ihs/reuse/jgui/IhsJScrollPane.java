/*
 * JScrollPane subclass whose four constructors pass the view and scrollbar policies straight to
 * the matching JScrollPane constructors, adding no behavior of their own.
 */
package com.syrerio.ihs.reuse.jgui;

import java.awt.Component;

import javax.swing.JScrollPane;

public class IhsJScrollPane extends JScrollPane {

   public IhsJScrollPane() {
      super();
   }

   public IhsJScrollPane(int vsbPolicy, int hsbPolicy) {
      super(vsbPolicy, hsbPolicy);
   }

   public IhsJScrollPane(Component view) {
      super(view);
   }

   public IhsJScrollPane(Component view, int vsbPolicy, int hsbPolicy) {
      super(view, vsbPolicy, hsbPolicy);
   }

}
