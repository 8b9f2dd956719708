/*
 * Checks what bean introspection reports. For KeyPad, it checks the event sets and the property
 * editors of the shape and traceLevel properties. It also checks that ColorRemap has event set
 * descriptors. Last, it checks the printer model that DataPanelConnection fills in when the locale
 * is Japanese.
 */
package com.ibm.eNetwork.beans.HOD;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODLocaleInfo;

import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;

/** What a bean builder sees of the beans: their events and the editors of their properties. */
public class BeanInfoTest {

    @Test
    public void keyPadShowsItsEventsAndPropertyEditors() throws Exception {
        BeanInfo info = Introspector.getBeanInfo(KeyPad.class);
        // The descriptors are keyed by name, so each one is found whatever order Introspector
        // returns them in.
        Map<String, EventSetDescriptor> events = new HashMap<String, EventSetDescriptor>();
        for (EventSetDescriptor d : info.getEventSetDescriptors())
            events.put(d.getName(), d);
        assertEquals("addSendKeyListener", events.get("sendKeyEvent").getAddListenerMethod().getName());
        assertEquals("addPropertyChangeListener", events.get("propertyChangeEvent").getAddListenerMethod().getName());

        Map<String, PropertyDescriptor> props = new HashMap<String, PropertyDescriptor>();
        for (PropertyDescriptor d : info.getPropertyDescriptors())
            props.put(d.getName(), d);
        // The editor class is created through its no-argument constructor, as a bean builder would
        // do; its tags list the two allowed shapes in this order.
        PropertyEditor shape = (PropertyEditor) props.get("shape").getPropertyEditorClass().getDeclaredConstructor().newInstance();
        assertArrayEquals(new String[] { KeyPad.S2X11, KeyPad.S11X2 }, shape.getTags());
        shape.setAsText(KeyPad.S11X2);
        // setAsText with one of the tags makes that tag the editor's value.
        assertEquals(KeyPad.S11X2, shape.getValue());

        PropertyEditor trace = (PropertyEditor) props.get("traceLevel").getPropertyEditorClass().getDeclaredConstructor().newInstance();
        trace.setAsText("2");
        // The trace editor turns text into an Integer, so "2" becomes 2.
        assertEquals(Integer.valueOf(2), trace.getValue());
        assertNotNull(Introspector.getBeanInfo(ColorRemap.class).getEventSetDescriptors());
    }

    @Test
    public void a5250PrinterPageInAJapaneseLocaleDefaultsToTheDBCSPrinterModel() {
        Environment env = Environment.createEnvironment();
        // The current locale is static, so the old one is saved here and restored in finally, even
        // if the assertion fails.
        Locale old = HODLocaleInfo.getCurrentLocale();
        HODLocaleInfo.setCurrentLocale(Locale.JAPAN);
        try {
            Properties p = new Properties();
            // setProperties writes the page's values into p, where printerModel is read back.
            new DataPanelConnection("6", env).setProperties(p);
            assertEquals("*IBM5575_10", p.get("printerModel"));
        } finally {
            HODLocaleInfo.setCurrentLocale(old);
        }
    }
}
