/*
 * Defines an exception type with no state of its own. Each of its two constructors calls the
 * no-argument superclass constructor and writes paired entry and exit trace records when tracing
 * is on.
 */
package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.commondefs.IhsAException;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
* This class represents an exception.
*/

public final class IhsNoAvailHomeViewEx extends IhsAException
{
    private static final String COPYRIGHT =
            "Licensed Materials-Property Tivoli Systems" +
            "\n" + "5697-GEM" +
            "\n" + "(c)Tivoli Systems 1997,2001" +
            "\n" + "All rights reserved";

    private static final String CLASS_NAME = "IhsNoAvailHomeViewEx";

// RAS vars

    private static final String RASconstructor1             =
                                CLASS_NAME + ':' +
                                "IhsNoAvailHomeViewEx(void)";
    private static final String RASconstructor2             =
                                CLASS_NAME + ':' +
                                "IhsNoAvailHomeViewEx(aString)";

public IhsNoAvailHomeViewEx()
{
    super();

    long entryTimestamp = 0;

    // The flag is read once, so the entry and exit records are both written or both skipped.
    boolean traceOn = IhsRAS.traceOn(1024, 16);

    if (traceOn == true)
    {
        entryTimestamp = IhsRAS.methodEntry(RASconstructor1);
    }

    if (traceOn == true)
    {
        // The exit record includes this exception's own toString text.
        IhsRAS.methodExit(RASconstructor1,
                          entryTimestamp,
                          IhsRAS.toString(this));
    }
}

public IhsNoAvailHomeViewEx(String aString)
{
    // The string argument is not passed to the superclass. It appears only in the entry trace
    // record.
    super();

    long entryTimestamp = 0;

    boolean traceOn = IhsRAS.traceOn(1024, 16);

    if (traceOn == true)
    {
        // The message goes through IhsRAS.toString before it is traced.
        entryTimestamp = IhsRAS.methodEntry(RASconstructor2,
                                            IhsRAS.toString(aString));
    }
    if (traceOn == true)
    {
        IhsRAS.methodExit(RASconstructor2,
                          entryTimestamp,
                          IhsRAS.toString(this));
    }
}
}
