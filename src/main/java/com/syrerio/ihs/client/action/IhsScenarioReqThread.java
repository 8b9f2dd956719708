/*
 * Runs scenario steps on a request thread, turning each step's numbered instructions into topology
 * notifications, sounds, pauses, messages and netconv status for the client. processStep and
 * processAllSteps only queue an IhsAsynchReq carrying the properties. executeRequest later
 * dispatches it by request type and calls processAStep once per step. processAStep batches
 * consecutive updates into one pending notification, sending it whenever the kind or target view
 * changes, at each Wait, and at the end of the step.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.tinterface.IhsNetconvStatusNotif;
import com.syrerio.ihs.client.tinterface.IhsStatusUpdateNotif;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsViewUpdateNotif;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.view.IhsARequestThread;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsAsynchReq;
import com.syrerio.ihs.client.view.IhsDisplayableList;
import com.syrerio.ihs.client.view.IhsIRequestThreadManager;
import com.syrerio.ihs.client.view.IhsLink;
import com.syrerio.ihs.client.view.IhsMonitorCount;
import com.syrerio.ihs.client.view.IhsMonitorCountList;
import com.syrerio.ihs.client.view.IhsNode;
import com.syrerio.ihs.reuse.gui.IhsAudio;
import com.syrerio.ihs.reuse.proxy.IhsANotification;
import com.syrerio.ihs.reuse.ras.IhsRAS;

public class IhsScenarioReqThread extends IhsARequestThread {

  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Vendor\n" +
      "5697-GEM\n" +
      "(c)Example Vendor 1997,2001\n" +
      "All rights reserved";
  private static final String CLASS_NAME = "IhsScenarioReqThread";

  private static final String RASconstructor1 = CLASS_NAME + ":IhsScenarioReqThread()";
  private static final String RASconstructor2 = CLASS_NAME + ":IhsScenarioReqThread(threadManager)";

  private static final String RASprocessStep = CLASS_NAME + ":processStep(prop,prefix)";
  private static final String RASprocessAllSteps = CLASS_NAME + ":processAllSteps(prop)";
  private static final String RASexecuteRequest = CLASS_NAME + ":executeRequest(request)";

  /**
   * Request type codes stored in the queued request and switched on in executeRequest; any other
   * value is ignored.
   */
  private static final int PROCESS_STEP = 1;
  private static final int PROCESS_ALL_STEPS = 2;

  
  /**
   * Constructor without a request thread manager.
   */
  public IhsScenarioReqThread() {
    boolean tracing = IhsRAS.traceOn(1, 0x10);
    if (tracing) {
      IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(this));
    }
  }

  /**
   * Constructor for specifying the request thread manager.
   * @param threadManager a request thread manager
   */
  public IhsScenarioReqThread(IhsIRequestThreadManager threadManager) {
    super(threadManager);
    boolean tracing = IhsRAS.traceOn(1, 0x10);
    if (tracing) {
      IhsRAS.methodEntryExit(RASconstructor2, IhsRAS.toString(this), IhsRAS.toString(threadManager));
    }
  }

  /**
   * @see com.syrerio.ihs.client.view.IhsARequestThread#executeRequest
   */
  public void executeRequest(IhsAsynchReq request) {
    boolean tracing = IhsRAS.traceOn(1, 2);
    long stime = (tracing) ? IhsRAS.methodEntry(RASexecuteRequest, IhsRAS.toString(request)) : 0;

    Object rc = null;

    // fields:
    //          methodParmObj1 = prop
    //          methodParmObj2 = desc (for processStep)
    IhsDemoProperties prop = (IhsDemoProperties) request.getMethodParmObj1();

    Object responseData = null;

    switch (request.getRequestType()) {
      case PROCESS_STEP:

        // Holds the stepStr given to processStep, such as "step2_action", which processAStep uses
        // as the prefix of its instruction keys.
        String desc_ = (String) request.getMethodParmObj2();
        processAStep(prop, desc_);
        break;

      case PROCESS_ALL_STEPS:

        // Runs steps in order from step1, using each step's name only to decide whether it exists:
        // with step1_name and step2_name set and step3_name absent, prefixes step1_action and
        // step2_action are run.
        if (prop != null) {
          int count = 1;
          boolean done = false;

          while (!done) {
            String desc = prop.getProperty(("step" + count + "_name"));

            if (desc == null) {
              done = true;
            } else {
              String stepStr = "step" + count + "_action";
              processAStep(prop, stepStr);
            }

            count++;
          }
        }

        break;

      default:
        break;
    }

    if (tracing) {
      IhsRAS.methodExit(RASexecuteRequest, stime, IhsRAS.toString(rc), IhsRAS.toString(request.getParmObj()));
    }
  }

  /**
   * Reads instructions prefix1, prefix2, ... until one is missing; each instruction's own
   * parameters are keys that extend that instruction key, for example step2_action3_v. lastNotif
   * holds the notification still being built, and last_type records whether it is a status update
   * (1) or a view update (0); 99 only marks that none has been built yet.
   */
  private void processAStep(IhsDemoProperties prop, String prefix) {
    boolean done = false;
    int count = 1;
    int last_type = 99;
    IhsANotification lastNotif = null;

    // scenario_toggle defaults to false and is applied only to a view update sent at the very end
    // of the step, not to ones sent earlier.
    boolean toggle = (Boolean.valueOf(prop.getProperty("scenario_toggle", "false"))).booleanValue();

    for (; !done; count++) {
      String instruction = prop.getProperty(prefix + count);

      if (instruction == null) {
        done = true;
      } else {
        IhsDisplayableList ndl = null;

        if (instruction.equals("SetStatus")) {
          // A pending view update is sent first, so status changes are never mixed into it;
          // consecutive SetStatus instructions add to one status notification.
          if ((lastNotif != null) && (last_type != 1)) {
            // send
            IhsTopologyInterface.getTopologyInterface().handleNotify(lastNotif);
            lastNotif = null;
          }

          if (lastNotif == null) {
            lastNotif = new IhsStatusUpdateNotif();
          }

          // create a node
          IhsAResource theNode = new IhsNode(prop, prefix + count);

          // add node to notification
          ((IhsStatusUpdateNotif) lastNotif).addStatusUpdate(theNode.getResourceId(), theNode.getBaseStatus(), (int) theNode
            .getUserStatus(), theNode.getSystemStatusDate());

          last_type = 1;
        } else if (instruction.equals("SetCount")) {
          IhsMonitorCountList mcList = null;
          // SetCount reads its view id from the _vw key, while node and link instructions use _v.
          String vw = prop.getProperty((prefix + count) + "_vw");

          if (lastNotif != null) {
            // The pending notification is sent when it is a status update or belongs to another
            // view; the cast is reached only for a view update, because last_type 1
            // short-circuits. AddNode on view A, AddLink on A, then AddNode on B thus yields two
            // notifications: one for A with both items, one for B.
            if ((last_type == 1) || !((IhsViewUpdateNotif) lastNotif).getId().equals(vw)) {
              IhsTopologyInterface.getTopologyInterface().handleNotify(lastNotif);
              lastNotif = null;
            }
          }

          if (lastNotif == null) {
            lastNotif = new IhsViewUpdateNotif(vw);
          } else {
            // Reusing the pending notification's list keeps earlier counts for the same view; a
            // null list is replaced by a new one below.
            mcList = ((IhsViewUpdateNotif) lastNotif).getMonitorCountList();
          }

          if (mcList == null) {
            mcList = new IhsMonitorCountList();
          }

          // add a monitor count
          mcList.add(new IhsMonitorCount(prop, prefix + count));
          ((IhsViewUpdateNotif) lastNotif).setMonitorCountList(mcList);
          ((IhsViewUpdateNotif) lastNotif).setType(2);

          last_type = 0;
        } else if (instruction.equals("AddNode") || instruction.equals("DelNode")) {
          String vw = prop.getProperty((prefix + count) + "_v");

          if (lastNotif != null) {
            if ((last_type == 1) || !((IhsViewUpdateNotif) lastNotif).getId().equals(vw)) {
              IhsTopologyInterface.getTopologyInterface().handleNotify(lastNotif);
              lastNotif = null;
            }
          }

          if (lastNotif == null) {
            lastNotif = new IhsViewUpdateNotif(vw);
          } else {
            // Deletions and additions go to separate lists of the same notification, so a DelNode
            // after an AddNode on one view still shares one notification.
            if (instruction.equals("DelNode")) {
              ndl = ((IhsViewUpdateNotif) lastNotif).getDeletedDisplayables();
            } else {
              ndl = ((IhsViewUpdateNotif) lastNotif).getUpdatedDisplayables();
            }
          }

          if (ndl == null) {
            ndl = new IhsDisplayableList();
          }

          // create a node
          ndl.add(new IhsNode(prop, prefix + count));

          if (instruction.equals("DelNode")) {
            ((IhsViewUpdateNotif) lastNotif).setDeletedDisplayables(ndl);
          } else {
            ((IhsViewUpdateNotif) lastNotif).setUpdatedDisplayables(ndl);
          }

          last_type = 0;
        } else if (instruction.equals("AddLink") || instruction.equals("DelLink")) {
          // Links follow the same batching as nodes and share the same added and deleted lists
          // with them.
          String vw = prop.getProperty((prefix + count) + "_v");

          if (lastNotif != null) {
            if ((last_type == 1) || !((IhsViewUpdateNotif) lastNotif).getId().equals(vw)) {
              IhsTopologyInterface.getTopologyInterface().handleNotify(lastNotif);
              lastNotif = null;
            }
          }

          if (lastNotif == null) {
            lastNotif = new IhsViewUpdateNotif(vw);
          } else {
            if (instruction.equals("DelLink")) {
              ndl = ((IhsViewUpdateNotif) lastNotif).getDeletedDisplayables();
            } else {
              ndl = ((IhsViewUpdateNotif) lastNotif).getUpdatedDisplayables();
            }
          }

          if (ndl == null) {
            ndl = new IhsDisplayableList();
          }

          // create a link
          ndl.add(new IhsLink(prop, prefix + count));

          if (instruction.equals("DelLink")) {
            ((IhsViewUpdateNotif) lastNotif).setDeletedDisplayables(ndl);
          } else {
            ((IhsViewUpdateNotif) lastNotif).setUpdatedDisplayables(ndl);
          }

          last_type = 0;
        } else if (instruction.equals("Audio")) {
          // play the audio file for the given duration
          String fn = prop.getString((prefix + count) + "_f", "");
          // A missing _d gives duration 0 and a missing _f an empty file name; Audio, Message and
          // Netconv neither send nor change the pending notification.
          int duration = prop.getNumeric((prefix + count) + "_d", 0);

          // -- play the file (duration may or may not be defined)
          IhsAudio.getAudio().play(fn, duration);
        } else if (instruction.equals("Wait")) {
          // -- present the last notif and pause
          if (lastNotif != null) {
            // Sending before the pause lets the client show everything built so far while the
            // thread sleeps for _w milliseconds, 0 when absent.
            IhsTopologyInterface.getTopologyInterface().handleNotify(lastNotif);
            lastNotif = null;
          }

          try {
            int waitTime = prop.getNumeric((prefix + count) + "_w", 0);
            Thread.sleep(waitTime);
          } catch (Exception e) {
            // Any exception while reading the wait time or sleeping is printed, and the step
            // continues with the next instruction.
            System.out.println("Error " + e.toString());
          }
        } else if (instruction.equals("Message")) {
          // -- send client a message
          String text = prop.getString((prefix + count) + "_t", "Default text");
          // Shows an OK box over the client frame with the _t text, or "Default text" when it is
          // absent.
          IhsMessageBox.okMessage(IhsClient.getEUClient().getClientFrame(),
                                  text, ".", false);
        } else if (instruction.equals("Netconv")) {
          // -- pass a netconv status to the client
          IhsClient.getEUClient().netconvStatus(new IhsNetconvStatusNotif(prop, prefix + count));
        }
      }
    }

    // Whatever is still pending after the last instruction is sent here, so a step leaves no built
    // update unsent.
    if (lastNotif != null) {
      if (lastNotif instanceof IhsViewUpdateNotif) {
        ((IhsViewUpdateNotif) lastNotif).setToggleState(toggle);
      }
      IhsTopologyInterface.getTopologyInterface().handleNotify(lastNotif);
    }
  }

  /**
   * Queues a request to process every step.
   */
  public final void processAllSteps(IhsDemoProperties prop) {
    // Queues the request and returns without running any step; the work happens when
    // executeRequest receives it.
    addRequest(new IhsAsynchReq(PROCESS_ALL_STEPS, null, null, prop));
    if (IhsRAS.traceOn(1, 2)) {
      IhsRAS.methodEntryExit(RASprocessAllSteps);
    }
  }

  /**
   * Queues a request to process a single step.
   */
  public final void processStep(IhsDemoProperties prop, String stepStr) {
    // stepStr becomes the request's second parameter object, read back in executeRequest as the
    // instruction prefix.
    addRequest(new IhsAsynchReq(PROCESS_STEP, null, null, prop, stepStr));
    if (IhsRAS.traceOn(1, 2)) {
      IhsRAS.methodEntryExit(RASprocessStep, IhsRAS.toString(stepStr));
    }
  }

  /**
   * @see java.lang.Object#toString
   */
  public final String toString() {
    return "IhsScenarioReqThread[" + "super=" + super.toString() + "]";
  }

}
