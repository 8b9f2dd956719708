package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.commondefs.IhsSessionLostUpdate;
import com.syrerio.ihs.client.commondefs.IhsSessionReconnectedUpdate;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.tinterface.IhsTopologySettingsUpdate;
import com.syrerio.ihs.client.util.IhsJAAR_Requester;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.client.view.IhsViewCache;
import com.syrerio.ihs.reuse.gui.IhsNoMenuFrame;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * Frame that asks for an aggregate name and sends a create-aggregate request for the resources
 * listed in the command parameters. It observes the topology settings from construction until OK,
 * Cancel or closing the window removes it.
 */
public class IhsCreateAggregateDialog extends IhsNoMenuFrame implements Observer, ActionListener {
	   
private static final String CLASS_NAME = "IhsCreateAggregateDialog";
private static final String RASconstructor = CLASS_NAME + ":" +"IhsCreateAggregateDialog()";
private static final String RASactionPerformed = CLASS_NAME + ":" + "actionPerformed(ActionEvent)";
private static final String RASupdate = CLASS_NAME + ":" + "update(o, arg)";
/**
 * RAS names for both nested adapters use the RWindowAdapter prefix, the key adapter's included.
 */
private static final String RASwindowClosing = "RWindowAdapter:windowClosing(WindowEvent)";
private static final String RASkeyPressed = "RWindowAdapter:keyPressed(KeyEvent)";

/*
 * The event handler for closing the dialog window.
 */
static class RWindowAdapter extends WindowAdapter {
   private final IhsCreateAggregateDialog dialog;
   RWindowAdapter(IhsCreateAggregateDialog dialog) {
      this.dialog= dialog;
   }
   /**
    * Disposes whichever window raised the event, which is the dialog this adapter was added to.
    */
   public void windowClosing(WindowEvent e) {
      boolean rasON = IhsRAS.traceOn(1, 2);
      long token = rasON ? IhsRAS.methodEntry(RASwindowClosing, IhsRAS.toString(e)) : 0;

      dialog.topoSettings_.deleteObserver(dialog);
      ((Window) e.getSource()).dispose();

      if (rasON) IhsRAS.methodExit(RASwindowClosing, token);
   }
}

//
// The key event handler for striking the Enter key from ok_
//
static class RKeyAdapter extends KeyAdapter {
   private final IhsCreateAggregateDialog dialog;
   RKeyAdapter(IhsCreateAggregateDialog dialog) {
      this.dialog= dialog;
   }
   /**
    * Same create, cancel and help flow as actionPerformed, but chosen by which component holds
    * focus, not by the event source.
    */
   public void keyPressed(KeyEvent e) {
      boolean rasON = IhsRAS.traceOn(1, 2);
      long token = rasON ? IhsRAS.methodEntry(RASkeyPressed, IhsRAS.toString(e)) : 0;
      
      switch (e.getKeyCode()) {
      case ENTER:
      	          Component comp = dialog.getFocusOwner();
      	          if ((comp ==  dialog.ok_) || (comp == dialog.tf_))
      	          {
		          // With an empty name nothing is sent and the dialog stays open.
		          if (!dialog.tf_.getText().equals("")) {
			   if (IhsRAS.traceOn(1, 32))
				  System.out.println("Aggregate Name " + dialog.tf_.getText());
						
			   IhsJavaApplicationManager.getJavaAppManager();
						
			   // get the view cache for use on resource lookup
		           IhsViewCache vCache = IhsTopologyInterface.getTopologyInterface().getViewCache();
						
                           // the selected resources
			   IhsResourceList resList = new IhsResourceList(10, 10);
			   IhsAResource res=null;
					
			   Vector selResList= new Vector(10, 10);
					
			   // reach into the cmd parameters to get the list of IhsResInfo objects for 
			   // listed resources
			   selResList = dialog.cmdParam_.getResInfoList();
					
			   // get the resource from the view cache
			   for (int i=0; i < selResList.size(); i++) {
				// this IhsResInfo contains a resource ID
				IhsResInfo info = (IhsResInfo)selResList.elementAt(i);
								
      			        // get resource from view cache
                                res= vCache.getResource(info.getIbmID());
				// IDs missing from the view cache are skipped; if none are found the request is
				// still sent, with an empty list.
				if (res!=null)
				{
				   if (IhsRAS.traceOn(1, 32))	
				        System.out.println("Selected resource" + (i+1) + " " +res.getName()+" "+res.getResourceId());
                                   // add to resource list
				   resList.add(res);
				}
			   }
					
			   String viewID = dialog.cmdParam_.getCmdInfo().getString("viewID");
			   if (IhsRAS.traceOn(1, 32))
				  System.out.println("ViewID " + viewID);
			   // The action carries the view ID and the typed name; the resources go separately as
			   // the third argument of send.
			   IhsAAction act = new IhsCreateAggregateAction("IhsCreateAggregateAction", viewID,dialog.tf_.getText());
						
			   if (IhsRAS.traceOn(1, 32)) {
				if (resList.size() != 0)
				     System.out.println("ResList " + ((IhsAResource)resList.elementAt(0)).getName());
				else
				     System.out.println("No resource is selected");
			   }
					
                           // disable local processing of the action
			   act.enableLocalProcessing(false);
					
			   // send the create aggregate request to the server
			   IhsJAAR_Requester.send(act, new IhsAggregateActionReply(dialog), resList);
			   // Observer removal comes before dispose so the settings no longer hold or update
			   // this dialog.
			   dialog.topoSettings_.deleteObserver(dialog);
			   dialog.dispose();
		    }
                 }
                 else if (comp == dialog.cancel_)
		 {
		    dialog.topoSettings_.deleteObserver(dialog);
		    dialog.dispose();
		 }
		 else if (comp == dialog.help_)
		 {
			IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsEUCHelp", 
			     IhsEUCHelp.CreateAggregate);		
		 }
		 break;
      default:
	              break;
      }

