package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.commondefs.IhsAObserverUpdate;

//=======================================================================================
/**
 * Observer update that tells which topology settings have been changed.
 */
//=======================================================================================
public class IhsTopologySettingsUpdate extends IhsAObserverUpdate {
  /**
   * Every flag starts false, so a newly built update reports no change. Setters only ever raise a
   * flag and no method here lowers one, so an update collects changes before observers read it.
   */
  boolean colorsChanged_ = false;
  /**
   * The flags have package access, so code in this package can read or clear them directly without
   * going through the setters.
   */
  boolean colorSchemeChanged_ = false;
  /**
   * This is kept apart from the font flags. A font change does not mark view settings as changed,
   * and a view settings change does not mark any font.
   */
  boolean viewSettingsChanged_ = false;
  boolean refreshDelayChanged_ = false;
  /**
   * Each display area has its own font flag so an observer can react to just the areas named.
   * Setting one font flag leaves all the others false.
   */
  boolean menusFontChanged_ = false;
  boolean treeViewFontChanged_ = false;
  boolean topologyViewFontChanged_ = false;
  boolean detailsViewFontChanged_ = false;
  boolean viewListFontChanged_ = false;
  boolean toolbarsFontChanged_ = false;
  boolean logFontChanged_ = false;
  boolean informationAreasFontChanged_ = false;
  boolean columnarDataFontChanged_ = false;
  boolean expandedLabelFontChanged_ = false;
  boolean freeTextFontChanged_ = false;
  /**
   * This is a flag of its own. Raising any named font flag does not set it, and raising it sets no
   * named flag.
   */
  boolean otherFontChanged_ = false;
  /**
   * Filter and note changes are reported apart from view settings, so a caller that handles both
   * must test each getter.
   */
  boolean filtersChanged_ = false;
  boolean notesChanged_ = false;

  private static final String COPYRIGHT        = "Licensed Materials-Property Example " +
                                                 "Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\n" +
                                                 "All rights reserved";
  //-------------------------------------------------------------------------------------
  /**
   * Returns true if the color scheme changed.
   */
  //-------------------------------------------------------------------------------------
  public boolean colorSchemeChanged() {
    // The scheme flag and the colors flag are set separately. A scheme change does not raise
    // colorsChanged, so an observer that redraws colors checks both.
    return colorSchemeChanged_;
  }

  //-------------------------------------------------------------------------------------
  /**
   * Returns true if any color changed.
   */
  //-------------------------------------------------------------------------------------
  public boolean colorsChanged() {
    return colorsChanged_;
  }

  //-------------------------------------------------------------------------------------
  /**
   * Returns true if the font of the column data changed.
   */
  //-------------------------------------------------------------------------------------
  public boolean columnarDataFontChanged() {
    return columnarDataFontChanged_;
  }

  //-------------------------------------------------------------------------------------
  /**
   * Returns true if the font of the details view changed.
   */
  //-------------------------------------------------------------------------------------
  public boolean detailsViewFontChanged() {
    return detailsViewFontChanged_;
  }

  //-------------------------------------------------------------------------------------
  /**
   * Returns true if the expanded label font changed.
   */
  //-------------------------------------------------------------------------------------
  public boolean expandedLabelFontChanged() {
    return expandedLabelFontChanged_;
  }

  //-------------------------------------------------------------------------------------
  /**
   * Returns true if the filters changed.
   */
  //-------------------------------------------------------------------------------------
  public boolean filtersChanged() {
    // This tells only that filters changed. Which filters changed, and their new state, are not
    // held in this update.
    return filtersChanged_;
  }

  //-------------------------------------------------------------------------------------
  /**
   * Returns true if the font of the free text in the view changed.
   */
  //-------------------------------------------------------------------------------------
  public boolean freeTextFontChanged() {
    return freeTextFontChanged_;
  }

  //-------------------------------------------------------------------------------------
  /**
   * Returns true if the font of the information areas changed.
   */
  //-------------------------------------------------------------------------------------
  public boolean informationAreasFontChanged() {
    return informationAreasFontChanged_;
  }

  //-------------------------------------------------------------------------------------
  /**
   * Returns true if the log font changed.
   */
  //-------------------------------------------------------------------------------------
  public boolean logFontChanged() {
    return logFontChanged_;
  }

  //-------------------------------------------------------------------------------------
  /**
   * Returns true if the menu font changed.
   */
  //-------------------------------------------------------------------------------------
  public boolean menusFontChanged() {
    return menusFontChanged_;
  }

  //-------------------------------------------------------------------------------------
  /**
   * Returns true if the notes changed.
   */
  //-------------------------------------------------------------------------------------
  public boolean notesChanged() {
    return notesChanged_;
  }

  //-------------------------------------------------------------------------------------
  /**
   * Returns true if the other font changed.
   */
  //-------------------------------------------------------------------------------------
  public boolean otherFontChanged() {
    return otherFontChanged_;
  }

  //-------------------------------------------------------------------------------------
  /**
   * Returns true if the refresh delay changed.
   */
  //-------------------------------------------------------------------------------------
  public boolean refreshDelayChanged() {
    // This tells only that the delay changed. The new delay value is not carried by this update.
    return refreshDelayChanged_;
  }

  //-------------------------------------------------------------------------------------
  /**
   * Sets that the color scheme changed.
   */
  //-------------------------------------------------------------------------------------
  public void setColorSchemeChanged() {
    // Setting a flag twice has the same effect as setting it once, and no public method here can
    // undo it.
    colorSchemeChanged_ = true;
  }

