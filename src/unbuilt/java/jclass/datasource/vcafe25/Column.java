/*
 * Builds a column description from IDE JDBC column metadata by copying the name, SQL type,
 * auto-increment, signed and read-only flags into the BaseColumn setters.
 */
package jclass.datasource.vcafe25;

import jclass.datasource.BaseColumn;

import symantec.itools.db.beans.jdbc.ColumnMetaData;

//--------------------------------------------------------------------------

public class Column extends BaseColumn {

    static final long serialVersionUID = 7276895282514977366L;

    // --------------------------------------

    public Column (ColumnMetaData inDm) {
	super();

	setColumnName(inDm.getColumnName());
	setColumnType(inDm.getColumnDataType());
	// This step reads the SQL type set just before, so it must stay after setColumnType.
	setMetaColumnTypeFromSqlType(getColumnType());
	// The identifier equals the column name; DataTable passes this identifier to
	// getIdeColumnIndexFromName to find the IDE column.
	setIdentifier(getColumnName());
	setAutoIncrement(inDm.getIsAutoIncrement());
	setSigned(inDm.getIsSigned());
	setReadOnly(inDm.getIsReadOnly());

    }

    // --------------------------------------

}
//--------------------------------------------------------------------------
