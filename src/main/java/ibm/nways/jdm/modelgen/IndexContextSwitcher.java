package ibm.nways.jdm.modelgen;

/**
 * Gives a component model the index context it runs in, made from its parent's.
 */
public interface IndexContextSwitcher {
	public IndexContext createNewIndexContext(IndexContext parentIndexContext, LocalModel parent);
}
