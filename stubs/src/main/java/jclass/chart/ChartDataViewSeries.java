package jclass.chart;

import java.awt.Color;

/**
 * Stand-in for the absent jclass.chart kit: ChartDataViewSeries, one series of a data view: its name, x and y values, style, and
 * whether it is shown and counted.
 */
public class ChartDataViewSeries {
    private static final Color[] COLORS = {Color.red, Color.blue, Color.green.darker(), Color.orange,
        Color.magenta, Color.cyan.darker(), Color.pink, Color.yellow.darker(), Color.gray, Color.black};
    String name;
    double[] x = new double[0], y = new double[0];
    JCChartStyle style;
    boolean showing = true, included = true;

    ChartDataViewSeries(int index) {
        style = new JCChartStyle();
        Color c = COLORS[index % COLORS.length];
        style.fill = style.line = style.symbol = c;
        style.shape = 1 + index % 6;
    }

    public String getName() { return name; }
    public double getX(int i) { return i >= 0 && i < x.length ? x[i] : Double.NaN; }
    public double getY(int i) { return i >= 0 && i < y.length ? y[i] : Double.NaN; }
    public JCChartStyle getStyle() { return style; }
    public void setStyle(JCChartStyle s) { style = s; }
    public boolean getIsShowing() { return showing; }
    public void setIsShowing(boolean b) { showing = b; }
    public boolean getIsIncluded() { return included; }
    public void setIsIncluded(boolean b) { included = b; }

    /** Index of the point whose x value is nearest to v (-1 when there are none). */
    public int getX(double v) {
        int best = -1;
        for (int i = 0; i < x.length; i++)
            if (best < 0 || Math.abs(x[i] - v) < Math.abs(x[best] - v)) best = i;
        return best;
    }
}
