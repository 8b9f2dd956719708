/*
 * Implements a scrollbar panel for java.awt.Adjustable, laid out horizontally or vertically, with
 * an arrow button at each end and a central drag panel whose thumb button is positioned by pingGUI
 * and painted through ownerDraw. The value state (ivValue, ivMinimum, ivMaximum, ivVisible, the
 * line size and the page size) decides the thumb's length and offset. A press on an arrow or on
 * the track takes a first step through pingEvents and then starts a ScrollbarTimer; dragging the
 * thumb maps the pointer position back to a value. Resulting AdjustmentEvents all go out through
 * processAdjustmentEvent to ivAdjustmentDeliveryUtil, and initScrollbar must run before anything
 * calls pingGUI, because pingGUI reads ivDragPanel.
 */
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

public class JctScrollbar extends JctPanel implements JctOwnerDrawable,Adjustable{
	
	
	/**
	 * Values are stored with setVal rather than setValue because setValue calls pingGUI, which
	 * reads ivDragPanel, and that panel exists only after initScrollbar; so the initial value is
	 * not clamped to the range here.
	 */
	public JctScrollbar(int orientation, int value, int visible, int minimum, int maximum){
		super(true);
		// Initialize the values
		ivMaximum = maximum;
		ivMinimum = minimum;
		ivVisible = visible;
		setVal(value);
		ivOrientation = orientation;
		
		initScrollbar();
		
	}
	
	/**
	 * setOrientation builds the children, so the value, range and visible amount keep their field
	 * defaults of 50, 0..100 and 20.
	 */
	public JctScrollbar(int orientation){
		super(true);
		setOrientation(orientation);
	}
	
	public JctScrollbar(){
		super(true);
		setOrientation(HORIZONTAL);
	}
	
	
	/**
	 * Runs again on every setOrientation call after removeAll, so each call creates new buttons, a
	 * new drag panel and new listeners.
	 */
	private void initScrollbar(){
		setBackground(SystemColor.control);
		ivUpButton=new JctButton("",null,new Dimension(15,15),null,1);
		ivDownButton=new JctButton("",null,new Dimension(15,15),null,1);
		ivUpButton.setArrowBorder(3);
		ivDownButton.setArrowBorder(3);
		ivUpButton.setFocusRequest(false);
		ivDownButton.setFocusRequest(false);
		ivUpButton.setFocusTraversable(false);
		ivDownButton.setFocusTraversable(false);
		//Create a layout for this
		
		super.setLayout(new BorderLayout());
		
		ivDragPanel=new JctOwnerDrawPanel(this);
		ivDragButton=new JctButton("",null,new Dimension(15,15),null,4);			
		
		// With a null layout the thumb is placed only by the reshape calls in pingGUI; it is
		// painted by ownerDraw through the owner-draw panel rather than added to it as a child.
		ivDragPanel.setLayout(null);
		ivDragPanel.setBackground(SystemColor.scrollbar);
		ivDragPanel.setBorderVisible(true);
		ivDragPanel.addMouseMotionListener(new IDragMouseMotionAdapter(this));
		ivDragPanel.addMouseListener(new IDragMouseAdapter(this));
		ivDragPanel.setFocusRequest(false);
		add(BorderLayout.CENTER,ivDragPanel);

		
			
			
		
		if(ivOrientation==HORIZONTAL){
			ivUpButton.setArrowMode(4);
			ivDownButton.setArrowMode(3);
			add(BorderLayout.WEST,ivUpButton);
			add(BorderLayout.EAST,ivDownButton);
			setInsets(new Insets(0,0,1,1));
		}else{
			ivUpButton.setArrowMode(1);
			ivDownButton.setArrowMode(2);
			add(BorderLayout.NORTH,ivUpButton);
			add(BorderLayout.SOUTH,ivDownButton);
			setInsets(new Insets(0,0,1,1));
		}
		
		IButtonsMouseAdapter mouseAdapter=new IButtonsMouseAdapter(this);
		ivUpButton.addMouseListener(mouseAdapter);
		ivDownButton.addMouseListener(mouseAdapter);
		
		// Starts the thumb as a square sized from the panel's current bounds; the pingGUI call
		// below then gives it its real length and offset.
		Rectangle rect=ivDragPanel.bounds();
		int dim=Math.min(rect.width,rect.height);
		ivDragButton.reshape(0,0,dim,dim);
		
		pingGUI();
		
	}
	
	
	/**
	 * Before initScrollbar has created the children (ivUpButton is null), only the panel itself is
	 * colored. After that, the track gets a brighter shade of the colour, and ivAnimColor, which
	 * ownerDraw uses for the region being paged, follows the base colour.
	 */
	public void setBackground(Color c){
		if(ivUpButton!=null){
			ivScrollAreaColor=c.brighter();
			ivUpButton.setBackground(c);
			ivDownButton.setBackground(c);
			ivDragButton.setBackground(c);
			ivDragPanel.setBackground(ivScrollAreaColor);
			ivAnimColor=c;
		}
		super.setBackground(c);
	}

