/*
 * Builds a two-list chooser panel in which the selected items of a left and a right AWT list are
 * moved across by two buttons, and an optional third button reports one chosen item. Item events
 * from either list decide which buttons are enabled, and selecting in one list clears the
 * selection in the other. Moves and third-button presses are passed to a single JCItemListener as
 * JCItemEvents. The state value is LEFT_TO_RIGHT, RIGHT_TO_LEFT or ItemEvent.SELECTED. Typing a
 * letter or digit in a list scrolls that list.
 */
package ibm.nways.nhm.eui;

import java.awt.Button;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.Vector;

import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import jclass.bwt.JCLabel;

public class AccumulatorBox extends Panel implements  ItemListener, ActionListener, KeyListener {

  /**
   * button1 moves the left selection to the right and button2 moves the right selection to the
   * left; button3 stays null when no process label is given.
   */
  private Button button1 = null;
  private Button button2 = null;
  private Button button3 = null;
  private SizeableList leftListBox = null;
  private SizeableList rightListBox = null;
  private Panel arrowButtonPanel = null;
  private Vector leftElements =null;
  private Vector rightElements =null;
  private JCLabel leftListLabel;
  private JCLabel rightListLabel;
  /**
   * Cleared when no process label is given, and every use of button3 checks it first because
   * button3 is then null.
   */
  private boolean threeButtons = true;

  private static String ADD_STRING = "ADD";
  private static String REMOVE_STRING = "REMOVE";

  public static final int DEFAULT_LISTBOX_WIDTH = 300;
  public static final int DEFAULT_LISTBOX_HEIGHT = 140;
  /**
   * Passed as the state-change value of the JCItemEvent fired after a move, so the listener can
   * tell the direction.
   */
  public static final int RIGHT_TO_LEFT = 1024;
  public static final int LEFT_TO_RIGHT = 2048;


  /**
   * The listener interested in all state changes in the box:
   */
  private JCItemListener    theListener  = null;

  /**
   * Passes a null process label, so the panel gets only the two move buttons.
   */
  public AccumulatorBox(Vector leftElements, Vector rightElements,
			int listBoxMultipleSelectMode, String leftListLabelText,
			String rightListLabelText, String leftMoveButtonLabel,
			String rightMoveButtonLabel) {
   this(leftElements, rightElements,
	listBoxMultipleSelectMode, leftListLabelText,
	rightListLabelText, leftMoveButtonLabel,
	rightMoveButtonLabel, null);

  }

  /**
   * Uses the default list size of 300 by 140.
   */
  public AccumulatorBox(Vector leftElements, Vector rightElements, 
			int listBoxMultipleSelectMode, String leftListLabelText,
			String rightListLabelText, String leftMoveButtonLabel,
			String rightMoveButtonLabel, String processButtonLabel) {

    this(leftElements, rightElements,
	 listBoxMultipleSelectMode, leftListLabelText,
	 rightListLabelText, leftMoveButtonLabel,
	 rightMoveButtonLabel, processButtonLabel,
	 DEFAULT_LISTBOX_WIDTH, DEFAULT_LISTBOX_HEIGHT);
 }

