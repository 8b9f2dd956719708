package jclass.chart;

import java.util.Vector;

/**
 * Stand-in for the absent jclass.chart kit: Chartable, a source of chart data. With ARRAY interpretation row 0 holds the x values
 * shared by all series and each further row the y values of one series; with GENERAL each series
 * has two rows, its x values then its y values.
 */
public interface Chartable {
    int ARRAY = 0;
    int GENERAL = 1;

    int getDataInterpretation();

    Object getDataItem(int row, int column);

    Vector getRow(int row);

    int getNumRows();

    String[] getPointLabels();

    String getSeriesName(int series);

    String getSeriesLabel(int series);

    String getName();
}
