/*
 * Shows a small window owned by the client frame and centred on the screen. It holds a fixed
 * "copying files" caption above a label naming the file being copied. The constructor lays both
 * out in a bevelled panel, sizes the window from their minimum sizes and makes it visible at once.
 * A caller then reports each file through copiedFile, which replaces the label text with the
 * localized copying message for that file name.
 */
package com.syrerio.ihs.client;

import com.welmeno.jct.Jct3DPanel;
import com.welmeno.jct.JctLabelArea;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.Window;

public class IhsFileTransferProgressFrame extends Window
	implements IhsIRTSignonUser, Runnable
{
	private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
   	private static final String CLASS_NAME = "IhsFileTransferProgressFrame";
//
	private Label filename_ = new Label(IhsNLS.get().getText("PleaseWait"));
	private static final int BORDER_WIDTH = 3;
	private static final int LEFT_INSET = 10;
//
	private static final String RASconstructor = CLASS_NAME+":"+CLASS_NAME;
	private static final String RAScopiedFile = CLASS_NAME+":copiedFile";
	private static final String RASjarUpdateNeeded = CLASS_NAME+":jarUpdateNeeded";
	private static final String RASsignonCompleted = CLASS_NAME+":signonCompleted";

	public IhsFileTransferProgressFrame()
	{
		super(IhsClient.getEUClient().getClientFrame());
      	boolean rasOn = IhsRAS.traceOn(2, 16);
      	long rasST=0;
      	if (rasOn) rasST = IhsRAS.methodEntry(RASconstructor);
//
		setLayout(new BorderLayout());
		Jct3DPanel pnl = new Jct3DPanel();
		GridBagLayout       gbl = new GridBagLayout();

		GridBagConstraints  gbc = new GridBagConstraints();
		pnl.setLayout(gbl);
//

		gbc.gridwidth   = 1;
		gbc.anchor      = GridBagConstraints.WEST;
		gbc.insets = new Insets(0, LEFT_INSET, 0, 0 );
		gbc.weightx = 1;
		gbc.gridwidth   = GridBagConstraints.REMAINDER;
		gbc.anchor      = GridBagConstraints.WEST;
		gbc.insets = new Insets( 0, LEFT_INSET, 0, 0 );

		JctLabelArea  lbl = new JctLabelArea( IhsNLS.get().getText("CopyingFiles"));
		gbl.setConstraints(lbl, gbc);
		pnl.add(lbl);
//
		gbc.fill        = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth   = GridBagConstraints.REMAINDER;
		gbc.anchor      = GridBagConstraints.WEST;
      	gbc.insets = new Insets( 0, LEFT_INSET, 0, 0 );

		gbl.setConstraints(filename_, gbc);
		pnl.add(filename_);
      pack();
      add(pnl, BorderLayout.CENTER);
		pnl.setWBevelOuter(BORDER_WIDTH);
		pnl.repaint();
		// Width is the caption's minimum width plus two bevels and two insets. For example, a 200
		// px caption gives 200 + 6 + 20 = 226. Height stacks the caption, the file-name label and
		// two bevels.
		setSize(lbl.minimumSize().width + (2 * BORDER_WIDTH) + (LEFT_INSET * 2),lbl.getMinimumSize().height + (2 * BORDER_WIDTH) + filename_.getMinimumSize().height);
//
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centring: a 1024 px wide screen and a 226 px window give x = (1024 - 226) / 2 = 399.
		setLocation((screenSize.width - getSize().width) / 2, (screenSize.height - getSize().height) / 2);
		setVisible(true);
      if (rasOn) IhsRAS.methodExit(RASconstructor, rasST);
	}
	public void copiedFile(String verb, String fn)
	{
		// Only the file name is used in the message text.
		filename_.setText(IhsNLS.get().getText("Copying", fn));
   }

	public void jarUpdateNeeded()
	{
	}
	public void run()
	{
	}
	public void signonCompleted(Object signonTicket, Object signonResponse)
	{
	}
}
