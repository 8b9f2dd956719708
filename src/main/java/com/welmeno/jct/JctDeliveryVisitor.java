package com.welmeno.jct;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Delivers an event to one listener for JctEventDeliverUtil.
 */
public interface JctDeliveryVisitor
{
   public void deliver(EventObject e, EventListener listener);
}
