package com.welmeno.jct;

import java.awt.Adjustable;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.Serializable;

public class JctScrollbar extends JctPanel implements JctOwnerDrawable, Adjustable {
	/**
	 * @serial
	 */
	private Color       ivAnimColor = SystemColor.control;

	/**
	 * @serial
	 */
	private Color       ivScrollAreaColor = SystemColor.scrollbar;

	/**
	 * @serial
	 */
	private int         ivPageSize = 0;

	/**
	 * @serial
	 */
	private int         ivLineSize = 0;

	/**
	 * @serial
	 */
	private int         ivValue = 50;

	/**
	 * @serial
	 */
	private int         ivOrientation = Adjustable.HORIZONTAL;

	/**
	 * @serial
	 */
	int                 ivMaximum = 100;

	/**
	 * @serial
	 */
	int                 ivMinimum = 0;

	/**
	 * @serial
	 */
	int                 ivVisible = 20;

	/**
	 * @serial
	 */
	private JctButton        ivUpButton;

	/**
	 * @serial
	 */
	private JctButton        ivDownButton;

	/**
	 * @serial
	 */
	private JctButton        ivDragButton;

	/**
	 * @serial
	 */
	private JctOwnerDrawPanel  ivDragPanel;

	/**
	 * @serial
	 */
	private int         ivScrollDelay = 0;

	/**
	 * @serial
	 */
	private int         ivMaxScrollDelay = 1;

	/**
	 * @serial
	 */
	private int         ivDelayTillRepeat = 10;

	/**
	 * @serial
	 */
	private boolean     ivPageUp = false;

	/**
	 * @serial
	 */
	private boolean     ivPageActive = false;

	/**
	 * @serial
	 */
	private ScrollbarTimer    ivScrollTimer;

	/**
	 * @serial
	 */
	private int         ivScrollGrabPoint = 0;

	/**
	 * @serial
	 */
	private boolean     ivDragActive = false;

	/**
	 * @serial
	 */
	private int         ivSmallestScroller = 16;

	/**
	 * @serial
	 */
	private boolean     firstTimer = false;

	/**
	 * @serial
	 */
	private int         ivTrackVal;

	/**
	 * @serial
	 */
	private boolean     ivTimerTrack = false;

	/**
	 * @serial
	 */
	private JctEventDeliveryUtil2 ivAdjustmentDeliveryUtil = new JctEventDeliveryUtil2();

	/**
	 * @serial
	 */
	private boolean     ivAbsoluteOneShot = true;

	/**
	 * @serial
	 */
	private ScrollbarOneShotTimer ivOneShotTimer;

	/**
	 * @serial
	 */
	private boolean     ivDisableMaxLimit = false;

