/*
 * Shows one MIB node of a browser folder in a card layout: a "display" card and, for tables, an
 * "edit" card for one row. The constructor only stores the folder and console. initialize() must
 * run next: it fetches the metadata, SNMP and CLI services from the Browser root, loads the node's
 * MibObject and builds the cards. Scalars are read and written with SNMP get and set on the node
 * OID plus ".0", and table rows go through the inner BrowserTable. Nodes whose OI value starts
 * with "9." are shown as groups and queried through the CLI service. The displayed field decides
 * what apply, refresh and cancel do.
 */
package ibm.nways.jdm.browser;

import com.syrerio.eui.console.Console;
import com.syrerio.net.snmpcli.snmp;

import ibm.nways.jdm.common.AlphabeticVector;
import ibm.nways.jdm.common.IPAddress;
import ibm.nways.jdm.common.ModelInfo;
import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.common.OctetString;
import ibm.nways.jdm.common.OrderedHashtable;
import ibm.nways.jdm.common.SpecialValue;
import ibm.nways.jdm.eui.swing.Correspondence;
import ibm.nways.jdm.eui.swing.EuiGrid;
import ibm.nways.jdm.eui.swing.EuiGridEvent;
import ibm.nways.jdm.eui.swing.EuiGridListener;
import ibm.nways.jdm.eui.swing.JDMChoice;
import ibm.nways.jdm.eui.swing.JDMInput;
import ibm.nways.jdm.eui.swing.JmaColors;
import ibm.nways.jdm.eui.swing.NumericInput;
import ibm.nways.jdm.eui.swing.Table;
import ibm.nways.jdm.eui.swing.TableColumn;
import ibm.nways.jdm.eui.swing.TableColumns;
import ibm.nways.jdm.eui.swing.TwoColumnLayout;
import ibm.nways.jdm.mib.MibAccess;
import ibm.nways.jdm.mib.MibInteger;
import ibm.nways.jdm.mib.MibInterface;
import ibm.nways.jdm.mib.MibOITreeNode;
import ibm.nways.jdm.mib.MibObject;
import ibm.nways.jdm.mib.MibObjectIdentifierValue;
import ibm.nways.jdm.mib.MibSequenceOf;
import ibm.nways.jdm.mib.MibType;
import ibm.nways.jdm.mib.MibValueSubtype;
import ibm.nways.jdm.snmp.RemoteSession;
import ibm.nways.jdm.snmp.SnmpInterface;
import ibm.nways.jdm.snmp.SnmpVarBind;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

/**
 * Panel displaying the selected MIB object of a browser folder: a scalar
 * value, a table with its row editor, or a group of objects.
 */
public class BrowserPanel extends JPanel implements ActionListener, EuiGridListener
{

/**
 * When true, the panel prints trace lines to standard output; BrowserTable has its own separate
 * flag with the same role.
 */
private static boolean debug = false;

   // private constants used for displayed state.

   private static final int NONE = 0;
   /**
    * Values for displayed: TABLE shows the grid card, SCALAR a single value widget, and ENTRY the
    * edit card for the row at selectedRow. NONE is the starting value of both displayed and
    * groupDisplay.
    */
   private static final int TABLE = 1;
   private static final int SCALAR = 2;
   private static final int ENTRY = 3;

   // this is the special key used for storing the operation varbind
   // list in the model info

   private static final String vbkey = "%%oldvarbindlist";

   // group display state for "List+" groups

   private static final int LISTPLUS = 101;

   private int displayed = NONE;
   /**
    * Set to LISTPLUS only by buildGroupDisplayArea for a "List+" group; apply() checks it to rerun
    * that group's CLI GET with the index the user typed.
    */
   private int groupDisplay = NONE;
   /**
    * The metadata, SNMP, CLI and session handles, as well as root, are all filled in by
    * initialize(). They are null until then, so no build, refresh or SNMP method may run earlier.
    */
   private MibInterface service = null;
   private SnmpInterface snmp = null;
   private snmp cli;
   private RemoteSession session = null;
   private Browser       root = null;

   // all the items necessary for the display of the selected object

   private JScrollPane    displayPane = null;
   /**
    * Parts of the "display" card: a heading on top, displayPanel inside a scroll pane in the
    * middle and the button row below. buildDisplayArea or buildGroupDisplayArea fills them.
    */
   private JLabel         displayHeading;
   private JPanel         displayArea = new JPanel();
   private JPanel         displayPanel = new JPanel();
   private JPanel         displayButtons = new JPanel();
   private JButton        displayApplyButton;
   private JButton        displayRefreshButton;
   private JButton        displayCancelButton;

   // all the items necessary for the display and entry of entries
   // in a table.

   private JScrollPane    editPane = null;
   /**
    * The "edit" card has the same structure, holding one label and one input widget per table
    * column. It gets content only when the node is a table.
    */
   private JLabel         editHeading;
   private JPanel         editArea = new JPanel();
   private JPanel         editPanel = new JPanel();
   private JPanel         editButtons = new JPanel();
   private JButton        editApplyButton;
   private JButton        editRefreshButton;
   private JButton        editCancelButton;
   private Object 	  context;

   /**
    * node starts as the folder's tree node and is replaced by the first member for a "Table"
    * group; itemobj is its MibObject. entryNode starts as the folder node too, and layoutTable
    * replaces it and entryItemobj with the table's single entry child.
    */
   private MibOITreeNode     node;
   private MibObject         itemobj;
   private MibOITreeNode     entryNode;
   private MibObject         entryItemobj;
   private BrowserTable      tableData;
   /**
    * Refilled from the metadata service on every getDDV call.
    */
   private AlphabeticVector  moduleList;

   // these guys handle displaying the specifics of a group

   private NumericInput	      suffixValue;
   private JTextArea 	      lst;
   private JTextArea          nflst;
   private JTextArea          abstrValue;
   private JLabel             groupTypeValue;
   /**
    * Agent address taken from the Browser root and passed as the first argument of every CLI GET
    * and walk.
    */
   private String             target;
   /**
    * True when the node's OI value starts with "9."; buildDisplayArea then shows the abstract and
    * group-type rows instead of description and type.
    */
   private boolean	      group=false;

   // specific to the display of a scalar

   Class widgetClass;
   JDMInput               valueValue;

   // generic elements to be filled in at model/item load time

   EuiGrid		table;
   int numcolumns = 0;
   /**
    * mIndexes holds the OI string of each index object, and mTypes the matching code from
    * typeToInt or a fixed length, with one slot per entry of the entry's index list.
    */
   String[] 		mIndexes;
   int[] 		mTypes;
   StringBuffer		columnHeadings = new StringBuffer();
   Vector		columnOIs = new Vector();
   Vector		columnObjects = new Vector();
   Vector		columnNodes = new Vector();
   Vector		columnWidgets = new Vector();
   /**
    * Member names returned by getGroupVarbinds for the current group; apply() reuses the list kept
    * here for a "List+" group.
    */
   Vector 		rtnvec = new Vector();
   BrowserFolder        folder = null;
   protected     TableColumns            tableColumns = null;
   /**
    * Switches between the "display" and "edit" cards added during initialize.
    */
   CardLayout           manager = null;
   private Vector       savedRows = null;
   /**
    * Grid row picked in onEuiGridEvent; apply, refresh and setTableRow use it while displayed is
    * ENTRY.
    */
   private int		selectedRow = 0;
   private ResourceBundle myResources = null;
   private Console      console = null;

  /**
   * Builds a view of some module
   */
   public BrowserPanel(BrowserFolder fold, Console console) {
      // Only the layout and references are set here. Everything that needs the Browser root waits
      // for initialize().
      manager = new CardLayout();
      setLayout(manager);
      setBackground(Color.red);
      folder = fold;
      entryNode = (MibOITreeNode)fold.getUserObject();
      this.console = console;
   }

  /**
   * Dispatches on the button's name, not its label, so the display and edit buttons named "apply",
   * "refresh" or "cancel" share one handler. The three checks are independent, and a name matching
   * none of them does nothing.
   */
  public void actionPerformed(ActionEvent evt)
  {
   JButton button = (JButton)evt.getSource();

   if (button.getName().equals("apply"))
          {
           apply ();
	  }

   if (button.getName().equals("refresh"))
	  refresh();

   if (button.getName().equals("cancel"))
	  cancel();

  }

