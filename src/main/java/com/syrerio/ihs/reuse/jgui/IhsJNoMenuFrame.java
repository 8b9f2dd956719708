package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.viewframe.IhsJPopUpContainerFrame;

/**
 * Frame that does not support an AWT menu bar.
 */
public class IhsJNoMenuFrame extends IhsJPopUpContainerFrame {    

    /** Class Constants */
    private static final String COPYRIGHT="Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";

	/**
 * IhsJNoMenuFrame No-Args constructor.
 */
public IhsJNoMenuFrame() {
	// Passes an empty title straight to the superclass, the same as IhsJNoMenuFrame("").
	super("");
}
	/**
 * IhsJNoMenuFrame constructor.
 */
public IhsJNoMenuFrame(String title) {
	super(title);

}
/**
 * Menubar methods that take MenuBar parameters are not supported in the IhsClient.
 */
public synchronized void setMenuBar(java.awt.MenuBar m){}

}
