package com.welmeno.jct;

/**
 * Receives the messages of a JctGrid.
 */
public interface JctGridMessageListener extends JctListener
{
   public void jctGridMessage(JctGridMessageEvent e);
}