  /**
   * Lays out a grid with the labels in row 1 (columns 1 and 3), both lists spanning rows 2 to 5,
   * and the buttons stacked in column 2 at rows 3, 4 and 5, then fills the lists and attaches
   * listeners.
   */
  public AccumulatorBox(Vector leftElements, Vector rightElements, 
			int listBoxMultipleSelectMode, String leftListLabelText,
			String rightListLabelText, String leftMoveButtonLabel,
			String rightMoveButtonLabel, String processButtonLabel,
			int listBoxWidth, int listBoxHeight) {

    GridBagLayout gridbag = new GridBagLayout();
    this.setLayout(gridbag); 

    leftListBox = new SizeableList(listBoxWidth, listBoxHeight, 
				   listBoxMultipleSelectMode, true);

    rightListBox = new SizeableList(listBoxWidth, listBoxHeight,
				    listBoxMultipleSelectMode, true);

    button1 = new Button(leftMoveButtonLabel);
    button2 = new Button(rightMoveButtonLabel);
    if(processButtonLabel != null) {
      button3 = new Button(processButtonLabel);
    } else {
      threeButtons = false ;
    }

    // Move buttons stay disabled until itemStateChanged sees a selection on their side.
    button1.setEnabled(false);
    button2.setEnabled(false);

    leftListLabel = new JCLabel(leftListLabelText);
    rightListLabel = new JCLabel(rightListLabelText);

    GridBagConstraints c = new GridBagConstraints();
	
    c.gridx = 1;
    c.gridy = 1;
    c.gridheight = 1;
    c.gridwidth = 1;
    c.fill = GridBagConstraints.NONE;
    c.insets = new Insets(1, 3, 1, 3);
    gridbag.setConstraints(leftListLabel, c);
    this.add(leftListLabel);

    c = new GridBagConstraints();
    c.gridx = 3;
    c.gridy = 1;
    c.gridheight = 1;
    c.gridwidth = 1;
    c.fill = GridBagConstraints.NONE;
    c.insets = new Insets(1, 3, 1, 3);
    gridbag.setConstraints(rightListLabel, c);
    this.add(rightListLabel);

    // The four-row span lets each list run alongside the whole button column, which starts one row
    // lower at row 3.
    c = new GridBagConstraints();
    c.gridx = 1;
    c.gridy = 2;
    c.gridheight = 4;
    c.gridwidth = 1;
    c.fill = GridBagConstraints.BOTH;
    c.insets = new Insets(1, 3, 1, 5); 
    gridbag.setConstraints(leftListBox, c);
    this.add(leftListBox);

    c = new GridBagConstraints();
    c.gridx = 3;
    c.gridy = 2;
    c.gridheight = 4;
    c.gridwidth = 1;
    c.fill = GridBagConstraints.BOTH;
    c.insets = new Insets(1, 5, 1, 3);
    gridbag.setConstraints(rightListBox, c);
    this.add(rightListBox);

    c = new GridBagConstraints();
    c.gridx = 2;
    c.gridy = 3;
    c.gridheight = 1;
    c.gridwidth = 1;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.insets = new Insets(5, 5, 3, 5);
    gridbag.setConstraints(button1, c);
    this.add(button1);

    c = new GridBagConstraints();
    c.gridx = 2;
    c.gridy = 4;
    c.gridheight = 1;
    c.gridwidth = 1;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.insets = new Insets(3, 5, 3, 5);
    gridbag.setConstraints(button2, c);
    this.add(button2);

    // The third button is added, wired and disabled only when a label was given.
    if(threeButtons) {
      c = new GridBagConstraints();
      c.gridx = 2;
      c.gridy = 5; 
      c.gridheight = 1;
      c.gridwidth = 1;
      c.fill = GridBagConstraints.HORIZONTAL;
      c.insets = new Insets(3, 5, 3, 5);
      gridbag.setConstraints(button3, c);
      this.add(button3);
      button3.addActionListener(this);
      button3.setEnabled(false);
      }

    this.leftElements = leftElements;
    this.rightElements = rightElements;

    // Fills from the parameters; a null vector leaves that list empty.
    setLeftList(leftElements);
    setRightList(rightElements);

    button1.addActionListener(this);
    button2.addActionListener(this);
    
    leftListBox.addItemListener(this);
    rightListBox.addItemListener(this);
    leftListBox.addKeyListener(this);
    rightListBox.addKeyListener(this);

  }

