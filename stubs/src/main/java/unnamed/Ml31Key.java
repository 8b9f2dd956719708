package unnamed;

/**
 * Stand-in for the key class of the absent mlsoft.mct grid kit. The code hands an instance to
 * MlGrid/MlTree.enable(); the stand-in grid checks nothing, so the key carries nothing.
 */
public class Ml31Key {
}
