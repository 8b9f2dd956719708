package com.welmeno.jct;

/**
 * Told of drag and drop of Jct components.
 */
public interface JctDragDropListener extends JctListener
{
   public void jctDragDrop(JctDragDropEvent e);
}
