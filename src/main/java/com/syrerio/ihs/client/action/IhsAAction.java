package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsClientArgs;
import com.syrerio.ihs.client.IhsProduct;
import com.syrerio.ihs.client.nls.IhsConvenience;
import com.syrerio.ihs.client.tinterface.IhsExecActionReq;
import com.syrerio.ihs.client.tinterface.IhsExecActionResp;
import com.syrerio.ihs.client.tinterface.IhsFiles;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsViewUpdateNotif;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsCommonMB;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.client.view.IhsBusinessViewModel;
import com.syrerio.ihs.client.view.IhsDisplayableList;
import com.syrerio.ihs.client.view.IhsFreeText;
import com.syrerio.ihs.client.view.IhsIDisplayable;
import com.syrerio.ihs.client.view.IhsLink;
import com.syrerio.ihs.client.view.IhsNode;
import com.syrerio.ihs.client.view.IhsTackPoint;
import com.syrerio.ihs.client.view.IhsViewCache;
import com.syrerio.ihs.client.view.IhsViewModel;
import com.syrerio.ihs.client.view.IhsViewModelList;
import com.syrerio.ihs.client.viewframe.IhsMode;
import com.syrerio.ihs.client.viewframe.IhsTabNode;
import com.syrerio.ihs.client.viewframe.IhsTreeNode;
import com.syrerio.ihs.reuse.proxy.IhsARequest;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsErrorSendingToPartnerEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.proxy.IhsPartnerProxy;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Date;
import java.util.Vector;

/**
 *
 * Superclass for all actions that may be executed on an IhsResource present on the
 *  map.
 */
public abstract class IhsAAction implements IhsISerializable
{
  private static final String COPYRIGHT = "Licensed Materials-Property Example Systems\n5697-GEM\n(c)Example Systems 1997,2001\nAll rights reserved";
  private static final String CLASS_NAME = "IhsAAction";
  private static final String MN_BVFF = CLASS_NAME + ":" + "buildViewFrameFile";
  private static final String MN_GFC = CLASS_NAME + ":" + "getFileContents";
  private static final String RASdeleteResource2 =
    CLASS_NAME + ":" + "deleteResource2(String)";

  private static final boolean GEN_DOC = false; //if we want to generate documentaion

  /** Separator between sections of a view file */
  private static final String BANNER =
    "###############################################################################\n";
  private static final String XBANNER = "\n" + BANNER;

  /** Method name for saveViewToFile() */
  private static final String RASsv2f = "IhsAAction:saveViewToFile";

  /** Default localModeData string. */
  private static final String DEF_LOCAL_MODE_DATA = "";

  /**
   * Human-readable text identifying the action (ie: the title on a button or menu item)
   */
  private String actionLabel_ = null;
  /** Optional URL for this action. */
  private String url_ = null;
  /** Optional data to execute this action in LocalMode. */
  private String localModeData_ = DEF_LOCAL_MODE_DATA;

  /** true to process locally. */
  private boolean processLocal_ = true;

  public IhsAAction()
  {
  }

  /**
  * Constructor.
  * @param actionLabel - human readable action label.
   */
  public IhsAAction(String actionLabel)
  {
    this.actionLabel_ = actionLabel;
  }

  /**
   * Returns the field to be used when comparing two IhsAAction objects for sorting
   * purposes.
   * @return String the label of this IhsAAction
   */
  public String actionCompare()
  {
    return getActionLabel();
  }

