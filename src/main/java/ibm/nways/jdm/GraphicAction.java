package ibm.nways.jdm;

/**
 * An action performed on a graphic component.
 *
 */
public interface GraphicAction {


/**
 * Perform the action on the given component.
 *
 */
    public void doAction(GraphicComponent aComponent);
}
