/*
 * Keeps a view model whose displayable list is an IhsTreeResourceList, and applies batches of
 * added, deleted and updated resources to it. The static newTreeNode factories only build nodes;
 * addTreeNode puts one node through updateView as an add. Under a lock on the model, updateView
 * matches each incoming entry to a node already in the tree, updates found tree nodes in place,
 * and collects entries to add and entries to delete, which it then passes to the base updateView.
 * For a forced full update, prepareDelList works out which permanent resources and their
 * descendants are gone, and closes the view models those resources initiated.
 */
package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.IhsLocateResource;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.client.view.IhsDisplayableList;
import com.syrerio.ihs.client.view.IhsIDisplayable;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.client.view.IhsResourceType;
import com.syrerio.ihs.client.view.IhsViewCache;
import com.syrerio.ihs.client.view.IhsViewModel;
import com.syrerio.ihs.client.view.IhsViewModelList;
import com.syrerio.ihs.reuse.ras.IhsRAS;

public class IhsTreeViewModel extends IhsViewModel
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property Example Corp\n" +
      "5697-GEM\n" +
      "(c)Example Corp 1997,2001\n" +
      "All rights reserved";

   private static final String CLASS_NAME = "IhsTreeViewModel";

   // trace strings
   static private final String RASconstructor1   = "IhsTreeViewModel:IhsTreeViewModel(viewMdl)";

   static private final String RASupdateView     = "IhsTreeViewModel:updateView()";
   static private final String RASupdateView2    = "IhsTreeViewModel:updateView()";

   static private final String RASnewTreeNode    = "IhsTreeViewModel:newTreeNode(name, parentNode, resType)";
   static private final String RASnewTreeNode2   = "IhsTreeViewModel:newTreeNode(name, parentId, resType)";
   static private final String RASnewTreeNode3   = "IhsTreeViewModel:newTreeNode(name, resource)";

   static private final String RASaddTreeNode    = "IhsTreeViewModel:addTreeNode(node, refresh)";
   static private final String RASaddTreeNode2   = "IhsTreeViewModel:addTreeNode(node,view,refresh)";

   // === CONSTRUCTOR ===

   public IhsTreeViewModel(IhsViewModel aViewModel)
   {

      // Only these settings are taken from aViewModel: view id, background, symbol and view size,
      // completion state, initiator and mode.
      super(aViewModel.getViewId());

      setBackgroundName(aViewModel.getBackgroundName());
      setSymbolSize(aViewModel.getSymbolSize());
           setViewSize(aViewModel.getViewSize());
      setComplete(aViewModel.isComplete());
      setInitiator(aViewModel.getInitiatorAction(), aViewModel.getInitiatorResourceId(),
                      aViewModel.getInitiatorResourceName(), aViewModel.getInitiatorResourceDisplayId(),
                      aViewModel.getInitiatorResourceType());

      // Replaces the displayable list with a tree list built from this model's own resource list,
      // not aViewModel's, wrapping each resource as a tree node with its display id kept. This is
      // what lets updateView cast getDisplayableList() to IhsTreeResourceList.
      setDisplayableList(new IhsTreeResourceList(getResourceList()));
      setMode(aViewModel.getMode());

      if (IhsRAS.traceOn(512, 16))
      {
         IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(this), IhsRAS.toString(aViewModel.getViewId()));
      }

   }

   /*
    *  update the model with an added tree node, optionally relative to a view
    */
   public void addTreeNode(IhsTreeNode aNode, IhsAView aView, boolean aRefresh)
   {
      boolean             tracing = IhsRAS.traceOn(1024, 2);

      long                methToken = 0;

      if (tracing)
      {
         methToken = IhsRAS.methodEntry(RASaddTreeNode2, IhsRAS.toString(aNode), IhsRAS.toString(aView), IhsRAS.toString(aRefresh));
      }

      // Wraps the single node in an add list and hands it to updateView with no delete or update
      // list. A node whose display id is already in the tree is updated in place; otherwise a
      // temporary node gets a fresh display id and is added.
      IhsResourceList list = new IhsResourceList();

      list.add(aNode);
      updateView(null, list, null, null, aRefresh, aView);

      if (tracing)
      {
         IhsRAS.methodExit(RASaddTreeNode2, methToken);
      }

   }

   public void addTreeNode(IhsTreeNode aNode, boolean aRefresh)
   {
      boolean             tracing = IhsRAS.traceOn(1024, 2);

      long                methToken = 0;

      if (tracing)
      {
         methToken = IhsRAS.methodEntry(RASaddTreeNode, IhsRAS.toString(aNode), IhsRAS.toString(aRefresh));
      }

      // Same as the three-argument form with no view.
      addTreeNode(aNode, null, aRefresh);

      if (tracing)
      {
         IhsRAS.methodExit(RASaddTreeNode, methToken);
      }
   }

   protected void handleForceFullUpdate()
   {      
   }
   
   /**
    * Builds a tree node that wraps aAResource and names it aDisplayName; the node is not added to
    * any model.
    */
   public static IhsTreeNode newTreeNode(String aDisplayName, IhsAResource aAResource)
   {

      boolean             tracing = IhsRAS.traceOn(1024, 8);

      long                methToken = 0;

      if (tracing)
      {
         methToken = IhsRAS.methodEntry(RASnewTreeNode3, aDisplayName, IhsRAS.toString(aAResource));
      }

      IhsTreeNode  newNode  = null;

      newNode = new IhsTreeNode(aAResource);
      newNode.setName(aDisplayName);

      if (tracing)
      {
         IhsRAS.methodExit(RASnewTreeNode3, methToken);
      }

      return(newNode);
   }

   /*
    *  update the model with a new tree node, using name, parent resource,
    *                                           and tree node type
    */
   public static IhsTreeNode newTreeNode(String aDisplayName, IhsTreeNode aParentNode, IhsResourceType aResType)
   {

      boolean             tracing = IhsRAS.traceOn(1024, 8);

      long                methToken = 0;

      if (tracing)
      {
         methToken = IhsRAS.methodEntry(RASnewTreeNode, aDisplayName, IhsRAS.toString(aParentNode), IhsRAS.toString(aResType));
      }

      if (tracing)
      {
         IhsRAS.methodExit(RASnewTreeNode, methToken);
      }

      IhsTreeNode  newNode  = null;

      // aParentNode must be non-null. Only its resource id is passed on, so the result is the same
      // as calling the parent-id version with that id.
      newNode = newTreeNode(aDisplayName, aParentNode.getResourceId(), aResType);

      return(newNode);
   }

   /*
    *  update the model with a new tree node, using a name, parent resource ID,
    *                                           and tree node type
    */
   public static IhsTreeNode newTreeNode(String aDisplayName, String aParentResId, IhsResourceType aResType)
   {

      boolean             tracing = IhsRAS.traceOn(1024, 8);

      long                methToken = 0;

      if (tracing)
      {
         methToken = IhsRAS.methodEntry(RASnewTreeNode2, aDisplayName, aParentResId, IhsRAS.toString(aResType));
      }

      IhsTreeNode  newNode  = null;
      // Each call draws a new resource id and display id from IhsViewModel's static getters, so
      // two nodes built with the same name and parent still get separate ids.
      String  resId    = IhsViewModel.getNextResourceId();
      String  disId    = IhsViewModel.getNextDisplayId();
      String  className;

      // Without a resource type the name IhsNodeRT is used, and the one name is passed both as
      // type instance name and as type class name.
      if (aResType == null)
      {
         className = "IhsNodeRT";
      }
      else
      {
         className = aResType.getInstanceName();
      }

      // Created non-permanent. When such a node goes through updateView as an add and no node with
      // its display id is present, its display id is replaced by another one from
      // getNextDisplayId.
      newNode = new IhsTreeNode( aDisplayName, resId, disId,
                                  className, className, aParentResId, false);

      if (tracing)
      {
         IhsRAS.methodExit(RASnewTreeNode2, methToken);
      }

      return(newNode);

   }

   /**
    * Works out what a forced full update removes. A permanent resource in the model, other than
    * the locate resource's tree node, counts as gone when no entry of aUpdateResDisList has its
    * resource id. Such resources, and every non-permanent entry below them by parent resource id,
    * are collected, and the view models they initiated are closed. Returns null when nothing is
    * gone. aUpdateResDisList must be non-null and hold only resources, since each entry is cast.
    */
   private IhsDisplayableList prepareDelList(IhsDisplayableList aUpdateResDisList)
   {
      IhsDisplayableList delList = null;
      int      i;
      int      j;
      IhsAResource tmpRes;
      IhsAResource childRes;
      String   resId;
      String   parRid;
      IhsTreeResourceList  currentList;
      IhsTreeResourceList  tempList;
      IhsTreeResourceList  possCloseList;
      boolean        found          = false;
      int            countTemp;
      IhsViewModelList     delVwMList;
      IhsAResource     delDispRes     = null;
      IhsTreeNode      compTreeDisp   = null;

      // This is a tree-list copy: resources that are already tree nodes are the same objects here,
      // and any others are wrapped in new nodes.
      currentList    = new IhsTreeResourceList(getResourceList());
      tempList       = new IhsTreeResourceList();
      possCloseList  = new IhsTreeResourceList();

      resId = null;

      compTreeDisp = IhsLocateResource.getTreeNode();

      for (i=0;i<currentList.size();i++)
      {
         tmpRes = currentList.getAt(i);

         // if a permanent object other than the locate resource's tree node
         if ( tmpRes.getIsPermanent() && (tmpRes != compTreeDisp) )
         {
            resId = tmpRes.getResourceId();

            found = false;

            for (j=0;j<aUpdateResDisList.size();j++)
            {
               if ( ((IhsAResource) aUpdateResDisList.getDisplayable(j)).getResourceId().equals(resId) )
               {
                  found = true;
                  break;
               }
            }

            if (!found)
            {
               possCloseList.add(tmpRes);
            }
         }
         else
         {
            // Temporary entries, and the locate resource's node, become candidates to be closed as
            // children. A permanent resource that the update still lists goes into neither list.
            tempList.add(tmpRes);
         }
      }

      if (possCloseList.size() > 0)
      {
         delList = new IhsDisplayableList(possCloseList.size());

         // check to see if children of permanent resource should be closed also
         while (possCloseList.size() > 0)
         {
            // Breadth-first walk: the head goes to delList and its children in tempList are
            // appended to possCloseList, so grandchildren are reached later. Example: a missing
            // permanent P with temporary child C and grandchild G yields delList P, C, G. Removing
            // a child from tempList keeps it from being collected twice.
            tmpRes = possCloseList.getAt(0);

            resId = tmpRes.getResourceId();
            countTemp = tempList.size();
            for (j=0;j<countTemp;j++)
            {
               childRes = tempList.getAt(j);
               parRid = childRes.getParentResourceId();

               if (parRid.equals(resId))
               {
                  possCloseList.add(childRes);
                  tempList.removeAt(j);
                  // Steps back so the entry shifted into slot j is checked as well, and shrinks
                  // the bound to match the shorter list.
                  j--;
                  countTemp--;
               }
            }

            delList.add(tmpRes);
            possCloseList.removeAt(0);
         }
      }

      if (delList != null)
      {
         // View refresh is held off while views close. For each deleted resource, every view model
         // in the view cache with that resource as initiator gets updateClose(false, false), then
         // refresh is turned back on.
         setAllowViewRefresh(false);

         for (i=0;i<delList.size();i++)
         {
            delDispRes = (IhsAResource) delList.getDisplayable(i);
            delVwMList = IhsViewCache.getViewCache().getViewModelWithInitiator(delDispRes);

            if ( (delVwMList != null) && (delVwMList.size() > 0) )
            {
               // Marked temporary only when some view model it initiated exists; a deleted
               // resource with no such view model keeps its permanent flag.
               delDispRes.setIsPermanent(false);

               for (j=0;j<delVwMList.size();j++)
               {
                  delVwMList.getAt(j).updateClose(false, false);
               }
            }
         }

         setAllowViewRefresh(true);
      }

      return(delList);

   }

   /**
    * Same as the six-argument form with no view, so getChildren finds nothing and no children are
    * pruned for missing update entries.
    */
   public void updateView(IhsViewModel aViewModel,
                          IhsDisplayableList aAddResDisList,
                          IhsDisplayableList aDelResDisList,
                          IhsDisplayableList aUpdateResDisList,
                          boolean aRefresh)
   {

      boolean             tracing = IhsRAS.traceOn(512, 1);

      long                methToken = 0;

      if (tracing)
      {
         methToken = IhsRAS.methodEntry(RASupdateView, IhsRAS.toString(aAddResDisList), IhsRAS.toString(aDelResDisList),                                             IhsRAS.toString(aUpdateResDisList));
      }

      updateView(aViewModel, aAddResDisList, aDelResDisList, aUpdateResDisList, aRefresh, null);

      if (tracing)
      {
         IhsRAS.methodExit(RASupdateView, methToken);
      }
   }

   /**
    * Applies one batch of changes and hands the base updateView an add list and a delete list,
    * with no update list, since updates are applied to existing nodes here. Each incoming entry is
    * matched against the current tree. A tab node is matched by its view page area, any other tree
    * node by display id, and a plain resource by display id in the displayable list. Only the list
    * building runs under the lock on this model.
    */
   public void updateView(IhsViewModel aViewModel,
                          IhsDisplayableList aAddResDisList,
                          IhsDisplayableList aDelResDisList,
                          IhsDisplayableList aUpdateResDisList,
                          boolean aRefresh,
                          IhsAView aView)
   {
      boolean             tracing = IhsRAS.traceOn(1024, 1);

      long                methToken = 0;

      if (tracing)
      {
         methToken = IhsRAS.methodEntry(RASupdateView2, IhsRAS.toString(aAddResDisList), IhsRAS.toString(aDelResDisList),                                             IhsRAS.toString(aUpdateResDisList));
      }

      // Both are tree lists, so plain resources added to them are wrapped as tree nodes that keep
      // their display ids.
      IhsTreeResourceList delDispList = new IhsTreeResourceList();
      IhsTreeResourceList addDispList = new IhsTreeResourceList();

      synchronized(this)
      {
         // For a forced full update the caller must pass no adds or deletes. The delete list is
         // rebuilt from the resources the update list no longer holds.
         if ( (aViewModel != null) && (aViewModel.getForceFullUpdate()) )
         {
            IhsAssert.isTrue( (aAddResDisList == null) || (aAddResDisList.size() == 0) );
            IhsAssert.isTrue( (aDelResDisList == null) || (aDelResDisList.size() == 0) );

            aDelResDisList = prepareDelList(aUpdateResDisList);
         }

         // A resynch (reconnect) empties the model before this batch is applied: the nodes it
         // holds go back in with the batch, the ones the server sends updated in place below.
         if (isSynchInProgress())
         {
            for (int i = 0; i < getDisplayableList().size(); i++)
               addDispList.add((IhsAResource) getDisplayableList().getDisplayable(i));
         }

         if (aAddResDisList != null)
         {
            for (int i = 0; (i < aAddResDisList.size()); i++)
            {
               if (aAddResDisList.getDisplayable(i) instanceof IhsAResource)
               {
                  IhsAResource disp = null;
                  IhsAResource res = (IhsAResource)(aAddResDisList.getDisplayable(i));

                  if (res instanceof IhsTabNode)
                  {
                     disp = ((IhsTreeResourceList)getDisplayableList()).getTabNode(((IhsTabNode)res).getViewPageArea());
                  }
                  else if (res instanceof IhsTreeNode)
                  {
                     disp = (IhsAResource) ((IhsTreeResourceList)getDisplayableList()).getTreeNode(res);
                  }
                  else
                  {
                     disp = (IhsAResource)(getDisplayableList().findDisplayable(res.getDisplayId()));
                     // A passing node holds the fresh display id it got below, so in a resynch
                     // the server's copy finds it by its resource id.
                     if ((disp == null) && isSynchInProgress())
                        disp = getResourceList().findResource(res.getResourceId());
                  }

                  if (disp == null)
                  {
                     // give the resource a unique display id
                     // if it is not permanent
                     if (!res.getIsPermanent())
                     {
                        res.setDisplayId(IhsViewModel.getNextDisplayId());
                     }

                     // The wrapper that addDispList builds keeps the display id just set, and res
                     // itself is changed too.
                     addDispList.add(res);
                  }

                  // An entry already present is not added again. A tree node is refreshed from
                  // res, and any other kind of match is left as it is.
                  if (disp != null)
                  {
                     // check if new object information
                     if (disp instanceof IhsTreeNode)
                     {
                        ((IhsTreeNode) disp).update(res);
                     }
                  }
               }
            } // end for
         } // end if AddResDispList != null

         // Update entries use the same lookups, without the resynch fallback by resource id. Tab
         // or tree nodes that are not found are dropped; only plain resources that are not found
         // are added.
         if (aUpdateResDisList != null)
         {
            for (int i = 0; (i < aUpdateResDisList.size()); i++)
            {
               if (aUpdateResDisList.getDisplayable(i) instanceof IhsAResource)
               {
                  IhsAResource disp = null;
                  IhsAResource res = (IhsAResource)(aUpdateResDisList.getDisplayable(i));

                  if (res instanceof IhsTabNode)
                  {
                     disp = ((IhsTreeResourceList)getDisplayableList()).getTabNode(((IhsTabNode)res).getViewPageArea());
                  }
                  else if (res instanceof IhsTreeNode)
                  {
                     disp = (IhsAResource) ((IhsTreeResourceList)getDisplayableList()).getTreeNode(res);
                  }
                  else
                  {
                     disp = (IhsAResource)(getDisplayableList().findDisplayable(res.getDisplayId()));
                  }

                  // if the tab node already exists, take over its view page area
                  if ( (disp != null) && (disp instanceof IhsTabNode) &&
                          (res instanceof IhsTabNode) )
                  {
                     ((IhsTabNode) disp).setViewPageArea(((IhsTabNode)res).getViewPageArea());
                  }
                  else if ( (disp == null) && !(res instanceof IhsTabNode) &&
                               !(res instanceof IhsTreeNode) )
                  {
                     // resource doesn't exist in model yet, so add it
                     addDispList.add(res);
                  }

                  // if display was found
                  if (disp != null)
                  {
                     // check if new object information
                     if (disp instanceof IhsTreeNode)
                     {
                        ((IhsTreeNode) disp).update(res);

                        // A found tab node also gets update(res), being a tree node. A node that
                        // the update leaves hidden-secure loses its view.
                        if ( ((IhsTreeNode) disp).isHiddenSecure() )
                        {
                           ((IhsTreeNode) disp).setView(null);
                        }
                     }
                  }
               }
            } // end for

            // Prunes the children of aView's node: a temporary child whose resource id matches
            // none of the update entries is deleted. Example: with children X and Y and an update
            // list naming only X, Y goes to delDispList. Permanent children are never pruned here,
            // and with no node for aView nothing is pruned.
            if (aUpdateResDisList.size() > 0)
            {
               int k;
               int l;
               IhsTreeResourceList children = ((IhsTreeResourceList)getDisplayableList()).getChildren(aView);
               IhsAResource tmpRes;

               for (k=0;k<children.size();k++)
               {
                  tmpRes = children.getAt(k);
                  // if not a permanent object
                  if ( !(tmpRes.getIsPermanent()) )
                  {
                     boolean found = false;

                     for (l=0;l<aUpdateResDisList.size();l++)
                     {
                        IhsIDisplayable obj1 = aUpdateResDisList.getDisplayable(l);

                        if ( (obj1 instanceof IhsAResource) &&
                                (((IhsAResource) obj1).getResourceId().equals(children.getAt(k).getResourceId())) )
                        {
                           found = true;
                           break;
                        }
                     }

                     if ( (!found) && !(tmpRes.getIsPermanent()) )
                     {
                        delDispList.add(tmpRes);
                     }

                  } // end if object not permanent
               } // end for
            } // end if updateResDispList > 0

         } // end if

         // Delete entries use the same lookups. The incoming tab or tree node has its view
         // cleared, and a tab node also its page area and parent, even when no match is found.
         if (aDelResDisList != null)
         {
            for (int i = 0; (i < aDelResDisList.size()); i++)
            {
               if (aDelResDisList.getDisplayable(i) instanceof IhsAResource)
               {
                  IhsAResource disp = null;
                  IhsAResource res = (IhsAResource)(aDelResDisList.getDisplayable(i));

                  if (res instanceof IhsTabNode)
                  {
                     // The lookup runs before the page area is cleared on res, since the page area
                     // is the search key.
                     disp = ((IhsTreeResourceList)getDisplayableList()).getTabNode(((IhsTabNode)res).getViewPageArea());

                     ((IhsTabNode) res).setView(null);
                     ((IhsTabNode) res).setViewPageArea(null);
                     ((IhsTabNode) res).setParentResource(null);
                  }
                  else if (res instanceof IhsTreeNode)
                  {
                     disp = (IhsAResource) ((IhsTreeResourceList)getDisplayableList()).getTreeNode(res);
                     ((IhsTreeNode) res).setView(null);
                  }
                  else
                  {
                     disp = (IhsAResource)(getDisplayableList().findDisplayable(res.getDisplayId()));
                  }

                  // Only entries found in this model reach the delete list. Only tree nodes have
                  // their view cleared.
                  if (disp != null)
                  {
                     if (disp instanceof IhsTreeNode)
                        ((IhsTreeNode) disp).setView(null);

                     if (disp instanceof IhsTabNode)
                     {
                        ((IhsTabNode) disp).setViewPageArea(null);
                        ((IhsTabNode) disp).setParentResource(null);
                     }

                     delDispList.add((IhsAResource) disp);
                  }
               }
            } // end for
         } // end if
      } // end synchronize

      // Runs after the lock is released, with the collected lists. The update list is null because
      // updates were already applied to existing nodes above.
      super.updateView(aViewModel, addDispList, delDispList, null, aRefresh);

      if (tracing)
      {
         IhsRAS.methodExit(RASupdateView2, methToken);
      }
   }
}
