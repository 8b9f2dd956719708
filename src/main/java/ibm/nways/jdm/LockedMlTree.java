package ibm.nways.jdm;

import java.awt.Graphics;
import mlsoft.mct.MlTree;

/**
 * The navigation tree's MlTree: drawing holds the tree lock, as the row updates that change it
 * from other threads do.
 */
class LockedMlTree extends MlTree {
	public void paint(Graphics g) {
		synchronized (getTreeLock()) {
			super.paint(g);
		}
	}

	public void update(Graphics g) {
		synchronized (getTreeLock()) {
			super.update(g);
		}
	}
}
