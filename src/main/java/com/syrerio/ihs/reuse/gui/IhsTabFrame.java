/*
 * An AWT frame that keeps its own ordered list of tab-stop components and moves keyboard focus
 * through it on Tab and Shift+Tab, skipping hidden or disabled ones. The add overloads fill the
 * list, remove drops from it, show focuses whatever the list's reset returns, and handleEvent
 * routes key, close and action events. The list's current position is shared state: Tab moves it
 * through next and prev, while action events and typing in a text component set it to the event's
 * target.
 */
package com.syrerio.ihs.reuse.gui;

import java.awt.Component;
import java.awt.Event;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.TextComponent;

public class IhsTabFrame extends Frame
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property of Acme\n5697-B83\n(C)Copyright Acme Inc 1997\n(C)Copyright Widget Labs,an Acme company 1997\nAll rights reserved\nUS Government Users Restricted Rights-Use,duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Inc";

   /**
    * Key code compared with the event's key for Escape.
    */
   private static final int ESCAPE = 27;

   public IhsTabFrame()
   {
      super();
   }
   
   /**
    * Field initializers run right after super(...) returns, so the list exists before either
    * constructor body or any add call.
    */
   private IhsCompQueue controlList_ = new IhsCompQueue();
   
   public IhsTabFrame( String title )
   {
      super( title );
   }
   
   public Component add( Component component )
   {
      super.add( component );
      controlList_.addElement( component );
      return component;
   }
   
   public Component add( String name, Component panel )
   {
      // Only a Panel has its child components added to the tab list.
      Panel ppanel = ( panel instanceof Panel ) ? (Panel)panel : null;
      super.add( name, panel );
      if( name != null )
      {
         LayoutManager layoutMgr = getLayout();
         if( layoutMgr != null )
            layoutMgr.addLayoutComponent( name, panel );
      }
      // Only the children present at this moment are listed; the panel itself is not, and
      // components added to it later are not either.
      for( int i = 0; ppanel != null && i < ppanel.countComponents(); i++ )
         controlList_.addElement( ppanel.getComponent( i ) );

      return panel;
   }

   public Component add( String name, Component component, boolean tabstop )
   {
      // With tabstop true this goes through add(Component) and joins the tab list; otherwise it is
      // only placed in the frame.
      add( component, tabstop );
      if( name != null )
      {
         LayoutManager layoutMgr = getLayout();
         if( layoutMgr != null )
            layoutMgr.addLayoutComponent( name, component );
      }
      return component;
   }

   public Component add( Component component, boolean tabStop )
   {
      if( tabStop )
         add( component );
      else
         super.add( component );
         
      return component;
   }

   public synchronized void remove( Component component )
   {
      // Dropping it from the list keeps Tab from landing on a component no longer in the frame.
      controlList_.removeElement( component );
      
      super.remove( component );
   }
   
   public void show()
   {
      Component aComponent;
      
      aComponent = null;
      super.show();
      if (controlList_ != null)
      {
          // When reset returns null, no focus is requested.
          if ((aComponent = controlList_.reset()) != null)
              aComponent.requestFocus();
      }
   }
   
   public boolean handleEvent( Event e )
   {
      boolean fHandled = false;
      switch( e.id )
      {
         case Event.WINDOW_DESTROY:
            hide();
            fHandled = true;
            break;
         case Event.KEY_PRESS:
            switch( e.key )
            {
               case Event.TAB:
                  // Shift held means backward traversal; any other modifiers are ignored.
                  if( ( e.modifiers & Event.SHIFT_MASK ) == Event.SHIFT_MASK )
                     goBack();
                  else
                     goForward();
                  fHandled = true;
                  break;
               case ESCAPE:
                  // An IhsNoMenuFrame is disposed (the settings notebook is a Swing frame now, no
                  // IhsTabFrame). For any other frame Escape does nothing, yet the key is still
                  // consumed.
                  if( this instanceof IhsNoMenuFrame )
                     dispose();
                  fHandled = true;
                  break;
               default:
                  // Typing into a text component the user reached by mouse moves the current
                  // position there, so the next Tab continues from that field.
                  if (controlList_.size() > 0 )
                  {
                     if( ( e.target instanceof TextComponent ) && ( e.target != controlList_.getCurrent() ) )
                     {
                        controlList_.setCurrent( e.target );
                     }
                  }
                  break;
            }
            break;
         case Event.ACTION_EVENT:
            // Action events from components outside the tab list leave the position unchanged.
            if( controlList_.isElement( e.target ) )
               controlList_.setCurrent( e.target );
            break;
      }
      
      // Handled events return true so Frame's default handling is skipped.
      if( fHandled )
         return true;
      else
         return super.handleEvent( e );
   }
   
   private void goForward()
   {
      Component component = null;
      
      // At most size() candidates are tried, so on an empty list, or when none is visible and
      // enabled, no focus is requested.
      for( int i = 0; i < controlList_.size(); i++ )
      {
         component = controlList_.next();
         if( component.isVisible() && component.isEnabled() )
         {
            component.requestFocus();
            return;
         }
      }
   }

   private void goBack()
   {
      Component component = null;
      
      for( int i = 0; i < controlList_.size(); i++ )
      {
         // Mirrors goForward, stepping with prev instead of next.
         component = controlList_.prev();
         if( component.isVisible() && component.isEnabled() )
         {
            component.requestFocus();
            return;
         }
      }
   }
}
