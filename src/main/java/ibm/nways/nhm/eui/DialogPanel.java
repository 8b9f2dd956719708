package ibm.nways.nhm.eui;

import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;

/**
 * Panel with fixed insets around its contents.
 */
public class DialogPanel
		extends Panel {
	 
	/**
	 * Constructor for the DialogPanel object
	 */
	public DialogPanel()
	{
		super();
	}
	
	/**
	 * Constructor for the DialogPanel object
	 *
	 * @param layout The layout manager to use
	 */
	public DialogPanel(LayoutManager layout)
	{
		super(layout);
	}
	
	/**
	 * Gets the insets attribute of the DialogPanel object
	 *
	 * @return The insets value
	 */
	public Insets getInsets()
	{
		// A fresh Insets on every call, so a caller changing it cannot alter the panel. The top
		// gets 25 pixels and the other three sides 10.
		return new Insets(25, 10, 10, 10);
    }
}
