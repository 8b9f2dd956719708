/*
 * Contract for a macro manager component: callers read its state, show or hide it, register focus,
 * help and macro runtime listeners, switch its recording UI and dispose of it.
 */
package com.ibm.eNetwork.beans.HOD.intf;

import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;

import java.awt.event.FocusListener;
import java.beans.PropertyVetoException;

public interface MacroManagerIntf {
   int getState();

   void setVisible(boolean visible);

   void addFocusListener(FocusListener listener);

   void removeFocusListener(FocusListener listener);

   void addHelpListener(HelpListener listener);

   void removeHelpListener(HelpListener listener);

   void addMacroRuntimeListener(MacroRuntimeListener listener);

   /**
    * Unlike the other removers, this one may throw a checked Exception that the caller must
    * handle.
    */
   void removeMacroRuntimeListener(MacroRuntimeListener listener) throws Exception;

   void dispose();

   void setRecordUI(boolean recordUI) throws PropertyVetoException;
}
