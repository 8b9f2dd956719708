package jclass.base;

import java.awt.Component;
import java.awt.Frame;

/**
 * Stand-in for the absent jclass.base kit: BaseComponent.getFrame finds the Frame a component sits
 * in (null when it is in none).
 */
public class BaseComponent {
    public static Frame getFrame(Component comp) {
        while (comp != null && !(comp instanceof Frame))
            comp = comp.getParent();
        return (Frame) comp;
    }
}
