/*
 * Lays out a DataPanel's data items as rows of label, data field and, in admin mode, an admin
 * field, with optional framed groups of rows. preferredLayoutSize measures the visible items and
 * raises the shared column widths and row height. layoutContainer then reuses those values to
 * place each component, running preferredLayoutSize first while maxHeight is still zero. Widths
 * and height are only ever raised, so the starting widths act as minimums.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.awt.LabelPanel;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.util.Vector;

class DataPanelLayout implements LayoutManager {
private int maxLabelWidth = 175;
private int maxDataWidth = 250;
private int maxHeight;
/**
 * Stays zero outside admin mode, so it adds no width to the preferred size.
 */
private int adminWidth;

private int SPACER = 5;
private int padding = 4;
private boolean evenlySpaced = true;
private DataPanel dataPanel;

public DataPanelLayout(DataPanel panel) {
	dataPanel = panel;
}

public DataPanelLayout(DataPanel panel, boolean evenlySpaced) {
	this(panel);
	this.evenlySpaced = evenlySpaced;
}

public DataPanelLayout(DataPanel panel, int space, int padding) {
	dataPanel = panel;
	SPACER = space;
	this.padding = padding;
}

public void addLayoutComponent(String name, Component comp) {}
public void removeLayoutComponent(Component comp) {}

/**
 * Place all components inside parameter displayContainer
 */
public void layoutContainer(Container displayContainer) {
	if (maxHeight == 0) preferredLayoutSize(displayContainer);
	int y = SPACER;
	
	Vector objects = dataPanel.getDataObjects();
	int size = objects.size();
	Insets insets = LabelPanel.getInsets(dataPanel.getFontMetrics(dataPanel.getFont()).getHeight(), true, "text");
	
	String[] groups = new String[size];
	DataGroup[] temp = new DataGroup[size];
	// One extra slot lets a group that ends on the last row record its close at index size.
	int[] groupSize = new int[size + 1];

	Vector v = dataPanel.getGroups();
		
	int x = SPACER;
		
	for (int i = 0; i < v.size(); i++) {
		DataGroup dg = (DataGroup)v.elementAt(i);
		int index = objects.indexOf(dataPanel.getDataObject(dg.start));
		
		temp[index] = dg;
		groups[index] = dg.name;
		int[]save = groupSize;
		// Per-row marks: +1 means a group opens at this row and needs the top inset, +2 means a
		// group closed just before it and needs the bottom inset. For example, a group starting at
		// row 1 with amount 2 sets groupSize[1]=1 and groupSize[3]=2.
		save[index]++;
		save[index + dg.amount] += 2;
		// When any group exists, every row shifts right by the frame's left inset.
		x = SPACER + insets.left;
	}
	
	// Set correct bounds for each display item
	for (int i = 0; i < size; i++) {
		// A previous group is closed before one is opened here. A row where one group ends and
		// another starts holds 3: it takes the bottom inset, drops to 1, then takes the top inset.
		if (groupSize[i] > 1) {
			y += insets.bottom;
			groupSize[i] -= 2;
		}

		if (groups[i] != null) {
			// The frame spans the top inset plus amount rows; amount 3, maxHeight 20 and padding 4
			// give insets.top + 72.
			Rectangle r = new Rectangle(0, y, dataPanel.getSize().width, insets.top + (temp[i].amount * (maxHeight + padding)));
			temp[i].bounds = r;
		}
		
		if (groupSize[i] > 0) {
			y += insets.top;
			groupSize[i]--;
		}		
		Data item = (Data)objects.elementAt(i);
		
		Component comp = item.getLabelField();
		int height;
		if (evenlySpaced) {
			height = maxHeight;
		} else {
			// Without even spacing, a component keeps its own preferred height and falls back to
			// maxHeight when that height is zero.
			height = comp.getPreferredSize().height;
			if (height == 0) height = maxHeight;
		}
		comp.setBounds(x, y, maxLabelWidth, height);
		
		comp = item.getDataField();
		if (evenlySpaced) {
			height = maxHeight;
		} else {
			height = comp.getPreferredSize().height;
			if (height == 0) height = maxHeight;
		}
		comp.setBounds(x + maxLabelWidth, y, maxDataWidth, height);

		if (DataPanel.isAdmin()) {
			comp = item.getAdminField();
			if (evenlySpaced) {
				height = maxHeight;
			} else {
				height = comp.getPreferredSize().height;
				if (height == 0) height = maxHeight;
			}
			comp.setBounds(x + maxLabelWidth + maxDataWidth + SPACER, y, adminWidth, height);
		}
		
		if (evenlySpaced) {
			height = maxHeight;
		} else {
			// The row advances by the taller of label and data field; the admin field does not
			// affect spacing.
			height = item.getLabelField().getPreferredSize().height;
			if (height < item.getDataField().getPreferredSize().height) height = item.getDataField().getPreferredSize().height;
		}
		y += (height + padding);
	}
}

