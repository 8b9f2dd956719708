package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsClientArgs;
import com.syrerio.ihs.client.IhsViewPropertiesNotebook;
import com.syrerio.ihs.client.commondefs.IhsAccelerator;
import com.syrerio.ihs.client.commondefs.IhsFieldList;
import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.client.commondefs.IhsSortOrder;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsDetailsSettings;
import com.syrerio.ihs.client.tinterface.IhsDetailsSettingsUpdate;
import com.syrerio.ihs.client.tinterface.IhsDetailsSortFieldList;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.tinterface.IhsTopologySettingsUpdate;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.viewframe.IhsViewPageArea;
import com.syrerio.ihs.reuse.gui.IhsActionCheckboxMenuItem;
import com.syrerio.ihs.reuse.gui.IhsActionNotify;
import com.syrerio.ihs.reuse.gui.IhsCheckboxMenuItem;
import com.syrerio.ihs.reuse.gui.IhsMenu;
import com.syrerio.ihs.reuse.gui.IhsMenuItem;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.CheckboxMenuItem;
import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;

/**
 * Holds the display settings of one view. Each setting is a value plus an overridden flag. While
 * the flag is false, the getter reloads the value from its default (the view model, else the
 * topology settings), so a stored value only holds once it is overridden. Instances observe the
 * shared topology and details settings and push changes into the view. They are also written and
 * read through IhsISerializable.
 */
public class IhsViewSettings implements Observer, IhsISerializable, ActionListener, ItemListener
{
   private final static String CLASS_NAME = "IhsViewSettings";

   /**
    * Method labels passed to the IhsRAS trace entry and exit calls.
    */
   private final static String RASconstructor0 = CLASS_NAME + ":IhsViewSettings()";
   private final static String RASconstructor1 = CLASS_NAME + ":IhsViewSettings(view)";
   private final static String RASupdate = CLASS_NAME + ":update(o, arg)";
   private final static String RASisShowNodeLabels = CLASS_NAME + ":isShowNodeLabels()";
   private final static String RASisDefaultShowNodeLabels = CLASS_NAME + ":isDefaultShowNodeLabels()";
   private final static String RASsetShowNodeLabels = CLASS_NAME + ":setShowNodeLabels(show, override)";
   private final static String RASsetShowNodeLabels2 = CLASS_NAME + ":setShowNodeLabels(show)";
   private final static String RASisShowLinkLabels = CLASS_NAME + ":isShowLinkLabels()";
   private final static String RASisDefaultShowLinkLabels = CLASS_NAME + ":isDefaultShowLinkLabels()";
   private final static String RASsetShowLinkLabels = CLASS_NAME + ":setShowLinkLabels(show, override)";
   private final static String RASsetShowLinkLabels2 = CLASS_NAME + ":setShowLinkLabels(show)";
   private final static String RASgetLabelTruncate = CLASS_NAME + ":getLabelTruncate()";
   private final static String RASsetLabelTruncate = CLASS_NAME + ":setLabelTruncate( labelTruncate, override )";
   private final static String RASgetSymbolType = CLASS_NAME + ":getSymbolType()";
   private final static String RASgetDefaultSymbolType = CLASS_NAME + ":getDefaultSymbolType()";
   private final static String RASsetSymbolType = CLASS_NAME + ":setSymbolType(type, override)";
   private final static String RASsetSymbolType2 = CLASS_NAME + ":setSymbolType(type)";
   private final static String RASisAutoRefresh = CLASS_NAME + ":isAutoRefresh()";
   private final static String RASisDefaultAutoRefresh = CLASS_NAME + ":isDefaultAutoRefresh()";
   private final static String RASsetAutoRefresh = CLASS_NAME + ":setAutoRefresh(autoRefresh, override)";
   private final static String RASisUseImage = CLASS_NAME + ":isUseImage()";
   private final static String RASisDefaultUseImage = CLASS_NAME + ":isDefaultUseImage()";
   private final static String RASsetUseImage = CLASS_NAME + ":setUseImage(useImage, override)";
   private final static String RASgetLabelColor = CLASS_NAME + ":getLabelColor()";
   private final static String RASgetDefaultLabelColor = CLASS_NAME + ":getDefaultLabelColor()";
   private final static String RASsetLabelColor = CLASS_NAME + ":setLabelColor(color, override)";
   private final static String RASgetFreeTextColor = CLASS_NAME + ":getFreeTextColor()";
   private final static String RASgetDefaultFreeTextColor = CLASS_NAME + ":getDefaultFreeTextColor()";
   private final static String RASsetFreeTextColor = CLASS_NAME + ":setFreeTextColor(color, override)";
   private final static String RASgetBackgroundColor = CLASS_NAME + ":getBackgroundColor()";
   private final static String RASgetDefaultBackgroundColor = CLASS_NAME + ":getDefaultBackgroundColor()";
   private final static String RASsetBackgroundColor = CLASS_NAME + ":setBackgroundColor(color, override)";
   private final static String RASgetBackgroundName = CLASS_NAME + ":getBackgroundName()";
   private final static String RASgetDefaultBackgroundName = CLASS_NAME + ":getDefaultBackgroundName()";
   private final static String RASsetBackgroundImage = CLASS_NAME + ":setBackgroundImage(name, override)";
   private final static String RASloadBackgroundImage = CLASS_NAME + ":loadBackgroundImage()";
   private final static String RASsetSortFields = CLASS_NAME + ":setSortFields(type, override)";
   private final static String RASsetDisplayFields = CLASS_NAME + ":setDisplayFields(type, override)";
   private final static String RASprocessMenuSelection1 = CLASS_NAME + ":processMenuSelection(item)";
   private final static String RASprocessMenuSelection2 = CLASS_NAME + ":processMenuSelection(item)";  
   private final static String RASaction = CLASS_NAME + ":actionPerformed(ActionEvent)";
   private final static String RASitemStateChanged = CLASS_NAME + ":itemStateChanged(ItemEvent)";
   private final static String RASclose = CLASS_NAME + ":close()";
   private final static String RASwriteObj = CLASS_NAME + ":writeObject(outStream)";
   private final static String RASreadObj = CLASS_NAME + ":readObject(inStream)";
   private final static String RASbuildMenu = CLASS_NAME + ":buildMenu()";
   private final static String RASbtm = CLASS_NAME + ":buildTreeMenu";
   
   private final static String NULL_BACKGROUND = "";

   private IhsAView view_ = null;
   private IhsTopologySettings topoSettings_ = null;
   private IhsDetailsSettings detailsSettings_ = null;
   private IhsViewPropertiesNotebook viewPropNotebook_ = null;
   /**
    * When true, default colors and use-image ignore the view model and come from the topology
    * settings. It is read and written only through the synchronized accessors.
    */
   private boolean bypassModel_ = false;

   protected IhsMenu menu_ = null;
   private IhsMenu menuSort_ = null;

   protected IhsCheckboxMenuItem showIconsItem_ = null;
   protected IhsActionCheckboxMenuItem showNodeLabelsItem_ = null;
   protected IhsActionCheckboxMenuItem showLinkLabelsItem_ = null;
   protected IhsCheckboxMenuItem autoRefreshItem_ = null;
   protected IhsMenuItem propertiesItem_ = null;
   protected IhsMenuItem detailsItem_ = null;
   private IhsMenuItem topoItem_ = null;
   protected IhsMenuItem addToWebItem_ = null;
   protected IhsMenuItem refreshItem_ = null;
   protected IhsMenuItem saveItem_ = null;
   protected IhsMenuItem undoViewCustItem_ = null;
   protected IhsMenuItem closeItem_ = null;
   protected IhsMenuItem closeDescendantsItem_ = null;
   private IhsMenuItem sortAscItem_ = null;
   private IhsMenuItem sortDscItem_ = null;
   private IhsMenuItem subsetItem_ = null;
   private IhsMenuItem resetSubsetItem_ = null;
   protected IhsMenu zoomMenu_ = null;
   protected IhsMenuItem zoomInItem_ = null;
   protected IhsMenuItem zoomOutItem_ = null;
   protected IhsMenuItem undoZoomItem_ = null;
   protected IhsMenuItem zoomFitItem_ = null;
   protected IhsMenu truncateMenu_ = null;
   protected IhsCheckboxMenuItem leftTruncateItem_ = null;
   protected IhsCheckboxMenuItem rightTruncateItem_ = null;
   protected IhsCheckboxMenuItem noneTruncateItem_ = null;
   protected IhsCheckboxMenuItem wrapTruncateItem_ = null;
   protected IhsMenuItem freeTextItem_ = null;
   private IhsMenuItem resizeIconsItem_ = null;   
   
   private boolean showNodeLabels_ = true;
   private boolean showNodeLabelsOverridden_ = false;    
   private boolean showLinkLabels_ = true;
   private boolean showLinkLabelsOverridden_ = false;
   /**
    * 0 shows icons, 1 does not.
    */
   private int symbolType_ = 0;
   private boolean symbolTypeOverridden_ = false;
   private boolean autoRefresh_ = true;
   private boolean autoRefreshOverridden_ = false;
   /**
    * 0 right, 1 left, 2 none, 4 wrap.
    */
   private int labelTruncate_ = 0;
   private boolean labelTruncateOverridden_ = false;
   /**
    * Last T150 value seen; update compares against it.
    */
   private String maxWrappedLines_;

   private boolean useImage_ = true;
   private boolean useImageOverridden_ = false;
   private Color labelColor_ = null;
   private boolean labelColorOverridden_ = false;
   private Color freeTextColor_ = null;
   private boolean freeTextColorOverridden_ = false;
   private Color backgroundColor_ = null;
   private boolean backgroundColorOverridden_ = false;
   private String backgroundName_ = null;
   private boolean backgroundNameOverridden_ = false;
   private Image background_ = null;

   private IhsSortFieldList sortFields_ = null;               
   private boolean sortFieldsOverridden_ = false;
   private IhsFieldList displayFields_ = null;
   private boolean displayFieldsOverridden_ = false;


   // Column Sizes ( Hashtable<String, Integer> )
   private Hashtable columnSizes_ = new Hashtable();

