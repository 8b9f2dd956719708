package jclass.chart;

import java.util.EventObject;

/**
 * Stand-in for the absent jclass.chart kit: JCPickEvent, a click on a chart with what it hit.
 */
public class JCPickEvent extends EventObject {
    private final JCDataIndex result;

    JCPickEvent(Object source, JCDataIndex result) {
        super(source);
        this.result = result;
    }

    public JCDataIndex getPickResult() {
        return result;
    }
}
