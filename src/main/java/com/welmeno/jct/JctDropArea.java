package com.welmeno.jct;

import java.awt.Component;

/**
 * A component that components can be dragged and dropped on.
 */
public interface JctDropArea
{
   public void dragAndDrop(Component dragged, int evtType, int x, int y);
}
