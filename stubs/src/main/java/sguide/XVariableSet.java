package sguide;

import java.util.Hashtable;

/**
 * Stand-in for the installer's variable set (sguide.XVariableSet): named string variables that
 * exits set and the installer pages read.
 */
public class XVariableSet {
    private final Hashtable variables = new Hashtable();

    public void addOrReplaceVariable(String name, String value) {
        variables.put(name, value);
    }

    public String getVariable(String name) {
        return (String)variables.get(name);
    }
}
