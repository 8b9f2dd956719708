package jclass.chart;

/**
 * Stand-in for the absent jclass.chart kit: JCLegend, the list of series names and colours beside
 * the plot. The code anchors it east (32); the stand-in always draws it there.
 */
public class JCLegend extends ChartRegion {
    JCLegend(JCChart chart) {
        super(chart);
        showing = false;
    }

    public void setAnchor(int anchor) {
        chart.repaint();
    }
}