  /**
   * Shows a start message and acts on the current state, then reruns the query when the node is a
   * "List+" group. The end message is shown on every path, either inside the List+ branch or at
   * the bottom after a caught exception.
   */
  private void apply() 
    { 
      displayMsg (getNLSString("startApplyMsg"));

      switch (displayed)
      {
      case TABLE:
	// nothing to apply while the table itself is displayed.
        break;

      case SCALAR:
	// if we are displaying a scalar, the apply button was
	// pushed with the intent of changing the value of the
	// scalar.  Only writable objects display apply buttons,
	// so we can do the set operation.
	
	if (valueValue != null) {
		
		try {
		if (debug) System.out.println("SNMP session = "+session);
		if (debug) System.out.println("item = "+node);
		// The widget value is sent as it is, and the agent's reply then replaces it, so the field
		// shows the value returned by the set.
		Serializable temp = (Serializable)valueValue.getValue();
                Vector binds = new Vector(1);
		// A scalar instance is addressed by appending ".0" to the object OI; for example,
		// 1.3.6.1.2.1.1.5 becomes 1.3.6.1.2.1.1.5.0.
		binds.addElement(new SnmpVarBind(
                new OID(node.oi.toString()+".0"),temp));
                Vector result = (Vector)snmp.set(session,binds);
		if (debug) System.out.println("result = "+result.toString());
		// Only the first varbind of the response is read, matching the single varbind sent.
		SnmpVarBind aVar = (SnmpVarBind)result.elementAt(0);
		valueValue.setValue((Serializable)aVar.get_value());
		}
		catch (Exception e) { e.printStackTrace(); }
		}
        break;

      case ENTRY:
	// if we are displaying an entry, the apply button was
	// pushed to apply the changes to the table row.
	setTableRow(selectedRow);
        break;

      default:
	// we should never get here.  this is a problem.
	System.err.println("Bad state encountered in apply()");
        break;
      }

    // Each member name in rtnvec is cut at its first '.', resolved with getDDV, and the typed
    // index is appended as the last arc. For example, if getDDV returns 1.3.6.1.2.1.2.2.1.2 and
    // the index is 3, the request uses 1.3.6.1.2.1.2.2.1.2.3.
    if (groupDisplay == LISTPLUS)
      {
    Vector oidvec = new Vector();
    String oidmod = new String(); 
    StringBuffer notflshr = new StringBuffer();
    try { 	
        int tmpsuffix = suffixValue.numericValue();
        if (debug) System.out.println("suffix = "+tmpsuffix);
          String  newmibobj = new String();
          String  newoid = new String();
          String  newddv = new String();
          Enumeration e = rtnvec.elements();
          while (e.hasMoreElements() )
            {
             oidmod = (String)e.nextElement();
             // Each element must contain a '.'; without one, substring gets an end of -1 and
             // throws, ending the whole List+ request in the catch below.
             newmibobj = oidmod.substring(0,oidmod.indexOf('.'));
             newddv = getDDV(newmibobj);
             // An empty result from getDDV means no loaded module defines the name, so the name is
             // listed as unresolved instead of being queried.
             if (newddv.length() > 0)
               {
               newoid = new String(newddv.concat(new StringBuffer(".").append(String.valueOf(tmpsuffix)).toString()));
    	       if (debug) System.out.println(newmibobj+":"+newoid);

               oidvec.addElement(newoid);
              }
            else
              {
               if (debug) System.out.println("Couldn't find "+newmibobj);
               notflshr.append(newmibobj+"\n");
              }
            } 

	  String rslt = null;
	  // When nothing resolved, no request is sent and a fixed message is shown instead.
	  if (oidvec.isEmpty()) {
		if (debug) System.out.println("NULL OIDVEC");
		rslt = "Unknown OID or unloaded MIB";
		} else {

		if (debug) System.out.println("Shipping data off to SNMPCLI:"+oidvec);

          // Sends one CLI GET for all resolved OIDs to target on the standard SNMP port 161; the
          // other arguments are the same as in the group queries of buildGroupDisplayArea.
          rslt = cli.getServer()
                .bntSnmpGet(target, "", 161, 20, 3, 0, true, oidvec);


		}

	// An empty reply string is shown as a no-data message rather than as a blank area.
	if (rslt.length() == 0) {
		lst.setText("No data on this OID");
		} else {

	lst.setText(rslt);
		}
	// nflst keeps its previous text when every member resolved.
	if (notflshr.length() != 0) nflst.setText(notflshr.toString());

        displayMsg (getNLSString("endApplyMsg"));
        // The text sizes changed, so the panel is laid out and repainted before returning.
        displayPanel.doLayout(); 
	displayPanel.repaint();
	return;

    } catch (Exception e) { e.printStackTrace(); }
      }
    displayMsg (getNLSString("endApplyMsg"));
  }   

  /**
   * Builds the "display" card: label and value rows in a two-column layout, then either the table
   * grid through layoutTable or a scalar widget loaded by refresh(). It needs root, service, node,
   * itemobj and the display buttons to be set first. A "Table" group reaches it with group set to
   * true.
   */
  private void buildDisplayArea() {
    
    displayArea.setLayout(new BorderLayout());
    displayPanel.setLayout(new TwoColumnLayout());
    displayHeading = new JLabel(itemobj.name);
    displayHeading.setForeground(JmaColors.textText);
    displayButtons.setLayout(new FlowLayout());
    JLabel oiLabel = null;
    JLabel descLabel = null;
    JLabel typeLabel = null;
    JLabel accessLabel = null;
    JLabel abstractLabel = null;
    JLabel groupTypeLabel = null;
    JLabel valueLabel = null;
    JLabel oiValue = null;
    JTextComponent descValue = null;
    JLabel typeValue = null;
    JLabel accessValue = null;

    // Apply is offered only when the object allows writes and the browser is not read-only;
    // Refresh is always added.
    if (MibAccess.allowsWrite(itemobj.access) && !root.getReadOnly()) {
       displayButtons.add(displayApplyButton);
       }
    displayButtons.add(displayRefreshButton);

           oiLabel = new JLabel(getNLSString("oiLabel"));
	   descLabel = new JLabel(getNLSString("descLabel"));
	   typeLabel = new JLabel(getNLSString("typeLabel"));
	   accessLabel = new JLabel(getNLSString("accessLabel"));
	   valueLabel = new JLabel(getNLSString("valueLabel"));
	   abstractLabel = new JLabel(getNLSString("abstractLabel"));
	   groupTypeLabel = new JLabel(getNLSString("groupTypeLabel"));

	   oiValue = new JLabel(node.oi.toString());
           descValue = new JTextArea(itemobj.description);descValue.setEditable(false);
	   typeValue = new JLabel(MibType.valToString(itemobj.type.getTypeEnum()));
	   accessValue = new JLabel(MibAccess.toString(itemobj.access));

    // Tables end with the value label, and the grid added later by layoutTable follows it. Scalars
    // also get an access row and a value widget.
    if (itemobj.type instanceof MibSequenceOf) {

	if (group) {
	    displayPanel.add(oiLabel); 
	    displayPanel.add(oiValue);
	    displayPanel.add(abstractLabel);
	    displayPanel.add(abstrValue);
	    displayPanel.add(groupTypeLabel);
	    displayPanel.add(groupTypeValue);
	    displayPanel.add(valueLabel);
	  } else {

	    displayPanel.add(oiLabel); 
	    displayPanel.add(oiValue);
	    displayPanel.add(descLabel);
	    displayPanel.add(descValue);
	    displayPanel.add(typeLabel);
	    displayPanel.add(typeValue);
	    displayPanel.add(valueLabel);
	}
		}
	else {
	    displayPanel.add(oiLabel); 
	    displayPanel.add(oiValue);
	    displayPanel.add(descLabel);
	    displayPanel.add(descValue);
	    displayPanel.add(typeLabel);
	    displayPanel.add(typeValue);
	    displayPanel.add(accessLabel);
	    displayPanel.add(accessValue);
	    displayPanel.add(valueLabel);
    
	   try {
	if (debug) System.out.println("MibAccess.allowsWrite() returns "+MibAccess.allowsWrite(itemobj.access));
	if (debug) System.out.println("root.getReadOnly() returns "+root.getReadOnly());

           // read only mode always loads the read only widget
           if (root.getReadOnly()) {
             // The class is looked up by name in the ibm.nways.jdm.eui.swing package and created
             // with its no-argument constructor, so euiClass must name a class there that
             // implements JDMInput.
             widgetClass = Class.forName("ibm.nways.jdm.eui.swing."+
                                Correspondence.euiClass(itemobj.type,2));
             } else {
             widgetClass = Class.forName("ibm.nways.jdm.eui.swing."+
                                Correspondence.euiClass(itemobj.type,itemobj.access));
             }

	if (debug) System.out.println("Loading widget of type "+widgetClass.getName());           
	    valueValue = (JDMInput)widgetClass.newInstance();
             // Choice widgets are filled from the type's named values. labels[k] and values[k]
             // come from the same key, so each label stays paired with its number; when the type
             // has no named values, initJDMChoices is not called.
             if (valueValue instanceof JDMChoice) {
             MibValueSubtype enumList = itemobj.type.getValueSubtype();
             if (enumList != null) {
                String[] labels = new String[enumList.size()];
                int[] values = new int[enumList.size()];
                int i = 0;
                Enumeration enum2 = enumList.keys();
                while (enum2.hasMoreElements()) {
                    String name = (String)enum2.nextElement();
                    labels[i] = name;
                    Integer valObj = (Integer)enumList.getValue(name);
                    values[i++] = valObj.intValue();
                }
                ((JDMChoice)valueValue).initJDMChoices(labels,values,null);
             }
	    }
            } catch (Exception e) { e.printStackTrace(); }
	    displayPanel.add((Component)valueValue);

	}

    displayPanel.invalidate();
    displayPane = new JScrollPane(displayPanel);
    displayArea.add("North",displayHeading);
    displayArea.add("Center",displayPane);
    displayArea.add("South",displayButtons);

    // The table grid loads its own rows and reports grid events to onEuiGridEvent, while a scalar
    // loads its value with an SNMP GET through refresh().
    if (itemobj.type instanceof MibSequenceOf) {
      	
        layoutTable();
	table.refresh();
	table.addEuiGridListener(this);
	displayMsg (getNLSString("endResetMsg"));
 	} else {
	refresh();
	}

    displayPanel.doLayout();
    displayArea.doLayout();
	 }    

