package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Dimension;

/**
 * button sized as a square of half the owner spin panel's maximum button height
 */
class ArrowButton extends IhsJButton {
    private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp.\n" + "5697-ENV\n" + "(c)Example Corp. 1997,2003\n" + "All rights reserved";

    private static final String CLASS_NAME = "ArrowButton";
    private static final String RASclose  = CLASS_NAME + ":close()";
    
    /**
      * constructor
      */
    public ArrowButton(IhsJSpinPanel owner_) {
        this.owner_ = owner_;
    }

    /**
      * @return minimum component size
      * @see java.awt.Component#getMinimumSize()
      */
    public Dimension getMinimumSize() {
        // Integer halving rounds down, so a maximum button height of 25 gives a 12 by 12 square.
        return new Dimension(owner_.getMaxButtonHeight() / 2, owner_.getMaxButtonHeight() / 2);
    }

    /**
      * @return preferred component size
      * @see java.awt.Component#getPreferredSize()
      */
    public Dimension getPreferredSize() {
        // Preferred size equals minimum size, so layouts keep the arrow square at half the spin
        // panel's tallest button.
        return new Dimension(owner_.getMaxButtonHeight() / 2, owner_.getMaxButtonHeight() / 2);
    }
    
    /**
      * releases the reference to the owner.<br>
      */
    public void close() {
        
        // Tracing happens before the owner is dropped.
        if (IhsRAS.traceOn(64, 2))
            IhsRAS.methodEntryExit(RASclose, toString());
        
        // unmap this object
        owner_ = null;
    } // end close method
    
    /** owner object */
    private IhsJSpinPanel owner_ = null;

} // end ArrowButton class
