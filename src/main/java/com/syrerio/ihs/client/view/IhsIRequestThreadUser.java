/*
 * Callbacks for the completion of an action, a default action or an action-list request, each
 * passed its result data and an id as Object.
 */
package com.syrerio.ihs.client.view;

public interface IhsIRequestThreadUser
{
    static final String COPYRIGHT = "Licensed Materials-Property Acme Software\n"
            + "5697-GEM\n" + "(c)Acme Software 1997,2001\n"
            + "All rights reserved";

    void executeActionCompleted(Object data, Object cptIdAsObject);

    void executeDefaultActionCompleted(Object data, Object cptIdAsObject);

    void getActionListCompleted(Object data, Object cptIdAsObject);
}
