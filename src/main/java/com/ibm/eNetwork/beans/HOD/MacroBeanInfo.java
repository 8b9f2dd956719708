/*
 * Describes the Macro bean to JavaBeans introspection, so that builder tools can see its editable
 * properties, callable methods, listener events and icons. Each descriptor getter builds an array
 * of this class's own entries, with labels looked up through env.getMessage in the "bean" message
 * group. It then passes that array first to arrayJoin, together with what the HODBeanInfo parent
 * returns. If building the entries fails, the getter returns only the parent's descriptors, so
 * introspection still succeeds with the inherited set.
 */
package com.ibm.eNetwork.beans.HOD;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;

public class MacroBeanInfo extends HODBeanInfo
{
   public MacroBeanInfo()
      {
         super(com.ibm.eNetwork.beans.HOD.Macro.class, null);
      }

   /**
    * Most properties name the editor class that a tool uses to edit them: strings for the
    * descriptive fields, integers for the two timing values, and on/off for the two flags. The
    * "state" and "empty" properties are read-only, so a tool offers no editor for them.
    */
   public PropertyDescriptor[] getPropertyDescriptors()
      {
         try
         {
            return (PropertyDescriptor[]) arrayJoin(new PropertyDescriptor[] {
               property("macroName", env.getMessage("bean", "KEY_MacName"),
                           com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor.class),
               property("macroDescription", env.getMessage("bean", "KEY_MacDescr"),
                           com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor.class),
               property("macroAuthor", env.getMessage("bean", "KEY_MacAuth"),
                           com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor.class),
               property("macroDate", env.getMessage("bean", "KEY_MacDate"),
                           com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor.class),
               property("standardTimeout", env.getMessage("bean", "KEY_MacStandTimeout"),
                           com.ibm.eNetwork.beans.HOD.editors.IntegerPropertyEditor.class),
               property("pauseTime", env.getMessage("bean", "KEY_MacPauseTime"),
                           com.ibm.eNetwork.beans.HOD.editors.IntegerPropertyEditor.class),
               property("initialPrompt", env.getMessage("bean", "KEY_MacInitPrompt"),
                           com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),
               property("recordUI", env.getMessage("bean", "KEY_MacRecordUI"),
                           com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),
               readOnlyProperty("state", env.getMessage("bean", "KEY_MacState")),
               readOnlyBooleanProperty("empty", env.getMessage("bean", "KEY_empty"))
              }, super.getPropertyDescriptors());
         }
         catch (IntrospectionException e)
         {
            // The failure is only printed, and control falls through to the parent's descriptors
            // below, so none of this class's properties are exposed.
            e.printStackTrace();
         }
         return super.getPropertyDescriptors();
      }

   /**
    * Each overload appears as its own descriptor, told apart by its parameter types and given its
    * own message key. For example, record() and record(boolean) are listed separately, and
    * setMacro has String, InputStream and BufferedReader forms.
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
               method("toString", env.getMessage("bean", "KEY_toString")),
               method("clone", env.getMessage("bean", "KEY_clone")),
               method("play", env.getMessage("bean", "KEY_play")),
               method("record", env.getMessage("bean", "KEY_recordAppend"), boolean.class),
               method("record", env.getMessage("bean", "KEY_record")),
               method("pause", env.getMessage("bean", "KEY_pause")),
               method("stop", env.getMessage("bean", "KEY_stop")),
               method("clear", env.getMessage("bean", "KEY_clear")),
               method("setPrompts", env.getMessage("bean", "KEY_setPrompts"),
                        com.ibm.eNetwork.beans.HOD.MacroPrompts.class),
               method("setMacro", env.getMessage("bean", "KEY_setMacro"),
                        java.lang.String.class),
               method("setMacro", env.getMessage("bean", "KEY_setMacroInStr"),
                        java.io.InputStream.class),
               method("setMacro", env.getMessage("bean", "KEY_setMacroBuffRdr"),
                        java.io.BufferedReader.class),
               method("getMacro", env.getMessage("bean", "KEY_getMacro")),
               method("getMacro", env.getMessage("bean", "KEY_getMacroOutStr"),
                        java.io.OutputStream.class),
               method("getMacro", env.getMessage("bean", "KEY_getMacroPrtWrt"),
                        java.io.PrintWriter.class),
               method("getMacroArray", env.getMessage("bean", "KEY_getMacroArray")),
               method("setMacroArray", env.getMessage("bean", "KEY_setMacroArray"),
                        String[].class)
              }, super.getMethodDescriptors());
         }
         catch (Exception e)
         {
            // This catch takes any Exception, not only IntrospectionException, and falls back to
            // the parent's method descriptors.
            e.printStackTrace();
         }
         return super.getMethodDescriptors();
      }

   public EventSetDescriptor[] getEventSetDescriptors()
      {
         // These are the method names on MacroRuntimeListener that make up the runtime event set,
         // passed to event() together with the add/remove method names on the bean.
         String[] runtime = {"macroStateEvent", "macroPromptEvent", "macroExtractEvent", "macroMessageEvent", "macroTraceEvent", "macroErrorEvent"};
         // These are the MacroDebugListener method names, registered as a separate "debug" event
         // set with its own add/remove pair.
         String[] debug = {"executeAction", "screensCompared", "macroDebugStart", "macroDebugStop"};

         try
         {
            return (EventSetDescriptor[]) arrayJoin(new EventSetDescriptor[] {
               event("runtime", com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener.class,
                        runtime, "addMacroRuntimeListener", "removeMacroRuntimeListener", env.getMessage("bean", "KEY_MacRuntime")),
               event("debug", com.ibm.eNetwork.beans.HOD.event.MacroDebugListener.class,
                        debug, "addMacroDebugListener", "removeMacroDebugListener", env.getMessage("bean", "KEY_MacDebug"))
              }, super.getEventSetDescriptors());
         }
         catch (IntrospectionException e)
         {
            // As with properties, a failure leaves only the inherited event sets visible.
            e.printStackTrace();
         }
         return super.getEventSetDescriptors();
      }

   /**
    * Returns the resource names of the small and large bean icons, not loaded images.
    */
   public String getImage16()
      {
         return "macro16.gif";
      }

   public String getImage32()
      {
         return "macro32.gif";
      }
}
