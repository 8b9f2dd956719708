package com.ibm.eNetwork.beans.HOD;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** What a bean builder sees of the beans: their events and the editors of their properties. */
public class BeanInfoTest {

    @Test
    public void keyPadShowsItsEventsAndPropertyEditors() throws Exception {
        BeanInfo info = Introspector.getBeanInfo(KeyPad.class);
        Map<String, EventSetDescriptor> events = new HashMap<String, EventSetDescriptor>();
        for (EventSetDescriptor d : info.getEventSetDescriptors())
            events.put(d.getName(), d);
        assertEquals("addSendKeyListener", events.get("sendKeyEvent").getAddListenerMethod().getName());
        assertEquals("addPropertyChangeListener", events.get("propertyChangeEvent").getAddListenerMethod().getName());

        Map<String, PropertyDescriptor> props = new HashMap<String, PropertyDescriptor>();
        for (PropertyDescriptor d : info.getPropertyDescriptors())
            props.put(d.getName(), d);
        PropertyEditor shape = (PropertyEditor) props.get("shape").getPropertyEditorClass().getDeclaredConstructor().newInstance();
        assertArrayEquals(new String[] { KeyPad.S2X11, KeyPad.S11X2 }, shape.getTags());
        shape.setAsText(KeyPad.S11X2);
        assertEquals(KeyPad.S11X2, shape.getValue());

        PropertyEditor trace = (PropertyEditor) props.get("traceLevel").getPropertyEditorClass().getDeclaredConstructor().newInstance();
        trace.setAsText("2");
        assertEquals(Integer.valueOf(2), trace.getValue());
        assertNotNull(Introspector.getBeanInfo(ColorRemap.class).getEventSetDescriptors());
    }
}
