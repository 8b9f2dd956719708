package com.syrerio.ihs.reuse.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

/** 
 * StackLayout is used to arrange a set of visual components in a top-down column. Components are placed in reverse order, 
 * the last one at the top. This uses the IhsOrientation constants.
 */
public class IhsStackLayout extends IhsColumnLayout {

	/**
  * Dynamically lays out the subcomponents of the specified target container.
  *
  * @param target  the specified component being laid out.
  * @see           java.awt.Container
  */
 	public void layoutContainer(Container target) {
 		Insets			insets       = target.getInsets();
 		int             vertical     = insets.top;
 		int             horizontal   = 0;
 		int             allComps     = target.getComponentCount();
		Dimension       vMinSize     = target.getPreferredSize();
		Dimension       vContSize    = target.size();

		// e.g. a container 200 high with a preferred height of 120: CENTER starts at insets.top +
		// 40, BOTTOM at 80 + insets.top.
		if (verticalOrientation == IhsOrientation.CENTER)
 			vertical += (vContSize.height / 2) - (vMinSize.height / 2);
 		else if (verticalOrientation == IhsOrientation.BOTTOM)
 			vertical = (vContSize.height - vMinSize.height) + insets.top;
			 		
		// Walking from the last index down puts the last component at the top. Invisible
		// components are skipped and take no space.
		for (int i = (allComps - 1); i >= 0; i--) {
			Component aComp     = target.getComponent(i);
			int       hOffset   = insets.left;

			if (aComp.isVisible()) {
				Dimension       vPrefSize    = aComp.getPreferredSize();
				
				// CENTER and RIGHT are measured from the container's full width, and CENTER
				// ignores the insets.
				if (horizontalOrientation == IhsOrientation.CENTER)
					hOffset = (vContSize.width / 2) - (vPrefSize.width / 2);
				else if (horizontalOrientation == IhsOrientation.RIGHT)
					hOffset = (vContSize.width - vPrefSize.width) - insets.right;
					
				aComp.setBounds(hOffset, vertical, vPrefSize.width, vPrefSize.height);
				vertical += (vPrefSize.height + gap);
			}
		}
	}
}
