/*
 * Serializable row filter: init receives the table, then pass accepts or rejects each row's info.
 */
package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.common.ModelInfo;

public interface LocalTableFilter extends java.io.Serializable {

public void init(LocalModel table);

public boolean pass(ModelInfo info, LocalModel table);

}
