/*
 * Re-issues AWT focus, key and mouse events, and JctPanel drag-and-drop events, from any number of
 * source components as new events whose source is the owner. Each new event goes to the owner's
 * processPTEvent, or for drag-and-drop to the owner panel's sendJctDragDropEvent. Each component
 * must be registered with addSource to pass its events through, and one adapter then listens to
 * all of them. Mouse and drop coordinates get the offset last given to setTranslate, which starts
 * at 0,0 and is shared by every source.
 */
package com.welmeno.jct;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.Serializable;

/**
 * Forwards focus, key, mouse and drag/drop events from its source components
 * to the owner, re-targeted at the owner and with mouse coordinates translated.
 **/
public class JctPassThroughAdapter
      implements FocusListener,KeyListener,MouseMotionListener,MouseListener,JctDragDropListener,Serializable
{
   /**
    * The owner is cast to Component for every event built, so it must be a Component or each
    * handler throws ClassCastException.
    */
   public JctPassThroughAdapter(JctPassThroughOwner owner)
   {
      ivOwner = owner;
   }

   /**
    * The offset is added to source coordinates: with tx=10, ty=-5 a press at (3,4) reaches the
    * owner at (13,-1); it applies to events handled after this call.
    */
   public void setTranslate(int tx,int ty)
   {
      ivTx = tx;
      ivTy = ty;
   }

   public void addSource(Component source)
   {
      source.addMouseListener(this);
      source.addMouseMotionListener(this);
      source.addKeyListener(this);
      source.addFocusListener(this);
      // Only JctPanel sources get the drag-and-drop listener; other components pass through AWT
      // events alone.
      if (source instanceof JctPanel)
         ((JctPanel)source).addJctDragAndDropListener(this);
   }

   public void focusGained(FocusEvent e)
   {
      // Only the event id and temporary flag carry over; the owner becomes the source.
      FocusEvent fe = new FocusEvent((Component)ivOwner,e.getID(),e.isTemporary());
      ivOwner.processPTEvent(fe);
   }

   public void focusLost(FocusEvent e)
   {
      FocusEvent fe = new FocusEvent((Component)ivOwner,e.getID(),e.isTemporary());
      ivOwner.processPTEvent(fe);
   }

   /**
    * Key events keep id, modifiers, key code and char, but the timestamp becomes 0 and the source
    * becomes the owner.
    */
   public void keyTyped(KeyEvent e)
   {
      //KeyEvent(Component source,int id,long when,int modifiers,int keyCode,char keyChar)
      KeyEvent ke = new KeyEvent((Component)ivOwner,e.getID(),0,e.getModifiers(),e.getKeyCode(),
                                  e.getKeyChar());
      ivOwner.processPTEvent(ke);
   }

   public void keyPressed(KeyEvent e)
   {
      //KeyEvent(Component source,int id,long when,int modifiers,int keyCode,char keyChar)
      KeyEvent ke = new KeyEvent((Component)ivOwner,e.getID(),0,e.getModifiers(),e.getKeyCode(),
                                  e.getKeyChar());
      ivOwner.processPTEvent(ke);
   }

   public void keyReleased(KeyEvent e)
   {
      //KeyEvent(Component source,int id,long when,int modifiers,int keyCode,char keyChar)
      KeyEvent ke = new KeyEvent((Component)ivOwner,e.getID(),0,e.getModifiers(),e.getKeyCode(),
                                  e.getKeyChar());
      ivOwner.processPTEvent(ke);
   }

   /**
    * Mouse events keep id, modifiers, click count and popup flag, with x and y shifted by the
    * translate offset and the timestamp set to 0.
    */
   public void mouseClicked(MouseEvent e)
   {
      MouseEvent me = new MouseEvent((Component)ivOwner,e.getID(),0,e.getModifiers(),e.getX()+ivTx,
                                     e.getY()+ivTy,e.getClickCount(),e.isPopupTrigger());
      ivOwner.processPTEvent(me);
   }

   public void mousePressed(MouseEvent e)
   {
      MouseEvent me = new MouseEvent((Component)ivOwner,e.getID(),0,e.getModifiers(),e.getX()+ivTx,
                                     e.getY()+ivTy,e.getClickCount(),e.isPopupTrigger());
      ivOwner.processPTEvent(me);
   }

   public void mouseReleased(MouseEvent e)
   {
      MouseEvent me = new MouseEvent((Component)ivOwner,e.getID(),0,e.getModifiers(),e.getX()+ivTx,
                                     e.getY()+ivTy,e.getClickCount(),e.isPopupTrigger());
      ivOwner.processPTEvent(me);
   }

   /**
    * Enter and exit events are dropped, so the owner sees no crossing events from its sources.
    */
   public void mouseEntered(MouseEvent e)
   {
   }

   public void mouseExited(MouseEvent e)
   {
   }

   public void mouseDragged(MouseEvent e)
   {
      MouseEvent me = new MouseEvent((Component)ivOwner,e.getID(),0,e.getModifiers(),e.getX()+ivTx,
                                     e.getY()+ivTy,e.getClickCount(),e.isPopupTrigger());
      ivOwner.processPTEvent(me);
   }

   public void mouseMoved(MouseEvent e)
   {
      MouseEvent me = new MouseEvent((Component)ivOwner,e.getID(),0,e.getModifiers(),e.getX()+ivTx,
                                     e.getY()+ivTy,e.getClickCount(),e.isPopupTrigger());
      ivOwner.processPTEvent(me);
   }

   public void jctDragDrop(JctDragDropEvent e)
   {
      // Forwarded only when the owner is a JctPanel able to fire it, and never for drag-enter or
      // drag-leave; other subtypes are copied with shifted coordinates.
      if ((ivOwner instanceof JctPanel)
          && (e.getSubType() != e.EVT_DRAG_ENTER
          && e.getSubType() != e.EVT_DRAG_LEAVE))
      {
         JctDragDropEvent evt = new JctDragDropEvent(ivOwner);
         evt.initCopy(e.getSubType(),e.getDescription(),e.getTopic(),e.getX()+ivTx,e.getY()+ivTy);
         ((JctPanel)ivOwner).sendJctDragDropEvent(evt);
      }
   }

   private JctPassThroughOwner ivOwner;
   private int ivTx,ivTy;
}
