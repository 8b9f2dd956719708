/*
 * A check-box menu item that carries a help group and key for showHelp and shows its label without
 * "&" and "~". An item can be copied from another, sharing its item listeners; close drops the
 * help data and the listener list.
 */
package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.reuse.gui.IhsIHelpMenuItem;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.event.ItemListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;

public class IhsJCheckboxMenuItem extends JCheckBoxMenuItem
    implements IhsIHelpMenuItem {
	private final static String COPYRIGHT =
			"Licensed Materials-Property of Example Corp\n5697-ENV\n" +
			"(c)Example Corp. 1997,2002" +
			"\nAll rights reserved";


		private final static String CLASS_NAME = "IhsJCheckboxMenuItem";


		private final static String RASconstructor1 = CLASS_NAME
				+ ":IhsJCheckboxMenuItem()";
		private final static String RASclose = CLASS_NAME + ":close(void)";


		private String helpGroup_ = null;
		private String helpKey_ = null;

		private final static String DELIMETERS = "&~";

		/**
		 * After close this is null, and getListeners returns null.
		 */
		private Vector listeners_ = new Vector();

		/**
		 * The source's registered item listeners are copied to the new item.
		 */
		public IhsJCheckboxMenuItem(IhsJCheckboxMenuItem srcItem) {

			// The label is copied as it stands, without stripping "&" or "~" again.
			setFont(IhsJMenu.getConsistentFont());
			
			setLabel(srcItem.getLabel());

			helpGroup_ = srcItem.getHelpGroup();

			helpKey_ = srcItem.getHelpKey();

			String srcActionCommand = srcItem.getActionCommand();
			setActionCommand(new String(srcActionCommand));
			srcItem.setActionCommand(srcActionCommand);
			setEnabled(srcItem.isEnabled());

			// The state is set before the source's listeners are added, so copying it does not
			// notify them.
			setState(srcItem.getState());

			ItemListener[] srcListeners = srcItem.getItemListeners();

			// The same listener objects are registered, so both items report to them.
			for (int i = 0; i < srcListeners.length; i++) {
				addItemListener(srcListeners[i]);
			}
		}

		public IhsJCheckboxMenuItem(String label) {
			this(label, null, null);
		}

		public IhsJCheckboxMenuItem(String label, String helpGroup,
				String helpKey) {

			super(label);
			// Replaces the label given to super with its form without "&" and "~".
			setLabel(getPlainLabel());

			helpGroup_ = helpGroup;
			helpKey_ = helpKey;

			setFont(IhsJMenu.getConsistentFont());
		}

		public void close() {

			boolean rasEnabled = IhsRAS.traceOn(1024, 2);
			long inAt = rasEnabled ? IhsRAS.methodEntry(RASclose) : 0;

			if (listeners_ != null) {
				listeners_.removeAllElements();
				listeners_ = null;
			}

			// After close, showHelp passes a null group and key.
			helpGroup_ = null;
			helpKey_ = null;

			if (rasEnabled)
				IhsRAS.methodExit(RASclose, inAt);
		}

		public String getHelpGroup() {
			return helpGroup_;
		}

		public String getHelpKey() {
			return helpKey_;
		}

		public Vector getListeners() {
			return listeners_;
		}

		public String getPlainLabel() {

			String label = new String("");

			// Delimiters are dropped and the pieces joined: "&Save~As" becomes "SaveAs".
			StringTokenizer st = new StringTokenizer(getLabel(), DELIMETERS);

			while (st.hasMoreTokens()) {
				label += st.nextToken();
			}

			return label;
		}

		public void showHelp() {
			IhsClient.getEUClient().getHelp().showHelp(helpGroup_, helpKey_);
		}
}