	/**
	 * @serial
	 */
	private boolean     ivMouseDown = false;
/**
 * Scrollbar constructor comment.
 */
public JctScrollbar() {
	// setOrientation builds the buttons, the track panel and the layout, so no child exists until
	// it has run.
	super(true);
	setOrientation(Adjustable.HORIZONTAL);
}
/**
 * Scrollbar constructor comment.
 * @param orientation int
 */
public JctScrollbar(int orientation) {
	super(true);
	setOrientation(orientation);
}
/**
 * Scrollbar constructor comment.
 * @param orientation int
 * @param value int
 * @param visible int
 * @param minimum int
 * @param maximum int
 */
public JctScrollbar(int orientation, int value, int visible, int minimum, int maximum) {
	super(true);
	// The limits, visible amount and orientation must be stored before initScrollbar, which reads
	// ivOrientation to place the buttons. The value is taken as given, without clamping.
	ivMaximum = maximum;
	ivMinimum = minimum;
	ivVisible = visible;
	setVal(value);
	ivOrientation = orientation;
	initScrollbar();
}
/**
 * addAdjustmentListener method comment.
 * @param l java.awt.event.AdjustmentListener
 */
public void addAdjustmentListener(AdjustmentListener l) {
	ivAdjustmentDeliveryUtil.addListener(l);
}
/**
 * endAnimation method comment.
 */
void endAnimation() {
	if(ivScrollTimer != null) {
		ivScrollTimer.terminate();
		ivScrollTimer = null;
	}
}
/**
 * endOneShot method comment.
 */
private void endOneShot() {
	ivOneShotTimer = null;
}
/**
 * fireAdjutmentTrack method comment.
 */
private void fireAdjutmentTrack() {
	AdjustmentEvent e = new AdjustmentEvent(this,
		0,
		AdjustmentEvent.TRACK,
		ivValue);
	processAdjustmentEvent(e);
}
/**
 * getBlockIncrement method comment.
 * @return int
 */
public int getBlockIncrement() {
	return getPageIncrement();
}
/**
 * getLineIncrement method comment.
 * @return int
 */
public int getLineIncrement() {
	return ivLineSize;
}
/**
 * getMaximum method comment.
 * @return int
 */
public int getMaximum() {
	return ivMaximum;
}
/**
 * getMinimum method comment.
 * @return int
 */
public int getMinimum() {
	return ivMinimum;
}
/**
 * getOrientation method comment.
 * @return int
 */
public int getOrientation() {
	return ivOrientation;
}
/**
 * getPageIncrement method comment.
 * @return int
 */
public int getPageIncrement() {
	return ivPageSize;
}
/**
 * getUnitIncrement method comment.
 * @return int
 */
public int getUnitIncrement() {
return getLineIncrement();
}
/**
 * getValue method comment.
 * @return int
 */
public int getValue() {
	return ivValue;
}
/**
 * getVisible method comment.
 * @return int
 */
public int getVisible() {
	return ivVisible;
}
/**
 * getVisibleAmount method comment.
 * @return int
 */
public int getVisibleAmount() {
	return getVisible();
}
/**
 * initScrollbar method comment.
 */
private void initScrollbar() {
	setBackground(SystemColor.control);
	ivUpButton = new JctButton("",null,new Dimension(15,15),null,1);
	ivDownButton = new JctButton("",null,new Dimension(15,15),null,1);
	ivUpButton.setArrowBorder(3);
	ivDownButton.setArrowBorder(3);
	ivUpButton.setFocusRequest(false);
	ivDownButton.setFocusRequest(false);
	ivUpButton.setFocusTraversable(false);
	ivDownButton.setFocusTraversable(false);
	super.setLayout(new BorderLayout());
	ivDragPanel = new JctOwnerDrawPanel(this);
	// The drag button is never added as a child. It supplies the thumb's bounds for hit-testing
	// and is painted by ownerDraw.
	ivDragButton = new JctButton("",null,new Dimension(15,15),null,4);
	ivDragPanel.setLayout(null);
	ivDragPanel.setBackground(SystemColor.scrollbar);
	ivDragPanel.setBorderVisible(true);
	ivDragPanel.addMouseMotionListener(new IDragMouseMotionAdapter(this));
	ivDragPanel.addMouseListener(new IDragMouseAdapter(this));
	ivDragPanel.setFocusRequest(false);
	add("Center", ivDragPanel);
	if(ivOrientation == Adjustable.HORIZONTAL) {
		ivUpButton.setArrowMode(4);
		ivDownButton.setArrowMode(3);
		add("West", ivUpButton);
		add("East", ivDownButton);
		setInsets(new Insets(0,0,1,1));
	} else {
		ivUpButton.setArrowMode(1);
		ivDownButton.setArrowMode(2);
		add("North", ivUpButton);
		add("South", ivDownButton);
		setInsets(new Insets(0,0,1,1));
	}
	IButtonsMouseAdapter butAdapt = new IButtonsMouseAdapter(this);
	ivUpButton.addMouseListener(butAdapt);
	ivDownButton.addMouseListener(butAdapt);
	// Before layout, the panel bounds may be empty. pingGUI below, and again on layout, gives the
	// thumb its real size.
	Rectangle dragAreaBounds = ivDragPanel.bounds();
	int size = Math.min(dragAreaBounds.width, dragAreaBounds.height);
	ivDragButton.reshape(0, 0, size, size);
	pingGUI();
}
/**
 * layout method comment.
 */
public void layout() {
	// The thumb is recomputed after the panel has been resized.
	super.layout();
	pingGUI();
}
/**
 * lineDown method comment.
 */
private void lineDown() {
	// The value is clamped at the maximum. With a nonzero line size and no movement, no event is
	// fired. With line size 0 the value stays put, but an event is still fired unless already at
	// the maximum.
	int val = Math.min(ivValue+ivLineSize,ivMaximum);
	if((val == ivValue) && ivLineSize != 0) return;
	if(ivValue >= ivMaximum) return;
	if(val != ivValue && ivLineSize != 0) setVal(val);
	// Moving toward the maximum is reported as UNIT_INCREMENT; listeners receive that type.
	AdjustmentEvent e = new AdjustmentEvent(this,
		0,
		AdjustmentEvent.UNIT_INCREMENT,
		val);
	processAdjustmentEvent(e);
	return;
}
/**
 * lineUp method comment.
 */
private void lineUp() {
	// The mirror of lineDown: clamped at the minimum, and reported as UNIT_DECREMENT.
	int val = Math.max(ivValue-ivLineSize,ivMinimum);
	if((val == ivValue) && ivLineSize != 0) return;
	if(ivValue <= ivMinimum) return;
	if(val != ivValue && ivLineSize != 0) setVal(val);
	AdjustmentEvent e = new AdjustmentEvent(this,
		0,
		AdjustmentEvent.UNIT_DECREMENT,
		val);
	processAdjustmentEvent(e);
	return;
}
/**
 * minimumSize method comment.
 * @return java.awt.Dimension
 */
public Dimension minimumSize() {
	// The minimum size is the same as the preferred size.
	super.preferredSize();
	return preferredSize();
}
/**
 * mouseDraggedStub method comment.
 * @param e java.awt.event.MouseEvent
 */
public void mouseDraggedStub(MouseEvent e) {
	if(!ivDragActive) return;
	touchOneShot();
	Dimension dragBounds = ivDragPanel.size();
	Dimension dragButtonSize = ivDragButton.size();
	int dragVal;
	int dragSize;
	if(ivOrientation == Adjustable.VERTICAL) {
		dragVal = e.getY() - ivScrollGrabPoint;
		dragSize = dragBounds.height - dragButtonSize.height;
	} else {
		dragVal = e.getX() - ivScrollGrabPoint;
		dragSize = dragBounds.width - dragButtonSize.width;
	}
	
	// Maps the thumb's leading edge onto the range, with dragSize as the travel left once the
	// thumb is subtracted. For min 0, max 100, a 220 track, a 20 thumb and dragVal 50: 0 + 100 *
	// (50 / 200) = 25.
	int val = ivMinimum + (int)((ivMaximum-ivMinimum) * ((float)dragVal/(float)dragSize));

	// A pointer beyond either end of the track gives a value outside the limits, so it is clamped
	// here.
	if(val < ivMinimum) val = ivMinimum;
	else if(val > ivMaximum) val = ivMaximum;
	setVal(val);
	pingGUI();
	if(!ivTimerTrack) fireAdjutmentTrack();
}
/**
 * mousePressedButtonsStub method comment.
 * @param e java.awt.event.MouseEvent
 */
public void mousePressedButtonsStub(MouseEvent e) {
	// The timer repeats the step while the button is held. pingEvents gives the first step
	// immediately.
	startAnimation();
	firstTimer = true;
	pingEvents();
}
/**
 * mousePressedStub method comment.
 * @param e java.awt.event.MouseEvent
 */
void mousePressedStub(MouseEvent e) {
	// A second press before the matching release is ignored. mouseReleasedStub clears this flag.
	if(ivMouseDown) return;
	ivMouseDown = true;
	// The press is passed on with this scrollbar as source. Coordinates stay those of the track
	// panel.
	MouseEvent evt = new MouseEvent(this,
		e.getID(),
		e.getWhen(),
		e.getModifiers(),
		e.getX(),
		e.getY(),
		e.getClickCount(),
		e.isPopupTrigger());
	processEvent(evt);
	Rectangle dragButtonBounds = ivDragButton.bounds();
	Rectangle dragPanelBounds = ivDragPanel.bounds();
	// A press on the thumb starts a drag. The grab point is the pointer's offset inside the thumb,
	// so the thumb does not jump to the pointer.
	if(dragButtonBounds.inside(e.getX(), e.getY())) {
		Rectangle buttonBounds = ivDragButton.bounds();
		if(ivOrientation == Adjustable.HORIZONTAL) ivScrollGrabPoint = e.getX() - buttonBounds.x;
		else ivScrollGrabPoint = e.getY() - buttonBounds.y;
		ivDragActive = true;
		// With ivTimerTrack set, TRACK events come from the timer through pingEvents, not from
		// each drag step.
		if(ivTimerTrack) startAnimation();
		return;
	} else ivDragActive = false;
	
	// A press on the track pages toward the side of the thumb that was hit.
	Rectangle bBounds = ivDragButton.bounds();
	boolean up = true;
	if(ivOrientation == Adjustable.VERTICAL) {
		if(e.getY() < bBounds.y) up = true;
		else up = false;
	} else {
		if(e.getX() < bBounds.x) up = true;
		else up = false;
	}
	if(up) {
		ivPageUp = true;
		ivPageActive = true;
		firstTimer = true;
	} else {
		ivPageUp = false;
		ivPageActive = true;
		firstTimer = true;
	}
	// pingEvents runs before the timer starts, so the first page step happens at once on press.
	pingEvents();
	startAnimation();
}
/**
 * mouseReleasedButtonsStub method comment.
 * @param e java.awt.event.MouseEvent
 */
public void mouseReleasedButtonsStub(MouseEvent e) {
	endAnimation();
	if(e.getSource() == ivDragPanel) {
		ivPageActive = false;
		ivDragActive = false;
		ivDragPanel.repaint(5L);
		endOneShot();
	}
}
/**
 * mouseReleasedStub method comment.
 * @param e java.awt.event.MouseEvent
 */
public void mouseReleasedStub(MouseEvent e) {
	// A release without a recorded press is ignored, which pairs it with mousePressedStub.
	if( ! ivMouseDown ) return;
	ivMouseDown = false;
	endAnimation();
	ivPageActive = false;
	ivDragActive = false;
	ivDragPanel.repaint(5L);
	MouseEvent evt = new MouseEvent(this,
		e.getID(),
		e.getWhen(),
		e.getModifiers(),
		e.getX(),
		e.getY(),
		e.getClickCount(),
		e.isPopupTrigger());
	processEvent(evt);
}
/**
 * oneShotDone method comment.
 */
void oneShotDone() {
	fireAdjutmentTrack();
}
/**
 * ownerDraw method comment.
 * @param g Graphics
 * @param comp corresponding component
 */
public void ownerDraw(Graphics g, Component comp) {
	Rectangle buttonBounds = ivDragButton.bounds();
	Dimension dragAreaBounds = ivDragPanel.size();
	// The button paints from its own origin, so the origin is shifted to the thumb and shifted
	// back before the track highlight.
	g.translate(buttonBounds.x, buttonBounds.y);
	g.setColor(Color.blue);
	g.fillRect(0, 0, buttonBounds.width, buttonBounds.height);
	ivDragButton.paintG(g, comp);
	g.translate(-buttonBounds.x, -buttonBounds.y);
	// While paging, the track between the thumb and the pressed end is filled with ivAnimColor.
	if(ivPageActive) {
		Color orgColor = g.getColor();
		g.setColor(ivAnimColor);
		if(ivPageUp) {
			if(ivOrientation == Adjustable.VERTICAL)
				g.fillRect(0, 0, dragAreaBounds.width, buttonBounds.y);
			else
				g.fillRect(0, 0, buttonBounds.x, dragAreaBounds.height);
		} else {
			if(ivOrientation == Adjustable.VERTICAL)
				g.fillRect(0, buttonBounds.y + buttonBounds.height,
						dragAreaBounds.width,
						dragAreaBounds.height - (buttonBounds.y + buttonBounds.height));
			else
				g.fillRect(buttonBounds.x + buttonBounds.width, 0,
						dragAreaBounds.width - (buttonBounds.x + buttonBounds.width),
						dragAreaBounds.height);
		}
		g.setColor(orgColor);
	}
}
/**
 * pageDown method comment.
 */
private void pageDown() {
	// Same rules as lineDown, using the page size and BLOCK_INCREMENT.
	int val = Math.min(ivValue+ivPageSize,ivMaximum);
	if((val == ivValue) && ivPageSize != 0) return;
	if(ivValue >= ivMaximum) return;
	if(val != ivValue && ivPageSize != 0) setVal(val);
	AdjustmentEvent e = new AdjustmentEvent(this,
		0,
		AdjustmentEvent.BLOCK_INCREMENT,
		val);
	processAdjustmentEvent(e);
	return;
}
/**
 * pageUp method comment.
 */
private void pageUp() {
	// Same rules as lineUp, using the page size and BLOCK_DECREMENT.
	int val = Math.max(ivValue-ivPageSize,ivMinimum);
	if((val == ivValue) && ivPageSize != 0) return;
	if(ivValue <= ivMinimum) return;
	if(val != ivValue && ivPageSize != 0) setVal(val);
	AdjustmentEvent e = new AdjustmentEvent(this,
		0,
		AdjustmentEvent.BLOCK_DECREMENT,
		val);
	processAdjustmentEvent(e);
	return;
}
/**
 * pingEvents method comment.
 */
synchronized void pingEvents() {
	// button state 3: button is held down
	if(ivUpButton.getState() == 3) {
		lineUp();
		ivScrollDelay = ivMaxScrollDelay;
		pingGUI();
		firstTimer = false;
	} else if(ivDownButton.getState() == 3) {
		lineDown();
		ivScrollDelay = ivMaxScrollDelay;
		pingGUI();
		firstTimer = false;
	} else if(ivPageActive && ivPageUp) {
		pageUp();
		ivScrollDelay = ivMaxScrollDelay;
		pingGUI();
		firstTimer = false;
	} else if(ivPageActive && !ivPageUp) {
		pageDown();
		ivScrollDelay = ivMaxScrollDelay;
		pingGUI();
		firstTimer = false;
	} else if(ivDragActive && ivTrackVal != getValue()) {
		ivTrackVal = getValue();
		fireAdjutmentTrack();
	}
}
/**
 * pingGUI method comment.
 */
void pingGUI() {
	Dimension dragBounds = ivDragPanel.size();
	Dimension dragButtonSize = ivDragButton.size();
	int size = 1,visSize = 1;
	if(ivOrientation == Adjustable.HORIZONTAL) {
		size = dragBounds.height;
		// The thumb length is proportional to the visible share of the range. For visible 20,
		// range 0..100 and width 200, that gives 40. It is never shorter than ivSmallestScroller
		// (16).
		visSize = (int)(ivVisible/((float)ivMaximum-ivMinimum) * dragBounds.width);
		visSize = Math.max(visSize, ivSmallestScroller);
	} else if(ivOrientation == Adjustable.VERTICAL) {
		size = dragBounds.width;
		visSize = (int)(ivVisible/((float)ivMaximum-ivMinimum) * dragBounds.height);
		visSize = Math.max(visSize, ivSmallestScroller);
	}
	if(ivOrientation == Adjustable.VERTICAL) {
		// The offset scales (value - min) / range over the travel left after the thumb. For value
		// 50, range 0..100, height 200 and thumb 40: 0.5 * 160 = 80.
		int pos = (int)((ivValue-ivMinimum)/((float)ivMaximum-ivMinimum) * (dragBounds.height-visSize));
		Rectangle bBounds = ivDragButton.bounds();
		// Reshaping and repainting happen only when the geometry changed, so repeated calls from
		// layout and timer ticks cost nothing when idle.
		if(bBounds.y != pos || bBounds.height != visSize || bBounds.width != size) {
			ivDragButton.reshape(0, pos, size, visSize);
			ivDragPanel.repaint(10L);
		}
	} else {
		int pos = (int)((ivValue-ivMinimum)/((float)ivMaximum-ivMinimum) * (dragBounds.width-visSize));
		Rectangle bBounds = ivDragButton.bounds();
		if(bBounds.x != pos || bBounds.width != visSize || bBounds.height != size) {
			ivDragButton.reshape(pos, 0, visSize, size);
			ivDragPanel.repaint(10L);
		}
	}
}
/**
 * preferredSize method comment.
 * @return java.awt.Dimension
 */
public Dimension preferredSize() {
	Dimension dim = new Dimension(16,16);
	if(ivOrientation == Adjustable.HORIZONTAL)dim.height = 18;
	else dim.width = 18;
	return dim;
}
/**
 * processAdjustmentEvent method comment.
 * @param e java.awt.event.AdjustmentEvent
 */
protected void processAdjustmentEvent(AdjustmentEvent e) {
	ivAdjustmentDeliveryUtil.adjustmentValueChanged(e);
}
/**
 * removeAdjustmentListener method comment.
 * @param l java.awt.event.AdjustmentListener
 */
public void removeAdjustmentListener(AdjustmentListener l) {
	ivAdjustmentDeliveryUtil.removeListener(l);
}
/**
 * repaint method comment.
 */
public void repaint() {
	ivDragPanel.repaint();
	super.repaint();
}
/**
 * repaint method comment.
 * @param x int
 * @param y int
 * @param width int
 * @param height int
 */
public void repaint(int x, int y, int width, int height) {
	ivDragPanel.repaint(x,y,width,height);
	super.repaint(x,y,width,height);
}
/**
 * repaint method comment.
 * @param tm long
 */
public void repaint(long tm) {
	ivDragPanel.repaint(tm);
	super.repaint(tm);
}
/**
 * reshape method comment.
 * @param x int
 * @param y int
 * @param width int
 * @param height int
 */
public void reshape(int x, int y, int width, int height) {
	// Validating at once lets BorderLayout place the children. The layout override then fits the
	// thumb to the new track size.
	super.reshape(x, y, width, height);
	invalidate();
	validate();
	ivDragPanel.repaint(10L);
}
/**
 * setAbsolute method comment.
 * @param val int
 */
void setAbsolute(int val) {
	if(val != ivValue) fireAdjutmentTrack();
}
/**
 * setBackground method comment.
 * @param col Color
 */
public void setBackground(Color col) {
	// The child components are null until initScrollbar runs; before then only the panel's own
	// colour is set. The track uses a brighter shade of col.
	if(ivUpButton != null) {
		ivScrollAreaColor = col.brighter();
		ivUpButton.setBackground(col);
		ivDownButton.setBackground(col);
		ivDragButton.setBackground(col);
		ivDragPanel.setBackground(ivScrollAreaColor);
		ivAnimColor = col;
	}
	super.setBackground(col);
}
/**
 * setBlockIncrement method comment.
 * @param b int
 */
public void setBlockIncrement(int b) {
	setPageIncrement(b);
}
/**
 * setCursor method comment.
 * @param cur Cursor
 */
public void setCursor(Cursor cur) {
	ivUpButton.setCursor(cur);
	ivDownButton.setCursor(cur);
	ivDragPanel.setCursor(cur);
}
/**
 * setFocusRequest method comment.
 * @param val boolean
 */
public void setFocusRequest(boolean val) {
	super.setFocusRequest(val);
	ivUpButton.setFocusRequest(val);
	ivDownButton.setFocusRequest(val);
	ivDragPanel.setFocusRequest(val);
}
/**
 * setForeground method comment.
 * @param col Color
 */
public void setForeground(Color col) {
	if(ivUpButton != null) {
		ivUpButton.setForeground(col);
		ivDownButton.setForeground(col);
		ivDragButton.setForeground(col);
		ivDragPanel.setForeground(col);
	}
	super.setForeground(col);
}
/**
 * setHighlightColor method comment.
 * @param col Color
 */
public void setHighlightColor(Color col) {
	if(ivUpButton != null) {
		ivUpButton.setShadowColor(col);
		ivDownButton.setShadowColor(col);
		ivDragButton.setShadowColor(col);
		ivDragPanel.setShadowColor(col);
	}
	super.setShadowColor(col);
}
/**
 * setLayout method comment.
 * @param man corresponding layout manager
 */
public void setLayout(LayoutManager man) {
}
/**
 * setLimits method comment.
 * @param minimum int
 * @param maximum int
 */
public void setLimits(int minimum, int maximum) {
	ivMinimum = minimum;
	ivMaximum = maximum;
	// The thumb is repositioned only when the value had to be clamped into the new limits.
	if(ivValue > ivMaximum) {
		ivValue = ivMaximum;
		pingGUI();
	} else if(ivValue < ivMinimum) {
		ivValue = ivMinimum;
		pingGUI();
	}
}
/**
 * setLineIncrement method comment.
 * @param val int
 */
public void setLineIncrement(int val) {
	ivLineSize = val;
}
/**
 * setMaximum method comment.
 * @param val int
 */
public void setMaximum(int val) {
	ivMaximum = val;
	if(ivValue > ivMaximum) ivValue = ivMaximum;
	ivDragPanel.repaint(10L);
}
/**
 * setMinimum method comment.
 * @param val int
 */
public void setMinimum(int val) {
	ivMinimum = val;
	if(ivValue < ivMinimum) ivValue = ivMinimum;
	ivDragPanel.repaint(10L);
}
/**
 * setOrientation method comment.
 * @param orientation int
 */
public void setOrientation(int orientation) {
	ivOrientation = orientation;
	// The old children are removed first, because initScrollbar creates new buttons, a new panel
	// and new listeners each time.
	removeAll();
	initScrollbar();
	invalidate();
	validate();
	repaint();
}
/**
 * setPageIncrement method comment.
 * @param val int
 */
public void setPageIncrement(int val) {
	ivPageSize = val;
}
/**
 * setShadowColor method comment.
 * @param col Color
 */
public void setShadowColor(Color col) {
	if(ivUpButton != null) {
		ivUpButton.setShadowColor(col);
		ivDownButton.setShadowColor(col);
		ivDragButton.setShadowColor(col);
		ivDragPanel.setShadowColor(col);
	}
	super.setShadowColor(col);
}
/**
 * setUnitIncrement method comment.
 * @param u int
 */
public void setUnitIncrement(int u) {
	setLineIncrement(u);
}
/**
 * setVal method comment.
 * @param val int
 */
private void setVal(int val) {
	// No clamping is done here; callers clamp before calling.
	if(ivValue == val) return;
	ivValue = val;
}
/**
 * setValue method comment.
 * @param val int
 */
public void setValue(int val) {
	// The maximum clamp can be switched off through setValueMaxLimit. The minimum clamp always
	// applies.
	if(val > ivMaximum && !ivDisableMaxLimit) val = ivMaximum;
	else if(val < ivMinimum) val = ivMinimum;
	setVal(val);
	pingGUI();
}
/**
 * setValueMaxLimit method comment.
 * @param val boolean
 */
void setValueMaxLimit(boolean val) {
	ivDisableMaxLimit = val;
}
/**
 * setValues method comment.
 * @param value int
 * @param visible int
 * @param minimum int
 * @param maximum int
 */
public void setValues(int value, int visible, int minimum, int maximum) {
	// The values are stored without clamping and without moving the thumb.
	setVal(value);
	ivMaximum = maximum;
	ivMinimum = minimum;
	ivVisible = visible;
}
/**
 * setVisible method comment.
 * @param visible int
 */
public void setVisible(int visible) {
	ivVisible = visible;
	pingGUI();
}
/**
 * setVisibleAmount method comment.
 * @param v int
 */
public void setVisibleAmount(int v) {
	setVisible(v);
}
/**
 * startAnimation method comment.
 */
void startAnimation() {
	// Only one repeat timer runs at a time. The delay counter restarts with each new timer.
	if(ivScrollTimer != null) endAnimation();
	ivScrollDelay = 0;
	ivScrollTimer = new ScrollbarTimer(this, 2);
	ivScrollTimer.start();
}
/**
 * touchOneShot method comment.
 */
private void touchOneShot() {
	// A missing or finished one-shot timer is replaced. A running one is reset instead of starting
	// a second.
	if(ivOneShotTimer == null || ivOneShotTimer.isDone()) {
		ivOneShotTimer = new ScrollbarOneShotTimer(this);
		ivOneShotTimer.start();
	} else
		ivOneShotTimer.resetTimer();
}

