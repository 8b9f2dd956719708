/*
 * Holds one process-wide cache, reached through getViewCache, of loaded images, shape (geometric)
 * instances and the known view models, plus lists set from outside: resource types, component
 * types, base and user statuses, flag menu schemes, and a root resource. getImage checks the local
 * hash first, then asks the topology interface, then falls back to a cached 32_ variant or to a
 * default image, and caches whatever it ends up with under the requested name. The static sizing
 * helpers map a pixel width to an icon type, and that type indexes parallel arrays of file-name
 * prefixes and standard symbol widths. Deleting a resource cascades through the view models it
 * initiated and notifies the views that showed it. close() empties everything and drops the
 * singleton, so the next getViewCache builds a new one.
 */
package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.IhsIC;
import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.action.IhsIllegalClassEx;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsViewUpdateNotif;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.reuse.gui.IhsAGeometric;
import com.syrerio.ihs.reuse.gui.IhsOval;
import com.syrerio.ihs.reuse.gui.IhsRectangle;
import com.syrerio.ihs.reuse.gui.IhsSolidLine;
import com.syrerio.ihs.reuse.gui.IhsStar;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsBinarySemaphore;

import java.awt.Dimension;
import java.awt.Image;
import java.util.Hashtable;
import java.util.Vector;

//-----------------------------------------------------------------------------
//Name:        IhsViewCache
//
//Description: Cache of view models, resource types, and images
//-----------------------------------------------------------------------------

public class IhsViewCache
{
   ////////// Constants
   
   private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

   private static final String CLASS_NAME = "IhsViewCache";

   // Background and Icon defaults
   public static final String DEFAULT_ICON                      = "mbcrit.gif";
   public static final String DEFAULT_BACKGROUND                = "space.gif";
   public static final String FILTER_SCREEN_IMAGE               = "hash.gif";
   public static final String AGGREGATE_IMAGE                   = "folder.gif";

   // File types
   public static final String FILE_TYPE_ICON                    = "icons";
   public static final String FILE_TYPE_BACKGROUND              = "backgrounds";

   // Icon types
   public static final int ICON_TYPE_ANY                        = 0;
   public static final int ICON_TYPE_SMALL                      = 1;
   public static final int ICON_TYPE_MEDIUM                     = 2;
   public static final int ICON_TYPE_LARGE                      = 3;
   public static final int ICON_TYPE_XLARGE                     = 4;
   /**
    * Parallel to the icon types: getIcon passes ICON_UC[type] to IhsIC.incUC, so it needs one
    * entry per type, five in all.
    */
   public static final int ICON_UC[]                            = { 4, 5, 6, 7, 8 };

   // The prefixes for various sized specific files
   public static final String ICON_PREFIX_ANY                   = "";
   public static final String ICON_PREFIX_SMALL                 = "16_";
   public static final String ICON_PREFIX_MEDIUM                = "24_";
   public static final String ICON_PREFIX_LARGE                 = "32_";
   public static final String ICON_PREFIX_XLARGE                = "32_";
   /**
    * Indexed by icon type; getIcon prepends the entry to the file name, so a MEDIUM request for
    * disk.gif reads 24_disk.gif and an ANY request uses the bare name. LARGE and XLARGE share the
    * 32_ prefix and therefore the same cached file.
    */
   public static final String ICON_PREFIX[]                     = { ICON_PREFIX_ANY, ICON_PREFIX_SMALL, ICON_PREFIX_MEDIUM,
                                                                    ICON_PREFIX_LARGE, ICON_PREFIX_XLARGE };

   // The smallest icon width for a specified icon type
   public static final int ICON_WIDTH_INVALID                   = -1;
   public static final int ICON_WIDTH_SMALL                     = 16;
   public static final int ICON_WIDTH_MEDIUM                    = 24;
   public static final int ICON_WIDTH_LARGE                     = 32;
   public static final int ICON_WIDTH_XLARGE                    = 32;
   /**
    * Indexed by icon type and scanned downward by getIconType(int); that scan never reaches index
    * 0, which holds -1.
    */
   public static final int ICON_WIDTH[]                         = { ICON_WIDTH_INVALID, ICON_WIDTH_SMALL, ICON_WIDTH_MEDIUM,
                                                                    ICON_WIDTH_LARGE, ICON_WIDTH_XLARGE };

