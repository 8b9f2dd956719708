package jclass.bwt;


/**
 * Stand-in for the absent jclass.bwt widget kit: listener for JCActionEvents.
 */
public interface JCActionListener extends java.util.EventListener {
    void actionPerformed(JCActionEvent e);
}
