/*
 * Describes the KeyPad bean to builder tools: its properties, one method and its events. Each
 * getter builds its own descriptors and appends the inherited ones with arrayJoin, so the KeyPad
 * entries come first. On failure, properties and methods fall back to the inherited list only,
 * while events raise an Error.
 */
package com.ibm.eNetwork.beans.HOD;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;

/*
* BeanInfo for the KeyPad bean.
*/

public class KeyPadBeanInfo extends HODBeanInfo {

    /**
     * Registers KeyPad as the described bean class.
     */
    public KeyPadBeanInfo() {
        // Describes the KeyPad bean.
        super( com.ibm.eNetwork.beans.HOD.KeyPad.class, null);
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // Names come from KeyPad's constants so they match the keys the bean reads with
            // getProperty, and labels come from the "bean" message set. Session type, code page
            // and shape get custom editors, while the two-argument entries use the default editor.
            PropertyDescriptor[] properties = {
                property(KeyPad.SESSION_TYPE,
                env.getMessage("bean", "KEY_SESSION_TYPE"),
                com.ibm.eNetwork.beans.HOD.editors.SessionTypeEditor.class),

                property(KeyPad.CODE_PAGE,
                env.getMessage("bean", "KEY_CODE_PAGE"),
                com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor.class),

                property(KeyPad.RADIO_BUTTONS_VISIBLE,
                env.getMessage("bean", "KEY_KEYPAD_RADIO")),

                property(KeyPad.SHAPE,
                env.getMessage("bean", "KEY_KEYPAD_LAYOUT"),
                com.ibm.eNetwork.beans.HOD.editors.KeyPadShapeEditor.class),
                property(KeyPad.PAD,
                env.getMessage("bean", "KEY_KEYPAD_PAD")),
                property("background",
                env.getMessage("bean", "KEY_BACKGROUND")),
                property("foreground",
                env.getMessage("bean", "KEY_FOREGROUND")),
                property("font",
                env.getMessage("bean", "KEY_FONT"))
            };

            PropertyDescriptor[] newList =
            (PropertyDescriptor[]) arrayJoin(properties, super.getPropertyDescriptors());
            return newList;
        }
        catch (IntrospectionException ex) {
            // If any single descriptor fails introspection, none of KeyPad's own properties are
            // listed, only the inherited ones.
            return super.getPropertyDescriptors();
        }
    }

    public MethodDescriptor[] getMethodDescriptors()
    {
        try {
            // The PropertyChangeEvent parameter type must match KeyPad.propertyChange for the
            // method to be found.
            MethodDescriptor[] methods = {
                method("propertyChange",
                env.getMessage("bean", "KEY_PROPERTY_CHANGE"),
                java.beans.PropertyChangeEvent.class)
            };

            MethodDescriptor[] newList = (MethodDescriptor[]) arrayJoin(methods, super.getMethodDescriptors());
            return newList;
        }
        catch (Exception ex)
        {
            // Catches any Exception, unlike the property getter, and logs the stack trace before
            // falling back.
            System.out.println("getMethodDescriptors EXCEPTION: calling super");
            ex.printStackTrace();
            return super.getMethodDescriptors();
        }

    }

    public EventSetDescriptor[] getEventSetDescriptors() {
        try {
            // The send-key event names only its listener method, sendKeys; the focus entry names
            // its listener methods and its add and remove methods explicitly.
            EventSetDescriptor[] events = {
                event("sendKeyEvent",
                com.ibm.eNetwork.beans.HOD.event.SendKeyListener.class,
                env.getMessage("bean", "KEY_SEND_KEY_EVT"),
                "sendKeys"),

                event("focusEvent",
                java.awt.event.FocusListener.class,
                new String [] {"focusGained", "focusLost"},
                "addFocusListener",
                "removeFocusListener",
                env.getMessage("bean", "KEY_FOCUS_EVT")),
            };
            EventSetDescriptor [] newList = (EventSetDescriptor[]) arrayJoin (events,
            super.getEventSetDescriptors());
            return newList;
        }
        catch (IntrospectionException ex) {
            ex.printStackTrace();
            // Error is unchecked, so a failure here reaches the introspecting tool instead of
            // yielding a partial event list.
            throw (new Error(ex.toString()));
        }
        catch (Exception ex) {
            ex.printStackTrace();
            throw (new Error(ex.toString()));
        }
    }

    /**
     * Returns the file name of the 16-pixel icon; the 32-pixel variant follows.
     */
    public String getImage16() {
        return "keypad16.gif";
    }

    public String getImage32() {
        return "keypad32.gif";
    }

}
