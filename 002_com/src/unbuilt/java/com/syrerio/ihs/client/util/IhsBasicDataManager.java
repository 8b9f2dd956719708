package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.IhsClientArgs;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * Provides a single instance of the basic data. The instance is created
 * lazily on first request rather than during static loading.
 *
 * <p>
 *
 */
public class IhsBasicDataManager {

    private final static String COPYRIGHT =
        "Licensed Materials-Property of IBM\n" +
        "5697-ENV\n" +
        "(c)IBM Corp. 1997,2002\n" +
        "All rights reserved";

	// RAS
	private static final String CLASS_NAME = "IhsBasicDataManager";
	private static final String RASget = CLASS_NAME+":getBasicData";

    /**
     * Not instantiable; use getBasicData()
     */
  private IhsBasicDataManager() {
  }

  /**
   * Returns singleton.
   * If debug, returns new instance! Creates singleton if not found
   * @return IhsBasicData
   */
  public final static synchronized IhsBasicData getBasicData() {
	boolean ras = IhsRAS.traceOn(256, 2);
	long at = ras ? IhsRAS.methodEntry(RASget, IhsRAS.toString(singleton_)) : 0;

	IhsBasicData result;
	
	// on debug, this forces a new copy every time
	if (IhsClientArgs.debugCode.getValue())
		result = new IhsBasicData();
	else
		result = (singleton_ == null ? (singleton_ = new IhsBasicData()) : singleton_);

	if (ras)
		IhsRAS.methodExit(RASget, at, result.toString(), IhsRAS.toString(singleton_));
	return result;
  }

  private static IhsBasicData singleton_ = null;
}
