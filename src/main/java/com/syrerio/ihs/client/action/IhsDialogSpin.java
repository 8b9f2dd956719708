/*
 * Puts a spin-button number entry panel at the top of the base dialog's client area and reports
 * its integer value. The constructor builds the panel, sends the panel's action events to the
 * dialog responder's inputEntry, and preselects the text. addToClient places the panel in the
 * north slot and then lets the base class add its own content. syncUserButton moves user buttons
 * from the base button panel into the spin panel. Each method records trace entry and exit only
 * when IhsRAS reports the matching trace level as on.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.reuse.gui.IhsSpinButtonTextPanel;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class IhsDialogSpin extends IhsDialog implements
		IhsIDialogInputEntryResponse
{
	private final static String COPYRIGHT = "Licensed Materials-Property " +
	"Example Vendor\n" +
	"5697-GEM\n" +
	"(c)Example Vendor 1997,2001\n" +
	"All rights reserved";

	// ras support
	private final static String CLASS_NAME = "IhsDialogSpin";

	/**
	 * Method names prefixed with the class name, passed to IhsRAS so entry and exit records
	 * identify this class.
	 */
	private final static String RASconstructor = CLASS_NAME
			+ ":IhsDialogSpin";

	private final static String RASsyncUserButton = CLASS_NAME
			+ ":syncUserButton";

	private final static String RASaddToClient = CLASS_NAME + ":addToClient";

	private final static String RASinputEntry = CLASS_NAME + ":inputEntry";

	// spin button entry panel
	private IhsSpinButtonTextPanel spinPanel_ = null;

	// constructor
	public IhsDialogSpin(IhsDialogManager aDialogManager, int def, int low,
			int high, int step)
	{
		// build base dialog
		super(aDialogManager);

		// The constructor checks trace flag 16, while the other methods check flag 2, so
		// construction tracing can be switched on separately.
		boolean rasEnabled = IhsRAS.traceOn(1, 16);

		long rasToken = 0;

		if (rasEnabled)
			rasToken = IhsRAS.methodEntry(RASconstructor, aDialogManager
					.toString());

		// create the spin button panel
		spinPanel_ = new IhsSpinButtonTextPanel(def, high, low, step);

		// forward input entry to the dialog responder
		spinPanel_.getManager().addActionListener(
				1, new ActionListener()
				{

					// The responder is cast to IhsIDialogInputEntryResponse here, so it must
					// implement that interface or a ClassCastException is thrown when an entry
					// fires.
					public void actionPerformed(ActionEvent e)
					{
						((IhsIDialogInputEntryResponse) getDialogResponder())
								.inputEntry(e);
					}
				});

		// Preselects the spin panel's text once, at construction.
		spinPanel_.selectText();

		if (rasEnabled)
			IhsRAS.methodExit(RASconstructor, rasToken, toString());

	}

	// addToClient
	public void addToClient()
	{
		boolean rasEnabled = IhsRAS.traceOn(1, 2);

		long rasToken = 0;

		if (rasEnabled)
			rasToken = IhsRAS.methodEntry(RASaddToClient);

		// The spin panel takes the NORTH slot before the base class adds its own content to the
		// client area.
		getClientAreaPanel().add(BorderLayout.NORTH, spinPanel_);

		super.addToClient();

		if (rasEnabled)
			IhsRAS.methodExit(RASaddToClient, rasToken);

	}

	/**
	 ****************************************************************************
	 * <br>
	 * Returns the current user input value.
	 * 
	 * 
	 * @return <code>int</code> containing the current spin value.
	 * 
	 * <br>
	 **************************************************************************** 
	 */
	public int getInput()
	{
		// Reads the value from the panel on each call; this dialog keeps no copy of it.
		return spinPanel_.getCurrentInt();
	}

	// inputEntry
	public void inputEntry(ActionEvent e)
	{

		boolean rasEnabled = IhsRAS.traceOn(1, 2);

		long rasToken = 0;

		// Only records trace entry and exit with the responder's class name; no state is changed
		// here.
		if (rasEnabled)
			rasToken = IhsRAS.methodEntry(RASinputEntry, getDialogResponder()
					.getClass().getName());

		if (rasEnabled)
			IhsRAS.methodExit(RASinputEntry, rasToken);

	}

	// syncUserButton
	public void syncUserButton(int buttonIndex)
	{
		boolean rasEnabled = IhsRAS.traceOn(1, 2);

		long rasToken = 0;

		if (rasEnabled)
			rasToken = IhsRAS.methodEntry(RASsyncUserButton, String
					.valueOf(buttonIndex));

		// user button ?
		if (isUserButton(buttonIndex))
		{
			// migrate user button to input area panel
			spinPanel_.addComponent(getButtonPanel().getComponent(buttonIndex));
		}

		if (rasEnabled)
			IhsRAS.methodExit(RASsyncUserButton, rasToken,
					((Button) getButtonPanel().getComponent(buttonIndex))
							.getLabel() + " button synched");

	}

	// toString
	public String toString()
	{
		StringBuffer output = new StringBuffer(200);

		output.append(CLASS_NAME).append("[");

		// Panel details are added only when trace flag 32 is on; with it off the text is just
		// IhsDialogSpin[] followed by the base class string.
		if (IhsRAS.traceOn(1, 32)){
			output.append("Spin Button Panel=").append(IhsRAS.toString(spinPanel_));
		}

		output.append("]");

		return new String(output + " <=child of=> " + super.toString());
	}
}
