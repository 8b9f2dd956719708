/*
 * Shows a single-window form for one command node. The constructor fills each text field from the
 * node's getters and lays out label and field pairs on a GridBag grid. Pressing OK copies the
 * fields back into the node, disposes the frame and calls utilApp_.wakeup(). The stop-verify
 * button first sets utilApp_'s stop-verify flag, then saves the same way. Help only prints to
 * standard output, and closing the window ends the process with status 1 without saving.
 */
import com.syrerio.ihs.client.nls.IhsNLSText;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;

/**
 * Command utility dialog which sets the values in the Command nodes.
 */
class IhsRSPUtilCmdset extends Frame
{
   private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp\n5697-B83\n(C)Copyright Example Corp 1997\n(C)Copyright Sample Systems,an Example Co 1997\nAll rights reserved\nUS Government Users Restricted Rights-Use,duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp";

   /**
    * Holds the stop-verify flag and receives wakeup() once the node has been updated.
    */
   private IhsCT2RSPUtil    utilApp_;

   /**
    * The node is both the source of the initial field values and the target of the writes in
    * action.
    */
   private IhsRSPCommandNode node_;

   /**
    * Read-only and never written back, since the command name identifies the node being edited.
    */
   private TextField        cmdName_;

   private TextField        menuName_;

   /**
    * Read-only, yet action still copies it back, so the loaded value is written to the node
    * unchanged.
    */
   private TextField        helpID_;

   /**
    * Read-only, like helpID_, and written back unchanged on save.
    */
   private TextField        helpLib_;

   private TextField        htmlID_;

   private TextField        htmlLib_;

   private Checkbox         verifyBox_;

   private TextArea         comment_;
   
   // Menu buttons 
   private Button           ok_;

   private Button           help_;
   
   private Button           stopverify_;

   /**
    * Constructor
    * 
    * @param node
    *            Command node
    * @param utilApp
    *            Application object
    */
   public IhsRSPUtilCmdset(IhsRSPCommandNode node, IhsCT2RSPUtil utilApp)
   {
      super();

      // set title 
      setTitle(IhsNLSText.getNLSText(14022) + "-" + node.getCommandNode());

      // store references and set colors 
      utilApp_ = utilApp;
      node_ = node;
      Color backColor = new Color(1);
      setBackground(Color.lightGray);

      GridBagLayout gridbag = new GridBagLayout();
      // One constraints object is reused for every component, and setConstraints copies it each
      // time. Any field not reset therefore carries over to later rows. For example, gridx stays 0
      // until the help library label sets it to 1, and it goes back to 0 at the html library
      // label.
      GridBagConstraints gbc = new GridBagConstraints();

      // create panel 
      Insets inset = new Insets(0, 0, 0, 0);
      Panel panel = new Panel();
      panel.setLayout(gridbag);

      // set up command name 
      Label label = new Label(IhsNLSText.getNLSText(14023));
      inset = new Insets(5, 0, 0, 10);
      gbc.insets = inset;
      gbc.fill = GridBagConstraints.NONE;
      gbc.weightx = 0.0;
      gbc.weighty = 0.0;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridx = 0;
      gbc.gridy = 0;
      // Width 3 spans the first two rows. It drops to 1 at the help row so helpID_ and helpLib_
      // sit side by side in columns 0 and 1, then becomes 2 for the later rows.
      gbc.gridwidth = 3;
      gbc.gridheight = 1;

      gridbag.setConstraints(label, gbc);
      panel.add(label);

      // Labels take even grid rows and their fields the odd row just below, from 0/1 down to the
      // comment at 10/11.
      cmdName_ = new TextField(node.getCommandNode(), 50);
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

      menuName_ = new TextField(node.getMenuString(), 50);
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
      // Without this reset the help ID label would keep width 3 and leave no column free for the
      // help library pair.
      gbc.gridwidth = 1;
      gridbag.setConstraints(label, gbc);
      panel.add(label);

      helpID_ = new TextField(node.getHelpID(), 10);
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

      // The help library field is 15 columns wide, wider than the 10-column help ID beside it.
      helpLib_ = new TextField(node.getHelpLib(), 15);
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
      gbc.gridx = 0;
      gbc.gridy = 6;
      gbc.gridwidth = 2;
      gridbag.setConstraints(label, gbc);
      panel.add(label);

      htmlLib_ = new TextField(node.getHtmlHelp(), 50);
      inset = new Insets(0, 10, 5, 10);
      gbc.insets = inset;
      gbc.gridy = 7;
      gridbag.setConstraints(htmlLib_, gbc);
      panel.add(htmlLib_);

      label = new Label(IhsNLSText.getNLSText(14028));
      inset = new Insets(5, 0, 0, 10);
      gbc.insets = inset;
      gbc.gridx = 0;
      gbc.gridy = 8;
      gbc.gridwidth = 2;
      gridbag.setConstraints(label, gbc);
      panel.add(label);

      htmlID_ = new TextField(node.getHtmlID(), 50);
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

      // The comment area starts with the node's comment. OK or stop-verify replaces the node's
      // comment with the area's text.
      comment_ = new TextArea(node.getComment(), 5, 50);
      inset = new Insets(0, 10, 5, 10);
      gbc.insets = inset;
      gbc.gridx = 0;
      gbc.gridy = 11;
      gridbag.setConstraints(comment_, gbc);
      panel.add(comment_);

      add("Center", panel);

      // set up button panel 
      Panel butpanel = new Panel();
      // The buttons appear in the order OK, help, stop verify.
      ok_ = new Button(IhsNLSText.getNLSText(1570));
      help_ = new Button(IhsNLSText.getNLSText(1550));
      stopverify_  = new Button(IhsNLSText.getNLSText(14029));
      butpanel.add(ok_);
      butpanel.add(help_);
      butpanel.add(stopverify_);
      add("South", butpanel);
   }

