/*
 * Builds a two-column Field/Value table of Java system properties, console and server details, and
 * per-plug-in data, and lets the user refresh it, copy it to the command response area or print it
 * to standard output. The field cell of each row is coloured by where the entry came from. The
 * constructor sets the column labels, adds the static rows, and then adds the refreshable rows.
 * Only after that does it refresh the grid, install the colour renderer, sort and size the
 * columns. Refreshable rows are remembered by field name and row index, so later refreshes
 * overwrite their value cells in place instead of appending rows.
 */
package com.syrerio.ihs.client;

import com.welmeno.jct.JctManager;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.plugin.IhsPlugInItem;
import com.syrerio.ihs.client.plugin.IhsPlugInManager;
import com.syrerio.ihs.client.tinterface.IhsSignonResp;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsDesktop;
import com.syrerio.ihs.client.util.IhsStringUtil;
import com.syrerio.ihs.client.viewframe.IhsCommandResponseArea;
import com.syrerio.ihs.client.viewframe.IhsMessage;
import com.syrerio.ihs.extern.plugin.IhsIPlugIn;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJFrame;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJTable;
import com.syrerio.ihs.reuse.jgui.IhsJTableCell;
import com.syrerio.ihs.reuse.jgui.IhsJTableModel;
import com.syrerio.ihs.reuse.jgui.IhsJTableRow;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
* Class used for showing environment and other
* information. Supports a table and a way to allow the
* table to be refreshed(updated).
*/
public class IhsEnvironmentDialog extends IhsJFrame
{
   private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
   private static final String CLASS_NAME = "IhsEnvironmentDialog";
//
   private int maxCol0Width = 0;
   /**
    * Same as maxCol0Width, for the value column.
    */
   private int maxCol1Width = 0;
   //
   IhsJTable grid_ = new IhsJTable(new IhsJTableModel());
   private JScrollPane tableScroller_ = new JScrollPane(grid_);
   //
   static class NamedColor extends Color
   {
      private final IhsEnvironmentDialog owner;

      public NamedColor(IhsEnvironmentDialog o, String s, Color c)
      {
         // The one-int Color constructor ignores the alpha byte, so this copy keeps only the red,
         // green and blue of c and is always opaque.
         super(c.getRGB());
         owner = o;
         name  = s;
      }

      String name;
   }
   //
   private static final int HC_FIELD = 0;
   private static final int HC_VALUE = 1;
   private static final int HC_TOTAL = 2;

   /**
    * Maps a refreshable field name to the Integer row index its row had when first appended;
    * addRefreshableItem uses it to tell a first add from an update.
    */
   private Hashtable refreshableItems_ = new Hashtable();
   /**
    * Collects every row created by addItem, in the order added, alongside the copy handed to the
    * grid.
    */
   private Vector rowsInTable = new IhsJTableRow();

   /**
    * Field colours by source: null means the renderer falls back to defaultColor_ (Java properties
    * and plain items), green marks console and server entries, red plug-in entries, blue user and
    * runtime entries.
    */
   private static final Color FLD_DEF = null;
   private static final Color FLD_CONS = Color.green;
   private static final Color FLD_JAVA = null;
   private static final Color FLD_PLUGIN = Color.red;
   private static final Color FLD_USER = Color.blue;

   /**
    * Value colours: refreshable values are drawn in orange, all others in the default colour.
    */
   private static final Color VAL_DEF = null;
   private static final Color VAL_DYN = Color.orange;

