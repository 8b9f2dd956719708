package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Panel;
import java.util.Vector;

/**
 * Stacks the given rows vertically, one row per GridLayout cell.
 */
public class IhsToolBarContainer extends Panel
{
   private final static String  CLASS_NAME       = "IhsToolBarContainer";
   private final static String  RASconstructor1  = "IhsToolBarContainer:" + CLASS_NAME + "()";

   //---------------------------------------------------------------------------
   /**
    * constructor
    */
   //---------------------------------------------------------------------------
   public IhsToolBarContainer(Vector toolBar)
   {
		// Set the Layout
		setLayout(new GridLayout(toolBar.size(), 1));

		// Go through each of the Rows for the ToolBar and Add them to the screen
		for(int index = 0; index < toolBar.size(); index++)
		{
			// Each element must be a Component. An empty vector gives GridLayout(0, 1), which is
			// accepted because the column count is non-zero.
			add((Component) toolBar.elementAt(index));
		}   

		if (IhsRAS.traceOn(1024, 18))
	   	IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(toolBar));
      }
}
