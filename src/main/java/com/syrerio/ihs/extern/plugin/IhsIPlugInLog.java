/*
 * Callback contract for plug-ins that are notified as commands, messages and command responses are
 * added. It extends the base plug-in contract, so implementers also supply a description, a
 * version and a data token.
 */
package com.syrerio.ihs.extern.plugin;

import com.syrerio.ihs.client.viewframe.IhsCommand;
import com.syrerio.ihs.client.viewframe.IhsMessage;
import com.syrerio.ihs.client.viewframe.IhsResponse;

public interface IhsIPlugInLog extends IhsIPlugIn {

    public static final String COPYRIGHT = "Licensed Materials-Property Tivoli Systems\n" + "5697-GEM\n" + "(c)Tivoli Systems 1997,2001\n"
            + "All rights reserved";

    public void addingNewCommand(IhsCommand newCmdToBeAdded);

    public void addingNewMessage(IhsMessage newMsgToBeAdded);

    public void addingNewResponse(IhsCommand newCmdToBeAdded, IhsResponse newRespToBeAdded);
}