      if (rasON) IhsRAS.methodExit(RASkeyPressed, token);    
   }
   
   /**
    * Key-typed events carry key code 0 (VK_UNDEFINED), so case 0 matches every character typed.
    */
   public void keyTyped(KeyEvent evt) {
      boolean rasON = IhsRAS.traceOn(1, 2);
      long token = rasON ? IhsRAS.methodEntry(RASkeyPressed, IhsRAS.toString(evt)) : 0;

      switch (((KeyEvent)evt).getKeyCode()) {
      case 0:
			// when the window is in focus and focus is in the text field
		    if (dialog.getFocusOwner() == dialog.tf_)
			{
			// then, turn on the ok_ button since it may have
			// been turned off before
			dialog.ok_.setEnabled(true);
			}
			break;
      default:
	              break;
      }

      if (rasON) IhsRAS.methodExit(RASkeyPressed, token);    
   }
}

   /**
	* Builds the dialog for entering the name of the new aggregate.
	*/
public IhsCreateAggregateDialog(IhsCmdParameters cmdParam) {
	boolean rasON = IhsRAS.traceOn(1, 2);
	long  token = rasON ? IhsRAS.methodEntry(RASconstructor, CLASS_NAME ) : 0;
	
	cmdParam_ = cmdParam;
		
	setTitle(IhsNLSText.getNLSText("CreateAggregateDialog").trim());

        // get a reference to the topo settings
	topoSettings_ = IhsTopologyInterface.getTopologyInterface().getTopologySettings();

	// we want to get updates if the fonts change
	topoSettings_.addObserver(this);
		
	// use the configured font
	setFont((java.awt.Font)topoSettings_.getPropertyObject("T124"));
		
	// create the content pane
	Panel content = new Panel();
		
	label_ = new Label(IhsNLSText.getNLSText("AggregateName").trim());
					
	// the aggregate name
	tf_ = new TextField(30);
	content.add(label_);
	content.add(tf_);

	add("Center", content);
		
	// the OK, Cancel and Help buttons
	Panel buttonPane = new Panel();

	ok_ = new Button(IhsNLSText.getNLSText("OKButton").trim());
	// OK starts disabled; a key typed in the text field, or a non-empty name submitted there,
	// enables it.
	ok_.setEnabled(false);
	cancel_ = new Button(IhsNLSText.getNLSText("CancelButton").trim());
	help_ = new Button(IhsNLSText.getNLSText("HelpButton").trim());
	buttonPane.add(ok_);
	buttonPane.add(cancel_);
	buttonPane.add(help_);
	add("South", buttonPane);

	int fontSize = 0, tempSize = 0;
		
	// enable the frame to draw as compact as possible.
	pack();
		
	// calculate the center of the screen
	// based on the preferred size of the frame
	Dimension preferredSize = getPreferredSize();
	int w = preferredSize.width;
	int h = preferredSize.height;
	Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
	// Centres the frame, e.g. 300x120 on a 1024x768 screen lands at (362, 324).
	int x = (d.width - w) / 2; 
	int y = (d.height - h) / 2;

	setLocation(x, y);
	setSize(w, h);
		
	// event for close
	addWindowListener(new RWindowAdapter(this));
		
	// event for <enter> key on the dialog, its buttons and the text field
	addKeyListener(new RKeyAdapter(this));
	ok_.addKeyListener(new RKeyAdapter(this));
	cancel_.addKeyListener(new RKeyAdapter(this));
	help_.addKeyListener(new RKeyAdapter(this));
	tf_.addKeyListener(new RKeyAdapter(this));
	
      // action events from the buttons and the text field
      ok_.addActionListener(this);
      cancel_.addActionListener(this);
      help_.addActionListener(this);
      tf_.addActionListener(this);

	if (rasON) IhsRAS.methodExit(RASconstructor, token, CLASS_NAME);
}



