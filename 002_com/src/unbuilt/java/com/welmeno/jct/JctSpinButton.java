/*
 * Provides an Adjustable two-button spinner. Pressing either arrow button starts a
 * JctSpinButtonTimer thread, which calls ping() about every 150 ms until the button is released.
 * Each ping steps ivValue and sends an AdjustmentEvent to the registered listeners. After
 * ivTransitionLineIncrements pings, the step switches from the unit increment to the block
 * increment. ivValue is clamped and changed only in range mode; otherwise listeners get the event
 * type with the value unchanged.
 */
package com.welmeno.jct;

import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.SystemColor;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;

public class JctSpinButton extends JctPanel implements Adjustable {
  public static final int MODE_HORIZONTAL = 1;
  public static final int MODE_VERTICAL = 2;
  private JctEventDeliveryUtil2 ivAdjustmentDeliver = new JctEventDeliveryUtil2();
  private int ivBlockIncrement;
  private JctButton ivDownButton;
  /**
   * Pings counted since the current press; startAnimation and endAnimation reset it to 0 so every
   * press starts again with unit steps.
   */
  private int ivLineTransitions;
  private int ivMax;
  private int ivMin;
  private int ivMode = 1;
  /**
   * When false, ping still sends events but never changes or clamps ivValue.
   */
  private boolean ivRangeMode;
  private int ivTransitionLineIncrements;
  private int ivUnitIncrement;
  private int ivValue;
  private JctButton ivUpButton;
  /**
   * Non-null only while a button is held, between startAnimation and endAnimation.
   */
  private JctSpinButtonTimer ivTimer;

  public JctSpinButton() {
    super(false);
    ivMin = 0;
    ivMax = 100;
    ivUnitIncrement = 1;
    ivValue = 0;
    ivBlockIncrement = 5;
    ivRangeMode = false;
    ivTransitionLineIncrements = 5;
    ivLineTransitions = 0;
    init();
  }

  public JctSpinButton(int mode) {
    super(false);
    ivMin = 0;
    ivMax = 100;
    ivUnitIncrement = 1;
    ivValue = 0;
    ivBlockIncrement = 5;
    ivRangeMode = false;
    ivTransitionLineIncrements = 5;
    ivLineTransitions = 0;
    ivMode = mode;
    init();
  }

  /**
   * Only this constructor turns range mode on, so spinning changes the value; for example (2, 0,
   * 10, 5) steps between 0 and 10 starting at 5. The start value is not checked against min and
   * max.
   */
  public JctSpinButton(int mode, int min, int max, int value) {
    super(false);
    ivMin = 0;
    ivMax = 100;
    ivUnitIncrement = 1;
    ivValue = 0;
    ivBlockIncrement = 5;
    ivRangeMode = false;
    ivTransitionLineIncrements = 5;
    ivLineTransitions = 0;
    ivRangeMode = true;
    ivMin = min;
    ivMax = max;
    ivValue = value;
    ivMode = mode;
    init();
  }

  public void addAdjustmentListener(AdjustmentListener l) {
    ivAdjustmentDeliver.addListener(l);
  }

  /**
   * terminate only raises the thread's stop flag, so the thread exits after its current sleep
   * instead of at once.
   */
  void endAnimation() {
    if (ivTimer != null) {
      ivLineTransitions = 0;
      ivTimer.terminate();
      ivTimer = null;
    }
  }

  public Color getBackground() {
    return super.getBackground();
  }

  public int getBlockIncrement() {
    return ivBlockIncrement;
  }

  public Color getForeground() {
    return super.getForeground();
  }

  public Color getHighlightColor() {
    return super.getHighlightColor();
  }

  public int getMaximum() {
    return ivMax;
  }

  public int getMinimum() {
    return ivMin;
  }

  public int getOrientation() {
    return ivMode;
  }

  public boolean getRangeMode() {
    return ivRangeMode;
  }

  public Color getShadowColor() {
    return super.getShadowColor();
  }

  public int getTransitionLineIncrements() {
    return ivTransitionLineIncrements;
  }

  public int getUnitIncrement() {
    return ivUnitIncrement;
  }

  public int getValue() {
    return ivValue;
  }

  /**
   * Adjustable requires this; a spinner has no visible extent, so it is always 0 and
   * setVisibleAmount ignores its argument.
   */
  public int getVisibleAmount() {
    return 0;
  }

  /**
   * Runs at construction and again from setOrientation after removeAll. On the first run
   * setBackground is called before the buttons exist, which is why the colour setters check
   * ivDownButton for null.
   */
  private void init() {
    setBackground(SystemColor.control);
    // Mode 2 makes two rows (vertical arrows); every other mode value, including invalid ones,
    // makes one row of two columns.
    if (ivMode != 2) {
      super.setLayout(new GridLayout(1, 2));
      ivDownButton = new JctButton("");
      ivDownButton.setArrowMode(4);
      add(ivDownButton);
      ivUpButton = new JctButton("");
      ivUpButton.setArrowMode(3);
      add(ivUpButton);
    } else
    if (ivMode == 2) {
      super.setLayout(new GridLayout(2, 1));
      ivDownButton = new JctButton("");
      ivDownButton.setArrowMode(1);
      add(ivDownButton);
      ivUpButton = new JctButton("");
      ivUpButton.setArrowMode(2);
      add(ivUpButton);
    }
    // One shared adapter handles both buttons; ping later checks which button is pressed by its
    // state.
    JctSpinButton.IMouseAdapter mousey = new JctSpinButton.IMouseAdapter(this);
    ivUpButton.addMouseListener(mousey);
    ivDownButton.addMouseListener(mousey);
    ivUpButton.setFocusRequest(false);
    ivDownButton.setFocusRequest(false);
  }

