/*
 * Shows an AWT frame with one button per scripted demo step, and each press builds a topology
 * change by hand and sends it to the shared topology interface. The constructor registers the
 * frame as an observer of the application manager, lays out the buttons in a scrolling panel and
 * sizes the window, while bounds() reports a position near the lower-left corner of the screen.
 * action() maps the pressed label to a step: it fills IhsResourceList objects with nodes and
 * links, attaches them as added, deleted or updated resources of an IhsViewUpdateNotif for one
 * view id, and hands that to IhsTopologyInterface.handleNotify. Later steps refer to ids that
 * earlier steps create, such as sns and nca1, so the steps are meant to be pressed in order. The
 * frame closes on a window-destroy event or when the manager reports an IhsShutdownUpdate; the
 * other application hooks do nothing.
 */
package com.syrerio.ihs.client.viewframe;

import com.welmeno.jct.JctButton;
import com.welmeno.jct.JctScrollPanel;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.action.IhsAJavaApplInitialData;
import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.client.action.IhsIJavaApplication;
import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsViewUpdateNotif;
import com.syrerio.ihs.client.view.IhsLink;
import com.syrerio.ihs.client.view.IhsNode;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.reuse.gui.IhsExpandablePanel;
import com.syrerio.ihs.reuse.gui.IhsPosition;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.Observable;

/**
 * <b>
 * Component used for showing demo steps
 * </b>
 */
