package com.syrerio.ihs.pfdk.uil.sftable;

import javax.swing.Icon;

/**************************************************************************/
/* Anonymous cell-renderer class for columns of type Icon.  Render the    */
/* value as an icon.                                                      */
/**************************************************************************/
class UilSFTable$6 extends UilSFTable.SFTableCellRenderer
{
	private final UilSFTable sfTable;
	
	UilSFTable$6(UilSFTable table)
	{
		table.super();
		sfTable = table;
	}

// ############################################################################
//	Function Name : setValue
//	Input         : p_value
//	Output        : none
// ############################################################################
    public void setValue (Object p_value)
    {
        // The value must be an Icon or null; any other type throws ClassCastException. No text is
        // set.
        setIcon((Icon) p_value);
    } // setValue
} // UilSFTable.6
