package com.welmeno.jct;

import java.awt.Component;
import java.awt.Event;

/**
 * JctViewContainerMessageEvent is notification event for
 * its listener that contains JctViewContainer and message
 * event.
 */
public class JctViewContainerMessageEvent extends JctEvent {
	
    /**
     * Event ids passed to setInfo; listeners tell the kinds apart by them.
     */
    public final static int EVT_NODE_EXPAND = 1;
    public final static int EVT_NODE_COLLAPSE = 2;
    public final static int EVT_DETAIL_EDIT_BEGIN = 3;
    public final static int EVT_DETAIL_EDIT_END = 4;

	private Event ivOriginalEvent;
	/**
	 * Stays -1 until a detail edit init sets it.
	 */
	private int ivDetailIndex = -1;
	private Component ivDetailComponent;

/**
 * JctViewContainerMessageEvent constructor.
 */
public JctViewContainerMessageEvent(JctViewContainer aSource) {
	super( aSource );
}
/**
 * Main JCT event delivery method.
 */
public void deliver(JctListener aJctListener) {
	((JctViewContainerMessageListener) aJctListener). jctViewContainerMessage( this );
}
/**
 * Returns original AWT event
 */
public Event getOriginalAwtEvent() {
	return ivOriginalEvent;
}
/**
 * Sets information about AWT event
 */
public void initNodeExpand( JctNode source, Event originalAwtEvent ) {
	// Node inits leave the detail fields as they are, and detail inits leave the original event,
	// so a reused instance keeps earlier values.
	ivOriginalEvent = originalAwtEvent;
	setInfo( EVT_NODE_EXPAND, "Node expand", source );
}
/**
 * Sets information about AWT event
 */
public void initNodeCollapse( JctNode source, Event originalAwtEvent ) {
	ivOriginalEvent = originalAwtEvent;
	setInfo( EVT_NODE_COLLAPSE, "Node collapse", source );
}
/**
 * Sets information about the start of a detail edit
 */
public void initDetailEditBegin( JctNode source, Component component, int detailIndex ) {
	// setInfo runs first, then the detail component and index are stored.
	setInfo( EVT_DETAIL_EDIT_BEGIN, "Detail edit begin", source );
	ivDetailComponent = component;
	ivDetailIndex = detailIndex;
}
/**
 * Sets information about the end of a detail edit
 */
public void initDetailEditEnd( JctNode source, Component component, int detailIndex ) {
	setInfo( EVT_DETAIL_EDIT_END, "Detail edit end", source );
	ivDetailComponent = component;
	ivDetailIndex = detailIndex;
}
/**
 * Returns detail index for detail edit events.
 */
public int getDetailIndex() {
	return ivDetailIndex;
}
/**
 * Returns detail component for detail edit events.
 */
public Component getDetailComponent() {
	return ivDetailComponent;
}
}
