package jclass.datasource.components;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.Serializable;

import jclass.datasource.DataModelException;
import jclass.util.MessageDialog;

/**
 * Handles all normal exceptions that occur in the data source/data aware
 * components. Exceptions are shown using a message dialog and optionally
 * sent to the system.err console. This class does not handle runtime
 * exceptions such as array index out of bounds.
 */
public class ExceptionManager implements ExceptionHandler, Serializable {

    /**
     * One handler for the whole process. setHandler replaces it for every binding.
     */
    static protected ExceptionHandler handler = new ExceptionManager();

    static public final ExceptionHandler getHandler() {
	return handler;
    }

    /**
     * Accepts null, after which getHandler returns null.
     */
    static public final void setHandler(ExceptionHandler handler) {
	 ExceptionManager.handler = handler;
    }

    protected boolean writeToConsole = false;

    public ExceptionManager()	{
    }

    public ExceptionManager(boolean writeToConsole)	{
	this.writeToConsole = writeToConsole;
    }

    private static Frame getFrame(Component comp) {
	Component c = getWindow(comp);
	// A dialog owned by a window is replaced by that window, so the message gets a Frame owner
	// where possible.
	if (c instanceof Dialog &&
	    c.getParent() instanceof Window)
	    c = (Window)c.getParent();

	if (c instanceof Frame)
	    return (Frame)c;
	else	// dont use a Dialog for the message
	    return null;
    }

    private static Window getWindow(Component comp) {
	Component c1 = comp;
	Component c2 = comp;
	// c2 trails c1 by one parent. The result is comp itself or its nearest Window ancestor, or
	// null if there is none.
	while (c2!=null && !(c2 instanceof Window)){
	    c2 = c1;
	    if (c1==null)
		return null;
	    c1 = c1.getParent();
	}
	return (Window)c2;
    }

    public void showException(Component comp, String title, String message) {
	if (comp!=null)
	    new MessageDialog(getFrame(comp), title, message);
	if (comp==null || writeToConsole)
	    System.err.println(message);
    }

    public void processException(Component comp, DataModelException exception) {
	String message = exception.getMessage();
	// An empty message falls back to the exception's toString.
	if (message==null || message.length()==0)
	    message = exception.toString();

	showException(comp, "DataSource Exception", message);
    }
}
