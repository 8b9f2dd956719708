/*
 * Builds a settings page of checkboxes, radio buttons, a spin field and a combo box that mirror
 * string properties in an IhsTopologySettings store, where most flags are "1" for on and "0" for
 * off. The constructor only keeps the notebook and the settings; displayPage must run before
 * processUserChanges or resetFields, because it creates every widget those methods read.
 * processUserChanges validates the wrapped-line count, writes back each property whose value
 * differs, and calls viewSettingsChanged once if this page or its colour panel changed anything.
 * resetFields loads default properties into the widgets instead, and showDefaults makes
 * displayPage call it right after building. An inner listener keeps the truncation controls
 * enabled only while node or link labels are shown, and the max-lines controls only while wrap is
 * chosen.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.nls.IhsClientProp;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.util.IhsValidate;
import com.syrerio.ihs.client.view.IhsResourceTypeList;
import com.syrerio.ihs.reuse.jgui.IhsJCheckBox;
import com.syrerio.ihs.reuse.jgui.IhsJComboBox;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJRadioButton;
import com.syrerio.ihs.reuse.jgui.IhsJScrollPane;
import com.syrerio.ihs.reuse.jgui.IhsJSpinButtonText;
import com.syrerio.ihs.reuse.jgui.IhsJTextField;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.border.TitledBorder;

/** 
 * This class displays the user interface in which the user 
 * establishes the settings that control the view.
 */
public class IhsViewSettingsPage extends IhsJPanel
{
   private static final String 			COPYRIGHT = "Licensed Materials-Property Example Vendor\n"
      																 + "5697-GEM\n"
      																 + "(c)Example Vendor 1997,2001\n"
     																	 + "All rights reserved";

   /**
    * Method names handed to IhsRAS entry and exit tracing, each built as the class name, a colon
    * and the method name.
    */
   private static final String CLASS_NAME = "IhsViewSettingsPage";
   private static final String RASconstructor = CLASS_NAME + ":" + "IhsViewSettingsPage";
   private static final String RASprocessUserChanges = CLASS_NAME + ":" + "processUserChanges";
   private static final String RASresetFields = CLASS_NAME + ":" + "resetFields";

   private static final int 	MIN_REFRESH_RATE = 0;
   private static final int 	MAX_REFRESH_RATE = 60;

   // Allowed range for the maximum number of wrapped label lines
   private static final int WRAPPED_LINES_MAX = 10;
	 /**
	  * These bounds feed both the spin field built in displayPage and the range check in
	  * validateNumericFields, so the field and the check agree on the interval 1 to 10.
	  */
	 private static final int WRAPPED_LINES_MIN = 1;

   private IhsViewSettingsPage    this_               = null;
   /**
    * Node label checkbox, stored as T100; together with linkLabels_ (T101) it decides whether the
    * truncation controls are enabled.
    */
   private IhsJCheckBox           labels_             = null;
   private IhsJCheckBox           linkLabels_         = null;
   private IhsJCheckBox           refresh_            = null;
   private IhsJCheckBox           beep_               = null;
   private IhsJCheckBox           alertSat_           = null;
   private IhsJCheckBox           alertNotSat_        = null;
   private IhsJCheckBox           alertUserStatus_    = null;
   /**
    * The four truncation buttons share one ButtonGroup in displayPage, but each is stored as its
    * own flag property: T130 left, T125 right, T131 none and T149 wrap.
    */
   private IhsJRadioButton        leftTruncate_ 			= null;
   private IhsJRadioButton        rightTruncate_ 		  = null;
   private IhsJRadioButton        noneTruncate_ 			= null;
   private IhsJRadioButton        wrapTruncate_ 			= null;
   private IhsJLabel              maxLines_ 			  = null;
   /**
    * Wrapped line count, stored in T150 as the field's text.
    */
   private IhsJSpinButtonText     maxWrappedLines_    = null;
   private IhsJLabel              maxLinesLabel_      = null;
   /**
    * Icons and shapes form a pair; only icons_ is saved (T102) and shapes_ always shows its
    * complement.
    */
   private IhsJRadioButton        icons_              = null;
   private IhsJRadioButton        shapes_             = null;
   /**
    * Topology and details form a second pair; only topology_ is saved, as T144.
    */
   private IhsJRadioButton        topology_             = null;
   private IhsJRadioButton        details_            = null;
   /**
    * Property store read for current and default values and written by processUserChanges; close
    * sets it to null.
    */
   private IhsTopologySettings    topoSettings_       = null;
   private IhsResourceTypeList    resTypeList_        = null;
   private IhsSettingsNotebook    notebook_           = null;
   /**
    * Set true at the end of displayPage and reported by beenDisplayed; while it is false the
    * widget fields are still null.
    */
   private boolean                fDisplayed_         = false;
   /**
    * Set by showDefaults; when true, displayPage ends by loading default values through
    * resetFields.
    */
   private boolean				        showDefaults_       = false;
   private IhsJTextField		      refreshRateTextField_ = null;
   /**
    * Nested colour page built in displayPage; processUserChanges and resetFields call its methods
    * of the same names.
    */
   private IhsColorGroupPanel     colorPanel_           = null;
   private IhsJLabel              truncateLabels_       = null;
   /**
    * Its selected index is stored as a number in T126, so the order in which displayPage adds
    * items decides what each stored number means.
    */
   private IhsJComboBox           flyoverDataCombo_     = null;

