/*
 * Wraps a replaceable table model: queries and edits go to the current inner model, and its change
 * events are re-fired to this model's own listeners. Views bound here keep working across swaps.
 * Only the two count methods allow a null inner model, so call setModel before other calls.
 */
package com.syrerio.ihs.pfdk.uil.util;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/*
 * Class to simplify model swapping
 */
public class UilTableMap extends AbstractTableModel implements TableModelListener
{
	protected TableModel model;

	public Class getColumnClass(int column)
	{
		return model.getColumnClass(column);
	}


	public int getColumnCount()
	{
		return model == null ? 0 : model.getColumnCount();
	}


	public String getColumnName(int column)
	{
		return model.getColumnName(column);
	}


	public TableModel getModel()
	{
		return model;
	}


	public int getRowCount()
	{
		return model == null ? 0 : model.getRowCount();
	}


	public Object getValueAt(int row, int column)
	{
		return model.getValueAt(row, column);
	}


	public boolean isCellEditable(int row, int column)
	{
		return model.isCellEditable(row, column);
	}


	public void setModel(TableModel model)
	{
		if (this.model != null)
		{
			// Detaching stops the old model's events from reaching our listeners.
			this.model.removeTableModelListener(this);
		}
		this.model = model;
		model.addTableModelListener(this);
	}


	public void setValueAt(Object value, int row, int column)
	{
		model.setValueAt(value, row, column);
	}


	public void tableChanged(TableModelEvent evt)
	{
		// The event is passed on unchanged, so its source stays the inner model.
		fireTableChanged(evt);
	}

}
