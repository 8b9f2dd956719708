/*
 * Renders each table cell with the text and foreground color held in the dialog's grid cell,
 * ignoring the value the table passes in. getTableCellRendererComponent records the row and column
 * so that the later setValue call can find that grid cell.
 */
package com.syrerio.ihs.client;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

class IhsEnvironmentCellRenderer extends DefaultTableCellRenderer
{
    IhsEnvironmentCellRenderer(IhsEnvironmentDialog dlg)
    {
        dialog = dlg;
        row_ = 0;
        col_ = 0;
    }

    /**
     * Row and column must be stored before the superclass call, because that call invokes
     * setValue, which reads row_ and col_ to look up the grid cell.
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSel, boolean hasFocus, int row, int column)
    {
        row_ = row;
        col_ = column;

        return super.getTableCellRendererComponent(table, value, isSel, hasFocus, row, column);
    }

    public void setValue(Object value)
    {
        String s = new String();
        Color color = null;

        // The first foreground seen is saved on the dialog. This renderer is reused for every
        // cell, so cells without their own color are reset to it rather than keeping the previous
        // cell's color.
        if (dialog.defaultColor_ == null)
        {
            dialog.defaultColor_ = getForeground();
        }

        // Pull the label and the color from the Ihs cell.
        s = (dialog.grid_.getJTableCellAt(row_, col_)).getText();
        color = (Color) (dialog.grid_.getJTableCellAt(row_, col_)).getMisc();

        // The passed value is discarded and the grid cell's text is shown instead.
        super.setValue(s);

        if (color != null)
        {
            setForeground(color);
        }
        else
        {
            setForeground(dialog.defaultColor_);
        }

        if ((dialog.grid_.isCellSelected(row_, col_)) && (UIManager.getLookAndFeel().getID() != "Metal"))
        {
            setForeground(Color.white);
        }

    }

    int row_;
    int col_;
    private final IhsEnvironmentDialog dialog;
}