   private DefaultTableCellRenderer colorRenderer_ = null;
   /**
    * Foreground used by ColorRenderer for any cell whose stored colour is null.
    */
   Color defaultColor_ = SystemColor.textText;
   //
   private static final String RASconstructor = "IhsEnvironmentDialog:IhsEnvironmentDialog";
   private static final String RASdone = "IhsEnvironmentDialog:doneWithThisWindow";

//------------------------------------------------------------
   /**
   * Constructor for the environment dialog.
   */
   public IhsEnvironmentDialog()
   {
      super(IhsNLSText.getNLSText("EnvironmentDialogTitle"));
      // Tracing is only recorded when IhsRAS reports this setting on; the start value from
      // methodEntry is handed back to methodExit so the exit can be matched to the entry.
      boolean rasOn = IhsRAS.traceOn(2, 16);
      long rasST=0;
      if (rasOn) rasST = IhsRAS.methodEntry(RASconstructor);
      //
      //
      IhsEnvironmentDialog.ColorRenderer renderer = new ColorRenderer();
      getContentPane().setLayout(new BorderLayout());
      Container buttonPanel = new IhsJPanel();

      IhsJButton button = new IhsJButton(IhsNLSText.getNLSText("OKButton"));
      // OK only hides the frame; it is not disposed, so a later setVisible(true) reuses it with
      // the same rows.
      button.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae)
      {
         doneWithThisWindow(ae);
      }});
      button.requestFocus();
      buttonPanel.add(button);
      //
      button = new IhsJButton(IhsNLSText.getNLSText("Refresh"));
      // Refresh re-reads the memory figures and plug-in debug strings and overwrites their value
      // cells.
      button.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				updateRefreshableItems();
			}
		});
      buttonPanel.add(button);
      //
      button = new IhsJButton(IhsNLSText.getNLSText("CmdRspFrameExt"));
      // true sends each row to the console's command response area as one message per row.
      button.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent ae)
         {
             copyData(true);
         }});
      buttonPanel.add(button);
      //
      button = new IhsJButton(IhsNLSText.getNLSText("PrintButton"));
      // false prints a header and every row to standard output.
      button.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent ae)
         {
             copyData(false);
         }});
      buttonPanel.add(button);
      //
      button = new IhsJButton(IhsNLSText.getNLSText("HelpButton"));
      button.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae)
      {
      }});
      buttonPanel.add(button);
      //
      //
      //
      getContentPane().add(buttonPanel, "South");
      getContentPane().add(tableScroller_, "Center");

      // Column labels must exist before rows are added. Refreshable rows go in last, so each is
      // appended at the end and its index is getRowCount()-1 when recorded.
      prepareContainer();
      populateContainer();
      populateContainerRefreshableItems();

// need to create and refresh after adding data


      grid_.refresh();
      // Columns are looked up by header text, so these keys must match the labels set in
      // prepareContainer.
      grid_.getColumn(IhsNLSText.getNLSText("Field")).setCellRenderer(renderer);
      grid_.getColumn(IhsNLSText.getNLSText("Value")).setCellRenderer(renderer);

      // Orders the rows by field name.
      grid_.sortByColumn(HC_FIELD);
//--------------------------------------------
      IhsDesktop.center(this, 60, 80);
//--------------------------------------------

      grid_.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

      grid_.getColumnModel().getColumn(0).setPreferredWidth(maxCol0Width);
      grid_.getColumnModel().getColumn(1).setPreferredWidth(maxCol1Width);

      // Closing the window and pressing Escape both hide the frame instead of disposing it.
      addWindowListener(new IhsEnvironmentDialog.WindowHandler());
      addKeyListener(new IhsEnvironmentDialog.KeyHandler());
      if (rasOn) IhsRAS.methodExit(RASconstructor, rasST);
   }
//------------------------------------------------------------

   private void addItem(String f, String v)
   {
      addItem(f, v, FLD_DEF, VAL_DEF);
   }
//------------------------------------------------------------

   private void addItem(String f, String v, Color fld)
   {
      addItem(f, v, fld, VAL_DEF);
   }
//------------------------------------------------------------

   private void addItem(String f, String v, Color fld, Color val)
   {
      // Each row holds two cells, each carrying its own colour. The widths are measured in the
      // grid's font plus 10 px. For example, a value 240 px wide gives 250 and raises maxCol1Width
      // if it was smaller.
      IhsJTableRow thisrow = new IhsJTableRow();
      thisrow.addElement(new IhsJTableCell(f, fld));
      thisrow.addElement(new IhsJTableCell(v, val));
      rowsInTable.addElement(thisrow);

      grid_.addRow(thisrow);

      int temp = getFontMetrics(grid_.getFont()).stringWidth(f)+10;
      if (temp>maxCol0Width) maxCol0Width=temp;

      temp = getFontMetrics(grid_.getFont()).stringWidth(v)+10;
      if (temp>maxCol1Width) maxCol1Width=temp;


   }
//------------------------------------------------------------

   private void addRefreshableItem(String f, String v, Color fld)
   {
      // The first call for a name appends a row with an orange value and records its index. For
      // example, if the grid then holds 40 rows, the stored index is 39. Later calls replace only
      // the value cell at the stored index and leave the field cell unchanged.
      Object o = refreshableItems_.get(f);
      // add a new row and remember that it was added
      if (o == null)
      {
         addItem(f, v, fld, VAL_DYN);
         Integer i = new Integer(grid_.getRowCount()-1);   // last row
         refreshableItems_.put(f, i);
      }
      else
      {
         // change the value at the table position specified by o
         Integer row=(Integer)o;
         grid_.setJTableCellAt(new IhsJTableCell(v,VAL_DYN),row,HC_VALUE);
      }
   }
