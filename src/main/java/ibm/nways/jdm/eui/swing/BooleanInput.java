package ibm.nways.jdm.eui.swing;

/**
 * Editable choice for a MIB integer with exactly the values true(1) and false(2).
 */
public class BooleanInput extends SingleChoiceInput {

    public BooleanInput() {
    }
}
