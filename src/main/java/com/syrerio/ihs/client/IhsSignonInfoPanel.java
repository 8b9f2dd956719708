package com.syrerio.ihs.client;

import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsCommonMB;
import com.syrerio.ihs.client.util.IhsJavaNet;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJCheckBox;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJPasswordField;
import com.syrerio.ihs.reuse.jgui.IhsJTextField;
import com.syrerio.ihs.reuse.proxy.IhsICommListener;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsGridBagUtil;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;

import javax.swing.SwingConstants;

/**
 * Signon Panel used in EUClient. 
 *
 */

public class IhsSignonInfoPanel extends IhsJPanel implements KeyListener,IhsICommListener
{
   private static final String COPYRIGHT = "Licensed Materials-Property Sample Vendor\n5697-GEM\n(c)Sample Vendor 1997,2001\nAll rights reserved";

   private static final String CLASS_NAME     = "IhsSignonInfoPanel";
   private static final String RASconstructor = "IhsSignonInfoPanel:IhsSignonInfoPanel";
   private static final String RASconnect     = "IhsSignonInfoPanel:connect";

   /**
    * hostName_, userName_ and password_ hold what the last connect() read from the fields; they
    * stay null until connect() has run once, so hostname(), username() and password() return null
    * before that.
    */
   private             String hostName_   = null;
   private             String userName_   = null;
   private             String password_   = null;

   private              IhsJTextField     userTextField_         = null; // the field for the user name

   private              IhsJLabel         userLabel_             = null; // User Name:

   private              IhsJPasswordField passwordTextField_     = null; // the field for the password

   private              IhsJLabel         pwLabel_               = null; // Password:

   private              IhsJTextField     hostnameTextField_     = null; // the server to log on to

   private              IhsJLabel         hnLabel_               = null; // Host Name:

   private              String            copiedFile_            = null; // the name of the file being copied

   private              int               receiveDataRate_       = 0;    // the receive data rate in KB

   private              int               sendDataRate_          = 0;    // the send data rate in KB

   private              boolean           zeroLastTime_          = true; // flag to indicate a transfer rate of zero for the last call

   private              IhsJCheckBox      checkboxRestore_    = null;

   private              IhsJCheckBox      checkboxAdmin_    = null;

   private           IhsJButton        okButton_              = null; // the button for ok

   private           IhsJButton        cancelButton_          = null; // the button for cancel

   private           IhsJButton        helpButton_              = null; // the button for help

   private           IhsISignonOwner   owner_                 = null; // the signon owner

   private           IhsSignonFrame    parent_                = null; // the signon frame containing this panel

   private              IhsJPanel         statusPanel_           = null; // the panel that is used to display the status line

   private           IhsJLabel         statusLabel_           = null; // the user visible status line


   /**
    * Forwards button actions to processButton.
    *
    */
   protected class RActionListener implements ActionListener
   {
      public void actionPerformed(ActionEvent e)
      {
         processButton(e);
      }
   }

