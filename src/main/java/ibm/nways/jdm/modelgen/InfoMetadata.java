package ibm.nways.jdm.modelgen;

/**
 * Metadata of one INFO group of a model class (pool key "_INFO.<name>"): its items, the items
 * that feed the status, and whether it is a table (vector) group.
 */
public class InfoMetadata {
	public String[] itemIds;
	public String[] statusItemIds;
	public boolean isVector;

	public InfoMetadata(String[] itemIds, String[] statusItemIds, boolean isVector) {
		this.itemIds = itemIds;
		this.statusItemIds = statusItemIds;
		this.isVector = isVector;
	}
}
