package jclass.chart;

/**
 * Stand-in for the absent jclass.chart kit: JCBarChartFormat; with 100 percent set, each stack of a stacking bar chart fills the
 * full height.
 */
public class JCBarChartFormat {
    boolean percent100;

    public void set100Percent(boolean b) {
        percent100 = b;
    }
}
