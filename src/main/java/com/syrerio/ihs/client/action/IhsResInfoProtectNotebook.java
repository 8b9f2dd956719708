/*
 * Locks an IhsResInfoNotebook while an action runs, on top of what IhsJFrameProtect does.
 * startAction disables the notebook's tab panel and sets a wait cursor on one component of the
 * selected page; stopAction enables the tabs again and sets the default cursor on that page's
 * component. The page is found by comparing the selected tab title with the localized texts for
 * the keys RI_Page_Resource, RI_Page_Data, RI_Page_Debug and RI_Page_Agg; a title matching none of
 * them gets no cursor change. frame_ is set by the constructor and cleared by close, so both
 * action methods must run before close.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.nls.IhsResInfoProp;
import com.syrerio.ihs.client.util.IhsJFrameProtect;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Cursor;

/**
  The Resource Information Notebook cannot start a new action
  until the current one has completed.  Meanwhile the user
  sees a wait cursor on the selected page.
  <P>
  This subclass of <CODE>IhsJFrameProtect</CODE> handles
  each of these requirements.
  **/

class IhsResInfoProtectNotebook extends IhsJFrameProtect
   {
      private static final String COPYRIGHT = 
      "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
      private static final String CLASS_NAME = "IhsResInfoProtectNotebook";
      private static final String RASstartAction = 
                                        "IhsResInfoProtectNotebook:startAction";
      private static final String RASstopAction =
                                        "IhsResInfoProtectNotebook:stopAction";   
      private static String RASfinalize = 
                                        "IhsResInfoProtectNotebook:finalize()";   
      private static final String RASclose = 
                                        "IhsResInfoProtectNotebook:close()";   
      
      /**
       * The same notebook that is handed to the superclass; it is used to reach the tab panel and
       * the page components.
       */
      private IhsResInfoNotebook frame_;

      /**
       * Set up the notebook.
       */
      IhsResInfoProtectNotebook(IhsResInfoNotebook aNotebook)
         {
         super( aNotebook);
         frame_ = aNotebook;
         }

      public void close()
         {
         // The superclass close runs first, and only then is the notebook reference dropped.
         super.close();

         if ( IhsRAS.traceOn( 1, 512 ) ) 
             {
             IhsRAS.methodEntryExit(  RASclose, toString());
             }

         frame_ = null;
         } // end close()

      public void finalize()
         {
         if ( IhsRAS.traceOn( 1, 512 ) ) 
             {
             IhsRAS.methodEntryExit(  RASfinalize, toString());
             }
           
         // Any Throwable from the superclass finalize is swallowed, so finalization of this object
         // finishes after the trace call.
         try 
            {
            super.finalize();
            } 
         catch (Throwable t)
            {
            // don't care about this exception
            }
         }


      /**
       * Lock the notebook against all requests.
       */
      protected final void startAction()
         {
         boolean tracing = 
           IhsRAS.traceOn( 1,
                           2);
         long   token = ( tracing? 
                          IhsRAS.methodEntry( RASstartAction ): 0L );
         // The superclass locking runs first, and then the tabs are disabled so that another page
         // cannot be selected while the action runs.
         super.startAction();

         frame_.getTabPanel().setEnabled( false );

         // The selected tab title chooses the component: for example, when the data page is
         // selected, its grid gets the wait cursor.
         String title = frame_.getTabPanel().getTitleAt(
                           frame_.getTabPanel().getSelectedIndex() );

         if ( title.equals( IhsResInfoProp.get().getText( "RI_Page_Resource" )))
             {
             frame_.getResInfoPage().getScrollPanel().setCursor( Cursor.getPredefinedCursor(
                                                                 Cursor.WAIT_CURSOR) );
             }
         else if ( title.equals( IhsResInfoProp.get().getText( "RI_Page_Data" ) ))
             {
             frame_.getResInfoDataPage().getGrid().setCursor( Cursor.getPredefinedCursor(
                                                              Cursor.WAIT_CURSOR) );
             }
         else if ( title.equals( IhsResInfoProp.get().getText( "RI_Page_Debug" ) ))
             {
             frame_.getResInfoDebugPage().getGrid().setCursor( Cursor.getPredefinedCursor(
                                                               Cursor.WAIT_CURSOR) );
             }
         else if ( title.equals( IhsResInfoProp.get().getText( "RI_Page_Agg" ) ))
             {
             // On the aggregation page the cursor goes on the component returned by getAggThrBox
             // instead of a grid.
             frame_.getResInfoAggPage().getAggThrBox().setCursor( Cursor.getPredefinedCursor(
                                                                 Cursor.WAIT_CURSOR) );
             }

         if (tracing)
             {
             IhsRAS.methodExit( RASstartAction, token );
             }
         }

      /**
       * Unlock the notebook after the action has completed.
       */
      protected final void stopAction()
         {
         boolean tracing = 
             IhsRAS.traceOn( 1, 2);
         long   token = ( tracing? IhsRAS.methodEntry( RASstopAction ): 0L );

         // This is the mirror of startAction: the superclass unlock runs first, and then the tabs
         // are enabled again.
         super.stopAction();
         frame_.getTabPanel().setEnabled( true );

        // The selection is read again here, so the cursor that gets reset belongs to the page
        // selected when the action stops.
        String title = frame_.getTabPanel().getTitleAt(
                           frame_.getTabPanel().getSelectedIndex() );
         if ( title.equals( IhsResInfoProp.get().getText( "RI_Page_Resource" )))
             {
             frame_.getResInfoPage().getScrollPanel().setCursor( 
               Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR) );
             }
         else if ( title.equals( IhsResInfoProp.get().getText( "RI_Page_Data" ) ))
             {
             frame_.getResInfoDataPage().getGrid().setCursor( 
               Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR) );
             }
         else if ( title.equals( IhsResInfoProp.get().getText( "RI_Page_Debug" ) ))
             {
             frame_.getResInfoDebugPage().getGrid().setCursor( 
               Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR) );
             }
         else if ( title.equals( IhsResInfoProp.get().getText( "RI_Page_Agg" ) ))
             {
             frame_.getResInfoAggPage().getAggThrBox().setCursor( 
               Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR) );
             }

         if (tracing)
             {
             IhsRAS.methodExit( RASstopAction, token );
             }
         }
   } // end class IhsResInfoProtectNotebook
