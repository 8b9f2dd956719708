/*
 * A JPanel subclass whose four constructors each pass their arguments unchanged to the matching
 * JPanel constructor, adding no behaviour.
 */
package com.syrerio.ihs.reuse.jgui;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * Panel wrapper around JPanel.
 * 
 */
public class IhsJPanel extends JPanel
{  
 public IhsJPanel()
 {
  super();
 }

 /**
  * With no layout given, JPanel defaults to a FlowLayout, as with the no-argument constructor.
  */
 public IhsJPanel(boolean isDoubleBuffered)
 {
  super(isDoubleBuffered);
 }

 public IhsJPanel(LayoutManager layout)
 {
  super(layout);
 }

 public IhsJPanel(LayoutManager layout, boolean isDoubleBuffered)
 {
  super(layout, isDoubleBuffered);
 }

}
