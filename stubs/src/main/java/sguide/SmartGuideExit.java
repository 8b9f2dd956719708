package sguide;

import java.util.Hashtable;

/**
 * Stand-in for the installer's exit interface (sguide.SmartGuideExit): the installer calls an
 * exit with its variable set, the exit's parameters and the exit string, and goes on with the
 * page or result the exit returns.
 */
public interface SmartGuideExit {
    String go(XVariableSet variables, Hashtable parameters, String exitString);
}
