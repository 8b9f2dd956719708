package jclass.chart;

/**
 * Stand-in for the absent jclass.chart kit: JCDataIndex, what a click hit: the region (chart area or legend), the data view, the
 * series and its index, the point index and the distance in pixels from the click to it.
 */
public class JCDataIndex {
    private final Object object;
    private final ChartDataView view;
    private final ChartDataViewSeries series;
    private final int seriesIndex, point, distance;

    JCDataIndex(Object object, ChartDataView view, ChartDataViewSeries series, int seriesIndex, int point, int distance) {
        this.object = object;
        this.view = view;
        this.series = series;
        this.seriesIndex = seriesIndex;
        this.point = point;
        this.distance = distance;
    }

    public Object getObject() { return object; }
    public ChartDataView getDataView() { return view; }
    public ChartDataViewSeries getSeries() { return series; }
    public int getSeriesIndex() { return seriesIndex; }
    public int getPoint() { return point; }
    public int getDistance() { return distance; }
}
