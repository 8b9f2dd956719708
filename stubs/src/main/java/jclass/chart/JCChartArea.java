package jclass.chart;

/**
 * Stand-in for the absent jclass.chart kit: JCChartArea, the plot region of a chart with its x axis. Depth, elevation, rotation
 * and fast action shape the kit's 3-D look; the stand-in draws flat.
 */
public class JCChartArea extends ChartRegion {
    JCChartArea(JCChart chart) {
        super(chart);
    }

    public JCAxis getXAxis(int i) {
        return chart.getDataView(0).getXAxis();
    }

    public void setDepth(int d) {
    }

    public void setElevation(int e) {
    }

    public void setRotation(int r) {
    }

    public void setFastAction(boolean b) {
    }
}