   //Settings for Auto hide
   private boolean isAutoHideNodeLabels_=true;
   private boolean isAutoHideLinkLabels_=true;
   private boolean isAutoHideIcons_=true;
   /**
    * Default constructor for deserialization.
    */
   public IhsViewSettings()
   {
      // Leaves view_ null. setView must be called before anything that uses the view.
      initViewSettings();
      if(IhsRAS.traceOn(512, 16)) IhsRAS.methodEntryExit(RASconstructor0);

      return;
   }
   /**
    * Constructor for the IhsViewSettings object.
    *
    * @param   view  The view these settings belong to.
    */
   public IhsViewSettings(IhsAView view)
   {
      view_ = view;

      initViewSettings();
      if(IhsRAS.traceOn(512, 16)) IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(view));
   }

   /**
    * Handles the menu selections.
    *
    * @param   event  The menu event that just occured.
    */
   public void actionPerformed(ActionEvent event)
   {
      long start = 0;
      // The event source must be a MenuItem. setListeners only registers this object on menu
      // items.
      if(IhsRAS.traceOn(1024, 256)) start = IhsRAS.methodEntry(RASaction, IhsRAS.toString(event));

      // --- Always process the event.
      processMenuSelection((MenuItem)event.getSource());
      String viewName = null;

      IhsIViewManager manager;
      // view_ is checked after processing, because close() sets it to null.
      if (view_ != null && (manager = view_.getViewManager()) != null)
         view_.getViewManager().viewActionComplete(view_);
   }

   /**
    * Returns a menu for a particular topology view.
    *
    * @return  Topology's menu.
    */
   protected IhsMenu buildMenu()
   {
      // view_ must be set. getMenu only calls this when it is.
      boolean traceOn = IhsRAS.traceOn(512, 4);
      long start = 0;
      if (traceOn)
         start = IhsRAS.methodEntry(RASbuildMenu);
      boolean isDV = false;

      // View type 2 is the details view
      if (view_.getViewType() == 2)
      {
         isDV = true;
      }

      // --- One menu and a set of menu items are created for
      //     each view, in order to pass view specific information
      //     to the event handlers.
      if (menu_ == null)
         menu_ = new IhsMenu(IhsNLSText.getNLSText("ViewSettingsMenu"), 
                             "com.syrerio.ihs.client.help.IhsEUCHelp",
                             IhsEUCHelp.M_NBF_View); // A help Id
      else
         menu_.removeAll();

      // isDV is tested first, so the cast is only reached for view type 2. The sort submenu
      // appears only when a column header was clicked.
      if (isDV && ((IhsDetailsView) view_).isDetailsColumnClickHeader())
      {
         menuSort_ = new IhsMenu(IhsNLSText.getNLSText("SortMenu"), 
                                 "com.syrerio.ihs.client.help.IhsEUCHelp", 
                                 IhsEUCHelp.PDSort);
         sortAscItem_ = new IhsMenuItem(IhsNLSText.getNLSText("AscendingMenu"),  
                                        "com.syrerio.ihs.client.help.IhsEUCHelp", 
                                        IhsEUCHelp.PDSortAscending);
         sortDscItem_ = new IhsMenuItem(IhsNLSText.getNLSText("DescendingMenu"), 
                                        "com.syrerio.ihs.client.help.IhsEUCHelp", 
                                        IhsEUCHelp.PDSortDescending);

         menuSort_.add(sortAscItem_);
         menuSort_.add(sortDscItem_);
         // as for the zoom and truncate submenus: the setListeners call below skips submenus
         setListeners(menuSort_, true);
         menu_.add(menuSort_);
         menu_.addSeparator();
      }
      // Every build creates new items and reassigns the fields. The identity checks in
      // processMenuSelection therefore match the items of the most recent menu.
      showIconsItem_ = buildShowIconMenuItem();
      menu_.add(showIconsItem_);

      if (!isDV)
      {
         showNodeLabelsItem_ = buildShowNodeLabelMenuItem();
         menu_.add(showNodeLabelsItem_);
      }
      
      if (!isDV)
      {
         showLinkLabelsItem_ = buildShowLinkLabelMenuItem();
         menu_.add(showLinkLabelsItem_);
      }
      autoRefreshItem_ = new IhsCheckboxMenuItem(IhsNLSText.getNLSText("AutoRefreshMenu"),
                                                 "com.syrerio.ihs.client.help.IhsEUCHelp",
                                                 IhsEUCHelp.PDAutoRefresh);
      menu_.add(autoRefreshItem_);

      menu_.addSeparator();
      // Checkbox states are taken from the current settings at build time.
      autoRefreshItem_.setState(isAutoRefresh());
      if (!isDV)
      {
         freeTextItem_ = new IhsMenuItem(IhsNLSText.getNLSText("AddFreeTextMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDAddFreeText);
         menu_.add(freeTextItem_);
      }
      if (!isDV)
      {
         truncateMenu_ = buildTruncateLabelMenu();
         menu_.add(truncateMenu_);
         menu_.addSeparator();
      }
      if (isViewSubset())
      {
         resetSubsetItem_ = new IhsMenuItem(IhsNLSText.getNLSText("ResetSubsetMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDResetSubset);
         menu_.add(resetSubsetItem_);
      }      

      detailsItem_ = new IhsMenuItem(IhsNLSText.getNLSText("ShowAsDetailsMenu"),
                                     "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDShowAsDetails);
      topoItem_ = new IhsMenuItem(IhsNLSText.getNLSText("ShowAsTopologyMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDShowAsTopology);
      if (!isDV)
         menu_.add(detailsItem_);
      else
         menu_.add(topoItem_);

      // Properties are offered for saveable views, and always for details views.
      if (getView().isSaveable() || isDV)
      {
         propertiesItem_ = new IhsMenuItem(IhsNLSText.getNLSText("ViewPropertiesMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDViewProperties);
         menu_.add(propertiesItem_);
      }
      menu_.addSeparator();
      if (!isDV)
      {
         zoomMenu_ = buildZoomMenu();
         menu_.add(zoomMenu_);
         menu_.addSeparator();
      }
      if (!isDV && (view_ instanceof IhsView))
      {
         resizeIconsItem_ = new IhsMenuItem(IhsNLS.get().getText("ResizeIcons"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDResizeIcons);
         menu_.add(resizeIconsItem_);
         // Resize icons is disabled while icons are hidden.
         if (showIconsItem_ != null && !showIconsItem_.getState())
            resizeIconsItem_.setEnabled(false);
         menu_.addSeparator();
      }
      
      // The web item reads update or add depending on whether the view's web file exists. Without
      // a running web server, addToWebItem_ is null and action 54 does nothing.
      if (IhsClient.getEUClient().isWebServerRunning())
      {
         if (view_.webServerFileExists())
         {
            addToWebItem_ = new IhsMenuItem(IhsNLSText.getNLSText("UpdateOnWeb"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDUpdateOnWeb);
         }
         else
         {
            addToWebItem_ = new IhsMenuItem(IhsNLSText.getNLSText("AddToWeb"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDAddToWeb);
         }
         menu_.add(addToWebItem_);
      }
      else addToWebItem_ = null;
      refreshItem_ = new IhsMenuItem(IhsNLSText.getNLSText("RefreshNowMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDRefreshNow);

      menu_.add(refreshItem_);
      // Save is offered for a saveable view with edits, or always when the saveViews client
      // argument is set.
      if ((view_.isSaveable() && view_.isEdited()) || (IhsClientArgs.saveViews.getValue()))
      {
         saveItem_ = new IhsMenuItem(IhsNLSText.getNLSText("SavePositionsMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDSavePositions);
         menu_.add(saveItem_);
      }
      // Undo customization is offered only for a customized, saveable view whose model is not in
      // the middle of a save.
      if (view_.getViewModel().isCustomized() &&
          !view_.getViewModel().isSaveInProgress() && view_.isSaveable())
      {
         undoViewCustItem_ = new IhsMenuItem(IhsNLSText.getNLSText("UndoViewCustMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDUndoViewCust);
         menu_.add(undoViewCustItem_);
      }
      
      closeItem_ = new IhsMenuItem(IhsNLSText.getNLSText("CloseViewMenu"),
                                   "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDCloseView);

      // If there are descendant views, add a 'Close View and Descendants' menu option
      if ( getView().checkForDescendants() ) {
        closeDescendantsItem_ = new IhsMenuItem(IhsNLS.get().getText("CloseDescendantViews"),
                                     "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDCloseDescendantViews);
        menu_.add(closeDescendantsItem_);
      }
      menu_.add(closeItem_);

      detailsItem_.setShortcut(IhsAccelerator.getShortcut(IhsAccelerator.DETAILS_VIEW));
      refreshItem_.setShortcut(IhsAccelerator.getShortcut(IhsAccelerator.REFRESH_VIEW));
      topoItem_.setShortcut(IhsAccelerator.getShortcut(IhsAccelerator.TOPOLOGY_VIEW));

      // Listen to each of the menu items
      setListeners(menu_, false);
      if (traceOn) 
      {
         IhsRAS.methodExit(RASbuildMenu, start, IhsRAS.toString(menu_));
      }

      return menu_;
   }


   protected IhsCheckboxMenuItem buildShowIconMenuItem()
   {
      boolean isDV = false;
      if (view_.getViewType() == 2)
      {
         isDV=true;
      }
      IhsCheckboxMenuItem item = new IhsCheckboxMenuItem(IhsNLSText.getNLSText("ShowIconsMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDShowIcons);
      item.setState(getSymbolType() == 0);
      return item;
   }
   protected  IhsActionCheckboxMenuItem buildShowLinkLabelMenuItem()
   {
      IhsActionCheckboxMenuItem item = new IhsActionCheckboxMenuItem(IhsNLSText.getNLSText("ShowLinkLabelsMenu"), 53, "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDShowLinkLabels);
      item.setState(isShowLinkLabels());
      return  item;
   }
   protected IhsActionCheckboxMenuItem buildShowNodeLabelMenuItem()
   {
      IhsActionCheckboxMenuItem item = new IhsActionCheckboxMenuItem(IhsNLSText.getNLSText("ShowNodeLabelsMenu"), 46, "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDShowNodeLabels);
      item.setState(isShowNodeLabels());
      return  item;
   }
   
   /**
    * Returns a tree menu for a navigation tree view.
    *
    * @return  Navigation Tree Menu.
    */
   private IhsMenu buildTreeMenu()
   {
      boolean traceOn = IhsRAS.traceOn(512, 4);
      // Tree views (type 1) get only the save item, and only when saveViews is set; otherwise the
      // menu is empty.
      boolean save = IhsClientArgs.saveViews.getValue();
      long start = 0;
      if (traceOn)
         start = IhsRAS.methodEntry(RASbtm,IhsRAS.toString(save));

      if (menu_ == null)
         menu_ = new IhsMenu(IhsNLSText.getNLSText("ViewSettingsMenu"), 
                             "com.syrerio.ihs.client.help.IhsEUCHelp",
                             IhsEUCHelp.M_NBF_View); // A help Id
      else
         menu_.removeAll();

      if (save)
      {
         saveItem_ = new IhsMenuItem(IhsNLSText.getNLSText("SavePositionsMenu"),
                                     "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDSavePositions);
         menu_.add(saveItem_);
      }

      setListeners(menu_, false);
      if (traceOn) 
      {
         IhsRAS.methodExit(RASbtm, start, IhsRAS.toString(menu_));
      }

      return menu_;
   }
   
   /**
    * Returns a menu for setting the label truncation for a particular topology view.
    *
    * @return  Topology's truncation label menu.
    */
   protected IhsMenu buildTruncateLabelMenu()
   {
      IhsMenu menu = new IhsMenu(IhsNLSText.getNLSText("LabelTruncateMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDLabelTruncate);
      noneTruncateItem_ = new IhsCheckboxMenuItem(IhsNLSText.getNLSText("NoneTruncateMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDNoneTruncate);
      menu.add(noneTruncateItem_);
      wrapTruncateItem_ = new IhsCheckboxMenuItem(IhsNLSText.getNLSText("WrapTruncateMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDWrapTruncate);
      menu.add(wrapTruncateItem_);
      leftTruncateItem_ = new IhsCheckboxMenuItem(IhsNLSText.getNLSText("LeftTruncateMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDLeftTruncate);
      menu.add(leftTruncateItem_);
      rightTruncateItem_ = new IhsCheckboxMenuItem(IhsNLSText.getNLSText("RightTruncateMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDRightTruncate);
      menu.add(rightTruncateItem_);
      
      // Truncation values: 0 = right, 1 = left, 2 = none, 4 = wrap
      if (getLabelTruncate() == 0)
      {
         rightTruncateItem_.setState(true);
         leftTruncateItem_.setState(false);
         noneTruncateItem_.setState(false);
         wrapTruncateItem_.setState(false);
      }
      else if (getLabelTruncate() == 1)
      {
         rightTruncateItem_.setState(false);
         leftTruncateItem_.setState(true);
         noneTruncateItem_.setState(false);
         wrapTruncateItem_.setState(false);
      }
      else if (getLabelTruncate() == 2)
      {
         rightTruncateItem_.setState(false);
         leftTruncateItem_.setState(false);
         noneTruncateItem_.setState(true);
         wrapTruncateItem_.setState(false);
      }
      else if (getLabelTruncate() == 4)
      {
         rightTruncateItem_.setState(false);
         leftTruncateItem_.setState(false);
         noneTruncateItem_.setState(false);
         wrapTruncateItem_.setState(true);
      }

      // Submenu items register their own listeners here, because buildMenu's setListeners call
      // does not look inside submenus. With a truncation value other than 0, 1, 2 or 4, no item is
      // checked.
      setListeners(menu, true);
      return menu;
   }


   protected IhsMenu buildZoomMenu()
   {
      IhsMenu menu = new IhsMenu(IhsNLSText.getNLSText("ZoomMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDZoom);
      zoomInItem_ = new IhsMenuItem(IhsNLSText.getNLSText("ZoomInMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDZoomIn);
      menu.add(zoomInItem_);
      zoomOutItem_ = new IhsMenuItem(IhsNLSText.getNLSText("ZoomOutMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDZoomOut);
      menu.add(zoomOutItem_);
      undoZoomItem_ = new IhsMenuItem(IhsNLSText.getNLSText("UndoZoomMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDUndoZoom);
      menu.add(undoZoomItem_);
      zoomFitItem_ = new IhsMenuItem(IhsNLSText.getNLSText("ZoomFitMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDZoomFit);
      menu.add(zoomFitItem_);

      // Must come after the items are created, because setZoomItemState uses the zoom item fields.
      setZoomItemState();

      setListeners(menu, true);
      return menu;
   }


   /**
    * Close the views settings.
    */
   public void close()
   {
      boolean traceOn = IhsRAS.traceOn(512, 2);
      long start = 0;
      if (traceOn) { start = IhsRAS.methodEntry(RASclose); }

      // Remove the observers
      if (topoSettings_ != null)
         topoSettings_.deleteObserver(this);
      if (detailsSettings_ != null)
         detailsSettings_.deleteObserver(this);

      if (viewPropNotebook_ != null)
         viewPropNotebook_.closeNotebook();

      // After this, calls that use view_, the settings objects or columnSizes_ throw
      // NullPointerException. Only the menu handlers and getMenu check view_ for null.
      view_ = null;
      topoSettings_ = null;
      detailsSettings_ = null;
      sortFields_ = null;
      displayFields_ = null;
      columnSizes_ = null;

      if (traceOn) { IhsRAS.methodExit(RASclose, start); }

      return;
   }

   /**
    * Displays the view properties notebook
    */
   public void displayPropertiesNotebook()
   {
      // An open notebook is brought forward instead of opening a second one.
      // removePropertiesNotebook must be called when it closes, so that the next call creates a
      // new one.
      if (viewPropNotebook_ != null)
      {
         viewPropNotebook_.requestFocus();
         viewPropNotebook_.setVisible(true);
      }
      else
         viewPropNotebook_ = IhsClient.displayViewProperties(this);
   }

   /**
    * Queries the background color for this view.
    *
    * @return  Background color.
    */
   public Color getBackgroundColor()
   {
      // Without an override, each call recomputes the default, which reads the view model and so
      // needs view_.
      if (!backgroundColorOverridden_)
         backgroundColor_ = getDefaultBackgroundColor();

      return backgroundColor_;
   }

   /**
    * Returns the background image.
    *
    * @return  Background image.
    */
   public final Image getBackgroundImage()
   {
      return background_;
   }
   
   /**
    * Returns the name of the background image.
    *
    * @return  Background name.
    */
   public String getBackgroundName()
   {
      if (!backgroundNameOverridden_)
         backgroundName_ = getDefaultBackgroundName();

      return backgroundName_;
   }

   /**
    * Returns the size of a column.
    *
    * @return  Size of the column, or 0 if none was saved.
    */
   public int getColumnSize(String property)
   {
      int size = 0;

      // columnSizes_ maps a column key String to an Integer. It is null after close().
      Integer sz = (Integer) columnSizes_.get(property);
      if ( sz != null )
         size = sz.intValue();

      return size;
   }

   /**
    * Queries the default background color defined to the topology.
    *
    * @return  Default background color.
    */
   public Color getDefaultBackgroundColor()
   {
      Integer i;

      // --- Use the view model's background unless it is missing or bypassed.
      String bgColor = view_.getViewModel().getBackgroundColor();
      if (bgColor == null || isBypassModel())
         i = new Integer(topoSettings_.getProperty("T109"));
      else
         i = new Integer(bgColor);

      // Color(int) takes the low 24 bits as RGB and is always opaque. For example, the string
      // "16711680" (0xFF0000) gives pure red. Text that is not a decimal int throws
      // NumberFormatException.
      return new Color(i.intValue());
   }
   
   /**
    * Returns the default name of the background image.
    *
    * @return  Default background name.
    */
   public String getDefaultBackgroundName()
   {
      String backgroundName = view_.getViewModel().getBackgroundName();

      return backgroundName;
   }

   /**
    * Returns a field list containing default displayable fields
    *
    * @return   Default field list
    */
   public IhsFieldList getDefaultDisplayFields()
   {
     return detailsSettings_.getDisplayFields();
   }
   
   /**
    * Queries the default freetext color.
    *
    * @return  Freetext default color.
    */
   public Color getDefaultFreeTextColor()
   {
      Integer i;

      String textColor = view_.getViewModel().getFreeTextColor();
      if (textColor == null || isBypassModel())
         i = new Integer(topoSettings_.getProperty("T106"));
      else
         i = new Integer(textColor);

      // Parsed as in getDefaultBackgroundColor: a decimal RGB int, opaque. T106 is used when the
      // model has no value or is bypassed.
      return new Color(i.intValue());
   }

   /**
    * Queries the default foreground color.
    *
    * @return  Foreground color.
    */
   public Color getDefaultLabelColor()
   {
      Integer i;

      String foregroundColor = view_.getViewModel().getForegroundColor();
      if (foregroundColor == null || isBypassModel())
         i = new Integer(topoSettings_.getProperty("T105"));
      else
         i = new Integer(foregroundColor);

      // Parsed as in getDefaultBackgroundColor. T105 is used when the model has no value or is
      // bypassed.
      return new Color(i.intValue());
   }

   /**
    * Queries the default status of label truncation for this view.
    *
    * @return  Truncation status.
    */
   public int getDefaultLabelTruncate()
   {
      // Four possible values for the label truncate pull down:
      // None, Left, right, and wrap
      int value = 0;
      // Properties are checked in this order, and the first one equal to "1" wins. If none is, the
      // result stays 0 (right). Each property must be non-null.
      if ( topoSettings_.getProperty("T125").equals("1") )
         value = 0;
      else if ( topoSettings_.getProperty("T130").equals("1") )
         value = 1;
      else if ( topoSettings_.getProperty("T131").equals("1") )
         value = 2;
      else if ( topoSettings_.getProperty("T149").equals("1") )
         value = 4;

      return value;
   }
   
   /**
    * Returns a field list containing sorted fields
    *
    * @return   Sorted field list
    */
   public IhsSortFieldList getDefaultSortFields()
   {
     return detailsSettings_.getSortFields();
   }

   /**
    * Queries the default symbol type. Should be either, ImageSymbol or AlternateSymbol.
    *
    * @return  Symbol type that's used.
    */
   public int getDefaultSymbolType()
   {
      int symbolType;

      // T102 set to "1" gives 0, which shows icons; anything else gives 1.
      if (topoSettings_.getProperty("T102").equals("1"))
         symbolType = 0;
      else
         symbolType = 1;
      return symbolType;
   }
   
   /**
    * Returns the details settings object.
    * 
    * @return   Details settings object.
    */
   public final IhsDetailsSettings getDetailsSettings()
   {
      return detailsSettings_;
   }

   /**
    * Returns the details view fields that may be displayed.
    *
    * @return   Details view field list.
    */
   public IhsFieldList getDisplayFields()
   {
      if (!displayFieldsOverridden_)
         displayFields_ = getDefaultDisplayFields();
      return displayFields_;
   }

   /**
    * Queries the freetext color.
    *
    * @return  Freetext color.
    */
   public Color getFreeTextColor()
   {
      if (!freeTextColorOverridden_)
          freeTextColor_ = getDefaultFreeTextColor();

      return freeTextColor_;
   }

   /**
    * Queries the foreground color.
    *
    * @return  Foreground color.
    */
   public Color getLabelColor()
   {
      if (!labelColorOverridden_)
          labelColor_ = getDefaultLabelColor();

      return labelColor_;
   }

   /**
    * Queries the status of label truncation for this view.
    *
    * @return  Truncation status.
    */
   public int getLabelTruncate()
   {
      if (!labelTruncateOverridden_)
         labelTruncate_ = getDefaultLabelTruncate();
      if(IhsRAS.traceOn(512, 2)) IhsRAS.methodEntryExit(RASgetLabelTruncate, IhsRAS.getRAS().toString());

      return labelTruncate_;
   }

   /**
    * Returns a menu for a particular topology view.
    *
    * @return  Topology's menu.
    */
   public IhsMenu getMenu()
   {
      IhsMenu menu = null;

      // Returns null once close() has set view_ to null.
      if (view_ != null)
         // View type 1 is the navigation tree view
         if (view_.getViewType() == 1)
            menu = buildTreeMenu();
         else
            menu = buildMenu();
     
      return menu;
   }

   /**
    * Returns a menu for a particular topology view.
    *
    * @return  Topology's menu.
   */
   protected IhsMenu getMenuProperty()
   {
      return menu_;
   }

   /**
    * Generates a new sort field list on the requested sort field
    *
    * @Return   new sort field list
    * @Param    boolean with the requested sort order
    */
   private final IhsSortFieldList getNewSortFieldList(boolean sortOrder)
   {
      // Only valid for a details view, which supplies the clicked column key.
      final String sortField = ((IhsDetailsView) view_).getKeyForColumnClicked();

      // The new list is built from the current one and returned. setSortFields then compares it
      // with the stored list to decide whether anything changed.
      IhsSortFieldList newList = new IhsSortFieldList(getSortFields());

      // The column is removed before being inserted at the front, so it appears only once.
      // Example: list [A, B, C] with C clicked ascending gives [C, A, B], with C ascending and A
      // and B keeping their own orders.
      if (newList.contains(sortField))
         newList.removeElement(sortField);

      newList.insertElementAt(sortField, 0);
      newList.setSortOrder(sortField, new IhsSortOrder(sortOrder ? IhsSortOrder.ASC : IhsSortOrder.DSC));

      return newList;
   }

   /**
    * Gets the sort field list that's set on the topology.
    *
    * @return   Sort field list.
    */
   public IhsSortFieldList getSortFields()
   {
      if (!sortFieldsOverridden_)
         sortFields_ = getDefaultSortFields();
      return sortFields_;
   }

   /**
    * Gets the state that tells whether to map icons or not.
    *
    * @return  Symbol type that's used.
    */
   public int getSymbolType()
   {
      if (!symbolTypeOverridden_)
         symbolType_ = getDefaultSymbolType();
    
      return symbolType_;
   }

   /**
    * Returns the truncation menu for a particular topology view.
    *
    * @return  Truncation menu.
    */
   public IhsMenu getTruncateMenu()
   {
      return truncateMenu_;
   }

   /**
    * Returns the topology view.
    *
    * @return  Topology reference.
    */
   public IhsAView getView()
   {
      return view_;
   }

   public IhsMenu getZoomMenu()
   {
      return zoomMenu_;
   }


   private void initViewSettings()
   {
      // --- Set up observable for any settings to be changed.
      //     This valid since ALL views get the topology settings.
      topoSettings_ = IhsTopologyInterface.getTopologyInterface().getTopologySettings();
      // Every settings instance registers with the same topology settings object. close() must be
      // called to unregister it.
      topoSettings_.addObserver(this);

      // --- Set up observable for any details settings to be changed.
      detailsSettings_ = topoSettings_.getDetailsSettings();
      detailsSettings_.addObserver(this);

      // Starting from the details-settings lists gives setSortFields and setDisplayFields non-null
      // lists to compare against.
      sortFields_ = detailsSettings_.getSortFields();
      displayFields_ = detailsSettings_.getDisplayFields();

      // Snapshot that update compares against to detect a change in the wrap line count.
      maxWrappedLines_ = topoSettings_.getProperty("T150");
   }
   /**
    * Is icons are auto hidden at zoom out or not.
    * 
    * @return True if Icons are Auto hidden, False : Icons are not auto hidden.
    */
   public final boolean isAutoHideIcons()
   {
      return isAutoHideIcons_;
   }
   
   /**
    * Returns if link labels are auto hidden at zoom out or not.
    * 
    * @return True if links are auto hidden, False : links are not auto hidden.
    */
   public final boolean isAutoHideLinkLabels()
   {
      return isAutoHideLinkLabels_;
   }
   
  
   /**
    * Returns if node labels are auto hidden at zoom out or not.
    *  
    * @return True if node labels are auto hidden, False = node labels are not auto hidden.
    */
   public final boolean isAutoHideNodeLabels()
   {
      return isAutoHideNodeLabels_;
   }
   
   
   /**
    * Queries the state that tells the view to automatically refresh or not.
    *
    * @return  Auto refresh type.
    */
   public boolean isAutoRefresh()
   {
      if (!autoRefreshOverridden_)
         autoRefresh_ = isDefaultAutoRefresh();
      return autoRefresh_;
   }

   /**
    * Checks if topology view should exclude any customization.
    *
    * @return  Whether or not the model should be bypassed.
    */
   public final synchronized boolean isBypassModel()
   {
      return bypassModel_;
   }

   /**
    * Queries the default state that tells the view to automatically refresh or not.
    *
    * @return  Auto refresh type.
    */
   public boolean isDefaultAutoRefresh()
   {
      return topoSettings_.getProperty("T103").equals("1");
   }

   /**
    * Queries the default state that tells the view to show link labels or not.
    *
    * @return  Auto show type.
    */
   public boolean isDefaultShowLinkLabels()
   {
      return topoSettings_.getProperty("T101").equals("1");
   }

  
   /**
    * Queries the default state that tells the view to show node labels or not.
    *
    * @return  Auto show type.
    */
   public boolean isDefaultShowNodeLabels()
   {
      return topoSettings_.getProperty("T100").equals("1");
   }

   /**
    * Queries the default state that tells the view to use an image or not.
    *
    * @return  Whether an image is used.
    */
   public boolean isDefaultUseImage()
   {
      // Check the model first. If its state is set, use it.
      boolean useImage = false;

      int state = view_.getViewModel().getUseImage();
      // -1 means the model holds no setting, so the topology property decides. 0 is off, and any
      // other state is on.
      if (state == -1 || isBypassModel())
         useImage = topoSettings_.getProperty("T108").equals("Image");
      else if (state == 0)
         useImage = false;
      else
         useImage = true;

      return useImage;
   }

   /**
    * Queries the state that tells the view to show link labels or not.
    *
    * @return  Auto show type.
    */
   public boolean isShowLinkLabels()
   {
      if (!showLinkLabelsOverridden_)
         showLinkLabels_ = isDefaultShowLinkLabels();
      return showLinkLabels_;
   }

   /**
    * Has the user overriden the default setting.
    *
    * @return   Default setting has been overridden.
    */
   public boolean isShowLinkLabelsOverridden()
   {
      return showLinkLabelsOverridden_;
   }

   /**
    * Queries the state that tells the view to show node labels or not.
    *
    * @return  Auto show type.
    */
   public boolean isShowNodeLabels()
   {
      if (!showNodeLabelsOverridden_)
         showNodeLabels_ = isDefaultShowNodeLabels();
      return showNodeLabels_;
   }

   /**
    * Has the user overriden the default setting.
    *
    * @return   Default setting has been overridden.
    */
   public boolean isShowNodeLabelsOverridden()
   {
      return showNodeLabelsOverridden_;
   }
   
   public boolean isSymbolTypeOverridden()
   {
      return symbolTypeOverridden_;
   }
   
   /**
    * Queries the state that tells the view to use an image or not.
    *
    * @return  Whether an image is used.
    */
   public boolean isUseImage()
   {
      if (!useImageOverridden_)
         useImage_ = isDefaultUseImage();
      return useImage_;
   }

   /**
    * Checks whether the view shows a subset.
    */
   private boolean isViewSubset()
   {
      return view_.getViewModel().isViewSubset(); // Check to see if the topology view is a subset
                                                  // true = yes, false = no
   }

   /**
    * Handles the menu selections.
    *
    * @param   event  The menu event that just occured.
    */
   public void itemStateChanged(ItemEvent event)
   {
      // --- Always process the event.
      processMenuSelection((MenuItem)event.getSource());
      String viewName = null;

      IhsIViewManager manager;
      // view_ is checked after processing, because close() sets it to null.
      if (view_ != null && (manager = view_.getViewManager()) != null)
         view_.getViewManager().viewActionComplete(view_);
   }

   /**
    * Loads the view background image.
    */
   public final void loadBackgroundImage()
   {
      boolean traceOn = IhsRAS.traceOn(512, 2);
      long start = 0;

      if (traceOn) { start = IhsRAS.methodEntry(RASloadBackgroundImage); }

      // Called for its side effect: without an override, backgroundName_ becomes the model
      // default. A null name leaves background_ unchanged.
      getBackgroundName();
      if (backgroundName_ != null)
         background_ = IhsViewCache.getViewCache().getImage(backgroundName_, "backgrounds");

      if (traceOn) { IhsRAS.methodExit(RASloadBackgroundImage, start); }
   }

   /**
    * Handles the new menu selection and calls the 
    * appropriate methods to handle the selection.
    *
    * @param   item  The item that was selected.
    * @return  Whether or not a valid menu item was selected.
    */
   public boolean processMenuSelection(IhsActionNotify item)
   {
      long start = 0;
      boolean traceOn = IhsRAS.traceOn(512, 2);
      
      if (traceOn) { start = IhsRAS.methodEntry(RASprocessMenuSelection1, IhsRAS.toString(item)); }
      
      boolean validItemSelected = true;
      
      // Building the menu first creates the item fields that the action types below act on.
      if (menu_ == null)
      {
         buildMenu();
      }

      // --- Handle menu item selection by action type.
      if (item.getActionType() == 45)
      {
         // Action types reach this method without the checkbox toggling itself. The state is
         // flipped here first, because the menu-item handler reads the new state to choose the
         // setting.
         if (showIconsItem_ != null)
         {
            if (showIconsItem_.getState())
            {
               showIconsItem_.setState(false);
               if (resizeIconsItem_ != null)
                  resizeIconsItem_.setEnabled(true);
            }
            else
            {
               showIconsItem_.setState(true);
               if (resizeIconsItem_ != null)
                  resizeIconsItem_.setEnabled(false);
            }
            validItemSelected = processMenuSelection(showIconsItem_);
         }
      }
      else if (item.getActionType() == 46)
      {
         // 46 is the action type given to the node label item in buildShowNodeLabelMenuItem, and
         // 53 the one given to the link label item. In details views these items are null, so the
         // action does nothing but is still reported as handled.
         if (showNodeLabelsItem_ != null)
         {
            if (showNodeLabelsItem_.getState())
               showNodeLabelsItem_.setState(false);
            else
               showNodeLabelsItem_.setState(true);
            validItemSelected = processMenuSelection(showNodeLabelsItem_);
         }
      }
      else if (item.getActionType() == 53)
      {
         if (showLinkLabelsItem_ != null)
         {
            showLinkLabelsItem_.setState(!showLinkLabelsItem_.getState());
            validItemSelected = processMenuSelection(showLinkLabelsItem_);
         }
      }
      else if (item.getActionType() == 51)
      {
         // Actions 51 and 50 only swap the checks between right and left truncation. The none and
         // wrap items are not touched.
         if (rightTruncateItem_ != null && leftTruncateItem_ != null)
         {
            if (rightTruncateItem_.getState())
            {
               rightTruncateItem_.setState(false);
               leftTruncateItem_.setState(true);
            }
            else
            {
               rightTruncateItem_.setState(true);
               leftTruncateItem_.setState(false);
            }
            validItemSelected = processMenuSelection(rightTruncateItem_);      
         }
      }
      else if (item.getActionType() == 50)
      {
         if (leftTruncateItem_ != null  && rightTruncateItem_ != null )
         {
            if (leftTruncateItem_.getState() )
            {
               rightTruncateItem_.setState(true);
               leftTruncateItem_.setState(false);
            }
            else
            {
               rightTruncateItem_.setState(false);
               leftTruncateItem_.setState(true);
            }
            validItemSelected = processMenuSelection(leftTruncateItem_);
         }
            
      }
      else if(item.getActionType() == 47)
      {
         // View type 0 is the topology view
         if(view_.getViewType() == 0)
         {
            // Action 47 switches views: a topology view (type 0) goes to details, and any other
            // type goes to topology.
            validItemSelected = processMenuSelection(detailsItem_);
         }
         else
         {
            validItemSelected = processMenuSelection(topoItem_);
         }
      }
      else if(item.getActionType() == 42)
      {
         // The remaining actions forward to the matching item. If that item was not built for this
         // view and is null, the menu-item handler does nothing and still returns true.
         validItemSelected = processMenuSelection(zoomInItem_);
      }
      else if(item.getActionType() == 43)
      {
         validItemSelected = processMenuSelection(zoomOutItem_);
      }
      else if(item.getActionType() == 52)
      {
         validItemSelected = processMenuSelection(undoZoomItem_);
      }
      else if(item.getActionType() == 41)
      {
         validItemSelected = processMenuSelection(zoomFitItem_);
      }
      else if(item.getActionType() == 55)
      {
         validItemSelected = processMenuSelection(resizeIconsItem_);
      }
      else if(item.getActionType() == 44)
      {
         validItemSelected = processMenuSelection(refreshItem_);
      }
      else if(item.getActionType() == 54)
      {
         validItemSelected = processMenuSelection(addToWebItem_);
      }
      else if(item.getActionType() == 48)
      {
         validItemSelected = processMenuSelection(saveItem_);
      }
      else if(item.getActionType() == 40)
      {
         validItemSelected = processMenuSelection(undoViewCustItem_);
      }
      else if (item.getActionType() == 49)
      {
         validItemSelected = processMenuSelection(closeItem_);
      }
      else if (item.getActionType() == 96)
      {
         validItemSelected = processMenuSelection(closeDescendantsItem_);
      }
      else
         validItemSelected = false;

      if (traceOn) { IhsRAS.methodExit(RASprocessMenuSelection1, start, IhsRAS.toString(validItemSelected)); }

      return validItemSelected;
   }

   /**
    * Handles the new menu selection and calls the 
    * appropriate methods to handle the selection.
    *
    * @param   item  The item that was selected.
    * @return  Whether or not a valid menu item was selected.
    */
   public boolean processMenuSelection(MenuItem item)
   {
      long start = 0;
      boolean traceOn = IhsRAS.traceOn(512, 2);

      if (traceOn) { start = IhsRAS.methodEntry(RASprocessMenuSelection2, IhsRAS.toString(item)); }

      boolean validItemSelected = true;

      // After close() view_ is null. Selections are then ignored and reported as handled.
      if (view_ == null)
      {
         return true;
      }

      // --- Handle menu item selection.
      if (item != null)
      {
         if (item == showIconsItem_)
         {
            // A checked Show Icons item means symbol type 0 (icons shown); unchecked means 1.
            if(((CheckboxMenuItem)item).getState())
               setSymbolType(0, true);
            else
               setSymbolType(1, true);
            view_.displayQuick();
         }
         else if (item == showNodeLabelsItem_)
         {
            setShowNodeLabels(((CheckboxMenuItem)item).getState(), true);
            view_.displayQuick();
         }
         
         else if (item == showLinkLabelsItem_)
         {
            setShowLinkLabels(((CheckboxMenuItem)item).getState(), true);
            view_.displayQuick();
         }
         
         else if (item == autoRefreshItem_)
         {
            setAutoRefresh(((CheckboxMenuItem)item).getState(), true);
         }
         else if (item == freeTextItem_)
         {
            ((IhsView) view_).createFreeText(view_.getLastMousePress());
         }
         else if (item == leftTruncateItem_)
         {
            setLabelTruncate(1, true);
            view_.displayQuick();
         }
         else if (item == rightTruncateItem_)
         {
            setLabelTruncate(0, true);
            view_.displayQuick();
         }
         else if (item == noneTruncateItem_)
         {
            setLabelTruncate(2, true);
            view_.displayQuick();
         }
         else if (item == wrapTruncateItem_)
         {
            setLabelTruncate(4, true);
            view_.displayQuick();
         }
         
         else if (item == detailsItem_)
         {
            // Protected views are not switched, refreshed, saved or uncustomized; those items do
            // nothing on them.
            if (!view_.isProtected())
               view_.changeViewType(2);
         }
         else if (item == resetSubsetItem_)
         {
            // Only IhsView and IhsDetailsView have a subset to reset. Other view types only get
            // the redisplay.
            if (view_ instanceof IhsView)
               ((IhsView) view_).disableSubset();
            else if (view_ instanceof IhsDetailsView)
               ((IhsDetailsView) view_).disableSubset();
            if (!view_.isProtected())
               view_.displayQuick();
         }
         else if (item == topoItem_)
         {
            if (!view_.isProtected())
               view_.changeViewType(0);
         }
         else if (item == propertiesItem_)
         {
            displayPropertiesNotebook();
         }
         else if (item == zoomInItem_)
         {
            view_.zoomIn();
            setZoomItemState();
         }
         else if (item == zoomOutItem_)
         {
            view_.zoomOut();
            setZoomItemState();
         }
         else if (item == undoZoomItem_)
         {
            view_.undoZoom();
            setZoomItemState();
         }
         else if (item == zoomFitItem_)
         {
            view_.zoomToFit();
            setZoomItemState();
         }
         else if (item == resizeIconsItem_ && view_ instanceof IhsView)
            ((IhsView) view_).changeIconSize();
         else if (item == addToWebItem_)
         {
            view_.setWebRefreshNeeded(true);
            // A details view is flagged for a forced web write and refilled before the add. A
            // current view is redisplayed now, and any other view is marked dirty.
            if (view_ instanceof IhsDetailsView)
            {
               ((IhsDetailsView) view_).flagToForceWriteToWebServer(); // since view menu "add to web" was selected.
               ((IhsDetailsView) view_).fillViewContainer();
               if (view_.isCurrent())
                  view_.displayQuick();
               else
                  view_.setDirty();
            }
            view_.addToWebServer();
         }
         else if (item == refreshItem_)
         {
            if (!view_.isProtected())
            {
               // The view manager must be an IhsViewPageArea here. The view's highlight in the
               // open view list is set to black, type 0, and its updated-not-refreshed mark is
               // cleared before the refresh.
               IhsViewStack stack = ((IhsViewPageArea) view_.getViewManager()).getViewFrame().getViewArea().getOpenViewList();
               stack.setHighlightColor(view_, Color.black);
               stack.setHighlightType(view_, 0);
               stack.highlight(view_);
               view_.setUpdatedNotRefreshed(false);
               view_.refresh();
               view_.displayQuick();
            }
         }
         else if (item == saveItem_)
         {
            if (!view_.isProtected())
               view_.save();
         }
         else if (item == undoViewCustItem_)
         {
            if (!view_.isProtected())
               view_.undoCustomization();
         }
         else if (item == closeItem_)
         {
            // Close removes the view together with its descendants. The descendants item removes
            // only the descendants.
            if ( view_ != null )
               view_.closeViewAndDescendants();
         }        
         else if (item == closeDescendantsItem_)
         {
            if ( view_ != null )
               view_.closeDescendantViews();
         }        
         else if(item == sortAscItem_ || item == sortDscItem_)
         {
            // Either sort item puts the clicked column first in the sort list. The ascending item
            // sets ascending order and the other sets descending, stored as an override.
            setSortFields( getNewSortFieldList( item == sortAscItem_ ), true);
            view_.displayQuick();
         }
         else  
            validItemSelected = false;
      }

      if (traceOn) { IhsRAS.methodExit(RASprocessMenuSelection2, start, IhsRAS.toString(validItemSelected)); }

      return validItemSelected;
   }


   /**
    * Method readObject.
    *
    * @param   stream               Input stream.
    *
    * @exception   IhsCouldNotDeserializeEx  If deserialization fails.
    * @exception   IOException               If reading fails.
    */
   public void readObject(IhsObjInputStream stream) throws IhsCouldNotDeserializeEx, IOException
   {
       long start = 0;
       boolean traceOn = IhsRAS.traceOn(512, 2);
       
       if (traceOn) { start = IhsRAS.methodEntry(RASreadObj, IhsRAS.toString(stream)); }

      // Reads in exactly the order writeObject writes. The view is not used here, because this
      // object may come from the default constructor with view_ still null.
      showNodeLabels_ = stream.readBoolean();
      showNodeLabelsOverridden_ = stream.readBoolean();
      showLinkLabels_ = stream.readBoolean();
      showLinkLabelsOverridden_ = stream.readBoolean();
      symbolType_ = stream.readInt();
      symbolTypeOverridden_ = stream.readBoolean();
      autoRefresh_ = stream.readBoolean();
      autoRefreshOverridden_ = stream.readBoolean();
      labelTruncate_ = stream.readInt();
      labelTruncateOverridden_ = stream.readBoolean();
      useImage_ = stream.readBoolean();
      useImageOverridden_ = stream.readBoolean();
      // Each color is stored as three ints for red, green and blue, so alpha is not kept and every
      // restored color is opaque.
      labelColor_ = new Color(stream.readInt(), stream.readInt(), stream.readInt());
      labelColorOverridden_ = stream.readBoolean();
      freeTextColor_ = new Color(stream.readInt(), stream.readInt(), stream.readInt());
      freeTextColorOverridden_ = stream.readBoolean();
      backgroundColor_ = new Color(stream.readInt(), stream.readInt(), stream.readInt());
      backgroundColorOverridden_ = stream.readBoolean();

      backgroundName_ = stream.readString();
      // The image is fetched straight from the cache rather than through loadBackgroundImage. That
      // method goes through getBackgroundName, which needs a view and would swap the name for the
      // model default, and backgroundNameOverridden_ has not been read yet at this point.
      if (backgroundName_ != null)
         background_ = IhsViewCache.getViewCache().getImage(backgroundName_, "backgrounds");

      backgroundNameOverridden_ = stream.readBoolean();
      // The casts assume the stream holds these list types at these positions; any other object
      // throws ClassCastException.
      sortFields_ = (IhsSortFieldList)stream.readAnObject();
      sortFieldsOverridden_ = stream.readBoolean();
      displayFields_ = (IhsFieldList)stream.readAnObject();
      displayFieldsOverridden_ = stream.readBoolean();

      if (traceOn) { IhsRAS.methodExit(RASreadObj, start); }

      return;
   }
   
   /**
    * Remove the notebook reference
    */
   public void removePropertiesNotebook()
   {
      viewPropNotebook_ = null;
   }
   

   /**
    * Resets topology settings
    */
   public void resetToDefaults()
   {
      // Each override is cleared and the topology default applied, so afterwards the getters
      // follow the defaults.
      showNodeLabelsOverridden_ = false;
      setShowNodeLabels(isDefaultShowNodeLabels(), false);
      showLinkLabelsOverridden_ = false;
      setShowLinkLabels(isDefaultShowLinkLabels(), false);
      labelTruncateOverridden_ = false;
      setLabelTruncate(getDefaultLabelTruncate(), false);
      symbolTypeOverridden_ = false;
      setSymbolType(getDefaultSymbolType(), false);
      autoRefreshOverridden_ = false;
      setAutoRefresh(isDefaultAutoRefresh(), false);
      sortFieldsOverridden_ = false;
      setSortFields(getDefaultSortFields(), false);
      displayFieldsOverridden_ = false;
      setDisplayFields(getDefaultDisplayFields(), false);
      // false keeps the model's default background image rather than clearing it.
      resetViewProperties(false);
   }
   

   /**
    * Resets customized view properties. The individual properties can 
    * be set also using there set methods.
    * @param   system   If true, clear the background image, 
    * otherwise, set it to the default background.
    */

   public void resetViewProperties(boolean system)
   {
      // --- For all settings, they may be in 1 of 3 states:
      //  1. The default state.
      //  2. The view is using the default, but it may change dynamically.
      //  3. The view has overriden the default and has whatever was selected.
      setBypassModel(false);

      // With bypass turned off, the defaults below come from the view model wherever it has
      // values.
      useImageOverridden_ = false;
      setUseImage(isDefaultUseImage(), false);

      backgroundNameOverridden_ = false;
      
      if (system)
         setBackgroundImage(null, false);
      else
         setBackgroundImage(getDefaultBackgroundName(), false);
      labelColorOverridden_ = false;
      setLabelColor(getDefaultLabelColor(), false);
      freeTextColorOverridden_ = false;
      setFreeTextColor(getDefaultFreeTextColor(), false);
      backgroundColorOverridden_ = false;
      setBackgroundColor(getDefaultBackgroundColor(), false);
   }
   
   
   /**
    * Reset Customization of view to the client defaults.
    */
   public void resetViewPropertiesToClientDefaults()
   {
      // Each value is applied with override true, which marks the view edited, and then the flag
      // is cleared so the getters follow defaults again. Bypass is turned on last, so from then on
      // default colors and use-image come from the topology settings. The background name still
      // comes from the model.
      setUseImage(topoSettings_.getProperty("T108").equals("Image"), true);

      useImageOverridden_ = false;
      setBackgroundImage(getDefaultBackgroundName(), true);
      
      backgroundNameOverridden_ = false;
      String foregroundColor = topoSettings_.getProperty("T105");
      // Parsed the same way as in getDefaultLabelColor.
      Integer i = new Integer(foregroundColor);
      setLabelColor(new Color(i.intValue()), true);

      labelColorOverridden_ = false;
      String freeTextColor = topoSettings_.getProperty("T106");
      i = new Integer(freeTextColor);
      setFreeTextColor(new Color(i.intValue()), true);

      freeTextColorOverridden_ = false;
      String bgColor = topoSettings_.getProperty("T109");
      i = new Integer(bgColor);
      setBackgroundColor(new Color(i.intValue()), true);
      backgroundColorOverridden_ = false;

      setBypassModel(true);
   }
   
  
   /**
    * Set Auto hide icons.
    * @param   autoHide  true or false.
    */
   public final void setAutoHideIcons(boolean autoHide)
   {
       isAutoHideIcons_=autoHide;        
   }
   
   /**
    * Set Auto hide ALL link labels.
    * @param   autoHide  true or false.
    */
   public final void setAutoHideLinkLabels(boolean autoHide)
   {
       isAutoHideLinkLabels_ = autoHide;        
   }
   
   /**
    * Set Auto hide ALL Node Labels.
    * @param   autoHide  true or false.
    */
   public final void setAutoHideNodeLabels(boolean autoHide)
   {
       isAutoHideNodeLabels_ = autoHide;        
   }
   

   /**
    * Set whether or not the view should automatically refresh itself. If a change
    * was made, the new value is saved.
    *
    * @param   autoRefresh  Should auto refresh.
    * @param   override     Whether or not this value has overridden the default.
    * @return  Value changed.
    */
   public boolean setAutoRefresh(boolean autoRefresh, boolean override)
   {
      long start = 0;
      boolean traceOn = IhsRAS.traceOn(512, 2);

      if (traceOn) { start = IhsRAS.methodEntry(RASsetAutoRefresh, IhsRAS.toString(autoRefresh), IhsRAS.toString(override)); }

      boolean changed = false;

      // Remember whether the default value is override or not.
      if (!override)
         autoRefreshOverridden_ = false;

      // Only a real change is applied. Turning auto refresh on restarts the view's timer with the
      // T107 delay and returns true. Turning it off updates the field, leaves the timer untouched
      // and returns false.
      if (autoRefresh_ != autoRefresh)
      {
         autoRefresh_ = autoRefresh;

         // Remember the override setting
         if (override)
            autoRefreshOverridden_ = true;

         if (autoRefresh_)
         {
            // T107 must be a decimal integer, or Integer throws NumberFormatException.
            Integer refreshDelay = new Integer(topoSettings_.getProperty("T107"));
            view_.setRefreshTimer(refreshDelay);
            changed = true;
         }
      }
      if (traceOn) { IhsRAS.methodExit(RASsetAutoRefresh, start, IhsRAS.toString(changed)); }

      return changed;
   }

   /**
    * Sets background color that's being used and 
    * sets the view's background color.
    *
    * @param   color     Background color to use.
    * @param   override  Whether or not this value has overridden the default.
    * @return  Whether or not the color was set.
    */
   public boolean setBackgroundColor(Color color, boolean override)
   {
      long start = 0;
      boolean traceOn = IhsRAS.traceOn(512, 2);

      if (traceOn) { start = IhsRAS.methodEntry(RASsetBackgroundColor, IhsRAS.toString(color), IhsRAS.toString(override)); }

      boolean changed = false;
      // color must not be null.
      IhsAssert.notNull(color);

      // Remember whether the value has overridden the default
      if (!override)
      {
         // Exclude any customization if necessary and mark the view dirty.
         if (backgroundColorOverridden_)
            view_.setEdited(true);
         backgroundColorOverridden_ = false;
      }

      // --- Change the color, but must first check
      //     if there was actually a change.
      if (view_ instanceof IhsView)
      {
         // A plain IhsView only caches the color and is not told about it. Other views compare
         // against their own current background and get setBackground. getRGB includes alpha, so
         // colors equal in all four channels count as unchanged.
         if (backgroundColor_ == null || backgroundColor_.getRGB() != color.getRGB())
         {
            backgroundColor_ = color;

            // Remember whether the value has overridden the default
            if (override)
            {
               backgroundColorOverridden_ = true;
               view_.setEdited(true);
            }
            changed = true;
         }
      }
      else
      {
         if (view_.getBackground() == null || view_.getBackground().getRGB() != color.getRGB())
         {
            backgroundColor_ = color;

            // Remember whether the value has overridden the default
            if (override)
            {
               backgroundColorOverridden_ = true;
               view_.setEdited(true);
            }
            view_.setBackground(backgroundColor_);
            changed = true;
         }
      }
      if (traceOn) { IhsRAS.methodExit(RASsetBackgroundColor, start, IhsRAS.toString(changed)); }

      return changed;
   }
   
   /**
    * Sets background image that's being used and 
    * sets the view's background image.
    *
    * @param   name     Background name to use.
    * @param   override  Whether or not this value has overridden the default.
    * @return  Whether or not the image was set.
    */
   public boolean setBackgroundImage(String name, boolean override)
   {
      long start = 0;
      boolean traceOn = IhsRAS.traceOn(512, 2);

      if (traceOn) { start = IhsRAS.methodEntry(RASsetBackgroundImage, IhsRAS.toString(name), IhsRAS.toString(override)); }

      boolean changed = false;

      // Remember whether the value has overridden the default
      if (!override)
      {
         // Exclude any customization if necessary and mark the view dirty.
         if (backgroundNameOverridden_)
            view_.setEdited(true);
         backgroundNameOverridden_ = false;
      }

      // --- Change the image, but must first check
      //     if there was actually a change.
      if (name != null && !name.equals(backgroundName_))
      {
         backgroundName_ = name;

         // Remember whether the value has overridden the default
         if (override)
            backgroundNameOverridden_ = true;

         // When override is false, loadBackgroundImage goes through getBackgroundName, which
         // replaces backgroundName_ with the model default. In that case the default image is the
         // one that loads.
         loadBackgroundImage();

         // Mark the view edited if the name differs from the default.
         if (getDefaultBackgroundName() == null || !backgroundName_.equals(getDefaultBackgroundName()))
            view_.setEdited(true);
        
         changed = true;
      }
      else if (name == null)
      {
         // If the name is NULL clear the name and the image.
         backgroundName_ = null;
         background_ = null;
         
         // Mark the view edited if there is a default background.
         if (getDefaultBackgroundName() != null)
         {
            view_.setEdited(true);         
            // Clearing reports a change, and marks the view edited, only when a default background
            // exists. With no default, false is returned.
            changed = true;
         }
      }

      if (traceOn) { IhsRAS.methodExit(RASsetBackgroundImage, start, IhsRAS.toString(changed)); }

      return changed;
   }
   
   /**
    * Sets the value that indicates a view should exclude any customization.
    *
    * @param   bypassModel  Whether or not the model should be bypassed.
    */
   public final synchronized void setBypassModel(boolean bypassModel)
   {
      bypassModel_ = bypassModel;

      return;
   }
   
   /**
    * Saves the size of a column.
    *
    * @param   property  Column key.
    * @param   size      Column size.
    */
   public void setColumnSize(String property, int size)
   {
      columnSizes_.put(property, new Integer(size));
   }

   /**
    * Sets the details view fields that can be displayed.
    *
    * @param   fields    Display fields
    * @param   override   Set in properties notebook
    */
   public boolean setDisplayFields(IhsFieldList fields, boolean override)
   {
       long start = 0;
       boolean traceOn = IhsRAS.traceOn(512, 2);
       if (traceOn)
           start = IhsRAS.methodEntry(RASsetDisplayFields, IhsRAS.toString(fields), IhsRAS.toString(override));

      boolean changed = false;

      // Remember whether the value has overridden the default
      if (!override)
         displayFieldsOverridden_ = false;

      // displayFields_ must be non-null, since equals is called on it. Only a details view (type
      // 2) is given the new columns.
      if (!displayFields_.equals(fields))
      {
         displayFields_ = fields;

         // Remember whether the value has overridden the default
         if (override)
            displayFieldsOverridden_ = true;
         if(view_.getViewType() == 2)
             ((IhsDetailsView)view_).changeDisplayColumns(fields);
         changed = true;
      }
      if (traceOn)
          IhsRAS.methodExit(RASsetDisplayFields, start, IhsRAS.toString(changed));

      return changed;
   }

   /**
    * Sets freetext color that's being used and 
    * sets the view's font color.
    *
    * @param   color     Free text color to use.
    * @param   override  Whether or not this value has overridden the default.
    * @return  Color should be changed.
    */
   public boolean setFreeTextColor(Color color, boolean override)
   {
      long start = 0;
      boolean traceOn = IhsRAS.traceOn(512, 2);

      if (traceOn) { start = IhsRAS.methodEntry(RASsetFreeTextColor, IhsRAS.toString(color), IhsRAS.toString(override)); }

      boolean changed = false;
      IhsAssert.notNull(color);

      // Remember whether the value has overridden the default
      if (!override)
      {
         // Exclude any customization if necessary and mark the view dirty.
         if (freeTextColorOverridden_)
            view_.setEdited(true);
         freeTextColorOverridden_ = false;
      }

      // A null cached color always counts as a change, so the first call always reaches the view.
      if (freeTextColor_ == null || freeTextColor_.getRGB() != color.getRGB())
      {
         freeTextColor_ = color;

         // Remember whether the value has overridden the default
         if (override)
         {
            freeTextColorOverridden_ = true;
            view_.setEdited(true);
         }
         view_.changeFreeTextColor(freeTextColor_);

         changed = true;
      }
      if (traceOn) { IhsRAS.methodExit(RASsetFreeTextColor, start, IhsRAS.toString(changed)); }

      return changed;
   }

   /**
    * Sets foreground color that's being used and 
    * sets the view's label color.
    *
    * @param   color     Label color to use.
    * @param   override  Whether or not this value has overridden the default.
    * @return  Whether or not the color was set.
    */
   public boolean setLabelColor(Color color, boolean override)
   {
      long start = 0;
      boolean traceOn = IhsRAS.traceOn(512, 2);

      if (traceOn) { start = IhsRAS.methodEntry(RASsetLabelColor, IhsRAS.toString(color), IhsRAS.toString(override)); }

      boolean changed = false;
      IhsAssert.notNull(color);
    
      // Remember whether the value has overridden the default
      if (!override)
      {
          // Exclude any customization if necessary and mark the view dirty.
         if (labelColorOverridden_)
            view_.setEdited(true);
         labelColorOverridden_ = false;
      }

      // Compares with the view's current foreground, not with labelColor_. The view is reset
      // whenever its foreground differs, even if labelColor_ already matches.
      if (view_.getForeground() == null || view_.getForeground().getRGB() != color.getRGB())
      {
         labelColor_ = color;

         // Remember whether the value has overridden the default
         if (override)
         {
            labelColorOverridden_ = true;
            view_.setEdited(true);
         }
         view_.setForeground(labelColor_);
         changed = true;
      }

      if (traceOn) { IhsRAS.methodExit(RASsetLabelColor, start, IhsRAS.toString(changed)); }
      return changed;
   }

   public boolean setLabelTruncate(int labelTruncate, boolean override)
   {
      long start = 0;
      boolean traceOn = IhsRAS.traceOn(512, 2);

      if (traceOn) { start = IhsRAS.methodEntry(RASsetLabelTruncate, IhsRAS.toString(labelTruncate), IhsRAS.toString(override)); }

      boolean changed = false;

      // Remember whether the value has overridden the default
      if (!override)
         labelTruncateOverridden_ = false;

      // Expected codes are 0 right, 1 left, 2 none and 4 wrap. No range check is made, and any
      // other int is passed to the view as is.
      if (labelTruncate_ != labelTruncate)
      {
         labelTruncate_ = labelTruncate;

         // Remember whether the value has overridden the default
         if (override)
            labelTruncateOverridden_ = true;
         changed = true;
         // Resize all labels as necessary.

         view_.changeLabelTruncation(labelTruncate_);
      }
      if (traceOn) { IhsRAS.methodExit(RASsetLabelTruncate, start, IhsRAS.toString(changed)); }

      return changed;
   }
   
   /**
    * Registers where the action listeners go when creating a menu.
    * If this is not done, menus that don't handle AWT events get
    * nobody responding to menu selections.
    * 
    * @param   menu   Menu object to be built with input listener.
    * @param   isMenuBuild Set if using a subMenu here.
    */
   protected void setListeners(IhsMenu menu, boolean isMenuBuild)
   {
      // --- There is a listener for each menu item.
      for (int i=0; i<menu.getItemCount(); ++i)
      {
         // Checkbox items get an item listener and plain items an action listener, and both lead
         // to processMenuSelection. With isMenuBuild false, a submenu is treated as a plain item
         // and its own items are not visited. Running this twice over the same items registers
         // this object twice.
         MenuItem item = menu.getItem(i);

         if (isMenuBuild && item instanceof IhsMenu)
            setListeners((IhsMenu)item, isMenuBuild);
         else if (item instanceof CheckboxMenuItem)
            ((CheckboxMenuItem)item).addItemListener(this);
         else if (item instanceof MenuItem)
            ((MenuItem)item).addActionListener(this);
      }

      return;
   }


   /**
    * Sets the menu for a particular topology view.
    *
    * @param   menu  Topology menu to use.
    */
   protected void setMenuProperty(IhsMenu menu)
   {
      menu_ = menu;
   }

   /**
    * Sets whether or not the view should show link labels and
    * overrides the default.
    *
    * @param   showLinks  Should show link labels.
    */
   public void setShowLinkLabels(boolean showLinks)
   {
      // Also going to overriden the default.
      showLinkLabelsOverridden_ = true;

      // Stores the value and marks it overridden without calling the view's showLinkLabels, so
      // nothing redraws here. The view manager is notified instead and must not be null.
      showLinkLabels_ = showLinks;

      view_.getViewManager().viewActionComplete(view_);
   }
   
   /**
    * Sets whether or not the view should show link labels. If a change
    * was made, the new value is saved.
    *
    * @param   showLinks  Should show link labels.
    * @param   override  Whether or not this value has overridden the default.
    * @return  Value changed.
    */
   public boolean setShowLinkLabels(boolean showLinks, boolean override)
   {
      long start = 0;
      boolean traceOn = IhsRAS.traceOn(512, 2);

      if (traceOn) { start = IhsRAS.methodEntry(RASsetShowLinkLabels, IhsRAS.toString(showLinks), IhsRAS.toString(override)); }

      boolean changed = false;

      // Remember whether the default value is override or not.
      if (!override)
         showLinkLabelsOverridden_ = false;

      if (showLinkLabels_ != showLinks)
      {
         showLinkLabels_ = showLinks;

         // Remember the override setting
         if (override)
            showLinkLabelsOverridden_ = true;
         view_.showLinkLabels(showLinks);
         changed = true;
      }
      if (traceOn) { IhsRAS.methodExit(RASsetShowLinkLabels, start, IhsRAS.toString(changed)); }

      return changed;
   }

   /**
    * Sets whether or not the view should show node labels and
    * overrides the default.
    *
    * @param   showNodes  Should show node labels.
    */
   public void setShowNodeLabels(boolean showNodes)
   {
      // Also needing to set the state, which also overrides the default.
      showNodeLabelsOverridden_ = true;

      // Stores the value and marks it overridden without calling the view's showNodeLabels, so
      // nothing redraws here. The view manager must not be null.
      showNodeLabels_ = showNodes;    

      view_.getViewManager().viewActionComplete(view_);
       
   }
   /**
    * Sets whether or not the view should show node labels. If a change
    * was made, the new value is saved.
    *
    * @param   showNodes  Should show node labels.
    * @param   override  Whether or not this value has overridden the default.
    * @return  Value changed.
    */
   public boolean setShowNodeLabels(boolean showNodes, boolean override)
   {
      long start = 0;
      boolean traceOn = IhsRAS.traceOn(512, 2);

      if (traceOn) { start = IhsRAS.methodEntry(RASsetShowNodeLabels, IhsRAS.toString(showNodes), IhsRAS.toString(override)); }

      boolean changed = false;

      // Remember whether the default value is override or not.
      if (!override)
         showNodeLabelsOverridden_ = false;

      if (showNodeLabels_ != showNodes)
      {
         showNodeLabels_ = showNodes;

         // Remember the override setting
         if (override)
            showNodeLabelsOverridden_ = true;
         view_.showNodeLabels(showNodes);
         changed = true;
      }
      if (traceOn) { IhsRAS.methodExit(RASsetShowNodeLabels, start, IhsRAS.toString(changed)); }

      return changed;
   }
   
   
   
   /**
    * Sets sort order of table.  If property changed, return true
    *
    * @param   fields    Sort order
    * @param   override   Set in properties notebook
    */
   public boolean setSortFields(IhsSortFieldList fields, boolean override)
   {
       long start = 0;
       boolean traceOn = IhsRAS.traceOn(512, 2);
       if (traceOn)
           start = IhsRAS.methodEntry(RASsetSortFields, IhsRAS.toString(fields), IhsRAS.toString(override));

      boolean changed = false;

      // Remember whether the value has overridden the default
      if (!override)
         sortFieldsOverridden_ = false;

      // sortFields_ must be non-null, since equals is called on it. Only a details view (type 2)
      // is re-sorted.
      if (!sortFields_.equals(fields))
      {
         sortFields_ = fields;

         // Remember whether the value has overridden the default
         if (override)
            sortFieldsOverridden_ = true;
         if(view_.getViewType() == 2)
             ((IhsDetailsView)view_).sort();
         changed = true;
      }
      if (traceOn)
          IhsRAS.methodExit(RASsetSortFields, start, IhsRAS.toString(changed));

      return changed;
   }
   
   /**
    * Sets the symbol type and overrides the default.
    * 
    * @param   symbolType  Symbol type to use.
    */
   public void setSymbolType(int symbolType)
   {
      // Also going to overriden the default.
      symbolTypeOverridden_ = true;

      // Stores the type and marks it overridden without calling changeSymbolType on the view. The
      // view manager must not be null.
      symbolType_ = symbolType;

      view_.getViewManager().viewActionComplete(view_);
   }
  

   /**
    * Sets the symbol type and passes the change to the view.
    * 
    * @param   symbolType  Symbol type to use.
    * @param   override    Whether or not this value has overridden the default.
    * @return  Value changed.
    */
   public boolean setSymbolType(int symbolType, boolean override)
   {
      long start = 0;
      boolean traceOn = IhsRAS.traceOn(512, 2);

      if (traceOn) { start = IhsRAS.methodEntry(RASsetSymbolType, IhsRAS.toString(symbolType), IhsRAS.toString(override)); }

      boolean changed = false;

      // Remember whether the default value is override or not.
      if (!override)
         symbolTypeOverridden_ = false;

      // The view is told only when the type really changes. Type 0 shows icons and 1 does not.
      if (symbolType_ != symbolType)
      {
         symbolType_ = symbolType;

         // Remember the override setting
         if (override)
            symbolTypeOverridden_ = true;
         view_.changeSymbolType(symbolType);
         changed = true;
      }
      if (traceOn) { IhsRAS.methodExit(RASsetSymbolType, start, IhsRAS.toString(changed)); }

      return changed;
   }
   
   
   /**
    * Sets whether or not the view should use a background image. If a change
    * was made, the new value is saved.
    *
    * @param   useImage  Whether an image is used.
    * @param   override  Whether or not this value has overridden the default.
    * @return  Changed or not.
    */
   public boolean setUseImage(boolean useImage, boolean override)
   {
      long start = 0;
      boolean traceOn = IhsRAS.traceOn(512, 2);

      if (traceOn) { start = IhsRAS.methodEntry(RASsetUseImage, IhsRAS.toString(useImage), IhsRAS.toString(override)); }

      boolean changed = false;

      // Remember whether the value has overridden the default
      if (!override)
      {
          // Exclude any customization if necessary and mark the view dirty.
         if (useImageOverridden_)
            view_.setEdited(true);
         useImageOverridden_ = false;
      }

      // --- Change the flag, but must first check
      //     if there was actually a change
      if (useImage_ != useImage)
      {
         useImage_ = useImage;

         // Remember whether the value has overridden the default
         if (override)
         {
            useImageOverridden_ = true;
            view_.setEdited(true);
         }

         // The image is loaded only when switching on. Switching off leaves background_ as it is.
         if (useImage_)
            loadBackgroundImage();
         changed = true;
      }
      if (traceOn) { IhsRAS.methodExit(RASsetUseImage, start, IhsRAS.toString(changed)); }

      return changed;
   }

   /**
    * Sets the view for these settings.
    *
    * @param   view  Topology containing the menu.
    */
   public void setView(IhsAView view)
   {
      view_ = view;

      // --- Whenever the the view is changed, the notebook
      //     must be refreshed.
      if (viewPropNotebook_ != null)
         viewPropNotebook_.refresh();

      return;
   }

   
   public void setZoomItemState()
   {
      // Gray out all zoom menu items if zoom has not yet been used
      zoomOutItem_.setEnabled(view_.isZoomOn());
      // Zoom in always stays enabled. buildZoomMenu must have run first, or these fields are null.
      undoZoomItem_.setEnabled(view_.isZoomOn());
      zoomFitItem_.setEnabled(view_.isZoomOn());
   }

   /**
    * Called when the topology or details settings change.
    * Applies the new settings to the view where appropriate.
    *
    * @param   o    Object making call.
    * @param   arg  Description of the change.
    */
   public void update(Observable o, Object arg)
   {
      long start = 0;
      boolean traceOn = IhsRAS.traceOn(512, 2);

      if (traceOn) { start = IhsRAS.methodEntry(RASupdate, IhsRAS.toString(o), IhsRAS.toString(arg)); }

      // Gathers whether any branch changed something visible. At the end, a current view is
      // redisplayed at once and any other view is marked dirty, so it redraws when next shown.
      boolean needsRefresh = false;

      // --- The arguments tells if something has changed.
      if (arg instanceof IhsTopologySettingsUpdate)
      {
         IhsTopologySettingsUpdate changeArg = (IhsTopologySettingsUpdate)arg;

         // Only the first matching kind of change in this chain is handled per notification. An
         // update reporting several kinds acts only on the earliest one listed here.
         if (changeArg.colorSchemeChanged() || changeArg.colorsChanged())
         {
            view_.changeStatusColors();

            needsRefresh = true;
         }
         else if (changeArg.topologyViewFontChanged())
         {
            // Just reset the font and refresh
            Font newFont = (Font)topoSettings_.getPropertyObject("T119");
            view_.changeLabelFont(newFont);
            needsRefresh = true;
         }
         else if (changeArg.freeTextFontChanged())
         {
            Font newFont = (Font)topoSettings_.getPropertyObject("T128");
            // needsRefresh is still false at this point, so the redisplay depends only on what
            // changeFreeTextFont returns.
            if (view_.changeFreeTextFont(newFont) || needsRefresh)
               needsRefresh = true;
         }
         else if (changeArg.refreshDelayChanged())
         {
            // Reset the refresh time
            Integer newDelay = new Integer(topoSettings_.getProperty("T107"));
            view_.setRefreshTimer(newDelay);
            // A new delay only restarts the timer; nothing is redisplayed.
            needsRefresh = false;
         }
         else if (changeArg.detailsViewFontChanged())
         {
            // Only details views (type 2) use this font; other views ignore the change.
            if (view_.getViewType() == 2)
            {
               Font newFont = (Font)topoSettings_.getPropertyObject("T120");
               ((IhsDetailsView)view_).changeDetailsViewLabelFont(newFont);
               needsRefresh = false;
            }
         }
         else if (changeArg.viewSettingsChanged())
         {
            // --- Do not set NeedsRefresh if overridden on settings.
            if (!showNodeLabelsOverridden_)
            {
               // Each setting that is not overridden is reapplied from its new default with
               // override false. Overridden settings keep the user's value.
               if (setShowNodeLabels(isDefaultShowNodeLabels(), false))
                  needsRefresh = true;
            }

            if (!showLinkLabelsOverridden_)
            {
               if (setShowLinkLabels(isDefaultShowLinkLabels(), false))
                  needsRefresh = true;
            }

            // Set the label truncation state according to the value of the pulldowns
            if (!labelTruncateOverridden_)
            {
               if (setLabelTruncate(getDefaultLabelTruncate(), false))
                  needsRefresh = true;
            }

            // Set the symbol state according to the value of the pulldowns
            if (!symbolTypeOverridden_)
            {
               if (setSymbolType(getDefaultSymbolType(), false))
                  needsRefresh = true;
            }
            
            if (!autoRefreshOverridden_ )
            {
               // A change of auto refresh does not by itself cause a redisplay.
               setAutoRefresh(isDefaultAutoRefresh(), false);
            }
            
            // Reset all customized view properties if necessary
            if (!useImageOverridden_)
            {
               if (setUseImage(isDefaultUseImage(), false))
                  needsRefresh = true;
            }
 
            if (!labelColorOverridden_)
            {
               if (setLabelColor(getDefaultLabelColor(), false))
                  needsRefresh = true;
            }
            if (!freeTextColorOverridden_)
            {
               Color color = getDefaultFreeTextColor();
               // setFreeTextColor has already passed the color to the view. A redisplay is
               // requested only if this second changeFreeTextColor call returns true.
               if (setFreeTextColor(color, false))
               {
                  if (view_.changeFreeTextColor(color))
                     needsRefresh = true;
               }
            }
            if (!backgroundColorOverridden_)
            {
               if (setBackgroundColor(getDefaultBackgroundColor(), false))
                  needsRefresh = true;
            }
            
            // Wrap field
            String temp= topoSettings_.getProperty("T150");
            // maxWrappedLines_ holds the last seen T150 value and is only used for this
            // comparison. Any change to it forces a redisplay. T150 must not be null here.
            if (!temp.equals(maxWrappedLines_))
            {
               maxWrappedLines_ = topoSettings_.getProperty("T150");
               needsRefresh = true;
            }
         }

      }
      else if (arg instanceof IhsDetailsSettingsUpdate)
      {
         IhsDetailsSettingsUpdate changeArg = (IhsDetailsSettingsUpdate)arg;

         // --- Sort and Display fields must be treated differently
         //     because the machanism works differently.
         if (changeArg.isPropertyChanged("D0"))
         {
            // D0 carries the sort list and D1 the display list. Each is applied only while this
            // view has not overridden it.
            if (!sortFieldsOverridden_)
            {
               // Use a copy of the details settings list so the
               // source list is not modified.
               if (setSortFields(new IhsDetailsSortFieldList(detailsSettings_.getSortFields()), false))
                  needsRefresh = true;
            }
         }
         else if (changeArg.isPropertyChanged("D1"))
         {
            if (!displayFieldsOverridden_)
            {
               // Use a copy of the details settings list so the
               // source list is not modified.
               if (setDisplayFields(new IhsDetailsSortFieldList(detailsSettings_.getDisplayFields()), false))
                  needsRefresh = true;
            }
         }
      }
      
      // Does the update need to be run
      if (needsRefresh)
      {
         // --- The next refresh would be best in order to make the change happen.
         if (view_.isCurrent())
            view_.displayQuick();
         else
            view_.setDirty();
      }

      if (traceOn) { IhsRAS.methodExit(RASupdate, start); }

      return;
   }

   /**
    * Method writeObject.
    *
    * @param   stream               Output stream.
    *
    * @exception   IhsCouldNotSerializeEx
    */
   public void writeObject(IhsObjOutputStream stream) throws IhsCouldNotSerializeEx, IOException
   {
      long start = 0;
      boolean traceOn = IhsRAS.traceOn(512, 2);
      
      if (traceOn) { start = IhsRAS.methodEntry(RASwriteObj, IhsRAS.toString(stream)); }

      // Fields are written in a fixed order that readObject reads back one for one. Adding,
      // removing or reordering a field here needs the same change in readObject, or every later
      // value is read from the wrong place in the stream.
      stream.writeBoolean(showNodeLabels_);
      stream.writeBoolean(showNodeLabelsOverridden_);
      stream.writeBoolean(showLinkLabels_);
      stream.writeBoolean(showLinkLabelsOverridden_);
     
      stream.writeInt(symbolType_);
      stream.writeBoolean(symbolTypeOverridden_);
      
      stream.writeBoolean(autoRefresh_);
      stream.writeBoolean(autoRefreshOverridden_);

      stream.writeInt(labelTruncate_);
      stream.writeBoolean(labelTruncateOverridden_);

      stream.writeBoolean(useImage_);
      stream.writeBoolean(useImageOverridden_);
      // The three colors must be non-null by now. They start null and are filled in only by their
      // setters or by their getters.
      stream.writeInt(labelColor_.getRed());
      stream.writeInt(labelColor_.getGreen());
      stream.writeInt(labelColor_.getBlue());
      stream.writeBoolean(labelColorOverridden_);

      stream.writeInt(freeTextColor_.getRed());
      stream.writeInt(freeTextColor_.getGreen());
      stream.writeInt(freeTextColor_.getBlue());
      stream.writeBoolean(freeTextColorOverridden_);
      stream.writeInt(backgroundColor_.getRed());
      stream.writeInt(backgroundColor_.getGreen());
      stream.writeInt(backgroundColor_.getBlue());
      stream.writeBoolean(backgroundColorOverridden_);

      // getBackgroundName reloads backgroundName_ from the view model when it is not overridden,
      // so a non-overridden name is written as the current default. That call needs view_.
      stream.writeString(getBackgroundName());
      stream.writeBoolean(backgroundNameOverridden_);

      stream.writeAnObject(sortFields_);
      stream.writeBoolean(sortFieldsOverridden_);

      stream.writeAnObject(displayFields_);
      stream.writeBoolean(displayFieldsOverridden_);

      if (traceOn) { IhsRAS.methodExit(RASwriteObj, start); }

      return;
   }
}