   /**
    * Constructor for the IhsViewSettingsPage  object
    */
   public IhsViewSettingsPage(IhsSettingsNotebook notebook, IhsTopologySettings topoSettings)
   {
      // Trace level check; when tracing is on, entry and exit are recorded with a timer.
      boolean traceOn = IhsRAS.traceOn(2, 16);
      long timer = 0;

      if (traceOn)
         timer = IhsRAS.methodEntry(RASconstructor);

      // Only references are kept here; no widget exists until displayPage runs.
      notebook_ = notebook;
      topoSettings_ = topoSettings;

      if (traceOn)
         IhsRAS.methodExit(RASconstructor, timer);

   } // end contructor


   /**
    * Returns whether the page has been displayed.
    */
   public boolean beenDisplayed()
   {
      return fDisplayed_;
   }
   
   /**
    * Releases the references held by this page, so any later call that reads the widgets, the
    * notebook or topoSettings_ finds them null.
    */
   public void close()
   {
   	labels_             = null;
   	linkLabels_         = null;
   	shapes_             = null;
   	icons_              = null;
   	refresh_            = null;
   	beep_               = null;
   	alertSat_           = null;
   	alertNotSat_        = null;
   	alertUserStatus_    = null;
   	leftTruncate_ 			= null;
   	rightTruncate_ 		  = null;
   	noneTruncate_ 			= null;
   	wrapTruncate_ 			= null;
   	maxLinesLabel_ 		  = null;
   	maxWrappedLines_    = null;
   	topoSettings_       = null;
   	resTypeList_        = null;
   	notebook_           = null;
   	refreshRateTextField_ = null;  	
   	colorPanel_ = null;
   	truncateLabels_ = null;
   	flyoverDataCombo_ = null;
   	topology_ = null;
   	details_ = null;

   }

