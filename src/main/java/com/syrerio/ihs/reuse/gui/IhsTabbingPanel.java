package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Component;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.TextComponent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
 * A Panel with KeyAdapter and TextListener functionality installed.  TEs within are navigated through via the tab key.
 */
public class IhsTabbingPanel extends Panel implements TextListener {

    private final static String COPYRIGHT =
		"Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
    private static final String CLASS_NAME = "IhsTabbingPanel";

    private IhsCompQueue controlList_ = new IhsCompQueue();
    private final RKeyAdapter keyAdapter_ = new RKeyAdapter(this);

    public IhsTabbingPanel() {
        super();
        // Key handling is attached to the panel and to each component added through add(Component).
        // Text components also get the panel as a text listener.
        addKeyListener(keyAdapter_);
    }

    public Component add(Component co ) {
        Component result = super.add(co);
	controlList_.addElement(co);
	co.addKeyListener(keyAdapter_);
        if (co instanceof TextComponent) {
	    ((TextComponent)co).addTextListener(this);
	}
	return result;
    }
    // ti: whether the component joins the tab traversal queue
    public Component add(Component co, boolean ti) {
	Component result = co;
	if (ti) {
	    // add(co) has already registered this panel as a text listener for text components.
	    result = add(co);
	} else
	    result = super.add(co);

	return result;
    }
    public Component add(String text, Panel p)
    {
	Component result;

	result = super.add(p);
	if (text != null) {
	    LayoutManager l = getLayout();
	    if (l != null)
		l.addLayoutComponent(text, p);
	}
        // Only the panel's direct children at this moment join the queue. The panel itself and
        // later children do not.
        for (int nextComp = 0; nextComp < p.getComponentCount(); nextComp++)
            controlList_.addElement(p.getComponent(nextComp));
        return result;
    }
    /**
     * Add the component to the queue only, not the panel.
     * Needed to alter the order in which the tab traversal proceeds.
     * @param co the component to add to the queue
     */
    public void addToQueueOnly(Component co)
    {
        // This lets the traversal order differ from the order components were added to the panel.
        controlList_.addElement(co);
    }
    private void goBack() {
	Component cComp = null;
	int i;
	// At most one pass over the queue is made. If no component is visible and enabled, focus stays
	// where it was.
	for (i=0; i<controlList_.size(); i++) {
	    cComp = controlList_.prev();
	    if (cComp.isVisible() && cComp.isEnabled()) {
		cComp.requestFocus();
		break;
	    }
	}
    }
    private void goForward() {
	Component cComp = null;
	int i;
	for (i=0; i<controlList_.size(); i++) {
	    cComp = controlList_.next();
	    if (cComp.isVisible() && cComp.isEnabled()) {
		cComp.requestFocus();
		break;
	    }
	}
    }
    public synchronized void remove(Component component) {
	// The component leaves the queue before it leaves the panel.
	controlList_.removeElement(component);
	component.removeKeyListener(keyAdapter_);
	super.remove(component);
    }
    /**
     * Set focus to the first component in the tab traversal.  This is primarily used to set initial focus to the first component.
     */
    public void resetFocus()
    {
	// Nothing is focused when reset() returns null.
	if (controlList_.reset() != null) {
	    controlList_.reset().requestFocus();
	}
    }
    public void textValueChanged(TextEvent e) {
	if (controlList_.isElement(e.getSource()))
	    controlList_.setCurrent(e.getSource());
    }
    static class RKeyAdapter extends KeyAdapter {
	private final static String CLASS_NAME = IhsTabbingPanel.CLASS_NAME + ".RKeyAdapter";
	private final IhsTabbingPanel owner;

	RKeyAdapter(IhsTabbingPanel owner) {
	    this.owner = owner;
	}
	public void keyPressed(KeyEvent keyEvent) {
	    final String METHOD_NAME = ":keyPressed(KeyEvent)";
	    boolean traceSettingEntry = IhsRAS.traceOn(64, 2);
	    long entryTime = traceSettingEntry?IhsRAS.methodEntry(CLASS_NAME+METHOD_NAME, IhsRAS.toString(keyEvent)):0;

	    switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_TAB:
		    if (keyEvent.isShiftDown()) {
			owner.goBack();
		    } else {
			owner.goForward();
		    }
		    break;
		default:
		    // Any other key typed in a text component makes that component current, so the next
		    // Tab continues from there.
		    if (keyEvent.getSource() instanceof TextComponent) {
			if (keyEvent.getSource() != owner.controlList_.getCurrent()) {
			    owner.controlList_.setCurrent(keyEvent.getSource());
			}
		    }
		    break;
	    }
	    if (traceSettingEntry)
		IhsRAS.methodExit(CLASS_NAME+METHOD_NAME, entryTime);
	}
    }
}
