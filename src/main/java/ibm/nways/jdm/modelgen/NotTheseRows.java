/*
 * Vector of row OIDs used as an exclusion rule: a row passes only if its OID is absent.
 */
package ibm.nways.jdm.modelgen;

import java.util.Vector;

public class NotTheseRows extends Vector implements StatusRule
{
    public boolean evaluate(LocalModel row)
    {
	return !contains(row.getRowID());
    }
}