  public void actionPerformed(ActionEvent ev) {

    if(ev.getSource() == button1) {

  	//add selected items from left to right
  	Object[] selectedItemList = leftListBox.getSelectedObjects();
	// Item texts are collected before any removal, so the loop below works from a fixed set. For
	// example, with b and d selected in [a, b, c, d], the left list becomes [a, c] and b, d are
	// appended to the right list.
	Vector  selectedItems = new Vector();
  	for(int i=0; i<selectedItemList.length; i++)
     		selectedItems.addElement(selectedItemList[i].toString());
	
  	Enumeration elements = selectedItems.elements();
    	while (elements.hasMoreElements()) {
      		String newItem = (String)elements.nextElement();
      		// Removal is by text, so with duplicate entries the first equal entry is the one
      		// removed.
      		leftListBox.remove(newItem);
      		rightListBox.addItem(newItem);
    	}
  	
  	//trigger ItemListener callback
  	if (theListener != null)
    		theListener.itemStateChanged(
      			new JCItemEvent(this, ev.getModifiers(), leftListBox, LEFT_TO_RIGHT));
  	
  	// The left list has no selection after the move, so its move button and the process button are
  	// switched off; button2 keeps its state.
  	button1.setEnabled(false);
	if(threeButtons) 
  		button3.setEnabled(false);
    }
    else if(ev.getSource() == button2) {

  	//add selected items from right to left
  	Object[] selectedItemList = rightListBox.getSelectedObjects();
  	Vector  selectedItems = new Vector();
  	for(int i=0; i<selectedItemList.length; i++)
     		selectedItems.addElement(selectedItemList[i].toString());
  	
  	Enumeration elements = selectedItems.elements();
    	while (elements.hasMoreElements()) {
      		String newItem = (String)elements.nextElement();
      		rightListBox.remove(newItem);
      		leftListBox.addItem(newItem);
    	}

  	//trigger ItemListener callback
  	if (theListener != null)
    		theListener.itemStateChanged(
      			new JCItemEvent(this, ev.getModifiers(), rightListBox, RIGHT_TO_LEFT));
  
  	button2.setEnabled(false);
	if(threeButtons) 
  		button3.setEnabled(false);
    }
    else if((threeButtons) && (ev.getSource() == button3)) {

  	//trigger ItemListener callback
  	if (theListener != null) {
      	// The left selection takes precedence over the right one. AWT getSelectedItem gives null
      	// when zero or several items are selected, so an event is fired only for exactly one
      	// selected item, carrying its text.
      	String id = null;
       	id = leftListBox.getSelectedItem();
       	if(id == null) {
        	id = rightListBox.getSelectedItem();	
       	}
       	if(id != null) {
    		theListener.itemStateChanged(
      			new JCItemEvent(this, ev.getModifiers(), id, 
			ItemEvent.SELECTED)); 		
       	}
	}
    }
  }

  /**
   * Holds a single listener, and a later call replaces the earlier one.
   */
  public void addItemListener(JCItemListener theListener) {
    this.theListener = theListener;
  }


  /**
   * Walks the array of selected indexes taken before deselecting, so clearing does not change what
   * is being iterated.
   */
  private void deselectAllFromList(List l) {
    int[] selectedItems = l.getSelectedIndexes();
    for(int i=0; i<selectedItems.length; i++) {
       l.deselect(selectedItems[i]);
    }
  }

  public int getLeftListItemCount() {
    return leftListBox.getItemCount();
  }

  public String[] getLeftListItems() {
    return leftListBox.getItems();
  }

  public int getRightListItemCount() {
    return rightListBox.getItemCount();
  }

  public String[] getRightListItems() {
    return rightListBox.getItems();
  }

