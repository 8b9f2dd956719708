/*
 * Shows a horizontal row of components that scrolls when the bar is too narrow for it. Each
 * component sits in its own column of a GridBagLayout on itemBar, and itemBar sits inside a
 * viewport with a null layout. When the row is wider than the bar, setviewport adds left and right
 * scroll buttons and shifts itemBar by the negative offset scrollPos; every add, remove, resize or
 * scroll goes back through setviewport. The parallel vectors compList and keyList map IDs to
 * components. Button actions are re-fired to this bar's action listeners carrying the button's ID,
 * and child mouse events are forwarded to the bar's mouse listeners.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.awt.ImageButton;
import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.Vector;

public class ButtonBar extends Panel
    implements ComponentListener, ActionListener, FocusListener, MouseListener {

  /**
   * Reports the item row's minimum layout size as both its minimum and preferred size, so the
   * bar's BorderLayout sizes the centre to fit the whole row.
   */
  private static class ViewPortPanel extends Panel {
    private ButtonBar buttonBar;

    public ViewPortPanel(ButtonBar buttonBar) {
      super();
      this.buttonBar = buttonBar;
      this.buttonBar = buttonBar;
    }

    public Dimension getMinimumSize() {
      return (buttonBar.itemBar.getLayout().minimumLayoutSize(buttonBar.itemBar));
    }

    public Dimension getPreferredSize() {
      return getMinimumSize();
    }
  }

  /**
   * Clips itemBar, which can be wider than the viewport and is moved left by scrollPos.
   */
  private ViewPortPanel viewPort;
  private Panel itemBar; /* panel holding buttons */

  /**
   * A 4-pixel separator. Orientation 0 draws a gray line over a white one at the top edge, and any
   * other value draws one gray line at the bottom edge.
   */
  private static class Stripe extends Component {
    private ButtonBar buttonBar;
    private int Orient;

    public Stripe(ButtonBar buttonBar, int o) {

      super();
      this.buttonBar = buttonBar;
      this.buttonBar = buttonBar;
      setBackground(Color.red);
      Orient = o;
    }

    public Dimension getMinimumSize() {
      return new Dimension(0, 4);
    }

    public Dimension getPreferredSize() {
      return getMinimumSize();
    }

    public void paint(Graphics g) {
      if (Orient == 0) // NORTH
      {
        g.setColor(Color.gray);
        g.drawLine(0, 0, getSize().width - 1, 0);
        g.setColor(Color.white);
        g.drawLine(0, 1, getSize().width - 1, 1);
      } else {
        g.setColor(Color.gray);
        g.drawLine(0, getSize().height - 1, getSize().width - 1, getSize().height - 1);
      }
    }
  }

  private GridBagLayout itemGrid;
  /**
   * One constraints object is reused for every component, and only gridx and insets change from
   * one add to the next.
   */
  private GridBagConstraints gbc;

  /**
   * With packSmall set, the minimum width drops to 1 so a parent can shrink the bar and leave the
   * rest to scrolling.
   */
  private boolean packSmall, stripesOn, showText;
  /**
   * One-shot flag that the next setConstraints call consumes.
   */
  private boolean addSpacer;
  private static Insets spacerInsets, defaultInsets;
  private boolean enabled;
  private boolean scrollBars;
  private ImageButton leftScroll, rightScroll;
  /**
   * scrollPos is the x offset of itemBar within the viewport and is kept at 0 or below. gridMaxCol
   * is the next free column and is never decremented, so the columns of removed components stay
   * unused.
   */
  private int scrollPos, gridMaxCol;
  private Vector compList; // parallel array of components
  /**
   * An entry is 0 for components added without an ID, and ID lookups return the first match.
   */
  private Vector keyList; // order of elements listed here.

  private Vector actionListeners;

  private Environment env;
  /**
   * An AWTEventMulticaster chain that stays null while no listener is registered.
   */
  private MouseListener mouseListeners;

  public ButtonBar(Environment env) {
    itemGrid = new GridBagLayout();
    packSmall = false;
    stripesOn = false;
    showText = false;
    addSpacer = false;
    spacerInsets = new Insets(0, 7, 0, 0);
    defaultInsets = new Insets(0, 0, 0, 0);
    enabled = true;
    scrollBars = false;
    compList = new Vector(20);
    keyList = new Vector(20);

    actionListeners = new Vector(1);

    this.env = env;

    setBackground(SystemColor.control);
    gbc = new GridBagConstraints();
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.fill = GridBagConstraints.VERTICAL;
    gbc.weightx = 0;
    gbc.weighty = 100;
    gbc.anchor = GridBagConstraints.WEST; // LEFT
    // The bar uses BorderLayout, the stripes go north and south, the scroll buttons go west and
    // east, and the viewport goes in the centre; the viewport's null layout leaves itemBar's
    // position and size to setviewport.
    setLayout(new BorderLayout());
    viewPort = new ViewPortPanel(this);
    viewPort.setLayout(null);
    add(viewPort, BorderLayout.CENTER);

    itemBar = new Panel();
    itemBar.setLayout(itemGrid);

    viewPort.add(itemBar);

    addComponentListener(this);

    // Both scroll buttons are built up front but are only added to the bar by setviewport once the
    // row overflows.
    leftScroll =
        new ImageButton(
            this.env.getImage("heleft.gif"),
            null,
            null,
            null,
            null,
            130);
    rightScroll =
        new ImageButton(
            this.env.getImage("heright.gif"),
            null,
            null,
            null,
            null,
            130);
    leftScroll.addActionListener(this);
    rightScroll.addActionListener(this);
    leftScroll.addFocusListener(this);
    rightScroll.addFocusListener(this);

    addFocusListener(this);
  }

  /**
   * The height still comes from BorderLayout's minimum layout size, which includes the viewport's
   * full-row size.
   */
  public Dimension getMinimumSize() {
    Dimension size = super.getMinimumSize();
    if (packSmall) {
      size.width = 1;
    }
    return size;
  }

  public Dimension getPreferredSize() {
    return getMinimumSize();
  }

  public void setPackSmall(boolean v) {
    packSmall = v;
  }

  /**
   * The stripes are inserted at container indices 0 and 1. Removing index 1 before index 0
   * matters, because removing 0 first would shift the south stripe down to index 0.
   */
  public void setStripes(boolean v) {
    if (stripesOn == v) {
      return;
    }
    stripesOn = v;
    if (stripesOn) {
      add(new Stripe(this, 0), BorderLayout.NORTH, 0);
      add(new Stripe(this, 1), BorderLayout.SOUTH, 1);
    } else {
      remove(1);
      remove(0);
    }
  }

  /**
   * Invalidating and then validating the parent lets a changed preferred size reach the enclosing
   * layout.
   */
  public void updateSize() {
    setviewport();
    invalidate();
    if (getParent() != null) {
      getParent().validate();
    }
  }

  /**
   * Recomputes the scroll state. For example, with a viewport 260 wide, a row 500 wide and
   * scrollPos -300, the row would end at 200, so scrollPos snaps to -(500-260) = -240 and its
   * right edge meets the viewport's.
   */
  private final void setviewport() {
    Dimension size = getSize(), barSize = itemBar.getPreferredSize();

    // The scroll buttons are added or removed only when the overflow state flips, and leaving
    // scroll mode resets the offset to 0.
    if (size.width < barSize.width) {
      if (!scrollBars) {
        add(leftScroll, BorderLayout.WEST);
        add(rightScroll, BorderLayout.EAST);
        scrollBars = true;
      }
    } else if (size.width >= barSize.width) {
      if (scrollBars) {
        remove(leftScroll);
        remove(rightScroll);
        scrollPos = 0;
        scrollBars = false;
      }
    }

    // The viewport's null layout never sizes itemBar, so it is sized to its preferred size here.
    itemBar.setSize(barSize);

    if ((scrollPos < 0) && ((barSize.width + scrollPos) < viewPort.getSize().width)) {
      scrollPos = Math.min(0, -(barSize.width - viewPort.getSize().width));
    }
    itemBar.setLocation(scrollPos, 0);

    // set the bars
    doLayout();
    // With viewport 260 and scrollPos -240, 260+240 = 500 is not below 500, so the right button is
    // disabled while the left one stays enabled.
    if (scrollBars) {
      leftScroll.setEnabled(scrollPos < 0);
      rightScroll.setEnabled((viewPort.getSize().width - scrollPos) < barSize.width);
    }
  }

  /**
   * The ID becomes the action command so actionPerformed can parse it back. Duplicate IDs are
   * stored as given, but lookups only ever find the first.
   */
  public synchronized void addComponent(Component c, int ID) {
    setConstraints(c, gridMaxCol);
    gridMaxCol++;
    itemBar.add(c);
    keyList.addElement(new Integer(ID));
    compList.addElement(c);

    if (c instanceof Button) {
      ((Button) c).setActionCommand(Integer.toString(ID));
      ((Button) c).addActionListener(this);
      ((Button) c).addFocusListener(this);
    }
    if (c instanceof ImageButton) {
      ((ImageButton) c).setActionCommand(Integer.toString(ID));
      ((ImageButton) c).addActionListener(this);
      ((ImageButton) c).addMouseListener(this);
      ((ImageButton) c).showText(showText);
    }
    setviewport();
  }

  // For components other than buttons
  // The component doesn't participate in action events.
  public synchronized void addComponent(Component c) {
    // Constraints are set before adding so the layout knows the column; every component here gets
    // this bar as a mouse listener so its mouse events can be forwarded.
    setConstraints(c, gridMaxCol++);
    itemBar.invalidate();
    itemBar.add(c);
    keyList.addElement(new Integer(0));
    compList.addElement(c);

    c.addMouseListener(this);

    if (c instanceof ImageButton) {
      ((ImageButton) c).showText(showText);
    }
    // updateSize rather than setviewport alone, so the parent also re-lays out.
    updateSize();
  }

  // For components other than buttons
  public synchronized void removeComponent(Component c) {
    // Matches by identity and does nothing when the component isn't present.
    for (int i = 0; i < compList.size(); i++) {
      if (c == (Component) compList.elementAt(i)) {
        keyList.removeElementAt(i);
        compList.removeElementAt(i);
        itemBar.remove(c);
        setviewport();
        return;
      }
    }
  }

  /**
   * Gives the next added component a 7-pixel left inset.
   */
  public synchronized void addSpacer() {
    addSpacer = true;
  }

  /**
   * Applied to existing ImageButtons now and stored for buttons added later.
   */
  public synchronized void showText(boolean v) {
    showText = v;
    Enumeration enumer = compList.elements();
    while (enumer.hasMoreElements()) {
      Component c = (Component) enumer.nextElement();
      if (c instanceof ImageButton) {
        ((ImageButton) c).showText(showText);
      }
    }
    updateSize();
  }

  private final void setConstraints(Component c, int col) {

    gbc.gridx = col;
    if (addSpacer) {
      gbc.insets = spacerInsets;
      addSpacer = false;
    } else {
      gbc.insets = defaultInsets;
    }
    itemGrid.setConstraints(c, gbc);
  }

  /**
   * Removes the component specified by the ID from the Grid Layout.
   *
   * <p>
   *
   * @param ID the id of the component to remove
   */
  public final synchronized void removeComponent(int ID) {
    Integer id = new Integer(ID);
    Component componentToRemove = null;
    // Removes only the first entry with this ID and returns quietly if there is none.
    int index = getComponentIndexById(new Integer(ID));
    if (index != -1) {
      keyList.removeElementAt(index);
      componentToRemove = (Component) compList.elementAt(index);
      compList.removeElementAt(index);
    }
    if (componentToRemove == null) {
      return;
    }
    itemBar.remove(componentToRemove);
    // The viewport has no layout manager, so itemBar must be resized and laid out here before the
    // scroll state is recomputed.
    itemBar.setSize(itemBar.getPreferredSize());
    itemBar.doLayout();
    setviewport();
  }

  /**
   * Gets the component specified by the ID.
   *
   * <p>
   *
   * @param ID the id of the component
   * @return the Component, or null, if none found
   */
  public final synchronized Component getComponentById(int ID) {
    int index = getComponentIndexById(new Integer(ID));
    if (index != -1)
      return (Component) compList.elementAt(index);
    else
      return null;
  }

  /**
   * Gets the index of the component specified by the ID.
   *
   * <p>
   *
   * @param ID the id of the component
   * @return the index of the component or -1 if none found
   */
  protected synchronized int getComponentIndexById(Integer ID) {
    for (int i = 0; i < keyList.size(); i++) {
      if (ID.equals((Integer) keyList.elementAt(i))) {
        return i;
      }
    }
    return -1; // because -1 isn't a valid index
  }

  /**
   * Unknown IDs are ignored.
   */
  public final void enableComponent(int id, boolean enable) {
    Component c = getComponentById(id);
    if (c != null) {
      c.setEnabled(enable);
    }
  }

  /**
   * Enables or disables all components.
   *
   * <p>
   *
   * @param enable boolean
   */
  public synchronized void setEnabled(boolean enable) {
    setEnabled(enable, null);
  }

  /**
   * Enables or disables all components except the skipped ones.
   *
   * <p>
   *
   * @param enable boolean
   * @param skip array of IDs to skip
   */
  public synchronized void setEnabled(boolean enable, int skip[]) {
    // Returns at once when the state is unchanged, so a repeated call with a different skip list
    // has no effect. A skip ID that matches nothing yields null and never equals a component.
    boolean do_it;
    if (enabled == enable) {
      return;
    }
    Enumeration enumer = compList.elements();
    while (enumer.hasMoreElements()) {
      Component c = (Component) enumer.nextElement();
      do_it = true;
      if (skip != null) {
        for (int i = 0; i < skip.length; i++) {
          if (c == getComponentById(skip[i])) {
            do_it = false;
            break;
          }
        }
      }
      if (do_it) {
        c.setEnabled(enable);
      }
    }
    enabled = enable;
  }

  public final synchronized Component[] getComponentList() {

    Component a[] = new Component[compList.size()];

    int i = 0;

    Enumeration enumer = compList.elements();
    while (enumer.hasMoreElements()) {
      a[i++] = (Component) enumer.nextElement();
    }
    return a;
  }

  public final synchronized void addActionListener(ActionListener l) {
    actionListeners.addElement(l);
  }

  /**
   * Listeners are called from a snapshot taken under the lock, so a listener added during dispatch
   * doesn't disturb the loop. They are called in reverse order of registration.
   */
  private final void FireAction(ActionEvent evt) {
    Vector targets;
    synchronized (this) {
      targets = (Vector) actionListeners.clone();
    }

    // Send the event to all action listeners.
    for (int i = targets.size() - 1; i >= 0; i--) {
      ((ActionListener) targets.elementAt(i)).actionPerformed(evt);
    }
  }

  /**
   * Each scroll step moves by a third of the viewport width. With viewport 300 and row 500, right
   * from 0 gives max(-200, -100) = -100, and left from there gives min(0, 0) = 0.
   */
  public void actionPerformed(ActionEvent evt) {
    Object o = evt.getSource();
    int ID;
    if (o == leftScroll) {
      scrollPos = Math.min(0, scrollPos + (viewPort.getSize().width / 3));
      setviewport();
      return;
    } else if (o == rightScroll) {
      scrollPos =
          Math.max(
              -(itemBar.getSize().width - viewPort.getSize().width),
              scrollPos - (viewPort.getSize().width / 3));
      setviewport();
      return;
    } else {
      // Any other source is a registered button whose action command is its ID.
      ID = Integer.parseInt(evt.getActionCommand());
    }
    // The four-argument ActionEvent constructor puts the ID in the modifiers field, and the
    // command string is empty.
    FireAction(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "", ID));
  }

  public void componentMoved(ComponentEvent evt) {}

  public void componentShown(ComponentEvent evt) {}

  public void componentHidden(ComponentEvent evt) {}

  /**
   * Resizing the bar can start or end overflow, so the scroll state is recomputed.
   */
  public void componentResized(ComponentEvent evt) {
    setviewport();
  }

  public void focusLost(FocusEvent evt) {}

  // Pass the focus on to the parent when this panel or its buttons receive it
  public void focusGained(FocusEvent evt) {
    if (getParent() != null) {
      getParent().requestFocus();
    }
  }

  /**
   * Listeners go into this class's own chain, which receives mouse events forwarded from the child
   * components.
   */
  public void addMouseListener(MouseListener l) {
    mouseListeners = AWTEventMulticaster.add(mouseListeners, l);
  }

  public void removeMouseListener(MouseListener l) {
    mouseListeners = AWTEventMulticaster.remove(mouseListeners, l);
  }

  /**
   * Each handler forwards to the chain only when at least one listener is registered.
   */
  public void mouseClicked(MouseEvent e) {
    if (mouseListeners != null) mouseListeners.mouseClicked(e);
  }

  public void mouseEntered(MouseEvent e) {
    if (mouseListeners != null) mouseListeners.mouseEntered(e);
  }

  public void mouseExited(MouseEvent e) {
    if (mouseListeners != null) mouseListeners.mouseExited(e);
  }

  public void mousePressed(MouseEvent e) {
    if (mouseListeners != null) mouseListeners.mousePressed(e);
  }

  public void mouseReleased(MouseEvent e) {
    if (mouseListeners != null) mouseListeners.mouseReleased(e);
  }
}
