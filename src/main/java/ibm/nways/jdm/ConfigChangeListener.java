package ibm.nways.jdm;

/**
 * Told when the configuration of a watched device changed (through a ConfigChangeAdapter).
 */
public interface ConfigChangeListener {

	public void configChanged(ConfigChangeEvent e);
}
