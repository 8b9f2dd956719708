/*
 * Declares the cursor operations a child iterator offers. It supports enumeration-style
 * nextElement/hasMoreElements plus explicit positioning with atBegin, atEnd, get and advance.
 */
package jclass.datasource.treemodel;

import java.io.Serializable;

//==========================================================================

public interface TreeIteratorModel extends Serializable {

    Object nextElement();
    boolean hasMoreElements();
    boolean atBegin();
    boolean atEnd();
    Object get();
    void advance();
    /**
     * Moves to an absolute child index rather than stepping.
     */
    void advance(int index);
    Object clone();

}

//==========================================================================
