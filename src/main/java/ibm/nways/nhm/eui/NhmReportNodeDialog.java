package ibm.nways.nhm.eui;

import ibm.nways.analysis.dpCommon.DpResourceInstance;
import ibm.nways.jdm.BrowserApplet;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import jclass.bwt.JCMultiColumnList;

/**
 * A dialog that displays two columns of hosts. The left column is for one
 * host at a time. The 'Add' and 'remove' buttons can be used to add a host
 * from the text field into the right column which hold a list of all hosts 
 * selected to be monitored by DPM.
 *
 * This screen can be used for a single ResourceType, which can have more than
 * one instance.
 *
 */

public class NhmReportNodeDialog extends Dialog implements ActionListener, JCItemListener, WindowListener {
	
	private TextField efHost;
	private JCMultiColumnList 
		listInst,
		listHosts;
	private Button 
		pbAdd,
		pbRemove,
		pbOk,
		pbCancel,
		pbHelp,					// help button
		pbEditInst,
		pbAddIndexVar,	// Button for adding a instance index variable
		pbRemoveIndexVar;	// Button for removing a instance index variable
	private TextField efValue;  /*  the text field to display current index value */
	private TextField efVariableName; /*  the text field to enter a new instance variable name */

	private Label lName;
	private Applet appl;	
	/**
	 * Element i holds the DpResourceInstance for row i of listHosts; Add and Remove change both at
	 * the same index to keep them aligned.
	 */
	private Vector instances;
	private DpResourceInstance defaultInstance = null;
	private int result = CANCEL;
	private ReportNodeDialogCaller caller;
	private Object parm1;
	private Object parm2;

	public static final int CANCEL = 1;
	public static final int OK = 2;

	private ResourceBundle nhmRes = 
		ResourceBundle.getBundle("ibm.nways.nhm.eui.NhmResources");

	private static final char DELIM = '|';

	/**
	 * make this dialog  - using the parent Frame, the Title of the dialog box
	 * with an initially Vector of hosts. (Which would be one entry per ResourceType
	 * instance)
	 */

	public NhmReportNodeDialog(Frame f, String title, Vector instances, String hosts[], Applet appl) {
		// Non-modal dialog, so show() returns at once and results reach the caller through
		// reportNodeDialogCallback rather than a return value.
		super(f, title, false);

		this.appl = appl;

		// Controls must exist before the lists below are filled.
		initializeControls();

		// first add a ResourceInstance to be the editing DpResourceInstance
		this.instances = instances;

		DpResourceInstance dpri = null;

		if (this.instances != null && this.instances.size() > 0) {
			// defaultInstance is the same object as the first element, so changes made through it
			// also change that host's instance.
			dpri = (DpResourceInstance) this.instances.elementAt(0);
			defaultInstance = dpri;
		}
		else {
			// With no instances, an empty instance supplies the variable names shown and copied
			// into new hosts.
			defaultInstance = new DpResourceInstance();
		}

		//  we are doing more than one at a time. Populate the instance listbox
		//  with entries from all of the Vector
		
		if (hosts != null) {
			for (int i = 0; i < hosts.length; i++) {
				if (this.instances != null && this.instances.size() > i) {
					dpri = (DpResourceInstance)this.instances.elementAt(i);
					// Row text is split on DELIM into two columns, e.g. host "h1" with index
					// string "2.5" gives "h1|2.5" and shows h1 and 2.5.
					listHosts.addItem(new StringBuffer(String.valueOf(hosts[i])).append(DELIM).append(dpri.getIndexString()).toString(),DELIM);
				}
				else {
					// Hosts beyond the size of instances get a single-column row with no matching
					// instance.
					listHosts.addItem(hosts[i]);
				}
			}
			// fillValues is false, so only variable names are listed, not the first host's values.
			fillInstanceListBox(defaultInstance,false);
		}

		// Stays disabled until a variable row is selected in listInst.
		pbEditInst.setEnabled(false);

		// let this object do all of the tricky parts :)
		pbAdd.addActionListener(this);
		pbRemove.addActionListener(this);
		pbOk.addActionListener(this);
		pbCancel.addActionListener(this);
		pbHelp.addActionListener(this);
		pbEditInst.addActionListener(this);
		pbAddIndexVar.addActionListener(this);
		pbRemoveIndexVar.addActionListener(this);

		listHosts.addItemListener(this);
		listInst.addItemListener(this);

		if (listInst.countItems() != 0) {
			listInst.select(0);
		}
		else {
			// Re-enabled by the Add Variable button.
			listInst.setEnabled(false);
		}

		addWindowListener(this);

		listInst.invalidate();	
		listHosts.invalidate();	
		listInst.validate();
		listHosts.validate();	
		pack();
		setLocation(100,100);
		// Sizes are set after pack() so they replace the packed sizes.
		listHosts.setSize(130,187);
		listInst.setSize(350,90);
		setSize(620,350);  		// make it look better
	}

