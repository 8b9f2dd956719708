/*
 * Splits its area between two panes and a bar component held at child index 0, with the panes at
 * indexes 1 and 2. layout places the bar in one of three ways, in this order of precedence: off
 * one edge so that a single pane fills the panel, at a fixed pixel distance from one edge, or at a
 * fraction of the panel. A press on the bar followed by a drag starts a SplitterTimer, moves a
 * target point, and updates both the stored fraction and the fixed distance. A release, or a plain
 * mouse move during a drag, ends the drag, stops the timer, lays the panel out again and sends an
 * ActionEvent to registered listeners. The setters change state and then invalidate and validate
 * at once.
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

/**
 * A panel that shows two components separated by a draggable splitter bar.
 */
public class JctSplitterPanel extends JctPanel
{

	/**
	 * In vertical mode the panes sit side by side and the bar's position is measured along the
	 * width; horizontal mode stacks them and uses the height.
	 */
	public static final int MODE_VERTICAL	= 1;
	public static final int MODE_HORIZONTAL	= 2;

	public static final int SIDE_TOP		= 1;
	public static final int SIDE_BOTTOM	= 2;
	/**
	 * SIDE_LEFT and SIDE_RIGHT share the values of SIDE_TOP and SIDE_BOTTOM, so either pair may be
	 * passed in either orientation.
	 */
	public static final int SIDE_LEFT	= 1;
	public static final int SIDE_RIGHT	= 2;

	private JctEventDeliveryUtil2	ivEventDelivery	= new JctEventDeliveryUtil2();
	/**
	 * Bar thickness in pixels; the pane after the bar starts this many pixels past the bar's
	 * offset.
	 */
	private int						ivSpliterW		= 4;

	private int						ivOrientation;
	private JctPanel				ivSpliter;
	/**
	 * Bar offset as a fraction of the panel's width or height, used only when neither maximize
	 * mode nor fixed mode is on.
	 */
	private float					ivSpliterPercent				= 0.5f;
	private boolean					ivSplitterFixed					= false;
	private int						ivSplitterFixedPosition;
	/**
	 * Starts at 0, which matches neither side constant, so until it is set layout measures a fixed
	 * distance from the right or bottom edge.
	 */
	private int						ivSplitterFixedSide				= 0;
	private boolean					ivSplitOnTop					= false;
	private boolean					ivIsNetscape30					= false;
	private boolean					ivBarPosUpdated					= false;
	/**
	 * Where the bar should sit during a drag; ping moves the bar here, while the stored fraction
	 * takes effect only at the next layout.
	 */
	private Point					ivBarDest = new Point(0, 0);
	private SplitterTimer			ivSplitterTimer;
	private boolean					ivMaxSplitterSideEnable	= false;
	/**
	 * Names the side whose pane stays visible when maximize mode is on.
	 */
	private int						ivMaxSplitterVisible		= JctSplitterPanel.SIDE_TOP;
	private IMouseMotionAdapter		ivMotionAdapter;
	private JctContainerTracker		ivContainerTracker		= new JctContainerTracker();
	/**
	 * Set only by a press on the bar itself, so drags that begin on a pane never move the bar.
	 */
	private boolean					ivMousePressed = false;
	private boolean					ivDragActive = false;

