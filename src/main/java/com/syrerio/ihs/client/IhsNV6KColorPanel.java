/*
 * Builds an eight-row grid of status colors, each row holding a caption, a color widget and a
 * checkbox, and keeps it in step with two topology settings: the indexed color list T122 and the
 * checkbox string T116. The constructor reads both to fill the rows. processColorChanges and
 * processFilterChanges write screen values back only where they differ and report whether anything
 * changed, while resetFields loads defaults into the widgets without storing them. Rows, T122
 * indices 0 to 7 and filter characters share one order: normal, acknowledged, unmanaged, marginal,
 * critical, unknown, user1, user2.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologyColor;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;

import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;

class IhsNV6KColorPanel extends IhsStatusColorPanel
{
  private final static String COPYRIGHT =
    "Licensed Materials-Property of Example Corp\n" + 
    "5697-B83\n" + 
    "(C)Copyright Example Corp 1997\n" + 
    "(C)Copyright Sample Systems,an Example Co 1997\n" + 
    "All rights reserved\n" + 
    "US Government Users Restricted Rights-Use,duplication or\n" + 
    "disclosure restricted by GSA ADP Schedule Contract with Example Corp";

  /**
   * Cached result of scrollPanelWidth; zero means it has not been computed yet.
   */
  private int                    scrollPanelWidth_;
  /**
   * Widest caption text in pixels, found while computing scrollPanelWidth_; it only ever grows.
   */
  private int                    maxLabelWidth_;

  /**
   * Settings object taken from the owning IhsStatusPage; every read and write of T122 and T116
   * goes through it.
   */
  private IhsTopologySettings    topoSettings_;

  /**
   * Editable color buttons, one per row, created only for users with administrator access and left
   * null otherwise, which is why the color methods check access again before using them.
   */
  private IhsPopUpColorButton normalPopup_;
  private IhsPopUpColorButton marginalPopup_;
  private IhsPopUpColorButton criticalPopup_;
  private IhsPopUpColorButton unmanagedPopup_;
  private IhsPopUpColorButton acknowledgedPopup_;
  private IhsPopUpColorButton unknownPopup_;
  private IhsPopUpColorButton user1Popup_;
  private IhsPopUpColorButton user2Popup_;

  public  IhsNV6KColorPanel ( Frame parentFrame, Component owner )
  {
    // The owner must be an IhsStatusPage, or this cast throws ClassCastException.
    topoSettings_   = ( (IhsStatusPage) owner ).getTopologySettings();
    Color color     = null;
    boolean admin   = false;
 
    // Access is read once here and decides, for every row, between an editable button and a fixed
    // swatch.
    admin = IhsClient.getEUClient().getSettings().hasAdministratorAccess();

    GridBagLayout gridBag = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();

    // One constraints object is reused for every component; GridBagLayout.setConstraints stores a
    // copy, so later edits do not move components already placed.
    constraints.fill=GridBagConstraints.NONE;
    constraints.anchor = GridBagConstraints.EAST;
    constraints.insets    = new Insets(1,0,2,10);
   
    setLayout(gridBag);
    
    // Each row is a caption anchored east with gridwidth 1, then a color widget anchored west,
    // then a checkbox.
    Label normal = new Label(IhsNLSText.getNLSText(410));
    constraints.gridwidth=1;
    gridBag.setConstraints(normal,constraints);
    add(normal);

    // The first row uses T122 index 0; each following row reads the next index, up to 7.
    color = ((IhsTopologyColor)topoSettings_.getPropertyObject
             ("T122", 0)).getColor();
 
    if (admin) {
      normalPopup_=new IhsPopUpColorButton(parentFrame,this,color);
      constraints.anchor = GridBagConstraints.WEST;
      gridBag.setConstraints(normalPopup_,constraints);
      add(normalPopup_);
    } else {
      IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
      constraints.anchor = GridBagConstraints.WEST;
      gridBag.setConstraints(aOneColorPanel,constraints);
      add(aOneColorPanel);
    }
    int index = 0;
    // T116 has one character per checkbox, in the order the checkboxes are added below. '1' means
    // checked and any other character means unchecked. An empty value checks every box; otherwise
    // it needs at least eight characters, or charAt throws.
    String filter = topoSettings_.getProperty("T116");
    if (filter.equals(""))
      filter = "11111111";
    // REMAINDER makes the checkbox the last cell, so the next caption starts a new row.
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBag.setConstraints(normalCB_,constraints);
    if ((filter.charAt(index) == '1'))
      normalCB_.setState(true);
    else
      normalCB_.setState(false);
    // index goes up once per row, so row n reads character n of the filter.
    index++;
    add(normalCB_);

    Label acknowledged = new Label(IhsNLSText.getNLSText(10202));
    constraints.gridwidth = 1;
    // Anchor and gridwidth must be reset before each caption, because the previous row left them
    // at WEST and REMAINDER.
    constraints.anchor = GridBagConstraints.EAST;
    gridBag.setConstraints(acknowledged,constraints);
    add(acknowledged);

    color = ((IhsTopologyColor)topoSettings_.getPropertyObject
             ("T122", 1)).getColor();

    if (admin) {
      acknowledgedPopup_=new IhsPopUpColorButton(parentFrame,this,color);
      constraints.anchor = GridBagConstraints.WEST;
      gridBag.setConstraints(acknowledgedPopup_,constraints);
      add(acknowledgedPopup_);
    } else {
      IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
      constraints.anchor = GridBagConstraints.WEST;
      gridBag.setConstraints(aOneColorPanel,constraints);
      add(aOneColorPanel);
    }
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBag.setConstraints(ackCB_,constraints);
    if ( (filter.charAt(index) == '1'))
      ackCB_.setState(true);
    else
      ackCB_.setState(false);
     index++;
    add(ackCB_);

    Label unmanaged = new Label(IhsNLSText.getNLSText(600));
    constraints.anchor = GridBagConstraints.EAST;
    constraints.gridwidth = 1;
    gridBag.setConstraints(unmanaged,constraints);
    add(unmanaged);

    color = ((IhsTopologyColor)topoSettings_.getPropertyObject
             ("T122", 2)).getColor();

    if (admin) {
      unmanagedPopup_=new IhsPopUpColorButton(parentFrame,this,color);
      constraints.anchor = GridBagConstraints.WEST;
      gridBag.setConstraints(unmanagedPopup_,constraints);
      add(unmanagedPopup_);
    } else {
      IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
      constraints.anchor = GridBagConstraints.WEST;
      gridBag.setConstraints(aOneColorPanel,constraints);
      add(aOneColorPanel);
    }
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBag.setConstraints(unmanagedCB_,constraints);
    if ((filter.charAt(index) == '1'))
      unmanagedCB_.setState(true);
    else
      unmanagedCB_.setState(false);
    index++;
    add(unmanagedCB_);

    Label marginal = new Label(IhsNLSText.getNLSText(602));
    constraints.anchor = GridBagConstraints.EAST;
    constraints.gridwidth = 1;
    gridBag.setConstraints(marginal,constraints);
    add(marginal);
 
    color = ((IhsTopologyColor)topoSettings_.getPropertyObject
             ("T122", 3)).getColor();

    if (admin) {
      marginalPopup_=new IhsPopUpColorButton(parentFrame,this,color);
      constraints.anchor = GridBagConstraints.WEST;
      gridBag.setConstraints(marginalPopup_,constraints);
      add(marginalPopup_);
    } else {
      IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
      constraints.anchor = GridBagConstraints.WEST;
      gridBag.setConstraints(aOneColorPanel,constraints);
      add(aOneColorPanel);
    }
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBag.setConstraints(marginalCB_,constraints);
    if ((filter.charAt(index) == '1'))
      marginalCB_.setState(true);
    else
      marginalCB_.setState(false);
    index++;
    add(marginalCB_);

    Label critical = new Label(IhsNLSText.getNLSText(400));
    constraints.anchor = GridBagConstraints.EAST;
    constraints.gridwidth = 1;
    gridBag.setConstraints(critical,constraints);
    add(critical);

    color = ((IhsTopologyColor)topoSettings_.getPropertyObject
             ("T122", 4)).getColor();

    if (admin) {
      criticalPopup_=new IhsPopUpColorButton(parentFrame,this,color);
      constraints.anchor = GridBagConstraints.WEST;
      gridBag.setConstraints(criticalPopup_,constraints);
      add(criticalPopup_);
    } else {
      IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
      constraints.anchor = GridBagConstraints.WEST;
      gridBag.setConstraints(aOneColorPanel,constraints);
      add(aOneColorPanel);
    }
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBag.setConstraints(criticalCB_,constraints);
    if ((filter.charAt(index) == '1'))
      criticalCB_.setState(true);
    else
      criticalCB_.setState(false);
    index++;
    add(criticalCB_);

    Label unknown = new Label(IhsNLSText.getNLSText(414));
    constraints.anchor = GridBagConstraints.EAST;
    constraints.gridwidth = 1;
    gridBag.setConstraints(unknown,constraints);
    add(unknown);

    color = ((IhsTopologyColor)topoSettings_.getPropertyObject
             ("T122", 5)).getColor();
    
    if (admin) {
      unknownPopup_=new IhsPopUpColorButton(parentFrame,this,color);
      constraints.anchor = GridBagConstraints.WEST;
      gridBag.setConstraints(unknownPopup_,constraints);
      add(unknownPopup_);
    } else {
      IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
      constraints.anchor = GridBagConstraints.WEST;
      gridBag.setConstraints(aOneColorPanel,constraints);
      add(aOneColorPanel);
    }
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBag.setConstraints(unknownCB_,constraints);
    if ((filter.charAt(index) == '1'))
      unknownCB_.setState(true);
    else
      unknownCB_.setState(false);
    index++;
    add(unknownCB_);

    Label user1 = new Label(IhsNLSText.getNLSText(604));
    constraints.anchor = GridBagConstraints.EAST;
    constraints.gridwidth = 1;
    gridBag.setConstraints(user1,constraints);
    add(user1);

    color = ((IhsTopologyColor)topoSettings_.getPropertyObject
             ("T122", 6)).getColor();
    if (admin) {
      user1Popup_=new IhsPopUpColorButton(parentFrame,this,color);
      constraints.anchor = GridBagConstraints.WEST;
      gridBag.setConstraints(user1Popup_,constraints);
      add(user1Popup_);
    } else {
      IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
      constraints.anchor = GridBagConstraints.WEST;
      gridBag.setConstraints(aOneColorPanel,constraints);
      add(aOneColorPanel);
    }
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBag.setConstraints(user1CB_,constraints);
    if ((filter.charAt(index) == '1'))
      user1CB_.setState(true);
    else
      user1CB_.setState(false);
    index++;
    add(user1CB_);

    Label user2 = new Label(IhsNLSText.getNLSText(606));
    constraints.anchor = GridBagConstraints.EAST;
    constraints.gridwidth = 1;
    gridBag.setConstraints(user2,constraints);
    add(user2);

    color = ((IhsTopologyColor)topoSettings_.getPropertyObject
             ("T122", 7)).getColor();
    if (admin) {
      user2Popup_=new IhsPopUpColorButton(parentFrame,this,color);
      constraints.anchor = GridBagConstraints.WEST;
      gridBag.setConstraints(user2Popup_,constraints);
      add(user2Popup_);
    } else {
      IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
      constraints.anchor = GridBagConstraints.WEST;
      gridBag.setConstraints(aOneColorPanel,constraints);
      add(aOneColorPanel);
    }
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBag.setConstraints(user2CB_,constraints);
    if ((filter.charAt(index) == '1'))
      user2CB_.setState(true);
    else
      user2CB_.setState(false);
    index++;
    add(user2CB_);
  }

  /**
   * Computes the width on the first call, from the widest caption in the font then in effect plus
   * a fixed 150 pixels, and returns the cached value afterwards, so a later font change is not
   * reflected. For example, a widest caption of 90 pixels gives 240.
   */
  public int scrollPanelWidth() 
  {
    if (scrollPanelWidth_==0)
      {
	FontMetrics fm=getFontMetrics(this.getFont());
	for (int i = 0; i < countComponents(); i++)
	  {
	    Component comp = getComponent(i);
	    // Only captions count; buttons, swatches and checkboxes are not Labels.
	    if (comp instanceof Label)
	      {
		int labelWidth= fm.stringWidth( ((Label)comp).getText() );
		if (maxLabelWidth_ < labelWidth) maxLabelWidth_ = labelWidth;
	      }
	  }
	scrollPanelWidth_=maxLabelWidth_+150;
      }
    return scrollPanelWidth_;
  }
  
  /**
   * Compares each button's color with the stored T122 entry at that row's index and writes back
   * only the ones that differ, returning true if at least one was written. Without administrator
   * access it returns false and changes nothing.
   */
  public boolean processColorChanges ()
  {
    boolean colorsChanged = false;
    if (IhsClient.getEUClient().getSettings().hasAdministratorAccess())
      {
	Color color = normalPopup_.getColor();
	
	// Color.equals compares the packed ARGB value, so a change in alpha alone also counts as a
	// change.
	if (!((IhsTopologyColor)topoSettings_.
	      getPropertyObject("T122", 
		0)).getColor().equals(color))
	  {
	    // Colors are stored as the decimal string of getRGB; for example, opaque pure red,
	    // 0xFFFF0000, is written as "-65536".
	    topoSettings_.setPropertyObject("T122",
					    0,
					    String.valueOf(color.getRGB()) );
	    colorsChanged = true;
	  }

	// Rows are checked in a different order from the layout, but each button is paired with its
	// own T122 index, so the order of these checks does not matter.
	color = marginalPopup_.getColor();
	if (!((IhsTopologyColor)topoSettings_.
	      getPropertyObject("T122", 
		3)).getColor().equals(color))
	  {
	    topoSettings_.setPropertyObject("T122", 
					    3, 
					    String.valueOf(color.getRGB()));
	    colorsChanged = true;
	  }
	
	color = criticalPopup_.getColor();
	if (!((IhsTopologyColor)topoSettings_.
	      getPropertyObject("T122", 
		4)).getColor().equals(color))
	  {
	    topoSettings_.setPropertyObject("T122", 
					    4, 
					    String.valueOf(color.getRGB()));
	    colorsChanged = true;
	  }
	
	color = unmanagedPopup_.getColor();
	if (!((IhsTopologyColor)topoSettings_.
	      getPropertyObject("T122", 
		2)).getColor().equals(color))
	  {
            topoSettings_.setPropertyObject("T122",
					    2,
					    String.valueOf(color.getRGB()));
	    colorsChanged = true;
	  }
	
	color = acknowledgedPopup_.getColor();
	if (!((IhsTopologyColor)topoSettings_.
	      getPropertyObject("T122", 
		1)).getColor().equals(color))
	  {
            topoSettings_.setPropertyObject("T122", 
					    1, 
					    String.valueOf(color.getRGB()));
	    colorsChanged = true;
	  }
	
	color = unknownPopup_.getColor();
	if (!((IhsTopologyColor)topoSettings_.
	      getPropertyObject("T122", 
		5)).getColor().equals(color))
	  {
            topoSettings_.setPropertyObject("T122", 
					    5, 
					    String.valueOf(color.getRGB()));
	    colorsChanged = true;
	  }

	color = user1Popup_.getColor();
	if (!((IhsTopologyColor)topoSettings_.
	      getPropertyObject("T122", 
		6)).getColor().equals(color))
	  {
            topoSettings_.setPropertyObject("T122", 
					    6, 
					    String.valueOf(color.getRGB()));
	    colorsChanged = true;
	  }

	color = user2Popup_.getColor();
	if (!((IhsTopologyColor)topoSettings_.
	      getPropertyObject("T122", 
		7)).getColor().equals(color))
	  {
            topoSettings_.setPropertyObject("T122", 
					    7, 
					    String.valueOf(color.getRGB()));
	    colorsChanged = true;
	  }

      }

    return colorsChanged;
  }

  /**
   * Rebuilds the T116 string from the checkboxes, stores it only if it differs from the current
   * value, and returns whether it did.
   */
  public boolean processFilterChanges()
  {
    boolean filterChanged = false;
    String currentFilter = topoSettings_.getProperty("T116");

    String filter = new String("");
    
    // Checkboxes come back in the order they were added, which is the row order the constructor
    // used when reading T116, so positions line up. For example, every row checked except critical
    // gives "11110111".
    for (int i = 0; i < countComponents(); i++)
      {
	Component comp = getComponent(i);
	if (comp instanceof Checkbox)
	  {
	    boolean state=((Checkbox)comp).getState();
            if (state)
	      filter=filter+"1";
	    else
              filter=filter+"0";
	  }
      }
    // A stored empty value never equals the built string, so when T116 is empty this writes eight
    // characters and returns true even if no box was toggled.
    if (!(filter.equals(currentFilter)))
      {
        topoSettings_.setProperty("T116",filter);
        filterChanged = true;
      }
    return filterChanged;
  }

  /**
   * Puts the default colors and filter into the widgets only; nothing is stored until
   * processColorChanges and processFilterChanges run.
   */
  public void resetFields()
  {
    Color color = null;
    if (IhsClient.getEUClient().getSettings().hasAdministratorAccess())
      {
	// The default object is cast directly to Color here, while the constructor reads the current
	// value as an IhsTopologyColor.
	color = (Color)topoSettings_.getDefaultPropertyObject
	  ("T122", 
           0);
	normalPopup_.setColor(color);
    
	color = (Color)topoSettings_.getDefaultPropertyObject
	   ("T122",
           3);
	marginalPopup_.setColor(color);
    
	color = (Color)topoSettings_.getDefaultPropertyObject 
	   ("T122" ,
           4);
	criticalPopup_.setColor(color);
    
	color = (Color)topoSettings_.getDefaultPropertyObject 
	   ("T122",
            2);
	unmanagedPopup_.setColor(color);
    
	color = (Color)topoSettings_.getDefaultPropertyObject 
	   ("T122",
            1);
	acknowledgedPopup_.setColor(color);
    
	color = (Color)topoSettings_.getDefaultPropertyObject 
	   ("T122",
            5);
	unknownPopup_.setColor(color);
    
	color = (Color)topoSettings_.getDefaultPropertyObject 
	   ("T122",
            6);
	user1Popup_.setColor(color);
    
	color = (Color)topoSettings_.getDefaultPropertyObject 
	   ("T122",
            7);
	user2Popup_.setColor(color);
      }

    // The default filter is read like T116 in the constructor: empty checks every box, and a
    // non-empty value shorter than the number of checkboxes makes charAt throw.
    String defaultFilter = topoSettings_.getDefaultProperty("T116");

    int index = 0;
    for (int i = 0; i < countComponents(); i++)
      {
	Component comp = getComponent(i);
	if (comp instanceof Checkbox)
	  {
            if (defaultFilter.equals("")) 
              ((Checkbox)comp).setState(true);
	    else
	      {
                if ((defaultFilter.charAt(index) == '1'))
                  ((Checkbox)comp).setState(true);
	        else
                  ((Checkbox)comp).setState(false);
		// index moves only when a character was read, so it counts checkboxes, not components.
		index++;
              }
          }
      }
  }

  /**
   * Field initializers run before the constructor body even though they are declared last, so
   * these checkboxes already exist when the constructor sets and adds them.
   */
  private Checkbox normalCB_     = new Checkbox();
  private Checkbox marginalCB_   = new Checkbox();
  private Checkbox criticalCB_   = new Checkbox();
  private Checkbox unmanagedCB_  = new Checkbox();
  private Checkbox ackCB_        = new Checkbox();
  private Checkbox unknownCB_    = new Checkbox();
  private Checkbox user1CB_      = new Checkbox();
  private Checkbox user2CB_      = new Checkbox();

}
