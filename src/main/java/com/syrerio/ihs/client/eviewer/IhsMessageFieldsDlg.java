/*
 * Lists the slots of one event as a two-column name/value table in its own frame, sized as a
 * percentage of the desktop and centred. The constructor builds the rows from the event's
 * formatted slot enumeration and subscribes the frame to both the parent viewer and the shared
 * topology settings. The Close button, Escape, Enter and the window's close box all end in
 * closeWindow, which drops those subscriptions before disposing the frame, while Help and F1 open
 * the event help topic. A settings notification that reports a columnar font change restyles the
 * table; any other notification, from either source, closes the frame.
 */
package com.syrerio.ihs.client.eviewer;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.help.IhsEVHelp;
import com.syrerio.ihs.client.nls.IhsEV;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tecevent.IhsTECEvent;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.tinterface.IhsTopologySettingsUpdate;
import com.syrerio.ihs.client.util.IhsClientProgrammerControls;
import com.syrerio.ihs.client.util.IhsDesktop;
import com.syrerio.ihs.client.util.IhsJctUtil;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJNoMenuFrame;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJScrollPane;
import com.syrerio.ihs.reuse.jgui.IhsJTable;
import com.syrerio.ihs.reuse.jgui.IhsJTableCell;
import com.syrerio.ihs.reuse.jgui.IhsJTableModel;
import com.syrerio.ihs.reuse.jgui.IhsJTableRow;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.table.TableColumn;

// Frame that lists the slot names and values of a TEC event in a
// two-column table, with Close and Help buttons.

