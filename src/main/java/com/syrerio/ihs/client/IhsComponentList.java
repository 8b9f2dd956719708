package com.syrerio.ihs.client;

import com.syrerio.ihs.client.nls.IhsNLSText;

import java.awt.List;

/**
 * List of the client display components, with the first
 * component selected.
 */
class IhsComponentList extends List {
	public IhsComponentList(int lines, boolean multipleMode) {
		// call list contructor
		super(lines, multipleMode);

		// Insertion order fixes the indexes: index 0 is TreeView, the item selected below, and
		// index 10 is Other.
		add(IhsNLSText.getNLSText("TreeView"));
		add(IhsNLSText.getNLSText("TopologyView"));
		add(IhsNLSText.getNLSText("TopologyViewExpandedLabels"));
		add(IhsNLSText.getNLSText("FreeText"));
		add(IhsNLSText.getNLSText("DetailsView"));
		add(IhsNLSText.getNLSText("ViewList"));
		add(IhsNLSText.getNLSText("Toolbars"));
		add(IhsNLSText.getNLSText("Log"));
		add(IhsNLSText.getNLSText("InformationAreas"));
		add(IhsNLSText.getNLSText("ColumnarData"));
		add(IhsNLSText.getNLSText("Other"));

		select(0);

	} // ctor()

	public synchronized void addNotify() {
		// call superclass method
		super.addNotify();

		// Runs after super.addNotify has created the peer, so the first item is scrolled into
		// view.
		makeVisible(0);
	} // addNotify()

	/**
	 * Local constants
	 */
	private static final String COPYRIGHT =
		"Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

} // class IhsComponentList
