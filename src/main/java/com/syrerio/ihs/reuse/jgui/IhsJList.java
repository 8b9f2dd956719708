/*
 * Gives this package its own list type built on JList; each constructor passes its model, array or
 * Vector straight to the matching JList constructor.
 */
package com.syrerio.ihs.reuse.jgui;

import java.util.Vector;

import javax.swing.JList;
import javax.swing.ListModel;

/**
 * A Java JList with the standard constructors.
 */
public class IhsJList extends JList {

   public IhsJList() {
     return ;
   }

   public IhsJList(ListModel dataModel) {
      super(dataModel);
   }

   public IhsJList(Object[] listData) {
     super(listData);
   }

   public IhsJList(Vector listData) {
     super(listData);
   }
}
