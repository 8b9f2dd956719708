/*
 * Presents a single JctNode as a panel. Painting is handed to the node with this panel as the
 * target. Resizing first gives the node the panel's full size at origin 0,0.
 */
package com.welmeno.jct;

import java.awt.Graphics;
import java.io.Serializable;

public class JctNodeWrap extends JctPanel implements Serializable {
	private JctNode ivNode;

	public JctNodeWrap(JctNode nd) {
		super(false);
		ivNode = nd;
	}

	public JctNode getNode() {
		return ivNode;
	}	
	
	public void paintG(Graphics g) {
		ivNode.paint(g,this,true);
	}
	
	public void reshape(int x, int y, int width, int height) {
		ivNode.reshape(0, 0, width, height);
		super.reshape(x, y, width, height);
	}
}
