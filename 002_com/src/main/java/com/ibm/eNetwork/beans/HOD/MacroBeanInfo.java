package com.ibm.eNetwork.beans.HOD;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;

/**
 * Describes the Macro bean to builder tools by adding its own properties, methods and event sets
 * in front of the ones inherited from HODBeanInfo.
 */
public class MacroBeanInfo extends HODBeanInfo
{
   /**
    * Each Class field caches the result of class$, so a lookup runs only while its field is still
    * null. The fields are shared by every instance of this BeanInfo.
    */
   static Class macroClass;
   static Class stringPropertyEditorClass;
   static Class integerPropertyEditorClass;
   static Class onOffEditorClass;
   static Class commEventClass;
   static Class sendKeyEventClass;
   static Class macroPromptsClass;
   static Class stringClass;
   static Class inputStreamClass;
   static Class bufferedReaderClass;
   static Class outputStreamClass;
   static Class printWriterClass;
   static Class stringArrayClass;
   static Class macroRuntimeListenerClass;
   static Class macroDebugListenerClass;

   public MacroBeanInfo()
      {
         // The bean class is resolved by name and cached before it is handed to the superclass
         // constructor.
         super((macroClass != null) ? macroClass :
         (macroClass = HODBeanInfo.class$("com.ibm.eNetwork.beans.HOD.Macro")), null);
      }

