/*
 * Maps one agent row's info to an array of ModelInfo for the given LocalModel.
 */
package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.common.ModelInfo;

public interface RowMultiplyMapper
{
	ModelInfo[] mapFromAgent(ModelInfo agentRowInfo, LocalModel northlm);
}