	public void setForeground(Color c){
		if(ivUpButton!=null){
			ivUpButton.setForeground(c);
			ivDownButton.setForeground(c);
			ivDragButton.setForeground(c);
			ivDragPanel.setForeground(c);
		}
		super.setForeground(c);
	}

	public void setShadowColor(Color c){
		if(ivUpButton!=null){
			ivUpButton.setShadowColor(c);
			ivDownButton.setShadowColor(c);
			ivDragButton.setShadowColor(c);
			ivDragPanel.setShadowColor(c);
		}
		super.setShadowColor(c);
	}

	public void setHighlightColor(Color c){
		if(ivUpButton!=null){
			ivUpButton.setShadowColor(c);
			ivDownButton.setShadowColor(c);
			ivDragButton.setShadowColor(c);
			ivDragPanel.setShadowColor(c);
		}
		super.setShadowColor(c);
	}

	/**
	 * Listeners live in ivAdjustmentDeliveryUtil, and processAdjustmentEvent hands each event to
	 * it, so every AdjustmentEvent this class fires reaches them that way.
	 */
	public void addAdjustmentListener(AdjustmentListener l) { ivAdjustmentDeliveryUtil.addListener(l); }

	public void removeAdjustmentListener(AdjustmentListener l) { ivAdjustmentDeliveryUtil.removeListener(l); }

	protected void processAdjustmentEvent(AdjustmentEvent e) { ivAdjustmentDeliveryUtil.adjustmentValueChanged(e); }

	
	public void layout() { 
		// Once the children are laid out, the drag panel may have a new size, so the thumb is
		// recomputed from it.
		super.layout();
		pingGUI();
	} 

	//	Disable the setlayout command for this object
	public void setLayout(LayoutManager l){}
	
	/** Reshapes the Component to the specified bounding box.
	 *
	 * @param x the x coordinate
	 * @param y the y coordinate
	 * @param width the width of the component.
	 * @param height the height of the component.
	 */
	public void reshape(int x,int y,int width,int height){
		super.reshape(x,y,width,height);
		// invalidate followed by validate forces a new layout, and layout calls pingGUI, so the
		// thumb is resized to the new bounds.
		invalidate();
		validate();
		ivDragPanel.repaint(10L);
	}
	
	// Scrollbar interface

	public void setLineIncrement(int l){
		ivLineSize=l;
	}
	
	public int getLineIncrement(){
		return(ivLineSize);
	}

	public void setMaximum(int max){
		// Only clamps the value down and repaints the track; the thumb geometry is recomputed on
		// the next pingGUI call, such as from setValue or layout.
		ivMaximum=max;
		if(ivValue>ivMaximum) ivValue=ivMaximum;
		ivDragPanel.repaint(10L);
	}
	
	public int getMaximum(){
		return(ivMaximum);
	}
	
	public void setMinimum(int min){
		ivMinimum=min;
		if(ivValue<ivMinimum) ivValue=ivMinimum;
		ivDragPanel.repaint(10L);
	}
	
	public int getMinimum(){
		return(ivMinimum);
	}
	
	public int getUnitIncrement(){
		return(getLineIncrement());
	}

	public void setUnitIncrement(int u){
		setLineIncrement(u);
	}
	
	public void setBlockIncrement(int b){
		setPageIncrement(b);
	}
	
	public int getBlockIncrement(){
		return(getPageIncrement());
	}

	/**
	 * Routes to the setVisible(int) overload in this class, which sets the visible amount, not to
	 * Component's setVisible(boolean).
	 */
	public void setVisibleAmount(int a){
		setVisible(a);
	}
	
