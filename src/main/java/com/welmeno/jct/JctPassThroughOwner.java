package com.welmeno.jct;

import java.awt.AWTEvent;

/**
 * Owner of components that pass their events through to it.
 */
public interface JctPassThroughOwner
{
   public void processPTEvent(AWTEvent e);
}
