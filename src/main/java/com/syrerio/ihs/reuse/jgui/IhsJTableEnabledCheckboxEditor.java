/*
 * Edits a table cell as a centred checkbox bound to a cell object. Starting an edit records the
 * table, row and column, fetches the cell from the resource-info table, and copies its enabled
 * flag and state into the checkbox. A disabled cell gets a status-bar notice and no editor.
 * stopCellEditing writes the checkbox back to that cell, and getCellEditorValue encodes the
 * enabled flag and state as a string.
 */
package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.action.IhsResInfoJTable;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;

public class IhsJTableEnabledCheckboxEditor extends DefaultCellEditor {

	// Constructor

	public IhsJTableEnabledCheckboxEditor() {
		super(new IhsJCheckBox());
		((IhsJCheckBox) getComponent()).setHorizontalAlignment(JCheckBox.CENTER);
	}

	// Method called when cell editor component is required to be rendered

	public java.awt.Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row_, int col_) {
		table_ = (IhsJTable) table;
		this.row_ = row_;
		this.col_ = col_;

		IhsResInfoJTable tab = (IhsResInfoJTable) table;
		IhsJTableEnabledCheckboxCell jce = (IhsJTableEnabledCheckboxCell) tab.getCellAt(row_, col_);

		// Only a String value refreshes cell_ and enabled_; otherwise both keep what the previous
		// edit left.
		if (value != null && value instanceof String) {
			cell_ = jce;
			enabled_ = jce.getEnabled();
			((IhsJCheckBox) getComponent()).setSelected(jce.getState());
		} // end if

		if (!enabled_) {
			tab.statusIsNotEnabled(row_);
			return null;
		} // end if

		tab.clearStatusBar();

		return getComponent();

	} // getTableCellEditorComponent

	public boolean stopCellEditing() {
		// cell_ is the one stored by the latest edit start that received a String value.
		cell_.setState(((IhsJCheckBox) getComponent()).isSelected());
		return super.stopCellEditing();
	} // end stopCellEditing

	// Method called to get cell value

	public Object getCellEditorValue() {

		value_ = new String(IhsJTableEnabledCheckboxCell.buildJTableCheckboxString(enabled_, ((IhsJCheckBox) getComponent()).isSelected()));

		return value_;
	} // getCellEditorValue

	// Data members of class

	IhsJTable table_ = null;
	String value_ = null;
	int row_ = 0;
	int col_ = 0;
	private IhsJTableEnabledCheckboxCell cell_ = null;
	private boolean enabled_ = false;

} // end IhsJTableEnabledCheckboxEditor