   // The standard symbol widths
   public static final int SYMBOL_WIDTH_INVALID                 = -1;
   public static final int SYMBOL_WIDTH_SMALL                   = 20;
   public static final int SYMBOL_WIDTH_MEDIUM                  = 30;
   public static final int SYMBOL_WIDTH_LARGE                   = 40;
   public static final int SYMBOL_WIDTH_XLARGE                  = 40;
   /**
    * Indexed by icon type; getIconType(Dimension) and getSymbolWidth scan it from XLARGE down to
    * SMALL. Because LARGE and XLARGE are both 40, any width of 40 or more stops at XLARGE.
    */
   public static final int SYMBOL_WIDTH[]                       = { SYMBOL_WIDTH_INVALID, SYMBOL_WIDTH_SMALL, SYMBOL_WIDTH_MEDIUM,
                                                                    SYMBOL_WIDTH_LARGE, SYMBOL_WIDTH_XLARGE };
   /**
    * getSymbolBorderWidth divides a symbol width by this, so a width of 30 gives a border of 3.
    */
   public static final int SYMBOL_BORDER_WIDTH_DIVISOR          = 10;
   
   // RAS Methods
   private static final String RASconstructor1                   = CLASS_NAME + ":" + CLASS_NAME;
   private static final String RASgetImage1                      = CLASS_NAME + ":" + "getImage(name)";
   private static final String RASgetImage2                      = CLASS_NAME + ":" + "getImage(name,type)";
   private static final String RASgetImageLocal                  = CLASS_NAME + ":" + "getImageLocal";
   private static final String RASgetGeometric                   = CLASS_NAME + ":" + "getGeometric(name)";
   private static final String RASgetIcon                        = CLASS_NAME + ":" + "getIcon(fileName, iconType)";
   private static final String RASgetIconType1                   = CLASS_NAME + ":" + "getIconType(iconWidth)";
   private static final String RASgetIconType2                   = CLASS_NAME + ":" + "getIconType(symbolSize)";
   private static final String RASgetSymbolWidth                 = CLASS_NAME + ":" + "getSymbolWidth(symbolWidth)";
   private static final String RASgetSymbolBorderWidth           = CLASS_NAME + ":" + "getSymbolBorderWidth(width)";
   private static final String RASgetViewModel                   = CLASS_NAME + ":" + "getViewModel(viewId)";
   private static final String RASgetViewModel2                  = CLASS_NAME + ":" + "getViewModel(rootObjectName, actionId)";
   private static final String RASgetViewModelList               = CLASS_NAME + ":" + "getViewModelList()";
   private static final String RASfindViewModels                 = CLASS_NAME + ":" + "findViewModels(viewId)";
   private static final String RASgetResourceType                = CLASS_NAME + ":" + "getResourceType(name)";
   /**
    * Per-size switches that preloadResourceTypeIcons reads for the large, medium and small icons.
    */
   private static boolean preloadL                              = false;
   private static boolean preloadM                              = false;
   private static boolean preloadS                              = false;
   /**
    * Evaluated once at class initialization from the three flags; later assignments to those flags
    * do not update it.
    */
   private static boolean preloadEnabled                        = preloadL || preloadM || preloadS;
   private static final String RASgetResource                    = CLASS_NAME + ":" + "getResource(resId)";
   private static final String RASdeleteViewModelWithInitiator   = CLASS_NAME + ":" + "deleteViewModelWithInitiator()";
   private static final String RASdeleteResource                 = CLASS_NAME + ":" + "deleteResource(aResource)";

   ////////// Attributes

