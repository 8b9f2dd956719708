package com.syrerio.ihs.reuse.gui;

import com.welmeno.jct.JctButton;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Dimension;

/**
 * An arrow button whose size is derived from the button height of the owning spin panel.
 */

class ArrowButton extends JctButton {

    /**
     * Holds the copy write string.
     */
    private static final String COPYRIGHT = "Licensed Materials-Property Example "
      + "Vendor\n5697-GEM\n" + "(c)Example Vendor 1997,2001\nAll rights " + "reserved";

    /**
     * Holds the class name.
     */
    private static final String CLASS_NAME = "ArrowButton";

    /**
     * Holds the RAS string for close().
     */
    private static final String RASclose = "ArrowButton:close()";

    /**
     * Holds the RAS string for finalize().
     */
    private static final String RASfinalize = "ArrowButton:finalize()";

    /**
     * Holds the IhsSpinPanel.
     */
    private IhsSpinPanel owner_ = null;

    /**
     * This constructor creates the button.
     * 
     * @param owner the panel containing the buttons
     */
    public ArrowButton(IhsSpinPanel owner) {
      super(null);

      owner_ = owner;
    }

    /**
     * Releases the reference to the owning panel.
     */
    public void close() {

      if (IhsRAS.traceOn(64, 2)) {
        IhsRAS.methodEntryExit(RASclose, toString());
      }

      owner_ = null;
    }

    /**
     * cleanup.
     */
    public void finalize() {

      if (IhsRAS.traceOn(64, 512)) {
        IhsRAS.methodEntryExit(RASfinalize, toString());
      }

      try {
        // Any Throwable from the superclass finalizer is swallowed, so finalization never
        // propagates an exception.
        super.finalize();
      }
      catch ( Throwable t ) {
      }
    }

    /*
     * (non-Javadoc)
     * @see java.awt.Component#getMinimumSize()
     */
    public Dimension getMinimumSize() {
      // Square side is half the owner's tallest button height, so a height of 20 gives a 10x10
      // button. The owner must still be set, so this fails once close() has run.
      return new Dimension(owner_.getMaxButtonHeight() / 2, owner_.getMaxButtonHeight() / 2);
    }

    /*
     * (non-Javadoc)
     * @see java.awt.Component#getPreferredSize()
     */
    public Dimension getPreferredSize() {
      return new Dimension(owner_.getMaxButtonHeight() / 2, owner_.getMaxButtonHeight() / 2);
    }
}
