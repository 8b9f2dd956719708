package com.syrerio.ihs.client;

import com.syrerio.ihs.client.view.IhsView;
import com.syrerio.ihs.client.viewframe.IhsViewFrame;

//+++++
//When created, object has no data associated with it.
//
//All methods are empty stubs.
//+++++

public class IhsNavigationTree
{
// =============================================
// : COPYRIGHT
// =============================================
private static final String COPYRIGHT = 
	"Licensed Materials-Property Example Vendor\n" + 
	"5697-GEM\n" + 
	"(c)Example Vendor 1997,2001\n" + 
	"All rights reserved";

//---------------------------------------------------------------------------+
// : Constructor
//---------------------------------------------------------------------------+

IhsNavigationTree()
{
}

//---------------------------------------------------------------------------+
// : Methods
//---------------------------------------------------------------------------+
public void addView(IhsView newMasterProblemView, 
                    IhsView newMasterProblemsView)
{
} // end of addView

//--------------------------------------------------------------------------+
// : 
//--------------------------------------------------------------------------+
public void addViewFrame(IhsViewFrame theFrame)
{
} // end addViewFrame

//--------------------------------------------------------------------------+
// : 
//--------------------------------------------------------------------------+
public void deleteView(IhsViewFrame thisFrame, IhsView view)
{
}

//--------------------------------------------------------------------------+
// : 
//--------------------------------------------------------------------------+
public void deleteViewFrame(IhsViewFrame thisFrame)
{
}

} // end of IhsNavigationTree