   // The singleton view cache
   private static volatile IhsViewCache viewCache_ = null;
   // The default image
   private static Image defaultIcon_ = null;
   /**
    * Both default images are loaded lazily by their static getters and shared by every instance.
    * close() resets them, so the next request fetches them again.
    */
   private static Image defaultBackground_ = null;
   // The cache of icons and backgrounds
   private Hashtable imageHash_;
   // The cache of geometrics
   private Hashtable geoHash_;
   // The cache of clean view definitions
   private IhsViewModelList viewModelList_ = null;
   // The list of resource type defs
   private IhsResourceTypeList resourceTypeList_ = null;
   // The list of user status definitions
   private IhsUserStatusList userStatusList_ = null;
   // The list of base status definitions
   private IhsStatusList baseStatusList_ = null;
   // The list of flag menu schemes per resource type
   private IhsFlagMenuSchemeList flagMenuSchemeList_ = null;
   // The list of component growth steps
   private IhsResourceTypeList componentTypeList_ = null;
   // The semaphore used to protect view model lists
   private IhsBinarySemaphore mutex_ = new IhsBinarySemaphore( true );
   // The root resource of the topology
   private IhsAResource rootRes_ = null;

   ////////// Constructors

   private IhsViewCache()
   {
      boolean rasTracing = IhsRAS.traceOn( 512, 16 );
      long methodID = rasTracing ? IhsRAS.methodEntry( RASconstructor1 ) : 0L;

      // Initial capacities only; the image table grows as getImage adds one entry per distinct
      // file name and type pair.
      imageHash_ = new Hashtable( 571 );
      // geoHash_ must exist before initGeometrics seeds it with the built-in shapes.
      geoHash_   = new Hashtable( 37 );

      // Figure out the base geometrics we want available right away
      initGeometrics();

      // Starts empty; addViewModel and removeViewModel change it.
      viewModelList_ = new IhsViewModelList();

      if( rasTracing ) IhsRAS.methodExit( RASconstructor1, methodID, toString() );

   }

   ////////// Methods

   private final void addCacheImage( String _fileName_, String _fileType_,
                                     Image _image_ )
   {

      IhsIC.incUC( 3 );
      // Entries are keyed by cacheKey, so the same file name under icons and under backgrounds is
      // cached twice, and a later put for the same key replaces the earlier image.
      imageHash_.put( cacheKey( _fileName_, _fileType_ ), _image_ );

   }

   /**
    * Synchronized on the cache instance, as are removeViewModel and mergeResourceTypeList, so
    * these calls never interleave. Readers such as getViewModel and deleteResource do not take
    * that lock.
    */
   public final synchronized void addViewModel( IhsViewModel _viewModel_ )
   {

      viewModelList_.add( _viewModel_ );

   }

   /**
    * Synchronized and rechecks null, so threads racing through getViewCache create only one
    * instance; the field is volatile, so other threads see the finished object.
    */
   private static synchronized void allocateSingleton()
   {

      if( viewCache_ == null ) viewCache_ = new IhsViewCache();

   }

   /**
    * Joins name and type with an underscore, so (mbcrit.gif, icons) gives mbcrit.gif_icons.
    * String.valueOf turns a null file name into the text null instead of throwing.
    */
   private final String cacheKey( String _fileName_, String _fileType_ )
   {

      return ( new StringBuffer( String.valueOf( _fileName_ ) )).
             append( "_" ).append( _fileType_ ).toString();

   }

   /**
    * Empties and releases every list, both caches and the semaphore, clears the static default
    * images and drops the singleton, so the next getViewCache builds a fresh instance. This
    * instance must not be used afterwards: its getters return null, and getImage, getGeometric and
    * addViewModel would dereference null fields. The method is not synchronized.
    */
   public void close()
   {

      if( viewModelList_ != null )
      {
         viewModelList_.removeAllElements();
         viewModelList_ = null;
      }

      if( resourceTypeList_ != null )
      {
         resourceTypeList_.removeAllElements();
         resourceTypeList_ = null;
      }

      if( userStatusList_ != null )
      {
         userStatusList_.removeAllElements();
         userStatusList_ = null;
      }

      if( flagMenuSchemeList_ != null )
      {
         flagMenuSchemeList_.removeAllElements();
         flagMenuSchemeList_ = null;
      }

      if( baseStatusList_ != null )
      {
         baseStatusList_.removeAllElements();
         baseStatusList_ = null;
      }

      if( componentTypeList_ != null )
      {
         componentTypeList_.removeAllElements();
         componentTypeList_ = null;
      }

      mutex_ = null;
      defaultIcon_ = null;
      defaultBackground_ = null;
      imageHash_ = null;
      geoHash_ = null;
      viewCache_ = null;

   }