   /**
    * IhsSignonInfoPanel constructor.
    *
    */
   public IhsSignonInfoPanel(IhsSignonFrame  parent        ,
                             IhsISignonOwner owner         ,
                             String       userName      ,
                             String       password      ,
                             String       hostName      ,
                             boolean      fRestore,
                             boolean      fAdmin,
                             boolean      isForcedUserName)
   {

      boolean traceOn = IhsRAS.traceOn(2, 16);
      long ts = 0;
      if (traceOn) ts          = IhsRAS.methodEntry(RASconstructor);
                                                  
      parent_                  = parent;
      
      owner_                   = owner;
        
      // GRAY holds white; it is the background of every panel and checkbox built here.
      Color GRAY     = Color.white;
      Color BLACK    = Color.black; 
      
      setLayout( new BorderLayout());       
      setBackground(GRAY);                 
      
      IhsJPanel panelMiddle = new IhsJPanel();                 
      panelMiddle.setBackground(GRAY);                   

      // This one GridBagLayout instance is set on panelMiddle, fieldPanel and panelCheckboxes.
      // GridBagLayout keeps its constraints per component, so the panels can share it without
      // their children mixing.
      GridBagLayout      gridbaglayout  = new GridBagLayout(); 
      GridBagConstraints gridbagconstraints  = new GridBagConstraints();
      
      panelMiddle.setLayout(gridbaglayout); 
      // end main panel

      // field panel
      IhsJPanel fieldPanel  = new IhsJPanel();
      fieldPanel.setLayout(gridbaglayout);
      fieldPanel.setBackground(GRAY);     
      
      // username
      userLabel_ = new IhsJLabel(IhsNLSText.getNLSText("UserName")); 
      userLabel_.setForeground(BLACK);
      IhsGridBagUtil.constrain(fieldPanel, userLabel_, 1,1,1,1,GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0,0.0, 0,10,0,10); 

      userTextField_ = new IhsJTextField(20);     
      userTextField_.setEditable(true);          
      userTextField_.setEnabled(true);   
      userTextField_.addKeyListener(this);        
                                                 
      // A forced user name is shown exactly as given, even when null. Otherwise a null name falls
      // back to the local host name below.
      if (isForcedUserName)
      {
         userTextField_.setText(userName);
      }
      else if (userName != null)
      {
         userTextField_.setText(userName);
      } else {
         userTextField_.setText(IhsJavaNet.getLocalHostName());
      }
      
      IhsGridBagUtil.constrain(fieldPanel, userTextField_, 2,1,1,1,GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 5,10,0,10); 

      // password field
      pwLabel_ = new IhsJLabel(IhsNLSText.getNLSText("Password")); 
      pwLabel_.setForeground(BLACK);       
      pwLabel_.setVerticalAlignment(SwingConstants.TOP);     
      pwLabel_.setVerticalTextPosition(SwingConstants.TOP);  
      IhsGridBagUtil.constrain(fieldPanel, pwLabel_, 1,2,1,1,GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 10,10,0,10); 
      
      passwordTextField_ = new IhsJPasswordField(20);
      passwordTextField_.setEditable(true);     
      passwordTextField_.setText(password);      	               
      IhsGridBagUtil.constrain(fieldPanel, passwordTextField_, 2,2,1,1,GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 10,10,0,10);
      passwordTextField_.addKeyListener(this);
  
      // host name/ IP address field
      hnLabel_ = new IhsJLabel(IhsNLSText.getNLSText("HostName")); 
      hnLabel_.setForeground(BLACK);       
      IhsGridBagUtil.constrain(fieldPanel, hnLabel_, 1,3,1,1,GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0,0.0, 0,10,0,10); 
 
      hostnameTextField_ = new IhsJTextField(20);
      // Inside a browser the host is fixed to the owner's server and cannot be edited. Otherwise
      // the caller's host name is used, or the local host name when none is given.
      if (!owner_.runningInBrowser())
      {
         if (hostName != null) 
         {
            hostnameTextField_.setText(hostName);      
         } else {
            hostnameTextField_.setText(IhsJavaNet.getLocalHostName());
         }
         hostnameTextField_.setEditable(true);   
      }
      else
      {
         hostnameTextField_.setEditable(false);
         hostnameTextField_.setText(owner_.getServerName());
      }                                        
      // The listener is added even when the field is read-only, so Enter or Escape typed there
      // still starts a signon or shuts down.
      hostnameTextField_.addKeyListener(this);   
                                                                
      IhsGridBagUtil.constrain(fieldPanel, hostnameTextField_, 2,3,1,1,GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0,0.0, 10,10,10,10);

      gridbagconstraints.anchor = GridBagConstraints.CENTER;                          
      gridbagconstraints.gridwidth   = 2;                     
      ((GridBagLayout)gridbaglayout).setConstraints(fieldPanel, gridbagconstraints);                 

      // field restore settings
      IhsJPanel panelCheckboxes = new IhsJPanel();   
      panelCheckboxes.setLayout(gridbaglayout);                               
      panelCheckboxes.setBackground(GRAY);                            
      //Restore settings      
      checkboxRestore_ = new IhsJCheckBox(IhsNLSText.getNLSText("RestoreSettings"));              
      checkboxRestore_.setBackground(GRAY);                       
      checkboxRestore_.setSelected(fRestore);                      
      IhsGridBagUtil.constrain(panelCheckboxes, checkboxRestore_, 1,1,1,1,GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 0,0,0,0);  
      checkboxRestore_.addKeyListener(this);   
                             
      // Administrator Access
      checkboxAdmin_ = new IhsJCheckBox(IhsNLSText.getNLSText("AdministratorAccess"));   
      checkboxAdmin_.setSelected(fAdmin);                                        
      checkboxAdmin_.setBackground(GRAY);          
      IhsGridBagUtil.constrain(panelCheckboxes, checkboxAdmin_, 1,2,1,1,GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 0,0,0,0);     
 
      checkboxAdmin_.addKeyListener(this);  
            
      // button panel
      IhsJPanel buttonPanel = new IhsJPanel();                   
      buttonPanel.setBackground(GRAY);                 
          
      // ok    
      okButton_ = new IhsJButton(IhsNLSText.getNLSText("OKButton"));   
      okButton_.setEnabled(true);                          
      okButton_.addActionListener(new RActionListener());  
      okButton_.addKeyListener(this);                       
      buttonPanel.add(okButton_);  
       
      // cancel 
      cancelButton_ = new IhsJButton(IhsNLSText.getNLSText("CancelButton"));  
      cancelButton_.setEnabled(true);                              
      cancelButton_.addActionListener(new RActionListener());                
      cancelButton_.addKeyListener(this);                          
      buttonPanel.add(cancelButton_);                           
      
      // help      
      helpButton_ = new IhsJButton(IhsNLSText.getNLSText("HelpButton"));  
      helpButton_.setEnabled(true);                              
      helpButton_.addActionListener(new RActionListener());          
      helpButton_.addKeyListener(this);                      
      buttonPanel.add(helpButton_);

      gridbagconstraints.fill = GridBagConstraints.HORIZONTAL;                              
      gridbagconstraints.anchor = GridBagConstraints.CENTER;                             
      ((GridBagLayout)gridbaglayout).setConstraints(buttonPanel, gridbagconstraints);           

      //                                                   
      // Layout of inner panel
      //                        
      IhsGridBagUtil.constrain(panelMiddle, fieldPanel     , 1,1,1,1,GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0,0.0, 0,0,0,0); 
      IhsGridBagUtil.constrain(panelMiddle, panelCheckboxes   , 1,2,1,1,GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER,    1.0,0.0, 0,0,0,0); 
      IhsGridBagUtil.constrain(panelMiddle, buttonPanel    , 1,3,1,1,GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0,0.0, 0,0,0,0);  

      //                                                   
      // Layout of all panels in signon panel          
      //                        
      add(panelMiddle, BorderLayout.CENTER);  

      statusPanel_ = new IhsJPanel();
      statusPanel_.setLayout(new GridBagLayout());                         
  
      // A single space rather than an empty string, so the label keeps one line of height before
      // any status text arrives.
      statusLabel_ = new IhsJLabel(" ");
      statusLabel_.setForeground(BLACK);       
      IhsGridBagUtil.constrain(statusPanel_, statusLabel_, 1,1,1,1,GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0,0.0, 0,5,5,5); 
      statusPanel_.setBackground(GRAY);     

      add(statusPanel_, BorderLayout.SOUTH);

      // Register with the topology interface as its comm listener
      IhsTopologyInterface topIntf = IhsTopologyInterface.getTopologyInterface();
      // This panel becomes the comm listener of the shared topology interface, which is how
      // transfer updates reach it.
      topIntf.setCommListener(this);

      // wrap up and return
      if (traceOn) IhsRAS.methodExit(RASconstructor, ts);
   }
      
