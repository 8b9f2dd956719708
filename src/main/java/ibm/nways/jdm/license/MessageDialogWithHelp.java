package ibm.nways.jdm.license;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextArea;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

/**
 * A dialog containing:
 * area to vertically display an arbitrary number of text strings
 * one button - OK.
 */
public class MessageDialogWithHelp extends Dialog {

    private TextArea                textArea;
    private static ResourceBundle   myResources = null;
    private Panel                   buttons     = null;
    private Button		    okButton    = null;

    /**
     * Constructor for new dialog
     */
    public MessageDialogWithHelp(Frame newFrame, boolean newModal) {
	super(newFrame, false);
    } 

    /**
     * Method for adding a new button to the dialog.
     * @return  None
     */
    public void addButton(Button newButton, ActionListener newListener) {

	buttons.add(newButton);
	newButton.addActionListener(newListener);
	invalidate();

    }

    /**
     * Called by the layout manager to inset the components from the perimeter
     * @return  Inset with top, left, right, and bottom attributes
     */
    public Insets getInsets() {

	return new Insets(60,20,20,20);

    }

    public Button getOkButton() {

	return okButton;

    }

    /**
     * Method to perform initializations required after every dialog
     * creation.   All functionality must be contained in the dialog.
     * @return  None
     */
    public void init(String newDialogNotes) {

	/* Sets the layout of the dialog */
	setLayout(new BorderLayout());

	/* Sets the size of the dialog, in pixels */
	setSize(400, 400);

	/* Add the text to be displayed in the dialog */
	setTextArea(new TextArea(newDialogNotes,30,50,TextArea.SCROLLBARS_VERTICAL_ONLY));

	/* Create a panel to arrange the components added to */
	/* the dialog in a particular manner. */
	buttons = new  Panel();
	buttons.setLayout(new java.awt.FlowLayout());
	/* Add OK button to panel */
	Button OKButton = new Button(messageText("OK"));
	OKButton.setForeground(SystemColor.controlText);
	OKButton.setBackground(SystemColor.control);

	addButton(OKButton, 
		  new java.awt.event.ActionListener() {
		      public void actionPerformed(java.awt.event.ActionEvent e) {
			  Object eSource = e.getSource();
			  if (eSource instanceof Button) {
			      Button eButton = (Button)eSource;
			      if( ( eButton.toString() ).indexOf(messageText("OK")) != -1) {
				  dispose();
			      } // end if OKButton pressed
			  } 
		      } // end actionPerformed(ActionEvent)
		  } // end anonymous class
		  ); // end addButton(Button, ActionListener)

        /* Add the panel to the dialog */
	add("South", buttons);

	/* Add a listener to the close operation to dispose the dialog */
	addWindowListener(new CloseWindowHandler(this));

    }

    private static String messageText(String key) {

	try {

	    String str = "";

	    if (myResources == null) {
		myResources = ResourceBundle.getBundle("ibm.nways.jdm.license.MessageDialogResources");
	    }

	    if (myResources == null)
		return key;

	    str = myResources.getString(key);

	    return str;

	}
	catch (Exception e) {
	    return key;
	}

    }

    /**
     * Sets the listener of a button
     * @return  No return value
     */
    public void setButtonListener(Button newButton, ActionListener newListener) {

	newButton.addActionListener(newListener);

    }

    /**
     * Sets the read-only text area shown in the dialog
     * @return  No return value
     */
    public void setTextArea(TextArea newTextArea) {

	this.textArea = newTextArea;
	this.textArea.setEditable(false);
	add("Center", this.textArea);
	invalidate();

    }

    /**
     * Handler class for window closing
     */
    private static class CloseWindowHandler extends WindowAdapter {

	private final MessageDialogWithHelp dialog;

	CloseWindowHandler(MessageDialogWithHelp that) {
	    this.dialog = that;
	}

	/** Window close handler */
	public void windowClosing(WindowEvent e) {

	    this.dialog.dispose();

	}
    }
}