   /**
    * First drops every view model this resource initiated and recursively deletes the resources
    * those models listed. Then, for each remaining view model that still contains the resource id,
    * it removes the resource from that model's displayables and notifies its view. Each model is
    * removed before its resources are visited, so it is not processed twice, and the recursion
    * stops at resources that initiated no view model.
    */
   public void deleteResource( IhsAResource aResource )
   {

     if( IhsRAS.traceOn( 512, 32 ))
        IhsRAS.trace( RASdeleteResource, IhsRAS.toString( aResource.getResourceId() ));

     IhsTopologyInterface topo = IhsTopologyInterface.getTopologyInterface();
     IhsViewUpdateNotif notify = null;

     // Cache all current view models
     IhsViewModelList vm = getViewModelList();

     // The id of the resource being deleted
     String delRes = aResource.getResourceId();

     // Get the list of view models initiated by this resource
     IhsViewModelList delVM = getViewModelWithInitiator( aResource );

     // Build a list of resources
     IhsResourceList resList = new IhsResourceList();
     // delVM is a separate list, so removing models from the cache inside this loop does not
     // change this count.
     int cnt = delVM.size();
     for( int i = 0; i < cnt; i++ )
     {
     IhsViewModel curViewModel = delVM.getAt( i );
     resList.add( curViewModel.getResourceList() );
     removeViewModel( curViewModel );
     }

     // Recurse to delete any resources that could be found from the original view
     int tempcnt = resList.size();
     // Each nested call runs the whole procedure for a child resource, including notifying views
     // that show it, before this resource's own views are updated.
     for( int i = 0; i < tempcnt; i++ )
     deleteResource( resList.getAt( i ));

     // Now handle updating any view
     vm = getViewModelList();

     // A single-element list is built once here and shared by every notification sent below.
     IhsDisplayableList deletedDisplayables = new IhsDisplayableList();
     deletedDisplayables.add( aResource );

     // Reads size on each pass; the loop body edits only displayable lists, never this list.
     for( int i = 0; i < vm.size(); i++ )
     {
       IhsViewModel curViewModel = vm.getAt( i );
       if( curViewModel.containsResourceId( delRes ))
        {
      if( IhsRAS.traceOn( 512, 32 ))
         IhsRAS.trace( RASdeleteResource, "Updating view " + curViewModel.getViewId() );
      // Remove the resource list entries for the deleted object
      IhsDisplayableList display = curViewModel.getDisplayableList();
      display.remove( aResource );
      // Notify the view of the deleted displayable
      notify = new IhsViewUpdateNotif( curViewModel.getViewId());
      // Each affected view gets its own notification, keyed by its view id and carrying only the
      // deleted resource.
      notify.setDeletedDisplayables( deletedDisplayables );
      topo.handleNotify( notify );
        }
     }
   }

   /**
    * Delegates matching on action and view id to IhsViewModelList and only adds tracing around the
    * call.
    */
   public final IhsViewModelList findViewModels( IhsAAction _action_,
                                        String _viewId_ )
   {

      boolean rasTracing = IhsRAS.traceOn( 512, 2 );
      long methodID = rasTracing ? IhsRAS.methodEntry( RASfindViewModels, IhsRAS.toString( _action_ ), IhsRAS.toString( _viewId_ )): 0L;

      IhsViewModelList list = viewModelList_.findViewModels( _action_, _viewId_ );
      if( rasTracing ) IhsRAS.methodExit( RASfindViewModels, methodID, IhsRAS.toString(list) );
      return list;

   }

	
   public final IhsStatusList getBaseStatusList()
   {

      return baseStatusList_;

   }

   public final IhsResourceTypeList getComponentTypeList()
   {

      return componentTypeList_;

   }

   /**
    * Fetched from the topology interface on first use, with the icon file type, and kept in a
    * static field. A null result is not remembered, so the fetch is retried on the next call.
    */
   public static Image getDefaultBackground()
   {

      if( defaultBackground_ == null )
         defaultBackground_ = IhsTopologyInterface.getTopologyInterface().getImage( DEFAULT_BACKGROUND,
                                                                                    FILE_TYPE_ICON );

      return defaultBackground_;

   }

