/*
 * Lets the user choose and order the columns shown for either detail settings or view settings;
 * the constructor used decides which. displayPage builds a one-column grid that lists the shown
 * fields, then a NotDisplayed marker row, then the remaining fields. It also adds up and down
 * arrow buttons that call the listbox's move methods, while grid messages of two sub types swap
 * two rows. processUserChanges reads the grid from top to bottom, stops at the marker and stores
 * the fields above it in the settings. resetFields and cancelChanges refill the grid from the
 * default or the saved fields. displayPage must run before any method that touches the grid or
 * keyTbl_.
 */
package com.syrerio.ihs.client;

import com.welmeno.jct.JctGridMessageEvent;
import com.welmeno.jct.JctGridMessageListener;
import com.welmeno.jct.JctPanel;
import com.syrerio.ihs.client.commondefs.IhsFieldList;
import com.syrerio.ihs.client.eviewer.IhsFieldListbox;
import com.syrerio.ihs.client.eviewer.IhsInvalidDisplayColumnsEx;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsDetailsFieldList;
import com.syrerio.ihs.client.tinterface.IhsDetailsSettings;
import com.syrerio.ihs.client.view.IhsResourceColumnValues;
import com.syrerio.ihs.client.view.IhsViewSettings;
import com.syrerio.ihs.reuse.gui.IhsSizeableButton;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.SystemColor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;

public class IhsDisplayColumnsPanel extends JctPanel implements JctGridMessageListener
{
  private static final String COPYRIGHT =
        "Licensed Materials-Property "
      + "Acme Software\n5697-GEM"
      + "\n(c)Acme Software 1997,2001\n"
      + "All rights reserved";

  private static final String CLASS_NAME = "IhsDisplayColumnsPanel";

  private static final String RASconstructor1       = CLASS_NAME + ":" + CLASS_NAME + "(aSettings)";
  private static final String RASconstructor2       = CLASS_NAME + ":" + CLASS_NAME + "(aViewSettings)";
  private static final String RASprocessUserChanges = CLASS_NAME + ":processUserChanges()";
  private static final String RASresetFields        = CLASS_NAME + ":resetFields()";
  private static final String RAScancelChanges      = CLASS_NAME + ":cancelChanges()";
  private static final String RASjctGridMessage     = CLASS_NAME + ":jctGridMessage(anEvent)";
  private static final String RASmouseDown          = CLASS_NAME + ":mouseDown()";

  private static final int NUM_COLUMNS = 1;
  /**
   * Column that holds each row's Label; fillListbox writes to column 1 and processUserChanges
   * reads from it.
   */
  private static final int FIELD_COLUMN = 1;

  /**
   * Percentage of the width passed to setColumnSize that the field column receives.
   */
  private static final int WP_FIELD  = 80;
  private static final String STAR_IMAGE = "star.gif";

  private IhsDetailsSettings detailsSettings_ = null;
  private IhsViewSettings viewSettings_       = null;
  private IhsFieldListbox listDisplayFields_  = null;

  private IhsSizeableButton butUp_    = null;
  private IhsSizeableButton butDown_  = null;

  /**
   * Start row of a pending swap, set by a sub type 4 message. If a sub type 6 message arrives
   * without a new start, the last value is used, or 0 before any start.
   */
  private int swapRowInit_;
  private int swapRowEnd_;

  /**
   * Maps each shown label back to its field name so processUserChanges can turn grid text into
   * field names. It is recreated in displayPage but not cleared between fills, and when two fields
   * share a header, only the later field's name is kept.
   */
  protected Hashtable keyTbl_;

  // constructors
  public IhsDisplayColumnsPanel( IhsDetailsSettings settings )
  {
    boolean traceEntryExit = IhsRAS.traceOn(2, 16);
    long    methodToken    = 0L;

    if ( traceEntryExit )
    {
      methodToken = IhsRAS.methodEntry(RASconstructor1,
                                       IhsRAS.toString(settings));
    }

    detailsSettings_ = settings;
    isViewSettings_  = false;

    if ( traceEntryExit )
    {
      IhsRAS.methodExit(RASconstructor1, methodToken);
    }
  }

