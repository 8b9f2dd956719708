/*
 * Renders a cell of a two-column command response table as text. For each cell it pulls that row's
 * entries for both columns from the table, and it sets each one's forced width to its column's
 * width. It then grows or shrinks the row to the taller of the two, so both columns show their
 * wrapped text at one height.
 */
package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.viewframe.IhsCommandResponseContainer;
import com.syrerio.ihs.client.viewframe.IhsCommandResponseText;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class IhsJTableCommandResponseTextRenderer extends IhsCommandResponseText implements TableCellRenderer {

    public IhsJTableCommandResponseTextRenderer() {
    	super("");
    }

    public Component getTableCellRendererComponent(
                       JTable table, Object value,
                       boolean isSelected, boolean hasFocus,
                       int row, int column) {
        // The table must also be an IhsCommandResponseContainer, or this cast throws
        // ClassCastException.
        IhsCommandResponseContainer container = (IhsCommandResponseContainer)table;
        // Assumes exactly two columns. Column 0 pairs with column 1, and any other column pairs
        // with column 0.
        int otherColumn = 0;
        if (column == 0) {
			otherColumn = 1;
        }
		IhsCommandResponseText cell = (IhsCommandResponseText) container.getObjectAt(row,column);
		IhsCommandResponseText otherColumnCell = (IhsCommandResponseText) container.getObjectAt(row,otherColumn);

		if (isSelected) {
			setBackground(table.getSelectionBackground());
		} else {
			setBackground(table.getBackground());
		}
		setForeground(cell.getTextColor());
		setText(cell.getText());
		setForcedWidth(table.getColumnModel().getColumn(column).getWidth());
		otherColumnCell.setForcedWidth(table.getColumnModel().getColumn(otherColumn).getWidth());

		// ensure matching cell line heights
		int h1 = (int) this.getPreferredSize().getHeight();
		int h2 = (int) otherColumnCell.getPreferredSize().getHeight();
		int rowHeight = Math.max(h1,h2);
		int currentRowHeight = table.getRowHeight(row);

		// JTable.setRowHeight resizes and repaints the table, which calls this renderer again.
		// Setting the height only when it differs lets that cycle stop once the heights agree.
		if (rowHeight != currentRowHeight) {
			table.setRowHeight(row,rowHeight);
		}
		return this;
 	}
}
