/*
 * A JDMEvent that carries a grid row and column and an event type; SELECT_ROW (2001) is the only
 * type defined here, and the two-argument constructor sets row and column to 0.
 */
package ibm.nways.jdm.eui;

public class EuiGridEvent extends JDMEvent {
    public int row;
    public int column;

    final public static int SELECT_ROW = 2001;

    public EuiGridEvent(Object eventSource, int theType) {
	this(eventSource, theType, 0, 0);
    }
 
    public EuiGridEvent(Object eventSource, int theType, int row, int col) {
	super(eventSource);
	type = theType;
	this.row = row;
	this.column = col;
    }

    public int getColumn() {
	return column;
    }

    public int getRow() {
	return row;
    }
}
