package com.syrerio.ihs.client.view;

import com.welmeno.jct.JctNode;
import com.welmeno.jct.JctViewContainer;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsLocateResource;
import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.client.tinterface.IhsTopologyColor;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.reuse.gui.IhsIFlyoverHandler;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Dimension;
import java.awt.Image;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Tree container class.  Represents the container view.
 */
public class IhsTreeViewContainer extends JctViewContainer
{
 /**
  * The remaining constants hold this class's fixed name and the method names it passes to IhsRAS
  * entry and exit tracing.
  */
 private static final String COPYRIGHT = "Licensed Materials-Property Sample Vendor\n" + "5697-GEM\n(c)Sample Vendor 1997,2001\n" + "All rights reserved"; //$NON-NLS-1$
 private static final String CLASS_NAME = "IhsTreeViewContainer"; //$NON-NLS-1$

 //Trace strings

 private static final String RASconstructor1 = CLASS_NAME + ":IhsTreeViewContainer(treeView)"; //$NON-NLS-1$
 private static final String RASparseViewModel = CLASS_NAME + ":parseViewModel(aViewModel)"; //$NON-NLS-1$
 private static final String RASsetNodeSize = CLASS_NAME + ":setNodeSize(symbolSize)"; //$NON-NLS-1$
 private static final String RAScreateContainerSymbol = CLASS_NAME + ":createContainerSymbol(resource, symbolType, initSize, flyoverHandler)"; //$NON-NLS-1$
 private static final String RASclose1 = CLASS_NAME + ":close()"; //$NON-NLS-1$
 private static final String RASsort = CLASS_NAME + ":sort(resList)"; //$NON-NLS-1$
 private static final String RASgetChildren = CLASS_NAME + ":getChildren"; //$NON-NLS-1$
 private static final String RASparentOrphanedChildren = CLASS_NAME + ":parentOrphanedChildren"; //$NON-NLS-1$
 private static final String RASaddResourceToTree = CLASS_NAME + ":addResourceToTree(displayId)"; //$NON-NLS-1$

 /**
  * Maps display id to the symbol placed in the current tree. parseViewModel replaces it on each
  * build, and every getSymbol lookup reads it.
  */
 private Hashtable theAddedResourceTable_ = null;

 /**
 * Container view of this model.
 */

 protected IhsTreeView treeView_ = null;

