package ibm.nways.jdm.eui;

import ibm.nways.jdm.JmaColors;
import ibm.nways.jdm.common.DisplayHint;
import ibm.nways.jdm.common.ModelInfo;
import ibm.nways.jdm.common.OctetString;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.io.Serializable;
import java.util.Hashtable;

/**
 * A property section built from a SectionDescriptor. Each created widget is kept under its field
 * id in widgetList, and the section listens to its own grids for row-select events.
 */
public class GenPropertySection extends PropertySection implements EuiGridListener {
	// Organizational
	protected GenDestinationPropBook parentBook = null;
	/**
	 * Stays null until layoutSection runs; until then apply, reset, rowChange and validateSection
	 * treat the section as having no items.
	 */
	protected SectionDescriptor sectionDescriptor = null;

	// Panel data and data keys
	protected Hashtable widgetList = new Hashtable();
	/**
	 * Only plain fields get an entry here; grids are stored in widgetList alone, without a label.
	 */
	protected Hashtable widgetLabelList = new Hashtable();

/**
 * GenPropertySection constructor comment.
 */
public GenPropertySection(GenDestinationPropBook book) {
	super();
	setLayout(new GridBagLayout());
	setInsets(new Insets(5,5,5,5));
	parentBook = book;
}

/**
 * Copies the values of writable fields into the parent book's ModelInfo for each field's key. If
 * any field fails validation, nothing is copied and the book's error flag is raised instead.
 */
public void apply() {
	SectionItemDescriptor[] sectionDesc = null;

	// Only do this if we have a section descriptor for this page
	if (sectionDescriptor != null) {
		sectionDesc = sectionDescriptor.getFieldDescriptors();
	}

	// One invalid field blocks the whole section, so apply never adds part of the section's
	// values.
	if (sectionDesc == null || validateSection() != true) {
		if (!validateSection()) {
			parentBook.setErrorsFound (true);
		}
		return; 
	}

	for (int i = 0; i < sectionDesc.length ; i++) {
		// We must be a normal field
		if (sectionDesc[i] instanceof FieldDescriptor) {
			// Initialize the FieldDescriptor.  We may need access to its properties as we go
			FieldDescriptor fd = (FieldDescriptor)sectionDesc[i];
			// Subsequent code expects access to JDMInput
			JDMInput widget = (JDMInput)widgetList.get(fd.getId());
			if (widget != null) {
				// Widgets that report ignoreValue are neither written here nor validated in
				// validateSection.
				if (widget.ignoreValue() == false) {
				Object info = null;

				// Check for writability of field
				if (fd.isWritable()) {
					// Get the ModelInfo object containing this object's
					// attribute.  Use that to setup to do the write.
					// Sub components use their own key, prefixed with the component name.
					String currentKey;
					// Component data uses a key of the form component name, dot, model info key; a
					// component "cpu" with key "info" gives "cpu.info".
					if (fd.isComponentData() == true) { 
						currentKey = new StringBuffer (String.valueOf(fd.getComponentName())).append(".").append(fd.getModelInfoKey()).toString();
					}
					else { 
						currentKey = fd.getModelInfoKey();
					}

					ModelInfo mi = parentBook.getModelInfoForKey(currentKey); 
					// When the book has no ModelInfo for the key, the value of this field is
					// dropped without notice.
					if (mi != null) {
						// Setup to do the write to the model
						mi.add(fd.getModelVar(), getXXXField(fd.getId()));
					}
				}
			}
		} 
	}// End for loop
	}

	return;
}

