package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.util.IhsFrameProtect;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Cursor;

/**
 * Locks and unlocks the list-suspended-resources frame around an action. startAction disables the
 * frame's menu items and grid and shows a wait cursor. stopAction undoes that and clears the
 * frame's action thread. Both run after the matching base method.
 */
class IhsListSuspendedResourceFrameProtect extends IhsFrameProtect
{
  private static final String CLASS_NAME = "IhsListSuspendedResourceFrameProtect";

  private IhsListSuspendedResourceFrame frame_ = null;

  private IhsNoteAction noteAction_ = null;

  // define RAS methods -------------------------------------------------------
  private static final String RASstartAction = CLASS_NAME + ":startAction";
  private static final String RASstopAction = CLASS_NAME + ":stopAction";
  private static final String RASclose = CLASS_NAME + ":close()";

  IhsListSuspendedResourceFrameProtect(
    IhsListSuspendedResourceFrame frame)
  {
    super(frame);
    frame_ = frame;
  }

  // this routine releases resources and sets frame_ to null  ---------------
  public void close()
  {
    super.close();

    if (IhsRAS.traceOn(1, 512))
      IhsRAS.methodEntryExit(RASclose);

    // startAction and stopAction both dereference frame_, so neither may run after close has
    // cleared it.
    frame_ = null;

  }

  // this routine disables Menu and GUI when an action starts ---------
  protected final void startAction()
  {
    boolean traceFunction = IhsRAS.traceOn(1, 2);
    long methodEntryTimeMillis = 0;

    if (traceFunction)
    {
      methodEntryTimeMillis = IhsRAS.methodEntry(RASstartAction);
    }

    super.startAction();

    frame_.enableMenuItems(false);

    frame_.getGrid().setEnabled(false);

    // The wait cursor is set on the grid only, and stopAction restores the default cursor there.
    frame_.getGrid().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    if (traceFunction)
    {
      IhsRAS.methodExit(RASstartAction, methodEntryTimeMillis);
    }
  }

  // this routine enables Menu and GUI when an action stops ---------
  protected final void stopAction()
  {
    boolean traceFunction = IhsRAS.traceOn(1, 2);
    long methodEntryTimeMillis = 0;

    if (traceFunction)
    {
      methodEntryTimeMillis = IhsRAS.methodEntry(RASstopAction);
    }

    super.stopAction();

    // Menu items come back only while the client is up; the grid is re-enabled either way.
    if (frame_.isClientUp())
    {
      frame_.enableMenuItems(true);
    }

    frame_.getGrid().setEnabled(true);
    
    frame_.getGrid().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    // check if no rows are selected; if so disable the clear suspended item
    if (frame_.getGrid().getNumSelectedRows() == 0)
    {
      frame_.getClearSuspendedMenuItem().setEnabled(false);
    }

    frame_.clearJAARThread();

    if (traceFunction)
    {
      IhsRAS.methodExit(RASstopAction, methodEntryTimeMillis);
    }
  }
}
