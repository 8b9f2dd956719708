/*
 * Describes the MacroManager bean to JavaBeans introspection. It lists a read-only state, on/off
 * flags, the playback and recording control methods, and runtime and focus event sets, each
 * combined through arrayJoin with what HODBeanInfo supplies. Labels come from env.getMessage in
 * the "bean" message group. On failure, each getter prints a one-line message and returns only the
 * parent's descriptors.
 */
package com.ibm.eNetwork.beans.HOD;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;

public class MacroManagerBeanInfo extends HODBeanInfo
{
   public MacroManagerBeanInfo()
      {
         super(com.ibm.eNetwork.beans.HOD.MacroManager.class, null);
      }

   public PropertyDescriptor[] getPropertyDescriptors()
      {
         try
         {
            // Only state is read-only. The four on/off properties all use the OnOffEditor class.
            return (PropertyDescriptor[]) arrayJoin(new PropertyDescriptor[] {
               readOnlyProperty("state", env.getMessage("bean", "KEY_MacMgrSTATE")),
               property("recordEnabled", env.getMessage("bean", "KEY_MacMgrREC_ENABLED"),
                           com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),
               property("advRecordEnabled", env.getMessage("bean", "KEY_MacMgrADVREC_ENABLED"),
                           com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),
               property("buttonTextVisible", env.getMessage("bean", "KEY_ButtonTextVisible"),
                           com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),
               property("recordUI", env.getMessage("bean", "KEY_MacRecordUI"),
                           com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class)
              }, super.getPropertyDescriptors());
         }
         catch (IntrospectionException e)
         {
            // Only this fixed text is printed, not the exception, so the cause of a descriptor
            // failure is not shown.
            System.out.println("MacroManagerBeanInfo.getPropertyDescriptors(): internal Macro error");
         }
         return super.getPropertyDescriptors();
      }

   /**
    * setSelectedMacro reuses the KEY_setMacro label that MacroBeanInfo gives to setMacro.
    * boxSelected takes a ScreenEvent, while CommEvent and sendKeys take their own event types.
    */
   public MethodDescriptor[] getMethodDescriptors()
      {
         try
         {
            return (MethodDescriptor[]) arrayJoin(new MethodDescriptor[] {
               method("CommEvent", env.getMessage("bean", "KEY_COMMEVENT"),
                        com.ibm.eNetwork.beans.HOD.event.CommEvent.class),
               method("sendKeys", env.getMessage("bean", "KEY_SENDKEYS"),
                        com.ibm.eNetwork.beans.HOD.event.SendKeyEvent.class),
               method("boxSelected", env.getMessage("bean", "KEY_boxSelected"),
                        com.ibm.eNetwork.beans.HOD.event.ScreenEvent.class),
               method("setSelectedMacro", env.getMessage("bean", "KEY_setMacro"),
                        java.lang.String.class),
               method("play", env.getMessage("bean", "KEY_play")),
               method("record", env.getMessage("bean", "KEY_record")),
               method("pause", env.getMessage("bean", "KEY_pause")),
               method("stop", env.getMessage("bean", "KEY_stop"))
              }, super.getMethodDescriptors());
         }
         catch (Exception e)
         {
            // This catch takes any Exception, not only IntrospectionException, and falls back to
            // the parent's method descriptors.
            System.out.println("MacroManagerBeanInfo.getMethodDescriptors(): internal Macro error");
         }
         return super.getMethodDescriptors();
      }

   public EventSetDescriptor[] getEventSetDescriptors()
      {
         // This runtime set lists only three of the six MacroRuntimeListener method names that
         // MacroBeanInfo exposes.
         String[] runtime = {"macroStateEvent", "macroPromptEvent", "macroExtractEvent"};
         // Focus events are described through the standard java.awt.event.FocusListener, with the
         // bean's addFocusListener and removeFocusListener as its registration pair.
         String[] focus = {"focusGained", "focusLost"};
         try
         {
            return (EventSetDescriptor[]) arrayJoin(new EventSetDescriptor[] {
               event("runtime", com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener.class,
                        runtime, "addMacroRuntimeListener", "removeMacroRuntimeListener", env.getMessage("bean", "KEY_MacRuntime")),
               event("focus", java.awt.event.FocusListener.class,
                        focus, "addFocusListener", "removeFocusListener", env.getMessage("bean", "KEY_FOCUS_EVT"))
              }, super.getEventSetDescriptors());
         }
         catch (IntrospectionException e)
         {
            System.out.println("MacroManagerBeanInfo.getEventSetDescriptors(): internal Macro error");
         }
         return super.getEventSetDescriptors();
      }

   /**
    * Returns the resource names of the macro manager's small and large icons.
    */
   public String getImage16()
      {
         return "macmgr16.gif";
      }

   public String getImage32()
      {
         return "macmgr32.gif";
      }
}
