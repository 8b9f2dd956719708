/*
 * Vector of row OIDs used as a selection rule: a row passes only if its OID is listed.
 */
package ibm.nways.jdm.modelgen;

import java.util.Vector;

public class OnlyTheseRows extends Vector implements StatusRule
{
    public boolean evaluate(LocalModel row)
    {
	return contains(row.getRowID());
    }
}
