package com.syrerio.ihs.client.cmdtree;

import com.syrerio.ihs.client.nls.IhsNLSText;

import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;

/**
 * Preview command String may be edited from an IhsCmdDialog object.
 *<p>
 * An IhsPreview window is displayed to allow the command String used
 * by the IhsCmdDialog to be verified prior to sending
 * <ul>
 * <li> A Send pushbutton which triggers sending of the command String
 * <li> A CheckBox to select continuation, or termination of the
 *      the IhsCmdDialog invoking this IhsPreview window
 * <li> A Cancel pushbutton which closes this IhsPreview and, if the
 *      CheckBox is not selected, removes the invoking application.
 * <li> A Help pushbutton.
 * <li> A TextField which displays the required command String.
 * <li> A List which displays the previous command Strings
 * </ul>
 * <p>
 * Class name:  IhsPreview
 */
class IhsPreview extends java.awt.Frame
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property of Example Corp\n" +
    "5697-B83\n" +
    "(C)Copyright Example Corp 1997\n" +
    "(C)Copyright Acme Software,an Example Corp Co 1997\n" +
    "All rights reserved\n" +
    "US Government Users Restricted Rights-Use,duplication or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with Example Corp";

  private static final String CLASS_NAME = "IhsPreview";

  private static final String RASconstructor1 =
    CLASS_NAME + ":" + CLASS_NAME + "()";

  private IhsCmdDialog       javaApp_;
  private IhsCT2Dialog       dlg_;
  private java.awt.Button    send_;
  private java.awt.Button    cancel_;
  private java.awt.Button    help_;
  private java.awt.Checkbox  check_;
  private java.awt.TextField textfield_;
  private java.awt.List      list_;
  private boolean            isremoveJavaMgr_;
  private static int         count_ = 0;
  private static String []   cmdHistory_;
  /**
   * Preview Constructor.
   * <p>
   * When called from an IhsCmdDialog, the Construction process
   * <ul>
   * <li> Prepares the local variables
   * <li> Sets the Title
   * <li> Sets the Gridbag constraints
   * <li> Creates the PreText TextField
   * <li> Sets the Command History List
   * <li> Creates the Checkbox
   * <li> Creates and arranges the pushbuttons
   * </ul>
   *
   @param cmdString    The command String for the IhsCmdDialog
   @param javaApp      The IhsCmdDialog application
   @param dlg          The dialog that requested the Preview
   */
  public IhsPreview(String cmdString, IhsCmdDialog javaApp, IhsCT2Dialog dlg)
  {
    // javaApp_ is woken on Send; dlg_ receives the command text and is disposed after Send.
    javaApp_ = javaApp;
    dlg_ = dlg;

    setTitle(IhsNLSText.getNLSText(12001));
    Color foreground = new Color(1,1,1);

    GridBagLayout      gridbag = new GridBagLayout();
    setLayout(gridbag);

    // Initialize insets.
    Insets inset_ = new Insets(10, 10, 10, 10);

    // Create display of command string to be sent
    textfield_  = new java.awt.TextField(30);
    textfield_.setFont( new Font("Helvetica", Font.PLAIN, 14) );
    textfield_.setForeground(Color.blue);
    // Read-only: its text changes only by picking a history entry in listSelect, and Send sends
    // exactly this text.
    textfield_.setEditable(false);
    textfield_.setText(cmdString);

    // Create history display list with 8 visible rows
    list_ = new java.awt.List(8, false);
    list_.setFont( new Font("Helvetica", Font.PLAIN, 14) );
    list_.setForeground(Color.blue);
    // CMD_HISTORY_SIZE is declared at the end of the class, but it is static, so it is already 5
    // when this runs.
    IhsCT2CmdHistory cmdhis = new IhsCT2CmdHistory(cmdString, CMD_HISTORY_SIZE);
    // Items are added from the highest index down, so with 3 entries the list shows entries 2, 1,
    // 0 from top to bottom.
    for(int i = cmdhis.getSize(); i > 0; i--)
    {
      list_.addItem(cmdhis.getItem(i-1));
    }

    // Create checkbox selecting what happens after sending a command
    check_ = new java.awt.Checkbox(IhsNLSText.getNLSText(12002));
    check_.setForeground(Color.blue);
    // Checked by default, so Send closes the preview and flags the manager for removal unless the
    // user clears it.
    check_.setState(true);
    check_.setFont( new Font("Helvetica", Font.PLAIN, 14) );

    // Create a Panel to hold Send, Cancel, & Help Buttons
    Panel panel_ = new Panel();
    panel_.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 0));
    panel_.setFont(new Font("Helvetica", 0,14));

    // Create and add pushbuttons to panel
    send_   = new java.awt.Button(IhsNLSText.getNLSText(12000));
    cancel_ = new java.awt.Button(IhsNLSText.getNLSText(1520));
    help_   = new java.awt.Button(IhsNLSText.getNLSText(1550));
    panel_.add(send_);
    panel_.add(cancel_);
    panel_.add(help_);

    // Place components into GridBagLayout
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = inset_;
    gbc.fill = GridBagConstraints.BOTH;

    // Place TextField
    gbc.weightx = 100;
    // weighty 0 keeps the text field at its preferred height; the list takes all extra vertical
    // space.
    gbc.weighty = 0;
    add(textfield_, gridbag, gbc, 0, 0, 1, 1);

    // Place List
    gbc.weightx = 100;
    gbc.weighty = 100;
    add(list_, gridbag, gbc, 0, 1, 1, 1);

    // Place Checkbox
    gbc.fill = GridBagConstraints.NONE;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.anchor = GridBagConstraints.WEST;

    add(check_, gridbag, gbc, 0, 2, 1, 1);

    // Place Panel
    add(panel_, gridbag, gbc, 0, 3, 1, 1);
  }

  /**
   * Handle the receipt of a window Close or List Select event
   *
   @param evt  Event received
   */
  public boolean handleEvent(Event evt)
  {
    // Closing the window only disposes the preview; unlike Cancel, it never removes the
    // application.
    if(evt.id == Event.WINDOW_DESTROY)
    {
      dispose();
    }
    else
    {
      // Only selections in the history list are handled; every event still goes on to the
      // superclass.
      if((evt.id == Event.LIST_SELECT)
         &&(evt.target.equals(list_)))
      {
        listSelect();
      }
    }

    return super.handleEvent(evt);
  }

  /**
   * Handles selection of Send or Cancel pushbuttons
   *
   @param  evt    Event occuring on the preview Window
   @param  arg    Object belonging to the action event
   */
  public boolean action(Event evt, Object arg)
  {
    // With the checkbox cleared, Cancel also removes the invoking application before closing.
    if(evt.target.equals(cancel_))
    {
      // Hide Preview window
      if(!check_.getState())
        dlg_.removeThisJavaApp();;
      dispose();
    }
    else if(evt.target.equals(send_))
    {
      // Send the contained commmand String
      sendCmd();
    }
    else
    {
      return super.action(evt,arg);
    }

    return true;
  }

  /*
   * Specific constraints setting
   */
  private void add(Component c, GridBagLayout gbl, GridBagConstraints gbc,
                   int x, int y, int w, int h) {
    // gbc is shared across calls; GridBagLayout.setConstraints keeps a copy, so later changes do
    // not affect components already placed.
    gbc.gridx = x; gbc.gridy = y;
    gbc.gridwidth = w; gbc.gridheight = h;
    gbl.setConstraints(c, gbc);
    add(c);
  }

  // ENTER key not implemented at this time

  private void sendCmd()
  {
    // The text is stored on the dialog before wakeup, so the command is in place when the
    // application resumes.
    dlg_.setCmdString(textfield_.getText());
    // Checked: the preview closes and removal is flagged true. Unchecked: the preview stays open
    // and the flag is false. The requesting dialog is disposed in both cases.
    if(check_.getState())
    {
      javaApp_.setRemoveJavaManager(true);
      dispose();
    }
    else
    {
      javaApp_.setRemoveJavaManager(false);
    }
    javaApp_.wakeup();
    dlg_.dispose();
  }

  private void listSelect()
  {
    // getSelectedItem returns null when no row is selected; the text field then keeps its text.
    if(list_.getSelectedItem() != null)
      textfield_.setText(list_.getSelectedItem());
  }

  private static int CMD_HISTORY_SIZE = 5;
}