//------------------------------------------------------------
   /**
   * Flushes the environment data to one of two destinations:
   * <BR>the terminal or the command area of the console,
   * by receiving a boolean true.
   *
   */
   private final void copyData(boolean boo)
   {
      // The row count is read once. Rows are emitted in the table's current order as "field =
      // value".
      int rows = grid_.getRowCount();
      if (!boo)
      {
         // The header is the dialog title and the localized current date and time, framed by ten
         // '<' and ten '>' characters.
         System.out.println("\n" +
                            IhsStringUtil.filled(10, '<') + " " +
                            IhsNLSText.getNLSText("EnvironmentDialogTitle") + " - " +
                            IhsNLSText.getNLSDateAndTime(new Date()) + " " +
                            IhsStringUtil.filled(10, '>') + "\n");
      }
      for (int i = 0; i<rows; i++)
      {
         String fld = ((IhsJTableCell)grid_.getJTableCellAt(i,0)).getText();
         String val = ((IhsJTableCell)grid_.getJTableCellAt(i,1)).getText();
         //
         String temp = fld + " = " + val;
         if (boo)
         {
            IhsCommandResponseArea.getCommandResponseArea().add(new IhsMessage(temp));
         }
         else
         {
            System.out.println(temp);
         }
      }
   }
//------------------------------------------------------------
   /**
   * Supports the ability to hide this window.
   *
   * @param ae - event trigger
   */
   final void doneWithThisWindow(AWTEvent ae)
   {
      // Hides the window first, then traces the call together with the triggering event when that
      // trace setting is on.
      setVisible(false);
      if (IhsRAS.traceOn(2, 4))
      {
         IhsRAS.methodEntryExit(RASdone, IhsRAS.toString(ae));
      }
   }
//------------------------------------------------------------
   /*
   * Populate the container using system properties
   */

   private final void populateContainer()
   {

      // Keys come from the client's system properties object, but each value is read with
      // System.getProperty. A SecurityException skips only that key, so the other properties are
      // still listed.
      Enumeration pList = IhsClient.getEUClient().getSystemProperties().propertyNames();
      while (pList.hasMoreElements())
      {
         String key = (String)pList.nextElement();
         try
         {
            String value = System.getProperty(key);
            addItem(key, value, FLD_JAVA);
         }
         catch (SecurityException se)
         {
           // ignore, skip "sensitive" properties
         }
      }


      // The topology interface and its signon response supply the database and server rows further
      // down.
      IhsTopologyInterface topologyInterface = IhsTopologyInterface.getTopologyInterface();
      IhsSignonResp sinfo = topologyInterface.getSignonResponse();

      addItem("com.syrerio.ihs.console.version.product",
            IhsProduct.getVRM().getBetaVRM(false), FLD_CONS);
      addItem("com.syrerio.ihs.console.version.base",
            IhsVersion.getInternal().getBetaVRM(false), FLD_CONS);
      addItem("com.syrerio.ihs.console.build.timestamp"
            , "13 Feb 2001 at 21:45:32", FLD_CONS);
      addItem("com.syrerio.ihs.console.build.release"
            , "nmc_14", FLD_CONS);
      addItem("com.syrerio.ihs.console.build.level"
            , "200102132105", FLD_CONS);
      addItem("com.syrerio.ihs.console.runtime.args"
            , IhsClientArgs.processor_.argsAsString(), FLD_USER);
      //
      String desk = new StringBuffer().append(Integer.toString(IhsDesktop.width())).append(" x ").append(Integer.toString(IhsDesktop.height())).append(IhsDesktop.isLowResolution() ? " (low res)" : " (high res)").toString();
      addItem("com.syrerio.ihs.console.runtime.desktop", desk, FLD_USER);
      addItem("com.syrerio.ihs.console.runtime.install", IhsClient.getEUClient().getInstallPath(), FLD_USER);
      try
      {
         InetAddress inet;
         // If any step here throws, the rest of the host rows are skipped and nothing is reported.
         inet = InetAddress.getLocalHost();
         addItem("com.syrerio.ihs.console.runtime.host.name",
                 inet.getHostName(), FLD_USER);
         addItem("com.syrerio.ihs.console.runtime.host.ip",
                 inet.getHostAddress(), FLD_USER);
      }
      catch (Exception e)
      {
         // ignore
      }

      //
      addItem("com.syrerio.ihs.server.dbDate",
            IhsNLSText.getNLSDateAndTime(topologyInterface.getDataBaseInitizedDate()),
            FLD_CONS);

      //------------------------------

      addItem("com.syrerio.ihs.server.platform", sinfo.getServerPlatform(), FLD_CONS);
      addItem("com.syrerio.ihs.server.miscInfo", sinfo.getMiscServerInfo(), FLD_CONS);
      addItem("com.welmeno.jct.version", com.welmeno.jct.JctManager.getManager().getJctVersion(), FLD_CONS);

      //------------------
      Enumeration e = IhsPlugInManager.getSingleton().getPlugIns();
      while (e.hasMoreElements())
      {
         IhsPlugInItem item = (IhsPlugInItem)e.nextElement();
         IhsIPlugIn plugin = item.getObject();
         String pluginName = item.getClassName();
         //
         if (plugin != null)
         {
            addItem(pluginName + ":desc", plugin.getPlugInDescription(), FLD_PLUGIN);
            addItem(pluginName + ":version", plugin.getPlugInVRM().getBetaVRM(), FLD_PLUGIN);
         }
         addItem(pluginName + ":data", item.getData(), FLD_PLUGIN);
      }
   }