 /**
  * Shared by the container mode and every symbol this class creates. setNodeSize changes it.
  */
 private Dimension symbolSize_ = new Dimension( 16, 16 );
 private IhsContainerSymbol rootNode_ = null;
 private Vector nodeList_ = new Vector( 50,50);
 private boolean isLocked_ = false;
 /**
  * Serialises parseViewModel only. The other methods read the same fields without taking this
  * lock.
  */
 private Object methodLock_ = new Object();
/**
 * Construct IhsTreeViewContainer.
 * @param treeView view that this container is to display
 */
 public IhsTreeViewContainer( IhsTreeView treeView )
 {
  super( 5 );
      
  // One selected symbol at a time.
  setMultiSelect(false);
  
  boolean doMethodTrace = IhsRAS.traceOn( 512, 2 );
  long methodId = 0;
  if ( doMethodTrace )
  {
   String parms = IhsRAS.toString( treeView );
   methodId = IhsRAS.methodEntry( RASconstructor1, parms );
  }

  treeView_ = treeView;

  // override some jct viewContainer defaults...
  // - use tree type container
  // - set 'treeView_' as the MouseListener and MouseMotionListeners

  setMode( 5, symbolSize_ );
  setPreloadImages(true);
  setAutoFlags( 6 );
  // The view gets the mouse events, so hit testing and menus belong to it and not to this
  // container.
  addMouseListener( treeView_ );
  addMouseMotionListener( treeView_ );

  if ( doMethodTrace )
  {
   String resultStr = IhsRAS.toString( this );
   IhsRAS.methodExit( RASconstructor1, methodId, resultStr );
  }
 }


/**
 * Add a single resource to the tree as a child of the specified resource by
 * creating a symbol to represent the resource.
 * @param resourceToAdd resource to add to the tree
 * @param parentResource the parent of added resource or null if child of root
 * @param theResourceTable hashTable of real and aggregate resources represented in the view model
 */
 private void addResourceToTree( IhsAResource resourceToAdd, IhsAResource
  parentResource, Hashtable theResourceTable ) 
 {

  boolean doMethodTrace = IhsRAS.traceOn( 512, 4 );
  long methodId = 0;
  if ( doMethodTrace )
  {
   methodId = IhsRAS.methodEntry( RASaddResourceToTree, IhsRAS.toString( resourceToAdd ), IhsRAS.toString( parentResource ) );
  }

  // A null entry still gets a placeholder child so the parent keeps its place in the tree. The
  // parent itself must already be in the table.
  if ( null == resourceToAdd )
  {
   // unexpected condition create a dummy node to keep the tree from crashing

   IhsContainerSymbol parent = (null == parentResource) ? rootNode_ : (IhsContainerSymbol)getSymbol( parentResource );
   JctNode childTreeNode = new JctNode("Dummy", null );
   parent.addChild( childTreeNode );
  }
  else if ( resourceToAdd.isHiddenSecure() )
  {
   // NULL node - we want to hide this node

  }
  else
  {
   // first check to see if this resource already has a container symbol
   // from the previous build of the tree

   IhsContainerSymbol realNode = (IhsContainerSymbol)(null != theResourceTable ? 
   theResourceTable.get( resourceToAdd.getDisplayId() ) : null);
   IhsContainerSymbol node = (null == realNode) ? null : realNode;

   if ( null == node )
   {
    // create the symbol for the resource
    node = createContainerSymbol( resourceToAdd, parentResource, treeView_.getViewSettings().getSymbolType()
      , symbolSize_, null );
   } 
   else
   {
    // this symbol already existed
    // remove any children at this point; if they are supposed to be expanded then
    // they will be added at a later step since resource list is 'clean' - i.e.,
    // there should be no duplicates in resource list

    node.removeAllChildren();
    // Taking the reused symbol out of the old table keeps closeNodes at the end of parseViewModel
    // from closing a symbol that is back in the tree.
    theResourceTable.remove( resourceToAdd.getDisplayId() );
   }

   if ( node != null )
   {
    // The parent is looked up in the table being built. Parents must be added before their
    // children, which the level-by-level walk in parseViewModel ensures.
    IhsContainerSymbol parent = (null == parentResource) ? rootNode_ : (IhsContainerSymbol)getSymbol( parentResource );

    // update the color of the symbol

    IhsTopologyColor color = (IhsTopologyColor)IhsTopologyInterface.getTopologyInterface().getTopologySettings().getMappedPropertyObject(resourceToAdd.getBaseStatus());
    node.setStatus(color.getColor());
    // Each top-level child copies its base status and color to the root, so after a build the root
    // shows the status of the last top-level child added.
    if( parent == rootNode_){
     rootNode_.getResource().setBaseStatus(resourceToAdd.getBaseStatus());
     rootNode_.setStatus(color.getColor());
    }
    node.setCaption( resourceToAdd.getName() );
    parent.addChild( node );
    nodeList_.addElement( node );
    // now insert into table for finding nodes by display id
    theAddedResourceTable_.put(resourceToAdd.getDisplayId(), node);
   }
  }
  if ( doMethodTrace )
  {
   IhsRAS.methodExit( RASaddResourceToTree, methodId );
  }
 }


/**
 * Close this container view.
 * This method is used to mark the container view for garbage collection.
 */
 public void close()
 {
  boolean doMethodTrace = IhsRAS.traceOn( 512, 2 );
  long methodId = 0;
  if ( doMethodTrace )
  {
   methodId = IhsRAS.methodEntry( RASclose1 );
  }


  // After close, the table and node list are null. getSymbol and parseViewModel must not be called
  // again.
  closeNodes( theAddedResourceTable_ );
  theAddedResourceTable_ = null;
  treeView_ = null;
  rootNode_ = null;
  nodeList_ = null;

  removeAll();

  if ( doMethodTrace )
  {
   IhsRAS.methodExit( RASclose1, methodId );
  }

 }

 // tag the old nodes so that they may be garbage collected

 private void closeNodes( Hashtable theNodes )
 {
  IhsContainerSymbol currRes = null;
  if (null != theNodes )
  {
   for ( Enumeration e = theNodes.elements(); e.hasMoreElements(); )
   {
    currRes = (IhsContainerSymbol)e.nextElement();
    // Only symbols still left in the table are closed. In parseViewModel those are the ones the
    // new tree did not reuse.
    currRes.close();
   }
  }
  return;
 }


