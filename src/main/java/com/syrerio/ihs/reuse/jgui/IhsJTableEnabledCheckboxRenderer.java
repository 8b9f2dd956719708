/*
 * Draws a table cell as a centred checkbox whose tick comes from the cell object the resource-info
 * table holds at that row and column, not from the value argument. The single component is reused
 * for every cell, so each call resets alignment and colours. The focus flag it stores lets
 * paintBorder frame the focused cell with a dashed black rectangle.
 */
package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.action.IhsResInfoJTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.table.TableCellRenderer;

public class IhsJTableEnabledCheckboxRenderer extends JCheckBox implements TableCellRenderer {

	// Constructor

	public IhsJTableEnabledCheckboxRenderer() {
		super();
	} // end constructor

	// Method to customize renderer

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {

		IhsResInfoJTable tab = (IhsResInfoJTable) table;
		IhsJTableEnabledCheckboxCell jce = (IhsJTableEnabledCheckboxCell) tab.getCellAt(row, col);

		hasFocus_ = hasFocus;
		// The highlight border is set only for the focused cell; other calls leave the border
		// unchanged.
		if (hasFocus)
			setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));

		setHorizontalAlignment(JCheckBox.CENTER);

		if (isSelected) {
			setBackground(table.getSelectionBackground());
			setForeground(table.getSelectionForeground());
		} else {
			setForeground(table.getForeground());
			setBackground(table.getBackground());
		}

		setSelected(jce.getState());

		return this;
	} // end getTableCellRendererComponent

	protected void paintBorder(Graphics g) {

		if (hasFocus_) {
			g.setColor(Color.black);
			BasicGraphicsUtils.drawDashedRect(g, 0, 0, getWidth(), getHeight());
		}
		super.paintBorder(g);
	} // end paintBorder

	private boolean hasFocus_;

} // end IhsJTableEnabledCheckboxRenderer
