package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.IhsClientArgs;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * A singleton that is used to manage the client GUI basic data.
 */
public class IhsBasicDataManager
{
  private static final String CLASS_NAME = "IhsBasicDataManager";

  private static final String RASget = CLASS_NAME + ":" + "getBasicData";


  /* The singleton instance.
  *  ======================
  */
  private static IhsBasicData singleton_ = null;

  /**
   * Used internally to prevent any instances from being created.
   */
  private IhsBasicDataManager()
  {
  }

  /* Public Methods
  * ==============
  */

  /**
  * Returns the singleton instance, or a fresh instance when debugging code.
  */
  public static final synchronized IhsBasicData getBasicData()
  {
    boolean debugOn = IhsRAS.traceOn(256, 2);

    final long token = debugOn ? IhsRAS.methodEntry(RASget, IhsRAS.toString(singleton_)) : 0L;

    IhsBasicData result;

    // With debugCode set, every call returns a new, unloaded instance, and singleton_ is left
    // untouched. The method is synchronized, so only one singleton is ever created.
    if(IhsClientArgs.debugCode.getValue())
      result = new IhsBasicData();
    else
      result = (singleton_ == null) ? (singleton_ = new IhsBasicData()) : singleton_;

    if(debugOn)
      IhsRAS.methodExit(RASget, token, result.toString(), IhsRAS.toString(singleton_));

    return(result);
  }
}