  /**
   * Builds the "edit" card for one table row. Apply appears when at least one column allows writes
   * and the browser is not read-only, while Refresh and Cancel always appear. It depends on
   * layoutTable having filled columnObjects and numcolumns.
   */
  private void buildEditArea() {
    boolean hasAccess = false;

    editArea.setLayout(new BorderLayout());
    editPanel.setLayout(new TwoColumnLayout());
    editHeading = new JLabel(entryNode.oi.name);
    editHeading.setForeground(JmaColors.textText);

	if (debug) System.out.println("Number of columns = "+numcolumns);
 	for (int i = 0; i < numcolumns; i++) {
 		MibObject cobj = (MibObject)columnObjects.elementAt(i);
   		if (MibAccess.allowsWrite(cobj.access) && !root.getReadOnly()){
 			hasAccess = true;
			}
		}

    editButtons.setLayout(new FlowLayout());

    if (hasAccess)
	editButtons.add(editApplyButton);

    editButtons.add(editRefreshButton);
    editButtons.add(editCancelButton);

    // Fills columnWidgets. This must happen before any row is loaded, because loadEditPanel reads
    // that vector by column position.
    buildEditPanel();

    editPane = new JScrollPane(editPanel);
    editArea.add("North",editHeading);
    editArea.add("Center",editPane);
    editArea.add("South",editButtons);
  }

  /**
   * Creates one label and one input widget per column, in column order, using the same
   * type-to-widget rules as the scalar view. If the metadata lookup or widget creation for a
   * column throws, the stack trace is printed and that column's label and widget are both left
   * out.
   */
  private void buildEditPanel() {
    
    for (int i = 0 ; i < numcolumns; i++) {
    JLabel temp = null;
    JDMInput temp2 = null;
    MibOITreeNode child = (MibOITreeNode)columnNodes.elementAt(i);

    try {
           MibObject cobj = service.getObject(child.oi.getModuleName(),
                                              child.oi.name);
        if (root.getReadOnly()) {
          widgetClass = Class.forName("ibm.nways.jdm.eui.swing."+
                             Correspondence.euiClass(cobj.type,2));
          } else {
          widgetClass = Class.forName("ibm.nways.jdm.eui.swing."+
                             Correspondence.euiClass(cobj.type,cobj.access));
          }

        if (debug) System.out.println("Column type is "+MibType.valToString(cobj.type.getTypeEnum())+
                "("+cobj.type.getTypeEnum()+")");
        if (debug) System.out.println("Loading widget of type "+widgetClass.getName());
       temp2 = (JDMInput)widgetClass.newInstance();
            if (temp2 instanceof JDMChoice) {
             MibValueSubtype enumList = cobj.type.getValueSubtype();
             if (enumList != null) {
                String[] labels = new String[enumList.size()];
                int[] values = new int[enumList.size()];
                int j = 0;
                Enumeration enum2 = enumList.keys();
                while (enum2.hasMoreElements()) {
                    String name = (String)enum2.nextElement();
                    labels[j] = name;
                    Integer valObj = (Integer)enumList.getValue(name);
                    values[j++] = valObj.intValue();
                }
                ((JDMChoice)temp2).initJDMChoices(labels,values,null);
             }
            }
        columnWidgets.addElement(temp2);
	temp = new JLabel(child.oi.name);
	temp.setForeground(JmaColors.textText);
        editPanel.add(temp);
        editPanel.add((Component)temp2);
        } catch (Exception e) { e.printStackTrace(); }
    }

  }

