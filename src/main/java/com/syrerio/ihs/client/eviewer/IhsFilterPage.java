/*
 * Settings notebook page that shows event status and severity filters as checkboxes and converts
 * them to and from two integer bit masks. The constructor builds all twelve checkboxes and loads
 * them from the given filter through initCheckboxes. It then lays them out in two stacked panels
 * and registers the notebook's buttons with this page. resetSettings and defaultSettings reload
 * the boxes from the current or default filter of an IhsEVSettings, and saveSettings packs the box
 * states back into masks and stores them. The bit assignments in initCheckboxes and saveSettings
 * must stay identical for values to round-trip.
 */
package com.syrerio.ihs.client.eviewer;

import com.syrerio.ihs.client.nls.IhsEV;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.reuse.gui.IhsNotebookPanel;
import com.syrerio.ihs.reuse.gui.IhsTabButton;

import java.awt.Checkbox;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.util.Enumeration;

/**
 * Settings notebook page for choosing which event states
 * and severities are shown.
 */
class IhsFilterPage extends IhsNotebookPanel
{
   private final static String COPYRIGHT = "Licensed Materials-Property Tivoli Systems\n5697-GEM\n(c)Tivoli Systems 1997,2001\nAll rights reserved";

   private final static String          CLASS_NAME  = "IhsFilterPage";
   private final static String          RASconstructor  = CLASS_NAME + ":IhsFilterPage";

    // dialog Objects
    private IhsEVSettingsNotebook nbSettings_;

  /**
   * Status boxes, mapped to bits 1, 2 and 4 of the status mask.
   */
  private Checkbox cbOpen_;
   private Checkbox cbAck_;
   private Checkbox cbClose_;

   /**
    * Severity boxes, mapped to bits 0x1 through 0x100 of the severity mask, from Fatal down to
    * Unknown.
    */
   private Checkbox cbFatal_;
   private Checkbox cbCritical_;
   private Checkbox cbSevere_;
   private Checkbox cbMinor_;
   private Checkbox cbWarning_;
   private Checkbox cbHarmless_;
   private Checkbox cbInformational_;
   private Checkbox cbNormal_;
   private Checkbox cbUnknown_;

    // create the widgets

   

   public IhsFilterPage (IhsEVSettingsNotebook nbSettings, IhsEventFilter filter)
   {
       super(IhsEV.get().getText("FiltersTab"));
       // Two rows: the status panel on top and the severity panel below.
       setLayout(new GridLayout(2, 1));

       nbSettings_ = nbSettings;

     // Every checkbox must exist before initCheckboxes runs, since it sets the state of each one.
     cbOpen_ = new Checkbox(IhsNLSText.getNLSText("Open"));
      cbAck_ = new Checkbox(IhsNLSText.getNLSText("Acknowledged"));
      cbClose_ = new Checkbox(IhsNLSText.getNLSText("Closed"));
      cbFatal_ = new Checkbox(IhsNLSText.getNLSText("Fatal"));
      cbCritical_ = new Checkbox(IhsNLSText.getNLSText("Critical"));
      cbSevere_ = new Checkbox(IhsNLSText.getNLSText("Severe"));
      cbWarning_ = new Checkbox(IhsNLSText.getNLSText("Warning"));
      cbMinor_ = new Checkbox(IhsNLSText.getNLSText("Minor"));
      cbHarmless_ = new Checkbox(IhsNLSText.getNLSText("Harmless"));
      cbInformational_ = new Checkbox(IhsNLSText.getNLSText("Informational"));
      cbNormal_ = new Checkbox(IhsNLSText.getNLSText("Normal"));
      cbUnknown_ = new Checkbox(IhsNLSText.getNLSText("Unknown"));

      initCheckboxes(filter);

      Container statusPanel = new Panel();
      // With 7 rows and only 5 components, GridLayout computes a single column and leaves the last
      // two rows empty.
      statusPanel.setLayout(new GridLayout(7, 1));
      statusPanel.add(new Label(""));
      statusPanel.add(new Label(IhsNLSText.getNLSText("Status")));
      statusPanel.add(cbOpen_);
      statusPanel.add(cbAck_);
      statusPanel.add(cbClose_);

      Container severityPanel = new Panel();
      // GridLayout fills row by row, so 11 components in 8 rows give 2 columns. Under the header
      // row, the left column holds Fatal, Critical, Severe, Minor and Warning, and the right
      // column holds Harmless, Informational, Normal and Unknown.
      severityPanel.setLayout(new GridLayout(8, 2));
      severityPanel.add(new Label(IhsNLSText.getNLSText("Severity")));
      severityPanel.add(new Label(""));
      severityPanel.add(cbFatal_);       
      severityPanel.add(cbHarmless_);
      severityPanel.add(cbCritical_);
      severityPanel.add(cbInformational_);
      severityPanel.add(cbSevere_);
      severityPanel.add(cbNormal_);
      severityPanel.add(cbMinor_);
      severityPanel.add(cbUnknown_);
      severityPanel.add(cbWarning_);
      
      add(statusPanel);
      add(severityPanel);

      // add notebook buttons to panel queue

      Enumeration buttons = nbSettings_.getButtons();
      // Each element the notebook enumerates must be an IhsTabButton for this cast to succeed.
      while (buttons.hasMoreElements())
         addToQueueOnly((IhsTabButton) buttons.nextElement());
   }
 
