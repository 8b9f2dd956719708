/*
 * Splits the grid's area into a scrollable main cell panel and non-scrolling left and top freeze
 * panels whose sizes come from two splitter values. layout() places the three panels around the
 * splitters. Whenever the main panel fires an action event, adjustmentValueChangedStubGridInner
 * moves the freeze panels' viewports to match and repositions any in-place editor. Drawing is
 * handed back to the owning grid through the JctMultiPanelOwner callbacks, under the AWT tree
 * lock. Only one editing component exists at a time; it sits inside the main panel's inner panel,
 * and its stored position has the viewport origin subtracted.
 */
package com.welmeno.jct;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

/**
 * This class contains three parts - Main panel (ivMainInner), Left Freeze panel (ivLeftInner)
 * and top freeze panel (ivTopInner). In addition it possesses pass through adapters that allow
 * sending grid events when grid panels are hit.
*/
class JctGridInnerPanel extends Panel implements JctMultiPanelOwner, Serializable {
  public JctGridInnerPanel (JctGrid g) {

    ivGrid = g;
    // Local panel layout
    this.setLayout(null);
    // Scrollable Main panel
    ivMainInner = new MultiPanelScroll (this);
    // Starting virtual size of 1000 by 1000, kept until setVirtualArea supplies the real extent.
    ivMainInner.setVirtualArea(0, 0, 1000, 1000);
    // non-scrollable Left freeze panel
    ivLeftInner = new MultiPanelScroll (this);
    ivLeftInner.setScrollbarsActive(false);
    // non-scrollable Top freeze panel
    ivTopInner = new MultiPanelScroll (this);
    ivTopInner.setScrollbarsActive(false);

    // ivLeftInner & ivTopInner panels are slaves of Main panel
    ivLeftInner.setValueMaxLimit(false);
    ivTopInner.setValueMaxLimit(false);
    ivMainInner.addDependent(ivLeftInner);
    ivMainInner.addDependent(ivTopInner);
    ivLeftInner.setDisableRepaint(true);
    ivTopInner.setDisableRepaint(true);
    // This adapter is how scrolling reaches the freeze panels: each action event of the main panel
    // resyncs them and the editor.
    IActionAdapter temp = new IActionAdapter();
    ivMainInner.addActionListener(temp);

    // set up layout
    this.add(ivMainInner);
    this.add(ivLeftInner);
    this.add(ivTopInner);
    this.setCacheMode(2);
    // Must run after the three panels exist, since they are registered as sources, and before the
    // first layout(), which dereferences the adapters.
    this.initPassThroughAdapters();
  }
  public void paintNow() {

    ivMainInner.paintNow();
    ivMainInner.paintNow();
    ivMainInner.paintNow();
  }
  /**
   * Applied to all three panels, while isSliceMode reads only the main panel's flag.
   */
  public void setSliceMode(boolean b) {

    ivMainInner.setSliceMode(b);
    ivLeftInner.setSliceMode(b);
    ivTopInner.setSliceMode(b);
  }
  public boolean isSliceMode() {

    return ivMainInner.isSliceMode();
  }
  private void initPassThroughAdapters() {

    ivTopPTA = new JctPassThroughAdapter(ivGrid);
    ivLeftPTA = new JctPassThroughAdapter(ivGrid);
    ivCenterPTA = new JctPassThroughAdapter(ivGrid);
    ivCenterPTA.addSource(ivMainInner);
    ivLeftPTA.addSource(ivLeftInner);
    ivTopPTA.addSource(ivTopInner);
  }
  public boolean isToolTipEnabled() {

    return ivMainInner.isToolTipEnabled();
  }
  public String getToolTip() {

    return ivMainInner.getToolTip();
  }
  /**
   * The null guard skips the work if this is called before the constructor has created the panels;
   * all three are created together.
   */
  public void setToolTipEnabled(boolean b) {

    if (ivMainInner != null) {
      ivMainInner.setToolTipEnabled(b);
      ivLeftInner.setToolTipEnabled(b);
      ivTopInner.setToolTipEnabled(b);
    }
  }
  public void setToolTip(String s) {

    if (ivMainInner != null) {
      ivMainInner.setToolTip(s);
      ivLeftInner.setToolTip(s);
      ivTopInner.setToolTip(s);
    }
  }
  public void setCursor(Cursor c) {

    ivMainInner.setCursor(c);
    ivLeftInner.setCursor(c);
    ivTopInner.setCursor(c);
  }
  public MultiPanelScroll getMainInnerPanel() {

    return ivMainInner;
  }
  public MultiPanelScroll getLeftInnerPanel() {

    return ivLeftInner;
  }
  public MultiPanelScroll getTopInnerPanel() {

    return ivTopInner;
  }
  public void setVScrollActive(boolean b) {
    
    ivMainInner.setVScrollActive(b);
  }
  public void setHScrollActive(boolean b) {

    ivMainInner.setHScrollActive(b);
  }
  public boolean getVScrollActive() {

    return ivMainInner.getVScrollActive();
  }
  public boolean getHScrollActive() {

    return ivMainInner.getHScrollActive();
  }
  /**
   * Returns the main panel's inner panel, the same container that hosts the editing component.
   */
  public Component getObserver() {

    return ivMainInner.getInnerPanel();
  }
  /**
   * Forwarded to the three panels as well as to this container, with the same null guard as the
   * tooltip setters.
   */
  public void setBackground(Color c) {

    if (ivMainInner != null) {
      ivMainInner.setBackground(c);
      ivLeftInner.setBackground(c);
      ivTopInner.setBackground(c);
    }
    super.setBackground(c);
  }
  public void setScrollTracking(boolean b) {

    ivMainInner.setScrollTracking(b);
  }
  public boolean getScrollTracking() {

    return ivMainInner.getScrollTracking();
  }
  public void requestFocus() {

    ivMainInner.requestFocus();
  }
  public void invalidateAll() {

    ivMainInner.invalidateAll();
    ivLeftInner.invalidateAll();
    ivTopInner.invalidateAll();
  }
  /**
   * One rectangle is passed unchanged to all three panels, with no splitter offset applied.
   */
  public void invalidateArea(int x, int y, int width, int height) {

    ivMainInner.invalidateArea(x, y, width, height);
    ivLeftInner.invalidateArea(x, y, width, height);
    ivTopInner.invalidateArea(x, y, width, height);
  }
  private void setCacheMode(int i) {

    ivMainInner.setCacheMode(i);
    ivLeftInner.setCacheMode(i);
    ivTopInner.setCacheMode(i);
  }
  /**
   * Only stores the width of the left strip; the panels move at the next layout().
   */
  public void setHSpliter(int i) {

    ivXSpliter = i;
  }
  public void setVSpliter(int i) {

    ivYSpliter = i;
  }
  public int getHSpliter() {

    return ivXSpliter;
  }
  public int getVSpliter() {

    return ivYSpliter;
  }
  /**
   * The left panel spans the full height at width ivXSpliter, the top panel covers the remaining
   * width at height ivYSpliter, and the main panel fills the rest; e.g. a 400x300 panel with both
   * splitters at 20 gives main (20,20,380,280), left (0,0,20,300), top (20,0,380,20). Each
   * pass-through adapter gets its panel's origin as its translation.
   */
  public void layout() {

    Dimension d = this.getSize();
    ivMainInner.reshape(ivXSpliter, ivYSpliter,
        d.width - ivXSpliter, d.height - ivYSpliter);
    ivLeftInner.reshape(0, 0, ivXSpliter, d.height);
    ivTopInner.reshape(ivXSpliter, 0, d.width - ivXSpliter, ivYSpliter);

    ivLeftPTA.setTranslate(0, 0);
    ivTopPTA.setTranslate(ivXSpliter, 0);
    ivCenterPTA.setTranslate(ivXSpliter, ivYSpliter);
  }
  /**
   * The left and top offsets become the splitters, and invalidate then validate lets layout()
   * re-place the panels before their virtual areas are set; for l=30, t=20, w=500, h=400, main
   * gets (30,20,470,380), left (0,0,30,420), top (30,0,500,20).
   */
  void setVirtualArea(int l, int t, int w, int h) {
    
    synchronized (getTreeLock()) {
      ivYSpliter = t;
      ivXSpliter = l;
      invalidate();
      validate();
      ivMainInner.setVirtualArea(l, t, w-ivXSpliter, h-ivYSpliter);
      ivLeftInner.setVirtualArea(0, 0, l, h+ivYSpliter);
      ivTopInner.setVirtualArea(ivXSpliter, 0, w, t);
      adjustmentValueChangedStubGridInner();
    }
  }
  /**
   * The viewport is the bounds of the pane being drawn; the grid renders relative to the main
   * panel and is told which panel and pane are being drawn.
   */
  public void drawPanel(MultiPanelScroll mps, JctMultiPane img, Graphics g) {
    
    synchronized (getTreeLock()) {
      Rectangle viewport = img.getBounds();
      ivGrid.renderArea(g, ivMainInner, viewport, mps, img);
    }
  }
  /**
   * The Graphics taken from the pane's offscreen image is disposed after the three-argument
   * version has drawn with it.
   */
  public void drawPanel(MultiPanelScroll mps, JctMultiPane img) {
    
    synchronized (getTreeLock()) {
      Graphics g = img.getImage().getGraphics();
      drawPanel(mps, img, g);
      g.dispose();
    }
  }
  public void beforeMultiPanelDraw(MultiPanelScroll mps, Graphics g) {
    
    ivGrid.beforeMultiPanelDraw(mps, g);
  }
  public void afterMultiPanelDraw(MultiPanelScroll mps, Graphics g) {
    
    ivGrid.afterMultiPanelDraw(mps, g);
  }
  /**
   * Repaint requests go only to the main panel.
   */
  public void repaint(long tm) {

    ivMainInner.repaint(tm);
  }
  public void repaint() {

    ivMainInner.repaint();
  }
  public void setOverCursorActive(boolean b) {
  }
  public Rectangle getViewport() {

    return ivMainInner.getViewport();
  }
  /**
   * After the main panel brings r into view, the freeze panels are scrolled to match; unlike the
   * action path, the editor is not repositioned here.
   */
  public void expose(Rectangle r) {
    ivMainInner.expose(r);
    Rectangle view = ivMainInner.getViewport();
    ivLeftInner.moveViewport(0, view.y - ivYSpliter);
    ivTopInner.moveViewport(view.x, 0);
  }
  public Component getComponentUnderEdit() {

    return ivComponentUnderEdit;
  }
  public JctCell getCellUnderEdit() {

    return ivCellUnderEdit;
  }
  public Rectangle getComponentUnderEditBounds() {

    return ivComponentUnderEditBounds;
  }
  /**
   * The Inner panel of Grid maintains only one component under edit at a time;
   * the previous one is removed first.
  */
  public void setComponentUnderEdit(Component comp, Rectangle r, JctCell cell) {

    // remove currently used comp
    removeComponentUnderEdit();
    ivComponentUnderEdit = comp;
    // The bounds are copied into the existing rectangle, so the caller's r is not kept.
    ivComponentUnderEditBounds.reshape(r.x, r.y, r.width, r.height);
    reshapeComponentUnderEdit();
    // Hidden while it is added and sized, and shown only once it is placed.
    comp.hide();
    ivMainInner.getInnerPanel().add(comp);
    // A text field is never made shorter than its preferred height: r.height 16 with a preferred
    // height of 22 gives 22, hence the second reshape.
    if (comp instanceof TextField) {
      Dimension d = comp.preferredSize();
      ivComponentUnderEditBounds.height = Math.max(d.height, r.height);
    }
    reshapeComponentUnderEdit();
    ivCellUnderEdit = cell;
    comp.show();
    comp.requestFocus();
  }
  /**
   * Unlike setComponentUnderEdit, this keeps the caller's Rectangle itself, and for a text field
   * its height may be raised in place.
   */
  public void setComponentUnderEditBounds(Rectangle r) {

    ivComponentUnderEditBounds = r;
    if (ivComponentUnderEdit != null) {
      if (ivComponentUnderEdit instanceof TextField) {
        Dimension d = ivComponentUnderEdit.preferredSize();
        ivComponentUnderEditBounds.height = Math.max(d.height, r.height);
      }
    }
    reshapeComponentUnderEdit();
  }
  /**
   * removeAll drops every child of the main inner panel, not just the editor; nothing happens when
   * no editor is set.
   */
  public void removeComponentUnderEdit() {

    if (ivComponentUnderEdit != null) {
      ivMainInner.getInnerPanel().removeAll();
      ivComponentUnderEdit = null;
      ivCellUnderEdit = null;
    }
  }
  /**
   * Turns the stored bounds into a position inside the main panel by subtracting the viewport
   * origin, e.g. x 300 with view.x 250 places the editor at 50.
   */
  private void reshapeComponentUnderEdit() {

    Rectangle view = ivMainInner.getViewport();
    Rectangle r = new Rectangle(ivComponentUnderEditBounds.x - view.x,
                                ivComponentUnderEditBounds.y - view.y,
                                ivComponentUnderEditBounds.width,
                                ivComponentUnderEditBounds.height);
    if (ivComponentUnderEdit != null) {
      ivComponentUnderEdit.reshape(r.x, r.y, r.width, r.height);
    }
  }
  class IActionAdapter implements ActionListener, Serializable {

