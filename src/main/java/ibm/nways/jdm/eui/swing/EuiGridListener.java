package ibm.nways.jdm.eui.swing;

/** Interface for notification when row or column selected. */
public interface EuiGridListener {
    /**
     * Called for row or column selection; the position is read from the event.
     */
    public void onEuiGridEvent(EuiGridEvent e);
}
