/*
 * Modal form for adding a host to the poller's navigation tree. On Add with all three fields
 * filled, it sets state 1 on every existing top-level node. It then builds a HostFolderNode, fills
 * it with the poller's resource IDs and adds it under the tree root. Finally it selects that node
 * and tells the tree the folder changed. The constructor shows the form and blocks until it is
 * disposed. Enter in the host field is routed through the Add handler.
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
import java.util.Enumeration;
import java.util.Vector;

import jclass.bwt.JCAlignerLayout;
import jclass.bwt.JCOutlinerFolderNode;

public class NewHostDialog extends Dialog implements
								 WindowListener,
                                 ActionListener,
                                 KeyListener
{
   /**
    * The constructor replaces this with the caller's poller.
    */
   private RealTimePoller realTimePoller = new RealTimePoller();
   private Label hostNameLabel = new Label("Host Name (IP address)");
   private Label communityNameLabel = new Label("Community Name");
   private Label pollingIntervalLabel = new Label("Polling Interval (seconds)");
   private TextField hostNameField = new TextField(15);
   private TextField communityField = new TextField(15);
   private TextField pollingIntvField = new TextField(3);
   private Button okButton = new Button("Add");
   private Button cancelButton = new Button("Cancel");
   private Panel topPanel = new Panel();
   private Panel bottomPanel = new Panel();

   public NewHostDialog(RealTimePoller r, Frame pframe)
   {
      super(pframe, "Add New Host", true);
	  realTimePoller = r;
      init();
   }

   public void actionPerformed(ActionEvent e)
   {
      if (e.getSource() == okButton) {
         // Only when all three fields are non-empty is a host added. Otherwise the dispose below
         // still runs, so Add closes the form without adding anything.
         if (!hostNameField.getText().equals("") &&
             !communityField.getText().equals("") &&
             !pollingIntvField.getText().equals("")) {

            // "h" is a shortcut for a fixed default host
            if (hostNameField.getText().equals("h")) {
               // Typing exactly "h" substitutes this fixed address before the node is built, so
               // both the label and the stored host name get it.
               hostNameField.setText("203.0.113.10");
            }

            /* Update state for all nodes */
            JCOutlinerFolderNode parent =
               (JCOutlinerFolderNode)realTimePoller.navTree.getRootNode();
      	    // Null when the root has no children yet, in which case the state loop is skipped.
      	    Vector clist = parent.getChildren();
            JCOutlinerFolderNode fNode = null;
      	    if (clist != null) {
         	  for (Enumeration e1 = clist.elements(); e1.hasMoreElements(); ) {
         	     fNode = (JCOutlinerFolderNode)e1.nextElement();
                 // Each child is cast to JCOutlinerFolderNode, so every top-level node must be a
                 // folder.
                 fNode.setState(1);
              }
            }

            // add host node to top level
            HostFolderNode hostNode =
              new HostFolderNode(null, 5,
						hostNameField.getText(),
						hostNameField.getText(),
						communityField.getText(),
						Integer.parseInt(pollingIntvField.getText()));
			// Children are attached before the host node joins the tree, so it enters the tree
			// fully populated.
			hostNode.addNodes(realTimePoller.resourceIdVector);
            parent.addNode(hostNode);
            realTimePoller.navTree.selectNode(hostNode, null);
            // Called after the node is added so the tree redraws it with its children.
            realTimePoller.navTree.folderChanged(hostNode);
          }
		  /* Dispose of this (Dialog) window */
		  dispose();
        }
	if (e.getSource() == cancelButton) dispose();
   }

   public void init()
   {
      hostNameField.addKeyListener(this);
      addWindowListener(this);
      // Also listens on the dialog itself, so Enter delivered to the window triggers Add as well.
      addKeyListener(this);
      okButton.addActionListener(this);
      cancelButton.addActionListener(this);
      setBackground(Color.lightGray);
      setSize(320,200);

       
	  // Prefilled defaults: community "public" and a 5-second interval.
	  communityField.setText("public");
      pollingIntvField.setText("5");
       
      topPanel.setLayout(new JCAlignerLayout());
	  topPanel.add(hostNameLabel);
	  topPanel.add(hostNameField);
	  topPanel.add(communityNameLabel);
	  topPanel.add(communityField);
	  topPanel.add(pollingIntervalLabel);
	  topPanel.add(pollingIntvField);
	  bottomPanel.add(okButton);
	  bottomPanel.add(cancelButton);
      this.add(topPanel, BorderLayout.NORTH);
      this.add(bottomPanel, BorderLayout.SOUTH);
      this.setVisible(true);
      
   }

   /**
    * Turns Enter into an Add click, so the same field checks apply.
    */
   public void keyPressed(KeyEvent e) {
         if (e.getKeyCode() == KeyEvent.VK_ENTER) {
           ActionEvent ey = new ActionEvent(okButton, 
                            ActionEvent.ACTION_PERFORMED, "");
           okButton.dispatchEvent(ey); };
   }

   public void keyReleased(KeyEvent e) {}
   public void keyTyped(KeyEvent e) {}

   public void windowActivated(WindowEvent e) {}
   public void windowClosed(WindowEvent e) {}
   public void windowClosing(WindowEvent e) { /* dispose of dialog */
                                               dispose(); }
   public void windowDeactivated(WindowEvent e) {}
   public void windowDeiconified(WindowEvent e) {}
   public void windowIconified(WindowEvent e) {}
   public void windowOpened(WindowEvent e) {}

}
