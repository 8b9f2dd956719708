/*
 * Abstract base for the JavaBeans BeanInfo classes of the HOD beans: it describes one property
 * (traceLevel), one method (dispose) and three event sets, and takes its display texts from
 * env.getMessage and its icons from env.getImage. Descriptors are built through protected helpers
 * that look up features on beanClass, log the name of any missing one and rethrow. The public
 * getters catch that failure and fall back to the SimpleBeanInfo defaults, which return null.
 * Subclasses supply icon names and can merge their own descriptors with these through arrayJoin or
 * arrayJoinNoDups.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.FeatureDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.util.Vector;

public abstract class HODBeanInfo extends SimpleBeanInfo {
    /**
     * Class that every helper introspects; setClass can replace it, which changes only descriptors
     * built afterwards.
     */
    private Class beanClass;
    private Class customizerClass;
    /**
     * The environment/resource container for this Bean
     */
    protected Environment env;

    public HODBeanInfo(Class beanClass, Class customizerClass) {
        super();
        this.beanClass = beanClass;
        this.customizerClass = customizerClass;
        // Each instance gets its own Environment, and every message and image lookup below goes
        // through it.
        env = Environment.createEnvironment();
    }

    /**
     * Loaded on first use by getPropertyDescriptors and then kept in a static field, so all
     * subclasses share one loaded class.
     */
    static Class traceEditorClass = null;

    /**
     * Gets the array of BeanInfo objects describing this bean's properties.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // PropertyDescriptor(name, beanClass) needs both a getter (getTraceLevel or
            // isTraceLevel) and a setTraceLevel on the bean class, or IntrospectionException is
            // thrown.
            return new PropertyDescriptor[] {
                property("traceLevel", env.getMessage("bean", "KEY_TRACE_LEVEL"),
                ((traceEditorClass != null) ? traceEditorClass : (traceEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.TraceEditor")))),
			};
        } catch (IntrospectionException e) {
            System.out.println("getPropertyDescriptors EXCEPTION: calling super");
            e.printStackTrace();
            return super.getPropertyDescriptors();
        }
    }

    /**
     * Gets the array of BeanInfo objects describing this bean's methods.
     */
    public MethodDescriptor[] getMethodDescriptors() {
        try {
            // getMethod finds only public methods, inherited ones included, so the bean class must
            // expose a public no-argument dispose().
            return new MethodDescriptor[] {
                method("dispose", env.getMessage("bean", "KEY_DISPOSE")),
			};
        } catch (Exception e) {
            System.out.println("getMethodDescriptors EXCEPTION: calling super");
            e.printStackTrace();
            return super.getMethodDescriptors();
        }
    }

    static Class traceListenerClass = null;
    static Class propertyChangeListenerClass = null;
    static Class vetoableChangeListenerClass = null;

    /**
     * Gets the BeanInfo objects for this bean's public events.
     */
    public EventSetDescriptor[] getEventSetDescriptors() {
        try {
            // Each entry uses the four-argument event helper, so add and remove names come from
            // the listener's simple name, e.g. PropertyChangeListener gives
            // addPropertyChangeListener and removePropertyChangeListener.
            return new EventSetDescriptor[] {
                event("trace", ((traceListenerClass != null) ? traceListenerClass : (traceListenerClass = classForName("com.ibm.eNetwork.beans.HOD.trace.TraceListener"))), env.getMessage("bean", "KEY_TRACE_EVT"), "traceEvent"),
                event("propertyChangeEvent", ((propertyChangeListenerClass != null) ? propertyChangeListenerClass : (propertyChangeListenerClass = classForName("java.beans.PropertyChangeListener"))), env.getMessage("bean", "KEY_PROP_CHANGE_EVT"), "propertyChange"),
                event("vetoableChangeEvent", ((vetoableChangeListenerClass != null) ? vetoableChangeListenerClass : (vetoableChangeListenerClass = classForName("java.beans.VetoableChangeListener"))), env.getMessage("bean", "KEY_VETO_PROP_CHANGE_EVT"), "vetoableChange"),
			};
        } catch (Exception e) {
            System.out.println("getEventSetDescriptors EXCEPTION: calling super");
            e.printStackTrace();
            return super.getEventSetDescriptors();
        }
    }

    /**
     * Gets the BeanInfo object for this bean itself.
     */
    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor beanDesc;

        // Without a customizer the descriptor names none, so builder tools use their default
        // property sheet.
        if (customizerClass == null) {
            beanDesc = new BeanDescriptor(beanClass);
        } else {
            beanDesc = new BeanDescriptor(beanClass, customizerClass);
        }
        // A new descriptor is built on every call, so this attribute is set on each one returned.
        beanDesc.setValue("hidden-state", Boolean.TRUE);
        return beanDesc;
    }

    /**
     * Common setup convenience method that creates a PropertyDescriptor,
     * sets the short name and returns the descriptor.
     */
    protected PropertyDescriptor property(String name, String displayName) throws IntrospectionException {
        try {
            // The getter and setter are found from the capitalised name: "traceLevel" needs
            // getTraceLevel or isTraceLevel plus setTraceLevel.
            PropertyDescriptor ret = new PropertyDescriptor(name, beanClass);
            ret.setShortDescription(displayName);
            return (ret);
        } catch (IntrospectionException e) {
            System.out.println(beanClass.getName() + " no Property: " + name);
            // Rethrown after logging so the caller's handler decides whether to fall back to the
            // superclass result.
            throw e;
        }
    }

    protected PropertyDescriptor property(String name, String displayName, Class editor) throws IntrospectionException {
        PropertyDescriptor ret = property(name, displayName);

        ret.setPropertyEditorClass(editor);
        return (ret);
    }

    /**
     * Common setup convenience method that creates a PropertyDescriptor,
     * sets the short name and returns the descriptor.
     */
    protected PropertyDescriptor readOnlyProperty(String name, String displayName) throws IntrospectionException {
        try {
            // The getter name is built by capitalising the first character, "traceLevel" giving
            // getTraceLevel; the null write method makes the property read-only. An empty name
            // makes substring throw StringIndexOutOfBoundsException.
            PropertyDescriptor ret = new PropertyDescriptor(name, beanClass, "get" + name.substring(0, 1).toUpperCase() + name.substring(1), null);
            ret.setShortDescription(displayName);
            return (ret);
        } catch (IntrospectionException e) {
            System.out.println(beanClass.getName() + " no Property: " + name);
            throw e;
        }
    }

    /**
     * Common setup convenience method that creates a PropertyDescriptor,
     * sets the short name and returns the descriptor.
     */
    protected PropertyDescriptor readOnlyBooleanProperty(String name, String displayName) throws IntrospectionException {
        try {
            // Same as readOnlyProperty but with the "is" prefix, so "connected" must have a public
            // isConnected().
            PropertyDescriptor ret = new PropertyDescriptor(name, beanClass, "is" + name.substring(0, 1).toUpperCase() + name.substring(1), null);
            ret.setShortDescription(displayName);
            return (ret);
        } catch (IntrospectionException e) {
            System.out.println(beanClass.getName() + " no Property: " + name);
            throw e;
        }
    }

    /**
     * Common setup convenience method that creates a PropertyDescriptor,
     * sets the short name, and sets the property editor for this property and returns the descriptor.
     */
    protected PropertyDescriptor readOnlyProperty(String name, String displayName, Class editor) throws IntrospectionException {
        PropertyDescriptor ret = readOnlyProperty(name, displayName);

        ret.setPropertyEditorClass(editor);
        return (ret);
    }

    protected MethodDescriptor method(String methodName, String displayName) throws NoSuchMethodException {
        try {
            // A null parameter-type array makes getMethod look up the no-argument overload.
            return (method(methodName, beanClass.getMethod(methodName, null), displayName));
        } catch (NoSuchMethodException e) {
            System.out.println(beanClass.getName() + "no Method: " + methodName);
            throw e;
        }
    }

    protected MethodDescriptor method(String methodName, String displayName, Class parameter) throws NoSuchMethodException {
        Class signature[] = new Class[1];

        signature[0] = parameter;
        // A null parameter drops the one-element signature, so this overload then finds the
        // no-argument method, like method(name, displayName).
        if (parameter == null) {
            signature = null;
        }
        try {
            return (method(methodName, beanClass.getMethod(methodName, signature), displayName));
        } catch (NoSuchMethodException e) {
            System.out.println(beanClass.getName() + "no Method: " + methodName);
            throw e;
        }
    }

    protected MethodDescriptor method(String methodName, String displayName, Class parameters[]) throws NoSuchMethodException {
        try {
            return (method(methodName, beanClass.getMethod(methodName, parameters), displayName));
        } catch (NoSuchMethodException e) {
            System.out.println(beanClass.getName() + "no Method: " + methodName);
            throw e;
        }
    }

    /**
     * Wraps the already resolved Method and sets its short description; every public-facing
     * method() overload ends here.
     */
    private MethodDescriptor method(String methodName, Method m, String displayName) {
        MethodDescriptor m2 = new MethodDescriptor(m);

        m2.setShortDescription(displayName);
        return (m2);
    }

    protected EventSetDescriptor event(String eventName, Class listener, String displayName, String add) throws IntrospectionException {
        try {
            // The last argument names the listener method, not an add method. The add and remove
            // method names come from the listener type's name, e.g. TraceListener gives
            // addTraceListener and removeTraceListener. The event set names (sendKeyEvent,
            // propertyChangeEvent, ...) do not follow the <Name>Event argument pattern that the
            // four-argument descriptor checks, so the add and remove names are given here.
            String l = listener.getName().substring(listener.getName().lastIndexOf('.') + 1);
            // For a nested listener the simple name keeps the '$', so Outer$Inner would give
            // addOuter$Inner and removeOuter$Inner.
            EventSetDescriptor ret = new EventSetDescriptor(beanClass, eventName, listener, new String[] { add }, "add" + l, "remove" + l);

            // The text goes into the display name here, whereas the property and method helpers
            // set the short description.
            ret.setDisplayName(displayName);
            return (ret);
        } catch (IntrospectionException e) {
            System.out.println(beanClass.getName() + " no Event: " + eventName);
            throw e;
        }
    }

    /**
     * Common setup convenience method that creates an EventSetDescriptor,
     * sets the short name, determines the add method names based on the event name
     * and returns the descriptor.
     */
    protected EventSetDescriptor event(String eventName, Class listener,
        String shortName) throws IntrospectionException {

        try {
            // The four-argument descriptor uses eventName both as the set name and as the listener
            // method name, and expects add/remove methods named from it, e.g. "fred" needs
            // fred(FredEvent), addFredListener and removeFredListener.
            EventSetDescriptor ret = new EventSetDescriptor(beanClass, eventName, listener, eventName);

            ret.setDisplayName(shortName);
            return (ret);
        } catch (IntrospectionException e) {
            System.out.println(beanClass.getName() + "no Event: " + eventName);
            throw e;
        }
    }

    protected EventSetDescriptor event(String eventName, Class listener, String add[], String name, String remove, String displayName) throws IntrospectionException {
        try {
            // name is passed as the add method name and remove as the remove method name; add
            // lists the listener methods.
            EventSetDescriptor ret = new EventSetDescriptor(beanClass, eventName, listener, add, name, remove);

            ret.setDisplayName(displayName);
            return (ret);
        } catch (IntrospectionException e) {
            System.out.println(beanClass.getName() + "no Event: " + eventName);
            throw e;
        }
    }

    /**
     * Descriptors already returned keep the old class; only later calls, including
     * getBeanDescriptor, use the new one.
     */
    public void setClass(Class newClass) {
        beanClass = newClass;
    }

    /**
     * The returned name is passed to env.getImage by getIcon.
     */
    public abstract String getImage16();

    public abstract String getImage32();

    /**
     * Gets a Bean's "icon" objects for use in a toolbox.
     */
    public Image getIcon(int iconKind) {
        // Colour and mono requests share one image per size; any other icon kind yields null.
        if (iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16) {
            return env.getImage(getImage16());
        } else if (iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind == BeanInfo.ICON_MONO_32x32) {
            return env.getImage(getImage32());
        } else {
            return null;
        }
    }

    public int getDefaultEventIndex() {
        // Index 0 picks the first entry of getEventSetDescriptors, the "trace" event set, unless a
        // subclass reorders or overrides.
        return 0;
    }

    /**
     * Helper method to join two arrays into one larger array
     */
    protected static final FeatureDescriptor[] arrayJoin(FeatureDescriptor[] arr1, FeatureDescriptor[] arr2) {
        int l1 = arr1.length;
        int l2 = arr2.length;
        Vector v = new Vector(l1 + l2);

        for (int i = 0; i < l1; i++) {
            v.addElement(arr1[i]);
        }
        for (int i = 0; i < l2; i++) {
            boolean found = false;

            for (int j = 0; j < l1; j++) {
                if (arr2[i].getName().equals(arr1[j].getName())) {
                    found = true;
                }
            }
            if (!found) {
                v.addElement(arr2[i]);
            }
        }
        int size = v.size();
        FeatureDescriptor[] ret;

        // arr1's runtime array type picks the result type, so both arrays must hold the same kind
        // of descriptor for copyInto to succeed.
        if (arr1 instanceof PropertyDescriptor[]) {
            ret = new PropertyDescriptor[size];
        } else if (arr1 instanceof MethodDescriptor[]) {
            ret = new MethodDescriptor[size];
        } else {
            ret = new EventSetDescriptor[size];
        }
        v.copyInto(ret);
        return (ret);
    }

    /**
     * Helper method to join two arrays into one larger array
     */
    protected static final FeatureDescriptor[] arrayJoinNoDups(FeatureDescriptor[] arr1, FeatureDescriptor[] arr2) {
        int l1 = arr1.length;
        int l2 = arr2.length;
        Vector v = new Vector(l1 + l2);

        for (int i = 0; i < l1; i++) {
            v.addElement(arr1[i]);
        }
        for (int i = 0; i < l2; i++) {
            v.addElement(arr2[i]);
        }

        int size = v.size();
        FeatureDescriptor[] ret;

        if (arr1 instanceof PropertyDescriptor[]) {
            ret = new PropertyDescriptor[size];
        } else if (arr1 instanceof MethodDescriptor[]) {
            ret = new MethodDescriptor[size];
        } else {
            ret = new EventSetDescriptor[size];
        }
        v.copyInto(ret);
        return (ret);
    }

    /* --------------------------------------------------------------------------
     * Loads a class by name, turning a missing class into a NoClassDefFoundError
     */
    static Class classForName(String name) {
        try {
            return (Class.forName(name));
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
}