  /**
   * These initializers run before either constructor body whatever their position, so
   * isViewSettings_ is false until the view-settings constructor sets it.
   */
  boolean isViewSettings_         = false;
  /**
   * Passed to viewSettings_.setDisplayFields on save; resetFields sets it to false for the next
   * save only.
   */
  boolean viewSettingsOverride_   = true;

  public IhsDisplayColumnsPanel( IhsViewSettings settings )
  {
    boolean traceEntryExit = IhsRAS.traceOn(2, 16);
    long    methodToken    = 0L;

    if ( traceEntryExit )
    {
      methodToken = IhsRAS.methodEntry(RASconstructor2,
                                       IhsRAS.toString(settings));
    }

    viewSettings_ = settings;
    isViewSettings_ = true;

    if ( traceEntryExit )
    {
      IhsRAS.methodExit(RASconstructor2, methodToken);
    }
  }

  /**
   * Discards unsaved reordering by refilling the grid from the settings currently stored; requires
   * the grid that displayPage creates.
   */
  public void cancelChanges()
  {
    if ( isViewSettings_ )
    {
      fillListbox(viewSettings_.getDisplayFields());
    }
    else
    {
      fillListbox(detailsSettings_.getDisplayFields());
    }

    if ( IhsRAS.traceOn(2, 2) )
    {
      IhsRAS.methodEntryExit(RAScancelChanges);
    }
  }

  public void displayPage()
  {
    setBackground(SystemColor.control);

    // The display-field count is only a starting capacity; the grid also lists the marker and the
    // complementary fields, so the table grows past it.
    keyTbl_ =  new Hashtable(isViewSettings_ ?
                               viewSettings_.getDisplayFields().size() :
                               detailsSettings_.getDisplayFields().size());

    listDisplayFields_ = new IhsFieldListbox();
    // Registers this panel so that row-swap grid messages reach jctGridMessage.
    listDisplayFields_.addJctGridMessageListener(this);
    fillListbox(isViewSettings_ ? 
                  viewSettings_.getDisplayFields() :
                  detailsSettings_.getDisplayFields());

    butUp_ = new IhsSizeableButton("");
    butUp_.setSize(new Dimension(20, 20));
    butDown_ = new IhsSizeableButton("");
    butDown_.setSize(new Dimension(20, 20));

    // Each button gets its own adapter, which compares the event source with butUp_ and butDown_
    // to choose the direction.
    butUp_.addMouseListener(new RMouseAdapter(this));
    butDown_.addMouseListener(new RMouseAdapter(this));

    // Show arrows on the up and down buttons
    butUp_.setArrowMode(1);
    butDown_.setArrowMode(2);

    GridBagLayout       layout      = new GridBagLayout();
    setLayout(layout);
    GridBagConstraints  constraints = new GridBagConstraints();

    // do button up
    constraints.insets  = new Insets(5, 5, 5, 5);
    constraints.anchor  = GridBagConstraints.NORTH;
    // gridx and gridwidth are each set twice before use; only the later values (column 0, width 1)
    // apply, so the up button sits alone at column 0, row 0.
    constraints.gridx   = 1;
    constraints.gridy   = 0;
    constraints.weighty = 0.0;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.gridx     = 0;
    constraints.gridwidth = 1;
    layout.setConstraints(butUp_, constraints);
    add(butUp_);

    constraints.anchor     = GridBagConstraints.WEST;
    // RELATIVE places the listbox right after the up button in row 0; it spans two columns and
    // three rows and takes all spare space through its large weights.
    constraints.gridx      = GridBagConstraints.RELATIVE;
    constraints.gridwidth  = 2;
    constraints.gridheight = 3;
    constraints.fill       = GridBagConstraints.BOTH;
    constraints.weighty    = 100.0;
    constraints.weightx    = 100.0;
    layout.setConstraints(listDisplayFields_, constraints);
    add(listDisplayFields_);

    constraints.anchor     = GridBagConstraints.NORTH;;
    constraints.fill       = GridBagConstraints.BOTH;
    // The down button goes directly below the up button at column 0, row 1, with zero weights so
    // it keeps its size.
    constraints.gridx      = 0;
    constraints.gridy      = 1;
    constraints.gridwidth  = 1;
    constraints.gridheight = 1;
    constraints.weighty    = 0.0;
    constraints.weightx    = 0.0;
    layout.setConstraints(butDown_, constraints);
    add(butDown_);
    validate();
    return;
  }

