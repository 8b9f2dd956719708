import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.reuse.gui.IhsNotebookPanel;

import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;

/**
 * Notebook page dialog for command utility
 */
class IhsRSPNBCmdDefPage extends IhsNotebookPanel
{
   private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp\n5697-B83\n(C)Copyright Example Corp 1997\n(C)Copyright Sample Systems,an Example Co 1997\nAll rights reserved\nUS Government Users Restricted Rights-Use,duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp";

   private TextField cmdName_;

   private TextField menuName_;

   private TextField helpID_;

   private TextField helpLib_;

   private TextField htmlID_;

   private TextField htmlLib_;

   private Checkbox  verifyBox_ = new Checkbox();

   private TextArea  comment_;

   /**
    * Constructor
    * 
    * @param caption
    *            Panel caption
    */
   public IhsRSPNBCmdDefPage(String caption)
   {
      // The caption is passed to the notebook panel. This constructor only builds the layout;
      // every field starts empty except the help library.
      super(caption);
      // One GridBagLayout serves both this page and the inner panel. One GridBagConstraints is
      // reused for every cell, so a field that is not set again keeps the value from the cell
      // before it.
      GridBagLayout gridbag = new GridBagLayout();
      GridBagConstraints gbc = new GridBagConstraints();
      setLayout(gridbag);

      Insets inset = new Insets(0, 0, 0, 0);
      Panel panel = new Panel();
      panel.setLayout(gridbag);

      // set up command name 
      Label label = new Label(IhsNLSText.getNLSText(14002));
      // Labels get 5 pixels above and 10 on the right. Fields get 10 left, 10 right and 5 below,
      // so each field sits indented under its label.
      inset = new Insets(5, 0, 0, 10);
      gbc.insets = inset;
      gbc.fill = GridBagConstraints.NONE;
      gbc.weightx = 0.0;
      gbc.weighty = 0.0;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridx = 0;
      gbc.gridy = 0;
      // The command and menu rows span three columns. This width carries over through row 3 and
      // drops to 1 at the help row.
      gbc.gridwidth = 3;
      gbc.gridheight = 1;

      gridbag.setConstraints(label, gbc);
      panel.add(label);

      cmdName_ = new TextField(50);
      // The command name is shown but cannot be edited; only setCommand changes it.
      cmdName_.setEditable(false);

      inset = new Insets(0, 10, 5, 10);
      gbc.insets = inset;
      gbc.gridy = 1;
      gridbag.setConstraints(cmdName_, gbc);
      panel.add(cmdName_);
      cmdName_.requestFocus();

      // set up menu string
      label = new Label(IhsNLSText.getNLSText(14003));
      inset = new Insets(5, 0, 0, 10);
      gbc.insets = inset;
      gbc.gridy = 2;
      gridbag.setConstraints(label, gbc);
      panel.add(label);

      menuName_ = new TextField(50);
      inset = new Insets(0, 10, 5, 10);
      gbc.insets = inset;
      gbc.gridy = 3;
      gridbag.setConstraints(menuName_, gbc);
      panel.add(menuName_);

      // set up help ID
      label = new Label(IhsNLSText.getNLSText(14004));
      inset = new Insets(5, 0, 0, 10);
      gbc.insets = inset;
      gbc.gridy = 4;
      // Help ID and help library share rows 4 and 5, one column each: the ID in column 0 and the
      // library in column 1.
      gbc.gridwidth = 1;
      gridbag.setConstraints(label, gbc);
      panel.add(label);

      helpID_ = new TextField(10);
      helpID_.setEditable(false);

      inset = new Insets(0, 10, 5, 10);
      gbc.insets = inset;
      gbc.gridx = 0;
      gbc.gridy = 5;
      gridbag.setConstraints(helpID_, gbc);
      panel.add(helpID_);

      // set up help library
      label = new Label(IhsNLSText.getNLSText(14005));
      inset = new Insets(5, 0, 0, 10);
      gbc.insets = inset;
      gbc.gridx = 1;
      gbc.gridy = 4;
      gbc.gridwidth = 1;
      gridbag.setConstraints(label, gbc);
      panel.add(label);

      // The help library starts as "DUIECMDS" and is read-only, so it keeps that text unless
      // setHelpLib replaces it.
      helpLib_ = new TextField("DUIECMDS", 10);
      helpLib_.setEditable(false);

      inset = new Insets(0, 10, 5, 10);
      gbc.insets = inset;
      gbc.gridx = 1;
      gbc.gridy = 5;
      gridbag.setConstraints(helpLib_, gbc);
      panel.add(helpLib_);

      // set up html library
      label = new Label(IhsNLSText.getNLSText(14027));
      inset = new Insets(5, 0, 0, 10);
      gbc.insets = inset;
      // Back to column 0, because the help library cell left gridx at 1. Rows 6 to 11 span two
      // columns.
      gbc.gridx = 0;
      gbc.gridy = 6;
      gbc.gridwidth =2;
      gridbag.setConstraints(label, gbc);
      panel.add(label);

      htmlLib_ = new TextField(50);
      inset = new Insets(0, 10, 5, 10);
      gbc.insets = inset;
      // Only the row changes; column 0 and width 2 carry over from the label above.
      gbc.gridy = 7;
      gridbag.setConstraints(htmlLib_, gbc);
      panel.add(htmlLib_);

      label = new Label(IhsNLSText.getNLSText(14028));
      inset = new Insets(5, 0, 0, 10);
      gbc.insets = inset;
      gbc.gridx = 0;
      gbc.gridy = 8;
      gbc.gridwidth =2;
      gridbag.setConstraints(label, gbc);
      panel.add(label);

      htmlID_ = new TextField(50);
      inset = new Insets(0, 10, 5, 10);
      gbc.insets = inset;
      gbc.gridy = 9;
      gridbag.setConstraints(htmlID_, gbc);
      panel.add(htmlID_);

      //  Set up command comment field
      label = new Label(IhsNLSText.getNLSText(14010));
      inset = new Insets(5, 0, 0, 10);
      gbc.insets = inset;
      gbc.gridx = 0;
      gbc.gridy = 10;
      gbc.gridwidth = 2;

      gridbag.setConstraints(label, gbc);
      panel.add(label);

      // The comment area is 5 rows by 50 columns; setComment fills it from the node.
      comment_ = new TextArea(5, 50);
      inset = new Insets(0, 10, 5, 10);
      gbc.insets = inset;
      gbc.gridx = 0;
      gbc.gridy = 11;
      gridbag.setConstraints(comment_, gbc);
      panel.add(comment_);

      add("Center", panel);

   }