  /**
   * On SELECTED, enables that side's move button and enables the process button only for exactly
   * one selected item. It also disables the opposite move button and clears the opposite list. On
   * DESELECTED, disables the move and process buttons when nothing remains selected; otherwise the
   * process button follows the one-item rule. Example: selecting a and b on the left enables
   * button1 and disables button3; deselecting b then enables button3.
   */
  public void itemStateChanged(ItemEvent ev) {

    if (ev.getSource() == leftListBox && 
        ev.getID() == ItemEvent.ITEM_STATE_CHANGED) {

      Object[] objectHolder = leftListBox.getSelectedObjects();
      switch ( ev.getStateChange() ) {
        case ItemEvent.SELECTED:
          button1.setEnabled(true);
          if(threeButtons) {
	    if(objectHolder != null) {
	      if(objectHolder.length == 1) {
  		button3.setEnabled(true);
	      } else { 
  	        button3.setEnabled(false);
	      }
	    } else {
  	      button3.setEnabled(false);
	    }
	  }
          button2.setEnabled(false);
          // Clearing the other list keeps a move or process press acting on one side only.
          deselectAllFromList(rightListBox);
          break;
        case ItemEvent.DESELECTED:
          if((objectHolder == null) || (objectHolder.length == 0)) {
            button1.setEnabled(false);
	    if(threeButtons) 
  	      button3.setEnabled(false);
          } else if(threeButtons) {
	    if(objectHolder.length == 1) {
  	      button3.setEnabled(true);
	    }
	    else {
  	      button3.setEnabled(false);
	    }
	  }
 	  break;
      }
    }
    else if (ev.getSource() == rightListBox && 
             ev.getID() == ItemEvent.ITEM_STATE_CHANGED) {
      Object[] objectHolder = rightListBox.getSelectedObjects();
      switch ( ev.getStateChange() ) {
        case ItemEvent.SELECTED:
           button2.setEnabled(true);  
	   if(threeButtons) {
	     if(objectHolder != null) { 
	       if(objectHolder.length == 1) {
  	         button3.setEnabled(true);
	       } else {
  		 button3.setEnabled(false);
	       }
	     } else {
  	       button3.setEnabled(false);
	     }
	   }
           button1.setEnabled(false);
           deselectAllFromList(leftListBox);
           break;
        case ItemEvent.DESELECTED:
          if ((objectHolder == null) || (objectHolder.length == 0)) { 
            button2.setEnabled(false);
	    if(threeButtons) 
   	      button3.setEnabled(false);
	  }
          else if(threeButtons){
	      if(objectHolder.length == 1) {
  	        button3.setEnabled(true);
	      }
	      else {
		button3.setEnabled(false);
	      }
	    }
	    break;
      }
    }
  }

  public void keyPressed(KeyEvent e) {}
  public void keyReleased(KeyEvent e) {}
  /**
   * Reacts only to ASCII letters and digits, and the comparison is case-sensitive. Any exception
   * is printed and the key is ignored.
   */
  public void keyTyped(KeyEvent e) {

        char typedChar = e.getKeyChar();
        int indexValue;
        int cnt = 0;

        try {
        if((typedChar >= 'a' && typedChar <= 'z') || 
	   (typedChar >= 'A' && typedChar <= 'Z') ||
	   (typedChar >= '0' && typedChar <= '9'))
        {
           // The listener is registered only on the two list boxes, so the source is one of them.
           List list = (List)e.getSource();
           char chArray[] = new char[1];
           chArray[0] = typedChar; 
           String typedString = new String(chArray);
           String strArray[] = list.getItems();

           // scroll to the last item that sorts at or before the typed character
           for(cnt = 0; (cnt<strArray.length) &&
               (typedString.compareTo(strArray[cnt]) >= 0); cnt++);
           // Example: items [apple, banana, cherry] and key b. "b" sorts after apple and before
           // banana, so cnt is 1 and indexValue is 0, which makes apple visible. A key before
           // every item keeps index 0.
           indexValue = cnt;
           if(indexValue > 0) indexValue--;

	   list.makeVisible(indexValue);
	
        } } catch(Exception ex) { ex.printStackTrace(); }

  }

  /**
   * Turns off all buttons and clears both selections but keeps the list contents.
   */
  public void reset() {
    button1.setEnabled(false);
    button2.setEnabled(false);
    if(threeButtons) 
      button3.setEnabled(false);
    deselectAllFromList(leftListBox);
    deselectAllFromList(rightListBox);
  }

  /**
   * Replaces the whole left list; null just empties it. Elements are cast to String, and button
   * states are left as they are.
   */
  public void setLeftList(Vector elements) {
    leftListBox.removeAll();
    if(elements != null) {
      Enumeration en = elements.elements();
      String tmp;
      while (en.hasMoreElements()) {
        tmp = (String)en.nextElement();
        leftListBox.addItem(tmp);
      }
    }
  }

  public void setLeftListLabel(String label) {
    leftListLabel.setText(label);
  }

  /**
   * Same as setLeftList, for the right list.
   */
  public void setRightList(Vector elements) {
    rightListBox.removeAll();
    if(elements != null) {
      Enumeration en = elements.elements();
      String tmp;
      while (en.hasMoreElements()) {
        tmp = (String)en.nextElement();
        rightListBox.addItem(tmp);
      }
    }
  }

  public void setRightListLabel(String label) {
    rightListLabel.setText(label);
  }

}