  private void fillListbox(IhsFieldList fieldList)
  {
    // Rows are cleared and added inside beginOperations and endOperations, so the grid is rebuilt
    // as one batch and then revalidated.
    listDisplayFields_.removeAllRows();
    listDisplayFields_.beginOperations();

    Enumeration el = getFieldListToDisplay(fieldList).elements();
    while ( el.hasMoreElements() )
    {
      int loc = listDisplayFields_.addRow();
      String fieldName = (String)el.nextElement();
      // The marker row shows its own text; every other row shows the column header for its field
      // name.
      String fieldLabel = fieldName.equals(IhsNLSText.getNLSText("NotDisplayed")) ? fieldName : getFieldLabel(fieldName);
      // The leading space is for display only; processUserChanges trims it before looking the
      // label up.
      Label label = new Label(" " + fieldLabel);

      listDisplayFields_.setAt(loc, 1, label);

      // The marker maps to itself, so every row's label can be found in the table.
      keyTbl_.put(fieldLabel,fieldName);
    
      listDisplayFields_.getRowDescriptor( loc ).setResizable( false );
    }
    listDisplayFields_.endOperations();
    listDisplayFields_.invalidate();
    listDisplayFields_.validate();
    return;
  }

  public String getFieldLabel(String fieldName)
  {
    return IhsResourceColumnValues.getColumnHeader(fieldName);
  }

  private IhsFieldList getFieldListToDisplay(IhsFieldList displayedFields)
  {
    // For shown fields A and B with complementary field C, the result is A, B, NotDisplayed, C;
    // everything before the marker counts as displayed.
    IhsFieldList list = (IhsFieldList)displayedFields.clone();
    list.addElement(IhsNLSText.getNLSText("NotDisplayed"));
    
    list.addElements(displayedFields.getComplementaryFields());
    
    return list;
  }

  /**
   * Gets an empty field list.
   */
  public IhsFieldList getNewFieldList()
  {
    // Public and overridable, so a subclass can supply another list type; as written, both view
    // and details settings receive an IhsDetailsFieldList.
    return new IhsDetailsFieldList();
  }

  public void jctGridMessage(JctGridMessageEvent anEvent)
  {
    boolean traceEntryExit = IhsRAS.traceOn(2, 2);
    long    methodToken    = 0L;

    if ( traceEntryExit )
    {
      methodToken = IhsRAS.methodEntry(RASjctGridMessage,
                                       IhsRAS.toString(anEvent));
    }

    // sub type 4 starts a row swap, sub type 6 completes it
    if (anEvent.getSubType()==4)
    {
      // The topic carries the row index as an Integer; messages of any other sub type are ignored.
      swapRowInit_ = ((Integer)anEvent.getTopic()).intValue();
    }
    else
    {
      if (anEvent.getSubType()==6)
      {
        swapRowEnd_ = ((Integer)anEvent.getTopic()).intValue();
        listDisplayFields_.swapRows(swapRowInit_, swapRowEnd_);
      }
    }

    if ( traceEntryExit )
    {
      IhsRAS.methodExit(RASjctGridMessage, methodToken);
    }

    return;
  }