	public int getVisibleAmount(){
		return(getVisible());
	}

	
	/** Sets the page up/down increment.
	 *
	 * @param l the page up/down increment.
	 */
	public void setPageIncrement(int l){
		ivPageSize=l;
	}
	
	/** Returns the page up/down increment.
	 *
	 * @return the page up/down increment.
	 */
	public int getPageIncrement(){
		return(ivPageSize);
	}
	
	/** Returns the current value of the scrollbar.
	 *
	 * @return the current value of the scrollbar.
	 */
	public int getValue(){
		return(ivValue);
	}

	public int getVisible(){
		return(ivVisible);
	}
	
	/** Sets the orientation of the scrollbar
	 *
	 * Can be HORIZONTAL or VERTICAL.
	 *
	 * @param o the new Orientation.
	 */
	public void setOrientation(int o){
		// removeAll drops the old children before initScrollbar adds new ones, so the arrows and
		// track are rebuilt for the new direction.
		ivOrientation=o;
		removeAll();
		initScrollbar();
		invalidate();
		validate();
		repaint();
	}
	
	/** Returns the orientation of the scrollbar.
	 *
	 * @return the orientation.
	 */
	public int getOrientation(){
		return(ivOrientation);
	}
	
	/** Sets the new value of the scrollbar.
	 *
	 * @param v the new value of the scrollbar.
	 */
	 public void setValue(int v){
		// Values above the maximum are kept when the max limit is disabled
		if(v>ivMaximum && !ivDisableMaxLimit){
			v=ivMaximum;
		}else if(v<ivMinimum){
			v=ivMinimum;
		}
		// Programmatic changes refresh the thumb but fire no AdjustmentEvent; events come only
		// from the mouse paths.
		setVal(v);
		pingGUI();
	}

	/** Sets the value, visible amount and min/max values of the scrollbar.
	 *
	 * @param v the new value of the scrollbar.
	 */
	public void setValues(int v,int visible,int min,int max){
		// Stores all four values without clamping and without refreshing the thumb; a later
		// setValue or layout is needed to show them.
		setVal(v);
		ivMaximum=max;
		ivMinimum=min;
		ivVisible=visible;
	}
	
	/** Sets the new min/max values for the scrollbar. */
	public void setLimits(int min,int max){
		// The thumb is refreshed only when the current value had to be clamped into the new range.
		ivMinimum=min;
		ivMaximum=max;
		if(ivValue>ivMaximum){
			ivValue=ivMaximum;
			pingGUI();
		}else if(ivValue<ivMinimum){
			ivValue=ivMinimum;
			pingGUI();
		}
	}
	
	public void setVisible(int a){
		ivVisible=a;
		pingGUI();
	}

	public Dimension preferredSize(){
		// Across the scroll direction it is 18 pixels, with 16 along it; minimumSize returns the
		// same size.
		Dimension d=new Dimension(16,16);
		if(ivOrientation==HORIZONTAL){
			d.height=18; // Enough height to meet the buttons limits
		}else{
			d.width=18; // Enough width to meet the buttons limits
		}		
		return(d);
	}
	
	public Dimension minimumSize(){
		super.preferredSize();
		return(preferredSize());
	}

	/** Sets the cursor for the scrollbar.
	 *
	 * @param cursor the new cursor.
	 */
	public void setCursor(Cursor cursor){
		ivUpButton.setCursor(cursor);
		ivDownButton.setCursor(cursor);
		ivDragPanel.setCursor(cursor);
	}
		
	
	/**
	 * A TRACK event always carries the current ivValue, not a requested value.
	 */
	private void fireAdjutmentTrack(){
		processAdjustmentEvent(new AdjustmentEvent(this,0,AdjustmentEvent.TRACK,ivValue));
	}
	

	/** Fires a track event if the given value differs from the current value.
	*
	* @param value the value to compare with.
	*/
	void setAbsolute(int value){
		if(value!=ivValue) fireAdjutmentTrack();
	}
	
