package jclass.chart;

/**
 * Stand-in for the absent jclass.chart kit: JCAxisTitle, the title of an axis; rotation 3 draws it upwards beside the axis.
 */
public class JCAxisTitle extends ChartText {
    int rotation, placement;

    public JCAxisTitle(String text) {
        setText(text);
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setPlacement(int placement) {
        this.placement = placement;
    }
}
