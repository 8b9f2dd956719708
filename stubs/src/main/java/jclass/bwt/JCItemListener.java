package jclass.bwt;


/**
 * Stand-in for the absent jclass.bwt widget kit: listener for JCItemEvents.
 */
public interface JCItemListener extends java.util.EventListener {
    void itemStateChanged(JCItemEvent e);
}