	private void lineDown(){
		// For example, with value 95, line size 10 and maximum 100, op is 100, the value becomes
		// 100 and a UNIT_INCREMENT with 100 fires. With line size 0 and the value below the
		// maximum, the value stays put but the event still fires with the unchanged value.
		int op=Math.min(ivValue+ivLineSize,ivMaximum);
		if(op==ivValue && ivLineSize!=0) return;
		if(ivValue>=ivMaximum) return;
		if(op!=ivValue && ivLineSize!=0) setVal(op);
		
		AdjustmentEvent ae=new AdjustmentEvent(this,0,AdjustmentEvent.UNIT_INCREMENT,op);
		processAdjustmentEvent(ae);
		
	}

	private void lineUp(){
		// Mirror of lineDown: it steps toward ivMinimum and stops silently once the value is at or
		// below it.
		int op=Math.max(ivValue-ivLineSize,ivMinimum);
		if(op==ivValue && ivLineSize!=0) return;
		if(ivValue<=ivMinimum) return;
		if(op!=ivValue && ivLineSize!=0) setVal(op);
		
		AdjustmentEvent ae=new AdjustmentEvent(this,0,AdjustmentEvent.UNIT_DECREMENT,op);
		processAdjustmentEvent(ae);
		
	}
	
	private void pageDown(){
		// For example, with value 50, page size 20 and maximum 100, the value becomes 70 and a
		// BLOCK_INCREMENT with 70 fires.
		int op=Math.min(ivValue+ivPageSize,ivMaximum);
		if(op==ivValue && ivPageSize!=0) return;
		if(ivValue>=ivMaximum) return;
		if(op!=ivValue && ivPageSize!=0) setVal(op);
		AdjustmentEvent ae=new AdjustmentEvent(this,0,AdjustmentEvent.BLOCK_INCREMENT,op);
		processAdjustmentEvent(ae);
	}

	private void pageUp(){
		int op=Math.max(ivValue-ivPageSize,ivMinimum);
		if(op==ivValue && ivPageSize!=0) return;
		if(ivValue<=ivMinimum) return;
		if(op!=ivValue && ivPageSize!=0) setVal(op);
		AdjustmentEvent ae=new AdjustmentEvent(this,0,AdjustmentEvent.BLOCK_DECREMENT,op);
		processAdjustmentEvent(ae);
	}
	
	
	/**
	 * Thumb length is visible / (max - min) of the track, but at least ivSmallestScroller. Offset
	 * is (value - min) / (max - min) of the track minus the thumb. Example, horizontal: track
	 * 200x16, visible 20, range 0..100, value 50 gives length 40 and offset 0.5 * 160 = 80, so
	 * reshape(80,0,40,16).
	 */
	void pingGUI(){
		Dimension size=ivDragPanel.size();
		ivDragButton.size();
		int depth=1;
		int dragLength=1;
		
		if(ivOrientation==HORIZONTAL){
			depth=size.height;
			dragLength=Math.max((int)(ivVisible/(((float)ivMaximum-(float)ivMinimum))*(float)(size.width)),ivSmallestScroller);
		}else if(ivOrientation==VERTICAL){
			depth=size.width;
			dragLength=Math.max((int)(ivVisible/(((float)ivMaximum-(float)ivMinimum))*(float)(size.height)),ivSmallestScroller);
		}


		// reshape the scroller
		if(ivOrientation==VERTICAL){
			int loc=(int)(((float)ivValue-(float)ivMinimum)/((float)ivMaximum-(float)ivMinimum)
				*(float)(size.height-dragLength));

			Rectangle barRect=ivDragButton.bounds();
			// Reshaping and repainting happen only when the position or size actually changed,
			// which avoids a repaint on every timer tick.
			if(barRect.y!=loc || barRect.height!=dragLength || barRect.width!=depth){
				ivDragButton.reshape(0,loc,depth,dragLength);
				ivDragPanel.repaint(10L);
			}
		}else{
			int loc=(int)(((float)ivValue-(float)ivMinimum)/((float)ivMaximum-(float)ivMinimum)
				*(float)(size.width-dragLength));

			Rectangle barRect=ivDragButton.bounds();
			if(barRect.x!=loc || barRect.width!=dragLength || barRect.height!=depth){
				ivDragButton.reshape(loc,0,dragLength,depth);
				ivDragPanel.repaint(10L);
			}
		}
	}
	