   /**
    * Display the User  Interface.
    */
   public void displayPage()
   {

      // Create the entire page panel.
      setLayout(new BorderLayout(10, 10));

      // panelCenter stacks the three titled groups (view display, status notification, topology
      // notification) north, centre and south; overAllCenter then places that stack above the
      // colour panel.
      IhsJPanel panelCenter   = new IhsJPanel();
      panelCenter.setLayout(new BorderLayout());
      
      IhsJPanel overAllCenter = new IhsJPanel();
      overAllCenter.setLayout(new BorderLayout());

      IhsJPanel panel1        = new IhsJPanel();
      panel1.setBorder(new TitledBorder(IhsClientProp.get().getText("ViewDisplay")));
      IhsJPanel panel1a       = new IhsJPanel();
      // One GridBagLayout and one constraints object are reused for all three inner panels.
      // setConstraints copies the current gbc values, so each field changed before a component
      // applies to that component and to later ones until changed again.
      GridBagLayout gbl       = new GridBagLayout();
      GridBagConstraints gbc  = new GridBagConstraints();
      gbc.fill = GridBagConstraints.NONE;
      panel1.setLayout(new BorderLayout());
      panel1a.setLayout(gbl);

      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(0, 15, 0, 0); // top, left, bottom, right
      // REMAINDER ends the grid row after this component, so each of these checkboxes takes a row
      // of its own.
      gbc.gridwidth = GridBagConstraints.REMAINDER;

      refresh_ = new IhsJCheckBox(IhsClientProp.get().getText("AutoRefresh").trim());
      gbl.setConstraints(refresh_, gbc);
      // Each flag counts as on only when its property is exactly "1"; any other value leaves the
      // box clear. equals is called on the returned value, so a null property would throw
      // NullPointerException here.
      String tmp = topoSettings_.getProperty("T103");
      boolean fRefreshSettingIsOn = false;

      if (tmp.equals("1"))
         fRefreshSettingIsOn  = true;

      panel1a.add(refresh_);

      refresh_.setSelected(fRefreshSettingIsOn);
      gbc.insets = new Insets(0, 15, 0, 0); // top, left, bottom, right
      gbc.gridwidth = GridBagConstraints.REMAINDER;

      labels_ = new IhsJCheckBox(IhsClientProp.get().getText("ShowNodeLabels").trim());
      gbl.setConstraints(labels_, gbc);
      String showLabel = topoSettings_.getProperty("T100");
      boolean fLabelsOn = false;

      if (showLabel.equals("1"))
         fLabelsOn  = true;

      panel1a.add(labels_);

      labels_.setSelected(fLabelsOn);
      // The listener is added after setSelected, so the initial selection fires no event to it;
      // the enabled state is set explicitly further down instead.
      labels_.addItemListener(new RItemListener());
      gbc.insets = new Insets(0, 15, 0, 0); // top, left, bottom, right
      gbc.gridwidth = GridBagConstraints.REMAINDER;

      linkLabels_ = new IhsJCheckBox(IhsClientProp.get().getText("ShowLinkLabels").trim());
      gbl.setConstraints(linkLabels_, gbc);
      String showLinkLabel = topoSettings_.getProperty("T101");
      boolean fLinkLabelsOn = false;

      if (showLinkLabel.equals("1"))
         fLinkLabelsOn  = true;

      panel1a.add(linkLabels_);

      linkLabels_.setSelected(fLinkLabelsOn);
      linkLabels_.addItemListener(new RItemListener());
      
      gbc.insets = new Insets(0, 15, 0, 0); // top, left, bottom, right
      gbc.gridwidth = 1;
      // The Truncate label spans two rows, so the four radio buttons sit beside it in two rows of
      // two: Right and Left, then None and Wrap, each row closed by REMAINDER on its second
      // button.
      gbc.gridheight = 2;
      truncateLabels_ = new IhsJLabel(IhsClientProp.get().getText("TruncateLabels"));
      gbl.setConstraints(truncateLabels_, gbc);
      panel1a.add(truncateLabels_);
      gbc.gridheight = 1;

      gbc.insets = new Insets(0, 0, 0, 0);
      gbc.gridwidth = 1;
      // A ButtonGroup keeps at most one truncation button selected. If several of T125, T130, T131
      // and T149 are "1", a selected button added after the first keeps its selection off, so
      // Right wins over Left; if none is "1", no button starts selected.
      ButtonGroup truncateGroup = new ButtonGroup();

      String trun = topoSettings_.getProperty("T125");
      boolean frun = false;

      if (trun.equals("1"))
         frun  = true;

      rightTruncate_ = new IhsJRadioButton(IhsClientProp.get().getText("Right").trim(), frun);
      truncateGroup.add(rightTruncate_);
      gbl.setConstraints(rightTruncate_, gbc);
      panel1a.add(rightTruncate_);
      rightTruncate_.addItemListener(new RItemListener());

      gbc.insets = new Insets(0, 0, 0, 0);
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      trun = topoSettings_.getProperty("T130");
      frun = false;

      if (trun.equals("1"))
         frun  = true;

      leftTruncate_ = new IhsJRadioButton(IhsClientProp.get().getText("Left").trim(), frun);
      truncateGroup.add(leftTruncate_);
      gbl.setConstraints(leftTruncate_, gbc);
      panel1a.add(leftTruncate_);
      leftTruncate_.addItemListener(new RItemListener());
      
      gbc.insets = new Insets(0, 0, 0, 0);
      gbc.gridwidth = 1;
      trun = topoSettings_.getProperty("T131");
      frun = false;

      if (trun.equals("1"))
         frun  = true;

      noneTruncate_ = new IhsJRadioButton(IhsClientProp.get().getText("None").trim(), frun);
      truncateGroup.add(noneTruncate_);
      gbl.setConstraints(noneTruncate_, gbc);
      panel1a.add(noneTruncate_);
      noneTruncate_.addItemListener(new RItemListener());
      
      gbc.insets = new Insets(0, 0, 0, 0);
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      trun = topoSettings_.getProperty("T149");
      frun = false;

      if (trun.equals("1"))
         frun  = true;

      wrapTruncate_ = new IhsJRadioButton(IhsClientProp.get().getText("Wrap").trim(), frun);
      truncateGroup.add(wrapTruncate_);
      gbl.setConstraints(wrapTruncate_, gbc);
      panel1a.add(wrapTruncate_);
      wrapTruncate_.addItemListener(new RItemListener());
      
      gbc.gridwidth = 2;
      // The max-lines label spans two columns and is right-aligned, so it lines up under the radio
      // buttons with the spin field closing the row.
      gbc.anchor = GridBagConstraints.EAST;
      maxLinesLabel_ = new IhsJLabel(IhsClientProp.get().getText("MaxWrappedLines"));
      gbl.setConstraints(maxLinesLabel_, gbc);
      panel1a.add(maxLinesLabel_);
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(2, 2, 0, 2); // top, left, bottom, right
      String wrapped = topoSettings_.getProperty("T150");
      // parseInt throws NumberFormatException when T150 is not a whole number; unlike the T126
      // parse below, nothing here catches it, so page building stops.
      int val = Integer.parseInt(wrapped);
      // The spin field gets the parsed count and the same bounds that validateNumericFields checks
      // later.
      maxWrappedLines_ = new IhsJSpinButtonText(val, WRAPPED_LINES_MAX, WRAPPED_LINES_MIN, 1);      
      gbl.setConstraints(maxWrappedLines_, gbc);
      panel1a.add(maxWrappedLines_);
      
      // Initial enabled state: the truncation controls follow whether either label checkbox is on,
      // and the max-lines controls also need wrap selected. The same rule appears in resetFields
      // and RItemListener, so a change to it must be made in all three places.
      if (labels_.isSelected() || linkLabels_.isSelected())
      {
        rightTruncate_.setEnabled(true);
      		leftTruncate_.setEnabled(true);
      		truncateLabels_.setEnabled(true);
      		noneTruncate_.setEnabled(true);
      		wrapTruncate_.setEnabled(true);
      		if (!wrapTruncate_.isSelected())
      		{
        	  maxLinesLabel_.setEnabled(false);
        		maxWrappedLines_.setEnabled(false);
      		}
      		else
      		{
      		  maxLinesLabel_.setEnabled(true);
        		maxWrappedLines_.setEnabled(true);
      		}
      }
      else
      {
					rightTruncate_.setEnabled(false);
      		leftTruncate_.setEnabled(false);
      		noneTruncate_.setEnabled(false);
      		wrapTruncate_.setEnabled(false);
      		truncateLabels_.setEnabled(false);
      	  maxLinesLabel_.setEnabled(false);
      		maxWrappedLines_.setEnabled(false);
      }

      gbc.insets = new Insets(0, 15, 0, 0); // top, left, bottom, right
      gbc.gridwidth = 1;
      IhsJLabel as = new IhsJLabel(IhsClientProp.get().getText("NodesAs"));
      gbl.setConstraints(as, gbc);
      panel1a.add(as);

      gbc.insets = new Insets(10, 0, 0, 0);
      // RELATIVE places each later component right after the previous one, and this value stays in
      // gbc for the rest of the method, including the two notification panels.
      gbc.gridx = GridBagConstraints.RELATIVE;
      gbc.gridwidth = 1;
      ButtonGroup iconGroup = new ButtonGroup();

      // Only T102 is read; shapes_ starts with the opposite value, so exactly one of the pair is
      // selected.
      String res1 = topoSettings_.getProperty("T102");
      boolean fIcon = false;

      if (res1.equals("1"))
      {
        fIcon  = true;
      }

      icons_ = new IhsJRadioButton(IhsClientProp.get().getText("Icons").trim(), fIcon);
      iconGroup.add(icons_);
      gbl.setConstraints(icons_, gbc);
      panel1a.add(icons_);

      gbc.insets = new Insets(10, 0, 0, 0);
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      shapes_ = new IhsJRadioButton(IhsClientProp.get().getText("Shapes").trim(), !fIcon);
      iconGroup.add(shapes_);
      gbl.setConstraints(shapes_, gbc);
      panel1a.add(shapes_);

      gbc.insets = new Insets(0, 15, 0, 0);
      gbc.gridwidth = 1;      
      IhsJLabel open = new IhsJLabel(IhsClientProp.get().getText("OpenView"));
      gbl.setConstraints(open, gbc);
      panel1a.add(open);

      gbc.insets = new Insets(10, 0, 0, 0);
      gbc.gridwidth = 1;
      ButtonGroup topologyGroup = new ButtonGroup();
      // Same pattern as icons and shapes: T144 "1" selects topology, any other value selects
      // details.
      String topologyName = topoSettings_.getProperty("T144");
      boolean fTopology = false;

      if (topologyName.equals("1"))
      {
        fTopology  = true;
      }

      topology_ = new IhsJRadioButton(IhsClientProp.get().getText("Topology").trim(), fTopology);
      topologyGroup.add(topology_);
      gbl.setConstraints(topology_, gbc);
      panel1a.add(topology_);

      gbc.insets = new Insets(10, 0, 0, 0);
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      details_ = new IhsJRadioButton(IhsClientProp.get().getText("Details").trim(), !fTopology);
      topologyGroup.add(details_);
      gbl.setConstraints(details_, gbc);
      panel1a.add(details_);
      
      gbc.insets = new Insets(0, 15, 0, 0);
      gbc.gridwidth = 1;      
      IhsJLabel labelsAs = new IhsJLabel(IhsClientProp.get().getText("LabelsAs"));
      gbl.setConstraints(labelsAs, gbc);
      panel1a.add(labelsAs); 

      gbc.insets = new Insets(10, 0, 10, 0);
      gbc.gridwidth = GridBagConstraints.REMAINDER;      
      flyoverDataCombo_ = new IhsJComboBox();
      gbl.setConstraints(flyoverDataCombo_, gbc);
      panel1a.add(flyoverDataCombo_);
      flyoverDataCombo_.setEnabled(true);  
      
      // Items are added in a fixed order, and the stored T126 value is the position in this list:
      // 0 for the resource label, 1 to 4 for Data1 to Data4, 5 for the status column and 6 for the
      // type column.
      String item = null;
      item = new String(IhsClientProp.get().getText("ResourceLabel"));
      flyoverDataCombo_.addItem(item);
      item = new String(IhsNLS.get().getText("Data1"));
      flyoverDataCombo_.addItem(item);
      item = new String(IhsNLS.get().getText("Data2"));
      flyoverDataCombo_.addItem(item);
      item = new String(IhsNLS.get().getText("Data3"));
      flyoverDataCombo_.addItem(item);
      item = new String(IhsNLS.get().getText("Data4"));
      flyoverDataCombo_.addItem(item);
      item = new String(IhsNLS.get().getText("StatusColumn"));
      flyoverDataCombo_.addItem(item);
      item = new String(IhsNLS.get().getText("TypeColumn"));
      flyoverDataCombo_.addItem(item);    
		
			// A T126 value that does not parse is reported on standard output and the combo falls
			// back to index 0.
			int combSelect = 0;
			try
			{
				combSelect = Integer.parseInt(topoSettings_.getProperty("T126"));
			}
			catch (NumberFormatException e)
			{
				System.out.println("Problem with flyover text: " + e);
			}	
			flyoverDataCombo_.setSelectedIndex(combSelect);   

      panel1.add(panel1a, BorderLayout.WEST);
      
      IhsJPanel panel2    = new IhsJPanel();
      panel2.setBorder(new TitledBorder(IhsClientProp.get().getText("StatusNotif")));
      IhsJPanel panel2a   = new IhsJPanel();
      gbc.fill = GridBagConstraints.NONE;
      panel2.setLayout(new BorderLayout());
      // panel2a reuses the same gbl and gbc; fill, anchor, insets and gridwidth are set again,
      // while gridx stays RELATIVE and gridheight stays 1 from the first group.
      panel2a.setLayout(gbl);

      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(0, 15, 0, 0); // top, left, bottom, right
      gbc.gridwidth = GridBagConstraints.REMAINDER;

      alertSat_ = new IhsJCheckBox(IhsClientProp.get().getText("AlertSat").trim());
      gbl.setConstraints(alertSat_, gbc);
      String Sat = topoSettings_.getProperty("T139");
      boolean fAlertSatOn = false;

      if (Sat.equals("1"))
         fAlertSatOn  = true;

      panel2a.add(alertSat_);
      alertSat_.setSelected(fAlertSatOn);

      gbc.insets = new Insets(0, 15, 0, 0); // top, left, bottom, right
      gbc.gridwidth = GridBagConstraints.REMAINDER;

      alertNotSat_ = new IhsJCheckBox(IhsClientProp.get().getText("AlertNotSat").trim());
      gbl.setConstraints(alertNotSat_, gbc);
      String notSat = topoSettings_.getProperty("T140");
      boolean fAlertNotSatOn = false;

      if (notSat.equals("1"))
         fAlertNotSatOn  = true;

      panel2a.add(alertNotSat_);
      alertNotSat_.setSelected(fAlertNotSatOn);
      
      gbc.insets = new Insets(0, 15, 0, 0); // top, left, bottom, right
      gbc.gridwidth = GridBagConstraints.REMAINDER;

      alertUserStatus_ = new IhsJCheckBox(IhsClientProp.get().getText("AlertUserStatus").trim());
      gbl.setConstraints(alertUserStatus_, gbc);
      String userStat = topoSettings_.getProperty("T141");
      boolean fAlertUserStatOn = false;

      if (userStat.equals("1"))
         fAlertUserStatOn  = true;

      panel2a.add(alertUserStatus_);
      alertUserStatus_.setSelected(fAlertUserStatOn);
      
      panel2.add(panel2a, BorderLayout.WEST);
      
      IhsJPanel panel4    = new IhsJPanel();
      panel4.setBorder(new TitledBorder(IhsClientProp.get().getText("TopoNotif")));
      IhsJPanel panel4a   = new IhsJPanel();
      gbc.fill = GridBagConstraints.NONE;
      panel4.setLayout(new BorderLayout());
      panel4a.setLayout(gbl);

      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(0, 15, 0, 0); // top, left, bottom, right
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      beep_ = new IhsJCheckBox(IhsClientProp.get().getText("ViewBeep").trim());
      gbl.setConstraints(beep_, gbc);
      // The beep checkbox follows the same "1" means on rule, using T129.
      String view = topoSettings_.getProperty("T129");
      boolean fBeepOn = false;

      if (view.equals("1"))
         fBeepOn  = true;

      panel4a.add(beep_);
      beep_.setSelected(fBeepOn);
      
      panel4.add(panel4a, BorderLayout.WEST);

      gbc.gridwidth = GridBagConstraints.REMAINDER;
      panelCenter.add(panel1, BorderLayout.NORTH);
      panelCenter.add(panel2, BorderLayout.CENTER);
      panelCenter.add(panel4, BorderLayout.SOUTH);

      overAllCenter.add(panelCenter, BorderLayout.NORTH);
      // The colour panel receives the same notebook and settings store, so its changes land in the
      // same properties this page saves.
      colorPanel_ = new IhsColorGroupPanel(notebook_, topoSettings_);
      overAllCenter.add(colorPanel_, BorderLayout.CENTER);      

      // The whole content, including the colour panel, scrolls inside the centre of this page.
      IhsJScrollPane panelCenterScrollPane = new IhsJScrollPane(overAllCenter);
      add(panelCenterScrollPane, BorderLayout.CENTER);      

      // The flag is set only after every widget exists; resetFields, called next when defaults
      // were requested, needs all of them including colorPanel_.
      fDisplayed_ = true;

      if (showDefaults_)
        resetFields();
      
      requestFocus();

   } //displayPage


