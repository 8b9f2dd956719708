package com.ibm.eNetwork.beans.HOD.keyremap.ui;

import com.ibm.eNetwork.HOD.awt.Tab;
import com.ibm.eNetwork.HOD.awt.TabPanel;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.beans.HOD.keyremap.Data;

import java.awt.BorderLayout;
import java.awt.Panel;

//
// The editor the KeyRemap bean shows (built by name with the environment and
// the remap data): the key assignment page and the key repetition page. The
// help context is the index of the page shown.
//
public class KeyboardRemapEditor extends Panel
{
	private TabPanel tabs;
	private KeyMapEditor keyMapEditor;
	private TypematicFilterEditor typematicFilterEditor;

	public KeyboardRemapEditor(BaseEnvironment env, Data data)
	{
		keyMapEditor = new KeyMapEditor(env, data, this);
		typematicFilterEditor = new TypematicFilterEditor(env, data, this);
		tabs = new TabPanel();
		tabs.addCard(new Tab(env.getMessage("keyremap", "KEY_KEY_ASSIGNMENT")), keyMapEditor);
		tabs.addCard(new Tab(env.getMessage("keyremap", "KEY_KEY_REPETITION")), typematicFilterEditor);
		setLayout(new BorderLayout());
		add(tabs, BorderLayout.CENTER);
	}

	// 0 key assignment, 1 key repetition
	public int getHelpContext()
	{
		return tabs.getSelectedIndex();
	}

	public void requestFocus()
	{
		if (tabs.getSelectedIndex() == 1)
			typematicFilterEditor.requestFocus();
		else
			keyMapEditor.requestFocus();
	}
}
