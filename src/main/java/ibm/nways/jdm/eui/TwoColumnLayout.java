package ibm.nways.jdm.eui;

/**
 * The label/value two-column layout for the AWT panels; the same layout as the Swing panels use
 * (a plain LayoutManager, so it serves both).
 */
public class TwoColumnLayout extends ibm.nways.jdm.eui.swing.TwoColumnLayout {
}