   /**
    * Compares the data entered by the user with the currently saved data.
    */
   public void processUserChanges()
   throws IhsSettingsNotebookEx
   {
     	boolean traceOn = IhsRAS.traceOn(2, 2);
     	long timer = 0;

     	if (traceOn)
        timer = IhsRAS.methodEntry(RASprocessUserChanges);
     	boolean somethingChanged = false;

      // Validation runs first, so an out-of-range wrapped line count throws before any property is
      // written; the exception carries the view tab's text.
      if (!validateNumericFields()) {
         throw new IhsSettingsNotebookEx( IhsNLSText.getNLSText("ViewTab") );
      }
      
      String label;

      // label is reused for every property and is set to "0" or "1" before each comparison.
      label = new String("0");

			
			if (labels_.isSelected())
			{
				label = "1";
			}
			// Each property is written only when its stored string differs, and somethingChanged
			// records whether any write happened. Example: labels_ checked while T100 holds "0"
			// writes "1" to T100 and marks a change.
			String currentSetting = topoSettings_.getProperty("T100");
			if (!currentSetting.equals(label))
			{
				topoSettings_.setProperty("T100", label);
				somethingChanged = true;
			}
			
			if (icons_.isSelected())
			{
				label = "1";
			}

			else
			{
				label = "0";
			}
			currentSetting = topoSettings_.getProperty("T102");
			if (!currentSetting.equals(label))
			{
				topoSettings_.setProperty("T102", label);
				somethingChanged = true;						
			}

			if ((topology_.isSelected()))
			{
				label = "1";
			}
			else
			{
				label = "0";
			}

			currentSetting = topoSettings_.getProperty("T144");
			if (!currentSetting.equals(label))
			{
				topoSettings_.setProperty("T144", label);
				somethingChanged = true;						
			}

			// All four truncation flags are written. With one button selected, that button's
			// property gets "1" and the other three get "0"; with none selected, all four get "0".
			if (rightTruncate_.isSelected())
			{
				label = "1";
			}
			else
			{
				label = "0";
			}
			currentSetting = topoSettings_.getProperty("T125");
			if (!currentSetting.equals(label))
			{
				topoSettings_.setProperty("T125", label);
				somethingChanged = true;						
			}

			if (leftTruncate_.isSelected())
			{
				label = "1";
			}
			else
			{
				label = "0";
			}
			currentSetting = topoSettings_.getProperty("T130");
			if (!currentSetting.equals(label))
			{
				topoSettings_.setProperty("T130", label);
				somethingChanged = true;						
			}
			
			if (noneTruncate_.isSelected())
			{
				label = "1";
			}
			else
			{
				label = "0";
			}
			currentSetting = topoSettings_.getProperty("T131");
			if (!currentSetting.equals(label))
			{
				topoSettings_.setProperty("T131", label);
				somethingChanged = true;						
			}
			
			if (wrapTruncate_.isSelected())
			{
				label = "1";
			}
			else
			{
				label = "0";
			}
			currentSetting = topoSettings_.getProperty("T149");
			if (!currentSetting.equals(label))
			{
				topoSettings_.setProperty("T149", label);
				somethingChanged = true;						
			}
			
			label = "0";
			
			if (linkLabels_.isSelected())
			{
				label = "1";
			}
			currentSetting = topoSettings_.getProperty("T101");
			if (!currentSetting.equals(label))
			{
				topoSettings_.setProperty("T101", label);
				somethingChanged = true;									
			}
			
			label = "0";
			
			if (refresh_.isSelected())
			{
				label = "1";
			}
			currentSetting = topoSettings_.getProperty("T103");
			if (!currentSetting.equals(label))
			{
				topoSettings_.setProperty("T103", label);
				somethingChanged = true;		
			}
			
			// T150 takes the spin field's text directly and is compared as a string, after
			// validateNumericFields accepted it.
			label = maxWrappedLines_.getText();
			
			if(!topoSettings_.getProperty("T150").equals(label))
			{
			  topoSettings_.setProperty("T150", label);
			  somethingChanged = true;
			}

			label = "0";
				
      if (beep_.isSelected())
      	label = "1";
      	
      currentSetting = topoSettings_.getProperty("T129");
      	
	    if(!currentSetting.equals(label))
	    {
	      topoSettings_.setProperty("T129", label);
	      somethingChanged = true;
	    }
			
    	label = "0";
			
    	if (alertSat_.isSelected())
			{
    		label = "1";
			}

			currentSetting = topoSettings_.getProperty("T139");
			if(!currentSetting.equals(label))
			{
			  topoSettings_.setProperty("T139", label);
			  somethingChanged = true;
			}
			
  		label = "0";
			
			if(alertNotSat_.isSelected())
			{
				label = "1";
			}

			currentSetting = topoSettings_.getProperty("T140");
			if(!currentSetting.equals(label))
			{
	  		topoSettings_.setProperty("T140", label);
	  		somethingChanged = true;
			}

			label = "0";
				
			if(alertUserStatus_.isSelected())
			{
				label = "1";
			}
			
			currentSetting = topoSettings_.getProperty("T141");
			if(!currentSetting.equals(label))
			{
				topoSettings_.setProperty("T141", label);
				somethingChanged = true;
			}

			// The combo index is stored as a decimal string; choosing the status column, for
			// example, writes "5" to T126.
			label = Integer.toString(flyoverDataCombo_.getSelectedIndex());
			currentSetting = topoSettings_.getProperty("T126");
			if(!currentSetting.equals(label))
			{
				topoSettings_.setProperty("T126", label);
				somethingChanged = true;
			}
			
			// The colour panel writes its own properties and reports whether it changed any; it
			// runs after this page's own writes.
			if (colorPanel_.processUserChanges())
			{
			  somethingChanged = true;  	
			}		
			
			// viewSettingsChanged is called at most once per call, after all writes, and not once
			// per changed property.
			if(somethingChanged)
			{
			  topoSettings_.viewSettingsChanged();
			}
			
			if (traceOn)
			  IhsRAS.methodExit(RASprocessUserChanges, timer);
		}
  
