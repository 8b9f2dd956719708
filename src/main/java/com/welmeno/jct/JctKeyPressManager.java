package com.welmeno.jct;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.Serializable;
import java.util.Vector;

/**
 * Optionally rotate key press focus 
*/
public class JctKeyPressManager implements Serializable {

  public JctKeyPressManager(Container owner) {
    
    ivOwner = owner;
  }
  /*
  On TAB moves the focus to the next tab child (or owner child), on Shift+TAB to the previous one,
  wrapping around at both ends.
  */
  void keyTypedKeyPressManager(KeyEvent event) {
    
    // Acts on TAB only. The source must be a direct child of the owner, or a tab-child list must
    // exist. A non-empty list takes precedence over the owner's children.
    if (ivEnabled && event.getKeyChar() == 9  /*tab*/&&
        (((Component)event.getSource()).getParent() == ivOwner || ivTabChildren.size() > 0)) {
      int i = -1;
      int row_count = 0, row_index = -1;
      if (ivTabChildren.size() > 0) {
        row_count = ivTabChildren.size();
        i = row_index = ivTabChildren.indexOf(event.getSource());
      } else {
        row_count = ivOwner.countComponents();
        i = row_index = getIndexOfChild(ivOwner, (Component)event.getSource());
      }
      // A source that is not in the chosen set is ignored.
      if (i < 0) return;
      // Wraps at both ends. With 3 entries, Shift+TAB at 0 goes to 2, and TAB at 2 goes to 0.
      if (event.isShiftDown())
        i = i == 0 ? row_count - 1 : i - 1;
      else
        i = i == row_count - 1 ? 0 : i + 1;
      if (ivTabChildren.size() > 0)
        ((Component)ivTabChildren.elementAt(i)).requestFocus();
      else
        ivOwner.getComponent(i).requestFocus();
    }
  } //keyTypedKeyPressManager
  /**
   * Static, so it holds only the manager it is given.
   */
  static class IKeyListener extends KeyAdapter implements Serializable {
    private final JctKeyPressManager manager;
    IKeyListener(JctKeyPressManager m) {
      manager = m;
    }
    public void keyTyped(KeyEvent e) {
      manager.keyTypedKeyPressManager(e);
    }
  }
  private int getIndexOfChild(Container parent, Component child) {
    
    for (int c = 0; c < parent.countComponents(); c++)
      if (child == parent.getComponent(c))
        return c;
    return -1;
  }
  /**
  * Adds the component to the tab children and registers the key listener on it,
  * so TAB key-press focus rotation can be added to any AWT/SWING component.
  */
  public void addTabChild(Component comp) {

    // The listener is registered only on components added here.
    ivTabChildren.addElement(comp);
    comp.addKeyListener(ivKeyListener);
  }
  public void removeAllTabChildren() {

    // Detaches the listener from each component before the list is cleared.
    for (int c = 0; c < ivTabChildren.size(); c++) {
      Component c1 = (Component)ivTabChildren.elementAt(c);
      c1.removeKeyListener(ivKeyListener);
    }
    ivTabChildren.removeAllElements();
  }
  public Component getTabChildAt(int i) {

    return (Component)ivTabChildren.elementAt(i);
  }
  public int getNumTabChildren() {
    return ivTabChildren.size();
  }
  /** <b>On</b> or <b>Off</b> flag of the key press management. Default is OFF. */
  public void setEnabled(boolean b) {
    ivEnabled = b;
  }
  public boolean getEnabled() {
    return ivEnabled;
  }
  /** By default JctKeyPressManager is OFF. */
  private boolean ivEnabled = false;
  private Vector ivTabChildren = new Vector();
  private Component ivChildHasFocus;
  private Container ivOwner;
  private IKeyListener ivKeyListener = new IKeyListener(this);
} //JctKeyPressManager
