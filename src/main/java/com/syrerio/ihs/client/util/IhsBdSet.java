package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.view.IhsActionList;
import com.syrerio.ihs.client.view.IhsActionMenu;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Base definition set object
 *
 */
class IhsBdSet extends IhsBdItem
{
   private final static String COPYRIGHT = "Licensed Materials-Property Example Corp\n" // $NON-NLS-1$
   + "5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved"; //$NON-NLS-1$

   private static final String CLASS_NAME = "IhsBdSet"; //$NON-NLS-1$

   // Array of base definition items the menu displays for selection
   private Vector resolved_ = null;

   // Tag list
   private IhsBdTagList tags_ = null;
   

   /**
    * Constructor for the demo definition
    *
    * @param    demoDefinition_        Startup definition (basefile)
    * @param    demo_                Name of the demo
    */
   IhsBdSet(IhsDemoProperties demoDefinition_, String demo_)
   {
      super(demoDefinition_, demo_);

      // Tags come from the same definition, under the keys demo_.1, demo_.2 and so on, as read by
      // IhsBdTagList.
      tags_ = new IhsBdTagList(demoDefinition_, demo_);
      
      // This trace comes after tags_ is assigned because toString() calls getTags().toString().
      if (IhsRAS.traceOn(128, 16))
         IhsRAS.methodEntryExit(CLASS_NAME, toString());
   }

   /**
    * Add item for processing
    *
    * @param    menu_    The menu to add the item to
    * @param    tagList_    The tag list
    */
   public void addForProcessing(IhsActionMenu menu_, IhsActionList tagList_)
   {
      // Submenu holding the resolved items of this set
      IhsActionMenu m = new IhsActionMenu(getLabel());

      // resolved_ stays null until setResolved() is called. Calling this method before then throws
      // NullPointerException.
      Enumeration e = getResolved().elements();
      while (e.hasMoreElements())
         ((IhsBdItem) (e.nextElement())).addForProcessing(m, tagList_);

      // The submenu is always added, so a set whose items add nothing still shows an empty submenu
      // under its label.
      menu_.add(m);
   }

   /**
    * Get the resolved vector of menu items
    *
    * @return the resolved vector of menu items
    */
   private final Vector getResolved()
   {
      return resolved_;
   }

   /**
    * Get the tag list
    *
    * @return the tag list
    */
   public final IhsBdTagList getTags()
   {
      return tags_;
   }

   /**
    * Set the resolved menu items
    *
    * @param    resolved_    The resolved menu items
    */
   final void setResolved(Vector resolved_)
   {
      // This stores the caller's Vector itself, so later changes to it show up in the next submenu
      // built.
      this.resolved_ = resolved_;
   }

   /**
    * Display this item in readable form
    *
    * @return the base definition item in readable form
    */
   public String toString()
   {
      StringBuffer whole = new StringBuffer(200);

      // "IhsBdSet[base={...} tags=... resolved=...]";
      whole.append(CLASS_NAME).append("[base={").append(super.toString()).append("} tags=").append(IhsRAS.toString(getTags())).append(" resolved=").append(IhsRAS.toString(getResolved())).append("]"); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$

      return whole.toString();
   }
}
