/*
 * Describes one data set column as a BaseColumn, copying its name, table, scale, caption,
 * precision, width, currency, read-only and searchable settings and filling the remaining metadata
 * with fixed values. When the column carries no SQL type, a java.sql.Types code is derived from
 * its data type first, and that final type also drives the meta column type.
 */
package jclass.datasource.jbuilder;

public class Column extends jclass.datasource.BaseColumn {
    static final long serialVersionUID = 3500452293527546411L;

    public Column(borland.jbcl.dataset.Column col) {
        setColumnName(col.getColumnName());
        // Any nonzero SQL type reported by the column is used unchanged.
        int type = col.getSqlType();

        // no SQL type given: derive it from the data set's data type
        if (type == 0) {
            switch (col.getDataType()) {
            case 3: // short
                type = java.sql.Types.SMALLINT;
                break;

            case 4: // int
                type = java.sql.Types.INTEGER;
                break;

            case 5: // long
                type = java.sql.Types.BIGINT;
                break;

            case 6: // float
                type = java.sql.Types.FLOAT;
                break;

            case 7: // double
                type = java.sql.Types.DOUBLE;
                break;

            case 10: // big decimal
                type = java.sql.Types.NUMERIC;
                break;

            case 13: // date
                type = java.sql.Types.DATE;
                break;

            case 14: // time
                type = java.sql.Types.TIME;
                break;

            case 15: // timestamp
                type = java.sql.Types.TIMESTAMP;
                break;

            case 11: // boolean
                type = java.sql.Types.BIT;
                break;

            case 16: // string
                type = java.sql.Types.VARCHAR;
                break;

            // Binary streams and byte arrays both become LONGVARBINARY, so the two are not told
            // apart by type.
            case 12: // binary stream
                type = java.sql.Types.LONGVARBINARY;
                break;

            case 2: // byte
                type = java.sql.Types.TINYINT;
                break;

            case 18: // byte array
                type = java.sql.Types.LONGVARBINARY;
                break;

            case 17: // object
                type = java.sql.Types.VARCHAR;
                break;
            // Unlisted data types fall back to VARCHAR, as objects do, so type is never left at
            // zero.
            default:
                type = java.sql.Types.VARCHAR;
                break;
            }
        }
        setColumnType(type);
        setTableName(col.getTableName());
        setScale(col.getScale());
        setColumnLabel(col.getCaption());
        setSchemaName(null);
        setPrecision(col.getPrecision());
        setCatalogName(null);
        setColumnTypeName(null);
        // The identifier is the column name, so the two always match for these columns.
        setIdentifier(getColumnName());
        setColumnDisplaySize(col.getWidth());
        setNullable(1);
        setCurrency(col.isCurrency());
        setReadOnly(col.isReadOnly());
        setAutoIncrement(false);
        setCaseSensitive(false);
        setSearchable(col.isSearchable());
        setSigned(false);
        setWritable(true);
        setDefinitelyWritable(true);
        // Reads back the type set above, so it has to stay after setColumnType.
        setMetaColumnTypeFromSqlType(getColumnType());
    }
}