	/** Pings the mouse sensors in this object.
	 * 
	 * Is run by a timer. For event simulation.
	 */
	synchronized void pingEvents(){
		// Checked in priority order: a held up arrow, a held down arrow, paging up, paging down,
		// then thumb tracking. Only one action runs per call, and each call is one step of
		// auto-repeat.
		if(ivUpButton.getState()==3){ 
			lineUp();
			// Now we setup for repetitive line scrolling
			ivScrollDelay=ivMaxScrollDelay;
			// Fake the drag functionality
			pingGUI();
			firstTimer=false;
		}else if(ivDownButton.getState()==3){ 
			lineDown();
			// Now we setup for repetitive line scrolling
			ivScrollDelay=ivMaxScrollDelay;
			// Fake the drag functionality
			pingGUI();				
			firstTimer=false;
			
		}else if(ivPageActive && ivPageUp){
			pageUp();
			ivScrollDelay=ivMaxScrollDelay;
			pingGUI();
			firstTimer=false;
		}else if(ivPageActive && !ivPageUp){
			pageDown();
			ivScrollDelay=ivMaxScrollDelay;
			pingGUI();	
			firstTimer=false;
		}else if(ivDragActive){
			// While the thumb is dragged, a TRACK event fires only when the value differs from the
			// last one reported, which ivTrackVal remembers.
			if(ivTrackVal!=getValue()){
				ivTrackVal=getValue();
				fireAdjutmentTrack();
			}
		}
	}
	
	private void setVal(int v){
		// Only stores the value: no clamping, no events and no thumb refresh; callers do those
		// themselves.
		if(ivValue!=v) ivValue=v;
	}
	
	/**
	 * Passing true lets setValue keep values above the maximum; the lower bound is still applied.
	 */
	void setValueMaxLimit(boolean b){
		ivDisableMaxLimit=b;
	}

	public void ownerDraw(Graphics gr,Component c){
		// Paints the thumb at its bounds by translating the graphics, filling with blue and
		// letting the button paint itself, then translating back so the paging overlay uses track
		// coordinates.
		Rectangle bs=ivDragButton.bounds();
		Dimension ds=ivDragPanel.size();
		
		// Paint the orignal with blue
		gr.translate(bs.x,bs.y);
		gr.setColor(Color.blue);
		gr.fillRect(0,0,bs.width,bs.height);
		ivDragButton.paintG(gr,c);
		gr.translate(-bs.x,-bs.y);
		
		// While paging, the track between the thumb and the end being paged toward is filled with
		// ivAnimColor; for example, paging down on a vertical bar fills from the thumb's bottom
		// edge to the panel's bottom.
		if(ivPageActive){
			Color cs=gr.getColor();
			gr.setColor(ivAnimColor);
			// Paint the selected part with the active color
			if(ivPageUp){
				if(ivOrientation==VERTICAL){
					gr.fillRect(0         ,0       ,(int)(ds.width         ),(int)(bs.y                          ));
				}else{
					gr.fillRect(0         ,0       ,(int)(bs.x             ),(int)((float)ds.height             ));
				}
			}else{
				if(ivOrientation==VERTICAL){
					gr.fillRect(0         ,(int)(bs.y+bs.height),(int)(ds.width         ),(int)(ds.height-(bs.y+bs.height)));
				}else{
					gr.fillRect((int)(bs.x+bs.width),0         ,(int)(ds.width -(bs.x+bs.width)),(int)((float)ds.height       ));
				}
			}
			gr.setColor(cs);
		}	
	}
	
	/**
	 * Each repaint variant also repaints the drag panel, so the thumb and the paging overlay stay
	 * in step with the frame.
	 */
	public void repaint(long timer){ivDragPanel.repaint(timer);super.repaint(timer);}
	public void repaint(){ivDragPanel.repaint();super.repaint();}
	public void repaint(int x,int y,int w,int h){ivDragPanel.repaint(x,y,w,h);super.repaint(x,y,w,h);}


	void startAnimation(){
		// Any running timer is terminated first, so at most one ScrollbarTimer is held by this
		// bar.
		if(ivScrollTimer!=null){ endAnimation();}
		ivScrollDelay=0;
		ivScrollTimer=new ScrollbarTimer(this,2);
		ivScrollTimer.start();		
	}
	
	/** Ends specifically the animation of the scroll bar. */
	void endAnimation(){
		if(ivScrollTimer!=null){
			ivScrollTimer.terminate();
			ivScrollTimer=null;
		}
	}
	
