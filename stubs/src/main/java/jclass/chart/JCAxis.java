package jclass.chart;

import java.util.Date;

/**
 * Stand-in for the absent jclass.chart kit: JCAxis, an axis of a data view: its title, how its labels are made (annotation method
 * 0 values, or the label generator when one is set; 2 times: time base plus value times time
 * unit in ms; 3 the source's point labels) and the range it is zoomed to.
 */
public class JCAxis {
    final ChartDataView view;
    int annotationMethod;
    JCLabelGenerator generator;
    Date timeBase = new Date(0);
    long timeUnit = 1000;
    JCAxisTitle title;
    double zoomMin = Double.NaN, zoomMax = Double.NaN;

    JCAxis(ChartDataView view) {
        this.view = view;
    }

    public void setAnnotationMethod(int m) { annotationMethod = m; view.changed(); }
    public void setLabelGenerator(JCLabelGenerator g) { generator = g; view.changed(); }
    public void setTimeBase(Date base) { timeBase = base; view.changed(); }
    public void setTimeUnit(int unit) { setTimeUnit((long) unit); }
    public void setTimeUnit(long unit) { timeUnit = unit; view.changed(); }
    public JCAxisTitle getTitle() { return title; }
    public void setTitle(JCAxisTitle t) { title = t; view.changed(); }

    public Date valueToDate(double v) {
        return new Date((timeBase == null ? 0 : timeBase.getTime()) + (long) (v * timeUnit));
    }

    /** Text of the label for value v (point index i for point labels). */
    String label(double v, int i) {
        if (annotationMethod == 2)
            return JCChartTimeUtil.timeLabel("%X", valueToDate(v));
        if (annotationMethod == 3) {
            String[] pl = view.source == null ? null : view.source.getPointLabels();
            if (pl != null && i >= 0 && i < pl.length) return pl[i];
        }
        if (generator != null && annotationMethod != 1) {
            Object o = generator.makeLabel(v, 0);
            return o == null ? "" : o.toString();
        }
        return Math.abs(v) >= 100 || v == Math.rint(v) ? String.valueOf(Math.round(v)) : String.valueOf(Math.round(v * 100) / 100.0);
    }
}
