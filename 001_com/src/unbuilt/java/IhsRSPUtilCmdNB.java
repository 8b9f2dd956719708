import com.welmeno.jct.JctTabPanel;
import com.syrerio.ihs.client.nls.IhsNLSText;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Dialog box for command utility
 */
class IhsRSPUtilCmdNB extends Frame
{
   private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp\n5697-B83\n(C)Copyright Example Corp 1997\n(C)Copyright Sample Systems,an Example Co 1997\nAll rights reserved\nUS Government Users Restricted Rights-Use,duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp";

   /**
    * Holds the command fields shared by all subsets; the per-subset manager pages are kept in
    * pages_.
    */
   private IhsRSPNBCmdDefPage firstpage_;

   /**
    * Constructor
    * 
    * @param node
    *            Command node
    * @param utilApp
    *            Application object
    */
   public IhsRSPUtilCmdNB(IhsRSPCommandNode node, IhsCT2RSPUtil utilApp)
   {
      super();

      // set title 
      setTitle("Creating Command - " + node.getCommandNode());

      utilApp_ = utilApp;
      node_ = node;
      Color backColor = new Color(1);
      setBackground(Color.lightGray);

      // create tabs 
      JctTabPanel notebook_ = new JctTabPanel();
      notebook_.setOrientation(4);

      // set up first page 
      firstpage_ = new IhsRSPNBCmdDefPage(IhsNLSText.getNLSText(14011));
      // Fields, the comment among them, are loaded from node_.
      firstpage_.setCommand(node_.getCommandNode());
      firstpage_.setMenu(node_.getMenuString());
      firstpage_.setHelpID(node_.getHelpID());
      firstpage_.setHelpLib(node_.getHelpLib());
      firstpage_.setComment(node_.getComment());
      firstpage_.setHtmlID(node.getHtmlID()); 
      firstpage_.setHtmlLib(node.getHtmlHelp());

      notebook_.add(firstpage_);

      // set up rest of pages 
      for (int i = 0; i < node_.getSubID().size(); i++)
      {
         // Index i in pages_ matches index i in node_.getSubID(); action relies on this to pair
         // each page with its subset.
         IhsRSPNBCmdMgrPage page = new IhsRSPNBCmdMgrPage((String) node_.getSubID()
               .elementAt(
                     i), utilApp_);

         // pages_ already exists here, because field initializers run before the constructor body
         // even though the declaration comes later.
         pages_.addElement(page);
         notebook_.add(page);
      }

      add("Center", notebook_);

      // set up button panel 
      Panel panel = new Panel();

      ok_ = new Button(IhsNLSText.getNLSText(1570));
      help_ = new Button(IhsNLSText.getNLSText(1550));
      stopVerify_ = new Button(IhsNLSText.getNLSText(14029));

      panel.add(ok_);
      panel.add(stopVerify_);
      panel.add(help_);

      add("South", panel);
      // pack() must come first so that size() below returns the packed size. For example, a
      // 1024-wide screen and a 600-wide frame give x = 212.
      this.pack();

      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      this.move((screenSize.width - this.size().width) / 2,
            (screenSize.height - this.size().height) / 2);
   }

   /**
    * Manage window exit
    * 
    * @param evt
    *            Event object
    * @return True if event is handled
    */
   public boolean handleEvent(Event evt)
   {
      if (evt.id == Event.WINDOW_DESTROY)
      {
         // Closing the window ends the whole JVM with status 1, rather than only disposing this
         // frame.
         System.exit(1);
      }
      return super.handleEvent(evt);
   }

   /**
    * Sets the code to run when one of the buttons are pressed
    * 
    * @param evt
    *            Event
    * @param arg
    *            Argument
    * @return True if event was handled
    */
   public boolean action(Event evt, Object arg)
   {
      // handle the OK button event
      if (evt.target.equals(ok_))
      {
         // save the values to the node 
         node_.setMenuString(firstpage_.getMenu());
         node_.setHelpID(firstpage_.getHelpID());
         node_.setHelpLib(firstpage_.getHelpLib());
         node_.setComment(firstpage_.getComment());
         node_.setHtmlID(firstpage_.getHtmlID());
         node_.setHtmlHelp(firstpage_.getHtmlLib());
         // iterate to get values from the manager pages 
         for (int i = 0; i < node_.getSubID().size(); i++)
         {
            // Writes each manager field back into the subset's Hashtable under the manager name.
            // This assumes getSubID() and getMgrs() keep the size and order they had when the
            // pages were built.
            for (int j = 0; j < utilApp_.getMgrs().size(); j++)
            {
               IhsRSPNBCmdMgrPage p = (IhsRSPNBCmdMgrPage) pages_.elementAt(i);
               Hashtable ht = (Hashtable) utilApp_.getTable().get((String) node_
                     .getSubID()
                     .elementAt(
                           i));

               ht.put((String) utilApp_.getMgrs().elementAt(j),
                     ((TextField) p.getTextfields().elementAt(j)).getText());
            }
         }
         // All values are stored before the frame is disposed and utilApp_ is woken.
         dispose(); 
         utilApp_.wakeup(); 
         return true; 
      }
      
      // handle the change to turn verify off 
      if (evt.target.equals(stopVerify_)) {
         // Sets the stop-verify flag first, then saves exactly as OK does.
         utilApp_.setStopVerify(true); 
         // save the values to the node 
         node_.setMenuString(firstpage_.getMenu());
         node_.setHelpID(firstpage_.getHelpID());
         node_.setHelpLib(firstpage_.getHelpLib());
         node_.setComment(firstpage_.getComment());
         node_.setHtmlID(firstpage_.getHtmlID());
         node_.setHtmlHelp(firstpage_.getHtmlLib());
         // iterate to get values from the manager pages 
         for (int i = 0; i < node_.getSubID().size(); i++)
         {
            for (int j = 0; j < utilApp_.getMgrs().size(); j++)
            {
               IhsRSPNBCmdMgrPage p = (IhsRSPNBCmdMgrPage) pages_.elementAt(i);
               Hashtable ht = (Hashtable) utilApp_.getTable().get((String) node_
                     .getSubID()
                     .elementAt(
                           i));
 
               ht.put((String) utilApp_.getMgrs().elementAt(j),
                     ((TextField) p.getTextfields().elementAt(j)).getText());
            }
         }
         dispose();       
         utilApp_.wakeup(); 
         return true; 
      }
      
      // handle the help button event
      if (evt.target.equals(help_))
      {
         // Help only prints to standard output and leaves the frame open.
         System.out.println("help");
         return true; 
      }

      return super.action(evt, arg);
   }

   private Vector           pages_ = new Vector(5, 5);

   private IhsRSPCommandNode node_;

   private IhsCT2RSPUtil     utilApp_;

   // Menu buttons 
   private Button            ok_;

   private Button            help_;
   
   private Button            stopVerify_; 

}  // end of class
