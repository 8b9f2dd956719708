package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * Command response built with response type 2, which marks it as a message.
 */
public class IhsMessage extends IhsCommandResponse {
    private final static String COPYRIGHT =
            "Licensed Materials-Property Tivoli Systems\n" + //$NON-NLS-1$
            "5697-GEM\n" + //$NON-NLS-1$
            "(c)Tivoli Systems 1997,2001\n" + //$NON-NLS-1$
            "All rights reserved"; //$NON-NLS-1$

    private final static String CLASS_NAME = "IhsMessage"; //$NON-NLS-1$

    private final static String RASconstructor1 = "IhsMessage:IhsMessage(<parms>)"; //$NON-NLS-1$
    private final static String RASconstructor2 = "IhsMessage:IhsMessage()"; //$NON-NLS-1$
    private final static String RASconstructor3 = "IhsMessage:IhsMessage(text)"; //$NON-NLS-1$

    /**
     * Default constructor.
     */
    public IhsMessage() {
        // Traces only when tracing is switched on at this level.
        if (IhsRAS.traceOn(1024, 16)) {
            IhsRAS.methodEntryExit(RASconstructor2, toString());
        }
    } // end of IhsMessage(2)
    /**
     * Constructor
     * @param hndl int
     * @param dat IhsDate
     * @param command String
     * @param messageText String message text
     */
    public IhsMessage(int hndl, IhsDate dat, String command, String messageText) {
        // response type 2 marks a message
        super(2, hndl, dat, command, messageText, true);
        if (IhsRAS.traceOn(1024, 16)) {
            IhsRAS.methodEntryExit(RASconstructor1, toString());
        }
    } // end of IhsMessage(4)
    /**
     * Constructor
     * @param messageText String message text
     */
    public IhsMessage(String messageText) {
        // Uses handle 0, the current date and an empty command, so only the text differs between
        // messages built this way.
        this(0, new IhsDate(), "", messageText); //$NON-NLS-1$
        if (IhsRAS.traceOn(1024, 16)) {
            IhsRAS.methodEntryExit(RASconstructor3, toString());
        }
    } // end of IhsMessage(1)
} // end of IhsMessage
