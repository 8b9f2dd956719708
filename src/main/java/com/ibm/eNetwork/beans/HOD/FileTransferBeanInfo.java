/*
 * Supplies JavaBeans design-time metadata for the file-transfer bean: its property descriptors
 * with their editor classes, its method descriptors and its focus event set. Each getter builds
 * descriptors for this bean and merges them with the superclass's through HODBeanInfo.arrayJoin,
 * and display text comes from env.getMessage with keys in the "bean" group. Every class involved
 * is loaded by name through classForName on first use and kept in a static field. Later calls and
 * later instances reuse that field instead of loading the class again.
 */
package com.ibm.eNetwork.beans.HOD;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;

public class FileTransferBeanInfo
        extends HODBeanInfo {
    // Classes are looked up by name on first use and cached here
    static Class fileTransferClass = null;
    /**
     * Customizer class handed to the superclass constructor together with the bean class.
     */
    static Class fileTransferCustomizerClass = null;
    static Class ftCodePageEditorClass = null;
    /**
     * Shared by many string-valued properties across all host types, so it is loaded once and
     * reused for each of them.
     */
    static Class stringPropertyEditorClass = null;
    static Class hostTypeEditorClass = null;
    static Class integerPropertyEditorClass = null;
    static Class textOrientationEditorClass = null;
    static Class ftTextTypeEditorClass = null;
    static Class ftLamAlefExpanClass = null;
    static Class ftLamAlefCompClass = null;
    static Class yesNoEditorClass = null;
    static Class modeEditorClass = null;
    /**
     * The last three fields serve only the method and event descriptors, not the property editors.
     */
    static Class propertyChangeEventClass = null;
    static Class commEventClass = null;
    static Class focusListenerClass = null;

    /**
     * Resolves the bean class and the customizer class with the same check-then-load pattern as
     * the fields. The first instance loads both, and later instances reuse the cached values. A
     * missing class surfaces as NoClassDefFoundError, so construction fails instead of passing
     * null to the superclass.
     */
    public FileTransferBeanInfo() {
        super(fileTransferClass != null ? fileTransferClass : (fileTransferClass = classForName("com.ibm.eNetwork.beans.HOD.FileTransfer")), fileTransferCustomizerClass != null ? fileTransferCustomizerClass : (fileTransferCustomizerClass = classForName("com.ibm.eNetwork.beans.HOD.FileTransferCustomizer")));
    }

    /**
     * Each entry pairs a property name, a localized display name and an editor class. The first
     * entries apply to every host. They are followed by one group each for MVS, VM, CICS and
     * OS400, each with put/get text/binary strings, a default mode and, except OS400, a clear
     * flag. OS400 adds transfer user ID, destination address and proxy settings. Editors are
     * shared by kind: for example, every put/get entry uses StringPropertyEditor, and every clear
     * flag uses YesNoEditor.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // This bean's descriptors are passed as the first array and the superclass's as the
            // second, so both sets reach the caller in one array.
            return (PropertyDescriptor[]) HODBeanInfo.arrayJoin(new PropertyDescriptor[]{property("codePage", env.getMessage("bean", "KEY_CodePage"), ftCodePageEditorClass != null ? ftCodePageEditorClass : (ftCodePageEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.FTCodePageEditor"))), property("PCCodePage", env.getMessage("bean", "KEY_PCCodePage"), stringPropertyEditorClass != null ? stringPropertyEditorClass : (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))), property("hostType", env.getMessage("bean", "KEY_HostType"), hostTypeEditorClass != null ? hostTypeEditorClass : (hostTypeEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.HostTypeEditor"))), property("timeoutValue", env.getMessage("bean", "KEY_TimeoutValue"), integerPropertyEditorClass != null ? integerPropertyEditorClass : (integerPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.IntegerPropertyEditor"))), property("pause", env.getMessage("bean", "KEY_pause"), integerPropertyEditorClass != null ? integerPropertyEditorClass : (integerPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.IntegerPropertyEditor"))), property("hostFileOrientation", env.getMessage("bean", "KEY_HostFileOrientation"), textOrientationEditorClass != null ? textOrientationEditorClass : (textOrientationEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.TextOrientationEditor"))), property("PCFileOrientation", env.getMessage("bean", "KEY_PCFileOrientation"), textOrientationEditorClass != null ? textOrientationEditorClass : (textOrientationEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.TextOrientationEditor"))), property("PCFileType", env.getMessage("bean", "KEY_PCFileType"), ftTextTypeEditorClass != null ? ftTextTypeEditorClass : (ftTextTypeEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.FTTextTypeEditor"))), property("Lam_AlefExpansion", env.getMessage("bean", "KEY_LamAlefExpansion"), ftLamAlefExpanClass != null ? ftLamAlefExpanClass : (ftLamAlefExpanClass = classForName("com.ibm.eNetwork.beans.HOD.editors.FTLamAlefExpan"))), property("Lam_AlefCompression", env.getMessage("bean", "KEY_LamAlefCompression"), ftLamAlefCompClass != null ? ftLamAlefCompClass : (ftLamAlefCompClass = classForName("com.ibm.eNetwork.beans.HOD.editors.FTLamAlefComp"))), property("buttonTextVisible", env.getMessage("bean", "KEY_ButtonTextVisible"), yesNoEditorClass != null ? yesNoEditorClass : (yesNoEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.YesNoEditor"))), property("MVSPutText", env.getMessage("bean", "KEY_MVSPutText"), stringPropertyEditorClass != null ? stringPropertyEditorClass : (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))), property("MVSPutBinary", env.getMessage("bean", "KEY_MVSPutBinary"), stringPropertyEditorClass != null ? stringPropertyEditorClass : (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))), property("MVSGetText", env.getMessage("bean", "KEY_MVSGetText"), stringPropertyEditorClass != null ? stringPropertyEditorClass : (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))), property("MVSGetBinary", env.getMessage("bean", "KEY_MVSGetBinary"), stringPropertyEditorClass != null ? stringPropertyEditorClass : (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))), property("MVSDefaultMode", env.getMessage("bean", "KEY_MVSDefaultMode"), modeEditorClass != null ? modeEditorClass : (modeEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.ModeEditor"))), property("MVSClear", env.getMessage("bean", "KEY_MVSClear"), yesNoEditorClass != null ? yesNoEditorClass : (yesNoEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.YesNoEditor"))), property("VMPutText", env.getMessage("bean", "KEY_VMPutText"), stringPropertyEditorClass != null ? stringPropertyEditorClass : (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))), property("VMPutBinary", env.getMessage("bean", "KEY_VMPutBinary"), stringPropertyEditorClass != null ? stringPropertyEditorClass : (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))), property("VMGetText", env.getMessage("bean", "KEY_VMGetText"), stringPropertyEditorClass != null ? stringPropertyEditorClass : (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))), property("VMGetBinary", env.getMessage("bean", "KEY_VMGetBinary"), stringPropertyEditorClass != null ? stringPropertyEditorClass : (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))), property("VMDefaultMode", env.getMessage("bean", "KEY_VMDefaultMode"), modeEditorClass != null ? modeEditorClass : (modeEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.ModeEditor"))), property("VMClear", env.getMessage("bean", "KEY_VMClear"), yesNoEditorClass != null ? yesNoEditorClass : (yesNoEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.YesNoEditor"))), property("CICSPutText", env.getMessage("bean", "KEY_CICSPutText"), stringPropertyEditorClass != null ? stringPropertyEditorClass : (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))), property("CICSPutBinary", env.getMessage("bean", "KEY_CICSPutBinary"), stringPropertyEditorClass != null ? stringPropertyEditorClass : (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))), property("CICSGetText", env.getMessage("bean", "KEY_CICSGetText"), stringPropertyEditorClass != null ? stringPropertyEditorClass : (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))), property("CICSGetBinary", env.getMessage("bean", "KEY_CICSGetBinary"), stringPropertyEditorClass != null ? stringPropertyEditorClass : (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))), property("CICSDefaultMode", env.getMessage("bean", "KEY_CICSDefaultMode"), modeEditorClass != null ? modeEditorClass : (modeEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.ModeEditor"))), property("CICSClear", env.getMessage("bean", "KEY_CICSClear"), yesNoEditorClass != null ? yesNoEditorClass : (yesNoEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.YesNoEditor"))), property("OS400PutText", env.getMessage("bean", "KEY_OS400PutText"), stringPropertyEditorClass != null ? stringPropertyEditorClass : (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))), property("OS400PutBinary", env.getMessage("bean", "KEY_OS400PutBinary"), stringPropertyEditorClass != null ? stringPropertyEditorClass : (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))), property("OS400GetText", env.getMessage("bean", "KEY_OS400GetText"), stringPropertyEditorClass != null ? stringPropertyEditorClass : (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))), property("OS400GetBinary", env.getMessage("bean", "KEY_OS400GetBinary"), stringPropertyEditorClass != null ? stringPropertyEditorClass : (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))), property("OS400DefaultMode", env.getMessage("bean", "KEY_OS400DefaultMode"), modeEditorClass != null ? modeEditorClass : (modeEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.ModeEditor"))), property("OS400XferUserID", env.getMessage("bean", "KEY_OS400XferUserID"), stringPropertyEditorClass != null ? stringPropertyEditorClass : (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))), property("OS400XferDstAddr", env.getMessage("bean", "KEY_OS400XferDstAddr"), stringPropertyEditorClass != null ? stringPropertyEditorClass : (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))), property("OS400ProxyServerEnabled", env.getMessage("bean", "KEY_OS400ProxyServerEnabled"), yesNoEditorClass != null ? yesNoEditorClass : (yesNoEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.YesNoEditor"))), property("OS400ProxyServerDstAddr", env.getMessage("bean", "KEY_OS400ProxyServerDstAddr"), stringPropertyEditorClass != null ? stringPropertyEditorClass : (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))), property("OS400ProxyServerDstPort", env.getMessage("bean", "KEY_OS400ProxyServerDstPort"), integerPropertyEditorClass != null ? integerPropertyEditorClass : (integerPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.IntegerPropertyEditor")))}, super.getPropertyDescriptors());
        } catch (IntrospectionException e) {
            // If any single property() call throws IntrospectionException, the whole array literal
            // is abandoned. The caller then gets only the superclass properties, and none of this
            // bean's appear.
            System.out.println("getPropertyDescriptors EXCEPTION: calling super");
            e.printStackTrace();
            return super.getPropertyDescriptors();
        }
    }

    public MethodDescriptor[] getMethodDescriptors() {
        try {
            // Declares two listener-style methods, each taking one event argument: propertyChange
            // with PropertyChangeEvent, and CommEvent with the CommEvent class. The argument class
            // is resolved through the same cache as the property editors.
            return (MethodDescriptor[]) HODBeanInfo.arrayJoin(new MethodDescriptor[]{method("propertyChange", env.getMessage("bean", "KEY_PROPERTY_CHANGE"), propertyChangeEventClass != null ? propertyChangeEventClass : (propertyChangeEventClass = classForName("java.beans.PropertyChangeEvent"))), method("CommEvent", env.getMessage("bean", "KEY_COMMEVENT"), commEventClass != null ? commEventClass : (commEventClass = classForName("com.ibm.eNetwork.beans.HOD.event.CommEvent")))}, super.getMethodDescriptors());
        } catch (Exception e) {
            // This catch takes any Exception, not just IntrospectionException, so runtime
            // exceptions also fall back to the superclass methods. NoClassDefFoundError from
            // classForName is an Error, not an Exception, so it is not caught here and propagates
            // to the caller.
            System.out.println("getMethodDescriptors EXCEPTION: calling super");
            e.printStackTrace();
            return super.getMethodDescriptors();
        }
    }

    public EventSetDescriptor[] getEventSetDescriptors() {
        // Names of the FocusListener methods that make up the event set, passed to event()
        // together with the add and remove registration method names.
        String[] eventNames = {"focusGained", "focusLost"};
        try {
            // Builds one event set named focusEvent over java.awt.event.FocusListener, registered
            // through addFocusListener and removeFocusListener. This set is then joined with the
            // superclass's event sets.
            return (EventSetDescriptor[]) HODBeanInfo.arrayJoin(new EventSetDescriptor[]{event("focusEvent", focusListenerClass != null ? focusListenerClass : (focusListenerClass = classForName("java.awt.event.FocusListener")), eventNames, "addFocusListener", "removeFocusListener", env.getMessage("bean", "KEY_FOCUS_EVT"))}, super.getEventSetDescriptors());
        } catch (IntrospectionException e) {
            // Unlike the property and method getters, failure here has no fallback to the
            // superclass. The exception is printed and rethrown as an unchecked Error that keeps
            // only its toString text, so the original exception is not attached as a cause.
            e.printStackTrace();
            throw new Error(e.toString());
        } catch (Exception e) {
            // Catches every other Exception after the more specific IntrospectionException clause
            // and handles it the same way, turning it into an Error.
            e.printStackTrace();
            throw new Error(e.toString());
        }
    }

    /**
     * Returns only a file name with no path, for the small icon.
     */
    public String getImage16() {
        return "filex16.gif";
    }

    /**
     * Returns only a file name with no path, for the large icon.
     */
    public String getImage32() {
        return "filex32.gif";
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError that carries
     * the same message. This lets the loader be called inline inside the super(...) argument list
     * and the array literals, where no try block can surround the call. For example, a wrong
     * editor name would stop getPropertyDescriptors with an Error, not with the
     * IntrospectionException its catch block expects.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
