package jclass.chart;

/**
 * Stand-in for the absent jclass.chart kit: EventTrigger, binds a mouse modifier set to a chart action (JCChart.setTrigger). The
 * stand-in chart picks on a click and zooms on a drag whatever the bindings.
 */
public class EventTrigger {
    final int modifiers, action;

    public EventTrigger(int modifiers, int action) {
        this.modifiers = modifiers;
        this.action = action;
    }
}