   /**
    * Loads the default filter into the boxes without touching the stored filter; nothing is stored
    * until saveSettings runs.
    */
   public void defaultSettings(IhsEVSettings settings) {
      initCheckboxes(settings.getDefaultEventFilter());
   }

   // status and severity filters are bit masks, one bit per checkbox
   private void initCheckboxes(IhsEventFilter filter) {
      // Example: a status mask of 5 checks Open and Closed and leaves Acknowledged clear.
      cbOpen_.setState((filter.getStatusFilter() & 1) != 0);
      cbAck_.setState((filter.getStatusFilter() & 2) != 0);
      cbClose_.setState((filter.getStatusFilter() & 4) != 0);

      // Example: a severity mask of 0x13 checks Fatal, Critical and Warning.
      cbFatal_.setState((filter.getSeverityFilter() & 1) != 0);
      cbCritical_.setState((filter.getSeverityFilter() & 2) != 0);
      cbSevere_.setState((filter.getSeverityFilter() & 4) != 0);
      cbMinor_.setState((filter.getSeverityFilter() & 8) != 0);
      cbWarning_.setState((filter.getSeverityFilter() & 0x10) != 0);
      cbHarmless_.setState((filter.getSeverityFilter() & 0x20) != 0);
      cbInformational_.setState((filter.getSeverityFilter() & 0x40) != 0);
      cbNormal_.setState((filter.getSeverityFilter() & 0x80) != 0);
      cbUnknown_.setState((filter.getSeverityFilter() & 0x100) != 0);
   }

   /**
    * Discards unsaved edits by reloading the boxes from the filter currently stored in settings.
    */
   public void resetSettings(IhsEVSettings settings) {
      initCheckboxes(settings.getEventFilter());
   }

   public void saveSettings(IhsEVSettings settings) {
      // Both masks start at zero and are rebuilt only from the boxes, so any bit outside the
      // twelve defined ones is not carried over. With every box cleared, both stored masks are 0.
      int statusFilter = 0;
      int severityFilter = 0;

      if (cbOpen_.getState()) statusFilter |= 1;
      if (cbAck_.getState()) statusFilter |= 2;
      if (cbClose_.getState()) statusFilter |= 4;

      if (cbFatal_.getState()) severityFilter |= 1;
      if (cbCritical_.getState()) severityFilter |= 2;
      if (cbSevere_.getState()) severityFilter |= 4;
      if (cbMinor_.getState()) severityFilter |= 8;
      if (cbWarning_.getState()) severityFilter |= 0x10;
      if (cbHarmless_.getState()) severityFilter |= 0x20;
      if (cbInformational_.getState()) severityFilter |= 0x40;
      if (cbNormal_.getState()) severityFilter |= 0x80;
      if (cbUnknown_.getState()) severityFilter |= 0x100;

      // Example: Open and Acknowledged checked, with Severe and Unknown checked, stores status 3
      // and severity 0x104.
      settings.setEventFilter(statusFilter, severityFilter);
   }
}
