package com.syrerio.ihs.nmc.cmd;

import com.syrerio.ihs.client.action.IhsBaseInfo;
import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.extern.cmd.IhsCmdParametersUtil;
import com.syrerio.ihs.extern.cmd.IhsJAACR_AResponse;
import com.syrerio.ihs.extern.cmd.IhsJAACR_Requester;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Executes provided command at RODM receiver. Returns variable names and values in java.util.Properties.
 */
public class IhsCommandInvokerRODM {
    private static final String CLASS_NAME = IhsCommandInvokerRODM.class.getSimpleName();
    private static final String RAScon     = CLASS_NAME + ":" + CLASS_NAME;

    private IhsMB               myTextStrings_;

    /**
     * Null until a VAR line is stored, and set back to null when an error line is seen. It is
     * cleared at the start of each resolveAtRODM call.
     */
    private Properties          RODMVars_  = null;

    private boolean             completed_ = false;

    public IhsCommandInvokerRODM() {
        if (IhsRAS.traceOn(1, 16)) {
            IhsRAS.methodEntryExit(RAScon, toString());
        }
        myTextStrings_ = IhsMB.get();
    }

    // -------------------------------------------------------------------------+
    // addLine - receives a text line of the response processing; the line |
    // is not kept anywhere. |
    // -------------------------------------------------------------------------+
    private final void addLine(final String newLine) {
    }

    // -------------------------------------------------------------------------+
    // processCmdResponses - Process the command's response lines and store |
    // any "VAR name=value" entries in RODMVars_. If an |
    // error message is found, RODMVars_ is reset to null. |
    // -------------------------------------------------------------------------+
    private final void processCmdResponses(final IhsBaseInfo cmdInfo) {
        String cmdResponseLine_; // Response line
        int numbOfCmdResponses_; // Number of response lines
        int cmdTimedOut_; // Did the cmd time out?
        int ihsiSendRC_; // IhsiSend return code
        boolean statusB_ = true;
        boolean cmdTimedOutB_; // Flag variable to check
        // cmdTimedOut_
        BufferedReader respReader_;

        cmdResponseLine_ = null;

        // The count, timeout flag and RC only feed addLine, which keeps nothing.
        numbOfCmdResponses_ = cmdInfo.getNumeric("numbOfCmdResponses");
        // Some commands have a problem w/ cmdTimedOutB and
        // may return a 0 for cmdTimedOut_. To
        // prevent this, we will also check the RC. If the cmdTimedOut_
        // returns as RC_TIMED_OUT (-13)
        // Then we will set cmdTimedOutB to false.
        cmdTimedOut_ = cmdInfo.getNumeric("cmdTimedOut");
        ihsiSendRC_ = cmdInfo.getNumeric("IhsiSendRC");
        // A cmdTimedOut of -13 counts as not timed out. Any other nonzero value counts as timed
        // out.
        cmdTimedOutB_ = (cmdTimedOut_ == -13) ? false : (cmdTimedOut_ != 0);

        cmdResponseLine_ = null;

        addLine("IhsiSend RC         = " + ihsiSendRC_ + "/0x" + Integer.toHexString(ihsiSendRC_));
        addLine("Command timed out?  = " + cmdTimedOutB_);
        addLine("# response lines    = " + numbOfCmdResponses_);

        respReader_ = IhsCmdParametersUtil.createCommandResponseReader(cmdInfo);
        try {
            while ((cmdResponseLine_ = respReader_.readLine()) != null) {
                addLine(cmdResponseLine_);
                try {
                    // A line shorter than 4 characters throws here and is skipped by the
                    // StringIndexOutOfBoundsException handler below.
                    if (cmdResponseLine_.substring(0, 4).equalsIgnoreCase("VAR ")) {
                        final int posEqualsSign = cmdResponseLine_.indexOf("=");
                        if (posEqualsSign != -1) {
                            // The name is the text between "VAR " and the first '=', and the value
                            // is everything after it. "VAR A=b=c" stores A as "b=c", with blanks
                            // kept.
                            final String tmp = cmdResponseLine_.substring(4, posEqualsSign);
                            final String variableName_ = tmp;

                            final String tmp1 = cmdResponseLine_.substring(posEqualsSign + 1);
                            final String variableValue_ = tmp1;

                            if (variableValue_ != null) {
                                if (variableName_ != null) {
                                    addLine("Storing this un");
                                    // Created lazily, so a null result means nothing was stored.
                                    if (RODMVars_ == null) {
                                        RODMVars_ = new Properties();
                                    }
                                    // A repeated name overwrites the earlier value.
                                    RODMVars_.put(variableName_, variableValue_);
                                }
                            }
                        }
                    }

                    // A line shorter than 7 characters throws here, so the FLC070 check is never
                    // reached for it. Either error line sets statusB_ false.
                    if (cmdResponseLine_.substring(0, 7).equalsIgnoreCase("DSI002I")) {
                        final IhsMessageBoxData msgData = new IhsMessageBoxData();
                        msgData.setText(myTextStrings_.getNLSText("MIBNotInstAtHost"));
                        IhsMessageBox.okMessage(msgData);
                        statusB_ = false;
                    }

                    if (cmdResponseLine_.substring(0, 6).equalsIgnoreCase("FLC070")) {
                        final IhsMessageBoxData msgData = new IhsMessageBoxData();
                        msgData.setText(myTextStrings_.getNLSText("RODMErrorOnVariable"));
                        IhsMessageBox.okMessage(msgData);
                        statusB_ = false;
                    }

                } catch (final StringIndexOutOfBoundsException ex) {
                } catch (final Exception ex) {
                    addLine("Humm. Caught exception");
                    ex.printStackTrace(System.err);
                }
            }
        } catch (IOException ex) {
            addLine("I/O error occurred processing command responses: " + ex);
        } finally {
            try {
                // Closed even after a read error. Failures while closing are ignored.
                respReader_.close();
            } catch (Exception ex1) {
                // Ignore this one
            }
        }

        // One error line discards every stored variable, including those from resources parsed
        // earlier in the same reply.
        if (statusB_ == false) {
            RODMVars_ = null;
        }
        addLine(".........................................");
        return;
    }

