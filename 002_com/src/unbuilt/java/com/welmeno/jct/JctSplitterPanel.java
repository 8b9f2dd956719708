/*
 * Lays out two panes separated by a draggable bar, using a null layout. Child 0 is the bar, added
 * first in init; children 1 and 2 are the first and second panes. layout() places them from one of
 * three rules: a fraction of the width or height, a fixed pixel offset from one side, or a
 * maximize mode that gives the whole area to one pane. Pressing and dragging moves only the bar,
 * through ivBarDest and ping(). Releasing, or a plain mouse move during a drag, lays out the panes
 * at the new position and sends an ActionEvent.
 */
package com.welmeno.jct;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.Serializable;

public class JctSplitterPanel extends JctPanel {

  /**
   * Mode 1 is a vertical bar with panes side by side; mode 2 is a horizontal bar with panes
   * stacked. The SIDE values match in pairs, so one fixed-side field serves both orientations.
   */
  public static final int MODE_VERTICAL = 1;
  public static final int MODE_HORIZONTAL = 2;
  public static final int SIDE_TOP = 1;
  public static final int SIDE_BOTTOM = 2;
  public static final int SIDE_LEFT = 1;
  public static final int SIDE_RIGHT = 2;

  private JctEventDeliveryUtil2 ivEventDelivery = new JctEventDeliveryUtil2();
  private int ivSpliterW = 4;
  private int ivOrientation;
  private JctPanel ivSpliter;
  /**
   * Bar offset as a fraction of the width or height; 0.5 puts the bar in the middle.
   */
  private float ivSpliterPercent = 0.5F;
  private boolean ivSplitterFixed = false;
  private int ivSplitterFixedPosition;
  private int ivSplitterFixedSide = 0;
  private JctSplitterPanel.IMouseMotionAdapter ivMotionAdapter;
  private boolean ivMousePressed;
  private boolean ivDragActive;

  private JctContainerTracker ivContainerTracker = new JctContainerTracker();

  private boolean ivSplitOnTop = false;
  private boolean ivIsNetscape30 = false;
  private boolean ivBarPosUpdated = false;
  /**
   * Target bar location during a drag; ping moves the bar here while the panes keep their old
   * bounds.
   */
  private Point ivBarDest = new Point(0, 0);
  private SplitterTimer ivSplitterTimer;

  private boolean ivMaxSplitterSideEnable = false;
  /**
   * Which pane stays visible in maximize mode: SIDE_RIGHT/SIDE_BOTTOM (2) keeps the second pane,
   * any other value keeps the first.
   */
  private int ivMaxSplitterVisible = 1;

  public JctSplitterPanel() {
    super(false);
    ivMousePressed = false;
    ivDragActive = false;
    Jct3DPanel panel = new Jct3DPanel(2, 1, 2, 0, 0, "");
    init(panel, 1);
  }

  public JctSplitterPanel(int orientation) {
    super(false);
    ivMousePressed = false;
    ivDragActive = false;
    Jct3DPanel panel = new Jct3DPanel(2, 1, 2, 0, 0, "");
    init(panel, orientation);
  }

  public JctSplitterPanel(int orientation, int spliterWidth) {
    super(false);
    ivMousePressed = false;
    ivDragActive = false;
    Jct3DPanel panel = new Jct3DPanel(2, 1, 2, 0, 0, "");
    init(panel, orientation);
    ivSpliterW = spliterWidth;
  }

  public JctSplitterPanel(int orientation, int spliterWidth, JctPanel spliter) {
    super(false);
    ivMousePressed = false;
    ivDragActive = false;
    init(spliter, orientation);
    ivSpliterW = spliterWidth;
  }

  public Component add(Component comp) {
    super.add(comp);
    return comp;
  }

  /**
   * Maps a caller's place 0 or 1 to child index 1 or 2, so a pane can never take index 0, which
   * layout() treats as the bar.
   */
  public Component add(Component comp, int place) {
    if (place == 0)
      place = 1;

    else if (place == 1)
      place = 2;

    return super.add(comp, place);
  }

  public void addActionListener(ActionListener listener) {
    ivEventDelivery.addListener(listener);
  }

  void endAnimation() {
    if (ivSplitterTimer != null) {
      ivSplitterTimer.terminate();
      ivSplitterTimer = null;
    }
  }

  /**
   * Clears the pressed flag even when no drag happened, so a click without movement leaves no
   * stale state. After a real drag, validateTree lays the panes out at the new fraction before
   * listeners are told.
   */
  void endDrag() {
    try {
      if (ivDragActive) {
        endAnimation();
        ivDragActive = false;
        validateTree();
        fireAction();
      }
      ivMousePressed = false;
    }
    catch (Exception ex) {
      ex.printStackTrace(System.out);
    }
  }

