/*
 * Shows a non-modal about box with read-only text in the centre, an optional icon panel on the
 * west and an OK button on the south. When a main icon is given, a second compatibility icon can
 * be stacked beneath it. The button label comes from a resource bundle that is loaded on first use
 * into a static field shared by every instance. The OK button and the window's close box both end
 * in dispose().
 */
package ibm.nways.jdm;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

public class AboutDialog extends Dialog
{
	private Component icon;
	private Image iconImage;
	private String text;
	private TextArea textArea;
	private Button okButton;

	private Image iconCompatibilityImage;
	private Component iconCompatibility;

	// Constructor
	public AboutDialog(Frame owner, Image icon, String text, Image iconCompatibilityImage)
	{
		// Passing false makes the dialog non-modal, so showing it does not block input to the
		// owner frame.
		super(owner,false);
		this.text=text;
		this.iconImage=icon;
		setLayout(new BorderLayout());
		setSize(800,600);
		textArea = new TextArea(text);
		textArea.setEditable(false);
		add("Center", textArea);
		if (icon != null)
		{
			Container p = new Panel();
			p.setLayout(new BorderLayout());
			this.icon = new AboutIcon(icon);
			p.add("Center", this.icon);
			// The compatibility icon goes below the main icon, and only when both images are
			// supplied.
			if (iconCompatibilityImage != null && icon != null)
			{
				iconCompatibility = new AboutIcon(iconCompatibilityImage);
				p.add("South", iconCompatibility);
			}
			add("West", p);
		}
		// Create the OK button
		{
			Container p = new Panel();
			p.setLayout(new FlowLayout());
			okButton = new Button(messageText("OK"));
			okButton.setForeground(SystemColor.controlText);
			okButton.setBackground(SystemColor.control);
			okButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					dispose();
				}
			});
			p.add(okButton);
			add("South", p);
		}
		addWindowListener(new CloseWindowHandler(this));
	}

	public Insets getInsets()
	{
		// Fixed margins of 60 on top and 20 on the other sides, inside which BorderLayout places
		// the regions.
		return new Insets(60,20,20,20);
	}

	// Dialog resources, loaded on first use.

	private static ResourceBundle myResources = null;

	private static String messageText(String key)
	{
		try
		{
			if (myResources == null)
				myResources = ResourceBundle.getBundle("ibm.nways.jdm.AboutDialogResources");
			if (myResources == null)
				return key;
			return myResources.getString(key);
		}
		catch(Exception e)
		{
			// Any failure to load the bundle or find the key returns the key itself, so the button
			// still reads "OK".
			return key;
		}
	}

	// Static Window Handler class

	private static class CloseWindowHandler extends WindowAdapter
	{
		private final AboutDialog owner;

		CloseWindowHandler(AboutDialog owner)
		{
			this.owner = owner;
		}

		public void windowClosing(WindowEvent e)
		{
			owner.dispose();
		}
	}
}
