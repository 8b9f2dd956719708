package com.syrerio.ihs.reuse.jgui;

/**
 * A data class holding the string of a single table cell together with an optional miscellaneous object.
 *
 */
public class IhsJTableCell {

    /**
     * The model shows only text_ as the cell value. misc_ is carried along with the cell and is
     * not read by the model.
     */
    private String text_ = null;
    private Object misc_ = null;

    public IhsJTableCell(String text) {
        text_ = text;
    }

    public IhsJTableCell(String text, Object misc) {
        text_ = text;
        misc_ = misc;
    }

    public Object getMisc() {
        return misc_;
    }

    public String getText() {
        return text_;
    }

    public void setMisc(Object obj) {
        misc_ = obj;
    }

    public void setText(String str) {
        text_ = str;
    }
}