/**
 * Handles the button and text field actions.
 */
public void actionPerformed(ActionEvent event) {	
	boolean rasON = IhsRAS.traceOn(1, 2);
	long token = rasON ? IhsRAS.methodEntry(RASactionPerformed, IhsRAS.toString(event)) : 0;
	
	Object obj = event.getSource();
   
   if (obj instanceof Button)
   {
	Button button = (Button)obj;
							
	// A button also matches by label, so any button whose label equals OK's is handled as OK.
	if ( (  button == ok_) || (button.getLabel().equals(ok_.getLabel())))
	{
	   // An empty name sends nothing and leaves the dialog open.
	   if (!tf_.getText().equals("")) {
	   	if (IhsRAS.traceOn(1, 32))
			System.out.println("Aggregate Name " + tf_.getText());
						
		IhsJavaApplicationManager.getJavaAppManager();
						
		// get the view cache for use on resource lookup
		IhsViewCache vCache = IhsTopologyInterface.getTopologyInterface().getViewCache();
						
		// the selected resources
		IhsResourceList resList = new IhsResourceList(10, 10);
		IhsAResource res=null;
					
		Vector selResList= new Vector(10, 10);
					
		// reach into the cmd parameters to get the list of IhsResInfo objects for 
		// listed resources
		selResList = cmdParam_.getResInfoList();
					
		// get the resource from the view cache
		for (int i=0; i < selResList.size(); i++) {
			// this IhsResInfo contains a resource ID
			IhsResInfo info = (IhsResInfo)selResList.elementAt(i);
								
			// get resource from view cache
			res= vCache.getResource(info.getIbmID());
			if (res!=null)
			{
			   if (IhsRAS.traceOn(1, 32))	
				  System.out.println("Selected resource" + (i+1) + " " +res.getName()+" "+res.getResourceId());
			   // add to resource list
			   resList.add(res);
			}
		}
					
		String viewID = cmdParam_.getCmdInfo().getString("viewID");
		if (IhsRAS.traceOn(1, 32))
			System.out.println("ViewID " + viewID);
		IhsAAction act = new IhsCreateAggregateAction("IhsCreateAggregateAction", viewID,tf_.getText());
						
		if (IhsRAS.traceOn(1, 32)) {
			if (resList.size() != 0)
			   System.out.println("ResList " + ((IhsAResource)resList.elementAt(0)).getName());
			else
			   System.out.println("No resource is selected");
		}
					
		// disable local processing of the action
		act.enableLocalProcessing(false);
					
		// send the create aggregate request to the server
		IhsJAAR_Requester.send(act, new IhsAggregateActionReply(this), resList);
		// Observer removal precedes dispose, as in the key handler.
		topoSettings_.deleteObserver(this);dispose();
	   }
	}
	else if ((button == cancel_) || (button.getLabel().equals(cancel_.getLabel())))
	{
             topoSettings_.deleteObserver(this);
	     dispose();
	}
	else if ((button == help_) || (button.getLabel().equals(help_.getLabel())))
	{
		IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsEUCHelp", 
			     IhsEUCHelp.CreateAggregate);		
	}
	}
	else if (obj instanceof TextField)
	{
	   TextField tf = (TextField)obj;

           // Enter in the text field arrives here as an action event; a non-empty name enables OK.
           if (tf == tf_)
	   {
	      // if the text field is edited
	      if (!tf.getText().equals("")) 
		 ok_.setEnabled(true); // turn on the ok_ button
	   }
	}
	
	if (rasON) IhsRAS.methodExit(RASactionPerformed, token);
}

