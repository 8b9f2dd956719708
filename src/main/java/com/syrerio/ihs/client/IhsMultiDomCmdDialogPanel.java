/*
 * Builds the AWT panel for a dialog in which the user picks the domains that a command is sent to,
 * using the command text, domain list, resource name and calculated status from the
 * IhsIMultiDomCmd it is given. The constructor places a command group box at the top, a centre
 * area, and Send, Cancel and Help buttons at the bottom. The centre area holds two caption labels,
 * the domain grid and a details column. The grid is created by buildGridPanel and stored through
 * setGrid, then filled by displayDomains, which goes through populateGrid with the settings'
 * auto-select vector; every later grid call reaches it through getGrid. Send writes the selected
 * rows back through goodRequest and closes the owning dialog, Cancel calls requestCanceled and
 * closes it, and Help opens a help topic while leaving the dialog open.
 */
package com.syrerio.ihs.client;

import com.welmeno.jct.JctGroupBox;
import com.welmeno.jct.JctPanel;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsMultiDomCmdProp;
import com.syrerio.ihs.client.plugin.IhsViewLabelPlugIn;
import com.syrerio.ihs.client.tinterface.IhsDuixC;
import com.syrerio.ihs.client.tinterface.IhsIMultiDomCmd;
import com.syrerio.ihs.client.tinterface.IhsITopoRequester;
import com.syrerio.ihs.client.tinterface.IhsMultiDomCmdGrid;
import com.syrerio.ihs.client.tinterface.IhsMultiDomCmdReq;
import com.syrerio.ihs.client.tinterface.IhsMultiDomSettings;
import com.syrerio.ihs.client.tinterface.IhsTopologySettingsUpdate;
import com.syrerio.ihs.reuse.gui.IhsTabButton;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * The panel that is displayed in the dialog that the MultiDomain calls display are on 
 *
 */
public class IhsMultiDomCmdDialogPanel extends Panel
{
  // ------------------------- 
  // COPYRIGHT 
  // ------------------------- 
  private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n" + 
                                          "5697-GEM\n" + 
                                          "(c)Example Vendor 1997,2001\n" + 
                                          "All rights reserved";
  // ============================================== 
  // 
  // : Ras variables 
  // 
  // ============================================== 
  private static final String CLASS_NAME = "IhsMultiDomCmdDialogPanel";
  private static final String RASconstructor = CLASS_NAME + ":IhsMultiDomCmdDialogPanel";
  /**
   * Number of columns handed to the grid and spanned by both caption labels; the grid cell spans
   * one more, so with 3 it covers columns 0 to 3 and the details panel sits at column 4.
   */
  private static final int NUM_OF_GRID_COLUMNS = 3;
  private static final String RASgoodRequest = CLASS_NAME + ":good request";
  private static final String RASbuildGridPanel = CLASS_NAME + ":buildGridPanel()";
  private static final String RASpopulateGrid = CLASS_NAME + ":populateGrid(DomainList)";
  private static final String RASselAllDom = CLASS_NAME + ":selectAllDomains()";
  private static final String RASdeselAllDom = CLASS_NAME + ":deselectAllDomains()";
  private static final String RASsetSendEnabled = CLASS_NAME + ":setSendEnabled()";
  private static final String RASdisplayData = CLASS_NAME + ":displayDomains(Vector)";
  private static final String RASuFont = CLASS_NAME + ":updateFont";
  // -------------------------------- 
  // 
  // : Global Data 
  // 
  // -------------------------------- 
  private IhsMultiDomCmdDialog parent_;
  private IhsITopoRequester requester_;
  private IhsIMultiDomCmd multiDomCmd_;
  private IhsMultiDomCmdReq multiDomCmdReq_; 
  private IhsTabButton send_;
  private IhsTabButton cancel_;
  private IhsTabButton help_;
  /**
   * Full list of domains shown in the grid, stored by displayDomains and returned by
   * getDomainList; which domains the user picked is read from the grid instead.
   */
  private Vector domainList_;
  /**
   * Null until buildGridPanel runs in the constructor, so displayDomains, the select and deselect
   * methods and goodRequest all depend on the constructor having built it first.
   */
  private IhsMultiDomCmdGrid domainGrid_ = null;

