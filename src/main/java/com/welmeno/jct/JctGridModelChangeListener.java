package com.welmeno.jct;

/**
 * Told when a JctGridModel changes.
 */
public interface JctGridModelChangeListener extends JctListener
{
   public void jctGridModelChange(JctGridModelChangeEvent e);
}
