package com.welmeno.jct;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.Serializable;

/**
 * JctTopLevelContainer - is JCT wrapper for Panel,
 * it's includes ContainerTracker
 * 
 * @see JctContainerTracker
 */

public class JctTopLevelContainer extends Panel {

	private JctContainerTracker ivContainerTracker = new JctContainerTracker();
	private Container ivInnerPanel = new Panel(); 
/**
 * JctTopLevelContainer constructor.
 */
public JctTopLevelContainer() {
	super();

	addContainerListener( ivContainerTracker );
	add( ivInnerPanel );
	
    // F1 handling is attached through the tracker rather than to this panel.
    ivContainerTracker.addKeyListener( new IKeyAdapter( this ) );
}
/**
 * The method returns inner panel
 */
public Panel getContents() {
	return (Panel) ivInnerPanel;
}
/**
 * The method set internal panel. 
 */
public void setContents( Panel panel ) {
	// The old inner panel is removed first, even when the new one is null.
	if( ivInnerPanel != null ) {
		remove( ivInnerPanel );
	}
	if( panel != null ) {
		add( panel );
		ivInnerPanel = panel;
	}	
}
/**
 * Lays the inner panel out over the whole container.
 */
public void layout() {
    Dimension dim = getSize();
	// The inner panel fills the whole area; no insets are applied.
	ivInnerPanel.reshape( 0, 0, dim.width, dim.height );
}
/**
 * Preferred size of the inner panel.
 */
public Dimension preferredSize() {
	return ivInnerPanel.preferredSize();
}
/**
 * Minimum size of the inner panel.
 */
public Dimension minimumSize() {
	return ivInnerPanel.minimumSize();
}
/**
 * get top-most container
 */
static public Container getTop( Component from ) {
	Container ret = null;
	Container tlc = null;
	Container from_cont = from.getParent();
	
	if( null == from_cont ) return null;
	else {
		if( from_cont instanceof JctTopLevelContainer ) {
			tlc = (JctTopLevelContainer) from_cont;
		}
		while( !(from_cont.getParent() instanceof Frame) ) {
			if( from_cont.getParent() != null ) {
				from_cont = from_cont.getParent();
				if( null == from_cont ) return null;
				else {
					if( from_cont instanceof JctTopLevelContainer ) {
						tlc = (JctTopLevelContainer) from_cont;
					}
				}	
			}
			else break;

		} 
		
		ret = from_cont;
	}

	if( tlc != null ) {
		ret = tlc;
	}
	return ret;
}
/**
 * Return an ContainerTracker
 */
public JctContainerTracker getContainerTracker() {
	return ivContainerTracker;
}
/**
 * Static nested class, so it holds only the owner passed in, not an implicit outer reference.
 */
static class IKeyAdapter extends KeyAdapter implements Serializable {
	private final JctTopLevelContainer owner;
	
	IKeyAdapter(JctTopLevelContainer owner) {
		this.owner = owner;
	}
	public void keyPressed(KeyEvent event) {
		if( event.getKeyCode() == KeyEvent.VK_F1 ) {
			Component comp = JctManager.getManager().getComponentUnderMouse();
				// Help is shown only when the component under the mouse is a JctPanel with full
				// help set.
				if( comp instanceof JctPanel && ((JctPanel) comp).getFullHelp() != null ) {
					JctManager.getManager().showFullHelp( ((JctPanel) comp).getFullHelp() );
				}
		}
	}
}// innerclass IKeyAdapter
}
