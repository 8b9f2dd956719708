package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * The IhsArrowPopupButton class provides a push-button with an arrow on it which when pressed
 * displays a pop-up menu.
 */
public class IhsArrowPopupButton extends IhsArrowButton implements ActionListener
{
    private final static String COPYRIGHT = "Licensed Materials-Property Example Vendor\n" + "5697-GEM\n"
	    + "(c)Example Vendor 1997,2001\n" + "All rights reserved";

    private final static String CLASS_NAME = "IhsArrowPopupButton";

    private final static String RASactionPerformed = CLASS_NAME + ":actionPerformed(ActionEvent)";

    private final static String RASRFocusAdapter = CLASS_NAME + ".RFocusAdapter";

    private final static String RASfocusLost = "IhsArrowPopupButton.RFocusAdapter:focusLost(FocusEvent)";

    private IhsPopupMenu myPopup_ = null;

    private Frame theViewFrame_ = null;

    private boolean fSelectionEnabled_ = false;

    private boolean fPopUp_ = true;           // false = popDown
 
    private boolean popupVisible_ = false;    // true = can see the popup

    private RFocusAdapter myFocusListener_ = new RFocusAdapter(this);

    private final static String OS2 = "OS/2";


    /**
     * @param caption caption of the button (for text display)
     * @param enableSelect - true if a selected menu item becomes the button label
     * @param popUp - true if pop-up menu should appear above the button, false if pop-up menu should appear below the button
     */
    public IhsArrowPopupButton(String caption, boolean enableSelect, boolean popUp)
    {
	this(caption, enableSelect, popUp, false, true);
    }

    /**
     * @param caption caption of the button (for text display)
     * @param enableSelect - true if a selected menu item becomes the button label
     * @param popUp - true if pop-up menu should appear above the button, false if pop-up menu should appear below the button
     * @param center - make the arrow centered in the button
     */
    public IhsArrowPopupButton(String caption, boolean enableSelect, boolean popUp, boolean center)
    {
	this(caption, enableSelect, popUp, center, true);
    }

    /**
     * @param caption caption of the button (for text display)
     * @param enableSelect - true if a selected menu item becomes the button label
     * @param popUp - true if pop-up menu should appear above the button, false if pop-up menu should appear below the button
     * @param center - make the arrow centered in the button
     * @param threeD - Use 3D arrow
     */
    public IhsArrowPopupButton(String caption, boolean enableSelect, boolean popUp, boolean center, boolean threeD)
    {
	// The arrow points the way the menu opens. An uncentered button always uses the no-overlap
	// label, so a selected item is painted beside the arrow.
	super(caption, 1, popUp, center, threeD, !center);

        IhsRAS.traceOn(64, 16);

	// Both flags are set before createPopup, which reads fSelectionEnabled_ to decide whether to
	// listen for menu actions.
	fPopUp_ = popUp;
	fSelectionEnabled_ = enableSelect;
	addFocusListener(myFocusListener_);
	addActionListener(this);
	myPopup_ = createPopup();
	// Attaches the popup to this button, the component it is later shown on.
	add(myPopup_);
    }

