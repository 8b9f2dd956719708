/*
 * Moves keyboard focus when Tab is typed in a component, cycling forward or, with Shift held,
 * backward and wrapping at either end. Components registered with addTabChild form the cycle in
 * the order they were added; while none are registered, the owner's own child components are
 * cycled in container order instead. All registered children share one key listener, which calls
 * back into keyTypedKeyPressManager.
 */
package com.welmeno.jct;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.Serializable;
import java.util.Vector;

public class JctKeyPressManager
	implements Serializable
{
	private boolean ivEnabled = false;
	private Vector ivTabChildren = new Vector();
	private Component ivChildHasFocus;

	private Container ivOwner;

	/**
	 * One instance is added to every registered child, so removeAllTabChildren can detach it using
	 * the same reference.
	 */
	private IKeyListener ivKeyListener = new IKeyListener(this);

	public JctKeyPressManager(Container owner)
	{
		ivOwner = owner;
	}

	public void addTabChild(Component comp)
	{
		ivTabChildren.addElement(comp);
		comp.addKeyListener(ivKeyListener);
	}

	public boolean getEnabled()
	{
		return ivEnabled;
	}

	/**
	 * Compares by identity and returns -1 when child is not a direct component of parent.
	 */
	private int getIndexOfChild(Container parent, Component child)
	{
		for (int index = 0; index < parent.countComponents(); index++)
		{
			if (child == parent.getComponent(index))
			{
				return index;
			}
		}
		return -1;
	}

	public int getNumTabChildren()
	{
		return ivTabChildren.size();
	}

	public Component getTabChildAt(int index)
	{
		return (Component) ivTabChildren.elementAt(index);
	}

	// Moves the focus to the next (or, with shift, the previous) child on tab
	void keyTypedKeyPressManager(KeyEvent e)
	{
		if (e.getKeyChar() == '\t')
		{
			// With registered children, the event source need not belong to the owner directly.
			if ((((Component) e.getSource()).getParent() == ivOwner) || (ivTabChildren.size() > 0))
			{
				int nextComp;
				int index = -1;
				int numComponents;
				if (ivTabChildren.size() > 0)
				{
					numComponents = ivTabChildren.size();
					index = ivTabChildren.indexOf(e.getSource());
				}
				else
				{
					numComponents = ivOwner.countComponents();
					index = getIndexOfChild(ivOwner, (Component) e.getSource());
				}
				// The source is not in the sequence being cycled, so focus is left where it is.
				if (index < 0)
				{
					return;
				}
				// With 3 components, Shift-Tab at index 0 selects 2; plain Tab at index 2 selects
				// 0.
				if (e.isShiftDown())
				{
					if (index == 0)
					{
						nextComp = numComponents - 1;
					}
					else
					{
						nextComp = index - 1;
					}
				}
				else
				{
					if (index == numComponents - 1)
					{
						nextComp = 0;
					}
					else
					{
						nextComp = index + 1;
					}
				}
				if (ivTabChildren.size() > 0)
				{
					((Component) ivTabChildren.elementAt(nextComp)).requestFocus();
				}
				else
				{
					ivOwner.getComponent(nextComp).requestFocus();
				}
			}
		}
	}

	public void removeAllTabChildren()
	{
		Component comp;
		for (int index = 0; index < ivTabChildren.size(); index++)
		{
			comp = (Component) ivTabChildren.elementAt(index);
			comp.removeKeyListener(ivKeyListener);
		}
		// Listeners are removed first, because once the list is cleared the children can no longer
		// be reached.
		ivTabChildren.removeAllElements();
	}

	public void setEnabled(boolean val)
	{
		ivEnabled = val;
	}

	static class IKeyListener
		extends KeyAdapter
		implements Serializable
	{
		private final JctKeyPressManager keyPressManager;

		IKeyListener(JctKeyPressManager keyPressManager)
		{
			this.keyPressManager     = keyPressManager;
		}

		public void keyTyped(KeyEvent e)
		{
			keyPressManager.keyTypedKeyPressManager(e);
		}
	}
}