   /**
    * Uses the same lazy pattern as getDefaultBackground; getImage falls back to this image for
    * icon requests it cannot satisfy.
    */
   public static Image getDefaultIcon()
   {

      if( defaultIcon_ == null )
         defaultIcon_ = IhsTopologyInterface.getTopologyInterface().getImage( DEFAULT_ICON,
                                                                              FILE_TYPE_ICON );

      return defaultIcon_;

   }

   public final IhsFlagMenuSchemeList getFlagMenuSchemeList()
   {

      return flagMenuSchemeList_;

   }

   /**
    * Returns the shared instance for a shape class name. The trimmed name is looked up in
    * geoHash_; on a miss, the class is loaded by that fully qualified name and created through its
    * no-argument constructor. Any failure, including a class that is not an IhsAGeometric, is
    * logged and replaced by an IhsStar whose id is the requested name. The star is cached too, so
    * later calls return it without a second error. A null name throws before the lookup.
    */
   public final IhsAGeometric getGeometric( String _name_ )
   {

      boolean rasTracing = IhsRAS.traceOn( 512, 256 );
      long methodID = rasTracing ? IhsRAS.methodEntry( RASgetGeometric, IhsRAS.toString( _name_ )): 0L;

      // Clean up the class name
      String curName = _name_.trim();

      IhsAGeometric curGeo = null;

      curGeo = (IhsAGeometric) geoHash_.get( curName );

      // Not present, lets create one
      if( curGeo == null )
      {
         try
         {
            // Dynamically load a class using the fully qualified name
            curGeo = (IhsAGeometric) (Class.forName( curName ).newInstance());

            if( !( curGeo instanceof IhsAGeometric ))
               throw new IhsIllegalClassEx( curGeo );
            else
            {
               // Then add to hash table to recall quickly next time.
               curGeo.setId( curName );
               // Keyed by the trimmed name just set as the id, so the next lookup for that name
               // hits here.
               geoHash_.put( curGeo.getId(), curGeo );
            }
         }
         catch( Exception ex )
         {
            curGeo = new IhsStar();
            curGeo.setId( curName );
            geoHash_.put( curGeo.getId(), curGeo );
            IhsRAS.error( RASgetGeometric, curName,
            ex.getClass().getName() );
         }
      }

   if( rasTracing ) IhsRAS.methodExit( RASgetGeometric, methodID, IhsRAS.toString(curGeo) );
   return curGeo;

   }

   /**
    * Builds the size-specific file name from ICON_PREFIX and resolves it through getImage, so all
    * of getImage's fallbacks apply. _iconType_ must be 0 to 4, because it indexes ICON_UC and
    * ICON_PREFIX.
    */
   public final Image getIcon( String _fileName_, int _iconType_,
                               boolean _interestLevel_ )
   {

      Image iconImage = null;

      IhsIC.incUC( 9 );
      IhsIC.incUC( ICON_UC[ _iconType_ ] );
      iconImage = getImage( ( new StringBuffer( String.valueOf( ICON_PREFIX[ _iconType_ ] ))).
                            append( _fileName_ ).toString(), FILE_TYPE_ICON );

      return iconImage;

   }

   /**
    * Picks the largest icon type whose minimum width the given width reaches, scanning from XLARGE
    * down and stopping at SMALL. For example, 40 gives XLARGE, 28 gives MEDIUM (24), and 10 gives
    * SMALL. LARGE and ANY are never returned: XLARGE has the same width as LARGE, and the loop
    * stops above index 0.
    */
   public static int getIconType( int _iconWidth_ )
   {

      int iconType;

      for( iconType = ICON_TYPE_XLARGE; iconType > ICON_TYPE_SMALL; iconType-- )
         if( _iconWidth_ >= ICON_WIDTH[ iconType ] ) break;

      return iconType;

   }

   /**
    * Same downward scan as getIconType(int), but against SYMBOL_WIDTH. A 35-pixel symbol gives
    * MEDIUM (30), 45 gives XLARGE, and anything under 30 gives SMALL.
    */
   public static int getIconType( Dimension _symbolSize_ )
   {

      int iconType;

      for( iconType = ICON_TYPE_XLARGE; iconType > ICON_TYPE_SMALL; iconType-- )
         if( _symbolSize_.width >= SYMBOL_WIDTH[ iconType ] ) break;

      return iconType;

   }