    /** 
     **	Reset the Tab to its default settings 
     *  
     */
    public void resetFields()			
    {
	  	boolean traceOn = IhsRAS.traceOn(2, 2);
	  	long timer = 0;
	
	  	if (traceOn)
	    	timer = IhsRAS.methodEntry(RASresetFields);
	  	// Reads getDefaultProperty values instead of current ones and only updates the widgets;
	  	// nothing is written to the store here.
	  	String defaultSelection = topoSettings_.getDefaultProperty("T100");
					
	  	labels_.setSelected(defaultSelection.equals("1"));

	  	defaultSelection = topoSettings_.getDefaultProperty("T102");
	  		
	  	// Both buttons of each pair are set explicitly, matching the pattern displayPage uses to
	  	// pick one of the pair from a single property.
	  	if(defaultSelection.equals("1"))
	  	{
	  		icons_.setSelected(true);
	    	shapes_.setSelected(false);
	  	}
	  	else
	  	{
	  		icons_.setSelected(false);
	  	  shapes_.setSelected(true);
	    }
	  	
			defaultSelection = topoSettings_.getDefaultProperty("T144");
			if (defaultSelection.equals("1"))
				{
					topology_.setSelected(true);
					details_.setSelected(false);
				}
				else
				{
					topology_.setSelected(false);
					details_.setSelected(true);
				}
			
			// Truncation defaults are checked in the order right (T125), left (T130), none (T131),
			// wrap (T149), and the first "1" wins. If none of them is "1", the buttons keep their
			// current selection.
			defaultSelection = topoSettings_.getDefaultProperty("T125");
			if (defaultSelection.equals("1"))
			{
				rightTruncate_.setSelected(true);
				leftTruncate_.setSelected(false);
				noneTruncate_.setSelected(false);
				wrapTruncate_.setSelected(false);
			}
			else
			{
				defaultSelection = topoSettings_.getDefaultProperty("T130");
				if (defaultSelection.equals("1"))
				{
					rightTruncate_.setSelected(false);
					leftTruncate_.setSelected(true);
					noneTruncate_.setSelected(false);
					wrapTruncate_.setSelected(false);
				}
				else
				{
					defaultSelection = topoSettings_.getDefaultProperty("T131");
					if(defaultSelection.equals("1"))
					{
					  rightTruncate_.setSelected(false);
					  leftTruncate_.setSelected(false);
					  noneTruncate_.setSelected(true);
					  wrapTruncate_.setSelected(false);
					}
					else
					{
					  defaultSelection = topoSettings_.getDefaultProperty("T149");
					  if(defaultSelection.equals("1"))
					  {
					    rightTruncate_.setSelected(false);
					    leftTruncate_.setSelected(false);
					    noneTruncate_.setSelected(false);
					    wrapTruncate_.setSelected(true);
					  }
					}
				}
		  }
			
			// The default T150 string goes straight into the spin field without being parsed.
			maxWrappedLines_.setText(topoSettings_.getDefaultProperty("T150"));		

	  	defaultSelection = topoSettings_.getDefaultProperty("T101");
	  	linkLabels_.setSelected(defaultSelection.equals("1"));
	  	// The enabled state is recomputed after both label checkboxes and the truncation choice
	  	// are reset, because each setSelected above can fire RItemListener while the other widgets
	  	// still hold old values.
	  	if (!labels_.isSelected() && !linkLabels_.isSelected())
			{
					rightTruncate_.setEnabled(false);
	  			leftTruncate_.setEnabled(false);
	  			noneTruncate_.setEnabled(false);
	  			wrapTruncate_.setEnabled(false);
	  			truncateLabels_.setEnabled(false);
	  			maxLinesLabel_.setEnabled(false);
	  			maxWrappedLines_.setEnabled(false);
			}
			else
			{
				rightTruncate_.setEnabled(true);
	      leftTruncate_.setEnabled(true);
	      noneTruncate_.setEnabled(true);
	  		wrapTruncate_.setEnabled(true);
	  		truncateLabels_.setEnabled(true);
	  		if (!wrapTruncate_.isSelected())
	  		{
	  			maxLinesLabel_.setEnabled(false);
	      	maxWrappedLines_.setEnabled(false);
	  		}
	  		else
	  		{
	  			maxLinesLabel_.setEnabled(true);
	      	maxWrappedLines_.setEnabled(true);
	  		}
			}

	  	defaultSelection = topoSettings_.getDefaultProperty("T103");
	  	refresh_.setSelected(defaultSelection.equals("1"));

	  	defaultSelection = topoSettings_.getDefaultProperty("T129");
	  	beep_.setSelected(defaultSelection.equals("1"));

	  	defaultSelection = topoSettings_.getDefaultProperty("T139");
	  	alertSat_.setSelected(defaultSelection.equals("1"));

	  	defaultSelection = topoSettings_.getDefaultProperty("T140");
	  	alertNotSat_.setSelected(defaultSelection.equals("1"));

	  	defaultSelection = topoSettings_.getDefaultProperty("T141");
	  	alertUserStatus_.setSelected(defaultSelection.equals("1"));
	  	
	  	// Same fallback as displayPage: a T126 default that does not parse leaves the combo at
	  	// index 0.
	  	int combSelect = 0;
			try
			{
				combSelect = Integer.parseInt(topoSettings_.getDefaultProperty("T126"));
			}
			catch (NumberFormatException e)
			{
				System.out.println("Problem with flyover text: " + e);
			}	
			flyoverDataCombo_.setSelectedIndex(combSelect);	
		  
			// The colour panel resets to its own defaults as well.
			colorPanel_.resetFields();
			// The client's settings notebook, reached through IhsClient, is marked with
			// setBlowaway(true) after every reset.
			IhsClient.getEUClient().getSettingsNotebook().setBlowaway(true);

	  	if (traceOn)
	    	IhsRAS.methodExit(RASresetFields, timer);
	  }
		
