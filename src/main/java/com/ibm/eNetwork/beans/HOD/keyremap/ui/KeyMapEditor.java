/*
 * Shows and edits a key-to-function map held in a shared Data object, as an AWT panel with a
 * function selector, a key input label and action buttons. Assign, Default and Search each disable
 * the lower buttons and hand focus to the input label, recording which button asked. When the
 * label fires an action with the captured key, actionPerformed uses that recorded button to add,
 * reset or look up the mapping. Each change is published with data.notifyChanged(editor), and
 * update() skips refreshing for notifications carrying that same editor. Reset and overwrite go
 * through Yes/No dialogs.
 */
package com.ibm.eNetwork.beans.HOD.keyremap.ui;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.beans.HOD.keyremap.Data;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Observable;
import java.util.Observer;

//
// to display and change HOM's key map file
//
public class KeyMapEditor
	extends Panel
	implements ActionListener, FocusListener, ItemListener,
			   Observer, WindowListener
{
	// types of input
	private static final int ASSIGN = 0;
	private static final int SEARCH = 1;

	// creation parameters
	private BaseEnvironment env;
	private Data data;
	/**
	 * Passed as the argument to every notifyChanged call, so update() can tell this panel's own
	 * changes apart from changes made elsewhere.
	 */
	private KeyboardRemapEditor editor;

	// sub-components
	private FunctionSelector functionSelector;
	private InputLabel inputLabel;
	private Button assign;
	private Button unassign;
	private Button defaultB;
	private Button search;
	private Button reset;
	private Button overwriteYes;
	private Button resetYes;
	private Button resetNo;
	private HODDialog dialog;
	private HODDialog resetDialog;

	// other state
	private boolean transferFocus;
	private int mode;
	
	//
	// create an editor for the specified data
	//
	public KeyMapEditor(BaseEnvironment env, Data data,	KeyboardRemapEditor editor)
	{
    	this.env = env;
		this.data = data;
		this.editor = editor;
		// Registering as an observer lets edits made elsewhere to the same Data refresh the
		// selector through update().
		data.addObserver(this);

		functionSelector = new FunctionSelector(env, data);
		functionSelector.addItemListener(this);
    		
		assign = new Button(env.getMessage("keyremap", "KEY_ASSIGN"));
		assign.addActionListener(this);
		// Stays disabled until itemStateChanged sees a SELECTED event from the function selector.
		assign.setEnabled(false);
		unassign = new Button(env.getMessage("keyremap", "KEY_UNASSIGN"));
		unassign.addActionListener(this);
		unassign.addFocusListener(this);
		// The focus listener on this button drives transferFocus, which itemStateChanged uses when
		// it is about to disable this button.
		unassign.setEnabled(false);
		inputLabel = new InputLabel(env, data);
		// The focus listener re-enables the lower buttons once focus permanently leaves the label;
		// the action listener delivers the captured key to actionPerformed.
		inputLabel.addFocusListener(this);
		inputLabel.addActionListener(this);
		Container assignPanel = new Panel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints(); 
		c.fill = GridBagConstraints.HORIZONTAL;
		// A right inset of 5 spaces the first button from its neighbour, and the last button in
		// the row gets 0; weightx 1.0 splits the width evenly.
		c.insets.right = 5;
		c.weightx = 1.0;
		assignPanel.add(assign, c);
		c.insets.right = 0;
	   	assignPanel.add(unassign, c);
	   	Container inputPanel = new Panel(new BorderLayout(0, 5));
    	inputPanel.add(inputLabel, BorderLayout.NORTH);
    	inputPanel.add(assignPanel, BorderLayout.SOUTH);
    	Container assignBox = new LabelPanel();
    	assignBox.setLayout(new BorderLayout(0, 10));
    	assignBox.add(functionSelector, BorderLayout.CENTER);
    	assignBox.add(inputPanel, BorderLayout.SOUTH);

    	defaultB = new Button(env.getMessage("keyremap", "KEY_DEFAULT"));
    	defaultB.addActionListener(this);
    	reset = new Button(env.getMessage("keyremap", "KEY_RESET"));
    	reset.addActionListener(this);
    	search = new Button(env.getMessage("keyremap", "KEY_SEARCH"));
    	search.addActionListener(this);
		// The constraints object is reused from the assign row, so fill and weight carry over and
		// only the right inset is changed per button.
		c.insets.right = 0;
		Container bPanel = new Panel(new GridBagLayout());
		c.insets.right = 5;
		bPanel.add(defaultB, c);
		bPanel.add(reset, c);
		c.insets.right = 0;
		bPanel.add(search, c);

    	setLayout(new BorderLayout(0, 10));
    	add(assignBox, BorderLayout.CENTER);
    	add(bPanel, BorderLayout.SOUTH);
	}

	//
	// overridden to add a margin for aesthetic reasons
	//
	public Insets getInsets()
	{
		// A new Insets is returned on each call, so callers cannot alter the margin by changing
		// the returned object.
		return new Insets(5, 5, 5, 5);
	}

	//
	// enable (or not to enable) the 3 buttons
	//
	private void enableButtons(boolean enable)
	{
		search.setEnabled(enable);
		defaultB.setEnabled(enable);
		reset.setEnabled(enable);
	}

	//
	// request user put down a key in inputBox
	//
	private void requestInput(Button button)
	{
		// Records the requesting button; actionPerformed later reads it back with getObject() to
		// decide whether the key is assigned, reset or searched.
		inputLabel.setFocusComponent(button);
		inputLabel.setText(env.getMessage("keyremap", "KEY_PRESS_KEY"));
		inputLabel.requestFocus();
	}

	//
	// create and display dialog to see if user really wants to reset HOM
	//
	private void showResetDialog()
	{
		// Built once and reused on later calls, so resetYes and resetNo keep the same identity
		// that actionPerformed compares against; the third argument asks for a modal dialog.
		if (resetDialog == null) {
			String message = env.getMessage("keyremap", "KEY_RESET_QUESTION");
			resetDialog = new HODDialog(message, AWTUtil.findParentFrame(this), true);
			resetDialog.setTitle(env.getMessage("keyremap", "KEY_WARNING"));
			resetDialog.addWindowListener(this);
			resetDialog.setResizable(false);
			resetYes = new Button(env.getMessage("keyremap", "KEY_YES"));
			resetYes.addActionListener(this);
			resetDialog.addButton(resetYes);
			resetNo = new Button(env.getMessage("keyremap", "KEY_NO"));
			resetNo.addActionListener(this);
			resetDialog.addButton(resetNo);
			resetDialog.pack();
		}
		AWTUtil.center(resetDialog);
		resetDialog.show();
		resetYes.requestFocus();
	}

	//
	// create and display dialog to see if user really wants to
	// overwrite existing key assignment
	//
	private void showOverwriteDialog(String keyText, String currentFunction,
		String newFunction )
	{
		String question = env.getMessage("keyremap", "KEY_REASSIGN_QUESTION",
			keyText, currentFunction, newFunction);
		// Each call disposes the previous overwrite dialog and builds a new one with the new
		// question text.
		if (dialog != null) {
			dialog.dispose();
		}
		dialog = new HODDialog(question, AWTUtil.findParentFrame(this));
		dialog.setTitle(env.getMessage("keyremap", "KEY_WARNING"));
		dialog.addWindowListener(this);
		dialog.setResizable(false);
		// A fresh Yes button each time; actionPerformed compares the event source with this newest
		// instance.
		overwriteYes = new Button(env.getMessage("keyremap", "KEY_YES"));
		overwriteYes.addActionListener(this);
		dialog.addButton(overwriteYes);
		Button no = new Button(env.getMessage("keyremap", "KEY_NO"));
		dialog.addButton(no);
		dialog.pack();
		AWTUtil.center(dialog);
		dialog.show();
		overwriteYes.requestFocus();
	}

	//
	// process events from private dialogs, buttons, and choice
	//
	public void actionPerformed(ActionEvent event)
	{
	    Object source = event.getSource();
	    if(source == assign) {
	    	// The lower buttons stay disabled while a key is awaited; they come back either after
	    	// the key is handled or when focus leaves the label for good.
	    	enableButtons(false);
	    	requestInput(assign);
	    } else if (source == defaultB) {
	    	enableButtons(false);
	    	requestInput(defaultB);
	    } else if(source == search) {
	    	enableButtons(false);
	    	requestInput(search);
	    } else if(source == inputLabel) {
	    	String errorText = "";
	    	Object purpose = inputLabel.getObject();
	    	if(purpose == assign) {
	        	String function = functionSelector.getSelectedFunction();
	        	KeyEvent keyEvent = inputLabel.getKeyEvent();
	        	// A key that already has a function is not overwritten here; the confirmation
	        	// dialog is shown instead, and the return skips the focus transfer at the end of
	        	// this branch.
	        	String currentFunction = data.getMapping( Data.hashKey(keyEvent) );
	        	if(currentFunction != null) {
	            	String currentFunctionText = data.getFunctionText(currentFunction, env);
	            	String newFunctionText = data.getFunctionText(function, env);
	            	showOverwriteDialog(inputLabel.getText(), currentFunctionText, newFunctionText);
	            	enableButtons(true);
	            	inputLabel.eraseMessage();
	            	return;
	        	} else {
	            	// The key is added to the selected function's key list directly, so only the
	            	// current list needs redrawing rather than a full rebuild.
	            	data.addMapping( Data.hashKey(keyEvent), function, 0 );
	            	functionSelector.getSelectedFunctionKeys()
	            		.addElement( Data.hashKey(keyEvent) );
	            	functionSelector.updateCurrentList();
	            	data.notifyChanged(editor);
	    		}
			} 
	    	if(purpose == defaultB) {
	        	KeyEvent keyEvent = inputLabel.getKeyEvent();
	        	// Restoring a key's default can change which function owns it, so the selector
	        	// rebuilds its information and redraws every list, not just the current one.
	        	data.resetMapping( Data.hashKey(keyEvent) );
	        	functionSelector.rebuildInformation();
	        	functionSelector.updateAllLists();
	        	data.notifyChanged(editor);
			}
	    	if(purpose == search) {
	        	KeyEvent keyEvent = inputLabel.getKeyEvent();
	        	String function = data.getMapping(Data.hashKey(keyEvent));
	        	if(function == null) {
	        		errorText = env.getMessage("keyremap", "KEY_NOT_ASSIGNED");
	        		inputLabel.setFocusComponent(null);
	        	} else {
	        		// When the key is mapped, the selector jumps to the function that owns it.
	        		functionSelector.selectFunction( Data.hashKey(keyEvent) );
				}
			}
	    	enableButtons(true);
	    	inputLabel.setLostFocusText(errorText);
	    	inputLabel.transferFocus();
		} else if(source == unassign) {
			functionSelector.getSelectedFunction();
			String key = functionSelector.getSelectedKey();
			// Removes the key currently highlighted in the selector from the selected function,
			// then updates that one list to match.
			data.removeMapping(key, 0 );
		    functionSelector.getSelectedFunctionKeys().removeElement(key);
		    functionSelector.updateCurrentList();
		    data.notifyChanged(editor);
		} else if(source == reset) {
			showResetDialog();
		} else if(source == resetYes) {
			// Resetting replaces the whole map, so the entire selector is refreshed before
			// listeners are notified.
			data.reset();
			functionSelector.refresh();
			data.notifyChanged(editor);
			resetDialog.dispose();
			requestFocus();
		} else if(source == resetNo) {
			resetDialog.dispose();
			requestFocus();
		} else if(source == overwriteYes) {
			// Hidden rather than disposed; the next showOverwriteDialog call disposes it.
			dialog.setVisible(false);
			String function = functionSelector.getSelectedFunction();
			KeyEvent keyEvent = inputLabel.getKeyEvent();
			// Reads the key event still held by the input label from the capture that opened this
			// dialog.
			data.addMapping( Data.hashKey(keyEvent), function, 0 );
			// A full refresh is used because the key now appears under the new function and has
			// left its old function's list.
			functionSelector.refresh();
			data.notifyChanged(editor);
		}
	}
	
	//
	// when item selected lets user assign a new key to it and
	// maybe lets them unassign the old one.
	//
	public void itemStateChanged(ItemEvent event)
	{
		// Assign is usable only while a function is selected in the selector.
		if(event.getStateChange() == ItemEvent.SELECTED) {
		    assign.setEnabled(true);
		} else {
		    assign.setEnabled(false);
		}
	    if(functionSelector.getSelectedKey() != null) {
	    	unassign.setEnabled(true);
	    } else {
	    	// If focus sits on Unassign when it is about to be disabled, focus moves to Assign
	    	// first.
	    	if(transferFocus) {
	    		assign.requestFocus();
			}
	    	unassign.setEnabled(false);
	    }
	}
	
	//
	// called as user jabs TAB and BACK TAB around in dialog
	//
	public void focusGained(FocusEvent event)
	{
		if(event.getSource() == unassign) {	// moved focus in to unassign button
			transferFocus = true;
			return;
		}
	}
	
	//
	// re-enables the buttons once focus has permanently left the input label
	//
	public void focusLost(FocusEvent event)
	{
		if(event.getSource() == unassign) {	// moved focus off unassign button
			transferFocus = false;
			return;
		}
	    // A temporary focus loss, such as switching windows, leaves the capture in progress with
	    // the buttons still disabled.
	    if(!event.isTemporary())
	        enableButtons(true);
	}
	
	//
	// update our graphics to reflect current data
	//
	public void update(Observable observable, Object obj)
	{
		// Changes this panel made itself were already shown when they were made, so only changes
		// from other sources trigger a refresh.
		if(obj != editor) {
			functionSelector.refresh();
		}
	}
	
	public void windowActivated(WindowEvent event)
	{
	}

	public void windowClosed(WindowEvent event)
	{
	}

	//
	// make dialog invisible
	//
	public void windowClosing(WindowEvent event)
	{
	    // Closing either dialog's window only hides it; the reset dialog is reused on the next
	    // Reset press.
	    event.getWindow().setVisible(false);
	}

	public void windowDeactivated(WindowEvent event)
	{
	}

	public void windowDeiconified(WindowEvent event)
	{
	}

	public void windowIconified(WindowEvent event)
	{
	}

	public void windowOpened(WindowEvent event)
	{
	}
}