   /**
    * Gets the state of the checkbox
    *
    *
    * @return the state of the checkbox
    */
      
   public boolean checkboxAdmin()
   {    
      return(checkboxAdmin_.isSelected());
   }  
   
   /**
    * Gets the state of the checkbox
    *
    *
    * @return the state of the checkbox
    */
      
   public boolean checkboxRestore()
   {
      return(checkboxRestore_.isSelected());                             
   }  
    
   /**
    * initiate connection
    *
    */
   public void connect()
   {
      boolean traceOn = IhsRAS.traceOn(2, 2);
      long ts = 0;
      if (traceOn) ts          = IhsRAS.methodEntry(RASconnect);
      
      // Host and user name are trimmed, so a field holding only blanks counts as empty below. The
      // password is not trimmed, so leading and trailing blanks in it are kept.
      hostName_ = hostnameTextField_.getText().trim();
 
      userName_ = userTextField_.getText().trim();
   
      password_ = new String(passwordTextField_.getPassword());

      // These names only switch the client into local mode (and demo mode). The empty-field checks
      // and the signon below still run for them.
      if (userName_.equals("ApmLocal") && password_.equals("ApmLocal"))
         IhsClient.getEUClient().setLocalMode(true);
      else if (userName_.equals("ApmDemo") && password_.equals("ApmDemo"))
      {
         IhsClient c = IhsClient.getEUClient();
      
         c.setLocalMode(true);
         c.setDemoMode(true);
      }

      // an empty user name is only accepted when the product allows it
      if (userName_.equals("") && !IhsProduct.getBoolean("Signon_Null_User", false))
      {
         // Only the first empty field is reported, and the host is checked only once the user name
         // passes. The product setting is read with false as its fallback.
         IhsCommonMB.emptyFieldData(parent_, IhsNLSText.getNLSText("UserName"), parent_);
      } 
      else if (hostName_.equals(""))
      {
      	IhsCommonMB.emptyFieldData(parent_, IhsNLSText.getNLSText("HostName"), parent_);
      } 
  
      else
      {
         // The frame is protected before the request goes to the request thread, so the fields
         // cannot change while the signon is in progress.
         parent_.protect();
         parent_.getRequestThread().signon(userName_,password_,hostName_      ,
                                           checkboxAdmin_.isSelected(),parent_,null);
      }
      
      // The password is written to the trace as a fixed mask, never as its value.
      if (traceOn) IhsRAS.methodExit(RASconnect, ts,userName_,"****",hostName_);
      
   }     
      