  /**
   * Looks for a file corresponding to fileName, reads the data from that file
   * into the representation used by the client to render the view on the screen
   * and sends it to the partner.
   * @param fileName - the source file for the view contents.
   * @param req - the request to send the response to.
   * @param proxy - the partner proxy to use when sending a response.
   */
  public static void buildViewFromFile(
    String fileName,
    IhsARequest req,
    IhsPartnerProxy proxy)
  {
    // The notification is sent after the response and is built from the same view id, so this
    // order must be kept. A missing or unreadable file gets only a failed response and no
    // notification.
    boolean doTraceMethods = IhsRAS.traceOn(1, 1);
    long methT = doTraceMethods ? IhsRAS.methodEntry(MN_BVFF, fileName) : 0; //timestamp

    // get the file
    IhsDemoProperties props = getFileContents(fileName);
    // getFileContents has already reported the missing view through IhsCommonMB.viewNotFound, so
    // only the failed response is sent here.
    if (props == null)
    {
      IhsActionResponse actionResp = new IhsActionResponse(false);
      IhsExecActionResp atResp = new IhsExecActionResp(actionResp);
      try
      {
        proxy.sendResponse(atResp, req);
      }
      catch (IhsErrorSendingToPartnerEx e)
      {
        // Send failures are printed, not thrown, so the caller gets no sign of them.
        System.out.println("Couldn't send to partner. " + e.toString());
      }
    }
    else
    {
      /* ------------------------------------------------
                  *  We have the file contents... we need to extract the list of  *
                  *  displayables in the view.                                          *
                  -------------------------------------------------- */
      String docKey = "view";
      String descKey = "view_descriptor";
      // The view model is built from these properties, so an absent descriptor is stored as an
      // empty string before construction.
      if (props.getProperty(descKey) == null)
      {
        //if no description found, add one using an empty string
        props.put(descKey, "");
      }
      IhsActionResponse actionResp = new IhsActionResponse(true);
      IhsViewModelList vmList = new IhsViewModelList();
      IhsViewModel viewModel = new IhsViewModel(props, docKey, null);
      // Only a locate-resource action marks the model as a located view; any other request leaves
      // the flag unset.
      if ((req instanceof IhsExecActionReq)
        && (((IhsExecActionReq) req).getAction() instanceof IhsLocateResourceAction))
        viewModel.setIsLocatedViewModel(true);
      /* ------------------------------------------------
                  * If debug is on, print something useful.     *
                  -------------------------------------------------- */
      if (doTraceMethods)
        IhsRAS.trace(MN_BVFF, viewModel.toString());
      vmList.add(viewModel);
      actionResp.setViewModelList(vmList);
      // send response
      IhsExecActionResp atResp = new IhsExecActionResp(actionResp);
      try
      {
        // If sendResponse throws, the notification is skipped as well.
        proxy.sendResponse(atResp, req);
        // send the displayables of the view
        if (viewModel != null)
        {
          IhsViewUpdateNotif notif = new IhsViewUpdateNotif(viewModel.getViewId());
          notif.enableLocalProcessing(req.handleLocally());
          // Keys join the list letter, a type letter and a 1-based index. For example, "a" gives
          // "an1", "at1", "af1" and "al1" for added nodes, tackpoints, free texts and links.
          notif.setAddedDisplayables(keepUserStatus(getDisplayableList("a", props)));
          notif.setDeletedDisplayables(getDisplayableList("d", props));
          notif.setUpdatedDisplayables(getDisplayableList("u", props));
          Thread.currentThread().yield();
          proxy.sendNotifyBack(notif, req);
          // The Java server keeps the views it serves with their resources, so that later
          // requests naming them (action lists) find them in its own view cache.
          if (IhsPartnerProxy.runningJavaServer)
          {
            IhsViewCache cache = IhsTopologyInterface.getTopologyInterface().getViewCache();
            IhsViewModel served = cache.getViewModel(viewModel.getViewId());
            viewModel.setDisplayableList(keepUserStatus(getDisplayableList("a", props)));
            if (served != null)
              cache.removeViewModel(served);
            // the name read, so that a save of this view id writes the file read here
            viewModel.setInitiator(null, fileName, null, null, null);
            cache.addViewModel(viewModel);
          }
        }
      }
      catch (IhsErrorSendingToPartnerEx e)
      {
        System.out.println("Couldn't send to partner. " + e.toString());
      }
    }
    if (doTraceMethods)
      IhsRAS.methodExit(MN_BVFF, methT);
  } // ** end of buildViewFromFile **

