/*
 * Contract for a color-remapping component that also receives screen mouse events. It loads and
 * reports its settings as Properties and notifies ColorRemapListener and PropertyChangeListener
 * observers. It offers accept, cancel, undo and reset, plus a modified flag, a migrated flag and
 * access to its ColorRemapModel.
 */
package com.ibm.eNetwork.beans.HOD.intf;

import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseListener;

import java.awt.Frame;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.Properties;

public interface ColorRemapIntf extends ScreenMouseListener {
   /**
    * Callers must handle PropertyVetoException when the new settings are refused.
    */
   void setProperties(Properties properties) throws PropertyVetoException;

   Properties getCurProperties();

   long getMappedType();

   long getElementValue(int index, short value);

   void addColorRemapListener(ColorRemapListener listener);

   void removeColorRemapListener(ColorRemapListener listener);

   void addPropertyChangeListener(PropertyChangeListener listener);

   void setFrame(Frame frame);

   void accept();

   void cancel();

   boolean isModified();

   void undo();

   void reset();

   void dispose();

   void setMigrated(boolean migrated);

   boolean isMigrated();

   ColorRemapModel getColorRemapModel();
}
