package ibm.nways.jdm.eui.swing;

/**
 * Read-only display of a MIB integer with exactly the values true(1) and false(2).
 */
public class BooleanInputRO extends SingleChoiceInputRO {

    public BooleanInputRO() {
    }
}
