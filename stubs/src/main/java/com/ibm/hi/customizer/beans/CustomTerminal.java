/*
 * Stand-in for com.ibm.hi.customizer.beans.CustomTerminal, a terminal bean of an outside host
 * customizer product that is not shipped. The beans' Macro only asks it for the host Session it
 * shows (getSession) so that it can record and play on that session's ECL session; this one holds
 * that Session.
 */
package com.ibm.hi.customizer.beans;

import com.ibm.eNetwork.beans.HOD.Session;

public class CustomTerminal {

    private Session session;

    public CustomTerminal(Session session) {
        this.session = session;
    }

    public Session getSession() {
        return session;
    }
}
