package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.common.InstrumentationMapper;

/**
 * Metadata of an item worked out from other items: the source items and the mapper between them.
 */
public class DerivedItemMetadata {
	public String[] sourceItemIds;
	public InstrumentationMapper mapper;

	public DerivedItemMetadata(String[] sourceItemIds, InstrumentationMapper mapper) {
		this.sourceItemIds = sourceItemIds;
		this.mapper = mapper;
	}
}
