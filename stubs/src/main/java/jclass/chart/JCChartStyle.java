package jclass.chart;

import java.awt.Color;

/**
 * Stand-in for the absent jclass.chart kit: JCChartStyle, the colours (fill, line, symbol) and symbol shape of a series.
 */
public class JCChartStyle {
    Color fill, line, symbol;
    int shape = 1;

    public Color getFillColor() { return fill; }
    public void setFillColor(Color c) { fill = c; }
    public Color getLineColor() { return line; }
    public void setLineColor(Color c) { line = c; }
    public Color getSymbolColor() { return symbol; }
    public void setSymbolColor(Color c) { symbol = c; }
    public int getSymbolShape() { return shape; }
    public void setSymbolShape(int s) { shape = s; }
}