   /**
    * doLayout
    *
    */
    
   public void doLayout()                                                                  
   {          
   
      // save the original
      Font oldFont = okButton_.getFont();
   
      // build a new plain font from the original
      Font f = new Font(oldFont.getName(),Font.PLAIN,oldFont.getSize());
      
      // set the font 
      okButton_.setFont(f);
      cancelButton_.setFont(f);
      helpButton_.setFont(f);
                                                                                       
      // The plain font is set before super.doLayout() so the buttons are measured with it. This
      // runs on every layout pass, and the name and size always come from the OK button's current
      // font.
      super.doLayout();
        
   }
   

   public void focusName()
   {
      userTextField_.requestFocus();
   }
   /**
    * Gets the password text field in the signon panel of the utility
    *
    *
    * @return the password textfield of the object
    */

   public      IhsJPasswordField   getPasswordTextField()
   {
      return(passwordTextField_);
   }

   /**
    * Gets the host name
    *
    *
    * @return the host name
    */

   public String hostname()
   {
      return(hostName_);
   }

   /**
    * Processes any key action
    *
    * @param keyEvent - a key event
    */
   public void keyPressed(KeyEvent keyEvent)
   {
    
      // Shutdown DT when escape is pressed
      if (keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE)
      {
         // Escape shuts the frame down from any component that has this key listener, fields
         // included.
         parent_.shutdown();
      }
      // Press of the enter key simulates the user clicking on either the ok or cancel buttons of the signon panel
      else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
      {
         // depending on the component, map enter to the appropriate action
 
         if (keyEvent.getSource() instanceof IhsJButton)
         {
            // Only a source that is an IhsJButton is routed by identity. Enter on any other
            // component goes straight to connect().
            processButton(keyEvent);
         }
         else
         {
            connect();
         }
      }

   }

   /**
    * Ignored
    *
    * @param keyEvent - a key event
    */
   public void   keyReleased(KeyEvent keyEvent){;}

   /**
    * Ignored
    *
    * @param keyEvent - a key event
    */
   public void   keyTyped(KeyEvent keyEvent)   {;}

   /**
    * Gets the password
    *
    *
    * @return the password
    */

   public String password()
   {
      return(password_);
   }

