package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.client.util.IhsDesktop;
import com.syrerio.ihs.client.util.IhsPropertiesUtil;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsAStatus;
import com.syrerio.ihs.client.view.IhsStatus;
import com.syrerio.ihs.client.view.IhsUserStatus;
import com.syrerio.ihs.client.view.IhsViewCache;
import com.syrerio.ihs.extern.cmd.IhsJavaApplicationAdapter;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;

//*****************************************************************
/**
 * Implements the demo tools command.
 *
 * @see     IhsJavaApplicationAdapter
 */
//*****************************************************************
public class IhsDemoTools extends IhsJavaApplicationAdapter
{
  // ***************************************************************
  // Class Constants
  // ***************************************************************

  // copyright notice
  private final static String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  // class name
  private final static String CLASS_NAME = "IhsDemoTools";

  /**
   * These codes tell generateStatusChanges what to do with the status and the flag. The callers in
   * appCode pass a literal 1 for SET as the status action.
   */
  private final static int MAINTAIN = 0;
  private final static int SET = 1;
  private final static int CLEAR = 2;
  private final static int RESET = 3;

  private final static int ALARM_BEEPS = 3;

  // tracing constants
  private final static String RASnew = CLASS_NAME + ":" + CLASS_NAME;
  private final static String RASac = CLASS_NAME + ":" + "appCode";

  // ***************************************************************
  // Instance variables
  // ***************************************************************

  /** current step number for the scenario builder */
  private int curStep_ = 1;
  /** current action number for the scenario builder */
  private int curAction_ = 1;

  // ***************************************************************
  // Overrides for base class methods
  // ***************************************************************

  /**
  * Runs the demo action named in the command's user data as a scenario
  * of status changes for the command's resources.
  * <br>An unknown action beeps instead.
  * @return always null
  */
  public final Object appCode()
  {
    // When tracing is on, the finished scenario properties are listed to standard output before
    // they run.
    boolean trace = IhsRAS.traceOn(1, 32);

    // get the original command string
    String str = getCmdInfo().getString("userData");

    // convert the original command string to a properties object
    IhsDemoProperties userProps = new IhsDemoProperties(IhsPropertiesUtil.fromKeyValueString(str));

    // properties for the scenario(s) we will create
    IhsDemoProperties props = new IhsDemoProperties();

    // get the specific AppCode action for this command
    String action = userProps.getString("action", "alarm");
    // The tag is the status tag for setstatus and the flag tag for setflag/clearflag. The other
    // actions ignore it.
    String value  = userProps.getString("tag", "");

    // used for case-insensive comparison
    String lowerAction = action.toLowerCase();

    // start the scenario
    props.setString(getStepPrefix() + "_name", action);

    // based on the action, set up state change(s) for our little scenario
    if (lowerAction.equals("activate"))
    {
      // Status action 1 (SET) looks up this base status tag. The flag action MAINTAIN keeps each
      // resource's current user status.
      generateStatusChanges(props, 1, "nSat", MAINTAIN, "");
    }
    else if (lowerAction.equals("inactivate"))
    {
      generateStatusChanges(props, 1, "nUns", MAINTAIN, "");
    }
    else if (lowerAction.equals("recycle"))
    {
      generateStatusChanges(props, 1, "nUns", MAINTAIN, "");
      // Five seconds becomes a "_w" value of 5000 milliseconds.
      generateWait(props, 5);
      // With two resources, recycle produces step1_action1 and step1_action2 (status changes),
      // step1_action3 (the wait), then step1_action4 and step1_action5.
      generateStatusChanges(props, 1, "nSat", MAINTAIN, "");
    }
    else if (lowerAction.equals("reset"))
    {
      // Sets the status and also zeroes every user-status flag.
      generateStatusChanges(props, 1, "sUnk", RESET, "");
    }
    else if (lowerAction.equals("setstatus"))
    {
      generateStatusChanges(props, 1, value, MAINTAIN, "");
    }
    else if (lowerAction.equals("setflag"))
    {
      // Keeps each resource's base status and only ORs the named flag into its user status.
      generateStatusChanges(props, MAINTAIN, "", SET, value);
    }
    else if (lowerAction.equals("clearflag"))
    {
      generateStatusChanges(props, MAINTAIN, "", CLEAR, value);
    }
    else
    {
      // beep 3 times
      for (int i = 0 ; i < 3 ; i++)
        IhsDesktop.beep();
      // This removes the "_name" entry written above, so the size check below is 0 and no scenario
      // runs. A known action always has at least the name entry, so it runs even when there are no
      // resources.
      props.removeAll();
    }

    if (trace)
    {
      props.list(System.out);
    }

    // see if anything was loaded into the props
    if (props.size() != 0)
    {
      // go ahead and process the action(s)
      // NOTE: this will be processing all of the action(s) for this one step
      IhsScenarioReqThread scenario = new IhsScenarioReqThread();
      // All actions were written under one step prefix, so processAllSteps runs them as a single
      // step.
      scenario.processAllSteps(props);
    }

    return null;

  } // end appCode()

