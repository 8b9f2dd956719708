package com.welmeno.jct;

import java.io.Serializable;
import java.util.Vector;

/**
 * The Data Grid Associates The Represented Data With The Grid Model.
 * 
 */

public class JctDataGrid extends JctGridModel implements Serializable
{

   /**
	* Construct A Grid Of The Given Number Of Rows X Columns, With All Cells
	* Set To Null
	* 
	* @see JctCellsDimension
	*  
	*/

   public JctDataGrid(int ivRows, int ivColumns)
   {
      // The superclass also gets the size, but this class keeps its own row and column counters in
      // ivSize, which every insert and delete below adjusts.
      super(ivRows, ivColumns);
      ivSize.numRows = ivRows;
      ivSize.numColumns = ivColumns;
      ivData = new Vector();     
      // Each row is its own Vector padded with nulls by setSize, so an unset cell reads as null.
      // For example, a 3 x 4 grid holds 3 row vectors of 4 nulls each.
      for(int r = 0 ; r < ivRows ; r++)
      {
         Vector t = new Vector();
         t.setSize(ivColumns);
         ivData.addElement(t);        
      }
   }

   /**
	* Set The Specified Data At The Given Row And Column. Note That The Data
	* Does Not Already Have To Match The Contained Data. The Grid Stores The
	* Given Reference Only.
	* 
	*/

   public void setAt(int ivRow, int ivColumn, Object ivData)
   {
      // A bad row or column index throws from elementAt or setElementAt before the change event,
      // so listeners hear only of stores that succeeded.
      Vector t = (Vector) this.ivData.elementAt(ivRow);
      t.setElementAt(ivData, ivColumn);
      fireChangeCell(ivRow, ivColumn);
   }

   /**
	* Get The Data At The Given Row And Column.
	*  
	*/

   public Object getAt(int ivRow, int ivColumn)
   {
      Vector t = (Vector) this.ivData.elementAt(ivRow);
      return t.elementAt(ivColumn);
   }

   /**
	* Reserve Capacity For The Given Number Of Rows, And Set The Column
	* Capacity Reserved For Rows Inserted Later.
	*   
	*/

   public void ensureCapacity(int ivSize, int ivEnsureColumns)
   {
      ivData.ensureCapacity(ivSize);
      this.ivEnsureColumns = ivEnsureColumns;
   }

   /**
	* Insert A New Row At The Specified Row Number
	* 
	* Notice That The Data Within The Row Is Set To Null
	* 
	* @see fireAddRow
	* 
	*  
	*/

   public void insertRow(int ivRow)
   {

      Vector t = new Vector();
      // Extra capacity is reserved only when the requested column capacity exceeds the current
      // column count; the row still gets exactly numColumns null cells.
      if(ivEnsureColumns > ivSize.numColumns)
         t.ensureCapacity(ivEnsureColumns);
      t.setSize(ivSize.numColumns);

      // A row index equal to the current row count appends a new last row.
      if(ivData.size() == ivRow)
         ivData.addElement(t);
      else
         ivData.insertElementAt(t, ivRow);

      // The counter is raised before listeners are told, so they already see the new row count.
      ivSize.numRows++;
      fireAddRow(ivRow);
   }

   /**
	* Add A New Column In The Specified Position Notice That The Data Within
	* The Column Is Set To Null
	* 
	* @see fireAddColumn
	* 
	*  
	*/

   public void insertColumn(int ivColumn)
   {
      // Loops over the counter, not the vector sizes, so every row vector must stay numColumns
      // long.
      for(int r = 0 ; r < ivSize.numRows ; r++)
       {
          Vector t = (Vector) ivData.elementAt(r);
          if(t.size() == ivColumn)
            t.addElement(null);
          else
            t.insertElementAt(null, ivColumn);  
       }
       ivSize.numColumns++;
       fireAddColumn(ivColumn);
   }   

   /**
	* Delete The Row At The Specified Position
	* 
	* @see fireRemoveRow
	* 
	*  
	*/

   public void deleteRow(int ivRow)
   {
      ivData.removeElementAt(ivRow);
      ivSize.numRows--;
      fireRemoveRow(ivRow);
   }


   /**
   * Remove All Rows Of The Grid Except For The
   * First Row.
   */

   public void removeAllRows()
   {
      // Removes from the end so the remaining rows never shift. No remove event is fired here.
      int ivSize = ivData.size();
      while(ivSize > 1)
        ivData.removeElementAt(--ivSize);
      this.ivSize.numRows = ivData.size();
   }

   /**
	* Remove The Column At The Specified Position With All Its Data.
	* 
	* @see fireRemoveColumn  
	*/

   public void deleteColumn(int ivColumn)
   {
      for(int r = 0 ; r < ivSize.numRows ; r++)
       {
          Vector t = (Vector) ivData.elementAt(r);
          // The column leaves every row before the counter drops and listeners are told.
          t.removeElementAt(ivColumn);
       }
       ivSize.numColumns--;
       fireRemoveColumn(ivColumn);
   }

   /**
	* Return Number Of Columns
	* 
	*  
	*/

   public int getNumColumns()
   {
      return ivSize.numColumns;
   }

   /**
	* Return The Total Number of Rows
	* 
	*  
	*/

   public int getNumRows()
   {
      return ivSize.numRows;
   }

   /** Internally Maintained Data, One Vector Per Row */

   private Vector ivData;

   /** Current Size Of The Grid */

   private JctCellsDimension ivSize = new JctCellsDimension(0, 0);

   /** Column Capacity Reserved Upon Insert Row */

   private int ivEnsureColumns = 1;
}