	/**
	 * The listener adapters are serializable, so they travel with the scrollbar they forward to.
	 */
	static class IDragMouseAdapter
	extends MouseAdapter
	implements Serializable {
		/**
		 * @serial
		 */
	    private final JctScrollbar scrollbar;


		/**
		 * @param scrollbar JctScrollbar
		 */
		public  IDragMouseAdapter (JctScrollbar scrollbar) {
		     this.scrollbar= scrollbar;
		
		}


/**
 * mousePressed method comment.
 * @param e java.awt.event.MouseEvent
 */
public void mousePressed (MouseEvent e) {
   		 scrollbar.mousePressedStub( e);
   		 return;
   	
    	
}


/**
 * mouseReleased method comment.
 * @param e java.awt.event.MouseEvent
 */
public void mouseReleased (MouseEvent e) {
   		 scrollbar.mouseReleasedStub( e);
   		 return;
   	
    	
}


	}

	static class IButtonsMouseAdapter
	extends MouseAdapter
	implements Serializable {
		/**
		 * @serial
		 */
	    private final JctScrollbar scrollbar;


		/**
		 * @param scrollbar JctScrollbar
		 */
		public  IButtonsMouseAdapter (JctScrollbar scrollbar) {
		     this.scrollbar= scrollbar;
		
		}


/**
 * mousePressed method comment.
 * @param e java.awt.event.MouseEvent
 */
public void mousePressed (MouseEvent e) {
   		 scrollbar.mousePressedButtonsStub( e);
   		 return;
   	
    	
}


/**
 * mouseReleased method comment.
 * @param e java.awt.event.MouseEvent
 */
public void mouseReleased (MouseEvent e) {
   		 scrollbar.mouseReleasedButtonsStub( e);
   		 return;
   	
    	
}


	}

	static class IDragMouseMotionAdapter
	extends MouseMotionAdapter
	implements Serializable {
		/**
		 * @serial
		 */
	    private final JctScrollbar scrollbar;


		/**
		 * @param scrollbar JctScrollbar
		 */
		public  IDragMouseMotionAdapter (JctScrollbar scrollbar) {
		     this.scrollbar= scrollbar;
		
		}


/**
 * mouseDragged method comment.
 * @param e java.awt.event.MouseEvent
 */
public void mouseDragged (MouseEvent e) {
   		 scrollbar.mouseDraggedStub( e);
   		 return;
   	
    	
}


	}
}