  //-------------------------------------------------------------------------------------
  /**
   * Sets that colors changed.
   */
  //-------------------------------------------------------------------------------------
  public void setColorsChanged() {
    // This raises only the colors flag and leaves the scheme flag as it was.
    colorsChanged_ = true;
  }

  //-------------------------------------------------------------------------------------
  /**
   * Sets that the fonts of the column data changed.
   */
  //-------------------------------------------------------------------------------------
  public void setColumnarDataFontChanged() {
    columnarDataFontChanged_ = true;
  }

  //-------------------------------------------------------------------------------------
  /**
   * Sets that the details view font changed.
   */
  //-------------------------------------------------------------------------------------
  public void setDetailsViewFontChanged() {
    detailsViewFontChanged_ = true;
  }

  //-------------------------------------------------------------------------------------
  /**
   * Sets that the expanded label font changed.
   */
  //-------------------------------------------------------------------------------------
  public void setExpandedLabelFontChanged() {
    expandedLabelFontChanged_ = true;
  }

  //-------------------------------------------------------------------------------------
  /**
   * Sets that filters changed.
   */
  //-------------------------------------------------------------------------------------
  public void setFiltersChanged() {
    filtersChanged_ = true;
  }

  //-------------------------------------------------------------------------------------
  /**
   * Sets that the font of the free text in the view changed.
   */
  //-------------------------------------------------------------------------------------
  public void setFreeTextFontChanged() {
    freeTextFontChanged_ = true;
  }

  //-------------------------------------------------------------------------------------
  /**
   * Sets that the information areas font changed.
   */
  //-------------------------------------------------------------------------------------
  public void setInformationAreasFontChanged() {
    informationAreasFontChanged_ = true;
  }

  //-------------------------------------------------------------------------------------
  /**
   * Sets that the log font changed.
   */
  //-------------------------------------------------------------------------------------
  public void setLogFontChanged() {
    logFontChanged_ = true;
  }

  //-------------------------------------------------------------------------------------
  /**
   * Sets that the menu font changed.
   */
  //-------------------------------------------------------------------------------------
  public void setMenusFontChanged() {
    menusFontChanged_ = true;
  }

  //-------------------------------------------------------------------------------------
  /**
   * Sets that the notes changed.
   */
  //-------------------------------------------------------------------------------------
  public void setNotesChanged() {
    notesChanged_ = true;
  }

  //-------------------------------------------------------------------------------------
  /**
   * Sets that the other font changed.
   */
  //-------------------------------------------------------------------------------------
  public void setOtherFontChanged() {
    otherFontChanged_ = true;
  }

  //-------------------------------------------------------------------------------------
  /**
   * Sets that the refresh delay changed.
   */
  //-------------------------------------------------------------------------------------
  public void setRefreshDelayChanged() {
    refreshDelayChanged_ = true;
  }

  //-------------------------------------------------------------------------------------
  /**
   * Sets that the toolbars font changed.
   */
  //-------------------------------------------------------------------------------------
  public void setToolbarsFontChanged() {
    toolbarsFontChanged_ = true;
  }

  //-------------------------------------------------------------------------------------
  /**
   * Sets that the topology view font changed.
   */
  //-------------------------------------------------------------------------------------
  public void setTopologyViewFontChanged() {
    topologyViewFontChanged_ = true;
  }

  //-------------------------------------------------------------------------------------
  /**
   * Sets that the tree view font changed.
   */
  //-------------------------------------------------------------------------------------
  public void setTreeViewFontChanged() {
    treeViewFontChanged_ = true;
  }

  //-------------------------------------------------------------------------------------
  /**
   * Sets that the view list font changed.
   */
  //-------------------------------------------------------------------------------------
  public void setViewListFontChanged() {
    viewListFontChanged_ = true;
  }

  //-------------------------------------------------------------------------------------
  /**
   * Sets that view settings changed.
   */
  //-------------------------------------------------------------------------------------
  public void setViewSettingsChanged() {
    // This touches no font flag. If fonts changed along with the view settings, the matching font
    // setters must be called too.
    viewSettingsChanged_ = true;
  }

  //-------------------------------------------------------------------------------------
  /**
   * Returns true if the toolbars font changed.
   */
  //-------------------------------------------------------------------------------------
  public boolean toolbarsFontChanged() {
    return toolbarsFontChanged_;
  }

  //-------------------------------------------------------------------------------------
  /**
   * Returns true if the topology view font changed.
   */
  //-------------------------------------------------------------------------------------
  public boolean topologyViewFontChanged() {
    return topologyViewFontChanged_;
  }

  //-------------------------------------------------------------------------------------
  /**
   * Returns true if the tree view font changed.
   */
  //-------------------------------------------------------------------------------------
  public boolean treeViewFontChanged() {
    return treeViewFontChanged_;
  }

  //-------------------------------------------------------------------------------------
  /**
   * Returns true if the view list font changed.
   */
  //-------------------------------------------------------------------------------------
  public boolean viewListFontChanged() {
    return viewListFontChanged_;
  }

  //-------------------------------------------------------------------------------------
  /**
   * Returns true if view settings changed.
   */
  //-------------------------------------------------------------------------------------
  public boolean viewSettingsChanged() {
    // This returns false both when nothing changed and when only fonts, colors, filters, notes or
    // the refresh delay changed.
    return viewSettingsChanged_;
  }

  //-------------------------------------------------------------------------------------
}  // End of IhsTopologySettingsUpdate
//-------------------------------------------------------------------------------------
