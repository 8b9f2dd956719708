package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;

/**
 * Information about a filter button that belongs in a list.
 */
public class IhsFilterInfo {
	private static final String COPYRIGHT =
		"Licensed Materials-Property of Sample Company\n" + "5697-ENV\n" + "(c)Sample Company 1997,2002\n" + "All rights reserved";

	private static final String CLASS_NAME = "IhsFilterInfo";

	// filter states
	public static final int FILTER_STATE_OFF = 0;
	public static final int FILTER_STATE_ON = 1;
	/**
	 * FILTER_STATE_BOTH means the state is not set, so the section is shown either way.
	 * setFilterState does not check that a value is one of these three.
	 */
	public static final int FILTER_STATE_BOTH = 2;

	// field containing an index that uniquely identifies a tree
	// section that this filter button is responsible.
	private int id_;

	// number of tree items that match this filter's criteria
	private int count_;

	// show (button pressed), not show (button not pessed), or
	// either (filter state not set).
	private int filterState_;

	// section name visible on filter button.
	// currently, this is the translated section name.
	private String label_;

	// tool tip assigned to this filter button.
	// currently, this is the translated section name plus a count of
	// the number of entries that match the filter criteria.
	private String flyover_;

	// color assigned to this filter button dialog item.
	private Color color_;

	/**
	 * Constructor.
	 *
	 * @param id The Identifier for the filter
	 * @param count The number of tree items belonging to this filter
	 * @param filterState The filter state
	 * @param label The label for the filter
	 * @param flyover The flyover text for the filter
	 * @param color The color for the filter
	 */
	public IhsFilterInfo(int id, int count, int filterState, String label, String flyover, Color color) {
		// Values go through the setters unchecked, so any int is kept as the filter state.
		setId(id);
		setCount(count);
		setFilterState(filterState);
		setLabel(label);
		setFlyover(flyover);
		setColor(color);
	}

	/**
	 * Release the references held by this instance.
	 */
	public void close() {
		// cleanup this instance for the garbage collector
		if (IhsRAS.traceOn(256, 2)) {
			// The trace runs before the references are cleared, so it still sees the label,
			// flyover and color.
			IhsRAS.methodEntryExit("IhsFilterInfo:close()", toString());
		}

		// Only the object references are released. The id, count and filter state keep their
		// values, and the label, flyover and color getters return null afterwards.
		label_ = null;
		flyover_ = null;
		color_ = null;
	}

	/**
	 * Return a reference to the color assigned to this filter button dialog item.
	 *
	 * @return Color of the filter
	 */
	public Color getColor() {
		return this.color_;
	}

	/**
	 * Return the number of items (tree entries belonging to a tree section) associated
	 * with this filter.
	 *
	 * @return Filter count
	 */
	public int getCount() {
		return this.count_;
	}

	/**
	 * Returns the state of this filter.
	 *
	 * @return Returns the filterState_.
	 */
	public int getFilterState() {
		return filterState_;
	}

	/**
	 * Return flyover text [assigned to this filter button], to be displayed in a tool tip.
	 * Flyover text is the translated section text with a count of the results that pass
	 * through this filter.
	 *
	 * @return String The flyover text
	 */
	public String getFlyover() {
		return flyover_;
	}

	/**
	 * Return this filter's identifier (unique index for this tree entry).
	 *
	 * @return int An identifier (unique index for this tree entry)
	 */
	public int getId() {
		return this.id_;
	}

	/**
	 * Return a reference to the string used to identify/label a tree section.
	 *
	 * @return String The label for this filter
	 */
	public String getLabel() {
		return this.label_;
	}

	/**
	 * Establish the color assigned to this filter button dialog item.
	 *
	 * @param aColor The new color for this filter
	 */
	public void setColor(Color aColor) {
		this.color_ = aColor;
	}

	/**
	 * Set the number of items (tree entries belonging to a tree section) associated
	 * with this filter.
	 *
	 * @param aCount the count
	 */
	public void setCount(int aCount) {
		this.count_ = aCount;
	}

	/**
	 * Establish the state of this filter.
	 *
	 * @param anFilterState the filter state to set
	 */
	public void setFilterState(int anFilterState) {
		this.filterState_ = anFilterState;
	}

	/**
	 * Establish flyover text for this filter button.
	 *
	 * @param aFlyover the flyover to set
	 */
	public void setFlyover(String aFlyover) {
		this.flyover_ = aFlyover;
	}

	/**
	 * Establish a unique identifier for the tree entry associated with this filter.
	 *
	 * @param anId the identifier
	 */
	public void setId(int anId) {
		this.id_ = anId;
	}
	/**
	 * Establish the label for this filter button.
	 *
	 * @param aLabel the label to set
	 */
	public void setLabel(String aLabel) {
		this.label_ = aLabel;
	}
}
