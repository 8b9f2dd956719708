/*
 * Shows the sign-on window, a logo panel above a sign-on details panel, and receives the results
 * of the sign-on request thread. signonCompleted routes each result: a jar-update exception leads
 * to jarUpdateNeeded, other exceptions clear the password or open the resynch dialog, and success
 * hands an IhsSignedOnEvent to the owner and tears the frame down. jarUpdateNeeded blocks until
 * jctMsgBoxAction records the Yes, No or close answer and notifies. Both share updateJar_ and
 * jarAnswered_ under the frame's monitor, so jarUpdateNeeded must not run on the thread that
 * delivers message-box events, or it would wait forever.
 */
package com.syrerio.ihs.client;

import com.welmeno.jct.JctMsgBox;
import com.welmeno.jct.JctMsgBoxActionEvent;
import com.welmeno.jct.JctMsgBoxActionListener;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsAJProtectedFrame;
import com.syrerio.ihs.client.util.IhsCommonMB;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxWithHelp;
import com.syrerio.ihs.client.view.IhsViewCache;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.proxy.IhsASerializableException;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

public class IhsSignonFrame extends IhsAJProtectedFrame implements IhsIRTSignonUser, JctMsgBoxActionListener {

	private static final String CLASS_NAME = "IhsSignonFrame";
	private static final String RASconstructor = CLASS_NAME + ":IhsSignonFrame";
	private static final String RAScopiedFile = CLASS_NAME + ":copiedFile";
	private static final String RASjarUpdateNeeded = CLASS_NAME + ":jarUpdateNeeded";
	private static final String RASsignonCompleted = CLASS_NAME + ":signonCompleted";
	private static final String RASaSignon = CLASS_NAME + ":autoSignon";
	private static final String RASjctMsgBoxAction = CLASS_NAME + ":jctMsgBoxAction(evt)";

	private IhsISignonOwner owner_;
	private IhsRTSignon requestThread_;
	private int cursorAtStart_;
	private IhsViewCache viewCache_;
	private IhsSignonInfoPanel signonPanel_;
	private IhsProductPanel productPanel_;
	private JctMsgBox msgBox_;
	/**
	 * Written together with jarAnswered_ inside synchronized blocks in jctMsgBoxAction, and read
	 * by jarUpdateNeeded once its wait loop ends.
	 */
	private boolean updateJar_;
	/**
	 * Wait condition for jarUpdateNeeded; it is cleared before the prompt is shown, so an answer
	 * left over from an earlier prompt cannot end the wait early.
	 */
	private boolean jarAnswered_;
	/**
	 * Set only on the code 58 path of signonCompleted; the next failure stops, disposes and clears
	 * it.
	 */
	IhsResynchSignOnDialog resynchSignOn_;
	Thread thread_;

 	public IhsSignonFrame(IhsISignonOwner owner, String remoteUserName, String hostname, String password, boolean admin, boolean restore, boolean autologon) {
		super(IhsNLS.get().getText("SignOnTitle"));
		owner_ = null;
		requestThread_ = null;
		cursorAtStart_ = 0;
		viewCache_ = null;
		signonPanel_ = null;
		productPanel_ = null;
		msgBox_ = null;
		updateJar_ = false;
		resynchSignOn_ = null;
		thread_ = null;
		boolean tracing = IhsRAS.traceOn(2, 16);
		long entry = 0L;
		if (tracing)
			entry = IhsRAS.methodEntry(RASconstructor);
		requestThread_ = new IhsRTSignon();
		owner_ = owner;
		viewCache_ = IhsTopologyInterface.getTopologyInterface().getViewCache();
		getContentPane().setLayout(new BorderLayout());
		Image background = viewCache_.getImage(IhsProduct.getProperty("CopyRight_Logo"), "backgrounds");
		productPanel_ = new IhsProductPanel(background);
		getContentPane().add(productPanel_, "Center");
		productPanel_.setEnabled(false);
		signonPanel_ = new IhsSignonInfoPanel(this, owner, remoteUserName, hostname, password, admin, restore, autologon);
		getContentPane().add(signonPanel_, "South");
		// The order matters: pack gives the preferred size, fitWithinScreen may shrink it, and
		// only then is the centre computed from the final size.
		pack();
		fitWithinScreen();
		setProtector(new IhsSignonProtector(this, signonPanel_));
		java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		// For example, a 1280x1024 screen and a 640x500 frame place the frame at (320, 262).
		setLocation((screenSize.width - getSize().width) / 2, (screenSize.height - getSize().height) / 2);
		// Starts the copied-file display with empty names; copiedFile later passes the real ones.
		signonPanel_.setCopiedFile("", "");
		setVisible(true);
		addWindowListener(new RWindowAdapter(this));
		if (tracing) {
			IhsRAS.methodExit(RASconstructor, entry);
		}
		Runnable doFocus = new Runnable() {

			public final void run() {
				signonPanel_.focusName();
			}

		};
		// Deferred to the Swing event thread, so focusing the name field runs after events already
		// queued by showing the frame.
		SwingUtilities.invokeLater(doFocus);
		return;
	}