	/**
	 * Uses a default bar component and vertical mode.
	 */
	public JctSplitterPanel() {
		super(false);
		this.init(new Jct3DPanel(2, 1, 2, 0, 0, ""),
						JctSplitterPanel.MODE_VERTICAL);
	}
	public JctSplitterPanel( int pOrientation ) {
		super(false);
		this.init(new Jct3DPanel(2, 1, 2, 0, 0, ""),
						pOrientation);
	}
	public JctSplitterPanel( int pOrientation, int pWidth ) {
		super(false);
		this.init(new Jct3DPanel(2, 1, 2, 0, 0, ""),
						pOrientation);
		// Assigned after init, which does not read the thickness, so it takes effect at the next
		// layout.
		this.ivSpliterW = pWidth;
	}
	public JctSplitterPanel( int pOrientation, int pWidth, JctPanel pPanel ) {
		super(false);
		this.init(pPanel, pOrientation);
		this.ivSpliterW = pWidth;
	}
	public Component add( Component pComponent ) {
		super.add(pComponent);

		return pComponent;
	}
	/**
	 * Shifts callers' indexes past the bar: position 0 becomes child 1 and position 1 becomes
	 * child 2; other values pass through unchanged.
	 */
	public Component add( Component pComponent, int position ) {
		if (position == 0) {
			position = 1;
		}
		else if (position == 1) {
			position = 2;
		}

		return super.add(pComponent, position);
	}
	public void addActionListener( ActionListener pListener ) {
		this.ivEventDelivery.addListener(pListener);
	}

	void endAnimation() {

		if (this.ivSplitterTimer != null) {
			this.ivSplitterTimer.terminate();
			// Dropping the reference lets startAnimation create a fresh timer for the next drag.
			this.ivSplitterTimer = null;
		}
	}

	void endDrag() {

		try {
			if (this.ivDragActive) {

				this.endAnimation();

				this.ivDragActive = false;

				// force relayout
				this.validateTree();

				// notify action listeners
				this.fireAction();
			}

			// Cleared even when no drag started, so a click on the bar without movement leaves
			// nothing armed.
			this.ivMousePressed = false;
		}
		catch (Exception e) {
			e.printStackTrace(System.out);
		}
	}

	private void fireAction() {
		this.sendActionEvent(new ActionEvent(this, ActionEvent.ACTION_FIRST, ""));
	}
	
