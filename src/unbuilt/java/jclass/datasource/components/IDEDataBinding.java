/*
 * Keeps one shared IDEDataBinding per key object in a static table, each with its own new TreeData
 * model. getDataBinding increments a consumer count on each successful lookup, and detach
 * decrements it and removes the entry at zero.
 */
package jclass.datasource.components;

import java.io.Serializable;
import java.util.Hashtable;

import jclass.datasource.DataModel;
import jclass.datasource.TreeData;

public class IDEDataBinding implements Serializable {
    protected static Hashtable hashtable = new Hashtable();

    protected DataModel dataModel;
    /**
     * Starts at 1 for the creator, which must also call detach for the entry to be removed.
     */
    protected int consumerCount = 1;

    protected IDEDataBinding(Object o){
	// Creating a second instance for the same key replaces the first one in the table.
	hashtable.put(o, this);
	dataModel = new TreeData();
    }

    static IDEDataBinding getDataBinding(Object o) {
	IDEDataBinding dmc = (IDEDataBinding)hashtable.get(o);
	if (dmc!=null)
	    dmc.consumerCount ++;
	return dmc;
    }

    public static void detach(Object o) {
	IDEDataBinding dmc = (IDEDataBinding)hashtable.get(o);
	if(dmc == null)
            System.out.println("IDEDataBinding Error: An attempt to detach non-existing entry.");
	else {
	    dmc.consumerCount --;

	    if(dmc.consumerCount == 0)
		hashtable.remove(o);
	}
    }


    public DataModel getDataModel() 	{ return dataModel; }
}