   /**
    * Sets the command text field
    * 
    * @param command
    *            command value
    */
   public void setCommand(String command)
   {
      cmdName_.setText(command);
   }

   /**
    * Sets the comment text area
    * 
    * @param comment
    *            comment value
    */
   public void setComment(String comment)
   {
      comment_.setText(comment);
   }

   /**
    * Gets the current value for the command textfield
    * 
    * @return The command field value
    */
   public String getCommand()
   {
      return cmdName_.getText();
   }

   /**
    * Sets the menu text field
    * 
    * @param menu
    *            menu value
    */
   public void setMenu(String menu)
   {
      menuName_.setText(menu);
   }

   /**
    * Gets the menu text field
    * 
    * @return The menu value
    */
   public String getMenu()
   {
      return menuName_.getText();
   }

   /**
    * Sets the help ID
    * 
    * @param id
    *            The help ID
    */
   public void setHelpID(String id)
   {
      helpID_.setText(id);
   }

   /**
    * Gets the help ID
    * 
    * @return Help ID
    */
   public String getHelpID()
   {
      return helpID_.getText();
   }

   /**
    * Sets the help library
    * 
    * @param lib
    *            The help library
    */
   public void setHelpLib(String lib)
   {
      helpLib_.setText(lib);
   }

   /**
    * Gets the help library
    * 
    * @return The help library
    */
   public String getHelpLib()
   {
      return helpLib_.getText();
   }

   /**
    * Sets the html ID
    * 
    * @param id
    *            The html ID
    */
   public void setHtmlID(String id)
   {
      htmlID_.setText(id);
   }

   /**
    * Gets the html id
    * 
    * @return The html id
    */
   public String getHtmlID()
   {
      return htmlID_.getText();
   }

   /**
    * Sets the html library
    * 
    * @param lib
    *            The html library
    */
   public void setHtmlLib(String lib)
   {
      htmlLib_.setText(lib);
   }

   /**
    * Gets the html library
    * 
    * @return The html library
    */
   public String getHtmlLib()
   {
      return htmlLib_.getText();
   }

   /**
    * Returns the value in the verify box
    * 
    * @return True or false (don't check)
    */
   public boolean getVerifyState()
   {
      return verifyBox_.getState();
   }

   /**
    * Get the comment text
    * 
    * @return The comment value
    */
   public String getComment()
   {
      return comment_.getText();
   }

}  // end of class
