package com.syrerio.ihs.reuse.jgui;

import javax.swing.Icon;
import javax.swing.JCheckBox;

/**
 * A Swing check box with the same constructors as JCheckBox.
 */
public class
IhsJCheckBox extends JCheckBox {

    /**
     * Creates an checkbox with no text and no image. The checkbox is initially
     * unselected.
     */
    public IhsJCheckBox() {
       // Adds no state or behavior. Every constructor forwards its arguments unchanged to the
       // matching JCheckBox constructor.
       super();
    }

    /**
     * Creates an initially unselected check box with an image but no text.
     *
     * @param icon  the image that the CheckBox should use.
     */
    public IhsJCheckBox(Icon icon) {
        // A check box icon replaces the default check mark rather than being drawn beside it.
        // Supply selected-state icons as well, or the state is not visible.
        super(icon);
    }

    /**
     * Creates an checkbox with an image and specifies whether it is
     * initially selected.
     *
     * @param icon  the image that the checkbox should use.
     * @param selected  a boolean that indicates whether the checkbox
     *                   is selected or not.
     */
    public IhsJCheckBox(Icon icon, boolean selected) {
        super(icon, selected);
    }

    /**
     * Creates an unselected  checkbox with text.
     *
     * @param text  the text of the checkbox button.
     */
    public IhsJCheckBox(String text) {
        super(text);
    }

    /**
     * Creates a checkbox with text and specifies whether it is
     * initially selected.
     *
     * @param text  the text of the checkbox button.
     * @param selected  a boolean that indicates whether the checkbox
     *                   is selected or not.
     */
    public IhsJCheckBox(String text, boolean selected) {
        super(text, selected);
    }

    /**
     * Creates an unselected  checkbox with text and an image.
     *
     * @param text  the text of the checkbox button.
     * @param icon  the image that the checkbox should use.
     */
    public IhsJCheckBox(String text, Icon icon) {
        super(text, icon);
    }

    /**
     * Creates a checkbox with the specified text, image, and selection state.
     * @param text  the text of the checkbox button.
     * @param icon  the image that the checkbox should use.
     * @param selected a boolean that indicates whether the checkbox
     *                   is selected or not.
     */
    public IhsJCheckBox(String text, Icon icon, boolean selected) {
        super(text, icon, selected);
    }
}
