package com.syrerio.ihs.client.cmdtree;

import com.welmeno.jct.JctGroupBox;
import com.syrerio.ihs.client.nls.IhsCtu;
import com.syrerio.ihs.reuse.gui.IhsNotebookPanel;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Hashtable;
import java.util.Vector;

/*********************************************************************/
/* Notebook page holding one text field per command manager for a */
/* subset, so that other classes need not know the intrinsic data */
/* elements of the 'text fields.' */
/*********************************************************************/

class IhsRSPNBCmdMgrPage extends IhsNotebookPanel {

  private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";
  public Vector textfield_;

  /**
   * Builds one labelled text field per command manager in process.getMgrs(), filled from this
   * subset's entry in process.getTable().
   */
  public IhsRSPNBCmdMgrPage(String theSubid, IhsCT2RSPUtil process) {

    super(theSubid);
    String theCaption;

    // Provide for proper caption

    theCaption = (String) process.getSubsetTable().get(theSubid);
    setCaption(theCaption);

    // Add the textfields to the vector in the same order they are added
    // to the panel
    textfield_ = new Vector(5, 5);

    Panel subsetpanel = new Panel();
    // Set up panel for command manager
    GridBagLayout subgbl = new GridBagLayout();
    GridBagConstraints subgbc = new GridBagConstraints();
    Insets subinsets = new Insets(5, 5, 1, 5);
    subsetpanel.setLayout(subgbl);
    // Box for command name entry
    Container resgroup = new JctGroupBox(IhsCtu.get().getText("CommandIndicatorforResource"));

    resgroup.setLayout(subgbl);
    // Rows follow manager order, with the label in column 0 and the field in column 1 stretched by
    // weight 100.
    for (int i = 0; i < process.getMgrs().size(); i++) {

      Label nameLabel = new Label((String) process.getMgrs().elementAt(i));
      subgbc.fill = GridBagConstraints.NONE;
      subgbc.anchor = GridBagConstraints.WEST;
      subgbc.insets = new Insets(5, 5, 5, 5);
      subgbc.gridx = 0;
      subgbc.gridy = i;
      subgbc.weightx = 0;
      subgbl.setConstraints(nameLabel, subgbc);
      resgroup.add(nameLabel);
      //--------------------------------------------------
      // Set the value of the textfield based on strings read from parser when
      // cdf file was read
      // get the hastable of key, subid entries for this subset
      Hashtable subtable = (Hashtable) process.getTable().get(theSubid);
      // Now get the text string for this mgr (label)
      String textstr = (String) subtable.get((String) process.getMgrs().elementAt(i));
      // Set the field to column sized text fields (textstr)
      TextField managerfield1 = new TextField(textstr, 40);
      // The field at index i belongs to manager i, so callers of getTextfields must use the same
      // order as getMgrs.
      textfield_.addElement(managerfield1);
      subgbc.fill = GridBagConstraints.HORIZONTAL;
      subgbc.gridx = 1;
      subgbc.weightx = 100;
      subgbl.setConstraints(managerfield1, subgbc);
      resgroup.add(managerfield1);
      //----------------------------------------------------------------
    }

    Insets localinsets = new Insets(5, 5, 10, 5);
    subgbc.insets = localinsets;
    subgbc.gridx = 0;
    // The group box inherits fill and weightx from the last field row. With no managers they
    // remain NONE and 0.
    subgbc.gridy = 1;
    subgbl.setConstraints(resgroup, subgbc);
    subsetpanel.add(resgroup);

    add("Center", subsetpanel);
  }

  //////////////////////////////////////////////////////////////////
  //  Return Vector holding text fields inserted in this panel
  //////////////////////////////////////////////////////////////////

  public Vector getTextfields() {

    return (textfield_);
  }

} /* End IhsRSPNBCmdMgrPage */
