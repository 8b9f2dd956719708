/*
 * Holds one list of listeners and, for each AWT listener method, forwards the event to every
 * listener in registration order after casting it to that method's interface. A listener that
 * lacks the interface throws ClassCastException when its turn comes, after earlier listeners have
 * already been called, so one instance should only serve event kinds that all its listeners
 * implement. The class declares none of the AWT listener interfaces itself, so it cannot be added
 * to a component as a listener unless a subclass declares them.
 */
package com.welmeno.jct;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.Serializable;
import java.util.EventListener;
import java.util.Vector;

/**
 * The JctEventDeliveryUtil2 is a class that maintains
 * a vector of listeners and performs the event delivery
 * to them. Each AWT listener method forwards the event
 * to all registered listeners, which must implement
 * the matching listener interface.
 */
public class JctEventDeliveryUtil2 implements Serializable
{
   /**
    * The owner is only stored for getOwner; it is not transient, so serializing this object also
    * serializes the owner, which must then be serializable.
    */
   public JctEventDeliveryUtil2(Object anOwner)
   {
      ivOwner = anOwner;
   }

   public JctEventDeliveryUtil2()
   {
   }

   public Object getOwner()
   {
      return ivOwner;
   }

   /**
    * Returns the live list, so changes a subclass makes to it affect every later dispatch.
    */
   protected Vector getListeners()
   {
      return ivListeners;
   }

   /**
    * Duplicates are kept, so a listener added twice gets each event twice; null is accepted here
    * but fails with a NullPointerException at the next dispatch.
    */
   public void addListener(EventListener anEventListener)
   {
      ivListeners.addElement(anEventListener);
   }

   /**
    * Removes only the first matching entry, compared with equals; an unknown listener is ignored.
    */
   public void removeListener(EventListener anEventListener)
   {
      ivListeners.removeElement(anEventListener);
   }

   //---------------------------------------------------
   // Event dispatching methods:
   //---------------------------------------------------

   public void componentResized(ComponentEvent e)
   {
      // Every dispatch loop rereads the size on each pass: a listener added during dispatch is
      // reached in the same pass, while removing one at or before the current index shifts the
      // rest down, so the next listener is skipped.
      for (int i = 0; i < ivListeners.size(); i++)
      {
         ((ComponentListener)ivListeners.elementAt(i)).componentResized(e);
      }
   }

   public void componentMoved(ComponentEvent e)
   {
      for (int i = 0; i < ivListeners.size(); i++)
      {
         ((ComponentListener)ivListeners.elementAt(i)).componentMoved(e);
      }
   }

   public void componentShown(ComponentEvent e)
   {
      for (int i = 0; i < ivListeners.size(); i++)
      {
         ((ComponentListener)ivListeners.elementAt(i)).componentShown(e);
      }
   }

   public void componentHidden(ComponentEvent e)
   {
      for (int i = 0; i < ivListeners.size(); i++)
      {
         ((ComponentListener)ivListeners.elementAt(i)).componentHidden(e);
      }
   }


   /**
    * The focus methods cast to FocusListener, so a list also used for component events needs
    * listeners implementing both interfaces.
    */
   public void focusGained(FocusEvent e)
   {
      for (int i = 0; i < ivListeners.size(); i++)
      {
         ((FocusListener)ivListeners.elementAt(i)).focusGained(e);
      }
   }

   public void focusLost(FocusEvent e)
   {
      for (int i = 0; i < ivListeners.size(); i++)
      {
         ((FocusListener)ivListeners.elementAt(i)).focusLost(e);
      }
   }

   /**
    * The three key methods cast to KeyListener and pass the same KeyEvent object to each listener,
    * so a listener that consumes it changes what later listeners see through isConsumed.
    */
   public void keyTyped(KeyEvent e)
   {
      for (int i = 0; i < ivListeners.size(); i++)
      {
         ((KeyListener)ivListeners.elementAt(i)).keyTyped(e);
      }
   }

   public void keyPressed(KeyEvent e)
   {
      for (int i = 0; i < ivListeners.size(); i++)
      {
         ((KeyListener)ivListeners.elementAt(i)).keyPressed(e);
      }
   }

   public void keyReleased(KeyEvent e)
   {
      for (int i = 0; i < ivListeners.size(); i++)
      {
         ((KeyListener)ivListeners.elementAt(i)).keyReleased(e);
      }
   }

