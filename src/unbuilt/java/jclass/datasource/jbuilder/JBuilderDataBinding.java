/*
 * Binds a data set and builds meta data for it; getBinding returns the binding already stored in
 * the shared hashtable for that data set, or constructs a new one.
 */
package jclass.datasource.jbuilder;

import borland.jbcl.dataset.DataSet;

import jclass.datasource.DataModelException;
import jclass.datasource.components.IDEDataBinding;

public class JBuilderDataBinding extends IDEDataBinding {

    private MetaData jbMetaData;
    private DataSet ds;

    /**
     * Creates the JBuilder specific DataBinding and meta data.
     * @param ds The JBuilder DataSet to bind.
     */
    protected JBuilderDataBinding(DataSet ds) {
        super(ds);
        this.ds = ds;

        try {
            // If meta data construction fails, only a message is printed and jbMetaData stays
            // null.
            jbMetaData = new MetaData(dataModel,ds);
        }
        catch (DataModelException e) {
            System.out.println("Can't create a new JBuilder Meta Data." +
                               e.getMessage());
        }
    }

    public static JBuilderDataBinding getBinding(DataSet ds){
	JBuilderDataBinding ddb = (JBuilderDataBinding)hashtable.get(ds);
	if (ddb == null){
	    ddb = new JBuilderDataBinding(ds);
	}
	return ddb;
     }


}