  public void processUserChanges() throws IhsInvalidDisplayColumnsEx
  {
    boolean traceEntryExit = IhsRAS.traceOn(2, 2);
    long    methodToken    = 0L;

    if ( traceEntryExit )
    {
      methodToken = IhsRAS.methodEntry(RASprocessUserChanges);
    }

    IhsFieldList newFieldList = getNewFieldList();
    int i = 1;
    // Row 1 is treated as the first entry. For a grid order of A, C, NotDisplayed, B, the loop
    // adds A and C, then breaks at the marker, so B is left out.
    for ( ; i < listDisplayFields_.getNumRows(); i++)
    {
      // Reads the data row that the row descriptor at display position i maps to, rather than
      // using i directly.
      int rowindex = listDisplayFields_.getRowDescriptor(i).getDataMap();
      Label label = (Label)listDisplayFields_.getAt(rowindex, FIELD_COLUMN);
      String value = label.getText().trim();

      if ( !value.equals(IhsNLSText.getNLSText("NotDisplayed")) )
      {
        newFieldList.addElement((String)keyTbl_.get(value));
      }
      else
      {
        // The marker in the first row means no field is chosen, so the save is refused with
        // IhsInvalidDisplayColumnsEx carrying the DisplayFieldsTab text, and the settings stay
        // unchanged.
        if ( i == 1 )
        {
          IhsInvalidDisplayColumnsEx idce = new IhsInvalidDisplayColumnsEx(IhsNLSText.getNLSText("DisplayFieldsTab"));
          throw idce;
        }
        else
        {
          break;
        }
      }
    }

    if ( isViewSettings_ )
    {
      viewSettings_.setDisplayFields(newFieldList, viewSettingsOverride_);
      // Restores the default, so the false set by resetFields applies to a single save.
      viewSettingsOverride_ = true;
    }
    else
    {
      detailsSettings_.setDisplayFields(newFieldList);
    }

    if ( traceEntryExit )
    {
      IhsRAS.methodExit(RASprocessUserChanges, methodToken);
    }
  }

  public void resetFields()
  {
    if ( isViewSettings_ )
    {
      fillListbox(viewSettings_.getDefaultDisplayFields());
      // Makes the next save pass false as the override flag to the view settings.
      viewSettingsOverride_ = false;
    }
    else
    {
      fillListbox(detailsSettings_.getDefaultDisplayFields());
    }

    if ( IhsRAS.traceOn(2, 2) )
    {
      IhsRAS.methodEntryExit(RASresetFields);
    }
  }

  public void setColumnSize( Dimension size)
  {
    // The field column gets 80 percent of the given width, using integer division; a width of 333
    // gives 26640 / 100 = 266.
    listDisplayFields_.getColumnDescriptor(1).setSize((size.width*WP_FIELD)/100);
    listDisplayFields_.refresh();
  }

  /**
   * Static nested adapter that holds its panel explicitly; because it is nested, it may read the
   * panel's private buttons and listbox.
   */
  static class RMouseAdapter extends MouseAdapter
  {
    private final IhsDisplayColumnsPanel panel;

    RMouseAdapter(IhsDisplayColumnsPanel panel)
    {
      this.panel = panel;
    }

    public void mousePressed(MouseEvent anEvent)
    {
      boolean traceEntryExit = IhsRAS.traceOn(2, 258);
      long    methodToken    = 0L;

      if ( traceEntryExit )
      {
        methodToken = IhsRAS.methodEntry(RASmouseDown,
                                         IhsRAS.toString(anEvent));
      }

      // A press on any other component does nothing.
      if (anEvent.getComponent()==panel.butUp_)
      {
        panel.listDisplayFields_.moveFieldUp(false);
      }
      else if (anEvent.getComponent()==panel.butDown_)
      {
        panel.listDisplayFields_.moveFieldDown(false);
      }

      if ( traceEntryExit )
      {
        IhsRAS.methodExit(RASmouseDown, methodToken);
      }

      return;
    }
  }
}
