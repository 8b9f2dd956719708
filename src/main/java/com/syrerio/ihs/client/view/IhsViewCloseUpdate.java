/*
 * Observer update sent when a view closes, carrying the closed view and the view that takes its
 * place.
 */
package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.commondefs.IhsAObserverUpdate;

//-----------------------------------------------------------------------------
//Name:        IhsViewCloseUpdate
//
//Description: IhsAObserverUpdate for view closed
//
//See also:
//@IhsAObserverUpdate
//-----------------------------------------------------------------------------

public class IhsViewCloseUpdate extends IhsAObserverUpdate
{

   private final static String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
   ////////// Attributes

   private IhsAView newView_ = null;
   private IhsAView oldView_ = null;

   /**
    * Leaves both views null; only the two-argument constructor sets them, and nothing later
    * changes them.
    */
   public IhsViewCloseUpdate()
   {

   }

   public IhsViewCloseUpdate( IhsAView oldView, IhsAView newView )
   {

      super();
      oldView_ = oldView;
      newView_ = newView;

   }

   public IhsAView getNewView()
   {

      return newView_;

   }

   public IhsAView getOldView()
   {

      return oldView_;

   }

}
