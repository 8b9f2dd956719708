/*
 * Gathers DPE ranges to add and to remove in two OrdinalRangeVectors, which getAddRanges and
 * getRemoveRanges return directly. normalize subtracts each remove range from the add ranges
 * through OrdinalRangeVector.removeRange and leaves the remove list unchanged. Ranges added after
 * a call stay unnormalized until it runs again.
 */
package ibm.nways.analysis.dpManager;

import java.io.Serializable;
import java.util.Enumeration;

public class ServerOperations implements java.io.Serializable {

    private OrdinalRangeVector addRanges;
    private OrdinalRangeVector removeRanges;

    public ServerOperations() {
        addRanges = new OrdinalRangeVector();
        removeRanges = new OrdinalRangeVector();
    }

    public void addToAddRanges(DPERange theRange) {
        addRanges.addRange(theRange);
    }

    public void addToRemoveRanges(DPERange theRange) {
        removeRanges.addRange(theRange);
    }


    public OrdinalRangeVector getAddRanges() {
        return addRanges;
    }

    public OrdinalRangeVector getRemoveRanges() {
        return removeRanges;
    }

    /**
     * Removes every range of the remove ranges from the add ranges.
     */
    public void normalize() {
        DPERange range;
        Enumeration enumeration = removeRanges.elements();
        while (enumeration.hasMoreElements()) {
            range = (DPERange)enumeration.nextElement();
            addRanges.removeRange(range);
        }
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer();
        // Each list is printed only when it is non-empty, so with both lists empty the result is
        // an empty string.
        if (addRanges.size() > 0) {
            buffer.append("The add ops are :\n");
            buffer.append(addRanges.toString() + "\n");
        }
        if (removeRanges.size() > 0) {
            buffer.append("The remove ops are:\n");
            buffer.append(removeRanges.toString() + "\n");
        }
        return buffer.toString();
    }
}
