package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.nls.IhsNLSText;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Settings page with subclass fields in mainPanel_ and a Default button at the bottom right.
 * Subclasses override resetFields to restore their defaults.
 */
public class IhsJSettingsNotebookPanel extends IhsJPanel implements ActionListener 
{
	private final static String COPYRIGHT = "Licensed Materials-Property of Example\n5697-ENV\n(c)Example Corp. 1997,2002\nAll rights reserved";

	/**	This is the panel that contains the window specific entry fields and check boxes. */
	protected IhsJPanel mainPanel_ = new IhsJPanel();
	/**	This is the panel that holds the Default button. */
	protected IhsJPanel defaultButtonPanel_ = new IhsJPanel();
	/**	This is the Default button.  It's default behavior is to call the resetFields() function. */
 	private IhsJButton butDefault_ = new IhsJButton(IhsNLSText.getNLSText("DefaultButton"));
 	
 	/**
 	 * Create a Settings Notebook panel
     *
 	 * @param tabTitle String Tab Title String 
 	**/
 	public IhsJSettingsNotebookPanel(String tabTitle)
 	{
    	super();

		//  set up the button panel.
      	defaultButtonPanel_.setLayout(new FlowLayout(FlowLayout.RIGHT));
      	defaultButtonPanel_.add(butDefault_);
      	butDefault_.addActionListener(this);

		setLayout(new BorderLayout());
		add(mainPanel_, BorderLayout.CENTER);
		add(defaultButtonPanel_, BorderLayout.SOUTH);
 	}

	/**
	 * Listener for the Default button.
     *
	 * @param event ActionEvent
	**/
	public void actionPerformed(ActionEvent event)
	{
      	// Only the Default button triggers a reset; other sources registered on this listener are
      	// ignored.
      	if (event.getSource() == butDefault_)
        	resetFields();
	}

	//-----------------------------------------------------------------------------
	// reset the fields on the panel
	//-----------------------------------------------------------------------------
	public void resetFields()
	{
	}
}