	/**
	 *  Functional area responsible for creating panel widgets.<br>
	 *  @param fld The FieldDescriptor describing the widget to be constructed.<br>
	 *  @return The widget created.<br>
	 */
	protected Component createXXXField(FieldDescriptor fld) {
		Component panelElem = null;
		// The override key is model name, variable and "access"; model "M" with variable "v" gives
		// "M.v.access". The returned string decides whether a widget is made and which class it
		// uses.
		String writableKey = ((new StringBuffer(String.valueOf(fld.getModelName())).append(".").append(fld.getModelVar())).append(".access")).toString();
		String whatToDo = parentBook.getOverride (writableKey, fld.getDefaultAccess());

		// Must be a don't support, no field needed
		if (whatToDo.equals("not-supported")) return(null);

		String writAccess = null;
		if (whatToDo != null) writAccess = whatToDo;

		// Check for known good writability
		boolean isWritable = writAccess.equals("read-write") || writAccess.equals("write-only") || writAccess.equals("read-create"); 

		// Set the writability on the field descriptor, be sure to do it before making use
		// of field in other code
		fld.setWritable(isWritable);

		// Check for the need to override a string size 
		String sizeStr = fld.getDefaultLength();
		String overrideSize = null;
		// No point going through an expensive call if we aren't going to use the result
		if (sizeStr != null) { 
			// The length override key is built like the access key, ending in ".length", e.g.
			// "M.v.length". Its value must parse as an int; otherwise parseInt throws inside the
			// try below, and the widget is returned without the length limit or the range.
			String sizeKey = new StringBuffer(String.valueOf(fld.getModelName())).append(".").append(fld.getModelVar()).append(".length").toString();
			overrideSize = parentBook.getOverride (sizeKey, sizeStr);
		}

		// Create the widgets
		String widgetClass; 
		if (isWritable == true) {
			widgetClass = fld.getReadWriteWidgetClass();
			// Only put in to parentBook if we aren't a wizard descriptor (they handle their
			// own apply button enabling)
			if (!(sectionDescriptor instanceof WizardSectionDescriptor)) parentBook.setContainsWritableField (true);
		} else {
			widgetClass = fld.getReadOnlyWidgetClass(); 
		}

		try {
			// The descriptor's class name must name a Component with a public no-argument
			// constructor. If creation or the cast fails, the error is printed and null is
			// returned, so the field is left out just like an unsupported one.
			panelElem = (Component)(Class.forName(widgetClass).newInstance());
			if (panelElem instanceof JDMInitPropBook) {
				((JDMInitPropBook)panelElem).initParentPropBook(parentBook);
			}
			// Handle special initialization for JDMChoice components
			if (panelElem instanceof JDMChoice) {
				((JDMChoice)panelElem).initJDMChoices(fld.getEnumSymbolicValues(), fld.getEnumNumericValues(), parentBook.getEnumStrings());
			}
			if (panelElem instanceof StringInput && overrideSize != null) {
				((StringInput)panelElem).setMaxLength (Integer.parseInt(overrideSize));
			}
			// These checks are independent; a widget that is both a NumericInput and a
			// LongNumericInput gets the range set twice.
			if (panelElem instanceof NumericInput && fld.hasRange()) {
				((NumericInput)panelElem).setMinMax (fld.getRangeMin(), fld.getRangeMax());
			}
			if (panelElem instanceof LongNumericInput && fld.hasRange()) {
				((LongNumericInput)panelElem).setMinMax (fld.getRangeMin(), fld.getRangeMax());
			}
		} catch (Exception e)  {
			System.out.println("Error creating panel widget for field: " + fld.getId());
			System.out.println("Error message: " + e.getMessage());
			e.printStackTrace(); 
		}

		return (panelElem);	
	}

