package com.welmeno.jct;

import java.awt.Component;
import java.awt.Event;

/**
* Class:          JctViewContainerMessageEvent
* Description:    This class implements an information encapsulation object
*                 which is used during communications between a
*                 JctViewEditor object and its enclosing JctViewContainer
*                 object
*/
public class JctViewContainerMessageEvent extends JctEvent
{
  // Instance vars
  private Event ivOriginalEvent;
  /**
   * Stays -1 unless a detail-edit initializer sets it. Node expand and collapse events leave it
   * unchanged.
   */
  private int ivDetailIndex = -1;
  private Component ivDetailComponent;

  // Final (static) vars
  public final static int EVT_NODE_EXPAND   = 1;
  /**
   * Type codes passed to setInfo by the init methods below.
   */
  public final static int EVT_NODE_COLLAPSE = 2;
  public final static int EVT_DETAIL_EDIT_BEGIN = 3;
  public final static int EVT_DETAIL_EDIT_END   = 4;

/**
 * Constructor.
 */
public JctViewContainerMessageEvent(JctViewContainer source)
{
  super(source);
}

  /**
 * Delivers this event to the given listener.
 * @param l JctListener
 */
public void deliver(JctListener l)
{
  ((JctViewContainerMessageListener)l).jctViewContainerMessage(this);
}


/**
 * @return java.awt.Component
 */
public Component getDetailComponent()
{
  return ivDetailComponent;
}


  /**
 * @return int
 */
public int getDetailIndex()
{
  return ivDetailIndex;
}


  /**
 * @return java.awt.Event
 */
public Event getOriginalAwtEvent()
{
  return ivOriginalEvent;
}

  /**
 * Generates a JctEvent for a "begin detail edit" event.
 * (simply, just fills in the required event information).
 * @param nd JctNode
 * @param comp java.awt.Component
 * @param detailIndex int
 */
public void initDetailEditBegin(JctNode nd, Component comp, int detailIndex)
{
  // No init method clears fields set by an earlier one, so a reused event keeps the old original
  // event or detail values.
  setInfo(EVT_DETAIL_EDIT_BEGIN, "Detail edit begin", nd);
  ivDetailComponent = comp;
  ivDetailIndex     = detailIndex;
}


  /**
 * Generates a JctEvent for a "end detail edit" event.
 * (simply, just fills in the required event information).
 * @param nd JctNode
 * @param comp java.awt.Component
 * @param detailIndex int
 */
public void initDetailEditEnd(JctNode nd, Component comp, int detailIndex)
{
  setInfo(EVT_DETAIL_EDIT_END, "Detail edit end", nd);
  ivDetailComponent = comp;
  ivDetailIndex     = detailIndex;
}

  /**
 * Generates a JctEvent for a "node collapse" event.
 * (simply, just fills in the required event information).
 * @param nd JctNode
 * @param evt java.awt.Event
 */
public void initNodeCollapse(JctNode nd, Event evt)
{
  // Stores the AWT event that caused the change. The detail-edit initializers leave this field as
  // it was.
  ivOriginalEvent = evt;
  setInfo(EVT_NODE_COLLAPSE, "Node collapse", nd);
}


  /**
 * Generates a JctEvent for a "node expand" event.
 * (simply, just fills in the required event information).
 * @param nd JctNode
 * @param evt java.awt.Event
 */
public void initNodeExpand(JctNode nd, Event evt)
{
  ivOriginalEvent = evt;
  setInfo(EVT_NODE_EXPAND, "Node expand", nd);
}
}
