package jclass.bwt;

import java.awt.event.ActionEvent;

/**
 * Stand-in for the absent jclass.bwt widget kit: action event of the kit's widgets (an AWT ActionEvent).
 */
public class JCActionEvent extends ActionEvent {
    public JCActionEvent(Object source, int id, String command) {
        super(source, id, command);
    }
}