   /**
    * Shorthand for a lookup with the icon file type.
    */
   public Image getImage( String _fileName_ )
   {

      return getImage( _fileName_, FILE_TYPE_ICON );

   }

   /**
    * Resolves an image in this order: the local cache, then the topology interface, then, for a
    * name containing an underscore, the cached 32_ variant of the text after the first underscore.
    * If all of these fail, it uses the default icon for the icon type or the default background
    * for any other type. The result, fallbacks included, is cached under the requested name, so
    * later calls return it without asking the topology interface again.
    */
   public final Image getImage( String _fileName_, String _fileType_ )
   {

      boolean rasTracing = IhsRAS.traceOn( 512, 256 );
      long methodID = rasTracing ? IhsRAS.methodEntry( RASgetImage2, IhsRAS.toString( _fileName_ ), IhsRAS.toString( _fileType_ )): 0L;

      Image imageEntry = null;

      IhsIC.incUC( 0 );
      imageEntry = getImageLocal( _fileName_, _fileType_ );

      if( imageEntry == null )
      {
         // Not cached, ask the topology interface for it
         imageEntry = (IhsTopologyInterface.getTopologyInterface()).getImage( _fileName_, _fileType_ );

         if( imageEntry == null )
         {
            // If this is a size specific entry see if the 32x32 one is cached
            int size = _fileName_.indexOf( "_" );
            // Splits at the first underscore, so 24_disk.gif tries 32_disk.gif. Only the local
            // cache is checked for that variant, never the topology interface.
            if( size != -1 )
               imageEntry = getImageLocal( ICON_PREFIX_LARGE + _fileName_.substring( size + 1 ),
                                           _fileType_ );
            if( imageEntry == null )
               imageEntry = FILE_TYPE_ICON.equals( _fileType_ ) ? IhsViewCache.getDefaultIcon() :
                            IhsViewCache.getDefaultBackground();
         }

         // Skipped only when the default image itself could not be loaded; the name then stays
         // uncached and is retried next time.
         if( imageEntry != null )
            addCacheImage( _fileName_, _fileType_, imageEntry );

      }
      if( rasTracing ) IhsRAS.methodExit( RASgetImage2, methodID, IhsRAS.toString(imageEntry) );

      return imageEntry;

   }

   /**
    * Checks only the in-memory table and never loads anything; returns null on a miss.
    */
   public final Image getImageLocal( String _fileName_, String _fileType_ )
   {

      Image image = null;

      IhsIC.incUC( 1 );
      image = (Image) imageHash_.get( cacheKey( _fileName_, _fileType_ ));
      if( image != null )
         IhsIC.incUC( 2 );

      return image;

   }

   /**
    * Searches the view models in list order and returns the first resource with that id. Returns
    * null when none matches or when no view models are cached.
    */
   public final IhsAResource getResource( String _resId_ )
   {

      boolean rasTracing = IhsRAS.traceOn( 512, 2 );
      long methodID = rasTracing ? IhsRAS.methodEntry( RASgetResource, IhsRAS.toString( _resId_ )): 0L;

      // Run through the cached view models looking for the resource id
      Vector viewModelList = getViewModelList();
      int cnt = viewModelList.size();
      IhsResourceList resourceList = null;
      IhsAResource curResource = null;

      for( int i = 0; i < cnt; i++ )
      {
         IhsViewModel curViewModel = (IhsViewModel)viewModelList.elementAt( i );
         resourceList = curViewModel.getResourceList();
         if( (curResource = resourceList.findResource( _resId_ )) != null )
            break;
      }

      if( rasTracing ) IhsRAS.methodExit( RASgetResource, methodID, IhsRAS.toString(_resId_) );
      return curResource;

   }

   /**
    * Requires setResourceTypeList to have been called first; with no list set, this throws
    * NullPointerException.
    */
   public final IhsResourceType getResourceType( String _type_ )
   {

      return resourceTypeList_.findResourceType( _type_ );

   }

   public final IhsResourceTypeList getResourceTypeList()
   {

      return resourceTypeList_;

   }

   public final IhsAResource getRootResource()
   {

      return rootRes_;

   }

