/*
 * Turns one IhsMode into a toolbar button whose text and tooltip come from the mode's description.
 * The constructor loads the mode's optional normal and select tile images from the topology
 * interface's view cache. It builds an IhsActionNotify from the mode's notifier and registers the
 * button as its own action listener, so each press repaints it. Callers switch the tile with
 * setNormalBackground or setSelectBackground. getButtonSize derives the size from whichever image
 * is loaded, preferring the normal one.
 */
package com.syrerio.ihs.reuse.gui;

import com.welmeno.jct.JctButton;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.viewframe.IhsLifeCycleToolBar;
import com.syrerio.ihs.client.viewframe.IhsMode;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Toolbar button that represents a mode.
 */
public class IhsLifeCycleButton extends JctButton
   implements IhsIActionObject, ActionListener
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property Example Vendor\n" +
      "5697-GEM\n" +
      "(c)Example Vendor 1997,2001\n" +
      "All rights reserved";

   private static final String CLASS_NAME = "IhsLifeCycleButton";
   /**
    * Method identifier passed to IhsRAS on constructor entry and exit so the two trace records
    * pair up.
    */
   private static final String RASconstructor1 = CLASS_NAME +
                                                 ":" +
                                                 "IhsLifeCycleButton()";
   /**
    * Public identifier for the actionPerformed trace entry and exit records.
    */
   public static final String RASactionPerformed = CLASS_NAME +
                                                 ":" +
                                                 "actionPerformed(evt)";

   /**
    * Starts as the mode description; setLabel replaces it without touching the tooltip, so the two
    * can differ afterwards.
    */
   private String label_;
   /**
    * Built once in the constructor from the mode's notifier and handed out by getActionNotify.
    */
   private IhsActionNotify actionNotify_;
   private IhsMode mode_;

   /**
    * Stays null when the mode gives an empty image name, which turns setNormalBackground into a
    * no-op and changes what getButtonSize measures.
    */
   private Image normalBackground_;
   private Image selectBackground_;

   /**
    * Constructor
    *
    */
   public IhsLifeCycleButton(IhsMode mode, Color fg)
   {
      // mode is dereferenced here before any other step, so a null mode fails with
      // NullPointerException before tracing starts.
      super(mode.getDescription(), null, null, null, 2, null, null, null);

      setTextPosition(3);
      setViewStyle(3);
      setStyle(4);

      setFocusTraversable(false);

      String normalBackName = mode.getToolbarNormalImageName();
      String selectBackName = mode.getToolbarSelectImageName();

      // An empty name skips the cache lookup and leaves the field null; a null name would throw
      // from equals.
      if (!normalBackName.equals(""))
         normalBackground_ = IhsTopologyInterface.getTopologyInterface().getViewCache().getImage(
                           normalBackName);
      if (!selectBackName.equals(""))
         selectBackground_ = IhsTopologyInterface.getTopologyInterface().getViewCache().getImage(
                           selectBackName);
      setBackgroundTileMode(true);

      // Tracing starts only after the image loading, so that work falls outside the entry/exit
      // pair; when tracing is off the token stays 0 and methodExit is never called.
      boolean traceOn = IhsRAS.traceOn(64, 16);
      long rasToken = traceOn ? IhsRAS.methodEntry(RASconstructor1) : 0;

      // Save the parms
      mode_ = mode;
      label_ = mode_.getDescription();

      actionNotify_ = new IhsActionNotify(mode.getActionNotify());

      setToolTip(mode_.getDescription());
      setToolTipEnabled(true);

      // Registering itself is what makes every press reach actionPerformed and repaint the button.
      addActionListener(this);

      if (traceOn)
         IhsRAS.methodExit(RASconstructor1, rasToken);
   }

   // INTERFACE METHOD IMPLEMENTATIONS
   // -------------------------------------------------------------
   //  (+)  Interface
   //         java.awt.event.ActionListener
   // -------------------------------------------------------------
   /**
    * The toolbar button was pushed; repaints the button.
    *
    * @param evt only used for tracing
    * @see java.awt.event.ActionListener
    *
    */
   public void actionPerformed(ActionEvent evt)
   {
      // START trace block
      boolean traceOn = IhsRAS.traceOn(64, 2);
      long rasToken = traceOn ? IhsRAS.methodEntry(RASactionPerformed,
                                                   IhsRAS.toString(evt)) :
                      0;
      // END trace block

      repaintAll();

      if (traceOn)
         IhsRAS.methodExit(RASactionPerformed, rasToken);
   }

   // Pass back the action notification
   public IhsActionNotify getActionNotify()
   {
      return actionNotify_;
   }

   public Dimension getButtonSize()
   {
      Dimension dim;

      // The normal image wins when both exist; for example, with normal null and a 40x20 select
      // image the result is 40x20, and with neither image it is the preferred size. AWT returns -1
      // for a dimension that is not yet known, so an image still loading yields -1 values.
      if (normalBackground_ == null)
         if (selectBackground_ == null)
            dim = this.getPreferredSize();
         else
            dim = new Dimension(selectBackground_.getWidth(null),
                              selectBackground_.getHeight(null));
      else
         dim = new Dimension(normalBackground_.getWidth(null),
                           normalBackground_.getHeight(null));
      return dim;
   }

   public String getFlyover()
   {
      return getToolTip();
   }

   /**
    * Returns the button label.
    *
    */
   public String getLabel()
   {
      return label_;
   }

   /**
    * Returns the toolbar.
    *
    */
   public IhsLifeCycleToolBar getLifeCycleToolBar()
   {
      // Returns null when the button has no parent, and throws ClassCastException if the parent is
      // not an IhsLifeCycleToolBar.
      return (IhsLifeCycleToolBar) getParent();
   }

   /**
    * Return the Mode encapsuled by this Button.
    *
    */
   public IhsMode getMode()
   {
      return mode_;
   }

   public void setFlyover(String flyover)
   {
      setToolTip(flyover);
   }

   /**
    * Set the text for the button
    *
    */
   public void setLabel(String t)
   {
      // invalidate followed by validate forces a layout pass for the new text before the repaint
      // is requested.
      label_ = t;
      invalidate();
      validate();
      repaint();
   }

   public void setNormalBackground()
   {
      // The tile is anchored at the origin; with no normal image the current background is left as
      // is.
      if (normalBackground_ != null)
         setBackgroundTile(normalBackground_, null, new Point(0, 0));
   }

   public void setSelectBackground()
   {
      if (selectBackground_ != null)
         setBackgroundTile(selectBackground_, null, new Point(0, 0));
   }

   public void setState(int i)
   {
      // Only delegates to JctButton.
      super.setState(i);
   }
}
