package mlsoft.mct;

/**
 * Stand-in for the absent mlsoft.mct grid kit: listener for MlTreeEvents.
 */
public interface MlTreeListener extends java.util.EventListener {
    void onTreeEvent(MlTreeEvent e);
}
