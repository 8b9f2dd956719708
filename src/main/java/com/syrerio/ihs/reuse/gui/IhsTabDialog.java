/*
 * A dialog that keeps its own tab order. Components added through add(Component) join an
 * IhsCompQueue, and a key adapter on the dialog and on its text components moves focus along that
 * queue on Tab (forward) or Shift+Tab (back), skipping hidden or disabled entries. Action events
 * and other key presses in text components set the queue's current entry to their source, so
 * traversal resumes from there. A second key adapter disposes the dialog on Enter or Escape, and a
 * window adapter disposes it when the window is closed.
 */
package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.TextComponent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class IhsTabDialog extends Dialog implements ActionListener {

    private final static String COPYRIGHT =
		"Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
    private static final String CLASS_NAME = "IhsTabDialog";
    
    /**
     * Holds the tab-traversable components in the order they were added; its current entry is
     * where goForward and goBack start, and it is what getFocusedComponent returns.
     */
    private IhsCompQueue controlList_;
    private RWindowAdapter        myWindowAdapter_ = new RWindowAdapter(this);
    private RKeyAdapter           myKeyAdapter_ = new RKeyAdapter(this);
    /**
     * Registered only on the dialog itself and never on added components.
     */
    private RDisposeAdapter           myDisposeAdapter_ = new RDisposeAdapter(this);

    public IhsTabDialog(Frame parent, String title, boolean modal) {
        super(parent, title, modal);
        addWindowListener(myWindowAdapter_);
        addKeyListener(myKeyAdapter_);
        addKeyListener(myDisposeAdapter_);
        controlList_ = new IhsCompQueue();
    }
    public IhsTabDialog(Frame parent, boolean modal) {
        super(parent, modal);
        addWindowListener(myWindowAdapter_);
        addKeyListener(myKeyAdapter_);
        addKeyListener(myDisposeAdapter_);
        controlList_ = new IhsCompQueue();
    }
    public void actionPerformed(ActionEvent e){
	if (controlList_.isElement(e.getSource()))
	    controlList_.setCurrent(e.getSource());
    }
    /**
     * Every component is queued, but only text components get the tab key adapter, so Tab is
     * handled when focus is in a text component or on the dialog.
     */
    public Component add(Component co ) {
        Component result = super.add(co);
	controlList_.addElement(co);
        if (co instanceof TextComponent) {
	    co.addKeyListener(myKeyAdapter_);
	}
	return result;
    }
    // ti: whether the component joins the tab traversal queue
    public Component add(Component co, boolean ti) {
	Component result = co;
	if (ti) {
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
	    LayoutManager l = this.getLayout();
	    if (l != null)
		l.addLayoutComponent(text, p);
	}
        // Only the panel's direct children present at this moment are queued; the panel itself is
        // not, and children added to it later are not either.
        for (int nextComp = 0; nextComp < p.getComponentCount(); nextComp++) {
	    controlList_.addElement(p.getComponent(nextComp));
        }
        return result;
    }
    /**
     * Obtain the component that currently has focus.
     */
    public Component getFocusedComponent(){
	return controlList_.current();
    }
    /**
     * Calls prev at most size() times and stops at the first visible, enabled component; with
     * three entries and none enabled, it makes three calls and requests no focus.
     */
    private void goBack() {
	Component cComp = null;
	int i;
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
    /**
     * Taking the component out of the queue means goForward and goBack can no longer land on it.
     */
    public synchronized void remove(Component component) {
	controlList_.removeElement(component);
	super.remove(component);
    }
    public static class RDisposeAdapter extends KeyAdapter {
	private final static String CLASS_NAME = IhsTabDialog.CLASS_NAME + ".RDisposeAdapter";
	private final IhsTabDialog owner;

	public RDisposeAdapter(IhsTabDialog owner) {
	    this.owner = owner;
	}

	public void keyPressed(KeyEvent keyEvent) {
	    final String METHOD_NAME = ":keyPressed(KeyEvent)";
	    boolean traceSettingEntry = IhsRAS.traceOn(64, 2);	    long entryTime = traceSettingEntry?IhsRAS.methodEntry(CLASS_NAME+METHOD_NAME, IhsRAS.toString(keyEvent)):0;

	    // Enter and Escape both dispose the dialog.
	    switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		    owner.dispose();
		    break;
		case KeyEvent.VK_ESCAPE:
		    owner.dispose();
		    break;
		default:
		    break;
	    }
	    if (traceSettingEntry)
		IhsRAS.methodExit(CLASS_NAME+METHOD_NAME, entryTime);
	}
    }
    static public class RWindowAdapter extends WindowAdapter {
	private final static String CLASS_NAME = IhsTabDialog.CLASS_NAME + ".RWindowAdapter";
	private final IhsTabDialog owner;

	public RWindowAdapter(IhsTabDialog dw) {
	    owner = dw;
	}

	public void windowClosing(WindowEvent e) {
	    final String METHOD_NAME = ":windowClosing(WindowEvent)";
	    boolean traceSettingEntry = IhsRAS.traceOn(64, 2);
	    long entryTime = traceSettingEntry?IhsRAS.methodEntry(CLASS_NAME+METHOD_NAME, IhsRAS.toString(e)):0;

	    owner.dispose();


	    if (traceSettingEntry)
		IhsRAS.methodExit(CLASS_NAME+METHOD_NAME, entryTime);
	}
    }
    protected static class RKeyAdapter extends KeyAdapter {
	private final static String CLASS_NAME = IhsTabDialog.CLASS_NAME + ".RKeyAdapter";
	private final IhsTabDialog owner;

	protected RKeyAdapter(IhsTabDialog owner) {
	    this.owner = owner;
	}

	public void keyPressed(KeyEvent keyEvent) {
	    final String METHOD_NAME = ":keyPressed(KeyEvent)";
	    boolean traceSettingEntry = IhsRAS.traceOn(64, 2);	    long entryTime = traceSettingEntry?IhsRAS.methodEntry(CLASS_NAME+METHOD_NAME, IhsRAS.toString(keyEvent)):0;

	    switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_TAB:
		    if (keyEvent.isShiftDown()) {
			owner.goBack();
		    } else {
			owner.goForward();
		    }
		    break;
		default:
		    // Any other key in a text component makes that component current, so the next Tab
		    // moves on from the field being typed in.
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
