package jclass.bwt;


/**
 * Stand-in for the absent jclass.bwt widget kit: tab manager listener, told before and after the current tab changes.
 */
public interface JCTabManagerListener extends java.util.EventListener {
    void tabManagerChangeBegin(JCTabManagerEvent e);

    void tabManagerChangeEnd(JCTabManagerEvent e);
}