/**
	* Method update.
	* 
	*This method is called when an "observed" class calls the "notifyObservers" method.
	*This object will have "registered" itself with the classes that we need to know about.
	*
	*@param o	Observable object that made the update.
	*@param arg Argument passed by observable object.
	*/
public void update(Observable o, Object arg) {  
	boolean rasON = IhsRAS.traceOn(1, 2);
	long token = rasON ? IhsRAS.methodEntry(RASupdate, IhsRAS.toString(o), IhsRAS.toString(arg)) : 0;
	
	if (arg instanceof IhsTopologySettingsUpdate) {
		
		IhsTopologySettingsUpdate tsu = (IhsTopologySettingsUpdate)arg;
		
		// Only font changes are handled; other settings updates are ignored.
		if (tsu.otherFontChanged()) {
			Font font = (Font)topoSettings_.getPropertyObject("T124");			
			
			label_.setFont(font);
			ok_.setFont(font);
			cancel_.setFont(font);
			help_.setFont(font);
			tf_.setFont(font);
					
			Dimension	d = getSize();  // force redraw
			// Growing the frame by 10 pixels each way forces a relayout with the new font, and
			// each font change leaves it that much larger.
			setSize(d.width + 10, d.height + 10);
					
			repaint();
		}
	}
	else if (arg instanceof IhsShutdownUpdate) {
			
	  dispose();
	}
	else if (arg instanceof IhsSessionLostUpdate) {
         // While the session is lost none of the buttons can be used.
         if (IhsRAS.traceOn(1, 32)) {
             IhsRAS.trace(RASupdate, "Received an IhsSessionLostUpdate...");
         }

		   // disable the buttons
		   ok_.setEnabled(false);
		   cancel_.setEnabled(false);
		   help_.setEnabled(false);
	   }
	   else if (arg instanceof IhsSessionReconnectedUpdate) {
         // All three buttons come back, OK included whether or not a name is typed; OK still sends
         // nothing for an empty name.
         if (IhsRAS.traceOn(1, 32)) {
             IhsRAS.trace(RASupdate, "Received an IhsSessionReconnectedUpdate...");
         }

		   // enable the buttons
		   ok_.setEnabled(true);
		   cancel_.setEnabled(true);
		   help_.setEnabled(true);
	   }
	return;
}

/**
 * Same value as KeyEvent.VK_ENTER.
 */
private static final int ENTER = 10;
private Button ok_ = null;
private Label label_ = null;
private Button cancel_ = null;
private Button help_ = null;
private TextField tf_ = null;
private IhsTopologySettings topoSettings_ = null;
private IhsCmdParameters cmdParam_= null;

}