  /**
   * Constructor
   */
  public IhsMultiDomCmdDialogPanel(IhsMultiDomCmdDialog parent,
                                   IhsIMultiDomCmd multiDomCmd,
                                   IhsMultiDomSettings multiDomSettings)
  {
    // Tracing is checked once per call; when it is off the token stays 0 and methodExit is
    // skipped, so entry and exit are only logged as a pair.
    boolean trcOn = IhsRAS.traceOn(2, 16);
    long token = (trcOn ? IhsRAS.methodEntry(RASconstructor) : 0);

    // Set the public and private data to the passed values 
    parent_ = parent;
    // The command object is both the data source for every label and the grid, and the receiver of
    // the result from Send or Cancel.
    multiDomCmd_ = multiDomCmd;
    // Set the background of this panel to light gray to match dialog box. 
    Color macIntelBackground = new Color(1);
    setBackground(Color.lightGray);

    setLayout(new BorderLayout());

    Container compPanel = new Panel();
    GridBagLayout gridb = new GridBagLayout();
    GridBagConstraints gridc = new GridBagConstraints();
    // Starting insets for the command label; each later block replaces them before placing its own
    // component.
    gridc.insets = new Insets(5, 0, 0, 5);
    compPanel.setLayout(gridb);

    //---- Groupbox for command name
    JctGroupBox cmdBox = new JctGroupBox(IhsMultiDomCmdProp.get().getText("CommandBoxTitle"));
    cmdBox.setForeground(Color.blue);
    // The group box goes into this panel's BorderLayout north region, outside the grid bag area
    // built below.
    add("North", cmdBox);

    // Add Command Text
    Label commandLabel = new Label(multiDomCmd_.getCommand());
    commandLabel.setForeground(Color.black);

    gridc.fill = GridBagConstraints.NONE;
    gridc.weightx = 100;
    gridc.weighty = 0;
    gridc.anchor = GridBagConstraints.WEST;
    gridc.gridx = 0;
    gridc.gridy = 1;
    gridb.setConstraints(commandLabel, gridc);
    cmdBox.add("West", commandLabel);

    //---- Known Domain list 
    Label knownLabel = new Label(IhsMultiDomCmdProp.get().getText("KnownString"));
    knownLabel.setForeground(Color.blue);

    // Insets are reset here because the command label's 5-pixel gaps would otherwise carry over to
    // the caption.
    gridc.insets = new Insets(0, 0, 0, 0);
    gridc.fill = GridBagConstraints.NONE;
    gridc.weightx = 0.0;
    gridc.weighty = 0.0;
    gridc.anchor = GridBagConstraints.SOUTHWEST;
    gridc.gridwidth = NUM_OF_GRID_COLUMNS;
    gridc.gridheight = 1;
    gridc.gridx = 0;
    gridc.gridy = 2;
    gridb.setConstraints(knownLabel, gridc);
    compPanel.add(knownLabel);

    //----- Select these for the command message 
    Label selectLabel = new Label(IhsMultiDomCmdProp.get().getText("SelectString"));
    selectLabel.setForeground(Color.blue);

    gridc.fill = GridBagConstraints.NONE;
    // Negative top and bottom insets shrink the gap between this caption and the one above, so the
    // two labels read as one heading.
    gridc.insets = new Insets(-3,0,-3,0);
    gridc.weightx = 0.0;
    gridc.weighty = 0.0;
    gridc.anchor = GridBagConstraints.NORTHWEST;
    gridc.gridwidth = NUM_OF_GRID_COLUMNS;
    gridc.gridheight = 1;
    gridc.gridx = 0;
    gridc.gridy = 3;
    gridb.setConstraints(selectLabel, gridc);
    compPanel.add(selectLabel);

    // ---- Build the domain list grid
    JctPanel gridPanel = buildGridPanel(this.parent_);

    gridc.weightx = 1.0;
    // A vertical weight of 100 against 0 for every other row gives the grid nearly all the extra
    // height when the dialog grows.
    gridc.weighty = 100.0;
    gridc.insets = new Insets(5, 0, 5, 0);
    gridc.fill = GridBagConstraints.BOTH;
    gridc.anchor = GridBagConstraints.WEST;
    // The grid spans four columns and two rows, rows 4 and 5, so the details panel at row 5 lines
    // up with its lower half.
    gridc.gridwidth = NUM_OF_GRID_COLUMNS + 1;
    gridc.gridheight = 2;
    gridc.gridx = 0;
    gridc.gridy = 4;
    gridb.setConstraints(gridPanel, gridc);
    // The auto-select vector from the settings lets the grid preselect domains, which decides
    // whether Send starts enabled further down.
    displayDomains(multiDomCmd_.getDomainList(), multiDomSettings.getAutoSelect());
    compPanel.add(gridPanel);

    // ----- Details Panel ----- 
    Container detailsPanel = new Panel();
    // The details panel reuses the same GridBagLayout object, and its four labels are stacked at
    // column 0 in rows 0 to 3.
    detailsPanel.setLayout(gridb);
    Insets noInsets = new Insets(0, 0, 0, 0);
    gridc.insets = noInsets;
    gridc.fill = GridBagConstraints.HORIZONTAL;
    gridc.weightx = 0.0;
    gridc.weighty = 0.0;
    gridc.anchor = GridBagConstraints.EAST;
    gridc.insets = noInsets;
    gridc.gridwidth = 1;
    gridc.gridheight = 1;
    // Column NUM_OF_GRID_COLUMNS + 1, which is 4, places the details to the right of the grid's
    // four columns.
    gridc.gridx = NUM_OF_GRID_COLUMNS + 1;
    gridc.gridy = 5;
    gridb.setConstraints(detailsPanel, gridc);
    compPanel.add(detailsPanel);

    // Add Resource Name
    Label rNameTitle = new Label(IhsMultiDomCmdProp.get().getText("ResourceName"));
    rNameTitle.setForeground(Color.blue);
    gridc.fill = GridBagConstraints.NONE;
    gridc.weightx = 0.0;
    gridc.weighty = 0.0;
    gridc.anchor = GridBagConstraints.WEST;
    gridc.gridx = 0;
    gridc.gridy = 0;
    gridb.setConstraints(rNameTitle, gridc);
    detailsPanel.add(rNameTitle);

    // The resource name passes through the view label plug-in before display, so the label can
    // differ from the raw name.
    Label rNameLabel = new Label(IhsViewLabelPlugIn.getSingleton().processViewLabel(multiDomCmd_.getResourceName()));
    rNameLabel.setForeground(Color.black);
    gridc.fill = GridBagConstraints.NONE;
    gridc.weightx = 0.0;
    gridc.weighty = 0.0;
    gridc.anchor = GridBagConstraints.WEST;
    gridc.gridx = 0;
    gridc.gridy = 1;
    gridb.setConstraints(rNameLabel, gridc);
    detailsPanel.add(rNameLabel);

    // Add Calc Status
    Label calcStatusTitle = new Label(IhsMultiDomCmdProp.get().getText("CalculatedStatus"));
    calcStatusTitle.setForeground(Color.blue);
    gridc.fill = GridBagConstraints.NONE;
    gridc.weightx = 0.0;
    gridc.weighty = 0.0;
    gridc.anchor = GridBagConstraints.WEST;
    gridc.gridx = 0;
    gridc.gridy = 2;
    gridb.setConstraints(calcStatusTitle, gridc);
    detailsPanel.add(calcStatusTitle);

    // The calculated status value is turned into display text by IhsDuixC.getBaseStatusText.
    Label calcStatusLabel = new Label(IhsDuixC.getBaseStatusText(multiDomCmd_.getCalcStatus()));
    calcStatusLabel.setForeground(Color.black);
    gridc.fill = GridBagConstraints.NONE;
    gridc.weightx = 0.0;
    gridc.weighty = 0.0;
    gridc.anchor = GridBagConstraints.WEST;
    gridc.gridx = 0;
    gridc.gridy = 3;
    gridb.setConstraints(calcStatusLabel, gridc);
    detailsPanel.add(calcStatusLabel);

    gridc.fill = GridBagConstraints.BOTH;
    gridc.weightx = 0.0;
    gridc.weighty = 0.0;
    gridc.anchor = GridBagConstraints.NORTHWEST;
    
    add("Center", compPanel);
    
    // put the buttons in a flow panel at the bottom of the dialog 
    Panel behindDialogButtonPanel = new Panel();
    setForeground(Color.black);

    send_ = new IhsTabButton(IhsMultiDomCmdProp.get().getText("SendButton"));
    // Each button gets its own listener instance, but each of them checks the event source, so any
    // instance handles any of the three buttons.
    send_.addActionListener(new RActionListener());
    send_.requestFocus();
    
    cancel_ = new IhsTabButton(IhsMultiDomCmdProp.get().getText("CancelButton"));
    cancel_.addActionListener(new RActionListener());
    
    help_ = new IhsTabButton(IhsMultiDomCmdProp.get().getText("HelpButton"));
    help_.addActionListener(new RActionListener());

    behindDialogButtonPanel.add(send_);
    behindDialogButtonPanel.add(cancel_);
    behindDialogButtonPanel.add(help_);

    add("South", behindDialogButtonPanel);

    // Send starts disabled and is enabled only if the grid already holds a selection; for example,
    // two auto-selected domains give a count of 2 and Send is enabled.
    setSendEnabled(false);

    if(getGrid().getNumSelections() > 0)
    {
      setSendEnabled(true);
    }

    // Center on the screen 
    Toolkit screenToolkit = Toolkit.getDefaultToolkit();
    Dimension screenSize = screenToolkit.getScreenSize();
    // Subtracts the panel size from the screen size and halves the result; a 1024-wide screen and
    // a 400-wide panel give x = 312.
    setLocation(((screenSize.width - getSize().width) / 2), ((screenSize.height - getSize().height) / 2));

    if (trcOn)
      {
        IhsRAS.methodExit(RASconstructor, token);
      }
  }

