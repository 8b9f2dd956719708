/*
 * A List whose minimum and preferred sizes are both a fixed pixel size, 300 by 140 unless another
 * size is given to the constructor or setPreferredSize. Layouts therefore size it the same way
 * whatever its row count.
 */
package ibm.nways.nhm.eui;

import java.awt.Dimension;
import java.awt.List;

public class SizeableList extends List
{
    public final static int DEFAULT_LISTBOX_WIDTH = 300;
    public final static int DEFAULT_LISTBOX_HEIGHT = 140;

    private int listX=DEFAULT_LISTBOX_WIDTH, listY=DEFAULT_LISTBOX_HEIGHT;

    public SizeableList()
    {
    }

    public SizeableList(int rows)
    {
        super(rows);
    }

    public SizeableList(int rows, boolean multiple)
    {
        super(rows,multiple);
    }

    public SizeableList(int x, int y, int rows, boolean multiple)
    {
        super(rows,multiple);
        listX = x;
        listY = y;
    }

    public Dimension getMinimumSize()
    {
        return getPreferredSize();
    } 
    /**
     * The row count is ignored here, and the fixed size is returned.
     */
    public Dimension getMinimumSize(int rows)
    {
        return getPreferredSize();
    }

    public Dimension getPreferredSize()
    {
        return new Dimension(listX,listY);
    } 

    /**
     * Takes two ints and returns nothing, so it is a separate method from Component's
     * setPreferredSize(Dimension).
     */
    public void setPreferredSize(int x, int y)
    {
        listX = x;
        listY = y;
    } 
}