	public void setFocusRequest(boolean r){
		super.setFocusRequest(r);
		
		ivUpButton.setFocusRequest(r);
		ivDownButton.setFocusRequest(r);
		ivDragPanel.setFocusRequest(r);
	}
	
	void mousePressedStub(MouseEvent e){
		// ivMouseDown ignores further presses until a release clears it. The press is
		// re-dispatched with this scrollbar as its source so that its own mouse listeners see it.
		if(ivMouseDown) return;
		ivMouseDown=true;
		MouseEvent me=new MouseEvent(this,e.getID(),e.getWhen(),e.getModifiers(),e.getX(),e.getY(),e.getClickCount(),e.isPopupTrigger());
		processEvent(me);
		
		Rectangle barRect=ivDragButton.bounds();
		ivDragPanel.bounds();

		// A press on the thumb records where it was grabbed, so that dragging keeps that point
		// under the pointer, and enters drag mode instead of paging.
		if(barRect.inside(e.getX(),e.getY())){
			barRect=ivDragButton.bounds();
			
			if(ivOrientation == HORIZONTAL) ivScrollGrabPoint=(e.getX()-barRect.x);
			else ivScrollGrabPoint=(e.getY()-barRect.y);
			
			ivDragActive=true;
			if(ivTimerTrack) startAnimation();
			return;
		}else{
			ivDragActive=false;
		}

		ivDragPanel.bounds();
		
		boolean upDir=false;
		// A press before the thumb's leading edge pages up or left; any other press outside the
		// thumb pages down or right.
		if(ivOrientation==VERTICAL){
			if(e.getY()<barRect.y){upDir=true;}else{upDir=false;}
		}else{
			if(e.getX()<barRect.x){upDir=true;}else{upDir=false;}
		}

		if(upDir==false){
			// It's down
			ivPageUp=false;
			ivPageActive=true;
			firstTimer=true;
						
		}else{
			// Up button
			ivPageUp=true;
			ivPageActive=true;
			firstTimer=true;
		}
		
		// The first page step happens at once on the press; the timer started next supplies the
		// repeats.
		pingEvents();
		
		startAnimation();

	}

	public void mouseReleasedStub(MouseEvent e){
		// Releases with no matching press are ignored. Otherwise the timer stops, paging and
		// dragging end, and the track is repainted to clear the paging overlay.
		if(ivMouseDown){
			ivMouseDown=false;
		}else{
			return;
		}
		endAnimation();
		ivPageActive=false;
		ivDragActive=false;
		
		ivDragPanel.repaint(5L);
		MouseEvent me=new MouseEvent(this,e.getID(),e.getWhen(),e.getModifiers(),e.getX(),e.getY(),e.getClickCount(),e.isPopupTrigger());
		processEvent(me);
	}

	static class IDragMouseAdapter extends MouseAdapter implements Serializable{
		
		private final JctScrollbar scrollbar;
		
		public IDragMouseAdapter(JctScrollbar scrollbar) {
		  this.scrollbar = scrollbar;
		}

		public void mousePressed(MouseEvent e){
			scrollbar.mousePressedStub(e);
		}

		public void mouseReleased(MouseEvent e){
			scrollbar.mouseReleasedStub(e);
		}
	}

	public void mousePressedButtonsStub(MouseEvent e){
		// The timer starts before the first step, so pingEvents can find the arrow in its pressed
		// state and take one line step at once.
		startAnimation();
		firstTimer=true;
		pingEvents();
	}	

	public void mouseReleasedButtonsStub(MouseEvent e){
		endAnimation();
		// Paging and drag state is reset only when the release comes from the drag panel; an arrow
		// release just stops the timer.
		if(e.getSource()==ivDragPanel){
			ivPageActive=false;
			ivDragActive=false;
			ivDragPanel.repaint(5L); 
			endOneShot();
		}
		
	}

	static class IButtonsMouseAdapter extends MouseAdapter implements Serializable { 
		
		private final JctScrollbar scrollbar;
		
		public IButtonsMouseAdapter(JctScrollbar scrollbar) {
		  this.scrollbar = scrollbar;
		}

		public void mousePressed(MouseEvent e){ scrollbar.mousePressedButtonsStub(e); }
		public void mouseReleased(MouseEvent e){ scrollbar.mouseReleasedButtonsStub(e); }
	}