    /**
     * Use this entry point to resolve a name in RODM. The variable name and address are sent separated by a blank.
     * Returns properties with name=value for all resolved variables, or null if nothing was resolved or an error
     * message was received.
     */
    public Properties resolveAtRODM(final IhsCmdParameters cmdParms, final String varName, final String varAddress) {
        // The variable name and address are sent separated by one blank.
        IhsCmdParametersUtil.setCommandString(cmdParms, "NETVASIS CNMERVAR " + varName + " " + varAddress);
        synchronized (this) {
            RODMVars_ = null;
            completed_ = false;
        }
        // The reply comes asynchronously. ResponseHandler parses it and then calls
        // signalCompletion.
        IhsJAACR_Requester.send("IHSXTHCE", cmdParms, new ResponseHandler(this));

        // Now wait for asynch receiver
        waitForCompletion();

        // Null if nothing was stored, an error line was seen, or no reply was parsed before the
        // wait ended.
        return RODMVars_;
    }

    /**
     * Invoked by async receiver when data has been parsed.
     */
    public void signalCompletion() {
        // notify needs this object's monitor, the same one waitForCompletion waits on.
        synchronized (this) {
            try {
                completed_ = true;
                notify();
            } catch (Exception ex) {
                ex.printStackTrace(System.err);
            }
        }
    }

    /**
     * Wait max. 30 sec for async receiver.
     */
    public void waitForCompletion() {
        synchronized (this) {
            try {
                // Waits at most 30000 ms. An interrupt ends the wait silently, and the caller
                // cannot tell a timeout from completion.
                final long deadline = System.currentTimeMillis() + 30000;
                while (!completed_) {
                    final long remaining = deadline - System.currentTimeMillis();
                    if (remaining <= 0) {
                        break;
                    }
                    wait(remaining);
                }
            } catch (InterruptedException ex) {
            } catch (Exception ex) {
                ex.printStackTrace(System.err);
            }
        }
    }

    static class ResponseHandler extends IhsJAACR_AResponse {
        private final IhsCommandInvokerRODM owner;

        ResponseHandler(final IhsCommandInvokerRODM parent) {
            super();
            owner = parent;
        }

        public IhsCmdParameters generateLocalResponse(final IhsCmdParameters cmdParms) {
            // Builds a local reply from the menu text plus a line saying whether the command is
            // resource independent.
            final Vector rspVect = new Vector(10);

            final IhsBaseInfo myData = cmdParms.getCmdInfo();
            rspVect.addElement(myData.getString("menuText"));

            if (IhsCmdParametersUtil.isResourceIndependent(cmdParms)) {
                rspVect.addElement("- Resource Independent");
            } else {
                rspVect.addElement("- Resource Dependent");
            }
            IhsCmdParametersUtil.setCommandResponse(cmdParms, rspVect, 7);

            return cmdParms;
        }

        /**
         * The exception is printed and signalCompletion is called, so the waiting caller returns
         * without waiting for its timeout.
         */
        public void handleException(final Exception ex) {
            System.out.println(ex);
            owner.signalCompletion();
        }

        public void handleResponse(final IhsCmdParameters cmdParms) {
            if (IhsRAS.traceOn(1, 32)) {
                IhsCmdParametersUtil.dump(cmdParms);
            }

            // For resource-dependent commands, each resource's reply is parsed in turn into the
            // same RODMVars_.
            if (!IhsCmdParametersUtil.isResourceIndependent(cmdParms)) {
                final Enumeration respList = IhsCmdParametersUtil.getResourceEnumeration(cmdParms);
                while (respList.hasMoreElements()) {
                    owner.processCmdResponses((IhsBaseInfo) (respList.nextElement()));
                }
            } else {
                owner.processCmdResponses(cmdParms.getCmdInfo());
            }
            // Signalled only after every reply has been parsed.
            owner.signalCompletion();
        }
    }
}
