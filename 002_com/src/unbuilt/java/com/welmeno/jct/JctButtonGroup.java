package com.welmeno.jct;

import java.awt.Component;
import java.awt.LayoutManager;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

/**
 * A panel of buttons. In MODE_RADIO, pressing a button sets it and resets all the others; the
 * shared action adapter is attached on add and detached on remove.
 */
public class JctButtonGroup extends JctPanel {

    // Specification for the mode type of this button group.
    public static final int MODE_INDIVIDUAL = 1;
    public static final int MODE_RADIO = 2;
    public static final int ORIENTATION_VERTICAL = 1;
    public static final int ORIENTATION_HORIZONTAL = 2;

//------------------------------------------------------------------------------
    private int innerGroupSpace = 0;

    // Button group attributes.
    private int ivButtonMode = MODE_INDIVIDUAL;
    private int ivOrientation = ORIENTATION_HORIZONTAL;

    // Add the actions attached to the buttons if required.
    private IActionAdapter ivActionAdapter = new IActionAdapter();

// Constructor Methods ---------------------------------------------------------
public JctButtonGroup() {

    super(false);
    initButtonGroup();
}

public JctButtonGroup(int MODE_val) {

    super(false);
    initButtonGroup();
    // Buttons get the radio style only when they are added, so the mode must be set before adding;
    // a later change leaves the existing buttons as styled. Any value other than MODE_RADIO
    // behaves as individual.
    ivButtonMode = MODE_val;
}

/**
 * Acts only in radio mode and only for JctButton sources. The sender always ends in state 3 and
 * every other JctButton in state 1, even if the sender was already set.
 */
void actionPerformedStub(ActionEvent e) {

//------------------------------------------------------------------------------
    // If we are in 'radio' mode we must turn off all other buttons in
    // this group.
    if (ivButtonMode == MODE_RADIO && e.getSource() instanceof JctButton) {

        // Loop through all the items to find the event sender or other
        // actually depressed items.
        for (int index = 0; index < countComponents(); index++) {

            Component comp = getComponent(index);
            if (comp instanceof JctButton) {

                // Reset every button except the event sender, which stays set.
                if (comp != e.getSource())
                    ((JctButton)comp).setState(1);
                else
                    ((JctButton)comp).setState(3);
            }

        }

        return;
    }
//------------------------------------------------------------------------------

}

// ---------------------------------------------------------------------------
// Method: addImpl
// Description: Implements a variant of componentAdd to allow someone to override
//   when the buttons are added.  This will add the components and assign the
//   action adapter and perform other functions for the component now inside the
//   pane.
// Parameters: Component comp - The object to add to the container.
protected void addImpl(Component comp, Object constraints, int index) {

//------------------------------------------------------------------------------
    // Make sure that a button being added has the action adapter attached.
    if (comp instanceof JctButton) {

        // Set the button style if required.
        if (ivButtonMode == MODE_RADIO) ((JctButton)comp).setStyle(2);
        ((JctButton)comp).addActionListener(ivActionAdapter);
    }

    // Add the component and get out of here.
    super.addImpl(comp, constraints, index);
//------------------------------------------------------------------------------

}

public int getMode() {

//------------------------------------------------------------------------------
    return ivButtonMode;
//------------------------------------------------------------------------------

}

public int getOrientation() {

//------------------------------------------------------------------------------
    return ivOrientation;
//------------------------------------------------------------------------------

}

private void initButtonGroup() {

//------------------------------------------------------------------------------
    // Setup the buffer and background.
    setBufferMode(1);
    setBackground(SystemColor.control);

    // Set up the default
    setOrientation(ivOrientation);
//------------------------------------------------------------------------------

}

/**
 * The adapter is detached first, while getComponent(index) still finds the button.
 */
public void remove(int index) {

//------------------------------------------------------------------------------
    // Detach the action adapter from a button being removed.
    Component comp = getComponent(index);
    if (comp instanceof JctButton) ((JctButton)comp).removeActionListener(ivActionAdapter);

    // Remove the component.
    super.remove(index);
//------------------------------------------------------------------------------

}

public void remove(Component comp) {

//------------------------------------------------------------------------------
    // Detach the action adapter from a button being removed.
    if (comp instanceof JctButton) ((JctButton)comp).removeActionListener(ivActionAdapter);

    // Remove the component.
    super.remove(comp);
//------------------------------------------------------------------------------

}

// Component T Methods ---------------------------------------------------------
public void removeAll() {

//------------------------------------------------------------------------------
    // Remove all - also remove the listeners.
    for (int index = 0; index < getComponentCount(); index++) {

        // Every button loses the adapter before removal, so removed buttons no longer drive this
        // group.
        Component comp = getComponent(index);
        if (comp instanceof JctButton) ((JctButton)comp).removeActionListener(ivActionAdapter);
    }

    // Be sure to propegate the call
    super.removeAll();
//------------------------------------------------------------------------------

}

/** Set the layout for this button group.*/
public void setLayout(LayoutManager layout) {

//------------------------------------------------------------------------------
    if (layout == null) return;
    // A null layout is ignored, so the group always keeps a layout manager.
    super.setLayout(layout);
//------------------------------------------------------------------------------

}

/** Set the mode of this button group.*/
public void setMode(int MODE_val) {

//------------------------------------------------------------------------------
    ivButtonMode = MODE_val;
//------------------------------------------------------------------------------

}

/**
 * Values other than the two constants are stored but leave the current layout in place.
 */
public void setOrientation(int ORIENTATION_val) {

//------------------------------------------------------------------------------
    // Store the orientation, and setup the layout for the button group.
    ivOrientation = ORIENTATION_val;

    // Now setup the layout.
    if (ORIENTATION_val == ORIENTATION_VERTICAL)
        super.setLayout(new JctFlowLayout(42, 1, 0, 2));
    else if (ORIENTATION_val == ORIENTATION_HORIZONTAL)
        super.setLayout(new JctFlowLayout(0, 0, 1, 2));
//------------------------------------------------------------------------------

}

    //------------------------------------------------------------------
    // GRASP Low Coupling Class
    //------------------------------------------------------------------
    class IActionAdapter implements ActionListener, Serializable {

        public IActionAdapter() {super(); }

        public void actionPerformed(ActionEvent e) {     // ACTION Event
            actionPerformedStub(e);
        }

    }
    //------------------------------------------------------------------
}