  /**
   * Builds the "display" card for a group node, choosing the layout from the group's type name.
   * "List" runs a CLI GET of each member's ".0" instance, "List+" lists the members with an index
   * field for apply(), and "Walk" walks from each member. "Table" switches node to the group's
   * first member and builds the normal table view. The names are checked by separate if
   * statements, so an unknown name adds no rows.
   */
  private void buildGroupDisplayArea() {
    
    displayArea.setLayout(new BorderLayout());
    displayPanel.setLayout(new TwoColumnLayout());
    displayHeading = new JLabel(itemobj.name);
    displayHeading.setForeground(JmaColors.textText);
    displayButtons.setLayout(new FlowLayout());
    JLabel oiLabel = null;
    JLabel descLabel = null;
    JLabel typeLabel = null;
    JLabel accessLabel = null;
    JLabel groupTypeLabel = null;
    JLabel abstractLabel = null;
    JLabel valueLabel = null;
    JLabel varbindsLabel = null;
    JLabel noneLabel = null;
    JLabel indexLabel = null;
    JTextComponent oiValue = null;
    JTextComponent descValue = null;
    JTextComponent typeValue = null;
    JTextComponent accessValue = null;

           oiLabel = new JLabel(getNLSString("oiLabel"));
	   descLabel = new JLabel(getNLSString("descLabel"));
	   typeLabel = new JLabel(getNLSString("typeLabel"));
	   accessLabel = new JLabel(getNLSString("accessLabel"));
	   valueLabel = new JLabel(getNLSString("valueLabel"));
	   abstractLabel = new JLabel(getNLSString("abstractLabel"));
	   groupTypeLabel = new JLabel(getNLSString("groupTypeLabel"));
	   varbindsLabel = new JLabel(getNLSString("varbindsLabel"));
	   noneLabel = new JLabel("Unlocated MIBs");
	   indexLabel = new JLabel("Index");

	   // Values here are read-only text areas rather than labels, so they can hold several lines.
	   oiValue = new JTextArea(node.oi.toString());oiValue.setEditable(false);
           descValue = new JTextArea(itemobj.description);descValue.setEditable(false);
	   lst = new JTextArea();
	   typeValue = new JTextArea(MibType.valToString(itemobj.type.getTypeEnum()));typeValue.setEditable(false);
	   accessValue = new JTextArea(MibAccess.toString(itemobj.access));accessValue.setEditable(false);
	   
   if (debug) { String tmp = getDDV(node.oi.name); System.out.println(node.oi.name+":"+tmp); }

	 try {
		if ((itemobj.type.name).equals("List")) {
			if (debug) System.out.println("List item");

    Vector oidvec = new Vector(); 
    StringBuffer notflshr = new StringBuffer();
    try { 	

         // The module name is cut at its first '.' before the group's members are requested (a
         // name "A.B" becomes "A"), and a module name without a '.' makes substring throw.
         String  mibobj = node.oi.name;
         String  oidmod = node.oi.getModuleName();
         String  mibobj1 = oidmod.substring(0,oidmod.indexOf('.'));
         rtnvec = service.getGroupVarbinds(mibobj1,mibobj);

          String  newmibobj = new String();
          String  newddv = new String();
          Enumeration e = rtnvec.elements();
          while (e.hasMoreElements() )
            {
             newmibobj = (String)e.nextElement();
             // Only the text before a member's first '.' is resolved, and ".0" is appended so that
             // the scalar instance is queried.
             newmibobj = newmibobj.substring(0,newmibobj.indexOf('.'));
             newddv = getDDV(newmibobj);
             if (debug) System.out.println("ddv = "+newddv);
             if (newddv.length() > 0)
               {
               oidvec.addElement(newddv.concat(".0"));
              }
            else
              {
	       notflshr.append(newmibobj+"\n");
              }
            } 
	  String rslt = null;
	  if (oidvec.isEmpty()) {
		rslt = "Unknown OID or unloaded MIB";
		} else {


          // Same CLI GET call as in apply(): one request for all resolved OIDs, sent to target on
          // port 161.
          rslt = cli.getServer()
                .bntSnmpGet(target, "", 161, 20, 3, 0, true, oidvec);

	}

	if (rslt.length() == 0) {
		// lst is created here from the result; apply() later only changes its text.
		lst = new JTextArea("No data for this OID");
		}
		else {
		lst = new JTextArea(rslt);
		}
        lst.setEditable(false);

	// nflst shows "None" when every member resolved.
	if (notflshr.length() == 0) {
		nflst = new JTextArea("None");
		} else {
	 	nflst = new JTextArea(notflshr.toString());
		}
        nflst.setEditable(false);

	    displayPanel.add(oiLabel); 
	    displayPanel.add(oiValue);
	    displayPanel.add(abstractLabel);
	    displayPanel.add(descValue);
	    displayPanel.add(groupTypeLabel);
	    displayPanel.add(typeValue);
	    displayPanel.add(varbindsLabel);
	    displayPanel.add(lst);
	    displayPanel.add(noneLabel);
	    displayPanel.add(nflst);

    } catch (Exception ea) { ea.printStackTrace(); }

			}
    						// No request is sent while building. The member names are only listed,
    						// and the GET waits for apply() with the index typed into suffixValue.
    						if ((itemobj.type.name).equals("List+")) {
			if (debug) System.out.println("List+ item");

         // initialize() already created an Apply button; this new one replaces it in the field and
         // is the one placed on the card.
         displayApplyButton = new JButton(getNLSString("applyButton"));
         displayApplyButton.setName("apply");
         displayApplyButton.addActionListener(this);
	displayButtons.add(displayApplyButton);

      suffixValue = new NumericInput();
	    displayPanel.add(oiLabel); 
	    displayPanel.add(oiValue);
	    displayPanel.add(abstractLabel);
	    displayPanel.add(descValue);
	    displayPanel.add(groupTypeLabel);
	    displayPanel.add(typeValue);
	    displayPanel.add(indexLabel);
	    displayPanel.add(suffixValue);



    String oidrslt = new String(); 
    try { 	

         String  mibobj = node.oi.name;
         String  oidmod = node.oi.getModuleName();
         String  mibobj1 = oidmod.substring(0,oidmod.indexOf('.'));
	 if (debug) System.out.println("objmod = "+mibobj1);
         rtnvec = service.getGroupVarbinds(mibobj1,mibobj);


          String  newmibobj = new String();
          Enumeration e = rtnvec.elements();
          while (e.hasMoreElements() )
            {
             newmibobj = (String)e.nextElement();
	     oidrslt = oidrslt.concat(newmibobj+"\n");
            } 

	if (oidrslt.length() == 0) {
		// lst was created empty near the top of this method, so setText works here, whereas "List"
		// and "Walk" replace lst with a new area.
		lst.setText("No data for this OID");
		}
		else {
		lst.setText(oidrslt);
		}
	    displayPanel.add(varbindsLabel);
	    displayPanel.add(lst);

	 nflst = new JTextArea("None");
	 nflst.setEditable(false);
	 displayPanel.add(noneLabel);
	 displayPanel.add(nflst);

	 // Setting LISTPLUS is what makes apply() run the query, and it happens only after the member
	 // list was read without an exception.
	 groupDisplay = LISTPLUS;

    } catch (Exception ea) { ea.printStackTrace(); }

                                                        }

    // Each member name is resolved whole, without cutting at '.'. Members that do not resolve are
    // dropped without being listed, and the rest are walked in one CLI call.
    if ((itemobj.type.name).equals("Walk")) {
	if (debug) System.out.println("Walk item");

    Vector oidvec = new Vector(); 
    try { 	
         String  mibobj = node.oi.name;
         String  oidmod = node.oi.getModuleName();
         String  mibobj1 = oidmod.substring(0,oidmod.indexOf('.'));
          String  newddv = new String();
          rtnvec = service.getGroupVarbinds(mibobj1,mibobj);
          Enumeration e = rtnvec.elements();
          while (e.hasMoreElements() )
            {
             newddv = getDDV((String)e.nextElement());
             if (debug) System.out.println("ddv = "+newddv);
             if (newddv.length() > 0)
               {
	        oidvec.addElement(newddv);
               }
            } 
	  String rslt = null;
	  if (oidvec.isEmpty()) {
		rslt = "Unknown OID or unloaded MIB";
		} else {
          rslt = cli.getServer()
                .bntSnmpWalk(target, "", 161, 20, 3, 0, true, oidvec);
	}

	if (rslt.length() == 0) {
		lst = new JTextArea("No data on this OID");
		} else {
		lst = new JTextArea(rslt);
		}
        lst.setEditable(false);

	    displayPanel.add(oiLabel); 
	    displayPanel.add(oiValue);
	    displayPanel.add(abstractLabel);
	    displayPanel.add(descValue);
	    displayPanel.add(groupTypeLabel);
	    displayPanel.add(typeValue);
	    displayPanel.add(varbindsLabel);
	    displayPanel.add(lst);

    } catch (Exception ef) { ef.printStackTrace(); }
	}


    // node and itemobj are replaced by the group's first member, and the same state choice,
    // buttons and cards as in initialize() are built for it. If the group has no member,
    // elementAt(0) throws and the catch below skips building those cards.
    if ((itemobj.type.name).equals("Table")) {
	if (debug) System.out.println("Table item");

    try { 	

         String  mibobj = node.oi.name;
         String  oidmod = node.oi.getModuleName();
         String  mibobj1 = oidmod.substring(0,oidmod.indexOf('.'));
         rtnvec = service.getGroupVarbinds(mibobj1,mibobj);
          String  newvb = (String)rtnvec.elementAt(0);
          node = service.getOITreeNode(newvb);

    String  name = node.oi.name;
    String  mod = node.oi.getModuleName();

    if (debug) System.out.println("Creating panel ...");
    if (debug) System.out.println("   module = "+mod);
    if (debug) System.out.println("   object = "+name);

    try {
    itemobj = service.getObject(mod,name);
    } catch (Exception tbe) { tbe.printStackTrace(); }
    if (debug) System.out.println("   returned objref = "+itemobj);

    // displayed is decided again from the member's type, which overrides the choice made for the
    // group object in initialize().
    if (itemobj.type instanceof MibSequenceOf)
      displayed = TABLE;
    else
      displayed = SCALAR;


    displayApplyButton = new JButton(getNLSString("applyButton"));
    displayApplyButton.setName("apply");
    displayApplyButton.addActionListener(this);

    displayRefreshButton = new JButton(getNLSString("refreshButton"));
    displayRefreshButton.setName("refresh");
    displayRefreshButton.addActionListener(this);

    editApplyButton = new JButton(getNLSString("applyButton"));
    editApplyButton.setName("apply");
    editApplyButton.addActionListener(this);

    editRefreshButton = new JButton(getNLSString("refreshButton"));
    editRefreshButton.setName("refresh");
    editRefreshButton.addActionListener(this);

    editCancelButton = new JButton(getNLSString("cancelButton"));
    editCancelButton.setName("cancel");
    editCancelButton.addActionListener(this);

    buildDisplayArea();

    // Only a table member gets an edit card built, but "edit" is added either way and stays empty
    // for a scalar.
    if (displayed == TABLE) {
    	buildEditArea();
	}
    add("display",displayArea);
    add("edit",editArea);

    } catch (Exception te) { te.printStackTrace(); }
 
	}

	} catch (Exception ec) { ec.printStackTrace(); }

    // For any state other than TABLE, the heading and scroll pane are placed here. Only "List+"
    // gets the button row, because its Apply runs the query and the other group types have nothing
    // to apply.
    if (displayed != TABLE) {
	   try {
	if (debug) System.out.println("MibAccess.allowsWrite() returns "+MibAccess.allowsWrite(itemobj.access));
	if (debug) System.out.println("root.getReadOnly() returns "+root.getReadOnly());

           if (root.getReadOnly()) {
             widgetClass = Class.forName("ibm.nways.jdm.eui.swing."+
                                Correspondence.euiClass(itemobj.type,2));
             } else {
             widgetClass = Class.forName("ibm.nways.jdm.eui.swing."+
                                Correspondence.euiClass(itemobj.type,itemobj.access));
             }

	if (debug) System.out.println("Loading widget of type "+widgetClass.getName());
            } catch (Exception e) { e.printStackTrace(); }

    displayPanel.invalidate();
    displayPane = new JScrollPane(displayPanel);
    displayArea.add("North",displayHeading);
    displayArea.add("Center",displayPane);
    if ((itemobj.type.name).equals("List+"))
	displayArea.add("South",displayButtons);

    displayPanel.doLayout();
    displayArea.doLayout();
	}
  }
  
/**
 * handles a cancel operation by displaying the primary tabular view
 */
  private void cancel () {
   switch (displayed) {
	case TABLE:
	case SCALAR:
		break;
	// Leaving the edit card clears the grid selection and returns to the table view; in TABLE or
	// SCALAR state there is nothing to cancel.
	case ENTRY:
		displayed = TABLE;
		table.deselectAllRows(false);
      		manager.show(this,"display");
		break;
	default:
		// we should never get here.  this is a problem.
		System.err.println("Bad state encountered in cancel()");
		break;
	}
	}

  /**
   * Messages are dropped when the panel was built without a console.
   */
  protected void displayMsg(String str) {
    if (console != null)
      console.displayMsg(str);
  }
  
    /**
     * Resolves a symbolic name by trying each module from getModules in order, skipping names that
     * end in ".grp". It checks first for an object, whose id value is returned, then for an
     * object-identifier value. The first match wins. When no module matches, it prints a note and
     * returns a new empty String, which callers treat as unresolved.
     */
    public String getDDV(String objid) {

 	Object dummy = null;
	Boolean test = new Boolean(true);
    try { 
        // If getModules throws, moduleList keeps the empty vector created just before, so the loop
        // below runs zero times.
        moduleList = new AlphabeticVector();
        moduleList = service.getModules();
	} catch (Exception ea) 
		{ 
		System.out.println("Couldn't get Modules"); 
		ea.printStackTrace(); 
		}
	for( int tmp = 0; tmp < moduleList.size(); tmp++) {
		if (!((String)moduleList.elementAt(tmp)).endsWith(".grp")) {
		dummy = null;
		dummy = null;
	// A lookup that throws in one module is printed and the search continues with the next module.
	try { 
         	MibObject nu = service.getObject((String)moduleList.elementAt(tmp),objid);
		if (nu != null) {
			return (String)nu.id.getValue();
		}
		// now let's check for an object identifier value
		MibObjectIdentifierValue wu = (MibObjectIdentifierValue)service.getValue((String)moduleList.elementAt(tmp),objid);
		if (wu != null) {
			return (String)wu.getValue();
		}

	} catch (Exception me) { 
	me.printStackTrace();
	}
	}
	}
	System.out.println("Couldn't find DDV for "+objid);
	return new String();
	}

   /**
    * Returns the key itself when the bundle or the key cannot be found, so every label and message
    * shows some text.
    */
   private String getNLSString(String stringType){
		   

     try{
      myResources = ResourceBundle.getBundle
                        ("ibm.nways.jdm.browser.BrowserPanelResources");
      return myResources.getString(stringType);
    }
      
    catch(Exception e)
      {return stringType;
       
     }
  }

