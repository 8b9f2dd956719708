package jclass.chart;

/**
 * Stand-in for the absent jclass.chart kit: JCChartLabel, a text label placed on a chart (the code only declares a field of it).
 */
public class JCChartLabel extends ChartText {
}
