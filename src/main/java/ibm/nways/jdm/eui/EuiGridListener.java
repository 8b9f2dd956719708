package ibm.nways.jdm.eui;

/**
 * Told of selections in a grid.
 */
public interface EuiGridListener {
	public void onEuiGridEvent(EuiGridEvent e);
}
