package jclass.bwt;


/**
 * Stand-in for the absent jclass.bwt widget kit: spin box listener, told before and after an arrow changes the value.
 */
public interface JCSpinBoxListener extends java.util.EventListener {
    void spinBoxChangeBegin(JCSpinBoxEvent e);

    void spinBoxChangeEnd(JCSpinBoxEvent e);
}
