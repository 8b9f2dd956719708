package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.action.IhsAJavaApplInitialData;
import com.syrerio.ihs.client.action.IhsIllegalClassEx;
import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.viewframe.IhsCommandResponseArea;
import com.syrerio.ihs.client.viewframe.IhsCommandResponseList;

/**
 * Carries the outcome of an action: the success flag, an optional Java application to start, a URL
 * to show, the view models to open and the command responses to display. The exception and reason
 * code are not part of the stream form; readObject leaves whatever values this instance already
 * holds.
 */
public class IhsActionResponse
  implements com.syrerio.ihs.reuse.proxy.IhsISerializable
{
  private static final java.lang.String COPYRIGHT =
    "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  private static final java.lang.String CLASS_NAME =
    "IhsActionResponse";

  private static final java.lang.String RASconstructor1 =
    CLASS_NAME+":IhsActionResponse()";
  private static final java.lang.String RASconstructor2 =
    CLASS_NAME+":IhsActionResponse(success)";
  private static final java.lang.String RASsetException =
    CLASS_NAME+":setException(exception)";
  private static final java.lang.String RASresultingAction1 =
    CLASS_NAME+":processResultingAction(anAction, aResouceList, "+
    "aView, preserveStackParents)";
  private static final java.lang.String RASresultingAction2 =
    CLASS_NAME+":processResultingAction(anAction, "+
    " aResouceList, theViewManager)";
  private static final java.lang.String RASresultingAction3 =
    CLASS_NAME+":processResultingAction(anAction, "+
    " aResouceList, aView, theViewManager  preserveStackParents)";
  private static final java.lang.String RASwriteObject =
    CLASS_NAME+":writeObject(stream)";
  private static final java.lang.String RASreadObject =
    CLASS_NAME+":readObject(stream)";

  /**
   * Stays false unless set by the constructor, setException(exception, true) or readObject.
   */
  private boolean success_ = false;
  private java.lang.String javaClassName_ = null;
  private java.lang.String myURL_ = null;
  private IhsViewModelList aViewModelList_ = null;
  private int sessionID_ = 0;
  private IhsAJavaApplInitialData javaApplInitialData_ = null;
  private IhsCommandResponseList cmdRspList_ = null;
  private com.syrerio.ihs.client.tinterface.IhsServerEx exception_ = null;
  private int reasonCode_ = 0;

  /**
   * Default Constructor
   *
   */
  public IhsActionResponse()
  {
    if (com.syrerio.ihs.reuse.ras.IhsRAS.traceOn(512, 16)) {
        com.syrerio.ihs.reuse.ras.IhsRAS.methodEntryExit(
         RASconstructor1,
         com.syrerio.ihs.reuse.ras.IhsRAS.toString(this));
    }
  }

  public IhsActionResponse(boolean success)
  {
    success_ = success;
    if (com.syrerio.ihs.reuse.ras.IhsRAS.traceOn(512, 16)) {
        com.syrerio.ihs.reuse.ras.IhsRAS.methodEntryExit(
          RASconstructor2,
          com.syrerio.ihs.reuse.ras.IhsRAS.toString(this));
    }
  }

  public boolean actionStartedOK()
  {
    return success_;
  }

  /** Return the exception set on this ActionResponse, or null
   * if none was set. */
  /** @return IhsServerEx */
  public final com.syrerio.ihs.client.tinterface.IhsServerEx getException()
  {
    return exception_;
  }

  /** Initial data passed to the java application started from this
   * ActionResponse. May be null. */
  public IhsAJavaApplInitialData getJavaAppInitialData() { return javaApplInitialData_; }

  public java.lang.String getJavaClassName()
  {
    return javaClassName_;
  }

  public final int getReasonCode() { return reasonCode_; }
  public int getSessionID() { return sessionID_; }
  public java.lang.String getURL() { return myURL_; }


  /** This list is nullable ie. if it is null or empty no views are
   * created from this ActionResponse. */
  public IhsViewModelList getViewModelList()
  {
    return aViewModelList_;
  }

  /**
   * Not the getter for the exception; it returns true if an exception
   * is set and false otherwise
   *
   * @return boolean
   */
  public final boolean hasException()
  {
    return getException() != null;
  }

  /**
   * Runs four independent steps in a fixed order: start the Java application, add the views, show
   * the URL, then append the command responses. A bad class name or URL is only logged, so the
   * later steps still run.
   */
  private final void processResultingAction(
    IhsAAction anAction,
    IhsResourceList aResourceList,
    IhsAView aView,
    IhsIViewManager aViewManager,
    boolean preserveStackParents) {
    boolean traceOn =
      com.syrerio.ihs.reuse.ras.IhsRAS.traceOn(512, 3);
    long entry = 0;
    if (traceOn) {
      entry =
        com.syrerio.ihs.reuse.ras.IhsRAS.methodEntry(
          RASresultingAction3,
          com.syrerio.ihs.reuse.ras.IhsRAS.toString(anAction),
          com.syrerio.ihs.reuse.ras.IhsRAS.toString(aResourceList),
          com.syrerio.ihs.reuse.ras.IhsRAS.toString(aView),
          com.syrerio.ihs.reuse.ras.IhsRAS.toString(aViewManager),
          com.syrerio.ihs.reuse.ras.IhsRAS.toString(preserveStackParents));
    }
    // An empty class name is treated like null, so no application is started.
    if (javaClassName_ != null && !javaClassName_.equals("")) {
      // open the Java application 
      try {
        IhsJavaApplicationManager.getJavaAppManager().startJavaApplication(
          sessionID_, 
          javaClassName_,
          javaApplInitialData_,
          anAction,
          aResourceList);
      } catch(IhsIllegalClassEx icex) {
        com.syrerio.ihs.reuse.ras.IhsRAS.error(
          RASresultingAction1,
          "Illegal Class = " + icex.toString());
      }
    }
    if (aViewModelList_ != null && aViewModelList_.size() > 0) {
      // there are new view models. add them to the view manager
      if (aViewManager == null) {
        // get the view manager from the view
        aViewManager = aView.getViewManager();
      }
      // The reason code goes along so its message appears with or after the new views.
      updateView(aViewManager, aView, preserveStackParents, this.getReasonCode());
    }
    
    // An empty but non-null list creates no views; this is only reported, and only while tracing.
    if (traceOn && aViewModelList_ != null && aViewModelList_.size() == 0) {
      System.out.println("IhsActionResponse:processResultingAction(anAction, "+
                         " aResouceList, aView, theViewManager "+
                         " preserveStackParents) viewModelList HAS SIZE 0");
    }

    // process the side effect of the action - change applet displayed
    // display the url if one is supplied and if it is in an applet context
    if (getURL() != null && aView != null && IhsClient.getEUClient().runningInBrowser()) {
      // The URL is shown only when a view is given and the client runs in a browser, so the
      // overload without a view never shows one.
      try {
        IhsClient.getEUClient().getEUCAppletContext().showDocument(new java.net.URL(getURL()));
      } catch(java.net.MalformedURLException murlex) {
        com.syrerio.ihs.reuse.ras.IhsRAS.error(
          RASresultingAction1,
          "Illegal URL = " + murlex.toString());
      }
    }

    //Need to add any commands we have in our response
    if (cmdRspList_!= null)
    {
      // Responses are appended to the shared command response area in list order.
      for (int i = 0; i < cmdRspList_.size(); i++)
      {
        IhsCommandResponseArea.getCommandResponseArea().add(cmdRspList_.getAt(i));
      }
    }

    if (traceOn) {
      com.syrerio.ihs.reuse.ras.IhsRAS.methodExit(
        RASresultingAction3,
        entry);
    }
  }


  /**
   * Passes no view manager, so the manager comes from aView; aView must be non-null whenever view
   * models are present.
   */
  public void processResultingAction(
    IhsAAction anAction,
    IhsResourceList aResourceList,
    IhsAView aView,
    boolean preserveStackParents) {
    boolean traceOn =
      com.syrerio.ihs.reuse.ras.IhsRAS.traceOn(512, 3);
    long entry = 0;
    if (traceOn) {
      entry =
        com.syrerio.ihs.reuse.ras.IhsRAS.methodEntry(
          RASresultingAction1,
          com.syrerio.ihs.reuse.ras.IhsRAS.toString(anAction),
          com.syrerio.ihs.reuse.ras.IhsRAS.toString(aView),
          com.syrerio.ihs.reuse.ras.IhsRAS.toString(aResourceList));
    }
    processResultingAction(anAction, aResourceList, aView, null, preserveStackParents);  
    if (traceOn) {
      com.syrerio.ihs.reuse.ras.IhsRAS.methodExit(
        RASresultingAction1,
        entry);
    }
  }

  /**
   * Passes no view, so no URL is shown and views are always added without a parent view.
   */
  public final void processResultingAction(
    IhsAAction anAction,
    IhsResourceList aResourceList,
    IhsIViewManager aViewManager) {
    boolean traceOn =
      com.syrerio.ihs.reuse.ras.IhsRAS.traceOn(512, 3);
    long entry = 0;
    if (traceOn) {
      entry =
        com.syrerio.ihs.reuse.ras.IhsRAS.methodEntry(
          RASresultingAction2,
          com.syrerio.ihs.reuse.ras.IhsRAS.toString(anAction),
          com.syrerio.ihs.reuse.ras.IhsRAS.toString(aResourceList),
          com.syrerio.ihs.reuse.ras.IhsRAS.toString(aViewManager));
    }
    processResultingAction(anAction, aResourceList, null, aViewManager, false);  
    if (traceOn) {
      com.syrerio.ihs.reuse.ras.IhsRAS.methodExit(
        RASresultingAction2,
        entry);
    }
  }

  /**
   * read action response object from stream
   *
   * @param stream
   */
  public void readObject(
                         com.syrerio.ihs.reuse.proxy.IhsObjInputStream stream) 
    throws com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx, java.io.IOException {
    boolean traceOn =
      com.syrerio.ihs.reuse.ras.IhsRAS.traceOn(512, 2);
    long entry = 0;
    if (traceOn) {
      entry =
        com.syrerio.ihs.reuse.ras.IhsRAS.methodEntry(
          RASreadObject,
          this.toString());
    }

    // The read order must match writeObject exactly: flag, class name, URL, session ID, view
    // models, initial data, command responses. Changing one side alone corrupts every later field.
    success_ = stream.readBoolean();
    javaClassName_ = stream.readString();
    myURL_ = stream.readString();
    sessionID_ = stream.readInt();
    aViewModelList_ = (IhsViewModelList) stream.readAnObject();
    javaApplInitialData_ = (IhsAJavaApplInitialData) stream.readAnObject();
    cmdRspList_ = (IhsCommandResponseList) stream.readAnObject();
    if (traceOn) {
      com.syrerio.ihs.reuse.ras.IhsRAS.methodExit(
        RASreadObject,
        entry,
        this.toString());
    }
  }

   /**
    * This no-argument overload only returns the command response list; it changes nothing.
    */
   public IhsCommandResponseList setCmdRspList ()
   {
       return cmdRspList_;
   }

   public void setCmdRspList(IhsCommandResponseList cmdRspList)
   {
       cmdRspList_ = cmdRspList;
   }

  /** Set the exception on this ActionResponse */
  public final void setException(
                                 com.syrerio.ihs.client.tinterface.IhsServerEx exception,
                                 boolean setSuccess) {
    exception_ = exception;
     
    //If requested, success is derived from whether an exception was set
    if (setSuccess)
       {
         // Success becomes true exactly when the exception is null, so passing null here marks the
         // response successful.
         success_ = getException() == null;
       }

    if (com.syrerio.ihs.reuse.ras.IhsRAS.traceOn(512, 2))
    {
      com.syrerio.ihs.reuse.ras.IhsRAS.methodEntryExit(
        RASsetException);
    }
  }

  /** Set the initial data passed to the java application started
   * from this ActionResponse. */
  public void setJavaAppInitialData(IhsAJavaApplInitialData a) {
    javaApplInitialData_ = a;
  }

  /** Set the name of the class to instantiate a Java application from.
   * If null or empty then no java application is launched from
   * this ActionResponse. */
  public void setJavaClassName(java.lang.String className)
  {
    javaClassName_ = className;
  }

  /** The reason code for the severity of the message */
  public final void setReasonCode(int rc) {
    reasonCode_ = rc;
  }

  /** Set the session ID passed to the started java application. */
  public void setSessionID(int sessionID) {
    sessionID_ = sessionID;
  }

  /** Set the URL that the UI should open up through a browser.
   * If null no document is shown from this ActionResponse. */
  public void setURL(java.lang.String url) {
    myURL_ = url;
  }

  /** Set the views this ActionResponse is associated with. If this list is
   * null no views are created from this ActionResponse. */
  public void setViewModelList(IhsViewModelList viewModelList)
  {
    aViewModelList_ = viewModelList;
  }

  /**
   * convert action response to string
   *
   * @return java.lang.String
   */
  public java.lang.String toString() {
    StringBuffer buf = new StringBuffer(1000);

    buf.append(this.getClass().getName()).
      append("[").
      append("success=").append(success_).
      append(",").append("rc=").append(getReasonCode()).
      append(", ViewModels=").append(com.syrerio.ihs.reuse.ras.IhsRAS.toString(aViewModelList_)).
      append(", JavaClass=").append(com.syrerio.ihs.reuse.ras.IhsRAS.toString(javaClassName_)).
      append(", JavaInit=").append(com.syrerio.ihs.reuse.ras.IhsRAS.toString(javaApplInitialData_)).
      append(", SessID=").append(sessionID_).
      append(", URL=").append(com.syrerio.ihs.reuse.ras.IhsRAS.toString(getURL())).
      append(", cmdRspList=").append(com.syrerio.ihs.reuse.ras.IhsRAS.toString(cmdRspList_)).
      append(", Exc=").append(com.syrerio.ihs.reuse.ras.IhsRAS.toString(getException())).
      append("]");

    return buf.toString();
  }

  /**
   * update view
   *
   * @param aViewManager IhsIViewManager
   * @param aView IhsAView
   * @param preserveStackParents boolean
   * @param reasonCode int
   */
  private void updateView(IhsIViewManager aViewManager,
    IhsAView aView, boolean preserveStackParents, int reasonCode)
  {
    // With more than one view model, the list, view and reason code go to a separately started
    // thread, and this method returns before that thread's work is done. A single model is added
    // here, and its message box is shown synchronously.
    if (aViewModelList_.size() > 1)
    {
      new com.syrerio.ihs.client.viewframe.IhsLimboListReqThread (aViewManager.getFrame(),
                                        aViewModelList_, aView, reasonCode).start();
    }
    else
    {
      // Passing aView keeps it as the parent of the new views; null adds them without one.
      if(preserveStackParents)
      {
        aViewManager.addViews(aViewModelList_, aView);
      }
      else
      {
        aViewManager.addViews(aViewModelList_, null);
      }
      // A reason code of zero means no message is shown.
      if (reasonCode != 0)
      {
        com.syrerio.ihs.client.util.IhsMessageBox.rcOkMessage(aViewManager.getFrame(),
                                                             reasonCode, "IhsActionResponse:updateView", true);
      }
    }
  }


  /**
   * writeObject
   *
   * @param stream
   */
  public void writeObject(com.syrerio.ihs.reuse.proxy.IhsObjOutputStream stream) throws com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx, java.io.IOException {
    boolean traceOn =
      com.syrerio.ihs.reuse.ras.IhsRAS.traceOn(512, 2);
    long entry = 0;
    if (traceOn) {
      entry =
        com.syrerio.ihs.reuse.ras.IhsRAS.methodEntry(
          RASwriteObject,
          this.toString());
    }

    // The write order must match readObject field for field.
    stream.writeBoolean(success_);
    stream.writeString(javaClassName_);
    stream.writeString(getURL());
    stream.writeInt(sessionID_);
    stream.writeAnObject(aViewModelList_);
    stream.writeAnObject(javaApplInitialData_);
    stream.writeAnObject(cmdRspList_);
    if (traceOn) {
      com.syrerio.ihs.reuse.ras.IhsRAS.methodExit(
        RASwriteObject,
        entry);
    }
  }
}
