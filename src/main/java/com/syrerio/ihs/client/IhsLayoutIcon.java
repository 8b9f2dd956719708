/*
 * A selectable image icon with a label that sits inside a layout icon panel. A single press
 * selects it after clearing the selection of its owner panel. Mouse moves over it highlight the
 * drop canvases of that panel. Both owner_ and iconOwner_ are the same component cast to two
 * types, so the panel passed in must be both an IhsGenericIconPanel and an IhsLayoutIconPanel.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.reuse.gui.IhsSelectSymbol;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class IhsLayoutIcon extends IhsSelectSymbol {

   private static final String COPYRIGHT = "Licensed Materials-Property Sample Vendor Inc.\n5697-GEM\n(c)Sample Vendor Inc. 1997,2001\nAll rights reserved";
   private final static String CLASS_NAME = "IhsLayoutIcon";

   private final static String RASconstructor  =
                                 CLASS_NAME + ":" + CLASS_NAME;


   static class RMouseAdapter extends MouseAdapter {
        private final IhsLayoutIcon icon;
        RMouseAdapter(IhsLayoutIcon icon) {
            this.icon = icon;
        }
	public void mousePressed(MouseEvent mev) {

    	    // Acts only on a single press without the meta modifier, which AWT sets for the right
    	    // mouse button, and only while selection is enabled.
    	    if (mev.getClickCount() == 1 && !mev.isMetaDown() && icon.isSelectEnabled()) {
         	// When the icon is already selected nothing happens, so the other selections in the
         	// panel are not cleared.
         	if (!icon.isSelectedState()) {
            	   icon.owner_.unSelectAll();
            	   icon.select();
         	}
    	    }
	}
   }
   static class RMouseMotionAdapter extends MouseMotionAdapter {
        private final IhsLayoutIcon icon;
        RMouseMotionAdapter(IhsLayoutIcon icon) {
            this.icon = icon;
        }

	public void mouseMoved(MouseEvent mev) {

    		// Event coordinates are relative to the icon, and adding its location moves them into
    		// the owner's space, where the canvas bounds live. For example, an icon at (30,40)
    		// with an event at (5,6) gives (35,46).
    		int x = mev.getX() + ((IhsLayoutIcon) icon).getLocation().x;
    		int y = mev.getY() + ((IhsLayoutIcon) icon).getLocation().y;

	    	// Children 0, 2, 4 and 6 of the owner, where present, must be IhsDropOnCanvas; a style of
	    	// one or two letters leaves only three or five children, and a missing canvas gets an
	    	// empty rectangle. The first one containing the point turns black and the others are
	    	// left as they are; outside all of them, every one turns gray.
	    	int count = icon.iconOwner_.getComponentCount();
	    	Rectangle bounds0 = new Rectangle(icon.iconOwner_.getComponent(0).getLocation(), icon.iconOwner_.getComponent(0).getSize());
	    	Rectangle bounds2 = new Rectangle(icon.iconOwner_.getComponent(2).getLocation(), icon.iconOwner_.getComponent(2).getSize());
	    	Rectangle bounds4 = count > 4 ? new Rectangle(icon.iconOwner_.getComponent(4).getLocation(), icon.iconOwner_.getComponent(4).getSize()) : new Rectangle();
    		Rectangle bounds6 = count > 6 ? new Rectangle(icon.iconOwner_.getComponent(6).getLocation(), icon.iconOwner_.getComponent(6).getSize()) : new Rectangle();

    		if (bounds0.contains(x,y)){
       		   ((IhsDropOnCanvas)(icon.iconOwner_.getComponent(0))).paintBlack();
    		}
                else if (bounds2.contains(x,y)) {
       		   ((IhsDropOnCanvas)(icon.iconOwner_.getComponent(2))).paintBlack();
                }
    		else if (bounds4.contains(x,y)) {
       		    ((IhsDropOnCanvas)(icon.iconOwner_.getComponent(4))).paintBlack();
    		}
    		else if (bounds6.contains(x,y)) {
       		   ((IhsDropOnCanvas)(icon.iconOwner_.getComponent(6))).paintBlack();
    		}
    		else {
      		    ((IhsDropOnCanvas)(icon.iconOwner_.getComponent(0))).paintGray();
       		    ((IhsDropOnCanvas)(icon.iconOwner_.getComponent(2))).paintGray();
       		    if (count > 4) ((IhsDropOnCanvas)(icon.iconOwner_.getComponent(4))).paintGray();
       		    if (count > 6) ((IhsDropOnCanvas)(icon.iconOwner_.getComponent(6))).paintGray();
    		}
	}

   }


   /**
    * Passes a 10-point plain Dialog font to the superclass for the label.
    */
   public IhsLayoutIcon(Component aGenericIconPanel, String s, Image i, Dimension size) {
      super(s, i, size, new Font("Dialog", Font.PLAIN, 10), true);

      if (IhsRAS.traceOn(2, 16))
         IhsRAS.methodEntryExit(RASconstructor);
      owner_ = (IhsGenericIconPanel) aGenericIconPanel;
      iconOwner_ = (IhsLayoutIconPanel) aGenericIconPanel;
      image_ = i;
      addMouseListener(new RMouseAdapter(this));
      addMouseMotionListener(new RMouseMotionAdapter(this));
   }
   /**
    * These initializers run right after super() and before the rest of the constructor body, so
    * they do not overwrite the values the constructor sets.
    */
   private IhsGenericIconPanel owner_ = null;
   private Image image_ = null;
   private IhsLayoutIconPanel iconOwner_ = null;
}
