/*
 * Shows and edits per-status display settings held in a shared topology settings object: one color
 * per row from the T120 list and one on/off flag per row from the T114 string. The constructor
 * reads both into rows of label, color cell and checkbox laid out by a single GridBagLayout, with
 * color buttons for administrators and fixed swatches for everyone else. processColorChanges and
 * processFilterChanges compare the components with the stored values and write back only what
 * differs, each returning whether it wrote. resetFields loads the defaults into the components
 * only, so a reset reaches the settings once the two process methods run after it.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologyColor;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;

import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;

/**
 * Panel of 39 status rows. Row k shows a label, the color from T120 entry k (an editable button
 * for administrators, a read-only swatch for others) and a checkbox for character k of the T114
 * filter string. The constructor, processColorChanges, processFilterChanges and resetFields all
 * assume rows 0 to 38 in this fixed order, so moving or inserting a row means changing all four
 * together.
 */
class IhsNGMFColorPanel extends IhsStatusColorPanel {

   private static final String COPYRIGHT =
      "Licensed Materials-Property of Example Corp\n" + "5697-B83\n" +
      "(C)Copyright Example Corp 1997\n" +
      "(C)Copyright Acme Software,an Example Corp Co 1997\n" +
      "All rights reserved\n" +
      "US Government Users Restricted Rights-Use,duplication or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with Example Corp";

   /**
    * Set once in the constructor from the owner page; processColorChanges, processFilterChanges
    * and resetFields all read or write T120 and T114 through this same object.
    */
   private IhsTopologySettings topoSettings_;
   private Label satisfactory_;
   /**
    * Cached result of scrollPanelWidth. The default 0 marks it as not yet measured.
    */
   private int scrollPanelWidth_;
   /**
    * Widest label text in pixels, measured with this panel's font by scrollPanelWidth.
    */
   private int maxLabelWidth_;

   // Color popups buttons
   private IhsPopUpColorButton satPopup_;
   /**
    * Row 1 button, paired with T120 entry 1 in the constructor, processColorChanges and
    * resetFields.
    */
   private IhsPopUpColorButton medSatPopup_;
   /**
    * Row 2 button, paired with T120 entry 2.
    */
   private IhsPopUpColorButton lowSatPopup_;
   /**
    * Row 3 button, paired with T120 entry 3.
    */
   private IhsPopUpColorButton intermediatePopup_;
   /**
    * Row 4 button, paired with T120 entry 4.
    */
   private IhsPopUpColorButton degradedPopup_;
   /**
    * Row 5 button, paired with T120 entry 5.
    */
   private IhsPopUpColorButton lowUnsatPopup_;
   /**
    * Row 6 button, paired with T120 entry 6.
    */
   private IhsPopUpColorButton sevDegradedPopup_;
   /**
    * Row 7 button, paired with T120 entry 7.
    */
   private IhsPopUpColorButton medUnsatPopup_;
   /**
    * Row 8 button, paired with T120 entry 8.
    */
   private IhsPopUpColorButton unsatPopup_;
   /**
    * Row 9 button, paired with T120 entry 9.
    */
   private IhsPopUpColorButton unknownPopup_;
   /**
    * Row 10 button, paired with T120 entry 10.
    */
   private IhsPopUpColorButton deletedPopup_;
   /**
    * Rows 11 to 16 hold these six ibmPos buttons, paired with T120 entries 11 to 16 in declaration
    * order; this one is row 11.
    */
   private IhsPopUpColorButton ibmPos3Popup_;
   /**
    * Row 12 button, T120 entry 12.
    */
   private IhsPopUpColorButton ibmPos4Popup_;
   /**
    * Row 13 button, T120 entry 13.
    */
   private IhsPopUpColorButton ibmPos5Popup_;
   /**
    * Row 14 button, T120 entry 14.
    */
   private IhsPopUpColorButton ibmPos6Popup_;
   /**
    * Row 15 button, T120 entry 15.
    */
   private IhsPopUpColorButton ibmPos7Popup_;
   /**
    * Row 16 button, T120 entry 16.
    */
   private IhsPopUpColorButton ibmPos8Popup_;
   /**
    * Rows 17 to 22 hold these six ibmNeg buttons, paired with T120 entries 17 to 22 in declaration
    * order; this one is row 17.
    */
   private IhsPopUpColorButton ibmNeg3Popup_;
   /**
    * Row 18 button, T120 entry 18.
    */
   private IhsPopUpColorButton ibmNeg4Popup_;
   /**
    * Row 19 button, T120 entry 19.
    */
   private IhsPopUpColorButton ibmNeg5Popup_;
   /**
    * Row 20 button, T120 entry 20.
    */
   private IhsPopUpColorButton ibmNeg6Popup_;
   /**
    * Row 21 button, T120 entry 21.
    */
   private IhsPopUpColorButton ibmNeg7Popup_;
   /**
    * Row 22 button, T120 entry 22.
    */
   private IhsPopUpColorButton ibmNeg8Popup_;
   /**
    * Rows 23 to 30 hold these eight userPos buttons, paired with T120 entries 23 to 30 in
    * declaration order; this one is row 23.
    */
   private IhsPopUpColorButton userPos1Popup_;
   /**
    * Row 24 button, T120 entry 24.
    */
   private IhsPopUpColorButton userPos2Popup_;
   /**
    * Row 25 button, T120 entry 25.
    */
   private IhsPopUpColorButton userPos3Popup_;
   /**
    * Row 26 button, T120 entry 26.
    */
   private IhsPopUpColorButton userPos4Popup_;
   /**
    * Row 27 button, T120 entry 27.
    */
   private IhsPopUpColorButton userPos5Popup_;
   /**
    * Row 28 button, T120 entry 28.
    */
   private IhsPopUpColorButton userPos6Popup_;
   /**
    * Row 29 button, T120 entry 29.
    */
   private IhsPopUpColorButton userPos7Popup_;
   /**
    * Row 30 button, T120 entry 30.
    */
   private IhsPopUpColorButton userPos8Popup_;
   /**
    * Rows 31 to 38 hold these eight userNeg buttons, paired with T120 entries 31 to 38 in
    * declaration order; this one is row 31.
    */
   private IhsPopUpColorButton userNeg1Popup_;
   /**
    * Row 32 button, T120 entry 32.
    */
   private IhsPopUpColorButton userNeg2Popup_;
   /**
    * Row 33 button, T120 entry 33.
    */
   private IhsPopUpColorButton userNeg3Popup_;
   /**
    * Row 34 button, T120 entry 34.
    */
   private IhsPopUpColorButton userNeg4Popup_;
   /**
    * Row 35 button, T120 entry 35.
    */
   private IhsPopUpColorButton userNeg5Popup_;
   /**
    * Row 36 button, T120 entry 36.
    */
   private IhsPopUpColorButton userNeg6Popup_;
   /**
    * Row 37 button, T120 entry 37.
    */
   private IhsPopUpColorButton userNeg7Popup_;
   /**
    * Row 38 button, T120 entry 38.
    */
   private IhsPopUpColorButton userNeg8Popup_;

 