  private void fireAction() {
    // 1001 is ActionEvent.ACTION_PERFORMED; the command string is empty.
    ActionEvent e = new ActionEvent(this, 1001, "");
    sendActionEvent(e);
  }

  public int getMaxedSplitterSide() {
    return ivMaxSplitterVisible;
  }

  public boolean getMaxedSplitterSideEnable() {
    return ivMaxSplitterSideEnable;
  }

  public int getSplitterAbsoluteFixedSide() {
    return ivSplitterFixedSide;
  }

  public int getSplitterAbsoluteFixedValue() {
    return ivSplitterFixedPosition;
  }

  public boolean getSplitterAbsoluteMode() {
    return ivSplitterFixed;
  }

  public int getSplitterMode() {
    return ivOrientation;
  }

  /**
   * Truncates: a fraction of 0.337 gives 33.
   */
  public int getSplitterPercent() {
    return (int) (getSplitterValue() * 100D);
  }

  public float getSplitterValue() {
    return ivSpliterPercent;
  }

  /**
   * Adds the bar before anything else so it is child 0. The cursors are Cursor.E_RESIZE_CURSOR
   * (11) for a vertical bar and N_RESIZE_CURSOR (8) for a horizontal one. The null layout leaves
   * positioning to the overridden layout(), which AWT reaches through doLayout.
   */
  private void init(JctPanel spliterComp, int orientation) {
    ivOrientation = orientation;
    ivSpliter = spliterComp;
    ivMotionAdapter = new JctSplitterPanel.IMouseMotionAdapter(this);
    spliterComp.addMouseMotionListener(ivMotionAdapter);
    addMouseMotionListener(ivMotionAdapter);
    MouseAdapter mouseAdapter = new JctSplitterPanel.IMouseAdapter(this);
    spliterComp.addMouseListener(mouseAdapter);
    if (orientation == 1)
      ivSpliter.setCursor(Cursor.getPredefinedCursor(11));
    else
    if (orientation == 2)
      ivSpliter.setCursor(Cursor.getPredefinedCursor(8));
    add(ivSpliter);
    setLayout(null);
    // Sets the flag that splitOnTopCheck needs; both properties are read only here.
    if (System.getProperty("java.vendor").equals("Netscape Communications Corporation") && System.getProperty("browser.version").equals("3.0")) {
      ivIsNetscape30 = true;
    }
    addContainerListener(ivContainerTracker);
    ivContainerTracker.setMouseMotionListener(ivMotionAdapter);
    ivContainerTracker.addMouseListener(mouseAdapter);
  }

  public boolean isSplitterAbsoluteMode() {
    return ivSplitterFixed;
  }

  /**
   * Example for mode 1 with width 300 and bar width 4: a fraction of 0.5 gives p1 = 150, so the
   * bar spans 150 to 154 and the second pane starts at 154 with width 146.
   */
  public synchronized void layout() {
    Dimension d = size();
    Component c1 = null;
    Component c2 = null;
    if (countComponents() > 1)
      c1 = getComponent(1);
    if (countComponents() > 2)
      c2 = getComponent(2);
    if (ivOrientation == 1) {
      int p1;
      // Maximize pushes the bar out of view. p1 = -ivSpliterW leaves the first pane with no width
      // and the second starting at 0; p1 = width gives the first pane everything.
      if (ivMaxSplitterSideEnable) {
        if (ivMaxSplitterVisible == SIDE_RIGHT) {
          p1 = -ivSpliterW;
        }
        else {
          p1 = d.width;
        }
      }
      else if (ivSplitterFixed) {
        // Example: width 300, fixed on the right at 50 gives p1 = 250. A negative result is
        // clamped to 1.
        if (ivSplitterFixedSide == SIDE_LEFT)
          p1 = ivSplitterFixedPosition;
        else
          p1 = d.width - ivSplitterFixedPosition;
        if (p1 < 0)
          p1 = 1;
      }
      else {
        p1 = (int) (ivSpliterPercent * (float) d.width);
      }
      int p2 = p1 + ivSpliterW;
      ivSpliter.reshape(p1, 0, ivSpliterW, d.height);
      if (c1 != null) {
        c1.reshape(0, 0, p1, d.height);
        // Hidden rather than left with a zero or negative width, as in maximize-right.
        if (p1 > 0)
          c1.setVisible(true);
        else
          c1.setVisible(false);
      }
      if (c2 != null)
        c2.reshape(p2, 0, d.width - p2, d.height);
    }
    else if (ivOrientation == 2) {
      int p1;
      if (ivMaxSplitterSideEnable) {
        if (ivMaxSplitterVisible == SIDE_BOTTOM) {
          p1 = -ivSpliterW;
        }
        else {
          p1 = d.height;
        }
      }
      else if (ivSplitterFixed) {
        if (ivSplitterFixedSide == SIDE_TOP)
          p1 = ivSplitterFixedPosition;
        else
          p1 = d.height - ivSplitterFixedPosition;
        if (p1 < 0)
          p1 = 1;
      }
      else {
        p1 = (int) (ivSpliterPercent * (float) d.height);
      }
      int p2 = p1 + ivSpliterW;
      ivSpliter.reshape(0, p1, d.width, ivSpliterW);
      if (c1 != null)
        c1.reshape(0, 0, d.width, p1);
      if (c2 != null)
        c2.reshape(0, p2, d.width, d.height - p2);
    }
    // Panes are invalidated so their own contents are laid out again at the new size.
    if (c1 != null)
      c1.invalidate();
    if (c2 != null)
      c2.invalidate();
  }
  
