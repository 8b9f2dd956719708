package com.syrerio.ihs.client.viewframe;

import com.welmeno.jct.JctMsgBoxActionEvent;
import com.welmeno.jct.JctMsgBoxActionListener;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.commondefs.IhsSortOrder;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsViewUpdateNotif;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.client.view.IhsIViewManager;
import com.syrerio.ihs.client.view.IhsResourceType;
import com.syrerio.ihs.client.view.IhsViewList;
import com.syrerio.ihs.client.view.IhsViewModel;
import com.syrerio.ihs.client.view.IhsViewTrack;
import com.syrerio.ihs.reuse.gui.IhsIFlyoverHandler;
import com.syrerio.ihs.reuse.gui.IhsITearable;
import com.syrerio.ihs.reuse.gui.IhsRelativeDimension;
import com.syrerio.ihs.reuse.gui.IhsRelativePoint;
import com.syrerio.ihs.reuse.gui.IhsRelativeRectangle;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This tracks the views open in a view area, writes them to and restores them from the preferences
 * stream, and listens for the box raised when a restored view cannot be resolved.
 */
public class IhsOpenViewList extends IhsViewTrack implements IhsISerializable, IhsITearable,
        JctMsgBoxActionListener
{
    private static final String   CLASS_NAME = "IhsOpenViewList";

    private static final String   RASconstructor0                 = CLASS_NAME + ":IhsOpenViewList()";
    private static final String   RASconstructor1                 = CLASS_NAME + ":IhsOpenViewList(viewArea, theViewListHieght)";
    private static final String   RASreturnToFrame                = CLASS_NAME + ":returnToFrame(boolean)";
    private static final String   RASsetTearAway                  = CLASS_NAME + ":setTearAway()";
    private static final String   RASisTearAway                   = CLASS_NAME + ":isTearAway()";
    private static final String   RASnextViewInNotebook           = CLASS_NAME + ":nextViewInNotebook(notebook)";
    private static final String   RASnextViewInFrame              = CLASS_NAME + ":nextViewInFrame()";
    private static final String   RASfilterViews                  = CLASS_NAME + ":filterView()";
    private static final String   RAScloseAll                     = CLASS_NAME + ":closeAll()";
    private static final String   RAScloseAllWithoutPrompt        = CLASS_NAME + ":closeAllWithoutPrompt()";
    private static final String   RAScloseAllNoPrompt             = CLASS_NAME + ":closeAllNoPrompt()";
    private static final String   RASclose                        = CLASS_NAME + ":close(void)";
    private static final String   RASwriteObject                  = CLASS_NAME + ":writeObject:(outStream)";

    private static final String   RASwriteObjectDataOut           = CLASS_NAME + "writeObjectDataOut:(aView, viewModel, outStream, isCurrent, isMaster)";
    private static final String   RASwriteObjectDataOut1          = CLASS_NAME + "writeObjectDataOut:(aView, aViewModel, outStream, isCurrent, isMaster, fAddToView)";


    private static final String   RASreadObject                   = CLASS_NAME + ":readObject(inStream)";
    private static final String   RAScompleteSerialization        = CLASS_NAME + ":completeSerialization";
    private static final String   RAScsvr                         = CLASS_NAME + ":completeSerializationViewRestoration";
    private static final String   RASremoveAll                    = CLASS_NAME + ":removeAll()";
    private static final String   RASremoveElementAt              = CLASS_NAME + ":removeElementAt(index)";
    private static final String   RASpush                         = CLASS_NAME + ":push(view)";
    private static final String   RASadd                         = CLASS_NAME + ":add(view, pos)";
    private static final String   RASpop                         = CLASS_NAME + ":pop()";



    /**
    The number of digits we are going to be preserving in a
    floating point number after the decimal point.  This is
    used in the conversion from floating point to int during
    the (de)serialization process since we can't write out
    double precision representations of decimal numbers.
    */
    private static final double   PRECISION = 10000000.0;

   /*-------------------------------------------------------------------
    * Instance Data
    *-------------------------------------------------------------------*/

    private IhsViewArea      viewArea_ = null;

    /**
    Determines if this openviewlist has a tear away frame.
    */
    private boolean          fTearAway_ = false;

    /**
    Notebooks written out so far, used to compute the notebook index of a view.
    */
    private Vector           notebookIndexList_ = new Vector();

    /**
    Views read back in from the serialized stream, waiting to be restored.
    */
    private Vector           mutantViewList_ = new Vector();

    /**
    Placeholder for the list of just the notebooks found in the open view list.
    */
    private Vector           notebookList_ = new Vector();

    /**
    Database initialization date read back from the serialized stream.
    */
    private IhsDate          prevDBCycleDate_  = null;

    private Hashtable        listOfViews_      = new Hashtable();

    private IhsAView         rootView_         = null;


/**
Since this object is first created during the restoration phase
of the serialization process, the order of reading in information
must be that of the order in which you write it out.
*/
   /*-------------------------------------------------------------------
    * Constructors
    *-------------------------------------------------------------------*/

    public IhsOpenViewList()
    {
        // The no-argument form leaves viewArea_ null. initOpenViewList must run before any method
        // that reaches the view frame or the tree area, such as closeAll or completeSerialization.
        if (IhsRAS.traceOn(1024, 16))
            IhsRAS.methodEntryExit(RASconstructor0);
    } // end "IhsOpenViewList"


    public IhsOpenViewList(IhsViewArea viewArea, int theViewListHieght)
    {
        super(viewArea, theViewListHieght);
        viewArea_ = viewArea;

        if (IhsRAS.traceOn(1024, 16))
            IhsRAS.methodEntryExit(RASconstructor1,
                                            IhsRAS.toString(viewArea),
                                            IhsRAS.toString(theViewListHieght));
    } // end "IhsOpenViewList"


    public synchronized void add(IhsAView aView, int index)
    {
        boolean fTrace = IhsRAS.traceOn(512, 2);
        long rasToken = 0;

        if (fTrace)
            rasToken = IhsRAS.methodEntry(RASadd, IhsRAS.toString(aView));

        // This synchronized override only adds tracing around the superclass add.
        super.add(aView, index);

        if (fTrace)
            IhsRAS.methodExit(RASpush,  rasToken);
    } // end "add"

   /**
    * Cleanup the view frame after a close all operation.
    */
    private final void cleanupViewFrameAfterCloseAll()
    {
        // This needs viewArea_, which close() sets to null, so it cannot run after close().
        IhsViewFrame viewFrame = viewArea_.getViewFrame();
        viewFrame.setFrameWindowTitle("");
        viewFrame.getFlyoverPanel().clearFlyover() ;
        viewFrame.getViewInfoArea().clearInfoArea(); // clean up the view info area
        viewFrame.getViewMsgArea().clearMessage();  // clean up the view message area

        // validate lays out only containers marked invalid, so each invalidate comes first to
        // force the cleared areas to be laid out again.
        viewFrame.invalidate();
        viewFrame.validate();

        invalidate();
        validate();
    } // end "cleanupViewFrameAfterCloseAll"


   /**
    * Destructor
    */
    public void close()
    {
        boolean fTrace = IhsRAS.traceOn(1024, 2);
        long rasToken = 0;

        if (fTrace)
            rasToken = IhsRAS.methodEntry(RASclose);

        // This runs while the list still holds the views, since it copies them from this list.
        // super.close() and the field resets come after it.
        closeAllNoPrompt();

        super.close();

        // release the references held in the collections and remove all elements
        for (int ii = 0; ii < notebookIndexList_.size(); ii++)
        {
            Object notebook = notebookIndexList_.elementAt(ii);
            notebook = null;
        }
        notebookIndexList_.removeAllElements();

        for (int ii = 0; ii < notebookList_.size(); ii++)
        {
            Object mutantView = notebookList_.elementAt(ii);
            mutantView = null;
        }
        notebookList_.removeAllElements();
        viewArea_        = null;
        if(mutantViewList_ != null)
        {
            for (int ii = 0; ii < mutantViewList_.size(); ii++)
            {
                Object whichView = mutantViewList_.elementAt(ii);
                whichView = null;
                mutantViewList_.removeElementAt(ii) ;
            }
        }

        prevDBCycleDate_ = null;
        // After close() these lists are null, so the instance cannot be reused. writeObject clears
        // notebookIndexList_ unconditionally, and completeSerialization reads mutantViewList_.
        notebookIndexList_ = null;
        mutantViewList_    = null;
        notebookList_      = null;

        if (fTrace)
            IhsRAS.methodExit(RASclose, rasToken);
    } // end "close"


   /**
    * Closes all the views in this view list.
    */
    public void closeAll()
    {
        boolean fTrace = IhsRAS.traceOn(512, 2);
        long    rasToken = 0;

        if (fTrace)
            rasToken = IhsRAS.methodEntry(RAScloseAll);

        super.closeAll();

        // The tree refresh and the frame cleanup come after super.closeAll() so they reflect the
        // emptied list.
        refreshTreeView();
        cleanupViewFrameAfterCloseAll();

        if (fTrace)
            IhsRAS.methodExit(RAScloseAll, rasToken);
    } // end "closeAll"


   /**
    * Closes all the views in this view list but does not prompt for changes.
    */
    public void closeAllNoPrompt()
    {
        boolean fTrace = IhsRAS.traceOn(512, 2);
        long    rasToken = 0;

        if (fTrace)
            rasToken = IhsRAS.methodEntry(RAScloseAllNoPrompt);

        // The views are copied to a separate list before any is closed, so closing a view cannot
        // disturb the indexes being walked. viewCount is fixed before the loops for the same
        // reason.
        int viewCount = elementCount();

        // The pending flag stays set for the whole loop and is cleared only after the last view is
        // closed.
        setCloseAllPending(true);

        // Make a copy of this so we can delete it without causing problems...
        IhsViewList theViewList = new IhsViewList();

        for (int ii = 0; ii < viewCount; ii++)
        {
            theViewList.add(elementAt(ii));
        }

        for (int ii = 0; ii < viewCount; ii++)
        {
            IhsAView aView = theViewList.getAt(ii);
            aView.close(false, false);
        }

        setCloseAllPending(false);

        if (fTrace)
            IhsRAS.methodExit(RAScloseAllNoPrompt, rasToken);
    } // end "closeAllNoPrompt"

   /**
    * Closes all the views in this view list without prompting
    * the user for any confirmation.
    */
    public void closeAllWithoutPrompt()
    {
        boolean fTrace = IhsRAS.traceOn(512, 2);
        long    rasToken = 0;

        if (fTrace)
            rasToken = IhsRAS.methodEntry(RAScloseAllWithoutPrompt);

        // This calls the superclass version, not closeAllNoPrompt above. Unlike closeAll, it does
        // not refresh the tree view.
        super.closeAllNoPrompt();

        cleanupViewFrameAfterCloseAll();

        if (fTrace)
            IhsRAS.methodExit(RAScloseAllWithoutPrompt, rasToken);
    } // end "closeAllWithoutPrompt"


   /*-------------------------------------------------------------------
    * public instance methods
    *-------------------------------------------------------------------*/

    /**
    * Restores the serialized views if the database has not been
    * re-initialized since they were written out.
    */
    public void completeSerialization()
    {
        IhsDate      currDBCycleDate = IhsTopologyInterface.getTopologyInterface().getDataBaseInitizedDate();

        IhsSortOrder ascendingOrder  = new IhsSortOrder(IhsSortOrder.ASC);

        // The saved views are restored only when both the date and the time of the database
        // initialization match, so any reinitialization since the save discards them.
        // prevDBCycleDate_ is set only by readObject, so this must run after it.
        boolean fSameDay  = IhsDate.compareByDate(currDBCycleDate, prevDBCycleDate_, ascendingOrder) == 0;
        boolean fSameTime = IhsDate.compareByTime(currDBCycleDate, prevDBCycleDate_, ascendingOrder) == 0;
        boolean fSameTS   = fSameDay && fSameTime;

        boolean fTrace = IhsRAS.traceOn(1024, 2);
        long rasToken = 0;

        if (fTrace)
            rasToken = IhsRAS.methodEntry(RAScompleteSerialization, IhsRAS.toString(currDBCycleDate),
                                                                    IhsRAS.toString(prevDBCycleDate_),
                                                                    IhsRAS.toString(fSameDay),
                                                                    IhsRAS.toString(fSameTime),
                                                                    IhsRAS.toString(fSameTS));

        if(IhsRAS.traceOn(1024, 32))
        {
            // Both dates are printed, so at this trace level prevDBCycleDate_ must already be set.
            System.out.println(new StringBuffer(RAScompleteSerialization).
               append("\n").
               append("Current:   ").append(currDBCycleDate.toString()).append("\n").
               append("Previous:  ").append(prevDBCycleDate_.toString()).append("\n").
               append("Same date? ").append(fSameDay)  .append("\n").
               append("Same time? ").append(fSameTime). append("\n").
               append("Same TS?   ").append(fSameTS).toString()   );
        } // end if

        // Nothing is restored or reported when handleLocally() is true or no views were read.
        // Because && short-circuits, mutantViewList_ is not touched when handleLocally() is true.
        if (!IhsClient.getEUClient().handleLocally() && (mutantViewList_.size() != 0))
        {
            if (fSameTS)
                completeSerializationViewRestoration();
            else
                IhsCommandResponseArea.getCommandResponseArea().add(new IhsMessage(IhsMB.get().getText("PrefsNotRestored")));
        }
        if (fTrace)
            IhsRAS.methodExit(RAScompleteSerialization, rasToken);
    } // end "completeSerialization"



    /**
    * Rebuilds the notebooks and views read in from the serialized stream.
    */
    private final void completeSerializationViewRestoration()
    {

//        this method can be broken down into two very distinct functional pieces:
//            1) the restoration of each notebook along with its associated views (in
//               the order they are found in the open_view_list, and
//            2) the restoration of the view parents

        boolean fTrace = IhsRAS.traceOn(1024, 4);
        long    rasToken = 0;

        if (fTrace)
            rasToken = IhsRAS.methodEntry(RAScsvr, IhsRAS.toString(mutantViewList_.size()));

        // Only notebook entries update fResolvable. View entries keep the result of the last
        // notebook processed, and the box below is shown for each entry while it is false.
        boolean fResolvable = true;
        int     notebookIndex = 0;

        // restore each notebook together with its views
        for (int ii = 0; ii < mutantViewList_.size(); ii++)
        {
            IhsMutantView aMutantView = (IhsMutantView)mutantViewList_.elementAt(ii);

            // The writer always follows a notebook entry with a view entry, so the lookup at ii+1
            // stays in range for streams it produced. The notebook takes the list position of that
            // following entry when the entry's type is 4.
            if (aMutantView.getViewType() != 4
                && aMutantView.isNotebook())
            {
                // get the notebook
                if (((IhsMutantView)mutantViewList_.elementAt(ii+1)).getViewType() == 4)
                    aMutantView.setListPosition(((IhsMutantView)mutantViewList_.elementAt(ii+1)).getListPosition());

                // pop up the notebook and then restore the views contained
                // within that notebook
                fResolvable = aMutantView.requestViews(notebookList_, ii);
            } // end if

            viewArea_.getViewFrame().getViewMsgArea().clearMessage();

            // if by some chance we cannot resolve the resource because
            // the resource no longer exists, then tell the user
            if (fResolvable == false)
            {
                IhsMessageBoxData    msgData = new IhsMessageBoxData();
                String               message = IhsMB.get().getText("UnresolvableView");

                msgData.setId("UnresolvableView")
                       .setText(message)
                       .setListener(this)
                       .setLogError(true)
                       .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp")
                       .setHelpKey(IhsMBHelp.UnresolvableView);

                // The reply is handled by jctMsgBoxAction, since this object is set as the box
                // listener.
                IhsMessageBox.okMessage(msgData);
            } // end if
        } // end for

        // restore the view parents
        for (int ii = 0; ii < mutantViewList_.size(); ii++)
        {
            IhsMutantView  aMutantView  = (IhsMutantView)mutantViewList_.elementAt(ii);
            IhsAView aRealView = null;

            // A saved list index is used only if it falls inside the rebuilt list. With two views
            // restored, an index of 3 is skipped.
            if (aMutantView.getListIndex() >  -1 && elementCount() > aMutantView.getListIndex())
            {
                aRealView    = elementAt(aMutantView.getListIndex());
                int parentIndex = aMutantView.getParentIndex();

                // A parent index below 0 leaves the view without a parent.
                if (aRealView != null  &&  parentIndex > -1)
                    aRealView.setViewParent(elementAt(parentIndex));
            } // end if

            aMutantView = null;
        } // end for


        // associate the restored views with their tree nodes
        for (int ii = 0; ii < elementCount(); ii++)
        {
            // Each rebuilt view is paired with its tree node only once all views and parents are
            // in place.
            IhsAView chView = elementAt(ii);
            updateTree((IhsAView)chView);
        }

        // The holding lists are emptied only after every view and parent link is rebuilt, because
        // the parent pass reads mutantViewList_ a second time.
        notebookList_.removeAllElements();
        mutantViewList_.removeAllElements();
        mutantViewList_ = null;

        // The tree view is refreshed and a view update notification is sent so the tree shows the
        // restored views.
        IhsAvailableViewTreeArea treeArea = viewArea_.getAvailableViewTreeArea();
        IhsAView    aView    = treeArea.getView();
        if (aView != null )
        {
            IhsViewModel aViewModel = aView.getViewModel();
            aViewModel.forceRefresh();
            IhsViewUpdateNotif viewNotif = new IhsViewUpdateNotif(aViewModel.getViewId());
            IhsTopologyInterface.getTopologyInterface().handleNotify(viewNotif);
        } // end if

        if (fTrace)
            IhsRAS.methodExit(RAScsvr, rasToken);
    } // end "completeSerializationViewRestoration"


    /**
    * Filters and redisplays all the open views.
    */
    public void filterViews()
    {
        boolean fTrace = IhsRAS.traceOn(512, 2);
        long    rasToken = 0;

        if (fTrace)
            rasToken = IhsRAS.methodEntry(RASfilterViews);


       /*
        * Filter the open views.
        */
        int    size = elementCount();
        // size is read once, so filter and displayQuick must not add or remove views from this
        // list during the loop.
        for (int ii = 0; ii < size; ii++)
        {
            elementAt(ii).filter();
            elementAt(ii).displayQuick();
        } // end for

        if (fTrace)
            IhsRAS.methodExit(RASfilterViews, rasToken);
    } // end filterViews(...)

   /*-------------------------------------------------------------------
    * public class methods
    *-------------------------------------------------------------------*/

      /**
    * get a reference to the view area.
    */
    public IhsViewArea getViewArea()
    {
        return viewArea_;
    } // end "getViewArea"


   /**
    * Called to initialize this instance.
    */
    public void initOpenViewList(IhsViewArea viewArea, int theViewListHieght)
    {
        super.initViewTrack(viewArea, theViewListHieght);
        viewArea_ = viewArea;
    } // end "initOpenViewList"


   /*-------------------------------------------------------------------
    * These methods are for tearable views
    *-------------------------------------------------------------------*/

   /**
    * Determines if this openviewlist is tearaway or not.
    *
    * @return True is the openviewlist is tearaway.
    */
    public final boolean isTearAway()
    {
        return fTearAway_;
    } // end "isTearAway"


    /**
    * Handles the message box shown when a view cannot be restored.
    */
    public void jctMsgBoxAction(JctMsgBoxActionEvent event)
    {
       /*
        * If the message box is confirmed, sign off the client.
        */
        if (event.getSubType() == 1 ||
            event.getSubType() == 2)
        {
            // overrideRestoreSettings is called before signoff so that it already applies when the
            // client signs off.
            IhsClient theClient = IhsClient.getEUClient();
            theClient.overrideRestoreSettings();

            theClient.signoff();
        } // end if
    } // end "jctMsgBoxAction"


   /**
    * Finds the most recent view whose notebook is not torn away.
    *
    * @return the view, or null if there is none.
    */
    public final IhsAView nextViewInFrame()
    {
        boolean fTrace = IhsRAS.traceOn(1024, 2);
        long    rasToken = 0;

        if (fTrace)
            rasToken = IhsRAS.methodEntry(RASnextViewInFrame);

        IhsAView result = null;
        int              viewCount = elementCount();

        if (viewCount > 0)
        {
            // The newest view is last, so the walk goes backward from the end. For views A (in the
            // frame), B and C (both in torn away notebooks) the result is A. If every view is torn
            // away, or the list is empty, the result is null.
            int     viewIndex = viewCount - 1;
            boolean fContinue = true;
            result = elementAt(viewIndex);

            // walk back from the end of the list past views in torn away notebooks
            while (result != null && fContinue)
            {
                // Every view in the list must have an IhsViewPageArea as its view manager, or this
                // cast throws ClassCastException. writeObject relies on the same cast.
                if (((IhsViewPageArea)result.getViewManager()).getViewNotebook().isTearAway())
                {
                    if (--viewIndex > -1)
                        result = elementAt(viewIndex);
                    else
                        result = null;
                }
                else
                    fContinue = false;
            } // end while
        } // end if

        if (fTrace)
            IhsRAS.methodExit(RASnextViewInFrame, rasToken);

        return result;
    } // end "nextViewInFrame"


   /**
    * Finds the most recent view contained in the given notebook.
    *
    * @return the view, or null if there is none.
    */
    public final IhsAView nextViewInNotebook(IhsViewNotebook notebook)
    {
        boolean fTrace = IhsRAS.traceOn(1024, 2);
        long    rasToken = 0;

        if (fTrace)
            rasToken = IhsRAS.methodEntry(RASnextViewInNotebook, IhsRAS.toString(notebook));

        IhsAView result = null;
        int              viewCount = elementCount();

        if (viewCount > 0)
        {
            // This is the same backward walk, returning the last view whose notebook is the given
            // one, or null when no view is in it.
            int     viewIndex = viewCount - 1;
            boolean fContinue = true;
            result = elementAt(viewIndex);

            // walk back from the end of the list past views in other notebooks
            while (result != null && fContinue)
            {
                // Notebooks are compared by identity, so only the same IhsViewNotebook instance
                // matches.
                if (((IhsViewPageArea)result.getViewManager()).getViewNotebook() != notebook)
                {
                    if (--viewIndex > -1)
                        result = elementAt(viewIndex);
                    else
                        result = null;
                }
                else
                    fContinue = false;
            } // end while
        } // end if

        if (fTrace)
            IhsRAS.methodExit(RASnextViewInFrame, rasToken);

        return result;
    } // end "nextViewInNotebook"


    public synchronized IhsAView pop()
    {
        boolean  fTrace = IhsRAS.traceOn(512, 2);
        long     rasToken = 0;

        if (fTrace)
            rasToken = IhsRAS.methodEntry(RASpop);

        IhsAView result = super.pop();

        if (fTrace)
            IhsRAS.methodExit(RASpop,  rasToken);

        return result;
    } // end "pop"


    public synchronized void push(IhsAView aView)
    {
        boolean fTrace = IhsRAS.traceOn(512, 2);
        long    rasToken = 0;

        if (fTrace)
            rasToken = IhsRAS.methodEntry(RASpush, IhsRAS.toString(aView));

        super.push(aView);

        if (fTrace)
            IhsRAS.methodExit(RASpush,  rasToken);
    } // end "push"


   /**
    * Deserialize this object.
    */
    public void readObject( IhsObjInputStream  inStream )
                    throws  IhsCouldNotDeserializeEx,
                            IOException
    {
      /*-----------------------------------------------------------------
       * Local Variables.
       *-----------------------------------------------------------------*/
        long    rasToken = 0;
        boolean fTrace = IhsRAS.traceOn(1024, 2);

        if (fTrace == true)
            rasToken = IhsRAS.methodEntry(RASreadObject);

      /*-----------------------------------------------------------------
       * Body.
       *-----------------------------------------------------------------*/
        prevDBCycleDate_ = (IhsDate)inStream.readAnObject();

        boolean fSerializeOK = false;

        if (fSerializeOK)
        {
            int mutantViewCount = inStream.readInt();

            if (IhsRAS.traceOn(1024, 32))
                IhsRAS.trace(RASreadObject, "There are n views to serialize: " + IhsRAS.toString(mutantViewCount));

            for (int ii = 0; ii < mutantViewCount; ii++)
            {
                IhsMutantView aMutantView = new IhsMutantView(this);
                mutantViewList_.addElement(aMutantView);

                if (IhsRAS.traceOn(1024, 32))
                    IhsRAS.trace(RASreadObject, "Adding mutantView number: " + IhsRAS.toString(ii));

                // These reads follow the order of writeObjectDataOut exactly: current flag, view
                // type, resource id, display id, action, name, type, notebook flag, then the
                // notebook-only or view-only fields. Adding or moving a field on one side without
                // the other shifts every later field.
                aMutantView.setIsCurrent(inStream.readBoolean());
                aMutantView.setViewType(inStream.readInt());
                aMutantView.setInitiatorResourceId(inStream.readString());
                aMutantView.setInitiatorDisplayId(inStream.readString());
                aMutantView.setInitiatorAction((IhsAAction)inStream.readAnObject());
                aMutantView.setInitiatorName(inStream.readString());
                aMutantView.setInitiatorType((IhsResourceType)inStream.readAnObject());

                boolean fIsNotebook = inStream.readBoolean();
                aMutantView.setIsNotebook(fIsNotebook);
                // A notebook entry carries its tear-away flag, its bounds only when torn away, and
                // its current flag. A view entry carries its list position, notebook index, parent
                // index, tab text and add-to-view flag.
                if(fIsNotebook)
                {
                    boolean fIsTearAwayNotebook = inStream.readBoolean();
                    aMutantView.isTearAway(fIsTearAwayNotebook);
                    if(fIsTearAwayNotebook)
                    {
                        // Each value was written as (int)(PRECISION * relative value) and is
                        // scaled back here. A relative x of 0.25 travels as 2500000 and returns as
                        // 0.25. Digits past the seventh decimal place are lost.
                        double x = inStream.readInt()/PRECISION;
                        double y = inStream.readInt()/PRECISION;
                        double w = inStream.readInt()/PRECISION;
                        double h = inStream.readInt()/PRECISION;
                        IhsRelativeRectangle aRelRect = new IhsRelativeRectangle(x, y, w, h);
                        aMutantView.mySetBounds(aRelRect);
                    } // end if
                    aMutantView.setNotebookCurrent(inStream.readBoolean());
                } // end if
                else
                {
                    aMutantView.setListPosition(inStream.readInt());
                    aMutantView.setNotebookIndex(inStream.readInt());
                    aMutantView.setParentIndex(inStream.readInt());
                    aMutantView.setTabText(inStream.readString());
                    aMutantView.setAddToView(inStream.readBoolean());
                } // end else
            } // end for
        } // end if (fSerializeOK)

        if (fTrace)
            IhsRAS.methodExit(RASreadObject, rasToken);
    } // end readObject


    /**
    * Forces a refresh of the view shown in the available view tree area.
    */
    private void refreshTreeView()
    {
        // Each step is null-checked, so this does nothing when there is no tree area, no tree view
        // or no view model.
        IhsAvailableViewTreeArea treeArea = viewArea_.getAvailableViewTreeArea();

        if (treeArea != null)
        {
            if (treeArea.getView() != null)
            {
                IhsViewModel aViewModel = treeArea.getView().getViewModel();

                if (aViewModel != null)
                {
                    aViewModel.forceRefresh();
                    IhsViewUpdateNotif viewNotif = new IhsViewUpdateNotif(aViewModel.getViewId());
                    IhsTopologyInterface.getTopologyInterface().handleNotify(viewNotif);
                } // end if
            } // end if
        } // end if
    } // end "refreshTreeView"


   /**
    * Removes all the views from the list.
    */
    public synchronized void removeAll()
    {
        boolean fTrace = IhsRAS.traceOn(512, 2);
        long    rasToken = 0;

        if (fTrace)
            rasToken = IhsRAS.methodEntry(RASremoveAll);

        super.removeAll();

        if (fTrace)
            IhsRAS.methodExit(RASremoveAll, rasToken);
    } // end "removeAll"

   /**
    * Removes the element at the given index, if the index is valid.
    */
    public synchronized void removeElementAt(int index)
    {
        boolean fTrace  = IhsRAS.traceOn(512, 2);
        long    rasToken = 0;

        if (fTrace)
            rasToken = IhsRAS.methodEntry(RASremoveElementAt,
                                               IhsRAS.toString(index));

        // An index outside 0..elementCount()-1, such as -1 or elementCount(), is ignored without
        // error.
        if (index > -1 && index < elementCount())
            super.removeElementAt(index);

        if (fTrace)
            IhsRAS.methodExit(RASremoveElementAt, rasToken);
    } // end "removeElementAt"


    /**
    * Redisplays the tree in the available view tree area.
    */
    private void repaintTreeView()
    {
        ((IhsAvailableViewTreeArea)viewArea_.getAvailableViewTreeArea()).reDisplayTree();
    } // end "repaintTreeView"


   /**
    * Returns the view area to the frame after being in a
    * tear away frame.
    */
    public final void returnToFrame(boolean fTabPreviouslyDisplayed)
    {
        boolean fTrace = IhsRAS.traceOn(1024, 2);
        long    rasToken = 0;

        if (fTrace)
            rasToken = IhsRAS.methodEntry(RASreturnToFrame,
                                               IhsRAS.toString(fTabPreviouslyDisplayed));

        // This does nothing unless the list is marked as torn away, and fTearAway_ itself is not
        // reset here.
        if (fTearAway_ == true)
        {
            viewArea_.getViewFrame().setViewListDisplayed(fTabPreviouslyDisplayed);
            viewArea_.popInViewList();
        } // end if

        if (fTrace)
            IhsRAS.methodExit(RASreturnToFrame, rasToken);
    } // end "returnToFrame"


    /**
    * setFlyoverHandler
    */
    public void setFlyoverHandler(IhsIFlyoverHandler flyoverHandler)
    {
        super.setFlyoverHandler(flyoverHandler);
    } // end "setFlyoverHandler"


   /**
    * Marks this object as being tearaway or not.
    */
    public final void setTearAway(boolean fValue)
    {
        fTearAway_ = fValue;
    } // end "setTearAway"


    /**
    * Switches the old view for the new one and repoints any children.
    */
    public void switchView(IhsAView oldView, IhsAView newView)
    {
        // The superclass swap runs first, and the loop then repoints every child whose parent was
        // oldView. With B and C both parented to A, switching A for D leaves both parented to D.
        // Parents are compared by identity.
        super.switchView(oldView, newView);

        // re-set any parent pointer that used to point to the old view to
        // the new view
        int sizeOfOpenViewList = elementCount();
        for (int ii = 0; ii < sizeOfOpenViewList; ii++)
        {
            IhsAView aView = elementAt(ii);
            IhsAView parentView = aView.getViewParent();
            if (parentView == oldView)
                aView.setViewParent(newView);
        } // end for ii
    } // end "switchView"

    /**
    * In cases where the viewList is being reconstructed from a serialization of
    * preferences, we must update the in-memory tree to associate it with any restored
    * resource-view pairings...
    */
    private void updateTree(IhsAView aView)
    {
        IhsAvailableViewTreeArea treeArea = viewArea_.getAvailableViewTreeArea();

        if (treeArea != null)
        {
            if (treeArea.getView() != null)
            {
                IhsTreeNode rsrTreeNode = null;
                int value  = 0;
                // The tree node is looked up by the view's initiator resource id and mode. The
                // view is attached only if the node has none, so an existing pairing is kept.
                rsrTreeNode = treeArea.getTreeNode(aView.getViewModel().getInitiatorResourceId(), aView.getViewModel().getMode());
                // only attach the view if the node has none yet
                if (rsrTreeNode != null)
                    if (rsrTreeNode.getView() == null)
                        rsrTreeNode.setView(aView);
            } // end if
        } // end if
    } // end "updateTree"

   /**
    * Serialize this object.
    */
    public void writeObject(IhsObjOutputStream  outStream)
                    throws  IhsCouldNotSerializeEx,
                            IOException
    {
       /*-----------------------------------------------------------------
        * Local Variables.
        *-----------------------------------------------------------------*/
        long      rasToken = 0;
        boolean   fTrace = IhsRAS.traceOn(1024, 2);

        if (fTrace == true)
            rasToken = IhsRAS.methodEntry(RASwriteObject);

      /*-----------------------------------------------------------------
       * Body.
       *-----------------------------------------------------------------*/
        int     nodeCount = elementCount();
        Object  selectedObject = null;
        // uniqueNotebooks holds each distinct notebook once. Entries are removed as their notebook
        // is written, so no notebook is written twice.
        IhsViewList uniqueNotebooks = new IhsViewList();

        // The database initialization date is always written first, even when no views follow.
        // readObject reads it back first, and completeSerialization compares it against the
        // current date.
        IhsDate     currDBCycleDate = IhsTopologyInterface.getTopologyInterface().getDataBaseInitizedDate();
        outStream.writeAnObject(currDBCycleDate);

        boolean fSerializeOK = false;

        if (fSerializeOK)
        {
            for (int ii = 0; ii < elementCount(); ii++)
            {
                IhsAView theView = elementAt(ii);
                IhsIViewManager viewManager = theView.getViewManager();
                IhsViewNotebook viewNotebook = ((IhsViewPageArea)viewManager).getViewNotebook();
                // set of unique notebooks
                if (!uniqueNotebooks.contains(viewNotebook))
                {
                    // nodeCount starts at the number of views and gains one for each distinct
                    // notebook, so it counts one entry per view plus one per notebook. Three views
                    // spread over two notebooks give 5, the count readObject reads back before its
                    // loop.
                    nodeCount++;
                    uniqueNotebooks.add(viewNotebook);
                } // end if
            } // end for

            // The entry count comes before the entries so readObject knows how many to read.
            outStream.writeInt(nodeCount);

            if (elementCount() > 0)
            {
                // first write out the current and respective mutant view components
                for (int ii = 0; ii < elementCount(); ii++)
                {
                    // Current views go first, each right after its notebook, so on restore the
                    // entry that follows a notebook is a view in it. Their notebooks are removed
                    // from uniqueNotebooks so the second pass does not write them again.
                    IhsAView aView = elementAt(ii);
                    if (aView.isCurrent())
                    {
                        IhsViewNotebook aFolder = ((IhsViewPageArea)aView.
                                                    getViewManager()).getViewNotebook();
                        uniqueNotebooks.remove(aFolder);

                        if (IhsRAS.traceOn(1024, 32))
                            IhsRAS.trace(RASwriteObject, "Writing out the Notebook..."
                                            + IhsRAS.toString(aFolder));
                        writeObjectDataOut(aFolder, aFolder.getViewModel(),-1, outStream ,
                                           aFolder.isCurrent(), true);

                        // write out the current element
                        if (IhsRAS.traceOn(1024, 32))
                            IhsRAS.trace(RASwriteObject, "Writing out the current view"
                                                               + IhsRAS.toString(aView));
                        writeObjectDataOut(aView, aView.getViewModel(),search(aView),
                                           outStream , true, false);
                    } // end if
                } // end for ii

                // for each element in the open view list
                for (int ii = 0; ii < elementCount(); ii++)
                {
                    IhsAView aView = elementAt(ii);
                    if (aView.isCurrent() == false)
                    {
                        IhsViewNotebook aFolder = ((IhsViewPageArea)aView.
                                                    getViewManager()).getViewNotebook();
                        // A notebook not yet written is written just before the first non-current
                        // view it holds, then removed so it is written only once.
                        if (uniqueNotebooks.contains(aFolder))
                        {
                            uniqueNotebooks.remove(aFolder);
                            if (IhsRAS.traceOn(1024, 32))
                                IhsRAS.trace(RASwriteObject, "Writing out the Notebook..."
                                                        + IhsRAS.toString(aFolder));
                            writeObjectDataOut(aFolder, aFolder.getViewModel(), -1,
                                               outStream ,aFolder.isCurrent(), true);
                        } // end if
                        if (IhsRAS.traceOn(1024, 32))
                            IhsRAS.trace(RASwriteObject, "Writing out the Notebook..."
                                                    + IhsRAS.toString(aFolder));

                        if (IhsRAS.traceOn(1024, 32))
                            IhsRAS.trace(RASwriteObject, "Writing out Non-current..."
                                                            + IhsRAS.toString(aView.getName()));
                        writeObjectDataOut(aView, aView.getViewModel(),
                                           search(aView), outStream , false, false);
                    } // end if
                } // end for
            } // end if
            else
            {
                if (IhsRAS.traceOn(1024, 32))
                    IhsRAS.trace(RASwriteObject, "Attempted to serialize without any views in openViewList_");
            } // end else
        } // end if (fSerializeOK)
        // notebookIndexList_ is cleared after every write so notebook indexes start again at 0 on
        // the next write.
        notebookIndexList_.removeAllElements();

        if (fTrace)
            IhsRAS.methodExit(RASwriteObject, rasToken);
    } // end "writeObject"


   /**
    * write the data
    */
    private void writeObjectDataOut( IhsAView          aView,
                                    IhsViewModel       viewModel,
                                    int              topListPosition,
                                    IhsObjOutputStream outStream,
                                    boolean          isCurrentView,
                                    boolean          isANotebook )
               throws  IhsCouldNotSerializeEx,
                       IOException
    {
        boolean fTrace = IhsRAS.traceOn(1024, 2);
        long    rasToken = 0;

        if (fTrace)
            rasToken = IhsRAS.methodEntry(RASwriteObjectDataOut,
                                               IhsRAS.toString(viewModel),
                                               IhsRAS.toString(topListPosition),
                                               IhsRAS.toString(isCurrentView),
                                               IhsRAS.toString(isANotebook));
        // The short form always writes fAddToView as true.
        writeObjectDataOut(aView, viewModel, topListPosition, outStream,
                           isCurrentView, isANotebook, true);

        if (fTrace)
            IhsRAS.methodExit(RASwriteObjectDataOut, rasToken);
    } // end "writeObjectDataOut"

    /**
    * write the data
    */
    private void writeObjectDataOut( IhsAView          aView,
                                  IhsViewModel       aViewModel,
                                  int              topListPosition,
                                  IhsObjOutputStream outStream,
                                  boolean          isCurrentView,
                                  boolean          isANotebook,
                                  boolean          fAddToView)
             throws  IhsCouldNotSerializeEx,
                     IOException
    {
        boolean fTrace = IhsRAS.traceOn(1024, 2);
        long    rasToken = 0;

        if (fTrace)
            rasToken = IhsRAS.methodEntry(RASwriteObjectDataOut1, IhsRAS.toString(aViewModel),
                                   IhsRAS.toString(topListPosition),
                                   IhsRAS.toString(isCurrentView),
                                   IhsRAS.toString(isANotebook),
                                   IhsRAS.toString(fAddToView) );

        IhsAView     theView = null;
        IhsViewModel viewModel = null;

        theView   = aView;
        viewModel = aViewModel;

        if (IhsRAS.traceOn(1024, 32))
            IhsRAS.trace(RASwriteObjectDataOut, "isCurrent=" + IhsRAS.toString(isCurrentView));
        // The common fields are written in this fixed order for both notebooks and views.
        // readObject reads them back in the same order, so both sides must change together.
        outStream.writeBoolean(isCurrentView); //isCurrentView

        if (IhsRAS.traceOn(1024, 32))
            IhsRAS.trace(RASwriteObjectDataOut, "viewType=" + IhsRAS.toString(theView.getViewType()));
        outStream.writeInt(theView.getViewType()); //viewType

        if (IhsRAS.traceOn(1024, 32))
            IhsRAS.trace(RASwriteObjectDataOut, "initiatorResourceId=" + IhsRAS.toString(viewModel.getInitiatorResourceId()));
        outStream.writeString(viewModel.getInitiatorResourceId()); //initiatorResourceId

        if (IhsRAS.traceOn(1024, 32))
            IhsRAS.trace(RASwriteObjectDataOut, "initiatorDisplayId=" +
                       IhsRAS.toString(viewModel.getInitiatorResourceDisplayId()));
        outStream.writeString(viewModel.getInitiatorResourceDisplayId());

        if (IhsRAS.traceOn(1024, 32))
            IhsRAS.trace(RASwriteObjectDataOut, "initiatorAction=" +
                       IhsRAS.toString(viewModel.getInitiatorAction()));
        outStream.writeAnObject(viewModel.getInitiatorAction());

        if (IhsRAS.traceOn(1024, 32))
            IhsRAS.trace(RASwriteObjectDataOut, "initiatorName=" +
                       IhsRAS.toString(viewModel.getInitiatorResourceName()));
        outStream.writeString(viewModel.getInitiatorResourceName());

        if (IhsRAS.traceOn(1024, 32))
            IhsRAS.trace(RASwriteObjectDataOut, "initiatorType=" +
                       IhsRAS.toString(viewModel.getInitiatorResourceType()));
        outStream.writeAnObject(viewModel.getInitiatorResourceType());

        if (IhsRAS.traceOn(1024, 32))
            IhsRAS.trace(RASwriteObjectDataOut, "isNotebook=" + IhsRAS.toString(isANotebook));
        outStream.writeBoolean(isANotebook);// isANoteBook

      /*------------------------------
       * Method specific members.
       *------------------------------*/
        if (isANotebook)
        {
            // When isANotebook is true, aView must be an IhsViewNotebook, or this cast throws
            // ClassCastException.
            IhsViewNotebook theNotebook = (IhsViewNotebook)theView;
            boolean tearAway = theNotebook.isTearAway();
            outStream.writeBoolean(tearAway);
            if (tearAway)
            {
                IhsBaseFrame companionFrame = theNotebook.getTearAwayFrame();
                IhsRelativeDimension frameRelDim = companionFrame.relativeSize();
                IhsRelativePoint frameRelPoint = companionFrame.relativeLocation();
                // Doubles are written as ints scaled by PRECISION, so 0.123456789 becomes 1234567
                // and reads back as 0.1234567. A relative value above about 214.7 narrows to
                // Integer.MAX_VALUE.
                outStream.writeInt((int)(PRECISION*frameRelPoint.relativeX_));
                outStream.writeInt((int)(PRECISION*frameRelPoint.relativeY_));
                outStream.writeInt((int)(PRECISION*frameRelDim.relativeWidth_));
                outStream.writeInt((int)(PRECISION*frameRelDim.relativeHeight_));
            } // end if

            if (IhsRAS.traceOn(1024, 32))
                IhsRAS.trace(RASwriteObjectDataOut, "notebookCurrent=" + IhsRAS.toString(theNotebook.isCurrent()));
            // Notebooks are added here in the order they are written, so the notebook index later
            // written for a view is its notebook's place in that order. A notebook must be written
            // before any of its views, or indexOf gives -1 for them.
            outStream.writeBoolean(theNotebook.isCurrent()); //isCurrent
            notebookIndexList_.addElement(theNotebook);
        } // end if
        else // not a notebook
        {
            // the aview element contains a viewManager...
            IhsIViewManager viewManager = theView.getViewManager();

            // but the view manager of a page view contains the notebook...
            IhsViewNotebook  theNotebook = ((IhsViewPageArea)viewManager).getViewNotebook();


            if (IhsRAS.traceOn(1024, 32))
                IhsRAS.trace(RASwriteObjectDataOut, "listPosition=" + IhsRAS.toString(topListPosition));
            // For views, topListPosition is the position that writeObject got from search(aView).
            // Notebook entries pass -1, which is not written.
            outStream.writeInt(topListPosition);   // listPosition (position with respect to the top)

            if (IhsRAS.traceOn(1024, 32))
                IhsRAS.trace(RASwriteObjectDataOut, "notebookIndex=" + IhsRAS.toString(notebookIndexList_.indexOf(theNotebook)));
            // For example, when notebooks N0 and then N1 have been written, a view in N1 writes 1
            // here, which readObject stores with setNotebookIndex.
            outStream.writeInt(notebookIndexList_.indexOf(theNotebook));  //notebookIndex

           /*
            * notebookIndex identifies the index or position amongst other notebooks (only
            * notebooks have indexes) that may be open in the open_view_list_;
            */
            if (IhsRAS.traceOn(1024, 32))
                IhsRAS.trace(RASwriteObjectDataOut, "parentIndex=" + IhsRAS.toString(search(theView.getViewParent())));
            // The parent's position in this list is written here. readObject stores it as the
            // parent index, and a value below 0 restores no parent.
            outStream.writeInt(search(theView.getViewParent())); //parentIndex

            outStream.writeString(((IhsViewPageArea)viewManager).getCaption());//caption
            // This is written last, matching setAddToView as the last read for a view entry.
            outStream.writeBoolean(fAddToView);

        } // end else

        if (fTrace)
            IhsRAS.methodExit(RASwriteObjectDataOut, rasToken);
    } // end "writeObjectDataOut"
} // end "IhsOpenViewList"
