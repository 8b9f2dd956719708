/*
 * Checks two property-page data fields and the ScrollPanel on real AWT components. find() searches
 * a container tree for the nth component of a class, click() presses the mouse at a component's
 * centre with a Robot and then drains the event queue, and scrollPanel() puts a ScrollPanel shown
 * at 200 by 100 over content whose preferred and actual sizes differ.
 */
package com.ibm.eNetwork.HOD.awt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.DataChoice;
import com.ibm.eNetwork.beans.HOD.DataText;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Robot;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The property pages' Unix choice (ChoiceSelector) and file-name field (FileInputTextField), as a
 * DataChoice and a DataText put them on a page. Run under xvfb-run.
 */
public class DataFieldsTest {

    /**
     * found.get throws IndexOutOfBoundsException when fewer than nth + 1 matches exist, which
     * fails the test.
     */
    private static Component find(Container c, Class<?> k, int nth) {
        List<Component> found = new ArrayList<Component>();
        collect(c, k, found);
        return found.get(nth);
    }

    private static void collect(Container c, Class<?> k, List<Component> found) {
        // A match is added before its children are searched, so the list follows depth-first
        // order, and a matching container is still searched.
        for (Component x : c.getComponents()) {
            if (k.isInstance(x))
                found.add(x);
            if (x instanceof Container)
                collect((Container) x, k, found);
        }
    }

    private static void click(Robot robot, Component c) throws Exception {
        Point p = c.getLocationOnScreen();
        robot.mouseMove(p.x + c.getWidth() / 2, p.y + c.getHeight() / 2);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        robot.waitForIdle();
        // An empty task run with invokeAndWait returns only after every event queued before it has
        // been handled, so the click's effects are visible to the next assertion.
        EventQueue.invokeAndWait(new Runnable() { public void run() {} });
    }

    @Test
    public void unixChoiceArrowsStepTheValueAndReportIt() throws Exception {
        Environment env = Environment.createEnvironment();
        DataChoice colour = new DataChoice("Colour", "colour",
            java.util.Collections.enumeration(Arrays.asList("red", "green", "blue")), false, env);
        // With setUnix the data field comes back as a ChoiceSelector with arrow buttons, as the
        // assertion below checks.
        colour.setUnix(true);
        final List<String> changes = new ArrayList<String>();
        colour.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                changes.add(e.getOldValue() + ">" + e.getNewValue());
            }
        });
        Component field = colour.getDataField();
        assertTrue(field instanceof ChoiceSelector);

        Frame frame = new Frame("ChoiceSelector");
        frame.setLayout(new FlowLayout());
        frame.add(field);
        frame.pack();
        frame.setVisible(true);
        try {
            Robot robot = new Robot();
            robot.waitForIdle();
            // The pause lets the window settle on screen so getLocationOnScreen points at the
            // buttons.
            Thread.sleep(300);
            // The first ArrowButton found is the up arrow and the second the down arrow.
            Component up = find(frame, ArrowButton.class, 0);
            Component down = find(frame, ArrowButton.class, 1);

            // Two steps down go through green to blue.
            click(robot, down);
            click(robot, down);
            assertEquals("blue", colour.getValue());
            click(robot, down);                      // past the end: nothing
            click(robot, up);
            assertEquals("green", colour.getValue());
            assertEquals("[>green, green>blue, blue>green]", changes.toString());   // the constructor clears the previous value
        } finally {
            frame.dispose();
        }
    }

    @Test
    public void fileInputFieldHoldsTheFileNameAndReportsAnEdit() throws Exception {
        Environment env = Environment.createEnvironment();
        DataText file = new DataText("KEY_FILE", "file", false, true, env, "hod", true);
        final List<String> changes = new ArrayList<String>();
        file.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                changes.add(e.getPropertyName() + ":" + e.getOldValue() + ">" + e.getNewValue());
            }
        });
        Component field = file.getDataField();
        assertTrue(field instanceof FileInputTextField);

        file.setValue("/tmp/in.txt");
        // The file field is a container; its first TextField holds the file name.
        TextField text = (TextField) find((Container) field, TextField.class, 0);
        assertEquals("/tmp/in.txt", text.getText());

        text.setText("/tmp/out.txt");              // the user edits the name and leaves the field
        // Calling each focus listener directly acts as leaving the field, so no window or real
        // focus change is needed.
        for (FocusListener l : text.getFocusListeners())
            l.focusLost(new FocusEvent(text, FocusEvent.FOCUS_LOST));
        assertEquals("/tmp/out.txt", file.getValue());
        // One event named file, from the value setValue put there to the edited text; setValue
        // itself is not reported.
        assertEquals("[file:/tmp/in.txt>/tmp/out.txt]", changes.toString());
    }

    /** a scroll panel, shown at 200x100, over content that asks for one size and is laid out at another */
    static ScrollPanel scrollPanel(Frame frame, Dimension asked, Dimension laidOut) {
        // The preferred size is what the content asks for, while setSize gives it a different
        // laid-out size.
        Panel content = new Panel();
        content.setPreferredSize(asked);
        content.setSize(laidOut);
        ScrollPanel sp = new ScrollPanel(content);
        sp.setScrollbarsEnabled(true);
        frame.add(sp);
        // addNotify creates the native peers without showing the frame, so validate can lay the
        // panel out.
        frame.addNotify();
        sp.setSize(200, 100);
        sp.validate();
        return sp;
    }

    @Test
    public void scrollPanelEnlargedPastItsContentScrollsBackHome() {
        Frame frame = new Frame();
        try {
            // Asks for 400 wide but is laid out at 600, in a 200 by 100 view, so a horizontal bar
            // exists and keeps a value of 100.
            ScrollPanel sp = scrollPanel(frame, new Dimension(400, 50), new Dimension(600, 50));
            sp.setHScrollValue(100);
            assertEquals(100, sp.getHScrollValue());
            sp.setSize(500, 100);                     // wide enough: the bar goes away
            sp.validate();
            // With the bar gone the value is back at 0 instead of keeping the old offset.
            assertEquals(0, sp.getHScrollValue());
        } finally {
            frame.dispose();
        }
    }

    @Test
    public void scrollPanelEnlargedToItsContentDropsBothBarsAndScrollsHome() {
        Frame frame = new Frame();
        try {
            // Content asks for 400 by 300 and is laid out at 600 by 500, so both bars exist in the
            // 200 by 100 view.
            ScrollPanel sp = scrollPanel(frame, new Dimension(400, 300), new Dimension(600, 500));
            sp.setScrollPosition(100, 50);
            assertEquals(new Point(100, 50), sp.getScrollValue());
            sp.setSize(400, 300);                     // just fits: both bars go away
            sp.validate();
            // Both offsets return to 0 once the panel matches the size the content asks for.
            assertEquals(new Point(0, 0), sp.getScrollValue());
        } finally {
            frame.dispose();
        }
    }
}