public Dimension minimumLayoutSize(Container c) {
	return preferredLayoutSize(c);
}

/**
 * Layout runs under the AWT tree lock, often off the event thread, where Window.dispose waits for
 * the event thread, which needs that lock. The measuring frame is therefore disposed later.
 */
private static void disposeLater(final Frame frame) {
	EventQueue.invokeLater(new Runnable() {
		public void run() {
			frame.dispose();
		}
	});
}

public synchronized Dimension preferredLayoutSize(Container c) {
	// Calculate the largest label and data field sizes of the visible items
	Vector objects = dataPanel.getDataObjects();
	int total = objects.size();
	Data dataItem = null;
	
	Dimension d = new Dimension(0, 0), temp;
	int itemCount = 0;

	for (int i = 0; i < total; i++) {
		dataItem = (Data)objects.elementAt(i);
		if (!dataItem.isVisible()) continue;
		
		++itemCount;
		temp = dataItem.getLabelField().getPreferredSize();
		Frame frame = null;
		Component comp = null;

		// A zero preferred size is treated as unmeasured, so a Label with the same text is packed
		// in a throwaway frame and its packed size is used.
		if (temp.equals(d)) {
			frame = new Frame();
			comp = new Label(dataItem.getLabelField().getText());
			frame.add("Center", comp);
			frame.pack();
			disposeLater(frame);
			
			temp = comp.getSize();
			frame = null;
			comp = null;
		}

		if (maxLabelWidth < temp.width) {
			maxLabelWidth = temp.width;
		}
		if (maxHeight < temp.height) {
			maxHeight = temp.height;
		}
		
		temp = dataItem.getDataField().getPreferredSize();
		if (temp.equals(d)) {
			frame = new Frame();
			// Packing the real data field moves it into the frame, so it is added back to the
			// panel below.
			comp = dataItem.getDataField();
			frame.add("Center", comp);
			frame.pack();
			disposeLater(frame);
			
			temp = comp.getSize();
			frame = null;
			comp = null;

			int loc;
			if (DataPanel.isAdmin()) {
				// Each item occupies three consecutive children in admin mode and two otherwise,
				// with the data field second; item 2 without admin goes back at index 5.
				loc = (i * 3) + 1;
			} else {
				loc = (i * 2) + 1;
			}
			dataPanel.add(dataItem.getDataField(), loc);
		}

		if (maxDataWidth < temp.width) {
			maxDataWidth = temp.width;
		}
		if (maxHeight < temp.height) {
			maxHeight = temp.height;
		}		
	}

	if (DataPanel.isAdmin()) {
		// The admin column width comes from the last item's admin field only.
		temp = dataItem.getAdminField().getPreferredSize();
		Frame frame = null;
		if (temp.equals(d)) {
			frame = new Frame();
			Component comp = new Checkbox(dataItem.getAdminField().getLabel());
			frame.add("Center", comp);
			frame.pack();
			disposeLater(frame);
			
			temp = comp.getSize();
			frame = null;
			comp = null;
		}
		adminWidth = SPACER + temp.width;
	}

	// Base dimension size to return
	d = new Dimension(SPACER + maxLabelWidth + maxDataWidth + adminWidth + SPACER, SPACER + ((itemCount * (maxHeight + padding)) - padding) + SPACER);

	// Determine if groups exist to increase size of dimension
	int groupCount = dataPanel.getGroups().size();
	Insets insets = LabelPanel.getInsets(dataPanel.getFontMetrics(dataPanel.getFont()).getHeight(), true, "text");
	// width and height extra space due to having to see group lines
	int widthExtra = insets.left + insets.right;
	// Width grows by the side insets once and height by the top and bottom insets for each group.
	// With no groups, 3 items, maxHeight 20, padding 4 and SPACER 5 give a height of 5 + 68 + 5 =
	// 78.
	int heightExtra = groupCount * (insets.top + insets.bottom);
	if (groupCount > 0) {
		d.width = d.width + widthExtra;
		d.height = d.height + heightExtra;
	}
	return d;
}
}
