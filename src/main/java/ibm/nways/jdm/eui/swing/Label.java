package ibm.nways.jdm.eui.swing;

/**
 * Read-only display for a value whose MIB type has no closer widget.
 */
public class Label extends StringInputRO {

    public Label() {
    }
}