   /**
    * Manage window exit
    * 
    * @param evt
    *            Event object
    * @return True if event is handled
    */
   public boolean handleEvent(Event evt)
   {
      // WINDOW_DESTROY ends the whole JVM with status 1, and the node keeps its old values.
      if (evt.id == Event.WINDOW_DESTROY)
      {
         System.exit(1);
      }
      return super.handleEvent(evt);
   }

   /**
    * Sets the code to run when one of the buttons are pressed
    * 
    * @param evt
    *            Event
    * @param arg
    *            Argument
    * @return True if event was handled
    */
   public boolean action(Event evt, Object arg)
   {
      // handle the OK button event
      if (evt.target.equals(ok_))
      {
         // Every field except cmdName_ is copied, and all writes finish before dispose and wakeup.
         // That way the node already holds the edited values when the waiting code resumes.
         node_.setMenuString(menuName_.getText());
         node_.setHelpID(helpID_.getText());
         node_.setHelpLib(helpLib_.getText());
         node_.setHtmlID(htmlID_.getText());
         node_.setHtmlHelp(htmlLib_.getText());
         node_.setComment(comment_.getText());
         dispose();
         utilApp_.wakeup();
      }
      else 
      {
         // handle the stop verify button event 
         if (evt.target.equals(stopverify_)) {
            // The flag is set before the node is saved and before wakeup, so it is already set
            // when wakeup runs.
            utilApp_.setStopVerify(true);
            node_.setMenuString(menuName_.getText());
            node_.setHelpID(helpID_.getText());
            node_.setHelpLib(helpLib_.getText());
            node_.setHtmlID(htmlID_.getText());
            node_.setHtmlHelp(htmlLib_.getText());
            node_.setComment(comment_.getText());
            dispose();
            utilApp_.wakeup();
          }
          
          else {
            // handle the help button event
            if (evt.target.equals(help_))
            {
               // Help prints a placeholder line and changes nothing.
               System.out.println("help");
            }
            else
            {
               // Events from any other target fall through to Frame's default handling and its
               // return value.
               return super.action(evt, arg);
            }
         }
      }

      // Reached only for the OK, stop-verify and help buttons, so each of them counts as handled.
      return true;
   }

}  // end of class
