package com.ibm.eNetwork.ECL.screenreco;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This class defines an ECLScreenDescriptor that searches for a position in
 * the presentation area of the host session where the cursor is located.
 */
public class ECLSDCursor extends ECLScreenDescriptor
{
    private int row;
    private int col;

    /**
     * ECLSDCursor Constructor.
     */
    public ECLSDCursor()
    {
        // The default position is row 1, column 1. Because Format leaves out a coordinate only
        // when it is 0, these defaults are always written.
        row = 1;
        col = 1;
    }

    /**
     * ECLSDCursor Constructor w/ parameters.
     */
    public ECLSDCursor(int newRow, int newCol, boolean debug)
    {
        super(debug);
        row = newRow;
        col = newCol;
    }

    /**
     * Format method - methods allows us to get string representation of this
     * descriptor.
     *
     * @param level Indentation level at which this string will be displayed.
     * @param showalldescriptors Flag used for debugging - showing all aspects
     *                           of the descriptor.
     * @return Descriptor in the form of a string.
     */
    public String Format(int level,boolean showalldescriptors)
    {
        String str = "<cursor ";
        // A zero row or column is left out of the tag unless showalldescriptors is set. Any
        // nonzero value, negative ones included, is written as it stands.
        if(row != 0 || showalldescriptors)
            str += "row=\"" + row + "\" ";
        if(col != 0 || showalldescriptors)
            str += "col=\"" + col + "\" ";

        return super.Format(level,showalldescriptors,str);
    }

    /**
     * GetRow method - used for obtaining the row value of the Cursor.
     *
     * @return The row value of the Cursor.
     */
    public int GetRow()
    {
        return row;
    }

    /**
     * SetRow method - method used for setting the row value of this descriptor.
     */
    public void SetRow(int newRow)
    {
        row = newRow;
    }

    /**
     * GetCol method - method used for obtaining the col value of the Cursor.
     *
     * @return The col value of the Cursor.
     */
    public int GetCol()
    {
        return col;
    }

    /**
     * SetCol method - method used for setting the col value of this descriptor.
     */
    public void SetCol(int newCol)
    {
        col = newCol;
    }

    /**
     * Create method - used for setting parameters via a Hashtable.
     *
     * @param hash The Name-Value pairings for this descriptor.
     * @return errors encountered during construction of the descriptor.
     */
    public Vector Create(Hashtable hash)
    {
        String aStr = (String)hash.get("row");

        if(aStr != null)
        {
            try
            {
                // If Integer.valueOf cannot parse the text, row keeps its earlier value and an
                // error is recorded. Parsing of col still goes on, so one call can record two
                // errors.
                row = Integer.valueOf(aStr).intValue();
            }
            catch(NumberFormatException e2)
            {
                SetError(nls.get("KEY_ERROR") + " -- " +
                         nls.get("KEY_INVALID_PARM") +
                         ": <description> -> <cursor> -> row -> " +
                         nls.get("KEY_MP_HOD_NFE"));
            }
        }
        else
        {
            // A missing row key is a required-parameter error, and row keeps its earlier value.
            SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") +
                     ": <description> -> <cursor> -> row");
        }


        aStr = (String)hash.get("col");

        if(aStr != null)
        {
            try
            {
                col = Integer.valueOf(aStr).intValue();
            }
            catch(NumberFormatException nfe)
            {
                SetError(nls.get("KEY_ERROR") + " -- " +
                         nls.get("KEY_INVALID_PARM") +
                         ": <description> -> <cursor> -> col -> " +
                         nls.get("KEY_MP_HOD_NFE"));
            }
        }
        else
        {
            SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") +
                     ": <description> -> <cursor> -> col");
        }
        // Whatever errors were recorded here, the result comes from the superclass Create, which
        // receives the whole table.
        return super.Create(hash);
    }

    /**
     * Clone method - used for creating a new copy of this class.
     */
    public Object clone()
    {
        // The copy is built with the no-argument constructor, so no debug value is passed to the
        // superclass. The inherited flags and the coordinates are then copied through the setters.
        ECLSDCursor newCursor = new ECLSDCursor();

        // Inherited Data
        newCursor.SetOptional(this.optional);
        newCursor.SetMatch(this.match);
        newCursor.SetInvertMatch(this.invert);

        newCursor.SetRow(this.row);
        newCursor.SetCol(this.col);

        return newCursor;
    }
}
