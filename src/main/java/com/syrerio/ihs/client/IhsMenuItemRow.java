/*
 * Represents one menu item in the grid as a note action view, built from the note action that
 * IhsNoteAction derives from the scheme. It adds the menu text and location read from the same
 * scheme, while change, reset and validation handling come from the superclass.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.action.IhsNoteAction;
import com.syrerio.ihs.client.action.IhsNoteActionView;
import com.syrerio.ihs.client.view.IhsFlagMenuScheme;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 A row in a table, providing responses to menu items over which
 the operator has status menu.
*/

class IhsMenuItemRow extends IhsNoteActionView
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Systems\n5697-GEM\n(c)Example Systems 1997,2001\nAll rights reserved";
  private static final String CLASS_NAME = "IhsMenuItemRow";
  private static final String RASconstructor = CLASS_NAME + ":IhsMenuItemRow";

    private String menuText_;
    private String menuLocation_;

    /**
     * Constructor.
     * @param menuSchemeArg   this menu scheme contains updated data for this menu item
     **/
    public IhsMenuItemRow(IhsFlagMenuScheme menuSchemeArg)
	{
	    // The superclass must be constructed first, so tracing starts only after it has received
	    // the note action derived from the scheme.
	    super( IhsNoteAction.getNoteAction(menuSchemeArg) );

	    boolean tracing = IhsRAS.traceOn(2, 16);
	    long entryTime = 0L;
	    if (tracing)
		{
		    entryTime = IhsRAS.methodEntry(RASconstructor, IhsRAS.toString( menuSchemeArg ));
		}

	    // Read once here; the grid fills its first two columns from these fields and passes the
	    // menu text to validateFields.
	    menuText_ = menuSchemeArg.getMenuText();
	    menuLocation_ = menuSchemeArg.getMenuLocation();
	    if (tracing)
		{
		    IhsRAS.methodExit(RASconstructor, entryTime, toString());
		}
	}


    public String getMenuLocation()
	{
	    return menuLocation_;
	}

    public String getMenuText()
	{
	    return menuText_;
	}

    
    /**
     * Used in trace output, with the text and location formatted through IhsRAS.toString.
     */
    public String toString()
	{
	    StringBuffer buffer = new StringBuffer(200);
	    buffer.append(CLASS_NAME).
		append("[base={").append(super.toString()).
		append("} text=\"").append( IhsRAS.toString( menuText_ ) ).
		append("\" loc=\"").append( IhsRAS.toString( menuLocation_ ) ).
		append("\"]");
	    
	    return new String( buffer );
	}

} // class IhsMenuItemRow