   public void mouseClicked(MouseEvent e)
   {
      for (int i = 0; i < ivListeners.size(); i++)
      {
         ((MouseListener)ivListeners.elementAt(i)).mouseClicked(e);
      }
   }

   public void mousePressed(MouseEvent e)
   {
      for (int i = 0; i < ivListeners.size(); i++)
      {
         ((MouseListener)ivListeners.elementAt(i)).mousePressed(e);
      }
   }

   public void mouseReleased(MouseEvent e)
   {
      for (int i = 0; i < ivListeners.size(); i++)
      {
         ((MouseListener)ivListeners.elementAt(i)).mouseReleased(e);
      }
   }

   public void mouseEntered(MouseEvent e)
   {
      for (int i = 0; i < ivListeners.size(); i++)
      {
         ((MouseListener)ivListeners.elementAt(i)).mouseEntered(e);
      }
   }

   public void mouseExited(MouseEvent e)
   {
      for (int i = 0; i < ivListeners.size(); i++)
      {
         ((MouseListener)ivListeners.elementAt(i)).mouseExited(e);
      }
   }

   /**
    * Drag and move cast to MouseMotionListener, a separate interface from the MouseListener used
    * by the five methods above.
    */
   public void mouseDragged(MouseEvent e)
   {
      for (int i = 0; i < ivListeners.size(); i++)
      {
         ((MouseMotionListener)ivListeners.elementAt(i)).mouseDragged(e);
      }
   }

   public void mouseMoved(MouseEvent e)
   {
      for (int i = 0; i < ivListeners.size(); i++)
      {
         ((MouseMotionListener)ivListeners.elementAt(i)).mouseMoved(e);
      }
   }

   /**
    * The seven window methods cast to WindowListener and only relay; nothing here tracks window
    * state between calls.
    */
   public void windowOpened(WindowEvent e)
   {
      for (int i = 0; i < ivListeners.size(); i++)
      {
         ((WindowListener)ivListeners.elementAt(i)).windowOpened(e);
      }
   }

   public void windowClosing(WindowEvent e)
   {
      for (int i = 0; i < ivListeners.size(); i++)
      {
         ((WindowListener)ivListeners.elementAt(i)).windowClosing(e);
      }
   }

   public void windowClosed(WindowEvent e)
   {
      for (int i = 0; i < ivListeners.size(); i++)
      {
         ((WindowListener)ivListeners.elementAt(i)).windowClosed(e);
      }
   }

   public void windowIconified(WindowEvent e)
   {
      for (int i = 0; i < ivListeners.size(); i++)
      {
         ((WindowListener)ivListeners.elementAt(i)).windowIconified(e);
      }
   }

   public void windowDeiconified(WindowEvent e)
   {
      for (int i = 0; i < ivListeners.size(); i++)
      {
         ((WindowListener)ivListeners.elementAt(i)).windowDeiconified(e);
      }
   }

   public void windowActivated(WindowEvent e)
   {
      for (int i = 0; i < ivListeners.size(); i++)
      {
         ((WindowListener)ivListeners.elementAt(i)).windowActivated(e);
      }
   }

   public void windowDeactivated(WindowEvent e)
   {
      for (int i = 0; i < ivListeners.size(); i++)
      {
         ((WindowListener)ivListeners.elementAt(i)).windowDeactivated(e);
      }
   }

   /**
    * With no listeners registered, this and every other dispatch method does nothing.
    */
   public void actionPerformed(ActionEvent e)
   {
      for (int i = 0; i < ivListeners.size(); i++)
      {
         ((ActionListener)ivListeners.elementAt(i)).actionPerformed(e);
      }
   }

   public void itemStateChanged(ItemEvent e)
   {
      for (int i = 0; i < ivListeners.size(); i++)
      {
         ((ItemListener)ivListeners.elementAt(i)).itemStateChanged(e);
      }
   }

   public void adjustmentValueChanged(AdjustmentEvent e)
   {
      for (int i = 0; i < ivListeners.size(); i++)
      {
         ((AdjustmentListener)ivListeners.elementAt(i)).adjustmentValueChanged(e);
      }
   }

   /**
    * Shared by all dispatch methods; registration order is delivery order.
    */
   private Vector ivListeners = new Vector();
   private Object ivOwner;
}