  /**
   * Must be called once after construction and before the panel is shown: it wires the services
   * from the Browser root, loads the node's MibObject and builds the cards. Without a metadata
   * service, node and itemobj are not loaded here.
   */
  protected void initialize() {
    // get metadata service
    root = folder.getBrowserRoot();
    service = root.getMetadataService();
    snmp = root.getSnmpService();
    session = root.getSnmpSession();
    cli = root.getSnmpCliService();
    target = root.getTarget();



	    if (debug) System.out.println("SNMP Session = "+session);
	    if (debug) System.out.println("SNMP Service = "+snmp);
	    if (debug) System.out.println("SNMPCLI Service = "+cli);

    if(service != null) {

    node = (MibOITreeNode)folder.getUserObject();

    String name = node.oi.name;
    String mod = node.oi.getModuleName();

    if (debug) System.out.println("Creating panel ...");
    if (debug) System.out.println("   module = "+mod);
    if (debug) System.out.println("   object = "+name);

    try {
    itemobj = service.getObject(mod,name);
    } catch (Exception t2e) { t2e.printStackTrace(); }
    if (debug) System.out.println("   returned objref = "+itemobj);
    }

    // The state follows the object's type: a MibSequenceOf type is shown as a table, and any other
    // type as a scalar.
    if (itemobj.type instanceof MibSequenceOf)
      displayed = TABLE;
    else
      displayed = SCALAR;

    // Each card gets its own buttons, and all of them reach actionPerformed, which tells them
    // apart by the names set here.
    displayApplyButton = new JButton(getNLSString("applyButton"));
    displayApplyButton.setName("apply");
    displayApplyButton.addActionListener(this);

    displayRefreshButton = new JButton(getNLSString("refreshButton"));
    displayRefreshButton.setName("refresh");
    displayRefreshButton.addActionListener(this);

    editApplyButton = new JButton(getNLSString("applyButton"));
    editApplyButton.setName("apply");
    editApplyButton.addActionListener(this);

    editRefreshButton = new JButton(getNLSString("refreshButton"));
    editRefreshButton.setName("refresh");
    editRefreshButton.addActionListener(this);

    editCancelButton = new JButton(getNLSString("cancelButton"));
    editCancelButton.setName("cancel");
    editCancelButton.addActionListener(this);

    // An OI value starting with "9." takes the group path. When that group resolves to a table,
    // displayed is TABLE and buildGroupDisplayArea has already added both cards, so "display" is
    // not added again here.
    if (node.oi.getValue().startsWith("9.")) {
        group = true;
	abstrValue = new JTextArea(itemobj.description);
	abstrValue.setEditable(false);
	groupTypeValue = new JLabel(itemobj.type.name);
        buildGroupDisplayArea();
        if (displayed != TABLE)
            add("display",displayArea);
	} else {
    	buildDisplayArea();
	if (displayed == TABLE) buildEditArea();
    	add("display",displayArea);
    	add("edit",editArea);
     }

  }

  /**
   * Turns a table node into grid columns. It finds the single entry child and lists the entry's
   * index objects with their type codes, then adds each non-index child as a column. Finally it
   * sorts all slots with BrowserFolder.QuickSort and builds tableColumns, tableData and the grid.
   * Any exception from the metadata service is printed and ends the layout where it happened.
   */
  private void layoutTable()
    {
   try {
     if (itemobj.type instanceof MibSequenceOf) 
       {
         // A table must have exactly one child, its entry, which is found by appending the child
         // number to the table OI; for example, table 1.3.6.1.2.1.2.2 with child 1 gives entry
         // 1.3.6.1.2.1.2.2.1.
         if (node.children != null && node.children.size() == 1)
           {
             OID      entry = null;
	     Integer  numChild = (Integer) node.children.elements().nextElement();
             entry = new OID(node.oi.toString() + "." + numChild);
             entryNode = service.getOITreeNode(entry.toString());

             if (debug) System.out.println("Table entry item: "+entry.toString());
             if (debug) System.out.println("entry item: "+entryNode);
             entryItemobj = service.getObject(entryNode.oi.getModuleName(),entryNode.oi.name);
             if (debug) System.out.println("entry itemobj: "+entryItemobj);

             if (entryItemobj.indexList != null) {

             int nChild = entryNode.children.size();
             if (debug) System.out.println("number of children: "+nChild);
             mIndexes = new String[entryItemobj.indexList.size()];
             mTypes = new int[entryItemobj.indexList.size()];

                 // indexes defined outside the entry get an extra column
                 for (int ix=0;ix<entryItemobj.indexList.size();ix++) {
                     // Each index name is converted to dotted form and compared with the entry OI
                     // as a prefix. For example, an entry 1.3.6.1.2.1.2.2.1 with 3 children and
                     // one index defined elsewhere gives nChild 4.
                     String indx = (String)entryItemobj.indexList.elementAt(ix);
		     String newindx = null;
		     try {
			newindx = service.OISymbolicToDottedDecimal(indx);
			} catch (Exception iox) { iox.printStackTrace(); }
		     if (debug) System.out.println("New index = "+newindx);
                     if (!(newindx.startsWith(entryNode.oi.toString())))
                       nChild++;
                     }

             if (debug) System.out.println("number of columns: "+nChild);
             MibOITreeNode table_index_array[] = new MibOITreeNode[nChild];
             TableColumn tab_col_array[] = new TableColumn[nChild];
             if (debug) System.out.println("arrays allocated");

	     // Carries the count of slots still to load into the metadataStart progress message.
	     Object[] indexparams = new Object[1];
             
             
             int i;
             for (i=0;i<entryItemobj.indexList.size();i++) {
                 String indx = (String)entryItemobj.indexList.elementAt(i);
		     String newindx = null;
		     try {
			newindx = service.OISymbolicToDottedDecimal(indx);
			} catch (Exception iox2) { iox2.printStackTrace(); }

                if (debug) System.out.println("Adding Index: "+newindx+" in slot "+i);
		     // With nChild 4, the messages count down 4, 3, 2, 1 as slots 0 to 3 fill, because i
		     // continues from this loop into the next one.
		     indexparams[0] = new Integer(nChild-i);
		     displayMsg (
			MessageFormat.format(getNLSString("metadataStart"),indexparams));

                // Index slots come first, in index-list order. Their OIs fill mIndexes, which
                // BrowserTable uses to build every request.
                table_index_array[i] = service.getOITreeNode(newindx);
                MibObject nu = service.getObject(table_index_array[i].oi.getModuleName(),table_index_array[i].oi.name);
                if (debug) System.out.println("    index OI node = "+table_index_array[i]);
                if (debug) System.out.println("    index OI obj  = "+nu);
                 // typeToInt maps the MIB type to a code. An index flagged in impliedList is
                 // overridden with -9. A -8 code on an object with a fixed length is replaced by
                 // that length, so a fixed length of 6 stores 6 in mTypes.
                 int nineintity = typeToInt(nu.type.getTypeEnum());
                 if (debug) System.out.println("Index list   = "+entryItemobj.indexList);
                 if (debug) System.out.println("Index list size   = "+entryItemobj.indexList.size());
                 if (debug) System.out.println("Implied list = "+entryItemobj.impliedList);
                 if (debug) System.out.println("Implied list size = "+entryItemobj.impliedList.size());
                 if (((Boolean)entryItemobj.impliedList.elementAt(i)).booleanValue()) nineintity = -9;
                mIndexes[i] = table_index_array[i].oi.toString();
                if (nineintity == -8 && nu.getFixedLength() > 0)
                     {
                     mTypes[i] = (int)nu.getFixedLength();
                     }
                 else
                     {
                     mTypes[i] = nineintity;
                     }
                 if (debug) System.out.println("... type="+mTypes[i]);
                }

             // the remaining columns follow the index slots
             for (Enumeration enum2 = entryNode.children.elements(); enum2.hasMoreElements();)
             {
             // Children named in the index list were already placed, so only the other children
             // take the next slots, and each column appears once.
             Integer inchildNum = (Integer) enum2.nextElement();
             OID inchildOI = new OID(entryNode.oi.toString() + "." + inchildNum);
             if (debug) System.out.println("Adding column: "+inchildOI.toString());
             MibOITreeNode inchildNode = service.getOITreeNode(inchildOI.toString());
             if (!(entryItemobj.indexList.contains(inchildNode.oi.name)))
               {
               if (debug) System.out.println("Added in slot "+i+".  Not in index list ...");
		     indexparams[0] = new Integer(nChild-i);
		     displayMsg (
			MessageFormat.format(getNLSString("metadataStart"),indexparams));
               table_index_array[i] = service.getOITreeNode(inchildOI.toString());
                if (debug) System.out.println("    index OI node = "+table_index_array[i]);
               i++;
              }
            }

	     displayMsg (getNLSString("metadataEnd"));
	     displayMsg (getNLSString("sortStart"));
     
             // All nChild slots are sorted together, so index and data columns end up in the order
             // QuickSort gives rather than with indexes first.
             BrowserFolder.QuickSort(table_index_array, 0, nChild-1);  

	     displayMsg (getNLSString("sortEnd"));

             // Objects are fetched after sorting, so myChildobj_array[j] describes
             // table_index_array[j].
             MibObject myChildobj_array[] = new MibObject[nChild];
             for (int j = 0; j < nChild; j++) {
             try {
             myChildobj_array[j] = service.getObject(table_index_array[j].oi.getModuleName(), table_index_array[j].oi.name);
             } catch (Exception t3e) { t3e.printStackTrace(); }
             if (debug) System.out.println("myChildobj["+j+"] = "+myChildobj_array[j]);
             }
             Hashtable enumHash = new Hashtable();
             for (int j = 0; j < nChild; j++) {
             int var_type;
             boolean is_index;
             is_index = (entryItemobj.indexList.contains(table_index_array[j].oi.name))?true:false;
             if (debug) System.out.println((is_index?"... column is an index":
                                                     "... column is not an index"));
		 if (debug) System.out.println ("Adding column to table: "+table_index_array[j].oi.name);
             if (debug) System.out.println("... column OI is "+table_index_array[j].oi.toString());
             if (debug) System.out.println("... column type is "+myChildobj_array[j].type.getTypeEnum());
             if (debug) System.out.println("... column length is "+myChildobj_array[j].getFixedLength());
             var_type = myChildobj_array[j].type.getTypeEnum();
             // enumerated integers are shown as their labels
             if (var_type == 3 && myChildobj_array[j].type.isEnumerated()) {
                // Enumerated type-3 columns are given type 16, and their MIB type is kept in
                // enumHash under the column OI, where BrowserTable.translateEnum looks it up.
                var_type = 16;
                enumHash.put(table_index_array[j].oi.toString(),myChildobj_array[j].type);
                }
             // Column identifiers are the column OIs, so the keys of row ModelInfo objects and the
             // grid columns are the same strings.
             tab_col_array[j] = new TableColumn(table_index_array[j].oi.toString(),table_index_array[j].oi.name, var_type, is_index);
	     columnNodes.addElement(table_index_array[j]);
	     columnObjects.addElement(myChildobj_array[j]);
	     numcolumns++;
             }
	     tableColumns = new TableColumns(tab_col_array);

             tableData = new BrowserTable(tableColumns,mIndexes,mTypes,null,enumHash);
 		// atTable gets the four-argument EuiGrid constructor with false and 1, while every other
 		// table uses the two-argument one.
 		if (node.oi.name.equals("atTable")) {
		table = new EuiGrid(tableData, tableColumns,false,1);
		} else {
		table = new EuiGrid(tableData, tableColumns);
		}

             table.addRows(5);
            
             displayPanel.add(table);
             displayPanel.add(new JLabel(""));

	     JLabel info = new JLabel(getNLSString("instructionLabel"));
	     info.setForeground(JmaColors.textText);

             displayPanel.add(info);

		}
	   else
              System.err.println("Error: No indexes for table entry");
         }
       else
          System.err.println("Error: Improper number of children for table");
       }
   } catch (Exception t4e) { t4e.printStackTrace(); }
   }

/**
 * Copies a row's values into the edit widgets by position: the i-th column of tableColumns goes to
 * columnWidgets element i. Special values are shown as text, OctetStrings in type-5 columns as
 * display strings, and anything else as it is. A missing value, or a null row, leaves the widget
 * unchanged, and the panel is laid out again in every case.
 */
private void loadEditPanel(ModelInfo data) {
	if (null != data) {
	Enumeration e = tableColumns.getColumns();
	Serializable tmp = null;
	int i = 0;
	while (e.hasMoreElements()) {
		TableColumn col = (TableColumn) e.nextElement();
		tmp = data.get((String)col.getIdentifier());
        	JDMInput wid = (JDMInput)columnWidgets.elementAt(i);
		int coltype = col.getType();
		if (tmp != null) {
			if (tmp instanceof SpecialValue) { 
				String sval = tmp.toString(); 
				wid.setValue((Serializable)sval); 
			} else if(tmp instanceof OctetString && 
					coltype == 5) {
				((JDMInput)wid).setValue((Serializable)
					((OctetString)tmp).toDisplayString());
			} else {   
				((JDMInput)wid).setValue(tmp); 
			}
			}
	i++;
	}
	
		}
	editPanel.doLayout();
	}

