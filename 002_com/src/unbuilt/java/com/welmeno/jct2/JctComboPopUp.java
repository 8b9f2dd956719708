/*
 * Drop-down list panel for a combo control: a one-cell grid holding a four-row JctList, placed in
 * a host container recorded by setInfo. Selecting an item or pressing Escape calls close. In
 * focus-hide mode close moves focus to the parent, and the list's focus listener then does the
 * removal; otherwise close removes the panel directly. closeImpl takes the panel out of the host
 * and restores the host's saved layout, so setInfo must come before closing, or closing does
 * nothing. Colour setters also pass the colour to the list and the popup button.
 */
package com.welmeno.jct2;

import com.welmeno.jct.JctButton;
import com.welmeno.jct.JctPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;

class JctComboPopUp extends JctPanel
   implements Serializable,KeyListener {
   private JctList                ivList      = null;
   /**
    * Host layout and host container saved by setInfo; closeImpl restores the layout and clears
    * both, so a second close finds ivHFrame null and does nothing.
    */
   private LayoutManager         ivHLayout   = null;
   private Container             ivHFrame    = null;

   JctButton                      ivPopupButton;
   Component                          ivFocusDude;
   /**
    * When true, closing is driven by focus loss instead of direct removal; see close.
    */
   boolean                       ivFocusHide;

   class IItemListener
      implements ItemListener,Serializable {
      public void itemStateChanged(ItemEvent ie) {
         itemStateChangedPopup(ie);
      }
   }
   static class IFocusAdapterPopUp extends FocusAdapter
      implements Serializable {

   private final JctComboPopUp owner;

   IFocusAdapterPopUp(JctComboPopUp owner) {
     this.owner = owner;
   }

     public void focusGained(FocusEvent fe) {
     }
     public void focusLost(FocusEvent fe) {
        // In focus-hide mode any focus loss by the list closes the pop-up, including the one close
        // causes by focusing the parent.
        if (owner.ivFocusHide) {
           owner.closeImpl();
        }
     }
   }
   static class IMouseAdapterPopUp extends MouseAdapter
      implements Serializable {

    private final JctComboPopUp owner;

    IMouseAdapterPopUp(JctComboPopUp owner) {
      this.owner = owner;
    }
      public void mouseExited(MouseEvent me) {
      }
      public void mousePressed(MouseEvent me) {
      }
   }
   public JctComboPopUp(final JctButton butt) {
      super();
      this.ivPopupButton = butt;
      this.setLayout(new GridLayout(1,1));
      this.ivList = new JctList(4);

      this.ivList.setEventsOnMouseUp(true);
      this.add(this.ivList);
      this.ivList.addItemListener(new IItemListener());
      final IFocusAdapterPopUp focusListener = new IFocusAdapterPopUp(this);
      /**
       * The list takes the focus; when it loses the focus in
       * focus-hide mode, the pop up closes.
       */
      this.ivFocusDude = this.ivList;
      ivFocusDude.addFocusListener(focusListener);
      this.ivList.addKeyListener(this);
      this.ivList.setDrawBorder(true);
   }
   public void close() {
      // Focusing the parent takes focus from the list, and the focus listener then calls
      // closeImpl, so both paths end in the same removal.
      if (this.ivFocusHide) {
      Container parent = this.getParent();
         if (parent != null) {
            parent.requestFocus();
         }
      } else {
         this.closeImpl();
      }
   }
   private void closeImpl() {
      // Acts only after setInfo has recorded a host.
      if (this.ivHFrame != null) {
         this.setVisible(false);

         this.ivHFrame.remove(this);
         this.ivHFrame.setLayout(this.ivHLayout);
         this.ivHFrame      = null;
         this.ivHLayout = null;
      }
   }
   public JctList getList() {
      return this.ivList;
   }
   public boolean isFocusHide() {
      return this.ivFocusHide;
   }
   void itemStateChangedPopup(final ItemEvent ie) {
      // Only SELECTED closes the pop-up; DESELECTED events leave it open.
      if (ie.getStateChange() == ItemEvent.SELECTED) {
         this.close();
      }
   }
   public void keyPressed(final KeyEvent evt) {
     if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
         this.close();
      }
   }
   public void keyReleased(final KeyEvent evt) {
   }
   public void keyTyped(final KeyEvent evt) {
   }
   public void setBackground(Color col) {
      // Forwarding is skipped while ivList is still null, that is, before the constructor has
      // assigned it.
      if (this.ivList != null) {
         this.ivList.setBackground(col);
         this.ivPopupButton.setBackground(col);
      }
      super.setBackground(col);
   }
   public void setFocusHide(final boolean val) {
      this.ivFocusHide = val;
   }
   public void setForeground(Color col) {
      if (this.ivList != null) {
         this.ivList.setForeground(col);
         this.ivPopupButton.setForeground(col);
      }
      super.setForeground(col);
   }
   public void setHighlightColor(Color col) {
      if (this.ivList != null) {
         this.ivList.setHighlightColor(col);
         this.ivPopupButton.setHighlightColor(col);
      }
      super.setHighlightColor(col);
   }
   public void setInfo(final Container frame) {
      // The layout is read before the pop-up is added, so closeImpl can put the host's own layout
      // back.
      this.ivHLayout = frame.getLayout();
      this.ivHFrame  = frame;
   }
   public void setShadowColor(Color col) {
      if (this.ivList != null) {
         this.ivList.setShadowColor(col);
         this.ivPopupButton.setShadowColor(col);
      }
      super.setShadowColor(col);
   }
   /**
    * Showing the pop-up gives the focus to ivFocusDude (the list). In focus-hide mode, a later
    * loss of focus then closes it.
    */
   public void setVisible(boolean vis) {
      super.setVisible(vis);
      // Showing gives the list focus, which focus-hide mode needs so that a later focus loss can
      // close the pop-up.
      if (vis) {
        this.ivFocusDude.requestFocus();
      }
   }
}
