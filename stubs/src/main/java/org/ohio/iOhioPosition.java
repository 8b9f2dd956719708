/*
 * Stand-in for the OHIO (Open Host Interface Objects) draft API, an outside interface set that no
 * package registry serves. Only the members the emulator library implements or calls.
 */
package org.ohio;

/** A row and column on a host screen, both counted from 1. */
public class iOhioPosition {
    private int row;
    private int column;

    public iOhioPosition(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public String toString() {
        return "(" + row + "," + column + ")";
    }
}