	/**
	 * Signs on without user input by triggering the panel's own connect action.
	 */
	public void autoSignon() {
		boolean tracing = IhsRAS.traceOn(2, 2);
		long entry = 0L;
		if (tracing)
			entry = IhsRAS.methodEntry(RASaSignon);
		signonPanel_.connect();
		if (tracing)
			IhsRAS.methodExit(RASaSignon, entry);
		return;
	}

	public void copiedFile(String sourceName, String targetName) {
		signonPanel_.setCopiedFile(sourceName, targetName);
	}

	/**
	 * Both shutdown and the window-closing handler call this before telling the owner to shut
	 * down.
	 */
	public void destroy() {
		setVisible(false);
		dispose();
	}

	/**
	 * Caps width at half the screen and height at 19/20 of it, and calls setSize only when a cap
	 * applied.
	 */
	private void fitWithinScreen() {
		boolean wasSet = false;
		Dimension size = getSize();
		java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		int x0 = 0;
		int y0 = 0;
		int maxwidth = screenSize.width / 2;
		if (size.width > maxwidth) {
			size.width = maxwidth;
			wasSet = true;
		}
		int maxheight = (19 * screenSize.height) / 20;
		if (size.height > maxheight) {
			float currheight = size.height;
			float currwidth = size.width;
			float newheight = maxheight;
			float newx0 = x0;
			float newy0 = y0;
			float screenheight = screenSize.height;
			float screenwidth = screenSize.width;
			size.height = maxheight;
			// The width is scaled by the height ratio and then cut by another 19/20. For example,
			// on a 1600x1000 screen a 700x1200 frame keeps width 700 (below 800), height becomes
			// 950, and width becomes 700*950/1200*0.95, about 526.
			size.width = (int) ((currwidth * newheight) / currheight * 19.0F / 20.0F);
			wasSet = true;
		}
		if (wasSet)
			setSize(size);
	}

	public IhsRTSignon getRequestThread() {
		return requestThread_;
	}

	/**
	 * Saves the typed preferences before either answer path. It then shows the update prompt and
	 * blocks the calling thread until jctMsgBoxAction sets jarAnswered_.
	 */
	public void jarUpdateNeeded() {
		owner_.saveSignonPreferences(signonPanel_.username(), signonPanel_.hostname(),
				signonPanel_.checkboxRestore(), signonPanel_.checkboxAdmin());
		jarAnswered_ = false;
		msgBox_ = IhsCommonMB.updateClientJarFile(this);
		// Block until the message box answer arrives in jctMsgBoxAction
		boolean interrupted = false;
		synchronized (this) {
			while (!jarAnswered_) {
				try {
					// wait releases the monitor so jctMsgBoxAction can enter its synchronized
					// block, and the loop rechecks the flag after spurious wakeups.
					wait();
				} catch (InterruptedException _ex) {
					// An interrupt does not end the wait. It is remembered, and the thread's
					// interrupt status is restored after the answer, so code further up the stack
					// still sees it.
					interrupted = true;
				}
			}
		}
		if (interrupted)
			Thread.currentThread().interrupt();
		// Yes protects the frame and asks the request thread to sign on with the jar update. No or
		// close signs off, printing any failure to standard output.
		if (updateJar_) {
			protect();
			requestThread_.signonUpdateJar(this, null);
		} else {
			try {
				IhsTopologyInterface.getTopologyInterface().signoff();
			} catch (IhsASerializableException e) {
				System.out.println(IhsMessageBox.getMessageForEx(e, RASjarUpdateNeeded));
			}
		}
		return;
	}

