/*
 * Shows a Swing window holding a two-column Field/Value table for the resources the application
 * manager hands over. Resources arrive as IhsResInfo entries in the command parameters, as an
 * IhsResourceList, or both. run schedules showProperties on the event thread. showProperties looks
 * each parameter entry up in the topology view cache and falls back to the name and type the
 * parameters carry. The instance registers as an observer of the manager when it is built. The
 * Close button, the window's close box or a shutdown update disposes the frame and deregisters it.
 */
package com.syrerio.ihs.client.modeler;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsProduct;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.action.IhsAJavaApplInitialData;
import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.client.action.IhsIJavaApplication;
import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.action.IhsResInfo;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsDesktop;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsComponentLevel;
import com.syrerio.ihs.client.view.IhsNode;
import com.syrerio.ihs.client.view.IhsResourceColumnValues;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.client.viewframe.IhsTreeNode;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJFrame;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJTable;
import com.syrerio.ihs.reuse.jgui.IhsJTableCell;
import com.syrerio.ihs.reuse.jgui.IhsJTableModel;
import com.syrerio.ihs.reuse.jgui.IhsJTableRow;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Vector;

import javax.swing.JScrollPane;

/**
 * The component Properties window, started by name through IhsStartModelPropertiesAction for a
 * node at a model level (business system, subsystem, business component, mapping, software
 * component, GDF). It lists, for each selected resource, its component level and the fields the
 * details view shows (name, type, statuses, data 1 to 4 ...), with Close and Help buttons.
 */
public class IhsModelPropApp implements IhsIJavaApplication
{
   private static final String CLASS_NAME     = "IhsModelPropApp";
   private static final String RASsetInitialValues = CLASS_NAME + ":setInitialValues(cmdParms)";
   private static final String RASrun         = CLASS_NAME + ":run";

   /** The help page IhsStartModelPropertiesAction names for this window. */
   private static final String HELP_URL       = "ihs_mi_bsproperties_XXX.html";

   private Thread thread_ = null;
   /**
    * Either list may stay null. showProperties adds rows for the parameter entries first, then for
    * the resource list, all into one table.
    */
   private Vector resInfoList_ = null;
   private IhsResourceList resourceList_ = null;
   private IhsJFrame frame_ = null;
   private IhsJavaApplicationManager appMgr_ = null;

   public IhsModelPropApp()
   {
      // Observing the manager is how update receives the shutdown notice. close undoes both the
      // observation and the registration.
      appMgr_ = IhsJavaApplicationManager.getJavaAppManager();
      appMgr_.addObserver(this);
   }

   public Thread getThread()
   {
      return thread_;
   }

   public void setThread(Thread thread)
   {
      thread_ = thread;
   }

   public void handleNotify(Object notificationObject)
   {
   }

   /**
    * The resources arrive as IhsResInfo entries of the command parameters, one per selected
    * resource.
    */
   public void setInitialValues(IhsAJavaApplInitialData data, IhsCmdParameters cmdParms)
   {
      if (IhsRAS.traceOn(2048, 2))
         IhsRAS.methodEntryExit(RASsetInitialValues, IhsRAS.toString(cmdParms));

      // Replaces any earlier list; a null result only means no rows come from the parameters.
      resInfoList_ = cmdParms.getResInfoList();
   }

   public void setInitialValues(IhsAAction action, IhsAJavaApplInitialData data, IhsResourceList rl)
   {
      resourceList_ = rl;
   }

   /**
    * Builds and shows the properties window on the event thread.
    */
   public void run()
   {
      boolean trace = IhsRAS.traceOn(2048, 2);
      long meth = trace ? IhsRAS.methodEntry(RASrun) : 0L;

      // The window is built on the event dispatch thread, so run returns before it appears; the
      // exit trace marks only the scheduling.
      EventQueue.invokeLater(new Runnable()
      {
         public void run()
         {
            showProperties();
         }
      });

      if (trace)
         IhsRAS.methodExit(RASrun, meth);
   }

   public void update(Observable o, Object arg)
   {
      // Any other update argument is ignored.
      if (arg instanceof IhsShutdownUpdate)
         close();
   }

