package com.welmeno.jct;

import java.awt.Dimension;

/**
 * JctStatusPanel acts as status bar.
 */
public class JctStatusPanel extends Jct3DPanel {

    Dimension ivFixedSize;
/**
 * JctStatusPanel constructor.
 */
public JctStatusPanel() {
	// Defaults apply only here; the text constructors pass a different set of style arguments to
	// the base panel.
	super(1, 0, 2, 1, 1, "JctStatusPanel");
}
/**
 * JctStatusPanel constructor.
 */
public JctStatusPanel(String text) {
	super( 1, 1, 2, 0, 0, text );	
}	
/**
 * JctStatusPanel constructor.
 */
public JctStatusPanel(String text, Dimension fixedSize) {
	super( 1, 1, 2, 0, 0, text );	
	ivFixedSize = fixedSize;
}	
/**
 * Minimum size is the preferred size.
 */
public Dimension minimumSize() {
	// Minimum equals preferred, so a layout cannot squeeze the bar below its fixed size.
	return preferredSize();
}
/**
 * Preferred size, at least as large as the fixed size if one is set.
 */
public Dimension preferredSize() {
	Dimension ret = super.preferredSize();
	if( ivFixedSize != null ) {
		// Each axis grows separately: a fixed 100x20 over a natural 80x25 gives 100x25.
		ret.width = Math.max( ivFixedSize.width, ret.width );
		ret.height = Math.max( ivFixedSize.height, ret.height );
	}	
	return ret;
}
}
