package com.syrerio.ihs.client;

import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.reuse.jgui.IhsJTable;
import com.syrerio.ihs.reuse.jgui.IhsJTableCell;
import com.syrerio.ihs.reuse.jgui.IhsJTableModel;
import com.syrerio.ihs.reuse.jgui.IhsJTableRow;
import com.syrerio.ihs.reuse.proxy.IhsASerializableException;

import java.awt.Point;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Scroll pane holding a one-column, single-selection table of icon file names. Selecting a row
 * passes that name to the parent page's changeIcon.
 */
class IhsCompanyIconList extends JScrollPane {
	/**
	 * Constructor for IhsCompanyIconList. At the time of construction
	 * the icon files are listed into a single column table and the
	 * given icon name is selected.
	 */
	public IhsCompanyIconList(
		String selectedName,
		IhsCompanyPage parent) {
		super();
		scroller_ = this;
		parent_ = parent;
		imageVector_ = new java.util.Vector();
		IhsJTableRow data = new IhsJTableRow();
		IhsJTableRow row = new IhsJTableRow();

		// If listing fails, the message goes to standard output, iconTable_ is an empty table and no
		// viewport view is set.
		try {
			// List the icon files.
			String id = "";
			String[] icons = IhsTopologyInterface.getTopologyInterface().listFile(id, "icons");

			IhsCompanyIconListFilter filter = new IhsCompanyIconListFilter();

			for (int i = 0; i < icons.length; i++) {
				if (filter.accept(null, icons[i])) {
					// Each accepted name gets a new one-cell row, so every row in data is a
					// separate object.
					row = new IhsJTableRow();
					imageVector_.addElement(icons[i]);
					row.addElement(new IhsJTableCell(icons[i]));
					data.addElement(row);
				}
			}

			iconTable_ = new IhsJTable(new IhsJTableModel());
			iconTable_.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			Vector columnLabels = new Vector();
			columnLabels.addElement(IhsNLSText.getNLSText("ImageFiles"));
			iconTable_.setColumnLabels(columnLabels);

			iconTable_.setData(data);
			iconTable_.sortByColumn(0);
			iconTable_.refresh();

			ListSelectionModel listSelectionModel = iconTable_.getSelectionModel();
			// The listener is registered before selectListItem, so the initial selection also
			// calls parent_.changeIcon. The parent's icon canvas must already exist at that point.
			listSelectionModel.addListSelectionListener(new IconChangeListener(listSelectionModel));

			// insert the table into the scroller
			setViewportView(iconTable_);

			selectListItem(selectedName);

		} catch (IhsASerializableException e) {
			// Serializable Ex happened on the proxy, cannot use the 
			//	NLS enabled methods and classes
			System.out.println(IhsMessageBox.getMessageForEx(e, CLASS_NAME));
			iconTable_ = new IhsJTable(new IhsJTableModel());
		}
	}

	public class IconChangeListener implements ListSelectionListener {
		ListSelectionModel model;

		public IconChangeListener(ListSelectionModel model) {
			this.model = model;
		}

		public void valueChanged(ListSelectionEvent e) {
			// A cleared selection reports row -1, for example after clearSelection in
			// selectListItem. Such events are ignored.
			if (iconTable_.getSelectedRow() > -1) {
				// Call parent method which handles 
				//	icon change.
				parent_.changeIcon(getSelectedItem());
			}
		}
	}

	public void clearSelection() {
		iconTable_.clearSelection();
	}

	public int getSelectedIndex() {
		return iconTable_.getSelectedRow();
	}

	public String getSelectedItem() {
		// With no row selected, as after a failed listing, the stored icon stays the chosen one.
		if (iconTable_.getSelectedRow() < 0)
			return IhsSettings.getSettings().getProperty("C21");
		return (String) iconTable_.getModel().getValueAt(iconTable_.getSelectedRow(), 0);
	}

	/**
	 * Selects and scrolls to the row whose text equals selectedName. selectedName must not be
	 * null. If no row matches, nothing is left selected.
	 */
	public void selectListItem(String selectedName) {

		boolean itemFound = false;

		iconTable_.clearSelection();

		// imageVector_ gets one entry per accepted file, as the table does, so its size equals the
		// row count.
		for (int i = 0; i < imageVector_.size(); i++) {
			String item = (String) iconTable_.getModel().getValueAt(i, 0);
			if (selectedName.equals(item)) {
				// Puts the matching row at the top of the viewport before selecting it.
				scroller_.getViewport().setViewPosition(new Point(0, iconTable_.getCellRect(i, 0, true).y));
				iconTable_.setRowSelectionInterval(i, i);
				iconTable_.repaint();
				itemFound = true;
				break;
			}
		}
		if (!itemFound) {
			iconTable_.clearSelection();
		}
	}

	// ** PROPERTIES **
	private static final String COPYRIGHT =
		"Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
	private static final String CLASS_NAME = "IhsCompanyIconList";

	IhsJTable iconTable_ = null;

	private java.util.Vector imageVector_ = null;
	private IhsCompanyPage parent_ = null;
	private JScrollPane scroller_ = null;

} // class IhsCompanyIconList
