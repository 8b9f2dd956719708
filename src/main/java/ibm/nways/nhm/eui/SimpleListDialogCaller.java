/*
 * Receives a SimpleListDialog's result along with the two parameters it was shown with.
 */
package ibm.nways.nhm.eui;

public interface SimpleListDialogCaller
{
    public void simpleListDialogCallback(SimpleListDialog myListDialog,Object parm1, Object parm2);
}
