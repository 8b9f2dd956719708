/*
 * AWT label that shows its text after one leading space.
 */
package com.syrerio.ihs.client;

import java.awt.Label;

class MLabel extends Label {

	private static final String PAD = " ";

	protected MLabel(String newText) {
		super(PAD + newText);
	}

}
