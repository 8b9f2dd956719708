/*
 * Modal dialog that asks for a maximum point count and, on Ok, hands the parsed integer to the
 * poller's data source through setmaxPtCt. The constructor builds and shows the window. Because
 * the dialog is modal, constructing it blocks the caller until the dialog is disposed. Pressing
 * Enter in the field is converted into an Ok action, so both paths share the same check. Cancel
 * and the window close box dispose the dialog without changing anything.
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

public class MaxNumPointsDialog extends Dialog implements
								 WindowListener,
                                                                 ActionListener,
                                                                 KeyListener
{
    /**
     * The constructor replaces this with the caller's poller.
     */
    private RealTimePoller realTimePoller = new RealTimePoller();
    private Label maxNumPointsLabel = new Label("Maxumum number of points");
    private TextField maxNumPointsField = new TextField(4);
    private Button okButton = new Button("Ok");
    private Button cancelButton = new Button("Cancel");
    private Panel topPanel = new Panel();
    private Panel bottomPanel = new Panel();

    public MaxNumPointsDialog(RealTimePoller r, Frame pframe)
    {
       super(pframe, "Change Maximum Number of Points", true);
	   // Must be assigned before init, because init shows the modal dialog and the handlers read
	   // this field.
	   realTimePoller = r;
       init();
    }

    public void actionPerformed(ActionEvent e)
    {
       if (e.getSource() == okButton) {
          // Empty text leaves the dialog open. Non-numeric text, such as "abc", makes parseInt
          // throw NumberFormatException out of the handler before dispose, so the dialog also
          // stays open.
          if (!maxNumPointsField.getText().equals("")) {
          realTimePoller.dataS.setmaxPtCt(Integer.parseInt( 
                                     maxNumPointsField.getText()));
          
		  /* Dispose of this (Dialog) window */
		  dispose();
          } 
        }
       if (e.getSource() == cancelButton) dispose();
    }

    public void init()
    {
      maxNumPointsField.addKeyListener(this);
      addWindowListener(this);
      okButton.addActionListener(this);
      cancelButton.addActionListener(this);
      setBackground(Color.lightGray);
      setSize(320,100);

	   
       // Starts empty, so Ok does nothing until a value is typed.
       maxNumPointsField.setText("");
       
       topPanel.setLayout(new JCAlignerLayout());
	   topPanel.add(maxNumPointsLabel);
	   topPanel.add(maxNumPointsField);
	   bottomPanel.add(okButton);
	   bottomPanel.add(cancelButton);
       this.add(topPanel, BorderLayout.NORTH);
       this.add(bottomPanel, BorderLayout.SOUTH);
       this.setVisible(true);
    }

    public void keyPressed(KeyEvent e) {
         // Sends a synthetic ACTION_PERFORMED event whose source is okButton. dispatchEvent
         // delivers it to actionPerformed through the button's listener, where it passes the
         // okButton source check.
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