	/*
	 * implements java.awt.event.ActionListener
	 */

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == pbAdd) {

			// this buttons means add an entry to the hosts listbox

			String host = efHost.getText();

			// An empty host name is ignored.
			if (host.length() == 0) return;
			String str = new StringBuffer(host).append(DELIM).toString();

			DpResourceInstance dpri = new DpResourceInstance();
			// Row numInst of listInst is read for key numInst, so the list rows must follow the
			// order of defaultInstance.keys().
			Enumeration e1 = defaultInstance.keys();
			Vector v;
			String meth, val;

			int numInst = 0;

			// now fill the DpResourceInstance with the set up in the list box.

			while (e1.hasMoreElements()) {
				meth = (String) e1.nextElement();
				v = (Vector) listInst.getItem(numInst);

				// Column 1 holds the value; a row showing only the name falls back to the default
				// value.
				if (v.size() > 1) {
					val = (String)v.elementAt(1);
				} else {
					val = defaultInstance.dpGetInstanceDescriptor(meth);
				}

				dpri.dpAddInstanceDescriptor(meth,val);

				numInst++;
			}

			// Gives "host|indexString", split into two columns by addItem.
			str = str.concat(dpri.getIndexString());

			listHosts.addItem(str, DELIM);
			instances.addElement(dpri);	// add the instance to the Vector
			efHost.setText("");			// reset the host entry
			listHosts.select(listHosts.countItems() - 1);		// select the item just added.

			return;
		}

		if (e.getSource() == pbRemove) {
			// remove button on right
			int index = listHosts.getSelectedIndex();
			if (index != -999) {	// -999: nothing selected
				if (index < instances.size())
					instances.removeElementAt(index);
				listHosts.deleteItem(index);
				return;
			}
		}

		if (e.getSource() == pbOk) {
			// ok
			result = OK;
			// Data stays readable after dispose(), so the caller can still use getResult, getHosts
			// and getInstances.
			dispose();		
			// caller is set only by show(ReportNodeDialogCaller, Object, Object).
			caller.reportNodeDialogCallback(this,parm1, parm2);
			return;
		}

		if (e.getSource() == pbCancel) {
			// cancel
			result = CANCEL;
			dispose();		
			caller.reportNodeDialogCallback(this,parm1, parm2);
			return;
		}

		if (e.getSource() == pbHelp) {
			// help
			NhmHelpRef href = new NhmHelpRef(this);
			// Inside a BrowserApplet help opens in the applet; otherwise the help URL is opened
			// through the applet context.
			if (appl instanceof BrowserApplet)
				((BrowserApplet)appl).showHelp(href);
			else
				appl.getAppletContext().showDocument(href.getURL(appl));
			return;
		}				
					
		if (e.getSource() == pbEditInst) {
			// edit a specific instance descriptor

			String val = efValue.getText();

			// An empty value is ignored, so Edit cannot clear a value.
			if (val.length() == 0) return;

			Object obj = listInst.getSelectedItem();

			if (obj != null) {
				Vector v = (Vector) obj;

				// Column 1 holds the value; single-column rows get it appended.
				if (v.size() > 1) {
					v.setElementAt(val,1);
				}
				else {
					v.addElement(val);		// add the item to the Vector
				}

				listInst.replaceItem(v,listInst.getSelectedIndex());

				// also update the host instance (if selected)
				int index = listHosts.getSelectedIndex();
				if (index != -999 && index < instances.size()) {
					// update the master list of instances
					DpResourceInstance dpri = (DpResourceInstance)instances.elementAt(index);
					// lName holds the selected variable name, set in itemStateChanged, and is used
					// as the key.
					dpri.dpAddInstanceDescriptor(lName.getText(),val);
					// and for the hosts list which shows the items
					v = (Vector)listHosts.getSelectedItem();
					if (v.size() > 1) {
						// Column 1 of the host row is refreshed with the recomputed index string.
						v.setElementAt(dpri.getIndexString(),1);
					}
					else
						v.addElement(dpri.getIndexString());

					listHosts.replaceItem(v,index);
				}

				return;
			}
		}

		if (e.getSource() == pbAddIndexVar) {

			String var = efVariableName.getText();

			// The name must be non-empty; the value may be empty.
			if (var.length() > 0) {
				//add in the "default instance" - this shows the instance vars
				//it would be applied to any additions
				defaultInstance.dpAddInstanceDescriptor(efVariableName.getText(),efValue.getText());

				listInst.addItem(new StringBuffer(efVariableName.getText()).append(DELIM).append(efValue.getText()).toString(),DELIM);

				listInst.setEnabled(true);
		
				// loop thru all the instances and add in the new val
				for (int i=0; i < instances.size(); i++) {
					DpResourceInstance dpri = (DpResourceInstance)instances.elementAt(i);

					dpri.dpAddInstanceDescriptor(efVariableName.getText(),efValue.getText());
				}
				return;
			}

		}

		if (e.getSource() == pbRemoveIndexVar) {
				// the remove button for a variable in the instance list listbox

				int index = listInst.getSelectedIndex();

				// Row 0 is never removed here; this also excludes -999, meaning nothing selected.
				if (index > 0) {
					Vector v = (Vector)listInst.getSelectedItem();
					// Column 0 of the row is the variable name.
					String var = (String)v.elementAt(0);

					listInst.deleteItem(index);
					defaultInstance.remove(var);

					// search each instance and remove the var
					for (int i=0; i < instances.size(); i++) {
						DpResourceInstance dpri = (DpResourceInstance)instances.elementAt(i);

						dpri.remove(var);
					}
					return;
				}
		}

	}

	/*
	 * Fill the instance listbox for the supplied DpResourceInstance
	 * Used after one of the hosts are chosen.
	 */

	private void fillInstanceListBox(DpResourceInstance dpri, boolean fillValues) {
		// fillValues true shows "name|value" rows; false shows names only. The value field is
		// always cleared.
		listInst.clear();
		if (dpri != null) {
			Enumeration e1 = dpri.keys();
			String meth,val;
			while (e1.hasMoreElements()) {
				meth = (String) e1.nextElement();
				val = dpri.dpGetInstanceDescriptor(meth);
				String str = new StringBuffer(meth).append(DELIM).toString(); 

				if (fillValues)
					str = str.concat(val);
				
				listInst.addItem(str,DELIM);
			}
		}
		efValue.setText("");
	}

	/**
	 * Returns null when the list is empty. For split rows the host is column 0; single-column rows
	 * are the whole string.
	 */
	public String[] getHosts(){
		Vector v;
		String str[] = null;

		Vector items = listHosts.getItems();

		if (items.size() != 0) {
			str = new String[items.size()];
			Object obj;

			for (int i=0; i < items.size(); i++) {
				obj = items.elementAt(i);
				if (obj instanceof Vector) {
					v = (Vector) items.elementAt(i);
					str[i] = (String) v.elementAt(0);
				}
				else if (obj instanceof String) {
					str[i] = (String)items.elementAt(i);
				}
			}
		}
		return str;
	}

	/* padding around */

	public Insets getInsets() {
		// Fixed padding: 40 pixels on top, 15 on the other sides.
		return new Insets(40,15,15,15);
	}

	public Vector getInstances() {
		// Returns the same Vector given to the constructor, as changed by this dialog.
		return instances;
	}

	/**
	 * returns OK, or indicates cancel (CANCEL)
	 */

	public int getResult() {
		return result;
	}

	/*
	 * Initialize the dialog
	 */

	private void initializeControls() {
		Insets inset0 = new Insets(6,10,6,10);
		GridBagLayout gridBag1 = new GridBagLayout();

		setLayout(gridBag1);

		// Grid layout: columns 1 to 3 hold the entry and variable controls, column 4 Add and
		// Remove, column 5 the host list over rows 2 to 5, and row 7 the button bar.
		Label l = new Label(nhmRes.getString("s_Host"));	// Hosts (Text field lab)
		GridBagConstraints c;

		c = new GridBagConstraints();
		c.fill = c.NONE;
		c.gridx = 1;
		c.gridy = 1;

		gridBag1.setConstraints(l,c);
		add(l);

		efHost = new TextField(20);

		c = new GridBagConstraints();
		c.fill = c.HORIZONTAL;
		c.gridx = 1;
		c.gridy = 2;
		c.gridwidth = 3;

		gridBag1.setConstraints(efHost,c);
		add(efHost);		// add the text entry field

		l = new Label(nhmRes.getString("s_index"));	// Instances Index (label)

		c = new GridBagConstraints();
		c.fill = c.NONE;
		c.gridx = 1;
		c.gridy = 3;

		gridBag1.setConstraints(l,c);
		add(l);

		l = new Label(nhmRes.getString("s_inst"));	// Instances (label)

		c = new GridBagConstraints();
		c.anchor = c.WEST;
		c.fill = c.NONE;
		c.gridx = 2;
		c.gridy = 3;
		c.gridwidth = 2;

		gridBag1.setConstraints(l,c);
		add(l);

		pbAdd = new Button(nhmRes.getString("s_Add"));  // Add (button)

		c = new GridBagConstraints();
		c.fill = c.HORIZONTAL;
		c.gridx = 4;
		c.gridy = 2;
		c.insets = inset0;

		gridBag1.setConstraints(pbAdd,c);
		add(pbAdd);

		pbRemove = new Button(nhmRes.getString("s_remove"));  // Remove (button)

		c = new GridBagConstraints();
		c.fill = c.HORIZONTAL;
		c.gridx = 4;
		c.gridy = 3;
		c.insets = inset0;

		gridBag1.setConstraints(pbRemove,c);
		add(pbRemove);

		// left column  (Instance descriptors)

		listInst = new JCMultiColumnList(6,false);	
		// Widths of the name column and the value column.
		int[] colWidths = { 80,45 };
		listInst.setColumnWidths(colWidths);

		c = new GridBagConstraints();
		c.fill = c.BOTH;
		c.anchor = c.NORTHWEST;
		c.gridx = 1;
		c.gridy = 4;
		c.gridwidth = 3;

		gridBag1.setConstraints(listInst,c);
		add(listInst);

		// label for the value of the selected instance variable

		lName = new Label(nhmRes.getString("s_value"));	// Value
		c = new GridBagConstraints();
		c.fill = c.NONE;
		c.gridx = 1;
		c.gridy = 5;

		gridBag1.setConstraints(lName,c);
		add(lName);

		efValue = new TextField(8);

		c = new GridBagConstraints();
		c.fill = c.HORIZONTAL;
		c.anchor = c.WEST;
		c.gridx = 2;
		c.gridy = 5;

		gridBag1.setConstraints(efValue, c);
		add(efValue);

		pbEditInst = new Button(nhmRes.getString("s_Edit"));

		c = new GridBagConstraints();
		c.fill = c.HORIZONTAL;
		c.anchor = c.WEST;
		c.gridx = 3;
		c.gridy = 5;
		c.insets = inset0;

		gridBag1.setConstraints(pbEditInst,c);
		add(pbEditInst);

		/* Textfield to add a new instance variable */

		efVariableName = new TextField(14);

		c = new GridBagConstraints();
		c.fill = c.NONE;
		c.anchor = c.WEST;
		c.gridx = 1;
		c.gridy = 6;

		gridBag1.setConstraints(efVariableName,c);
		add(efVariableName);

		pbAddIndexVar = new Button("Add Variable");

		c = new GridBagConstraints();
		c.fill = c.NONE;
		c.anchor = c.WEST;
		c.gridx = 2;
		c.gridy = 6;
		c.insets = inset0;

		gridBag1.setConstraints(pbAddIndexVar,c);
		add(pbAddIndexVar);

		pbRemoveIndexVar = new Button("Remove Variable");

		c = new GridBagConstraints();
		c.fill = c.NONE;
		c.anchor = c.WEST;
		c.gridx = 3;
		c.gridy = 6;
		c.insets = inset0;

		gridBag1.setConstraints(pbRemoveIndexVar,c);
		add(pbRemoveIndexVar);

		// hosts listed here

		l = new Label(nhmRes.getString("s_Hosts"));

		c = new GridBagConstraints();
		c.fill = c.NONE;
		c.gridx = 5;
		c.gridy = 1;

		gridBag1.setConstraints(l,c);
		add(l);

		// listbox for the hosts (right side list)

		listHosts = new JCMultiColumnList(10,false);

		c = new GridBagConstraints();
		c.fill = c.BOTH;
		c.gridx = 5;
		c.gridy = 2;
		c.gridheight = 4;

		gridBag1.setConstraints(listHosts,c);
		add(listHosts);

		Container p = new Panel();

		pbOk = new Button(nhmRes.getString("s_ok"));		// Ok (button)
		pbCancel = new Button(nhmRes.getString("s_Cancel")); 	// Cancel (button)
		pbHelp = new Button(nhmRes.getString("s_Help"));		// Help (button)

		p.add(pbOk);
		p.add(pbCancel);
		p.add(pbHelp);

		c = new GridBagConstraints();
		c.fill = c.HORIZONTAL;
		c.gridx = 1;
		c.gridy = 7;
		c.gridwidth = 5;
		
		gridBag1.setConstraints(p,c);
		add(p);  // bottom line is the 3 buttons
	}