 /**
 * Creates a symbol of the given type to represent the specified resource.
 * @param resource resource to be represented by the symbol
 * @param parent parent of the resource
 * @param symboType the symbol type
 * @param size the dimensions of the symbol
 * @param flyoverHandler flyover handler or null if none
 * @return newly created symbol
 */
 public IhsContainerSymbol createContainerSymbol( IhsAResource resource, IhsAResource parent, int symboType, Dimension size
   , IhsIFlyoverHandler flyoverHandler)
 {
  IhsContainerSymbol symbol = new IhsContainerSymbol(
    resource
   ,symboType
   ,size
   ,flyoverHandler);

  // New symbols take the view's label color. Reused symbols keep the one they were created with.
  symbol.setCaptionColor(treeView_.getLabelColor());

  boolean doMethodTrace = IhsRAS.traceOn( 512, 4 );
  if ( doMethodTrace )
  {
   String parms = IhsRAS.toString( symbol );
   IhsRAS.methodEntryExit( RAScreateContainerSymbol, parms );
  }

  return symbol;
 }


 /**
 * Returns list of children for given parent.
 * NOTE: The children are taken out of the given list of resources.
 * @param resList resource list from model
 * @param node parent resource to be used in selecting children, null for the root
 * @param rootId root identifier used when selecting children of the root
 * @return resource list of actual children
 */
 private IhsResourceList getChildren( IhsResourceList resList, IhsAResource
   node, String rootId )
 {
  boolean doMethodTrace = IhsRAS.traceOn( 512, 4
    );
  long methodId = 0;
  if ( doMethodTrace )
   methodId = IhsRAS.methodEntry( RASgetChildren );

  IhsAResource currRes = null;
  IhsResourceList resCkeaned = new IhsResourceList();
  // Matches are removed from resList while iterating, so the loop walks a clone to keep the
  // indexes stable.
  IhsResourceList resSearched = (IhsResourceList)resList.clone();
  boolean selectingRoot = (null == node);
  String resourceId = selectingRoot ? null : node.getResourceId();
  for ( int ii = 0; ii < resSearched.size(); ++ii )
  {
   currRes = (IhsAResource)resSearched.getAt( ii );
   
   String parRId = currRes.getParentResourceId();
   IhsAResource parentRes = currRes.getParentResource();

   // Root children have an empty parent id or the mode's root id. Other children match on parent
   // id, and also on parent name when the parent resource object is present.
   if ( (selectingRoot && (null == parRId || parRId.length() == 0 
      || parRId.equals( rootId )))
   ||  (!selectingRoot && null != parentRes && null != node  // chkStyle
    &&  null != parentRes.getName() && parentRes.getName().equals( node.getName()) && null != parRId
    &&  parRId.equals( resourceId))
   ||  (!selectingRoot && null == parentRes && null != parRId && parRId.equals( resourceId)) )
      
   {
    resCkeaned.add( resSearched.getAt( ii ) );
    
    // Extract from the actual resource list
    
    resList.remove( resSearched.getAt(ii));         
   }
  }


  // Sort alphabetically - except for Locate results

  if( null == node || ((node).getResourceId()).equals( IhsLocateResource
    .getTreeNode().getResourceId()) == false)
  {
   // Locate results keep the order the model gave them.
   sort( resCkeaned );
  }

  if ( doMethodTrace )
   IhsRAS.methodExit( RASgetChildren, methodId );

  return resCkeaned;
 }


 /**
 * Returns the node list.
 * @return vector of symbol
 */
 public Vector getNodeList()
 {
  return nodeList_;
 }


 /**
 * Returns the node size.
 * @return dimension of node
 */
 public Dimension getNodeSize()
 {
  return symbolSize_;
 }


 /**
 * Returns symbol for a node based on specified pixel coordinates
 * @param pixelX x-coordinate in pixels
 * @param pixelY y-coordinate in pixels
 * @return IhsContainerSymbol symbol at specified coordinate, null if none
 */
 public IhsContainerSymbol getSymbol( int pixelX, int pixelY )
 {
  return (IhsContainerSymbol)hitTest( pixelX, pixelY );
 }



 /**
 * Returns symbol for a node based on specified resource
 * @param resource resource to search
 * @return IhsContainerSymbol symbol for the given resource
 */
 public IhsContainerSymbol getSymbol( IhsAResource resource )
 {
  // Finds only resources placed by the latest parseViewModel. Lookup is by display id, not by
  // object identity.
  return (null == resource) ? null : (IhsContainerSymbol)theAddedResourceTable_.get( resource.getDisplayId() );
 }