	public void mouseDraggedStub(MouseEvent e){
		// Maps the thumb's leading edge to a value. Example: track 200, thumb 40, grab point 10,
		// pointer x 90 gives v = 80 and max = 160, so the value is 0 + 100 * 80 / 160 = 50, which
		// matches pingGUI's offset for 50.
		if(ivDragActive){
			touchOneShot(); // Use a one shot
			// Do a drag event
			Dimension size=ivDragPanel.size();
			Dimension sizeDragButton=ivDragButton.size();
			int v;
			int max;
			if(ivOrientation==VERTICAL){
				v=e.getY()-ivScrollGrabPoint;
				max=size.height-sizeDragButton.height;
			}else{
				v=e.getX()-ivScrollGrabPoint;
				max=size.width-sizeDragButton.width;
			}
			v=ivMinimum+(int)(((float)(ivMaximum-ivMinimum))*((float)v/(float)max)) ;
			// Clamped to the range, because a pointer dragged past either end yields values
			// outside it.
			if(v<ivMinimum) v=ivMinimum; else if(v>ivMaximum) v=ivMaximum;
			setVal(v);
			pingGUI();
			// Without timer tracking, each drag movement fires its own TRACK event.
			if(!ivTimerTrack){
				fireAdjutmentTrack();
			}
		}
	}

	static class IDragMouseMotionAdapter extends MouseMotionAdapter implements Serializable{
		
		private final JctScrollbar scrollbar;
		
		public IDragMouseMotionAdapter(JctScrollbar scrollbar) {
		  this.scrollbar = scrollbar;
		}

		public void mouseDragged(MouseEvent e){
			scrollbar.mouseDraggedStub(e);
		}
	}
	
	void oneShotDone(){
		fireAdjutmentTrack();
	}

	private void touchOneShot(){
		// Starts a new one-shot timer when there is none or the old one has finished; otherwise it
		// only resets the running one, so a burst of drags keeps a single timer.
		if(ivOneShotTimer==null || ivOneShotTimer.isDone()){
			ivOneShotTimer=new ScrollbarOneShotTimer(this);
			ivOneShotTimer.start();
		}else{
			ivOneShotTimer.resetTimer();
		}
	}
	
	/** Ends the one-shot timer. */
	private void endOneShot(){
		// Only drops the reference, so the next drag creates a new one-shot timer.
		ivOneShotTimer=null;
	}

	/**
	 * ivAnimColor fills the region being paged in ownerDraw; ivScrollAreaColor is the track colour
	 * set by setBackground.
	 */
	private Color ivAnimColor=SystemColor.control;
	private Color ivScrollAreaColor=SystemColor.scrollbar;
	
	private int ivPageSize=0;
	private int ivLineSize=0;
	/**
	 * Defaults give a range of 0..100 with value 50 and visible amount 20; an ivOrientation of 0
	 * equals Adjustable.HORIZONTAL.
	 */
	private int ivValue=50;
	private int ivOrientation=0;
	int ivMaximum=100;
	int ivMinimum=0;
	int ivVisible=20;
	
	private JctButton ivUpButton;
	private JctButton ivDownButton;
	private JctButton ivDragButton;
	private JctOwnerDrawPanel ivDragPanel;

	
	private int ivScrollDelay=0;
	private int ivMaxScrollDelay=1;
	private int ivDelayTillRepeat=10;
	
	private boolean ivPageUp=false;
	private boolean ivPageActive=false;

	
	private ScrollbarTimer ivScrollTimer;

	private int ivScrollGrabPoint=0;
	private boolean ivDragActive=false;
	
	/**
	 * Lower bound in pixels on the thumb length, so that a large range still leaves a thumb that
	 * can be grabbed.
	 */
	private int ivSmallestScroller=16;

	private boolean firstTimer=false;

	private int ivTrackVal;
	private boolean ivTimerTrack=false;

	private JctEventDeliveryUtil2 ivAdjustmentDeliveryUtil=new JctEventDeliveryUtil2();
	
	private boolean ivAbsoluteOneShot=true;
	private ScrollbarOneShotTimer ivOneShotTimer;
	// When set, setValue doesn't limit the value to the maximum
	private boolean ivDisableMaxLimit=false;
	/**
	 * True between an accepted track press and its release; it pairs mousePressedStub with
	 * mouseReleasedStub.
	 */
	private boolean ivMouseDown=false;

}