	/** 
	 **	Requests that the default settings be shown when the page is displayed 
	 *  
	 */
	public void showDefaults()			
	{
	  // Only sets a flag. If the page is already displayed, nothing is reset until displayPage
	  // runs again.
	  showDefaults_ = true;
	}
	  
	 /**
	  * Checks the wrapped-line text against 1 to 10 through IhsValidate, passing the notebook and
	  * the field's label text, and returns false when the check fails; processUserChanges turns
	  * false into an IhsSettingsNotebookEx.
	  */
	 public boolean validateNumericFields() throws IhsSettingsNotebookEx {
   
	  		// validate - if valid set to return true.
	  		boolean valid = true;

		       // maximum wrapped lines check.
		       if ( !IhsValidate.validateNumericFieldInRange(notebook_,
		          										IhsClientProp.get().getText("MaxWrappedLines"),
		          										maxWrappedLines_.getText(),
		          										WRAPPED_LINES_MIN,
		          										WRAPPED_LINES_MAX)) {
		          valid = false;
		       }
	  		return valid;
	 	}



   /**
    * One instance is added to each label checkbox and each truncation radio button. It reacts to
    * both select and deselect events and picks its rule from the event source.
    */
   class RItemListener implements ItemListener
   {
      public void itemStateChanged(ItemEvent e)
      {
        Object o = e.getSource();

        // An event from right, left or none disables the max-lines controls, even when that button
        // is being deselected. When the choice moves between buttons, the old button's deselect
        // event fires before the new button's select event, so the final state follows the new
        // choice.
        if((o == rightTruncate_) || (o == leftTruncate_) || (o == noneTruncate_))
        {
		    	maxLinesLabel_.setEnabled(false);
	      	maxWrappedLines_.setEnabled(false);        	
        }
        else if(o == wrapTruncate_)
        {
		    	maxLinesLabel_.setEnabled(true);
	      	maxWrappedLines_.setEnabled(true);        	
        }
        else if ((o == labels_) || (o == linkLabels_))
        {
					// Re-applies the displayPage rule whenever either label checkbox changes. For
					// example, clearing node labels while link labels stay on leaves the
					// truncation buttons enabled.
					if (labels_.isSelected() || linkLabels_.isSelected())
					{
        	  rightTruncate_.setEnabled(true);
        		leftTruncate_.setEnabled(true);
        		truncateLabels_.setEnabled(true);
						noneTruncate_.setEnabled(true);
        		wrapTruncate_.setEnabled(true);
        		if (!wrapTruncate_.isSelected())
        		{
        		  maxLinesLabel_.setEnabled(false);
          		maxWrappedLines_.setEnabled(false);
        		}
        		else
        		{
        		  maxLinesLabel_.setEnabled(true);
          		maxWrappedLines_.setEnabled(true);
        		}
					}
					else
					{
					  rightTruncate_.setEnabled(false);
        		leftTruncate_.setEnabled(false);
        		truncateLabels_.setEnabled(false);
        		noneTruncate_.setEnabled(false);
        		wrapTruncate_.setEnabled(false);
        		maxLinesLabel_.setEnabled(false);
          	maxWrappedLines_.setEnabled(false);
					}        	    
        }
      }
   }
}