    public void actionPerformed(ActionEvent e) {

      adjustmentValueChangedStubGridInner();
    }
  } //class ActionAdapter

  /**
   * The left panel follows the main viewport's y less the top splitter, and the top panel follows
   * its x; view (80,120) with ivYSpliter 20 moves left to y 100 and top to x 80. The editor is
   * then repositioned and a repaint requested within 10 ms.
   */
  void adjustmentValueChangedStubGridInner() {

    Rectangle view = ivMainInner.getViewport();

    ivLeftInner.moveViewport(0, view.y - ivYSpliter);
    ivTopInner.moveViewport(view.x, 0);
    
    reshapeComponentUnderEdit();
    repaint(10);
  } //adjustmentValueChangedStub
  /**
   * Height of the top freeze strip (ivYSpliter) and width of the left strip (ivXSpliter), 20
   * pixels until set.
   */
  private int ivYSpliter = 20;
  private int ivXSpliter = 20;
  /** Scrolled Main panel */
  private MultiPanelScroll ivMainInner; //cell panel
  /** Left freeze panel */
  private MultiPanelScroll ivLeftInner; //freeze cell panel
  /** Top freeze panel */
  private MultiPanelScroll ivTopInner; //freeze cell panel
  /** Parent grid */
  private JctGrid ivGrid;
  /** Component or text field under edit - one at a time */
  private Component ivComponentUnderEdit;
  /** Bounds rectangle of current component/textfield under edit */
  private Rectangle ivComponentUnderEditBounds = new Rectangle();
  /** Cell which is currently being edited (if any) */
  private JctCell ivCellUnderEdit;
  /**
   * One adapter per panel; layout() sets each one's translation to its panel's origin.
   */
  private JctPassThroughAdapter ivTopPTA;
  private JctPassThroughAdapter ivLeftPTA;
  private JctPassThroughAdapter ivCenterPTA;
} //class JctGridInnerPanel
