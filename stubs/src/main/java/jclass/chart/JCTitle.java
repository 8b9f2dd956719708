package jclass.chart;

/**
 * Stand-in for the absent jclass.chart kit: JCTitle, the header region of a chart holding its text.
 */
public class JCTitle extends ChartRegion {
    private final ChartText label = new ChartText();

    JCTitle(JCChart chart) {
        super(chart);
        label.chart = chart;
        showing = false;
    }

    public ChartText getLabel() {
        return label;
    }
}
