package com.welmeno.jct;

import java.awt.Component;
import java.awt.LayoutManager;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

/** This object groups a series of instances of JctButton.<br><br/>
 * In individual mode each button toggles independently from the others.<br><br/>
 * In radio mode the buttons are mutually exclusive: pressing one puts all the others back up.
 */
 
public class JctButtonGroup extends JctPanel {
	private int innerGroupSpace = 0;
	private int	ivButtonMode = JctButtonGroup.MODE_INDIVIDUAL;
	private int	ivOrientation = JctButtonGroup.ORIENTATION_HORIZONTAL;
	private IActionAdapter ivActionAdapter = new IActionAdapter();
class IActionAdapter implements ActionListener,Serializable {
	public IActionAdapter() {
	}
	public void actionPerformed(ActionEvent evt) {
		actionPerformedStub(evt);
	}
}
/**		
 * Mode constants
 */
	public static final int MODE_INDIVIDUAL = 1;
	public static final int MODE_RADIO = 2;
/**		
 * Orientation constants
 */
	public static final int ORIENTATION_VERTICAL = 1;
	public static final int ORIENTATION_HORIZONTAL = 2;

/**
 * Default constructor.
 */
public JctButtonGroup() {
	super(false);
	initButtonGroup();
}
public JctButtonGroup(int mode) {
	super(false);
	initButtonGroup();
	ivButtonMode = mode;
}
private void initButtonGroup() {
	setBufferMode(1);	
	setBackground(SystemColor.control);
	setOrientation(ivOrientation);
}
/**
 *  Set the orientation of the button group.
 */
public void setOrientation(int orientation) {
	ivOrientation = orientation;
	if (ivOrientation == ORIENTATION_VERTICAL) {
		super.setLayout(new JctFlowLayout(42,1,0,2));
	}
	else if (ivOrientation == ORIENTATION_HORIZONTAL) {
		super.setLayout(new JctFlowLayout(0,0,1,2));
	}
}
/**
 *  Get the orientation of the button group.
 */
public int getOrientation() {
	return ivOrientation;
}
/**
 *  Get the operational mode of the button group.
 */
public int getMode() {
	return ivButtonMode;
}
/**
 *  Set the operational mode of the button group.
 */
public void setMode(int mode) {
	ivButtonMode = mode;
}
protected void addImpl(Component comp,Object constraints,int index) {
	if (comp instanceof JctButton) {
		if (ivButtonMode == JctButtonGroup.MODE_RADIO) {
			((JctButton) comp).setStyle(2);
		}
		((JctButton) comp).addActionListener(ivActionAdapter);
	}
	super.addImpl(comp,constraints,index);
}
public void remove(Component comp) {
	if (comp instanceof JctButton) {
		((JctButton) comp).removeActionListener(ivActionAdapter);
	}
	super.remove(comp);
}
public void removeAll() {
	for (int ix = 0;ix < getComponentCount(); ix++) {
		Component tmpComp = getComponent(ix);
		if (tmpComp instanceof JctButton) {
			((JctButton) tmpComp).removeActionListener(ivActionAdapter);
		}
	}
	super.removeAll();
}
public void remove(int index) {
	Component tmpComp = getComponent(index);
	if (tmpComp instanceof JctButton) {
		((JctButton) tmpComp).removeActionListener(ivActionAdapter);
	}
	super.remove(index);
}
/**
 *  Ignores a null layout manager.
 */
public void setLayout(LayoutManager mgr) {
	if (mgr == null) return;
	super.setLayout(mgr);
}
	void actionPerformedStub(ActionEvent evt) {
		if ((ivButtonMode == MODE_RADIO) && (evt.getSource() instanceof JctButton)) {
			for(int ix = 0; ix < countComponents(); ix += 1) {
				Component tempComp = getComponent(ix);
				if (tempComp instanceof JctButton) {
					if (tempComp != evt.getSource()) {
						((JctButton) tempComp).setState(1);	
					}
					else {
						((JctButton) tempComp).setState(3);
					}				
				}
			}
		}
	}
}
