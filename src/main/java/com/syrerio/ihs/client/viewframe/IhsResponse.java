/*
 * Represents a response tied to a command by a shared correlator number. On top of the base
 * command response type, it adds a label indent, a completion check before disposal, and matching
 * against commands.
 */
package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * A response correlated with a command.
 *
 */
public class IhsResponse extends IhsCommandResponse
{

  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";

  private static final String CLASS_NAME = "IhsResponse";

  private static final String RASconstructor1 = CLASS_NAME
                                                + ":"
                                                + CLASS_NAME
                                                + "(<parms>)";

  private static final String RASconstructor2 = CLASS_NAME
                                                + ":"
                                                + CLASS_NAME
                                                + "()";

  private static final String INSET = "    ";

  public IhsResponse()
  {

    if (IhsRAS.traceOn(1024, 16))
      IhsRAS.methodEntryExit(RASconstructor2, toString());
  }

  public IhsResponse(int correlator, IhsDate timeStamp, String viewName,
                     String sender, boolean fRelativeTime)
  {
    super(1, correlator, timeStamp, viewName,
          sender, fRelativeTime);

    if (IhsRAS.traceOn(1024, 16))
      IhsRAS.methodEntryExit(RASconstructor1, toString());
  }

  final String getTextLabelInset()
  {
    // Four spaces used to indent a response's text label.
    return INSET;
  }

  public final boolean isDisposable()
  {
    // A response is disposable only once it is complete and the base rules also allow disposal.
    return (isComplete() && super.isDisposable());
  }

  public final boolean isRelated(IhsCommandResponse related)
  {
    // A response is related only to an IhsCommand, and only when both carry the same correlator.
    return ((related instanceof IhsCommand)
            && (getCorrelator() == related.getCorrelator()));
  }

}