   /**
    * Only event type 2001 is handled. It records the row, loads that row's ModelInfo from
    * tableData into the edit widgets, and shows the edit card in ENTRY state.
    */
   public void onEuiGridEvent(EuiGridEvent evt) {
 	if ( (evt.getType() == 2001)) {
	displayed = ENTRY;
	selectedRow = evt.getRow();
	ModelInfo data = (ModelInfo) tableData.elementAt(selectedRow);
	loadEditPanel(data);
      	manager.show(this,"edit");
		}
	}

  /**
   * Reloads what the current state shows: the grid after invalidating its data, a scalar by an
   * SNMP GET of its ".0" instance, or the row at selectedRow read again after invalidation.
   */
  public void refresh() {             
      displayMsg (
	getNLSString("startResetMsg"));

      switch (displayed)
      {
      case TABLE:
	tableData.invalidate();
	table.refresh();
        break;

      case SCALAR:
	// handle scalar refresh with an SNMP GET
	
	try {
		if (debug) System.out.println("SNMP session = "+session);
		if (debug) System.out.println("item = "+node);
        Vector binds = new Vector();
        binds.addElement(new SnmpVarBind(
          new OID(node.oi.toString()+".0")));

        // The first varbind of the response is written into valueValue; any exception is printed,
        // and the widget keeps its old value.
        Vector result = (Vector)snmp.get(session,binds);
	if (debug) System.out.println("result = "+result.toString());
        SnmpVarBind aVar = (SnmpVarBind)result.elementAt(0);
        valueValue.setValue((Serializable)aVar.get_value());
		}
		catch (Exception e) { e.printStackTrace(); }


        break;

      case ENTRY:
	// handle entry refresh
	tableData.invalidate();
	ModelInfo data = (ModelInfo) tableData.elementAt(selectedRow);
	loadEditPanel(data);
        break;

      default:
	// we should never get here.  this is a problem.
	System.err.println("Bad state encountered in reset()");
        break;
      }
	displayMsg (
	getNLSString("endResetMsg"));
  }

/**
 * Builds a ModelInfo holding the row's index values, the widget value of each writable column, and
 * the row's last varbind list under vbkey, then passes it to BrowserTable.setRow. Returned values
 * are merged back into the stored row, and the edit widgets are reloaded from that row, or from
 * null when the set returned nothing.
 */
private void setTableRow(int aRow) { 

      ModelInfo data = (ModelInfo) tableData.elementAt(selectedRow);
      Vector varbinds = (Vector) data.get(vbkey);
      int i = 0;
      ModelInfo info = new ModelInfo();
      Enumeration e = tableColumns.getColumns();

	while (e.hasMoreElements()) {
		TableColumn col = (TableColumn) e.nextElement();
		MibOITreeNode oi = (MibOITreeNode) columnNodes.elementAt(i);
		MibObject obj = (MibObject) columnObjects.elementAt(i);

		for (int indx = 0; indx < this.mIndexes.length; indx++) {
		Serializable indxValue = (Serializable)data.get(this.mIndexes[indx]);
		info.add(this.mIndexes[indx],indxValue);
		}

		// Read-only columns are left out, so setRow sends no varbind for them.
		if( MibAccess.allowsWrite(obj.access)) { 
		info.add((String)col.getIdentifier(),
	   	(Serializable) ((JDMInput) columnWidgets.elementAt(i)).getValue());
		}

		i++;
		}

    		// The row's previous varbind list goes along so that setRow can find each column's
    		// full instance OI.
    		info.add(vbkey,varbinds);

  ModelInfo result = this.tableData.setRow(info);

 if (null != result) {
 Enumeration items = result.getItemIds();
 while (items.hasMoreElements()) {
    String key = (String) items.nextElement();
    Serializable temp = result.get(key);
    // setRow keys its results by instance OI. For example, column 1.3.6.1.2.1.2.2.1.7 at instance
    // 3 gives 1.3.6.1.2.1.2.2.1.7.3, which columnKeyFor maps back to the column OI so the stored
    // row entry is replaced. The vbkey entry matches no column and keeps its own key.
    data.add(columnKeyFor(key),temp);
 }
 result = data;
 }
 else
    {
      displayMsg("No data returned from device");
    }

   // With a null result, loadEditPanel changes no widget, so the edited values stay on screen.
   loadEditPanel(result);
}

  // maps a full instance OI to the identifier of the column it belongs to
  private String columnKeyFor(String key) {
    // Returns the first column identifier that key starts with, followed by a '.', or key itself
    // when none matches. The added dot stops column ...1.7 from claiming key ...1.70.3.
    Enumeration cols = tableColumns.getColumns();
    while (cols.hasMoreElements()) {
      String id = (String) ((TableColumn) cols.nextElement()).getIdentifier();
      if (key.startsWith(id + ".")) return id;
    }
    return key;
  }

