package ibm.nways.jdm;

import ibm.nways.jdm.common.DispatchQueue;
import java.awt.Image;
import java.util.Vector;
import mlsoft.mct.MlTree;

/**
 * A row of the navigation tree: the point it shows, the tree and the list of rows it is in, and
 * the queue its status updates are drawn through. The row watches the point's status.
 */
abstract class TreeRow implements Watcher {
	NavigationPoint navPoint;
	Vector treeRows;
	MlTree tree;
	DispatchQueue treeStatusQ;

	TreeRow(MlTree tree, NavigationPoint navPoint, Vector treeRows, DispatchQueue treeStatusQ) {
		this.tree = tree;
		this.navPoint = navPoint;
		this.treeRows = treeRows;
		this.treeStatusQ = treeStatusQ;
		Status status = navPoint.getStatus();
		if (status != null)
			status.addWatcher(this);
	}

	public abstract Image getImage();

	/** The base image's pixels with its white parts in the status's colour. */
	PixelImage initPixelImage(Image base, MlTree tree, int statusInt) {
		int w = base == null ? 1 : base.getWidth(tree);
		int h = base == null ? 1 : base.getHeight(tree);
		return new PixelImage(base, w, h, statusInt);
	}
}