  /**
   * On the Java server, the resources read from a view file take the user status of the server's
   * own copy of each (set by the resource properties), so that a view served again keeps it.
   * @param list - the displayables read
   * @return the same list
   */
  private static IhsDisplayableList keepUserStatus(IhsDisplayableList list)
  {
    IhsViewCache cache = IhsTopologyInterface.getTopologyInterface().getViewCache();
    for (int i = 0; IhsPartnerProxy.runningJavaServer && i < list.size(); i++)
    {
      IhsIDisplayable res = list.getDisplayable(i);
      if (res instanceof IhsAResource && cache.getResource(((IhsAResource) res).getResourceId()) != null)
        ((IhsAResource) res).setUserStatus(cache.getResource(((IhsAResource) res).getResourceId()).getUserStatus());
    }
    return list;
  }

  /**
   * Delete all view files (.md) whose names start with the specified prefix
   * @param String file name prefix
   * @return boolean always true
   */
  public static boolean deleteAllResourcesNamed(String filePrefix)
  {
    // filePrefix must not be null. Only names that start with the prefix and end in ".md" are
    // deleted, so per-key files named like "V.md.k" are kept.
    IhsAssert.notNull(filePrefix);
    String fileName;
    String md_extension = ".md";
    Vector files = new Vector(5);
    String[] fileList;
    try
    {
      fileList =
        IhsTopologyInterface.getTopologyInterface().listFileFast(
          filePrefix,
          IhsProduct.getViewDirectory());
      for (int i = 0; i < fileList.length; i++)
      {
        fileName = fileList[i];
        if ((fileName.startsWith(filePrefix)) && (fileName.endsWith(md_extension)))
        {
          files.addElement(fileName);
        }
      }
    }
    catch (Exception e)
    {
    }
    // A listing failure leaves the list empty, so nothing is deleted. Each failed delete is
    // ignored and the loop goes on. The result is true in every case.
    for (int i = 0; i < files.size(); i++)
    {
      fileName = (String) files.elementAt(i);
      if (IhsRAS.traceOn(1, 32))
        IhsRAS.trace("deleteAllResourcesNamed", "Attempting to delete file " + fileName);
      try
      {
        IhsTopologyInterface.getTopologyInterface().deleteFile(
          fileName,
          IhsProduct.getViewDirectory());
      }
      catch (Exception e)
      {
      }
    }
    return true;
  }

  /** Delete a customized view...
   *  @param IhsViewModel viewModel
   */
  public static boolean deleteCustomizedView(IhsViewModel viewModel)
  {
    // This clears the customized flag and then rewrites the view file; the result is whatever
    // saveViewToFile returns.
    viewModel.setCustomized(false);
    return saveViewToFile(viewModel);
  }

  /**
   * Placeholder for deleting a displayable; nothing is done and success is reported.
   * @param ihsObj - the displayable to delete.
   */
  public static boolean deleteDisplayable(IhsIDisplayable ihsObj)
  {
    return true;
  }

  /**
   * This method is used to enable/disable local processing of this action.
   * Defaults to true.
   * @param enable - if true, enable local processing, if false, disable local processing.
   */
  public void enableLocalProcessing(boolean enable)
  {
    processLocal_ = enable;
  }

  /**
   * This method is used to obtain the label for this action.
   * @return - the label
   */
  public String getActionLabel()
  {
    return (actionLabel_);
  }