	public int getMaxedSplitterSide() {
		return this.ivMaxSplitterVisible;
	}
	public boolean getMaxedSplitterSideEnable() {
		return this.ivMaxSplitterSideEnable;
	}
	public int getSplitterAbsoluteFixedSide() {
		return this.ivSplitterFixedSide;
	}
	public int getSplitterAbsoluteFixedValue() {
		return this.ivSplitterFixedPosition;
	}
	public boolean getSplitterAbsoluteMode() {
		return this.ivSplitterFixed;
	}
	public int getSplitterMode() {
		return this.ivOrientation;
	}
	/**
	 * Truncates toward zero, so a fraction of 0.337 yields 33.
	 */
	public int getSplitterPercent() {
		return (int) (this.getSplitterValue() * 100d);
	}
	public float getSplitterValue() {
		return this.ivSpliterPercent;
	}
	private void init( JctPanel pSplitPanel, int pOrientation ) {

		this.ivOrientation = pOrientation;
		this.ivSpliter = pSplitPanel;
		this.ivMotionAdapter = new JctSplitterPanel.IMouseMotionAdapter(this);
		// Both adapters go on the bar; the motion adapter also goes on the panel itself, while
		// presses are heard only on the bar and through the container tracker.
		this.ivSpliter.addMouseMotionListener(this.ivMotionAdapter);
		this.addMouseMotionListener(this.ivMotionAdapter);

		JctSplitterPanel.IMouseAdapter vMouseAdapter =
		  new JctSplitterPanel.IMouseAdapter(this);
		this.ivSpliter.addMouseListener(vMouseAdapter);

		if (pOrientation == JctSplitterPanel.MODE_VERTICAL) {
			this.ivSpliter.setCursor(Cursor
			  .getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
		}
		else if (pOrientation == JctSplitterPanel.MODE_HORIZONTAL) {
			this.ivSpliter.setCursor(Cursor
			  .getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
		}

		// Added first so the bar becomes child 0; the add override this call goes through does not
		// remap indexes.
		this.add(this.ivSpliter);

		// With no layout manager, placement comes only from this class's layout method.
		this.setLayout(null);
		
		// Sets a flag for one specific JVM vendor and browser version reported by system
		// properties; splitOnTopCheck acts on that flag.
		if (System.getProperty("java.vendor")
		 .equals("Netscape Communications Corporation")
		 && System.getProperty("browser.version").equals("3.0"))
		{
			this.ivIsNetscape30 = true;
		}

		this.addContainerListener(this.ivContainerTracker);
		// The tracker receives the same two adapters that are on the bar.
		this.ivContainerTracker.setMouseMotionListener(this.ivMotionAdapter);
		this.ivContainerTracker.addMouseListener(vMouseAdapter);
	}

	public boolean isSplitterAbsoluteMode() {
		return this.ivSplitterFixed;
	}

	/*
	 * Lays out this container by resizing or reshaping its children.
	 */
	public synchronized void layout() {

		int vCompBot = -1;
		int vSplTop = -1;

		// Children 1 and 2 are the panes; either may be absent, in which case only the bar and any
		// present pane are placed.
		Dimension vDim = this.size();
		Component vComponentTop = null;
		Component vComponentBottom = null;
		if (this.countComponents() > 1) {
			vComponentTop = this.getComponent(1);
		}
		if (this.countComponents() > 2) {
			vComponentBottom = this.getComponent(2);
		}

		if (this.ivOrientation == JctSplitterPanel.MODE_VERTICAL) {

			// Maximize mode wins over the other modes: showing the right pane puts the bar at
			// minus its width so the right pane starts at 0 and spans the full width; otherwise
			// the bar sits just past the right edge and the left pane gets the full width.
			if (this.ivMaxSplitterSideEnable == true) {

				if (this.ivMaxSplitterVisible == JctSplitterPanel.SIDE_RIGHT) {
					vSplTop = -this.ivSpliterW;
				}
				else {
					vSplTop = vDim.width;
				}
			}
			else if (this.ivSplitterFixed == true) {
				if (this.ivSplitterFixedSide == JctSplitterPanel.SIDE_LEFT) {
					vSplTop = this.ivSplitterFixedPosition;
				}
				else {
					// Measured from the right edge: with width 400 and a fixed value of 100, the
					// bar sits at 300.
					vSplTop = vDim.width - this.ivSplitterFixedPosition;
				}

				// A distance larger than the panel would place the bar off the left edge, so it is
				// clamped to 1.
				if (vSplTop < 0) {
					vSplTop = 1;
				}
			}
			else {
				// With width 400, fraction 0.5 and a 4-pixel bar, the bar sits at 200, the left
				// pane spans 0 to 200, and the right pane starts at 204 with width 196.
				vSplTop = (int) (this.ivSpliterPercent * vDim.width);
			}

			vCompBot = vSplTop + this.ivSpliterW;

			this.ivSpliter.reshape(vSplTop, 0, this.ivSpliterW, vDim.height);

			if (vComponentTop != null) {
				vComponentTop.reshape(0, 0, vSplTop, vDim.height);
			}

			if (vComponentBottom != null) {
				vComponentBottom
				  .reshape(vCompBot, 0, vDim.width - vCompBot, vDim.height);
			}

		}
		else if (this.ivOrientation == JctSplitterPanel.MODE_HORIZONTAL) {

			// Same precedence as the vertical branch, applied to heights; showing the bottom pane
			// puts the bar above the top edge.
			if (this.ivMaxSplitterSideEnable == true) {

				if (this.ivMaxSplitterVisible == JctSplitterPanel.SIDE_BOTTOM) {
					vSplTop = -this.ivSpliterW;
				}
				else {
					vSplTop = vDim.height;
				}

			}
			else if (this.ivSplitterFixed == true) {
				if (this.ivSplitterFixedSide == JctSplitterPanel.SIDE_TOP) {
					vSplTop = this.ivSplitterFixedPosition;
				}
				else {
					vSplTop = vDim.height - this.ivSplitterFixedPosition;
				}

				if (vSplTop < 0) {
					vSplTop = 1;
				}
			}
			else {
				vSplTop = (int) (this.ivSpliterPercent * vDim.height);
			}

			vCompBot = vSplTop + this.ivSpliterW;

			this.ivSpliter.reshape(0, vSplTop, vDim.width, this.ivSpliterW);

			if (vComponentTop != null) {
				vComponentTop.reshape(0, 0, vDim.width, vSplTop);
			}

			if (vComponentBottom != null) {
				vComponentBottom
				  .reshape(0, vCompBot, vDim.width, vDim.height - vCompBot);
			}
		}

		// The panes are invalidated after resizing so their own contents are laid out again at the
		// next validation.
		if (vComponentTop != null) {
			vComponentTop.invalidate();
		}
		if (vComponentBottom != null) {
			vComponentBottom.invalidate();
		}
	}

	/**
	 * Returns the minimum dimensions needed to layout her components contained in
	 * this container.
	 * @return - the dimensions of the panel.
	 */
	public Dimension minimumSize() {

		// Sums the bar and both panes along the split axis and takes the largest extent across it;
		// in vertical mode, minimum widths 4, 100 and 150 with heights 20, 50 and 30 give 254 by
		// 50.
		Dimension vDim = new Dimension(0, 0);
		int vWidth = 0;
		int vHeight = 0;

		if (this.ivOrientation == JctSplitterPanel.MODE_VERTICAL) {

			for (int vComp = 0; vComp < this.countComponents(); ++vComp) {
				Dimension vCompDim = ((Component) this.getComponent(vComp))
				  .minimumSize();
				vHeight = Math.max(vCompDim.height, vHeight);
				vWidth += vCompDim.width;
			}

			vDim.width = vWidth;
			vDim.height = vHeight;
		}
		else {

			for (int vComp = 0; vComp < this.countComponents(); ++vComp) {
				Dimension vCompDim = ((Component) this.getComponent(vComp))
				  .minimumSize();
				vWidth = Math.max(vCompDim.width, vWidth);
				vHeight += vCompDim.height;
			}

			vDim.width = vWidth;
			vDim.height = vHeight;
		}

		return vDim;
	}

	void mouseDraggedSplitterStub( MouseEvent pEvent ) {

		// The first drag event after a press on the bar starts the timer and marks the drag
		// active.
		if (this.ivMousePressed && !this.ivDragActive) {

			// start animation
			this.startAnimation();

			this.ivDragActive = true;
		}

		if (this.ivDragActive) {

			int x = pEvent.getX();
			int y = pEvent.getY();

			// The parent walk assumes the source lies inside this panel; each step adds a
			// component's offset within its parent.
			Component vComponent = (Component) pEvent.getSource();

			// translate the event position into this panel's coordinates
			while (vComponent != this) {
				Rectangle vBound = vComponent.getBounds();
				x += vBound.x;
				y += vBound.y;
				vComponent = vComponent.getParent();
			}

			Rectangle vSplitRect = this.ivSpliter.bounds();
			Dimension panelSize = this.size();

			if (this.ivOrientation == JctSplitterPanel.MODE_VERTICAL) {

				// Pointer positions at or left of the left edge, or within one bar width of the
				// right edge, are ignored and leave the bar where it is.
				if ((x <= 0) || (x > (panelSize.width - this.ivSpliterW))) {
					return;
				}

				// Centres the bar on the pointer: x of 100 with a 4-pixel bar gives a target of
				// 98.
				this.ivBarDest.x = x - vSplitRect.width / 2;
				this.ivBarDest.y = vSplitRect.y;
				// Keeps both modes in step: x of 100 in a 400-wide panel stores 0.25, and a fixed
				// distance of 100 from the left or 300 from the right.
				this.ivSpliterPercent = (float) x / (float) panelSize.width;

				if (this.ivSplitterFixedSide == JctSplitterPanel.SIDE_LEFT) {
					this.ivSplitterFixedPosition = x;
				}
				else {
					this.ivSplitterFixedPosition = panelSize.width - x;
				}

			}
			else if (this.ivOrientation == JctSplitterPanel.MODE_HORIZONTAL) {

				if ((y <= 0) || (y > (panelSize.height - this.ivSpliterW))) {
					return;
				}

				this.ivBarDest.x = vSplitRect.x;
				this.ivBarDest.y = y - vSplitRect.height / 2;
				this.ivSpliterPercent = (float) y / (float) panelSize.height;

				if (this.ivSplitterFixedSide == JctSplitterPanel.SIDE_TOP) {
					this.ivSplitterFixedPosition = y;
				}
				else {
					this.ivSplitterFixedPosition = panelSize.height - y;
				}
			}
		}
	}

	/**
	 * A plain move is reported only with no button held, so an active drag whose release was not
	 * delivered is ended here.
	 */
	public void mouseMovedSpliterStub( MouseEvent pEvent ) {

		this.splitOnTopCheck();

		if (this.ivDragActive) {
			this.endDrag();
		}

		return;
	}

	void mousePressedStub( MouseEvent pEvent ) {

		// Presses arriving from other components are ignored.
		if (pEvent.getSource() == this.ivSpliter) {
			this.ivMousePressed = true;
		}
	}

	void mouseReleasedStub( MouseEvent pEvent ) {

		if (this.ivMousePressed) {
			this.endDrag();
		}
	}

	/**
	 * Synchronized like layout, so the bar is not moved while a layout is placing it.
	 */
	synchronized void ping() {

		try {
			Rectangle startPos = this.ivSpliter.bounds();

			// Skips the move when the bar already sits at the target.
			if ((startPos.x == this.ivBarDest.x)
			  && (startPos.y == this.ivBarDest.y))
			{
				return;
			}

			this.ivSpliter.move(this.ivBarDest.x, this.ivBarDest.y);
		}
		catch (Exception e) {
			e.printStackTrace(System.out);
		}
	}

	/**
	 * Returns the preferred dimensions needed to layout her components contained
	 * in this container.
	 * @return - the dimensions of the panel.
	 */
	public Dimension preferredSize() {

		Dimension vDim = new Dimension(0, 0);
		int vWidth = 0;
		int vHeight = 0;

		if (this.ivOrientation == JctSplitterPanel.MODE_VERTICAL) {

			for (int vComp = 0; vComp < this.countComponents(); ++vComp) {
				Dimension vCompDim = ((Component) this.getComponent(vComp))
				  .preferredSize();
				vHeight = Math.max(vCompDim.height, vHeight);
				vWidth += vCompDim.width;
			}

			vDim.width = vWidth;
			vDim.height = vHeight;
		}
		else {

			for (int vComp = 0; vComp < this.countComponents(); ++vComp) {
				Dimension vCompDim = ((Component) this.getComponent(vComp))
				  .preferredSize();
				vWidth = Math.max(vCompDim.width, vWidth);
				vHeight += vCompDim.height;
			}

			vDim.width = vWidth;
			vDim.height = vHeight;
		}

		return vDim;
	}
	public void removeActionListener( ActionListener pListener ) {
		this.ivEventDelivery.removeListener(pListener);
	}
	protected void sendActionEvent( ActionEvent pEvent ) {

		this.ivEventDelivery.actionPerformed(pEvent);
	}
	public void setCursor( Cursor pCursor ) {

		// Any cursor other than the wait cursor leaves the bar with its resize cursor for the
		// current orientation; a wait cursor is applied to the bar as well.
		if (pCursor.getType() != Cursor.WAIT_CURSOR) {

			if (this.ivOrientation == JctSplitterPanel.MODE_VERTICAL) {
				this.ivSpliter.setCursor(Cursor
				  .getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
			}
			else if (this.ivOrientation == JctSplitterPanel.MODE_HORIZONTAL) {
				this.ivSpliter.setCursor(Cursor
				  .getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
			}
		}
		else {
			this.ivSpliter.setCursor(pCursor);
		}

		super.setCursor(pCursor);
	}
	/**
	 * Each setter below invalidates and then validates, so the new value is laid out before the
	 * call returns.
	 */
	public void setMaxedSplitterSide( int pSide ) {
		this.ivMaxSplitterVisible = pSide;
		this.invalidate();
		this.validate();
	}
	public void setMaxedSplitterSideEnable( boolean pOnOff ) {
		this.ivMaxSplitterSideEnable = pOnOff;
		this.invalidate();
		this.validate();
	}
	public void setSplitterAbsoluteFixedSide( int pSide ) {
		this.ivSplitterFixedSide = pSide;
		this.invalidate();
		this.validate();
	}
	public void setSplitterAbsoluteFixedValue( int pValue ) {
		this.ivSplitterFixedPosition = pValue;
		this.invalidate();
		this.validate();
	}

	public void setSplitterAbsoluteMode( boolean pMode ) {
		// Shorthand that uses side 1 and a distance of 50 pixels.
		this.setSplitterAbsoluteMode(pMode, JctSplitterPanel.SIDE_TOP, 50);
	}
	public void setSplitterAbsoluteMode( boolean pMode, int pSide, int pValue ) {
		this.ivSplitterFixed = pMode;
		this.ivSplitterFixedSide = pSide;
		this.ivSplitterFixedPosition = pValue;
		this.invalidate();
		this.validate();
	}
	public void setSplitterMode( int pOrientation ) {
		this.ivOrientation = pOrientation;
		this.invalidate();
		this.validate();
		// Also asks for a repaint within 10 ms.
		this.repaint(10);
	}
	public void setSplitterPercent( int percent ) {
		// For example, 25 becomes 0.25.
		this.setSplitterValue((float) ((float) percent / 100.0));
	}
	public void setSplitterValue( float spos ) {

		this.ivSpliterPercent = spos;
		this.invalidate();
		this.validate();
	}

	void splitOnTopCheck() {
		// Runs at most once and only when the flag from init is set: child 0 is removed and
		// re-inserted at index 0 through the superclass add, which bypasses this class's index
		// remapping.
		if ((this.ivSplitOnTop == false) && (this.ivIsNetscape30 == true))
		{
			Component vComp = this.getComponent(0);
			this.remove(vComp);
			super.add(vComp, 0);

			this.ivSplitOnTop = true;
		}
	}

	void startAnimation() {

		// A timer is created and started only if none exists, so later drag events reuse it.
		if (this.ivSplitterTimer == null) {
			this.ivSplitterTimer = new SplitterTimer(this);
			this.ivSplitterTimer.start();
		}
	}

	/**
	 * Forwards presses and releases to the owning panel.
	 */
	static class IMouseAdapter extends MouseAdapter
	  implements Serializable
	{

		private final JctSplitterPanel	owner;
		public IMouseAdapter( JctSplitterPanel pOwner ) {
			this.owner = pOwner;
		}
		public void mousePressed( MouseEvent pEvent ) {
			this.owner.mousePressedStub(pEvent);
		}
		public void mouseReleased( MouseEvent pEvent ) {
			this.owner.mouseReleasedStub(pEvent);
		}
	}

	/**
	 * Forwards drags and plain moves to the owning panel.
	 */
	static class IMouseMotionAdapter extends MouseMotionAdapter
	  implements Serializable
	{

		private final JctSplitterPanel	owner;
		public IMouseMotionAdapter( JctSplitterPanel pOwner ) {
			this.owner = pOwner;
		}
		public void mouseDragged( MouseEvent pEvent ) {
			this.owner.mouseDraggedSplitterStub(pEvent);
		}
		public void mouseMoved( MouseEvent pEvent ) {
			this.owner.mouseMovedSpliterStub(pEvent);
		}
	}
}
