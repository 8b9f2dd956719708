/*
 * Builds a panel that holds two filter toolbars, one for base status and one for user status, in a
 * splitter whose position follows how many buttons each toolbar holds. Toggling a status changes
 * the filter criteria and then asks the notebook's current page to refilter. The criteria are a
 * vector of filtered base status indexes and a bit mask of user status values, and isFiltered
 * tests a resource against both. Toolbars report size changes through resizeSplitter, and
 * splitterResized and doLayout pass the resulting widths back to each toolbar's spin panel.
 * initStatusFilter must run first, since it creates the splitter, the filters and the settings
 * observer that the other methods use; close detaches from the settings and drops the references.
 */
package com.syrerio.ihs.client.viewframe;

import com.welmeno.jct.JctPanel;
import com.syrerio.ihs.client.tinterface.IhsTopologyColor;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.tinterface.IhsTopologySettingsUpdate;
import com.syrerio.ihs.client.util.IhsAWeightedObjectList;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsAStatus;
import com.syrerio.ihs.client.view.IhsIViewManager;
import com.syrerio.ihs.client.view.IhsStatusList;
import com.syrerio.ihs.client.view.IhsUserStatus;
import com.syrerio.ihs.client.view.IhsUserStatusList;
import com.syrerio.ihs.reuse.gui.IhsISplitterPanel;
import com.syrerio.ihs.reuse.gui.IhsSplitterPanel;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * Panel holding the base status and user status filter toolbars.
 *
 */
