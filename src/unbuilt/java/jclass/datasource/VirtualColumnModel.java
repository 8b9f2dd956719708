package jclass.datasource;

/**
 * Column model whose values are computed rather than read
 * directly from a data source.
 */

public interface VirtualColumnModel extends ColumnModel {

    /**
     * Resolves the column's value in relation to the row identified
     * by the bookmark.
     * @param owner the DataTableModel which is the "context" for the data request.
     * @param bookmark the bookmark (row identifier) for the row that is context for the
     * data request.
     * @exception DataModelException is thrown if an error occurred
     */

    Object getResultData(DataTableModel owner, long bookmark)
            throws DataModelException;

}
