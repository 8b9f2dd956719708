/*
 * Modal message box showing one line of text and an Ok button, at a size the caller chooses. The
 * constructor shows it at once and blocks until it is closed. Clicking Ok, or pressing Enter while
 * the button has keyboard focus, disposes it.
 */
package ibm.nways.nhm.poller;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import jclass.bwt.JCAlignerLayout;

public class NewErrorDialog extends Dialog implements
                                                                 ActionListener,
                                                                 KeyListener
{
    private Label message;
    private Button okButton = new Button("Ok");
    private Panel topPanel = new Panel();
    private Panel bottomPanel = new Panel();
    private int width=0,height=0;

    /**
     * w and h are the window size in pixels; NewPollingDialog, for example, passes 350 by 85.
     */
    public NewErrorDialog(Frame pframe, String s, int w, int h)
    {
		// Uses no title.
		super(pframe, true);
 		message = new Label(s); 
		// Must be stored before init, which reads them in setSize.
		width = w;
		height = h;
       init();
    }

    public void actionPerformed(ActionEvent e)
    {
       if (e.getSource() == okButton) {
		  /* Dispose of this (Dialog) window */
		  dispose();
        }
    }

    public void init()
    {
      // The key listener is on the button, so Enter is caught only while the button has focus.
      okButton.addKeyListener(this);
      okButton.addActionListener(this);
	  this.setResizable(false);
      this.setBackground(Color.lightGray);
      this.setSize(width,height);

       
	   topPanel.setLayout(new JCAlignerLayout());
	   topPanel.add(message);
	   bottomPanel.add(okButton);
       this.add(topPanel, BorderLayout.NORTH);
       this.add(bottomPanel, BorderLayout.SOUTH);
       this.setVisible(true);
    }

    public void keyPressed(KeyEvent e) {
         if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			/* Dispose of this (Dialog) window */
			dispose();
        }
    }

    public void keyReleased(KeyEvent e) {}
    public void keyTyped(KeyEvent e) {}
}
