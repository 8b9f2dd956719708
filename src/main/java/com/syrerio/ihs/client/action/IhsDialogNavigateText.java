package com.syrerio.ihs.client.action;

import com.welmeno.jct.JctLabel;
import com.syrerio.ihs.client.nls.IhsFindResourceProp;
import com.syrerio.ihs.reuse.gui.IhsEntryWithHistory;
import com.syrerio.ihs.reuse.gui.IhsEntryWithHistoryPanel;
import com.syrerio.ihs.reuse.gui.IhsTabButton;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsItemHistory;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Text entry dialog with history, a resource count line and Previous, Next and New Search buttons.
 * The caller drives the button states through the navigation methods below.
 */
public class IhsDialogNavigateText extends IhsDialog implements
		IhsIDialogInputEntryResponse
{
	private final static String COPYRIGHT = "Licensed Materials-Property " +
	"Example Vendor\n" +
	"5697-GEM\n" +
	"(c)Example Vendor 1997,2001\n" +
	"All rights reserved";

	// ras support
	private final static String CLASS_NAME = "IhsDialogNavigateText";

	private final static String RASconstructor = CLASS_NAME
			+ ":IhsDialogNavigateText";

	private final static String RASinputEntry = CLASS_NAME + ":inputEntry";

	private final static String RASaddToClient = CLASS_NAME + ":addToClient";

	private final static String RASupdateEntry = CLASS_NAME + ":updateEntry";

	private final static String RASsyncUserButton = CLASS_NAME
			+ ":syncUserButton";

	private IhsFindResourceProp nls_ = IhsFindResourceProp.get();;

	// input area panel
	private Panel northPanel_;

	// second level nested panel
	private Panel innerNorthPanel_;

	private JctLabel resourceCountsLabel_ = new JctLabel("");

	// contains history
	private IhsEntryWithHistoryPanel textPanel_ = null;

	// navigation buttons
	private IhsTabButton previousButton_ = null;

	private IhsTabButton newSearchButton_ = null;

	private IhsTabButton nextButton_ = null;

	private String entryText_ = null;

	// default history size
	private static final int DEFAULT_HISTORY_SIZE = 5;

	// constructor
	public IhsDialogNavigateText(IhsDialogManager aDialogManager,
			IhsItemHistory anItemHistory)
	{
		// build base dialog
		super(aDialogManager);

		boolean rasEnabled = IhsRAS.traceOn(1, 16);

		long rasToken = 0;

		if (rasEnabled)
			rasToken = IhsRAS.methodEntry(RASconstructor, aDialogManager
					.toString(), String.valueOf(anItemHistory));

		// create a panel to service the Text scroll box
		northPanel_ = new Panel();

		// set a layout manager into the panel
		northPanel_.setLayout(new BorderLayout());

		// set selection text entry history size
		int history_size = DEFAULT_HISTORY_SIZE;

		// Without a supplied history the entry box holds DEFAULT_HISTORY_SIZE (5) items. Otherwise
		// it matches the supplied history's capacity, so every loaded item fits.
		if (anItemHistory != null) // history object ?
		{
			history_size = anItemHistory.getCapacity(); // get history size
		}

		// with history Panel reference
		textPanel_ = new IhsEntryWithHistoryPanel(history_size);

		// add to the input area panel
		northPanel_.add(textPanel_, BorderLayout.NORTH);

		// create inner level panel for resource count
		innerNorthPanel_ = new Panel();

		// set a layout manager into the panel
		innerNorthPanel_.setLayout(new FlowLayout());

		// add resources count label to the panel
		innerNorthPanel_.add(resourceCountsLabel_);

		// add inner panel below the entry panel
		northPanel_.add(innerNorthPanel_, BorderLayout.CENTER);

		// create the previous button
		previousButton_ = new IhsTabButton(nls_.getNLSText("PREVIOUS"));

		// add to the end of a panel
		textPanel_.addPanelButton(previousButton_, false);

		// add action listener to tab button
		previousButton_.addActionListener(new ActionListener()
		{
			// All three navigation buttons share this forwarding, so the responder has to tell
			// them apart from the event.
			public void actionPerformed(ActionEvent e)
			{
				getDialogResponder().userButtonPressed(e);
			}
		});

		// create the next button
		nextButton_ = new IhsTabButton(nls_.getNLSText("NEXT"));

		// add to the end of a panel
		textPanel_.addPanelButton(nextButton_, false);

		// add action listener to tab button
		nextButton_.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				getDialogResponder().userButtonPressed(e);
			}
		});

		// create the new search button
		newSearchButton_ = new IhsTabButton(nls_.getNLSText("NEW_SEARCH"));

		// add to the end of a panel
		textPanel_.addPanelButton(newSearchButton_, false);

		// add action listener to tab button
		newSearchButton_.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				getDialogResponder().userButtonPressed(e);
			}
		});

		// forward input entry to the dialog responder
		textPanel_.getManager().addActionListener(
				1, new ActionListener()
				{

					// The responder must implement IhsIDialogInputEntryResponse, or this cast
					// throws on every entry.
					public void actionPerformed(ActionEvent e)
					{
						((IhsIDialogInputEntryResponse) getDialogResponder())
								.inputEntry(e);
					}
				});

		// Previous entries are loaded only when a history object was given.
		if (anItemHistory != null)
		{
			getDisplayBox().loadSelections(anItemHistory);
		}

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

		// The input area goes in the north of the client area before the base dialog adds its own
		// parts.
		getClientAreaPanel().add(BorderLayout.NORTH, northPanel_);

		super.addToClient();

		if (rasEnabled)
			IhsRAS.methodExit(RASaddToClient, rasToken);

	}

	// beginNavigationList
	public void beginNavigationList()
	{
		// Only Previous changes. Next and New Search keep their state.
		previousButton_.setEnabled(false);
	}

	// continueNavigation
	public void continueNavigation()
	{
		previousButton_.setEnabled(true);
		nextButton_.setEnabled(true);
	}

	// disableNavigation
	public void disableNavigation()
	{
		// Used when no navigation is possible. Unlike stopNavigation, the entry box is left as it
		// is.
		previousButton_.setEnabled(false);
		newSearchButton_.setEnabled(false);
		nextButton_.setEnabled(false);
	}

	// endNavigationList
	public void endNavigationList()
	{
		// Only Next changes. Previous and New Search keep their state.
		nextButton_.setEnabled(false);
	}

	// getDisplayBox
	private IhsEntryWithHistory getDisplayBox()
	{
		return this.textPanel_.getHistory();
	}

	/**
	 ****************************************************************************
	 * <br>
	 * Returns the current user input entry text.
	 * 
	 * 
	 * @return <code>String</code> containing the entry text, upper cased
	 *         if requested.
	 * 
	 * <br>
	 **************************************************************************** 
	 */
	public String getInput(boolean toUpperCase)
	{
		// With toUpperCase set, getCurrentText must return non-null text.
		if (toUpperCase)
			return getDisplayBox().getCurrentText(true).toUpperCase();
		else
			return getDisplayBox().getCurrentText(true);
	}

	// inputEntry
	public void inputEntry(ActionEvent e)
	{

		boolean rasEnabled = IhsRAS.traceOn(1, 2);

		long rasToken = 0;

		if (rasEnabled)
			rasToken = IhsRAS.methodEntry(RASinputEntry, getDialogResponder()
					.getClass().getName());

		// Entry handling belongs to the responder. This method only traces.
		if (rasEnabled)
			IhsRAS.methodExit(RASinputEntry, rasToken);

	}

	// post processing
	public void postProcess()
	{
		// Text set through setTextEntry is applied once and then cleared. Later calls fall back to
		// selecting the current item.
		if (this.entryText_ != null)
		{
			getDisplayBox().setTextEntry(this.entryText_);
			getDisplayBox().getTextEditor().selectAll();
			this.entryText_ = null;
		}
		else
		{
			getDisplayBox().selectItem();
		}
		getDisplayBox().getTextEditor().requestFocus();
	}

	/**
	 ****************************************************************************
	 * <br>
	 * Selects the currently loaded text.
	 * 
	 * <br>
	 **************************************************************************** 
	 */
	public void selectCurrentText()
	{
		getDisplayBox().getTextEditor().selectAll();
		getDisplayBox().getTextEditor().requestFocus();
	}

	/**
	 * The label sits in a FlowLayout. A longer text keeps its old width unless the panel is laid
	 * out again.
	 */
	public void setResourceCountsLabel(String text)
	{
		// set text
		resourceCountsLabel_.setText(text);

		// invalidate and re-validate to redraw
		innerNorthPanel_.invalidate();
		innerNorthPanel_.validate();
	}

	/**
	 * Stored only. The entry box does not change until postProcess runs.
	 */
	public void setTextEntry(String entryText)
	{
		this.entryText_ = entryText;
	}

	// startNavigation
	public void startNavigation()
	{
		// While navigating, the entry box is locked and its selection is cleared. Previous starts
		// disabled because the list is at its first item.
		previousButton_.setEnabled(false);
		newSearchButton_.setEnabled(true);
		nextButton_.setEnabled(true);
		getDisplayBox().setEnabled(false);
		getDisplayBox().getTextEditor().select(0, 0);
		nextButton_.requestFocus();
	}

	// stopNavigation
	public void stopNavigation()
	{
		// This undoes startNavigation. All navigation buttons go off, the entry box is re-enabled
		// and its text is selected so typing replaces it.
		previousButton_.setEnabled(false);
		newSearchButton_.setEnabled(false);
		nextButton_.setEnabled(false);
		getDisplayBox().getTextEditor().selectAll();
		getDisplayBox().setEnabled(true);
		getDisplayBox().getTextEditor().requestFocus();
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
			textPanel_.addComponent(getButtonPanel()
					.getComponent(buttonIndex));
		}

		// The cast is evaluated only with tracing on. It requires the component at buttonIndex to
		// be a Button.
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

		output.append("Text Entry Panel=").append(IhsRAS.toString(textPanel_));

		output.append("]");

		return new String(output + " <=child of=> " + super.toString());
	}

	// updateEntry
	public void updateEntry(String text)
	{
		boolean rasEnabled = IhsRAS.traceOn(1, 2);

		long rasToken = 0;

		if (rasEnabled)
			rasToken = IhsRAS.methodEntry(RASupdateEntry, text);

		// update entry history
		getDisplayBox().addToHistory(text);

		if (rasEnabled)
			IhsRAS.methodExit(RASupdateEntry, rasToken);
	}

}