  // maps a MIB type enum to the index type code used by the table
  private int typeToInt(int iTypeEnum)
  {
    int nineintity = 0;

    // Type enums 1 to 10 and 13 to 15 map to fixed negative codes, and any other enum, including
    // 11 and 12, gives 0. Several enums share a code; for example, 4 and 6 both give -6.
    switch (iTypeEnum) {
      case 1:
        nineintity = -2;
        break;
      case 2:
        nineintity = -4;
        break;
      case 3:
        nineintity = -1;
        break;
      case 4:
        nineintity = -6;
        break;
      case 5:
        nineintity = -8;
        break;
      case 6:
        nineintity = -6;
        break;
      case 7:
        nineintity = -8;
        break;
      case 8:
        nineintity = -7;
        break;
      case 9:
        nineintity = -8;
        break;
      case 10:
        nineintity = -8;
        break;
      case 13:
        nineintity = -5;
        break;
      case 14:
        nineintity = -8;
        break;
      case 15:
        nineintity = -3;
        break;
      default:
        nineintity = 0;
        break;
      }
    return nineintity;
  }

/**
 * Row model behind the grid, which reads and writes the table through the enclosing panel's snmp
 * service and session. Each row is a ModelInfo keyed by column OI, plus the response varbind list
 * under vbkey. getRow uses that list to ask for the next row, and setRow uses it to find instance
 * OIs.
 */
public class BrowserTable extends Table {

    private boolean debug = false;
    String[] mIndexes;
    int[] mTypes;
    /**
     * OIs of the non-index columns in column order. Requests list mIndexes first and these after,
     * so response position i belongs to request position i.
     */
    Vector columnOIs;
    /**
     * Type-5 columns, whose OctetString values are turned into display strings after each read.
     */
    Vector columnsToTranslate = new Vector();
    int counter = 0;
    Browser browser = null;
    Hashtable enums = null;

	public BrowserTable(TableColumns columns, 
                String[] Indexes, int[] Types, Browser selector,Hashtable enums) {
        mIndexes = Indexes;
        mTypes = Types;
	this.enums = enums;
	columnOIs = new Vector();
	counter = 0;
	Enumeration cols = columns.getColumns();
	while (cols.hasMoreElements()) {
		TableColumn r = (TableColumn) cols.nextElement();
		if (!r.getIsIndex()) columnOIs.addElement(r.getIdentifier());
		if (r.getType() == 5) {
			columnsToTranslate.addElement(r);
			}
		}
	}

    /**
     * Monitoring and critical marking are not supported: the getters report false and the setters
     * do nothing.
     */
    public boolean getMonitoring() {
        return false;
        }
    public boolean isCritical(int row) {
    	return false;
    }

    public void setCritical(ModelInfo[] rows, boolean crit) { }

    public void setMonitoring(ModelInfo[] rows, boolean mode) { }

    /**
     * Returns the row following the passed in model info, or the first
     * row when it is null.
     */
    public ModelInfo getRow(ModelInfo tmp) {
        
    ModelInfo rtnModelInfo = null;

	if (debug) System.out.println("ModelInfo sent in getRow() = "+tmp);

	displayMsg (getNLSString("startTableGetMsg"));

        for (int i = 0; i < mIndexes.length; i++) {
		if (debug) System.out.println("Index ["+i+"] = "+mIndexes[i]);
                }

       
    // A null argument starts at the top of the table: a GETNEXT on the bare index and column OIs
    // returns the first instance of each column.
    if (tmp == null) {

      try {

	if (debug) System.out.println("SNMP session = "+session);
	if (debug) System.out.println("item = "+node);
	Vector binds = new Vector();

// pre-fill with the column OIs and use getNext to get the first row of data.

	for (int i=0; i < mIndexes.length; i++) {
               binds.addElement(new SnmpVarBind(new OID(mIndexes[i])));
	       }
	for (int i=0; i < columnOIs.size(); i++) {
               binds.addElement(new SnmpVarBind(new OID((String)columnOIs.elementAt(i))));
	       }
	Vector result = (Vector)BrowserPanel.this.snmp.getNext(session,binds);

// sniff result to determine returned OID

	if (debug) System.out.println("result = "+result.toString());
	// The first request OI is the first index column. If the first answer no longer starts with
	// it, the walk has left the table and rtnModelInfo stays null.
	SnmpVarBind aVar = (SnmpVarBind)binds.elementAt(0);
	SnmpVarBind bVar = (SnmpVarBind)result.elementAt(0);
	OID OIsent = (OID)aVar.get_oid();
	OID OIreceived = (OID)bVar.get_oid();
	if (debug) System.out.println("=== first OI = "+OIsent.toString());
	if (debug) System.out.println("=== secnd OI = "+OIreceived.toString());

// the point is, if we're not still on the same index node, we
// asked for the first one outside of the table.  So we're done.

	if (OIreceived.toString().startsWith(OIsent.toString())) {
		rtnModelInfo = new ModelInfo();

	if (debug) System.out.println("Adding "+result.size()+" entries to the returned ModelInfo");
	// Each value is stored under the OI that was requested, not the returned instance OI, so keys
	// are bare column OIs. A varbind that left its own column, for example request ...1.3 answered
	// with ...1.4.1, is dropped.
	for (int i=0; i < binds.size(); i++) {
		bVar = (SnmpVarBind)result.elementAt(i);
		Serializable returnedValue = (Serializable)bVar.get_value();
		aVar = (SnmpVarBind)binds.elementAt(i);
		String returnedOI = aVar.get_oid().toString();
		aVar = (SnmpVarBind)result.elementAt(i);
		bVar = (SnmpVarBind)binds.elementAt(i);
		OID OItest = (OID)aVar.get_oid();
		OID OItest2 = (OID)bVar.get_oid();
		if (debug) System.out.println("- "+returnedOI+", "+returnedValue.toString());
        	if (OItest.toString().startsWith(OItest2.toString()))
			rtnModelInfo.add(returnedOI,returnedValue);
		}
		// The full response is kept under vbkey; its instance OIs are where the next GETNEXT
		// starts and where setRow finds its targets.
		rtnModelInfo.add(vbkey,result);
		}
	
	}
	catch (Exception e) { e.printStackTrace(); }

    }
    else {

      // Get the next row.
	    try {
	    if (debug) System.out.println("SNMP session = "+session);
	    if (debug) System.out.println("item = "+node);
	    // The next row is requested with the previous row's response varbinds, so each column
	    // continues from its last instance. binds is rebuilt only to supply the bare OIs for the
	    // checks below.
	    Vector last = (Vector) tmp.get(vbkey);
	    if (debug) System.out.println("old varbindlist = "+last);
	    Vector binds = new Vector();

	for (int i=0; i < mIndexes.length; i++) {
               binds.addElement(new SnmpVarBind(new OID(mIndexes[i])));
	       }
	for (int i=0; i < columnOIs.size(); i++) {
               binds.addElement(new SnmpVarBind(new OID((String)columnOIs.elementAt(i))));
	       }
	Vector result = (Vector)BrowserPanel.this.snmp.getNext(session,last);

// sniff result to determine OID of row returned.

	if (debug) System.out.println("result = "+result.toString());
	SnmpVarBind aVar = (SnmpVarBind)binds.elementAt(0);
	SnmpVarBind bVar = (SnmpVarBind)result.elementAt(0);
	OID OIsent = (OID)aVar.get_oid();
	OID OIreceived = (OID)bVar.get_oid();
	if (debug) System.out.println("=== first OI = "+OIsent.toString());
	if (debug) System.out.println("=== secnd OI = "+OIreceived.toString());

// if we still have an index OI that is the same as before, then we're all set.

	if (OIreceived.toString().startsWith(OIsent.toString())) {
		rtnModelInfo = new ModelInfo();

	if (debug) System.out.println("Adding "+result.size()+" entries to the returned ModelInfo");
	for (int i=0; i < binds.size(); i++) {
		bVar = (SnmpVarBind)result.elementAt(i);
		Serializable returnedValue = (Serializable)bVar.get_value();
		aVar = (SnmpVarBind)binds.elementAt(i);
		String returnedOI = aVar.get_oid().toString();
		aVar = (SnmpVarBind)result.elementAt(i);
		bVar = (SnmpVarBind)binds.elementAt(i);
		OID OItest = (OID)aVar.get_oid();
		OID OItest2 = (OID)bVar.get_oid();
		if (debug) System.out.println("- "+returnedOI+", "+returnedValue.toString());
               	if (OItest.toString().startsWith(OItest2.toString()))
			rtnModelInfo.add(returnedOI, returnedValue);
			}
		rtnModelInfo.add(vbkey, result);
		}
		} 
	catch (Exception ed) { ed.printStackTrace(); }
	}

	displayMsg (getNLSString("endTableGetMsg"));

	// In type-5 columns, an OctetString value is replaced by its display string before the row is
	// returned.
	if (rtnModelInfo != null) {
		for(int i=0; i < columnsToTranslate.size(); i++) {
			TableColumn col = 
				(TableColumn) columnsToTranslate.elementAt(i);
			Serializable tmpval = 
				(Serializable) rtnModelInfo.get((String)col.getIdentifier());
			if (tmpval instanceof OctetString &&
				(col.getType() == 5)) {
                		rtnModelInfo.add((String)col.getIdentifier(),
				  ((OctetString)tmpval).toDisplayString());
                		}
			}
		}

	return rtnModelInfo;

    }