  /**
   * Builds the list of nodes, tackpoints, free texts and links found in a given
   * IhsDemoProperties object.
   * @param fileKey - the key prefix of the displayables in the IhsDemoProperties object.
   * @param props - the IhsDemoProperties object with data to build the list from.
   * @return - an IhsDisplayableList containing the displayables.
   */
  protected static IhsDisplayableList getDisplayableList(
    String fileKey,
    IhsDemoProperties props)
  {
    boolean doTraceMethods = IhsRAS.traceOn(128, 4);
    long methT = doTraceMethods ? IhsRAS.methodEntry("IhsAAction:getDisplayableList", fileKey) : 0; //timestamp
    IhsDisplayableList idList = new IhsDisplayableList();
    // Each type is read from key, type letter and an index starting at 1. Reading stops at the
    // first missing index: with "an1", "an2" and "an4" present, only two nodes are returned. Types
    // are read in the same order saveViewToFile writes its sections.
    fileKey += "n";
    // Get the Node definitions
    for (int nodeIdx = 1;; nodeIdx++)
    {
      if (!IhsAResource.demoExists(props, fileKey + nodeIdx))
        break;
      IhsAResource newRes = null;
      newRes = new IhsNode(props, fileKey + nodeIdx);
      // add resource to Vector of resources
      idList.add(newRes);
      if (IhsRAS.traceOn(1, 4))
        IhsRAS.trace("IhsAAction:getResourceList", newRes.toString());
    }
    // This swaps the last character for the next type letter, so "an" becomes "at". It relies on
    // the type letter being a single character.
    fileKey = fileKey.substring(0, fileKey.length() - 1);
    fileKey += "t";
    for (int nodeIdx = 1;; nodeIdx++)
    {
      if (!IhsAResource.demoExists(props, fileKey + nodeIdx))
        break;
      IhsTackPoint ihsObj = new IhsTackPoint(props, fileKey + nodeIdx);
      if (IhsRAS.traceOn(1, 4))
        IhsRAS.trace("IhsAAction:getDisplayableList", ihsObj.toString());
      idList.add(ihsObj);
    }
    fileKey = fileKey.substring(0, fileKey.length() - 1);
    fileKey += "f";
    for (int nodeIdx = 1;; nodeIdx++)
    {
      if (!IhsAResource.demoExists(props, fileKey + nodeIdx))
        break;
      IhsFreeText ihsObj = new IhsFreeText(props, fileKey + nodeIdx);
      if (IhsRAS.traceOn(1, 4))
        IhsRAS.trace("IhsAAction:getDisplayableList", ihsObj.toString());
      idList.add(ihsObj);
    }
    fileKey = fileKey.substring(0, fileKey.length() - 1);
    fileKey += "l";
    // Get the link definitions
    for (int nodeIdx = 1;; nodeIdx++)
    {
      if (!IhsAResource.demoExists(props, fileKey + nodeIdx))
        break;
      IhsLink newRes = null;
      newRes = new IhsLink(props, fileKey + nodeIdx);
      // add resource to Vector of resources
      idList.add(newRes);
      if (IhsRAS.traceOn(1, 4))
        IhsRAS.trace("IhsAAction:getResourceList", newRes.toString());
    }
    if (doTraceMethods)
      IhsRAS.methodExit("IhsAAction:getDisplayableList", methT, "" + idList.size());
    return idList;
  } // ** end of getDisplayableList **

  /**
   * Read a view from a file in the view directory.  The names tried, in order, are
   * fileName + ".md." + key, fileName + ".ctl.md", fileName + ".md" and fileName.
   * @param fileName - the name of the IhsDemoProperties containing the view data.
   * @return the loaded properties, or null if none could be loaded.
   */
  private static IhsDemoProperties getFileContents(String fileName)
  {
    // The first name present in the view directory listing is used. A per-key file wins over
    // ".ctl.md", then ".md", then the bare name. For name "V" and key value "k", the order tried
    // is "V.md.k", "V.ctl.md", "V.md", "V".
    boolean doTraceS = IhsRAS.traceOn(1, 4);
    boolean doTraceM = IhsRAS.traceOn(1, 32);
    long methT = 0; // timestamp
    if (doTraceS)
      methT = IhsRAS.methodEntry(MN_GFC, fileName);
    IhsFiles files = null;
    try
    {
      files = IhsTopologyInterface.getTopologyInterface().listFiles(
        "*",
        IhsProduct.getViewDirectory());
    }
    catch (Exception e)
    {
      IhsRAS.error(MN_GFC, "Unable to retrieve list of files: ", e.toString());
    }
    // Do we already have a customized version of this resource on our file system?
    String newFileName = fileName + ".md." + IhsClientArgs.key.getValue();
    // If the listing failed, files is null, no name is found and null is returned.
    boolean found = files != null && files.containsFileName(newFileName);
    if (doTraceM)
      IhsRAS.trace(MN_GFC, newFileName, IhsRAS.toString(found));
    if (!found)
    {
      newFileName = fileName + ".ctl.md";
      found = files != null && files.containsFileName(newFileName);
      if (doTraceM)
        IhsRAS.trace(MN_GFC, newFileName, IhsRAS.toString(found));
    }
    if (!found)
    {
      newFileName = fileName + ".md";
      found = files != null && files.containsFileName(newFileName);
      if (doTraceM)
        IhsRAS.trace(MN_GFC, newFileName, IhsRAS.toString(found));
    }
    if (!found)
    {
      newFileName = fileName;
      found = files != null && files.containsFileName(newFileName);
      if (doTraceM)
        IhsRAS.trace(MN_GFC, newFileName, IhsRAS.toString(found));
    }
    IhsDemoProperties props = null;
    if (found)
    {
      // A load error gives a null result.
      try
      {
        props = new IhsDemoProperties(newFileName, IhsProduct.getViewDirectory());
        props.load();
      }
      catch (Exception e)
      {
        IhsRAS.error(MN_GFC, "Unable to load view file " + newFileName, e.toString());
        props = null;
      }
    }
    // Every null result is reported through IhsCommonMB.viewNotFound before returning.
    if (props == null)
    {
      IhsCommonMB.viewNotFound(fileName);
    }
    if (doTraceS)
      IhsRAS.methodExit(MN_GFC, methT, IhsRAS.toString(found), IhsRAS.toString(newFileName),
        IhsRAS.toString(props));
    return props;
  } // ** end of getFileContents **

