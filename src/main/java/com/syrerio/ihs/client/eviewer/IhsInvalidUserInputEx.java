package com.syrerio.ihs.client.eviewer;

import com.syrerio.ihs.client.commondefs.IhsAException;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Component;
import java.awt.Container;

/**
 * An invalid user input exception.<p>
 *
 * Carries the component holding the invalid input and
 * the container that must be activated to reach it.
 */
public class IhsInvalidUserInputEx extends IhsAException
{
	private final static String COPYRIGHT = "Licensed Materials-Property Tivoli Systems\n5697-GEM\n(c)Tivoli Systems 1997,2001\nAll rights reserved";

    private final static String CLASS_NAME = "IhsInvalidUserInputEx";
    private final static String RASconstructor1 = CLASS_NAME + ":IhsInvalidUserInputEx(fieldName,tab,comp)";

    private Component component_;
    private Container container_;

    /**
     * A simple constructor.
     *
     * @param fieldName The field name in the user dialog.
     * @param cont The tab container that must be
     *	activated to access the input.
     * @param comp The actual component that contain
     *	this datum.
     */
    public IhsInvalidUserInputEx(String fieldName, Container cont, Component comp)
    {
        // The field name becomes the exception text.
        super(fieldName);

        // Both references are stored as given, with no null check. The getters then return null
        // for whichever was omitted.
        component_ = comp;
        container_ = cont;

        if (IhsRAS.traceOn(16, 2))
        {
            IhsRAS.methodEntryExit(RASconstructor1,
                IhsRAS.toString(fieldName),
                IhsRAS.toString(comp),
                IhsRAS.toString(cont));
        }
    }

    /**
     * Get the exceptions' component.
     */
    public final Component getComponent() { return component_; }

    /**
     * Get the exceptions' container.
     */
    public final Container getContainer() { return container_; }
}