 /**
  * Builds up the scenario for setting the status of a resource.
  * <br>This method integrates any and all information this action has into the scenario.
  */
  private final void generateStatusChanges(IhsDemoProperties props, int statusAction, String status,
                                           int flagAction, String flag)
  {
    // computed
    IhsStatus    currentStatus = null;
    IhsAStatus   currentFlag   = null;

    switch(statusAction)
    {
      case SET:
              // figure out the new status
              currentStatus = locateStatus(status);
              // An unknown tag fails the assertion here, before any property is written for any
              // resource.
              IhsAssert.notNull(currentStatus, "Status tag '" + status + "' is not valid!");
              break;
      case RESET:
      case MAINTAIN:
      default:
              break;
    }

    switch(flagAction)
    {
      case SET:
      case CLEAR:
              // figure out the new flag
              currentFlag = locateFlag(flag);
              // An unknown flag tag fails the assertion before any resource is processed.
              IhsAssert.notNull(currentFlag, "Flag tag '" + flag + "' is not valid!");
              break;
      case RESET:
      case MAINTAIN:
      default:
              break;
    }

    // compute status and flags for resource

    // loop through the list of resources (and generate the command(s) for each)
    Enumeration resources = getResInfoList().elements();
    while (resources.hasMoreElements())
    {
      // figure out this Resource
      IhsAResource resource = locateResource((IhsResInfo)resources.nextElement());

      int newStatus;

      switch(statusAction)
      {
        case SET:
                // currentStatus is non-null here because the SET branch above asserted it.
                newStatus = currentStatus.getStatusValue();
                break;
        case RESET:
        case MAINTAIN:
        default:
                // RESET and MAINTAIN both keep the resource's current base status. RESET only
                // differs in how the flag is handled below.
                newStatus = resource.getBaseStatus();
                break;
      }

      int newFlag  = (int)resource.getUserStatus();

      switch(flagAction)
      {
        // SET ORs the flag bits in and CLEAR masks them out. For example, user status 0x5 with
        // flag 0x4 stays 0x5 under SET and becomes 0x1 under CLEAR.
        case SET:   newFlag |= currentFlag.getValue();
                    break;
        case CLEAR: newFlag &= ~currentFlag.getValue();
                    break;
        case RESET: newFlag = 0;
                    break;
        case MAINTAIN:
        default:    break;
      }


      // address information for this item
      String prefix = getActionPrefix();

      // we want to set the status
      props.setString(prefix,  "SetStatus");
      // for this resource
      props.setString(prefix + "_i", resource.getResourceId());
      // to this status
      props.setDecimal(prefix + "_s", newStatus);
      // and this flag
      props.setHexadecimal(prefix + "_u", newFlag);

      // lets get ready to do the next action
      nextAction();
    }

    return;

  } // end function generateStatusChanges()


 /**
  * Inserts a wait to create a small delay between status change events.
  * <br>Integrates any and all information this action has into the scenario.
  */
  private final void generateWait(IhsDemoProperties props, int seconds)
  {
    // address information for this item
    String prefix = getActionPrefix();

    // we want to wait
    props.setString(prefix,  "Wait");
    // for this many milliseconds
    props.setDecimal(prefix + "_w", seconds * 1000);

    // lets get ready to do the next action
    nextAction();

    return;
  }

  private final int getAction()
  {
    return curAction_;
  }

  /**
   * Figures out the appropriate prefix to use for this action across all resources.
   */
  private final String getActionPrefix()
  {
    // Example: step 1, action 3 gives "step1_action3". Every property key for an action hangs off
    // this prefix.
    return getStepPrefix() + "_" + "action" + getAction();
  }

  /**
   * Lets us know what the current step# is for this scenario.
   */
  private final int getStep()
  {
    return curStep_;
  }

  /**
   * Figures out the appropriate prefix to use for this step across all resources.
   */
  private final String getStepPrefix()
  {
    return "step" + getStep();
  }

  private final boolean isValidFlag(String tag)
  {
    boolean rtn = false;

    IhsUserStatus sv = locateFlag(tag);
    if (sv != null)
      rtn = true;

    return rtn;
  }

  private final boolean isValidStatus(String tag)
  {
    boolean rtn = false;

    IhsStatus sv = locateStatus(tag);
    if (sv != null)
      rtn = true;

    return rtn;
  }

  private final IhsUserStatus locateFlag(String tag)
  {
    IhsViewCache ihsViewCache = IhsViewCache.getViewCache();

    return ihsViewCache.getUserStatusList().findTag(tag);
  }

  private final IhsAResource locateResource(IhsResInfo ri)
  {
    return IhsResInfo.getResource(ri);
  }

  private final IhsStatus locateStatus(String tag)
  {
    IhsViewCache ihsViewCache = IhsViewCache.getViewCache();

    return ihsViewCache.getBaseStatusList().findTag(tag);
  }

  private final void nextAction()
  {
    // Each call to this moves on to a new action, so every resource and every wait gets its own
    // action number within the step.
    curAction_++;
  }

  private final void nextStep()
  {
    curStep_++;
  }

}