  /**
   * <p>This is a getter for the URL that will be used to link to a page of HTML defining
   * help for this task.</p>
   * @return String
   */
  public String getHelpURL()
  {
    return url_;
  }

  /**
   * For actions that are local mode aware, they are executed in LocalMode by populating
   * this field with data.  The data contained in
   * this field should be implementation specific.  Processing of this data should be
   * done in the "processAction" method.
   * @return String
   */
  public final String getLocalModeData()
  {
    return localModeData_;
  }

  /**
   * This method is used to determine if an action should be processed locally.
   * @return true, if we should attempt to handle this action locally.
   */
  public boolean handleLocally()
  {
    return processLocal_;
  }

  /**
   * For local action processing, this method can be used to determine if an action
   * is local mode aware or not.
   * @return boolean true if local mode data has been set
   */
  public final boolean hasLocalModeData()
  {
    // Only the empty default counts as having no local mode data; any other string, even blanks,
    // counts as set.
    if (getLocalModeData().equals(DEF_LOCAL_MODE_DATA))
    {
      return false;
    }
    else
    {
      return true;
    }
  }

  /**
   * Provide a default implementation of this method to allow subclasses to not care
   * if they need the extra resObj, by providing an implementation.
   * @param actionRequest - if this is an IhsExecActionReq, then this is a reference to
   * the request.
   * @param actionData - if this is an IhsExecActionReq, then this is a reference to
   * the any action data that was sent back with the request.
   * @param toResource - if this is an IhsExecResourceActionReq, then this is a reference to
   * the resource that the request was sent to.
   * @param proxy - the partner proxy to use when sending a response.
   */
  public void processAction(
    IhsARequest actionRequest,
    String actionData,
    IhsAResource toResource,
    IhsPartnerProxy proxy)
  {
    // toResource is dropped here. Subclasses that need it override this overload.
    processAction(actionRequest, actionData, proxy);
  }

  /**
   * Processes this action.
   */
  public abstract void processAction(
    IhsARequest actionRequest,
    String actionData,
    IhsPartnerProxy proxy);

  /**
   * Recreate the state of this object.
   * @param in - the IhsObjInputStream that is connected to the buffer to read this object from.
   */
  public void readObject(IhsObjInputStream in)
    throws IhsCouldNotDeserializeEx, IOException
  {
    // Only the label is read. The help URL, local mode data and local processing flag keep this
    // instance's values: initially null, empty and true. Reads must stay in the same order as
    // writeObject.
    actionLabel_ = in.readString();
  }

  /**
   * Save a view to a file.
   * @param viewModel - An IhsViewModel to be saved to a file.
   */
  public static boolean saveViewToFile(IhsViewModel viewModel)
  {
    return saveViewToFile(viewModel, false);
  }

