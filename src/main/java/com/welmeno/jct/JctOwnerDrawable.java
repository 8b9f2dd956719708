package com.welmeno.jct;

import java.awt.Component;
import java.awt.Graphics;

/**
 * A component drawn by its owner.
 */
public interface JctOwnerDrawable
{
   public void ownerDraw(Graphics g, Component c);
}
