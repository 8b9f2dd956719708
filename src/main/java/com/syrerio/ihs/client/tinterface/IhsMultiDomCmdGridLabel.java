/*
 * AWT label showing the given text and remembering the domain passed at construction, which
 * getDomain returns unchanged for the shared interface.
 */
package com.syrerio.ihs.client.tinterface;

import java.awt.Label;

class IhsMultiDomCmdGridLabel extends Label
					implements IhsIDomainGridComponent {			

	IhsMultiDomCmdGridLabel(String s,  IhsNetViewDomain domain) {		
		super(s);
		domain_ = domain;
	}		


	public IhsNetViewDomain getDomain() {
		return domain_;
	}

	private IhsNetViewDomain domain_ = null;			

}
