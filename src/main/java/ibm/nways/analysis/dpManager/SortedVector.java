/*
 * Keeps a Vector in ascending sortKey order when elements are inserted through addSortableElement,
 * with greater deciding the order among equal keys. Lookup and removal scan linearly using equals.
 */
package ibm.nways.analysis.dpManager;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class SortedVector extends Vector implements java.io.Serializable{

    public int addSortableElement(SortableObject element) {
        // findIndex gives the slot after the last smaller key, then the loop moves past equal-key
        // elements this one is greater than. For example, if the vector holds A@20 START and A@20
        // END, adding A@20 RANGE_START starts at 0, passes both and is appended, returning 2.
        int index = findIndex(element.sortKey());
        if (index > -1) {
            boolean doAddToEnd = false;
            SortableObject candidate = (SortableObject)this.elementAt(index);
            while (element.greater(candidate) && index < this.size()) {
                index++;
                if (index == this.size()) {
                    doAddToEnd = true;
                } else {
                    candidate = (SortableObject)this.elementAt(index);
                }
            }
            if (!doAddToEnd) {
                this.insertElementAt((SortableObject)element, index);
                return index;
            } else {
                this.addElement(element);
                return this.size()-1;
            }
        } else {
            this.addElement(element);
            return this.size()-1;
        }
    }

    public SortedVector copy() {
        SortedVector newVector = new SortedVector();
        Enumeration enumeration = this.elements();
        RangeMarker rm = null;
        while (enumeration.hasMoreElements()) {
            rm = (RangeMarker)enumeration.nextElement();
            // Builds new markers in the same order, so every element must be a RangeMarker.
            newVector.addElement(new RangeMarker(rm.getType(), rm.getDPEAddress(), rm.getIpAddress()));
        }
        return newVector;
    }

    /**
     * Returns one past the last smaller key, or -1 when that is the end, including an empty
     * vector. With keys 10,20,30 the result is 1 for key 20 and -1 for key 35.
     */
    public int findIndex(long sortKey) {
        int index = 0;
        SortableObject obj = null;
        for (int i = 0; i < this.size(); i++) {
            obj = (SortableObject)this.elementAt(i);
            if (sortKey > obj.sortKey()) {
                index = i + 1;
            }
        }
        if (index >= this.size()) {
            index = -1;
        }
        return index;
    }

    public int findIndex(SortableObject element) {

        return findIndex(element.sortKey());
    }

    public SortableObject getElement(SortableObject element) {
        // Returns the stored equal element. When there is none, indexOf gives -1 and elementAt
        // throws ArrayIndexOutOfBoundsException.
        return (SortableObject)this.elementAt(indexOf(element));
    }

    public int indexOf(SortableObject element) {
        int foundAt = -1;
        for (int i = 0; i < this.size(); i++) {
            if (this.elementAt(i).equals(element)) {
                foundAt = i;
                i = this.size();
            }
        }
        return foundAt;
    }

    public void removeElement(SortableObject element) {
        int index = indexOf(element);
        if (index != -1) {
            this.removeElementAt(index);
        }
    }

    public void removeElements(Vector vector) {
        Enumeration enumeration = vector.elements();
        while (enumeration.hasMoreElements()) {
            // nextElement returns Object, so this calls Vector.removeElement(Object), which also
            // removes only the first equal element.
            this.removeElement(enumeration.nextElement());
        }
    }
}