   /**
    * Processes any button
    *
    * @param event - the event
    */
   private void processButton(AWTEvent event)
   {
      // Takes AWTEvent so both button clicks and key presses can use it. A source that is none of
      // the three buttons is ignored.
      if (event.getSource() == okButton_)
      {
         connect();
      }
      else if (event.getSource() == cancelButton_)
      {
         parent_.shutdown();
         IhsTopologyInterface topIntf = IhsTopologyInterface.getTopologyInterface();
         topIntf.setCommListener(null);
      }
      else if (event.getSource() == helpButton_)
      {
         IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.Signon);
      }             
   }
   
   /**
    * Sets the name of the copied file in the status area
    * 
    */
   public void setCopiedFile(String fullName, String name)
   {
      if (fullName != null && fullName.length() != 0)
      {
         // Example: fullName "tmp" and name "a.jar" give "/tmp/a.jar" where the separator is "/".
         // The separator is always put in front, even if fullName already starts with one.
         copiedFile_ = File.separator + fullName + File.separator + name;
         updateStatusMsg();
      }
      else
      {
         // Clearing does not refresh the label, so the file message stays until the next
         // updateStatusMsg(), normally the next rate update.
         copiedFile_ = null;
      }
   }
      
   /**
    * Enables/Disables the user input fields
    *
    * @param fEnable - enable flag
    */
   public void setEnabled (boolean fEnable)
   {
      if (fEnable)
      {
         hostnameTextField_.setEnabled(true);
         hnLabel_.setEnabled(true);
         userTextField_.setEnabled(true);
         userLabel_.setEnabled(true);
         passwordTextField_.setEnabled(true);
         pwLabel_.setEnabled(true);
         checkboxAdmin_.setEnabled(true);
         checkboxRestore_.setEnabled(true);
         okButton_.setEnabled(true);
         cancelButton_.setEnabled(true);
         helpButton_.setEnabled(true);
         // Re-enabling puts focus in the password field, the one most likely to need retyping
         // after a failed signon.
         passwordTextField_.requestFocus();   
      }  
      else
      {
	    // Focus is requested while the OK button is still enabled, before any field is disabled. A
	    // disabled component cannot take focus.
	    okButton_.requestFocus();
         hostnameTextField_.setEnabled(false);
         hnLabel_.setEnabled(false);
         userTextField_.setEnabled(false);
         userLabel_.setEnabled(false);
         passwordTextField_.setEnabled(false);
         pwLabel_.setEnabled(false);
         checkboxAdmin_.setEnabled(false);
         checkboxRestore_.setEnabled(false);
         okButton_.setEnabled(false);
         cancelButton_.setEnabled(false);
         helpButton_.setEnabled(false);
      }
      // The panel itself is switched last, after all of its children.
      super.setEnabled(fEnable);         
   }
   
   /**
    * updateStatusMsg
    *
    */
   public void updateStatusMsg()
   {
          
      if (copiedFile_ == null)                                                  // if they don't have the full path name then                                      
      {                                                                         // build the status message w/o the name
         // Only the first all-zero update after nonzero rates is shown. For example, updates
         // (5,0), (0,0), (0,0) show "5/0", then "0/0" (which sets the flag), then a blank line. At
         // start the flag is true, so zeros alone never show a rate.
         if (zeroLastTime_ && receiveDataRate_ == 0 && sendDataRate_ == 0)
         {
            statusLabel_.setText(" ");
         }
         else
         {
            zeroLastTime_ = false;                                              // we have not returned zeros in both,
                                                                                // so reset the zeroflag                                         
            statusLabel_.setText(IhsNLSText.getNLSText("TransferRate",          // display a status message with the throughput rates of all
                                                Integer.toString(receiveDataRate_), // the xfer going on
                                                Integer.toString(sendDataRate_)));
      
            if (receiveDataRate_ == 0 && sendDataRate_ == 0) zeroLastTime_ = true;  // zeros in both, so remember it
         }
      }
      else
      {
         // While a file is being copied, only the receive rate is shown, together with the path,
         // and the zero flag is left unchanged.
         statusLabel_.setText(IhsNLSText.getNLSText("ReceivingFile",          // display a status message with the full path name of the
                                                  Integer.toString(receiveDataRate_), // the file we are copying
                                                  copiedFile_));
      }
      
   }

   /**
    * Updates <code>receiveDataRate_</code> and <code>sendDataRate_</code> and refreshes the status message
    *
    * @param receiveRate - the throughput rate of the receive
    * @param sendRate - the throughput rate of the send
    */
   public void updateTransferRate(int receiveRate, int sendRate)
   {
      // Rates arrive in bytes and are kept in whole KB, rounded down. For example, 3000 gives 2
      // and 1023 gives 0; zero and negative rates become 0.
      receiveDataRate_ = (receiveRate > 0) ? receiveRate / 1024 : 0;
      sendDataRate_    = (sendRate    > 0) ? sendRate    / 1024 : 0;
      
      updateStatusMsg();
   }

   /**
    * Gets the user name
    *
    *
    * @return the user name
    */

   public String username()
   {
      return(userName_);
   }
   
}
