/*
 * Builds a titled "Fonts" group with a font-selecting panel above a preview panel. The selector is
 * given the preview and the topology settings. processUserChanges and resetFields both forward to
 * that selecting panel, which holds the actual choices.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;

import java.awt.BorderLayout;

import javax.swing.border.TitledBorder;

/**
* IhsFontGroupPanel implements the gui for user-selectable fonts.
*/

class IhsFontGroupPanel extends IhsJPanel
{
   private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

   public IhsFontGroupPanel(IhsSettingsNotebook settingsNotebook,
         IhsTopologySettings ts)
   {
      setLayout(new BorderLayout());

      IhsJPanel fontGroupPanel = new IhsJPanel(new BorderLayout());

      fontGroupPanel.setBorder(new TitledBorder(IhsNLSText.getNLSText("Fonts")));
      fontGroupPanel.setLayout(new BorderLayout());

      IhsFontPreviewingPanel textArea = new IhsFontPreviewingPanel();
      fontGroupPanel.add(textArea, BorderLayout.CENTER);
      //
      selectionPanel_ = new IhsFontSelectingPanel(textArea, ts);
      fontGroupPanel.add(selectionPanel_, BorderLayout.NORTH);
      //
      add(fontGroupPanel, BorderLayout.CENTER);
   }

   //
   // Update settings to reflect any changes user might have made:
   //

   public void processUserChanges()
   {
      selectionPanel_.processUserChanges();
   }

   //
   // Reset settings:
   //

   public void resetFields()
   {
      selectionPanel_.resetFields();
   }


   /**
    * Assigned once in the constructor; both forwarding methods depend on it.
    */
   private IhsFontSelectingPanel selectionPanel_ = null;

}
