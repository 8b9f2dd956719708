/*
 * Controller manager that, when built with a view, starts with an update-disabled controller
 * wrapping that view. setInitialController installs that state only while no current controller
 * exists, so it keeps any controller the base class or an earlier call put in place. The null
 * check and the assignment happen under the instance lock.
 */
package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.reuse.ras.IhsRAS;

//-----------------------------------------------------------------------------
//Name:        IhsViewControllerManager
//
//Description: Controller manager name implementation
//
//@IhsAViewControllerManager
//
//Threads:
//- setInitialController is synchronized.
//-----------------------------------------------------------------------------

public class IhsViewControllerManager extends IhsAViewControllerManager
{
   ////////// Constants

   private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

   // The name of this class
   private static final String CLASS_NAME                      = "IhsViewControllerManager";
   // RAS method names for tracing
   private static final String RASconstructor1                 = CLASS_NAME + ":" + CLASS_NAME + "()";
   private static final String RASconstructor2                 = CLASS_NAME + ":" + CLASS_NAME + "(view)";
   private static final String RASsetInitialController         = CLASS_NAME + ":" + "setInitialController(view)";

   ////////// Constructors

   public IhsViewControllerManager()
   {

      // The no-argument form installs no controller here; currentController_ stays as the base
      // class leaves it.
      if( IhsRAS.traceOn( 512, 16 ) )
      {
         IhsRAS.methodEntryExit( RASconstructor1, IhsRAS.toString( this ) );
      }
   }

   public IhsViewControllerManager( IhsAView _nullView_ )
   {

      super( _nullView_ );
      // Runs after the base constructor, so it sees any controller super already set and keeps it.
      setInitialController( _nullView_ );

      if( IhsRAS.traceOn( 512, 16 ) )
      {
         IhsRAS.methodEntryExit( RASconstructor2, IhsRAS.toString( this ) );
      }
   }

   ////////// Methods

   // Sets an update disabled controller if none is set yet
   public void setInitialController( IhsAView _view_ )
   {

      // Locking the instance makes the null check and the assignment one step, so two racing
      // callers cannot both install a controller.
      synchronized( this )
      {
         boolean rasTracing = IhsRAS.traceOn( 512, 2 );
         long methodID = rasTracing ? IhsRAS.methodEntry( RASsetInitialController, IhsRAS.toString( _view_ ) ) : 0L;

         IhsAssert.notNull( _view_ );

         if( currentController_ == null )
         {
            currentController_ = new IhsVCUpdateDisabledState( _view_ );
         }

         if( rasTracing )
         {
            IhsRAS.methodExit( RASsetInitialController, methodID );
         }
      }
   }
}