  /**
   * Save a view to a file.
   * @param viewModel - An IhsViewModel to be saved to a file.
   * @param onBackGround if we should save the file in background.
   */
  public static boolean saveViewToFile(IhsViewModel viewModel, boolean onBackGround)
  {
    boolean doMethods = IhsRAS.traceOn(1, 1);
    long methT = doMethods ? IhsRAS.methodEntry(RASsv2f, IhsRAS.toString(viewModel), IhsRAS.toString(onBackGround)) : 0; // timestamp
    boolean answer = true;
    /* ------------------------------------------------
     * Build the file name used during save.
     */
    boolean isBusView = viewModel instanceof IhsBusinessViewModel;
    IhsMode myMode = viewModel.getMode();
    // The file name is the initiator resource id, then "." plus the mode suffix when there is one,
    // then ".md". Id "R1" with suffix "s" gives "R1.s.md"; with no mode it gives "R1.md". The name
    // never has the per-key ending that getFileContents tries first.
    String theName = viewModel.getInitiatorResourceId();
    if (myMode != null)
    {
      String suffix = myMode.getSuffix();
      if (suffix != null)
        theName += "." + myMode.getSuffix();
    }
    theName += ".md";
    if (IhsRAS.traceOn(1, 32))
      IhsRAS.trace(RASsv2f, theName);
    try
    {
      // 10000 is only the starting capacity; the buffer grows as needed.
      ByteArrayOutputStream baos = new ByteArrayOutputStream(10000);
      OutputStreamWriter osw = new OutputStreamWriter(baos);
      /* ------------------------------------------------
       * Header
       */
      osw.write(BANNER);
      osw.write("# View Definition File" + "\n#\n");
      osw.write("# Resource: " + viewModel.getViewId() + "\n#\n");
      osw.write("# Created:  " + new Date().toString() + "\n#\n");
      osw.write("# Warning:  Be careful if you modify this by hand!\n");
      osw.write(BANNER);
      /* ------------------------------------------------
       * Write yourself to the stream
       */
      viewModel.demoWrite(osw, "view");
      IhsDisplayableList idList = viewModel.getDisplayableList();
      /* ------------------------------------------------
       * Node objects first
       */
      osw.write(XBANNER);
      osw.write("# Node objects" + "\n");
      osw.write(BANNER);
      // cport counts IhsNode and IhsTreeNode entries together, so both kinds share one numbering
      // sequence.
      int cport = 0;
      for (int i = 0; i < idList.size(); i++)
      {
        IhsIDisplayable ihsObj = idList.getDisplayable(i);
        if (ihsObj instanceof IhsNode)
        {
          IhsNode node = (IhsNode) ihsObj;
          cport++;
          String prefix = "an";
          // In a business view, nodes are keyed "tab" plus the count instead of "an" plus the
          // count.
          if (isBusView)
            prefix = "tab";
          osw.write("\n");
          node.demoWrite(osw, prefix + cport);
        }
        //end of IhsTreeNode check
        if (ihsObj instanceof IhsTreeNode)
        {
          // Unless saving in background, tab nodes and aggregate tree nodes are left out. In
          // background, every tree node is written.
          if (onBackGround || (!(ihsObj instanceof IhsTabNode)))
          {
            IhsAResource node = (IhsTreeNode) ihsObj;
            if (onBackGround || (!node.isAggregate()))
            {
              cport++;
              osw.write("\n");
              node.demoWrite(osw, "an" + cport, "");
            }
          }
        }
        //end of tab node check
      }
      /* ------------------------------------------------
       * Tackpoint objects second
       */
      osw.write(XBANNER);
      osw.write("# Tackpoint objects" + "\n");
      osw.write(BANNER);
      // Each section restarts at 1 because getDisplayableList reads every type from index 1 and
      // stops at the first gap.
      cport = 0;
      for (int i = 0; i < idList.size(); i++)
      {
        IhsIDisplayable ihsObj = idList.getDisplayable(i);
        if (ihsObj instanceof IhsTackPoint)
        {
          IhsTackPoint tackPoint = (IhsTackPoint) ihsObj;
          cport++;
          osw.write("\n");
          tackPoint.demoWrite(osw, "at" + cport);
        }
      }
      /* ------------------------------------------------
       * FreeText objects third
       */
      osw.write(XBANNER);
      osw.write("# Free Text objects" + "\n");
      osw.write(BANNER);
      cport = 0;
      for (int i = 0; i < idList.size(); i++)
      {
        IhsIDisplayable ihsObj = idList.getDisplayable(i);
        if (ihsObj instanceof IhsFreeText)
        {
          IhsFreeText freeText = (IhsFreeText) ihsObj;
          cport++;
          osw.write("\n");
          freeText.demoWrite(osw, "af" + cport);
        }
      }
      /* ------------------------------------------------
       * Link objects last
       */
      osw.write(XBANNER);
      osw.write("# Link objects" + "\n");
      osw.write(BANNER);
      cport = 0;
      for (int i = 0; i < idList.size(); i++)
      {
        IhsIDisplayable ihsObj = idList.getDisplayable(i);
        if (ihsObj instanceof IhsLink)
        {
          IhsLink link = (IhsLink) ihsObj;
          cport++;
          osw.write("\n");
          link.demoWrite(osw, "al" + cport);
        }
      }
      // Closing flushes the writer's buffered characters into baos. Calling toByteArray before
      // this could miss them.
      osw.close();
      // The bytes come from the platform default charset and go through
      // convertToEscSequenceUnicode before they reach the view directory.
      IhsTopologyInterface.getTopologyInterface().writeFile(
        theName,
        IhsProduct.getViewDirectory(),
        new ByteArrayInputStream(
          IhsConvenience.convertToEscSequenceUnicode(baos.toByteArray())),
        onBackGround);
    }
    catch (Exception e)
    {
      // Any failure while building or writing is logged, and the result becomes false.
      IhsRAS.error(RASsv2f, "Exception occurred while saving view to " + theName, e.toString());
      answer = false;
    }
    if (doMethods)
      IhsRAS.methodExit(RASsv2f, methT, IhsRAS.toString(answer));
    return answer;
  }

