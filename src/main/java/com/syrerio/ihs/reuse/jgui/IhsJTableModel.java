/*
 * Serves a Swing table from a Vector of IhsJTableRow objects, each holding one entry per column
 * that is either an IhsJTableCell or a plain String. getValueAt turns every entry into text, the
 * JTableCell and JTableObject getters hand out the stored entries themselves, and the row and cell
 * mutators fire table events so views repaint. Editable columns come from a separate list of
 * column numbers, and setData and setColumnLabels fire no event, so refresh must follow them.
 */
package com.syrerio.ihs.reuse.jgui;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class IhsJTableModel extends AbstractTableModel
{
   /**
    * Rows of the table; each element is cast to IhsJTableRow when read.
    */
   protected Vector data_ = new Vector(1);
   Vector columnNames_ = new Vector(1);
   /**
    * Integer column numbers; the same number may be added more than once.
    */
   Vector editableColumnNumbers_ = new Vector();
public IhsJTableModel()
{
}
public IhsJTableModel(Vector columnNames)
{
   columnNames_ = columnNames;
   refresh();
}

public IhsJTableModel(Vector column, Vector data)
{
   columnNames_ = column;
   data_ = data;
   refresh();
}

public void addRow(IhsJTableRow value)
{
   data_.addElement(value);
   fireTableDataChanged();
}

/**
 * Vector shifts every later row up by one, so their indices drop by one.
 */
public void deleteRow(int row)
{
   data_.removeElementAt(row);
   fireTableDataChanged();
}
/**
 * Row 0 is the sample for the whole column, so there must be at least one row, since elementAt(0)
 * throws on an empty Vector.
 */
public Class getColumnClass(int c)
{
   Object value = getValueAt(0, c);
   return (value != null) ? value.getClass() : Object.class;
}

public int getColumnCount()
{
   if(columnNames_ != null)
      return columnNames_.size();

   return 0;

}

public Vector getColumnLabels()
{
   return columnNames_;
}

public String getColumnName( int col) {
   return (String)columnNames_.elementAt(col);
}

public IhsJTableCell getJTableCellAt(int row, int col)
{
   if(data_ != null)
   {
      IhsJTableRow tableRow = (IhsJTableRow)data_.elementAt(row);
      // Throws ClassCastException when the entry is a plain String; getJTableObjectAt returns it
      // uncast.
      IhsJTableCell cell = (IhsJTableCell)tableRow.elementAt(col);
      return cell;
   }
   return null;
}
public Object getJTableObjectAt(int row, int col)
{
   if(data_ != null)
   {
      IhsJTableRow tableRow = (IhsJTableRow)data_.elementAt(row);
      return tableRow.elementAt(col);
   }
   return null;
}
public int getRowCount()
{
   if(data_ != null)
      return data_.size();

   return 0;

}
public Object getUserDataInRow(int row)
{
   if(data_ != null)
   {
      IhsJTableRow tableRow = (IhsJTableRow)data_.elementAt(row);
      return tableRow.getUserData();
   }
   return null;
}
/**
 * For example an IhsJTableEnabledTextCell holding "enabled---abc" yields "abc", a String entry is
 * returned as is, and any other entry, or a null data_, yields an empty string.
 */
public Object getValueAt(int row, int col)
{
   if(data_ != null)
   {
      IhsJTableRow tableRow = (IhsJTableRow)data_.elementAt(row);
      Object obj = tableRow.elementAt(col);
      if(obj instanceof IhsJTableCell)
      {
         IhsJTableCell cell = (IhsJTableCell)obj;
         return cell.getText();
      }
      else if(obj instanceof String)
           return (String)obj;
      else
         return new String("");
   }
   return new String("");
}
/**
 * The row is ignored; a column is editable in every row once its number is in the list.
 */
public boolean isCellEditable(int row, int col)
{
   boolean returnVal = false;
   for (int i = 0; i < editableColumnNumbers_.size(); i++)
   {
      if (col == ((Integer)editableColumnNumbers_.elementAt(i)).intValue())
      {
         returnVal = true;
         break;
      }

   }
   return returnVal;

}
/**
 * Fires a data event and then a structure event, telling listeners that both the rows and the
 * columns may have changed.
 */
public void refresh()
{
   fireTableDataChanged();
   fireTableStructureChanged();
}
/**
 * The first row is held in temp so it survives being overwritten at row1.
 */
public void rowSwap(int row1, int row2)
{
   IhsJTableRow temp = (IhsJTableRow) data_.elementAt(row1);
   data_.setElementAt(data_.elementAt(row2), row1);
   data_.setElementAt(temp, row2);
   fireTableDataChanged();
}
public void setColumnLabels(Vector columnNames)
{
   columnNames_ = columnNames;
}

public void setData(Vector data)
{
   data_ = data;
}

public void setEditableColumnNumber(int col)
{
   editableColumnNumbers_.addElement(new Integer(col));
}

public void setJTableCellAt(Object data, int row, int col)
{
   IhsJTableRow tableRow = (IhsJTableRow)data_.elementAt(row);
   tableRow.setElementAt(data, col);
   fireTableDataChanged();
}
public void setRowAt(IhsJTableRow rowData, int row)
{
   data_.setElementAt(rowData, row);
   fireTableDataChanged();
}
/**
 * A null userData is ignored, so this call cannot clear a row's user data.
 */
public void setUserDataInRow(int row, Object userData)
{
   if(userData != null)
   {
      IhsJTableRow tableRow = (IhsJTableRow)data_.elementAt(row);
      tableRow.setUserData(userData);
   }
}
/**
 * Replaces the whole entry, so a cell object at that position is replaced by value itself; only a
 * single-cell update event is fired.
 */
public void setValueAt(Object value, int row, int col)
{
   ((IhsJTableRow)data_.elementAt(row)).setElementAt(value,col);
   fireTableCellUpdated(row, col);
}
}
