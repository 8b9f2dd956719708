package com.syrerio.ihs.client.eviewer;

import com.syrerio.ihs.client.commondefs.IhsAException;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * An invalid display columns exception.
 */
public class IhsInvalidDisplayColumnsEx extends IhsAException
{
	private final static String COPYRIGHT = "Licensed Materials-Property Tivoli Systems\n5697-GEM\n(c)Tivoli Systems 1997,2001\nAll rights reserved";

    private final static String CLASS_NAME = "IhsInvalidDisplayColumnsEx";
    private final static String RASconstructor1 = CLASS_NAME + ":IhsInvalidDisplayColumnsEx(text)";

    /**
     * A simple constructor.
     *
     * @param text The text to display in the user dialog.
     */
    public IhsInvalidDisplayColumnsEx(String text)
    {
        // The text passes to IhsAException unchanged. Tracing can only follow, since super must
        // come first.
        super(text);

        if (IhsRAS.traceOn(16, 16))
            IhsRAS.methodEntryExit(RASconstructor1, text);
    }
}
