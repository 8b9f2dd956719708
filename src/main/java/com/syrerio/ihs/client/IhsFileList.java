package com.syrerio.ihs.client;

import com.syrerio.ihs.client.download.Ihs_SFM_UniversalFilter;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.reuse.jgui.IhsJScrollPane;
import com.syrerio.ihs.reuse.jgui.IhsJTable;
import com.syrerio.ihs.reuse.jgui.IhsJTableCell;
import com.syrerio.ihs.reuse.jgui.IhsJTableModel;
import com.syrerio.ihs.reuse.jgui.IhsJTableRow;
import com.syrerio.ihs.reuse.proxy.IhsASerializableException;

import java.awt.Dimension;
import java.awt.Point;
import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A simple gui control to display a list of different image
 * files, together with code to display the image file the
 * user selects in a "preview panel".
 */
class IhsFileList extends IhsJScrollPane
{
   private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
   private static final String CLASS_NAME = "IhsFileList";

   //~ Instance fields --------------------------------------------------------

   private int                  selectIndex_ = 0;
   private int                  maxNameWidth_ = 0;
   private Vector               imageVector_ = null;
   private IhsJTable            iconTable_ = null;
   private IhsJScrollPane       scroller_ = null;
   private static String        imageName_ = null;
   private IhsViewBackgroundImagePanel parent_ = null;

   //~ Constructors -----------------------------------------------------------

   /**
    * Constructs the panel which contains the list of files.
    */
   public IhsFileList(int imageList, boolean imageArraySize, String selectedImageName, boolean isBackgroundList, IhsViewBackgroundImagePanel parent)
   {
       this(imageList, imageArraySize, selectedImageName, isBackgroundList, parent, false);
   }


   /**
    * Constructs the panel which contains the list of files, optionally
    * leaving out "contents.ser".
    */
   public IhsFileList(int imageList, boolean imageArraySize, String selectedImageName, boolean isBackgroundList, 
		   											IhsViewBackgroundImagePanel parent, boolean ignoreContentsDotSer)
   {
      super();
      scroller_ = this;

      //
      // Keep reference to parent, since needed by the Icon change listener:
      //

      parent_ = parent;

      // Rows are collected here so that a listing failure still leaves a valid, possibly partial
      // or empty, table.
      Vector data = new IhsJTableRow();
      Vector rowData = new IhsJTableRow();
      iconTable_ = new IhsJTable(new IhsJTableModel());
      iconTable_.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      imageVector_ = new Vector();

      try
      {
         String[] imageArray = null;

         if (isBackgroundList)
         {
            imageArray = (String[]) IhsTopologyInterface.getTopologyInterface().listFile("", "backgrounds");
         }
         else
         {
            imageArray = (String[]) IhsTopologyInterface.getTopologyInterface().listFile("", "icons");
         }

         Ihs_SFM_UniversalFilter filter = new Ihs_SFM_UniversalFilter();

         for (int i = 0; i < imageArray.length; i++)
         {
            if (filter.accept(null, imageArray[i]))
            {
            	if (ignoreContentsDotSer == false ||
            				imageArray[i].equals("contents.ser") == false)
            	{
		               // imageVector_ holds the same names in the same order as the table rows.
		               // selectListItem uses its size as the row count.
		               imageVector_.addElement(imageArray[i]);
		               rowData = new IhsJTableRow();
		               rowData.addElement(new IhsJTableCell(imageArray[i]));
		               data.addElement(rowData);
		               //
		               int temp = getFontMetrics(iconTable_.getFont()).stringWidth(imageArray[i])+10;
		               if (temp>maxNameWidth_) {maxNameWidth_=temp;}
            	}
            }
         }
         Vector colLabels = new Vector();
         colLabels.addElement(IhsNLSText.getNLSText("ImageFiles"));
         iconTable_.setColumnLabels(colLabels);
         iconTable_.createDefaultColumnsFromModel();
         iconTable_.setData(data);

         //
         //set the list size
         //
         iconTable_.setPreferredScrollableViewportSize(new Dimension(maxNameWidth_, 200));
         //
         this.setViewportView(iconTable_);
      }
      catch (IhsASerializableException e)
      {
         // On a server error the message is only printed. The table still gets the rows collected
         // before the failure.
         System.out.println(IhsMessageBox.getMessageForEx(e, CLASS_NAME));
      }

      //
      // Scroll down to show the default image:
      //
      iconTable_.setData(data);
      iconTable_.refresh();
      // The initial selection is made before the listener is attached, so it does not trigger
      // loadAndDisplayImage on the parent.
      selectListItem(selectedImageName);

      ListSelectionModel rowSM = iconTable_.getSelectionModel();

      rowSM.addListSelectionListener(new IconChangeListener(rowSM));
   }
   public void clearSelection() {
	   iconTable_.clearSelection();
   }
   //~ Methods ----------------------------------------------------------------

   /**
    * Return the current selected index
    */
   public int getSelectedIndex()
   {
      return iconTable_.getSelectedRow();
   }


   /**
    * Return the current selected item
    */
   public String getSelectedItem()
   {
      return (String)iconTable_.getModel().getValueAt(iconTable_.getSelectedRow(),0);
   }


   /**
    * Scrolls the list to the image at the specified index and selects it.
    *
    * @param imageIndex index of the image
    */
   public void makeVisible(int imageIndex)
   {

	   // Scrolls so the row's top edge is at the top of the viewport, then selects only that row.
	   Point p = new Point(0,iconTable_.getCellRect(imageIndex,0,true).y);
       scroller_.getViewport().setViewPosition(p);
       iconTable_.setRowSelectionInterval(imageIndex,imageIndex);
   }


   /**
    * Select the specified item.
    *
    * @param imageName name of the image to select
    */
   public void selectListItem(String imageName)
   {
      //
      // Clear current selection, if any:
      //

      iconTable_.clearSelection();

      // A null name, or one not in the list, leaves nothing selected. The first matching row wins.
      if (imageName != null)
      {
         //
         // Find index:
         //

         for (int i = 0; i < imageVector_.size(); i++)
         {
            String name = (String) iconTable_.getModel().getValueAt(i, 0);

            if (imageName.equals(name))
            {
               makeVisible(i);

               return;
            }
         }
      }
   }


   /**
    * Enable or disable this gui control.
    */
   public void setEnabled(boolean yesNo)
   {
      super.setEnabled(yesNo);
      iconTable_.setEnabled(yesNo);
   }

   //~ Inner Classes ----------------------------------------------------------

   public class IconChangeListener implements ListSelectionListener
   {
      public IconChangeListener(ListSelectionModel lsim)
      {
         model = lsim;
      }

      //
      // The current selected row has changed so refresh the view panel
      //

      public void valueChanged(ListSelectionEvent lse)
      {
         // Clearing the selection also fires this event with no row selected. The guard keeps that
         // from loading an image.
         if (iconTable_.getSelectedRow() > -1)
         {
            parent_.loadAndDisplayImage(getSelectedItem());
         }
      }

      ListSelectionModel model;
   }
}
