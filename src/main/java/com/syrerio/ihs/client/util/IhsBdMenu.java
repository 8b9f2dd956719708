package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.view.IhsActionList;
import com.syrerio.ihs.client.view.IhsActionMenu;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * A class for IhsBdMenuTags (menu items). It is loaded from a file during
 * initialization.
 */
class IhsBdMenu extends IhsBdItem
{
  private static final String CLASS_NAME = "IhsBdMenu";

  protected static final String DEF_CLASS = "com.syrerio.ihs.client.action.IhsJavaAppAction";

  private static final String CLASS = ".class";
  private static final String DATA = ".data";
  private static final String MAX = ".max";
  private static final String VFY = ".vfy";

  private static final String DEF_DATA = "";
  private static final int DEF_MAX = 1;
  private static final boolean DEF_VFY = false;


  private String class_;
  private String data_;
  private int max_;
  private boolean vfy_;

  IhsBdMenu(IhsDemoProperties dp, String pfx)
  {
    super(dp, pfx);

    class_ = dp.getString(pfx + CLASS, DEF_CLASS);
    data_ = dp.getString(pfx + DATA, DEF_DATA);
    // The default max of 1 means that, without ".max", the item is offered only when a single
    // resource is selected.
    max_ = dp.getNumeric(pfx + MAX, DEF_MAX);
    vfy_ = dp.getBoolean(pfx + VFY, DEF_VFY);

    if(IhsRAS.traceOn(128, 16))
      IhsRAS.methodEntryExit(CLASS_NAME, toString());
  }
  /**
   * Adds the IhsActionList and the IhsActionMenu
   */
  public void  addForProcessing(IhsActionMenu menu, IhsActionList list)
  {
    String clsName = getCodeClass();

    try
    {
      // Only add the action if no action with this label is in the list yet.

      if(list.findAction(getLabel()) == null)
      {
        // The class needs a no-argument constructor and must be an IhsAAction; otherwise the
        // exception is caught below.
        IhsAAction action = (IhsAAction)Class.forName(clsName).newInstance();

        action.setActionLabel(getLabel());
        action.setActionData(getData());
        action.setLocalModeData(getData());
        action.setHelpURL(getHTML());
        action.enableLocalProcessing(true);

        // The list and the menu are updated only after the action is fully set up, so a failure
        // earlier adds nothing to either.
        list.add(action);
        menu.add(getLabel());
      }
    }
    catch(Exception e)
    {
      // Any failure is swallowed. The message is printed only when tracing is on.
      if(IhsRAS.traceOn(1, 32))
        System.out.println("Unable to load class " + clsName + " defined for action " +
            getLabel() + "\nReason: " + e.toString());
    }
  }
  /**
   * Get the associated class name for this action
   */
  public String getCodeClass()
  {
    return(class_);
  }
  /**
   * Get the associated data for this action
   */
  public String getData()
  {
    return(data_);
  }
  /**
   * Returns the maximum number of resources this IhsBdMenuTag can be applied to
   */
  public final int getMax()
  {
    return(max_);
  }
  /**
   * Can we build this object?
   */
  public boolean isResolvable(int selected)
  {
    boolean result = super.isResolvable(selected);

    // A selection of 0 means no count limit. For example, with max 1 and 2 resources selected, the
    // item is not resolvable.
    if(selected != 0)
      result = result && (selected <= getMax());

    return(result);
  }
  /**
   * Returns true if needs verification
   */
  public final boolean needsVerification()
  {
    return(vfy_);
  }
  /**
   * Returns a String representing the information about this object
   */
  public String toString()
  {
    StringBuffer x = new StringBuffer(200);

    x.append(CLASS_NAME)
     .append("[base={").append(super.toString())
     .append(" max=").append(getMax())
     .append(" class='").append(getCodeClass())
     .append("' data='").append(getData())
     .append("' vfy?=").append(needsVerification())
     .append("']");

    return(x.toString());
  }
}
