/*
 * Checks that remaps reach both the model and the listeners. A ColorRemapData with one mapping
 * passed to the ColorRemapModel fires one ColorRemapEvent carrying that same data and changes the
 * colour arrays for both flag values. BlinkRemapData passed to a Terminal's BlinkRemapModel fires
 * one BlinkRemapEvent per remap and sets the blink state and colour.
 */
package com.ibm.eNetwork.beans.HOD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.ibm.eNetwork.beans.HOD.event.BlinkRemapEvent;
import com.ibm.eNetwork.beans.HOD.event.BlinkRemapListener;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapEvent;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapListener;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * ColorRemap and BlinkRemap: a changed colour or blink mapping lands in the model and is sent to
 * the listeners.
 */
public class ColorRemapTest {

    @Test
    public void aRemappedColourFiresColorRemapEvent() throws Exception {
        ColorRemap remap = new ColorRemap();
        final List<ColorRemapEvent> got = new ArrayList<ColorRemapEvent>();
        remap.addColorRemapListener(new ColorRemapListener() {
            public void remapColor(ColorRemapEvent e) { got.add(e); }
        });
        ColorRemapModel model = remap.getColorRemapModel();
        assertNotNull(model);

        // toRGB packs a colour for each flag value into separate bits, so both fit in one long
        // after the OR: red for true and blue for false, each read back at index 0 of its array.
        long red = ColorRemapModel.toRGB(true, 255, 0, 0) | ColorRemapModel.toRGB(false, 0, 0, 255);
        // The data starts from 0L and receives one mapping at 0, 0 that holds both colours.
        ColorRemapData data = new ColorRemapData(model, 0L);
        data.addMapping(0, 0, red);
        model.remap(data);

        assertEquals(1, got.size());
        // The event must carry the very data object passed to remap.
        assertSame(data, got.get(0).getColorRemapData());
        assertEquals(Color.red, model.getColorMapArray(true)[0]);
        assertEquals(Color.blue, model.getColorMapArray(false)[0]);
    }

    @Test
    public void aBlinkMappedToAColourFiresBlinkRemapEvent() throws Exception {
        // The model comes from a new Terminal, and the listener is added to the model rather than
        // to the BlinkRemap that wraps it.
        BlinkRemapModel model = new Terminal().getBlinkRemapModel();
        BlinkRemap remap = new BlinkRemap(model);
        final List<BlinkRemapEvent> got = new ArrayList<BlinkRemapEvent>();
        model.addBlinkRemapListener(new BlinkRemapListener() {
            public void remapBlink(BlinkRemapEvent e) { got.add(e); }
        });

        long yellow = BlinkRemapModel.toRGB(true, Color.yellow);
        // MAPPED_BLINK with OFF_MAPPED_COLOR and yellow for true must leave the model in state
        // OFF_MAPPED_COLOR, with its colour for true set to yellow.
        model.remap(new BlinkRemapData(model, BlinkRemapModel.MAPPED_BLINK, BlinkRemapModel.OFF_MAPPED_COLOR, yellow, true));
        assertEquals(1, got.size());
        assertEquals(BlinkRemapModel.OFF_MAPPED_COLOR, model.getState());
        assertEquals(Color.yellow, model.getColor(true));

        // back to the defaults: blinking in the host colour
        model.remap(new BlinkRemapData(model, BlinkRemapModel.DEFAULT_BLINK));
        // The reset fires a second event, and the state becomes OFF_HOST_COLOR.
        assertEquals(2, got.size());
        assertEquals(BlinkRemapModel.OFF_HOST_COLOR, model.getState());
        // The BlinkRemap's getCurProperties is only checked to be non-null after the reset.
        assertNotNull(remap.getCurProperties());
    }
}
