package jclass.bwt;


/**
 * Stand-in for the absent jclass.bwt widget kit: list listener, told before and after a list selection changes.
 */
public interface JCListListener extends JCItemListener {
    void listItemSelectBegin(JCListEvent e);

    void listItemSelectEnd(JCListEvent e);
}
