package com.welmeno.jct;

/**
 * <code>JctHeavyPanel</code> is a container based on <code>JctPanel</code>.
*/
public class JctHeavyPanel extends JctPanel {
  /** Constructs a <code>JctHeavyPanel</code> object. */
  public JctHeavyPanel() {
    
  }
  /** Constructs a <code>JctHeavyPanel</code> object, passing the flag to <code>JctPanel</code>. */
  public JctHeavyPanel(boolean heavy) {

    // The flag is handled entirely by JctPanel.
    super(heavy);
  }
} //JctHeavyPanel
