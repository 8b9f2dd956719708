/*
 * Key and tie-break order that SortedVector uses to place elements.
 */
package ibm.nways.analysis.dpManager;

public interface SortableObject {
    public long sortKey();
    public boolean equals(Object sortableObject);
    public boolean greater(Object sortableObject);
}
