package mlsoft.mct;

import java.awt.AWTEvent;

/**
 * Stand-in for the absent mlsoft.mct grid kit: MlTreeEvent, a grid event of a tree, with the row
 * also in the public field row (types as MlGridEvent, plus ROW_EXPAND 5020 / ROW_COLLAPSE 5019).
 */
public class MlTreeEvent extends MlGridEvent {
    public int row;

    MlTreeEvent(Object source, int type, int rowType, int row, int column, AWTEvent original) {
        super(source, type, rowType, row, column, original);
        this.row = row;
    }
}