   /**
    * Exposes the semaphore for callers that guard view model list work. The cache's own methods
    * never acquire it, and it is null after close().
    */
   public IhsBinarySemaphore getSemaphore()
   {

      return mutex_;

   }

   /**
    * Integer division, so any width under 10 gives a border of 0.
    */
   public static int getSymbolBorderWidth( int _width_ )
   {

      return( _width_ / SYMBOL_BORDER_WIDTH_DIVISOR );

   }

   /**
    * Rounds a width down to the nearest standard symbol width, but never below the small width: 35
    * gives 30, 40 or more gives 40, and 5 gives 20.
    */
   public static int getSymbolWidth( int _width_ )
   {

      int index;

      for( index = ICON_TYPE_XLARGE; index > ICON_TYPE_SMALL; index-- )
         if( _width_ >= SYMBOL_WIDTH[ index ] ) break;

      return SYMBOL_WIDTH[ index ];

   }

   public final IhsUserStatusList getUserStatusList()
   {

      return userStatusList_;

   }

   /**
    * Lazily creates the singleton. The unsynchronized null check avoids locking on every call, and
    * allocateSingleton repeats the check under the lock.
    */
   public static final IhsViewCache getViewCache()
   {

      if( viewCache_ == null )
         allocateSingleton();

      return viewCache_;

   }

   public final IhsViewModel getViewModel( String _viewId_ )
   {

      boolean rasTracing = IhsRAS.traceOn( 512, 2 );
      long methodID = rasTracing ? IhsRAS.methodEntry( RASgetViewModel, IhsRAS.toString( _viewId_ ) ): 0L;

      IhsViewModel viewModel = viewModelList_.findViewModel( _viewId_ );
      if( rasTracing ) IhsRAS.methodExit( RASgetViewModel, methodID, IhsRAS.toString(viewModel) );
      return viewModel;

   }

   public final IhsViewModel getViewModel( String _rootObjectName_,
                                           String _actionId_ )
   {


      // Not implemented yet
      return null;

   }

   /**
    * Returns the live list, not a copy, so callers that change it bypass the synchronized
    * addViewModel and removeViewModel.
    */
   public final IhsViewModelList getViewModelList()
   {

      return viewModelList_;

   }

   /**
    * Only collects, never removes, every cached view model whose initiator id equals this
    * resource's id; deleteResource does the removal.
    */
   public IhsViewModelList getViewModelWithInitiator(IhsAResource aResource)
   {
      // Run through the list of view models, collecting any that match the initiator
      String initRes = aResource.getResourceId();
      IhsViewModelList viewModelList = getViewModelList();

      // Work from a clone of the list
      viewModelList = (IhsViewModelList)viewModelList.clone();

      IhsViewModelList foundModels = new IhsViewModelList();
      int len = viewModelList.size();

      for (int i=0; i<len; i++)
      {
         IhsViewModel deletedModel = viewModelList.getAt(i);
         // a model without an initiator (the view tree's root) matches no resource
         if (initRes.equals(deletedModel.getInitiatorResourceId()))
         {
if (IhsRAS.traceOn( 512, 32 ) )
   IhsRAS.trace( RASdeleteViewModelWithInitiator, "Deleting view model for " + deletedModel.getViewId() );
            foundModels.addElement(deletedModel);     
         }
      }
      return foundModels;
   }

   /**
    * Seeds the shape cache with a rectangle, an oval and a solid line, each under the id the
    * instance reports, so getGeometric can return them without loading classes.
    */
   private void initGeometrics()
   {

      IhsAGeometric curGeo = null;

      curGeo = new IhsRectangle();
      geoHash_.put( curGeo.getId(), curGeo );

      curGeo = new IhsOval();
      geoHash_.put( curGeo.getId(), curGeo );

      curGeo = new IhsSolidLine();
      geoHash_.put( curGeo.getId(), curGeo );

   }

   /**
    * Adds or updates each incoming type in the current resource type list, which must already be
    * set. Synchronized on the cache, so merges do not interleave with each other or with view
    * model changes.
    */
   public final synchronized void mergeResourceTypeList( IhsResourceTypeList _resourceTypeList_ )
   {

     int size = _resourceTypeList_.size();

     for( int i = 0; i < size; i++ ) {
        IhsResourceType curRT = _resourceTypeList_.getAt( i );
        resourceTypeList_.addOrUpdate( curRT );
     }
   }

