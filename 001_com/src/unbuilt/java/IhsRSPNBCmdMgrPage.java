/*
 * Builds one notebook page for a single subset, captioned with the name that the subset table maps
 * the subset ID to. For each manager name in utilApp.getMgrs() it adds one grid row: a label with
 * the name and a text field pre-filled from that subset's hashtable. The fields go into textfield_
 * in manager order, so field j belongs to manager j. IhsRSPUtilCmdNB relies on that index match
 * when it copies the texts back into the same hashtable.
 */
import com.welmeno.jct.JctGroupBox;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.reuse.gui.IhsNotebookPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Dialog box for command utility
 */
class IhsRSPNBCmdMgrPage extends IhsNotebookPanel
{
   private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp\n5697-B83\n(C)Copyright Example Corp 1997\n(C)Copyright Sample Systems,an Example Co 1997\nAll rights reserved\nUS Government Users Restricted Rights-Use,duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp";

   /**
    * One text field per manager, in the order of getMgrs(); getTextfields returns this same
    * vector, not a copy.
    */
   public Vector     textfield_;

   /**
    * Constructor
    * 
    * @param subID
    *            Subset ID
    * @param utilApp
    *            Application object
    */
   public IhsRSPNBCmdMgrPage(String subID, IhsCT2RSPUtil utilApp)
   {
      super(subID);

      // set caption
      String subname = (String) utilApp.getSubsetTable().get(subID);
      setCaption(subname);
      textfield_ = new Vector(5, 5);
      Panel panel_ = new Panel();
      GridBagLayout gridbag = new GridBagLayout();
      GridBagConstraints gbc = new GridBagConstraints();
      Insets inset = new Insets(5, 5, 1, 5);
      panel_.setLayout(gridbag);

      JctGroupBox group_ = new JctGroupBox(IhsNLSText.getNLSText(14024));
      group_.setLayout(gridbag);

      // Row i of the group holds manager i, which keeps labels, fields and vector positions
      // aligned.
      for (int i = 0; i < utilApp.getMgrs().size(); i++)
      {
         Label label_ = new Label((String) utilApp.getMgrs().elementAt(i));

         gbc.fill = GridBagConstraints.NONE;
         gbc.anchor = GridBagConstraints.WEST;
         inset = new Insets(5, 5, 5, 5);
         gbc.insets = inset;
         gbc.gridx = 0;
         gbc.gridy = i;
         gbc.weightx = 0;
         gridbag.setConstraints(label_, gbc);
         group_.add(label_);

         // The hashtable for this subset is keyed by manager name, and its value becomes the
         // field's starting text.
         Hashtable ht = (Hashtable) utilApp.getTable().get(subID);
         TextField text_ = new TextField((String) ht
               .get((String) utilApp.getMgrs().elementAt(i)), 40);

         textfield_.addElement(text_);

         // The label column keeps weight 0 and its natural size, while the field fills the row
         // horizontally and takes the extra width.
         gbc.fill = GridBagConstraints.HORIZONTAL;
         gbc.gridx = 1;
         gbc.weightx = 100;
         gridbag.setConstraints(text_, gbc);
         group_.add(text_);

      }

      inset = new Insets(5, 5, 10, 5);
      gbc.insets = inset;
      gbc.gridx = 0;
      gbc.gridy = 1;
      gridbag.setConstraints(group_, gbc);
      panel_.add(group_);
      add("Center", panel_);

   }

   /**
    * Returns the managed textfields
    * 
    * @return Vector containing all textfields
    */
   public Vector getTextfields()
   {
      // The vector is live, so callers read the current text of each field by manager index.
      return textfield_;
   }

}  // end of class
