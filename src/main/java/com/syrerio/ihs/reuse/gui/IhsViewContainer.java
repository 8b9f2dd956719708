package com.syrerio.ihs.reuse.gui;

import com.welmeno.jct.JctGrid;
import com.welmeno.jct.JctViewContainer;
import com.syrerio.ihs.client.util.IhsJctUtil;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A view container that shows a popup menu on a right mouse click and
 * dispatches an ActionEvent to its frame on a double click in the details grid.
 *
 * <p>This component does not implement cut, copy, and paste methods. These methods must
 *  be implemented by the product specialization.</p>
 *
 */
public class IhsViewContainer extends JctViewContainer implements ActionListener
{
   private static final String COPYRIGHT = "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";

   private static final String  CLASS_NAME                 = "IhsViewContainer";

   private static final String  RASpopUpHandleEvent       = "IhsViewContainer:popUpHandleEvent(AWTEvent)";
   private static final String  RASactionPerformed       = "IhsViewContainer:actionPerformed";
   private static final String  RASRMouseAdapter          = "IhsViewContainer.RMouseAdapter";
   private static final String  RASmousePressed           = "IhsViewContainer.RMouseAdapter:mousePressed(MouseEvent)";

   /**
    * The listener is built during field initialization, before the constructor body runs, and
    * holds this container.
    */
   private RMouseAdapter mouseListener_ = new RMouseAdapter(this);


   //////////////////////////////////////////////////////////////////
   ////////////// Attributes               ///////////////////////
   ////////////////////////////////////////////////////////////////

   protected Frame myFrame_;
   protected IhsMenu menu_;

   boolean fRightMouseDown_;

   private IhsPopupMenu popup_;


   //////////////////////////////////////////////////////////////////
   ////////////// Instance Methods         ///////////////////////
   ////////////////////////////////////////////////////////////////

   /**
    * Creates a view container without a menu.
    *
    * @param format (int) the initial format for this instance
    *        of an IhsViewContainer.
    * @param frame (Frame) the frame to which this view
    *        container belongs.
    *
    */

   public IhsViewContainer ( int format, Frame frame)
   { this(format, frame, null);
   }

   /**
    * Creates a view container.
    *
    * @param format (int) the initial format for this instance
    *        of an IhsViewContainer.
    * @param frame (Frame) the frame to which this view
    *        container belongs.
    * @param menu (IhsMenu) the menu shown as a popup on a right
    *        mouse click; may be null.
    *
    */

   public IhsViewContainer ( int format, Frame frame, IhsMenu menu )
   { super(format);

      myFrame_ = frame;
      menu_ = menu;

      setDetailsAutoLayout( 2 );
      setPreloadImages(true); //Allow the JctViewContainer to set the correct Item Image Size
      IhsJctUtil.setTableColors( this );

      // With a null menu, no action listener is registered.
      if ( menu_ != null )
      menu_.addActionListener(this);

      addMouseListener( mouseListener_ );
   }

   /**
    * This is a no-op. It is registered on the menu, so subclasses override it to handle menu
    * commands.
    */
   public void actionPerformed(ActionEvent e)
   { return; } // does nothing

   protected void close()
   {
      if ( menu_ != null )
      menu_.removeActionListener(this);
      myFrame_ = null;
      menu_ = null;
      removeAll();
   }

   protected void displayPopupMenu(MouseEvent e)
   {
      if ( popup_ != null )
         myFrame_.remove(popup_);
      IhsPopupMenu popup = new IhsPopupMenu();
      popup_ = popup;
      // A new popup is created and added to the frame on every right click. myFrame_ must be
      // non-null, so this throws after close().
      myFrame_.add(popup);
      popup.setMenu(menu_, this);
      popup.show((Component) e.getSource(), e.getX(), e.getY() );
   }

   protected void doubleClick ( MouseEvent e )
   {
      // The event is dispatched only when a details node was hit and the click came from the grid.
      // The command "JctGrid" lets frame listeners tell the source apart.
      if ( (getDetailsNodeClicked()!= null) && (e.getSource() instanceof JctGrid) )
      {
         myFrame_.dispatchEvent( new ActionEvent( this, ActionEvent.ACTION_PERFORMED, "JctGrid" ) );
      }
   }

   protected void rightMouseClick ( MouseEvent e )
   { displayPopupMenu(e) ; }

   static class RMouseAdapter extends MouseAdapter
   {
      private final IhsViewContainer viewContainer;

      RMouseAdapter( IhsViewContainer viewContainer )
      { this.viewContainer = viewContainer; }

      public void mousePressed(MouseEvent e)
      {  // invoked when mouse button is pressed
         String theMethod = IhsViewContainer.RASmousePressed;
         boolean debug = IhsRAS.traceOn( 64, 2 );
         long methodID = (debug) ? IhsRAS.methodEntry( theMethod, IhsRAS.toString (e) ) : 0;

         // Button 3 is tested first. A double click counts only for button 1 with exactly two
         // clicks, so a third click does not fire again.
         if ( IhsAWTUtility.isButton3(e) )
            viewContainer.rightMouseClick(e);
         else if ( e.getClickCount()==2 )
            if ( IhsAWTUtility.isButton1(e) )
               viewContainer.doubleClick(e);

         if ( debug ) IhsRAS.methodExit( theMethod, methodID );
      }
   }

}