public class IhsResourceFilterArea extends JctPanel implements IhsISerializable,
                                                               Observer,
                                                               IhsISplitterPanel
{

  private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";

  /**
   * Ras constructor information.
   */

  private static final String CLASS_NAME = "IhsResourceFilterArea";
  /**
   * Background shared by this panel, both holding pens and each filter container.
   */
  public static final Color BACKGROUND_COLOR = SystemColor.control;
  private static final String RASconstructor0 = CLASS_NAME + ":" + CLASS_NAME + "()";

  private static final String RASconstructor1 = CLASS_NAME
                                                + ":"
                                                + CLASS_NAME
                                                + "(viewManager, viewNotebook)";

  private static final String RASisFiltered = CLASS_NAME + ":" + "isFiltered(resource)";
  private static final String RASclose = CLASS_NAME + ":" + "close()";

  /*********************************************************
             members
   ********************************************************/

  private static final String RASupdate = CLASS_NAME + ":" + "pseudoUpdate(o, arg)";
  /**
   * Lock that serialises settings notifications in update.
   */
  private Object methodLock_ = new Object();
  private IhsIViewManager viewManager_ = null;
  private IhsUserStatusFilter userStatusFilter_;
  /**
   * Toolbar currently in the user holding pen; addUserStatusFilter replaces it, and the resize and
   * update methods cast it to IhsResourceFilterToolbar.
   */
  private java.awt.Component userStatusFilterContainer_ = null;
  private IhsBaseStatusFilter baseStatusFilter_;
  private java.awt.Component baseStatusFilterContainer_ = null;
  private IhsViewNotebook viewNotebook_;
  /**
   * Mask of user status values still shown; starting at -1 sets every bit, so its complement is 0
   * and no resource is filtered by user status until updateUserStatusFilter clears a bit.
   */
  private long criteriaUserStatusBits_ = -1;

  /**
   * Base status indexes whose resources are filtered out; updateBaseStatusFilter toggles each
   * entry in or out, and isFiltered matches it against the color scheme index.
   */
  private Vector criteriaBaseStatusVector_ = new Vector();
  private IhsUserStatusList userStatusList_ = null;
  private IhsStatusList baseStatusList_ = null;
  private int userStatusID_ = -1;
  private Integer baseStatusID_ = null;
  private IhsTopologySettings topoSettings_ = null;
  private IhsSplitterPanel splitPanel_ = null;
  /**
   * Width in pixels given to the base toolbar's spin panel; the user toolbar gets the splitter
   * width minus this minus 5. It stays at 300 until the first layout or splitter move.
   */
  private int spinPanelLength_ = 300;
  /**
   * Splitter width at the last recompute in doLayout, kept so a resize can be detected by
   * comparison.
   */
  private int oldSplitPanelWidth_ = 0;
  /**
   * These panels sit in the two splitter sides, so a filter container can be swapped without
   * touching the splitter.
   */
  private JctPanel baseStatusHoldingPen_ = new JctPanel();
  private JctPanel userStatusHoldingPen_ = new JctPanel();
  /**
   * Heights last reported by each toolbar through resizeSplitter; the panel takes the larger of
   * the two.
   */
  private int userStatusContainerHeight_ = 0;
  private int baseStatusContainerHeight_ = 0;
  private boolean multipleToolbars_ = true;
  private java.awt.Component owner_ = null;
  /**
   * Button counts refreshed in resizeSplitter; doLayout uses them to split the width in
   * proportion.
   */
  private int userButtonCount_ = 0;
  private int baseButtonCount_ = 0;
  /**
   * Forces doLayout to recompute the splitter even when the width is unchanged; it starts true, so
   * the first layout always recomputes.
   */
  private boolean fButtonSetChanged_ = true;

  /**********************************************************
   *                         constructor
   *********************************************************/

  public IhsResourceFilterArea()
  {
    if (IhsRAS.traceOn(1024, 18)) {
      IhsRAS.methodEntryExit(RASconstructor1);
    }
  }

  public IhsResourceFilterArea(IhsIViewManager viewManager,
                               IhsViewNotebook viewNotebook)
  {

    initStatusFilter(viewManager, viewNotebook);

    if (IhsRAS.traceOn(1024, 18)) {
      IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(viewManager),
                             IhsRAS.toString(viewNotebook));
    }
  }

  /*********************************************************
                          methods
   ********************************************************/

  public void addBaseStatusFilter(Component baseFilter)
  {
    // Removes the previous container first, so repeated calls leave only one toolbar in the pen.
    // Nothing is added unless the base filter object exists, so initStatusFilter creates it before
    // calling this.
    if (baseStatusFilterContainer_ != null)
      baseStatusHoldingPen_.remove(baseStatusFilterContainer_);

    if (baseStatusFilter_ != null) {
      baseStatusFilterContainer_ = baseFilter;

      baseStatusHoldingPen_.add(baseStatusFilterContainer_);
      baseStatusFilterContainer_.setBackground(BACKGROUND_COLOR);

      // Marks the layout stale so the next validate places the new toolbar.
      invalidate();
    }
  }

  public void addUserStatusFilter(Component userStatusFilter)
  {
    if (userStatusFilterContainer_ != null)
      userStatusHoldingPen_.remove(userStatusFilterContainer_);

    // Same rule as for the base toolbar: the new container is kept only once the user filter
    // object exists.
    if (userStatusFilter_ != null) {
      userStatusFilterContainer_ = userStatusFilter;
      userStatusHoldingPen_.add(userStatusFilterContainer_);
      userStatusFilterContainer_.setBackground(BACKGROUND_COLOR);

      invalidate();
    }
  }

  public void close()
  {
    if (IhsRAS.traceOn(1024, 2)) {
      IhsRAS.methodEntryExit(RASclose, toString());
    }

    // Stops settings notifications before the fields that update reads are cleared; topoSettings_
    // and both filters must already have been set by initStatusFilter.
    topoSettings_.deleteObserver(this);

    userStatusFilter_.close();
    baseStatusFilter_.close();

    // Drops references so the panel and its helpers can be collected; methods that read these
    // fields must not run after close.
    viewManager_ = null;
    userStatusFilter_ = null;
    userStatusFilterContainer_ = null;
    baseStatusFilter_ = null;
    baseStatusFilterContainer_ = null;
    viewNotebook_ = null;
    criteriaBaseStatusVector_ = null;
    userStatusList_ = null;
    baseStatusList_ = null;
    baseStatusID_ = null;

    topoSettings_ = null;
    splitPanel_ = null;
    baseStatusHoldingPen_ = null;
    userStatusHoldingPen_ = null;
    owner_ = null;
  }

  private void createSplitPanel()
  {
    multipleToolbars_ = true;

    // The splitter calls back splitterResized on this panel. The base pen is added first and the
    // user pen second, and the absolute splitter value starts at spinPanelLength_, which is 300.
    splitPanel_
      = new IhsSplitterPanel(this, 1, 5);

    splitPanel_.setSplitterAbsoluteMode(true, 1,
                                        spinPanelLength_);

    add(splitPanel_, java.awt.BorderLayout.SOUTH);
    splitPanel_.add(baseStatusHoldingPen_);
    splitPanel_.add(userStatusHoldingPen_);
    // The listener re-applies the splitter's fixed value to both spin panels and re-lays out
    // whenever the splitter reports an action.
    splitPanel_.addActionListener(new RActionAdapter());
  }

  /**
    * doLayout()
    *
    * Purpose:     Recompute the splitter position from the base and user
    * button counts when the width or the button set has changed.
    */

  public void doLayout()
  {
    // Lays out the children first, so the splitter width read below is current.
    super.doLayout();

    // need to update base and user button separately
    if ((splitPanel_ != null)
        && ((oldSplitPanelWidth_ != splitPanel_.getSize().width)
            || (splitPanel_.getSize().width == 0) || fButtonSetChanged_)) {

      // reset flag
      setButtonSetChanged(false);

      oldSplitPanelWidth_ = splitPanel_.getSize().width;

      // Gives the base side the same share of the width that it has of all buttons: a width of 600
      // with 3 base buttons and 1 user button gives 600 * 3/4 = 450. If both counts are 0, the
      // float division yields NaN, which casts to 0.
      int newLen = (int)((float)splitPanel_.getSize().width
                         * ((float)baseButtonCount_ / (float)(baseButtonCount_
                           + userButtonCount_)));

      // Caps the base side at 90 percent of the width: with a width of 1000, 9 base buttons and 0
      // user buttons, newLen of 1000 is cut to 900.
      double maxLen = ((float)splitPanel_.getSize().width
                       * (float)MAXIMUM_WIDTH_PROPORTION);

      if (newLen >= maxLen) {
        newLen = (int) maxLen;
      }
      splitPanel_.setSplitterAbsoluteFixedValue(newLen);

      // Stored so that splitterResized and updateUserFilter size the spin panels from the same
      // value.
      spinPanelLength_ = newLen;

      // a negative spinPanelLength means the toolbars did not fit;
      // recalculate on the next layout
      if (newLen < 0) {
        setButtonSetChanged(true);
      }

      // update filter arrows
      if (viewNotebook_ != null && viewNotebook_.isCurrent()) {
        // Refreshes the toolbars only when the flag stayed clear, so a negative length waits for
        // the next layout instead of being applied to the spin panels.
        if (!fButtonSetChanged_) {
          updateFilterSet();
        }
      }
    }
  }

  public void filterView()
  {
    // Delegates filtering to the notebook's current page; needs viewNotebook_, which is set near
    // the end of initStatusFilter.
    IhsViewPageArea viewPageArea =
      viewNotebook_.getCurrentViewPageArea();

    viewPageArea.filterView();
  }

  public void flushCriteriaBaseStatusVector()
  {
    // Emptying the vector shows every base status again; the view is then refiltered and its
    // filter counts refreshed.
    criteriaBaseStatusVector_.removeAllElements();

    filterView();

    viewNotebook_.getCurrentViewPageArea()
      .updateFilterCount();
  }

  public int getBaseButtonCount()
  {
    return baseButtonCount_;
  }

  public int getUserButtonCount()
  {
    return userButtonCount_;
  }

  public IhsIViewManager getViewManager()
  {
    return viewManager_;
  }

  /************************************************************
     * initStatusFilter
     ***********************************************************/

  public void initStatusFilter(IhsIViewManager viewManager,
                               IhsViewNotebook viewNotebook)
  {
    // set overall background color
    setBackground(BACKGROUND_COLOR);

    viewManager_ = viewManager;

    // BorderLayout lets createSplitPanel dock the splitter at SOUTH.
    setLayout(new BorderLayout());

    // Zero gaps, so each toolbar fills its pen without padding.
    baseStatusHoldingPen_.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
    userStatusHoldingPen_.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));

    baseStatusHoldingPen_.setBackground(BACKGROUND_COLOR);
    userStatusHoldingPen_.setBackground(BACKGROUND_COLOR);

    // create the proportional spin panel
    createSplitPanel();

    // create a base status filter
    baseStatusFilter_ = new IhsBaseStatusFilter(this);

    // Shared settings object; registering as an observer routes toolbar font changes to update.
    topoSettings_ =
      IhsTopologyInterface.getTopologyInterface().getTopologySettings();

    topoSettings_.addObserver(this);

    // The toolbar font is read from the settings under the key T122 and applied to both filters.
    Font font = (Font)topoSettings_.getPropertyObject
      ("T122");

    baseStatusFilter_.setFont(font);

    // The splitter and baseStatusFilter_ must already exist here: addBaseStatusFilter skips a null
    // filter, and the pen it fills already sits in the splitter.
    addBaseStatusFilter(baseStatusFilter_.getFilterContainer());

    // create the user filter
    userStatusFilter_ = new IhsUserStatusFilter(this);
    userStatusFilter_.setFont(font);

    addUserStatusFilter(userStatusFilter_.getFilterContainer());

    // Loads the buttons into both spin panels; this runs before viewNotebook_ is assigned, so it
    // needs only the splitter and the containers.
    updateFilterSet();

    viewNotebook_ = viewNotebook;
    viewNotebook_.setResourceFilterArea(this);

    IhsTopologyInterface topoInterface =
      IhsTopologyInterface.getTopologyInterface();

    // Caches both status lists from the view cache; updateUserStatusFilter reads the user list
    // afresh instead.
    userStatusList_ = topoInterface.getViewCache().getUserStatusList();
    baseStatusList_ = topoInterface.getViewCache().getBaseStatusList();
  }

  /**
   * Returns true when the resource is to be hidden. The base status is checked first, mapped
   * through the topology settings to a color scheme index and looked up in the criteria vector; if
   * that does not filter it, the user status bits are tested against the mask.
   */
  public final boolean isFiltered(IhsAResource resource)
  {
    boolean answer;
    boolean traceOn = IhsRAS.traceOn(1024, 256);
    long tid = 0;
    if (traceOn)
      tid = IhsRAS.methodEntry(RASisFiltered, IhsRAS.toString(resource));

    // start with false
    answer = false;

    // check if validStatus is in criteria vector
    int baseIndex =
      ((IhsTopologyColor)topoSettings_.getMappedPropertyObject
        (resource.getBaseStatus())).getIndexIntoScheme();

    // base contains selected validStatus
    if (criteriaBaseStatusVector_.contains(new Integer(baseIndex))) {

      answer = true;
    }
    // base status was not filtered, see if user status was
    else {

      // Example: after toggling value 4 the mask is -1 ^ 4, whose complement is 4, so resource
      // bits 6 give 6 & 4 = 4 and the resource is filtered, while bits 3 give 0 and it passes.
      long resourceBits = resource.getUserStatus();

      // user status bits cleared from the criteria bits are filtered out
      long bitsNotWanted = ~criteriaUserStatusBits_ & resourceBits;

      if (bitsNotWanted != 0) {

        answer = true;
      }
    }

    if (traceOn)
      IhsRAS.methodExit(RASisFiltered, tid, IhsRAS.toString(answer));

    return answer;
  }

  public void readObject(IhsObjInputStream str)
                  throws IhsCouldNotDeserializeEx, IOException
  {

  }

  public void refresh()
  {

    // Revalidation needs a grandparent, so this returns quietly until the panel is placed in a
    // two-level hierarchy.
    if (getParent() == null || getParent().getParent() == null)
      return;

    // Revalidates the grandparent so changed toolbar heights take effect, then repaints both spin
    // panels.
    getParent().getParent().invalidate();
    getParent().getParent().validate();

    ((IhsResourceFilterToolbar)baseStatusFilter_.getFilterContainer()).getSpinPanel().repaintWorkingPanels();
    ((IhsResourceFilterToolbar)userStatusFilter_.getFilterContainer()).getSpinPanel().repaintWorkingPanels();
  }

  /**
   * Called from each toolbar's setSize with its requested size. Both toolbars' buttons are
   * recounted first, so the counts doLayout uses later are current.
   */
  public void resizeSplitter(Dimension newSize, Component filterToolbar)
  {
    userButtonCount_ = ((IhsResourceFilterToolbar)userStatusFilterContainer_).getComponentList().size();
    baseButtonCount_ = ((IhsResourceFilterToolbar)baseStatusFilterContainer_).getComponentList().size();

    // save reported height of toolbar before changing it
    if (filterToolbar == userStatusFilterContainer_) {
      userStatusContainerHeight_ = (newSize.height);
    }
    else {
      baseStatusContainerHeight_ = newSize.height;
    }

    // With no buttons on either toolbar, the parent is hidden and this panel and the splitter
    // shrink to height 0; the view manager is cast to IhsViewNotebookArea to revalidate it.
    if ((userButtonCount_ == 0) && (baseButtonCount_ == 0)) {
      if (getParent() != null) {
        getParent().setVisible(false);
        splitPanel_.setSize(getSize().width, 0);
        setSize(getSize().width, 0);

        ((IhsViewNotebookArea)viewManager_).invalidate();
        ((IhsViewNotebookArea)viewManager_).validate();

        if (getParent() != null) {
          getParent().invalidate();
          getParent().validate();
        }
      }
    }
    else {
      if (getParent() != null) {
        getParent().setVisible(true);
        // The panel takes the height of the taller of the two toolbars' last reported heights.
        splitPanel_.setSize(getSize().width,
                            Math.max(userStatusContainerHeight_,
                                     baseStatusContainerHeight_));
        setSize(getSize().width,
                Math.max(userStatusContainerHeight_,
                         baseStatusContainerHeight_));

        // An empty user toolbar maxes side 1 and moves the splitter to the full width, giving the
        // base spin panel all the space; an empty base toolbar maxes side 2 and moves the splitter
        // to 0.
        if (userButtonCount_ == 0) {
          splitPanel_.setMaxedSplitterSideEnable(true);
          splitPanel_.setMaxedSplitterSide(1);
          splitterResized(splitPanel_, splitPanel_.getSize().width);
        }
        else if (baseButtonCount_ == 0) {
          splitPanel_.setMaxedSplitterSideEnable(true);
          splitPanel_.setMaxedSplitterSide(2);
          splitterResized(splitPanel_, 0);
        }
        else {
          // With both toolbars populated, the splitter is freed and its current fixed value is
          // re-applied.
          splitPanel_.setMaxedSplitterSideEnable(false);
          splitterResized(splitPanel_,
                          splitPanel_.getSplitterAbsoluteFixedValue());
        }

        if (getParent() != null) {
          getParent().invalidate();
          getParent().validate();
        }
        validate();
      }
    }
  }

  /**
    * setButtonSetChanged
    */

  public void setButtonSetChanged(boolean fButtonSetChanged)
  {
    fButtonSetChanged_ = fButtonSetChanged;
  }

  public void setInitialSplitterPercent(int initialPercent)
  {
    // Converts a percentage of the splitter's preferred width to pixels: 25 percent of 800 is 200.
    int splitPosn = (splitPanel_.getPreferredSize().width
                     * initialPercent) / 100;

    splitterResized(splitPanel_, splitPosn);
  }

  public void setOwner(java.awt.Component owner)
  {
    owner_ = owner;
  }

  // implements IhsISplitterPanel

  public void splitterResized(IhsSplitterPanel source, int newSize)
  {
    // Equal sizes are skipped, which avoids redundant spin panel resizes and repaints. The base
    // spin panel gets newSize and the user spin panel gets the rest minus 5, the same value given
    // as the third argument when creating the splitter; with a width of 600 and newSize 450, the
    // user panel gets 145.
    if (newSize != spinPanelLength_) {

      spinPanelLength_ = newSize;
      ((IhsResourceFilterToolbar)baseStatusFilterContainer_).resizeSpinPanel(spinPanelLength_);
      ((IhsResourceFilterToolbar)userStatusFilterContainer_).resizeSpinPanel(splitPanel_.getSize().width - spinPanelLength_ - 5);
      repaint();
    }
  }

  // invoked when view property changes

  public void update(Observable obj, Object info)
  {
    // Serialises concurrent notifications, so two font changes are never applied at once.
    synchronized (methodLock_) {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long tid = 0;

      if (traceOn) {

        tid = IhsRAS.methodEntry(RASupdate, IhsRAS.toString(obj),
                                 IhsRAS.toString(info));
      }

      // Of the three flags tested, only a toolbar font change while a notebook is set leads to
      // work: the new font goes to both filters and the spin panels are reloaded.
      if ((info instanceof IhsTopologySettingsUpdate)
          && ((((IhsTopologySettingsUpdate)info).filtersChanged()
               || ((IhsTopologySettingsUpdate)info).colorSchemeChanged()
               || ((IhsTopologySettingsUpdate)info).toolbarsFontChanged()))) {

        // if there is a view, apply the new toolbar font
        if ((viewNotebook_ != null)
            && ((IhsTopologySettingsUpdate)info).toolbarsFontChanged()) {

          Font font = (Font)topoSettings_.getPropertyObject
            ("T122");

          baseStatusFilter_.setFont(font);
          userStatusFilter_.setFont(font);

          updateFilterSet();
        }
      }

      if (traceOn)
        IhsRAS.methodExit(RASupdate, tid);
    }
  }

  public void updateBaseFilter()
  {
    // Reloads the base buttons into the spin panel and sizes it to spinPanelLength_; does nothing
    // before a container is added.
    if (baseStatusFilterContainer_ != null) {
      ((IhsResourceFilterToolbar)baseStatusFilterContainer_).setComponents();
      ((IhsResourceFilterToolbar)baseStatusFilterContainer_).resizeSpinPanel(spinPanelLength_);
    }
  }

  public void updateBaseStatusFilter(int statusID)
  {
    // Integer equality is by value, so a new box for the same ID finds and removes the earlier
    // one; each call toggles the status into or out of the criteria.
    baseStatusID_ = new Integer(statusID);

    if (criteriaBaseStatusVector_.contains(baseStatusID_)) {

      criteriaBaseStatusVector_.removeElement(baseStatusID_);
    }
    else {

      criteriaBaseStatusVector_.addElement(baseStatusID_);
    }
    filterView();
  }

  public void updateFilterCount(Vector baseFilterCount,
                                Vector userFilterCount)
  {

    baseStatusFilter_.updateFilterCount(baseFilterCount);
    userStatusFilter_.updateFilterCount(userFilterCount);

    invalidate();
    validate();
  }

  public void updateFilterSet()
  {
    updateBaseFilter();
    updateUserFilter();
  }

  public void updateUserFilter()
  {
    // The user side width is the splitter width minus the base length minus 5, matching
    // splitterResized.
    if (userStatusFilterContainer_ != null) {
      ((IhsResourceFilterToolbar)userStatusFilterContainer_).setComponents();
      ((IhsResourceFilterToolbar)userStatusFilterContainer_).resizeSpinPanel(splitPanel_.getSize().width - spinPanelLength_ - 5);
    }
  }

  public void updateUserStatusFilter(int userStatusID)
  {
    userStatusID_ = userStatusID;

    // Reads the list from the topology interface on each call and walks it in weight order.
    IhsAWeightedObjectList userStatusList =
      IhsTopologyInterface.getTopologyInterface().getViewCache().getUserStatusList();

    int i = -1;
    int value = 0;
    IhsAStatus status = null;

    Enumeration userStatusEnum;
    userStatusEnum = userStatusList.byWeight();

    // Steps i to the requested ID position: for ID 2, elements 0, 1 and 2 are read, and the loop
    // stops with i at 2 and status at the third element. A list with only two elements stops at i
    // = 1.
    do {

      // increase status counter
      i++;
      status = (IhsUserStatus)userStatusEnum.nextElement();

      // keep going until the userStatusID is reached or the list ends
    }
    while ((i < userStatusID) && userStatusEnum.hasMoreElements());

    // A bit is toggled only when the requested position was reached. XOR flips that status value
    // in the mask, so one call hides the user status and the next call shows it again.
    if (i == userStatusID) {

      // toggle the status bit in the criteria
      value = status.getValue();
      criteriaUserStatusBits_ ^= value;
    }
    filterView();
  }

  public void writeObject(IhsObjOutputStream str)
                   throws IhsCouldNotSerializeEx, IOException
  {

  }

  /**
   * Treats any splitter action as a move: resizes both spin panels from the splitter's fixed
   * value, then revalidates the parent and this panel.
   */
  class RActionAdapter
    implements ActionListener
  {

    public void actionPerformed(ActionEvent e)
    {
      splitterResized(splitPanel_,
                      splitPanel_.getSplitterAbsoluteFixedValue());

      if (getParent() != null) {
        getParent().invalidate();
        getParent().validate();
      }
      validate();
    }
  }

  private static final int FONT_SIZE = 9;
  private static final String FONT_TYPE = "Helvetica";
  private static final double MAXIMUM_WIDTH_PROPORTION = 0.9;
}
