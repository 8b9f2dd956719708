package com.syrerio.ihs.client.commondefs;

/**
 * This class keeps the column-specific attributes that determine how 
 * the column will be named, formatted, and ordered if it is sortable. 
 * <P>
 * <B> N.B. </B> This class is immutable, in order to use it easily with
 *               <code> Vector </code> and the comparisons made in
 *               <code> IHSTable </code> for comparisons of attributes.
 * 
 * @see IhsAColumnAttrib
 * @see IhsTable
 * 
 */
public class IhsColumnValue {
   private static final String COPYRIGHT =
    "Licensed Materials-Property Example " +
    "Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

	/**
	 * Public and not final. Changing it affects only columns built afterwards with the
	 * three-argument constructor.
	 */
	public static int DEFAULT_COLUMN_SIZE = 110;

	/**
	 * No setters exist. The fields are protected, so subclasses can still change them.
	 */
	protected String columnHeader_;
	protected int columnSize_;
	protected IhsAColumnAttrib attrib_;
	protected IhsSortOrder sortOrder_;

	/**
	 * Constructor.
	 * <p>
	 * @param attrib Sortable column attribute.
	 * @param header String representing table column header.
	 * @param sortOrder relative sort position of this column where -1
	 *						indicates column is not to be sorted.
	 * @see IhsSortOrder
	 */
	public IhsColumnValue(IhsAColumnAttrib attrib, String header,
			IhsSortOrder sortOrder) {
		// Uses the default width of 110 pixels.
		this(attrib, header, sortOrder, DEFAULT_COLUMN_SIZE);
	}

	/**
	 * Constructor.
	 * <p>
	 * @param attrib Sortable column attribute.
	 * @param header String representing table column header.
	 * @param sortOrder relative sort position of this column where -1
	 *						indicates column is not to be sorted.
	 * @param columnSize Size of the column in pixels.
	 * @see IhsSortOrder
	 */
	public IhsColumnValue(IhsAColumnAttrib attrib, String header,
			IhsSortOrder sortOrder, int columnSize) {
		// Arguments are stored as given, without null checks. The attribute and sort order are
		// shared references, not copies.
		columnHeader_ = header;
		columnSize_ = columnSize;
		attrib_ = attrib;
		sortOrder_ = sortOrder;
	}

	/**
	 * Returns the column attribute, which is stored as object for facilitating
	 * subclassing <I>
	 * Advanced</I> sort capabilities. Comparison must be dependent on the
	 * column and the attribute must be appropriate to retrieve and format the
	 * data appropriate to its associated column.
	 */
	public final IhsAColumnAttrib getAttribute() {
		return attrib_;
	}

	/**
	 * Gets column header.
	 * @return Column header.
	 * @see IhsColumnNames
	 */
	public final String getColumnHeader() {
		return columnHeader_;
	}

	/**
	 * Gets column size.
	 * @return Column size.
	 */
	public final int getColumnSize() {
		return columnSize_;
	}

	/**
	 * Gets column sort ordering.
	 * @return Column sort ordering.
	 * @see IhsSortOrder
	 */
	public final IhsSortOrder getSortOrder() {
		return sortOrder_;
	}
}