  /**
   * build the panel for the grid
   * @return the panel for the grid
   */
  private JctPanel buildGridPanel(IhsMultiDomCmdDialog parent)
  {
    boolean trcOn = IhsRAS.traceOn(1, 4);
    long token = (trcOn ? IhsRAS.methodEntry(RASbuildGridPanel) : 0);

    JctPanel gridPanel = new JctPanel();
    gridPanel.setLayout(new BorderLayout());

    // The grid receives the owning dialog and the column count, and is stored through setGrid so
    // getGrid returns this instance afterwards.
    setGrid(new IhsMultiDomCmdGrid(parent, NUM_OF_GRID_COLUMNS));

    gridPanel.add(getGrid(), "Center");

    if (trcOn)
      {
        IhsRAS.methodExit(RASbuildGridPanel, token);
      }
    return gridPanel;
  }

  public void cancelRequest()
  {
    // Tells the command object that the user cancelled; the Cancel button calls this before
    // disposing of the dialog.
    multiDomCmd_.requestCanceled();
  }

  /**
   * Deselect all rows in the grid.
   */
  public void deselectAllDomains()
  {
    boolean trcOn = IhsRAS.traceOn(1, 2);
    IhsRAS.traceOn(1, 32);

    long token = (trcOn ? IhsRAS.methodEntry(RASdeselAllDom) : 0);

    // Only the grid's row selection changes here; the Send button state is left as it is.
    getGrid().deselectAllRows();

    if (trcOn)
      {
        IhsRAS.methodExit(RASdeselAllDom, token);
      }

  }