  /**
   * Adds the children's minimum sizes along the split axis and takes the largest across it. The
   * bar, child 0, is counted too.
   */
  public Dimension minimumSize() {
    Dimension prefSize = new Dimension(0, 0);

    if (ivOrientation == MODE_VERTICAL) {

      int maxHeight = 0;
      int width = 0;

      for (int index = 0; index < countComponents(); index++) {

          Component comp = getComponent(index);
          Dimension compPref = comp.minimumSize();

          maxHeight = Math.max(compPref.height, maxHeight);
          width += compPref.width;

      }

      prefSize.width = width;
      prefSize.height = maxHeight;
    } 
    else {

      int height = 0;
      int maxWidth = 0;

      for (int index = 0; index < countComponents(); index++) {
          Component comp = getComponent(index);
          Dimension compPref = comp.minimumSize();

          maxWidth = Math.max(compPref.width, maxWidth);
          height += compPref.height;
      }

      prefSize.width = maxWidth;
      prefSize.height = height;

    }

    return prefSize;
  }

  /**
   * Precondition: the event source is this panel or nested inside it, because the loop adds each
   * parent's offset until it reaches this panel to get panel coordinates.
   */
  void mouseDraggedSplitterStub(MouseEvent e) {
    if (ivMousePressed && !ivDragActive) {
      startAnimation();
      ivDragActive = true;
    }
    if (ivDragActive) {
      int x = e.getX();
      int y = e.getY();
      for (Component origin = (Component) e.getSource(); origin != this; origin = origin.getParent()) {
        Rectangle bounds = origin.getBounds();
        x += bounds.x;
        y += bounds.y;
      }

      Rectangle sRect = ivSpliter.bounds();
      Dimension d = size();
      if (ivOrientation == 1) {
        // Positions at or before the left edge, or closer than one bar width to the right edge,
        // are ignored. With width 300 and bar 4, x must be 1 to 296.
        if (x <= 0 || x > d.width - ivSpliterW)
          return;
        // Centres the bar on the pointer. Both the fraction and the fixed offset are updated, so
        // whichever mode layout() uses afterwards matches the drop point.
        ivBarDest.x = x - sRect.width / 2;
        ivBarDest.y = sRect.y;
        ivSpliterPercent = (float) x / (float) d.width;
        if (ivSplitterFixedSide == SIDE_LEFT)
          ivSplitterFixedPosition = x;
        else
          ivSplitterFixedPosition = d.width - x;
      }
      else if (ivOrientation == 2) {
        if (y <= 0 || y > d.height - ivSpliterW)
          return;
        ivBarDest.x = sRect.x;
        ivBarDest.y = y - sRect.height / 2;
        ivSpliterPercent = (float) y / (float) d.height;
        if (ivSplitterFixedSide == SIDE_TOP)
          ivSplitterFixedPosition = y;
        else
          ivSplitterFixedPosition = d.height - y;
      }
    }
  }

  /**
   * A move with no button held while a drag is active means the release was missed, so the drag is
   * finished here.
   */
  public void mouseMovedSpliterStub(MouseEvent e) {
    splitOnTopCheck();
    if (ivDragActive)
      endDrag();
  }

  /**
   * Only a press on the bar itself arms a drag; presses on the panes are ignored.
   */
  void mousePressedStub(MouseEvent e) {
    if (e.getSource() == ivSpliter)
      ivMousePressed = true;
  }

  void mouseReleasedStub(MouseEvent e) {
    if (ivMousePressed)
      endDrag();
  }

  /**
   * Moves the bar only when it differs from ivBarDest, to avoid needless moves.
   */
  synchronized void ping() {
    try {
      Rectangle rect = ivSpliter.bounds();
      if (rect.x != ivBarDest.x || rect.y != ivBarDest.y)
        ivSpliter.move(ivBarDest.x, ivBarDest.y);
    }
    catch (Exception e) {
      e.printStackTrace(System.out);
    }
  }
  