 /**
 * Returns symbol for a node based on specified display id.
 * @param resId display id of the resource to search
 * @return symbol for given resource
 */
 public IhsContainerSymbol getSymbol( String resId )
 {
  return (null == resId) ? null : (IhsContainerSymbol)theAddedResourceTable_.get( resId );
 }


 /**
 * Returns the view associated with this container.
 * @return container's current associated view
 */
 public IhsTreeView getTreeView()
 {
  return treeView_;
 }


 /**
 * Builds list of resources whose parents are not in the visible tree as
 * children of the parents they orphaned from.
 * NOTE:  orphaned resources are taken out of the original list.
 * @param orphaned the list of resources that do not exist in structue
 * @param alive the list of resources that exists in the structure
 * @param parentResult return list of parent resources
 * @return list of resources that were given a parent
 */
 private IhsResourceList parentOrphanedChildren( IhsResourceList orphaned, IhsResourceList alive,
   IhsResourceList parentResult )
 {
  boolean doMethodTrace = IhsRAS.traceOn( 512, 4 );
  long methodId = 0;
  if ( doMethodTrace )
   methodId = IhsRAS.methodEntry( RASparentOrphanedChildren );

  IhsAResource currR = null;
  IhsAResource systr = null;
  IhsResourceList resOrphaned = new IhsResourceList();
  IhsResourceList resOeaned = (IhsResourceList)orphaned.clone();
  boolean resMatched = false;
  // Fixed before the loop. The ri loop starts at -1, which only yields a null candidate and never
  // matches.
  int numberParentedSoFar = alive.size(); // size does not change in this loop

  for ( int oi = 0; oi < resOeaned.size(); ++oi )
  {
   currR = ((IhsAResource)resOeaned.getAt( oi )).getParentResource();
   resMatched = false;
   for ( int ri = -1; ri < numberParentedSoFar && !resMatched; ++ri )
   {
    // parents are matched by name; stop at the first match

    systr = (-1 < ri) ? ((IhsAResource)alive.getAt( ri )) : null;

    if ( (null != currR)
      && (null != systr) 
      && (null != currR.getName())        // chkStyle
      && currR.getName().equals( systr.getName() ) )
    {
     // Parents are matched by name only. The first resource in alive with the same name wins.
     // parentResult and the returned list grow in step, so index i in one pairs with index i in
     // the other.
     parentResult.add( systr );
     resOrphaned.add( resOeaned.getAt( oi ) );

     // Extract from the actual resource list

     orphaned.remove( resOeaned.getAt(oi) );
     resMatched = true;
    }
   } // for ri entries in alive
  }

  if ( doMethodTrace )
   IhsRAS.methodExit( RASparentOrphanedChildren, methodId );

  return resOrphaned;
 }