	/**
	 *  Functional area responsible for creating table widgets.<br>
	 *  @param fld Description of table.<br>
	 *  @return EuiGrid reference to the created table.<br>
	 */
	protected Component createXXXTableField(GridDescriptor fld) {
		int i, j;
		EuiGrid grid = null;

		// Check for null columns or no columns.  If we have a problem, bail
		TableColumn[] default_cols = fld.getTableColumns();
		// Returning null means layoutSection stores nothing for this grid and no table appears.
		if (default_cols == null || default_cols.length == 0) return(null);

		// Need a bitmap for columns we support
		boolean[] predicates = new boolean[default_cols.length];

		// Loop over all columns asking if we support them.  
		int trueCols = 0;
		for (j = 0; j < default_cols.length; j++) { 
			String writableKey = ((new StringBuffer(String.valueOf(fld.getModelName())).append(".").append(default_cols[j].getIdentifier())).append(".access")).toString();
			// The default "unknown" means only an explicit "not-supported" override removes a
			// column.
			String whatToDo = parentBook.getOverride (writableKey, "unknown");

			if (whatToDo.equals("not-supported")) {
				predicates[j] = false;
			}
			else {
				predicates[j] = true;
				trueCols++;
			}
		}

		// Now adjust columns to remove the ones we don't want to do.
		// Do it here so code below is not smart about this concept.
		i = 0;
		// The array is sized to the supported count and filled in the original order. Five columns
		// with two unsupported give three columns in their original relative order; if all are
		// unsupported, an empty array is passed on.
		TableColumn[] cols = new TableColumn[trueCols];
		for (j = 0; j < default_cols.length; j++) { 
			if (predicates[j] == true) {
				cols[i] = default_cols[j];
				i++;
			}
		}

		// Create the columns object
		TableColumns columns = new TableColumns(cols);

		// Get the grid object, pass false to the EuiGrid constructor if we have no monitoring.
		boolean haveMonitoring = false;
		// A status column is only shown when the book has table status and the descriptor asks for
		// it.
		if (parentBook.getTableStatus() != null && fld.getShowStatus()) { 
			haveMonitoring = true;
		}

		grid = new EuiGrid(parentBook.getTableData(), columns, haveMonitoring);
		// Add the premade rows
		grid.addRows(fld.getRows());	
		// Registering this section routes row-select events from the grid to onEuiGridEvent.
		grid.addEuiGridListener(this); 

		// Setup the initial row, if we have an entry table
		grid.setInitialRow (parentBook.initialTableRow()); 
		// addTable places the grid on the panel; layoutSection only records it in widgetList.
		addTable(getNLSString(fld.getDesc()), grid); 

		return (grid);
	}
/**
 * 
 * @return java.lang.String
 * @param key java.lang.String
 */
protected String getNLSString(String key) {
	return(GenDestinationPropBook.getNLSString(key));
}
public JDMInput getWidget(String fieldID) {

	return (JDMInput)widgetList.get(fieldID);
}

/**
 *  Functional area responsible for getting the current value of a field's widget.<br>
 *  @param fieldId String which identifies the widget for which data is required.<br>
 *  @return Serializable object which contains the widget's value.<br>
 */

protected Serializable getXXXField(String fieldId) {
	Serializable out = null;

	JDMInput widget = (JDMInput)widgetList.get(fieldId);
	// Widget values are cast to Serializable, so a widget returning another type makes this throw
	// ClassCastException.
	if (widget != null) out = (Serializable)widget.getValue();

	return (out);
}

/**
 *  Base functional area responsible for laying out the interface described in a section descriptor.<br>
 *
 *  @param  sd Section descriptor for the interface to be layed out.<br>
 *
 */

public void layoutSection(SectionDescriptor sd) {

	// Save the section descriptor reference
	sectionDescriptor = sd;

	// Get the fields for the current page
	SectionItemDescriptor[] sectionDesc = sd.getFieldDescriptors();

	// Items are laid out in descriptor order, so panel rows follow the array order.
	int i;
	if (sectionDesc != null) {
		for (i = 0; i < sectionDesc.length ; i++) {
			// We must be a normal field
			if (sectionDesc[i] instanceof FieldDescriptor) {
				// Initialize the FieldDescriptor.  We may need access to its properties
				// as we go
				FieldDescriptor fd = (FieldDescriptor)sectionDesc[i];

				// Create the widget
				Component c = createXXXField(fd);

				// If the field was not supported, will return null w/o messing up panel
				if (c != null) {
					// Right-aligned label for the field
					Label lbl = new Label(getNLSString(fd.getDesc()), Label.RIGHT);

					// Handle the label and adding in the widget
					addRow(lbl,c);

					// Keep the id mapping to the widget around, also
					// map the id to out label out in case we need to 
					// go in and color things
					widgetList.put(fd.getId(), c);
					// Both maps use the same id. A repeated id replaces the earlier widget and
					// label entries.
					widgetLabelList.put(fd.getId(), lbl);
				}
			// We must have a complex field
			} else if (sectionDesc[i] instanceof GridDescriptor) {
				GridDescriptor gd = (GridDescriptor)sectionDesc[i];

				// Create the table widget
				Component c = createXXXTableField(gd);

				// If the field was not supported, will return null w/o messing up panel
				if (c != null) {
					// Keep the id mapping around to the widget (table)
					widgetList.put(gd.getId(), c);
				}

			// Type 2: we must have a section label
			} else if (sectionDesc[i].getType() == 2) {
				// For section labels and paragraphs, the item id is used as an NLS key and not as
				// a widget key.
				addSectionLabel (getNLSString(sectionDesc[i].getId()));
			// Type 3: we must have a sectional paragraph
			} else if (sectionDesc[i].getType() == 3) {
				// Pass the input heading to our translation function, it's only logical
				addParagraph (getNLSString(sectionDesc[i].getId()));
			} 
			else {
				// Unknown item types are only reported and add nothing to the panel.
				System.out.println("Error creating panel item: " + sectionDesc[i].toString());
			}
		}
	}

	
	return;
}

/**
 *   Process a grid event generated by one of the tables in the panel.  Basically,
 *   turn this over to the panel, it knows what to do next.
 *
 *   @param ge The EuiGridEvent object describing the event.<br>
 */

public void onEuiGridEvent( EuiGridEvent ge) {
	
	// Check to see if we are a row select (2001), if we aren't, we don't
	// need to do anything.
	if (ge.getType() != 2001) return;

	// The table index is set before panelRowChange so the book reads data for the newly selected
	// row.
	try {
		// Only grids update the table index and the selected row
		if (ge.getSource() instanceof EuiGrid) {
			EuiGrid grid = (EuiGrid)ge.getSource();
			parentBook.setTableIndex(ge.getRow());
			grid.selectRow(ge.getRow());
		}
		// Call the JDMPropBook to have it ask the 
		// section I'm looking at to actually fetch data
		parentBook.panelRowChange();
	} catch (ArrayIndexOutOfBoundsException e) {
		// If we left in a bad state, reset it
		EuiGrid grid = (EuiGrid)ge.getSource();
		// The grid is emptied and the index moved back to 0 before panelReset, so the reset starts
		// from a consistent state.
		grid.deleteAllRows();
		parentBook.setTableIndex(0);
		// Be sure to call the reset method on the JDMPropBook, it needs to know
		parentBook.panelReset();
	}

	return;	
}

/**
 *   Fetch all the data required to populate the widgets.  Tables are
 *   refreshed and single-valued fields are set from scalar or table data.
 */

public void reset() { 
	// Status messages bracket the whole fetch, with separate messages around each table refresh.
	parentBook.displayMsg(getNLSString("accessDataMsg"));

	SectionItemDescriptor[] sectionDesc = null;

	// Only do this if we have a section descriptor for this page
	if (sectionDescriptor != null) {
		sectionDesc = sectionDescriptor.getFieldDescriptors();
	}

	if (sectionDesc != null) {
	int i;

	// For each entry in our section descriptor, pull out the
	// appropriate widget from our approriate arrays and set it
	for (i = 0; i < sectionDesc.length ; i++) {
		// If our widget is of type GridDescriptor, must have been a table.  In that
		// case, call refresh on the table which will handle everything
		if (sectionDesc[i] instanceof GridDescriptor) {
			// Grab widget from table
			EuiGrid grid = (EuiGrid)widgetList.get(sectionDesc[i].getId());
			if (grid != null) {
				// Activate the table 
				parentBook.displayMsg(getNLSString("startTableGetMsg"));
				grid.refresh();	
				parentBook.displayMsg(getNLSString("endTableGetMsg"));
			}
		}
  
		// If our widget is of type FieldDescriptor, must have been a field
		if (sectionDesc[i] instanceof FieldDescriptor) {
			// Extract the field descriptors
			FieldDescriptor fd = (FieldDescriptor)sectionDesc[i];

			// A display hint is only reported here; setXXXField does the conversion
			if (fd.getDisplayHint() != null) {
				System.out.println("--> Would use display hint processing in field " + fd.getId());
			}

			// A missing component, scalar store or table data raises NullPointerException. It is
			// swallowed, so the field keeps its previous value.
			try {
				// Scalar fields read either from the named component's data or from plain scalar
				// data. Other fields read the column at the book's current table index.
				if (fd.isScalarData() == true) {
					if (fd.isComponentData() == true) {
						// Get the component identified in the fd
						String name = fd.getComponentName();
						setXXXField(fd, parentBook.getScalarComponentData(name).get(fd.getModelVar())); 
					}
					else {
						// We must have non-composite data, just grab the data
						setXXXField(fd, (parentBook.getScalarData()).get(fd.getModelVar()));
					}
				} 
				else {
					// Must be regular table data 
					setXXXField(fd, (parentBook.getTableData()).getValueAt(fd.getModelVar(), parentBook.getTableIndex()));
				}
			} 
			catch (NullPointerException e) {	
				// Data is missing; just ignore this exception and move on.
			}
		}
	}
	}
	
	// Be sure to do the validation!
	if (!validateSection()) {
		parentBook.setErrorsFound(true);
	}

	doLayout();
	parentBook.displayMsg(getNLSString("endResetMsg"));

	return;
}

/**
 *   Fetch all the data in the panel that is affected by a row change.
 *   Only fields holding table data are set again.
 */

protected void rowChange() { 
	SectionItemDescriptor[] sectionDesc = null;

	// Only do this if we have a section descriptor for this page
	if (sectionDescriptor != null) {
		sectionDesc = sectionDescriptor.getFieldDescriptors();
	}

	if (sectionDesc != null) {
	int i;

	// For each entry in our section descriptor, pull out the
	// appropriate widget from our approriate arrays and set it
	for (i = 0; i < sectionDesc.length ; i++) {
		// If our widget is of type FieldDescriptor, must have been a field
		if (sectionDesc[i] instanceof FieldDescriptor) {
			// Extract the field descriptors
			FieldDescriptor fd = (FieldDescriptor)sectionDesc[i];
			// Scalar fields do not depend on the selected row and are left untouched here.
			try {
				// Only table data depends on the current row
				if (fd.isScalarData() == false) {
					// Set the field
					setXXXField(fd, (parentBook.getTableData()).getValueAt(fd.getModelVar(), parentBook.getTableIndex()));
				} 
			} 
			catch (NullPointerException e) {	
				// Data is missing; just ignore this exception and move on.
			}
		}
	}
	}
	
	// Be sure to do the validation!
	if (!validateSection()) {
		parentBook.setErrorsFound(true);
	}

	doLayout();
	return;
}

/**
 *   Function used to set individual fields in the panel.
 *   It converts data with a display hint into a string as well as setting
 *   the field. It handles widget update of element 
 *   values given a field descriptor.<br>
 *
 *   @param  fd FieldDescriptor describing the field to be set.<br>
 *   @param  data Object with data to be set into the field.<br>
 *
 */

protected void setXXXField(FieldDescriptor fd, Object data) {
	// Null data or a missing widget leaves the widget unchanged and skips its validation.
	String key = fd.getId();

	// Retrieve the widget associated with this key
	JDMInput widget = (JDMInput)widgetList.get(key);

	// If we're not good, forget validation, just leave
	if (data == null || widget == null) return;

	if (fd.getDisplayHint() != null) {
		System.out.println("Setting field " + key + " which has a display hint"); 
		System.out.println("Input object is of class " + data.getClass().getName()); 	
		System.out.println("Class of widget = " + fd.getReadOnlyWidgetClass()); 	
		// If the input object requires a marriage into a string, do it here
		if (data instanceof OctetString) {
			data = DisplayHint.stringFromHint( fd.getDisplayHint(), ((OctetString)data).value);
		} 

		else if (data instanceof String) {
			// String data is handed to the hint as its bytes in the platform default charset.
			data = DisplayHint.stringFromHint( fd.getDisplayHint(), ((String)data).getBytes());
		}
		System.out.println("Result of conversion is " + data); 
	} 

	// Do the needed processing
	widget.setValue(data);

	// Now go through validation code 
	validateXXXField(key);
	return;	
}

/**
 *   Function which sets panel elements using their id and an object holding data
 *   for the panel element, then validates the element.<br>
 *
 *   @param id String identifying the element in the panel to be set.<br>
 *   @param data Object within which is located the data to set element to.<br>
 *
 */

protected void setXXXField(String id, Object data) {
	// Make us robust in the face of null data
	if (data == null) return;

	// Extract out the widget reference
	JDMInput widget = (JDMInput)(widgetList.get(id));

	// Unlike the descriptor variant, this applies no display hint conversion.
	if (widget != null) {
		// Set the data in the field
		widget.setValue (data);

		// Now go through validation code 
		validateXXXField(id);
	}
}
/**
 *   Method which allows clients to validate the entire section in one shot.
 *
 *   @return boolean contents of section valid or not.<br>
 *
 */

public boolean validateSection() {
	// With no section descriptor there is nothing to check, and the section counts as valid.
	boolean valid = true;

	SectionItemDescriptor[] sectionDesc = null;

	// Only do this if we have a section descriptor for this page
	if (sectionDescriptor != null) {
		sectionDesc = sectionDescriptor.getFieldDescriptors();
	}

	if (sectionDesc == null) return (valid);

	int i;

	// Go through each section of our descriptor array and call the 
	// corresponding id version of validate field
	for (i = 0; i < sectionDesc.length ; i++) {
		// We must have a regular field
		if (sectionDesc[i] instanceof FieldDescriptor) {
			// We expect the section descriptor to have a descriptor for us.   
			// Stuff the result into the variable used to indicate we 
			// accumulate success or failure.
			FieldDescriptor fld = (FieldDescriptor)sectionDesc[i];
			JDMInput widget = (JDMInput)widgetList.get(fld.getId());
			if (widget != null) {
				if (widget.ignoreValue() == false) {
				// The loop does not stop at the first failure, so every invalid field gets its
				// label marked.
				if (validateXXXField (sectionDesc[i].getId()) == false) valid = false;
				}
			}
		}
	}

	return (valid);
}
/**
 *   Method which allows clients to validate an individual field.
 *   Invalid fields get their label colored yellow.
 *
 *   @param id String identifying the widget to actually validate.<br>
 *   @return boolean data valid?.<br>
 *
 */

protected boolean validateXXXField( String id ) {
	boolean valid = true;
	JDMInput widget = (JDMInput)widgetList.get(id);

	if (widget != null) {
		// Label to manipulate with widget
		Label lbl = (Label)widgetLabelList.get(id);

		// Check for validity for this data
		if (widget.isValidValue() == false && widget.ignoreValue() == false) {
			// Invalid labels turn yellow and valid ones go back to the normal text color, so
			// correcting a value clears the mark.
			lbl.setForeground(Color.yellow);
			valid = false;	 
		} else {
			lbl.setForeground(JmaColors.textText);
		}
	}
	return (valid);
}
}
