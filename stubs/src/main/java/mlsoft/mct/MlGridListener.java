package mlsoft.mct;

/**
 * Stand-in for the absent mlsoft.mct grid kit: listener for MlGridEvents.
 */
public interface MlGridListener extends java.util.EventListener {
    void onGridEvent(MlGridEvent e);
}