    /**
     * processes an action performed event 
     * called when the popup button is clicked
     * @param e the action event
     */
    public void actionPerformed(ActionEvent e)
    {
        boolean traceOn = IhsRAS.traceOn(64, 2);
        long id = traceOn ? IhsRAS.methodEntry(RASactionPerformed, IhsRAS.toString(e)) : 0L;

	Object source = e.getSource();

	// A menu choice closes the popup. With selection enabled, the action command becomes the
	// label, but label_ is only painted when the arrow is not centered.
	if (source instanceof IhsPopupMenu)
	{
	    popupVisible_ = false;
	    if (fSelectionEnabled_)
	    {
		String text = e.getActionCommand();
		setLabel(text);
		repaint();
	    }
	}
	else if (source instanceof IhsArrowButton)
	{
	    // Clicks toggle the flag. A click while it is set only clears it and does not show the
	    // menu, so the next click opens the menu again.
	    if (!popupVisible_)
	    { // if no popup visible
		int menuHeight = 0;
		int xPos = 0;
                
		Component buttonComponent = (Component)e.getSource();
		// if the popup button pops up
		if (fPopUp_)
		{
		    // The menu opens above the button by an estimated menu height. For example, 3 items in
		    // a 12-point font give -3*2*10 = -60, so the menu starts 60 pixels above the button's
		    // top. On OS/2 the offset stays 0.
		    if (! isOS2())
			menuHeight = -myPopup_.getItemCount() * 2 * (myPopup_.getFont().getSize() - 2);
		}
		else
		{ // the popup button pops down
		    // The menu opens below the button, offset by the button height, or on OS/2 by the same
		    // item-count estimate.
		    if (! isOS2())
			menuHeight = buttonComponent.getSize().height;
		    else  // must be OS2
			menuHeight = myPopup_.getItemCount() * 2 * (myPopup_.getFont().getSize() - 2);
		}
		myPopup_.show(buttonComponent, xPos, menuHeight);
		popupVisible_ = true;
	    }
	    else
	    { // popup was visible, user clicked to undo the effect
		popupVisible_ = false;
	    }
	}
	else
	{
	    // Events from any other source just clear the flag.
	    popupVisible_ = false;
	} // end of else - source was not popup or button.
        // id is 0 when tracing was off on entry, and methodExit is skipped in that case.
        if (traceOn)
            IhsRAS.methodExit(RASactionPerformed,id);
    }

    /**
     * This method adds an item to the pop-up menu.
     * @param item the item to add
     */
    public void addItem(MenuItem item)
    {
	myPopup_.add(item);
    }

    /**
     * This method adds an item to the pop-up menu.
     * @param item the item to add
     */
    public void addItem(String item)
    {
	myPopup_.add(item);
    }

    /**
     * This method creates the popup menu for this button.
     * If selection is enabled, this button listens for the menu's actions.
     * @return the popup menu
     */
    protected IhsPopupMenu createPopup()
    {
	IhsPopupMenu returnMenu = new IhsPopupMenu(true);
	returnMenu.setFont(IhsMenu.getConsistentFont());

	if (fSelectionEnabled_)
	{
	    returnMenu.addActionListener(this);
	}

	return returnMenu;
    }

    /**
     * Get the menu associated with this IhsArrowPopupButton
     */
    public Menu getMenu()
    {
	Menu newMenu = new Menu();

	while (myPopup_.getItemCount() > 0)
	{
	    newMenu.add(myPopup_.getItem(0));
	}
	return (newMenu);
    }

    private boolean isOS2()
    {
	boolean answer = false;
	try
	{
	    String os = System.getProperty("os.name");
	    // Compared with "OS/2" ignoring case.
	    if (os.equalsIgnoreCase(OS2))
		answer = true;
	}
	catch (SecurityException se)
	{
	    // no Property - we must assume not OS2
	}
	return (answer);
    }

    /**
     * This method removes all items from the pop-up menu.
     */
    public void removeAllItems()
    {
	myPopup_.removeAll();
    }

    /**
     * This method removes an item from the pop-up menu.
     * @param index of item to remove
     */
    public void removeItem(int index)
    {
	myPopup_.remove(index);
    }

    /**
     * This method removes an item from the pop-up menu.
     * @param item the MenuItem to remove
     */
    public void removeItem(MenuItem item)
    {
	myPopup_.remove(item);
    }

    /**
     * This method adds the items of the passed menu to the popup menu of this button.
     * @param newMenu the menu whose items are added
     */
    public void setMenu(Menu newMenu)
    {
	while (newMenu.getItemCount() > 0)
	{
	    addItem(newMenu.getItem(0));
	}
    }

    /**
     * Clears the visibility flag when the button loses focus, so the next click opens the menu
     * instead of being taken as a close.
     */
    static class RFocusAdapter extends FocusAdapter
    {
        private final IhsArrowPopupButton popupButton;
        RFocusAdapter(IhsArrowPopupButton b)
        {
            popupButton = b;
        }

        public void focusLost(FocusEvent e)
        {
                boolean traceOn = IhsRAS.traceOn(64, 2);
                long id = traceOn ? IhsRAS.methodEntry(RASfocusLost, IhsRAS.toString(e)) : 0L;

                if (e.getSource() instanceof IhsArrowButton)
                {
                    popupButton.popupVisible_ = false;
                }
                
                if (traceOn)
                    IhsRAS.methodExit(RASfocusLost,id);
        }

    }
}
