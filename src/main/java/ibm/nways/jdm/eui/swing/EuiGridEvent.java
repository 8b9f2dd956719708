/*
 * Carries a grid event type plus a row and column number; the two-argument constructor sets both
 * numbers to zero.
 */
package ibm.nways.jdm.eui.swing;

/** Event containing information about what row or column selected.
 */
public class EuiGridEvent extends JDMEvent {
    public int row;
    public int column;

    /**
     * Reuses JDM_LAST, so SELECT_ROW equals 2001.
     */
    public static final int SELECT_ROW = EuiGridEvent.JDM_LAST;


    public EuiGridEvent(Object object, int type) {
	this(object, type, 0, 0);
    }


    public EuiGridEvent(Object object, int type, int newrow, int newcolumn) {
	super(object);
	this.type = type;
	row = newrow;
	column = newcolumn;
    }


    public int getColumn() { return column; }
    public int getRow()    { return row; }
}