/**
 * implements jclass.bwt.JCItemListener
 */

	public void itemStateChanged(JCItemEvent e) {
		
		if (e.getSource() == listHosts) {
			if (e.getStateChange() == 1) {
				// a host was selected
				try {
					// A host row with no matching instance, or no selection, makes elementAt
					// throw; then only the value field is cleared and listInst keeps its old rows.
					DpResourceInstance dpri = (DpResourceInstance) instances.elementAt(listHosts.getSelectedIndex());
					fillInstanceListBox(dpri,true);
				}
				catch (ArrayIndexOutOfBoundsException ex) {
					efValue.setText("");
				}
			}
			else if (listHosts.getSelectedIndex() == -999) {
				fillInstanceListBox(defaultInstance,false);
			}					
		}

		if (e.getSource() == listInst) {
			if (e.getStateChange() == 1) {
				// The item is the row Vector: column 0 is the name, column 1 the value if present.
				Vector v = (Vector) e.getItem();
				String str = (String)v.elementAt(0);
				lName.setText(str);
				efValue.setEnabled(true);
				if (v.size() > 1) {
					str = (String)v.elementAt(1);
					efValue.setText(str);
				} else {
					efValue.setText("");
				}
	
				pbEditInst.setEnabled(true);
			}
			else {
				// Value editing is turned off only when no row is selected.
				if (listInst.getSelectedIndex() == -999) {
					efValue.setEnabled(false);
					pbEditInst.setEnabled(false);
				}
			}
		}
	}		

	/*
	 * Shows the dialog; the caller is notified with the two parameters when it closes via Ok, Cancel
	 * or the window's close control
	 */

	public void show(ReportNodeDialogCaller c, Object o, Object o2) {
		// The caller and parameters must be stored before super.show() so Ok and Cancel can call
		// back.
		this.caller = c;
		parm1 = o;
		parm2 = o2;

		super.show();
	}

	public void windowActivated(WindowEvent e) {}

	public void windowClosed(WindowEvent e) {}

	public void windowClosing(WindowEvent e) {
		if (e.getWindow() == this) {
			// Closing the window sets CANCEL and calls the caller, if one was given.
			result = CANCEL;
			dispose();
			if (caller != null)
				caller.reportNodeDialogCallback(this,parm1, parm2);
		}
	}

	public void windowDeactivated(WindowEvent e) {}

	public void windowDeiconified(WindowEvent e) {}

	public void windowIconified(WindowEvent e) {}

	public void windowOpened(WindowEvent e) {}
	
}
