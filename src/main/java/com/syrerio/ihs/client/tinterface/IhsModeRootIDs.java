package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.action.IhsBaseInfo;
import com.syrerio.ihs.client.util.IhsSerAttributed;
import com.syrerio.ihs.client.viewframe.IhsMode;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/** Root IDs per mode; a mode's root ID is looked up by its suffix.
 */
public class IhsModeRootIDs extends IhsBaseInfo
{
 private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";

// RAS trace names.
 private static final String CLASS_NAME = "IhsModeRootIDs";
 private static final String RASoRide = CLASS_NAME+":overRide";

 /**
  * Package-private, so only this package builds one. The root string becomes the attribute source
  * that getString reads.
  */
 IhsModeRootIDs(String root)
 {
  super(new IhsSerAttributed(root));
  if (IhsRAS.traceOn(128,16))
   IhsRAS.methodEntryExit(CLASS_NAME,this.toString());
 }
 public final void overRide(IhsMode him)
 {
  boolean reportIt=IhsRAS.traceOn(128, 1);
		long oT=0;
		if (reportIt) oT = IhsRAS.methodEntry(RASoRide,him.toString());
//  Let current value stand, if nothing from topology.
  String val = getString(him.getSuffix());
  // "-?-" marks a suffix with no topology value. val is dereferenced directly, so a null from
  // getString would throw here.
  if (!val.equals("-?-"))
   him.setRootId(val);
  if (reportIt) IhsRAS.methodExit(RASoRide,oT,him.toString());
 }
}
