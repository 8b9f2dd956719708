package jclass.chart;

/**
 * Stand-in for the absent jclass.chart kit: ChartDataModelUpdate, what an Observable Chartable reports to its charts when its data
 * changes (kind of change, row, column); the chart reloads the data.
 */
public class ChartDataModelUpdate {
    public final int type, row, column;

    public ChartDataModelUpdate(int type, int row, int column) {
        this.type = type;
        this.row = row;
        this.column = column;
    }
}
