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

/**
* SpinButton (different from normal button by allowing the button to be
* pressed and a timer generating events of repeat motion
*<br><br>
*By default buttons are setup so that the buttons are aligned on the
*horiontal axis (side by side).
*<br><br>
*This is a component design to hold a single range counter adjustor such as used
*in a TextSpinBox
*
*@see JctTextSpinBox
*/
public class JctSpinButton extends JctPanel implements Adjustable {
    /**
     * Orientation defaults to side-by-side buttons; init stacks them only for MODE_VERTICAL and
     * places them side by side for any other mode.
     */
    private int ivMode = MODE_HORIZONTAL;
    private JctButton ivDownButton;
    private JctButton ivUpButton;
    private JctSpinButtonTimer ivTimer;
    private JctEventDeliveryUtil2 ivAdjustmentDeliver = new JctEventDeliveryUtil2() ;
    private int ivMin = 0;
    private int ivMax = 100;
    private int ivUnitIncrement = 1;
    private int ivValue = 0;
    private int ivBlockIncrement = 5;
    private boolean ivRangeMode = false;
    /**
     * Number of timer pings taken with the unit step before ping switches to the block step.
     */
    private int ivTransitionLineIncrements = 5;
    /**
     * Pings since the current press began; reset to 0 by startAnimation and endAnimation.
     */
    private int ivLineTransitions = 0;
    public final static int MODE_HORIZONTAL = 1;
    public final static int MODE_VERTICAL = 2;
/**
*default constructor
*/
    public JctSpinButton() {
        super(false);
        init();
    }
/**
*create new spin button in specified orientation mode
*@param pMode orientation/mode direction
* {@link #MODE_HORIZONTAL}, {@link #MODE_VERTICAL}
*/
    public JctSpinButton(int pMode) {
        super(false);
        ivMode = pMode;
        init();
    }
/**
*Create button with specified range 
*@param pMode orientation/mode direction
* {@link #MODE_HORIZONTAL}, {@link #MODE_VERTICAL}
*@param pMin minum range value
*@param pMax maximun range value
*@param pValue initial value
*/
    public JctSpinButton(int pMode, int pMin, int pMax, int pValue) {
        super(false);
        // Range values are stored as given; nothing checks that pMin <= pValue <= pMax.
        ivRangeMode = true;
        ivMin = pMin;
        ivMax = pMax;
        ivValue = pValue;
        ivMode = pMode;
        init();
    }
/** initialize internal state */
    private void init() {
        // This resets the background to SystemColor.control, so setOrientation also drops any
        // background set earlier. On first construction the buttons are still null, and
        // setBackground skips them.
        setBackground(SystemColor.control);
        if(ivMode != MODE_VERTICAL) {
            super.setLayout(new GridLayout(1,2));
            ivDownButton = new JctButton("");
            ivDownButton.setArrowMode(4);
            super.add(ivDownButton);
            ivUpButton = new JctButton("");
            ivUpButton.setArrowMode(3);
            super.add(ivUpButton);
        } else if(ivMode == MODE_VERTICAL) {
            super.setLayout(new GridLayout(2,1));
            ivDownButton = new JctButton("");
            ivDownButton.setArrowMode(1);
            super.add(ivDownButton);
            ivUpButton = new JctButton("");
            ivUpButton.setArrowMode(2);
            super.add(ivUpButton);
        }
        // One adapter serves both buttons, so a press on either starts the shared timer and any
        // release stops it.
        IMouseAdapter vMouseAdapter = new IMouseAdapter(this);
        ivUpButton.addMouseListener(vMouseAdapter);
        ivDownButton.addMouseListener(vMouseAdapter);
        ivUpButton.setFocusRequest(false);
        ivDownButton.setFocusRequest(false);
    }
/**
*set range mode state
*@param pTRangeMode if set to true then buttons should be setup as range mode,
*				  in range mode button state such as up/down arrows are effected by
*				  min/max values
*@see #getRangeMode
*/
    public void setRangeMode(boolean pTRangeMode) {
        ivRangeMode = pTRangeMode;
    }
/**
*get current range mode
*@see #setRangeMode
*@return return range mode state
*/
    public boolean getRangeMode() {
        return(ivRangeMode);
    }
/** timer event interface */
    synchronized void ping() {
        // Runs on the timer thread about every 150 ms while a button is held. Worked example with
        // the defaults (unit 1, block 5, transitions 5), starting at 0: pings 1-5 give 1,2,3,4,5;
        // from ping 6 on it gives 10,15,20, so block steps begin about 750 ms after the press.
        JctButton vButton = null;
        boolean vTransLine;
        ivLineTransitions ++;
        vTransLine = false;
        int vIncrement = ivUnitIncrement;
        if(ivLineTransitions > ivTransitionLineIncrements) {
            vIncrement = ivBlockIncrement;
            vTransLine = true;
        }
        // state 3: button is currently held down
        if(ivDownButton.getState() == 3) {
            int vAction = AdjustmentEvent.UNIT_INCREMENT;
            if(vTransLine) {
                vAction = AdjustmentEvent.BLOCK_INCREMENT;
            }
            // Outside range mode ivValue is left unchanged, but an event carrying the current
            // value is still sent on every ping.
            if(ivValue < ivMax || !ivRangeMode) {
                if(ivRangeMode) {
                    ivValue = Math.min(ivValue + vIncrement, ivMax);
                }
                sendAdjustmentEvent(new AdjustmentEvent(this,AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,vAction,ivValue));
                vButton = ivDownButton;
            }
        } else if(ivUpButton.getState() == 3) {
            int vAction = AdjustmentEvent.UNIT_DECREMENT;
            if(vTransLine) {
                vAction = AdjustmentEvent.BLOCK_DECREMENT;
            }
            if(ivValue > ivMin || !ivRangeMode) {
                if(ivRangeMode) {
                    ivValue = Math.max(ivValue - vIncrement, ivMin);
                }
                sendAdjustmentEvent(new AdjustmentEvent(this,AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,vAction,ivValue));
                vButton = ivUpButton;
            }
        }
        // The XOR fill inverts the pressed button's pixels as visible feedback for each step. The
        // context is disposed because getGraphics hands out a new one on each call.
        if(vButton != null) {
            Graphics vGraphics = vButton.getGraphics();
            vGraphics.setXORMode(Color.white);
            Dimension vS = vButton.size();
            vGraphics.fillRect(0,0,vS.width,vS.height);
            vGraphics.dispose();
        }
    }
/**
*get minimun dimension required for this component
*@return minimum dimension required
*/
    public Dimension minimumSize() {
        // The minimum size is pinned to the fixed 25x25 preferred size.
        return(preferredSize());
    }
/**
*get preferred dimension required for this component
*@return preferred dimension required
*/
    public Dimension preferredSize() {
        return(new Dimension(25,25));
    }
/**
*set orientation of component
*@param pMode new orientation
*{@link #MODE_HORIZONTAL}, {@link #MODE_VERTICAL}
*@see #getOrientation
*/
    public void setOrientation(int pMode) {
        // The old buttons are removed and new ones are built for the new mode, with fresh
        // listeners. Foreground, shadow and highlight colors are not reapplied to the new buttons.
        ivMode = pMode;
        removeAll();
        init();
        invalidate();
        validate();
    }
/**
*get orientation mode of component
*@return orientation mode
*@see #setOrientation
*/
    public int getOrientation() {
        return(ivMode);
    }
/** do nothing (not allowed to set a layout on component) */
    public void setLayout(LayoutManager pLayout) {
    }
/** internally called when user presses mouse down on button */
    void startAnimation() {
        // Only one timer runs at a time. The step counter is reset so that every press starts with
        // unit steps.
        if(ivTimer == null) {
            ivLineTransitions = 0;
            ivTimer = new JctSpinButtonTimer(this);
            ivTimer.start();
        }
    }
/** internally called when use lifts mouse from button */
    void endAnimation() {
        // The thread only stops at its next loop check. The field is cleared right away so that a
        // new press can start a fresh timer.
        if(ivTimer != null) {
            ivLineTransitions = 0;
            ivTimer.terminate();
            ivTimer = null;
        }
    }
/** keep eyes on mouse events to detect button press/up */
    static class IMouseAdapter extends MouseAdapter implements Serializable {
        private final JctSpinButton spinButton;