public class IhsDemo extends Frame implements IhsIJavaApplication
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property of IBM\n" +
    "5697-B83\n" +
    "(C)Copyright IBM Corp 1997\n" +
    "(C)Copyright Tivoli Systems,an IBM Co 1997\n" +
    "All rights reserved\n" +
    "US Government Users Restricted Rights-Use,duplication or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with IBM Corp";


    /**
     * Each step label serves twice: as the text of a button built in the constructor and as the
     * key that action() compares arg against, so renaming one changes both the display and which
     * branch runs.
     */
    private static final String STEP_DOWN_GATEWAY = "Gateway failure";
    private static final String STEP_DOWN_GATEWAY2 = "Gateway reroute";
    private static final String STEP_UP_GATEWAY = "Gateway recover";
    private static final String STEP_UP_GATEWAY2 = "Gateway orig routing";

    /**
     * These seven labels drive the mail scenario, in views avail, mailtab1 and nca1, while the
     * four gateway labels above drive the airline scenario in view airtab1.
     */
    private static final String STEP_INSTALL_NOTES_SERVER = "Install Notes Server";
    private static final String STEP_INSTALL_NOTES_CLIENTS = "Install Notes Clients";
    private static final String STEP_INSTALL_NOTES_SERVER2 = "Install 2nd Server";
    private static final String STEP_CREATE_AGGS = "Create Aggs";
    private static final String STEP_INSTALL_MORE_NOTES_CLIENTS = "Install More Clients";
    private static final String STEP_DOWN_SERVER ="Down Server";
    private static final String STEP_INSTALL_OV ="Install OV";
  /**
   * Prefix for the trace names below, which take the form "IhsDemo:method".
   */
  private static final String CLASS_NAME = "IhsDemo";

  // trace and log strings
  private static final String RASsetInitialValues = CLASS_NAME + ":setInitialValues";

  private static final String RASrun = CLASS_NAME + ":run";
  /**
   * Package-visible, unlike the other trace names.
   */
  static final String RASupdate = CLASS_NAME + ":update";

  // attributes
  private Thread thread_;
  /**
   * Holds the eleven step buttons and is the scrollable content of scroller_; its size drives the
   * window size in the constructor.
   */
  private IhsExpandablePanel buttonPanel_;

  /**
   * Shared manager from getJavaAppManager(); the constructor subscribes to it and handleEvent()
   * removes this frame from it on close.
   */
  private IhsJavaApplicationManager appMgr_;

  /**
   * Fills the centre of the frame's BorderLayout, so it takes all the space inside the insets.
   */
  private JctScrollPanel scroller_;


  public IhsDemo()
  {
    super("GEM Demo");

    // Registering as an observer is what lets update() receive the shutdown notice; without it the
    // frame would stay open after a shutdown.
    appMgr_ = IhsJavaApplicationManager.getJavaAppManager();
    appMgr_.addObserver(this);

    scroller_ = new JctScrollPanel();
    setLayout(new BorderLayout());
    add("Center", scroller_);

    buttonPanel_ = new IhsExpandablePanel();
    scroller_.setScrollable(buttonPanel_);

    // The frame is shown at zero size before the buttons are added; showing it creates the native
    // peer, and AWT reports real insets only after that, which the height calculation below reads.
    resize(0,0);
    show();

    // Eleven rows and one column give one row per button added next; adding a twelfth button
    // without raising the row count makes GridLayout spread the buttons over two columns.
    buttonPanel_.setLayout(new GridLayout(11, 1));
    buttonPanel_.add(new JctButton(STEP_DOWN_GATEWAY));
    buttonPanel_.add(new JctButton(STEP_DOWN_GATEWAY2));
    buttonPanel_.add(new JctButton(STEP_UP_GATEWAY));
    buttonPanel_.add(new JctButton(STEP_UP_GATEWAY2));

    buttonPanel_.add(new JctButton(STEP_INSTALL_NOTES_SERVER));
    buttonPanel_.add(new JctButton(STEP_INSTALL_NOTES_CLIENTS));
    buttonPanel_.add(new JctButton(STEP_INSTALL_NOTES_SERVER2));
    buttonPanel_.add(new JctButton(STEP_CREATE_AGGS));
    buttonPanel_.add(new JctButton(STEP_INSTALL_MORE_NOTES_CLIENTS));
    buttonPanel_.add(new JctButton(STEP_DOWN_SERVER));
    buttonPanel_.add(new JctButton(STEP_INSTALL_OV));

    // Height is the panel height plus the top inset, capped at MAX_HEIGHT (150); for example a
    // 264-pixel panel with a 22-pixel inset gives 286, so the frame gets 150 and the rest is left
    // to scroller_. Width is not capped.
    int height = buttonPanel_.size().height  + insets().top > MAX_HEIGHT ?
                 MAX_HEIGHT : buttonPanel_.size().height  + insets().top;
    // WIDTH_OFFSET adds 25 pixels, so a 120-pixel panel gives a 145-pixel frame; MAX_HEIGHT and
    // WIDTH_OFFSET are instance fields declared at the end of the class, yet are already set here
    // because field initialisers run right after super() and before the rest of the constructor
    // body.
    resize(buttonPanel_.size().width + WIDTH_OFFSET, height);
  }


  /**
   * This method receives all initial data of this application
   * @param anAction the action that started this application
   * @param aJavaApplInitialData all initial values for display
   * @param aResourceList the initial set of resources
   */
  public void setInitialValues(IhsAAction anAction, IhsAJavaApplInitialData aJavaApplInitialData,
    IhsResourceList aResourceList)
  {
  }

  /**
   * Not needed
   */
  public void setInitialValues(IhsAJavaApplInitialData aJavaInitialObject,
                               IhsCmdParameters cmdParms)
  {

  }



  /**
   * This method sets the initial thread of the application
   */
  public void setThread(Thread aThread)
  {
    // Stored without checks; a null is kept and returned as is by getThread().
    thread_ = aThread;
  }


  /**
   * This method returns the thread of this application.
    */
  public Thread getThread()
  {
    return thread_;
  }

  /**
   * Thread entry point; the demo has nothing to run.
   */
  public void run() { }

  /**
   * Data update notification; the demo ignores it.
   */
  public void handleNotify(Object dataUpdate) {}

  /**
   * This method is invoked if this Object is registered as an observer
   * of another Object if it was changed
   * @param observable the observed Object
   * @param arg the Object that identifies what has changed
   */
  public void update(Observable observable, Object arg)
  {
    // Only a shutdown update closes the frame; any other arg, including null, is ignored. Unlike
    // handleEvent(), this path does not call removeJavaApplication.
    if (arg instanceof IhsShutdownUpdate)
      dispose();
  }

