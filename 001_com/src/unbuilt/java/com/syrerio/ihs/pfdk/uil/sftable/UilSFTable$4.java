/*
 * Renders numeric table cells as text. A Number value is formatted with the default locale's
 * number format and padded with three trailing spaces, while a null or non-Number value shows as
 * empty text.
 */
package com.syrerio.ihs.pfdk.uil.sftable;

import java.text.NumberFormat;

/**************************************************************************/
/* Anonymous cell-renderer class for numeric columns.  Render the         */
/* value as text.                                                         */
/**************************************************************************/
class UilSFTable$4 extends UilSFTable.SFTableCellRenderer
{
	NumberFormat formatter;
	private final UilSFTable sfTable;
	
	UilSFTable$4(UilSFTable table)
	{
		// SFTableCellRenderer is an inner class of UilSFTable, so this qualified superclass call
		// binds the renderer to the enclosing table.
		table.super();
		sfTable = table;
		formatter = NumberFormat.getInstance();
	}

// ############################################################################
//	Function Name : setValue
//	Input         : Object p_value
//	Output        : none
// ############################################################################
    public void setValue (Object p_value)
    {
        if (null != p_value)
        {
            if (p_value instanceof Number)
            {
                // Converting through doubleValue lets every Number subclass share one formatting
                // path; for example, 1234.5 becomes "1,234.5" in a US English locale.
                double number = ((Number) p_value).doubleValue();
                NumberFormat formatter = NumberFormat.getInstance();
                String num = formatter.format(number);
                setText(num + "   ");
            } // if
            else
            {
                setText("");
            } // else
        } // if
        else
        {
            setText("");
        } // else
    } // setValue
} // UilSFTable.4
