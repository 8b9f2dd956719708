/*
 * Modal dialog that changes the polling interval stored on the host folder that owns the tree's
 * selected node. The constructor climbs from the selection to that host: two parents up from a
 * PodLeafNode, three from an InstanceLeafNode, or none for a HostFolderNode. If none applies, it
 * shows an error box instead of the form. On Change, the parsed interval is written to that
 * HostFolderNode with setPollingInterval. Enter in the field is routed through the Change handler.
 */
package ibm.nways.nhm.poller;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import jclass.bwt.JCAlignerLayout;
import jclass.bwt.JCOutlinerNode;

public class NewPollingDialog extends Dialog implements
                                                                WindowListener,
                                                                 ActionListener,
                                                                 KeyListener
{
    /**
     * The constructor replaces this with the caller's poller.
     */
    private RealTimePoller realTimePoller = new RealTimePoller();
    private Label pollingIntervalLabel = new Label("Polling Interval (seconds)");
    private TextField pollingIntvField = new TextField(4);
    private Button okButton = new Button("Change");
    private Button cancelButton = new Button("Cancel");
    private Panel topPanel = new Panel();
    private Panel bottomPanel = new Panel();
    private HostFolderNode hostNode;

    public NewPollingDialog(RealTimePoller r, Frame pframe)
    {
       super(pframe, "Change Polling Interval", true);
	   realTimePoller = r;
       hostNode = null;
       /* Determine node associated with "Change Polling..." */
       JCOutlinerNode onode = realTimePoller.navTree.getSelectedNode();
       // The casts assume the tree layout host, then resource folder, then pod leaf, with instance
       // leaves one level deeper. A node at another depth makes the cast throw ClassCastException.
       if (onode instanceof PodLeafNode){
            hostNode = (HostFolderNode) 
			((PodLeafNode) onode).getParent().getParent();
       }
       else if (onode instanceof InstanceLeafNode) {
		    hostNode = (HostFolderNode) 
			((InstanceLeafNode) onode).getParent().getParent().getParent();
       }
       else if (onode instanceof HostFolderNode) {
	        hostNode = (HostFolderNode) onode;
       }
       // Null when nothing is selected or the selection is any other node type, since instanceof
       // is false for both.
       if (hostNode == null) {
         /* Put up error-level dialog */
         new NewErrorDialog(pframe,
			"Error: Must select an object to change polling interval",
							 350, 85);
       } else {
	     // Runs only when a host was found, so in the error case the dialog object is never shown.
	     init();
       } 
    }

    public void actionPerformed(ActionEvent e)
    {
       if (e.getSource() == okButton) {
          // Empty text keeps the dialog open. Non-numeric text throws in parseInt before anything
          // is stored.
          if (!pollingIntvField.getText().equals("")) {
		     hostNode.setPollingInterval(
                   Integer.parseInt(pollingIntvField.getText()));
		     /* Dispose of this (Dialog) window */
		     dispose();
          }
        }
       if (e.getSource() == cancelButton) dispose();
    }

    public void init()
    {
      pollingIntvField.addKeyListener(this);
      addWindowListener(this);
      okButton.addActionListener(this);
      cancelButton.addActionListener(this);
      setBackground(Color.lightGray);
      setSize(320,100);

       
      // Starts empty rather than showing the host's current interval.
      pollingIntvField.setText("");
      topPanel.setLayout(new JCAlignerLayout());
	  topPanel.add(pollingIntervalLabel);
	  topPanel.add(pollingIntvField);
	  bottomPanel.add(okButton);
	  bottomPanel.add(cancelButton);
      this.add(topPanel, BorderLayout.NORTH);
      this.add(bottomPanel, BorderLayout.SOUTH);
      this.setVisible(true);
    }

	public void keyPressed(KeyEvent e)
    {
         // Turns Enter into a Change click, so the empty-field check still applies.
         if (e.getKeyCode() == KeyEvent.VK_ENTER) {
           ActionEvent ey = new ActionEvent(okButton, 
                            ActionEvent.ACTION_PERFORMED, "");
           okButton.dispatchEvent(ey); };
    }

	public void keyReleased(KeyEvent e) {}
    public void keyTyped(KeyEvent e) {}

	public void windowActivated(WindowEvent e) {}
    public void windowClosed(WindowEvent e) {}
    /**
     * Closing the window acts like Cancel.
     */
    public void windowClosing(WindowEvent e) { /* dispose of dialog */
                                               dispose(); }
    public void windowDeactivated(WindowEvent e) {}
    public void windowDeiconified(WindowEvent e) {}
    public void windowIconified(WindowEvent e) {}
    public void windowOpened(WindowEvent e) {}
}
