package jclass.chart;

/**
 * Stand-in for the absent jclass.chart kit: JCPickListener, told what a click on the chart hit.
 */
public interface JCPickListener extends java.util.EventListener {
    void pick(JCPickEvent e);
}
