package jclass.bwt;


/**
 * Stand-in for the absent jclass.bwt widget kit: text listener, told before and after the text of a field changes.
 */
public interface JCTextListener extends java.util.EventListener {
    void textValueChangeBegin(JCTextEvent e);

    void textValueChangeEnd(JCTextEvent e);
}