//------------------------------------------------------------
   /*
   * Populate the container using system properties(possible refreshable items.)
   */

   private final void populateContainerRefreshableItems()
   {
      // Free and total JVM heap, in bytes, come from Runtime. Because the keys stay the same, each
      // refresh overwrites these rows instead of adding new ones.
      Runtime rt = Runtime.getRuntime();
      addRefreshableItem("com.syrerio.ihs.console.runtime.mem.free", Long.toString(rt.freeMemory()), FLD_USER);
      addRefreshableItem("com.syrerio.ihs.console.runtime.mem.total", Long.toString(rt.totalMemory()), FLD_USER);
      //
      Enumeration e = IhsPlugInManager.getSingleton().getPlugIns();
      while (e.hasMoreElements())
      {
         IhsPlugInItem item = (IhsPlugInItem)e.nextElement();
         IhsIPlugIn plugin = item.getObject();
         String pluginName = item.getClassName();
         //
         if (plugin != null)
         {
            // Only plug-ins with a non-null object get a ":debug" row; one whose object first
            // appears on a later refresh gets a new row appended then.
            addRefreshableItem(pluginName + ":debug", plugin.toString(), FLD_PLUGIN);
         }
      }
   }
//------------------------------------------------------------
   /*
   * Set the column labels of the container
   */

   private final void prepareContainer()
   {
      // The label order fixes the columns: field first (index 0), value second (index 1).
      Vector colLabels = new Vector();
      colLabels.addElement(IhsNLSText.getNLSText("Field"));
      colLabels.addElement(IhsNLSText.getNLSText("Value"));
      grid_.setColumnLabels(colLabels);
   }
//------------------------------------------------------------
   /**
   * This method supports setVisible()
   */

   public final void setVisible(boolean boo)
   {
      // Showing the window refreshes the dynamic values first, so they are current each time it
      // opens; hiding does no work.
      if (boo)
      {
         updateRefreshableItems();
      }
 //
      super.setVisible(boo);
   }
//------------------------------------------------------------
   /**
   * Displays updated refreshable items.
   */

   private final void updateRefreshableItems()
   {
      populateContainerRefreshableItems();
      // Invalidate followed by validate re-lays out the table after its cells have changed.
      grid_.invalidate();
      grid_.validate();
   }
//------------------------------------------------------------
   /**
   * Renders each cell in the color stored with the cell.
   */
   private class ColorRenderer extends DefaultTableCellRenderer
   {
      public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column)
      {
         // The superclass prepares the cell, including selection colours. Only unselected cells
         // take the colour stored with the cell, looked up in grid_ by the row and column given.
         // The foreground is set on every such call, so the shared renderer component carries no
         // colour over from the previous cell.
         Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
         if (!isSelected)
         {
            Color color = ((IhsJTableCell)grid_.getJTableCellAt(row, column)).getColor();
            c.setForeground(color != null ? color : defaultColor_);
         }
         return c;
      }
   }
//------------------------------------------------------------
   /**
   * Hides the window when it is closed.
   */
   private class WindowHandler extends WindowAdapter
   {
      /**
       * Treats the window-close request like OK: the frame is only hidden.
       */
      public void windowClosing(WindowEvent we)
      {
         doneWithThisWindow(we);
      }
   }
//------------------------------------------------------------
   /**
   * Hides the window when escape is pressed.
   */
   private class KeyHandler extends KeyAdapter
   {
      public void keyPressed(KeyEvent ke)
      {
         // Only Escape hides the frame; all other keys are ignored.
         if (ke.getKeyCode() == KeyEvent.VK_ESCAPE)
         {
            doneWithThisWindow(ke);
         }
      }
   }
//------------------------------------------------------------

}
