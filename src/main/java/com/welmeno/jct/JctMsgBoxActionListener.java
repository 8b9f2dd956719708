package com.welmeno.jct;

/**
 * Told which button of a JctMsgBox was pressed.
 */
public interface JctMsgBoxActionListener extends JctListener
{
   public void jctMsgBoxAction(JctMsgBoxActionEvent e);
}
