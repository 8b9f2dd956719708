/*
 * Panel that lays its children out in one row of equal cells with 4-pixel gaps, on the filter
 * area's background colour, and can repaint each child on request; close and finalize only write
 * trace entries.
 */
package com.syrerio.ihs.reuse.gui;

import com.welmeno.jct.JctPanel;
import com.syrerio.ihs.client.viewframe.IhsResourceFilterArea;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.GridLayout;

class WorkingPanel extends JctPanel
{
	private static final String COPYRIGHT = "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";

	private static final String CLASS_NAME = "WorkingPanel";
   private static final String RASclose = "WorkingPanel:close()";
   private static final String RASfinalize = "WorkingPanel:finalize()";

 
	public WorkingPanel(int initialComponents)
	{
		super();
		// One row with initialComponents columns; because the row count is fixed at 1, adding more
		// children than that adds further columns.
		setLayout(new GridLayout(1,initialComponents,4,4));
		setBackground(IhsResourceFilterArea.BACKGROUND_COLOR);
	}
	
	public void close()
	{
		if ( IhsRAS.traceOn(64, 2) )
			IhsRAS.methodEntryExit(RASclose, this.toString());
	}

	public void finalize()
	{
		if ( IhsRAS.traceOn(64, 512) )
			IhsRAS.methodEntryExit(RASfinalize, this.toString());

		try
		{	super.finalize();	}
		catch (Throwable t)
		{}
	}

	public void repaintWorkingPanel()
	{
		for(int i = 0 ; i < this.getComponentCount() ; i++ )
			this.getComponent(i).repaint();
	}
}
