package jclass.chart;

import java.awt.Font;

/**
 * Stand-in for the absent jclass.chart kit: ChartRegion, a part of a chart (header, legend, chart area) with its font and whether
 * it is shown.
 */
public class ChartRegion {
    final JCChart chart;
    Font font;
    boolean showing = true;

    ChartRegion(JCChart chart) {
        this.chart = chart;
    }

    public JCChart getParent() {
        return chart;
    }

    public void setFont(Font font) {
        this.font = font;
        chart.repaint();
    }

    public void setIsShowing(boolean b) {
        showing = b;
        chart.repaint();
    }

    public boolean getIsShowing() {
        return showing;
    }
}