   /**
    * Asks every resource type for its image at each enabled size, large before medium before
    * small. Does nothing while preloadEnabled is false; otherwise the resource type list must be
    * set.
    */
   public final void preloadResourceTypeIcons()
   {


      int size;
      IhsResourceType curRT;

      if( preloadEnabled )
      {
         size = resourceTypeList_.size();

         for( int i = 0; i < size; i++ )
         {
            curRT = resourceTypeList_.getAt( i );
            if( preloadL ) curRT.getImage( ICON_TYPE_LARGE, false );
            if( preloadM ) curRT.getImage( ICON_TYPE_MEDIUM, false );
            if( preloadS ) curRT.getImage( ICON_TYPE_SMALL, false );
         }
      }

   }

   public final synchronized void removeViewModel( IhsViewModel _viewModel_ )
   {

      viewModelList_.remove( _viewModel_ );

   }

   public final void setBaseStatusList( IhsStatusList _statusList_ )
   {

      baseStatusList_ = _statusList_;

   }

   /**
    * Keeps the list and also appends each component type to the resource type list, so
    * setResourceTypeList must run first.
    */
   public final void setComponentTypeList( IhsResourceTypeList _componentTypeList_ )
   {

      IhsAssert.notNull( _componentTypeList_ );

      componentTypeList_ = _componentTypeList_;
      for( int i = 0; i < _componentTypeList_.size(); i++ )
         resourceTypeList_.add( _componentTypeList_.getAt( i ));

   }

   public final void setFlagMenuSchemeList( IhsFlagMenuSchemeList _flagMenuSchemeList_ )
   {

      flagMenuSchemeList_ = _flagMenuSchemeList_;

   }

   /**
    * Replaces the list outright; component types added earlier by setComponentTypeList are not
    * carried over.
    */
   public final void setResourceTypeList( IhsResourceTypeList _resourceTypeList_ )
   {

      resourceTypeList_ = _resourceTypeList_;

   }

   public final void setRootResource( IhsAResource _rootRes_ )
   {

      rootRes_ = _rootRes_;

   }

   public final void setUserStatusList( IhsUserStatusList _userStatusList_ )
   {

      userStatusList_ = _userStatusList_;

   }

   public final String toString()
   {

      return toString( false );

   }

   /**
    * Reports the size of each cached collection, using 0 for any that is null, as after close; the
    * detailed form also appends each collection's contents. sList is the base status list and
    * fList the user status list. The geometric cache and component list are not reported.
    */
   public final String toString( boolean _detailed_ )
   {

      StringBuffer sb = new StringBuffer( _detailed_ ? 4000 : 400 ).
                        append( CLASS_NAME ).
                        append( "[imgCache=" ).append( ( imageHash_ == null ? 0 : imageHash_.size() ));
      if( _detailed_ )
         sb.append( " / " ).append( IhsRAS.toString( imageHash_ ));

      sb.append( " vmList=" ).append( ( viewModelList_ == null ? 0 : viewModelList_.size() ));
      if( _detailed_ )
         sb.append( " / " ).append( IhsRAS.toString( viewModelList_ ));

      sb.append( " rtList=" ).append( ( resourceTypeList_ == null ? 0 : resourceTypeList_.size() ));
      if( _detailed_ )
         sb.append( " / " ).append( IhsRAS.toString( resourceTypeList_ ));

      sb.append( " sList=" ).append( ( baseStatusList_ == null ? 0 : baseStatusList_.size() ));
      if( _detailed_ )
         sb.append( " / " ).append( IhsRAS.toString( baseStatusList_ ));

      sb.append( " fList=" ).append( ( userStatusList_ == null ? 0 : userStatusList_.size() ));
      if( _detailed_ )
         sb.append( " / " ).append( IhsRAS.toString( userStatusList_ ));

      sb.append( " fmsList=" ).append( ( flagMenuSchemeList_ == null ? 0 : flagMenuSchemeList_.size() ));
      if( _detailed_ )
         sb.append( " / " ).append( IhsRAS.toString( flagMenuSchemeList_ ));

      sb.append( "]" );

      return sb.toString();

   }


}
