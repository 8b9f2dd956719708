package ibm.nways.analysis.dpManager.Admin;

import ibm.nways.analysis.dpCommon.GraphDefinition;
import ibm.nways.analysis.dpCommon.GraphPollingObjectDefinition;
import ibm.nways.analysis.dpCommon.SortedStringVector;
import ibm.nways.analysis.dpManager.VectorUtil;
import ibm.nways.jdm.eui.ColumnLayout;
import ibm.nways.jdm.eui.MessageBox;
import ibm.nways.nhm.eui.AccumulatorBox;

import java.applet.Applet;
import java.awt.Choice;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import jclass.bwt.JCActionEvent;
import jclass.bwt.JCActionListener;
import jclass.bwt.JCAlignerLayout;
import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;

/** <code>GraphDef</code> is the user interface panel used to display and
*  edit graph definitions.  
* 
*/
public class GraphDef
  extends BasicConfigPanel
  implements ItemListener, JCItemListener, JCActionListener, TextListener 
{ 
  /**
   * True means the next text event from graphUnits comes from code setting the text, so it is
   * consumed here and does not mark the panel dirty. It is set again before each programmatic
   * setText.
   */
  private boolean graphUnitsInitializing = true;

  // Misc resource bundle strings
  private static ResourceBundle adminRB = ResourceBundle.getBundle(
                "ibm.nways.analysis.dpManager.Admin.AdminResources");

  // Strings
  private static final String NEW_BUTTON_LABEL = 
    adminRB.getString("s_New");
  private static final String DELETE_BUTTON_LABEL = 
    adminRB.getString("s_Delete");        
  private static final String ADD_STRING = 
    adminRB.getString("s_Add");
  private static final String REMOVE_STRING = 
    adminRB.getString("s_Remove");
  private static final String EDIT_STRING = 
    adminRB.getString("s_Edit");
  private static final String LOADED_POD_NAMES = 
    adminRB.getString("s_LoadedPODNames");
  private static final String APPLIED_POD_NAMES = 
    adminRB.getString("s_AppliedPODNames");
  private static final String GRAPH_ID_LABEL =
    adminRB.getString("s_GraphLabel");
  private static final String GRAPH_UNITS_LABEL = 
    adminRB.getString("s_GraphUnitsLabel");
  private static final String GRAPH_TYPE_LABEL = 
    adminRB.getString("s_GraphTypeLabel");
  private static final String PLOT_STRING = 
    adminRB.getString("s_Plot");
  private static final String BAR_STRING = 
    adminRB.getString("s_Bar");
  private static final String STACKING_BAR_STRING = 
    adminRB.getString("s_StackingBar");
  private static final String PIE_STRING = 
    adminRB.getString("s_Pie");
  private static final String PERCENT_100_STRING = 
    adminRB.getString("s_Percent100");

    /** The AdminPanel this tab belongs to */
  private DpAdminPanel adminPanel = null;

  /** List of pod identifiers currently associated with the graph
    *  as read from database
    */
  private Vector podCurrentlyAssociated;
  private String previous;

  // User Interface Elements
  private TextField graphUnits;
  private Choice graphType;
  private IdSelector graphID;
  private AccumulatorBox podBox;

  public GraphDef(DpAdminPanel adminPanel, Applet applet)
  {
    super(applet);

    this.adminPanel = adminPanel;

    // The panel across the top contains the graph id selector
    graphID = new IdSelector(GRAPH_ID_LABEL, true);
    add("North", graphID);
    graphID.addActionListener(this);
    graphID.addItemListener(this);

    // The POD lists are in the middle
    podBox = new AccumulatorBox(new Vector(), new Vector(),
                                5,
                                LOADED_POD_NAMES, APPLIED_POD_NAMES,
                                ADD_STRING, REMOVE_STRING, EDIT_STRING,
                                200, 125);
    podBox.addItemListener(this);

    // The right and left members of the box are combined into the
    //  center panel
    Container center = new Panel(new ColumnLayout(20));

    // The graph information is on the right
    // First we position the graph label and graph type from
    // top to bottom
    Container graphInfo = new Panel(new JCAlignerLayout(
                                    2,
				    10, 10));
    Label graphTypeLabel = new Label(GRAPH_TYPE_LABEL);
    graphType = new Choice();
    graphType.removeAll();
    for (Enumeration e = getGraphTypes().elements(); e.hasMoreElements();)
      graphType.add((String)e.nextElement());
    graphType.setVisible(true);

    graphType.addItemListener(this);

    Label graphUnitsLabel = new Label(GRAPH_UNITS_LABEL);
    graphUnits = new TextField(18);
    graphUnits.addTextListener(this);
    graphInfo.add(graphTypeLabel);
    graphInfo.add(graphType);
    graphInfo.add(graphUnitsLabel);
    graphInfo.add(graphUnits);
    Container limitCenter = new Panel(new FlowLayout(FlowLayout.CENTER));
    limitCenter.add(graphInfo);
    center.add(limitCenter);

    // The POD information is on the left
    center.add(podBox);


    // We add the center panel to the center of the config panel
    add("Center", center);
  } 

  /** Takes action on the following buttons:
    * <li>    NEW button - adds a new graph definition to the database
    * <li>    DELETE button - deletes a graph definition from the database
    */
  public void actionPerformed(JCActionEvent ae)
  {
    // The new button on the graph id selector allows the user to enter
    //  a new id.  We add this graph id to the database.
    if (ae.getSource() == graphID &&
        ae.getActionCommand().equals(NEW_BUTTON_LABEL))
    {
      String newId = graphID.getSelectedItem();
      // IdSelector.find returns -999 when the id is not in the list.
      boolean existsFlag = (graphID.find(newId) == -999) ? false : true;
      if (existsFlag)
      {
        // An id that already exists is reselected rather than defined a second time.
        selectItem(newId);
      }
      else
      {
        // An id not yet in the list gets a blank form. Marking it dirty lets save() insert it.
        displayGraphInfo(newId);
        setDirty(true);
      }
    }
    // The delete button on the graph id selector causes the element
    // to be deleted from the database
    else if (ae.getSource() == graphID &&
             ae.getActionCommand().equals(DELETE_BUTTON_LABEL))
    {
      String deleteResultString = null;
      try
      {
        // A null result is treated as success. Any other string is the reason for failure and is
        // shown to the user.
        deleteResultString = adminPanel.getClientApplet().removeGraphDefinition(graphID.getSelectedItem());
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
        deleteResultString = e.toString();
      }
      if (deleteResultString == null)
      {
        // Read before removal, so after the removal this index points at the entry that moved up
        // into the deleted slot.
        int index = graphID.getSelectedIndex();
        graphID.removeId(graphID.getSelectedItem());
        // On delete, we select the item that moved into the deleted position
        if (index > 0 && graphID.getItemCount() > index)
        {
          graphID.select(index);
          displayGraphInfo(graphID.getSelectedItem());
        }
        else if (graphID.getItemCount() > 0) // Otherwise, select the top element
        {
          graphID.select(0);
          displayGraphInfo(graphID.getSelectedItem());
        }
        else // No more graphs defined, so displayGraphInfo will clear components and set to default values.
          displayGraphInfo("");
        previous = graphID.getSelectedItem();
      }
      else
      {
        String msgTxt = adminRB.getString("s_MsgGraphDeleteFailure") + deleteResultString;
        new MessageBox(getParentFrame(),
                       adminRB.getString("s_MsgDeleteFail"),
                       msgTxt, true);
      }
    }
    else
    {
      super.actionPerformed(ae);
    }
  }

  /** This method is associated with the Cancel button.  It initializes the
    * display panel back to the state the user last selected in the list box.
    */
  protected void cancel()
  {
    // previous is the id last picked in the list. Without one, fall back to the first entry.
    if (previous != null)
      selectItem(previous);
    else
    {
      // -1 means nothing is selected in the list.
      if (graphID.getSelectedIndex() < 0)
        graphID.select(0);
      displayGraphInfo(graphID.getSelectedItem());
    }
    setDirty(false);
  }

  /** Fills in the display panel with information based on the current selection.
    * If the identifier is invalid, it is assumed a new entry is being created.
    */
  protected void displayGraphInfo(String gID)
  {
    // A null definition, whether the id is unknown or the remote call failed, is treated as a new
    // entry with default values.
    GraphDefinition gDef = null;
    Vector allPollingObjects = null;
    Vector podDefinitions = null;
    Vector gpodDefinitions = null;

    try
    {
      allPollingObjects = adminPanel.getClientApplet().getPollingObjectDefinitionList();
      gDef = adminPanel.getClientApplet().getGraphDefinition(gID);
    }
    catch (RemoteException e)
    {
      e.printStackTrace();
    }

    // Now we fill in the left (available POD) and right (associated POD) 
    //  AccumulatorBoxes.
    // The left box gets filled with ALL pods then the pods defined by
    //  the existing polling definition are removed
    Vector nonAssociated = null;
    if (gDef != null)
    {
      // The right list gets initialized from the database
      gpodDefinitions = gDef.getPollingIdentifiers();
      // The associated ids are sorted for display, and the left list shows every polling object
      // not among them.
      podDefinitions = new SortedStringVector(gpodDefinitions);
      nonAssociated = VectorUtil.diffOfTwoVectors(allPollingObjects, podDefinitions);
    }
    else
    {
      nonAssociated = allPollingObjects;
      podDefinitions = null;
    }
    podBox.setLeftList(nonAssociated);
    podBox.setRightList(podDefinitions);
    podBox.reset();
    // This is the baseline that save() compares against the right list to find which PODs were
    // added and which were removed.
    podCurrentlyAssociated = podDefinitions;

    if (gDef != null)
    {
      // The flag must be set before setText so the text event this causes is not taken as a user
      // edit.
      graphUnitsInitializing = true;
      graphType.select(toString(gDef.getGraphType()));
      graphUnits.setText(gDef.getUnits());
      // An existing definition starts clean. Choice.select does not fire an ItemEvent, so it
      // cannot undo this.
      setDirty(false);
    }
    else
    {
      // The first graph type, plot, is the default for a new definition.
      graphType.select(toString(0));
      graphUnitsInitializing = true;
      graphUnits.setText("");
      // A new definition is marked dirty so that it can be saved
      setDirty(true);
    }
  }

  /**
   * Lists the display names in code order 0, 9, 10, 11, -1. The names come from toString, so they
   * round-trip through toGraphType.
   */
  public static Vector getGraphTypes()
  {
    Vector types = new Vector();
    types.addElement(toString(0));
    types.addElement(toString(9));
    types.addElement(toString(10));
    types.addElement(toString(11));
    types.addElement(toString(-1));
    return types;
  }

  /** Handles selections in the graph id List and changes of the graph type.
    */
  public void itemStateChanged(ItemEvent ie)
  {
    // Graph selection possibly revised, read up on format
    if (ie.getSource() == graphID &&
             ie.getStateChange() == ItemEvent.SELECTED)
    {
      // Remembered so that cancel() can return to this graph.
      previous = (String)ie.getItem();
      displayGraphInfo((String)ie.getItem());
    }
    else if (ie.getSource() == graphType)
    {
      // Only user changes reach here, because the programmatic Choice.select calls fire no event.
      setDirty(true);
    }
  }

  /** Handles events from the Accumulator Box:
    * <li> selections in the available POD and applied POD lists
    * cause the PollDefsTab to be popped to the front and the corresponding POD list 
    * item brought into view
    * <li> adding or removing PODs marks the panel dirty
    */
  public void itemStateChanged (JCItemEvent ie)
  {
    // The pod lists
    if (ie.getSource() == podBox)
    {
      // Bring PollDefsTab to front on a selection in the left or
      //  right list.
      if (ie.getStateChange() == 1)
      {
        // State 1 is a selection in either list. It brings the polling definitions tab forward,
        // showing the same POD.
        adminPanel.setCurrentTab(adminPanel.getPollDefsPosition(), true);
        adminPanel.getDpePollDefs().selectItem(ie.getItem().toString());
      }  
      // The graph definition changed, so nag the user to save it if needs be
      else if ((ie.getStateChange() & 0xc00) != 0)
      {
        // Any state change sharing a bit with the 0xc00 mask marks the definition for saving. A
        // plain selection never gets here.
        setDirty(true);
      }  
    }  
  }

  /**
   * Reloads the id list from the server and reselects the id in the entry field, or the first id
   * if the field is empty. If the fetch fails, the old list is kept.
   */
  protected void populate()
  {
    String current = null;
    if (graphID.getSelectedItem() != null)
      current = graphID.getSelectedItem();
    Vector graphNames = null;
    try
    {
      graphNames = adminPanel.getClientApplet().getGraphNamesList();
    }
    catch (RemoteException e)
    {
      e.printStackTrace();
    }
    if (graphNames != null)
    {
      graphID.removeAllIds();
      graphID.addIds(graphNames);
    }
    if (graphID.getItemCount() > 0)
    {
      if (current == null || current.length() == 0)
        current = graphID.getItem(0);
      selectItem(current);
    }
  }

  /** This method is invoked by the Validate button.  If the database
    * doesn't contain the graph definition, we insert it, otherwise we
    * modify the information in the database
    */
  protected void save()
  {
    // Nothing is sent unless something changed. The sets of PODs added and deleted are worked out
    // against podCurrentlyAssociated.
    if (isDirty())
    {
      String rightListStrings[] = podBox.getRightListItems();
      Vector newAssociated = VectorUtil.stringsToVector(rightListStrings);
      Vector podsAdded = VectorUtil.findAdditions(podCurrentlyAssociated, newAssociated);
      Vector podsDeleted = VectorUtil.findDeletions(podCurrentlyAssociated, newAssociated);

      try
      {
        GraphDefinition gDef = adminPanel.getClientApplet().getGraphDefinition(graphID.getSelectedItem());

        if (gDef == null)
        {
          // A new definition takes only the additions, because it has no stored PODs to delete.
          gDef = new GraphDefinition(graphID.getSelectedItem());
          gDef.setGraphType(toGraphType(graphType.getSelectedItem()));
          gDef.setUnits(graphUnits.getText());
          GraphPollingObjectDefinition gpodDef;
          if (podsAdded != null)
          {
            for (Enumeration e = podsAdded.elements(); 
                 e != null && e.hasMoreElements();)
            {
              gpodDef = new GraphPollingObjectDefinition((String)e.nextElement());
              gDef.addPollingObject(gpodDef);
            }
          }
          adminPanel.getClientApplet().addGraphDefinition(gDef);
          // The new id is appended to the list and selected, so it shows as a stored graph.
          graphID.addId(graphID.getSelectedItem());
          graphID.select(graphID.getSelectedItem());
        }
        else
        {
          // An existing definition is updated with the POD differences only, not with a full list.
          adminPanel.getClientApplet().modifyGraphDefinition(graphID.getSelectedItem(),
                                      toGraphType(graphType.getSelectedItem()),
                                      graphUnits.getText(),
                                      podsAdded, 
                                      podsDeleted);
        }
        podCurrentlyAssociated = newAssociated;
        setDirty(false);
      }
      catch (RemoteException e)
      {  
        e.printStackTrace();
      }
    }
  }

  /** Selects the given graph definition from the graph id List
    */
  public void selectItem(String item)
  {
    graphID.select(item);
    displayGraphInfo(item);
  }

  public void textValueChanged(TextEvent te)
  {
    if (te.getSource() == graphUnits)
    {
      if (graphUnitsInitializing)
        graphUnitsInitializing = false;
      else
        setDirty(true);
    }
  }

  /**
   * Inverse of toString: plot 0, bar 9, stacking bar 10, pie 11, percent 100 is -1. A string that
   * matches no name gives -2.
   */
  public static int toGraphType(String gTypeString)
  {
    // -2 marks an unknown graph type
    int gType = -2;
    if (gTypeString.equals(GraphDef.PLOT_STRING))
      gType = 0;
    else if (gTypeString.equals(GraphDef.BAR_STRING))
      gType = 9;
    else if (gTypeString.equals(GraphDef.STACKING_BAR_STRING))
      gType = 10;
    else if (gTypeString.equals(GraphDef.PIE_STRING))
      gType = 11;
    else if (gTypeString.equals(GraphDef.PERCENT_100_STRING))
      gType = -1;
    return gType;
  }

  public static String toString(int graphTypeEnumVal)
  {
    // Any code not listed below, including -2, yields null.
    String gString = null;
    switch (graphTypeEnumVal)
    {
      case 0:
        gString = GraphDef.PLOT_STRING;
        break;
      case 9:
        gString = GraphDef.BAR_STRING;
        break;
      case 11:
        gString = GraphDef.PIE_STRING;
        break;
      case -1:
        gString = GraphDef.PERCENT_100_STRING;
        break;
      case 10:
        gString = GraphDef.STACKING_BAR_STRING;
        break;
    }
    return gString;
  }
}
