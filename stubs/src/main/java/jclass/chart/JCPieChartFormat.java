package jclass.chart;

import java.awt.Point;

/**
 * Stand-in for the absent jclass.chart kit: JCPieChartFormat: exploded slices (Point(point, series)), sort order (1: largest
 * first), and the grouping of small slices into one "other" slice: beyond minSlices slices, those
 * under the threshold (method 1: percent of the pie, else value) join it.
 */
public class JCPieChartFormat {
    Point[] explode;
    int minSlices = 10, sortOrder, thresholdMethod;
    double threshold;
    JCChartStyle otherStyle;

    public Point[] getExplodeList() { return explode; }
    public void setExplodeList(Point[] p) { explode = p; }
    public void setMinSlices(int n) { minSlices = n; }
    public void setOtherStyle(JCChartStyle s) { otherStyle = s; }
    public void setSortOrder(int o) { sortOrder = o; }
    public void setThresholdMethod(int m) { thresholdMethod = m; }
    public void setThresholdValue(double v) { threshold = v; }

    boolean exploded(int point, int series) {
        if (explode != null)
            for (int i = 0; i < explode.length; i++)
                if (explode[i].x == point && explode[i].y == series) return true;
        return false;
    }
}