// override
  public Rectangle bounds()
  {
    // Places the reported rectangle POS_X (10) pixels from the left and POS_Y (150) pixels above
    // the bottom of the screen while keeping the current size; for example a 768-pixel-high screen
    // and a 150-pixel-high frame give y = 768 - 150 - 150 = 468.
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    return new Rectangle(POS_X, screenSize.height - size().height - POS_Y,
                         size().width, size().height);
  }


// override
  public boolean handleEvent(Event evt)
  {
    // is it a window closing event ?
    // close or dispose
    if (evt.id == Event.WINDOW_DESTROY)
    {
      // On window close the frame first leaves the application manager, then releases its native
      // resources; the event still goes on to super.handleEvent, whose result is returned.
      appMgr_.removeJavaApplication(this);
      dispose();
    }
    return super.handleEvent(evt);
  }

// override
  public boolean action(Event evt, Object arg)
  {

    // Records whether any branch matched; each branch calls arg.equals, so a null arg throws a
    // NullPointerException here.
    boolean fHandled = false;
    if (arg.equals(STEP_INSTALL_NOTES_SERVER))
    {
      // A single business node with id mailset is added to the top-level view avail at position
      // (0, 0, 0).
      IhsViewUpdateNotif aViewUpdate = new IhsViewUpdateNotif("avail");  // top level view
      IhsNode node= new IhsNode("Electronic mail", "mailset", "mailset", "Electronic Mail Business System",
                                new IhsPosition(0, 0, 0), "business");
      IhsResourceList resList=new IhsResourceList();
      resList.add(node);
      aViewUpdate.setAddedResources(resList);

      // Each branch ends the same way, handing the finished notification to the singleton topology
      // interface; nothing is kept in this frame, so pressing a button twice sends the same
      // changes again.
      IhsTopologyInterface.getTopologyInterface().handleNotify(aViewUpdate);

      fHandled = true;
    }
    else if (arg.equals(STEP_INSTALL_NOTES_CLIENTS))
    {
      // Four client nodes nc1 to nc4 go into view mailtab1 on two columns (x 28 and 282) and two
      // rows (y 25 and 80).
      IhsViewUpdateNotif aViewUpdate = new IhsViewUpdateNotif("mailtab1");  // second level view
      IhsResourceList resList = new IhsResourceList();
      resList.add(new IhsNode("NC1", "nc1", "nc1", "Lotus Notes Client", new IhsPosition(28, 25, 0)));
      resList.add(new IhsNode("NC2", "nc2", "nc2", "Lotus Notes Client", new IhsPosition(28, 80, 0)));
      resList.add(new IhsNode("NC3", "nc3", "nc3", "Lotus Notes Client", new IhsPosition(282, 25, 0)));
      resList.add(new IhsNode("NC4", "nc4", "nc4", "Lotus Notes Client", new IhsPosition(282, 80, 0)));
      // Each link names two resource ids as its ends, here one client and nns.
      resList.add(new IhsLink("", "nclk1", "nclk1", "IhsLinkRT", "nc1", "nns"));
      resList.add(new IhsLink("", "nclk2", "nclk2", "IhsLinkRT", "nc2", "nns"));
      resList.add(new IhsLink("", "nclk3", "nclk3", "IhsLinkRT", "nc3", "nns"));
      resList.add(new IhsLink("", "nclk4", "nclk4", "IhsLinkRT", "nc4", "nns"));

      aViewUpdate.setAddedResources(resList);

      IhsTopologyInterface.getTopologyInterface().handleNotify(aViewUpdate);

      fHandled = true;
    }
    else if (arg.equals(STEP_INSTALL_NOTES_SERVER2))
    {
      // Adds a second server sns at (160, 135), four clients nca to ncd on rows y 135 and 190, a
      // link from each client to sns, and link nslk1 joining nns and sns.
      IhsViewUpdateNotif aViewUpdate = new IhsViewUpdateNotif("mailtab1");  // second level view
      IhsResourceList resList = new IhsResourceList();
      resList.add(new IhsNode("Notes Server", "sns", "sns", "Lotus;Notes_Mail_Server;4.11a", new IhsPosition(160, 135, 0)));
      resList.add(new IhsNode("NCA", "nca", "nca", "Lotus Notes Client", new IhsPosition(28, 135, 0)));
      resList.add(new IhsNode("NCB", "ncb", "ncb", "Lotus Notes Client", new IhsPosition(28, 190, 0)));
      resList.add(new IhsNode("NCC", "ncc", "ncc", "Lotus Notes Client", new IhsPosition(292, 135, 0)));
      resList.add(new IhsNode("NCD", "ncd", "ncd", "Lotus Notes Client", new IhsPosition(292, 190, 0)));
      resList.add(new IhsLink("", "nclka", "nclka", "IhsLinkRT", "nca", "sns"));
      resList.add(new IhsLink("", "nclkb", "nclkb", "IhsLinkRT", "ncb", "sns"));
      resList.add(new IhsLink("", "nclkc", "nclkc", "IhsLinkRT", "ncc", "sns"));
      resList.add(new IhsLink("", "nclkd", "nclkd", "IhsLinkRT", "ncd", "sns"));
      resList.add(new IhsLink("", "nslk1", "nslk1", "IhsLinkRT", "nns", "sns"));
      aViewUpdate.setAddedResources(resList);

      IhsTopologyInterface.getTopologyInterface().handleNotify(aViewUpdate);

      fHandled = true;
    }
    else if (arg.equals(STEP_CREATE_AGGS))
    {
      // one update to the mailtab1 view:
      // delete the client nodes and their links
      // and add their aggregates nca1, nca2 with links

      IhsViewUpdateNotif aViewUpdate = new IhsViewUpdateNotif("mailtab1");  // second level view
      // The delete list names all eight client nodes from the two earlier client steps plus their
      // eight links, rebuilt with the same ids and types.
      IhsResourceList resList = new IhsResourceList();
      resList.add(new IhsNode("NC1", "nc1", "nc1", "Lotus Notes Client", new IhsPosition(28, 135, 0)));
      resList.add(new IhsNode("NC2", "nc2", "nc2", "Lotus Notes Client", new IhsPosition(28, 190, 0)));
      resList.add(new IhsNode("NC3", "nc3", "nc3", "Lotus Notes Client", new IhsPosition(292, 135, 0)));
      resList.add(new IhsNode("NC4", "nc4", "nc4", "Lotus Notes Client", new IhsPosition(292, 190, 0)));
      resList.add(new IhsNode("NCA", "nca", "nca", "Lotus Notes Client", new IhsPosition(28, 135, 0)));
      resList.add(new IhsNode("NCB", "ncb", "ncb", "Lotus Notes Client", new IhsPosition(28, 190, 0)));
      resList.add(new IhsNode("NCC", "ncc", "ncc", "Lotus Notes Client", new IhsPosition(292, 135, 0)));
      resList.add(new IhsNode("NCD", "ncd", "ncd", "Lotus Notes Client", new IhsPosition(292, 190, 0)));

      resList.add(new IhsLink("", "nclk1", "nclk1", "IhsLinkRT", "nc1", "nns"));
      resList.add(new IhsLink("", "nclk2", "nclk2", "IhsLinkRT", "nc2", "nns"));
      resList.add(new IhsLink("", "nclk3", "nclk3", "IhsLinkRT", "nc3", "nns"));
      resList.add(new IhsLink("", "nclk4", "nclk4", "IhsLinkRT", "nc4", "nns"));
      resList.add(new IhsLink("", "nclka", "nclka", "IhsLinkRT", "nca", "sns"));
      resList.add(new IhsLink("", "nclkb", "nclkb", "IhsLinkRT", "ncb", "sns"));
      resList.add(new IhsLink("", "nclkc", "nclkc", "IhsLinkRT", "ncc", "sns"));
      resList.add(new IhsLink("", "nclkd", "nclkd", "IhsLinkRT", "ncd", "sns"));

      // The deletions and the additions below travel in one notification, so the view receives the
      // removal of the clients and the new aggregates together.
      aViewUpdate.setDeletedResources(resList);

      // The additions go in a new list, separate from the one set as deleted resources.
      resList = new IhsResourceList();
      // the aggregates
      // note the second agg goes to the server since there are different links
      IhsNode node = new IhsNode("Notes clients", "nca1", "nca1", "Lotus Notes Client Aggregate", new IhsPosition(28, 25, 0));
      // Marks nca1 as an aggregate; its id is also the view id that the next client step fills.
      node.setAggregate(true);
      resList.add(node);
      node = new IhsNode("Notes clients", "nca2", "nca2", "Lotus Notes Client Aggregate", new IhsPosition(28, 135, 0));
      node.setAggregate(true);
      resList.add(node);
      resList.add(new IhsLink("", "ncalk1", "ncalk1", "IhsLinkRT", "nca1", "nns"));
      // nca1 links to nns and nca2 to sns, matching which server each group of removed clients was
      // linked to.
      resList.add(new IhsLink("", "ncalk2", "ncalk2", "IhsLinkRT", "nca2", "sns"));
      aViewUpdate.setAddedResources(resList);

      IhsTopologyInterface.getTopologyInterface().handleNotify(aViewUpdate);

      fHandled = true;
    }
    else if (arg.equals(STEP_INSTALL_MORE_NOTES_CLIENTS))
    {
      // Targets view nca1, the aggregate node made by the aggregate step, and adds eight clients
      // nc5 to nc12 on a grid of four columns (x 28, 160, 292, 424) and two rows (y 80 and 135),
      // with no links.
      IhsViewUpdateNotif aViewUpdate = new IhsViewUpdateNotif("nca1");  // third level view
      IhsResourceList resList = new IhsResourceList();
      resList.add(new IhsNode("NC5", "nc5", "nc5", "Lotus Notes Client", new IhsPosition(28, 80, 0)));
      resList.add(new IhsNode("NC6", "nc6", "nc6", "Lotus Notes Client", new IhsPosition(160, 80, 0)));
      resList.add(new IhsNode("NC7", "nc7", "nc7", "Lotus Notes Client", new IhsPosition(292, 80, 0)));
      resList.add(new IhsNode("NC8", "nc8", "nc8", "Lotus Notes Client", new IhsPosition(424, 80, 0)));
      resList.add(new IhsNode("NC9", "nc9", "nc9", "Lotus Notes Client", new IhsPosition(28, 135, 0)));
      resList.add(new IhsNode("NC10","nc10","nc10","Lotus Notes Client", new IhsPosition(160, 135, 0)));
      resList.add(new IhsNode("NC11","nc11","nc11","Lotus Notes Client", new IhsPosition(292, 135, 0)));
      resList.add(new IhsNode("NC12","nc12","nc12","Lotus Notes Client", new IhsPosition(424, 135, 0)));

      aViewUpdate.setAddedResources(resList);

      IhsTopologyInterface.getTopologyInterface().handleNotify(aViewUpdate);

      fHandled = true;
    }
    else if (arg.equals(STEP_DOWN_SERVER))
       {
      // update status of the server
         IhsViewUpdateNotif aViewUpdate=new IhsViewUpdateNotif("mailtab1");  // second level view
         // Status-only update of mailtab1: sns gets base status 14 and mailset base status 15,
         // both sent as updated rather than added resources.
         aViewUpdate.setStatusOnly(true);
         IhsResourceList resList=new IhsResourceList();
         IhsNode node= new IhsNode("Notes Server", "sns", "sns", "Lotus;Notes_Mail_Server;4.11a", new IhsPosition(160, 135, 0));
         node.setBaseStatus(14);
         resList.add(node);
         node= new IhsNode("Electronic mail", "mailset", "mailset", "Electronic Mail Business System", new IhsPosition(0, 0, 0));
         node.setBaseStatus(15);
         resList.add(node);
         aViewUpdate.setUpdatedResources(resList);

         IhsTopologyInterface.getTopologyInterface().handleNotify(aViewUpdate);

      fHandled = true;
    }
    else if (arg.equals(STEP_INSTALL_OV))
    {
      IhsViewUpdateNotif aViewUpdate = new IhsViewUpdateNotif("mailtab1");  // second level view
      IhsResourceList resList = new IhsResourceList();
      // Adds eight nodes to mailtab1 on the grid x 28, 160, 292 and 424, plus eleven links; mslk1
      // attaches to nns while mslk2 and gwlk2 attach to sns, so this step refers to the server
      // added by the second-server step.
      resList.add(new IhsNode("Mail switch", "ms1", "ms1", "Gateway", new IhsPosition(292, 25, 0)));
      resList.add(new IhsNode("Mail switch", "ms2", "ms2", "Gateway", new IhsPosition(292, 135, 0)));
      resList.add(new IhsNode("OfficeVision", "ov1", "ov1", "Office Vision", new IhsPosition(424, 25, 0)));
      resList.add(new IhsNode("OfficeVision", "ov2", "ov2", "Office Vision", new IhsPosition(424, 135, 0)));
      resList.add(new IhsNode("Netscp clients", "netc1", "netc1", "Email Client", new IhsPosition(28, 245, 0)));
      resList.add(new IhsNode("Netscp server", "nets1", "nets1", "Email Server", new IhsPosition(160, 245, 0)));
      resList.add(new IhsNode("SMTP Gateway", "gw1", "gw1", "Gateway", new IhsPosition(292, 245, 0)));
      resList.add(new IhsNode("Firewall", "ifire", "ifire", "Gateway", new IhsPosition(424, 245, 0)));
      resList.add(new IhsLink("", "mslk1", "mslk1", "IhsLinkRT", "ms1", "nns"));
      resList.add(new IhsLink("", "mslk2", "mslk2", "IhsLinkRT", "ms2", "sns"));
      resList.add(new IhsLink("", "mslk3", "mslk3", "IhsLinkRT", "ms1", "ov1"));
      resList.add(new IhsLink("", "mslk4", "mslk4", "IhsLinkRT", "ms2", "ov2"));
      resList.add(new IhsLink("", "mslk5", "mslk5", "IhsLinkRT", "ms1", "ov2"));
      resList.add(new IhsLink("", "mslk6", "mslk6", "IhsLinkRT", "ms2", "ov1"));
      resList.add(new IhsLink("", "mslk7", "mslk7", "IhsLinkRT", "ov1", "ov2"));
      resList.add(new IhsLink("", "netlk1", "netlk1", "IhsLinkRT", "netc1", "nets1"));
      resList.add(new IhsLink("", "gwlk1", "gwlk1", "IhsLinkRT", "nets1", "gw1"));
      resList.add(new IhsLink("", "gwlk2", "gwlk2", "IhsLinkRT", "sns", "gw1"));
      resList.add(new IhsLink("", "gwlk3", "gwlk3", "IhsLinkRT", "gw1", "ifire"));
      aViewUpdate.setAddedResources(resList);

      IhsTopologyInterface.getTopologyInterface().handleNotify(aViewUpdate);

      fHandled = true;
    }
    else if (arg.equals(STEP_DOWN_GATEWAY))
    {
      // change the status of the main gateway in the airline demo,
      // its links and its parents
      IhsViewUpdateNotif aViewUpdate = new IhsViewUpdateNotif("airtab1");  // second level view
      // Status-only update: airaug, its links airlk4 and airlk2, and the nodes airset and airtab1
      // each get base status 15 in one notification.
      aViewUpdate.setStatusOnly(true);
      IhsResourceList resList = new IhsResourceList();

      IhsNode node= new IhsNode("Aust Gateway", "airaug", "airaug", "Airline Ticketing Gateway", new IhsPosition(407, 224, 0));
      node.setBaseStatus(15);
      resList.add(node);
      IhsLink link=new IhsLink("", "airlk4", "airlk4", "IhsLinkRT", "airaug", "airmain");
      link.setBaseStatus(15);
      resList.add(link);
      link=new IhsLink("", "airlk2", "airlk2", "IhsLinkRT", "airauc", "airaug");
      link.setBaseStatus(15);
      resList.add(link);
      node= new IhsNode("Airline Reservations", "airset", "airset", "Airline Ticketing", new IhsPosition(0, 0, 0));
      node.setBaseStatus(15);
      resList.add(node);
      node= new IhsNode("Reservation System", "airtab1", "airtab1", "Airline Ticketing", new IhsPosition(0, 0, 0));
      node.setBaseStatus(15);
      resList.add(node);
      aViewUpdate.setUpdatedResources(resList);

      IhsTopologyInterface.getTopologyInterface().handleNotify(aViewUpdate);
      fHandled = true;
    }
    else if (arg.equals(STEP_DOWN_GATEWAY2))
    {
      // airlk12, joining airauc and airasg, goes in as an updated resource while airlk2 and
      // airlk4, both ending at airaug, are deleted in the same notification.
      IhsViewUpdateNotif aViewUpdate = new IhsViewUpdateNotif("airtab1");  // second level view
      IhsResourceList resList = new IhsResourceList();
      IhsLink link = new IhsLink("", "airlk12", "airlk12", "IhsLinkRT", "airauc", "airasg");
      resList.add(link);
      aViewUpdate.setUpdatedResources(resList);  // to add a backup route

      resList = new IhsResourceList();
      link = new IhsLink("", "airlk2", "airlk2", "IhsLinkRT", "airauc", "airaug");
      resList.add(link);
      link = new IhsLink("", "airlk4", "airlk4", "IhsLinkRT", "airaug", "airmain");
      resList.add(link);
      aViewUpdate.setDeletedResources(resList);

      IhsTopologyInterface.getTopologyInterface().handleNotify(aViewUpdate);
      fHandled = true;
    }
    else if (arg.equals(STEP_UP_GATEWAY))
    {
      // reset the status of the main gateway in the airline demo
      IhsViewUpdateNotif aViewUpdate = new IhsViewUpdateNotif("airtab1");  // second level view
      // This list is filled below and sent with the notification for view avail, which replaces
      // the one just created.
      IhsResourceList resList = new IhsResourceList();

      // repair

      aViewUpdate = new IhsViewUpdateNotif("avail");
      // Status-only: airaug gets base status 0, while airset and airtab1 are sent without a call
      // to setBaseStatus.
      aViewUpdate.setStatusOnly(true);

      IhsNode node = new IhsNode("Aust Gateway", "airaug", "airaug", "Airline Ticketing Gateway", new IhsPosition(407, 224, 0));
      node.setBaseStatus(0);
      resList.add(node);
      node = new IhsNode("Airline Reservations", "airset", "airset", "Airline Ticketing", new IhsPosition(0, 0, 0));
      resList.add(node);
      node = new IhsNode("Reservation System", "airtab1", "airtab1", "Airline Ticketing", new IhsPosition(0, 0, 0));
      resList.add(node);
      aViewUpdate.setUpdatedResources(resList);

      IhsTopologyInterface.getTopologyInterface().handleNotify(aViewUpdate);
      fHandled = true;
    }
    else if (arg.equals(STEP_UP_GATEWAY2))
    {
      IhsViewUpdateNotif aViewUpdate = new IhsViewUpdateNotif("airtab1");  // second level view
      IhsResourceList resList = new IhsResourceList();
      // Reverses the reroute step: airlk12 is deleted, and airlk2 and airlk4 are sent as updated
      // resources with base status 0.
      IhsLink link = new IhsLink("", "airlk12", "airlk12", "IhsLinkRT", "airauc", "airasg");
      resList.add(link);
      aViewUpdate.setDeletedResources(resList);  // to remove the backup route

      resList = new IhsResourceList();
      link = new IhsLink("", "airlk2", "airlk2", "IhsLinkRT", "airauc", "airaug");
      link.setBaseStatus(0);
      resList.add(link);
      link = new IhsLink("", "airlk4", "airlk4", "IhsLinkRT", "airaug", "airmain");
      link.setBaseStatus(0);
      resList.add(link);
      aViewUpdate.setUpdatedResources(resList);

      IhsTopologyInterface.getTopologyInterface().handleNotify(aViewUpdate);
      fHandled = true;
    }

    // A matched step consumes the event; any other label falls through to the default Frame action
    // handling.
    if (fHandled)
      return true;

    // else call super
    return super.action(evt, arg);

  }




  // window position and size limits
  int POS_X = 10;
  /**
   * Gap in pixels between the bottom of the frame and the bottom of the screen in bounds(); POS_X
   * above is the left offset.
   */
  int POS_Y = 150;
  /**
   * Cap on the frame height applied in the constructor.
   */
  int MAX_HEIGHT = 150;
  /**
   * Extra width added to the button panel width when the constructor sizes the frame.
   */
  int WIDTH_OFFSET = 25;

}
