package mlsoft.mct;

import java.awt.AWTEvent;
import java.util.EventObject;

/**
 * Stand-in for the absent mlsoft.mct grid kit: MlGridEvent, what happened in a grid (type
 * MOUSE_PRESSED 5005, CELL_SELECT 5014, ROW_SELECT 5016), the cell (row within its row type, row
 * type 0 heading / 1 content, column) and the mouse event that caused it.
 */
public class MlGridEvent extends EventObject {
    public static final int MOUSE_PRESSED = 5005;
    public static final int CELL_SELECT = 5014;
    public static final int ROW_SELECT = 5016;
    public static final int ROW_COLLAPSE = 5019;
    public static final int ROW_EXPAND = 5020;
    private final int type, rowType, column;
    final int gridRow;
    private final AWTEvent original;

    MlGridEvent(Object source, int type, int rowType, int row, int column, AWTEvent original) {
        super(source);
        this.type = type;
        this.rowType = rowType;
        this.gridRow = row;
        this.column = column;
        this.original = original;
    }

    public int getType() {
        return type;
    }

    public int getRow() {
        return gridRow;
    }

    public int getRowType() {
        return rowType;
    }

    public int getColumn() {
        return column;
    }

    public AWTEvent getOriginalEvent() {
        return original;
    }
}
