package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.common.ModelInfo;

import java.io.Serializable;

/**
 * Filters must be Serializable; pass decides, row by row, whether a row is monitored.
 */
public interface TableFilter extends Serializable {

/**
 * This implements the filtering to be done on an SNMP table.
 * If true the SNMP row should be monitored
 */
    public boolean pass(ModelInfo row);
}
