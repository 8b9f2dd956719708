package ibm.nways.jdm.eui.swing;

import java.io.Serializable;

/**
 * One column of a grid: its identifier (the key of its values in a row's ModelInfo), its heading,
 * its value type code and whether it is an index of the table.
 */
public class TableColumn implements Serializable {

    protected Object identifier;
    protected Object headerValue;
    int type;
    protected boolean isIndex;
    protected String displayHint = null;

    public TableColumn(Object identifier, Object headerValue, int type, boolean isIndex) {
        this.identifier = identifier;
        this.headerValue = headerValue;
        this.type = type;
        this.isIndex = isIndex;
    }

    public Object getIdentifier() {
        return identifier;
    }

    public Object getHeaderValue() {
        return headerValue;
    }

    public int getType() {
        return type;
    }

    public boolean getIsIndex() {
        return isIndex;
    }

    public String getDisplayHint() {
        return displayHint;
    }
}