        public IMouseAdapter(JctSpinButton owner) {
            spinButton = owner;
        }

        public void mousePressed(MouseEvent pEvent) {
            spinButton.startAnimation();
        }
        public void mouseReleased(MouseEvent pEvent) {
            spinButton.endAnimation();
        }
    }
/** set minimal range value */
    public void setMinimum(int pValue) {
        ivMin = pValue;
    }
/** get minimal range value */
    public int getMinimum() {
        return(ivMin);
    }
/** set max range value */
    public void setMaximum(int pValue) {
        ivMax = pValue;
    }
/** get max range value */
    public int getMaximum() {
        return(ivMax);
    }
/** set range increment value (adjust counter more by using a larger unit value) */
    public void setUnitIncrement(int pInt) {
        ivUnitIncrement = pInt;
    }
/** get range increment value */
    public int getUnitIncrement() {
        return(ivUnitIncrement);
    }
/**
*set number of transition lines incremetns before getting into high gear
*(Using a unit increment count that is higher then a single unit)
*@param pValue higher increment values
*/
    public void setTransitionLineIncrements(int pValue) {
        ivTransitionLineIncrements = pValue;
    }
/** get number of transition lines increments before moving into high gear */
    public int getTransitionLineIncrements() {
        return(ivTransitionLineIncrements);
    }
/** set block range value incrementor */
    public void setBlockIncrement(int pValue) {
        ivBlockIncrement = pValue;
    }
/** get block range value increment */
    public int getBlockIncrement() {
        return(ivBlockIncrement);
    }
/** set visible amount of adjustable space */
    public void setVisibleAmount(int pValue) {
    }
/** get visible amount of adjustable space */
    public int getVisibleAmount() {
        return(0);
    }
/** set current value */
    public synchronized void setValue(int pValue) {
        // The value is not clamped to the range and no adjustment event is sent.
        ivValue = pValue;
    }
/** get current value */
    public synchronized int getValue() {
        return(ivValue);
    }
/** add an adjusement listener */
    public void addAdjustmentListener(AdjustmentListener pL) {
        ivAdjustmentDeliver.addListener(pL);
    }
/** remove an adjustment listener */
    public void removeAdjustmentListener(AdjustmentListener pL) {
        ivAdjustmentDeliver.removeListener(pL);
    }
/**
*send an adjustment event to all event listeners
*@param pEvent event to be sent
*/
    protected void sendAdjustmentEvent(AdjustmentEvent pEvent) {
        ivAdjustmentDeliver.adjustmentValueChanged(pEvent);
    }
/** set background for component and buttons */
    public void setBackground(Color pColor) {
        if(ivDownButton != null) {
            ivDownButton.setBackground(pColor);
            ivUpButton.setBackground(pColor);
        }
        super.setBackground(pColor);
    }
/** get component background */
    public Color getBackground() {
        return(super.getBackground());
    }
/** set foreground (arrows color) */
    public void setForeground(Color pColor) {
        if(ivDownButton != null) {
            ivDownButton.setForeground(pColor);
            ivUpButton.setForeground(pColor);
            super.setForeground(pColor);
        }
    }
/** get component foreground */
    public Color getForeground() {
        return(super.getForeground());
    }
/** set component shadow color */
    public void setShadowColor(Color pColor) {
        if(ivDownButton != null) {
            ivDownButton.setShadowColor(pColor);
            ivUpButton.setShadowColor(pColor);
        }
        super.setShadowColor(pColor);
    }
/** get component shadow color */
    public Color getShadowColor() {
        return(super.getShadowColor());
    }
/** set component highlight color */
    public void setHighlightColor(Color pColor) {
        if(ivDownButton != null) {
            ivDownButton.setHighlightColor(pColor);
            ivUpButton.setHighlightColor(pColor);
        }
        super.setHighlightColor(pColor);
    }
/** get component highlight color */
    public Color getHighlightColor() {
        return(super.getHighlightColor());
    }
}
