package ibm.nways.jdm.modelgen;

/**
 * A remote model written by hand rather than generated: it is handed its LocalModel once the
 * component that holds it is made.
 */
public interface HandcodedModel {
	public void initLocalModel(LocalModel model);
}
