package com.syrerio.ihs.reuse.gui;

import java.awt.Component;
import java.util.Vector;

/**
 * A list of components that are enabled and disabled together. A component is set to its
 * starting state when it is added.
 */
public class IhsComponentList
{
   private Vector components_ = new Vector();

   public IhsComponentList()
   {
   }

   /**
    * Adds a component and enables it.
    */
   public void addEnabled(Component component)
   {
      component.setEnabled(true);
      components_.addElement(component);
   }

   /**
    * Adds a component and disables it.
    */
   public void addDisabled(Component component)
   {
      component.setEnabled(false);
      components_.addElement(component);
   }

   /**
    * Enables (true) or disables (false) every component of the list.
    */
   public void enable(boolean enable)
   {
      for (int i = 0; i < components_.size(); i++)
         ((Component) components_.elementAt(i)).setEnabled(enable);
   }

   public int size()
   {
      return components_.size();
   }
}
