package jclass.bwt;

/**
 * Stand-in for the absent jclass.bwt widget kit: the outliner's node style type (the code only
 * declares a field of it).
 */
public class JCOutlinerNodeStyle {
}