 /**
 * Synchronize and parse view model to build visible tree.
 * @param aViewModel view model whose resources are to be included in the tree
 * @synch This method is locally synchronized.
 */
 public void parseViewModel( IhsViewModel aViewModel )
 {
  synchronized ( methodLock_ )
  {
   boolean doMethodTrace = IhsRAS.traceOn( 512, 2 );
   long methodId = 0;
   if ( doMethodTrace )
   {
    String parms = IhsRAS.toString( aViewModel );
    methodId = IhsRAS.methodEntry( RASparseViewModel, parms );
   }

   IhsAssert.notNull( aViewModel );

   int currRelLevel = 0;
   IhsResourceList resChecked = null;
   IhsResourceList resListed = null;
   IhsResourceList resParented = null;
   IhsResourceList resClonedForSorting = null;

   // The model's list is cloned because placed resources are removed from it while building.
   IhsResourceList aResourceList = (IhsResourceList)aViewModel.getResourceList().clone();
   // Symbols from the previous build are kept here so unchanged resources can reuse them. Whatever
   // is left at the end is closed.
   Hashtable theOldAddedResourceTable = theAddedResourceTable_;  // so I can look at old ones while building the new

   nodeList_.removeAllElements();
   theAddedResourceTable_ = new Hashtable();

   if ( rootNode_ == null )
   {
    rootNode_ = new IhsContainerSymbol( treeView_.getRootResource(), treeView_.getViewSettings().getSymbolType(),
      symbolSize_, null );
   }
   else
   {
    rootNode_.removeAllChildren();
   }
   IhsTopologyColor color = (IhsTopologyColor)IhsTopologyInterface.getTopologyInterface().getTopologySettings().getMappedPropertyObject(rootNode_.getResource().getBaseStatus());
   rootNode_.setStatus(color.getColor());
   setRoot( rootNode_ );

   // The root symbol is always reused, so it is taken out of the old table to keep it from being
   // closed.
   if ( null != theOldAddedResourceTable )
    theOldAddedResourceTable.remove( rootNode_.getResource().getDisplayId() );
   theAddedResourceTable_.put( rootNode_.getResource().getDisplayId(), rootNode_ );

   rootNode_.setExpanded( true );
   nodeList_.addElement( rootNode_ );

   resChecked = new IhsResourceList();

   String primaryRootId = null;

   if ( aViewModel.getMode() == null )
    primaryRootId = IhsClient.getEUClient().getCurrentMode().getRootId();
   else
    primaryRootId = aViewModel.getMode().getRootId();

   IhsAResource currentParent = null;

   // Breadth-first walk. Level -1 places the root's children. Each later level takes the next
   // placed resource as parent. For example, children A and B make resChecked [A, B]; level 0 then
   // places A's children, level 1 B's children, and so on.
   currRelLevel = -1;
   do
   {
    // Get the current parent

    currentParent = (currRelLevel >= 0) ? (IhsAResource)resChecked.getAt(
      currRelLevel) : null;

    // Get the children

    resListed = getChildren( aResourceList, currentParent, primaryRootId );

    for ( int ii = 0; ii < resListed.size(); ++ii )
     addResourceToTree( (IhsAResource)resListed.getAt(ii), currentParent, theOldAddedResourceTable );

    // Add the children to the checked list

    resChecked.add( resListed );
    ++currRelLevel;
   }
   while ( (aResourceList.size() > 0) && (currRelLevel < resChecked.size()) );

   // Attach the remaining orphaned children to parents found in the tree

   if ( aResourceList.size() != 0 )
   {
    // Orphans are sorted first so those sharing a parent are attached in name order.
    sort( aResourceList );
    resParented = new IhsResourceList();
    resClonedForSorting = parentOrphanedChildren( aResourceList, resChecked,
      resParented );

    // Every orphan that found a parent adds one entry to each list.
    IhsAssert.isTrue( resParented.size() == resClonedForSorting.size() );

    // Orphans with no parent of the same name are dropped and never shown.
    if ( aResourceList.size() != 0 )
     aResourceList.removeElements();     

    for ( int ii = 0; ii < resClonedForSorting.size(); ++ii )
     addResourceToTree( (IhsAResource)resClonedForSorting.getAt(ii), (IhsAResource)resParented.getAt(ii), theOldAddedResourceTable );
   }

   // Symbols of resources absent from this build are closed here.
   closeNodes( theOldAddedResourceTable );

   if ( doMethodTrace )
   {
    IhsRAS.methodExit( RASparseViewModel, methodId );
   }
  }
 }



 /**
  *  Sets the locked state of the tree.
  */

 public void setLocked( boolean state )
 {
  isLocked_ = state;
 }



 /**
 * Set container node to specified size.
 * @param aSymbolSize size of node
 */
 public void setNodeSize( Dimension aSymbolSize )
 {
  symbolSize_ = aSymbolSize;

  // The container mode is set again so the new size takes effect.
  setMode( 5, symbolSize_ );
  boolean doMethodTrace = IhsRAS.traceOn( 512, 2 );
  if ( doMethodTrace )
  {
   String parms = IhsRAS.toString( aSymbolSize );
   IhsRAS.methodEntryExit( RASsetNodeSize, parms );
  }
 }


 /**
  * Set tree root's icon.
  * @param rootIcon icon to use for root
  */

 public void setTreeRootIcon( Image rootIcon )
 {
  // Needs a root symbol, which exists only after the first parseViewModel.
  rootNode_.setImage( rootIcon );
  refresh();
 }


 /**
  * Set tree root's label.
  * @param treeRootLabel the label text for top node
  */
 public void setTreeRootLabel( String treeRootLabel )
 {
  rootNode_.setCaption( treeRootLabel );
  // The resource name is updated as well as the caption, because child selection compares parent
  // names.
  rootNode_.getResource().setName( treeRootLabel );
  refresh();
 }




/**
 * Sort alphabetically by name.
 * @param resList list of child resources for a particular parent
 */
 protected void sort( IhsResourceList resList )
 {
  // Ascending by the name field.
  resList.sort( new IhsSortFieldList( "+name" ) );
 }

}  // end public class IhsTreeViewContainer
