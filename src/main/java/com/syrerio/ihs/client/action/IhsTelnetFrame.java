/*
 * Shows a small dialog where the user enters a telnet target, checks it, and then launches telnet
 * through a command invoker. The constructor registers the frame with the shared observable, loads
 * the per-user host history, builds the controls and shows the frame. The Launch button or Enter
 * in the host field calls process. process parses and validates the entry, saves it to the history
 * file, builds the command string and starts the invoker, then disposes the frame. Cancel or a
 * shutdown notice from the observable also disposes it.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.help.IhsIPCMDHelp;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsIPCmd;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsStartJavaAppNotif;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.client.util.IhsDesktop;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.client.viewframe.IhsJBaseFrame;
import com.syrerio.ihs.extern.cmd.IhsCmdParametersUtil;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJEntryWithHistory;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsGridBagUtil;
import com.syrerio.ihs.reuse.util.IhsHostIPAddrChecker;
import com.syrerio.ihs.reuse.util.IhsItemHistory;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

public class IhsTelnetFrame extends IhsJBaseFrame implements Observer
{

   private static final String COPYRIGHT =
    "Licensed Materials-Property Sample Corp\n" +
    "5697-GEM\n" +
    "(c)Sample Corp 1997,2001\n" +
    "All rights reserved";
    
   private static final String CLASS_NAME = "IhsTelnetFrame";
   private static final String RASconstructor = CLASS_NAME + ":" + "IhsTelnetFrame";
   private static final String RASinitGUI = CLASS_NAME + ":" + "initGUI";
   private static final String RASinitialize = CLASS_NAME + ":" + "initialize";
   private static final String RASloadHistoryFromFile = CLASS_NAME + ":" + "loadHistoryFromFile";
   private static final String RASsaveHistoryToFile = CLASS_NAME + ":" + "saveHistoryToFile";
   private static final String RASprocess = CLASS_NAME + ":" + "process";
   private static final String RASparse = CLASS_NAME + ":" + "parse";
   private static final String RASparseHostMachine = CLASS_NAME + ":" + "parseHostMachine";
   private static final String RASparseIPAddress = CLASS_NAME + ":" + "IPAddress";
   private static final String RASparseInt = CLASS_NAME + ":" + "parseInt";   
   private static final String RASbuildCmdString = CLASS_NAME + ":" + "buildCmdString";
   private static final String RASupdate = CLASS_NAME + ":" + "update";  
   
   /**
    * Button captions and the label text come from the national-language text tables, so they are
    * looked up once when the frame is built.
    */
   IhsJButton sendButton_ = new IhsJButton(IhsIPCmd.get().getText("LaunchTelnet"));
   IhsJButton cancelButton_ = new  IhsJButton(IhsNLSText.getNLSText("CancelButton"));
   IhsJButton helpButton_ = new IhsJButton(IhsNLSText.getNLSText("HelpButton"));
   IhsJLabel labelHostMachine_ = new IhsJLabel(IhsIPCmd.get().getText("HostMachine"));   
   /**
    * Holds the validated target as "host" or "host port". parseHostMachine writes it only when
    * parsing succeeds, and buildCmdString reads it, so it must be set before the command string is
    * built.
    */
   String strHostMachine_ = new String();
   ButtonActionListener buttonListener_ = new ButtonActionListener();
   ComboActionListener comboListener_ = new ComboActionListener();
   /**
    * Filled by the caller and passed on to the command invoker. setCommandString fills in its
    * command string just before launch.
    */
   private IhsCmdParameters cmdParam_ = null;   
   /**
    * Preferred size of the host field, captured in loadHistoryFromFile before the history entries
    * are added and reapplied in initialize. This keeps the field at the size it had while empty.
    */
   private Dimension d1_;
   
   IhsJEntryWithHistory comboHostMachine_ = new IhsJEntryWithHistory(10, true);     

   // user history objects
   private static IhsItemHistory iHistHostMachine_ = new IhsItemHistory(10, "HostMachine.", true);
   
   /**
    * Static and replaced on every construction. saveHistoryToFile writes to whichever file the
    * most recent frame opened.
    */
   private static IhsDemoProperties prop_;
   private Observable observable_; ///< regobs
      
   public IhsTelnetFrame(IhsCmdParameters cmdParam, Observable observable)
   {  	
      super(IhsIPCmd.get().getText("TelnetTitle"));
      boolean traceOn = IhsRAS.traceOn(1, 16);
      long traceToken = 0;
   	
      if (traceOn)
         traceToken = IhsRAS.methodEntry(RASconstructor);
      
      cmdParam_ = cmdParam;
      
      //==============================================
      //regobs
      observable_ = observable;   
      // The frame registers before it builds its controls, so a shutdown notice that arrives later
      // still reaches update and closes the frame.
      observable_.addObserver(this);
      //==============================================
   	
      loadHistoryFromFile();
   	
      // Must follow loadHistoryFromFile, because initialize applies the size that
      // loadHistoryFromFile captured into d1_.
      initialize();
	   
      if (traceOn)
         IhsRAS.methodExit(RASconstructor, traceToken);   
   }   	   
   
   /**
    * Trims the entry, adds it both to the field's drop-down list and to the shared history, and
    * writes the trimmed value back to the field.
    */
   private void addTextToHistory(IhsJEntryWithHistory combo, 
      IhsItemHistory iHist)
   {   
      String strItem = combo.getJTextFieldText(true);
      
      // store in combo history
      combo.addToHistory(strItem);
      
      // store in user history
      iHist.addItemToHistory(strItem);
      
      // set the text of the combobox
      combo.setJTextFieldText(strItem);   
   }
   
   /**
    * Example: with strHostMachine_ set to "myhost 23", the result is the invoker class name, then
    * "telnet", then d2cmdargs="myhost 23". The host and port are wrapped in double quotes, so they
    * travel as one argument.
    */
   private String buildCmdString()
   {
      boolean traceOn = IhsRAS.traceOn(1, 4);
      long traceToken = 0;
   
      if (traceOn)
         traceToken = IhsRAS.methodEntry(RASbuildCmdString);
   	
        String strCmdString = "com.syrerio.ihs.nmc.cmd.IhsCommandInvoker " +
        	"telnet " +
        	"d2cmdargs=" + "\"" + strHostMachine_ + "\"";
        	
      if (traceOn)
         IhsRAS.methodExit(RASbuildCmdString, traceToken);
         
      return(strCmdString);   
   }
   
   private void initGUI()
   {
      boolean traceOn = IhsRAS.traceOn(1, 4);
      long traceToken = 0;
   
      if (traceOn)
         traceToken = IhsRAS.methodEntry(RASinitGUI); 
   		// set the layout manager
      Container contentPane = getContentPane(); 
      // The label, the host field and the button panel are placed in one GridBag column. The host
      // field gets a horizontal weight of 1.0, so it alone widens when the frame is resized.
      contentPane.setLayout(new GridBagLayout());

        
   	// create button panel
      IhsJPanel buttonPanel = new IhsJPanel();
      
      // set the buttons
      buttonPanel.add(sendButton_); 
      buttonPanel.add(cancelButton_);
	  buttonPanel.add(helpButton_);
      
      // add the components
      IhsGridBagUtil.constrainLast(contentPane, this.labelHostMachine_, 0, 2, 10, 30, 5, 30);  
		IhsGridBagUtil.constrain(contentPane, this.comboHostMachine_,		
   			0, 3, 0, 1, 2,
   			18,
   			1.0, 0.0, 0, 30, 15, 30);
  		IhsGridBagUtil.constrain(contentPane, buttonPanel,
  			0, 5, 0, 30, 30, 30);
      if (traceOn)
         IhsRAS.methodExit(RASinitGUI, traceToken);      
   }
   
   private void initialize()
   {
      boolean traceOn = IhsRAS.traceOn(1, 4);
      long traceToken = 0;
   
      if (traceOn)
         traceToken = IhsRAS.methodEntry(RASinitialize);
   	
	  // This must run before initGUI and pack, so that the layout uses the captured size and not
	  // the size the field has after the history items are loaded.
	  comboHostMachine_.setPreferredSize(d1_);  	
   	// init the gui components
      initGUI();	
		
	  this.sendButton_.addActionListener(buttonListener_);
	  this.cancelButton_.addActionListener(buttonListener_);
	  this.helpButton_.addActionListener(buttonListener_);
	  
	// add listeners
	this.comboHostMachine_.addJTextFieldActionListener(comboListener_);



	 // pack lays out the frame at its preferred size. The frame is then centred on the desktop and
	 // shown, so the constructor returns with the dialog already visible.
	 pack();
	 setSize(preferredSize());
     IhsDesktop.center(this);
     this.setVisible(true);

      if (traceOn)
         IhsRAS.methodExit(RASinitialize, traceToken);      
   }   

   /**
    * Opens "<user name>_telnetFrame.properties" for the current client user and fills the history
    * and the field's drop-down list from it. Any failure while loading is ignored, so a missing or
    * unreadable file gives an empty history and the dialog still opens.
    */
   private void loadHistoryFromFile()
   {
      boolean traceOn = IhsRAS.traceOn(1, 4);
      long traceToken = 0;
   
      if (traceOn)
         traceToken = IhsRAS.methodEntry(RASloadHistoryFromFile); 
         
      // This runs before loadSelections, so it records the size of the field while it is still
      // empty.
      d1_ = comboHostMachine_.getPreferredSize();  
  					 
      // load history from user file
      String str = new String(IhsClient.getEUClient().getUserName() + "_telnetFrame.properties");   
      prop_ = new IhsDemoProperties(str);
   	
      try
      {
         prop_.load();
      }
      catch (Exception e)
      {
      }
   	
      iHistHostMachine_.loadHistory(prop_);
   	
      // load from history to combobox   
      this.comboHostMachine_.loadSelections(iHistHostMachine_);
               	
   	// set the default combo box values
      if (this.comboHostMachine_.getItemCount() > 0)
      {
         // The first history entry is put into the field as its default text. With an empty
         // history the field stays blank.
         comboHostMachine_.setJTextFieldText( (String)this.comboHostMachine_.getItemAt(0));
      }   

      if (traceOn)
         IhsRAS.methodExit(RASloadHistoryFromFile, traceToken);         
   }      	
   
   /**
    * Host and port are the only inputs on the form, so the result is simply the result of
    * parseHostMachine.
    */
   private boolean parse()
   {
      boolean traceOn = IhsRAS.traceOn(1, 4);
      long traceToken = 0;
   
      if (traceOn)
         traceToken = IhsRAS.methodEntry(RASparse);
   	
      boolean parsed = true;
   
   	// parse the host machine
      if (!parseHostMachine(this.comboHostMachine_.getJTextFieldText(true)))
      	parsed = false;
         

      if (traceOn)
         IhsRAS.methodExit(RASparse, traceToken);
       
       return(parsed);   
   }
   
   /**
    * Splits the trimmed text into machine and optional port, then validates both. Example:
    * "myhost:23" splits at the colon into "myhost" and "23". "myhost   23" splits on its first and
    * last spaces into the same pair. For "a b c" the middle word is dropped, giving machine "a"
    * and port "c". On success strHostMachine_ becomes "myhost 23" or just "myhost". On failure it
    * keeps its earlier value.
    */
   private boolean parseHostMachine(String strHostMachine)
   {
      boolean traceOn = IhsRAS.traceOn(1, 4);
      long traceToken = 0;
   
      if (traceOn)
         traceToken = IhsRAS.methodEntry(RASparseHostMachine, strHostMachine);
   	
      boolean parsed = true;   	
      String strMachine = null;
      String strPort = null;
   	
   	strHostMachine = strHostMachine.trim();
   	
   	int strLen = strHostMachine.length();
   	
   	int index1;
   	int index2;
   	
   	// attempt to get from form 'host:port' or 'host port'
   	if (strHostMachine.indexOf(':') != -1)
   	{
   		index1 = strHostMachine.indexOf(':');
   		strMachine = strHostMachine.substring(0, index1);
   		strPort = strHostMachine.substring(index1 + 1, strLen); 
   	}
   	else if (strHostMachine.indexOf(' ') != -1)
   	{
   	   index1 = strHostMachine.indexOf(' ');
   		index2 = strHostMachine.lastIndexOf(' ');
		strMachine = strHostMachine.substring(0, index1);
   		strPort = strHostMachine.substring(index2 + 1, strLen); 
   	}
   	else  // form 'host'
   	{
   	    strMachine = strHostMachine;
   	}
   	
   	// parse the port
   	if (strPort != null)
   	{
	   // A bad port does not stop the host check, so one entry can raise two error dialogs: one
	   // for the port and one for the machine.
	   int port = parseInt(strPort, "HostMachine");
	   if (port == -1)
	      parsed = false;
	}      	
	   
      // parse the ip address
      if (!parseIPAddress(strMachine, "HostMachine"))
      	parsed = false;
      	
      // set the host machine
      if ((strPort != null) && (parsed))
      	this.strHostMachine_ = strMachine + " " + strPort; 
      else if (parsed)
      	this.strHostMachine_ = strMachine;
  

      if (traceOn)
         IhsRAS.methodExit(RASparseHostMachine, traceToken);
       
       return(parsed);   
   }   
   
   /**
    * A value passes if it is a valid host name or a valid IP address. When it fails, an OK message
    * box names the field, using the label looked up as national-language text, and the method
    * returns false.
    */
   private boolean parseIPAddress(String IP, String label)
   {
      boolean traceOn = IhsRAS.traceOn(1, 4);
      long traceToken = 0;
   
      if (traceOn)
         traceToken = IhsRAS.methodEntry(RASparseIPAddress, IhsRAS.toString(IP), IhsRAS.toString(label));
   	
      boolean parsed = true;
               
      if ( !IhsHostIPAddrChecker.checkHostName(IP) && !IhsHostIPAddrChecker.checkIPAddress(IP) ) 
      {
         parsed = false;
      }
   	
  
      // show the error dialog
      if (!parsed)
      {
         IhsMessageBoxData mbData = new IhsMessageBoxData();
      
           mbData.setId("InvalidHostMachine")
            .setText(IhsMB.get().getText("InvalidHostMachine", IhsIPCmd.get().getText(label)))
            .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp")
            .setHelpKey(IhsMBHelp.InvalidHostMachine);
       
         IhsMessageBox.okMessage(IhsTelnetFrame.this, mbData);
      }      
   
      if (traceOn)
         IhsRAS.methodExit(RASparseIPAddress, traceToken);
      return(parsed);   
   }
   
   /**
    * Returns the parsed integer, or -1 after showing an error box. The label is only used to name
    * the field in that message.
    */
   private int parseInt(String str, String label)
   {
      boolean traceOn = IhsRAS.traceOn(1, 4);
      long traceToken = 0;
   
      if (traceOn)
         traceToken = IhsRAS.methodEntry(RASparseInt, IhsRAS.toString(str), IhsRAS.toString(label));
      
      int intValue = -1;
   	
      try
      {
         // On NumberFormatException the user is told and -1 is returned. A literal "-1" is
         // reported the same way, as callers take -1 for bad input.
         intValue = Integer.parseInt(str);
         if (intValue == -1)
            throw new NumberFormatException(str);
      }
      catch (NumberFormatException e)
      {
         IhsMessageBoxData mbData = new IhsMessageBoxData();
         
         mbData.setId("InvalidIntField")
            .setText(IhsMB.get().getText("InvalidIntField", IhsIPCmd.get().getText(label)))
            .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp")
            .setHelpKey(IhsMBHelp.InvalidIntField);
       
         IhsMessageBox.okMessage(IhsTelnetFrame.this, mbData);
         
         intValue = -1;
      }
               
      if (traceOn)
         IhsRAS.methodExit(RASparseInt, traceToken);
         
      return(intValue);   
   }   
   
   /**
    * The steps run in order: validate the entry, record it in the history, persist the history,
    * set the command, launch, and close. The history is saved before launch, so the entry is kept
    * even if the launch fails. When validation fails, the frame stays open so the user can correct
    * the entry, and the error boxes have already been shown.
    */
   private void process()
   {
      boolean traceOn = IhsRAS.traceOn(1, 4);
      long traceToken = 0;
   
      if (traceOn)
         traceToken = IhsRAS.methodEntry(RASprocess);
   	
   	// parse the dialog values
   	if (parse())
   	{
	   	// add text to the combo and user history
	   	addTextToHistory(this.comboHostMachine_, this.iHistHostMachine_);
	   	
	   	// save the history
	   	saveHistoryToFile();
	  
	   	// set the command parameters
	   	IhsCmdParametersUtil.setCommandString(cmdParam_, buildCmdString());	   	
	   	
	   	// processNotif starts the command invoker with cmdParam_, whose command string carries the
	   	// telnet target. The frame is disposed right after this call.
	   	new IhsStartJavaAppNotif("com.syrerio.ihs.nmc.cmd.IhsCommandInvoker", 
	   		cmdParam_).processNotif();
	
		this.dispose();	   		
   	} 
   
      if (traceOn)
         IhsRAS.methodExit(RASprocess, traceToken);         
   }      
   
   /**
    * Writes the shared history into prop_ and saves the file under the "Telnet Settings" header.
    * Unlike a failed load, a failed save is reported to the user through an exception message box.
    */
   private final void saveHistoryToFile()
   {
      long traceToken = 0;
      boolean traceOn = IhsRAS.traceOn(1, 4);
   	
      if (traceOn)
      	traceToken = IhsRAS.methodEntry(RASsaveHistoryToFile);
   	
      try
      {
         if (prop_ != null)
         {
            iHistHostMachine_.saveHistory(prop_);
      
            final String msg = "Telnet Settings";
            prop_.save(msg);
         }
      }
      catch(Exception e)
      { 
         IhsMessageBox.exOkMessage(e, RASsaveHistoryToFile, true);
      }
   }      
   
 //~ -----------------------------------------------------------------------------------------------------------------
 // Event Listeners
 // -----------------------------------------------------------------------------------------------------------------

  class ButtonActionListener implements ActionListener
    {
        /**
         * A single listener serves all three buttons and routes each click by its source. Launch
         * runs the full validate-and-launch path, Cancel closes without saving, and Help opens the
         * telnet topic of the IP command help.
         */
        public void actionPerformed(ActionEvent e)
        {
              if (e.getSource() == sendButton_)
              {
	   		  process();
              }
			  else if (e.getSource() == cancelButton_)
			  {
			  		dispose();
			  }
			  else if (e.getSource() == helpButton_)
			  {
				     //show help for IP command
	     			IhsClient.getEUClient().getHelp()
						.showHelp("com.syrerio.ihs.client.help.IhsIPCMDHelp", IhsIPCMDHelp.IPCMD_Telnet);
			  }
        }
    }

	// pressing Enter in the host field launches telnet
    class ComboActionListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
        	process();
        }
    }
   
   //==============================================================================
   //regobs - begin
   //------------------------------------------------------------------------------
   public void update(Observable o, Object arg)
   {
      boolean traceOn = IhsRAS.traceOn(  1, 2 );
      IhsRAS.traceOn(  1, 32);
      long traceToken = 0;
      
      if (traceOn)
         traceToken = IhsRAS.methodEntry( RASupdate, IhsRAS.toString( o ), IhsRAS.toString( arg ) );
      
      // Any other argument is ignored, so the frame closes only on a shutdown notice.
      if ( arg instanceof IhsShutdownUpdate )
      {
      	dispose();
      }
      
      if (traceOn)
         IhsRAS.methodExit( RASupdate, traceToken );
   } 
   //------------------------------------------------------------------------------
   //regobs - end
   //==============================================================================
}
