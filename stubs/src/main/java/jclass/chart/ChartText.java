package jclass.chart;

/**
 * Stand-in for the absent jclass.chart kit: ChartText, a piece of text shown on a chart (header or label).
 */
public class ChartText {
    private String text = "";
    JCChart chart;

    public ChartText() {
    }

    public void setText(String text) {
        setText(text, true);
    }

    /** Sets the text; the chart shows it at its next drawing, at once when redraw is true. */
    public void setText(String text, boolean redraw) {
        this.text = text == null ? "" : text;
        if (chart != null && redraw)
            chart.repaint();
    }

    public String getText() {
        return text;
    }

    public String toString() {
        return text;
    }
}
