/*
 * Describes ColorRemap to bean introspection. It adds a propertyChange and a mouseEvent method
 * descriptor and a colorRemapEvent event set to the ones HODBeanInfo supplies, and names the 16-
 * and 32-pixel icons. Class objects are resolved by name on first use and cached in static fields.
 * A failure while building method descriptors falls back to the superclass list, while a failure
 * while building the event set becomes an Error.
 */
package com.ibm.eNetwork.beans.HOD;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;

public class ColorRemapBeanInfo extends HODBeanInfo {
  static Class colorRemapClass;
  static Class propertyChangeEventClass;
  static Class screenMouseEventClass;
  static Class colorRemapListenerClass;

  /**
   * The ColorRemap class is looked up once and then reused from the static field.
   */
  public ColorRemapBeanInfo() {
    super((colorRemapClass != null)
          ? colorRemapClass
              : (colorRemapClass = classForName("com.ibm.eNetwork.beans.HOD.ColorRemap"))
                  ,null);
  }

  /**
   * Descriptor labels come from the bean message keys, and the result is combined with the
   * superclass descriptors through arrayJoin.
   */
  public MethodDescriptor[] getMethodDescriptors() {
    try {
      return (MethodDescriptor[])
             arrayJoin((new MethodDescriptor[] {
                 method("propertyChange", env.getMessage("bean",
                 "KEY_PROPERTY_CHANGE"),
                               (propertyChangeEventClass != null)
                               ? propertyChangeEventClass
                                   : (propertyChangeEventClass =
                                      classForName(
                                          "java.beans.PropertyChangeEvent"))),
                 method("mouseEvent", env.getMessage("bean",
                                                      "KEY_SCR_MOUSE"),
                                       (screenMouseEventClass != null)
                                       ? screenMouseEventClass
                                           : (screenMouseEventClass =
                                              classForName(
                                                  "com.ibm.eNetwork.beans.HOD.event.ScreenMouseEvent")))}),
      super.getMethodDescriptors());
    }
    catch (Exception ex) {
      System.out.println("getMethodDescriptors EXCEPTION: calling super");
      ex.printStackTrace();
      return super.getMethodDescriptors();
    }
  }

  /**
   * The event set's single listener method is named remapColor.
   */
  public EventSetDescriptor[] getEventSetDescriptors() {
    try {
      return (EventSetDescriptor[])
             arrayJoin((new EventSetDescriptor[] {
          event("colorRemapEvent",
                (colorRemapListenerClass != null)
                ? colorRemapListenerClass
                    : (colorRemapListenerClass = classForName("com.ibm.eNetwork.beans.HOD.event.ColorRemapListener")),
                env.getMessage("bean",
                               "KEY_COLOR_EVT"), "remapColor")}),
                                       super.getEventSetDescriptors());
    }
    catch (IntrospectionException intEx) {
      intEx.printStackTrace();
      // There is no fallback here: introspection fails with an Error that carries the exception's
      // text.
      throw new Error(intEx.toString());
    }
    catch (Exception gex) {
      gex.printStackTrace();
      throw new Error(gex.toString());
    }
  }

  public String getImage16() {
    return "color16.gif";
  }

  public String getImage32() {
    return "color32.gif";
  }

  /**
   * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError so the
   * callers can use it inline in expressions.
   */
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException cnfeEx) {
      throw new NoClassDefFoundError(cnfeEx.getMessage());
    }
  }
}