  /**
   * Same sum-along, max-across rule as minimumSize, using preferred sizes.
   */
  public Dimension preferredSize() {
    Dimension prefSize = new Dimension(0, 0);

    if (ivOrientation == MODE_VERTICAL) {

      int maxHeight = 0;
      int width = 0;

      for (int index = 0; index < countComponents(); index++) {

          Component comp = getComponent(index);
          Dimension compPref = comp.preferredSize();

          maxHeight = Math.max(compPref.height, maxHeight);
          width += compPref.width;

      }

      prefSize.width = width;
      prefSize.height = maxHeight;
    } 
    else {

      int height = 0;
      int maxWidth = 0;

      for (int index = 0; index < countComponents(); index++) {
          Component comp = getComponent(index);
          Dimension compPref = comp.preferredSize();

          maxWidth = Math.max(compPref.width, maxWidth);
          height += compPref.height;
      }

      prefSize.width = maxWidth;
      prefSize.height = height;

    }

    return prefSize;
  }

  public void removeActionListener(ActionListener listener) {
    ivEventDelivery.removeListener(listener);
  }

  protected void sendActionEvent(ActionEvent e) {
    ivEventDelivery.actionPerformed(e);
  }

  public void setCursor(Cursor cursor) {
    // Type 3 is Cursor.WAIT_CURSOR. Only a wait cursor is passed to the bar; any other cursor
    // leaves the bar with its resize cursor for the current orientation.
    if (cursor.getType() != 3) {
      if (ivOrientation == 1)
        ivSpliter.setCursor(Cursor.getPredefinedCursor(11));
      else
      if (ivOrientation == 2)
        ivSpliter.setCursor(Cursor.getPredefinedCursor(8));
    }
    else {
      ivSpliter.setCursor(cursor);
    }
    super.setCursor(cursor);
  }

  public void setMaxedSplitterSide(int side) {
    ivMaxSplitterVisible = side;
    invalidate();
    validate();
  }

  public void setMaxedSplitterSideEnable(boolean val) {
    ivMaxSplitterSideEnable = val;
    invalidate();
    validate();
  }

  public void setSplitterAbsoluteFixedSide(int side) {
    ivSplitterFixedSide = side;
    invalidate();
    validate();
  }

  public void setSplitterAbsoluteFixedValue(int fixedValue) {
    ivSplitterFixedPosition = fixedValue;
    invalidate();
    validate();
  }

  public void setSplitterAbsoluteMode(boolean mode) {
    // Defaults to the left or top side with a 50-pixel offset.
    setSplitterAbsoluteMode(mode, 1, 50);
  }

  public void setSplitterAbsoluteMode(boolean mode, int side, int initialSize) {
    ivSplitterFixed = mode;
    ivSplitterFixedSide = side;
    ivSplitterFixedPosition = initialSize;
    invalidate();
    validate();
  }

  public void setSplitterMode(int mode) {
    ivOrientation = mode;
    invalidate();
    validate();
    repaint(10L);
  }

  public void setSplitterPercent(int percent) {
    setSplitterValue((float) ((float) percent / 100.0));
  }

  public void setSplitterValue(float percent) {
    ivSpliterPercent = percent;
    invalidate();
    validate();
  }

  /**
   * Runs at most once, and only when init's vendor and browser-version check matched. It removes
   * child 0 and adds it back at index 0.
   */
  void splitOnTopCheck() {
    if (!ivSplitOnTop && ivIsNetscape30) {
      Component splitComp = getComponent(0);
      remove(splitComp);
      super.add(splitComp, 0);
      ivSplitOnTop = true;
    }
  }

  void startAnimation() {
    if (ivSplitterTimer == null) {
      ivSplitterTimer = new SplitterTimer(this);
      ivSplitterTimer.start();
    }
  }

  static class IMouseMotionAdapter extends MouseMotionAdapter
          implements Serializable {

      private final JctSplitterPanel splitterPanel;

      public IMouseMotionAdapter(JctSplitterPanel splitterPanel) {
          this.splitterPanel = splitterPanel;
      }
      
      public void mouseDragged(MouseEvent e){
          splitterPanel.mouseDraggedSplitterStub(e);
      }
      
      public void mouseMoved(MouseEvent e)
      {
          splitterPanel.mouseMovedSpliterStub(e);
      }
  }

  static class IMouseAdapter extends MouseAdapter
          implements Serializable
  {

      private final JctSplitterPanel splitterPanel;

      public IMouseAdapter(JctSplitterPanel splitterPanel) {
          this.splitterPanel = splitterPanel;
      }

      public void mousePressed(MouseEvent e)
      {
          splitterPanel.mousePressedStub(e);
      }

      public void mouseReleased(MouseEvent e)
      {
          splitterPanel.mouseReleasedStub(e);
      }
  }
}
