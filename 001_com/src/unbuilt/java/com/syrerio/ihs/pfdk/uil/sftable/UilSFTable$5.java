package com.syrerio.ihs.pfdk.uil.sftable;

import java.text.DateFormat;

/**************************************************************************/
/* Anonymous cell-renderer class for columns of type Date.  Render the    */
/* value as text.                                                         */
/**************************************************************************/
class UilSFTable$5 extends UilSFTable.SFTableCellRenderer
{
	DateFormat formatter;
	private final UilSFTable sfTable;
	
	UilSFTable$5(UilSFTable table)
	{
		table.super();
		sfTable = table;
		formatter = DateFormat.getDateInstance();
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
            // The text is the output of formatter.
            setText(formatter.format(p_value));
        } // if
        else
        {
            // A null value shows an empty cell.
            setText("");
        } // else
    } // setValue
} // UilSFTable.5
