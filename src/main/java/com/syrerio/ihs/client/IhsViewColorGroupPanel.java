package com.syrerio.ihs.client;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;

import java.awt.BorderLayout;

/**
 * A group panel defined for the view color properties. 
 */
class IhsViewColorGroupPanel extends IhsJPanel
{
   /**
    * Static final string for copyright...
    */
   private static final String COPYRIGHT = "Licensed Materials-Property Sample Corp\n5697-GEM\n(c)Sample Corp 1997,2001\nAll rights reserved";

   // instance variables

   /** The IhsViewColorSelectionPanel for the View Colors group panel */
   private IhsViewColorSelectionPanel colorSelectionPanel_ = null;

   /** A reference to the IhsViewPropertiesNotebook */
   private IhsViewPropertiesNotebook notebook_ = null;

   /**
    * This constructor will instantiate the color group sub-panel
    * of the view properties notebook.
    *
    * @param notebook A reference to the IhsViewPropertiesNotebook
    */
   public IhsViewColorGroupPanel(IhsViewPropertiesNotebook notebook)
   {
      super();

      // Check input
      IhsAssert.notNull(notebook);
      notebook_ = notebook;

      setLayout(new BorderLayout());

      // All color work is delegated to the selection panel.
      colorSelectionPanel_= new IhsViewColorSelectionPanel(notebook_);
      add(colorSelectionPanel_, BorderLayout.CENTER);
   }

   //////////////////////////////////////////////////////////////
   //
   // Command methods:
   //
   //////////////////////////////////////////////////////////////

   public boolean processUserChanges()
   {
      // Returns the selection panel's result. That panel also redraws the view when something
      // changed.
      return colorSelectionPanel_.processUserChanges();
   }

   public void resetFields()
   {
      // Resets the label panel first, then the background panel.
      colorSelectionPanel_.resetFields();
   }
}
