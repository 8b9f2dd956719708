package ibm.nways.jdm.modelgen;

/**
 * Named by a model class's metadata: tells whether the device's configuration changed.
 */
public interface ConfigChangeDetector {
	public void init(LocalModel model);
	public boolean configChanged(LocalModel model);
	public void dispose();
}