  private void displayDomains(Vector domainList, Vector autoSelected)
  {
    boolean trcOn = IhsRAS.traceOn(1, 4);
    long token = (trcOn ? IhsRAS.methodEntry(RASdisplayData, IhsRAS.toString(domainList)) : 0);

    // The list is stored before the grid is filled, so getDomainList returns the same vector the
    // grid was given.
    domainList_ = domainList;
    populateGrid(domainList, autoSelected);
    // Validate and repaint so the newly filled rows are laid out and drawn.
    validate();
    repaint();

    if (trcOn)
      {
        IhsRAS.methodExit(RASdisplayData, token);
      }
  }

  public Vector getDomainList()
  {
    return domainList_;
  }

  private IhsMultiDomCmdGrid getGrid()
  {
    return domainGrid_;
  }

  /**
   * Process a good requester selection.
   * 
   */
  public void goodRequest()
  {
    boolean trcOn = IhsRAS.traceOn(2, 2);
    long token = (trcOn ? IhsRAS.methodEntry(RASgoodRequest) : 0);

    // Get a Vector back of the rows selected from the Grid 
    Vector selDomains = getGrid().getSelectedRowData();
    multiDomCmd_.setMultiDomCmd(selDomains);

    if (trcOn)
      {
        IhsRAS.methodExit(RASgoodRequest, token, "The Domain List");
      }

  }

