package com.ibm.correlator.engine;

import java.io.Serializable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.TreeSet;

/**
 * A set of strings, written as its members separated by blanks, e.g.
 * "red green blue". The text form lists the members in sorted order.
 */
public class StringSet implements Serializable {

    private final TreeSet members = new TreeSet();

    /**
     * @param members the members separated by blanks (or tabs)
     */
    public StringSet(String members) {
        StringTokenizer st = new StringTokenizer(members == null ? "" : members);
        while (st.hasMoreTokens())
            this.members.add(st.nextToken());
    }

    private StringSet() {
    }

    public boolean contains(String member) {
        return members.contains(member);
    }

    /** Adds a member; true if it was not there. */
    public boolean add(String member) {
        return members.add(member);
    }

    public int size() {
        return members.size();
    }

    /** True if every member of this set is in the other. */
    public boolean isSubsetOf(StringSet other) {
        return other.members.containsAll(members);
    }

    /** True if the sets have no member in common. */
    public boolean isDisjoint(StringSet other) {
        for (Iterator i = members.iterator(); i.hasNext();)
            if (other.members.contains(i.next()))
                return false;
        return true;
    }

    /** A new set of the members of both. */
    public StringSet join(StringSet other) {
        StringSet s = copy();
        s.members.addAll(other.members);
        return s;
    }

    /** A new set of the members the two have in common. */
    public StringSet intersect(StringSet other) {
        StringSet s = copy();
        s.members.retainAll(other.members);
        return s;
    }

    public StringSet copy() {
        StringSet s = new StringSet();
        s.members.addAll(members);
        return s;
    }

    public boolean equals(Object o) {
        return o instanceof StringSet && ((StringSet) o).members.equals(members);
    }

    public int hashCode() {
        return members.hashCode();
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        for (Iterator i = members.iterator(); i.hasNext();) {
            if (buf.length() > 0)
                buf.append(' ');
            buf.append(i.next());
        }
        return buf.toString();
    }
}
