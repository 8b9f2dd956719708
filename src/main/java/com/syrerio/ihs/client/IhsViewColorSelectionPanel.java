package com.syrerio.ihs.client;

import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;

import java.awt.BorderLayout;

import javax.swing.border.TitledBorder;

/**
 * Defines the container panel for the labels and the background sub panels
 *
 */
class IhsViewColorSelectionPanel extends IhsJPanel
{
   // static final string for copyright...
   private static final String COPYRIGHT = "Licensed Materials-Property Sample Corp\n5697-GEM\n(c)Sample Corp 1997,2001\nAll rights reserved";

   // instance variables

   /**  The label color sub-panel for the view properties notebook */
   private IhsViewLabelPanel labelPanel_ = null;

   /**  The background color sub-panel for the view properties notebook */
   private IhsViewBackgroundPanel backgroundPanel_ = null;

   /**  The notebook as a parent to this panel */
   private IhsViewPropertiesNotebook notebook_ = null;

   /**
    * Constructor.  Sets up to accept a background color or image for the
    * View as well as label color information.
    *
    * @param notebook a reference to the IhsViewPropertiesNotebook
    */
   public IhsViewColorSelectionPanel(IhsViewPropertiesNotebook notebook)
   {
      super();

      // Check input
      IhsAssert.notNull(notebook);
      notebook_ = notebook;

      setLayout(new BorderLayout());

      IhsJPanel colors = new IhsJPanel(new BorderLayout());

      colors.setBorder(new TitledBorder(IhsNLSText.getNLSText("Colors")));

      // Label colors go in the titled "Colors" box at the top. The background choices go in the
      // box below it.
      labelPanel_ = new IhsViewLabelPanel(notebook_);
      colors.add(labelPanel_, BorderLayout.CENTER);

      // Add top panel to this
      add(colors, BorderLayout.NORTH);

      IhsJPanel bg = new IhsJPanel(new BorderLayout());

      bg.setBorder(new TitledBorder(IhsNLSText.getNLSText("ViewBackground")));

      backgroundPanel_ = new IhsViewBackgroundPanel(notebook_);
      bg.add(backgroundPanel_, BorderLayout.CENTER);

      add(bg, BorderLayout.CENTER);
   }

   /**
    * Commits changes from the sub-panels.
    */
   public boolean processUserChanges()
   {
      boolean changes = false;

      // Both panels are always called, with no short-circuit, so each one commits its own changes.
      if (labelPanel_.processUserChanges() == true)
      {
         changes = true;
      }
      if (backgroundPanel_.processUserChanges() == true)
      {
         changes = true;
      }

      // The view is redrawn once, and only when at least one panel reported a change.
      if (changes)
      {
         //if changes were made, display the view
         //
         notebook_.getViewSettings().getView().displayQuick();
      }

      return changes;
   }

   /**
    * Resets the panels in the tab view back to their initial values.
    */
   public void resetFields()
   {
      // Defers to each inner panel...
      labelPanel_.resetFields();
      // The background panel also resets its image panel and file list.
      backgroundPanel_.resetFields();
   }
}