  /**
   * Populate the grid with Domain names
   * 
   */
  private void populateGrid(Vector domainList, Vector autoSelected)
  {
    boolean trcOn = IhsRAS.traceOn(1, 4);
    IhsRAS.traceOn(1, 32);

    long token = (trcOn ? IhsRAS.methodEntry(RASpopulateGrid, IhsRAS.toString(domainList)) : 0);

    // The grid receives both the full list and the auto-select vector in one call.
    getGrid().setDisplay(domainList, autoSelected);

    if (trcOn)
      {
        IhsRAS.methodExit(RASpopulateGrid, token);
      }

  }

  /**
   * Select all rows in the grid.
   * 
   */
  public void selectAllDomains()
  {
    boolean trcOn = IhsRAS.traceOn(1, 2);
    IhsRAS.traceOn(1, 32);

    long token = (trcOn ? IhsRAS.methodEntry(RASselAllDom) : 0);

    getGrid().selectAllRows();

    if (trcOn)
      {
        IhsRAS.methodExit(RASselAllDom, token);
      }

  }

  // Setter and Getter Methods

  private void setGrid(IhsMultiDomCmdGrid thisGrid)
  {
    domainGrid_ = thisGrid;
  }

  /**
   * Enable or disable the send button.
   */
  public void setSendEnabled(boolean ok)
  {
    boolean trcOn = IhsRAS.traceOn(1, 2);
    IhsRAS.traceOn(1, 32);

    // Unlike most methods here, this one enables or disables the button without logging a method
    // entry or exit.
    send_.setEnabled(ok);
  }

  /**
   * Only traces its arguments on entry and exit; it changes nothing on the panel.
   */
  private final void updateFont(boolean newFont, IhsTopologySettingsUpdate obj)
  {
    boolean trcOn = IhsRAS.traceOn(1, 2);
    long token = (trcOn ? IhsRAS.methodEntry(RASuFont, IhsRAS.toString(newFont), IhsRAS.toString(obj)) : 0);

    if (trcOn)
      {
        IhsRAS.methodExit(RASuFont, token);
      }
  }

  // ============================================== 
  // 
  // : Inner Classes 
  // 
  // ============================================== 
  class RActionListener implements ActionListener
  {
    //----------------------------------------------
    // 
    // : Override 
    // 
    //----------------------------------------------
    public void actionPerformed(ActionEvent e)
    {
      // The selection is read through goodRequest before the parent dialog is disposed.
      if (e.getSource() == send_)
        {
          goodRequest();
          parent_.dispose();
        }
      else if (e.getSource() == cancel_)
        {
          cancelRequest();
          parent_.dispose();
        }
        else if (e.getSource() == help_)
        {
          // Help opens the MultiDomCmd topic through the client's help object and leaves the
          // dialog open.
          IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsEUCHelp",IhsEUCHelp.MultiDomCmd);
        }
    }
  }
}
