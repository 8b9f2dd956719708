/*
 * Shows one JctNode inside a panel, handing painting to the node and keeping the node sized to the
 * panel.
 */
package com.welmeno.jct;

import java.awt.Graphics;
import java.io.Serializable;

/**
 * Panel wrapping a JctNode
 */
public class JctNodeWrap extends JctPanel implements Serializable {

	private JctNode ivNode;


	public JctNodeWrap(JctNode node) {
		super(false);
		ivNode = node;
	}


	public JctNode getNode() {
		return ivNode;
	}


	public void paintG(Graphics g) {
		ivNode.paint(g,this, true);
	}


	public void reshape(int x, int y, int width, int height) {
		// The node gets origin 0,0 because it paints in this panel's own coordinates, so only its
		// size follows the panel.
		ivNode.reshape(0, 0, width, height);
		super.reshape(x, y, width, height);
	}
}