	/**
	 * Handles only IhsMessageBoxWithHelp events whose id is updateClientJarFile. Subtype 1 carries
	 * the pressed button, matched by its localized label, and subtype 2 counts as No.
	 */
	public void jctMsgBoxAction(JctMsgBoxActionEvent evt) {
		boolean tracing = IhsRAS.traceOn(2, 2);
		boolean full = IhsRAS.traceOn(2, 32);
		long entry = 0L;
		if (tracing)
			entry = IhsRAS.methodEntry(RASjctMsgBoxAction, IhsRAS.toString(evt));
		Object src = evt.getSource();
		if (src instanceof IhsMessageBoxWithHelp) {
			if (((IhsMessageBoxWithHelp) src).getMBData().idEquals("updateClientJarFile")) {
				if (evt.getSubType() == 1) {
					String cmd = ((IhsJButton) evt.getTopic()).getText();
					if (cmd.equals(IhsNLSText.getNLSText("YesButton"))) {
						synchronized (this) {
							updateJar_ = true;
							jarAnswered_ = true;
							notify();
						}
					} else if (cmd.equals(IhsNLSText.getNLSText("NoButton"))) {
						synchronized (this) {
							updateJar_ = false;
							jarAnswered_ = true;
							notify();
						}
					}
				} else if (evt.getSubType() == 2) {
					synchronized (this) {
						updateJar_ = false;
						jarAnswered_ = true;
						notify();
					}
				}
			}
			// Cleared for every IhsMessageBoxWithHelp event, including those with other ids.
			setCurrentMsgBox(null);
		}
		if (tracing)
			IhsRAS.methodExit(RASjctMsgBoxAction, entry);
		return;
	}

	protected final synchronized void setCurrentMsgBox(JctMsgBox msgbox) {
		msgBox_ = msgbox;
	}

	public void shutdown() {
		destroy();
		owner_.shutdown();
	}

	public void signonCompleted(Object status, Object obj) {
		boolean tracing = IhsRAS.traceOn(2, 2);
		long entry = 0L;
		if (tracing)
			entry = IhsRAS.methodEntry(RASsignonCompleted);
		// Blocks here until the user answers the update prompt.
		if (status instanceof IhsJarUpdateNeededEx)
			jarUpdateNeeded();
		else if (status instanceof Exception) {
			// Every other exception is cast to IhsASerializableException, and its text3 value
			// selects the branch.
			String rc = ((IhsASerializableException) status).getText3();
			// Code 58 hands off to the singleton resynch dialog and leaves this frame open.
			if (rc.equals("58")) {
				resynchSignOn_ = IhsResynchSignOnDialog.getSingleton(this);
				resynchSignOn_.logOn();
			} else {
				if (signonPanel_ != null)
					signonPanel_.getPasswordTextField().setText("");
				// While a resynch dialog is active, failures close it instead of showing the error
				// box.
				if (resynchSignOn_ != null) {
					resynchSignOn_.stopLogOn();
					resynchSignOn_.dispose();
					resynchSignOn_ = null;
				} else
					IhsMessageBox.exOkMessage(this, (Exception) status, "IhsSignonFrame:signonCompleted", true);
				((IhsClient) owner_).initTopoInterface();
			}
		} else {
			// The event takes id 9999 and the panel's current values. The owner is told before the
			// request thread and this frame are destroyed.
			IhsSignedOnEvent signonEvent = new IhsSignedOnEvent(owner_, 9999, null);
			signonEvent.setServerName(signonPanel_.hostname());
			signonEvent.setUserName(signonPanel_.username());
			signonEvent.setPassword(signonPanel_.password());
			signonEvent.enableAdministratorAccess(signonPanel_.checkboxAdmin());
			signonEvent.enableRestoreSettings(signonPanel_.checkboxRestore());
			owner_.signedOn(signonEvent, false);
			requestThread_.destroy();
			destroy();
		}
		// Runs on every branch, including after the frame was destroyed on success.
		unprotect();
		if (tracing)
			IhsRAS.methodExit(RASsignonCompleted, entry);
		return;
	}

	/**
	 * Closing the window destroys the frame, shuts the owner down and closes the client's
	 * product-information frame; as a nested class it reads owner_ directly.
	 */
	static class RWindowAdapter extends WindowAdapter {

		private final IhsSignonFrame signonFrame;

		RWindowAdapter(IhsSignonFrame ifs) {
			signonFrame = ifs;
		}

		public void windowClosing(WindowEvent evt) {
			signonFrame.destroy();
			signonFrame.owner_.shutdown();
			IhsClient.getEUClient().destroyProductInfoFrame();
		}

	}

}
