/*
 * Runs one launch request, held in an IhsCommandInvokerData, entirely from the constructor. A
 * request for the built-in browser under the "browser" token goes to the util's default-browser
 * starter. Any other request that has a run target, arguments and a non-empty executable command
 * is started as an operating-system process through Runtime.exec. Failures are shown to the user
 * in message boxes and logged through IhsRAS.
 */
package com.syrerio.ihs.nmc.cmd;

import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.client.viewframe.IhsCommandResponseArea;
import com.syrerio.ihs.client.viewframe.IhsMessage;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

public class IhsCommandInvokerLauncher {
    private final static String        CLASS_NAME = IhsCommandInvokerLauncher.class.getSimpleName();
    private final static String        RAScon     = CLASS_NAME + ":" + CLASS_NAME;

    public IhsCommandInvokerLauncher(final IhsCommandInvokerData data) {
        final boolean doTrace_ = IhsRAS.traceOn(1, 2);
        long methodTimer_ = 0;
        Process netviewP;

        if (doTrace_) {
            methodTimer_ = IhsRAS.methodEntry(RAScon, data.toString());
        }
        final IhsCommandInvokerUtil ciUtil = data.getCIUtil();
        // Because the check uses equalsIgnoreCase, a token of "BROWSER" or "Browser" also selects
        // the default browser.
        if (data.isBuiltInBrowser() && data.getExeToken().equalsIgnoreCase("browser")) {
            ciUtil.startDefaultBrowser(data);
        }
        else {
            if ((data != null) && (data.getRun() != null) && (data.getArgs() != null)) {
                final String netviewCmdS = data.getExecutableCommand();
                if ((netviewCmdS != null) && !netviewCmdS.equals("")) {
                    try {
                        if (doTrace_) {
                            IhsRAS.trace(RAScon, "Starting " + netviewCmdS);
                        }

                        // When the request asks for it, the displayable form of the command is
                        // echoed into the shared response area before the process starts.
                        if (data.displayFullCommand()) {
                            IhsCommandResponseArea.getCommandResponseArea().add(new IhsMessage(data.getDisplayableCommand()));
                        }

                        netviewP = Runtime.getRuntime().exec(netviewCmdS);

                        // exitValue does not wait for the process. If the process is still
                        // running, it throws IllegalThreadStateException, which is caught below
                        // and ignored, so only a process that has already ended has its exit code
                        // checked.
                        final int tmp = netviewP.exitValue();

                        if (tmp != 0) {
                            final IhsMessageBoxData msgData = new IhsMessageBoxData();
                            msgData.setText(IhsMB.get().getText("BadRCFromExe"));
                            IhsMessageBox.okMessage(msgData);
                            IhsRAS.error(RAScon, "Exit code from process " + netviewCmdS + " = " + netviewP.exitValue());
                        }

                    } catch (final IOException ex) {
                        final IhsMessageBoxData msgData = new IhsMessageBoxData();
                        // An IOException from exec is reported as the executable not being found,
                        // and the command text is included in the message.
                        msgData.setText(IhsMB.get().getText("ExeNotFound", netviewCmdS));
                        IhsMessageBox.okMessage(msgData);
                    } catch (final IllegalThreadStateException ex) {
                    } catch (final Exception ex) {
                        IhsRAS.error(RAScon, "Problems running " + netviewCmdS + "exc=" + ex.toString());
                    }
                }
                if (doTrace_) {
                    IhsRAS.methodExit(RAScon, methodTimer_);
                }
            }
        }
    }
}
