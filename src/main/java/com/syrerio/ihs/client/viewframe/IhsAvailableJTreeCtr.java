package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsContainerSymbol;
import com.syrerio.ihs.client.view.IhsJViewTree;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.client.view.IhsTreeView;
import com.syrerio.ihs.reuse.gui.IhsIFlyoverHandler;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
  * Illustrator class which handles containers for a tree view.
  * 
  */
public class IhsAvailableJTreeCtr extends IhsJViewTree
{
    private final static String COPYRIGHT = "Licensed Materials-Property of Example Corp\n5697-ENV\n(c)Example Corp. 1997,2003\nAll rights reserved";
    private final static String CLASS_NAME = "IhsAvailableJTreeCtr";

    private static final String RASconstructor1           = "IhsAvailableJTreeCtr:IhsAvailableJTreeCtr(treeView)";

    private static final String RAScreateContainerSymbol  = "IhsAvailableJTreeCtr:createContainerSymbol(resource, symbolType, initSize, flyoverHandler)"; 
    private static final String RASsort                   = "IhsAvailableJTreeCtr:sort(resList)";

    /**
      * Construct Illustrator for tree view.
      *
      */
    public IhsAvailableJTreeCtr(IhsTreeView aTreeView)
    {
        // Invoke parent constructor
        super(aTreeView);


        if (IhsRAS.traceOn(1024, 16))
            IhsRAS.methodEntryExit(RASconstructor1,IhsRAS.toString(this));
    }


    /**
      * Creates a container symbol for a given resource.
      *
      * @param newResource           A resource to create the container for.
      * @param parentResource        Parent resource that will own the child container.
      * @param index                 Placement index.
      * @param initSize              The initial size of the container.
      * @param flyoverHandler        Callback for flyover text.
      * 
      * @return IhsContainerSymbol A container symbol for the resoruce.
      */
    public IhsContainerSymbol createContainerSymbol(IhsAResource newResource,
                                                    IhsAResource parentResource,
                                                    int index,
                                                    java.awt.Dimension initSize,
                                                    IhsIFlyoverHandler flyoverHandler)
    {
        boolean tracingSpecial = com.syrerio.ihs.reuse.ras.IhsRAS.traceOn(1024, 2);
        long stime             = tracingSpecial ? com.syrerio.ihs.reuse.ras.IhsRAS.methodEntry(RAScreateContainerSymbol) : 0;

        IhsContainerSymbol csym = null;
        // Every resource passed here must be an IhsTreeNode and the tree view an
        // IhsAvailableViewTree, otherwise these casts throw ClassCastException. The parent and
        // view tree are set before the symbol is built.
        IhsTreeNode tNode = (IhsTreeNode)newResource;
        tNode.setParentResource(parentResource);
        tNode.setViewTree((IhsAvailableViewTree)getTreeView());

      /////////////////////////////////
      // Create the container symbol.
      /////////////////////////////////
        csym = new IhsContainerSymbol(newResource,
                                      index,
                                      initSize,
                                      flyoverHandler);

      /////////////////////////////////
      // Set the caption color.
      /////////////////////////////////
        csym.setCaptionColor(treeView_.getLabelColor());

        if (tracingSpecial) com.syrerio.ihs.reuse.ras.IhsRAS.methodExit(RAScreateContainerSymbol,stime);

        return csym;
    }

  /**
    * Override paint component to inform the view manager that the view
    * display is complete.
    */
    public void paintComponent(java.awt.Graphics g)
    {
        super.paintComponent(g);
        // Runs on every paint, not just the first, so the view manager is told the display is
        // complete each time. If either the tree view or its view manager is null, the call is
        // skipped.
        if(getTreeView() != null && getTreeView().getViewManager() != null)
        {
            getTreeView().getViewManager().viewDisplayComplete(getTreeView());
        }
    }

    /**
      * Sort the contents of a resource list by name.  The list is only sorted
      * if it contains any resource which is not an IhsTabNode.
      * (Forward (+) sort).
      * 
      * @param resList The resource list to sort.
      */
    protected void sort(IhsResourceList resList)
    {

        /////////////////////////////////////////////////////////////////////////
        // check if the IhsResourceList contains any objects other then an 
        // IhsTabNode object, if so then act as if the node can be sorted. 
        /////////////////////////////////////////////////////////////////////////
        boolean sortAllowed = false;
        // Stops at the first resource that is not an IhsTabNode. An empty list, or one holding
        // only tab nodes, keeps its current order.
        for (int c = 0; c < resList.size(); c++)
        {
            if (!(resList.getAt(c) instanceof IhsTabNode))
            {
                sortAllowed = true;
                break;
            }
        }

        if (sortAllowed)
        {
            IhsSortFieldList sfl;

          // Sort
            sfl = new IhsSortFieldList("+name");
            resList.sort(sfl);
        }
    }
}
