package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.beans.HOD.event.ColorRemapListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseEvent;

import java.awt.Frame;

/**
 * Declare an interface for the work side Color Remap object. This interface
 * defines the methods for the work object.
 * 
 */
public interface ColorRemapWorkIntf {
    /**
     * Accepts any ColorRemapModel subclass, for example ColorRemapModelVT with its base, ANSI and
     * OIA categories.
     */
    void changeModel(ColorRemapModel c);

    void setFrame(Frame f);

    long getElementValue(int row, int column);

    long getMappedType();

    void mouseEvent(ScreenMouseEvent mouseEvent);

    void addColorRemapListener(ColorRemapListener remapListener);

    void removeColorRemapListener(ColorRemapListener remapListener);

    void myInit();

    void accept();

    void cancel();

    void reset();

    void undo();

    boolean isModified();

}
