/*
 * Thin JScrollPane subclass whose four constructors hand their arguments unchanged to the matching
 * JScrollPane constructors, adding no behaviour of its own.
 */
package com.syrerio.ihs.reuse.jgui;

import java.awt.Component;

import javax.swing.JScrollPane;

/**
 * This class is a JScrollPane.
 */

public class IhsJScrollPane extends JScrollPane {
    public IhsJScrollPane() {
      super();
    }
    public IhsJScrollPane(Component component) {
      super(component);
    }
    /**
     * As in JScrollPane, the vertical policy comes before the horizontal one.
     */
    public IhsJScrollPane(int verticalPolicy, int horizontalPolicy) {
      super(verticalPolicy, horizontalPolicy);
    }
    public IhsJScrollPane(Component component, int verticalPolicy, int horizontalPolicy) {
      super(component, verticalPolicy, horizontalPolicy);
    }
}