   /**
    * Builds all 39 rows in order. Each T120 entry read here must be an IhsTopologyColor, or the
    * cast throws ClassCastException.
    */
   public IhsNGMFColorPanel(Frame parentFrame, Component owner) {

      // The owner must be an IhsStatusPage or this cast throws ClassCastException. The settings
      // object it returns is read here and later written by processColorChanges and
      // processFilterChanges.
      topoSettings_ = ((IhsStatusPage) owner).getTopologySettings();
      // Reused by every row: it holds entry k's color only between that row's read and the button
      // or swatch built from it.
      Color color = null;
      // Decided once before any row is built, so every row takes the same branch and the panel is
      // either all buttons or all swatches.
      boolean admin = false;

      // Administrators get an editable color button per row; other users get a swatch. Only the
      // buttons are kept in fields, so the later methods can read or reset colors for
      // administrators only.
      if (IhsClient.getEUClient().getSettings().hasAdministratorAccess()) {
         admin = true;
      }
   
      // One layout serves the whole panel; each child has its constraints registered on it just
      // before it is added.
      GridBagLayout gridBag       = new GridBagLayout();
      // gridx and gridy keep their RELATIVE defaults, so each component goes right after the
      // previous one in the current row. The weights stay 0, so GridBagLayout gives no cell any
      // extra space and the grid stays centred when the panel is larger than it.
      GridBagConstraints constraints = new GridBagConstraints();    

      // fill NONE keeps each component at its preferred size. Labels are anchored EAST so they
      // line up against the color column, while the color and checkbox cells are anchored WEST.
      constraints.fill = GridBagConstraints.NONE;
         
      // Put the satisfactory label in the table
      constraints.anchor = GridBagConstraints.EAST;     
      // Insets are top 1, left 0, bottom 2, right 10, so each row is 3 pixels taller than its
      // tallest cell and 10 pixels separate a label from the color column.
      constraints.insets = new Insets(1,0,2,10);
      setLayout(gridBag);

      // gridwidth 1 applies to both the label and the color cell that follows it; only the
      // checkbox switches to REMAINDER.
      constraints.gridwidth = 1;
      // Row 0. getNLSText takes a numeric text id and each row passes its own; the resulting label
      // text is what scrollPanelWidth later measures.
      Label satisfactory = new Label(IhsNLSText.getNLSText(514));
      // GridBagLayout.setConstraints keeps its own copy of the constraints. That is why one
      // constraints object can be changed and reused for every component below without moving
      // those already placed.
      gridBag.setConstraints(satisfactory, constraints);
      // Every row adds label, color cell and checkbox in that order, so row k's label is child 3k
      // and its checkbox is child 3k+2. For example, row 10's checkbox is child 32.
      add(satisfactory);

      // satisfactory color
      color = 
        ((IhsTopologyColor)topoSettings_.getPropertyObject("T120", 0)).getColor();

      // Row 0 reads T120 entry 0. Both branches put exactly one component in the color column,
      // which keeps the count at three children per row.
      if (admin) {
	 // The button starts at the stored color and is given this panel as its second argument;
	 // processColorChanges later reads whatever color it holds at that time.
	 satPopup_ = new IhsPopUpColorButton(parentFrame, this, color);
         // This gives the color button, and the checkbox after it, a 30-pixel right inset. Only
         // the first row gets it, because the next label resets the insets.
         constraints.insets = new Insets(1,0,2,30);
	 // The WEST anchor set here also carries to this row's checkbox, which is registered next
	 // without the anchor being changed.
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(satPopup_,constraints);
	 add(satPopup_);
      }
      else {
         // The swatch is not kept in a field, so nothing later reads or resets this color for
         // non-administrators.
         IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
	 // The swatch keeps the 10-pixel right inset, so for non-administrators the first row is laid
	 // out like every later row.
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(aOneColorPanel,constraints);
	 add(aOneColorPanel);
      }
      
      // Satisfactory checkbox
      int index = 0;
      // index is the row number. Row k reads filter character k and T120 entry k, and the two stay
      // in step only while every row increments index exactly once.
      String filter = topoSettings_.getProperty("T114");
      // T114 is read once, and every row below indexes this same local string.
      if (filter.equals("")) {
         // Only the local copy changes. T114 stays empty in the settings, so a later
         // processFilterChanges finds the rebuilt string different from the stored value and
         // stores it and returns true.
         filter = "111111111111111111111111111111111111111";
      }
      // REMAINDER makes the checkbox the last cell of its row. The next label, set back to
      // gridwidth 1, then starts a new row, so every row is label, color, checkbox.
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      // satCB_ and the other checkboxes are created by their field initializers, which run before
      // this constructor body. They already exist here even though they are declared at the end of
      // the class.
      gridBag.setConstraints(satCB_, constraints); 

      // An empty stored filter checks every box; otherwise it must hold at least 39 characters,
      // one per row. A shorter one makes charAt throw StringIndexOutOfBoundsException partway
      // through building the panel, and a null one throws NullPointerException. Only '1' checks a
      // box; any other character, including '0', leaves it unchecked.
      if (filter.charAt(index) == '1') {
	 // A '1' at character 0 checks row 0; for example, a filter starting "10" checks row 0 and
	 // clears row 1.
	 satCB_.setState(true);
      }
      else {
	 satCB_.setState(false);
      }
      
      // index becomes 1 before the next row reads. Moving an increment past a later charAt would
      // make two rows read the same character and shift every row after them.
      index++;
      // Adding the checkbox after the row's label and color cell keeps it last in the row and
      // makes it the index-th Checkbox child. processFilterChanges and resetFields depend on that
      // position.
      add(satCB_);
      
    
      // Medium Satisfactory label
      Label medSatisfactory = new Label(IhsNLSText.getNLSText(510));
      // This returns gridwidth to one cell after the previous checkbox took REMAINDER. Leaving
      // REMAINDER would put the label, and then the color cell, each on a row of its own.
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.EAST;     
      // Constraint fields carry over from one component to the next. This puts the right inset
      // back to 10 after the first row's color button raised it to 30 in administrator mode, and
      // it stays at 10 for every later row.
      constraints.insets = new Insets(1,0,2,10);
      gridBag.setConstraints(medSatisfactory, constraints);
      add(medSatisfactory);
    
      // Medium satisfactory color
      color = 
         ((IhsTopologyColor)topoSettings_.getPropertyObject("T120", 1)).getColor();

      // Row 1: T120 entry 1 and filter character 1, with children 3, 4 and 5. From this row on the
      // button keeps the 10-pixel right inset restored above.
      if (admin) {
	 medSatPopup_ = new IhsPopUpColorButton(parentFrame, this, color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(medSatPopup_,constraints);
	 add(medSatPopup_);
      }
      else {
         IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(aOneColorPanel,constraints);
	 add(aOneColorPanel);
      }
   
      // Medium Satisfactory checkbox
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      // The checkbox keeps anchor WEST from the color cell and the current insets; only its
      // gridwidth differs from that cell's.
      gridBag.setConstraints(medSatCB_, constraints);
     
      // index is 1 here, so row 1 reads the second character of the filter.
      if (filter.charAt(index) == '1') {
	 medSatCB_.setState(true);
      }
      else {
	 medSatCB_.setState(false);
      }
      
      index++;
      // This is the second Checkbox child, so processFilterChanges writes its state as character
      // 1.
      add(medSatCB_);

      // Low Satisfactory label
      Label lowSatisfactory = new Label(IhsNLSText.getNLSText(506));
      // Row 2: T120 entry 2 and filter character 2. Its label, color cell and checkbox become
      // children 6, 7 and 8.
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.EAST;     
      gridBag.setConstraints(lowSatisfactory, constraints);
      add(lowSatisfactory);
	    
      // Low Satisfactory color
      color = 
         ((IhsTopologyColor)topoSettings_.getPropertyObject("T120", 2)).getColor();

      if (admin) {
	 lowSatPopup_ = new IhsPopUpColorButton(parentFrame, this, color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(lowSatPopup_,constraints);
	 add(lowSatPopup_);
      }
      else {
         IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(aOneColorPanel,constraints);
	 add(aOneColorPanel);
      }

      // Low Satisfactory checkbox
      constraints.gridwidth = GridBagConstraints.REMAINDER;
         
      gridBag.setConstraints(lowSatCB_, constraints);
      
      if (filter.charAt(index) == '1') {
	 lowSatCB_.setState(true);
      }
      else {
	 lowSatCB_.setState(false);
      }
      
      index++;
      add(lowSatCB_);
      
      
      // Intermediate State label
      Label intermediate = new Label(IhsNLSText.getNLSText(504));
      // Row 3: T120 entry 3 and filter character 3, children 9 to 11.
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.EAST;     
      gridBag.setConstraints(intermediate, constraints);
      add(intermediate);
	       
      // Intermediate State color
      color = 
         ((IhsTopologyColor)topoSettings_.getPropertyObject("T120", 3)).getColor();

      if (admin) {
	 intermediatePopup_ = new IhsPopUpColorButton(parentFrame, this, color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(intermediatePopup_,constraints);
	 add(intermediatePopup_);
      }
      else {
         IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(aOneColorPanel,constraints);
	 add(aOneColorPanel);
      }

      // Intermediate state checkbox
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBag.setConstraints(intCB_, constraints);

      if (filter.charAt(index) == '1') {
	 intCB_.setState(true);
      }
      else {
	 intCB_.setState(false);
      }
     
      index++;
      add(intCB_);
	        
      // Degraded label
      Label degraded = new Label(IhsNLSText.getNLSText(500));
      // Row 4: T120 entry 4 and filter character 4, children 12 to 14.
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.EAST;     
      gridBag.setConstraints(degraded, constraints);
      add(degraded);
 	        
      // Degraded color
      color = 
         ((IhsTopologyColor)topoSettings_.getPropertyObject("T120", 4)).getColor();

      if (admin) {
	 degradedPopup_ = new IhsPopUpColorButton(parentFrame, this, color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(degradedPopup_,constraints);
	 add(degradedPopup_);
      }
      else {
         IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(aOneColorPanel,constraints);
	 add(aOneColorPanel);
      }

      // Degraded checkbox
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBag.setConstraints(degCB_, constraints);
      
      if (filter.charAt(index) == '1') {
	 degCB_.setState(true);
      }
      else {
	 degCB_.setState(false);
      }
      
      index++;
      add(degCB_);
      
      // Low Unsatisfactory label
      Label lowUnsatisfactory = new Label(IhsNLSText.getNLSText(508));
      // Row 5: T120 entry 5 and filter character 5, children 15 to 17.
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.EAST;     
      gridBag.setConstraints(lowUnsatisfactory, constraints);
      add(lowUnsatisfactory);
      
      // Low Unsatisfactory color
      color = 
         ((IhsTopologyColor)topoSettings_.getPropertyObject("T120", 5)).getColor();

      // Both branches still add one component, so the row keeps its three children whatever the
      // access level.
      if (admin)
      {
	 lowUnsatPopup_ = new IhsPopUpColorButton(parentFrame, this, color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(lowUnsatPopup_,constraints);
	 add(lowUnsatPopup_);
      }
      else {
         IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(aOneColorPanel,constraints);
	 add(aOneColorPanel);
      }
   
      // Low Unsatisfactory checkbox
      constraints.gridwidth = GridBagConstraints.REMAINDER;
     
      gridBag.setConstraints(lowUnsatCB_, constraints);
   
      if (filter.charAt(index) == '1') {
	 lowUnsatCB_.setState(true);
      }
      else {
	 lowUnsatCB_.setState(false);
      }
   
      index++;
      add(lowUnsatCB_);
     
      // Severely Degraded label
      Label severelyDegraded = new Label(IhsNLSText.getNLSText(516));
      // Row 6: T120 entry 6 and filter character 6, children 18 to 20.
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.EAST;     
      gridBag.setConstraints(severelyDegraded, constraints);
      add(severelyDegraded);
      
      // Severely Degraded color
      color = 
         ((IhsTopologyColor)topoSettings_.getPropertyObject("T120", 6)).getColor();

      if (admin) {
	 sevDegradedPopup_ = new IhsPopUpColorButton(parentFrame, this, color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(sevDegradedPopup_,constraints);
	 add(sevDegradedPopup_);
      }
      else {
         IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(aOneColorPanel,constraints);
	 add(aOneColorPanel);
      }

      // Severely degraded checkbox
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBag.setConstraints(sevDegCB_, constraints);
      
      if (filter.charAt(index) == '1') {
	 sevDegCB_.setState(true);
      }
      else {
	 sevDegCB_.setState(false);
      }
      
      index++;
      add(sevDegCB_);
      
      // Medium unsatisfactory label
      Label medUnsatisfactory = new Label(IhsNLSText.getNLSText(512));
      // Row 7: T120 entry 7 and filter character 7, children 21 to 23.
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.EAST;     
      gridBag.setConstraints(medUnsatisfactory, constraints);
      add(medUnsatisfactory);
      
      // Medium unsatisfactory color
      color = 
         ((IhsTopologyColor)topoSettings_.getPropertyObject("T120", 7)).getColor();

      if (admin) {
	 medUnsatPopup_ = new IhsPopUpColorButton(parentFrame, this, color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(medUnsatPopup_,constraints);
	 add(medUnsatPopup_);
      }
      else {
         IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(aOneColorPanel,constraints);
	 add(aOneColorPanel);
      }
   
      // Medium unsatisfactory checkbox
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBag.setConstraints(medUnsatCB_, constraints);
      
      if (filter.charAt(index) == '1') {
	 medUnsatCB_.setState(true);
      }
      else {
	 medUnsatCB_.setState(false);
      }
      
      index++;
      add(medUnsatCB_);
      
      // Unsatisfactory label
      Label unsatisfactory = new Label(IhsNLSText.getNLSText(518));
      // Row 8: T120 entry 8 and filter character 8, children 24 to 26.
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.EAST;     
      gridBag.setConstraints(unsatisfactory, constraints);
      add(unsatisfactory);
      
      // Unsatisfactory color
      color = 
         ((IhsTopologyColor)topoSettings_.getPropertyObject("T120", 8)).getColor();

      if (admin) {
	 unsatPopup_ = new IhsPopUpColorButton(parentFrame, this, color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(unsatPopup_,constraints);
	 add(unsatPopup_);
      }
      else {
         IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(aOneColorPanel,constraints);
	 add(aOneColorPanel);
      }
      
      // Unsatisfactory checkbox
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBag.setConstraints(unsatCB_, constraints);
      
      if (filter.charAt(index) == '1') {
	 unsatCB_.setState(true);
      }
      else {
	 unsatCB_.setState(false);
      }
      
      index++;
      add(unsatCB_);
      
      // Unknown label
      Label unknown = new Label(IhsNLSText.getNLSText(414));
      // Row 9: T120 entry 9 and filter character 9, children 27 to 29.
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.EAST;     
      gridBag.setConstraints(unknown, constraints);
      add(unknown);
      
      // Unknown color
      color = 
         ((IhsTopologyColor)topoSettings_.getPropertyObject("T120", 9)).getColor();

      if (admin) {
	 unknownPopup_ = new IhsPopUpColorButton(parentFrame, this, color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(unknownPopup_,constraints);
	 add(unknownPopup_);
      }
      else {
         IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(aOneColorPanel,constraints);
	 add(aOneColorPanel);
      }
      
      // Unknown checkbox
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      
      gridBag.setConstraints(unknownCB_, constraints);
   
      if (filter.charAt(index) == '1') {
	 unknownCB_.setState(true);
      }
      else {
	 unknownCB_.setState(false);
      }
   
      index++;
      add(unknownCB_);
   
      // Deleted label
      Label deleted = new Label(IhsNLSText.getNLSText(502));
      // Row 10: T120 entry 10 and filter character 10, children 30 to 32.
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.EAST;     
      gridBag.setConstraints(deleted, constraints);
      add(deleted);
      
      // Deleted color
      color = 
         ((IhsTopologyColor)topoSettings_.getPropertyObject("T120", 10)).getColor();

      if (admin) {
	 deletedPopup_ = new IhsPopUpColorButton(parentFrame, this, color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(deletedPopup_,constraints);
	 add(deletedPopup_);
      }
      else {
         IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(aOneColorPanel,constraints);
	 add(aOneColorPanel);
      }
   
      // Deleted checkbox
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBag.setConstraints(deletedCB_, constraints);
     
      // index is 10 here; a stored filter of only 10 characters would throw at this charAt, after
      // rows 0 to 9 and this row's label and color cell are already added.
      if (filter.charAt(index) == '1') {
	 deletedCB_.setState(true);
      }
      else {
	 deletedCB_.setState(false);
      }
     
      index++;
      add(deletedCB_);
     
     
      // Ibm Positive 3 label
      Label ibmPos3 = new Label(IhsNLSText.getNLSText(533));
      // Row 11, the first ibmPos row: T120 entry 11 and filter character 11, children 33 to 35.
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.EAST;     
      gridBag.setConstraints(ibmPos3, constraints);
      add(ibmPos3);
      
      // Ibm Positive 3 color
      color = 
         ((IhsTopologyColor)topoSettings_.getPropertyObject("T120", 11)).getColor();

      if (admin) {
	 ibmPos3Popup_ = new IhsPopUpColorButton(parentFrame, this, color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(ibmPos3Popup_,constraints);
	 add(ibmPos3Popup_);
      }
      else {
         IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(aOneColorPanel,constraints);
	 add(aOneColorPanel);
      }
   
      // Ibm Positive 3 checkbox
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBag.setConstraints(ibmPos3CB_, constraints);
     
      if (filter.charAt(index) == '1') {
	 ibmPos3CB_.setState(true);
      }
      else {
	 ibmPos3CB_.setState(false);
      }
     
      index++;
      add(ibmPos3CB_);
     
     
      // Ibm Positive 4 label
      Label ibmPos4 = new Label(IhsNLSText.getNLSText(535));
      // Row 12: T120 entry 12 and filter character 12, children 36 to 38.
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.EAST;     
      gridBag.setConstraints(ibmPos4, constraints);
      add(ibmPos4);
      
      // Ibm Positive 4 color
      color = 
         ((IhsTopologyColor)topoSettings_.getPropertyObject("T120", 12)).getColor();

      if (admin) {
	 ibmPos4Popup_ = new IhsPopUpColorButton(parentFrame, this, color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(ibmPos4Popup_,constraints);
	 add(ibmPos4Popup_);
      }
      else {
         IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(aOneColorPanel,constraints);
	 add(aOneColorPanel);
      }
   
      // Ibm Positive 4 checkbox
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBag.setConstraints(ibmPos4CB_, constraints);
     
      if (filter.charAt(index) == '1') {
	 ibmPos4CB_.setState(true);
      }
      else {
	 ibmPos4CB_.setState(false);
      }
     
      index++;
      add(ibmPos4CB_);
     
     
      // Ibm Positive 5 label
      Label ibmPos5 = new Label(IhsNLSText.getNLSText(536));
      // Row 13: T120 entry 13 and filter character 13, children 39 to 41.
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.EAST;     
      gridBag.setConstraints(ibmPos5, constraints);
      add(ibmPos5);
      
      // Ibm Positive 5 color
      color = 
         ((IhsTopologyColor)topoSettings_.getPropertyObject("T120", 13)).getColor();

      if (admin) {
	 ibmPos5Popup_ = new IhsPopUpColorButton(parentFrame, this, color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(ibmPos5Popup_,constraints);
	 add(ibmPos5Popup_);
      }
      else {
         IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(aOneColorPanel,constraints);
	 add(aOneColorPanel);
      }
   
      // Ibm Positive 5 checkbox
      constraints.gridwidth = GridBagConstraints.REMAINDER;
     
      gridBag.setConstraints(ibmPos5CB_, constraints);
     
      if (filter.charAt(index) == '1') {
	 ibmPos5CB_.setState(true);
      }
      else {
	 ibmPos5CB_.setState(false);
      }
    
      index++;
      add(ibmPos5CB_);
     
     
      // Ibm Positive 6 label
      Label ibmPos6 = new Label(IhsNLSText.getNLSText(538));
      // Row 14: T120 entry 14 and filter character 14, children 42 to 44.
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.EAST;     
      gridBag.setConstraints(ibmPos6, constraints);
      add(ibmPos6);
      
      // Ibm Positive 6 color
      color = 
         ((IhsTopologyColor)topoSettings_.getPropertyObject("T120", 14)).getColor();

      if (admin) {
	 ibmPos6Popup_ = new IhsPopUpColorButton(parentFrame, this, color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(ibmPos6Popup_,constraints);
	 add(ibmPos6Popup_);
      }
      else {
         IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(aOneColorPanel,constraints);
	 add(aOneColorPanel);
      }
   
      // Ibm Positive 6 checkbox
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBag.setConstraints(ibmPos6CB_, constraints);
     
      if (filter.charAt(index) == '1') {
	 ibmPos6CB_.setState(true);
      }
      else {
	 ibmPos6CB_.setState(false);
      }
     
      index++;
      add(ibmPos6CB_);
     
     
      // Ibm Positive 7 label
      Label ibmPos7 = new Label(IhsNLSText.getNLSText(540));
      // Row 15: T120 entry 15 and filter character 15, children 45 to 47.
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.EAST;     
      gridBag.setConstraints(ibmPos7, constraints);
      add(ibmPos7);
      
      // Ibm Positive 7 color
      color = 
         ((IhsTopologyColor)topoSettings_.getPropertyObject("T120", 15)).getColor();

      if (admin) {
	 ibmPos7Popup_ = new IhsPopUpColorButton(parentFrame, this, color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(ibmPos7Popup_,constraints);
	 add(ibmPos7Popup_);
      }
      else {
         IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(aOneColorPanel,constraints);
	 add(aOneColorPanel);
      }
   
      // Ibm Positive 7 checkbox
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBag.setConstraints(ibmPos7CB_, constraints);
     
      if (filter.charAt(index) == '1') {
	 ibmPos7CB_.setState(true);
      }
      else {
	 ibmPos7CB_.setState(false);
      }
     
      index++;
      add(ibmPos7CB_);
     
     
      // Ibm Positive 8 label
      Label ibmPos8 = new Label(IhsNLSText.getNLSText(542));
      // Row 16: T120 entry 16 and filter character 16, children 48 to 50.
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.EAST;     
      gridBag.setConstraints(ibmPos8, constraints);
      add(ibmPos8);
      
      // Ibm Positive 8 color
      color = 
         ((IhsTopologyColor)topoSettings_.getPropertyObject("T120", 16)).getColor();

      if (admin) {
	 ibmPos8Popup_ = new IhsPopUpColorButton(parentFrame, this, color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(ibmPos8Popup_,constraints);
	 add(ibmPos8Popup_);
      }
      else {
         IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(aOneColorPanel,constraints);
	 add(aOneColorPanel);
      }
   
      // Ibm Positive 8 checkbox
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBag.setConstraints(ibmPos8CB_, constraints);
     
      if (filter.charAt(index) == '1') {
	 ibmPos8CB_.setState(true);
      }
      else {
	 ibmPos8CB_.setState(false);
      }
      index++;
      add(ibmPos8CB_);
     
     
      // Ibm Negative 3 label
      Label ibmNeg3 = new Label(IhsNLSText.getNLSText(520));
      // Row 17, the first ibmNeg row: T120 entry 17 and filter character 17, children 51 to 53.
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.EAST;     
      gridBag.setConstraints(ibmNeg3, constraints);
      add(ibmNeg3);
      
      // Ibm Negative 3 color
      color = 
         ((IhsTopologyColor)topoSettings_.getPropertyObject("T120", 17)).getColor();

      if (admin) {
	 ibmNeg3Popup_ = new IhsPopUpColorButton(parentFrame, this, color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(ibmNeg3Popup_,constraints);
	 add(ibmNeg3Popup_);
      }
      else {
         IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(aOneColorPanel,constraints);
	 add(aOneColorPanel);
      }
   
      // Ibm Negative 3 checkbox
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBag.setConstraints(ibmNeg3CB_, constraints);
     
      if (filter.charAt(index) == '1') {
	 ibmNeg3CB_.setState(true);
      }
      else {
	 ibmNeg3CB_.setState(false);
      }
     
      index++;
      add(ibmNeg3CB_);
     
     
      // Ibm Negative 4 label
      Label ibmNeg4 = new Label(IhsNLSText.getNLSText(522));
      // Row 18: T120 entry 18 and filter character 18, children 54 to 56.
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.EAST;     
      gridBag.setConstraints(ibmNeg4, constraints);
      add(ibmNeg4);
      
      // Ibm Negative 4 color
      color = 
         ((IhsTopologyColor)topoSettings_.getPropertyObject("T120", 18)).getColor();

      if (admin) {
	 ibmNeg4Popup_ = new IhsPopUpColorButton(parentFrame, this, color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(ibmNeg4Popup_,constraints);
	 add(ibmNeg4Popup_);
      }
      else {
         IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(aOneColorPanel,constraints);
	 add(aOneColorPanel);
      }
   
      // Ibm Negative 4 checkbox
      constraints.gridwidth = GridBagConstraints.REMAINDER;
     
      gridBag.setConstraints(ibmNeg4CB_, constraints);
   
      if (filter.charAt(index) == '1') {
	 ibmNeg4CB_.setState(true);
      }
      else {
	 ibmNeg4CB_.setState(false);
      }
     
      index++;
      add(ibmNeg4CB_);
     
     
      // Ibm Negative 5 label
      Label ibmNeg5 = new Label(IhsNLSText.getNLSText(524));
      // Row 19: T120 entry 19 and filter character 19, children 57 to 59.
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.EAST;     
      gridBag.setConstraints(ibmNeg5, constraints);
      add(ibmNeg5);
      
      // Ibm Negative 5 color
      color = 
         ((IhsTopologyColor)topoSettings_.getPropertyObject("T120", 19)).getColor();

      if (admin) {
	 ibmNeg5Popup_ = new IhsPopUpColorButton(parentFrame, this, color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(ibmNeg5Popup_,constraints);
	 add(ibmNeg5Popup_);
      }
      else {
         IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(aOneColorPanel,constraints);
	 add(aOneColorPanel);
      }
   
      // Ibm Negative 5 checkbox
      constraints.gridwidth = GridBagConstraints.REMAINDER;
     
      gridBag.setConstraints(ibmNeg5CB_, constraints);
     
      if (filter.charAt(index) == '1') {
	 ibmNeg5CB_.setState(true);
      }
      else {
	 ibmNeg5CB_.setState(false);
      }
     
      index++;
      add(ibmNeg5CB_);
     
     
      // Ibm Negative 6 label
      Label ibmNeg6 = new Label(IhsNLSText.getNLSText(526));
      // Row 20: T120 entry 20 and filter character 20, children 60 to 62.
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.EAST;     
      gridBag.setConstraints(ibmNeg6, constraints);
      add(ibmNeg6);
      
      // Ibm Negative 6 color
      color = 
         ((IhsTopologyColor)topoSettings_.getPropertyObject("T120", 20)).getColor();

      if (admin) {
	 ibmNeg6Popup_ = new IhsPopUpColorButton(parentFrame, this, color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(ibmNeg6Popup_,constraints);
	 add(ibmNeg6Popup_);
      }
      else {
         IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(aOneColorPanel,constraints);
	 add(aOneColorPanel);
      }
   
      // Ibm Negative 6 checkbox
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBag.setConstraints(ibmNeg6CB_, constraints);
     
      if (filter.charAt(index) == '1') {
	 ibmNeg6CB_.setState(true);
      }
      else {
	 ibmNeg6CB_.setState(false);
      }
     
      index++;
      add(ibmNeg6CB_);
     
     
      // Ibm Negative 7 label
      Label ibmNeg7 = new Label(IhsNLSText.getNLSText(528));
      // Row 21: T120 entry 21 and filter character 21, children 63 to 65.
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.EAST;     
      gridBag.setConstraints(ibmNeg7, constraints);
      add(ibmNeg7);
      
      // Ibm Negative 7 color
      color = 
         ((IhsTopologyColor)topoSettings_.getPropertyObject("T120", 21)).getColor();

      if (admin) {
	 ibmNeg7Popup_ = new IhsPopUpColorButton(parentFrame, this, color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(ibmNeg7Popup_,constraints);
	 add(ibmNeg7Popup_);
      }
      else {
         IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(aOneColorPanel,constraints);
	 add(aOneColorPanel);
      }
   
      // Ibm Negative 7 checkbox
      constraints.gridwidth = GridBagConstraints.REMAINDER;
     
      gridBag.setConstraints(ibmNeg7CB_, constraints);
     
      if (filter.charAt(index) == '1') {
	 ibmNeg7CB_.setState(true);
      }
      else {
	 ibmNeg7CB_.setState(false);
      }
     
      index++;
      add(ibmNeg7CB_);
     
     
      // Ibm Negative 8 label
      Label ibmNeg8 = new Label(IhsNLSText.getNLSText(531));
      // Row 22: T120 entry 22 and filter character 22, children 66 to 68.
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.EAST;     
      gridBag.setConstraints(ibmNeg8, constraints);
      add(ibmNeg8);
      
      // Ibm Negative 8 color
      color = 
         ((IhsTopologyColor)topoSettings_.getPropertyObject("T120", 22)).getColor();

      if (admin) {
	 ibmNeg8Popup_ = new IhsPopUpColorButton(parentFrame, this, color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(ibmNeg8Popup_,constraints);
	 add(ibmNeg8Popup_);
      }
      else {
         IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(aOneColorPanel,constraints);
	 add(aOneColorPanel);
      }
   
      // Ibm Negative 8 checkbox
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBag.setConstraints(ibmNeg8CB_, constraints);
     
      if (filter.charAt(index) == '1') {
	 ibmNeg8CB_.setState(true);
      }
      else {
	 ibmNeg8CB_.setState(false);
      }
     
      index++;
      add(ibmNeg8CB_);
     
     
      // User Positive 1 label
      Label userPos1 = new Label(IhsNLSText.getNLSText(560));
      // Row 23, the first userPos row: T120 entry 23 and filter character 23, children 69 to 71.
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.EAST;     
      gridBag.setConstraints(userPos1, constraints);
      add(userPos1);
      
      // User Positive 1 color
      color = 
         ((IhsTopologyColor)topoSettings_.getPropertyObject("T120", 23)).getColor();

      if (admin) {
	 userPos1Popup_ = new IhsPopUpColorButton(parentFrame, this, color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(userPos1Popup_,constraints);
	 add(userPos1Popup_);
      }
      else {
         IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(aOneColorPanel,constraints);
	 add(aOneColorPanel);
      }
   
      // User Positive 1 checkbox
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBag.setConstraints(userPos1CB_, constraints);
     
      if (filter.charAt(index) == '1') {
	 userPos1CB_.setState(true);
      }
      else {
	 userPos1CB_.setState(false);
      }
     
      index++;
      add(userPos1CB_);
     
     
      // User Positive 2 label
      Label userPos2 = new Label(IhsNLSText.getNLSText(562));
      // Row 24: T120 entry 24 and filter character 24, children 72 to 74.
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.EAST;     
      gridBag.setConstraints(userPos2, constraints);
      add(userPos2);
      
      // User Positive 2 color
      color = 
         ((IhsTopologyColor)topoSettings_.getPropertyObject("T120", 24)).getColor();

      if (admin) {
	 userPos2Popup_ = new IhsPopUpColorButton(parentFrame, this, color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(userPos2Popup_,constraints);
	 add(userPos2Popup_);
      }
      else {
         IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(aOneColorPanel,constraints);
	 add(aOneColorPanel);
      }
   
      // User Positive 2 checkbox
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBag.setConstraints(userPos2CB_, constraints);
     
      if (filter.charAt(index) == '1') {
	 userPos2CB_.setState(true);
      }
      else {
	 userPos2CB_.setState(false);
      }
     
      index++;
      add(userPos2CB_);
     
     
      // User Positive 3 label
      Label userPos3 = new Label(IhsNLSText.getNLSText(564));
      // Row 25: T120 entry 25 and filter character 25, children 75 to 77.
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.EAST;     
      gridBag.setConstraints(userPos3, constraints);
      add(userPos3);
      
      // User Positive 3 color
      color = 
         ((IhsTopologyColor)topoSettings_.getPropertyObject("T120", 25)).getColor();

      if (admin) {
	 userPos3Popup_ = new IhsPopUpColorButton(parentFrame, this, color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(userPos3Popup_,constraints);
	 add(userPos3Popup_);
      }
      else {
         IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(aOneColorPanel,constraints);
	 add(aOneColorPanel);
      }
   
      // User Positive 3 checkbox
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBag.setConstraints(userPos3CB_, constraints);
     
      if (filter.charAt(index) == '1') {
	 userPos3CB_.setState(true);
      }
      else {
	 userPos3CB_.setState(false);
      }
     
      index++;
      add(userPos3CB_);
     
     
      // User Positive 4 label
      Label userPos4 = new Label(IhsNLSText.getNLSText(566));
      // Row 26: T120 entry 26 and filter character 26, children 78 to 80.
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.EAST;     
      gridBag.setConstraints(userPos4, constraints);
      add(userPos4);
      
      // User Positive 4 color
      color = 
         ((IhsTopologyColor)topoSettings_.getPropertyObject("T120", 26)).getColor();

      if (admin) {
	 userPos4Popup_ = new IhsPopUpColorButton(parentFrame, this, color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(userPos4Popup_,constraints);
	 add(userPos4Popup_);
      }
      else {
         IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(aOneColorPanel,constraints);
	 add(aOneColorPanel);
      }
   
      // User Positive 4 checkbox
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBag.setConstraints(userPos4CB_, constraints);
     
      if (filter.charAt(index) == '1') {
	 userPos4CB_.setState(true);
      }
      else {
	 userPos4CB_.setState(false);
      }
     
      index++;
      add(userPos4CB_);
     
     
      // User Positive 5 label
      Label userPos5 = new Label(IhsNLSText.getNLSText(568));
      // Row 27: T120 entry 27 and filter character 27, children 81 to 83.
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.EAST;     
      gridBag.setConstraints(userPos5, constraints);
      add(userPos5);
      
      // User Positive 5 color
      color = 
         ((IhsTopologyColor)topoSettings_.getPropertyObject("T120", 27)).getColor();

      if (admin) {
	 userPos5Popup_ = new IhsPopUpColorButton(parentFrame, this, color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(userPos5Popup_,constraints);
	 add(userPos5Popup_);
      }
      else {
         IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(aOneColorPanel,constraints);
	 add(aOneColorPanel);
      }
   
      // User Positive 5 checkbox
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBag.setConstraints(userPos5CB_, constraints);
     
      if (filter.charAt(index) == '1') {
	 userPos5CB_.setState(true);
      }
      else {
	 userPos5CB_.setState(false);
      }
     
      index++;
      add(userPos5CB_);
     
     
      // User Positive 6 label
      Label userPos6 = new Label(IhsNLSText.getNLSText(570));
      // Row 28: T120 entry 28 and filter character 28, children 84 to 86.
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.EAST;     
      gridBag.setConstraints(userPos6, constraints);
      add(userPos6);
      
      // User Positive 6 color
      color = 
         ((IhsTopologyColor)topoSettings_.getPropertyObject("T120", 28)).getColor();

      if (admin) {
	 userPos6Popup_ = new IhsPopUpColorButton(parentFrame, this, color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(userPos6Popup_,constraints);
	 add(userPos6Popup_);
      }
      else {
         IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(aOneColorPanel,constraints);
	 add(aOneColorPanel);
      }
   
      // User Positive 6 checkbox
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBag.setConstraints(userPos6CB_, constraints);
     
      if (filter.charAt(index) == '1') {
	 userPos6CB_.setState(true);
      }
      else {
	 userPos6CB_.setState(false);
      }
     
      index++;
      add(userPos6CB_);
     
     
      // User Positive 7 label
      Label userPos7 = new Label(IhsNLSText.getNLSText(572));
      // Row 29: T120 entry 29 and filter character 29, children 87 to 89.
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.EAST;     
      gridBag.setConstraints(userPos7, constraints);
      add(userPos7);
      
      // User Positive 7 color
      color = 
         ((IhsTopologyColor)topoSettings_.getPropertyObject("T120", 29)).getColor();

      if (admin) {
	 userPos7Popup_ = new IhsPopUpColorButton(parentFrame, this, color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(userPos7Popup_,constraints);
	 add(userPos7Popup_);
      }
      else {
         IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(aOneColorPanel,constraints);
	 add(aOneColorPanel);
      }
   
      // User Positive 7 checkbox
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBag.setConstraints(userPos7CB_, constraints);
     
      if (filter.charAt(index) == '1') {
	 userPos7CB_.setState(true);
      }
      else {
	 userPos7CB_.setState(false);
      }
     
      index++;
      add(userPos7CB_);
     
     
      // User Positive 8 label
      Label userPos8 = new Label(IhsNLSText.getNLSText(574));
      // Row 30: T120 entry 30 and filter character 30, children 90 to 92.
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.EAST;     
      gridBag.setConstraints(userPos8, constraints);
      add(userPos8);
      
      // User Positive 8 color
      color = 
         ((IhsTopologyColor)topoSettings_.getPropertyObject("T120", 30)).getColor();

      if (admin) {
	 userPos8Popup_ = new IhsPopUpColorButton(parentFrame, this, color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(userPos8Popup_,constraints);
	 add(userPos8Popup_);
      }
      else {
         IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(aOneColorPanel,constraints);
	 add(aOneColorPanel);
      }
   
      // User Positive 8 checkbox
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBag.setConstraints(userPos8CB_, constraints);
     
      if (filter.charAt(index) == '1') {
	 userPos8CB_.setState(true);
      }
      else {
	 userPos8CB_.setState(false);
      }
     
      index++;
      add(userPos8CB_);
     
     
      // User Negative 1 label
      Label userNeg1 = new Label(IhsNLSText.getNLSText(544));
      // Row 31, the first userNeg row: T120 entry 31 and filter character 31, children 93 to 95.
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.EAST;     
      gridBag.setConstraints(userNeg1, constraints);
      add(userNeg1);
      
      // User Negative 1 color
      color = 
         ((IhsTopologyColor)topoSettings_.getPropertyObject("T120", 31)).getColor();

      if (admin) {
	 userNeg1Popup_ = new IhsPopUpColorButton(parentFrame, this, color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(userNeg1Popup_,constraints);
	 add(userNeg1Popup_);
      }
      else {
         IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(aOneColorPanel,constraints);
	 add(aOneColorPanel);
      }
   
      // User Negative 1 checkbox
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBag.setConstraints(userNeg1CB_, constraints);
     
      if (filter.charAt(index) == '1') {
	 userNeg1CB_.setState(true);
      }
      else {
	 userNeg1CB_.setState(false);
      }
     
      index++;
      add(userNeg1CB_);
     
     
      // User Negative 2 label
      Label userNeg2 = new Label(IhsNLSText.getNLSText(546));
      // Row 32: T120 entry 32 and filter character 32, children 96 to 98.
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.EAST;     
      gridBag.setConstraints(userNeg2, constraints);
      add(userNeg2);
      
      // User Negative 2 color
      color = 
         ((IhsTopologyColor)topoSettings_.getPropertyObject("T120", 32)).getColor();

      if (admin) {
	 userNeg2Popup_ = new IhsPopUpColorButton(parentFrame, this, color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(userNeg2Popup_,constraints);
	 add(userNeg2Popup_);
      }
      else {
         IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(aOneColorPanel,constraints);
	 add(aOneColorPanel);
      }
   
      // User Negative 2 checkbox
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBag.setConstraints(userNeg2CB_, constraints);
     
      if (filter.charAt(index) == '1') {
	 userNeg2CB_.setState(true);
      }
      else {
	 userNeg2CB_.setState(false);
      }
     
      index++;
      add(userNeg2CB_);
     
     
      // User Negative 3 label
      Label userNeg3 = new Label(IhsNLSText.getNLSText(548));
      // Row 33: T120 entry 33 and filter character 33, children 99 to 101.
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.EAST;     
      gridBag.setConstraints(userNeg3, constraints);
      add(userNeg3);
      
      // User Negative 3 color
      color = 
         ((IhsTopologyColor)topoSettings_.getPropertyObject("T120", 33)).getColor();

      if (admin) {
	 userNeg3Popup_ = new IhsPopUpColorButton(parentFrame, this, color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(userNeg3Popup_,constraints);
	 add(userNeg3Popup_);
      }
      else {
         IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(aOneColorPanel,constraints);
	 add(aOneColorPanel);
      }
   
      // User Negative 3 checkbox
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBag.setConstraints(userNeg3CB_, constraints);
     
      if (filter.charAt(index) == '1') {
	 userNeg3CB_.setState(true);
      }
      else {
	 userNeg3CB_.setState(false);
      }
     
      index++;
      add(userNeg3CB_);
     
     
      // User Negative 4 label
      Label userNeg4 = new Label(IhsNLSText.getNLSText(550));
      // Row 34: T120 entry 34 and filter character 34, children 102 to 104.
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.EAST;     
      gridBag.setConstraints(userNeg4, constraints);
      add(userNeg4);
      
      // User Negative 4 color
      color = 
         ((IhsTopologyColor)topoSettings_.getPropertyObject("T120", 34)).getColor();

      if (admin) {
	 userNeg4Popup_ = new IhsPopUpColorButton(parentFrame, this, color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(userNeg4Popup_,constraints);
	 add(userNeg4Popup_);
      }
      else {
         IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(aOneColorPanel,constraints);
	 add(aOneColorPanel);
      }
   
      // User Negative 4 checkbox
      constraints.gridwidth = GridBagConstraints.REMAINDER;
     
      gridBag.setConstraints(userNeg4CB_, constraints);
     
      if (filter.charAt(index) == '1') {
	 userNeg4CB_.setState(true);
      }
      else {
	 userNeg4CB_.setState(false);
      }
     
      index++;
      add(userNeg4CB_);
     
     
      // User Negative 5 label
      Label userNeg5 = new Label(IhsNLSText.getNLSText(552));
      // Row 35: T120 entry 35 and filter character 35, children 105 to 107.
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.EAST;     
      gridBag.setConstraints(userNeg5, constraints);
      add(userNeg5);
      
      // User Negative 5 color
      color = 
         ((IhsTopologyColor)topoSettings_.getPropertyObject("T120", 35)).getColor();

      if (admin) {
	 userNeg5Popup_ = new IhsPopUpColorButton(parentFrame, this, color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(userNeg5Popup_,constraints);
	 add(userNeg5Popup_);
      }
      else {
         IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(aOneColorPanel,constraints);
	 add(aOneColorPanel);
      }
   
      // User Negative 5 checkbox
      constraints.gridwidth = GridBagConstraints.REMAINDER;
     
      gridBag.setConstraints(userNeg5CB_, constraints);
     
      if (filter.charAt(index) == '1') {
	 userNeg5CB_.setState(true);
      }
      else {
	 userNeg5CB_.setState(false);
      }
     
      index++;
      add(userNeg5CB_);
     
     
      // User Negative 6 label
      Label userNeg6 = new Label(IhsNLSText.getNLSText(554));
      // Row 36: T120 entry 36 and filter character 36, children 108 to 110.
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.EAST;     
      gridBag.setConstraints(userNeg6, constraints);
      add(userNeg6);
      
      // User Negative 6 color
      color = 
         ((IhsTopologyColor)topoSettings_.getPropertyObject("T120", 36)).getColor();

      if (admin) {
	 userNeg6Popup_ = new IhsPopUpColorButton(parentFrame, this, color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(userNeg6Popup_,constraints);
	 add(userNeg6Popup_);
      }
      else {
         IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(aOneColorPanel,constraints);
	 add(aOneColorPanel);
      }
   
      // User Negative 6 checkbox
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBag.setConstraints(userNeg6CB_, constraints);
     
      if (filter.charAt(index) == '1') {
	 userNeg6CB_.setState(true);
      }
      else {
	 userNeg6CB_.setState(false);
      }
     
      index++;
      add(userNeg6CB_);
     
     
      // User Negative 7 label
      Label userNeg7 = new Label(IhsNLSText.getNLSText(556));
      // Row 37: T120 entry 37 and filter character 37, children 111 to 113.
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.EAST;     
      gridBag.setConstraints(userNeg7, constraints);
      add(userNeg7);
      
      // User Negative 7 color
      color = 
         ((IhsTopologyColor)topoSettings_.getPropertyObject("T120", 37)).getColor();

      if (admin) {
	 userNeg7Popup_ = new IhsPopUpColorButton(parentFrame, this, color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(userNeg7Popup_,constraints);
	 add(userNeg7Popup_);
      }
      else {
         IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(aOneColorPanel,constraints);
	 add(aOneColorPanel);
      }
   
      // User Negative 7 checkbox
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBag.setConstraints(userNeg7CB_, constraints);
     
      if (filter.charAt(index) == '1') {
	 userNeg7CB_.setState(true);
      }
      else {
	 userNeg7CB_.setState(false);
      }
     
      index++;
      add(userNeg7CB_);   
  
      // User Negative 8 label
      Label userNeg8 = new Label(IhsNLSText.getNLSText(558));
      // Row 38, the last: T120 entry 38 and filter character 38, children 114 to 116, for 117
      // children in all.
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.EAST;     
      gridBag.setConstraints(userNeg8, constraints);
      add(userNeg8);
      
      // User Negative 8 color
      color = 
         ((IhsTopologyColor)topoSettings_.getPropertyObject("T120", 38)).getColor();

      if (admin) {
	 userNeg8Popup_ = new IhsPopUpColorButton(parentFrame, this, color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(userNeg8Popup_,constraints);
	 add(userNeg8Popup_);
      }
      else {
         IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
	 constraints.anchor = GridBagConstraints.WEST;
	 gridBag.setConstraints(aOneColorPanel,constraints);
	 add(aOneColorPanel);
      }
   
      // User Negative 8 checkbox
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBag.setConstraints(userNeg8CB_, constraints);
     
      // index is 38, so this is the last character the constructor reads; characters past it are
      // ignored here.
      if (filter.charAt(index) == '1') {
	 userNeg8CB_.setState(true);
      }
      else {
	 userNeg8CB_.setState(false);
      }
     
      index++;
      // After this last row index is 39, the number of filter characters the constructor has
      // consumed.
      add(userNeg8CB_);
   
   }
   
   /**
    * Returns a preferred width for a scroll panel holding this panel. It is measured on the first
    * call and cached.
    */
   public int scrollPanelWidth() {
   
      // Holds each child in turn; only Label children affect the result.
      Component comp;
      
      // Zero means not yet measured. After the first nonzero result, components added later are
      // not taken into account.
      if (scrollPanelWidth_ == 0) {
         // Widths are measured with this panel's font metrics, not each label's own font.
         FontMetrics fm = getFontMetrics(getFont());  
      
         // countComponents returns the same count as getComponentCount.
         for (int i = 0; i < countComponents(); i++) {
            // Children come back in the order they were added, so the row labels added by the
            // constructor sit at children 0, 3, 6 and so on up to 114.
            comp = getComponent(i);
            if (comp instanceof Label) {
               // Only Label children are measured, and the widest one sets the width. For example,
               // a widest label of 210 pixels gives 210 + 150 = 360.
               int labelWidth = fm.stringWidth(((Label) comp).getText());
               
               // maxLabelWidth_ is only ever raised and is never reset, so a later call could not
               // shrink it.
               if (maxLabelWidth_ < labelWidth) {
                  maxLabelWidth_ = labelWidth;
               }
            }
         }
         
         // Widest label plus room for the color and checkbox columns
         scrollPanelWidth_ = maxLabelWidth_ + 150;
      }
      
      // The result is always at least 150, so after the first call the zero check above never
      // passes and the cached value is returned unchanged.
      return(scrollPanelWidth_);
   }
   
   
   //*****************************************************************************************
   // Stores every color that differs from the current topology settings.
   // Returns true if any color was changed.
   //*****************************************************************************************   
   public boolean processColorChanges() {
      
      // Non-administrators skip the whole branch below, so for them this stays false and no T120
      // entry is written.
      boolean colorsChanged = false;
      Color color;
   
      // Only administrators have color buttons to read from
      if (IhsClient.getEUClient().getSettings().hasAdministratorAccess())
      {
   
         // Holds the stored entry for each row in turn; it is read before any write to that same
         // entry.
         IhsTopologyColor topoColor;
         
         // The popup fields are assigned only when administrator access held during construction;
         // otherwise they stay null. The access test above must therefore agree with the
         // constructor's. Each popup is compared with the T120 entry whose index matches its row
         // in the constructor, and those pairs must stay matched.
         color = satPopup_.getColor();
         // The stored entry must be an IhsTopologyColor, or this cast throws ClassCastException.
         topoColor = (IhsTopologyColor)topoSettings_.getPropertyObject("T120", 0);
         // Color.equals compares the packed value including alpha, so a color that differs only in
         // transparency counts as a change. Entries that are equal are left untouched.
         if (!topoColor.getColor().equals(color)) {
            // The color is stored as the decimal text of its packed ARGB int, which is signed. For
            // example, opaque red is 0xFFFF0000, so it is stored as "-65536".
            topoSettings_.setPropertyObject("T120", 0, String.valueOf(color.getRGB()));
            // colorsChanged is only ever set to true, so one changed entry makes the result true.
            // The remaining entries are still compared and stored.
            colorsChanged = true;
         }

         // Each block from here repeats the compare-and-store of entry 0 with the next index. A
         // block whose popup and index disagreed would copy one row's color into another row's
         // entry.
         color = medSatPopup_.getColor();
         topoColor = (IhsTopologyColor)topoSettings_.getPropertyObject("T120", 1);
         if (!topoColor.getColor().equals(color)) {
            topoSettings_.setPropertyObject("T120", 1, String.valueOf(color.getRGB()));
            colorsChanged = true;
         }

         // Row 2 button against entry 2.
         color = lowSatPopup_.getColor();
         topoColor = (IhsTopologyColor)topoSettings_.getPropertyObject("T120", 2);
         if (!topoColor.getColor().equals(color)) {
            topoSettings_.setPropertyObject("T120", 2, String.valueOf(color.getRGB()));
            colorsChanged = true;
         }

         // Row 3 button against entry 3.
         color = intermediatePopup_.getColor();
         topoColor = (IhsTopologyColor)topoSettings_.getPropertyObject("T120", 3);
         if (!topoColor.getColor().equals(color)) {
            topoSettings_.setPropertyObject("T120", 3, String.valueOf(color.getRGB()));
            colorsChanged = true;
         }

         // Row 4 button against entry 4.
         color = degradedPopup_.getColor();
         topoColor = (IhsTopologyColor)topoSettings_.getPropertyObject("T120", 4);
         if (!topoColor.getColor().equals(color)) {
            topoSettings_.setPropertyObject("T120", 4, String.valueOf(color.getRGB()));
            colorsChanged = true;
         }

         // Row 5 button against entry 5.
         color = lowUnsatPopup_.getColor();
         topoColor = (IhsTopologyColor)topoSettings_.getPropertyObject("T120", 5);
         if (!topoColor.getColor().equals(color)) {
            topoSettings_.setPropertyObject("T120", 5, String.valueOf(color.getRGB()));
            colorsChanged = true;
         }

         // Row 6 button against entry 6.
         color = sevDegradedPopup_.getColor();
         topoColor = (IhsTopologyColor)topoSettings_.getPropertyObject("T120", 6);
         if (!topoColor.getColor().equals(color)) {
            topoSettings_.setPropertyObject("T120", 6, String.valueOf(color.getRGB()));
            colorsChanged = true;
         }
      
         // Row 7 button against entry 7.
         color = medUnsatPopup_.getColor();
         topoColor = (IhsTopologyColor)topoSettings_.getPropertyObject("T120", 7);
         if (!topoColor.getColor().equals(color)) {
            topoSettings_.setPropertyObject("T120", 7, String.valueOf(color.getRGB()));
            colorsChanged = true;
         }

         // Row 8 button against entry 8.
         color = unsatPopup_.getColor();
         topoColor = (IhsTopologyColor)topoSettings_.getPropertyObject("T120", 8);
         if (!topoColor.getColor().equals(color)) {
            topoSettings_.setPropertyObject("T120", 8, String.valueOf(color.getRGB()));
            colorsChanged = true;
         }

         // Row 9 button against entry 9.
         color = unknownPopup_.getColor();
         topoColor = (IhsTopologyColor)topoSettings_.getPropertyObject("T120", 9);
         if (!topoColor.getColor().equals(color)) {
            topoSettings_.setPropertyObject("T120", 9, String.valueOf(color.getRGB()));
            colorsChanged = true;
         }

         // Row 10 button against entry 10.
         color = deletedPopup_.getColor();
         topoColor = (IhsTopologyColor)topoSettings_.getPropertyObject("T120", 10);
         if (!topoColor.getColor().equals(color)) {
            topoSettings_.setPropertyObject("T120", 10, String.valueOf(color.getRGB()));
            colorsChanged = true;
         }
      
         // First of the ibmPos rows: row 11 button against entry 11.
         color = ibmPos3Popup_.getColor();
         topoColor = (IhsTopologyColor)topoSettings_.getPropertyObject("T120", 11);
         if (!topoColor.getColor().equals(color)) {
            topoSettings_.setPropertyObject("T120", 11, String.valueOf(color.getRGB()));
            colorsChanged = true;
         }

         // Row 12 button against entry 12.
         color = ibmPos4Popup_.getColor();
         topoColor = (IhsTopologyColor)topoSettings_.getPropertyObject("T120", 12);
         if (!topoColor.getColor().equals(color)) {
            topoSettings_.setPropertyObject("T120", 12, String.valueOf(color.getRGB()));
            colorsChanged = true;
         }

         // Row 13 button against entry 13.
         color = ibmPos5Popup_.getColor();
         topoColor = (IhsTopologyColor)topoSettings_.getPropertyObject("T120", 13);
         if (!topoColor.getColor().equals(color)) {
            topoSettings_.setPropertyObject("T120", 13, String.valueOf(color.getRGB()));
            colorsChanged = true;
         }

         // Row 14 button against entry 14.
         color = ibmPos6Popup_.getColor();
         topoColor = (IhsTopologyColor)topoSettings_.getPropertyObject("T120", 14);
         if (!topoColor.getColor().equals(color)) {
            topoSettings_.setPropertyObject("T120", 14, String.valueOf(color.getRGB()));
            colorsChanged = true;
         }

         // Row 15 button against entry 15.
         color = ibmPos7Popup_.getColor();
         topoColor = (IhsTopologyColor)topoSettings_.getPropertyObject("T120", 15);
         if (!topoColor.getColor().equals(color)) {
            topoSettings_.setPropertyObject("T120", 15, String.valueOf(color.getRGB()));
            colorsChanged = true;
         }

         // Row 16 button against entry 16.
         color = ibmPos8Popup_.getColor();
         topoColor = (IhsTopologyColor)topoSettings_.getPropertyObject("T120", 16);
         if (!topoColor.getColor().equals(color)) {
            topoSettings_.setPropertyObject("T120", 16, String.valueOf(color.getRGB()));
            colorsChanged = true;
         }

         // First of the ibmNeg rows: row 17 button against entry 17.
         color = ibmNeg3Popup_.getColor();
         topoColor = (IhsTopologyColor)topoSettings_.getPropertyObject("T120", 17);
         if (!topoColor.getColor().equals(color)) {
            topoSettings_.setPropertyObject("T120", 17, String.valueOf(color.getRGB()));
            colorsChanged = true;
         }

         // Row 18 button against entry 18.
         color = ibmNeg4Popup_.getColor();
         topoColor = (IhsTopologyColor)topoSettings_.getPropertyObject("T120", 18);
         if (!topoColor.getColor().equals(color)) {
            topoSettings_.setPropertyObject("T120", 18, String.valueOf(color.getRGB()));
            colorsChanged = true;
         }

         // Row 19 button against entry 19.
         color = ibmNeg5Popup_.getColor();
         topoColor = (IhsTopologyColor)topoSettings_.getPropertyObject("T120", 19);
         if (!topoColor.getColor().equals(color)) {
            topoSettings_.setPropertyObject("T120", 19, String.valueOf(color.getRGB()));
            colorsChanged = true;
         }

         // Row 20 button against entry 20.
         color = ibmNeg6Popup_.getColor();
         topoColor = (IhsTopologyColor)topoSettings_.getPropertyObject("T120", 20);
         if (!topoColor.getColor().equals(color)) {
            topoSettings_.setPropertyObject("T120", 20, String.valueOf(color.getRGB()));
            colorsChanged = true;
         }

         // Row 21 button against entry 21.
         color = ibmNeg7Popup_.getColor();
         topoColor = (IhsTopologyColor)topoSettings_.getPropertyObject("T120", 21);
         if (!topoColor.getColor().equals(color)) {
            topoSettings_.setPropertyObject("T120", 21, String.valueOf(color.getRGB()));
            colorsChanged = true;
         }

         // Row 22 button against entry 22.
         color = ibmNeg8Popup_.getColor();
         topoColor = (IhsTopologyColor)topoSettings_.getPropertyObject("T120", 22);
         if (!topoColor.getColor().equals(color)) {
            topoSettings_.setPropertyObject("T120", 22, String.valueOf(color.getRGB()));
            colorsChanged = true;
         }

         // First of the userPos rows: row 23 button against entry 23.
         color = userPos1Popup_.getColor();
         topoColor = (IhsTopologyColor)topoSettings_.getPropertyObject("T120", 23);
         if (!topoColor.getColor().equals(color)) {
            topoSettings_.setPropertyObject("T120", 23, String.valueOf(color.getRGB()));
            colorsChanged = true;
         }

         // Row 24 button against entry 24.
         color = userPos2Popup_.getColor();
         topoColor = (IhsTopologyColor)topoSettings_.getPropertyObject("T120", 24);
         if (!topoColor.getColor().equals(color)) {
            topoSettings_.setPropertyObject("T120", 24, String.valueOf(color.getRGB()));
            colorsChanged = true;
         }

         // Row 25 button against entry 25.
         color = userPos3Popup_.getColor();
         topoColor = (IhsTopologyColor)topoSettings_.getPropertyObject("T120", 25);
         if (!topoColor.getColor().equals(color)) {
            topoSettings_.setPropertyObject("T120", 25, String.valueOf(color.getRGB()));
            colorsChanged = true;
         }

         // Row 26 button against entry 26.
         color = userPos4Popup_.getColor();
         topoColor = (IhsTopologyColor)topoSettings_.getPropertyObject("T120", 26);
         if (!topoColor.getColor().equals(color)) {
            topoSettings_.setPropertyObject("T120", 26, String.valueOf(color.getRGB()));
            colorsChanged = true;
         }

         // Row 27 button against entry 27.
         color = userPos5Popup_.getColor();
         topoColor = (IhsTopologyColor)topoSettings_.getPropertyObject("T120", 27);
         if (!topoColor.getColor().equals(color)) {
            topoSettings_.setPropertyObject("T120", 27, String.valueOf(color.getRGB()));
            colorsChanged = true;
         }

         // Row 28 button against entry 28.
         color = userPos6Popup_.getColor();
         topoColor = (IhsTopologyColor)topoSettings_.getPropertyObject("T120", 28);
         if (!topoColor.getColor().equals(color)) {
            topoSettings_.setPropertyObject("T120", 28, String.valueOf(color.getRGB()));
            colorsChanged = true;
         }

         // Row 29 button against entry 29.
         color = userPos7Popup_.getColor();
         topoColor = (IhsTopologyColor)topoSettings_.getPropertyObject("T120", 29);
         if (!topoColor.getColor().equals(color)) {
            topoSettings_.setPropertyObject("T120", 29, String.valueOf(color.getRGB()));
            colorsChanged = true;
         }

         // Row 30 button against entry 30.
         color = userPos8Popup_.getColor();
         topoColor = (IhsTopologyColor)topoSettings_.getPropertyObject("T120", 30);
         if (!topoColor.getColor().equals(color)) {
            topoSettings_.setPropertyObject("T120", 30, String.valueOf(color.getRGB()));
            colorsChanged = true;
         }

         // First of the userNeg rows: row 31 button against entry 31.
         color = userNeg1Popup_.getColor();
         topoColor = (IhsTopologyColor)topoSettings_.getPropertyObject("T120", 31);
         if (!topoColor.getColor().equals(color)) {
            topoSettings_.setPropertyObject("T120", 31, String.valueOf(color.getRGB()));
            colorsChanged = true;
         }

         // Row 32 button against entry 32.
         color = userNeg2Popup_.getColor();
         topoColor = (IhsTopologyColor)topoSettings_.getPropertyObject("T120", 32);
         if (!topoColor.getColor().equals(color)) {
            topoSettings_.setPropertyObject("T120", 32, String.valueOf(color.getRGB()));
            colorsChanged = true;
         }

         // Row 33 button against entry 33.
         color = userNeg3Popup_.getColor();
         topoColor = (IhsTopologyColor)topoSettings_.getPropertyObject("T120", 33);
         if (!topoColor.getColor().equals(color)) {
            topoSettings_.setPropertyObject("T120", 33, String.valueOf(color.getRGB()));
            colorsChanged = true;
         }

         // Row 34 button against entry 34.
         color = userNeg4Popup_.getColor();
         topoColor = (IhsTopologyColor)topoSettings_.getPropertyObject("T120", 34);
         if (!topoColor.getColor().equals(color)) {
            topoSettings_.setPropertyObject("T120", 34, String.valueOf(color.getRGB()));
            colorsChanged = true;
         }

         // Row 35 button against entry 35.
         color = userNeg5Popup_.getColor();
         topoColor = (IhsTopologyColor)topoSettings_.getPropertyObject("T120", 35);
         if (!topoColor.getColor().equals(color)) {
            topoSettings_.setPropertyObject("T120", 35, String.valueOf(color.getRGB()));
            colorsChanged = true;
         }

         // Row 36 button against entry 36.
         color = userNeg6Popup_.getColor();
         topoColor = (IhsTopologyColor)topoSettings_.getPropertyObject("T120", 36);
         if (!topoColor.getColor().equals(color)) {
            topoSettings_.setPropertyObject("T120", 36, String.valueOf(color.getRGB()));
            colorsChanged = true;
         }

         // Row 37 button against entry 37.
         color = userNeg7Popup_.getColor();
         topoColor = (IhsTopologyColor)topoSettings_.getPropertyObject("T120", 37);
         if (!topoColor.getColor().equals(color)) {
            topoSettings_.setPropertyObject("T120", 37, String.valueOf(color.getRGB()));
            colorsChanged = true;
         }

         // Row 38, the last button, against entry 38.
         color = userNeg8Popup_.getColor();
         topoColor = (IhsTopologyColor)topoSettings_.getPropertyObject("T120", 38);
         if (!topoColor.getColor().equals(color)) {
            topoSettings_.setPropertyObject("T120", 38, String.valueOf(color.getRGB()));
            colorsChanged = true;
         }
      }
   
      // true if at least one of the compared entries was written during this call.
      return(colorsChanged);
   }
   
   /**
    * Builds the filter string from the current checkbox states and stores it under T114 only if it
    * differs from the stored value. Returns whether it was stored.
    */
   public boolean processFilterChanges() {
   
      // Set only when the rebuilt string is stored, so it reports whether T114 was written.
      boolean filterChanged = false;
     
      // Read before the loop. A null here is never dereferenced, since equals is called on the
      // rebuilt string.
      String currentFilter = topoSettings_.getProperty("T114");
               
      // Retrieve the new filter
      Component comp;
      // The string starts empty and gains one character per checkbox, so with 39 rows it ends with
      // 39 characters.
      String filter = new String("");
      // The filter is rebuilt from the Checkbox children in the order they were added, so
      // character i belongs to the i-th checkbox the constructor added. That is the same order in
      // which the constructor read the string. Adding any other Checkbox to this panel, or
      // reordering rows, would shift every later character.
      for (int i = 0; i < countComponents(); i++) {
         // Children are visited by position, labels and color cells included; only Checkbox
         // children add a character.
         comp = getComponent(i);
         if (comp instanceof Checkbox) {
            // Checked writes '1' and unchecked writes '0', the same characters the constructor
            // reads. An old value holding other characters, or more than 39 characters, never
            // equals the rebuilt string, so it is always rewritten.
            boolean state = ((Checkbox) comp).getState();
            if (state) {
               // For example, boxes checked, unchecked and checked in rows 0 to 2 give a string
               // starting "101".
               filter = filter + '1';
            }
            else {
               filter = filter + '0';
            }
         }
      }
            
      // A null stored value never equals the rebuilt string, so it is replaced.
      if (!filter.equals(currentFilter)) {
         // The whole rebuilt string is stored, not only the characters that changed.
         topoSettings_.setProperty("T114", filter);
         filterChanged = true;
      }
   
      // false means the stored value already matched the rebuilt string character for character,
      // length included.
      return(filterChanged);
   }
   
   /**
    * Restores the default colors on the buttons, for administrators only, and the default checkbox
    * states. Only the components change here; nothing is stored until processColorChanges and
    * processFilterChanges run.
    */
   public void resetFields() {
   
      Color color;
   
      // Only administrators have color buttons to reset
      if (IhsClient.getEUClient().getSettings().hasAdministratorAccess())
      {
      
         // The default entry must be a Color itself, unlike the current entry, which is an
         // IhsTopologyColor wrapping one.
         color = (Color)topoSettings_.getDefaultPropertyObject("T120", 0);
         satPopup_.setColor(color);
         // The repaint makes the button show the restored color at once.
         satPopup_.repaint();
      
         // Default entry 1 goes to row 1's button; the button's color is all that changes here.
         color = (Color)topoSettings_.getDefaultPropertyObject("T120", 1);
         medSatPopup_.setColor(color);
         medSatPopup_.repaint();
      
         // Default entry 2 to row 2's button.
         color = (Color)topoSettings_.getDefaultPropertyObject("T120", 2);
         lowSatPopup_.setColor(color);
         lowSatPopup_.repaint();
      
         // Default entry 3 to row 3's button.
         color = (Color)topoSettings_.getDefaultPropertyObject("T120", 3);
         intermediatePopup_.setColor(color);
         intermediatePopup_.repaint();
      
         // Default entry 4 to row 4's button.
         color = (Color)topoSettings_.getDefaultPropertyObject("T120", 4);
         degradedPopup_.setColor(color);
         degradedPopup_.repaint();
      
         // Default entry 5 to row 5's button.
         color = (Color)topoSettings_.getDefaultPropertyObject("T120", 5);
         lowUnsatPopup_.setColor(color);
         lowUnsatPopup_.repaint();
      
         // Default entry 6 to row 6's button.
         color = (Color)topoSettings_.getDefaultPropertyObject("T120", 6);
         sevDegradedPopup_.setColor(color);
         sevDegradedPopup_.repaint();
      
         // Default entry 7 to row 7's button.
         color = (Color)topoSettings_.getDefaultPropertyObject("T120", 7);
         medUnsatPopup_.setColor(color);
         medUnsatPopup_.repaint();
      
         // Default entry 8 to row 8's button.
         color = (Color)topoSettings_.getDefaultPropertyObject("T120", 8);
         unsatPopup_.setColor(color);
         unsatPopup_.repaint();
      
         // Default entry 9 to row 9's button.
         color = (Color)topoSettings_.getDefaultPropertyObject("T120", 9);
         unknownPopup_.setColor(color);
         unknownPopup_.repaint();
      
         // Default entry 10 to row 10's button.
         color = (Color)topoSettings_.getDefaultPropertyObject("T120", 10);
         deletedPopup_.setColor(color);
         deletedPopup_.repaint();
      
         // Default entries 11 to 16 go to the ibmPos buttons in order, starting with row 11.
         color = (Color)topoSettings_.getDefaultPropertyObject("T120", 11);
         ibmPos3Popup_.setColor(color);
         ibmPos3Popup_.repaint();

         // Default entry 12 to row 12's button.
         color = (Color)topoSettings_.getDefaultPropertyObject("T120", 12);
         ibmPos4Popup_.setColor(color);
         ibmPos4Popup_.repaint();

         // Default entry 13 to row 13's button.
         color = (Color)topoSettings_.getDefaultPropertyObject("T120", 13);
         ibmPos5Popup_.setColor(color);
         ibmPos5Popup_.repaint();

         // Default entry 14 to row 14's button.
         color = (Color)topoSettings_.getDefaultPropertyObject("T120", 14);
         ibmPos6Popup_.setColor(color);
         ibmPos6Popup_.repaint();

         // Default entry 15 to row 15's button.
         color = (Color)topoSettings_.getDefaultPropertyObject("T120", 15);
         ibmPos7Popup_.setColor(color);
         ibmPos7Popup_.repaint();

         // Default entry 16 to row 16's button.
         color = (Color)topoSettings_.getDefaultPropertyObject("T120", 16);
         ibmPos8Popup_.setColor(color);
         ibmPos8Popup_.repaint();
      
         // Default entries 17 to 22 go to the ibmNeg buttons in order, starting with row 17.
         color = (Color)topoSettings_.getDefaultPropertyObject("T120", 17);
         ibmNeg3Popup_.setColor(color);
         ibmNeg3Popup_.repaint();

         // Default entry 18 to row 18's button.
         color = (Color)topoSettings_.getDefaultPropertyObject("T120", 18);
         ibmNeg4Popup_.setColor(color);
         ibmNeg4Popup_.repaint();

         // Default entry 19 to row 19's button.
         color = (Color)topoSettings_.getDefaultPropertyObject("T120", 19);
         ibmNeg5Popup_.setColor(color);
         ibmNeg5Popup_.repaint();

         // Default entry 20 to row 20's button.
         color = (Color)topoSettings_.getDefaultPropertyObject("T120", 20);
         ibmNeg6Popup_.setColor(color);
         ibmNeg6Popup_.repaint();

         // Default entry 21 to row 21's button.
         color = (Color)topoSettings_.getDefaultPropertyObject("T120", 21);
         ibmNeg7Popup_.setColor(color);
         ibmNeg7Popup_.repaint();

         // Default entry 22 to row 22's button.
         color = (Color)topoSettings_.getDefaultPropertyObject("T120", 22);
         ibmNeg8Popup_.setColor(color);
         ibmNeg8Popup_.repaint();
      
         // Default entries 23 to 30 go to the userPos buttons in order, starting with row 23.
         color = (Color)topoSettings_.getDefaultPropertyObject("T120", 23);
         userPos1Popup_.setColor(color);
         userPos1Popup_.repaint();

         // Default entry 24 to row 24's button.
         color = (Color)topoSettings_.getDefaultPropertyObject("T120", 24);
         userPos2Popup_.setColor(color);
         userPos2Popup_.repaint();

         // Default entry 25 to row 25's button.
         color = (Color)topoSettings_.getDefaultPropertyObject("T120", 25);
         userPos3Popup_.setColor(color);
         userPos3Popup_.repaint();

         // Default entry 26 to row 26's button.
         color = (Color)topoSettings_.getDefaultPropertyObject("T120", 26);
         userPos4Popup_.setColor(color);
         userPos4Popup_.repaint();

         // Default entry 27 to row 27's button.
         color = (Color)topoSettings_.getDefaultPropertyObject("T120", 27);
         userPos5Popup_.setColor(color);
         userPos5Popup_.repaint();

         // Default entry 28 to row 28's button.
         color = (Color)topoSettings_.getDefaultPropertyObject("T120", 28);
         userPos6Popup_.setColor(color);
         userPos6Popup_.repaint();

         // Default entry 29 to row 29's button.
         color = (Color)topoSettings_.getDefaultPropertyObject("T120", 29);
         userPos7Popup_.setColor(color);
         userPos7Popup_.repaint();

         // Default entry 30 to row 30's button.
         color = (Color)topoSettings_.getDefaultPropertyObject("T120", 30);
         userPos8Popup_.setColor(color);
         userPos8Popup_.repaint();

         // Default entries 31 to 38 go to the userNeg buttons in order, starting with row 31.
         color = (Color)topoSettings_.getDefaultPropertyObject("T120", 31);
         userNeg1Popup_.setColor(color);
         userNeg1Popup_.repaint();

         // Default entry 32 to row 32's button.
         color = (Color)topoSettings_.getDefaultPropertyObject("T120", 32);
         userNeg2Popup_.setColor(color);
         userNeg2Popup_.repaint();

         // Default entry 33 to row 33's button.
         color = (Color)topoSettings_.getDefaultPropertyObject("T120", 33);
         userNeg3Popup_.setColor(color);
         userNeg3Popup_.repaint();

         // Default entry 34 to row 34's button.
         color = (Color)topoSettings_.getDefaultPropertyObject("T120", 34);
         userNeg4Popup_.setColor(color);
         userNeg4Popup_.repaint();

         // Default entry 35 to row 35's button.
         color = (Color)topoSettings_.getDefaultPropertyObject("T120", 35);
         userNeg5Popup_.setColor(color);
         userNeg5Popup_.repaint();

         // Default entry 36 to row 36's button.
         color = (Color)topoSettings_.getDefaultPropertyObject("T120", 36);
         userNeg6Popup_.setColor(color);
         userNeg6Popup_.repaint();

         // Default entry 37 to row 37's button.
         color = (Color)topoSettings_.getDefaultPropertyObject("T120", 37);
         userNeg7Popup_.setColor(color);
         userNeg7Popup_.repaint();

         // Default entry 38 to row 38's button, the last one.
         color = (Color)topoSettings_.getDefaultPropertyObject("T120", 38);
         userNeg8Popup_.setColor(color);
         userNeg8Popup_.repaint();
      }
   
    
      // Checkboxes are reset for every user, administrator or not, and they are set from the
      // default filter rather than the current one.
      String defaultFilter = topoSettings_.getDefaultProperty("T114");
      
      // Set status filter
      Component comp;
      // Counts checkboxes seen, unlike i, which counts all children; for row 5, i is 17 when index
      // is 5.
      int index = 0;
      
      // Children are walked in the order they were added, just as in processFilterChanges, so the
      // k-th checkbox found is row k.
      for (int i = 0; i < countComponents(); i++) {
         // Each child is fetched by position on every pass, so the loop sees the same add order
         // the constructor used.
         comp = getComponent(i);
         if (comp instanceof Checkbox) {
            // An empty default filter checks every box. Any other default needs at least one
            // character per checkbox, 39 here, or charAt throws once index passes its end.
            if (defaultFilter.equals("")) {
               ((Checkbox) comp).setState(true);
            }
            else {
               // A default '1' checks the box and any other character clears it, the same test the
               // constructor uses.
               if (defaultFilter.charAt(index) == '1') {
                  ((Checkbox) comp).setState(true);
               }
               else {
                  ((Checkbox) comp).setState(false);
               }
            }
            // index counts checkboxes only, which keeps it in step with the filter characters the
            // same way the constructor's index does.
            index++;
         }
      }
      
   }
   
   // Status Filter
   
   private Checkbox satCB_ = new Checkbox();
   /**
    * Declaration order here does not affect the filter string. The order of the add() calls in the
    * constructor sets which character each checkbox owns.
    */
   private Checkbox medSatCB_ = new Checkbox();
   /**
    * Row 2 checkbox, filter character 2.
    */
   private Checkbox lowSatCB_ = new Checkbox();
   /**
    * Row 3 checkbox, filter character 3.
    */
   private Checkbox intCB_ = new Checkbox();
   /**
    * Row 4 checkbox, filter character 4.
    */
   private Checkbox degCB_ = new Checkbox();
   /**
    * Row 5 checkbox, filter character 5.
    */
   private Checkbox lowUnsatCB_ = new Checkbox();
   /**
    * Row 6 checkbox, filter character 6.
    */
   private Checkbox sevDegCB_ = new Checkbox();
   /**
    * Row 7 checkbox, filter character 7.
    */
   private Checkbox medUnsatCB_ = new Checkbox();
   /**
    * Row 8 checkbox, filter character 8.
    */
   private Checkbox unsatCB_ = new Checkbox(); 
   /**
    * Row 9 checkbox, filter character 9.
    */
   private Checkbox unknownCB_ = new Checkbox();
   /**
    * Row 10 checkbox, filter character 10.
    */
   private Checkbox deletedCB_ = new Checkbox();
   /**
    * Rows 11 to 16 use these six ibmPos checkboxes, filter characters 11 to 16 in the
    * constructor's add order; this is row 11.
    */
   private Checkbox ibmPos3CB_ = new Checkbox();
   /**
    * Row 12 checkbox, filter character 12.
    */
   private Checkbox ibmPos4CB_ = new Checkbox();
   /**
    * Row 13 checkbox, filter character 13.
    */
   private Checkbox ibmPos5CB_ = new Checkbox();
   /**
    * Row 14 checkbox, filter character 14.
    */
   private Checkbox ibmPos6CB_ = new Checkbox();
   /**
    * Row 15 checkbox, filter character 15.
    */
   private Checkbox ibmPos7CB_ = new Checkbox();
   /**
    * Row 16 checkbox, filter character 16.
    */
   private Checkbox ibmPos8CB_ = new Checkbox();
   /**
    * Rows 17 to 22 use these six ibmNeg checkboxes, filter characters 17 to 22; this is row 17.
    */
   private Checkbox ibmNeg3CB_ = new Checkbox();
   /**
    * Row 18 checkbox, filter character 18.
    */
   private Checkbox ibmNeg4CB_ = new Checkbox();
   /**
    * Row 19 checkbox, filter character 19.
    */
   private Checkbox ibmNeg5CB_ = new Checkbox();
   /**
    * Row 20 checkbox, filter character 20.
    */
   private Checkbox ibmNeg6CB_ = new Checkbox();
   /**
    * Row 21 checkbox, filter character 21.
    */
   private Checkbox ibmNeg7CB_ = new Checkbox();
   /**
    * Row 22 checkbox, filter character 22.
    */
   private Checkbox ibmNeg8CB_ = new Checkbox();
   /**
    * Rows 23 to 30 use these eight userPos checkboxes, filter characters 23 to 30; this is row 23.
    */
   private Checkbox userPos1CB_ = new Checkbox();
   /**
    * Row 24 checkbox, filter character 24.
    */
   private Checkbox userPos2CB_ = new Checkbox();
   /**
    * Row 25 checkbox, filter character 25.
    */
   private Checkbox userPos3CB_ = new Checkbox();
   /**
    * Row 26 checkbox, filter character 26.
    */
   private Checkbox userPos4CB_ = new Checkbox();
   /**
    * Row 27 checkbox, filter character 27.
    */
   private Checkbox userPos5CB_ = new Checkbox();
   /**
    * Row 28 checkbox, filter character 28.
    */
   private Checkbox userPos6CB_ = new Checkbox();
   /**
    * Row 29 checkbox, filter character 29.
    */
   private Checkbox userPos7CB_ = new Checkbox();
   /**
    * Row 30 checkbox, filter character 30.
    */
   private Checkbox userPos8CB_ = new Checkbox();
   /**
    * Rows 31 to 38 use these eight userNeg checkboxes, filter characters 31 to 38; this is row 31.
    */
   private Checkbox userNeg1CB_ = new Checkbox();
   /**
    * Row 32 checkbox, filter character 32.
    */
   private Checkbox userNeg2CB_ = new Checkbox();
   /**
    * Row 33 checkbox, filter character 33.
    */
   private Checkbox userNeg3CB_ = new Checkbox();
   /**
    * Row 34 checkbox, filter character 34.
    */
   private Checkbox userNeg4CB_ = new Checkbox();
   /**
    * Row 35 checkbox, filter character 35.
    */
   private Checkbox userNeg5CB_ = new Checkbox();
   /**
    * Row 36 checkbox, filter character 36.
    */
   private Checkbox userNeg6CB_ = new Checkbox();
   /**
    * Row 37 checkbox, filter character 37.
    */
   private Checkbox userNeg7CB_ = new Checkbox();
   /**
    * Row 38 checkbox, filter character 38, the last character the constructor reads and
    * processFilterChanges writes.
    */
   private Checkbox userNeg8CB_ = new Checkbox();
}
