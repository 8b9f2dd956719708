/*
 * Provides a filter toolbar whose buttons live in a spin panel and whose sizing is driven by the
 * filter area that owns it. createFilterObject turns each filter description into a button,
 * records it and registers it as a listener, and setComponents later hands the recorded list to
 * the spin panel. Size requests do not resize the toolbar directly: they go to the owner's
 * resizeSplitter, which calls back resizeSpinPanel, and each spin panel resize ends with the
 * owner's refresh.
 */
package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.util.IhsFilterInfo;
import com.syrerio.ihs.reuse.gui.IhsAFilterDisplay;
import com.syrerio.ihs.reuse.gui.IhsFilterButton;
import com.syrerio.ihs.reuse.gui.IhsFilterToolbar;
import com.syrerio.ihs.reuse.gui.IhsIFilterContainer;
import com.syrerio.ihs.reuse.gui.IhsIFilterObject;
import com.syrerio.ihs.reuse.gui.IhsSpinPanel;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

/**
 * Filter toolbar that shows its filter buttons in a spin panel.
 *
 */
public class IhsResourceFilterToolbar extends IhsFilterToolbar
  implements IhsIFilterContainer
{

  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";

  /**
   * Ras constructor information.
   */

  private static final String CLASS_NAME = "IhsResourceFilterToolbar";

  private static final String RASconstructor1 = CLASS_NAME 
                                                +":"
                                                +CLASS_NAME 
                                                +"(aSize)";
  private static final String RASclose = CLASS_NAME +":"+"close()";

  /*********************************************************
                          Members
  *********************************************************/

  private IhsSpinPanel spinPanel_ = new IhsSpinPanel(1,2,this);
  /**
   * Buttons made by createFilterObject, in creation order; the owner counts them to split the
   * width, and setComponents passes them to the spin panel.
   */
  private Vector components_ = new Vector();
  private IhsResourceFilterArea owner_ = null;


  
  public IhsResourceFilterToolbar(IhsAFilterDisplay filterDisplay, int resizeType, IhsResourceFilterArea filter)
  {

    super(filterDisplay);

    setFloatMode(false);
    
    owner_ = filter;
    
    setLayout(new BorderLayout());
    
    // The spin panel fills the toolbar's center.
    add(spinPanel_, "Center");
  }

  public void clearComponents()
  {

    components_.removeAllElements();
  }

  public void close()
  {
    if(IhsRAS.traceOn(1024,2)) {
    
      IhsRAS.methodEntryExit(RASclose,toString());
    }
        
    spinPanel_.close();
    spinPanel_  = null;
    components_ = null;
    // Releases the spin panel and drops references; the toolbar cannot be used after this.
    owner_      = null;
  }

  public IhsIFilterObject createFilterObject(IhsFilterInfo info)
  {
    IhsFilterButton button = new IhsFilterButton(info.getId(),
                                                 info.getLabel(),
                                                 info.getCount(),
                                                 info.getColor(),
                                                 info.getFlyover(),
                                                 true);
    
    // Copies the state from the filter info, then setCurrentState applies it to the button.
    button.setFilterState(info.getFilterState());
    button.setCurrentState();

    components_.addElement(button);
    addIFilterListener(button);

    return button;
  }

  public java.util.Vector getComponentList()
  {
    return components_;
  }

  public IhsSpinPanel getSpinPanel()
  {

    return spinPanel_;
  }

  /*************************************
  * Refresh() - calls the owner's refresh method
  **************************************/

  public void refresh()
  {

    owner_.refresh();
  }

  /************************************
  * resizeSpinPanel
  *************************************/

  public void resizeSpinPanel(int spinPanelLength)
  {

    // Takes 15 pixels off the given length for the spin panel, then refreshes through the owner: a
    // base length of 450 gives the spin panel 435.
    spinPanel_.changeSize(spinPanelLength - 15);
    refresh();
  }

  /*************************************
  * setComponents
  *************************************/

  public void setComponents()
  {
    spinPanel_.setComponents(components_);
  }

  public void setSize(Dimension newSize)
  {
    // Forwards the request, 10 pixels taller, to the owner's resizeSplitter instead of resizing
    // the toolbar itself; the owner then sizes the whole area to the taller toolbar.
    owner_.resizeSplitter(new Dimension(newSize.width, newSize.height 
                                                                + 10), this);
  }
}
