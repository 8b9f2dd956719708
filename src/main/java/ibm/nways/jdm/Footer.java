package ibm.nways.jdm;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Panel;

 /**
  *
  * The mandatory Footer.  It displays messages about your actions.  In 
  * this simple class it only displays one line of text.
  */
 
public class Footer extends Panel
{

	private MessageArea messagearea;
	private IconArea iconarea;

	/**
	  * Create a 'quiet' Footer panel.
	  */
	public Footer() {
		super();

		// Messages take the centre; the icon area keeps its preferred width on the east edge.
		setLayout(new BorderLayout());
		messagearea = new MessageArea();
		add("Center", messagearea);
		iconarea = new IconArea();
		add("East", iconarea);

		setBackground(Color.lightGray);
		setForeground(Color.black);

	}


	/**
	  * Public method to display messages in the Footer.
	  *
	  * @param msg string to be displayed in messagebar area
	  */

	public void displayMsg(String msg)

	{
		// A null message becomes empty, so MessageArea never receives null.
		if ( msg == null ) msg = "";
		messagearea.displayMsg(msg);
	}

	public IconArea getIconArea() {
		return iconarea;
	}


}