   public PropertyDescriptor[] getPropertyDescriptors()
      {
         try
         {
            // The ten Macro properties are joined with the inherited descriptors. If any one of
            // them fails to build, none of the ten are kept.
            return (PropertyDescriptor[]) arrayJoin(new PropertyDescriptor[] {
               property("macroName", env.getMessage("bean", "KEY_MacName"),
                           (stringPropertyEditorClass != null) ? stringPropertyEditorClass :
                           (stringPropertyEditorClass = HODBeanInfo.class$("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))),
               property("macroDescription", env.getMessage("bean", "KEY_MacDescr"),
                           (stringPropertyEditorClass != null) ? stringPropertyEditorClass :
                           (stringPropertyEditorClass = HODBeanInfo.class$("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))),
               property("macroAuthor", env.getMessage("bean", "KEY_MacAuth"),
                           (stringPropertyEditorClass != null) ? stringPropertyEditorClass :
                           (stringPropertyEditorClass = HODBeanInfo.class$("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))),
               property("macroDate", env.getMessage("bean", "KEY_MacDate"),
                           (stringPropertyEditorClass != null) ? stringPropertyEditorClass :
                           (stringPropertyEditorClass = HODBeanInfo.class$("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))),
               property("standardTimeout", env.getMessage("bean", "KEY_MacStandTimeout"),
                           (integerPropertyEditorClass != null) ? integerPropertyEditorClass :
                           (integerPropertyEditorClass = HODBeanInfo.class$("com.ibm.eNetwork.beans.HOD.editors.IntegerPropertyEditor"))),
               property("pauseTime", env.getMessage("bean", "KEY_MacPauseTime"),
                           (integerPropertyEditorClass != null) ? integerPropertyEditorClass :
                           (integerPropertyEditorClass = (HODBeanInfo.class$("com.ibm.eNetwork.beans.HOD.editors.IntegerPropertyEditor")))),
               property("initialPrompt", env.getMessage("bean", "KEY_MacInitPrompt"),
                           (onOffEditorClass != null) ? onOffEditorClass :
                           (onOffEditorClass = HODBeanInfo.class$("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor"))),
               property("recordUI", env.getMessage("bean", "KEY_MacRecordUI"),
                           (onOffEditorClass != null) ? onOffEditorClass :
                           (onOffEditorClass = HODBeanInfo.class$("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor"))),
               readOnlyProperty("state", env.getMessage("bean", "KEY_MacState")),
               readOnlyBooleanProperty("empty", env.getMessage("bean", "KEY_empty"))
              }, super.getPropertyDescriptors());
         }
         catch (IntrospectionException e)
         {
            // The failure is only printed. The caller still gets a usable array, from the fallback
            // below.
            e.printStackTrace();
         }
         // This is the fallback after an IntrospectionException. It holds only the inherited
         // descriptors, so no Macro property appears.
         return super.getPropertyDescriptors();
      }

   public MethodDescriptor[] getMethodDescriptors()
      {
         try
         {
            // Overloads such as record, setMacro and getMacro each need their own descriptor. They
            // are told apart by parameter type and by their message key.
            return (MethodDescriptor[]) arrayJoin(new MethodDescriptor[] {
               method("CommEvent", env.getMessage("bean", "KEY_COMMEVENT"),
                        (commEventClass != null) ? commEventClass :
                        (commEventClass = HODBeanInfo.class$("com.ibm.eNetwork.beans.HOD.event.CommEvent"))),
               method("sendKeys", env.getMessage("bean", "KEY_SENDKEYS"),
                        (sendKeyEventClass != null) ? sendKeyEventClass :
                        (sendKeyEventClass = HODBeanInfo.class$("com.ibm.eNetwork.beans.HOD.event.SendKeyEvent"))),
               method("toString", env.getMessage("bean", "KEY_toString")),
               method("clone", env.getMessage("bean", "KEY_clone")),
               method("play", env.getMessage("bean", "KEY_play")),
               method("record", env.getMessage("bean", "KEY_recordAppend"), boolean.class),
               method("record", env.getMessage("bean", "KEY_record")),
               method("pause", env.getMessage("bean", "KEY_pause")),
               method("stop", env.getMessage("bean", "KEY_stop")),
               method("clear", env.getMessage("bean", "KEY_clear")),
               method("setPrompts", env.getMessage("bean", "KEY_setPrompts"),
                        (macroPromptsClass != null) ? macroPromptsClass :
                        (macroPromptsClass = HODBeanInfo.class$("com.ibm.eNetwork.beans.HOD.MacroPrompts"))),
               method("setMacro", env.getMessage("bean", "KEY_setMacro"),
                        (stringClass != null) ? stringClass :
                        (stringClass = HODBeanInfo.class$("java.lang.String"))),
               method("setMacro", env.getMessage("bean", "KEY_setMacroInStr"),
                        (inputStreamClass != null) ? inputStreamClass :
                        (inputStreamClass = HODBeanInfo.class$("java.io.InputStream"))),
               method("setMacro", env.getMessage("bean", "KEY_setMacroBuffRdr"),
                        (bufferedReaderClass != null) ? bufferedReaderClass :
                        (bufferedReaderClass = HODBeanInfo.class$("java.io.BufferedReader"))),
               method("getMacro", env.getMessage("bean", "KEY_getMacro")),
               method("getMacro", env.getMessage("bean", "KEY_getMacroOutStr"),
                        (outputStreamClass != null) ? outputStreamClass :
                        (outputStreamClass = HODBeanInfo.class$("java.io.OutputStream"))),
               method("getMacro", env.getMessage("bean", "KEY_getMacroPrtWrt"),
                        (printWriterClass != null) ? printWriterClass :
                        (printWriterClass = HODBeanInfo.class$("java.io.PrintWriter"))),
               method("getMacroArray", env.getMessage("bean", "KEY_getMacroArray")),
               method("setMacroArray", env.getMessage("bean", "KEY_setMacroArray"),
                        (stringArrayClass != null) ? stringArrayClass :
                        (stringArrayClass = HODBeanInfo.class$("[Ljava.lang.String;")))
              }, super.getMethodDescriptors());
         }
         catch (Exception e)
         {
            // Any Exception is caught here, not just IntrospectionException, so a failed class
            // lookup also ends up in the inherited-only fallback.
            e.printStackTrace();
         }
         return super.getMethodDescriptors();
      }

   /**
    * Publishes two event sets, runtime and debug. Each is added and removed through its own pair
    * of listener methods.
    */
   public EventSetDescriptor[] getEventSetDescriptors()
      {
         // These are the listener method names grouped under the runtime event set.
         String[] runtime = {"macroStateEvent", "macroPromptEvent", "macroExtractEvent", "macroMessageEvent", "macroTraceEvent", "macroErrorEvent"};
         // These are the listener method names grouped under the debug event set.
         String[] debug = {"executeAction", "screensCompared", "macroDebugStart", "macroDebugStop"};

         try
         {
            // If either event set fails, both are dropped and only the inherited event sets are
            // returned.
            return (EventSetDescriptor[]) arrayJoin(new EventSetDescriptor[] {
               event("runtime", (macroRuntimeListenerClass != null) ? macroRuntimeListenerClass :
               (macroRuntimeListenerClass = HODBeanInfo.class$("com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener")),
                        runtime, "addMacroRuntimeListener", "removeMacroRuntimeListener", env.getMessage("bean", "KEY_MacRuntime")),
               event("debug", (macroDebugListenerClass != null) ? macroDebugListenerClass :
               (macroDebugListenerClass = HODBeanInfo.class$("com.ibm.eNetwork.beans.HOD.event.MacroDebugListener")),
                        debug, "addMacroDebugListener", "removeMacroDebugListener", env.getMessage("bean", "KEY_MacDebug"))
              }, super.getEventSetDescriptors());
         }
         catch (IntrospectionException e)
         {
            e.printStackTrace();
         }
         return super.getEventSetDescriptors();
      }

   /**
    * These are the icon file names for builder tools, 16 and 32 pixels.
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
