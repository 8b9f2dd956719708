package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.beans.HOD.event.MacroCustomActionEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroCustomActionListener;

import java.util.Properties;

/**
 * Custom Application ID Action element for macro playback
 * 
 */
public class MacroActionCustomApplicationID extends MacroActionCustom implements
        MacroCustomActionListener {

    public MacroActionCustomApplicationID() {
        super();
    }

    /**
     * Constructs a custom action with the specified ID and args.
     * 
     * @param id
     *            The ID for this custom action
     * @param args
     *            The arguments associated with this custom action
     */
    public MacroActionCustomApplicationID(String id, String args) {
        super(id, args);
    }

    /**
     * Sets application id variable from this action's argument
     */
    public void execute(MacroCustomActionEvent e) {
        // Only events whose ID is exactly "Application_ID" are handled, and all others are
        // ignored.
        if (e.getID().equals("Application_ID"))
            try {
                ECLSession eclSess = null;
                synchronized (this) {
                    Object src = e.getSource();
                    // The session comes from whichever of Session, Terminal or Macro fired the
                    // event.
                    if (src instanceof Session)
                        eclSess = ((Session) src).getECLSession();
                    else if (src instanceof Terminal)
                        eclSess = ((Terminal) src).getECLSession();
                    else if (src instanceof Macro)
                        eclSess = ((Macro) (e.getSource())).eclSess;
                }
                Properties ei = new Properties();
                // The event ID becomes the environment variable name and the args become its
                // value. A null value or an unmatched source fails inside the try and is logged
                // when the event came from a Macro.
                String renv = e.getID();
                String rval = e.getArgs();
                ei.put(renv, rval);
                eclSess.sendNewEnvironmentVariables(ei);
            } catch (Exception ex) {
                if (e.getSource() instanceof Macro)
                ((Macro) (e.getSource()))
                        .logExceptionEntry(new StringBuffer(
                                "MacroActionCustomApplicationID.execute(): ")
                                .append(nls.get("KEY_M_INTERAL_ERR"))
                                .toString(), ex, 8);
            }
    }

    /**
     * Do nothing on halt event
     */
    public void halt(MacroCustomActionEvent e) {
    }

}