  public Dimension minimumSize() {
    return preferredSize();
  }

  /**
   * Called on the timer thread, not the AWT event thread; synchronized so each step of counter,
   * value and event stays whole.
   */
  synchronized void ping() {
    JctButton activeButton = null;
    // The count rises before the early returns, so pings at a range limit still move the spinner
    // toward block steps.
    ivLineTransitions++;
    boolean blockIncr = false;
    int incrValue = ivUnitIncrement;
    // With the defaults (5 transitions, unit 1, block 5), pings 1 to 5 step by 1 and ping 6 onward
    // steps by 5.
    if (ivLineTransitions > ivTransitionLineIncrements) {
      blockIncr = true;
      incrValue = ivBlockIncrement;
    }
    // A down button in state 3 raises the value. Event types 1 and 4 are
    // AdjustmentEvent.UNIT_INCREMENT and BLOCK_INCREMENT.
    if (ivDownButton.getState() == 3) {
      int incrMode = 1;
      if (blockIncr) {
        incrMode = 4;
      }
      // At the maximum in range mode no event is sent and no flash is drawn. For example, range 0
      // to 100 at 98 with block 5: min(103, 100) gives 100, then the next ping returns here.
      if (ivValue >= ivMax && ivRangeMode) {
        return;
      }
      if (ivRangeMode) {
        ivValue = Math.min(ivValue + incrValue, ivMax);
      }
      AdjustmentEvent e = new AdjustmentEvent(this, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, incrMode, ivValue);
      sendAdjustmentEvent(e);
      activeButton = ivDownButton;
    } else if (ivUpButton.getState() == 3) {
      if (ivValue <= ivMin && ivRangeMode) {
        return;
      }
      // Types 2 and 3 are AdjustmentEvent.UNIT_DECREMENT and BLOCK_DECREMENT.
      int incrMode = 2;
      if (blockIncr) {
        incrMode = 3;
      }
      if (ivRangeMode) {
        ivValue = Math.max(ivValue - incrValue, ivMin);
      }
      AdjustmentEvent e = new AdjustmentEvent(this, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, incrMode, ivValue);
      sendAdjustmentEvent(e);
      activeButton = ivUpButton;
    }
    // XOR-filling with white inverts the button's pixels, so consecutive pings make the held
    // button blink.
    if (activeButton != null) {
      Graphics g = activeButton.getGraphics();
      g.setXORMode(Color.white);
      Dimension size = activeButton.size();
      g.fillRect(0, 0, size.width, size.height);
      g.dispose();
    }
  }

  public Dimension preferredSize() {
    return new Dimension(25, 25);
  }

  public void removeAdjustmentListener(AdjustmentListener l) {
    ivAdjustmentDeliver.removeListener(l);
  }

  protected void sendAdjustmentEvent(AdjustmentEvent e) {
    ivAdjustmentDeliver.adjustmentValueChanged(e);
  }

  public void setBackground(Color col) {
    if (ivDownButton != null) {
      ivDownButton.setBackground(col);
      ivUpButton.setBackground(col);
    }
    super.setBackground(col);
  }

  public void setBlockIncrement(int b) {
    ivBlockIncrement = b;
  }

  public void setForeground(Color col) {
    if (ivDownButton != null) {
      ivDownButton.setForeground(col);
      ivUpButton.setForeground(col);
      super.setForeground(col);
    }
  }

  public void setHighlightColor(Color col) {
    if (ivDownButton != null) {
      ivDownButton.setHighlightColor(col);
      ivUpButton.setHighlightColor(col);
    }
    super.setHighlightColor(col);
  }

  /**
   * Left empty so callers cannot replace the grid; init sets its own layout through
   * super.setLayout.
   */
  public void setLayout(LayoutManager layout) {
  }

  public void setMaximum(int max) {
    ivMax = max;
  }

  public void setMinimum(int min) {
    ivMin = min;
  }

  /**
   * Rebuilds both buttons for the new mode, then invalidate and validate lay them out again right
   * away.
   */
  public void setOrientation(int mode) {
    ivMode = mode;
    removeAll();
    init();
    invalidate();
    validate();
  }

  public void setRangeMode(boolean val) {
    ivRangeMode = val;
  }

  public void setShadowColor(Color col) {
    if (ivDownButton != null) {
      ivDownButton.setShadowColor(col);
      ivUpButton.setShadowColor(col);
    }
    super.setShadowColor(col);
  }

  public void setTransitionLineIncrements(int incr) {
    ivTransitionLineIncrements = incr;
  }

  public void setUnitIncrement(int u) {
    ivUnitIncrement = u;
  }

  /**
   * Not clamped to the min/max range.
   */
  public void setValue(int v) {
    ivValue = v;
  }

  public void setVisibleAmount(int v) {
  }

  /**
   * Does nothing if a timer is already running, so a second press cannot start a second thread.
   */
  void startAnimation() {
    if (ivTimer == null) {
      ivLineTransitions = 0;
      ivTimer = new JctSpinButtonTimer(this);
      ivTimer.start();
    }
  }

  static class IMouseAdapter extends MouseAdapter implements Serializable {

    private final JctSpinButton spinButton;

    public IMouseAdapter(JctSpinButton spinButton) {
          this.spinButton = spinButton;
      }
 
      public void mousePressed(MouseEvent e) {
          spinButton.startAnimation();
      }
 
      public void mouseReleased(MouseEvent e) {
          spinButton.endAnimation();
      }
  }
}