  /**
   * Provide a default implementation of this method to do nothing by default.
   * This allows subclasses to not care if they need the extra resObj,
   * but if they need something extra, they can implement this.
   * @param actionData - if this is an IhsExecActionReq, then this is a reference to
   * the any action data that was sent back with the request.
   */
  public void setActionData(String actionData)
  {
  }

  /**
   * This method is used to set the label for this action.
   * @param actionLabel human readable action label.
   */
  public void setActionLabel(String actionLabel)
  {
    actionLabel_ = actionLabel;
  }

  /**
   * <p>This is a setter for the URL of the help page for this task.</p>
   */
  public void setHelpURL(String helpURL)
  {
    url_ = helpURL;
  }

  /**
   * For actions that are local mode aware, they are executed in LocalMode by populating
   * this field with data.  The data contained in
   * this field is implementation specific.  Processing of this data should be
   * done in the "processAction" method.
   * @param localModeData - The data needed for local mode exists within this field.
   */
  public final void setLocalModeData(String localModeData)
  {
    localModeData_ = localModeData;
  }

  /**
   * Construct a string representation.
   */
  public String toString()
  {
    StringBuffer buff = new StringBuffer(100);
    buff.append("IhsAAction").append("[lbl=\"");
    buff.append(IhsRAS.toString(getActionLabel()));
    buff.append("\" lcl?=").append(handleLocally());
    buff.append(" url=\"").append(IhsRAS.toString(getHelpURL()));
    buff.append("\" lclData=\"").append(IhsRAS.toString(getLocalModeData()));
    buff.append("\"]");
    return buff.toString();
  }

  /**
   * Write the object to a stream.
   * @param out - the IhsObjOutputStream connected to the buffer to write this object to.
   */
  public void writeObject(IhsObjOutputStream out)
    throws IhsCouldNotSerializeEx, IOException
  {
    // Only the label is serialized, and this must stay in step with readObject.
    out.writeString(actionLabel_);
  }
}
