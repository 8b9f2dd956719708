/*
 * Callback interface with one method for each kind of axis event.
 */
package ibm.nways.jdm;

interface AxisListener {
    void axisShiftNegative(AxisEvent e);

    void axisShiftPositive(AxisEvent e);

    void axisDragged(AxisEvent e);

    void axisDropped(AxisEvent e);
}
