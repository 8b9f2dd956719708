package ibm.nways.jdm.eui;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

public class MessageBox extends Dialog implements ActionListener
{
    private static ResourceBundle myResources=null;

	protected Button okButton;
	protected MultiLineLabel text;
	
	private static String  OKCommand = "OK";
	
	public MessageBox(Frame frame, String title, String message, boolean modal)
	{
		// The modal argument is passed on; when modal, the constructor returns only
		// after the dialog is dismissed.
		super(frame, title, modal);
		
        try
        {
            // The bundle is static and reloaded on each construction. On failure it keeps its
            // earlier value, and getNLSString falls back to the key.
            myResources = ResourceBundle.getBundle("ibm.nways.jdm.eui.MessageBoxResources");
        }
        catch (Exception ex)
        {
            System.err.println( "Unable to access translation resources for MessageBox" );
        }

		setLayout(new BorderLayout());
		
		// set up the ok button
		okButton = new Button(getNLSString("okButtonLabel"));
		okButton.addActionListener(this);
		okButton.setActionCommand(OKCommand);

		FlowLayout fl = new FlowLayout(FlowLayout.CENTER,15,15);
		
		Container buttonPanel = new Panel(fl);
		buttonPanel.add(okButton);
		add("South", buttonPanel);
		
		// set up the message text
		text = new MultiLineLabel(message);
		text.setMarginWidth(15);
		text.setMarginHeight(15);
		add("Center", text);
		
		// we want to always be in the middle of the screen
		pack();
		Dimension d = getToolkit().getScreenSize();
		setLocation((d.width/2 - getBounds().width/2), ((d.height/2 - getBounds().height/2)));
		show();
		requestFocus();
		
	}

	public void actionPerformed( ActionEvent e )
	{
		if( e.getActionCommand().equals( OKCommand ) )
		{
			setVisible(false);
			dispose();
		}
	}

	/**
	  * The method getNLSString gets the national language string from the MessageBox resource bundle
	  * @param key
	  * @return String
	  */
  	protected static String getNLSString(String key){
    // With no bundle, or a missing key, the key itself is shown as the label.
    if(myResources==null){
      return key;
    }
    try{
      return(myResources.getString(key));
    }catch(Exception e){
      return(key);

    }
  }

	public static void main(String args[])
	{
	    	StringBuffer message = new StringBuffer();
		message.append( "The sysOid returned by the device is not a valid \n" );
		message.append( "MSS sysOid.  Please check to make sure that the  \n" );
		message.append( "IP Address is correct.  \n" );
		message.append( " \n" );
		message.append( "The MSS JDM will attempt manage this device as a \n" );
		message.append( "generic device.  \n" );	
		Frame frame = new Frame("Dialog Test");
		 new MessageBox(frame,"Incorrect Device",message.toString(),true);
	}
	
}