class IhsMessageFieldsDlg
  extends IhsJNoMenuFrame
  implements Observer, ActionListener
{

   private static final String COPYRIGHT =
      "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
   private static final String CLASS_NAME =
      "IhsMessageFieldsDlg";

   // RAS strings
   private static final String RASconstructor = "IhsMessageFieldsDlg:IhsMessageFieldsDlg()";
   private static final String RASactionPerformed = "IhsMessageFieldsDlg:actionPerformed(ActionEvent)";
   private static final String RASupdate = "IhsMessageFieldsDlg:update()";
   private static final String RASwindowClosing = "RWindowAdapter:windowClosing(WindowEvent)";
   private static final String RASkeyPressed = "RKeyAdapter:keyPressed(KeyEvent)";

   /**
    * Topic id handed to the help system together with the IhsEVHelp class name in showHelp.
    */
   private static final String HELP_EVENT_DETAILS =  IhsEVHelp.EV_message;

   // keyboard definitions
   private static final int ESCAPE = 27, ENTER = '\n';

   // member variables
   private IhsTECEvent event_;
   private IhsJScrollPane scrollPane_ = null;
   private IhsJTable table_ = null;

   /**
    * The NLS labels matter beyond display, because actionPerformed also matches a clicked button
    * by its label.
    */
   private IhsJButton butClose_ = new IhsJButton(IhsNLSText.getNLSText("CloseButton"));
   private IhsJButton butHelp_  = new IhsJButton(IhsNLSText.getNLSText("HelpButton"));

   /**
    * Both objects hold this frame as an observer from the constructor until closeWindow removes
    * it.
    */
   private IhsEventViewer parent_;
   private IhsTopologySettings topologySettings_;

   // window size as percentages of the desktop
   private static final int WP_WINDOW = 50;
   private static final int HP_WINDOW = 65;

   // column widths as percentages of the window width

   private static final int WP_FIELD = 30;
   private static final int WP_VALUE = 55;

   // table column indexes and count

   private static final int HC_FIELD = 0;
   private static final int HC_VALUE = 1;
   /**
    * Sizes the header vector and each row, one element per column.
    */
   private static final int HC_TOTAL = 2;
   private static final int DC_VALUE = 0;


   public IhsMessageFieldsDlg(IhsEventViewer parent, IhsTECEvent event)
   {
     boolean traceOn = IhsRAS.traceOn(16, 16);
     long entryTime = traceOn
        ? IhsRAS.methodEntry(RASconstructor, IhsRAS.toString(parent), IhsRAS.toString(event))
        : 0L;

     Vector headers = new Vector(HC_TOTAL); 
     Vector data = new Vector(20);

     parent_ = parent;
     // Registering here means every path that closes the frame must deregister, otherwise the
     // parent and settings would keep notifying a disposed window.
     parent_.addObserver(this);
     event_ = event;
     topologySettings_ = IhsJavaApplicationManager.getJavaAppManager().getTopologySettings();
     topologySettings_.addObserver(this);

     this.setTitle(IhsEV.get().getText("MessageFieldsDlgTitle", event_.getClassName(), event_.getMessageID()));

     Dimension dim = IhsDesktop.percentageSize(WP_WINDOW,HP_WINDOW);

     // The same padding prefix goes on headers and on every cell so text lines up under its
     // header.
     headers.addElement(new String(IhsClientProgrammerControls.columnHeaderPadding()+IhsNLSText.getNLSText("Field"))); 
     headers.addElement(new String(IhsClientProgrammerControls.columnHeaderPadding()+IhsNLSText.getNLSText("Value")));

     // formatSlots(true) fixes the row order; if it yields nothing, the table shows only the two
     // headers.
     for(Enumeration e = event_.formatSlots(true); e.hasMoreElements(); )
     {
	Vector a = new IhsJTableRow(HC_TOTAL);
	String strSlot = (String)e.nextElement();
	// Each value is looked up by the slot name just read, so name and value stay in the same row.
	String strSlotVal = event_.getSlotString(strSlot);

	a.addElement(new IhsJTableCell(IhsClientProgrammerControls.columnHeaderPadding()+strSlot));
	a.addElement(new IhsJTableCell(IhsClientProgrammerControls.columnHeaderPadding()+strSlotVal));
	data.addElement(a);
     } 

     table_ = new IhsJTable(new IhsJTableModel(headers, data));
     table_.setShowGrid(false);
     table_.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_ALL_COLUMNS);
     table_.setBackground(IhsJctUtil.getBackgroundColor());
     TableColumn col;
     
     // Cell selection lets a single value be selected, and clearSelection below makes the frame
     // open with nothing selected.
     table_.setCellSelectionEnabled(true); 
     col = table_.getColumnModel().getColumn(HC_FIELD);
     // Preferred widths are fractions of the window width: for a width of 1000 pixels the columns
     // get 300 and 550, and AUTO_RESIZE_ALL_COLUMNS spreads the remaining 150 across them.
     col.setPreferredWidth(dim.width*WP_FIELD/100);
     col = table_.getColumnModel().getColumn(HC_VALUE);
     col.setPreferredWidth(dim.width*WP_VALUE/100);
     table_.clearSelection();

     // Must run after table_ exists and topologySettings_ is assigned, since updateFont reads the
     // one and writes the other.
     this.updateFont();

     scrollPane_ = new IhsJScrollPane(table_);
     // The table background is copied to the scroll pane and then to the content pane so the whole
     // frame shares one colour.
     scrollPane_.setBackground(table_.getBackground());

     IhsJPanel buttons = new IhsJPanel();
     buttons.setLayout(new FlowLayout());
     buttons.add(butClose_);
     buttons.add(butHelp_);
     getContentPane().setLayout(new BorderLayout());
     getContentPane().setBackground(scrollPane_.getBackground());
     getContentPane().add(scrollPane_, "Center");
     getContentPane().add(buttons, "South");

     // The size is set before centerFrame so centring uses the final dimensions.
     setSize(dim);

     centerFrame();
     addWindowListener(new RWindowAdapter(this));
     addKeyListener(new RKeyAdapter(this));

     // button actions
     butClose_.addActionListener(this);
     butHelp_.addActionListener(this);

     if (traceOn)
     {
       IhsRAS.methodExit(RASconstructor, entryTime);
     }
   }  

   public void actionPerformed(ActionEvent event)
   {
     boolean traceOn = IhsRAS.traceOn(16, 2);
     long entryTime = traceOn
        ? IhsRAS.methodEntry(RASactionPerformed, IhsRAS.toString(event))
        : 0L;
     // A match on either identity or label counts, so any IhsJButton carrying the same label text
     // also triggers the action.
     if (event.getSource() == butClose_ || ((IhsJButton)event.getSource()).getLabel().equals(butClose_.getLabel()) )
     {
       closeWindow();
     }
     else if (event.getSource() == butHelp_  || ((IhsJButton)event.getSource()).getLabel().equals(butHelp_.getLabel()) )
     {
       showHelp();
     }
     if (traceOn)
     {
       IhsRAS.methodExit(RASactionPerformed, entryTime);
     }
   }

   private final void closeWindow()
   {
     // Listeners and observers are removed before the frame is hidden and disposed, so no button
     // press or notification reaches it after it is torn down.
     event_ = null;
     butClose_.removeActionListener(this);
     butHelp_.removeActionListener(this);
     butClose_ = null;
     butHelp_ = null;
     topologySettings_.deleteObserver(this);
     topologySettings_ = null;
     parent_.deleteObserver(this);
     parent_.deleteObserver(this);
     setVisible(false);
     this.removeAll();
     dispose();
   }

   private final void showHelp()
   {
     IhsClient me = IhsClient.getEUClient();
     me.getHelp().showHelp("com.syrerio.ihs.client.help.IhsEVHelp", HELP_EVENT_DETAILS);
   }

   public final void update(Observable o, Object arg)
   {
     // Only settings updates carry an IhsTopologySettingsUpdate; a font change reapplies the font,
     // and other settings changes are ignored.
     if (arg instanceof IhsTopologySettingsUpdate) 
     {
       IhsTopologySettingsUpdate upd = (IhsTopologySettingsUpdate)arg;
       if (upd.columnarDataFontChanged())
       {
	 updateFont();
	 this.repaint();
       }
     }
     else
     {
       // Any other notification closes the dialog.
       closeWindow();
     }

     // Tracing here is a single entry-exit record written after the notification has been handled.
     if (IhsRAS.traceOn(16, 256))
     {
       IhsRAS.methodEntryExit(RASupdate, IhsRAS.toString(o),
			      IhsRAS.toString(arg));
     }
   }

   private final void updateFont()
   {
     Font f = null; 
     // The font stored under this settings key is applied to both the rows and the header, so both
     // follow the user's columnar font setting.
     f = (Font) topologySettings_.getPropertyObject("T127");
     table_.setFont(f);
     table_.getTableHeader().setFont(f); 
   }

   // ---------------------------------- private inner classes ------------
   static class RWindowAdapter
      extends WindowAdapter
   {
      private final IhsMessageFieldsDlg dlg;
      /**
       * Being static, the adapter cannot reach the enclosing frame implicitly and keeps its own
       * reference; as a nested class it may still call the private closeWindow and showHelp.
       */
      RWindowAdapter (IhsMessageFieldsDlg dlg)
      {
	this.dlg = dlg;
      }

      public void windowClosing(WindowEvent e)
      {
         boolean traceOn = IhsRAS.traceOn(16, 2);
         long entryTime = traceOn
            ? IhsRAS.methodEntry(RASwindowClosing, IhsRAS.toString(e))
            : 0L;
	 // Closing from the window box takes the same teardown path as the Close button.
	 dlg.closeWindow();
         if (traceOn)
         {
            IhsRAS.methodExit(RASwindowClosing, entryTime);
         }
      }
   }

   static class RKeyAdapter
      extends KeyAdapter
   {
      private final IhsMessageFieldsDlg dlg;

      RKeyAdapter (IhsMessageFieldsDlg dlg)
      {
	 this.dlg = dlg;
      }

      public void keyPressed (KeyEvent event)
      {
	 boolean traceOn = IhsRAS.traceOn(16, 2);
	 long entryTime = traceOn
	    ? IhsRAS.methodEntry(RASkeyPressed, IhsRAS.toString(event))
	    : 0L;

	 // ESCAPE (27) and ENTER ('\n', 10) equal the AWT key codes VK_ESCAPE and VK_ENTER, so both
	 // keys close the frame.
	 int keyCode = event.getKeyCode();

	 // Close this dialog if ESC or ENTER key are detected.  

	 if (keyCode == ESCAPE || keyCode == ENTER)
	 {
	    dlg.closeWindow();
	 }
	 else
	 {
	    // F1 opens the same help topic as the Help button without closing the frame.
	    if (keyCode == KeyEvent.VK_F1)
	    {
	       dlg.showHelp();
	    }
	 }

	 if (traceOn)
	 {
	    IhsRAS.methodExit(RASkeyPressed, entryTime);
	 }
      }
   }
}
