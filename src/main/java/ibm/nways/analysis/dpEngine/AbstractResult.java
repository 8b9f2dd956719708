/*
 * Base state for one result keyed by an id and an index string: an armed flag that is only
 * toggled, a float interval count starting at zero, and a table of StandardDeviation objects per
 * attribute.
 */
package ibm.nways.analysis.dpEngine;

import ibm.nways.analysis.dpCommon.StandardDeviation;

import java.util.Hashtable;

//
// abstract result class.
//

class AbstractResult
{
protected String id;
protected String index;
protected boolean armed;
protected Hashtable sdev;
protected float numIntervals;
protected MisMatchRowInfo info = null;


protected AbstractResult(String id, String index)
{
    super();
    this.id = new String(id);
    this.index = new String(index);
    this.numIntervals = 0F;
    this.armed = false;
    this.sdev = new Hashtable();
}

protected void changeArmedState()
{
    armed = !armed;
}


protected boolean getArmedState()
{
    return armed;
}


/**
 * Creates and stores a StandardDeviation(20) on the first request for an attribute, so later calls
 * share it; a null attribute makes Hashtable throw NullPointerException.
 */
protected StandardDeviation getSdev(String attribute)
{
    StandardDeviation keysdev =
        (StandardDeviation)sdev.get(attribute);

    if (keysdev == null)
    {
        keysdev = new StandardDeviation(20);
        sdev.put(attribute,keysdev);
    }

    return keysdev;
}

}
