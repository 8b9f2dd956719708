package jclass.chart;

import java.util.Date;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * Stand-in for the absent jclass.chart kit: ChartDataView, the data of a chart taken from a Chartable as series, with its chart
 * type (0 line plot, 9 bar, 10 stacking bar, 11 pie), axes and bar/pie formats. An Observable
 * source is watched, and the series are read again when it reports a change.
 */
public class ChartDataView implements Observer {
    public static final double HOLE = Double.MAX_VALUE;
    final JCChart chart;
    Chartable source;
    int chartType;
    ChartDataViewSeries[] series = new ChartDataViewSeries[0];
    final JCAxis xAxis = new JCAxis(this), yAxis = new JCAxis(this);
    final JCBarChartFormat barFormat = new JCBarChartFormat();
    final JCPieChartFormat pieFormat = new JCPieChartFormat();

    ChartDataView(JCChart chart) {
        this.chart = chart;
    }

    public Chartable getDataSource() { return source; }

    public void setDataSource(Chartable s) {
        if (source instanceof Observable) ((Observable) source).deleteObserver(this);
        source = s;
        if (source instanceof Observable) ((Observable) source).addObserver(this);
        load();
    }

    public void update(Observable o, Object arg) {
        load();
    }

    public int getChartType() { return chartType; }
    public void setChartType(int t) { chartType = t; changed(); }
    public int getNumSeries() { return series.length; }
    public ChartDataViewSeries[] getSeries() { return series.clone(); }
    public ChartDataViewSeries getSeries(int i) { return i >= 0 && i < series.length ? series[i] : null; }

    public ChartDataViewSeries[] getVisibleDataSeries() {
        Vector v = new Vector();
        for (int i = 0; i < series.length; i++)
            if (series[i].showing) v.addElement(series[i]);
        ChartDataViewSeries[] r = new ChartDataViewSeries[v.size()];
        v.copyInto(r);
        return r;
    }

    public JCAxis getXAxis() { return xAxis; }
    public JCAxis getYAxis() { return yAxis; }
    public double getHoleValue() { return HOLE; }
    public JCBarChartFormat getBarChartFormat() { return barFormat; }
    public JCPieChartFormat getPieChartFormat() { return pieFormat; }

    /** The data or its look changed: read the data again and redraw. */
    public void setChanged(boolean changed, int what) {
        if (changed) load();
    }

    void changed() {
        chart.redraw();
    }

    private double value(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        if (o instanceof Date) return ((Date) o).getTime();
        if (o != null) {
            try { return Double.parseDouble(o.toString()); } catch (NumberFormatException e) { }
        }
        return HOLE;
    }

    private double[] values(Vector row) {
        if (row == null) return new double[0];
        double[] d = new double[row.size()];
        for (int i = 0; i < d.length; i++) d[i] = value(row.elementAt(i));
        return d;
    }

    /** Reads the series from the source; each keeps the style and flags it had. */
    synchronized void load() {
        if (source == null) {
            series = new ChartDataViewSeries[0];
            changed();
            return;
        }
        int rows = source.getNumRows();
        boolean general = source.getDataInterpretation() == Chartable.GENERAL;
        int n = general ? rows / 2 : Math.max(0, rows - 1);
        ChartDataViewSeries[] s = new ChartDataViewSeries[n];
        double[] sharedX = general ? null : values(source.getRow(0));
        for (int i = 0; i < n; i++) {
            s[i] = i < series.length ? series[i] : new ChartDataViewSeries(i);
            s[i].x = general ? values(source.getRow(2 * i)) : sharedX;
            s[i].y = values(source.getRow(general ? 2 * i + 1 : i + 1));
            try { s[i].name = source.getSeriesName(i); } catch (RuntimeException e) { s[i].name = ""; }
        }
        series = s;
        changed();
    }
}