   private void showProperties()
   {
      IhsJTable grid = new IhsJTable(new IhsJTableModel());
      Vector labels = new Vector();
      labels.addElement(IhsNLSText.getNLSText("Field"));
      labels.addElement(IhsNLSText.getNLSText("Value"));
      grid.setColumnLabels(labels);

      String title = null;
      if (resInfoList_ != null)
      {
         for (int i = 0; i < resInfoList_.size(); i++)
         {
            IhsResInfo info = (IhsResInfo) resInfoList_.elementAt(i);
            // the parameters are made at this client, which keeps the resource id as it knows it
            // under the client-only key
            IhsAResource res = IhsTopologyInterface.getTopologyInterface().getViewCache()
                                  .getResource(info.getString(IhsResInfo.KEY_IBM_ID_CLIENT_ONLY));
            if (res != null)
               addResource(grid, res);
            else
            {
               // not in the view cache: what the parameters carry
               addRow(grid, IhsResourceColumnValues.getColumnHeader(IhsResourceColumnValues.NAME),
                      info.getString(IhsResInfo.KEY_NAME));
               addRow(grid, IhsResourceColumnValues.getColumnHeader(IhsResourceColumnValues.TYPE),
                      info.getString(IhsResInfo.KEY_TYPE));
            }
            // The first non-null name becomes the title suffix, checking parameter entries before
            // the resource list. For example, entries named "A" then "B" give a title ending " -
            // A"; if every name is null, the title has no suffix.
            if (title == null)
               title = info.getString(IhsResInfo.KEY_NAME);
         }
      }
      if (resourceList_ != null)
      {
         for (int i = 0; i < resourceList_.size(); i++)
         {
            addResource(grid, resourceList_.getAt(i));
            if (title == null)
               title = resourceList_.getAt(i).getName();
         }
      }
      // Refreshed once, after every resource has added its rows, so the table shows the complete
      // list.
      grid.refresh();

      String frameTitle = IhsProduct.getTitle(IhsNLSText.getNLSText("ResourceProperties"), IhsProduct.USE_FULL);
      // The product title is built from the localized "ResourceProperties" text in its full form,
      // and the resource name is appended after " - ".
      if (title != null)
         frameTitle = frameTitle + " - " + title;
      frame_ = new IhsJFrame(frameTitle);
      frame_.getContentPane().setLayout(new BorderLayout());
      frame_.getContentPane().add(new JScrollPane(grid), BorderLayout.CENTER);

      IhsJPanel buttons = new IhsJPanel();
      IhsJButton close = new IhsJButton(IhsNLSText.getNLSText("CloseButton"));
      close.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent ae)
         {
            close();
         }
      });
      buttons.add(close);
      IhsJButton help = new IhsJButton(IhsNLSText.getNLSText("HelpButton"));
      help.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent ae)
         {
            IhsClient.getEUClient().getHelp().showHelp(HELP_URL);
         }
      });
      buttons.add(help);
      frame_.getContentPane().add(buttons, BorderLayout.SOUTH);

      frame_.addWindowListener(new WindowAdapter()
      {
         public void windowClosing(WindowEvent we)
         {
            close();
         }
      });
      IhsDesktop.center(frame_, 40, 40);
      frame_.setVisible(true);
   }

   /**
    * One row for the component level, then one per details column.
    */
   private void addResource(IhsJTable grid, IhsAResource res)
   {
      IhsComponentLevel level = null;
      // Only IhsNode and IhsTreeNode carry a component level. Any other resource type, or a level
      // that is not a model level, gets no Model row.
      if (res instanceof IhsNode)
         level = ((IhsNode) res).getComponentLevel();
      else if (res instanceof IhsTreeNode)
         level = ((IhsTreeNode) res).getComponentLevel();
      if (level != null && level.isModelLevel())
         addRow(grid, IhsNLSText.getNLSText("Model"), level.getText());

      // Each column the enumeration yields adds one row in enumeration order. Every resource
      // therefore contributes the same column rows, plus the optional Model row, one resource
      // after another in the single table.
      Enumeration columns = IhsResourceColumnValues.getAllColumns();
      while (columns.hasMoreElements())
      {
         String key = (String) columns.nextElement();
         addRow(grid, IhsResourceColumnValues.getColumnHeader(key),
                IhsResourceColumnValues.getDisplayValue(res, key));
      }
   }

   private void addRow(IhsJTable grid, String field, String value)
   {
      IhsJTableRow row = new IhsJTableRow();
      row.addElement(new IhsJTableCell(field));
      // A null value becomes an empty cell, so the table never holds null text.
      row.addElement(new IhsJTableCell(value == null ? "" : value));
      grid.addRow(row);
   }

   private void close()
   {
      // The null check means the frame is disposed at most once, for example when a shutdown
      // update follows the Close button; the two manager calls below still run on each call.
      if (frame_ != null)
      {
         frame_.dispose();
         frame_ = null;
      }
      // After deregistration, shutdown updates no longer reach this instance.
      appMgr_.deleteObserver(this);
      appMgr_.removeJavaApplication(this);
   }
}
