package com.welmeno.jct;

/**
 * Receives the messages of the JctManager.
 */
public interface JctManagerMessageListener extends JctListener
{
   public void JctManagerMessage(JctManagerMessageEvent e);
}
