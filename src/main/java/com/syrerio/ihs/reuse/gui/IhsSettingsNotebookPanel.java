package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.client.nls.IhsNLSText;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Creates the base NotebookPanel for the Settings. This provides
 * an area for the Specific panel in the center, and a row of buttons
 * on the bottom for accessing the Defaults property.
 */
public class IhsSettingsNotebookPanel extends IhsNotebookPanel implements ActionListener
{
   private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

   /**
    * Constructor
    * @param PanelTitle      The string to be displayed on the tab page.
    */
   public IhsSettingsNotebookPanel(String PanelTitle)
   {
      super(PanelTitle);

      // This panel holds the defaults button at the bottom of the notebook page
      defaultButtonPanel_.setLayout(new FlowLayout(FlowLayout.RIGHT));

      // Add the button and listen to it
      defaultButtonPanel_.add(butDefault_);

      // The panel itself handles the clicks; actionPerformed reacts only to this button.
      butDefault_.addActionListener(this);

      // Add the main panel and the button panel to the top level panel
      this.setLayout(new BorderLayout());

      // Subclasses add their controls to mainPanel_, which fills the center above the Defaults
      // row.
      add(mainPanel_, BorderLayout.CENTER);

      add(defaultButtonPanel_, BorderLayout.SOUTH);
   }

   public void actionPerformed(ActionEvent event)
   {
      Object source = event.getSource();

      // Events from any other source are ignored.
      if (source == butDefault_)
        resetFields();
   }

   /**
    * Resets the fields to their defaults. Does nothing here; subclasses override it.
    */
   public void resetFields()
   {
   }

   /**
    * Field initializers run before the constructor body, so these panels and the button already
    * exist when the constructor lays them out.
    */
   protected Panel mainPanel_ = new Panel(); // Put controls for dialog in here

   protected Panel defaultButtonPanel_ = new Panel(); // Defaults button goes in here

   // Button that restores the defaults
   private IhsTabButton butDefault_ = new IhsTabButton(IhsNLSText.getNLSText("DefaultButton"));
}
