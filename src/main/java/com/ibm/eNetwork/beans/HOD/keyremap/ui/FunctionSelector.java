package com.ibm.eNetwork.beans.HOD.keyremap.ui;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.beans.HOD.keyremap.Data;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

//
// Lets the user pick a function of the key remap data (by category) and shows
// the keys mapped to it. The information table holds, for every function, the
// vector of hash keys mapped to it; the editor changes the selected vector in
// place and then asks for the lists to be redrawn.
//
public class FunctionSelector extends Panel implements ItemListener
{
	private BaseEnvironment env;
	private Data data;
	private Choice category;
	private List functionList;
	private List keyList;
	private Vector groups = new Vector();
	private Vector shownFunctions = new Vector();
	private Hashtable information = new Hashtable();
	private ItemListener itemListener;

	public FunctionSelector(BaseEnvironment env, Data data)
	{
		this.env = env;
		this.data = data;
		category = new Choice();
		category.addItemListener(this);
		functionList = new List(10);
		functionList.addItemListener(this);
		keyList = new List(10);
		keyList.addItemListener(this);

		Panel top = new Panel(new BorderLayout(5, 0));
		top.add(new Label(env.getMessage("keyremap", "KEY_CATEGORY")), BorderLayout.WEST);
		top.add(category, BorderLayout.CENTER);
		Panel lists = new Panel(new GridLayout(1, 2, 5, 0));
		lists.add(functionList);
		Panel keys = new Panel(new BorderLayout());
		keys.add(new Label(env.getMessage("keyremap", "KEY_KEY")), BorderLayout.NORTH);
		keys.add(keyList, BorderLayout.CENTER);
		lists.add(keys);
		setLayout(new BorderLayout(0, 5));
		add(top, BorderLayout.NORTH);
		add(lists, BorderLayout.CENTER);
		refresh();
	}

	public synchronized void addItemListener(ItemListener l)
	{
		itemListener = AWTEventMulticaster.add(itemListener, l);
	}

	public synchronized void removeItemListener(ItemListener l)
	{
		itemListener = AWTEventMulticaster.remove(itemListener, l);
	}

	// rebuilds the function to keys table from the data
	public void rebuildInformation()
	{
		information = new Hashtable();
		for (Enumeration e = data.functions(); e.hasMoreElements(); )
			information.put(e.nextElement(), new Vector());
		for (Enumeration e = data.keys(); e.hasMoreElements(); ) {
			String hashKey = (String)e.nextElement();
			Vector keys = (Vector)information.get(data.getMapping(hashKey));
			if (keys != null)
				keys.addElement(hashKey);
		}
		String selected = category.getSelectedItem();
		groups = new Vector();
		category.removeAll();
		for (Enumeration e = data.groups(); e.hasMoreElements(); ) {
			String group = (String)e.nextElement();
			groups.addElement(group);
			category.add(group);
		}
		// host functions are shown first
		if (selected == null || !groups.contains(selected))
			selected = Data.HOST;
		if (groups.contains(selected))
			category.select(selected);
	}

	// redraws the function list of the current category and the key list
	public void updateAllLists()
	{
		String function = getSelectedFunction();
		functionList.removeAll();
		shownFunctions = new Vector();
		String group = category.getSelectedItem();
		// in the order of their texts
		Vector texts = new Vector();
		for (Enumeration e = data.functions(); e.hasMoreElements(); ) {
			String f = (String)e.nextElement();
			if (group != null && group.equals(data.getGroup(f))) {
				String text = data.getFunctionText(f, env);
				int i = 0;
				while (i < texts.size() && ((String)texts.elementAt(i)).compareTo(text) <= 0)
					i++;
				texts.insertElementAt(text, i);
				shownFunctions.insertElementAt(f, i);
			}
		}
		for (int i = 0; i < texts.size(); i++)
			functionList.add((String)texts.elementAt(i));
		int index = (function == null) ? -1 : shownFunctions.indexOf(function);
		if (index >= 0)
			functionList.select(index);
		updateCurrentList();
	}

	// redraws the keys of the selected function
	public void updateCurrentList()
	{
		keyList.removeAll();
		Vector keys = getSelectedFunctionKeys();
		if (keys == null)
			return;
		for (int i = 0; i < keys.size(); i++)
			keyList.add(Data.getText((String)keys.elementAt(i), env));
	}

	public void refresh()
	{
		rebuildInformation();
		updateAllLists();
	}

	public String getSelectedFunction()
	{
		int index = functionList.getSelectedIndex();
		if (index < 0 || index >= shownFunctions.size())
			return null;
		return (String)shownFunctions.elementAt(index);
	}

	// the hash keys mapped to the selected function (the vector itself)
	public Vector getSelectedFunctionKeys()
	{
		String function = getSelectedFunction();
		return (function == null) ? null : (Vector)information.get(function);
	}

	// hash key selected in the key list, or null
	public String getSelectedKey()
	{
		Vector keys = getSelectedFunctionKeys();
		int index = keyList.getSelectedIndex();
		if (keys == null || index < 0 || index >= keys.size())
			return null;
		return (String)keys.elementAt(index);
	}

	// shows the function the hash key is mapped to, with that key selected
	public void selectFunction(String hashKey)
	{
		String function = data.getMapping(hashKey);
		if (function == null)
			return;
		String group = data.getGroup(function);
		if (group != null && !group.equals(category.getSelectedItem()))
			category.select(group);
		functionList.removeAll();
		updateAllLists();
		int index = shownFunctions.indexOf(function);
		if (index < 0)
			return;
		functionList.select(index);
		functionList.makeVisible(index);
		updateCurrentList();
		Vector keys = getSelectedFunctionKeys();
		if (keys != null && keys.indexOf(hashKey) >= 0)
			keyList.select(keys.indexOf(hashKey));
		fireItemEvent(ItemEvent.SELECTED);
	}

	public void itemStateChanged(ItemEvent event)
	{
		if (event.getSource() == category)
			updateAllLists();
		else if (event.getSource() == functionList)
			updateCurrentList();
		fireItemEvent(getSelectedFunction() != null ? ItemEvent.SELECTED : ItemEvent.DESELECTED);
	}

	private void fireItemEvent(int state)
	{
		ItemListener l = itemListener;
		if (l != null)
			l.itemStateChanged(new ItemEvent(functionList, ItemEvent.ITEM_STATE_CHANGED, getSelectedFunction(), state));
	}
}
