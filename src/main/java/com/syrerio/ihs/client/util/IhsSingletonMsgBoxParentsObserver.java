package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.viewframe.IhsBaseFrame;

import java.util.Observable;
import java.util.Observer;

/**
 * Used by IhsCommonMB to register for an IhsShutdownUpdate when parents of
 * IhsMessageBox objects will be destroyed.
 * Registers under a specified parent. When IhsShutdownUpdate is received,
 * deregisters from parent_, hides any singleton message dialogs,
 * closes the proxy parent and drops the reference to parent_.
 */
//-----------------------------------------------------------------------
// The Associations
// ===========================
//
// 1-*	     IhsBaseFrame   parent_
//
//
// State Transitions
// ===========================
//
// wait reception of IhsShutdownUpdate ->
//   tell parent to delete this observer from its Observable
//   tell common message box class to hide any instances of singleton
//      message boxes
//   close the proxy parent
//   null out parent reference
// =============================================================================
class IhsSingletonMsgBoxParentsObserver implements Observer {

   /**
    * Registers itself on construction. The parent must not be null.
    */
   public IhsSingletonMsgBoxParentsObserver( final IhsBaseFrame parent ) {
      parent_ = parent;
      parent_.addObserver( this );
   }

   public void update( final Observable observable, final Object updateNotice ) {
      // The null check makes handling one-shot: a second shutdown notice does nothing, and other
      // notices are ignored.
      if (   parent_ != null  
          && updateNotice instanceof IhsShutdownUpdate
         ) {

         // Deregistration comes first. The boxes are hidden before the proxy parent is closed.
         parent_.deleteObserver( this );
         IhsCommonMB.hideSingletonMsgBoxes( );
         IhsMessageBoxParentProxy.getSingleton( ).
            close();
         // Dropping the reference marks this observer as done and no longer holds the frame.
         parent_ = null;
      }
   }

   private IhsBaseFrame parent_    = null;

}
