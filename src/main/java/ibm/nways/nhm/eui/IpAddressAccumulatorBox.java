/*
 * Panel for collecting entries: the user types an address or name into the input on the left, and
 * entries are gathered in a multi-select list on the right, with two or three buttons between
 * them. The constructor lays everything out in a grid and fills the list from a vector. Text and
 * selection events then enable or disable the buttons. Button presses add the typed text, delete
 * the selected rows, or report one chosen entry. A single registered JCItemListener hears about
 * each action through JCItemEvents whose source is this panel.
 */
package ibm.nways.nhm.eui;

import ibm.nways.jdm.eui.IPorNameInput;

import java.awt.Button;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Enumeration;
import java.util.Vector;

import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import jclass.bwt.JCLabel;

public class IpAddressAccumulatorBox extends Panel implements 
ItemListener,
ActionListener,
JCItemListener,
TextListener {
   
	private Button button1 = null;
    private Button button2 = null;
    private Button button3 = null;
    private IPorNameInput leftBox = null;
    private SizeableList rightListBox = null; 
    private Panel arrowButtonPanel = null;
    private Vector leftElements = null;
    private Vector rightElements = null;
    private JCLabel leftListLabel; 
    private JCLabel rightListLabel;
  
    /**
     * These are sent as the state-change value of the listener's event after text is added to the
     * list (LEFT_TO_RIGHT) or rows are deleted from it (RIGHT_TO_LEFT). They differ from
     * ItemEvent.SELECTED (1) and DESELECTED (2), so a listener can tell the events apart.
     */
    public static final int RIGHT_TO_LEFT = 1024;
    public static final int LEFT_TO_RIGHT = 2048; 
   
    /**
     * Stays null until addItemListener is called, and every notification checks for null first.
     */
    private JCItemListener  theListener = null;
    private String sectionTag;  
	
	/**
	 * Constructor; the rentRight list might be null.
	 */
	public IpAddressAccumulatorBox(Vector rentRight, 
								   int visRows,
								   String lList,
								   String rList,
								   String upperButtonLabel,
								   String lowerButtonLabel)
	{
	    this(rentRight, visRows, lList, rList, upperButtonLabel, lowerButtonLabel, null, 300, 140);
	}

	/** constructor with 3 buttons
	 */
	public IpAddressAccumulatorBox(Vector rentRight, 
								   int visRows,
								   String lList,
								   String rList,
								   String upperButtonLabel,
								   String lowerButtonLabel,
								   String lastButtonLabel)
	{
	    this(rentRight, visRows, lList, rList, upperButtonLabel, lowerButtonLabel, lastButtonLabel, 300, 140);
	}
    
    /**
     * The other two constructors delegate here, passing a 300 by 140 list size. All buttons start
     * disabled and become enabled only through later text or selection events. A null
     * lastButtonLabel leaves button3 null, and every later use of button3 checks for that.
     */
    public IpAddressAccumulatorBox(Vector rentRight, 
								   int visRows,
								   String lList,
								   String rList,
								   String upperButtonLabel,
								   String lowerButtonLabel,
								   String lastButtonLabel,
								   int width,
								   int height) 
	{
		// Column 1 holds the left label and the input, column 2 holds the buttons in rows 3, 4 and
		// 5, and column 3 holds the right label and the list, which spans rows 2 to 5.
		GridBagLayout g = new GridBagLayout();
		setLayout(g);
		
		leftBox = new IPorNameInput("", 30);
		rightListBox = new SizeableList(width, height, visRows, true);
		rightListBox.addItemListener(this);
		button1 = new Button(upperButtonLabel);
		button2 = new Button(lowerButtonLabel);
		button1.addActionListener(this);
		button2.addActionListener(this);
		button1.setEnabled(false);
		button2.setEnabled(false);

		if (lastButtonLabel != null) {
			button3 = new Button(lastButtonLabel);
			button3.addActionListener(this);
			button3.setEnabled(false);
		}
	
		leftListLabel = new JCLabel(lList);
		rightListLabel = new JCLabel(rList);
		GridBagConstraints gbc = new GridBagConstraints();
	
		gbc.gridx = 1; gbc.gridy = 1; gbc.gridheight = 1; gbc.gridwidth = 1;
		gbc.fill = gbc.NONE; gbc.insets = new Insets(1, 3, 1, 3);
		g.setConstraints(leftListLabel, gbc);
		add(leftListLabel);

		gbc = new GridBagConstraints();	
		gbc.gridx = 3; gbc.gridy = 1; gbc.gridheight = 1; gbc.gridwidth = 1;
		gbc.fill = gbc.NONE; gbc.insets = new Insets(1, 3, 1, 3);
		g.setConstraints(rightListLabel, gbc);
		add(rightListLabel);

		gbc = new GridBagConstraints();
		gbc.gridx = 1; gbc.gridy = 2; gbc.gridheight = 2; gbc.gridwidth = 1;
		gbc.fill = gbc.BOTH; gbc.insets = new Insets(1, 3, 1, 5);
		g.setConstraints(leftBox, gbc);
		add(leftBox);
		
		gbc = new GridBagConstraints();
		gbc.gridx = 3; gbc.gridy = 2; gbc.gridheight = 4; gbc.gridwidth = 1;
		gbc.fill = gbc.BOTH; gbc.insets = new Insets(1, 5, 1, 3);
		g.setConstraints(rightListBox, gbc);
		add(rightListBox);
		    
		gbc = new GridBagConstraints();
		gbc.gridx = 2; gbc.gridy = 3; gbc.gridheight = 1; gbc.gridwidth = 1;
		gbc.fill = gbc.HORIZONTAL; gbc.insets = new Insets(5, 5, 3, 5);
		g.setConstraints(button1, gbc);
		add(button1);
		
		gbc = new GridBagConstraints();
		gbc.gridx = 2; gbc.gridy = 4; gbc.gridheight = 1; gbc.gridwidth = 1;
		gbc.fill = gbc.HORIZONTAL; gbc.insets = new Insets(3, 5, 3, 5);
		g.setConstraints(button2, gbc);
		add(button2);
		
		if (button3 != null) {
			gbc = new GridBagConstraints();
			gbc.gridx = 2; gbc.gridy = 5; gbc.gridheight = 1; gbc.gridwidth = 1;
			gbc.fill = gbc.HORIZONTAL; gbc.insets = new Insets(3, 5, 3, 5);
			g.setConstraints(button3, gbc);
			add(button3);
		}
		
		leftBox.setBackground(Color.white);
        leftBox.setForeground(Color.black);
		
		// fill the right list box
		rightElements = rentRight;
		// A null rentRight leaves the list empty, because setRightList clears the list first and
		// skips a null vector.
		setRightList(rightElements);
		leftBox.addTextListener(this);
	}
	
	/**
	 * button1 appends the typed text and clears the input. Empty text adds nothing but still
	 * notifies the listener. button2 deletes every selected row. Both then disable themselves and
	 * button3, matching the now empty input or selection.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == button1) { //add string to right list
			if (leftBox.getText() != null && leftBox.getText().length() > 0) {
				String selectedAddr = leftBox.getText();
				rightListBox.addItem(selectedAddr);
				leftBox.setText("");
			}
			if (theListener != null) {
				// The event carries the input component rather than the text, and the input has
				// already been cleared by this point, so a listener must read the new entry from
				// the list.
				theListener.itemStateChanged(new JCItemEvent(this, e.getModifiers(), leftBox, LEFT_TO_RIGHT));
			}
			button1.setEnabled(false);
			if (button3 != null) {
				button3.setEnabled(false);
			}
		} else if (e.getSource() == button2) { // remove the selected entries from the right list
			int[] selected = rightListBox.getSelectedIndexes();
			// walk backwards so the remaining indexes stay valid
			for (int i = selected.length - 1; i >= 0; i--) {
				rightListBox.getItem(selected[i]);
				rightListBox.deselect(selected[i]);
				rightListBox.delItem(selected[i]);
			}
			if (theListener != null) {
				theListener.itemStateChanged(new JCItemEvent(this, e.getModifiers(), rightListBox, RIGHT_TO_LEFT));
			}
			button2.setEnabled(false);
			if (button3 != null) {
				button3.setEnabled(false);
			}
		} else if (e.getSource() == button3 && theListener != null) {
			String selectedAddr = leftBox.getText();
			if (selectedAddr == null || selectedAddr.length() == 0) {
				selectedAddr = rightListBox.getSelectedItem();
			}
			if (selectedAddr != null) {
				theListener.itemStateChanged(new JCItemEvent(this, e.getModifiers(), selectedAddr, ItemEvent.SELECTED));
			}
		}
	}

	/**
	 * Holds one listener only; a later call replaces the earlier one.
	 */
	public void addItemListener(JCItemListener listener) {
		theListener = listener;
	}

	public void addToRightList(String item) {
		rightListBox.addItem(item);
	}

	public void addToRightList(String item, int index) {
		rightListBox.addItem(item, index);
	}

	private void deselectAllFromList(List list) {
		int[] selected = list.getSelectedIndexes();
		for (int i = 0; i < selected.length; i++) {
			list.deselect(selected[i]);
		}
	}

	public int getRightListItemCount() {
		return rightListBox.getItemCount();
	}

	public String[] getRightListItems() {
		return rightListBox.getItems();
	}

	public int getRightListSelectedIndex() {
		return rightListBox.getSelectedIndex();
	}

	/**
	 * Keeps the buttons and the listener in step with the list's selection, and ignores events
	 * from other sources. On a selection, button2 turns on and button1 turns off. button3 turns on
	 * and SELECTED is forwarded only if exactly one row is now selected; otherwise DESELECTED is
	 * forwarded. For example, selecting a second row disables button3 and sends DESELECTED.
	 */
	public void itemStateChanged(ItemEvent e) {
		if (e.getSource() == rightListBox) {
			Object[] selectedObjs = rightListBox.getSelectedObjects();
			switch (e.getStateChange()) {
				case ItemEvent.SELECTED:
					button2.setEnabled(true);
					if (selectedObjs != null && selectedObjs.length == 1) {
						if (button3 != null) {
							button3.setEnabled(true);
						}
						if (theListener != null) {
							theListener.itemStateChanged(new JCItemEvent(this, e.getID(), rightListBox, ItemEvent.SELECTED));
						}
					} else {
						if (button3 != null) {
							button3.setEnabled(false);
						}
						if (theListener != null) {
							theListener.itemStateChanged(new JCItemEvent(this, e.getID(), rightListBox, ItemEvent.DESELECTED));
						}
					}
					button1.setEnabled(false);
					break;
				case ItemEvent.DESELECTED:
					// Rows remain selected, so button2 stays on. If exactly one is left, button3
					// is re-enabled and SELECTED is re-sent; if several are left, button3 goes off
					// and nothing is sent.
					if (selectedObjs != null && selectedObjs.length != 0) {
						if (selectedObjs.length == 1) {
							if (button3 != null) {
								button3.setEnabled(true);
							}
							if (theListener != null) {
								theListener.itemStateChanged(new JCItemEvent(this, e.getID(), rightListBox, ItemEvent.SELECTED));
							}
						} else if (button3 != null) {
							button3.setEnabled(false);
						}
						break;
					}
					// nothing left selected
					button2.setEnabled(false);
					if (button3 != null) {
						button3.setEnabled(false);
					}
					if (theListener != null) {
						theListener.itemStateChanged(new JCItemEvent(this, e.getID(), rightListBox, ItemEvent.DESELECTED));
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Routes to the ItemEvent handler, so only events whose source is the right list have any
	 * effect.
	 */
	public void itemStateChanged(JCItemEvent e) {
		itemStateChanged((ItemEvent) e);
	}

	/**
	 * Turns off all buttons, empties the input and clears the selection, but keeps the list's
	 * entries.
	 */
	public void reset() {
		button1.setEnabled(false);
		button2.setEnabled(false);
		if (button3 != null) {
			button3.setEnabled(false);
		}
		leftBox.setText("");
		deselectAllFromList(rightListBox);
	}

	public void setLeftListLabel(String label) {
		leftListLabel.setText(label);
	}

	/**
	 * Replaces the list's contents with the vector's elements in order. Each element must be a
	 * String, or the cast throws ClassCastException.
	 */
	public void setRightList(Vector elements) {
		rightListBox.removeAll();
		if (elements != null) {
			Enumeration en = elements.elements();
			while (en.hasMoreElements()) {
				rightListBox.addItem((String) en.nextElement());
			}
		}
	}

	public void setRightListLabel(String label) {
		rightListLabel.setText(label);
	}

	/**
	 * button1 is enabled exactly while the input holds text.
	 */
	public void textValueChanged(TextEvent e) {
		if (e.getSource() == leftBox) {
			if (leftBox.getText().length() > 0) {
				button1.setEnabled(true);
			} else {
				button1.setEnabled(false);
			}
		}
	}
}
