package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.commondefs.IhsAObserverUpdate;

/**
* simple update class sent after serialization has completed.
*/
public class IhsSerializationComplete extends IhsAObserverUpdate
{
  /**
   * Adds no fields, so an instance carries only what IhsAObserverUpdate holds.
   */
  private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

}
