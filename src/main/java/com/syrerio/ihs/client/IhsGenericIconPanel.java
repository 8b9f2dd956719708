package com.syrerio.ihs.client;

import com.syrerio.ihs.reuse.gui.IhsSelectDragCanvas;

import java.awt.Component;
import java.awt.Panel;

//***************************************************************************
// IhsGenericIconPanel: used to hold the image canvases and manage the
// selected icon in that panel.
//***************************************************************************
class IhsGenericIconPanel extends Panel {
    private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n" +
            "5697-GEM\n" +
            "(c)Example Vendor 1997,2001\n" +
            "All rights reserved";
    public IhsGenericIconPanel() {
    }

//---------------------------------------------------------------------
// selected(): returns the first canvas in this panel that is currently
// selected. If nothing is selected it returns null.
//---------------------------------------------------------------------
    public IhsSelectDragCanvas selected() {
        Component c = null;
        IhsSelectDragCanvas result = null;
        // Children are scanned in the order they were added. Other component types are skipped,
        // and when several canvases are selected, the earliest one wins.
        for (int i = 0; i < getComponentCount(); i++) {
            c = getComponent(i);
            if (c instanceof IhsSelectDragCanvas) {
                if (((IhsSelectDragCanvas) c).isSelectedState()) {
                    result = (IhsSelectDragCanvas) c;
                    break;
                }
            }
        }
        return result;
    }

//---------------------------------------------------------------------
// unSelectAll(): unselects all canvases held in this panel.
//---------------------------------------------------------------------
    public void unSelectAll() {
        Component c = null;
        // Canvases are unselected in any case, without checking whether they are currently
        // selected.
        for (int i = 0; i < getComponentCount(); i++) {
            c = getComponent(i);
            if (c instanceof IhsSelectDragCanvas)
                ((IhsSelectDragCanvas) c).unselect();
        }
    } // end unSelectAll
} // end IhsGenericIconPanel class
