package jclass.chart;

/**
 * Stand-in for the absent jclass.chart kit: JCLabelGenerator, makes the text (a String or ChartText) of an axis label for a value.
 */
public interface JCLabelGenerator {
    Object makeLabel(double value, int precision);
}
