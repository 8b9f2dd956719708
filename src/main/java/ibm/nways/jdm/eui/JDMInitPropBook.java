/*
 * Declares one callback that hands an implementer a GenDestinationPropBook as its parent.
 */
package ibm.nways.jdm.eui;

public interface JDMInitPropBook {

	public void initParentPropBook(GenDestinationPropBook parentPropBook);
}