    /**
     * Reads one known row with a single SNMP GET. The index values in rowinfo are turned into an
     * instance suffix, the suffix is appended to each index and column OI, and the values that
     * come back are stored under the bare column OIs.
     */
    public ModelInfo getSpecificRow(ModelInfo rowinfo) {

	IPAddress ipaddr_ctx = null;

        // Each index value is appended to the OI "0", and the leading "0." is cut off, so only
        // that value's arcs are added to the suffix.
        OID tempOI = new OID("0");
        StringBuffer last = new StringBuffer();
        Enumeration cols = BrowserPanel.this.tableColumns.elements();
        Object nextObj = null;
        OID tempOI1 = null;
        boolean done = false;
        // build the instance suffix from the index values of the row
        while (cols.hasMoreElements())
          {
            TableColumn r = (TableColumn) cols.nextElement();
            if (r.getIsIndex())
              {
                Serializable colid = (Serializable) rowinfo.get((String) r.getIdentifier().toString());

                if ((colid instanceof String) ||
                        (colid instanceof OctetString))
                 {
                   nextObj = null; 
		   
                   // Strings and OctetStrings pass a flag to concatenate telling whether the
                   // column type is -9. IP addresses and OIDs use their own overloads, and
                   // anything else is parsed as an int.
                   if (colid instanceof String)
                    tempOI1 = (OID)tempOI.concatenate((String)colid,r.getType() == -9);
                   else
                     tempOI1 = tempOI.concatenate((OctetString)colid,r.getType() == -9);
                   String tmp9 = tempOI1.toString();
                   tmp9 = tmp9.substring(2);
                   last.append(tmp9);
		   }
                else 
		   {
	    	   if (colid instanceof IPAddress)
			{
			ipaddr_ctx = (IPAddress)colid;
			tempOI1 = tempOI.concatenate(ipaddr_ctx);
			}
		   else
			{
			if (colid instanceof OID)
				{
				tempOI1 = tempOI.concatenate((OID)colid);
				}
			else
			{
			// A value that is not a number makes parseInt throw; this is outside the try below, so
			// the exception leaves getSpecificRow.
			int sendval = Integer.parseInt(colid.toString());
			tempOI1 = tempOI.concatenate(sendval);
			}
                	}

                   String tmp9 = tempOI1.toString();
                   tmp9 = tmp9.substring(2);
                   last.append(tmp9);

                   }
           // A '.' follows an index part whenever more columns remain in tableColumns.
           done = cols.hasMoreElements() ? false : true;
              if (!done) last.append('.');

               }
         }

	ModelInfo rtnModelInfo = null;

	Vector binds = new Vector();

	for (int i=0; i < mIndexes.length; i++) { 
               // For example, suffix "3" turns index OI 1.3.6.1.2.1.2.2.1.1 into
               // 1.3.6.1.2.1.2.2.1.1.3, and every column OI gets the same suffix.
               OID lo = new OID(mIndexes[i]+"."+last.toString());
	       binds.addElement(new SnmpVarBind(lo));
	       }

	for (int i=0; i < columnOIs.size(); i++) {
		String val = (String)columnOIs.elementAt(i);
               OID lo = new OID(val+"."+last.toString());
               binds.addElement(new SnmpVarBind(lo));
               }

	displayMsg (getNLSString("startTableGetMsg"));

	try {
	Vector result = (Vector)BrowserPanel.this.snmp.get(session,binds);
	rtnModelInfo = new ModelInfo();
	for (int i=0; i < binds.size(); i++) {
		SnmpVarBind aVar = (SnmpVarBind)result.elementAt(i);
                Serializable returnedValue = (Serializable)aVar.get_value();
		aVar = (SnmpVarBind)binds.elementAt(i);
                String returnedOI = aVar.get_oid().toString();
		aVar = (SnmpVarBind)result.elementAt(i);
		OID OItest = (OID)aVar.get_oid();
		OID OItest2 = (OID)((SnmpVarBind)binds.elementAt(i)).get_oid();
		// Only values still under their requested OI are kept. The suffix length, and then a
		// trailing '.', is cut from the requested OI, so the key is the bare column OI.
		if (OItest.toString().startsWith(OItest2.toString())) { 
			// store the value under the column OI without the instance suffix
			String trimmedoi = new String(returnedOI.substring(0,returnedOI.length() - last.toString().length()));
			if (trimmedoi.endsWith(".")) 
				rtnModelInfo.add(trimmedoi.substring(0,trimmedoi.length()-1),returnedValue );
				else
				rtnModelInfo.add(trimmedoi,returnedValue);
			}
		}
		rtnModelInfo.add(vbkey,result);
		} catch (Exception e) { System.out.println(e); e.printStackTrace(); }
	
	displayMsg (getNLSString("endTableGetMsg"));

	if (rtnModelInfo != null) {
		for(int i=0; i < columnsToTranslate.size(); i++) {
			TableColumn col = 
				(TableColumn) columnsToTranslate.elementAt(i);
			Serializable tmpval = 
				(Serializable) rtnModelInfo.get((String)col.getIdentifier());
			if (tmpval instanceof OctetString &&
				(col.getType() == 5)) {
                		rtnModelInfo.add((String)col.getIdentifier(),
				  ((OctetString)tmpval).toDisplayString());
                		}
			}
		}

	return rtnModelInfo;

}

    /**
     * Every row is considered valid.
     */
    public boolean validRow(ModelInfo items) {
	// valid.
	return true;
    }

    /**
     * Tells whether the given OI is one of the table indexes.
     */
    private boolean isAnIndex(String invoi) {

	for (int i = 0; i < mIndexes.length; i++) {
		if (invoi.equals(mIndexes[i])) return true;
		}
	return false;

	}

    /**
     * Sends one SNMP SET for each entry of info that is neither vbkey nor an index and whose key
     * is a prefix of an OI in the previous varbind list. Returns null if the set throws or the
     * first response OI does not start with the first sent OI. Otherwise it returns the sent
     * instance OIs with their returned values, plus the extended list under vbkey.
     */
    public ModelInfo setRow(ModelInfo info) {

    	ModelInfo rtnModelInfo = null;

	Vector binds = new Vector();
	Vector result = null;

	System.out.println("ModelInfo sent in setRow() = "+info);

	Vector last = (Vector) info.get(vbkey);

	System.out.println("old varbindlist on set = "+last);

	for (Enumeration enum2 = info.getItemIds (); enum2.hasMoreElements();) {
		String invoi = (String) enum2.nextElement();
           	Serializable tmpobj = (Serializable) info.get (invoi);

		if (!(invoi.equals(vbkey))) {
	
		   if (!isAnIndex(invoi)) {

			System.out.println("Looking for OI - "+invoi);
			System.out.println("Corresponding value - "+tmpobj.toString());
			// find the full instance OI in the last varbind list
			for(int i = 0; i < last.size(); i++) {

			SnmpVarBind aVar = (SnmpVarBind)last.elementAt(i);
 			String liv = aVar.get_oid().toString();
			System.out.println("   against "+liv);

			// Matching is by prefix, so column ...1.7 finds instance ...1.7.3, and the first
			// matching varbind in the list supplies the OI to set.
			if (liv.startsWith(invoi)) {
			System.out.println("OI Found! - "+invoi);
			System.out.println("New OI will be - "+liv);
			binds.addElement(new SnmpVarBind(aVar.get_oid(),tmpobj));
			break;
				} 
				}
			} else {
				System.out.println("Discarding index OI "+invoi);
			}
			}
		}

	try {
		result = (Vector)BrowserPanel.this.snmp.set(session,binds);
	} catch (Exception e) { e.printStackTrace(); return rtnModelInfo; }

	System.out.println("result = "+result.toString());
	SnmpVarBind aVar = (SnmpVarBind)binds.elementAt(0);
	SnmpVarBind bVar = (SnmpVarBind)result.elementAt(0);
	OID OIsent = (OID)aVar.get_oid();
	OID OIreceived = (OID)bVar.get_oid();
	if (debug) System.out.println("=== first OI = "+OIsent.toString());
	if (debug) System.out.println("=== secnd OI = "+OIreceived.toString());

	if (OIreceived.toString().startsWith(OIsent.toString())) {
		rtnModelInfo = new ModelInfo();
	if (debug) System.out.println("Adding "+result.size()+" entries to the returned ModelInfo");
	for (int i=0; i < binds.size(); i++) {
		bVar = (SnmpVarBind)result.elementAt(i);
		Serializable returnedValue = (Serializable)bVar.get_value();
		aVar = (SnmpVarBind)binds.elementAt(i);
		String returnedOI = aVar.get_oid().toString();
		if (debug) System.out.println("- "+returnedOI+", "+returnedValue.toString());
		rtnModelInfo.add(returnedOI,returnedValue);
		// Response varbinds are appended to the same Vector that came in under vbkey, so the
		// stored list gains one entry per column set.
		last.addElement(result.elementAt(i));
		}
		rtnModelInfo.add(vbkey,last);
		return rtnModelInfo;
		}
	return rtnModelInfo;

	}

  /**
   * Maps a number in an enumerated column to its label by scanning the type's named values in key
   * order; the first name whose number equals value wins. A column without an enum entry, a type
   * without named values, or a number with no name all give the number as text, so 7 gives "7".
   */
  public String translateEnum(String column, int value)
  {
    MibInteger WNTemp = (MibInteger)enums.get(column);
    if (null != WNTemp) {
      OrderedHashtable vS = WNTemp.getValueSubtype();
      if (null != vS)
        { 
  	  Enumeration tmpHash3;

	  tmpHash3 = vS.keys();
          do{ if (!(tmpHash3.hasMoreElements())) break;
	      String WNTemp3 = (String)tmpHash3.nextElement();
	      Integer WNTemp2 = (Integer)vS.get(WNTemp3);
	      if (WNTemp2.intValue() == value) return WNTemp3;
	     } while (true);
	  return String.valueOf(value);
          }
    }
	return String.valueOf(value);
    }

  } // end BrowserTable
}
